/*
 * Draws document tag icons and computes the rectangles they occupy. Icon size is shared static
 * state: the static block sets TAG_ICON_WIDTH and TAG_ICON_HEIGHT from the activity's image
 * resolution and the tablet flag, and resetTagIconSize recomputes them when the resolution
 * changes. drawTag builds the icon bitmap through getTagBitmap and paints a circle behind it. For
 * a selected tag it also recentres the icon on the normalized rectangle and adds a dashed border.
 * The rectangle helpers divide the same icon size by a scale, so a size change affects every later
 * rectangle.
 */
package com.mivavik.tileviewer.Viewer.annot.documenttag;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.mivavik.framework.ARCFrameWork;
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag;
import com.mivavik.tileviewer.R;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.annotutils.PaintUtil;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;
import com.mivavik.tileviewer.Viewer.widgets.DrawView;

import java.io.File;

public class TagDrawUtils {
    public static int TAG_ICON_HEIGHT = 128;
    public static int TAG_ICON_WIDTH = 128;
    private static int TAG_SIZE = 100;
    private static float scale;
    /**
     * Read at class load, so ARCFrameWork must have its context before this class is first used.
     */
    private static boolean isTab = ARCFrameWork.getContext().getResources().getBoolean(R.bool.isTab);


    static {
        // Each known resolution picks its own dimension resource, one for tablets and one for
        // phones; any other resolution uses the default pair.
        switch (TileViewerActivity.IMAGE_RESOLUTION) {
            case 2048:
                TAG_ICON_WIDTH = TAG_ICON_HEIGHT = (int) ARCFrameWork.getContext().getResources().getDimensionPixelSize((isTab)? R.dimen._50sdp : R.dimen._70sdp);
                break;
            case 4096:
                TAG_ICON_WIDTH = TAG_ICON_HEIGHT = (int) ARCFrameWork.getContext().getResources().getDimensionPixelSize((isTab)? R.dimen._30sdp : R.dimen._40sdp);
                break;
            case 8192:
                TAG_ICON_WIDTH = TAG_ICON_HEIGHT = (int) ARCFrameWork.getContext().getResources().getDimensionPixelSize((isTab)? R.dimen._15sdp : R.dimen._22sdp);
                break;
            default:
                TAG_ICON_WIDTH = TAG_ICON_HEIGHT = (int) ARCFrameWork.getContext().getResources().getDimensionPixelSize((isTab)? R.dimen._25sdp : R.dimen._35sdp);
                break;
        }
    }

    /**
     * Same mapping as the static block, applied to the given resolution; width and height are
     * always set equal, so icons stay square.
     */
    public static void resetTagIconSize(int IMAGE_RESOLUTION) {
        switch (IMAGE_RESOLUTION) {
            case 2048:
                TAG_ICON_WIDTH = TAG_ICON_HEIGHT = (int) ARCFrameWork.getContext().getResources().getDimensionPixelSize((isTab)? R.dimen._50sdp : R.dimen._70sdp);
                break;
            case 4096:
                TAG_ICON_WIDTH = TAG_ICON_HEIGHT = (int) ARCFrameWork.getContext().getResources().getDimensionPixelSize((isTab)? R.dimen._30sdp : R.dimen._40sdp);
                break;
            case 8192:
                TAG_ICON_WIDTH = TAG_ICON_HEIGHT = (int) ARCFrameWork.getContext().getResources().getDimensionPixelSize((isTab)? R.dimen._15sdp : R.dimen._22sdp);
                break;
            default:
                TAG_ICON_WIDTH = TAG_ICON_HEIGHT = (int) ARCFrameWork.getContext().getResources().getDimensionPixelSize((isTab)? R.dimen._25sdp : R.dimen._35sdp);
                break;
        }
    }

