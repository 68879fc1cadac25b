/*
 * Maps RecentIcon objects to the RECENT_ICON table, where the _id column is both the entity key
 * and an alias for SQLite's rowid. The base class runs inserts and loads through the bind and read
 * methods here. After an insert it calls updateKeyAfterInsert, so an entity saved with a null id
 * receives the id SQLite assigned. The column order, Properties ordinals, bind indexes and cursor
 * positions share one five-column layout and must be changed together.
 */
package com.mivavik.skysitebusinessobject;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivavik.skysitebusinessobject.entities.tagging.RecentIcon;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "RECENT_ICON".
*/
public class RecentIconDao extends AbstractDao<RecentIcon, Long> {

    public static final String TABLENAME = "RECENT_ICON";

    /**
     * Properties of entity RecentIcon.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * RecentTagIconId is the only property flagged as primary key, and it maps to the _id
         * column.
         */
        public final static Property RecentTagIconId = new Property(0, Long.class, "recentTagIconId", true, "_id");
        public final static Property TagIconId = new Property(1, Long.class, "tagIconId", false, "TAG_ICON_ID");
        public final static Property ModifyDate = new Property(2, String.class, "modifyDate", false, "MODIFY_DATE");
        /**
         * pwUserId and pinProjectId are declared as long, matching their NOT NULL columns, which
         * is why bindValues binds them without a null check.
         */
        public final static Property PwUserId = new Property(3, long.class, "pwUserId", false, "PW_USER_ID");
        public final static Property PinProjectId = new Property(4, long.class, "pinProjectId", false, "PIN_PROJECT_ID");
    }


    public RecentIconDao(DaoConfig config) {
        super(config);
    }
    
    public RecentIconDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id an alias for the rowid, so inserting NULL into it makes
        // SQLite assign the next free id.
        db.execSQL("CREATE TABLE " + constraint + "\"RECENT_ICON\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: recentTagIconId
                "\"TAG_ICON_ID\" INTEGER," + // 1: tagIconId
                "\"MODIFY_DATE\" TEXT," + // 2: modifyDate
                "\"PW_USER_ID\" INTEGER NOT NULL ," + // 3: pwUserId
                "\"PIN_PROJECT_ID\" INTEGER NOT NULL );"); // 4: pinProjectId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECENT_ICON\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecentIcon entity) {
        // If recentTagIconId is null, index 1 stays NULL after clearBindings and SQLite generates
        // the id on insert; if it is set, the row is written under that id.
        stmt.clearBindings();
 
        Long recentTagIconId = entity.getRecentTagIconId();
        if (recentTagIconId != null) {
            stmt.bindLong(1, recentTagIconId);
        }
 
        Long tagIconId = entity.getTagIconId();
        if (tagIconId != null) {
            stmt.bindLong(2, tagIconId);
        }
 
        String modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindString(3, modifyDate);
        }
        stmt.bindLong(4, entity.getPwUserId());
        stmt.bindLong(5, entity.getPinProjectId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecentIcon entity) {
        // Binds the same five indexes as the DatabaseStatement overload; the two must stay
        // identical.
        stmt.clearBindings();
 
        Long recentTagIconId = entity.getRecentTagIconId();
        if (recentTagIconId != null) {
            stmt.bindLong(1, recentTagIconId);
        }
 
        Long tagIconId = entity.getTagIconId();
        if (tagIconId != null) {
            stmt.bindLong(2, tagIconId);
        }
 
        String modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindString(3, modifyDate);
        }
        stmt.bindLong(4, entity.getPwUserId());
        stmt.bindLong(5, entity.getPinProjectId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so it is read at the offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RecentIcon readEntity(Cursor cursor, int offset) {
        RecentIcon entity = new RecentIcon(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // recentTagIconId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // tagIconId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // modifyDate
            cursor.getLong(offset + 3), // pwUserId
            cursor.getLong(offset + 4) // pinProjectId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecentIcon entity, int offset) {
        entity.setRecentTagIconId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTagIconId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setModifyDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPwUserId(cursor.getLong(offset + 3));
        entity.setPinProjectId(cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RecentIcon entity, long rowId) {
        // Writes the new rowid back and also returns it as the key. For example, an icon inserted
        // with a null id that SQLite stores as row 17 has recentTagIconId 17 afterwards.
        entity.setRecentTagIconId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RecentIcon entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getRecentTagIconId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(RecentIcon entity) {
        // A non-null id is what counts as the entity already having a row identity.
        return entity.getRecentTagIconId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
