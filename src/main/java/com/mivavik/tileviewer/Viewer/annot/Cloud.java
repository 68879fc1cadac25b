/*
 * Draws a scalloped cloud outline around a rectangle on an Android Canvas and supplies the
 * geometry for it. drawCloud takes a rectangle and, if asked, applies a minimum size of
 * MINIMUM_CLOUD_DIMENSION times the scale. It gets an arc diameter and an arc count per axis from
 * calculateDiameterAndCount, shrinks the rectangle by half the shorter side's diameter and passes
 * it to draw. draw strokes and fills arcs along each edge, draws 270-degree arcs at the corners
 * and fills the interior. CloudRectangleSelectEditDraw wraps this for a selected annotation,
 * adding a dashed frame and, while unsaved, eight handle marks; getCloudCanvasSizeAndMargins
 * reuses the same geometry at scale 1 to size a canvas.
 */
package com.mivavik.tileviewer.Viewer.annot;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotColor;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annotutils.PaintUtil;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;

public class Cloud {
	/**
	 * Smallest width or height, in unscaled units, that getMinimumRect allows; it is multiplied by
	 * the scale before use.
	 */
	public static final int MINIMUM_CLOUD_DIMENSION = 100;
    /**
     * Both factors multiply the table values in getDiameterForSide; at 1 they leave the tables
     * unchanged.
     */
    public static final float DIAMETER_MULTIPLICATION_FACTOR = 1;
    public static final float BOUNDARIES_MULTIPLICATION_FACTOR = 1;
	/**
	 * Arc diameters in unscaled units, one entry longer than SEGMENT_BOUNDARIES: entry 0 applies
	 * when a side exceeds no boundary, and entry i+1 when the highest boundary exceeded is
	 * SEGMENT_BOUNDARIES[i].
	 */
	public static final float[] SEGMENT_DIAMETERS = {2, 3, 5, 10, 30, 30, 40, 80, 100};
    /**
     * Side-length thresholds in unscaled units, kept ascending so that the last boundary exceeded
     * in getDiameterForSide is also the largest.
     */
    public static final int[] SEGMENT_BOUNDARIES = {5, 15, 30, 60, 80, 100, 200, 500};


