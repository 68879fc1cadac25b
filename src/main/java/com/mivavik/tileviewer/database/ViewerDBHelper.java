/*
 * Reads and writes the viewer's rows in a shared SQLite database: document and project-file
 * listings, markup records, per-page size rows in pageinfo, markup sync timestamps in SyncContext,
 * and a priority table. Nearly every method is static and goes through one handle fetched once
 * when the class loads, and most queries limit rows to the current user id that FrameworkUtil
 * reports at call time. Cursor rows become StorageFile, MarkUpFile, PageInfo or FolderFileInfo
 * objects, mostly by fixed column position, so each SELECT list and the constructor arguments that
 * follow it must stay in step. Markup writes first probe with checkMarkUpExist, then insert or
 * update. Most read errors are caught and printed, so callers get empty, partial or default
 * results rather than exceptions.
 */
package com.mivavik.tileviewer.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.PageInfo;
import com.mivavik.framework.db.DbUtils;
import com.mivavik.framework.job.JobOperationSQL;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.skysitewidgets.utility.PriorityTable;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Utils.FolderFileInfo;
import com.mivavik.tileviewer.Utils.MarkUpFile;
import com.mivavik.tileviewer.Utils.StorageFile;
import com.mivavik.tileviewer.Viewer.annotutils.Enums;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Stateless apart from the shared database handle; every public member is static, so callers never
 * create an instance, and the one instance method only forwards to a static lookup.
 */
public class ViewerDBHelper {
    /**
     * Column names for the markup, ProjectFile and PageInfo tables; the ContentValues builders and
     * several where clauses are assembled from these, so renaming one changes both the keys
     * written and the SQL text.
     */
    private static final String KEY_PROJECT_ID = "PINProjectID";
    private static final String KEY_USRID = "PWUserID";
    private static final String KEY_GUID = "GUID";
    private static final String KEY_FILE_GUID = "FileGUID";

    private static final String KEY_MARKUP_NAME = "MarkUpName";
    private static final String KEY_MARKUP_PATH = "MarkUpPath";
    private static final String KEY_MARKUP_TYPE = "MarkUpType";
    private static final String KEY_MARKUP_SYNC_STATUS = "IsSynced";
    private static final String KEY_IS_PROCESS = "InProcess";
    private static final String KEY_MARKUP_ID = "MarkUpId";
    private static final String KEY_IS_PUBLIC = "IsPublic";
    private static final String SERVER_MARKUP_ID = "ServerMarkUpId";
    private static final String CLIENT_MARKUP_ID = "ClientMarkUpId";
    private static final String CREATED_BY_USER_ID = "CreatedByUserId";
    private static final String ROTATION_ANGLE = "RotationAngle";
    private static final String CREATED_BY_DATE = "CreateDate";

    private static final String KEY_THUMBNAIL_PATH = "ThumbNailPath";
    private static final String PROJECT_FILE_ID_TAG = "ProjectFileID";
    private static final String DOCUMENT_REV_ID_TAG = "DocumentRevisionId";
    private static final String DOCUMENT_REV_NO_TAG = "DocumentRevisionNo";
    private static final String PAGE_NO_TAG = "PageNo";
    private static final String ENTITY_COUNT_TAG = "EntityCount";
    private static final String HYPERLINK_COUNT_TAG = "HyperlinkCount";
    private static final String CREATED_BY_NAME_TAG = "CreatedByName";

    /**
     * Assigned once by the static block below; the query and update methods use it, while
     * updatePriorityTable asks DbUtils for the database on each call instead.
     */
    private static SQLiteDatabase db;
    /**
     * Lower-case table name used by the markup inserts, updates and deletes; the hyperlink check
     * methods spell it "MarkUp", which SQLite treats as the same table because table names are
     * case-insensitive.
     */
    private static final String TABLE_MARKUP = "markup";

    static {
        // Runs once, on the first use of the class, so DbUtils must already be able to supply the
        // database by then; a database DbUtils hands out later is not picked up here.
        db = DbUtils.getInstance().getDBInstance();
    }

    /**
     * Read fresh from FrameworkUtil on every call, so a change of user affects the next query; the
     * string form is what the PWUserID placeholders are bound to.
     */
    public static String getUserId() {
        return String.valueOf(FrameworkUtil.getUserId());
    }

    /**
     * String form of the framework's current project id, read on each call; getNavigationList uses
     * it instead of a project id argument.
     */
    public static String getPinProjectId() {
        return String.valueOf(FrameworkUtil.getPINProjectId());
    }

    /**
     * Builds one StorageFile per Document row for the current user: when isFrom equals the folder
     * code, the rows of folderId in the project; for any other code, the project's rows whose
     * IsSynced is 2, from every folder. Each file also gets its pageinfo rows through
     * fetchPageInfo, so a folder of n documents runs n + 1 queries.
     */
    public static ArrayList<StorageFile> getStorageDetailsOfFolder(String folderId, String pINProjectID, int isFrom) {

        ArrayList<StorageFile> arrayList = new ArrayList<StorageFile>();
        Cursor cursor;
        if(isFrom == InfolinkEnums.FromCode.ISFROMFOLDER.getCode()) {
            String newStr = "SELECT PINProjectID,ProjectFolderID,ProjectDocumentID,OriginalFileName,DocumentName, OriginalExtension,Filesize,PathName,PathFolderID,IsSynced,DocumentRevisionID,TotalPages,ViewerFlag " +
                    "FROM Document WHERE ProjectFolderID =? AND PINProjectID=? AND PWUserID = ? ";
            // folderId, project id and user id fill the three placeholders in that order.
            cursor = db.rawQuery(newStr, new String[]{folderId, pINProjectID,getUserId()});
        }else{
            String newStr = "SELECT PINProjectID,ProjectFolderID,ProjectDocumentID,OriginalFileName,DocumentName, OriginalExtension,Filesize,PathName,PathFolderID,IsSynced,DocumentRevisionID,TotalPages,ViewerFlag FROM Document WHERE PINProjectID=? AND PWUserID = ? AND IsSynced = ? " ;
            cursor = db.rawQuery(newStr, new String[]{pINProjectID,getUserId(),"2"});
        }

        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        Log.v("cursor.getString(0)sss", String.valueOf(cursor.getInt(0)));
                        // Arguments are read by position from the SELECT list above, and
                        // ViewerFlag (12) is passed before TotalPages (11); any change to that
                        // column list must be mirrored in these indexes.
                        StorageFile storageFiletemp = new StorageFile(
                                String.valueOf(cursor.getInt(0)),
                                String.valueOf(cursor.getInt(1)),
                                String.valueOf(cursor.getInt(2)),
                                cursor.getString(3), //OriginalFileName
                                cursor.getString(4), //DocumentName
                                cursor.getString(5),
                                cursor.getLong(6), cursor.getString(7), cursor.getString(8),
                                cursor.getInt(9), cursor.getInt(9), String.valueOf(cursor.getInt(10)),
                                cursor.getInt(12), "", false, null, cursor.getInt(11));
                        // Page rows are looked up by OriginalFileName (column 3) and the current
                        // user only, so every pageinfo row stored under that name is attached.
                        ArrayList<PageInfo> pageInfoArray = fetchPageInfo(cursor.getString(3));
                        storageFiletemp.setPageInfoArray(pageInfoArray);

                        // A row is added only after its page info is attached, so an exception
                        // part-way leaves the earlier files in the list; the catch below then
                        // returns that partial result.
                        arrayList.add(storageFiletemp);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on both the normal and the error path.
            if(cursor != null) {
                cursor.close();
            }
        }

