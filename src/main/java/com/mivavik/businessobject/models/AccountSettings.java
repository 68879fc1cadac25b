/*
 * Holds one key/value string pair for a user ID, filled by Gson from the JSON names Key, Value and
 * PWUserID. pWUserID is a boxed Long, so it stays null when the JSON lacks that key.
 */
package com.mivavik.businessobject.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One account setting of the user (table AccountSettings).
 */
public class AccountSettings {

    @SerializedName("Key")
    @Expose
    private String key;
    @SerializedName("Value")
    @Expose
    private String value;
    @SerializedName("PWUserID")
    @Expose
    private Long pWUserID;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Long getPWUserID() {
        return pWUserID;
    }

    public void setPWUserID(Long pWUserID) {
        this.pWUserID = pWUserID;
    }


}
