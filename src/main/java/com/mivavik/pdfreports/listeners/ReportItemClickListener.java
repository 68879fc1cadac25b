/*
 * Declares the callbacks a report list reports to its implementer, covering card clicks, long
 * presses, checks, swipes, search, status filtering, refresh and navigation; the implementer
 * decides every reaction.
 */
package com.mivavik.pdfreports.listeners;

import com.mivavik.pdfreports.pdfUtils.PEnums;
import com.mivavik.skysitebusinessobject.pdfmodel.Report;
import com.chauthai.swipereveallayout.ViewBinderHelper;

public interface ReportItemClickListener {
    /**
     * Unlike the other callbacks this returns a boolean, and the long-press flag arrives alongside
     * the report and its position.
     */
    boolean onReportLongPressed(Report report, int position, boolean isLongPress);

    void onReportCardClicked(Report report, int position);

    void onAdvanceSearch();

    void onClearSearch();

    void onFilterTabClickListener(PEnums.ApprovalStatus currentApprovalStatus);

    void onReportAddButtonClicked();

    void onReportChecked(Report report, int position, boolean b);

    void onSwipedItem(boolean isSwiped, String isSwipedId);

    void onReportSwipedItemClicked(int actionId, int position, Report report, boolean isMultiSelectActivated);

    void onBackPressButtonClicked();

    void onMoreButtonClicked();

    void onViewCollapseOrExpandClicked(boolean viewCollapse);

    void onFloatingButtonClicked(int position);

    void onSwipeRefresh();

    /**
     * Overloads the two-argument onReportCardClicked with a ViewBinderHelper, so implementers must
     * provide both variants.
     */
    void onReportCardClicked(Report report, int position, ViewBinderHelper binderHelper);
}
