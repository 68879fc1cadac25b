/*
 * Holds one tag placed on a project document page (its position, page, rotation, icon, text and
 * several counters) as a greenDAO entity that is also observable for data binding, serializable
 * and cloneable. After a DaoSession is attached through __setDaoSession, getTagIcon lazily loads
 * the linked TagIcon by tagIconId and caches it until that id changes. getComments lazily queries
 * the tag's comments and caches them until resetComments. delete, refresh and update pass the
 * object to the DocumentTagDao. Without a session, each of these throws DaoException whenever it
 * needs the DAO. Most fields default to zero, false or an empty string, so a fresh object's
 * getters return non-null values.
 */
package com.mivavik.skysitebusinessobject.entities.tagging;

import android.graphics.drawable.Drawable;

import androidx.databinding.BaseObservable;

import com.mivavik.skysitebusinessobject.DaoSession;
import com.mivavik.skysitebusinessobject.DocumentTagDao;
import com.mivavik.skysitebusinessobject.entities.asset.Asset;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;


public class DocumentTag extends BaseObservable implements Serializable, Cloneable {

    /**
     * Fixed serialization id; changing it makes previously serialized DocumentTag objects fail to
     * deserialize.
     */
    private static final long serialVersionUID=10l;

    /**
     * Transient, so a serialized tag loses its rendered thumbnail and comes back with null here.
     */
    private transient Drawable pdfFirstPageThumbnail;

    private Long tagId = 0l;

    private Long tagIconId = 0l;

    private Long projectDocumentId = 0l;

    private Long pinProjectId=0l;

    private Float locationX = 0.0f;

    private Float locationY = 0.0f;

    private String description = "";

    private String notes = "";

    private Long createBy = 0l;

    /**
     * Has no default, so it stays null unless the constructor or setCreateDate supplies one.
     */
    private Date createDate;

    private Integer linkedFilesCount = 0;

    private Integer equipmentCount = 0;

    private Integer reportsCount = 0;

    private Integer commentsCount = 0;

    /**
     * Only setEquipments assigns this in the class, so it is null until then.
     */
    private ArrayList<Asset> equipments;

    private Integer pageNo = 0;

    private Integer rotationAngle = 0;

    private Boolean isPublic = false;

    private Integer imageCount = 0;

    private Long pwUserId = 0l;

    private Integer videoCount = 0;

    private String iconTitle = "";

    private String iconImageName = "";

    private Integer isDeleted = 0;

    /**
     * This field and the three below are not constructor parameters, so they keep 0 or "" until
     * their setters run.
     */
    private Long documentRevisionID = 0l;

    private String documentName = "";

    private String docThumbnailPath = "";

    private String documentOriginalFileName = "";

    private Integer pendingReportsCount = 0;

    /**
     * Cached icon returned by getTagIcon; it is valid only while tagIcon__resolvedKey equals
     * tagIconId.
     */
    private TagIcon tagIcon;

    /**
     * Id the cached tagIcon was loaded for. It is transient, so after deserialization it is null,
     * and the next getTagIcon reloads, which needs an attached session.
     */
    private transient Long tagIcon__resolvedKey;

    /**
     * Lazily loaded comments; null means "not loaded yet", not "no comments".
     */
    private List<TagComment> comments;

    /**
     * Set only by __setDaoSession and transient, so a deserialized or never-attached tag is
     * detached from the DAO.
     */
    private transient DaoSession daoSession;

    private transient DocumentTagDao myDao;

    public DocumentTag() {
    }

