/*
 * Helpers for the PDF reports feature: local storage paths for downloaded templates and reports,
 * recursive file copying, name and date formatting, small UI helpers, and resetting queued sync
 * state in the greenDAO database. The static methods work on their own. The two instance methods
 * read DataProvider.daoSession, which must already be set up. resetReportBackgroundNetworkTask
 * clears flags on matching reports and then, through resetAttachment, on their attachments.
 */
package com.mivavik.pdfreports.pdfUtils;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mivavik.skysitebusinessobject.AttachmentModelDao;
import com.mivavik.skysitebusinessobject.ReportDao;
import com.mivavik.skysitebusinessobject.pdfmodel.AttachmentModel;
import com.mivavik.skysitebusinessobject.pdfmodel.Report;
import com.mivavik.skysitebusinessobject.pdfmodel.ReportAssignee;
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateAssignee;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.query.QueryBuilder;

public class ReportUtils {



    static ReportUtils reportUtils;

    /**
     * Resolved once, when the class loads, under the root of external storage;
     * getTemplateLocalPath creates it on demand.
     */
    public static File TEMPLATE_DOWNLOAD_FOLDER = new File(Environment.getExternalStorageDirectory(),
            File.separator + "INFOLINK" + File.separator + "TEMPLATE");
    static File REPORT_DOWNLOAD_FOLDER = new File(Environment.getExternalStorageDirectory(),
            File.separator + "INFOLINK" + File.separator + "REPORT");

    public static ReportUtils getInstance() {
        if (reportUtils != null)
            return reportUtils;
        else
            return new ReportUtils();
    }


