/*
 * Maps AssetLocation objects to rows of the ASSET_LOCATION SQLite table through greenDAO's
 * AbstractDao, with projectLocationId as the Long primary key. Several parts describe the same
 * eight-column layout and must change together: the Properties ordinals, the column order in
 * createTable, the 1-based bind indices in both bindValues methods, and the cursor offsets in the
 * read methods. Writes go through bindValues, which leaves null fields as SQL NULL. Reads go
 * through readKey and readEntity, which turn SQL NULL back into Java null. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity.
 */
package com.mivavik.skysitebusinessobject;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivavik.skysitebusinessobject.entities.asset.AssetLocation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ASSET_LOCATION".
*/
public class AssetLocationDao extends AbstractDao<AssetLocation, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "ASSET_LOCATION";

    /**
     * Properties of entity AssetLocation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag mark this as the key, stored in column "_id" rather
         * than a name derived from the field; every other property has the flag false.
         */
        public final static Property ProjectLocationId = new Property(0, Long.class, "projectLocationId", true, "_id");
        public final static Property PinProjectId = new Property(1, Long.class, "pinProjectId", false, "PIN_PROJECT_ID");
        public final static Property Building = new Property(2, String.class, "building", false, "BUILDING");
        public final static Property Floor = new Property(3, String.class, "floor", false, "FLOOR");
        public final static Property Address = new Property(4, String.class, "address", false, "ADDRESS");
        public final static Property Area = new Property(5, String.class, "area", false, "AREA");
        public final static Property CreateBy = new Property(6, Long.class, "createBy", false, "CREATE_BY");
        public final static Property CreateDate = new Property(7, String.class, "createDate", false, "CREATE_DATE");
    }


    public AssetLocationDao(DaoConfig config) {
        super(config);
    }
    
    public AssetLocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are created in ordinal order; because "_id" is declared INTEGER PRIMARY KEY,
        // SQLite treats it as the row id and assigns a value when the inserted key is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ASSET_LOCATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: projectLocationId
                "\"PIN_PROJECT_ID\" INTEGER," + // 1: pinProjectId
                "\"BUILDING\" TEXT," + // 2: building
                "\"FLOOR\" TEXT," + // 3: floor
                "\"ADDRESS\" TEXT," + // 4: address
                "\"AREA\" TEXT," + // 5: area
                "\"CREATE_BY\" INTEGER," + // 6: createBy
                "\"CREATE_DATE\" TEXT);"); // 7: createDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSET_LOCATION\"";
        db.execSQL(sql);
    }

    /**
     * Each field is bound at its ordinal plus one, so building (ordinal 2) goes to parameter 3; a
     * null field is simply skipped and is stored as NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AssetLocation entity) {
        // Statements can be reused across entities, so clearing first keeps a value bound for a
        // previous entity from being written into a field that is null now.
        stmt.clearBindings();
 
        Long projectLocationId = entity.getProjectLocationId();
        if (projectLocationId != null) {
            stmt.bindLong(1, projectLocationId);
        }
 
        Long pinProjectId = entity.getPinProjectId();
        if (pinProjectId != null) {
            stmt.bindLong(2, pinProjectId);
        }
 
        String building = entity.getBuilding();
        if (building != null) {
            stmt.bindString(3, building);
        }
 
        String floor = entity.getFloor();
        if (floor != null) {
            stmt.bindString(4, floor);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(6, area);
        }
 
        Long createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindLong(7, createBy);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(8, createDate);
        }
    }

    /**
     * Same mapping as the DatabaseStatement version but for the platform SQLiteStatement; an edit
     * to one must be copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AssetLocation entity) {
        stmt.clearBindings();
 
        Long projectLocationId = entity.getProjectLocationId();
        if (projectLocationId != null) {
            stmt.bindLong(1, projectLocationId);
        }
 
        Long pinProjectId = entity.getPinProjectId();
        if (pinProjectId != null) {
            stmt.bindLong(2, pinProjectId);
        }
 
        String building = entity.getBuilding();
        if (building != null) {
            stmt.bindString(3, building);
        }
 
        String floor = entity.getFloor();
        if (floor != null) {
            stmt.bindString(4, floor);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(6, area);
        }
 
        Long createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindLong(7, createBy);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(8, createDate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this table's slice of the row, so it is read at offset +
        // 0; a NULL key yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AssetLocation readEntity(Cursor cursor, int offset) {
        // Arguments follow column order starting at offset, so with offset 3 (this table's columns
        // starting at column 3 of a wider row) building is read from column 5.
        AssetLocation entity = new AssetLocation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // projectLocationId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pinProjectId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // building
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // floor
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // address
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // area
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // createBy
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // createDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AssetLocation entity, int offset) {
        // Overwrites every field of the given instance, setting null wherever the column is NULL,
        // so no earlier value survives.
        entity.setProjectLocationId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPinProjectId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setBuilding(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFloor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setArea(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateBy(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setCreateDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AssetLocation entity, long rowId) {
        // Writes the SQLite row id into the key so that hasKey returns true for the entity
        // afterwards.
        entity.setProjectLocationId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AssetLocation entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getProjectLocationId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AssetLocation entity) {
        // Unlike getKey, this dereferences the entity directly, so a null argument throws
        // NullPointerException.
        return entity.getProjectLocationId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates for this entity type.
        return true;
    }
    
}
