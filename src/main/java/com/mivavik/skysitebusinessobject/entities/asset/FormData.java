/*
 * Holds one form record that Gson maps to and from JSON through the fixed key on each field, and
 * that can also go through Java serialization or be copied with clone. Most ids start at 0L and
 * most strings at an empty string, so a record made by the no-arg constructor, which Gson uses,
 * keeps those values for missing keys. Its list of Assignees records is transient, so neither Java
 * serialization nor Gson with default settings carries it; it has to be attached with
 * setAssignees. equals and hashCode depend only on PDFReportTemplateID.
 */
package com.mivavik.skysitebusinessobject.entities.asset;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FormData extends BaseObservable implements Serializable, Cloneable {

    /**
     * Java serialization checks this value on reading; changing it makes instances written earlier
     * fail with InvalidClassException.
     */
    private static final long serialVersionUID = 10L;

    @SerializedName("PINProjectID")
    @Expose
    private Long PINProjectID = 0L;
    @SerializedName("ScheduleType")
    @Expose
    private Long ScheduleType = 0L;
    @SerializedName("SubmittedBy")
    @Expose
    private Long SubmittedBy = 0L;
    @SerializedName("AssetID")
    @Expose
    private Long assetId = 0L;
    @SerializedName("PDFReportTemplateID")
    @Expose
    private Long PDFReportTemplateID = 0L;
    /**
     * The JSON key ReportFolderID fills reportFolderID; renaming the field keeps the key, but
     * changing the annotation does not.
     */
    @SerializedName("ReportFolderID")
    @Expose
    private Long reportFolderID = 0L;
    @SerializedName("PDFReportID")
    @Expose
    private Long PDFReportID = 0L;
    /**
     * Starts at 4, unlike the other ints, which start at 0, so JSON without an ObjectType key
     * yields 4.
     */
    @SerializedName("ObjectType")
    @Expose
    private int ObjectType = 4;
    @SerializedName("ObjectID")
    @Expose
    private Long ObjectID = 0L;
    @SerializedName("ReportNumber")
    @Expose
    private Long ReportNumber = 0L;
    @SerializedName("AssetPDFReportTemplateID")
    @Expose
    private Long AssetPDFReportTemplateID = 0L;
    @SerializedName("Status")
    @Expose
    private int Status = 0;
    @SerializedName("ApprovalType")
    @Expose
    private int ApprovalType = 0;
    @SerializedName("ScheduleDate")
    @Expose
    private String ScheduleDate = "";
    @SerializedName("ReportDate")
    @Expose
    private String ReportDate = "";
    @SerializedName("OriginalFileName")
    @Expose
    private String OriginalFileName = "";
    @SerializedName("TemplateName")
    @Expose
    private String TemplateName = "";
    @SerializedName("FirstName")
    @Expose
    private String FirstName = "";
    @SerializedName("LastName")
    @Expose
    private String LastName = "";
    /**
     * The only String field without an initializer, so with the no-arg constructor it is null
     * rather than empty when the JSON lacks CreateBy.
     */
    @SerializedName("CreateBy")
    @Expose
    private String CreateBy;
    @SerializedName("ModifyDate")
    @Expose
    private String modifyDate = "";
    @SerializedName("StartDate")
    @Expose
    private String StartDate = "";
    @SerializedName("ModifyBy")
    @Expose
    private String ModifyBy = "";
    @SerializedName("IntervalType")
    @Expose
    private int IntervalType = 0;
    @SerializedName("Assignees")
    @Expose
    private transient List<Assignees> Assignees;

    public FormData() {
    }

    /**
     * Sets all 24 scalar fields in parameter order but never Assignees, which stays null. A null
     * Long here replaces the 0L default, and a null pdfReportTemplateId makes hashCode throw
     * NullPointerException.
     */
    public FormData(Long pinProjectId, Long scheduleType, Long submittedBy, Long assetId, Long pdfReportTemplateId, Long reportFolderId, Long pdfReportId, int objectType, Long objectId, Long reportNumber,
                    Long assetPdfReportTemplateId, int status, int approvalType, String scheduleDate, String reportDate, String originalFileName, String templateName, String firstName, String lastName,
                    String createBy, String modifyDate, String startDate, String modifyBy, int intervalType) {
        PINProjectID = pinProjectId;
        ScheduleType = scheduleType;
        SubmittedBy = submittedBy;
        this.assetId = assetId;
        PDFReportTemplateID = pdfReportTemplateId;
        reportFolderID = reportFolderId;
        PDFReportID = pdfReportId;
        ObjectType = objectType;
        ObjectID = objectId;
        ReportNumber = reportNumber;
        AssetPDFReportTemplateID = assetPdfReportTemplateId;
        Status = status;
        ApprovalType = approvalType;
        ScheduleDate = scheduleDate;
        ReportDate = reportDate;
        OriginalFileName = originalFileName;
        TemplateName = templateName;
        FirstName = firstName;
        LastName = lastName;
        CreateBy = createBy;
        this.modifyDate = modifyDate;
        StartDate = startDate;
        ModifyBy = modifyBy;
        IntervalType = intervalType;
    }

    /**
     * Shallow copy: the clone shares the same Assignees list object, so adding to or removing from
     * it through either copy is seen by both.
     */
    @Override
    public FormData clone() throws CloneNotSupportedException {
        return (FormData) super.clone();
    }

    /**
     * Only PDFReportTemplateID decides equality. Two records with template id 12 but different
     * PDFReportID or ReportNumber compare equal, so contains or indexOf on a list finds whichever
     * comes first. A null id on the other object throws NullPointerException.
     */
    @Override
    public boolean equals(Object other) {
        if (other instanceof FormData) {
            return ((FormData) other).PDFReportTemplateID.equals(this.PDFReportTemplateID);
        } else {
            return false;
        }
    }

    /**
     * Low 32 bits of the id; consistent with equals, since equal Longs give equal ints.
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

    public Long getSubmittedBy() {
        return SubmittedBy;
    }

    public void setSubmittedBy(Long submittedBy) {
        this.SubmittedBy = submittedBy;
    }

    public Long getPDFReportTemplateID() {
        return PDFReportTemplateID;
    }

    /**
     * Changing this while the record sits in a HashSet or is a HashMap key moves its hash, so
     * lookups stop finding it.
     */
    public void setPDFReportTemplateID(Long PDFReportTemplateID) {
        this.PDFReportTemplateID = PDFReportTemplateID;
    }

    public Long getReportNumber() {
        return ReportNumber;
    }

    public void setReportNumber(Long ReportNumber) {
        this.ReportNumber = ReportNumber;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getApprovalType() {
        return ApprovalType;
    }

    public void setApprovalType(int ApprovalType) {
        this.ApprovalType = ApprovalType;
    }

    public String getReportDate() {
        return ReportDate;
    }

    public void setReportDate(String ReportDate) {
        this.ReportDate = ReportDate;
    }

    public String getOriginalFileName() {
        return OriginalFileName;
    }

    public void setOriginalFileName(String OriginalFileName) {
        this.OriginalFileName = OriginalFileName;
    }

    public String getTemplateName() {
        return TemplateName;
    }

    public void setTemplateName(String TemplateName) {
        this.TemplateName = TemplateName;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String LastName) {
        this.LastName = LastName;
    }

    public String getCreateBy() {
        return CreateBy;
    }

    public void setCreateBy(String CreateBy) {
        this.CreateBy = CreateBy;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    /**
     * Writes the field whose JSON key is ModifyDate.
     */
    public void setModifyDate(String ModifyDate) {
        this.modifyDate = ModifyDate;
    }

    public String getModifyBy() {
        return ModifyBy;
    }

    public void setModifyBy(String ModifyBy) {
        this.ModifyBy = ModifyBy;
    }

    public int getIntervalType() {
        return IntervalType;
    }

    public void setIntervalType(int IntervalType) {
        this.IntervalType = IntervalType;
    }

    public int getObjectType() {
        return ObjectType;
    }

    public void setObjectType(int objectType) {
        this.ObjectType = objectType;
    }

    public Long getObjectID() {
        return ObjectID;
    }

    public void setObjectID(Long objectID) {
        this.ObjectID = objectID;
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

    public List<Assignees> getAssignees() {
        return Assignees;
    }

    /**
     * Stores the caller's list itself, with no copy, so later changes by the caller show here; the
     * constructors never set this field.
     */
    public void setAssignees(List<Assignees> assignees) {
        Assignees = assignees;
    }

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
}
