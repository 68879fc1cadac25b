/*
 * Gson-mapped report comment holding server and client ids, text, author and an activity code,
 * plus a local pwUserID; accessors only read or overwrite fields. Besides the constructors there
 * are only getters and setters, so no method links the server id to the client id.
 */
package com.mivavik.skysitebusinessobject.pdfmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentModel {

    @SerializedName("ReportCommentID")
    @Expose
    private long reportCommentID;

    @SerializedName("Comment")
    @Expose
    private String comment;

    @SerializedName("PDFReportID")
    @Expose
    private long pdfReportID;

    @SerializedName("PdfClientReportID")
    @Expose
    private long pdfClientReportID;

    @Expose
    private long reportClientCommentID;

    /**
     * The JSON key CreatedByName differs from the field name createByName; keep the key string
     * when renaming either.
     */
    @SerializedName("CreatedByName")
    @Expose
    private String createByName;

    /**
     * Primitive long, so a missing CreateBy parses as 0 rather than null, unlike CreateBy in
     * AttachmentModel.
     */
    @SerializedName("CreateBy")
    @Expose
    private long createBy;

    /**
     * Date kept as the server string; nothing here parses it.
     */
    @SerializedName("CreateDate")
    @Expose
    private String createDate;

    @SerializedName("ReportActivity")
    @Expose
    private int reportActivity;

    private long pwUserID;

    public CommentModel() {

    }

    /**
     * Copies all ten fields in declaration order.
     */
    public CommentModel(long reportCommentID,
                        String comment,
                        long pdfReportID,
                        long pdfClientReportID,
                        long reportClientCommentID,
                        String createByName,
                        long createBy,
                        String createDate,
                        int reportActivity,
                        long pwUserID) {
        this.reportCommentID = reportCommentID;
        this.comment = comment;
        this.pdfReportID = pdfReportID;
        this.pdfClientReportID = pdfClientReportID;
        this.reportClientCommentID = reportClientCommentID;
        this.createByName = createByName;
        this.createBy = createBy;
        this.createDate = createDate;
        this.reportActivity = reportActivity;
        this.pwUserID = pwUserID;
    }

    public long getReportCommentID() {
        return reportCommentID;
    }

    /**
     * The int overload widens into the same long field as the long setter below.
     */
    public void setReportCommentID(int reportCommentID) {
        this.reportCommentID = reportCommentID;
    }

    public void setReportCommentID(long reportCommentID) {
        this.reportCommentID = reportCommentID;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreateByName() {
        return createByName;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public long getPdfReportID() {
        return pdfReportID;
    }

    public void setPdfReportID(long pdfReportID) {
        this.pdfReportID = pdfReportID;
    }

    public long getPwUserID() {
        return pwUserID;
    }

    public void setPwUserID(long pwUserID) {
        this.pwUserID = pwUserID;
    }

    public long getPdfClientReportID() {
        return pdfClientReportID;
    }

    public void setPdfClientReportID(long pdfClientReportID) {
        this.pdfClientReportID = pdfClientReportID;
    }

    public long getReportClientCommentID() {
        return reportClientCommentID;
    }

    public void setReportClientCommentID(long reportClientCommentID) {
        this.reportClientCommentID = reportClientCommentID;
    }

    /**
     * Returns the raw ReportActivity code; its meaning is not defined in this class.
     */
    public int getReportActivity() {
        return reportActivity;
    }

    /**
     * Stores any int with no range check.
     */
    public void setReportActivity(int reportActivity) {
        this.reportActivity = reportActivity;
    }
}
