/*
 * Shows the reports tied to one document tag and form template in a full-screen dialog, with a
 * pending tab and a history tab. onAttach gets the tag and template from the fields or the
 * arguments, and takes the network and activity interfaces from the host. onViewCreated builds the
 * tabs, the view model with its two adapters and the swipe-to-delete helper, then loads the
 * pending list. Each list load observes a new paged LiveData, and its result picks the adapter and
 * switches between the list and the empty view. Delete and create requests go through DataProvider
 * and come back in onDataFetched, which reloads a list on success.
 */
package com.mivavik.documenttagging.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivavik.documenttagging.R;
import com.mivavik.documenttagging.works.Reportwork.GetPinHistoryReportsWork;
import com.mivavik.documenttagging.works.Reportwork.GetPinPendingReportsWork;
import com.mivavik.documenttagging.works.Reportwork.PinCreateNewReportWork;
import com.mivavik.documenttagging.works.Reportwork.PinDeleteReportWork;
import com.mivavik.skysitebusinessobject.entities.asset.AssetFormTemplate;
import com.mivavik.skysitebusinessobject.entities.asset.AssetMaintainace;
import com.mivavik.skysitebusinessobject.entities.asset.ResultResponse;
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag;
import com.mivavik.skysitebusinessobject.pdfmodel.Report;
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions;
import com.mivavik.skysitemoduleinteractions.activityinteractions.GetTemplateListCallBack;
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback;
import com.mivavik.skysitemoduleinteractions.dataprovider.Request;
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedDataProvider;
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface;
import com.mivavik.skysitewidgets.WidgetConfiguration;
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment;
import com.mivavik.skysitewidgets.linkedfiles.SwipeHelper;
import com.mivavik.skysitewidgets.maintenancereport.MaintenanceCallback;
import com.mivavik.skysitewidgets.maintenancereport.MaintenanceConfiguration;
import com.mivavik.skysitewidgets.maintenancereport.MaintenanceListener;
import com.mivavik.skysitewidgets.maintenancereport.MaintenanceViewModel;
import com.mivavik.skysitewidgets.maintenancereport.history.HistoryAdapter;
import com.mivavik.skysitewidgets.maintenancereport.pending.PendingAdapter;
import com.mivavik.skysitewidgets.utility.WidgetUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * Listens to its own clicks, keys, tabs and pull-to-refresh. It is also the callback target for
 * the view model, the adapters, the report screen and the data works. Callbacks it does not act on
 * are left empty.
 */
