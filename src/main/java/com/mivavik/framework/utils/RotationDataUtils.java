package com.mivavik.framework.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;

import com.mivavik.businessobject.models.Changeset;
import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.PageInfo;
import com.mivavik.framework.async.ThumbnailRotationAsyncTask;
import com.mivavik.framework.db.DbUtils;
import com.mivavik.framework.db.SQLOperation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class to support rotation of document including data manipulation in PageInfo table and rotation of thumbnails
 */
public class RotationDataUtils {
    public static final String PAGE_RANGE_SEPARATOR = ":";

    public static final int DEFAULT_ANGLE_PAGE = 0;
    public static final int DEFAULT_ANGLE_TILE = -1;
    public static final int DEFAULT_ANGLE_VIEWER = 0;
    public static final int DEFAULT_ANGLE_PRE_EXIST = 0;

    /**
     * The array order must match the INDEX_* constants, because each index picks both a slot in an
     * angle array and the PageInfo column name it is read from or written to.
     */
    public static final String[] INDEX_FIELD_ARRAY = {"PageAngle", "ViewerAngle", "TileAngle", "PreExistMarkupAngle"};
    public static final int INDEX_PAGE_ANGLE = 0;
    public static final int INDEX_VIEWER_ANGLE = 1;
    public static final int INDEX_TILE_ANGLE = 2;
    public static final int INDEX_PRE_EXIST_ANGLE = 3;

    public static final String SETTINGS_FILE_NAME = "settings.txt";

    /**
     * Retrieves the angles from the DB against the document and pagenumber
     *
     * @param document   Instance of the document
     * @param PageNumber Page Number of the document
     * @return angle array which is required for the pageInfo to be saved, New Array is generated every time zero is the default value if the pageInfo for document is not present in the DB.
     */
    public static int[] getRotationAnglesFromDB(Document document, int PageNumber) {
        // Every slot stays 0 when no row matches, so a missing page reads back with TileAngle 0,
        // not DEFAULT_ANGLE_TILE.
        int[] angles = new int[4];
        SQLiteDatabase db = DbUtils.getInstance().getDBInstance();
        Cursor cursor = db.rawQuery("SELECT * FROM " + DBTables.PAGE_INFO +
                        " WHERE PinProjectId = ? AND OriginalFileName = ? AND PageNumber = ?",
                new String[]{FrameworkUtil.getPINProjectId().toString(), document.getOriginalFileName(), String.valueOf(PageNumber)});
        // Only the first matching row is read.
        if (cursor.moveToFirst()) {
            angles[INDEX_TILE_ANGLE] = cursor.getInt(cursor.getColumnIndex(INDEX_FIELD_ARRAY[INDEX_TILE_ANGLE]));
            angles[INDEX_VIEWER_ANGLE] = cursor.getInt(cursor.getColumnIndex(INDEX_FIELD_ARRAY[INDEX_VIEWER_ANGLE]));
            angles[INDEX_PAGE_ANGLE] = cursor.getInt(cursor.getColumnIndex(INDEX_FIELD_ARRAY[INDEX_PAGE_ANGLE]));
            angles[INDEX_PRE_EXIST_ANGLE] = cursor.getInt(cursor.getColumnIndex(INDEX_FIELD_ARRAY[INDEX_PRE_EXIST_ANGLE]));
        }
        cursor.close();
        return angles;
    }

    /**
     * Update the relevant angles of the document page in DB
     *
     * @param document        instance of the document for which pages are to rotate on the disk
     * @param pageNum         page number of the document
     * @param angles          angle array of the page
     * @param angleIndexRange first and last index (inclusive) of the angles to be written
     */
    public static void updateRotationAnglesInDB(Document document, int pageNum, int angles[], int[] angleIndexRange) {
        SQLiteDatabase db = DbUtils.getInstance().getDBInstance();
        ContentValues contentValues = new ContentValues();
        // The range is inclusive: {INDEX_VIEWER_ANGLE, INDEX_VIEWER_ANGLE} writes only
        // ViewerAngle, and {0, 3} writes all four. Indexes must lie within 0..3; if the first is
        // greater than the last, no values are put and SQLiteDatabase.update rejects the empty
        // set.
        for (int i = angleIndexRange[0]; i <= angleIndexRange[1]; i++) {
            contentValues.put(INDEX_FIELD_ARRAY[i], angles[i]);
        }
        String[] whereParams = {document.getPINProjectID().toString(), document.getOriginalFileName(), String.valueOf(pageNum)};
        // This only updates an existing row and never inserts one.
        db.update(DBTables.PAGE_INFO, contentValues, "PinProjectId = ? AND OriginalFileName = ? AND PageNumber = ?", whereParams);
    }

