package com.mivavik.skysitemoduleinteractions.activityinteractions;

/**
 * Implemented by the host activity that shows the module tabs.
 */
public interface HideTabView {
    void hideTab(boolean hide);
}
