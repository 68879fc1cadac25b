/*
 * Holds one note placed on a page: a page number, a start point and an end point as float x/y
 * pairs, the note text, and two int indices. Every field is filled by a constructor or a plain
 * setter, and nothing is checked or derived.
 */
package com.mivavik.tileviewer.Utils;

public class AnnotationNote {

	private int mPageNumber;
	private float mStartXCoordinate;
	private float mStartYCoordinate;
	private float mEndXCoordinate;
	private float mEndYCoordinate;
	/**
	 * Package-private, like mMarkupEntityIndex, so classes in this package can change it without
	 * the setter; it stays 0 under the five-argument constructor.
	 */
	int mMarkupindex;
	/**
	 * Null until setNoteContent is called, because neither constructor sets it.
	 */
	private String mNoteContent;
     int mMarkupEntityIndex;
	


	public int getMarkupEntityIndex() {
		return mMarkupEntityIndex;
	}
	public void setMarkupEntityIndex(int supportIndex) {
		mMarkupEntityIndex = supportIndex;
	}

	public int getMarkupindex() {
		return mMarkupindex;
	}
	public void setMarkupindex(int markupindex) {
		mMarkupindex = markupindex;
	}

	/**
	 * Leaves both indices at 0, so callers that need them must call the setters afterwards or use
	 * the seven-argument form.
	 */
	public AnnotationNote(int pageNumber, float startXCoordinate,
			float startYCoordinate, float endXCoordinate, float endYCoordinate) {
		super();
		mPageNumber = pageNumber;
		mStartXCoordinate = startXCoordinate;
		mStartYCoordinate = startYCoordinate;
		mEndXCoordinate = endXCoordinate;
		mEndYCoordinate = endYCoordinate;
	}

	/**
	 * The markup index comes before the entity index; both are int, so swapping them still
	 * compiles.
	 */
	public AnnotationNote(int pageNumber, float startXCoordinate,
			float startYCoordinate, float endXCoordinate, float endYCoordinate, int markupIndex , int entityIndex) {
		super();
		mPageNumber = pageNumber;
		mStartXCoordinate = startXCoordinate;
		mStartYCoordinate = startYCoordinate;
		mEndXCoordinate = endXCoordinate;
		mEndYCoordinate = endYCoordinate;
		mMarkupindex = markupIndex;
		mMarkupEntityIndex = entityIndex;

	}

	public int getPageNumber() {
		return mPageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.mPageNumber = pageNumber;
	}

	public float getStartXCoordinate() {
		return mStartXCoordinate;
	}

	public void setStartXCoordinate(float startXCoordinate) {
		this.mStartXCoordinate = startXCoordinate;
	}

	public float getStartYCoordinate() {
		return mStartYCoordinate;
	}

	public void setStartYCoordinate(float startYCoordinate) {
		this.mStartYCoordinate = startYCoordinate;
	}

	public float getEndXCoordinate() {
		return mEndXCoordinate;
	}

	public void setEndXCoordinate(float endXCoordinate) {
		this.mEndXCoordinate = endXCoordinate;
	}

	public float getEndYCoordinate() {
		return mEndYCoordinate;
	}

	public void setEndYCoordinate(float endYCoordinate) {
		this.mEndYCoordinate = endYCoordinate;
	}

	public String getNoteContent() {
		return mNoteContent;
	}

	public void setNoteContent(String noteComments) {
		this.mNoteContent = noteComments;
	}

}
