/*
 * Builds a full-screen landing dialog for one project's reports. On creation it sends an
 * activity-tracking request. Each refresh then requests tags and pending approvals and shows
 * either the locally stored recently used templates or a server template list. Network answers
 * return through onSuccess, where the request code (121, 128, 132, 137) picks the branch that
 * fills the template carousel, the pending count or the tag chips. Template clicks, search, tag
 * selection and the landing buttons open further dialog fragments, passing the project id, user id
 * and application type that onCreate reads from the arguments.
 */
package com.mivavik.pdfreports.containers.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivavik.pdfreports.Adapters.RecentlyUsedTemplateAdapter;
import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.configuration.CreateReportConfiguration;
import com.mivavik.pdfreports.configuration.TemplateCreateConfiguration;
import com.mivavik.pdfreports.controller.ReportWebApi;
import com.mivavik.pdfreports.databinding.FragmentReportLandingScreenBinding;
import com.mivavik.pdfreports.helper.ReportHelper;
import com.mivavik.pdfreports.interfaces.ReportLandingClickListener;
import com.mivavik.pdfreports.interfaces.TemplateCreateEditInterface;
import com.mivavik.pdfreports.listeners.TemplateItemClickListener;
import com.mivavik.pdfreports.pdfUtils.PEnums;
import com.mivavik.pdfreports.pdfUtils.ReportUtils;
import com.mivavik.pdfreports.viewmodels.LandingScreenViewModel;
import com.mivavik.skysitebusinessobject.BusinessObjectUtils;
import com.mivavik.skysitebusinessobject.TemplateDao;
import com.mivavik.skysitebusinessobject.pdfmodel.Report;
import com.mivavik.skysitebusinessobject.pdfmodel.ReportListResponse;
import com.mivavik.skysitebusinessobject.pdfmodel.TagResponse;
import com.mivavik.skysitebusinessobject.pdfmodel.Template;
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateListResponse;
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions;
import com.mivavik.skysitemoduleinteractions.activityinteractions.HideTabView;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface;
import com.mivavik.skysitewidgets.WidgetConfiguration;
import com.mivavik.skysitewidgets.customview.GridPagerSnapHelper;
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment;
import com.mivavik.skysitewidgets.utility.WidgetUtils;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own callback for landing buttons, network results, template item clicks,
 * pull-to-refresh and template create/edit notices, so requests pass `this` and only the request
 * code tells the answers apart.
 */
public class ReportLandingScreenFragment extends FullScreenDialogFragment implements ReportLandingClickListener, NetworkCallback, TemplateItemClickListener, SwipeRefreshLayout.OnRefreshListener, TemplateCreateEditInterface {

    private LinearLayout bar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rv_recent_template;
    /**
     * Set from the "PinProjectID" argument in onCreate and used to scope every local template
     * query and server request.
     */
    long pinProjectId;
    LinearLayout llNoTemplate;
    RelativeLayout rlMainLayout;
    private TextView pending_approval_count;
    private NetworkInterface networkInterface;
    private HideTabView hideTabView;
    private ActivityInteractions activityInteraction;
    WidgetConfiguration.ApplicationType applicationType;
    RecentlyUsedTemplateAdapter recentlyUsedTemplateAdapter;
    /**
     * onAttach may fill this from the activity while it is zero, but onCreate runs later and
     * always overwrites it with the "PwUserId" argument.
     */
    long userId;
    private FragmentReportLandingScreenBinding fragmentReportLandingScreenBinding;
    private ChipGroup tagsChipGroup;
    /**
     * Holds the names of tags whose chips the user has unchecked: in this screen an unchecked chip
     * means a selected tag filter, which onDoneClicked passes to the search.
     */
    HashSet<String> selectedTags;
    /**
     * All tag names from the latest tag response, not only the ones shown as chips; it stays null
     * until the first tag answer and is handed whole to TagsFragment.
     */
    ArrayList<String> textArray;
    /**
     * Chip background colors, cycled by position in the tag branch of onSuccess.
     */
    int[] colors = {-2428929, -1247233, -4465936, -3547410, -2036749};
    /**
     * Stroke colors are paired by index with colors, so both arrays must keep the same length.
     */
    int[] strokeColors = {-4991249, -3221281, -5847847, -6375994, -4009508};
    /**
     * Mirrors selectedTags.size() after each chip toggle and decides whether the selected-tag bar
     * is shown.
     */
    int selectedTagCount = 0;
    private TextView tv_selected_tag_count;
    /**
     * Stays null until the first successful pending-approval response, and pendingReviewApproval
     * does nothing while it is null.
     */
    private List<Report> pendingApprovalList;