	/**
	 * Draws a selected cloud annotation in its border and fill colours, then a dashed frame and,
	 * for unsaved annotations, handle marks. It returns the rectangle that drawCloud used after
	 * the minimum-size rule, so callers get the drawn bounds rather than the input ones.
	 */
	public static float[] CloudRectangleSelectEditDraw(float[] princoordArray,
			Canvas mCanvas, Paint mPaint, Rect clip,
			TileView mainView, SelectedAnnotObject annotSelected) {
		float[] transCooArray = Rectangle.transformRectangle(princoordArray);

		int border_diff = Utils.getBorder_diff();
		
        AnnotColor mBoderColor = annotSelected.getAnnotObject().getBoderColor();
    	// Thickness is stored as text and scaled to screen units; Float.parseFloat throws
    	// NumberFormatException if the text is not a number.
    	float lineThickness =Float.parseFloat( annotSelected.getAnnotObject().getAntEntity().getEntityThicknes())*mainView.getScale();
        mPaint.setARGB(mBoderColor.getAlpha(), mBoderColor.getRed(),mBoderColor.getGreen(), mBoderColor.getBlue());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(lineThickness);
        
        Paint annotPaint = new Paint();
		annotPaint.setStyle(Paint.Style.FILL);
		AnnotColor mFillColor = annotSelected.getAnnotObject().getFillColor();
		annotPaint.setARGB( mFillColor.getAlpha(), mFillColor.getRed(), mFillColor.getGreen(), mFillColor.getBlue());
		annotPaint.setStyle(Paint.Style.FILL);
		// For annotation type 97 the outline is made fully transparent, so only the fill shows;
		// this has to come after setARGB, which would otherwise overwrite the alpha.
		if(annotSelected.getAnnotObject().getAnnotType()==97){
			mPaint.setAlpha(0);
		}

        
		// Passing true routes through getTransformedMinRect, so a rectangle smaller than
		// MINIMUM_CLOUD_DIMENSION times the scale is enlarged first, and the frame and handles
		// below follow the enlarged rectangle.
		float[] newTransRect = drawCloud(transCooArray, mCanvas, mPaint, annotPaint, mainView.getScale(), true);
        float[] afterTransformCoordArray = newTransRect.clone();
		

     	Paint annotPaintselect = new Paint();
		annotPaintselect = PaintUtil.getSelectionBorderColor();
		annotPaintselect.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
		// The dashed frame lies border_diff outside the returned rectangle on every side; the
		// handles below are centred on its corners and edge midpoints.
		mCanvas.drawRect(new RectF(afterTransformCoordArray[0] - border_diff,
		        afterTransformCoordArray[1] - border_diff, 
		        afterTransformCoordArray[2] + border_diff, 
		        afterTransformCoordArray[3] + border_diff ), 
				annotPaintselect);

		
		// One RectF is reused for all eight handles, each a 20 by 20 box around a frame point:
		// circles at the four corners, squares at the four edge midpoints.
		if(!annotSelected.getAnnotObject().isSaved()){

			Paint annotPaint1 = new Paint();
			annotPaint1.setStyle(Paint.Style.FILL);
			annotPaint1.setARGB(128, 0, 0, 0);
			RectF r1 = new RectF();
			r1.left = (float)afterTransformCoordArray[0] - border_diff - 10;
			r1.top = (float)afterTransformCoordArray[1] - border_diff - 10;
			r1.right = (float) afterTransformCoordArray[0]- border_diff + 10;
			r1.bottom = (float) afterTransformCoordArray[1] - border_diff  + 10;
			mCanvas.drawOval(r1, annotPaint1);
			
			r1.left = (float)afterTransformCoordArray[2] + border_diff - 10;
			r1.top = (float)afterTransformCoordArray[1] - border_diff - 10;
			r1.right = (float) afterTransformCoordArray[2]+ border_diff + 10;
			r1.bottom = (float) afterTransformCoordArray[1] - border_diff  + 10;
			mCanvas.drawOval(r1, annotPaint1);

			r1.left = (float)afterTransformCoordArray[0] - border_diff - 10;
			r1.top = (float)afterTransformCoordArray[3] + border_diff - 10;
			r1.right = (float) afterTransformCoordArray[0]- border_diff + 10;
			r1.bottom = (float) afterTransformCoordArray[3] + border_diff  + 10;
			mCanvas.drawOval(r1, annotPaint1);
			
			r1.left = (float)afterTransformCoordArray[2] + border_diff - 10;
			r1.top = (float)afterTransformCoordArray[3] + border_diff - 10;
			r1.right = (float) afterTransformCoordArray[2]+ border_diff + 10;
			r1.bottom = (float) afterTransformCoordArray[3] + border_diff  + 10;
			mCanvas.drawOval(r1, annotPaint1);

			
			// Midpoints average opposite frame edges, and the border_diff terms cancel; for
			// example, y from 10 to 50 centres the handle at 30.
			r1.left = (float)afterTransformCoordArray[0] - border_diff - 10;
			r1.top = (float)(afterTransformCoordArray[1]- border_diff + afterTransformCoordArray[3] + border_diff)/2 - 10;
			r1.right = (float) afterTransformCoordArray[0]- border_diff + 10;
			r1.bottom = (float)(afterTransformCoordArray[1]- border_diff+ afterTransformCoordArray[3] + border_diff)/2 + 10;
			mCanvas.drawRect(r1, annotPaint1);
			
			
			r1.left = (float)(afterTransformCoordArray[0]- border_diff + afterTransformCoordArray[2] + border_diff)/2 - 10;
			r1.top = (float)afterTransformCoordArray[1] - border_diff - 10;
			r1.right = (float)(afterTransformCoordArray[0]- border_diff + afterTransformCoordArray[2] + border_diff)/2 + 10;
			r1.bottom = (float) afterTransformCoordArray[1] - border_diff  + 10;
			mCanvas.drawRect(r1, annotPaint1);
			
			
			r1.left = (float)afterTransformCoordArray[2] + border_diff - 10;
			r1.top = (float)(afterTransformCoordArray[1]- border_diff+ afterTransformCoordArray[3] + border_diff)/2 - 10;
			r1.right = (float) afterTransformCoordArray[2]+ border_diff + 10;
			r1.bottom = (float)(afterTransformCoordArray[1]- border_diff+ afterTransformCoordArray[3] + border_diff)/2 + 10;
			mCanvas.drawRect(r1, annotPaint1);

			
			r1.left = (float)(afterTransformCoordArray[0]- border_diff + afterTransformCoordArray[2] + border_diff)/2 - 10;
			r1.top = (float)afterTransformCoordArray[3]  + border_diff + -10;
			r1.right = (float)(afterTransformCoordArray[0]- border_diff +afterTransformCoordArray[2] + border_diff)/2 + 10;
			r1.bottom = (float) afterTransformCoordArray[3] + border_diff  + 10;
			mCanvas.drawRect(r1, annotPaint1);
	}

		
        return newTransRect;
	}	
		
