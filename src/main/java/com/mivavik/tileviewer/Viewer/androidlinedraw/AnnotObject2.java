/*
 * Holds the data for one annotation: its bounding rectangle, border and fill colors, entity
 * attributes, type code, ids and state flags. The constructor used decides which shape payload is
 * set, if any: a Line, a point list or a TextNoteObject. The entity, the text note and the font
 * color are created on first read. Because of that, the getters that delegate to them (border
 * flag, font size, line width, content) still work when a constructor left them null. Line width
 * is kept in the entity as a string and is converted on each get and set. updateNoteTextobject
 * turns an existing object into a fresh, unsaved note.
 */
package com.mivavik.tileviewer.Viewer.androidlinedraw;

import android.graphics.PointF;

import com.mivavik.tileviewer.Viewer.annot.object.Line;
import com.mivavik.tileviewer.Viewer.annot.object.TextNoteObject;

import java.util.ArrayList;

public class AnnotObject2 {

	// annot data
	private AnnotEntities antEntity;
	protected AnnotColor boderColor;
	protected AnnotColor fillColor;
	private int annotType;
	private String name;
	/**
	 * Shared by reference: the constructors and setRect store the caller's array, and getRect
	 * returns that same array. Edits made through either side change this object's bounds.
	 */
	protected float[] rect = null;
	/**
	 * Set only through setTextBBoxOnPdf; every constructor leaves it null.
	 */
	protected float[] TextBBoxOnPdf = null;
	private int index;

	private Line line;
	private ArrayList<PointF> pointList;
	protected TextNoteObject textNoteObj;

	/**
	 * These defaults (0L and "0") survive only with the no-argument constructor; every other
	 * constructor overwrites both.
	 */
	private long mClientMarkUpId = 0L;
	private String mMarkUpId = "0";
	protected boolean mIsPublic = false;
	private boolean isEditable = false;
	private boolean isHyperlink = false;
	private boolean isSaved = false;
	private boolean isSystemDefined = false;
	private boolean mIsFromServer;

	public AnnotObject2() {

	}

	// With a line
	public AnnotObject2(String name, float[] rect, int index,
			AnnotColor boderColor, AnnotColor fillColor,
			AnnotEntities antEntity, int annotType, Line line,
			boolean mIsFromServer, long mClientMarkUpId, String mMarkUpId,
			boolean mIsPublic, boolean isEditable, boolean isHyperlink, boolean isSaved,
			boolean isSystemDefined) {
		super();
		this.name = name;
		this.rect = rect;
		this.index = index;
		this.boderColor = boderColor;
		this.fillColor = fillColor;
		this.antEntity = antEntity;
		this.annotType = annotType;
		this.line = line;
		this.mIsFromServer = mIsFromServer;
		this.mClientMarkUpId = mClientMarkUpId;
		this.mMarkUpId = mMarkUpId;
		this.mIsPublic = mIsPublic;
		this.isEditable = isEditable;
		this.isHyperlink = isHyperlink;
		this.isSaved = isSaved;
		this.isSystemDefined = isSystemDefined;
	}

	// Note
	public AnnotObject2(String name, float[] rect, int index,
			AnnotColor boderColor, AnnotColor fillColor,
			AnnotEntities antEntity, int annotType, TextNoteObject textNoteObj,
			boolean mIsFromServer, long mClientMarkUpId, String mMarkUpId,
			boolean mIsPublic, boolean isEditable, boolean isHyperlink, boolean isSaved,
			boolean isSystemDefined) {
		super();
		this.name = name;
		this.rect = rect;
		this.index = index;
		this.boderColor = boderColor;
		this.fillColor = fillColor;
		this.antEntity = antEntity;
		this.annotType = annotType;
		this.textNoteObj = textNoteObj;
		this.mIsFromServer = mIsFromServer;
		this.mClientMarkUpId = mClientMarkUpId;
		this.mMarkUpId = mMarkUpId;
		this.mIsPublic = mIsPublic;
		this.isEditable = isEditable;
		this.isHyperlink = isHyperlink;
		this.isSaved = isSaved;
		this.isSystemDefined = isSystemDefined;
	}

	// With a point list
	public AnnotObject2(String name, float[] rect, int index,
			AnnotColor boderColor, AnnotColor fillColor,
			AnnotEntities antEntity, int annotType,
			ArrayList<PointF> pointList, boolean mIsFromServer,
			long mClientMarkUpId, String mMarkUpId, boolean mIsPublic, boolean isEditable,
			boolean isHyperlink, boolean isSaved, boolean isSystemDefined) {
		super();
		this.name = name;
		this.rect = rect;
		this.index = index;
		this.boderColor = boderColor;
		this.fillColor = fillColor;
		this.antEntity = antEntity;
		this.annotType = annotType;
		this.pointList = pointList;
		this.mIsFromServer = mIsFromServer;
		this.mClientMarkUpId = mClientMarkUpId;
		this.mMarkUpId = mMarkUpId;
		this.mIsPublic = mIsPublic;
		this.isEditable = isEditable;
		this.isHyperlink = isHyperlink;
		this.isSaved = isSaved;
		this.isSystemDefined = isSystemDefined;
	}

