package com.mivavik.tileviewer.Utils;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.mivavik.tileviewer.print_utils.PrintUtils;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Print adapter that writes the given view, as it is drawn now, into a one-page PDF, scaled to fit
 * and centered on its page.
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

        // The page count is fixed at 1 and must match the loop count in onWrite.
        int pages = 1;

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

        // The page takes its image from the given view, drawn as it is now.
        Bitmap mAnnotatedBitmap = new PrintUtils().takeScreenshot(mView);

        // Page 0 is the only page.
        for (int pageNumber = 0; pageNumber < 1; pageNumber++) {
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
        pageRangesx[0] = new PageRange(0, 0);

        // Signal the print framework the document is complete
        callback.onWriteFinished(pageRangesx);
    }

}
