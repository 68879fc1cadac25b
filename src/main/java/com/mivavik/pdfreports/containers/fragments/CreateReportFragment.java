/*
 * Runs a full-screen dialog that creates, edits, views, approves, rejects, resubmits, duplicates
 * and shares one PDF form report. onAttach binds the host's network, PDF and activity interfaces,
 * then onCreateView and onViewCreated bind the views and call checkForDataAndMode. That method
 * loads the report from the local greenDAO store, builds a placeholder for a server id, or builds
 * a new report from a template, and then fetches template or report detail from the server.
 * updateUI redraws the header, counts and action buttons from the shared report, template and
 * reportViewMode fields, and a Pdfium thumbnail is rendered on a worker thread. Clicks lead to
 * performReportStatusAction, which saves offline, sends a PATCH, or both, and the replies come
 * back to onSuccess and onError keyed by request code.
 */
package com.mivavik.pdfreports.containers.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;

import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.configuration.ApprovalNotifyConfiguration;
import com.mivavik.pdfreports.configuration.CommentConfiguration;
import com.mivavik.pdfreports.configuration.CreateReportConfiguration;
import com.mivavik.pdfreports.configuration.ReportLinkFileConfiguration;
import com.mivavik.pdfreports.controller.ReportWebApi;
import com.mivavik.pdfreports.helper.ReportHelper;
import com.mivavik.pdfreports.interfaces.OnPendingReportSubmitListener;
import com.mivavik.pdfreports.interfaces.OnReportCreateEditInterface;
import com.mivavik.pdfreports.interfaces.PsPdfInteractionListener;
import com.mivavik.pdfreports.interfaces.ReportLinkedFileInterface;
import com.mivavik.pdfreports.interfaces.ReportLinkedPhotoInterface;
import com.mivavik.pdfreports.pdfUtils.FileDownLoadUtil;
import com.mivavik.pdfreports.pdfUtils.PDRConstants;
import com.mivavik.pdfreports.pdfUtils.PDRModelConverter;
import com.mivavik.pdfreports.pdfUtils.PEnums;
import com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalOrUserNotifyMode;
import com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalPermissionString;
import com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus;
import com.mivavik.pdfreports.pdfUtils.ReportUtils;
import com.mivavik.photodraw.model.PhotoVideo;
import com.mivavik.skysitebusinessobject.AttachmentModelDao;
import com.mivavik.skysitebusinessobject.BusinessObjectUtils;
import com.mivavik.skysitebusinessobject.CommentModelDao;
import com.mivavik.skysitebusinessobject.DateTimeUtil;
import com.mivavik.skysitebusinessobject.ReportAssigneeDao;
import com.mivavik.skysitebusinessobject.TemplateDao;
import com.mivavik.skysitebusinessobject.enumannotation.JobType;
import com.mivavik.skysitebusinessobject.pdfmodel.AttachmentModel;
import com.mivavik.skysitebusinessobject.pdfmodel.CommentModel;
import com.mivavik.skysitebusinessobject.pdfmodel.FormPdfConfig;
import com.mivavik.skysitebusinessobject.pdfmodel.Report;
import com.mivavik.skysitebusinessobject.pdfmodel.ReportAssignee;
import com.mivavik.skysitebusinessobject.pdfmodel.ReportListResponse;
import com.mivavik.skysitebusinessobject.pdfmodel.Template;
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateAssignee;
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateListResponse;
import com.mivavik.skysitemoduleinteractions.RequestMethod;
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions;
import com.mivavik.skysitemoduleinteractions.activityinteractions.DownloadOperationCallBack;
import com.mivavik.skysitemoduleinteractions.activityinteractions.GetTemplateListCallBack;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;
import com.mivavik.skysitemoduleinteractions.jobmanager.JobInfo;
import com.mivavik.skysitemoduleinteractions.jobmanager.JobManager;
import com.mivavik.skysitemoduleinteractions.jobmanager.JobProgressListener;
import com.mivavik.skysitemoduleinteractions.jobmanager.JobStatusListener;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface;
import com.mivavik.skysitewidgets.WidgetConfiguration;
import com.mivavik.skysitewidgets.WidgetConfiguration.ItemState;
import com.mivavik.skysitewidgets.dialogUtil.DialogDismissListener;
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment;
import com.mivavik.skysitewidgets.linkedfiles.LinkedFile;
import com.mivavik.skysitewidgets.utility.WidgetUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.reflect.TypeToken;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfPasswordException;
import com.shockwave.pdfium.PdfiumCore;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements many callback interfaces so that one object receives network replies, job-manager
 * events, download completions and the results of its child dialogs (comments, linked files,
 * photos, date, dismiss). Each of these callbacks reads or replaces the single report field, so
 * the order in which they arrive decides what is saved or shown.
 */
public class CreateReportFragment extends FullScreenDialogFragment implements PDRConstants, View.OnClickListener, NetworkCallback, CommentFragment.CommentPostInterface, ReportLinkedFileInterface, JobProgressListener, JobStatusListener, DatePickerFragment.OnDateSetCallback, ReportLinkedPhotoInterface, DownloadOperationCallBack, DialogDismissListener {
    private static final String TAG = CreateReportFragment.class.getSimpleName();
    ImageView approvalArrow;
    /**
     * Holds the last status passed to performReportStatusAction. onSuccess reads it for request
     * code 125 to choose the toast and any follow-up call, such as the annotation merge after an
     * approval or updateApprovalStatus after a resubmit.
     */
    PEnums.ApprovalStatus approvalStatus;
    /**
     * Set to true by the back-press checks in onClick and by onDateSetCall when the day really
     * changes. On back from New or Draft mode, a true value saves the report as a draft instead of
     * just closing.
     */
    boolean hasChange = false;
    View view_four;
    /**
     * Only ever set to true, inside updateUI, and only while the mode is New and the report itself
     * has no user-to-notify assignee. It lets the notify row show for a new report whose template
     * already names users to notify.
     */
    boolean isUserToNotifyAvailableInTemplate = false;
    /**
     * Only ever set to true, inside updateUI, when any report assignee has the UserToNotify
     * address type. It also stops the template from being scanned for the same purpose.
     */
    boolean isUserToNotifyAvailableInReport = false;
    /**
     * Prefix text for the share message, built in shareLinkReport as "template name - report name"
     * followed by a blank line, and read later by actionShareLink.
     */
    String templateShareInfo = "";
    /**
     * Keeps the full share URL when a shortened link is requested, so the long form is still held
     * while the request with code 147 is in flight.
     */
    String longFormLInk = "";
    RelativeLayout bt_approve;
    LinearLayout llLinkedFile;
    LinearLayout llLinkedPhoto;
    RelativeLayout pdfThumbRel;
    OnReportCreateEditInterface onReportCreateEditInterface;
    /**
     * Mode that decides which controls are visible. initUI first copies it from the configuration,
     * and getReportViewMode then overwrites it whenever a status is mapped, so after updateUI it
     * follows the report status rather than the mode the caller passed in.
     */
    PEnums.ReportViewMode reportViewMode;
    TextView tvLinkedFileCount;
    TextView tvLinkedPhotosCount;
    /**
     * Created on the first tap of the PDF thumbnail and replaced by the result returned to
     * onActivityResult. Its isFileModified flag marks a change on back press and makes
     * saveReportOffline copy the edited temp file over the report PDF.
     */
    private FormPdfConfig formPdfConfig = null;
    /**
     * A non-null value means the dialog was opened from another module (isCalledFromOtherModule).
     * That changes back-press, draft and save behaviour. onSuccess clears it after a successful
     * reply to request code 125.
     */
    private GetTemplateListCallBack getTemplateListCallBack;
    private NetworkInterface networkInterface;
    private PsPdfInteractionListener psPdfInteractionListener;
    private ActivityInteractions activityInteraction;
    private BottomSheetBehavior bottomSheetBehavior;
    private CreateReportConfiguration createReportConfiguration;
    private TextView tvHeaderName;
    private ImageView backPressView;
    private AppCompatButton btnSubmit;
    private LinearLayout relApprovals;
    private TextView tvApproversMode;
    private FragmentActivity activity;
    private LinearLayout layApprReje;
    private LinearLayout rlComments;
    private TextView tvActivityComments;
    private ImageView rptCrPdfView;
    private ProgressBar progressBar;
    private Report report;
    private ImageView imgLinkToFiles;
    private ImageView imgActivityComments;
    private ImageView imgLinkToPhotos;
    private ImageView imgUserToNotify;
    private LinearLayout llUserToNotify;
    private TextView tvLinkedFiles;
    private TextView tvLinkedPhotos;
    private TextView tvPdfEdit;
    private TextView tvPdfReload;
    private TextView tvSubmitStatus;
    private TextView btn_reject;
    private TextView bt_resubmit;
    private TextView btn_cancel;
    private LinearLayout lay_resubmit;
    private RelativeLayout layoutReportSubmit;
    private Template template;
    /**
     * Static, so every instance shares one reference; initUI first clears it and then rebinds it
     * to the view of the instance being built.
     */
    static TextView tvSubmitDate;
    /**
     * Passed as-is to DuplicateShareBottomSheet when the option menu opens.
     */
    public boolean fromDeepLinking = false;

    /**
     * A non-null value means the caller is the pending-approval screen
     * (isCalledFromPendingApprovalScreen). After an approve or reject, the caller gets the server
     * report id through this listener instead of a toast.
     */
    private OnPendingReportSubmitListener pendingReportSubmitListener;

    /**
     * Must be set before the view is created, because initUI, checkForDataAndMode and most actions
     * dereference this configuration for ids, modes and the application type.
     */
    public void setCreateReportConfiguration(CreateReportConfiguration createReportConfiguration) {
        this.createReportConfiguration = createReportConfiguration;
    }

    /**
     * Stores the template list callback. Once it is set, isCalledFromOtherModule returns true, so
     * back press dismisses without a draft and a completed save hands the report back through this
     * callback.
     */
    public void setDismissListener(GetTemplateListCallBack getTemplateListCallBack) {
        this.getTemplateListCallBack = getTemplateListCallBack;
    }

    /**
     * Inflates the layout, binds the views and wires the listeners. It relies on the activity
     * field that onAttach set earlier in the lifecycle.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_create_report, container, false);

        // Share preferences
        activity.getSharedPreferences("AppCredPref", Context.MODE_PRIVATE).getLong("PWUserID", 0L);

        // Initialize the UI elements
        initUI(view);

        // Actions for view events
        initActions();

        return view;
    }

    /**
     * Hides the resubmit, approve/reject and submit areas before loading, so that only updateUI,
     * which follows the report status, can show one of them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lay_resubmit.setVisibility(View.GONE);
        layApprReje.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.GONE);
        checkForDataAndMode();

    }

    /**
     * Every return to the foreground re-registers the job listeners and redraws from the locally
     * stored PDF.
     */
    @Override
    public void onResume() {
        super.onResume();
        performResumeAction();
    }

    /**
     * Registers the job-status listeners and, for a report already bound to a project with a file
     * name, rebuilds the thumbnail when the local PDF exists and then refreshes the whole UI. A
     * report with project id 0 or no file name only gets the listeners registered.
     */
    private void performResumeAction() {
        // Registering required listeners
        registerListeners();
        if (report != null) {
            if (report.getPINProjectID() > 0 && report.getOriginalFileName() != null) {
                File destinationFile = ReportUtils.getReportLocalPath(report.getPINProjectID(), report.getOriginalFileName());
                if (destinationFile.exists()) {
                    createThumbnail(destinationFile.getAbsolutePath());
                }
                updateUI();
            }
        }
    }

    /**
     * Hides the progress indicator and stops receiving job events for types 17, 18 and 21. The
     * open* methods call it before showing a child dialog, and onDialogDismiss undoes it through
     * performResumeAction, so job events do not redraw this screen while a child dialog covers it.
     */
    private void performPauseAction() {
        activityInteraction.showProgress(0);
        // Deregistering required listeners
        deregisterListeners();
    }

    /**
     * The host context must implement NetworkInterface, PsPdfInteractionListener and
     * ActivityInteractions. Each missing interface fails fast with a RuntimeException before any
     * view exists, and the checks run in that order.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        activity = getActivity();
        if (context instanceof NetworkInterface) {    // Initializing network interface
            networkInterface = (NetworkInterface) context;
        } else {
            throw new RuntimeException("Must implement NetworkInterface");
        }
        if (context instanceof PsPdfInteractionListener) {
            psPdfInteractionListener = (PsPdfInteractionListener) context;
        } else {
            throw new RuntimeException("Must implement PsPdfInteractionListener");
        }

        if (context instanceof ActivityInteractions) {
            activityInteraction = (ActivityInteractions) context;
        } else {
            throw new RuntimeException("Must implement ActivityInteractions in parent activity or Fragment");
        }

        // Fetching update UserID
        activityInteraction.getCurrentUserId();
        super.onAttach(context);
    }

    /**
     * True when a template list callback was supplied through setDismissListener.
     */
    private boolean isCalledFromOtherModule() {
        return getTemplateListCallBack != null;
    }

