/*
 * Shows a full-screen, paged list of templates that match a search text and a tag set, loaded
 * through PagedDataProvider with GetSearchedTemplatePageWork. The arguments carry the project,
 * user, application type, text and tags. The setters must run before the view is created, because
 * onViewCreated hands the callback and the disabled list to the view model. Each new search swaps
 * the observed LiveData, and onCatchMetaData shows the total count. A picked template either opens
 * its report list or, when a GetTemplateListCallBack is set, opens a schedule sheet; saving that
 * sheet passes the template, type and date to the callback and closes this screen and the template
 * list.
 */
package com.mivavik.pdfreports.containers.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.mivavik.pdfreports.configuration.CreateReportConfiguration;
import com.mivavik.pdfreports.configuration.TemplateCreateConfiguration;
import com.mivavik.pdfreports.controller.ReportWebApi;
import com.mivavik.pdfreports.databinding.SearchedTemplateListFragmentBinding;
import com.mivavik.pdfreports.interfaces.SearchMetaDataCallBack;
import com.mivavik.pdfreports.interfaces.TemplateBsCallBack;
import com.mivavik.pdfreports.listeners.TemplateItemClickListener;
import com.mivavik.pdfreports.pdfUtils.PEnums;
import com.mivavik.pdfreports.pdfUtils.ReportUtils;
import com.mivavik.pdfreports.reportWork.GetSearchedTemplatePageWork;
import com.mivavik.pdfreports.viewmodels.TemplateListViewModel;
import com.mivavik.skysitebusinessobject.pdfmodel.Metadata;
import com.mivavik.skysitebusinessobject.pdfmodel.Template;
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions;
import com.mivavik.skysitemoduleinteractions.activityinteractions.GetTemplateListCallBack;
import com.mivavik.skysitemoduleinteractions.dataprovider.Request;
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedDataProvider;
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface;
import com.mivavik.skysitewidgets.WidgetConfiguration;
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment;
import com.mivavik.skysitewidgets.equipmentdata.OnAdditionalActionClicked;
import com.mivavik.skysitewidgets.equipmentdata.ScheduleFragmentCallBack;
import com.mivavik.skysitewidgets.utility.BottomSheetScheduleFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Templates found by a search text and/or tags, paged from the server's search. Like the template
 * list it opens a template's reports, or, with a GetTemplateListCallBack, acts as the picker that
 * opens the schedule sheet and reports the choice back. The search box runs a new search.
 */
