/*
 * Declares a single no-argument callback for applying an advanced search.
 */
package com.mivavik.pdfreports.interfaces;

public interface ReportAdvanceSearchListener {
    void onApplyAdvanceSearch();
}
