/*
 * Shows one template's reports as a full-screen dialog. It has a short strip of the latest drafts
 * held in draftsReports and, below it, a paged list of submitted reports, plus filter tabs, a sort
 * menu, plain and advanced search, multi-select export and swipe actions to delete or duplicate.
 * The lists are first read from the local greenDAO store. When the network is available the paged
 * list reloads in AUTO mode, while draft and template-detail responses are merged into the store
 * by insertReportData and insertTemplateData before the strip is re-read. onSuccess dispatches
 * network results by the job code each request passed, and approvalStatus, mSortBy, the search
 * text and reportAdvanceSearchModel together decide which load or search a refresh runs. Job
 * status listeners are registered on resume and removed whenever a child editor opens or this
 * dialog is dismissed.
 */
package com.mivavik.pdfreports.containers.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.mivavik.pdfreports.Adapters.ReportAdapter;
import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.configuration.CreateReportConfiguration;
import com.mivavik.pdfreports.configuration.TemplateCreateConfiguration;
import com.mivavik.pdfreports.controller.ReportWebApi;
import com.mivavik.pdfreports.databinding.ReportListsFragmentBinding;
import com.mivavik.pdfreports.helper.ReportHelper;
import com.mivavik.pdfreports.interfaces.IReportSelectBS;
import com.mivavik.pdfreports.interfaces.OnReportCreateEditInterface;
import com.mivavik.pdfreports.interfaces.ReportAdvanceSearchListener;
import com.mivavik.pdfreports.interfaces.TemplateCreateEditInterface;
import com.mivavik.pdfreports.listeners.ReportItemClickListener;
import com.mivavik.pdfreports.model.ReportAdvanceSearchModel;
import com.mivavik.pdfreports.model.ReportSearchRequest;
import com.mivavik.pdfreports.pdfUtils.PDRConstants;
import com.mivavik.pdfreports.pdfUtils.PEnums;
import com.mivavik.pdfreports.pdfUtils.ReportUtils;
import com.mivavik.pdfreports.reportWork.GetReportPageWork;
import com.mivavik.pdfreports.viewmodels.ReportListViewModel;
import com.mivavik.skysitebusinessobject.AttachmentModelDao;
import com.mivavik.skysitebusinessobject.BusinessObjectUtils;
import com.mivavik.skysitebusinessobject.DateTimeUtil;
import com.mivavik.skysitebusinessobject.ReportDao;
import com.mivavik.skysitebusinessobject.TemplateAssigneeDao;
import com.mivavik.skysitebusinessobject.TemplateDao;
import com.mivavik.skysitebusinessobject.enumannotation.JobType;
import com.mivavik.skysitebusinessobject.pdfmodel.AdvSearchReportResponse;
import com.mivavik.skysitebusinessobject.pdfmodel.AttachmentModel;
import com.mivavik.skysitebusinessobject.pdfmodel.CommentModel;
import com.mivavik.skysitebusinessobject.pdfmodel.Report;
import com.mivavik.skysitebusinessobject.pdfmodel.ReportAssignee;
import com.mivavik.skysitebusinessobject.pdfmodel.ReportDeleteResponse;
import com.mivavik.skysitebusinessobject.pdfmodel.ReportListResponse;
import com.mivavik.skysitebusinessobject.pdfmodel.Template;
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateAssignee;
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateListResponse;
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateTag;
import com.mivavik.skysitemoduleinteractions.RequestMethod;
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions;
import com.mivavik.skysitemoduleinteractions.activityinteractions.NetworkDownloadCallBack;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;
import com.mivavik.skysitemoduleinteractions.dataprovider.Request;
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedDataProvider;
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest;
import com.mivavik.skysitemoduleinteractions.jobmanager.JobInfo;
import com.mivavik.skysitemoduleinteractions.jobmanager.JobManager;
import com.mivavik.skysitemoduleinteractions.jobmanager.JobStatusListener;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface;
import com.mivavik.skysitewidgets.WidgetConfiguration;
import com.mivavik.skysitewidgets.dialogUtil.DialogDismissListener;
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment;
import com.mivavik.skysitewidgets.utility.WidgetUtils;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own listener for item clicks, network results, job status, bottom sheet choices,
 * advanced search, child dialog dismissal and template edits, so every callback lands back in this
 * dialog's fields and must leave them consistent for the next refresh.
 */
