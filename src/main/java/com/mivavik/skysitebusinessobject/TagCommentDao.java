/*
 * Maps TagComment entities to rows of the TAG_COMMENT SQLite table for greenDAO. Properties,
 * createTable, both bindValues overloads and both readEntity methods use one fixed column order,
 * from commentId first to pwUserId last, so any column change must be made in all of them
 * together. Writes go from entity to statement through bindValues, and reads go from cursor to
 * entity through readEntity. After an insert, updateKeyAfterInsert copies the row id SQLite
 * assigns back into the entity. The one custom query, comments by tag id, is built once and then
 * reused across calls.
 */
package com.mivavik.skysitebusinessobject;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivavik.skysitebusinessobject.entities.tagging.TagComment;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "TAG_COMMENT".
*/
public class TagCommentDao extends AbstractDao<TagComment, Long> {

    /**
     * createTable and dropTable spell this same table name out inline, so a rename has to change
     * all three.
     */
    public static final String TABLENAME = "TAG_COMMENT";

    /**
     * Properties of entity TagComment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal. It is the column position readEntity reads at offset
         * plus ordinal, and one less than the index bindValues binds to. The true flag marks this
         * as the primary key, stored in the "_id" column.
         */
        public final static Property CommentId = new Property(0, Long.class, "commentId", true, "_id");
        public final static Property TagId = new Property(1, Long.class, "tagId", false, "TAG_ID");
        public final static Property Comment = new Property(2, String.class, "comment", false, "COMMENT");
        /**
         * Declared as Date but stored as INTEGER: bindValues writes Date.getTime() milliseconds
         * and readEntity rebuilds the Date from that long.
         */
        public final static Property CreateDate = new Property(3, Date.class, "createDate", false, "CREATE_DATE");
        public final static Property CreateBy = new Property(4, Long.class, "createBy", false, "CREATE_BY");
        public final static Property CreateByName = new Property(5, String.class, "createByName", false, "CREATE_BY_NAME");
        public final static Property PinProjectId = new Property(6, Long.class, "pinProjectId", false, "PIN_PROJECT_ID");
        public final static Property PwUserId = new Property(7, Long.class, "pwUserId", false, "PW_USER_ID");
    }

    /**
     * Cached query for comments by tag id, built on first use in _queryDocumentTag_Comments under
     * this DAO's monitor; later calls only reuse it.
     */
    private Query<TagComment> documentTag_CommentsQuery;

    public TagCommentDao(DaoConfig config) {
        super(config);
    }
    
    public TagCommentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "TAG_COMMENT" and
        // does nothing if the table already exists; with false, an existing table makes it fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id is nullable, matching the boxed Long, String and Date fields and
        // the null checks in bindValues and readEntity. "_id" INTEGER PRIMARY KEY is SQLite's row
        // id alias, which is why updateKeyAfterInsert can take the key from the insert's row id.
        db.execSQL("CREATE TABLE " + constraint + "\"TAG_COMMENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: commentId
                "\"TAG_ID\" INTEGER," + // 1: tagId
                "\"COMMENT\" TEXT," + // 2: comment
                "\"CREATE_DATE\" INTEGER," + // 3: createDate
                "\"CREATE_BY\" INTEGER," + // 4: createBy
                "\"CREATE_BY_NAME\" TEXT," + // 5: createByName
                "\"PIN_PROJECT_ID\" INTEGER," + // 6: pinProjectId
                "\"PW_USER_ID\" INTEGER);"); // 7: pwUserId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true yields DROP TABLE IF EXISTS "TAG_COMMENT", which does nothing when the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAG_COMMENT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TagComment entity) {
        // Statements can be reused across entities, so clearing first makes every skipped null
        // field bind as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long commentId = entity.getCommentId();
        if (commentId != null) {
            // Bind indexes are 1-based, so each one is the Properties ordinal plus one. A null
            // commentId leaves index 1 NULL, so SQLite assigns the row id on insert.
            stmt.bindLong(1, commentId);
        }
 
        Long tagId = entity.getTagId();
        if (tagId != null) {
            stmt.bindLong(2, tagId);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(3, comment);
        }
 
        Date createDate = entity.getCreateDate();
        if (createDate != null) {
            // Dates go in as epoch milliseconds; for example a date 1,000 ms after the epoch is
            // stored as 1000.
            stmt.bindLong(4, createDate.getTime());
        }
 
        Long createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindLong(5, createBy);
        }
 
        String createByName = entity.getCreateByName();
        if (createByName != null) {
            stmt.bindString(6, createByName);
        }
 
        Long pinProjectId = entity.getPinProjectId();
        if (pinProjectId != null) {
            stmt.bindLong(7, pinProjectId);
        }
 
        Long pwUserId = entity.getPwUserId();
        if (pwUserId != null) {
            stmt.bindLong(8, pwUserId);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TagComment entity) {
        // Same binding as the DatabaseStatement overload, here for a raw Android SQLiteStatement;
        // the two must keep identical indexes and order.
        stmt.clearBindings();
 
        Long commentId = entity.getCommentId();
        if (commentId != null) {
            stmt.bindLong(1, commentId);
        }
 
        Long tagId = entity.getTagId();
        if (tagId != null) {
            stmt.bindLong(2, tagId);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(3, comment);
        }
 
        Date createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindLong(4, createDate.getTime());
        }
 
        Long createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindLong(5, createBy);
        }
 
        String createByName = entity.getCreateByName();
        if (createByName != null) {
            stmt.bindString(6, createByName);
        }
 
        Long pinProjectId = entity.getPinProjectId();
        if (pinProjectId != null) {
            stmt.bindLong(7, pinProjectId);
        }
 
        Long pwUserId = entity.getPwUserId();
        if (pwUserId != null) {
            stmt.bindLong(8, pwUserId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's range, so it sits at the cursor offset
        // itself; a NULL column returns null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TagComment readEntity(Cursor cursor, int offset) {
        // Reads eight consecutive columns starting at offset, so the entity's columns need not
        // begin at cursor column 0. Each NULL column becomes null in the new entity.
        TagComment entity = new TagComment(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // commentId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // tagId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // comment
            cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)), // createDate
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // createBy
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // createByName
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // pinProjectId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // pwUserId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TagComment entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same column positions
        // and null handling as the readEntity that constructs a new one.
        entity.setCommentId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTagId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setComment(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateDate(cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)));
        entity.setCreateBy(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setCreateByName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPinProjectId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setPwUserId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TagComment entity, long rowId) {
        // The row id SQLite returns equals _id, because that column aliases the row id. For
        // example, inserting with a null commentId that gets row id 7 leaves the entity with
        // commentId 7.
        entity.setCommentId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TagComment entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getCommentId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TagComment entity) {
        // Unlike getKey, this calls a getter on the entity, so the argument must be non-null.
        return entity.getCommentId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the inherited update operations write changed fields back to
        // existing rows.
        return true;
    }
    
    /** Internal query returning the comments that belong to the given tag. */
    public List<TagComment> _queryDocumentTag_Comments(Long tagId) {
        // Synchronizing on the DAO means only one thread builds the query, so concurrent first
        // calls don't each create one.
        synchronized (this) {
            if (documentTag_CommentsQuery == null) {
                QueryBuilder<TagComment> queryBuilder = queryBuilder();
                // eq(null) only sets up the TAG_ID parameter slot; the real value is bound on each
                // call below.
                queryBuilder.where(Properties.TagId.eq(null));
                documentTag_CommentsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter here
        // doesn't disturb a call on another thread with a different tagId.
        Query<TagComment> query = documentTag_CommentsQuery.forCurrentThread();
        // Parameter 0 is the single TAG_ID slot from the where clause.
        query.setParameter(0, tagId);
        // Runs the query and loads every matching row into a list, which is empty when no comment
        // has this tag id.
        return query.list();
    }

}
