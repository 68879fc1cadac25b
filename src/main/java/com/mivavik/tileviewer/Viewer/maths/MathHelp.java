package com.mivavik.tileviewer.Viewer.maths;

import android.graphics.PointF;
import android.graphics.RectF;

import com.mivavik.tileviewer.Viewer.annotutils.Utils;

public class MathHelp {
	public static final double M_PI = Math.PI;
	public static float GetInclinationOfLine(PointF c, PointF d)
	{
		double dy = d.y - c.y;
		double dx = d.x - c.x;
		// Result is in degrees in [0, 360). For example, (0,0) to (1,-1) gives atan -45, plus 360
		// = 315. Division by zero does not throw here; the dx == 0 branches below replace the
		// result.
		float teta = (float) Math.atan( dy / dx );
		if(!(dy >= 0 && dx > 0))
		{
			if(!(dy >= 0 && dx < 0))
			{
				if(dy < 0 && dx > 0)
				{
					teta = (float) (teta + 2 * M_PI);
				}
				else if(dx == 0 && dy >= 0)
				{
					// Coincident points (dx and dy both 0) also land here and give 90.
					teta = (float) (M_PI / 2);
				}
				else if(dx == 0 && dy < 0)
				{
					teta = (float) (3 * M_PI / 2);
				}
				else
				{
					teta = (float) (teta + M_PI);
				}
			}
			else
			{
				teta = (float) (teta + M_PI);
			}
		}
		teta=(float) (teta*180/M_PI);
		return teta;
	}
	public static float AngleBetweenLines(PointF lineA1, PointF lineA2, PointF lineB1, PointF lineB2)
	{
		float a1 = MathHelp.GetInclinationOfLine(lineA1, lineA2);
		float a2 = MathHelp.GetInclinationOfLine(lineB1, lineB2);
		float inner;
		// An absolute difference above 180 is folded. For example, 350 and 10 give 340, then
		// 20.
		inner = Math.abs(a1 - a2);
		if(inner > 180)
			inner = 360 - inner;
		inner = Math.abs(inner);
		return inner;
	}
	public static  float DistanceBetweenPoints(PointF _firstpoint, PointF _secondpoint)
	{
		return (float) Math.sqrt( (_secondpoint.x - _firstpoint.x)*(_secondpoint.x - _firstpoint.x) + (_secondpoint.y - _firstpoint.y)*(_secondpoint.y - _firstpoint.y) );

	}
	/**
	 * teta is in radians, unlike the degrees returned by GetInclinationOfLine.
	 */
	public static PointF PointInDirection(PointF point,float length, float teta)
	{
		PointF PointInDirection = new PointF();
		PointInDirection.x = (float) (point.x+length*Math.cos(teta));
		PointInDirection.y = (float) (point.y+length*Math.sin(teta));
		return PointInDirection;

	}
	/**
	 * Bounding-box test only; callers use it after orientation reports colinear.
	 */
	private static boolean onSegment(PointF p, PointF q, PointF r)
	{
		if (q.x <= Math.max(p.x, r.x) && q.x >= Math.min(p.x, r.x) &&
				q.y <= Math.max(p.y, r.y) && q.y >= Math.min(p.y, r.y))
			return true;

		return false;
	}
	private static int orientation(PointF p, PointF q, PointF r)
	{
		// The int cast truncates, so cross products with magnitude below 1 count as colinear.
		int val = (int) ((q.y - p.y) * (r.x - q.x) -
				(q.x - p.x) * (r.y - q.y));

		if (val == 0) return 0;  // colinear

		return (val > 0)? 1: 2; // clock or counterclock wise
	}
	public static boolean DoIntersect(PointF p1, PointF q1, PointF p2, PointF q2)
	{
		// Find the four orientations needed for general and
		// special cases
		int o1 = orientation(p1, q1, p2);
		int o2 = orientation(p1, q1, q2);
		int o3 = orientation(p2, q2, p1);
		int o4 = orientation(p2, q2, q1);

		// General case
		if (o1 != o2 && o3 != o4)
			return true;

		// Special Cases
		// p1, q1 and p2 are colinear and p2 lies on segment p1q1
		if (o1 == 0 && onSegment(p1, p2, q1)) return true;

		// p1, q1 and p2 are colinear and q2 lies on segment p1q1
		if (o2 == 0 && onSegment(p1, q2, q1)) return true;

		// p2, q2 and p1 are colinear and p1 lies on segment p2q2
		if (o3 == 0 && onSegment(p2, p1, q2)) return true;

		// p2, q2 and q1 are colinear and q1 lies on segment p2q2
		if (o4 == 0 && onSegment(p2, q1, q2)) return true;

		return false; // Doesn't fall in any of the above cases
	}
	public static RectF RectFMake(float x,float y,float w,float h)
	{
		return new RectF(x,y,x+w,y+h);
	}
	public static RectF enclosePoint(PointF point,float radius,float side)
	{
		// Square of width side centred on (x - radius, y - radius). For example, point (10,10),
		// radius 2, side 4 gives (6,6,10,10).
		return new RectF(point.x-radius-side/2,point.y-radius-side/2,point.x-radius+side/2,point.y-radius+side/2);
	}
	public static float getViewPort(int view_width,int view_height,int content_width,int content_height)
	{
		// Scale that fits the content inside the view. For example, view 1080x1920 and content
		// 2000x1000 give min(0.54, 1.92) = 0.54.
		return Math.min((float)view_width/(float)content_width,(float)view_height/ (float)content_height);
	}
	public static boolean touchPointBetweenTwopointApproximation(float coordinate,float touchCoordinate )
	{
		// The int cast truncates toward zero, so 0.9 and -0.9 match.
		if ((int)touchCoordinate ==(int)coordinate) {
			return true;
		}
		// Inclusive match within forArrowGap either side of coordinate. The first half can only
		// hold for a negative gap.
		if ((touchCoordinate >= (coordinate + Utils.forArrowGap) && touchCoordinate <= (coordinate - Utils.forArrowGap))
				|| (touchCoordinate <= (coordinate + Utils.forArrowGap) && touchCoordinate >= (coordinate - Utils.forArrowGap))){
			return true;
		}
		return false;
	}
	public static boolean touchPointBetweenTwoPointApproximationMeasurement(float coordinate, float touchCoordinate )
	{
		if ((int)touchCoordinate ==(int)coordinate) {
			return true;
		}
		// Fixed window of 50 each side. For example, coordinate 100 accepts 150 but not 150.5.
		if ((touchCoordinate >= (coordinate + 50) && touchCoordinate <= (coordinate - 50))
				|| (touchCoordinate <= (coordinate + 50) && touchCoordinate >= (coordinate - 50))){
			return true;
		}
		return false;
	}
}
