/*
 * Holds one asset record in three roles: a Gson model whose @Expose fields are read from and
 * written to JSON, a greenDAO row built through its long constructor, and a Serializable,
 * cloneable object. Parsed data arrives with its place inside the nested Location, and flattenData
 * must run before that place reaches the building, floor, area and document tag fields. Once
 * __setDaoSession attaches a session, the six relation getters query their rows by assetId on
 * first use and cache them until the matching reset method clears the cache, and findAsset looks
 * up the stored copy of another asset. A detached instance throws from a relation getter whose
 * cache is empty and gets null from findAsset.
 */
package com.mivavik.skysitebusinessobject.entities.asset;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mivavik.skysitebusinessobject.AssetAttachmentDao;
import com.mivavik.skysitebusinessobject.AssetDao;
import com.mivavik.skysitebusinessobject.AssetMaintainaceDao;
import com.mivavik.skysitebusinessobject.AssetPartDao;
import com.mivavik.skysitebusinessobject.AssetTagDao;
import com.mivavik.skysitebusinessobject.AssetUsefulLinkDao;
import com.mivavik.skysitebusinessobject.DaoSession;

import org.greenrobot.greendao.DaoException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Entity for table "ASSET": a piece of equipment of a project, parsed from the equipment API and
 * stored by AssetDao. Its attachments, photos, parts, tags, useful links and maintenance reports are
 * to-many relations resolved through the DAO session; Location carries the place of the asset as the
 * server sends it, and flattenData copies it into the stored columns.
 */
public class Asset extends BaseObservable implements Serializable, Cloneable {
    /**
     * Version of the serialized form; changing the value makes objects written under the old value
     * fail to read back.
     */
    private static final long serialVersionUID = 10L;

    @SerializedName("AssetID")
    @Expose
    private Long assetId = 0L; // a new asset's id is read as a number: 0 until the server numbers it
    @SerializedName("PWUserID")
    private Long pWUserID;
    @SerializedName("TagAttachmentID")
    @Expose
    private Long tagAttachmentId;
    @Expose
    private int preIntervalType;
    @SerializedName("PINProjectID")
    @Expose
    private Long pinProjectId;
    @Expose
    private String assetName = ""; // a new asset's name is read as text (its length, isEmpty, trim)
    @Expose
    private String assetDescription = ""; // screens read its length: no description is an empty one
    @Expose
    private String installationDate;
    @Expose
    private String warrantyExpDate;
    @SerializedName("VendorID")
    @Expose
    private Long vendorId;
    @Expose
    private String model = ""; // read as text (the printed label, the list's search)
    @Expose
    private String serialNumber = ""; // read as text (the printed label, the list's search)
    @Expose
    private String assetType;
    @Expose
    private Long createBy;
    @Expose
    private String createDate;
    @Expose
    private Long modifyBy;
    @Expose
    private String modifyDate;
    @Expose
    private String manufracturer = ""; // read as text (the printed label, the list's search)
    @Expose
    private String notes = "";
    @Expose
    private Long locationBuildingID;
    @Expose
    private String buildingName;
    @Expose
    private Long locationFloorID;
    @Expose
    private String floorName;
    @Expose
    private Long locationAreaID;
    @Expose
    private String areaName;
    /**
     * Default naming matches the key exactly as written, capital first letter included, so the
     * JSON key here is "IsActive".
     */
    @Expose
    private Integer IsActive;
    @Expose
    private String PrimaryPhotoDownloadURL;
    @SerializedName("DocumentTagID")
    @Expose
    private Long documentTagID;
    @Expose
    private String OriginalFileName;
    @Expose
    private String OriginalExtension;
    @Expose
    private String DocumentName;
    @Expose
    private String AttachmentType;
    @Expose
    private String ObjectType;
    /**
     * Each count starts at 0, so a reply without the key still unboxes to a number; a JSON null or
     * the long constructor can still store null.
     */
    @Expose
    private Integer assetAttachmentsCount = 0;
    @Expose
    private Integer assetPartsCount = 0;
    @Expose
    private Integer assetUsefulLinksCount = 0;
    @Expose
    private Integer assetMaintenanceCount = 0;
    @Expose
    private Integer assetTagCount = 0;
    private String imagePath;
    private Integer fileAttachmentType = com.mivavik.skysitebusinessobject.enumannotation.ObjectType.DOCUMENT; // joins the asset's attachments (getAssetAttachments) by their object type
    private Integer photoAttachmentType = com.mivavik.skysitebusinessobject.enumannotation.ObjectType.PHOTO; // and its photos (getAssetPhotos)
    private Long timeStamp;
    private int isInRecentlyViewed;

