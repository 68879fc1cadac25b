/*
 * Maps DocumentTag objects to rows of the DOCUMENT_TAG SQLite table through greenDAO's
 * AbstractDao. Writes go through bindValues, which puts each non-null field into the statement
 * parameter at its property ordinal plus one. Reads go through readEntity, which takes each field
 * from the cursor column at offset plus ordinal and turns SQL NULL into a Java null. The deep
 * methods LEFT JOIN TAG_ICON on TAG_ICON_ID, so one cursor row fills both the tag and its tag
 * icon, with the icon columns read right after this table's columns. They and attachEntity depend
 * on the DaoSession given to the two-argument constructor.
 */
package com.mivavik.skysitebusinessobject;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/** 
 * DAO for table "DOCUMENT_TAG".
*/
public class DocumentTagDao extends AbstractDao<DocumentTag, Long> {

    /**
     * The same name is written out literally in createTable, dropTable and the FROM and JOIN text
     * of getSelectDeep, so a rename has to change all of them.
     */
    public static final String TABLENAME = "DOCUMENT_TAG";

    /**
     * Properties of entity DocumentTag.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is both the cursor column index used by readEntity and one less than the
         * bind index used by bindValues. The true flag marks tagId as the primary key, stored in
         * column "_id".
         */
        public final static Property TagId = new Property(0, Long.class, "tagId", true, "_id");
        public final static Property TagIconId = new Property(1, Long.class, "tagIconId", false, "TAG_ICON_ID");
        public final static Property ProjectDocumentId = new Property(2, Long.class, "projectDocumentId", false, "PROJECT_DOCUMENT_ID");
        public final static Property PinProjectId = new Property(3, Long.class, "pinProjectId", false, "PIN_PROJECT_ID");
        public final static Property LocationX = new Property(4, Float.class, "locationX", false, "LOCATION_X");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property Notes = new Property(6, String.class, "notes", false, "NOTES");
        public final static Property CreateBy = new Property(7, Long.class, "createBy", false, "CREATE_BY");
        /**
         * Stored as an INTEGER holding milliseconds since the epoch, from Date.getTime on write
         * and new Date(long) on read.
         */
        public final static Property CreateDate = new Property(8, java.util.Date.class, "createDate", false, "CREATE_DATE");
        public final static Property LinkedFilesCount = new Property(9, Integer.class, "linkedFilesCount", false, "LINKED_FILES_COUNT");
        public final static Property EquipmentCount = new Property(10, Integer.class, "equipmentCount", false, "EQUIPMENT_COUNT");
        public final static Property ReportsCount = new Property(11, Integer.class, "reportsCount", false, "REPORTS_COUNT");
        public final static Property CommentsCount = new Property(12, Integer.class, "commentsCount", false, "COMMENTS_COUNT");
        public final static Property LocationY = new Property(13, Float.class, "locationY", false, "LOCATION_Y");
        public final static Property RotationAngle = new Property(14, Integer.class, "rotationAngle", false, "ROTATION_ANGLE");
        public final static Property PageNo = new Property(15, Integer.class, "pageNo", false, "PAGE_NO");
        /**
         * Stored as an INTEGER: true is written as 1 and false as 0.
         */
        public final static Property IsPublic = new Property(16, Boolean.class, "isPublic", false, "IS_PUBLIC");
        public final static Property ImageCount = new Property(17, Integer.class, "imageCount", false, "IMAGE_COUNT");
        public final static Property PwUserId = new Property(18, Long.class, "pwUserId", false, "PW_USER_ID");
        public final static Property VideoCount = new Property(19, Integer.class, "videoCount", false, "VIDEO_COUNT");
        public final static Property IconTitle = new Property(20, String.class, "iconTitle", false, "ICON_TITLE");
        public final static Property IconImageName = new Property(21, String.class, "iconImageName", false, "ICON_IMAGE_NAME");
        /**
         * Kept as a plain Integer rather than a Boolean, so whatever number is stored is read back
         * unchanged.
         */
        public final static Property IsDeleted = new Property(22, Integer.class, "isDeleted", false, "IS_DELETED");
        public final static Property PendingReportsCount = new Property(23, Integer.class, "pendingReportsCount", false, "PENDING_REPORTS_COUNT");
    }

    /**
     * Only the two-argument constructor sets this. attachEntity, getSelectDeep and loadCurrentDeep
     * all use it, so the deep queries need that constructor.
     */
    private DaoSession daoSession;


    public DocumentTagDao(DaoConfig config) {
        super(config);
    }
    
    public DocumentTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Property ordinals. Because "_id" is declared
        // INTEGER PRIMARY KEY, SQLite uses it as the rowid and assigns one when an insert leaves
        // it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DOCUMENT_TAG\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: tagId
                "\"TAG_ICON_ID\" INTEGER," + // 1: tagIconId
                "\"PROJECT_DOCUMENT_ID\" INTEGER," + // 2: projectDocumentId
                "\"PIN_PROJECT_ID\" INTEGER," + // 3: pinProjectId
                "\"LOCATION_X\" REAL," + // 4: locationX
                "\"DESCRIPTION\" TEXT," + // 5: description
                "\"NOTES\" TEXT," + // 6: notes
                "\"CREATE_BY\" INTEGER," + // 7: createBy
                "\"CREATE_DATE\" INTEGER," + // 8: createDate
                "\"LINKED_FILES_COUNT\" INTEGER," + // 9: linkedFilesCount
                "\"EQUIPMENT_COUNT\" INTEGER," + // 10: equipmentCount
                "\"REPORTS_COUNT\" INTEGER," + // 11: reportsCount
                "\"COMMENTS_COUNT\" INTEGER," + // 12: commentsCount
                "\"LOCATION_Y\" REAL," + // 13: locationY
                "\"ROTATION_ANGLE\" INTEGER," + // 14: rotationAngle
                "\"PAGE_NO\" INTEGER," + // 15: pageNo
                "\"IS_PUBLIC\" INTEGER," + // 16: isPublic
                "\"IMAGE_COUNT\" INTEGER," + // 17: imageCount
                "\"PW_USER_ID\" INTEGER," + // 18: pwUserId
                "\"VIDEO_COUNT\" INTEGER," + // 19: videoCount
                "\"ICON_TITLE\" TEXT," + // 20: iconTitle
                "\"ICON_IMAGE_NAME\" TEXT," + // 21: iconImageName
                "\"IS_DELETED\" INTEGER," + // 22: isDeleted
                "\"PENDING_REPORTS_COUNT\" INTEGER);"); // 23: pendingReportsCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent does nothing instead of raising an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOCUMENT_TAG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DocumentTag entity) {
        // Null fields are skipped rather than bound, so the bindings are cleared first. Otherwise
        // a reused statement would keep the previous entity's value in those slots; a cleared slot
        // is sent as NULL.
        stmt.clearBindings();
 
        // The bind index is the ordinal plus one because SQLite parameters are 1-based. For
        // example, tagId at ordinal 0 goes to 1, and pendingReportsCount at ordinal 23 goes to 24.
        Long tagId = entity.getTagId();
        if (tagId != null) {
            // A null tagId leaves parameter 1 as NULL, which lets SQLite pick the rowid on insert.
            stmt.bindLong(1, tagId);
        }
 
        Long tagIconId = entity.getTagIconId();
        if (tagIconId != null) {
            stmt.bindLong(2, tagIconId);
        }
 
        Long projectDocumentId = entity.getProjectDocumentId();
        if (projectDocumentId != null) {
            stmt.bindLong(3, projectDocumentId);
        }
 
        Long pinProjectId = entity.getPinProjectId();
        if (pinProjectId != null) {
            stmt.bindLong(4, pinProjectId);
        }
 
        Float locationX = entity.getLocationX();
        if (locationX != null) {
            // The Float is widened to double for the REAL column, and readEntity narrows it back
            // with getFloat.
            stmt.bindDouble(5, locationX);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        String notes = entity.getNotes();
        if (notes != null) {
            stmt.bindString(7, notes);
        }
 
        Long createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindLong(8, createBy);
        }
 
        java.util.Date createDate = entity.getCreateDate();
        if (createDate != null) {
            // Only the millisecond value is stored; the Date object itself is not kept.
            stmt.bindLong(9, createDate.getTime());
        }
 
        Integer linkedFilesCount = entity.getLinkedFilesCount();
        if (linkedFilesCount != null) {
            stmt.bindLong(10, linkedFilesCount);
        }
 
        Integer equipmentCount = entity.getEquipmentCount();
        if (equipmentCount != null) {
            stmt.bindLong(11, equipmentCount);
        }
 
        Integer reportsCount = entity.getReportsCount();
        if (reportsCount != null) {
            stmt.bindLong(12, reportsCount);
        }
 
        Integer commentsCount = entity.getCommentsCount();
        if (commentsCount != null) {
            stmt.bindLong(13, commentsCount);
        }
 
        Float locationY = entity.getLocationY();
        if (locationY != null) {
            stmt.bindDouble(14, locationY);
        }
 
        Integer rotationAngle = entity.getRotationAngle();
        if (rotationAngle != null) {
            stmt.bindLong(15, rotationAngle);
        }
 
        Integer pageNo = entity.getPageNo();
        if (pageNo != null) {
            stmt.bindLong(16, pageNo);
        }
 
        Boolean isPublic = entity.getIsPublic();
        if (isPublic != null) {
            // The Boolean is turned into 1 or 0 here, and readEntity reverses this with a non-zero
            // test.
            stmt.bindLong(17, isPublic ? 1L: 0L);
        }
 
        Integer imageCount = entity.getImageCount();
        if (imageCount != null) {
            stmt.bindLong(18, imageCount);
        }
 
        Long pwUserId = entity.getPwUserId();
        if (pwUserId != null) {
            stmt.bindLong(19, pwUserId);
        }
 
        Integer videoCount = entity.getVideoCount();
        if (videoCount != null) {
            stmt.bindLong(20, videoCount);
        }
 
        String iconTitle = entity.getIconTitle();
        if (iconTitle != null) {
            stmt.bindString(21, iconTitle);
        }
 
        String iconImageName = entity.getIconImageName();
        if (iconImageName != null) {
            stmt.bindString(22, iconImageName);
        }
 
        Integer isDeleted = entity.getIsDeleted();
        if (isDeleted != null) {
            stmt.bindLong(23, isDeleted);
        }
 
        Integer pendingReportsCount = entity.getPendingReportsCount();
        if (pendingReportsCount != null) {
            stmt.bindLong(24, pendingReportsCount);
        }
    }

    /**
     * This is the same mapping written against Android's SQLiteStatement. When a column is added,
     * both overloads must be changed together with the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DocumentTag entity) {
        stmt.clearBindings();
 
        Long tagId = entity.getTagId();
        if (tagId != null) {
            stmt.bindLong(1, tagId);
        }
 
        Long tagIconId = entity.getTagIconId();
        if (tagIconId != null) {
            stmt.bindLong(2, tagIconId);
        }
 
        Long projectDocumentId = entity.getProjectDocumentId();
        if (projectDocumentId != null) {
            stmt.bindLong(3, projectDocumentId);
        }
 
        Long pinProjectId = entity.getPinProjectId();
        if (pinProjectId != null) {
            stmt.bindLong(4, pinProjectId);
        }
 
        Float locationX = entity.getLocationX();
        if (locationX != null) {
            stmt.bindDouble(5, locationX);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        String notes = entity.getNotes();
        if (notes != null) {
            stmt.bindString(7, notes);
        }
 
        Long createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindLong(8, createBy);
        }
 
        java.util.Date createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindLong(9, createDate.getTime());
        }
 
        Integer linkedFilesCount = entity.getLinkedFilesCount();
        if (linkedFilesCount != null) {
            stmt.bindLong(10, linkedFilesCount);
        }
 
        Integer equipmentCount = entity.getEquipmentCount();
        if (equipmentCount != null) {
            stmt.bindLong(11, equipmentCount);
        }
 
        Integer reportsCount = entity.getReportsCount();
        if (reportsCount != null) {
            stmt.bindLong(12, reportsCount);
        }
 
        Integer commentsCount = entity.getCommentsCount();
        if (commentsCount != null) {
            stmt.bindLong(13, commentsCount);
        }
 
        Float locationY = entity.getLocationY();
        if (locationY != null) {
            stmt.bindDouble(14, locationY);
        }
 
        Integer rotationAngle = entity.getRotationAngle();
        if (rotationAngle != null) {
            stmt.bindLong(15, rotationAngle);
        }
 
        Integer pageNo = entity.getPageNo();
        if (pageNo != null) {
            stmt.bindLong(16, pageNo);
        }
 
        Boolean isPublic = entity.getIsPublic();
        if (isPublic != null) {
            stmt.bindLong(17, isPublic ? 1L: 0L);
        }
 
        Integer imageCount = entity.getImageCount();
        if (imageCount != null) {
            stmt.bindLong(18, imageCount);
        }
 
        Long pwUserId = entity.getPwUserId();
        if (pwUserId != null) {
            stmt.bindLong(19, pwUserId);
        }
 
        Integer videoCount = entity.getVideoCount();
        if (videoCount != null) {
            stmt.bindLong(20, videoCount);
        }
 
        String iconTitle = entity.getIconTitle();
        if (iconTitle != null) {
            stmt.bindString(21, iconTitle);
        }
 
        String iconImageName = entity.getIconImageName();
        if (iconImageName != null) {
            stmt.bindString(22, iconImageName);
        }
 
        Integer isDeleted = entity.getIsDeleted();
        if (isDeleted != null) {
            stmt.bindLong(23, isDeleted);
        }
 
        Integer pendingReportsCount = entity.getPendingReportsCount();
        if (pendingReportsCount != null) {
            stmt.bindLong(24, pendingReportsCount);
        }
    }

    @Override
    protected final void attachEntity(DocumentTag entity) {
        super.attachEntity(entity);
        // After the superclass bookkeeping, the stored session is handed to the entity each time
        // the DAO attaches it. In a DAO built with the one-argument constructor, this value is
        // null.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns. The offset lets the entity start partway
        // through a row, as in joined queries.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DocumentTag readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order 0 to 23. Each NULL column becomes a Java
        // null, so every field can come back null.
        DocumentTag entity = new DocumentTag(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tagId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // tagIconId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // projectDocumentId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // pinProjectId
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // locationX
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // notes
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // createBy
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // createDate
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // linkedFilesCount
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // equipmentCount
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // reportsCount
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // commentsCount
            cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13), // locationY
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // rotationAngle
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // pageNo
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // isPublic
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // imageCount
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // pwUserId
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // videoCount
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // iconTitle
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // iconImageName
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // isDeleted
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23) // pendingReportsCount
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DocumentTag entity, int offset) {
        // Overwrites every field of an existing instance with the row's values, using the same
        // column-to-field mapping as the constructing overload. Fields whose column is NULL are
        // reset to null.
        entity.setTagId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTagIconId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setProjectDocumentId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPinProjectId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setLocationX(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNotes(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateBy(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setCreateDate(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setLinkedFilesCount(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setEquipmentCount(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setReportsCount(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setCommentsCount(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setLocationY(cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13));
        entity.setRotationAngle(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setPageNo(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        // Any non-zero stored value reads as true; for example, 2 gives true and 0 gives false.
        entity.setIsPublic(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setImageCount(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setPwUserId(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setVideoCount(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setIconTitle(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIconImageName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIsDeleted(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setPendingReportsCount(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DocumentTag entity, long rowId) {
        // The rowId that SQLite reports for the insert becomes tagId, so an entity inserted
        // without a key comes back holding the assigned one.
        entity.setTagId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DocumentTag entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getTagId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DocumentTag entity) {
        // Unlike getKey, this reads the entity directly, so it must not be null.
        return entity.getTagId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update and refresh DocumentTag entities.
        return true;
    }
    
    /**
     * The joined SELECT text is built on first use and cached here for later calls.
     */
    private String selectDeep;
    
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // The aliases are T for this table and T0 for TAG_ICON. This table's columns come
            // first, because loadCurrentDeep starts reading the icon at an offset equal to this
            // table's column count.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getTagIconDao().getAllColumns());
            builder.append(" FROM DOCUMENT_TAG T");
            // A LEFT JOIN keeps tags that have no matching icon or a NULL TAG_ICON_ID; for those
            // rows the T0 columns come back NULL.
            builder.append(" LEFT JOIN TAG_ICON T0 ON T.\"TAG_ICON_ID\"=T0.\"_id\"");
            // The trailing space lets callers append "WHERE ..." or other clauses directly to the
            // cached text.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected DocumentTag loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads this table's columns 0 to 23 starting at offset 0 and passes the lock flag through
        // to loadCurrent.
        DocumentTag entity = loadCurrent(cursor, 0, lock);
        // With the 24 DOCUMENT_TAG columns, the offset is 24, which is where the first T0 column
        // sits in the joined row.
        int offset = getAllColumns().length;

        // The icon is built by the TagIconDao from the session, reading its columns from the
        // computed offset, and then set on the tag.
        entity.setTagIcon(loadCurrentOther(daoSession.getTagIconDao(), cursor, offset));

        return entity;    
    }

    public DocumentTag loadDeep(Long key) {
        // The WHERE clause built below binds exactly one value, so the check for a single primary
        // key column runs first.
        assertSinglePk();
        // A null key returns null without running any query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds an equality test with a "?" placeholder for T's key column, so the whole query
        // selects by "_id".
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is bound as a string argument because rawQuery only accepts String selection
        // arguments.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null. More than one row gives an IllegalStateException that reports the
            // count; for example, "count was 2".
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // The lock flag is true here because, unlike loadAllDeepFromCursor, this path has not
            // locked the identity scope itself.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path out of the try, including the null result and the
            // exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new DocumentTag objects. */
    public List<DocumentTag> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        // The list is sized to the cursor's row count up front so that adding rows does not need
        // to grow it.
        List<DocumentTag> list = new ArrayList<DocumentTag>(count);
        
        // An empty cursor skips the loop and the locking entirely and returns an empty list.
        if (cursor.moveToFirst()) {
            // The identity scope is locked once around the whole loop, and room is reserved for
            // count entries, instead of locking per row.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // Passes false because this method already holds the identity scope lock, if
                    // there is a scope.
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // The unlock sits in finally so the scope is released even if reading a row
                // throws.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<DocumentTag> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // The cursor is closed whether loading succeeds or throws, so callers must not use it
            // afterwards.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<DocumentTag> queryDeep(String where, String... selectionArg) {
        // The where text is appended verbatim after the cached SELECT and its trailing space. It
        // must supply its own keyword and use the T or T0 prefixes; for example, queryDeep("WHERE
        // T.\"PAGE_NO\"=?", "3") returns the tags on page 3 with their icons.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
