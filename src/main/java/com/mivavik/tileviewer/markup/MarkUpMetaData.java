/*
 * Carries the metadata of one document markup as a mutable bean. It holds identifiers for the
 * markup, revision, document and project; the title, data, password and JSON as strings; the
 * creator as a CreatedBy; and several counters and flags. It is filled either all at once through
 * the long constructor, or empty through the default one and then by setters. No method validates
 * or derives anything, and each getter returns the stored value.
 */
package com.mivavik.tileviewer.markup;

/**
 * Holds markup metadata fields and their getter setter methods.
 */
public class MarkUpMetaData
{
    private String mDocumentMarkupID;
    private String mDocumentRevisionID;

    private String mProjectDocumentID;
    private String mPINProjectID;
    private String mMarkupTitle;
    private String mMarkupData;
    private String mMarkupPassword;
    private String mCreateDate;
    private String mModifyDate;
    private String mMarkupJson;
    private String mOriginalFileName;
    private String mAdditionalData;
    private String mClientRefID;
    /**
     * Stored by reference: the constructor and setter keep the caller's CreatedBy object, so later
     * changes to it show through here.
     */
    private CreatedBy mCreatedBy;
    private int mEntityCount;
    private boolean mIsLocked;
    private int mAction;
    private boolean mIsPublic;
    /**
     * Neither constructor sets hyperlinkCount, so it stays at Java's default of 0 until
     * setHyperlinkCount is called.
     */
    private int hyperlinkCount;
    private int documentRevisionNo;
    private int pageNo;
    private int rotationAngle;


    /**
     * Full constructor taking 21 values in an order that differs from the field order. mIsLocked
     * comes right after mMarkupData, and the three trailing ints are documentRevisionNo, pageNo
     * and rotationAngle. Many neighboring parameters are Strings, so a swapped argument compiles
     * without error.
     */
    public MarkUpMetaData(String mDocumentMarkupID,
        String mDocumentRevisionID,
        String mProjectDocumentID,
        String mPINProjectID,
        String mMarkupTitle,
        String mMarkupData,
        boolean mIsLocked,
        String mMarkupPassword,
        String mCreateDate,
        String mModifyDate,
        String mMarkupJson,
        String mOriginalFileName,
        String mAdditionalData,
        String mClientRefID,
        CreatedBy mCreatedBy,
        int mEntityCount,
        int mAction,
        boolean mIsPublic,
        int documentRevisionNo,
        int pageNo,
        int rotationAngle)
    {
        super();

        this.mDocumentMarkupID = mDocumentMarkupID;
        this.mDocumentRevisionID = mDocumentRevisionID;
        this.mProjectDocumentID = mProjectDocumentID;
        this.mPINProjectID = mPINProjectID;
        this.mMarkupTitle = mMarkupTitle;
        this.mMarkupData = mMarkupData;
        this.mMarkupPassword = mMarkupPassword;
        this.mCreateDate = mCreateDate;
        this.mModifyDate = mModifyDate;
        this.mMarkupJson = mMarkupJson;
        this.mOriginalFileName = mOriginalFileName;
        this.mAdditionalData = mAdditionalData;
        this.mClientRefID = mClientRefID;
        this.mCreatedBy = mCreatedBy;
        this.mEntityCount = mEntityCount;
        this.mIsLocked = mIsLocked;
        this.mAction = mAction;
        this.mIsPublic = mIsPublic;
        this.documentRevisionNo = documentRevisionNo;
        this.pageNo = pageNo;
        this.rotationAngle = rotationAngle;
    }

    /**
     * default Constructor.
     */
    public MarkUpMetaData()
    {
        super();

        // Every reference field starts null, so getters on a default-built object return null
        // until the matching setter runs.
        this.mDocumentMarkupID = null;
        this.mDocumentRevisionID = null;
        this.mProjectDocumentID = null;
        this.mPINProjectID = null;
        this.mMarkupTitle = null;
        this.mMarkupData = null;
        this.mMarkupPassword = null;
        this.mCreateDate = null;
        this.mModifyDate = null;
        this.mMarkupJson = null;
        this.mOriginalFileName = null;
        this.mAdditionalData = null;
        this.mClientRefID = null;
        this.mCreatedBy = null;
        this.mEntityCount = 0;
        this.mIsLocked = false;
        this.mAction = 0;
        this.mIsPublic = false;
        this.documentRevisionNo = 0;
        // pageNo is the one numeric field that does not start at 0, so a fresh object refers to
        // page 1.
        this.pageNo = 1;
        this.rotationAngle = 0;
    }


