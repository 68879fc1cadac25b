/*
 * Abstract binding type for the search filter bottom sheet layout. It exposes the bottomSheet
 * LinearLayout and holds the EquipmentManagementViewModel variable, while the Impl subclass does
 * the actual binding.
 */
package com.mivavik.equipmentmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.equipmentmanagement.viewmodels.EquipmentManagementViewModel;

public abstract class SearchFragmentFilterBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout bottomSheet;

    // variables
    @Bindable
    protected EquipmentManagementViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass may register; the Impl
     * passes 0.
     */
    protected SearchFragmentFilterBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout bottomSheet) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheet = bottomSheet;
    }
    @NonNull
    public static SearchFragmentFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the application's default binding component, which may be null if none has been
        // set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SearchFragmentFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached and the
        // caller must add it to a container.
        return (SearchFragmentFilterBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, com.mivavik.equipmentmanagement.R.layout.search_fragment_filter_bottom_sheet, null, false, bindingComponent);
    }
}
