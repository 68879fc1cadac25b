/*
 * Wraps the local SQLite database "sync.db" in a lazily created singleton. getInstance builds the
 * object and calls createDataBase, which opens the database through a DaoHelper and stores it in
 * the static db field that most other methods read directly. On top of that connection the class
 * copies the database file to a chosen directory, resolves a per-user database directory and
 * copies a bundled asset into it, reads the active module for the current project and user, and
 * sets sync-status columns back to 0 in module-specific tables. It also writes folder and document
 * counts into the Project row and maps synced projects by ID. Project and user filters come from
 * FrameworkUtil at call time, so each query follows whatever project and user are current.
 */
package com.mivavik.framework.db;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.UserHandle;
import android.os.UserManager;
import android.util.Log;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.Folder;
import com.mivavik.businessobject.models.Image;
import com.mivavik.businessobject.models.Project;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.skysitewidgets.utility.PriorityTable;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;

public class DbUtils {

    private static final String TAG = "SyncDbUtils";

    /**
     * Relative path that exportDB joins to Environment.getDataDirectory(). Java's File(parent,
     * child) appends the child to the parent, so the result is the data directory followed by
     * /data/<package>/databases/sync.db.
     */
    public static String DB_BACKUP = "/data/"
            + ARCFrameWork.getContext().getPackageName()
            + "/databases/sync.db";

    /**
     * Holds the single instance. getInstance fills it on first use and does not replace it
     * afterwards.
     */
    private static DbUtils sInstance = null;
    /**
     * Static connection shared by every method that queries or updates without going through
     * getDBInstance. createDataBase sets it; getDBInstance opens a readable one if it is still
     * null.
     */
    private static SQLiteDatabase db = null;
    private SyncDatabaseHelper helper = null;
    private DaoHelper<SyncDatabaseHelper> daoHelper;


    /**
     * Default per-app database directory, ending in a slash so a file name can be appended.
     * getCurrentUserDBPath may overwrite it, and the new value stays in place for all later calls.
     */
    private static String DB_PATH = "/data/data"
            + "/" + ARCFrameWork.getContext().getPackageName()
            + "/databases/";


    private static int userId;

    private DbUtils() {
    }

    /**
     * Creates the instance and opens the database only on the first call, so the static db field
     * is set before any later call returns. Later calls return the same object.
     */
    public static DbUtils getInstance() {
        if (sInstance == null) {
            sInstance = new DbUtils();
            sInstance.createDataBase();
        }
        return sInstance;
    }


    /**
     * Copies the file at the data directory plus DB_BACKUP into strDirectory as "sync.db",
     * creating the directory first if needed. It then broadcasts a media-scanner request for the
     * new file. An IOException is only printed, so the caller cannot tell whether the copy
     * succeeded.
     */
    public void exportDB(String strDirectory, Activity activity) {
        File SD_Directory = new File(strDirectory);
        if (!SD_Directory.exists())
            SD_Directory.mkdirs();
        File Data_Directory = Environment.getDataDirectory();

        File sd = SD_Directory;
        File backupDB = new File(Data_Directory, DB_BACKUP);
        File currentDB = new File(sd, "sync.db");

        FileChannel src = null;
        FileChannel dst = null;
        try {
            src = new FileInputStream(backupDB).getChannel();

            dst = new FileOutputStream(currentDB).getChannel();
            // Transfers src.size() bytes, starting at position 0 of the destination, in one
            // channel-to-channel call instead of a buffered loop.
            dst.transferFrom(src, 0, src.size());

            src.close();
            dst.close();

            // Runs only after both channels are closed, so the scanner is asked to index a file
            // whose contents have already been written.
            Intent mediascanIntent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(currentDB);
            mediascanIntent.setData(contentUri);
            activity.sendBroadcast(mediascanIntent);


        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // These run even when the copy threw, so neither channel is left open. Closing a
            // FileChannel that the try block already closed returns immediately.
            closeQuietly(src);
            closeQuietly(dst);
        }
    }

    /**
     * Closes a stream or channel and ignores a null argument. Any IOException raised by close is
     * swallowed so cleanup code never throws.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Gets the SyncDatabaseHelper from the DaoHelper and opens the database for writing. If that
     * returns null it falls back to a read-only handle. The result goes into the static db field
     * used by the query methods below.
     */
    public void createDataBase() {
        helper = (SyncDatabaseHelper) getDaoHelper().getSQLiteOpenHelper();
        db = helper.getWritableDatabase();
        if (db == null) {
            db = helper.getReadableDatabase();
        }
    }