    /**
     * The public flag uses isPublic and setPublic, while the locked flag uses getIsLocked and
     * setLocked. Callers must use these exact names.
     */
    public boolean isPublic() {
        return mIsPublic;
    }

    public void setPublic(boolean aPublic) {
        mIsPublic = aPublic;
    }

    public String getDocumentMarkupID() {
        return mDocumentMarkupID;
    }

    public void setDocumentMarkupID(String mDocumentMarkupID) {
        this.mDocumentMarkupID = mDocumentMarkupID;
    }

    public String getDocumentRevisionID() {
        return mDocumentRevisionID;
    }

    public void setDocumentRevisionID(String mDocumentRevisionID) {
        this.mDocumentRevisionID = mDocumentRevisionID;
    }

    public String getProjectDocumentID() {
        return mProjectDocumentID;
    }

    public void setProjectDocumentID(String mProjectDocumentID) {
        this.mProjectDocumentID = mProjectDocumentID;
    }

    /**
     * Returns the same field as getpINProjectID; the only setter for it is setpINProjectID.
     */
    public String getPINProjectID() {
        return mPINProjectID;
    }

    public String getMarkupTitle() {
        return mMarkupTitle;
    }

    public void setMarkupTitle(String mMarkupTitle) {
        this.mMarkupTitle = mMarkupTitle;
    }

    public String getMarkupData() {
        return mMarkupData;
    }

    public void setMarkupData(String mMarkupData) {
        this.mMarkupData = mMarkupData;
    }

    public String getMarkupPassword() {
        return mMarkupPassword;
    }

    public void setMarkupPassword(String mMarkupPassword) {
        this.mMarkupPassword = mMarkupPassword;
    }

    public String getCreateDate() {
        return mCreateDate;
    }

    public void setCreateDate(String mCreateDate) {
        this.mCreateDate = mCreateDate;
    }

    public String getModifyDate() {
        return mModifyDate;
    }

    public void setModifyDate(String mModifyDate) {
        this.mModifyDate = mModifyDate;
    }

    public String getMarkupJson() {
        return mMarkupJson;
    }

    public void setMarkupJson(String mMarkupJson) {
        this.mMarkupJson = mMarkupJson;
    }

    public String getOriginalFileName() {
        return mOriginalFileName;
    }

    public void setOriginalFileName(String mOriginalFileName) {
        this.mOriginalFileName = mOriginalFileName;
    }

    public String getAdditionalData() {
        return mAdditionalData;
    }

    public void setAdditionalData(String mAdditionalData) {
        this.mAdditionalData = mAdditionalData;
    }

    public String getClientRefID() {
        return mClientRefID;
    }

    public void setClientRefID(String mClientRefID) {
        this.mClientRefID = mClientRefID;
    }

    public CreatedBy getCreatedBy() {
        return mCreatedBy;
    }

    public void setCreatedBy(CreatedBy mCreatedBy) {
        this.mCreatedBy = mCreatedBy;
    }

    public int getEntityCount() {
        return mEntityCount;
    }

    public void setEntityCount(int mEntityCount) {
        this.mEntityCount = mEntityCount;
    }

    /**
     * Paired with setLocked further down, not with a setIsLocked.
     */
    public boolean getIsLocked() {
        return mIsLocked;
    }

    public int getAction() {
        return mAction;
    }

    public void setAction(int mAction) {
        this.mAction = mAction;
    }

    /**
     * Alternate spelling of getPINProjectID that reads the same field.
     */
    public String getpINProjectID() {
        return mPINProjectID;
    }

    public void setpINProjectID(String mPINProjectID) {
        this.mPINProjectID = mPINProjectID;
    }

    public void setLocked(boolean mIsLocked) {
        this.mIsLocked = mIsLocked;
    }

    public int getHyperlinkCount() {
        return hyperlinkCount;
    }

    public void setHyperlinkCount(int hyperlinkCount) {
        this.hyperlinkCount = hyperlinkCount;
    }

    public int getDocumentRevisionNo() {
        return documentRevisionNo;
    }

    public void setDocumentRevisionNo(int documentRevisionNo) {
        this.documentRevisionNo = documentRevisionNo;
    }

    public int getPageNo() {
        return pageNo;
    }

    /**
     * Stored as given; no check keeps it at 1 or more.
     */
    public void setPageNo(int mPageNo) {
        pageNo = mPageNo;
    }

    public int getRotationAngle() {
        return rotationAngle;
    }

    /**
     * Stored as given with no normalization, so 450 stays 450 rather than becoming 90.
     */
    public void setRotationAngle(int mRotationAngle) {
        rotationAngle = mRotationAngle;
    }
}
