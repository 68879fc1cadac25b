/*
 * Turns the viewer's visible annotations into one XML document per page, written through Android's
 * XmlSerializer into a StringWriter. processBurningMap first groups the visible annotation objects
 * by page number. A caller then opens a document with getStartag, writes each object with
 * getAnnotation (or getDocumentTag for asset tags), and closes it with endTAG, which returns the
 * finished text. getAnnotation hands off to the make* helpers, and each helper writes one nested
 * element group, such as points, measurement text box, foreground, fill, stroke or callout control
 * points, in a fixed order. The writer field is the only state shared between calls: getStartag
 * replaces it and endTAG reads it back, so the two must be paired per document.
 */
package com.mivavik.tileviewer.export_utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.util.Xml;

import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SavedAnnotObject;
import com.mivavik.tileviewer.Viewer.annot.Rectangle;
import com.mivavik.tileviewer.Viewer.annot.calibration.MeasurementObject;
import com.mivavik.tileviewer.Viewer.annotutils.AnnotationType;
import com.mivavik.tileviewer.Viewer.annotutils.TileViewerUtil;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

/**
 * Holds the viewer helpers needed to read the page size and the visible markup list. An instance
 * is not tied to one page; only the writer field changes from document to document.
 */
public class XmlParser {
    /**
     * Supplies the page width and height written into each document's Size element.
     */
    TileViewerUtil tileViewerUtil;
    Activity activity;
    TileViewerActivity tileViewerActivity;
    /**
     * Set by getStartag and read by endTAG, so it always points at the buffer of the most recently
     * started document.
     */
    StringWriter writer;

    /**
     * Source of the saved annotation groups that processBurningMap walks.
     */
    VisibleMarkupListClass visibleMarkupListClass;

    /**
     * The activity is cast to TileViewerActivity, so passing any other Activity subclass throws
     * ClassCastException here, before the markup list helper is built.
     */
    public XmlParser(TileViewerUtil tileViewerUtil, Activity activity) {
        this.tileViewerUtil = tileViewerUtil;
        this.activity = activity;
        tileViewerActivity = (TileViewerActivity) activity;
        visibleMarkupListClass = new VisibleMarkupListClass(tileViewerUtil, tileViewerActivity);
    }


    /**
     * Appends one annotation to the list for its page and creates that list on first use, so the
     * map ends up keyed by page with annotations in arrival order. Example: annotations for pages
     * 2, 1, 2 give {1=[second], 2=[first, third]}. The map is changed in place and nothing is
     * returned.
     */
    public static void makeBurningOutput(AnnotationBurning annotationBurning, Map<Integer, List<AnnotationBurning>> map) {
        int pageno = annotationBurning.pageNo;

        // The containsKey-then-get pair relies on every stored value being a non-null list; this
        // method only ever puts such lists.
        if (map.containsKey(pageno)) {

            // map.get returns the list held in the map, so adding to it updates the entry without
            // another put.
            map.get(pageno).add(annotationBurning);
        } else {

            List<AnnotationBurning> annotationsList = new ArrayList<>();
            annotationsList.add(annotationBurning);
            map.put(pageno, annotationsList);
        }
    }

    /**
     * Package-private, so code in this package and endTAG here can read the buffer of the current
     * document.
     */
    StringWriter getWriter() {
        return writer;
    }

    void setWriter(StringWriter writer) {
        this.writer = writer;
    }

    /**
     * Starts a new document for one page and returns the serializer positioned inside the open
     * Objects element, ready for getAnnotation or getDocumentTag calls. A fresh StringWriter is
     * created and stored in the writer field, replacing any buffer from an earlier document, so
     * endTAG for that earlier document must run before this is called again if its text is needed.
     * Annotations, Container and Objects are left open for endTAG to close.
     */
    public XmlSerializer getStartag(int pageNo) throws Exception {

        // An empty namespace string makes each startTag and endTag produce an unprefixed element
        // name.
        String namespace = "";
        // Xml.newSerializer returns a new serializer on each call, so separate page documents do
        // not share serializer state, only the writer field.
        XmlSerializer xmlSerializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        setWriter(writer);
        xmlSerializer.setOutput(writer);
        // Writes the XML declaration with UTF-8 encoding and standalone set to true.
        xmlSerializer.startDocument("UTF-8", true);
        xmlSerializer.startTag(namespace, "Annotations");

        // Version
        xmlSerializer.startTag(namespace, "Version");
        // The format version is the fixed text 1 for every page document.
        xmlSerializer.text("1");
        xmlSerializer.endTag(namespace, "Version");

        // Container
        xmlSerializer.startTag(namespace, "Container");

        // Page Number
        xmlSerializer.startTag(namespace, "PageNumber");
        // pageNo is written exactly as given; processBurningMap maps page 0 to 1, but this method
        // applies no such mapping.
        xmlSerializer.text(String.valueOf(pageNo));
        xmlSerializer.endTag(namespace, "PageNumber");

        // Size
        xmlSerializer.startTag(namespace, "Size");
        // width
        xmlSerializer.startTag(namespace, "Width");
        // The page size comes from the shared viewer helper, not from the pageNo argument, so
        // every page document started by one instance reports whatever width and height the helper
        // currently holds.
        xmlSerializer.text(String.valueOf(tileViewerUtil.getFileWidth()));
        xmlSerializer.endTag(namespace, "Width");
        //height
        xmlSerializer.startTag(namespace, "Height");
        xmlSerializer.text(String.valueOf(tileViewerUtil.getFileHeight()));
        xmlSerializer.endTag(namespace, "Height");
        xmlSerializer.endTag(namespace, "Size");

        // Left open: annotation Object elements are written inside it between this call and
        // endTAG.
        xmlSerializer.startTag(namespace, "Objects");
        return xmlSerializer;
    }

    /**
     * Closes the three elements that getStartag left open, innermost first, then ends the
     * document. The returned string is read from the writer field, so it is the text of the
     * document most recently started by getStartag, not necessarily the one fed by the passed
     * serializer if starts were interleaved.
     */
    public String endTAG(XmlSerializer xmlSerializer) throws Exception {
        String namespace = "";
        xmlSerializer.endTag(namespace, "Objects");
        xmlSerializer.endTag(namespace, "Container");
        xmlSerializer.endTag(namespace, "Annotations");
        // endDocument closes any start tags still open and flushes the output into the
        // StringWriter before its text is read below.
        xmlSerializer.endDocument();
        return getWriter().toString();
    }


