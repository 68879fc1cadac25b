package infolink.arc.com.arcuiutils.helpers;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Finds the file behind a photo's Uri and reads its EXIF details into the FileInfoHelper.
 */
public class URIPathHelper {

    private final FileInfoHelper fileInfoHelper;
    private final Activity activity;

    public URIPathHelper(FileInfoHelper fileInfoHelper, Activity activity) {
        this.fileInfoHelper = fileInfoHelper;
        this.activity = activity;
    }

    /**
     * A file Uri gives its path; a content Uri gives the media store's DATA column, or null when
     * the provider has none.
     */
    public String getPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /** Reads the EXIF details of the file behind the Uri; false when there is none. */
    public boolean readImageInformation(Uri uri) {
        String path = getPath(uri);
        return path != null && fileInfoHelper.getImageInformation(path);
    }
}
