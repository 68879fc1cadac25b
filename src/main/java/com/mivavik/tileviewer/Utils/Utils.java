package com.mivavik.tileviewer.Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.mivavik.businessobject.models.Document;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.network.PWPConstants;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.skysitewidgets.utility.PriorityTable;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.database.ViewerDBHelper;
import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLConnection;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * These are static helpers. The flags, the mid point and the dialog type are process-wide static
 * state shared by every caller, with no synchronization.
 */
public class Utils {
    // variables for public static accessibility in entire application
    static boolean sIsClickRoot;
    // Share cancel state
    static boolean sIsShareCancel;
    // Stored mid point coordinates
    static float sMid_X, sMid_Y;

    /**
     * This stays 0 until setTileViewerDialogType is called.
     */
    private static int tileViewerDialogType;

    // Getters && Setters
    public static boolean isClickRoot() {
        return sIsClickRoot;
    }

    public static void setClickRoot(boolean isClickRoot) {
        Utils.sIsClickRoot = isClickRoot;
    }

    public static boolean isShareCancel() {
        return sIsShareCancel;
    }

    public static void setShareCancel(boolean isShareCancel) {
        Utils.sIsShareCancel = isShareCancel;
    }

    public static void setTileViewerDialogType(int type) {
        tileViewerDialogType = type;
    }

    public static int getTileViewerDialogType() {
        return tileViewerDialogType;
    }

