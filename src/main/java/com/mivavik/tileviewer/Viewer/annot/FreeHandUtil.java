/*
 * Renders freehand annotation strokes. convertPointList turns a point list into a smoothed Path,
 * which transformPathDraw draws with the caller's paint. The two edit-draw methods draw it instead
 * with a paint built from the selected annotation's border colour and thickness, then add a dashed
 * selection frame border_diff outside the annotation rectangle. They differ in stroke width (3
 * times thickness times scale, or thickness times scale) and in whether tools 15 and 100 change
 * alpha or stroke cap. The static field p is shared by every call.
 */
package com.mivavik.tileviewer.Viewer.annot;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotColor;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annotutils.PaintUtil;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;
import com.mivavik.tileviewer.Viewer.annotutils.ViewerConstants;
import com.mivavik.tileviewer.Viewer.widgets.DrawView;

import java.util.ArrayList;
import java.util.Iterator;

public class FreeHandUtil {
	/**
	 * Written by convertPointList: after a call it holds the list's last point, or its only point;
	 * an empty list leaves it unchanged.
	 */
	static PointF p;

	public static void transformPathDraw(ArrayList<PointF> points,
			Canvas mCanvas, Paint mPaint, Paint textPaint,
			float scale, Rect clip, ViewerConstants overlay) {
	
		Path path= convertPointList(points);
		mCanvas.drawPath(path, mPaint);

		
	}

	/**
	 * Smooths the stroke: every point except the last becomes the control point of a quadratic
	 * segment that ends at the midpoint toward the next point, and a final line reaches the last
	 * point. Example: (0,0),(10,0),(10,10) gives moveTo(0,0), quadTo(0,0,5,0), quadTo(10,0,10,5),
	 * lineTo(10,10). Fewer than two points give an empty path.
	 */
	private static Path convertPointList(ArrayList<PointF> points) {
		
		Path path = new Path();

        // Set the path as a series of connected points
        if (points.size() >= 2) {
            
            Iterator<PointF> iterator = points.iterator();
            FreeHandUtil.p = iterator.next();
            PointF p=  FreeHandUtil.p;
            float mLastX=p.x;
            float mLastY=p.y;
            path.moveTo(mLastX, mLastY);
            while (iterator.hasNext()) {
            	FreeHandUtil.p = iterator.next();
                PointF p1=  FreeHandUtil.p;
                float mX=p1.x;
                float mY=p1.y;
                
                path.quadTo(mLastX, mLastY, (mX + mLastX)/2, (mY + mLastY)/2);
                mLastX = mX;
                mLastY = mY;
                
            }
            path.lineTo(mLastX, mLastY);
        } else if (points.size() > 0) {
            FreeHandUtil.p = points.get(0);
        }
        return path;
	}

