/*
 * Declares the typed handle for a linked-file bottom sheet layout: one public TextView plus three
 * @Bindable slots, for a visibility flag, a LinkedFile and its listener, which a subclass sets and
 * binds.
 */
package com.mivavik.pdfreports.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.linkedfiles.LinkedFile;
import com.mivavik.skysitewidgets.linkedfiles.LinkedFileBottomSheetListener;

public abstract class LinkedFileBottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvAddToArc;

    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    @Bindable
    protected Boolean mAddToArcVisibility;
    @Bindable
    protected LinkedFile mLinkedFileBottomSheet;
    @Bindable
    protected LinkedFileBottomSheetListener mLinkedFileBslistener;

    protected LinkedFileBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvAddToArc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAddToArc = tvAddToArc;
    }

}
