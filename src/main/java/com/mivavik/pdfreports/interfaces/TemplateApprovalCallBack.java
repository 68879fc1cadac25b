/*
 * Declares one dismissal callback carrying an integer approval-level value and a TemplateAssignee
 * list.
 */
package com.mivavik.pdfreports.interfaces;

import com.mivavik.skysitebusinessobject.pdfmodel.TemplateAssignee;

import java.util.List;

public interface TemplateApprovalCallBack {
    void onTemplateApprovalDismiss(int approvalLevelStrip, List<TemplateAssignee> assigneeList);
}
