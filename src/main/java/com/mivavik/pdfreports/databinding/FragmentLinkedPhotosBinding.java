/*
 * Declares the binding API for the fragment_linked_photos layout. It exposes three views as fields
 * and holds three bindable variables, a ReportLinkedPhotoViewModel, an Integer count and a
 * PhotoFragmentActionListner, which subclasses apply through the abstract setters. Its static
 * inflate helpers return a binding for that layout.
 */
package com.mivavik.pdfreports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.interfaces.PhotoFragmentActionListner;
import com.mivavik.pdfreports.viewmodels.ReportLinkedPhotoViewModel;

public abstract class FragmentLinkedPhotosBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btBackPress;
    @NonNull
    public final ImageView imgTabOptionMenu;
    @NonNull
    public final RecyclerView recyclerPv;
    /**
     * Subclasses assign this in setPhotoViewModel and read it during their bind pass.
     */
    @Bindable
    protected ReportLinkedPhotoViewModel mPhotoViewModel;
    @Bindable
    protected Integer mCount;
    /**
     * No bind pass reads this; the subclasses' click callbacks read it when a click happens.
     */
    @Bindable
    protected PhotoFragmentActionListner mActionListner;

    /**
     * The toolbar and header views are received but not kept, so callers can reach only
     * btBackPress, imgTabOptionMenu and recyclerPv through this type.
     */
    protected FragmentLinkedPhotosBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView btBackPress, ImageView imgTabOptionMenu, RecyclerView recyclerPv
        , LinearLayout reportCustToolbar, TextView tvHeaderName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btBackPress = btBackPress;
        this.imgTabOptionMenu = imgTabOptionMenu;
        this.recyclerPv = recyclerPv;
    }
    public abstract void setPhotoViewModel(@Nullable ReportLinkedPhotoViewModel photoViewModel);
    public abstract void setCount(@Nullable Integer count);
    public abstract void setActionListner(@Nullable PhotoFragmentActionListner actionListner);

    @NonNull
    public static FragmentLinkedPhotosBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the other overload with the default DataBindingComponent, which is null
        // when none has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLinkedPhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent with attachToParent false, so the caller must add the returned root
        // view to a container itself.
        return ViewDataBinding.<FragmentLinkedPhotosBinding>inflateInternal(inflater, R.layout.fragment_linked_photos, null, false, component);
    }
}
