/*
 * Shows a full-screen dialog listing reports pending approval, where a tap opens a report for
 * editing and a long press starts a multi-select mode for export. getInstance packs the project
 * id, application type and report list into arguments, onCreate unpacks them, and onViewCreated
 * hands the list to the view model and the data binding. Item callbacks then act on listingMode:
 * in mode 1 a tap opens a CreateReportFragment, and in mode 2 it toggles the report in
 * selectedReportMap. Export goes through the host activity's NetworkInterface, which answers in
 * onNetworkDownloadComplete. When a report is submitted in the editor, onPendingReportSubmitted
 * drops it from the list.
 */
package com.mivavik.pdfreports.containers.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.mivavik.pdfreports.configuration.CreateReportConfiguration;
import com.mivavik.pdfreports.controller.ReportWebApi;
import com.mivavik.pdfreports.databinding.FragmentPendingApprovalReportBinding;
import com.mivavik.pdfreports.interfaces.OnPendingReportSubmitListener;
import com.mivavik.pdfreports.listeners.ReportItemClickListener;
import com.mivavik.pdfreports.pdfUtils.PDRConstants;
import com.mivavik.pdfreports.pdfUtils.PEnums;
import com.mivavik.pdfreports.pdfUtils.ReportUtils;
import com.mivavik.pdfreports.viewmodels.PendingReportViewModel;
import com.mivavik.skysitebusinessobject.DateTimeUtil;
import com.mivavik.skysitebusinessobject.enumannotation.JobType;
import com.mivavik.skysitebusinessobject.pdfmodel.Report;
import com.mivavik.skysitemoduleinteractions.activityinteractions.NetworkDownloadCallBack;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;
import com.mivavik.skysitemoduleinteractions.jobmanager.JobInfo;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface;
import com.mivavik.skysitewidgets.WidgetConfiguration;
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment;
import com.mivavik.skysitewidgets.utility.WidgetUtils;
import com.chauthai.swipereveallayout.ViewBinderHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class PendingApprovalReportFragment extends FullScreenDialogFragment implements ReportItemClickListener,
        PDRConstants, NetworkDownloadCallBack, OnPendingReportSubmitListener {

    private PendingReportViewModel pendingReportViewModel;
    private FragmentPendingApprovalReportBinding fragmentPAReportBinding;
    private WidgetConfiguration.ApplicationType applicationType;
    private ArrayList<Report> reportList;
    private NetworkInterface networkInterface;
    private long pinProjectId;
    /**
     * Keyed by pdfReportID, so reports sharing an id collapse into one entry. When the map is
     * empty, export covers every listed report.
     */
    private HashMap<Long, Report> selectedReportMap;

    // 1 = normal listing, 2 = selection mode
    private int listingMode;

    /**
     * Defaults only; onCreate replaces reportList with the list from the arguments.
     */
    public PendingApprovalReportFragment() {

        pendingReportViewModel = new PendingReportViewModel();
        reportList = new ArrayList<>();
        listingMode = 1;
        selectedReportMap = new HashMap<>();
    }


    /**
     * pinProjectID is boxed to Long here, and onCreate casts it back. The list must be
     * serializable.
     */
    public static PendingApprovalReportFragment getInstance(long pinProjectID, WidgetConfiguration.ApplicationType applicationType, ArrayList<Report> reportList) {
        PendingApprovalReportFragment fragment = new PendingApprovalReportFragment();
        Bundle args = new Bundle();
        args.putSerializable("PinProjectID", pinProjectID);
        args.putSerializable("ApplicationType", applicationType);
        args.putSerializable("key_report_list", reportList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Checked before super.onAttach, so a host without NetworkInterface fails as soon as the
        // fragment attaches.
        if (!(context instanceof NetworkInterface)) {
            throw new RuntimeException("Parent Activity should implement NetworkInterface");
        } else {
            networkInterface = (NetworkInterface) context;
        }
        super.setFullScreenNeeded(true);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        Bundle args = getArguments();
        WidgetUtils.INSTANCE.postToAnalytics("Forms", "PendingApproval");
        // Expects the arguments that getInstance sets. A missing PinProjectID would unbox null
        // into the long field and throw.
        applicationType = (WidgetConfiguration.ApplicationType) args.get("ApplicationType");
        reportList = (ArrayList<Report>) args.get("key_report_list");
        pinProjectId = (Long) args.get("PinProjectID");

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentPAReportBinding = FragmentPendingApprovalReportBinding.inflate(inflater);
        // Uses getDialog(), which DialogFragment has already built in onCreateDialog by the time
        // onCreateView runs when the fragment is shown as a dialog.
        initHardwareBackPress();
        return fragmentPAReportBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The view model receives the fragment as its listener. executePendingBindings applies the
        // binding at once rather than on the next frame.
        pendingReportViewModel.initPendingReportViewModel(reportList, this);
        fragmentPAReportBinding.setPendingReportViewModel(pendingReportViewModel);
        fragmentPAReportBinding.setReportItemsClickListener(this);
        fragmentPAReportBinding.executePendingBindings();


        // Only hides the empty-state view. onPendingReportSubmitted shows it again once the last
        // report is removed.
        if (reportList.size() > 0) {
            fragmentPAReportBinding.llNoPendingReports.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style has to be set before super.onCreateDialog builds the dialog, or the no-title
        // theme is not applied.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
        return super.onCreateDialog(savedInstanceState);
    }

    private void initHardwareBackPress() {
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A back press sends a down event and then an up event. Acting only on ACTION_UP
                // runs onBackPressButtonClicked once, and consuming the up event keeps the
                // dialog's own back handling from also running.
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        onBackPressButtonClicked();
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });
    }


    /**
     * These ReportItemClickListener events have no effect on this screen.
     */
    @Override
    public void onAdvanceSearch() {

    }

    @Override
    public void onClearSearch() {

    }

    @Override
    public void onFilterTabClickListener(PEnums.ApprovalStatus approvalStatus) {

    }

    @Override
    public void onReportAddButtonClicked() {

    }

    @Override
    public void onFloatingButtonClicked(int visibility) {

    }

    @Override
    public void onSwipeRefresh() {

    }

    @Override
    public void onSwipedItem(boolean isFromDetailView, String slideState) {

    }

    @Override
    public void onViewCollapseOrExpandClicked(boolean expanded) {

    }

    @Override
    public void onReportSwipedItemClicked(int status, int buttonId, Report report, boolean isFromDetailsView) {

    }

    /**
     * Ignores binderHelper and uses the same path as a plain tap.
     */
    @Override
    public void onReportCardClicked(Report report, int position, ViewBinderHelper binderHelper) {
        onReportCardClicked(report, position);
    }

    @Override
    public void onReportCardClicked(Report report, int position) {
        // Mode 1 opens the report in Pending view mode with comments editable. Mode 2 treats the
        // tap as a selection toggle.
        if (listingMode == 1) {
            CreateReportConfiguration createReportConfiguration = new CreateReportConfiguration(report.getPINProjectID(), report.getPDFReportTemplateID(), report.getReportFolderID(), report.getPWUserID(), report.getOriginalFileName(), applicationType,
                    PEnums.ApprovalPermissionString.fromCode(report.getApprovalType()), PEnums.ReportViewMode.Pending);
            createReportConfiguration.setPdfClientReportId(report.getPdfClientReportID());
            createReportConfiguration.setPdfReportID(report.getPdfReportID());
            createReportConfiguration.setCommentViewMode(PEnums.CommentViewMode.Edit);

            CreateReportFragment createReportFragment = new CreateReportFragment();
            createReportFragment.setCreateReportConfiguration(createReportConfiguration);
            createReportFragment.setCancelable(false);
            // Registering this fragment lets a submission remove the row. Because the editor is
            // not cancelable, back or an outside touch cannot dismiss it.
            createReportFragment.setPendingReportSubmitListener(this);
            createReportFragment.show(getActivity().getSupportFragmentManager(), CreateReportFragment.class.getSimpleName());
        } else if (listingMode == 2) {
            // The false passed here has no effect, because onReportChecked flips the report's
            // current selected state rather than using isChecked.
            onReportChecked(report, position, false);
        }


    }

    /**
     * Does nothing when there is no network interface or no network. The .xlsx target in the
     * public Downloads folder is named from the current time in yyyy-MM-dd_HH.mm.ss form. The
     * download job reports back to this fragment.
     */
    public void exportReport() {
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            HashMap<String, String> header = new HashMap<>();
            header.put("tokenkey", DataProvider.INSTANCE.getTOKEN_MODULE());
            header.put("Content-Type", "application/json");
            String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "PENDING_REPORT_EXPORT_" +
                    DateTimeUtil.convertLongDateToString(System.currentTimeMillis(), "yyyy-MM-dd_HH.mm.ss") + ".xlsx";
            networkInterface.performNetworkOperation(ReportWebApi.getInstance().getExportReportApis(pinProjectId, 0L, getSelectedReportId(), PEnums.ApprovalStatus.Pending),
                    header, new JSONObject(), false, true, JobType.CODE_REPORT_EXPORT, this, filePath);

        }
    }

    @Override
    public void onNetworkDownloadComplete(JobInfo jobInfo) {
        // Opens the downloaded file in an external app only when the job status equals 2. A null
        // job or any other status shows a short failure toast.
        if (jobInfo != null && jobInfo.getJobStatus() == 2) {
            WidgetUtils.INSTANCE.openDocumentInThirdParty(getActivity(), jobInfo.getFileName(), new File(jobInfo.getJobFilePath()), true);
        } else {
            Toast.makeText(getActivity(), "Failed !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * With reports 5, 8 and 9 listed and 8 selected, the result is [8]. With nothing selected it
     * is [5, 8, 9]. Selected ids of 0 are skipped, but the unselected fallback keeps them, and
     * HashMap order makes the order of selected ids unspecified.
     */
    private List<Long> getSelectedReportId() {
        List<Long> selectedReportIds = new ArrayList<>();
        if (selectedReportMap != null && selectedReportMap.size() > 0) {
            Collection<Report> selectedReports = selectedReportMap.values();
            ArrayList<Report> selectedReportsList = new ArrayList<>(selectedReports);
            for (Report report : selectedReportsList) {
                if (report.getPdfReportID() != 0)
                    selectedReportIds.add(report.getPdfReportID());
            }
        } else {
            for (Report report : reportList) {
                selectedReportIds.add(report.getPdfReportID());
            }
        }
        return selectedReportIds;
    }

    @Override
    public void onBackPressButtonClicked() {
        // Dismisses first, then refreshes the landing screen if that fragment is still in the
        // activity. requireNonNull throws if the fragment is already detached.
        dismiss();

        Fragment reportLandingScreenFragment = ReportUtils.getFragmentInstanceIfExists(Objects.requireNonNull(getActivity()), ReportLandingScreenFragment.class);

        if (reportLandingScreenFragment instanceof ReportLandingScreenFragment) {
            ((ReportLandingScreenFragment) reportLandingScreenFragment).onRefresh();
        }
    }

    @Override
    public void onMoreButtonClicked() {
        // The order matters: exportReport reads selectedReportMap while building the request,
        // before resetMode clears it.
        exportReport();
        resetMode();
    }

    /************************ Selection Mode Start *********************/

    @Override
    public boolean onReportLongPressed(Report report, int position, boolean isSelected) {
        // The first long press switches to mode 2 and selects the pressed item. A long press while
        // already in mode 2 leaves the mode and clears every selection. Returning true consumes
        // the gesture.
        if (listingMode == 1) {
            listingMode = 2;
            onReportChecked(report, position, isSelected);
            pendingReportViewModel.getPendingReportAdapter().setListingMode(listingMode);
        } else {
            resetMode();
        }
        return true;
    }

    @Override
    public void onReportChecked(Report report, int adapterPosition, boolean isChecked) {
        // The later lines read report.isSelected() as the new state, which requires report to be
        // the same object as reportList.get(adapterPosition). The adapter's list must be
        // index-aligned with reportList.
        reportList.get(adapterPosition).setSelected(!report.isSelected());
        pendingReportViewModel.getPendingReportAdapter().getReportList().get(adapterPosition).setSelected(report.isSelected());
        pendingReportViewModel.getPendingReportAdapter().notifyItemChanged(adapterPosition);
        if (report.isSelected()) {
            selectedReportMap.put(report.getPdfReportID(), report);
        } else {
            selectedReportMap.remove(report.getPdfReportID());
        }

    }

    /**
     * Returns to mode 1. It empties the map and unselects every report before the adapter is told
     * the mode changed.
     */
    private void resetMode() {
        listingMode = 1;
        selectedReportMap.clear();
        resetData();
        pendingReportViewModel.getPendingReportAdapter().setListingMode(listingMode);
    }

    private void resetData() {
        for (Report report : reportList) {
            report.setSelected(false);
        }
        // Rebinds the adapter to reportList so the cleared flags show.
        pendingReportViewModel.getPendingReportAdapter().refreshReportData(reportList);
    }

    /************************ Selection Mode End *********************/

    @Override
    public void onPendingReportSubmitted(long pdfreportId) {
        // Removes the first report with a matching id. The break is needed because continuing a
        // for-each after remove would throw ConcurrentModificationException. invalidateAll rebinds
        // the views from the shrunken list.
        for (Report report : reportList) {
            if (report.getPdfReportID() == pdfreportId) {
                reportList.remove(report);
                fragmentPAReportBinding.invalidateAll();
                if (reportList.size() <= 0) {
                    fragmentPAReportBinding.llNoPendingReports.setVisibility(View.VISIBLE);
                }
                break;
            }
        }


    }
}
