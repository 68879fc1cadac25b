/*
 * Maps Building objects to the four-column BUILDING table through greenDAO's AbstractDao, keyed by
 * a nullable Long stored in the _id column. The Properties ordinals fix the shared column order.
 * createTable declares it, bindValues binds ordinal plus one, and readEntity reads cursor offset
 * plus ordinal. Every column is nullable, so each value is bound only when non-null and read back
 * through an isNull check. A null key on insert lets SQLite assign the id, which
 * updateKeyAfterInsert then copies into the entity.
 */
package com.mivavik.skysitebusinessobject;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivavik.skysitebusinessobject.entities.asset.Building;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BUILDING".
 */
public class BuildingDao extends AbstractDao<Building, Long> {

    public static final String TABLENAME = "BUILDING";

    /**
     * Properties of entity Building.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named _id, not after the field, and queries and createTable must use
         * that name.
         */
        public final static Property LocationBuildingID = new Property(0, Long.class, "locationBuildingID", true, "_id");
        public final static Property BuildingName = new Property(1, String.class, "buildingName", false, "BUILDING_NAME");
        public final static Property CreateBy = new Property(2, Long.class, "createBy", false, "CREATE_BY");
        /**
         * createDate is stored as TEXT, not a number, so its format is whatever the string holds.
         */
        public final static Property CreateDate = new Property(3, String.class, "createDate", false, "CREATE_DATE");
    }


    public BuildingDao(DaoConfig config) {
        super(config);
    }
    
    public BuildingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY without NOT NULL is SQLite's row id alias, so a row inserted
        // with NULL there is given a new id.
        db.execSQL("CREATE TABLE " + constraint + "\"BUILDING\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: locationBuildingID
                "\"BUILDING_NAME\" TEXT," + // 1: buildingName
                "\"CREATE_BY\" INTEGER," + // 2: createBy
                "\"CREATE_DATE\" TEXT);"); // 3: createDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUILDING\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Building entity) {
        // The statement may be reused. Clearing first makes every field skipped below go in as
        // NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        // A null key stays unbound, and so NULL, which is how a new Building gets its id from
        // SQLite. A set key writes that exact row id.
        Long locationBuildingID = entity.getLocationBuildingID();
        if (locationBuildingID != null) {
            stmt.bindLong(1, locationBuildingID);
        }
 
        String buildingName = entity.getBuildingName();
        if (buildingName != null) {
            stmt.bindString(2, buildingName);
        }
 
        Long createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindLong(3, createBy);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(4, createDate);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Building entity) {
        // Same indexes as the DatabaseStatement overload, but for an Android SQLiteStatement; both
        // must bind identically or the two write paths store different rows.
        stmt.clearBindings();
 
        Long locationBuildingID = entity.getLocationBuildingID();
        if (locationBuildingID != null) {
            stmt.bindLong(1, locationBuildingID);
        }
 
        String buildingName = entity.getBuildingName();
        if (buildingName != null) {
            stmt.bindString(2, buildingName);
        }
 
        Long createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindLong(3, createBy);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(4, createDate);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Unlike AttachmentModelDao, the key here may come back as null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Building readEntity(Cursor cursor, int offset) {
        // Arguments must follow ordinals 0 to 3. Every column goes through isNull, so SQL NULL
        // becomes Java null.
        Building entity = new Building( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // locationBuildingID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // buildingName
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // createBy
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // createDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Building entity, int offset) {
        // Refreshes an existing instance in place. A NULL column sets its field to null instead of
        // leaving the old value.
        entity.setLocationBuildingID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBuildingName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateBy(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCreateDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Building entity, long rowId) {
        // Copies the id that SQLite assigned back into the entity, so a Building inserted with a
        // null id has one afterward; for example, the first insert into an empty table gets 1.
        entity.setLocationBuildingID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Building entity) {
        if(entity != null) {
            return entity.getLocationBuildingID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Building entity) {
        // True only once an id is set, either by the caller or by updateKeyAfterInsert after an
        // insert; unlike AttachmentModelDao, this does not throw.
        return entity.getLocationBuildingID() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
