package com.mivavik.tileviewer.Viewer.annot.object;

import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextPaint;

import com.mivavik.tileviewer.Viewer.annot.CalloutUtil;
import com.mivavik.tileviewer.Viewer.annot.Rectangle;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;
import com.mivavik.tileviewer.Viewer.mathutils.MathUtil;

import java.util.ArrayList;

/**
 * A callout is a text box joined to a hinge point by two arm segments: hinge to knee, then knee to
 * a base point at the middle of one box edge. Every change to the box or hinge re-runs
 * setArmDirection, which rebuilds base and knee from scratch.
 */
public class Callout {
    private final float DEFAULT_ARM_LENGTH = 35;
    private final float DEFAULT_TEXTBOX_WIDTH = 400;
    private final float DEFAULT_TEXTBOX_HEIGHT = 200;
    private final float MIN_TEXTBOX_WIDTH = 75;
    private final float HINGE_AREA = 25;
    private RectF textBox;           // Stores the textbox of the callout
    private PointF hingePoint;       // Just the point of callout's hinge
    private PointF kneePoint;        // Knee point of callout
    private PointF basePoint;        // Base point of callout
    private ArmDirection armDirection;      // Direction of callout hinge w.r.t. textbox
    private float armLength;         // Arm length of callout
    private String content;

    /**
     * Takes in a tap point and a hinge point to initialize the callout
     * @param point     first point of tap
     * @param hingePoint    initial hinge point
     */
    public Callout(PointF point, PointF hingePoint) {
        this.hingePoint = hingePoint;
        // Arm length, default box size, minimum width and hinge area are given in unscaled units
        // and go through Utils.convertForDisplayWithScale.
        this.armLength = Utils.convertForDisplayWithScale(DEFAULT_ARM_LENGTH);
        this.textBox = getDefaultTextBox(point);
        this.content = "";
        // Must run after textBox, hingePoint and armLength are set, since it derives the direction
        // and then base and knee from all three.
        setArmDirection();
    }

    /**
     * Takes in textbox and hingepoint to initialize callout
     * @param textBox       RectF textbox of callout
     * @param hingePoint    PointF hinge point of callout
     * @param armLength     float length of arm
     * @param contents      content
     */
    public Callout(RectF textBox, PointF hingePoint, float armLength, String contents) {
        this.hingePoint = hingePoint;
        this.armLength = armLength;
        this.textBox = textBox;
        this.content = contents;
        setArmDirection();
    }

    /***
     * Creates callout from all of its points
     * @param textBox textbox RectF
     * @param hingePoint hinge point (arrow point)
     * @param kneePoint corner point of callout (along with basePoint, defines the arms alongwith hinge point)
     * @param basePoint attachment point to textbox
     * @param contents content
     */
    public Callout(RectF textBox, PointF hingePoint, PointF kneePoint, PointF basePoint, String contents) {
        this.textBox = textBox;
        this.hingePoint = hingePoint;
        this.kneePoint = kneePoint;
        this.basePoint = basePoint;
        this.content = contents;
        // armDirection is still null here, so getArmDirection infers it from the box edge
        // basePoint lies on. It must be assigned before getArmLength, whose switch is skipped
        // while the direction is null.
        this.armDirection = getArmDirection();
        // armLength is still 0 here, so getArmLength measures it from the given knee and base
        // points.
        this.armLength = getArmLength();
    }

    public Callout(RectF textBox, PointF hingePoint, String contents) {
        this.hingePoint = hingePoint;
        this.armLength = Utils.convertForDisplayWithScale(DEFAULT_ARM_LENGTH);
        this.textBox = textBox;
        this.content = contents;
        setArmDirection();
    }

    /**
     * The getters hand back new RectF and PointF objects, so this copy shares no mutable geometry
     * with the source.
     */
    public Callout(Callout source) {
        this.textBox = source.getTextBox();
        this.hingePoint = source.getHingePoint();
        this.kneePoint = source.getKneePoint();
        this.basePoint = source.getBasePoint();
        this.armDirection = source.getArmDirection();
        this.armLength = source.getArmLength();
        this.content = source.getContent();
    }

