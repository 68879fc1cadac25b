/*
 * Holds string constants. RectangleAnnotation, CircleAnnotation, LineAnnotation, TextAnnotation
 * and FreeHandPencilAnnotation have the same strings as in Viewer.
 */
package com.mivavik.skysitebusinessobject.analytics;

public @interface PhotoViewer {
    String Rotate = "Rotate";
    String FreeHandPencilAnnotation = "FreeHandPencilAnnotation";
    String Settings = "Settings";

    String RectangleAnnotation = "RectangleAnnotation";
    String CircleAnnotation = "CircleAnnotation";

    String LineAnnotation = "LineAnnotation";
    String TextAnnotation = "TextAnnotation";
    String Delete = "Delete";

}
