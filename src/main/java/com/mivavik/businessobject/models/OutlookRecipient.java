/*
 * Holds one message recipient as a Gson-mapped record, with each field bound to the JSON key of
 * the same name through @SerializedName. The accessors only read and write those fields, with no
 * checks. All values are boxed, so a key missing from the JSON leaves its field null.
 */
package com.mivavik.businessobject.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OutlookRecipient {

    @Expose
    @SerializedName("MessageRecipientID")
    private Integer MessageRecipientID;

    @Expose
    @SerializedName("OutlookMessageID")
    private Integer OutlookMessageID;

    @Expose
    @SerializedName("RecipientType")
    private Integer RecipientType;

    @Expose
    @SerializedName("PWContactID")
    private Integer PWContactID;

    @Expose
    @SerializedName("Email")
    private String Email;

    public Integer getMessageRecipientID() {
        return MessageRecipientID;
    }

    public void setMessageRecipientID(Integer messageRecipientID) {
        MessageRecipientID = messageRecipientID;
    }

    public Integer getOutlookMessageID() {
        return OutlookMessageID;
    }

    public void setOutlookMessageID(Integer outlookMessageID) {
        OutlookMessageID = outlookMessageID;
    }

    public Integer getRecipientType() {
        return RecipientType;
    }

    public void setRecipientType(Integer recipientType) {
        RecipientType = recipientType;
    }

    public Integer getPWContactID() {
        return PWContactID;
    }

    /**
     * The parameter has the same name as the field, so this setter needs this. where the other
     * setters assign the capitalised field directly.
     */
    public void setPWContactID(Integer PWContactID) {
        this.PWContactID = PWContactID;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }
}
