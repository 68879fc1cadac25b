/*
 * Holds one document record exchanged as JSON through Gson: the annotated fields map to the
 * capitalized keys of the payload, while the transient fields carry local state such as sync,
 * selection, paging and viewing and are left out of serialization. Gson fills fields directly by
 * reflection, so setter logic runs only when code calls the setters, as DocumentBuilder does when
 * it copies. Two setters trim their text. setVCStatus derives the local IsProtected flag from the
 * status code, so after parsing that flag stays null until setVCStatus or setIsProtected is
 * called.
 */
package com.mivavik.businessobject.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain mutable bean with no declared constructor, equals or hashCode, so two instances with the
 * same IDs still compare by identity. Every wrapper, String and object field starts as null, and
 * the two primitives start at false and 0.
 */
public class Document {

    @Expose
    @SerializedName("ProjectFolderID")
    private Long projectFolderID;
    /**
     * Held as a Long like the other numeric IDs here, so values beyond the int range still parse;
     * DocumentShare maps the same keys to Integer.
     */
    @Expose
    @SerializedName("PINProjectID")
    private Long pINProjectID;
    @Expose
    @SerializedName("ProjectDocumentID")
    private Long projectDocumentID;
    @Expose
    @SerializedName("CurrentCheckOutStatus")
    private Integer currentCheckOutStatus;
    @Expose
    @SerializedName("DocumentTitle")
    private String documentTitle;
    @Expose
    @SerializedName("DocumentDesc")
    private String documentDesc;
    @Expose
    @SerializedName("DocumentName")
    private String documentName;
    @Expose
    @SerializedName("SearchTag")
    private String searchTag;
    @Expose
    @SerializedName("OriginalFileName")
    private String originalFileName;
    @Expose
    @SerializedName("OriginalExtension")
    private String originalExtension;
    /**
     * The size arrives and is kept as text. Nothing here parses it, so callers that need a number
     * must convert it and handle a null or non-numeric value.
     */
    @Expose
    @SerializedName("Filesize")
    private String filesize;
    @Expose
    @SerializedName("UploadStatus")
    private Integer uploadStatus;
    @Expose
    @SerializedName("RevisionDate")
    private String revisionDate;
    @Expose
    @SerializedName("RevisionNumber")
    private Long revisionNumber;
    @Expose
    @SerializedName("RevisedBy")
    private RevisedBy revisedBy;
    @Expose
    @SerializedName("CheckedBy")
    private CheckedBy checkedBy;
    /**
     * Kept as an Integer, so it carries the raw number from the JSON and is null when the key is
     * missing; DocumentShare reads the same key as a Boolean.
     */
    @Expose
    @SerializedName("IsMarkupExists")
    private Integer isMarkupExists;
    @Expose
    @SerializedName("MarkupCount")
    private Integer markupCount;
    @Expose
    @SerializedName("PathName")
    private String pathName;
    @Expose
    @SerializedName("PathFolderID")
    private String pathFolderID;
    @Expose
    @SerializedName("Download")
    private String download;
    @Expose
    @SerializedName("View")
    private String view;
    @Expose
    @SerializedName("StorageID")
    private Long storageID;
    @Expose
    @SerializedName("TotalPages")
    private Integer totalPages;
    /**
     * Raw status code. setVCStatus is the only code here that inspects it, and only the values 4,
     * 12, 13 and 14 affect the derived protection flag.
     */
    @Expose
    @SerializedName("VCStatus")
    private Integer vCStatus;
    @Expose
    @SerializedName("SheetDescription")
    private String sheetDescription;
    @Expose
    @SerializedName("DocumentRevisionID")
    private Long documentRevisionID;
    @Expose
    @SerializedName("RowNumber")
    private Integer rowNumber;
    /**
     * The encrypted ID strings are separate values from the payload and are never derived from the
     * numeric IDs in this class, so setting one does not update the other.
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
     * Exposed API field whose accessors sit among the local-state accessors further down.
     * DocumentBuilder does not copy it, so a rebuilt document has it null.
     */
    @Expose
    @SerializedName("RotationAngle")
    private Integer rotationAngle;
    @Expose
    @SerializedName("ViewerFlag")
    private Integer viewerFlag;
    //Non-API Fields
    private transient Long pWUserID;
    /**
     * Gson skips transient fields by default, so this group is never filled from or written to the
     * JSON payload and exists only in memory.
     */
    private transient Integer isSynced;
    private transient Integer uploadOrDownload;
    private transient Integer inProcess;
    private transient Long downloadInitTime;
    /**
     * Primitive, so it defaults to false rather than null. Its accessor is isMarked and its setter
     * is setMarked, not a get/setIs pair.
     */
    private transient boolean isMarked;
    private transient Integer isSelected;
    private transient Integer isChecked;
    private transient Integer currentPage;
    private transient String viewName;
    /**
     * Primitive long, so an unset value reads as 0, not null; DocumentBuilder does not copy it.
     */
    private transient long viewTimeStamp;
    private transient Integer IsProtected; // Set to 1 by setVCStatus for protected statuses

