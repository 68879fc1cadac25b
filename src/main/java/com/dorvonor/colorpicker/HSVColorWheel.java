/*
 * Draws a hue/saturation disc and tracks one selected colour on it. onSizeChanged renders the disc
 * once per size into a bitmap by passing each pixel through toHsv. onDraw copies that bitmap and
 * draws a ring where colorHsv lies. Touches go through the same toHsv, so a touch selects the
 * colour painted at that point; they update colorHsv, redraw and notify the listener.
 */
package com.dorvonor.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A disc of hue (angle) and saturation (distance from the centre) at full brightness. Touching it
 * picks that colour and tells the listener with the colorFor it was given; setColor moves the mark.
 */
public class HSVColorWheel extends View {

    private OnColorSelectedListener listener;
    private int colorFor;
    /**
     * Selected colour as hue, saturation and value. The mark's position uses only hue and
     * saturation, and a touch always resets value to 1.
     */
    private final float[] colorHsv = {0f, 0f, 1f};
    private Bitmap bitmap;
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HSVColorWheel(Context context) {
        super(context);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(3);
        markPaint.setColor(Color.BLACK);
    }

    public void setListener(OnColorSelectedListener listener, int colorFor) {
        this.listener = listener;
        this.colorFor = colorFor;
    }

    public void setColor(int color) {
        Color.colorToHSV(color, colorHsv);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Pixels outside the disc stay 0, which is fully transparent in ARGB.
        int[] pixels = new int[w * h];
        float[] hsv = {0f, 0f, 1f};
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (toHsv(x, y, hsv)) {
                    pixels[y * w + x] = Color.HSVToColor(hsv);
                }
            }
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** Hue and saturation of the point; false outside the disc. */
    private boolean toHsv(float x, float y, float[] hsv) {
        // The disc is centred in the view with a radius of half the smaller side; a 300 by 200
        // view gives radius 100 around (150, 100).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        double distance = Math.hypot(dx, dy);
        if (radius <= 0 || distance > radius) {
            return false;
        }
        // atan2 gives -180 to 180 degrees, and adding 360 then taking the remainder maps that into
        // 0 to 360. With y growing downward, a point straight above the centre gives -90, so hue
        // 270.
        hsv[0] = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        hsv[1] = (float) (distance / radius);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        double angle = Math.toRadians(colorHsv[0]);
        // Inverse of toHsv: the hue angle and saturation times radius place the mark's centre.
        canvas.drawCircle((float) (getWidth() / 2f + Math.cos(angle) * colorHsv[1] * radius),
                (float) (getHeight() / 2f + Math.sin(angle) * colorHsv[1] * radius), 8, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Returning true keeps later MOVE and UP events coming. Points outside the disc are
        // consumed but leave the colour unchanged.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float[] hsv = {0f, 0f, 1f};
            if (toHsv(event.getX(), event.getY(), hsv)) {
                colorHsv[0] = hsv[0];
                colorHsv[1] = hsv[1];
                colorHsv[2] = 1f;
                invalidate();
                if (listener != null) {
                    listener.colorSelected(Color.HSVToColor(colorHsv), colorFor);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