	/**
	 * Builds an object with no shape payload, so line, pointList and textNoteObj stay null.
	 * getTextNoteObj still creates a note on demand.
	 */
	public AnnotObject2(String name, float[] rect, int index,
			AnnotColor boderColor, AnnotColor fillColor,
			AnnotEntities antEntity, int annotType, boolean mIsFromServer,
			long mClientMarkUpId, String mMarkUpId, boolean mIsPublic, boolean isEditable,
			boolean isHyperlink, boolean isSaved, boolean isSystemDefined) {
		super();
		this.name = name;
		this.rect = rect;
		this.index = index;
		this.boderColor = boderColor;
		this.fillColor = fillColor;
		this.antEntity = antEntity;
		this.annotType = annotType;
		this.mIsFromServer = mIsFromServer;
		this.mClientMarkUpId = mClientMarkUpId;
		this.mMarkUpId = mMarkUpId;
		this.mIsPublic = mIsPublic;
		this.isEditable = isEditable;
		this.isHyperlink = isHyperlink;
		this.isSaved = isSaved;
		this.isSystemDefined = isSystemDefined;
	}

	// -----------------------------------------------------------------------------------------
	public Boolean getIsBorderEnabled() {
		// Reads through getTextNoteObj, so asking about the border of an object without a note
		// first creates an empty TextNoteObject.
		return getTextNoteObj().isBordered();
	}

	public void setIsBorderEnabled(Boolean isBorderEnabled) {
		getTextNoteObj().setBordered(isBorderEnabled);
	}

	public boolean isEditable() {
		return isEditable;
	}

	public void setEditable(boolean isEditable) {
		this.isEditable = isEditable;
	}

	public boolean isHyperlink() {
		return isHyperlink;
	}

	public void setHyperlink(boolean isHyperlink) {
		this.isHyperlink = isHyperlink;
	}

	public boolean isSaved() {
		return isSaved;
	}

	public void setSaved(boolean isSaved) {
		this.isSaved = isSaved;
	}

	public boolean isSystemDefined() {
		return isSystemDefined;
	}

	public void setSystemDefined(boolean isSystemDefined) {
		this.isSystemDefined = isSystemDefined;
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

	public String getmMarkUpId() {
		return mMarkUpId;
	}

	public void setmMarkUpId(String mMarkUpId) {
		this.mMarkUpId = mMarkUpId;
	}

	public boolean ismIsFromServer() {
		return mIsFromServer;
	}

	public void setmIsFromServer(boolean mIsFromServer) {
		this.mIsFromServer = mIsFromServer;
	}

	public AnnotEntities getAntEntity() {
		// Creates a default entity only once, from fixed strings and "0", and caches it. Later
		// calls, and setters such as setLineWidth, then work on that same instance until
		// setAntEntity replaces it.
		if (antEntity == null) {
			String numberOfEntities = Integer.toString(0);
			antEntity = new AnnotEntities("ARC AUTHOR", "ARC SUBJECT", "1.0",
					numberOfEntities);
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

	public float[] getTextBBoxOnPdf() {
		return TextBBoxOnPdf;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setTextBBoxOnPdf(float[] TextBBoxOnPdf) {
		this.TextBBoxOnPdf = TextBBoxOnPdf;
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
		// Creates an empty note lazily and keeps it, so every note-based getter and setter shares
		// one instance.
		if (textNoteObj == null)
			textNoteObj = new TextNoteObject();

		return textNoteObj;
	}

	public void setTextNoteObj(TextNoteObject textNoteObj) {
		this.textNoteObj = textNoteObj;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	protected AnnotColor fontColor;

	public AnnotColor getFontColor() {
		// The default color is built once from 0xFF0000 and cached. After setFontColor(null), the
		// next read builds it again.
		if (fontColor == null)
			fontColor = new AnnotColor(0xFF0000);
		
		return fontColor;
	}

	public void setFontColor(AnnotColor fontColor) {
		this.fontColor = fontColor;
	}

	public float getFontSize() {
		// Font size lives in the note rather than in this object, so reading or writing it also
		// creates the note on first use.
		return getTextNoteObj().getFontSize();
	}

	public void setFontSize(float fontSize) {
		getTextNoteObj().setFontSize(fontSize);
	}

	protected String fontName;

	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public float getLineWidth() {
		// Parses the thickness string kept in the entity: setLineWidth(2.5f) stores "2.5", and
		// this method then returns 2.5f. A non-numeric thickness makes Float.parseFloat throw
		// NumberFormatException.
		return Float.parseFloat(getAntEntity().getEntityThicknes());
	}

	public void setLineWidth(float f) {
		getAntEntity().setEntityThicknes(Float.toString(f));
	}

	// Note
	public String getContent() {
		// Converts the note's content with toString, first creating an empty note if none exists.
		return getTextNoteObj().getContent().toString();
	}

	public void updateNoteTextobject() {
		// Marks this as a new, unsaved, editable note with fresh ids.
		annotType = 95;
		// The flags and index are reset to -1 along with the ids. Each id comes from its own
		// System.currentTimeMillis call, and mMarkUpId holds the decimal text of its reading.
		isSaved = false;
		isHyperlink = false;
		isEditable = true;
		this.index = -1;
		this.mClientMarkUpId = System.currentTimeMillis();
		this.mMarkUpId = String.valueOf(System.currentTimeMillis());
	}
}
