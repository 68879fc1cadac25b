/*
 * Abstract binding for the linked-file details fragment layout. It exposes the more-options image
 * and holds a dismiss callback, a linked file and a view model as bindable values for a subclass
 * to bind. Its inflate methods build it from R.layout.linkedfiles_details_fragment.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.mivavik.skysitewidgets.R;
import com.mivavik.skysitewidgets.equipmentdata.EquipmentFragmentOnDismissCallback;
import com.mivavik.skysitewidgets.linkedfiles.LinkedFile;
import com.mivavik.skysitewidgets.linkedfiles.LinkedFilesViewModel;

public abstract class LinkedfilesDetailsFragmentBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected EquipmentFragmentOnDismissCallback mEquipmentFragmentRecentlyViewedDismissCallback;
    @Bindable
    protected LinkedFile mLinkedFilesObj;
    @Bindable
    protected LinkedFilesViewModel mViewModel;

    /**
     * The heading view passed in is not kept as a field; only btnMore is stored.
     */
    protected LinkedfilesDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView btnMore
        , android.widget.TextView tvHeading
    ) {
        // _localFieldCount sets how many observable slots a subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMore = btnMore;
    }

    @NonNull
    public final android.widget.ImageView btnMore;
    /**
     * Uses the app-wide default DataBindingComponent from DataBindingUtil.
     */
    @NonNull
    public static LinkedfilesDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * inflateInternal inflates the layout under parent, attaching it only when attachToParent is
     * true, and returns its binding.
     */
    @NonNull
    @Deprecated
    public static LinkedfilesDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<LinkedfilesDetailsFragmentBinding>inflateInternal(inflater, R.layout.linkedfiles_details_fragment, parent, attachToParent, component);
    }
}
