/*
 * Groups the annotation objects saved together for one page with the markup's name, author, ids,
 * an annotation count and a selection flag.
 */
package com.mivavik.tileviewer.Viewer.androidlinedraw;

import java.util.ArrayList;

public class SavedAnnotObject {
	private ArrayList<AnnotObject> anotobj;
	private String name;
	private int pageno;
	private String author;
	private int numberOfAnnot;
	/**
	 * markUpId is a long and clientMarkUpId a String, the reverse of AnnotObject2's mMarkUpId and
	 * mClientMarkUpId, so values moved between the two need conversion.
	 */
	private long markUpId;
	private String clientMarkUpId;
	private boolean isSelected;

	public SavedAnnotObject(String name, long markUpId,
			String clientMarkUpId, String author, int numberOfAnnot,
			int pageno, ArrayList<AnnotObject> anotobj) {
		super();
		// The list is stored by reference. numberOfAnnot is kept apart from it rather than derived
		// from its size, so callers must update both together. isSelected always starts false.
		this.anotobj = anotobj;
		this.name = name;
		this.pageno = pageno;
		this.author = author;
		this.numberOfAnnot = numberOfAnnot;
		this.markUpId = markUpId;
		this.clientMarkUpId = clientMarkUpId;
		this.isSelected = false;
	}

	public String getClientMarkUpId() {
		return clientMarkUpId;
	}

	public void setClientMarkUpId(String clientMarkUpId) {
		this.clientMarkUpId = clientMarkUpId;
	}

	public long getMarkUpId() {
		return markUpId;
	}

	public void setMarkUpId(long markUpId) {
		this.markUpId = markUpId;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public int getNumberOfAnnot() {
		return numberOfAnnot;
	}

	public void setNumberOfAnnot(int numberOfAnnot) {
		this.numberOfAnnot = numberOfAnnot;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPageno() {
		return pageno;
	}

	public void setPageno(int pageno) {
		this.pageno = pageno;
	}

	public ArrayList<AnnotObject> getAnotobj() {
		return anotobj;
	}

	public void setAnotobj(ArrayList<AnnotObject> anotobj) {
		this.anotobj = anotobj;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

}
