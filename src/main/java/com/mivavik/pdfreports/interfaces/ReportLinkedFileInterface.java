/*
 * Declares one dismissal callback carrying an ArrayList of LinkedFile items plus a
 * WidgetConfiguration.ItemState value.
 */
package com.mivavik.pdfreports.interfaces;

import com.mivavik.skysitewidgets.WidgetConfiguration;
import com.mivavik.skysitewidgets.linkedfiles.LinkedFile;

import java.util.ArrayList;

public interface ReportLinkedFileInterface {
    void onLinkedFileDialogDismiss(ArrayList<LinkedFile> linkedFiles, WidgetConfiguration.ItemState reportState);
}
