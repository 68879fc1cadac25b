/*
 * Maps Asset objects to rows of the SQLite table ASSET through greenDAO, which calls these methods
 * from its generic insert, load, query and update code. The Properties ordinals, the column order
 * in createTable, the 1-based bind positions (ordinal plus one) and the cursor positions (offset
 * plus ordinal) all describe the same 43 columns in one order, so a column that is added or moved
 * must change in all of them together. Writing goes through either bindValues overload, and
 * reading goes through readKey and the two readEntity methods. After an insert,
 * updateKeyAfterInsert copies the new row id back into the entity, and attachEntity passes the
 * stored session to entities greenDAO attaches.
 */
package com.mivavik.skysitebusinessobject;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivavik.skysitebusinessobject.entities.asset.Asset;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ASSET".
*/
public class AssetDao extends AbstractDao<Asset, Long> {

    /**
     * Table name greenDAO uses when it builds SQL for this DAO; it must match the quoted name in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "ASSET";

    /**
     * Properties of entity Asset.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. This is the only one flagged as primary key, and it maps to column _id,
         * which readKey and getKey also use. The ordinal is the cursor column relative to offset,
         * so AssetId is read at offset + 0 and bound at position 1.
         */
        public final static Property AssetId = new Property(0, Long.class, "assetId", true, "_id");
        /**
         * Second column of the unique index created in createTable, after _id.
         */
        public final static Property PWUserID = new Property(1, Long.class, "pWUserID", false, "P_WUSER_ID");
        public final static Property TagAttachmentId = new Property(2, Long.class, "tagAttachmentId", false, "TAG_ATTACHMENT_ID");
        /**
         * Primitive int to match the NOT NULL column: bindValues always binds it, and readEntity
         * reads it without a null check, unlike the boxed Integer and Long properties around it.
         */
        public final static Property PreIntervalType = new Property(3, int.class, "preIntervalType", false, "PRE_INTERVAL_TYPE");
        /**
         * Third column of the unique index in createTable, after _id and P_WUSER_ID.
         */
        public final static Property PinProjectId = new Property(4, Long.class, "pinProjectId", false, "PIN_PROJECT_ID");
        public final static Property AssetName = new Property(5, String.class, "assetName", false, "ASSET_NAME");
        public final static Property AssetDescription = new Property(6, String.class, "assetDescription", false, "ASSET_DESCRIPTION");
        /**
         * Dates are held as String and stored as TEXT; no method here parses them or checks their
         * format.
         */
        public final static Property InstallationDate = new Property(7, String.class, "installationDate", false, "INSTALLATION_DATE");
        public final static Property WarrantyExpDate = new Property(8, String.class, "warrantyExpDate", false, "WARRANTY_EXP_DATE");
        public final static Property VendorId = new Property(9, Long.class, "vendorId", false, "VENDOR_ID");
        public final static Property Model = new Property(10, String.class, "model", false, "MODEL");
        public final static Property SerialNumber = new Property(11, String.class, "serialNumber", false, "SERIAL_NUMBER");
        public final static Property AssetType = new Property(12, String.class, "assetType", false, "ASSET_TYPE");
        public final static Property CreateBy = new Property(13, Long.class, "createBy", false, "CREATE_BY");
        public final static Property CreateDate = new Property(14, String.class, "createDate", false, "CREATE_DATE");
        public final static Property ModifyBy = new Property(15, Long.class, "modifyBy", false, "MODIFY_BY");
        public final static Property ModifyDate = new Property(16, String.class, "modifyDate", false, "MODIFY_DATE");
        public final static Property Manufracturer = new Property(17, String.class, "manufracturer", false, "MANUFRACTURER");
        public final static Property Notes = new Property(18, String.class, "notes", false, "NOTES");
        public final static Property LocationBuildingID = new Property(19, Long.class, "locationBuildingID", false, "LOCATION_BUILDING_ID");
        public final static Property BuildingName = new Property(20, String.class, "buildingName", false, "BUILDING_NAME");
        public final static Property LocationFloorID = new Property(21, Long.class, "locationFloorID", false, "LOCATION_FLOOR_ID");
        public final static Property FloorName = new Property(22, String.class, "floorName", false, "FLOOR_NAME");
        public final static Property LocationAreaID = new Property(23, Long.class, "locationAreaID", false, "LOCATION_AREA_ID");
        public final static Property AreaName = new Property(24, String.class, "areaName", false, "AREA_NAME");
        /**
         * Boxed Integer, so a missing value is stored as SQL NULL and read back as null rather
         * than 0.
         */
        public final static Property IsActive = new Property(25, Integer.class, "IsActive", false, "IS_ACTIVE");
        public final static Property PrimaryPhotoDownloadURL = new Property(26, String.class, "PrimaryPhotoDownloadURL", false, "PRIMARY_PHOTO_DOWNLOAD_URL");
        public final static Property DocumentTagID = new Property(27, Long.class, "documentTagID", false, "DOCUMENT_TAG_ID");
        public final static Property OriginalFileName = new Property(28, String.class, "OriginalFileName", false, "ORIGINAL_FILE_NAME");
        public final static Property OriginalExtension = new Property(29, String.class, "OriginalExtension", false, "ORIGINAL_EXTENSION");
        public final static Property DocumentName = new Property(30, String.class, "DocumentName", false, "DOCUMENT_NAME");
        public final static Property AttachmentType = new Property(31, String.class, "AttachmentType", false, "ATTACHMENT_TYPE");
        public final static Property ObjectType = new Property(32, String.class, "ObjectType", false, "OBJECT_TYPE");
        /**
         * The count fields are boxed Integer as well, so a missing count round-trips as null and
         * stays distinct from a count of 0.
         */
        public final static Property AssetAttachmentsCount = new Property(33, Integer.class, "assetAttachmentsCount", false, "ASSET_ATTACHMENTS_COUNT");
        public final static Property AssetPartsCount = new Property(34, Integer.class, "assetPartsCount", false, "ASSET_PARTS_COUNT");
        public final static Property AssetUsefulLinksCount = new Property(35, Integer.class, "assetUsefulLinksCount", false, "ASSET_USEFUL_LINKS_COUNT");
        public final static Property AssetMaintenanceCount = new Property(36, Integer.class, "assetMaintenanceCount", false, "ASSET_MAINTENANCE_COUNT");
        public final static Property AssetTagCount = new Property(37, Integer.class, "assetTagCount", false, "ASSET_TAG_COUNT");
        public final static Property ImagePath = new Property(38, String.class, "imagePath", false, "IMAGE_PATH");
        public final static Property FileAttachmentType = new Property(39, Integer.class, "fileAttachmentType", false, "FILE_ATTACHMENT_TYPE");
        public final static Property PhotoAttachmentType = new Property(40, Integer.class, "photoAttachmentType", false, "PHOTO_ATTACHMENT_TYPE");
        public final static Property TimeStamp = new Property(41, Long.class, "timeStamp", false, "TIME_STAMP");
        /**
         * Last ordinal, 42, so the table has 43 columns and this one is bound at position 43.
         */
        public final static Property IsInRecentlyViewed = new Property(42, int.class, "isInRecentlyViewed", false, "IS_IN_RECENTLY_VIEWED");
    }

    /**
     * Session handed to attached entities; it stays null when the one-argument constructor is
     * used, so entities attached by such a DAO receive a null session.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session; attachEntity then passes null to each entity it attaches.
     */
    public AssetDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session in addition to the one given to the superclass,
     * because attachEntity reads this field.
     */
    public AssetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the index statement. With ifNotExists true, a second call
        // leaves both the table and the index in place. With false, a repeat call fails on the
        // existing table and never reaches the index.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must follow the Properties ordinals shown in the trailing comments. _id is
        // declared INTEGER PRIMARY KEY, which in SQLite makes it the row id, so an insert that
        // binds no value for it gets a fresh id from SQLite. Only PRE_INTERVAL_TYPE and
        // IS_IN_RECENTLY_VIEWED are NOT NULL; every other column accepts NULL. The unique index on
        // _id, P_WUSER_ID and PIN_PROJECT_ID is created by a second statement after the table,
        // since it needs the table to exist.
        db.execSQL("CREATE TABLE " + constraint + "\"ASSET\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: assetId
                "\"P_WUSER_ID\" INTEGER," + // 1: pWUserID
                "\"TAG_ATTACHMENT_ID\" INTEGER," + // 2: tagAttachmentId
                "\"PRE_INTERVAL_TYPE\" INTEGER NOT NULL ," + // 3: preIntervalType
                "\"PIN_PROJECT_ID\" INTEGER," + // 4: pinProjectId
                "\"ASSET_NAME\" TEXT," + // 5: assetName
                "\"ASSET_DESCRIPTION\" TEXT," + // 6: assetDescription
                "\"INSTALLATION_DATE\" TEXT," + // 7: installationDate
                "\"WARRANTY_EXP_DATE\" TEXT," + // 8: warrantyExpDate
                "\"VENDOR_ID\" INTEGER," + // 9: vendorId
                "\"MODEL\" TEXT," + // 10: model
                "\"SERIAL_NUMBER\" TEXT," + // 11: serialNumber
                "\"ASSET_TYPE\" TEXT," + // 12: assetType
                "\"CREATE_BY\" INTEGER," + // 13: createBy
                "\"CREATE_DATE\" TEXT," + // 14: createDate
                "\"MODIFY_BY\" INTEGER," + // 15: modifyBy
                "\"MODIFY_DATE\" TEXT," + // 16: modifyDate
                "\"MANUFRACTURER\" TEXT," + // 17: manufracturer
                "\"NOTES\" TEXT," + // 18: notes
                "\"LOCATION_BUILDING_ID\" INTEGER," + // 19: locationBuildingID
                "\"BUILDING_NAME\" TEXT," + // 20: buildingName
                "\"LOCATION_FLOOR_ID\" INTEGER," + // 21: locationFloorID
                "\"FLOOR_NAME\" TEXT," + // 22: floorName
                "\"LOCATION_AREA_ID\" INTEGER," + // 23: locationAreaID
                "\"AREA_NAME\" TEXT," + // 24: areaName
                "\"IS_ACTIVE\" INTEGER," + // 25: IsActive
                "\"PRIMARY_PHOTO_DOWNLOAD_URL\" TEXT," + // 26: PrimaryPhotoDownloadURL
                "\"DOCUMENT_TAG_ID\" INTEGER," + // 27: documentTagID
                "\"ORIGINAL_FILE_NAME\" TEXT," + // 28: OriginalFileName
                "\"ORIGINAL_EXTENSION\" TEXT," + // 29: OriginalExtension
                "\"DOCUMENT_NAME\" TEXT," + // 30: DocumentName
                "\"ATTACHMENT_TYPE\" TEXT," + // 31: AttachmentType
                "\"OBJECT_TYPE\" TEXT," + // 32: ObjectType
                "\"ASSET_ATTACHMENTS_COUNT\" INTEGER," + // 33: assetAttachmentsCount
                "\"ASSET_PARTS_COUNT\" INTEGER," + // 34: assetPartsCount
                "\"ASSET_USEFUL_LINKS_COUNT\" INTEGER," + // 35: assetUsefulLinksCount
                "\"ASSET_MAINTENANCE_COUNT\" INTEGER," + // 36: assetMaintenanceCount
                "\"ASSET_TAG_COUNT\" INTEGER," + // 37: assetTagCount
                "\"IMAGE_PATH\" TEXT," + // 38: imagePath
                "\"FILE_ATTACHMENT_TYPE\" INTEGER," + // 39: fileAttachmentType
                "\"PHOTO_ATTACHMENT_TYPE\" INTEGER," + // 40: photoAttachmentType
                "\"TIME_STAMP\" INTEGER," + // 41: timeStamp
                "\"IS_IN_RECENTLY_VIEWED\" INTEGER NOT NULL );"); // 42: isInRecentlyViewed
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ASSET__id_P_WUSER_ID_PIN_PROJECT_ID ON \"ASSET\"" +
                " (\"_id\" ASC,\"P_WUSER_ID\" ASC,\"PIN_PROJECT_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes the table's index along with the table, so no separate DROP INDEX is
        // issued; with ifExists false, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSET\"";
        db.execSQL(sql);
    }

    /**
     * Fills the insert or update statement greenDAO prepared for this table. Position n receives
     * the column with ordinal n - 1, so assetName (ordinal 5) goes to position 6. This overload
     * takes greenDAO's statement wrapper and the one below takes an Android SQLiteStatement; both
     * must bind the same positions in the same way.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Asset entity) {
        // Statements are reused between entities, so earlier values are cleared first. A field
        // that is null now is then simply left unbound, which SQLite treats as NULL, instead of
        // keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null assetId leaves position 1 unbound, so on insert SQLite picks the row id, and
        // updateKeyAfterInsert then writes that id back into the entity.
        Long assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindLong(1, assetId);
        }
 
        Long pWUserID = entity.getPWUserID();
        if (pWUserID != null) {
            stmt.bindLong(2, pWUserID);
        }
 
        Long tagAttachmentId = entity.getTagAttachmentId();
        if (tagAttachmentId != null) {
            stmt.bindLong(3, tagAttachmentId);
        }
        // Bound without a null check because the getter returns a primitive and the column is NOT
        // NULL.
        stmt.bindLong(4, entity.getPreIntervalType());
 
        Long pinProjectId = entity.getPinProjectId();
        if (pinProjectId != null) {
            stmt.bindLong(5, pinProjectId);
        }
 
        // Strings are bound as given: an empty string is stored as an empty TEXT value, not as
        // NULL, because only null skips the bind.
        String assetName = entity.getAssetName();
        if (assetName != null) {
            stmt.bindString(6, assetName);
        }
 
        String assetDescription = entity.getAssetDescription();
        if (assetDescription != null) {
            stmt.bindString(7, assetDescription);
        }
 
        String installationDate = entity.getInstallationDate();
        if (installationDate != null) {
            stmt.bindString(8, installationDate);
        }
 
        String warrantyExpDate = entity.getWarrantyExpDate();
        if (warrantyExpDate != null) {
            stmt.bindString(9, warrantyExpDate);
        }
 
        Long vendorId = entity.getVendorId();
        if (vendorId != null) {
            stmt.bindLong(10, vendorId);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(11, model);
        }
 
        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(12, serialNumber);
        }
 
        String assetType = entity.getAssetType();
        if (assetType != null) {
            stmt.bindString(13, assetType);
        }
 
        Long createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindLong(14, createBy);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(15, createDate);
        }
 
        Long modifyBy = entity.getModifyBy();
        if (modifyBy != null) {
            stmt.bindLong(16, modifyBy);
        }
 
        String modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindString(17, modifyDate);
        }
 
        String manufracturer = entity.getManufracturer();
        if (manufracturer != null) {
            stmt.bindString(18, manufracturer);
        }
 
        String notes = entity.getNotes();
        if (notes != null) {
            stmt.bindString(19, notes);
        }
 
        Long locationBuildingID = entity.getLocationBuildingID();
        if (locationBuildingID != null) {
            stmt.bindLong(20, locationBuildingID);
        }
 
        String buildingName = entity.getBuildingName();
        if (buildingName != null) {
            stmt.bindString(21, buildingName);
        }
 
        Long locationFloorID = entity.getLocationFloorID();
        if (locationFloorID != null) {
            stmt.bindLong(22, locationFloorID);
        }
 
        String floorName = entity.getFloorName();
        if (floorName != null) {
            stmt.bindString(23, floorName);
        }
 
        Long locationAreaID = entity.getLocationAreaID();
        if (locationAreaID != null) {
            stmt.bindLong(24, locationAreaID);
        }
 
        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(25, areaName);
        }
 
        // Integer values are widened to long for bindLong; SQLite stores them as INTEGER either
        // way, and readEntity narrows them back with getInt.
        Integer IsActive = entity.getIsActive();
        if (IsActive != null) {
            stmt.bindLong(26, IsActive);
        }
 
        String PrimaryPhotoDownloadURL = entity.getPrimaryPhotoDownloadURL();
        if (PrimaryPhotoDownloadURL != null) {
            stmt.bindString(27, PrimaryPhotoDownloadURL);
        }
 
        Long documentTagID = entity.getDocumentTagID();
        if (documentTagID != null) {
            stmt.bindLong(28, documentTagID);
        }
 
        String OriginalFileName = entity.getOriginalFileName();
        if (OriginalFileName != null) {
            stmt.bindString(29, OriginalFileName);
        }
 
        String OriginalExtension = entity.getOriginalExtension();
        if (OriginalExtension != null) {
            stmt.bindString(30, OriginalExtension);
        }
 
        String DocumentName = entity.getDocumentName();
        if (DocumentName != null) {
            stmt.bindString(31, DocumentName);
        }
 
        String AttachmentType = entity.getAttachmentType();
        if (AttachmentType != null) {
            stmt.bindString(32, AttachmentType);
        }
 
        String ObjectType = entity.getObjectType();
        if (ObjectType != null) {
            stmt.bindString(33, ObjectType);
        }
 
        Integer assetAttachmentsCount = entity.getAssetAttachmentsCount();
        if (assetAttachmentsCount != null) {
            stmt.bindLong(34, assetAttachmentsCount);
        }
 
        Integer assetPartsCount = entity.getAssetPartsCount();
        if (assetPartsCount != null) {
            stmt.bindLong(35, assetPartsCount);
        }
 
        Integer assetUsefulLinksCount = entity.getAssetUsefulLinksCount();
        if (assetUsefulLinksCount != null) {
            stmt.bindLong(36, assetUsefulLinksCount);
        }
 
        Integer assetMaintenanceCount = entity.getAssetMaintenanceCount();
        if (assetMaintenanceCount != null) {
            stmt.bindLong(37, assetMaintenanceCount);
        }
 
        Integer assetTagCount = entity.getAssetTagCount();
        if (assetTagCount != null) {
            stmt.bindLong(38, assetTagCount);
        }
 
        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(39, imagePath);
        }
 
        Integer fileAttachmentType = entity.getFileAttachmentType();
        if (fileAttachmentType != null) {
            stmt.bindLong(40, fileAttachmentType);
        }
 
        Integer photoAttachmentType = entity.getPhotoAttachmentType();
        if (photoAttachmentType != null) {
            stmt.bindLong(41, photoAttachmentType);
        }
 
        // Stored as a 64-bit INTEGER and read back with getLong, so the full long range
        // round-trips.
        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(42, timeStamp);
        }
        // The second NOT NULL primitive, bound at the last position, 43, which matches ordinal 42.
        stmt.bindLong(43, entity.getIsInRecentlyViewed());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for the Android statement type. Its
     * positions and null handling must stay in step with that overload and with the column order
     * in createTable.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Asset entity) {
        // Cleared for the same reason as in the other overload: otherwise a reused statement would
        // write the previous entity's values for fields that are null now.
        stmt.clearBindings();
 
        Long assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindLong(1, assetId);
        }
 
        Long pWUserID = entity.getPWUserID();
        if (pWUserID != null) {
            stmt.bindLong(2, pWUserID);
        }
 
        Long tagAttachmentId = entity.getTagAttachmentId();
        if (tagAttachmentId != null) {
            stmt.bindLong(3, tagAttachmentId);
        }
        // Always bound, as in the other overload, because the column is NOT NULL and the value is
        // a primitive.
        stmt.bindLong(4, entity.getPreIntervalType());
 
        Long pinProjectId = entity.getPinProjectId();
        if (pinProjectId != null) {
            stmt.bindLong(5, pinProjectId);
        }
 
        String assetName = entity.getAssetName();
        if (assetName != null) {
            stmt.bindString(6, assetName);
        }
 
        String assetDescription = entity.getAssetDescription();
        if (assetDescription != null) {
            stmt.bindString(7, assetDescription);
        }
 
        String installationDate = entity.getInstallationDate();
        if (installationDate != null) {
            stmt.bindString(8, installationDate);
        }
 
        String warrantyExpDate = entity.getWarrantyExpDate();
        if (warrantyExpDate != null) {
            stmt.bindString(9, warrantyExpDate);
        }
 
        Long vendorId = entity.getVendorId();
        if (vendorId != null) {
            stmt.bindLong(10, vendorId);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(11, model);
        }
 
        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(12, serialNumber);
        }
 
        String assetType = entity.getAssetType();
        if (assetType != null) {
            stmt.bindString(13, assetType);
        }
 
        Long createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindLong(14, createBy);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(15, createDate);
        }
 
        Long modifyBy = entity.getModifyBy();
        if (modifyBy != null) {
            stmt.bindLong(16, modifyBy);
        }
 
        String modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindString(17, modifyDate);
        }
 
        String manufracturer = entity.getManufracturer();
        if (manufracturer != null) {
            stmt.bindString(18, manufracturer);
        }
 
        String notes = entity.getNotes();
        if (notes != null) {
            stmt.bindString(19, notes);
        }
 
        Long locationBuildingID = entity.getLocationBuildingID();
        if (locationBuildingID != null) {
            stmt.bindLong(20, locationBuildingID);
        }
 
        String buildingName = entity.getBuildingName();
        if (buildingName != null) {
            stmt.bindString(21, buildingName);
        }
 
        Long locationFloorID = entity.getLocationFloorID();
        if (locationFloorID != null) {
            stmt.bindLong(22, locationFloorID);
        }
 
        String floorName = entity.getFloorName();
        if (floorName != null) {
            stmt.bindString(23, floorName);
        }
 
        Long locationAreaID = entity.getLocationAreaID();
        if (locationAreaID != null) {
            stmt.bindLong(24, locationAreaID);
        }
 
        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(25, areaName);
        }
 
        Integer IsActive = entity.getIsActive();
        if (IsActive != null) {
            stmt.bindLong(26, IsActive);
        }
 
        String PrimaryPhotoDownloadURL = entity.getPrimaryPhotoDownloadURL();
        if (PrimaryPhotoDownloadURL != null) {
            stmt.bindString(27, PrimaryPhotoDownloadURL);
        }
 
        Long documentTagID = entity.getDocumentTagID();
        if (documentTagID != null) {
            stmt.bindLong(28, documentTagID);
        }
 
        String OriginalFileName = entity.getOriginalFileName();
        if (OriginalFileName != null) {
            stmt.bindString(29, OriginalFileName);
        }
 
        String OriginalExtension = entity.getOriginalExtension();
        if (OriginalExtension != null) {
            stmt.bindString(30, OriginalExtension);
        }
 
        String DocumentName = entity.getDocumentName();
        if (DocumentName != null) {
            stmt.bindString(31, DocumentName);
        }
 
        String AttachmentType = entity.getAttachmentType();
        if (AttachmentType != null) {
            stmt.bindString(32, AttachmentType);
        }
 
        String ObjectType = entity.getObjectType();
        if (ObjectType != null) {
            stmt.bindString(33, ObjectType);
        }
 
        Integer assetAttachmentsCount = entity.getAssetAttachmentsCount();
        if (assetAttachmentsCount != null) {
            stmt.bindLong(34, assetAttachmentsCount);
        }
 
        Integer assetPartsCount = entity.getAssetPartsCount();
        if (assetPartsCount != null) {
            stmt.bindLong(35, assetPartsCount);
        }
 
        Integer assetUsefulLinksCount = entity.getAssetUsefulLinksCount();
        if (assetUsefulLinksCount != null) {
            stmt.bindLong(36, assetUsefulLinksCount);
        }
 
        Integer assetMaintenanceCount = entity.getAssetMaintenanceCount();
        if (assetMaintenanceCount != null) {
            stmt.bindLong(37, assetMaintenanceCount);
        }
 
        Integer assetTagCount = entity.getAssetTagCount();
        if (assetTagCount != null) {
            stmt.bindLong(38, assetTagCount);
        }
 
        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(39, imagePath);
        }
 
        Integer fileAttachmentType = entity.getFileAttachmentType();
        if (fileAttachmentType != null) {
            stmt.bindLong(40, fileAttachmentType);
        }
 
        Integer photoAttachmentType = entity.getPhotoAttachmentType();
        if (photoAttachmentType != null) {
            stmt.bindLong(41, photoAttachmentType);
        }
 
        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(42, timeStamp);
        }
        // Final position 43; a statement built for 43 columns must have each position either bound
        // here or deliberately left as NULL.
        stmt.bindLong(43, entity.getIsInRecentlyViewed());
    }

    /**
     * greenDAO calls this when it starts tracking an entity, for example after a load or an
     * insert. The superclass part runs first, and then the entity receives this DAO's session
     * through __setDaoSession.
     */
    @Override
    protected final void attachEntity(Asset entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the primary-key column at offset + 0; a NULL there yields null rather than a
     * number, which is how an entity without an id is represented.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new Asset from the current cursor row, starting at column offset. Offset is 0 for a
     * plain select of this table and larger when this table's columns follow other columns in the
     * row. Arguments follow the Properties ordinals, so the Asset constructor's parameter order
     * must stay in step with them. Nullable columns are checked with isNull so they become Java
     * null; the two NOT NULL columns are read directly with getInt.
     */
    @Override
    public Asset readEntity(Cursor cursor, int offset) {
        Asset entity = new Asset(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // assetId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pWUserID
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // tagAttachmentId
            cursor.getInt(offset + 3), // preIntervalType
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // pinProjectId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // assetName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // assetDescription
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // installationDate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // warrantyExpDate
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // vendorId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // model
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // serialNumber
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // assetType
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // createBy
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // createDate
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // modifyBy
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // modifyDate
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // manufracturer
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // notes
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // locationBuildingID
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // buildingName
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // locationFloorID
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // floorName
            cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // locationAreaID
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // areaName
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // IsActive
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // PrimaryPhotoDownloadURL
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27), // documentTagID
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // OriginalFileName
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // OriginalExtension
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // DocumentName
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // AttachmentType
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // ObjectType
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // assetAttachmentsCount
            cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // assetPartsCount
            cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35), // assetUsefulLinksCount
            cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36), // assetMaintenanceCount
            cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37), // assetTagCount
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // imagePath
            cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39), // fileAttachmentType
            cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40), // photoAttachmentType
            cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41), // timeStamp
            cursor.getInt(offset + 42) // isInRecentlyViewed
        );
        // The cursor is not moved here, so stepping to the next row is left to the caller.
        return entity;
    }
     
    /**
     * Refills an existing entity from the current row instead of creating a new one, so an object
     * already held elsewhere sees the stored values. Every field is set, so a column that is now
     * NULL clears the field rather than keeping its old value.
     */
    @Override
    public void readEntity(Cursor cursor, Asset entity, int offset) {
        // The key is overwritten too, so the row passed in should belong to the same asset the
        // entity already represents.
        entity.setAssetId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPWUserID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTagAttachmentId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        // Read without an isNull check because the column is NOT NULL.
        entity.setPreIntervalType(cursor.getInt(offset + 3));
        entity.setPinProjectId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setAssetName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAssetDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInstallationDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWarrantyExpDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVendorId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setModel(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSerialNumber(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAssetType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreateBy(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setCreateDate(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setModifyBy(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setModifyDate(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setManufracturer(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setNotes(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLocationBuildingID(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setBuildingName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLocationFloorID(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setFloorName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setLocationAreaID(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setAreaName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setIsActive(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setPrimaryPhotoDownloadURL(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setDocumentTagID(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
        entity.setOriginalFileName(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setOriginalExtension(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setDocumentName(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setAttachmentType(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setObjectType(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setAssetAttachmentsCount(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setAssetPartsCount(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        entity.setAssetUsefulLinksCount(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35));
        entity.setAssetMaintenanceCount(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setAssetTagCount(cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37));
        entity.setImagePath(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setFileAttachmentType(cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39));
        entity.setPhotoAttachmentType(cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40));
        entity.setTimeStamp(cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41));
        // Last column, at offset + 42, so this entity's part of the row spans 43 columns starting
        // at offset.
        entity.setIsInRecentlyViewed(cursor.getInt(offset + 42));
     }
    
    /**
     * Called after an insert with the row id SQLite assigned. Because _id is the row id alias,
     * that value is the asset's key, and storing it lets later updates and deletes find the row.
     * For example, inserting an asset whose assetId is null into an empty table gives it row id 1,
     * which is set here and returned.
     */
    @Override
    protected final Long updateKeyAfterInsert(Asset entity, long rowId) {
        // Sets the key on the same object the caller inserted, so its getAssetId is non-null after
        // a successful insert.
        entity.setAssetId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an entity that has no id yet, so callers cannot
     * tell these two cases apart from the result.
     */
    @Override
    public Long getKey(Asset entity) {
        if(entity != null) {
            return entity.getAssetId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this does not check the entity for null, so it must be given an actual
     * entity. True means only that the entity carries an id, not that a row with that id exists.
     */
    @Override 
    public boolean hasKey(Asset entity) {
        return entity.getAssetId() != null;
    }

    /**
     * Returning true lets greenDAO's update methods write changes to this table.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
