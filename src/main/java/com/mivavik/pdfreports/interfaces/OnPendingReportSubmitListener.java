/*
 * Declares one callback that receives the submitted report's numeric id.
 */
package com.mivavik.pdfreports.interfaces;

public interface OnPendingReportSubmitListener {
    void onPendingReportSubmitted(long reportId);
}
