/*
 * Maps FormData objects to rows of the FORM_DATA SQLite table and back, for the greenDAO base
 * class that runs the actual inserts, updates and queries. The Properties ordinals, the column
 * order in createTable, the 1-based bind indexes in both bindValues overloads and the cursor
 * positions in both readEntity methods all describe one fixed 24-column layout. A column that is
 * added or moved must therefore be changed in every one of them together. The table declares no
 * primary key, so the key type is Void and the key methods here return only null or false. Rows
 * are reached through queries instead, such as the cached asset-id lookup at the end.
 */
package com.mivavik.skysitebusinessobject;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivavik.skysitebusinessobject.entities.asset.FormData;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "FORM_DATA".
*/
public class FormDataDao extends AbstractDao<FormData, Void> {

    /**
     * Must match the quoted table name in createTable and dropTable, which repeat it as a literal
     * instead of reading this constant.
     */
    public static final String TABLENAME = "FORM_DATA";

    /**
     * Properties of entity FormData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal is the column's position in the cursor row, and the statement
         * bind index is the ordinal plus one. No property here is flagged as primary key.
         */
        public final static Property PINProjectID = new Property(0, Long.class, "PINProjectID", false, "PINPROJECT_ID");
        public final static Property ScheduleType = new Property(1, Long.class, "ScheduleType", false, "SCHEDULE_TYPE");
        public final static Property SubmittedBy = new Property(2, Long.class, "SubmittedBy", false, "SUBMITTED_BY");
        public final static Property AssetId = new Property(3, Long.class, "assetId", false, "ASSET_ID");
        public final static Property PDFReportTemplateID = new Property(4, Long.class, "PDFReportTemplateID", false, "PDFREPORT_TEMPLATE_ID");
        public final static Property ReportFolderID = new Property(5, Long.class, "reportFolderID", false, "REPORT_FOLDER_ID");
        public final static Property PDFReportID = new Property(6, Long.class, "PDFReportID", false, "PDFREPORT_ID");
        /**
         * ObjectType, Status, ApprovalType and IntervalType are declared as int, matching the four
         * NOT NULL columns; every other property is a Long or a String and may be null.
         */
        public final static Property ObjectType = new Property(7, int.class, "ObjectType", false, "OBJECT_TYPE");
        public final static Property ObjectID = new Property(8, Long.class, "ObjectID", false, "OBJECT_ID");
        public final static Property ReportNumber = new Property(9, Long.class, "ReportNumber", false, "REPORT_NUMBER");
        public final static Property AssetPDFReportTemplateID = new Property(10, Long.class, "AssetPDFReportTemplateID", false, "ASSET_PDFREPORT_TEMPLATE_ID");
        public final static Property Status = new Property(11, int.class, "Status", false, "STATUS");
        public final static Property ApprovalType = new Property(12, int.class, "ApprovalType", false, "APPROVAL_TYPE");
        public final static Property ScheduleDate = new Property(13, String.class, "ScheduleDate", false, "SCHEDULE_DATE");
        public final static Property ReportDate = new Property(14, String.class, "ReportDate", false, "REPORT_DATE");
        public final static Property OriginalFileName = new Property(15, String.class, "OriginalFileName", false, "ORIGINAL_FILE_NAME");
        public final static Property TemplateName = new Property(16, String.class, "TemplateName", false, "TEMPLATE_NAME");
        public final static Property FirstName = new Property(17, String.class, "FirstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(18, String.class, "LastName", false, "LAST_NAME");
        public final static Property CreateBy = new Property(19, String.class, "CreateBy", false, "CREATE_BY");
        public final static Property ModifyDate = new Property(20, String.class, "modifyDate", false, "MODIFY_DATE");
        public final static Property StartDate = new Property(21, String.class, "StartDate", false, "START_DATE");
        public final static Property ModifyBy = new Property(22, String.class, "ModifyBy", false, "MODIFY_BY");
        public final static Property IntervalType = new Property(23, int.class, "IntervalType", false, "INTERVAL_TYPE");
    }

    /**
     * Built on the first call to _queryAssetMaintainace_Formslist and reused after that; it is
     * null until then, and its creation is guarded by this DAO's monitor.
     */
    private Query<FormData> assetMaintainace_FormslistQuery;

