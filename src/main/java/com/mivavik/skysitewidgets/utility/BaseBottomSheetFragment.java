package com.mivavik.skysitewidgets.utility;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Common base of the app's bottom sheets: a BottomSheetDialogFragment with the app's bottom-sheet
 * theme.
 */
public class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    @Override
    public int getTheme() {
        return com.mivavik.skysitewidgets.R.style.AppBottomSheetDialogTheme;
    }
}
