/*
 * Maps AssetPart objects to rows of the ASSET_PART SQLite table through greenDAO's AbstractDao,
 * which calls these hooks when it inserts, updates, loads and refreshes entities. Properties, the
 * CREATE TABLE text, both bindValues overloads and both readEntity overloads all share one column
 * order, 0 through 13, with the long key in column _id, so a change to one of them must be made to
 * all. Writes go from the entity through bindValues into a statement, and null fields are left
 * unbound. Reads go from a cursor through readEntity, and SQL NULL comes back as null.
 * _queryAsset_AssetParts lists the parts whose ASSET_ID equals a given asset id, using one query
 * that is built lazily and then cached.
 */
package com.mivavik.skysitebusinessobject;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivavik.skysitebusinessobject.entities.asset.AssetPart;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class AssetPartDao extends AbstractDao<AssetPart, Long> {

    /**
     * Must match the table name quoted in createTable and dropTable, which repeat it as literal
     * text rather than using this constant.
     */
    public static final String TABLENAME = "ASSET_PART";

    /**
     * Properties of entity AssetPart.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used throughout this class: the bind index is
         * ordinal + 1 and the cursor column is offset + ordinal, so Vendor (4) is bound at index 5
         * and read at offset + 4. The true flag marks this as the primary key, stored in the _id
         * column.
         */
        public final static Property AssetPartId = new Property(0, Long.class, "assetPartId", true, "_id");
        public final static Property AssetId = new Property(1, Long.class, "assetId", false, "ASSET_ID");
        public final static Property PartName = new Property(2, String.class, "partName", false, "PART_NAME");
        public final static Property PartDescription = new Property(3, String.class, "partDescription", false, "PART_DESCRIPTION");
        public final static Property Vendor = new Property(4, String.class, "vendor", false, "VENDOR");
        public final static Property AttachURL = new Property(5, String.class, "attachURL", false, "ATTACH_URL");
        public final static Property Remarks = new Property(6, String.class, "remarks", false, "REMARKS");
        public final static Property CreateBy = new Property(7, Long.class, "createBy", false, "CREATE_BY");
        public final static Property CreateDate = new Property(8, String.class, "createDate", false, "CREATE_DATE");
        public final static Property ModifyBy = new Property(9, String.class, "modifyBy", false, "MODIFY_BY");
        public final static Property ModifyDate = new Property(10, String.class, "modifyDate", false, "MODIFY_DATE");
        /**
         * Kept in an INTEGER column and read back with getInt; the bindValues methods pass it
         * through bindLong, which widens the Integer to a long.
         */
        public final static Property IsActive = new Property(11, Integer.class, "isActive", false, "IS_ACTIVE");
        public final static Property SerialNumber = new Property(12, String.class, "serialNumber", false, "SERIAL_NUMBER");
        public final static Property PinProjectId = new Property(13, Long.class, "pinProjectId", false, "PIN_PROJECT_ID");
    };

    /**
     * Built on first use by _queryAsset_AssetParts and reused for every asset id after that; it is
     * only created while holding the lock on this DAO.
     */
    private Query<AssetPart> asset_AssetPartsQuery;

    public AssetPartDao(DaoConfig config) {
        super(config);
    }
    
    public AssetPartDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this when the table already exists does nothing instead
        // of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid, so a row inserted with a
        // null key gets an id assigned by SQLite, which updateKeyAfterInsert then copies into the
        // entity.
        db.execSQL("CREATE TABLE " + constraint + "\"ASSET_PART\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: assetPartId
                "\"ASSET_ID\" INTEGER," + // 1: assetId
                "\"PART_NAME\" TEXT," + // 2: partName
                "\"PART_DESCRIPTION\" TEXT," + // 3: partDescription
                "\"VENDOR\" TEXT," + // 4: vendor
                "\"ATTACH_URL\" TEXT," + // 5: attachURL
                "\"REMARKS\" TEXT," + // 6: remarks
                "\"CREATE_BY\" INTEGER," + // 7: createBy
                "\"CREATE_DATE\" TEXT," + // 8: createDate
                "\"MODIFY_BY\" TEXT," + // 9: modifyBy
                "\"MODIFY_DATE\" TEXT," + // 10: modifyDate
                "\"IS_ACTIVE\" INTEGER," + // 11: isActive
                "\"SERIAL_NUMBER\" TEXT," + // 12: serialNumber
                "\"PIN_PROJECT_ID\" INTEGER);"); // 13: pinProjectId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSET_PART\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AssetPart entity) {
        // Clearing first matters because a statement may be reused: a field that is null now is
        // skipped below, and without this step it would keep the value bound for the previous
        // entity instead of becoming NULL.
        stmt.clearBindings();
 
        // An unbound parameter is NULL to SQLite, so a null key on insert lets SQLite choose the
        // rowid.
        Long assetPartId = entity.getAssetPartId();
        if (assetPartId != null) {
            stmt.bindLong(1, assetPartId);
        }
 
        Long assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindLong(2, assetId);
        }
 
        String partName = entity.getPartName();
        if (partName != null) {
            stmt.bindString(3, partName);
        }
 
        String partDescription = entity.getPartDescription();
        if (partDescription != null) {
            stmt.bindString(4, partDescription);
        }
 
        String vendor = entity.getVendor();
        if (vendor != null) {
            stmt.bindString(5, vendor);
        }
 
        String attachURL = entity.getAttachURL();
        if (attachURL != null) {
            stmt.bindString(6, attachURL);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(7, remarks);
        }
 
        Long createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindLong(8, createBy);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(9, createDate);
        }
 
        String modifyBy = entity.getModifyBy();
        if (modifyBy != null) {
            stmt.bindString(10, modifyBy);
        }
 
        String modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindString(11, modifyDate);
        }
 
        Integer isActive = entity.getIsActive();
        if (isActive != null) {
            stmt.bindLong(12, isActive);
        }
 
        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(13, serialNumber);
        }
 
        Long pinProjectId = entity.getPinProjectId();
        if (pinProjectId != null) {
            stmt.bindLong(14, pinProjectId);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for callers holding a plain Android
     * SQLiteStatement; the indexes and null checks in the two methods must stay identical or the
     * two write paths will store different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AssetPart entity) {
        stmt.clearBindings();
 
        Long assetPartId = entity.getAssetPartId();
        if (assetPartId != null) {
            stmt.bindLong(1, assetPartId);
        }
 
        Long assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindLong(2, assetId);
        }
 
        String partName = entity.getPartName();
        if (partName != null) {
            stmt.bindString(3, partName);
        }
 
        String partDescription = entity.getPartDescription();
        if (partDescription != null) {
            stmt.bindString(4, partDescription);
        }
 
        String vendor = entity.getVendor();
        if (vendor != null) {
            stmt.bindString(5, vendor);
        }
 
        String attachURL = entity.getAttachURL();
        if (attachURL != null) {
            stmt.bindString(6, attachURL);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(7, remarks);
        }
 
        Long createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindLong(8, createBy);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(9, createDate);
        }
 
        String modifyBy = entity.getModifyBy();
        if (modifyBy != null) {
            stmt.bindString(10, modifyBy);
        }
 
        String modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindString(11, modifyDate);
        }
 
        Integer isActive = entity.getIsActive();
        if (isActive != null) {
            stmt.bindLong(12, isActive);
        }
 
        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(13, serialNumber);
        }
 
        Long pinProjectId = entity.getPinProjectId();
        if (pinProjectId != null) {
            stmt.bindLong(14, pinProjectId);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(AssetPart entity, long rowId) {
        // Writes the id SQLite assigned back into the entity, so later updates and deletes of the
        // same object find its row.
        entity.setAssetPartId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AssetPart entity) {
        // A null entity gives a null key here instead of an exception.
        if(entity != null) {
            return entity.getAssetPartId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AssetPart entity) {
        // Unlike getKey, this dereferences entity, so it must not be called with null; true means
        // the object carries an id, not that a row with that id exists.
        return entity.getAssetPartId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public AssetPart readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the same code reads a plain
        // table query (offset 0) or a wider result where these 14 columns start later; with offset
        // 3, for example, assetId comes from column 4. Each column is checked with isNull first
        // because getLong and getInt return primitives and cannot give null.
        AssetPart entity = new AssetPart( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // assetPartId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // assetId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // partName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // partDescription
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // vendor
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // attachURL
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // remarks
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // createBy
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // createDate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // modifyBy
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // modifyDate
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // isActive
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // serialNumber
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13) // pinProjectId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AssetPart entity, int offset) {
        // Overwrites every field of an existing object, setting a field to null where its column
        // is NULL, so no value from before the read survives.
        entity.setAssetPartId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAssetId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPartName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPartDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVendor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAttachURL(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemarks(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateBy(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setCreateDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setModifyBy(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setModifyDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsActive(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setSerialNumber(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPinProjectId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, so the caller can identify the row without building a whole
        // entity; a NULL column yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** Internal query to resolve the "assetParts" to-many relationship of Asset. */
    public List<AssetPart> _queryAsset_AssetParts(Long assetId) {
        // Only the one-time build is locked; the shared query object is never given parameters
        // directly, so the lock does not need to cover the lines below.
        synchronized (this) {
            if (asset_AssetPartsQuery == null) {
                QueryBuilder<AssetPart> queryBuilder = queryBuilder();
                // eq(null) creates the single placeholder that setParameter(0, ...) fills on each
                // call, which lets one built query serve every asset id.
                queryBuilder.where(Properties.AssetId.eq(null));
                asset_AssetPartsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread, so setting the
        // parameter here cannot change the asset id used by another thread running this method at
        // the same time.
        Query<AssetPart> query = asset_AssetPartsQuery.forCurrentThread();
        query.setParameter(0, assetId);
        // Executes the query and loads every matching row into an AssetPart through readEntity.
        return query.list();
    }

}
