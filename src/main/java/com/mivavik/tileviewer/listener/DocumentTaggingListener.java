package com.mivavik.tileviewer.listener;

/**
 * The callback takes no arguments, so it does not say which pin was clicked.
 */
public interface DocumentTaggingListener
{
    /**
     * Fired when user clicks on a Tag pin.
     */
    void onTagPinClicked();
}
