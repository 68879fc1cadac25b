/*
 * Abstract binding type for one row of the search filter list. It holds three bindable variables:
 * whether the row is selected, the SearchFilterModel it shows, and the EquipmentSearchListener
 * that handles it. It also offers inflate methods that create the binding from the
 * search_fragment_filter_item layout.
 */
package com.mivavik.equipmentmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.equipmentmanagement.interfaces.EquipmentSearchListener;
import com.mivavik.skysitebusinessobject.entities.common.SearchFilterModel;

public abstract class SearchFragmentFilterItemBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected boolean mSelected;

    @Bindable
    protected SearchFilterModel mItem;

    @Bindable
    protected EquipmentSearchListener mListener;

    /**
     * The layout exposes no views with ids, so the constructor only passes its arguments on to
     * ViewDataBinding.
     */
    protected SearchFragmentFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static SearchFragmentFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. The parent and attach flag are passed through so
        // that a list adapter can inflate with attachToRoot false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SearchFragmentFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the row is added to root, and root must then be non-null for
        // that to happen.
        return (SearchFragmentFilterItemBinding) ViewDataBinding.inflateInternal(inflater, com.mivavik.equipmentmanagement.R.layout.search_fragment_filter_item, root, attachToRoot, bindingComponent);
    }
}
