/*
 * Plain data holder describing a hyperlink's target: the linked document's id, name, URI, revision
 * and discipline, its folder and page, plus a web link, a destination rectangle and several
 * integer and boolean flags. Getters and setters read and write the fields directly with no checks
 * or conversion.
 */
package com.mivavik.tileviewer.Viewer.annotutils;

public class HyperlinkInfo {
	/**
	 * The id, name and URI stay null until set.
	 */
	String mEntityLinkDocId;
	String mEntityLinkDocName;
	String mEntityLinkedDocURI;
	/**
	 * The folder id and page number are strings that default to "0", so their getters return "0"
	 * rather than null before anything is set.
	 */
	String mEntityLinkProjectFolderId = "0";
	String mEntityLinkPageNo = "0";
	String mEntityLinkDocDiscipline;
	String mEntityLinkDocOriginalExtension;
	String mEntityLinkDocRevId;
	String mEntityLinkDocRefRevId;
	int mEntityLinkDocRevisionNo;
	int mEntityLinkDocViewerFlagStatus;
	/**
	 * These integer flags all default to 0.
	 */
	int mLinkDocSelectedFromLatestFolder = 0;
	int mIsSameDocument = 0;
	int mIsParentFolderId = 0;
	int mEntityTypeCode = 0;
	private String relativePathOfTheHyperlinkDocument = null;
	/**
	 * Null until set.
	 */
	private String popUpSubjectStrBuilder=null;
	private boolean isSnapShotHyp = false;
	
	/**
	 * Four floats, zero by default. The setter stores the array reference it is given and the
	 * getter returns that same array, so changes made through either side are shared.
	 */
	private float[] destArray = {0,0,0,0};
	/**
	 * False until setisLinkedHyperlink(true) is called.
	 */
	private boolean isLinkedHyperlink = false;
	
	public boolean getisLinkedHyperlink() {
		return isLinkedHyperlink;
	}

	public void setisLinkedHyperlink(boolean isLinkedHyperlink) {
		this.isLinkedHyperlink = isLinkedHyperlink;
	}
	/**
	 * Defaults to an empty string rather than null, so callers can read it before it is set
	 * without a null check.
	 */
	private String webLink ="";
	
	public String getWebLink() {
		return webLink;
	}

	public void setWebLink(String webLink) {
		this.webLink = webLink;
	}

	/**GETTERS AND SETTERS*/
	public String getmEntityLinkProjectFolderId() {
		return mEntityLinkProjectFolderId;
	}

	public void setmEntityLinkProjectFolderId(String mEntityLinkProjectFolderId) {
		this.mEntityLinkProjectFolderId = mEntityLinkProjectFolderId;
	}

	public String getmEntityLinkPageNo() {
		return mEntityLinkPageNo;
	}

	public void setmEntityLinkPageNo(String mEntityLinkPageNo) {
		this.mEntityLinkPageNo = mEntityLinkPageNo;
	}

	public String getmEntityLinkDocRevId() {
		return mEntityLinkDocRevId;
	}

	public void setmEntityLinkDocRevId(String mEntityLinkDocRevId) {
		this.mEntityLinkDocRevId = mEntityLinkDocRevId;
	}

	public String getmEntityLinkDocRefRevId() {
		return mEntityLinkDocRefRevId;
	}

	public void setmEntityLinkDocRefRevId(String mEntityLinkDocRefRevId) {
		this.mEntityLinkDocRefRevId = mEntityLinkDocRefRevId;
	}

	public String getmEntityLinkDocId() {
		return mEntityLinkDocId;
	}

	public void setmEntityLinkDocId(String mEntityLinkDocId) {
		this.mEntityLinkDocId = mEntityLinkDocId;
	}
	public String getmEntityLinkDocName() {
		return mEntityLinkDocName;
	}
	public void setmEntityLinkDocName(String mEntityLinkDocName) {
		this.mEntityLinkDocName = mEntityLinkDocName;
	}
	public String getmEntityLinkedDocURI() {
		return mEntityLinkedDocURI;
	}
	public void setmEntityLinkedDocURI(String mEntityLinkedDocURI) {
		this.mEntityLinkedDocURI = mEntityLinkedDocURI;
	}
	public String getmEntityLinkDocDiscipline() {
		return mEntityLinkDocDiscipline;
	}
	public void setmEntityLinkDocDiscipline(String mEntityLinkDocDiscipline) {
		this.mEntityLinkDocDiscipline = mEntityLinkDocDiscipline;
	}
	public String getmEntityLinkDocOriginalExtension() {
		return mEntityLinkDocOriginalExtension;
	}
	public void setmEntityLinkDocOriginalExtension(
			String mEntityLinkDocOriginalExtension) {
		this.mEntityLinkDocOriginalExtension = mEntityLinkDocOriginalExtension;
	}
	public int getmEntityLinkDocRevisionNo() {
		return mEntityLinkDocRevisionNo;
	}
	public void setmEntityLinkDocRevisionNo(int mEntityLinkDocRevisionNo) {
		this.mEntityLinkDocRevisionNo = mEntityLinkDocRevisionNo;
	}
	public int getmEntityLinkDocViewerFlagStatus() {
		return mEntityLinkDocViewerFlagStatus;
	}
	public void setmEntityLinkDocViewerFlagStatus(int mEntityLinkDocViewerFlagStatus) {
		this.mEntityLinkDocViewerFlagStatus = mEntityLinkDocViewerFlagStatus;
	}
	public int getmLinkDocSelectedFromLatestFolder() {
		return mLinkDocSelectedFromLatestFolder;
	}
	public void setmLinkDocSelectedFromLatestFolder(
			int mLinkDocSelectedFromLatestFolder) {
		this.mLinkDocSelectedFromLatestFolder = mLinkDocSelectedFromLatestFolder;
	}
	public int getmIsSameDocument() {
		return mIsSameDocument;
	}
	public void setmIsSameDocument(int mIsSameDocument) {
		this.mIsSameDocument = mIsSameDocument;
	}
	public int getmIsParentFolderId() {
		return mIsParentFolderId;
	}
	public void setmIsParentFolderId(int mIsParentFolderId) {
		this.mIsParentFolderId = mIsParentFolderId;
	}
	public int getmEntityTypeCode() {
		return mEntityTypeCode;
	}
	public void setmEntityTypeCode(int mEntityTypeCode) {
		this.mEntityTypeCode = mEntityTypeCode;
	}
	
	public String getRelativePathOfTheHyperlinkDocument() {
		return relativePathOfTheHyperlinkDocument;
	}

	public void setRelativePathOfTheHyperlinkDocument(
			String relativePathOfTheHyperlinkDocument) {
		this.relativePathOfTheHyperlinkDocument = relativePathOfTheHyperlinkDocument;
	}
	
	public String getPopUpSubjectStrBuilder() {
		return popUpSubjectStrBuilder;
	}

	public void setPopUpSubjectStrBuilder(String popUpSubjectStrBuilder) {
		this.popUpSubjectStrBuilder = popUpSubjectStrBuilder;
	}
	
	public float[] getDestArray() {
		return destArray;
	}

	public void setDestArray(float[] destArray) {
		this.destArray = destArray;
	}
	
	public boolean isSnapShotHyp() {
		return isSnapShotHyp;
	}

	public void setSnapShotHyp(boolean isSnapShotHyp) {
		this.isSnapShotHyp = isSnapShotHyp;
	}
}
