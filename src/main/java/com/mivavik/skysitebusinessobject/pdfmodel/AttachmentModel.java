/*
 * Attachment record that Gson maps from PascalCase JSON keys, plus local fields for file path,
 * transfer progress and sync state that carry no @SerializedName. getCreateByName builds a display
 * name from the first and last name fields and caches it in createByName. getNetworkDataObject
 * builds a separate org.json object from a subset of the mapped fields, while toString prints a
 * debug form. The class is Serializable, so instances can go through Java serialization, with
 * thumbnailPath left out as transient.
 */
package com.mivavik.skysitebusinessobject.pdfmodel;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AttachmentModel implements Serializable {

    /**
     * Fixed version id: changing it makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 10L;

    @Expose
    @SerializedName("ReportAttachmentID")
    private long reportAttachmentID;

    /**
     * Gson reads this id from ReportClientAttachmentID or from the alternate key
     * ReportAttachmentClientID, but always writes it under ReportClientAttachmentID.
     */
    @Expose
    @SerializedName(alternate = "ReportAttachmentClientID", value = "ReportClientAttachmentID")
    private long reportClientAttachmentID;

    @Expose
    @SerializedName("ObjectType")
    private int objectType;

    /**
     * The only boxed id, so a missing CreateBy stays null while missing long ids default to 0.
     */
    @Expose
    @SerializedName("CreateBy")
    private Long createBy;

    @Expose
    @SerializedName("AttachmentType")
    private int attachmentType;

    @Expose
    @SerializedName("OriginalFileName")
    private String originalFileName;

    @Expose
    @SerializedName("ObjectID")
    private long objectID;

    @Expose
    @SerializedName("OriginalExtension")
    private String originalExtension;

    @Expose
    @SerializedName("DocumentName")
    private String documentName;

    @Expose
    @SerializedName("FileSize")
    private long fileSize;

    @Expose
    @SerializedName("PINProjectID")
    private long pinProjectID;

    @Expose
    @SerializedName("PWUserID")
    private long pwUserID;

    @Expose
    @SerializedName("PDFReportID")
    private long pdfReportID;

    @Expose
    @SerializedName("PdfClientReportID")
    private long pdfClientReportID;

    /**
     * Initialised to empty strings so getCreateByName and the JSON object see "" rather than null
     * after the no-arg constructor; the setters or the full constructor can still store null.
     */
    @Expose
    @SerializedName("CreateByFirstName")
    private String createByFirstName = "";

    @Expose
    @SerializedName("CreateByLastName")
    private String createByLastName = "";

    private String filePath = "";
    private String createByName = "";
    private int inProcess;
    private long downloadInitTime;
    private int uploadOrDownload;
    private int uploadStatus;
    private int isSynced;
    /**
     * transient keeps the thumbnail path out of Java serialization, so it is null after
     * deserialization, and Gson ignores transient fields by default.
     */
    private transient String thumbnailPath;

    /**
     * No-arg constructor that Gson can use, which keeps the field initialisers such as the empty
     * name strings.
     */
    public AttachmentModel() {

    }

    /**
     * Sets every field except thumbnailPath; reportClientAttachmentID comes before
     * reportAttachmentID in the parameter order, unlike the field order, so callers must not swap
     * them.
     */
    public AttachmentModel(long reportClientAttachmentID,
                           long reportAttachmentID,
                           int objectType,
                           Long createBy,
                           int attachmentType,
                           String originalFileName,
                           long objectID,
                           String originalExtension,
                           String documentName,
                           long fileSize,
                           long pinProjectID,
                           long pwUserID,
                           long pdfReportID,
                           long pdfClientReportID,
                           String createByFirstName,
                           String createByLastName,
                           String filePath,
                           String createByName,
                           int inProcess,
                           long downloadInitTime,
                           int uploadOrDownload,
                           int uploadStatus,
                           int isSynced) {
        this.reportClientAttachmentID = reportClientAttachmentID;
        this.reportAttachmentID = reportAttachmentID;
        this.objectType = objectType;
        this.createBy = createBy;
        this.attachmentType = attachmentType;
        this.originalFileName = originalFileName;
        this.objectID = objectID;
        this.originalExtension = originalExtension;
        this.documentName = documentName;
        this.fileSize = fileSize;
        this.pinProjectID = pinProjectID;
        this.pwUserID = pwUserID;
        this.pdfReportID = pdfReportID;
        this.pdfClientReportID = pdfClientReportID;
        this.createByFirstName = createByFirstName;
        this.createByLastName = createByLastName;
        this.filePath = filePath;
        this.createByName = createByName;
        this.inProcess = inProcess;
        this.downloadInitTime = downloadInitTime;
        this.uploadOrDownload = uploadOrDownload;
        this.uploadStatus = uploadStatus;
        this.isSynced = isSynced;
    }

    public int getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(int attachmentType) {
        this.attachmentType = attachmentType;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public long getReportAttachmentID() {
        return reportAttachmentID;
    }

    public void setReportAttachmentID(long reportAttachmentID) {
        this.reportAttachmentID = reportAttachmentID;
    }

    public String getOriginalFileName() {

        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public long getObjectID() {
        return objectID;
    }

    /**
     * The int overload widens to long; both overloads set the same field.
     */
    public void setObjectID(int objectID) {
        this.objectID = objectID;
    }

    public void setObjectID(long objectID) {
        this.objectID = objectID;
    }

    public String getOriginalExtension() {
        return originalExtension;
    }

    public void setOriginalExtension(String originalExtension) {
        this.originalExtension = originalExtension;
    }

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public long getPinProjectID() {
        return pinProjectID;
    }

    public void setPinProjectID(long pinProjectID) {
        this.pinProjectID = pinProjectID;
    }

    public long getPwUserID() {
        return pwUserID;
    }

    /**
     * Same int-to-long overload pattern as setObjectID.
     */
    public void setPwUserID(int pwUserID) {
        this.pwUserID = pwUserID;
    }

    public void setPwUserID(long pwUserID) {
        this.pwUserID = pwUserID;
    }

    public long getPdfReportID() {
        return pdfReportID;
    }

    public void setPdfReportID(long pdfReportID) {
        this.pdfReportID = pdfReportID;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getPdfClientReportID() {
        return pdfClientReportID;
    }

    public void setPdfClientReportID(long pdfClientReportID) {
        this.pdfClientReportID = pdfClientReportID;
    }

    public long getReportClientAttachmentID() {
        return reportClientAttachmentID;
    }

    public void setReportClientAttachmentID(long reportClientAttachmentID) {
        this.reportClientAttachmentID = reportClientAttachmentID;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    /**
     * Rebuilds the name on every call and writes it back into createByName: a first name alone
     * gives that name, a last name alone gives that name, and both are joined with one space, e.g.
     * "Ann" and "Lee" give "Ann Lee"; when both are null or empty the previously stored
     * createByName is returned unchanged.
     */
    public String getCreateByName() {

        if (createByFirstName != null && !TextUtils.isEmpty(createByFirstName))
            createByName = createByFirstName;

        // Checked after the first name so that, when both exist, the combined form overwrites the
        // first-name-only value set above.
        if (createByLastName != null && !TextUtils.isEmpty(createByLastName))
            createByName = TextUtils.isEmpty(createByFirstName)
                    ? createByLastName : createByFirstName + " " + createByLastName;

        return createByName;
    }

    /**
     * A value set here survives only while both name parts stay empty, since getCreateByName
     * overwrites it otherwise.
     */
    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public int getInProcess() {
        return inProcess;
    }

    public void setInProcess(int inProcess) {
        this.inProcess = inProcess;
    }

    public long getDownloadInitTime() {
        return downloadInitTime;
    }

    public void setDownloadInitTime(long downloadInitTime) {
        this.downloadInitTime = downloadInitTime;
    }

    public int getUploadOrDownload() {
        return uploadOrDownload;
    }

    public void setUploadOrDownload(int uploadOrDownload) {
        this.uploadOrDownload = uploadOrDownload;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public int getIsSynced() {
        return isSynced;
    }

    public void setIsSynced(int isSynced) {
        this.isSynced = isSynced;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getCreateByFirstName() {
        return createByFirstName;
    }

    public void setCreateByFirstName(String createByFirstName) {
        this.createByFirstName = createByFirstName;
    }

    public String getCreateByLastName() {
        return createByLastName;
    }

    public void setCreateByLastName(String createByLastName) {
        this.createByLastName = createByLastName;
    }

    /**
     * Debug text: objectID is printed twice, as StorageID and ObjectID, and the extension is shown
     * with a leading dot inside quotes.
     */
    @Override
    public String toString() {
        return "{  ReportClientAttachmentID:" + reportClientAttachmentID +
                ", ReportAttachmentID:" + reportAttachmentID +
                ", DocumentName:'" + documentName + '\'' +
                ", StorageID:" + objectID +
                ", OriginalFileName:'" + originalFileName + '\'' +
                ", OriginalExtension:'." + originalExtension + '\'' +
                ", FileSize:" + fileSize +
                ", AttachmentType:" + attachmentType +
                ", ObjectID:" + objectID +
                ", ObjectType:" + objectType +
                ", PDFReportID:" + pdfReportID +
                ", CreateByLastName:" + createByLastName +
                ", CreateByFirstName:" + createByFirstName +
                "}";
    }

    /**
     * Builds a JSON object from eleven of the mapped fields; the attachment's own server and
     * client ids, createBy, pwUserID, pdfClientReportID and all local transfer fields are left
     * out.
     */
    public JSONObject getNetworkDataObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PINProjectID", this.pinProjectID);
            jsonObject.put("PDFReportID", this.pdfReportID);
            // org.json removes a key whose value is null, so a null name, file name or extension
            // is simply absent from the result rather than sent as null.
            jsonObject.put("DocumentName", this.documentName);
            jsonObject.put("OriginalFileName", this.originalFileName);
            jsonObject.put("OriginalExtension", this.originalExtension);
            jsonObject.put("FileSize", this.fileSize);
            jsonObject.put("AttachmentType", this.attachmentType);
            jsonObject.put("ObjectID", this.objectID);
            jsonObject.put("ObjectType", this.objectType);
            jsonObject.put("CreateByLastName", this.createByLastName);
            jsonObject.put("CreateByFirstName", this.createByFirstName);

        } catch (JSONException e) {
            // If a put fails the stack trace is printed and the partly filled object is still
            // returned.
            e.printStackTrace();
        }
        return jsonObject;
    }

}