    /***
     * Create scaled callout
     * @param source callout to be scaled
     * @param scale scaling factor
     */
    public Callout(Callout source, float scale) {
        this.textBox = source.getTextBox();
        // Scales the copy from getTextBox, so the source callout is left untouched.
        this.textBox.left *= scale;
        this.textBox.top *= scale;
        this.textBox.right *= scale;
        this.textBox.bottom *= scale;
        this.hingePoint = source.getHingePoint();
        this.hingePoint.x *= scale;
        this.hingePoint.y *= scale;
        this.kneePoint = source.getKneePoint();
        this.kneePoint.x *= scale;
        this.kneePoint.y *= scale;
        this.basePoint = source.getBasePoint();
        this.basePoint.x *= scale;
        this.basePoint.y *= scale;
        // The direction is copied rather than recomputed; a uniform positive scale keeps the hinge
        // on the same side of the box.
        this.armDirection = source.getArmDirection();
        this.armLength = source.getArmLength() * scale;
        this.content = source.getContent();
    }

    /**
     * Sets direction of callout w.r.t. textbox
     */
    private void setArmDirection() {
        // The hinge angle around the box centre is compared with the four corner angles to pick
        // the edge facing the hinge. Example: box (0,0)-(400,200) has centre (200,100) and corner
        // angles of about 0.46 (top-right), 2.68 (top-left), 3.61 (bottom-left) and 5.82
        // (bottom-right). A hinge at (200,-50) has angle π/2 and gives ARM_TOP.
        PointF mid = new PointF((textBox.right + textBox.left) / 2.0f,
                (textBox.top + textBox.bottom) / 2.0f);

        double theta = getAngle(mid, hingePoint);

        RectF transformedRect = Utils.transformRectangle(textBox);
        double alpha1 = getAngle(mid, new PointF(transformedRect.left, transformedRect.top));
        double alpha2 = getAngle(mid, new PointF(transformedRect.right, transformedRect.top));
        double alpha3 = getAngle(mid, new PointF(transformedRect.left, transformedRect.bottom));
        double alpha4 = getAngle(mid, new PointF(transformedRect.right, transformedRect.bottom));

        // The sectors rely on alpha2 < alpha1 < alpha3 < alpha4, which holds when the corners come
        // out with left < right and top < bottom. Right is the leftover case because its sector
        // wraps through 0 and 2π.
        if (theta >= alpha2 && theta <= alpha1) {
            armDirection = ArmDirection.ARM_TOP;
        } else if (theta >= alpha1 && theta <= alpha3){
            armDirection = ArmDirection.ARM_LEFT;
        } else if (theta >= alpha3 && theta <= alpha4) {
            armDirection = ArmDirection.ARM_BOTTOM;
        } else {
            armDirection = ArmDirection.ARM_RIGHT;
        }

        // Both switch on the direction just chosen, so they must follow it.
        setBasePoint();
        setKneePoint();
    }

    private void setBasePoint() {
        RectF transformedRect = Utils.transformRectangle(textBox);
        switch (armDirection) {
            case ARM_LEFT:
                basePoint = new PointF(transformedRect.left, (transformedRect.top + transformedRect.bottom) / 2.0f);
                break;

            case ARM_RIGHT:
                basePoint = new PointF(transformedRect.right, (transformedRect.top + transformedRect.bottom) / 2.0f);
                break;

            case ARM_TOP:
                basePoint = new PointF((transformedRect.left + transformedRect.right) / 2.0f, transformedRect.top);
                break;

            case ARM_BOTTOM:
                basePoint = new PointF((transformedRect.right + transformedRect.left) / 2.0f, transformedRect.bottom);
                break;
        }
    }

