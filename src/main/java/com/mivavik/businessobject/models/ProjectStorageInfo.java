/*
 * Holds one project's storage figures, filled by Gson from JSON keys such as "ProjectSize" and
 * "FileCount". Each field has its own getter and setter, and no logic links them.
 */
package com.mivavik.businessobject.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProjectStorageInfo {

    /**
     * Every field is a boxed type, so a key missing from the JSON leaves it null. Code that
     * unboxes it, for example into a long or int, then throws NullPointerException.
     */
    @SerializedName("PINProjectID")
    @Expose
    private Long pINProjectID;
    @SerializedName("FileCount")
    @Expose
    private Integer fileCount;
    @SerializedName("FolderCount")
    @Expose
    private Integer folderCount;
    /**
     * The unit string is separate from the numeric size, so the two have to be read as a pair.
     * Nothing here converts between units or checks that the unit is present.
     */
    @SerializedName("ProjectSizeUnit")
    @Expose
    private String projectSizeUnit;
    @SerializedName("ProjectSize")
    @Expose
    private Double projectSize;

    public Long getPINProjectID() {
        return pINProjectID;
    }

    public void setPINProjectID(Long pINProjectID) {
        this.pINProjectID = pINProjectID;
    }

    public Integer getFileCount() {
        return fileCount;
    }

    public void setFileCount(Integer fileCount) {
        this.fileCount = fileCount;
    }

    public Integer getFolderCount() {
        return folderCount;
    }

    public void setFolderCount(Integer folderCount) {
        this.folderCount = folderCount;
    }

    public String getProjectSizeUnit() {
        return projectSizeUnit;
    }

    public void setProjectSizeUnit(String projectSizeUnit) {
        this.projectSizeUnit = projectSizeUnit;
    }

    public Double getProjectSize() {
        return projectSize;
    }

    public void setProjectSize(Double projectSize) {
        this.projectSize = projectSize;
    }

}