    /**
     * This method is responsible for reading the viewRotation degree from settings.txt file.
     * Returns the pageInfo object instance with set Angle Value
     */
    public static ArrayList<PageInfo> getPageAngleFromSettings(String extractPath, ArrayList<PageInfo> pageInfos, Document document) {
        File file = new File(extractPath + File.separator + SETTINGS_FILE_NAME);

        //Check file exists or not  
        if (file.exists()) {
            try {
                //Reading file settings.txt
                String json = readJsonFromFile(file); //The contents of file
                JSONArray arr = new JSONArray(json);

                //Create a special pageInfo for settings.txt which is not defined
                if (document.getTotalPages() == 0) {
                    document.setTotalPages(arr.length());
                    pageInfos = createPageInfoArrayFromDocument(document);
                }

                //Read content of file and update the pageInfo object in array
                for (int i = 0; i < arr.length(); i++) {
                    // Each entry must be an object with an int ViewerRotationAngle. A
                    // JSONException stops the loop and leaves the earlier pages already updated.
                    JSONObject jObj = (JSONObject) arr.get(i);
                    pageInfos.get(i).setPageAngle(jObj.getInt("ViewerRotationAngle"));
                    // Page, viewer and pre-existing markup angles start equal, so the
                    // viewer-minus-page difference is 0 and no thumbnail rotation follows from
                    // loading.
                    pageInfos.get(i).setViewerAngle(pageInfos.get(i).getPageAngle());
                    pageInfos.get(i).setPreExistMarkupAngle(pageInfos.get(i).getPageAngle());
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

        }
        return pageInfos;
    }

    /**
     * Reads the file content into a string and return the string
     *
     * @throws IOException
     */
    public static String readJsonFromFile(final File file) throws IOException {
        FileInputStream is = new FileInputStream(file);
        BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
        String json = "";
        String str;
        while ((str = br.readLine()) != null) {
            // Every line gets a '\n', so "a\r\nb" becomes "a\nb\n".
            json += str + '\n';
        }
        br.close();

        return json;
    }

    /**
     * Method is responsible creating a special PageInfo object for Setting.txt rotation data
     */
    public static ArrayList<PageInfo> createPageInfoArrayFromDocument(Document document) {
        ArrayList<PageInfo> pageInfos = new ArrayList<PageInfo>();

        for (int j = 0; j < document.getTotalPages(); j++) {
            PageInfo pageInfo = new PageInfo();
            pageInfo.setOriginalFileName(document.getOriginalFileName());
            pageInfo.setDocumentName(document.getDocumentName());
            pageInfo.setOriginalHeight(0);
            pageInfo.setOriginalWidth(0);
            pageInfo.setPageHeight(0.0);
            pageInfo.setPageWidth(0.0);
            pageInfo.setInProcess(2);
            // Page numbers are 1-based, matching the PageNumber values queried above.
            pageInfo.setPageNumber(j + 1);
            pageInfo.setIsSynced(2);
            pageInfo.setDocumentRevisionID(document.getDocumentRevisionID());
            pageInfo.setPINProjectID(document.getPINProjectID());
            pageInfo.setPWUserID(FrameworkUtil.getUserId());
            pageInfo.setPageAngle(DEFAULT_ANGLE_PAGE);
            pageInfo.setTileAngle(DEFAULT_ANGLE_TILE);
            pageInfo.setViewerAngle(DEFAULT_ANGLE_VIEWER);
            pageInfo.setPreExistMarkupAngle(DEFAULT_ANGLE_PRE_EXIST);

            pageInfos.add(pageInfo);
        }
        return pageInfos;
    }

    /**
     * Applies the document rotation of the changeset to the viewer angle of every page in its page range
     */
    public static void updateViewerAngleFromChangeSet(Changeset changeset) {
        // The description must be "start:end", for example "3:5" for pages 3, 4 and 5. A missing
        // part or a non-number throws.
        String rotatePageNumRange[] = changeset.getActionDescription().split(PAGE_RANGE_SEPARATOR);
        int startRIndex = Integer.parseInt(rotatePageNumRange[0]);
        int endRIndex = Integer.parseInt(rotatePageNumRange[1]);
        int offset = 0;

        // Calculating rotation angle of each page of document
        for (int PGNO = startRIndex; PGNO <= endRIndex; PGNO++) {
            int pageInfoAnglesArray[] = getRotationAnglesFromDB(changeset.getDocument(), PGNO);

            // Calculating offset for page and used to manipulate angle array respectively
            if (PGNO == startRIndex) {
                int angle = changeset.getDocument().getRotationAngle() - pageInfoAnglesArray[INDEX_VIEWER_ANGLE];
                offset = getAngleWithLimits(angle);
            }

            // Increasing or Decreasing angle of page in different orientation from document rotation angle
            pageInfoAnglesArray[INDEX_VIEWER_ANGLE] = getAngleWithLimits(pageInfoAnglesArray[INDEX_VIEWER_ANGLE] + offset);

            //Update pageInfo for the document according to new calculated angles
            int[] viewerAngleIndexRange = new int[]{INDEX_VIEWER_ANGLE, INDEX_VIEWER_ANGLE};
            updateRotationAnglesInDB(changeset.getDocument(), PGNO, pageInfoAnglesArray, viewerAngleIndexRange);

            // The thumbnail is only rotated when page 1 lies inside the range.
            if (PGNO == 1) {
                rotateThumbnailInQueue(changeset.getDocument().getOriginalFileName(), 0, offset);
            }
        }
    }

    /**
     * Queues a thumbnail rotation by the difference between viewer angle and page angle
     */
    public static void rotateThumbnailInQueue(final String thumbnailName, final int pageAngle, final int viewerAngle) {
        // The difference is normalized first, e.g. page 90 and viewer 0 give -90 → 270, so only an
        // equal angle (0) skips the rotation.
        int angle = viewerAngle - pageAngle;
        angle = getAngleWithLimits(angle);
        if (angle > 0) {
            ThumbnailRotationAsyncTask thumbnailRotationAsyncTask = new ThumbnailRotationAsyncTask(thumbnailName, angle);
            // The serial executor runs the queued rotations one at a time in submission order.
            // Each rotation rewrites the same file from its current content, so the order of the
            // turns matters.
            thumbnailRotationAsyncTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        }
    }

    /**
     * Rotates the thumbnail file by the given angle and overwrites it as PNG
     */
    public static void rotateThumbnail(final String thumbnailName, final int viewerAngle) {
        // The rotation is applied to the image as it is now stored, so calling this twice with 90
        // gives 180 in total.
        File oldFile = new File(FrameworkUtil.getFileThumbNailPath(thumbnailName));
        if (oldFile.exists()) {
            Bitmap oldFileBmp = BitmapFactory.decodeFile(oldFile.getAbsolutePath());
            Matrix matrix = new Matrix();
            matrix.setRotate((float) viewerAngle);
            // For 90 or 270 the width and height of the result are swapped.
            Bitmap bmpRotated = Bitmap.createBitmap(oldFileBmp, 0, 0, oldFileBmp.getWidth(), oldFileBmp.getHeight(), matrix, true);

            try {
                // Opening the stream truncates the existing file, which is then replaced by the
                // rotated image.
                FileOutputStream outputStream = new FileOutputStream(oldFile);
                // PNG is lossless, so the quality value is ignored.
                bmpRotated.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

                // This must stay after compress, which still reads the bitmap.
                bmpRotated.recycle();

                outputStream.flush();
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rotates the thumbnail by the difference between viewer angle and page angle
     */
    public static void rotateThumbnail(final String thumbnailName, final int pageAngle, final int viewerAngle) {
        // This does the same as rotateThumbnailInQueue but runs on the calling thread.
        int angle = viewerAngle - pageAngle;
        angle = getAngleWithLimits(angle);
        if (angle > 0) {
            rotateThumbnail(thumbnailName, angle);
        }
    }

    /**
     * Loads all PageInfo rows of the document.
     */
    public static ArrayList<PageInfo> getPageInfoArray(Document document) throws Exception {
        StringBuilder query = new StringBuilder("SELECT * FROM " + DBTables.PAGE_INFO + " WHERE ");
        // Values are quoted with sqlEscapeString, and a null file name becomes the text "null".
        query.append("OriginalFileName = " + DatabaseUtils.sqlEscapeString(String.valueOf(document.getOriginalFileName())));
        query.append(" AND " + "PINProjectID" + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(document.getPINProjectID())));

        return (ArrayList) SQLOperation.select(PageInfo.class, query.toString());
    }

    /**
     * Normalizes the angle into the range [0, 360)
     */
    public static int getAngleWithLimits(int angle) {
        // The angle is brought into [0, 360) by whole turns, e.g. -450 → -90 → 270 and 720 → 360 →
        // 0.
        while (angle < 0 || angle >= 360) {
            if (angle >= 360)
                angle = angle - 360;
            if (angle < 0)
                angle = angle + 360;
        }
        return angle;
    }

}