    /**
     * The knee lies armLength straight out from the base, so the knee-to-base arm is perpendicular
     * to the box edge.
     */
    private void setKneePoint() {
        RectF transformedRect = Utils.transformRectangle(textBox);
        switch (armDirection) {
            case ARM_LEFT:
                kneePoint = new PointF(transformedRect.left - armLength, (transformedRect.top + transformedRect.bottom) / 2.0f);
                break;

            case ARM_RIGHT:
                kneePoint = new PointF(transformedRect.right + armLength, (transformedRect.top + transformedRect.bottom) / 2.0f);
                break;

            case ARM_TOP:
                kneePoint = new PointF((transformedRect.left + transformedRect.right) / 2.0f, transformedRect.top - armLength);
                break;

            case ARM_BOTTOM:
                kneePoint = new PointF((transformedRect.right + transformedRect.left) / 2.0f, transformedRect.bottom + armLength);
                break;
        }
    }

    /**
     * Returns the angle of point2 around point1 in (0, 2π], counterclockwise as seen on screen,
     * because screen y grows downward. Up is π/2, left π, down 3π/2, and straight right gives 2π
     * rather than 0. A zero x difference divides to an infinity, which atan maps to ±π/2.
     * Coinciding points give NaN, every sector test fails, and ARM_RIGHT is chosen.
     */
    private double getAngle(PointF point1, PointF point2) {
        double angle = Math.atan((point2.y - point1.y) / (point2.x - point1.x));
        if (angle < 0) {
            return (point1.x <= point2.x) ? (-angle) : (-angle + Math.PI);
        } else {
            return (point1.x <= point2.x) ? (2 * Math.PI - angle) : (Math.PI - angle);
        }
    }

    /**
     * Box and hinge move together; the arm length is kept and the direction re-derived.
     */
    public void shiftCallout(float deltaX, float deltaY) {
        textBox = CalloutUtil.getShiftedRect(textBox, deltaX, deltaY);
        hingePoint = CalloutUtil.getShiftedPoint(hingePoint, deltaX, deltaY);
        setArmDirection();
    }

    public void setHingePoint(PointF hingePoint) {
        this.hingePoint = hingePoint;
        setArmDirection();
    }

    public void setTextBox(RectF textBox) {
        this.textBox = textBox;
        setArmDirection();
    }

    public void setDefaultTextBox(PointF point) {
        this.textBox = getDefaultTextBox(point);
        setArmDirection();
    }

    /**
     * Only the knee moves; direction and base stay as they are.
     */
    public void setArmLength(float armLength) {
        this.armLength = armLength;
        setKneePoint();
    }

    public void setArmLength(PointF point) {
        // Direction and base are refreshed first because the length is measured from the base.
        setArmDirection();
        // Length is the distance from base to point along the arm's axis, or 0 when the point is
        // on the box side of the base. Example: ARM_LEFT with base.x 100 gives 40 for point.x 60
        // and 0 for point.x 120.
        switch (armDirection) {
            case ARM_LEFT:
                armLength = (basePoint.x > point.x) ? basePoint.x - point.x : 0;
                break;

            case ARM_TOP:
                armLength = (basePoint.y > point.y) ? basePoint.y - point.y : 0;
                break;

            case ARM_RIGHT:
                armLength = (point.x > basePoint.x) ? point.x - basePoint.x : 0;
                break;

            case ARM_BOTTOM:
                armLength = (point.y > basePoint.y) ? point.y - basePoint.y : 0;
                break;
        }
        setKneePoint();
    }

