package com.mivavik.tileviewer.Viewer.annotutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.text.InputFilter;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.Toast;

import com.mivavik.businessobject.models.PageInfo;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.tileviewer.R;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.widgets.DrawView;
import com.mivavik.tileviewer.Viewer.widgets.ZoomPanLayout;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Contains all common used utility methods
 *
 */
public class Utils {

    /**
     * These statics are process-wide state shared by every screen that calls the setters.
     */
    static boolean sIsClickRoot;
    /**
     * adjustForText keeps this margin from the top and bottom of the tile view; setBorder_diff
     * changes it for every later call.
     */
    public static int border_diff=20;
    static boolean sIsShareCancel;
    public static int tag_border_diff = 30;
    static float sMid_X;
    static float sMid_Y;
    public static int forArrowGap = 60;

    public static boolean isClickRoot() {
        return sIsClickRoot;
    }

    public static void setClickRoot(boolean isClickRoot) {
        sIsClickRoot = isClickRoot;
    }

    public static boolean isShareCancel() {
        return sIsShareCancel;
    }

    public static void setShareCancel(boolean isShareCancel) {
        sIsShareCancel = isShareCancel;
    }

    /**
     * To copy the InputStream in the OutputStream
     *
     * @param input  : InputStream--set the inputStream
     * @param output : OutputStream--set the outputStream
     */
    public static void copyStream(InputStream input, OutputStream output) {
        byte[] buffer = new byte[1024]; // Adjust if you want
        int bytesRead;
        // Neither stream is closed, so the caller owns both. An IOException ends the copy and
        // is rethrown unchecked.
        try {
            while ((bytesRead = input.read(buffer, 0, buffer.length)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Creates an input filter that allows letters, digits and the symbols in PermittedSymbol array
     *
     * @param PermittedSymbol
     * @return InputFilter
     */
    public static android.text.InputFilter customInputFilter(final char PermittedSymbol[]) {

        return new android.text.InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                if (source instanceof SpannableStringBuilder) {
                    SpannableStringBuilder sourceAsSpannableBuilder = (SpannableStringBuilder) source;

                    // Walks backwards so that deleting at i leaves the lower, not-yet-visited
                    // indices in place. A character is kept when it is a letter or digit or
                    // appears in PermittedSymbol. Anything else is deleted from source in place,
                    // and source itself is returned.
                    for (int i = end - 1; i >= start; i--) {
                        char currentChar = source.charAt(i);

                        if (currentChar == '\u03c0' || currentChar == '\u0394' || currentChar == '\u00ba') {

                            // On one of the three listed characters, that character is removed and
                            // the scan goes on to the characters before it in the range.
                            sourceAsSpannableBuilder.delete(i, i + 1);
                            continue;
                        }
                        if (Character.isLetterOrDigit(currentChar)
                                || !isRestrictedChars(currentChar, PermittedSymbol)) {
                            // allowed character, keep it
                        } else {
                            sourceAsSpannableBuilder.delete(i, i + 1);
                        }
                    }
                    return source;
                }

                // Plain sources are rebuilt into a new string instead. Here the first of the three
                // listed characters drops itself and everything after it.
                StringBuilder filteredStringBuilder = new StringBuilder();
                for (int i = 0; i < end; i++) {
                    char currentChar = source.charAt(i);
                    if (currentChar == '\u03c0' || currentChar == '\u0394' || currentChar == '\u00ba') {
                        break;
                    }
                    if (Character.isLetterOrDigit(currentChar)
                            || !isRestrictedChars(currentChar, PermittedSymbol)) {
                        filteredStringBuilder.append(currentChar);
                    }
                }
                return filteredStringBuilder.toString();
            }
        };
    }

    /**
     * To open Keyboard forcefully
     */
    public static void openKeyboard() {
        InputMethodManager imm = (InputMethodManager) ARCFrameWork.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current state, so calling it while the keyboard shows can hide
        // it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
    }

    /**
     * To validate username
     *
     * @param username: set username
     * @return false if user didn't enter username, otherwise return true.
     */
    public static boolean validationUsername(String username) {
        if (username != null && username.length() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * To validate Password
     *
     * @param password: set password
     * @return false if user didn't enter password, otherwise return true.
     */
    public static boolean validationPassword(String password) {
        if (password != null && password.length() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * To validate Password length
     *
     * @param password: set password
     * @return false if password is shorter than six characters, otherwise return true.
     */
    public static boolean validationPasswordSixChar(String password) {
        // Counts every char, spaces included; null throws.
        return (password.length() >= 6);
    }

    /**
     * To cover the InputStream to string
     *
     * @param is : InputStream--set the inputStream
     * @return string - return the converted string
     */
    public static String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            // Every line, the last included, gets "\n", and "\r\n" line ends become "\n". Decodes
            // with the platform default charset. is is always closed, and a read error is
            // rethrown unchecked.
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
        return sb.toString();
    }

    /**
     * Return file size in appropriate format
     *
     * @param size:
     * @return "0" if size is less than or equal to 0, otherwise return formatted string.
     */
    public static String getFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"bytes", "KB", "MB", "GB", "TB"};
        // digitGroups is the whole number of 1024 steps. For example, 1536 gives
        // log10(1536)/log10(1024) ≈ 1.06, so 1 and "1.50 KB", while 500 gives 0 and "500 bytes"
        // with no decimals.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return digitGroups == 0 ? new DecimalFormat("#,##0").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups] : new DecimalFormat("#,##0.00").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * To Convert exponential number into long
     *
     * @param s:
     * @return long
     */
    public static long convertExpToLong(String s) {
        // Truncates toward zero, so "1.5E3" gives 1500 and "2.9" gives 2. Non-numeric input throws
        // NumberFormatException.
        return Double.valueOf(s).longValue();
    }

    /**
     * To get File name from path
     *
     * @param path: string
     * @return substring fileName
     */
    public static String getFileName(String path) {
        // With no '/' the whole path comes back; a trailing '/' gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String createNewFolder(String folderName) {
        File file = null;
        // The folder is only resolved when external storage is mounted, so callers need
        // isSDCardMounted() to be true first. The returned path ends with "/".
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            file = new File(Environment.getExternalStorageDirectory(),
                    folderName);
        }

        if (!(file.exists())) {
            file.mkdirs();
        }
        return file.getAbsolutePath().concat("/");
    }

    public static String createInsideFolder(String folderName, String parentFolder) {
        File file = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // parentFolder is used as given, not under the external storage directory, yet the
            // mount check still applies.
            file = new File(parentFolder,
                    folderName);
        }

        if (!(file.exists())) {
            file.mkdirs();
        }
        return file.getAbsolutePath().concat("/");
    }

    /**
     * To disable EditText from getting editable views
     *
     * @param edtWidget
     */
    public static void disableEditTextEditable(EditText edtWidget) {
        // disable EditText Editable view.
        InputFilter[] noFilters = new InputFilter[]{new InputFilter() {
            public CharSequence filter(CharSequence src, int start,
                                       int end, Spanned dst, int dstart, int dend) {
                // An empty source is a deletion, and returning the replaced slice of dst puts it
                // back. Every insertion becomes "", so the text cannot change. setFilters replaces
                // any existing filters, length limits included.
                if (src.length() < 1)
                    return dst.subSequence(dstart, dend);
                return "";
            }
        }};
        edtWidget.setFilters(noFilters);
    }

    /**
     * To enable EditText edititable
     *
     * @param edtWidget
     */
    public static void enableEditTextEditable(EditText edtWidget) {
        InputFilter[] noFilters = new InputFilter[0];
        edtWidget.setFilters(noFilters);
    }

    /**
     * To round off number to the given number of decimals
     *
     * @param number        the double value to round off
     * @param decimalPlaces no. of decimals to round up upto
     * @return rounded off value
     */
    public static double roundNumber(double number, int decimalPlaces) {
        double shift = Math.pow(10, decimalPlaces);
        // Math.round rounds half up on the shifted value, so 1.2345 with 2 places gives
        // round(123.45) = 123, then 1.23. Binary doubles can make a visible half round down.
        return Math.round(number * shift) / shift;
    }

    /**
     * To check SDcard is mounted or not
     *
     * @return true if it is mounted, otherwise false.
     */
    public static boolean isSDCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());

    }

