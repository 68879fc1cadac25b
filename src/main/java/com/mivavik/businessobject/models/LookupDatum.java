/*
 * Pairs a custom attribute ID with one lookup text value, both bound to JSON keys through Gson
 * annotations and passed through unchanged by plain accessors.
 */
package com.mivavik.businessobject.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LookupDatum {

    @SerializedName("CustomAttributeID")
    @Expose
    private Long customAttributeID;
    @SerializedName("LookupDataText")
    @Expose
    private String lookupDataText;


    public Long getCustomAttributeID() {
        return customAttributeID;
    }

    public void setCustomAttributeID(Long customAttributeID) {
        this.customAttributeID = customAttributeID;
    }

    public String getLookupDataText() {
        return lookupDataText;
    }

    public void setLookupDataText(String lookupDataText) {
        this.lookupDataText = lookupDataText;
    }

}
