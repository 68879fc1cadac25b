package com.mivavik.tileviewer.Viewer.listeners;

import com.mivavik.tileviewer.Utils.MarkUpFile;

/**
 * Clicks on a row of the markup and hyperlink lists; clickType is an Enums.ItemClickedType code.
 */
public interface OnMarkupListItemClickListener {
    void setOnMarkupListItemClicked(MarkUpFile markUpFile, int clickType);

    void setOnHyperlinkListItemClicked(MarkUpFile markUpFile, boolean isShift);
}
