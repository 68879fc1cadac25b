/*
 * Draws a vertical brightness strip for the current hue and saturation and lets a touch pick the
 * brightness (HSV value). The strip is a bitmap one pixel wide, rebuilt whenever the color or
 * value changes and stretched to the view's width when drawn. setColor replaces hue and saturation
 * from outside, and touches change only the value. Both paths send the resulting color to the
 * listener.
 */
package com.dorvonor.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public class HSVValueSlider extends View {
    private Bitmap bitmap;
    /**
     * Hue, saturation and value; it starts as white, with value 1.
     */
    float[] colorHsv = new float[]{0.0f, 0.0f, 1f};
    private int[] pixels;
    private Rect srcRect;
    private Rect dstRect;
    private OnColorSelectedListenerFromSettings listener;
    /**
     * Tag passed back with each color picked by touch.
     */
    private int COLOR_FOR;

    public HSVValueSlider(Context context) {
        super(context);
    }

    public void setListener(OnColorSelectedListenerFromSettings listener, int colorFor) {
        this.listener = listener;
        this.COLOR_FOR = colorFor;
    }

    /**
     * With keepValue, the brightness picked earlier is kept and only hue and saturation change.
     */
    public void setColor(int color, boolean keepValue, int colorFor) {
        float oldV = colorHsv[2];
        Color.colorToHSV(color, colorHsv);
        if (keepValue) {
            colorHsv[2] = oldV;
        }
        if (listener != null)
            listener.colorSelectedFromSettings(Color.HSVToColor(colorHsv), colorFor);
        createBitmap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, srcRect, dstRect, null);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The source is one column, so drawing stretches it across the full width.
        srcRect = new Rect(0, 0, 1, h);
        dstRect = new Rect(0, 0, w, h);
        bitmap = Bitmap.createBitmap(1, h, Bitmap.Config.ARGB_8888);
        pixels = new int[h];
        createBitmap();
    }


    private void createBitmap() {
        // Nothing is drawn until onSizeChanged has allocated the bitmap.
        if (bitmap == null) return;
        int stepsY = getHeight();
        float[] tempColorHsv = new float[3];

        tempColorHsv[0] = colorHsv[0];
        tempColorHsv[1] = colorHsv[1];
        tempColorHsv[2] = 1;

        float v_dark = colorHsv[2];

        // This is the marker row. For example, value 0.5 at height 200 gives row 100, so rows 99
        // to 101 are marker.
        int position = (int) (v_dark * (float) stepsY);

        float v_step = 1f / stepsY;
        float v_temp = 0;


        for (int y = 0; y < stepsY; y++) {
            // The increment comes before use, so row y gets (y+1)/height and the bottom row
            // reaches full brightness.
            v_temp += v_step;

            // grey marker line around the currently selected value
            if (y >= position - 1 && y <= position + 1) {
                // The grey is the inverse of the row's brightness, so the marker stays visible on
                // both dark and bright rows.
                pixels[y] = 0xFF000000 + ((255 - (int) (v_temp * 255)) * 0x010101);
            } else {
                tempColorHsv[2] = v_temp;
                pixels[y] = Color.HSVToColor(tempColorHsv);
            }
        }

        bitmap.setPixels(pixels, 0, 1, 0, 0, 1, stepsY);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int y = (int) event.getY();
                y = Math.max(0, Math.min(bitmap.getHeight() - 1, y));
                // For example, height 200 and y 50 give value 0.25.
                float value = (float) y / (float) bitmap.getHeight();
                // The listener is called only when the value actually changes, so moves within the
                // same row do not repeat it.
                if (colorHsv[2] != value) {
                    colorHsv[2] = value;
                    if (listener != null)
                        listener.colorSelectedFromSettings(Color.HSVToColor(colorHsv), COLOR_FOR);
                    createBitmap();
                    invalidate();
                }
                // Consuming ACTION_DOWN is what lets the view receive the following ACTION_MOVE
                // events.
                return true;
        }
        return super.onTouchEvent(event);
    }
}
