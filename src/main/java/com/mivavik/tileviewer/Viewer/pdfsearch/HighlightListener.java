package com.mivavik.tileviewer.Viewer.pdfsearch;

/**
 * Told when a search of a page found no hits.
 */
public interface HighlightListener {
    void pageChangeListener();
}
