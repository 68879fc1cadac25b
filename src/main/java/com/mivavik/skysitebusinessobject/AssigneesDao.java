/*
 * Maps Assignees objects to rows of the SQLite table ASSIGNEES through greenDAO's AbstractDao,
 * which calls bindValues to write an entity, updateKeyAfterInsert after an insert, and readEntity
 * or readKey to load rows from a cursor. Column position is the shared contract: each Property
 * ordinal, the column order in createTable, the bind index (ordinal plus one) and the cursor
 * offset (offset plus ordinal) must all agree. The key is assetId, stored in the _id column.
 * Nullable Long and String fields become NULL columns when null, while the three int fields are
 * always written and read as numbers.
 */
package com.mivavik.skysitebusinessobject;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivavik.skysitebusinessobject.entities.asset.Assignees;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ASSIGNEES".
*/
public class AssigneesDao extends AbstractDao<Assignees, Long> {

    /**
     * Must match the quoted table name written into the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "ASSIGNEES";

    /**
     * Properties of entity Assignees.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal; for example PINProjectID has ordinal
         * 0, is bound at index 1 and is read at cursor offset plus 0.
         */
        public final static Property PINProjectID = new Property(0, Long.class, "PINProjectID", false, "PINPROJECT_ID");
        public final static Property ReportAssigneeID = new Property(1, Long.class, "ReportAssigneeID", false, "REPORT_ASSIGNEE_ID");
        public final static Property PDFTemplateAssigneeID = new Property(2, Long.class, "PDFTemplateAssigneeID", false, "PDFTEMPLATE_ASSIGNEE_ID");
        public final static Property PWContactID = new Property(3, Long.class, "PWContactID", false, "PWCONTACT_ID");
        public final static Property PWUserID = new Property(4, Long.class, "PWUserID", false, "PWUSER_ID");
        /**
         * The only property flagged as primary key (fourth argument true); its Java name assetId
         * maps to the _id column, so the entity key is the SQLite row id.
         */
        public final static Property AssetId = new Property(5, Long.class, "assetId", true, "_id");
        public final static Property PDFReportTemplateID = new Property(6, Long.class, "PDFReportTemplateID", false, "PDFREPORT_TEMPLATE_ID");
        public final static Property IsDeleted = new Property(7, Long.class, "IsDeleted", false, "IS_DELETED");
        public final static Property PDFReportID = new Property(8, Long.class, "PDFReportID", false, "PDFREPORT_ID");
        /**
         * IsPrimaryAssignee, AddressType and IsOwner are primitive int, which is why their columns
         * are NOT NULL and why they are bound and read without null checks.
         */
        public final static Property IsPrimaryAssignee = new Property(9, int.class, "IsPrimaryAssignee", false, "IS_PRIMARY_ASSIGNEE");
        public final static Property AddressType = new Property(10, int.class, "AddressType", false, "ADDRESS_TYPE");
        public final static Property Email = new Property(11, String.class, "Email", false, "EMAIL");
        public final static Property AssingneeName = new Property(12, String.class, "AssingneeName", false, "ASSINGNEE_NAME");
        public final static Property IsOwner = new Property(13, int.class, "IsOwner", false, "IS_OWNER");
    }


    public AssigneesDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to AbstractDao; the other constructor differs only in omitting it.
     */
    public AssigneesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS "ASSIGNEES", so running
        // it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes the column an alias of SQLite's rowid, so a row inserted
        // with _id left NULL receives the next row id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"ASSIGNEES\" (" + //
                "\"PINPROJECT_ID\" INTEGER," + // 0: PINProjectID
                "\"REPORT_ASSIGNEE_ID\" INTEGER," + // 1: ReportAssigneeID
                "\"PDFTEMPLATE_ASSIGNEE_ID\" INTEGER," + // 2: PDFTemplateAssigneeID
                "\"PWCONTACT_ID\" INTEGER," + // 3: PWContactID
                "\"PWUSER_ID\" INTEGER," + // 4: PWUserID
                "\"_id\" INTEGER PRIMARY KEY ," + // 5: assetId
                "\"PDFREPORT_TEMPLATE_ID\" INTEGER," + // 6: PDFReportTemplateID
                "\"IS_DELETED\" INTEGER," + // 7: IsDeleted
                "\"PDFREPORT_ID\" INTEGER," + // 8: PDFReportID
                "\"IS_PRIMARY_ASSIGNEE\" INTEGER NOT NULL ," + // 9: IsPrimaryAssignee
                "\"ADDRESS_TYPE\" INTEGER NOT NULL ," + // 10: AddressType
                "\"EMAIL\" TEXT," + // 11: Email
                "\"ASSINGNEE_NAME\" TEXT," + // 12: AssingneeName
                "\"IS_OWNER\" INTEGER NOT NULL );"); // 13: IsOwner
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSIGNEES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Assignees entity) {
        // Clearing first resets every parameter to NULL, so a null field skipped below is stored
        // as NULL rather than keeping a value bound earlier to the same statement.
        stmt.clearBindings();
 
        Long PINProjectID = entity.getPINProjectID();
        if (PINProjectID != null) {
            stmt.bindLong(1, PINProjectID);
        }
 
        Long ReportAssigneeID = entity.getReportAssigneeID();
        if (ReportAssigneeID != null) {
            stmt.bindLong(2, ReportAssigneeID);
        }
 
        Long PDFTemplateAssigneeID = entity.getPDFTemplateAssigneeID();
        if (PDFTemplateAssigneeID != null) {
            stmt.bindLong(3, PDFTemplateAssigneeID);
        }
 
        Long PWContactID = entity.getPWContactID();
        if (PWContactID != null) {
            stmt.bindLong(4, PWContactID);
        }
 
        Long PWUserID = entity.getPWUserID();
        if (PWUserID != null) {
            stmt.bindLong(5, PWUserID);
        }
 
        Long assetId = entity.getAssetId();
        if (assetId != null) {
            // assetId is bound at index 6 because of its column position, not its key role; when
            // it is null, _id stays NULL and SQLite assigns the row id on insert.
            stmt.bindLong(6, assetId);
        }
 
        Long PDFReportTemplateID = entity.getPDFReportTemplateID();
        if (PDFReportTemplateID != null) {
            stmt.bindLong(7, PDFReportTemplateID);
        }
 
        Long IsDeleted = entity.getIsDeleted();
        if (IsDeleted != null) {
            stmt.bindLong(8, IsDeleted);
        }
 
        Long PDFReportID = entity.getPDFReportID();
        if (PDFReportID != null) {
            stmt.bindLong(9, PDFReportID);
        }
        // Primitive getters cannot return null, so these binds need no check and always satisfy
        // the NOT NULL columns.
        stmt.bindLong(10, entity.getIsPrimaryAssignee());
        stmt.bindLong(11, entity.getAddressType());
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(12, Email);
        }
 
        String AssingneeName = entity.getAssingneeName();
        if (AssingneeName != null) {
            stmt.bindString(13, AssingneeName);
        }
        stmt.bindLong(14, entity.getIsOwner());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Assignees entity) {
        // Repeats the binding sequence above for the Android SQLiteStatement type; when a column
        // is added or reordered, both overloads must change together.
        stmt.clearBindings();
 
        Long PINProjectID = entity.getPINProjectID();
        if (PINProjectID != null) {
            stmt.bindLong(1, PINProjectID);
        }
 
        Long ReportAssigneeID = entity.getReportAssigneeID();
        if (ReportAssigneeID != null) {
            stmt.bindLong(2, ReportAssigneeID);
        }
 
        Long PDFTemplateAssigneeID = entity.getPDFTemplateAssigneeID();
        if (PDFTemplateAssigneeID != null) {
            stmt.bindLong(3, PDFTemplateAssigneeID);
        }
 
        Long PWContactID = entity.getPWContactID();
        if (PWContactID != null) {
            stmt.bindLong(4, PWContactID);
        }
 
        Long PWUserID = entity.getPWUserID();
        if (PWUserID != null) {
            stmt.bindLong(5, PWUserID);
        }
 
        Long assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindLong(6, assetId);
        }
 
        Long PDFReportTemplateID = entity.getPDFReportTemplateID();
        if (PDFReportTemplateID != null) {
            stmt.bindLong(7, PDFReportTemplateID);
        }
 
        Long IsDeleted = entity.getIsDeleted();
        if (IsDeleted != null) {
            stmt.bindLong(8, IsDeleted);
        }
 
        Long PDFReportID = entity.getPDFReportID();
        if (PDFReportID != null) {
            stmt.bindLong(9, PDFReportID);
        }
        stmt.bindLong(10, entity.getIsPrimaryAssignee());
        stmt.bindLong(11, entity.getAddressType());
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(12, Email);
        }
 
        String AssingneeName = entity.getAssingneeName();
        if (AssingneeName != null) {
            stmt.bindString(13, AssingneeName);
        }
        stmt.bindLong(14, entity.getIsOwner());
    }

    @Override
    protected final Long updateKeyAfterInsert(Assignees entity, long rowId) {
        // Writes the SQLite row id back into the entity as its key; an insert with assetId null
        // that produces row id 42 leaves assetId 42 and returns 42.
        entity.setAssetId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Assignees entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getAssetId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Assignees entity) {
        // Requires a non-null entity; an entity counts as keyed as soon as assetId is set, whether
        // or not a row with that id exists.
        return entity.getAssetId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares that Assignees objects may be changed after loading, which the
        // in-place readEntity overload below supports.
        return true;
    }
    
    @Override
    public Assignees readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so with offset 3 the assetId
        // value comes from cursor column 8. Each nullable column is checked with isNull first so
        // that a NULL turns into null instead of a number. The three int columns skip that check
        // because the schema declares them NOT NULL.
        Assignees entity = new Assignees( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PINProjectID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ReportAssigneeID
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // PDFTemplateAssigneeID
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // PWContactID
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // PWUserID
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // assetId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // PDFReportTemplateID
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // IsDeleted
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // PDFReportID
            cursor.getInt(offset + 9), // IsPrimaryAssignee
            cursor.getInt(offset + 10), // AddressType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Email
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // AssingneeName
            cursor.getInt(offset + 13) // IsOwner
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Assignees entity, int offset) {
        // Overwrites every field of an existing entity, assetId included, using the same offsets
        // as the constructor-based readEntity; both methods must stay in step with the column
        // order.
        entity.setPINProjectID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReportAssigneeID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPDFTemplateAssigneeID(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPWContactID(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPWUserID(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setAssetId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setPDFReportTemplateID(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setIsDeleted(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setPDFReportID(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setIsPrimaryAssignee(cursor.getInt(offset + 9));
        entity.setAddressType(cursor.getInt(offset + 10));
        entity.setEmail(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAssingneeName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsOwner(cursor.getInt(offset + 13));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset plus 5, the ordinal of assetId; this offset must
        // change if that property's ordinal changes.
        return cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
    }    

}