    /**
     * Holds the nested place as the server sends it. It is not among the long constructor's
     * parameters, so an asset built through that constructor starts with no location.
     */
    @Expose
    private Location location;
    @Expose
    private ArrayList<String> oldTagsNames = new ArrayList<>();
    private List<String> refinedTagnames = new ArrayList<>();
    /**
     * Starts at 0; like objectID, it is not among the long constructor's parameters, so an asset
     * built through that constructor keeps 0.
     */
    @SerializedName("PhotoAssetAttachmentID")
    @Expose
    private Long photoAssetAttachmentID = 0L;
    @SerializedName("ObjectID")
    @Expose
    private Long objectID = 0L;

    /**
     * These are relation caches, where null means not loaded. If Gson reads one of these lists
     * from JSON, the matching getter returns it as is and never queries the database.
     */
    @Expose
    private List<AssetAttachment> assetAttachments;
    @Expose
    private List<AssetAttachment> assetPhotos;
    @Expose
    private List<AssetMaintainace> reporttemplates;
    @Expose
    private List<AssetPart> assetParts;
    @Expose
    private List<AssetTag> assetTags;
    @Expose
    private List<AssetUsefulLink> assetUsefulLinks;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AssetDao myDao;

    /**
     * Gson uses a no-argument constructor when one exists, so keys missing from the JSON keep the
     * field defaults above, such as the empty strings and the counts of 0.
     */
    public Asset() {
    }

    /**
     * Field initializers run before this body, so every parameter overwrites its default: a null
     * assetName here leaves the field null, not "". Location, the two tag lists,
     * photoAssetAttachmentID, objectID and the relation caches keep their initial values.
     */
    public Asset(Long assetId, Long pWUserID, Long tagAttachmentId, int preIntervalType, Long pinProjectId, String assetName, String assetDescription, String installationDate, String warrantyExpDate, Long vendorId, String model, String serialNumber, String assetType, Long createBy, String createDate, Long modifyBy, String modifyDate, String manufracturer, String notes, Long locationBuildingID, String buildingName, Long locationFloorID, String floorName, Long locationAreaID, String areaName, Integer IsActive, String PrimaryPhotoDownloadURL, Long documentTagID, String OriginalFileName, String OriginalExtension, String DocumentName, String AttachmentType, String ObjectType, Integer assetAttachmentsCount, Integer assetPartsCount, Integer assetUsefulLinksCount, Integer assetMaintenanceCount, Integer assetTagCount, String imagePath, Integer fileAttachmentType, Integer photoAttachmentType, Long timeStamp, int isInRecentlyViewed) {
        this.assetId = assetId;
        this.pWUserID = pWUserID;
        this.tagAttachmentId = tagAttachmentId;
        this.preIntervalType = preIntervalType;
        this.pinProjectId = pinProjectId;
        this.assetName = assetName;
        this.assetDescription = assetDescription;
        this.installationDate = installationDate;
        this.warrantyExpDate = warrantyExpDate;
        this.vendorId = vendorId;
        this.model = model;
        this.serialNumber = serialNumber;
        this.assetType = assetType;
        this.createBy = createBy;
        this.createDate = createDate;
        this.modifyBy = modifyBy;
        this.modifyDate = modifyDate;
        this.manufracturer = manufracturer;
        this.notes = notes;
        this.locationBuildingID = locationBuildingID;
        this.buildingName = buildingName;
        this.locationFloorID = locationFloorID;
        this.floorName = floorName;
        this.locationAreaID = locationAreaID;
        this.areaName = areaName;
        this.IsActive = IsActive;
        this.PrimaryPhotoDownloadURL = PrimaryPhotoDownloadURL;
        this.documentTagID = documentTagID;
        this.OriginalFileName = OriginalFileName;
        this.OriginalExtension = OriginalExtension;
        this.DocumentName = DocumentName;
        this.AttachmentType = AttachmentType;
        this.ObjectType = ObjectType;
        this.assetAttachmentsCount = assetAttachmentsCount;
        this.assetPartsCount = assetPartsCount;
        this.assetUsefulLinksCount = assetUsefulLinksCount;
        this.assetMaintenanceCount = assetMaintenanceCount;
        this.assetTagCount = assetTagCount;
        this.imagePath = imagePath;
        this.fileAttachmentType = fileAttachmentType;
        this.photoAttachmentType = photoAttachmentType;
        this.timeStamp = timeStamp;
        this.isInRecentlyViewed = isInRecentlyViewed;
    }