    public static String generateGuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Sets the given calendar to the current system time before formatting, so the result is
     * always the moment of the call in local time as "yyyy-MM-dd HH:mm:ss", and the caller's
     * calendar is changed.
     */
    public static String getFormattedDateFromCalendar(Calendar calendar) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        calendar.setTimeInMillis(System.currentTimeMillis());
        return dateFormat.format(calendar.getTime());
    }


    /**
     * Dispatches on the source type; copyDirectory calls back here for each child, so nested
     * folders are copied depth-first.
     */
    public static void copy(File src, File dst) throws IOException {
        if (src.isDirectory()) {
            copyDirectory(src, dst);
        } else {
            copyFile(src, dst);
        }
    }

    public static void copyDirectory(File sourceLocation, File targetLocation)
            throws IOException {

        // mkdir creates only the last level, so the parent of targetLocation must already exist
        // for the child copies to succeed.
        if (!targetLocation.exists()) {
            targetLocation.mkdir();
        }

        for (String child : sourceLocation.list()) {
            copy(new File(sourceLocation, child), new File(targetLocation, child));
        }

    }

    /**
     * Streams in 1 KB chunks and creates or overwrites the destination; try-with-resources closes
     * the output before the input, even if a read or write throws.
     */
    public static void copyFile(File source, File destination) throws IOException {
        try (InputStream in = new FileInputStream(source)) {
            try (OutputStream out = new FileOutputStream(destination)) {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        }
    }

    /**
     * Ensures TEMPLATE/<templateID> exists and returns the PDF path inside it without creating the
     * file. For templateID 42 and "Plan" the result ends in TEMPLATE/42/Plan.pdf; a name that
     * already contains ".pdf" in any case, such as "Plan.PDF", is kept as is.
     */
    public static File getTemplateLocalPath(long templateID, String fileName) {
        File downloadFolder = ReportUtils.TEMPLATE_DOWNLOAD_FOLDER;
        if (!downloadFolder.exists()) {
            downloadFolder.mkdirs();
        }
        File templateFolder = new File(downloadFolder, String.valueOf(templateID));
        if (!templateFolder.exists()) {
            templateFolder.mkdirs();
        }


        File fileLocation = new File(templateFolder.getAbsolutePath() +
                File.separator + fileName +   (fileName.toLowerCase().contains(".pdf") ? "" : ".pdf"));
        return fileLocation;
    }

    /**
     * Same layout under REPORT/<reportID>, but ".pdf" is always appended, so the name should be
     * passed without its extension: report 7 and "Daily" give REPORT/7/Daily.pdf.
     */
    public static File getReportLocalPath(long reportID, String fileName) {
        File downloadFolder = ReportUtils.REPORT_DOWNLOAD_FOLDER;
        if (!downloadFolder.exists()) {
            downloadFolder.mkdirs();
        }
        File templateFolder = new File(downloadFolder, String.valueOf(reportID));
        if (!templateFolder.exists()) {
            templateFolder.mkdirs();
        }
        return new File(templateFolder.getAbsolutePath() + File.separator + fileName + ".pdf");
    }


    /**
     * Joins the non-empty parts with single spaces; trim removes the leading space left when the
     * first name is missing. For (null, "B", "Lee") the builder holds " B Lee" and the result is
     * "B Lee"; all null or empty gives "".
     */
    public static String getConsolidatedName(String firstName, String middleName, String lastName) {
        StringBuilder builder = new StringBuilder();

        if (firstName != null && !firstName.isEmpty()) {
            builder.append(firstName);
        }
        if (middleName != null && !middleName.isEmpty()) {
            builder.append(" " + middleName);
        }
        if (lastName != null && !lastName.isEmpty()) {
            builder.append(" " + lastName);
        }
        return builder.toString().trim();
    }


    /**
     * Reversing the list makes the search start from its end, so the match nearest the end wins;
     * returns null if none matches, and subclasses never match because equals compares exact
     * classes.
     */
    public static Fragment getFragmentInstanceIfExists(FragmentActivity fragmentActivity, Class targetFragment) {
        Fragment fragment = null;
        List<Fragment> fragmentList = fragmentActivity.getSupportFragmentManager().getFragments();
        Collections.reverse(fragmentList);
        for (Fragment findFragment : fragmentList) {
            if (findFragment.getClass().equals(targetFragment)) {
                fragment = findFragment;
                break;
            }
        }
        return fragment;
    }

    public static void hideKeyboard(Context activity, View view) {

        // A null context ends the call quietly; view must still be non-null, since its window
        // token is read.
        if (activity == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Builds new ReportAssignee copies from a list that may mix TemplateAssignee and
     * ReportAssignee items, keeping input order; both branches copy the same five fields.
     */
    public ArrayList<ReportAssignee> getTemplateToReportAssignee(ArrayList<?> templateAssignees) {

        ArrayList<ReportAssignee> reportAssignees = new ArrayList<>();
        // Items of any other type, including null, fail both instanceof checks and are dropped, so
        // the result can be shorter than the input.
        for (Object object : templateAssignees) {
            ReportAssignee reportAssignee = new ReportAssignee();

            if (object instanceof TemplateAssignee) {
                TemplateAssignee templateAssignee = (TemplateAssignee) object;

                reportAssignee.setPwUserID(templateAssignee.getPWUserID());
                reportAssignee.setAssingneeName(templateAssignee.getAssingneeName());
                reportAssignee.setEmail(templateAssignee.getEmail());
                reportAssignee.setAddressType(templateAssignee.getAddressType());
                reportAssignee.setApprovalStatus(templateAssignee.getApprovalStatus());
                reportAssignees.add(reportAssignee);
            } else if (object instanceof ReportAssignee) {
                ReportAssignee reportAssignee1 = (ReportAssignee) object;
                reportAssignee.setPwUserID(reportAssignee1.getPwUserID());
                reportAssignee.setAssingneeName(reportAssignee1.getAssingneeName());
                reportAssignee.setEmail(reportAssignee1.getEmail());
                reportAssignee.setAddressType(reportAssignee1.getAddressType());
                reportAssignee.setApprovalStatus(reportAssignee1.getApprovalStatus());
                reportAssignees.add(reportAssignee);
            }


        }
        return reportAssignees;
    }

    /**
     * Finds this user's reports in this project whose IsSynced is 100, narrowed to one template
     * when pdfReportTemplateID is non-zero. It sets IsSynced and InProcess back to 0 and stamps a
     * fresh download init time. Successive where calls are combined with AND.
     */
    public void resetReportBackgroundNetworkTask(long pdfReportTemplateID, long pwuserID, long pinProjectID) {
        QueryBuilder<Report> reportQueryBuilder = DataProvider.daoSession.getReportDao().queryBuilder();
        reportQueryBuilder.where(ReportDao.Properties.IsSynced.in(Integer.valueOf(100))
                , ReportDao.Properties.PWUserID.eq(pwuserID),
                ReportDao.Properties.PINProjectID.eq(pinProjectID));
        if (pdfReportTemplateID != 0) {
            reportQueryBuilder.where(ReportDao.Properties.PDFReportTemplateID.eq(pdfReportTemplateID));
        }
        List<Report> reports = reportQueryBuilder.build().list();
        for (Report report : reports) {
            report.setIsSynced(0);
            report.setInProcess(0);
            report.setDownloadInitTime(System.currentTimeMillis());
            report.update();

            resetAttachment(report, pwuserID, pinProjectID);
        }
        // A final pass with no report drops the report filter and clears every attachment of this
        // user and project still at 100, including ones not tied to the reports found above.
        resetAttachment(null, pwuserID, pinProjectID);
    }

    private void resetAttachment(Report report, long pwuserID, long pinProjectID) {
        QueryBuilder<AttachmentModel> attachmentQueryBuilder = DataProvider.daoSession.getAttachmentModelDao().queryBuilder();
        attachmentQueryBuilder.where(AttachmentModelDao.Properties.IsSynced.in(Integer.valueOf(100)),
                AttachmentModelDao.Properties.PwUserID.eq(pwuserID),
                AttachmentModelDao.Properties.PinProjectID.eq(pinProjectID));
        // Without a report, or with a PdfReportID of 0, the query covers all attachments of the
        // user and project.
        if (report != null && report.getPdfReportID() != 0) {
            attachmentQueryBuilder.where(AttachmentModelDao.Properties.PdfReportID.eq(report.getPdfReportID()));
        }
        List<AttachmentModel> attachmentModels = attachmentQueryBuilder.build().list();
        for (AttachmentModel attachmentModel : attachmentModels) {
            attachmentModel.setIsSynced(0);
            attachmentModel.setInProcess(0);
            DataProvider.daoSession.getAttachmentModelDao().update(attachmentModel);
        }
    }

}
