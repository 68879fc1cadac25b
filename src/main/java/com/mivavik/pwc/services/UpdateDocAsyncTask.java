/*
 * Runs a recovery pass against the local SQLite database off the UI thread, then updates the UI
 * when it is done. doInBackground walks the RecoveryTable rows for the campus project and user,
 * looks each GUID up first in the document table and then in the image table, and marks each
 * match; it then downloads the project's markups. mUpdateFailed is set on the background thread
 * and decides the Boolean passed to onPostExecute. onPostExecute runs on the UI thread, drops the
 * table on success and dismisses the progress listener and the recovery dialog.
 */
package com.mivavik.pwc.services;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;

import com.mivavik.businessobject.models.Project;
import com.mivavik.framework.db.DbUtils;
import com.mivavik.framework.utils.DBTables;
import com.mivavik.pwc.utils.MarkupHelper;
import com.mivavik.pwc.utils.ProgressDialogStateListener;
import com.mivavik.skysitewidgets.dialogUtil.ARCProgressDialog;

/**
 * Marks documents and images named in RecoveryTable with IsSynced "2" for the campus project and
 * user, downloads markups, then drops RecoveryTable unless an update failed.
 */
public class UpdateDocAsyncTask extends AsyncTask<Void, Void, Boolean> {

    private Activity mActivity;
    private Project mCampus;
    private ARCProgressDialog mProgressDialog;
    private SQLiteDatabase db;
    private AlertDialog recoveryOptionsDialog;
    private ProgressDialogStateListener mListener;
    private boolean mUpdateFailed;

    public UpdateDocAsyncTask(Activity activity, Project campus, AlertDialog dialog, ProgressDialogStateListener listener) {
        // The database handle is taken from the shared DbUtils instance when the task is built and
        // is used by every query and update below.
        db = DbUtils.getInstance().getDBInstance();
        mActivity = activity;
        mCampus = campus;
        recoveryOptionsDialog = dialog;

        mListener = listener;


    }

    @Override
    protected Boolean doInBackground(Void... voids) {

        updateDocImageFromRecovery();
        // Markups are downloaded whether or not the recovery updates failed.
        MarkupHelper.downloadMarkupZip(mCampus.getPINProjectID());
        // Only a failure of the RecoveryTable query or of an update sets mUpdateFailed; a failed
        // lookup in checkGUIDFromDocImageTable counts as a miss.
        return !mUpdateFailed;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        // The table is dropped only after the background pass has read it, and only when the
        // updates did not fail, so the recovery data is kept for another attempt.
        if (Boolean.TRUE.equals(aBoolean))
            dropRecoveryTable();
        // mListener is called without a null check, so the task must be built with a listener.
        mListener.dismissProgress();

        Dialog dialog = recoveryOptionsDialog;
        // A null dialog is allowed, and dismiss is only called on a dialog that is still showing.
        if (dialog != null && dialog.isShowing())
            recoveryOptionsDialog.dismiss();

    }

    private void updateDocImageFromRecovery() {
        try {
            // The IDs are bound as text; a null project or user ID throws NullPointerException
            // here, which sets mUpdateFailed.
            Cursor cursor = db.rawQuery("SELECT GUID FROM RecoveryTable WHERE PINProjectID = ? AND PWUserID = ? ", new String[]{mCampus.getPINProjectID().toString(), mCampus.getPWUserID().toString()});
            try {
            while (cursor.moveToNext()) {
                String guid = cursor.getString(0);

                // The document table is tried first, so a GUID present in both tables updates only
                // the document row; a GUID found in neither is skipped without marking a failure.
                if (checkGUIDFromDocImageTable(DBTables.DOCUMENT, "OriginalFileName", guid)) {
                    updateDocImageTable(DBTables.DOCUMENT, "OriginalFileName", guid);
                } else if (checkGUIDFromDocImageTable(DBTables.IMAGE, "ImageName", guid)) {
                    updateDocImageTable(DBTables.IMAGE, "ImageName", guid);
                }
            }
            } finally {
                // The cursor is closed in finally even when a lookup or an update throws.
                cursor.close();
            }

        }catch (Exception e){
            mUpdateFailed = true;
            e.printStackTrace();
        }

    }

    private void dropRecoveryTable(){
        try {
            String sql = "DROP TABLE IF EXISTS RecoveryTable";
            db.execSQL(sql);
        } catch (Exception e){
           e.printStackTrace();
        }
    }

    private boolean checkGUIDFromDocImageTable(String tableName, String columnName, String guid) {
        try {
            // The table and column names are concatenated rather than bound and come only from
            // this class's callers; the project and user are bound parameters.
            String sql = "SELECT " + columnName + " FROM " + tableName + " WHERE PINProjectID = ? AND PWUserID = ? ";
            Cursor cursor = db.rawQuery(sql, new String[]{mCampus.getPINProjectID().toString(), mCampus.getPWUserID().toString()});
            try {
                // Every row for the project and user is read and compared in Java, so each GUID
                // costs one full scan: 100 GUIDs against 500 document rows means 50,000
                // comparisons.
                while (cursor.moveToNext()) {
                    // Rows with a null value are skipped.
                    String name = cursor.getString(cursor.getColumnIndex(columnName));
                    if (name != null && name.equals(guid)) {
                        return true;
                    }
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        // Errors fall through to false, the same as a miss, and do not set mUpdateFailed.
        return false;
    }

    private void updateDocImageTable(String tableName, String columnName, String guid) {
        try {
            String whereClause = columnName + " =? AND PINProjectID =? AND PWUserID =?";
            ContentValues values = new ContentValues();
            values.put("IsSynced", "2");
            // Every row matching the GUID, project and user gets IsSynced "2"; matching zero rows
            // is not treated as a failure.
            db.update(tableName, values, whereClause, new String[]{guid, mCampus.getPINProjectID().toString(), mCampus.getPWUserID().toString()});
        } catch (Exception e){
            mUpdateFailed = true;
            e.printStackTrace();
        }
    }
}
