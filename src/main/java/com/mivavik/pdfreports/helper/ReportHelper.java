/*
 * Keeps the local greenDAO database in line with report and template data, mostly merging incoming
 * models with rows already stored. Every method reaches the database through the shared
 * DataProvider.daoSession, so they all work on one identity cache that insertReport clears partway
 * through. Merging reports and templates keeps local sync and progress fields from the stored row,
 * gives new rows a System.nanoTime() client ID, and deletes the downloaded PDF when the file date
 * string changes. Child rows (comments, attachments, assignees, tags) are written after their
 * parent and are given the parent's IDs as their link fields.
 */
package com.mivavik.pdfreports.helper;

import android.util.Log;

import com.mivavik.pdfreports.pdfUtils.ReportUtils;
import com.mivavik.skysitebusinessobject.AttachmentModelDao;
import com.mivavik.skysitebusinessobject.CommentModelDao;
import com.mivavik.skysitebusinessobject.DaoSession;
import com.mivavik.skysitebusinessobject.DateTimeUtil;
import com.mivavik.skysitebusinessobject.ReportAssigneeDao;
import com.mivavik.skysitebusinessobject.ReportDao;
import com.mivavik.skysitebusinessobject.TemplateAssigneeDao;
import com.mivavik.skysitebusinessobject.TemplateDao;
import com.mivavik.skysitebusinessobject.pdfmodel.AttachmentModel;
import com.mivavik.skysitebusinessobject.pdfmodel.CommentModel;
import com.mivavik.skysitebusinessobject.pdfmodel.Report;
import com.mivavik.skysitebusinessobject.pdfmodel.ReportAssignee;
import com.mivavik.skysitebusinessobject.pdfmodel.Template;
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateAssignee;
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateTag;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/*
 * @Description Handle common operations of reports & templates
 * */
public class ReportHelper {

    /**
     * Log tag shared by the Log.e calls in this class.
     */
    private static final String TAG = "ReportHelper";

    /**
     * Package-visible static read by getInstance; nothing in this class assigns it.
     */
    static ReportHelper reportHelper;

    /**
     * Returns the stored instance when one has been set, and otherwise builds a new instance on
     * each call; the class keeps no per-instance state, so either result behaves the same.
     */
    public static ReportHelper getInstance() {
        if (reportHelper != null) {
            return reportHelper;
        } else {
            return new ReportHelper();
        }
    }

    /*
     * @description insert/update report data in local DB
     * */
    public void insertReportDataInDB(List<Report> report) {
        // A null or empty list does nothing; otherwise each report is merged one at a time through
        // insertReport, each in its own transactions.
        if (report != null && report.size() > 0) {
            for (Report rp : report) {
                Log.e(TAG, "insertReportDataInDB: " + rp);
                insertReport(rp);
            }
        }
    }

    /**
     * The argument must be a non-null Report or Template: any other type fails the cast with
     * ClassCastException, and null passes the cast but then throws NullPointerException on the
     * first getter.
     */
    public long getUnsyncedReportCount(Object reportIt) {
        Report report;
        if (reportIt instanceof Report) {
            report = (Report) reportIt;
        } else {
            // A Template is turned into a temporary Report so both input types can feed one query;
            // only the project, user and template IDs are copied because the query needs nothing
            // else.
            Template template = (Template) reportIt;
            report = new Report();
            report.setPINProjectID(template.getPINProjectID());
            report.setPWUserID(template.getPWUserID());
            report.setPDFReportTemplateID(template.getPDFReportTemplateID());
        }

        QueryBuilder builder = DataProvider.daoSession.getReportDao().queryBuilder();
        // Counts stored reports for this project, template and user whose ReportNumber is 0; the
        // count is done in SQL, so no rows are loaded.
        builder.where(ReportDao.Properties.PINProjectID.eq(report.getPINProjectID()),
                ReportDao.Properties.PDFReportTemplateID.eq(report.getPDFReportTemplateID()),
                ReportDao.Properties.ReportNumber.eq(0),
                ReportDao.Properties.PWUserID.eq(report.getPWUserID()));
        return builder.buildCount().count();
    }

