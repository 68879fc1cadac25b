/*
 * Shows, in a full-screen dialog, the report templates linked to one DocumentTag, and lets the
 * user link new templates, delink or reschedule existing ones, and open a template's reports. The
 * create, delete, update and report actions each build a Request that carries documentTag plus a
 * template or report as additional data, and hand a work object to DataProvider. Results come back
 * through onDataFetched or onError. Successful results call fetchTemplateAssociatedWithPin, which
 * observes a fresh paged LiveData and feeds the view model's TemplateListAdapter. onAttach must
 * set the host interfaces and onViewCreated must build the adapter before any click, swipe or
 * fetch uses them.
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
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivavik.documenttagging.R;
import com.mivavik.documenttagging.interfaces.NewTemplateCreationListener;
import com.mivavik.documenttagging.works.Reportwork.PinCreateNewReportWork;
import com.mivavik.documenttagging.works.Reportwork.PinCreateNewTemplateWork;
import com.mivavik.documenttagging.works.Reportwork.PinDeleteTemplateWork;
import com.mivavik.documenttagging.works.Reportwork.PinGetTemplateListWork;
import com.mivavik.documenttagging.works.Reportwork.PinUpdateTemplateWork;
import com.mivavik.skysitebusinessobject.entities.asset.AssetFormTemplate;
import com.mivavik.skysitebusinessobject.entities.asset.AssetMaintainace;
import com.mivavik.skysitebusinessobject.entities.asset.ResultResponse;
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag;
import com.mivavik.skysitebusinessobject.pdfmodel.Report;
import com.mivavik.skysitebusinessobject.pdfmodel.Template;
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
import com.mivavik.skysitewidgets.dialogUtil.DialogDismissListener;
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment;
import com.mivavik.skysitewidgets.equipmentdata.ScheduleFragmentCallBack;
import com.mivavik.skysitewidgets.linkedfiles.SwipeHelper;
import com.mivavik.skysitewidgets.maintenancereport.MaintenanceCallback;
import com.mivavik.skysitewidgets.maintenancereport.MaintenanceConfiguration;
import com.mivavik.skysitewidgets.maintenancereport.MaintenanceListener;
import com.mivavik.skysitewidgets.maintenancereport.MaintenanceViewModel;
import com.mivavik.skysitewidgets.maintenancereport.TemplateListAdapter;
import com.mivavik.skysitewidgets.utility.BottomSheetScheduleFragment;
import com.mivavik.skysitewidgets.utility.WidgetUtils;

import java.util.ArrayList;
import java.util.List;

public class PinTemplateFragment extends FullScreenDialogFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, DialogInterface.OnKeyListener, GetTemplateListCallBack, DataSourceCallback, MaintenanceCallback, MaintenanceListener, ScheduleFragmentCallBack, DialogDismissListener {
    /**
     * Callers set this before showing, or pass it in the arguments. A successful
     * PinCreateNewTemplateWork replaces it with the tag returned by the server.
     */
    public DocumentTag documentTag;
    private RecyclerView recyclerView;
    private View viewNoResultFound, viewTemplateListHolder;
    private FragmentActivity activity;
    private ActivityInteractions activityInteraction;
    private MaintenanceViewModel viewModel;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NetworkInterface networkInterface;
    private NewTemplateCreationListener templateCreationListener;
    /**
     * Holds the last LiveData this fragment observed, so the next fetch can detach it first.
     */
    private LiveData<?> templateListData;

    @Override
    public void onAttach(Context context) {
        // Preconditions: documentTag must be assigned before the fragment is attached (a recreated
        // fragment reads it back from its arguments), and the host context must implement both
        // NetworkInterface and ActivityInteractions. Any of these missing fails fast with a
        // RuntimeException.
        super.onAttach(context);
        // The arguments are read only when the field was not set directly. The key matches the one
        // used when launching PinReportListFragment.
        if (documentTag == null && getArguments() != null)
            documentTag = (DocumentTag) getArguments().getSerializable("com.mivavik.documenttaging.tag");
        if (documentTag == null)
            throw new RuntimeException("DocumentTag object cannot be null");
        if (context instanceof NetworkInterface) {
            networkInterface = (NetworkInterface) context;
        } else {
            throw new RuntimeException("Must implement NetworkInterface");
        }
        if (context instanceof ActivityInteractions) {
            activityInteraction = (ActivityInteractions) context;
        } else {
            throw new RuntimeException("Must implement ActivityInteractions in parent activity or Fragment");
        }
        // The cached activity is used for inflation, toasts and the support fragment manager in
        // the rest of the class.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(activity).inflate(R.layout.tag_template_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout = getView().findViewById(R.id.swipe_refresh_layout);
        viewNoResultFound = getView().findViewById(R.id.ll_no_template);
        viewTemplateListHolder = getView().findViewById(R.id.template_list_holder);
        // Routes the hardware back key through onKey to onBackPressed, so it dismisses this
        // dialog.
        getDialog().setOnKeyListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        getView().findViewById(R.id.back_button).setOnClickListener(this);
        getView().findViewById(R.id.add_button).setOnClickListener(this);

        // The configuration selects the FNA application type in Selection state. The pin-template
        // flag is set before init.
        MaintenanceConfiguration configuration = new MaintenanceConfiguration(WidgetConfiguration.ApplicationType.FNA, WidgetConfiguration.ItemState.Selection);
        viewModel = ViewModelProviders.of(this).get(MaintenanceViewModel.class);
        viewModel.setCalledFromPinTemplate(true);
        viewModel.init(configuration, this);
        // The adapter lives on the view model because the swipe buttons, the add button and the
        // LiveData observer all read it from there. It must exist before initSwipe and the first
        // fetch run.
        viewModel.templateListAdapter = new TemplateListAdapter(viewModel, this);

        recyclerView = getView().findViewById(R.id.recycler_template_list);
        recyclerView.setAdapter(viewModel.templateListAdapter);
        initSwipe(activity, recyclerView);

        // The empty state shows until the first list arrives, and it stays if the fetch cannot
        // start offline.
        showNoResultFound();
        fetchTemplateAssociatedWithPin();
    }

    /**
     * Gives each row a Delete button and an Edit button as underlay buttons. The SwipeHelper
     * instance is not kept in a field.
     */
    public void initSwipe(Context context, RecyclerView recyclerView) {
        new SwipeHelper(context, recyclerView) {
            @Override
            public void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons) {
                underlayButtons.add(new SwipeHelper.UnderlayButton(activity, "Delete", 0, ContextCompat.getColor(activity, com.mivavik.skysitewidgets.R.color.bg_row_background),
                        new SwipeHelper.UnderlayButtonClickListener() {
                            @Override
                            public void onClick(int pos) {
                                WidgetUtils.INSTANCE.postToAnalytics("Pin", "DelinkTemplate");
                                // pos indexes the adapter's current list. The row at pos is
                                // rebound before the request starts.
                                final AssetFormTemplate template = viewModel.templateListAdapter.getCurrentList().get(pos);
                                viewModel.templateListAdapter.notifyItemChanged(pos);
                                deleteTemplate(template);
                            }
                        }
                ));
                underlayButtons.add(new SwipeHelper.UnderlayButton(activity, "Edit", 0, ContextCompat.getColor(activity, com.mivavik.skysitewidgets.R.color.aqua_blue),
                        new SwipeHelper.UnderlayButtonClickListener() {
                            @Override
                            public void onClick(int pos) {
                                WidgetUtils.INSTANCE.postToAnalytics("Pin", "EditTemplateSchedule");
                                // The template is read from the list at click time, so it reflects
                                // the row currently shown at pos.
                                final AssetFormTemplate template = viewModel.templateListAdapter.getCurrentList().get(pos);
                                viewModel.templateListAdapter.notifyItemChanged(pos);
                                editTemplate(template);
                            }
                        }
                ));
            }
        };
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_button) {
            onBackPressed();
        } else if (id == R.id.add_button) {
            if (networkInterface.isNetworkAvailable()) {
                ArrayList<Long> selectedTemplate = new ArrayList<>();
                // Collects the ID of every listed template; for example, rows with IDs 11 and 42
                // give [11, 42]. The list is passed with this as the GetTemplateListCallBack, and
                // a chosen template comes back through getTemplateList(Object, int, String).
                for (AssetFormTemplate item : viewModel.templateListAdapter.getCurrentList()) {
                    selectedTemplate.add(item.getPDFReportTemplateID());
                }
                activityInteraction.getTemplateList(this, selectedTemplate);
            } else {
                Toast.makeText(activity, "Internet not available, Please check your network settings.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shared by the back button and the hardware back key.
     */
    public void onBackPressed() {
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

    @Override
    public void onTemplateListBackPress() {
    }

    private void deleteTemplate(AssetFormTemplate template) {
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            // The progress indicator turns off again in onDataFetched or onError. A successful
            // delete triggers a refetch and notifies templateCreationListener.
            activityInteraction.showProgress(1);
            Request request = new Request();
            request.setObj(documentTag);
            request.setAdditionalData(template);
            PinDeleteTemplateWork pinDeleteTemplateWork = new PinDeleteTemplateWork(request, this);
            DataProvider.INSTANCE.getData(pinDeleteTemplateWork);
        } else {
            // Offline, the list is left as it is.
            Toast.makeText(activity, "Internet not available, Please check your network settings.", Toast.LENGTH_SHORT).show();
        }
    }

    private void editTemplate(AssetFormTemplate template) {
        // The bottom sheet starts with the template's current interval and start date. The
        // template goes along as additional data and returns in onScheduleSave(int, String,
        // Object).
        BottomSheetScheduleFragment fragment = BottomSheetScheduleFragment.newInstance(template.getIntervalType(), template.getStartDate(), template);
        fragment.setScheduleFragmentCallBack(this);
        fragment.show(activity.getSupportFragmentManager(), BottomSheetScheduleFragment.class.getSimpleName());
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the release of the back key is acted on and consumed, so one press dismisses once.
        // Every other key event returns false for default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void onReportUploadDone(Object obj) {
    }

    @Override
    public void getTemplateList(Object obj, int interval, String startDate) {
        // obj must be a Template, or the cast throws. The chosen interval and start date travel
        // with the link request as PinCreateNewTemplateWork.
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            activityInteraction.showProgress(1);
            WidgetUtils.INSTANCE.postToAnalytics("Pin","LinkTemplate");
            Template template = (Template) obj;
            Request request = new Request();
            request.setObj(documentTag);
            request.setAdditionalData(template);
            PinCreateNewTemplateWork pinCreateNewTemplateWork = new PinCreateNewTemplateWork(request, startDate, interval, this);
            DataProvider.INSTANCE.getData(pinCreateNewTemplateWork);
        } else {
            // Offline, the empty state is shown even if templates are already listed.
            showNoResultFound();
            Toast.makeText(activity, "Internet not available, Please check your network settings.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onReportCreated(Object obj) {
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            activityInteraction.showProgress(1);
            // obj must be a Report. The created report is attached to documentTag through
            // PinCreateNewReportWork.
            Report report = (Report) obj;
            Request request = new Request();
            request.setObj(documentTag);
            request.setAdditionalData(report);
            PinCreateNewReportWork pinCreateNewReportWork = new PinCreateNewReportWork(request, this);
            DataProvider.INSTANCE.getData(pinCreateNewReportWork);
        } else {
            Toast.makeText(activity, "Internet not available, Please check your network settings.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDataFetched(AbstractWork work) {
        // The progress indicator is cleared before dispatching, and each branch that refetches
        // turns it back on.
        activityInteraction.showProgress(0);
        if (work instanceof PinCreateNewTemplateWork) {
            // documentTag is replaced before the refetch, so the reload requests templates for the
            // updated tag. Here the listener is notified without checking for an error, unlike the
            // delete branch.
            documentTag = (DocumentTag) work.getRequest().getResultData();
            fetchTemplateAssociatedWithPin();
            if(templateCreationListener != null){
                templateCreationListener.onTemplateCreationSuccess();
            }
        } else if (work instanceof PinDeleteTemplateWork) {
            // The result data must be a ResultResponse, or the cast fails. When isError() is true,
            // nothing is refreshed and no message is shown.
            ResultResponse response = (ResultResponse) work.getRequest().getResultData();
            if (!response.isError()) {
                fetchTemplateAssociatedWithPin();
                if(templateCreationListener != null){
                    templateCreationListener.onTemplateDeletionSuccess();
                }
            }
        } else if (work instanceof PinUpdateTemplateWork) {
            ResultResponse response = (ResultResponse) work.getRequest().getResultData();
            if (!response.isError()) {
                fetchTemplateAssociatedWithPin();
            }
        } else if (work instanceof PinCreateNewReportWork) {
            ResultResponse response = (ResultResponse) work.getRequest().getResultData();
            if (!response.isError()) {
                fetchTemplateAssociatedWithPin();
            }
        }
    }

    @Override
    public void onError(AbstractWork work, String errorMessage) {
        activityInteraction.showProgress(0);
        // The message from the failed work is shown as-is. The list is not reloaded.
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Generic so the caller can chain observe on the same object it passed in. Removing this
     * fragment's observers from the previous LiveData stops an older fetch from still pushing
     * lists into the adapter.
     */
    private <T extends LiveData<?>> T trackTemplateListData(T data) {
        if (templateListData != null) {
            templateListData.removeObservers(this);
        }
        templateListData = data;
        return data;
    }

    /**
     * Reloads the pin's linked templates, up to 500 per page. Each call observes a new LiveData
     * bound to this fragment's lifecycle and stops observing the previous one.
     */
    private void fetchTemplateAssociatedWithPin() {
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            activityInteraction.showProgress(1);
            // The paged request carries documentTag as its object. The page size of 500 is fixed.
            PagedRequest pagedRequest = new PagedRequest(500);
            pagedRequest.setObj(documentTag);
            PinGetTemplateListWork pinGetTemplateListWork = new PinGetTemplateListWork(pagedRequest);
            trackTemplateListData(PagedDataProvider.INSTANCE.getData(pinGetTemplateListWork)).observe(this, new Observer<PagedList<AssetFormTemplate>>() {
                @Override
                public void onChanged(PagedList<AssetFormTemplate> assetFormTemplates) {
                    activityInteraction.showProgress(0);
                    // submitList hands the new PagedList to the adapter.
                    viewModel.getTemplateListAdapter().submitList(assetFormTemplates);
                    // Handler() binds to the current thread's looper. LiveData delivers onChanged
                    // on the main thread, so the Runnable runs there after 100 ms, forcing a full
                    // rebind and scrolling to the top.
                    Handler handler = new Handler();
                    Runnable r = new Runnable() {
                        public void run() {
                            viewModel.getTemplateListAdapter().notifyDataSetChanged();
                            recyclerView.getLayoutManager().scrollToPosition(0);
                        }
                    };
                    handler.postDelayed(r, 100);
                    // The empty state follows the size of the loaded list: size 0 shows it, and
                    // anything larger shows the list holder.
                    if (assetFormTemplates.size() > 0) {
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

    @Override
    public void onRefresh() {
        fetchTemplateAssociatedWithPin();
        // The swipe spinner is cleared at once. Loading is shown by the progress indicator that
        // the fetch turns on.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onCreateReportClick(AssetFormTemplate template) {
        // Opens the report screen for this template's IDs, folder and approval type, and passes
        // this fragment along as the callback. The literal 6 and 0L are passed through unchanged.
        activityInteraction.openReportFragment(template.getPDFReportTemplateID(), template.getReportFolderID(), 6, 0L, template.getPDFReportID(), this, template.getApprovalType());
    }

    @Override
    public void onTemplateFragdismiss() {
    }

    @Override
    public void onBackPressedClicked() {
    }

    @Override
    public void onBackClick() {
    }

    @Override
    public void onPendingItemClick(AssetMaintainace task) {
    }

    @Override
    public void onHistoryItemClick(AssetMaintainace task) {
    }

    @Override
    public void onTemplateDeatilsListClick(AssetFormTemplate assetFormTemplate) {
        // The tag and template are set both as fields and as arguments under the same keys. This
        // fragment is registered as the dismiss listener, so closing the report list reloads the
        // templates here.
        PinReportListFragment pinReportListFragment = new PinReportListFragment();
        pinReportListFragment.setDismissListener(this);
        pinReportListFragment.documentTag = documentTag;
        pinReportListFragment.assetFormTemplate = assetFormTemplate;
        Bundle arguments = new Bundle();
        arguments.putSerializable("com.mivavik.documenttaging.tag", documentTag);
        arguments.putSerializable("com.mivavik.documenttaging.template", assetFormTemplate);
        pinReportListFragment.setArguments(arguments);
        pinReportListFragment.show(activity.getSupportFragmentManager(), PinReportListFragment.class.getSimpleName());
    }

    @Override
    public void onAddMaintenanceClicked() {
    }

    @Override
    public void onNetworkNotAvailable() {
    }

    @Override
    public void onScheduleSave(int interval, String date) {
    }

    /**
     * Optional; every call site checks for null, so it can stay unset.
     */
    public void setTemplateCreationListener(NewTemplateCreationListener templateCreationListener) {
        this.templateCreationListener = templateCreationListener;
    }

    @Override
    public void onScheduleSave(int interval, String date, Object additionalData) {
        // additionalData is the AssetFormTemplate handed to the bottom sheet in editTemplate, and
        // a different type makes the cast throw. The new date and interval go out as
        // PinUpdateTemplateWork, and a successful update triggers a refetch.
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            activityInteraction.showProgress(1);
            WidgetUtils.INSTANCE.postToAnalytics("Pin","LinkTemplate");
            AssetFormTemplate template = (AssetFormTemplate) additionalData;
            Request request = new Request();
            request.setObj(documentTag);
            request.setAdditionalData(template);
            PinUpdateTemplateWork pinUpdateTemplateWork = new PinUpdateTemplateWork(request, date, interval, this);
            DataProvider.INSTANCE.getData(pinUpdateTemplateWork);
        } else {
            showNoResultFound();
            Toast.makeText(activity, "Internet not available, Please check your network settings.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDialogDismiss() {
        // Called when PinReportListFragment closes, so report changes made there show up in the
        // template list.
        fetchTemplateAssociatedWithPin();
    }
}
