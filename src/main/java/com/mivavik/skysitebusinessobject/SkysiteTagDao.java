/*
 * Maps SkysiteTag objects to rows of the SKYSITE_TAG SQLite table for greenDAO. The static methods
 * create or drop the table. The bindValues overloads copy an entity's three fields into an insert
 * or update statement, and the read methods copy a cursor row back into a new or existing entity.
 * All of them share one column order: 0 is the _id key, 1 the project id and 2 the tag name, and
 * statement parameters are numbered one higher than cursor offsets. After an insert the new row id
 * is written back into the tag id by updateKeyAfterInsert.
 */
package com.mivavik.skysitebusinessobject;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivavik.skysitebusinessobject.entities.common.SkysiteTag;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SkysiteTagDao extends AbstractDao<SkysiteTag, Long> {

    public static final String TABLENAME = "SKYSITE_TAG";

    /**
     * Properties of entity SkysiteTag.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal must match the column's position in createTable and its cursor offset in
         * readEntity, and ordinal plus one is its bind index. The true flag marks tagId as the
         * primary key stored in _id.
         */
        public final static Property TagId = new Property(0, Long.class, "tagId", true, "_id");
        public final static Property PinProjectId = new Property(1, Long.class, "pinProjectId", false, "PIN_PROJECT_ID");
        public final static Property TagName = new Property(2, String.class, "tagName", false, "TAG_NAME");
    }


    public SkysiteTagDao(DaoConfig config) {
        super(config);
    }

    public SkysiteTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "SKYSITE_TAG" (...), so a
        // second call on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SKYSITE_TAG\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: tagId
                "\"PIN_PROJECT_ID\" INTEGER," + // 1: pinProjectId
                "\"TAG_NAME\" TEXT);"); // 2: tagName
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SKYSITE_TAG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SkysiteTag entity) {
        // Clearing first resets every parameter to NULL. A field skipped below because it is null
        // is then stored as NULL rather than keeping a value bound for an earlier entity.
        stmt.clearBindings();

        Long tagId = entity.getTagId();
        if (tagId != null) {
            stmt.bindLong(1, tagId);
        }

        Long pinProjectId = entity.getPinProjectId();
        if (pinProjectId != null) {
            stmt.bindLong(2, pinProjectId);
        }

        String tagName = entity.getTagName();
        if (tagName != null) {
            stmt.bindString(3, tagName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SkysiteTag entity) {
        // Same bindings as the DatabaseStatement overload above; the two must be changed together.
        stmt.clearBindings();

        Long tagId = entity.getTagId();
        if (tagId != null) {
            stmt.bindLong(1, tagId);
        }

        Long pinProjectId = entity.getPinProjectId();
        if (pinProjectId != null) {
            stmt.bindLong(2, pinProjectId);
        }

        String tagName = entity.getTagName();
        if (tagName != null) {
            stmt.bindString(3, tagName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /**
     * @inheritdoc
     */
    @Override
    public SkysiteTag readEntity(Cursor cursor, int offset) {
        SkysiteTag entity = new SkysiteTag(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tagId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pinProjectId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // tagName
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, SkysiteTag entity, int offset) {
        entity.setTagId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPinProjectId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTagName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    /**
     * Because _id is an INTEGER PRIMARY KEY, an insert with no tagId bound gets a rowid from
     * SQLite. Storing it here lets the entity be updated or deleted later.
     */
    @Override
    protected final Long updateKeyAfterInsert(SkysiteTag entity, long rowId) {
        entity.setTagId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SkysiteTag entity) {
        if(entity != null) {
            return entity.getTagId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity, whereas getKey returns null for a null entity.
     */
    @Override
    public boolean hasKey(SkysiteTag entity) {
        return entity.getTagId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
