/*
 * AsyncTask that asks RotationDataUtils to rotate the thumbnail for the given file name by the
 * given amount on a background thread, then returns null and reports nothing back.
 */
package com.mivavik.framework.async;

import android.os.AsyncTask;

import com.mivavik.framework.utils.RotationDataUtils;

/**
 * Rotates a thumbnail in the background.
 */

public class ThumbnailRotationAsyncTask extends AsyncTask
{

private String originalFileName;
private int rotateBy;


    public ThumbnailRotationAsyncTask(String originalFileName, int rotateBy) {
        this.originalFileName =originalFileName;
        this.rotateBy =rotateBy;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        RotationDataUtils.rotateThumbnail(originalFileName,rotateBy);
        return null;
    }


}
