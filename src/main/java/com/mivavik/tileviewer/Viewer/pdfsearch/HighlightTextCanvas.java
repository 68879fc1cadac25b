/*
 * A view that paints the current search hits from a PDFSearchEngine as filled rectangles. The hit
 * at the engine's current focus index is drawn in translucent red, and all others in translucent
 * yellow. It keeps no hit state of its own and reads the engine's list on each draw, so callers
 * must invalidate it after a search or a change of focus. The constructor casts its context to
 * TileViewerActivity.
 */
package com.mivavik.tileviewer.Viewer.pdfsearch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.TileView;

@SuppressLint("ViewConstructor")
public class HighlightTextCanvas extends View {

    private PDFSearchEngine searchEngine;
    private Paint textHighlightPaint;
    private Paint currentHitHighlightPaint;
    private TileView tileView;

    public HighlightTextCanvas(Context context, PDFSearchEngine pdfSearchEngine) {
        super(context);
        tileView = ((TileViewerActivity) context).getTileView();
        searchEngine = pdfSearchEngine;
        setTextHighlightPaint();
        setCurrentHitHighlightPaint();
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Hit rectangles are drawn as they are, so they must already be in this view's coordinate
        // space. A focus of -1 matches no index.
        for (int i = 0; i < searchEngine.getHits().size(); i++) {
            if (i == searchEngine.getCurrentFocus()) {
                canvas.drawRect(searchEngine.getHits().get(i), currentHitHighlightPaint);
            } else {
                canvas.drawRect(searchEngine.getHits().get(i), textHighlightPaint);
            }
        }

    }


    private void setTextHighlightPaint() {
        textHighlightPaint = new Paint();
        textHighlightPaint.setColor(Color.YELLOW);
        // An alpha of 110 out of 255 keeps the underlying text visible through the highlight; the
        // same applies to the red paint.
        textHighlightPaint.setAlpha(110);
    }

    private void setCurrentHitHighlightPaint() {
        currentHitHighlightPaint = new Paint();
        currentHitHighlightPaint.setColor(Color.RED);
        currentHitHighlightPaint.setAlpha(110);
    }

}
