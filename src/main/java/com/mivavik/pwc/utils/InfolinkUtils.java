/*
 * Static helpers for the screens. Several forward straight to ProjectHelper, Utils, TileViewerUtil
 * or FrameworkUtil. The others query or update local tables through DbUtils and SQLOperation,
 * format sizes, speeds and dates, or post toasts and snackbars. The helpers that touch tables
 * directly keep to the signed-in user or the current project, and catch exceptions so that callers
 * get false, an empty list or no change. The only shared state is the last traffic sample, kept by
 * getDownloadUploadSpeed between calls.
 */
package com.mivavik.pwc.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.Folder;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.db.DbUtils;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.utils.DBTables;
import com.mivavik.framework.utils.DownloadSpeedCalculator;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.pwc.activity.R;
import com.mivavik.tileviewer.Utils.ProjectHelper;
import com.mivavik.tileviewer.Utils.Utils;
import com.mivavik.tileviewer.Viewer.annotutils.TileViewerUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Shared helpers of the app screens: device type, JSON parsing, messages, sizes, dates, file icons
 * and the project rows' download state. Where the viewer or the framework already has the same
 * helper, the call is handed on to it.
 */
public class InfolinkUtils {

    /**
     * Date forms the server sends, tried in turn.
     */
    private static final String[] SERVER_DATE_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy"};

    /**
     * Device byte total at the previous getDownloadUploadSpeed call, or -1 before the first call;
     * it is shared by every caller, so each call measures only from the last call made anywhere.
     */
    private static long sPrevTrafficBytes = -1;
    /**
     * Time in milliseconds of that sample; it always changes together with sPrevTrafficBytes.
     */
    private static long sPrevTrafficTime;

    public InfolinkUtils() {
    }

