/*
 * Encodes a Bitmap at full quality into memory, builds a file name from the prefix, an optional
 * yyyyMMddHHmmss stamp and an extension matching the format, then picks a directory and writes the
 * bytes there. Media-scanner broadcasts go out through the given Activity. Returns the file's
 * absolute path, or null when the bitmap is null, no directory is obtained, or creating or writing
 * the file throws.
 */
package infolink.arc.com.arcuiutils.helpers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;


import infolink.arc.com.arcuiutils.ArcCamera;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SaveEasyPhoto {

    public String writePhotoFile(Bitmap photo,String prefix,String photoPath,String altPhotoPath, Bitmap.CompressFormat format,boolean addTimeStamp,Activity theParentActivity) {
        if (null == photo) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Compression happens before any directory work, so the encoded bytes are ready for the
        // single write below.
        photo.compress(format, 100, bytes);
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Calendar cal = Calendar.getInstance();
        // If format matches none of the three ArcCamera constants, the name stays the bare prefix
        // with no stamp or extension; with prefix "img", JPEG and a stamp it becomes "img_" plus
        // 14 digits plus ".jpg".
        String photoFileName = prefix;
        String lineEnder = "_";
        String timeInfo = dateFormat.format(cal.getTime());

        if (format == ArcCamera.PNG) {
            if (addTimeStamp)
                photoFileName = prefix + lineEnder + timeInfo + ".png";
            else
                photoFileName = prefix + ".png";
        } else if (format == ArcCamera.JPEG) {
            if (addTimeStamp)
                photoFileName = prefix + lineEnder + timeInfo + ".jpg";
            else
                photoFileName = prefix + ".jpg";
        } else if (format == ArcCamera.WEBP) {
            if (addTimeStamp)
                photoFileName = prefix + lineEnder + timeInfo + ".webp";
            else
                photoFileName = prefix + ".webp";
        }

        // Fall back through progressively more basic storage locations
        File file;
        try {
            // A null or empty altPhotoPath selects a Pictures subfolder named by photoPath;
            // otherwise altPhotoPath is used as given and photoPath is ignored.
            if (TextUtils.isEmpty(altPhotoPath)) {
                file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/" + photoPath + "/");
            }
            else{
                file = new File(altPhotoPath);
            }
        } catch (Exception e) {
            // These fallbacks run only when the previous call throws, not when it returns null.
            try {
                file = Environment.getExternalStorageDirectory();
            } catch (Exception e0) {
                try {
                    file = Environment.getDataDirectory();
                } catch (Exception e1) {
                    file = Environment.getRootDirectory();
                }
            }
        }

        if (null == file) {
            return null;
        }
        if (!file.exists()) {
            if (!file.exists()) {
                // The mkdirs result is ignored; if the folder still doesn't exist, createNewFile
                // throws and the method returns null.
                file.mkdirs();
            }
        }

        File photoFile = new File(file, photoFileName);
        try {
            // An existing file makes this return false without error, and the stream below then
            // overwrites it.
            photoFile.createNewFile();
        } catch (Exception e2) {
            return null;
        }

        try {
            FileOutputStream outputStream = new FileOutputStream(photoFile);
            try {
                outputStream.write(bytes.toByteArray());
            } finally {
                // The stream is closed even if the write fails; that failure then reaches the
                // outer catch and yields null.
                outputStream.close();
            }
            theParentActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + photoFile.getAbsolutePath())));

            try {
                Uri uri = Uri.parse(photoFile.getAbsolutePath());
                // Failures of this second broadcast are swallowed so they don't change the result.
                theParentActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } catch (Exception e3) {

            }


        } catch (Exception e1) {
            // Reached also when the first broadcast throws, even though the file was already
            // written.
            return null;
        }

        return photoFile.getAbsolutePath();
    }
}
