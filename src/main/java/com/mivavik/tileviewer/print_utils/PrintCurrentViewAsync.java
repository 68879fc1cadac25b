/*
 * Turns the on-screen tile view into a one-page PDF and hands it to the Android print framework.
 * onPreExecute shows a blocking spinner on the UI thread. doInBackground screenshots the view,
 * crops off the page gaps, draws the crop onto a page of the bitmap's own size and saves it to
 * print.pdf in a print_temp folder. onPostExecute treats the file's existence as the success
 * signal: if it exists, it starts the inner PrintAsync, which passes the file to PrintManager and
 * dismisses the spinner; otherwise it dismisses the spinner and shows a toast. The dialog,
 * activity and output file are shared by the outer and inner tasks.
 */
package com.mivavik.tileviewer.print_utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;
import android.os.AsyncTask;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.print.pdf.PrintedPdfDocument;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.print.ARCPrintDocumentAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class PrintCurrentViewAsync extends AsyncTask<Void, Void, String> {
    Activity activity;
    int printType;
    /**
     * Same path on every run. save2 overwrites it and a failed run deletes it, so whether it
     * exists after doInBackground tells onPostExecute whether the PDF was made.
     */
    File outFile;
    int rotation;
    TileView mTileView;
    /**
     * Created in onPreExecute. It is dismissed in onPostExecute on failure, or by PrintAsync once
     * the print job is handed off, so it must exist before either of those runs.
     */
    private ProgressDialog progressDialog;

    @Deprecated
    public PrintCurrentViewAsync(Activity activity, int printType, TileView mTileView, int rotation) {
        this.activity = activity;
        this.printType = printType;
        File extDir = new File(Environment.getExternalStorageDirectory(), "INFOLINK_OPEN_FILE");
        this.rotation = rotation;
        this.mTileView = mTileView;
        File folder=new File(FrameworkUtil.createNewFolder("print_temp"));
        // The PDF always gets the same name inside print_temp, so each run replaces the previous
        // output.
        outFile = new File(folder, "print" + ".pdf");
    }

    /**
     * Same setup as the deprecated constructor, except that no rotation is stored.
     */
    public PrintCurrentViewAsync(Activity activity, int printType, TileView mTileView) {
        this.activity = activity;
        this.printType = printType;
        File extDir = new File(Environment.getExternalStorageDirectory(), "INFOLINK_OPEN_FILE");
        this.mTileView = mTileView;
        File folder=new File(FrameworkUtil.createNewFolder("print_temp"));
        outFile = new File(folder, "print" + ".pdf");
    }

    @Override
    protected String doInBackground(Void... voids) {
        PdfDocument document = null;

        try {

            // The document carries the monochrome Letter attributes, but the page below is built
            // from an explicit PageInfo sized to the bitmap. The PDF page is therefore as large,
            // in points, as the cropped screenshot is in pixels.
            document = new PrintedPdfDocument(activity, getPrintAttribute());
            Bitmap bitmap = printCurrent(mTileView);
            WeakReference<Bitmap> bitmapWeakReference = new WeakReference<Bitmap>(bitmap);
            // If no bitmap is produced, no page is added, and an empty document is still saved.
            if (bitmap != null) {
                int printW = bitmap.getWidth();
                int printH = bitmap.getHeight();
                int[] dimesArray = {printW, printH};
                // Create Page Instance
                PdfDocument.Page mpage = document.startPage
                        (new PdfDocument.PageInfo.Builder(dimesArray[0], dimesArray[1], 1).create());
                drawPageWithBitMap(mpage, bitmap, 1);
                document.finishPage(mpage);
            }

            // Saving happens inside the try, so a write failure lands in the catch below.
            save2(outFile, document);

        } catch (Exception e) {
            Log.v("error", e.toString());
            // Deleting the output on any failure stops a PDF from an earlier run from being
            // printed, because onPostExecute only checks that the file exists.
            outFile.delete();

        } finally {
            // Closing in finally releases the document whether or not saving succeeded.
            if (document != null) {
                document.close();

            }

        }


        // onPostExecute ignores this string; the file on disk carries the result.
        return "";
    }


    @Override
    protected void onPostExecute(String s) {

        // Runs on the UI thread. On success a second task is started instead of printing here, and
        // the spinner stays up until that task dismisses it.
        if (outFile.exists()) {

            PrintAsync printAsync = new PrintAsync();
            printAsync.execute();

        } else {
            progressDialog.dismiss();
            Toast.makeText(activity, "Print has problem. Please try again.", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Deletes any existing file, recreates it and streams the document into it. The stream is
     * closed in finally even when writeTo throws, and the IOException propagates to
     * doInBackground.
     */
    public void save2(File file, PdfDocument mDocument) throws IOException {

        if (file.exists()) {
            file.delete();
        }

        file.createNewFile();
        FileOutputStream fos = new FileOutputStream(file);
        try {
            mDocument.writeTo(fos);
        } finally {
            fos.close();
        }
    }

    /**
     * Builds monochrome, portrait US Letter attributes at 300x300 dpi with no margins. These only
     * seed the PrintedPdfDocument, because the page here gets its own size.
     */
    public PrintAttributes getPrintAttribute() {
        PrintAttributes.Builder builder = new PrintAttributes.Builder();

        builder.setColorMode(PrintAttributes.COLOR_MODE_MONOCHROME)
                .setMediaSize(PrintAttributes.MediaSize.NA_LETTER.asPortrait())
                .setResolution(new PrintAttributes.Resolution("zooey", "print", 300, 300))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS);

        return builder.build();
    }

    /**
     * Inner, non-static task, so it can read the outer activity, outFile and progressDialog. It is
     * only started after the PDF exists.
     */
    class PrintAsync extends AsyncTask<Void, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Void... arg0) {
            PrintManager printManager = (PrintManager) activity
                    .getSystemService(Context.PRINT_SERVICE);
            // ARCPrintDocumentAdapter receives the saved PDF file, and the fixed string is the job
            // name passed to the print system.
            printManager.print("sfa Document", new ARCPrintDocumentAdapter(activity, outFile),
                    null);
            // Dismissing right after the print call returns is what ends the spinner on the
            // success path.
            progressDialog.dismiss();
            return "You are at PostExecute";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String a) {
            super.onPostExecute(a);
        }
    }
    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground, so the dialog is in place for both dismiss
        // paths.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading application View, please wait...");
        // Not cancelable, so the user cannot dismiss it while the PDF is being built.
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.show();
    }

    /**
     * Scales the bitmap to fit the page canvas. Because doInBackground sizes the page to the
     * bitmap, a 1000x1800 bitmap gives a 1000x1800 page and both scales are 1.0. Then dx = 500 +
     * 500 = 1000 and dy = 900 + 900 = 1800, so the destination is (0,0,1000,1800) and the bitmap
     * fills the whole page unscaled.
     */
    private void drawPageWithBitMap(PdfDocument.Page page, Bitmap bitmap, int pageNumberTemp) {

        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();


        Rect srcRect = new Rect(0, 0, imageWidth, imageHeight);
        Canvas canvas = page.getCanvas();
        float pageWidth = canvas.getWidth();
        float pageHeight = canvas.getHeight();
        float maxWidthScale = pageWidth / srcRect.width();
        float maxHeightScale = pageHeight / srcRect.height();
        // Choose the minimum of the scales for maintaining the aspect ratio
        float scale = Math.min(maxWidthScale, maxHeightScale);

        int rectWidth = srcRect.width();
        int rectHeight = srcRect.height();

        float scaledRectWidth = scale * srcRect.width();
        float scaledRectHeight = scale * srcRect.height();

        float dx = (pageWidth / 2) + (scaledRectWidth / 2);
        float dy = (pageHeight / 2) + (scaledRectHeight / 2);
        RectF destRect = new RectF(0, 0, dx, dy);

        canvas.drawBitmap(bitmap, srcRect, destRect, null);
    }

    /**
     * Captures the view, then copies only the area inside the page gaps into a new ARGB_8888
     * bitmap. For a 1080x1920 screenshot with gaps of 40 and 60, the source rect is
     * (40,60,1040,1860) and the result is 1000x1800.
     */
    private Bitmap printCurrent(TileView mTileView) {
        Bitmap screenshot = printCurrentView(mTileView);
        int[] dimesArray = {screenshot.getWidth(), screenshot.getHeight()};

        float[] pageGapArray = {mTileView.getPageWidthGap(), mTileView.getPageHeightGap()};

        // Crop the page gaps off every side of the screenshot
        Rect rect = new Rect((int) pageGapArray[0],
                (int) pageGapArray[1],
                (int) (dimesArray[0] - pageGapArray[0]), (int) (dimesArray[1] - pageGapArray[1]));

        Rect screenRect = new Rect(0,
                0,
                (int) rect.width(), (int) rect.height());


        Bitmap screenBitmap = Bitmap.createBitmap(screenRect.width(), screenRect.height(), Bitmap.Config.ARGB_8888);
        Canvas screenCanvas = new Canvas(screenBitmap);

        screenCanvas.drawBitmap(screenshot, rect, screenRect, new Paint());
        return screenBitmap;
    }

    /**
     * Capture is delegated to PrintUtils.takeScreenshot. A null result makes printCurrent throw,
     * and doInBackground catches that and treats it as a failed print.
     */
    public Bitmap printCurrentView(View view) {
        return new PrintUtils().takeScreenshot(view);
    }
}