    /**
     * Merges one incoming report with its stored row and writes the report, its comments,
     * attachments and assignees; the report is returned with its client IDs filled in.
     */
    public Report insertReport(Report reportNew) {
        Report existingReport = null;
        QueryBuilder reportBuilder;
        reportBuilder = DataProvider.daoSession.getReportDao().queryBuilder();
        // The match is always limited to the same project and user; the ID filter added below
        // narrows it to one report.
        reportBuilder.where(ReportDao.Properties.PINProjectID.eq(reportNew.getPINProjectID()),
                ReportDao.Properties.PWUserID.eq(reportNew.getPWUserID()));
        try {
            // The server ID takes priority and the client ID is the fallback. When both are 0, no
            // lookup runs and the report is treated as new.
            if (reportNew.getPdfReportID() != 0) {
                reportBuilder.where(ReportDao.Properties.PdfReportID.eq(reportNew.getPdfReportID()));
                existingReport = (Report) reportBuilder.build().unique();
            } else if (reportNew.getPdfClientReportID() != 0) {
                reportBuilder.where(ReportDao.Properties.PdfClientReportID.eq(reportNew.getPdfClientReportID()));
                existingReport = (Report) reportBuilder.build().unique();
            }
        } catch (Exception e) {
            // If unique() finds more than one row it throws; the error is only printed,
            // existingReport stays null, and the report is then saved as new with a fresh client
            // ID.
            e.printStackTrace();
        }
        if (existingReport != null) {
            reportNew.setInProcess(existingReport.getInProcess());
            // Copying the stored client ID makes insertOrReplaceInTx replace the existing row
            // (getStatePreservedReportData loads reports by this ID as the key) instead of adding
            // a duplicate.
            reportNew.setPdfClientReportID(existingReport.getPdfClientReportID());
            reportNew.setIsDetailAvailable(existingReport.getIsDetailAvailable());
            reportNew.setPendingAttachmentCounts(existingReport.getPendingAttachmentCounts());
            reportNew.setPWUserID(existingReport.getPWUserID());
            // Example: a stored date that parses earlier than the incoming one gives true, so
            // IsSynced and UploadOrDownload drop to 0 and DownloadInitTime becomes now. Equal or
            // older dates keep the stored values.
            boolean updateNeeded = ReportHelper.getInstance().isPdfFileUpdateRequire(reportNew.getFileModifyDate(), existingReport.getFileModifyDate());
            reportNew.setIsSynced(updateNeeded ? 0 : existingReport.getIsSynced());
            reportNew.setDownloadInitTime(updateNeeded ? System.nanoTime() : existingReport.getDownloadInitTime());
            reportNew.setUploadOrDownload(updateNeeded ? 0 : existingReport.getUploadOrDownload());
            // This check compares the raw strings ignoring case, not parsed times, so any change
            // in the date text removes the local file, even when the sync fields above were kept.
            if(reportNew.getFileModifyDate() != null && existingReport.getFileModifyDate() != null &&
                    !reportNew.getFileModifyDate().equalsIgnoreCase(existingReport.getFileModifyDate())){
                // The path is built from the stored row's project and original file name, so the
                // file removed is the one saved under the old name.
                File filePath = ReportUtils.getReportLocalPath(existingReport.getPINProjectID(), existingReport.getOriginalFileName());
                if (filePath.exists()) {
                    filePath.delete();
                }
            }
        } else {
            // A report with no stored match gets a new client ID from System.nanoTime() and
            // IsSynced 2.
            reportNew.setPdfClientReportID(System.nanoTime());
            reportNew.setIsSynced(2);
        }
        reportNew.setReportFolderID(reportNew.getReportFolderID());
        Log.e(TAG, "insertReport: "+reportNew);
        DataProvider.daoSession.getReportDao().insertOrReplaceInTx(reportNew);

        //Update Comments
        for (CommentModel commentModel : reportNew.getComments()) {
            // Each comment is linked to the report through the client report ID, which is final by
            // this point, and takes the report's user.
            commentModel.setPdfClientReportID(reportNew.getPdfClientReportID());
            commentModel.setPwUserID(reportNew.getPWUserID());
            // A comment with a server ID but no client ID reuses the client ID of the first stored
            // comment that has that server ID, searched across all reports, so repeated syncs
            // replace the same row. With no stored match it gets a new nanoTime ID.
            if (commentModel.getReportClientCommentID() == 0 && commentModel.getReportCommentID() > 0) {
                QueryBuilder commentBuilder = DataProvider.daoSession.getCommentModelDao().queryBuilder();
                commentBuilder.where(CommentModelDao.Properties.ReportCommentID.eq(commentModel.getReportCommentID()));
                List<CommentModel> commentModelList = commentBuilder.build().list();
                if (commentModelList != null && commentModelList.size() > 0) {
                    commentModel.setReportClientCommentID(commentModelList.get(0).getReportClientCommentID());
                } else {
                    commentModel.setReportClientCommentID(System.nanoTime());
                }
            } else if (commentModel.getReportClientCommentID() == 0) {
                commentModel.setReportClientCommentID(System.nanoTime());
            }
            DataProvider.daoSession.getCommentModelDao().insertOrReplaceInTx(commentModel);
        }

        /*
         *  Update attachments
         * */
        reportNew.__setDaoSession(DataProvider.daoSession);
        List<Long> attachmentIdList = new ArrayList<>();
        for (AttachmentModel attachmentModel : reportNew.getAttachments()) {
            try {
                QueryBuilder attachmentBuilder = DataProvider.daoSession.getAttachmentModelDao().queryBuilder();
                AttachmentModel existingAttachment;
                // Same lookup order as for reports: a positive server attachment ID first, then a
                // non-zero client ID; an attachment with neither is treated as new.
                if (attachmentModel.getReportAttachmentID() > 0) {
                    attachmentBuilder.where(AttachmentModelDao.Properties.ReportAttachmentID.eq(attachmentModel.getReportAttachmentID()));
                    existingAttachment = (AttachmentModel) attachmentBuilder.build().unique();
                } else if (attachmentModel.getReportClientAttachmentID() != 0) {
                    attachmentBuilder.where(AttachmentModelDao.Properties.ReportClientAttachmentID.eq(attachmentModel.getReportClientAttachmentID()));
                    existingAttachment = (AttachmentModel) attachmentBuilder.build().unique();
                } else {
                    existingAttachment = null;
                }
                //Preserving some model properties when user add/ edit report from online
                if (existingAttachment != null) {
                    // A stored IsSynced or InProcess of 100 is reset to 0; any other stored value
                    // is carried over unchanged.
                    attachmentModel.setIsSynced(existingAttachment.getIsSynced() ==
                            100 ? 0 : existingAttachment.getIsSynced());
                    attachmentModel.setInProcess(existingAttachment.getInProcess() ==
                            100 ? 0 : existingAttachment.getInProcess());
                    attachmentModel.setUploadOrDownload(existingAttachment.getUploadOrDownload());
                    attachmentModel.setUploadStatus(existingAttachment.getUploadStatus());
                    attachmentModel.setDownloadInitTime(existingAttachment.getDownloadInitTime());
                    // The local file and thumbnail paths and the client ID are taken from the
                    // stored row, so a refresh from the server does not lose the downloaded files
                    // or create a second row.
                    attachmentModel.setFilePath(existingAttachment.getFilePath());
                    attachmentModel.setThumbnailPath(existingAttachment.getThumbnailPath());
                    attachmentModel.setReportClientAttachmentID(existingAttachment.getReportClientAttachmentID());
                } else {
                    attachmentModel.setReportClientAttachmentID(System.nanoTime());
                }
            } catch (Exception e) {
                // A failed lookup (such as several rows matching) is only printed; the attachment
                // then keeps whatever client ID it arrived with and is still saved below.
                e.printStackTrace();
            }
            // The attachment is given both report IDs, the user and the project, because the
            // cleanup delete and getPendingAttachmentCountFromDB filter on these fields.
            attachmentModel.setPdfReportID(reportNew.getPdfReportID());
            attachmentModel.setPdfClientReportID(reportNew.getPdfClientReportID());
            attachmentModel.setPwUserID(reportNew.getPWUserID());
            attachmentModel.setPinProjectID(reportNew.getPINProjectID());
            DataProvider.daoSession.getAttachmentModelDao().insertOrReplaceInTx(attachmentModel);
            // Collects server attachment IDs for the cleanup below; attachments that exist only on
            // the client add 0, which the delete excludes anyway.
            attachmentIdList.add(attachmentModel.getReportAttachmentID());
        }
        //Delete not available attachment
        QueryBuilder attachmentBuilder = DataProvider.daoSession.queryBuilder(AttachmentModel.class);
        // Deletes attachments of this server report, project and user whose server ID is non-zero
        // and not in the incoming list. Example: stored server IDs 5, 6 and 7 with incoming 5 and
        // 7 deletes only 6. Rows with server ID 0 (client only) are kept.
        attachmentBuilder.where(AttachmentModelDao.Properties.PinProjectID.eq(reportNew.getPINProjectID()),
                AttachmentModelDao.Properties.PwUserID.eq(reportNew.getPWUserID()),
                AttachmentModelDao.Properties.ReportAttachmentID.notIn(attachmentIdList),
                AttachmentModelDao.Properties.ReportAttachmentID.notEq(0),
                AttachmentModelDao.Properties.PdfReportID.eq(reportNew.getPdfReportID()))
                .buildDelete().executeDeleteWithoutDetachingEntities();

        // The delete above leaves matching entities in the session's identity cache; clearing the
        // session makes later loads read the rows from the database again.
        DataProvider.daoSession.clear(); //For fresh load

        //Update assignee
        for (ReportAssignee assignee : reportNew.getAssignees()) {
            assignee.setPdfClientReportID(reportNew.getPdfClientReportID());
            assignee.setPinProjectID(reportNew.getPINProjectID());
            // An assignee keeps a non-zero client ID, otherwise gets a nanoTime one; only the
            // client report ID and project are set here, and the assignee's user ID is left as it
            // came in.
            assignee.setReportClientAssigneeID(assignee.getReportClientAssigneeID() != 0 ?
                    assignee.getReportClientAssigneeID() : System.nanoTime());
            DataProvider.daoSession.getReportAssigneeDao().insertOrReplaceInTx(assignee);
        }
        return reportNew;
    }