    /**
     * To check SDcard size
     *
     * @return long
     */
    public static long checkSDCardSize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Casting to long before multiplying avoids int overflow. For example, 4096-byte blocks
        // times 1,000,000 blocks is 4,096,000,000, above Integer.MAX_VALUE.
        return (long) stat.getBlockSize() * stat.getAvailableBlocks();
    }

    public static void finishActivity(Activity activity) {
        activity.finish();
    }

    /**
     * To show string with dot format
     *
     * @param o      : The String--Pass the string
     * @param length : The String--Pass the string length
     * @return string - Final string will be return
     */
    public static String showDotFormatedString(String o, int length) {
        final StringBuilder finalBuilder = new StringBuilder(o);
        // The cut keeps length characters and adds "...", so "abcdef" with 3 gives "abc...". A
        // string of exactly length characters is returned unchanged.
        return o.length() > length ? finalBuilder.substring(0, length).concat("...") : finalBuilder.toString();
    }

    /**
     * To hide or close the Keyboard forcefully
     *
     * @param _activity : activity--set the activity
     */
    public static void closeOrHideKeyboard(Activity _activity) {
        // Sets the window's soft input mode, so the keyboard also stays hidden on later focus
        // changes, not just now.
        _activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * To hide or close the Keyboard forcefully
     *
     * @param _editText : editText-- set the editText
     */
    public static void closeOrHideKeyboard(EditText _editText) {
        InputMethodManager imm = (InputMethodManager) ARCFrameWork.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(_editText.getWindowToken(), 0);
    }

    /**
     * To hide or close the Keyboard forcefully
     *
     * @param _editText        : editText--set the editText
     * @param _inputmanagaeger : inputmanager set the inputManager
     */
    public static void closeOrHideKeyboard(InputMethodManager _inputmanagaeger, EditText _editText) {
        _inputmanagaeger.hideSoftInputFromWindow(_editText.getWindowToken(), 0);

    }

    /**
     * To hide or close the Keyboard when the alertDialog is launch
     *
     * @param _alertDLg : AlertDialog--set the AlertDialog
     */
    public static void closeOrHideAlertDialog(AlertDialog _alertDLg) {
        _alertDLg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Split the string formate
     *
     * @param s;---set the string value
     * @return string---will be return
     */
    public static String getFileExt(String s) {
        String[] firstC = s.split("\\.");
        // Returns the piece after the last dot, so "plan.v2.pdf" gives "pdf". Without a dot the
        // result is "".
        return firstC.length > 1 ? firstC[firstC.length - 1] : "";
    }

    /**
     * To get Camera object, safety clearing
     *
     * @return camera
     */
    public static Camera getCameraInstance() {
        Camera c = null;
        try {
            // A returned camera stays held until the caller releases it.
            c = Camera.open(); // attempt to get a Camera instance
        } catch (Exception e) {
            // Camera is not available (in use or does not exist)
        }
        return c; // returns null if camera is unavailable
    }

    /**
     * To get file extension
     *
     * @param f : String
     * @return ext: String
     */
    public static String getExtension(String f) {
        String ext = "";
        int i = f.lastIndexOf('.');
        // i > 0 leaves names whose only dot comes first, such as ".hidden", without an extension,
        // and i < length - 1 rules out a trailing dot. "Plan.PDF" gives "pdf".
        if (i > 0 && i < f.length() - 1) {
            ext = f.substring(i + 1).toLowerCase();
        }
        return ext;
    }

    public static String getExtensionWithoutChangingCase(String f) {
        String ext = "";
        int i = f.lastIndexOf('.');
        if (i > 0 && i < f.length() - 1) {
            ext = f.substring(i + 1);
        }
        return ext;
    }

    public static void deleteRecursiveFileOrDirectory(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            // Children go first because a directory is only deleted when empty; results of
            // delete() are ignored.
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursiveFileOrDirectory(child);
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * Cancel the async task which is already running
     *
     * @param task:----set the asyctask
     */
    public static void cancelAsycTask(AsyncTask<Object, Object, Object> task) {
        if (task != null) {
            // Passing true interrupts the task's thread if it is running.
            task.cancel(true);
        }
    }

    /**
     * Change the date format
     *
     * @param selectedDate: set the date which is selected
     * @param reqFormate:   set required formate
     * @param toFormate:    set formate to format.
     * @return formattedDate is result.
     */
    public static String changeDateFormat(String selectedDate, String reqFormate, String toFormate) {
        // reqFormate is the pattern selectedDate is parsed with, and toFormate is the output
        // pattern. A parse failure returns "".
        SimpleDateFormat sdfTo = new SimpleDateFormat(reqFormate);
        SimpleDateFormat sdfFrom = new SimpleDateFormat(toFormate);
        String formattedDate = "";
        try {
            Date date = sdfTo.parse(selectedDate);
            formattedDate = sdfFrom.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * To check the symbol is available in PermittedSymbol array
     *
     * @param ch_src
     * @param PermittedSymbol
     * @return true if it is not in PermittedSymbol array, otherwise false.
     */
    public static boolean isRestrictedChars(char ch_src, char PermittedSymbol[]) {
        for (int i = 0; i < PermittedSymbol.length; i++) {
            if (ch_src == PermittedSymbol[i])
                return false;
        }
        return true;
    }

    /**
     * Creates an input filter that rejects input equal to one of the restricted symbols
     *
     * @param RestrictedSymbol
     * @return InputFilter
     */
    public static InputFilter customInputFilterForRestricted(final char RestrictedSymbol[]) {

        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {

                for (int i = 0; i < RestrictedSymbol.length; i++) {
                    // Only an insertion whose trimmed text equals one symbol is rejected. If '#'
                    // is restricted, a paste of "a#" still passes. Returning null accepts the
                    // source unchanged.
                    if ((source != null) && (source.toString().trim().equals(String.valueOf(RestrictedSymbol[i]).trim()))) {
                        return "";
                    }
                }


                return null;
            }
        };
    }

    /**
     * To compare with two date
     *
     * @param date           : The String--pass the date
     * @param dateTimeFormat : The String--pass dateTimeFormat
     * @return int : If after one day ahead, otherwise return no of days as int
     */
    public static int getDateDifference(String date, String dateTimeFormat) {
        // The ENGLISH locale makes month and day names in the pattern parse the same whatever the
        // device locale.
        SimpleDateFormat sdf = new SimpleDateFormat(dateTimeFormat, Locale.ENGLISH);
        Date reminderDate;
        int days = 0;
        try {
            reminderDate = sdf.parse(date);
            Calendar calender;
            calender = GregorianCalendar.getInstance(Locale.getDefault());
            Date myDate = calender.getTime();
            long diff;
            final long DAY_MILLIS = 24 * 60 * 60 * 1000; // the number of milliseconds in one day
            diff = reminderDate.getTime() - myDate.getTime();
            days = (int) ((diff) / DAY_MILLIS);
            // diff / DAY_MILLIS truncates toward zero, and a future date adds one. So 30 hours
            // ahead gives 2, 2 hours ahead gives 1, 30 hours ago gives -1, and unparsable input
            // gives 0.
            if (myDate.before(reminderDate)) {
                days++;
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return days;
    }

    /**
     * return the X mid point of annotation
     *
     * @return float
     */
    public static float getMidX() {
        return sMid_X;
    }

    public static void setMidX(float mid_x) {
        sMid_X = mid_x;
    }

    /**
     * return the Y mid point of annotation
     *
     * @return float
     */
    public static float getMidY() {
        return sMid_Y;
    }

    public static void setMidY(float mid_y) {
        sMid_Y = mid_y;
    }

    /**
     * Covert the date to mm/dd/yyyy format
     *
     * @param dateString:      String--set the date
     * @param dateFormatFrom-: set from format
     */
    public static String convertDateToMMDDYYYY(String dateString, String dateFormatFrom, String DateFormatTo) {
        try {
            DateFormat originalFormat = new SimpleDateFormat(dateFormatFrom);
            // Formats with DateFormatTo rather than a fixed month/day/year pattern. The input is
            // trimmed, and any failure returns "".
            Date date = originalFormat.parse(dateString.trim());
            DateFormat targetFormat = new SimpleDateFormat(DateFormatTo);
            return targetFormat.format(date);

        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Get the mimeType for the file
     *
     * @param path
     * @return
     */
    public static String getMimeType(String path) {
        // Returns only the top-level type before '/', e.g. "image" for "image/png". Returns null
        // when the extension is unknown or anything throws.
        String mimeType = null;
        try {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            // substring(1) drops the first character, so path is expected with a leading dot, as
            // in ".png".
            String extensionMimeType = mime.getMimeTypeFromExtension(path.trim().substring(1));
            if (extensionMimeType != null) {
                int nIndex = extensionMimeType.lastIndexOf("/");
                if (nIndex != -1)
                    mimeType = extensionMimeType.substring(0, extensionMimeType.indexOf("/"));
            }
        } catch (Exception e) {
        }
        return mimeType;
    }

    public static int getColorFromRGB(int alpha, int red, int green, int blue) {
        float[] hsv = new float[3];
        Color.RGBToHSV(red, green, blue, hsv);
        // The round trip through HSV rebuilds the same RGB within float precision and applies
        // alpha, e.g. (128, 255, 0, 0) gives 0x80FF0000.
        return Color.HSVToColor(alpha, new float[]{hsv[0], hsv[1], hsv[2]});
    }

    public static float selectedTapArea(Context context) {
        // Converts dp to pixels truncated to int, so 20dp is 40 px at density 2.0 and 30 px at
        // 1.5.
        int valueInPixels = (int) TypedValue
                .applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        20,
                        context.getResources().getDisplayMetrics());
        return valueInPixels;
    }

    public static float selectedTapArea(Context context, int number) {
        int valueInPixels = (int) TypedValue
                .applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        number,
                        context.getResources().getDisplayMetrics());
        return valueInPixels;
    }

    public static int getBorder_diff() {
        return border_diff;
    }

    public static int getTagBorderDiff() {
        return tag_border_diff;
    }

    public static void setBorder_diff(int border_diff) {
        Utils.border_diff = border_diff;
    }

    /**
     * Get Toolbar x&y information
     *
     * @param key
     * @return int
     */
    public static int getParamToolbar(String key) {
        Context context = ARCFrameWork.getContext();
        SharedPreferences settings = context.getSharedPreferences("NavigationToolbar", 0);
        // Unset keys read as 0.
        return settings.getInt(key, 0);
    }

    /**
     * To Check Whether Region is same or not
     *
     * @param region
     * @param temp_region
     * @return boolean
     */
    public static boolean isSameRegion(Enums.Region region, Enums.Region temp_region) {
        boolean isSameRegion = false;
        // LEFT and RIGHT count as the same region, as do TOP and BOTTOM; two nulls also match.
        if (region == temp_region)
            isSameRegion = true;
        else if (((region == Enums.Region.RIGHT) || (region == Enums.Region.LEFT)) && ((temp_region == Enums.Region.LEFT) || (temp_region == Enums.Region.RIGHT))) {
            System.out.println("Right..........true");
            isSameRegion = true;
        } else if (((region == Enums.Region.TOP) || (region == Enums.Region.BOTTOM)) && ((temp_region == Enums.Region.TOP) || (temp_region == Enums.Region.BOTTOM))) {
            System.out.println("Top..........true");
            isSameRegion = true;
        }
        return isSameRegion;
    }

    /**
     * Function to decide Region,is it top,bottom,right or left.
     *
     * @param tileViewerActivity
     * @param x
     * @param y
     * @return Region
     */
    public static Enums.Region getRegion(TileViewerActivity tileViewerActivity, int x, int y, int iheight, int iwidth, int i_orientation, int i_region) {
        Enums.Region region = null;
        int padding =tileViewerActivity.getResources().getDimensionPixelSize(R.dimen.toolbar_width)+tileViewerActivity.getResources().getDimensionPixelSize(R.dimen.padding);
        int halfWidth=iwidth/2;

        // The x bounds run from -iwidth/2 to 1.5*iwidth, so any x inside the view passes. TOP is
        // chosen when y is at most 80 + padding + header bar height. If i_region is less than
        // i_orientation, x must also lie more than padding inside both sides. If it is greater, x
        // is not restricted. If they are equal, neither TOP nor BOTTOM can be chosen.
        if ( ((halfWidth-iwidth)<x) && ((halfWidth+iwidth)>(x))
                && (80+padding+
                (tileViewerActivity.getResources().getDimensionPixelSize(R.dimen.header_bar_height)) >= y) &&
                ((i_region < i_orientation && (x>padding) && x<(iwidth-padding)) ||
                        i_region > i_orientation)) {  //Touch Top Edge
            region = Enums.Region.TOP;
        }
        else if (((halfWidth-iwidth)<x) && ((halfWidth+iwidth)>(x))
                && (iheight-padding<=y-50) &&
                ((i_region < i_orientation && (x>padding) && x<(iwidth-padding)) ||
                        i_region > i_orientation)) {  //Touch Bottom Edge
            // Reached when y - 50 is at least iheight - padding, with the same x and i_region
            // rules as TOP; TOP is tested first.
            region = Enums.Region.BOTTOM;
        }
        else if (halfWidth<(x)) {       //Touch Right Edge
            // Everything else splits on the midline; x equal to halfWidth falls to LEFT.
            region = Enums.Region.RIGHT;
        }else {                //Touch Left Edge
            region = Enums.Region.LEFT;
        }
        return region;
    }

    public static DisplayMetrics getDeviceSize(Activity context) {

        // get the screen height & width
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        return metrics;
    }

    /**
     * Save parameter to ToolBar.
     *
     * @param key
     * @param region
     */
    public static void saveParamToolbar(String key, Enums.Region region) {
        Context context = ARCFrameWork.getContext();
        // Shares the "NavigationToolbar" file with getParamToolbar and saveSettingToolbar, so keys
        // must not clash. commit() writes synchronously on the calling thread.
        SharedPreferences settings = context.getSharedPreferences("NavigationToolbar", 0);
        SharedPreferences.Editor editor = settings.edit();
        int codeValue = region.getCode();
        editor.putInt(key, codeValue);
        editor.commit();
    }


    public static void saveSettingToolbar(String key, int value) {
        Context context = ARCFrameWork.getContext();
        SharedPreferences settings = context.getSharedPreferences("NavigationToolbar", 0);
        SharedPreferences.Editor editor = settings.edit();
        int codeValue = value;
        editor.putInt(key, codeValue);
        editor.commit();
    }

    /* Saves navigation bar position */
    public static void saveParamNavigationBar(float x, float y) {
        Context context = ARCFrameWork.getContext();
        SharedPreferences settings = context.getSharedPreferences("Navigationbar", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putFloat("X", x);
        editor.putFloat("Y", y);
        editor.commit();
    }

    /* Gets navigation bar value from share preferences */
    public static float getParamNavigationBar(String key) {
        Context context = ARCFrameWork.getContext();
        SharedPreferences settings = context.getSharedPreferences("Navigationbar", 0);
        // Unset keys read as 0f; saveParamNavigationBar writes only "X" and "Y".
        return settings.getFloat(key, 0f);
    }

    public static void saveParamDocumentNavigationBar(float x, float y) {
        Context context = ARCFrameWork.getContext();
        SharedPreferences settings = context.getSharedPreferences("DocumentNavigationbar", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putFloat("X", x);
        editor.putFloat("Y", y);
        editor.commit();
    }

    public static float getParamDocumentNavigationBar(String key) {
        Context context = ARCFrameWork.getContext();
        SharedPreferences settings = context.getSharedPreferences("DocumentNavigationbar", 0);
        return settings.getFloat(key, 0f);
    }

    /* Function to show toast */
    public static void showMessage(String message) {
        // Blank messages show nothing, and message must not be null. Toast needs a thread with a
        // Looper, normally the main thread.
        if (message.trim().length() > 0) {
            Toast.makeText(ARCFrameWork.getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public static int dpToPx(Context context, float dp) {
        // Truncates, so 3dp at density 1.5 is 4.5 and comes back as 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * To take date Format and return in specified one
     *
     * @param inputDateString : String
     * @return : String
     */
    public static String formatDate(String inputDateString) {
        // Must have same exact format as parameter inputDateString
        SimpleDateFormat inputDateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = null;
        try {
            // parse(String) may stop before the end of the text, so trailing parts such as
            // fractional seconds still parse. On failure the input string is returned unchanged.
            date = inputDateFormatter.parse(inputDateString);
            // Specify desired output format
            SimpleDateFormat outputDateFormatter = new SimpleDateFormat("MM/dd/yyyy");
            // Need to call format on output formatter, not input formatter
            return outputDateFormatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return inputDateString;
    }

    /**
     * To return Device DPI
     *
     * @param ctx : <pre><b>Context</b></pre> contain current Context.
     * @return <pre><b>int</b></pre> contain DPI.
     */
    public static int getDeviceDPI(Context ctx) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) ctx).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Densities outside the five listed buckets fall back to DENSITY_MEDIUM. ctx must be an
        // Activity for the cast.
        int dpi = DisplayMetrics.DENSITY_MEDIUM;
        switch (metrics.densityDpi) {

            case DisplayMetrics.DENSITY_LOW:
                dpi = DisplayMetrics.DENSITY_LOW;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                dpi = DisplayMetrics.DENSITY_MEDIUM;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                dpi = DisplayMetrics.DENSITY_HIGH;
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                dpi = DisplayMetrics.DENSITY_XHIGH;
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                dpi = DisplayMetrics.DENSITY_XXHIGH;
                break;

        }
        return dpi;
    }

    public static float convertForDisplay(float numberOfPixel) {
        // numberOfPixel is cut to an int and treated as dp, so 2.7 converts as 2. DrawView's
        // activity context must be a TileViewerActivity for the scaled variants.
        return selectedTapArea(DrawView.getActivityContext(), (int) numberOfPixel);
    }

    public static float convertForDisplayWithScale(float numberOfPixel) {
        float value = selectedTapArea(DrawView.getActivityContext(), (int) numberOfPixel);
        // Multiplying by the tile view scale gives the size at the current zoom.
        value =value * ((TileViewerActivity) DrawView.getActivityContext()).getTileView().getScale();
        return value;
    }

    public static float getTileViewHeightWithScale() {
        ZoomPanLayout viewer = ((TileViewerActivity) DrawView.getActivityContext()).getTileView();
        return viewer.getBaseHeight()*viewer.getScale();

    }

    public static float getTileViewWidthWithScale() {
        ZoomPanLayout viewer = ((TileViewerActivity) DrawView.getActivityContext()).getTileView();
        return viewer.getBaseWidth()*viewer.getScale();

    }
    public static float getPageFactor() {
        TileViewerUtil tileViewerUtil=((TileViewerActivity) DrawView.getActivityContext()).getTileViewerUtil();
        PageInfo pageInfo = (PageInfo) tileViewerUtil.getStorageFile().getPageInfoArray().get(tileViewerUtil.getIndexInPageArray());

        // Uses the longer side of the page at the current index. For example,
        // tileViewerUtil.getPageFactor() of 2 and a 4096 x 3072 page give 8192 / 2 / 4096 = 1.0.
        return 8192.0f/tileViewerUtil.getPageFactor()/Math.max(pageInfo.getOriginalWidth().intValue(),pageInfo.getOriginalHeight().intValue());
    }

    /**
     * Only the width of the inset rectangle affects the result, because the top and bottom insets
     * are never used by the layout. padding is 5 * getPageFactor() * current scale per side.
     * Math.abs keeps the width positive when left is greater than right.
     */
    public static float getMinHeight(TextPaint paint, RectF rect, String text) {
        float padding = 5*getPageFactor()*
                ((TileViewerActivity) DrawView.getActivityContext()).getTileView().getScale();
        RectF rectF = new RectF(rect);
        rectF.top += padding;    //Top
        rectF.left += padding;   //Left
        rectF.bottom -=padding;  //Bottom
        rectF.right -=padding;   //Right
        StaticLayout staticLayout = new StaticLayout(text, paint, (int) Math.abs(rectF.width()), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        // Adds the first line's bottom to the full layout height, leaving one extra line of room.
        return staticLayout.getHeight() + staticLayout.getLineBottom(0);
    }

    /**
     * Returns a normalized copy and leaves annotationRect unchanged. border_diff is the static
     * margin, and borderValue is the base height times annotationScale minus that margin.
     */
    public static RectF adjustForText(TextPaint paint, RectF annotationRect, String text, float annotationScale) {
        float estimatedHeight = getMinHeight(paint, annotationRect, text);
        int border_diff = getBorder_diff();
        float baseHeightWithScale=((TileViewerActivity) DrawView.getActivityContext()).getTileView().getBaseHeight()*annotationScale;
        float borderValue=(baseHeightWithScale)-(border_diff);

        int baseWidth=((TileViewerActivity) DrawView.getActivityContext()).getTileView().getBaseWidth();

        RectF tempRect=transformRectangle(annotationRect);
// The rectangle grows vertically only when the text needs more height, staying between border_diff
// and borderValue. For example, top 100, bottom 140 and an estimated 60 give diff 20 and offsetAdd
// 10, so bottom becomes 150 and top 90.
if(estimatedHeight>tempRect.height()){
        float diff=estimatedHeight-tempRect.height();
        float offsetAdd=diff/2;
        if((tempRect.bottom+offsetAdd)<=borderValue){
            tempRect.bottom=tempRect.bottom+offsetAdd;
        }else{
            tempRect.bottom=borderValue;
            // When the bottom is clamped, the whole remaining shortfall is taken from the top
            // instead of half.
            offsetAdd=estimatedHeight-tempRect.height();
        }

        float offSetDec=offsetAdd;
        if((tempRect.top-offSetDec)>=border_diff){
            tempRect.top=tempRect.top-offSetDec;
        }else{
            // When the top is clamped too, what is still missing goes back onto the bottom, again
            // capped at borderValue, so the result can stay shorter than estimatedHeight.
            tempRect.top=border_diff;
            diff=estimatedHeight-tempRect.height();
            if((tempRect.bottom+diff)<=borderValue) {
                tempRect.bottom=tempRect.bottom+diff;
            }else{
                tempRect.bottom=borderValue;
            }
        }
    }
        return tempRect;
    }

    /*Function to get Correct Rectangle for drawing, Means if by time of touch left is greater then right
        than it interchange left and right,Same For top and bottom */
    public static RectF transformRectangle(RectF rectF) {
        RectF mRect = new RectF(rectF);
        // Returns a copy with left <= right and top <= bottom; rectF itself is not modified.
        if (mRect.left > mRect.right) {
            mRect.left = rectF.right;
            mRect.right = rectF.left;
        }

        if (mRect.top > mRect.bottom){
            mRect.top = rectF.bottom;
            mRect.bottom = rectF.top;
        }
        return mRect;
    }

    public static RectF rectFromFloat(float[] floatsOfRect ){
        // Fewer than four values gives null. The order is left, top, right, bottom, matching
        // floatFromRect.
        if(floatsOfRect.length>=4) {
            return new RectF(floatsOfRect[0], floatsOfRect[1], floatsOfRect[2], floatsOfRect[3]);
        }
        return null;
    }
    public static float[] floatFromRect(RectF rectF ){
        return  new float[]{rectF.left, rectF.top, rectF.right, rectF.bottom};
    }
    public static int bitwiseAndOperation(int a,int b){
        return a&b;
    }
}
