/*
 * Builds and holds the set of helpers a camera feature works with, all tied to one Activity. Each
 * constructor creates a FileInfoHelper and hands it, with the Activity, to a new URIPathHelper. It
 * then creates a SaveEasyPhoto and passes the URIPathHelper and the permission object into a
 * PictureHelper, so this order of creation is required. The two constructors differ only in the
 * photo size given to PictureHelper.
 */
package infolink.arc.com.arcuiutils.models;

import android.app.Activity;

import infolink.arc.com.arcuiutils.helpers.FileInfoHelper;
import infolink.arc.com.arcuiutils.helpers.PictureHelper;
import infolink.arc.com.arcuiutils.helpers.SaveEasyPhoto;
import infolink.arc.com.arcuiutils.helpers.URIPathHelper;

public class CameraSettings {

    private Activity activity;
    private FileInfoHelper fileInfoHelper;
    private URIPathHelper uriPathHelper;
    private SaveEasyPhoto saveEasyPhoto;
    private PictureHelper pictureHelper;

    /**
     * Uses Photo.BEST_QUALITY_PHOTO as the photo size and otherwise matches the sized constructor
     * below.
     */
    public CameraSettings(Activity activity, AndroidPermission AndroidPermission) {
        this.activity = activity;
        fileInfoHelper = new FileInfoHelper();
        uriPathHelper = new URIPathHelper(fileInfoHelper, activity);
        saveEasyPhoto = new SaveEasyPhoto();
        pictureHelper = new PictureHelper(activity, Photo.BEST_QUALITY_PHOTO, AndroidPermission, uriPathHelper);
    }

    public CameraSettings(Activity activity, int photoSize, AndroidPermission AndroidPermission) {
        this.activity = activity;
        fileInfoHelper = new FileInfoHelper();
        uriPathHelper = new URIPathHelper(fileInfoHelper, activity);
        saveEasyPhoto = new SaveEasyPhoto();
        pictureHelper = new PictureHelper(activity, photoSize, AndroidPermission, uriPathHelper);
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * The helpers built in the constructor were given the original Activity, and replacing it here
     * does not pass the new one to them.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public FileInfoHelper getFileInfoHelper() {
        return fileInfoHelper;
    }

    /**
     * Only this field changes. The URIPathHelper built in the constructor was given the earlier
     * instance, and there is no setter for uriPathHelper.
     */
    public void setFileInfoHelper(FileInfoHelper fileInfoHelper) {
        this.fileInfoHelper = fileInfoHelper;
    }

    public SaveEasyPhoto getSaveEasyPhoto() {
        return saveEasyPhoto;
    }

    public void setSaveEasyPhoto(SaveEasyPhoto saveEasyPhoto) {
        this.saveEasyPhoto = saveEasyPhoto;
    }

    public PictureHelper getPictureHelper() {
        return pictureHelper;
    }

    public void setPictureHelper(PictureHelper pictureHelper) {
        this.pictureHelper = pictureHelper;
    }

    public URIPathHelper getUriPathHelper() {
        return uriPathHelper;
    }
}
