/*
 * Creates the local database schema. createDaoTables asks each generated DAO class to create its
 * table in a fixed order, then reaches the underlying SQLiteDatabase to build PriorityTable with
 * raw SQL. The first exception stops the sequence and makes the result false, but tables already
 * created stay in place. Failures inside createPriorityTable are only printed.
 */
package com.mivavik.skysitebusinessobject

import android.database.sqlite.SQLiteDatabase

import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.database.StandardDatabase

object DbUtil {

    /**
     * Returns true only if every call before the catch finished without throwing. ifNotExists is
     * passed unchanged to each DAO, while PriorityTable does not use it.
     */
    fun createDaoTables(db : Database?, ifNotExists: Boolean): Boolean {
        var createSuccess = true
        try {
            AssetDao.createTable(db, ifNotExists)
            AssetAttachmentDao.createTable(db, ifNotExists)
            AssetLocationDao.createTable(db, ifNotExists)
            AssetMaintainaceDao.createTable(db, ifNotExists)
            AssetPartDao.createTable(db, ifNotExists)
            AssetSearchHistoryDao.createTable(db, ifNotExists)
            AssetTagDao.createTable(db, ifNotExists)
            AssetUsefulLinkDao.createTable(db, ifNotExists)
            AssigneesDao.createTable(db, ifNotExists)
            BuildingDao.createTable(db, ifNotExists)
            FormDataDao.createTable(db, ifNotExists)
            SkysiteTagDao.createTable(db, ifNotExists)
            DocumentTagDao.createTable(db, ifNotExists)
            DocumentTagIconCountDao.createTable(db, ifNotExists)
            TagAttachmentsDao.createTable(db, ifNotExists)
            TagCommentDao.createTable(db, ifNotExists)
            TagIconDao.createTable(db, ifNotExists)
            AttachmentModelDao.createTable(db, ifNotExists)
            CommentModelDao.createTable(db, ifNotExists)

            //Reports Entities
            ReportDao.createTable(db, ifNotExists)
            ReportAssigneeDao.createTable(db, ifNotExists)
            TemplateDao.createTable(db, ifNotExists)
            TemplateAssigneeDao.createTable(db, ifNotExists)
            TemplateTagDao.createTable(db, ifNotExists)
            SampleModelDao.createTable(db, ifNotExists)

            // The cast needs db to be a StandardDatabase; a null or any other Database
            // implementation throws here, and the catch turns that into false.
            createPriorityTable((db as StandardDatabase).sqLiteDatabase)
        } catch (e: Exception) {
            e.printStackTrace()
            createSuccess = false
        }

        return createSuccess
    }

    /**
     * Always uses IF NOT EXISTS, so running it again on an existing schema leaves PriorityTable
     * untouched. Its errors are printed, never rethrown, so createDaoTables still returns true
     * when this step fails.
     */
    fun createPriorityTable(db: SQLiteDatabase) {
        //Priority table
        try {
            val sb = StringBuilder()
            sb.append("CREATE TABLE IF NOT EXISTS PriorityTable ( ")
            sb.append(" PINProjectID INTEGER DEFAULT (0),")
            sb.append(" PWUserID INTEGER DEFAULT (0),")
            sb.append(" Status INTEGER DEFAULT (0),")
            sb.append(" ActiveModule INTEGER DEFAULT (0) ,")
            // The composite key allows one row per PINProjectID and PWUserID pair, so inserting
            // the same pair twice breaks the key; every column defaults to 0.
            sb.append(" PRIMARY KEY (PINProjectID,PWUserID) )")

            db.execSQL(sb.toString())
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
