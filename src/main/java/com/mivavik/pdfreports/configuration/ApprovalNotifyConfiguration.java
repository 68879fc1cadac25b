/*
 * Serializable carrier of a template id, a report id and an approval or user notify mode, which
 * holders read back through getters.
 */
package com.mivavik.pdfreports.configuration;

import com.mivavik.pdfreports.pdfUtils.PEnums;
import com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalOrUserNotifyMode;
import com.mivavik.pdfreports.pdfUtils.PEnums.ReportViewMode;

import java.io.Serializable;

public class ApprovalNotifyConfiguration implements Serializable {

    /**
     * Fixed stream version. Changing it makes instances serialized with the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 10L;

    PEnums.ApprovalOrUserNotifyMode approvalOrUserNotifyMode;
    long reportId;
    long templateId;

    public ApprovalNotifyConfiguration(long pinProjectId,long ownerUserId,long templateId,long pdfReportId, PEnums.ApprovalOrUserNotifyMode notifyMode, PEnums.ReportViewMode reportViewMode){
        this.templateId=templateId;
        this.reportId=pdfReportId;
        this.approvalOrUserNotifyMode=notifyMode;
    }

    public long getTemplateId() {
        return templateId;
    }

    public long getReportId() {
        return reportId;
    }

    public PEnums.ApprovalOrUserNotifyMode getApprovalOrUserNotifyMode() {
        return approvalOrUserNotifyMode;
    }
}
