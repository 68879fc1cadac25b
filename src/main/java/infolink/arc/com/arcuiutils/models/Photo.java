/*
 * Holds the pieces of one captured photo: the Intent it came with, its Bitmap, the Activity and a
 * target size. BEST_QUALITY_PHOTO serves as both the size ceiling and the fallback size.
 */
package infolink.arc.com.arcuiutils.models;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

/***
 * Photo class (A best representation of ArcCamera photo)
 */
public class Photo {

    public static final String photoName = "ArcCamera";
    public static final int BEST_QUALITY_PHOTO = 4000;

    private Intent fragmentIntent;
    private Bitmap PhotoBitmap;
    private int newPhotoSize;
    private Activity activity;

    public Intent getFragmentIntent() {
        return fragmentIntent;
    }

    public void setFragmentIntent(Intent fragmentIntent) {
        this.fragmentIntent = fragmentIntent;
    }

    public Bitmap getPhotoBitmap() {
        return PhotoBitmap;
    }

    public void setPhotoBitmap(Bitmap photoBitmap) {
        PhotoBitmap = photoBitmap;
    }

    public int getNewPhotoSize() {
        return newPhotoSize;
    }

    /**
     * Scales the given value by 40 and keeps the result only if it lies strictly between 0 and
     * BEST_QUALITY_PHOTO. For example, 50 gives 2000, while 100 gives exactly 4000, and 0 or a
     * negative value fall back to 4000.
     */
    public void setNewPhotoSize(int bestQualityPhotoSize){
        int potentiallyNewPhotoSize = bestQualityPhotoSize * 40;
        if( (potentiallyNewPhotoSize < BEST_QUALITY_PHOTO) && ( potentiallyNewPhotoSize > 0) ){
            this.newPhotoSize = potentiallyNewPhotoSize;
        } else {
            this.newPhotoSize = BEST_QUALITY_PHOTO;
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