    /**
     * Checks only whether a file named dbName exists at the path the Context reports for that
     * database. It does not open the file.
     */
    public boolean databaseExist(String dbName) {
        String path = ARCFrameWork.getContext().getDatabasePath(dbName).getPath();
        return new File(path).exists();
    }

    /**
     * Streams the asset named dbName in 1024-byte chunks into getCurrentUserDBPath() plus dbName.
     * The loop stops when read returns -1 at end of stream. Any IOException propagates to the
     * caller.
     */
    private void copyDataBase(String dbName) throws IOException {
        InputStream myInput = ARCFrameWork.getContext().getAssets().open(dbName);
        String dbPath = getCurrentUserDBPath() + dbName;
        Log.d(TAG, "copyDataBase from assets to Path->" + dbPath);
        OutputStream myOutput = new FileOutputStream(dbPath);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * Returns the directory used by copyDataBase. It looks up ApplicationInfo for the given
     * package name; if the lookup fails, ai stays null and the current DB_PATH is returned
     * unchanged. Otherwise DB_PATH becomes dataDir plus "/databases/" unless both the serial
     * number is 0 and dataDir equals the listed path. Any other exception is printed and DB_PATH
     * is returned.
     */
    private String getCurrentUserDBPath() {
        try {
            ApplicationInfo ai = null;
            try {
                ai = ARCFrameWork.getContext().getPackageManager().getApplicationInfo("com.mivavik.infolink.utils.InfolinkApplication", 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (ai != null) {
                if (getDevUserId() == 0 && ai.dataDir.equals("/data/user/0/com.mivavik.infolink.ui.activities")) {
                    // primary user with the default data dir keeps the default path
                } else {
                    DB_PATH = ai.dataDir + "/databases/";
                }
                Log.i("mDefContainerUid", ai.uid + "");
                Log.i("DB_PATH", DB_PATH + "");

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return DB_PATH;
    }

    /**
     * Returns the UserManager serial number for the calling process's user, or 0 when the user
     * service is unavailable. getCurrentUserDBPath compares this value to 0.
     */
    private long getDevUserId() {
        long userSerialNumber = 0;
        UserHandle currentUser = android.os.Process.myUserHandle();

        UserManager um = (UserManager) ARCFrameWork.getContext().getSystemService(Context.USER_SERVICE);
        if (um != null) {
            userSerialNumber = um.getSerialNumberForUser(currentUser);
            Log.d(TAG, "userSerialNumber = " + userSerialNumber);
        }
        return userSerialNumber;
    }


    /**
     * Returns the shared connection. If createDataBase has not set it, a read-only database is
     * opened from the SyncDatabaseHelper singleton and cached in the static field.
     */
    public SQLiteDatabase getDBInstance() {

        if (db == null) {
            db = SyncDatabaseHelper.getInstance().getReadableDatabase();
        }
        return db;
    }

    /**
     * Builds the DaoHelper once, bound to "sync.db" and the SyncDatabaseHelper singleton, and
     * reuses it on every later call.
     */
    public DaoHelper getDaoHelper() {
        if (daoHelper == null)
            daoHelper = new DaoHelper.Builder<SyncDatabaseHelper>(ARCFrameWork.getContext(), "sync.db", SyncDatabaseHelper.getInstance())
                    .create();

        return daoHelper;
    }

    /**
     * Reads the ActiveModule code of the first PriorityTable row for the current project and user
     * and maps it with fromCode. Default is returned when no row matches or when the query throws,
     * which includes db being null. The cursor is closed in every case.
     */
    public PriorityTable.ActiveModule getPriorityTableActiveModule() {
        Cursor cr = null;
        try {
            cr = db.rawQuery("SELECT ActiveModule FROM PriorityTable WHERE PINProjectID=? AND PWUserID=?", new String[]{String.valueOf(FrameworkUtil.getPINProjectId()), String.valueOf(FrameworkUtil.getUserId())});

            if (cr.moveToFirst()) {
                return PriorityTable.ActiveModule.fromCode(cr.getInt(0));
            }
        } catch (Exception exp) {
            Log.e(TAG, "getPriorityTableActiveModule: " + exp.getMessage());
        } finally {
            if (cr != null) {
                cr.close();
            }
        }
        return PriorityTable.ActiveModule.Default;
    }

    /**
     * Sets IsSynced and InProcess to 0 on Document and Image rows of the given project and the
     * current user whose IsSynced equals isSynced. With a single placeholder, IN (?) behaves like
     * equality; for example, isSynced 3 resets only rows with IsSynced 3. Each update's row count
     * is logged.
     */
    public void resetFilesAndPhotoErrorJob(int isSynced, Project project) {

        ContentValues values = new ContentValues();
        values.put("IsSynced", 0);
        values.put("InProcess", 0);
        int docUpdated = getInstance().getDBInstance().update(Document.class.getSimpleName(), values, "PINProjectID=? AND PWUserID=? AND IsSynced IN (?)",
                new String[]{String.valueOf(project.getPINProjectID()), String.valueOf(FrameworkUtil.getUserId()), String.valueOf(isSynced)});
        Log.e(TAG, docUpdated + " Document reset");
        int imgUpdated = getInstance().getDBInstance().update(Image.class.getSimpleName(), values, "PINProjectID=? AND PWUserID=? AND IsSynced IN (?)",
                new String[]{String.valueOf(project.getPINProjectID()), String.valueOf(FrameworkUtil.getUserId()), String.valueOf(isSynced)});
        Log.e(TAG, imgUpdated + " Image reset");
    }

    /**
     * Returns true at once without touching any table when overAllReset is true. Otherwise it
     * reads the active module and, for the current project and user, sets the sync-status columns
     * to 0 on rows whose status equals either argument. For example, 2 and 4 with module Album
     * reset Image rows that have IsSynced 2 or 4. It returns true once the switch finishes, and
     * false if any step throws. Updates that ran before the exception are kept.
     */
    public boolean resetErrorJob(int isSyncedStarting, int isSyncedEnding, boolean overAllReset) {
        // the per-module reset only runs when no overall reset was requested
        if (!overAllReset) {
            try {
                PriorityTable.ActiveModule activeModule = getInstance().getPriorityTableActiveModule();
                Log.e(TAG, "Active Module: " + activeModule.name());
                // Used for Image, Document and MarkUp, whose columns are named IsSynced and
                // InProcess.
                ContentValues updateDoc = new ContentValues();

                updateDoc.put("IsSynced", 0);
                updateDoc.put("InProcess", 0);

                // Used for REPORT, ATTACHMENT_MODEL and ASSET_ATTACHMENT, whose columns are named
                // IS_SYNCED and IN_PROCESS.
                ContentValues values = new ContentValues();
                values.put("IN_PROCESS", 0);
                values.put("IS_SYNCED", 0);

                // Used for TAG_ATTACHMENTS, which is only given a new IS_SYNCED value here. Its
                // filter columns are PIN_PROJECT_ID and PW_USER_ID.
                ContentValues attValues = new ContentValues();

                attValues.put("IS_SYNCED", 0);
                // Each case lists the tables that module resets. A module value without a case
                // updates nothing and still returns true.
                switch (activeModule) {
                    case Pins:
                        int attCount = getInstance().getDBInstance().update("TAG_ATTACHMENTS", attValues, "PIN_PROJECT_ID=? AND PW_USER_ID=? AND IS_SYNCED IN (?,?)",
                                new String[]{String.valueOf(FrameworkUtil.getPINProjectId()), String.valueOf(FrameworkUtil.getUserId()), String.valueOf(isSyncedStarting), String.valueOf(isSyncedEnding)});
                        Log.e(TAG, attCount + " DocumentTag attachment reset");
                        break;
                    case Album:
                        int imgUpdated = getInstance().getDBInstance().update(Image.class.getSimpleName(), updateDoc, "PINProjectID=? AND PWUserID=? AND IsSynced IN (?,?)",
                                new String[]{String.valueOf(FrameworkUtil.getPINProjectId()), String.valueOf(FrameworkUtil.getUserId()), String.valueOf(isSyncedStarting), String.valueOf(isSyncedEnding)});
                        Log.e(TAG, imgUpdated + " Image reset");
                        break;
                    case FolderFile:
                        int docUpdated = getInstance().getDBInstance().update(Document.class.getSimpleName(), updateDoc, "PINProjectID=? AND PWUserID=? AND IsSynced IN (?,?)",
                                new String[]{String.valueOf(FrameworkUtil.getPINProjectId()), String.valueOf(FrameworkUtil.getUserId()), String.valueOf(isSyncedStarting), String.valueOf(isSyncedEnding)});
                        Log.e(TAG, docUpdated + " Document reset");
                        break;
                    case Report:
                        int repUpdated = getInstance().getDBInstance().update("REPORT", values, "PINProjectID=? AND PWUserID=? AND IS_SYNCED IN (?,?)",
                                new String[]{String.valueOf(FrameworkUtil.getPINProjectId()), String.valueOf(FrameworkUtil.getUserId()), String.valueOf(isSyncedStarting), String.valueOf(isSyncedEnding)});
                        int ratUpdated = getInstance().getDBInstance().update("ATTACHMENT_MODEL", values, "PINProjectID=? AND PWUserID=? AND IS_SYNCED IN (?,?)",
                                new String[]{String.valueOf(FrameworkUtil.getPINProjectId()), String.valueOf(FrameworkUtil.getUserId()), String.valueOf(isSyncedStarting), String.valueOf(isSyncedEnding)});
                        Log.e(TAG, repUpdated + " Report reset");
                        Log.e(TAG, ratUpdated + " Report attachment reset");
                        int imgUpdated1 = getInstance().getDBInstance().update(Image.class.getSimpleName(), updateDoc, "PINProjectID=? AND PWUserID=? AND IsSynced IN (?,?)",
                                new String[]{String.valueOf(FrameworkUtil.getPINProjectId()), String.valueOf(FrameworkUtil.getUserId()), String.valueOf(isSyncedStarting), String.valueOf(isSyncedEnding)});
                        Log.e(TAG, imgUpdated1 + " Image reset");
                        int docUpdated1 = getInstance().getDBInstance().update(Document.class.getSimpleName(), updateDoc, "PINProjectID=? AND PWUserID=? AND IsSynced IN (?,?)",
                                new String[]{String.valueOf(FrameworkUtil.getPINProjectId()), String.valueOf(FrameworkUtil.getUserId()), String.valueOf(isSyncedStarting), String.valueOf(isSyncedEnding)});
                        Log.e(TAG, docUpdated1 + " Document reset");
                        break;
                    case Equipment:
                        // ASSET_ATTACHMENT filters on PIN_PROJECT_ID and USER_ID, unlike the other
                        // tables.
                        int eqpUpdated = getInstance().getDBInstance().update("ASSET_ATTACHMENT", values, "PIN_PROJECT_ID=? AND USER_ID=? AND IS_SYNCED IN (?,?)",
                                new String[]{String.valueOf(FrameworkUtil.getPINProjectId()), String.valueOf(FrameworkUtil.getUserId()), String.valueOf(isSyncedStarting), String.valueOf(isSyncedEnding)});
                        Log.e(TAG, eqpUpdated + " Equipment attachment reset");
                        int repUpdated2 = getInstance().getDBInstance().update("REPORT", values, "PINProjectID=? AND PWUserID=? AND IS_SYNCED IN (?,?)",
                                new String[]{String.valueOf(FrameworkUtil.getPINProjectId()), String.valueOf(FrameworkUtil.getUserId()), String.valueOf(isSyncedStarting), String.valueOf(isSyncedEnding)});
                        Log.e(TAG, repUpdated2 + " Report reset");
                        int ratUpdated2 = getInstance().getDBInstance().update("ATTACHMENT_MODEL", values, "PINProjectID=? AND PWUserID=? AND IS_SYNCED IN (?,?)",
                                new String[]{String.valueOf(FrameworkUtil.getPINProjectId()), String.valueOf(FrameworkUtil.getUserId()), String.valueOf(isSyncedStarting), String.valueOf(isSyncedEnding)});
                        Log.e(TAG, ratUpdated2 + " Report attachment reset");
                        break;
                    case TileViewer:
                        // Resets MarkUp rows, then TAG_ATTACHMENTS, REPORT, ATTACHMENT_MODEL,
                        // Document and Image rows. It is the widest of the module cases.
                        int docUpdated2 = getInstance().getDBInstance().update("MarkUp", updateDoc, "PINProjectID=? AND PWUserID=? AND IsSynced IN (?,?)",
                                new String[]{String.valueOf(FrameworkUtil.getPINProjectId()), String.valueOf(FrameworkUtil.getUserId()), String.valueOf(isSyncedStarting), String.valueOf(isSyncedEnding)});
                        Log.e(TAG, docUpdated2 + " MarkUp reset");
                        int markUpAttCount = getInstance().getDBInstance().update("TAG_ATTACHMENTS", attValues, "PIN_PROJECT_ID=? AND PW_USER_ID=? AND IS_SYNCED IN (?,?)",
                                new String[]{String.valueOf(FrameworkUtil.getPINProjectId()), String.valueOf(FrameworkUtil.getUserId()), String.valueOf(isSyncedStarting), String.valueOf(isSyncedEnding)});
                        Log.e(TAG, markUpAttCount + " DocumentTag attachment reset");
                        int repUpdated1 = getInstance().getDBInstance().update("REPORT", values, "PINProjectID=? AND PWUserID=? AND IS_SYNCED IN (?,?)",
                                new String[]{String.valueOf(FrameworkUtil.getPINProjectId()), String.valueOf(FrameworkUtil.getUserId()), String.valueOf(isSyncedStarting), String.valueOf(isSyncedEnding)});
                        Log.e(TAG, repUpdated1 + " Report reset");
                        int ratUpdated1 = getInstance().getDBInstance().update("ATTACHMENT_MODEL", values, "PINProjectID=? AND PWUserID=? AND IS_SYNCED IN (?,?)",
                                new String[]{String.valueOf(FrameworkUtil.getPINProjectId()), String.valueOf(FrameworkUtil.getUserId()), String.valueOf(isSyncedStarting), String.valueOf(isSyncedEnding)});
                        Log.e(TAG, ratUpdated1 + " Report attachment reset");
                        int docUpdated3 = getInstance().getDBInstance().update(Document.class.getSimpleName(), updateDoc, "PINProjectID=? AND PWUserID=? AND IsSynced IN (?,?)",
                                new String[]{String.valueOf(FrameworkUtil.getPINProjectId()), String.valueOf(FrameworkUtil.getUserId()), String.valueOf(isSyncedStarting), String.valueOf(isSyncedEnding)});
                        Log.e(TAG, docUpdated3 + " Document reset");
                        int imgUpdated2 = getInstance().getDBInstance().update(Image.class.getSimpleName(), updateDoc, "PINProjectID=? AND PWUserID=? AND IsSynced IN (?,?)",
                                new String[]{String.valueOf(FrameworkUtil.getPINProjectId()), String.valueOf(FrameworkUtil.getUserId()), String.valueOf(isSyncedStarting), String.valueOf(isSyncedEnding)});
                        Log.e(TAG, imgUpdated2 + " Image reset");
                        break;
                    case Default:
                        // Resets Document, Image, ASSET_ATTACHMENT, REPORT and ATTACHMENT_MODEL
                        // rows. It leaves out the MarkUp and TAG_ATTACHMENTS tables.
                        int docUpdated4 = getInstance().getDBInstance().update(Document.class.getSimpleName(), updateDoc, "PINProjectID=? AND PWUserID=? AND IsSynced IN (?,?)",
                                new String[]{String.valueOf(FrameworkUtil.getPINProjectId()), String.valueOf(FrameworkUtil.getUserId()), String.valueOf(isSyncedStarting), String.valueOf(isSyncedEnding)});
                        Log.e(TAG, docUpdated4 + " Document reset");
                        int imgUpdated3 = getInstance().getDBInstance().update(Image.class.getSimpleName(), updateDoc, "PINProjectID=? AND PWUserID=? AND IsSynced IN (?,?)",
                                new String[]{String.valueOf(FrameworkUtil.getPINProjectId()), String.valueOf(FrameworkUtil.getUserId()), String.valueOf(isSyncedStarting), String.valueOf(isSyncedEnding)});
                        Log.e(TAG, imgUpdated3 + " Image reset");
                        int eqpUpdated1 = getInstance().getDBInstance().update("ASSET_ATTACHMENT", values, "PIN_PROJECT_ID=? AND USER_ID=? AND IS_SYNCED IN (?,?)",
                                new String[]{String.valueOf(FrameworkUtil.getPINProjectId()), String.valueOf(FrameworkUtil.getUserId()), String.valueOf(isSyncedStarting), String.valueOf(isSyncedEnding)});
                        Log.e(TAG, eqpUpdated1 + " Equipment attachment reset");
                        int repUpdated3 = getInstance().getDBInstance().update("REPORT", values, "PINProjectID=? AND PWUserID=? AND IS_SYNCED IN (?,?)",
                                new String[]{String.valueOf(FrameworkUtil.getPINProjectId()), String.valueOf(FrameworkUtil.getUserId()), String.valueOf(isSyncedStarting), String.valueOf(isSyncedEnding)});
                        Log.e(TAG, repUpdated3 + " Report reset");
                        int sqlUpdated = getInstance().getDBInstance().update("ATTACHMENT_MODEL", values, "PINProjectID=? AND PWUserID=? AND IS_SYNCED IN (?,?)",
                                new String[]{String.valueOf(FrameworkUtil.getPINProjectId()), String.valueOf(FrameworkUtil.getUserId()), String.valueOf(isSyncedStarting), String.valueOf(isSyncedEnding)});
                        Log.e(TAG, sqlUpdated + " Report attachment reset");
                        break;
                }
                return true;
            } catch (Exception exp) {
                Log.e(TAG, "resetErrorJob: " + exp.getMessage());
            }
        }
        return overAllReset;
    }

    /**
     * Writes the current folder count into FolderCount of the Project row for the current project
     * and user. It uses the static db directly, so getInstance must have opened the database
     * first.
     */
    public void updateFolderCountInProjectTable() {
        ContentValues values = new ContentValues();
        values.put("FolderCount", getFolderCount());
        db.update("Project", values, "PINProjectID=? AND PWUserID=?", new String[]{String.valueOf(FrameworkUtil.getPINProjectId()), String.valueOf(FrameworkUtil.getUserId())});
    }

    /**
     * Same as the folder update, but stores the Document row count in DocumentCount.
     */
    public void updateDocumentCountInProjectTable() {
        ContentValues values = new ContentValues();
        values.put("DocumentCount", getDocumentCount());
        db.update("Project", values, "PINProjectID=? AND PWUserID=?", new String[]{String.valueOf(FrameworkUtil.getPINProjectId()), String.valueOf(FrameworkUtil.getUserId())});
    }

    /**
     * Counts Folder rows for the current project and user by loading them through
     * SQLOperation.select and taking the list size. If the query throws, the error is logged and
     * the initial empty list gives 0.
     */
    private long getFolderCount() {
        ArrayList<Folder> folders = new ArrayList<>();
        try {
            long user_id = FrameworkUtil.getUserId();
            long project_id = FrameworkUtil.getPINProjectId();
            // The IDs are numeric values taken from FrameworkUtil and concatenated directly into
            // the SQL instead of being bound as arguments.
            String sql = "SELECT ProjectFolderID from Folder where PINProjectID=" + project_id + " AND PWUserID=" + user_id;
            folders = (ArrayList<Folder>) (ArrayList) SQLOperation.select(Folder.class, sql);
        } catch (Exception exp) {
            Log.e(TAG, exp.getMessage());
        }
        return folders.size();
    }

    /**
     * Counts Document rows for the current project and user in the same way as getFolderCount,
     * returning 0 when the query throws.
     */
    private long getDocumentCount() {
        ArrayList<Document> documents = new ArrayList<>();
        try {
            long user_id = FrameworkUtil.getUserId();
            long project_id = FrameworkUtil.getPINProjectId();
            String sql = "SELECT ProjectFolderID from Document where PINProjectID=" + project_id + " AND PWUserID=" + user_id;
            documents = (ArrayList<Document>) (ArrayList) SQLOperation.select(Document.class, sql);
        } catch (Exception exp) {
            Log.e(TAG, exp.getMessage());
        }
        return documents.size();
    }

    /**
     * Loads every Project row of the current user whose IsSynced is not 0 and keys it by
     * PINProjectID. If two rows share an ID, the later one replaces the earlier. On a failure, or
     * when no row matches, the map comes back empty.
     */
    public HashMap<Long, Project> getSyncedCampus() {
        HashMap<Long, Project> projects = new HashMap<>();
        try {
            long user_id = FrameworkUtil.getUserId();
            String sql = "SELECT * from Project where PWUserID=" + user_id + " AND IsSynced !=" + 0;
            ArrayList<Project> campuses = (ArrayList<Project>) (ArrayList) SQLOperation.select(Project.class, sql);
            for (Project campus : campuses) {
                projects.put(campus.getPINProjectID(), campus);
            }
        } catch (Exception exp) {
            Log.e(TAG, exp.getMessage());
        }
        return projects;
    }
}
