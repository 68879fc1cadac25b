/*
 * Holds the state of one drawn annotation: its bounds, colors, author entity, type code, ids and
 * flags, plus a shape payload that is a Line, a point list, a text note or nothing, depending on
 * which constructor was used. Font size, content and border settings live in a TextNoteObject, and
 * line width lives as a string in AnnotEntities, so those accessors delegate. The entity, note and
 * font color getters create defaults when their field is null, so reading them changes the object.
 * Drawing rotation starts unset at -1 and becomes 0 on first read.
 */
package com.mivavik.tileviewer.Viewer.androidlinedraw;

import android.graphics.PointF;

import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag;
import com.mivavik.tileviewer.Viewer.annot.calibration.MeasurementObject;
import com.mivavik.tileviewer.Viewer.annot.object.Callout;
import com.mivavik.tileviewer.Viewer.annot.object.Line;
import com.mivavik.tileviewer.Viewer.annot.object.TextNoteObject;
import com.mivavik.tileviewer.Viewer.annotutils.HyperlinkInfo;

import java.util.ArrayList;

public class AnnotObject {

	private String name;
	/**
	 * Bounding rectangle, stored by reference, so later writes into the caller's array show up
	 * here.
	 */
	protected float[] rect = null;

	private int index;
	protected AnnotColor boderColor; // to store border color value
	protected AnnotColor fillColor; // to store fill color value
	private AnnotEntities antEntity;
	private int annotType;

	private Line line;
	private ArrayList<PointF> pointList;
	protected TextNoteObject textNoteObj;
	protected AnnotColor fontColor;
	protected String fontName;
	private boolean mIsFromServer;
	private MeasurementObject measurementObject;
	private DocumentTag documentTag;

	/**
	 * Public and also exposed through getMarginrect/setMarginrect, so outside code may change it
	 * either way.
	 */
	public float[] marginrect = null;
	/**
	 * Both ids stay 0 until a constructor or updateNoteTextobject sets them.
	 */
	private long mClientMarkUpId = 0L;
	private long mMarkUpId = 0L;
	/**
	 * Stored by reference like rect; no constructor sets it, so it is null until setTextBBoxOnPdf
	 * is called.
	 */
	protected float TextBBoxOnPdf[] = null;

	protected boolean mIsPublic = false;

	private boolean isSelected = false;

	private boolean isEditable = false;
	private boolean isHyperlink = false;
	private boolean isSaved = false;
	private boolean isSystemDefined = false;

	/**
	 * Public as well as reached through getCallout/setCallout; no constructor sets it, so it stays
	 * null until assigned.
	 */
	public Callout callout = null;
	private HyperlinkInfo hyperlinkInfo;
	// -1 means not set yet
	private int drawnAtRotation = -1;

	public Callout getCallout() {
		return this.callout;
	}

	public void setCallout(Callout c) {
		this.callout = c;
	}

	public float[] getMarginrect() {
		return this.marginrect;
	}

	public void setMarginrect(float[] m) {
		this.marginrect = m;
	}

	public boolean isSelected() {
		return this.isSelected;
	}

	public void setSelected(boolean b) {
		this.isSelected = b;
	}

	public HyperlinkInfo getHyperlinkInfo() {
		return hyperlinkInfo;
	}

	public void setHyperlinkInfo(HyperlinkInfo hyperlinkInfo){
		this.hyperlinkInfo = hyperlinkInfo;
	}

	/**
	 * Goes through getTextNoteObj, so on an object with no note this creates an empty
	 * TextNoteObject and reads its border flag rather than failing.
	 */
	public Boolean getIsBorderEnabled() {
		return this.getTextNoteObj().isBordered();
	}

	public void setIsBorderEnabled(Boolean b) {
		this.getTextNoteObj().setBordered(b);
	}

	public float[] getTextBBoxOnPdf() {
		return TextBBoxOnPdf;
	}

	public void setTextBBoxOnPdf(float[] rect1) {
		this.TextBBoxOnPdf = rect1;
	}

	/**
	 * Leaves every field at its default; the lazy getters for entity, note and font color fill in
	 * values when first read.
	 */
	public AnnotObject() {

	}

	/**
	 * The constructors differ only in the shape payload they keep: this one a Line, the next a
	 * TextNoteObject, then a point list, then none, and last none plus hyperlink info; fields a
	 * constructor does not take stay null or default.
	 */
	public AnnotObject(String name_, float[] rect_, int index_, AnnotColor borderColor_, AnnotColor fillColor_,
			AnnotEntities antEntity_, int annoType_, Line line_, boolean mIsFromServer_, long mClientMarkUpId_,
			long mMarkUpId_, boolean mIsPublic_, boolean isEditable_, boolean isHyperlink_, boolean isSaved_,
			boolean isSystemDefined_) {
		this.name = name_;
		this.rect = rect_;
		this.index = index_;
		this.boderColor = borderColor_;
		this.fillColor = fillColor_;
		this.antEntity = antEntity_;
		this.annotType = annoType_;
		this.line = line_;
		this.mIsFromServer = mIsFromServer_;
		this.mClientMarkUpId = mClientMarkUpId_;
		this.mMarkUpId = mMarkUpId_;
		this.mIsPublic = mIsPublic_;
		this.isEditable = isEditable_;
		this.isHyperlink = isHyperlink_;
		this.isSaved = isSaved_;
		this.isSystemDefined = isSystemDefined_;
	}

