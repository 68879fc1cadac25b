/*
 * Static helpers shared across the framework: they encode URLs, read and write SharedPreferences,
 * build and create storage folders and file paths, copy network streams to files while reporting
 * download progress, unzip archives, start download jobs, and read or insert SQLite rows, partly
 * by reflecting over model getters. The job-aware stream writers resume from a file's existing
 * length, poll network state and the cancellation flag of the ArcJobAsyncTask passed as callback,
 * and push progress percentages into a DownloadInfo; some of them hand chunks from a producer to a
 * consumer through a shared queue and status counter. Most preference getters and setters share
 * the "AppCredPref" and "AppSafePref" files, so a key written by one method is read by another.
 * The insert helpers call getMethodList first and pass its list both to getInsertSQLStatement and
 * to the row insert, so columns and values line up.
 */
package com.mivavik.framework.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.Folder;
import com.mivavik.businessobject.models.Image;
import com.mivavik.businessobject.models.InfolinkUser;
import com.mivavik.businessobject.models.OutlookAttachment;
import com.mivavik.businessobject.models.PageInfo;
import com.mivavik.businessobject.models.Project;
import com.mivavik.businessobject.models.SearchObject;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.R;
import com.mivavik.framework.db.DbUtils;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.job.ArcJobAsyncTask;
import com.mivavik.framework.job.CreateJob;
import com.mivavik.framework.job.CreateJobCallBack;
import com.mivavik.framework.job.DownloadInfo;
import com.mivavik.framework.job.InterMidiateCall;
import com.mivavik.framework.job.JobCallBack;
import com.mivavik.framework.job.JobOperationSQL;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.s3.GUIDARC;
import com.mivavik.skysitebusinessobject.AttachmentModelDao;
import com.mivavik.skysitebusinessobject.pdfmodel.AttachmentModel;
import com.mivavik.skysitebusinessobject.pdfmodel.Report;
import com.mivavik.skysitebusinessobject.pdfmodel.Template;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;
import com.google.gson.stream.JsonReader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.FileHeader;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 *  Common class to hold all necessary static methods to do common activities to full fill application needs
 */
@SuppressWarnings("all")
public class FrameworkUtil {
    static final String TAG = "FrameworkUtil";
    private static long startTime;
    private static long endTime;
    private static double duSpeed;
    /**
     * Set and read only through setDownLoadUploadRunning and isDownLoadUploadRunning; it starts
     * false and nothing else in this class changes it.
     */
    private static boolean isDownLoadUploadRunning;

    /**
     * Written by setIsLowMemoryAlertShown and read by isFreeInternalSDCard to send the low-memory
     * broadcast only while it is false.
     */
    private static boolean isLowMemoryAlertShown = false;

    /**
     * Matches a whole name of two or more space-separated tokens ending in a dot and one of the
     * listed extensions; the inline (?i) sits after the dot, so only the extension is matched
     * without case. Example: "site plan.PDF" matches, while "plan.pdf" has no space and does not.
     */
    private static Pattern fileExtnPtrn_i = Pattern.compile("([^\\s]+( +[^\\s]+)+(\\.(?i)(GP|AIFF|AI|AMR|BMP|CAF|CSV|DOC|DOCX|DWF|DWG|GIF|JPEG|JPG|M3U8|M4V|MPV|MOV|MP3|MP4|PDF|PNG|PPT|PPTX|PSD|PST|RTF|SXC|TIFF|TIF|TXT|WAV|XLS|XLSX|ZIP|CAL))$)");
    /**
     * Matches a name with no whitespace at all before the dot and extension, such as "plan.pdf" or
     * "A-101.Dwg".
     */
    private static Pattern fileExtnPtrn_ii = Pattern.compile("([^\\s]+(\\.(?i)(GP|AIFF|AI|AMR|BMP|CAF|CSV|DOC|DOCX|DWF|DWG|GIF|JPEG|JPG|M3U8|M4V|MPV|MOV|MP3|MP4|PDF|PNG|PPT|PPTX|PSD|PST|RTF|SXC|TIFF|TIF|TXT|WAV|XLS|XLSX|ZIP|CAL))$)");
    /**
     * Like the first pattern, but the segments after the first space may contain no dot or
     * asterisk: "my plan.pdf" matches, "my v1.2 plan.pdf" does not.
     */
    private static Pattern fileExtnPtrn_iii = Pattern.compile("([^\\s]+( +[^\\.\\*]+)+(\\.(?i)(GP|AIFF|AI|AMR|BMP|CAF|CSV|DOC|DOCX|DWF|DWG|GIF|JPEG|JPG|M3U8|M4V|MPV|MOV|MP3|MP4|PDF|PNG|PPT|PPTX|PSD|PST|RTF|SXC|TIFF|TIF|TXT|WAV|XLS|XLSX|ZIP|CAL))$)");

    /**
     * Id the method is responsible to return a proper url from the provider url
     * @param url -> provider url
     * @return -> properly formatted url
     */
    public static String getProperUrlWithOutEncode(String url) {
        String mScheme = "";        /* http */
        String mHost = "";          /* www.google.com */
        String mPath = "";          /* /hello world/ - decoded /t/test */
        String mQuery = "";         /* q=error */
        String mFragment = null;    /* No fragment */
        // Precondition: the URL contains ':'; without it indexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException.
        mScheme = url.substring(0, url.indexOf(":"));
        int queryPos = url.indexOf("?");
        // With no '?', the query stays null, so the rebuilt URI has no query part at all rather
        // than an empty one after a trailing '?'.
        mQuery = queryPos < 0 ? null : url.substring(queryPos + 1);
        String withoutQuery = queryPos < 0 ? url : url.substring(0, queryPos);
        // The host starts two characters after the first "//"; a URL without "//" makes indexOf
        // return -1, so the slice starts at index 1 instead.
        String host =  withoutQuery.substring(withoutQuery.indexOf("//")+2);
        mHost = host.substring(0, host.indexOf("/"));
        mPath = host.substring(host.indexOf("/"));
        URI mUri = null;
        try {
            // Passing null for the fragment leaves the '#' part out; toASCIIString then also
            // percent-encodes any non-ASCII characters as UTF-8.
            mUri = new URI(mScheme, mHost, mPath, mQuery, mFragment);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // If the parts do not form a valid URI, the input is returned unchanged and the exception
        // is only printed.
        return mUri != null ? mUri.toASCIIString() : url;
    }

    /**
     * Percent-encodes only the characters the chosen predicate flags and copies every other
     * character as is. With paramValue true the flagged set is space, '&' and code units above
     * 128, suited to a query value; otherwise it is space, '[', ']' and code units above 128.
     * Example with paramValue true: "a b&c" becomes "a%20b%26c".
     */
    public static String encode(String s, boolean paramValue) {
        StringBuilder buf = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            if (paramValue ? isUnsafeParamValue(c) : isUnsafe(c)) {
                // Each escaped character is written as its UTF-8 bytes, each byte becoming '%' and
                // two hex digits. Example: space (32) gives "%20", and '&' (38) gives "%26".
                int count = Character.isHighSurrogate(c) && i + 1 < chars.length && Character.isLowSurrogate(chars[i + 1]) ? 2 : 1;
                // A high surrogate followed by its low surrogate is encoded as one code point, so
                // the pair yields four UTF-8 bytes and eight hex digits instead of two separate
                // halves.
                for (byte b : new String(chars, i, count).getBytes(StandardCharsets.UTF_8)) {
                    buf.append('%');
                    // Java bytes are signed, so the shifted value is masked with 0xF to drop the
                    // sign bits; the byte 0xC3 (-61) yields 'C' and then '3'.
                    buf.append(toHex((b >> 4) & 0xF));
                    buf.append(toHex(b & 0xF));
                }
                // Skips the low surrogate that was already encoded together with its high
                // surrogate.
                i += count - 1;
            } else {
                buf.append(c);
            }
        }
        return buf.toString();
    }

    public static int getStatusBarHeight(Activity pActivity) {
        int mResult = 0;
        // Reads the platform's own "status_bar_height" dimension; when the resource is not found
        // the id is 0 and the height stays 0.
        int mResourceId = pActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (mResourceId > 0) {
            mResult = pActivity.getResources().getDimensionPixelSize(mResourceId);
        }

        // A height above 24 dp is reported as 0. Example at 320 dpi: 24 dp is 48 px, so a status
        // bar of 50 px returns 0 while one of 48 px returns 48.
        if (mResult > convertDpToPixel(24)) {
            mResult = 0;
        }
        return mResult;
    }

    private static int convertDpToPixel(float padding_in_dp) {
        // The scale is the system density over the 160 dpi baseline, taken from the system
        // resources rather than from an activity. Example: at 480 dpi the scale is 3.0, so 24 dp
        // rounds to 72 px.
        final float scale = Resources.getSystem().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
        return Math.round(padding_in_dp * scale);
    }

    public static int[] getScreenWidthHeight(Activity pActivity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Index 0 holds the width and index 1 the height, both in pixels of the default display in
        // its current orientation.
        pActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int[] dimension = new int[2];
        dimension[0] = displayMetrics.widthPixels;
        dimension[1] = displayMetrics.heightPixels;
        return dimension;
    }

    private static char toHex(int ch) {
        // Maps 0-9 to '0'-'9' and 10-15 to uppercase 'A'-'F'; for example 12 gives 'C'. Callers
        // pass only 4-bit values.
        return (char) (ch < 10 ? '0' + ch : 'A' + ch - 10);
    }

    private static boolean isUnsafe(char ch) {
        // Flags space, '[' and ']' and every code unit above 128 for escaping in encode.
        return ch > 128 || ch < 0 || " []".indexOf(ch) >= 0;
    }

    private static boolean isUnsafeParamValue(char ch) {
        // Flags space, '&' and every code unit above 128, so a parameter value cannot split the
        // query at '&'.
        return ch > 128 || ch < 0 || " &".indexOf(ch) >= 0;
    }