public class PinReportListFragment extends FullScreenDialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener, TabLayout.OnTabSelectedListener, SwipeRefreshLayout.OnRefreshListener, MaintenanceCallback, GetTemplateListCallBack, MaintenanceListener, DataSourceCallback {
    private SwipeRefreshLayout swipeRefreshLayout;
    private TabLayout tabLayout;
    private FragmentActivity activity;
    private NetworkInterface networkInterface;
    /**
     * Sent as the request object of every list, delete and create work, so all of them are scoped
     * to this tag.
     */
    public DocumentTag documentTag;
    /**
     * Gives the dialog title and the IDs for a new report, and is sent as the additional data of
     * both list requests.
     */
    public AssetFormTemplate assetFormTemplate;
    private MaintenanceViewModel viewModel;
    private RecyclerView recyclerView;
    /**
     * Created by initSwipe in onViewCreated; onTabSelected uses it to turn swiping on and off per
     * tab.
     */
    private SwipeHelper swipeTouchHelper;
    private View viewNoResultFound;
    private View viewTemplateListHolder;
    private ActivityInteractions activityInteraction;
    /**
     * The LiveData currently observed. It is kept so the next load can detach its observers, and
     * holds whichever tab's list was loaded last.
     */
    private LiveData<PagedList<AssetMaintainace>> reportListData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // documentTag and assetFormTemplate are public fields. They must be set before the
        // fragment is attached (a recreated fragment reads them back from its arguments), or
        // attaching throws.
        if (documentTag == null && getArguments() != null) {
            documentTag = (DocumentTag) getArguments().getSerializable("com.mivavik.documenttaging.tag");
            assetFormTemplate = (AssetFormTemplate) getArguments().getSerializable("com.mivavik.documenttaging.template");
        }
        if (documentTag == null) {
            throw new RuntimeException("DocumentTag object cannot be null");
        }
        if (assetFormTemplate == null) {
            throw new RuntimeException("AssetFormTemplate object cannot be null");
        }
        if (!(context instanceof NetworkInterface)) {
            throw new RuntimeException("Must implement NetworkInterface");
        }
        this.networkInterface = (NetworkInterface) context;
        if (!(context instanceof ActivityInteractions)) {
            throw new RuntimeException("Must implement ActivityInteractions in parent activity or Fragment");
        }
        activityInteraction = (ActivityInteractions) context;
        // Kept for inflating, string lookup and toasts in later callbacks; it is read after
        // super.onAttach, when the fragment is attached to its host.
        this.activity = PinReportListFragment.this.getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through the stored activity rather than the inflater that is passed in.
        return LayoutInflater.from(activity).inflate(R.layout.tag_report_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.tabLayout = getView().findViewById(R.id.tabLayout);
        swipeRefreshLayout = getView().findViewById(R.id.swipe_refresh_layout);
        viewNoResultFound = getView().findViewById(R.id.ll_no_template);
        viewTemplateListHolder = getView().findViewById(R.id.template_list_holder);
        recyclerView = getView().findViewById(R.id.recycler_template_list);
        ((TextView) getView().findViewById(R.id.title)).setText(assetFormTemplate.getTemplateName());
        // The tabs are added before the selection listener is registered. The automatic selection
        // of the first added tab therefore never reaches onTabSelected, and the pending list is
        // instead loaded explicitly at the end of this method.
        tabLayout.addTab(tabLayout.newTab().setText(activity.getString(com.mivavik.pdfreports.R.string.pending)));
        tabLayout.addTab(tabLayout.newTab().setText(activity.getString(com.mivavik.pdfreports.R.string.history)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        this.tabLayout.addOnTabSelectedListener(this);
        // Pending starts selected, so the left tab gets the selected background and the right one
        // the unselected background.
        setTabBG(R.drawable.tab_left_select, R.drawable.tab_right_unselect);
        getDialog().setOnKeyListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        getView().findViewById(R.id.back_button).setOnClickListener(this);
        getView().findViewById(R.id.add_button).setOnClickListener(this);
        MaintenanceConfiguration configuration = new MaintenanceConfiguration(WidgetConfiguration.ApplicationType.FNA,
                WidgetConfiguration.ItemState.Selection);
        // The view model is scoped to this fragment, but new adapters are assigned to it every
        // time the view is created, so they always hold this fragment instance.
        viewModel = ViewModelProviders.of(this).get(MaintenanceViewModel.class);
        viewModel.init(configuration, this);
        viewModel.pendingAdapter = new PendingAdapter(viewModel, this);
        viewModel.historyAdapter = new HistoryAdapter(viewModel, this);
        // Must run before any tab change, because onTabSelected calls swipeTouchHelper without a
        // null check.
        initSwipe(activity, recyclerView);
        // The empty view stays up until the first result arrives, or stays for good if the network
        // check fails.
        showNoResultFound();
        getPendingReportList();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_button) {
            onBackPressed();
        } else if (id == R.id.add_button) {
            if (networkInterface.isNetworkAvailable()) {
                // Opens the report screen for a new report built from the template's IDs and
                // approval type, and passes this fragment as the callback target.
                activityInteraction.openReportFragment(assetFormTemplate.getPDFReportTemplateID(), assetFormTemplate.getReportFolderID(), 6,
                        0, assetFormTemplate.getPDFReportID(), PinReportListFragment.this, assetFormTemplate.getApprovalType());
            } else {
                Toast.makeText(activity, "Internet not available, Please check your network settings.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the release of the back key is consumed. Returning true stops the dialog's own
        // handling of that event, so the dialog closes through onBackPressed. The press event and
        // all other keys return false and pass through.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            onBackPressed();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRefresh() {
        // The pull spinner is cleared at once; loading is shown through
        // activityInteraction.showProgress instead.
        swipeRefreshLayout.setRefreshing(false);
        // Position 0 is Pending and any other position is History, matching the order the tabs
        // were added in onViewCreated.
        if (tabLayout.getSelectedTabPosition() == 0) {
            getPendingReportList();
        } else {
            getReportHistoryList();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            // Swipe-to-delete is on only for Pending, because the delete click reads the row from
            // pendingAdapter even if another adapter is showing.
            swipeTouchHelper.disableSwipe(false);
            // The empty view covers the old tab's rows until the new list arrives.
            showNoResultFound();
            setTabBG(R.drawable.tab_left_select, R.drawable.tab_right_unselect);
            getPendingReportList();
        } else {
            swipeTouchHelper.disableSwipe(true);
            showNoResultFound();
            setTabBG(R.drawable.tab_left_unselect, R.drawable.tab_right_select);
            getReportHistoryList();
        }

    }

    /**
     * Unselect and reselect do nothing, so tapping the current tab again does not reload it.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onBackPressedClicked() {
        onBackPressed();
    }

    public void onBackPressed() {
        // Dismissing runs onDismiss, which notifies any dismiss listener before the base class
        // handles it.
        dismiss();
    }

    private void showNoResultFound() {
        viewNoResultFound.setVisibility(View.VISIBLE);
        viewTemplateListHolder.setVisibility(View.GONE);
    }

    private void hideNoResultFound() {
        viewNoResultFound.setVisibility(View.GONE);
        viewTemplateListHolder.setVisibility(View.VISIBLE);
    }

    public void initSwipe(Context context, RecyclerView recyclerView) {
        // Adds one "Delete" underlay button to each swiped row; its click receives that row's
        // position.
        swipeTouchHelper = new SwipeHelper(context, recyclerView) {
            @Override
            public void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons) {
                String string = "Delete";
                int pos = 0;
                underlayButtons.add(new UnderlayButton(activity,
                        string,
                        pos,
                        androidx.core.content.ContextCompat.getColor(activity, com.mivavik.skysitewidgets.R.color.bg_row_background),
                        new UnderlayButtonClickListener() {
                            @Override
                            public void onClick(int pos) {
                                WidgetUtils.INSTANCE.postToAnalytics("Pin", "DeleteForm");
                                // The position indexes the pending adapter's current list, so it
                                // only matches the shown rows while Pending is displayed.
                                AssetMaintainace assetRegister = viewModel.pendingAdapter.getCurrentList().get(pos);
                                // Rebinds the swiped row before the delete request starts; the row
                                // stays in the list until a successful delete reloads it.
                                viewModel.pendingAdapter.notifyItemChanged(pos);
                                deleteReport(assetRegister);
                            }
                        }
                ));

            }
        };
    }


    private void getPendingReportList() {
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            // Turned back off with showProgress(0) when the observer receives data.
            activityInteraction.showProgress(1);

            // The pending request is built with 500 and the history request with 100; both carry
            // the tag as object and the template as additional data.
            PagedRequest request = new PagedRequest(500);
            request.setObj(documentTag);
            request.setAdditionalData(assetFormTemplate);
            GetPinPendingReportsWork distributionWork = new GetPinPendingReportsWork(request);
            // The observer is tied to this fragment's lifecycle, so results that arrive after the
            // view is gone are not delivered. Each call replaces the previous observer with one on a new LiveData.
            if (reportListData != null) {
                reportListData.removeObservers(PinReportListFragment.this);
            }
            // The new LiveData replaces the field, so a later load or tab switch removes only this
            // observer.
            reportListData = PagedDataProvider.INSTANCE.getData(distributionWork);
            reportListData.observe(PinReportListFragment.this, new Observer<PagedList<AssetMaintainace>>() {
                @Override
                public void onChanged(PagedList<AssetMaintainace> pagedData) {
                    activityInteraction.showProgress(0);
                    // Both tabs share one RecyclerView, so the adapter is set again on every
                    // result in case the other tab's adapter is attached.
                    recyclerView.setAdapter(viewModel.pendingAdapter);
                    viewModel.pendingAdapter.submitList(pagedData);
                    // After 100 ms, on the looper of the main-thread observer, the whole list is
                    // rebound and scrolled to the first row, so a reload starts at the top.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewModel.pendingAdapter.notifyDataSetChanged();
                            recyclerView.getLayoutManager().scrollToPosition(0);
                        }
                    }, 100);
                    // An empty paged list leaves the empty view showing; any item hides it and
                    // shows the list holder.
                    if (pagedData.size() > 0) {
                        hideNoResultFound();
                    } else {
                        showNoResultFound();
                    }

                }
            });

        } else {
            // Offline, reportListData is not replaced, so the previous observer stays attached
            // while the empty view and a toast are shown.
            showNoResultFound();
            Toast.makeText(activity, "Internet not available, Please check your network settings.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Works like getPendingReportList, but with the history work, the request value 100 and
     * historyAdapter.
     */
    private void getReportHistoryList() {
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            activityInteraction.showProgress(1);
            PagedRequest request = new PagedRequest(100);
            request.setObj(documentTag);
            request.setAdditionalData(assetFormTemplate);
            GetPinHistoryReportsWork distributionWorkHistory = new GetPinHistoryReportsWork(request);
            // Detaching first keeps a late pending result from replacing the history list on the
            // shared RecyclerView.
            if (reportListData != null) {
                reportListData.removeObservers(PinReportListFragment.this);
            }
            reportListData = PagedDataProvider.INSTANCE.getData(distributionWorkHistory);
            reportListData.observe(PinReportListFragment.this, new Observer<PagedList<AssetMaintainace>>() {
                @Override
                public void onChanged(PagedList<AssetMaintainace> pagedData) {
                    activityInteraction.showProgress(0);
                    recyclerView.setAdapter(viewModel.historyAdapter);
                    viewModel.historyAdapter.submitList(pagedData);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewModel.historyAdapter.notifyDataSetChanged();
                            recyclerView.getLayoutManager().scrollToPosition(0);
                        }
                    }, 100);
                    if (pagedData.size() > 0) {
                        hideNoResultFound();
                    } else {
                        showNoResultFound();
                    }
                }
            });

        } else {
            showNoResultFound();
            Toast.makeText(activity, "Internet not available, Please check your network settings.", Toast.LENGTH_SHORT).show();
        }
    }