	public AnnotObject(String name_, float[] rect_, int index_, AnnotColor borderColor_, AnnotColor fillColor_,
			AnnotEntities antEntity_, int annoType_, TextNoteObject textNoteObj_, boolean mIsFromServer_,
			long mClientMarkUpId_, long mMarkUpId_, boolean mIsPublic_, boolean isEditable_, boolean isHyperlink_,
			boolean isSaved_, boolean isSystemDefined_) {
		this.name = name_;
		this.rect = rect_;
		this.index = index_;
		this.boderColor = borderColor_;
		this.fillColor = fillColor_;
		this.antEntity = antEntity_;
		this.annotType = annoType_;
		this.textNoteObj = textNoteObj_;

		this.mIsFromServer = mIsFromServer_;
		this.mClientMarkUpId = mClientMarkUpId_;
		this.mMarkUpId = mMarkUpId_;
		this.mIsPublic = mIsPublic_;
		this.isEditable = isEditable_;
		this.isHyperlink = isHyperlink_;
		this.isSaved = isSaved_;
		this.isSystemDefined = isSystemDefined_;
	}

	public AnnotObject(String name_, float[] rect_, int index_, AnnotColor borderColor_, AnnotColor fillColor_,
			AnnotEntities antEntity_, int annoType_, ArrayList<PointF> pointList_, boolean mIsFromServer_,
			long mClientMarkUpId_, long mMarkUpId_, boolean mIsPublic_, boolean isEditable_, boolean isHyperlink_,
			boolean isSaved_, boolean isSystemDefined_) {
		this.name = name_;
		this.rect = rect_;
		this.index = index_;
		this.boderColor = borderColor_;
		this.fillColor = fillColor_;
		this.antEntity = antEntity_;
		this.annotType = annoType_;
		this.pointList = pointList_;
		this.mIsFromServer = mIsFromServer_;
		this.mClientMarkUpId = mClientMarkUpId_;
		this.mMarkUpId = mMarkUpId_;
		this.mIsPublic = mIsPublic_;
		this.isEditable = isEditable_;
		this.isHyperlink = isHyperlink_;
		this.isSaved = isSaved_;
		this.isSystemDefined = isSystemDefined_;
	}

	public AnnotObject(String name_, float[] rect_, int index_, AnnotColor borderColor_, AnnotColor fillColor_,
			AnnotEntities antEntity_, int annoType_, boolean mIsFromServer_, long mClientMarkUpId_, long mMarkUpId_,
			boolean mIsPublic_, boolean isEditable_, boolean isHyperlink_, boolean isSaved_, boolean isSystemDefined_) {
		this.name = name_;
		this.rect = rect_;
		this.index = index_;
		this.boderColor = borderColor_;
		this.fillColor = fillColor_;
		this.antEntity = antEntity_;
		this.annotType = annoType_;
		this.mIsFromServer = mIsFromServer_;
		this.mClientMarkUpId = mClientMarkUpId_;
		this.mMarkUpId = mMarkUpId_;
		this.mIsPublic = mIsPublic_;
		this.isEditable = isEditable_;
		this.isHyperlink = isHyperlink_;
		this.isSaved = isSaved_;
		this.isSystemDefined = isSystemDefined_;
	}

    public AnnotObject(String name_, float[] rect_, int index_, AnnotColor borderColor_, AnnotColor fillColor_,
                       AnnotEntities antEntity_, int annoType_, boolean mIsFromServer_, long mClientMarkUpId_, long mMarkUpId_,
                       boolean mIsPublic_, boolean isEditable_, boolean isHyperlink_, boolean isSaved_, boolean isSystemDefined_, HyperlinkInfo hyperlinkInfo) {
        this.name = name_;
        this.rect = rect_;
        this.index = index_;
        this.boderColor = borderColor_;
        this.fillColor = fillColor_;
        this.antEntity = antEntity_;
        this.annotType = annoType_;
        this.mIsFromServer = mIsFromServer_;
        this.mClientMarkUpId = mClientMarkUpId_;
        this.mMarkUpId = mMarkUpId_;
        this.mIsPublic = mIsPublic_;
        this.isEditable = isEditable_;
        this.isHyperlink = isHyperlink_;
        this.isSaved = isSaved_;
        this.isSystemDefined = isSystemDefined_;
        this.hyperlinkInfo = hyperlinkInfo;
    }

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isEditable() {
		return this.isEditable;
	}

	public void setEditable(boolean editable) {
		this.isEditable = editable;
	}

	public boolean isHyperlink() {
		return this.isHyperlink;
	}

	public void setHyperlink(boolean hyperlink) {
		this.isHyperlink = hyperlink;
	}

	public boolean isSaved() {
		return this.isSaved;
	}

