/*
 * Ties together the DAOs of one SQLite schema at version 8 for greenDAO. Static helpers create or
 * drop every table in a single pass. The OpenHelper classes open the database and create all
 * tables on first use, and the development variant rebuilds everything when the version changes.
 * The constructor registers each DAO class so that the base master keeps a config per table, and
 * newSession hands that config map, the database and an identity scope type to a new DaoSession.
 * The create, drop and register lists name the same twenty-six DAO classes and must be kept in
 * step.
 */
package com.mivavik.skysitebusinessobject;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 8): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper, which calls onUpgrade when the version stored in the database
     * file is lower.
     */
    public static final int SCHEMA_VERSION = 8;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO runs its own CREATE TABLE and index statements. With ifNotExists false, the
        // call throws at the first table that already exists.
        SampleModelDao.createTable(db, ifNotExists);
        TemplateAssigneeDao.createTable(db, ifNotExists);
        CommentModelDao.createTable(db, ifNotExists);
        ReportAssigneeDao.createTable(db, ifNotExists);
        TemplateTagDao.createTable(db, ifNotExists);
        ReportDao.createTable(db, ifNotExists);
        AttachmentModelDao.createTable(db, ifNotExists);
        TemplateDao.createTable(db, ifNotExists);
        SkysiteTagDao.createTable(db, ifNotExists);
        TagIconDao.createTable(db, ifNotExists);
        TagCommentDao.createTable(db, ifNotExists);
        TagAttachmentsDao.createTable(db, ifNotExists);
        DocumentTagIconCountDao.createTable(db, ifNotExists);
        DocumentTagDao.createTable(db, ifNotExists);
        RecentIconDao.createTable(db, ifNotExists);
        AssetPartDao.createTable(db, ifNotExists);
        FormDataDao.createTable(db, ifNotExists);
        AssigneesDao.createTable(db, ifNotExists);
        AssetSearchHistoryDao.createTable(db, ifNotExists);
        AssetUsefulLinkDao.createTable(db, ifNotExists);
        AssetAttachmentDao.createTable(db, ifNotExists);
        BuildingDao.createTable(db, ifNotExists);
        AssetLocationDao.createTable(db, ifNotExists);
        AssetTagDao.createTable(db, ifNotExists);
        AssetDao.createTable(db, ifNotExists);
        AssetMaintainaceDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, missing tables are skipped, so this also works on a schema that was
        // only partly created.
        SampleModelDao.dropTable(db, ifExists);
        TemplateAssigneeDao.dropTable(db, ifExists);
        CommentModelDao.dropTable(db, ifExists);
        ReportAssigneeDao.dropTable(db, ifExists);
        TemplateTagDao.dropTable(db, ifExists);
        ReportDao.dropTable(db, ifExists);
        AttachmentModelDao.dropTable(db, ifExists);
        TemplateDao.dropTable(db, ifExists);
        SkysiteTagDao.dropTable(db, ifExists);
        TagIconDao.dropTable(db, ifExists);
        TagCommentDao.dropTable(db, ifExists);
        TagAttachmentsDao.dropTable(db, ifExists);
        DocumentTagIconCountDao.dropTable(db, ifExists);
        DocumentTagDao.dropTable(db, ifExists);
        RecentIconDao.dropTable(db, ifExists);
        AssetPartDao.dropTable(db, ifExists);
        FormDataDao.dropTable(db, ifExists);
        AssigneesDao.dropTable(db, ifExists);
        AssetSearchHistoryDao.dropTable(db, ifExists);
        AssetUsefulLinkDao.dropTable(db, ifExists);
        AssetAttachmentDao.dropTable(db, ifExists);
        BuildingDao.dropTable(db, ifExists);
        AssetLocationDao.dropTable(db, ifExists);
        AssetTagDao.dropTable(db, ifExists);
        AssetDao.dropTable(db, ifExists);
        AssetMaintainaceDao.dropTable(db, ifExists);
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every table is dropped and recreated empty, so stored rows do not survive any
            // version change. Passing true lets the drop run even if some tables were never
            // created.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Calling onCreate rebuilds the tables with ifNotExists false, which succeeds because
            // everything was just dropped.
            onCreate(db);
        }
    }

    /** Opens the database at the current schema version and creates all tables on first use. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // The helper compares SCHEMA_VERSION with the file's stored version to decide whether
            // onCreate or onUpgrade runs.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // A plain CREATE is enough here because onCreate runs only on a database that has no
            // schema yet.
            createAllTables(db, false);
        }
    }

    public static DaoSession newDevSession(Context context, String name) {
        // Uses the dropping DevOpenHelper, so opening a file with an older version wipes its data.
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade as needed.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database interface so that both constructors
        // share one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig for the class to daoConfigMap, which every new
        // session uses to build its DAO instances.
        registerDaoClass(SampleModelDao.class);
        registerDaoClass(TemplateAssigneeDao.class);
        registerDaoClass(CommentModelDao.class);
        registerDaoClass(ReportAssigneeDao.class);
        registerDaoClass(TemplateTagDao.class);
        registerDaoClass(ReportDao.class);
        registerDaoClass(AttachmentModelDao.class);
        registerDaoClass(TemplateDao.class);
        registerDaoClass(SkysiteTagDao.class);
        registerDaoClass(TagIconDao.class);
        registerDaoClass(TagCommentDao.class);
        registerDaoClass(TagAttachmentsDao.class);
        registerDaoClass(DocumentTagIconCountDao.class);
        registerDaoClass(DocumentTagDao.class);
        registerDaoClass(RecentIconDao.class);
        registerDaoClass(AssetPartDao.class);
        registerDaoClass(FormDataDao.class);
        registerDaoClass(AssigneesDao.class);
        registerDaoClass(AssetSearchHistoryDao.class);
        registerDaoClass(AssetUsefulLinkDao.class);
        registerDaoClass(AssetAttachmentDao.class);
        registerDaoClass(BuildingDao.class);
        registerDaoClass(AssetLocationDao.class);
        registerDaoClass(AssetTagDao.class);
        registerDaoClass(AssetDao.class);
        registerDaoClass(AssetMaintainaceDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope caches entities by key inside the session, so loading the same key twice
        // returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the caching; IdentityScopeType.None turns it off.
        return new DaoSession(db, type, daoConfigMap);
    }

}