public class SearchedTemplateListFragment extends FullScreenDialogFragment implements TemplateItemClickListener, SearchMetaDataCallBack,
        OnAdditionalActionClicked, TemplateBsCallBack, ScheduleFragmentCallBack {

    private SearchedTemplateListFragmentBinding binding;
    private final TemplateListViewModel templateListViewModel = new TemplateListViewModel();
    private NetworkInterface networkInterface;
    private ActivityInteractions activityInteraction;
    private GetTemplateListCallBack getTemplateListCall;
    /**
     * Never null: setdisableList turns null into an empty list.
     */
    private List<Long> disabledTemplateList = new ArrayList<>();
    private TemplateListFragment templateListFragment;
    private LinkedHashMap<Long, Template> searchHistoryTemplateMap = new LinkedHashMap<>();
    private BottomSheetTemplateFragment bottomSheetTemplateFragment;
    /**
     * The LiveData being observed, kept so that a new search can detach from it first.
     */
    private LiveData<PagedList<Template>> templatePagedList;
    private long pinProjectId;
    private long userId;
    private WidgetConfiguration.ApplicationType applicationType;
    private String searchText;
    private HashSet<String> selectedTags;

    /**
     * Each key written here is read back in onCreate, so the fragment must be built through this
     * method or given the same arguments.
     */
    public static SearchedTemplateListFragment getInstance(long pinProjectId, long userId, WidgetConfiguration.ApplicationType applicationType,
                                                           String searchText, HashSet<String> selectedTags) {
        SearchedTemplateListFragment fragment = new SearchedTemplateListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("PinProjectID", pinProjectId);
        bundle.putLong("PwUserId", userId);
        bundle.putSerializable("ApplicationType", applicationType);
        bundle.putString("SearchText", searchText);
        bundle.putSerializable("SelectedTags", selectedTags);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must be set before onViewCreated, which hands it to the view model; once set, a template tap
     * becomes a pick instead of opening the template's reports.
     */
    public void setInteract(GetTemplateListCallBack getTemplateListCallBack) {
        this.getTemplateListCall = getTemplateListCallBack;
    }

    public void setdisableList(List<Long> disabledList) {
        this.disabledTemplateList = disabledList != null ? disabledList : new ArrayList<>();
    }

    public void setTemplateListFragment(TemplateListFragment templateListFragment) {
        this.templateListFragment = templateListFragment;
    }

    public void setSearchHistoryTemplateMap(LinkedHashMap<Long, Template> searchHistoryTemplateMap) {
        this.searchHistoryTemplateMap = searchHistoryTemplateMap;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // The host activity must implement both interfaces; attaching to any other activity fails
        // at once.
        if (!(context instanceof NetworkInterface) || !(context instanceof ActivityInteractions)) {
            throw new RuntimeException("Parent Activity should implement NetworkInterface and ActivityInteractions");
        }
        networkInterface = (NetworkInterface) context;
        activityInteraction = (ActivityInteractions) context;
        super.onAttach(context);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        pinProjectId = bundle.getLong("PinProjectID");
        userId = bundle.getLong("PwUserId");
        applicationType = (WidgetConfiguration.ApplicationType) bundle.getSerializable("ApplicationType");
        // Missing text becomes empty; missing tags stay null and are sent as an empty string.
        searchText = bundle.getString("SearchText", "");
        selectedTags = (HashSet<String>) bundle.getSerializable("SelectedTags");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SearchedTemplateListFragmentBinding.inflate(inflater);
        binding.etSearch.setText(searchText);
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A new search needs at least 3 characters, as on the other screens.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
                // The text is trimmed first, so "ab " counts as two characters and shows the hint
                // instead of searching.
                if (v.getText().toString().trim().length() > 2) {
                    searchText = v.getText().toString().trim();
                    // The tags from the arguments are kept; only the text changes.
                    fetchPaginatedSearchedTemplateListFromServer(null);
                } else {
                    Toast.makeText(getActivity(), "Enter at least 3 characters to search", Toast.LENGTH_SHORT).show();
                }
                // The keyboard is hidden whether or not the search ran.
                ReportUtils.hideKeyboard(getContext(), binding.getRoot());
                return true;
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The view model starts with an empty list; pages arrive later through its paged adapter.
        templateListViewModel.init(new ArrayList<>(), this, 1, getTemplateListCall);
        templateListViewModel.setdisableList(disabledTemplateList);
        binding.setTemplateListViewModel(templateListViewModel);
        binding.setOnAdditionalActionClicked(this);
        binding.setRefreshListener(() -> {
            // The pull spinner is stopped immediately, and the fetch shows its own progress
            // through the activity.
            binding.searchSwipeRefreshLayout.setRefreshing(false);
            fetchPaginatedSearchedTemplateListFromServer(null);
        });
        binding.executePendingBindings();
        // The first search runs as soon as the view exists, with the text and tags from the
        // arguments.
        fetchPaginatedSearchedTemplateListFromServer(null);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Runs the search again with the current text and tags. The argument is not used.
     */
    public void fetchPaginatedSearchedTemplateListFromServer(Object unused) {
        if (activityInteraction != null) activityInteraction.showProgress(1);
        // Pages hold 100 templates; the request object holds the project id, then the user id.
        PagedRequest request = new PagedRequest(100);
        request.setObj(new ArrayList<>(Arrays.asList(pinProjectId, userId)));
        request.setAdditionalData(searchText == null ? "" : searchText);
        // Tags are sent as one comma-joined string, such as "a,b" for two tags, in the set's
        // iteration order; no tags gives an empty string.
        request.setAdditionalDataMore(selectedTags == null ? "" : TextUtils.join(",", selectedTags));
        request.setExtraData(new HashSet<Long>());
        request.setRequestMode(Request.RequestMode.AUTO);
        // Without this, pages from the earlier search could still reach the list after the new
        // search starts.
        if (templatePagedList != null) templatePagedList.removeObservers(this);
        templatePagedList = PagedDataProvider.INSTANCE.getData(new GetSearchedTemplatePageWork(request, this));
        templatePagedList.observe(this, templates -> {
            // The progress started above is hidden on each delivery of pages; an empty or null
            // page list shows the no-template view.
            if (activityInteraction != null) activityInteraction.showProgress(0);
            templateListViewModel.getTemplatePagedAdapter().submitList(templates);
            binding.llNoTemplate.setVisibility(templates != null && templates.size() > 0 ? View.GONE : View.VISIBLE);
        });
    }

    @Override
    public void onCatchMetaData(Metadata metadata) {
        // Ignored without metadata or before the view exists; the update is posted to the root
        // view so it runs on the main thread.
        if (metadata == null || binding == null) return;
        binding.getRoot().post(() -> {
            binding.tvTemplateCount.setText(metadata.getTotal() + " templates");
            templateListViewModel.visibility.set(true);
        });
    }

    @Override
    public void onTemplateItemClicked(Template template) {
        // Picker mode: the schedule sheet is shown as non-cancelable and answers through
        // onScheduleSave.
        if (getTemplateListCall != null) {
            BottomSheetScheduleFragment bottomSheetScheduleFragment =
                    BottomSheetScheduleFragment.newInstance(template.getScheduleType(), template.getScheduleDate(), template);
            bottomSheetScheduleFragment.setScheduleFragmentCallBack(this);
            bottomSheetScheduleFragment.setCancelable(false);
            bottomSheetScheduleFragment.showNow(getActivity().getSupportFragmentManager(), BottomSheetScheduleFragment.class.getSimpleName());
        } else {
            // Otherwise the template's reports open, with its approval code turned into the
            // permission enum.
            ReportListFragment reportListFragment = ReportListFragment.getInstance(template, applicationType,
                    PEnums.ApprovalPermissionString.fromCode(template.getApprovalType()));
            reportListFragment.setCancelable(false);
            reportListFragment.show(getActivity().getSupportFragmentManager(), ReportListFragment.class.getSimpleName());
        }
    }

    /** The searched list has no multi-select, so a long press is not taken. */
    @Override
    public boolean onTemplateLongClicked(Template template) {
        return false;
    }

    /**
     * Toggle taps are ignored on this list.
     */
    @Override
    public void onTemplateToggleButtonClicked(Template template) {
    }

    @Override
    public void onReportCreateActionButtonClicked(Template selectedTemplate) {
        // Without a network nothing happens and no message is shown.
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            // The report opens in New mode, in the template's folder, with the template's user id.
            CreateReportConfiguration createReportConfiguration = new CreateReportConfiguration(pinProjectId, selectedTemplate.getPDFReportTemplateID(),
                    selectedTemplate.getReportFolderID(), selectedTemplate.getPWUserID(), applicationType,
                    PEnums.ApprovalPermissionString.fromCode(selectedTemplate.getApprovalType()), PEnums.ReportViewMode.New);
            CreateReportFragment createReportFragment = new CreateReportFragment();
            createReportFragment.setCreateReportConfiguration(createReportConfiguration);
            createReportFragment.setCancelable(false);
            createReportFragment.show(getActivity().getSupportFragmentManager(), CreateReportFragment.class.getSimpleName());
        }
    }

    @Override
    public void onExtraActionClicked(int action) {
        // Action 4 opens the template sheet as a child fragment and 3 closes this screen; any
        // other code is ignored.
        if (action == 4) {
            bottomSheetTemplateFragment = BottomSheetTemplateFragment.getInstance(this, 1, 0);
            bottomSheetTemplateFragment.showNow(getChildFragmentManager(), null);
        } else if (action == 3) {
            dismiss();
        }
    }

    @Override
    public void openTemplateCreation() {
        TemplateCreateConfiguration configuration = new TemplateCreateConfiguration(ReportWebApi.getInstance().moduleTypeConverter(applicationType),
                1, 0L, pinProjectId, userId);
        // The picker callback and the template list are passed on only when they are set.
        TemplateCreationFragment templateCreationFragment = getTemplateListCall == null
                ? TemplateCreationFragment.newInstance(configuration)
                : TemplateCreationFragment.newInstance(configuration, getTemplateListCall);
        if (templateListFragment != null) templateCreationFragment.setTemplateListFragment(templateListFragment);
        templateCreationFragment.showNow(getActivity().getSupportFragmentManager(), TemplateCreationFragment.class.getSimpleName());
    }

    /** The sheet offers adding a template here; its other actions only close it. */
    @Override
    public void onBottomSheetItemClicked(int actionId) {
        // The field is cleared every time, so the next action 4 builds a fresh sheet.
        if (actionId == 2) openTemplateCreation();
        if (bottomSheetTemplateFragment != null && bottomSheetTemplateFragment.isVisible()) {
            bottomSheetTemplateFragment.dismissAllowingStateLoss();
        }
        bottomSheetTemplateFragment = null;
    }

    /**
     * The two-argument form does nothing here.
     */
    @Override
    public void onScheduleSave(int scheduleType, String date) {
    }

    /** Hands the picked template, schedule type and date to the caller and closes both lists. */
    @Override
    public void onScheduleSave(int scheduleType, String date, Object object) {
        // getTemplateListCall is non-null here, because the schedule sheet is opened only when it
        // is set.
        getTemplateListCall.getTemplateList(object, scheduleType, date);
        if (templateListFragment != null) templateListFragment.dismissAllowingStateLoss();
        dismissAllowingStateLoss();
    }
}