        return arrayList;
    }

    /**
     * Walks the project's ProjectFile rows for the current user and, for each row, reads that
     * file's markup rows with a nested query.
     */
    public static ArrayList<StorageFile> getStorageDetails(String pINProjectID) {

        ArrayList<StorageFile> arrayList = new ArrayList<StorageFile>();
        Cursor cursor;

        // Keeps only rows whose IsLatestDrawing equals the DrawingImage file type code bound below
        // and whose ViewerFlag is 1 or 2, ordered by OrdinalNum and then by newest RevisionDate
        // within the same ordinal.
        String newStr = "SELECT PINProjectID,FolderId,FileId,OriginalFileName,FileName, OriginalExtension,FileSize,PathName,PathFolderId,OriginalFileHeight," +
                "OriginalFileWidth,IsSync,MarkUpSync,DocumentRevisionId,RefDocumentRevisionID,ViewerFlag,OlderVersion,OrdinalNum,RevisionDate," +
                "ThumbNailPath ,IsDeletedFromServer,RevisionDate,RevisionNumber, IsLatestDrawing, Discipline ,is_selective_sync, is_click" +
                ",IsLatestDrawing,TotalPages " +
                "FROM ProjectFile WHERE PINProjectID=? AND PWUserID = ? AND IsLatestDrawing= ? AND (ViewerFlag = 1 OR ViewerFlag = 2) ORDER BY OrdinalNum ASC , RevisionDate DESC ";

        // The third value is the code from Enums.FileType.DrawingImage, compared against
        // IsLatestDrawing.
        cursor = db.rawQuery(newStr, new String[]{pINProjectID, getUserId(), String.valueOf(Enums.FileType.DrawingImage.getCode())});

        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        ArrayList<MarkUpFile> tempMarkupArrayList = new ArrayList<>();
                        String newMarkStr = "SELECT PINProjectID,FileGUID,MarkUpName,MarkUpPath,MarkUpType, IsSynced,PWUserID,ServerMarkUpId,ClientMarkUpId,CreatedByUserId,IsPublic,MarkUpId,DocumentRevisionId,ProjectFileID,DocumentRevisionNo,PageNo,EntityCount,HyperlinkCount,CreatedByName " +
                                "FROM markup WHERE FileGUID=? AND PWUserID = ? ";
                        // getString(3) is the file's OriginalFileName, compared against the markup
                        // FileGUID column, so markups are tied to files by name rather than by
                        // numeric id.
                        Cursor markupCursor = db.rawQuery(newMarkStr, new String[]{cursor.getString(3), getUserId()});
                        // The inner try has its own catch and finally, so a failure while reading
                        // one file's markups is printed, that cursor is closed, and the outer loop
                        // moves on to the next file.
                        try {

                            if (markupCursor != null) {
                                if (markupCursor.moveToFirst()) {
                                    do {
                                        MarkUpFile markUpFile = new MarkUpFile(
                                                String.valueOf(markupCursor.getString(0)),
                                                markupCursor.getString(1),
                                                markupCursor.getString(2),
                                                markupCursor.getString(3),
                                                markupCursor.getInt(4),
                                                markupCursor.getInt(5),
                                                markupCursor.getInt(6),
                                                String.valueOf(markupCursor.getInt(7)),
                                                String.valueOf(markupCursor.getInt(8)),
                                                markupCursor.getInt(9),
                                                markupCursor.getInt(10) != 0,
                                                markupCursor.getInt(11),
                                                String.valueOf(markupCursor.getInt(12)),
                                                String.valueOf(markupCursor.getInt(13)),
                                                markupCursor.getInt(14),
                                                markupCursor.getInt(15),
                                                markupCursor.getInt(16),
                                                markupCursor.getInt(17),
                                                markupCursor.getString(18),
                                                markupCursor.getInt(markupCursor.getColumnIndex(ROTATION_ANGLE)));
                                        tempMarkupArrayList.add(markUpFile);
                                    } while (markupCursor.moveToNext());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (markupCursor != null) {
                                markupCursor.close();
                            }
                        }

                        Collections.reverse(tempMarkupArrayList);
                        Log.v("cursor.getString(0)sss", String.valueOf(cursor.getInt(0)));
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return arrayList;
    }
    
    public static StorageFile getStorageFileDetails(String originalFileName) {

        Cursor cursor;

        // Matches ProjectFile by OriginalFileName alone, with no user or project filter, and
        // orders rows the same way as getStorageDetails.
        String newStr = "SELECT PINProjectID,FolderId,FileId,OriginalFileName,FileName, OriginalExtension,FileSize,PathName,PathFolderId,OriginalFileHeight," +
                "OriginalFileWidth,IsSync,MarkUpSync,DocumentRevisionId,RefDocumentRevisionID,ViewerFlag,OlderVersion,OrdinalNum,RevisionDate," +
                "ThumbNailPath ,IsDeletedFromServer,RevisionDate,RevisionNumber, IsLatestDrawing, Discipline ,is_selective_sync, is_click " +
                ",IsLatestDrawing ,TotalPages "+
                "FROM ProjectFile WHERE OriginalFileName=? ORDER BY OrdinalNum ASC , RevisionDate DESC ";

        // Only the file name is bound here; the markup query below adds the current user.
        cursor = db.rawQuery(newStr, new String[]{originalFileName});

        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        ArrayList<MarkUpFile> tempMarkupArrayList = new ArrayList<>();
                        String newMarkStr = "SELECT PINProjectID,FileGUID,MarkUpName,MarkUpPath,MarkUpType, IsSynced,PWUserID,ServerMarkUpId,ClientMarkUpId," +
                                "CreatedByUserId,IsPublic,MarkUpId,DocumentRevisionId,ProjectFileID,DocumentRevisionNo,PageNo,EntityCount,HyperlinkCount,CreatedByName " +
                                "FROM markup WHERE FileGUID=? AND PWUserID = ? ";
                        // As in getStorageDetails, each file's OriginalFileName is matched against
                        // the markup FileGUID for the current user.
                        Cursor markupCursor = db.rawQuery(newMarkStr, new String[]{cursor.getString(3),getUserId()});

                        // The combined check skips the loop both for a null cursor and for a file
                        // with no markup rows.
                        if(markupCursor != null && markupCursor.moveToFirst()){
                            do {
                                MarkUpFile markUpFile = new MarkUpFile(
                                        String.valueOf(markupCursor.getString(0)),
                                        markupCursor.getString(1),
                                        markupCursor.getString(2),
                                        markupCursor.getString(3),
                                        markupCursor.getInt(4),
                                        markupCursor.getInt(5),
                                        markupCursor.getInt(6),
                                        String.valueOf(markupCursor.getInt(7)),
                                        String.valueOf(markupCursor.getInt(8)),
                                        markupCursor.getInt(9),
                                        markupCursor.getInt(10)!=0,
                                        markupCursor.getInt(11),
                                        String.valueOf(markupCursor.getInt(12)),
                                        String.valueOf(markupCursor.getInt(13)),
                                        markupCursor.getInt(14),
                                        markupCursor.getInt(15),
                                        markupCursor.getInt(16),
                                        markupCursor.getInt(17),
                                        markupCursor.getString(18),
                                        markupCursor.getInt(markupCursor.getColumnIndex(ROTATION_ANGLE)));
                                tempMarkupArrayList.add(markUpFile);
                            } while (markupCursor.moveToNext()) ;
                        }
                        markupCursor.close();

                        Collections.reverse(tempMarkupArrayList);
                        Log.v("cursor.getString(0)sss", String.valueOf(cursor.getInt(0)));
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * Returns the current user's markups for one document revision, excluding rows named
     * SystemGeneratedHyperlinks, newest first by a derived OrderId; an empty list comes back when
     * none match or the query fails before any row is read.
     */
    public static ArrayList<MarkUpFile> getMarkUpFileArray(String id) {

        ArrayList<MarkUpFile> arrayList = new ArrayList<MarkUpFile>();

        // OrderId falls back to ClientMarkUpId whenever ServerMarkupId is zero or negative, so
        // markups that have no server id yet still sort alongside synced ones. For example, rows
        // (server 0, client 7) and (server 12, client 3) get OrderId 7 and 12 and come out as 12,
        // then 7. NOT LIKE without wildcards excludes that exact name, ignoring ASCII case as
        // SQLite's LIKE does.
        String newStr = "SELECT PINProjectID,FileGUID,MarkUpName,MarkUpPath,MarkUpType, IsSynced,PWUserID,ServerMarkUpId,ClientMarkUpId,CreatedByUserId,IsPublic," +
                "MarkUpId,DocumentRevisionId,ProjectFileID,DocumentRevisionNo,PageNo,EntityCount,HyperlinkCount,CreatedByName,CreateDate, RotationAngle  " +
                ",(CASE WHEN ServerMarkupId<=0  then ClientMarkUpId " +
                " else ServerMarkupId END) as OrderId FROM markup WHERE DocumentRevisionId=? AND PWUserID = ?  AND MarkUpName NOT LIKE 'SystemGeneratedHyperlinks' " +
                " ORDER BY OrderId DESC";

        // The revision id is bound as text, followed by the current user id.
        Cursor cursor = db.rawQuery(newStr, new String[]{id, getUserId()});

        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // CreateDate (column 19) is not a constructor argument and is set right
                        // after; RotationAngle comes from column 20, and the derived OrderId
                        // (column 21) is used only for sorting.
                        MarkUpFile markUpFile = new MarkUpFile(
                                String.valueOf(cursor.getString(0)),
                                cursor.getString(1),
                                cursor.getString(2),
                                cursor.getString(3),
                                cursor.getInt(4),
                                cursor.getInt(5),
                                cursor.getInt(6),
                                String.valueOf(cursor.getInt(7)),
                                String.valueOf(cursor.getInt(8)),
                                cursor.getInt(9),
                                cursor.getInt(10)!=0,
                                cursor.getInt(11),
                                String.valueOf(cursor.getInt(12)),
                                String.valueOf(cursor.getInt(13)),
                                cursor.getInt(14),
                                cursor.getInt(15),
                                cursor.getInt(16),
                                cursor.getInt(17),
                                cursor.getString(18),
                                cursor.getInt(20));
                        markUpFile.setCreateDate(cursor.getString(19));
                        arrayList.add(markUpFile);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }

    /**
     * Looks up the markup row matching file GUID, name, user and client id, all given by the
     * caller rather than taken from the current user, and returns its InProcess and ServerMarkUpId
     * values.
     */
    public static int[] getMarkUpFileProcessStatus(String fileGUID, String markUpName, String usrId, String clientMarkUpID) {

        // Java zero-fills the array, so when no row matches the caller gets {0, 0}; when several
        // rows match, the last row read overwrites the earlier ones.
        int arrayList[] = new int[2];
        Cursor cursor;

        String newStr = "SELECT InProcess,ServerMarkUpId " +
                "FROM markup WHERE FileGUID=? AND MarkUpName=? AND PWUserID=? AND ClientMarkUpId=? ";

        cursor = db.rawQuery(newStr, new String[]{fileGUID, markUpName, usrId, clientMarkUpID});

        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    try {
                        do {
                            arrayList[0] = cursor.getInt(0);
                            arrayList[1] = cursor.getInt(1);
                        } while (cursor.moveToNext());
                    } catch (Exception e) {
                        // If reading a value fails, slot 1 is reset to 0 while slot 0 keeps
                        // whatever was read last.
                        arrayList[1] = 0;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }

    public static long putStorageDetails(StorageFile storageFile) {
        ContentValues values = new ContentValues();
        values.put("FolderId", 1);

        // The null where clause sets FolderId to 1 on every markup row, for all users, before the
        // correlated update below overwrites it.
        db.update(TABLE_MARKUP, values, null, null);

        // For each markup row, FolderId becomes the FolderId of the ProjectFile row whose
        // OriginalFileName equals the markup's OriginalFileName with its tail cut off; with no
        // such row the subquery gives NULL. Starting at 0, SQLite's substr returns one character
        // fewer than the count, so four characters are dropped: 'plan.xml' (length 8) gives
        // substr(..., 0, 5) = 'plan'.
        String updateSQL = "update markup   set  FolderId = ( select p.FolderId from projectfile as  p where p.OriginalFileName= substr" +
                "( markup.OriginalFileName ,0 ,length( markup.OriginalFileName)-3))";
        db.execSQL(updateSQL);

        return 0;
    }

    /**
     * Upserts by ClientMarkUpId for the current user. The insert path stores both ids and the
     * given hyperlinkCount; the update path rewrites the other columns but leaves ClientMarkUpId
     * and CreateDate as stored. The result mixes two meanings: the new rowid cast to int after an
     * insert, which is -1 if the insert failed, or the number of rows changed by the update.
     */
    public static int createOrUpdateMarkUp(MarkUpFile markUpFile, int hyperlinkCount){
        int status = 0;
        // checkMarkUpExist binds its key first and the current user second, so the clause lists
        // ClientMarkUpId before PWUserID.
        if(!checkMarkUpExist(CLIENT_MARKUP_ID + "=? AND " + KEY_USRID + "=? ",
                markUpFile.getClientMarkUpId())) {
            ContentValues initialValues = createMarkupcontentValues(markUpFile, hyperlinkCount);
            // Casting the long rowid to int keeps only its low 32 bits, so rowids above
            // Integer.MAX_VALUE come back wrapped.
            status = (int) db.insert(TABLE_MARKUP, null, initialValues);
        }else{
            ContentValues initialValues = updateMarkUpcontentValues(markUpFile, hyperlinkCount);
            // The update matches the same client id and user as the probe above, so it touches the
            // row whose existence was just confirmed.
            status = db.update(TABLE_MARKUP, initialValues, CLIENT_MARKUP_ID + "=? AND " + KEY_USRID + "=?",
                    new String[]{String.valueOf(markUpFile.getClientMarkUpId()), getUserId()});
        }
        return status;
    }

    /**
     * Saves a markup's sync status, public flag and type and clears InProcess to 0 on the row that
     * matches its ids, name, file GUID and user, returning the number of rows changed; 0 means
     * nothing matched.
     */
    public static int updateMarkUpPublishstatus(MarkUpFile markUpFile){
        int status = 0;
        boolean condition = false;
        // ServerMarkUpId joins the filter only when it is non-blank, so a markup that has never
        // received a server id is still found by client id alone, while a synced one must match
        // both ids.
        if(markUpFile.getServerMarkUpId() != null && markUpFile.getServerMarkUpId().trim().length() > 0) {
            condition = true;
        }

        ContentValues initialValues = new ContentValues();

        initialValues.put(KEY_MARKUP_SYNC_STATUS, markUpFile.getMarkUpStatus());
        initialValues.put(KEY_IS_PUBLIC, markUpFile.isPublic());
        initialValues.put(KEY_MARKUP_TYPE, markUpFile.getMarkUpType());
        // InProcess is always written as 0 here, whatever it held before.
        initialValues.put(KEY_IS_PROCESS, 0);

        String appendString = "";
        ArrayList<String> whereArgs = new ArrayList<String>();

        // Placeholders are added in step with whereArgs, so the argument list must be extended in
        // the same order as the clause.
        appendString = "ClientMarkUpId" +"=?";
        whereArgs.add(String.valueOf(markUpFile.getClientMarkUpId()));
        if(condition) {
            appendString += " AND ServerMarkUpId" + "=?";
            whereArgs.add(String.valueOf(markUpFile.getServerMarkUpId()));
        }
        appendString += " AND " +KEY_MARKUP_NAME + "= ? AND " + KEY_FILE_GUID + "= ? AND " + KEY_USRID + "=?";
        whereArgs.add(String.valueOf(markUpFile.getMarkUpName()));
        whereArgs.add(String.valueOf(markUpFile.getFileGUID()));
        // The filter uses the user id stored on the markup object, not getUserId(), so only a row
        // saved under that user is updated.
        whereArgs.add(String.valueOf(markUpFile.getUserId()));

        status = db.update(TABLE_MARKUP, initialValues, appendString,
                whereArgs.toArray(new String[0]));

        return status;
    }

    /**
     * Server-side counterpart of createOrUpdateMarkUp, keyed by ServerMarkUpId for the current
     * user; it takes the hyperlink count and CreateDate from the object itself.
     */
    public static int createOrUpdateMarkUpFromServer(MarkUpFile markUpFile){
        int status = 0;
        if(!checkMarkUpExist(SERVER_MARKUP_ID + "=? AND " + KEY_USRID + "=? ",
                markUpFile.getServerMarkUpId())) {
            ContentValues initialValues = createMarkupcontentValues(markUpFile);
            // replaceOrThrow throws SQLException on failure instead of returning -1, and SQLite's
            // REPLACE deletes any existing row that clashes on a unique or primary key before
            // inserting.
            status = (int) db.replaceOrThrow(TABLE_MARKUP, TABLE_MARKUP, initialValues);
        }else{
            // These values write ClientMarkUpId but not ServerMarkUpId, which stays as the match
            // key below.
            ContentValues initialValues = updateMarkUpcontentValues(markUpFile);
            status = db.update(TABLE_MARKUP, initialValues, SERVER_MARKUP_ID + "=? AND " + KEY_USRID + "=?",
                    new String[]{String.valueOf(markUpFile.getServerMarkUpId()), getUserId()});
        }
        return status;
    }

    /**
     * Deletes by ClientMarkUpId when it parses to a number above 0, otherwise by ServerMarkUpId,
     * and returns the number of rows deleted. For example, client "0" and server "45" delete the
     * rows whose ServerMarkUpId is 45.
     */
    public static int deleteMarkUp(MarkUpFile markUpFile){
        int status = 0;
        // Integer.parseInt throws NumberFormatException for a null or non-numeric client id, and
        // nothing in this method catches it.
        if(Integer.parseInt(markUpFile.getClientMarkUpId()) > 0) {
            status = db.delete(ViewerDBHelper.TABLE_MARKUP, CLIENT_MARKUP_ID + "=?", new String[] {markUpFile.getClientMarkUpId()});
        }else{
            status = db.delete(ViewerDBHelper.TABLE_MARKUP, SERVER_MARKUP_ID + "=?", new String[] {markUpFile.getServerMarkUpId()});
        }
        return status;
    }

    /**
     * whereClause is pasted into the SQL and must hold exactly two placeholders: the first is
     * bound to key and the second to the current user id. Returns true as soon as any row matches;
     * query errors are printed and give false.
     */
    public static boolean checkMarkUpExist(String whereClause, String key) {

        boolean status = false;
        Cursor cursor;

        // Only MarkUpName is selected because the method just needs to know whether a row exists.
        String newStr = "SELECT " + KEY_MARKUP_NAME +
                " FROM " + TABLE_MARKUP + " WHERE " +
                whereClause;
        cursor = db.rawQuery(newStr, new String[]{key, getUserId()});

        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    status = true;
                    while (cursor.moveToNext()) ;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null){
                cursor.close();
            }
        }

        return status;
    }

    /**
     * Update values for the client-id path: ServerMarkUpId is written, but ClientMarkUpId (the
     * match key) and CreateDate are left out, so the stored values survive. PWUserID is always
     * stamped with the current user, and the hyperlinkCount argument replaces the object's own
     * count.
     */
    private static ContentValues updateMarkUpcontentValues(MarkUpFile markUpFile, int hyperlinkCount){
        ContentValues initialValues = new ContentValues();

        initialValues.put(KEY_PROJECT_ID, markUpFile.getProjectId());
        initialValues.put(KEY_FILE_GUID, markUpFile.getFileGUID());
        initialValues.put(KEY_MARKUP_NAME, markUpFile.getMarkUpName());
        initialValues.put(KEY_MARKUP_PATH, markUpFile.getMarkUpPath());
        initialValues.put(KEY_MARKUP_TYPE, markUpFile.getMarkUpType());
        initialValues.put(KEY_MARKUP_SYNC_STATUS, markUpFile.getMarkUpStatus());
        initialValues.put(KEY_USRID, getUserId());
        initialValues.put(SERVER_MARKUP_ID, markUpFile.getServerMarkUpId());
        initialValues.put(CREATED_BY_USER_ID, markUpFile.getCreatedByUserId());
        initialValues.put(KEY_IS_PUBLIC, markUpFile.isPublic());
        initialValues.put(HYPERLINK_COUNT_TAG, hyperlinkCount);
        initialValues.put(DOCUMENT_REV_ID_TAG, markUpFile.getDocumentRevisionId());
        initialValues.put(PROJECT_FILE_ID_TAG, markUpFile.getFileId());
        initialValues.put(DOCUMENT_REV_NO_TAG, markUpFile.getDocumentRevisionNo());
        initialValues.put(PAGE_NO_TAG, markUpFile.getPageNo());
        initialValues.put(ENTITY_COUNT_TAG, markUpFile.getEntityCount());
        initialValues.put(CREATED_BY_NAME_TAG, markUpFile.getCreatedByName());
        initialValues.put(ROTATION_ANGLE, markUpFile.getRotationAngle());

        return initialValues;
    }

    /**
     * Update values for the server-id path: ClientMarkUpId and CreateDate are written,
     * ServerMarkUpId (the match key) is left out, and the hyperlink count is taken from the
     * object.
     */
    private static ContentValues updateMarkUpcontentValues(MarkUpFile markUpFile){
        ContentValues initialValues = new ContentValues();

        initialValues.put(KEY_PROJECT_ID, markUpFile.getProjectId());
        initialValues.put(KEY_FILE_GUID, markUpFile.getFileGUID());
        initialValues.put(KEY_MARKUP_NAME, markUpFile.getMarkUpName());
        initialValues.put(KEY_MARKUP_PATH, markUpFile.getMarkUpPath());
        initialValues.put(KEY_MARKUP_TYPE, markUpFile.getMarkUpType());
        initialValues.put(KEY_MARKUP_SYNC_STATUS, markUpFile.getMarkUpStatus());
        initialValues.put(KEY_USRID, getUserId());
        initialValues.put(CLIENT_MARKUP_ID, markUpFile.getClientMarkUpId());
        initialValues.put(CREATED_BY_USER_ID, markUpFile.getCreatedByUserId());
        initialValues.put(KEY_IS_PUBLIC, markUpFile.isPublic());
        initialValues.put(HYPERLINK_COUNT_TAG, markUpFile.getHyperlinkCount());
        initialValues.put(DOCUMENT_REV_ID_TAG, markUpFile.getDocumentRevisionId());
        initialValues.put(PROJECT_FILE_ID_TAG, markUpFile.getFileId());
        initialValues.put(DOCUMENT_REV_NO_TAG, markUpFile.getDocumentRevisionNo());
        initialValues.put(PAGE_NO_TAG, markUpFile.getPageNo());
        initialValues.put(ENTITY_COUNT_TAG, markUpFile.getEntityCount());
        initialValues.put(CREATED_BY_NAME_TAG, markUpFile.getCreatedByName());
        initialValues.put(CREATED_BY_DATE, markUpFile.getCreateDate());
        initialValues.put(ROTATION_ANGLE, markUpFile.getRotationAngle());

        return initialValues;
    }


    /**
     * Insert values for the client path: both ids are written so the row can later be found by
     * either key, the hyperlinkCount argument sets the count, and CreateDate is left out.
     */
    private static ContentValues createMarkupcontentValues(MarkUpFile markUpFile, int hyperlinkCount){
        ContentValues initialValues = new ContentValues();

        initialValues.put(KEY_PROJECT_ID, markUpFile.getProjectId());
        initialValues.put(KEY_FILE_GUID, markUpFile.getFileGUID());
        initialValues.put(KEY_MARKUP_NAME, markUpFile.getMarkUpName());
        initialValues.put(KEY_MARKUP_PATH, markUpFile.getMarkUpPath());
        initialValues.put(KEY_MARKUP_TYPE, markUpFile.getMarkUpType());
        initialValues.put(KEY_MARKUP_SYNC_STATUS, markUpFile.getMarkUpStatus());
        initialValues.put(KEY_USRID, getUserId());
        initialValues.put(SERVER_MARKUP_ID, markUpFile.getServerMarkUpId());
        initialValues.put(CLIENT_MARKUP_ID, markUpFile.getClientMarkUpId());
        initialValues.put(CREATED_BY_USER_ID, markUpFile.getCreatedByUserId());
        initialValues.put(KEY_IS_PUBLIC, markUpFile.isPublic());
        initialValues.put(HYPERLINK_COUNT_TAG, hyperlinkCount);
        initialValues.put(DOCUMENT_REV_ID_TAG, markUpFile.getDocumentRevisionId());
        initialValues.put(PROJECT_FILE_ID_TAG, markUpFile.getFileId());
        initialValues.put(DOCUMENT_REV_NO_TAG, markUpFile.getDocumentRevisionNo());
        initialValues.put(PAGE_NO_TAG, markUpFile.getPageNo());
        initialValues.put(ENTITY_COUNT_TAG, markUpFile.getEntityCount());
        initialValues.put(CREATED_BY_NAME_TAG, markUpFile.getCreatedByName());
        initialValues.put(ROTATION_ANGLE, markUpFile.getRotationAngle());

        return initialValues;
    }

    /**
     * Insert values for rows coming from the server: the same columns as the client insert plus
     * CreateDate, with the hyperlink count taken from the object.
     */
    private static ContentValues createMarkupcontentValues(MarkUpFile markUpFile){
        ContentValues initialValues = new ContentValues();

        initialValues.put(KEY_PROJECT_ID, markUpFile.getProjectId());
        initialValues.put(KEY_FILE_GUID, markUpFile.getFileGUID());
        initialValues.put(KEY_MARKUP_NAME, markUpFile.getMarkUpName());
        initialValues.put(KEY_MARKUP_PATH, markUpFile.getMarkUpPath());
        initialValues.put(KEY_MARKUP_TYPE, markUpFile.getMarkUpType());
        initialValues.put(KEY_MARKUP_SYNC_STATUS, markUpFile.getMarkUpStatus());
        initialValues.put(KEY_USRID, getUserId());
        initialValues.put(SERVER_MARKUP_ID, markUpFile.getServerMarkUpId());
        initialValues.put(CLIENT_MARKUP_ID, markUpFile.getClientMarkUpId());
        initialValues.put(CREATED_BY_USER_ID, markUpFile.getCreatedByUserId());
        initialValues.put(KEY_IS_PUBLIC, markUpFile.isPublic());
        initialValues.put(HYPERLINK_COUNT_TAG, markUpFile.getHyperlinkCount());
        initialValues.put(DOCUMENT_REV_ID_TAG, markUpFile.getDocumentRevisionId());
        initialValues.put(PROJECT_FILE_ID_TAG, markUpFile.getFileId());
        initialValues.put(DOCUMENT_REV_NO_TAG, markUpFile.getDocumentRevisionNo());
        initialValues.put(PAGE_NO_TAG, markUpFile.getPageNo());
        initialValues.put(ENTITY_COUNT_TAG, markUpFile.getEntityCount());
        initialValues.put(CREATED_BY_NAME_TAG, markUpFile.getCreatedByName());
        initialValues.put(CREATED_BY_DATE, markUpFile.getCreateDate());
        initialValues.put(ROTATION_ANGLE, markUpFile.getRotationAngle());

        return initialValues;
    }

    /**
     * Upserts the markup sync timestamp for one project and the current user in SyncContext. A new
     * row gets ObjectId 0 and the Markup sync-type code; an existing row has only LastSyncContext
     * replaced. All exceptions are swallowed, so a failed write leaves the old timestamp and the
     * caller is not told.
     */
    public static void updateProjectLastSynchdatetime(String date, int pINProjectID) {
        try {
            ContentValues cv = new ContentValues();
            cv.put("LastSyncContext", date);

            // The existence check and the update below filter on the same user, project and type,
            // so the update reaches the row the check found.
            if (!checkMarkUpSyncContextExist(pINProjectID)) {
                cv.put("ObjectId", 0);
                cv.put("ObjectType", InfolinkEnums.SyncContextType.Markup.getCode());
                cv.put("PwUserId", getUserId());
                cv.put("PINProjectID", pINProjectID);

                db.insert("SyncContext", null, cv);
            } else {
                db.update("SyncContext", cv, "PwUserId = ? AND PINProjectID = ? AND ObjectType = ?",
                        new String[]{getUserId(),
                                String.valueOf(pINProjectID), String.valueOf(InfolinkEnums.SyncContextType.Markup
                                .getCode())});
            }

        } catch (Exception e) {
        }
    }

    public static void deleteStorageDetails(StorageFile storageFile) {
        // Removes markup rows whose GUID column equals the storage file's GUID; the number of
        // deleted rows is not returned.
        db.delete(TABLE_MARKUP, KEY_GUID + " = ?", new String[]{String.valueOf(storageFile.getGUID())});
    }

    /**
     * Collects the project's markup rows for the current user whose IsSynced differs from 2; an
     * empty list means nothing matched or the query failed before the first row.
     */
    public static ArrayList<MarkUpFile> getMarkUpToUpload(String pinProjectId) {

        ArrayList<MarkUpFile> arrayList = new ArrayList<MarkUpFile>();
        Cursor cursor;

        String newStr = "SELECT PINProjectID,FileGUID,MarkUpName,MarkUpPath,MarkUpType, IsSynced,PWUserID,ServerMarkUpId,ClientMarkUpId,CreatedByUserId,IsPublic," +
                "MarkUpId,DocumentRevisionId,ProjectFileID,DocumentRevisionNo,PageNo,EntityCount,HyperlinkCount,CreatedByName,RotationAngle  " +
                "FROM " + TABLE_MARKUP + " WHERE " + KEY_MARKUP_SYNC_STATUS + " <> ? AND PINProjectID = ? AND PWUserID = ? ";

        // The first placeholder is the IsSynced value to exclude, then project and user.
        cursor = db.rawQuery(newStr, new String[]{"2", pinProjectId, getUserId()});

        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // RotationAngle is column 19 here because this SELECT has no CreateDate,
                        // so the createDate on these objects stays as the constructor leaves it.
                        MarkUpFile markUpFile = new MarkUpFile(
                                String.valueOf(cursor.getString(0)),
                                cursor.getString(1),
                                cursor.getString(2),
                                cursor.getString(3),
                                cursor.getInt(4),
                                cursor.getInt(5),
                                cursor.getInt(6),
                                String.valueOf(cursor.getInt(7)),
                                String.valueOf(cursor.getInt(8)),
                                cursor.getInt(9),
                                cursor.getInt(10)!=0,
                                cursor.getInt(11),
                                String.valueOf(cursor.getInt(12)),
                                String.valueOf(cursor.getInt(13)),
                                cursor.getInt(14),
                                cursor.getInt(15),
                                cursor.getInt(16),
                                cursor.getInt(17),
                                cursor.getString(18),
                                cursor.getInt(19));
                        arrayList.add(markUpFile);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return arrayList;
    }

    /**
     * Records a thumbnail path on the ProjectFile rows for this project and file name, only when
     * getThumbnail finds no non-blank path yet.
     */
    public static void setThumbnail(String imagePath, String fileName, String pinProjectId){

        // The early return keeps an existing thumbnail path from being overwritten.
        if(getThumbnail(fileName, pinProjectId)) return;
        try {
            // An IMMEDIATE transaction; it is marked successful only after execSQL returns, so if
            // the statement throws, endTransaction rolls it back and the exception still reaches
            // the caller.
            db.beginTransactionNonExclusive();
            StringBuilder sbUpdateQuery = new StringBuilder("UPDATE ProjectFile SET ").append(KEY_THUMBNAIL_PATH).append(" = ? ");
            sbUpdateQuery.append("WHERE ").append(KEY_PROJECT_ID).append(" = ? ");
            sbUpdateQuery.append("AND ").append("OriginalFileName").append("=? ");
            db.execSQL(sbUpdateQuery.toString(),new String[]{imagePath, String.valueOf(pinProjectId), fileName});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * True only when the last matching ProjectFile row for this file, user and project has a
     * non-blank ThumbNailPath; no row, a NULL value or a query error all give false.
     */
    public static boolean getThumbnail(String fileName, String pinProjectId){

        Cursor cursor = null;
        String thumbnailPath = null;
        try {
            String newStr = "SELECT " + KEY_THUMBNAIL_PATH + " FROM ProjectFile WHERE OriginalFileName=? AND  " +
                    KEY_USRID + " = ? AND " + KEY_PROJECT_ID + " = ?";

            cursor = db.rawQuery(newStr, new String[]{fileName, getUserId(), pinProjectId});

            // With several matching rows, each overwrites thumbnailPath, so the last row read
            // decides the result.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    thumbnailPath = cursor.getString(0);
                } while (cursor.moveToNext()) ;
            }
        }catch (Exception e){
        }
        finally {
        if(cursor != null){
            cursor.close();
        }
    }

        return thumbnailPath != null && thumbnailPath.trim().length() > 0 ? true : false;
    }

    /**
     * Fills a FolderFileInfo from a ProjectFile row, reading every column by name so the column
     * order of SELECT * does not matter. When several rows match, each overwrites the previous, so
     * the last row wins; with no match, or after a caught error, the object keeps its defaults.
     */
    public static FolderFileInfo getProjectFileData(StorageFile originalStorageFile, int projectFolderId, String fileGuid, boolean isFromDrawings) {

        FolderFileInfo folderFileInfo = new FolderFileInfo();
        Cursor cursor = null;
        try {
            int pinProjectId = 0;
            int folderId = 0;
            int fileId = 0;
            int revisionNo = 0;
            int uploadStatus = 0;
            int currentCheckoutStatus = 0;
            int isMarkupExists = 0;
            int includeInLatestSet = 0;
            int isFile = 0;
            int storageId = 0;
            int ocrStatus = 0;
            int ordinalNumber = 0;
            int publishingSource = 0;
            int documentRevisionId = 0;
            int refDocId = 0;
            int sessionId = 0;
            int fileDownloadStatus = 0;
            int fileSize = 0;
            int viewerFlag = 0;
            int totalPageCount = 0;

            long fileSizeLong = 0;


            boolean isShortcut = false;

            String documentName = "";
            String originalFileName = "";
            String originalExtension = "";
            String originalFileWidth = "";
            String originalFileHeight = "";
            String revisionDate = "";
            String pathname = "";
            String pathFolderId = "";
            String thumbNailPath = "";
            String downloadUrl = "";
            String markupUrl = "";
            String createDate = "";
            String discipline = "";
            String description = "";
            String revisionName = "";
            int isOldVersion = 0;
            int isDeletedFromServer = 0;

            if(isFromDrawings) {
                cursor = db.rawQuery("SELECT * FROM ProjectFile WHERE FolderId = ?  AND " + KEY_PROJECT_ID + " = ? AND " + KEY_USRID + " = ? AND " + DOCUMENT_REV_ID_TAG + " = ? ", new String[]{String.valueOf(originalStorageFile.getFolderId()), String.valueOf(originalStorageFile.getProjectId()), String.valueOf(projectFolderId), String.valueOf(originalStorageFile.getDocumentRevisionId())});
            } else {
                // When the name has an extension, FileName is compared with both the full name and
                // the name without its last extension, keeping only the newest RevisionDate. For
                // example, 'A101.pdf' tries 'A101.pdf' and 'A101'; LIKE without wildcards compares
                // the whole name.
                if (fileGuid.contains(".")) {
                    cursor = db.rawQuery("SELECT * FROM ProjectFile WHERE FolderId = ? AND (FileName Like ?  OR  FileName Like ? )  COLLATE NOCASE AND " + KEY_PROJECT_ID + " = ? AND " + KEY_USRID + " = ? ORDER BY RevisionDate DESC LIMIT 1", new String[]{String.valueOf(originalStorageFile.getFolderId()), fileGuid,fileGuid.substring(0,fileGuid.lastIndexOf(".")), String.valueOf(originalStorageFile.getProjectId()), String.valueOf(projectFolderId)});
                } else {
                    cursor = db.rawQuery("" , new String[]{String.valueOf(originalStorageFile.getFolderId()), originalStorageFile.getFileName(), String.valueOf(originalStorageFile.getProjectId()), String.valueOf(projectFolderId)});
                }
            }
            if (cursor.moveToFirst()) {
                do {
                    pinProjectId = cursor.getInt(cursor.getColumnIndex("PINProjectID"));
                    folderId = cursor.getInt(cursor.getColumnIndex("FolderId"));
                    fileId = cursor.getInt(cursor.getColumnIndex("FileId"));
                    revisionNo = cursor.getInt(cursor.getColumnIndex("RevisionNumber"));
                    uploadStatus = cursor.getInt(cursor.getColumnIndex("UploadStatus"));
                    currentCheckoutStatus = cursor.getInt(cursor.getColumnIndex("CurrentCheckOutStatus"));
                    isMarkupExists = cursor.getInt(cursor.getColumnIndex("IsMarkupExists"));
                    includeInLatestSet = cursor.getInt(cursor.getColumnIndex("IncludeInLatestSet"));
                    isFile = cursor.getInt(cursor.getColumnIndex("IsFile"));
                    storageId = cursor.getInt(cursor.getColumnIndex("StorageId"));
                    ocrStatus = cursor.getInt(cursor.getColumnIndex("OCRStatus"));
                    ordinalNumber = cursor.getInt(cursor.getColumnIndex("OrdinalNum"));
                    publishingSource = cursor.getInt(cursor.getColumnIndex("PublishingSource"));
                    documentRevisionId = cursor.getInt(cursor.getColumnIndex("DocumentRevisionId"));
                    refDocId = cursor.getInt(cursor.getColumnIndex("RefDocumentRevisionID"));
                    sessionId = cursor.getInt(cursor.getColumnIndex("SessionId"));
                    fileDownloadStatus = cursor.getInt(cursor.getColumnIndex("IsSync"));
                    viewerFlag = cursor.getInt(cursor.getColumnIndex("ViewerFlag"));
                    fileSize = cursor.getInt(cursor.getColumnIndex("FileSize"));

                    totalPageCount = cursor.getInt(cursor.getColumnIndex("TotalPages"));


                    // FileSize is read as an int and only then widened to long.
                    fileSizeLong = fileSize;

                    // Any RefDocumentRevisionID other than -1 marks the file as a shortcut; for
                    // example, 0 or 57 both set the flag.
                    isShortcut = refDocId != -1 ? true : false;

                    // String.valueOf turns a NULL column into the text "null" for these fields,
                    // while width and height are read with getString directly and stay real nulls.
                    documentName = String.valueOf(cursor.getString(cursor.getColumnIndex("FileName")));
                    originalFileName = String.valueOf(cursor.getString(cursor.getColumnIndex("OriginalFileName")));
                    originalExtension = String.valueOf(cursor.getString(cursor.getColumnIndex("OriginalExtension")));
                    originalFileWidth = cursor.getString(cursor.getColumnIndex("OriginalFileWidth"));
                    originalFileHeight = cursor.getString(cursor.getColumnIndex("OriginalFileHeight"));
                    revisionDate = String.valueOf(cursor.getString(cursor.getColumnIndex("RevisionDate")));
                    pathname = String.valueOf(cursor.getString(cursor.getColumnIndex("PathName")));
                    pathFolderId = String.valueOf(cursor.getString(cursor.getColumnIndex("PathFolderID")));
                    thumbNailPath = String.valueOf(cursor.getString(cursor.getColumnIndex("ThumbNailPath")));
                    downloadUrl = String.valueOf(cursor.getString(cursor.getColumnIndex("DownloadUrl")));
                    markupUrl = String.valueOf(cursor.getString(cursor.getColumnIndex("MarkUpUrl")));
                    createDate = String.valueOf(cursor.getString(cursor.getColumnIndex("CreatedDate")));
                    discipline = String.valueOf(cursor.getString(cursor.getColumnIndex("Discipline")));
                    description = String.valueOf(cursor.getString(cursor.getColumnIndex("Description")));
                    revisionName = String.valueOf(cursor.getString(cursor.getColumnIndex("RevisionName")));
                    isOldVersion = cursor.getInt(cursor.getColumnIndex("OlderVersion"));
                    isDeletedFromServer = cursor.getInt(cursor.getColumnIndex("IsDeletedFromServer"));

                    folderFileInfo.setPinProjectId(pinProjectId);
                    folderFileInfo.setProjectFolderId(folderId);
                    folderFileInfo.setProjectDocumentId(fileId);
                    folderFileInfo.setOriginalFileWidth(originalFileWidth);
                    folderFileInfo.setOriginalFileHeight(originalFileHeight);
                    folderFileInfo.setRevisionNumber(revisionNo);
                    folderFileInfo.setUploadStatus(uploadStatus);
                    folderFileInfo.setCurrentCheckoutStatus(currentCheckoutStatus);
                    folderFileInfo.setIsMarkupExists(isMarkupExists);
                    folderFileInfo.setIncludeInLatestSet(includeInLatestSet);
                    folderFileInfo.setIsFile(isFile);
                    folderFileInfo.setStorageId(storageId);
                    folderFileInfo.setOcrStatus(ocrStatus);
                    folderFileInfo.setOrdinalNumber(ordinalNumber);
                    folderFileInfo.setPublishingSource(publishingSource);
                    folderFileInfo.setDocumentRevisionId(documentRevisionId);
                    folderFileInfo.setRefDocumentRevisionID(refDocId);
                    folderFileInfo.setShortcutFile(isShortcut);
                    folderFileInfo.setSessionId(sessionId);
                    folderFileInfo.setFileDownloadStatus(fileDownloadStatus);
                    folderFileInfo.setFileSize(fileSizeLong);
                    folderFileInfo.setDocumentName(documentName);
                    folderFileInfo.setOriginalFileName(originalFileName);
                    folderFileInfo.setOriginalExtension(originalExtension);
                    folderFileInfo.setRevisionDate(revisionDate);
                    folderFileInfo.setPathName(pathname);
                    folderFileInfo.setPathFolderId(pathFolderId);
                    folderFileInfo.setThumbNailPath(thumbNailPath);
                    folderFileInfo.setDownloadUrl(downloadUrl);
                    folderFileInfo.setMarkUpUrl(markupUrl);
                    folderFileInfo.setCreateDate(createDate);
                    folderFileInfo.setDiscipline(discipline);
                    folderFileInfo.setDescription(description);
                    folderFileInfo.setRevisionName(revisionName);
                    folderFileInfo.setViewerFlag(viewerFlag);
                    folderFileInfo.setOlderVersion(isOldVersion);
                    folderFileInfo.setIsDeletedFromServer(isDeletedFromServer);
                    // Selective sync, click state and total page count are set only by this
                    // method, not by getProjectFileDataForPreExistingHyperlink.
                    folderFileInfo.setIsSelectiveSync(cursor.getInt(cursor.getColumnIndex("is_selective_sync")));
                    folderFileInfo.setIsClick(cursor.getInt(cursor.getColumnIndex("is_click")));
                    folderFileInfo.setTotalPageCount(totalPageCount);

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return folderFileInfo;
    }

    /**
     * Same mapping as getProjectFileData, used to resolve a hyperlink's target file; it leaves
     * selective sync, click and total page count unset.
     */
    public static FolderFileInfo getProjectFileDataForPreExistingHyperlink(StorageFile originalStorageFile, int projectFolderId, String fileGuid, boolean isFromHyperlink) {

        FolderFileInfo folderFileInfo = new FolderFileInfo();
        Cursor cursor = null;
        try {
            int pinProjectId = 0;
            int folderId = 0;
            int fileId = 0;
            int revisionNo = 0;
            int uploadStatus = 0;
            int currentCheckoutStatus = 0;
            int isMarkupExists = 0;
            int includeInLatestSet = 0;
            int isFile = 0;
            int storageId = 0;
            int ocrStatus = 0;
            int ordinalNumber = 0;
            int publishingSource = 0;
            int documentRevisionId = 0;
            int refDocId = 0;
            int sessionId = 0;
            int fileDownloadStatus = 0;
            long fileSize;
            int viewerFlag = 0;

            boolean isShortcut = false;

            String documentName = "";
            String originalFileName = "";
            String originalExtension = "";
            String originalFileWidth = "";
            String originalFileHeight = "";
            String revisionDate = "";
            String pathname = "";
            String pathFolderId = "";
            String thumbNailPath = "";
            String downloadUrl = "";
            String markupUrl = "";
            String createDate = "";
            String discipline = "";
            String description = "";
            String revisionName = "";
            int isOldVersion = 0;
            int isDeletedFromServer = 0;


            // Exact, case-insensitive FileName match in the folder, newest RevisionNumber first,
            // one row at most.
            if(isFromHyperlink) {
                cursor = db.rawQuery("Select * FROM ProjectFile  WHERE FileName = ? COLLATE NOCASE AND FolderId = ? AND " + KEY_PROJECT_ID
                        + " = ? AND " + KEY_USRID + " = ? ORDER BY RevisionNumber DESC LIMIT 1",
                        new String[]{fileGuid, String.valueOf(originalStorageFile.getFolderId()), String.valueOf(originalStorageFile.getProjectId()), String.valueOf(projectFolderId)});

                // No exact match: retry with the name minus its extension, limited to PDF files
                if((!cursor.moveToFirst() || cursor.getCount() == 0) && fileGuid.contains(".")){
                    // For example, 'S-201.pdf' is retried as FileName 'S-201' with
                    // OriginalExtension '.pdf', both compared without case.
                    String fileNameWithoutExtension = fileGuid.substring(0,fileGuid.lastIndexOf("."));
                    cursor = db.rawQuery("Select * FROM ProjectFile WHERE FileName = ? COLLATE NOCASE AND OriginalExtension=? COLLATE NOCASE AND FolderId = ? AND " + KEY_PROJECT_ID
                                    + " = ? AND " + KEY_USRID + " = ? ORDER BY RevisionNumber DESC LIMIT 1",
                            new String[]{fileNameWithoutExtension, "." + "pdf", String.valueOf(originalStorageFile.getFolderId()), String.valueOf(originalStorageFile.getProjectId()), String.valueOf(projectFolderId)});
                }
            } else {
                cursor = db.rawQuery("" , new String[]{String.valueOf(originalStorageFile.getFolderId()), fileGuid, String.valueOf(originalStorageFile.getProjectId()), String.valueOf(projectFolderId)});
            }
            // The first moveToFirst rewinds the cursor even when the lookup above already moved
            // onto the row, so the loop starts from the first row.
            if (cursor.moveToFirst()) {
                do {
                    pinProjectId = cursor.getInt(cursor.getColumnIndex("PINProjectID"));
                    folderId = cursor.getInt(cursor.getColumnIndex("FolderId"));
                    fileId = cursor.getInt(cursor.getColumnIndex("FileId"));
                    revisionNo = cursor.getInt(cursor.getColumnIndex("RevisionNumber"));
                    uploadStatus = cursor.getInt(cursor.getColumnIndex("UploadStatus"));
                    currentCheckoutStatus = cursor.getInt(cursor.getColumnIndex("CurrentCheckOutStatus"));
                    isMarkupExists = cursor.getInt(cursor.getColumnIndex("IsMarkupExists"));
                    includeInLatestSet = cursor.getInt(cursor.getColumnIndex("IncludeInLatestSet"));
                    isFile = cursor.getInt(cursor.getColumnIndex("IsFile"));
                    storageId = cursor.getInt(cursor.getColumnIndex("StorageId"));
                    ocrStatus = cursor.getInt(cursor.getColumnIndex("OCRStatus"));
                    ordinalNumber = cursor.getInt(cursor.getColumnIndex("OrdinalNum"));
                    publishingSource = cursor.getInt(cursor.getColumnIndex("PublishingSource"));
                    documentRevisionId = cursor.getInt(cursor.getColumnIndex("DocumentRevisionId"));
                    refDocId = cursor.getInt(cursor.getColumnIndex("RefDocumentRevisionID"));
                    sessionId = cursor.getInt(cursor.getColumnIndex("SessionId"));
                    fileDownloadStatus = cursor.getInt(cursor.getColumnIndex("IsSync"));
                    viewerFlag = cursor.getInt(cursor.getColumnIndex("ViewerFlag"));

                    fileSize = cursor.getInt(cursor.getColumnIndex("FileSize"));

                    // As above, any RefDocumentRevisionID other than -1 marks the file as a
                    // shortcut.
                    isShortcut = refDocId != -1 ? true : false;

                    documentName = String.valueOf(cursor.getString(cursor.getColumnIndex("FileName")));
                    originalFileName = String.valueOf(cursor.getString(cursor.getColumnIndex("OriginalFileName")));
                    originalExtension = String.valueOf(cursor.getString(cursor.getColumnIndex("OriginalExtension")));
                    originalFileWidth = cursor.getString(cursor.getColumnIndex("OriginalFileWidth"));
                    originalFileHeight = cursor.getString(cursor.getColumnIndex("OriginalFileHeight"));
                    revisionDate = String.valueOf(cursor.getString(cursor.getColumnIndex("RevisionDate")));
                    pathname = String.valueOf(cursor.getString(cursor.getColumnIndex("PathName")));
                    pathFolderId = String.valueOf(cursor.getString(cursor.getColumnIndex("PathFolderID")));
                    thumbNailPath = String.valueOf(cursor.getString(cursor.getColumnIndex("ThumbNailPath")));
                    downloadUrl = String.valueOf(cursor.getString(cursor.getColumnIndex("DownloadUrl")));
                    markupUrl = String.valueOf(cursor.getString(cursor.getColumnIndex("MarkUpUrl")));
                    createDate = String.valueOf(cursor.getString(cursor.getColumnIndex("CreatedDate")));
                    discipline = String.valueOf(cursor.getString(cursor.getColumnIndex("Discipline")));
                    description = String.valueOf(cursor.getString(cursor.getColumnIndex("Description")));
                    revisionName = String.valueOf(cursor.getString(cursor.getColumnIndex("RevisionName")));
                    isOldVersion = cursor.getInt(cursor.getColumnIndex("OlderVersion"));
                    isDeletedFromServer = cursor.getInt(cursor.getColumnIndex("IsDeletedFromServer"));

                    folderFileInfo.setPinProjectId(pinProjectId);
                    folderFileInfo.setProjectFolderId(folderId);
                    folderFileInfo.setProjectDocumentId(fileId);
                    folderFileInfo.setOriginalFileWidth(originalFileWidth);
                    folderFileInfo.setOriginalFileHeight(originalFileHeight);
                    folderFileInfo.setRevisionNumber(revisionNo);
                    folderFileInfo.setUploadStatus(uploadStatus);
                    folderFileInfo.setCurrentCheckoutStatus(currentCheckoutStatus);
                    folderFileInfo.setIsMarkupExists(isMarkupExists);
                    folderFileInfo.setIncludeInLatestSet(includeInLatestSet);
                    folderFileInfo.setIsFile(isFile);
                    folderFileInfo.setStorageId(storageId);
                    folderFileInfo.setOcrStatus(ocrStatus);
                    folderFileInfo.setOrdinalNumber(ordinalNumber);
                    folderFileInfo.setPublishingSource(publishingSource);
                    folderFileInfo.setDocumentRevisionId(documentRevisionId);
                    folderFileInfo.setRefDocumentRevisionID(refDocId);
                    folderFileInfo.setShortcutFile(isShortcut);
                    folderFileInfo.setSessionId(sessionId);
                    folderFileInfo.setFileDownloadStatus(fileDownloadStatus);
                    folderFileInfo.setFileSize(fileSize);
                    folderFileInfo.setDocumentName(documentName);
                    folderFileInfo.setOriginalFileName(originalFileName);
                    folderFileInfo.setOriginalExtension(originalExtension);
                    folderFileInfo.setRevisionDate(revisionDate);
                    folderFileInfo.setPathName(pathname);
                    folderFileInfo.setPathFolderId(pathFolderId);
                    folderFileInfo.setThumbNailPath(thumbNailPath);
                    folderFileInfo.setDownloadUrl(downloadUrl);
                    folderFileInfo.setMarkUpUrl(markupUrl);
                    folderFileInfo.setCreateDate(createDate);
                    folderFileInfo.setDiscipline(discipline);
                    folderFileInfo.setDescription(description);
                    folderFileInfo.setRevisionName(revisionName);
                    folderFileInfo.setViewerFlag(viewerFlag);
                    folderFileInfo.setOlderVersion(isOldVersion);
                    folderFileInfo.setIsDeletedFromServer(isDeletedFromServer);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return folderFileInfo;
    }

    /**
     * Returns the IsSync value of the last matching ProjectFile row, or 0 when nothing matches or
     * the query fails.
     */
    public static int getFileDownloadStatus(FolderFileInfo folderFileInfo, int projectFolderId, String fileGuid, boolean isFromDrawings) {
        Cursor cursor = null;
        int isSync = 0;
        try {
            if(isFromDrawings) {
                // Filters on the FolderFileInfo's folder, project and document revision id, plus
                // projectFolderId for the PWUserID placeholder.
                cursor = db.rawQuery("SELECT * FROM ProjectFile WHERE FolderId = ?  AND " + KEY_PROJECT_ID + " = ? AND " + KEY_USRID + " = ? AND " + DOCUMENT_REV_ID_TAG + " = ? ", new String[]{String.valueOf(folderFileInfo.getProjectFolderId()), String.valueOf(folderFileInfo.getPinProjectId()), String.valueOf(projectFolderId), String.valueOf(folderFileInfo.getDocumentRevisionId())});
            } else {
                cursor = db.rawQuery("" , new String[]{String.valueOf(folderFileInfo.getParentFolderId()), fileGuid, String.valueOf(folderFileInfo.getPinProjectId()), String.valueOf(projectFolderId)});
            }
            if (cursor.moveToFirst()) {
                do {
                    isSync = cursor.getInt(cursor.getColumnIndex("IsSync"));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isSync;
    }

    /**
     * Collects the markups of one project file, up to and including a given revision number, that
     * have at least one hyperlink, with each row's IsCheck state, for the current user.
     */
    public static ArrayList<MarkUpFile> getHyperlinkArray(String id, int documentRevNo) {

        ArrayList<MarkUpFile> hyperlinkArrayList = new ArrayList<MarkUpFile>();

        Cursor cursor = null;

            String newStr = "SELECT PINProjectID,FileGUID,MarkUpName,MarkUpPath,MarkUpType, IsSynced,PWUserID,ServerMarkUpId,ClientMarkUpId,CreatedByUserId,IsPublic," +
                    "MarkUpId, HyperlinkCount, IsCheck ,DocumentRevisionId,ProjectFileID,DocumentRevisionNo,PageNo,EntityCount,HyperlinkCount,CreatedByName, CreateDate " +
                    "FROM markup WHERE ProjectFileID=? and DocumentRevisionNo<=? AND PWUserID = ? and HyperlinkCount > 0";
        // The revision number is bound as text; the <= comparison follows SQLite's affinity rules
        // for the DocumentRevisionNo column.
        cursor = db.rawQuery(newStr, new String[]{id, String.valueOf(documentRevNo), getUserId()});
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        MarkUpFile markUpFile = new MarkUpFile(
                                String.valueOf(cursor.getString(0)),
                                cursor.getString(1),
                                cursor.getString(2),
                                cursor.getString(3),
                                cursor.getInt(4),
                                cursor.getInt(5),
                                cursor.getInt(6),
                                String.valueOf(cursor.getInt(7)),
                                String.valueOf(cursor.getInt(8)),
                                cursor.getInt(9),
                                cursor.getInt(10) != 0,
                                cursor.getInt(11),
                                String.valueOf(cursor.getInt(12)),
                                String.valueOf(cursor.getInt(13)),
                                cursor.getInt(14),
                                cursor.getInt(15),
                                cursor.getInt(16),
                                cursor.getInt(17),
                                cursor.getString(18),
                                cursor.getInt(20));
                        markUpFile.setCreateDate(cursor.getString(19));
                        markUpFile.setHyperlinkCount(cursor.getInt(12));
                        // Only an IsCheck of exactly 1 counts as checked; any other value,
                        // including NULL, which getInt reads as 0, is unchecked.
                        if (cursor.getInt(13) == 1) {
                            markUpFile.setCheck(true);
                        } else {
                            markUpFile.setCheck(false);
                        }
                        hyperlinkArrayList.add(markUpFile);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reversal happens after the cursor is closed; with no ORDER BY, the base order is
        // whatever order SQLite returned.
        Collections.reverse(hyperlinkArrayList);
        return hyperlinkArrayList;
    }


    /**
     * Sets IsCheck on the markup row with this MarkUpId; every exception is swallowed, so a failed
     * write is not reported.
     */
    public static void updateHyperlinkCheck(int checkValue, String id) {

        try {
            ContentValues cv = new ContentValues();

            cv.put("IsCheck", checkValue);

            db.update("MarkUp", cv, "MarkUpId=?", new String[]{id});
        } catch (Exception e) {
        }

    }

    /**
     * The null where clause marks every markup row checked, for all users and projects.
     */
    public static void updateAllHyperlinkCheckTrue() {
        try {
            ContentValues cv = new ContentValues();

            cv.put("IsCheck", 1);

            db.update("MarkUp", cv, null, null);
        } catch (Exception e) {
        }
    }

    /**
     * Clears IsCheck on every markup row, with the same table-wide scope as
     * updateAllHyperlinkCheckTrue.
     */
    public static void updateAllHyperlinkCheckFalse() {

        try {
            ContentValues cv = new ContentValues();

            cv.put("IsCheck", 0);

            db.update("MarkUp", cv, null, null);
        } catch (Exception e) {
        }
    }

    /**
     * Pairs the lists by index: markUpFiles.get(i) receives hyperlinkCount.get(i), matched by
     * ServerMarkUpId and the current user. The loop runs over markUpFiles, so a shorter count list
     * throws IndexOutOfBoundsException; it is caught after the earlier rows were already written,
     * since no transaction wraps the loop.
     */
    public static void updateHyperlinkCount(ArrayList<Integer> hyperlinkCount, ArrayList<MarkUpFile> markUpFiles) {

        try {
            for (int i = 0; i < markUpFiles.size(); i++) {
                ContentValues cv = new ContentValues();
                cv.put(HYPERLINK_COUNT_TAG, hyperlinkCount.get(i));
                db.update("markup", cv, "ServerMarkUpId=? AND PWUserID=?", new String[]{markUpFiles.get(i).getServerMarkUpId(), getUserId()});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills one PageInfo from the current user's pageinfo row for a file and page number. The last
     * matching row wins, and with none the PageInfo comes back unfilled. Columns are read by
     * position from SELECT *, so the indexes follow the table's column order, and column 8 is
     * skipped.
     */
    public static PageInfo fetchPageInfo(String fileName, int getJobSize){

        PageInfo pageInfo = new PageInfo();
        // The page number and user id are written into the SQL text; only the file name goes
        // through a placeholder.
        String query = "Select * from pageinfo where "+ "OriginalFileName=?"+
                " AND "+"PageNumber= "+getJobSize+
                " AND " + KEY_USRID + " = " + ViewerDBHelper.getUserId();
        try {
            Cursor cursor;
            cursor = db.rawQuery(query, new String[]{String.valueOf(fileName)});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    pageInfo.setPWUserID(cursor.getLong(0));
                    // Long.parseLong throws on a NULL or non-numeric value, and the catch then
                    // returns the fields set so far.
                    pageInfo.setPINProjectID(Long.parseLong(cursor.getString(1)));
                    pageInfo.setOriginalFileName(cursor.getString(2));
                    pageInfo.setPageNumber(cursor.getInt(3));
                    pageInfo.setPageWidth((double) cursor.getFloat(4));
                    pageInfo.setPageHeight((double) cursor.getFloat(5));
                    pageInfo.setOriginalWidth((int)cursor.getFloat(6));
                    pageInfo.setOriginalHeight((int)cursor.getFloat(7));
                    pageInfo.setDocumentRevisionID(cursor.getLong(9));
                    pageInfo.setInProcess(cursor.getInt(10));
                    pageInfo.setIsSynced(cursor.getInt(11));
                    pageInfo.setDownloadInitTime(cursor.getLong(12));
                } while (cursor.moveToNext());
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return pageInfo;
    }

    /**
     * Returns one PageInfo per stored page of the file for the current user, with its own
     * positional mapping that also reads page, viewer and tile angles from columns 13 to 15.
     * Called for each document by getStorageDetailsOfFolder and getStorageDetailsOfFile.
     */
    public static ArrayList<PageInfo> fetchPageInfo(String fileName){

        String query = "Select * from pageinfo where "+ "OriginalFileName=?" +
                " AND " + KEY_USRID + " = " + ViewerDBHelper.getUserId();
        ArrayList<PageInfo> pageInfoList = new ArrayList<PageInfo>();
        try {
            Cursor cursor;
            cursor = db.rawQuery(query, new String[]{String.valueOf(fileName)});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    PageInfo pageInfo = new PageInfo();
                    // A row whose column 0 is NULL or not numeric makes parseLong throw and ends
                    // the loop; the pages already added are still returned.
                    pageInfo.setPINProjectID(Long.parseLong(cursor.getString(0)));
                    pageInfo.setPageNumber(cursor.getInt(1));
                    pageInfo.setPageWidth(cursor.getDouble(2));
                    pageInfo.setPageHeight(cursor.getDouble(3));
                    pageInfo.setOriginalWidth(cursor.getInt(4));
                    pageInfo.setOriginalHeight(cursor.getInt(5));
                    pageInfo.setOriginalFileName(cursor.getString(6));
                    pageInfo.setDocumentRevisionID(cursor.getLong(8));
                    pageInfo.setPWUserID(cursor.getLong(9));
                    pageInfo.setIsSynced(cursor.getInt(10));
                    pageInfo.setInProcess(cursor.getInt(11));
                    pageInfo.setDownloadInitTime(cursor.getLong(12));
                    pageInfo.setPageAngle(cursor.getInt(13)) ;
                    pageInfo.setViewerAngle(cursor.getInt(14)) ;
                    pageInfo.setTileAngle(cursor.getInt(15)) ;

                    pageInfoList.add(pageInfo);
                } while (cursor.moveToNext());
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return pageInfoList;
    }

    /**
     * Same selection and OrderId ordering as getMarkUpFileArray, narrowed to markups whose
     * HyperlinkCount is above 0.
     */
    public static ArrayList<MarkUpFile> getHyperlinkFileArray(String id) {

        ArrayList<MarkUpFile> markUpFileArrayList = new ArrayList<MarkUpFile>();
        String newStr = "SELECT PINProjectID,FileGUID,MarkUpName,MarkUpPath,MarkUpType, IsSynced,PWUserID,ServerMarkUpId,ClientMarkUpId,CreatedByUserId,IsPublic," +
                "MarkUpId,DocumentRevisionId,ProjectFileID,DocumentRevisionNo,PageNo,EntityCount,HyperlinkCount,CreatedByName, CreateDate, RotationAngle " +
                ",(CASE WHEN ServerMarkupId<=0  then ClientMarkUpId " +
                " else ServerMarkupId END) as OrderId "+
                "FROM markup WHERE DocumentRevisionId=? AND PWUserID = ? " +
                "AND HyperlinkCount > 0 " +
                "AND MarkUpName NOT LIKE 'SystemGeneratedHyperlinks' "+
                " ORDER BY OrderId DESC";

        // The revision id and then the current user fill the two placeholders.
        Cursor videoCursor = db.rawQuery(newStr, new String[]{id,getUserId()});

        try {
            if (videoCursor != null) {
                if (videoCursor.moveToFirst()) {
                    do {
                        MarkUpFile markUpFile = new MarkUpFile(
                                String.valueOf(videoCursor.getString(0)),
                                videoCursor.getString(1),
                                videoCursor.getString(2),
                                videoCursor.getString(3),
                                videoCursor.getInt(4),
                                videoCursor.getInt(5),
                                videoCursor.getInt(6),
                                String.valueOf(videoCursor.getInt(7)),
                                String.valueOf(videoCursor.getInt(8)),
                                videoCursor.getInt(9),
                                videoCursor.getInt(10)!=0,
                                videoCursor.getInt(11),
                                String.valueOf(videoCursor.getInt(12)),
                                String.valueOf(videoCursor.getInt(13)),
                                videoCursor.getInt(14),
                                videoCursor.getInt(15),
                                videoCursor.getInt(16),
                                videoCursor.getInt(17),
                                videoCursor.getString(18),
                                videoCursor.getInt(20));
                        markUpFile.setCreateDate(videoCursor.getString(19));
                        markUpFileArrayList.add(markUpFile);
                    } while (videoCursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(videoCursor != null) {
                videoCursor.close();
            }
        }

        return markUpFileArrayList;
    }

    /**
     * Instance-level wrapper that passes the original file name as the FileGUID filter, together
     * with the markup's name, the current user and the client id.
     */
    private int[] getMarkUpFileProcessStatus(MarkUpFile mMarkupFile, String orginalFileName) {

        // 0 --> InProcess
        // 1 --> ServerMarkUpId
        int[] markupStatusArray = getMarkUpFileProcessStatus(orginalFileName, mMarkupFile.getMarkUpName(), getUserId(), String.valueOf(mMarkupFile.getClientMarkUpId()));

        return markupStatusArray;
    }

    /**
     * List form of the page lookup, using the same positional mapping as fetchPageInfo(String,
     * int) but keeping every row rather than only the last.
     */
    public static ArrayList<PageInfo> fetchPageInfoArray(String fileName){
        ArrayList<PageInfo> pageInfoArrayList = new ArrayList<PageInfo>();
        String query = "Select * from pageinfo where "+ "OriginalFileName=?" +
                " AND " + KEY_USRID + " = " + ViewerDBHelper.getUserId();
        try {
            Cursor cursor;
            cursor = db.rawQuery(query, new String[]{String.valueOf(fileName)});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    PageInfo pageInfo = new PageInfo();
                    pageInfo.setPWUserID(cursor.getLong(0));
                    pageInfo.setPINProjectID(Long.parseLong(cursor.getString(1)));
                    pageInfo.setOriginalFileName(cursor.getString(2));
                    pageInfo.setPageNumber(cursor.getInt(3));
                    pageInfo.setPageWidth((double) cursor.getFloat(4));
                    pageInfo.setPageHeight((double) cursor.getFloat(5));
                    pageInfo.setOriginalWidth((int)cursor.getFloat(6));
                    pageInfo.setOriginalHeight((int)cursor.getFloat(7));
                    pageInfo.setDocumentRevisionID(cursor.getLong(9));
                    pageInfo.setInProcess(cursor.getInt(10));
                    pageInfo.setIsSynced(cursor.getInt(11));
                    pageInfo.setDownloadInitTime(cursor.getLong(12));
                    pageInfoArrayList.add(pageInfo);
                } while (cursor.moveToNext());
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return pageInfoArrayList;
    }

    /**
     * Returns the markup whose MarkUpId equals markupID, with no user filter, or null when no row
     * matches or reading it fails; only the first row is used.
     */
    public static MarkUpFile getMarkUpFile(long markupID) {

        MarkUpFile markUpFile = null;
        Cursor cursor;

        String newStr = "SELECT PINProjectID,FileGUID,MarkUpName,MarkUpPath,MarkUpType, IsSynced,PWUserID,ServerMarkUpId,ClientMarkUpId,CreatedByUserId,IsPublic," +
                "MarkUpId,DocumentRevisionId,ProjectFileID,DocumentRevisionNo,PageNo,EntityCount,HyperlinkCount,CreatedByName,CreateDate, RotationAngle " +
                "FROM markup WHERE MarkUpId=? ";

        cursor = db.rawQuery(newStr, new String[]{String.valueOf(markupID)});

        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    markUpFile = new MarkUpFile(
                            String.valueOf(cursor.getString(0)),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            cursor.getInt(4),
                            cursor.getInt(5),
                            cursor.getInt(6),
                            String.valueOf(cursor.getInt(7)),
                            String.valueOf(cursor.getInt(8)),
                            cursor.getInt(9),
                            cursor.getInt(10)!=0,
                            cursor.getInt(11),
                            String.valueOf(cursor.getInt(12)),
                            String.valueOf(cursor.getInt(13)),
                            cursor.getInt(14),
                            cursor.getInt(15),
                            cursor.getInt(16),
                            cursor.getInt(17),
                            cursor.getString(18),
                            cursor.getInt(20));
                    // Set after construction because CreateDate is not a constructor argument.
                    markUpFile.setCreateDate(cursor.getString(19));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return markUpFile;

    }

    /**
     * Copies TotalPages from rows with a positive count to rows with the same OriginalFileName and
     * RefDocumentRevisionID -1, for names that have at least one row whose RefDocumentRevisionID
     * is above -1. For example, rows ('X', ref 5, pages 3) and ('X', ref -1, pages 0) end with the
     * second at pages 3.
     */
    public static void updateShortcutsTotalPageNumber() {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT TotalPages , OriginalFileName FROM projectfile WHERE " +
                    "TotalPages > 0 AND OriginalFileName IN " +
                    "( SELECT DISTINCT OriginalFileName FROM projectfile WHERE RefDocumentRevisionID > ?)",
                        new String[]{String.valueOf("-1")});
            // Looping on moveToNext starts from before the first row, so each row is visited
            // exactly once, and a null cursor skips the loop.
            while (cursor != null && cursor.moveToNext()){
                // A statement is compiled for each source row, then its bindings are cleared and
                // its reference released once it has run.
                SQLiteStatement sqLiteStatement = db.compileStatement("UPDATE projectfile SET TotalPages = ? " +
                        "WHERE  OriginalFileName = ? AND RefDocumentRevisionID = -1");

                sqLiteStatement.bindLong(1, cursor.getInt(0));
                sqLiteStatement.bindString(2, cursor.getString(1));
                sqLiteStatement.executeUpdateDelete();

                sqLiteStatement.clearBindings();
                sqLiteStatement.releaseReference();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        finally {
            if(cursor != null) {
               cursor.close();
            }
        }
    }

    /**
     * True when SyncContext holds a Markup-type row for this project and the current user; errors
     * are printed and give false.
     */
    public static boolean checkMarkUpSyncContextExist(int projectId) {
        boolean status = false;
        Cursor cursor = db.rawQuery("SELECT LastSyncContext FROM SyncContext WHERE PwUserId = ? AND PINProjectID = ? AND ObjectType = ? ", new String[]{getUserId(), String.valueOf(projectId), String.valueOf
                (InfolinkEnums.SyncContextType.Markup.getCode())});

        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    status = true;
                    while (cursor.moveToNext()) ;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null){
                cursor.close();
            }
        }

        return status;
    }

    /**
     * Returns the LastSyncContext of the last row matching this object type, project and user, or
     * null when there is none. There is no catch, so a query error reaches the caller after the
     * cursor is closed.
     */
    public static String getLastSyncTimeByModuleType(int code, String pINProjectID) {
        String lastSyncTime = null;

        Cursor cursor = null;
        StringBuilder sb = new StringBuilder("select * from SyncContext where ");
        sb.append("PINProjectID=?");
        sb.append(" AND");
        sb.append(" ObjectType=?");
        sb.append(" AND");
        sb.append(" PwUserId=?");
        try {
            cursor = db.rawQuery(sb.toString(), new String[]{String.valueOf(pINProjectID), String.valueOf(code), getUserId()});
            if (cursor != null&&cursor.moveToFirst()) {
                do {
                    lastSyncTime = cursor.getString(cursor.getColumnIndex("LastSyncContext"));
                } while (cursor.moveToNext());
            }
        } finally {
            if(cursor != null) {
               cursor.close();
            }
        }
        return lastSyncTime;
    }

    /**
     * Writes the page and original sizes back to the PageInfo row keyed by project, user, page
     * number, revision id and file name; errors are printed and nothing is returned.
     */
    public static void updateHtWdofPageInfo(PageInfo pageInfo){
        try {
            ContentValues cv = new ContentValues();
            cv.put("OriginalWidth",pageInfo.getOriginalWidth());
            cv.put("OriginalHeight",pageInfo.getOriginalHeight());
            cv.put("PageWidth",pageInfo.getPageWidth());
            // PageHeight is put as text through string concatenation, while PageWidth and the
            // original sizes go in as numbers; the column's affinity decides how SQLite stores
            // each one.
            cv.put("PageHeight",""+pageInfo.getPageHeight());
            db.update("PageInfo", cv, KEY_PROJECT_ID + "  =? AND " + KEY_USRID + "=? AND " + "PageNumber" + " =? AND " +
                    "DocumentRevisionID" + " =? AND " + "OriginalFileName" + " =? ", new String[]{""+pageInfo.getPINProjectID(),getUserId(),""+pageInfo.
                    getPageNumber(),""+pageInfo.getDocumentRevisionID(),""+pageInfo.getOriginalFileName()});

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps ProjectDocumentID to OriginalFileName for documents with ViewerFlag 2 or 3, sorted by
     * DocumentName without case; the LinkedHashMap keeps that order. Folder mode limits rows to
     * the activity's current folder, and offline mode to the project's rows with IsSynced 2. Any
     * other mode leaves the cursor null and returns an empty map.
     */
    public static LinkedHashMap<String,String> getNavigationList(TileViewerActivity tileViewerActivity) {

        LinkedHashMap<String,String> hashMapList = new LinkedHashMap<String,String>();
        Cursor cursor = null;

        if(tileViewerActivity.getIsFrom() == InfolinkEnums.FromCode.ISFROMFOLDER.getCode()) {
            cursor = db.rawQuery("SELECT ProjectDocumentID,OriginalFileName FROM Document WHERE ProjectFolderID =? AND PINProjectID=? AND PWUserID = ? AND (ViewerFlag = ? OR ViewerFlag = ?) ORDER BY DocumentName COLLATE NOCASE " ,
                    new String[]{tileViewerActivity.getCurrentFolderId(), getPinProjectId(), getUserId(),String.valueOf(2), String.valueOf(3)});
        }else if(tileViewerActivity.getIsFrom() == InfolinkEnums.FromCode.ISFROMOFFLINE.getCode()){
            cursor = db.rawQuery("SELECT ProjectDocumentID,OriginalFileName FROM Document WHERE PINProjectID=? AND PWUserID = ? AND IsSynced = ? AND (ViewerFlag = ? OR ViewerFlag = ?) ORDER BY DocumentName COLLATE NOCASE " ,
                    new String[]{getPinProjectId(), getUserId(),"2",String.valueOf(2), String.valueOf(3)});
        }
        try {
            if (cursor != null&&cursor.moveToFirst()) {
                do {
                    // A repeated ProjectDocumentID replaces the earlier file name but keeps that
                    // key's original position in the map.
                    hashMapList.put(String.valueOf(cursor.getInt(0)),cursor.getString(1));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return hashMapList;
    }

    /**
     * Builds the StorageFile for one document by original file name and project for the current
     * user. Folder mode and the fallback branch run the same query, while offline mode also
     * requires IsSynced 2. With several matches the last is returned; with none, or after an error
     * before the first row, null.
     */
    public static StorageFile getStorageDetailsOfFile(Document document,int isFrom) {

        Cursor cursor;
        if(isFrom == InfolinkEnums.FromCode.ISFROMFOLDER.getCode()) {
            String newStr = "SELECT PINProjectID,ProjectFolderID,ProjectDocumentID,OriginalFileName,DocumentName, OriginalExtension,Filesize,PathName,PathFolderID,IsSynced,DocumentRevisionID,TotalPages,ViewerFlag " +
                    "FROM Document WHERE OriginalFileName =? AND PINProjectID=? AND PWUserID = ? ";
            cursor = db.rawQuery(newStr, new String[]{document.getOriginalFileName(), String.valueOf(document.getPINProjectID()),getUserId()});
        }else if(isFrom == InfolinkEnums.FromCode.ISFROMOFFLINE.getCode()){
            String newStr = "SELECT PINProjectID,ProjectFolderID,ProjectDocumentID,OriginalFileName,DocumentName, OriginalExtension,Filesize,PathName,PathFolderID,IsSynced,DocumentRevisionID,TotalPages,ViewerFlag FROM Document WHERE OriginalFileName =? AND PINProjectID=? AND PWUserID = ? AND IsSynced = ? " ;
            cursor = db.rawQuery(newStr, new String[]{document.getOriginalFileName(), String.valueOf(document.getPINProjectID()),getUserId(),"2"});
        }else{
            String newStr = "SELECT PINProjectID,ProjectFolderID,ProjectDocumentID,OriginalFileName,DocumentName, OriginalExtension,Filesize,PathName,PathFolderID,IsSynced,DocumentRevisionID,TotalPages,ViewerFlag FROM Document WHERE OriginalFileName =? AND PINProjectID=? AND PWUserID = ? ";
            cursor = db.rawQuery(newStr, new String[]{document.getOriginalFileName(), String.valueOf(document.getPINProjectID()),getUserId()});
        }


        StorageFile storageFiletemp = null;
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        Log.v("cursor.getString(0)sss", String.valueOf(cursor.getInt(0)));
                        storageFiletemp = new StorageFile(
                                String.valueOf(cursor.getInt(0)),
                                String.valueOf(cursor.getInt(1)),
                                String.valueOf(cursor.getInt(2)),
                                cursor.getString(3), //OriginalFileName
                                cursor.getString(4), //DocumentName
                                cursor.getString(5),
                                cursor.getLong(6), cursor.getString(7), cursor.getString(8),
                                cursor.getInt(9), cursor.getInt(9), String.valueOf(cursor.getInt(10)),
                                cursor.getInt(12), "", false, null, cursor.getInt(11));
                        // The page rows are attached before the next row replaces storageFiletemp,
                        // so the returned object carries its own pages.
                        ArrayList<PageInfo> pageInfoArray = fetchPageInfo(cursor.getString(3));
                        storageFiletemp.setPageInfoArray(pageInfoArray);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return storageFiletemp;
    }

    /**
     * Entries are keyed 1 to 6, and their order has to match what job update statement 0 expects.
     * The current time in milliseconds fills key 3.
     */
    public static void downloadFileInBackground(Document document){

        HashMap<Object, Object> mapTemp = new HashMap<>();
        mapTemp.put(1, 0);
        mapTemp.put(2, 0);
        mapTemp.put(3, System.currentTimeMillis());
        mapTemp.put(4, FrameworkUtil.getPINProjectId());
        mapTemp.put(5, FrameworkUtil.getUserId());
        mapTemp.put(6, document.getOriginalFileName());
        // The user and project ids come from FrameworkUtil at call time, not from the document;
        // only its original file name is taken from it.
        JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQL(0), mapTemp);
    }

    /**
     * Entries are keyed 1 to 4 for job update statement 15, with the value 1 at key 1.
     */
    public static void updateFileprotectedType(Document document){
        HashMap<Object, Object> mapTemp = new HashMap<>();
        mapTemp.put(1, 1);
        mapTemp.put(2, FrameworkUtil.getPINProjectId());
        mapTemp.put(3, FrameworkUtil.getUserId());
        mapTemp.put(4, document.getOriginalFileName());
        // JobOperationSQL supplies update statement 15 and applies the map to it; nothing is
        // returned, so callers cannot tell whether a row changed.
        JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQL(15), mapTemp);
    }
    public static void updatePriorityTable(int status, Long pinProjectId, PriorityTable.ActiveModule activeModule) {

        ContentValues cv = new ContentValues();
        // Any non-zero status maps to Active and 0 to Inactive; for example, status 5 stores the
        // Active code.
        cv.put("Status", status != 0 ? PriorityTable.Status.Active.getCode() :
                PriorityTable.Status.Inactive.getCode());
        cv.put("ActiveModule", activeModule.getCode());

        // The table name is PriorityTable's simple class name, so renaming that class changes
        // which table is written; rows are matched by project and the current framework user.
        DbUtils.getInstance().getDBInstance().update(PriorityTable.class.getSimpleName(), cv, "PINProjectID" +
                "=? AND " + "PWUserID" + "=?", new String[]{String.valueOf(pinProjectId),
                String.valueOf(FrameworkUtil.getUserId())});
    }

}