    /**
     * Method is responsible to save any parametr to given shared preference
     * @param key -> key whose value need to be stored
     * @param value -> value to be stored
     * @param prefKey -> share preference name
     * @param mode -> share preference mode
     * @param context -> context to whom given share preference
     */
    public static void saveParam(String key, boolean value, String prefKey, int mode, Context context) {
        // commit writes to disk synchronously and blocks the caller until the preference file is
        // saved, unlike apply.
        SharedPreferences.Editor editor = context.getSharedPreferences(prefKey, mode).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Method is responsible to save any parametr to given shared preference
     * @param key -> key whose value need to be stored
     * @param value -> value to be stored
     * @param prefKey -> share preference name
     * @param mode -> share preference mode
     * @param context -> context to whom given share preference
     */
    public static void saveParam(String key, String value, String prefKey, int mode, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefKey, mode).edit();
        // The value is stored as a String; reading the same key later with getInt or getBoolean
        // throws ClassCastException.
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Method is responsible to save any parametr to given shared preference
     * @param key -> key whose value need to be stored
     * @param value -> value to be stored
     * @param prefKey -> share preference name
     * @param mode -> share preference mode
     * @param context -> context to whom given share preference
     */
    public static void saveParam(String key, int value, String prefKey, int mode, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefKey, mode).edit();
        // Stored as an int, so getIntegerParam with the same key, file name and mode reads it
        // back.
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Returns Integer value present for given value
     * @param key -> key who's value need to be returned
     * @param prefKey -> from shared preference
     * @param mode -> mode
     * @param context -> context from shared preference
     * @return -> int value
     */
    public static int getIntegerParam(String key, String prefKey, final int mode, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(prefKey, mode);
        // Returns 0 when the key is absent, so a stored 0 and a missing key look the same.
        return prefs.getInt(key, 0);
    }

    public static final File getInternalDownloadPath(String folderAfterPWP,Context context) {
        // getDir returns the private directory named "app_PWP" in the app's data folder, creating
        // it when missing.
        File root = context.getDir("PWP", Context.MODE_PRIVATE);

        if (!root.exists())
            root.mkdir();

        // mkdir creates a single level, so folderAfterPWP must be one segment or have existing
        // parents; the File is returned even when creation fails.
        File userFolder = new File(root, folderAfterPWP);
        if (!userFolder.exists()) {
            userFolder.mkdir();
        }
        return userFolder;
    }

    /**
     * Copies a whole network stream into a new, uniquely named file under app_PWP/PWPStream and
     * returns its absolute path. The method is synchronized on the class, so two callers never run
     * it at once, and it closes inputStream on every path.
     */
    public static synchronized String writeStreamToFile(InputStream inputStream) throws IOException {
        // Starts with a 10 KB buffer that is replaced after every read.
        byte buffer[] = new byte[10240];

        File folder = FrameworkUtil.getInternalDownloadPath("PWPStream", ARCFrameWork.getInstance().getContext());
        // The long from nanoTime and the random int 0-99 are added as numbers before the text is
        // appended. Example: 5000000000 plus 42 gives "5000000042network_response.txt".
        File fileTemp = new File(folder, System.nanoTime() + new Random().nextInt(100) + "network_response.txt");
        if (!fileTemp.exists())
            fileTemp.createNewFile();
        OutputStream outStream = null;
        try {
            outStream = new FileOutputStream(fileTemp);
            while (true) {
                long startWriteTime = System.nanoTime();
                int bytesRead = inputStream.read(buffer);
                if (bytesRead == -1) {
                    outStream.flush();
                    outStream.close();
                    break;
                }
                outStream.write(buffer, 0, bytesRead);
                // The next buffer is sized to what the stream says it can supply without blocking,
                // or 10240 bytes when it reports 0. Example: available 3000 makes the next read
                // take up to 3000 bytes.
                int bufferLengthTemp = inputStream.available();
                bufferLengthTemp = (bufferLengthTemp > 0) ? bufferLengthTemp : 10240;
                buffer = new byte[bufferLengthTemp];
            }
            // The output has been flushed and closed inside the loop before this path is returned.
            return fileTemp.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            // inputStream is closed in every case, including after a caught exception.
            if (inputStream != null) {
                inputStream.close();
            }
        }
        // Closes the output stream that stays open when an exception ended the loop.
        if (outStream != null) {
            outStream.flush();
            outStream.close();
        }
        // Reached only after an exception was caught, so null is returned instead of the path of
        // the partly written file.
        return null;
    }

    /**
     * Downloads by handing chunks through a shared queue from a StreamProducer thread to an
     * AsyncStreamConsumer on the AsyncTask pool, while the calling thread polls network state and
     * cancellation and copies the producer's percentage into mDownloadInfo. Precondition:
     * mJobCallBack is an ArcJobAsyncTask, since it is cast for the cancellation check.
     */
    public static final boolean writeStreamToFile6(InputStream inputStream,
                                                   String filePath, final DownloadInfo mDownloadInfo,
                                                   final CreateJobCallBack mJobCallBack,
                                                   final int totalLength,
                                                   final boolean needToAppend
                                                   )
        throws IOException {


        // Status counter shared by producer and consumer; the wait loop below runs while it is 0
        // or below.
        final AtomicInteger operationSuccess = new AtomicInteger(0);

        // Lock-free queue of byte chunks, filled by the producer and drained by the consumer.
        final ConcurrentLinkedQueue<byte []> linkedQueue = new ConcurrentLinkedQueue<>();


        File file = new File(filePath);
        long downloadedBytes = 0;
        // Resumes a partial download: an existing file's length counts as already downloaded and
        // the expected total grows by it. Example: 4000 bytes on disk and totalLength 6000 give
        // mContentLength 10000 and a producer total starting at 4000.
        int mContentLength = totalLength;
        if (!file.exists()) {
            file.createNewFile();
        } else {
            downloadedBytes = file.length();
            mContentLength = (int) downloadedBytes + mContentLength;
        }
        // Shows the expected total as text; 10000 bytes becomes "9.77 KB".
        mDownloadInfo.setFileSize(getFileSize((double) mContentLength));

        // needToAppend true keeps the bytes already on disk and writes after them; false truncates
        // the file.
        final FileOutputStream outStream = new FileOutputStream(file, needToAppend);

        final StreamProducer streamProducer = new StreamProducer(linkedQueue);

        streamProducer.setInputStream(inputStream);

        streamProducer.setIsOperationSuccess(operationSuccess);

        streamProducer.setTotal(downloadedBytes);

        streamProducer.setLengthOfFile(mContentLength);

        final AsyncStreamConsumer consumer = new AsyncStreamConsumer(linkedQueue);

        consumer.setStreamProducerSync(streamProducer);

        consumer.setIsOperationSuccess(operationSuccess);

        consumer.setFileOutputStream(outStream);

        // The producer is a plain Thread started here, while the consumer runs on the shared
        // AsyncTask thread pool; both run at the same time.
        streamProducer.start();
        consumer.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        try {

            // The calling thread spins without sleeping until the status becomes positive or both
            // sides report completion, so it stays busy for the whole download.
            do {
                // Lost network stops both sides but keeps the partial file on disk for a later
                // resume.
                if (!ARCFrameWork.getInstance().isNetworkAvailable()) {
                    streamProducer.setStopThread(true);
                    consumer.setStopThread(true);
                    Log.v(TAG, "No Network: ");
                } else if (((ArcJobAsyncTask) mJobCallBack).isCancelled()) {
                    if (new File(filePath).exists()) {
                        deleteFile(filePath);
                    }
                    streamProducer.setStopThread(true);
                    consumer.setStopThread(true);
                    Log.v(TAG, "writeStreamToFile: isCancelled is called");
                }
                // Progress is capped at 100 even if the producer's percentage goes past it.
                mDownloadInfo.setJobProgress(streamProducer.getPercentage() <= 100 ? streamProducer.getPercentage() : 100);

            } while (streamProducer.getIsOperationSuccess().intValue() <= 0
                    && streamProducer.getIsOperationSuccess().intValue() <= 0 && !(streamProducer.isProducedCompleted() && consumer.isConsumedCompleted()));

            // Returns false only when both producer and consumer report a nonzero status; in every
            // other case, including when the loop ended because both sides completed, it returns
            // true.
            if (streamProducer.getIsOperationSuccess().intValue() != 0 && consumer.getIsOperationSuccess().intValue() != 0) {
                return false;
            } else {
                return true;
            }

        }  finally {
            try {
                // Every return, true or false, is delayed by 500 ms in this finally block.
                Thread.sleep(500);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same resume, polling and result rules as writeStreamToFile6, but the producer is an
     * AsyncStreamProducer, so producer and consumer are both AsyncTasks on the shared thread pool.
     */
    public static final boolean writeStreamToFile5(InputStream inputStream,
                                            String filePath, final DownloadInfo mDownloadInfo,
                                            final CreateJobCallBack mJobCallBack,
                                            final int totalLength,
                                            final boolean needToAppend
                                            )
        throws IOException {


        long downloadedBytes = 0;
        final FileOutputStream outStream;
        final AtomicInteger operationSuccess = new AtomicInteger(0);

        final ConcurrentLinkedQueue<byte []> linkedQueue = new ConcurrentLinkedQueue<>();


        File file = new File(filePath);
        int mContentLength = totalLength;
        if (!file.exists()) {
            file.createNewFile();
        } else {
            downloadedBytes = file.length();
            mContentLength = (int) downloadedBytes + mContentLength;
        }
        mDownloadInfo.setFileSize(getFileSize((double) mContentLength));

        outStream = new FileOutputStream(file, needToAppend);

        final AsyncStreamProducer streamProducer = new AsyncStreamProducer(linkedQueue);

        streamProducer.setInputStream(inputStream);

        streamProducer.setIsOperationSuccess(operationSuccess);

        streamProducer.setTotal(downloadedBytes);

        streamProducer.setLengthOfFile(mContentLength);

        final AsyncStreamConsumer consumer = new AsyncStreamConsumer(linkedQueue);

        // The consumer is linked to the async producer through setStreamProducer, where
        // writeStreamToFile6 uses setStreamProducerSync for its thread-based producer.
        consumer.setStreamProducer(streamProducer);

        consumer.setIsOperationSuccess(operationSuccess);

        consumer.setFileOutputStream(outStream);

        // THREAD_POOL_EXECUTOR lets both tasks run in parallel; on AsyncTask's default serial
        // executor the consumer would wait until the producer finished.
        streamProducer.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        consumer.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        try {

            do {
                if (!ARCFrameWork.getInstance().isNetworkAvailable()) {
                    streamProducer.setStopThread(true);
                    consumer.setStopThread(true);
                    Log.v(TAG, "No Network: ");
                } else if (((ArcJobAsyncTask) mJobCallBack).isCancelled()) {
                    if (new File(filePath).exists()) {
                        deleteFile(filePath);
                    }
                    streamProducer.setStopThread(true);
                    consumer.setStopThread(true);
                    Log.v(TAG, "writeStreamToFile: isCancelled is called");
                }
                mDownloadInfo.setJobProgress(streamProducer.getPercentage() <= 100 ? streamProducer.getPercentage() : 100);

            } while (streamProducer.getIsOperationSuccess().intValue() <= 0
                    && streamProducer.getIsOperationSuccess().intValue() <= 0 && !(streamProducer.isProducedCompleted() && consumer.isConsumedCompleted()));

            if (streamProducer.getIsOperationSuccess().intValue() != 0 && consumer.getIsOperationSuccess().intValue() != 0) {
                return false;
            } else {
                return true;
            }

        }  finally {
            try {
                Thread.sleep(500);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same resume, polling and result rules as writeStreamToFile6, with both the producer and a
     * StreamConsumer running as plain threads instead of pool tasks.
     */
    public static final boolean writeStreamToFile4(InputStream inputStream,
                                                   String filePath, final DownloadInfo mDownloadInfo,
                                                   final CreateJobCallBack mJobCallBack,
                                                   final int totalLength,
                                                   final boolean needToAppend
                                                   )
        throws IOException {


        final AtomicInteger operationSuccess = new AtomicInteger(0);

        final ConcurrentLinkedQueue<byte []> linkedQueue = new ConcurrentLinkedQueue<>();


        File file = new File(filePath);
        long downloadedBytes = 0;
        int mContentLength = totalLength;
        if (!file.exists()) {
            file.createNewFile();
        } else {
            downloadedBytes = file.length();
            mContentLength = (int) downloadedBytes + mContentLength;
        }
        mDownloadInfo.setFileSize(getFileSize((double) mContentLength));

        final FileOutputStream outStream = new FileOutputStream(file, needToAppend);

        final StreamProducer streamProducer = new StreamProducer(linkedQueue);

        streamProducer.setInputStream(inputStream);

        streamProducer.setIsOperationSuccess(operationSuccess);

        streamProducer.setTotal(downloadedBytes);

        streamProducer.setLengthOfFile(mContentLength);

        final StreamConsumer consumer = new StreamConsumer(linkedQueue);

        consumer.setStreamProducer(streamProducer);

        consumer.setIsOperationSuccess(operationSuccess);

        consumer.setFileOutputStream(outStream);

        // Both threads start here; neither is joined, so the polling loop below is the only wait
        // for them.
        streamProducer.start();
        consumer.start();


        try {

            do {
                if (!ARCFrameWork.getInstance().isNetworkAvailable()) {
                    streamProducer.setStopThread(true);
                    consumer.setStopThread(true);
                    Log.v(TAG, "No Network: ");
                } else if (((ArcJobAsyncTask) mJobCallBack).isCancelled()) {
                    if (new File(filePath).exists()) {
                        deleteFile(filePath);
                    }
                    streamProducer.setStopThread(true);
                    consumer.setStopThread(true);
                    Log.v(TAG, "writeStreamToFile: isCancelled is called");
                }
                mDownloadInfo.setJobProgress(streamProducer.getPercentage() <= 100 ? streamProducer.getPercentage() : 100);

            } while (streamProducer.getIsOperationSuccess().intValue() <= 0
                    && streamProducer.getIsOperationSuccess().intValue() <= 0 && !(streamProducer.isProducedCompleted() && consumer.isConsumedCompleted()));

            if (streamProducer.getIsOperationSuccess().intValue() != 0 && consumer.getIsOperationSuccess().intValue() != 0) {
                return false;
            } else {
                return true;
            }

        }  finally {
            try {
                Thread.sleep(500);
            } catch (Exception e) {
            }
        }
    }


    /**
     * Copies the stream through NIO channels with a 4 KB buffer, checking network state and
     * cancellation after each chunk is written and reporting progress to mDownloadInfo and
     * mJobCallBack. Returns true only when the end of the stream was reached.
     */
    public static final boolean writeStreamToFile3(InputStream inputStream,
                                                   String filePath, DownloadInfo mDownloadInfo, CreateJobCallBack mJobCallBack,
                                                   int totalLength, boolean needToAppend) throws IOException {

        FileChannel outChannel = null;
        ReadableByteChannel inChannel = null;

        File file = new File(filePath);
        long downloadedBytes = 0;
        int mContentLength = totalLength;
        if (!file.exists()) {
            file.createNewFile();
        } else {
            downloadedBytes = file.length();
            mContentLength = (int) downloadedBytes + mContentLength;
        }
        mDownloadInfo.setFileSize(getFileSize((double) mContentLength));

        boolean status = false;
        // createNewFile returns false and changes nothing when the file already exists, so the
        // file created or found above is kept.
        file.createNewFile();

        // One 4 KB heap buffer is reused for every chunk.
        ByteBuffer byteBuffer = ByteBuffer.allocate(4096);
        try {
            outChannel = new FileOutputStream(file, needToAppend).getChannel();
            inChannel = Channels.newChannel(inputStream);
            int p = -1;

            while ((p = inChannel.read(byteBuffer)) != -1) {
                // flip switches the buffer from filling to draining so write sends exactly the
                // bytes just read, and clear resets it for the next read.
                byteBuffer.flip();
                outChannel.write(byteBuffer);
                byteBuffer.clear();
                // The checks run after the chunk is written, so the chunk read when the network
                // drops is still on disk.
                if (!ARCFrameWork.getInstance().isNetworkAvailable()) {
                    Log.v(TAG, "No Network: ");
                    break;
                } else if (((ArcJobAsyncTask) mJobCallBack).isCancelled()) {
                    if (new File(filePath).exists()) {
                        deleteFile(filePath);
                    }
                    Log.v(TAG, "writeStreamToFile: isCancelled is called");
                    break;
                }
                downloadedBytes += p;
                try {
                    if (mContentLength >= 0) {
                        // Integer percentage of the expected total; 2500 of 10000 bytes gives 25.
                        // A zero mContentLength makes the division throw ArithmeticException,
                        // which the empty catch absorbs, so progress is simply not reported for
                        // that chunk.
                        int progress = (int) (downloadedBytes * 100 / mContentLength);
                        if (progress <= 100) {
                            mDownloadInfo.setJobProgress(progress);
                        }
                    }
                    // The callback runs after every chunk, with the same mDownloadInfo object each
                    // time.
                    mJobCallBack.onCreateJOb(mDownloadInfo);
                } catch (Exception e) {
                }
            }
            // True only when the loop reached the end of the stream. A break for lost network or
            // cancellation, or an IOException, leaves the status false.
            status = p == -1;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
        } finally {
            // Both channels are closed here; closing the channel built from inputStream also
            // closes inputStream.
            if (outChannel != null) {
                outChannel.close();
            }
            if (inChannel != null) {
                inChannel.close();
            }
        }
        try {
            // A fixed 1 s pause runs before the status is returned, after a success or a failure.
            Thread.sleep(1000);
        } catch (Exception e) {
        }
        return status;
    }

    /**
     * Reads the whole stream into memory, checking network state and cancellation per chunk, and
     * writes the collected bytes to the file in one call from the finally block.
     */
    public static final boolean writeStreamToFile2(InputStream inputStream,
                                                   String filePath, DownloadInfo mDownloadInfo, CreateJobCallBack mJobCallBack,
                                                   int totalLength, boolean needToAppend) throws IOException {
        // Fails fast when internal free space is 300 MB or less; isFreeInternalSDCard may also
        // send the low-memory broadcast.
        if (!isFreeInternalSDCard()) return false;
        byte buffer[] = new byte[8192];

        ByteArrayOutputStream outputStream = null;
        OutputStream out = null;
        long downloadedBytes = 0;
        File file = new File(filePath);
        int mContentLength = totalLength;
        if (!file.exists()) {
            file.createNewFile();
        } else {
            downloadedBytes = file.length();
            mContentLength = (int) downloadedBytes + mContentLength;
        }
        mDownloadInfo.setFileSize(getFileSize((double) mContentLength));

        file.createNewFile();
        boolean status = false;
        try {
            out = new FileOutputStream(file, needToAppend);
            // Every chunk stays in this in-memory buffer until the finally block, so memory use
            // grows with the size of the download.
            outputStream = new ByteArrayOutputStream();

            int p = -1;
            while ((p = inputStream.read(buffer)) != -1) {
                if (!ARCFrameWork.getInstance().isNetworkAvailable()) {
                    Log.v(TAG, "No Network: ");
                    break;
                } else if (((ArcJobAsyncTask) mJobCallBack).isCancelled()) {
                    if (new File(filePath).exists()) {
                        deleteFile(filePath);
                    }
                    Log.v(TAG, "writeStreamToFile: isCancelled is called");
                    break;
                }
                downloadedBytes += p;
                outputStream.write(buffer, 0, p);

                // p is reused three times per pass: for the bytes read, then for the next buffer
                // size from available() (8192 when it reports 0), then for the progress
                // percentage. The loop condition reloads it from read, so the reuse does not
                // affect when the loop ends.
                p = inputStream.available();
                p = (p > 0) ? p : 8192;
                buffer = new byte[p];

                if (mContentLength >= 0) {
                    try {
                        p = (int) (downloadedBytes * 100 / mContentLength);
                        if (p <= 100) {
                            mDownloadInfo.setJobProgress(p);
                        }
                    } catch (Exception e) {
                        // A failed progress calculation skips the callback for this chunk and goes
                        // straight to the next read.
                        continue;
                    }
                }
                try {
                    mJobCallBack.onCreateJOb(mDownloadInfo);
                } catch (Exception e) {
                }

            }
            // Set whenever the loop finishes without an exception, whether it reached the end of
            // the stream or broke for lost network or cancellation.
            status = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
        } finally {
            // Whatever was collected is written here, after a normal end, a break or a caught
            // exception.
            if (out != null && outputStream != null) {
                out.write(outputStream.toByteArray());
            }
            if (out != null) {
                out.flush();
                out.close();
            }
            if (outputStream != null) {
                outputStream.flush();
                outputStream.close();
            }
            // Closes inputStream on every path.
            if (inputStream != null) {
                inputStream.close();
            }
        }
        try {
            Thread.sleep(1000);
        } catch (Exception e) {
        }
        return status;
    }

    /**
     * Method is responsible to store any document response to given path
     * @param inputStream -> input stream to be written
     * @param filePath -> path to store values
     * @param mDownloadInfo -> download information holder
     * @param mJobCallBack -> callback used
     * @param totalLength -> total length
     * @param needToAppend -> if need to append incoming data to existing path
     * @return -> successs or not
     * @throws IOException
     */
    public static final boolean writeStreamToFile1(InputStream inputStream,
                                                   String filePath, DownloadInfo mDownloadInfo, CreateJobCallBack mJobCallBack,
                                                   int totalLength, boolean needToAppend) throws IOException {
        // Reads exactly totalLength bytes in one blocking readFully call and writes them at once,
        // so progress jumps from an initial estimate to 100 with a single callback. The job must
        // be running and the network up at entry; otherwise any existing file is deleted and false
        // is returned.
        File file = new File(filePath);
        boolean status = false;
        if (!((ArcJobAsyncTask) mJobCallBack).isCancelled() && ARCFrameWork.getInstance().isNetworkAvailable()) {
            long downloadedBytes = 0;
            int mContentLength = totalLength;
            // Without append the file is created if missing; with append the bytes on disk count
            // toward the total, as in the other writers.
            if (!needToAppend) {
                file.createNewFile();
            } else {
                downloadedBytes = file.length();
                mContentLength = (int) downloadedBytes + mContentLength;
            }

            DataInputStream in = new DataInputStream(inputStream);
            // The buffer holds exactly totalLength bytes; readFully blocks until it is full and
            // throws EOFException, an IOException, if the stream ends sooner, which leaves status
            // false.
            byte[] buffer = new byte[totalLength];
            mDownloadInfo.setFileSize(getFileSize((double) mContentLength));

            BufferedInputStream bufferedIn = null;
            OutputStream out = null;
            try {
                // Precondition: inputStream is a BufferedInputStream; any other type throws
                // ClassCastException, which the catches below do not handle.
                bufferedIn = (BufferedInputStream) inputStream;
                out = new FileOutputStream(file, needToAppend);
                if (mContentLength >= 0 && (int) (downloadedBytes * 100 / mContentLength) <= 100) {
                    // Initial estimate in integer arithmetic: for mContentLength 10000 it is 10000
                    // / 50 * 100 / 10000 = 2 percent.
                    mDownloadInfo.setJobProgress(mContentLength / 50 * 100 / mContentLength);
                }

                in.readFully(buffer);
                in.close();

                // After readFully the whole expected total counts as downloaded, so the percentage
                // below is 100.
                downloadedBytes = mContentLength;
                DataOutputStream fos = new DataOutputStream(out);
                fos.write(buffer);
                fos.flush();
                fos.close();

                if (mContentLength >= 0) {
                    int p = (int) (downloadedBytes * 100 / mContentLength);
                    if (p <= 100) {
                        mDownloadInfo.setJobProgress(p);
                    }
                }
                mJobCallBack.onCreateJOb(mDownloadInfo);
                try {
                    Thread.sleep(200);
                } catch (Exception e) {
                }
                status = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
            } finally {
                if (bufferedIn != null) {
                    bufferedIn.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            }
            // After a caught IOException, out can still be open and is closed here.
            if (out != null) {
                out.flush();
                out.close();
            }
        } else {
            // Cancelled or offline at entry: a file at filePath is removed, including bytes from
            // an earlier partial download.
            if (new File(filePath).exists()) {
                deleteFile(filePath);
            }
            Log.v(TAG, "writeStreamToFile: isCancelled is called");
        }
        return status;
    }

    /**
     * Main chunked writer: after the free-space check it copies the stream straight to the file,
     * checks network state and cancellation after each read, and reports the percentage to
     * mDownloadInfo and mJobCallBack.
     */
    public static final boolean writeStreamToFile(InputStream inputStream,
                                                  String filePath, DownloadInfo mDownloadInfo, CreateJobCallBack mJobCallBack,
                                                  int totalLength, boolean needToAppend) throws IOException {
        if (!isFreeInternalSDCard()) return false;
        byte buffer[] = new byte[8192];

        OutputStream out = null;

        long downloadedBytes = 0;
        File file = new File(filePath);
        int mContentLength = totalLength;
        if (!file.exists()) {
            file.createNewFile();
        } else {
            downloadedBytes = file.length();
            mContentLength = (int) downloadedBytes + mContentLength;
        }
        mDownloadInfo.setFileSize(getFileSize((double) mContentLength));

        file.createNewFile();
        // Starts as true. A break for lost network or cancellation, FileNotFoundException or
        // IOException turns it false.
        boolean status = true;
        try {
            out = new FileOutputStream(file, needToAppend);
            int p = -1;
            // The checks run right after a read and before the write, so the chunk read when the
            // network drops or the job is cancelled is never written.
            while ((p = inputStream.read(buffer)) != -1) {
                if (!ARCFrameWork.getInstance().isNetworkAvailable()) {
                    Log.v(TAG, "No Network: ");
                    break;
                } else if (((ArcJobAsyncTask) mJobCallBack).isCancelled()) {
                    if (new File(filePath).exists()) {
                        deleteFile(filePath);
                    }
                    Log.v(TAG, "writeStreamToFile: isCancelled is called");
                    break;
                }
                downloadedBytes += p;
                out.write(buffer, 0, p);

                // The next buffer is sized from available(), falling back to 8192 when it reports
                // 0.
                p = inputStream.available();
                p = (p > 0) ? p : 8192;
                buffer = new byte[p];

                if (mContentLength >= 0) {
                    try {
                        // Example: 8192 of 16384 bytes gives 50; values above 100 are not
                        // reported.
                        p = (int) (downloadedBytes * 100 / mContentLength);
                        if (p <= 100) {
                            mDownloadInfo.setJobProgress(p);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed percentage, such as a division by zero when mContentLength is
                        // 0, skips the callback for this chunk.
                        continue;
                    }
                }
                try {
                    if (mJobCallBack != null) {
                        mJobCallBack.onCreateJOb(mDownloadInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // At a break, p still holds the positive count from the last read, so status is false;
            // only reaching the end of the stream leaves p at -1.
            status = p == -1;
        } catch (FileNotFoundException e) {
            status = false;
            e.printStackTrace();
        } catch (IOException e) {
            status = false;
        } finally {
            // inputStream is closed here on every path, while out is closed after the finally
            // block.
            if (inputStream != null) {
                inputStream.close();
            }
        }
        if (out != null) {
            out.flush();
            out.close();
        }
        return status;
    }

    public static double getDuSpeed() {
        return duSpeed;
    }

    /**
     * Turns a byte count and a nanosecond interval into a small score derived from megabits per
     * second; the order of the two times does not matter because of Math.abs.
     */
    public static double bandWidthOfCurrentChunk(long endTime, long startTime, int byteReadInCount) {
        double timeTakenSecs = Math.abs(endTime - startTime) / 1E09;  // nanoseconds to seconds
        // Megabits per second: bytes over seconds, divided by 1024 twice, times 8. Example:
        // 10485760 bytes in 1 s gives 80.0.
        double speedMbps = byteReadInCount / timeTakenSecs / 1024d / 1024d * 8d;
        // Math.round returns a long, so dividing by 1000L truncates: 80.0 gives 8000 / 1000 = 8,
        // and speeds below about 10 give 0. The format then yields "8", parsed back as 8.0.
        double roundedSpeed = Double.parseDouble(new DecimalFormat("#.##").format(Math.round(speedMbps * 100) / 1000L));
        // A quarter of the rounded value, rounded and narrowed to short: 8.0 gives 2.
        double pers = roundedSpeed <= 0 ? 0 : (short) Math.round(roundedSpeed / 4);
        // The final division by 1000 scales it down, so 2 becomes 0.002; non-positive values
        // return 0.
        return pers <= 0 ? 0 : pers / 1000;
    }

    /**
     * Producer-consumer copy like writeStreamToFile5 without a job or progress object: it only
     * stops the workers when the network is lost and returns by the same status rule.
     */
    public static boolean writeStreamToFile11(InputStream inputStream, String filePath) throws IOException {

        File file = new File(filePath);

        final AtomicInteger operationSuccess = new AtomicInteger(0);

        final ConcurrentLinkedQueue<byte []> linkedQueue = new ConcurrentLinkedQueue<>();

        // The expected total is the existing length plus 100, so a new file gives 100 and a
        // 5000-byte file gives 5100.
        long length = file.exists()?file.length():0;
        int contentLength = (int) length + 100;

        if (!file.exists()) {
            file.createNewFile();
        }

        // append is false, so any existing content is cut to zero before the copy, while the
        // producer's starting total still counts the old length.
        final FileOutputStream outStream = new FileOutputStream(file, false);

        final AsyncStreamProducer streamProducer = new AsyncStreamProducer(linkedQueue);

        streamProducer.setInputStream(inputStream);

        streamProducer.setIsOperationSuccess(operationSuccess);

        streamProducer.setTotal(length);

        streamProducer.setLengthOfFile(contentLength);

        final AsyncStreamConsumer consumer = new AsyncStreamConsumer(linkedQueue);

        consumer.setStreamProducer(streamProducer);

        consumer.setIsOperationSuccess(operationSuccess);

        consumer.setFileOutputStream(outStream);

        streamProducer.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        consumer.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        try {

            // There is no cancellation check here; only a lost network stops the workers.
            do {
                if (!ARCFrameWork.getInstance().isNetworkAvailable()) {
                    streamProducer.setStopThread(true);
                    consumer.setStopThread(true);
                    Log.v(TAG, "No Network: ");
                }
            } while (streamProducer.getIsOperationSuccess().intValue() <= 0
                    && streamProducer.getIsOperationSuccess().intValue() <= 0 && !(streamProducer.isProducedCompleted() && consumer.isConsumedCompleted()));

            if (streamProducer.getIsOperationSuccess().intValue() != 0 && consumer.getIsOperationSuccess().intValue() != 0) {
                return false;
            } else {
                return true;
            }

        }  finally {
            try {
                Thread.sleep(500);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Plain copy with a 4 KB buffer that replaces the file's content, with no progress, network or
     * cancellation checks. Returns true only when the end of the stream was reached.
     */
    public static boolean writeStreamToFile(InputStream inputStream,
                                            String filePath) throws IOException {
        byte buffer[] = new byte[4096];

        File file = new File(filePath);
        if (file.exists()) {
            file.createNewFile();
        }
        boolean status = false;
        OutputStream out = null;
        try {
            // FileOutputStream creates the file if missing and truncates it otherwise.
            out = new FileOutputStream(file);
            while (true) {
                long startWriteTime = System.nanoTime();
                int bytesRead = inputStream.read(buffer);
                if (bytesRead == -1) {
                    status = true;
                    out.flush();
                    out.close();
                    break;
                }
                out.write(buffer, 0, bytesRead);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
        // After a caught exception out is still open and is closed here.
        if (out != null) {
            out.flush();
            out.close();
        }
        return status;
    }

    /**
     * Reads the stream as text in the platform default charset, UTF-8 on Android, and closes it.
     */
    public static String readInputStream(InputStream is) throws IOException {
        BufferedReader in = null;
        StringBuilder response = null;
        try {
            in = new BufferedReader(new InputStreamReader(is));
            String inputLine;
            response = new StringBuilder();
            // Every line, the last one included, gets a '\n', so "a\r\nb" becomes "a\nb\n".
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine + "\n");
            }
            in.close();
        } finally {
            if (is != null) {
                is.close();
            }
        }

        return response.toString();
    }

    public static String readInputStreamPreSignedURL(InputStream is) throws IOException {
        BufferedReader in = null;
        StringBuilder response = null;
        try {
            in = new BufferedReader(new InputStreamReader(is));
            String inputLine;
            response = new StringBuilder();
            // Lines are joined with no separator, so line breaks vanish: "ab\ncd" becomes "abcd".
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
            in.close();
        } finally {
            if (is != null) {
                is.close();
            }
        }
        return response.toString();
    }

    public static String createNewFolder(String folderName) {
        File file = null;
        // Precondition: external storage is mounted; otherwise file stays null and the exists call
        // below throws NullPointerException.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            file = new File(Environment.getExternalStorageDirectory(), folderName);
        }
        if (!file.exists()) {
            file.mkdirs();
        }

        // The returned path ends with '/', ready for a file name to be appended.
        return file.getAbsolutePath().concat("/");
    }

    /**
     * Reads from the private "AppCredPref" file that also holds the user, project and token keys
     * read by the getters below; a missing key returns "".
     */
    public static String getPref(String key) {
        SharedPreferences prefs = ARCFrameWork.getInstance().getContext().getSharedPreferences("AppCredPref",
                Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }

    /**
     * Returns a boxed Long; a missing key gives 0.
     */
    public static Long getPrefLong(String key) {
        SharedPreferences prefs = ARCFrameWork.getInstance().getContext().getSharedPreferences("AppCredPref",
                Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    public static int getPrefInt(String key) {
        SharedPreferences prefs = ARCFrameWork.getInstance().getContext().getSharedPreferences("AppCredPref",
                Context.MODE_PRIVATE);
        return prefs.getInt(key, 0);
    }

    public static String getPref(String key, Context context) {
        SharedPreferences prefs = ARCFrameWork.getInstance().getContext().getSharedPreferences("AppCredPref",
                Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }

    public static Long getPrefLong(String key, Context context) {
        SharedPreferences prefs = ARCFrameWork.getInstance().getContext().getSharedPreferences("AppCredPref",
                Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    /**
     * Builds and creates app_INFOLINK/<fileid>/<projectname> with mkdirs, so nested names work.
     * The second argument is the outer folder: getDownloadPath("12", "7") gives
     * .../app_INFOLINK/7/12.
     */
    public static File getDownloadPath(String projectname, String fileid) {
        File root = ARCFrameWork.getInstance().getContext().getDir("INFOLINK", Context.MODE_PRIVATE);
        if (!root.exists())
            root.mkdirs();
        File projFolder = new File(root, fileid);
        if (!projFolder.exists()) {
            projFolder.mkdirs();
        }

        File userFolder = new File(projFolder, projectname);
        if (!userFolder.exists()) {
            userFolder.mkdirs();
        }
        return userFolder;
    }

    public static File getOutlookAttachmentDownloadPath(String outlookAttachmentDir, String name) {
        // The base folder comes from FrameworkConstants; the returned folder is <base>/<name>,
        // created with mkdirs.
        File projFolder = FrameworkConstants.OUTLOOK_ATTACHMENT_DOWNLOAD_FOLDER;

        if (!projFolder.exists())
            projFolder.mkdirs();

        File userFolder = new File(projFolder, name);
        if (!userFolder.exists()) {
            userFolder.mkdirs();
        }
        return userFolder;
    }

    public static File getTemplateDownloadFolder(long id) {
        // Each template id gets its own folder, <TEMPLATE_DOWNLOAD_FOLDER>/<id>, created on
        // demand.
        File projFolder = FrameworkConstants.TEMPLATE_DOWNLOAD_FOLDER;
        if (!projFolder.exists())
            projFolder.mkdirs();

        File userFolder = new File(projFolder, String.valueOf(id));
        if (!userFolder.exists()) {
            userFolder.mkdirs();
        }
        return userFolder;
    }


    public static String getReportOrTemplateLocalPath(long id, String name, Boolean isReport) {
        String extension = ".pdf";
        // The check is case-sensitive and looks anywhere in the name: "plan.pdf" and "a.pdf.bak"
        // get no suffix, but "plan.PDF" becomes "plan.PDF.pdf".
        if (name.contains(".pdf")) {
            extension = "";
        }
        // isReport is a Boolean, so null throws NullPointerException on unboxing. Reports use the
        // report folder and everything else the template folder, both keyed by id.
        if (isReport) {
            return getReportDownloadFolder(id) + File.separator + name + extension;
        } else {
            return getTemplateDownloadFolder(id) + File.separator + name + extension;
        }
    }

    /**
     * The last argument is appended as the whole file name: id 42 and "photo.jpg" give
     * <dataDir>/campus/42/photo.jpg.
     */
    public static String getCampusPhotoLocalPath(Context mContext, long inspectionAttachmentId, String extension) {
        File file = new File(mContext.getApplicationInfo().dataDir + File.separator + "campus");
        if (!file.exists())
            file.mkdirs();

        file = new File(file + File.separator + inspectionAttachmentId);
        if (!file.exists())
            file.mkdirs();
        return file + File.separator + extension;
    }

    public static String getCameraAttachmentFilePath(int attTypeVideo, long id, String guid, String extension) {

        String filePath = null;
        // Types 2 and 3 go to a fixed folder under external storage, type 1 to the linked
        // attachment folder of id, and any other value returns null. extension must include its
        // dot, since it is appended right after guid.
        if (attTypeVideo == 2 || attTypeVideo == 3) {
            File newDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/data/com.mivavik.facilities/files/CameraPhotoModule");
            if (!newDir.exists()) {
                newDir.mkdirs();
            }
            filePath = newDir.getAbsolutePath() + File.separator + guid + extension;
        } else if (attTypeVideo == 1) {
            filePath = FrameworkUtil.getLinkedAttachmentDownloadFolder(id) + File.separator + guid + extension;
        }

        return filePath;
    }

    public static File getLinkedAttachmentDownloadFolder(long id) {

        // Same base folder and <id> layout as getReportAttachmentFolder, so both return the same
        // folder for the same id.
        File projFolder = FrameworkConstants.REPORT_ATTACHMENT_FOLDER;
        if (!projFolder.exists())
            projFolder.mkdirs();

        File userFolder = new File(projFolder, String.valueOf(id));
        if (!userFolder.exists()) {
            userFolder.mkdirs();
        }
        return userFolder;
    }

    public static File getReportDownloadFolder(long id) {
        // Report files live in <REPORT_DOWNLOAD_FOLDER>/<id>, created on demand.
        File projFolder = FrameworkConstants.REPORT_DOWNLOAD_FOLDER;
        if (!projFolder.exists())
            projFolder.mkdirs();

        File userFolder = new File(projFolder, String.valueOf(id));
        if (!userFolder.exists()) {
            userFolder.mkdirs();
        }
        return userFolder;
    }

    public static File getReportAttachmentFolder(long id) {
        File projFolder = FrameworkConstants.REPORT_ATTACHMENT_FOLDER;
        if (!projFolder.exists())
            projFolder.mkdirs();

        File userFolder = new File(projFolder, String.valueOf(id));
        if (!userFolder.exists()) {
            userFolder.mkdirs();
        }
        return userFolder;
    }

    public static String getReportAttachmentLocalPath(long id, String name, String extension) {
        String extn = "";
        // dotPos > 0 ignores a dot in first position, so ".hidden" is treated as a name with no
        // extension.
        int dotPos = name.lastIndexOf(".");
        if (dotPos > 0 && dotPos < name.length()) {
            // An extension that already contains a dot is never appended. A bare extension is
            // added with a dot unless it equals the name's tail after the last dot, compared
            // case-insensitively. Examples: "a.pdf" with ".pdf" gives "a.pdf", and "a.pdf" with
            // "png" gives "a.pdf.png".
            if (!extension.equalsIgnoreCase(name.substring(dotPos + 1)) && !extension.contains(".")) {
                extn = "." + extension;
            }
        } else if (!extension.contains(".")) {
            // A name with no extension gets a bare extension with a dot: "a" with "png" gives
            // "a.png", but "a" with ".png" stays "a".
            extn = "." + extension;
        }
        return getReportAttachmentFolder(id) + File.separator + name + extn;
    }

    public static File getOutlookAttachmentLocalPath(String uniqueId, String extension, long outlookAttachmentDir) {
        File projFolder = FrameworkConstants.OUTLOOK_ATTACHMENT_DOWNLOAD_FOLDER;
        // Only looks up; no folder is created. Returns null when the base folder or the file
        // <dir>/<uniqueId><extension> is missing.
        if (projFolder.exists()) {
            File attachmentFile = new File(projFolder, outlookAttachmentDir + File.separator + uniqueId + extension);
            if (attachmentFile.exists()) {
                return attachmentFile;
            }
        }
        return null;
    }

    public static String getFileThumbNailPath(String fileid) {
        // The current project id from preferences is the outer folder and fileid the inner one, so
        // the path is app_INFOLINK/<project>/<fileid>/0_0.png; the folders are created as a side
        // effect, but the file itself is not checked.
        String path = getPINProjectId().toString();
        File root = getDownloadPath(fileid, path);
        File projFolder = root;
        return projFolder.getAbsolutePath() + "/0_0.png";
    }

    public static File getRootDownloadPath(String pPath) {
        // Returns app_INFOLINK/<pPath>, created with mkdirs.
        File root = ARCFrameWork.getInstance().getContext().getDir("INFOLINK", Context.MODE_PRIVATE);
        if (!root.exists())
            root.mkdirs();
        File projFolder = new File(root, pPath);
        if (!projFolder.exists())
            projFolder.mkdirs();
        return projFolder;
    }

    public static File getMarkupDownloadPath(String projectId) {
        File root = ARCFrameWork.getInstance().getContext().getDir("INFOLINK", Context.MODE_PRIVATE);
        if (!root.exists())
            root.mkdirs();

        // The "MARKUP/" prefix and projectId form one relative path, so mkdirs creates both levels
        // at once.
        File filesfolder = new File(root, "MARKUP/" + projectId);
        if (!filesfolder.exists()) {
            filesfolder.mkdirs();
        }
        return filesfolder;
    }

    public static File getOutlookFilesPath() {
        File root = ARCFrameWork.getInstance().getContext().getDir("INFOLINK", Context.MODE_PRIVATE);
        if (!root.exists())
            root.mkdirs();

        // Uses the current project id from preferences; getOutlookFilesPathWithPinprojectID builds
        // the same <project>/OUTLOOK layout for a given id.
        File dataFolder = new File(root, getPINProjectId().toString() + "/OUTLOOK");
        if (!dataFolder.exists()) {
            dataFolder.mkdirs();
        }
        return dataFolder;
    }

    public static File getOutlookFilesPathWithPinprojectID(String pinProjectId) {
        File root = ARCFrameWork.getInstance().getContext().getDir("INFOLINK", Context.MODE_PRIVATE);
        if (!root.exists())
            root.mkdirs();

        File dataFolder = new File(root, "" + pinProjectId + "/OUTLOOK");
        if (!dataFolder.exists()) {
            dataFolder.mkdirs();
        }
        return dataFolder;
    }

    public static void saveOutlookFileData(String jsonstring, String fileId) {
        FileWriter fileWriter = null;
        try {

            // Writes <fileId>.json in the current project's OUTLOOK folder, replacing any earlier
            // content.
            fileWriter = new FileWriter(getOutlookFilesPath() + File.separator + fileId + ".json");
            fileWriter.write(jsonstring);
            fileWriter.flush();
            fileWriter.close();
        } catch (IOException e) {
            // Failures are only logged; the caller gets no signal.
            Log.e("TAG", "Error in Writing: " + e.getLocalizedMessage());
        }
    }

    public static String getOutlookFileData(String fileId) {
        try {
            File fl = new File(getOutlookFilesPath() + "/" + fileId + ".json");
            FileInputStream fin = new FileInputStream(fl);
            // For a local file, available() reports the remaining size, so the whole file is read
            // into one array. The bytes are decoded with the default charset.
            byte[] data = new byte[fin.available()];
            fin.read(data);
            fin.close();
            return new String(data);
        } catch (IOException e) {
            Log.e("TAG", "Error in Reading: " + e.getLocalizedMessage());
            // A missing file raises FileNotFoundException, an IOException, so it also returns
            // null.
            return null;
        }
    }


    public static String getOutlookFileDataWithSearchObject(SearchObject mSearchObject) {
        try {
            // Same read as getOutlookFileData, but the project id and file id come from the search
            // object instead of preferences.
            File fl = new File(getOutlookFilesPathWithPinprojectID(mSearchObject.getPINProjectID()+"") + "/" + mSearchObject.getObjectId() + ".json");
            FileInputStream fin = new FileInputStream(fl);
            byte[] data = new byte[fin.available()];
            fin.read(data);
            fin.close();
            return new String(data);
        } catch (IOException e) {
            Log.e("TAG", "Error in Reading: " + e.getLocalizedMessage());
            return null;
        }
    }

    public static void copyInfolinkProject(File srcFolder){
        // Copies into INFOLINK_FILES at the root of external storage, created if missing.
        String dstFolderPath = Environment.getExternalStorageDirectory()+File.separator+"INFOLINK_FILES";
        File dstFolder = new File(dstFolderPath);
        if(!dstFolder.exists()){
            dstFolder.mkdirs();
        }

        try {
            // Any failure is ignored, so a copy interrupted part way leaves the files copied so
            // far.
            copy(srcFolder,dstFolder);
        }catch (Exception e){}
    }

    public static void copy(File src, File dst) throws IOException {
        // Dispatches on the source type, recursing through copyDirectory for folders.
        if (src.isDirectory()) {
            copyDirectory(src, dst);
        } else {
            copyFile(src, dst);
        }
    }

    public static void copyDirectory(File src, File dst) throws IOException {
        if (!dst.exists()) {
            // mkdir creates one level; the recursion creates each parent before its children.
            dst.mkdir();
        }

        // Files already at the destination are overwritten by copyFile.
        for (String child : src.list()) {
            copy(new File(src, child), new File(dst, child));
        }
    }

    public static void copyFile(File src, File dst) throws IOException {
        // try-with-resources closes both streams even when a read or write fails; the destination
        // is created or truncated.
        try (
                InputStream in = new FileInputStream(src);
                OutputStream out = new FileOutputStream(dst)
        ) {
            byte[] buf = new byte[1024];
            int len;
            // read returns 0 only for an empty buffer, so with 1 KB the loop ends at -1.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
    }

    public static File getProjectPath(String subProjectDirectory) {
        // Same app_INFOLINK/<name> layout as getRootDownloadPath.
        File root = ARCFrameWork.getInstance().getContext().getDir("INFOLINK", Context.MODE_PRIVATE);
        if (!root.exists())
            root.mkdirs();
        File projFolder = new File(root, subProjectDirectory);
        if (!projFolder.exists())
            projFolder.mkdirs();
        return projFolder;
    }

    public static File geMarkUpDownloadPath(String subProjectDirectory) {
        File root = ARCFrameWork.getInstance().getContext().getDir("INFOLINK", Context.MODE_PRIVATE);
        if (!root.exists())
            root.mkdirs();
        // MARKUP is created with mkdir, one level, before the project folder under it.
        File filesfolder = new File(root, "MARKUP");
        if (!filesfolder.exists()) {
            filesfolder.mkdir();
        }
        File projFolder = new File(filesfolder, subProjectDirectory);
        if (!projFolder.exists())
            projFolder.mkdirs();
        return projFolder;
    }

    private static boolean canWrite(String destinationDirectory, FileHeader fileHeader) {
        // Returns true only when no file exists yet at the entry's target path under the
        // destination directory.
        File outFile = new File(destinationDirectory
                + System.getProperty("file.separator") + fileHeader.getFileName());
        if (outFile.exists()) {
            return false;
        }
        return true;
    }

    /**
     * Extracts every entry with zip4j after checking that its target path stays inside
     * destinationDirectory. Returns true only when all entries were processed.
     */
    public static boolean unzipDocument(String inputZipFile, String destinationDirectory) {
        boolean status = false;
        try {
            ZipFile zipFile = new ZipFile(inputZipFile);
            FileHeader fileHeader;
            List fileHeaderList = zipFile.getFileHeaders();
            for (int i = 0; i < fileHeaderList.size(); i++) {
                fileHeader = (FileHeader) fileHeaderList.get(i);
                // An entry name such as "../x" resolves outside the destination and throws here;
                // the catch below turns that into false, while entries extracted before it stay on
                // disk.
                ensureInsideDirectory(new File(destinationDirectory), new File(destinationDirectory
                        + System.getProperty("file.separator") + fileHeader.getFileName()));
                if (fileHeader.isDirectory()) {
                    new File(destinationDirectory
                            + System.getProperty("file.separator") + fileHeader.getFileName()).mkdirs();
                } else {
                    // zip4j writes the file under destinationDirectory using the entry's own name.
                    zipFile.extractFile(fileHeader, destinationDirectory);
                }
            }
            status = true;
        } catch (Exception e) {
            System.err.println("Unhandled exception:");
            status = false;
        }

        return status;
    }


    /**
     * Extracts with java.util.zip, creating each folder segment of an entry's name and writing its
     * last segment as a file; every resolved path is checked against unzipAtLocation first.
     */
    public static boolean unzipDocument1(String zipFilePath, String unzipAtLocation) {
        java.util.zip.ZipFile zipfile = null;
        try {
            zipfile = new java.util.zip.ZipFile(zipFilePath);
            for (Enumeration e = zipfile.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = (ZipEntry) e.nextElement();
                String zeName = entry.getName();
                // Example: "docs/a/b.pdf" splits into "docs", "a" and "b.pdf"; the first two
                // become folders and the last a file.
                String[] fileNames = zeName.split("/");
                File baseDir = new File(unzipAtLocation);
                File file = baseDir;

                for (int i = 0; i < fileNames.length; i++) {
                    String fileName = fileNames[i];
                    // Only the last path segment of an entry that is not a directory is written as
                    // a file; every other segment is created as a folder.
                    if (!entry.isDirectory() && i == fileNames.length - 1) {
                        String extention = fileName.substring(fileName.lastIndexOf(".")+1);
                        file = new File(file,fileName);
                        ensureInsideDirectory(baseDir, file);
                        Log.i("UNZIP",file.getAbsolutePath());
                        // copyInputStream closes both streams after the copy, so each entry's file
                        // is complete and released before the next entry.
                        copyInputStream(new BufferedInputStream(zipfile.getInputStream(entry)),
                                new BufferedOutputStream(new FileOutputStream(file)));
                    } else {
                        file = new File(file,fileName);
                        ensureInsideDirectory(baseDir, file);
                        if (!file.exists()) {
                            // mkdir suffices because earlier segments of the same entry have
                            // already created the parents.
                            file.mkdir();
                            Log.i("UNZIP",file.getAbsolutePath());
                        }
                    }
                }
            }

            // Closed here on success; the finally block calls close again, which has no further
            // effect on a closed ZipFile.
            zipfile.close();
            return true;
        } catch (IOException e) {
            System.err.println("Unhandled exception:");
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
        return false;
    }

    private static void ensureInsideDirectory(File baseDir, File target) throws IOException {
        // Canonical paths resolve ".." and symbolic links before the comparison. Example with base
        // /data/x: /data/x/a passes, /data/y fails, and /data/xy fails because the prefix must end
        // in a separator.
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Zip entry is outside of the target dir: " + target.getName());
        }
    }

    public static void copyInputStream(BufferedInputStream in, BufferedOutputStream out)
            throws IOException {
        byte[] buffer = new byte[4096];
        int len;

        // read returns 0 only for an empty buffer, so the loop ends at -1.
        while ((len = in.read(buffer)) >= 0)
            out.write(buffer, 0, len);

        // Closes both streams, so callers must not use them afterwards.
        in.close();
        out.flush();
        out.close();
    }

    public static void copyZipContent(FileInputStream fin, FileOutputStream fOut) {
        try {
            FileChannel chin = fin.getChannel();
            FileChannel chout = fOut.getChannel();
            // Copies the input file from position 0 to its current size through the channels; both
            // streams are closed in finally whatever happens.
            chin.transferTo(0, chin.size(), chout);

        } catch (Exception x2) {
            x2.printStackTrace();
        } finally {
            try {
                fin.close();
                fOut.close();
            } catch (java.io.IOException x2) {
                x2.printStackTrace();
            }
        }
    }

    public static boolean isDocumentPDFFile(String fileType) {
        // Accepts "pdf" or ".pdf" in any case; null throws NullPointerException.
        return (fileType.equalsIgnoreCase(".PDF") || fileType.equalsIgnoreCase("PDF"));
    }

    public static boolean isDocumentZipFile(String fileType) {
        // Accepts "zip" or ".zip" in any case.
        return (fileType.equalsIgnoreCase(".zip") || fileType.equalsIgnoreCase("zip"));
    }

    public static String checkAndAppendExtension(String fileType) {
        // A dot anywhere leaves the value as is: "pdf" becomes ".pdf", while "tar.gz" is returned
        // unchanged.
        if (fileType.contains(".")) {
            return fileType;
        } else {
            return "." + fileType;
        }
    }

    public static void deleteFile(String filePath) {
        try {
            File file = new File(filePath);

            // File.delete removes a file or an empty folder only; the outcome is printed to
            // standard output.
            if (file.delete()) {
                System.out.println(file.getName() + " is deleted!");
            } else {
                System.out.println("Delete operation is failed.");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<AttachmentModel> getReportPendingAttachment(Report report, int maxAttachmentsToDownload) {
        QueryBuilder<AttachmentModel> attQuery = DataProvider.daoSession.getAttachmentModelDao().queryBuilder();
        // All conditions are joined with AND: the report's project, user and client report id, not
        // in process, not synced, no server attachment id yet, and UploadOrDownload 1.
        attQuery.where(AttachmentModelDao.Properties.PinProjectID.eq(report.getPINProjectID()),
                AttachmentModelDao.Properties.PwUserID.eq(report.getPWUserID()),
                AttachmentModelDao.Properties.PdfClientReportID.eq(report.getPdfClientReportID()),
                AttachmentModelDao.Properties.InProcess.eq(0),
                AttachmentModelDao.Properties.IsSynced.eq(0),
                AttachmentModelDao.Properties.ReportAttachmentID.eq(0L),
                AttachmentModelDao.Properties.UploadOrDownload.eq(1));
        // 0 means no limit on the number of rows.
        if (maxAttachmentsToDownload != 0) {
            attQuery.limit(maxAttachmentsToDownload);
        }
        List<AttachmentModel> inProcessAttList = attQuery.build().list();

        for (AttachmentModel attachmentModel : inProcessAttList) {
            // The report's PdfReportID is set on each returned entity in memory only; nothing is
            // written back here.
            attachmentModel.setPdfReportID(report.getPdfReportID());
        }

        return inProcessAttList;
    }

    public static List<AttachmentModel> getInternalReportAttachment(Report report, int maxAttachmentsToDownload) {
        QueryBuilder<AttachmentModel> attQuery = DataProvider.daoSession.getAttachmentModelDao().queryBuilder();
        // Selects the report's attachments with AttachmentType 3 for the same project and user,
        // limited as in getReportPendingAttachment.
        attQuery.where(AttachmentModelDao.Properties.PinProjectID.eq(report.getPINProjectID()),
                AttachmentModelDao.Properties.PwUserID.eq(report.getPWUserID()),
                AttachmentModelDao.Properties.PdfClientReportID.eq(report.getPdfClientReportID()),
                AttachmentModelDao.Properties.AttachmentType.eq(3));
        if (maxAttachmentsToDownload != 0) {
            attQuery.limit(maxAttachmentsToDownload);
        }

        return attQuery.build().list();
    }

    public static void deleteFilesNestedFolder(String path) {
        if (new File(path).exists()) {
            // Path is passed as a single argument so spaces cannot split it
            String[] command = {"rm", "-r", path};
            Runtime runtime = Runtime.getRuntime();
            try {
                // exec starts rm and returns at once without waiting, so the folder may still
                // exist when this method returns; failure to start is only logged.
                runtime.exec(command);
            } catch (IOException e) {
                Log.v("error", e.toString());
            }
        }
    }

    public static Activity getRunningActivity() {
        Activity activity = null;
        try {
            // Reads the ActivityThread's hidden activity records through reflection; any failure,
            // such as a missing field, is swallowed and null is returned.
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            // currentActivityThread is static, so it is invoked with a null receiver.
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(
                    null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);

            @SuppressWarnings("unchecked")
            ArrayMap<Object, Object> activities = (ArrayMap<Object, Object>) activitiesField.get(
                    activityThread);
            if (activities == null)
                return null;

            // The last record that is not paused wins
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    activity = (Activity) activityField.get(activityRecord);
                }
            }
        } catch (Exception e) {

        }
        return activity;
    }

    /**
     * Builds a download job for a supported object, starts it on an ArcJobAsyncTask with the
     * default AsyncTask executor and returns true; returns false when job data could not be made.
     */
    public static boolean download(Object downloadObject, JobCallBack<DownloadInfo> jobCallBack, InterMidiateCall<DownloadInfo> midiateCall) {
        HashMap<Integer, Object> mJobMap = new HashMap<>();
        CreateJob mJobCreator = null;

        // Each supported class gets its own pair of CreateJob arguments; the creation time in
        // milliseconds is the last argument.
        if (downloadObject instanceof Image) {
            mJobCreator = new CreateJob<>(downloadObject, 5, 2, System.currentTimeMillis());
        } else if (downloadObject instanceof Document) {
            mJobCreator = new CreateJob<>(downloadObject, 0, 2, System.currentTimeMillis());
        } else if (downloadObject instanceof Template) {
            mJobCreator = new CreateJob<>(downloadObject, 16, 2, System.currentTimeMillis());
        } else if (downloadObject instanceof Report) {
            mJobCreator = new CreateJob<>(downloadObject, 17, 4, System.currentTimeMillis());
        } else if (downloadObject instanceof AttachmentModel) {
            mJobCreator = new CreateJob<>(downloadObject, 30, 4, System.currentTimeMillis());
        }


        // Any other object type leaves mJobCreator null, so this line throws NullPointerException.
        DownloadInfo mProgressInfo = (DownloadInfo) mJobCreator.makeJobDataForDownloadInfo(mJobCreator);

        // The job starts only when getIsMakingJobError is nonzero.
        if (mProgressInfo.getIsMakingJobError() != 0) {
            ArcJobAsyncTask task = new ArcJobAsyncTask<>(DownloadInfo.class, mJobCreator, jobCallBack,
                    "jobExecution", mProgressInfo);
            // The task receives a map with keys 1, 2 and 3 holding the job, the task itself and
            // the progress object.
            mJobMap.put(1, mJobCreator);
            mJobMap.put(2, task);
            mJobMap.put(3, mProgressInfo);
            task.setInterMidiateCall(midiateCall);
            // execute() uses AsyncTask's serial executor, so this job waits behind other tasks
            // started the same way; downloadAsync uses the framework's executor instead.
            task.execute(mJobMap);
            return true;
        }
        return false;
    }


    public static int getProjectSyncStatus(long pinProjectId) {
        int mProjectStatus = 0;
        try {
            // Reads the project row from the query built by JobOperationSQL; IsSynced of the first
            // row is narrowed to int, and 0 is returned when no row exists or the query fails.
            Collection<Project> mProjectList = SQLOperation.select(Project.class,
                    JobOperationSQL.getInstance().getProjectStatus(pinProjectId));
            if (!mProjectList.isEmpty()) {
                mProjectStatus = (int) ((Project) mProjectList.toArray()[0]).getIsSynced();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return mProjectStatus;
    }

    public static boolean isLightUser() {

        // Project and user ids come from preferences; the project is light when UserLicenseType is
        // 4. No row or a failed query returns false.
        String query = "select UserLicenseType from project where PINProjectID='"
                + getPINProjectId() + "' and PWUserID='" + getUserId() + "'";
        List<Project> mProjectList = null;
        boolean isLightUser = false;
        try {
            mProjectList = (List<Project>) SQLOperation.select(Project.class, query);
            if (mProjectList != null && mProjectList.size() > 0) {
                if (mProjectList.get(0).getUserLicenseType() == 4) {
                    isLightUser = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isLightUser;
    }

    /*
    creates a download job and executes in async task..
     */
    public static HashMap<Object, Object> downloadAsync(Object downloadObject,
                                                        JobCallBack<DownloadInfo> jobCallBack, InterMidiateCall<DownloadInfo> midiateCall) {
        // Same job building as download, with PageInfo and OutlookAttachment added. The returned
        // map has one entry: the started task mapped to true, or null mapped to false when job
        // data could not be made.
        HashMap<Integer, Object> mJobMap = new HashMap<>();
        HashMap<Object, Object> downloadMap = new HashMap<>();
        CreateJob mJobCreator = null;

        if (downloadObject instanceof Image) {
            mJobCreator = new CreateJob<>(downloadObject, 5, 2, System.currentTimeMillis());
        } else if (downloadObject instanceof Document) {
            mJobCreator = new CreateJob<>(downloadObject, 0, 2, System.currentTimeMillis());
        } else if (downloadObject instanceof PageInfo) {
            mJobCreator = new CreateJob<>(downloadObject, 4, 2, System.currentTimeMillis());
        } else if (downloadObject instanceof OutlookAttachment) {
            mJobCreator = new CreateJob<>(downloadObject, 12, 2, System.currentTimeMillis());
        } else if (downloadObject instanceof Template) {
            mJobCreator = new CreateJob<>(downloadObject, 16, 2, System.currentTimeMillis());
        } else if (downloadObject instanceof Report) {
            mJobCreator = new CreateJob<>(downloadObject, 17, 4, System.currentTimeMillis());
        } else if (downloadObject instanceof AttachmentModel) {
            mJobCreator = new CreateJob<>(downloadObject, 30, 4, System.currentTimeMillis());
        }


        // An unsupported object type throws NullPointerException here, as in download.
        DownloadInfo mProgressInfo = (DownloadInfo) mJobCreator.makeJobDataForDownloadInfo(mJobCreator);

        if (mProgressInfo.getIsMakingJobError() != 0) {
            ArcJobAsyncTask task = new ArcJobAsyncTask<>(DownloadInfo.class, mJobCreator,
                    jobCallBack, "jobExecution", mProgressInfo);
            mJobMap.put(1, mJobCreator);
            mJobMap.put(2, task);
            mJobMap.put(3, mProgressInfo);
            task.setInterMidiateCall(midiateCall);
            downloadMap.put(task, true);
            // Runs on the executor provided by ARCFrameWork instead of AsyncTask's serial one.
            task.executeOnExecutor(ARCFrameWork.getInstance().getExecutor(), mJobMap);
        } else {
            downloadMap.put(null, false);
        }
        return downloadMap;
    }

    public static String getPreSignedUrl(ServerResponse responseObject, String key) {
        String preSignedUrl = null;
        if (responseObject != null) {
            // Streams the saved response file with Gson's JsonReader and closes it through
            // try-with-resources.
            try (JsonReader reader = new JsonReader(new FileReader(responseObject.getServerResponseStr().getNetworkStreamFilePath()))) {
                reader.beginObject();
                // Only top-level keys are scanned; other values, nested ones included, are skipped
                // whole. If the key appears twice, the last value wins.
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if (name.equals(key)) {
                        // nextString also returns a number token as text.
                        preSignedUrl = reader.nextString();
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
            } catch (Exception e) {
            }
        }
        // null when responseObject is null, the key is absent, or reading or parsing fails.
        return preSignedUrl;
    }

    /**
     * Creates MARKUP/<userFolder>/<subProjectDirectory> one level at a time with mkdir; each level
     * is made before the next, so single-segment names nest in that order.
     */
    public static File geMarkUpDownloadPath(String subProjectDirectory, String userFolder) {
        File root = ARCFrameWork.getInstance().getContext().getDir("INFOLINK", Context.MODE_PRIVATE);
        if (!root.exists())
            root.mkdir();

        File filesfolder = new File(root, "MARKUP");
        if (!filesfolder.exists()) {
            filesfolder.mkdir();
        }
        File userfolder = new File(filesfolder, userFolder);
        if (!userfolder.exists()) {
            userfolder.mkdir();
        }

        File projFolder = new File(userfolder, subProjectDirectory);
        if (!projFolder.exists())
            projFolder.mkdir();
        return projFolder;
    }

    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            // Children are deleted before their folder, since File.delete removes only empty
            // folders; failed deletions are ignored.
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }
        fileOrDirectory.delete();
    }

    public static String getTokenKey() {
        SharedPreferences prefs = ARCFrameWork.getInstance().getContext().getSharedPreferences("AppCredPref",
                Context.MODE_PRIVATE);
        return prefs.getString("Tokenkey", "");
    }

    public static String getPWUserEmail() {
        SharedPreferences prefs = ARCFrameWork.getInstance().getContext().getSharedPreferences("AppCredPref",
                Context.MODE_PRIVATE);
        return prefs.getString("Email", "");
    }

    public static Long getUserId() {
        SharedPreferences prefs = ARCFrameWork.getInstance().getContext().getSharedPreferences("AppCredPref",
                Context.MODE_PRIVATE);
        // 0 when no user id is stored.
        return prefs.getLong("PWUserID", 0);
    }

    public static String getUserMap() {
        SharedPreferences prefs = ARCFrameWork.getInstance().getContext().getSharedPreferences("AppCredPref",
                Context.MODE_PRIVATE);
        return prefs.getString("UserMap", "");
    }

    public static String getUserName() {
        SharedPreferences prefs = ARCFrameWork.getInstance().getContext().getSharedPreferences("AppCredPref",
                Context.MODE_PRIVATE);
        return prefs.getString("PWUserName", "");
    }

    public static Long getAccountId() {
        SharedPreferences prefs = ARCFrameWork.getInstance().getContext().getSharedPreferences("AppCredPref",
                Context.MODE_PRIVATE);
        return prefs.getLong("PWAccountID", 0);
    }

    public static Long getPINProjectId() {
        SharedPreferences prefs = ARCFrameWork.getInstance().getContext().getSharedPreferences("AppCredPref",
                Context.MODE_PRIVATE);
        // 0 when no project is selected, including after removePINProjectId.
        return prefs.getLong("PINProjectID", 0);
    }

    public static void removePINProjectId() {
        SharedPreferences prefs = ARCFrameWork.getInstance().getContext().getSharedPreferences("AppCredPref",
                Context.MODE_PRIVATE);
        prefs.edit()
                .remove("PINProjectID")
                .commit();
    }

    public static void setPinProjectId(Long pinProjectID) {
        SharedPreferences prefs = ARCFrameWork.getInstance().getContext().getSharedPreferences("AppCredPref",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // pinProjectID is unboxed, so null throws NullPointerException.
        editor.putLong("PINProjectID", pinProjectID);
        editor.commit();
    }

    public static Long getDashBoardFileId() {
        Long ID = 0L;
        try {

            SharedPreferences prefs = ARCFrameWork.getInstance().getContext().getSharedPreferences("AppCredPref",
                    Context.MODE_PRIVATE);
            // Turns a stored file path into the folder PathName format of the Folder table and a
            // document name, then looks both up for the current user and project. Example:
            // "./Plans/Level 1/A101.pdf" gives folder "Plans >> Level 1" and title "A101.pdf".
            String filePath = prefs.getString("DashboardFilePath", "");

            if (!filePath.isEmpty()) {
                String folder = "";


                // A "./" anywhere in the path makes the cut drop the first two characters.
                if (filePath.contains("./")) {
                    // A path with no '/' makes lastIndexOf return -1 and substring throw; the
                    // catch below then leaves the id at 0.
                    folder = filePath.substring(2, filePath.lastIndexOf('/'));
                } else {
                    folder = filePath.substring(0, filePath.lastIndexOf('/'));
                }

                // " / " with spaces is first reduced to "/", and every "/" then becomes " >> ", so
                // "A / B/C" gives "A >> B >> C".
                folder = folder.replaceAll(" / ", "/").replaceAll("/", " >> ");

                String folderQuery = "SELECT * FROM Folder WHERE PWUserID = " + FrameworkUtil.getUserId()
                        + " AND PINProjectID = " + FrameworkUtil.getPINProjectId()
                        + " AND PathName LIKE '" + folder.replace("'", "''") + "'";
                ArrayList<Folder> folderIDArr = new ArrayList<>();
                folderIDArr = (ArrayList<Folder>) SQLOperation.select(Folder.class, folderQuery);

                if (folderIDArr.size() > 0) {

                    // Only the first matching folder is used.
                    long folderId = folderIDArr.get(0).getProjectFolderID();

                    String title = filePath.substring(filePath.lastIndexOf('/') + 1);
                    String formattedTitle = title.replace("'", "''");

                    String documentQuery = "SELECT * FROM Document WHERE PWUserID = " + FrameworkUtil.getUserId()
                            + " AND PINProjectID = " + FrameworkUtil.getPINProjectId()
                            + " AND ProjectFolderID = " + folderId
                            + " AND DocumentName LIKE '" + formattedTitle + "'";
                    ArrayList<Document> documentList = new ArrayList<>();
                    documentList = (ArrayList<Document>) SQLOperation.select(Document.class, documentQuery);

                    if (documentList.size() > 0) {
                        // The first matching document's id is returned; 0 when none matches.
                        ID = documentList.get(0).getProjectDocumentID();
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ID;
    }

    /**
     * Same path parsing and lookups as getDashBoardFileId, applied to the given path; an empty
     * path returns 0, and null throws NullPointerException inside the try, which also yields 0.
     */
    public static Long getStartFileId(String path) {
        Long ID = 0L;
        try {
            if (!path.isEmpty()) {
                String folder = "";
                if (path.contains("./")) {
                    folder = path.substring(2, path.lastIndexOf('/'));
                } else {
                    folder = path.substring(0, path.lastIndexOf('/'));
                }

                folder = folder.replaceAll(" / ", "/").replaceAll("/", " >> ");


                String folderQuery = "SELECT * FROM Folder WHERE PWUserID = " + FrameworkUtil.getUserId()
                        + " AND PINProjectID = " + FrameworkUtil.getPINProjectId()
                        + " AND PathName LIKE '" + folder.replace("'", "''") + "'";
                ArrayList<Folder> folderIDArr = new ArrayList<>();
                folderIDArr = (ArrayList<Folder>) SQLOperation.select(Folder.class, folderQuery);

                if (folderIDArr.size() > 0) {

                    long folderId = folderIDArr.get(0).getProjectFolderID();
                    String title = path.substring(path.lastIndexOf('/') + 1);
                    String formattedTitle = title.replace("'", "''");

                    String documentQuery = "SELECT * FROM Document WHERE PWUserID = " + FrameworkUtil.getUserId()
                            + " AND PINProjectID = " + FrameworkUtil.getPINProjectId()
                            + " AND ProjectFolderID = " + folderId
                            + " AND DocumentName LIKE '" + formattedTitle + "'";
                    ArrayList<Document> documentList = new ArrayList<>();
                    documentList = (ArrayList<Document>) SQLOperation.select(Document.class, documentQuery);

                    if (documentList.size() > 0) {
                        ID = documentList.get(0).getProjectDocumentID();
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ID;
    }

    public static String getProjectName() {
        SharedPreferences prefs = ARCFrameWork.getInstance().getContext().getSharedPreferences("AppCredPref",
                Context.MODE_PRIVATE);
        return prefs.getString("ProjectName", "");
    }

    public static String getUserTimeZone() {
        SharedPreferences prefs = ARCFrameWork.getInstance().getContext().getSharedPreferences("AppCredPref",
                Context.MODE_PRIVATE);
        return prefs.getString("userTimeZone", "");
    }

    public static String getGUIID() {
        return GUIDARC.generateGuid();
    }

    public static String getProjectCustomTerm() {
        SharedPreferences prefs = ARCFrameWork.getInstance().getContext().getSharedPreferences("AppCredPref",
                Context.MODE_PRIVATE);
        return prefs.getString("PROJECT_CUSTOM_TERM", "");
    }

    public static String getProjectCustomTermPlural() {
        SharedPreferences prefs = ARCFrameWork.getInstance().getContext().getSharedPreferences("AppCredPref",
                Context.MODE_PRIVATE);
        // An empty or missing plural term falls back to "Campuses".
        if (prefs.getString("PROJECT_CUSTOM_TERM_PLURAL", "").isEmpty()) {
            return "Campuses";
        }
        return prefs.getString("PROJECT_CUSTOM_TERM_PLURAL", "Campuses");
    }

    public static String getApplicationName() {
        SharedPreferences prefs = ARCFrameWork.getInstance().getContext().getSharedPreferences("AppCredPref",
                Context.MODE_PRIVATE);
        return prefs.getString("Application_Name", "");
    }

    public static String getFileExtension(File file) {
        String fileName = file.getName();
        // No dot, or a dot only in first position, gives "": "archive.tar.gz" gives "gz",
        // ".bashrc" gives "".
        if (fileName.lastIndexOf(".") != -1 && fileName.lastIndexOf(".") != 0)
            return fileName.substring(fileName.lastIndexOf(".") + 1);
        else return "";
    }

    public static String getFileExtension(String fullFileName) {
        String fileName = fullFileName;
        if (fileName.lastIndexOf(".") != -1 && fileName.lastIndexOf(".") != 0)
            return fileName.substring(fileName.lastIndexOf(".") + 1);
        else return "";
    }

    public static String getFileName(String fullFileName) {
        String fileName = fullFileName;
        // Returns the part before the last dot; a name without a dot gives "", not the name
        // itself. Example: "plan.v2.pdf" gives "plan.v2", and "plan" gives "".
        if (fileName.lastIndexOf(".") != -1 && fileName.lastIndexOf(".") != 0)
            return fileName.substring(0, fileName.lastIndexOf("."));
        else return "";
    }

    public static String getJsonData(ServerResponse responseObject) {
        String jsonData = "";
        String fileName = responseObject.getServerResponseStr().getNetworkStreamFilePath();
        try {
            // Reads the response file saved by the network layer; each line ends with '\n', and ""
            // is returned on an I/O error.
            jsonData = readInputStream(new FileInputStream(fileName));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsonData;
    }

    public static String getFileSize(Double fileSizeInByte) {
        String formattedSize = "0 bytes";
        Double thisFileSizeInByte = (fileSizeInByte);
        if (thisFileSizeInByte > 0) {
            final String[] units = new String[]{"bytes", "KB", "MB", "GB", "TB"};
            // digitGroups is the power of 1024 just below the size. Example: 1536 gives 1, so 1536
            // / 1024 prints "1.50 KB"; 500 gives 0 and prints "500 bytes" without decimals. Zero
            // or negative sizes stay "0 bytes".
            int digitGroups = (int) (Math.log10(thisFileSizeInByte) / Math.log10(1024));
            formattedSize = (new DecimalFormat("#,##0.00")).format(fileSizeInByte / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
            if (digitGroups == 0) {
                formattedSize = (new DecimalFormat("#,##0")).format(fileSizeInByte / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
            }
        }
        return formattedSize;
    }

    public static File getSearchResponseFile(String fileName, Context mContext) {
        // Returns the fixed app_PWP/INFOLINK_SEARCHFILE/searchres.json location, creating only the
        // folders; each call points to the same file.
        File root = mContext.getDir("PWP", Context.MODE_PRIVATE);
        if (!root.exists())
            root.mkdir();

        File filesfolder = new File(root, "INFOLINK_SEARCHFILE");
        if (!filesfolder.exists()) {
            filesfolder.mkdir();
        }
        return new File(filesfolder, "searchres.json");
    }

    public static String toTitleCase(String str) {
        StringBuilder builder = new StringBuilder();
        boolean previousWasWhiteSpace = true;
        for (char c : str.toCharArray()) {
            // Only the first non-space character at the start or after a space is changed, and the
            // rest keep their case: "hello wORLD" gives "Hello WORLD", and "documentName" gives
            // "DocumentName".
            if (Character.isSpaceChar(c)) {
                previousWasWhiteSpace = true;
            } else if (previousWasWhiteSpace) {
                c = Character.toTitleCase(c);
                previousWasWhiteSpace = false;
            }
            builder.append(c);
        }
        return builder.toString();
    }

    public static File[] getFilesFromPath(String path) {
        String folderpath = path + "/";
        File rootdir = new File(folderpath);
        // null when the path is not a folder or cannot be read.
        return rootdir.listFiles();
    }

    public static boolean getSafeModeFlag() {
        boolean mFlag = false;
        // Flags in "AppSafePref" are read through the framework context and written through an
        // activity; both open the same per-app file.
        SharedPreferences prefs = ARCFrameWork.getInstance().getContext().getSharedPreferences("AppSafePref", Context.MODE_PRIVATE);
        mFlag = prefs.getBoolean("SafeMode", false);
        return mFlag;
    }

    public static void setSafeModeFlag(Activity activity, boolean mFlag) {
        SharedPreferences prefs = activity.getSharedPreferences("AppSafePref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("SafeMode", mFlag);
        editor.commit();
    }

    public static boolean getCollectionLevelAttributeEnabled() {
        boolean mFlag = false;
        SharedPreferences prefs = ARCFrameWork.getInstance().getContext().getSharedPreferences("AppSafePref", Context.MODE_PRIVATE);
        mFlag = prefs.getBoolean("CollectionLevelAttributeEnabled", false);
        return mFlag;
    }

    public static void setCollectionLevelAttributeEnabled(Activity activity, boolean mFlag) {
        SharedPreferences prefs = activity.getSharedPreferences("AppSafePref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("CollectionLevelAttributeEnabled", mFlag);
        editor.commit();
    }

    public static int getFirstTimeInstallcount() {
        int count = 0;
        // Holds the count stored by setFirstTimeFlag; 0 until one is stored.
        SharedPreferences prefs = ARCFrameWork.getInstance().getContext().getSharedPreferences("AppSafePref", Context.MODE_PRIVATE);
        count = prefs.getInt("AppInstallCount", 0);
        return count;
    }

    public static void setFirstTimeFlag(Activity activity, int count) {
        SharedPreferences prefs = activity.getSharedPreferences("AppSafePref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("AppInstallCount", count);
        editor.commit();
    }

    public static boolean getProjectListTutFlag() {
        boolean prFlag = false;
        SharedPreferences prefs = ARCFrameWork.getInstance().getContext().getSharedPreferences("AppSafePref", Context.MODE_PRIVATE);
        prFlag = prefs.getBoolean("PROJECTLIST_TUT", false);
        return prFlag;
    }

    public static void setProjectListTutFlag(Activity activity, boolean prFlag) {
        SharedPreferences prefs = activity.getSharedPreferences("AppSafePref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("PROJECTLIST_TUT", prFlag);
        editor.commit();
    }

    public static void setRegion(Activity activity, int region) {
        // The region lives in "AppCredPrefFile", a different file from "AppCredPref".
        SharedPreferences prefs = activity.getSharedPreferences("AppCredPrefFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("COUNTRY", region);
        editor.commit();
    }

    public static int getRegion() {
        int region = 0;
        SharedPreferences prefs = ARCFrameWork.getInstance().getContext().getSharedPreferences("AppCredPrefFile", Context.MODE_PRIVATE);
        region = prefs.getInt("COUNTRY", 0);
        return region;
    }

    public static boolean getFolderTutFlag() {
        boolean fdFlag = false;
        SharedPreferences prefs = ARCFrameWork.getInstance().getContext().getSharedPreferences("AppSafePref", Context.MODE_PRIVATE);
        fdFlag = prefs.getBoolean("FOLDER_TUT", false);
        return fdFlag;
    }

    public static void setFolderTutFlag(Activity activity, boolean fdFlag) {
        SharedPreferences prefs = activity.getSharedPreferences("AppSafePref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("FOLDER_TUT", fdFlag);
        editor.commit();
    }

    public static boolean getViewerTutFlag() {
        boolean fdFlag = false;
        SharedPreferences prefs = ARCFrameWork.getInstance().getContext().getSharedPreferences("AppSafePref", Context.MODE_PRIVATE);
        fdFlag = prefs.getBoolean("VIEWER_TUT", false);
        return fdFlag;
    }

    public static void setViewerTutFlag(Activity activity, boolean fdFlag) {
        SharedPreferences prefs = activity.getSharedPreferences("AppSafePref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("VIEWER_TUT", fdFlag);
        editor.commit();
    }

    public static boolean isTablet(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Physical size is pixels over dots per inch. Example: 1200 x 1920 px at 320 dpi is 3.75 x
        // 6.0 in, a diagonal of about 7.1 in, so it counts as a tablet.
        float yInches = metrics.heightPixels / metrics.ydpi;
        float xInches = metrics.widthPixels / metrics.xdpi;
        double diagonalInches = Math.sqrt(Math.pow(xInches, 2) + Math.pow(yInches, 2));
        if (diagonalInches >= 6.5) {
            // 6.5inch device or bigger
            return true;
        }
        return false;

    }

    public static boolean getIsSSOLogin() {
        SharedPreferences prefs = ARCFrameWork.getInstance().getContext().getSharedPreferences("AppCredPref",
                Context.MODE_PRIVATE);
        return prefs.getBoolean("SSO_LOGIN", false);
    }

    public static boolean getIsFromLogin() {
        SharedPreferences prefs = ARCFrameWork.getInstance().getContext().getSharedPreferences("AppCredPref",
                Context.MODE_PRIVATE);
        return prefs.getBoolean("IsFromLogin", false);
    }

    public static void setIsFromLogin() {
        SharedPreferences prefs = ARCFrameWork.getInstance().getContext().getSharedPreferences("AppCredPref",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Always stores false, clearing the flag read by getIsFromLogin.
        editor.putBoolean("IsFromLogin", false);
        editor.commit();
    }

    public static boolean isServiceRunning(Class<?> serviceClass, Activity activity) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Compares fully qualified class names with each running service the system reports.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static String getEmailOfLoginUser() {
        String infolinkUserEmail = null;

        try {
            String userId = String.valueOf(getUserId());
            String query = "SELECT Email FROM InfolinkUser WHERE PWUserID = " + userId + " LIMIT 1";
            ArrayList<InfolinkUser> userArrayList = (ArrayList<InfolinkUser>) SQLOperation.select(InfolinkUser.class, query);
            // No row for the stored user makes get(0) throw; the catch then leaves the result
            // null.
            infolinkUserEmail = userArrayList.get(0).getEmail();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return infolinkUserEmail;
    }

    public static String generateColorCode(String word) {
        // Sums the ASCII byte values, with non-ASCII characters encoded as '?', writes the sum in
        // hex, pads it on the right with zeros to six digits and puts it after a fixed "C8".
        // Example: "AB" sums to 131, hex "83", giving "#C8830000".
        byte[] stringBytes = word.getBytes(StandardCharsets.US_ASCII);
        int number = 0;
        for (int i = 0; i < stringBytes.length; i++) {
            number += stringBytes[i];
        }
        String colorStarter = "C8";
        StringBuffer toHex = new StringBuffer(Integer.toHexString(number));
        while (toHex.length() < 6) {
            toHex.append("0");
        }
        return "#" + colorStarter + toHex.toString();
    }

    public static boolean validateFileExtn(String fileName) {
        Matcher matcherI = fileExtnPtrn_i.matcher(fileName);
        Matcher matcherII = fileExtnPtrn_ii.matcher(fileName);
        Matcher matcherIII = fileExtnPtrn_iii.matcher(fileName);
        // True when any of the three patterns matches the whole name: "site plan.pdf" matches the
        // first, "plan.pdf" the second, and "notes" none.
        if (matcherI.matches()) {
            return true;
        }
        if (matcherII.matches()) {
            return true;
        }
        return matcherIII.matches();
    }

    public static int cpuStat(int latestMinute) {
        // Traced by range: 51-59 give 1, 61-64 give 2, 71-79 and 81-99 keep 4, and every other
        // value, including 50, 60, 65-70, 80 and 100, gives 0.
        int stat = 4;
        if (latestMinute > 50 && latestMinute < 60) {
            stat = 1;
        } else if (latestMinute > 60 && latestMinute < 65) {
            stat = 2;
        } else if (!(latestMinute > 70 && latestMinute < 80) && !(latestMinute > 80 && latestMinute < 100)) {
            stat = 0;
        }
        return stat;
    }

    public static int getCPUUsage() {
        // Runs top once through the shell and keeps the lines that contain this process id; only
        // the first such line is parsed.
        String[] cmd = {"sh", "-c", "top -m 1000 -d 1 -n 1 | grep \"" + android.os.Process.myPid() + "\" "};
        int cpuUsage = 0;
        BufferedReader reader = null;
        try {
            Process process =
                    Runtime.getRuntime()
                            .exec(cmd);
            reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            String line = "" + reader.readLine().trim().trim();

            Pattern r = Pattern.compile("\\s+");
            Matcher m = r.matcher(line);
            m.find();
            // Runs of whitespace are collapsed to one space so the line splits into columns; the
            // third column is read as the CPU percentage up to '%'. Example: "1234 10 5% S" gives
            // 5.
            String str = m.replaceAll(" ");

            String strs[] = str.split(" ");

            String cpu = strs[2];// PID is 0, PR is 1, CPU is 2, S is 3
            if (cpu.length() > 0) {
                String value = cpu.substring(0, cpu.indexOf('%'));
                cpuUsage = Integer.parseInt(value);
            } else {
                cpuUsage = 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return cpuUsage;
    }

    public static void setIsLowMemoryAlertShown(boolean status) {
        isLowMemoryAlertShown = status;
    }

    public static boolean isLowMemoryAlertShown() {
        return isLowMemoryAlertShown;
    }

    /**
     * Stores a long under "last_update_check_context" in AppCredPref; getLastUpdateCheckContext
     * returns 0 until it is set.
     */
    public static void setLastUpdateCheckContext(long lastUpdateDate) {
        SharedPreferences prefs = ARCFrameWork.getInstance().getContext().getSharedPreferences("AppCredPref",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("last_update_check_context", lastUpdateDate);
        editor.commit();
    }

    public static long getLastUpdateCheckContext() {
        SharedPreferences prefs = ARCFrameWork.getInstance().getContext().getSharedPreferences("AppCredPref",
                Context.MODE_PRIVATE);
        return prefs.getLong("last_update_check_context", 0);
    }

    public static long freeMemoryInternalSDCard() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getAbsolutePath());
        long blockSize = stat.getBlockSize();
        // getAvailableBlocks returns an int but is stored in a long first, so the product does not
        // overflow: 1000000 blocks of 4096 bytes give 4096000000.
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    public static synchronized boolean isFreeInternalSDCard() {
        boolean status = false;
        long freeMemory = freeMemoryInternalSDCard();
        // Free space must be strictly more than 300 MB, which is 314572800 bytes.
        if (freeMemory > FrameworkUtil.mbToByte(300)) {
            status = true;
        }
        if (!status) {
            // The broadcast is sent on every low-space call until setIsLowMemoryAlertShown(true)
            // is called; this method never sets the flag.
            if (!isLowMemoryAlertShown()) {
                Intent intent = new Intent("BroadcastOnLowMemory");
                LocalBroadcastManager.getInstance(ARCFrameWork.getInstance().getContext()).sendBroadcast(intent);
            }
        }
        return status;
    }

    public static long freeMemoryExternalSDCard() {
        long size = 0;
        File file = getRemovableStorage();
        // 0 when there is no removable volume.
        if (file != null) {
            StatFs stat = new StatFs(file.getAbsolutePath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            size = availableBlocks * blockSize;
        }
        return size;
    }

    public static File getRemovableStorage() {
        File[] files = ARCFrameWork.getInstance().getContext()
                .getExternalFilesDirs("external");

        // The second app-specific external folder, when present, lies on a secondary volume; a
        // single entry or a null second entry means there is none.
        if (files.length < 2 || files[1] == null)
            return null;
        File f = files[1];
        // The volume root is everything before "/Android/data":
        // "/storage/1234-ABCD/Android/data/pkg/files/external" gives "/storage/1234-ABCD".
        int pos = f.getAbsolutePath().lastIndexOf("/Android/data");
        String result;
        if (pos < 0) {
            Log.w("Project", "Unexpected external file dir: " + f.getAbsolutePath());
            result = "";
        } else {
            result = f.getAbsolutePath().substring(0, pos);
            try {
                result = new File(result).getCanonicalPath();
            } catch (IOException e) {
                // Keep non-canonical path.
            }
        }

        // An unexpected path layout leaves result empty and returns null, as does a root that is
        // not a folder.
        if (TextUtils.isEmpty(result))
            return null;

        File tempFile = new File(result);
        if (tempFile.isDirectory())
            return tempFile;
        return null;
    }

    public static long mbToByte(long mbSize) {
        long size = 0;
        try {
            // Multiplies by 1024 squared: 300 gives 314572800.
            size = (long) (mbSize * Math.pow(1024, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Method is responsible to create Methods out of given listed fields
     *
     * @param mObject -> object whose Methods need to build
     * @param map     -> variables values map
     * @param exclusionList -> field names to skip
     * @return -> array of methods
     */
    public static ArrayList<Method> getMethodList(Object mObject, HashMap<String, Object> map, List<String> exclusionList) {
        Field[] allFields = mObject.getClass().getDeclaredFields();
        String methodName;
        ArrayList<Method> methodList = new ArrayList<>();
        for (Field eachField :
                allFields) {
            // The getter name is "get" plus the field name with its first letter raised: field
            // "documentName" gives getDocumentName.
            methodName = "get" + FrameworkUtil.toTitleCase(eachField.getName());
            // A field is skipped when the map holds its title-cased name as a key, because that
            // column is bound from the map instead, or when the exclusion list holds its raw name.
            if (!map.containsKey(FrameworkUtil.toTitleCase(eachField.getName())) &&
                    (exclusionList == null || !exclusionList.contains(eachField.getName()))) {
                try {
                    // getMethod finds only public methods; a field with no such getter is left out
                    // without notice. The list follows getDeclaredFields order, which the language
                    // does not fix, but callers here pass the same list to getInsertSQLStatement
                    // and to SQLOperation.insertWithSQLStatement.
                    methodList.add(mObject.getClass().getMethod(methodName));
                } catch (Exception e) {
                }
            }
        }
        return methodList;
    }

    public static SQLiteStatement getInsertSQLStatement(String TABLE_NAME, ArrayList<Method> methodList, HashMap<String, Object> pMap) {
        // Builds one INSERT OR REPLACE with a column per getter, named by dropping "get", followed
        // by a column per map key, and a '?' placeholder for each. Example: getters getA and getB
        // with map key PWUserID give "(A , B , PWUserID )" and "VALUES (? , ? , ? )".
        String SQLiteQuery = "INSERT OR REPLACE INTO " + TABLE_NAME + "   (";
        String SQLiteQueryValues = "  VALUES (";
        StringBuilder mBuilder = new StringBuilder();
        mBuilder.append(SQLiteQuery);
        StringBuilder mBuilderValue = new StringBuilder();
        mBuilderValue.append(SQLiteQueryValues);
        int eachMapElem = 0;
        for (Method eachMethod : methodList) {
            // lastIndexOf finds the final list element, and the map columns are appended only
            // after it, so an empty methodList adds no columns at all and the statement cannot
            // compile.
            if (methodList.lastIndexOf(eachMethod) == methodList.size() - 1) {
                if (!pMap.entrySet().isEmpty()) {
                    mBuilder.append(eachMethod.getName().substring(3));
                    mBuilder.append(" , ");
                    mBuilderValue.append("? ");
                    mBuilderValue.append(" , ");
                    Set<Map.Entry<String, Object>> set = pMap.entrySet();
                    for (Map.Entry<String, Object> stringObjectEntry : set) {
                        // Map columns follow HashMap iteration order; the last key closes both
                        // lists with ')'.
                        if (eachMapElem < set.size() - 1) {
                            mBuilder.append(stringObjectEntry.getKey().toString());
                            mBuilder.append(" , ");
                            mBuilderValue.append("? ");
                            mBuilderValue.append(" , ");
                        } else {
                            mBuilder.append(stringObjectEntry.getKey().toString());
                            mBuilder.append(" )");
                            mBuilderValue.append("? )");
                        }
                        eachMapElem++;
                    }
                } else {
                    mBuilder.append(eachMethod.getName().substring(3));
                    mBuilder.append(" " + ")");
                    mBuilderValue.append("? )");
                }
            } else {
                mBuilder.append(eachMethod.getName().substring(3));
                mBuilder.append(" , ");
                mBuilderValue.append("? ");
                mBuilderValue.append(" , ");
            }
        }
        SQLiteQuery = mBuilder.toString();
        SQLiteQueryValues = mBuilderValue.toString();
        SQLiteQuery = SQLiteQuery + SQLiteQueryValues;
        // Compiled once on the shared database so callers can bind and execute it for every row.
        return DbUtils.getInstance().getDBInstance().compileStatement(SQLiteQuery);
    }

    public static ArrayList<PageInfo> insertPageInfoAfterSuccessfulUnzip(Object mObject) {

        ArrayList<PageInfo> pageInfoList = new ArrayList<>();

        try {
            /*insert to PageInfo*/

            ArrayList<Method> pTmpList;
            HashMap<String, Object> tmpMap = new HashMap<>();
            HashMap<String, Object> pMap = new HashMap<>();
            SQLiteStatement sqLiteStatement;

            try {
                pTmpList = new ArrayList<>();
                // PWUserID is supplied from the map, which also keeps a PageInfo field named
                // PWUserID out of the getter columns.
                pMap.put("PWUserID", getUserId());
                List<String> methodExclusions = new ArrayList<>();
                methodExclusions.add("isMarked");

                pTmpList.addAll(getMethodList(new PageInfo(), pMap, methodExclusions));
                sqLiteStatement = getInsertSQLStatement(DBTables.PAGE_INFO, pTmpList, pMap);

                // mObject must be a Document; any other type throws ClassCastException, caught
                // below, and an empty list is returned.
                Document document = (Document) mObject;
                // A document with 0 pages still gets one page row.
                int totalPages = document.getTotalPages() == 0 ? 1 : document.getTotalPages();
                for (int i = 1; i <= totalPages; i++) {
                    PageInfo mPage = new PageInfo();
                    mPage.setOriginalFileName(document.getOriginalFileName());
                    mPage.setDocumentName(document.getDocumentName());
                    mPage.setOriginalHeight(0);
                    mPage.setOriginalWidth(0);
                    mPage.setPageHeight(0.0d);
                    mPage.setPageWidth(0.0d);
                    mPage.setInProcess(2);
                    mPage.setPageNumber(0);
                    mPage.setIsSynced((int) 2);
                    mPage.setDocumentRevisionID(((Document) mObject).getDocumentRevisionID());
                    mPage.setPINProjectID(((Document) mObject).getPINProjectID());
                    mPage.setPWUserID(getUserId());
                    // Pages are numbered from 1 to totalPages; the earlier 0 is overwritten here.
                    mPage.setPageNumber(i);
                    // The page is added to the list before its insert, so if an insert throws, the
                    // list ends with that page and no further pages are made.
                    pageInfoList.add(mPage);
                    SQLOperation.insertWithSQLStatement(mPage, pTmpList, DBTables.PAGE_INFO, pMap, sqLiteStatement);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } catch (Exception e) {
            e.getMessage();
        }

        return pageInfoList;
    }

    public static void insertPageInfoAfterSuccessfulUnzip(ArrayList<PageInfo> pageInfoList) {
        int listSize = pageInfoList.size();
        ArrayList<Method> pTmpList;
        HashMap<String, Object> tmpMap = new HashMap<>();
        HashMap<String, Object> pMap = new HashMap<>();
        SQLiteStatement sqLiteStatement;
        try {
            pTmpList = new ArrayList<>();
            pMap.clear();
            pMap.put("PWUserID", getUserId());
            List<String> methodExclusions = new ArrayList<>();
            methodExclusions.add("isMarked");
            pTmpList.addAll(getMethodList(new PageInfo(), pMap, methodExclusions));
            sqLiteStatement = getInsertSQLStatement(DBTables.PAGE_INFO, pTmpList, pMap);
            // Each page is inserted with the same compiled statement; an exception stops the loop
            // and leaves the earlier rows in the table.
            for (int j = 0; j < listSize; j++) {
                SQLOperation.insertWithSQLStatement(pageInfoList.get(j), pTmpList, DBTables.PAGE_INFO, pMap, sqLiteStatement);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public static void insertPageInfoAfterMigration(ArrayList<PageInfo> pageInfoList) {
        int listSize = pageInfoList.size();
        ArrayList<Method> pTmpList;
        HashMap<String, Object> tmpMap = new HashMap<>();
        HashMap<String, Object> pMap = new HashMap<>();
        SQLiteStatement sqLiteStatement;
        try {
            pTmpList = new ArrayList<>();
            pMap.clear();
            pMap.put("PWUserID", getUserId());
            List<String> methodExclusions = new ArrayList<>();
            methodExclusions.add("isMarked");
            pTmpList.addAll(getMethodList(new PageInfo(), pMap, methodExclusions));
            sqLiteStatement = getInsertSQLStatement(DBTables.PAGE_INFO, pTmpList, pMap);
            for (int j = 0; j < listSize; j++) {
                SQLOperation.insertWithSQLStatement(pageInfoList.get(j), pTmpList, DBTables.PAGE_INFO, pMap, sqLiteStatement);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean checkFileExtentionForView(String fileType) {
        // The map ignores case, so ".PDF" and ".pdf" both match; the leading dot is required, so
        // "pdf" returns false.
        Map<String, Integer> m = new TreeMap<String, Integer>(String.CASE_INSENSITIVE_ORDER);
        m.put(".pdf", 1);
        m.put(".tiff", 2);
        m.put(".tif", 3);
        m.put(".dwg", 4);
        m.put(".dwf", 5);
        if (m.containsKey(fileType)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isDownLoadUploadRunning() {
        return isDownLoadUploadRunning;
    }

    public static void setDownLoadUploadRunning(boolean downLoadUploadRunning) {
        isDownLoadUploadRunning = downLoadUploadRunning;
    }

    public static String createURLwithParams(String baseUrl, HashMap<String, String> params) {
        String finalUrl = baseUrl;
        // Values are appended without encoding, in HashMap key order: {a=1, b=2} may give
        // "base?a=1&b=2" or "base?b=2&a=1". An empty map leaves the base URL unchanged.
        if (params.size() > 0) {
            finalUrl = finalUrl + "?";
        }
        int iteration = 0;
        for (String key :
                params.keySet()) {
            if (iteration == params.size() - 1) {
                finalUrl = finalUrl + key + "=" + params.get(key);
            } else {
                finalUrl = finalUrl + key + "=" + params.get(key) + "&";
            }
            iteration++;
        }
        return finalUrl;
    }

    public static int updateViewerFlag(Document document) {
        SQLiteDatabase database = DbUtils.getInstance().getDBInstance();
        ContentValues values = new ContentValues();
        values.put("ViewerFlag", document.getViewerFlag());
        // Placeholders bind the values, so a quote in the file name needs no escaping. Returns the
        // number of rows updated.
        String whereClause = "PinProjectId = ? AND OriginalFileName = ? AND PWUserID = ?";
        String[] whereArgs = {document.getPINProjectID().toString(), document.getOriginalFileName(), String.valueOf(document.getPWUserID())};
        return database.update(DBTables.DOCUMENT, values, whereClause, whereArgs);

    }

    public static void updatePageInfoForMigration(Document document) {
        try {

            // Pages already in PageInfo with the same page number, file name and user are removed
            // from the list, and only the rest are inserted.
            ArrayList<PageInfo> pageInfoList = RotationDataUtils.createPageInfoArrayFromDocument(document);
            ListIterator<PageInfo> iterator = pageInfoList.listIterator();
            while (iterator.hasNext()) {
                PageInfo pageInfo = iterator.next();
                // Single quotes are doubled for the SQL literal; String.valueOf turns a null name
                // into "null".
                String originalFileName = String.valueOf(pageInfo.getOriginalFileName()).replace("'", "''");
                int count = SQLOperation.rowCount("select count(PageNumber)  from PageInfo where PageNumber = " + pageInfo.getPageNumber() + " and OriginalFileName= '" + originalFileName + "' and PWUserID= " + pageInfo.getPWUserID());
                if (count > 0) {
                    iterator.remove();
                }
            }
            if (pageInfoList != null && pageInfoList.size() > 0) {
                insertPageInfoAfterMigration(pageInfoList);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public static void updateDocument(Document document) {
        try {
            HashMap<Object, Object> filterParams = new HashMap<>();
            // The user and project ids are passed as the filter for SQLOperation.update.
            filterParams.put("PWUserID", document.getPWUserID());
            filterParams.put("PINProjectID", document.getPINProjectID());
            SQLOperation.update(document, filterParams, Document.class.getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveDocumentData(long pWUserId, List<Document> documentList) {
        HashMap<Object, Object> filterParams = new HashMap<>();
        HashMap<String, Object> insertParams = new HashMap<>();
        List<String> exclusionList = new ArrayList<>();

        // These fields have no column and are left out of the insert.
        exclusionList.add("isMarked");
        exclusionList.add("currentPage");
        exclusionList.add("serialVersionUID");
        exclusionList.add("viewName");
        exclusionList.add("rotationAngle");
        exclusionList.add("isSelected");
        exclusionList.add("IsProtected");

        // The initial map only shapes the column list; its 0 values are replaced for each document
        // below.
        insertParams.put("PWUserID", pWUserId);
        insertParams.put("RevisedBy", 0);
        insertParams.put("CheckedBy", 0);

        ArrayList<Method> methodList = new ArrayList<>();
        // Precondition: documentList is not empty, since the column list comes from its first
        // element and get(0) throws otherwise.
        methodList.addAll(FrameworkUtil.getMethodList(documentList.get(0), insertParams, exclusionList));

        SQLiteStatement sqLiteStatement = FrameworkUtil.getInsertSQLStatement(DBTables.DOCUMENT, methodList, insertParams);
        ListIterator<Document> iterator = documentList.listIterator();
        try {
            while (iterator.hasNext()) {
                Document document = iterator.next();
                filterParams.clear();
                filterParams.put("PWUserID", pWUserId);
                filterParams.put("ProjectDocumentID", document.getProjectDocumentID());

                insertParams.clear();
                insertParams.put("PWUserID", pWUserId);
                // RevisedBy and CheckedBy are stored as user ids, or 0 when absent.
                insertParams.put("RevisedBy", document.getRevisedBy() != null ? document.getRevisedBy().getPWUserID() : 0);
                insertParams.put("CheckedBy", document.getCheckedBy() != null ? document.getCheckedBy().getPWUserID() : 0);
                SQLOperation.insertWithSQLStatement(document, methodList, DBTables.DOCUMENT, insertParams, sqLiteStatement);
                // Saved documents are removed from the caller's list, so it ends empty after
                // success and holds only the unsaved ones if an insert throws.
                iterator.remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveFolderData(long pWUserId, List<Folder> folderList) {
        HashMap<Object, Object> filterParams = new HashMap<>();
        HashMap<String, Object> insertParams = new HashMap<>();
        List<String> exclusionList = new ArrayList<>();

        exclusionList.add("isMarked");
        exclusionList.add("searchString");
        exclusionList.add("VDocCount");


        insertParams.put("PWUserID", pWUserId);
        // As in saveDocumentData, the map first only shapes the column list; CreatedBy becomes the
        // creator's user id for each folder.
        insertParams.put("CreatedBy", 0);

        ArrayList<Method> methodList = new ArrayList<>();
        methodList.addAll(FrameworkUtil.getMethodList(folderList.get(0), insertParams, exclusionList));


        SQLiteStatement sqLiteStatement = FrameworkUtil.getInsertSQLStatement(DBTables.FOLDER, methodList, insertParams);
        ListIterator<Folder> iterator = folderList.listIterator();
        try {
            while (iterator.hasNext()) {
                Folder folder = iterator.next();
                filterParams.clear();
                filterParams.put("PWUserID", pWUserId);
                filterParams.put("ProjectFolderID", folder.getProjectFolderID());

                insertParams.clear();
                insertParams.put("PWUserID", pWUserId);
                insertParams.put("CreatedBy", folder.getCreatedBy() != null ? folder.getCreatedBy().getPWUserID() : 0);
                SQLOperation.insertWithSQLStatement(folder, methodList, DBTables.FOLDER, insertParams, sqLiteStatement);
                // After each folder is stored, its parent's ChildFolderCount is recounted, so
                // parents saved earlier stay up to date.
                if (folder.getParentFolderID() > 0) {
                    updateChildFolderCount(folder.getParentFolderID());
                }
                // Saved folders are removed from the caller's list.
                iterator.remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updateChildFolderCount(long mFolderId) {
        try {
            String queryAccount = "SELECT * FROM Folder WHERE Folder.ProjectFolderID = " + mFolderId;
            // Counts all folders whose parent id matches, whatever their user, and stores the
            // count on the first folder found with that id.
            int accCount = SQLOperation.rowCount("SELECT count(*) FROM Folder WHERE Folder.parentfolderid = " + mFolderId);

            List<Folder> list = (List<Folder>) SQLOperation.select(Folder.class, queryAccount);
            Folder mFolder = list.get(0);
            mFolder.setChildFolderCount(accCount);

            HashMap<Object, Object> objectHashMap = new HashMap<>();
            objectHashMap.put("PWUserID", mFolder.getPWUserID());
            objectHashMap.put("ProjectFolderID", mFolder.getProjectFolderID());
            // The update is filtered by the folder's user and folder id; a missing folder makes
            // get(0) throw, which is caught.
            SQLOperation.update(mFolder, objectHashMap, Folder.class.getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updateLastView(Project mProject) {
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("PINProjectID", mProject.getPINProjectID());
        objectHashMap.put("PWUserID", mProject.getPWUserID());
        // LastViewed becomes the current time in epoch milliseconds before the row is updated.
        mProject.setLastViewed(System.currentTimeMillis());
        SQLOperation.update(mProject, objectHashMap, Project.class.getSimpleName());
    }

    public static boolean setStartFileCampusMenu(int mProjectId, String mStartFile, long mPINProjectID) {
        // Returns false for an empty start file or when no project row exists for mPINProjectID
        // and the current user; true once the row is found.
        if (TextUtils.isEmpty(mStartFile)) return false;
        String query = "SELECT * FROM PROJECT WHERE PINProjectID="+mPINProjectID+
                " AND PwUserId = "+FrameworkUtil.getUserId();
        Project mProject;
        try{
            List<Project> mProjectList = (List<Project>) SQLOperation.select(Project.class, query);
            mProject = mProjectList.get(0);
        }catch (Exception exc){
            exc.printStackTrace();
            return false;
        }
        HashMap<Object, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("PINProjectID", mProject.getPINProjectID());
        objectHashMap.put("PWUserID", mProject.getPWUserID());
        return true;
    }

    public static void setStatusBarOfDialogFragment(Dialog dialog, Context context){
        // requireNonNull throws when the dialog has no window yet; the background takes
        // colorPrimaryDark from the app resources.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.colorPrimaryDark)));
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window draw behind the system bars, and
        // LAYOUT_STABLE keeps the layout from shifting as they change.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static long getAccountIdByPinProjectId(Long pinProjectId) {
        // Looks up by project id alone, whatever the user; 0 when no row exists or the query
        // fails.
        String query = "SELECT Project.PWAccountID FROM PROJECT WHERE PINProjectID=" + pinProjectId;
        long pwAccountId = 0;
        try{
            List<Project> mProjectList = (List<Project>) SQLOperation.select(Project.class, query);
            pwAccountId =mProjectList.get(0).getPWAccountID();
        }catch (Exception exc){
            exc.printStackTrace();

        }
        return pwAccountId;
    }
}
