/*
 * Report entity with two roles. Gson fills it from JSON and accepts several spellings for most
 * keys. A greenDAO session attached through __setDaoSession lets it refresh, update or delete
 * itself and lazily load its assignees, attachments and comments. Each related list is queried by
 * pdfClientReportID on first get, cached in its field and cleared by the matching reset method;
 * setters replace a list without touching storage. Fields without annotations are filled by the
 * 31-argument constructor or their setters.
 */
package com.mivavik.skysitebusinessobject.pdfmodel;

import com.mivavik.skysitebusinessobject.DaoSession;
import com.mivavik.skysitebusinessobject.ReportDao;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * Models for PDF report module. Report Holder
 */

public class Report implements Serializable {

    private static final long         serialVersionUID = 10L;

    @SerializedName("TemplateName")
    @Expose
    private String                    templateName;

    /**
     * When reading, Gson accepts the value name or either alternate; when writing, it always uses
     * pDFReportTemplateID. If a payload carries more than one spelling, the last one read wins.
     */
    @SerializedName(value = "pDFReportTemplateID", alternate = {"PDFReportTemplateID", "pdfreporttemplateid"})
    @Expose
    private long                      pDFReportTemplateID;

    /**
     * Unlike pdfClientReportID, this ID is not the key that the three relation queries use.
     */
    @SerializedName(value = "pdfReportID", alternate = {"PDFReportID", "pdfreportid"})
    @Expose
    private long                      pdfReportID;

    /**
     * Every relation query in getAssignees, getAttachments and getComments uses this key, so
     * changing it after a list is cached has no effect until the matching reset.
     */
    @SerializedName("PDFClientReportID")
    @Expose
    private long                      pdfClientReportID;

    private int                       isSynced;

    @SerializedName("IsDeleted")
    @Expose
    private int                       isDeleted;

    @SerializedName(value = "originalFileName", alternate = {"OriginalFileName", "originalfilename"})
    @Expose
    private String                    originalFileName;

    @SerializedName(value = "pINProjectID", alternate = {"PINProjectID", "pinprojectid"})
    @Expose
    private long                      pINProjectID;

    @SerializedName(value = "createBy", alternate = {"CreateBy", "createby"})
    @Expose
    private long                      createBy;

    @SerializedName("SubmittedBy")
    @Expose
    private long                      submittedBy;

    /**
     * The date fields stay as the strings received; nothing in this class parses or compares them,
     * so any format checks fall to callers.
     */
    @SerializedName(value = "reportDate", alternate = {"ReportDate", "reportdate"})
    @Expose
    private String                    reportDate;

    /**
     * The lowercase alternate differs from the field name, so a payload keyed
     * pdfreportsubmittedbyname still lands here; createdByName below works the same way with
     * pdfreportcreatebyname.
     */
    @SerializedName(value = "submittedByName", alternate = {"SubmittedByName", "pdfreportsubmittedbyname"})
    @Expose
    private String                    submittedByName;

    @SerializedName(value = "reportFolderID", alternate = {"ReportFolderID", "reportfolderid"})
    @Expose
    private long                      reportFolderID;

    @SerializedName(value = "submittedDate", alternate = {"SubmittedDate", "pdfreportsubmitteddate"})
    @Expose
    private String                    submittedDate;

    @SerializedName(value = "createDate", alternate = {"CreateDate", "createdate"})
    @Expose
    private String                    createDate;

    @SerializedName(value = "reportName", alternate = {"ReportName", "reportname"})
    @Expose
    private String                    reportName;

    /**
     * Among the fields with alternate names, only this one writes a capitalized key, ModifyDate,
     * and it accepts just modifydate besides that.
     */
    @SerializedName(value = "ModifyDate", alternate = "modifydate")
    @Expose
    private String                    modifyDate;

    @SerializedName("Note")
    @Expose
    private String                    note;

    @SerializedName(value = "createdByName", alternate = {"CreatedByName", "pdfreportcreatebyname"})
    @Expose
    private String                    createdByName;

    @SerializedName(value = "approvalType", alternate = {"ApprovalType", "approvaltype"})
    @Expose
    private int                       approvalType;

    /**
     * A value of 0 makes getFormattedNumber return OFFLINE; the field is a long but can also be
     * set through an int overload.
     */
    @SerializedName(value = "reportNumber", alternate = {"ReportNumber", "reportnumber"})
    @Expose
    private long                      reportNumber;

    @SerializedName(value = "modifyBy", alternate = {"ModifyBy", ""})
    @Expose
    private long                      modifyBy;

    /**
     * Accepts status or Status but, unlike the ID and name fields above, has no all-lowercase key.
     */
    @SerializedName(value = "status", alternate = "Status")
    @Expose
    private int                       status;

    /**
     * Filled either by Gson from the Assignees array or lazily by getAssignees; getAssignees
     * returns a list set by Gson as-is, with no query.
     */
    @SerializedName("Assignees")
    @Expose
    private List<ReportAssignee>      assignees;

    // Attachments
    @SerializedName("Attachments")
    @Expose
    private List<AttachmentModel>     attachments;