	/**
	 * Strokes the path at scale*3*thickness, with the thickness parsed from text, then draws the
	 * dashed frame around the transformed rectangle, outset by border_diff; no handles are drawn.
	 */
	public static void transformPathEditDraw(TileViewerActivity activity, DrawView drawView, float coordArray[], ArrayList<PointF> points, Canvas mCanvas, Paint mPaint, Rect clip, int selectedTool, float scale, SelectedAnnotObject annotSelected,ViewerConstants overlay) {
		Rectangle.transformRectangle(coordArray);
		int border_diff = Utils.getBorder_diff();

		
        Paint annotPaintNotselect = new Paint();
        AnnotColor mBoderColor = annotSelected.getAnnotObject().getBoderColor();
    	float lineThickness =Float.parseFloat( annotSelected.getAnnotObject().getAntEntity().getEntityThicknes());
        annotPaintNotselect.setARGB(mBoderColor.getAlpha(), mBoderColor.getRed(),mBoderColor.getGreen(), mBoderColor.getBlue());
        annotPaintNotselect.setStyle(Paint.Style.STROKE);
        annotPaintNotselect.setStrokeWidth(scale*3*lineThickness );

        
        if (selectedTool == 15) {
			// setAlpha replaces the alpha that setARGB took from the border colour, so tool 15
			// uses the overlay opacity and tool 100 the highlight opacity.
			annotPaintNotselect.setAlpha(overlay.mOpacity);

        } else if(selectedTool == 100) {
			annotPaintNotselect.setAlpha(ViewerConstants.mOpacityForHighLight);

        	
        }

		float[] TransRect = Rectangle.transformRectangle(coordArray);
		
		// The path is drawn before the frame, so the dashed frame lies on top where the two cross.
		Path path= convertPointList(points);
		mCanvas.drawPath(path, annotPaintNotselect);

		Paint annotPainFillPaint = new Paint();
		AnnotColor mFillColor = annotSelected.getAnnotObject().getFillColor();
		
		annotPainFillPaint.setARGB(mFillColor.getAlpha(), mFillColor.getRed(), mFillColor.getGreen(), mFillColor.getBlue());
		annotPainFillPaint.setStyle(Paint.Style.FILL);
		
		float[] bounds= new float[4];
		bounds[0]= (TransRect[0] + lineThickness /2  );
		bounds[1]= (TransRect[1] + lineThickness /2  );
		bounds[2] = (TransRect[2] - lineThickness /2  );
		bounds[3] = (TransRect[3] - lineThickness /2  );
		Rectangle.transformRectangle(bounds);
		
		annotSelected.getAnnotObject().getBoderColor();
     	Paint annotPaintselect = new Paint();
		annotPaintselect = PaintUtil.getSelectionBorderColor();
		annotPaintselect.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
		mCanvas.drawRect(new RectF(TransRect[0] - border_diff, TransRect[1] - border_diff, TransRect[2] + border_diff, TransRect[3] + border_diff), annotPaintselect);
		
			
		}
		
		
		
		
	/**
	 * Follows the same steps as transformPathEditDraw, but the stroke is thickness*scale wide, and
	 * tools 15 and 100 get round caps instead of a changed alpha.
	 */
	public static void PathSelectEditDraw(TileViewerActivity activity, DrawView drawView, float coordArray[], ArrayList<PointF> points, 
			Canvas mCanvas, Paint mPaint, Rect clip, int selectedTool, float scale, SelectedAnnotObject annotSelected, ViewerConstants overlay) {
		Rectangle.transformRectangle(coordArray);
		int border_diff = Utils.getBorder_diff();
		
		
		
        Paint annotPaintNotselect = new Paint();
        AnnotColor mBoderColor = annotSelected.getAnnotObject().getBoderColor();
    	float lineThickness =Float.parseFloat( annotSelected.getAnnotObject().getAntEntity().getEntityThicknes())*scale;
        annotPaintNotselect.setARGB(mBoderColor.getAlpha(), mBoderColor.getRed(),mBoderColor.getGreen(), mBoderColor.getBlue());
        annotPaintNotselect.setStyle(Paint.Style.STROKE);
        annotPaintNotselect.setStrokeWidth(lineThickness);

        if (selectedTool == 15) {
			annotPaintNotselect.setStrokeCap(Paint.Cap.ROUND);
        } else if(selectedTool == 100) {
			annotPaintNotselect.setStrokeCap(Paint.Cap.ROUND);
        	
        }

		float[] TransRect = Rectangle.transformRectangle(coordArray);
		
		Path path= convertPointList(points);
		mCanvas.drawPath(path, annotPaintNotselect);

		Paint annotPainFillPaint = new Paint();
		AnnotColor mFillColor = annotSelected.getAnnotObject().getFillColor();
		
		annotPainFillPaint.setARGB(mFillColor.getAlpha(), mFillColor.getRed(), mFillColor.getGreen(), mFillColor.getBlue());
		annotPainFillPaint.setStyle(Paint.Style.FILL);
		
		float[] bounds= new float[4];
		bounds[0]= (TransRect[0] + lineThickness /2  );
		bounds[1]= (TransRect[1] + lineThickness /2  );
		bounds[2] = (TransRect[2] - lineThickness /2  );
		bounds[3] = (TransRect[3] - lineThickness /2  );
		Rectangle.transformRectangle(bounds);
		
		annotSelected.getAnnotObject().getBoderColor();
     	Paint annotPaintselect = new Paint();
     	annotPaintselect = PaintUtil.getSelectionBorderColor();
        	annotPaintselect.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
     	
		// The frame is outset by border_diff from the annotation rectangle on every side and drawn
		// over the path.
		mCanvas.drawRect(new RectF(TransRect[0] - border_diff, TransRect[1] - border_diff, TransRect[2] + border_diff, TransRect[3] + border_diff), annotPaintselect);

			
		}
		
	}
