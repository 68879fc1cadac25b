/*
 * Maps one asset attachment record from JSON using Gson: each field is filled from the capitalized
 * key in its @SerializedName, and the getters and setters expose it unchanged. @Expose only
 * matters when the Gson instance is built to skip fields that lack it. In that case every field
 * here is included in both directions. Numbers use boxed Integer, so a key that is missing from
 * the JSON leaves its field null rather than 0.
 */
package com.mivavik.skysitebusinessobject.entities.jsonparsing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssetAttachments {

    @SerializedName("AttachmentType")
    @Expose
    private Integer attachmentType;
    @SerializedName("DocumentName")
    @Expose
    private String documentName;
    /**
     * Held as an Integer, so the largest size it can carry is 2,147,483,647 bytes (just under 2
     * GiB).
     */
    @SerializedName("FileSize")
    @Expose
    private Integer fileSize;
    @SerializedName("ObjectType")
    @Expose
    private Integer objectType;
    @SerializedName("OriginalExtension")
    @Expose
    private String originalExtension;
    @SerializedName("OriginalFileName")
    @Expose
    private String originalFileName;
    /**
     * JSON key casing matters: "AssetAttachmentID" maps here, but "AssetAttachmentId" would be
     * ignored and leave the field null.
     */
    @SerializedName("AssetAttachmentID")
    @Expose
    private Integer assetAttachmentID;

    @SerializedName("CreateBy")
    @Expose
    private Integer createBy;

    public Integer getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(Integer attachmentType) {
        this.attachmentType = attachmentType;
    }

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public Integer getFileSize() {
        return fileSize;
    }

    public void setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
    }

    public Integer getObjectType() {
        return objectType;
    }

    public void setObjectType(Integer objectType) {
        this.objectType = objectType;
    }

    public String getOriginalExtension() {
        return originalExtension;
    }

    public void setOriginalExtension(String originalExtension) {
        this.originalExtension = originalExtension;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public Integer getAssetAttachmentID() {
        return assetAttachmentID;
    }

    public void setAssetAttachmentID(Integer assetAttachmentID) {
        this.assetAttachmentID = assetAttachmentID;
    }

    public Integer getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Integer createBy) {
        this.createBy = createBy;
    }

}