    public ReportLandingScreenFragment() {
        new LandingScreenViewModel();
    }


    // Creates a new instance of the fragment with the given arguments.
    public static ReportLandingScreenFragment getInstance(long PINProjectID_, long PWUserId_, WidgetConfiguration.ApplicationType ApplicationType_) {
        ReportLandingScreenFragment fragment = new ReportLandingScreenFragment();
        Bundle args = new Bundle();
        // These keys must match the ones onCreate reads, which casts the values straight to long
        // and the enum with no null checks.
        args.putLong("PinProjectID", PINProjectID_);
        args.putLong("PwUserId", PWUserId_);
        args.putSerializable("ApplicationType", ApplicationType_);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        // The host activity must implement NetworkInterface, HideTabView and ActivityInteractions;
        // attaching to any other context throws at once.
        if (context instanceof NetworkInterface) {
            networkInterface = (NetworkInterface) context;
        } else {
            throw new RuntimeException("Parent Activity should implement NetworkInterface");
        }
        if (context instanceof HideTabView) {
            hideTabView = (HideTabView) context;
        } else {
            throw new RuntimeException("Must implement HideTabView");
        }

        if (context instanceof ActivityInteractions) {
            activityInteraction = (ActivityInteractions) context;
        } else {
            throw new RuntimeException("Must implement ActivityInteractions");
        }

        if (userId == 0) {
            userId = activityInteraction.getCurrentUserId();
        }

        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle extras = getArguments();
        // Bundle.get returns an Object that is unboxed here, so the fragment must be built through
        // getInstance; a missing argument bundle or key throws.
        pinProjectId = (long) extras.get("PinProjectID");
        userId = (long) extras.get("PwUserId");
        applicationType = (WidgetConfiguration.ApplicationType) extras.get("ApplicationType");

        super.onCreate(savedInstanceState);

        // Headers for the one-off activity-tracking call below.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("TokenKey", DataProvider.INSTANCE.getTOKEN_MODULE());
        headers.put("Content-Type", "application/json");
        headers.put("csrc", "lpV6PI2WqrG9JMlPPmaisw==");
        headers.put("pinprojectid", "" + DataProvider.INSTANCE.getPIN_PROJECT_ID_MODULE());

        try {
            JSONObject postData = new JSONObject();
            // The activity type matches request code 327 passed with the call; the tracking answer
            // goes to the anonymous callback below, not to the fragment's own onSuccess.
            postData.put("ActivityType", 327);
            postData.put("PinProjectID", "" + DataProvider.INSTANCE.getPIN_PROJECT_ID_MODULE());
            postData.put("userID", "" + DataProvider.INSTANCE.getPWAccountID_STAGING_FNA());

            networkInterface.performNetworkOperation(ReportWebApi.getInstance().getActivityTrackingAPI(), headers, postData, true, false, 327, new NetworkCallback() {
                // On success the callback only logs the request code, and its error method has an
                // empty body.
                @Override
                public void onSuccess(InputStreamReader inputStreamReader, int requestCode) {
                    Log.d("ActivityTracker", "RequestCode: "+requestCode);
                }

                @Override
                public void onError(String errorMessage, int requestCode) {

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentReportLandingScreenBinding = FragmentReportLandingScreenBinding.inflate(inflater);
        fragmentReportLandingScreenBinding.setReportLandingClickListener(this);
        llNoTemplate = fragmentReportLandingScreenBinding.llNoTemplate;
        rlMainLayout = fragmentReportLandingScreenBinding.rlMainLayout;

        rv_recent_template = fragmentReportLandingScreenBinding.rvRecentTemplate;
        // Snaps the recycler a page at a time, with one row of two template cells per page.
        GridPagerSnapHelper pagerSnapHelper = new GridPagerSnapHelper();
        pagerSnapHelper.setRow(1);
        pagerSnapHelper.setColumn(2);
        pagerSnapHelper.attachToRecyclerView(rv_recent_template);

        pending_approval_count = fragmentReportLandingScreenBinding.pendingApprovalCount;

        tagsChipGroup = fragmentReportLandingScreenBinding.tagsChipGroup;
        swipeRefreshLayout = fragmentReportLandingScreenBinding.swipeRefreshLayout;
        bar = fragmentReportLandingScreenBinding.bar;
        tv_selected_tag_count = fragmentReportLandingScreenBinding.tvSelectedTagCount;
        swipeRefreshLayout.setOnRefreshListener(this);

        fragmentReportLandingScreenBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                Log.d("msg", "click search");
                int charLength = tv.getText().toString().length();
                if (charLength > 2) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        SearchedTemplateListFragment searchedTemplateListFragment = SearchedTemplateListFragment.getInstance(pinProjectId, userId, applicationType, tv.getText().toString(), null);
                        searchedTemplateListFragment.setFullScreenNeeded(true);
                        searchedTemplateListFragment.show(getActivity().getSupportFragmentManager(), SearchedTemplateListFragment.class.getSimpleName());
                        tv.setText("");
                        ReportUtils.hideKeyboard(getContext(), fragmentReportLandingScreenBinding.getRoot());
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    Toast.makeText(getActivity(), "Enter at least 3 characters to search", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        });

        return fragmentReportLandingScreenBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (hideTabView != null) {
            hideTabView.hideTab(true);
        }

        // Runs before the first refresh so the refresh starts from a reset background state.
        new ReportUtils().resetReportBackgroundNetworkTask(0, userId, pinProjectId);  // Reset background report network tasks before refreshing.
        // The first load goes through the same path as pull-to-refresh.
        onRefresh();

    }

    @Override
    public void onRefresh() {
        // Chips are cleared here because the tag answer only adds chips; without this, each
        // refresh would add the tags again.
        tagsChipGroup.removeAllViews();

        initAPICalls();
        bar.setVisibility(View.GONE);
    }

    /**
     * Requires the adapter that initAPICalls creates during each refresh.
     */
    public void notifyAdapter() {
        recentlyUsedTemplateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(InputStreamReader inputStreamReader, int requestCode) {
        // Stops the refresh spinner for every request code that reaches this callback.
        swipeRefreshLayout.setRefreshing(false);
        // Request 137 syncs the local template table with the server list when recently used
        // templates exist, and then reloads the carousel from local data.
        if (requestCode == 137) {
            Type responseType = new TypeToken<TemplateListResponse>() {
            }.getType();
            TemplateListResponse templateListResponse = BusinessObjectUtils.Companion.getGsonInstance().fromJson(inputStreamReader, responseType);

            // Expects a non-null list of deleted template ids from the server; an empty list skips
            // the loop.
            List<Integer> deletedTemplates = templateListResponse.getDeletedTemplates();

            for (Integer deletedTemplate : deletedTemplates) {
                QueryBuilder<Template> queryBuilder = DataProvider.daoSession.getTemplateDao().queryBuilder();
                queryBuilder.where(TemplateDao.Properties.PDFReportTemplateID.eq(deletedTemplate));
                DeleteQuery<Template> deleteQuery = queryBuilder.buildDelete();
                // This delete matches the template id alone, so it removes rows for every project
                // and user; the update loop below matches project and user as well.
                deleteQuery.executeDeleteWithoutDetachingEntities();
            }

            List<Template> sessionList = templateListResponse.getResult();
            AbstractDao<Template, Long> templateDao = DataProvider.daoSession.getTemplateDao();

            // Only templates already stored locally for this project and user get their report
            // count updated; server templates with no local row are not inserted.
            for (Template template : sessionList) {
                QueryBuilder<Template> queryBuilder = DataProvider.daoSession.getTemplateDao().queryBuilder();
                queryBuilder.where(TemplateDao.Properties.PINProjectID.eq(pinProjectId));
                queryBuilder.where(TemplateDao.Properties.PWUserID.eq(userId));
                queryBuilder.where(TemplateDao.Properties.PDFReportTemplateID.eq(template.getPDFReportTemplateID()));
                // greenDAO's unique() returns null when no row matches and throws when more than
                // one does, so at most one row per template id, project and user is expected.
                Template existingTemplate = queryBuilder.build().unique();
                if (existingTemplate != null) {
                    existingTemplate.setReportCount(template.getReportCount());
                    templateDao.update(existingTemplate);
                }
            }

            // Uses the same query as initAPICalls: up to 20 templates this user has opened
            // (LastSeenContext not 0), newest first, so a template clicked a moment ago is listed
            // first.
            QueryBuilder<Template> queryBuilder = DataProvider.daoSession.getTemplateDao().queryBuilder();
            queryBuilder.where(TemplateDao.Properties.PINProjectID.eq(pinProjectId));
            queryBuilder.where(TemplateDao.Properties.PWUserID.eq(userId));
            queryBuilder.where(TemplateDao.Properties.LastSeenContext.notEq(0));
            queryBuilder.orderDesc(TemplateDao.Properties.LastSeenContext);
            queryBuilder.limit(20);
            List<Template> nList = queryBuilder.build().list();
            ArrayList<Template> list = new ArrayList<>(nList);
            recentlyUsedTemplateAdapter.refreshTemplateData(list);
        } else if (requestCode == 121) {
            Log.d("msg", requestCode + "");
            Type responseType = new TypeToken<TemplateListResponse>() {
            }.getType();
            int y = 0;
            TemplateListResponse templateListResponse = BusinessObjectUtils.Companion.getGsonInstance().fromJson(inputStreamReader, responseType);
            if (templateListResponse.getResult().size() > 0) {
                ArrayList<Template> arrayList = new ArrayList<>();
                if (templateListResponse.getResult().size() < 20) {
                    y = templateListResponse.getResult().size();
                } else {
                    y = 20;
                }
                for (int x = 0; x < y; x++) {
                    arrayList.add(templateListResponse.getResult().get(x));
                }
                int tempWidth = getItemWidth();
                recentlyUsedTemplateAdapter = new RecentlyUsedTemplateAdapter(arrayList, ReportLandingScreenFragment.this, tempWidth);
                rv_recent_template.setAdapter(recentlyUsedTemplateAdapter);
                recentlyUsedTemplateAdapter.refreshTemplateData(arrayList);
                fragmentReportLandingScreenBinding.tvRecent.setText("Available templates");
                llNoTemplate.setVisibility(View.GONE);
                rlMainLayout.setVisibility(View.VISIBLE);
            } else {
                llNoTemplate.setVisibility(View.VISIBLE);
                rlMainLayout.setVisibility(View.GONE);
            }
        } else if (requestCode == 128) {
            Type responseType = new TypeToken<ReportListResponse>() {
            }.getType();
            ReportListResponse reportListResponse = BusinessObjectUtils.Companion.getGsonInstance().fromJson(inputStreamReader, responseType);
            if (reportListResponse != null && !reportListResponse.isError() && reportListResponse.getResult() != null) {
                String count = String.valueOf(reportListResponse.getResult().size());
                pending_approval_count.setText(count);
                pendingApprovalList = reportListResponse.getResult();
                if (pendingApprovalList != null && pendingApprovalList.size() > 0) {
                    for (Report report : pendingApprovalList) {
                        // The project id here comes from DataProvider, not from the pinProjectId
                        // field, while the user id comes from the field.
                        report.setPINProjectID(DataProvider.INSTANCE.getPIN_PROJECT_ID_MODULE());
                        report.setPWUserID(userId);
                    }
                    // Stored as the report list's pages are, so a report opened from the pending dialog is known on the device.
                    ReportHelper.getInstance().insertReportDataInDB(pendingApprovalList);
                }
            } else {
                Toast.makeText(getContext(), "No data fetched", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 132) {
            Type responseType = new TypeToken<TagResponse>() {
            }.getType();
            int x = 0;
            TagResponse tagResponse = BusinessObjectUtils.Companion.getGsonInstance().fromJson(inputStreamReader, responseType);
            if (getResources().getBoolean(R.bool.isFromTab)) {

                if (tagResponse.getResult().size() > 50)
                    fragmentReportLandingScreenBinding.tvSeeAllTags.setVisibility(View.VISIBLE);
            } else {
                if (tagResponse.getResult().size() > 20)
                    fragmentReportLandingScreenBinding.tvSeeAllTags.setVisibility(View.VISIBLE);
            }
            textArray = new ArrayList<>();
            for (int text = 0; text < tagResponse.getResult().size(); text++) {
                textArray.add(tagResponse.getResult().get(text).getTagName());
            }
            // itemCount starts at colors.length so the wrap check resets it to 0 for the first
            // chip; chips then take color indexes 0 to 4 and repeat, so chip 5 uses index 0 again.
            int itemCount = colors.length;

            if (!getResources().getBoolean(R.bool.isFromTab)) {
                if (textArray.size() > 20)
                    x = 20;
                else
                    x = textArray.size();
            }else if (getResources().getBoolean(R.bool.isFromTab)){
                if (textArray.size() > 50)
                    x = 50;
                else
                    x = textArray.size();
            }
            for (int i = 0; i < x; i++) {
                Chip chip = (Chip) getLayoutInflater().inflate(R.layout.chip_layout, tagsChipGroup, false);
                chip.setText(textArray.get(i));

                if (itemCount >= colors.length)
                    itemCount = 0;
                chip.setChipBackgroundColor(ColorStateList.valueOf(colors[itemCount]));
                chip.setChipStrokeColor(ColorStateList.valueOf(strokeColors[itemCount]));
                chip.setTextColor(Color.parseColor("#486376"));
                chip.setCloseIcon(getContext().getDrawable(R.drawable.ic_tag_check));
                chip.setCloseIconVisible(false);
                // Chips start checked, meaning not selected; unchecking a chip adds its tag to
                // selectedTags.
                chip.setChecked(true);
                selectedTags = new HashSet<>();
                chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            chip.setCloseIconVisible(false);
                            chip.setTextColor(Color.parseColor("#486376"));
                            // Math.random() * 3 lies in [0, 3), so after the cast and the +1 a
                            // re-checked chip gets a background from colors index 1, 2 or 3; its
                            // stroke color is not changed.
                            int rand = (int) (Math.random() * 3) + 1;
                            chip.setChipBackgroundColor(ColorStateList.valueOf(colors[rand]));
                            selectedTags.remove(compoundButton.getText().toString());
                        } else {
                            chip.setCloseIconVisible(true);
                            chip.setTextColor(Color.parseColor("#FFFFFF"));
                            chip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.tag_selected_color)));
                            selectedTags.add(compoundButton.getText().toString());
                        }
                        // The bar shows whenever one or more tags are selected, with "1 Tag
                        // selected" or, for example, "3 Tags selected". At zero the bar is hidden
                        // and the text keeps its last value.
                        selectedTagCount = selectedTags.size();
                        if (selectedTagCount == 0)
                            bar.setVisibility(View.GONE);
                        else if (selectedTagCount > 0)
                            bar.setVisibility(View.VISIBLE);
                        if (selectedTagCount > 1) {
                            tv_selected_tag_count.setText(selectedTagCount + " Tags selected");
                        } else if (selectedTagCount == 1) {
                            tv_selected_tag_count.setText("1" + " Tag selected");
                        }
                    }
                });
                chip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                tagsChipGroup.addView(chip);
                itemCount++;

            }
        }
    }


    @Override
    public void onError(String error, int requestCode) {
        // The spinner is stopped for any failed request, and the toast is shown only while the
        // fragment is still attached.
        swipeRefreshLayout.setRefreshing(false);
        if (getContext() != null) {
            Toast.makeText(getContext(), "Unable to fetch data", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showAllReport() {
        // Logs the see-all event for analytics before opening the full list. showNow commits the
        // dialog at once instead of queueing it.
        WidgetUtils.INSTANCE.postToAnalytics("Forms", "SeeAll");

        TemplateListFragment templateListFragment = TemplateListFragment.getInstance(pinProjectId, userId, applicationType);
        templateListFragment.showNow(getActivity().getSupportFragmentManager(), TemplateListFragment.class.getSimpleName());
    }

    @Override
    public void pendingReviewApproval() {
        if (pendingApprovalList != null) {
            // The dialog gets a copy of the pending list, so changes it makes to its list do not
            // reach this fragment's field.
            DialogFragment pendingApprovalReportFragment = PendingApprovalReportFragment.getInstance(pinProjectId, applicationType, new ArrayList<>(pendingApprovalList));
            pendingApprovalReportFragment.setCancelable(false);
            pendingApprovalReportFragment.show(getActivity().getSupportFragmentManager(), PendingApprovalReportFragment.class.getSimpleName());
        }
    }

    @Override
    public boolean onTemplateLongClicked(Template template) {
        return false;
    }


    @Override
    public void onTemplateItemClicked(Template template) {
        // Stamping LastSeenContext with the current time moves this template to the front of the
        // recently used list on the next refresh.
        QueryBuilder<Template> queryBuilder = DataProvider.daoSession.getTemplateDao().queryBuilder();
        queryBuilder.where(TemplateDao.Properties.PINProjectID.eq(pinProjectId));
        queryBuilder.where(TemplateDao.Properties.PWUserID.eq(userId));
        queryBuilder.where(TemplateDao.Properties.PDFReportTemplateID.eq(template.getPDFReportTemplateID()));
        Template t = queryBuilder.build().unique();
        if (t != null) {
            t.setLastSeenContext(System.currentTimeMillis());
            t.update();
        }
        DialogFragment reportListFragment;
        // The stored row is passed when one exists, otherwise the clicked object; the approval
        // type is read from the clicked template in both cases.
        if (t != null) {
            reportListFragment = ReportListFragment.getInstance(t, applicationType, PEnums.ApprovalPermissionString.fromCode(template.getApprovalType()));
        } else {
            reportListFragment = ReportListFragment.getInstance(template, applicationType, PEnums.ApprovalPermissionString.fromCode(template.getApprovalType()));
        }
        reportListFragment.setCancelable(false);
        reportListFragment.show(getActivity().getSupportFragmentManager(), ReportListFragment.class.getSimpleName());
    }

    @Override
    public void onTemplateToggleButtonClicked(Template position) {
        Log.d("msg", "Not Applicable");
    }

    @Override
    public void onReportCreateActionButtonClicked(Template position) {
        // Stamps the template as recently used, as onTemplateItemClicked does, before opening
        // report creation.
        QueryBuilder<Template> queryBuilder = DataProvider.daoSession.getTemplateDao().queryBuilder();
        queryBuilder.where(TemplateDao.Properties.PINProjectID.eq(pinProjectId));
        queryBuilder.where(TemplateDao.Properties.PWUserID.eq(userId));
        queryBuilder.where(TemplateDao.Properties.PDFReportTemplateID.eq(position.getPDFReportTemplateID()));
        Template t = queryBuilder.build().unique();
        if (t != null) {
            t.setLastSeenContext(System.currentTimeMillis());
            t.update();
        }

        // The configuration takes ids and approval type from the clicked template, but the
        // application type is always FNA here rather than the field's value.
        CreateReportConfiguration createReportConfiguration = new CreateReportConfiguration(pinProjectId, position.getPDFReportTemplateID(), position.getReportFolderID(), position.getPWUserID(), WidgetConfiguration.ApplicationType.FNA, PEnums.ApprovalPermissionString.fromCode(position.getApprovalType()), PEnums.ReportViewMode.New, PEnums.CommentViewMode.New);
        // System.nanoTime gives the new report a client-side id before the server assigns one.
        createReportConfiguration.setPdfClientReportId(System.nanoTime());
        createReportConfiguration.setPdfReportID(position.getPDFReportID());
        CreateReportFragment createReportFragment = new CreateReportFragment();
        createReportFragment.setCreateReportConfiguration(createReportConfiguration);
        createReportFragment.setCancelable(false);
        createReportFragment.show(getActivity().getSupportFragmentManager(), CreateReportFragment.class.getSimpleName());

    }

    @Override
    public void onDoneClicked() {
        // Searches with empty text and only the selected tags; selectedTags is still null if no
        // tag chips have been built yet.
        SearchedTemplateListFragment searchedTemplateListFragment = SearchedTemplateListFragment.getInstance(pinProjectId, userId, WidgetConfiguration.ApplicationType.FNA, "", selectedTags);
        searchedTemplateListFragment.setFullScreenNeeded(true);
        searchedTemplateListFragment.show(getActivity().getSupportFragmentManager(), SearchedTemplateListFragment.class.getSimpleName());

    }

    @Override
    public void onAddTemplate() {
        openTemplateCreationFragment(1, 0);
    }

    @Override
    public void onSeeAllTags() {

        // Receives the full tag name list from the last tag response, or null before the first one
        // arrives.
        TagsFragment tagsFragment1 = new TagsFragment(pinProjectId, applicationType, textArray);
        tagsFragment1.setCancelable(false);
        tagsFragment1.show(getActivity().getSupportFragmentManager(), TagsFragment.class.getSimpleName());
    }

    public void openTemplateCreationFragment(int createMode, long templateId) {
        TemplateCreateConfiguration configuration = new TemplateCreateConfiguration(ReportWebApi.getInstance().moduleTypeConverter(applicationType), createMode, templateId, pinProjectId, userId);
        TemplateCreationFragment templateCreationFragment = TemplateCreationFragment.newInstance(configuration);
        // Registering this fragment as the listener means a saved template calls
        // onTemplateInformationChanged, which refreshes the screen.
        templateCreationFragment.templateCreateEditListener = ReportLandingScreenFragment.this;
        templateCreationFragment.show(getActivity().getSupportFragmentManager(), TemplateCreationFragment.class.getSimpleName());
    }


    /**
     * Sends nothing when the interface is missing or no network is available, and an unknown call
     * type matches no case. Codes 121 and 137 request the same endpoint and differ only in how
     * onSuccess handles the answer.
     */
    private void callAPI(int callType) {
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("tokenkey", DataProvider.INSTANCE.getTOKEN_MODULE());
            headers.put("Content-Type", "application/json");
            switch (callType) {

                case 121:
                    networkInterface.performNetworkOperation(ReportWebApi.getInstance().get20TemplateList(pinProjectId, ReportWebApi.getInstance().moduleTypeConverter(applicationType)), headers, new JSONObject(), false, true, 121, this);
                    break;
                case 128:
                    networkInterface.performNetworkOperation(ReportWebApi.getInstance().getPendingApprovalListApi(pinProjectId, DataProvider.INSTANCE.getTOKEN_MODULE()), headers, new JSONObject(), false, false, 128, this);
                    break;
                case 132:
                    networkInterface.performNetworkOperation(ReportWebApi.getInstance().getUsedTagsApi(pinProjectId, 1000, 0), headers, new JSONObject(), false, false, 132, this);
                    break;

                case 137:
                    networkInterface.performNetworkOperation(ReportWebApi.getInstance().get20TemplateList(pinProjectId, ReportWebApi.getInstance().moduleTypeConverter(applicationType)), headers, new JSONObject(), false, true, 137, this);
                    break;
            }
        }
    }


    /**
     * Cell width in pixels is the display width minus the report_landing_inward_size dimension;
     * for example, a 1080 px display minus a 96 px dimension gives 984. It falls back to 300 when
     * the fragment is detached.
     */
    private int getItemWidthPort() {
        int tempWidth = 300;

        if (getActivity() != null) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;

            float totalTempWidth = width;
            tempWidth = (int) ((int) totalTempWidth - getActivity().getResources().getDimension(R.dimen.report_landing_inward_size));
        }

        return tempWidth;
    }

    /**
     * Uses the same calculation as the portrait version and differs only in its fallback of 400
     * when detached.
     */
    private int getItemWidthLand() {
        int tempWidth = 400;

        if (getActivity() != null) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            int width = size.x;

            float totalTempWidth = width;

            tempWidth = (int) (totalTempWidth - getActivity().getResources().getDimension(R.dimen.report_landing_inward_size));
        }

        return tempWidth;
    }

    private int getItemWidth() {
        // Portrait uses the portrait helper, and every other orientation value uses the landscape
        // one.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            return getItemWidthPort();
        else
            return getItemWidthLand();
    }

    /**
     * Tag and pending requests are sent first. The locally opened templates then decide which
     * template request follows: none gives 121 for the server list, while any gives the "Recently
     * Used" heading and 137 to sync counts and deletions. The adapter is rebuilt from the local
     * list either way, and the 121 answer replaces it.
     */
    void initAPICalls() {
        callAPI(132);
        callAPI(128);
        QueryBuilder<Template> queryBuilder = DataProvider.daoSession.getTemplateDao().queryBuilder();
        queryBuilder.where(TemplateDao.Properties.PINProjectID.eq(pinProjectId));
        queryBuilder.where(TemplateDao.Properties.PWUserID.eq(userId));
        queryBuilder.where(TemplateDao.Properties.LastSeenContext.notEq(0));
        queryBuilder.orderDesc(TemplateDao.Properties.LastSeenContext);
        queryBuilder.limit(20);
        List<Template> nList = queryBuilder.build().list();
        ArrayList<Template> list = new ArrayList<>(nList);
        if (list.size() <= 0) {
            callAPI(121);
        } else {
            llNoTemplate.setVisibility(View.GONE);
            rlMainLayout.setVisibility(View.VISIBLE);
            fragmentReportLandingScreenBinding.tvRecent.setText("Recently Used");
            callAPI(137);
        }
        int tempWidth = getItemWidth();
        recentlyUsedTemplateAdapter = new RecentlyUsedTemplateAdapter(list, ReportLandingScreenFragment.this, tempWidth);
        rv_recent_template.setAdapter(recentlyUsedTemplateAdapter);
        recentlyUsedTemplateAdapter.refreshTemplateData(list);
    }


    @Override
    public void getFragmentVisibility(boolean visible) {
        super.getFragmentVisibility(visible);
        // Shows header toolbar 7 and reloads all data each time the fragment becomes visible.
        getToolbarListener().showHeaderToolbar(7);
        onRefresh();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Cells are resized on rotation. The adapter must already exist, which holds once
        // onViewCreated has run a refresh.
        int cellWidth = getItemWidth();
        recentlyUsedTemplateAdapter.setCellWidth(cellWidth);
    }

    @Override
    public void onTemplateInformationChanged(Template template) {
        // A created or edited template may change the lists and tags, so everything is reloaded.
        onRefresh();
    }
}
