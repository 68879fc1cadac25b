/*
 * Gson model for a shared document entry that reads many of the same JSON keys as Document, plus
 * ShareLink, into its own fields. It differs in types: IDs and counts are Integer rather than
 * Long, IsMarkupExists is a Boolean, and setVCStatus only stores the value. It has no transient
 * local state and does not reference Document, so moving values between the two means converting
 * Long to Integer and Integer flags to Boolean.
 */
package com.mivavik.businessobject.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is a wrapper or a String, so a key missing from the JSON leaves null and any getter
 * may return null.
 */
public class DocumentShare {

    /**
     * Integer IDs: a JSON number beyond the int range makes Gson fail the parse instead of
     * truncating the value.
     */
    @Expose
    @SerializedName("ProjectFolderID")
    private Integer projectFolderID;
    @Expose
    @SerializedName("PINProjectID")
    private Integer pINProjectID;
    /**
     * Narrowing a Long from Document with intValue() to fit this field silently wraps values above
     * 2147483647.
     */
    @Expose
    @SerializedName("ProjectDocumentID")
    private Integer projectDocumentID;
    @Expose
    @SerializedName("CurrentCheckOutStatus")
    private Integer currentCheckOutStatus;
    /**
     * OriginalFileName and OriginalExtension are kept as two separate strings. Nothing here joins
     * them or checks that the extension matches the file name.
     */
    @Expose
    @SerializedName("OriginalFileName")
    private String originalFileName;
    @Expose
    @SerializedName("OriginalExtension")
    private String originalExtension;
    /**
     * The link text is stored as received; nothing here checks or builds it.
     */
    @Expose
    @SerializedName("ShareLink")
    private String shareLink;
    /**
     * Boolean, so Gson reads this key from a JSON true or false, whereas Document reads the same
     * key into an Integer.
     */
    @Expose
    @SerializedName("IsMarkupExists")
    private Boolean isMarkupExists;
    @Expose
    @SerializedName("StorageID")
    private Integer storageID;
    @Expose
    @SerializedName("TotalPages")
    private Integer totalPages;
    /**
     * Stored as a plain status code. Unlike Document, nothing here derives a protection flag from
     * it.
     */
    @Expose
    @SerializedName("VCStatus")
    private Integer vCStatus;
    @Expose
    @SerializedName("DocumentRevisionID")
    private Integer documentRevisionID;
    @Expose
    @SerializedName("RowNumber")
    private Integer rowNumber;
    /**
     * The encrypted ID strings are independent of the numeric IDs above and are not kept in step
     * with them.
     */
    @Expose
    @SerializedName("EncryptDocumentRevisionID")
    private String encryptDocumentRevisionID;
    @Expose
    @SerializedName("EncryptedPINProjectID")
    private String encryptedPINProjectID;
    @Expose
    @SerializedName("EncryptedProjectDocumentID")
    private String encryptedProjectDocumentID;
    @Expose
    @SerializedName("EncryptProjectFolderID")
    private String encryptProjectFolderID;

    /**
     * @return The projectFolderID
     */
    public Integer getProjectFolderID() {
        return projectFolderID;
    }

    /**
     * @param projectFolderID The ProjectFolderID
     */
    public void setProjectFolderID(Integer projectFolderID) {
        this.projectFolderID = projectFolderID;
    }

    /**
     * @return The pINProjectID
     */
    public Integer getPINProjectID() {
        return pINProjectID;
    }

    /**
     * @param pINProjectID The PINProjectID
     */
    public void setPINProjectID(Integer pINProjectID) {
        this.pINProjectID = pINProjectID;
    }

    /**
     * @return The projectDocumentID
     */
    public Integer getProjectDocumentID() {
        return projectDocumentID;
    }

    /**
     * @param projectDocumentID The ProjectDocumentID
     */
    public void setProjectDocumentID(Integer projectDocumentID) {
        this.projectDocumentID = projectDocumentID;
    }

    /**
     * @return The currentCheckOutStatus
     */
    public Integer getCurrentCheckOutStatus() {
        return currentCheckOutStatus;
    }

    /**
     * @param currentCheckOutStatus The CurrentCheckOutStatus
     */
    public void setCurrentCheckOutStatus(Integer currentCheckOutStatus) {
        this.currentCheckOutStatus = currentCheckOutStatus;
    }

