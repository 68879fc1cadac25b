package infolink.arc.com.arcuiutils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import infolink.arc.com.arcuiutils.helpers.AndroidPermissionHelper;
import infolink.arc.com.arcuiutils.models.CameraSettings;

/**
 * Takes a photo through the device's camera app (see PictureHelper) and saves it (see
 * SaveEasyPhoto). The size argument is the photo's size in percent (Photo.setNewPhotoSize).
 */
public class ArcCamera {

    public static final Bitmap.CompressFormat PNG = Bitmap.CompressFormat.PNG;
    public static final Bitmap.CompressFormat JPEG = Bitmap.CompressFormat.JPEG;
    public static final Bitmap.CompressFormat WEBP = Bitmap.CompressFormat.WEBP;

    private final AndroidPermissionHelper permissionHelper;
    private final CameraSettings cameraSettings;

    public ArcCamera(Activity activity, int photoSize, AndroidPermissionHelper permissionHelper) {
        this.permissionHelper = permissionHelper;
        cameraSettings = new CameraSettings(activity, photoSize, permissionHelper.getAndroidPermission());
    }

    /** False when the camera permission is missing; otherwise getIntentFragment() is ready. */
    public boolean takeFragmentPhoto() {
        permissionHelper.getAndroidPermission();
        return cameraSettings.getPictureHelper().takeFragmentPhoto();
    }

    public Intent getIntentFragment() {
        return cameraSettings.getPictureHelper().getPhoto().getFragmentIntent();
    }

    public void resultPhoto(int requestCode, int resultCode, Intent data) {
        cameraSettings.getPictureHelper().resultPhoto(requestCode, resultCode, data);
    }

    public Bitmap getPhoto() {
        return cameraSettings.getPictureHelper().getPhoto().getPhotoBitmap();
    }

    public void initImageInformation() {
        cameraSettings.getPictureHelper().initImageInformation();
    }

    public void activateGrantedPermission(int requestCode, String[] permissions, int[] grantResults) {
        permissionHelper.obtainGrantedPermissions(requestCode, permissions, grantResults);
    }

    /** Writes the photo as altPhotoPath/prefix.ext (or under Pictures/photoPath); returns the path or null. */
    public String savePhoto(Bitmap photo, String prefix, String photoPath, String altPhotoPath,
                            Bitmap.CompressFormat format, boolean addTimeStamp) {
        return cameraSettings.getSaveEasyPhoto().writePhotoFile(photo, prefix, photoPath, altPhotoPath, format,
                addTimeStamp, cameraSettings.getActivity());
    }
}