    /**
     * Argument order differs from field order: locationY is the 14th argument, after
     * commentsCount, not next to locationX. Passing null for any argument replaces that field's
     * non-null default.
     */
    public DocumentTag(Long tagId, Long tagIconId, Long projectDocumentId,
                       Long pinProjectId, Float locationX, String description,
                       String notes, Long createBy, Date createDate,
                       Integer linkedFilesCount, Integer equipmentCount, Integer reportsCount,
                       Integer commentsCount, Float locationY, Integer rotationAngle,
                       Integer pageNo, Boolean isPublic, Integer imageCount,
                       Long pwUserId, Integer videoCount, String iconTitle,
                       String iconImageName, Integer isDeleted,
                       Integer pendingReportsCount) {
        this.tagId = tagId;
        this.tagIconId = tagIconId;
        this.projectDocumentId = projectDocumentId;
        this.pinProjectId = pinProjectId;
        this.locationX = locationX;
        this.description = description;
        this.notes = notes;
        this.createBy = createBy;
        this.createDate = createDate;
        this.linkedFilesCount = linkedFilesCount;
        this.equipmentCount = equipmentCount;
        this.reportsCount = reportsCount;
        this.commentsCount = commentsCount;
        this.locationY=locationY;
        this.rotationAngle = rotationAngle;
        this.pageNo = pageNo;
        this.isPublic = isPublic;
        this.imageCount = imageCount;
        this.pwUserId = pwUserId;
        this.videoCount = videoCount;
        this.iconTitle = iconTitle;
        this.iconImageName = iconImageName;
        this.isDeleted = isDeleted;
        this.pendingReportsCount = pendingReportsCount;
    }

    /**
     * Object.clone copies fields shallowly, so the clone shares equipments, comments, tagIcon and
     * the DAO session with the original. Changing those lists affects both objects, and delete or
     * update on the clone acts through the same DAO.
     */
    @Override
    public DocumentTag clone() throws CloneNotSupportedException {
        return (DocumentTag)super.clone();
    }

    /**
     * To get the corresponding TagIcon entity from TagIconDao
     */
    public TagIcon getTagIcon() {
        Long __key = this.tagIconId;
        // Reloads only when nothing is cached or tagIconId has changed since the last load. For
        // example, after a load for id 5, repeated calls return the cached icon, but
        // setTagIconId(7) makes the keys differ and the next call loads id 7.
        if (tagIcon__resolvedKey == null || !tagIcon__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The DAO load runs outside the lock; the lock only makes the icon and its key change
            // as a pair, so concurrent first callers may each perform a load.
            TagIcon tagIconNew = daoSession.getTagIconDao().load(__key);
            synchronized (this) {
                tagIcon = tagIconNew;
                tagIcon__resolvedKey = __key;
            }
        }
        return tagIcon;
    }

    /** called by internal mechanisms, do not call yourself */
    public void setTagIcon(TagIcon tagIcon) {
        synchronized (this) {
            this.tagIcon = tagIcon;
            // Keeps tagIconId in step with the assigned icon. For a non-null icon, the next
            // getTagIcon returns it without a DAO load. A null icon sets both the id and the
            // resolved key to null, so the next getTagIcon queries again.
            tagIconId = tagIcon == null ? null : tagIcon.getTagIconId();
            tagIcon__resolvedKey = tagIconId;
        }
    }