    /**
     * @return The originalFileName
     */
    public String getOriginalFileName() {
        return originalFileName;
    }

    /**
     * @param originalFileName The OriginalFileName
     */
    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    /**
     * @return The originalExtension
     */
    public String getOriginalExtension() {
        return originalExtension;
    }

    /**
     * @param originalExtension The OriginalExtension
     */
    public void setOriginalExtension(String originalExtension) {
        this.originalExtension = originalExtension;
    }

    /**
     * @return The shareLink
     */
    public String getShareLink() {
        return shareLink;
    }

    /**
     * @param shareLink The ShareLink
     */
    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    /**
     * @return The isMarkupExists
     */
    public Boolean getIsMarkupExists() {
        // May be null when the key was absent, so using the result directly in an if condition
        // unboxes it and throws NullPointerException.
        return isMarkupExists;
    }

    /**
     * @param isMarkupExists The IsMarkupExists
     */
    public void setIsMarkupExists(Boolean isMarkupExists) {
        this.isMarkupExists = isMarkupExists;
    }

    /**
     * @return The storageID
     */
    public Integer getStorageID() {
        // Integer here, while Document uses Long for StorageID.
        return storageID;
    }

    /**
     * @param storageID The StorageID
     */
    public void setStorageID(Integer storageID) {
        this.storageID = storageID;
    }

    /**
     * @return The totalPages
     */
    public Integer getTotalPages() {
        // Returns the page count as sent; nothing checks that it is positive.
        return totalPages;
    }

    /**
     * @param totalPages The TotalPages
     */
    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * @return The vCStatus
     */
    public Integer getVCStatus() {
        return vCStatus;
    }

    /**
     * @param vCStatus The VCStatus
     */
    public void setVCStatus(Integer vCStatus) {
        // Plain assignment that accepts null, unlike Document.setVCStatus, which unboxes its
        // argument.
        this.vCStatus = vCStatus;
    }

    /**
     * @return The documentRevisionID
     */
    public Integer getDocumentRevisionID() {
        return documentRevisionID;
    }

    /**
     * @param documentRevisionID The DocumentRevisionID
     */
    public void setDocumentRevisionID(Integer documentRevisionID) {
        this.documentRevisionID = documentRevisionID;
    }

    /**
     * @return The rowNumber
     */
    public Integer getRowNumber() {
        return rowNumber;
    }

    /**
     * @param rowNumber The RowNumber
     */
    public void setRowNumber(Integer rowNumber) {
        this.rowNumber = rowNumber;
    }

    /**
     * @return The encryptDocumentRevisionID
     */
    public String getEncryptDocumentRevisionID() {
        return encryptDocumentRevisionID;
    }

    /**
     * @param encryptDocumentRevisionID The EncryptDocumentRevisionID
     */
    public void setEncryptDocumentRevisionID(String encryptDocumentRevisionID) {
        this.encryptDocumentRevisionID = encryptDocumentRevisionID;
    }

    /**
     * @return The encryptedPINProjectID
     */
    public String getEncryptedPINProjectID() {
        return encryptedPINProjectID;
    }

    /**
     * @param encryptedPINProjectID The EncryptedPINProjectID
     */
    public void setEncryptedPINProjectID(String encryptedPINProjectID) {
        this.encryptedPINProjectID = encryptedPINProjectID;
    }

    /**
     * @return The encryptedProjectDocumentID
     */
    public String getEncryptedProjectDocumentID() {
        return encryptedProjectDocumentID;
    }

    /**
     * @param encryptedProjectDocumentID The EncryptedProjectDocumentID
     */
    public void setEncryptedProjectDocumentID(String encryptedProjectDocumentID) {
        this.encryptedProjectDocumentID = encryptedProjectDocumentID;
    }

    /**
     * @return The encryptProjectFolderID
     */
    public String getEncryptProjectFolderID() {
        return encryptProjectFolderID;
    }

    /**
     * @param encryptProjectFolderID The EncryptProjectFolderID
     */
    public void setEncryptProjectFolderID(String encryptProjectFolderID) {
        // Like every setter in this class, it does no trimming or validation, in contrast to
        // Document's trimmed title and name.
        this.encryptProjectFolderID = encryptProjectFolderID;
    }

}
