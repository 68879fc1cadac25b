/*
 * Represents one search result that may stand for a project, document, folder, album or image. It
 * carries IDs, titles, upload state and mail-related text, plus a list of per-page content matches
 * held in the inner NoOfObject class. No Gson annotations are present, so any reflective
 * serializer would use the field names, capital letters included, as keys. Several fields start
 * with defaults: empty strings, a match count of 0, and global search set to true. Other fields
 * start at null or 0 until set.
 */
package com.mivavik.businessobject.models;

import java.util.List;

public class SearchObject {


    /**
     * Primitive IDs and types default to 0 when never set, so 0 cannot be told apart from
     * "absent". The boxed isPasswordProtected and PINProjectID are different and can be null.
     */
    long ObjectId;
    int ObjectType;
    int ObjectSubType;
    String ObjectTitle;
    String ObjectDescription;
    Integer isPasswordProtected;
    Long PINProjectID;
    int PWAccountID;
    long ParentID;
    String OriginalFileName;
    String OriginalExtension;
    long FolderID;
    int UploadStatus;
    /**
     * Starts at 0 and is only changed by its setter; nothing here derives it from NoOfObjectList's
     * size.
     */
    int ContentMatchedCount = 0;
    /**
     * This field is public and can be replaced directly as well as through its setter. The getter
     * hands back the same list reference, which is null until assigned.
     */
    public List<NoOfObject> NoOfObjectList;
    public String mName;

    /**
     * The typed references for project, document, folder, album and image are independent; nothing
     * enforces that only one is set or that it matches ObjectType.
     */
    Project mProject;
    Document mDocument;
    Folder mFolder;
    Album mAlbum;
    Image mImage;

    /**
     * Defaults to true, so a result counts as global unless setGlobalSearch(false) is called.
     */
    boolean isGlobalSearch = true;

    /**
     * These mail-related strings default to "" rather than null. Actions, MailSentDate and the
     * primitive CreateBy have no initializer, so they start as null or 0.
     */
    String OtherDescription = "";
    String OutlookAttachmentCount = "";
    String Actions;
    String MailSentDate;
    int CreateBy;
    String OutlookComposerName = "";
    String OutlookComposerEmail = "";

    public String getOtherDescription() {
        return OtherDescription;
    }

    public void setOtherDescription(String otherDescription) {
        OtherDescription = otherDescription;
    }

    public String getOutlookAttachmentCount() {
        return OutlookAttachmentCount;
    }

    public void setOutlookAttachmentCount(String outlookAttachmentCount) {
        OutlookAttachmentCount = outlookAttachmentCount;
    }

    /**
     * The getter is named getmProject while its setter is setProject, so reflective tools that
     * pair accessors by name will not treat them as one property.
     */
    public Project getmProject() {
        return mProject;
    }

    public void setProject(Project mProject) {
        this.mProject = mProject;
    }

    public Document getDocument() {
        return mDocument;
    }

    public void setDocument(Document mDocument) {
        this.mDocument = mDocument;
    }

    public Folder getFolder() {
        return mFolder;
    }

    public void setFolder(Folder mFolder) {
        this.mFolder = mFolder;
    }

    public Album getAlbum() {
        return mAlbum;
    }

    public void setAlbum(Album mAlbum) {
        this.mAlbum = mAlbum;
    }

    public Image getImage() {
        return mImage;
    }

    public void setImage(Image mImage) {
        this.mImage = mImage;
    }

    public String getmName() {
        return mName;
    }

    public boolean isGlobalSearch() {
        return isGlobalSearch;
    }

    public void setGlobalSearch(boolean globalSearch) {
        isGlobalSearch = globalSearch;
    }

    /**
     * The mName setter sits apart from its getter, and mName is also a public field, so it can be
     * changed without either accessor.
     */
    public void setmName(String mName) {
        this.mName = mName;
    }

    public List<NoOfObject> getNoOfObjectList() {
        return NoOfObjectList;
    }

    public void setNoOfObjectList(List<NoOfObject> noOfObjectList) {
        NoOfObjectList = noOfObjectList;
    }