public class ReportListFragment extends FullScreenDialogFragment implements ReportItemClickListener, PDRConstants,
        NetworkCallback, JobStatusListener, IReportSelectBS, NetworkDownloadCallBack, GetReportPageWork.ItemCountListener,
        ReportAdvanceSearchListener, DialogDismissListener, OnReportCreateEditInterface, TemplateCreateEditInterface {

    /**
     * Created in onCreateView; every helper that touches views goes through it, so none of them
     * may run before onCreateView has returned.
     */
    public ReportListsFragmentBinding reportListsFragmentBinding;
    /**
     * Holds the visibility flags, listing mode and approval status that the layout binds to, plus
     * the plain draft adapter and the paged adapter that the loads submit into.
     */
    public ReportListViewModel reportListViewModel = new ReportListViewModel();
    private NetworkInterface networkInterface;
    private ActivityInteractions activityInteraction;
    private static final String TAG = ReportListFragment.class.getSimpleName();
    /**
     * Copied from the template in onCreate and overwritten in onTemplateInformationChanged; all
     * requests and local queries build their filters from these fields rather than from the
     * template object.
     */
    private long pinProjectId;
    private long userId;
    public Template template;
    private long templateId, reportFolderId;
    public PEnums.ApprovalPermissionString approvalPermissionString;
    /**
     * Sort key sent with every paged load and search; onFloatingButtonClicked sets it, and tab
     * changes and clear-search reset it to "ReportNumber".
     */
    String mSortBy = "ReportNumber";
    /**
     * Current list source; each new load or search removes observers from the previous one before
     * replacing it, so only one source feeds the paged adapter at a time.
     */
    public LiveData<PagedList<Report>> reportPagedList;
    /**
     * Created once in onCreateView with 100 and shared by normal loads and both searches, so
     * values set by one call (result data, request mode, status codes) remain on it for the next.
     */
    PagedRequest pagedRequest;
    /**
     * 1 is the normal list; onReportSelect switches to 2 for choosing reports to export, and
     * onCancelBS and resetReportSelection set it back to 1.
     */
    int listingMode = 1;
    /**
     * The first limit caps the local draft strip built by geDraftedReportListData; the second is
     * the count requested from the server in fetchDraftedReportListFromServer.
     */
    int DRAFT_MODE_INITIAL_DATA_LIMIT = 2, DRAFT_MODE_INTERNET_INITIAL_DATA_LIMIT = 3;
    /**
     * Passed to ReportSelectBS when it opens; true after a selection that was not a reset, cleared
     * on cancel or reset.
     */
    boolean stepTwoEnable = false;
    /**
     * Replaced on every refreshData, so a position from a strip click indexes into the newest
     * query result.
     */
    private ArrayList<Report> draftsReports = new ArrayList<>();
    private FloatingActionMenu floating_menu;
    /**
     * Currently selected tab; All shows the draft strip above the paged list of Pending, Approved
     * and Rejected reports.
     */
    private PEnums.ApprovalStatus approvalStatus = PEnums.ApprovalStatus.All;
    private SharedPreferences sharedPreferences;
    /**
     * Keyed by client report id, so checking a report twice removes it again instead of storing a
     * duplicate; read by getSelectedReportId for export.
     */
    private HashMap<Long, Report> selectedReportMap = new HashMap<>();
    protected WidgetConfiguration.ApplicationType applicationType;
    private Boolean isFromSearch = false;
    private BottomSheetBehavior<LinearLayout> bottomSheetBehavior, reportSelectBsBehavior;
    private ReportSelectBS reportSelectBS;
    /**
     * Null means no advanced filter. onAdvanceSearch creates it lazily, and it is dropped on back,
     * on clear-search, or when isAdvanceSearchEnabled finds no criterion set.
     */
    private ReportAdvanceSearchModel reportAdvanceSearchModel = null;
    /**
     * Last work object used for a normal load or plain search; performAdvanceSearch reads its
     * paged request, which relies on onViewCreated having run a load first.
     */
    private GetReportPageWork getReportPageWork;
    /**
     * Client report ids of rows whose swipe layout opened, one queue per list, drained by
     * closeSwipeOfOtherRecyclerView.
     */
    private Queue<String> draftSwipeQue = new LinkedList<>(), masterSwipeQue = new LinkedList<>();

    /**
     * The bundle keys here are read back in onCreate; the template must not be null, because
     * onCreate reads its ids straight away.
     */
    public static ReportListFragment getInstance(Template template, WidgetConfiguration.ApplicationType applicationType,
                                                 PEnums.ApprovalPermissionString approvalPermissionString) {
        ReportListFragment reportListFragment = new ReportListFragment();
        Bundle args = new Bundle();
        args.putSerializable("template_key", template);
        args.putSerializable("approval_permission_key", approvalPermissionString);
        args.putSerializable("ApplicationType", applicationType);
        reportListFragment.setArguments(args);
        return reportListFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        performResumeAction();
    }

    /**
     * Paired with performPauseAction: pause runs before a child editor opens and in onDismiss, and
     * onDialogDismiss calls this again when the child closes, so job notifications only reach this
     * dialog while it is in front.
     */
    private void performResumeAction() {
        registerListeners();
    }

    private void performPauseAction() {
        // Dismisses any progress still showing from a network load or search before control passes
        // to another dialog.
        dismissARCProgress();
        deregisterListeners();
    }

    /**
     * Handles Back only on key release and returns true so the dialog's own cancel does not also
     * run; key-down and other keys pass through.
     */
    private void ApplyBackPressAction() {
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    onBackAction();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Dismisses this dialog and refreshes the first underlying screen found, in the order searched
     * template list, template list, landing screen; the early returns mean only one of them is
     * refreshed.
     */
    private void onBackAction() {
        reportAdvanceSearchModel = null;
        getDialog().dismiss();
        if (isFromSearch) {
            getActivity().finish();
        }
        Fragment recentFragment = ReportUtils.getFragmentInstanceIfExists(getActivity(), SearchedTemplateListFragment.class);
        if (recentFragment != null && recentFragment instanceof SearchedTemplateListFragment) {
            ((SearchedTemplateListFragment) recentFragment).fetchPaginatedSearchedTemplateListFromServer(null);
            return;
        }
        recentFragment = ReportUtils.getFragmentInstanceIfExists(getActivity(), TemplateListFragment.class);
        if (recentFragment != null && recentFragment instanceof TemplateListFragment) {
            ((TemplateListFragment) recentFragment).onRefresh();
            return;
        }
        recentFragment = ReportUtils.getFragmentInstanceIfExists(getActivity(), ReportLandingScreenFragment.class);
        if (recentFragment != null && recentFragment instanceof ReportLandingScreenFragment) {
            ((ReportLandingScreenFragment) recentFragment).notifyAdapter();
            ((ReportLandingScreenFragment) recentFragment).onRefresh();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style must be set before super.onCreateDialog builds the dialog, or the no-title
        // theme would not apply to it.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        // The host activity must provide both interfaces; failing here at attach time surfaces the
        // problem before any request or query dereferences them.
        if (context instanceof NetworkInterface) {
            networkInterface = (NetworkInterface) context;
        } else {
            throw new RuntimeException("Parent Activity should implement NetworkInterface");
        }
        if (context instanceof ActivityInteractions) {
            activityInteraction = (ActivityInteractions) context;
        } else {
            throw new RuntimeException("Parent Activity should implement NetworkInterface");
        }
        // Requested before super.onAttach so the base dialog fragment sees the flag when it sets
        // itself up.
        setFullScreenNeeded(true);
        super.onAttach(context);
        // This preference file keeps "syncTime" from the last successful draft fetch, which is
        // sent back with the next draft request.
        sharedPreferences = context.getSharedPreferences("PDF_REPORTS", Context.MODE_PRIVATE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments come from getInstance and are read before super.onCreate; a missing bundle or
        // template fails here.
        Bundle args = getArguments();
        template = (Template) args.getSerializable("template_key");
        applicationType = (WidgetConfiguration.ApplicationType) args.get("ApplicationType");
        approvalPermissionString = (PEnums.ApprovalPermissionString) args.getSerializable("approval_permission_key");
        pinProjectId = template.getPINProjectID();
        userId = template.getPWUserID();
        templateId = template.getPDFReportTemplateID();
        reportFolderId = template.getReportFolderID();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        reportListsFragmentBinding = ReportListsFragmentBinding.inflate(inflater);
        // Because the request is created here, no load or search can run before the view exists.
        pagedRequest = new PagedRequest(100);
        ApplyBackPressAction();
        floating_menu = reportListsFragmentBinding.getRoot().findViewById(R.id.floating_menu);
        floating_menu.setClosedOnTouchOutside(true);
        createCustomAnimation();
        // Without an item animator, rows are replaced without change animations when lists are
        // resubmitted.
        reportListsFragmentBinding.recyclerReportLists.setItemAnimator(null);
        return reportListsFragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Initial state is tab All with both the draft strip and the paged list visible.
        reportListViewModel.setMakeMasterDraftComboVisible(true);
        reportListViewModel.setMakeMasterListVisible(true);
        reportListViewModel.initReport(draftsReports, this, template.getTemplateName(), listingMode);
        reportListsFragmentBinding.setReportviewmodel(reportListViewModel);
        reportListsFragmentBinding.setReportItemClickListener(this);
        reportListsFragmentBinding.invalidateAll();
        // The empty message shows until data arrives; setLayoutVisibility later swaps in the
        // lists.
        showNoResultFound();
        // Order of the start-up loads: local draft strip, local paged list (whose observer starts
        // a network reload when online), server draft fetch, then template detail.
        refreshData(PEnums.ApprovalStatus.Draft);
        loadPaginatedRecyclerData(PEnums.ApprovalStatus.All, mSortBy, true);
        fetchDraftedReportListFromServer();
        fetchTemplateDetailFromServer();
        bottomSheetBehavior = BottomSheetBehavior.from(reportListsFragmentBinding.advSearch.bottomSheet);
        reportSelectBsBehavior = BottomSheetBehavior.from(reportListsFragmentBinding.bsReport.layTemplateBottomSheet);
        setBottomSheetBehavior();
        // An empty trimmed query shows a toast instead of searching; the keyboard is hidden either
        // way, and the action counts as handled only when a search actually started.
        reportListsFragmentBinding.etSearchString.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        if (!reportListsFragmentBinding.etSearchString.getText().toString().trim().equals("")) {
                            handled = true;
                            performSearch();
                        } else {
                            Toast.makeText(getActivity(), "Please enter search text.", Toast.LENGTH_SHORT).show();
                        }
                    }
                ReportUtils.hideKeyboard(getContext(), reportListsFragmentBinding.getRoot());
                return handled;
            }
        });
        // Keeps the soft keyboard closed when the dialog opens even though the search field is
        // present.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        new ReportUtils().resetReportBackgroundNetworkTask(templateId, userId, pinProjectId);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Subscribes to job types 18 and 21; onNotifyStatus reloads the lists when either reports
     * status 2.
     */
    private void registerListeners() {
        JobManager.INSTANCE.registerStatusListener(18, this);
        JobManager.INSTANCE.registerStatusListener(21, this);
    }

    private void deregisterListeners() {
        JobManager.INSTANCE.deregisterStatusListener(18, this);
        JobManager.INSTANCE.deregisterStatusListener(21, this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change reruns the full refresh path so the lists are rebuilt for the new
        // layout.
        onSwipeRefresh();
    }

    /**
     * Tapping the active tab toggles back to All; for example, on Pending, tapping Pending again
     * gives All with the draft strip shown, while tapping Approved gives Approved with the strip
     * hidden. The chosen status then drives an advanced search, a plain search or a normal load.
     */
    @Override
    public void onFilterTabClickListener(PEnums.ApprovalStatus approvalStatus) {
        clearAllSwipeOfRecyclerView();
        mSortBy = "ReportNumber";
        Log.i("APP_STATUS", "" + approvalStatus);
        if (this.approvalStatus == approvalStatus) {
            this.approvalStatus = PEnums.ApprovalStatus.All;
            showTwoDraftItemList();
        } else {
            this.approvalStatus = approvalStatus;
            hideTwoDraftItemList();
        }
        reportListViewModel.setApprovalStatus(this.approvalStatus);
        reportListsFragmentBinding.invalidateAll();
        // Empties the paged adapter so rows from the previous tab do not stay on screen while the
        // new load runs.
        reportListViewModel.getReportPagedAdapter().submitList(null);
        showNoResultFound();
        if (!isAdvanceSearchEnabled()) {
            String query = reportListsFragmentBinding.etSearchString.getText().toString().trim();
            if (!query.equals("") && query.length() > 0) {
                performSearch();
            } else {
                loadPaginatedRecyclerData(this.approvalStatus, mSortBy, true);
                // Only the All tab shows the draft strip, so only then are the local drafts and
                // the server draft fetch refreshed.
                if (this.approvalStatus == PEnums.ApprovalStatus.All) {
                    refreshData(PEnums.ApprovalStatus.Draft);
                    fetchDraftedReportListFromServer();
                }
            }
        } else {
            hideTwoDraftItemList();
            performAdvanceSearch();
        }
    }

    /**
     * Picks the empty message first by whether a search is active and then by tab; a plain or
     * advanced search shows "No results found." together with the clear-search bar.
     */
    private void showNoResultFound() {
        reportListsFragmentBinding.llNoForms.setVisibility(View.VISIBLE);
        reportListsFragmentBinding.nestedScrollView.setVisibility(View.GONE);
        if (!isAdvanceSearchEnabled()) {
            String query = reportListsFragmentBinding.etSearchString.getText().toString().trim();
            if (!query.equals("") && query.length() > 0) {
                reportListsFragmentBinding.tvNoResults.setText("No results found.");
                showClearSearch();
            } else {
                if (approvalStatus == PEnums.ApprovalStatus.Draft) {
                    reportListsFragmentBinding.tvNoResults.setText("No drafts found.");
                    hideClearSearch();
                } else if (approvalStatus == PEnums.ApprovalStatus.Pending) {
                    reportListsFragmentBinding.tvNoResults.setText("No pending forms found.");
                    hideClearSearch();
                } else if (approvalStatus == PEnums.ApprovalStatus.Approved) {
                    reportListsFragmentBinding.tvNoResults.setText("No approved forms found.");
                } else if (approvalStatus == PEnums.ApprovalStatus.Rejected) {
                    reportListsFragmentBinding.tvNoResults.setText("No rejected forms found.");
                    hideClearSearch();
                } else if (approvalStatus == PEnums.ApprovalStatus.All) {
                    reportListsFragmentBinding.tvNoResults.setText(getActivity().getResources().getString(R.string.string_no_forms));
                    hideClearSearch();
                }
            }
        } else {
            reportListsFragmentBinding.tvNoResults.setText("No results found.");
            showClearSearch();
        }
    }

    /**
     * With no search text and no advanced filter, the clear-search bar is hidden once results
     * show.
     */
    private void hideNoResultFound() {
        reportListsFragmentBinding.llNoForms.setVisibility(View.GONE);
        reportListsFragmentBinding.nestedScrollView.setVisibility(View.VISIBLE);
        if (!isAdvanceSearchEnabled()) {
            String query = reportListsFragmentBinding.etSearchString.getText().toString().trim();
            if (query == null || query.equals("") || query.length() == 0) {
                hideClearSearch();
            }
        }
    }

    /**
     * Shows the draft strip and its header combo together; the two flags are always toggled as a
     * pair here and in hideTwoDraftItemList.
     */
    private void showTwoDraftItemList() {
        reportListViewModel.setMakeDraftListVisible(true);
        reportListViewModel.setMakeMasterDraftComboVisible(true);
        reportListsFragmentBinding.invalidateAll();
    }

    private void hideTwoDraftItemList() {
        reportListViewModel.setMakeDraftListVisible(false);
        reportListViewModel.setMakeMasterDraftComboVisible(false);
        reportListsFragmentBinding.invalidateAll();
    }

    /**
     * Clearing focus as well keeps the search field from holding the cursor after the bar hides.
     */
    private void hideClearSearch() {
        reportListsFragmentBinding.llClearSearch.setVisibility(View.GONE);
        reportListsFragmentBinding.etSearchString.clearFocus();
    }

    private void showClearSearch() {
        reportListsFragmentBinding.llClearSearch.setVisibility(View.VISIBLE);
    }

    /**
     * Listeners are paused before the editor opens. The template is re-read from the store so the
     * editor gets the latest saved values. This dialog is set as the editor's dismiss listener, so
     * onDialogDismiss re-registers, and as its create callback, so onReportCreated refreshes.
     */
    @Override
    public void onReportAddButtonClicked() {
        performPauseAction();
        template = getUpdatedTemplate(template);
        CreateReportConfiguration createReportConfiguration = new CreateReportConfiguration(pinProjectId, templateId, reportFolderId,
                template.getPWUserID(), applicationType, approvalPermissionString, PEnums.ReportViewMode.New);
        CreateReportFragment createReportFragment = new CreateReportFragment();
        createReportFragment.setCreateReportConfiguration(createReportConfiguration);
        createReportFragment.setCancelable(false);
        createReportFragment.setDismissListener(this);
        createReportFragment.onReportCreateEditInterface = this;
        createReportFragment.show(getActivity().getSupportFragmentManager(), CreateReportFragment.class.getSimpleName());
    }

    /**
     * Looks the template up by template id and user id. unique() gives null when there is no row
     * and throws when there are several; both cases, and any other exception, return the passed
     * template unchanged.
     */
    private Template getUpdatedTemplate(Template template) {
        if (template == null) {
            return template;
        }
        try {
            QueryBuilder<Template> templateQueryBuilder = DataProvider.daoSession.getTemplateDao().queryBuilder();
            templateQueryBuilder.where(TemplateDao.Properties.PDFReportTemplateID.eq(template.getPDFReportTemplateID()),
                    TemplateDao.Properties.PWUserID.eq(template.getPWUserID()));
            Template existingTemplate = templateQueryBuilder.unique();
            if (existingTemplate != null) {
                template = existingTemplate;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return template;
    }

    @Override
    public void onViewCollapseOrExpandClicked(boolean isCollapsed) {
        if (isCollapsed) {
            hideTwoDraftItemList();
        }else{
            showTwoDraftItemList();
        }
        reportListsFragmentBinding.invalidateAll();
    }

    @Override
    public void onBackPressButtonClicked() {
        onBackAction();
    }

    @Override
    public void onMoreButtonClicked() {
        // A new sheet is built each time and kept in reportSelectBS so closeBottomSheet can
        // dismiss it later.
        reportSelectBS = ReportSelectBS.newInstance(this, stepTwoEnable);
        reportSelectBS.showNow(getActivity().getSupportFragmentManager(), BottomSheetDialogFragment.class.getSimpleName());
    }

    @Override
    public void onFloatingButtonClicked(int id) {
        // Menu ids 0 to 3 map to sort keys; any other id falls back to "ReportNumber".
        switch (id) {
            case 0:
                mSortBy = "ReportNumber";
                break;
            case 1:
                mSortBy = "ModifyDate";
                break;
            case 2:
                mSortBy = "CreateBy";
                break;
            case 3:
                mSortBy = "ReportDate";
                break;
            default:
                mSortBy = "ReportNumber";
        }
        onFloatingMenuClickAction();
    }

    /**
     * Closes the menu, then reruns the same branch as onSwipeRefresh with the new sort key:
     * advanced search, plain search, or a normal load that also refreshes drafts on the All tab.
     */
    private void onFloatingMenuClickAction() {
        floating_menu.close(true);
        showNoResultFound();
        if (!isAdvanceSearchEnabled()) {
            String query = reportListsFragmentBinding.etSearchString.getText().toString().trim();
            if (!query.equals("") && query.length() > 0) {
                performSearch();
            } else {
                loadPaginatedRecyclerData(approvalStatus, mSortBy, true);
                if (approvalStatus == PEnums.ApprovalStatus.All) {
                    refreshData(PEnums.ApprovalStatus.Draft);
                    fetchDraftedReportListFromServer();
                }
            }
        } else {
            performAdvanceSearch();
        }
    }

    /**
     * Both inline sheets start hidden and can be hidden by dragging; their callbacks do nothing.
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

        reportSelectBsBehavior.setHideable(true);
        reportSelectBsBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        reportSelectBsBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    @Override
    public void onAdvanceSearch() {
        // An existing model is reused so the advanced search screen reopens with the filter values
        // chosen before.
        if (reportAdvanceSearchModel == null) {
            reportAdvanceSearchModel = new ReportAdvanceSearchModel(pinProjectId, templateId);
        }
        ReportAdvanceSearchFragment.getInstance(reportAdvanceSearchModel, template.getApprovalType(), this)
                .showNow(getActivity().getSupportFragmentManager(), ReportAdvanceSearchFragment.class.getSimpleName());
    }

    /**
     * Clearing the text and the model makes onSwipeRefresh see no search, so it falls through to a
     * normal load with the default sort.
     */
    @Override
    public void onClearSearch() {
        mSortBy = "ReportNumber";
        reportAdvanceSearchModel = null;
        reportListsFragmentBinding.etSearchString.setText("");
        hideClearSearch();
        onSwipeRefresh();
    }

    /**
     * Toggles the report's selection. isExpanded true means the position indexes the paged list,
     * otherwise the draft strip; both the data list and the adapter's list are updated so the
     * check mark and the stored flag agree. The map then mirrors the new state.
     */
    @Override
    public void onReportChecked(Report report, int position, boolean isExpanded) {
        report.setSelected(!report.isSelected());
        if (isExpanded) {
            reportPagedList.getValue().get(position).setSelected(report.isSelected());
            reportListViewModel.getReportPagedAdapter().getCurrentList().get(position).setSelected(report.isSelected());
        } else {
            draftsReports.get(position).setSelected(report.isSelected());
            reportListViewModel.getReportAdapter().getReportList().get(position).setSelected(report.isSelected());
        }
        if (report.isSelected()) {
            selectedReportMap.put(report.getPdfClientReportID(), report);
        } else {
            selectedReportMap.remove(report.getPdfClientReportID());
        }
    }

    @Override
    public boolean onReportLongPressed(Report report, int position, boolean isExpanded) {
        return true;
    }

    /**
     * Closes the row's swipe layout, keyed by client report id, before opening the report so it is
     * not left revealed when the user returns.
     */
    @Override
    public void onReportCardClicked(Report report, int position, ViewBinderHelper binderHelper) {
        binderHelper.closeLayout(String.valueOf(report.getPdfClientReportID()));
        onReportCardClicked(report, position);
    }

    /**
     * Status decides the editor modes: 0 opens as Draft, 1 as Pending, 2 as Rejected, all with
     * editable comments; 3 opens View with view-only comments; 4 opens New. Any other value keeps
     * the New and Edit defaults.
     */
    @Override
    public void onReportCardClicked(Report report, int position) {
        PEnums.ReportViewMode reportViewMode = PEnums.ReportViewMode.New;
        PEnums.CommentViewMode commentViewMode = PEnums.CommentViewMode.Edit;
        switch (report.getStatus()) {
            case 0:
                reportViewMode = PEnums.ReportViewMode.Draft;
                commentViewMode = PEnums.CommentViewMode.Edit;
                break;
            case 1:
                reportViewMode = PEnums.ReportViewMode.Pending;
                commentViewMode = PEnums.CommentViewMode.Edit;
                break;
            case 2:
                reportViewMode = PEnums.ReportViewMode.Rejected;
                commentViewMode = PEnums.CommentViewMode.Edit;
                break;
            case 3:
                reportViewMode = PEnums.ReportViewMode.View;
                commentViewMode = PEnums.CommentViewMode.View;
                break;
            case 4:
                reportViewMode = PEnums.ReportViewMode.New;
                break;
        }
        performPauseAction();
        // Uses the report's own folder id rather than the dialog's, and passes both client and
        // server ids so the editor can load the local row and the server record.
        CreateReportConfiguration createReportConfiguration = new CreateReportConfiguration(pinProjectId, templateId, report.getReportFolderID(),
                template.getPWUserID(), applicationType, approvalPermissionString, reportViewMode, commentViewMode);
        createReportConfiguration.setPdfClientReportId(report.getPdfClientReportID());
        createReportConfiguration.setPdfReportID(report.getPdfReportID());
        CreateReportFragment createReportFragment = new CreateReportFragment();
        createReportFragment.setCreateReportConfiguration(createReportConfiguration);
        createReportFragment.setCancelable(false);
        createReportFragment.setDismissListener(this);
        createReportFragment.onReportCreateEditInterface = this;
        createReportFragment.show(getActivity().getSupportFragmentManager(), CreateReportFragment.class.getSimpleName());

    }

    public void refreshListData() {
        onSwipeRefresh();
    }

    /**
     * Requests status {0} with the server limit and offset 0, sending the saved "syncTime" or ""
     * when none is stored yet; the response comes back to onSuccess as job 122. Offline, it only
     * re-reads the local strip.
     */
    public void fetchDraftedReportListFromServer() {
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            HashMap<String, String> header = new HashMap<>();
            header.put("tokenkey", DataProvider.INSTANCE.getTOKEN_MODULE());
            header.put("Content-Type", "application/json");
            networkInterface.performNetworkOperation(ReportWebApi.getInstance()
                            .getReportListApiOnStatus(pinProjectId,
                                    reportFolderId, new int[]{0}, DRAFT_MODE_INTERNET_INITIAL_DATA_LIMIT,
                                    0, sharedPreferences.getString("syncTime", ""), null),
                    header, new JSONObject(), false, true, 122, this);
        } else {
            refreshData(PEnums.ApprovalStatus.Draft);
        }
    }

    /**
     * Server delete reported back as job 129; offline it shows an error toast and nothing changes.
     */
    public void deleteReportApiCall(Report report) {
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            WidgetUtils.INSTANCE.postToAnalytics("Forms", "DeleteForm");
            HashMap<String, String> header = new HashMap<>();
            header.put("tokenkey", DataProvider.INSTANCE.getTOKEN_MODULE());
            header.put("Content-Type", "application/json");
            networkInterface.performNetworkOperation(ReportWebApi.getInstance()
                            .getDeleteReportApi(report.getPdfReportID(), report.getPINProjectID()),
                    header, new JSONObject(), RequestMethod.DELETE, true, 129, this);
        } else {
            Toast.makeText(getActivity(), getString(R.string.error_delete_report), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A JSONException while building the body is only logged, and the request is still sent with
     * the fields set so far; the result arrives as job 131.
     */
    public void duplicateReportApiCall(Report report) {
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            HashMap<String, String> header = new HashMap<>();
            header.put("tokenkey", DataProvider.INSTANCE.getTOKEN_MODULE());
            header.put("Content-Type", "application/json");

            JSONObject requestBodyJson = new JSONObject();
            try {
                requestBodyJson.put("PINProjectID", report.getPINProjectID());
                requestBodyJson.put("PDFReportID", report.getPdfReportID());
                requestBodyJson.put("ReportDate", DateTimeUtil.getServerTimeOfCurrentTimeInMillis());
                requestBodyJson.put("PDFReportTemplateID", report.getPDFReportTemplateID());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            networkInterface.performNetworkOperation(ReportWebApi.getInstance().getDuplicateReportApi(),
                    header, requestBodyJson, RequestMethod.POST, true, 131, this);
        } else {
            Toast.makeText(getActivity(), getString(R.string.error_duplicate_report), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches template detail; there is no offline fallback, so the stored template stays as it
     * is.
     */
    public void fetchTemplateDetailFromServer() {
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            HashMap<String, String> header = new HashMap<>();
            header.put("tokenkey", DataProvider.INSTANCE.getTOKEN_MODULE());
            header.put("Content-Type", "application/json");
            networkInterface.performNetworkOperation(ReportWebApi.getInstance()
                            .getTemplateDetailApi(templateId, pinProjectId, ReportWebApi.getInstance().moduleTypeConverter(applicationType)),
                    header, new JSONObject(), false, false, JobType.CODE_TEMPLATE_DETAIL_SERVER_FETCH, this);
        }
    }

    @Override
    public void onSuccess(InputStreamReader inputStreamReader, int jobType) {
        // Dispatches responses by the job code each request passed: 122 drafts, the
        // template-detail code, 129 delete, 131 duplicate and 134 advanced-search results.
        switch (jobType) {
            case 122:
                try {
                    Type listType = new TypeToken<ReportListResponse>() {
                    }.getType();
                    ReportListResponse draftWrapper = BusinessObjectUtils.Companion.getGsonInstance()
                            .fromJson(inputStreamReader, listType);
                    // "syncTime" is saved only after the drafts are stored, so a failed insert
                    // leaves the old value for the next fetch; any exception in this case is only
                    // logged.
                    if (draftWrapper != null && !draftWrapper.isError() && draftWrapper.getResult() != null) {
                        insertReportData(draftWrapper);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("syncTime", draftWrapper.getSyncTime());
                        editor.apply();
                        refreshData(PEnums.ApprovalStatus.Draft);
                    } else {
                        Toast.makeText(getActivity(), "No data fetched", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e("msg", "" + e);
                    e.printStackTrace();
                }
                break;

            case JobType.CODE_TEMPLATE_DETAIL_SERVER_FETCH:
                Type listType = new TypeToken<TemplateListResponse>() {
                }.getType();
                TemplateListResponse templateListResponse = BusinessObjectUtils.Companion.getGsonInstance()
                        .fromJson(inputStreamReader, listType);
                // An error response is ignored; otherwise the template and its assignees and tags
                // are merged into the store.
                if (templateListResponse == null || templateListResponse.isError())
                    break;
                insertTemplateData(templateListResponse);
                break;

            // For each deleted server id, removes the local report's attachments with a non-zero
            // client id, then the report, then lowers the template's ReportCount by one and shows
            // a toast. A failure on one id is logged and the loop continues; the lists refresh
            // once at the end. For example, two ids returned lower the count by 2.
            case 129:
                listType = new TypeToken<ReportDeleteResponse>() {
                }.getType();
                ReportDeleteResponse reportDeleteResponse = BusinessObjectUtils.Companion.getGsonInstance()
                        .fromJson(inputStreamReader, listType);
                List<ReportDeleteResponse.ReportDelete> listReportDeleted =
                        reportDeleteResponse != null ? reportDeleteResponse.getResult() : null;
                if (reportDeleteResponse != null && listReportDeleted != null && listReportDeleted.size() > 0) {
                    for (ReportDeleteResponse.ReportDelete reportDelete : listReportDeleted) {
                        try {
                            QueryBuilder<Report> builder = DataProvider.daoSession.getReportDao().queryBuilder();
                            builder.where(ReportDao.Properties.PINProjectID.eq(template.getPINProjectID()),
                                    ReportDao.Properties.PWUserID.eq(template.getPWUserID()),
                                    ReportDao.Properties.PdfReportID.eq(reportDelete.getPDFReportID()));
                            Report existingReport = builder.build().unique();
                            if (existingReport != null && existingReport.getAttachments() != null) {
                                for (AttachmentModel attachment : existingReport.getAttachments()) {
                                    if (attachment.getReportClientAttachmentID() != 0) {
                                        DataProvider.daoSession.getAttachmentModelDao().deleteByKey(attachment.getReportClientAttachmentID());
                                    }
                                }
                            }

                            DataProvider.daoSession.getReportDao().deleteByKey(existingReport.getPdfClientReportID());
                            QueryBuilder<Template> templatebuilder = DataProvider.daoSession.getTemplateDao().queryBuilder();
                            templatebuilder.where(TemplateDao.Properties.PINProjectID.eq(template.getPINProjectID()),
                                    TemplateDao.Properties.PWUserID.eq(template.getPWUserID()),
                                    TemplateDao.Properties.PDFReportTemplateID.eq(template.getPDFReportTemplateID()));
                            Template templateToUpdate = templatebuilder.build().unique();
                            templateToUpdate.getReportCount();
                            templateToUpdate.setReportCount(templateToUpdate.getReportCount() - 1);
                            DataProvider.daoSession.getTemplateDao().update(templateToUpdate);
                            showCenterToast(getActivity(), R.drawable.toast_ic_delete, "Form deleted");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    refreshListData();
                } else {
                    Toast.makeText(getActivity(), "Failed to delete Report !", Toast.LENGTH_SHORT).show();
                }

                break;

            // The response body is not read; a refresh pulls the duplicated report in through the
            // normal loads.
            case 131:
                refreshListData();
                showCenterToast(getActivity(), R.drawable.toast_ic_duplicate, "Form duplicated");

                break;
            case 134:

                // Replaces the draft strip's adapter with the returned reports, in the current
                // listing mode.
                listType = new TypeToken<AdvSearchReportResponse>() {
                }.getType();

                AdvSearchReportResponse response = BusinessObjectUtils.Companion.getGsonInstance()
                        .fromJson(inputStreamReader, listType);

                reportListViewModel.setReportAdapter(new ReportAdapter(response.getResult(), this, listingMode));
                break;
        }

    }

    @Override
    public void onError(String errorMsg, int jobType) {

    }

    //insert or replace assignee and tags

    private void insertTemplateData(TemplateListResponse templateListResponse) {
        if (templateListResponse == null || templateListResponse.isError()) {
            return;
        }
        Template templateFromWebService;
        for (Template template : templateListResponse.getResult()) {
            templateFromWebService = template;
            templateFromWebService.setPINProjectID(this.pinProjectId);
            templateFromWebService.setPWUserID(this.template.getPWUserID());
            templateFromWebService.setTemplateDetailAvailable(1);
            templateFromWebService.setLastSeenContext(System.currentTimeMillis());
            QueryBuilder<TemplateAssignee> queryBuilder = DataProvider.daoSession.getTemplateAssigneeDao().queryBuilder();
            queryBuilder.where(TemplateAssigneeDao.Properties.PDFReportTemplateID.eq(templateFromWebService.getPDFReportTemplateID()));
            List<TemplateAssignee> previousAssignee = queryBuilder.list();
            // Deleting the old assignee rows first means assignees the server no longer returns do
            // not linger after the inserts.
            if (previousAssignee.size() > 0) {
                DataProvider.daoSession.getTemplateAssigneeDao().deleteInTx(previousAssignee);
            }
            for (TemplateAssignee templateAssignee : templateFromWebService.getTemplateAssignee()) {
                templateAssignee.setPWUserID(this.template.getPWUserID());
                DataProvider.daoSession.getTemplateAssigneeDao().insertOrReplace(templateAssignee);
            }
            for (TemplateTag templateTag : templateFromWebService.getTemplateTags()) {
                DataProvider.daoSession.getTemplateTagDao().insertOrReplace(templateTag);
            }
            // When both modify dates exist and the file names differ, the previous template is
            // flagged as not synced and not in process.
            if (template.getFileModifyDate() != null && this.template.getFileModifyDate() != null) {
                if (!template.getOriginalFileName().equalsIgnoreCase(this.template.getOriginalFileName())) {
                    this.template.setIsSynced(0);
                    this.template.setInProcess(0);
                }
            }
            DataProvider.daoSession.getTemplateDao().insertOrReplace(templateFromWebService);
            this.template = template;
        }


    }

    /**
     * For each server report: a matching local row (same server id, project and user) keeps its
     * client id, in-process and detail flags. When the PDF modify date calls for an update, the
     * report is marked unsynced with a fresh download start time and direction 0. New reports get
     * System.nanoTime() as a local key. Comments, attachments and assignees are then attached to
     * that key.
     */
    private void insertReportData(ReportListResponse draftWrapper) {
        if (draftWrapper == null || draftWrapper.isError())
            return;
        Report reportFromWebService, reportFromDb = null;
        QueryBuilder<Report> queryBuilder;
        for (Report tempReport : draftWrapper.getResult()) {
            reportFromWebService = tempReport;
            reportFromDb = null;
            queryBuilder = DataProvider.daoSession.getReportDao().queryBuilder();
            queryBuilder.where(ReportDao.Properties.PINProjectID.eq(activityInteraction.getPinProjectId()),
                    ReportDao.Properties.PWUserID.eq(activityInteraction.getCurrentUserId()));
            try {
                // Conditions added with where() combine with AND; a server id of 0 or less skips
                // the lookup, so such a report is treated as new.
                if (reportFromWebService.getPdfReportID() > 0) {
                    queryBuilder.where(ReportDao.Properties.PdfReportID.eq(reportFromWebService.getPdfReportID()));
                    reportFromDb = queryBuilder.build().unique();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (reportFromDb != null)
            {
                boolean isUpdateRequired = ReportHelper.getInstance().isPdfFileUpdateRequire(reportFromWebService.getFileModifyDate(), reportFromDb.getFileModifyDate());
                // if update is required the PDF needs to be re-downloaded

                reportFromWebService.setInProcess(reportFromDb.getInProcess());
                reportFromWebService.setPdfClientReportID(reportFromDb.getPdfClientReportID());
                reportFromWebService.setIsDetailAvailable(reportFromDb.getIsDetailAvailable());
                reportFromWebService.setIsSynced(isUpdateRequired ? 0 : reportFromDb.getIsSynced());
                reportFromWebService.setDownloadInitTime(isUpdateRequired ? System.nanoTime() : reportFromDb.getDownloadInitTime());
                reportFromWebService.setUploadOrDownload(isUpdateRequired ? 0 : reportFromWebService.getUploadOrDownload());
            } else {
                // No local row was found, so a new local key is made from System.nanoTime().
                reportFromWebService.setPdfClientReportID(System.nanoTime());
            }
            reportFromWebService.setPINProjectID(this.pinProjectId);
            reportFromWebService.setPWUserID(activityInteraction.getCurrentUserId());
            reportFromWebService.setReportFolderID(reportFolderId);
            template.setPWUserID(activityInteraction.getCurrentUserId());
            // Applied after the ids are stamped, and the user id is set again afterwards so the
            // stored row always carries the current user.
            ReportHelper.getInstance().getStatePreservedReportData(reportFromWebService, activityInteraction.getCurrentUserId(),
                    activityInteraction.getPinProjectId());
            reportFromWebService.setPWUserID(activityInteraction.getCurrentUserId());
            Log.e(TAG, "insertReportData: " + reportFromWebService);
            DataProvider.daoSession.getReportDao().insertOrReplace(reportFromWebService);


            // Each comment points at the report's local key; an existing local comment id is kept
            // so insertOrReplace updates the row instead of adding another.
            for (CommentModel commentModel : reportFromWebService.getComments()) {
                commentModel.setPdfClientReportID(reportFromWebService.getPdfClientReportID());
                commentModel.setPwUserID(reportFromWebService.getPWUserID());
                commentModel.setReportClientCommentID(commentModel.getReportClientCommentID() != 0 ?
                        commentModel.getReportClientCommentID() //Using existing DB id for reportClientCommentID
                        : System.nanoTime());
                DataProvider.daoSession.getCommentModelDao().insertOrReplace(commentModel);
            }

            // Collects the server attachment ids just stored, so the delete below can spare them.
            List<Long> updatedServerId = new ArrayList<>();
            for (AttachmentModel attachmentModel : reportFromWebService.getAttachments()) {
                attachmentModel.setPdfClientReportID(reportFromWebService.getPdfClientReportID());
                attachmentModel.setPwUserID(reportFromWebService.getPWUserID());
                attachmentModel.setPinProjectID(reportFromWebService.getPINProjectID());
                attachmentModel.setReportClientAttachmentID(attachmentModel.getReportClientAttachmentID() != 0 ?
                        attachmentModel.getReportClientAttachmentID() //Using existing DB id for reportClientAttachmentID
                        : System.nanoTime());
                DataProvider.daoSession.getAttachmentModelDao().insertOrReplace(attachmentModel);
                updatedServerId.add(attachmentModel.getReportAttachmentID());
            }
            // delete stored attachments of this report that the server no longer returns
            QueryBuilder<AttachmentModel> attachDeleteQueryBuilder = DataProvider.daoSession.queryBuilder(AttachmentModel.class);
            // Only uploaded attachments (server id not 0) of this report, project and user are
            // candidates, so attachments not yet uploaded are kept.
            attachDeleteQueryBuilder.where(AttachmentModelDao.Properties.PinProjectID.eq(reportFromWebService.getPINProjectID()),
                    AttachmentModelDao.Properties.PwUserID.eq(reportFromWebService.getPWUserID()),
                    AttachmentModelDao.Properties.ReportAttachmentID.notIn(updatedServerId),
                    AttachmentModelDao.Properties.ReportAttachmentID.notEq(0),
                    AttachmentModelDao.Properties.PdfReportID.eq(reportFromWebService.getPdfReportID()));
            DeleteQuery<AttachmentModel> deleteQuery = attachDeleteQueryBuilder.buildDelete();
            deleteQuery.executeDeleteWithoutDetachingEntities();
            // The delete left cached entities attached, so the session cache is cleared to stop
            // later reads returning rows that are no longer stored.
            DataProvider.daoSession.clear();

            for (ReportAssignee reportAssignee : reportFromWebService.getAssignees()) {
                reportAssignee.setPdfClientReportID(reportFromWebService.getPdfClientReportID());
                reportAssignee.setPinProjectID(reportFromWebService.getPINProjectID());
                reportAssignee.setReportClientAssigneeID(reportAssignee.getReportClientAssigneeID() != 0 ?
                        reportAssignee.getReportClientAssigneeID() //Using existing DB id for reportClientAssigneeID
                        : System.nanoTime());
                DataProvider.daoSession.getReportAssigneeDao().insertOrReplace(reportAssignee);
            }
        }
    }

    /**
     * Returns up to 2 reports of the given status for this template, project and user: unnumbered
     * ones newest first by create date, then numbered ones by highest number to fill the rest. For
     * example, one unnumbered draft leaves room for one numbered report. Separately counts all
     * drafts for the total shown.
     */
    private ArrayList<Report> geDraftedReportListData(PEnums.ApprovalStatus approvalStatus) {
        ArrayList<Report> reportArrayList = new ArrayList<>();
        QueryBuilder<Report> queryBuilder = DataProvider.daoSession.getReportDao().queryBuilder();
        queryBuilder.where(ReportDao.Properties.Status.eq(approvalStatus.getCode()));
        queryBuilder.where(ReportDao.Properties.ReportNumber.eq(0l));
        queryBuilder.where(ReportDao.Properties.PDFReportTemplateID.eq(templateId));
        queryBuilder.where(ReportDao.Properties.PINProjectID.eq(activityInteraction.getPinProjectId()));
        queryBuilder.where(ReportDao.Properties.PWUserID.eq(activityInteraction.getCurrentUserId()));
        queryBuilder.orderDesc(ReportDao.Properties.CreateDate);
        queryBuilder.limit(DRAFT_MODE_INITIAL_DATA_LIMIT);
        List<Report> listDB = queryBuilder.list();
        reportArrayList.addAll(listDB);
        // The literal 2 matches DRAFT_MODE_INITIAL_DATA_LIMIT, so the second query runs only when
        // the first left room.
        if (listDB.size() < 2) {
            QueryBuilder<Report> queryBuilder2 = DataProvider.daoSession.getReportDao().queryBuilder();
            queryBuilder2.where(ReportDao.Properties.PDFReportTemplateID.eq(templateId));
            queryBuilder2.where(ReportDao.Properties.Status.eq(approvalStatus.getCode()));
            queryBuilder2.where(ReportDao.Properties.ReportNumber.notEq(0l));
            queryBuilder2.where(ReportDao.Properties.PINProjectID.eq(activityInteraction.getPinProjectId()));
            queryBuilder2.where(ReportDao.Properties.PWUserID.eq(activityInteraction.getCurrentUserId()));
            queryBuilder2.orderDesc(ReportDao.Properties.ReportNumber);
            queryBuilder2.limit(DRAFT_MODE_INITIAL_DATA_LIMIT - listDB.size());
            listDB = queryBuilder2.list();
            reportArrayList.addAll(listDB);
        }
        queryBuilder = DataProvider.daoSession.getReportDao().queryBuilder();
        queryBuilder.where(ReportDao.Properties.Status.eq(PEnums.ApprovalStatus.Draft.getCode()));
        queryBuilder.where(ReportDao.Properties.PDFReportTemplateID.eq(templateId));
        queryBuilder.where(ReportDao.Properties.PINProjectID.eq(activityInteraction.getPinProjectId()));
        queryBuilder.where(ReportDao.Properties.PWUserID.eq(activityInteraction.getCurrentUserId()));
        List<Report> draftedReports = queryBuilder.list();
        // Counts every Draft report regardless of the status passed in, so the total stays the
        // draft total.
        reportListViewModel.setTotalDratfsAvailable(draftedReports.size());

        return reportArrayList;
    }

    /**
     * Replaces the strip's list reference and pushes it to the adapter before the empty-or-content
     * layout is recalculated.
     */
    private void refreshData(PEnums.ApprovalStatus approvalStatus) {
        draftsReports = geDraftedReportListData(approvalStatus);
        reportListViewModel.getReportAdapter().refreshTemplateData(draftsReports);
        setLayoutVisibility();
    }

    private void loadPaginatedRecyclerData(PEnums.ApprovalStatus approvalStatus, String sortBy, Boolean isLoadLocalDb) {
        if (networkInterface == null && !networkInterface.isNetworkAvailable()) {
            if (!isLoadLocalDb)
                loadPaginatedRecyclerData(approvalStatus, mSortBy, true);
        }

        // The progress indicator only shows for network loads; local loads are quick and would
        // flash it.
        if (!isLoadLocalDb && activityInteraction != null) {
            showARCProgress();
        }
        reportListViewModel.setApprovalStatus(approvalStatus);
        reportListsFragmentBinding.invalidateAll();
        pagedRequest.setObj(template);
        int[] approvalStatuses = new int[]{approvalStatus.getCode()};
        // The All tab leaves Draft out of the paged request because drafts appear in the separate
        // strip above.
        if (approvalStatus == PEnums.ApprovalStatus.All) {
            approvalStatuses = new int[]{PEnums.ApprovalStatus.Pending.getCode(), PEnums.ApprovalStatus.Approved.getCode(), PEnums.ApprovalStatus.Rejected.getCode()};
        }
        pagedRequest.setAdditionalData(approvalStatuses);
        // DB reads only the local store; AUTO lets the data provider go to the network.
        pagedRequest.setRequestMode(isLoadLocalDb ? Request.RequestMode.DB : Request.RequestMode.AUTO);
        pagedRequest.setAdditionalDataMore(sortBy);
        pagedRequest.setExtraData(activityInteraction.getCurrentUserId());
        getReportPageWork = new GetReportPageWork(pagedRequest, "Normal");
        getReportPageWork.setListner(this);
        // Removing the old observers stops an earlier list that is still emitting from overwriting
        // the adapter after this load.
        if (reportPagedList != null) {
            reportPagedList.removeObservers(this);
        }
        reportPagedList = PagedDataProvider.INSTANCE.getData(getReportPageWork);
        reportPagedList.observe(this, new Observer<PagedList<Report>>() {
            @Override
            public void onChanged(PagedList<Report> reports) {
                // Submits every emission to the paged adapter; on the All tab the draft strip is
                // re-read too, since a network load may have stored new reports.
                reportListViewModel.getReportPagedAdapter().submitList(reports);
                if (ReportListFragment.this.approvalStatus == PEnums.ApprovalStatus.All) {
                    refreshData(PEnums.ApprovalStatus.Draft);
                }
                // True when the emitted list has rows; the "All" header is shown only then.
                Boolean listIsEmpty = reports != null && reports.size() > 0;
                // setLayoutVisibility reads the adapter's current list, so it runs after 100 ms to
                // let the submitted list take effect first.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setLayoutVisibility();
                    }
                }, 100);
                if (listIsEmpty) {
                    reportListsFragmentBinding.txtHeaderAll.setVisibility(View.VISIBLE);
                } else {
                    reportListsFragmentBinding.txtHeaderAll.setVisibility(View.GONE);
                }
                if (!isLoadLocalDb && activityInteraction != null) {
                    dismissARCProgress();
                }
                // After a local load, a network load follows when online; that load passes false,
                // so its own observer does not chain another one.
                if (isLoadLocalDb && networkInterface != null && networkInterface.isNetworkAvailable()) {
                    loadPaginatedRecyclerData(approvalStatus, sortBy, false);
                }
            }
        });
    }

    /**
     * The local flag is true when the paged list has rows; on the All tab without an advanced
     * filter, drafts count too. For example, an empty paged list with two drafts on All still
     * shows the content with the strip visible.
     */
    private void setLayoutVisibility() {
        PagedList<Report> reports = reportListViewModel.getReportPagedAdapter().getCurrentList();
        boolean listIsEmpty = reports != null && reports.size() > 0;
        if (!isAdvanceSearchEnabled() && approvalStatus == PEnums.ApprovalStatus.All && !listIsEmpty) {
            listIsEmpty = (draftsReports != null && draftsReports.size() > 0) ? true : false;
        }
        if (listIsEmpty) {
            hideNoResultFound();
            if (approvalStatus == PEnums.ApprovalStatus.All) {
                showTwoDraftItemList();
            } else {
                hideTwoDraftItemList();
            }
        } else {
            showNoResultFound();
        }
    }

    /**
     * Central refresh used by clear-search, configuration changes, refreshListData, report
     * creation and child back-press: resets the empty message and open swipes, then runs an
     * advanced search, a plain search or a normal load.
     */
    @Override
    public void onSwipeRefresh() {
        showNoResultFound();
        clearAllSwipeOfRecyclerView();
        if (!isAdvanceSearchEnabled()) {
            String query = reportListsFragmentBinding.etSearchString.getText().toString().trim();
            if (!query.equals("") && query.length() > 0) {
                performSearch();
            } else {
                loadPaginatedRecyclerData(approvalStatus, mSortBy, true);
                if (approvalStatus == PEnums.ApprovalStatus.All) {
                    refreshData(PEnums.ApprovalStatus.Draft);
                    fetchDraftedReportListFromServer();
                }
            }
        } else {
            performAdvanceSearch();
        }
    }

    @Override
    public void onNotifyStatus(JobInfo jobInfo) {
        switch (jobInfo.getJobType()) {
            case 18:
            case 21:
                // Only status 2 of job types 18 and 21 triggers a reload; other statuses are
                // ignored.
                if (jobInfo.getJobStatus() == 2) {
                    refreshListData();
                }
                break;
        }
    }

    /**
     * The menu icon shrinks to 0.2 scale in 50 ms, then grows back to full size in 150 ms with an
     * overshoot of 2. The image is swapped when the growth starts, so the change happens while the
     * icon is smallest.
     */
    private void createCustomAnimation() {
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(floating_menu.getMenuIconView(), "scaleX", 1.0f, 0.2f);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(floating_menu.getMenuIconView(), "scaleY", 1.0f, 0.2f);

        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(floating_menu.getMenuIconView(), "scaleX", 0.2f, 1.0f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(floating_menu.getMenuIconView(), "scaleY", 0.2f, 1.0f);

        scaleOutX.setDuration(50);
        scaleOutY.setDuration(50);

        scaleInX.setDuration(150);
        scaleInY.setDuration(150);

        scaleInX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Chooses the image from the menu's open state at the moment the growth starts.
                floating_menu.getMenuIconView().setImageResource(floating_menu.isOpened()
                        ? R.drawable.ic_sort_icon : R.drawable.ic_close_white);
            }
        });

        set.play(scaleOutX).with(scaleOutY);
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        set.setInterpolator(new OvershootInterpolator(2));

        floating_menu.setIconToggleAnimatorSet(set);
    }

    @Override
    public void onReportSelect(boolean isResetSelectForm) {
        // Acts only when the select sheet exists: a reset clears the selection, otherwise the
        // sheet closes and the list enters listing mode 2 so reports can be checked. stepTwoEnable
        // is updated even without a sheet.
        if (closeBottomSheet())
            if (isResetSelectForm)
                resetReportSelection();
            else {
                reportSelectBS.dismiss();
                listingMode = 2;
                reportListViewModel.setListingMode(listingMode);
            }
        stepTwoEnable = !isResetSelectForm;
    }

    @Override
    public void onReportExport() {
        // Export must run before onCancelBS, because export reads selectedReportMap and the cancel
        // clears it.
        closeBottomSheet();
        exportReport();
        onCancelBS();
    }

    public void onCancelBS() {
        closeBottomSheet();
        resetReportSelection();
        stepTwoEnable = false;
        listingMode = 1;
        reportListViewModel.setListingMode(listingMode);
    }

    @Override
    public void onEditTemplateFromReportList() {
        closeBottomSheet();
        // Opens the template editor with action code 2 for the current template id; changes come
        // back through onTemplateInformationChanged.
        openTemplateCreationFragment(2, templateId);
    }

    private void openTemplateCreationFragment(int action, long pdfReportTemplateId) {
        TemplateCreateConfiguration configuration = new TemplateCreateConfiguration(ReportWebApi.getInstance().moduleTypeConverter(applicationType),
                action, pdfReportTemplateId, pinProjectId, userId);
        TemplateCreationFragment templateCreationFragment = TemplateCreationFragment.newInstance(configuration);
        templateCreationFragment.templateCreateEditListener = this;
        templateCreationFragment.showNow(getActivity().getSupportFragmentManager(), TemplateCreationFragment.class.getSimpleName());

    }

    /**
     * Returns whether a sheet had been opened; the reference is kept, so later calls dismiss the
     * same instance again.
     */
    private boolean closeBottomSheet() {
        if (reportSelectBS != null) {
            reportSelectBS.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Clears the map and the selected flag on both lists, returns to listing mode 1 and redraws
     * both adapters so no check marks remain.
     */
    private void resetReportSelection() {
        selectedReportMap.clear();
        for (Report report : draftsReports) {
            report.setSelected(false);
        }
        if (reportPagedList != null && reportPagedList.getValue() != null) {
            for (Report report : reportPagedList.getValue()) {
                report.setSelected(false);
            }
        }
        stepTwoEnable = false;
        listingMode = 1;
        reportListViewModel.setListingMode(listingMode);
        reportListViewModel.getReportAdapter().refreshReportData(draftsReports);
        reportListViewModel.getReportPagedAdapter().notifyDataSetChanged();
    }

    /**
     * Downloads the export to the public Downloads folder as "<template
     * name>_yyyy-MM-dd_HH.mm.ss.xlsx"; the result arrives in onNetworkDownloadComplete. Offline,
     * nothing happens.
     */
    public void exportReport() {
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            WidgetUtils.INSTANCE.postToAnalytics("Forms", "ExportForm");
            HashMap<String, String> header = new HashMap<>();
            header.put("tokenkey", DataProvider.INSTANCE.getTOKEN_MODULE());
            header.put("Content-Type", "application/json");

            String downloadedFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + template.getTemplateName()
                    + "_" + DateTimeUtil.convertLongDateToString(System.currentTimeMillis(), "yyyy-MM-dd_HH.mm.ss") + ".xlsx";
            networkInterface.performNetworkOperation(ReportWebApi.getInstance()
                    .getExportReportApis(pinProjectId, reportFolderId, getSelectedReportId(), approvalStatus), header, new JSONObject(),
                    false, true, JobType.CODE_REPORT_EXPORT, this, downloadedFile);
        }
    }

    /**
     * Only reports with a server id are sent; for example, three selected reports of which one
     * exists only locally yield two ids. An empty selection yields an empty list.
     */
    private List<Long> getSelectedReportId() {
        List<Long> reportIDList = new ArrayList<>();
        if (selectedReportMap != null && selectedReportMap.size() > 0) {
            Collection<Report> reportDateCollection = selectedReportMap.values();
            ArrayList<Report> listReport = new ArrayList<>(reportDateCollection);
            for (Report report : listReport)
                if (report.getPdfReportID() != 0)
                    reportIDList.add(report.getPdfReportID());
        }
        return reportIDList;
    }

    @Override
    public void onNetworkDownloadComplete(JobInfo jobInfo) {
        // Status 2 opens the downloaded file in an outside app; a null job or any other status
        // shows a failure toast.
        if (jobInfo != null && jobInfo.getJobStatus() == 2) {
            WidgetUtils.INSTANCE.openDocumentInThirdParty(getActivity(), jobInfo.getFileName(), new File(jobInfo.getJobFilePath()), true);
        } else {
            Toast.makeText(getActivity(), "Failed !", Toast.LENGTH_SHORT).show();
        }
    }

    void showCenterToast(Context context, int resource_id, String message) {
        LayoutInflater inflater = getLayoutInflater();
        // A bare View has no matching id, so the root argument resolves to null and the layout is
        // inflated without a parent.
        View layout = inflater.inflate(R.layout.center_toast_layout,
                (ViewGroup) new View(context).findViewById(R.id.toast_layout_root));

        ImageView image = layout.findViewById(R.id.image);
        image.setImageResource(resource_id);
        TextView text = layout.findViewById(R.id.text);
        text.setText(message);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    @Override
    public void getSearchedReportCount(final int count) {
        // Posted to the UI thread because the count may be reported off it; a detached fragment
        // skips the update. Only a count of 1 uses the singular, for example 0 shows "0 results
        // found".
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (count == 0) {
                        reportListsFragmentBinding.tvCount.setText(Html.fromHtml("<font color=\"#3F51B5\">" + count + "</font><font> results found<font>"));
                    } else if (count == 1) {
                        reportListsFragmentBinding.tvCount.setText(Html.fromHtml("<font color=\"#3F51B5\">" + count + "</font><font> result found<font>"));
                    } else {
                        reportListsFragmentBinding.tvCount.setText(Html.fromHtml("<font color=\"#3F51B5\">" + count + "</font><font> results found<font>"));
                    }
                }
            });
        }
    }

    @Override
    public void onApplyAdvanceSearch() {
        // Shows the clear bar and the empty state before searching, so the old rows do not linger
        // while results load.
        showClearSearch();
        hideTwoDraftItemList();
        showNoResultFound();
        performAdvanceSearch();
    }

    /**
     * Online only. With an advanced filter the request carries its date and field filters,
     * otherwise just the text; both send the tab's status code and the sort key. The observer
     * hides the draft strip and toggles between results and the empty message.
     */
    private void performSearch() {
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            if (activityInteraction != null) {
                showARCProgress();
            }
            String searchText = reportListsFragmentBinding.etSearchString.getText().toString();
            if (isAdvanceSearchEnabled()) {
                WidgetUtils.INSTANCE.postToAnalytics("Forms", "AdvancedSearchForm");
                // The calendar flag is derived from whether the model produced a date filter
                // string; an empty string means no date range.
                Boolean hasCalendarList = reportAdvanceSearchModel.getDateFilterString().length() > 0;
                pagedRequest.setResultData(new ReportSearchRequest(pinProjectId, 100, 0, searchText, mSortBy,
                        hasCalendarList, reportAdvanceSearchModel.getDateFilterString(), reportAdvanceSearchModel.getFilterFields(),
                        reportAdvanceSearchModel.filterStrings(), templateId, approvalStatus.getCode()));
            } else {
                WidgetUtils.INSTANCE.postToAnalytics("Forms", "SearchForm");
                pagedRequest.setResultData(new ReportSearchRequest(pinProjectId, 100, 0,
                        reportListsFragmentBinding.etSearchString.getText().toString(), mSortBy, false,
                        "", "", "", templateId, approvalStatus.getCode()));
            }
            getReportPageWork = new GetReportPageWork(pagedRequest, "Search");
            getReportPageWork.setListner(this);
            if (reportPagedList != null) {
                reportPagedList.removeObservers(this);
            }
            reportPagedList = PagedDataProvider.INSTANCE.getData(getReportPageWork);
            reportPagedList.observe(this, new Observer<PagedList<Report>>() {
                @Override
                public void onChanged(PagedList<Report> searchedReports) {
                    if (activityInteraction != null) {
                        dismissARCProgress();
                    }
                    hideTwoDraftItemList();
                    showClearSearch();
                    reportListViewModel.getReportPagedAdapter().submitList(searchedReports);
                    if (searchedReports != null && searchedReports.size() > 0) {
                        hideNoResultFound();
                    } else {
                        showNoResultFound();
                    }

                }
            });
        } else {
            Toast.makeText(getActivity(), "Offline search no available", Toast.LENGTH_SHORT).show();
        }
    }

    private void performAdvanceSearch() {
        // Stops the pull-to-refresh spinner, since this path can start from onSwipeRefresh.
        reportListsFragmentBinding.swipeRefreshLayout.setRefreshing(false);
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            WidgetUtils.INSTANCE.postToAnalytics("Forms", "AdvancedSearchForm");
            if (activityInteraction != null) {
                showARCProgress();
            }
            // Clears any selection first, so reports checked before the search cannot be exported
            // with the new results.
            resetReportSelection();
            String searchText = reportListsFragmentBinding.etSearchString.getText().toString();
            Boolean hasCalendarList = reportAdvanceSearchModel.getDateFilterString().length() > 0;
            pagedRequest.setResultData(new ReportSearchRequest(pinProjectId, 100, 0, searchText, mSortBy,
                    hasCalendarList, reportAdvanceSearchModel.getDateFilterString(), reportAdvanceSearchModel.getFilterFields(),
                    reportAdvanceSearchModel.filterStrings(), templateId, approvalStatus.getCode()));
            pagedRequest.setRequestMode(Request.RequestMode.AUTO);
            pagedRequest.setExtraData(activityInteraction.getCurrentUserId());
            // Narrows the status codes of the last work's request to the current tab only,
            // replacing the Pending, Approved and Rejected set used for All.
            getReportPageWork.getPagedRequest().setAdditionalData(new int[]{approvalStatus.getCode()});
            GetReportPageWork searchPageWork = new GetReportPageWork(pagedRequest, "Search");
            searchPageWork.setListner(this);

            if (reportPagedList != null) {
                reportPagedList.removeObservers(this);
            }
            reportPagedList = PagedDataProvider.INSTANCE.getData(searchPageWork);
            reportPagedList.observe(this, new Observer<PagedList<Report>>() {
                @Override
                public void onChanged(PagedList<Report> searchedReports) {
                    showClearSearch();
                    reportListViewModel.getReportPagedAdapter().submitList(searchedReports);
                    if (searchedReports != null && searchedReports.size() > 0) {
                        hideNoResultFound();
                    } else {
                        showNoResultFound();
                    }
                    if (activityInteraction != null) {
                        dismissARCProgress();
                    }
                }
            });
        } else {
            Toast.makeText(getActivity(), "Offline search no available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A child editor closed, so job notifications are registered again.
     */
    @Override
    public void onDialogDismiss() {
        performResumeAction();
    }

    @Override
    public void onReportCreated() {
        onSwipeRefresh();
    }

    @Override
    public void onBackPressed() {
        onSwipeRefresh();
    }

    /**
     * Project and user come from the host, the rest from the updated template, and the approval
     * permission is re-derived from its approval type code. Only the title view is updated here;
     * the lists are not reloaded.
     */
    @Override
    public void onTemplateInformationChanged(Template updatedTemplate) {
        pinProjectId = activityInteraction.getPinProjectId();
        userId = activityInteraction.getCurrentUserId();
        templateId = updatedTemplate.getPDFReportTemplateID();
        reportFolderId = updatedTemplate.getReportFolderID();
        approvalPermissionString = PEnums.ApprovalPermissionString.fromCode(updatedTemplate.getApprovalType());
        template = updatedTemplate;
        reportListsFragmentBinding.templateName.setText(updatedTemplate.getTemplateName());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Listeners stop before this dialog's own dismiss listener runs, then the base dismissal
        // proceeds.
        performPauseAction();
        if (getDismissListener() != null) {
            getDismissListener().onDialogDismiss();
        }
        super.onDismiss(dialog);
    }

    /**
     * Counts as enabled only when the model has an approver, a submitter or either calendar date.
     * Otherwise the model is dropped as a side effect, so a model opened and applied with nothing
     * set is forgotten.
     */
    public boolean isAdvanceSearchEnabled() {
        if (this.reportAdvanceSearchModel != null) {
            if (this.reportAdvanceSearchModel.approvers.size() != 0 || this.reportAdvanceSearchModel.submitter != null
                    || this.reportAdvanceSearchModel.calendarToDate != null || this.reportAdvanceSearchModel.calendarFromDate != null) {
                return true;
            }
        }
        this.reportAdvanceSearchModel = null;
        return false;
    }

    @Override
    public void onReportSwipedItemClicked(int actionId, int position, Report report, boolean isPaged) {
        // Both actions need the network, even deleting a report that exists only locally.
        if (networkInterface.isNetworkAvailable()) {
            if (!isPaged) {
                reportListViewModel.getReportAdapter().getViewBinderHelper().closeLayout(String.valueOf(report.getPdfClientReportID()));
                switch (actionId) {
                    case 0:
                        if (report != null) {
                            // A report with server id 0 was never uploaded, so it is deleted from
                            // the store directly and the lists refresh; others go through the
                            // server delete.
                            if (report.getPdfReportID() == 0) {
                                report.delete();
                                refreshListData();
                            } else {
                                deleteReportApiCall(report);
                            }
                        }
                        break;
                    case 1:
                        // The strip's duplicate takes the report from draftsReports by position,
                        // not the one passed in.
                        duplicateReportApiCall(draftsReports.get(position));
                        break;
                }
            } else {
                if (isPaged) {
                    // Paged rows always delete or duplicate through the server and close their own
                    // swipe layout first.
                    reportListViewModel.getReportPagedAdapter().getBinderHelper().closeLayout(String.valueOf(report.getPdfClientReportID()));
                    switch (actionId) {
                        case 0:
                            deleteReportApiCall(report);
                            break;
                        case 1:
                            duplicateReportApiCall(report);
                            break;
                    }
                }
            }
        }else {
            Toast.makeText(getActivity(), "Internet not available !", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSwipedItem(boolean isMaster, String id) {
        if (isMaster) {
            masterSwipeQue.add(id);
        } else {
            draftSwipeQue.add(id);
        }
        closeSwipeOfOtherRecyclerView(!isMaster);
    }

    /**
     * true closes and drains the paged list's queue, false the draft strip's; polling empties the
     * queue so each id is closed once.
     */
    private void closeSwipeOfOtherRecyclerView(boolean isMaster) {
        if (isMaster) {
            while (!masterSwipeQue.isEmpty()) {
                String clientReportId = masterSwipeQue.poll();
                reportListViewModel.getReportPagedAdapter().getBinderHelper().closeLayout(clientReportId);
            }
        } else {
            while (!draftSwipeQue.isEmpty()) {
                String clientReportId = draftSwipeQue.poll();
                reportListViewModel.getReportAdapter().getViewBinderHelper().closeLayout(clientReportId);
            }
        }
    }

    /**
     * Closes open rows in both lists before a refresh or tab change replaces their contents.
     */
    private void clearAllSwipeOfRecyclerView() {
        closeSwipeOfOtherRecyclerView(true);
        closeSwipeOfOtherRecyclerView(false);
    }

}
