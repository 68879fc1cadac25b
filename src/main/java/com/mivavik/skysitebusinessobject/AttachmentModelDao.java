/*
 * Maps AttachmentModel objects to rows of the ATTACHMENT_MODEL SQLite table through greenDAO's
 * AbstractDao, keyed by a primitive long id. The Properties ordinals 0 to 22 fix one column order.
 * createTable declares it, bindValues fills it as 1-based parameters (ordinal plus one) and
 * readEntity reads it as cursor offsets, so all three must change together. The base class calls
 * bindValues on insert and update, readEntity and readKey when loading, and updateKeyAfterInsert
 * after an insert. _queryReport_Attachments builds one query on PdfClientReportID on first use,
 * caches it, and gives each thread its own copy.
 */
package com.mivavik.skysitebusinessobject;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivavik.skysitebusinessobject.pdfmodel.AttachmentModel;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "ATTACHMENT_MODEL".
 */
public class AttachmentModelDao extends AbstractDao<AttachmentModel, Long> {

    /**
     * Must match the quoted table name written into the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "ATTACHMENT_MODEL";

    /**
     * Properties of entity AttachmentModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The last argument is the column name that queries use. ReportClientAttachmentID,
         * ReportAttachmentID, PINProjectID, PWUserID, PDFReportID and PdfClientReportID keep mixed
         * case, unlike the upper snake case of the rest. Each must be spelled exactly as in
         * createTable and the index.
         */
        public final static Property ReportClientAttachmentID = new Property(0, long.class, "reportClientAttachmentID", true, "ReportClientAttachmentID");
        public final static Property ReportAttachmentID = new Property(1, long.class, "reportAttachmentID", false, "ReportAttachmentID");
        public final static Property ObjectType = new Property(2, int.class, "objectType", false, "OBJECT_TYPE");
        /**
         * CreateBy is the only boxed numeric type here, so it is the only numeric column that may
         * hold NULL; every int and long property maps to a NOT NULL column.
         */
        public final static Property CreateBy = new Property(3, Long.class, "createBy", false, "CREATE_BY");
        public final static Property AttachmentType = new Property(4, int.class, "attachmentType", false, "ATTACHMENT_TYPE");
        public final static Property OriginalFileName = new Property(5, String.class, "originalFileName", false, "ORIGINAL_FILE_NAME");
        public final static Property ObjectID = new Property(6, long.class, "objectID", false, "OBJECT_ID");
        public final static Property OriginalExtension = new Property(7, String.class, "originalExtension", false, "ORIGINAL_EXTENSION");
        public final static Property DocumentName = new Property(8, String.class, "documentName", false, "DOCUMENT_NAME");
        public final static Property FileSize = new Property(9, long.class, "fileSize", false, "FILE_SIZE");
        public final static Property PinProjectID = new Property(10, long.class, "pinProjectID", false, "PINProjectID");
        public final static Property PwUserID = new Property(11, long.class, "pwUserID", false, "PWUserID");
        public final static Property PdfReportID = new Property(12, long.class, "pdfReportID", false, "PDFReportID");
        public final static Property PdfClientReportID = new Property(13, long.class, "pdfClientReportID", false, "PdfClientReportID");
        public final static Property CreateByFirstName = new Property(14, String.class, "createByFirstName", false, "CREATE_BY_FIRST_NAME");
        public final static Property CreateByLastName = new Property(15, String.class, "createByLastName", false, "CREATE_BY_LAST_NAME");
        public final static Property FilePath = new Property(16, String.class, "filePath", false, "FILE_PATH");
        public final static Property CreateByName = new Property(17, String.class, "createByName", false, "CREATE_BY_NAME");
        public final static Property InProcess = new Property(18, int.class, "inProcess", false, "IN_PROCESS");
        public final static Property DownloadInitTime = new Property(19, long.class, "downloadInitTime", false, "DOWNLOAD_INIT_TIME");
        public final static Property UploadOrDownload = new Property(20, int.class, "uploadOrDownload", false, "UPLOAD_OR_DOWNLOAD");
        public final static Property UploadStatus = new Property(21, int.class, "uploadStatus", false, "UPLOAD_STATUS");
        public final static Property IsSynced = new Property(22, int.class, "isSynced", false, "IS_SYNCED");
    }

    /**
     * Null until the first call to _queryReport_Attachments builds it under synchronized(this);
     * after that it is reused for every call.
     */
    private Query<AttachmentModel> report_AttachmentsQuery;


    public AttachmentModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session form also hands the base class the owning DaoSession; the config alone is enough
     * for plain table access.
     */
    public AttachmentModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One string serves both statements, so the index gets the same IF NOT EXISTS choice as
        // the table. With ifNotExists false, running this on a database that already has the table
        // makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL columns are exactly the primitive int and long fields. The TEXT columns and
        // CREATE_BY allow NULL, matching the null checks in bindValues and the isNull checks in
        // readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"ATTACHMENT_MODEL\" (" +
                "\"ReportClientAttachmentID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: reportClientAttachmentID
                "\"ReportAttachmentID\" INTEGER NOT NULL ," + // 1: reportAttachmentID
                "\"OBJECT_TYPE\" INTEGER NOT NULL ," + // 2: objectType
                "\"CREATE_BY\" INTEGER," + // 3: createBy
                "\"ATTACHMENT_TYPE\" INTEGER NOT NULL ," + // 4: attachmentType
                "\"ORIGINAL_FILE_NAME\" TEXT," + // 5: originalFileName
                "\"OBJECT_ID\" INTEGER NOT NULL ," + // 6: objectID
                "\"ORIGINAL_EXTENSION\" TEXT," + // 7: originalExtension
                "\"DOCUMENT_NAME\" TEXT," + // 8: documentName
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 9: fileSize
                "\"PINProjectID\" INTEGER NOT NULL ," + // 10: pinProjectID
                "\"PWUserID\" INTEGER NOT NULL ," + // 11: pwUserID
                "\"PDFReportID\" INTEGER NOT NULL ," + // 12: pdfReportID
                "\"PdfClientReportID\" INTEGER NOT NULL ," + // 13: pdfClientReportID
                "\"CREATE_BY_FIRST_NAME\" TEXT," + // 14: createByFirstName
                "\"CREATE_BY_LAST_NAME\" TEXT," + // 15: createByLastName
                "\"FILE_PATH\" TEXT," + // 16: filePath
                "\"CREATE_BY_NAME\" TEXT," + // 17: createByName
                "\"IN_PROCESS\" INTEGER NOT NULL ," + // 18: inProcess
                "\"DOWNLOAD_INIT_TIME\" INTEGER NOT NULL ," + // 19: downloadInitTime
                "\"UPLOAD_OR_DOWNLOAD\" INTEGER NOT NULL ," + // 20: uploadOrDownload
                "\"UPLOAD_STATUS\" INTEGER NOT NULL ," + // 21: uploadStatus
                "\"IS_SYNCED\" INTEGER NOT NULL );"); // 22: isSynced
        // Unique over the pair of the key and PWUserID, both descending, so SQLite rejects an
        // insert whose pair is already stored.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ATTACHMENT_MODEL_ReportClientAttachmentID_DESC_PWUserID_DESC" +
                " ON \"ATTACHMENT_MODEL\"" +
                " (\"ReportClientAttachmentID\" DESC,\"PWUserID\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also drops IDX_ATTACHMENT_MODEL_..., so no separate DROP
        // INDEX is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ATTACHMENT_MODEL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AttachmentModel entity) {
        // A prepared statement may be reused for the next entity. Clearing first makes every
        // nullable field skipped below go in as NULL rather than keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        // Parameter index equals property ordinal plus one; for example pwUserID, ordinal 11,
        // binds at 12. The key is a primitive, so it is always bound, and an entity whose id is 0
        // is stored with id 0.
        stmt.bindLong(1, entity.getReportClientAttachmentID());
        stmt.bindLong(2, entity.getReportAttachmentID());
        stmt.bindLong(3, entity.getObjectType());
 
        // Nullable values are bound only when non-null. A value left unbound after clearBindings
        // is written as NULL.
        Long createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindLong(4, createBy);
        }
        stmt.bindLong(5, entity.getAttachmentType());
 
        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(6, originalFileName);
        }
        stmt.bindLong(7, entity.getObjectID());
 
        String originalExtension = entity.getOriginalExtension();
        if (originalExtension != null) {
            stmt.bindString(8, originalExtension);
        }
 
        String documentName = entity.getDocumentName();
        if (documentName != null) {
            stmt.bindString(9, documentName);
        }
        stmt.bindLong(10, entity.getFileSize());
        stmt.bindLong(11, entity.getPinProjectID());
        stmt.bindLong(12, entity.getPwUserID());
        stmt.bindLong(13, entity.getPdfReportID());
        stmt.bindLong(14, entity.getPdfClientReportID());
 
        String createByFirstName = entity.getCreateByFirstName();
        if (createByFirstName != null) {
            stmt.bindString(15, createByFirstName);
        }
 
        String createByLastName = entity.getCreateByLastName();
        if (createByLastName != null) {
            stmt.bindString(16, createByLastName);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(17, filePath);
        }
 
        String createByName = entity.getCreateByName();
        if (createByName != null) {
            stmt.bindString(18, createByName);
        }
        stmt.bindLong(19, entity.getInProcess());
        stmt.bindLong(20, entity.getDownloadInitTime());
        stmt.bindLong(21, entity.getUploadOrDownload());
        stmt.bindLong(22, entity.getUploadStatus());
        stmt.bindLong(23, entity.getIsSynced());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AttachmentModel entity) {
        // Same indexes and order as the DatabaseStatement overload, but for a raw Android
        // SQLiteStatement. A change to one overload has to be copied to the other, or the two
        // write paths store different rows.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getReportClientAttachmentID());
        stmt.bindLong(2, entity.getReportAttachmentID());
        stmt.bindLong(3, entity.getObjectType());
 
        Long createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindLong(4, createBy);
        }
        stmt.bindLong(5, entity.getAttachmentType());
 
        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(6, originalFileName);
        }
        stmt.bindLong(7, entity.getObjectID());
 
        String originalExtension = entity.getOriginalExtension();
        if (originalExtension != null) {
            stmt.bindString(8, originalExtension);
        }
 
        String documentName = entity.getDocumentName();
        if (documentName != null) {
            stmt.bindString(9, documentName);
        }
        stmt.bindLong(10, entity.getFileSize());
        stmt.bindLong(11, entity.getPinProjectID());
        stmt.bindLong(12, entity.getPwUserID());
        stmt.bindLong(13, entity.getPdfReportID());
        stmt.bindLong(14, entity.getPdfClientReportID());
 
        String createByFirstName = entity.getCreateByFirstName();
        if (createByFirstName != null) {
            stmt.bindString(15, createByFirstName);
        }
 
        String createByLastName = entity.getCreateByLastName();
        if (createByLastName != null) {
            stmt.bindString(16, createByLastName);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(17, filePath);
        }
 
        String createByName = entity.getCreateByName();
        if (createByName != null) {
            stmt.bindString(18, createByName);
        }
        stmt.bindLong(19, entity.getInProcess());
        stmt.bindLong(20, entity.getDownloadInitTime());
        stmt.bindLong(21, entity.getUploadOrDownload());
        stmt.bindLong(22, entity.getUploadStatus());
        stmt.bindLong(23, entity.getIsSynced());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset + 0 and is NOT NULL, so no isNull check is made. The offset lets
        // the base class read an entity whose columns start later in a wider cursor row.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AttachmentModel readEntity(Cursor cursor, int offset) {
        // Arguments must follow the property ordinals. Nullable columns go through isNull so that
        // SQL NULL becomes Java null; primitive columns are read directly because the table
        // forbids NULL there.
        AttachmentModel entity = new AttachmentModel( //
            cursor.getLong(offset + 0), // reportClientAttachmentID
            cursor.getLong(offset + 1), // reportAttachmentID
            cursor.getInt(offset + 2), // objectType
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // createBy
            cursor.getInt(offset + 4), // attachmentType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // originalFileName
            cursor.getLong(offset + 6), // objectID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // originalExtension
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // documentName
            cursor.getLong(offset + 9), // fileSize
            cursor.getLong(offset + 10), // pinProjectID
            cursor.getLong(offset + 11), // pwUserID
            cursor.getLong(offset + 12), // pdfReportID
            cursor.getLong(offset + 13), // pdfClientReportID
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // createByFirstName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // createByLastName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // filePath
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // createByName
            cursor.getInt(offset + 18), // inProcess
            cursor.getLong(offset + 19), // downloadInitTime
            cursor.getInt(offset + 20), // uploadOrDownload
            cursor.getInt(offset + 21), // uploadStatus
            cursor.getInt(offset + 22) // isSynced
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AttachmentModel entity, int offset) {
        // Overwrites every field of an existing instance, using the same offsets as the
        // constructor form. A NULL column sets its field to null rather than leaving the old
        // value.
        entity.setReportClientAttachmentID(cursor.getLong(offset + 0));
        entity.setReportAttachmentID(cursor.getLong(offset + 1));
        entity.setObjectType(cursor.getInt(offset + 2));
        entity.setCreateBy(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setAttachmentType(cursor.getInt(offset + 4));
        entity.setOriginalFileName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setObjectID(cursor.getLong(offset + 6));
        entity.setOriginalExtension(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDocumentName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFileSize(cursor.getLong(offset + 9));
        entity.setPinProjectID(cursor.getLong(offset + 10));
        entity.setPwUserID(cursor.getLong(offset + 11));
        entity.setPdfReportID(cursor.getLong(offset + 12));
        entity.setPdfClientReportID(cursor.getLong(offset + 13));
        entity.setCreateByFirstName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCreateByLastName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFilePath(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCreateByName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setInProcess(cursor.getInt(offset + 18));
        entity.setDownloadInitTime(cursor.getLong(offset + 19));
        entity.setUploadOrDownload(cursor.getInt(offset + 20));
        entity.setUploadStatus(cursor.getInt(offset + 21));
        entity.setIsSynced(cursor.getInt(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AttachmentModel entity, long rowId) {
        // ReportClientAttachmentID is declared INTEGER PRIMARY KEY, which SQLite treats as the row
        // id. The rowId returned by the insert is therefore the stored key, and it is written back
        // into the entity.
        entity.setReportClientAttachmentID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AttachmentModel entity) {
        // Returns null only for a null entity; otherwise the primitive id is boxed, so a non-null
        // entity never yields a null key.
        if(entity != null) {
            return entity.getReportClientAttachmentID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AttachmentModel entity) {
        // Always throws, whatever the entity, because a primitive key can never be absent; getKey
        // is the way to read it.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query for the attachments of a report, selected by its client report id. */
    public List<AttachmentModel> _queryReport_Attachments(long pdfClientReportID) {
        // The lock covers only the one-time build, so two first calls at once cannot both create
        // the query; the running of the query happens outside the lock.
        synchronized (this) {
            if (report_AttachmentsQuery == null) {
                QueryBuilder<AttachmentModel> queryBuilder = queryBuilder();
                // eq(null) leaves a placeholder at parameter index 0, which each call fills below,
                // so one built query serves every report id.
                queryBuilder.where(Properties.PdfClientReportID.eq(null));
                report_AttachmentsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a query instance for the calling thread, so setting parameter 0
        // here does not disturb a value another thread has set.
        Query<AttachmentModel> query = report_AttachmentsQuery.forCurrentThread();
        query.setParameter(0, pdfClientReportID);
        // Loads all matching rows at once; an id with no attachments gives an empty list.
        return query.list();
    }

}
