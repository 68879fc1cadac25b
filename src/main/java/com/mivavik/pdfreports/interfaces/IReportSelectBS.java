/*
 * Declares three callbacks; only the selection one carries a multi-select flag.
 */
package com.mivavik.pdfreports.interfaces;

public interface IReportSelectBS {
    void onReportSelect(boolean isMultiSelect);

    void onEditTemplateFromReportList();

    void onReportExport();
}
