/*
 * Maps AssetSearchHistory objects to rows of the ASSET_SEARCH_HISTORY SQLite table through
 * greenDAO's AbstractDao, which calls these hooks to write, read and key entities. Properties, the
 * CREATE TABLE text, both bindValues overloads and both readEntity overloads share one column
 * order, 0 through 5, with the long key in _id, and a change to one must be made to all. Writes
 * bind each non-null field at ordinal + 1 and leave null fields as SQL NULL. Reads turn NULL
 * columns back into null fields, and updateKeyAfterInsert stores the id that SQLite assigns on
 * insert.
 */
package com.mivavik.skysitebusinessobject;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivavik.skysitebusinessobject.entities.asset.AssetSearchHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AssetSearchHistoryDao extends AbstractDao<AssetSearchHistory, Long> {

    /**
     * Same name as the literal quoted in createTable and dropTable; they must be kept matching by
     * hand.
     */
    public static final String TABLENAME = "ASSET_SEARCH_HISTORY";

    /**
     * Properties of entity AssetSearchHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column _id. Each ordinal n is bound at index n + 1 and read from
         * cursor column offset + n, so SearchText (2) binds at index 3 and reads from offset + 2.
         */
        public final static Property AssetSearchClientId = new Property(0, Long.class, "assetSearchClientId", true, "_id");
        public final static Property TimeStamp = new Property(1, Long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property SearchText = new Property(2, String.class, "searchText", false, "SEARCH_TEXT");
        public final static Property PinProjectId = new Property(3, Long.class, "pinProjectId", false, "PIN_PROJECT_ID");
        public final static Property UserId = new Property(4, Long.class, "userId", false, "USER_ID");
        /**
         * An Integer field kept in an INTEGER column: it is bound with bindLong and read back with
         * getInt.
         */
        public final static Property TypeOfSearch = new Property(5, Integer.class, "typeOfSearch", false, "TYPE_OF_SEARCH");
    };


    public AssetSearchHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public AssetSearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of causing an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id declared as INTEGER PRIMARY KEY is SQLite's rowid, so inserting with no key has
        // SQLite choose one.
        db.execSQL("CREATE TABLE " + constraint + "\"ASSET_SEARCH_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: assetSearchClientId
                "\"TIME_STAMP\" INTEGER," + // 1: timeStamp
                "\"SEARCH_TEXT\" TEXT," + // 2: searchText
                "\"PIN_PROJECT_ID\" INTEGER," + // 3: pinProjectId
                "\"USER_ID\" INTEGER," + // 4: userId
                "\"TYPE_OF_SEARCH\" INTEGER);"); // 5: typeOfSearch
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes this fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSET_SEARCH_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AssetSearchHistory entity) {
        // Needed because null fields are skipped below and must end up NULL, not keep a value
        // bound on an earlier use of the statement.
        stmt.clearBindings();
 
        // Left unbound when null, which on insert lets SQLite assign the rowid.
        Long assetSearchClientId = entity.getAssetSearchClientId();
        if (assetSearchClientId != null) {
            stmt.bindLong(1, assetSearchClientId);
        }
 
        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(2, timeStamp);
        }
 
        String searchText = entity.getSearchText();
        if (searchText != null) {
            stmt.bindString(3, searchText);
        }
 
        Long pinProjectId = entity.getPinProjectId();
        if (pinProjectId != null) {
            stmt.bindLong(4, pinProjectId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(5, userId);
        }
 
        Integer typeOfSearch = entity.getTypeOfSearch();
        if (typeOfSearch != null) {
            stmt.bindLong(6, typeOfSearch);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for a plain Android SQLiteStatement; its indexes
     * and null checks must stay in step with that overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AssetSearchHistory entity) {
        stmt.clearBindings();
 
        Long assetSearchClientId = entity.getAssetSearchClientId();
        if (assetSearchClientId != null) {
            stmt.bindLong(1, assetSearchClientId);
        }
 
        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(2, timeStamp);
        }
 
        String searchText = entity.getSearchText();
        if (searchText != null) {
            stmt.bindString(3, searchText);
        }
 
        Long pinProjectId = entity.getPinProjectId();
        if (pinProjectId != null) {
            stmt.bindLong(4, pinProjectId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(5, userId);
        }
 
        Integer typeOfSearch = entity.getTypeOfSearch();
        if (typeOfSearch != null) {
            stmt.bindLong(6, typeOfSearch);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(AssetSearchHistory entity, long rowId) {
        // Copies the rowid SQLite chose into the entity, so the object now carries the id of its
        // row.
        entity.setAssetSearchClientId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AssetSearchHistory entity) {
        if(entity != null) {
            return entity.getAssetSearchClientId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AssetSearchHistory entity) {
        // Must be given a non-null entity, unlike getKey, which returns null for one.
        return entity.getAssetSearchClientId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public AssetSearchHistory readEntity(Cursor cursor, int offset) {
        // Reads six columns starting at offset; with offset 2, for example, searchText comes from
        // column 4. isNull is checked first because getLong and getInt return primitives and
        // cannot give null.
        AssetSearchHistory entity = new AssetSearchHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // assetSearchClientId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // timeStamp
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // searchText
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // pinProjectId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // userId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // typeOfSearch
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AssetSearchHistory entity, int offset) {
        // Refills an existing object in place; a NULL column resets its field to null rather than
        // keeping the old value.
        entity.setAssetSearchClientId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeStamp(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSearchText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPinProjectId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setTypeOfSearch(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key column at offset, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
}
