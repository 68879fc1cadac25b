/*
 * Describes one custom property definition parsed by Gson: ID, name, type and data type codes,
 * size, linked property, multi-select and required flags, an attribute list and a date format. It
 * also carries client-side input state in transient fields: user, account, attribute and project
 * IDs, spinner selection, entered value and checked flag. Gson skips those transient fields, so
 * they are filled only through their setters after parsing.
 */
package com.mivavik.businessobject.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomProperty {

    /**
     * Because this is a primitive long, a missing OrdinalNum key leaves 0 instead of null, unlike
     * the boxed serialized fields further down.
     */
    @SerializedName("OrdinalNum")
    @Expose
    private long OrdinalNum;
    /**
     * Transient primitives read 0 after parsing, so a 0 here can mean the setter was never called.
     */
    private transient long userId;
    private transient long accountId;
    private transient long customAttributeID;
    private transient long pinProjectID;
    public long getOrdinalNum() {
        return OrdinalNum;
    }

    public void setOrdinalNum(long ordinalNum) {
        OrdinalNum = ordinalNum;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public long getSpinnerSelectedItem() {
        return spinnerSelectedItem;
    }

    public void setSpinnerSelectedItem(long spinnerSelectedItem) {
        this.spinnerSelectedItem = spinnerSelectedItem;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Transient and primitive, so it reads 0 until setSpinnerSelectedItem is called.
     */
    private transient long spinnerSelectedItem;

    /**
     * Holds the entered value as text whatever the DataType is; it is null after parsing and never
     * written to JSON.
     */
    private transient String value;

    public boolean getIsChecked() {
        // unset (e.g. after deserialization) counts as unchecked
        return isChecked != null && isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * Boxed so that it can be null, which getIsChecked reads as false; setIsChecked only ever
     * stores true or false.
     */
    private transient Boolean isChecked;
    public long getCustomAttributeID() {
        return customAttributeID;
    }

    public void setCustomAttributeID(long customAttributeID) {
        this.customAttributeID = customAttributeID;
    }

    public long getPinProjectID() {
        return pinProjectID;
    }

    public void setPinProjectID(long pinProjectID) {
        this.pinProjectID = pinProjectID;
    }

    @SerializedName("CustomPropertyID")
    @Expose
    private Long customPropertyID;
    @SerializedName("PropertyName")
    @Expose
    private String propertyName;
    @SerializedName("PropertyType")
    @Expose
    private Long propertyType;
    @SerializedName("DataType")
    @Expose
    private Long dataType;
    @SerializedName("Size")
    @Expose
    private Long size;
    @SerializedName("LinkedCustomPropertyID")
    @Expose
    private Long linkedCustomPropertyID;
    /**
     * MultiSelectionEnabled and IsRequired are boxed Booleans that are null when absent, so
     * unboxing them directly would throw NullPointerException.
     */
    @SerializedName("MultiSelectionEnabled")
    @Expose
    private Boolean multiSelectionEnabled;
    @SerializedName("IsRequired")
    @Expose
    private Boolean isRequired;
    /**
     * Null rather than empty when the Attributes key is missing, and getAttributes hands out this
     * same list without copying it.
     */
    @SerializedName("Attributes")
    @Expose
    private List<Attribute> attributes = null;
    @SerializedName("DateDataFormat")
    @Expose
    private Long dateDataFormat;

    public Long getCustomPropertyID() {
        return customPropertyID;
    }

    public void setCustomPropertyID(Long customPropertyID) {
        this.customPropertyID = customPropertyID;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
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

    public Long getLinkedCustomPropertyID() {
        return linkedCustomPropertyID;
    }

    public void setLinkedCustomPropertyID(Long linkedCustomPropertyID) {
        this.linkedCustomPropertyID = linkedCustomPropertyID;
    }

    public Boolean getMultiSelectionEnabled() {
        return multiSelectionEnabled;
    }

    public void setMultiSelectionEnabled(Boolean multiSelectionEnabled) {
        this.multiSelectionEnabled = multiSelectionEnabled;
    }

    public Boolean getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(Boolean isRequired) {
        this.isRequired = isRequired;
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
    }

    public Long getDateDataFormat() {
        return dateDataFormat;
    }

    public void setDateDataFormat(Long dateDataFormat) {
        this.dateDataFormat = dateDataFormat;
    }
}
