/*
 * Lists pending project invitations using a two-stage load. A server request runs in an
 * ArcBaseAsyncTask that reports back through onResult. A ServerResponse result replaces the local
 * invitation table and starts a second task that reads the rows back from the database, which
 * re-enters onResult with ProjectInvitation objects and fills the grid. The parent fragment must
 * be a ProjectListContainerFragment, whose pending-count badge is updated here, and the hosting
 * activity must implement ProgressDialogStateListener. Visibility callbacks and the isAttached
 * flag decide whether the server fetch starts during view creation or when the tab becomes
 * visible.
 */
package com.mivavik.pwc.activity.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mivavik.businessobject.models.ProjectInvitation;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.async.ArcBaseAsyncTask;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.DBTables;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.activity.adapters.InvitationAdapter;
import com.mivavik.pwc.utils.Constants;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.pwc.utils.ProgressDialogStateListener;
import com.mivavik.pwc.utils.ProjectInvitationDBInsert;
import com.mivavik.pwc.utils.ResponseUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment showing the pending project invitations.
 */

public class ProjectInvitationFragment extends Fragment implements Callback<Object> {


    public View view;
    private ProgressDialogStateListener mListener;
    private RecyclerView mListviewProjectInvitationList;
    private InvitationAdapter mAdapterProjectInvitationList;
    private ArrayList<ProjectInvitation> projectInvitations;
    public TextView refresh_text;
    public ImageView no_result_found;
    private StaggeredGridLayoutManager mLayoutManagerTab;
    private ServerResponse serverResponse;
    /**
     * Set by setUserVisibleHint; while true, onCreateView skips its own server fetch.
     */
    boolean isAttached = false;
    boolean hasVisitedFragmentOnce=false;


    /**
     * Instantiates a new project invitation fragment.
     */
    public ProjectInvitationFragment() {


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.project_invitation_fragment, container, false);

        // Views must be bound before any fetch starts, because onResult writes to refresh_text and
        // no_result_found.
        initLayout(view);

        if (!isAttached) {

            fetchDataForProjectInvitation();
        }

