/*
 * Maps TagIcon entities to rows of the TAG_ICON SQLite table for greenDAO, converting between
 * entity fields and a fixed order of sixteen columns. Properties, createTable, both bindValues
 * overloads and both readEntity methods share that order, so adding or moving a column means
 * changing all of them together. Nullable text and date fields are bound only when set and read
 * back as null. The int and long fields are primitive, always bound and declared NOT NULL. After
 * an insert, updateKeyAfterInsert stores the row id SQLite assigns into the entity as its key.
 */
package com.mivavik.skysitebusinessobject;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivavik.skysitebusinessobject.entities.tagging.TagIcon;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TAG_ICON".
*/
public class TagIconDao extends AbstractDao<TagIcon, Long> {

    /**
     * Table name also spelled out inside createTable and dropTable, so a rename has to change all
     * three.
     */
    public static final String TABLENAME = "TAG_ICON";

    /**
     * Properties of entity TagIcon.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make tagIconId the primary key, stored in "_id". Every
         * ordinal is the column offset readEntity reads and one less than the index bindValues
         * binds to.
         */
        public final static Property TagIconId = new Property(0, Long.class, "tagIconId", true, "_id");
        public final static Property IconTitle = new Property(1, String.class, "iconTitle", false, "ICON_TITLE");
        public final static Property IconImageName = new Property(2, String.class, "iconImageName", false, "ICON_IMAGE_NAME");
        /**
         * Both dates are stored as INTEGER epoch milliseconds and turned back into Date objects
         * when read.
         */
        public final static Property CreateDate = new Property(3, Date.class, "createDate", false, "CREATE_DATE");
        public final static Property ModifyDate = new Property(4, Date.class, "modifyDate", false, "MODIFY_DATE");
        public final static Property IconLocalPath = new Property(5, String.class, "iconLocalPath", false, "ICON_LOCAL_PATH");
        /**
         * Properties typed int or long map to primitive entity fields: they can't be null,
         * bindValues always binds them, and their columns are NOT NULL.
         */
        public final static Property IsSynced = new Property(6, int.class, "isSynced", false, "IS_SYNCED");
        public final static Property InProcess = new Property(7, int.class, "inProcess", false, "IN_PROCESS");
        /**
         * A long stored as-is and read with getLong; unlike the date columns it is never converted
         * to a Date.
         */
        public final static Property DownloadInitTime = new Property(8, long.class, "downloadInitTime", false, "DOWNLOAD_INIT_TIME");
        public final static Property PwUserId = new Property(9, long.class, "pwUserId", false, "PW_USER_ID");
        public final static Property PinProjectId = new Property(10, long.class, "pinProjectId", false, "PIN_PROJECT_ID");
        public final static Property IconShortName = new Property(11, String.class, "iconShortName", false, "ICON_SHORT_NAME");
        /**
         * Stored as a plain INTEGER and read back with getInt.
         */
        public final static Property IconColor = new Property(12, int.class, "iconColor", false, "ICON_COLOR");
        public final static Property PwAccountID = new Property(13, long.class, "pwAccountID", false, "PW_ACCOUNT_ID");
        public final static Property CampusOwner = new Property(14, long.class, "campusOwner", false, "CAMPUS_OWNER");
        public final static Property AccountAdmins = new Property(15, String.class, "accountAdmins", false, "ACCOUNT_ADMINS");
    }


    public TagIconDao(DaoConfig config) {
        super(config);
    }
    
    public TagIconDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so the call does nothing on an existing table; with
        // false an existing table makes it fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL appears on exactly the eight columns backed by primitive fields, IS_SYNCED
        // through PIN_PROJECT_ID plus ICON_COLOR, PW_ACCOUNT_ID and CAMPUS_OWNER. Text and date
        // columns accept NULL. "_id" INTEGER PRIMARY KEY aliases SQLite's row id.
        db.execSQL("CREATE TABLE " + constraint + "\"TAG_ICON\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: tagIconId
                "\"ICON_TITLE\" TEXT," + // 1: iconTitle
                "\"ICON_IMAGE_NAME\" TEXT," + // 2: iconImageName
                "\"CREATE_DATE\" INTEGER," + // 3: createDate
                "\"MODIFY_DATE\" INTEGER," + // 4: modifyDate
                "\"ICON_LOCAL_PATH\" TEXT," + // 5: iconLocalPath
                "\"IS_SYNCED\" INTEGER NOT NULL ," + // 6: isSynced
                "\"IN_PROCESS\" INTEGER NOT NULL ," + // 7: inProcess
                "\"DOWNLOAD_INIT_TIME\" INTEGER NOT NULL ," + // 8: downloadInitTime
                "\"PW_USER_ID\" INTEGER NOT NULL ," + // 9: pwUserId
                "\"PIN_PROJECT_ID\" INTEGER NOT NULL ," + // 10: pinProjectId
                "\"ICON_SHORT_NAME\" TEXT," + // 11: iconShortName
                "\"ICON_COLOR\" INTEGER NOT NULL ," + // 12: iconColor
                "\"PW_ACCOUNT_ID\" INTEGER NOT NULL ," + // 13: pwAccountID
                "\"CAMPUS_OWNER\" INTEGER NOT NULL ," + // 14: campusOwner
                "\"ACCOUNT_ADMINS\" TEXT);"); // 15: accountAdmins
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping an absent table does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAG_ICON\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TagIcon entity) {
        // Clearing first matters because a skipped null field must end up SQL NULL, not the value
        // bound for an earlier entity on a reused statement.
        stmt.clearBindings();
 
        Long tagIconId = entity.getTagIconId();
        if (tagIconId != null) {
            // A null tagIconId leaves index 1 unbound, so SQLite picks the row id on insert.
            stmt.bindLong(1, tagIconId);
        }
 
        String iconTitle = entity.getIconTitle();
        if (iconTitle != null) {
            stmt.bindString(2, iconTitle);
        }
 
        String iconImageName = entity.getIconImageName();
        if (iconImageName != null) {
            stmt.bindString(3, iconImageName);
        }
 
        Date createDate = entity.getCreateDate();
        if (createDate != null) {
            // Stored as Date.getTime(), so a date 2,500 ms after the epoch is written as 2500.
            stmt.bindLong(4, createDate.getTime());
        }
 
        Date modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindLong(5, modifyDate.getTime());
        }
 
        String iconLocalPath = entity.getIconLocalPath();
        if (iconLocalPath != null) {
            stmt.bindString(6, iconLocalPath);
        }
        // Primitive getters can't return null, so indexes 7 to 11 are bound unconditionally and
        // always satisfy the NOT NULL columns.
        stmt.bindLong(7, entity.getIsSynced());
        stmt.bindLong(8, entity.getInProcess());
        stmt.bindLong(9, entity.getDownloadInitTime());
        stmt.bindLong(10, entity.getPwUserId());
        stmt.bindLong(11, entity.getPinProjectId());
 
        String iconShortName = entity.getIconShortName();
        if (iconShortName != null) {
            stmt.bindString(12, iconShortName);
        }
        // Indexes 13 to 15 are likewise primitive and always bound; only the nullable text and
        // date indexes can stay NULL.
        stmt.bindLong(13, entity.getIconColor());
        stmt.bindLong(14, entity.getPwAccountID());
        stmt.bindLong(15, entity.getCampusOwner());
 
        String accountAdmins = entity.getAccountAdmins();
        if (accountAdmins != null) {
            stmt.bindString(16, accountAdmins);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TagIcon entity) {
        // Same bindings as the DatabaseStatement overload, here for a raw Android SQLiteStatement;
        // both must keep the same indexes and order.
        stmt.clearBindings();
 
        Long tagIconId = entity.getTagIconId();
        if (tagIconId != null) {
            stmt.bindLong(1, tagIconId);
        }
 
        String iconTitle = entity.getIconTitle();
        if (iconTitle != null) {
            stmt.bindString(2, iconTitle);
        }
 
        String iconImageName = entity.getIconImageName();
        if (iconImageName != null) {
            stmt.bindString(3, iconImageName);
        }
 
        Date createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindLong(4, createDate.getTime());
        }
 
        Date modifyDate = entity.getModifyDate();
        if (modifyDate != null) {
            stmt.bindLong(5, modifyDate.getTime());
        }
 
        String iconLocalPath = entity.getIconLocalPath();
        if (iconLocalPath != null) {
            stmt.bindString(6, iconLocalPath);
        }
        stmt.bindLong(7, entity.getIsSynced());
        stmt.bindLong(8, entity.getInProcess());
        stmt.bindLong(9, entity.getDownloadInitTime());
        stmt.bindLong(10, entity.getPwUserId());
        stmt.bindLong(11, entity.getPinProjectId());
 
        String iconShortName = entity.getIconShortName();
        if (iconShortName != null) {
            stmt.bindString(12, iconShortName);
        }
        stmt.bindLong(13, entity.getIconColor());
        stmt.bindLong(14, entity.getPwAccountID());
        stmt.bindLong(15, entity.getCampusOwner());
 
        String accountAdmins = entity.getAccountAdmins();
        if (accountAdmins != null) {
            stmt.bindString(16, accountAdmins);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of this entity's range, so it is read at the offset itself; a NULL
        // column yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TagIcon readEntity(Cursor cursor, int offset) {
        // Reads sixteen consecutive columns starting at offset. Nullable columns are checked with
        // isNull first, while the NOT NULL columns go straight to getInt or getLong for the
        // primitive constructor arguments.
        TagIcon entity = new TagIcon(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tagIconId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // iconTitle
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // iconImageName
            cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)), // createDate
            cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)), // modifyDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // iconLocalPath
            cursor.getInt(offset + 6), // isSynced
            cursor.getInt(offset + 7), // inProcess
            cursor.getLong(offset + 8), // downloadInitTime
            cursor.getLong(offset + 9), // pwUserId
            cursor.getLong(offset + 10), // pinProjectId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // iconShortName
            cursor.getInt(offset + 12), // iconColor
            cursor.getLong(offset + 13), // pwAccountID
            cursor.getLong(offset + 14), // campusOwner
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // accountAdmins
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TagIcon entity, int offset) {
        // Refills an existing entity in place with the same column positions and null rules as the
        // readEntity that constructs a new one.
        entity.setTagIconId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIconTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIconImageName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateDate(cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)));
        entity.setModifyDate(cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
        entity.setIconLocalPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // These setters take primitives, matching the NOT NULL columns, so no isNull check
        // precedes them.
        entity.setIsSynced(cursor.getInt(offset + 6));
        entity.setInProcess(cursor.getInt(offset + 7));
        entity.setDownloadInitTime(cursor.getLong(offset + 8));
        entity.setPwUserId(cursor.getLong(offset + 9));
        entity.setPinProjectId(cursor.getLong(offset + 10));
        entity.setIconShortName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIconColor(cursor.getInt(offset + 12));
        entity.setPwAccountID(cursor.getLong(offset + 13));
        entity.setCampusOwner(cursor.getLong(offset + 14));
        entity.setAccountAdmins(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TagIcon entity, long rowId) {
        // Because _id aliases the row id, the insert's row id is the key. For example, an icon
        // inserted with a null tagIconId that gets row id 12 ends up with tagIconId 12.
        entity.setTagIconId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TagIcon entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getTagIconId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TagIcon entity) {
        // Calls a getter on the entity, so the argument must be non-null.
        return entity.getTagIconId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the inherited update operations write changes back to existing
        // TAG_ICON rows.
        return true;
    }
    
}
