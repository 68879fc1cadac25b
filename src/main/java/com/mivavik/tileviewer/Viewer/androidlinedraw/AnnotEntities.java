/*
 * Carries an annotation's author, subject, line thickness and page number, all kept as strings;
 * only the thickness getter changes its value on the way out.
 */
package com.mivavik.tileviewer.Viewer.androidlinedraw;

public class AnnotEntities {

	private String author;
	private String subject;
	private String entityThicknes;
	private String entityPageNo;

	public AnnotEntities(String author_, String subject_, String entityThicknes_, String pageno_) {
		this.author = author_;
		this.subject = subject_;
		this.entityThicknes = entityThicknes_;
		this.entityPageNo = pageno_;

	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getEntityThicknes() {
		// Parses and rounds the stored text to a whole number, so "2.6" comes back as "3"; text
		// that is not a number makes parseFloat throw.
		return String.valueOf(Math.round(Float.parseFloat(entityThicknes)));
	}

	public void setEntityThicknes(String entityThicknes) {
		this.entityThicknes = entityThicknes;
	}

	public String getEntityPageNo() {
		return entityPageNo;
	}

	public void setEntityPageNo(String entityPageNo) {
		this.entityPageNo = entityPageNo;
	}

}
