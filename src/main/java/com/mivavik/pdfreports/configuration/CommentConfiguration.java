/*
 * Serializable bundle handed to the comment screen. It holds project, report, user and template
 * ids, report and comment view modes, preloaded comments, and a callback for posted comments. The
 * constructor sets all of these once, and they are read back through getters, except templateId,
 * which is public.
 */
package com.mivavik.pdfreports.configuration;

import com.mivavik.pdfreports.containers.fragments.CommentFragment;
import com.mivavik.pdfreports.pdfUtils.PEnums;
import com.mivavik.pdfreports.pdfUtils.PEnums.CommentViewMode;
import com.mivavik.pdfreports.pdfUtils.PEnums.ReportViewMode;
import com.mivavik.skysitebusinessobject.pdfmodel.CommentModel;

import java.io.Serializable;
import java.util.List;

public class CommentConfiguration implements Serializable {

    /**
     * Fixed stream version. Changing it breaks deserialization of instances written with the old
     * value.
     */
    private static final long serialVersionUID = 10L;

    private long pinProjectId;
    private long pdfReportId;
    private long userId;
    private long pdfClientReportID;
    public long templateId;
    /**
     * Java serialization writes this field too, so the object behind it must itself be
     * Serializable, or writeObject throws NotSerializableException.
     */
    private CommentFragment.CommentPostInterface commentPostInterface;
    private PEnums.CommentViewMode commentViewMode;
    private PEnums.ReportViewMode reportViewMode;
    /**
     * The constructor stores the caller's list reference, so later changes to that list show up
     * here.
     */
    private List<CommentModel> commentModelData;

    public CommentConfiguration(long pinProjectId, long pdfReportId, long userId, int itemState, long pdfClientReportID, CommentFragment.CommentPostInterface commentPostInterface, PEnums.ReportViewMode reportViewMode, PEnums.CommentViewMode commentViewMode, List<CommentModel> commentModelData, long templateId){
        this.pinProjectId=pinProjectId;
        this.pdfReportId=pdfReportId;
        this.userId=userId;
        this.commentPostInterface=commentPostInterface;
        this.reportViewMode=reportViewMode;
        this.commentViewMode=commentViewMode;
        this.pdfClientReportID=pdfClientReportID;
        this.commentModelData=commentModelData;
        this.templateId=templateId;
    }

    public List<CommentModel> getCommentModelData() {
        return commentModelData;
    }

    public long getPinProjectId() {
        return pinProjectId;
    }

    public long getPdfReportId() {
        return pdfReportId;
    }

    public long getUserId() {
        return userId;
    }

    public CommentFragment.CommentPostInterface getCommentPostInterface() {
        return commentPostInterface;
    }

    public long getPdfClientReportID() {
        return pdfClientReportID;
    }

    public PEnums.ReportViewMode getReportViewMode() {
        return reportViewMode;
    }

    public PEnums.CommentViewMode getCommentViewMode() {
        return commentViewMode;
    }
}
