package com.mivavik.businessobject.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user who revised a document, as the document reply nests it.
 */
public class RevisedBy {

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
