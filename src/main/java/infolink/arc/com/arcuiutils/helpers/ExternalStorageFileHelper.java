/*
 * Static helpers for a file-browsing UI: one maps a type key (a file extension or FOLDER, ALBUM or
 * IMAGE) to a drawable resource id, one rewrites a date string as month/day/year, one turns a byte
 * count into a readable size, and one shows a long Snackbar with a red DISMISS action. The methods
 * share no state and can be called in any order. getFileTypeIcon and formatDate fall back to a
 * usable value on input they do not recognise instead of failing.
 */
package infolink.arc.com.arcuiutils.helpers;

import android.graphics.Color;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import infolink.arc.com.arcuiutils.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExternalStorageFileHelper {

    /**
     * Compares the key case-insensitively against each known type in order and returns the first
     * match, and any unlisted key gets the generic file icon, so result is always reassigned from
     * its initial 0. JPEG and JPG share one icon, while TIF and TIFF have separate ones.
     */
    public static int getFileTypeIcon(String iconName) {
        int result = 0;

        if (iconName.equalsIgnoreCase("AI")) {
            result = R.drawable.ic_ai;
        } else if (iconName.equalsIgnoreCase("BMP")) {
            result = R.drawable.ic_bmp;
        } else if (iconName.equalsIgnoreCase("CSV")) {
            result = R.drawable.ic_csv;
        } else if (iconName.equalsIgnoreCase("DWG")) {
            result = R.drawable.ic_dwg;
        } else if (iconName.equalsIgnoreCase("GIF")) {
            result = R.drawable.ic_gif;
        } else if (iconName.equalsIgnoreCase("JPEG")) {
            result = R.drawable.ic_jpg;
        } else if (iconName.equalsIgnoreCase("JPG")) {
            result = R.drawable.ic_jpg;
        } else if (iconName.equalsIgnoreCase("PNG")) {
            result = R.drawable.ic_png;
        } else if (iconName.equalsIgnoreCase("PDF")) {
            result = R.drawable.ic_pdf_file;
        } else if (iconName.equalsIgnoreCase("TIF")) {
            result = R.drawable.ic_tif;
        } else if (iconName.equalsIgnoreCase("TIFF")) {
            result = R.drawable.ic_tiff;
        } else if (iconName.equalsIgnoreCase("AIFF")) {
            result = R.drawable.ic_aiff_file;
        } else if (iconName.equalsIgnoreCase("AMR")) {
            result = R.drawable.ic_amr_file;
        } else if (iconName.equalsIgnoreCase("CAF")) {
            result = R.drawable.ic_caf_file;
        } else if (iconName.equalsIgnoreCase("CSV")) {
            result = R.drawable.ic_caf_file;
        } else if (iconName.equalsIgnoreCase("DOC")) {
            result = R.drawable.ic_doc_file;
        } else if (iconName.equalsIgnoreCase("DOCX")) {
            result = R.drawable.ic_docx_file;
        } else if (iconName.equalsIgnoreCase("M3U8")) {
            result = R.drawable.ic_m3u8_file;
        } else if (iconName.equalsIgnoreCase("M4V")) {
            result = R.drawable.ic_m4v_file;
        } else if (iconName.equalsIgnoreCase("MPV")) {
            result = R.drawable.ic_mpv_file;
        } else if (iconName.equalsIgnoreCase("MOV")) {
            result = R.drawable.ic_mov_file;
        } else if (iconName.equalsIgnoreCase("PPT")) {
            result = R.drawable.ic_ppt_file;
        } else if (iconName.equalsIgnoreCase("PPTX")) {
            result = R.drawable.ic_pptx_file;
        } else if (iconName.equalsIgnoreCase("PSD")) {
            result = R.drawable.ic_psd_file;
        } else if (iconName.equalsIgnoreCase("RTF")) {
            result = R.drawable.ic_rtf_file;
        } else if (iconName.equalsIgnoreCase("SXC")) {
            result = R.drawable.ic_sxc_file;
        } else if (iconName.equalsIgnoreCase("TXT")) {
            result = R.drawable.ic_txt_file;
        } else if (iconName.equalsIgnoreCase("WAV")) {
            result = R.drawable.ic_wav_file;
        } else if (iconName.equalsIgnoreCase("XLS")) {
            result = R.drawable.ic_xls_file;
        } else if (iconName.equalsIgnoreCase("XLSX")) {
            result = R.drawable.ic_xlxs_file;
        } else if (iconName.equalsIgnoreCase("ZIP")) {
            result = R.drawable.ic_zip_file;
        } else if (iconName.equalsIgnoreCase("FOLDER")) {
            result = R.drawable.ic_folder;
        } else if (iconName.equalsIgnoreCase("ALBUM")) {
            result = R.drawable.ic_album;
        } else if (iconName.equalsIgnoreCase("IMAGE")) {
            result = R.drawable.ic_image_thumbnail;
        } else {
            result = R.drawable.ic_file_01;
        }
        return result;
    }

    /**
     * Expects weekday name, month name, two-digit day, a literal T, hours:minutes:seconds, a time
     * zone and the year, and writes the result as two-digit month, two-digit day and four-digit
     * year. If parsing fails, the stack trace is printed and the input is returned unchanged, so
     * callers always get a displayable string.
     */
    public static String formatDate(String stringDate) {
        String formattedDate;
        try {
            SimpleDateFormat inputTemplate = new SimpleDateFormat("EEE MMM dd'T'HH:mm:ss z yyyy");
            Date date = inputTemplate.parse(stringDate);
            SimpleDateFormat outputTemplate = new SimpleDateFormat("MM/dd/yyyy");
            formattedDate = outputTemplate.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            formattedDate = stringDate;
        }
        return formattedDate;
    }

    /**
     * Chooses the unit by taking the base-1024 logarithm of size and truncating it. For example,
     * 1536 gives about 1.058, so group 1, and 1536/1024 prints as 1.50 KB. 500 gives group 0 and
     * prints as 500 bytes with no decimals. Zero and negative sizes return 0 bytes before the
     * logarithm, which is not a finite number for them.
     */
    public static String getFileSize(long size) {
        if (size <= 0) return "0 bytes";
        final String[] units = new String[]{"bytes", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return digitGroups == 0 ? new DecimalFormat("#,##0")
                .format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups] : new DecimalFormat("#,##0.00")
                .format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Shows the message on a long-duration Snackbar attached to the given view. The DISMISS
     * action's listener does nothing itself, because Snackbar hides itself when its action is
     * tapped. Passing a listener is still needed for the action button to appear at all.
     */
    public static void showSnackMessage(View view, String message) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.setAction("DISMISS", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        snackbar.setActionTextColor(Color.RED);
        snackbar.show();
    }
}
