/*
 * Holds one report folder as Gson maps it: every field carries @Expose and a capitalized JSON key,
 * and plain getters and setters read and write the fields without checks. Because it is
 * Serializable, the whole object can also travel as a Java serialized value, and
 * FolderCreateResponse carries a list of these.
 */
package com.mivavik.skysitebusinessobject.pdfmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FolderCreateModel implements Serializable {

    private static final long                              serialVersionUID = 10L;

    @SerializedName("ReportFolderName")
    @Expose
    private String reportFolderName;

    @SerializedName("ParentFolderID")
    @Expose
    private long   parentFolderID   = 0L;

    @SerializedName("PINProjectID")
    @Expose
    private long   pinProjectID;

    /**
     * Kept as an int rather than a boolean, so whatever number the JSON carries is stored
     * unchanged.
     */
    @SerializedName("IsDeleted")
    @Expose
    private int    isDeleted;

    @SerializedName("LevelID")
    @Expose
    private long   levelID;

    @SerializedName("CreateBy")
    @Expose
    private long   createBy;

    @SerializedName("ReportFolderID")
    @Expose
    private long   reportFolderID;

    public String getReportFolderName() {
        return reportFolderName;
    }

    public void setReportFolderName(String reportFolderName) {
        this.reportFolderName = reportFolderName;
    }

    public long getParentFolderID() {
        return parentFolderID;
    }

    public void setParentFolderID(long parentFolderID) {
        this.parentFolderID = parentFolderID;
    }

    public long getPinProjectID() {
        return pinProjectID;
    }

    public void setPinProjectID(long pinProjectID) {
        this.pinProjectID = pinProjectID;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public long getLevelID() {
        return levelID;
    }

    public void setLevelID(long levelID) {
        this.levelID = levelID;
    }

    public long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    public long getReportFolderID() {
        return reportFolderID;
    }

    public void setReportFolderID(long reportFolderID) {
        this.reportFolderID = reportFolderID;
    }

    @Override
    public String toString() {
        // Builds a brace-wrapped text of the name and IDs by hand, quoting only the folder name;
        // Gson does not produce this text.
        return "{ ReportFolderName:'" + reportFolderName + '\'' + ", ParentFolderID:" + parentFolderID
                + ", PINProjectID:" + pinProjectID + ", IsDeleted:" + isDeleted + ", LevelID:" + levelID
                + ", CreateBy:" + createBy + '}';
    }
}