    /**
     * Synchronized on the class, so draws from different threads run one at a time. rect holds
     * left, top, right and bottom; without selection the bitmap is placed at rect's top-left
     * corner at its own size.
     */
    public static synchronized void drawTag(Canvas canvas, float[] rect, DocumentTag documentTag, boolean isSelected, float factor, float currentScale) {
        // Always passes tint -1, which getTagBitmap applies only when the icon's account id is
        // zero or less.
        Bitmap bitmap = getTagBitmap(-1, documentTag, factor, currentScale);
        RectF rectF = new RectF();
        rectF.left = rect[0];
        rectF.top = rect[1];
        rectF.right = rect[2];
        rectF.bottom = rect[3];

        //draw background circle red
        if (documentTag != null && documentTag.getTagIcon() != null && documentTag
                .getTagIcon().getPwAccountID() <= 0) {
            // The circle is centred on rect with radius half the bitmap width; a null tag or icon
            // gets no circle, and account ids above zero use the icon's stored color below.
            Paint paint = new Paint();
            paint.setColor(Color.RED);
            canvas.drawCircle((rectF.left + rectF.right) / 2, (rectF.top + rectF.bottom) / 2, bitmap.getWidth() / 2.0F, paint);
        }

        //draw background circle with color stored
        if (documentTag != null && documentTag.getTagIcon() != null && documentTag
                .getTagIcon().getPwAccountID() > 0) {
            Paint paint = new Paint();
            paint.setColor(documentTag.getTagIcon().getIconColor());
            canvas.drawCircle((rectF.left + rectF.right) / 2, (rectF.top + rectF.bottom) / 2, bitmap.getWidth() / 2.0F, paint);
        }

        if (isSelected) {
            // The bitmap is recentred on the normalized rectangle's centre, truncated to whole
            // pixels, and drawn into a box of its own size; for rect (10, 20, 110, 120) and a
            // 64-pixel bitmap the centre is (60, 70) and the box is (28, 38, 92, 102).
            RectF transformedRect = new RectF();
            transformedRect.left = transformRectangle(rect).left;
            transformedRect.top = transformRectangle(rect).top;
            transformedRect.right = transformRectangle(rect).right;
            transformedRect.bottom = transformRectangle(rect).bottom;
            float cx = (transformedRect.left + ((transformedRect.right - transformedRect.left) / 2));
            float cy = (transformedRect.top + ((transformedRect.bottom - transformedRect.top) / 2));
            rectF.left = ((int) cx) - (bitmap.getWidth() / 2.0F);
            rectF.top = ((int) cy) - (bitmap.getHeight() / 2.0F);
            rectF.right = ((int) cx) + (bitmap.getWidth() / 2.0F);
            rectF.bottom = ((int) cy) + (bitmap.getHeight() / 2.0F);
            Paint paint = new Paint();
            canvas.drawBitmap(bitmap, null, rectF, paint);
        } else {
            Paint paint = new Paint();
            canvas.drawBitmap(bitmap, rectF.left, rectF.top, paint);
        }

        if (isSelected) {
            // The dashed border sits BORDER_DIFF outside the icon box on every side, with dashes
            // and gaps of 5 each.
            int BORDER_DIFF = Utils.getTagBorderDiff();
            // drawing border upon image
            Paint paint = PaintUtil.getSelectionBorderColor();
            paint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
            canvas.drawRect(new RectF(rectF.left - BORDER_DIFF, rectF.top - BORDER_DIFF, rectF.right + BORDER_DIFF, rectF.bottom + BORDER_DIFF),
                    paint);
        }
    }

    /**
     * Divides every edge by factor; with factor 2, (10, 20, 30, 40) becomes (5, 10, 15, 20).
     */
    public static RectF getRectFromScale(RectF rectF, float factor){
        return new RectF(rectF.left / factor,rectF.top / factor,rectF.right / factor,rectF.bottom / factor);
    }

    /**
     * Inverse of getRectFromScale: dividing by 1/factor multiplies, so factor 2 turns (10, 20, 30,
     * 40) into (20, 40, 60, 80).
     */
    public static RectF getRectToScale(RectF rectF, float factor){
        float scaleFactor = 1 / factor;
        return getRectFromScale(rectF,scaleFactor);
    }

