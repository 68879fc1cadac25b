/*
 * Stands in for PdfDocument with one bitmap per page: startPage opens a page whose Canvas draws on
 * a new bitmap, finishPage stores that bitmap with the page's info, and writeTo turns the stored
 * bitmaps into a PDF through pdfbox-android. Pages are started and finished one at a time.
 */
package com.mivavik.imagesplit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's PDF writer under Robolectric (a device gives the app android.graphics.pdf.PdfDocument;
 * Robolectric has no working one): each page is drawn on a bitmap of its size, one pixel a point, and
 * writeTo writes the pages, each its bitmap, with pdfbox-android.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /**
     * Kept in step with drawn: index i of each list belongs to the i-th finished page.
     */
    private final List<PdfDocument.PageInfo> pages = new ArrayList<>();
    private final List<Bitmap> drawn = new ArrayList<>();
    /**
     * Non-null only between startPage and the matching finishPage.
     */
    private PdfDocument.Page current;
    private Bitmap currentBitmap;

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) {
        // A second startPage before finishPage is refused.
        if (current != null) {
            throw new IllegalStateException("Previous page not finished!");
        }
        currentBitmap = Bitmap.createBitmap(pageInfo.getPageWidth(), pageInfo.getPageHeight(), Bitmap.Config.ARGB_8888);
        // Page's constructor is not public, so it is called reflectively with a Canvas over
        // currentBitmap; whatever the app draws on the page lands in that bitmap.
        current = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new Canvas(currentBitmap)), ClassParameter.from(PdfDocument.PageInfo.class, pageInfo));
        return current;
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        // Only the page returned by the latest startPage can be finished.
        if (page != current) {
            throw new IllegalStateException("invalid page");
        }
        pages.add(page.getInfo());
        drawn.add(currentBitmap);
        current = null;
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        try (PDDocument document = new PDDocument()) {
            for (Bitmap bitmap : drawn) {
                // One point per pixel: a 612 × 792 bitmap becomes a 612 × 792 pt page.
                PDPage page = new PDPage(new PDRectangle(bitmap.getWidth(), bitmap.getHeight()));
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    // Lossless encoding keeps the pixels unchanged; the image is drawn from the
                    // origin at full page size.
                    content.drawImage(LosslessFactory.createFromImage(document, bitmap), 0, 0);
                }
            }
            document.save(out);
        }
    }

    @Implementation
    protected List<PdfDocument.PageInfo> getPages() {
        // A copy, so callers cannot change the recorded list.
        return new ArrayList<>(pages);
    }

    @Implementation
    protected void close() {
        // Only the bitmaps are dropped; writeTo after close saves a document without pages.
        drawn.clear();
    }
}
