/*
 * Maps ReportAssignee objects to rows of the SQLite table REPORT_ASSIGNEE through greenDAO's
 * AbstractDao, keyed by ReportClientAssigneeID. createTable and dropTable manage the schema. The
 * two bindValues methods write an entity's twelve fields into statement slots 1 to 12, and readKey
 * and both readEntity forms read the same twelve columns back, in the same order, from a cursor
 * offset. After an insert, the new row id is copied into the entity's key. The one custom query
 * lists assignees by PdfClientReportID; it is built once and cached in a field shared by every
 * caller of this DAO.
 */
package com.mivavik.skysitebusinessobject;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivavik.skysitebusinessobject.pdfmodel.ReportAssignee;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "REPORT_ASSIGNEE".
*/
public class ReportAssigneeDao extends AbstractDao<ReportAssignee, Long> {

    /**
     * The same table name also appears as a quoted literal in createTable and dropTable, so a
     * rename must change each place.
     */
    public static final String TABLENAME = "REPORT_ASSIGNEE";

    /**
     * Properties of entity ReportAssignee.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Each Property gives its position in column order, its Java type, its field name, whether
         * it is the primary key, and its SQL column name. The position must match the cursor
         * offsets in readEntity, and the position plus one must match the bind slot in bindValues.
         */
        public final static Property ReportAssigneeID = new Property(0, long.class, "reportAssigneeID", false, "ReportAssigneeID");
        /**
         * This is the only property flagged as primary key, so getKey, readKey and
         * updateKeyAfterInsert all work on this column and not on ReportAssigneeID.
         */
        public final static Property ReportClientAssigneeID = new Property(1, long.class, "reportClientAssigneeID", true, "ReportClientAssigneeID");
        public final static Property PwUserID = new Property(2, long.class, "pwUserID", false, "PWUserID");
        public final static Property AssingneeName = new Property(3, String.class, "assingneeName", false, "ASSINGNEE_NAME");
        public final static Property Email = new Property(4, String.class, "email", false, "EMAIL");
        /**
         * This is stored as an int column, not a boolean, so any integer the entity holds is
         * written and read back unchanged.
         */
        public final static Property IsPrimaryAssignee = new Property(5, int.class, "isPrimaryAssignee", false, "IS_PRIMARY_ASSIGNEE");
        public final static Property PwContactID = new Property(6, long.class, "pwContactID", false, "PWContactID");
        public final static Property AddressType = new Property(7, int.class, "addressType", false, "ADDRESS_TYPE");
        public final static Property ApprovalStatus = new Property(8, int.class, "approvalStatus", false, "APPROVAL_STATUS");
        public final static Property PdfReportID = new Property(9, long.class, "pdfReportID", false, "PDF_REPORT_ID");
        public final static Property PdfClientReportID = new Property(10, long.class, "pdfClientReportID", false, "PdfClientReportID");
        public final static Property PinProjectID = new Property(11, long.class, "pinProjectID", false, "PINProjectID");
    }

    /**
     * Built lazily on the first call to _queryReport_Assignees and reused after that; its creation
     * is guarded by this DAO's monitor.
     */
    private Query<ReportAssignee> report_AssigneesQuery;

    public ReportAssigneeDao(DaoConfig config) {
        super(config);
    }
    
    public ReportAssigneeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the prefix goes into both the CREATE TABLE and the CREATE
        // UNIQUE INDEX statements, so running this again on an existing schema does not fail on
        // either one.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ReportClientAssigneeID is declared INTEGER PRIMARY KEY, which in SQLite makes it the row
        // id. The unique index created next forbids two rows that share both ReportAssigneeID and
        // PDF_REPORT_ID. For example, a second row with ReportAssigneeID 5 and PDF_REPORT_ID 9 is
        // rejected even if its primary key differs.
        db.execSQL("CREATE TABLE " + constraint + "\"REPORT_ASSIGNEE\" (" + //
                "\"ReportAssigneeID\" INTEGER NOT NULL ," + // 0: reportAssigneeID
                "\"ReportClientAssigneeID\" INTEGER PRIMARY KEY NOT NULL ," + // 1: reportClientAssigneeID
                "\"PWUserID\" INTEGER NOT NULL ," + // 2: pwUserID
                "\"ASSINGNEE_NAME\" TEXT," + // 3: assingneeName
                "\"EMAIL\" TEXT," + // 4: email
                "\"IS_PRIMARY_ASSIGNEE\" INTEGER NOT NULL ," + // 5: isPrimaryAssignee
                "\"PWContactID\" INTEGER NOT NULL ," + // 6: pwContactID
                "\"ADDRESS_TYPE\" INTEGER NOT NULL ," + // 7: addressType
                "\"APPROVAL_STATUS\" INTEGER NOT NULL ," + // 8: approvalStatus
                "\"PDF_REPORT_ID\" INTEGER NOT NULL ," + // 9: pdfReportID
                "\"PdfClientReportID\" INTEGER NOT NULL ," + // 10: pdfClientReportID
                "\"PINProjectID\" INTEGER NOT NULL );"); // 11: pinProjectID
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_REPORT_ASSIGNEE_ReportAssigneeID_DESC_PDF_REPORT_ID_DESC" +
                " ON \"REPORT_ASSIGNEE\"" +
                " (\"ReportAssigneeID\" DESC,\"PDF_REPORT_ID\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPORT_ASSIGNEE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ReportAssignee entity) {
        // Clearing first matters because the two text slots are bound only when they are non-null.
        // Without it, a reused statement would keep the previous entity's name or email; a cleared
        // slot is written as NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getReportAssigneeID());
        stmt.bindLong(2, entity.getReportClientAssigneeID());
        stmt.bindLong(3, entity.getPwUserID());
 
        String assingneeName = entity.getAssingneeName();
        if (assingneeName != null) {
            stmt.bindString(4, assingneeName);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }
        // Each slot is the property's ordinal plus one, so IsPrimaryAssignee (ordinal 5) goes to
        // slot 6. The int fields are widened to long for bindLong.
        stmt.bindLong(6, entity.getIsPrimaryAssignee());
        stmt.bindLong(7, entity.getPwContactID());
        stmt.bindLong(8, entity.getAddressType());
        stmt.bindLong(9, entity.getApprovalStatus());
        stmt.bindLong(10, entity.getPdfReportID());
        stmt.bindLong(11, entity.getPdfClientReportID());
        stmt.bindLong(12, entity.getPinProjectID());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReportAssignee entity) {
        // This does the same binding as the DatabaseStatement overload, but for Android's
        // SQLiteStatement. The two must be kept identical, or the stored rows will differ
        // depending on which statement type is used.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getReportAssigneeID());
        stmt.bindLong(2, entity.getReportClientAssigneeID());
        stmt.bindLong(3, entity.getPwUserID());
 
        String assingneeName = entity.getAssingneeName();
        if (assingneeName != null) {
            stmt.bindString(4, assingneeName);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }
        stmt.bindLong(6, entity.getIsPrimaryAssignee());
        stmt.bindLong(7, entity.getPwContactID());
        stmt.bindLong(8, entity.getAddressType());
        stmt.bindLong(9, entity.getApprovalStatus());
        stmt.bindLong(10, entity.getPdfReportID());
        stmt.bindLong(11, entity.getPdfClientReportID());
        stmt.bindLong(12, entity.getPinProjectID());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the second column, so with offset 0 this reads column 1. The NOT NULL schema
        // means getLong always sees a stored value here.
        return cursor.getLong(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public ReportAssignee readEntity(Cursor cursor, int offset) {
        // Column offsets follow the Properties ordinals. Only the two TEXT columns are checked for
        // NULL; every numeric column is read directly, because the schema declares them NOT NULL.
        ReportAssignee entity = new ReportAssignee( //
            cursor.getLong(offset + 0), // reportAssigneeID
            cursor.getLong(offset + 1), // reportClientAssigneeID
            cursor.getLong(offset + 2), // pwUserID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // assingneeName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // email
            cursor.getInt(offset + 5), // isPrimaryAssignee
            cursor.getLong(offset + 6), // pwContactID
            cursor.getInt(offset + 7), // addressType
            cursor.getInt(offset + 8), // approvalStatus
            cursor.getLong(offset + 9), // pdfReportID
            cursor.getLong(offset + 10), // pdfClientReportID
            cursor.getLong(offset + 11) // pinProjectID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReportAssignee entity, int offset) {
        // Refreshes an existing instance in place, using the same column-to-field mapping as the
        // constructor form above, so both must change together.
        entity.setReportAssigneeID(cursor.getLong(offset + 0));
        entity.setReportClientAssigneeID(cursor.getLong(offset + 1));
        entity.setPwUserID(cursor.getLong(offset + 2));
        entity.setAssingneeName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsPrimaryAssignee(cursor.getInt(offset + 5));
        entity.setPwContactID(cursor.getLong(offset + 6));
        entity.setAddressType(cursor.getInt(offset + 7));
        entity.setApprovalStatus(cursor.getInt(offset + 8));
        entity.setPdfReportID(cursor.getLong(offset + 9));
        entity.setPdfClientReportID(cursor.getLong(offset + 10));
        entity.setPinProjectID(cursor.getLong(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ReportAssignee entity, long rowId) {
        // Because the primary key column is SQLite's row id, the returned rowId is the key itself.
        // An insert that returns row 42 sets ReportClientAssigneeID to 42 and reports 42 as the
        // key.
        entity.setReportClientAssigneeID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ReportAssignee entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getReportClientAssigneeID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ReportAssignee entity) {
        // The key is a primitive long and so always holds a value; any question about whether it
        // is set is rejected with this exception.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query for the assignees with the given pdfClientReportID. */
    public List<ReportAssignee> _queryReport_Assignees(long pdfClientReportID) {
        // Locking on the DAO makes concurrent first callers build the shared query only once.
        synchronized (this) {
            if (report_AssigneesQuery == null) {
                QueryBuilder<ReportAssignee> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real id is set on each per-thread copy
                // below.
                queryBuilder.where(Properties.PdfClientReportID.eq(null));
                report_AssigneesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy tied to the calling thread, so setting parameter 0 here
        // does not disturb the same query running on another thread.
        Query<ReportAssignee> query = report_AssigneesQuery.forCurrentThread();
        // For pdfClientReportID 7, the query lists every row whose PdfClientReportID column equals
        // 7, or an empty list if no row matches.
        query.setParameter(0, pdfClientReportID);
        return query.list();
    }

}
