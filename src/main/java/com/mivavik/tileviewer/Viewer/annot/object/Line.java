package com.mivavik.tileviewer.Viewer.annot.object;

/**
 * A line segment of a line, arrow, calibration or measurement annotation, with its direction:
 * 1 when x and y both increase from start to stop, 2 when both decrease, 3 when x increases and y
 * decreases, 4 when x decreases and y increases.
 */
public class Line {

    public float startX;
    public float startY;
    public float stopX;
    public float stopY;
    private int direction = 1;

    public Line(float startX, float startY, float stopX, float stopY) {
        this.startX = startX;
        this.startY = startY;
        this.stopX = stopX;
        this.stopY = stopY;
        setDirection();
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    /** Works the direction out from the end points; a level or upright line counts by its one moving axis. */
    public void setDirection() {
        boolean xGrows = startX <= stopX;
        boolean yGrows = startY <= stopY;
        if (xGrows && yGrows) {
            direction = 1;
        } else if (!xGrows && !yGrows) {
            direction = 2;
        } else if (xGrows) {
            direction = 3;
        } else {
            direction = 4;
        }
    }
}
