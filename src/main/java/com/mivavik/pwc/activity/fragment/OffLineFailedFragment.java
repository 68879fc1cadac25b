/*
 * Shows a paged list of documents read from the local database with
 * DocumentHelper.getOfflineFailddocumentlistFromDb, and lets the user retry one row or all rows by
 * writing job-table updates through JobOperationSQL. onCreate and onViewCreated read the arguments
 * and bind the views, onStart attaches an empty adapter, and onResume starts the asynchronous
 * first load and installs a scroll listener that appends ten more rows at the bottom. The
 * documents list is shared by loading, paging, search and retry, and every path pushes it to the
 * adapter, the empty-state image and the parent OffLineFilesFragment's toolbar. When a loaded row
 * has viewer flag 3, a help panel is expanded and later collapsed once per fragment instance.
 */
package com.mivavik.pwc.activity.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.businessobject.models.Document;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.job.JobOperationSQL;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.activity.adapters.OffLineFailedAdapter;
import com.mivavik.pwc.utils.DocumentHelper;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.pwc.utils.ResponseUtils;
import com.mivavik.skysitewidgets.dialogUtil.ARCProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link OffLineFailedFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OffLineFailedFragment extends Fragment implements OffLineFailedAdapter.OnOffLineClick {
    /**
     * Bundle keys written by newInstance and read back in onCreate; the two sides must use the
     * same constants.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * When false, loadData never queries the database and never refreshes the adapter; it only
     * hands the current list to the parent's toolbar.
     */
    private boolean isDocument;
    private static final String ARG_PARAM3="isDocument";
    /**
     * Kept so onResume can remove the previous listener before adding a new one; without that,
     * each resume would stack another pager and request duplicate pages.
     */
    private RecyclerView.OnScrollListener recyclerViewOnScrollListener;
    private RecyclerView recyclerViewFailed;
    private OffLineFailedAdapter offLineFailedAdapter;
    /**
     * Rows currently shown: replaced by reloads and search, appended to by scroll paging, and read
     * by both the background load and the UI thread.
     */
    private ArrayList<Document> documents;
    /**
     * Set while a scroll page is appended and cleared 100 ms later, so a burst of onScrolled calls
     * at the bottom requests only one page.
     */
    public boolean isloadding = false;
    private LinearLayoutManager linearLayoutManager;
    private RelativeLayout parentLayout;
    /**
     * Set when the first-load progress dialog is shown and cleared in onPostExecute, so
     * overlapping loads do not show the dialog again.
     */
    boolean isIn = false;
    private ARCProgressDialog progressDialog;
    private ImageView no_document;
    /**
     * Set by expand; once true, checkForHelpMode no longer schedules the help panel for this
     * instance.
     */
    private boolean isHelpModeSeen = false;
    private LinearLayout passwordHelpLayout;
    public OffLineFailedFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment OffLineFailedFragment.
     */
    public static OffLineFailedFragment newInstance(String param1, String param2,boolean isDocument) {
        // The isDocument flag stored here decides in loadData whether any rows are fetched at all.
        OffLineFailedFragment fragment = new OffLineFailedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putBoolean(ARG_PARAM3,isDocument);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the empty constructor, leaving
        // isDocument false.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            isDocument = getArguments().getBoolean(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_off_line_failed, container, false);
    }

    private void getBundledata()
    {
        Bundle bundle = getArguments();
        if(bundle != null)
        {
            // Reads the key "IsDocument", which is a different key from ARG_PARAM3; when it is
            // absent, the value from onCreate is kept as the default.
            isDocument = bundle.getBoolean("IsDocument",isDocument);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBundledata();
        initializeView(view);
    }


    /**
     * The documents list is created here, so loadData and paging rely on this running before
     * onResume.
     */
    private void initializeView(View view) {
        recyclerViewFailed = view.findViewById(R.id.recycler_view_failed_file);
        no_document = view.findViewById(R.id.no_document);
        progressDialog = new ARCProgressDialog(getActivity());
        documents = new ArrayList<>();
        parentLayout = view.findViewById(R.id.parent_layout);
        passwordHelpLayout = view.findViewById(R.id.pw_help_lay);
    }


    /**
     * Stops at the first row with viewer flag 3; for example, ten rows with one such row start the
     * help panel once, unless it was already seen. The isAdded check keeps initHelpAnimation from
     * calling getActivity on a detached fragment.
     */
    private void checkForHelpMode(ArrayList<Document> documents)
    {
        boolean isAvailable = false;
        for (Document document : documents)
        {
            // viewer flag 3 marks a document whose authentication failed
            if(document.getViewerFlag() == 3)
            {
                isAvailable = true;
                break;
            }
        }
        if (isAvailable && !isHelpModeSeen && isAdded()) {
            initHelpAnimation();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        FrameworkUtil.getPref("Tokenkey", getActivity());
        // The adapter starts empty on every start; rows arrive from loadData in onResume, which
        // runs after onStart, so the adapter exists before onPostExecute uses it.
        offLineFailedAdapter = new OffLineFailedAdapter(getActivity(), new ArrayList<>(), this);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewFailed.setLayoutManager(linearLayoutManager);
        recyclerViewFailed.setAdapter(offLineFailedAdapter);
        recyclerViewFailed.setItemViewCacheSize(50);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, but doInBackground queries only while documents is empty, so a
        // return to a list that already has rows just pushes the same rows to the adapter.
        loadData(progressDialog);
        if (recyclerViewOnScrollListener != null) {
            recyclerViewFailed.removeOnScrollListener(recyclerViewOnScrollListener);
        }
        recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Bottom check: with first visible position 12, 8 visible children and 20 items,
                // 12 + 8 equals 20, so the end of the list is in view.
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                if ((visibleItemCount + pastVisiblesItems) == totalItemCount) {
                    // A total that is a multiple of 10 means the last page was full; after a short
                    // page, such as 23 rows, paging stops. If a page returns no rows, the total
                    // stays at 20 and the next bottom scroll queries again.
                    if (!isloadding && totalItemCount % 10 == 0) {
                        isloadding = true;
                        // With 20 rows shown, this asks for 10 more rows with the start argument
                        // 20, and the new page is appended to the rows already held.
                        documents.addAll(DocumentHelper.getOfflineFailddocumentlistFromDb(FrameworkUtil.getPINProjectId(), FrameworkUtil.getUserId(), 10, linearLayoutManager.getItemCount()));
                        offLineFailedAdapter.refreshDoc(documents);
                        // The handler uses the looper of the calling thread, and onScrolled runs
                        // on the UI thread, so the flag is reset on the UI thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isloadding = false;
                            }
                        }, 100);
                    }

                }
            }
        };
        recyclerViewFailed.addOnScrollListener(recyclerViewOnScrollListener);
    }

    private void updateView(int size)
    {
        no_document.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns this so that callers can chain calls.
     */
    public Fragment loadData(final ARCProgressDialog mProgressDialog) {

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is shown only when the activity is alive and the dialog is not
                // already showing.
                if (mProgressDialog != null && getActivity() != null && !getActivity().isFinishing() && !mProgressDialog.isShowing()) {
                    // Limited to a first load with no rows, so reloads over an existing list run
                    // without a dialog.
                    if (documents.size() == 0 && !isIn) {
                        isIn = true;
                        mProgressDialog.show();
                    }
                }
            }

            @Override
            protected Void doInBackground(Void... voids) {
                if (isDocument && documents.size() == 0) {
                    documents.clear();
                    // Runs on the framework executor thread and replaces documents with a new list
                    // holding the first ten rows, starting at 0.
                    documents = DocumentHelper.getOfflineFailddocumentlistFromDb(FrameworkUtil.getPINProjectId(), FrameworkUtil.getUserId(), 10, 0);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                isIn = false;
                if (isDocument) {
                    offLineFailedAdapter.refreshDoc(documents);
                    checkForHelpMode(documents);
                    updateView(documents.size());
                    // The toolbar update casts the parent, so the parent must be an
                    // OffLineFilesFragment whenever one exists.
                    if (getParentFragment() != null) {
                        ((OffLineFilesFragment) getParentFragment()).updateToolBarMenu(documents, false);
                    }
                } else if (getParentFragment() != null) {
                    ((OffLineFilesFragment) getParentFragment()).updateToolBarMenu(documents, false);
                }

                if (mProgressDialog != null && mProgressDialog.isShowing())
                    mProgressDialog.dismiss();

            }
        }.executeOnExecutor(ARCFrameWork.getInstance().getExecutor());
        return this;
    }

    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Fills a map keyed 1 to 7 with fixed values, the current time and the document's project id,
     * user id and original file name, and passes it with the SQL from getJobUpdateSQLDocImage(0)
     * to updateTable. It then reloads, notifies the main container and updates the project table
     * with 100.
     */
    @Override
    public void OnOffLineErrorSyncClick(Document document) {
        HashMap<Object, Object> argMap = new HashMap<>();
        argMap.put(1, 0);
        argMap.put(2, 4);
        argMap.put(3, System.currentTimeMillis());
        argMap.put(4, 1);
        argMap.put(5, document.getPINProjectID());
        argMap.put(6, document.getPWUserID());
        argMap.put(7, document.getOriginalFileName());
        document.setIsChecked(1);
        JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQLDocImage(0), argMap);
        // The toast only informs the user; the job update above has already been written whether
        // or not a network is available.
        if (!ARCFrameWork.isNetworkAvailable())
            InfolinkUtils.showArcToast(R.string.network_not_available_for_docuemt_download);
        documents.clear();
        // The reload runs on the calling thread and resets to the first ten rows, dropping any
        // pages added by scrolling.
        documents = DocumentHelper.getOfflineFailddocumentlistFromDb(FrameworkUtil.getPINProjectId(), FrameworkUtil.getUserId(), 10, 0);
        offLineFailedAdapter.refreshDoc(documents);
        updateView(documents.size());
        onDeleteRefreshItem(document);
        ((OffLineFilesFragment) getParentFragment()).updateToolBarMenu(documents, false);
        ResponseUtils.getInstance().updateProjectTable(100, document.getPINProjectID(), document.getPWUserID());
    }

    /**
     * Runs one statement from getJobResetSQL(0,false) with a six-key map scoped to the current
     * project and user, instead of updating row by row.
     */
    public void OnOffLineAllErrorSync() {
        documents.clear();
        HashMap<Object, Object> argMap = new HashMap<>();
        argMap.put(1, 0);
        argMap.put(2, 0);
        argMap.put(3, 0);
        argMap.put(4,FrameworkUtil.getPINProjectId());
        argMap.put(5, FrameworkUtil.getUserId());
        argMap.put(6, 100);
        JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobResetSQL(0,false), argMap);
        // The list is cleared and not reloaded, so the adapter becomes empty and updateView shows
        // the no-document image.
        offLineFailedAdapter.refreshDoc(documents);
        updateView(documents.size());
        ((OffLineFilesFragment) getParentFragment()).updateToolBarMenu(documents, false);
        ResponseUtils.getInstance().updateProjectTable(100, FrameworkUtil.getPINProjectId(), FrameworkUtil.getUserId());
    }
    /**
     * Updates each row of only the first page; for example, with 25 rows held, only the ten rows
     * re-read from the database are updated. When offline, the toast can be shown once per row.
     */
    public void OnOffLineAllErrorSync1() {
        documents.clear();
        documents = DocumentHelper.getOfflineFailddocumentlistFromDb(FrameworkUtil.getPINProjectId(), FrameworkUtil.getUserId(), 10, 0);
        for (Document document : documents)
        {
            HashMap<Object, Object> argMap = new HashMap<>();
            argMap.put(1, 0);
            argMap.put(2, 4);
            argMap.put(3, System.currentTimeMillis());
            argMap.put(4, 1);
            argMap.put(5, document.getPINProjectID());
            argMap.put(6, document.getPWUserID());
            argMap.put(7, document.getOriginalFileName());
            document.setIsChecked(1);
            JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQLDocImage(0), argMap);
            if (!ARCFrameWork.isNetworkAvailable())
                InfolinkUtils.showArcToast(R.string.network_not_available_for_docuemt_download);
        }
        documents.clear();
        documents = DocumentHelper.getOfflineFailddocumentlistFromDb(FrameworkUtil.getPINProjectId(), FrameworkUtil.getUserId(), 10, 0);
        offLineFailedAdapter.refreshDoc(documents);
        updateView(documents.size());
        ((OffLineFilesFragment) getParentFragment()).updateToolBarMenu(documents, false);
        ResponseUtils.getInstance().updateProjectTable(100, FrameworkUtil.getPINProjectId(), FrameworkUtil.getUserId());
    }

    /**
     * Passes the object to the adapter of an AlbumFragment or ProjectFolderFileFragment in
     * frgment_container; any other fragment there is left untouched.
     */
    public void onDeleteRefreshItem(Object object) {
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.frgment_container);
        if (fragment instanceof AlbumFragment)
            ((AlbumFragment) fragment).getAdapter().updateAlbum(object);
        else if (fragment instanceof ProjectFolderFileFragment)
            ((ProjectFolderFileFragment) fragment).getmAdapterFolderFileList().updateDocument(object);
    }
    /**
     * The positive button runs the bulk update only when isSingleRemove is false; when it is true,
     * the button just closes the dialog.
     */
    public void confirmSyncAlert(final Activity context, final Object object, final boolean isSingleRemove, boolean isDelete, final View switchToggle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(isSingleRemove ? context.getString(R.string.sync_file_msg) : context.getString(R.string.sync_all_msg));

        // Add the buttons
        builder.setPositiveButton(R.string.sync, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (!isSingleRemove)
                    OnOffLineAllErrorSync();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Cancelling turns the switch back on; switchToggle must be a CompoundButton.
                if (switchToggle != null)
                    ((CompoundButton) switchToggle).setChecked(true);
                // User cancelled the dialog
                dialog.dismiss();
            }
        });
        builder.setIcon(android.R.drawable.ic_dialog_alert);

        // Create and show the AlertDialog
        builder.show();
    }
    /**
     * Replaces the list with the rows matching the query, using a different helper with no page
     * size or offset, and runs on the calling thread.
     */
    public void updateSearchData(String query) {
        documents.clear();
        documents = DocumentHelper.getOfflineFaildDocumentListFromDb(FrameworkUtil.getPINProjectId(), FrameworkUtil.getUserId(), query);
        offLineFailedAdapter.refreshDoc(documents);
        updateView(documents.size());
    }

    /**
     * Posts two independent tasks on the decor view: an expand at 1.5 s, only if the fragment is
     * user-visible, and a collapse at 9 s regardless. An 800 ms expand ends at 2.3 s, so the panel
     * stays open for about 6.7 s. If the expand is skipped, isHelpModeSeen stays false and a later
     * load can schedule the panel again.
     */
    private void initHelpAnimation() {
        getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getUserVisibleHint())
                    expand(passwordHelpLayout, 800);

            }
        }, 1500);


        getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                collapse(passwordHelpLayout, 800);
            }
        }, 9000);
    }

    /**
     * Animates the height from the current value to the measured natural height with a
     * decelerating curve; for example, from 0 to 120 px over 800 ms. Setting layout params on each
     * frame and requesting layout makes every animated height take effect.
     */
    public void expand(final View view, int duration) {
        isHelpModeSeen = true;
        int prevHeight = view.getHeight();
        view.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(prevHeight, getMeasuredViewHeight(view));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                view.getLayoutParams().height = (int) valueAnimator.getAnimatedValue();
                view.requestLayout();
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }


    /**
     * Starts from the measured natural height, not the current height, and ends at 0 while the
     * view stays VISIBLE, so it occupies no space afterward.
     */
    public void collapse(final View view, int duration) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(getMeasuredViewHeight(view), 0);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                view.getLayoutParams().height = (int) valueAnimator.getAnimatedValue();
                view.requestLayout();
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }
    /**
     * Measures at exactly parentLayout's width with an unspecified height, which gives the height
     * the content needs at that width. parentLayout must already be laid out, because a width of 0
     * would give a zero-width measurement.
     */
    private int getMeasuredViewHeight(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(parentLayout.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }
}
