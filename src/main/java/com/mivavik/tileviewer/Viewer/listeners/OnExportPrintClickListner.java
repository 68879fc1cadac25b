package com.mivavik.tileviewer.Viewer.listeners;

/**
 * The export and print buttons of the markup popup.
 */
public interface OnExportPrintClickListner {
    void onExportClicked();

    void onPrintClicked();
}
