/*
 * Holds string constants, each value equal to its name. Search and MakeAvailableOffline have the
 * same strings as in Campus, and Delete appears in several other types, so the string alone does
 * not identify the type.
 */
package com.mivavik.skysitebusinessobject.analytics;

public @interface FolderFile {
    String Search = "Search";
    String CreateFolder = "CreateFolder";
    String UploadFiles = "UploadFiles";
    String RetryAllFailedFile = "RetryAllFailedFile";
    String RemoveAllSyncedFile = "RemoveAllSyncedFile";
    String MakeAvailableOffline = "MakeAvailableOffline";
    String RemoveFromDevice = "RemoveFromDevice";
    String RecentView = "RecentView";

    String FileInformation = "FileInformation";
    String RenameFolder = "RenameFolder";
    String Move = "Move";
    String Share = "Share";
    String Delete = "Delete";
}
