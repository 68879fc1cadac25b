/*
 * Gson-mapped approver entry pairing a user id with a display name, whose equality and hash depend
 * on the name alone.
 */
package com.mivavik.skysitebusinessobject.pdfmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApproverList {
    @SerializedName("PWUserID")
    @Expose
    private Integer pWUserID;
    @SerializedName("AssingneeName")
    @Expose
    private String assingneeName;

    public Integer getPWUserID() {
        return pWUserID;
    }

    public void setPWUserID(Integer pWUserID) {
        this.pWUserID = pWUserID;
    }

    public String getAssingneeName() {
        return assingneeName;
    }

    public void setAssingneeName(String assingneeName) {
        this.assingneeName = assingneeName;
    }

    /**
     * Two entries with the same name are equal even when their PWUserID differs, so a HashSet
     * keeps only one of them.
     */
    @Override
    public boolean equals(Object o) {
        ApproverList approverList = (ApproverList) o;
        return this.assingneeName.contentEquals(approverList.assingneeName);
    }

    @Override
    public int hashCode() {
        // A null name hashes to 0; otherwise this matches String hashing, consistent with the
        // name-only equals.
        return assingneeName == null ? 0 : assingneeName.hashCode();
    }
}