    /* Method Name : copyStream Purpose : Copy the stream from one to another */
    public static void copyStream(InputStream is, OutputStream os) {
        final int buffer_size = 1024;
        try {
            byte[] bytes = new byte[buffer_size];
            for (; ; ) {
                // Read byte from input stream

                int count = is.read(bytes, 0, buffer_size);
                if (count == -1)
                    break;

                // Write byte from output stream
                os.write(bytes, 0, count);
            }
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    /* Method Name : getInputStreamReaderFromFile(String filePath) */
    public static InputStreamReader getInputStreamReaderFromFile(String filePath)
            throws FileNotFoundException {
        // The returned reader wraps an open FileInputStream that the caller must close. It decodes
        // with the platform default charset.
        FileInputStream fin = new FileInputStream(filePath);
        BufferedInputStream in = new BufferedInputStream(fin);
        InputStreamReader inReader = new InputStreamReader(in);

        return inReader;

    }

    /*
     * Method Name : validationUsername Purpose : to validate the length of
     * username field
     */
    public static boolean validationUsername(String userName) {
        if (userName != null && userName.length() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /*
     * Method Name : validationPassword Purpose : to validate the length
     * of password field
     */
    public static boolean validationPassword(String pwd) {
        if (pwd != null && pwd.length() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /*
     * Method Name : validationPasswordSixChar Purpose : to validate that the
     * password field has at least six characters
     */
    public static boolean validationPasswordSixChar(String pwd) {
        // pwd must not be null; unlike validationPassword, there is no null check here.
        if (pwd.length() >= 6) {
            return true;
        } else {
            return false;
        }
    }

    /*
     * Method Name : showMessage Purpose : to display a message to user at the
     * bottom of the screen
     */
    public static void showMessage(String msg) {
        // msg must not be null. Blank messages are skipped, and the toast uses the framework's
        // application context.
        if ((msg.trim()).length() > 0) {
            android.widget.Toast.makeText(ARCFrameWork.getContext(), msg,
                    android.widget.Toast.LENGTH_LONG).show();
        }

    }

    /*
     * Method Name : showSnackbar Purpose : to display a snackbar with a message to user at the
     * bottom of the screen
     */
    public static void showSnackbar(String msg, View view) {
        final Snackbar mSnackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);

        mSnackbar.setAction("DISMISS", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSnackbar.dismiss();
            }
        });
        mSnackbar.setActionTextColor(Color.RED);
        mSnackbar.show();
    }

    /*
     * Method Name : convertStreamToString Purpose : to convert the file to
     * string format
     */
    public static String convertStreamToString(InputStream inputStream) {

        BufferedReader reader = new BufferedReader(new InputStreamReader(
                inputStream));
        StringBuilder sb = new StringBuilder();

        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                // Every line gets "\n", so "\r\n" endings become "\n" and a last line without a
                // newline gains one. The stream is closed whether or not reading succeeds.
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
            }
        }

        return sb.toString();

    }

    /*
     * Method Name : getFileSize Purpose : Return a formated (Size with byte,
     * kb, mb, gb, tb etc ) string for a given long size
     */
    public static String getFileSize(long sizeInByte) {
        // A zero or negative size returns "0" with no unit.
        String formatedSize = "0";
        if (sizeInByte > 0) {
            final String[] units = new String[]{"bytes", "KB", "MB", "GB",
                    "TB"};
            // The index is floor(log base 1024 of the size), which picks the unit. For example,
            // 1536 bytes gives log10(1536)/log10(1024) ≈ 1.06, so index 1, and 1536 / 1024 = "1.50
            // KB"; 500 bytes gives index 0, "500 bytes".
            int digitGroups = (int) (Math.log10(sizeInByte) / Math
                    .log10(1024));
            // Plain bytes are shown as a whole number; every larger unit gets two decimals.
            if (digitGroups == 0) {
                formatedSize = new DecimalFormat("#,##0").format(sizeInByte
                        / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
            } else {
                formatedSize = new DecimalFormat("#,##0.00").format(sizeInByte
                        / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
            }
        }
        return formatedSize;
    }

    /**
     * This accepts scientific notation. For example, "1.5E3" gives 1500. Any fractional part is
     * truncated toward zero, and text that is not a number throws NumberFormatException.
     */
    public static long convertExpToLong(String value) {
        return Double.valueOf(value).longValue();
    }

    /*
     * Method Name : getFileName Purpose : To return
     * the file name from the passed param
     */
    public static String getFileName(String pathOfFile) {
        // With no '/', lastIndexOf returns -1 and the whole string is returned. A trailing '/'
        // returns "".
        int lastSlashCharPos = pathOfFile.lastIndexOf('/');
        return pathOfFile.substring(lastSlashCharPos + 1);
    }

    /*
     * Method Name : getAndroidDeviceID Purpose : To get the devices Id and
     * return it as an upper case MD5 hex hash
     */
    public static String getAndroidDeviceID(Activity activity) {
        // This returns null when the telephony service reports no device id. getDeviceId needs the
        // phone-state permission.
        String imei = null;
        TelephonyManager telephonyManager = ((TelephonyManager) activity
                .getSystemService(Context.TELEPHONY_SERVICE));
        imei = telephonyManager.getDeviceId();

        if (imei != null) {
            MessageDigest sh = null;
            try {
                sh = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
            }

            sh.update(imei.getBytes(), 0, imei.length());

            byte[] md5_hash_bytes = sh.digest();

            StringBuffer hex_md5hash = new StringBuffer();

            for (int i = 0; i < md5_hash_bytes.length; i++) {
                // Masking turns the signed byte into 0-255, and values up to 0x0F get a leading
                // zero. Each byte then always yields two digits, so a 16-byte digest becomes 32
                // uppercase hex characters.
                int bt_item = md5_hash_bytes[i] & 0xFF;
                if (bt_item <= 0x0F)
                    hex_md5hash.append("0");
                hex_md5hash.append(Integer.toHexString(bt_item));
            }

            imei = hex_md5hash.toString().toUpperCase();
        }
        return imei;
    }

    /*
     * Method Name : createNewFolder Purpose : To return the absolute path of
     * the new folder created . It is checked whether the passed folder already
     * exist , if not then it is created
     */
    public static String createNewFolder(String folderName) {
        File file = null;

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            file = new File(Environment.getExternalStorageDirectory(),
                    folderName);
        }

        if (file == null) {
            return null;
        }

        if (!file.exists()) {
            file.mkdirs();
        }
        // The trailing "/" lets callers append a file name directly. mkdirs also creates any
        // missing parent folders.
        return file.getAbsolutePath().concat("/");
    }

    /*
     * Method Name : createInsideFolder Purpose : To return the absolute path of
     * the folder created inside the given root folder . It is checked whether
     * the passed folder already exist , if not then it is created
     */
    public static String createInsideFolder(String targetFolderPath,
                                            String rootFolderPath) {
        File file = null;

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            file = new File(rootFolderPath, targetFolderPath);
        }

        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath().concat("/");
    }

    /*
     * Method Name : disableEditTextEditable Purpose : To set the input filter
     * to a edittext to make it as non editable
     */
    public static void disableEditTextEditable(EditText editText) {

        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {

                // A deletion arrives as an empty source. Returning the span of dest being replaced
                // keeps that text. Any insertion returns "", so nothing is added and the field's
                // text never changes.
                if (source.length() < 1)
                    return dest.subSequence(dstart, dend);
                return "";
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    /*
     * Method Name : enableEditTextEditable Purpose : To set the input filter to
     * a edittext to make it as editable
     */
    public static void enableEditTextEditable(EditText editText) {

        editText.setFilters(new InputFilter[0]);
    }

    /*
     * Method Name : roundNumber Purpose : To return the round off
     * value of the passed double param with the passed 'position' number of
     * decimal places allowed
     */
    public static double roundNumber(double data_to_round, int position) {
        // Set round digits
        double number = Math.pow(10, position);

        // Math.round rounds halves up. For example, (3.14159, 2) gives 314.159, then 314, then
        // 3.14. A negative position rounds to tens and above: (1234, -1) gives 1230.0.
        data_to_round = Math.round(data_to_round * number) / number;
        return data_to_round;
    }

    /*
     * Method Name : isSDCardMounted Purpose : To return true if SD card is
     * mounted or false
     */
    public static boolean isSDCardMounted() {
        String sdcard = Environment.MEDIA_MOUNTED;
        String status = Environment.getExternalStorageState();
        return sdcard.equals(status);

    }

    public static String pad(int c) {
        if (c >= 10)
            return String.valueOf(c);

        else
            return "0" + String.valueOf(c);
    }

    public static long checkSDCardSize() {
        StatFs mStatFs = new StatFs(Environment.getExternalStorageDirectory()
                .getPath());
        long availBlocks = mStatFs.getAvailableBlocks();

        // getBlockSize is an int, but multiplying by the long block count is done in long
        // arithmetic, so large volumes do not wrap.
        long availablecapacity = mStatFs.getBlockSize() * availBlocks;

        return availablecapacity;
    }

    /*
     * Method Name : finishActivity Purpose : To finish the activity that is
     * passed as param to the function
     */
    public static void finishActivity(Activity activity) {
        activity.finish();
    }

    /**
     * Text longer than 16 characters keeps its first 16 plus "...", so the result is at most 19
     * characters.
     */
    public static String showDotFormatedString(String stringToFormat) {
        int maxLength = 16;
        StringBuilder sb = new StringBuilder(stringToFormat);
        if (stringToFormat.length() > maxLength) {
            return (sb.substring(0, maxLength).concat("..."));
        } else {
            return sb.toString();
        }
    }

    // Shortens the file name but keeps its extension; names without a dot fall back to plain shortening
    public static String showDotFormatedStringProjectFile(String stringToFormat) {
        int maxLength = 16;
        try {
            // With no dot, lastIndexOf gives -1 and substring throws, which falls through to plain
            // shortening. For example, "averyveryverylongname.pdf" becomes
            // "averyveryverylon....pdf".
            String tempData = stringToFormat.substring(0, stringToFormat.lastIndexOf("."));
            StringBuilder sb = new StringBuilder(tempData);
            if (tempData.length() > maxLength) {
                return sb.substring(0, maxLength).concat("...") + stringToFormat.substring(stringToFormat.lastIndexOf("."));
            } else {
                return sb.toString() + stringToFormat.substring(stringToFormat.lastIndexOf("."));
            }
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder(stringToFormat);
            if (stringToFormat.length() > maxLength) {
                return (sb.substring(0, maxLength).concat("..."));
            } else {
                return sb.toString();
            }
        }

    }

    public static String showDotFormatedString(String stringToFormat,
                                                int maxLength) {
        StringBuilder sb = new StringBuilder(stringToFormat);
        if (stringToFormat.length() > maxLength) {
            return (sb.substring(0, maxLength).concat("..."));
        } else {
            return sb.toString();
        }
    }

    /*
     * Method Name : closeOrHideKeyboard Purpose : To close or hide the keyboard
     * that is visible on and from the activity context
     */
    public static void closeOrHideKeyboard(Activity activity) {
        if (activity != null) {
            // set not to show the current editext
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /*
     * Method Name : hideKeyboard Purpose : To hide the keyboard from the
     * particular activity
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // A window token is needed to hide the keyboard, so nothing happens when no view has
        // focus.
        if (activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), 0);
        }
    }

    /*
     * Method Name : hideKeyboard Purpose : To hide the keyboard from the
     * particular View
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /*
     * Method Name : hideKeyboardFromDialog Purpose : To hide the keyboard that
     * is visible on and from the dialog context
     */
    public static void hideKeyboardFromDialog(Object dialog, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // A Dialog uses its own focused view, while a PopoverView uses the activity's. Any other
        // type is ignored.
        if (dialog instanceof Dialog) {
            Dialog mDialog = (Dialog) dialog;
            if (mDialog.getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(mDialog.getCurrentFocus()
                        .getWindowToken(), 0);
        } else if (dialog instanceof PopoverView) {
            PopoverView popoverView = (PopoverView) dialog;
            if (activity.getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), 0);
        }
    }

    /*
     * Method Name : closeOrHideKeyboard
     *
     * Purpose : To close or hide the keyboard that is visible on and from the
     * activity context
     */
    public static void closeOrHideKeyboard(
            InputMethodManager inputMethodManager, EditText editText) {
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /*
     * Method Name : closeOrHideAlertDialog Purpose : To hide the alert dialog
     * that is visible on and from the alert dialog context
     */
    public static void closeOrHideAlertDialog(AlertDialog alertDialog) {
        alertDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public static String getProperUrlWithOutEncode(String urlPath) {
        String scheme = urlPath.substring(0, urlPath.indexOf(":"));
        String query = urlPath.substring(urlPath.indexOf("?") + 1);
        String temp = urlPath.substring(0, urlPath.indexOf("?"));
        String ssp = temp.substring(temp.indexOf("//") + 2);
        String authority = ssp.substring(0, ssp.indexOf("/"));
        String path = ssp.substring(ssp.indexOf("/"));
        URI uri = null;
        try {
            uri = new URI(scheme, authority, path, query, null);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
        return uri.toASCIIString();
    }

    /*
     * Method Name : getFileExt Purpose : To return the file extension of the
     * passed fileName
     */
    public static String getFileExt(String fileName) {
        int dotPos = fileName.lastIndexOf('.');
        return dotPos < 0 ? "" : fileName.substring(dotPos + 1);
    }

    /*
     * Method Name : getCameraInstance Purpose : To open the camera, returns
     * null if it is not available
     */
    public static Camera getCameraInstance() {
        Camera c = null;
        // The camera stays held until the caller releases it. Null means it is absent or already
        // in use.
        try {
            c = Camera.open(); // attempt to get a Camera instance
        } catch (Exception e) {
        }
        return c;
    }

    /**
     * Requiring i > 0 gives a name starting with a dot, such as ".hidden", no extension. Requiring
     * i < length - 1 does the same for a trailing dot. For example, "archive.tar.gz" gives "gz".
     */
    public static String getExtension(final String fileName) {
        String extension = "";
        final int i = fileName.lastIndexOf('.');

        if (i > 0 && i < fileName.length() - 1) {
            extension = fileName.substring(i + 1).toLowerCase();
        }

        return extension;
    }

    public static String getExtensionWithoutChangingCase(final String fileName) {
        String extension = "";
        final int i = fileName.lastIndexOf('.');

        if (i > 0 && i < fileName.length() - 1) {
            extension = fileName.substring(i + 1);
        }

        return extension;
    }

    /**
     * @param srcExtension check by which mode all extension or tileviewer supported extension
     * @param fileName     file name whose extension is checked
     * @return true or false
     */
    public static boolean isSupportedByViewer(int srcExtension,
                                              String fileName) {
        String extension = getExtension(fileName);

        final String[] extensionList;
        // 0 selects the preview list; any other value selects the annotation list.
        if (srcExtension == 0)
            extensionList = PWPConstants.SUPPORTED_FILES_FOR_PREVIEW;
        else
            extensionList = PWPConstants.SUPPORTED_FILES_FOR_ANNOTATION;

        // Arrays.asList is backed by the constant array, so this sort reorders the shared
        // PWPConstants array itself. The result does not depend on the order, since the loop
        // checks every entry.
        List<String> list = Arrays.asList(extensionList);
        Collections.sort(list);

        for (String str : list) {
            if (extension.equalsIgnoreCase(str))
                return true;
        }

        return false;
    }

    /**
     * @param startDate start date
     * @param endDate   end date
     * @return result
     */
    public static boolean isValidStartDate(String startDate, String endDate) {
        // Both dates are expected as year-month-day split by '-', and they are reordered into
        // MM/dd/yyyy. The result is true only when both are non-empty and the end is on or after
        // the start, so equal dates pass. A ParseException gives false. Fewer than three parts
        // throws an index exception, which is not caught here. The format is lenient by default,
        // so a month of 13 rolls into the next year.
        boolean result = false;
        try {
            Date date1 = null;
            Date date2 = null;
            DateFormat format = new SimpleDateFormat("MM/dd/yyyy");
            if (startDate.length() > 0) {
                String startDateChange[] = startDate.split("-");
                String year = startDateChange[0];
                String month = startDateChange[1];
                String day = startDateChange[2];
                date1 = format.parse(new StringBuilder(month).append("/")
                        .append(day).append("/").append(year).toString());
            }
            if (endDate.length() > 0) {
                final String[] endDateChange = endDate.split("-");
                final String year = endDateChange[0];
                String month = endDateChange[1];
                final String day = endDateChange[2];
                date2 = format.parse(new StringBuilder(month).append("/")
                        .append(day).append("/").append(year).toString());
            }

            // date1 and date2 are set only for non-empty strings, so the length checks must stay
            // ahead of compareTo.
            if (startDate.length() > 0 && endDate.length() > 0
                    && date2.compareTo(date1) >= 0) {
                // End date is on or after start date
                result = true;
            }
        } catch (ParseException e) {

        }
        return result;
    }

    /**
     * @param file - file whose content and file name is to be deleted
     */
    public static void deleteRecursiveFileOrDirectory(File file) {
        // Children are removed first because File.delete fails on a non-empty directory. Failed
        // deletes are ignored.
        if (file.isDirectory()) {
            final File[] files = file.listFiles();
            for (final File childfile : files)
                deleteRecursiveFileOrDirectory(childfile);
        }
        file.delete();
    }

    /**
     * @param asyncTask to be cancelled
     */
    public static void cancelAsycTask(
            AsyncTask<Object, Object, Object> asyncTask) {
        // Passing true lets a running task's thread be interrupted. A null task is ignored.
        if (asyncTask != null)
            asyncTask.cancel(true);
    }

    /**
     * to change the date format
     *
     * @param dateValueInString
     * @param fromFormat
     * @param toFormat
     * @return formatted date
     */
    @SuppressLint("SimpleDateFormat")
    public static String changeDateFormat(String dateValueInString,
                                          String fromFormat, String toFormat) {
        // On a parse failure this returns "". Both formats use the default locale.
        SimpleDateFormat simpleDateFormatFrom = new SimpleDateFormat(fromFormat);
        SimpleDateFormat simpleDateFormatTo = new SimpleDateFormat(toFormat);
        Date date = null;
        String formattedDate = "";
        try {
            date = simpleDateFormatFrom.parse(dateValueInString);
            formattedDate = simpleDateFormatTo.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * This returns true when the character is absent from the permitted list, and false as soon as
     * it matches one.
     */
    public static boolean isRestrictedChars(char charValue,
                                            char[] permitedSymbols) {
        for (int permitedSymbol = 0; permitedSymbol < permitedSymbols.length; permitedSymbol++) {
            if (charValue == (permitedSymbols[permitedSymbol])) {
                return false;
            }
        }
        return true;
    }

    public static InputFilter customInputFilterForRestricted(final char[] restrictedSymbols) {
        return new InputFilter() {


            //-----------------------------------------------------------------------------
            //Method Overrided : filter
            //Purpose: To filter the restricting symbols
            //-----------------------------------------------------------------------------
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = 0; i < restrictedSymbols.length; i++) {

                    if (source != null && source.toString().trim().equals((String.valueOf(restrictedSymbols[i]).trim()))) {
                        return "";
                    }
                }
                // Returning null accepts the input unchanged. Only an insert that equals a single
                // restricted symbol after trimming is rejected, so a longer paste that contains
                // the symbol is let through.
                return null;

            }
        };
    }

    /**
     * InputFilter that keeps letters, digits and the given permitted symbols
     *
     * @return InputFilter
     */
    public static InputFilter customInputFilter(final char[] permitedSymbols) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                if (source instanceof SpannableStringBuilder) {
                    SpannableStringBuilder sourceAsSpannableBuilder = (SpannableStringBuilder) source;

                    // This walks backwards so that deleting the character at i does not shift the
                    // characters still to be checked. Each of the three listed character codes
                    // found is deleted, and the loop goes on checking the characters before it.
                    for (int i = end - 1; i >= start; i--) {
                        char currentChar = source.charAt(i);

                        if (currentChar == 960 || currentChar == 916
                                || currentChar == 186) {
                            sourceAsSpannableBuilder.delete(i, i + 1);
                            continue;
                        }
                        if (Character.isLetterOrDigit(currentChar)) {
                            // Letter or digit detected, do nothing
                        } else {
                            if (isRestrictedChars(currentChar, permitedSymbols)) {
                                sourceAsSpannableBuilder.delete(i, i + 1);
                            }
                        }
                    }
                    // A non-null return replaces the inserted text. Because the builder was edited
                    // in place, its filtered contents are what gets inserted.
                    return source; // Return reference to input that was changed
                } else { // The input is not a SpannableStringBuilder, so do not
                    // attempt to delete each invalid character
                    StringBuilder filteredStringBuilder = new StringBuilder();
                    // Unlike the spannable branch, this scans from 0 rather than from start. It
                    // stops before appending a listed character code, which drops that character
                    // and everything after it.
                    for (int i = 0; i < end; i++) {
                        char currentChar = source.charAt(i);
                        if (currentChar == 960 || currentChar == 916
                                || currentChar == 186) {
                            break;
                        }
                        if (Character.isLetterOrDigit(currentChar)) {
                            filteredStringBuilder.append(currentChar);
                        } else {
                            if (!isRestrictedChars(currentChar, permitedSymbols)) {
                                filteredStringBuilder.append(currentChar);
                            }
                        }
                    }
                    return filteredStringBuilder.toString();
                }
            }
        };
    }

    /**
     * InputFilter that keeps letters, digits and the permitted symbols
     *
     * @return InputFilter
     */
    public static InputFilter customInputFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                if (source instanceof SpannableStringBuilder) {
                    SpannableStringBuilder sourceAsSpannableBuilder = (SpannableStringBuilder) source;

                    for (int i = end - 1; i >= start; i--) {
                        char currentChar = source.charAt(i);

                        if (currentChar == 960 || currentChar == 916
                                || currentChar == 186) {
                            sourceAsSpannableBuilder.delete(i, i + 1);
                            continue;
                        }
                        if (Character.isLetterOrDigit(currentChar)) {
                            // Letter or digit detected, do nothing
                        } else {
                            if (isRestrictedChars(currentChar, PWPConstants.PERMITTED_SYMBOLS)) {
                                sourceAsSpannableBuilder.delete(i, i + 1);
                            }
                        }
                    }
                    return source; // Return reference to input that was changed
                } else { // The input is not a SpannableStringBuilder, so do not
                    // attempt to delete each invalid character
                    StringBuilder filteredStringBuilder = new StringBuilder();
                    for (int i = 0; i < end; i++) {
                        char currentChar = source.charAt(i);
                        if (currentChar == 960 || currentChar == 916
                                || currentChar == 186) {
                            break;
                        }
                        if (Character.isLetterOrDigit(currentChar)) {
                            filteredStringBuilder.append(currentChar);
                        } else {
                            if (!isRestrictedChars(currentChar, PWPConstants.PERMITTED_SYMBOLS)) {
                                filteredStringBuilder.append(currentChar);
                            }
                        }
                    }
                    return filteredStringBuilder.toString();
                }
            }
        };
    }

    /**
     * @param endDate       end date
     * @param dateformatter date formatter
     * @return integer value the result of days difference
     */
    public static int getDateDifference(String endDate, String dateformatter) {
        int difference = 0;
        try {
            String formattedDate = endDate;
            SimpleDateFormat sdf = new SimpleDateFormat(dateformatter,
                    Locale.ENGLISH);
            java.util.Date strDate = sdf.parse(formattedDate);
            java.util.Date sysDate = GregorianCalendar.getInstance(
                    Locale.getDefault()).getTime();
            // Integer division truncates toward zero, and a future end date then gets one extra
            // day, so any part of a remaining day counts. For example, an end 30 hours ahead gives
            // 108000000 / 86400000 = 1, plus 1 = 2; an end 2 hours ahead gives 0 + 1 = 1; an end
            // 30 hours in the past gives -1 with no adjustment. A parse failure returns 0.
            difference = (int) ((strDate.getTime() - sysDate.getTime()) / (24 * 60 * 60 * 1000));
            if (sysDate.before(strDate)) {
                difference = difference + 1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return difference;
    }


    /**
     * method to convert dp to px
     *
     * @param context
     * @param dp
     * @return pixels
     */
    public static int dpToPx(Context context, float dp) {
        Resources r = context.getResources();
        // The product is truncated, not rounded. For example, 10 dp at density 2.625 gives 26.25,
        // so 26 px.
        return (int) (dp * r.getDisplayMetrics().density);
    }

    /**
     * getting pixel density based on current device dimensions
     *
     * @return pixel density
     */
    public static float getPixelDensityFloat() {

        Context context = ARCFrameWork.getContext();
        Resources r = context.getResources();
        return r.getDisplayMetrics().density;
    }

    public static float getMidX() {
        return sMid_X;
    }

    public static void setMidX(float sMidX) {
        sMid_X = sMidX;
    }

    public static float getMidY() {
        return sMid_Y;
    }

    public static void setMidY(float sMidY) {
        sMid_Y = sMidY;
    }

    public static String convertDateToMMDDYYYY(String datetobeformatted,
                                               String inputFormat, String outputFormat) {
        String formattedDate = "";
        try {
            DateFormat format = new SimpleDateFormat(inputFormat);
            SimpleDateFormat returnFormat = new SimpleDateFormat(outputFormat);
            // The input is trimmed first. Any exception, including a bad pattern, returns "".
            Date date = format.parse(datetobeformatted.trim());
            formattedDate = returnFormat.format(date);
        } catch (Exception e) {
        }
        return formattedDate;
    }

    /**
     * The first character is dropped, so the argument is expected with its leading dot. Only the
     * top-level type is returned; for example, ".jpg" gives "image". The result is null when the
     * type is unknown or any exception occurs.
     */
    public static String getMimeType(String fileExtension) {
        String type = null;
        try {
            String extension = fileExtension.trim().substring(1);
            String _mimeType = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(extension);
            if (_mimeType != null && _mimeType.lastIndexOf("/") != -1)
                type = _mimeType.substring(0, _mimeType.indexOf("/"));
        } catch (Exception ex) {
        }
        return type;
    }

    public static String getLoggedInUserName() {
        return (FrameworkUtil.getPref("FirstName")
                + " " + FrameworkUtil.getPref("MiddleName")
                + " " + FrameworkUtil.getPref("LastName")).trim();
    }

    /**
     * Opens the document in the tile viewer, or in a third party application
     * when the viewer flag is neither 2 nor 3
     *
     * @param document               document
     * @param recentDocumentsList    documents available for navigation in the viewer
     * @param activityFrom           calling activity
     * @param activityFromViewIntent value passed to the viewer as "is_from"
     * @param changedViewerFlag      value passed to the viewer as "initial_page_index"
     */
    public static void setIntentForViewer(final Document document, List<Document> recentDocumentsList,
                                          Activity activityFrom, int activityFromViewIntent, int changedViewerFlag) {
        // Viewer flags 2 and 3 open the tile viewer. Any other value copies the file and hands it to
        // an external app.
        if (document.getViewerFlag() != 2 && document.getViewerFlag() != 3) {
            String extenstion = "";
            try {
                File srcFile = new File(FrameworkUtil.createNewFolder("INFOLINK_OPEN_FILE") + "/" + document.getDocumentName());
                String temp = "";
                File actualFile = FrameworkUtil.getDownloadPath(
                        document.getOriginalFileName(),
                        String.valueOf(document.getPINProjectID()));
                temp = actualFile.getAbsolutePath() + "/"
                        + document.getOriginalFileName() + FrameworkUtil.checkAndAppendExtension(document.getOriginalExtension());
                // The copy is made before the intent is built. The intent is given the copy in
                // the open-file folder, not the downloaded original.
                exportFile(new File(temp), srcFile);
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);

                String mimetype =
                        URLConnection.getFileNameMap().getContentTypeFor(srcFile.getName().toLowerCase());

                // The extension is only set after the copy succeeds. A failure before this line
                // leaves it "", so the catch shows the generic toast instead of a store
                // suggestion.
                extenstion = srcFile.getName().toLowerCase().substring(srcFile.getName().toLowerCase().lastIndexOf(".") + 1);

                // The authority is the package name plus ".provider"; it must match the
                // FileProvider declared in the manifest, or getUriForFile throws.
                intent.setDataAndType(FileProvider.getUriForFile(activityFrom, activityFrom.getApplicationContext()
                        .getPackageName() + ".provider", srcFile), mimetype);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activityFrom.startActivity(intent);
            } catch (Exception e) {
                // Only office document types route to a store page for an app that can open them.
                // Everything else gets the toast.
                if (extenstion.equalsIgnoreCase("xls") || extenstion.equalsIgnoreCase("xlsx")) {
                    openPlayStoreToInstallApp("com.microsoft.office.excel", activityFrom);
                } else if (extenstion.equalsIgnoreCase("ppt") || extenstion.equalsIgnoreCase("pptx")) {
                    openPlayStoreToInstallApp("com.microsoft.office.powerpoint", activityFrom);
                } else if (extenstion.equalsIgnoreCase("doc") || extenstion.equalsIgnoreCase("docx")) {
                    openPlayStoreToInstallApp("com.microsoft.office.word", activityFrom);
                } else {
                    Toast.makeText(activityFrom, "No Application found to open the selected file.",
                            Toast.LENGTH_SHORT).show();
                    Log.v("error", e.toString());
                }
            }
        } else {
            // updating page info for migration
            try {
                // The migration update runs before launch. A failure is only logged, and the
                // viewer still opens.
                if (!SQLOperation.isDocumentIsMigrated(document)) {
                    FrameworkUtil.updatePageInfoForMigration(document);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(activityFrom, TileViewerActivity.class);

            long folderId = document.getProjectFolderID();
            long documentRevisionId = document.getDocumentRevisionID();
            long pinProjectId = document.getPINProjectID();
            //make curr project active
            ViewerDBHelper.updatePriorityTable(PriorityTable.Status.Active.getCode(), FrameworkUtil.getPINProjectId(), PriorityTable.ActiveModule.TileViewer);

            String pathName = document.getPathName();
            String documentLabel = document.getPathFolderID();


            intent.putExtra("PathName", pathName);
            intent.putExtra("PathFolderID", documentLabel);
            // Most ids are sent as Strings; current_document_id is a long, and the navigation list
            // is a long[]. The receiving side must read each extra with the matching type.
            intent.putExtra("FolderId", String.valueOf(folderId));
            intent.putExtra("DocumentRevisionID",
                    String.valueOf(documentRevisionId));
            intent.putExtra("pinProjectId",
                    String.valueOf(pinProjectId));
            intent.putExtra("isFromSearch", true);

            // If the viewer is already in the task, the activities above it are cleared and that
            // instance receives this intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("PageNo", 1);
            intent.putExtra("initial_page_index", changedViewerFlag);
            intent.putExtra("is_from", activityFromViewIntent);
            // The ids keep the order of recentDocumentsList. current_document_id marks where
            // navigation starts.
            long[] projectDocumentIds = new long[recentDocumentsList.size()];
            for (int i = 0; i < recentDocumentsList.size(); i++) {
                projectDocumentIds[i] = recentDocumentsList.get(i).getProjectDocumentID();
            }
            intent.putExtra("documents_to_navigate", projectDocumentIds);
            intent.putExtra("current_document_id", document.getProjectDocumentID());

            // Results come back to activityFrom's onActivityResult with request code 11.
            activityFrom.startActivityForResult(intent, 11);
        }
    }

    public static void openPlayStoreToInstallApp(String packageUrl, Activity activity) {
        final String appPackageName = packageUrl;
        // The store app's market: scheme is tried first. If nothing handles it, the web page is
        // opened instead; that second start is not guarded.
        Uri uri = Uri.parse("market://details?id=" + appPackageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
// To count with Play market backstack, After pressing back button,
// to taken back to our application, we need to add following flags to intent.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    private static String getMimeTypeFromExtension(String extenstion) {
        if (extenstion.equalsIgnoreCase("doc")
                || extenstion.equalsIgnoreCase("docx")) {
            return "application/msword";
        } else if (extenstion.equalsIgnoreCase("pdf")) {
            return "application/pdf";
        } else if (extenstion.equalsIgnoreCase("ppt")
                || extenstion.equalsIgnoreCase("pptx")) {
            return "application/vnd.ms-powerpoint";
        } else if (extenstion.equalsIgnoreCase("xls")
                || extenstion.equalsIgnoreCase("xlsx")) {
            return "application/vnd.ms-excel";
        } else if (extenstion.equalsIgnoreCase("zip")
                || extenstion.equalsIgnoreCase("rar")) {
            return "application/x-wav";
        } else if (extenstion.equalsIgnoreCase("rtf")) {
            return "application/rtf";
        } else if (extenstion.equalsIgnoreCase("wav")
                || extenstion.equalsIgnoreCase("mp3")) {
            return "audio/x-wav";
        } else if (extenstion.equalsIgnoreCase("gif")) {
            return "image/gif";
        } else if (extenstion.equalsIgnoreCase("jpg")
                || extenstion.equalsIgnoreCase("jpeg")
                || extenstion.equalsIgnoreCase("png")) {
            return "image/jpeg";
        } else if (extenstion.equalsIgnoreCase("txt")) {
            return "text/plain";
        } else if (extenstion.equalsIgnoreCase("3gp")
                || extenstion.equalsIgnoreCase("mpg")
                || extenstion.equalsIgnoreCase("mpeg")
                || extenstion.equalsIgnoreCase("mpe")
                || extenstion.equalsIgnoreCase("mp4")
                || extenstion.equalsIgnoreCase("avi")) {
            return "video/*";
        }
        return "*/*";
    }

    public static void exportFile(File src, File dst) throws IOException {
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
        } catch (FileNotFoundException e1) {
            if (inChannel != null)
                inChannel.close();
            throw e1;
        }

        try {
            // The whole source is copied from position 0. FileOutputStream truncates dst first,
            // and both channels are closed in the finally block even if the transfer throws.
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } finally {
            if (inChannel != null) {
                inChannel.close();
            }
            if (outChannel != null) {
                outChannel.close();
            }
        }
    }

    /**
     * When no row matches, get(0) throws and the exception is caught. The caller then receives an
     * empty new Document, never null.
     */
    public static Document getDocumentFromDb(long projectDocumentId, long userId) {
        String documentSelectQuery = "SELECT * FROM " + Document.class.getSimpleName() + " WHERE ProjectDocumentID = " +
                projectDocumentId + " AND PWUserID = " + userId;

        Document document = new Document();
        try {
            document = ((List<Document>) SQLOperation.select(Document.class, documentSelectQuery)).get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return document;
    }

    //Opens document into third party application
    public static void openDocumentInThirdParty(Activity parentActivity, String documentName,
                                                File tempFileToOpenInThirdParty, boolean isToasterShowRequired) {
        try {
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            String mimetype =
                    URLConnection.getFileNameMap().getContentTypeFor(documentName);
            // The MIME type comes from documentName, not from the temp file, and is null when the
            // name has no known type.
            intent.setDataAndType(FileProvider.getUriForFile(parentActivity, parentActivity.getApplicationContext()
                    .getPackageName() + ".provider", tempFileToOpenInThirdParty), mimetype);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            parentActivity.startActivity(intent);
        } catch (Exception e) {
            if (isToasterShowRequired) {
                Toast.makeText(parentActivity, "No Application found to open the selected file.",
                        Toast.LENGTH_SHORT).show();
            }
            Log.v("error", e.toString());
        }
    }

    public static int bitwiseAndOperation(int viewerFlag, int andValue) {
        return viewerFlag & andValue;
    }

}
