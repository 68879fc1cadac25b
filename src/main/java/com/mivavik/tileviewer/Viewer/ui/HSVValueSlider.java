/*
 * Draws a vertical strip showing the brightness (HSV value) range of the current hue and
 * saturation, dark at the top and full brightness at the bottom, with a three-row grey marker at
 * the current value, and lets a touch pick a value. setColor and touches both update the shared
 * colorHsv array, report the resulting colour and a tag to the listener, then rebuild the
 * one-pixel-wide bitmap that onDraw stretches across the view. The bitmap exists only after
 * onSizeChanged, so setColor calls made earlier change the colour and notify but draw nothing.
 */
package com.mivavik.tileviewer.Viewer.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorvonor.colorpicker.OnColorSelectedListenerFromSettings;

/**
 * Linear colour slider
 */
public class HSVValueSlider extends View
{

    private Rect srcRect;
    private Rect dstRect;

    private Bitmap bitmap;
    private int[] pixels;
    /**
     * Current colour as hue, saturation, value; touches change only index 2, while hue and
     * saturation come from setColor.
     */
    float[] colorHsv = {0f, 0f, 1f};

    private OnColorSelectedListenerFromSettings listener;
    /**
     * Tag passed back to the listener on touch changes; setColor passes its own color_for argument
     * instead.
     */
    private int COLOR_FOR;

    public HSVValueSlider(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public HSVValueSlider(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public HSVValueSlider(Context context)
    {
        super(context);
    }

    public void setListener(OnColorSelectedListenerFromSettings listener,int color_for)
    {
        this.listener = listener;
        this.COLOR_FOR = color_for;
    }

    /**
     * With keepPrevious the slider's old value replaces that of the new colour, so a new hue keeps
     * the brightness already chosen; the listener is told the combined colour.
     */
    public void setColor(int color, boolean keepPrevious,int color_for)
    {
        float oldV = colorHsv[2];

        Color.colorToHSV(color, colorHsv);

        if (keepPrevious)
        {
            colorHsv[2] = oldV;
        }
        if (listener != null)
        {
            listener.colorSelectedFromSettings(Color.HSVToColor(colorHsv),color_for);
        }
        createBitmap();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if (bitmap != null)
        {
            canvas.drawBitmap(bitmap, srcRect, dstRect, null);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        // A 1-pixel-wide column is built and stretched to the full width when drawn.
        srcRect = new Rect(0, 0, 1, h);
        dstRect = new Rect(0, 0, w, h);

        bitmap = Bitmap.createBitmap(1, h, Bitmap.Config.ARGB_8888);
        pixels = new int[h];

        createBitmap();
    }

    private void createBitmap()
    {
        if (bitmap == null)
        {
            return;
        }

        int h = getHeight();

        float[] tempHsv = new float[3];
        tempHsv[0] = colorHsv[0];
        tempHsv[1] = colorHsv[1];
        tempHsv[2] = 1f;
        float step = 1f / h;

        // Row of the marker, e.g. h = 200 and value 0.5 give row 100, so rows 99 to 101 are grey.
        int oldVint = (int) (colorHsv[2] * h);

        float v = 0;
        //               when v is 1 --> h & s are picked
        for (int y = 0; y < h; y++)
        {

            // Incremented before use, so row y gets value (y+1)/h and the last row reaches exactly
            // 1.
            v += step;
            if (y >= (oldVint - 1) && y <= (oldVint + 1))
            {
                // grey marker line at the current value, inverted brightness
                int gV2 = 255 - (int) (255 * v);
                // Multiplying by 0x010101 copies the grey level into red, green and blue;
                // subtracting 2^24 wraps the int negative, which sets alpha to 0xFF. E.g. v = 0.5
                // gives 255 - 127 = 128 and 0xFF808080.
                pixels[y] = gV2 * 65793 - 16777216;
            }
            else
            {
                tempHsv[2] = v;
                pixels[y] = Color.HSVToColor(tempHsv);
            }

        }
        bitmap.setPixels(pixels, 0, 1, 0, 0, 1, h);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)
        {
            int y = (int) event.getY();
            y = Math.min(bitmap.getHeight() - 1, y);
            y = Math.max(0, y);
            // y is clamped to 0..h-1 and divided by h, so the top gives 0 and the bottom (h-1)/h,
            // e.g. h = 200 and a touch at 250 give 199/200 = 0.995.
            float vPercent = (float) y / bitmap.getHeight();

            // Only a changed value notifies the listener and rebuilds the strip, so repeated
            // events on the same row do nothing.
            if (colorHsv[2] != vPercent)
            {
                colorHsv[2] = vPercent;
                if (listener != null)
                {
                    listener.colorSelectedFromSettings(Color.HSVToColor(colorHsv),COLOR_FOR);
                }
                createBitmap();
                invalidate();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

}
