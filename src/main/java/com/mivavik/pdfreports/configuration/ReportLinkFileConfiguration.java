/*
 * Parcelable holder for a report, its app type, its item state and a list of linked files.
 * Parceling moves linkedFiles through writeToParcel and the Parcel constructor, which must read
 * fields back in the order they were written. The other fields are read only through getters.
 */
package com.mivavik.pdfreports.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivavik.skysitebusinessobject.pdfmodel.Report;
import com.mivavik.skysitewidgets.WidgetConfiguration;
import com.mivavik.skysitewidgets.linkedfiles.LinkedFile;

import java.util.ArrayList;

public class ReportLinkFileConfiguration implements Parcelable {
    WidgetConfiguration.ApplicationType applicationType;
    WidgetConfiguration.ItemState itemState;
    ArrayList<LinkedFile> linkedFiles;
    /**
     * Leaves all four fields null; setLinkedFiles is the only setter.
     */
    public ReportLinkFileConfiguration(){}
    public ReportLinkFileConfiguration(WidgetConfiguration.ApplicationType applicationType , WidgetConfiguration.ItemState itemState, Report report){
        this.applicationType = applicationType;
        this.itemState = itemState;
        this.report = report;
    }
    public WidgetConfiguration.ApplicationType getApplicationType() {
        return applicationType;
    }

    public WidgetConfiguration.ItemState getItemState() {
        return itemState;
    }

    public Report getReport() {
        return report;
    }

    Report report;

    /**
     * Reads linkedFiles with LinkedFile.CREATOR. A length marker of -1 in the parcel comes back as
     * a null list.
     */
    protected ReportLinkFileConfiguration(Parcel in) {
        linkedFiles = in.createTypedArrayList(LinkedFile.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as the length -1, which createTypedArrayList reads back as null.
        dest.writeTypedList(linkedFiles);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this field by name when rebuilding instances from a Parcel, so it must stay
     * public, static and final.
     */
    public static final Creator<ReportLinkFileConfiguration> CREATOR = new Creator<ReportLinkFileConfiguration>() {
        @Override
        public ReportLinkFileConfiguration createFromParcel(Parcel in) {
            return new ReportLinkFileConfiguration(in);
        }

        @Override
        public ReportLinkFileConfiguration[] newArray(int size) {
            return new ReportLinkFileConfiguration[size];
        }
    };

    public ArrayList<LinkedFile> getLinkedFiles() {
        return linkedFiles;
    }

    public void setLinkedFiles(ArrayList<LinkedFile> linkedFiles) {
        this.linkedFiles = linkedFiles;
    }
}
