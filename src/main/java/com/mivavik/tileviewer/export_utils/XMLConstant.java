/*
 * Collects string constants for markup export as fields of an interface, so each is implicitly
 * public, static and final and can be read through the interface name or by any class that
 * implements it. The values fall into three groups: fully qualified annotation type names, XML
 * element and attribute names, and default attribute values already written out as strings.
 * Nothing here is computed; code that builds or reads the XML supplies the structure and uses
 * these strings as keys and values.
 */
package com.mivavik.tileviewer.export_utils;

public interface XMLConstant
{
    /**
     * Opacity kept as the string "0", ready to go into an attribute without number formatting.
     */
    String MEASUREMENT_OPACITY = "0";

    String ANNOTE_TYPE_RECTANGLE = "Leadtools.Annotations.Core.AnnRectangleObject";
    /**
     * Same value as ANNOTE_TYPE_RECTANGLE, so code that maps a type string back to a constant
     * cannot tell these two apart.
     */
    String ANNOTE_TYPE_RECTANGLE_HIGHLIGHT = "Leadtools.Annotations.Core.AnnRectangleObject";
    /**
     * ANNOTE_TYPE_HIGHLIGHT, ANNOTE_TYPE_FREEHAND and ANNOTE_TYPE_POLLYLINE all hold this one
     * value, so a type string alone cannot say which of the three was meant.
     */
    String ANNOTE_TYPE_HIGHLIGHT = "Leadtools.Annotations.Core.AnnPolylineObject";
    String ANNOTE_TYPE_LINE_RECT = "ARC.CustomAnnotations.AnnLinkRectObject";
    String ANNOTE_TYPE_FREEHAND = "Leadtools.Annotations.Core.AnnPolylineObject";
    String ANNOTE_TYPE_POLLYLINE = "Leadtools.Annotations.Core.AnnPolylineObject";
    String ANNOTE_TYPE_EILLIPS = "Leadtools.Annotations.Core.AnnEllipseObject";
    String ANNOTE_TYPE_ARROW = "ARC.CustomAnnotations.AnnArrowObject";
    String ANNOTE_TYPE_TEXT = "Leadtools.Annotations.Core.AnnTextObject";
    String ANNOTE_TYPE_CLOUD = "ARC.CustomAnnotations.AnnCloudObject";
    String ANNOTE_TYPE_NOTE = "Leadtools.Annotations.Core.AnnNoteObject";
    /**
     * Shares its value with ANNOTE_TYPE_LINE_RECT.
     */
    String ANNOTE_TYPE_LINE = "ARC.CustomAnnotations.AnnLinkRectObject";
    String ANNOTE_TYPE_CALLOUT = "ARC.CustomAnnotations.AnnCalloutObject";
    String ANNOTE_TYPE_CALIBRATION_LINE = "ARC.CustomAnnotations.AnnCalibratorObject";
    String ANNOTE_TYPE_MEASUREMENT_EILLIPSE = "ARC.CustomAnnotations.AnnMeasurementCircleObject";
    String ANNOTE_TYPE_MEASUREMENT_LINE = "ARC.CustomAnnotations.AnnMeasurementLineObject";
    String ANNOTE_TYPE_MEASUREMENT_RECTANGLE = "ARC.CustomAnnotations.AnnMeasurementSquareObject";
    String ANNOTE_TYPE_MEASUREMENT_FREEHAND_AREA = "ARC.CustomAnnotations.AnnMeasurementFreehandAreaObject";
    String ANNOTE_TYPE_MEASUREMENT_FREEHAND_LENGTH = "ARC.CustomAnnotations.AnnMeasurementFreehandLengthObject";
    String ANNOTE_TYPE_CLOUD_HYPERLINK = "ARC.CustomAnnotations.AnnLinkCloudObject";
    String ANNOTE_TYPE_EILLIPS_HYPERLINK = "ARC.CustomAnnotations.AnnLinkEllipseObject";
    String ANNOTE_TYPE_PHOTO = "ARC.CustomAnnotations.Photo";
    String ANNOTE_TYPE_DOCMENT_TAG = "ARC.CustomAnnotations.AssetTag";
    String ANNOTE_TYPE_PUNCH = "ARC.CustomAnnotations.PunchList";
    String ANNOTE_TYPE_RFI = "ARC.CustomAnnotations.RFI";

    /**
     * Default font family.
     */
    String HELVETICA = "Helvetica";
    /**
     * Default charset for annotation.
     */
    String CHARECTER_ENCODEING = "UTF-8";

    /**
     * Element and attribute names. XML names are case-sensitive, so the lowercase-initial ones
     * such as unit, unitValue and the control-point names must keep their exact spelling.
     */
    String VERSION = "Version";
    String ANNOTATIONS = "Annotations";
    String OBJECTS = "Objects";
    String OBJECT = "Object";
    String OPACITY = "Opacity";
    String POINTS = "Points";
    String PAGENUMBER = "PageNumber";
    String POINT = "Point";
    String X_COORDINATE = "X";
    String Y_COORDINATE = "Y";
    String UNIT = "unit";
    String UNITVALUE = "unitValue";
    String OBJECT_TYPE = "ObjectType";
    String TEXT = "Text";
    String FONT = "Font";
    String FAMILY_NAME = "FamilyName";
    String SIZE = "Size";
    String CONTAINER = "Container";
    String HEIGHT = "Height";
    String WIDTH = "Width";
    String STROKE = "Stroke";
    String THIKNESS = "Thickness";
    String COLOR = "Color";
    String FILL = "Fill";
    String SOLIDCOLORBRUSH = "SolidColorBrush";
    String FOREGROUND = "Foreground";
    String END_CONTROL_POINT = "endControlPoint";
    String ARROW_POINT = "arrowPoint";
    String MIDDLE_CONTROL_POINT = "middleControlPoint";
    String TRANSPARENT = "Transparent";
    String STROKE_OPACITY = "StrokeOpacity";

    String TEXTBOX = "TextBox";
    String WEB_LINK = "WebLink";
    String TAG_ICON_ID = "TagIconId";
    String TAG_ICON_IMAGE_NAME = "TagIconImageName";
    /**
     * The string value is spelled differently from the constant name, so a search for the name as
     * written in the XML must use the value.
     */
    String TAG_ICON_SHORT_NAME = "iconsorttitle";

    String PUNCH_TITLE = "PunchTitle";
    String PUNCH_STATUS = "PunchStatus";

    /**
     * Numeric defaults are stored already formatted with six decimals, so they go into the XML
     * exactly as written.
     */
    String THIKNESS_SIZE = "4.000000";
    String THIKNESS_SIZE_ZERO = "0.000000";
    String TEXT_SIZE = "19.335938";
    /**
     * Colors are '#' followed by eight hex digits and are passed on as strings, not parsed.
     */
    String FILL_COLOR = "#FFFF0000";
    String DEFAULT_COLOR = "#FF0000FF";
}
