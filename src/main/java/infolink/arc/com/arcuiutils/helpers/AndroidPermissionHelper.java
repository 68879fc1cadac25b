/*
 * Checks or requests the camera and storage runtime permissions for one activity and mirrors their
 * current state into a single AndroidPermission object that it owns. A check that is already
 * granted answers at once. Otherwise the system dialog is shown and the answer comes back through
 * obtainGrantedPermissions. Either way the state is refreshed before any callback runs, so a
 * callback that reads getAndroidPermission sees the new values.
 */
package infolink.arc.com.arcuiutils.helpers;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import infolink.arc.com.arcuiutils.models.AndroidPermission;

/**
 * Asks for the camera and storage permissions and keeps their state in an AndroidPermission. The
 * answer, passed in through obtainGrantedPermissions, goes to the activity and its added fragments
 * that implement PermissionCallback.
 */
public class AndroidPermissionHelper {

    /** Request code of the camera permission. */
    public static final int REQUEST_CAMERA = 1;
    /** Request code of the storage permissions. */
    public static final int REQUEST_READ_WRITE_EXTERNAL = 8;

    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    /**
     * A request covers every permission in its array, so storage counts as granted only when both
     * read and write are.
     */
    private static final String[] READ_WRITE_EXTERNAL = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public interface PermissionCallback {
        void onReceivePermissionResult(int requestCode, boolean granted);
    }

    private final Activity activity;
    private final AndroidPermission androidPermission = new AndroidPermission();

    public AndroidPermissionHelper(Activity activity) {
        this.activity = activity;
        refresh();
    }

    public AndroidPermission getAndroidPermission() {
        // Re-queries the system on every call, so permissions changed in settings show up. The
        // same object is returned each time.
        refresh();
        return androidPermission;
    }

    public void checkCameraPermission() {
        check(REQUEST_CAMERA, CAMERA);
    }

    public void checkReadWriteExternalPermission() {
        check(REQUEST_READ_WRITE_EXTERNAL, READ_WRITE_EXTERNAL);
    }

    /** Takes the answer to a request made here (from onRequestPermissionsResult). */
    public void obtainGrantedPermissions(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result, as when the request is interrupted, counts as denied; otherwise every
        // entry must be granted.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
        }
        refresh();
        // The request code is passed on as given, so callbacks tell camera answers from storage
        // answers by it.
        notifyResult(requestCode, granted);
    }

    private void check(int requestCode, String[] permissions) {
        if (isGranted(permissions)) {
            refresh();
            notifyResult(requestCode, true);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    private boolean isGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void refresh() {
        androidPermission.setCameraPermission(isGranted(CAMERA));
        androidPermission.setReadWriteExternalStoragePermission(isGranted(READ_WRITE_EXTERNAL));
    }

    private void notifyResult(int requestCode, boolean granted) {
        // The activity is told first, then each added fragment of its support fragment manager;
        // child fragments are not visited.
        if (activity instanceof PermissionCallback) {
            ((PermissionCallback) activity).onReceivePermissionResult(requestCode, granted);
        }
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof PermissionCallback && fragment.isAdded()) {
                    ((PermissionCallback) fragment).onReceivePermissionResult(requestCode, granted);
                }
            }
        }
    }
}
