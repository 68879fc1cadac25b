/*
 * Passes an existing PDF file to Android's print framework byte for byte, without rendering any
 * pages itself. The framework calls onLayout first, which reports the file's name and a document
 * content type. It then calls onWrite, which copies the file into the destination descriptor in 16
 * KB chunks. Cancellation is checked before layout and between chunks, and any exception while
 * opening or copying is reported as a write failure.
 */
package com.mivavik.tileviewer.print;

import android.app.Activity;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Hands a PDF file to the print framework as it is.
 */
public class ARCPrintDocumentAdapter extends PrintDocumentAdapter {

    private final Activity activity;
    private final File pdfFile;

    public ARCPrintDocumentAdapter(Activity activity, File pdfFile) {
        this.activity = activity;
        this.pdfFile = pdfFile;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
            CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        PrintDocumentInfo info = new PrintDocumentInfo.Builder(pdfFile.getName())
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .build();
        // True marks the layout as changed on every call, so the framework asks for a fresh write
        // each time the attributes change.
        callback.onLayoutFinished(info, true);
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
            WriteResultCallback callback) {
        try (InputStream in = new FileInputStream(pdfFile);
             OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
            byte[] buffer = new byte[16384];
            int read;
            // A read of -1 ends the copy at end of file. Cancelling stops it after the current
            // chunk, leaving a partial copy that the cancel callback below reports.
            while ((read = in.read(buffer)) > 0 && !cancellationSignal.isCanceled()) {
                out.write(buffer, 0, read);
            }
            if (cancellationSignal.isCanceled()) {
                callback.onWriteCancelled();
            } else {
                // The requested page ranges are ignored: the whole file is always written, so all
                // pages are reported.
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            }
        } catch (Exception e) {
            callback.onWriteFailed(e.toString());
        }
    }
}