    /**
     * The id starts at 0 but can be set to null. findAsset and every relation query use whatever
     * value it holds at the moment of the call.
     */
    public Long getAssetId() {
        return this.assetId;
    }

    public void setAssetId(Long assetId) {
        this.assetId = assetId;
    }

    public Long getPWUserID() {
        return this.pWUserID;
    }

    public void setPWUserID(Long pWUserID) {
        this.pWUserID = pWUserID;
    }

    public Long getTagAttachmentId() {
        return this.tagAttachmentId;
    }

    public void setTagAttachmentId(Long tagAttachmentId) {
        this.tagAttachmentId = tagAttachmentId;
    }

    public int getPreIntervalType() {
        return this.preIntervalType;
    }

    public void setPreIntervalType(int preIntervalType) {
        this.preIntervalType = preIntervalType;
    }

    public Long getPinProjectId() {
        return this.pinProjectId;
    }

    public void setPinProjectId(Long pinProjectId) {
        this.pinProjectId = pinProjectId;
    }

    public String getAssetName() {
        return this.assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getAssetDescription() {
        return this.assetDescription;
    }

    public void setAssetDescription(String assetDescription) {
        this.assetDescription = assetDescription;
    }

    public String getInstallationDate() {
        return this.installationDate;
    }

    public void setInstallationDate(String installationDate) {
        this.installationDate = installationDate;
    }

    public String getWarrantyExpDate() {
        return this.warrantyExpDate;
    }

    public void setWarrantyExpDate(String warrantyExpDate) {
        this.warrantyExpDate = warrantyExpDate;
    }

    public Long getVendorId() {
        return this.vendorId;
    }

    public void setVendorId(Long vendorId) {
        this.vendorId = vendorId;
    }

    public String getModel() {
        return this.model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getAssetType() {
        return this.assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public Long getCreateBy() {
        return this.createBy;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Long getModifyBy() {
        return this.modifyBy;
    }

    public void setModifyBy(Long modifyBy) {
        this.modifyBy = modifyBy;
    }

    public String getModifyDate() {
        return this.modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getManufracturer() {
        return this.manufracturer;
    }

    public void setManufracturer(String manufracturer) {
        this.manufracturer = manufracturer;
    }

    public String getNotes() {
        return this.notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Long getLocationBuildingID() {
        return this.locationBuildingID;
    }

    public void setLocationBuildingID(Long locationBuildingID) {
        this.locationBuildingID = locationBuildingID;
    }

    public String getBuildingName() {
        return this.buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public Long getLocationFloorID() {
        return this.locationFloorID;
    }

    public void setLocationFloorID(Long locationFloorID) {
        this.locationFloorID = locationFloorID;
    }

    public String getFloorName() {
        return this.floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public Long getLocationAreaID() {
        return this.locationAreaID;
    }

    public void setLocationAreaID(Long locationAreaID) {
        this.locationAreaID = locationAreaID;
    }

    public String getAreaName() {
        return this.areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * Has no default, so this returns null when the key is absent from the JSON; unboxing that
     * result to int would throw.
     */
    public Integer getIsActive() {
        return this.IsActive;
    }

    public void setIsActive(Integer IsActive) {
        this.IsActive = IsActive;
    }

    public String getPrimaryPhotoDownloadURL() {
        return this.PrimaryPhotoDownloadURL;
    }

    public void setPrimaryPhotoDownloadURL(String PrimaryPhotoDownloadURL) {
        this.PrimaryPhotoDownloadURL = PrimaryPhotoDownloadURL;
    }

    public Long getDocumentTagID() {
        return this.documentTagID;
    }

    public void setDocumentTagID(Long documentTagID) {
        this.documentTagID = documentTagID;
    }

    public String getOriginalFileName() {
        return this.OriginalFileName;
    }

    public void setOriginalFileName(String OriginalFileName) {
        this.OriginalFileName = OriginalFileName;
    }

    public String getOriginalExtension() {
        return this.OriginalExtension;
    }

    public void setOriginalExtension(String OriginalExtension) {
        this.OriginalExtension = OriginalExtension;
    }

    public String getDocumentName() {
        return this.DocumentName;
    }

    public void setDocumentName(String DocumentName) {
        this.DocumentName = DocumentName;
    }

    public String getAttachmentType() {
        return this.AttachmentType;
    }

    public void setAttachmentType(String AttachmentType) {
        this.AttachmentType = AttachmentType;
    }

    public String getObjectType() {
        return this.ObjectType;
    }

    public void setObjectType(String ObjectType) {
        this.ObjectType = ObjectType;
    }

    public Integer getAssetAttachmentsCount() {
        return this.assetAttachmentsCount;
    }

    public void setAssetAttachmentsCount(Integer assetAttachmentsCount) {
        this.assetAttachmentsCount = assetAttachmentsCount;
    }

    public Integer getAssetPartsCount() {
        return this.assetPartsCount;
    }

    public void setAssetPartsCount(Integer assetPartsCount) {
        this.assetPartsCount = assetPartsCount;
    }

    public Integer getAssetUsefulLinksCount() {
        return this.assetUsefulLinksCount;
    }

    public void setAssetUsefulLinksCount(Integer assetUsefulLinksCount) {
        this.assetUsefulLinksCount = assetUsefulLinksCount;
    }

    public Integer getAssetMaintenanceCount() {
        return this.assetMaintenanceCount;
    }

    public void setAssetMaintenanceCount(Integer assetMaintenanceCount) {
        this.assetMaintenanceCount = assetMaintenanceCount;
    }

    public Integer getAssetTagCount() {
        return this.assetTagCount;
    }

    public void setAssetTagCount(Integer assetTagCount) {
        this.assetTagCount = assetTagCount;
    }

    public String getImagePath() {
        return this.imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Integer getFileAttachmentType() {
        return this.fileAttachmentType;
    }

    public void setFileAttachmentType(Integer fileAttachmentType) {
        this.fileAttachmentType = fileAttachmentType;
    }

    public Integer getPhotoAttachmentType() {
        return this.photoAttachmentType;
    }

    public void setPhotoAttachmentType(Integer photoAttachmentType) {
        this.photoAttachmentType = photoAttachmentType;
    }

    public Long getTimeStamp() {
        return this.timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getIsInRecentlyViewed() {
        return this.isInRecentlyViewed;
    }

    public void setIsInRecentlyViewed(int isInRecentlyViewed) {
        this.isInRecentlyViewed = isInRecentlyViewed;
    }

    /**
     * Where the asset is: building, floor and area, and the document tag (pin) it is placed on.
     */
    public class Location implements Serializable {
        /**
         * Of these fields, flattenData copies the three location IDs, the three names and
         * documentTagID. The tag icon title, document name, revision id, project document id and
         * thumbnail URL exist only here.
         */
        @SerializedName("BuildingLocationID")
        @Expose
        private Long buildingLocationID;
        @Expose
        private String buildingName;
        @SerializedName("FloorLocationID")
        @Expose
        private Long floorLocationID;
        @Expose
        private String floorName;
        @SerializedName("AreaLocationID")
        @Expose
        private Long areaLocationID;
        @Expose
        private String areaName;
        @SerializedName("DocumentTagID")
        @Expose
        private Long documentTagID;
        @Expose
        private String tagIconTitle;
        @Expose
        private String documentName;
        @SerializedName("DocumentRevisionID")
        @Expose
        private Long documentRevisionID;
        @SerializedName("ProjectDocumentID")
        @Expose
        private Long projectDocumentID;
        @SerializedName("ThumbNailURL")
        @Expose
        private String thumbNailURL;

        public Long getBuildingLocationID() {
            return this.buildingLocationID;
        }

        public void setBuildingLocationID(Long buildingLocationID) {
            this.buildingLocationID = buildingLocationID;
        }

        public String getBuildingName() {
            return this.buildingName;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public Long getFloorLocationID() {
            return this.floorLocationID;
        }

        public void setFloorLocationID(Long floorLocationID) {
            this.floorLocationID = floorLocationID;
        }

        public String getFloorName() {
            return this.floorName;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }

        public Long getAreaLocationID() {
            return this.areaLocationID;
        }

        public void setAreaLocationID(Long areaLocationID) {
            this.areaLocationID = areaLocationID;
        }

        public String getAreaName() {
            return this.areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public Long getDocumentTagID() {
            return this.documentTagID;
        }

        public void setDocumentTagID(Long documentTagID) {
            this.documentTagID = documentTagID;
        }

        public String getTagIconTitle() {
            return this.tagIconTitle;
        }

        public void setTagIconTitle(String tagIconTitle) {
            this.tagIconTitle = tagIconTitle;
        }

        public String getDocumentName() {
            return this.documentName;
        }

        public void setDocumentName(String documentName) {
            this.documentName = documentName;
        }

        public Long getDocumentRevisionID() {
            return this.documentRevisionID;
        }

        public void setDocumentRevisionID(Long documentRevisionID) {
            this.documentRevisionID = documentRevisionID;
        }

        public Long getProjectDocumentID() {
            return this.projectDocumentID;
        }

        public void setProjectDocumentID(Long projectDocumentID) {
            this.projectDocumentID = projectDocumentID;
        }

        public String getThumbNailURL() {
            return this.thumbNailURL;
        }

        public void setThumbNailURL(String thumbNailURL) {
            this.thumbNailURL = thumbNailURL;
        }
    }

    /**
     * Returns the live Location; edits to it reach the top-level place fields only through a later
     * flattenData call.
     */
    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * Returns the field itself, not a copy, so a caller's additions or removals change this
     * asset's list; getRefinedTagnames behaves the same way.
     */
    public ArrayList<String> getOldTagsNames() {
        return oldTagsNames;
    }

    public void setOldTagsNames(ArrayList<String> oldTagsNames) {
        this.oldTagsNames = oldTagsNames;
    }

    public List<String> getRefinedTagnames() {
        return refinedTagnames;
    }

    public void setRefinedTagnames(List<String> refinedTagnames) {
        this.refinedTagnames = refinedTagnames;
    }

    public Long getPhotoAssetAttachmentID() {
        return photoAssetAttachmentID;
    }

    public void setPhotoAssetAttachmentID(Long photoAssetAttachmentID) {
        this.photoAssetAttachmentID = photoAssetAttachmentID;
    }

    public Long getObjectID() {
        return objectID;
    }

    public void setObjectID(Long objectID) {
        this.objectID = objectID;
    }

    /**
     * Copies the location the server sent into the stored columns.
     */
    public void flattenData() {
        // With no location, the top-level place fields keep whatever they held. This is the case
        // for an asset built through the long constructor, whose location is null.
        if (location == null) {
            return;
        }
        // Each value is copied as is, null included, so a location whose floorLocationID is null
        // clears a locationFloorID set earlier. Example: building 12, floor null and area 7 give
        // locationBuildingID 12, locationFloorID null and locationAreaID 7.
        locationBuildingID = location.buildingLocationID;
        buildingName = location.buildingName;
        locationFloorID = location.floorLocationID;
        floorName = location.floorName;
        locationAreaID = location.areaLocationID;
        areaName = location.areaName;
        // The top-level documentTagID is overwritten by the location's value; the top-level
        // DocumentName is a separate field and is left alone.
        documentTagID = location.documentTagID;
    }

    /**
     * The stored row with the same id as the given asset, or null. The session must be attached.
     */
    public Asset findAsset(Asset asset) {
        // Queries through this instance's DAO, so the argument itself may be detached. A detached
        // receiver, or an argument with a null id, gives null instead of an exception.
        if (myDao == null || asset.getAssetId() == null) {
            return null;
        }
        // Matches on AssetId only. greenDAO's unique() returns null when no row matches and throws
        // DaoException when more than one does; a new asset whose id is still 0 looks up id 0.
        return myDao.queryBuilder().where(AssetDao.Properties.AssetId.eq(asset.getAssetId())).unique();
    }

    @Override
    public Asset clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the copy shares the Location, the tag lists, the
        // cached relation lists and the DAO session with the original.
        return (Asset) super.clone();
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<AssetAttachment> getAssetAttachments() {
        // A null cache triggers one query, and an empty result is cached as well, so the query is
        // not run again until resetAssetAttachments clears the field.
        if (assetAttachments == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Thrown only when the cache is empty and no session is attached, as for an asset
                // built by Gson or read back through Java serialization, where the transient
                // session is null.
                throw new DaoException("Entity is detached from DAO context");
            }
            AssetAttachmentDao targetDao = daoSession.getAssetAttachmentDao();
            // Rows are selected by the current assetId and by fileAttachmentType, so one
            // attachment table feeds both this list and getAssetPhotos, told apart by type.
            // Changing either value later has no effect until the cache is reset.
            List<AssetAttachment> assetAttachmentsNew = targetDao._queryAsset_AssetAttachments(assetId, fileAttachmentType);
            // The query runs outside the lock, and inside the lock the field is set only if it is
            // still null. When two threads load at once, both return the list stored first and the
            // other result is dropped.
            synchronized (this) {
                if (assetAttachments == null) {
                    assetAttachments = assetAttachmentsNew;
                }
            }
        }
        return assetAttachments;
    }

    /**
     * Clearing under the same monitor as the load makes the next getter call run the query again
     * and see current rows.
     */
    public synchronized void resetAssetAttachments() {
        assetAttachments = null;
    }

    public List<AssetAttachment> getAssetPhotos() {
        if (assetPhotos == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AssetAttachmentDao targetDao = daoSession.getAssetAttachmentDao();
            // Uses the same attachment DAO as getAssetAttachments but filters by
            // photoAttachmentType, so the two lists differ only by that value.
            List<AssetAttachment> assetPhotosNew = targetDao._queryAsset_AssetPhotos(assetId, photoAttachmentType);
            synchronized (this) {
                if (assetPhotos == null) {
                    assetPhotos = assetPhotosNew;
                }
            }
        }
        return assetPhotos;
    }

    public synchronized void resetAssetPhotos() {
        assetPhotos = null;
    }

    public List<AssetMaintainace> getReporttemplates() {
        if (reporttemplates == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AssetMaintainaceDao targetDao = daoSession.getAssetMaintainaceDao();
            // Maintenance rows are selected by assetId alone, with no type filter; parts, tags and
            // useful links below work the same way.
            List<AssetMaintainace> reporttemplatesNew = targetDao._queryAsset_Reporttemplates(assetId);
            synchronized (this) {
                if (reporttemplates == null) {
                    reporttemplates = reporttemplatesNew;
                }
            }
        }
        return reporttemplates;
    }

    public synchronized void resetReporttemplates() {
        reporttemplates = null;
    }

    public List<AssetPart> getAssetParts() {
        if (assetParts == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AssetPartDao targetDao = daoSession.getAssetPartDao();
            List<AssetPart> assetPartsNew = targetDao._queryAsset_AssetParts(assetId);
            synchronized (this) {
                if (assetParts == null) {
                    assetParts = assetPartsNew;
                }
            }
        }
        return assetParts;
    }

    public synchronized void resetAssetParts() {
        assetParts = null;
    }

    public List<AssetTag> getAssetTags() {
        if (assetTags == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AssetTagDao targetDao = daoSession.getAssetTagDao();
            List<AssetTag> assetTagsNew = targetDao._queryAsset_AssetTags(assetId);
            synchronized (this) {
                if (assetTags == null) {
                    assetTags = assetTagsNew;
                }
            }
        }
        return assetTags;
    }

    public synchronized void resetAssetTags() {
        assetTags = null;
    }

    public List<AssetUsefulLink> getAssetUsefulLinks() {
        if (assetUsefulLinks == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AssetUsefulLinkDao targetDao = daoSession.getAssetUsefulLinkDao();
            List<AssetUsefulLink> assetUsefulLinksNew = targetDao._queryAsset_AssetUsefulLinks(assetId);
            synchronized (this) {
                if (assetUsefulLinks == null) {
                    assetUsefulLinks = assetUsefulLinksNew;
                }
            }
        }
        return assetUsefulLinks;
    }

    public synchronized void resetAssetUsefulLinks() {
        assetUsefulLinks = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Keeps the session for the relation getters and the asset DAO for findAsset. Passing null
        // detaches both, after which findAsset returns null and any relation getter with an empty
        // cache throws.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getAssetDao() : null;
    }
}
