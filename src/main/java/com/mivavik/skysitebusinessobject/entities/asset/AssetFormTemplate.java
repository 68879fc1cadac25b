/*
 * Holds one asset form template record that Gson reads from and writes to JSON, with each @Expose
 * field bound to the JSON key named in its @SerializedName. The no-argument constructor gives most
 * ids 0, most text fields an empty string and ObjectType the value 4, so a new or partly filled
 * object has no nulls in those fields. Identity for equals and hashCode comes from
 * PDFReportTemplateID alone, and clone makes a field-by-field copy. Instances extend
 * BaseObservable for data binding, but none of the setters here raise change notifications, so
 * bound views do not refresh when a setter runs.
 */
package com.mivavik.skysitebusinessobject.entities.asset;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssetFormTemplate extends BaseObservable implements Serializable, Cloneable {
    /**
     * Fixed stream version for Java serialization; changing it makes instances serialized under
     * the old value fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 10L;

    /**
     * Shallow copy
     *
     * @return AssetFormTemplate
     */
    public AssetFormTemplate clone() throws CloneNotSupportedException {
        // Every field is a Long, String or int, and each setter replaces the reference, so the
        // copy and the original can be changed independently after cloning.
        return (AssetFormTemplate) super.clone();
    }

    /**
     * Two templates are equal when their PDFReportTemplateID values match, whatever their other
     * fields hold, so records for different assets with the same template id count as duplicates
     * in lists and sets. A null or non-AssetFormTemplate argument returns false, and an argument
     * whose PDFReportTemplateID is null throws NullPointerException.
     */
    public boolean equals(Object object) {
        if (object instanceof AssetFormTemplate) {
            return (((AssetFormTemplate) object).PDFReportTemplateID.equals(PDFReportTemplateID));
        } else
            return false;
    }

    /**
     * Uses the low 32 bits of the id, which keeps equal objects on equal hashes: ids 1 and
     * 4294967297 both hash to 1 but stay unequal. Throws NullPointerException if
     * PDFReportTemplateID has been set to null.
     */
    public int hashCode() {
        return this.PDFReportTemplateID.intValue();
    }

    /**
     * Sole key for equals and hashCode; changing it while the object sits in a HashSet or as a
     * HashMap key leaves it filed under its old hash, where lookups miss it.
     */
    @Expose
    @SerializedName("PDFReportTemplateID")
    private Long PDFReportTemplateID;

    @Expose
    @SerializedName("AssetID")
    private Long assetId;

    @Expose
    @SerializedName("PDFReportID")
    private Long PDFReportID;

    /**
     * The no-argument constructor starts this at 4, the only non-zero numeric default in this
     * class.
     */
    @Expose
    @SerializedName("ObjectType")
    private int ObjectType;

    @Expose
    @SerializedName("ObjectID")
    private Long ObjectID;
    @Expose
    @SerializedName("ReportNumber")
    private Long ReportNumber;

    @Expose
    @SerializedName("TemplateName")
    private String TemplateName;
    /**
     * The constructor does not set this, so it stays null until assigned, unlike the other date
     * strings, which start empty.
     */
    @Expose
    @SerializedName("CreateDate")
    private String CreateDate;

    /**
     * Also left null by the constructor, unlike ModifyBy, which starts as an empty string.
     */
    @Expose
    @SerializedName("CreateBy")
    private String CreateBy;

    @Expose
    @SerializedName("ModifyDate")
    private String modifyDate;

    @Expose
    @SerializedName("ModifyBy")
    private String ModifyBy;

    @Expose
    @SerializedName("Status")
    private int Status;

    @Expose
    @SerializedName("ApprovalType")
    private int ApprovalType;

    @Expose
    @SerializedName("OriginalFileName")
    private String OriginalFileName;

    @Expose
    @SerializedName("ScheduleDate")
    private String ScheduleDate;

    /**
     * Held as a Long, while AssetScheduleType further down is an int; the constructor starts both
     * at zero.
     */
    @Expose
    @SerializedName("ScheduleType")
    private Long ScheduleType;

    @Expose
    @SerializedName("StartDate")
    private String StartDate;

    @Expose
    @SerializedName("IntervalType")
    private int IntervalType;


    @Expose
    @SerializedName("PINProjectID")
    private Long PINProjectID;


    @Expose
    @SerializedName("SubmittedBy")
    private Long SubmittedBy;


    @Expose
    @SerializedName("AssetPDFReportTemplateID")
    private Long AssetPDFReportTemplateID;

    @Expose
    @SerializedName("ReportFolderID")
    private Long reportFolderID;

    @Expose
    @SerializedName("AssetScheduleType")
    private int AssetScheduleType;

    @Expose
    @SerializedName("TemplateType")
    private int TemplateType;

    @Expose
    @SerializedName("AssetScheduleDate")
    private String AssetScheduleDate;

    @Expose
    @SerializedName("CreatedByFirstName")
    private String CreatedByFirstName;

    @Expose
    @SerializedName("CreateByLastName")
    private String CreateByLastName;

    /**
     * ReportCount, AssetReportCount and PendingFormsCount get no constructor default and stay null
     * until assigned, so unboxing them without a check throws NullPointerException.
     */
    @Expose
    @SerializedName("ReportCount")
    private Long ReportCount;

    @Expose
    @SerializedName("AssetReportCount")
    private Long AssetReportCount;

    @Expose
    @SerializedName("PendingFormsCount")
    private Long PendingFormsCount;
    @Expose
    @SerializedName("Filesize")
    private Long Filesize;

    @Expose
    @SerializedName("StorageID")
    private Long StorageID;
    @Expose
    @SerializedName("ProjectFolderID")
    private Long ProjectFolderID;


    @Expose
    @SerializedName("DocumentTagID")
    private Long DocumentTagID;

    @Expose
    @SerializedName("TagAttachmentID")
    private Long TagAttachmentID;

    /**
     * DocumentName and FilePath also have no constructor default and stay null until assigned.
     */
    @Expose
    @SerializedName("DocumentName")
    private String DocumentName ;

    @Expose
    @SerializedName("FilePath")
    private String FilePath ;


    /**
     * Gives the listed fields non-null starting values so that their getters return 0 or an empty
     * string instead of null. When Gson finds a no-argument constructor it uses it, so these
     * values remain for any key the JSON leaves out.
     */
    public AssetFormTemplate() {
        this.PINProjectID = 0l;
        this.StorageID = 0l;
        this.Filesize = 0l;
        this.ScheduleType = 0l;
        this.SubmittedBy = 0l;
        this.assetId = 0l;
        this.PDFReportTemplateID = 0l;
        this.reportFolderID = 0l;
        this.PDFReportID = 0l;
        // Starting object type for a new template.
        this.ObjectType = 4;
        this.ObjectID = 0l;
        this.ReportNumber = 0l;
        this.ProjectFolderID = 0l;
        this.AssetPDFReportTemplateID = 0l;
        this.Status = 0;
        this.TemplateType = 0;
        this.AssetScheduleType = 0;
        this.ApprovalType =0;
        this.ScheduleDate = "";
        this.AssetScheduleDate = "";
        this.OriginalFileName = "";
        this.TemplateName ="";
        this.CreatedByFirstName = "";
        this.CreateByLastName = "";
        this.modifyDate = "";
        this.StartDate = "";
        this.ModifyBy ="";
        this.IntervalType =0;
        this.DocumentTagID = 0l;
        this.TagAttachmentID = 0l;

    }
    /**
     * Returns null on a new object until it is set or filled from JSON.
     */
    public Long getPendingFormsCount() {
        return PendingFormsCount;
    }

    public void setPendingFormsCount(Long pendingFormsCount) {
        PendingFormsCount = pendingFormsCount;
    }

    public Long getDocumentTagID() {
        return DocumentTagID;
    }

    public void setDocumentTagID(Long documentTagID) {
        DocumentTagID = documentTagID;
    }

    public Long getTagAttachmentID() {
        return TagAttachmentID;
    }

    public void setTagAttachmentID(Long tagAttachmentID) {
        TagAttachmentID = tagAttachmentID;
    }

    /**
     * Starts at 0 from the constructor.
     */
    public Long getPINProjectID() {
        return PINProjectID;
    }

    public void setPINProjectID(Long PINProjectID) {
        this.PINProjectID = PINProjectID;
    }




    public Long getSubmittedBy() {
        return SubmittedBy;
    }

    public void setSubmittedBy(Long submittedBy) {
        SubmittedBy = submittedBy;
    }

    public Long getPDFReportTemplateID() {
        return PDFReportTemplateID;
    }

    /**
     * Passing null makes hashCode throw, and makes equals throw whenever this object is the
     * argument.
     */
    public void setPDFReportTemplateID(Long PDFReportTemplateID) {
        this.PDFReportTemplateID = PDFReportTemplateID;
    }





    public Long getReportNumber() {
        return ReportNumber;
    }

    public void setReportNumber(Long reportNumber) {
        ReportNumber = reportNumber;
    }
    /**
     * An int here, while AssetMaintainace keeps its Status as a Long.
     */
    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getApprovalType() {
        return ApprovalType;
    }

    public void setApprovalType(int approvalType) {
        ApprovalType = approvalType;
    }

    public String getOriginalFileName() {
        return OriginalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        OriginalFileName = originalFileName;
    }

    public String getTemplateName() {
        return TemplateName;
    }

    public void setTemplateName(String templateName) {
        TemplateName = templateName;
    }

    public String getCreateBy() {
        return CreateBy;
    }

    public void setCreateBy(String createBy) {
        CreateBy = createBy;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getModifyBy() {
        return ModifyBy;
    }

    public void setModifyBy(String modifyBy) {
        ModifyBy = modifyBy;
    }


    public int getIntervalType() {
        return IntervalType;
    }

    public void setIntervalType(int intervalType) {
        IntervalType = intervalType;
    }

    /**
     * Returns 4 on a new object until it is set or filled from JSON.
     */
    public int getObjectType() {
        return ObjectType;
    }

    public void setObjectType(int objectType) {
        ObjectType = objectType;
    }

    public Long getObjectID() {
        return ObjectID;
    }

    public void setObjectID(Long objectID) {
        ObjectID = objectID;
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

    public Long getReportFolderID() {
        return reportFolderID;
    }

    public void setReportFolderID(Long reportFolderID) {
        this.reportFolderID = reportFolderID;
    }

    /**
     * Returns 0 on a new object; it is null only if it is set so or read as null.
     */
    public Long getScheduleType() {
        return ScheduleType;
    }

    public void setScheduleType(Long scheduleType) {
        ScheduleType = scheduleType;
    }

    public String getScheduleDate() {
        return ScheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        ScheduleDate = scheduleDate;
    }

    public Long getAssetPDFReportTemplateID() {
        return AssetPDFReportTemplateID;
    }

    public void setAssetPDFReportTemplateID(Long assetPDFReportTemplateID) {
        AssetPDFReportTemplateID = assetPDFReportTemplateID;
    }


    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public Long getStorageID() {
        return StorageID;
    }

    public void setStorageID(Long storageID) {
        StorageID = storageID;
    }

    /**
     * Starts at 0 from the constructor.
     */
    public Long getFilesize() {
        return Filesize;
    }

    public void setFilesize(Long filesize) {
        Filesize = filesize;
    }

    public Long getProjectFolderID() {
        return ProjectFolderID;
    }

    public void setProjectFolderID(Long projectFolderID) {
        ProjectFolderID = projectFolderID;
    }

    public int getAssetScheduleType() {
        return AssetScheduleType;
    }

    public void setAssetScheduleType(int assetScheduleType) {
        AssetScheduleType = assetScheduleType;
    }

    public int getTemplateType() {
        return TemplateType;
    }

    public void setTemplateType(int templateType) {
        TemplateType = templateType;
    }

    public String getAssetScheduleDate() {
        return AssetScheduleDate;
    }

    public void setAssetScheduleDate(String assetScheduleDate) {
        AssetScheduleDate = assetScheduleDate;
    }

    public String getCreatedByFirstName() {
        return CreatedByFirstName;
    }

    public void setCreatedByFirstName(String createdByFirstName) {
        CreatedByFirstName = createdByFirstName;
    }

    public String getCreateByLastName() {
        return CreateByLastName;
    }

    public void setCreateByLastName(String createByLastName) {
        CreateByLastName = createByLastName;
    }

    /**
     * May return null; see the note on ReportCount.
     */
    public Long getReportCount() {
        return ReportCount;
    }

    public void setReportCount(Long reportCount) {
        ReportCount = reportCount;
    }

    public Long getAssetReportCount() {
        return AssetReportCount;
    }

    public void setAssetReportCount(Long assetReportCount) {
        AssetReportCount = assetReportCount;
    }

    /**
     * May return null, since DocumentName has no constructor default.
     */
    public String getDocumentName() {
        return DocumentName;
    }

    public void setDocumentName(String documentName) {
        DocumentName = documentName;
    }

    /**
     * May return null, since the constructor leaves CreateDate unset.
     */
    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    /**
     * May return null, since FilePath has no constructor default.
     */
    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

}
