/*
 * Holds one asset maintenance report record that Gson maps to and from JSON and that greenDAO can
 * persist, with its form entries kept in lists. Once __setDaoSession attaches a DaoSession,
 * refresh, update and delete hand this object to the session's AssetMaintainaceDao, and
 * getFormslist can load the FormData rows for this PDFReportTemplateID. Each of these throws
 * DaoException while the object is detached. Both constructors start formslist as an empty list,
 * so the lazy query in getFormslist runs only once formslist becomes null, as after
 * resetFormslist.
 */
package com.mivavik.skysitebusinessobject.entities.asset;

import androidx.databinding.BaseObservable;

import com.mivavik.skysitebusinessobject.AssetMaintainaceDao;
import com.mivavik.skysitebusinessobject.DaoSession;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class AssetMaintainace extends BaseObservable implements Serializable, Cloneable {
    /**
     * Fixed stream version for Java serialization; it must stay the same for stored instances to
     * deserialize.
     */
    private static final long serialVersionUID = 10L;

    /**
     * Sets ids to 0, text to empty strings and both lists to new empty ArrayLists. Because
     * formslist starts non-null, getFormslist returns it without querying until resetFormslist
     * clears it.
     */
    public AssetMaintainace() {
        this.PINProjectID = 0l;
        this.ScheduleType = 0l;
        this.ReportFolderID = 0l;
        this.LastName = "";
        this.FirstName = "";
        this.Status = 0l;
        this.assetId = 0l;
        this.PDFReportID = 0l;
        this.PDFReportTemplateID = 0l;
        this.ReportNumber = 0l;
        this.AssetPDFReportTemplateID = 0l;
        this.ApprovalType = 0;
        this.CreateDate = "";
        this.ModifyDate = "";
        this.ScheduleDate = "";
        this.ReportDate = "";
        this.TemplateName = "";
        this.formslist = new ArrayList<>();
        this.formData = new ArrayList<>();
        this.IntervalType = 0;
    }

    /**
     * Shallow copy
     *
     * @return AssetMaintainace
     */
    public AssetMaintainace clone() throws CloneNotSupportedException {
        // The copy shares the formslist and formData lists and the myDao and daoSession references
        // with the original, so list edits show in both objects and the copy is attached to the
        // same session.
        return (AssetMaintainace) super.clone();
    }

    /**
     * Equal whenever the PDFReportTemplateID values match, whatever the other fields hold. A null
     * or foreign-type argument returns false, and an argument with a null id throws
     * NullPointerException.
     */
    public boolean equals(Object object) {
        if (object instanceof AssetMaintainace) {
            return (((AssetMaintainace) object).PDFReportTemplateID.equals(PDFReportTemplateID));
        } else
            return false;
    }

    /**
     * Uses the low 32 bits of the id, so ids 2 and 4294967298 share hash 2 but stay unequal.
     * Throws NullPointerException when the id is null.
     */
    public int hashCode() {
        return this.PDFReportTemplateID.intValue();
    }

    /**
     * Sole key for equals and hashCode, and the value getFormslist passes to the FormData query.
     */
    @Expose
    @SerializedName("PDFReportTemplateID")
    private Long PDFReportTemplateID;

    @Expose
    @SerializedName("PINProjectID")
    private Long PINProjectID;

    @Expose
    @SerializedName("ScheduleType")
    private Long ScheduleType;

    @Expose
    @SerializedName("ReportDate")
    private String ReportDate;
    @Expose
    @SerializedName("ReportFolderID")
    private Long ReportFolderID;

    @Expose
    @SerializedName("LastName")
    private String LastName;
    @Expose
    @SerializedName("FirstName")
    private String FirstName;
    /**
     * A Long here, unlike the int Status in AssetFormTemplate.
     */
    @Expose
    @SerializedName("Status")
    private Long Status;
    @Expose
    @SerializedName("AssetID")
    private Long assetId;
    @Expose
    @SerializedName("PDFReportID")
    private Long PDFReportID;
    @Expose
    @SerializedName("ReportNumber")
    private Long ReportNumber;
    @Expose
    @SerializedName("AssetPDFReportTemplateID")
    private Long AssetPDFReportTemplateID;
    @Expose
    @SerializedName("ApprovalType")
    private int ApprovalType;
    @Expose
    @SerializedName("CreateDate")
    private String CreateDate;
    @Expose
    @SerializedName("ModifyDate")
    private String ModifyDate;
    @Expose
    @SerializedName("ScheduleDate")
    private String ScheduleDate;
    @Expose
    @SerializedName("TemplateName")
    private String TemplateName;

    @Expose
    @SerializedName("IntervalType")
    private int IntervalType;


    /**
     * Filled from the JSON key FormData and also used as the cache for getFormslist, where null
     * means the relation has not been loaded yet.
     */
    @Expose
    @SerializedName("FormData")
    private List<FormData> formslist;
    /**
     * Because it is transient, Java serialization skips it and Gson's default exclusion of
     * transient fields ignores it despite its annotations, so it exists only in memory on this
     * object.
     */
    @Expose
    @SerializedName("formData")
    private transient List<FormData> formData;

    /**
     * Takes scalar fields only and starts both lists empty. A null PDFReportTemplateID argument
     * makes hashCode throw.
     */
    public AssetMaintainace(Long PINProjectID, Long ScheduleType, Long ReportFolderID,
                         String LastName, String FirstName, Long Status, Long assetId, Long PDFReportID,
                         Long PDFReportTemplateID, Long ReportNumber, Long AssetPDFReportTemplateID, int ApprovalType,
                         String CreateDate, String ModifyDate, String ScheduleDate, String ReportDate, String TemplateName,
                         int IntervalType) {
        this.formslist = new ArrayList<>();
        this.formData = new ArrayList<>();
        this.PINProjectID = PINProjectID;
        this.ScheduleType = ScheduleType;
        this.ReportFolderID = ReportFolderID;
        this.LastName = LastName;
        this.FirstName = FirstName;
        this.Status = Status;
        this.assetId = assetId;
        this.PDFReportID = PDFReportID;
        this.PDFReportTemplateID = PDFReportTemplateID;
        this.ReportNumber = ReportNumber;
        this.AssetPDFReportTemplateID = AssetPDFReportTemplateID;
        this.ApprovalType = ApprovalType;
        this.CreateDate = CreateDate;
        this.ModifyDate = ModifyDate;
        this.ScheduleDate = ScheduleDate;
        this.ReportDate = ReportDate;
        this.TemplateName = TemplateName;
        this.IntervalType = IntervalType;
    }

    public Long getPINProjectID() {
        return PINProjectID;
    }

    public void setPINProjectID(Long PINProjectID) {
        this.PINProjectID = PINProjectID;
    }

    public Long getPDFReportTemplateID() {
        return PDFReportTemplateID;
    }

    public void setPDFReportTemplateID(Long PDFReportTemplateID) {
        this.PDFReportTemplateID = PDFReportTemplateID;
    }

    public String getReportDate() {
        return ReportDate;
    }

    public void setReportDate(String reportDate) {
        ReportDate = reportDate;
    }

    public int getIntervalType() {
        return IntervalType;
    }

    public void setIntervalType(int intervalType) {
        IntervalType = intervalType;
    }

    public Long getAssetId() {
        return assetId;
    }

    public void setAssetId(Long assetId) {
        this.assetId = assetId;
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

    public String getTemplateName() {
        return TemplateName;
    }

    public void setTemplateName(String templateName) {
        TemplateName = templateName;
    }

    public Long getReportNumber() {
        return ReportNumber;
    }

    public void setReportNumber(Long reportNumber) {
        ReportNumber = reportNumber;
    }

    public int getApprovalType() {
        return ApprovalType;
    }

    public void setApprovalType(int approvalType) {
        ApprovalType = approvalType;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes alter this object's
     * list.
     */
    public List<FormData> getFormData() {
        return formData;
    }

    public void setFormData(List<FormData> formData) {
        this.formData = formData;
    }

    public Long getPDFReportID() {
        return PDFReportID;
    }

    public void setPDFReportID(Long PDFReportID) {
        this.PDFReportID = PDFReportID;
    }

    public Long getReportFolderID() {
        return ReportFolderID;
    }

    public void setReportFolderID(Long reportFolderID) {
        ReportFolderID = reportFolderID;
    }

    public Long getStatus() {
        return Status;
    }

    public void setStatus(Long status) {
        Status = status;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }




    /**
     * Transient, so a deserialized copy comes back with null here and must be attached through
     * __setDaoSession again before refresh, update or delete.
     */
    private transient AssetMaintainaceDao myDao;

    /**
     * Transient like myDao; getFormslist reads it to reach the FormData DAO.
     */
    private transient DaoSession daoSession;

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Throws before touching the DAO; refresh then reloads this object's fields from its
        // stored row.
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
        // Same detached check; update then writes the current field values to the stored row.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Same detached check; delete then removes the stored row for this object.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<FormData> getFormslist() {
        // A null formslist marks the relation as not loaded. The session check runs only in that
        // case, so a detached object whose list is already set still returns it.
        if (formslist == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both query. The block below
            // keeps the first result stored, and both callers then return that same list.
            List<FormData> formslistNew = daoSession.getFormDataDao()._queryAssetMaintainace_Formslist(PDFReportTemplateID);
            synchronized (this) {
                // Re-checked under the same lock that resetFormslist takes, so a list already
                // stored by another thread is not replaced.
                if (formslist == null) {
                    formslist = formslistNew;
                }
            }
        }
        return formslist;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetFormslist() {
        // After this, the next getFormslist call needs an attached session; otherwise it throws
        // DaoException.
        formslist = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the object: myDao becomes null as well, so refresh, update, delete
        // and any lazy getFormslist load then throw DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getAssetMaintainaceDao() : null;
    }

}
