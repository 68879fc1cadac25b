/*
 * Reads EXIF metadata from an image file into one FileInfo object that the helper creates once and
 * keeps. getImageInformation opens the file through getAllFeatures. It copies the GPS coordinates
 * and references, capture time, orientation, ISO, dimensions and camera make and model, and
 * reports whether the file could be read. Call it before getFileInfo, which returns the same
 * object every time.
 */
package infolink.arc.com.arcuiutils.helpers;

import android.media.ExifInterface;
import android.text.TextUtils;

import infolink.arc.com.arcuiutils.models.FileInfo;

import java.io.IOException;

public class FileInfoHelper {
    private FileInfo fileInfo;

    public FileInfoHelper() {
        fileInfo = new FileInfo();
    }

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    /**
     * Returns null both for an empty path, without opening the file, and when ExifInterface throws
     * IOException, so the caller only has to test for null.
     */
    private ExifInterface getAllFeatures(String mFilePath) {
        ExifInterface readerExif = null;
        if (!mFilePath.equals("")) {
            try {
                readerExif = new ExifInterface(mFilePath.toString());
            } catch (IOException e) {
                return null;
            }
        }
        return readerExif;
    }

    public boolean getImageInformation(String filePath) {
        try {

            ExifInterface exif = this.getAllFeatures(filePath);

            if (exif != null) {
                try {
                    float latlog[] = new float[2];
                    // getLatLong fills the array only when the file carries GPS coordinates.
                    // Otherwise both entries keep their initial 0, and 0 is what gets stored.
                    exif.getLatLong(latlog);

                    fileInfo.setLatitude(latlog[0]);
                    fileInfo.setLongitude(latlog[1]);
                } catch (Exception e) {

                }

                // Each tag below is copied only when present and non-empty, so an absent tag
                // leaves the matching FileInfo field as an earlier call left it.
                if (!TextUtils.isEmpty(exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF))) {
                    fileInfo.setLatitudeReference(exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF));
                }

                if (!TextUtils.isEmpty(exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF))) {
                    fileInfo.setLongitudeReference(exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF));
                }

                if (!TextUtils.isEmpty(exif.getAttribute(ExifInterface.TAG_DATETIME))) {
                    fileInfo.setDateTimeTakePhoto(exif.getAttribute(ExifInterface.TAG_DATETIME));
                }

                if (!TextUtils.isEmpty(exif.getAttribute(ExifInterface.TAG_ORIENTATION))) {
                    fileInfo.setOrientation(exif.getAttribute(ExifInterface.TAG_ORIENTATION));
                }

                if (!TextUtils.isEmpty(exif.getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS))) {
                    fileInfo.setIso(exif.getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS));
                }

                if (!TextUtils.isEmpty(exif.getAttribute(ExifInterface.TAG_GPS_DATESTAMP))) {
                    fileInfo.setDateStamp(exif.getAttribute(ExifInterface.TAG_GPS_DATESTAMP));
                }

                if (!TextUtils.isEmpty(exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH))) {
                    fileInfo.setImageLength(exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH));
                }

                if (!TextUtils.isEmpty(exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH))) {
                    fileInfo.setImageWidth(exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH));
                }


                if (!TextUtils.isEmpty(exif.getAttribute(ExifInterface.TAG_MODEL))) {
                    fileInfo.setModelDevice(exif.getAttribute(ExifInterface.TAG_MODEL));
                }

                if (!TextUtils.isEmpty(exif.getAttribute(ExifInterface.TAG_MAKE))) {
                    fileInfo.setMakeCompany(exif.getAttribute(ExifInterface.TAG_MAKE));
                }

                // True means the file was readable, not that any tag was found. A null exif or any
                // exception, including the NullPointerException from a null path, ends at false.
                return true;
            }

        } catch (Exception e) {

        }
        return false;
    }
}
