/*
 * Represents a directed segment between two points and gives its length, its direction angle, and
 * points at a distance along or across that direction.
 */
package com.mivavik.tileviewer.Viewer.annot.calibration;

import android.graphics.PointF;

class Vector
{
	private PointF startPoint;
	private PointF endPoint;
	private float theta;

	/**
	 * Shares the other vector's PointF objects instead of copying them, so moving a point in one
	 * vector also moves it in the other.
	 */
	Vector(Vector v){
		this.startPoint = v.getStartPoint();
		this.endPoint = v.getEndPoint();
	}

	/**
	 * Copies the coordinates, so later changes to the passed points do not reach this vector.
	 */
	Vector(PointF startPoint, PointF endPoint)
	{
		this.startPoint = new PointF(startPoint.x, startPoint.y);
		this.endPoint = new PointF(endPoint.x, endPoint.y);
	}

	/**
	 * @return theta in radian
	 */
	float getAngle(){
		// atan of dy/dx only covers -π/2 to π/2, so π is added when the end is left of or level
		// with the start; for example, (0,0) to (-1,0) gives 0+π. A vertical segment divides by
		// zero and yields ±π/2. Two identical points give NaN.
		theta = (float) Math.atan((startPoint.y - endPoint.y)/(startPoint.x - endPoint.x));
		if (endPoint.x <= startPoint.x){
			theta += Math.PI;
		}

		return theta;
	}

	/**
	 * Returns the stored point itself, so a caller who changes it moves this vector's end.
	 */
	public PointF getStartPoint(){
		return this.startPoint;
	}
	public PointF getEndPoint(){
		return this.endPoint;
	}

	float getLength(){
		return (float) Math.sqrt(Math.pow(startPoint.x - endPoint.x, 2)+Math.pow(startPoint.y - endPoint.y, 2));
	}

	/**
	 * perpendicular is added to the direction angle in radians. A value of 0 steps along the
	 * vector from p, and π/2 steps a quarter turn off it.
	 */
	public PointF getPointFrom(PointF p, float distance, float perpendicular){
		float x = (float) (p.x + distance*Math.cos(getAngle()+perpendicular));
		float y = (float) (p.y + distance*Math.sin(getAngle()+perpendicular));
		return new PointF(x,y);
	}
}
