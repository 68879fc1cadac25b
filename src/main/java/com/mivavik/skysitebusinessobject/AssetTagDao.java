/*
 * Maps AssetTag objects to rows of ASSET_TAG through greenDAO. Properties gives each column its
 * ordinal, and createTable and dropTable manage the schema. The two bindValues overloads write an
 * entity into a statement, while readKey and the two readEntity methods read a cursor row back.
 * After an insert the row id becomes the entity's key, and attached entities receive the session.
 * _queryAsset_AssetTags lists one asset's tags with a query built on first use. Column order must
 * agree in every one of these places.
 */
package com.mivavik.skysitebusinessobject;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivavik.skysitebusinessobject.entities.asset.AssetTag;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "ASSET_TAG": the tags of an asset; TAG_ID refers to SKYSITE_TAG.
 */
public class AssetTagDao extends AbstractDao<AssetTag, Long> {

    /**
     * Must stay equal to the table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "ASSET_TAG";

    /**
     * Properties of entity AssetTag.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in _id; the ordinal is also the cursor offset that
         * readKey and readEntity add.
         */
        public final static Property AssetTagId = new Property(0, Long.class, "AssetTagId", true, "_id");
        public final static Property AssetId = new Property(1, Long.class, "AssetId", false, "ASSET_ID");
        public final static Property TagName = new Property(2, String.class, "TagName", false, "TAG_NAME");
        public final static Property TagID = new Property(3, Long.class, "TagID", false, "TAG_ID");
    }

    /**
     * Set only by the two-argument constructor; with the other constructor it stays null, and
     * attachEntity then hands null to the entity.
     */
    private DaoSession daoSession;

    /**
     * Built once by _queryAsset_AssetTags and reused; creation is guarded by the lock on this DAO.
     */
    private Query<AssetTag> asset_AssetTagsQuery;

    public AssetTagDao(DaoConfig config) {
        super(config);
    }

    public AssetTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // An INTEGER PRIMARY KEY column is SQLite's row id, so when _id is left unbound SQLite
        // assigns a new value.
        db.execSQL("CREATE TABLE " + constraint + "\"ASSET_TAG\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: AssetTagId
                "\"ASSET_ID\" INTEGER," + // 1: AssetId
                "\"TAG_NAME\" TEXT," + // 2: TagName
                "\"TAG_ID\" INTEGER);"); // 3: TagID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSET_TAG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AssetTag entity) {
        // Statements are reused across entities, so bindings are cleared first; a null field then
        // stays NULL and does not keep the last entity's value.
        stmt.clearBindings();

        Long AssetTagId = entity.getAssetTagId();
        if (AssetTagId != null) {
            // Bind positions are 1-based, each being the column ordinal plus one.
            stmt.bindLong(1, AssetTagId);
        }

        Long AssetId = entity.getAssetId();
        if (AssetId != null) {
            stmt.bindLong(2, AssetId);
        }

        String TagName = entity.getTagName();
        if (TagName != null) {
            stmt.bindString(3, TagName);
        }

        Long TagID = entity.getTagId();
        if (TagID != null) {
            stmt.bindLong(4, TagID);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AssetTag entity) {
        // Same binding for Android's own SQLiteStatement; both overloads must change together.
        stmt.clearBindings();

        Long AssetTagId = entity.getAssetTagId();
        if (AssetTagId != null) {
            stmt.bindLong(1, AssetTagId);
        }

        Long AssetId = entity.getAssetId();
        if (AssetId != null) {
            stmt.bindLong(2, AssetId);
        }

        String TagName = entity.getTagName();
        if (TagName != null) {
            stmt.bindString(3, TagName);
        }

        Long TagID = entity.getTagId();
        if (TagID != null) {
            stmt.bindLong(4, TagID);
        }
    }

    @Override
    protected final void attachEntity(AssetTag entity) {
        super.attachEntity(entity);
        // Hands the entity the session of this DAO after the base class has attached it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the same code serves plain
        // and joined cursors.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AssetTag readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, which matches the column ordinals.
        AssetTag entity = new AssetTag(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // AssetTagId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // AssetId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // TagName
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // TagID
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AssetTag entity, int offset) {
        // Overwrites every field of an existing object in place, nulls included.
        entity.setAssetTagId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAssetId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTagName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTagId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(AssetTag entity, long rowId) {
        // The insert's row id is the _id value, so it is stored back as the key.
        entity.setAssetTagId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AssetTag entity) {
        if (entity != null) {
            return entity.getAssetTagId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AssetTag entity) {
        // A null id means not yet inserted; the entity itself must not be null here.
        return entity.getAssetTagId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "AssetTags" to-many relationship of Asset. */
    public List<AssetTag> _queryAsset_AssetTags(Long assetId) {
        // Locked so two threads cannot both build the cached query.
        synchronized (this) {
            if (asset_AssetTagsQuery == null) {
                QueryBuilder<AssetTag> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; each call sets the real asset id.
                queryBuilder.where(Properties.AssetId.eq(null));
                asset_AssetTagsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter does not
        // disturb other threads.
        Query<AssetTag> query = asset_AssetTagsQuery.forCurrentThread();
        // A null assetId gives ASSET_ID = NULL, which matches no row, so the list comes back
        // empty.
        query.setParameter(0, assetId);
        return query.list();
    }

}