	public void setSaved(boolean saved) {
		this.isSaved = saved;
	}

	public boolean isSystemDefined() {
		return this.isSystemDefined;
	}

	public void setSystemDefined(boolean systemDefined) {
		this.isSystemDefined = systemDefined;
	}

	public boolean ismIsPublic() {
		return mIsPublic;
	}

	public void setmIsPublic(boolean mIsPublic) {
		this.mIsPublic = mIsPublic;
	}

	public long getmClientMarkUpId() {
		return mClientMarkUpId;
	}

	public void setmClientMarkUpId(long mClientMarkUpId) {
		this.mClientMarkUpId = mClientMarkUpId;
	}

	public long getmMarkUpId() {
		return mMarkUpId;
	}

	public void setmMarkUpId(long mMarkUpId) {
		this.mMarkUpId = mMarkUpId;
	}

	public boolean ismIsFromServer() {
		return mIsFromServer;
	}

	public void setmIsFromServer(boolean mIsFromServer) {
		this.mIsFromServer = mIsFromServer;
	}

	public AnnotEntities getAntEntity() {
		// With no entity yet, builds one for the stored user name with thickness "1" and page "0"
		// and keeps it, so later setters on the returned object change this annotation.
		if (antEntity == null) {
			String userName = FrameworkUtil.getPref("UserName");
			String pageValue = Integer.toString(0);
			antEntity = new AnnotEntities(userName, "ARC SUBJECT", "1", pageValue);
		}
		return antEntity;
	}

	public void setAntEntity(AnnotEntities antEntity) {
		this.antEntity = antEntity;
	}

	public AnnotColor getBoderColor() {
		return boderColor;
	}

	public void setBoderColor(AnnotColor boderColor) {
		this.boderColor = boderColor;
	}

	public AnnotColor getFillColor() {
		return fillColor;
	}

	public void setFillColor(AnnotColor fillColor) {
		this.fillColor = fillColor;
	}

	public float[] getRect() {
		return rect;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setRect(float[] rect) {
		this.rect = rect;
	}

	public int getAnnotType() {
		return annotType;
	}

	public void setAnnotType(int annotType) {
		this.annotType = annotType;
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
		// Created on demand, so the font size, content and border accessors, which all go through
		// here, never work on a null note.
		if (textNoteObj == null) {
			textNoteObj = new TextNoteObject();
		}

		return textNoteObj;
	}

	public void setTextNoteObj(TextNoteObject textNoteObj) {
		this.textNoteObj = textNoteObj;
	}

	public AnnotColor getFontColor() {
		if (fontColor == null) {
			// Default traced through the unpacking constructor: 0xff0000 has a zero top byte,
			// giving alpha 0, red 255, green 0, blue 0.
			fontColor = new AnnotColor(0xff0000);
		}
		return fontColor;
	}

	public void setFontColor(AnnotColor fontColor) {
		this.fontColor = fontColor;
	}

	public float getFontSize() {
		// Font size is not a field here; it is read from and written to the note object.
		return getTextNoteObj().getFontSize();
	}

	public void setFontSize(float fontSize) {
		getTextNoteObj().setFontSize(fontSize);
	}

	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public float getLineWidth() {
		// Reads through getEntityThicknes, which rounds, so after setLineWidth(2.4f) this returns
		// 2.0, not 2.4.
		return Float.parseFloat(getAntEntity().getEntityThicknes());
	}

	public void setLineWidth(float lineWidth) {
		// Stores the exact float as text, so 2.4f becomes "2.4"; rounding happens only when read
		// back.
		getAntEntity().setEntityThicknes(Float.toString(lineWidth));
	}

	public String getContent() {
		// Converts the note's content with toString, reading from a freshly created empty note if
		// none was set.
		return getTextNoteObj().getContent().toString();
	}

	/**
	 * Turns the object into an unsaved, editable, non-hyperlink annotation of type 95 with index
	 * -1 and new ids; the two ids come from separate clock reads, so they can differ by a
	 * millisecond.
	 */
	public void updateNoteTextobject() {
		this.annotType = 95;
		this.isSaved = false;
		this.isHyperlink = false;
		this.isEditable = true;
		this.index = -1;
		this.mClientMarkUpId = System.currentTimeMillis();
		this.mMarkUpId = System.currentTimeMillis();
	}

	public MeasurementObject getMeasurementObject() {
		return measurementObject;
	}

	public void setMeasurementObject(MeasurementObject measurementObject) {
		this.measurementObject = measurementObject;
	}

	public int getDrawnAtRotation() {
		// The getter never returns -1: an unset value is replaced by 0 and stored, after which it
		// cannot be told apart from a rotation set to 0.
		if (this.drawnAtRotation == -1) {
			setDrawnAtRotation(0);
		}
		return drawnAtRotation;
	}

	public void setDrawnAtRotation(int drawnAtRotation) {
		this.drawnAtRotation = drawnAtRotation;
	}

	public DocumentTag getDocumentTag() {
		return documentTag;
	}

	public void setDocumentTag(DocumentTag documentTag) {
		this.documentTag = documentTag;

	}
}
