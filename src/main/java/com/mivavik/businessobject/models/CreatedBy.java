package com.mivavik.businessobject.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user who created a folder, as the folder reply nests it.
 */
public class CreatedBy {

    @SerializedName("PWUserID")
    @Expose
    private Long pWUserID;

    public Long getPWUserID() {
        return pWUserID;
    }

    public void setPWUserID(Long pWUserID) {
        this.pWUserID = pWUserID;
    }


}