    /**
     * From here to pendingAttachmentCounts, apart from fileModifyDate and the two transient flags,
     * fields carry no Gson annotations and get their values from the full constructor or their
     * setters.
     */
    private long                      pWUserID;

    @SerializedName("FileModifyDate")
    @Expose
    private String                    fileModifyDate;

    private int                       inProcess;

    private long                      downloadInitTime;

    private int                       uploadOrDownload;

    private int                       uploadStatus;

    private int                       isDetailAvailable;

    /**
     * Transient, so Java serialization and Gson by default both leave it out; it is public and is
     * also read through isSelected().
     */
    public transient boolean          isSelected;

    /**
     * Transient like isSelected, so a deserialized copy starts with false.
     */
    public transient boolean          isSubmit;

    /**
     * The no-argument constructor keeps this at 0; the full constructor overwrites it with its
     * argument.
     */
    private int                       isFileModified       = 0;

    private int                       pendingAttachmentCounts;

    /** Used to resolve relations */
    private transient DaoSession      daoSession;

    /** Used for active entity operations. */
    private transient ReportDao       myDao;

    // Comments
    @SerializedName("Comments")
    @Expose
    private List<CommentModel>        comments;

    /**
     * Copies each of its 31 arguments into the field of the same name. templateName, the three
     * related lists, the transient flags and the DAO links keep their defaults, so the lists load
     * lazily on first get.
     */
    public Report(long pDFReportTemplateID, long pdfReportID, long pdfClientReportID,
                  int isSynced, int isDeleted, String originalFileName, long pINProjectID, long createBy,
                  long submittedBy, String reportDate, String submittedByName, long reportFolderID,
                  String submittedDate, String createDate, String reportName, String modifyDate, String note,
                  String createdByName, int approvalType, long reportNumber, long modifyBy, int status, long pWUserID,
                  String fileModifyDate, int inProcess, long downloadInitTime, int uploadOrDownload, int uploadStatus,
                  int isDetailAvailable, int isFileModified, int pendingAttachmentCounts) {
        this.pDFReportTemplateID = pDFReportTemplateID;
        this.pdfReportID = pdfReportID;
        this.pdfClientReportID = pdfClientReportID;
        this.isSynced = isSynced;
        this.isDeleted = isDeleted;
        this.originalFileName = originalFileName;
        this.pINProjectID = pINProjectID;
        this.createBy = createBy;
        this.submittedBy = submittedBy;
        this.reportDate = reportDate;
        this.submittedByName = submittedByName;
        this.reportFolderID = reportFolderID;
        this.submittedDate = submittedDate;
        this.createDate = createDate;
        this.reportName = reportName;
        this.modifyDate = modifyDate;
        this.note = note;
        this.createdByName = createdByName;
        this.approvalType = approvalType;
        this.reportNumber = reportNumber;
        this.modifyBy = modifyBy;
        this.status = status;
        this.pWUserID = pWUserID;
        this.fileModifyDate = fileModifyDate;
        this.inProcess = inProcess;
        this.downloadInitTime = downloadInitTime;
        this.uploadOrDownload = uploadOrDownload;
        this.uploadStatus = uploadStatus;
        this.isDetailAvailable = isDetailAvailable;
        this.isFileModified = isFileModified;
        this.pendingAttachmentCounts = pendingAttachmentCounts;
    }

