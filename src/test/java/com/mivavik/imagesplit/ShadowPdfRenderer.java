/*
 * Stands in for PdfRenderer by loading the whole document with pdfbox-android when the renderer is
 * built and answering page count, page sizes and rendering from that PDDocument. Each
 * PdfRenderer.Page is built reflectively with the real renderer, and its shadow reaches the loaded
 * document through Shadow.extract on that owner. Page sizes follow the crop box, turned by the
 * page's rotation.
 */
package com.mivavik.imagesplit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * The host's PDF renderer under Robolectric (a device gives the app android.graphics.pdf.PdfRenderer;
 * Robolectric has no working one): the document is read and its pages rendered by pdfbox-android.
 * Page sizes are in points, as the platform's are; render draws the page scaled to the bitmap, or
 * through the given transform.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

    @RealObject
    private PdfRenderer realRenderer;
    /**
     * Package-private so ShadowPage can read it; null until the constructor has loaded the
     * document.
     */
    PDDocument document;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // pdfbox-android reads its fonts and other resources through PDFBoxResourceLoader, so it
        // is initialised before loading.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        try (FileInputStream stream = new FileInputStream(input.getFileDescriptor())) {
            document = PDDocument.load(stream);
        }
    }

    @Implementation
    protected int getPageCount() {
        return document.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Rejects indexes outside 0 to count − 1 before any page is built.
        if (index < 0 || index >= getPageCount()) {
            throw new IllegalArgumentException("Invalid page index");
        }
        // The real renderer goes to the page so ShadowPage's constructor can extract this shadow
        // from it.
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
        try {
            document.close();
        } catch (IOException ignored) {
        }
    }

    /** A page of the shadowed renderer. */
    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private ShadowPdfRenderer renderer;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer owner, int index) {
            this.renderer = Shadow.extract(owner);
            this.index = index;
        }

        private PDRectangle box() {
            PDPage page = renderer.document.getPage(index);
            PDRectangle box = page.getCropBox();
            int rotation = page.getRotation();
            // A 90 or 270 degree rotation swaps the sides: a 612 × 792 crop box turned 90 degrees
            // reports 792 wide and 612 high.
            return rotation % 180 == 0 ? box : new PDRectangle(box.getHeight(), box.getWidth());
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            // The cast truncates, so a 612.5 pt side reports 612.
            return (int) box().getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) box().getHeight();
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            try {
                // The larger ratio of bitmap to page size: a 612 × 792 page into 6330 × 8192 gives
                // about 10.34 either way.
                float scale = Math.max(destination.getWidth() / (float) getWidth(),
                        destination.getHeight() / (float) getHeight());
                // The whole page is rendered at that scale, whatever the clip.
                Bitmap page = new PDFRenderer(renderer.document).renderImage(index, scale);
                Canvas canvas = new Canvas(destination);
                if (destClip != null) {
                    canvas.clipRect(destClip);
                }
                if (transform != null) {
                    // The transform maps page points to bitmap pixels, so the rendered image is
                    // first scaled by 1 / scale back to points; at scale 10 a pixel at 100 becomes
                    // 10 pt before the transform applies.
                    canvas.concat(transform);
                    canvas.scale(1 / scale, 1 / scale);
                    canvas.drawBitmap(page, 0, 0, null);
                } else {
                    // With no transform the rendered page is stretched to the destination's full
                    // size.
                    canvas.drawBitmap(page, null, new Rect(0, 0, destination.getWidth(), destination.getHeight()), null);
                }
            } catch (IOException e) {
                // render declares no checked exceptions, so the IOException is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }

        @Implementation
        protected void close() {
        }
    }
}