        return view;

    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        if (menuVisible) {
            // Records in shared static state which tab is showing whenever this fragment's menu
            // becomes visible.
            Constants.TAB_TYPE = "pending";
        }
        super.setMenuVisibility(menuVisible);
    }

    @Override
    public void onStart() {

        super.onStart();

    }


    private void initLayout(View view) {
        mListviewProjectInvitationList = (RecyclerView) view.findViewById(R.id.project_invitation);
        no_result_found = (ImageView) view.findViewById(R.id.no_result_found);
        refresh_text = (TextView) view.findViewById(R.id.refresh_text);
        refresh_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the refresh text repeats the full server fetch, not just the database
                // read.
                fetchDataForProjectInvitation();
            }
        });

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing on attach means mListener, which onResult uses to dismiss the progress dialog,
        // is set whenever the fragment is attached.
        if (context instanceof ProgressDialogStateListener) {
            mListener = (ProgressDialogStateListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnLoginFragmentInteractionListener");
        }
    }


    @Override
    public void onDetach() {

        super.onDetach();

    }

    private void fetchData() {
        HashMap<String, String> map = new HashMap<String, String>();
        Class aClass = ProjectInvitation.class;
        // Second stage: a task built with ProjectInvitationDBInsert, the name
        // getProjectInvitationFromDB and this fragment as callback; when its result in onResult
        // starts with ProjectInvitation elements, it goes to setAdapter.
        ArcBaseAsyncTask mAsynLoader = new ArcBaseAsyncTask(aClass, new ProjectInvitationDBInsert(getActivity()),
                this, new HashMap<Object, Object>(), "getProjectInvitationFromDB");
        mAsynLoader.setContext(getActivity());
        mAsynLoader.execute(map);

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visible with an activity sets isAttached true and fetches now. Visible before an
        // activity exists leaves it false, so onCreateView fetches. Hidden sets it true, so
        // onCreateView does not fetch until the tab is shown.
        if (isVisibleToUser) {
            if (getActivity() != null) {
                isAttached = isVisibleToUser;
                fetchDataForProjectInvitation();
            } else {
                isAttached = false;
            }
        } else {
            isAttached = true;
        }
    }

    @Override
    public void onResult(Collection<?> collection, int which) {

        // The progress dialog is dismissed before the null checks, so it closes even when the view
        // or activity is gone.
        mListener.dismissProgress();
        if (no_result_found == null || getActivity() == null) {
            return;
        }
        no_result_found.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.no_projects));

        // Wrapping and unwrapping yields the same collection again, cast to List; a collection
        // that is not a List would throw ClassCastException here.
        List<Collection> result = Arrays.asList(new Collection[]{collection});

        List<?> resultObject = (List<?>) result.get(0);

        // The refresh control is restyled on every result before the result is inspected.
        refresh_text.setText("Refresh");
        refresh_text.setBackgroundColor(Color.parseColor("#2196F3"));

        if (resultObject.size() > 0) {

            // The first element's type tells the two stages apart: a ServerResponse comes from
            // fetchDataForProjectInvitation, ProjectInvitation rows from fetchData. An empty
            // result matches neither and leaves the list as it was.
            if (resultObject.get(0) instanceof ServerResponse) {

                // The table is cleared before saving, so rows from earlier responses do not remain
                // alongside this one.
                SQLOperation.truncateTable(DBTables.PROJECT_INVITATION);
                serverResponse = (ServerResponse) resultObject.get(0);
                try {
                    ProjectInvitationDBInsert mInsert = new ProjectInvitationDBInsert(getActivity());
                    boolean success = mInsert.saveProjectInvitation(serverResponse);
                    // On success the rows are read back from the database instead of being used
                    // directly. On failure the pending badge and list are hidden, and the empty
                    // image and refresh control are shown.
                    if (success) {
                        fetchData();
                    } else {
                        ((ProjectListContainerFragment) getParentFragment()).mPendingCount.setVisibility(View.GONE);
                        mListviewProjectInvitationList.setVisibility(View.GONE);
                        no_result_found.setVisibility(View.VISIBLE);
                        refresh_text.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    // Any exception while saving is only logged, and the views keep their previous
                    // state.
                    Log.v("error", e.toString());
                }
            } else if (resultObject.get(0) instanceof ProjectInvitation) {

                // The unchecked cast assumes the database task hands back an ArrayList.
                projectInvitations = (ArrayList<ProjectInvitation>) collection;
                setAdapter(projectInvitations);
            }
        }


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // mLayoutManagerTab exists only after a non-empty list has been shown, so before that a
        // configuration change has nothing to resize. The column count is read again from
        // resources, which can differ by orientation or screen size.
        if (mLayoutManagerTab != null) {
            mLayoutManagerTab.setSpanCount(getResources().getInteger(R.integer.folder_file_columns));
        }
    }

    public void initAdapter() {
        RecyclerView.LayoutManager mlayoutManager = new LinearLayoutManager(getActivity());
        mListviewProjectInvitationList.setLayoutManager(mlayoutManager);
        mListviewProjectInvitationList.setItemAnimator(new DefaultItemAnimator());

    }

    private void setAdapter(ArrayList<ProjectInvitation> projectInvitations) {

        // A linear layout manager is set first. It stays in place only when the list is empty;
        // otherwise initAdapte below replaces it with the staggered grid.
        initAdapter();

        // Shows the parent's badge and sets it to the invitation count; for example, 3 invitations
        // set the text to "3".
        if (((ProjectListContainerFragment) getParentFragment()).mPendingCount.getVisibility() == View.GONE) {
            ((ProjectListContainerFragment) getParentFragment()).mPendingCount.setVisibility(View.VISIBLE);//showing count
        }
        ((ProjectListContainerFragment) getParentFragment()).mPendingCount.setText(String.valueOf(projectInvitations.size()));

        // With at least one invitation, a new adapter is built on every call, taking this fragment
        // as callback and the progress listener, and the empty-state views are hidden.
        if (projectInvitations.size() > 0) {
            initAdapte();

            mAdapterProjectInvitationList = new InvitationAdapter(getActivity(), projectInvitations, this, mListener);
            mListviewProjectInvitationList.setAdapter(mAdapterProjectInvitationList);

            mListviewProjectInvitationList.setVisibility(View.VISIBLE);
            no_result_found.setVisibility(View.GONE);
            refresh_text.setVisibility(View.GONE);
        } else {
            ((ProjectListContainerFragment) getParentFragment()).mPendingCount.setVisibility(View.GONE);
            no_result_found.setVisibility(View.VISIBLE);
            refresh_text.setVisibility(View.VISIBLE);

        }
    }

    public void initAdapte() {
        // The column count comes from the folder_file_columns resource. The grid manager is kept
        // in a field so onConfigurationChanged can update its span count later.
        mLayoutManagerTab = new StaggeredGridLayoutManager(getResources().getInteger(R.integer.folder_file_columns), StaggeredGridLayoutManager.VERTICAL);
        mListviewProjectInvitationList.setLayoutManager(mLayoutManagerTab);
        mListviewProjectInvitationList.setItemAnimator(new DefaultItemAnimator());

    }

    /**
     * Fetches the project invitations from the server.
     */
    private void fetchDataForProjectInvitation() {
        // Without a network only a toast is shown, and the current list and views stay as they
        // are.
        if (ARCFrameWork.isNetworkAvailable()) {

            Class responseClass = ServerResponse.class;
            ArcBaseAsyncTask mServerResponseLoader = null;
            HashMap<String, String> params = new HashMap<>();

            mServerResponseLoader = new ArcBaseAsyncTask(responseClass, NetworkOperation.getInstance(getActivity()), this, params, "networkCommunication");
            mServerResponseLoader.setContext(getActivity());
            // The request is built by ResponseUtils from the invitation endpoint, the profile
            // headers, an empty JSON object and an empty JSON array. It runs on the framework's
            // shared executor, and its ServerResponse reaches onResult.
            mServerResponseLoader.executeOnExecutor(ARCFrameWork.getInstance().getExecutor(), ResponseUtils.
                    callNetworkApiForInfoLink(WebApi.getInstance().getProjectInvitation(),
                            ResponseUtils.makeProfileHeaderInfo(), new JSONObject(), new JSONArray()));

        } else {
            InfolinkUtils.showArcToast(R.string.network_not_available_for_project_traverse);
        }

    }


}
