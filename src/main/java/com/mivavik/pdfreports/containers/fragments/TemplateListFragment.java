/*
 * Shows a project's templates in a dialog fragment, from a paged source that is rebuilt on each
 * server fetch, with local-database search suggestions, swipe delete and edit, and a bulk-action
 * bottom sheet. Long click switches between a normal mode and a selection mode. The shared
 * listingMode and selectedTemplateMap decide what clicks, refreshes and sheet actions do. When
 * built with a GetTemplateListCallBack it acts as a picker instead: no swipe actions, the add
 * button shows, and a click opens a schedule sheet whose result goes to that callback. The host
 * activity must implement NetworkInterface and ActivityInteractions. Server replies come back
 * through onSuccess or onError, keyed by the request id.
 */
package com.mivavik.pdfreports.containers.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivavik.pdfreports.Adapters.SwipeTouchHelper;
import com.mivavik.pdfreports.Adapters.TemplateSearchSuggestionAdapter;
import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.configuration.CreateReportConfiguration;
import com.mivavik.pdfreports.configuration.TemplateCreateConfiguration;
import com.mivavik.pdfreports.controller.ReportWebApi;
import com.mivavik.pdfreports.databinding.TemplateListFragmentBinding;
import com.mivavik.pdfreports.helper.ReportHelper;
import com.mivavik.pdfreports.interfaces.PendingApprovalBarClickInterface;
import com.mivavik.pdfreports.interfaces.TemplateBsCallBack;
import com.mivavik.pdfreports.interfaces.TemplateCreateEditInterface;
import com.mivavik.pdfreports.listeners.TemplateItemClickListener;
import com.mivavik.pdfreports.pdfUtils.FileDownLoadUtil;
import com.mivavik.pdfreports.pdfUtils.PDRConstants;
import com.mivavik.pdfreports.pdfUtils.PEnums;
import com.mivavik.pdfreports.pdfUtils.ReportUtils;
import com.mivavik.pdfreports.reportWork.GetTemplatePageWork;
import com.mivavik.pdfreports.viewmodels.TemplateListViewModel;
import com.mivavik.skysitebusinessobject.BusinessObjectUtils;
import com.mivavik.skysitebusinessobject.DateTimeUtil;
import com.mivavik.skysitebusinessobject.TemplateDao;
import com.mivavik.skysitebusinessobject.enumannotation.JobType;
import com.mivavik.skysitebusinessobject.pdfmodel.Template;
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateListResponse;
import com.mivavik.skysitemoduleinteractions.RequestMethod;
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions;
import com.mivavik.skysitemoduleinteractions.activityinteractions.DownloadOperationCallBack;
import com.mivavik.skysitemoduleinteractions.activityinteractions.GetTemplateListCallBack;
import com.mivavik.skysitemoduleinteractions.activityinteractions.NetworkDownloadCallBack;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;
import com.mivavik.skysitemoduleinteractions.dataprovider.Request;
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedDataProvider;
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedDataSource;
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest;
import com.mivavik.skysitemoduleinteractions.jobmanager.JobInfo;
import com.mivavik.skysitemoduleinteractions.jobmanager.JobProgressListener;
import com.mivavik.skysitemoduleinteractions.jobmanager.JobStatusListener;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface;
import com.mivavik.skysitewidgets.WidgetConfiguration;
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment;
import com.mivavik.skysitewidgets.equipmentdata.OnAdditionalActionClicked;
import com.mivavik.skysitewidgets.equipmentdata.ScheduleFragmentCallBack;
import com.mivavik.skysitewidgets.utility.BottomSheetScheduleFragment;
import com.mivavik.skysitewidgets.utility.WidgetUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements many callback interfaces so that child dialogs, the adapter, the bottom sheets and
 * the network and job layers all report back to this one instance.
 */