    /**
     * Returns null until setIsSelected is called, because the field is transient and
     * DocumentBuilder does not copy it; unboxing the result without a check throws
     * NullPointerException.
     */
    public Integer getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Integer isSelected) {
        this.isSelected = isSelected;
    }

    public Integer getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(Integer isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * @return The projectFolderID
     */
    public Long getProjectFolderID() {
        return projectFolderID;
    }

    /**
     * @param projectFolderID The ProjectFolderID
     */
    public void setProjectFolderID(Long projectFolderID) {
        this.projectFolderID = projectFolderID;
    }

    /**
     * @return The pINProjectID
     */
    public Long getPINProjectID() {
        return pINProjectID;
    }

    /**
     * @param pINProjectID The PINProjectID
     */
    public void setPINProjectID(Long pINProjectID) {
        this.pINProjectID = pINProjectID;
    }

    /**
     * @return The projectDocumentID
     */
    public Long getProjectDocumentID() {
        return projectDocumentID;
    }

    /**
     * @param projectDocumentID The ProjectDocumentID
     */
    public void setProjectDocumentID(Long projectDocumentID) {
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
     * @return The documentTitle
     */
    public String getDocumentTitle() {
        return documentTitle;
    }

    /**
     * @param title The DocumentTitle
     */
    public void setDocumentTitle(String title) {
        // trim() requires a non-null title, so setDocumentTitle(null) throws NullPointerException;
        // "  Site Plan " is stored as "Site Plan". A title parsed by Gson is stored as sent,
        // untrimmed, because Gson writes the field directly.
        this.documentTitle = title.trim();
    }

    /**
     * @return The documentDesc
     */
    public String getDocumentDesc() {
        return documentDesc;
    }

    /**
     * @param documentDesc The DocumentDesc
     */
    public void setDocumentDesc(String documentDesc) {
        this.documentDesc = documentDesc;
    }

    /**
     * @return The documentName
     */
    public String getDocumentName() {
        return documentName;
    }

    /**
     * @param name The DocumentName
     */
    public void setDocumentName(String name) {
        // Same rule as setDocumentTitle: null throws NullPointerException and surrounding
        // whitespace is removed, while names filled by Gson keep their spaces.
        this.documentName = name.trim();
    }

    /**
     * @return The searchTag
     */
    public String getSearchTag() {
        return searchTag;
    }

    /**
     * @param searchTag The SearchTag
     */
    public void setSearchTag(String searchTag) {
        this.searchTag = searchTag;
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
     * @return The filesize
     */
    public String getFilesize() {
        return filesize;
    }

    /**
     * @param filesize The Filesize
     */
    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    /**
     * @return The uploadStatus
     */
    public Integer getUploadStatus() {
        return uploadStatus;
    }

    /**
     * @param uploadStatus The UploadStatus
     */
    public void setUploadStatus(Integer uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * @return The revisionDate
     */
    public String getRevisionDate() {
        return revisionDate;
    }

    /**
     * @param revisionDate The RevisionDate
     */
    public void setRevisionDate(String revisionDate) {
        this.revisionDate = revisionDate;
    }

    /**
     * @return The revisionNumber
     */
    public Long getRevisionNumber() {
        return revisionNumber;
    }

    /**
     * @param revisionNumber The RevisionNumber
     */
    public void setRevisionNumber(Long revisionNumber) {
        this.revisionNumber = revisionNumber;
    }

    /**
     * @return The revisedBy
     */
    public RevisedBy getRevisedBy() {
        return revisedBy;
    }

    /**
     * @param revisedBy The RevisedBy
     */
    public void setRevisedBy(RevisedBy revisedBy) {
        this.revisedBy = revisedBy;
    }

    /**
     * @return The checkedBy
     */
    public CheckedBy getCheckedBy() {
        return checkedBy;
    }

    /**
     * @param checkedBy The CheckedBy
     */
    public void setCheckedBy(CheckedBy checkedBy) {
        this.checkedBy = checkedBy;
    }

    /**
     * @return The isMarkupExists
     */
    public Integer getIsMarkupExists() {
        return isMarkupExists;
    }

    /**
     * @param isMarkupExists The IsMarkupExists
     */
    public void setIsMarkupExists(Integer isMarkupExists) {
        this.isMarkupExists = isMarkupExists;
    }

    /**
     * @return The markupCount
     */
    public Integer getMarkupCount() {
        return markupCount;
    }

    /**
     * @param markupCount The MarkupCount
     */
    public void setMarkupCount(Integer markupCount) {
        this.markupCount = markupCount;
    }

    /**
     * @return The pathName
     */
    public String getPathName() {
        return pathName;
    }

    /**
     * @param pathName The PathName
     */
    public void setPathName(String pathName) {
        this.pathName = pathName;
    }

    /**
     * @return The pathFolderID
     */
    public String getPathFolderID() {
        return pathFolderID;
    }

    /**
     * @param pathFolderID The PathFolderID
     */
    public void setPathFolderID(String pathFolderID) {
        this.pathFolderID = pathFolderID;
    }

    /**
     * @return The download
     */
    public String getDownload() {
        return download;
    }

    /**
     * @param download The Download
     */
    public void setDownload(String download) {
        this.download = download;
    }

    /**
     * @return The view
     */
    public String getView() {
        return view;
    }

    /**
     * @param view The View
     */
    public void setView(String view) {
        this.view = view;
    }

    /**
     * @return The storageID
     */
    public Long getStorageID() {
        return storageID;
    }

    /**
     * @param storageID The StorageID
     */
    public void setStorageID(Long storageID) {
        this.storageID = storageID;
    }

    /**
     * @return The totalPages
     */
    public Integer getTotalPages() {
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
        // The field is assigned before the checks below, which unbox with intValue(), so a null
        // status is stored and then throws NullPointerException.
        this.vCStatus = vCStatus;
        // These statuses mark the document as protected
        if ((vCStatus.intValue() == 4) ||
                (vCStatus.intValue() == 12) ||
                (vCStatus.intValue() == 13) ||
                (vCStatus.intValue() == 14)) {
            // The flag is only ever raised here, never cleared. Calling setVCStatus(12) and then
            // setVCStatus(1) leaves IsProtected at 1, and a document parsed by Gson with status 4
            // has IsProtected null until this setter runs.
            setIsProtected(1);
        }
    }


    /**
     * @return The sheetDescription
     */
    public String getSheetDescription() {
        return sheetDescription;
    }

    /**
     * @param sheetDescription The SheetDescription
     */
    public void setSheetDescription(String sheetDescription) {
        this.sheetDescription = sheetDescription;
    }

    /**
     * @return The documentRevisionID
     */
    public Long getDocumentRevisionID() {
        return documentRevisionID;
    }

    /**
     * @param documentRevisionID The DocumentRevisionID
     */
    public void setDocumentRevisionID(Long documentRevisionID) {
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
        this.encryptProjectFolderID = encryptProjectFolderID;
    }

    /**
     * The local-state fields from here on are filled only by application code or by
     * DocumentBuilder's copy, never by parsing.
     */
    public Long getPWUserID() {
        return pWUserID;
    }

    public void setPWUserID(Long pWUserID) {
        this.pWUserID = pWUserID;
    }

    public Integer getIsSynced() {
        return isSynced;
    }

    public void setIsSynced(Integer isSynced) {
        this.isSynced = isSynced;
    }

    public Integer getInProcess() {
        return inProcess;
    }

    public void setInProcess(Integer inProcess) {
        this.inProcess = inProcess;
    }

    /**
     * Boxed Long that is null until set, so callers doing arithmetic on it must check first.
     */
    public Long getDownloadInitTime() {
        return downloadInitTime;
    }

    public void setDownloadInitTime(Long downloadInitTime) {
        this.downloadInitTime = downloadInitTime;
    }

    /**
     * Boolean accessor in the isX style, paired with setMarked rather than setIsMarked.
     */
    public boolean isMarked() {
        return isMarked;
    }

    public void setMarked(boolean isMarked) {
        this.isMarked = isMarked;
    }

    public Integer getUploadOrDownload() {
        return uploadOrDownload;
    }

    public void setUploadOrDownload(Integer uploadOrDownload) {
        this.uploadOrDownload = uploadOrDownload;
    }

    public Integer getViewerFlag() {
        return viewerFlag;
    }

    public void setViewerFlag(Integer viewerFlag) {
        this.viewerFlag = viewerFlag;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    /**
     * Not copied by DocumentBuilder, so a rebuilt document reads 0 here.
     */
    public long getViewTimeStamp() {
        return viewTimeStamp;
    }

    public void setViewTimeStamp(long viewTimeStamp) {
        this.viewTimeStamp = viewTimeStamp;
    }

    public Integer getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(Integer rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    /**
     * Returns 1 only after setVCStatus saw 4, 12, 13 or 14, or after setIsProtected(1) was called.
     * Otherwise it is null, not 0, so unboxing needs a null check.
     */
    public Integer getIsProtected() {
        return IsProtected;
    }

    /**
     * The only way to clear the flag that setVCStatus raises. It accepts any value and is never
     * checked against the status code.
     */
    public void setIsProtected(Integer isProtected) {
        IsProtected = isProtected;
    }
}
