/*
 * Maps DocumentTagIconCount objects to rows of the DOCUMENT_TAG_ICON_COUNT SQLite table through
 * greenDAO's AbstractDao. Properties gives each field a column position and name. createTable lays
 * out the columns in that same order, bindValues writes the fields into statement parameters 1 to
 * 6, and both readEntity forms read cursor columns offset+0 to offset+5. These orders must stay
 * aligned, so adding or moving a field means changing all of them together. tagIconID is the key:
 * it is stored in the "_id" column and set from the row id after an insert.
 */
package com.mivavik.skysitebusinessobject;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTagIconCount;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DOCUMENT_TAG_ICON_COUNT".
*/
public class DocumentTagIconCountDao extends AbstractDao<DocumentTagIconCount, Long> {

    /**
     * Must match the quoted table name used in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "DOCUMENT_TAG_ICON_COUNT";

    /**
     * Properties of entity DocumentTagIconCount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column index, relative to offset, that readKey and readEntity use;
         * the true flag marks this property as the primary key.
         */
        public final static Property TagIconID = new Property(0, Long.class, "tagIconID", true, "_id");
        public final static Property DocumentTagCount = new Property(1, Integer.class, "documentTagCount", false, "DOCUMENT_TAG_COUNT");
        public final static Property DocumentTagLastModifyDate = new Property(2, String.class, "documentTagLastModifyDate", false, "DOCUMENT_TAG_LAST_MODIFY_DATE");
        public final static Property PinProjectID = new Property(3, Long.class, "pinProjectID", false, "PIN_PROJECT_ID");
        public final static Property PwUserID = new Property(4, Long.class, "pwUserID", false, "PW_USER_ID");
        public final static Property ProjectDocumentID = new Property(5, Long.class, "projectDocumentID", false, "PROJECT_DOCUMENT_ID");
    }


    public DocumentTagIconCountDao(DaoConfig config) {
        super(config);
    }
    
    public DocumentTagIconCountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite an INTEGER PRIMARY KEY column aliases the rowid, so inserting with a null key
        // lets SQLite assign one, which updateKeyAfterInsert then copies back.
        db.execSQL("CREATE TABLE " + constraint + "\"DOCUMENT_TAG_ICON_COUNT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: tagIconID
                "\"DOCUMENT_TAG_COUNT\" INTEGER," + // 1: documentTagCount
                "\"DOCUMENT_TAG_LAST_MODIFY_DATE\" TEXT," + // 2: documentTagLastModifyDate
                "\"PIN_PROJECT_ID\" INTEGER," + // 3: pinProjectID
                "\"PW_USER_ID\" INTEGER," + // 4: pwUserID
                "\"PROJECT_DOCUMENT_ID\" INTEGER);"); // 5: projectDocumentID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOCUMENT_TAG_ICON_COUNT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DocumentTagIconCount entity) {
        // Clearing first means a parameter skipped for a null field binds as SQL NULL rather than
        // keeping the previous entity's value when the statement is reused.
        stmt.clearBindings();
 
        // Parameter indexes are 1-based, one more than the Property ordinal; for example,
        // documentTagCount has ordinal 1 and binds to parameter 2.
        Long tagIconID = entity.getTagIconID();
        if (tagIconID != null) {
            stmt.bindLong(1, tagIconID);
        }
 
        Integer documentTagCount = entity.getDocumentTagCount();
        // The Integer is widened to long for bindLong and read back with getInt.
        if (documentTagCount != null) {
            stmt.bindLong(2, documentTagCount);
        }
 
        String documentTagLastModifyDate = entity.getDocumentTagLastModifyDate();
        if (documentTagLastModifyDate != null) {
            stmt.bindString(3, documentTagLastModifyDate);
        }
 
        Long pinProjectID = entity.getPinProjectID();
        if (pinProjectID != null) {
            stmt.bindLong(4, pinProjectID);
        }
 
        Long pwUserID = entity.getPwUserID();
        if (pwUserID != null) {
            stmt.bindLong(5, pwUserID);
        }
 
        Long projectDocumentID = entity.getProjectDocumentID();
        if (projectDocumentID != null) {
            stmt.bindLong(6, projectDocumentID);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DocumentTagIconCount entity) {
        // Does the same binding as the DatabaseStatement overload but against Android's
        // SQLiteStatement, so both must change in step.
        stmt.clearBindings();
 
        Long tagIconID = entity.getTagIconID();
        if (tagIconID != null) {
            stmt.bindLong(1, tagIconID);
        }
 
        Integer documentTagCount = entity.getDocumentTagCount();
        if (documentTagCount != null) {
            stmt.bindLong(2, documentTagCount);
        }
 
        String documentTagLastModifyDate = entity.getDocumentTagLastModifyDate();
        if (documentTagLastModifyDate != null) {
            stmt.bindString(3, documentTagLastModifyDate);
        }
 
        Long pinProjectID = entity.getPinProjectID();
        if (pinProjectID != null) {
            stmt.bindLong(4, pinProjectID);
        }
 
        Long pwUserID = entity.getPwUserID();
        if (pwUserID != null) {
            stmt.bindLong(5, pwUserID);
        }
 
        Long projectDocumentID = entity.getProjectDocumentID();
        if (projectDocumentID != null) {
            stmt.bindLong(6, projectDocumentID);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns start anywhere in a wider cursor; the key is
        // always the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DocumentTagIconCount readEntity(Cursor cursor, int offset) {
        // Argument order must match the DocumentTagIconCount constructor, and each isNull check
        // turns SQL NULL into null instead of 0 or an empty value.
        DocumentTagIconCount entity = new DocumentTagIconCount(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tagIconID
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // documentTagCount
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // documentTagLastModifyDate
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // pinProjectID
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // pwUserID
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // projectDocumentID
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DocumentTagIconCount entity, int offset) {
        // Refills an existing instance in place with the same column-to-field mapping as the
        // constructing overload.
        entity.setTagIconID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDocumentTagCount(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setDocumentTagLastModifyDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPinProjectID(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPwUserID(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setProjectDocumentID(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DocumentTagIconCount entity, long rowId) {
        // Storing the new row id in the entity lets later updates and deletes find the row by its
        // key.
        entity.setTagIconID(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DocumentTagIconCount entity) {
        // A null entity yields a null key instead of an exception; hasKey, by contrast, calls
        // getTagIconID directly on its argument.
        if(entity != null) {
            return entity.getTagIconID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DocumentTagIconCount entity) {
        // An entity whose id has not been set, or which has not yet been inserted and given one,
        // reports false.
        return entity.getTagIconID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates for this entity type.
        return true;
    }
    
}
