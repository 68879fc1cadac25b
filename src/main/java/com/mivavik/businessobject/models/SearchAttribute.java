/*
 * Describes one search attribute: its lookup IDs plus a list of LookupDatum values, filled by Gson
 * from JSON keys. It also carries a UI selection flag that exists only in memory.
 */
package com.mivavik.businessobject.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchAttribute {

    @SerializedName("LookupDataID")
    @Expose
    private Long lookupDataID;

    @SerializedName("LinkedLookupDataID")
    @Expose
    private Long linkedLookupDataID;

    /**
     * Starts as null, not as an empty list, and stays null if the JSON omits "LookupData". The
     * getter returns this same list reference, so changes made through it affect the model.
     */
    @SerializedName("LookupData")
    @Expose
    private List<LookupDatum> lookupData = null;

    /**
     * Because the field is transient, Gson and Java serialization both skip it. It therefore
     * always starts false on a deserialized object and is never sent back.
     */
    private transient boolean isCheck = false;

    public Long getLookupDataID() {
        return lookupDataID;
    }

    public void setLookupDataID(Long lookupDataID) {
        this.lookupDataID = lookupDataID;
    }

    public Long getLinkedLookupDataID() {  return linkedLookupDataID;  }

    public void setLinkedLookupDataID(Long linkedLookupDataID) {
        this.linkedLookupDataID = linkedLookupDataID;
    }

    public List<LookupDatum> getLookupData() {
        return lookupData;
    }

    public void setLookupData(List<LookupDatum> lookupData) {
        this.lookupData = lookupData;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