    /**
     * Grows the box height to what the content needs. The top is kept at or below borderDiff and
     * the bottom at or above maxBottom. Each step goes through resizeTextBox, which can stop at
     * the hinge area, so the box may end up shorter than minHeight. Nothing changes when the box
     * is already tall enough.
     */
    public void adjustForText(TextPaint myPaint, float[] lowerBound) {
        float minHeight = Utils.getMinHeight(myPaint, textBox, content);
        float borderDiff = Utils.convertForDisplay(Utils.getBorder_diff());
        float maxBottom = lowerBound[0] - borderDiff;
        float minTop = lowerBound[1];

        if (minHeight > textBox.height()) {
            float diff = minHeight - textBox.height();
            // The direction is read once here. Each resizeTextBox call re-derives it, but the
            // branch chosen here stays.
            switch (armDirection) {
                case ARM_LEFT:
                case ARM_RIGHT:
                    // Side arms split the growth evenly. Example: height 100 and minHeight 160
                    // move the bottom down 30 and the top up 30. If the bottom can only move 10,
                    // the remaining 50 goes to the top.
                    float moveDown = diff / 2.0f;    // Number of points to move each horizontal side down by
                    PointF point;
                    if (textBox.bottom + moveDown <= maxBottom) {
                        // Passing the current right edge as x leaves the width unchanged while the
                        // box is at least the minimum width and clear of the hinge area.
                        point = new PointF(textBox.right, textBox.bottom + moveDown);
                        resizeTextBox(point, 3);
                    } else {
                        point = new PointF(textBox.right, maxBottom);
                        resizeTextBox(point, 3);
                        moveDown = minHeight - textBox.height();    // Whatever's the still remaining
                    }

                    // Move upwards from there
                    if (textBox.top - moveDown >= borderDiff) {
                        point = new PointF(textBox.left, textBox.top - moveDown);
                        resizeTextBox(point, 1);
                    } else {
                        point = new PointF(textBox.left, borderDiff);
                        resizeTextBox(point, 1);
                        // Whatever the top could not take is tried again on the bottom.
                        moveDown = minHeight - textBox.height();

                        // Move downwards from there
                        if (textBox.bottom + moveDown <= maxBottom) {
                            point = new PointF(textBox.right, textBox.bottom + moveDown);
                            resizeTextBox(point, 3);
                        } else {
                            point = new PointF(textBox.right, maxBottom);
                            resizeTextBox(point, 3);
                        }
                    }
                    break;

                // With the arm on top, the box grows downward first so the edge carrying the arm
                // stays put where possible.
                case ARM_TOP:
                    // Try to move bottom down
                    if (textBox.bottom + diff <= maxBottom) {
                        point = new PointF(textBox.right, textBox.bottom + diff);
                        resizeTextBox(point, 3);
                    } else {
                        // Move bottom down to maximum height allowed
                        point = new PointF(textBox.right, maxBottom);
                        resizeTextBox(point, 3);
                        diff = minHeight - textBox.height();
                        // Move left up
                        if (textBox.top - diff > borderDiff) {
                            point = new PointF(textBox.left, textBox.top - diff);
                            resizeTextBox(point, 1);
                        } else {
                            point = new PointF(textBox.left, borderDiff);
                            resizeTextBox(point, 1);
                        }
                    }
                    break;

                // Mirror image: the box grows upward first, away from the bottom edge carrying the
                // arm.
                case ARM_BOTTOM:
                    // Try to move top up
                    if (textBox.top - diff >= borderDiff) {
                        point = new PointF(textBox.left, textBox.top - diff);
                        resizeTextBox(point, 1);
                    } else {
                        // Move top up to the border
                        point = new PointF(textBox.left, borderDiff);
                        resizeTextBox(point, 1);
                        diff = minHeight - textBox.height();
                        // Move bottom down
                        if (textBox.bottom + diff <= maxBottom) {
                            point = new PointF(textBox.right, textBox.bottom + diff);
                            resizeTextBox(point, 3);
                        } else {
                            point = new PointF(textBox.right, maxBottom);
                            resizeTextBox(point, 3);
                        }
                    }
                    break;
            }
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    public RectF getTextBox() {
        return new RectF(textBox);
    }

    public PointF getHingePoint() {
        return new PointF(hingePoint.x, hingePoint.y);
    }

    public PointF getKneePoint() {
        return new PointF(kneePoint.x, kneePoint.y);
    }

    public PointF getBasePoint() {
        return new PointF(basePoint.x, basePoint.y);
    }

    public String getContent() {
        return content;
    }

    /**
     * Order is hinge, knee, then the box corners clockwise from top-left. Unlike the getters,
     * hinge and knee here are the callout's own objects, not copies.
     */
    public ArrayList<PointF> getPoints() {

        ArrayList<PointF> points = new ArrayList<>();
        points.add(hingePoint);
        points.add(kneePoint);

        RectF currRect = Utils.transformRectangle(textBox);     // For correct topleft, bottomright assignment
        points.add(new PointF(currRect.left, currRect.top));              // Top left corner
        points.add(new PointF(currRect.right, currRect.top));             // Top right corner
        points.add(new PointF(currRect.right, currRect.bottom));          // Right bottom corner
        points.add(new PointF(currRect.left, currRect.bottom));
        return  points;
    }

    public float getArmLength() {
        // A stored length of 0 is treated as unset and rebuilt from knee and base. With no
        // direction yet, it stays 0.
        if(armLength == 0) {
            if(armDirection != null) {
                switch (armDirection) {
                    case ARM_LEFT:
                    case ARM_RIGHT:
                        armLength = Math.abs(kneePoint.x-basePoint.x);
                        break;

                    case ARM_BOTTOM:
                    case ARM_TOP:
                        armLength = Math.abs(kneePoint.y-basePoint.y);
                        break;
                }
            }
        }
        return armLength;
    }

    public ArmDirection getArmDirection() {
        if (armDirection != null) {
            return armDirection;
        }
        // Fallback when no direction is stored. Base is compared exactly with the raw box edges:
        // top first, then bottom, then left, with right as the default.
        if (basePoint.y == textBox.top)
            return ArmDirection.ARM_TOP;
        else if (basePoint.y == textBox.bottom)
            return ArmDirection.ARM_BOTTOM;
        else if (basePoint.x == textBox.left)
            return ArmDirection.ARM_LEFT;
        else
            return ArmDirection.ARM_RIGHT;
    }

    /**
     * Bounds of hinge, knee and box; the base lies on a box edge, so it needs no entry.
     */
    public float[] getRectForCanvas() {
        ArrayList<PointF> points = new ArrayList<>();
        points.add(hingePoint);
        points.add(kneePoint);
        points.add(new PointF(textBox.left, textBox.top));
        points.add(new PointF(textBox.right, textBox.bottom));
        float[] calloutRect = MathUtil.calculateRectForAnyShape(points);
        return Rectangle.transformRectangle(calloutRect);
    }

    /**
     * Centres a default-size box on the point. If it overlaps the hinge area, it moves beside that
     * area horizontally: to its left when the point is in the right half of the view, otherwise to
     * its right. It is then shifted vertically into the view. When the box is taller than the
     * view, only the top is kept inside. Horizontal position is not clamped.
     */
    private RectF getDefaultTextBox(PointF point) {
        float width = Utils.convertForDisplayWithScale(DEFAULT_TEXTBOX_WIDTH);
        float height = Utils.convertForDisplayWithScale(DEFAULT_TEXTBOX_HEIGHT);
        RectF curRect = new RectF(point.x - width / 2.0f,
                point.y - height/ 2.0f,
                point.x + width / 2.0f,
                point.y + height / 2.0f);
        RectF planeRect = getHingeArea();
        if (RectF.intersects(curRect, planeRect)) {
            if (point.x > Utils.getTileViewWidthWithScale() / 2.0f) {
                // Overlapping and to the right of the plane
                curRect.right = planeRect.left;
                curRect.left = curRect.right - width;
            } else {
                // Overlapping and to the left of the plane
                curRect.left = planeRect.right;
                curRect.right = curRect.left + width;
            }
        }
        if (curRect.top < 0) {
            curRect = CalloutUtil.getShiftedRect(curRect, 0, -curRect.top);
        } else if (curRect.bottom > Utils.getTileViewHeightWithScale()) {
            curRect = CalloutUtil.getShiftedRect(curRect, 0, Utils.getTileViewHeightWithScale() - curRect.bottom);
        }
        return curRect;
    }

    public float getMinWidth() {
        return Utils.convertForDisplayWithScale(MIN_TEXTBOX_WIDTH);
    }

    public float getMinHeight() {
        // Zero lets resizeTextBox collapse the box to no height.
        return 0;
    }

    /**
     * Make minimum necessary changes for pickup
     */
    public void moveTextBox(float deltaX, float deltaY) {
        // Each axis is tried on its own, so a move blocked on one axis still applies on the other
        // and the box slides along the hinge area. The y test sees the box after the x move.
        // RectF.intersects ignores touching edges, so the box may rest flush against the area.
        RectF planeRect = getHingeArea();
        RectF newRect;
        // Attempt x move
        newRect = CalloutUtil.getShiftedRect(textBox, deltaX, 0);
        if (!RectF.intersects(planeRect, newRect)) {
            textBox.left += deltaX;
            textBox.right += deltaX;
        }

        // Attempt y move
        newRect = CalloutUtil.getShiftedRect(textBox, 0, deltaY);
        if (!RectF.intersects(planeRect, newRect)) {
            textBox.top += deltaY;
            textBox.bottom += deltaY;
        }
        setArmDirection();
    }

    /**
     * Corners: 1 = LEFT-TOP, 2 = RIGHT-TOP, 3 = RIGHT-BOTTOM, 4 = LEFT-BOTTOM.
     * Returns the corner that is being dragged after the resize.
     */
    public int resizeTextBox(PointF point, int corner) {
        // Each axis is handled alone. An edge that would overlap the hinge area snaps to a fixed
        // side of it: left to its right, right to its left, top to its bottom, bottom to its top.
        // Otherwise a size above the minimum is taken. A point within the minimum of the opposite
        // edge clamps to the minimum. A point further past leaves that axis alone and switches to
        // the mirrored corner, which is returned. Example with minimum width 75 and right 500 on
        // corner 1: x 300 sets left 300, x 450 gives left 425, x 600 returns 2.
        RectF planeRect = getHingeArea();
        float x = point.x;  // Moving x variable
        float y = point.y;  // Moving y variable

        // Creating a copy for avoidable comparisons
        RectF copy = new RectF(textBox);
        switch (corner) {

            case 1:     // LEFT-TOP
                if (!RectF.intersects(planeRect, new RectF(x, copy.top, copy.right, copy.bottom))) {
                    // Does not intersect with plane and is reasonable boundary change
                    if (textBox.right - x > getMinWidth()) {    // Reasonable horizontal change
                        textBox.left = x;
                    }   // Tries to make it below min acceptable width, but cannot reach the point!
                    else if (Math.abs(textBox.right - x) <= getMinWidth()) {     // Size reached its limit
                        textBox.left = textBox.right - getMinWidth();
                    }
                    else {
                        corner = 2; // RIGHT-TOP
                    }
                }
                else
                    textBox.left = planeRect.right;     // Intersected with plane

                if (!RectF.intersects(planeRect, new RectF(copy.left, y, copy.right, copy.bottom))) {
                    // Does not intersect with plane and is reasonable boundary change
                    if (textBox.bottom - y >= getMinHeight()) {         // Reasonable vertical change
                        textBox.top = y;
                    }   // Tries to make it below min acceptable height, but cannot reach point
                    else if (Math.abs(textBox.bottom - y) <= getMinHeight()) {
                        textBox.top = textBox.bottom - getMinHeight();
                    }
                    else {
                        // If both axes cross in one call, this later assignment decides the
                        // returned corner.
                        corner = 4;         // Towards LEFT-BOTTOM
                    }
                }
                else
                    textBox.top = planeRect.bottom;     // Intersected with plane
                break;

            case 2:     // RIGHT-TOP
                if (!RectF.intersects(planeRect, new RectF(copy.left, copy.top, x, copy.bottom))) {
                    // Does not intersect with plane and is reasonable boundary change
                    if (x - textBox.left > getMinWidth()) {
                        textBox.right = x;
                    }   // Tries to make it below min acceptable width, but cannot reach the point
                    else if (Math.abs(textBox.left - x) <= getMinWidth()) {     // Size reached its limit
                        textBox.right = textBox.left + getMinWidth();
                    }
                    else {          // Dragging towards LEFT-TOP
                        corner = 1;
                    }
                }
                else
                    textBox.right = planeRect.left;

                // Y action
                if (!RectF.intersects(planeRect, new RectF(copy.left, y, copy.right, copy.bottom))) {
                    // Does not intersect with plane and is reasonable boundary change
                    if (textBox.bottom - y > getMinHeight()) {
                        textBox.top = y;
                    }   // Tries to make it below min acceptable height, but cannot reach point
                    else if (Math.abs(textBox.bottom - y) <= getMinHeight()) {
                        textBox.top = textBox.bottom - getMinHeight();
                    }
                    else {          // Dragging towards RIGHT-BOTTOM
                        corner = 3;
                    }
                }
                else
                    textBox.top = planeRect.bottom;
                break;

            case 3:     // RIGHT-BOTTOM
                if (!RectF.intersects(planeRect, new RectF(copy.left, copy.top, x, copy.bottom))) {
                    // Does not intersect with plane and is reasonable boundary change
                    if (x - textBox.left > getMinWidth()) {
                        textBox.right = x;
                    }   // Tries to make it below min acceptable width, but cannot reach the point
                    else if (Math.abs(textBox.left - x) <= getMinWidth()) {     // Size reached its limit
                        textBox.right = textBox.left + getMinWidth();
                    }
                    else {          // Dragging towards LEFT-BOTTOM
                        corner = 4;
                    }
                }
                else
                    textBox.right = planeRect.left;

                // Y action
                if (!RectF.intersects(planeRect, new RectF(copy.left, copy.top, copy.right, y))) {
                    // Does not intersect with plane and is reasonable boundary change
                    if (y - textBox.top > getMinHeight()) {
                        textBox.bottom = y;
                    } else if (Math.abs(textBox.top - y) <= getMinHeight()) {
                        textBox.bottom = textBox.top + getMinHeight();
                    }
                    else {      // Dragging towards RIGHT-TOP
                        corner = 2;
                    }
                }
                else
                    textBox.bottom = planeRect.top;
                break;

            case 4:     // LEFT-BOTTOM
                if (!RectF.intersects(planeRect, new RectF(x, copy.top, copy.right, copy.bottom))) {
                    // Does not intersect with plane and is reasonable boundary change
                    if (textBox.right - x > getMinWidth()) {
                        textBox.left = x;
                    } else if (Math.abs(textBox.right - x) <= getMinWidth()) {
                        textBox.left = textBox.right - getMinWidth();
                    }
                    else {
                        corner = 3;         // Dragged towards RIGHT-BOTTOM
                    }
                }
                else
                    textBox.left = planeRect.right;
                // Y axis
                if (!RectF.intersects(planeRect, new RectF(copy.left, copy.top, copy.right, y))) {
                    // Does not intersect with plane and is reasonable boundary change
                    if (y - textBox.top > getMinHeight()) {
                        textBox.bottom = y;
                    } else if (Math.abs(textBox.top - y) <= getMinHeight()) {
                        textBox.bottom = textBox.top + getMinHeight();
                    }
                    else {
                        corner = 1;         // Towards LEFT-TOP
                    }
                }
                else
                    textBox.bottom = planeRect.top;
            break;
        }
        setArmDirection();

        return corner;
    }

    /**
     * Change hinge point to achieve least intersection with textbox
     */
    public void moveHingePoint(PointF point) {
        // Get hinge area
        RectF planeRect = getHingeArea();

        // Calculate what happens on x move
        float dX = point.x - hingePoint.x;      // X move
        // The hinge follows the point on each axis only where its area, shifted along that axis
        // after any accepted x move, stays clear of the text box.
        float dY = point.y - hingePoint.y;

        RectF midRect = CalloutUtil.getShiftedRect(planeRect, dX, 0);      // Move only x
        if (!RectF.intersects(midRect, textBox)) {   // Safe to move
            hingePoint.x = point.x;
        }
        // Shifts the area after any x move made just above, so both moves together stay clear.
        midRect = CalloutUtil.getShiftedRect(getHingeArea(), 0, dY);     // Move only y
        if (!RectF.intersects(midRect, textBox)) {
            hingePoint.y = point.y;
        }
        setArmDirection();
    }  // End moveHingePoint

    private RectF getHingeArea() {
        // A square of side 2 × HINGE_AREA before scaling, centred on the hinge, which the text box
        // is kept from overlapping on moves and resizes.
        float size = Utils.convertForDisplayWithScale(HINGE_AREA);
        return new RectF(hingePoint.x - size,
                hingePoint.y - size,
                hingePoint.x + size,
                hingePoint.y + size);
    }
}
