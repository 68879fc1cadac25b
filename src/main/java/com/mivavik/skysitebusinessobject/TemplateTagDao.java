/*
 * Maps TemplateTag entities to rows of the TEMPLATE_TAG table, each row linking a tag to a
 * template through PDFReportTemplateID. The primary key is the second column, _id at ordinal 1,
 * not the first: key handling reads column offset+1 and binds parameter 2, while the template id
 * sits at ordinal 0. Alongside the bind and read methods, it keeps one lazily built query that
 * lists the tags of a given template id.
 */
package com.mivavik.skysitebusinessobject;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivavik.skysitebusinessobject.pdfmodel.TemplateTag;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "TEMPLATE_TAG".
*/
public class TemplateTagDao extends AbstractDao<TemplateTag, Long> {

    public static final String TABLENAME = "TEMPLATE_TAG";

    /**
     * Properties of entity TemplateTag.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * A primitive long that is bound on every insert, so each tag row always carries a
         * template id. The key is tagId at ordinal 1, stored in column _id.
         */
        public final static Property PDFReportTemplateID = new Property(0, long.class, "pDFReportTemplateID", false, "PDFReportTemplateID");
        public final static Property TagId = new Property(1, Long.class, "tagId", true, "_id");
        public final static Property PINProjectID = new Property(2, Long.class, "pINProjectID", false, "PINProjectID");
        public final static Property TagName = new Property(3, String.class, "tagName", false, "TAG_NAME");
    }

    /**
     * Created on first use by _queryTemplate_TemplateTags and then reused for every later call.
     * Its creation is guarded by synchronized(this).
     */
    private Query<TemplateTag> template_TemplateTagsQuery;

    public TemplateTagDao(DaoConfig config) {
        super(config);
    }
    
    public TemplateTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEMPLATE_TAG\" (" + //
                "\"PDFReportTemplateID\" INTEGER NOT NULL ," + // 0: pDFReportTemplateID
                "\"_id\" INTEGER PRIMARY KEY ," + // 1: tagId
                "\"PINProjectID\" INTEGER," + // 2: pINProjectID
                "\"TAG_NAME\" TEXT);"); // 3: tagName
        // Unique over _id and PDFReportTemplateID. Because _id is the INTEGER PRIMARY KEY, it is
        // also the SQLite row id.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TEMPLATE_TAG__id_PDFReportTemplateID ON \"TEMPLATE_TAG\"" +
                " (\"_id\" ASC,\"PDFReportTemplateID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMPLATE_TAG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TemplateTag entity) {
        stmt.clearBindings();
        // The template id is bound unconditionally to match its NOT NULL column. tagId,
        // pINProjectID and tagName stay NULL when absent, which relies on the bindings having just
        // been cleared.
        stmt.bindLong(1, entity.getPDFReportTemplateID());
 
        Long tagId = entity.getTagId();
        if (tagId != null) {
            stmt.bindLong(2, tagId);
        }
 
        Long pINProjectID = entity.getPINProjectID();
        if (pINProjectID != null) {
            stmt.bindLong(3, pINProjectID);
        }
 
        String tagName = entity.getTagName();
        if (tagName != null) {
            stmt.bindString(4, tagName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TemplateTag entity) {
        stmt.clearBindings();
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement, with the same
        // parameter numbers, so changes must be made to both.
        stmt.bindLong(1, entity.getPDFReportTemplateID());
 
        Long tagId = entity.getTagId();
        if (tagId != null) {
            stmt.bindLong(2, tagId);
        }
 
        Long pINProjectID = entity.getPINProjectID();
        if (pINProjectID != null) {
            stmt.bindLong(3, pINProjectID);
        }
 
        String tagName = entity.getTagName();
        if (tagName != null) {
            stmt.bindString(4, tagName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the second column, so this reads offset+1; reading offset+0 would return the
        // template id instead.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public TemplateTag readEntity(Cursor cursor, int offset) {
        // Only the template id is read without an isNull check, since its column is NOT NULL; a
        // NULL tagId or pINProjectID becomes null rather than 0.
        TemplateTag entity = new TemplateTag( //
            cursor.getLong(offset + 0), // pDFReportTemplateID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // tagId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // pINProjectID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // tagName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TemplateTag entity, int offset) {
        entity.setPDFReportTemplateID(cursor.getLong(offset + 0));
        entity.setTagId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPINProjectID(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTagName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TemplateTag entity, long rowId) {
        // Writes the SQLite row id back as tagId, because _id is the row id column.
        entity.setTagId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TemplateTag entity) {
        if(entity != null) {
            return entity.getTagId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TemplateTag entity) {
        return entity.getTagId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "template_TemplateTags" to-many relationship of Template. */
    public List<TemplateTag> _queryTemplate_TemplateTags(long pDFReportTemplateID) {
        synchronized (this) {
            // Built once with a placeholder eq(null) condition, so that the query has a parameter
            // 0 to fill in on each call.
            if (template_TemplateTagsQuery == null) {
                QueryBuilder<TemplateTag> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.PDFReportTemplateID.eq(null));
                template_TemplateTagsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread, so setting the
        // parameter does not disturb other threads using the same query. For example, passing 7
        // lists every tag whose PDFReportTemplateID is 7.
        Query<TemplateTag> query = template_TemplateTagsQuery.forCurrentThread();
        query.setParameter(0, pDFReportTemplateID);
        return query.list();
    }

}