    /**
     * Returns the rectangle before the inset: the output of transformRectangle and, when
     * isTransformed is true, after the minimum-size rule as well.
     */
    public static float[] drawCloud(final float[] princoordArray, final Canvas canvas, final Paint borderPaint, final Paint fillPaint, float scale, boolean isTransformed){
        float[] newTransRect;
        if(isTransformed){
        	newTransRect = getTransformedMinRect(princoordArray, scale);
        } else {
        	newTransRect = Rectangle.transformRectangle(princoordArray);
        }
        float[][] diameterAndCount = calculateDiameterAndCount(newTransRect, scale);
        float[] adjustedRect = new float[4];
        // r is half the arc diameter along the shorter side. The rectangle shrinks by r on each
        // side, so arcs centred on its edges bulge out to roughly the un-inset rectangle. The
        // counts come from the un-inset rectangle and are passed on unchanged.
        float r = (diameterAndCount[0][getPrimarySecondaryIndex(newTransRect)[0]]/2.0f);
        adjustedRect[0]=newTransRect[0]+r;
        adjustedRect[1]=newTransRect[1]+r;
        adjustedRect[2]=newTransRect[2]-r;
        adjustedRect[3]=newTransRect[3]-r;
        draw(adjustedRect, scale, diameterAndCount, borderPaint, fillPaint, canvas);
        return newTransRect;
        
    }
    
    /**
     * Returns a 2x2 array: row 0 holds the arc diameter and row 1 the arc count, each indexed by
     * axis (0 = x, 1 = y). The shorter side takes a diameter from the tables, the count is
     * rounded, and the diameter is stretched so that count spacings of diameter/2*sqrt(3) fill the
     * side exactly. The longer side, minus one shorter-side diameter, is split the same way.
     */
    public static float[][] calculateDiameterAndCount(final float[] adjustedRect, final float scale){
    	float[][] diameterAndCount = new float[2][2];
        int[] primSec = getPrimarySecondaryIndex(adjustedRect);
        int primaryIndex = primSec[0];
        int secondaryIndex = primSec[1];

        float primarySideLength = adjustedRect[primaryIndex+2]-adjustedRect[primaryIndex];
		// The lookup uses the unscaled length and the result is scaled back, so the ratio of arc
		// size to side length does not depend on scale.
		float diameter = getDiameterForSide(primarySideLength/scale)*scale;

        // Example at scale 1 for a 200 by 100 rectangle: the shorter side of 100 exceeds the
        // boundaries up to 80, so the diameter is 30. A spacing of 15*sqrt(3) ≈ 25.98 gives a
        // count of round(3.85) = 4, and the stretched diameter 25*2/sqrt(3) ≈ 28.87 makes the
        // spacing exactly 25.
        float primaryCount = (int) Math.round(
                (primarySideLength)/(diameter/2.0f*Math.sqrt(3)));
        float primarySideNewLength = (float) ((primarySideLength/primaryCount)*2.0f/Math.sqrt(3));
        diameterAndCount[0][primaryIndex]      = primarySideNewLength;
        diameterAndCount[1][primaryIndex]      = primaryCount;

        // Continuing the example: 200 - 28.87 = 171.13, so the count is round(171.13/25) = 7 and
        // the diameter is (171.13/7)*2/sqrt(3) ≈ 28.23.
        float secondarySideLength = adjustedRect[secondaryIndex+2] - adjustedRect[secondaryIndex] - primarySideNewLength;
        float secondaryCount = (int)Math.round(secondarySideLength/(primarySideNewLength/2.0f*Math.sqrt(3)));
        float secondarySideNewLength = (float) ((secondarySideLength/secondaryCount)*2.0f/Math.sqrt(3));
        diameterAndCount[0][secondaryIndex]    = secondarySideNewLength;
        diameterAndCount[1][secondaryIndex]    = secondaryCount;
        return diameterAndCount;
    }