    /**
     * Leaves every field at its default, with isFileModified at 0 and all lists null; Gson uses
     * this constructor when it creates instances.
     */
    public Report() {
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public long getCreateBy() {
        return createBy;
    }

    /**
     * The int overload widens into the long field; a call with an int argument picks this one
     * rather than setCreateBy(long).
     */
    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    public long getSubmittedBy() {
        return submittedBy;
    }

    public void setSubmittedBy(long submittedBy) {
        this.submittedBy = submittedBy;
    }

    public String getReportDate() {
        return reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public String getSubmittedByName() {
        return submittedByName;
    }

    public void setSubmittedByName(String submittedByName) {
        this.submittedByName = submittedByName;
    }

    public long getReportFolderID() {
        return reportFolderID;
    }

    public void setReportFolderID(long reportFolderID) {
        this.reportFolderID = reportFolderID;
    }

    public String getSubmittedDate() {
        return submittedDate;
    }

    public void setSubmittedDate(String submittedDate) {
        this.submittedDate = submittedDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCreatedByName() {
        return createdByName;
    }

    public void setCreatedByName(String createdByName) {
        this.createdByName = createdByName;
    }

    public int getApprovalType() {
        return approvalType;
    }

    public void setApprovalType(int approvalType) {
        this.approvalType = approvalType;
    }

    public long getReportNumber() {
        return reportNumber;
    }

    /**
     * Same widening pair as setCreateBy; both overloads store into the long reportNumber.
     */
    public void setReportNumber(int reportNumber) {
        this.reportNumber = reportNumber;
    }

    public void setReportNumber(long reportNumber) {
        this.reportNumber = reportNumber;
    }

    public long getModifyBy() {
        return modifyBy;
    }

    /**
     * A third int/long pair; the int value is widened to long before it is stored.
     */
    public void setModifyBy(int modifyBy) {
        this.modifyBy = modifyBy;
    }

    public void setModifyBy(long modifyBy) {
        this.modifyBy = modifyBy;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getPWUserID() {
        return pWUserID;
    }

    public void setPWUserID(long pWUserID) {
        this.pWUserID = pWUserID;
    }

    public long getPDFReportTemplateID() {
        return pDFReportTemplateID;
    }

    public void setPDFReportTemplateID(long pDFReportTemplateID) {
        this.pDFReportTemplateID = pDFReportTemplateID;
    }

    public long getPINProjectID() {
        return pINProjectID;
    }

    public void setPINProjectID(long pINProjectID) {
        this.pINProjectID = pINProjectID;
    }

    public int getIsDetailAvailable() {
        return isDetailAvailable;
    }

    public void setIsDetailAvailable(int isDetailAvailable) {
        this.isDetailAvailable = isDetailAvailable;
    }

    public long getPdfReportID() {
        return pdfReportID;
    }

    public void setPdfReportID(long pdfReportID) {
        this.pdfReportID = pdfReportID;
    }

    public long getPdfClientReportID() {
        return pdfClientReportID;
    }

    public void setPdfClientReportID(long pdfClientReportID) {
        this.pdfClientReportID = pdfClientReportID;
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

    /**
     * Returns OFFLINE while reportNumber is 0 and otherwise the number after a hash sign: 0 gives
     * OFFLINE, 57 gives #57, and -3 gives #-3.
     */
    public String getFormattedNumber() {
        if (reportNumber == 0) {
            return "OFFLINE";
        } else {
            return "#" + reportNumber;
        }
    }

    public int getPendingAttachmentCounts() {
        return pendingAttachmentCounts;
    }

    public void setPendingAttachmentCounts(int pendingAttachmentCounts) {
        this.pendingAttachmentCounts = pendingAttachmentCounts;
    }

    public String getFileModifyDate() {
        return fileModifyDate;
    }

    public void setFileModifyDate(String fileModifyDate) {
        this.fileModifyDate = fileModifyDate;
    }

    /**
     * isSelected() and setSelected() expose the public transient flag, which callers may also read
     * or write directly.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public boolean isSubmit() {
        return isSubmit;
    }

    public void setSubmit(boolean submit) {
        isSubmit = submit;
    }

    public int getIsFileModified() {
        return isFileModified;
    }

    public void setIsFileModified(int isFileModified) {
        this.isFileModified = isFileModified;
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Checked first, so a detached entity fails with a DaoException that names the cause
        // rather than a NullPointerException from myDao.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // Same attachment check as refresh; update then writes this object's current field values
        // through the DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Same guard as refresh and update before the call is passed to the DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public synchronized void resetAssignees() {
        // Dropping the cached list makes the next getAssignees run a fresh query, and that query
        // needs an attached session.
        assignees = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ReportAssignee> getAssignees() {
        // Fast path: once a list is cached, even one set by Gson or setAssignees, it is returned
        // without touching the session.
        if (assignees == null) {
            // Copied to a local so the null check and the query below use the same session even if
            // __setDaoSession runs in between.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so other synchronized calls on this object, such as
            // resetAssignees, are not blocked during database access.
            List<ReportAssignee> assigneesNew = daoSession.getReportAssigneeDao()._queryReport_Assignees(pdfClientReportID);
            synchronized (this) {
                // Rechecked under the lock: if another thread stored a list first, that list is
                // kept and this query's result is discarded.
                if (assignees == null) {
                    assignees = assigneesNew;
                }
            }
        }
        return assignees;
    }

    public void setAssignees(List<ReportAssignee> assignees) {
        this.assignees = assignees;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public synchronized void resetAttachments() {
        // Same reset pattern as resetAssignees, applied to the attachments list.
        attachments = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<AttachmentModel> getAttachments() {
        if (attachments == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Lazy load identical to getAssignees, querying attachments by pdfClientReportID; a
            // detached entity with no cached list throws DaoException.
            List<AttachmentModel> attachmentsNew = daoSession.getAttachmentModelDao()._queryReport_Attachments(pdfClientReportID);
            synchronized (this) {
                // The second check under the lock keeps the first list stored by any thread.
                if (attachments == null) {
                    attachments = attachmentsNew;
                }
            }
        }
        return attachments;
    }

    public void setAttachments(List<AttachmentModel> attachments) {
        this.attachments = attachments;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public synchronized void resetComments() {
        // Clears comments so the next getComments queries again.
        comments = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<CommentModel> getComments() {
        if (comments == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same outside-the-lock query as the other relations, keyed by pdfClientReportID.
            List<CommentModel> commentsNew = daoSession.getCommentModelDao()._queryReport_Comments(pdfClientReportID);
            synchronized (this) {
                if (comments == null) {
                    comments = commentsNew;
                }
            }
        }
        return comments;
    }

    public void setComments(List<CommentModel> comments) {
        this.comments = comments;
    }


    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: myDao becomes null, so refresh, update and delete
        // throw, and getting any relation not yet cached throws too.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getReportDao() : null;
    }
}
