/*
 * Shows a paged, staggered-grid list of archived mails for one tab type and lets the user select
 * mails for deletion. Pages are requested through fetchData with the current offSet and a page
 * size of 25. Each task is given this fragment as its callback, and onResult tells the results
 * apart: a page is appended and offSet moves to the list size, and a change-set code of 1200
 * clears the list and reloads from offset zero. Pull-to-refresh first compares the stored and
 * freshly fetched mail permission in a background task, and an unchanged permission leads to a
 * change-set download. The selection lives in outlookMailsDeleteList, and makeListUiChanges
 * mirrors it into the toolbar title, menu, swipe gesture, drawer lock and pager tabs.
 */
package com.mivavik.pwc.activity.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivavik.businessobject.models.OutlookMail;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.async.ArcBaseAsyncTask;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.job.ArcJobAsyncTask;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.pwc.activity.InfolinkMainActivity;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.activity.adapters.OutlookMailAdapter;
import com.mivavik.pwc.listeners.EndlessRecyclerViewScrollListener;
import com.mivavik.pwc.utils.MenuItemInfolink;
import com.mivavik.pwc.utils.OutlookHelper;
import com.mivavik.pwc.utils.ProgressDialogStateListener;
import com.mivavik.pwc.utils.ResponseUtils;
import com.mivavik.skysitewidgets.dialogUtil.ARCProgressDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OutlookMailFragment extends Fragment implements Callback<Object> ,OutlookMailAdapter.OutlookMailDeleteSelectionInterface {
    /**
     * Static, so every instance of this fragment shares it: a change-set reload in one sets it,
     * and the next instance whose menu becomes visible with a known tab type clears it and reloads
     * from the start.
     */
    public static boolean listNeedToBeRefresh;
    private StaggeredGridLayoutManager mLayoutManagerTab;
    /**
     * Mails loaded so far, in load order. Its size is the offset for the next page, and the
     * selection code indexes into it by adapter position.
     */
    public List<OutlookMail> outlookMails = new ArrayList<>();
    private ProgressDialogStateListener mListener;
    private String tab_type;
    private TextView application_version;
    private boolean isFetchChangeset = false;
    /**
     * Offset for the next page request. It is set to the list size after each appended page and
     * goes back to zero whenever the list is cleared.
     */
    private int offSet = 0;
    private int SCROLL_ITEM_COUNT = 25;
    public OutlookMailAdapter mAdapterOutlook;
    private RecyclerView mListviewOutlookFileList;
    private EndlessRecyclerViewScrollListener scrollListener;
    private ImageView no_email;
    private SwipeRefreshLayout swipeContainer;
    private Button refresh_mail_btn;
    private Long mPwUserId;
    private ARCProgressDialog arcProgressDialog;
    private String toolbarName = "Email archive";
    /**
     * Mails checked for deletion. A non-empty list means selection mode, and its size becomes the
     * toolbar title.
     */
    private List<OutlookMail> outlookMailsDeleteList = new ArrayList<>();
    public boolean documentDeletionSelectionMode = false;
    ArcJobAsyncTask mDownloadTask = null;
    /**
     * Set when a delete request starts, so that a successful ServerResponse in onResult is known
     * to belong to that delete. It is cleared once handled.
     */
    boolean deleteMailCall = false;

    public OutlookMailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPwUserId = FrameworkUtil.getPrefLong("PWUserID", getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.outlook_fragment, container, false);
        // The tab type argument is required. It must be a numeric string, because callOutApi
        // parses it as an int.
        tab_type = this.getArguments().getString("tab_type");
        setUI(rootView);
        // The first page is requested as soon as the view exists, and its mails are appended in
        // onResult.
        fetchData(tab_type, 0, true);

        return rootView;
    }

    private void setUI(View rootView) {
        mListviewOutlookFileList = (RecyclerView) rootView.findViewById(R.id.outlook_mail_list);
        application_version = (TextView) rootView.findViewById(R.id.application_version);
        no_email = (ImageView) rootView.findViewById(R.id.no_email);
        swipeContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        refresh_mail_btn = (Button) rootView.findViewById(R.id.refresh_mail_btn);
        arcProgressDialog = new ARCProgressDialog(getActivity());
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once, and the permission task shows its own progress dialog
                // instead. Refresh is ignored while mails are selected.
                swipeContainer.setRefreshing(false);

                if (!documentDeletionSelectionMode)
                    new OutLookMailPermissionCheckAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeContainer.setEnabled(true);
        refresh_mail_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is visible only in the empty state, and it goes straight to the
                // change-set download without the permission check.
                fetchOutlookChangeSet();
            }
        });
        initRecyclerViewLayout();

        // The empty state stays until a page with mails arrives.
        showEmptyState(true);
    }

    private void setListScrollListener() {
        // The listener is built on the list's layout manager, so initRecyclerViewLayout must
        // create that manager first. Each load-more asks for the next page at the current offSet.
        scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManagerTab) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                fetchData(tab_type, offSet, false);
            }
        };
        mListviewOutlookFileList.addOnScrollListener(scrollListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    private void initRecyclerViewLayout() {
        try {
            // The column count is a resource integer, so it can vary by screen configuration.
            mLayoutManagerTab = new StaggeredGridLayoutManager(getResources().getInteger(R.integer.outlook_file_columns), StaggeredGridLayoutManager.VERTICAL);
        } catch (Exception e) {
            Log.v("error", e.toString());
        }
        try {
            mListviewOutlookFileList.setLayoutManager(mLayoutManagerTab);
            mListviewOutlookFileList.setItemAnimator(new DefaultItemAnimator());
            mListviewOutlookFileList.setHasFixedSize(true);
            mListviewOutlookFileList.setItemViewCacheSize(30);
            mListviewOutlookFileList.setDrawingCacheEnabled(true);
            mListviewOutlookFileList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            // The adapter receives outlookMails and this fragment, and onOutlookMailItemSelected
            // is its selection callback.
            mAdapterOutlook = new OutlookMailAdapter(getActivity(), outlookMails, this, this);
            mListviewOutlookFileList.setAdapter(mAdapterOutlook);
            setListScrollListener();
        } catch (Exception e) {
        }

    }

    @Override
    public void onAttach(Context context)

    {
        super.onAttach(context);
        // The host activity must implement ProgressDialogStateListener. Any other host fails at
        // attach time with a RuntimeException.
        if (context instanceof ProgressDialogStateListener) {
            mListener = (ProgressDialogStateListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnLoginFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        ((InfolinkMainActivity) getActivity()).showOverflowMenu(getMenuItem(documentDeletionSelectionMode));
    }

    /**
     * In selection mode (disable true) delete is offered and search is hidden; otherwise search is
     * shown and delete is not. The method also tells the activity to disable or enable drawer
     * navigation with the current toolbar title, so calling it has that side effect.
     */
    private MenuItemInfolink getMenuItem(boolean disable) {

        MenuItemInfolink menuItemInfolink = new MenuItemInfolink();

        menuItemInfolink.setDownload(false);
        menuItemInfolink.setInfo(false);
        menuItemInfolink.setSearch(!disable);
        menuItemInfolink.setInvitation(false);
        menuItemInfolink.setSaveFile(false);
        menuItemInfolink.setSync(false);
        menuItemInfolink.setRecentfiles(false);
        menuItemInfolink.setDeleteOutLook(disable);
        ((InfolinkMainActivity) getActivity()).

                disableEnableDrawerNavigation(disable, toolbarName);
        return menuItemInfolink;
    }

    private void fetchData(String tabType, int offSet, boolean isNeedToShowLoader) {

        // Parameters are keyed by position: 1 is the tab type, 2 the offset and 3 the page size.
        // The request after the first full page carries offset 25 and count 25.
        HashMap<Integer, Object> params = new HashMap<>();
        params.put(1, tabType);
        params.put(2, offSet);
        params.put(3, SCROLL_ITEM_COUNT);

        Map<String, String> headers = new HashMap<>();
        ArcBaseAsyncTask mFilesDataTask = new ArcBaseAsyncTask<OutlookMail>(OutlookMail.class, ResponseUtils.getInstance(), this, params, "getOutlookMails");
        // Page loads run without the task's progress bar.
        mFilesDataTask.setShowProgressBar(false);
        mFilesDataTask.executeOnExecutor(ARCFrameWork.getInstance().getExecutor(), new HashMap[]{params});
    }

    /**
     * One callback handles three kinds of result, told apart by the type of the first element: a
     * page of OutlookMail, a ServerResponse from a delete, or an Integer code from a change-set
     * download. An empty collection resets the scroll listener and, while no mails are held,
     * shows the empty state.
     */
    @Override
    public void onResult(Collection<?> collection, int error) {
        // These steps wrap the collection and unwrap it again, so list is the same collection cast
        // to List. A collection that is not a List throws here.
        Object mResults[] = new Object[1];
        mResults[0] = collection;
        List<?> collectionJavaObj = Arrays.asList(mResults);
        List<?> list = (List<?>) collectionJavaObj.get(0);

        if (scrollListener != null) {
            // The reset happens for every result, including empty ones, before any reload below
            // starts.
            scrollListener.resetState();
        }
        if (list.size() > 0) {
            if (list.get(0) instanceof OutlookMail) {
                try {
                    // Pages are appended only when the adapter exists, and offSet then becomes the
                    // total held. It is 25 after one full page and 50 after two.
                    ArrayList<OutlookMail> outlookMailsArray = (ArrayList<OutlookMail>) collection;
                    if (mAdapterOutlook != null) {
                        outlookMails.addAll(outlookMailsArray);
                        mAdapterOutlook.notifyDataSetChanged();
                        offSet = outlookMails.size();
                    }
                    // The empty state follows the whole list, not just this page.
                    if (outlookMails.size() > 0) {
                        showEmptyState(false);
                    } else {
                        showEmptyState(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (list.get(0) instanceof ServerResponse) {
                ServerResponse serverResponse = (ServerResponse) list.get(0);
                // Only HTTP 200 counts. A pending delete then leaves selection mode and downloads
                // the change set, so the list is rebuilt from the server. Any other status leaves
                // deleteMailCall set.
                if (serverResponse.getCustError().getmHttpStatusCode() == 200) {
                    try {
                        if (deleteMailCall) {
                            deleteMailCall = false;
                            onBackButtonClicked();
                            fetchOutlookChangeSet();
                        }
                    } catch (Exception ce) {
                        ce.printStackTrace();
                    }
                }
            } else if (list.get(0) instanceof Integer) {
                Integer responseCode = (Integer) list.get(0);
                // 1200 matches the request type that fetchOutlookChangeSet passes to callOutApi.
                // The list is emptied and reloaded from offset zero, and listNeedToBeRefresh is
                // set so other instances reload when shown. Any other code leaves the list as it
                // is.
                if (responseCode == 1200) {
                    isFetchChangeset = false;
                    offSet = 0;
                    outlookMails.clear();
                    mAdapterOutlook.notifyDataSetChanged();
                    fetchData(tab_type, offSet, false);
                    listNeedToBeRefresh = true;
                }
            }
        } else if (outlookMails.isEmpty()) {
            showEmptyState(true);
        }
    }

    private void showEmptyState(boolean shouldShow) {
        if (shouldShow) {
            // The image and the refresh button are always shown or hidden together.
            no_email.setVisibility(View.VISIBLE);
            refresh_mail_btn.setVisibility(View.VISIBLE);
        } else {
            no_email.setVisibility(View.GONE);
            refresh_mail_btn.setVisibility(View.GONE);
        }
    }

    /**
     * The change set is requested only when the network is up and ResponseUtils holds a latest
     * time for this tab. With no stored time nothing is requested and no message appears; offline,
     * a toast is shown.
     */
    private void fetchOutlookChangeSet() {
        Map<String, String> headers;
        isFetchChangeset = true;
        headers = new HashMap<>();
        if (ARCFrameWork.isNetworkAvailable()) {
            if (ResponseUtils.getLatestTimeOutlookMails(tab_type) != null) {
                callOutApi(tab_type, 1200);
            }
        } else {
            Toast.makeText(getActivity(), R.string.network_not_available, Toast.LENGTH_LONG).show();
        }

    }

    private void callOutApi(String tabType, int requestType) {
        HashMap<Integer, Object> params = new HashMap<>();
        params.put(1, FrameworkUtil.getPINProjectId());
        // A tab type that is not an integer throws NumberFormatException before any task starts.
        params.put(2, Integer.parseInt(tabType));
        params.put(3, requestType);
        ArcBaseAsyncTask mDataTask = new ArcBaseAsyncTask<OutlookMail>(OutlookMail.class, OutlookHelper.getInstance(getActivity()), this, params, "downloadOutlookMail");
        mDataTask.setContext(getActivity());
        mDataTask.executeOnExecutor(ARCFrameWork.getInstance().getExecutor(), new HashMap[]{params});
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);

        if (visible) {
            // tab_type is null until onCreateView, so a page whose view is not yet created skips
            // this step and loads its first page there.
            if (tab_type != null && listNeedToBeRefresh) {
                listNeedToBeRefresh = false;
                outlookMails.clear();
                if (mAdapterOutlook != null) mAdapterOutlook.notifyDataSetChanged();
                fetchData(tab_type, 0, false);
                // The request already carries 0. offSet is reset after the request is queued and
                // is set again when the page arrives in onResult.
                offSet = 0;
            }
        }

    }

    @Override
    public boolean onOutlookMailItemSelected(OutlookMail outlookMail, int position) {
        // The mail is toggled: an unchecked mail joins the delete list and a checked one leaves
        // it. The flag is then flipped on the item at position, which must be the same object for
        // list and flag to agree.
        if (!outlookMail.isCheckedForDelete())
            outlookMailsDeleteList.add(outlookMail);
        else
            outlookMailsDeleteList.remove(outlookMail);
        outlookMails.get(position).setCheckedForDelete(!outlookMail.isCheckedForDelete());

        makeListUiChanges();
        // Returns the mode after the change: true once the first mail is checked, false after the
        // last one is unchecked.
        return documentDeletionSelectionMode;
    }

    public void makeListUiChanges() {

        if (outlookMailsDeleteList.size() > 0) {
            documentDeletionSelectionMode = true;
            // Three selected mails give the title "3 selected". toolbarName must be set before
            // getMenuItem, which passes it to the activity.
            toolbarName = outlookMailsDeleteList.size() + " selected";
        } else {
            documentDeletionSelectionMode = false;
            toolbarName = "Email archive";
        }
        changePagerTabState(documentDeletionSelectionMode);
        swipeContainer.setEnabled(!documentDeletionSelectionMode);
        ((InfolinkMainActivity) getActivity()).showOverflowMenu(getMenuItem(documentDeletionSelectionMode));
        DrawerLayout drawerLayout = ((InfolinkMainActivity) getActivity()).drawer;
        // The drawer is locked closed while selecting, so navigation cannot leave with a selection
        // pending.
        drawerLayout.setDrawerLockMode(documentDeletionSelectionMode ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);


    }

    public OutlookMailAdapter getmAdapterOutlook() {
        return mAdapterOutlook;
    }

    public void changePagerTabState(boolean disable) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // Only the first OutlookContainerFragment found is updated. If none is attached, nothing
        // happens.
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof OutlookContainerFragment) {
                OutlookContainerFragment frag = (OutlookContainerFragment) fragment;
                frag.setPagerTabState(disable);
                return;
            }
        }

    }

    public void deleteOutlookMail() {

        // Set before sending, so onResult can tell this delete's ServerResponse apart from other
        // results.
        deleteMailCall = true;
        HashMap<Integer, Object> headers = new HashMap<>();
        JSONArray fileArray = new JSONArray();

        // All selected message IDs go into one JSON array, so a single request deletes them all.
        for (OutlookMail outlookMail : outlookMailsDeleteList) {
            fileArray.put(outlookMail.getOutlookMessageID());

        }

        if (ARCFrameWork.isNetworkAvailable()) {
            ArcBaseAsyncTask mShareFileTask = new ArcBaseAsyncTask<ServerResponse>(ServerResponse.class, NetworkOperation.getInstance(getActivity()), this, headers, "networkCommunication");
            mShareFileTask.setContext(getActivity());
            // The request map is built by ResponseUtils from the delete URL for this project and
            // tab, the search header info, an empty JSON object and the ID array.
            mShareFileTask.executeOnExecutor(ARCFrameWork.getInstance().getExecutor(), new HashMap[]{ResponseUtils.callNetworkApiForInfoLinkPost(WebApi.getInstance().getOutlookDeleteMailURL(FrameworkUtil.getPINProjectId(), tab_type), ResponseUtils.makeOutlookAdvanceSearchHeaderInfo(), new JSONObject(), fileArray)});
        } else {
            Toast.makeText(getActivity(), R.string.network_not_available, Toast.LENGTH_LONG).show();
        }
    }

    public void onBackButtonClicked() {
        // With nothing selected, only the adapter's flag is cleared.
        mAdapterOutlook.documentDeletionSelectionMode = false;
        if (outlookMailsDeleteList.size() > 0) {
            for (OutlookMail outlookMail : outlookMailsDeleteList) {
                // Each selected mail must still be in outlookMails, because its index is used
                // directly.
                int pos = outlookMails.indexOf(outlookMail);
                outlookMails.get(pos).setCheckedForDelete(false);
                mAdapterOutlook.notifyItemChanged(pos);
            }
            outlookMailsDeleteList.clear();
            // An empty selection makes makeListUiChanges restore the normal title, menu, swipe,
            // drawer and tabs.
            makeListUiChanges();
        }
    }

    /**
     * Fetches the mail permission off the main thread and returns the change against the stored
     * value. It shows the progress dialog for the whole check.
     */
    public class OutLookMailPermissionCheckAsync extends AsyncTask {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (arcProgressDialog != null && !arcProgressDialog.isShowing())
                arcProgressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            Context context = getActivity();
            if (context == null) {
                return null;
            }
            OutlookHelper outlookHelper = new OutlookHelper(context);
            // The stored value is read before the fresh one is fetched. Stored 2 and fetched 2
            // give 0, which means unchanged.
            int oldPermission = outlookHelper.getOutlookPermissionForCollection();
            int newPermissionVal = outlookHelper.callOutOutlookMailPermission();

            return newPermissionVal - oldPermission;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // A null result means the activity was gone when the check ran. Only the dialog is
            // closed.
            if (o == null || getActivity() == null) {
                if (arcProgressDialog != null && arcProgressDialog.isShowing()) {
                    arcProgressDialog.dismiss();
                }
                return;
            }
            int i = (Integer) o;
            // An unchanged permission leads to a change-set download. Any change hands control to
            // the activity's menu item 3 instead of refreshing here.
            if (i == 0) {
                fetchOutlookChangeSet();

            } else {
                ((InfolinkMainActivity) getActivity()).onClickMenuItem(3);
            }
            if (arcProgressDialog != null && arcProgressDialog.isShowing()) {
                arcProgressDialog.dismiss();
            }

        }
    }


}
