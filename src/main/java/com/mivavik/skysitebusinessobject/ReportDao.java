/*
 * Maps Report objects to rows of the REPORT table through greenDAO's AbstractDao, which calls the
 * hooks defined here. Writes go through bindValues, which copies the 31 entity fields into
 * statement parameters in column order. Reads go through readKey and the two readEntity overloads,
 * which pull the same columns back from a cursor starting at a caller-supplied offset. The
 * Properties ordinals, the column list in createTable, the bind positions and the cursor indexes
 * all share one ordering, so adding or moving a column means changing every one of them together.
 * After an insert the SQLite row id becomes PdfClientReportID, and attachEntity hands the stored
 * DaoSession to each entity the base class attaches.
 */
package com.mivavik.skysitebusinessobject;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivavik.skysitebusinessobject.pdfmodel.Report;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "REPORT".
*/
public class ReportDao extends AbstractDao<Report, Long> {

    /**
     * Must match the quoted "REPORT" literal embedded in the createTable and dropTable SQL, since
     * those strings do not use this constant.
     */
    public static final String TABLENAME = "REPORT";

    /**
     * Properties of entity Report.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its column's position in the table and cursor, the
         * fourth marks the primary key, and the last is the SQL column name, which may differ in
         * spelling and case from the field name.
         */
        public final static Property PDFReportTemplateID = new Property(0, long.class, "pDFReportTemplateID", false, "PDFReportTemplateID");
        public final static Property PdfReportID = new Property(1, long.class, "pdfReportID", false, "PDFReportID");
        /**
         * This is the only primary-key property; its ordinal 2 is why readKey reads offset + 2 and
         * why the key binds at statement position 3.
         */
        public final static Property PdfClientReportID = new Property(2, long.class, "pdfClientReportID", true, "PdfClientReportID");
        /**
         * Flags such as IS_SYNCED and IS_DELETED are stored as int rather than boolean, so
         * conditions on them compare integer values.
         */
        public final static Property IsSynced = new Property(3, int.class, "isSynced", false, "IS_SYNCED");
        public final static Property IsDeleted = new Property(4, int.class, "isDeleted", false, "IS_DELETED");
        public final static Property OriginalFileName = new Property(5, String.class, "originalFileName", false, "ORIGINAL_FILE_NAME");
        public final static Property PINProjectID = new Property(6, long.class, "pINProjectID", false, "PINProjectID");
        public final static Property CreateBy = new Property(7, long.class, "createBy", false, "CREATE_BY");
        public final static Property SubmittedBy = new Property(8, long.class, "submittedBy", false, "SUBMITTED_BY");
        /**
         * Dates are held as TEXT, so any ordering or comparison on these columns in SQL is a
         * string comparison, not a time comparison.
         */
        public final static Property ReportDate = new Property(9, String.class, "reportDate", false, "REPORT_DATE");
        public final static Property SubmittedByName = new Property(10, String.class, "submittedByName", false, "SUBMITTED_BY_NAME");
        public final static Property ReportFolderID = new Property(11, long.class, "reportFolderID", false, "REPORT_FOLDER_ID");
        public final static Property SubmittedDate = new Property(12, String.class, "submittedDate", false, "SUBMITTED_DATE");
        public final static Property CreateDate = new Property(13, String.class, "createDate", false, "CREATE_DATE");
        public final static Property ReportName = new Property(14, String.class, "reportName", false, "REPORT_NAME");
        public final static Property ModifyDate = new Property(15, String.class, "modifyDate", false, "MODIFY_DATE");
        public final static Property Note = new Property(16, String.class, "note", false, "NOTE");
        public final static Property CreatedByName = new Property(17, String.class, "createdByName", false, "CREATED_BY_NAME");
        public final static Property ApprovalType = new Property(18, int.class, "approvalType", false, "APPROVAL_TYPE");
        public final static Property ReportNumber = new Property(19, long.class, "reportNumber", false, "REPORT_NUMBER");
        public final static Property ModifyBy = new Property(20, long.class, "modifyBy", false, "MODIFY_BY");
        public final static Property Status = new Property(21, int.class, "status", false, "STATUS");
        public final static Property PWUserID = new Property(22, long.class, "pWUserID", false, "PWUserID");
        public final static Property FileModifyDate = new Property(23, String.class, "fileModifyDate", false, "FILE_MODIFY_DATE");
        public final static Property InProcess = new Property(24, int.class, "inProcess", false, "IN_PROCESS");
        public final static Property DownloadInitTime = new Property(25, long.class, "downloadInitTime", false, "DOWNLOAD_INIT_TIME");
        public final static Property UploadOrDownload = new Property(26, int.class, "uploadOrDownload", false, "UPLOAD_OR_DOWNLOAD");
        public final static Property UploadStatus = new Property(27, int.class, "uploadStatus", false, "UPLOAD_STATUS");
        public final static Property IsDetailAvailable = new Property(28, int.class, "isDetailAvailable", false, "IS_DETAIL_AVAILABLE");
        public final static Property IsFileModified = new Property(29, int.class, "isFileModified", false, "IS_FILE_MODIFIED");
        /**
         * The column is named PENDING_ATTACHMENT_COUNT while the field is pendingAttachmentCounts,
         * so hand-written SQL must use the column name, not the field name.
         */
        public final static Property PendingAttachmentCounts = new Property(30, int.class, "pendingAttachmentCounts", false, "PENDING_ATTACHMENT_COUNT");
    }

    /**
     * This is the session handed to every attached entity; it stays null when the DAO is built
     * with the single-argument constructor.
     */
    private DaoSession daoSession;


    /**
     * Leaves daoSession null, so entities attached through a DAO built this way receive a null
     * session.
     */
    public ReportDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session both in the base class and in this field, which attachEntity reads.
     */
    public ReportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the prefix makes both the table and the index statements no-ops on
        // an existing schema; with false, running them against an existing table or index makes
        // execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here defines the positions used by bindValues, readKey and readEntity.
        // PdfClientReportID as INTEGER PRIMARY KEY aliases SQLite's row id, and the TEXT columns
        // are the only ones allowed to hold NULL. The unique index on (PdfClientReportID,
        // PWUserID) is created afterwards because it references this table.
        db.execSQL("CREATE TABLE " + constraint + "\"REPORT\" (" + //
                "\"PDFReportTemplateID\" INTEGER NOT NULL ," + // 0: pDFReportTemplateID
                "\"PDFReportID\" INTEGER NOT NULL ," + // 1: pdfReportID
                "\"PdfClientReportID\" INTEGER PRIMARY KEY NOT NULL ," + // 2: pdfClientReportID
                "\"IS_SYNCED\" INTEGER NOT NULL ," + // 3: isSynced
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 4: isDeleted
                "\"ORIGINAL_FILE_NAME\" TEXT," + // 5: originalFileName
                "\"PINProjectID\" INTEGER NOT NULL ," + // 6: pINProjectID
                "\"CREATE_BY\" INTEGER NOT NULL ," + // 7: createBy
                "\"SUBMITTED_BY\" INTEGER NOT NULL ," + // 8: submittedBy
                "\"REPORT_DATE\" TEXT," + // 9: reportDate
                "\"SUBMITTED_BY_NAME\" TEXT," + // 10: submittedByName
                "\"REPORT_FOLDER_ID\" INTEGER NOT NULL ," + // 11: reportFolderID
                "\"SUBMITTED_DATE\" TEXT," + // 12: submittedDate
                "\"CREATE_DATE\" TEXT," + // 13: createDate
                "\"REPORT_NAME\" TEXT," + // 14: reportName
                "\"MODIFY_DATE\" TEXT," + // 15: modifyDate
                "\"NOTE\" TEXT," + // 16: note
                "\"CREATED_BY_NAME\" TEXT," + // 17: createdByName
                "\"APPROVAL_TYPE\" INTEGER NOT NULL ," + // 18: approvalType
                "\"REPORT_NUMBER\" INTEGER NOT NULL ," + // 19: reportNumber
                "\"MODIFY_BY\" INTEGER NOT NULL ," + // 20: modifyBy
                "\"STATUS\" INTEGER NOT NULL ," + // 21: status
                "\"PWUserID\" INTEGER NOT NULL ," + // 22: pWUserID
                "\"FILE_MODIFY_DATE\" TEXT," + // 23: fileModifyDate
                "\"IN_PROCESS\" INTEGER NOT NULL ," + // 24: inProcess
                "\"DOWNLOAD_INIT_TIME\" INTEGER NOT NULL ," + // 25: downloadInitTime
                "\"UPLOAD_OR_DOWNLOAD\" INTEGER NOT NULL ," + // 26: uploadOrDownload
                "\"UPLOAD_STATUS\" INTEGER NOT NULL ," + // 27: uploadStatus
                "\"IS_DETAIL_AVAILABLE\" INTEGER NOT NULL ," + // 28: isDetailAvailable
                "\"IS_FILE_MODIFIED\" INTEGER NOT NULL ," + // 29: isFileModified
                "\"PENDING_ATTACHMENT_COUNT\" INTEGER NOT NULL );"); // 30: pendingAttachmentCounts
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_REPORT_PdfClientReportID_PWUserID ON \"REPORT\"" +
                " (\"PdfClientReportID\" ASC,\"PWUserID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes its unique index, so no separate DROP INDEX is needed;
        // without ifExists, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPORT\"";
        db.execSQL(sql);
    }

    /**
     * Copies a Report into the statement prepared by the base class. Parameter positions are
     * 1-based, so column ordinal n binds at position n + 1; for example, PdfClientReportID
     * (ordinal 2) binds at 3.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Report entity) {
        // Clearing first resets every parameter to NULL, so a null string skipped below is written
        // as NULL rather than as a value left from an earlier binding on the same statement.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getPDFReportTemplateID());
        stmt.bindLong(2, entity.getPdfReportID());
        // The primary key is always bound, so an insert stores the entity's own id instead of
        // letting SQLite pick one. Inserting a Report whose id is 57 creates row id 57, and a
        // second insert with 57 violates the key.
        stmt.bindLong(3, entity.getPdfClientReportID());
        stmt.bindLong(4, entity.getIsSynced());
        stmt.bindLong(5, entity.getIsDeleted());
 
        String originalFileName = entity.getOriginalFileName();
        // Nullable text columns are bound only when non-null; skipping one leaves the NULL set by
        // clearBindings.
        if (originalFileName != null) {
            stmt.bindString(6, originalFileName);
        }
        stmt.bindLong(7, entity.getPINProjectID());
        stmt.bindLong(8, entity.getCreateBy());
        stmt.bindLong(9, entity.getSubmittedBy());
 
        String reportDate = entity.getReportDate();
        if (reportDate != null) {
            stmt.bindString(10, reportDate);
        }
 
        String submittedByName = entity.getSubmittedByName();
        if (submittedByName != null) {
            stmt.bindString(11, submittedByName);
        }
        stmt.bindLong(12, entity.getReportFolderID());
 
        String submittedDate = entity.getSubmittedDate();
        if (submittedDate != null) {
            stmt.bindString(13, submittedDate);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(14, createDate);
        }
 
        String reportName = entity.getReportName();
        if (reportName != null) {
            stmt.bindString(15, reportName);
        }
 
        String modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindString(16, modifyDate);
        }
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(17, note);
        }
 
        String createdByName = entity.getCreatedByName();
        if (createdByName != null) {
            stmt.bindString(18, createdByName);
        }
        stmt.bindLong(19, entity.getApprovalType());
        stmt.bindLong(20, entity.getReportNumber());
        stmt.bindLong(21, entity.getModifyBy());
        stmt.bindLong(22, entity.getStatus());
        // Combined with PdfClientReportID, this value must be unique per row because of the index
        // created in createTable.
        stmt.bindLong(23, entity.getPWUserID());
 
        String fileModifyDate = entity.getFileModifyDate();
        if (fileModifyDate != null) {
            stmt.bindString(24, fileModifyDate);
        }
        stmt.bindLong(25, entity.getInProcess());
        stmt.bindLong(26, entity.getDownloadInitTime());
        stmt.bindLong(27, entity.getUploadOrDownload());
        stmt.bindLong(28, entity.getUploadStatus());
        stmt.bindLong(29, entity.getIsDetailAvailable());
        stmt.bindLong(30, entity.getIsFileModified());
        // Position 31 is the last parameter and matches the 31st column, so the statement carries
        // exactly one parameter per column.
        stmt.bindLong(31, entity.getPendingAttachmentCounts());
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, but for Android's
     * SQLiteStatement. Either overload may be the one invoked, so both must be edited together and
     * stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Report entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getPDFReportTemplateID());
        stmt.bindLong(2, entity.getPdfReportID());
        stmt.bindLong(3, entity.getPdfClientReportID());
        stmt.bindLong(4, entity.getIsSynced());
        stmt.bindLong(5, entity.getIsDeleted());
 
        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(6, originalFileName);
        }
        stmt.bindLong(7, entity.getPINProjectID());
        stmt.bindLong(8, entity.getCreateBy());
        stmt.bindLong(9, entity.getSubmittedBy());
 
        String reportDate = entity.getReportDate();
        if (reportDate != null) {
            stmt.bindString(10, reportDate);
        }
 
        String submittedByName = entity.getSubmittedByName();
        if (submittedByName != null) {
            stmt.bindString(11, submittedByName);
        }
        stmt.bindLong(12, entity.getReportFolderID());
 
        String submittedDate = entity.getSubmittedDate();
        if (submittedDate != null) {
            stmt.bindString(13, submittedDate);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(14, createDate);
        }
 
        String reportName = entity.getReportName();
        if (reportName != null) {
            stmt.bindString(15, reportName);
        }
 
        String modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindString(16, modifyDate);
        }
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(17, note);
        }
 
        String createdByName = entity.getCreatedByName();
        if (createdByName != null) {
            stmt.bindString(18, createdByName);
        }
        stmt.bindLong(19, entity.getApprovalType());
        stmt.bindLong(20, entity.getReportNumber());
        stmt.bindLong(21, entity.getModifyBy());
        stmt.bindLong(22, entity.getStatus());
        stmt.bindLong(23, entity.getPWUserID());
 
        String fileModifyDate = entity.getFileModifyDate();
        if (fileModifyDate != null) {
            stmt.bindString(24, fileModifyDate);
        }
        stmt.bindLong(25, entity.getInProcess());
        stmt.bindLong(26, entity.getDownloadInitTime());
        stmt.bindLong(27, entity.getUploadOrDownload());
        stmt.bindLong(28, entity.getUploadStatus());
        stmt.bindLong(29, entity.getIsDetailAvailable());
        stmt.bindLong(30, entity.getIsFileModified());
        stmt.bindLong(31, entity.getPendingAttachmentCounts());
    }

    /**
     * Calls the base implementation first, then passes the entity this DAO's session through
     * __setDaoSession, so each entity registered by the base class also carries the session.
     */
    @Override
    protected final void attachEntity(Report entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * The key is the third column of the entity's block: with offset 0 it reads column 2, and with
     * offset 5 it reads column 7. Because the column is NOT NULL, no null check is made.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 2);
    }    

    /**
     * Builds a new Report from the cursor's current row, reading column offset + n for ordinal n.
     * The offset lets the entity's columns start after other columns in a wider row.
     */
    @Override
    public Report readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, so the Report constructor's parameter list
        // must line up with the table. Text columns map SQL NULL to Java null, while NOT NULL
        // integer columns are read straight into primitives.
        Report entity = new Report( //
            cursor.getLong(offset + 0), // pDFReportTemplateID
            cursor.getLong(offset + 1), // pdfReportID
            cursor.getLong(offset + 2), // pdfClientReportID
            cursor.getInt(offset + 3), // isSynced
            cursor.getInt(offset + 4), // isDeleted
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // originalFileName
            cursor.getLong(offset + 6), // pINProjectID
            cursor.getLong(offset + 7), // createBy
            cursor.getLong(offset + 8), // submittedBy
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // reportDate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // submittedByName
            cursor.getLong(offset + 11), // reportFolderID
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // submittedDate
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // createDate
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // reportName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // modifyDate
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // note
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // createdByName
            cursor.getInt(offset + 18), // approvalType
            cursor.getLong(offset + 19), // reportNumber
            cursor.getLong(offset + 20), // modifyBy
            cursor.getInt(offset + 21), // status
            cursor.getLong(offset + 22), // pWUserID
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // fileModifyDate
            cursor.getInt(offset + 24), // inProcess
            cursor.getLong(offset + 25), // downloadInitTime
            cursor.getInt(offset + 26), // uploadOrDownload
            cursor.getInt(offset + 27), // uploadStatus
            cursor.getInt(offset + 28), // isDetailAvailable
            cursor.getInt(offset + 29), // isFileModified
            cursor.getInt(offset + 30) // pendingAttachmentCounts
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing Report from the row instead of allocating a new one,
     * using the same offsets as the other overload, including the primary key.
     */
    @Override
    public void readEntity(Cursor cursor, Report entity, int offset) {
        entity.setPDFReportTemplateID(cursor.getLong(offset + 0));
        entity.setPdfReportID(cursor.getLong(offset + 1));
        entity.setPdfClientReportID(cursor.getLong(offset + 2));
        entity.setIsSynced(cursor.getInt(offset + 3));
        entity.setIsDeleted(cursor.getInt(offset + 4));
        entity.setOriginalFileName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPINProjectID(cursor.getLong(offset + 6));
        entity.setCreateBy(cursor.getLong(offset + 7));
        entity.setSubmittedBy(cursor.getLong(offset + 8));
        entity.setReportDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSubmittedByName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setReportFolderID(cursor.getLong(offset + 11));
        entity.setSubmittedDate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreateDate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setReportName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setModifyDate(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setNote(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCreatedByName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setApprovalType(cursor.getInt(offset + 18));
        entity.setReportNumber(cursor.getLong(offset + 19));
        entity.setModifyBy(cursor.getLong(offset + 20));
        entity.setStatus(cursor.getInt(offset + 21));
        entity.setPWUserID(cursor.getLong(offset + 22));
        entity.setFileModifyDate(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setInProcess(cursor.getInt(offset + 24));
        entity.setDownloadInitTime(cursor.getLong(offset + 25));
        entity.setUploadOrDownload(cursor.getInt(offset + 26));
        entity.setUploadStatus(cursor.getInt(offset + 27));
        entity.setIsDetailAvailable(cursor.getInt(offset + 28));
        entity.setIsFileModified(cursor.getInt(offset + 29));
        entity.setPendingAttachmentCounts(cursor.getInt(offset + 30));
     }
    
    /**
     * Because PdfClientReportID is an INTEGER PRIMARY KEY, the row id SQLite returns is that
     * column's value, so writing it back keeps the entity consistent; binding id 57 yields rowId
     * 57.
     */
    @Override
    protected final Long updateKeyAfterInsert(Report entity, long rowId) {
        entity.setPdfClientReportID(rowId);
        return rowId;
    }
    
    /**
     * Returns the boxed primary key, which is never null for a non-null entity because the field
     * is a primitive long; a null entity yields null.
     */
    @Override
    public Long getKey(Report entity) {
        if(entity != null) {
            return entity.getPdfClientReportID();
        } else {
            return null;
        }
    }

    /**
     * Every call throws. With a primitive long key there is no unset state to test, so any caller
     * asking whether a Report has a key gets an UnsupportedOperationException.
     */
    @Override
    public boolean hasKey(Report entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Declaring Report mutable matches the setters that updateKeyAfterInsert and the in-place
     * readEntity overload rely on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
