/*
 * Integer codes naming each annotation kind, held as interface constants, which Java makes
 * implicitly public, static and final.
 */
package com.mivavik.tileviewer.Viewer.annotutils;

public interface AnnotationType {
    /**
     * Zero means no annotation; the other codes are neither contiguous nor all positive, so
     * compare against these names rather than by range.
     */
    int NOANNOT = 0;
    int TEXTBOX = 3;
    int ARROW = 3;
    int LINE = 2;
    int CIRCLE = 5;
    int RECTANGLE = 7;
    int RECTANGLE_HIGHLIGHT = 8;
    int NOTE = 9;
    int FREEHAND = 15;
    int SIGNOFF = 25;
    int CLOUD = 35;
    int DOCUMENT_TAG = 69;
    int PUNCH = -404;
    int PHOTO = -11;
    int UNKNOWN = 768;
    int CALIBRATION_LINE = 94;
    int MEASUREMENT_LINE = 93;
    int RFI = -22;
    int CAMERA = 444;
    int SYMBOL = 555;
    int TEXT = 5000;
    int HYPERLINK_CIRCLE = 96;
    int HYPERLINK_CLOUD = 97;
    int HYPERLINK_SQUARE = 98;
    int HYPERLINK = 911;
    int HIGHLIGHT = 100;
    int POLYGON = 9991;
    int POLYLINE = 99;
    int MEASUREMENT_FREEHAND_AREA = 89;
    int MEASUREMENT_RECTANGLE = 92;
    int MEASUREMENT_FREEHAND_LENGTH = 90;
    int MEASUREMENT_ELLIPSE = 91;
    int MULTISELECTION = 919;
    int ATTACHMENT = 333;
    int CALLOUT = 95;
}
