/*
 * Holds one part of an asset as Gson reads and writes it. Each server key is bound by
 * @SerializedName and marked @Expose, so a Gson built to require @Expose still includes every
 * field except clientId. The class extends BaseObservable for data binding, but its setters only
 * assign and raise no change notification. The field initializers give a new part zero ids and
 * empty strings instead of nulls. Only the full constructor or a setter can put a null back.
 */
package com.mivavik.skysitebusinessobject.entities.asset;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssetPart extends BaseObservable implements Serializable, Cloneable {

    /**
     * A fixed serialVersionUID keeps earlier Java-serialized parts readable after the class
     * changes, as long as this value stays the same.
     */
    private static final long serialVersionUID = 10L;
    @SerializedName("AssetPartID")
    @Expose
    private Long AssetPartId = 0l;
    @SerializedName("AssetID")
    @Expose
    private Long AssetId = 0l;
    @SerializedName("PartName")
    @Expose
    private String PartName = "";
    @SerializedName("PartDescription")
    @Expose
    private String PartDescription = "";
    @SerializedName("Vendor")
    @Expose
    private String Vendor = "";
    @SerializedName("AttachURL")
    @Expose
    private String AttachURL = "";
    @SerializedName("Remarks")
    @Expose
    private String Remarks = "";
    @SerializedName("CreateBy")
    @Expose
    private Long CreateBy = 0l;
    @SerializedName("CreateDate")
    @Expose
    private String CreateDate = "";
    @SerializedName("ModifyBy")
    @Expose
    private String ModifyBy = "";
    @SerializedName("ModifyDate")
    @Expose
    private String ModifyDate = "";
    @SerializedName("IsActive")
    @Expose
    private Integer IsActive = 0;
    @SerializedName("SerialNumber")
    @Expose
    private String SerialNumber = "";

    /**
     * The accessors for this field are named getPinProjectId and setPinProjectId, not after the
     * JSON key.
     */
    @SerializedName("PINProjectID")
    @Expose
    private Long PINProjectID = 0l;

    /**
     * Because the field is transient, Gson and Java serialization both skip it. After Gson parsing
     * it holds 0L from the initializer. After Java deserialization it is null, because
     * initializers of a Serializable class do not run then.
     */
    private transient Long clientId=0L;

    /**
     * Gson needs this no-argument constructor to keep the field defaults above.
     */
    public AssetPart() {

    }

    /**
     * Every argument is stored as passed, nulls included, so any null replaces the matching
     * default; clientId stays 0L.
     */
    public AssetPart(Long AssetPartId, Long AssetId, String PartName, String PartDescription, String Vendor, String AttachURL,
                     String Remarks, Long CreateBy, String CreateDate, String ModifyBy, String ModifyDate, Integer IsActive,
                     String SerialNumber,Long PINProjectID) {
        this.AssetPartId = AssetPartId;
        this.AssetId = AssetId;
        this.PartName = PartName;
        this.PartDescription = PartDescription;
        this.Vendor = Vendor;
        this.AttachURL = AttachURL;
        this.Remarks = Remarks;
        this.CreateBy = CreateBy;
        this.CreateDate = CreateDate;
        this.ModifyBy = ModifyBy;
        this.ModifyDate = ModifyDate;
        this.IsActive = IsActive;
        this.SerialNumber = SerialNumber;
        this.PINProjectID=PINProjectID;
    }

    public Long getAssetPartId() {
        return AssetPartId;
    }

    public void setAssetPartId(Long AssetPartId) {
        this.AssetPartId = AssetPartId;
    }

    public Long getAssetId() {
        return AssetId;
    }

    public void setAssetId(Long AssetId) {
        this.AssetId = AssetId;
    }

    public String getPartName() {
        return PartName;
    }

    public void setPartName(String PartName) {
        this.PartName = PartName;
    }

    public String getPartDescription() {
        return PartDescription;
    }

    public void setPartDescription(String PartDescription) {
        this.PartDescription = PartDescription;
    }

    public String getVendor() {
        return Vendor;
    }

    public void setVendor(String Vendor) {
        this.Vendor = Vendor;
    }

    public String getAttachURL() {
        return AttachURL;
    }

    public void setAttachURL(String attachURL) {
        AttachURL = attachURL;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }


    /**
     * The accessors read and write PINProjectID under camel-case names.
     */
    public Long getPinProjectId() {
        return PINProjectID;
    }

    public void setPinProjectId(Long pinProjectId) {
        this.PINProjectID = pinProjectId;
    }

    public Long getCreateBy() {
        return CreateBy;
    }

    public void setCreateBy(Long CreateBy) {
        this.CreateBy = CreateBy;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getModifyBy() {
        return ModifyBy;
    }

    public void setModifyBy(String ModifyBy) {
        this.ModifyBy = ModifyBy;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String ModifyDate) {
        this.ModifyDate = ModifyDate;
    }

    public Integer getIsActive() {
        return IsActive;
    }

    public void setIsActive(Integer IsActive) {
        this.IsActive = IsActive;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(String SerialNumber) {
        this.SerialNumber = SerialNumber;
    }

    /**
     * clientId exists only on this device and is never sent or received.
     */
    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }
}
