/*
 * Declares five no-argument callbacks that an implementer must all supply.
 */
package com.mivavik.pdfreports.interfaces;

public interface ReportLandingClickListener {
    void onDoneClicked();

    void onSeeAllTags();

    void onAddTemplate();

    void pendingReviewApproval();

    void showAllReport();
}
