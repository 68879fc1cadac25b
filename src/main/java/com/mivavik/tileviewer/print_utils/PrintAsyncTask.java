/*
 * Prints a screenshot of a layout holding a TileView, taken at a scale fitted to the display.
 * onPreExecute saves the view's current scale and applies the fitted one. doInBackground only
 * waits 500 ms, giving the view time at the new scale before capture. onPostExecute captures the
 * layout, prints it through PrintHelper and restores the saved scale.
 */
package com.mivavik.tileviewer.print_utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.LinearLayout;

import androidx.print.PrintHelper;

import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.maths.MathHelp;

public class PrintAsyncTask extends AsyncTask<String, String, String> {
    PrintUtils printUtils = new PrintUtils();

    private Activity activity;

    private LinearLayout mLinearLayout;
    private TileView mTileView;
    private int mDisplayX, mDisplayY;
    private String resp;

    Bitmap bitmap = null;
    /**
     * The scale saved in onPreExecute and restored after printing.
     */
    float mSclea = 0f;

    public PrintAsyncTask(Activity activity, LinearLayout linearLayout,TileView tileView, int mDisplayX, int mDisplayY) {
        this.activity = activity;
        this.mLinearLayout = linearLayout;
        this.mTileView = tileView;
        this.mDisplayX = mDisplayX;
        this.mDisplayY = mDisplayY;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            // Restore interrupted state...
            Thread.currentThread().interrupt();
        }
        return resp;


    }


    @Override
    protected void onPostExecute(String result) {

        bitmap = printUtils.takeScreenshot(mLinearLayout);
        PrintHelper printHelper = new PrintHelper(activity);
        // SCALE_MODE_FILL fills the whole page, cropping the edges when the aspect ratios differ.
        printHelper.setScaleMode(PrintHelper.SCALE_MODE_FILL);
        printHelper.printBitmap("sfa Document", bitmap);
        // Restores the zoom the user had before printing started.
        mTileView.setScale(mSclea);

    }


    @Override
    protected void onPreExecute() {


        mSclea = mTileView.getScale();

        float scale = MathHelp.getViewPort(mDisplayX, mDisplayY, mTileView.getBaseWidth(), mTileView.getBaseHeight());
        mTileView.setScale(scale);

    }
}