    /**
     * @description insert/update template data in local DB
     * * */
    public void insertTemplateDataInDB(List<Template> templateList) {
        // A null or empty list does nothing; otherwise each template is merged on its own through
        // insertTemplate.
        if (templateList != null && templateList.size() > 0) {
            for (Template template : templateList) {
                insertTemplate(template);
            }
        }
    }

    /**
     * Merges one incoming template with its stored row, replaces its assignees, writes its tags
     * and saves the template.
     */
    public Template insertTemplate(Template templateNew) {
        Template existingTemplate = null;
        QueryBuilder templateBuilder = DataProvider.daoSession.getTemplateDao().queryBuilder();
        templateBuilder.where(TemplateDao.Properties.PINProjectID.eq(templateNew.getPINProjectID()),
                TemplateDao.Properties.PWUserID.eq(templateNew.getPWUserID()));
        try {
            // Only a positive server template ID triggers a lookup; templates without one are
            // always treated as new.
            if (templateNew.getPDFReportTemplateID() > 0) {
                templateBuilder.where(TemplateDao.Properties.PDFReportTemplateID.eq(templateNew.getPDFReportTemplateID()));
                existingTemplate = (Template) templateBuilder.build().unique();
            }
        } catch (Exception e) {
            // More than one match throws inside unique(); the error is printed and the template is
            // then handled as new.
            e.printStackTrace();
        }
        //Preserving some model properties when user add/ edit report from online
        if (existingTemplate != null) {
            templateNew.setIsSynced(existingTemplate.getIsSynced());
            templateNew.setInProcess(existingTemplate.getInProcess());
            templateNew.setDownloadInitTime(existingTemplate.getDownloadInitTime());
            templateNew.setLastSeenContext(existingTemplate.getLastSeenContext());
            // A user ID of 0 on the incoming template is replaced by the stored one; a non-zero
            // incoming user ID is kept.
            if(templateNew.getPWUserID() == 0) {
                templateNew.setPWUserID(existingTemplate.getPWUserID());
            }
            int templateDetailAvailable = existingTemplate.getTemplateDetailAvailable();
            // The detail flag is carried over only when it is stored as 1, so a stored 0 never
            // overrides the incoming value.
            if (templateDetailAvailable == 1) {
                templateNew.setTemplateDetailAvailable(templateDetailAvailable);
            }
            if (existingTemplate.getFileModifyDate() != null && templateNew.getFileModifyDate() != null &&
                    !existingTemplate.getFileModifyDate().equalsIgnoreCase(templateNew.getFileModifyDate())) {
                //Start downloading fresh pdf if file changed
                templateNew.setIsSynced(0);
                // A different date string (compared ignoring case) resets both fields to 0,
                // overriding the values copied from the stored row above.
                templateNew.setInProcess(0);
            }
            // Template assignee data
            QueryBuilder queryBuilder = DataProvider.daoSession.getTemplateAssigneeDao().queryBuilder();
            // Every stored assignee for this template ID is deleted, whatever the project or user,
            // so the incoming list fully replaces them.
            queryBuilder.where(TemplateAssigneeDao.Properties.PDFReportTemplateID.eq(
                    existingTemplate.getPDFReportTemplateID()));
            if (queryBuilder.list().size() > 0) {
                DataProvider.daoSession.getTemplateAssigneeDao().deleteInTx(queryBuilder.list());
            }

            //Delete already downloaded file if template changed
            if(templateNew.getFileModifyDate() != null && existingTemplate.getFileModifyDate() != null &&
                    !templateNew.getFileModifyDate().equalsIgnoreCase(existingTemplate.getFileModifyDate())){
                // The path comes from the stored row's project and original file name, so the file
                // removed is the previously downloaded one.
                File filePath = ReportUtils.getTemplateLocalPath(existingTemplate.getPINProjectID(), existingTemplate.getOriginalFileName());
                if (filePath.exists()) {
                    filePath.delete();
                }
            }
        } else {
            // A template with no stored match gets its download start time set to now; its other
            // sync fields keep the values they came with.
            templateNew.setDownloadInitTime(System.nanoTime());
        }
        //Insert values into Template Assignee
        templateNew.__setDaoSession(DataProvider.daoSession);
        // Each incoming assignee is written with insertOrReplace, one call per row and not in a
        // batch transaction.
        List<TemplateAssignee> templateAssigneeList = templateNew.getTemplateAssignee();
        for (TemplateAssignee templateAssignee : templateAssigneeList) {
            DataProvider.daoSession.getTemplateAssigneeDao().insertOrReplace(templateAssignee);
        }
        templateNew.setTemplateAssignee(templateAssigneeList);

        // The session is attached again so the relation getter for tags can resolve.
        templateNew.__setDaoSession(DataProvider.daoSession);
        List<TemplateTag> templateTags = templateNew.getTemplateTags();
        for (TemplateTag tag : templateTags) {
            // Each tag is given the template's project and server ID as its link before saving;
            // the template row itself is written last.
            tag.setPINProjectID(templateNew.getPINProjectID());
            tag.setPDFReportTemplateID(templateNew.getPDFReportTemplateID());
            DataProvider.daoSession.getTemplateTagDao().insertOrReplace(tag);
        }
        templateNew.setTemplateTags(templateTags);
        //Insert values into Template
        DataProvider.daoSession.getTemplateDao().insertOrReplaceInTx(templateNew);
        return templateNew;
    }

