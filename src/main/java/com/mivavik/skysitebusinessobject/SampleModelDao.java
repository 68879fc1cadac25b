/*
 * Maps SampleModel objects to the single-column SAMPLE_MODEL table through greenDAO's AbstractDao.
 * Its one column, ID, is a nullable INTEGER PRIMARY KEY. An entity with a null id is therefore
 * inserted with ID left NULL, SQLite assigns the row id, and updateKeyAfterInsert copies that id
 * back into the entity. hasKey reports whether the entity holds an id.
 */
package com.mivavik.skysitebusinessobject;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SAMPLE_MODEL".
*/
public class SampleModelDao extends AbstractDao<SampleModel, Integer> {

    public static final String TABLENAME = "SAMPLE_MODEL";

    /**
     * Properties of entity SampleModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make ID the key that readKey reads at cursor column 0
         * and bindValues binds at parameter 1.
         */
        public final static Property Id = new Property(0, Integer.class, "id", true, "ID");
    }


    public SampleModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is passed only to the base class; no field here keeps it.
     */
    public SampleModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring ID as INTEGER PRIMARY KEY without NOT NULL makes it an alias of the SQLite row
        // id, so inserting NULL gets the next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"SAMPLE_MODEL\" (" + //
                "\"ID\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAMPLE_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SampleModel entity) {
        // After clearBindings a null id stays NULL, which is what lets SQLite assign the key on
        // insert.
        stmt.clearBindings();
 
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SampleModel entity) {
        stmt.clearBindings();
 
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // Returns null when the column is NULL, matching the nullable Integer key type.
        return cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0);
    }    

    @Override
    public SampleModel readEntity(Cursor cursor, int offset) {
        SampleModel entity = new SampleModel( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SampleModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
     }
    
    @Override
    protected final Integer updateKeyAfterInsert(SampleModel entity, long rowId) {
        // Stores the row id assigned by SQLite in the entity and returns it as the key.
        entity.setId((int) rowId);
        return (int) rowId;
    }
    
    @Override
    public Integer getKey(SampleModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SampleModel entity) {
        // Returns false only while id is null; once an insert stores the assigned row id, this
        // returns true.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
