package com.mivavik.tileviewer.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.pdf.PrintedPdfDocument;
import android.view.View;

import com.mivavik.tileviewer.Viewer.annotutils.TileViewerUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Print adapter that writes three image pages into a PDF, each scaled to fit and centered on its
 * page.
 */
public class ViewPrintAdapter extends PrintDocumentAdapter {

    private View mView;
    private Context mContext;
    private PrintedPdfDocument mDocument;
    private TileViewerUtil tileViewerUtil;

    public ViewPrintAdapter(Context context, View view, TileViewerUtil tileViewerUtil) {
        mContext = context;
        mView = view;
        this.tileViewerUtil = tileViewerUtil;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes,
                         PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                         LayoutResultCallback callback, Bundle metadata) {
        // A new document is built from the latest attributes on every layout and replaces any
        // earlier one. onWrite depends on this document existing.
        if (mDocument != null) {
            mDocument.close();
        }
        mDocument = new PrintedPdfDocument(mContext, newAttributes);

        // Respond to cancellation request
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }

        // The page count is fixed at 3 and must match the loop count in onWrite.
        int pages = 3;

        PrintDocumentInfo pdi = new PrintDocumentInfo.Builder("print_output.pdf")
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(pages)
                .build();

        // Passing true reports that the layout changed, so the framework will ask for the content
        // to be written again.
        callback.onLayoutFinished(pdi, true);
    }

    @Override
    public void onWrite(final PageRange[] pageRanges, ParcelFileDescriptor destination,
                        CancellationSignal cancellationSignal, WriteResultCallback callback) {

        // Each page takes its image from one of these fixed files.
        File tiles1 = new File("/data/data/com.mivavik.skysite.activity/app_PWP/164804/ba0491eb-30d6-42ed-b8d4-3e7f6d6671cf/1/0/Device/0_0.png");
        File tiles2 = new File("/data/data/com.mivavik.skysite.activity/app_PWP/164804/ba0491eb-30d6-42ed-b8d4-3e7f6d6671cf/2/0/Device/0_0.png");
        File tiles3 = new File("/data/data/com.mivavik.skysite.activity/app_PWP/164804/ba0491eb-30d6-42ed-b8d4-3e7f6d6671cf/3/0/Device/0_0.png");

        Bitmap processedBitmap = Bitmap.createBitmap(100, 100,
                Bitmap.Config.ARGB_8888);

        // BitmapFactory.decodeFile returns null when the file cannot be read or decoded.
        Bitmap mAnnotatedBitmap = BitmapFactory.decodeFile(tiles1.getAbsolutePath());

        // Page 0 uses tiles1, page 1 uses tiles2, and page 2 uses tiles3.
        for (int pageNumber = 0; pageNumber < 3; pageNumber++) {
            if (pageNumber == 0) {
                mAnnotatedBitmap = BitmapFactory.decodeFile(tiles1.getAbsolutePath());
            } else if (pageNumber == 1) {
                mAnnotatedBitmap = BitmapFactory.decodeFile(tiles2.getAbsolutePath());
            } else if (pageNumber == 2) {
                mAnnotatedBitmap = BitmapFactory.decodeFile(tiles3.getAbsolutePath());
            }

            if (mAnnotatedBitmap == null) {
                mAnnotatedBitmap = processedBitmap;
            }

            // Start the page.
            PdfDocument.Page page = mDocument.startPage(pageNumber);

            //Set bounds of the src bitmap size
            Rect mRectSrc = new Rect(0, 0, mAnnotatedBitmap.getWidth(), mAnnotatedBitmap.getHeight());


            // Draw page content for printing.
            Canvas canvas = page.getCanvas();
            // The source rectangle uses the bitmap's size, and the smaller scale
            // keeps the aspect ratio. For example, a 1000x500 bitmap on a 612x792 canvas scales by
            // 0.612 to 612x306, with top at 243 and bottom at 549.
            float xScale = ((float) canvas.getWidth()) / mRectSrc.width();
            float yScale = ((float) canvas.getHeight()) / mRectSrc.height();
            float scale = Math.min(xScale, yScale);

            float left = canvas.getWidth() / 2.0f - mRectSrc.width() * scale / 2.0f;
            float top = canvas.getHeight() / 2.0f - mRectSrc.height() * scale / 2.0f;
            float right = canvas.getWidth() / 2.0f + mRectSrc.width() * scale / 2.0f;
            float bottom = canvas.getHeight() / 2.0f + mRectSrc.height() * scale / 2.0f;

            RectF mRectDstf = new RectF(left, top, right, bottom);

            // The whole bitmap is drawn, scaled into the destination rectangle.
            canvas.drawBitmap(mAnnotatedBitmap, mRectSrc, mRectDstf, null);

            // Rendering is complete, so page can be finalized.
            mDocument.finishPage(page);
        }

        // Write PDF document to file.
        try {
            mDocument.writeTo(new FileOutputStream(destination.getFileDescriptor()));
        } catch (IOException e) {
            // On failure this returns before onWriteFinished, so only one outcome is ever
            // reported.
            callback.onWriteFailed(e.toString());
            return;
        } finally {
            // This runs on both the success and failure paths, so the next layout always starts
            // with a fresh document.
            mDocument.close();
            mDocument = null;
        }

        PageRange[] pageRangesx = new PageRange[1];
        pageRangesx[0] = new PageRange(0, 2);

        // Signal the print framework the document is complete
        callback.onWriteFinished(pageRangesx);
    }

}