    private void deleteReport(AssetMaintainace assetMaintainace) {
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            activityInteraction.showProgress(1);

            // A plain, unpaged request: the tag as object and the swiped row as additional data.
            // The work reports back to onDataFetched or onError on this fragment.
            Request request = new Request();
            request.setObj(documentTag);
            request.setAdditionalData(assetMaintainace);
            PinDeleteReportWork work = new PinDeleteReportWork(request, this);
            DataProvider.INSTANCE.getData(work);

        } else {
            // Offline, the list holder is hidden behind the empty view even though no row was
            // deleted.
            showNoResultFound();
            Toast.makeText(activity, "Internet not available, Please check your network settings.", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onHistoryItemClick(AssetMaintainace assetMaintainace) {
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            // A history row opens with the fixed value 5 where a pending row passes its own
            // status, and with the row's own IDs rather than the template's.
            activityInteraction.openReportFragment(assetMaintainace.getPDFReportTemplateID(), assetMaintainace.getReportFolderID(), 5,
                    0, assetMaintainace.getPDFReportID(), PinReportListFragment.this, assetMaintainace.getApprovalType());
        } else {
            Toast.makeText(activity, "Internet not available, Please check your network settings.", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onPendingItemClick(AssetMaintainace assetMaintainace) {
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            // The row's status is unboxed here, so every pending item must carry one.
            activityInteraction.openReportFragment(assetMaintainace.getPDFReportTemplateID(), assetMaintainace.getReportFolderID(), assetMaintainace.getStatus().intValue(),
                    0, assetMaintainace.getPDFReportID(), PinReportListFragment.this, assetMaintainace.getApprovalType());

        } else {
            Toast.makeText(activity, "Internet not available, Please check your network settings.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The callbacks from here through onAddMaintenanceClicked come from the implemented
     * interfaces; this screen does not act on them.
     */
    @Override
    public void onNetworkNotAvailable() {

    }

    @Override
    public void onTemplateListBackPress() {

    }

    @Override
    public void onCreateReportClick(AssetFormTemplate template) {

    }

    @Override
    public void getTemplateList(Object data, int totalCount, String message) {

    }

    @Override
    public void onTemplateDeatilsListClick(AssetFormTemplate template) {

    }

    @Override
    public void onBackClick() {

    }

    @Override
    public void onAddMaintenanceClicked() {

    }

    @Override
    public void onTemplateFragdismiss() {
        // Called when the report screen closes; it reloads whichever tab is selected so edits made
        // there show up.
        if (tabLayout.getSelectedTabPosition() == 0) {
            getPendingReportList();
        } else {
            getReportHistoryList();
        }
    }

    @Override
    public void onReportCreated(Object data) {
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            activityInteraction.showProgress(1);
            // The data must be a Report, or the cast throws before any request is sent.
            Report report = (Report) data;
            Request request = new Request();
            request.setObj(documentTag);
            request.setAdditionalData(report);
            // The new report is sent with the tag; onDataFetched reloads the current tab once the
            // server accepts it.
            PinCreateNewReportWork work = new PinCreateNewReportWork(request, this);
            DataProvider.INSTANCE.getData(work);
        } else {
            Toast.makeText(activity, "Internet not available, Please check your network settings.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDataFetched(AbstractWork work) {
        // Progress is hidden first for every finished work, including results that report an
        // error.
        activityInteraction.showProgress(0);
        if (work instanceof PinDeleteReportWork) {

            // A delete can only start from the Pending tab, so a successful delete reloads only
            // the pending list.
            ResultResponse responseData = (ResultResponse) work.getRequest().getResultData();
            if (!responseData.isError()) {
                getPendingReportList();
            }
        } else if (work instanceof PinCreateNewReportWork) {

            ResultResponse responseData = (ResultResponse) work.getRequest().getResultData();
            if (!responseData.isError()) {
                // A created report reloads whichever tab is showing, since it may belong to either
                // list.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    getPendingReportList();
                } else {
                    getReportHistoryList();
                }
            }
        }
    }

    @Override
    public void onError(AbstractWork work, String message) {
        // A failed work only hides progress; the list is not reloaded and no message is shown.
        activityInteraction.showProgress(0);
    }

    @Override
    public void onReportUploadDone(Object data) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The dismiss listener is told before the base class finishes dismissing.
        if (getDismissListener() != null) {
            getDismissListener().onDialogDismiss();
        }
        super.onDismiss(dialog);
    }

    // Swaps the tab backgrounds while keeping each tab's original padding.
    private void setTabBG(int left, int right) {
        // The TabLayout's first child holds the tab views in order, so index 0 is Pending and
        // index 1 is History; a missing tab is skipped.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        View first = vg.getChildAt(0);
        View second = vg.getChildAt(1);
        if (first != null) {
            // The padding is read before setBackground because setting a drawable background can
            // replace the view's padding with the drawable's own.
            int paddingLeft = first.getPaddingStart();
            int paddingTop = first.getPaddingTop();
            int paddingRight = first.getPaddingEnd();
            int paddingBottom = first.getPaddingBottom();
            ViewCompat.setBackground(first, AppCompatResources.getDrawable(first.getContext(), left));
            ViewCompat.setPaddingRelative(first, paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
        if (second != null) {
            int paddingLeft = second.getPaddingStart();
            int paddingTop = second.getPaddingTop();
            int paddingRight = second.getPaddingEnd();
            int paddingBottom = second.getPaddingBottom();
            ViewCompat.setBackground(second, AppCompatResources.getDrawable(second.getContext(), right));
            ViewCompat.setPaddingRelative(second, paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

}
