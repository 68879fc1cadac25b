/*
 * Prints a screenshot of a layout that holds a TileView, after zooming the tile view to fit the
 * display. onPreExecute saves the current scale and applies the fit scale from
 * MathHelp.getViewPort. doInBackground only waits half a second before onPostExecute runs.
 * onPostExecute captures the layout, hands it to PrintHelper in fill mode and restores the saved
 * scale.
 */
package com.mivavik.tileviewer.Utils;

import com.mivavik.tileviewer.print_utils.PrintUtils;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.LinearLayout;

import androidx.print.PrintHelper;

import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.maths.MathHelp;

public class PrintAsyncTask extends AsyncTask<String, String, String> {

    private String resp;
    PrintUtils printUtils = new PrintUtils();
    Bitmap bitmap = null;
    /**
     * Scale saved in onPreExecute and put back in onPostExecute.
     */
    float mSclea = 0;
    private Activity activity;
    private LinearLayout mLinearLayout;
    private TileView mTileView;
    private int mDisplayX;
    private int mDisplayY;

    public PrintAsyncTask(Activity activity, LinearLayout mLinearLayout, TileView mTileView, int mDisplayX, int mDisplayY) {
        this.activity = activity;
        this.mLinearLayout = mLinearLayout;
        this.mTileView = mTileView;
        this.mDisplayX = mDisplayX;
        this.mDisplayY = mDisplayY;
    }

    @Override
    protected String doInBackground(String... params) {

        try {
            // This pause sits between the rescale in onPreExecute and the capture in
            // onPostExecute, so the screenshot is taken only after it.
            Thread.sleep(500);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }

        return resp;
    }


    @Override
    protected void onPostExecute(String result) {
        bitmap = printUtils.takeScreenshot(mLinearLayout);

        PrintHelper photoPrinter = new PrintHelper(activity);
        // Fill mode covers the whole printable page, cropping the image where the aspect ratios
        // differ.
        photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FILL);
        photoPrinter.printBitmap("sfa Document", bitmap);
        // Restores the scale that was in effect before printing started.
        mTileView.setScale(mSclea);
    }

    @Override
    protected void onPreExecute() {

        mSclea = mTileView.getScale();
        mTileView.setScale(MathHelp.getViewPort(mDisplayX, mDisplayY, mTileView.getBaseWidth(), mTileView.getBaseHeight()));
    }
}
