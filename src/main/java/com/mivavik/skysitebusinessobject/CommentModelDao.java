/*
 * Maps CommentModel objects to rows of the COMMENT_MODEL SQLite table and back for greenDAO. The
 * static createTable and dropTable methods manage the schema. Each bindValues overload writes an
 * entity's ten fields into a prepared statement, and readEntity and readKey rebuild entities or
 * keys from cursor columns in the same fixed order. The key is ReportClientCommentID, which is the
 * table's row id column and is set from the row id after an insert. One cached, lazily built query
 * returns all comments sharing a client report id, and each calling thread gets its own copy of
 * it.
 */
package com.mivavik.skysitebusinessobject;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivavik.skysitebusinessobject.pdfmodel.CommentModel;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "COMMENT_MODEL".
*/
public class CommentModelDao extends AbstractDao<CommentModel, Long> {

    /**
     * The same name is also written literally into the SQL strings below, so a rename has to
     * change both.
     */
    public static final String TABLENAME = "COMMENT_MODEL";

    /**
     * Properties of entity CommentModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and SQL column
         * name. The ordinal is the cursor offset and is one less than the bind index. Only
         * ReportClientCommentID is flagged as the primary key.
         */
        public final static Property ReportCommentID = new Property(0, long.class, "reportCommentID", false, "ReportCommentID");
        public final static Property Comment = new Property(1, String.class, "comment", false, "COMMENT");
        public final static Property PdfReportID = new Property(2, long.class, "pdfReportID", false, "PDF_REPORT_ID");
        public final static Property PdfClientReportID = new Property(3, long.class, "pdfClientReportID", false, "PDF_CLIENT_REPORT_ID");
        public final static Property ReportClientCommentID = new Property(4, long.class, "reportClientCommentID", true, "ReportClientCommentID");
        public final static Property CreateByName = new Property(5, String.class, "createByName", false, "CREATE_BY_NAME");
        public final static Property CreateBy = new Property(6, long.class, "createBy", false, "CREATE_BY");
        public final static Property CreateDate = new Property(7, String.class, "createDate", false, "CREATE_DATE");
        public final static Property ReportActivity = new Property(8, int.class, "reportActivity", false, "REPORT_ACTIVITY");
        public final static Property PwUserID = new Property(9, long.class, "pwUserID", false, "PWUserID");
    }

    /**
     * Built on the first call of _queryReport_Comments and then reused; its creation is guarded by
     * synchronizing on this DAO.
     */
    private Query<CommentModel> report_CommentsQuery;

    public CommentModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO belongs to a DaoSession; the other constructor passes no session to the
     * base class.
     */
    public CommentModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix gives a plain CREATE that throws if the table exists; the same prefix is
        // reused for the index so both statements behave alike.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order matches the Property ordinals, bind indexes and cursor offsets used below.
        // Declaring ReportClientCommentID as INTEGER PRIMARY KEY makes it SQLite's alias for the
        // row id.
        db.execSQL("CREATE TABLE " + constraint + "\"COMMENT_MODEL\" (" + //
                "\"ReportCommentID\" INTEGER NOT NULL ," + // 0: reportCommentID
                "\"COMMENT\" TEXT," + // 1: comment
                "\"PDF_REPORT_ID\" INTEGER NOT NULL ," + // 2: pdfReportID
                "\"PDF_CLIENT_REPORT_ID\" INTEGER NOT NULL ," + // 3: pdfClientReportID
                "\"ReportClientCommentID\" INTEGER PRIMARY KEY NOT NULL ," + // 4: reportClientCommentID
                "\"CREATE_BY_NAME\" TEXT," + // 5: createByName
                "\"CREATE_BY\" INTEGER NOT NULL ," + // 6: createBy
                "\"CREATE_DATE\" TEXT," + // 7: createDate
                "\"REPORT_ACTIVITY\" INTEGER NOT NULL ," + // 8: reportActivity
                "\"PWUserID\" INTEGER NOT NULL );"); // 9: pwUserID
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_COMMENT_MODEL_ReportClientCommentID_PWUserID" +
                " ON \"COMMENT_MODEL\"" +
                " (\"ReportClientCommentID\" ASC,\"PWUserID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMENT_MODEL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CommentModel entity) {
        // Clearing first matters because statements are reused. A null comment, name or date is
        // skipped rather than bound, so it is stored as SQL NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        // Bind indexes are one-based, so each is the Property ordinal plus one; for example, the
        // key ReportClientCommentID has ordinal 4 and binds at 5.
        stmt.bindLong(1, entity.getReportCommentID());
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(2, comment);
        }
        // Primitive long and int fields are always bound, so an unset value is stored as 0, never
        // as NULL.
        stmt.bindLong(3, entity.getPdfReportID());
        stmt.bindLong(4, entity.getPdfClientReportID());
        stmt.bindLong(5, entity.getReportClientCommentID());
 
        String createByName = entity.getCreateByName();
        if (createByName != null) {
            stmt.bindString(6, createByName);
        }
        stmt.bindLong(7, entity.getCreateBy());
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(8, createDate);
        }
        stmt.bindLong(9, entity.getReportActivity());
        stmt.bindLong(10, entity.getPwUserID());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CommentModel entity) {
        // Performs the same bindings as the DatabaseStatement overload, but for a raw Android
        // statement. Both overloads must stay in step with each other and with createTable.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getReportCommentID());
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(2, comment);
        }
        stmt.bindLong(3, entity.getPdfReportID());
        stmt.bindLong(4, entity.getPdfClientReportID());
        stmt.bindLong(5, entity.getReportClientCommentID());
 
        String createByName = entity.getCreateByName();
        if (createByName != null) {
            stmt.bindString(6, createByName);
        }
        stmt.bindLong(7, entity.getCreateBy());
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(8, createDate);
        }
        stmt.bindLong(9, entity.getReportActivity());
        stmt.bindLong(10, entity.getPwUserID());
    }

    @Override
    protected final Long updateKeyAfterInsert(CommentModel entity, long rowId) {
        // Copies the row id that SQLite reports for the insert into the key field, since the key
        // column is the row id, and returns it as the key.
        entity.setReportClientCommentID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CommentModel entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getReportClientCommentID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(CommentModel entity) {
        // Always throws: the key is a primitive long, which can never be null, so there is no
        // unset state to test.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }   

    @Override
    @SuppressWarnings("Duplicates")
    public CommentModel readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus the Property ordinal, so the entity's columns can
        // start later in a wider cursor; with offset 3, for example, the key is read from column
        // 7. Text columns check isNull so that SQL NULL becomes Java null.
        CommentModel entity = new CommentModel( //
            cursor.getLong(offset + 0), // reportCommentID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // comment
            cursor.getLong(offset + 2), // pdfReportID
            cursor.getLong(offset + 3), // pdfClientReportID
            cursor.getLong(offset + 4), // reportClientCommentID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // createByName
            cursor.getLong(offset + 6), // createBy
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createDate
            cursor.getInt(offset + 8), // reportActivity
            cursor.getLong(offset + 9) // pwUserID
        );
        return entity;
    }
     
    @Override
    @SuppressWarnings("Duplicates")
    public void readEntity(Cursor cursor, CommentModel entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same offsets as the
        // constructor form above.
        entity.setReportCommentID(cursor.getLong(offset + 0));
        entity.setComment(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPdfReportID(cursor.getLong(offset + 2));
        entity.setPdfClientReportID(cursor.getLong(offset + 3));
        entity.setReportClientCommentID(cursor.getLong(offset + 4));
        entity.setCreateByName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateBy(cursor.getLong(offset + 6));
        entity.setCreateDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReportActivity(cursor.getInt(offset + 8));
        entity.setPwUserID(cursor.getLong(offset + 9));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset 4 is ReportClientCommentID, the primary key column.
        return cursor.getLong(offset + 4);
    }    
    
    /** Internal query to resolve the comments of a report by its client report id. */
    public List<CommentModel> _queryReport_Comments(long pdfClientReportID) {
        // Synchronizing ensures that concurrent first callers build the query only once.
        synchronized (this) {
            if (report_CommentsQuery == null) {
                QueryBuilder<CommentModel> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0 as a placeholder that is filled on each call
                // below.
                queryBuilder.where(Properties.PdfClientReportID.eq(null));
                report_CommentsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own copy, so setting the parameter does not
        // disturb callers on other threads.
        Query<CommentModel> query = report_CommentsQuery.forCurrentThread();
        query.setParameter(0, pdfClientReportID);
        // Returns an empty list when no row has that client report id.
        return query.list();
    }

}
