/*
 * Stores and loads AssetUsefulLink objects in ASSET_USEFUL_LINK through greenDAO's AbstractDao
 * hooks. Properties lists each column's ordinal, field name and column name. bindValues copies
 * fields into a statement at ordinal plus one, while readKey and readEntity read them back from a
 * cursor starting at a given offset. An insert's row id is written back as the key, and
 * _queryAsset_AssetUsefulLinks lists one asset's links with a query built once and copied per
 * thread. No session is stored, and attachEntity keeps the base behaviour.
 */
package com.mivavik.skysitebusinessobject;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivavik.skysitebusinessobject.entities.asset.AssetUsefulLink;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "ASSET_USEFUL_LINK": the useful links (name and URL) of an asset.
 */
public class AssetUsefulLinkDao extends AbstractDao<AssetUsefulLink, Long> {

    /**
     * Must match the name written in createTable and dropTable.
     */
    public static final String TABLENAME = "ASSET_USEFUL_LINK";

    /**
     * Properties of entity AssetUsefulLink.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key at ordinal 0, kept in the _id column; ordinals double as cursor offsets in
         * readKey and readEntity.
         */
        public final static Property AssetLinkId = new Property(0, Long.class, "AssetLinkId", true, "_id");
        public final static Property AssetId = new Property(1, Long.class, "AssetId", false, "ASSET_ID");
        public final static Property LinkName = new Property(2, String.class, "LinkName", false, "LINK_NAME");
        /**
         * The link text is stored as plain TEXT; nothing here checks its form.
         */
        public final static Property UsefulLink = new Property(3, String.class, "UsefulLink", false, "USEFUL_LINK");
    }

    /**
     * Cached query for the links of one asset, created lazily under the DAO's lock.
     */
    private Query<AssetUsefulLink> asset_AssetUsefulLinksQuery;

    public AssetUsefulLinkDao(DaoConfig config) {
        super(config);
    }

    public AssetUsefulLinkDao(DaoConfig config, DaoSession daoSession) {
        // The session goes only to the base class; this DAO keeps no reference to it.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, true gives CREATE TABLE IF NOT EXISTS, which leaves an existing table
        // untouched.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id as INTEGER PRIMARY KEY is SQLite's row id, filled in automatically when left unbound
        // on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"ASSET_USEFUL_LINK\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: AssetLinkId
                "\"ASSET_ID\" INTEGER," + // 1: AssetId
                "\"LINK_NAME\" TEXT," + // 2: LinkName
                "\"USEFUL_LINK\" TEXT);"); // 3: UsefulLink
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSET_USEFUL_LINK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AssetUsefulLink entity) {
        // Clearing first matters because greenDAO reuses statements; otherwise a null field would
        // keep the previous link's value.
        stmt.clearBindings();

        Long AssetLinkId = entity.getAssetLinkId();
        if (AssetLinkId != null) {
            // Positions 1 to 4 follow the column order in createTable.
            stmt.bindLong(1, AssetLinkId);
        }

        Long AssetId = entity.getAssetId();
        if (AssetId != null) {
            stmt.bindLong(2, AssetId);
        }

        String LinkName = entity.getLinkName();
        if (LinkName != null) {
            stmt.bindString(3, LinkName);
        }

        String UsefulLink = entity.getUsefulLink();
        if (UsefulLink != null) {
            stmt.bindString(4, UsefulLink);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AssetUsefulLink entity) {
        // Copy of the binding above for android.database.sqlite.SQLiteStatement; any column change
        // must be made in both.
        stmt.clearBindings();

        Long AssetLinkId = entity.getAssetLinkId();
        if (AssetLinkId != null) {
            stmt.bindLong(1, AssetLinkId);
        }

        Long AssetId = entity.getAssetId();
        if (AssetId != null) {
            stmt.bindLong(2, AssetId);
        }

        String LinkName = entity.getLinkName();
        if (LinkName != null) {
            stmt.bindString(3, LinkName);
        }

        String UsefulLink = entity.getUsefulLink();
        if (UsefulLink != null) {
            stmt.bindString(4, UsefulLink);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the column where this entity begins, allowing for columns of other
        // tables before it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AssetUsefulLink readEntity(Cursor cursor, int offset) {
        // Constructor arguments must stay in column order, since each is read by position.
        AssetUsefulLink entity = new AssetUsefulLink(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // AssetLinkId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // AssetId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // LinkName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // UsefulLink
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AssetUsefulLink entity, int offset) {
        // Refreshes an existing object in place, so a NULL column also clears its field.
        entity.setAssetLinkId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAssetId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLinkName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUsefulLink(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(AssetUsefulLink entity, long rowId) {
        // The new row id is the _id value, so the entity now carries its key.
        entity.setAssetLinkId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AssetUsefulLink entity) {
        if (entity != null) {
            // A null entity gives a null key, not an exception.
            return entity.getAssetLinkId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AssetUsefulLink entity) {
        // A null id marks an entity not yet stored; unlike getKey, a null entity is not allowed.
        return entity.getAssetLinkId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "AssetUsefulLinks" to-many relationship of Asset. */
    public List<AssetUsefulLink> _queryAsset_AssetUsefulLinks(Long assetId) {
        // The lock makes sure only one thread builds the shared query.
        synchronized (this) {
            if (asset_AssetUsefulLinksQuery == null) {
                QueryBuilder<AssetUsefulLink> queryBuilder = queryBuilder();
                // The null value only holds the place of parameter 0 until it is set below.
                queryBuilder.where(Properties.AssetId.eq(null));
                asset_AssetUsefulLinksQuery = queryBuilder.build();
            }
        }
        // Each thread works on its own copy, so parameters set here do not leak between threads.
        Query<AssetUsefulLink> query = asset_AssetUsefulLinksQuery.forCurrentThread();
        // A null assetId makes the comparison ASSET_ID = NULL, which no row satisfies, so an empty
        // list comes back.
        query.setParameter(0, assetId);
        return query.list();
    }

}