    public FormDataDao(DaoConfig config) {
        super(config);
    }
    
    public FormDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing with an
        // SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the cursor positions used by readEntity. The four INTEGER
        // NOT NULL columns are the ones bound without a null check in bindValues. No column is
        // declared as primary key, so SQLite keeps only its implicit rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"FORM_DATA\" (" +
                "\"PINPROJECT_ID\" INTEGER," + // 0: PINProjectID
                "\"SCHEDULE_TYPE\" INTEGER," + // 1: ScheduleType
                "\"SUBMITTED_BY\" INTEGER," + // 2: SubmittedBy
                "\"ASSET_ID\" INTEGER," + // 3: assetId
                "\"PDFREPORT_TEMPLATE_ID\" INTEGER," + // 4: PDFReportTemplateID
                "\"REPORT_FOLDER_ID\" INTEGER," + // 5: reportFolderID
                "\"PDFREPORT_ID\" INTEGER," + // 6: PDFReportID
                "\"OBJECT_TYPE\" INTEGER NOT NULL ," + // 7: ObjectType
                "\"OBJECT_ID\" INTEGER," + // 8: ObjectID
                "\"REPORT_NUMBER\" INTEGER," + // 9: ReportNumber
                "\"ASSET_PDFREPORT_TEMPLATE_ID\" INTEGER," + // 10: AssetPDFReportTemplateID
                "\"STATUS\" INTEGER NOT NULL ," + // 11: Status
                "\"APPROVAL_TYPE\" INTEGER NOT NULL ," + // 12: ApprovalType
                "\"SCHEDULE_DATE\" TEXT," + // 13: ScheduleDate
                "\"REPORT_DATE\" TEXT," + // 14: ReportDate
                "\"ORIGINAL_FILE_NAME\" TEXT," + // 15: OriginalFileName
                "\"TEMPLATE_NAME\" TEXT," + // 16: TemplateName
                "\"FIRST_NAME\" TEXT," + // 17: FirstName
                "\"LAST_NAME\" TEXT," + // 18: LastName
                "\"CREATE_BY\" TEXT," + // 19: CreateBy
                "\"MODIFY_DATE\" TEXT," + // 20: modifyDate
                "\"START_DATE\" TEXT," + // 21: StartDate
                "\"MODIFY_BY\" TEXT," + // 22: ModifyBy
                "\"INTERVAL_TYPE\" INTEGER NOT NULL );"); // 23: IntervalType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, IF EXISTS is added so dropping a table that is not there raises no
        // error; the table's rows are lost in either case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FORM_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FormData entity) {
        // The statement object is reused from one entity to the next, so its bindings are cleared
        // first. A null field is then left unbound, which SQLite stores as NULL, instead of
        // keeping the previous entity's value. For example, an entity with assetId 42 and a null
        // ReportNumber binds 42 at index 4 and leaves index 10 as NULL.
        stmt.clearBindings();
 
        Long PINProjectID = entity.getPINProjectID();
        if (PINProjectID != null) {
            stmt.bindLong(1, PINProjectID);
        }
 
        Long ScheduleType = entity.getScheduleType();
        if (ScheduleType != null) {
            stmt.bindLong(2, ScheduleType);
        }
 
        Long SubmittedBy = entity.getSubmittedBy();
        if (SubmittedBy != null) {
            stmt.bindLong(3, SubmittedBy);
        }
 
        Long assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindLong(4, assetId);
        }
 
        Long PDFReportTemplateID = entity.getPDFReportTemplateID();
        if (PDFReportTemplateID != null) {
            stmt.bindLong(5, PDFReportTemplateID);
        }
 
        Long reportFolderID = entity.getReportFolderID();
        if (reportFolderID != null) {
            stmt.bindLong(6, reportFolderID);
        }
 
        Long PDFReportID = entity.getPDFReportID();
        if (PDFReportID != null) {
            stmt.bindLong(7, PDFReportID);
        }
        // ObjectType is bound without a null check, matching its NOT NULL column; index 8 is
        // ordinal 7 plus one.
        stmt.bindLong(8, entity.getObjectType());
 
        Long ObjectID = entity.getObjectID();
        if (ObjectID != null) {
            stmt.bindLong(9, ObjectID);
        }
 
        Long ReportNumber = entity.getReportNumber();
        if (ReportNumber != null) {
            stmt.bindLong(10, ReportNumber);
        }
 
        Long AssetPDFReportTemplateID = entity.getAssetPDFReportTemplateID();
        if (AssetPDFReportTemplateID != null) {
            stmt.bindLong(11, AssetPDFReportTemplateID);
        }
        // Status and ApprovalType follow the same rule at indexes 12 and 13, and IntervalType at
        // 24 closes the list.
        stmt.bindLong(12, entity.getStatus());
        stmt.bindLong(13, entity.getApprovalType());
 
        String ScheduleDate = entity.getScheduleDate();
        if (ScheduleDate != null) {
            stmt.bindString(14, ScheduleDate);
        }
 
        String ReportDate = entity.getReportDate();
        if (ReportDate != null) {
            stmt.bindString(15, ReportDate);
        }
 
        String OriginalFileName = entity.getOriginalFileName();
        if (OriginalFileName != null) {
            stmt.bindString(16, OriginalFileName);
        }
 
        String TemplateName = entity.getTemplateName();
        if (TemplateName != null) {
            stmt.bindString(17, TemplateName);
        }
 
        String FirstName = entity.getFirstName();
        if (FirstName != null) {
            stmt.bindString(18, FirstName);
        }
 
        String LastName = entity.getLastName();
        if (LastName != null) {
            stmt.bindString(19, LastName);
        }
 
        String CreateBy = entity.getCreateBy();
        if (CreateBy != null) {
            stmt.bindString(20, CreateBy);
        }
 
        String modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindString(21, modifyDate);
        }
 
        String StartDate = entity.getStartDate();
        if (StartDate != null) {
            stmt.bindString(22, StartDate);
        }
 
        String ModifyBy = entity.getModifyBy();
        if (ModifyBy != null) {
            stmt.bindString(23, ModifyBy);
        }
        stmt.bindLong(24, entity.getIntervalType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FormData entity) {
        // Binds exactly the same indexes as the DatabaseStatement overload, but for a raw Android
        // SQLiteStatement. The base class picks the overload by the kind of statement it holds, so
        // an edit to one must be copied into the other.
        stmt.clearBindings();
 
        Long PINProjectID = entity.getPINProjectID();
        if (PINProjectID != null) {
            stmt.bindLong(1, PINProjectID);
        }
 
        Long ScheduleType = entity.getScheduleType();
        if (ScheduleType != null) {
            stmt.bindLong(2, ScheduleType);
        }
 
        Long SubmittedBy = entity.getSubmittedBy();
        if (SubmittedBy != null) {
            stmt.bindLong(3, SubmittedBy);
        }
 
        Long assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindLong(4, assetId);
        }
 
        Long PDFReportTemplateID = entity.getPDFReportTemplateID();
        if (PDFReportTemplateID != null) {
            stmt.bindLong(5, PDFReportTemplateID);
        }
 
        Long reportFolderID = entity.getReportFolderID();
        if (reportFolderID != null) {
            stmt.bindLong(6, reportFolderID);
        }
 
        Long PDFReportID = entity.getPDFReportID();
        if (PDFReportID != null) {
            stmt.bindLong(7, PDFReportID);
        }
        stmt.bindLong(8, entity.getObjectType());
 
        Long ObjectID = entity.getObjectID();
        if (ObjectID != null) {
            stmt.bindLong(9, ObjectID);
        }
 
        Long ReportNumber = entity.getReportNumber();
        if (ReportNumber != null) {
            stmt.bindLong(10, ReportNumber);
        }
 
        Long AssetPDFReportTemplateID = entity.getAssetPDFReportTemplateID();
        if (AssetPDFReportTemplateID != null) {
            stmt.bindLong(11, AssetPDFReportTemplateID);
        }
        stmt.bindLong(12, entity.getStatus());
        stmt.bindLong(13, entity.getApprovalType());
 
        String ScheduleDate = entity.getScheduleDate();
        if (ScheduleDate != null) {
            stmt.bindString(14, ScheduleDate);
        }
 
        String ReportDate = entity.getReportDate();
        if (ReportDate != null) {
            stmt.bindString(15, ReportDate);
        }
 
        String OriginalFileName = entity.getOriginalFileName();
        if (OriginalFileName != null) {
            stmt.bindString(16, OriginalFileName);
        }
 
        String TemplateName = entity.getTemplateName();
        if (TemplateName != null) {
            stmt.bindString(17, TemplateName);
        }
 
        String FirstName = entity.getFirstName();
        if (FirstName != null) {
            stmt.bindString(18, FirstName);
        }
 
        String LastName = entity.getLastName();
        if (LastName != null) {
            stmt.bindString(19, LastName);
        }
 
        String CreateBy = entity.getCreateBy();
        if (CreateBy != null) {
            stmt.bindString(20, CreateBy);
        }
 
        String modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindString(21, modifyDate);
        }
 
        String StartDate = entity.getStartDate();
        if (StartDate != null) {
            stmt.bindString(22, StartDate);
        }
 
        String ModifyBy = entity.getModifyBy();
        if (ModifyBy != null) {
            stmt.bindString(23, ModifyBy);
        }
        stmt.bindLong(24, entity.getIntervalType());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is no key to read from the cursor.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public FormData readEntity(Cursor cursor, int offset) {
        // The offset is the position of this entity's first column in the cursor row. It is 0 for
        // a plain query and larger when these columns come after another table's columns; with
        // offset 5, Status is read at position 16. Each nullable column is tested with isNull
        // first, because the cursor getters are not required to return null for a SQL NULL. The
        // NOT NULL int columns are read directly.
        FormData entity = new FormData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PINProjectID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ScheduleType
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // SubmittedBy
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // assetId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // PDFReportTemplateID
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // reportFolderID
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // PDFReportID
            cursor.getInt(offset + 7), // ObjectType
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // ObjectID
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // ReportNumber
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // AssetPDFReportTemplateID
            cursor.getInt(offset + 11), // Status
            cursor.getInt(offset + 12), // ApprovalType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ScheduleDate
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ReportDate
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // OriginalFileName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // TemplateName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // FirstName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // LastName
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // CreateBy
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // modifyDate
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // StartDate
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // ModifyBy
            cursor.getInt(offset + 23) // IntervalType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FormData entity, int offset) {
        // Overwrites every field of an existing instance in place instead of creating one. It
        // reads the same positions as the constructor form above, so the two must be kept in step.
        entity.setPINProjectID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScheduleType(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSubmittedBy(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setAssetId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPDFReportTemplateID(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setReportFolderID(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setPDFReportID(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setObjectType(cursor.getInt(offset + 7));
        entity.setObjectID(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setReportNumber(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setAssetPDFReportTemplateID(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setStatus(cursor.getInt(offset + 11));
        entity.setApprovalType(cursor.getInt(offset + 12));
        entity.setScheduleDate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setReportDate(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOriginalFileName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTemplateName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFirstName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLastName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCreateBy(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setModifyDate(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setStartDate(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setModifyBy(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setIntervalType(cursor.getInt(offset + 23));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(FormData entity, long rowId) {
        // The rowid SQLite assigns is not written back to the entity, since FormData has no key
        // property to hold it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(FormData entity) {
        // Returns null for every entity, including a null one, because there is no key property.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FormData entity) {
        // Always false, so the base class's key-based checks see no FormData as having an
        // identity.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports this entity type to the base class as one that may be updated.
        return true;
    }
    
    /** Returns the form data rows whose ASSET_ID matches the given asset id. */
    public List<FormData> _queryAssetMaintainace_Formslist(Long assetId) {
        // Building under this DAO's lock keeps two threads that call at once from each building
        // the query. The eq(null) only reserves the single parameter slot, which is filled below.
        synchronized (this) {
            if (assetMaintainace_FormslistQuery == null) {
                QueryBuilder<FormData> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.AssetId.eq(null));
                assetMaintainace_FormslistQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy tied to the calling thread, so setting the parameter
        // here cannot change the asset id another thread is querying with. Parameter 0 is the
        // ASSET_ID slot: an assetId of 42 selects the rows whose ASSET_ID equals 42 and returns
        // them all as a list.
        Query<FormData> query = assetMaintainace_FormslistQuery.forCurrentThread();
        query.setParameter(0, assetId);
        return query.list();
    }

}
