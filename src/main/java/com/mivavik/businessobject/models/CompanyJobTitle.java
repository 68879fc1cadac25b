/*
 * Holds one job-title option that Gson parses from property fields such as PropertyID and
 * PropertyDesc, plus an otherValue string set by the client. toString returns the description, so
 * anything that takes its text from toString shows the description.
 */
package com.mivavik.businessobject.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompanyJobTitle {

    @SerializedName("PropertyID")
    @Expose
    private Long propertyID;
    @SerializedName("PropertyIdentifier")
    @Expose
    private String propertyIdentifier;
    @SerializedName("PropertyDesc")
    @Expose
    private String propertyDesc;
    @SerializedName("OrdinalNum")
    @Expose
    private Long ordinalNum;
    @SerializedName("Remarks")
    @Expose
    private String remarks;

    /**
     * IsUserDefined is held as a Long rather than a Boolean, so the JSON must carry a number here
     * and not true or false.
     */
    @SerializedName("IsUserDefined")
    @Expose
    private Long isUserDefined;

    /**
     * This field has no SerializedName, Expose or transient marker, so whether Gson reads or
     * writes it depends on how the Gson instance is configured.
     */
    private String otherValue;

    public String getOtherValue() {
        return otherValue;
    }

    public void setOtherValue(String otherValue) {
        this.otherValue = otherValue;
    }

    public Long getPropertyID() {
        return propertyID;
    }

    public void setPropertyID(Long propertyID) {
        this.propertyID = propertyID;
    }

    public String getPropertyIdentifier() {
        return propertyIdentifier;
    }

    public void setPropertyIdentifier(String propertyIdentifier) {
        this.propertyIdentifier = propertyIdentifier;
    }

    public String getPropertyDesc() {
        return propertyDesc;
    }

    public void setPropertyDesc(String propertyDesc) {
        this.propertyDesc = propertyDesc;
    }

    public Long getOrdinalNum() {
        return ordinalNum;
    }

    public void setOrdinalNum(Long ordinalNum) {
        this.ordinalNum = ordinalNum;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Long getIsUserDefined() {
        return isUserDefined;
    }

    public void setIsUserDefined(Long isUserDefined) {
        this.isUserDefined = isUserDefined;
    }

    /**
     * Returns propertyDesc unchanged, so the result is null when the description was absent.
     */
    @Override
    public String toString() {
        return this.propertyDesc;
    }

}
