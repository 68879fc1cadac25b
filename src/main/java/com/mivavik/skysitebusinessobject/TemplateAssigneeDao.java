/*
 * Maps TemplateAssignee objects to rows of the TEMPLATE_ASSIGNEE SQLite table through greenDAO's
 * AbstractDao, which calls the bind, read and key methods here when it inserts, updates and loads
 * rows. One column order runs through every part: the Properties ordinals, the CREATE TABLE column
 * list, the 1-based bind indexes and the 0-based cursor offsets must all agree. If a column is
 * added or moved, all four must change together. The class also holds a lazily built query that
 * lists the assignees of one report template.
 */
package com.mivavik.skysitebusinessobject;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivavik.skysitebusinessobject.pdfmodel.TemplateAssignee;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "TEMPLATE_ASSIGNEE".
*/
public class TemplateAssigneeDao extends AbstractDao<TemplateAssignee, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "TEMPLATE_ASSIGNEE";

    /**
     * Properties of entity TemplateAssignee.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, whether it is the primary key,
         * and the column name. The ordinal is the position used by bindValues (ordinal + 1) and
         * readEntity (offset + ordinal); only this first one is the key.
         */
        public final static Property PDFTemplateAssigneeID = new Property(0, long.class, "pDFTemplateAssigneeID", true, "PDFTemplateAssigneeID");
        public final static Property PDFReportTemplateID = new Property(1, long.class, "pDFReportTemplateID", false, "PDFReportTemplateID");
        public final static Property PWUserID = new Property(2, long.class, "pWUserID", false, "PWUserID");
        public final static Property AssingneeName = new Property(3, String.class, "assingneeName", false, "ASSINGNEE_NAME");
        public final static Property IsDeleted = new Property(4, int.class, "isDeleted", false, "IS_DELETED");
        public final static Property Email = new Property(5, String.class, "email", false, "EMAIL");
        public final static Property IsPrimaryAssignee = new Property(6, int.class, "isPrimaryAssignee", false, "IS_PRIMARY_ASSIGNEE");
        /**
         * The column name here is P_WCONTACT_ID, not PWContactID, so raw SQL must use that
         * spelling.
         */
        public final static Property PWContactID = new Property(7, long.class, "pWContactID", false, "P_WCONTACT_ID");
        public final static Property AddressType = new Property(8, int.class, "addressType", false, "ADDRESS_TYPE");
        public final static Property IsOwner = new Property(9, int.class, "isOwner", false, "IS_OWNER");
        public final static Property ApprovalStatus = new Property(10, int.class, "approvalStatus", false, "APPROVAL_STATUS");
    }

    /**
     * Built once on first use by _queryTemplate_TemplateAssignee and then reused; guarded by
     * synchronizing on this DAO.
     */
    private Query<TemplateAssignee> template_TemplateAssigneeQuery;

    public TemplateAssigneeDao(DaoConfig config) {
        super(config);
    }
    
    public TemplateAssigneeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes to both the table and the index, so with ifNotExists true a second
        // call does not fail on either statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the two String columns allow NULL; every primitive-backed column is NOT NULL,
        // matching the long and int fields that readEntity fills with getLong and getInt.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMPLATE_ASSIGNEE\" (" + //
                "\"PDFTemplateAssigneeID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: pDFTemplateAssigneeID
                "\"PDFReportTemplateID\" INTEGER NOT NULL ," + // 1: pDFReportTemplateID
                "\"PWUserID\" INTEGER NOT NULL ," + // 2: pWUserID
                "\"ASSINGNEE_NAME\" TEXT," + // 3: assingneeName
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 4: isDeleted
                "\"EMAIL\" TEXT," + // 5: email
                "\"IS_PRIMARY_ASSIGNEE\" INTEGER NOT NULL ," + // 6: isPrimaryAssignee
                "\"P_WCONTACT_ID\" INTEGER NOT NULL ," + // 7: pWContactID
                "\"ADDRESS_TYPE\" INTEGER NOT NULL ," + // 8: addressType
                "\"IS_OWNER\" INTEGER NOT NULL ," + // 9: isOwner
                "\"APPROVAL_STATUS\" INTEGER NOT NULL );"); // 10: approvalStatus
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TEMPLATE_ASSIGNEE_PDFTemplateAssigneeID_PWUserID ON \"TEMPLATE_ASSIGNEE\"" +
                " (\"PDFTemplateAssigneeID\" ASC,\"PWUserID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMPLATE_ASSIGNEE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TemplateAssignee entity) {
        // Clearing first matters because the null strings below are skipped rather than bound;
        // without it a reused statement would keep the previous entity's name or email.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getPDFTemplateAssigneeID());
        stmt.bindLong(2, entity.getPDFReportTemplateID());
        stmt.bindLong(3, entity.getPWUserID());
 
        // Leaving index 4 unbound after clearBindings writes SQL NULL, which readEntity turns back
        // into a null name.
        String assingneeName = entity.getAssingneeName();
        if (assingneeName != null) {
            stmt.bindString(4, assingneeName);
        }
        stmt.bindLong(5, entity.getIsDeleted());
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }
        stmt.bindLong(7, entity.getIsPrimaryAssignee());
        stmt.bindLong(8, entity.getPWContactID());
        stmt.bindLong(9, entity.getAddressType());
        stmt.bindLong(10, entity.getIsOwner());
        stmt.bindLong(11, entity.getApprovalStatus());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TemplateAssignee entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getPDFTemplateAssigneeID());
        stmt.bindLong(2, entity.getPDFReportTemplateID());
        stmt.bindLong(3, entity.getPWUserID());
 
        String assingneeName = entity.getAssingneeName();
        if (assingneeName != null) {
            stmt.bindString(4, assingneeName);
        }
        stmt.bindLong(5, entity.getIsDeleted());
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }
        stmt.bindLong(7, entity.getIsPrimaryAssignee());
        stmt.bindLong(8, entity.getPWContactID());
        stmt.bindLong(9, entity.getAddressType());
        stmt.bindLong(10, entity.getIsOwner());
        stmt.bindLong(11, entity.getApprovalStatus());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, read at offset + 0, so it works when
        // the row's columns start partway through a wider cursor.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TemplateAssignee readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + ordinal; for example, with offset 5 the email is read from
        // cursor column 10.
        TemplateAssignee entity = new TemplateAssignee( //
            cursor.getLong(offset + 0), // pDFTemplateAssigneeID
            cursor.getLong(offset + 1), // pDFReportTemplateID
            cursor.getLong(offset + 2), // pWUserID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // assingneeName
            cursor.getInt(offset + 4), // isDeleted
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // email
            cursor.getInt(offset + 6), // isPrimaryAssignee
            cursor.getLong(offset + 7), // pWContactID
            cursor.getInt(offset + 8), // addressType
            cursor.getInt(offset + 9), // isOwner
            cursor.getInt(offset + 10) // approvalStatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TemplateAssignee entity, int offset) {
        // Refills an existing object in place with the same column mapping as the constructor path
        // above, leaving its identity unchanged.
        entity.setPDFTemplateAssigneeID(cursor.getLong(offset + 0));
        entity.setPDFReportTemplateID(cursor.getLong(offset + 1));
        entity.setPWUserID(cursor.getLong(offset + 2));
        entity.setAssingneeName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsDeleted(cursor.getInt(offset + 4));
        entity.setEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsPrimaryAssignee(cursor.getInt(offset + 6));
        entity.setPWContactID(cursor.getLong(offset + 7));
        entity.setAddressType(cursor.getInt(offset + 8));
        entity.setIsOwner(cursor.getInt(offset + 9));
        entity.setApprovalStatus(cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TemplateAssignee entity, long rowId) {
        // The key column is an INTEGER PRIMARY KEY, so SQLite's row id is the key itself; writing
        // it back gives a newly inserted entity the id the database assigned.
        entity.setPDFTemplateAssigneeID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TemplateAssignee entity) {
        // A null entity yields a null key; otherwise the primitive id is boxed, so a non-null
        // entity never yields null.
        if(entity != null) {
            return entity.getPDFTemplateAssigneeID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TemplateAssignee entity) {
        // Every call throws, whatever the entity, so code using this DAO must not call it.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to run updates against this table.
        return true;
    }
    
    /** Internal query returning the assignees of the given PDF report template. */
    public List<TemplateAssignee> _queryTemplate_TemplateAssignee(long PDFReportTemplateID) {
        // The check and build sit in one synchronized block so two threads cannot both build the
        // shared query at the same moment.
        synchronized (this) {
            if (template_TemplateAssigneeQuery == null) {
                QueryBuilder<TemplateAssignee> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the real template ID is supplied by
                // setParameter on each call.
                queryBuilder.where(Properties.PDFReportTemplateID.eq(null));
                template_TemplateAssigneeQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread, so setting the
        // parameter here does not change the one another thread is using.
        Query<TemplateAssignee> query = template_TemplateAssigneeQuery.forCurrentThread();
        // Fills slot 0 from the where clause above; for example, an argument of 42 lists every row
        // whose PDFReportTemplateID is 42, and an empty list if none match.
        query.setParameter(0, PDFReportTemplateID);
        return query.list();
    }

}