public class TemplateListFragment extends FullScreenDialogFragment implements PDRConstants, TemplateItemClickListener, NetworkCallback, JobStatusListener,
        JobProgressListener, PendingApprovalBarClickInterface, TemplateBsCallBack, OnAdditionalActionClicked, DownloadOperationCallBack,
        ScheduleFragmentCallBack, NetworkDownloadCallBack, SwipeRefreshLayout.OnRefreshListener, TemplateCreateEditInterface,
        TemplateSearchSuggestionAdapter.TemplateSearchSuggestionItemClickListener {

    private TemplateListFragmentBinding templateListFragmentBinding;
    private NetworkInterface networkInterface;
    private TemplateListViewModel templateListViewModel = new TemplateListViewModel();
    private WidgetConfiguration.ApplicationType applicationType;
    private ArrayList<Template> templateList = new ArrayList<>();
    private BottomSheetTemplateFragment bottomSheetTemplateFragment;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Null for the standalone factory; non-null puts the fragment in picker mode, which changes
     * item clicks, long clicks, back handling and add-button visibility.
     */
    private GetTemplateListCallBack getTemplateListCall;
    /**
     * Mode 1 opens a template's report list on click; mode 2 toggles selection instead and blocks
     * swipe refresh; setModeOfListing keeps the adapter in step.
     */
    private int listingMode = 1;
    private long pinProjectId;
    private long userId;
    /**
     * Holds the result of the most recent toggle, not whether anything is selected; actions 7 and
     * 8 use it as an extra guard.
     */
    private boolean templateSelected = false;
    private ActivityInteractions activityInteraction;
    /**
     * Selected templates keyed by PDFReportTemplateID, so toggling the same template twice adds
     * and then removes one entry.
     */
    private HashMap<Long, Template> selectedTemplateMap = new HashMap<>();
    /**
     * Replaced by every fetchPaginatedTemplateListFromServer call; swipe buttons and refreshData
     * read positions and the data source from whichever list is current.
     */
    private LiveData<PagedList<Template>> templatePagedList;
    private GetTemplatePageWork getTemplatePageWork;
    private List<Long> disabledTemplateList;
    /**
     * True from the standalone factory, false from the picker factory; handed to the superclass in
     * onAttach and passed on to search result dialogs.
     */
    private boolean fullScreenNeeded = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    private AutoCompleteTextView search;

    /**
     * Insertion-ordered, so the first key is always the oldest entry and gets evicted first when
     * the history grows past three.
     */
    private LinkedHashMap<Long, Template> searchHistoryTemplateMap = new LinkedHashMap<>();
    private TemplateSearchSuggestionAdapter searchSuggestionAdapter;
    /**
     * The list the suggestion adapter starts with; onTextChanged reassigns or refills it and hands
     * it to the adapter on every text change.
     */
    List<Template> suggestionTemplateList = new ArrayList<>();

    /**
     * Standalone factory: the ids and application type go into the arguments that onCreate reads
     * back; the null callback enables swipe actions and hides the add button.
     */
    public static TemplateListFragment getInstance(long pinProjectId, long userId, WidgetConfiguration.ApplicationType applicationType) {
        TemplateListFragment templateListFragment = new TemplateListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("PinProjectID", pinProjectId);
        bundle.putLong("PwUserId", userId);
        bundle.putSerializable("ApplicationType", applicationType);
        templateListFragment.setArguments(bundle);
        templateListFragment.getTemplateListCall = null;
        templateListFragment.setIsFullScreenNeeded(true);
        templateListFragment.disabledTemplateList = new ArrayList<>();
        return templateListFragment;
    }

    /**
     * Picker factory: the callback and disabled ids are set directly on the instance, the dialog
     * is not full screen, and the arguments carry the same three keys as the standalone factory.
     */
    public static TemplateListFragment getInstance(long pinProjectId, long userId, WidgetConfiguration.ApplicationType applicationType,
                                                   GetTemplateListCallBack getTemplateListCallBack, List<Long> disabledList) {
        TemplateListFragment templateListFragment = new TemplateListFragment();
        if (!templateListFragment.isAdded()) {
            templateListFragment.setInteract(getTemplateListCallBack);
            templateListFragment.setdisableList(disabledList);
            templateListFragment.setIsFullScreenNeeded(false);
            Bundle bundle = new Bundle();
            bundle.putLong("PinProjectID", pinProjectId);
            bundle.putLong("PwUserId", userId);
            bundle.putSerializable("ApplicationType", applicationType);
            templateListFragment.setArguments(bundle);
        }
        return templateListFragment;
    }

    private void setIsFullScreenNeeded(boolean fullScreenNeeded) {
        this.fullScreenNeeded = fullScreenNeeded;
    }

    private void setInteract(GetTemplateListCallBack getTemplateListCallBack) {
        this.getTemplateListCall = getTemplateListCallBack;
    }

    private void setdisableList(List<Long> disabledList) {
        this.disabledTemplateList = disabledList;
    }

    /**
     * setStyle must run before super builds the dialog, otherwise the no-title black theme would
     * not apply to it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Fails fast with a RuntimeException if the host lacks either interface. The userId fallback
     * applies only while userId is still 0, and onCreate later overwrites it from the arguments.
     * The full-screen flag is passed before super.onAttach so the superclass has it when it sets
     * up.
     */
    @Override
    public void onAttach(Context context) {
        if (!(context instanceof NetworkInterface)) {
            throw new RuntimeException("Parent Activity should implement NetworkInterface");
        }
        networkInterface = (NetworkInterface) context;
        if (!(context instanceof ActivityInteractions)) {
            throw new RuntimeException("Must implement ActivityInteractions");
        } else {
            activityInteraction = (ActivityInteractions) context;
            if (userId == 0) {
                userId = activityInteraction.getCurrentUserId();
            }
        }
        super.setFullScreenNeeded(fullScreenNeeded);
        super.onAttach(context);
    }

    /**
     * Expects arguments from a getInstance factory; if a key is missing, the cast to long unboxes
     * null and throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        pinProjectId = (long) bundle.get("PinProjectID");
        userId = (long) bundle.get("PwUserId");
        applicationType = (WidgetConfiguration.ApplicationType) bundle.get("ApplicationType");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initBackPress calls getDialog, so it depends on onCreateDialog having already built the
        // dialog by the time the view is inflated.
        templateListFragmentBinding = TemplateListFragmentBinding.inflate(inflater);
        initBackPress();
        search = templateListFragmentBinding.etSearch;
        swipeRefreshLayout = templateListFragmentBinding.swipeRefreshLayout;
        swipeRefreshLayout.setOnRefreshListener(this);

        // The length check runs before the action check, so any editor action on "ab" shows the
        // toast, while "abc" with the search action opens a SearchedTemplateListFragment carrying
        // this fragment's callback, disabled ids and full-screen flag. The field is then cleared.
        // The keyboard is hidden in every case.
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (v.getText().toString().trim().length() > 2) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        SearchedTemplateListFragment searchedTemplateListFragment = SearchedTemplateListFragment.getInstance(pinProjectId, userId, WidgetConfiguration.ApplicationType.FNA,
                                v.getText().toString().trim(), null);
                        searchedTemplateListFragment.setInteract(getTemplateListCall);
                        searchedTemplateListFragment.setdisableList(disabledTemplateList);
                        searchedTemplateListFragment.setTemplateListFragment(TemplateListFragment.this);
                        searchedTemplateListFragment.setFullScreenNeeded(fullScreenNeeded);
                        searchedTemplateListFragment.show(getActivity().getSupportFragmentManager(), SearchedTemplateListFragment.class.getSimpleName());
                        handled = true;
                        search.setText("");
                    }
                } else {
                    Toast.makeText(getActivity(), "Enter at least 3 characters to search", Toast.LENGTH_SHORT).show();
                }
                ReportUtils.hideKeyboard(getContext(), templateListFragmentBinding.getRoot());
                return handled;
            }
        });
        initSearchSuggestion();
        return templateListFragmentBinding.getRoot();
    }

    /**
     * Threshold 0 lets the dropdown open even when the field holds only the placeholder space,
     * which is what shows the search history.
     */
    private void initSearchSuggestion() {
        searchSuggestionAdapter = new TemplateSearchSuggestionAdapter(getActivity(), suggestionTemplateList, this);
        search.setAdapter(searchSuggestionAdapter);
        search.setThreshold(0);
        search.setFocusableInTouchMode(true);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-blank query runs a LIKE match limited to this project; typing " pump "
                // searches TemplateName LIKE "%pump%".
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    suggestionTemplateList = DataProvider.daoSession.getTemplateDao().queryBuilder()
                            .where(TemplateDao.Properties.TemplateName.like("%" + s.toString().trim() + "%"),
                                    TemplateDao.Properties.PINProjectID.eq(pinProjectId)).build().list();
                } else {
                    // An empty query shows the recent search history instead
                    suggestionTemplateList.clear();
                    suggestionTemplateList.addAll(searchHistoryTemplateMap.values());
                }
                searchSuggestionAdapter.setTemplates(suggestionTemplateList);
                searchSuggestionAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the field becomes empty it is refilled with a single space. That triggers
                // onTextChanged again with blank trimmed text, so the history branch runs, and the
                // space is non-empty, so this does not recurse.
                if (TextUtils.isEmpty(s)) {
                    search.setText(" ");
                }
            }
        });

        search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching a blank field inserts the space to bring up history suggestions;
                // returning false lets normal touch handling such as focus and cursor placement
                // continue.
                if (TextUtils.isEmpty(search.getText().toString().trim()))
                    search.setText(" ");
                return false;
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The view model is initialised with the current mode and callback before it is bound,
        // because the binding reads it and its adapter is used by the later calls in this method.
        templateListViewModel.init(templateList, this, listingMode, getTemplateListCall);
        templateListViewModel.setdisableList(disabledTemplateList);
        templateListFragmentBinding.setTemplateListViewModel(templateListViewModel);
        templateListFragmentBinding.setOnAdditionalActionClicked(this);
        templateListFragmentBinding.executePendingBindings();

        // Swipe delete and edit exist only in standalone mode; the picker gets plain clicks.
        if (getTemplateListCall == null) {
            initSwipeAction();
        }
        // The bottom sheet embedded in the layout is configured hidden; bulk actions use the
        // separate BottomSheetTemplateFragment.
        bottomSheetBehavior = BottomSheetBehavior.from(templateListFragmentBinding.templateBs.layTemplateBottomSheet);
        setBottomSheetBehavior();
        // Loads every row of the local template table, with no project filter.
        templateList = getTemplateListData();
        fetchPaginatedTemplateListFromServer();

        // The add button is visible only in picker mode.
        if (getTemplateListCall != null) {
            templateListViewModel.addButtonvisibility.set(true);
            templateListViewModel.addButtonvisibility.notifyChange();
        } else {
            templateListViewModel.addButtonvisibility.set(false);
            templateListViewModel.addButtonvisibility.notifyChange();
        }

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Works with onPause: a sheet that was visible at pause time is dismissed but its
        // reference kept, so it is shown again here on resume.
        if (bottomSheetTemplateFragment != null) {
            bottomSheetTemplateFragment.showNow(getChildFragmentManager(), null);
        }
    }

    @Override
    public void onPause() {
        // A visible sheet is dismissed and kept for onResume; one that is not visible is dropped
        // so it will not reappear.
        if (bottomSheetTemplateFragment != null) {
            if (bottomSheetTemplateFragment.isVisible()) {
                bottomSheetTemplateFragment.dismissAllowingStateLoss();
            } else {
                bottomSheetTemplateFragment = null;
            }
        }
        super.onPause();
    }

    @Override
    public void onSuccess(InputStreamReader inputStreamReader, int apiId) {
        Log.d("msg", "onSuccess");

        // Parses a TemplateListResponse, stores each result locally and then calls refreshData,
        // which rebuilds the paged list and fetches again. A null or error response only shows a
        // toast.
        if (apiId == 121) {
            Gson gson = BusinessObjectUtils.Companion.getGsonInstance();
            Type templateType = new TypeToken<TemplateListResponse>() {
            }.getType();
            TemplateListResponse templateListResponse = gson.fromJson(inputStreamReader, templateType);
            if (templateListResponse != null && !templateListResponse.isError()) {
                insertTemplateData(templateListResponse);
                refreshData();
            } else {
                showCustomToast("No data fetched");
            }
        } else if (apiId == 137) {
            Gson gson = BusinessObjectUtils.Companion.getGsonInstance();
            Type templateType = new TypeToken<TemplateListResponse>() {
            }.getType();
            TemplateListResponse templateListResponse = gson.fromJson(inputStreamReader, templateType);
            if (templateListResponse != null && templateListResponse.getResult() != null) {
                List<Template> result = templateListResponse.getResult();

                if (result != null && result.size() > 0) {
                    Template template = DataProvider.daoSession.getTemplateDao().load(result.get(0).getPDFReportTemplateID());
                    template.delete();
                    showCenterToast(R.drawable.toast_ic_delete, "Template deleted", getActivity());
                    refreshData();
                }
            } else {
                showCustomToast("Failed to delete Template");
            }
        }
    }

    /**
     * In selection mode the spinner is turned off and nothing is fetched. Otherwise the fetch is
     * only started, the spinner is cleared right away, and progress is shown through
     * activityInteraction until the first page arrives.
     */
    @Override
    public void onRefresh() {
        Log.d("msg", "onRefresh");
        // No refresh while items are being selected
        boolean isRefreshingNeeded = listingMode != 2;
        swipeRefreshLayout.setRefreshing(isRefreshingNeeded);
        if (isRefreshingNeeded) {
            fetchPaginatedTemplateListFromServer();
            if (swipeRefreshLayout.isRefreshing())
                swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every configuration change starts a fresh fetch through onRefresh, so selection mode
        // also suppresses it.
        onRefresh();
    }


    /**
     * Only ACTION_UP of the back key is consumed, so the dialog's own back handling never cancels
     * it. Instead the picker callback is told, the dialog dismisses itself, and an existing
     * ReportLandingScreenFragment is refreshed.
     */
    private void initBackPress(){
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (getTemplateListCall != null) {
                            getTemplateListCall.onBackClick();
                        }
                        dismiss();
                        Fragment fragment = ReportUtils.getFragmentInstanceIfExists(getActivity(), ReportLandingScreenFragment.class);
                        if (fragment != null && fragment instanceof ReportLandingScreenFragment) {
                            ReportLandingScreenFragment reportLandingScreenFragment = (ReportLandingScreenFragment) fragment;
                            reportLandingScreenFragment.onRefresh();
                            return true;
                        }
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void initSwipeAction() {

        // The helper is built against the template RecyclerView and the swipe layout; each swiped
        // row gets a Delete and an Edit underlay button.
        SwipeTouchHelper swipeTouchHelper = new SwipeTouchHelper(getContext(), templateListFragmentBinding.recyclerTemplateList, swipeRefreshLayout) {
            @Override
            public void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons) {
                underlayButtons.add(new UnderlayButton(
                        TemplateListFragment.this.getString(R.string.delete),
                        R.drawable.ic_swipe_delete,
                        ContextCompat.getColor(TemplateListFragment.this.getContext(), R.color.delete),
                        ButtonType.Delete,
                        new UnderlayButtonClickListener() {
                            @Override
                            public void onClick(int pos, ButtonType buttonType) {
                                // The position indexes the current paged list; notifyItemChanged
                                // rebinds that row before the delete is attempted.
                                final Template template = templatePagedList.getValue().get(pos);
                                templateListViewModel.getTemplatePagedAdapter().notifyItemChanged(pos);
                                // Only templates with no reports can be deleted; a template with 3
                                // reports gets the toast and no request is sent.
                                if (template.getReportCount() == 0) {
                                    deleteTemplateCall(template);
                                } else {
                                    showCustomToast("Cannot delete template with existing forms.");
                                }
                            }
                        }
                ));

                underlayButtons.add(new UnderlayButton(
                        TemplateListFragment.this.getString(R.string.edit),
                        R.drawable.ic_edit,
                        ContextCompat.getColor(TemplateListFragment.this.getContext(), R.color.aqua_blue),
                        ButtonType.Delete,
                        new UnderlayButtonClickListener() {
                            @Override
                            public void onClick(int pos, ButtonType buttonType) {
                                // Edit opens the creation fragment with frameFor 2 and the
                                // template id, then leaves selection mode.
                                Template template = templatePagedList.getValue().get(pos);
                                if (template != null) {
                                    openTemplateCreationFragment(2, template.getPDFReportTemplateID());
                                }
                                resetListSelection();
                            }
                        }
                ));
            }
        };
    }

    /**
     * Hideable and starting hidden; the state callbacks are empty, so slides and state changes
     * trigger nothing here.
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
        bottomSheetBehavior.setFitToContents(true);
    }

    @Override
    public void onTemplateItemClicked(Template template) {

        // In picker mode a click opens the schedule sheet. Otherwise mode 1 opens the report list
        // with the template's approval permission, and mode 2 toggles the template's selection.
        if (getTemplateListCall != null) {
            openScheduleBottomSheet(template);
        } else {
            if (listingMode == 1) {
                DialogFragment reportListFragment = ReportListFragment.getInstance(template, applicationType,
                        PEnums.ApprovalPermissionString.fromCode(template.getApprovalType()));
                reportListFragment.setCancelable(false);
                reportListFragment.show(getActivity().getSupportFragmentManager(), ReportListFragment.class.getSimpleName());
            } else if (listingMode == 2) {
                onTemplateToggleButtonClicked(template);
            }
        }
        // Runs for every click: it stamps lastSeenContext on the local row matching project, user
        // and template id, and does nothing if no such row exists.
        QueryBuilder<Template> qBuilder = DataProvider.daoSession.getTemplateDao().queryBuilder();

        qBuilder.where(TemplateDao.Properties.PINProjectID.eq(pinProjectId));
        qBuilder.where(TemplateDao.Properties.PWUserID.eq(userId));
        qBuilder.where(TemplateDao.Properties.PDFReportTemplateID.eq(template.getPDFReportTemplateID()));
        Template localTemplate = qBuilder.build().unique();
        if (localTemplate != null) {
            localTemplate.setLastSeenContext(System.currentTimeMillis());
            localTemplate.update();
        }
    }

    /**
     * The sheet reports back through onScheduleSave(int, String, Object), which forwards the
     * template and schedule to the picker callback.
     */
    private void openScheduleBottomSheet(Template template) {
        BottomSheetScheduleFragment bottomSheetScheduleFragment =
                BottomSheetScheduleFragment.newInstance(template.getScheduleType(), template.getScheduleDate(), template);
        bottomSheetScheduleFragment.setScheduleFragmentCallBack(this);
        bottomSheetScheduleFragment.setCancelable(false);
        bottomSheetScheduleFragment.showNow(getActivity().getSupportFragmentManager(), BottomSheetScheduleFragment.class.getSimpleName());
    }

    /**
     * Does nothing when there is no network. Exceptions from show are printed and swallowed, so a
     * failed show leaves this list as it is.
     */
    @Override
    public void onReportCreateActionButtonClicked(Template selectedTemplate) {
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            CreateReportConfiguration createReportConfiguration = new CreateReportConfiguration(pinProjectId, selectedTemplate.getPDFReportTemplateID()
                    , selectedTemplate.getReportFolderID(), selectedTemplate.getPWUserID(), applicationType
                    , PEnums.ApprovalPermissionString.fromCode(selectedTemplate.getApprovalType()), PEnums.ReportViewMode.New);
            CreateReportFragment createReportFragmentnew = new CreateReportFragment();
            createReportFragmentnew.setCreateReportConfiguration(createReportConfiguration);
            createReportFragmentnew.setCancelable(false);
            try {
                createReportFragmentnew.show(getActivity().getSupportFragmentManager(), CreateReportFragment.class.getSimpleName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The comparison is by id, so the passed template and the list entry may be different objects.
     * The new state is the inverse of the passed template's flag; toggling an unselected id 42
     * selects it and puts 42 in the map, and a second toggle removes it. A null template unselects
     * every item and empties the map, then the whole adapter rebinds.
     */
    @Override
    public void onTemplateToggleButtonClicked(Template template) {

        // A null template clears the whole selection
        for (Template selectedTemplate : templateListViewModel.getTemplatePagedAdapter().getCurrentList()) {
            if (template == null) {
                selectedTemplateMap.clear();
                selectedTemplate.setSelected(false);
            } else if (template.getPDFReportTemplateID() == selectedTemplate.getPDFReportTemplateID()) {
                templateSelected = !template.isSelected();
                selectedTemplate.setSelected(!template.isSelected());
                if (templateSelected) {
                    selectedTemplateMap.put(template.getPDFReportTemplateID(), selectedTemplate);
                } else {
                    selectedTemplateMap.remove(selectedTemplate.getPDFReportTemplateID());
                }
            }
        }
        templateListViewModel.getTemplatePagedAdapter().notifyDataSetChanged();
    }

    /**
     * Ignored in picker mode; returning false leaves the event unconsumed. In mode 1 it enters
     * selection mode with the pressed item selected; in mode 2 it clears the selection and returns
     * to mode 1.
     */
    @Override
    public boolean onTemplateLongClicked(Template template) {
        if (getTemplateListCall != null) {
            return false;
        }
        if (listingMode == 1) {
            listingMode = 2;
            onTemplateToggleButtonClicked(template);
            setModeOfListing(listingMode);
        } else {
            resetListSelection();
        }
        return true;
    }

    @Override
    public void openTemplateCreation() {
        openTemplateCreationFragment(1, 0L);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Every visibility change rebuilds the paged list, so templatePagedList must already hold
        // a value.
        super.setUserVisibleHint(isVisibleToUser);
        refreshData();
        Log.i("TEMPLATE_V", "VISIBLE");
    }

    @Override
    public void onBottomSheetItemClicked(int action) {
        // Case 1 enters selection mode, 2 opens creation, 3 exports and then clears the selection,
        // 4 clears it, 6 unselects all, 8 downloads the single selected template, and 9 only
        // prompts for a selection.
        switch (action) {
            case 1:
                setModeOfListing(2);
                break;
            case 2:
                openTemplateCreationFragment(1, 0L);
                break;
            case 3:
                // exportReport reads the selected ids before resetListSelection clears the map, so
                // the export request still carries them.
                exportReport();
                resetListSelection();
                break;
            case 4:
                resetListSelection();
                break;
            case 7:
                List<Template> selected_templates = getSelectedTemplate();
                Template template = selected_templates.get(0);
                if (templateSelected && template != null) {
                    openTemplateCreationFragment(2, template.getPDFReportTemplateID());
                }
                resetListSelection();
            case 6:
                onTemplateToggleButtonClicked(null);
                break;

            case 8:
                // Requires exactly one selected entry. The original file is downloaded into the
                // public Downloads folder under the document name, and onDownloadComplete later
                // hides the progress indicator this starts.
                if (selectedTemplateMap != null && selectedTemplateMap.size() == 1 && templateSelected) {
                    List<Template> selected_template = getSelectedTemplate();
                    final Template template_data = selected_template.get(0);
                    activityInteraction.showProgress(1);
                    FileDownLoadUtil util = new FileDownLoadUtil(networkInterface, this);
                    String location = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS)
                            + File.separator + template_data.getDocumentName();
                    util.setDownloadPath(location);
                    util.downloadFile(template_data.getOriginalFileName(), template_data.getPINProjectID(), ReportWebApi.getInstance().moduleTypeConverter(applicationType));
                    resetListSelection();
                } else {
                    showCustomToast("Please select template first !");
                }
                break;

            case 9:
                showCustomToast("Please select template first !");
                break;

            default:
                break;
        }
        // The sheet is dismissed after every action, including ones that do nothing.
        dismissBottomSheet();
    }

    /**
     * Clears the selection first, then returns to mode 1 so the adapter rebinds with nothing
     * selected.
     */
    private void resetListSelection() {
        onTemplateToggleButtonClicked(null);
        setModeOfListing(1);
    }

    /**
     * A full rebind follows the mode change so every row is redrawn for the new mode.
     */
    private void setModeOfListing(int mode) {
        listingMode = mode;
        templateListViewModel.setAdapterListingMode(listingMode);
        templateListViewModel.getTemplatePagedAdapter().notifyDataSetChanged();
    }

    /**
     * Clears the reference only when the sheet was visible; onPause keeps a dismissed sheet's
     * reference so that onResume can reopen it.
     */
    private void dismissBottomSheet() {
        if (bottomSheetTemplateFragment != null) {
            if (bottomSheetTemplateFragment.isVisible()) {
                bottomSheetTemplateFragment.dismissAllowingStateLoss();
                bottomSheetTemplateFragment = null;
            }
        }
    }

    /**
     * frameFor 1 with id 0 creates a new template and frameFor 2 with a real id edits one. Picker
     * mode also passes the callback. The edit listener is this fragment, so
     * onTemplateInformationChanged refreshes the list after a save.
     */
    private void openTemplateCreationFragment(int frameFor, long pdfTemplateId) {
        TemplateCreateConfiguration templateCreateConfiguration = new TemplateCreateConfiguration(ReportWebApi.getInstance().moduleTypeConverter(applicationType),
                frameFor, pdfTemplateId, pinProjectId, userId);
        TemplateCreationFragment templateCreationFragment;
        if (getTemplateListCall == null) {
            templateCreationFragment = TemplateCreationFragment.newInstance(templateCreateConfiguration);
        } else {
            templateCreationFragment = TemplateCreationFragment.newInstance(templateCreateConfiguration, getTemplateListCall);
            templateCreationFragment.setTemplateListFragment(TemplateListFragment.this);
        }
        templateCreationFragment.templateCreateEditListener = this;
        templateCreationFragment.setTemplateListFragment(TemplateListFragment.this);
        templateCreationFragment.showNow(getActivity().getSupportFragmentManager(), TemplateCreationFragment.class.getSimpleName());
    }

    private void openBottomSheetFragment() {
        // The sheet is built with the current mode and selection count and shown in the child
        // fragment manager, where onPause and onResume manage it.
        bottomSheetTemplateFragment =
                BottomSheetTemplateFragment.getInstance(this, listingMode, selectedTemplateMap.size());
        bottomSheetTemplateFragment.showNow(getChildFragmentManager(), null);
    }

    @Override
    public void onExtraActionClicked(int action) {
        // Action 4 opens the bulk-action sheet. Action 3 closes the list the same way back does,
        // except that the picker callback is notified after the landing screen refresh rather than
        // before it.
        switch (action) {
            case 4:
                openBottomSheetFragment();
                break;
            case 3:
                dismiss();
                Fragment fragment = ReportUtils.getFragmentInstanceIfExists(getActivity(), ReportLandingScreenFragment.class);
                if (fragment != null && fragment instanceof ReportLandingScreenFragment) {
                    ReportLandingScreenFragment reportLandingScreenFragment = (ReportLandingScreenFragment) fragment;
                    reportLandingScreenFragment.onRefresh();
                }
                if (getTemplateListCall != null) {
                    getTemplateListCall.onBackClick();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDownloadComplete(JobInfo jobInfo) {
        // Job status 2 is the only case that opens the file in an outside app; the progress
        // indicator is hidden in every case.
        if (jobInfo != null && jobInfo.getJobStatus() == 2) {
            WidgetUtils.INSTANCE.openDocumentInThirdParty(getActivity(), jobInfo.getFileName(), new File(jobInfo.getJobFilePath()), true);
        } else {
            showCustomToast("Failed to download file !");
        }
        activityInteraction.showProgress(0);
    }

    private void deleteTemplateCall(Template template) {
        // Sends a PATCH to the delete endpoint with the token header and the template's delete
        // JSON. Id 137 routes the reply to the delete branches of onSuccess and onError.
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            WidgetUtils.INSTANCE.postToAnalytics("Forms", "DeleteTemplate");
            HashMap<String, String> headers = new HashMap<>();
            headers.put("tokenkey", DataProvider.INSTANCE.getTOKEN_MODULE());
            headers.put("Content-Type", "application/json");
            JSONObject jsonObject = createJSONObjectForTemplateDelete(template);
            networkInterface.performNetworkOperation(ReportWebApi.getInstance().getTemplateDeleteApis(), headers, jsonObject,
                    RequestMethod.PATCH, true, 137, this);
        } else
            Toast.makeText(getActivity(), "Offline delete not available", Toast.LENGTH_SHORT).show();
    }


    /**
     * Returns null when the template's delete string is not valid JSON or a NullPointerException
     * occurs; the caller still sends that null as the request body.
     */
    private JSONObject createJSONObjectForTemplateDelete(Template template) {
        try {
            return new JSONObject(template.deleteTemplateString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * This two-argument form is left empty; the schedule sheet opened here is handled by the
     * three-argument form.
     */
    @Override
    public void onScheduleSave(int scheduleType, String date) {

    }

    /**
     * Expects picker mode: the chosen template, schedule type and date go to the callback, and
     * then the whole list dialog closes.
     */
    @Override
    public void onScheduleSave(int scheduleType, String date, Object object) {
        getTemplateListCall.getTemplateList(object, scheduleType, date);
        dismissAllowingStateLoss();
    }

    /**
     * Writes to the public Downloads folder as
     * Template_Export_<project>_<yyyy-MM-dd_HH.mm.ss>.xlsx, so project 57 gives a name starting
     * with Template_Export_57_. The request carries the selected ids, an empty JSON body and the
     * template export job type. Nothing happens offline.
     */
    public void exportReport() {
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            WidgetUtils.INSTANCE.postToAnalytics("Forms", "ExportTemplate");
            HashMap<String, String> headers = new HashMap<>();
            headers.put("tokenkey", DataProvider.INSTANCE.getTOKEN_MODULE());
            headers.put("Content-Type", "application/json");
            JSONObject jsonObject = new JSONObject();

            String location = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS)
                    + File.separator + "Template_Export_" + pinProjectId + "_" + DateTimeUtil.convertLongDateToString(System.currentTimeMillis(),
                    "yyyy-MM-dd_HH.mm.ss") + ".xlsx";

            networkInterface.performNetworkOperation(ReportWebApi.getInstance().getExportTemplateApis(pinProjectId, getSelectedTemplateId())
                    , headers, jsonObject, false, true, JobType.CODE_TEMPLATE_EXPORT, TemplateListFragment.this, location);
        }
    }

    /**
     * Copies the map keys into a new list; the order follows HashMap iteration, not the order of
     * selection.
     */
    private List<Long> getSelectedTemplateId() {
        List<Long> selectedTemplateIds = new ArrayList<>();

        if (selectedTemplateMap != null || selectedTemplateMap.size() > 0) {
            Set<Long> keys = selectedTemplateMap.keySet();
            selectedTemplateIds = new ArrayList<>(keys);
        }
        return selectedTemplateIds;
    }

    /**
     * Copies the map values into a new list; with exactly one selection, get(0) is that template.
     */
    private List<Template> getSelectedTemplate() {
        List<Template> selectedTemplate = new ArrayList<>();

        if (selectedTemplateMap != null || selectedTemplateMap.size() > 0) {
            Collection<Template> keys = selectedTemplateMap.values();
            selectedTemplate = new ArrayList<>(keys);
        }
        return selectedTemplate;
    }

    /**
     * Same outcome check as onDownloadComplete, but it leaves the progress indicator alone.
     */
    @Override
    public void onNetworkDownloadComplete(JobInfo jobInfo) {
        if (jobInfo != null && jobInfo.getJobStatus() == 2) {
            WidgetUtils.INSTANCE.openDocumentInThirdParty(getActivity(), jobInfo.getFileName(), new File(jobInfo.getJobFilePath()), true);
        } else {
            Toast.makeText(getActivity(), "Failed !", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTemplateInformationChanged(Template updatedTemplate) {
        refreshData();
    }

    @Override
    public void onSearchSuggestionItemClick(Template template) {
        // History example: with A, B, C stored, clicking D evicts A and leaves B, C, D. Clicking B
        // again keeps B's old position, because put on an existing key does not change insertion
        // order.
        template.setFromLocal(true);
        searchHistoryTemplateMap.put(template.getPDFReportTemplateID(), template);
        // Keep only the three most recent searches
        while (searchHistoryTemplateMap.size() > 3) {
            searchHistoryTemplateMap.remove(searchHistoryTemplateMap.keySet().toArray()[0]);
        }
        search.setText("");
        // Opens the search results for the clicked template's name and shares this fragment's
        // history map with the results dialog.
        SearchedTemplateListFragment searchedTemplateListFragment = SearchedTemplateListFragment.getInstance(pinProjectId, userId, WidgetConfiguration.ApplicationType.FNA,
                template.getTemplateName(), null);
        searchedTemplateListFragment.setInteract(getTemplateListCall);
        searchedTemplateListFragment.setdisableList(disabledTemplateList);
        searchedTemplateListFragment.setTemplateListFragment(this);
        searchedTemplateListFragment.setFullScreenNeeded(fullScreenNeeded);
        searchedTemplateListFragment.setSearchHistoryTemplateMap(searchHistoryTemplateMap);
        searchedTemplateListFragment.show(getActivity().getSupportFragmentManager(), SearchedTemplateListFragment.class.getSimpleName());
    }

    /**
     * Requires a fetched paged list. Its cached pages are cleared and the source invalidated, then
     * a new paged list is built.
     */
    public void refreshData() {
        PagedDataSource templatePagedDataSource = (PagedDataSource) templatePagedList.getValue().getDataSource();
        templatePagedDataSource.clearCache();
        templatePagedDataSource.invalidate();
        fetchPaginatedTemplateListFromServer();
    }

    /**
     * Each result is stamped with the activity's current project and user before insertion, so
     * stored rows match the filters used in onTemplateItemClicked.
     */
    private void insertTemplateData(TemplateListResponse templateListResponse) {
        if (templateListResponse == null || templateListResponse.isError()) {
        } else {
            List<Template> templateList = templateListResponse.getResult();
            for (Template pdfTemplate : templateList) {
                pdfTemplate.setPINProjectID(activityInteraction.getPinProjectId());
                pdfTemplate.setPWUserID(activityInteraction.getCurrentUserId());
                ReportHelper.getInstance().insertTemplate(pdfTemplate);
            }
        }
    }

    private ArrayList<Template> getTemplateListData() {
        return new ArrayList<Template>(DataProvider.daoSession.getTemplateDao().loadAll());
    }


    /**
     * Pages hold 100 items; the request carries project, user and module type in AUTO mode.
     * Progress stays visible until the observer's first onChanged.
     */
    public void fetchPaginatedTemplateListFromServer() {
        if (activityInteraction != null)
            activityInteraction.showProgress(1);

        PagedRequest request = new PagedRequest(100);
        request.setObj(pinProjectId);
        request.setAdditionalData(userId);
        request.setAdditionalDataMore(ReportWebApi.getInstance().moduleTypeConverter(applicationType));
        request.setRequestMode(Request.RequestMode.AUTO);
        getTemplatePageWork = new GetTemplatePageWork(request);
        if (templatePagedList != null) {
            templatePagedList.removeObservers(this);
        }
        templatePagedList = PagedDataProvider.INSTANCE.getData(getTemplatePageWork);
        templateListViewModel.getTemplatePagedAdapter().notifyDataSetChanged();
        // Each fetch removes the previous list's observers, builds a new LiveData and adds a new
        // observer bound to this fragment's
        // lifecycle. refreshData later reads the data source from whichever list was assigned
        // last.
        templatePagedList.observe(this, new Observer<PagedList<Template>>() {
            @Override
            public void onChanged(PagedList<Template> templates) {
                if (activityInteraction != null)
                    activityInteraction.showProgress(0);
                templateListViewModel.getTemplatePagedAdapter().submitList(templates);
                // submitList diffs the new list; a full rebind also runs 100 ms later on the
                // thread that delivered onChanged.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        templateListViewModel.getTemplatePagedAdapter().notifyDataSetChanged();
                    }
                }, 100);
                // The empty-state view is shown for a null or empty page list and hidden
                // otherwise.
                if (templates != null && templates.size() > 0) {
                    templateListFragmentBinding.llNoTemplate.setVisibility(View.GONE);
                } else templateListFragmentBinding.llNoTemplate.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Lets other code open the schedule sheet for a template created elsewhere; the result goes
     * through onScheduleSave and needs the picker callback.
     */
    public void templateCreatedFromPIN(Template template) {
        openScheduleBottomSheet(template);
    }

    /**
     * Job progress updates are ignored here.
     */
    @Override
    public void onNotifyProgress(JobInfo jobInfo) {

    }

    /**
     * Job status updates are ignored here; download results arrive through the download callbacks
     * instead.
     */
    @Override
    public void onNotifyStatus(JobInfo jobInfo) {

    }

    @Override
    public void onError(String message, int apiId) {
        // Every failure is logged, but only the delete request id 137 shows a toast.
        Log.i("FAILED", apiId + " : " + message);
        if (apiId == 137)
            showCustomToast("Failed to delete Template !");
    }

}