    public long getObjectId() {
        return ObjectId;
    }

    public void setObjectId(long objectId) {
        ObjectId = objectId;
    }

    public int getObjectType() {
        return ObjectType;
    }

    public void setObjectType(int objectType) {
        ObjectType = objectType;
    }

    public int getObjectSubType() {
        return ObjectSubType;
    }

    public void setObjectSubType(int objectSubType) {
        ObjectSubType = objectSubType;
    }

    public String getObjectTitle() {
        return ObjectTitle;
    }

    public void setObjectTitle(String objectTitle) {
        ObjectTitle = objectTitle;
    }

    public String getObjectDescription() {
        return ObjectDescription;
    }

    public void setObjectDescription(String objectDescription) {
        ObjectDescription = objectDescription;
    }

    public Integer getIsPasswordProtected() {
        return isPasswordProtected;
    }

    public void setIsPasswordProtected(Integer isPasswordProtected) {
        this.isPasswordProtected = isPasswordProtected;
    }

    public Long getPINProjectID() {
        return PINProjectID;
    }

    public void setPINProjectID(Long PINProjectID) {
        this.PINProjectID = PINProjectID;
    }

    public int getPWAccountID() {
        return PWAccountID;
    }

    public void setPWAccountID(int PWAccountID) {
        this.PWAccountID = PWAccountID;
    }

    public long getParentID() {
        return ParentID;
    }

    public void setParentID(long parentID) {
        ParentID = parentID;
    }

    public String getOriginalFileName() {
        return OriginalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        OriginalFileName = originalFileName;
    }

    public String getOriginalExtension() {
        return OriginalExtension;
    }

    public void setOriginalExtension(String originalExtension) {
        OriginalExtension = originalExtension;
    }

    public long getFolderID() {
        return FolderID;
    }

    public void setFolderID(long folderID) {
        FolderID = folderID;
    }

    public int getUploadStatus() {
        return UploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        UploadStatus = uploadStatus;
    }

    public int getContentMatchedCount() {
        return ContentMatchedCount;
    }

    public void setContentMatchedCount(int contentMatchedCount) {
        ContentMatchedCount = contentMatchedCount;
    }

    public String getActions() {
        return Actions;
    }

    public void setActions(String actions) {
        Actions = actions;
    }

    public String getMailSentDate() {
        return MailSentDate;
    }

    public void setMailSentDate(String mailSentDate) {
        MailSentDate = mailSentDate;
    }

    public int getCreateBy() {
        return CreateBy;
    }

    public void setCreateBy(int createBy) {
        CreateBy = createBy;
    }

    public String getOutlookComposerName() {
        return OutlookComposerName;
    }

    public void setOutlookComposerName(String outlookComposerName) {
        OutlookComposerName = outlookComposerName;
    }

    public String getOutlookComposerEmail() {
        return OutlookComposerEmail;
    }

    public void setOutlookComposerEmail(String outlookComposerEmail) {
        OutlookComposerEmail = outlookComposerEmail;
    }

    /**
     * This is a non-static inner class, so each instance needs an enclosing SearchObject and is
     * created as outer.new NoOfObject(). It holds one page match with a page number, a content
     * snippet, a title and a show-more flag.
     */
    public class NoOfObject {

        /**
         * The defaults are page 0, empty content and title, and ShowMore false, so a freshly made
         * entry never returns null from its getters.
         */
        int PageNumber = 0;
        String Content = "";
        String ObjectTitle = "";
        boolean ShowMore = false;

        public int getPageNumber() {
            return PageNumber;
        }

        public void setPageNumber(int pageNumber) {
            PageNumber = pageNumber;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getObjectTitle() {
            return ObjectTitle;
        }

        public void setObjectTitle(String objectTitle) {
            ObjectTitle = objectTitle;
        }

        public boolean isShowMore() {
            return ShowMore;
        }

        /**
         * This only stores the flag; any expanding or collapsing of Content is left to the caller.
         */
        public void setShowMore(boolean showMore) {
            ShowMore = showMore;
        }
    }


}
