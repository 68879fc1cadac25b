/*
 * Rebuilds local data for one project. In the background it copies the OriginalFileName values of
 * documents and the ImageName values of images, for rows with IsSynced = 2, into a RecoveryTable.
 * On completion it deletes this project's rows from the content tables and Permission, removes the
 * project's markup download folder and starts a metadata download. RecoveryTable is left out of
 * the deletion, so the copied values survive it. The order matters: the values are read before the
 * rows are deleted, and the download starts only after the deletion.
 */
package com.mivavik.pwc.services;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.mivavik.businessobject.models.Project;
import com.mivavik.framework.db.DbUtils;
import com.mivavik.framework.utils.DBTables;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.skysitewidgets.dialogUtil.ARCProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class RecoveryAsyncTask extends AsyncTask<Void,Void,Boolean> {
    private Activity mActivity;
    private Project mCampus;
    /**
     * One database handle, obtained in the constructor and used both from doInBackground and from
     * onPostExecute.
     */
    private SQLiteDatabase db;
    private ARCProgressDialog mProgressDialog;
    /**
     * Filled by both queries in turn, documents first and then images, and kept only for the life
     * of this task.
     */
    private ArrayList<String> guidList = new ArrayList<>();
    public RecoveryAsyncTask(Activity activity, Project campus, ARCProgressDialog progressDialog){
        this.mActivity = activity;
        this.mCampus = campus;
        this.mProgressDialog = progressDialog;
        db = DbUtils.getInstance().getDBInstance();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Creation is tried on every run; if the table already exists, CREATE TABLE throws, the
        // catch only prints it, and earlier rows are kept.
        recoveryTableCreation();
        getGuidFromDocImageTable(DBTables.DOCUMENT,"OriginalFileName");
        getGuidFromDocImageTable(DBTables.IMAGE,"ImageName");
        insertIntoRecoveryTable();
        // Always true, because failures inside the steps are only printed, so onPostExecute runs
        // the deletion in every case.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        // Runs after doInBackground has saved the values, so deleting rows cannot lose them.
        deleteAllTablesExceptFew();
        FrameworkUtil.deleteRecursive(
                FrameworkUtil.geMarkUpDownloadPath(mCampus.getPINProjectID().toString()));
        // Refetching starts only after the local rows and markup files are gone.
        MetadataDownloaderService.startDownloadMetadata(mActivity,
                mCampus.getPINProjectID().longValue(),
                FrameworkUtil.getUserId().longValue(),
                500,
                1,
                InfolinkEnums.MetadataDownloadOptions.DOWNLOAD_METADATA_ONLY,
                true);
    }
    private void recoveryTableCreation(){
        try { /* Recovery Table Creation */
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append("CREATE"
                    + " TABLE RecoveryTable ( ");
            sBuilder.append(" PINProjectID INTEGER DEFAULT (0),");
            sBuilder.append(" PWUserID INTEGER DEFAULT (0),");
            // GUID is the primary key, so a value already stored by an earlier run makes db.insert
            // fail for that row; insert signals this by returning -1 and does not throw, so the
            // loop goes on.
            sBuilder.append(" GUID TEXT PRIMARY KEY ");
            sBuilder.append(")");
            db.execSQL(sBuilder.toString());
        } catch(Exception e){
            e.printStackTrace();
        }
    }
    private void getGuidFromDocImageTable(String table,String columnName){
        try {
            /*Add Document or Image Guid*/
            String selectQuery = "SELECT " + columnName +" FROM " + table +" WHERE PINProjectID = ? AND " +
                    "PWUserID = ? AND IsSynced = 2";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{mCampus.getPINProjectID()
                    .toString(), mCampus.getPWUserID().toString()});
            while (cursor.moveToNext()) {
                guidList.add(cursor.getString(cursor.getColumnIndex(columnName)));
            }
            cursor.close();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    private void insertIntoRecoveryTable(){
        // Each insert runs on its own, outside a transaction, so rows inserted before a failure
        // stay in the table.
        try {
            for (String guid : guidList) {
                ContentValues cv = new ContentValues();
                cv.put("PINProjectID", mCampus.getPINProjectID().toString());
                cv.put("PWUserID", mCampus.getPWUserID().toString());
                cv.put("GUID", guid);
                db.insert("RecoveryTable", null, cv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void deleteAllTablesExceptFew(){
        try {
            // Lists every table except project, InfolinkUser, RecoveryTable, AccountSettings and
            // SQLite's own bookkeeping tables.
            String selectQuery = "SELECT name FROM sqlite_master WHERE type IS 'table' AND name NOT IN ('sqlite_sequence','project','InfolinkUser','RecoveryTable','android_metadata','AccountSettings')";
            Cursor cursor = db.rawQuery(selectQuery, null);
            List<String> tableList = new ArrayList<String>();
            while (cursor.moveToNext()) {
                tableList.add(cursor.getString(0));
            }
            cursor.close();
            for (String tableName : tableList) {
                // A listed table with no matching case is left untouched, and the match is
                // case-sensitive, so "document" matches but "Document" does not.
                switch ((tableName)) {
                    // Permission stores the project under ProjectID rather than PINProjectID.
                    case "Permission":
                         /* Permission table */
                        String deletePermissionTable = "DELETE FROM " + tableName + " WHERE ProjectID = "
                                + mCampus.getPINProjectID().toString() + " AND PWUserID = "
                                + mCampus.getPWUserID().toString();
                        db.execSQL(deletePermissionTable);
                        break;
                    case "Folder":
                    case "Image":
                    case "document":
                    case "PageInfo":
                    case "MarkUp":
                    case "syncdocument":
                    // All seven tables are filtered by the same project and user pair, so only
                    // this project's rows are removed.
                    case "SyncContext":
                             /* Folder,Image,Document,Pageinfo,MarkUp,SyncDocument & SyncContext table */
                        String deleteAllDocsFromDB = "DELETE FROM " + tableName + " WHERE " +
                                "PINProjectID = "
                                + mCampus.getPINProjectID().toString() + " AND PWUserID = "
                                + mCampus.getPWUserID().toString();
                        db.execSQL(deleteAllDocsFromDB);
                   }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
