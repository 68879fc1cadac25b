package infolink.arc.com.arcuiutils.models;

/**
 * State of the runtime permissions the camera and the file pickers need, kept up to date by
 * AndroidPermissionHelper.
 */
public class AndroidPermission {

    private boolean cameraPermission;
    private boolean readWriteExternalStoragePermission;

    public boolean hasPermissionCamera() {
        return cameraPermission;
    }

    public void setCameraPermission(boolean cameraPermission) {
        this.cameraPermission = cameraPermission;
    }

    public boolean hasPermissionReadWriteExternalStorage() {
        return readWriteExternalStoragePermission;
    }

    public void setReadWriteExternalStoragePermission(boolean readWriteExternalStoragePermission) {
        this.readWriteExternalStoragePermission = readWriteExternalStoragePermission;
    }
}
