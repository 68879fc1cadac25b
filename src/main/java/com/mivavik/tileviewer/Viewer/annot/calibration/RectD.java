/*
 * Holds a rectangle in double precision and scales it in place. width and height use absolute
 * differences, so they give the same result whichever corner is stored first, and area multiplies
 * them. For example, (1,2,3,4) scaled by 2 becomes (2,4,6,8).
 */
package com.mivavik.tileviewer.Viewer.annot.calibration;

import android.graphics.RectF;

public class RectD
{
	public double left;
	public double top;
	public double right;
	public double bottom;

	public RectD(double left, double top, double right, double bottom)
	{
		this.set(left, top, right, bottom);
	}
	/**
	 * Widens the float corners of the RectF to double.
	 */
	public RectD(RectF f)
	{
		this.set(f.left, f.top, f.right, f.bottom);
	}
	public RectD()
	{
		this.left = 0.0;
		this.top = 0.0;
		this.right = 0.0;
		this.bottom = 0.0;
	}

	public void set(double left, double top, double right, double bottom)
	{
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public double width()
	{
		return Math.abs(this.right - this.left);
	}
	public double height()
	{
		return Math.abs(this.top - this.bottom);
	}
	public double area()
	{
		return this.width() * this.height();
	}

	public void transformToScale(double scale)
	{
		this.left *= scale;
		this.top *= scale;
		this.right *= scale;
		this.bottom *= scale;
	}
	/**
	 * Undoes transformToScale for the same scale, up to rounding. A scale of 0 gives infinite or
	 * NaN fields.
	 */
	public void transformFromScale (double scale){
		this.left /= scale;
		this.top /= scale;
		this.right /= scale;
		this.bottom /= scale;
	}
}
