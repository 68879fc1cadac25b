/*
 * Maps AssetMaintainace objects to rows of the ASSET_MAINTAINACE table through greenDAO's
 * AbstractDao, and adds a per-asset lookup that backs a relation. The primary key is
 * PDFReportTemplateID, stored in column "_id" as the ninth column. Key reads therefore use offset
 * + 8, and the key is bound at parameter 9 rather than first. All eighteen positions must stay
 * aligned: the Properties ordinals, the createTable column order, the bind indices (ordinal + 1)
 * and the cursor offsets. Entities attached by the base class receive this DAO's DaoSession.
 * _queryAsset_Reporttemplates builds one shared query on first use and runs a per-thread copy of
 * it for each asset id.
 */
package com.mivavik.skysitebusinessobject;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivavik.skysitebusinessobject.entities.asset.AssetMaintainace;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "ASSET_MAINTAINACE".
*/
public class AssetMaintainaceDao extends AbstractDao<AssetMaintainace, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "ASSET_MAINTAINACE";

    /**
     * Properties of entity AssetMaintainace.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Although it is ordinal 0, this is not the key (primary-key flag false); the key sits at
         * ordinal 8.
         */
        public final static Property PINProjectID = new Property(0, Long.class, "PINProjectID", false, "PINPROJECT_ID");
        public final static Property ScheduleType = new Property(1, Long.class, "ScheduleType", false, "SCHEDULE_TYPE");
        public final static Property ReportFolderID = new Property(2, Long.class, "ReportFolderID", false, "REPORT_FOLDER_ID");
        public final static Property LastName = new Property(3, String.class, "LastName", false, "LAST_NAME");
        public final static Property FirstName = new Property(4, String.class, "FirstName", false, "FIRST_NAME");
        public final static Property Status = new Property(5, Long.class, "Status", false, "STATUS");
        public final static Property AssetId = new Property(6, Long.class, "assetId", false, "ASSET_ID");
        public final static Property PDFReportID = new Property(7, Long.class, "PDFReportID", false, "PDFREPORT_ID");
        /**
         * The only property flagged as primary key; its ordinal 8 is why readKey reads offset + 8
         * and bindValues binds it at parameter 9.
         */
        public final static Property PDFReportTemplateID = new Property(8, Long.class, "PDFReportTemplateID", true, "_id");
        public final static Property ReportNumber = new Property(9, Long.class, "ReportNumber", false, "REPORT_NUMBER");
        public final static Property AssetPDFReportTemplateID = new Property(10, Long.class, "AssetPDFReportTemplateID", false, "ASSET_PDFREPORT_TEMPLATE_ID");
        /**
         * A primitive int cannot be null, so the column is declared NOT NULL, always bound, and
         * read without an isNull check.
         */
        public final static Property ApprovalType = new Property(11, int.class, "ApprovalType", false, "APPROVAL_TYPE");
        public final static Property CreateDate = new Property(12, String.class, "CreateDate", false, "CREATE_DATE");
        public final static Property ModifyDate = new Property(13, String.class, "ModifyDate", false, "MODIFY_DATE");
        public final static Property ScheduleDate = new Property(14, String.class, "ScheduleDate", false, "SCHEDULE_DATE");
        public final static Property ReportDate = new Property(15, String.class, "ReportDate", false, "REPORT_DATE");
        public final static Property TemplateName = new Property(16, String.class, "TemplateName", false, "TEMPLATE_NAME");
        /**
         * Primitive like ApprovalType, with the same NOT NULL column and unconditional bind and
         * read.
         */
        public final static Property IntervalType = new Property(17, int.class, "IntervalType", false, "INTERVAL_TYPE");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity then hands null to each entity.
     */
    private DaoSession daoSession;

    /**
     * Built lazily on the first relation lookup and then reused; each call works on a per-thread
     * copy rather than on this shared instance.
     */
    private Query<AssetMaintainace> asset_ReporttemplatesQuery;

    public AssetMaintainaceDao(DaoConfig config) {
        super(config);
    }
    
    public AssetMaintainaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are created in ordinal order, so "_id" appears in the middle. Declared INTEGER
        // PRIMARY KEY, it still acts as SQLite's row id and is assigned when the inserted key is
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ASSET_MAINTAINACE\" (" + //
                "\"PINPROJECT_ID\" INTEGER," + // 0: PINProjectID
                "\"SCHEDULE_TYPE\" INTEGER," + // 1: ScheduleType
                "\"REPORT_FOLDER_ID\" INTEGER," + // 2: ReportFolderID
                "\"LAST_NAME\" TEXT," + // 3: LastName
                "\"FIRST_NAME\" TEXT," + // 4: FirstName
                "\"STATUS\" INTEGER," + // 5: Status
                "\"ASSET_ID\" INTEGER," + // 6: assetId
                "\"PDFREPORT_ID\" INTEGER," + // 7: PDFReportID
                "\"_id\" INTEGER PRIMARY KEY ," + // 8: PDFReportTemplateID
                "\"REPORT_NUMBER\" INTEGER," + // 9: ReportNumber
                "\"ASSET_PDFREPORT_TEMPLATE_ID\" INTEGER," + // 10: AssetPDFReportTemplateID
                "\"APPROVAL_TYPE\" INTEGER NOT NULL ," + // 11: ApprovalType
                "\"CREATE_DATE\" TEXT," + // 12: CreateDate
                "\"MODIFY_DATE\" TEXT," + // 13: ModifyDate
                "\"SCHEDULE_DATE\" TEXT," + // 14: ScheduleDate
                "\"REPORT_DATE\" TEXT," + // 15: ReportDate
                "\"TEMPLATE_NAME\" TEXT," + // 16: TemplateName
                "\"INTERVAL_TYPE\" INTEGER NOT NULL );"); // 17: IntervalType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement becomes DROP TABLE IF EXISTS, so a missing table is not
        // an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSET_MAINTAINACE\"";
        db.execSQL(sql);
    }

    /**
     * Binds each field at its ordinal plus one; nullable fields are skipped when null. For
     * example, an entity with Status null and ApprovalType 2 leaves parameter 6 as NULL and binds
     * 2 at parameter 12.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AssetMaintainace entity) {
        // Statements can be reused, so clearing first stops a previous entity's value from filling
        // a field that is null now.
        stmt.clearBindings();
 
        Long PINProjectID = entity.getPINProjectID();
        if (PINProjectID != null) {
            stmt.bindLong(1, PINProjectID);
        }
 
        Long ScheduleType = entity.getScheduleType();
        if (ScheduleType != null) {
            stmt.bindLong(2, ScheduleType);
        }
 
        Long ReportFolderID = entity.getReportFolderID();
        if (ReportFolderID != null) {
            stmt.bindLong(3, ReportFolderID);
        }
 
        String LastName = entity.getLastName();
        if (LastName != null) {
            stmt.bindString(4, LastName);
        }
 
        String FirstName = entity.getFirstName();
        if (FirstName != null) {
            stmt.bindString(5, FirstName);
        }
 
        Long Status = entity.getStatus();
        if (Status != null) {
            stmt.bindLong(6, Status);
        }
 
        Long assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindLong(7, assetId);
        }
 
        Long PDFReportID = entity.getPDFReportID();
        if (PDFReportID != null) {
            stmt.bindLong(8, PDFReportID);
        }
 
        // The key goes to parameter 9, matching its column position; if it is null, SQLite
        // generates the row id on insert.
        Long PDFReportTemplateID = entity.getPDFReportTemplateID();
        if (PDFReportTemplateID != null) {
            stmt.bindLong(9, PDFReportTemplateID);
        }
 
        Long ReportNumber = entity.getReportNumber();
        if (ReportNumber != null) {
            stmt.bindLong(10, ReportNumber);
        }
 
        Long AssetPDFReportTemplateID = entity.getAssetPDFReportTemplateID();
        if (AssetPDFReportTemplateID != null) {
            stmt.bindLong(11, AssetPDFReportTemplateID);
        }
        // No null check is needed because the getter returns a primitive int, which is always
        // written into the NOT NULL column.
        stmt.bindLong(12, entity.getApprovalType());
 
        String CreateDate = entity.getCreateDate();
        if (CreateDate != null) {
            stmt.bindString(13, CreateDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(14, ModifyDate);
        }
 
        String ScheduleDate = entity.getScheduleDate();
        if (ScheduleDate != null) {
            stmt.bindString(15, ScheduleDate);
        }
 
        String ReportDate = entity.getReportDate();
        if (ReportDate != null) {
            stmt.bindString(16, ReportDate);
        }
 
        String TemplateName = entity.getTemplateName();
        if (TemplateName != null) {
            stmt.bindString(17, TemplateName);
        }
        // Same unconditional bind as ApprovalType, for the other NOT NULL column.
        stmt.bindLong(18, entity.getIntervalType());
    }

    /**
     * Mirror of the DatabaseStatement version for the platform SQLiteStatement; both must keep
     * identical index and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AssetMaintainace entity) {
        stmt.clearBindings();
 
        Long PINProjectID = entity.getPINProjectID();
        if (PINProjectID != null) {
            stmt.bindLong(1, PINProjectID);
        }
 
        Long ScheduleType = entity.getScheduleType();
        if (ScheduleType != null) {
            stmt.bindLong(2, ScheduleType);
        }
 
        Long ReportFolderID = entity.getReportFolderID();
        if (ReportFolderID != null) {
            stmt.bindLong(3, ReportFolderID);
        }
 
        String LastName = entity.getLastName();
        if (LastName != null) {
            stmt.bindString(4, LastName);
        }
 
        String FirstName = entity.getFirstName();
        if (FirstName != null) {
            stmt.bindString(5, FirstName);
        }
 
        Long Status = entity.getStatus();
        if (Status != null) {
            stmt.bindLong(6, Status);
        }
 
        Long assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindLong(7, assetId);
        }
 
        Long PDFReportID = entity.getPDFReportID();
        if (PDFReportID != null) {
            stmt.bindLong(8, PDFReportID);
        }
 
        Long PDFReportTemplateID = entity.getPDFReportTemplateID();
        if (PDFReportTemplateID != null) {
            stmt.bindLong(9, PDFReportTemplateID);
        }
 
        Long ReportNumber = entity.getReportNumber();
        if (ReportNumber != null) {
            stmt.bindLong(10, ReportNumber);
        }
 
        Long AssetPDFReportTemplateID = entity.getAssetPDFReportTemplateID();
        if (AssetPDFReportTemplateID != null) {
            stmt.bindLong(11, AssetPDFReportTemplateID);
        }
        stmt.bindLong(12, entity.getApprovalType());
 
        String CreateDate = entity.getCreateDate();
        if (CreateDate != null) {
            stmt.bindString(13, CreateDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(14, ModifyDate);
        }
 
        String ScheduleDate = entity.getScheduleDate();
        if (ScheduleDate != null) {
            stmt.bindString(15, ScheduleDate);
        }
 
        String ReportDate = entity.getReportDate();
        if (ReportDate != null) {
            stmt.bindString(16, ReportDate);
        }
 
        String TemplateName = entity.getTemplateName();
        if (TemplateName != null) {
            stmt.bindString(17, TemplateName);
        }
        stmt.bindLong(18, entity.getIntervalType());
    }

    @Override
    protected final void attachEntity(AssetMaintainace entity) {
        // The base class does its own attaching first; the entity then receives the same session
        // this DAO was built with.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is the ninth in this table's slice of the row, so it is read at offset +
        // 8, not offset + 0.
        return cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8);
    }    

    /** @inheritdoc */
    @Override
    public AssetMaintainace readEntity(Cursor cursor, int offset) {
        // Arguments follow column order starting at offset. With offset 0 the key comes from
        // column 8, and the two int fields come from columns 11 and 17 via getInt without a null
        // check.
        AssetMaintainace entity = new AssetMaintainace( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PINProjectID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ScheduleType
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // ReportFolderID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // LastName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // FirstName
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // Status
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // assetId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // PDFReportID
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // PDFReportTemplateID
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // ReportNumber
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // AssetPDFReportTemplateID
            cursor.getInt(offset + 11), // ApprovalType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // CreateDate
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ModifyDate
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ScheduleDate
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ReportDate
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // TemplateName
            cursor.getInt(offset + 17) // IntervalType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AssetMaintainace entity, int offset) {
        // Overwrites every field of the given instance, setting null wherever a nullable column is
        // NULL, so no earlier value survives.
        entity.setPINProjectID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScheduleType(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setReportFolderID(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLastName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFirstName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setAssetId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setPDFReportID(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setPDFReportTemplateID(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setReportNumber(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setAssetPDFReportTemplateID(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        // Read without an isNull check because the column is NOT NULL and the setter takes a
        // primitive int.
        entity.setApprovalType(cursor.getInt(offset + 11));
        entity.setCreateDate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setModifyDate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setScheduleDate(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setReportDate(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTemplateName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIntervalType(cursor.getInt(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AssetMaintainace entity, long rowId) {
        // Because "_id" aliases the row id, the row id returned by the insert is the key value and
        // is stored back as PDFReportTemplateID.
        entity.setPDFReportTemplateID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AssetMaintainace entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getPDFReportTemplateID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AssetMaintainace entity) {
        // Unlike getKey, this dereferences the entity directly, so a null argument throws
        // NullPointerException.
        return entity.getPDFReportTemplateID() != null;
    }

    /** Internal query for the "asset_Reporttemplates" relation, selecting entries by asset id. */
    public List<AssetMaintainace> _queryAsset_Reporttemplates(Long assetId) {
        // The lock makes sure only one thread builds the shared query when several call this
        // method for the first time at once. Running the query happens outside the lock.
        synchronized (this) {
            if (asset_ReporttemplatesQuery == null) {
                QueryBuilder<AssetMaintainace> queryBuilder = queryBuilder();
                // The null passed here only creates the single bind slot for ASSET_ID; each call
                // fills that slot with its own asset id.
                queryBuilder.where(Properties.AssetId.eq(null));
                asset_ReporttemplatesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by the calling thread, so setting the parameter
        // here cannot change a query another thread is running.
        Query<AssetMaintainace> query = asset_ReporttemplatesQuery.forCurrentThread();
        // Replaces the placeholder at index 0, so a call with assetId 42 lists the rows whose
        // ASSET_ID is 42.
        query.setParameter(0, assetId);
        return query.list();
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates for this entity type.
        return true;
    }
    
}
