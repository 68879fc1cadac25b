/*
 * Holds string constants, each value equal to its name. As compile-time constants they are copied
 * into the classes that use them, and those classes must be recompiled when a value changes.
 */
package com.mivavik.skysitebusinessobject.analytics;

public @interface CampusSettings {
     String EnableHyperlinkPreview = "EnableHyperlinkPreview";

     String DisableHyperlinkPreview = "DisableHyperlinkPreview";

     String SetStartFileForBuilding = "SetStartFileForBuilding";

     String SetStartFileForEmergency = "SetStartFileForEmergency";

     String SetStartFileForCloseout = "SetStartFileForCloseout";

     String SetCoverImage = "SetCoverImage";

     String Recovery = "Recovery";
}