    /**
     * Works out the geometry from adjustedRect as given, with no inset, then adds one to each
     * count, so each edge loop in the other overload draws one more arc than the raw counts would
     * give.
     */
    public static void draw(float[] adjustedRect, float scale, Paint borderPaint, Paint fillpaint, Canvas canvas){
    	float[][] diameterAndCount = calculateDiameterAndCount(adjustedRect, scale);
        diameterAndCount[1][0] += 1f;
        diameterAndCount[1][1] += 1f;
        draw(adjustedRect, scale, diameterAndCount, borderPaint, fillpaint, canvas);
    }
	
	/**
	 * Draws the cloud around adjustedRect, whose corners are arc centres. Edge arcs sit sqrt(3)
	 * times their radius apart; on each axis one edge starts from the top-left corner and the
	 * opposite edge from the bottom-right corner. Each arc strokes 150 degrees of outline facing
	 * outward and fills a 180-degree half-disc, and since painting follows call order, later fills
	 * cover any parts of earlier outlines that fall inside them.
	 */
	public static void draw(final float[] adjustedRect, float scale, float[][] diameterAndCount, final Paint borderPaint, final Paint fillPaint, final Canvas canvas) {
        // The pie-shaped fill arcs and the closing rectangle must be solid, so the caller's Paint
        // is switched to FILL here.
        fillPaint.setStyle(Paint.Style.FILL);
        int[] primSec = getPrimarySecondaryIndex(adjustedRect);
        int primaryIndex = primSec[0];
        int secondaryIndex = primSec[1];

        float[] radii = {diameterAndCount[0][0]/2.0f, diameterAndCount[0][1]/2.0f};
        float[] count = {diameterAndCount[1][0], diameterAndCount[1][1]};


        float[] coord = new float[2];

        // Shorter edges: i runs from 1 to count-2, leaving the ends to the corner arcs. With
        // primaryIndex 1 the centres run down the left edge and up the right edge; a start of 270
        // (top) with a negative sweep turns the left arc out through 180 degrees, and 90 turns the
        // right arc out through 0 degrees.
        for(int i=1; i<count[primaryIndex]-1; i++){
            int startPoint = primaryIndex == 0 ? 0  : 270;
            coord[0] = adjustedRect[0];
            coord[1] = adjustedRect[1];
            coord[primaryIndex] = (float) (coord[primaryIndex] + i*Math.sqrt(3)*radii[primaryIndex]);
            RectF oval;
            //Draw Arcs Along the First Chord Side
            oval = getRectFAroundPoint(coord[0], coord[1], radii[primaryIndex]);
            canvas.drawArc(oval, startPoint,   -150,  false, borderPaint);
            canvas.drawArc(oval, startPoint,   -180,  true, fillPaint);

            //Draw Arcs along the Opposite Chord Side
            startPoint = primaryIndex == 0 ? 180 : 90;
            coord[0] = adjustedRect[2];
            coord[1] = adjustedRect[3];
            coord[primaryIndex] = (float) (coord[primaryIndex] - i * Math.sqrt(3) * radii[primaryIndex]);
            oval = getRectFAroundPoint(coord[0], coord[1], radii[primaryIndex]);
            canvas.drawArc(oval, startPoint,    -150,  false, borderPaint);
            canvas.drawArc(oval, startPoint,    -180,  true, fillPaint);
        }

        // Longer edges: the first centre sits one shorter-side spacing from the corner, and each
        // later one steps by the longer side's own spacing, giving count-1 arcs per edge, each
        // with the secondary radius.
        for(int i = 0; i<count[secondaryIndex]-1; i++){
            int startPoint = secondaryIndex == 0 ? 0 : 270;
            coord[0] = adjustedRect[0];
            coord[1] = adjustedRect[1];
            coord[secondaryIndex] = (float) (coord[secondaryIndex] + (i * Math.sqrt(3) * radii[secondaryIndex] + Math.sqrt(3) * radii[primaryIndex]));
            RectF oval;
            //Draw Arcs Along the First Chord Side
            oval = getRectFAroundPoint(coord[0], coord[1], radii[secondaryIndex]);
            canvas.drawArc(oval, startPoint,   -150,  false, borderPaint);
            canvas.drawArc(oval, startPoint,   -180,  true, fillPaint);

            //Draw Arcs along the Opposite Chord Side
            startPoint = secondaryIndex == 0 ? 180 : 90;
            coord[0] = adjustedRect[2];
            coord[1] = adjustedRect[3];
            coord[secondaryIndex] = (float) (coord[secondaryIndex] - (i * Math.sqrt(3) * radii[secondaryIndex] + Math.sqrt(3) * radii[primaryIndex]));
            oval = getRectFAroundPoint(coord[0], coord[1], radii[secondaryIndex]);
            canvas.drawArc(oval, startPoint,    -150,  false, borderPaint);
            canvas.drawArc(oval, startPoint,    -180,  true, fillPaint);
        }

        RectF oval;

        // Top Left Corner
        oval = getRectFAroundPoint(adjustedRect[0], adjustedRect[1], radii[primaryIndex]);
        canvas.drawArc(oval, 0,  -270, false, borderPaint);
        canvas.drawArc(oval, 0,  -270, true, fillPaint);
        // Top Right Corner
        oval = getRectFAroundPoint(adjustedRect[2], adjustedRect[1], radii[primaryIndex]);
        canvas.drawArc(oval, -180,   270, false, borderPaint);
        canvas.drawArc(oval, -180,  270, true, fillPaint);
        // Bottom Left Corner
        oval = getRectFAroundPoint(adjustedRect[0], adjustedRect[3], radii[primaryIndex]);
        canvas.drawArc(oval, 0,  270,  false, borderPaint);
        canvas.drawArc(oval, 0,  270,  true, fillPaint);
        // Bottom Right Corner
        oval = getRectFAroundPoint(adjustedRect[2], adjustedRect[3], radii[primaryIndex]);
        canvas.drawArc(oval, -90,  270, false, borderPaint);
        canvas.drawArc(oval, -90,  270, true, fillPaint);
        // Drawn last, this rectangle extends 2 units beyond adjustedRect on each side and paints
        // over the inner parts of the arc outlines within that area.
        canvas.drawRect(adjustedRect[0]-2, adjustedRect[1]-2, adjustedRect[2] +2, adjustedRect[3] + 2, fillPaint);
	}

