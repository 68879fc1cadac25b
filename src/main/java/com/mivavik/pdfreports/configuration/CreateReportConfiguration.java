/*
 * Serializable settings for creating or opening a report. They carry a project id, a template id,
 * an app type, an approval permission and view modes. The constructors set the core fields, and
 * setters adjust the report ids and the view modes after construction. Since the object is
 * serialized when passed along, a receiver works on its own copy, and setter calls on one side are
 * not seen by the other.
 */
package com.mivavik.pdfreports.configuration;

import com.mivavik.pdfreports.pdfUtils.PEnums;
import com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalPermissionString;
import com.mivavik.pdfreports.pdfUtils.PEnums.CommentViewMode;
import com.mivavik.pdfreports.pdfUtils.PEnums.ReportViewMode;
import com.mivavik.skysitewidgets.WidgetConfiguration;

import java.io.Serializable;

public class CreateReportConfiguration implements Serializable {

    /**
     * Fixed stream version; changing it breaks deserialization of instances written with the old
     * value.
     */
    private static final long serialVersionUID = 10L;
    private long pinProjectId;
    private long pdfReportTemplateID;
    private long pdfClientReportId;
    private long pdfReportID;
    private PEnums.ApprovalPermissionString approvalPermissionString;
    private WidgetConfiguration.ApplicationType applicationType;
    /**
     * Every constructor assigns this from its argument, so the stored value is whatever the caller
     * passed, including null.
     */
    private PEnums.ReportViewMode reportViewMode=PEnums.ReportViewMode.New;
    private PEnums.CommentViewMode commentViewMode;

    /**
     * Leaves commentViewMode null. The next overload, or setCommentViewMode, supplies one.
     */
    public CreateReportConfiguration(long pinProjectId, long pdfReportTemplateID, long pdfClientReportId, long pdfReportID,
                                     WidgetConfiguration.ApplicationType applicationType, PEnums.ApprovalPermissionString approvalPermissionString, PEnums.ReportViewMode reportViewMode){
        this.pinProjectId=pinProjectId;
        this.pdfReportTemplateID=pdfReportTemplateID;
        this.applicationType=applicationType;
        this.approvalPermissionString=approvalPermissionString;
        this.reportViewMode=reportViewMode;
    }

    /**
     * Same assignments as the first constructor, plus commentViewMode.
     */
    public CreateReportConfiguration(long pinProjectId, long pdfReportTemplateID, long pdfClientReportId, long pdfReportID,
                                     WidgetConfiguration.ApplicationType applicationType, PEnums.ApprovalPermissionString approvalPermissionString, PEnums.ReportViewMode reportViewMode, PEnums.CommentViewMode commentViewMode){
        this.pinProjectId=pinProjectId;
        this.pdfReportTemplateID=pdfReportTemplateID;
        this.applicationType=applicationType;
        this.approvalPermissionString=approvalPermissionString;
        this.reportViewMode=reportViewMode;
        this.commentViewMode=commentViewMode;
    }

    /**
     * Overload that takes a String moduleType before applicationType. It sets the same fields as
     * the first constructor.
     */
    public CreateReportConfiguration(long pinProjectId, long pdfReportTemplateID, long pdfClientReportId, long pdfReportID,String moduleType,
                                     WidgetConfiguration.ApplicationType applicationType, PEnums.ApprovalPermissionString approvalPermissionString, PEnums.ReportViewMode reportViewMode){
        this.pinProjectId=pinProjectId;
        this.pdfReportTemplateID=pdfReportTemplateID;
        this.applicationType=applicationType;
        this.approvalPermissionString=approvalPermissionString;
        this.reportViewMode=reportViewMode;
    }

    public PEnums.CommentViewMode getCommentViewMode() {
        return commentViewMode;
    }

    /**
     * Setters make the object mutable after construction. Set values before the object is
     * serialized, or the receiving side won't see them.
     */
    public void setCommentViewMode(PEnums.CommentViewMode commentViewMode) {
        this.commentViewMode = commentViewMode;
    }

    public long getPinProjectId() {
        return pinProjectId;
    }

    public long getPdfReportTemplateID() {
        return pdfReportTemplateID;
    }

    public WidgetConfiguration.ApplicationType getApplicationType() {
        return applicationType;
    }

    public PEnums.ApprovalPermissionString getApprovalPermissionString() {
        return approvalPermissionString;
    }

    public long getPdfReportID() {
        return pdfReportID;
    }

    public void setPdfReportID(long pdfReportID) {
        this.pdfReportID = pdfReportID;
    }

    public long getPdfClientReportId() {
        return pdfClientReportId;
    }

    public void setPdfClientReportId(long pdfClientReportId) {
        this.pdfClientReportId = pdfClientReportId;
    }

    public PEnums.ReportViewMode getReportViewMode() {
        return reportViewMode;
    }

    public void setReportViewMode(PEnums.ReportViewMode reportViewMode) {
        this.reportViewMode = reportViewMode;
    }
}
