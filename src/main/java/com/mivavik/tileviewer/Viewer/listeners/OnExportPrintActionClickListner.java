package com.mivavik.tileviewer.Viewer.listeners;

/**
 * The choice made in the export or print popup, as an action type code.
 */
public interface OnExportPrintActionClickListner {
    void onExportActionClicked(int actionType);

    void onPrintActionClicked(int actionType);
}