    /**
     * True when setPendingReportSubmitListener supplied a listener.
     */
    private boolean isCalledFromPendingApprovalScreen() {
        return pendingReportSubmitListener != null;
    }

    /**
     * Builds an unsaved report from the template stored locally under the configured id. The
     * report gets a nanoTime-based client id, which is the key later DAO loads use, and a new GUID
     * file name. Its approval type comes from the configuration when one is given, otherwise from
     * the template. Every template assignee is copied into a new ReportAssignee, the template PDF
     * is copied to the report path, and the UI is redrawn. With no stored template it shows a
     * toast and closes.
     */
    private void createNewReportModel() {
        this.template = DataProvider.daoSession.getTemplateDao().load(createReportConfiguration.getPdfReportTemplateID());

        if (this.template != null) {
            report = new Report();
            // Marks the new report's file as modified and sets the same UploadOrDownload value
            // that saveReportOffline writes after a PDF edit; downloadReportDocument writes 0
            // instead.
            report.setIsFileModified(1);
            report.__setDaoSession(DataProvider.daoSession);
            report.setReportDate(DateTimeUtil.getServerTimeOfCurrentTimeInMillis());
            report.setCreatedByName(activityInteraction.getCurrentUserName());
            report.setCreateBy(activityInteraction.getCurrentUserId());
            report.setPDFReportTemplateID(template.getPDFReportTemplateID());
            report.setReportFolderID(template.getReportFolderID());
            report.setPWUserID(activityInteraction.getCurrentUserId());
            report.setPINProjectID(template.getPINProjectID());
            // This client id is the primary key that updateUI, onNotifyStatus and shareLinkReport
            // pass to getReportDao().load, and it links the assignee, comment and attachment rows
            // back to this report.
            report.setPdfClientReportID(System.nanoTime());
            report.setUploadOrDownload(1);
            report.setOriginalFileName(ReportUtils.generateGuid());
            if (createReportConfiguration != null && createReportConfiguration.getApprovalPermissionString() != null) {
                report.setApprovalType(createReportConfiguration.getApprovalPermissionString().getCode());
            } else {
                report.setApprovalType(template.getApprovalType());
            }
            List<ReportAssignee> reportAssignees = new ArrayList<>();

            // template.getTemplateAssignee() must be non-null here, because the for-each loop
            // dereferences it. Each copy gets its own nanoTime-based client assignee id and the
            // new report's client id and project id.
            for (TemplateAssignee templateAssignee : template.getTemplateAssignee()) {
                ReportAssignee reportAssigneeTemp = new ReportAssignee();
                reportAssigneeTemp.setPdfClientReportID(report.getPdfClientReportID());
                reportAssigneeTemp.setPinProjectID(report.getPINProjectID());
                reportAssigneeTemp.setReportClientAssigneeID(System.nanoTime());
                reportAssigneeTemp.setPwUserID(templateAssignee.getPWUserID());
                reportAssigneeTemp.setAssingneeName(templateAssignee.getAssingneeName());
                reportAssigneeTemp.setEmail(templateAssignee.getEmail());
                reportAssigneeTemp.setAddressType(templateAssignee.getAddressType());
                reportAssigneeTemp.setApprovalStatus(templateAssignee.getApprovalStatus());
                reportAssignees.add(reportAssigneeTemp);
            }

            report.setAssignees(reportAssignees);
            // The copy runs before updateUI, so updateUI finds the report PDF on disk and renders
            // a thumbnail instead of starting a download.
            copyTemplateForReport(template.getPINProjectID(), template.getOriginalFileName(), report.getOriginalFileName()); // Get thumb by processing template file
            // Sets New before updateUI; note that updateUI's getReportViewMode call then replaces
            // it with the mode mapped from the report status.
            reportViewMode = PEnums.ReportViewMode.New;
            updateUI();
        } else {
            showCustomToast("Template data not found");
            dismiss();
        }
    }

