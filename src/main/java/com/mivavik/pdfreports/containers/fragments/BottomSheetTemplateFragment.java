/*
 * Shows a data-bound bottom sheet of template actions. The factory packs the callback, listing
 * mode and selection count into the arguments; onCreate unpacks them before calling super, and
 * onCreateView pushes them into the generated binding, whose layout handles the actual actions.
 */
package com.mivavik.pdfreports.containers.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.pdfreports.databinding.BottomSheetTemplateBinding;
import com.mivavik.pdfreports.interfaces.TemplateBsCallBack;
import com.mivavik.skysitewidgets.utility.BaseBottomSheetFragment;

public class BottomSheetTemplateFragment extends BaseBottomSheetFragment {

    private TemplateBsCallBack bottomSheetCallback;
    private BottomSheetTemplateBinding bottomSheetTemplateBinding;
    private int currentListingMode;
    private int selectionCount = 0;

    public static BottomSheetTemplateFragment getInstance(TemplateBsCallBack bottomSheetCallback, int currentListingMode,int selectionCount) {
        BottomSheetTemplateFragment bottomSheetTemplateFragment = new BottomSheetTemplateFragment();
        Bundle bundle = new Bundle();
        // The callback must be Serializable to go into the Bundle; the instance read back in
        // onCreate is what the binding receives.
        bundle.putSerializable("key_template_bottom_sheet_call_back", bottomSheetCallback);
        bundle.putInt("key_listing_mode", currentListingMode);
        // The selection count is stored under "key_advance_enable" and read back under the same
        // key.
        bundle.putInt("key_advance_enable",selectionCount);
        bottomSheetTemplateFragment.setArguments(bundle);
        return bottomSheetTemplateFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        bottomSheetCallback = (TemplateBsCallBack) getArguments().getSerializable("key_template_bottom_sheet_call_back");
        // A missing mode defaults to 1, which onCreateView treats as select mode off.
        currentListingMode=getArguments().getInt("key_listing_mode",1);
        selectionCount=getArguments().getInt("key_advance_enable",0);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bottomSheetTemplateBinding = BottomSheetTemplateBinding.inflate(inflater);
        bottomSheetTemplateBinding.setTemplateBsCallBack(bottomSheetCallback);
        // Mode 1 disables select mode; any other value enables it.
        bottomSheetTemplateBinding.setSelectModeEnable(currentListingMode!=1);
        bottomSheetTemplateBinding.setSelectionCount(selectionCount);
        return bottomSheetTemplateBinding.getRoot();
    }
}
