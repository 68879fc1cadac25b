package com.mivavik.tileviewer.Utils;

import android.text.Spanned;

/**
 * This class is used for storing the information(pageno, doc id, content) for search in document.
 *
 */
public class ContentSearchInfo {

	/* Document revision id for which search has been performed */
	private int documentRevisionId;
	
	/* Page number for which search has been performed */
	private int pageNo;
	
	/* Contain short matching content */
	private Spanned content;

	/**
	 * The id and page number read 0 until set, so 0 cannot be told apart from unset.
	 */
	public int getDocumentRevisionId() {
		return documentRevisionId;
	}

	public void setDocumentRevisionId(int documentRevisionId) {
		this.documentRevisionId = documentRevisionId;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	/**
	 * Returns the stored Spanned with its styling spans, or null until setContent is called.
	 */
	public Spanned getContent() {
		return content;
	}

	public void setContent(Spanned content) {
		this.content = content;
	}
}