    /**
     * Picks the cloud diameter for a side length: the diameter belonging to
     * the highest entry of {@link #SEGMENT_BOUNDARIES} that the length exceeds,
     * or the first entry of {@link #SEGMENT_DIAMETERS} if it exceeds none.
     *
     * @param sideLength - specifies the length of the side to check the dimensions of
     * @return the diameter for an individual cloud arc
     */
    private static float getDiameterForSide(float sideLength){

        float diameter;

        // A reversed rectangle gives a negative length, so only its magnitude is compared.
        sideLength = Math.abs(sideLength);


        diameter = SEGMENT_DIAMETERS[0]*DIAMETER_MULTIPLICATION_FACTOR;
        if (sideLength>0){
            // Example: 250 exceeds every boundary through 200 (i = 6), so the diameter is
            // SEGMENT_DIAMETERS[7] = 80; a length of 3 exceeds none and keeps 2.
            for (int i = 0; i<SEGMENT_BOUNDARIES.length; i++){
                if (sideLength >SEGMENT_BOUNDARIES[i]*BOUNDARIES_MULTIPLICATION_FACTOR) diameter = SEGMENT_DIAMETERS[i+1]*DIAMETER_MULTIPLICATION_FACTOR;
            }
        }

        return diameter;
    }

    /**
     * Returns {primary, secondary} axis indices (0 = x, 1 = y), where primary is the shorter side:
     * height when width >= height (squares included), otherwise width. Adding 2 to an index gives
     * the matching far coordinate of the rectangle array.
     */
    public static int[] getPrimarySecondaryIndex(float[] coordArray){
        int primSide = 0;
        int secSide = 1;
        if(coordArray[2]-coordArray[0] >= coordArray[3]-coordArray[1]){
            primSide = 1;
            secSide = 0;
        }
        return new int[]{primSide, secSide};
    }