    /**
     * Picks the data source in this order: a positive server report id, then a positive client
     * report id. A server id is looked up locally; if the lookup fails, a placeholder report
     * carrying only ids and the approval type is built and filled later by fetchReportDetail. When
     * a report exists it is drawn at once, and after 500 ms the template is fetched if it is
     * missing, otherwise the report detail is. When no report exists and the mode is New, the
     * template is fetched online or the report is built from the stored template offline. Offline,
     * an existing report shows local data only.
     */
    private void checkForDataAndMode() {
        tvLinkedPhotosCount.setText("0");
        tvLinkedFileCount.setText("0");
        if (createReportConfiguration.getPdfReportID() > 0) {
            report = ReportHelper.getInstance().getReportFromServerReportID(createReportConfiguration.getPdfReportID(), activityInteraction.getCurrentUserId(), createReportConfiguration.getPinProjectId());
            if (report == null) {
                this.report = new Report();
                report.setPdfReportID(createReportConfiguration.getPdfReportID());
                report.setPINProjectID(createReportConfiguration.getPinProjectId());
                report.setPWUserID(activityInteraction.getCurrentUserId());
                // The placeholder path requires getApprovalPermissionString() to be non-null,
                // because getCode() is called on it without a check.
                report.setApprovalType(createReportConfiguration.getApprovalPermissionString().getCode());
                report.setPdfClientReportID(System.nanoTime());
            }
        } else if (createReportConfiguration.getPdfClientReportId() > 0) {
            // load returns null when no row has this client id; the else branch below then handles
            // the missing report.
            report = DataProvider.daoSession.getReportDao().load(createReportConfiguration.getPdfClientReportId());
        }
        if (report != null) {
            report.__setDaoSession(DataProvider.daoSession);
            updateUI();
            if (template == null) {
                // Load template from cloud
                if (networkInterface.isNetworkAvailable()) {
                    // The Handler runs the fetch 500 ms later on the main looper. A successful
                    // template reply for an existing report with a server id then calls
                    // fetchReportDetail itself, so both requests still happen in sequence.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fetchTemplateDetailFromServer();
                        }
                    }, 500);
                }
            } else {
                if (networkInterface.isNetworkAvailable()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fetchReportDetail();
                        }
                    }, 500);
                }
            }
        } else {
            // Create new report model and display
            if (reportViewMode == PEnums.ReportViewMode.New) {
                if (networkInterface.isNetworkAvailable()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Load template from cloud
                            fetchTemplateDetailFromServer();
                        }
                    }, 500);
                } else {
                    // Offline path: builds the report from the template stored locally, after the
                    // same 500 ms delay, and closes the dialog if that template is missing.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            createNewReportModel();
                        }
                    }, 500);
                }
            }

        }
    }

    /**
     * Registers the job status listeners.
     */
    private void registerListeners() {
        // Job types 17, 18 and 21 are the types onNotifyStatus switches on; registering them here
        // is what makes the background job results reach this fragment.
        JobManager.INSTANCE.registerStatusListener(17, this);
        JobManager.INSTANCE.registerStatusListener(18, this);
        JobManager.INSTANCE.registerStatusListener(21, this);
    }

    /**
     * Deregisters the job status listeners.
     */
    private void deregisterListeners() {
        // Must mirror registerListeners exactly, otherwise a dismissed fragment could still
        // receive job events that touch views.
        JobManager.INSTANCE.deregisterStatusListener(17, this);
        JobManager.INSTANCE.deregisterStatusListener(18, this);
        JobManager.INSTANCE.deregisterStatusListener(21, this);
    }

    /**
     * Only logs progress; it changes no state and no UI.
     */
    @Override
    public void onNotifyProgress(JobInfo jobInfo) {
        Log.i("REPORT_D_JOB", jobInfo.getJobType() + "msg Progress : " + jobInfo.getMJobProgress());
    }

    /**
     * For job type 17, status 2 renders a thumbnail from the job's file path and status 100 shows
     * the reload placeholder; other statuses are ignored. For types 18 and 21 the job's object id
     * is read as a client report id, and the event counts only when it matches the current report.
     * The stored row then replaces the in-memory report, and status 2 either hands the report to
     * the other module and closes, or refreshes the UI.
     */
    @Override
    public void onNotifyStatus(final JobInfo jobInfo) {
        switch (jobInfo.getJobType()) {
            case 17:
                if (jobInfo.getJobStatus() == 2) {
                    Log.d("msg", "Downloaded filename:" + jobInfo.getFileName());
                    createThumbnail(jobInfo.getJobFilePath());
                } else if (jobInfo.getJobStatus() == 100) {
                    try {
                        onThumbnailCreateComplete(false, null, null);
                    } catch (Exception e) {
                        Log.e(TAG, "createThumbnail: " + e.getMessage());
                    }
                }
                break;
            case 18:
            case 21:
                // The object id must be a decimal client report id, because Long.parseLong throws
                // NumberFormatException on anything else.
                Report jobReport = DataProvider.daoSession.getReportDao().load(Long.parseLong(jobInfo.getJobTypeObjectId()));
                // The match on client report id filters out jobs for other reports, which would
                // otherwise swap a different report into this screen.
                if (jobReport!=null && report != null && jobReport.getPdfClientReportID() == report.getPdfClientReportID()) {
                    activityInteraction.showProgress(0);
                    report = jobReport;
                    if (jobInfo.getJobStatus() == 2) {
                        // Completion in other-module mode: the report is passed to
                        // getTemplateListCallBack after the dialog closes. This is the shown path
                        // that ends the duplicate-style save, which only showed progress and saved
                        // offline.
                        if (isCalledFromOtherModule()) {
                            dismiss();
                            deregisterListeners();
                            activityInteraction.showProgress(0);
                            getTemplateListCallBack.onReportCreated(report);
                        } else {
                            updateUI();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Clears the local copy of the report PDF, switches the thumbnail area to a spinner, and then
     * takes one of two paths. A report known to the server (id > 0) has its upload and download
     * fields reset and the row rewritten with insertOrReplace; no transfer starts here. An unsaved
     * report downloads the template PDF instead, which needs a non-null template, and the result
     * arrives in onDownloadComplete.
     */
    private void downloadReportDocument(Report report) {
        if (report == null){
            return;
        }
        File destinationFile = ReportUtils.getReportLocalPath(report.getPINProjectID(), report.getOriginalFileName());
        // Delete existing file
        if (destinationFile.exists()) {
            // Deleting first means that later existence checks in performResumeAction and updateUI
            // cannot render a stale PDF while the new one is pending.
            destinationFile.delete();
        }
        progressBar.setVisibility(View.VISIBLE);
        tvPdfReload.setVisibility(View.GONE);
        tvPdfEdit.setVisibility(View.GONE);
        // Shows the generic PDF icon until a thumbnail bitmap or the failure placeholder replaces
        // it.
        rptCrPdfView.setImageResource(R.drawable.ic_pdf_file);

        if (report.getPdfReportID() > 0) {
            report.setUploadStatus(0);
            report.setDownloadInitTime(System.nanoTime());
            report.setPWUserID(activityInteraction.getCurrentUserId());
            report.setIsSynced(0);
            report.setUploadOrDownload(0);
            DataProvider.daoSession.getReportDao().insertOrReplace(report);
        } else {
            downloadFile(template.getOriginalFileName(), template.getPINProjectID()); // Get thumb by processing template file
        }
    }

    /**
     * Passes this fragment as the download callback, so completion arrives in onDownloadComplete.
     * The module type comes from converting the configured application type.
     */
    public void downloadFile(final String originalFileName, final long pinProjectId) {
        // Download template file
        new FileDownLoadUtil(networkInterface, this)
                .downloadFile(originalFileName, pinProjectId, ReportWebApi.getInstance().moduleTypeConverter(createReportConfiguration.getApplicationType()));
    }

    /**
     * Renders page 0 of the PDF at filePath into a 300 x 300 ARGB_8888 bitmap, which is 300*300*4
     * = 360,000 bytes, on a new thread so the Pdfium work stays off the UI thread. A
     * password-protected PDF closes the dialog with a toast and skips the completion callback. A
     * missing file or any other error leaves the bitmap null and reports failure.
     */
    private void createThumbnail(String filePath) {
        Thread thumb = new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(filePath);
                Bitmap bmp = null;
                boolean isCreated = false;

                try {
                    // A missing file skips rendering entirely, so bmp stays null and the failure
                    // branch of onThumbnailCreateComplete runs.
                    if (file.exists()) {
                        // Create pdf view and present thumb
                        PdfiumCore pdfiumCore = new PdfiumCore(activity);
                        PdfDocument pdf = null;
                        ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                        try {
                            pdf = pdfiumCore.newDocument(fd);
                            pdfiumCore.openPage(pdf, 0);
                            int width = 300;
                            int height = 300;
                            bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            pdfiumCore.renderPageBitmap(pdf, bmp, 0, 0, 0, width, height);
                        } finally {
                            // When newDocument succeeded, closeDocument is relied on to release
                            // the descriptor handed to it. The descriptor is closed directly only
                            // when no document was created.
                            if (pdf != null) {
                                pdfiumCore.closeDocument(pdf);
                            } else {
                                fd.close();
                            }
                        }
                    }
                } catch (PdfPasswordException passwordException) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                            Toast.makeText(activity, "Password protected file is detected !", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                } catch (Exception e) {
                    Log.e(TAG, "createThumbnail: " + e.getMessage());
                }

                try {
                    // isCreated is never set to true on this thread, so the flag passed is simply
                    // bmp != null; for example a render that threw after createBitmap still passes
                    // true with a blank bitmap.
                    onThumbnailCreateComplete((bmp != null ? true : isCreated), bmp, filePath);
                } catch (Exception e) {
                    Log.e(TAG, "createThumbnail: " + e.getMessage());
                }
            }
        });
        thumb.start();
    }

    /**
     * Copies the view mode from the configuration, reads the template with the configured id from
     * the local store, binds every view, and shows one of two layouts. Pending, View and Rejected
     * show the status block; the other modes show the date, notify, linked-file and linked-photo
     * rows. New and Draft also show the submit button. The duplicate/share bottom sheet starts
     * hidden.
     */
    private void initUI(View view) {
        reportViewMode = createReportConfiguration.getReportViewMode();
        if (createReportConfiguration != null) {
            // builder.build().unique() returns null when no template row matches, and greenDAO
            // throws when more than one row matches the id.
            QueryBuilder<Template> builder = DataProvider.daoSession.getTemplateDao().queryBuilder();
            builder.where(TemplateDao.Properties.PDFReportTemplateID.eq(createReportConfiguration.getPdfReportTemplateID()));
            template = builder.build().unique();
        }

        // The static reference is cleared before it is rebound to this instance's view.
        tvSubmitDate = null;
        backPressView = view.findViewById(R.id.bt_back_press);
        tvHeaderName = view.findViewById(R.id.tv_header_name);
        btnSubmit = view.findViewById(R.id.btn_submit);
        tvSubmitDate = view.findViewById(R.id.tv_submit_date);
        tvApproversMode = view.findViewById(R.id.tv_approvers_mode);
        rlComments = view.findViewById(R.id.rl_comments);
        tvActivityComments = view.findViewById(R.id.tv_activity_comments);
        imgActivityComments = view.findViewById(R.id.img_activity_comments);
        llUserToNotify = view.findViewById(R.id.rel_user_to_notify);
        imgUserToNotify = view.findViewById(R.id.img_user_to_notify);
        relApprovals = view.findViewById(R.id.rel_approvals);
        tvSubmitStatus = view.findViewById(R.id.tv_submit_status);
        btn_reject = view.findViewById(R.id.btn_reject);
        bt_approve = view.findViewById(R.id.bt_approve);
        tvLinkedFiles = view.findViewById(R.id.tv_linked_files);
        tvLinkedFileCount = view.findViewById(R.id.tv_linked_file_count);
        tvLinkedPhotosCount = view.findViewById(R.id.tv_linked_photos_count);
        imgLinkToFiles = view.findViewById(R.id.img_link_to_files);
        tvPdfEdit = view.findViewById(R.id.tv_pdf_edit);
        pdfThumbRel = view.findViewById(R.id.pdf_thumb_rel);
        rptCrPdfView = view.findViewById(R.id.rpt_cr_pdf_view);
        lay_resubmit = view.findViewById(R.id.lay_resubmit);
        bt_resubmit = view.findViewById(R.id.bt_resubmit);
        btn_cancel = view.findViewById(R.id.btn_cancel);
        layoutReportSubmit = view.findViewById(R.id.rel_report_submit);
        tvLinkedPhotos = view.findViewById(R.id.tv_linked_photos);
        imgLinkToPhotos = view.findViewById(R.id.img_link_to_photos);
        layApprReje = view.findViewById(R.id.lay_appr_reje);
        progressBar = view.findViewById(R.id.progress_bar);
        llLinkedFile = view.findViewById(R.id.ll_linked_file);
        llLinkedPhoto = view.findViewById(R.id.ll_linked_photo);
        view_four = view.findViewById(R.id.view_four_);
        view.findViewById(R.id.img_tab_option_menu).setOnClickListener(this);
        approvalArrow = view.findViewById(R.id.approval_ar);
        // Thumb action
        tvPdfEdit.setVisibility(View.GONE);
        tvPdfReload = view.findViewById(R.id.tv_pdf_reload);
        tvPdfReload.setOnClickListener(this);

        // Sets only the initial visibility; updateUI later hides or shows the action buttons again
        // from the report status.
        if (reportViewMode == PEnums.ReportViewMode.Pending || reportViewMode == PEnums.ReportViewMode.View || reportViewMode == PEnums.ReportViewMode.Rejected) {
            view.findViewById(R.id.rel_status).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.rel_report_submit).setVisibility(View.VISIBLE);
            view.findViewById(R.id.rel_user_to_notify).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_linked_file).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_linked_photo).setVisibility(View.VISIBLE);
        }
        if (reportViewMode == PEnums.ReportViewMode.New || reportViewMode == PEnums.ReportViewMode.Draft) {
            view.findViewById(R.id.btn_submit).setVisibility(View.VISIBLE);
        }
        // The duplicate_share_bs view must have BottomSheetBehavior in its layout params,
        // otherwise BottomSheetBehavior.from throws.
        bottomSheetBehavior = BottomSheetBehavior.from(view.findViewById(R.id.duplicate_share_bs));
        setBottomSheetBehavior();
    }

    /**
     * Routes a hardware back press through the back button's click handler, so both share the
     * draft-saving logic in onClick.
     */
    public void onBackPressed() {
        backPressView.performClick();
    }

    /**
     * Redraws everything from the report on the UI thread. A report with no stored row gets the
     * "create" header and switches comments to New mode. A stored report gets a header like
     * "(Draft) #12 | " plus the date in "MMM dd, yyyy" form, without the prefix for other
     * statuses. The method then renders or downloads the PDF and sets the date, approval mode,
     * status, linked counts, notify row and the one action area the status allows.
     */
    private void updateUI() {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Loading by client id is how a new, never-saved report is told apart from a
                    // saved one.
                    Report resultReport = DataProvider.daoSession.getReportDao().load(report.getPdfClientReportID());
                    if (resultReport == null) {
                        // New
                        createReportConfiguration.setCommentViewMode(PEnums.CommentViewMode.New);
                        tvHeaderName.setText(activity.getResources().getString(R.string.create_report_header_text));
                    } else {
                        // A null or empty report date leaves the previous header text in place.
                        if (report.getReportDate() != null && report.getReportDate().length() > 0) {
                            if (report.getStatus() == ApprovalStatus.Draft.getCode()) {
                                tvHeaderName.setText("(Draft) #" + report.getReportNumber() + " | " + DateTimeUtil.getDisplayDateString("MMM dd, yyyy", report.getReportDate()));
                            } else {
                                tvHeaderName.setText("#" + report.getReportNumber() + " | " + DateTimeUtil.getDisplayDateString("MMM dd, yyyy", report.getReportDate()));
                            }
                        }
                    }


                    if (report != null) {
                        // When the PDF is missing, this starts downloadReportDocument, which
                        // clears the thumbnail area, rather than showing a stale image.
                        File destinationFile = ReportUtils.getReportLocalPath(report.getPINProjectID(), report.getOriginalFileName());
                        if (destinationFile.exists()) {
                            createThumbnail(destinationFile.getAbsolutePath());
                        } else {
                            // Download document
                            downloadReportDocument(report);
                        }

                        // getReportViewMode also assigns the reportViewMode field as a side
                        // effect, so from here on the field reflects the status code and not the
                        // mode the caller passed in.
                        createReportConfiguration.setReportViewMode(getReportViewMode(report.getStatus()));
                        tvSubmitDate.setText(DateTimeUtil.getDisplayDateString("MMM d, yyyy", report.getReportDate()));
                        // Shows the enum name with underscores turned into spaces, for example
                        // No_approval_required becomes "No approval required".
                        tvApproversMode.setText(ApprovalPermissionString.fromCode(report.getApprovalType()).toString().replace("_", " "));
                        if (report.getApprovalType() == ApprovalPermissionString.No_approval_required.getCode()) {
                            approvalArrow.setVisibility(View.GONE);
                            // Converts 10 dp to pixels and rounds to nearest: density 2.0 gives
                            // 10*2.0+0.5 = 20.5, truncated to 20 px; density 1.5 gives 15.5,
                            // truncated to 15 px. It pads the right edge because the arrow is
                            // hidden.
                            int leftMarginInPixels = (int) (10 * activity.getResources().getDisplayMetrics().density + 0.5f);
                            tvApproversMode.setPadding(0, 0, leftMarginInPixels, 0);
                        } else {
                            approvalArrow.setVisibility(View.VISIBLE);
                        }
                        tvSubmitStatus.setText(ApprovalStatus.fromCode(report.getStatus()).toString().toUpperCase());
                        // Linked file count
                        imgLinkToFiles.setVisibility(View.GONE);
                        tvLinkedFileCount.setVisibility(View.GONE);
                        tvLinkedFiles.setVisibility(View.GONE);
                        // Each call to getAttachmentFileCount re-filters and re-converts the
                        // attachment list, so this branch does that conversion twice.
                        if (getAttachmentFileCount() > 0) {
                            imgLinkToFiles.setVisibility(View.VISIBLE);
                            tvLinkedFileCount.setVisibility(View.VISIBLE);
                            tvLinkedFileCount.setText("" + getAttachmentFileCount());
                        } else if (report.getStatus() == ApprovalStatus.Draft.getCode() || report.getStatus() == ApprovalStatus.Rejected.getCode()) {
                            tvLinkedFiles.setVisibility(View.VISIBLE);
                        }

                        // Linked Photo count
                        imgLinkToPhotos.setVisibility(View.GONE);
                        tvLinkedPhotosCount.setVisibility(View.GONE);
                        tvLinkedPhotos.setVisibility(View.GONE);
                        if (getAttachmentPhotoCount() > 0) {
                            imgLinkToPhotos.setVisibility(View.VISIBLE);
                            tvLinkedPhotosCount.setVisibility(View.VISIBLE);
                            tvLinkedPhotosCount.setText("" + getAttachmentPhotoCount());
                        } else if (report.getStatus() == ApprovalStatus.Draft.getCode() || report.getStatus() == ApprovalStatus.Rejected.getCode()) {
                            tvLinkedPhotos.setVisibility(View.VISIBLE);
                        }

                        // Looks for any assignee whose address type is UserToNotify; the first hit
                        // sets the flag and stops the scan.
                        if (report.getAssignees() != null && report.getAssignees().size() > 0) {
                            for (int i = 0; i < report.getAssignees().size(); i++) {
                                if (report.getAssignees().get(i).getAddressType() == ApprovalOrUserNotifyMode.UserToNotify.getType()) {
                                    isUserToNotifyAvailableInReport = true;
                                    break;
                                }
                            }
                        }
                        // Compares the field that getReportViewMode just reassigned, so the
                        // template is consulted only when the status maps to New (code 4 or an
                        // unknown code).
                        if (reportViewMode == PEnums.ReportViewMode.New) {
                            if (!isUserToNotifyAvailableInReport && template.getTemplateAssignee() != null && template.getTemplateAssignee().size() > 0) {
                                for (int i = 0; i < template.getTemplateAssignee().size(); i++) {
                                    if (template.getTemplateAssignee().get(i).getAddressType() == ApprovalOrUserNotifyMode.UserToNotify.getType()) {
                                        isUserToNotifyAvailableInTemplate = true;
                                        break;
                                    }
                                }
                            }
                        }

                        // Shows the notify row when the report has a notify assignee, or when the
                        // configured mode is New and the template has one; otherwise the row and
                        // its divider stay hidden.
                        if ((report.getAssignees() != null && isUserToNotifyAvailableInReport) || ((createReportConfiguration.getReportViewMode() == PEnums.ReportViewMode.New) && isUserToNotifyAvailableInTemplate)) {
                            llUserToNotify.setVisibility(View.VISIBLE);
                            view_four.setVisibility(View.VISIBLE);
                        } else {
                            llUserToNotify.setVisibility(View.GONE);
                            view_four.setVisibility(View.GONE);
                        }

                        // Comments
                        if (report.getComments() != null && report.getComments().size() > 0) {
                            tvActivityComments.setVisibility(View.GONE);
                            imgActivityComments.setVisibility(View.VISIBLE);
                        } else {
                            imgActivityComments.setVisibility(View.GONE);
                        }

                        // All three action areas are hidden first, so that at most one of them
                        // shows, chosen by status: Rejected shows resubmit, Draft shows submit,
                        // and Pending may show approve/reject.
                        lay_resubmit.setVisibility(View.GONE);
                        layApprReje.setVisibility(View.GONE);
                        btnSubmit.setVisibility(View.GONE);
                        if (report.getStatus() == ApprovalStatus.Rejected.getCode()) {
                            lay_resubmit.setVisibility(View.VISIBLE);
                            tvSubmitStatus.setTextColor(Color.parseColor("#e23432"));
                        } else if (report.getStatus() == ApprovalStatus.Draft.getCode()) {
                            btnSubmit.setVisibility(View.VISIBLE);
                        } else if (report.getStatus() == ApprovalStatus.Pending.getCode()) {
                            // Show approve/reject when the current user is a pending approver
                            for (ReportAssignee reportAssignee : report.getAssignees()) {
                                if ((reportAssignee.getAddressType() == 0) && (reportAssignee.getPwUserID() == activityInteraction.getCurrentUserId()) && (reportAssignee.getApprovalStatus() == 0)) {
                                    layApprReje.setVisibility(View.VISIBLE);
                                    break;
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends every tappable view to onClick and installs a key listener on the dialog. getDialog()
     * must already exist here, because onCreateView runs after the dialog is created.
     */
    private void initActions() {
        backPressView.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        layoutReportSubmit.setOnClickListener(this);
        rlComments.setOnClickListener(this);
        imgUserToNotify.setOnClickListener(this);
        relApprovals.setOnClickListener(this);
        bt_approve.setOnClickListener(this);
        btn_reject.setOnClickListener(this);
        bt_resubmit.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        tvPdfEdit.setOnClickListener(this);
        pdfThumbRel.setOnClickListener(this);
        llUserToNotify.setOnClickListener(this);
        llLinkedPhoto.setOnClickListener(this);
        llLinkedFile.setOnClickListener(this);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Reacts only to ACTION_UP, so one back press triggers onBackPressed once rather
                // than on both key down and key up. Returning true consumes the event so the
                // dialog's default dismissal does not run.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    onBackPressed();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Uses the parent's dialog unchanged.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Sends each tapped view id to its action. Most branches do nothing while report is still
     * null, for example while the template fetch is in flight.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.bt_back_press) {
            // Backpress
            if (formPdfConfig != null && formPdfConfig.isFileModified()) {
                hasChange = true;
            }
            if (report != null && report.getPdfReportID() == 0 && report.getComments().size() > 0) {
                hasChange = true;
            }
            if (report != null && report.getAttachments().size() > 0) {
                hasChange = true;
            }

            // In other-module mode, back always just closes, without saving a draft.
            if (isCalledFromOtherModule()) {
                dismiss();
            } else {
                if (reportViewMode == PEnums.ReportViewMode.New || reportViewMode == PEnums.ReportViewMode.Draft) {
                    // Saving goes through performReportStatusAction, which closes the dialog
                    // itself on every shown path.
                    if (hasChange && (report != null)) {
                        performReportStatusAction(ApprovalStatus.Draft);
                    } else {
                        dismiss();
                        if (onReportCreateEditInterface != null) {
                            onReportCreateEditInterface.onBackPressed();
                        }
                    }
                } else {
                    dismiss();
                    if (onReportCreateEditInterface != null) {
                        onReportCreateEditInterface.onBackPressed();
                    }
                }
            }
        } else if (viewId == R.id.btn_submit) {
            if (report == null) {
                return;
            }
            WidgetUtils.INSTANCE.postToAnalytics("Forms","SubmitForm");

            // Without an approval requirement the report goes straight to Approved; otherwise it
            // becomes Pending. Submitting needs no network check because a report with server id 0
            // is only saved offline.
            if (report.getApprovalType() == ApprovalPermissionString.No_approval_required.getCode()) {
                performReportStatusAction(ApprovalStatus.Approved);
            } else {
                performReportStatusAction(ApprovalStatus.Pending);
            }

        } else if (viewId == R.id.bt_approve) {
            if (report == null) {
                return;
            }
            // Approve, reject and resubmit are refused offline with a toast, because their shown
            // path is the PATCH in updateReportOnline.
            if (networkInterface.isNetworkAvailable()) {
                performReportStatusAction(ApprovalStatus.Approved);
            } else {
                Toast.makeText(activity, R.string.error_approve_report, Toast.LENGTH_SHORT).show();
            }

        } else if (viewId == R.id.btn_reject) {
            if (report == null) {
                return;
            }
            if (networkInterface.isNetworkAvailable()) {
                performReportStatusAction(ApprovalStatus.Rejected);
            } else {
                Toast.makeText(activity, R.string.error_reject_report, Toast.LENGTH_SHORT).show();
            }

        } else if (viewId == R.id.bt_resubmit) {
            if (report == null) {
                return;
            }
            if (networkInterface.isNetworkAvailable()) {
                // Resubmitting a report that needs no approval approves it directly instead of
                // sending Resubmit.
                if (report.getApprovalType() == ApprovalPermissionString.No_approval_required.getCode()) {
                    performReportStatusAction(ApprovalStatus.Approved);
                } else {
                    performReportStatusAction(ApprovalStatus.Resubmit);
                }
            } else {
                Toast.makeText(activity, R.string.error_resubmit_report, Toast.LENGTH_SHORT).show();
            }

        } else if (viewId == R.id.rel_report_submit) {
            if (report == null) {
                return;
            }
            showDatePickerDialog();
        } else if (viewId == R.id.rl_comments) {
            if (report == null) {
                return;
            }
            openCommentFragment();
        } else if (viewId == R.id.rel_user_to_notify) {
            if (report == null) {
                return;
            }
            openApprToUserToNotifyFragment(ApprovalOrUserNotifyMode.UserToNotify);
        } else if (viewId == R.id.rel_approvals) {
            if (report == null) {
                return;
            }
            // The approvals list opens only when the report requires approval; the arrow is hidden
            // in the other case by updateUI.
            if (report.getApprovalType() != ApprovalPermissionString.No_approval_required.getCode()) {
                openApprToUserToNotifyFragment(ApprovalOrUserNotifyMode.Approval);
            }
        } else if (viewId == R.id.ll_linked_file) {
            if (report == null) {
                return;
            }
            // With linked files, Draft and Rejected open the list for editing and other statuses
            // open it read-only. Without files, the list opens in add mode only in those two
            // statuses. openReportLinkedFileFragment then turns Edit into Add.
            if (getAttachmentFileCount() > 0) {
                if (report.getStatus() == ApprovalStatus.Draft.getCode() || report.getStatus() == ApprovalStatus.Rejected.getCode()) {
                    openReportLinkedFileFragment(ItemState.Edit);
                } else {
                    openReportLinkedFileFragment(ItemState.Detail);
                }
            } else {
                // No file - Open the fragment to be in add mode if report is in edit mode
                if (report.getStatus() == ApprovalStatus.Draft.getCode() || report.getStatus() == ApprovalStatus.Rejected.getCode()) {
                    openReportLinkedFileFragment(ItemState.Add);
                }
            }
        } else if (viewId == R.id.ll_linked_photo) {

            if (report == null) {
                return;
            }
            // Picks the photo fragment mode: 1 when the status is editable and photos exist, 0
            // when it is editable with none, and 2 when it is read-only with photos. A read-only
            // report without photos opens nothing.
            if (report.getStatus() == ApprovalStatus.Draft.getCode() || report.getStatus() == ApprovalStatus.Rejected.getCode()) {
                if (getAttachmentPhotoCount() > 0) {
                    openLinkedPhoto(1);
                } else {
                    openLinkedPhoto(0);
                }
            } else if (getAttachmentPhotoCount() > 0) {
                openLinkedPhoto(2);
            }
        } else if (viewId == R.id.tv_pdf_edit || viewId == R.id.pdf_thumb_rel ){
            if (report == null) {
                return;
            }
            File destinationFile = ReportUtils.getReportLocalPath(report.getPINProjectID(), report.getOriginalFileName());
            // The editor opens only for an existing, non-empty local PDF; a zero-length file from
            // an interrupted copy or download is ignored.
            if (destinationFile.exists() && destinationFile.length() > 0) {
                // Built only once per fragment, so later mode changes do not alter it. The third
                // argument is 1 in View and Pending modes and 0 otherwise, and the last is a fresh
                // GUID, or null in View mode.
                if (formPdfConfig == null) {
                    // Configure pdf
                    formPdfConfig = new FormPdfConfig(
                            report.getOriginalFileName(),
                            report.getReportName(),
                            (reportViewMode == PEnums.ReportViewMode.View || reportViewMode == PEnums.ReportViewMode.Pending) ? 1 : 0,
                            report.getPINProjectID(),
                            true,
                            (reportViewMode == PEnums.ReportViewMode.View) ? null : ReportUtils.generateGuid()
                    );
                }
                // Passes this fragment to the host together with the config; the edited config
                // comes back through onActivityResult.
                psPdfInteractionListener.openFormPdf(formPdfConfig, this);
            }
        } else if (viewId == R.id.img_tab_option_menu) {
            if (report == null) {
                return;
            }
            openDuplicateShareBottomSheet();
        } else if (viewId == R.id.btn_cancel) {
            dismiss();
        } else if (viewId == R.id.tv_pdf_reload) {
            if (report == null) {
                return;
            }
            // Reload deletes the local copy and fetches it again through downloadReportDocument.
            downloadReportDocument(report);
        }
    }

    /**
     * Accepts only the PDF report result code and only a non-null config extra. The stored
     * config's isFileModified flag then drives hasChange and the temp-file copy in
     * saveReportOffline.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == JobType.CODE_PDF_REPORT_RESULT) {
            if (data != null && data.getSerializableExtra("key_form_pdf_config") != null) {
                formPdfConfig = (FormPdfConfig) data.getSerializableExtra("key_form_pdf_config");
            }
        }
    }

    // Open fragments
    private void openReportLinkedFileFragment(ItemState state) {
        // Need this to avoid updating UI when fragments are opened
        performPauseAction();

        // Correcting fragment state
        ItemState mState = state;
        // Edit and Add both open the fragment in Add state; only Detail is passed through
        // unchanged.
        if (mState == ItemState.Add || mState == ItemState.Edit) {
            mState = ItemState.Add;
        }
        ReportLinkFileConfiguration reportLinkFileConfiguration = new ReportLinkFileConfiguration(createReportConfiguration.getApplicationType(), mState, report);
        reportLinkFileConfiguration.setLinkedFiles(getAttachmentFile());
        ReportLinkedFileFragment reportLinkedFileFragment = ReportLinkedFileFragment.newInstance(reportLinkFileConfiguration);
        reportLinkedFileFragment.setReportLinkedFileInterface(this);
        reportLinkedFileFragment.showFragment(getChildFragmentManager(), ReportLinkedFileFragment.class.getSimpleName());
        reportLinkedFileFragment.setDismissListener(this);
    }

    /**
     * Opens the photo list with the chosen mode and the report's ids, through the parent fragment
     * manager. showNow commits at once, so the fragment exists before its dismiss listener is set.
     */
    private void openLinkedPhoto(int photo_fragment_mode) {
        // Need this to avoid updating UI when fragments are opened
        performPauseAction();
        ReportLinkedPhotoFragment pdrLinkFileFragment = ReportLinkedPhotoFragment.newInstance(photo_fragment_mode, getAttachmentPhoto(), this, report.getPINProjectID(), report.getPdfReportID(), report.getPWUserID(), report.getPdfClientReportID());
        pdrLinkFileFragment.showNow(getFragmentManager(), ReportLinkedPhotoFragment.class.getSimpleName());
        pdrLinkFileFragment.setDismissListener(this);
    }

    /**
     * Uses the project, template and report ids from the configuration but the user id from the
     * report. The dialog is not cancelable, so it closes only through its own controls, which end
     * in onDialogDismiss.
     */
    private void openApprToUserToNotifyFragment(ApprovalOrUserNotifyMode approvalOrUserNotifyMode) {
        // Need this to avoid updating UI when fragments are opened
        performPauseAction();

        ApprovalNotifyConfiguration approvalNotifyConfiguration = new ApprovalNotifyConfiguration(createReportConfiguration.getPinProjectId(), report.getPWUserID(), createReportConfiguration.getPdfReportTemplateID(), createReportConfiguration.getPdfReportID(), approvalOrUserNotifyMode, reportViewMode);
        ApprovalsUserToNotifyFragment fragment = ApprovalsUserToNotifyFragment.newInstance(approvalNotifyConfiguration);
        fragment.setCancelable(false);
        fragment.setDismissListener(this);
        fragment.show(activity.getSupportFragmentManager(), ApprovalsUserToNotifyFragment.class.getSimpleName());
    }

    /**
     * Passes the report's current comment list and this fragment as the post callback.
     * commentPosted then replaces the list in memory, and the change is stored only when
     * saveReportOffline runs.
     */
    private void openCommentFragment() {
        // Need this to avoid updating UI when fragments are opened
        performPauseAction();

        CommentConfiguration commentConfiguration = new CommentConfiguration(report.getPINProjectID(), report.getPdfReportID(), report.getPWUserID(), 1, report.getPdfClientReportID(), this, createReportConfiguration.getReportViewMode(), createReportConfiguration.getCommentViewMode(), report.getComments(), report.getPDFReportTemplateID());
        CommentFragment commentFragment = CommentFragment.newInstance();
        commentFragment.setCommentConfiguration(commentConfiguration);
        commentFragment.setCancelable(false);
        commentFragment.setDismissListener(this);
        commentFragment.show(activity.getSupportFragmentManager(), CommentFragment.class.getSimpleName());
    }

    // Actions
    private void performReportStatusAction(ApprovalStatus approvalStatus) {
        activityInteraction.showProgress(0);
        this.approvalStatus = approvalStatus;
        report.setModifyDate(DateTimeUtil.getServerDateString(DateTimeUtil.getDateFromCalendar(Calendar.getInstance())));
        report.setStatus(approvalStatus.getCode());
        report.setSubmittedDate(DateTimeUtil.getServerDateString(DateTimeUtil.getDateFromCalendar(Calendar.getInstance())));
        // Falls back to the current user when the report's user id is 0; the name keeps any
        // existing value and otherwise takes the network user name.
        report.setSubmittedBy(report.getPWUserID() == 0 ? activityInteraction.getCurrentUserId() : report.getPWUserID());
        report.setSubmittedByName(report.getSubmittedByName() != null ? report.getSubmittedByName() : networkInterface.getUserName());
        report.setStatus(approvalStatus.getCode());
        report.isSubmit = !(approvalStatus == ApprovalStatus.Draft || approvalStatus == ApprovalStatus.Rejected);

        if (isCalledFromOtherModule() && approvalStatus == ApprovalStatus.Draft && report.getPdfReportID() > 0) {
            // Alter behaviour since the report already exist, as online mode directly update the change to the server.
            updateReportOnline(report);
        } else {

            // Example: server id 0, status Pending qualifies; server id 0, status Approved with
            // All_must_approve does not and falls through to nothing, because the server-id branch
            // below needs an id above 0.
            if ((report.getPdfReportID() == 0) && (approvalStatus == ApprovalStatus.Draft || ((approvalStatus == ApprovalStatus.Approved) && (report.getApprovalType() == ApprovalPermissionString.No_approval_required.getCode())) || (approvalStatus == ApprovalStatus.Pending))) {
                // Check for the actual file existence
                File reportLocalPath = ReportUtils.getReportLocalPath(report.getPINProjectID(), report.getOriginalFileName());
                // Without the local PDF there is nothing to upload, so the user gets "file not
                // found" and the dialog closes without saving.
                if (!reportLocalPath.exists() && (report.getPdfReportID() == 0)) {
                    // Show an Error
                    showCustomToast(activity.getResources().getString(R.string.file_not_found));
                    dismiss();
                    return;
                }

                if (!isCalledFromOtherModule()) {
                    // Only save offline if the operation is performed from the Create report mode.
                    saveReportOffline(report);
                }

                // In other-module mode the network is required, the progress indicator stays up
                // and the row is saved. The dialog is then closed by onNotifyStatus when job type
                // 18 or 21 reports this report's client id with status 2.
                if (isCalledFromOtherModule()) {
                    // Alter behaviour from the Duplicate report mode
                    if (networkInterface == null || !networkInterface.isNetworkAvailable()) {
                        showCustomToast(activity.getResources().getString(R.string.no_internet));
                        dismiss();
                        return;
                    }

                    // Show progress and save offline
                    activityInteraction.showProgress(1);
                    saveReportOffline(report);
                } else {
                    if (approvalStatus == ApprovalStatus.Draft) {
                        showCenterToast(R.drawable.toast_ic_draft, "Form drafted", getActivity());
                    } else {
                        showCenterToast(R.drawable.toast_ic_created, "Form submitted", getActivity());
                    }
                    if (onReportCreateEditInterface != null) {
                        onReportCreateEditInterface.onReportCreated();
                    }
                    // In create mode the report list is shown, or kept, before this dialog closes.
                    moveToReportList();
                }

                return;
            }

            // A report already on the server always goes through the PATCH call, whose reply
            // arrives as code 125.
            if (report.getPdfReportID() > 0) {
                updateReportOnline(report);
                return;
            }
        }
    }

    /**
     * Saves locally first, so the database holds the latest state even if the request fails. It
     * then PATCHes the body from createDataForNetwork to the approve/reject endpoint with request
     * code 125, and onSuccess or onError closes the dialog. Offline it only shows a toast.
     */
    private void updateReportOnline(Report report) {
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            activityInteraction.showProgress(1);
            saveReportOffline(report);

            HashMap<String, String> requestHeaders = new HashMap<>();
            requestHeaders.put("tokenkey", DataProvider.INSTANCE.getTOKEN_MODULE());
            requestHeaders.put("Content-Type", "application/json");

            // Create request body data
            JSONObject data = createDataForNetwork(report);
            networkInterface.performNetworkOperation(ReportWebApi.getInstance().getApproveRejectApi(), requestHeaders, data, RequestMethod.PATCH, true, 125, this);
        } else {
            showCustomToast(activity.getResources().getString(R.string.no_internet));
        }
    }

    /**
     * When no ReportListFragment is showing, it opens one for the template and closes this dialog
     * 500 ms later; otherwise it closes at once. It needs an attached activity (requireNonNull)
     * and a non-null template.
     */
    private void moveToReportList() {
        if (!(ReportUtils.getFragmentInstanceIfExists(Objects.requireNonNull(getActivity()), ReportListFragment.class) instanceof ReportListFragment)) {
            // Open the report list before closing this screen
            ReportListFragment.getInstance(template, createReportConfiguration.getApplicationType(), ApprovalPermissionString.fromCode(template.getApprovalType()))
                    .show(getActivity().getSupportFragmentManager(), ReportListFragment.class.getSimpleName());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 500);
        } else {
            dismiss();
        }
    }

    /**
     * Copies the template PDF to the report's path, creating parent folders and an empty target
     * first. It returns false when the template file is missing or an IOException occurs, and
     * callers ignore the result.
     */
    @SuppressWarnings("UnusedReturnValue")
    private boolean copyTemplateForReport(long pinProjectId, String templatePDFName, String reportPDFName) {
        File sourceFile = ReportUtils.getTemplateLocalPath(pinProjectId, templatePDFName);
        if (sourceFile.exists()) {
            File destinationFile = ReportUtils.getReportLocalPath(pinProjectId, reportPDFName);
            try {
                if (!destinationFile.getParentFile().exists()) {
                    destinationFile.getParentFile().mkdirs();
                }
                if (!destinationFile.exists()) {
                    destinationFile.createNewFile();
                }
                ReportUtils.copy(sourceFile, destinationFile);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Copies the edited temp PDF over the report PDF and then deletes the temp file. It returns
     * false, leaving both files alone, when the temp file is missing or the copy throws.
     */
    @SuppressWarnings("UnusedReturnValue")
    private boolean replaceReportPDF(String pathTargetCopy, String pathTempCopy) {
        boolean result = false;
        File sourceFile = new File(pathTempCopy);
        if (sourceFile.exists()) {
            try {
                File destinationFile = new File(pathTargetCopy);
                ReportUtils.copy(sourceFile, destinationFile);
                // delete the file
                sourceFile.delete();
                result = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Writes the report and its children to the local store. If the PDF was edited, it first
     * copies the temp file over the report PDF and marks the row unsynced. It then saves the
     * report, updates the template's report count, and gives each comment, attachment and assignee
     * the report's client id and a nanoTime id if it had none. Last, it stores the pending
     * attachment count and calls update().
     */
    private void saveReportOffline(Report report) {

        ReportHelper.getInstance().getStatePreservedReportData(report, activityInteraction.getCurrentUserId(), createReportConfiguration.getPinProjectId());

        // Copying is skipped when the editor reported no change, so the report keeps its existing
        // file and sync flags.
        if (formPdfConfig != null && formPdfConfig.isFileModified()) {
            // Replace the temp file with the actual path
            File pathTargetCopy = ReportUtils.getReportLocalPath(report.getPINProjectID(), report.getOriginalFileName());
            report.setIsFileModified(1); // Set status to dirty flag
            replaceReportPDF(pathTargetCopy.getAbsolutePath(), formPdfConfig.getTempLocalPath());
            report.setIsSynced(0); // Setting is not synced
            report.setUploadOrDownload(1);
        }

        DataProvider.daoSession.getReportDao().insertOrReplace(report);
        ReportHelper.getInstance().updateTemplateReportCount(report);
        for (CommentModel commentModel : report.getComments()) {
            commentModel.setPdfClientReportID(report.getPdfClientReportID());
            // Set time stamp value if it is new
            commentModel.setReportClientCommentID(commentModel.getReportClientCommentID() != 0 ? commentModel.getReportClientCommentID() : System.nanoTime());
            commentModel.setPwUserID(report.getPWUserID());
            DataProvider.daoSession.getCommentModelDao().insertOrReplace(commentModel);
        }

        for (AttachmentModel attachment : report.getAttachments()) {
            attachment.setPdfClientReportID(report.getPdfClientReportID());
            long attachmentId = attachment.getReportClientAttachmentID();
            // Set time stamp value if it is new
            if (attachmentId == 0) {
                attachmentId = System.nanoTime();
            }
            // Keep the stored server id and sync state of an existing attachment
            AttachmentModel storedAttachment = DataProvider.daoSession.getAttachmentModelDao().load(attachmentId);
            if (storedAttachment != null) {
                attachment.setReportAttachmentID(storedAttachment.getReportAttachmentID());
                attachment.setIsSynced(storedAttachment.getIsSynced());
                attachment.setInProcess(storedAttachment.getInProcess());
            }
            attachment.setReportClientAttachmentID(attachmentId);
            attachment.setPwUserID(report.getPWUserID());
            attachment.setPdfReportID(report.getPdfReportID());
            attachment.setPinProjectID(report.getPINProjectID());

            // An attachment without a server id is flagged for upload, with its start time set to
            // now.
            if (attachment.getReportAttachmentID() == 0) {
                attachment.setUploadOrDownload(1);
                attachment.setDownloadInitTime(System.nanoTime());
            }
            DataProvider.daoSession.getAttachmentModelDao().insertOrReplace(attachment);
        }
        for (ReportAssignee reportAssignee : report.getAssignees()) {
            reportAssignee.setPdfClientReportID(report.getPdfClientReportID());
            // Set time stamp value if it is new
            reportAssignee.setReportClientAssigneeID(reportAssignee.getReportClientAssigneeID() != 0 ? reportAssignee.getReportClientAssigneeID() : System.nanoTime());
            DataProvider.daoSession.getReportAssigneeDao().insertOrReplace(reportAssignee);
        }
        // Counted after the attachments are written, so the count includes the rows just saved.
        report.setPendingAttachmentCounts(ReportHelper.getInstance().getPendingAttachmentCountFromDB(report));
        report.update();
        Log.i("Report", "Offline:\n" + report);
    }

    /**
     * Sent after a successful resubmit. It posts ApprovalStatus 0 for the report to the approval
     * status endpoint, PATCH when a server id exists and POST otherwise, with request code 148;
     * onSuccess then hides progress and closes. Offline it does nothing.
     */
    private void updateApprovalStatus(Report currentReport) {
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("tokenkey", DataProvider.INSTANCE.getTOKEN_MODULE());
            headers.put("Content-Type", "application/json");

            JSONObject requestObject = new JSONObject();
            try {
                requestObject.put("PDFReportID", currentReport.getPdfReportID());
                requestObject.put("PINProjectID", currentReport.getPINProjectID());
                requestObject.put("ApprovalStatus", 0);
                requestObject.put("PDFReportTemplateID", currentReport.getPDFReportTemplateID());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            networkInterface.performNetworkOperation(ReportWebApi.getInstance().updateApprovalStatusAPI(), headers, requestObject, (currentReport.getPdfReportID() != 0 ? RequestMethod.PATCH : RequestMethod.POST), true, 148, this);
            Log.d("msg URL", ReportWebApi.getInstance().getApproveRejectApi());
            Log.d("msg Request Body", requestObject.toString());
        }
    }

    /**
     * Requests the report detail for the report's project and server id with request code 123.
     * onSuccess merges the reply through updateReportData and redraws, while onError closes with
     * "Form data not found".
     */
    private void fetchReportDetail() {
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            activityInteraction.showProgress(1);
            HashMap<String, String> requestHeader = ReportHelper.getInstance().getStandardHeader();
            networkInterface.performNetworkOperation(ReportWebApi.getInstance().getReportDetailApi(report.getPINProjectID(), report.getPdfReportID()), requestHeader, new JSONObject(), false, true, 123, this);
        }
    }

    /**
     * Requests the configured template, with request code CODE_TEMPLATE_DETAIL_SERVER_FETCH. The
     * reply stores the template and then either builds a new report or refreshes the existing one.
     */
    public void fetchTemplateDetailFromServer() {
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            activityInteraction.showProgress(1);
            HashMap<String, String> requestHeader = new HashMap<>();
            requestHeader.put("tokenkey", DataProvider.INSTANCE.getTOKEN_MODULE());
            requestHeader.put("Content-Type", "application/json");
            networkInterface.performNetworkOperation(ReportWebApi.getInstance().getTemplateDetailApi(createReportConfiguration.getPdfReportTemplateID(), createReportConfiguration.getPinProjectId(), ReportWebApi.getInstance().moduleTypeConverter(createReportConfiguration.getApplicationType())), requestHeader, new JSONObject(), false, false, JobType.CODE_TEMPLATE_DETAIL_SERVER_FETCH, this);
        }
    }

    /**
     * Builds the request body for the report create/update call.
     *
     * @param currentReport report to send
     */
    private JSONObject createDataForNetwork(Report currentReport) {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("PDFReportTemplateID", currentReport.getPDFReportTemplateID());
            requestObject.put("ReportDate", currentReport.getReportDate());
            requestObject.put("PINProjectID", currentReport.getPINProjectID());
            requestObject.put("ReportFolderID", currentReport.getReportFolderID());
            requestObject.put("OriginalFileName", (currentReport.getOriginalFileName() == null) ? "" : currentReport.getOriginalFileName());
            requestObject.put("Note", currentReport.getNote() != null ? currentReport.getNote() : "");
            requestObject.put("PDFClientReportID", currentReport.getPdfClientReportID());
            requestObject.put("CreateBy", currentReport.getCreateBy());
            requestObject.put("ApprovalType", currentReport.getApprovalType());
            if (currentReport.getPdfReportID() > 0) {
                requestObject.put("PDFReportID", currentReport.getPdfReportID());
            } else {
                requestObject.put("CreatedByName", currentReport.getCreatedByName());
            }
            requestObject.put("SubmittedBy", currentReport.getSubmittedBy());
            // isSubmit starts as true and is cleared for Draft, Approved and Rejected; the
            // self-approval branch below sets it back to true.
            requestObject.put("isSubmit", true);
            if (currentReport.getStatus() == ApprovalStatus.Draft.getCode() || currentReport.getStatus() == ApprovalStatus.Approved.getCode() || currentReport.getStatus() == ApprovalStatus.Rejected.getCode()) {
                requestObject.put("isSubmit", false);
            }
            // A resubmit is sent as Pending, with the current user as submitter. For
            // All_must_approve with Approved, Status is left out and OperationType 3 is sent
            // instead. Every other case sends the status as it is.
            if (currentReport.getStatus() == ApprovalStatus.Resubmit.getCode()) {
                requestObject.put("Status", ApprovalStatus.Pending.getCode());
                requestObject.put("SubmittedBy", activityInteraction.getCurrentUserId());
            } else if (currentReport.getApprovalType() == ApprovalPermissionString.All_must_approve.getCode() && currentReport.getStatus() == ApprovalStatus.Approved.getCode()) {
                requestObject.put("OperationType", 3);
            } else {
                requestObject.put("Status", currentReport.getStatus());
                if (currentReport.getStatus() == ApprovalStatus.Approved.getCode() && currentReport.getApprovalType() == ApprovalPermissionString.No_approval_required.getCode()) {
                    requestObject.put("SubmittedBy", activityInteraction.getCurrentUserId());
                    requestObject.put("isSubmit", true);
                } else if (currentReport.getStatus() == ApprovalStatus.Pending.getCode()) {
                    requestObject.put("SubmittedBy", activityInteraction.getCurrentUserId());
                } else if (currentReport.getStatus() == ApprovalStatus.Draft.getCode()) {
                    // A draft is sent with SubmittedBy 0, replacing the value put above.
                    requestObject.put("SubmittedBy", 0);
                }
            }

            JSONArray array_type = new JSONArray();
            // Self-approval is tested before plain Approved, so a no-approval report gets the
            // "submitted" activity entry and assignee status 0 rather than "approved" and 1.
            if ((ApprovalStatus.Approved.getCode() == currentReport.getStatus() && currentReport.getApprovalType() == ApprovalPermissionString.No_approval_required.getCode()) || (ApprovalStatus.Pending.getCode() == currentReport.getStatus())) {
                JSONObject nestedObject = new JSONObject();
                nestedObject.put("Comment", "Form has been submitted");
                nestedObject.put("ReportActivity", 1);
                nestedObject.put("ReportCommentClientID", System.nanoTime());
                array_type.put(nestedObject);
                // org.json accepts the unquoted key, so this parses to an object with one key,
                // ApprovalStatus.
                requestObject.put("TrackAssigneeStatus", new JSONObject("{ApprovalStatus : 0}"));
            } else if (ApprovalStatus.Approved.getCode() == currentReport.getStatus()) {
                JSONObject nestedObject = new JSONObject();
                nestedObject.put("Comment", "Form has been approved");
                nestedObject.put("ReportActivity", 1);
                nestedObject.put("ReportCommentClientID", System.nanoTime());
                nestedObject.put("PDFReportTemplateID", currentReport.getPDFReportTemplateID());
                array_type.put(nestedObject);
                requestObject.put("TrackAssigneeStatus", new JSONObject("{ApprovalStatus : 1}"));
            } else if (ApprovalStatus.Rejected.getCode() == currentReport.getStatus()) {
                JSONObject nestedObject = new JSONObject();
                nestedObject.put("Comment", "Form has been rejected");
                nestedObject.put("ReportActivity", 2);
                nestedObject.put("ReportCommentClientID", System.nanoTime());
                array_type.put(nestedObject);
                requestObject.put("TrackAssigneeStatus", new JSONObject("{ApprovalStatus : 2}"));
            } else if (ApprovalStatus.Resubmit.getCode() == currentReport.getStatus()) {
                JSONObject nestedObject = new JSONObject();
                nestedObject.put("Comment", "Form has been resubmitted");
                nestedObject.put("ReportActivity", 1);
                nestedObject.put("ReportCommentClientID", System.nanoTime());
                array_type.put(nestedObject);
                requestObject.put("TrackAssigneeStatus", new JSONObject("{ApprovalStatus : 0}"));
            }
            // Check if add previous comments is required
            if (currentReport.getPdfReportID() == 0 && (currentReport.getComments() != null && currentReport.getComments().size() > 0)) {
                for (CommentModel commentModel : currentReport.getComments()) {
                    JSONObject nestedObject = new JSONObject();
                    nestedObject.put("Comment", commentModel.getComment());
                    nestedObject.put("PDFClientReportID", currentReport.getPdfClientReportID());
                    nestedObject.put("ReportClientCommentID", commentModel.getReportClientCommentID());
                    nestedObject.put("CreateBy", commentModel.getCreateBy());
                    nestedObject.put("CreateByName", commentModel.getCreateByName());
                    nestedObject.put("CreateDate", commentModel.getCreateDate());
                    nestedObject.put("PWUserID", commentModel.getPwUserID());
                    array_type.put(nestedObject);
                }
            }
            requestObject.put("Comments", array_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("msg_Request", requestObject.toString());
        return requestObject;
    }

    /**
     * Merges the server reply into the current report. For each returned report it copies the
     * header fields, deletes the local PDF when the file modify date changed, and maps comments,
     * attachments and assignees onto local client ids. It deletes local attachments the server no
     * longer lists and clears the session cache. It then saves the report and reloads its child
     * lists from the database. Last, the view mode is derived from the merged status.
     */
    private void updateReportData(ReportListResponse tReportListResponse) {
        List<Report> reportList = tReportListResponse.getResult();
        if (reportList != null && reportList.size() > 0) {
            for (Report tReport : reportList) {
                tReport.__setDaoSession(DataProvider.daoSession);
                report.setStatus(tReport.getStatus());
                report.setCreateBy(tReport.getCreateBy());
                report.setCreatedByName(tReport.getCreatedByName());
                report.setPINProjectID(tReport.getPINProjectID());
                report.setApprovalType(tReport.getApprovalType());
                report.setReportDate(tReport.getReportDate());
                report.setReportNumber(tReport.getReportNumber());
                report.setReportName(tReport.getReportName());
                report.setReportFolderID(tReport.getReportFolderID());
                report.setPDFReportTemplateID(tReport.getPDFReportTemplateID());
                report.setOriginalFileName(tReport.getOriginalFileName());
                // Example: local date A and server date B with A ≠ B delete the PDF, so updateUI
                // downloads a fresh copy. If either date is null, or they are equal, the file is
                // kept.
                if (report.getFileModifyDate() != null && tReport.getFileModifyDate() != null && !report.getFileModifyDate().equals(tReport.getFileModifyDate())) {
                    File destinationFile = ReportUtils.getReportLocalPath(report.getPINProjectID(), report.getOriginalFileName());
                    if (destinationFile.exists()) {
                        destinationFile.delete();
                    }
                }
                report.setFileModifyDate(tReport.getFileModifyDate());

                // Save data to DB
                // Update comments
                for (CommentModel commentModel : tReport.getComments()) {
                    commentModel.setReportClientCommentID(ReportHelper.getInstance().getClientIdFromReportIdAndServerModelID(activityInteraction.getCurrentUserId(), report.getPdfClientReportID(), commentModel.getReportCommentID(), commentModel.getReportClientCommentID(), "comment"));
                    commentModel.setPwUserID(report.getPWUserID());
                    commentModel.setPdfClientReportID(report.getPdfClientReportID());
                    DataProvider.daoSession.getCommentModelDao().insertOrReplace(commentModel);
                }

                // Update attachment
                List<Long> attachmentIdList = new ArrayList<>();
                for (AttachmentModel attachment : tReport.getAttachments()) {
                    AttachmentModel attachModelTemp = null;
                    // Retrieving existing model
                    QueryBuilder<AttachmentModel> builder = DataProvider.daoSession.getAttachmentModelDao().queryBuilder();
                    // Matches a stored row by server attachment id first and by client id second.
                    // A server entry with neither id set counts as new.
                    if (attachment.getReportAttachmentID() > 0) {
                        builder.where(AttachmentModelDao.Properties.ReportAttachmentID.eq(attachment.getReportAttachmentID()));
                        attachModelTemp = builder.build().unique();
                    } else if (attachment.getReportClientAttachmentID() != 0) {
                        builder.where(AttachmentModelDao.Properties.ReportClientAttachmentID.eq(attachment.getReportClientAttachmentID()));
                        attachModelTemp = builder.build().unique();
                    }
                    if (attachModelTemp != null){
                        // Update status, path
                        attachment.setIsSynced(attachModelTemp.getIsSynced() == 100 ? 0 : attachModelTemp.getIsSynced());
                        attachment.setInProcess(attachModelTemp.getInProcess() == 100 ? 0 : attachModelTemp.getInProcess());

                        attachment.setUploadOrDownload(attachModelTemp.getUploadOrDownload());
                        attachment.setUploadStatus(attachModelTemp.getUploadStatus());
                        attachment.setDownloadInitTime(attachModelTemp.getDownloadInitTime());
                        attachment.setFilePath(attachModelTemp.getFilePath());
                        attachment.setThumbnailPath(attachModelTemp.getThumbnailPath());
                        attachment.setReportClientAttachmentID(attachModelTemp.getReportClientAttachmentID());
                    } else {
                        attachment.setReportClientAttachmentID(System.nanoTime());
                    }

                    attachment.setPdfReportID(report.getPdfReportID());
                    attachment.setPdfClientReportID(report.getPdfClientReportID());
                    attachment.setPwUserID(report.getPWUserID());
                    attachment.setPinProjectID(report.getPINProjectID());
                    DataProvider.daoSession.getAttachmentModelDao().insertOrReplace(attachment);
                    // Collects the server ids kept in this reply; the delete query below removes
                    // every other stored server-backed attachment of the report.
                    attachmentIdList.add(attachment.getReportAttachmentID());
                }

                // Remove the attachment that have been removed from the backend
                QueryBuilder<AttachmentModel> builderDelete = DataProvider.daoSession.queryBuilder(AttachmentModel.class);
                // Example: the server returns ids 5 and 7, and local rows for this report have ids
                // 5, 7, 9 and 0. Only 9 is deleted; 0 survives because of notEq(0), so attachments
                // not yet uploaded are kept.
                builderDelete.where(
                        AttachmentModelDao.Properties.PinProjectID.eq(report.getPINProjectID()),
                        AttachmentModelDao.Properties.PwUserID.eq(report.getPWUserID()),
                        AttachmentModelDao.Properties.ReportAttachmentID.notIn(attachmentIdList),
                        AttachmentModelDao.Properties.ReportAttachmentID.notEq(0),
                        AttachmentModelDao.Properties.PdfReportID.eq(report.getPdfReportID())
                );
                DeleteQuery<AttachmentModel> attachmentModelDeleteQuery = builderDelete.buildDelete();
                attachmentModelDeleteQuery.executeDeleteWithoutDetachingEntities();
                // Clearing the identity scope detaches cached entities, which is why the report
                // gets its session back and is refreshed after the insert below.
                DataProvider.daoSession.clear();
                // Update assignee
                for (ReportAssignee reportAssignee : tReport.getAssignees()) {
                    // Update assignee table
                    reportAssignee.setReportClientAssigneeID(ReportHelper.getInstance().getClientIdFromReportIdAndServerModelID(createReportConfiguration.getPinProjectId(), tReport.getPdfClientReportID(), reportAssignee.getReportAssigneeID(), reportAssignee.getReportClientAssigneeID(), "report_assignee"));
                    reportAssignee.setPwUserID(reportAssignee.getPwUserID());
                    reportAssignee.setPdfClientReportID(report.getPdfClientReportID());
                    DataProvider.daoSession.getReportAssigneeDao().insertOrReplace(reportAssignee);
                }
                DataProvider.daoSession.getReportDao().insertOrReplace(report);
                report.__setDaoSession(DataProvider.daoSession);
                // refresh reloads the row just written; the three child lists are then replaced by
                // fresh queries on the client report id.
                report.refresh();

                // Update the list in the report model
                report.setAttachments(
                        DataProvider.daoSession.getAttachmentModelDao().queryBuilder().where(
                                AttachmentModelDao.Properties.PdfClientReportID.eq(report.getPdfClientReportID())
                        ).list()
                );
                // Update the list in the report model
                report.setAssignees(
                        DataProvider.daoSession.getReportAssigneeDao().queryBuilder().where(
                                ReportAssigneeDao.Properties.PdfClientReportID.eq(report.getPdfClientReportID())
                        ).list()
                );
                // Update the list in the report model
                report.setComments(
                        DataProvider.daoSession.getCommentModelDao().queryBuilder().where(
                                CommentModelDao.Properties.PdfClientReportID.eq(report.getPdfClientReportID())
                        ).list()
                );
            }
        }

        // This is required to maintain the pushed change status from the device
        reportViewMode = getReportViewMode(report.getStatus());
    }

    /**
     * Each known request code shows its own toast and closes the dialog. Codes not listed, such as
     * 147 and 148, only hide the progress indicator.
     */
    @Override
    public void onError(String errorMsg, int jobstatus) {
        activityInteraction.showProgress(0);
        switch (jobstatus) {
            case 123:
                showCustomToast("Form data not found");
                dismiss();
                break;
            case JobType.CODE_TEMPLATE_DETAIL_SERVER_FETCH:
                showCustomToast("Template data not found");
                dismiss();
                break;
            case 125:
                showCustomToast("Error in form creation");
                dismiss();
                break;
            case 131:
                showCustomToast("Error in creating duplicate form");
                dismiss();
                break;
            case JobType.CODE_REPORT_MERGE_API_CALL:
                showCustomToast("Error in merging form");
                dismiss();
                break;
        }
    }

    /**
     * Replaces the contents in place, so the report's list object stays the same and must be
     * mutable and non-null. Nothing is saved until saveReportOffline runs.
     */
    @Override
    public void commentPosted(List<CommentModel> commentModelList) {
        // Update comment list in the report object
        report.getComments().clear();
        report.getComments().addAll(commentModelList);
    }

    /**
     * Rebuilds the attachment list from the returned linked files plus the existing entries that
     * the filter with false keeps, which are the photo entries getAttachmentPhoto also uses. It
     * then shows the file count, or the add prompt for Draft or Rejected. The state argument is
     * not read.
     */
    @Override
    public void onLinkedFileDialogDismiss(ArrayList<LinkedFile> linkedFileList, ItemState state) {

        // Replace the report model file list
        PDRModelConverter instance = PDRModelConverter.getInstance();
        List<AttachmentModel> linkFileAttachments = instance.convertLinkedFileToAttachmentModel(linkedFileList);
        List<AttachmentModel> linkPhotoAttachments = instance.getFilteredDataOnAttachmentType(report.getAttachments(), false);
        List<AttachmentModel> totalAttachmentList = new ArrayList<>();
        totalAttachmentList.addAll(linkFileAttachments);
        totalAttachmentList.addAll(linkPhotoAttachments);
        report.setAttachments(totalAttachmentList);

        imgLinkToFiles.setVisibility(View.GONE);
        tvLinkedFileCount.setVisibility(View.GONE);
        tvLinkedFiles.setVisibility(View.GONE);
        if (linkFileAttachments.size() > 0) {
            imgLinkToFiles.setVisibility(View.VISIBLE);
            tvLinkedFileCount.setVisibility(View.VISIBLE);
            tvLinkedFileCount.setText("" + linkFileAttachments.size());
        } else {

            if (report.getStatus() == ApprovalStatus.Draft.getCode() || report.getStatus() == ApprovalStatus.Rejected.getCode()) {
                tvLinkedFiles.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Mirror of the linked-file case: keeps the entries that the filter with true keeps, which are
     * the files getAttachmentFile uses, and appends the converted photos. The count shown is the
     * photo count, despite the variable name, and the mode argument is not read.
     */
    @Override
    public void onPhotoFragmentDismiss(ArrayList<PhotoVideo> photoVideoStrings, int photoFragmentMode) {
        PDRModelConverter instance = PDRModelConverter.getInstance();
        List<AttachmentModel> linkPhotoAttachments = instance.getFilteredDataOnAttachmentType(report.getAttachments(), true);
        List<AttachmentModel> linkFileAttachments = instance.convertPhotoVideoToAttachmentModel(photoVideoStrings, report);
        List<AttachmentModel> totalAttachmentList = new ArrayList<>();
        totalAttachmentList.addAll(linkPhotoAttachments);
        totalAttachmentList.addAll(linkFileAttachments);
        report.setAttachments(totalAttachmentList);

        imgLinkToPhotos.setVisibility(View.GONE);
        tvLinkedPhotosCount.setVisibility(View.GONE);
        tvLinkedPhotos.setVisibility(View.GONE);

        if (linkFileAttachments.size() > 0) {
            imgLinkToPhotos.setVisibility(View.VISIBLE);
            tvLinkedPhotosCount.setVisibility(View.VISIBLE);
            tvLinkedPhotosCount.setText("" + linkFileAttachments.size());
        } else {
            if (report.getStatus() == ApprovalStatus.Draft.getCode() || report.getStatus() == ApprovalStatus.Rejected.getCode()) {
                tvLinkedPhotos.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Compares the old and new dates as formatted day strings, so only a different calendar day
     * sets hasChange. The report date and its label are updated either way.
     */
    @Override
    public void onDateSetCall(int year, int month, int day) {
        String linkFileOldDateValue = DateTimeUtil.getDisplayDateString("MMM d, yyyy", report.getReportDate());
        String linkFileNewDateValue = DateTimeUtil.getDisplayDateString("MMM d, yyyy", DateTimeUtil.getServerDateStringFromDMY(year, month, day));
        if (!linkFileOldDateValue.equalsIgnoreCase(linkFileNewDateValue)) {
            hasChange = true;
        }
        report.setReportDate(DateTimeUtil.getServerDateStringFromDMY(year, month, day));
        tvSubmitDate.setText(DateTimeUtil.getDisplayDateString("MMM d, yyyy", report.getReportDate()));
    }

    /**
     * Seeds the picker with the report date, so getDateFromServerString must parse it. The chosen
     * day comes back through onDateSetCall.
     */
    public void showDatePickerDialog() {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        Calendar temp = Calendar.getInstance();
        temp.setTimeInMillis(DateTimeUtil.getDateFromServerString(report.getReportDate()).getTime());
        datePickerFragment.setCalendar(temp);
        datePickerFragment.setOnDateSetCallback(this);
        datePickerFragment.show(activity.getSupportFragmentManager(), "datePicker");
    }

    /**
     * Posts to the UI thread because it is called from the thumbnail thread and from job
     * callbacks. On success it shows the bitmap and the edit label, renamed "View" without icons
     * for Approved or Pending status, matched by enum name. On failure it shows the placeholder
     * and reload button, deletes an existing file at filePath and downloads the report again.
     */
    public void onThumbnailCreateComplete(final Boolean isCreated, final Bitmap bmp, final String filePath) {
        if (activity != null) {
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isCreated && bmp != null) {
                            tvPdfReload.setVisibility(View.GONE);
                            rptCrPdfView.setImageBitmap(bmp);
                            tvPdfEdit.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            if (report != null) {
                                if (ApprovalStatus.fromCode(report.getStatus()).toString().equalsIgnoreCase("Approved")) {
                                    tvPdfEdit.setText("View");
                                    tvPdfEdit.setCompoundDrawables(null, null, null, null);
                                }

                                if (ApprovalStatus.fromCode(report.getStatus()).toString().equalsIgnoreCase("Pending")) {
                                    tvPdfEdit.setText("View");
                                    tvPdfEdit.setCompoundDrawables(null, null, null, null);
                                }
                            }
                        } else {
                            tvPdfReload.setVisibility(View.VISIBLE);
                            rptCrPdfView.setImageResource(R.drawable.ic_pdf_file);
                            rptCrPdfView.setPadding(0,10,0,10);
                            progressBar.setVisibility(View.GONE);
                            // A null path, as sent by the job failure in onNotifyStatus, shows the
                            // placeholder without deleting or downloading.
                            if (filePath != null) {
                                File file = new File(filePath);
                                if (file.exists()) {
                                    if (file.delete()) {
                                        Log.e(TAG, "onThumbnailCreateComplete: Failed delete the file");
                                    } else {
                                        Log.e(TAG, "onThumbnailCreateComplete: Unable to delete the file");
                                    }

                                    downloadReportDocument(report);
                                }
                            }

                        }
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Sends the merge request with code CODE_REPORT_MERGE_API_CALL once an approval completes.
     * Success and failure both close the dialog, failure with a toast.
     */
    private void callMergeAnnotationAPi() {
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            networkInterface.performNetworkOperation(
                    ReportWebApi.getInstance().getCreateMergeAnnotationApi(networkInterface.getMainAppBaseUrl()),
                    ReportHelper.getInstance().getStandardHeader(),
                    getMergeAnnotationObject(),
                    true,
                    true,
                    JobType.CODE_REPORT_MERGE_API_CALL,
                    this);
        }
    }

    /**
     * The OrginalFileName value is "#" plus the report number, "|" and the date in "MMM d, yyyy"
     * form, for example "#12|" followed by the formatted date.
     */
    private JSONObject getMergeAnnotationObject() {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("Annotations", "");
            requestObject.put("MergeType", 29);
            requestObject.put("ObjectID", report.getPdfReportID());
            requestObject.put("ObjectType", 47);
            requestObject.put("OrginalFileName", "#" + report.getReportNumber() + "|" + DateTimeUtil.getDisplayDateString("MMM d, yyyy", report.getReportDate()));
            requestObject.put("PinProjectID", report.getPINProjectID());
            requestObject.put("UserToken", DataProvider.INSTANCE.getTOKEN_MODULE());
            requestObject.put("mergeRequsetType", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObject;
    }

    /**
     * The second argument is true only for a report already on the server whose configured mode is
     * neither New nor Draft. For example, Pending with id 40 gives true, while Draft with id 40,
     * or any mode with id 0, gives false.
     */
    private void openDuplicateShareBottomSheet() {
        DuplicateShareBottomSheet bottomSheet = DuplicateShareBottomSheet.newInstance(this,
                !(createReportConfiguration.getReportViewMode() == PEnums.ReportViewMode.New || createReportConfiguration.getPdfReportID() == 0 || createReportConfiguration.getReportViewMode() == PEnums.ReportViewMode.Draft),
                getTemplateListCallBack, fromDeepLinking);
        bottomSheet.showNow(getFragmentManager(), DuplicateShareBottomSheet.class.getName());
    }

    /**
     * The sheet can be hidden and starts hidden. Its state callback does nothing, so state changes
     * have no side effects here.
     */
    private void setBottomSheetBehavior() {
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    // Events from DuplicateShareBottomSheet
    public void duplicateReport() {
        report.setReportDate(DateTimeUtil.getServerTimeOfCurrentTimeInMillis());
        report.setFileModifyDate(DateTimeUtil.getServerTimeOfCurrentTimeInMillis());
        duplicateReportApiCall(report);
    }

    public void cancel() {
        dismiss();
    }

    /**
     * Same path as a back press with changes: performReportStatusAction with Draft.
     */
    public void saveAsDraft() {
        // On save as draft
        WidgetUtils.INSTANCE.postToAnalytics("Forms","DraftForm");

        performReportStatusAction(ApprovalStatus.Draft);
    }

    /**
     * Routes each reply by request code. 123 merges report detail and redraws. The template code
     * stores the template and then builds or refreshes the report. 125 merges the saved report and
     * chooses follow-ups by the requested status. The merge code and 148 just close, 131 reports
     * the duplicate, and 147 reads a plain-text short link and shares it. Unlisted codes are
     * ignored.
     */
    @Override
    public void onSuccess(InputStreamReader reader, int statusMessage) {
        switch (statusMessage) {
            case 123:
                activityInteraction.showProgress(0);
                Type reportListResponseType = new TypeToken<ReportListResponse>() {}.getType();
                ReportListResponse tReportListResponse = BusinessObjectUtils.Companion.getGsonInstance().fromJson(reader, reportListResponseType);
                // A null or error reply closes the dialog, because the screen cannot show a report
                // it could not load.
                if (tReportListResponse != null && !tReportListResponse.isError()) {
                    updateReportData(tReportListResponse);
                    updateUI();
                } else {
                    showCustomToast("Form data not found");
                    dismiss();
                }
                break;
            case JobType.CODE_TEMPLATE_DETAIL_SERVER_FETCH:
                activityInteraction.showProgress(0);
                Type templateResponseType = new TypeToken<TemplateListResponse>() {}.getType();
                try {
                    TemplateListResponse tTemplateListResponse = BusinessObjectUtils.Companion.getGsonInstance().fromJson(reader, templateResponseType);
                    // Only the first result is used; it is stamped with the configured project and
                    // the current user before insertTemplate, so later local loads by id find it.
                    if (tTemplateListResponse != null && !tTemplateListResponse.isError() && tTemplateListResponse.getResult().size() > 0) {
                        template = tTemplateListResponse.getResult().get(0);
                        template.setPINProjectID(createReportConfiguration.getPinProjectId());
                        template.setPWUserID(activityInteraction.getCurrentUserId());
                        ReportHelper.getInstance().insertTemplate(template);
                        if (report == null) {
                            createNewReportModel();
                        } else {
                            updateUI();
                            if (networkInterface.isNetworkAvailable() && report.getPdfReportID() > 0) {
                                fetchReportDetail();
                            }
                        }
                    } else {
                        showCustomToast("Template data not found");
                        dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showCustomToast("Template data not found");
                    dismiss();
                }
                break;
            case 125:
                activityInteraction.showProgress(0);
                Type reportResponseType = new TypeToken<ReportListResponse>() {}.getType();
                ReportListResponse tReportListResponseList = BusinessObjectUtils.Companion.getGsonInstance().fromJson(reader, reportResponseType);
                if (tReportListResponseList != null && !tReportListResponseList.isError()) {
                    updateReportData(tReportListResponseList);
                    updateUI();
                    if (onReportCreateEditInterface != null) {
                        onReportCreateEditInterface.onReportCreated();
                    }
                    if (approvalStatus == ApprovalStatus.Approved) {
                        // The annotation merge runs only for an approved report with a server id
                        // and no attachments still pending upload.
                        if (report.getStatus() == ApprovalStatus.Approved.getCode() && report.getPendingAttachmentCounts() <= 0 && report.getPdfReportID() > 0) {
                            callMergeAnnotationAPi();
                        }
                        if (isCalledFromPendingApprovalScreen()) {
                            pendingReportSubmitListener.onPendingReportSubmitted(report.getPdfReportID());
                        } else {
                            showCenterToast(R.drawable.toast_ic_created, "Form approved", getActivity());
                        }
                    } else if (approvalStatus == ApprovalStatus.Rejected) {
                        if (isCalledFromPendingApprovalScreen()) {
                            pendingReportSubmitListener.onPendingReportSubmitted(report.getPdfReportID());
                        } else {
                            showCenterToast(R.drawable.toast_ic_error, "Form rejected", getActivity());
                        }
                    } else if (approvalStatus == ApprovalStatus.Resubmit) {
                        updateApprovalStatus(report);
                        showCenterToast(R.drawable.toast_ic_created, "Form resubmitted", getActivity());
                    } else if (approvalStatus == ApprovalStatus.Draft) {
                        showCenterToast(R.drawable.toast_ic_draft, "Form drafted", getActivity());
                    } else if (approvalStatus == ApprovalStatus.Pending) {
                        showCenterToast(R.drawable.toast_ic_created, "Form submitted", getActivity());
                    }

                    // The callback is notified and then cleared, so this dialog no longer acts in
                    // other-module mode for the rest of its life.
                    if (isCalledFromOtherModule()) {
                        getTemplateListCallBack.onTemplateFragdismiss();
                    }
                    getTemplateListCallBack = null;
                } else if (tReportListResponseList != null && tReportListResponseList.getMessage() != null) {
                    if (onReportCreateEditInterface != null) {
                        onReportCreateEditInterface.onReportCreated();
                    }
                    showCustomToast(tReportListResponseList.getMessage());
                } else {
                    showCenterToast(R.drawable.toast_ic_error, "Error occur", getActivity());
                }
                // Every 125 reply closes the dialog, whether it succeeded or not.
                dismiss();
                break;

            case JobType.CODE_REPORT_MERGE_API_CALL:
                activityInteraction.showProgress(0);
                dismiss();
                break;

            case 148:
                activityInteraction.showProgress(0);
                dismiss();
                break;

            case 131:
                activityInteraction.showProgress(0);
                showCenterToast(R.drawable.toast_ic_duplicate, "Form duplicated", getActivity());
                if (onReportCreateEditInterface != null) {
                    onReportCreateEditInterface.onReportCreated();
                }
                dismiss();
                break;
            case 147:
                activityInteraction.showProgress(0);
                BufferedReader rd = new BufferedReader(reader);
                StringBuilder result = new StringBuilder();
                String line = "";
                try {
                    while ((line = rd.readLine()) != null) {
                        result.append(line);
                    }
                    // The body is read whole and all double quotes are removed, so a JSON string
                    // body "abc" becomes abc before it is shared.
                    actionShareLink(result.toString().replace("\"",""));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Works only for a report stored locally with a non-zero client id. It builds
     * "key=K&RID=..&TID=..&PID=..&source=1", where K is 1 in Draft mode and 2 otherwise, has the
     * host encrypt it and URI-encodes the result after the base URL. Online, the URL is shortened
     * through request 147; offline, the long URL is shared directly.
     */
    public void shareLinkReport() {
        if (report == null || report.getPdfClientReportID() == 0){
            return;
        }
        WidgetUtils.INSTANCE.postToAnalytics("Forms","ShareLink");
        Report shareReport = DataProvider.daoSession.getReportDao().load(report.getPdfClientReportID());
        if (shareReport != null) {
            Template tempTemplate = DataProvider.daoSession.getTemplateDao().load(shareReport.getPDFReportTemplateID());
            StringBuilder urlString = new StringBuilder();

            templateShareInfo = (tempTemplate.getTemplateName() + " - "+ shareReport.getReportName()+"\n\n");
            urlString.append(ReportWebApi.getInstance().getShareLinkBaseUrl());
            int linkKey = createReportConfiguration.getReportViewMode() == PEnums.ReportViewMode.Draft ? 1 : 2;
            // Example: Draft report 40, template 7, project 3 gives
            // "key=1&RID=40&TID=7&PID=3&source=1" before encryption. Uri.encode leaves the listed
            // characters -_.!~*'() unescaped.
            urlString.append(Uri.encode(networkInterface.getEncryptedData("key=" + linkKey + "&RID=" + shareReport.getPdfReportID() + "&TID=" + tempTemplate.getPDFReportTemplateID() + "&PID=" + shareReport.getPINProjectID() + "&source=1"), "-_.!~*'()"));
            if (networkInterface!=null && networkInterface.isNetworkAvailable()) {
                longFormLInk =  urlString.toString();
                generateShortUrl(urlString.toString());
            } else {
                actionShareLink(urlString.toString());
            }
        }
    }

    /**
     * The share text is templateShareInfo followed by the URL, so shareLinkReport must run first
     * to fill the prefix; the system chooser lets the user pick the target app.
     */
    public void actionShareLink(String urlString){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, templateShareInfo + urlString);
        startActivity(Intent.createChooser(sendIntent, "Share link!"));
    }

    /**
     * Sends project, server report id, report date and template id, POSTed with request code 131;
     * success shows "Form duplicated" and closes. Offline it only shows a toast.
     */
    public void duplicateReportApiCall(Report report) {
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            activityInteraction.showProgress(1);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("tokenkey", DataProvider.INSTANCE.getTOKEN_MODULE());
            headers.put("Content-Type", "application/json");
            JSONObject requestObject = new JSONObject();
            try {
                requestObject.put("PINProjectID", report.getPINProjectID());
                requestObject.put("PDFReportID", report.getPdfReportID());
                requestObject.put("ReportDate", report.getReportDate());
                requestObject.put("PDFReportTemplateID", report.getPDFReportTemplateID());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            networkInterface.performNetworkOperation(ReportWebApi.getInstance().getDuplicateReportApi(), headers, requestObject, RequestMethod.POST, true, 131, this);

        } else {
            Toast.makeText(activity, getString(R.string.error_duplicate_report), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns an empty list when the report has no attachment list; otherwise it keeps the entries
     * the filter with false keeps and converts them to PhotoVideo items.
     */
    private ArrayList<PhotoVideo> getAttachmentPhoto() {
        if (report.getAttachments() == null) {
            return new ArrayList<>();
        }
        PDRModelConverter instance = PDRModelConverter.getInstance();
        List<AttachmentModel> modifiedList = instance.getFilteredDataOnAttachmentType(report.getAttachments(), false);

        return instance.convertAttachmentModelToPhotoVideo(modifiedList, activityInteraction, report.getPdfClientReportID());
    }

    /**
     * Returns an empty list when the report has no attachment list; otherwise it keeps the entries
     * the filter with true keeps and converts them to LinkedFile items.
     */
    private ArrayList<LinkedFile> getAttachmentFile() {
        if (report.getAttachments() == null) {
            return new ArrayList<>();
        }
        PDRModelConverter instance = PDRModelConverter.getInstance();
        List<AttachmentModel> modifiedList = instance.getFilteredDataOnAttachmentType(report.getAttachments(), true);
        return instance.convertAttachmentListToLinkedFileList(modifiedList);
    }

    /**
     * Re-filters and re-converts on every call; a null list counts as 0.
     */
    private int getAttachmentPhotoCount() {
        ArrayList<PhotoVideo> list = getAttachmentPhoto();
        if (list == null) return 0;
        return list.size();
    }

    /**
     * Re-filters and re-converts on every call; a null list counts as 0.
     */
    private int getAttachmentFileCount() {
        ArrayList<LinkedFile> list = getAttachmentFile();
        if (list == null) return 0;
        return list.size();
    }

    /**
     * Receives the template download started by downloadFile. Status 2 copies the downloaded
     * template to the report path and renders its thumbnail, provided the file exists and a
     * template is loaded. Status 100 shows "file not found" and closes.
     */
    @Override
    public void onDownloadComplete(JobInfo jobInfo) {
        Log.i("TRACK", "onDownloadComplete " + jobInfo.getJobStatus());
        if (jobInfo != null) {
            if (jobInfo.getJobStatus() == 2) {
                File destinationFile = new File(jobInfo.getJobFilePath());
                if (destinationFile.exists() && template!=null) {
                    // The copy gives the unsaved report its own PDF under its GUID name, which the
                    // save and edit paths later expect at the report path.
                    copyTemplateForReport(template.getPINProjectID(), template.getOriginalFileName(), report.getOriginalFileName()); // Get thumb by processing template file
                    createThumbnail(destinationFile.getAbsolutePath());
                }
            } else if (jobInfo.getJobStatus() == 100) {
                if (activity != null) {
                    showCustomToast(activity.getResources().getString(R.string.file_not_found));
                }
                dismiss();
            }
        }
    }

    /**
     * Setting a listener makes approve and reject report back through it instead of showing
     * toasts.
     */
    public void setPendingReportSubmitListener(OnPendingReportSubmitListener pendingReportSubmitListener) {
        this.pendingReportSubmitListener = pendingReportSubmitListener;
    }

    /**
     * Requests a short form of the share URL with empty headers and request code 147; onSuccess
     * then shares the returned text.
     */
    private void generateShortUrl(String urlString) {
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            activityInteraction.showProgress(1);
            networkInterface.performNetworkOperation(ReportWebApi.getInstance().getShortNerLink(urlString), new HashMap<>(), new JSONObject(), false, true, 147, this);
        }
    }
    /**
     * Each child dialog opened by an open* method calls this on close; it undoes
     * performPauseAction by re-registering the listeners and redrawing from the stored PDF.
     */
    @Override
    public void onDialogDismiss() {
        performResumeAction();
    }

    /**
     * Stops job events before closing, then tells this dialog's own dismiss listener, if any,
     * before the parent finishes the dismissal.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        performPauseAction();
        if (getDismissListener() != null) {
            getDismissListener().onDialogDismiss();
        }
        super.onDismiss(dialog);
    }
    /**
     * Maps status codes to modes: 0 Draft, 1 Pending, 2 Rejected, 3 View, and 4 or any other code
     * New; for example 2 gives Rejected and 7 gives New. It also stores the result in
     * reportViewMode, so any call changes which controls later checks allow.
     */
    private PEnums.ReportViewMode getReportViewMode(int statusCode) {
        switch (statusCode) {
            case 0:
                reportViewMode = PEnums.ReportViewMode.Draft;
                break;
            case 1:
                reportViewMode = PEnums.ReportViewMode.Pending;
                break;
            case 2:
                reportViewMode = PEnums.ReportViewMode.Rejected;
                break;
            case 3:
                reportViewMode = PEnums.ReportViewMode.View;
                break;
            case 4:
                reportViewMode = PEnums.ReportViewMode.New;
                break;
            default:
                reportViewMode = PEnums.ReportViewMode.New;
                break;
        }
        return reportViewMode;
    }
}