    // orders the corner points so that left <= right and top <= bottom
    public static RectF transformRectangle(float[] rect) {
        RectF newRect = new RectF();
        // At most one branch matches, because the x and y orderings they test exclude each other;
        // for (30, 40, 10, 20) only the second applies and gives (10, 20, 30, 40).
        if (rect[0] <= rect[2] && rect[1] <= rect[3]) {
            newRect.left = rect[0];
            newRect.top = rect[1];
            newRect.right = rect[2];
            newRect.bottom = rect[3];
        }
        if (rect[2] < rect[0] && rect[3] < rect[1]) {
            newRect.left = rect[2];
            newRect.top = rect[3];
            newRect.right = rect[0];
            newRect.bottom = rect[1];
        }
        if (rect[0] < rect[2] && rect[3] < rect[1]) {
            newRect.left = rect[0];
            newRect.top = rect[3];
            newRect.right = rect[2];
            newRect.bottom = rect[1];
        }
        if (rect[2] < rect[0] && rect[1] < rect[3]) {
            newRect.left = rect[2];
            newRect.top = rect[1];
            newRect.right = rect[0];
            newRect.bottom = rect[3];
        }
        return newRect;
    }

    /**
     * Renders the icon from its local file when the path is non-empty and the file exists, and
     * otherwise from the bundled red tag drawable, into a new ARGB_4444 bitmap.
     */
    public static Bitmap getTagBitmap(int tagColor, DocumentTag documentTag, float factor, float currentScale) {
        Drawable drawable;
        if (documentTag != null && documentTag.getTagIcon() != null && !TextUtils.isEmpty(documentTag.getTagIcon().getIconLocalPath()) && new File(documentTag.getTagIcon().getIconLocalPath()).exists())
            drawable = new BitmapDrawable(DrawView.getActivityContext().getResources(), documentTag.getTagIcon().getIconLocalPath());
        else
            drawable = DrawView.getActivityContext().getResources().getDrawable(R.drawable.ic_tag_red);
        // The icon size is divided by factor and truncated, so a 128-pixel icon at factor 3 gives
        // a 42 by 42 bitmap; a factor above the icon size gives 0, which Bitmap.createBitmap
        // rejects.
        int locationX = (int) (TAG_ICON_WIDTH / factor);
        int locationY = (int) (TAG_ICON_HEIGHT / factor);
        Paint paint = new Paint();
        Bitmap bmp = Bitmap.createBitmap(locationX, locationY, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bmp);
        drawable.setBounds(0, 0, locationX, locationY);
        if (documentTag != null && documentTag.getTagIcon() != null && documentTag
                .getTagIcon().getPwAccountID() <= 0) {
            paint.setColor(tagColor);
            // SRC_ATOP tints only the icon's non-transparent pixels, and only for icons whose
            // account id is zero or less.
            drawable.setColorFilter(tagColor, PorterDuff.Mode.SRC_ATOP);
        }
        drawable.draw(canvas);
        return bmp;
    }

    /**
     * Returns a box of icon width and height divided by scale, centred on (x, y); with a 100-pixel
     * icon and scale 2, the point (200, 300) gives (175, 275, 225, 325).
     */
    public static float[] getRectFromPoint(float x, float y, float scale) {
        float[] rectPoints = new float[4];
        float locationX = TAG_ICON_WIDTH / scale;
        float locationY = TAG_ICON_HEIGHT / scale;
        rectPoints[0] = x - locationX / 2;
        rectPoints[1] = y - locationY / 2;
        rectPoints[2] = rectPoints[0] + locationX;
        rectPoints[3] = rectPoints[1] + locationY;
        return rectPoints;
    }

    public static float[] getCenterAdjustedTagRect(float[] rectPoints, float scale) {
        float[] adjustedRectPoints = new float[4];
        // Keeps only the centre of rectPoints and rebuilds the box at the current icon size, so
        // (0, 0, 80, 80) with a 100-pixel icon and scale 1 becomes (-10, -10, 90, 90).
        float x = (rectPoints[0] / 2) + (rectPoints[2] / 2);
        float y = (rectPoints[1] / 2) + (rectPoints[3] / 2);
        float locationX = TAG_ICON_WIDTH / scale;
        float locationY = TAG_ICON_HEIGHT / scale;
        adjustedRectPoints[0] = x - locationX / 2;
        adjustedRectPoints[1] = y - locationY / 2;
        adjustedRectPoints[2] = adjustedRectPoints[0] + locationX;
        adjustedRectPoints[3] = adjustedRectPoints[1] + locationY;
        return adjustedRectPoints;
    }

}
