/*
 * Abstract binding for the linked-files row layout. It exposes the five named row views and holds
 * the configuration, listener and file values that a subclass binds. Its inflate methods build an
 * instance from R.layout.linked_files_item.
 */
package com.mivavik.skysitewidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.mivavik.skysitewidgets.R;
import com.mivavik.skysitewidgets.linkedfiles.LinkedFile;
import com.mivavik.skysitewidgets.linkedfiles.LinkedFileConfiguration;
import com.mivavik.skysitewidgets.linkedfiles.LinkedFileItemListeners;

public abstract class LinkedFilesItemBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected LinkedFileConfiguration mConfig;
    @Bindable
    protected LinkedFileItemListeners mListener;
    @Bindable
    protected LinkedFile mLinkedFile;

    /**
     * Hands _localFieldCount to ViewDataBinding, which uses it as the number of observable slots
     * that the subclass can register.
     */
    protected LinkedFilesItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout equipmentSubItem
        , android.widget.TextView linkedFileDateBy
        , android.widget.ImageView linkedFileIcon
        , android.widget.TextView linkedFileName
        , android.widget.TextView linkedFileSize
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.equipmentSubItem = equipmentSubItem;
        this.linkedFileDateBy = linkedFileDateBy;
        this.linkedFileIcon = linkedFileIcon;
        this.linkedFileName = linkedFileName;
        this.linkedFileSize = linkedFileSize;
    }

    @NonNull
    public final android.widget.LinearLayout equipmentSubItem;
    @NonNull
    public final android.widget.TextView linkedFileDateBy;
    @NonNull
    public final android.widget.ImageView linkedFileIcon;
    @NonNull
    public final android.widget.TextView linkedFileName;
    @NonNull
    public final android.widget.TextView linkedFileSize;
    /**
     * Uses the app-wide default DataBindingComponent from DataBindingUtil.
     */
    @NonNull
    public static LinkedFilesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * inflateInternal inflates the layout with the given parent and attachToParent flag, and
     * returns the binding attached to the new views.
     */
    @NonNull
    @Deprecated
    public static LinkedFilesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<LinkedFilesItemBinding>inflateInternal(inflater, R.layout.linked_files_item, parent, attachToParent, component);
    }
}
