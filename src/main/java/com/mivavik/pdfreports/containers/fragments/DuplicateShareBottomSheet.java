/*
 * Shows a bottom sheet of report actions for a CreateReportFragment and forwards the tapped action
 * to it. newInstance stores the owning fragment, an optional template-list callback and two flags
 * in fields. onCreateView reads them once, when the layout is inflated, to pick which action group
 * is shown and whether Duplicate is hidden. onClick calls the matching CreateReportFragment method
 * and then closes the sheet, so the fields must be set before the view is created.
 */
package com.mivavik.pdfreports.containers.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivavik.pdfreports.R;
import com.mivavik.skysitemoduleinteractions.activityinteractions.GetTemplateListCallBack;
import com.mivavik.skysitewidgets.utility.BaseBottomSheetFragment;

public class DuplicateShareBottomSheet extends BaseBottomSheetFragment implements View.OnClickListener {
    CreateReportFragment createReportFragment;
    boolean enableAdvance = false;
    GetTemplateListCallBack getTemplateListCallBack;
    boolean fromDeepLinking=false;

    /**
     * Values are kept only in fields, not in the fragment arguments. createReportFragment must be
     * non-null, because onClick calls it for every known action.
     */
    public static DuplicateShareBottomSheet newInstance(CreateReportFragment createReportFragment, boolean enableAdvance, GetTemplateListCallBack getTemplateListCallBack, boolean fromDeepLinking) {
        DuplicateShareBottomSheet duplicateShareBottomSheet = new DuplicateShareBottomSheet();
        duplicateShareBottomSheet.setCreateReportFragment(createReportFragment);
        duplicateShareBottomSheet.setTemplateListCallBack(getTemplateListCallBack);
        duplicateShareBottomSheet.setEnableAdvance(enableAdvance);
        duplicateShareBottomSheet.setFromDeepLinking(fromDeepLinking);
        return duplicateShareBottomSheet;
    }

    public void setTemplateListCallBack(GetTemplateListCallBack getTemplateListCallBack) {
        this.getTemplateListCallBack = getTemplateListCallBack;
    }

    public DuplicateShareBottomSheet() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.duplicate_share_bottom_sheet_layout, container, false);
        view.findViewById(R.id.tv_duplicate).setOnClickListener(this);
        view.findViewById(R.id.tv_share_link).setOnClickListener(this);
        view.findViewById(R.id.tv_discard).setOnClickListener(this);
        view.findViewById(R.id.tv_save_draft).setOnClickListener(this);

        // Exactly one of the two groups is visible: true shows ds_layout and hides sd_layout, and
        // false does the reverse.
        view.findViewById(R.id.ds_layout).setVisibility(enableAdvance? View.VISIBLE : View.GONE);
        view.findViewById(R.id.sd_layout).setVisibility(enableAdvance? View.GONE : View.VISIBLE);
        // Duplicating is not offered when picking from a template list or opened via deep link
        if (getTemplateListCallBack != null||fromDeepLinking)
            view.findViewById(R.id.tv_duplicate).setVisibility(View.GONE);
        return view;
    }

    public void setCreateReportFragment(CreateReportFragment createReportFragment) {
        this.createReportFragment = createReportFragment;
    }

    public void setEnableAdvance(boolean enableAdvance) {
        this.enableAdvance = enableAdvance;
    }

    public void setFromDeepLinking(boolean fromDeepLinking) {
        this.fromDeepLinking = fromDeepLinking;
    }

    @Override
    public void onClick(View v) {
        // Each of the four ids maps to one CreateReportFragment call. A click from any other view
        // calls nothing but still reaches dismiss.
        if (v.getId() == R.id.tv_duplicate) {
            createReportFragment.duplicateReport();
        } else if (v.getId() == R.id.tv_share_link) {
            createReportFragment.shareLinkReport();
        } else if (v.getId() == R.id.tv_discard) {
            createReportFragment.cancel();
        } else if (v.getId() == R.id.tv_save_draft) {
            createReportFragment.saveAsDraft();
        }
        // Runs after every click, so the sheet closes whichever action was taken.
        dismiss();
    }
}
