/*
 * Plain Gson data holder for one attribute entry: its six fields map one-to-one to JSON keys, each
 * with a getter and setter, and there is no logic or validation.
 */
package com.mivavik.businessobject.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Attribute {

    /**
     * Every field is boxed, so a key missing from the JSON leaves it null rather than 0, and
     * callers that unbox must null-check first.
     */
    @SerializedName("CustomAttributeID")
    @Expose
    private Long customAttributeID;
    @SerializedName("CustomPropertyID")
    @Expose
    private Long customPropertyID;
    @SerializedName("AttributeName")
    @Expose
    private String attributeName;
    /**
     * PropertyType and DataType are numeric codes that this class stores but never interprets.
     */
    @SerializedName("PropertyType")
    @Expose
    private Long propertyType;
    @SerializedName("DataType")
    @Expose
    private Long dataType;
    @SerializedName("Size")
    @Expose
    private Long size;

    public Long getCustomAttributeID() {
        return customAttributeID;
    }

    public void setCustomAttributeID(Long customAttributeID) {
        this.customAttributeID = customAttributeID;
    }

    public Long getCustomPropertyID() {
        return customPropertyID;
    }

    public void setCustomPropertyID(Long customPropertyID) {
        this.customPropertyID = customPropertyID;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public Long getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(Long propertyType) {
        this.propertyType = propertyType;
    }

    public Long getDataType() {
        return dataType;
    }

    public void setDataType(Long dataType) {
        this.dataType = dataType;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

}
