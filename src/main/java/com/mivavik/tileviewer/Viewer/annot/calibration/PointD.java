package com.mivavik.tileviewer.Viewer.annot.calibration;

/**
 * A point in double precision, for measurements.
 */
public class PointD {

    public double x;
    public double y;

    public PointD() {
    }

    public PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public void set(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
