package com.mivavik.tileviewer.Viewer.rotation;

/**
 * Told the total angle chosen in the rotation dialog and whether it applies to all pages.
 */
public interface RotationDialogSucessListener {
    void onRotationSuccess(int angle, boolean isApplyToAll);
}
