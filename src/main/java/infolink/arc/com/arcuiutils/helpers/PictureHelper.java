package infolink.arc.com.arcuiutils.helpers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import infolink.arc.com.arcuiutils.models.AndroidPermission;
import infolink.arc.com.arcuiutils.models.Photo;

import java.io.File;

/**
 * Builds the intent that asks the device's camera app for a photo, and reads the photo back,
 * scaled so that its longer side is at most Photo.getNewPhotoSize() pixels.
 */
public class PictureHelper {

    private final Activity activity;
    private final AndroidPermission androidPermission;
    private final URIPathHelper uriPathHelper;
    private final Photo photo = new Photo();
    private final File photoFile;

    public PictureHelper(Activity activity, int photoSize, AndroidPermission androidPermission, URIPathHelper uriPathHelper) {
        this.activity = activity;
        this.androidPermission = androidPermission;
        this.uriPathHelper = uriPathHelper;
        photo.setActivity(activity);
        photo.setNewPhotoSize(photoSize);
        photoFile = new File(activity.getCacheDir(), Photo.photoName + ".jpg");
    }

    public Photo getPhoto() {
        return photo;
    }

    /** False without the camera permission; otherwise the capture intent is ready. */
    public boolean takeFragmentPhoto() {
        if (!androidPermission.hasPermissionCamera()) {
            return false;
        }
        photoFile.delete();
        Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        photo.setFragmentIntent(intent);
        return true;
    }

    /**
     * Reads the photo the camera app wrote to the output file; a camera app that returns only a
     * thumbnail in the "data" extra, or a Uri, is read from there.
     */
    public void resultPhoto(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Bitmap bitmap = null;
        if (photoFile.length() > 0) {
            uriPathHelper.readImageInformation(Uri.fromFile(photoFile));
            bitmap = BitmapFactory.decodeFile(photoFile.getPath());
        } else if (data != null && data.getData() != null) {
            String path = uriPathHelper.getPath(data.getData());
            uriPathHelper.readImageInformation(data.getData());
            bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        } else if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            bitmap = (Bitmap) data.getExtras().get("data");
        }
        photo.setPhotoBitmap(bitmap == null ? null : scale(bitmap));
    }

    /** Forgets the last photo and removes its file, ready for the next one. */
    public void initImageInformation() {
        photo.setPhotoBitmap(null);
        photoFile.delete();
    }

    private Bitmap scale(Bitmap bitmap) {
        int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (max <= photo.getNewPhotoSize()) {
            return bitmap;
        }
        float factor = photo.getNewPhotoSize() / (float) max;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * factor), Math.round(bitmap.getHeight() * factor), true);
    }
}
