/*
 * Reads and writes rows of the VersionInfo table through one SQLiteDatabase that all methods
 * share, fetched from DbUtils when the class loads. getVersionInfo logs every column of each row
 * and maps the row into a VersionInformation. The delete and insert helpers each run a single
 * statement. Every method catches its own exceptions, so a failure shows up only as a log line, or
 * as an empty or partial list from getVersionInfo.
 */
package com.mivavik.framework.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.mivavik.businessobject.models.VersionInformation;

import java.util.ArrayList;
import java.util.List;

public class DbForVersionUpdateCheck {

    /**
     * Fetched once during class initialization; every later call keeps using this same reference.
     */
    private static SQLiteDatabase db = DbUtils.getInstance().getDBInstance();


    public static List<VersionInformation> getVersionInfo() {
        List<VersionInformation> versionInformationList = new ArrayList<>();
        Cursor cursor = null;
        try {

            // For a column that is missing, getColumnIndex returns -1 and the getter then throws,
            // which ends the loop early but keeps the rows already added to the list.
            cursor = db.rawQuery("Select * FROM VersionInfo", new String[]{});
            // An empty table skips the loop and returns the empty list.
            if (cursor.getCount() != 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String mVersionName = cursor.getString(cursor.getColumnIndex("VersionName"));
                        // Log.e throws on a null message, so logged text columns are appended
                        // to an empty string.
                        Log.e("VersionName", mVersionName + "");
                        String mVersionCode = cursor.getString(cursor.getColumnIndex("VersionCode"));
                        Log.e("VersionCode", mVersionCode + "");
                        String mOSMinVersion = cursor.getString(cursor.getColumnIndex("OSMinVersion"));
                        Log.e("mOSMinVersion", mOSMinVersion + "");
                        String mOSMaxVersion = cursor.getString(cursor.getColumnIndex("OSMaxVersion"));
                        Log.e("mOSMaxVersion", mOSMaxVersion + "");
                        // getInt returns 0 for a NULL cell, so a missing UpdateType or IsActive
                        // reads as 0.
                        int mUpdateType = cursor.getInt(cursor.getColumnIndex("UpdateType"));
                        Log.e("mUpdateType", mUpdateType + "");
                        String mUpdateMessage = cursor.getString(cursor.getColumnIndex("UpdateMessage"));
                        Log.e("mUpdateMessage", mUpdateMessage + "");
                        String mCreateDate = cursor.getString(cursor.getColumnIndex("CreateDate"));
                        Log.e("mCreateDate", mCreateDate + "");
                        int mIsActive = cursor.getInt(cursor.getColumnIndex("IsActive"));
                        Log.e("mIsActive", mIsActive + "");
                        VersionInformation mVersionInformation = new VersionInformation();
                        mVersionInformation.setVersionCode(mVersionCode);
                        mVersionInformation.setVersionName(mVersionName);
                        mVersionInformation.setOSMinVersion(mOSMinVersion);
                        mVersionInformation.setOSMaxVersion(mOSMaxVersion);
                        mVersionInformation.setUpdateType(mUpdateType);
                        mVersionInformation.setUpdateMessage(mUpdateMessage);
                        mVersionInformation.setCreateDate(mCreateDate);
                        mVersionInformation.setIsActive(mIsActive);
                        versionInformationList.add(mVersionInformation);
                    }
                    while (cursor.moveToNext());
                }
            }
        } catch (Exception ex) {

        } finally {
            // Runs on every path, so the cursor is closed even after a read exception; cursor is
            // still null only if rawQuery itself threw.
            if (cursor != null) {
                cursor.close();
            }
        }
        return versionInformationList;
    }


    public static void deleteVersionInfo() {
        try {
            db.execSQL("delete from VersionInfo");
        } catch (Exception e) {
            Log.e("cxcx", e.getMessage() + "");
        }
    }

    public static void deleteVersionInfoWhereNotCurrentAndNotInfo(String mVersionCode) {
        try {
            // The code is bound as an argument rather than spliced into the SQL, and every row
            // whose AppVersionCode equals it is deleted.
            db.execSQL("delete from VersionInfo where AppVersionCode = ?", new Object[]{mVersionCode});
        } catch (Exception e) {
            Log.e("cxcx", e.getMessage() + "");
        }
    }

    public static void deleteVersionInfoWithAppVersionName(String mVersionName) {
        try {
            // Only active rows with this name are removed; rows with IsActive other than 1 and the
            // same name stay.
            db.execSQL("delete from VersionInfo where IsActive = 1 AND VersionName = ?", new Object[]{mVersionName});
        } catch (Exception e) {
            Log.e("cxcx", e.getMessage() + "");
        }
    }

    public static void insertVersionInfo(String mVersionName, String mVersionCode, String mOSMinVersion, String mOSMaxVersion, int mUpdateType, String mUpdateMessage,
                                         String mCreateDate, int mIsActive) {
        try {
            // The keys match the columns getVersionInfo reads; insert signals a failed row by
            // returning -1 rather than throwing, so the catch below never sees that case.
            ContentValues values = new ContentValues();
            values.put("VersionName", mVersionName);
            values.put("VersionCode", mVersionCode);
            values.put("OSMinVersion", mOSMinVersion);
            values.put("OSMaxVersion", mOSMaxVersion);
            values.put("UpdateType", mUpdateType);
            values.put("UpdateMessage", mUpdateMessage);
            values.put("CreateDate", mCreateDate);
            values.put("IsActive", mIsActive);
            db.insert("VersionInfo", null, values);
        } catch (Exception e) {
            Log.e("cxcx", e.getMessage() + "");
        }
    }
}
