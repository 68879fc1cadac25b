/*
 * Computes four pan-rectangle values from canvas offset and viewport geometry, and decodes a fixed
 * drawable into a bitmap. setPanRectBounds handles each axis separately, picking a case from the
 * offset's sign and whether the center lies before the viewport edge.
 */
package com.mivavik.tileviewer.Viewer.annotutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mivavik.tileviewer.R;

public class PanWindow {


    public float[] setPanRectBounds(int viewportLeft, int viewportTop, float viewportWidth,
                                               float startX, float startY, float canvasWidth,
                                               float canvasHeight, float centerX, float centerY, float scale) {
        // All four start at zero, so a positive offset with the center before the viewport edge
        // returns 0 for both values on that axis.
        float left = 0, top = 0, rightBound = 0, bottomBound = 0;

        // Calculate left and right boundaries based on canvas and viewport dimensions
        if (canvasWidth <= 0 && centerX >= viewportLeft) {
            // Results are in units of viewportWidth/scale; e.g. width 800, scale 2, offset -200,
            // startX 1000, viewportLeft 100 gives left 0.5 and rightBound (1000-300)/400 = 1.75.
            left = Math.abs(canvasWidth) / (viewportWidth / scale);
            rightBound = (startX - (Math.abs(canvasWidth) + viewportLeft)) / (viewportWidth / scale);
        } else if (canvasWidth <= 0 && centerX < viewportLeft) {
            left = Math.abs(canvasWidth) / (viewportWidth / scale);
        } else if (canvasWidth > 0 && centerX >= viewportLeft) {
            left = 0;
            rightBound = (startX + Math.abs(canvasWidth) - viewportLeft) / (viewportWidth / scale);
        }

        // Set top and bottomBound values based on the viewport and canvas dimensions
        if (canvasHeight <= 0 && centerY >= viewportTop) {
            float offset = Math.abs(canvasHeight);
            // The vertical values are also divided by viewportWidth/scale, not by a height.
            top = offset / (viewportWidth / scale);
            bottomBound = (startY - (offset + viewportTop)) / (viewportWidth / scale);
        } else if (canvasHeight <= 0 && centerY < viewportTop) {
            top = Math.abs(canvasHeight) / (viewportWidth / scale);
        } else if (canvasHeight > 0 && centerY >= viewportTop) {
            top = 0;
            bottomBound = (startY + Math.abs(canvasHeight) - viewportTop) / (viewportWidth / scale);
        }

        // Return the calculated left, top, rightBound, and bottomBound values in a float array
        return new float[]{left, top, rightBound, bottomBound};
    }



    public Bitmap generateThumbNails(Context context) {

        // Decodes a new bitmap on every call; nothing is cached.
        Bitmap bitmap =BitmapFactory.decodeResource(context.getResources(), R.drawable.uncheck_markup);

       return  bitmap;
    }


}
