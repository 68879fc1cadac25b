/*
 * Maps AssetAttachment objects to rows of the ASSET_ATTACHMENT SQLite table through greenDAO's
 * AbstractDao. The ordinals in Properties fix each field's column position, and that one order is
 * repeated by the createTable column list, by the 1-based bind positions in both bindValues
 * overloads (ordinal plus one) and by the 0-based cursor offsets in both readEntity overloads. The
 * key is attachmentClientId, stored in the "_id" column, and it is written back onto the entity
 * from the row id after an insert. Two cached queries, built on first use, load the attachments
 * that share a given asset id and object type.
 */
package com.mivavik.skysitebusinessobject;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivavik.skysitebusinessobject.entities.asset.AssetAttachment;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "ASSET_ATTACHMENT".
*/
public class AssetAttachmentDao extends AbstractDao<AssetAttachment, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable; renaming the table means
     * editing all three places together.
     */
    public static final String TABLENAME = "ASSET_ATTACHMENT";

    /**
     * Properties of entity AssetAttachment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name.
         * Ordinal 0 is the only one flagged true, which makes "_id" the key column. Each ordinal
         * must equal the column's position in createTable and its cursor offset in readEntity, and
         * its bind position is ordinal plus one, so inserting a new property in the middle shifts
         * every later index in all of those methods.
         */
        public final static Property AttachmentClientId = new Property(0, Long.class, "attachmentClientId", true, "_id");
        public final static Property AssetAttachmentId = new Property(1, Long.class, "assetAttachmentId", false, "ASSET_ATTACHMENT_ID");
        public final static Property AssetId = new Property(2, Long.class, "assetId", false, "ASSET_ID");
        public final static Property ObjectId = new Property(3, Long.class, "objectId", false, "OBJECT_ID");
        public final static Property ObjectType = new Property(4, Integer.class, "objectType", false, "OBJECT_TYPE");
        public final static Property DocumentName = new Property(5, String.class, "documentName", false, "DOCUMENT_NAME");
        public final static Property OriginalFileName = new Property(6, String.class, "originalFileName", false, "ORIGINAL_FILE_NAME");
        public final static Property OriginalExtension = new Property(7, String.class, "originalExtension", false, "ORIGINAL_EXTENSION");
        public final static Property FileSize = new Property(8, Long.class, "fileSize", false, "FILE_SIZE");
        public final static Property StorageId = new Property(9, Long.class, "storageId", false, "STORAGE_ID");
        public final static Property DocumentRevisionId = new Property(10, Long.class, "documentRevisionId", false, "DOCUMENT_REVISION_ID");
        public final static Property AttachmentType = new Property(11, Integer.class, "attachmentType", false, "ATTACHMENT_TYPE");
        public final static Property FilePath = new Property(12, String.class, "filePath", false, "FILE_PATH");
        public final static Property CreateBy = new Property(13, Long.class, "createBy", false, "CREATE_BY");
        public final static Property CreateDate = new Property(14, String.class, "createDate", false, "CREATE_DATE");
        public final static Property ModifyBy = new Property(15, Long.class, "modifyBy", false, "MODIFY_BY");
        public final static Property ModifyDate = new Property(16, String.class, "modifyDate", false, "MODIFY_DATE");
        public final static Property DownloadURL = new Property(17, String.class, "downloadURL", false, "DOWNLOAD_URL");
        public final static Property FirstName = new Property(18, String.class, "firstName", false, "FIRST_NAME");
        public final static Property MiddleName = new Property(19, String.class, "middleName", false, "MIDDLE_NAME");
        public final static Property LastName = new Property(20, String.class, "lastName", false, "LAST_NAME");
        public final static Property ThumbnailPath = new Property(21, String.class, "thumbnailPath", false, "THUMBNAIL_PATH");
        public final static Property IsSynced = new Property(22, Integer.class, "isSynced", false, "IS_SYNCED");
        public final static Property PinProjectId = new Property(23, Long.class, "pinProjectId", false, "PIN_PROJECT_ID");
        public final static Property UserId = new Property(24, Long.class, "userId", false, "USER_ID");
        /**
         * UploadOrDownload, InProcess and OperationState use the primitive int.class, matching
         * their NOT NULL columns; they are bound and read without any null check, unlike the boxed
         * properties around them.
         */
        public final static Property UploadOrDownload = new Property(25, int.class, "uploadOrDownload", false, "UPLOAD_OR_DOWNLOAD");
        public final static Property InProcess = new Property(26, int.class, "inProcess", false, "IN_PROCESS");
        public final static Property DownloadInitTime = new Property(27, Long.class, "downloadInitTime", false, "DOWNLOAD_INIT_TIME");
        public final static Property OperationState = new Property(28, int.class, "operationState", false, "OPERATION_STATE");
    }

    /**
     * Both cached queries stay null until the matching relationship method first runs, which
     * builds them once inside synchronized(this) and reuses them for the life of this DAO.
     */
    private Query<AssetAttachment> asset_AssetAttachmentsQuery;
    private Query<AssetAttachment> asset_AssetPhotosQuery;

    /**
     * Builds the DAO from the table configuration alone, with no session attached.
     */
    public AssetAttachmentDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with its owning DaoSession, which AbstractDao keeps for session-level
     * operations.
     */
    public AssetAttachmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so calling
        // it when the table already exists does nothing; with false, SQLite raises an error in
        // that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite an "INTEGER PRIMARY KEY" column is an alias for the rowid, so inserting a row
        // whose "_id" is NULL lets SQLite pick the key, which updateKeyAfterInsert then copies
        // onto the entity. UPLOAD_OR_DOWNLOAD, IN_PROCESS and OPERATION_STATE are the only NOT
        // NULL columns.
        db.execSQL("CREATE TABLE " + constraint + "\"ASSET_ATTACHMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: attachmentClientId
                "\"ASSET_ATTACHMENT_ID\" INTEGER," + // 1: assetAttachmentId
                "\"ASSET_ID\" INTEGER," + // 2: assetId
                "\"OBJECT_ID\" INTEGER," + // 3: objectId
                "\"OBJECT_TYPE\" INTEGER," + // 4: objectType
                "\"DOCUMENT_NAME\" TEXT," + // 5: documentName
                "\"ORIGINAL_FILE_NAME\" TEXT," + // 6: originalFileName
                "\"ORIGINAL_EXTENSION\" TEXT," + // 7: originalExtension
                "\"FILE_SIZE\" INTEGER," + // 8: fileSize
                "\"STORAGE_ID\" INTEGER," + // 9: storageId
                "\"DOCUMENT_REVISION_ID\" INTEGER," + // 10: documentRevisionId
                "\"ATTACHMENT_TYPE\" INTEGER," + // 11: attachmentType
                "\"FILE_PATH\" TEXT," + // 12: filePath
                "\"CREATE_BY\" INTEGER," + // 13: createBy
                "\"CREATE_DATE\" TEXT," + // 14: createDate
                "\"MODIFY_BY\" INTEGER," + // 15: modifyBy
                "\"MODIFY_DATE\" TEXT," + // 16: modifyDate
                "\"DOWNLOAD_URL\" TEXT," + // 17: downloadURL
                "\"FIRST_NAME\" TEXT," + // 18: firstName
                "\"MIDDLE_NAME\" TEXT," + // 19: middleName
                "\"LAST_NAME\" TEXT," + // 20: lastName
                "\"THUMBNAIL_PATH\" TEXT," + // 21: thumbnailPath
                "\"IS_SYNCED\" INTEGER," + // 22: isSynced
                "\"PIN_PROJECT_ID\" INTEGER," + // 23: pinProjectId
                "\"USER_ID\" INTEGER," + // 24: userId
                "\"UPLOAD_OR_DOWNLOAD\" INTEGER NOT NULL ," + // 25: uploadOrDownload
                "\"IN_PROCESS\" INTEGER NOT NULL ," + // 26: inProcess
                "\"DOWNLOAD_INIT_TIME\" INTEGER," + // 27: downloadInitTime
                "\"OPERATION_STATE\" INTEGER NOT NULL );"); // 28: operationState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite report an error
        // instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSET_ATTACHMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AssetAttachment entity) {
        // Resets every parameter to NULL first; a reused statement otherwise keeps the previous
        // entity's values, so a field that is null now and skipped below would be written with
        // stale data.
        stmt.clearBindings();
 
        // Bind positions are 1-based, so ordinal 0 goes to position 1. A null key leaves position
        // 1 as NULL, which on insert lets SQLite assign the rowid.
        Long attachmentClientId = entity.getAttachmentClientId();
        if (attachmentClientId != null) {
            stmt.bindLong(1, attachmentClientId);
        }
 
        Long assetAttachmentId = entity.getAssetAttachmentId();
        if (assetAttachmentId != null) {
            stmt.bindLong(2, assetAttachmentId);
        }
 
        Long assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindLong(3, assetId);
        }
 
        Long objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindLong(4, objectId);
        }
 
        // Integer fields are widened to long by bindLong; SQLite stores them as INTEGER either
        // way.
        Integer objectType = entity.getObjectType();
        if (objectType != null) {
            stmt.bindLong(5, objectType);
        }
 
        String documentName = entity.getDocumentName();
        if (documentName != null) {
            stmt.bindString(6, documentName);
        }
 
        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(7, originalFileName);
        }
 
        String originalExtension = entity.getOriginalExtension();
        if (originalExtension != null) {
            stmt.bindString(8, originalExtension);
        }
 
        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(9, fileSize);
        }
 
        Long storageId = entity.getStorageId();
        if (storageId != null) {
            stmt.bindLong(10, storageId);
        }
 
        Long documentRevisionId = entity.getDocumentRevisionId();
        if (documentRevisionId != null) {
            stmt.bindLong(11, documentRevisionId);
        }
 
        Integer attachmentType = entity.getAttachmentType();
        if (attachmentType != null) {
            stmt.bindLong(12, attachmentType);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(13, filePath);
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
 
        String downloadURL = entity.getDownloadURL();
        if (downloadURL != null) {
            stmt.bindString(18, downloadURL);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(19, firstName);
        }
 
        String middleName = entity.getMiddleName();
        if (middleName != null) {
            stmt.bindString(20, middleName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(21, lastName);
        }
 
        String thumbnailPath = entity.getThumbnailPath();
        if (thumbnailPath != null) {
            stmt.bindString(22, thumbnailPath);
        }
 
        Integer isSynced = entity.getIsSynced();
        if (isSynced != null) {
            stmt.bindLong(23, isSynced);
        }
 
        Long pinProjectId = entity.getPinProjectId();
        if (pinProjectId != null) {
            stmt.bindLong(24, pinProjectId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(25, userId);
        }
        // The three primitive fields are bound unconditionally because their columns are NOT NULL;
        // position 26 holds ordinal 25 and position 27 holds ordinal 26.
        stmt.bindLong(26, entity.getUploadOrDownload());
        stmt.bindLong(27, entity.getInProcess());
 
        Long downloadInitTime = entity.getDownloadInitTime();
        if (downloadInitTime != null) {
            stmt.bindLong(28, downloadInitTime);
        }
        // Position 29, ordinal 28, is the last of the 29 columns; a statement prepared for a
        // different column count would not line up with these positions.
        stmt.bindLong(29, entity.getOperationState());
    }

    /**
     * Same mapping as the DatabaseStatement overload but for Android's SQLiteStatement; any column
     * change has to be made in both overloads identically or the two write paths store different
     * rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AssetAttachment entity) {
        // Cleared for the same reason as the other overload: skipped nulls must end up as NULL,
        // not as values left over from an earlier entity.
        stmt.clearBindings();
 
        Long attachmentClientId = entity.getAttachmentClientId();
        if (attachmentClientId != null) {
            stmt.bindLong(1, attachmentClientId);
        }
 
        Long assetAttachmentId = entity.getAssetAttachmentId();
        if (assetAttachmentId != null) {
            stmt.bindLong(2, assetAttachmentId);
        }
 
        Long assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindLong(3, assetId);
        }
 
        Long objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindLong(4, objectId);
        }
 
        Integer objectType = entity.getObjectType();
        if (objectType != null) {
            stmt.bindLong(5, objectType);
        }
 
        String documentName = entity.getDocumentName();
        if (documentName != null) {
            stmt.bindString(6, documentName);
        }
 
        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(7, originalFileName);
        }
 
        String originalExtension = entity.getOriginalExtension();
        if (originalExtension != null) {
            stmt.bindString(8, originalExtension);
        }
 
        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(9, fileSize);
        }
 
        Long storageId = entity.getStorageId();
        if (storageId != null) {
            stmt.bindLong(10, storageId);
        }
 
        Long documentRevisionId = entity.getDocumentRevisionId();
        if (documentRevisionId != null) {
            stmt.bindLong(11, documentRevisionId);
        }
 
        Integer attachmentType = entity.getAttachmentType();
        if (attachmentType != null) {
            stmt.bindLong(12, attachmentType);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(13, filePath);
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
 
        String downloadURL = entity.getDownloadURL();
        if (downloadURL != null) {
            stmt.bindString(18, downloadURL);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(19, firstName);
        }
 
        String middleName = entity.getMiddleName();
        if (middleName != null) {
            stmt.bindString(20, middleName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(21, lastName);
        }
 
        String thumbnailPath = entity.getThumbnailPath();
        if (thumbnailPath != null) {
            stmt.bindString(22, thumbnailPath);
        }
 
        Integer isSynced = entity.getIsSynced();
        if (isSynced != null) {
            stmt.bindLong(23, isSynced);
        }
 
        Long pinProjectId = entity.getPinProjectId();
        if (pinProjectId != null) {
            stmt.bindLong(24, pinProjectId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(25, userId);
        }
        // Bound without a null check because the getters return primitives and the columns reject
        // NULL.
        stmt.bindLong(26, entity.getUploadOrDownload());
        stmt.bindLong(27, entity.getInProcess());
 
        Long downloadInitTime = entity.getDownloadInitTime();
        if (downloadInitTime != null) {
            stmt.bindLong(28, downloadInitTime);
        }
        stmt.bindLong(29, entity.getOperationState());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. The offset lets the entity's columns start later in the row,
        // for example when other columns come first in a joined query: with offset 5 the key is
        // read from cursor column 5, and a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AssetAttachment readEntity(Cursor cursor, int offset) {
        // Constructor arguments must appear in ordinal order, each read from cursor column offset
        // plus ordinal; with offset 0, column 17 becomes downloadURL. Nullable columns are checked
        // with isNull first because getLong and getInt return 0 for NULL, which would turn a
        // missing value into a real-looking zero.
        AssetAttachment entity = new AssetAttachment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // attachmentClientId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // assetAttachmentId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // assetId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // objectId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // objectType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // documentName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // originalFileName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // originalExtension
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // fileSize
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // storageId
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // documentRevisionId
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // attachmentType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // filePath
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // createBy
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // createDate
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // modifyBy
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // modifyDate
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // downloadURL
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // firstName
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // middleName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // lastName
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // thumbnailPath
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // isSynced
            cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // pinProjectId
            cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // userId
            cursor.getInt(offset + 25), // uploadOrDownload
            cursor.getInt(offset + 26), // inProcess
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27), // downloadInitTime
            cursor.getInt(offset + 28) // operationState
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AssetAttachment entity, int offset) {
        // Refreshes an existing instance in place with the same column-to-field mapping as the
        // constructing overload, so both must change together.
        entity.setAttachmentClientId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAssetAttachmentId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAssetId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setObjectId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setObjectType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDocumentName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOriginalFileName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOriginalExtension(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFileSize(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setStorageId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setDocumentRevisionId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setAttachmentType(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setFilePath(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreateBy(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setCreateDate(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setModifyBy(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setModifyDate(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDownloadURL(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setFirstName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMiddleName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLastName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setThumbnailPath(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIsSynced(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setPinProjectId(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setUserId(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        // No isNull check here because the column is NOT NULL; a NULL in it would read back as 0.
        entity.setUploadOrDownload(cursor.getInt(offset + 25));
        entity.setInProcess(cursor.getInt(offset + 26));
        entity.setDownloadInitTime(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
        entity.setOperationState(cursor.getInt(offset + 28));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AssetAttachment entity, long rowId) {
        // Copies the row id SQLite assigned on insert into the key field, so the same object can
        // later be updated or deleted by key; the returned value is the key AbstractDao records
        // for the entity.
        entity.setAttachmentClientId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AssetAttachment entity) {
        // A null entity yields a null key instead of failing.
        if(entity != null) {
            return entity.getAttachmentClientId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AssetAttachment entity) {
        // Requires a non-null entity; a null argument throws NullPointerException when the getter
        // is called. An entity whose key is still null counts as not yet inserted.
        return entity.getAttachmentClientId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update operations on this entity type.
        return true;
    }
    
    /** Internal query to resolve the "asset_AssetAttachments" to-many relationship of Asset. */
    public List<AssetAttachment> _queryAsset_AssetAttachments(Long assetId, Integer objectType) {
        // Locks this DAO while the shared query is built, so two threads reaching this at once
        // create only one query object.
        synchronized (this) {
            if (asset_AssetAttachmentsQuery == null) {
                QueryBuilder<AssetAttachment> queryBuilder = queryBuilder();
                // Each eq(null) adds a "= ?" condition whose value is filled in later by
                // setParameter; the parameter index follows the order of the where calls, so
                // AssetId is parameter 0 and ObjectType parameter 1.
                queryBuilder.where(Properties.AssetId.eq(null));
                queryBuilder.where(Properties.ObjectType.eq(null));
                asset_AssetAttachmentsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own Query copy, so setting parameters here does
        // not overwrite values another thread has set on the shared query.
        Query<AssetAttachment> query = asset_AssetAttachmentsQuery.forCurrentThread();
        // Index 0 feeds the AssetId condition and index 1 the ObjectType condition. Because the
        // SQL compares with "=", a null argument matches no row, so the list comes back empty
        // rather than unfiltered.
        query.setParameter(0, assetId);
        query.setParameter(1, objectType);
        // Runs the query and loads every matching row into a new list; no match gives an empty
        // list.
        return query.list();
    }

    /** Internal query to resolve the "asset_AssetPhotos" to-many relationship of Asset. */
    public List<AssetAttachment> _queryAsset_AssetPhotos(Long assetId, Integer objectType) {
        // Locks this DAO while the shared query is built, so concurrent first calls create only
        // one query object.
        synchronized (this) {
            if (asset_AssetPhotosQuery == null) {
                QueryBuilder<AssetAttachment> queryBuilder = queryBuilder();
                // The where order sets the parameter indices: AssetId is index 0 and ObjectType is
                // index 1, as used by setParameter below.
                queryBuilder.where(Properties.AssetId.eq(null));
                queryBuilder.where(Properties.ObjectType.eq(null));
                asset_AssetPhotosQuery = queryBuilder.build();
            }
        }
        // Takes a per-thread copy so this call's parameter values stay separate from other threads
        // using the same cached query.
        Query<AssetAttachment> query = asset_AssetPhotosQuery.forCurrentThread();
        // A null assetId or objectType makes its "=" condition false for every row, giving an
        // empty result.
        query.setParameter(0, assetId);
        query.setParameter(1, objectType);
        // Executes the filtered query and returns all matching attachments as a new list.
        return query.list();
    }

}
