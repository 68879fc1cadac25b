/*
 * Renders one page of a PDF kept in a given directory into a bitmap whose longer side is 1024
 * pixels, on a white background. The constructor only stores values. openRenderer must run first:
 * it picks the file, preferring the name with the _decrypted suffix, and opens a PdfRenderer on
 * it. showPage then opens the requested page, renders it and closes the page, the renderer and the
 * descriptor. After a successful render the instance cannot render again without another
 * openRenderer call.
 */
package com.mivavik.tileviewer.print_utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class PDFtoPrintImageGenerator {
    private static final String FILENAME = "RTechSet_2.pdf";
    /**
     * The renderer, the open page and the descriptor are set by openRenderer and showPage, and
     * closeRenderer releases them together.
     */
    private PdfRenderer mPdfRenderer;
    private PdfRenderer.Page mCurrentPage;
    private ParcelFileDescriptor mFileDescriptor;
    private int pinPrjID;
    private String GUID;
    private String path;
    private int rotation;


    private Context context;


    public PDFtoPrintImageGenerator(Context context, int pinPrjID, String GUID, String path, int rotation) {
        this.context = context;
        this.pinPrjID = pinPrjID;
        this.GUID = GUID;
        this.path = path;
        this.rotation = rotation;
    }

    public void openRenderer() throws IOException {
        // When GUID_decrypted.pdf exists in the directory, GUID takes the suffix, so a base name
        // of plan makes the file opened below plan_decrypted.pdf.
        File destinationFile = new File(path, GUID + "_decrypted.pdf");
        if (destinationFile.exists()) {
            GUID = GUID + "_decrypted";
        }
        File destinationFile2 = new File(path, GUID + ".pdf");
        if (!destinationFile2.exists()) {
            FileInputStream inStream = new FileInputStream(destinationFile2);
            FileOutputStream outStream = new FileOutputStream(destinationFile2);

            byte[] buffer = new byte[1024];
            int length;
            //copy the file content in bytes
            while ((length = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, length);
            }

            inStream.close();
            outStream.close();
        }
        // The descriptor is kept in a field because PdfRenderer does not close it; closeRenderer
        // closes it after the renderer.
        mFileDescriptor = ParcelFileDescriptor.open(destinationFile2, ParcelFileDescriptor.MODE_READ_ONLY);
        mPdfRenderer = new PdfRenderer(mFileDescriptor);
    }

    /**
     * Writes the bitmap as a PNG at quality 100 to path/pageIndex/1024.png, creating the folder
     * and replacing any old file; write errors are printed and swallowed.
     */
    private void SaveImage(Bitmap finalBitmap, int pageIndex) {
        File myDir = new File(path, "" + pageIndex);
        myDir.mkdirs();
        String fname = "1024.png";
        File file = new File(myDir, fname);
        if (file.exists()) file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a successful openRenderer, because the renderer and descriptor are closed without
     * null checks; the page is closed first because PdfRenderer needs its open page closed before
     * the renderer itself is closed.
     */
    private void closeRenderer() throws IOException {
        if (null != mCurrentPage) {
            mCurrentPage.close();
            mCurrentPage = null;
        }
        mPdfRenderer.close();
        mFileDescriptor.close();
    }


    public Bitmap showPage(
            int pageIndex
    )
    {
        Bitmap bmm = null;
        int[] subpad2 = new int[]{0, 0};
        // An index past the last page returns null before any page opens, and the renderer stays
        // open in that case.
        if (mPdfRenderer.getPageCount() <= pageIndex) {
            return null;
        }

        // Close the current page before opening another one.
        if (null != mCurrentPage) {
            mCurrentPage.close();
        }

        // Use `openPage` to open a specific page in PDF.
        mCurrentPage = mPdfRenderer.openPage(pageIndex);

        // subpad2[0] is the bitmap height, subpad2[1] the width; the longer side is 1024.
        if (mCurrentPage.getHeight() > mCurrentPage.getWidth()) {
            subpad2[0] = 1024;
            // Integer division truncates, so a 612×792 page gives 612*1024/792 = 791 pixels wide.
            subpad2[1] = mCurrentPage.getWidth() * 1024 / mCurrentPage.getHeight();

        } else {
            // Square pages also take this branch and come out 1024×1024; a 792×612 page gets a
            // height of 791.
            subpad2[0] = mCurrentPage.getHeight() * 1024 / mCurrentPage.getWidth();
            subpad2[1] = 1024;
        }
        int[] subpad = new int[]{mCurrentPage.getHeight(), mCurrentPage.getWidth()};

        // Important: the destination bitmap must be ARGB (not RGB).
            bmm = Bitmap.createBitmap( subpad2[1],subpad2[0], Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmm);
        // The white fill goes on first because render draws only the page content, so any area the
        // page leaves transparent ends up white.
        c.drawColor(Color.WHITE);
        // With a null clip and a null transform, the whole page is scaled to fill the bitmap.
        mCurrentPage.render(bmm, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        try {
            // The renderer is closed right after a single render, so each instance yields one
            // page; failures while closing are printed and do not affect the returned bitmap.
            closeRenderer();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmm;
    }

}
