/*
 * Gson model of a move-files reply; the counts stay as the strings the server sends, and
 * ActionDetails holds the per-file results.
 */
package com.mivavik.pwc.utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MoveFileStatus {

    @SerializedName("TotalFiles")
    @Expose
    private String totalFiles;
    /**
     * The field and JSON key are spelled "Sucess"; renaming either breaks the mapping.
     */
    @SerializedName("SucessCount")
    @Expose
    private String sucessCount;
    @SerializedName("FailedCount")
    @Expose
    private String failedCount;
    @SerializedName("ActionDetails")
    @Expose
    private List<ActionDetail> actionDetails = null;

    public String getTotalFiles() {
        return totalFiles;
    }

    public void setTotalFiles(String totalFiles) {
        this.totalFiles = totalFiles;
    }

    public String getSucessCount() {
        return sucessCount;
    }

    public void setSucessCount(String sucessCount) {
        this.sucessCount = sucessCount;
    }

    public String getFailedCount() {
        return failedCount;
    }

    public void setFailedCount(String failedCount) {
        this.failedCount = failedCount;
    }

    public List<ActionDetail> getActionDetails() {
        return actionDetails;
    }

    public void setActionDetails(List<ActionDetail> actionDetails) {
        this.actionDetails = actionDetails;
    }

}
