/*
 * Represents a PDF report template that Gson maps to and from JSON and that also supports greenDAO
 * entity operations such as update, refresh and delete. A DaoSession passed to __setDaoSession
 * gives the object its TemplateDao and lets getTemplateTags and getTemplateAssignee query related
 * rows on first access while those lists are null. Transient fields stay out of both Gson and Java
 * serialization. equals and hashCode rest only on pDFReportTemplateID. toString and
 * deleteTemplateString build JSON-like text from the current field values.
 */
package com.mivavik.skysitebusinessobject.pdfmodel;

import com.mivavik.skysitebusinessobject.DaoSession;
import com.mivavik.skysitebusinessobject.TemplateDao;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class Template implements Serializable {

    /**
     * Fixed at 10L so Java serialization accepts streams written with the same class layout;
     * changing it makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 10L;
    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;
    /**
     * Used for active entity operations.
     */
    private transient TemplateDao myDao;

    /**
     * Transient, so neither Gson nor Java serialization writes it; it starts as null and is set
     * only through its setter.
     */
    private transient List<String> pdftemplatetagnames;

    public List<String> getPdftemplatetagnames() {
        return pdftemplatetagnames;
    }

    public void setPdftemplatetagnames(List<String> pdftemplatetagnames) {
        this.pdftemplatetagnames = pdftemplatetagnames;
    }

    /**
     * Starts at 0L rather than null, so equals and hashCode have a value for templates built with
     * the no-argument constructor, unless the JSON or a setter replaces it later.
     */
    @SerializedName("PDFReportTemplateID")
    @Expose
    private Long pDFReportTemplateID = 0L;

    @SerializedName("ScheduleType")
    @Expose
    private int scheduleType;
    @SerializedName("OriginalFileName")
    @Expose
    private String originalFileName;
    @SerializedName("PINProjectID")
    @Expose
    private long pINProjectID;
    @SerializedName("CreateBy")
    @Expose
    private long createBy;
    /**
     * Defaults to 1, and Gson keeps that value when the JSON has no TemplateType key, because Gson
     * builds the object through the no-argument constructor; the full constructor overwrites it.
     */
    @SerializedName("TemplateType")
    @Expose
    private int templateType = 1;
    @SerializedName("ReportFolderID")
    @Expose
    private long reportFolderID;
    @SerializedName("Filesize")
    @Expose
    private long filesize;
    /**
     * The empty-string defaults for scheduleDate and templateName follow the same rule as
     * templateType; toString still guards scheduleDate against null, because a setter or the full
     * constructor may store one.
     */
    @SerializedName("ScheduleDate")
    @Expose
    private String scheduleDate = "";
    @SerializedName("CreateDate")
    @Expose
    private String createDate;
    @SerializedName("ApprovalType")
    @Expose
    private int approvalType;
    @SerializedName("TemplateName")
    @Expose
    private String templateName = "";
    /**
     * isSelected and isFromLocal are transient, so serialization drops them and every object Gson
     * creates starts with both false.
     */
    private transient boolean isSelected = false;
    private transient boolean isFromLocal = false;
    /**
     * The Tags and Assignees lists come either from JSON or, when still null, from the DAO queries
     * in their getters.
     */
    @SerializedName("Tags")
    @Expose
    private List<com.mivavik.skysitebusinessobject.pdfmodel.TemplateTag> templateTags;
    @SerializedName("Assignees")
    @Expose
    private List<com.mivavik.skysitebusinessobject.pdfmodel.TemplateAssignee> templateAssignee;
    private long pWUserID;
    @SerializedName("ReportCount")
    @Expose
    private int reportCount;
    @SerializedName("PDFReportID")
    @Expose
    private long pDFReportID;
    private int templateDetailAvailable;
    @SerializedName("TemplateS3URL")
    @Expose
    private String templateS3URL;
    @SerializedName("CreatedByName")
    @Expose
    private String createdByName;
    @SerializedName("DocumentName")
    @Expose
    private String documentName;
    @SerializedName("FilePath")
    @Expose
    private String filePath;
    @SerializedName("ProjectFolderID")
    @Expose
    private long projectFolderID;
    @SerializedName("FileModifyDate")
    @Expose
    private String fileModifyDate;
    private int isSynced;
    private int inProcess;
    private long downloadInitTime;
    private int uploadOrDownload;
    private int uploadStatus;
    private long lastSeenContext;

    public Template() {
    }

    /**
     * Sets every column-like field but not the tag and assignee lists, which stay null so their
     * getters query the DAO on first access.
     */
    public Template(Long pDFReportTemplateID, int scheduleType, String originalFileName, long pINProjectID,
                    long createBy, int templateType, long reportFolderID, long filesize,
                    String scheduleDate, String createDate, int approvalType, String templateName, long pDFReportID,
                    int reportCount, long pWUserID, String templateS3URL, String createdByName, String documentName,
                    String filePath, long projectFolderID, String fileModifyDate, int isSynced, int inProcess,
                    long downloadInitTime, int uploadOrDownload, int uploadStatus, int templateDetailAvailable, long lastSeenContext) {
        this.pDFReportTemplateID = pDFReportTemplateID;
        this.scheduleType = scheduleType;
        this.originalFileName = originalFileName;
        this.pINProjectID = pINProjectID;
        this.createBy = createBy;
        this.templateType = templateType;
        this.reportFolderID = reportFolderID;
        this.filesize = filesize;
        this.scheduleDate = scheduleDate;
        this.createDate = createDate;
        this.approvalType = approvalType;
        this.templateName = templateName;
        this.pDFReportID = pDFReportID;
        this.reportCount = reportCount;
        this.pWUserID = pWUserID;
        this.templateS3URL = templateS3URL;
        this.createdByName = createdByName;
        this.documentName = documentName;
        this.filePath = filePath;
        this.projectFolderID = projectFolderID;
        this.fileModifyDate = fileModifyDate;
        this.isSynced = isSynced;
        this.inProcess = inProcess;
        this.downloadInitTime = downloadInitTime;
        this.uploadOrDownload = uploadOrDownload;
        this.uploadStatus = uploadStatus;
        this.templateDetailAvailable = templateDetailAvailable;
        this.lastSeenContext = lastSeenContext;
    }


    public Long getPDFReportTemplateID() {
        return pDFReportTemplateID;
    }

    public void setPDFReportTemplateID(Long pDFReportTemplateID) {
        this.pDFReportTemplateID = pDFReportTemplateID;
    }

    public int getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public long getPINProjectID() {
        return pINProjectID;
    }

    public void setPINProjectID(long pINProjectID) {
        this.pINProjectID = pINProjectID;
    }

    public long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public long getReportFolderID() {
        return reportFolderID;
    }

    public void setReportFolderID(long reportFolderID) {
        this.reportFolderID = reportFolderID;
    }

    public long getFilesize() {
        return filesize;
    }

    /**
     * The int overload widens to long, so a size of 2048 passed as an int is stored as 2048L.
     */
    public void setFilesize(int filesize) {
        this.filesize = filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getApprovalType() {
        return approvalType;
    }

    public void setApprovalType(int approvalType) {
        this.approvalType = approvalType;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }


    public long getPWUserID() {
        return pWUserID;
    }

    public void setPWUserID(long pWUserID) {
        this.pWUserID = pWUserID;
    }

    public int getReportCount() {
        return reportCount;
    }

    public void setReportCount(int reportCount) {
        this.reportCount = reportCount;
    }

    public long getPDFReportID() {
        return pDFReportID;
    }

    public void setPDFReportID(long pDFReportID) {
        this.pDFReportID = pDFReportID;
    }

    public int getTemplateDetailAvailable() {
        return templateDetailAvailable;
    }

    public void setTemplateDetailAvailable(int templateDetailAvailable) {
        this.templateDetailAvailable = templateDetailAvailable;
    }

    public String getTemplateS3URL() {
        return templateS3URL;
    }

    public void setTemplateS3URL(String templateS3URL) {
        this.templateS3URL = templateS3URL;
    }

    public int getIsSynced() {
        return isSynced;
    }

    public void setIsSynced(int isSynced) {
        this.isSynced = isSynced;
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

    public String getCreatedByName() {
        return createdByName;
    }

    public void setCreatedByName(String createdByName) {
        this.createdByName = createdByName;
    }

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public long getLastSeenContext() {
        return lastSeenContext;
    }

    public void setLastSeenContext(long lastSeenContext) {
        this.lastSeenContext = lastSeenContext;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getProjectFolderID() {
        return projectFolderID;
    }

    public void setProjectFolderID(long projectFolderID) {
        this.projectFolderID = projectFolderID;
    }

    public String getFileModifyDate() {
        return fileModifyDate;
    }

    public void setFileModifyDate(String fileModifyDate) {

        this.fileModifyDate = fileModifyDate;
    }

    public boolean isFromLocal() {
        return isFromLocal;
    }

    public void setFromLocal(boolean fromLocal) {
        isFromLocal = fromLocal;
    }

    /**
     * Two Templates are equal when their pDFReportTemplateID values are equal under Long.equals,
     * whatever the other fields hold; two objects with ID 7 and different names compare equal. A
     * null or non-Template argument yields false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Template)
            return ((Template) obj).pDFReportTemplateID.equals(this.pDFReportTemplateID);
        return false;
    }

    /**
     * Builds JSON-like text with unquoted keys from the current fields. It reads templateTags and
     * templateAssignee directly rather than through their getters, so it never triggers a DAO
     * query and prints null for lists not yet loaded.
     */
    @Override
    public String toString() {
        return "{ " +
                "ScheduleType:" + scheduleType +
                ", OriginalFileName:'" + originalFileName +
                "', PDFReportTemplateID:" + pDFReportTemplateID +
                ", PINProjectID:" + pINProjectID +
                ", CreateBy:" + createBy +
                ", TemplateType:" + templateType +
                ", ReportFolderID:" + reportFolderID +
                ", Filesize:" + filesize +
                ", ScheduleDate:'" + (scheduleDate == null ? "" : scheduleDate) +
                "', ApprovalType:" + approvalType +
                ", TemplateName:'" + templateName +
                "', DocumentName:'" + documentName +
                "', Tags:" + templateTags +
                ", Assignees:" + templateAssignee + getLocationData() +
                "}";
    }


    /**
     * Adds the folder part only when projectFolderID is nonzero: with ID 0 it returns an empty
     * string, and with ID 15 and filePath a/b it returns , ProjectFolderID:15, FilePath:'a/b'.
     */
    private String getLocationData() {
        if (projectFolderID == 0) {
            return "";
        } else {
            return ", ProjectFolderID:" + projectFolderID +
                    ", FilePath:'" + filePath + "'";
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Produces a shorter JSON-like text with the identifying fields, a fixed IsDeleted:1 and an
     * empty Assignees list, and leaves out names, dates, tags and file data.
     */
    public String deleteTemplateString() {
        return "{ " +
                " PDFReportTemplateID:" + pDFReportTemplateID +
                ", PINProjectID:" + pINProjectID +
                ", CreateBy:" + createBy +
                ", TemplateType:" + templateType +
                ", IsDeleted:1" +
                ", ReportFolderID:" + reportFolderID +
                ", Assignees:[]" +
                "}";
    }

    /**
     * Uses the low 32 bits of the ID through intValue, which stays consistent with equals because
     * equal IDs give equal hashes; IDs 1 and 4294967297 share a hash but still compare unequal.
     */
    @Override
    public int hashCode() {
        return pDFReportTemplateID.intValue();
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many relations
     * are not persisted, make changes to the target entity.
     */
    public List<com.mivavik.skysitebusinessobject.pdfmodel.TemplateTag> getTemplateTags() {
        // A list already set from JSON or the setter is returned without any query; only a null
        // field needs an attached DaoSession, and without one this throws DaoException.
        if (templateTags == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both query; the null check
            // inside the synchronized block keeps only the first result, and resetTemplateTags
            // locks the same monitor.
            List<com.mivavik.skysitebusinessobject.pdfmodel.TemplateTag> templateTagsNew = daoSession.getTemplateTagDao()._queryTemplate_TemplateTags(pDFReportTemplateID);
            synchronized (this) {
                if (templateTags == null) {
                    templateTags = templateTagsNew;
                }
            }
        }
        return templateTags;
    }

    /**
     * Storing a list here, or null to force a reload, changes only this object and writes nothing
     * to the database.
     */
    public void setTemplateTags(List<com.mivavik.skysitebusinessobject.pdfmodel.TemplateTag> templateTags) {
        this.templateTags = templateTags;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetTemplateTags() {
        templateTags = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many relations
     * are not persisted, make changes to the target entity.
     */
    public List<com.mivavik.skysitebusinessobject.pdfmodel.TemplateAssignee> getTemplateAssignee() {
        // Same lazy pattern as getTemplateTags: a null list requires an attached session and is
        // filled from the TemplateAssignee DAO using this template's ID, keeping the first result
        // if threads race.
        if (templateAssignee == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<com.mivavik.skysitebusinessobject.pdfmodel.TemplateAssignee> templateAssigneeNew = daoSession.getTemplateAssigneeDao()._queryTemplate_TemplateAssignee(pDFReportTemplateID);
            synchronized (this) {
                if (templateAssignee == null) {
                    templateAssignee = templateAssigneeNew;
                }
            }
        }
        return templateAssignee;
    }

    public void setTemplateAssignee(List<com.mivavik.skysitebusinessobject.pdfmodel.TemplateAssignee> templateAssignee) {
        this.templateAssignee = templateAssignee;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetTemplateAssignee() {
        templateAssignee = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // delete, refresh and update all need myDao, which only __setDaoSession assigns, so a new
        // or Gson-built Template throws DaoException here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: myDao becomes null, so later delete, refresh or update
        // calls throw DaoException, and so do lazy loads of lists that are still null.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTemplateDao() : null;
    }
}
