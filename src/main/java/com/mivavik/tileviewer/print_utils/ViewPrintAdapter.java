/*
 * Supplies a PDF to the Android print framework from a fixed series of image files. onLayout
 * replaces the PrintedPdfDocument with one built from the newly chosen print attributes and
 * reports a 100-page document. onWrite fills those pages from testimage1.jpg through
 * testimage100.jpg in external storage, writes the PDF to the descriptor the framework supplies,
 * then closes the document and clears the field. Because onWrite consumes and nulls mDocument,
 * each write needs an onLayout before it. getBitmap decodes each image at half size and keeps a
 * strong reference to the latest one.
 */
package com.mivavik.tileviewer.print_utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.pdf.PrintedPdfDocument;
import android.util.Log;
import android.view.View;

import com.mivavik.tileviewer.Viewer.annotutils.TileViewerUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

public class ViewPrintAdapter extends PrintDocumentAdapter {

    private Context mContext;
    private View mView;
    private int totalPageCount;
    /**
     * Owned by this adapter: created in onLayout, then closed and set to null at the end of
     * onWrite.
     */
    private PrintedPdfDocument mDocument;
    private File imgFile;
    private String path = "";
    private TileViewerUtil tileViewerUtil;

    List<Bitmap> imgList;

    /**
     * Strong reference to the most recently decoded image. It keeps the target of the
     * WeakReference returned by getBitmap reachable until the next call replaces it.
     */
    private Bitmap lastBitmap;

    /**
     * Width and height of the last image that loaded. A page whose image fails to load reuses
     * these values for its rect math and draws nothing.
     */
    int chunkWidth1;

    int chunkHeight1;

    public ViewPrintAdapter(Context context, View view, TileViewerUtil tileViewerUtil) {
        mContext = context;
        mView = view;
        this.tileViewerUtil = tileViewerUtil;
        this.imgList = imgList;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes,
                         PrintAttributes newAttributes,
                         CancellationSignal cancellationSignal,
                         LayoutResultCallback callback,
                         Bundle metadata) {
        // Closing the previous document before replacing it releases it when the user changes
        // settings and layout runs again.
        if (mDocument != null) {
            mDocument.close();
        }
        mDocument = new PrintedPdfDocument(mContext, newAttributes);
        // Fixed count, matching the 100 pages onWrite always produces.
        totalPageCount = 100;
        // A cancelled layout reports the cancellation and skips the info callback, but the new
        // document is still kept.
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }

        PrintDocumentInfo info = new
                PrintDocumentInfo.Builder("print_output.pdf")
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(totalPageCount)
                .build();

        // Passing true tells the framework the layout changed, so it requests a fresh onWrite.
        callback.onLayoutFinished(info,// the document info object describes the printed data
                true);
    }

    @Override
    public void onWrite(PageRange[] pageRanges,
                        ParcelFileDescriptor destination,
                        CancellationSignal cancellationSignal,
                        WriteResultCallback callback) {

        Log.v("test", tileViewerUtil.getFilePathForOriginalFileNamePrint(tileViewerUtil.getIndexInPageArray()) + " -- " + tileViewerUtil.getStorageFile().getPageInfoArray().size());

        path = tileViewerUtil.getFilePathForOriginalFileNamePrint(tileViewerUtil.getIndexInPageArray());


        // All 100 pages are written regardless of what pageRanges asks for, which is why
        // onWriteFinished reports ALL_PAGES.
        for (int i = 0; i < 100; i++) {
            // Start the page
            PdfDocument.Page page = mDocument.startPage(i);
            // Page i reads testimage(i+1).jpg, so the files are numbered 1 to 100.
            WeakReference<Bitmap> bitmapRef = getBitmap(String.valueOf(Environment.getExternalStorageDirectory() + File.separator + "testimage" + (i + 1) + ".jpg"));
            Bitmap bitmap = bitmapRef != null ? bitmapRef.get() : null;
            // The source is the whole chunk image of this page.
            if (bitmap != null) {
                chunkWidth1 = bitmap.getWidth();
                chunkHeight1 = bitmap.getHeight();
            }
            Rect srcRect = new Rect(0, 0, chunkWidth1, chunkHeight1);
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


            // Fits the image inside the page canvas. On a 612x792-point Letter page with a
            // 1224x1584 image, both scales are 0.5 and the scaled size is 612x792. Then dx = 306 +
            // 306 = 612 and dy = 396 + 396 = 792, giving a destination of (10,10,612,792).
            float dx = (pageWidth / 2) + (scaledRectWidth / 2);
            float dy = (pageHeight / 2) + (scaledRectHeight / 2);
            RectF destRect = new RectF(10, 10, dx, dy);


            if (bitmap != null) {
                canvas.drawBitmap(bitmap, srcRect, destRect, null);
            }

            // Finish the page
            mDocument.finishPage(page);
        }


        // Write PDF document to file
        try {
            // On an IOException the failure is reported and the method returns. The finally block
            // closes the document and clears the field on both paths.
            mDocument.writeTo(new FileOutputStream(
                    destination.getFileDescriptor()));
        } catch (IOException e) {
            callback.onWriteFailed(e.toString());
            return;
        } finally {
            mDocument.close();
            mDocument = null;
        }
        callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});

    }


    /**
     * Returns a new bitmap with bmp1's size and config. bmp1 is drawn first, then bmp2 on top at
     * the origin, and any part of bmp2 beyond bmp1's bounds is clipped.
     */
    public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, 0, 0, null);
        return bmOverlay;
    }

    public String getFilePath(String pageNumber, int jumpRate) {
        File appDir = null;
        return appDir.getAbsolutePath() + File.separator + jumpRate + File.separator + 3 + File.separator + "%d_%d.png";
    }

    /**
     * Decodes an image file at half resolution and returns a weak reference to it. Any failure
     * returns null, including a missing file or a decode that yields null; onWrite turns that into
     * a blank page.
     */
    public WeakReference<Bitmap> getBitmap(String path) {


        try {


            Bitmap bitmap = null;
            File f = new File(path);
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inJustDecodeBounds = true;
            // Each dimension is halved, so a 2000x3000 file decodes to 1000x1500.
            o2.inSampleSize = 2;
            // Switching bounds-only mode back off makes the stream call below decode real pixels.
            o2.inJustDecodeBounds = false;
            // No density scaling, so the bitmap keeps its sampled pixel size.
            o2.inScaled = false;
            o2.inDither = false;
            o2.inTempStorage = new byte[16 * 1024];
            o2.inPreferredConfig = Bitmap.Config.ARGB_8888;


            // try-with-resources closes the stream even if decoding throws.
            try (FileInputStream in = new FileInputStream(f)) {
                bitmap = BitmapFactory.decodeStream(in, null, o2);
            }

            int height = bitmap.getHeight();

            int newWidth = bitmap.getWidth();


            lastBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, height, false);
            return new WeakReference<Bitmap>(lastBitmap);

        } catch (Exception e) {
            e.printStackTrace();

        }

        return null;
    }


}