    /**
     * To get the related TagComments from TagCommentDao
     */
    public List<TagComment> getComments() {
        // The query runs unlocked, and the inner null check keeps whichever list was stored first,
        // so all callers share one cached list until resetComments clears it.
        if (comments == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<TagComment> commentsNew = daoSession.getTagCommentDao()
                    ._queryDocumentTag_Comments(tagId);
            synchronized (this) {
                if (comments == null) {
                    comments = commentsNew;
                }
            }
        }
        return comments;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetComments() {
        comments = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is null until __setDaoSession receives a non-null session; this guard reports a
        // detached tag as DaoException instead of calling through a null DAO.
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

    /** called by internal mechanisms, do not call yourself */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the tag. delete, refresh and update then throw, while getTagIcon
        // and getComments still return cached values but throw on their next load.
        myDao = daoSession != null ? daoSession.getDocumentTagDao() : null;
    }

    // Written out for the Kotlin callers (ModuleMethodControllerActivity), which kotlinc compiles
    // without Lombok; Lombok leaves existing accessors alone.
    public Long getProjectDocumentId() {
        return projectDocumentId;
    }

    public Long getDocumentRevisionID() {
        return documentRevisionID;
    }

    public String getDocumentName() {
        return documentName;
    }

    public String getDocThumbnailPath() {
        return docThumbnailPath;
    }

    public void setDocThumbnailPath(String docThumbnailPath) {
        this.docThumbnailPath = docThumbnailPath;
    }

    public String getDocumentOriginalFileName() {
        return documentOriginalFileName;
    }

    public void setDocumentOriginalFileName(String documentOriginalFileName) {
        this.documentOriginalFileName = documentOriginalFileName;
    }

    public Drawable getPdfFirstPageThumbnail() {
        return pdfFirstPageThumbnail;
    }

    public void setPdfFirstPageThumbnail(Drawable pdfFirstPageThumbnail) {
        this.pdfFirstPageThumbnail = pdfFirstPageThumbnail;
    }

    public Long getTagId() {
        return tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }

    /**
     * Does not clear the cached tagIcon; getTagIcon detects the changed id through
     * tagIcon__resolvedKey and reloads on its next call.
     */
    public void setTagIconId(Long tagIconId) {
        this.tagIconId = tagIconId;
    }

    public void setProjectDocumentId(Long projectDocumentId) {
        this.projectDocumentId = projectDocumentId;
    }

    public Long getPinProjectId() {
        return pinProjectId;
    }

    public void setPinProjectId(Long pinProjectId) {
        this.pinProjectId = pinProjectId;
    }

    public Float getLocationX() {
        return locationX;
    }

    public void setLocationX(Float locationX) {
        this.locationX = locationX;
    }

    public Float getLocationY() {
        return locationY;
    }

    public void setLocationY(Float locationY) {
        this.locationY = locationY;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Integer getLinkedFilesCount() {
        return linkedFilesCount;
    }

    public void setLinkedFilesCount(Integer linkedFilesCount) {
        this.linkedFilesCount = linkedFilesCount;
    }

    public Integer getEquipmentCount() {
        return equipmentCount;
    }

    public void setEquipmentCount(Integer equipmentCount) {
        this.equipmentCount = equipmentCount;
    }

    public Integer getReportsCount() {
        return reportsCount;
    }

    public void setReportsCount(Integer reportsCount) {
        this.reportsCount = reportsCount;
    }

    public Integer getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(Integer commentsCount) {
        this.commentsCount = commentsCount;
    }

    public ArrayList<Asset> getEquipments() {
        return equipments;
    }

    public void setEquipments(ArrayList<Asset> equipments) {
        this.equipments = equipments;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(Integer rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public Boolean getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(Boolean isPublic) {
        this.isPublic = isPublic;
    }

    public Integer getImageCount() {
        return imageCount;
    }

    public void setImageCount(Integer imageCount) {
        this.imageCount = imageCount;
    }

    public Long getPwUserId() {
        return pwUserId;
    }

    public void setPwUserId(Long pwUserId) {
        this.pwUserId = pwUserId;
    }

    public Integer getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(Integer videoCount) {
        this.videoCount = videoCount;
    }

    public String getIconTitle() {
        return iconTitle;
    }

    public void setIconTitle(String iconTitle) {
        this.iconTitle = iconTitle;
    }

    public String getIconImageName() {
        return iconImageName;
    }

    public void setIconImageName(String iconImageName) {
        this.iconImageName = iconImageName;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setDocumentRevisionID(Long documentRevisionID) {
        this.documentRevisionID = documentRevisionID;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public Integer getPendingReportsCount() {
        return pendingReportsCount;
    }

    public void setPendingReportsCount(Integer pendingReportsCount) {
        this.pendingReportsCount = pendingReportsCount;
    }

    public Long getTagIconId() {
        return tagIconId;
    }
}
