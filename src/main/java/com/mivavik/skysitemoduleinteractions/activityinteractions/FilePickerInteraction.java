package com.mivavik.skysitemoduleinteractions.activityinteractions;

/**
 * Marks an activity that hosts the file picker; no member is called through it.
 */
public interface FilePickerInteraction {
}
