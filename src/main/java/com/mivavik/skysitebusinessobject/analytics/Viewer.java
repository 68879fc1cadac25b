/*
 * Holds string constants, each equal to its name. Five annotation strings, such as
 * RectangleAnnotation and TextAnnotation, are also defined in PhotoViewer with the same values, so
 * the string alone does not tell the two types apart.
 */
package com.mivavik.skysitebusinessobject.analytics;

public @interface Viewer {

    String ViewAll = "ViewAll";
    String ExportDocument = "ExportDocument";
    String Print = "Print";
    String HideAll = "HideAll";
    String DeleteMarkup = "DeleteMarkup";
    String ArrowAnnotation = "ArrowAnnotation";

    String RectangleAnnotation = "RectangleAnnotation";
    String CalloutAnnotation = "CalloutAnnotation";
    String BubbleAnnotation = "BubbleAnnotation";
    String LineAnnotation = "LineAnnotation";
    String CircleAnnotation = "CircleAnnotation";

    String HighlightAnnotation = "HighlightAnnotation";
    String FreeHandPencilAnnotation = "FreeHandPencilAnnotation";
    String NoteAnnotation = "NoteAnnotation";
    String FreeHandSketchAnnotation = "FreeHandSketchAnnotation";
    String TextAnnotation = "TextAnnotation";

    /**
     * Each Hyperlink string differs from its plain counterpart, for example
     * "HyperlinkCircleAnnotation" against "CircleAnnotation", so the two are separate values.
     */
    String HyperlinkRectangleAnnotation = "HyperlinkRectangleAnnotation";
    String HyperlinkCircleAnnotation = "HyperlinkCircleAnnotation";
    String HyperlinkBubbleAnnotation = "HyperlinkBubbleAnnotation";

    String Rotation = "Rotation";
    String QRScan = "QRScan";
    String FreeHandSelector = "FreeHandSelector";

    String Calibration = "Calibration";
    String LineMeasurement = "LineMeasurement";
    String CircleMeasurement = "CircleMeasurement";

    String RectangleMeasurement = "RectangleMeasurement";
    String AreaMeasurement = "AreaMeasurement";
    String FreeHandMeasurement = "FreeHandMeasurement";
    String AnnotationSettings = "AnnotationSettings";

}
