/*
 * Gson model of one pin comment: each field binds to the JSON key named in its @SerializedName,
 * and the accessors only get and set them. Ids are boxed Longs and the other values are Strings,
 * so any key the server omits comes through as null.
 */
package com.mivavik.documenttagging.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One comment of a pin as the server sends and takes it; the author comes as first and last name.
 */
public class TagCommentResponse {

    @SerializedName("Comment")
    @Expose
    private String comment;

    /**
     * The same DocumentTagID key that TagAttachmentResponse uses, so comments and attachments of
     * one pin carry equal values here.
     */
    @SerializedName("DocumentTagID")
    @Expose
    private Long documentTagID;

    /**
     * The server's own key for the comment, null whenever the JSON omits it.
     */
    @SerializedName("TagCommentID")
    @Expose
    private Long tagCommentID;

    @SerializedName("CreateBy")
    @Expose
    private Long createBy;

    /**
     * The raw server date string, not parsed here, so it has to be converted before any ordering
     * by time.
     */
    @SerializedName("CreateDate")
    @Expose
    private String createDate;

    /**
     * Either name can be null, so a display string built from FirstName and LastName must allow
     * for a missing part.
     */
    @SerializedName("FirstName")
    @Expose
    private String firstName;

    @SerializedName("LastName")
    @Expose
    private String lastName;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Long getDocumentTagID() {
        return documentTagID;
    }

    public void setDocumentTagID(Long documentTagID) {
        this.documentTagID = documentTagID;
    }

    public Long getTagCommentID() {
        return tagCommentID;
    }

    public void setTagCommentID(Long tagCommentID) {
        this.tagCommentID = tagCommentID;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