    /*
     * @description Delete reports from local db using server IDs
     * */
    public void deleteReportListByReportServerId(List<Integer> reportIdList, long pwUserID, long pinProjectID) {
        // A null list is ignored; each ID is unboxed to long, so a null element throws
        // NullPointerException here, outside the per-report try.
        if (reportIdList != null) {
            for (Integer reportNumber : reportIdList) {
                deleteReportByReportServerId(reportNumber, pwUserID, pinProjectID);
            }
        }
    }

    /**
     * @description Delete report from local db using server ID
     */
    public void deleteReportByReportServerId(long reportID, long pwUserID, long pinProjectID) {
        // Deletes the report row only. Child comments, attachments and assignees are left in
        // place, and a missing or non-unique match does nothing.
        Report report = null;
        try {
            report = getReportFromServerReportID(reportID, pwUserID, pinProjectID);
            if (report != null) {
                report.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when no row matches, and also when several match, because the exception from
     * unique() is caught and only printed.
     */
    public Report getReportFromServerReportID(long reportID, long pwUserId, long pinProjectId) {
        Report report = null;
        try {
            QueryBuilder reportBuilder = DataProvider.daoSession.getReportDao().queryBuilder();
            reportBuilder.where(ReportDao.Properties.PdfReportID.eq(reportID),
                    ReportDao.Properties.PWUserID.eq(pwUserId),
                    ReportDao.Properties.PINProjectID.eq(pinProjectId));
            report = (Report) reportBuilder.build().unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return report;
    }

    /*
     * @description get client IDs for the children of report
     * */
    public long getClientIdFromReportIdAndServerModelID(long pwUserID, long pdfClientReportId, long serverModelID, long clientModelID, String dataModelType) {
        // Finds the client ID of a stored child of a report, using the server ID, the client ID or
        // both as filters. With neither ID, an unrecognised type, no match or several matches, it
        // returns a fresh System.nanoTime() value. A null dataModelType throws
        // NullPointerException at the switch.
        long ClientModelID;
        if (serverModelID != 0 || clientModelID != 0) {
            DaoSession daoSession = DataProvider.daoSession;
            switch (dataModelType) {
                case "comment":
                    QueryBuilder commentBuilder = daoSession.getCommentModelDao().queryBuilder();
                    commentBuilder.where(CommentModelDao.Properties.PdfClientReportID.eq(pdfClientReportId),
                            CommentModelDao.Properties.PwUserID.eq(pwUserID));
                    // When both IDs are non-zero, both filters apply, so a row must match both to
                    // be found.
                    if (serverModelID != 0) {
                        commentBuilder.where(CommentModelDao.Properties.ReportCommentID.eq(serverModelID));
                    }
                    if (clientModelID != 0) {
                        commentBuilder.where(CommentModelDao.Properties.ReportClientCommentID.eq(clientModelID));
                    }
                    try {
                        // With no match unique() returns null and the getter throws
                        // NullPointerException; that error and a non-unique error both land in the
                        // catch, which returns a new ID.
                        ClientModelID = ((CommentModel) commentBuilder.unique()).getReportClientCommentID();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ClientModelID = System.nanoTime();
                    }
                    break;
                case "report_assignee":
                    QueryBuilder assigneeBuilder = daoSession.getReportAssigneeDao().queryBuilder();
                    assigneeBuilder.where(ReportAssigneeDao.Properties.PdfClientReportID.eq(pdfClientReportId),
                            ReportAssigneeDao.Properties.PwUserID.eq(pwUserID));
                    if (serverModelID != 0) {
                        assigneeBuilder.where(ReportAssigneeDao.Properties.ReportAssigneeID.eq(serverModelID));
                    }
                    if (clientModelID != 0) {
                        assigneeBuilder.where(ReportAssigneeDao.Properties.ReportClientAssigneeID.eq(clientModelID));
                    }
                    try {
                        ClientModelID = ((ReportAssignee) assigneeBuilder.unique()).getReportClientAssigneeID();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ClientModelID = System.nanoTime();
                    }
                    break;
                // The attachment case works the same way as the comment case, using the attachment
                // ID fields.
                case "attachment_model":
                    QueryBuilder attachmentBuilder = daoSession.getAttachmentModelDao().queryBuilder();
                    attachmentBuilder.where(AttachmentModelDao.Properties.PdfClientReportID.eq(pdfClientReportId),
                            AttachmentModelDao.Properties.PwUserID.eq(pwUserID));
                    if (serverModelID != 0) {
                        attachmentBuilder.where(AttachmentModelDao.Properties.ReportAttachmentID.eq(serverModelID));
                    }
                    if (clientModelID != 0) {
                        attachmentBuilder.where(AttachmentModelDao.Properties.ReportClientAttachmentID.eq(clientModelID));
                    }
                    try {
                        ClientModelID = ((AttachmentModel) attachmentBuilder.unique()).getReportClientAttachmentID();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ClientModelID = System.nanoTime();
                    }
                    break;
                default:
                    ClientModelID = System.nanoTime();
            }
        } else {
            ClientModelID = System.nanoTime();
        }
        return ClientModelID;
    }

    /**
     * Returns true only when both dates are non-null and the new one parses to a strictly later
     * time. Example: equal dates, older dates or a null on either side give false.
     */
    public boolean isPdfFileUpdateRequire(String newFileModifyDate, String oldFileModifyDate) {
        boolean updateRequire = false;
        if (oldFileModifyDate != null && newFileModifyDate != null && oldFileModifyDate != null &&
                newFileModifyDate != null) {
            // Both strings are turned into epoch milliseconds by DateTimeUtil, so the comparison
            // is by time and not by text.
            if(DateTimeUtil.convertServerDateToTimeMillis(newFileModifyDate) > DateTimeUtil.convertServerDateToTimeMillis(oldFileModifyDate)){
                updateRequire = true;
            }
        }
        return updateRequire;
    }

    /*
     * @Description get offline created states without changing in modified Report data
     * */
    public Report getStatePreservedReportData(Report report, long pwUserID, long pinProjectID) {
        // Fills fields the incoming report lacks from its stored row, while keeping any changes
        // the report already holds.
        Report existingReport = null;
        if (report.getPdfClientReportID() != 0) {
            // A non-zero client ID is loaded directly by key; otherwise a non-zero server ID is
            // searched within the given user and project, which come from the arguments and not
            // from the report.
            existingReport = DataProvider.daoSession.getReportDao().load(report.getPdfClientReportID());
        } else if (report.getPdfReportID() != 0) {
            QueryBuilder reportBuilder = DataProvider.daoSession.getReportDao().queryBuilder();
            reportBuilder.where(ReportDao.Properties.PdfReportID.eq(report.getPdfReportID()),
                    ReportDao.Properties.PWUserID.eq(pwUserID),
                    ReportDao.Properties.PINProjectID.eq(pinProjectID));
            // More than one match makes unique() throw, and this method does not catch it.
            existingReport = (Report) reportBuilder.build().unique();
        }
        if (existingReport != null) {
            // Each field is filled only when it is 0 or null. Example: a report with ReportNumber
            // 0 and a stored row with 12 ends up with 12, while a non-zero incoming number is
            // kept.
            if(report.getPdfClientReportID() == 0) {
                report.setPdfClientReportID(existingReport.getPdfClientReportID());
            }
            if(report.getReportNumber() == 0) {
                report.setReportNumber(existingReport.getReportNumber());
            }
            if(report.getFileModifyDate() == null) {
                report.setFileModifyDate(existingReport.getFileModifyDate());
            }
            if(report.getReportName() == null) {
                report.setReportName(existingReport.getReportName());
            }
            if(report.getCreateBy() == 0) {
                report.setCreateBy(existingReport.getCreateBy());
            }
            if(report.getCreateDate() == null) {
                report.setCreateDate(existingReport.getCreateDate());
            }
            if(report.getModifyBy() == 0) {
                report.setModifyBy(existingReport.getModifyBy());
            }
            if(report.getModifyDate() == null) {
                report.setModifyDate(existingReport.getModifyDate());
            }
            if(report.getNote() == null) {
                report.setNote(existingReport.getNote());
            }
            // These three fields always take the stored values, replacing whatever the incoming
            // report holds.
            report.setApprovalType(existingReport.getApprovalType());
            report.setPendingAttachmentCounts(existingReport.getPendingAttachmentCounts());
            report.setUploadOrDownload(existingReport.getUploadOrDownload());
            // The session is attached before the relation getters are called, so the child lists
            // can be read from the database.
            report.__setDaoSession(DataProvider.daoSession);
            // A child list is copied from the stored report only when the incoming report's getter
            // returns null; a non-null list, even an empty one, is kept.
            if (report.getAssignees() == null) {
                report.setAssignees(existingReport.getAssignees());
            }
            if (report.getComments() == null) {
                report.setComments(existingReport.getComments());
            }
            if (report.getAttachments() == null) {
                report.setAttachments(existingReport.getAttachments());
            }
        }
        return report;
    }

    /*
     * @description Generate and return standard header
     * */
    public HashMap<String, String> getStandardHeader() {
        // Builds a new map on each call, holding the module token under TokenKey and a JSON
        // content type.
        HashMap<String, String> mapHeader = new HashMap<>();
        mapHeader.put("TokenKey", DataProvider.INSTANCE.getTOKEN_MODULE());
        mapHeader.put("Content-Type", "application/json");
        return mapHeader;
    }

    /*
     * @description Update template offline count after adding new offline report
     * */
    public void updateTemplateReportCount(Report report) {
        QueryBuilder templateBuilder = DataProvider.daoSession.getTemplateDao().queryBuilder();
        // Check weather the template is already present or not
        templateBuilder.where(TemplateDao.Properties.PINProjectID.eq(report.getPINProjectID()),
                TemplateDao.Properties.PDFReportTemplateID.eq(report.getPDFReportTemplateID()),
                TemplateDao.Properties.PWUserID.eq(report.getPWUserID()));
        // The template's stored count is read, raised by one and then saved back with update.
        List<Template> templateList = templateBuilder.build().list();
        if (templateList != null && templateList.size() > 0) {
            Template existingTemplate = templateList.get(0);
            // Adds one to the stored count for the new offline report. Only the first matching
            // template is updated; if none matches, nothing changes.
            existingTemplate.setReportCount(existingTemplate.getReportCount()
                    + 1);
            // update writes by primary key; the row was just loaded from the table, so it exists
            // at this point.
            DataProvider.daoSession.getTemplateDao().update(existingTemplate);
        }
    }

    /**
     * @description to get pending attachment counts from DB
     * * */
    public int getPendingAttachmentCountFromDB(Report report) {
        // Counts attachments of this report, matched by client report ID, project and user, that
        // have no server ID and whose IsSynced is not 2.
        QueryBuilder attachmentBuilder = DataProvider.daoSession.getAttachmentModelDao().queryBuilder();
        attachmentBuilder.where(AttachmentModelDao.Properties.PinProjectID.eq(report.getPINProjectID()),
                AttachmentModelDao.Properties.PwUserID.eq(report.getPWUserID()),
                AttachmentModelDao.Properties.PdfClientReportID.eq(report.getPdfClientReportID()),
                AttachmentModelDao.Properties.ReportAttachmentID.eq(0),
                AttachmentModelDao.Properties.IsSynced.notEq(2));
        // The count comes from the size of the loaded list, so every matching row is read.
        // Example: three client-only attachments, one with IsSynced 2, give 2.
        return attachmentBuilder.list().size();
    }
}
