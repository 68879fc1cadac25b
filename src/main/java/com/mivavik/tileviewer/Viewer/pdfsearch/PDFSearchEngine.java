/*
 * Extends PDFBox-Android's PDFTextStripper to find a keyword on one page and collect highlight
 * rectangles in view pixels. searchFor loads the downloaded PDF, copies the chosen page with its
 * rotation cleared into a one-page document, works out a scale from PDF points to the tile view's
 * base size, and runs processPages. The stripper then feeds every glyph to processTextPosition,
 * which steps a matching state (searchCharacterIndex, rects, prevSearchCharSpace) forward. A
 * complete match is merged into one rectangle, rotated by the viewer angle and appended to hits.
 * currentFocus picks the highlighted hit and cycles with increment and decrement.
 */
package com.mivavik.tileviewer.Viewer.pdfsearch;

import android.content.res.AssetManager;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Log;

import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.annot.Rectangle;
import com.mivavik.tileviewer.Viewer.annotutils.TileViewerUtil;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;
import com.mivavik.tileviewer.Viewer.rotation.RotationUtil;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.text.PDFTextStripper;
import com.tom_roush.pdfbox.text.TextPosition;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PDFSearchEngine extends PDFTextStripper {

    private PDDocument temp;
    private char[] searchCharacters;
    private Search search;
    private int currentPageNo;
    private int searchCharacterIndex;
    private boolean prevSearchCharSpace = false;
    private AssetManager assetManager;
    private TileViewerActivity tileViewerActivity;
    private String projectId;
    private String GUID;
    private String filePath;
    /**
     * Per-character rectangles of the partial match in progress, one slot per keyword character;
     * replaced with a fresh array on every restart.
     */
    private RectF[] rects;
    /**
     * Factor from 96-dpi pixels of the page to the tile view's base pixels; set on each searchFor.
     */
    private double pdfToImageScale;
    /**
     * Index into hits of the emphasized hit; reset to 0 by each search.
     */
    private int currentFocus;
    private List<RectF> hits;
    private int totalPageCount;
    private int rotation;

    private PDFSearchEngine() throws IOException {
        super.setSortByPosition(true);
    }

    /**
     * The PDFTextStripper superclass constructor declares IOException, hence the throws clause.
     */
    public PDFSearchEngine(TileViewerActivity tileViewerActivity) throws IOException {

        super.setSortByPosition(true);
        this.assetManager = tileViewerActivity.getAssets();
        this.tileViewerActivity = tileViewerActivity;
        TileViewerUtil tileViewerUtil = tileViewerActivity.getTileViewerUtil();
        this.projectId = tileViewerUtil.getStorageFile().getProjectId();
        this.GUID = tileViewerUtil.getStorageFile().getGUID();
        // Directory where the document is expected as GUID + ".pdf"; searchFor finds nothing if
        // that file is absent.
        this.filePath = FrameworkUtil.getDownloadPath(GUID, projectId).getAbsolutePath();
        this.totalPageCount = this.tileViewerActivity.getCurrentDocument().getTotalPages();
        this.hits = new ArrayList<>();
        super.setSortByPosition(true);
    }

    /**
     * Clears only the search inputs; hits and currentFocus are kept until clearHits or the next
     * searchFor.
     */
    public void reset() {
        searchCharacters = null;
        search = null;
        currentPageNo = -1;
        rects = null;
    }

    /**
     * currentPage is a zero-based index into the document's page list. Hits and focus are cleared
     * before the file check, so a missing file leaves an empty result.
     */
    void searchFor(String keyword, int currentPage, Search search) throws IOException {

        searchCharacters = keyword.toCharArray();
        searchCharacterIndex = 0;
        prevSearchCharSpace = false;
        this.search = search;
        this.currentPageNo = currentPage;
        this.rects = new RectF[searchCharacters.length];
        currentFocus = 0;
        hits.clear();
        if (new File(filePath, GUID + ".pdf").exists()) {
            PDDocument pdDocument = PDDocument.load(new File(filePath, GUID + ".pdf"));
            PDPage currentPage1 = pdDocument.getPages().get(currentPage);
            rotation = currentPage1.getRotation();

            // Clearing the rotation makes glyph coordinates come out unrotated. The original angle
            // is kept for getRotation, and rotateRect applies the viewer angle afterwards.
            if (rotation != 0) currentPage1.setRotation(0);

            PDRectangle mediaBox = currentPage1.getMediaBox();
            // Example: base size 2000x1500 and a 612x792-point page give 792 × 4/3 = 1056, so the
            // scale is 2000 / 1056 ≈ 1.894.
            pdfToImageScale = Math.max(tileViewerActivity.getTileView().getBaseWidth(),
                                       tileViewerActivity.getTileView().getBaseHeight()) /
                    pointToPixel(Math.max(mediaBox.getHeight(), mediaBox.getWidth()));

            PDDocument pdfDoc = new PDDocument();

            // Wrapping the single page in a new document makes processPages visit only that page.
            pdfDoc.addPage(currentPage1);

            // Exceptions are swallowed, so hits found before a failure stay in the list.
            try {
                processPages(pdfDoc.getPages());
            } catch (Exception ignored) {
            }

            pdfDoc.close();
            pdDocument.close();
        }
    }

    @Override
    protected void processTextPosition(TextPosition text) {

        // Only the first UTF-16 unit of each glyph's text is compared, so a multi-character glyph
        // counts as its first character.
        final char currentChar = text.getUnicode().charAt(0);

        // PDFs often leave out space glyphs. When the keyword expects a space but the glyph
        // differs, a gap about one space wide counts as that space: a rectangle spanning the gap
        // is recorded, and the current glyph is then tried against the next keyword character
        // below.
        if (searchCharacterIndex > 0 && searchCharacterIndex < searchCharacters.length &&
                searchCharacters[searchCharacterIndex] == ' ' &&
                searchCharacters[searchCharacterIndex] != currentChar) {
            if (spaceCharPresent(text)) {
                rects[searchCharacterIndex] = getRectForSpace(text);
                searchCharacterIndex++;
                prevSearchCharSpace = true;
            } else {
                searchCharacterIndex = 0;
                rects = new RectF[searchCharacters.length];
            }
        }
        if (searchCharacterIndex < searchCharacters.length &&
                charMatching(searchCharacters[searchCharacterIndex], currentChar)) {
            rects[searchCharacterIndex] = getRectFor(text);
            searchCharacterIndex++;
            prevSearchCharSpace = false;
        } else if (!prevSearchCharSpace || searchCharacterIndex < searchCharacters.length) {
            // A space bridged as the keyword's last character is kept; the check below completes
            // the hit.
            searchCharacterIndex = 0;
            rects = new RectF[searchCharacters.length];
            if (searchCharacterIndex < searchCharacters.length &&
                    charMatching(searchCharacters[searchCharacterIndex], currentChar)) {
                rects[searchCharacterIndex] = getRectFor(text);
                searchCharacterIndex++;
                prevSearchCharSpace = false;
            }
            prevSearchCharSpace = false;
        }
        // A full match resets the state only when rects[0] is set, then starts looking for the
        // next occurrence.
        if (searchCharacterIndex == searchCharacters.length && searchCharacters.length > 0) {
            if (rects[0] != null) {
                checkAndSetFinalRect(rects, Utils.convertForDisplay(10.0F));
                searchCharacterIndex = 0;
                rects = new RectF[searchCharacters.length];
                prevSearchCharSpace = false;
            }
        }
        super.processTextPosition(text);
    }

    private boolean spaceCharPresent(TextPosition text) {
        // Compares the gap between this glyph's left edge and the previous matched rectangle's
        // right edge with the font's space width, which is taken out of the text matrix's x scale
        // and brought to view pixels. Example: an expected space of 10 px accepts gaps strictly
        // between 7 and 13.
        return isApproximatelyEqual(getRectFor(text).left - rects[searchCharacterIndex - 1].right, (float) (pointToPixel(text.getWidthOfSpace() / text.getTextMatrix().getScaleX()) * pdfToImageScale));

    }

    private boolean isApproximatelyEqual(float a, float b) {
        return Math.abs(a - b) < (0.3F * b);
    }

    private RectF getRectForSpace(TextPosition text) {
        RectF rect;
        rect = new RectF();
        rect.left = rects[searchCharacterIndex - 1].right;
        rect.right = getRectFor(text).left;
        rect.bottom = rects[searchCharacterIndex - 1].bottom;
        rect.top = rects[searchCharacterIndex - 1].top;
        return rect;
    }

    private RectF getRectFor(TextPosition text) {
        // Padding based on the font size widens each glyph box on both sides, which helps adjacent
        // boxes meet within checkAndSetFinalRect's tolerance.
        float letterPadding = Utils.convertForDisplay(text.getFontSize() / 20);
        RectF rect;
        rect = new RectF();
        rect.left = (float) (pointToPixel(text.getXDirAdj() - letterPadding) * pdfToImageScale);
        rect.right = (float) (pointToPixel(text.getXDirAdj() + text.getWidth() + letterPadding) * pdfToImageScale);
        // The y direction grows downward here, so bottom sits below the baseline by getDescent's
        // amount and top sits above it by getHeight's amount.
        rect.bottom = (float) (pointToPixel(text.getYDirAdj() - getDescent(text)) * pdfToImageScale);
        rect.top = (float) (pointToPixel(text.getYDirAdj() - getHeight(text)) * pdfToImageScale);
        return rect;
    }

    // Letters match case-insensitively (ASCII only); everything else must be equal.
    private boolean charMatching(char searchChar, char textChar) {
        if (charToNumber(searchChar) >= 0 && charToNumber(textChar) >= 0) {
            return charToNumber(searchChar) == charToNumber(textChar);
        } else return searchChar == textChar;
    }

    /**
     * Walks the rectangles left to right. Each must start within ±letterSpacePercent of the
     * running right edge, otherwise the whole match is dropped without adding a hit. Top and
     * bottom grow to cover every character.
     */
    private void checkAndSetFinalRect(RectF[] rects, float letterSpacePercent) {
        RectF rect = new RectF();
        rect.left = rects[0].left;
        rect.top = rects[0].top;
        rect.bottom = rects[0].bottom;
        rect.right = rects[0].right;
        for (int i = 1; i < rects.length; i++) {
            if (!rectsOverlaps(rect, rects[i], letterSpacePercent))
                return;
            else {
                rect.right = rects[i].right;
                rect.top = Math.min(rect.top, rects[i].top);
                rect.bottom = Math.max(rect.bottom, rects[i].bottom);
            }
        }
        Log.d("Hit Count", hits.size() + "");
        hits.add(rotateRect(rect));
        tileViewerActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

    }

    /**
     * Maps the rectangle's points through the rotation matrix for the current viewer angle, then
     * rebuilds a RectF from the mapped points.
     */
    private RectF rotateRect(RectF rect) {
        Matrix matrix;
        matrix = RotationUtil.getInstance().getCurrentRotationMatrix(TileViewerActivity.viewerAngle);

        float[] transformedPoints = Utils.floatFromRect(rect);
        matrix.mapPoints(transformedPoints);
        float[] rectangle = Rectangle.transformRectangle(transformedPoints);
        return Utils.rectFromFloat(rectangle);
    }

    /**
     * Despite the name, this tests only that the horizontal gap, first.right minus second.left,
     * lies within ±spacePercent, whether positive or negative.
     */
    private boolean rectsOverlaps(RectF firstRect, RectF secondRect, float spacePercent) {
        float space;
        space = (firstRect.right - secondRect.left);
        return space <= spacePercent && space >= -1 * spacePercent;
    }

    /**
     * Overrides the stripper's own page counter to report the page index passed to searchFor, or
     * -1 after reset.
     */
    @Override
    public int getCurrentPageNo() {
        return currentPageNo;
    }

    public Search getSearch() {
        return search;
    }

    public String getSearchCharacters() {
        if (searchCharacters == null) return "";
        return String.copyValueOf(searchCharacters);
    }

    public int getCurrentFocus() {
        return currentFocus;
    }

    /**
     * Wraps around: with 3 hits, focus 2 goes to 0. With no hits it stays 0.
     */
    public void incrementCurrentHit() {
        if (currentFocus < hits.size() - 1) currentFocus += 1;
        else currentFocus = 0;
    }

    /**
     * Wraps to the last hit. With no hits it becomes -1, which the highlight loop never matches.
     */
    public void decrementCurrentHit() {
        if (currentFocus > 0) currentFocus -= 1;
        else currentFocus = hits.size() - 1;
    }

    void endPage() {
        if (temp != null) {
            try {
                endText();
                endPage(temp.getPage(0));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void clearHits() {
        hits.clear();
    }

    public int getHitCount() {
        return hits.size();
    }

    public List<RectF> getHits() {
        return hits;
    }

    public int getRotation() {
        return rotation;
    }

    /**
     * Font descriptor descents are in thousandths of an em and negative. Example: descent -200 at
     * size 10 gives -2 for 'g', minus 1 for padding, so -3. Letters without descenders get only
     * the -1.
     */
    private float getDescent(TextPosition text) {
        char currentChar = text.getUnicode().charAt(0);
        float descent = 0;

        switch (currentChar) {
            case 'j':
            case 'y':
            case 'p':
            case 'q':
            case 'g':
                descent = (text.getFont().getFontDescriptor().getDescent() / 1000) * text.getFontSize();
        }

        return descent - text.getFontSize() / 10;
    }

    /**
     * Capitals and lowercase ascender letters use cap height; other lowercase letters use the
     * glyph height minus a tenth of the font size. A tenth of the font size is then added back.
     * Example: cap height 700 at size 10 gives 7 + 1 = 8 points above the baseline.
     */
    private float getHeight(TextPosition text) {
        float height;
        if (Character.isLowerCase(text.getUnicode().charAt(0))) {
            switch (text.getUnicode().charAt(0)) {
                case 'j':
                case 'i':
                case 'l':
                case 'k':
                case 'h':
                case 'd':
                case 'f':
                case 'b':
                case 't': {
                    height = (text.getFont().getFontDescriptor().getCapHeight() / 1000) * text.getFontSize();
                    break;
                }
                default: {
                    height = text.getHeight() - text.getFontSize() / 10;
                }
            }
        } else {
            height = (text.getFont().getFontDescriptor().getCapHeight() / 1000) * text.getFontSize();
        }
        return height + text.getFontSize() / 10;
    }


    /**
     * Maps ASCII letters of either case to 0–25 and everything else to -1, which lets charMatching
     * ignore case.
     */
    private int charToNumber(char textChar) {
        if ('a' <= textChar && 'z' >= textChar) return textChar - 'a';
        else if ('A' <= textChar && 'Z' >= textChar) return textChar - 'A';
        return -1;
    }

    /**
     * Multiplies by 4/3; for example, 612 points become 816 pixels.
     */
    private float pointToPixel(float pointValue) {
        return pointValue * 1.3333334F;
    }

}
