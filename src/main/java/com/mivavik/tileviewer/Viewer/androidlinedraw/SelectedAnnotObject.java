/*
 * Pairs an annotation with a rect and an index, and keeps its own references to the annotation's
 * line, point list and text note, read once in the constructor. Later calls to setAnnotObject
 * leave those three untouched, so a caller swapping the annotation must also set them if they
 * should follow it.
 */
package com.mivavik.tileviewer.Viewer.androidlinedraw;

import android.graphics.PointF;

import com.mivavik.tileviewer.Viewer.annot.object.Line;
import com.mivavik.tileviewer.Viewer.annot.object.TextNoteObject;

import java.util.ArrayList;

/**
 * An annotation while it is selected for editing, with the geometry being edited: its rect, and
 * the line, points or text note it shares with the annotation until they are replaced.
 */
public class SelectedAnnotObject {

    /**
     * The caller's array is kept, not copied, so later writes to it show here.
     */
    private float[] rect;
    private int index;
    private AnnotObject annotObject;
    private Line line;
    private ArrayList<PointF> pointList;
    private TextNoteObject textNoteObj;

    public SelectedAnnotObject(float[] rect, int index, AnnotObject annotObject) {
        this.rect = rect;
        this.index = index;
        this.annotObject = annotObject;
        // With a null annotation, line, pointList and textNoteObj stay null until their setters
        // are called.
        if (annotObject != null) {
            this.line = annotObject.getLine();
            this.pointList = annotObject.getPointList();
            this.textNoteObj = annotObject.getTextNoteObj();
        }
    }

    public float[] getRect() {
        return rect;
    }

    public void setRect(float[] rect) {
        this.rect = rect;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public AnnotObject getAnnotObject() {
        return annotObject;
    }

    /**
     * Replaces only the annotation; line, point list and text note still hold the previous
     * annotation's values.
     */
    public void setAnnotObject(AnnotObject annotObject) {
        this.annotObject = annotObject;
    }

    public Line getLine() {
        return line;
    }

    public void setLine(Line line) {
        this.line = line;
    }

    public ArrayList<PointF> getPointList() {
        return pointList;
    }

    public void setPointList(ArrayList<PointF> pointList) {
        this.pointList = pointList;
    }

    public TextNoteObject getTextNoteObj() {
        return textNoteObj;
    }

    public void setTextNoteObj(TextNoteObject textNoteObj) {
        this.textNoteObj = textNoteObj;
    }
}