    /**
     * Builds the page-to-annotations map from the visible markup list. Each AnnotObject inside
     * each saved group is wrapped in an AnnotationBurning with its page number and added through
     * makeBurningOutput. A group with a null object list adds nothing, and an empty visible list
     * yields an empty map.
     */
    public Map<Integer, List<AnnotationBurning>> processBurningMap() {
        Map<Integer, List<AnnotationBurning>> map = new HashMap<>();
        for (SavedAnnotObject savedAnnotObject : visibleMarkupListClass.getVisibleMarkUpList()) {
            // This outer try encloses the whole inner loop. An exception raised outside the inner
            // try, such as a page number that does not parse as an integer, therefore stops the
            // rest of that saved group's annotations, while later groups are still processed.
            try {
                if (savedAnnotObject.getAnotobj() != null) {
                    for (AnnotObject annotObject : savedAnnotObject.getAnotobj()) {
                        // The entity page number is a string: "0" is mapped to page 1 and any
                        // other integer is kept, so "0" and "1" land in the same list and "3"
                        // stays 3. A null or non-numeric string throws here and is caught by the
                        // outer handler.
                        int pageno = Integer.parseInt(annotObject.getAntEntity().getEntityPageNo()) == 0 ? 1 : Integer.parseInt(annotObject.getAntEntity().getEntityPageNo());
                        // Only construction and insertion are guarded here, so a failure for one
                        // annotation skips just that annotation and the loop continues with the
                        // next.
                        try {
                            AnnotationBurning annotationBurning = new AnnotationBurning(annotObject, pageno);
                            makeBurningOutput(annotationBurning, map);
                        } catch (Exception e) {
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        return map;
    }

    /**
     * Writes one asset-tag Object element and is used in place of getAnnotation for document tags.
     * If the object is not saved, nothing is written and the serializer is returned unchanged. The
     * Points are the four rect corners from makePointDocPin, followed by the icon id, the icon's
     * colours and stroke, and a fixed font. An icon account id of zero selects the image-name
     * element with fixed colours; any other value selects the short-name element with a colour
     * taken from the icon.
     */
    public XmlSerializer getDocumentTag(XmlSerializer xmlSerializer, AnnotObject annotObject, int pageNo) throws Exception {
        String namespace = "";
        if (annotObject.isSaved()) {
            xmlSerializer.startTag(namespace, "Object");
            xmlSerializer.startTag(namespace, "ObjectType");
            xmlSerializer.text("ARC.CustomAnnotations.AssetTag");
            xmlSerializer.endTag(namespace, "ObjectType");

            // Points
            xmlSerializer.startTag(namespace, "Points");

            // Four corner points from the annotation rect, in the same order as the default rect
            // branch of makePoint.
            makePointDocPin(xmlSerializer, annotObject);

            xmlSerializer.endTag(namespace, "Points");

            xmlSerializer.startTag(namespace, "TagIconId");
            // toString is called on the icon id, so the id must be non-null; a null id throws and
            // leaves this Object element half written.
            xmlSerializer.text(annotObject.getDocumentTag().getTagIcon().getTagIconId().toString());
            xmlSerializer.endTag(namespace, "TagIconId");


            // Only an account id of exactly zero takes the fixed-colour branch; the else branch
            // covers every other value, negative ones included.
            if (annotObject.getDocumentTag().getTagIcon().getPwAccountID() == 0) {
                xmlSerializer.startTag(namespace, "TagIconImageName");
                xmlSerializer.text(annotObject.getDocumentTag().getTagIcon().getIconImageName());
                xmlSerializer.endTag(namespace, "TagIconImageName");

                // for foreground
                xmlSerializer.startTag(namespace, "Foreground");
                xmlSerializer.startTag(namespace, "SolidColorBrush");
                xmlSerializer.startTag(namespace, "Color");
                // Fixed colours in eight-digit form with alpha first, like the other fallback
                // colours in this class.
                xmlSerializer.text("#FF0000FF");
                xmlSerializer.endTag(namespace, "Color");
                xmlSerializer.endTag(namespace, "SolidColorBrush");
                xmlSerializer.endTag(namespace, "Foreground");


                // fill
                xmlSerializer.startTag(namespace, "Fill");
                xmlSerializer.startTag(namespace, "SolidColorBrush");
                xmlSerializer.startTag(namespace, "Color");
                xmlSerializer.text("#FFFF0000");
                xmlSerializer.endTag(namespace, "Color");
                xmlSerializer.endTag(namespace, "SolidColorBrush");
                xmlSerializer.endTag(namespace, "Fill");

                xmlSerializer.startTag(namespace, "Stroke");
                xmlSerializer.startTag(namespace, "Thickness");
                xmlSerializer.text("1.000000");
                xmlSerializer.endTag(namespace, "Thickness");
                xmlSerializer.startTag(namespace, "Fill");
                xmlSerializer.startTag(namespace, "SolidColorBrush");
                xmlSerializer.startTag(namespace, "Color");
                xmlSerializer.text("#FFFF0000");
                xmlSerializer.endTag(namespace, "Color");
                xmlSerializer.endTag(namespace, "SolidColorBrush");
                xmlSerializer.endTag(namespace, "Fill");
                xmlSerializer.startTag(namespace, "StrokeOpacity");
                xmlSerializer.text("1.000000");
                xmlSerializer.endTag(namespace, "StrokeOpacity");

                xmlSerializer.endTag(namespace, "Stroke");
            } else {
                // The element name is part of the output format, so renaming it changes what
                // readers of this XML receive.
                xmlSerializer.startTag(namespace, "iconsorttitle");
                xmlSerializer.text(annotObject.getDocumentTag().getTagIcon().getIconShortName());
                xmlSerializer.endTag(namespace, "iconsorttitle");
                // for foreground
                xmlSerializer.startTag(namespace, "Foreground");
                xmlSerializer.startTag(namespace, "SolidColorBrush");
                xmlSerializer.startTag(namespace, "Color");
                // Masks off the top byte and prints the remaining 24 bits as six uppercase hex
                // digits, which drops alpha. Example: an icon colour of 0x803366CC becomes
                // "#3366CC", and 0x0000FF becomes "#0000FF" because of the zero padding. Unlike
                // the fixed branch, this string has no alpha pair.
                String hexColor = String.format("#%06X",
                        (0xFFFFFF & annotObject.getDocumentTag().getTagIcon().getIconColor()));
                xmlSerializer.text(hexColor);
                xmlSerializer.endTag(namespace, "Color");
                xmlSerializer.endTag(namespace, "SolidColorBrush");
                xmlSerializer.endTag(namespace, "Foreground");
                // fill
                xmlSerializer.startTag(namespace, "Fill");
                xmlSerializer.startTag(namespace, "SolidColorBrush");
                xmlSerializer.startTag(namespace, "Color");
                // The same six-digit string is reused for foreground, fill and stroke fill, so
                // this kind of tag is written in a single colour.
                xmlSerializer.text(hexColor);
                xmlSerializer.endTag(namespace, "Color");
                xmlSerializer.endTag(namespace, "SolidColorBrush");
                xmlSerializer.endTag(namespace, "Fill");

                xmlSerializer.startTag(namespace, "Stroke");
                xmlSerializer.startTag(namespace, "Thickness");
                xmlSerializer.text("1.000000");
                xmlSerializer.endTag(namespace, "Thickness");
                xmlSerializer.startTag(namespace, "Fill");
                xmlSerializer.startTag(namespace, "SolidColorBrush");
                xmlSerializer.startTag(namespace, "Color");
                xmlSerializer.text(hexColor);
                xmlSerializer.endTag(namespace, "Color");
                xmlSerializer.endTag(namespace, "SolidColorBrush");
                xmlSerializer.endTag(namespace, "Fill");
                xmlSerializer.startTag(namespace, "StrokeOpacity");
                xmlSerializer.text("1.000000");
                xmlSerializer.endTag(namespace, "StrokeOpacity");

                xmlSerializer.endTag(namespace, "Stroke");

            }
            //font
            xmlSerializer.startTag(namespace, "Font");
            xmlSerializer.startTag(namespace, "FamilyName");
            xmlSerializer.text("Helvetica");
            xmlSerializer.endTag(namespace, "FamilyName");
            xmlSerializer.startTag(namespace, "Size");
            xmlSerializer.text("19.335938");
            xmlSerializer.endTag(namespace, "Size");
            xmlSerializer.endTag(namespace, "Font");
            // Object is closed inside the saved check, so start and end tags stay balanced whether
            // or not anything was written.
            xmlSerializer.endTag(namespace, "Object");


        }
        return xmlSerializer;
    }

    /**
     * Writes four Point elements from the four rect values, using indexes 0 and 2 as x and indexes
     * 1 and 3 as y. The order is (x0,y1), (x2,y3), (x0,y3), (x2,y1): two opposite corners first,
     * then the other two. Example: rect {10, 20, 110, 70} gives (10,20), (110,70), (10,70),
     * (110,20). getRect must return at least four values.
     */
    public void makePointDocPin(XmlSerializer xmlSerializer, AnnotObject annotObject) throws Exception {
        String namespace = "";
        xmlSerializer.startTag(namespace, "Point");
        xmlSerializer.startTag(namespace, "X");
        xmlSerializer.text(String.valueOf(annotObject.getRect()[0]));
        xmlSerializer.endTag(namespace, "X");
        xmlSerializer.startTag(namespace, "Y");
        xmlSerializer.text(String.valueOf(annotObject.getRect()[1]));
        xmlSerializer.endTag(namespace, "Y");
        xmlSerializer.endTag(namespace, "Point");


        xmlSerializer.startTag(namespace, "Point");
        xmlSerializer.startTag(namespace, "X");
        xmlSerializer.text(String.valueOf(annotObject.getRect()[2]));
        xmlSerializer.endTag(namespace, "X");
        xmlSerializer.startTag(namespace, "Y");
        xmlSerializer.text(String.valueOf(annotObject.getRect()[3]));
        xmlSerializer.endTag(namespace, "Y");
        xmlSerializer.endTag(namespace, "Point");

        xmlSerializer.startTag(namespace, "Point");
        xmlSerializer.startTag(namespace, "X");
        xmlSerializer.text(String.valueOf(annotObject.getRect()[0]));
        xmlSerializer.endTag(namespace, "X");
        xmlSerializer.startTag(namespace, "Y");
        xmlSerializer.text(String.valueOf(annotObject.getRect()[3]));
        xmlSerializer.endTag(namespace, "Y");
        xmlSerializer.endTag(namespace, "Point");


        xmlSerializer.startTag(namespace, "Point");
        xmlSerializer.startTag(namespace, "X");
        xmlSerializer.text(String.valueOf(annotObject.getRect()[2]));
        xmlSerializer.endTag(namespace, "X");
        xmlSerializer.startTag(namespace, "Y");
        xmlSerializer.text(String.valueOf(annotObject.getRect()[1]));
        xmlSerializer.endTag(namespace, "Y");
        xmlSerializer.endTag(namespace, "Point");
    }

    /**
     * Writes one complete Object element for a drawn annotation, with children in a fixed order:
     * ObjectType, Points, measurement unitValue and TextBox, Text for text annotations, Font,
     * Foreground, Fill, Opacity, Stroke, then callout text and control points, then WebLink for
     * hyperlinks. Type-specific parts are chosen by repeated checks of getAnnotType rather than
     * one switch. A new type therefore needs a case in the ObjectType switch, a branch in
     * makePoint if its geometry differs, and any extra elements below.
     */
    public XmlSerializer getAnnotation(XmlSerializer xmlSerializer, AnnotObject annotObject, int pageNo) throws Exception {
        String namespace = "";
        // write Objects
        xmlSerializer.startTag(namespace, "Object");
        //Object.ObjectType
        xmlSerializer.startTag(namespace, "ObjectType");
        // Maps the annotation type to the class name written in ObjectType. Several types share a
        // name: LINE, FREEHAND and HIGHLIGHT are all written as the polyline name, and RECTANGLE
        // and RECTANGLE_HIGHLIGHT as the rectangle name.
        switch (annotObject.getAnnotType()) {
            case AnnotationType.LINE:
                xmlSerializer.text("Leadtools.Annotations.Core.AnnPolylineObject");
                break;
            case AnnotationType.FREEHAND:
            case AnnotationType.HIGHLIGHT:
                xmlSerializer.text("Leadtools.Annotations.Core.AnnPolylineObject");
                break;
            case AnnotationType.RECTANGLE:
                xmlSerializer.text("Leadtools.Annotations.Core.AnnRectangleObject");
                break;
            // Literal type value 3, with no named constant here; makePoint treats the same value
            // like LINE and writes its start and stop points.
            case 3:
                xmlSerializer.text("ARC.CustomAnnotations.AnnArrowObject");
                break;
            case AnnotationType.RECTANGLE_HIGHLIGHT:
                xmlSerializer.text("Leadtools.Annotations.Core.AnnRectangleObject");
                break;
            case AnnotationType.TEXT:
                xmlSerializer.text("Leadtools.Annotations.Core.AnnTextObject");
                break;
            case AnnotationType.CALLOUT:
                xmlSerializer.text("ARC.CustomAnnotations.AnnCalloutObject");
                break;
            case AnnotationType.NOTE:
                xmlSerializer.text("Leadtools.Annotations.Core.AnnNoteObject");
                break;
            case AnnotationType.CLOUD:
                xmlSerializer.text("ARC.CustomAnnotations.AnnCloudObject");
                break;
            case AnnotationType.CIRCLE:
                xmlSerializer.text("Leadtools.Annotations.Core.AnnEllipseObject");
                break;
            case AnnotationType.CALIBRATION_LINE:
                xmlSerializer.text("ARC.CustomAnnotations.AnnCalibratorObject");
                break;
            case AnnotationType.MEASUREMENT_LINE:
                xmlSerializer.text("ARC.CustomAnnotations.AnnMeasurementLineObject");
                break;
            case AnnotationType.MEASUREMENT_RECTANGLE:
                xmlSerializer.text("ARC.CustomAnnotations.AnnMeasurementSquareObject");
                break;
            case AnnotationType.MEASUREMENT_ELLIPSE:
                xmlSerializer.text("ARC.CustomAnnotations.AnnMeasurementCircleObject");
                break;
            case AnnotationType.MEASUREMENT_FREEHAND_LENGTH:
                xmlSerializer.text("ARC.CustomAnnotations.AnnMeasurementFreehandLengthObject");
                break;
            case AnnotationType.MEASUREMENT_FREEHAND_AREA:
                xmlSerializer.text("ARC.CustomAnnotations.AnnMeasurementFreehandAreaObject");
                break;
            case AnnotationType.HYPERLINK_SQUARE:
                xmlSerializer.text("ARC.CustomAnnotations.AnnLinkRectObject");
                break;
            case AnnotationType.HYPERLINK_CLOUD:
                xmlSerializer.text("ARC.CustomAnnotations.AnnLinkCloudObject");
                break;
            case AnnotationType.HYPERLINK_CIRCLE:
                xmlSerializer.text("ARC.CustomAnnotations.AnnLinkEllipseObject");
                break;

            case AnnotationType.DOCUMENT_TAG:
                xmlSerializer.text("ARC.CustomAnnotations.AssetTag");
                break;

            // Any type without a case writes an empty ObjectType element, but the rest of the
            // object is still written.
            default:
                xmlSerializer.text("");

        }
        xmlSerializer.endTag(namespace, "ObjectType");

        // Points

        xmlSerializer.startTag(namespace, "Points");

        makePoint(xmlSerializer, annotObject);

        xmlSerializer.endTag(namespace, "Points");

        // Writes nothing for non-measurement types; for measurement types it adds unitValue and
        // TextBox directly after Points.
        makeMeasurementProperties(xmlSerializer, annotObject);

        if (annotObject.getAnnotType() == AnnotationType.TEXT) {
            xmlSerializer.startTag(namespace, "Text");

            xmlSerializer.text(String.valueOf(annotObject.getTextNoteObj().getContent()).replace('\u00A0', ' ').trim());
            xmlSerializer.endTag(namespace, "Text");
        }

        // for font

        xmlSerializer.startTag(namespace, "Font");
        xmlSerializer.startTag(namespace, "FamilyName");
        xmlSerializer.text("Helvetica");
        xmlSerializer.endTag(namespace, "FamilyName");
        xmlSerializer.startTag(namespace, "Size");
        // Only callouts carry their own font size; every other type, plain text included, uses the
        // fixed default.
        if (annotObject.getAnnotType() == AnnotationType.CALLOUT) {
            xmlSerializer.text(String.valueOf(annotObject.getTextNoteObj().getFontSize()));
        } else {
            xmlSerializer.text("19.335938");
        }

        xmlSerializer.endTag(namespace, "Size");
        xmlSerializer.endTag(namespace, "Font");

        // for foreground
        makeForeGround(xmlSerializer, annotObject);

        // fill
        makeFillColor(xmlSerializer, annotObject);
        // Opacity is derived by type. Highlights and callouts use the fill alpha as a fraction of
        // 255, measurement tools write 0, and all others write 1. Example: a fill alpha of 128
        // gives 128 / 255.0F, printed as "0.5019608", and alpha 255 prints "1.0".
        xmlSerializer.startTag(namespace, "Opacity");
        if (annotObject.getAnnotType() == AnnotationType.RECTANGLE_HIGHLIGHT || annotObject.getAnnotType() == AnnotationType.HIGHLIGHT) {
            // For these types the fill colour must be non-null: makeFillColor tolerates null, but
            // this line does not.
            xmlSerializer.text(String.valueOf(annotObject.getFillColor().getAlpha() / 255.0F));
        } else {
            if (annotObject.getAnnotType() == AnnotationType.CALLOUT) {
                xmlSerializer.text(String.valueOf(annotObject.getFillColor().getAlpha() / 255.0F));
            } else {
                if (MeasurementObject.isMeasurementTool(annotObject.getAnnotType())) {
                    xmlSerializer.text("0");
                } else {
                    xmlSerializer.text("1.00000");
                }
            }
        }
        xmlSerializer.endTag(namespace, "Opacity");

        // makeStroke casts its argument to AnnotObject for the stroke opacity without an
        // instanceof check; here the argument is always an AnnotObject.
        makeStroke(xmlSerializer, annotObject);

        //ARC.CustomAnnotations.AnnCalloutObject
        if (annotObject.getAnnotType() == AnnotationType.CALLOUT) {
            // Callouts write a second Text element after Stroke, while TEXT annotations write
            // theirs before Font, so the position of Text differs by type.
            xmlSerializer.startTag(namespace, "Text");

            // Callout text is read from the text view's current text, whereas TEXT annotations use
            // the note object's content.
            xmlSerializer.text((String) annotObject.getTextNoteObj().getTextView().getText().toString());

            xmlSerializer.endTag(namespace, "Text");

            //arrowPoint
            makeArrowPoint(xmlSerializer, annotObject);
            // The control points follow in a fixed order: arrowPoint from the hinge, middle from
            // the knee, end from the base. Each helper calls getCallout, so a callout annotation
            // must have one.
            makeMiddleControlPoint(xmlSerializer, annotObject);
            makeEndControlPoint(xmlSerializer, annotObject);

        }
        // Only these four types write a WebLink, and getHyperlinkInfo must be non-null for each of
        // them.
        if (annotObject.getAnnotType() == AnnotationType.HYPERLINK || annotObject.getAnnotType() == AnnotationType.HYPERLINK_CIRCLE || annotObject.getAnnotType() == AnnotationType.HYPERLINK_CLOUD || annotObject.getAnnotType() == AnnotationType.HYPERLINK_SQUARE) {
            xmlSerializer.startTag(namespace, "WebLink");

            xmlSerializer.text(annotObject.getHyperlinkInfo().getWebLink());
            xmlSerializer.endTag(namespace, "WebLink");
        }
        xmlSerializer.endTag(namespace, "Object");


        return xmlSerializer;
    }

    /**
     * Writes the callout's hinge point as arrowPoint, with the same X and Y children as a Point
     * element but its own tag name.
     */
    public void makeArrowPoint(XmlSerializer xmlSerializer, AnnotObject annotObject) throws Exception {
        String namespace = "";
        xmlSerializer.startTag(namespace, "arrowPoint");
        xmlSerializer.startTag(namespace, "X");
        xmlSerializer.text(String.valueOf(annotObject.getCallout().getHingePoint().x));
        xmlSerializer.endTag(namespace, "X");
        xmlSerializer.startTag(namespace, "Y");
        xmlSerializer.text(String.valueOf(annotObject.getCallout().getHingePoint().y));
        xmlSerializer.endTag(namespace, "Y");
        xmlSerializer.endTag(namespace, "arrowPoint");
    }

    /**
     * Writes the callout's knee point under the middleControlPoint tag.
     */
    public void makeMiddleControlPoint(XmlSerializer xmlSerializer, AnnotObject annotObject) throws Exception {
        String namespace = "";
        xmlSerializer.startTag(namespace, "middleControlPoint");
        xmlSerializer.startTag(namespace, "X");
        xmlSerializer.text(String.valueOf(annotObject.getCallout().getKneePoint().x));
        xmlSerializer.endTag(namespace, "X");
        xmlSerializer.startTag(namespace, "Y");
        xmlSerializer.text(String.valueOf(annotObject.getCallout().getKneePoint().y));
        xmlSerializer.endTag(namespace, "Y");
        xmlSerializer.endTag(namespace, "middleControlPoint");
    }

    /**
     * Writes the callout's base point under the endControlPoint tag.
     */
    public void makeEndControlPoint(XmlSerializer xmlSerializer, AnnotObject annotObject) throws Exception {
        String namespace = "";
        xmlSerializer.startTag(namespace, "endControlPoint");
        xmlSerializer.startTag(namespace, "X");
        xmlSerializer.text(String.valueOf(annotObject.getCallout().getBasePoint().x));
        xmlSerializer.endTag(namespace, "X");
        xmlSerializer.startTag(namespace, "Y");
        xmlSerializer.text(String.valueOf(annotObject.getCallout().getBasePoint().y));
        xmlSerializer.endTag(namespace, "Y");
        xmlSerializer.endTag(namespace, "endControlPoint");
    }

    /**
     * Writes the Point elements for one annotation and picks the geometry source by type: line
     * endpoints, the stored point list, the measurement frame, the callout text box, or the rect
     * corners as the default. Document tags write no points here; getDocumentTag writes theirs
     * through makePointDocPin. Every type not matched by an earlier branch, such as rectangle,
     * circle, cloud, note, text and the hyperlink shapes, reaches the final rect branch.
     */
    public void makePoint(XmlSerializer xmlSerializer, AnnotObject annotObject) throws Exception {
        String namespace = "";
        // LINE and type 3 both use the line's start and stop, which gives exactly two points.
        if (annotObject.getAnnotType() == AnnotationType.LINE
                || annotObject.getAnnotType() == 3) {

            xmlSerializer.startTag(namespace, "Point");
            xmlSerializer.startTag(namespace, "X");
            xmlSerializer.text(String.valueOf(annotObject.getLine().startX));
            xmlSerializer.endTag(namespace, "X");
            xmlSerializer.startTag(namespace, "Y");
            xmlSerializer.text(String.valueOf(annotObject.getLine().startY));
            xmlSerializer.endTag(namespace, "Y");
            xmlSerializer.endTag(namespace, "Point");

            xmlSerializer.startTag(namespace, "Point");
            xmlSerializer.startTag(namespace, "X");
            xmlSerializer.text(String.valueOf(annotObject.getLine().stopX));
            xmlSerializer.endTag(namespace, "X");
            xmlSerializer.startTag(namespace, "Y");
            xmlSerializer.text(String.valueOf(annotObject.getLine().stopY));
            xmlSerializer.endTag(namespace, "Y");
            xmlSerializer.endTag(namespace, "Point");


        } else if (annotObject.getAnnotType() == AnnotationType.FREEHAND
                || annotObject.getAnnotType() == AnnotationType.HIGHLIGHT) {

            // One Point per stored point, in list order. An empty list writes no Point elements,
            // and a null list throws.
            for (int i = 0; i < annotObject.getPointList().size(); i++) {
                xmlSerializer.startTag(namespace, "Point");


                xmlSerializer.startTag(namespace, "X");
                xmlSerializer.text(String.valueOf((annotObject.getPointList().get(i)).x));
                xmlSerializer.endTag(namespace, "X");


                xmlSerializer.startTag(namespace, "Y");
                xmlSerializer.text(String.valueOf((annotObject.getPointList().get(i)).y));
                xmlSerializer.endTag(namespace, "Y");

                xmlSerializer.endTag(namespace, "Point");
            }


        } else if (annotObject.getAnnotType() == AnnotationType.CALIBRATION_LINE || annotObject.getAnnotType() == AnnotationType.MEASUREMENT_LINE
                || annotObject.getAnnotType() == AnnotationType.MEASUREMENT_FREEHAND_LENGTH || annotObject.getAnnotType() == AnnotationType.MEASUREMENT_FREEHAND_AREA
                || annotObject.getAnnotType() == AnnotationType.MEASUREMENT_ELLIPSE || annotObject.getAnnotType() == AnnotationType.MEASUREMENT_RECTANGLE) {
            // Nested checks split the measurement group: calibration and measurement lines use two
            // endpoints, freehand measurements use the point list, and ellipse and rectangle use
            // the frame.
            if (annotObject.getAnnotType() == AnnotationType.CALIBRATION_LINE || annotObject.getAnnotType() == AnnotationType.MEASUREMENT_LINE) {

                xmlSerializer.startTag(namespace, "Point");
                xmlSerializer.startTag(namespace, "X");
                xmlSerializer.text(String.valueOf(annotObject.getLine().startX));
                xmlSerializer.endTag(namespace, "X");
                xmlSerializer.startTag(namespace, "Y");
                xmlSerializer.text(String.valueOf(annotObject.getLine().startY));
                xmlSerializer.endTag(namespace, "Y");
                xmlSerializer.endTag(namespace, "Point");

                xmlSerializer.startTag(namespace, "Point");
                xmlSerializer.startTag(namespace, "X");
                xmlSerializer.text(String.valueOf(annotObject.getLine().stopX));
                xmlSerializer.endTag(namespace, "X");
                xmlSerializer.startTag(namespace, "Y");
                xmlSerializer.text(String.valueOf(annotObject.getLine().stopY));
                xmlSerializer.endTag(namespace, "Y");
                xmlSerializer.endTag(namespace, "Point");

            } else if (annotObject.getAnnotType() == AnnotationType.MEASUREMENT_FREEHAND_LENGTH
                    || annotObject.getAnnotType() == AnnotationType.MEASUREMENT_FREEHAND_AREA) {


                // The loop count comes from the measurement object's apoints list, but the values
                // come from getPointList. The point list must therefore hold at least as many
                // entries as apoints, or get(i) throws IndexOutOfBoundsException; any extra point
                // list entries are not written.
                for (int i = 0; i < annotObject.getMeasurementObject().getApoints().size(); i++) {
                    xmlSerializer.startTag(namespace, "Point");


                    xmlSerializer.startTag(namespace, "X");
                    xmlSerializer.text(String.valueOf((annotObject.getPointList().get(i)).x));
                    xmlSerializer.endTag(namespace, "X");


                    xmlSerializer.startTag(namespace, "Y");
                    xmlSerializer.text(String.valueOf((annotObject.getPointList().get(i)).y));
                    xmlSerializer.endTag(namespace, "Y");

                    xmlSerializer.endTag(namespace, "Point");
                }


            } else if (annotObject.getAnnotType() == AnnotationType.MEASUREMENT_ELLIPSE || annotObject.getAnnotType() == AnnotationType.MEASUREMENT_RECTANGLE) {

                // Four frame corners, using indexes 0 and 2 as x and indexes 1 and 3 as y, in the
                // order (x0,y3), (x2,y3), (x2,y1), (x0,y1), which walks around the frame. Example:
                // frame {10, 20, 110, 70} gives (10,70), (110,70), (110,20), (10,20). This order
                // differs from the rect branch, which does not walk around the shape.
                xmlSerializer.startTag(namespace, "Point");


                xmlSerializer.startTag(namespace, "X");
                xmlSerializer.text(String.valueOf(annotObject.getMeasurementObject().getFrame()[0]));
                xmlSerializer.endTag(namespace, "X");


                xmlSerializer.startTag(namespace, "Y");
                xmlSerializer.text(String.valueOf(annotObject.getMeasurementObject().getFrame()[3]));
                xmlSerializer.endTag(namespace, "Y");

                xmlSerializer.endTag(namespace, "Point");


                xmlSerializer.startTag(namespace, "Point");


                xmlSerializer.startTag(namespace, "X");
                xmlSerializer.text(String.valueOf(annotObject.getMeasurementObject().getFrame()[2]));
                xmlSerializer.endTag(namespace, "X");


                xmlSerializer.startTag(namespace, "Y");
                xmlSerializer.text(String.valueOf(annotObject.getMeasurementObject().getFrame()[3]));
                xmlSerializer.endTag(namespace, "Y");

                xmlSerializer.endTag(namespace, "Point");


                xmlSerializer.startTag(namespace, "Point");


                xmlSerializer.startTag(namespace, "X");
                xmlSerializer.text(String.valueOf(annotObject.getMeasurementObject().getFrame()[2]));
                xmlSerializer.endTag(namespace, "X");


                xmlSerializer.startTag(namespace, "Y");
                xmlSerializer.text(String.valueOf(annotObject.getMeasurementObject().getFrame()[1]));
                xmlSerializer.endTag(namespace, "Y");

                xmlSerializer.endTag(namespace, "Point");


                xmlSerializer.startTag(namespace, "Point");


                xmlSerializer.startTag(namespace, "X");
                xmlSerializer.text(String.valueOf(annotObject.getMeasurementObject().getFrame()[0]));
                xmlSerializer.endTag(namespace, "X");


                xmlSerializer.startTag(namespace, "Y");
                xmlSerializer.text(String.valueOf(annotObject.getMeasurementObject().getFrame()[1]));
                xmlSerializer.endTag(namespace, "Y");

                xmlSerializer.endTag(namespace, "Point");

            }
        } else if (annotObject.getAnnotType() == AnnotationType.CALLOUT) {
            // Callout points are only the text box's left-top and right-bottom corners; the hinge,
            // knee and base points are written later in getAnnotation by the control point
            // helpers.
            xmlSerializer.startTag(namespace, "Point");
            xmlSerializer.startTag(namespace, "X");
            xmlSerializer.text(String.valueOf(annotObject.getCallout().getTextBox().left));
            xmlSerializer.endTag(namespace, "X");
            xmlSerializer.startTag(namespace, "Y");
            xmlSerializer.text(String.valueOf(annotObject.getCallout().getTextBox().top));
            xmlSerializer.endTag(namespace, "Y");
            xmlSerializer.endTag(namespace, "Point");

            xmlSerializer.startTag(namespace, "Point");
            xmlSerializer.startTag(namespace, "X");
            xmlSerializer.text(String.valueOf(annotObject.getCallout().getTextBox().right));
            xmlSerializer.endTag(namespace, "X");
            xmlSerializer.startTag(namespace, "Y");
            xmlSerializer.text(String.valueOf(annotObject.getCallout().getTextBox().bottom));
            xmlSerializer.endTag(namespace, "Y");
            xmlSerializer.endTag(namespace, "Point");

        } else if (annotObject.getAnnotType() == AnnotationType.DOCUMENT_TAG) {
            // doc tags write no points here
            Log.i("DOCTAG", annotObject.getName());

        } else {
            // Default branch: the four rect corners in the same order as makePointDocPin, that is
            // (x0,y1), (x2,y3), (x0,y3), (x2,y1).
            xmlSerializer.startTag(namespace, "Point");


            xmlSerializer.startTag(namespace, "X");
            xmlSerializer.text(String.valueOf(annotObject.getRect()[0]));
            xmlSerializer.endTag(namespace, "X");


            xmlSerializer.startTag(namespace, "Y");
            xmlSerializer.text(String.valueOf(annotObject.getRect()[1]));
            xmlSerializer.endTag(namespace, "Y");

            xmlSerializer.endTag(namespace, "Point");


            xmlSerializer.startTag(namespace, "Point");


            xmlSerializer.startTag(namespace, "X");
            xmlSerializer.text(String.valueOf(annotObject.getRect()[2]));
            xmlSerializer.endTag(namespace, "X");


            xmlSerializer.startTag(namespace, "Y");
            xmlSerializer.text(String.valueOf(annotObject.getRect()[3]));
            xmlSerializer.endTag(namespace, "Y");

            xmlSerializer.endTag(namespace, "Point");


            xmlSerializer.startTag(namespace, "Point");


            xmlSerializer.startTag(namespace, "X");
            xmlSerializer.text(String.valueOf(annotObject.getRect()[0]));
            xmlSerializer.endTag(namespace, "X");


            xmlSerializer.startTag(namespace, "Y");
            xmlSerializer.text(String.valueOf(annotObject.getRect()[3]));
            xmlSerializer.endTag(namespace, "Y");

            xmlSerializer.endTag(namespace, "Point");


            xmlSerializer.startTag(namespace, "Point");


            xmlSerializer.startTag(namespace, "X");
            xmlSerializer.text(String.valueOf(annotObject.getRect()[2]));
            xmlSerializer.endTag(namespace, "X");


            xmlSerializer.startTag(namespace, "Y");
            xmlSerializer.text(String.valueOf(annotObject.getRect()[1]));
            xmlSerializer.endTag(namespace, "Y");

            xmlSerializer.endTag(namespace, "Point");

        }
    }

    /**
     * For measurement tools only, writes the measured value as unitValue and a four-point TextBox
     * sized to that text and centred on the measurement frame; other types produce no output. It
     * calls setParams on the measurement object before reading its display text.
     */
    public void makeMeasurementProperties(XmlSerializer xmlSerializer, AnnotObject annotObject) throws Exception {
        String namespace = "";


        if (MeasurementObject.isMeasurementTool(annotObject.getAnnotType())) {
            xmlSerializer.startTag(namespace, "unitValue");

            // The annotation rect is transformed and passed to getShiftedRect with zero offsets,
            // and the result is the rect handed to setParams.
            RectF rect = annotObject.getMeasurementObject().getShiftedRect(Rectangle.transformRectangle(annotObject.getRect()), 0, 0);


            // A null point list is replaced with an empty list, so setParams always receives a
            // list; unlike makePoint, this path tolerates a missing list.
            ArrayList<PointF> drawPaths = annotObject.getPointList() == null ? new ArrayList<PointF>() : annotObject.getPointList();
            // setParams receives the rect, the path, the type and a scale argument of 1.0 before
            // either getDisplayText call below.
            annotObject.getMeasurementObject().setParams(rect, drawPaths, annotObject.getAnnotType(), (float) 1.0);


            xmlSerializer.text(annotObject.getMeasurementObject().getDisplayText(annotObject.getAnnotType()));


            xmlSerializer.endTag(namespace, "unitValue");

            MeasurementObject mobj = annotObject.getMeasurementObject();

            Paint mPaintText;

            // The text paint is used only to measure the display text, so its red colour argument
            // never reaches the XML.
            mPaintText = mobj.getTextPaint(Color.RED, (float) 1.0);

            String disText = mobj.getDisplayText(annotObject.getAnnotType());


            Rect rectText = new Rect();
            // getTextBounds fills rectText with the integer bounds of the whole display string;
            // those bounds set the size of the box below.
            mPaintText.getTextBounds(disText, 0, disText.length(), rectText);
            // The box is centred on the frame from getFrame after transformRectangle, not on the
            // shifted rect computed above.
            float[] frame2 = mobj.getFrame();
            float[] transform_frame = Rectangle.transformRectangle(frame2);

            // text box centred on the measurement frame
            RectF frameRect = new RectF();
            // Each edge is the frame centre minus or plus half the text size. width()/2 and
            // height()/2 use integer division, so odd sizes round down. Example: a transformed
            // frame {0, 0, 200, 100} and a 61 by 20 text give centre (100, 50), half-width 30 and
            // half-height 10, so left 70, right 130, top 40 and bottom 60.
            frameRect.left = (transform_frame[2] + transform_frame[0]) / 2 - rectText.width() / 2;
            frameRect.right = (transform_frame[2] + transform_frame[0]) / 2 + rectText.width() / 2;
            frameRect.top = (transform_frame[3] + transform_frame[1]) / 2 - rectText.height() / 2;
            frameRect.bottom = (transform_frame[3] + transform_frame[1]) / 2 + rectText.height() / 2;
            xmlSerializer.startTag(namespace, "TextBox");
            // The points go (left,bottom), (right,bottom), (right,top), (left,top), the same
            // corner order as the measurement-frame branch of makePoint.
            xmlSerializer.startTag(namespace, "Point");
            xmlSerializer.startTag(namespace, "X");
            xmlSerializer.text(String.valueOf(frameRect.left));
            xmlSerializer.endTag(namespace, "X");
            xmlSerializer.startTag(namespace, "Y");
            xmlSerializer.text(String.valueOf(frameRect.bottom));
            xmlSerializer.endTag(namespace, "Y");
            xmlSerializer.endTag(namespace, "Point");

            xmlSerializer.startTag(namespace, "Point");
            xmlSerializer.startTag(namespace, "X");
            xmlSerializer.text(String.valueOf(frameRect.right));
            xmlSerializer.endTag(namespace, "X");
            xmlSerializer.startTag(namespace, "Y");
            xmlSerializer.text(String.valueOf(frameRect.bottom));
            xmlSerializer.endTag(namespace, "Y");
            xmlSerializer.endTag(namespace, "Point");

            xmlSerializer.startTag(namespace, "Point");
            xmlSerializer.startTag(namespace, "X");
            xmlSerializer.text(String.valueOf(frameRect.right));
            xmlSerializer.endTag(namespace, "X");
            xmlSerializer.startTag(namespace, "Y");
            xmlSerializer.text(String.valueOf(frameRect.top));
            xmlSerializer.endTag(namespace, "Y");
            xmlSerializer.endTag(namespace, "Point");

            xmlSerializer.startTag(namespace, "Point");
            xmlSerializer.startTag(namespace, "X");
            xmlSerializer.text(String.valueOf(frameRect.left));
            xmlSerializer.endTag(namespace, "X");
            xmlSerializer.startTag(namespace, "Y");
            xmlSerializer.text(String.valueOf(frameRect.top));
            xmlSerializer.endTag(namespace, "Y");
            xmlSerializer.endTag(namespace, "Point");
            xmlSerializer.endTag(namespace, "TextBox");

        }

    }

    /**
     * Writes the Fill element. It writes "Transparent" when the argument is not an AnnotObject,
     * when its fill colour is null, or when all four channels are zero; a null argument also fails
     * the instanceof test and writes "Transparent". Otherwise it writes "#" followed by alpha,
     * red, green and blue as two hex digits each.
     */
    public void makeFillColor(XmlSerializer xmlSerializer, Object annotationObject) throws Exception {
        String namespace = "";
        xmlSerializer.startTag(namespace, "Fill");
        xmlSerializer.startTag(namespace, "SolidColorBrush");
        xmlSerializer.startTag(namespace, "Color");
        if (annotationObject instanceof AnnotObject) {

            if ((((AnnotObject) annotationObject)) != null) {
                // Each channel goes through Integer.toHexString and is padded to two digits, with
                // zero written directly as "00". toHexString gives lowercase letters, so alpha
                // 255, red 0, green 128, blue 10 becomes "#ff00800a", while the fixed fallback
                // colours in this class are uppercase. Channels must be 0 to 255, or a channel
                // takes more than two digits.
                if ((((AnnotObject) annotationObject).getFillColor()) != null) {
                    // Only the all-zero colour counts as transparent. A colour with alpha 0 and
                    // any non-zero channel, such as red 255, still takes the hex form and is
                    // written as "#00ff0000".
                    if (((((AnnotObject) annotationObject).getFillColor().getAlpha()) == 0) && ((((AnnotObject) annotationObject).getFillColor().getRed()) == 0) && ((((AnnotObject) annotationObject).getFillColor().getGreen()) == 0) && ((((AnnotObject) annotationObject).getFillColor().getBlue()) == 0))
                        xmlSerializer.text("Transparent");
                    else
                        xmlSerializer.text("#" + (((AnnotObject) annotationObject).getFillColor().getAlpha() == 0 ? "00" : (Integer.toHexString(((AnnotObject) annotationObject).getFillColor().getAlpha()).length() == 1 ? "0" + (Integer.toHexString(((AnnotObject) annotationObject).getFillColor().getAlpha())) : Integer.toHexString(((AnnotObject) annotationObject).getFillColor().getAlpha()))) + ("") + (((AnnotObject) annotationObject).getFillColor().getRed() == 0 ? "00" : (Integer.toHexString(((AnnotObject) annotationObject).getFillColor().getRed()).length() == 1 ? "0" + (Integer.toHexString(((AnnotObject) annotationObject).getFillColor().getRed())) : Integer.toHexString(((AnnotObject) annotationObject).getFillColor().getRed()))) + ("") + (((AnnotObject) annotationObject).getFillColor().getGreen() == 0 ? "00" : (Integer.toHexString(((AnnotObject) annotationObject).getFillColor().getGreen()).length() == 1 ? "0" + (Integer.toHexString(((AnnotObject) annotationObject).getFillColor().getGreen())) : Integer.toHexString(((AnnotObject) annotationObject).getFillColor().getGreen()))) + ("") + (((AnnotObject) annotationObject).getFillColor().getBlue() == 0 ? "00" : (Integer.toHexString(((AnnotObject) annotationObject).getFillColor().getBlue()).length() == 1 ? "0" + (Integer.toHexString(((AnnotObject) annotationObject).getFillColor().getBlue())) : Integer.toHexString(((AnnotObject) annotationObject).getFillColor().getBlue()))));
                } else {
                    xmlSerializer.text("Transparent");
                }
            } else {
                xmlSerializer.text("Transparent");
            }
        } else {
            xmlSerializer.text("Transparent");
        }
        xmlSerializer.endTag(namespace, "Color");
        xmlSerializer.endTag(namespace, "SolidColorBrush");
        xmlSerializer.endTag(namespace, "Fill");
    }

    /**
     * Writes the Stroke element: Thickness, a Fill colour and StrokeOpacity. Thickness is 0 for
     * the hyperlink square, circle and cloud, 4 for measurement tools, and otherwise the entity
     * thickness divided by 5. The colour is the border colour in the same two-digits-per-channel
     * form as makeFillColor, or "#FF0000FF" when no border colour is set.
     */
    public void makeStroke(XmlSerializer xmlSerializer, Object annotationObject) throws Exception {
        String namespace = "";
        xmlSerializer.startTag(namespace, "Stroke");
        xmlSerializer.startTag(namespace, "Thickness");
        if (annotationObject instanceof AnnotObject) {
            if (AnnotationType.HYPERLINK_SQUARE == (((AnnotObject) annotationObject).getAnnotType()) || AnnotationType.HYPERLINK_CIRCLE == (((AnnotObject) annotationObject).getAnnotType()) || AnnotationType.HYPERLINK_CLOUD == (((AnnotObject) annotationObject).getAnnotType()))
                xmlSerializer.text("0.000000");
            else {
                if (MeasurementObject.isMeasurementTool((((AnnotObject) annotationObject).getAnnotType())))
                    xmlSerializer.text("4.000000");
                else {
                    // The entity thickness is a string parsed as a double, so "10" is written as
                    // "2.0" and "7.5" as "1.5". A null or non-numeric value throws out of this
                    // method after Stroke and Thickness have been opened.
                    xmlSerializer.text(String.valueOf((Double.parseDouble(((AnnotObject) annotationObject).getAntEntity().getEntityThicknes())) / 5.0d));


                }
            }
        } else {
            // Arguments that are not AnnotObjects get thickness 4 here, but the StrokeOpacity step
            // below still casts them.
            xmlSerializer.text("4.000000");
        }

        xmlSerializer.endTag(namespace, "Thickness");
        xmlSerializer.startTag(namespace, "Fill");
        xmlSerializer.startTag(namespace, "SolidColorBrush");
        xmlSerializer.startTag(namespace, "Color");
        if (annotationObject instanceof AnnotObject) {
            if ((((AnnotObject) annotationObject)) != null) {
                // The border colour uses the same per-channel hex build as the fill, alpha first
                // and lowercase digits.
                if ((((AnnotObject) annotationObject).getBoderColor()) != null)
                    xmlSerializer.text("#" + (((AnnotObject) annotationObject).getBoderColor().getAlpha() == 0 ? "00" : (Integer.toHexString(((AnnotObject) annotationObject).getBoderColor().getAlpha()).length() == 1 ? "0" + (Integer.toHexString(((AnnotObject) annotationObject).getBoderColor().getAlpha())) : Integer.toHexString(((AnnotObject) annotationObject).getBoderColor().getAlpha()))) + ("") + (((AnnotObject) annotationObject).getBoderColor().getRed() == 0 ? "00" : (Integer.toHexString(((AnnotObject) annotationObject).getBoderColor().getRed()).length() == 1 ? "0" + (Integer.toHexString(((AnnotObject) annotationObject).getBoderColor().getRed())) : Integer.toHexString(((AnnotObject) annotationObject).getBoderColor().getRed()))) + ("") + (((AnnotObject) annotationObject).getBoderColor().getGreen() == 0 ? "00" : (Integer.toHexString(((AnnotObject) annotationObject).getBoderColor().getGreen()).length() == 1 ? "0" + (Integer.toHexString(((AnnotObject) annotationObject).getBoderColor().getGreen())) : Integer.toHexString(((AnnotObject) annotationObject).getBoderColor().getGreen()))) + ("") + (((AnnotObject) annotationObject).getBoderColor().getBlue() == 0 ? "00" : (Integer.toHexString(((AnnotObject) annotationObject).getBoderColor().getBlue()).length() == 1 ? "0" + (Integer.toHexString(((AnnotObject) annotationObject).getBoderColor().getBlue())) : Integer.toHexString(((AnnotObject) annotationObject).getBoderColor().getBlue()))));
                else
                    xmlSerializer.text("#FF0000FF");
            } else {
                xmlSerializer.text("#FF0000FF");
            }
        } else {
            xmlSerializer.text("#FF0000FF");
        }
        xmlSerializer.endTag(namespace, "Color");
        xmlSerializer.endTag(namespace, "SolidColorBrush");
        xmlSerializer.endTag(namespace, "Fill");
        xmlSerializer.startTag(namespace, "StrokeOpacity");
        // This cast has no instanceof guard, so the argument must be a non-null AnnotObject by
        // this point or the call throws. Measurement tools get stroke opacity 1 and every other
        // type gets 0.
        if (MeasurementObject.isMeasurementTool((((AnnotObject) annotationObject).getAnnotType())))
            xmlSerializer.text("1.000000");
        else
            xmlSerializer.text("0.000000");


        xmlSerializer.endTag(namespace, "StrokeOpacity");
        xmlSerializer.endTag(namespace, "Stroke");
    }

    /**
     * Writes the Foreground element. Measurement tools always get "#FF0000FF". Other AnnotObjects
     * get the font colour in two-digits-per-channel form when a border colour is set, and
     * "#FF0000FF" otherwise; arguments that are not AnnotObjects also get "#FF0000FF".
     */
    public void makeForeGround(XmlSerializer xmlSerializer, Object annotationObject) throws Exception {
        String namespace = "";
        xmlSerializer.startTag(namespace, "Foreground");
        xmlSerializer.startTag(namespace, "SolidColorBrush");
        xmlSerializer.startTag(namespace, "Color");
        if (annotationObject instanceof AnnotObject) {
            if ((((AnnotObject) annotationObject)) != null) {
                // The measurement check comes first, so a measurement tool's own font colour is
                // never written. The null test that follows is on getBoderColor while the digits
                // come from getFontColor, so the font colour must be non-null whenever the border
                // colour is.
                if (MeasurementObject.isMeasurementTool((((AnnotObject) annotationObject).getAnnotType())))
                    xmlSerializer.text("#FF0000FF");
                else if ((((AnnotObject) annotationObject).getBoderColor()) != null)
                    xmlSerializer.text("#" + (((AnnotObject) annotationObject).getFontColor().getAlpha() == 0 ? "00" : (Integer.toHexString(((AnnotObject) annotationObject).getFontColor().getAlpha()).length() == 1 ? "0" + (Integer.toHexString(((AnnotObject) annotationObject).getFontColor().getAlpha())) : Integer.toHexString(((AnnotObject) annotationObject).getFontColor().getAlpha()))) + ("") + (((AnnotObject) annotationObject).getFontColor().getRed() == 0 ? "00" : (Integer.toHexString(((AnnotObject) annotationObject).getFontColor().getRed()).length() == 1 ? "0" + (Integer.toHexString(((AnnotObject) annotationObject).getFontColor().getRed())) : Integer.toHexString(((AnnotObject) annotationObject).getFontColor().getRed()))) + ("") + (((AnnotObject) annotationObject).getFontColor().getGreen() == 0 ? "00" : (Integer.toHexString(((AnnotObject) annotationObject).getFontColor().getGreen()).length() == 1 ? "0" + (Integer.toHexString(((AnnotObject) annotationObject).getFontColor().getGreen())) : Integer.toHexString(((AnnotObject) annotationObject).getFontColor().getGreen()))) + ("") + (((AnnotObject) annotationObject).getFontColor().getBlue() == 0 ? "00" : (Integer.toHexString(((AnnotObject) annotationObject).getFontColor().getBlue()).length() == 1 ? "0" + (Integer.toHexString(((AnnotObject) annotationObject).getFontColor().getBlue())) : Integer.toHexString(((AnnotObject) annotationObject).getFontColor().getBlue()))));
                else
                    xmlSerializer.text("#FF0000FF");
            } else {
                xmlSerializer.text("#FF0000FF");
            }
        } else {
            xmlSerializer.text("#FF0000FF");
        }
        xmlSerializer.endTag(namespace, "Color");
        xmlSerializer.endTag(namespace, "SolidColorBrush");
        xmlSerializer.endTag(namespace, "Foreground");
    }


    /**
     * Same layout as makeForeGround, but the colour comes from the border colour and there is no
     * measurement-tool override. A null border colour, or an argument that is not an AnnotObject,
     * gives "#FF0000FF".
     */
    public void makeForeGroundRFI(XmlSerializer xmlSerializer, Object annotationObject) throws Exception {
        String namespace = "";
        xmlSerializer.startTag(namespace, "Foreground");
        xmlSerializer.startTag(namespace, "SolidColorBrush");
        xmlSerializer.startTag(namespace, "Color");
        if (annotationObject instanceof AnnotObject) {
            if ((((AnnotObject) annotationObject)) != null) {
                if ((((AnnotObject) annotationObject).getBoderColor()) != null)
                    xmlSerializer.text("#" + (((AnnotObject) annotationObject).getBoderColor().getAlpha() == 0 ? "00" : (Integer.toHexString(((AnnotObject) annotationObject).getBoderColor().getAlpha()).length() == 1 ? "0" + (Integer.toHexString(((AnnotObject) annotationObject).getBoderColor().getAlpha())) : Integer.toHexString(((AnnotObject) annotationObject).getBoderColor().getAlpha()))) + ("") + (((AnnotObject) annotationObject).getBoderColor().getRed() == 0 ? "00" : (Integer.toHexString(((AnnotObject) annotationObject).getBoderColor().getRed()).length() == 1 ? "0" + (Integer.toHexString(((AnnotObject) annotationObject).getBoderColor().getRed())) : Integer.toHexString(((AnnotObject) annotationObject).getBoderColor().getRed()))) + ("") + (((AnnotObject) annotationObject).getBoderColor().getGreen() == 0 ? "00" : (Integer.toHexString(((AnnotObject) annotationObject).getBoderColor().getGreen()).length() == 1 ? "0" + (Integer.toHexString(((AnnotObject) annotationObject).getBoderColor().getGreen())) : Integer.toHexString(((AnnotObject) annotationObject).getBoderColor().getGreen()))) + ("") + (((AnnotObject) annotationObject).getBoderColor().getBlue() == 0 ? "00" : (Integer.toHexString(((AnnotObject) annotationObject).getBoderColor().getBlue()).length() == 1 ? "0" + (Integer.toHexString(((AnnotObject) annotationObject).getBoderColor().getBlue())) : Integer.toHexString(((AnnotObject) annotationObject).getBoderColor().getBlue()))));
                else
                    xmlSerializer.text("#FF0000FF");
            } else {
                xmlSerializer.text("#FF0000FF");
            }
        } else {
            xmlSerializer.text("#FF0000FF");
        }
        xmlSerializer.endTag(namespace, "Color");
        xmlSerializer.endTag(namespace, "SolidColorBrush");
        xmlSerializer.endTag(namespace, "Foreground");
    }
}
