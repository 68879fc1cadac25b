package com.mivavik.skysitemoduleinteractions.activityinteractions;

/**
 * Told which project folder the user picked.
 */
public interface SkySiteFolderSelectionListener {
    void onFolderSelected(Long projectFolderID, String folderPath);
}
