/*
 * Maps Template entities to rows of the TEMPLATE table through greenDAO's AbstractDao, keyed by
 * the nullable PDFReportTemplateID. The ordinals in Properties fix the column order. createTable
 * declares the columns in that order, both bindValues overloads bind ordinal n at parameter n+1,
 * and both readEntity methods read offset plus ordinal, so adding or moving a column means
 * changing all five together. An insert with no key lets SQLite pick the row id, which
 * updateKeyAfterInsert copies back into the entity. attachEntity hands each attached entity the
 * session given to the two-argument constructor.
 */
package com.mivavik.skysitebusinessobject;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivavik.skysitebusinessobject.pdfmodel.Template;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TEMPLATE".
*/
public class TemplateDao extends AbstractDao<Template, Long> {

    /**
     * Holds the same name that createTable and dropTable also write out literally, so renaming the
     * table means changing all three places.
     */
    public static final String TABLENAME = "TEMPLATE";

    /**
     * Properties of entity Template.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, marked by the fourth argument being true, and uses a boxed
         * Long so an unsaved Template can carry null. Every int and long property below maps to a
         * NOT NULL INTEGER column, and every String property maps to a nullable TEXT column.
         */
        public final static Property PDFReportTemplateID = new Property(0, Long.class, "pDFReportTemplateID", true, "PDFReportTemplateID");
        public final static Property ScheduleType = new Property(1, int.class, "scheduleType", false, "SCHEDULE_TYPE");
        public final static Property OriginalFileName = new Property(2, String.class, "originalFileName", false, "ORIGINAL_FILE_NAME");
        /**
         * The last argument is the SQL column name. Most are upper snake case, but
         * PDFReportTemplateID, PINProjectID, PDFReportID and PWUserID keep mixed case, and
         * createTable quotes them so the names match exactly.
         */
        public final static Property PINProjectID = new Property(3, long.class, "pINProjectID", false, "PINProjectID");
        public final static Property CreateBy = new Property(4, long.class, "createBy", false, "CREATE_BY");
        public final static Property TemplateType = new Property(5, int.class, "templateType", false, "TEMPLATE_TYPE");
        public final static Property ReportFolderID = new Property(6, long.class, "reportFolderID", false, "REPORT_FOLDER_ID");
        public final static Property Filesize = new Property(7, long.class, "filesize", false, "FILESIZE");
        public final static Property ScheduleDate = new Property(8, String.class, "scheduleDate", false, "SCHEDULE_DATE");
        public final static Property CreateDate = new Property(9, String.class, "createDate", false, "CREATE_DATE");
        public final static Property ApprovalType = new Property(10, int.class, "approvalType", false, "APPROVAL_TYPE");
        public final static Property TemplateName = new Property(11, String.class, "templateName", false, "TEMPLATE_NAME");
        public final static Property PDFReportID = new Property(12, long.class, "pDFReportID", false, "PDFReportID");
        public final static Property ReportCount = new Property(13, int.class, "reportCount", false, "REPORT_COUNT");
        public final static Property PWUserID = new Property(14, long.class, "pWUserID", false, "PWUserID");
        public final static Property TemplateS3URL = new Property(15, String.class, "templateS3URL", false, "TEMPLATE_S3_URL");
        public final static Property CreatedByName = new Property(16, String.class, "createdByName", false, "CREATED_BY_NAME");
        public final static Property DocumentName = new Property(17, String.class, "documentName", false, "DOCUMENT_NAME");
        public final static Property FilePath = new Property(18, String.class, "filePath", false, "FILE_PATH");
        public final static Property ProjectFolderID = new Property(19, long.class, "projectFolderID", false, "PROJECT_FOLDER_ID");
        public final static Property FileModifyDate = new Property(20, String.class, "fileModifyDate", false, "FILE_MODIFY_DATE");
        public final static Property IsSynced = new Property(21, int.class, "isSynced", false, "IS_SYNCED");
        public final static Property InProcess = new Property(22, int.class, "inProcess", false, "IN_PROCESS");
        public final static Property DownloadInitTime = new Property(23, long.class, "downloadInitTime", false, "DOWNLOAD_INIT_TIME");
        public final static Property UploadOrDownload = new Property(24, int.class, "uploadOrDownload", false, "UPLOAD_OR_DOWNLOAD");
        public final static Property UploadStatus = new Property(25, int.class, "uploadStatus", false, "UPLOAD_STATUS");
        public final static Property TemplateDetailAvailable = new Property(26, int.class, "templateDetailAvailable", false, "TEMPLATE_DETAIL_AVAILABLE");
        public final static Property LastSeenContext = new Property(27, long.class, "lastSeenContext", false, "LAST_SEEN_CONTEXT");
    }

    /**
     * Set only by the two-argument constructor. When the DAO is built with the one-argument
     * constructor it stays null, and attachEntity then passes null to each entity.
     */
    private DaoSession daoSession;

    public TemplateDao(DaoConfig config) {
        super(config);
    }
    
    public TemplateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the same prefix guards both the table and the index, so running this
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in Properties ordinal order. Because the key is declared INTEGER
        // PRIMARY KEY, SQLite uses it as the row id, so inserting a NULL key gets a freshly
        // assigned id.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMPLATE\" (" + //
                "\"PDFReportTemplateID\" INTEGER PRIMARY KEY ," + // 0: pDFReportTemplateID
                "\"SCHEDULE_TYPE\" INTEGER NOT NULL ," + // 1: scheduleType
                "\"ORIGINAL_FILE_NAME\" TEXT," + // 2: originalFileName
                "\"PINProjectID\" INTEGER NOT NULL ," + // 3: pINProjectID
                "\"CREATE_BY\" INTEGER NOT NULL ," + // 4: createBy
                "\"TEMPLATE_TYPE\" INTEGER NOT NULL ," + // 5: templateType
                "\"REPORT_FOLDER_ID\" INTEGER NOT NULL ," + // 6: reportFolderID
                "\"FILESIZE\" INTEGER NOT NULL ," + // 7: filesize
                "\"SCHEDULE_DATE\" TEXT," + // 8: scheduleDate
                "\"CREATE_DATE\" TEXT," + // 9: createDate
                "\"APPROVAL_TYPE\" INTEGER NOT NULL ," + // 10: approvalType
                "\"TEMPLATE_NAME\" TEXT," + // 11: templateName
                "\"PDFReportID\" INTEGER NOT NULL ," + // 12: pDFReportID
                "\"REPORT_COUNT\" INTEGER NOT NULL ," + // 13: reportCount
                "\"PWUserID\" INTEGER NOT NULL ," + // 14: pWUserID
                "\"TEMPLATE_S3_URL\" TEXT," + // 15: templateS3URL
                "\"CREATED_BY_NAME\" TEXT," + // 16: createdByName
                "\"DOCUMENT_NAME\" TEXT," + // 17: documentName
                "\"FILE_PATH\" TEXT," + // 18: filePath
                "\"PROJECT_FOLDER_ID\" INTEGER NOT NULL ," + // 19: projectFolderID
                "\"FILE_MODIFY_DATE\" TEXT," + // 20: fileModifyDate
                "\"IS_SYNCED\" INTEGER NOT NULL ," + // 21: isSynced
                "\"IN_PROCESS\" INTEGER NOT NULL ," + // 22: inProcess
                "\"DOWNLOAD_INIT_TIME\" INTEGER NOT NULL ," + // 23: downloadInitTime
                "\"UPLOAD_OR_DOWNLOAD\" INTEGER NOT NULL ," + // 24: uploadOrDownload
                "\"UPLOAD_STATUS\" INTEGER NOT NULL ," + // 25: uploadStatus
                "\"TEMPLATE_DETAIL_AVAILABLE\" INTEGER NOT NULL ," + // 26: templateDetailAvailable
                "\"LAST_SEEN_CONTEXT\" INTEGER NOT NULL );"); // 27: lastSeenContext
        // Unique over the pair of key and PWUserID, both descending. A row that repeats both
        // values of an existing row violates this index.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TEMPLATE_PDFReportTemplateID_DESC_PWUserID_DESC ON \"TEMPLATE\"" +
                " (\"PDFReportTemplateID\" DESC,\"PWUserID\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping a table in SQLite also drops its indexes, so no separate DROP INDEX is needed
        // for the unique index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMPLATE\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity, placing ordinal n at parameter n+1; for
     * example templateName, ordinal 11, goes to parameter 12. Int and long getters are always
     * bound, matching their NOT NULL columns, while a null key or null String is skipped and left
     * as SQL NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Template entity) {
        // Needed because the base class reuses the statement across entities. Without this, a null
        // field would keep the previous entity's bound value instead of becoming NULL.
        stmt.clearBindings();
 
        Long pDFReportTemplateID = entity.getPDFReportTemplateID();
        // Leaving the key unbound inserts NULL, which makes SQLite assign the next row id.
        if (pDFReportTemplateID != null) {
            stmt.bindLong(1, pDFReportTemplateID);
        }
        stmt.bindLong(2, entity.getScheduleType());
 
        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(3, originalFileName);
        }
        stmt.bindLong(4, entity.getPINProjectID());
        stmt.bindLong(5, entity.getCreateBy());
        stmt.bindLong(6, entity.getTemplateType());
        stmt.bindLong(7, entity.getReportFolderID());
        stmt.bindLong(8, entity.getFilesize());
 
        String scheduleDate = entity.getScheduleDate();
        if (scheduleDate != null) {
            stmt.bindString(9, scheduleDate);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(10, createDate);
        }
        stmt.bindLong(11, entity.getApprovalType());
 
        String templateName = entity.getTemplateName();
        if (templateName != null) {
            stmt.bindString(12, templateName);
        }
        stmt.bindLong(13, entity.getPDFReportID());
        stmt.bindLong(14, entity.getReportCount());
        stmt.bindLong(15, entity.getPWUserID());
 
        String templateS3URL = entity.getTemplateS3URL();
        if (templateS3URL != null) {
            stmt.bindString(16, templateS3URL);
        }
 
        String createdByName = entity.getCreatedByName();
        if (createdByName != null) {
            stmt.bindString(17, createdByName);
        }
 
        String documentName = entity.getDocumentName();
        if (documentName != null) {
            stmt.bindString(18, documentName);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(19, filePath);
        }
        stmt.bindLong(20, entity.getProjectFolderID());
 
        String fileModifyDate = entity.getFileModifyDate();
        if (fileModifyDate != null) {
            stmt.bindString(21, fileModifyDate);
        }
        stmt.bindLong(22, entity.getIsSynced());
        stmt.bindLong(23, entity.getInProcess());
        stmt.bindLong(24, entity.getDownloadInitTime());
        stmt.bindLong(25, entity.getUploadOrDownload());
        stmt.bindLong(26, entity.getUploadStatus());
        stmt.bindLong(27, entity.getTemplateDetailAvailable());
        stmt.bindLong(28, entity.getLastSeenContext());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. Both
     * overloads must stay in step with each other and with the column order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Template entity) {
        // Cleared for the same reason as in the other overload, so skipped nulls do not inherit
        // stale values.
        stmt.clearBindings();
 
        Long pDFReportTemplateID = entity.getPDFReportTemplateID();
        if (pDFReportTemplateID != null) {
            stmt.bindLong(1, pDFReportTemplateID);
        }
        stmt.bindLong(2, entity.getScheduleType());
 
        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(3, originalFileName);
        }
        stmt.bindLong(4, entity.getPINProjectID());
        stmt.bindLong(5, entity.getCreateBy());
        stmt.bindLong(6, entity.getTemplateType());
        stmt.bindLong(7, entity.getReportFolderID());
        stmt.bindLong(8, entity.getFilesize());
 
        String scheduleDate = entity.getScheduleDate();
        if (scheduleDate != null) {
            stmt.bindString(9, scheduleDate);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(10, createDate);
        }
        stmt.bindLong(11, entity.getApprovalType());
 
        String templateName = entity.getTemplateName();
        if (templateName != null) {
            stmt.bindString(12, templateName);
        }
        stmt.bindLong(13, entity.getPDFReportID());
        stmt.bindLong(14, entity.getReportCount());
        stmt.bindLong(15, entity.getPWUserID());
 
        String templateS3URL = entity.getTemplateS3URL();
        if (templateS3URL != null) {
            stmt.bindString(16, templateS3URL);
        }
 
        String createdByName = entity.getCreatedByName();
        if (createdByName != null) {
            stmt.bindString(17, createdByName);
        }
 
        String documentName = entity.getDocumentName();
        if (documentName != null) {
            stmt.bindString(18, documentName);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(19, filePath);
        }
        stmt.bindLong(20, entity.getProjectFolderID());
 
        String fileModifyDate = entity.getFileModifyDate();
        if (fileModifyDate != null) {
            stmt.bindString(21, fileModifyDate);
        }
        stmt.bindLong(22, entity.getIsSynced());
        stmt.bindLong(23, entity.getInProcess());
        stmt.bindLong(24, entity.getDownloadInitTime());
        stmt.bindLong(25, entity.getUploadOrDownload());
        stmt.bindLong(26, entity.getUploadStatus());
        stmt.bindLong(27, entity.getTemplateDetailAvailable());
        stmt.bindLong(28, entity.getLastSeenContext());
    }

    /**
     * After the base class has registered the entity, stores this DAO's session in it so the
     * entity holds the session it was loaded or saved through.
     */
    @Override
    protected final void attachEntity(Template entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of the row, read relative to offset so the row can follow other
        // columns in a wider cursor. A NULL key yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Template readEntity(Cursor cursor, int offset) {
        // Builds a new Template from the row starting at offset, passing columns to the
        // constructor in ordinal order. Only the key and the String columns are checked with
        // isNull, since every int and long column is NOT NULL.
        Template entity = new Template( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // pDFReportTemplateID
            cursor.getInt(offset + 1), // scheduleType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // originalFileName
            cursor.getLong(offset + 3), // pINProjectID
            cursor.getLong(offset + 4), // createBy
            cursor.getInt(offset + 5), // templateType
            cursor.getLong(offset + 6), // reportFolderID
            cursor.getLong(offset + 7), // filesize
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // scheduleDate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // createDate
            cursor.getInt(offset + 10), // approvalType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // templateName
            cursor.getLong(offset + 12), // pDFReportID
            cursor.getInt(offset + 13), // reportCount
            cursor.getLong(offset + 14), // pWUserID
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // templateS3URL
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // createdByName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // documentName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // filePath
            cursor.getLong(offset + 19), // projectFolderID
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // fileModifyDate
            cursor.getInt(offset + 21), // isSynced
            cursor.getInt(offset + 22), // inProcess
            cursor.getLong(offset + 23), // downloadInitTime
            cursor.getInt(offset + 24), // uploadOrDownload
            cursor.getInt(offset + 25), // uploadStatus
            cursor.getInt(offset + 26), // templateDetailAvailable
            cursor.getLong(offset + 27) // lastSeenContext
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Template entity, int offset) {
        // Overwrites every field of an existing entity in place from the row. It uses the same
        // column order and null handling as the constructor-based readEntity, so the two must
        // change together.
        entity.setPDFReportTemplateID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScheduleType(cursor.getInt(offset + 1));
        entity.setOriginalFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPINProjectID(cursor.getLong(offset + 3));
        entity.setCreateBy(cursor.getLong(offset + 4));
        entity.setTemplateType(cursor.getInt(offset + 5));
        entity.setReportFolderID(cursor.getLong(offset + 6));
        entity.setFilesize(cursor.getLong(offset + 7));
        entity.setScheduleDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreateDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setApprovalType(cursor.getInt(offset + 10));
        entity.setTemplateName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPDFReportID(cursor.getLong(offset + 12));
        entity.setReportCount(cursor.getInt(offset + 13));
        entity.setPWUserID(cursor.getLong(offset + 14));
        entity.setTemplateS3URL(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCreatedByName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDocumentName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setFilePath(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setProjectFolderID(cursor.getLong(offset + 19));
        entity.setFileModifyDate(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIsSynced(cursor.getInt(offset + 21));
        entity.setInProcess(cursor.getInt(offset + 22));
        entity.setDownloadInitTime(cursor.getLong(offset + 23));
        entity.setUploadOrDownload(cursor.getInt(offset + 24));
        entity.setUploadStatus(cursor.getInt(offset + 25));
        entity.setTemplateDetailAvailable(cursor.getInt(offset + 26));
        entity.setLastSeenContext(cursor.getLong(offset + 27));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Template entity, long rowId) {
        // Because the key column is the SQLite row id, rowId is the key value itself. An entity
        // inserted with a null key that lands in row 42 ends up with PDFReportTemplateID 42.
        entity.setPDFReportTemplateID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Template entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getPDFReportTemplateID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Template entity) {
        // An entity whose key is still null counts as having no key.
        return entity.getPDFReportTemplateID() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows of this table and refresh
        // entities from it.
        return true;
    }
    
}
