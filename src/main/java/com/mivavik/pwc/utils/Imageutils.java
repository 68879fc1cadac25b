/*
 * Lets an Activity or a Fragment pick a photo. imagepicker records the caller's from tag and shows
 * a Camera/Gallery dialog, and start launches the matching intent. On API 23 and later, start
 * first asks for a missing camera or storage permission. The host must pass its permission result
 * to request_permission_result, which relaunches the remembered request. It must also pass its
 * activity result to onActivityResult, which builds the Bitmap and calls the listener.
 */
package com.mivavik.pwc.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.io.InputStream;

/**
 * Lets the user pick a picture with the camera or from the gallery, and hands the picked bitmap to
 * the listener. With isFragment the listener is the fragment that starts the pick, so the result
 * comes back to it.
 */
public class Imageutils {

    /**
     * Request codes for startActivityForResult; onActivityResult tells a camera result from a
     * gallery result by them.
     */
    public static final int CAMERA_REQUEST = 0;
    public static final int GALLERY_REQUEST = 1;
    /**
     * Kept apart from the two pick codes, so request_permission_result ignores permission results
     * it did not ask for.
     */
    private static final int PERMISSION_REQUEST = 2;

    private final Activity context;
    private final ImageAttachmentListener imageAttachmentListener;
    private final boolean isFragment;
    /**
     * Tag chosen by the caller in imagepicker and echoed unchanged to image_attachment; each new
     * pick overwrites it.
     */
    private int from;
    /**
     * -1 means no pick is waiting for a permission; start sets it, and every permission result
     * clears it.
     */
    private int pendingRequest = -1;

    public Imageutils(Activity context, ImageAttachmentListener imageAttachmentListener, boolean isFragment) {
        this.context = context;
        this.imageAttachmentListener = imageAttachmentListener;
        this.isFragment = isFragment;
    }

    /**
     * Asks camera or gallery; from is handed back with the picture.
     */
    public void imagepicker(final int from) {
        this.from = from;
        new AlertDialog.Builder(context)
                .setTitle("Add photo")
                .setItems(new CharSequence[]{"Camera", "Gallery"}, (dialog, which) -> start(which == 0 ? CAMERA_REQUEST : GALLERY_REQUEST))
                .show();
    }

    private void start(int request) {
        String permission = request == CAMERA_REQUEST ? Manifest.permission.CAMERA : Manifest.permission.READ_EXTERNAL_STORAGE;
        // Below API 23 permissions are granted at install time, so the intent is launched at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            pendingRequest = request;
            // With isFragment the listener must be a Fragment, so that the permission result
            // reaches that fragment and not the activity.
            if (isFragment) {
                ((Fragment) imageAttachmentListener).requestPermissions(new String[]{permission}, PERMISSION_REQUEST);
            } else {
                context.requestPermissions(new String[]{permission}, PERMISSION_REQUEST);
            }
            // Nothing is launched yet; request_permission_result starts the intent once the user
            // grants the permission.
            return;
        }
        Intent intent = request == CAMERA_REQUEST ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (isFragment) {
            ((Fragment) imageAttachmentListener).startActivityForResult(intent, request);
        } else {
            context.startActivityForResult(intent, request);
        }
    }

    public void request_permission_result(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is read, because start asks for a single permission.
        if (requestCode == PERMISSION_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingRequest >= 0) {
            start(pendingRequest);
        }
        pendingRequest = -1;
    }

    /**
     * Reads the picked picture and passes it on; a cancelled pick passes nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both sources need data: the camera bitmap comes from its extras and the gallery picture
        // from its URI.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        Uri uri = data.getData();
        // Camera pictures keep this generated name; a gallery pick replaces it with the URI's last
        // path segment when there is one.
        String fileName = "profile_" + System.currentTimeMillis() + ".jpg";
        if (requestCode == CAMERA_REQUEST && data.getExtras() != null) {
            // When no output URI is given, the camera app returns a small preview bitmap under the
            // data extra, and uri is whatever getData returned.
            bitmap = (Bitmap) data.getExtras().get("data");
        } else if (requestCode == GALLERY_REQUEST && uri != null) {
            try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
                // A read or decode failure leaves bitmap null, so the listener is not called;
                // try-with-resources closes the stream.
                bitmap = BitmapFactory.decodeStream(stream);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (uri.getLastPathSegment() != null) {
                fileName = uri.getLastPathSegment();
            }
        }
        if (bitmap != null) {
            imageAttachmentListener.image_attachment(from, fileName, bitmap, uri);
        }
    }

    public interface ImageAttachmentListener {
        void image_attachment(int from, String filename, Bitmap file, Uri uri);
    }
}
