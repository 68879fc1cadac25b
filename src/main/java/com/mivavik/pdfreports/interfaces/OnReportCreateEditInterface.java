/*
 * Declares two no-argument callbacks for going back and report creation.
 */
package com.mivavik.pdfreports.interfaces;

public interface OnReportCreateEditInterface {
    void onBackPressed();

    void onReportCreated();
}
