/*
 * Holds string constants whose values mostly equal the simple name of another annotation type in
 * this package, such as "Equipment" or "FolderFile".
 */
package com.mivavik.skysitebusinessobject.analytics;

public @interface Module {

    String User = "User";
    String Equipment = "Equipment";
    String Forms = "Forms";
    String GlobalSearch = "GlobalSearch";
    String AddToARCFacilities = "AddToARCFacilities";
    String Camera = "Camera";
    String Campus = "Campus";
    String Viewer = "Viewer";
    String Pin = "Pin";
    String PhotoViewer = "PhotoViewer";
    String CampusSettings = "CampusSettings";
    String FolderFile = "FolderFile";
}