    /**
     * Tablet layouts are chosen through the isTab flag of the resources.
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.isTab);
    }

    public static Gson getGsonInstance() {
        return ProjectHelper.getGsonInstance();
    }

    public static InputStreamReader getInputStreamReaderFromFile(String filePath) throws FileNotFoundException {
        return ProjectHelper.getInputStreamReaderFromFile(filePath);
    }

    /**
     * Short toast from any thread, with the application context.
     */
    public static void showArcToast(final int resId) {
        // The context comes from ARCFrameWork, so callers without a context can still show a
        // toast; with no context nothing is shown.
        final Context context = ARCFrameWork.getContext();
        if (context == null) {
            return;
        }
        // A toast needs a Looper thread, so showing it is posted to the main looper and the method
        // can be called from any thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A snackbar that stays until its DISMISS action is tapped.
     */
    public static void showIndefiniteSnackMessage(View view, String message) {
        if (view == null) {
            return;
        }
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);
        // The listener is empty because a Snackbar hides its action button when the listener is
        // null, and clicking the action already dismisses the bar.
        snackbar.setAction("DISMISS", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        snackbar.setActionTextColor(Color.RED);
        snackbar.show();
    }

    /**
     * Sets the project's IsSynced state (0 not synced, 1 in progress, 2 synced, 3 partly synced,
     * 100 failed) for the signed-in user.
     */
    public static void updateProjectDownloadStatus(int status, Long pinProjectId) {
        updateProjectColumn("IsSynced", status, pinProjectId);
    }

    public static void updateProjectFavoritUnfavoritStatus(int isFavorite, Long pinProjectId) {
        updateProjectColumn("isFavorite", isFavorite, pinProjectId);
    }

    private static void updateProjectColumn(String column, int value, Long pinProjectId) {
        // A null id changes nothing. The row must match both the project and the current user, so
        // another user's row for the same project is left alone.
        if (pinProjectId == null) {
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(column, value);
            DbUtils.getInstance().getDBInstance().update(DBTables.PROJECT_LIST.trim(), values,
                    "PINProjectID=? AND PWUserID=?", new String[]{String.valueOf(pinProjectId), String.valueOf(FrameworkUtil.getUserId())});
        } catch (Exception e) {
            // Failures are printed, not thrown.
            e.printStackTrace();
        }
    }

    public static boolean isProjectInPartialSyncState(Long pinProjectId) {
        // A null id counts as not partly synced, and ResponseUtils is not asked.
        return pinProjectId != null && ResponseUtils.getSyncStatus(pinProjectId) == 3;
    }

    public static boolean isExistRecordForProjectList() {
        // LIMIT 1 stops at the first row, since only whether a row exists matters.
        return hasRows("SELECT 1 FROM " + DBTables.PROJECT_LIST.trim() + " WHERE PWUserID=? LIMIT 1", String.valueOf(FrameworkUtil.getUserId()));
    }

    public static boolean isExistRecordForOutlook() {
        // Kept to the current project taken from FrameworkUtil, not to the user.
        return hasRows("SELECT 1 FROM " + DBTables.OUTLOOK_MAIL.trim() + " WHERE PINProjectID=? LIMIT 1", String.valueOf(FrameworkUtil.getPINProjectId()));
    }

    private static boolean hasRows(String query, String arg) {
        Cursor cursor = null;
        try {
            cursor = DbUtils.getInstance().getDBInstance().rawQuery(query, new String[]{arg});
            return cursor.getCount() > 0;
        } catch (Exception e) {
            // A failed query counts as having no rows.
            return false;
        } finally {
            // Closed in finally, so the cursor is released after both the return and the failure
            // path.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Every document stored under the folder, in it or in any folder below it.
     */
    public static ArrayList<Document> getAllDocumentInFolder(Long folderId) {
        ArrayList<Document> documents = new ArrayList<>();
        if (folderId == null) {
            return documents;
        }
        // Direct children match on ProjectFolderID and deeper ones on PathFolderID. The '>' on
        // each side keeps the id whole: for folder 12 a path with >5>12>30> matches, but >112>
        // does not.
        String query = "SELECT * FROM " + DBTables.DOCUMENT.trim() + " WHERE PWUserID=" + FrameworkUtil.getUserId()
                + " AND (ProjectFolderID=" + folderId + " OR PathFolderID LIKE '%>" + folderId + ">%')";
        try {
            Collection<Document> rows = SQLOperation.select(Document.class, query);
            // A null result or a failed select leaves the list empty.
            if (rows != null) {
                documents.addAll(rows);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return documents;
    }

    /**
     * Permission string of the folder the breadcrumb ends in; the project's own when it is empty.
     */
    public static String getPermissionString(List<Folder> breadcrumb) {
        // 0 is passed when the breadcrumb is null or empty, or when its last folder has no id.
        long folderId = 0;
        if (breadcrumb != null && !breadcrumb.isEmpty() && breadcrumb.get(breadcrumb.size() - 1).getProjectFolderID() != null) {
            folderId = breadcrumb.get(breadcrumb.size() - 1).getProjectFolderID();
        }
        return PermissionUtil.getPermissionStringFromDB(folderId);
    }

    /**
     * A new random id for this installation's device registration.
     */
    public static String generateUniqueId() {
        return UUID.randomUUID().toString();
    }

    public static void setTitle(ActionBar actionBar, String title, Context context) {
        // A null action bar, as on a screen without one, is ignored.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(title);
        }
    }

    /**
     * Average speed of the running downloads and uploads, as the job engine measures them.
     */
    public static String getDownloadUploadSpeedText() {
        double bytesPerSecond = DownloadSpeedCalculator.getInstance().getAvgDownloadSpeed();
        // NaN, zero and negative averages all show as 0 KB/s.
        if (Double.isNaN(bytesPerSecond) || bytesPerSecond <= 0) {
            return "0 KB/s";
        }
        // The average is cut to whole bytes before formatting: 2048.7 becomes 2048 and shows as
        // 2.00 KB/s.
        return formatFileSize((long) bytesPerSecond) + "/s";
    }

    /**
     * Speed of the app's network traffic since the last call.
     */
    public static String getDownloadUploadSpeed() {
        long now = System.currentTimeMillis();
        // TrafficStats totals are the received plus sent bytes of the whole device since boot.
        long bytes = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes();
        String speed = "0 KB/s";
        // No speed on the first call, when no time has passed, or when the counter went backwards.
        // Example: 512000 more bytes over 2000 ms gives 512000*1000/2000 = 256000 bytes/s, shown
        // as 250.00 KB/s.
        if (sPrevTrafficBytes >= 0 && now > sPrevTrafficTime && bytes >= sPrevTrafficBytes) {
            speed = formatFileSize((bytes - sPrevTrafficBytes) * 1000 / (now - sPrevTrafficTime)) + "/s";
        }
        // The sample is stored even when no speed was computed, so the next call measures from
        // now.
        sPrevTrafficBytes = bytes;
        sPrevTrafficTime = now;
        return speed;
    }

    public static String getFileSize(long sizeInByte) {
        return Utils.getFileSize(sizeInByte);
    }

    /**
     * Size with the largest unit that keeps the number at 1 or above, two decimals.
     */
    public static String formatFileSize(long size) {
        // Zero and negative sizes give 0 KB, which also keeps log10 away from zero and negative
        // input.
        if (size <= 0) {
            return "0 KB";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // The unit index is the whole part of log base 1024 of the size, capped at TB. For
        // example, 1536 gives 1.06, so KB and 1.50 KB; 500 gives 0.90, so 500.00 B.
        int unit = Math.min((int) (Math.log10(size) / Math.log10(1024)), units.length - 1);
        return new DecimalFormat("0.00").format(size / Math.pow(1024, unit)) + " " + units[unit];
    }

    public static int getImgResourceId(String extension) {
        return TileViewerUtil.getImgResourceId(extension);
    }

    public static String getFileThumbNailPath(String fileId) {
        return FrameworkUtil.getFileThumbNailPath(fileId);
    }

    public static void exportFile(File src, File dst) throws IOException {
        Utils.exportFile(src, dst);
    }

    /**
     * Removes the copies made to open documents (folder INFOLINK_OPEN_FILE).
     */
    public static void deleteFilesOpenedInViewState() {
        try {
            // Only entries directly inside the folder are removed; File.delete leaves a non-empty
            // subfolder in place.
            File[] files = new File(FrameworkUtil.createNewFolder("INFOLINK_OPEN_FILE")).listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Search object type by file extension: 14 for a picture, 0 for any other document.
     */
    public static int getobjectType(String extension) {
        // Lower-cased with a fixed locale, so JPG and jpg give the same result; null becomes empty
        // and gives 0, and so does an extension written with a leading dot.
        String ext = extension == null ? "" : extension.toLowerCase(Locale.US);
        switch (ext) {
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
                return 14;
            default:
                return 0;
        }
    }

    /**
     * An image URL that carries the signed-in user's token.
     */
    public static GlideUrl getGlideUrl(String url) {
        // The user's token is sent as a TokenKey header on each image request made with this URL.
        return new GlideUrl(url, new LazyHeaders.Builder().addHeader("TokenKey", String.valueOf(FrameworkUtil.getTokenKey())).build());
    }

    /**
     * A server date string ("yyyy-MM-dd HH:mm:ss" or ISO form) read as UTC; null when unreadable.
     */
    public static Date parseUtcDateString(String dateString) {
        // Only this entry point reads in UTC; the reformat helpers below read in the device's
        // zone.
        return parseDate(dateString, TimeZone.getTimeZone("UTC"));
    }

    private static Date parseDate(String dateString, TimeZone zone) {
        if (dateString == null) {
            return null;
        }
        // Order matters: parse reads from the start and may stop before the end. If yyyy-MM-dd
        // were tried first, a value with a time would keep only its date, so longer forms come
        // first.
        for (String pattern : SERVER_DATE_FORMATS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(zone);
            // Non-lenient, so an out-of-range part such as month 13 fails and the next pattern is
            // tried.
            format.setLenient(false);
            try {
                return format.parse(dateString.trim());
            } catch (ParseException ignored) {
            }
        }
        // Also reached for an empty or blank string, since no pattern fits one.
        return null;
    }

    private static String reformat(String dateString, String pattern) {
        // Read and written in the device's zone, so the shown clock time is the one in the string.
        Date date = parseDate(dateString, TimeZone.getDefault());
        if (date == null) {
            // An unreadable string is shown as it came, and null is shown as empty.
            return dateString == null ? "" : dateString;
        }
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    public static String getMMDDYYYY(String dateString) {
        return reformat(dateString, "MM/dd/yyyy");
    }

    public static String formatDate(String dateString) {
        // Locale.US in reformat makes MMM an English month abbreviation whatever the device
        // language.
        return reformat(dateString, "MMM dd, yyyy");
    }

    public static String getddMMMyyyyDate(String dateString) {
        return reformat(dateString, "dd MMM yyyy");
    }

    public static String getddMMMyyyyDateNew(String dateString) {
        // hh with a gives a 12-hour clock with an AM/PM marker.
        return reformat(dateString, "dd MMM yyyy hh:mm a");
    }

    public static String getMailDateOutlook(String dateString) {
        return reformat(dateString, "MMM dd, yyyy hh:mm a");
    }
}