    /**
     * Square bounds of a circle, the form drawArc takes.
     */
    private static RectF getRectFAroundPoint(final float x, final float y, final float radius){
        return new RectF(x-radius, y-radius, x+radius, y+radius);
    }


	/**
	 * Returns a copy in which any side shorter than MINIMUM_CLOUD_DIMENSION*scale is extended from
	 * its first coordinate in the direction the side already runs. At scale 2, x from 10 to 60
	 * becomes 10 to 210, and x from 60 to 10 becomes 60 to -140. A zero-length side has signum 0
	 * and stays as it is.
	 */
	private static float[] getMinimumRect(float coordArray[], float scale){
		float[] minCoord = coordArray.clone();
		if (Math.abs(coordArray[2]- coordArray[0])<MINIMUM_CLOUD_DIMENSION*scale) {
			minCoord[2] = minCoord[0] + MINIMUM_CLOUD_DIMENSION*scale*  Math.signum((coordArray[2] -  coordArray[0]));
		}

		if (Math.abs(coordArray[3]-coordArray[1])<MINIMUM_CLOUD_DIMENSION*scale) {
			minCoord[3] = minCoord[1] + MINIMUM_CLOUD_DIMENSION*scale*  Math.signum((coordArray[3] - coordArray[1]));
		}
		return minCoord;
	}

    /**
     * Works on a clone, so whatever transformRectangle does to its argument affects only the copy;
     * the minimum size is applied after the transform.
     */
    public static float[] getTransformedMinRect(float coordArray[], float scale){
        float[] coordArrayClone = coordArray.clone();
        coordArrayClone = Rectangle.transformRectangle(coordArrayClone);
        coordArrayClone = getMinimumRect(coordArrayClone, scale);
        return coordArrayClone;
    }

    /**
     * Returns {{width, height}, {left, top}} as ints for a canvas that holds the whole cloud.
     * Geometry is computed at scale 1; the looked-up value is halved to an arc radius and added on
     * each side, and scale adds one more unit of size, split evenly into the margins. Example: a
     * transformed rectangle 0,0,200,100 at scale 2 has radius ≈ 14.43, giving a size of 230 by 130
     * and margins of -15, -15 after truncation.
     */
    public static int[][] getCloudCanvasSizeAndMargins(final float[] coordArray, float scale){
        int[][] sizeAndMargins = new int[2][2];
		float invScale = 1.0f;
        float[] coordinatesArray = Cloud.getMinimumRect(Rectangle.transformRectangle(coordArray),invScale);
		float diameter = Cloud.calculateDiameterAndCount(coordinatesArray, invScale)[0][Cloud.getPrimarySecondaryIndex(coordinatesArray)[0]]/2f;
		sizeAndMargins[0][0] = (int) ((float)((coordinatesArray[2]-coordinatesArray[0])+2*diameter + 1*scale));
        sizeAndMargins[0][1] = (int) ((float)((coordinatesArray[3]-coordinatesArray[1])+2*diameter + 1*scale));
        sizeAndMargins[1][0] = (int) (coordinatesArray[0] - diameter - (scale / 2f));
        sizeAndMargins[1][1] = (int) (coordinatesArray[1] - diameter - (scale / 2f));
        return sizeAndMargins;

    }

}
