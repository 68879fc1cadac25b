package com.mivavik.tileviewer.Viewer.listeners;

import com.mivavik.tileviewer.Utils.FolderFileInfo;

import java.util.ArrayList;

/**
 * Folder, multi-page and search rows fetched for the hyperlink picker.
 */
public interface OnHypFolderFileDataFetchListener {
    void setOnHypFolderFileDataFetched(ArrayList<FolderFileInfo> list);

    void setOnHypMultiPageDataFetched(ArrayList<FolderFileInfo> list);

    void setOnHypSearchDataFetched(ArrayList<FolderFileInfo> list);
}
