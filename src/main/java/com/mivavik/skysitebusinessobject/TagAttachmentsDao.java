/*
 * Maps TagAttachments objects to rows of the TAG_ATTACHMENTS SQLite table for greenDAO, using
 * twenty-three columns whose positions are fixed by the Properties ordinals. createTable and
 * dropTable manage the table. The two bindValues overloads write an entity into statement
 * parameters 1 to 23 for inserts and updates, and readEntity and readKey read it back from cursor
 * offsets 0 to 22 past the given offset. Dates travel as epoch milliseconds, nullable fields
 * become SQL NULL, and the int operationState is the only field always written. After an insert,
 * the row id SQLite assigns to _id is copied into tagAttachmentClientId.
 */
package com.mivavik.skysitebusinessobject;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivavik.skysitebusinessobject.entities.tagging.TagAttachments;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TagAttachmentsDao extends AbstractDao<TagAttachments, Long> {

    public static final String TABLENAME = "TAG_ATTACHMENTS";

    /**
     * Properties of entity TagAttachments.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in createTable and its cursor offset from the
         * start of this entity, and its bind index is ordinal plus one, so operationState at
         * ordinal 22 is bound at 23. Adding or reordering a property means changing createTable,
         * both bindValues overloads and both readEntity methods to match.
         */
        public final static Property TagAttachmentClientId = new Property(0, Long.class, "tagAttachmentClientId", true, "_id");
        public final static Property AttachmentId = new Property(1, Long.class, "attachmentId", false, "ATTACHMENT_ID");
        public final static Property DocumentTagId = new Property(2, Long.class, "documentTagId", false, "DOCUMENT_TAG_ID");
        public final static Property DocumentRevisionId = new Property(3, Long.class, "documentRevisionId", false, "DOCUMENT_REVISION_ID");
        public final static Property FileSize = new Property(4, Long.class, "fileSize", false, "FILE_SIZE");
        public final static Property StorageId = new Property(5, Long.class, "storageId", false, "STORAGE_ID");
        public final static Property CreateBy = new Property(6, Long.class, "createBy", false, "CREATE_BY");
        /**
         * Date properties live in INTEGER columns as milliseconds since the epoch, written with
         * Date.getTime() and read back with new Date(long).
         */
        public final static Property CreateDate = new Property(7, java.util.Date.class, "createDate", false, "CREATE_DATE");
        public final static Property ObjectId = new Property(8, Long.class, "objectId", false, "OBJECT_ID");
        /**
         * Integer properties such as this one are widened to long for bindLong and read back with
         * getInt.
         */
        public final static Property ObjectType = new Property(9, Integer.class, "objectType", false, "OBJECT_TYPE");
        public final static Property DocumentName = new Property(10, String.class, "documentName", false, "DOCUMENT_NAME");
        public final static Property OriginalFileName = new Property(11, String.class, "originalFileName", false, "ORIGINAL_FILE_NAME");
        public final static Property OriginalExtension = new Property(12, String.class, "originalExtension", false, "ORIGINAL_EXTENSION");
        public final static Property AttachmentType = new Property(13, Integer.class, "attachmentType", false, "ATTACHMENT_TYPE");
        public final static Property ModifyBy = new Property(14, Long.class, "modifyBy", false, "MODIFY_BY");
        public final static Property ModifyDate = new Property(15, java.util.Date.class, "modifyDate", false, "MODIFY_DATE");
        public final static Property PinProjectId = new Property(16, Long.class, "pinProjectId", false, "PIN_PROJECT_ID");
        public final static Property PwUserId = new Property(17, Long.class, "pwUserId", false, "PW_USER_ID");
        public final static Property IsSynced = new Property(18, Integer.class, "isSynced", false, "IS_SYNCED");
        public final static Property IsUpdatedFromServer = new Property(19, Integer.class, "isUpdatedFromServer", false, "IS_UPDATED_FROM_SERVER");
        public final static Property FilePath = new Property(20, String.class, "filePath", false, "FILE_PATH");
        public final static Property ThumbnailPath = new Property(21, String.class, "thumbnailPath", false, "THUMBNAIL_PATH");
        /**
         * The primitive int type is why this column is created NOT NULL and is bound and read
         * without any null check.
         */
        public final static Property OperationState = new Property(22, int.class, "operationState", false, "OPERATION_STATE");
    }


    public TagAttachmentsDao(DaoConfig config) {
        super(config);
    }

    public TagAttachmentsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL begins CREATE TABLE IF NOT EXISTS "TAG_ATTACHMENTS".
        // Calling it when the table already exists is then a no-op instead of an SQLite error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Declaring _id as INTEGER PRIMARY KEY makes it an alias for the SQLite rowid, so a row
        // inserted without a key is given one automatically.
        db.execSQL("CREATE TABLE " + constraint + "\"TAG_ATTACHMENTS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: tagAttachmentClientId
                "\"ATTACHMENT_ID\" INTEGER," + // 1: attachmentId
                "\"DOCUMENT_TAG_ID\" INTEGER," + // 2: documentTagId
                "\"DOCUMENT_REVISION_ID\" INTEGER," + // 3: documentRevisionId
                "\"FILE_SIZE\" INTEGER," + // 4: fileSize
                "\"STORAGE_ID\" INTEGER," + // 5: storageId
                "\"CREATE_BY\" INTEGER," + // 6: createBy
                "\"CREATE_DATE\" INTEGER," + // 7: createDate
                "\"OBJECT_ID\" INTEGER," + // 8: objectId
                "\"OBJECT_TYPE\" INTEGER," + // 9: objectType
                "\"DOCUMENT_NAME\" TEXT," + // 10: documentName
                "\"ORIGINAL_FILE_NAME\" TEXT," + // 11: originalFileName
                "\"ORIGINAL_EXTENSION\" TEXT," + // 12: originalExtension
                "\"ATTACHMENT_TYPE\" INTEGER," + // 13: attachmentType
                "\"MODIFY_BY\" INTEGER," + // 14: modifyBy
                "\"MODIFY_DATE\" INTEGER," + // 15: modifyDate
                "\"PIN_PROJECT_ID\" INTEGER," + // 16: pinProjectId
                "\"PW_USER_ID\" INTEGER," + // 17: pwUserId
                "\"IS_SYNCED\" INTEGER," + // 18: isSynced
                "\"IS_UPDATED_FROM_SERVER\" INTEGER," + // 19: isUpdatedFromServer
                "\"FILE_PATH\" TEXT," + // 20: filePath
                "\"THUMBNAIL_PATH\" TEXT," + // 21: thumbnailPath
                "\"OPERATION_STATE\" INTEGER NOT NULL );"); // 22: operationState
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQLite error; with
        // true the drop is skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAG_ATTACHMENTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TagAttachments entity) {
        // clearBindings sets every parameter back to NULL before each entity is bound. Without it,
        // a field that is null here, and so skipped below, would keep whatever value an earlier
        // use of the statement had bound.
        stmt.clearBindings();

        Long tagAttachmentClientId = entity.getTagAttachmentClientId();
        if (tagAttachmentClientId != null) {
            // A null client id leaves parameter 1 as NULL, which on insert lets SQLite assign the
            // rowid that updateKeyAfterInsert then stores.
            stmt.bindLong(1, tagAttachmentClientId);
        }

        Long attachmentId = entity.getAttachmentId();
        if (attachmentId != null) {
            stmt.bindLong(2, attachmentId);
        }

        Long documentTagId = entity.getDocumentTagId();
        if (documentTagId != null) {
            stmt.bindLong(3, documentTagId);
        }

        Long documentRevisionId = entity.getDocumentRevisionId();
        if (documentRevisionId != null) {
            stmt.bindLong(4, documentRevisionId);
        }

        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(5, fileSize);
        }

        Long storageId = entity.getStorageId();
        if (storageId != null) {
            stmt.bindLong(6, storageId);
        }

        Long createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindLong(7, createBy);
        }

        java.util.Date createDate = entity.getCreateDate();
        if (createDate != null) {
            // Stored as epoch milliseconds. For example, a Date whose getTime() is 1000 is written
            // as 1000 and comes back from readEntity as new Date(1000).
            stmt.bindLong(8, createDate.getTime());
        }

        Long objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindLong(9, objectId);
        }

        Integer objectType = entity.getObjectType();
        if (objectType != null) {
            // The Integer is unboxed and widened to long, since the statement has no int binder;
            // readEntity reads it back with getInt.
            stmt.bindLong(10, objectType);
        }

        String documentName = entity.getDocumentName();
        if (documentName != null) {
            stmt.bindString(11, documentName);
        }

        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(12, originalFileName);
        }

        String originalExtension = entity.getOriginalExtension();
        if (originalExtension != null) {
            stmt.bindString(13, originalExtension);
        }

        Integer attachmentType = entity.getAttachmentType();
        if (attachmentType != null) {
            stmt.bindLong(14, attachmentType);
        }

        Long modifyBy = entity.getModifyBy();
        if (modifyBy != null) {
            stmt.bindLong(15, modifyBy);
        }

        java.util.Date modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindLong(16, modifyDate.getTime());
        }

        Long pinProjectId = entity.getPinProjectId();
        if (pinProjectId != null) {
            stmt.bindLong(17, pinProjectId);
        }

        Long pwUserId = entity.getPwUserId();
        if (pwUserId != null) {
            stmt.bindLong(18, pwUserId);
        }

        Integer isSynced = entity.getIsSynced();
        if (isSynced != null) {
            stmt.bindLong(19, isSynced);
        }

        Integer isUpdatedFromServer = entity.getIsUpdatedFromServer();
        if (isUpdatedFromServer != null) {
            stmt.bindLong(20, isUpdatedFromServer);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            // Text fields go through bindString. A null path leaves the parameter NULL, and
            // readEntity turns that NULL back into null.
            stmt.bindString(21, filePath);
        }

        String thumbnailPath = entity.getThumbnailPath();
        if (thumbnailPath != null) {
            stmt.bindString(22, thumbnailPath);
        }
        // Bound unconditionally to match the NOT NULL column; this is the one parameter that is
        // never left NULL.
        stmt.bindLong(23, entity.getOperationState());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TagAttachments entity) {
        // Same mapping for a raw Android SQLiteStatement. Any change to the DatabaseStatement
        // overload above must be repeated here with the same parameter numbers.
        stmt.clearBindings();

        Long tagAttachmentClientId = entity.getTagAttachmentClientId();
        if (tagAttachmentClientId != null) {
            stmt.bindLong(1, tagAttachmentClientId);
        }

        Long attachmentId = entity.getAttachmentId();
        if (attachmentId != null) {
            stmt.bindLong(2, attachmentId);
        }

        Long documentTagId = entity.getDocumentTagId();
        if (documentTagId != null) {
            stmt.bindLong(3, documentTagId);
        }

        Long documentRevisionId = entity.getDocumentRevisionId();
        if (documentRevisionId != null) {
            stmt.bindLong(4, documentRevisionId);
        }

        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(5, fileSize);
        }

        Long storageId = entity.getStorageId();
        if (storageId != null) {
            stmt.bindLong(6, storageId);
        }

        Long createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindLong(7, createBy);
        }

        java.util.Date createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindLong(8, createDate.getTime());
        }

        Long objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindLong(9, objectId);
        }

        Integer objectType = entity.getObjectType();
        if (objectType != null) {
            stmt.bindLong(10, objectType);
        }

        String documentName = entity.getDocumentName();
        if (documentName != null) {
            stmt.bindString(11, documentName);
        }

        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(12, originalFileName);
        }

        String originalExtension = entity.getOriginalExtension();
        if (originalExtension != null) {
            stmt.bindString(13, originalExtension);
        }

        Integer attachmentType = entity.getAttachmentType();
        if (attachmentType != null) {
            stmt.bindLong(14, attachmentType);
        }

        Long modifyBy = entity.getModifyBy();
        if (modifyBy != null) {
            stmt.bindLong(15, modifyBy);
        }

        java.util.Date modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindLong(16, modifyDate.getTime());
        }

        Long pinProjectId = entity.getPinProjectId();
        if (pinProjectId != null) {
            stmt.bindLong(17, pinProjectId);
        }

        Long pwUserId = entity.getPwUserId();
        if (pwUserId != null) {
            stmt.bindLong(18, pwUserId);
        }

        Integer isSynced = entity.getIsSynced();
        if (isSynced != null) {
            stmt.bindLong(19, isSynced);
        }

        Integer isUpdatedFromServer = entity.getIsUpdatedFromServer();
        if (isUpdatedFromServer != null) {
            stmt.bindLong(20, isUpdatedFromServer);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(21, filePath);
        }

        String thumbnailPath = entity.getThumbnailPath();
        if (thumbnailPath != null) {
            stmt.bindString(22, thumbnailPath);
        }
        stmt.bindLong(23, entity.getOperationState());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so it is read at offset + 0, and a
        // NULL _id gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /**
     * @inheritdoc
     */
    @Override
    public TagAttachments readEntity(Cursor cursor, int offset) {
        // Values are passed positionally to the TagAttachments constructor in ordinal order, so
        // they must follow that constructor's parameter list. Each nullable column is tested with
        // isNull first because getLong, getInt and getString cannot yield a null boxed value on
        // their own. The offset shifts every read, so with offset 5 the client id comes from
        // column 5 and operationState from column 27.
        TagAttachments entity = new TagAttachments(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tagAttachmentClientId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // attachmentId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // documentTagId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // documentRevisionId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // fileSize
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // storageId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // createBy
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // createDate
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // objectId
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // objectType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // documentName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // originalFileName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // originalExtension
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // attachmentType
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // modifyBy
            cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)), // modifyDate
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // pinProjectId
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // pwUserId
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // isSynced
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // isUpdatedFromServer
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // filePath
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // thumbnailPath
            cursor.getInt(offset + 22) // operationState
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, TagAttachments entity, int offset) {
        // Overwrites every field of an existing entity from the row, setting fields to null where
        // columns are NULL. Nothing from the entity's previous state survives.
        entity.setTagAttachmentClientId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAttachmentId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDocumentTagId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDocumentRevisionId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setFileSize(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setStorageId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCreateBy(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setCreateDate(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setObjectId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setObjectType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setDocumentName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOriginalFileName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOriginalExtension(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAttachmentType(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setModifyBy(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setModifyDate(cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)));
        entity.setPinProjectId(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setPwUserId(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setIsSynced(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setIsUpdatedFromServer(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setFilePath(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setThumbnailPath(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // No isNull test here, because the column is NOT NULL and the field is a primitive int.
        entity.setOperationState(cursor.getInt(offset + 22));
     }

    @Override
    protected final Long updateKeyAfterInsert(TagAttachments entity, long rowId) {
        // rowId is the rowid of the inserted row, equal to the bound id when one was given or
        // assigned by SQLite otherwise. Writing it into the entity lets later updates and deletes
        // find the row.
        entity.setTagAttachmentClientId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TagAttachments entity) {
        // Returns null both for a null entity and for one that has no client id yet.
        if(entity != null) {
            return entity.getTagAttachmentClientId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TagAttachments entity) {
        // Expects a non-null entity; false means no client id has been set or assigned yet.
        return entity.getTagAttachmentClientId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
