/*
 * Holds one assignee record that Gson maps to and from JSON through the fixed key on each field,
 * and that can also go through Java serialization or be copied with clone. Numeric ids start at 0L
 * and strings at an empty string. Gson uses the no-arg constructor when one is present, so a
 * parsed record keeps those defaults for any key missing from the JSON. equals and hashCode look
 * only at PDFReportTemplateID, so hashed collections treat records sharing that id as one.
 */
package com.mivavik.skysitebusinessobject.entities.asset;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Assignees extends BaseObservable implements Serializable, Cloneable {

    /**
     * Java serialization compares this value when reading an instance back; changing it makes
     * instances written earlier fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 10L;

    @SerializedName("PINProjectID")
    @Expose
    private Long PINProjectID = 0L;
    @SerializedName("ReportAssigneeID")
    @Expose
    private Long ReportAssigneeID = 0L;
    @SerializedName("PDFTemplateAssigneeID")
    @Expose
    private Long PDFTemplateAssigneeID = 0L;
    @SerializedName("PWContactID")
    @Expose
    private Long PWContactID = 0L;
    @SerializedName("PWUserID")
    @Expose
    private Long PWUserID = 0L;
    @SerializedName("AssetID")
    @Expose
    private Long assetId = 0L;
    @SerializedName("PDFReportTemplateID")
    @Expose
    private Long PDFReportTemplateID = 0L;
    @SerializedName("IsDeleted")
    @Expose
    private Long IsDeleted = 0L;
    @SerializedName("PDFReportID")
    @Expose
    private Long PDFReportID = 0L;
    @SerializedName("IsPrimaryAssignee")
    @Expose
    private int IsPrimaryAssignee = 0;
    @SerializedName("AddressType")
    @Expose
    private int AddressType = 0;
    @SerializedName("Email")
    @Expose
    private String Email = "";
    /**
     * The key is spelled AssingneeName and must match the JSON exactly; correcting the spelling
     * here alone would stop the name being read.
     */
    @SerializedName("AssingneeName")
    @Expose
    private String AssingneeName = "";
    @SerializedName("IsOwner")
    @Expose
    private int IsOwner = 0;

    public Assignees() {
    }

    /**
     * Assigns every argument as given, so a null Long replaces the 0L default; a null
     * pdfReportTemplateId then makes hashCode throw NullPointerException.
     */
    public Assignees(Long pinProjectId, Long reportAssigneeId, Long pdfTemplateAssigneeId, Long pwContactId, Long pwUserId, Long assetId, Long pdfReportTemplateId, Long isDeleted,
                     Long pdfReportId, int isPrimaryAssignee, int addressType, String email, String assingneeName, int owner) {
        PINProjectID = pinProjectId;
        ReportAssigneeID = reportAssigneeId;
        PDFTemplateAssigneeID = pdfTemplateAssigneeId;
        PWContactID = pwContactId;
        PWUserID = pwUserId;
        this.assetId = assetId;
        PDFReportTemplateID = pdfReportTemplateId;
        IsDeleted = isDeleted;
        PDFReportID = pdfReportId;
        IsPrimaryAssignee = isPrimaryAssignee;
        AddressType = addressType;
        Email = email;
        AssingneeName = assingneeName;
        IsOwner = owner;
    }

    /**
     * super.clone makes a shallow copy. The Long and String fields are immutable, so sharing them
     * between copies has no visible effect. Any state held in BaseObservable is copied by
     * reference as well.
     */
    @Override
    public Assignees clone() throws CloneNotSupportedException {
        return (Assignees) super.clone();
    }

    /**
     * Equality rests on PDFReportTemplateID alone: two records with id 7 but different Email or
     * PWUserID compare equal. The other object's id is dereferenced, so this throws
     * NullPointerException when that id is null.
     */
    @Override
    public boolean equals(Object other) {
        if (other instanceof Assignees) {
            return ((Assignees) other).PDFReportTemplateID.equals(this.PDFReportTemplateID);
        } else {
            return false;
        }
    }

    /**
     * intValue keeps the low 32 bits, so equal ids always hash alike, but ids 1 and 4294967297
     * both hash to 1.
     */
    @Override
    public int hashCode() {
        return this.PDFReportTemplateID.intValue();
    }

    public Long getPINProjectID() {
        return PINProjectID;
    }

    public void setPINProjectID(Long PINProjectID) {
        this.PINProjectID = PINProjectID;
    }

    public Long getPDFReportTemplateID() {
        return PDFReportTemplateID;
    }

    /**
     * Changing the id of a record already stored in a HashSet or used as a HashMap key changes its
     * hash, so the collection can no longer find it.
     */
    public void setPDFReportTemplateID(Long PDFReportTemplateID) {
        this.PDFReportTemplateID = PDFReportTemplateID;
    }

    public Long getAssetId() {
        return assetId;
    }

    public void setAssetId(Long assetId) {
        this.assetId = assetId;
    }

    public Long getPDFReportID() {
        return PDFReportID;
    }

    public void setPDFReportID(Long PDFReportID) {
        this.PDFReportID = PDFReportID;
    }

    public Long getReportAssigneeID() {
        return ReportAssigneeID;
    }

    public void setReportAssigneeID(Long reportAssigneeID) {
        ReportAssigneeID = reportAssigneeID;
    }

    public Long getPDFTemplateAssigneeID() {
        return PDFTemplateAssigneeID;
    }

    public void setPDFTemplateAssigneeID(Long PDFTemplateAssigneeID) {
        this.PDFTemplateAssigneeID = PDFTemplateAssigneeID;
    }

    public Long getPWContactID() {
        return PWContactID;
    }

    public void setPWContactID(Long PWContactID) {
        this.PWContactID = PWContactID;
    }

    public Long getPWUserID() {
        return PWUserID;
    }

    public void setPWUserID(Long PWUserID) {
        this.PWUserID = PWUserID;
    }

    public Long getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(Long isDeleted) {
        IsDeleted = isDeleted;
    }

    public int getIsPrimaryAssignee() {
        return IsPrimaryAssignee;
    }

    public void setIsPrimaryAssignee(int IsPrimaryAssignee) {
        this.IsPrimaryAssignee = IsPrimaryAssignee;
    }

    public int getAddressType() {
        return AddressType;
    }

    public void setAddressType(int addressType) {
        AddressType = addressType;
    }

    public String getAssingneeName() {
        return AssingneeName;
    }

    public void setAssingneeName(String assingneeName) {
        AssingneeName = assingneeName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public int getIsOwner() {
        return IsOwner;
    }

    public void setIsOwner(int owner) {
        IsOwner = owner;
    }
}
