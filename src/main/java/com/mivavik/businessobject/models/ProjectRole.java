package com.mivavik.businessobject.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A role a user can hold in a project (table ProjectRole); shown in the profile spinner by its description.
 */
public class ProjectRole {

    @SerializedName("CodeID")
    @Expose
    private Long codeID;
    @SerializedName("CodeDesc")
    @Expose
    private String codeDesc;

    public Long getCodeID() {
        return codeID;
    }

    public void setCodeID(Long codeID) {
        this.codeID = codeID;
    }

    public String getCodeDesc() {
        return codeDesc;
    }

    public void setCodeDesc(String codeDesc) {
        this.codeDesc = codeDesc;
    }

    @Override
    public String toString() {
        return codeDesc;
    }

}
