/*
 * Holds one attachment of an asset: server fields mapped to JSON keys through Gson annotations,
 * plus fields with no JSON mapping for paths, sync and transfer state. The no-arg constructor
 * keeps the field defaults (assetId 0, downloadInitTime 0, operationState from NO_CHANGE), while
 * the full constructor overwrites every field, nulls included. Equality and hashing rest only on
 * attachmentClientId. getCreatedByName and setCreateByName convert between the three name fields
 * and one space-separated string.
 */
package com.mivavik.skysitebusinessobject.entities.asset;

import androidx.databinding.BaseObservable;

import com.mivavik.skysitebusinessobject.entities.common.PhotoChangeState;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssetAttachment extends BaseObservable implements Serializable, Cloneable {

    /**
     * Java serialization checks this value; changing it makes previously serialized instances fail
     * to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 10L;

    @SerializedName("AssetAttachmentID")
    @Expose
    private Long assetAttachmentId;

    /**
     * Starts at 0 rather than null, so an instance made by the no-arg constructor reports 0 until
     * a JSON AssetID or setAssetId replaces it; the full constructor can set it back to null.
     */
    @SerializedName("AssetID")
    @Expose
    private Long assetId = 0L;

    @SerializedName("ObjectID")
    @Expose
    private Long objectId;

    @SerializedName("ObjectType")
    @Expose
    private Integer objectType;
    @SerializedName("DocumentName")
    @Expose
    private String documentName;
    @SerializedName("OriginalFileName")
    @Expose
    private String originalFileName;
    @SerializedName("OriginalExtension")
    @Expose
    private String originalExtension;
    @SerializedName("FileSize")
    @Expose
    private Long fileSize;
    @SerializedName("StorageID")
    @Expose
    private Long storageId;
    @SerializedName("DocumentRevisionID")
    @Expose
    private Long documentRevisionId;

    @SerializedName("AttachmentType")
    @Expose
    private Integer attachmentType;
    @SerializedName("FilePath")
    @Expose
    private String filePath;
    @SerializedName("CreateBy")
    @Expose
    private Long createBy;
    @SerializedName("CreateDate")
    @Expose
    private String createDate;
    @SerializedName("ModifyBy")
    @Expose
    private Long modifyBy;
    @SerializedName("ModifyDate")
    @Expose
    private String modifyDate;

    @SerializedName("DownloadURL")
    @Expose
    private String downloadURL;

    @SerializedName("FirstName")
    @Expose
    private String firstName;

    @SerializedName("MiddleName")
    @Expose
    private String middleName;


    @SerializedName("LastName")
    @Expose
    private String lastName;

    private String thumbnailPath;
    private Integer isSynced;
    /**
     * The only field that equals, hashCode and toString read.
     */
    private Long attachmentClientId;
    private Long pinProjectId;
    private Long userId;
    private int uploadOrDownload;

    private int inProcess;
    private Long downloadInitTime = 0L;
    /**
     * Initialized from the code of PhotoChangeState.NO_CHANGE; the int is stored, not the enum.
     */
    private int operationState = PhotoChangeState.NO_CHANGE.getCode();

    /**
     * Leaves the field initializers in effect. Gson uses a no-arg constructor when one exists, so
     * deserialized objects start from these defaults before JSON values are applied.
     */
    public AssetAttachment() {
    }

    /**
     * Parameter order differs from field order (attachmentClientId comes first), and many
     * neighbouring parameters are Long, so swapped arguments compile without error. Every field,
     * including assetId and downloadInitTime, takes the passed value, null included.
     */
    public AssetAttachment(Long attachmentClientId, Long assetAttachmentId, Long assetId, Long objectId, Integer objectType, String documentName, String originalFileName, String originalExtension, Long fileSize, Long storageId, Long documentRevisionId, Integer attachmentType, String filePath, Long createBy, String createDate, Long modifyBy, String modifyDate, String downloadURL, String firstName, String middleName, String lastName, String thumbnailPath, Integer isSynced, Long pinProjectId, Long userId, int uploadOrDownload, int inProcess, Long downloadInitTime, int operationState) {
        this.attachmentClientId = attachmentClientId;
        this.assetAttachmentId = assetAttachmentId;
        this.assetId = assetId;
        this.objectId = objectId;
        this.objectType = objectType;
        this.documentName = documentName;
        this.originalFileName = originalFileName;
        this.originalExtension = originalExtension;
        this.fileSize = fileSize;
        this.storageId = storageId;
        this.documentRevisionId = documentRevisionId;
        this.attachmentType = attachmentType;
        this.filePath = filePath;
        this.createBy = createBy;
        this.createDate = createDate;
        this.modifyBy = modifyBy;
        this.modifyDate = modifyDate;
        this.downloadURL = downloadURL;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.thumbnailPath = thumbnailPath;
        this.isSynced = isSynced;
        this.pinProjectId = pinProjectId;
        this.userId = userId;
        this.uploadOrDownload = uploadOrDownload;
        this.inProcess = inProcess;
        this.downloadInitTime = downloadInitTime;
        this.operationState = operationState;
    }

    public Long getPinProjectId() {
        return pinProjectId;
    }

    public void setPinProjectId(Long pinProjectId) {
        this.pinProjectId = pinProjectId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public int getUploadOrDownload() {
        return uploadOrDownload;
    }

    public void setUploadOrDownload(int uploadOrDownload) {
        this.uploadOrDownload = uploadOrDownload;
    }

    public Long getAssetAttachmentId() {
        return assetAttachmentId;
    }

    public void setAssetAttachmentId(Long assetAttachmentId) {
        this.assetAttachmentId = assetAttachmentId;
    }

    public Long getAssetId() {
        return assetId;
    }

    public void setAssetId(Long assetId) {
        this.assetId = assetId;
    }


    public Long getObjectId() {
        return objectId;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public Integer getObjectType() {
        return objectType;
    }

    public void setObjectType(Integer objectType) {
        this.objectType = objectType;
    }

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public String getOriginalExtension() {
        return originalExtension;
    }

    public void setOriginalExtension(String originalExtension) {
        this.originalExtension = originalExtension;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public Long getStorageId() {
        return storageId;
    }

    public void setStorageId(Long storageId) {
        this.storageId = storageId;
    }

    public Long getDocumentRevisionId() {
        return documentRevisionId;
    }

    public void setDocumentRevisionId(Long documentRevisionId) {
        this.documentRevisionId = documentRevisionId;
    }

    public Integer getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(Integer attachmentType) {
        this.attachmentType = attachmentType;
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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public Integer getIsSynced() {
        return isSynced;
    }

    public void setIsSynced(Integer isSynced) {
        this.isSynced = isSynced;
    }

    public Long getAttachmentClientId() {
        return attachmentClientId;
    }

    public void setAttachmentClientId(Long attachmentClientId) {
        this.attachmentClientId = attachmentClientId;
    }

    public int getInProcess() {
        return inProcess;
    }

    public void setInProcess(int inProcess) {
        this.inProcess = inProcess;
    }

    public Long getDownloadInitTime() {
        return downloadInitTime;
    }

    public void setDownloadInitTime(Long downloadInitTime) {
        this.downloadInitTime = downloadInitTime;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public Long getModifyBy() {
        return modifyBy;
    }

    public void setModifyBy(Long modifyBy) {
        this.modifyBy = modifyBy;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public int getOperationState() {
        return operationState;
    }

    public void setOperationState(int operationState) {
        this.operationState = operationState;
    }

    /**
     * Identity is attachmentClientId alone, so two copies with different server data compare
     * equal. Without an own id, only the same instance compares equal.
     */
    @Override
    public boolean equals(Object obj) {
        // instanceof also admits subclasses and rejects null. With this id set, an argument whose
        // id is null compares unequal, because Long.equals(null) is false.
        if (obj instanceof AssetAttachment)
            return attachmentClientId != null ? attachmentClientId.equals(((AssetAttachment) obj).attachmentClientId) : this == obj;
        return false;
    }

    /**
     * This agrees with equals; without attachmentClientId it uses the identity hash. intValue keeps only the
     * low 32 bits, so ids 1 and 4294967297 both hash to 1. Do not change attachmentClientId while
     * the object is held in a hash set or used as a map key.
     */
    @Override
    public int hashCode() {
        return attachmentClientId != null ? attachmentClientId.intValue() : System.identityHashCode(this);
    }

    @Override
    public String toString() {
        // Returns the client id as decimal text, for example 42 becomes "42"; unlike equals and
        // hashCode, this needs attachmentClientId to be non-null.
        return attachmentClientId.toString();
    }

    /**
     * Always joins the three parts with two single spaces and turns a null part into an empty
     * string. So first "A", middle null, last "B" gives "A  B" with two spaces, and all null gives
     * two spaces alone.
     */
    public String getCreatedByName() {
        return (firstName != null ? firstName : "") + " " +
                (middleName != null ? middleName : "") + " " +
                (lastName != null ? lastName : "");
    }

    /**
     * Reverses getCreatedByName for one to three words. It splits on single spaces and fills the
     * fields by token count, leaving them untouched when fewer than two tokens come out.
     */
    public void setCreateByName(String name) {
        try {
            // The pattern is one literal space, so doubled spaces give empty tokens: "A  B" splits
            // to A, "", B and takes the first branch with an empty middle name. Trailing empty
            // tokens are dropped, so "  " gives zero tokens. A null name throws
            // NullPointerException here, which the catch swallows, leaving the names as they were.
            String[] split = name.split(" ");
            // With more than three tokens, the ones between the second and the last are dropped:
            // "A B C D" gives first A, middle B, last D.
            if(split.length>2) {
                firstName = split[0];
                middleName = split[1];
                lastName = split[split.length-1];
            }else if (split.length==2){
                firstName = split[0];
                middleName = "";
                lastName = split[split.length-1];
            }
        } catch (ArrayIndexOutOfBoundsException | NullPointerException e) {
        }
    }
}
