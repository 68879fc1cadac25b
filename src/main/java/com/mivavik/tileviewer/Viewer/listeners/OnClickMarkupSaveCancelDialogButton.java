package com.mivavik.tileviewer.Viewer.listeners;

/**
 * The save and cancel buttons of the unsaved-markup alert.
 */
public interface OnClickMarkupSaveCancelDialogButton {
    void onClickSaveButton();

    void onClickCancelButton();
}
