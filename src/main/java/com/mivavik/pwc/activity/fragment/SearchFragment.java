/*
 * Shows search results in an expandable list, where each group is a project, file, image or mail
 * hit and its children are the matching pages, and opens whichever result is tapped. With a
 * network, fetchData posts a search request, onResult receives the saved response file, and the
 * parseJson task reads it on a background thread before merging the hits into listSearchData, the
 * list the adapter draws. Without a network, fetchDataLocal queries the local database and
 * GetValueForLocalSearch maps the returned rows instead. Expanding a group or tapping its
 * show-more child sets mSearchMore, so the same path fetches more pages for that one result.
 * Opening routes by object type to the viewer, gallery or mail dialog, fetching the file or
 * project first when it is not on the device, and password-protected files go through a prompt, a
 * delayed status check and up to three attempts, while paging indexes, counts and the search text
 * live on SearchActivity.
 */
package com.mivavik.pwc.activity.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.FileFolderOptionListener;
import com.mivavik.businessobject.models.Image;
import com.mivavik.businessobject.models.OutlookAttachment;
import com.mivavik.businessobject.models.OutlookMail;
import com.mivavik.businessobject.models.PercelableJsonClass;
import com.mivavik.businessobject.models.Project;
import com.mivavik.businessobject.models.SearchObject;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.async.ArcBaseAsyncTask;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.job.DownloadInfo;
import com.mivavik.framework.job.InterMidiateCall;
import com.mivavik.framework.job.JobCallBack;
import com.mivavik.framework.job.JobOperationSQL;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.AppConstants;
import com.mivavik.framework.utils.ClipBoardUtility;
import com.mivavik.framework.utils.Encryption;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.framework.utils.RotationDataUtils;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.pwc.activity.ImageGalleryActivity;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.activity.SearchActivity;
import com.mivavik.pwc.activity.adapters.SearchExpandableListAdapter;
import com.mivavik.pwc.activity.moduleinteractionactivity.ModuleInteractionsUtils;
import com.mivavik.pwc.utils.DocumentHelper;
import com.mivavik.pwc.utils.ImageHelper;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.pwc.utils.ProgressDialogStateListener;
import com.mivavik.pwc.utils.ResponseUtils;
import com.mivavik.pwc.utils.SearchResultOpen;
import com.mivavik.pwc.utils.popuputils.SearchModuleTooltip;
import com.mivavik.skysitewidgets.dialogUtil.ARCProgressDialog;
import com.mivavik.tileviewer.Utils.Utils;
import com.mivavik.tileviewer.database.ViewerDBHelper;
import com.mivavik.tileviewer.passwordapihandler.PasswordStatusChecker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the callback for network and database tasks (onResult with a collection and a response
 * code), for file downloads (onResult with a DownloadInfo), and for taps routed from
 * SearchActivity through OnClickMakeDecissionInterfaceMethod. Many paths cast the host activity to
 * SearchActivity, so the fragment is expected to live only inside that activity.
 */
public class SearchFragment extends Fragment implements Callback<Object>, FileFolderOptionListener, JobCallBack<DownloadInfo>, InterMidiateCall<DownloadInfo>, SearchActivity.OnClickMakeDecissionInterface {

    /**
     * The same list instance is handed to the adapter in onActivityCreated, so it is only changed
     * in place (add, set, clear) and the adapter is notified afterwards; assigning a new list
     * would leave the adapter drawing the old one.
     */
    public List<SearchObject> listSearchData;
    public ExpandableListView expListView;
    public TextView id_search_result_details, id_search_result_details_no;
    public RelativeLayout id_rl_search_result_desc, id_transparent_alrt;
    public SearchExpandableListAdapter listAdapter;
    /**
     * Page of the document to open in the viewer; set from the tapped child in
     * OnClickMakeDecission and read whenever the viewer is launched.
     */
    public int pageno = 1;
    public Dialog dialogDetails;
    public SearchModuleTooltip fileFolderOptionTooltip;
    /**
     * Result whose open is in progress; onResult(DownloadInfo) reads it to save its project id and
     * sets it back to null once the download has completed.
     */
    public SearchObject mSearchObjTaped = null;
    public ProgressDialogStateListener mListener;
    public boolean isFromProjetList = false;
    public boolean isFromOutlook = false;
    public boolean mSearchNew = false;
    /**
     * Result being expanded for more pages; fetchData sends it in the show-more request and
     * readJsonMore adds the new pages to its child list. parseJson replaces it with a fresh object
     * after every parse.
     */
    public SearchObject mSearchMoreObject = new SearchObject();
    public JSONArray mJsonCustomSearchOption = new JSONArray();
    public boolean isNetworkAvailable = true;
    LinearLayout id_moduleFilter;
    LinearLayout id_search_result_badge;
    LinearLayout id_ln_no_of_files, id_ln_no_of_photo, id_ln_no_of_project;
    TextView id_tv_no_of_files, id_tv_no_of_photo, id_tv_no_of_project;
    boolean isImageinFileFolder = false;
    /**
     * True while a show-more request is pending: parseJson then calls readJsonMore instead of
     * readJson, and fetchData does not collapse the open group. Cleared at the end of parseJson's
     * onPostExecute.
     */
    boolean mSearchMore = false;
    /**
     * Index in listSearchData that readJsonMore overwrites with the updated mSearchMoreObject.
     */
    int mSearchMoreParentIndex = 0;
    /**
     * Position of the expanded group, or -999 when none is expanded; fetchData collapses this
     * group before a new search.
     */
    int mGroupExpandGroupPosition = -999;
    /**
     * Rows asked per request. The page index sent is mSearchMinIndex / 20 + mSearchMinIndex % 20,
     * so min indexes 1, 21 and 41 give pages 1, 2 and 3.
     */
    int mPageSizePerRequest = 20;
    OutlookMail infolinkUser = new OutlookMail();
    /**
     * Documents handed to the viewer together with the one being opened; rebuilt with a single
     * entry each time a file is opened.
     */
    ArrayList<Document> mDocumentListToNavigate = null;
    // Search results parsed in the background, added to listSearchData on the main thread
    List<SearchObject> mParsedSearchData = new ArrayList<>();
    /**
     * Set when the current open targets a file, so a successful metadata broadcast opens
     * mSearchObjectGlobal instead of finishing the activity.
     */
    boolean openFile = false;
    /**
     * Document of the latest download; the download callbacks, the password request and the
     * delayed status check all read it, so downloadAsyncTask has to run before any of them.
     */
    Document curentDocument = null;
    /**
     * Handles the metadata and project-list broadcasts registered in onResume; whatever the
     * action, it only closes the progress dialog.
     */
    BroadcastReceiver dataSaveReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().equals("com.mivavik.infolink.services.action.ACTION_DOWNLOAD_METADATA")) {
                Log.v("TODO ", "TODO");
            }
            mListener.dismissProgress();
        }
    };
    private FragmentActivity activity;
    private int totalSize;
    private int numberDocCell;
    /**
     * On a metadata broadcast whose download_status is success, marks the pinned project as
     * downloaded, then opens the pending file, or, when neither a file nor a mail was being
     * opened, finishes the activity with result code 12345 and searchResult set to folderFile. Any
     * other status leaves the progress dialog showing.
     */
    BroadcastReceiver dataSaveReceiverSearch = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().equals("com.mivavik.infolink.services.action.ACTION_DOWNLOAD_METADATA")) {

                if(intent.getStringExtra("download_status").equals("success")) {
                    // The project id comes from the PINProjectID preference, not from the tapped
                    // result.
                    InfolinkUtils.updateProjectDownloadStatus(1, FrameworkUtil.getPrefLong("PINProjectID"));
                    mListener.dismissProgress();
                    if (openFile)
                        openFile(mSearchObjectGlobal);
                    else if (!openMail){
                        Intent in=activity.getIntent();
                        in.putExtra("searchResult","folderFile");
                        activity.setResult(12345,in);
                        activity.finish();
                    }
                }

            }
        }
    };
    /**
     * Set while a mail result is opened; it keeps the metadata broadcast from finishing the
     * activity.
     */
    private boolean openMail = false;
    ImageView iv_view;
    private  EditText edTxtPasswd;
    private String all_mail_address, HIDE = "Hide";
    private TextView passwordDialogMessage;
    private TextView passwordDialogTitle;
    private View promptsView;
    private AlertDialog dialog = null;
    /**
     * Password tries left for the current file; each submit takes one, and cancelling, a
     * successful password or the limit alert puts it back to 3.
     */
    private int passwordAttemptsLeft=3;
    HashMap<String, List<String>> listDataChild;
    // Header titles
    List<String> listDataHeader;

    TextView text;
    TextView vers;
    public SearchFragment() {
    }

    public int getPageno() {
        return pageno;
    }

    public void setPageno(int pageno) {
        this.pageno = pageno;
    }

    public SearchObject getmSearchObjTaped() {
        return mSearchObjTaped;
    }

    public void setmSearchObjTaped(SearchObject mSearchObjTaped) {
        this.mSearchObjTaped = mSearchObjTaped;
    }

    /**
     * Only binds the views and two touch handlers; list setup and the first fetch wait for
     * onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView =inflater.inflate(R.layout.fragment_search_list, container, false);


        expListView = (ExpandableListView) rootView.findViewById(R.id.lvExp);
        iv_view = (ImageView) rootView.findViewById(R.id.iv_view);
        id_search_result_details = (TextView) rootView.findViewById(R.id.id_search_result_details);

        id_search_result_details_no = (TextView) rootView.findViewById(R.id.id_search_result_details_no);
        id_search_result_badge = (LinearLayout) rootView.findViewById(R.id.id_search_result_badge);
        id_ln_no_of_files = (LinearLayout) rootView.findViewById(R.id.id_ln_no_of_files);
        id_ln_no_of_photo = (LinearLayout) rootView.findViewById(R.id.id_ln_no_of_photo);
        id_ln_no_of_project = (LinearLayout) rootView.findViewById(R.id.id_ln_no_of_project);
        id_moduleFilter = (LinearLayout) rootView.findViewById(R.id.id_moduleFilter);
        id_tv_no_of_files = (TextView) rootView.findViewById(R.id.id_tv_no_of_files);
        id_tv_no_of_photo = (TextView) rootView.findViewById(R.id.id_tv_no_of_photo);
        id_tv_no_of_project = (TextView) rootView.findViewById(R.id.id_tv_no_of_project);
        id_rl_search_result_desc = (RelativeLayout) rootView.findViewById(R.id.id_rl_search_result_desc);
        id_transparent_alrt = (RelativeLayout) rootView.findViewById(R.id.id_transparent_alrt);
        id_transparent_alrt = (RelativeLayout) rootView.findViewById(R.id.id_transparent_alrt);
        // Tapping the transparent overlay clears the search by clicking the activity's cross
        // button, but only while that button is visible.
        id_transparent_alrt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (((SearchActivity) activity).id_search_edittext_cross.getVisibility() == View.VISIBLE) {
                    ((SearchActivity) activity).id_search_edittext_cross.performClick();
                }
            }
        });
        // Any touch on this view closes the module tooltip; returning false lets the touch
        // continue to the view's own handling.
        iv_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (fileFolderOptionTooltip != null)
                    fileFolderOptionTooltip.cancelBalloon();
                return false;
            }
        });
        return rootView;
    }

    /**
     * Many later paths call mListener without a null check, so the host activity is expected to
     * implement ProgressDialogStateListener.
     */
    @Override

    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        if (context instanceof ProgressDialogStateListener) {
            mListener = (ProgressDialogStateListener) context;
        }
    }

    /**
     * Runs after onCreateView, so expListView already exists when the adapter is created and the
     * listeners are attached.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        listSearchData = new ArrayList<SearchObject>();
        // The adapter receives listSearchData itself and this fragment, so later in-place changes
        // to the list show up after a notify.
        listAdapter = new SearchExpandableListAdapter(this, activity, listSearchData, expListView, activity);

        expListView.setGroupIndicator(null);

        // setting list adapter
        expListView.setAdapter(listAdapter);
        // Network state is read once here; it picks server or database for the first fetch and
        // decides whether onResult treats every later result as a server reply or as local rows.
        if (ARCFrameWork.getInstance().isNetworkAvailable())
            isNetworkAvailable = true;
        else isNetworkAvailable = false;
        // Listview Group click listener
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            // Returning true consumes the click, keeping the group collapsed and opening the
            // result at once; returning false lets the list expand the group, which fires
            // onGroupExpand and its show-more fetch.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {

//                Download or normal flow
                if(listSearchData.get(groupPosition).isGlobalSearch()) {
                    ArrayList<Object> documentList = ResponseUtils.getDocumentDataFromDBInGlobalSearch(listSearchData.get(groupPosition).getObjectId(), 0);
                    // A global result in a project with sync status 0 opens directly unless its
                    // name ends, ignoring case, in pdf, dwg, tif, tiff or dwf; for example
                    // report.docx opens, while plan.pdf goes on to expand.
                    if(listSearchData.get(groupPosition)!=null&&listSearchData.get(groupPosition).getOriginalFileName() !=null
                            && ResponseUtils.getProjectNameFromPinProjectId(listSearchData.get(groupPosition).getPINProjectID()).getIsSynced()==0 && (!listSearchData.get(groupPosition).getOriginalFileName().substring(listSearchData.get(groupPosition).getOriginalFileName().length() - 3).equalsIgnoreCase("PDF")
                            &&!listSearchData.get(groupPosition).getOriginalFileName().substring(listSearchData.get(groupPosition).getOriginalFileName().length() - 3).equalsIgnoreCase("pdf")
                            &&!listSearchData.get(groupPosition).getOriginalFileName().substring(listSearchData.get(groupPosition).getOriginalFileName().length() - 3).equalsIgnoreCase("DWG")
                            &&!listSearchData.get(groupPosition).getOriginalFileName().substring(listSearchData.get(groupPosition).getOriginalFileName().length() - 3).equalsIgnoreCase("dwg")
                            &&!listSearchData.get(groupPosition).getOriginalFileName().substring(listSearchData.get(groupPosition).getOriginalFileName().length() - 3).equalsIgnoreCase("TIF")
                            &&!listSearchData.get(groupPosition).getOriginalFileName().substring(listSearchData.get(groupPosition).getOriginalFileName().length() - 3).equalsIgnoreCase("tif")
                            &&!listSearchData.get(groupPosition).getOriginalFileName().toUpperCase().endsWith("TIFF")
                            &&!listSearchData.get(groupPosition).getOriginalFileName().toLowerCase().endsWith("tiff")
                            &&!listSearchData.get(groupPosition).getOriginalFileName().substring(listSearchData.get(groupPosition).getOriginalFileName().length() - 3).equalsIgnoreCase("DWF")
                            &&!listSearchData.get(groupPosition).getOriginalFileName().substring(listSearchData.get(groupPosition).getOriginalFileName().length() - 3).equalsIgnoreCase("dwf"))){
                        OnClickMakeDecission(listSearchData.get(groupPosition), -1);

                        return true;
                    }
                    // A global result with no local document row also expands instead of opening.
                    if(documentList.size()==0)
                        return false;
                    Document CurrentDocument=(Document) documentList.get(0);
                    String extn = CurrentDocument.getDocumentName().substring(CurrentDocument.getDocumentName().length()-3);
                    return false;
                }
                else {
                    // Local results never expand; every tap opens them.
                    OnClickMakeDecission(listSearchData.get(groupPosition), -1);
                    return true;
                }
            }
        });

//        Group expand listener
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

                //In case if number of object found is 0 , treat it as a file type.
                if (listSearchData.get(groupPosition).getNoOfObjectList().size() == 0) {
                    OnClickMakeDecission(listSearchData.get(groupPosition), -1);
                }

                // Remembering the position lets the next new search collapse this group.
                mGroupExpandGroupPosition = groupPosition;

//                fetch more data
                mSearchMore = true;
                // With mSearchMore set before fetchData, the request becomes a show-more for this
                // result and the reply is merged into this group instead of adding new groups.
                mSearchMoreParentIndex = groupPosition;
                mSearchMoreObject = listSearchData.get(groupPosition);
                fetchData();
                listAdapter.notifyDataSetInvalidated();
            }
        });


//        Group collapse listener
        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // -999 means no group is open, so fetchData has nothing to collapse.
                mGroupExpandGroupPosition = -999;
            }
        });

        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                // Only files whose last three characters are pdf, dwg, ttf, tif or dwf, ignoring
                // case, act on child taps, and not when the first child is the metadata-only entry
                // that readJsonMore inserts; otherwise false is returned and nothing is done here.
                String fileExtension = listSearchData.get(groupPosition).getOriginalFileName().substring(listSearchData.get(groupPosition).getOriginalFileName().length() - 3);
                if(!(fileExtension.equalsIgnoreCase("pdf") || fileExtension.equalsIgnoreCase("PDF") ||
                        fileExtension.equalsIgnoreCase("dwg") || fileExtension.equalsIgnoreCase("DWG") ||
                        fileExtension.equalsIgnoreCase("ttf") || fileExtension.equalsIgnoreCase("TTF") ||
                        fileExtension.equalsIgnoreCase("TIF") || fileExtension.equalsIgnoreCase("tif") ||
                        fileExtension.equalsIgnoreCase("DWF") || fileExtension.equalsIgnoreCase("dwf"))
                        || SearchFragment.this.listSearchData.get(groupPosition)
                        .NoOfObjectList.get(0)
                        .getContent().equals("Keyword matched in document metadata only."))
                    return false;


                // A normal child opens the file at its own page; the show-more child asks for more
                // pages through the same path as expanding the group.
                if (!((SearchObject.NoOfObject) listSearchData.get(groupPosition).getNoOfObjectList().get(childPosition)).isShowMore()) {
                    OnClickMakeDecission(listSearchData.get(groupPosition), childPosition);
                } else {
                    try {
                        mSearchMoreParentIndex = groupPosition;
                        mSearchMore = true;
                        mSearchMoreObject = listSearchData.get(groupPosition);
                        fetchData();
                        refreshList(listSearchData.get(groupPosition),groupPosition,childPosition);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // The click is left unconsumed in every case.
                return false;
            }
        });

//        Receive parameters from other classes outside
        Intent intent = activity.getIntent();

        // The activity must be started with extras; the JsonValue parcelable inside them is
        // optional.
        Bundle bundle = intent.getExtras();

        PercelableJsonClass percelableJsonClass = (PercelableJsonClass) bundle.getParcelable("JsonValue");


        if (percelableJsonClass != null) {


            JSONObject jObj = percelableJsonClass.getjObj();

            // Copies the custom search options and the search key into SearchActivity's static
            // state and the search box, so the first fetch below searches for them. A missing key
            // ends this block silently with the flags left false.
            try {
                JSONArray ja = jObj.getJSONArray("CustomSearchOption");
                SearchActivity.mJsonCustomSearchOption = jObj.getJSONArray("CustomSearchOption");
                SearchActivity.mSearchString = bundle.getString("searchKey");
                SearchActivity.id_search_edittext.setText(SearchActivity.mSearchString);
                isFromOutlook = bundle.getBoolean("isFromOutlook");
                isFromProjetList = bundle.getBoolean("isFromProjetList");
            } catch (Exception e) {

            }



        }

        // Mail-only searches hide the module filter; parseJson and the local task apply the same
        // rule after every load.
        if (isFromOutlook)
            id_moduleFilter.setVisibility(View.GONE);


        if (isNetworkAvailable)
            fetchData();
        else fetchDataLocal();

        // The filter button toggles the module tooltip: a showing balloon is closed, otherwise a
        // new tooltip is built with this fragment as its listener.
        id_moduleFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fileFolderOptionTooltip != null && fileFolderOptionTooltip.balloon != null && fileFolderOptionTooltip.balloon.isShowing())
                    fileFolderOptionTooltip.cancelBalloon();
                else {

                    String moduleString = ((SearchActivity) activity).getModuleString();
                    fileFolderOptionTooltip = new SearchModuleTooltip(activity, id_moduleFilter, ((SearchActivity) activity).rootRl, SearchFragment.this);

                }
            }
        });

    }

//    Open the selected search result
    public void OnClickMakeDecission(SearchObject searchObject, int childPosition) {
        // Cleared first; only the case for an image inside a folder sets it again, and openFile
        // reads it to treat that image as a document.
        isImageinFileFolder = false;

        //In case if pagenumber is -1 for metadata hit, redo it 1.
        if (searchObject.NoOfObjectList.size() == 1 && searchObject.NoOfObjectList.get(0).getPageNumber() == -1)
            searchObject.NoOfObjectList.get(0).setPageNumber(1);
        // A group tap passes -1 and opens page 1; a child tap opens that child's page, so a child
        // with page 7 opens the viewer on page 7. A lone metadata hit stored with page -1 has just
        // been turned into page 1.
        int pageno = childPosition == -1 ? 1 : ((SearchObject.NoOfObject) searchObject.getNoOfObjectList().get(childPosition)).getPageNumber();
        setPageno(pageno);

        setmSearchObjTaped(searchObject);

        // The project row is looked up by the result's project id for global and local results
        // alike; a failed query leaves projectList null, which only the image case below reads,
        // inside its own try.
        Collection<?> projectList = null;
        try {
            projectList = SQLOperation.select(Project.class, JobOperationSQL.getInstance().getProjectDetailSQL(searchObject.isGlobalSearch() ? searchObject.getPINProjectID() : searchObject.getPINProjectID()));
        } catch (Exception e) {

        }

        // The clipboard is cleared before any result is opened.
        ClipBoardUtility.getInstance(getContext().getApplicationContext()).clearClipData();
        switch (searchObject.getObjectType()) {

            // A project acts only when its sync status is known: status 1, 2 or 3 opens it with
            // progress shown, any other value goes through downloadProjectAlert first.
            case 7:
                openFile = false;
                if (searchObject.getmProject() != null && searchObject.getmProject().getIsSynced() != null) {
                    if (searchObject.getmProject().getIsSynced() != 1 && searchObject.getmProject().getIsSynced() != 2 && searchObject.getmProject().getIsSynced() != 3) {
                        downloadProjectAlert(searchObject);

                    } else {
                        if (mListener != null) {
                            mListener.showProgress();
                            mListener.showOrHide(false);
                        }
                        SearchResultOpen.getResultOpen(activity, searchObject,mListener);
                    }
                }
                break;
            // A mail opens in the swipe mail dialog. With local rows the dialog gets the converted
            // mails, starting at the first, with that mail's project; without them it opens in
            // single mode by message id and project.
            case 17:

                openFile = false;
                openMail = true;
                ArrayList<Object> outlookMailList = ResponseUtils.getDocumentDataFromDBInGlobalSearch(searchObject.getObjectId(), 17);
                OutlookSwipeMailFragment outlookSwipeMailFragment = OutlookSwipeMailFragment.getInstance();
                if(outlookMailList.size()>0) {
                    List<OutlookMail> list = convertToOutlookMailObject(outlookMailList);
                    outlookSwipeMailFragment.setInitValue(list, 0);
                    outlookSwipeMailFragment.setSingleMode(false, list.get(0).getPINProjectID().intValue());
                }else {
                    outlookSwipeMailFragment.setSingleMode(true,searchObject.getObjectId(),searchObject.getPINProjectID()) ;
                }

                outlookSwipeMailFragment.showOutlookDialog(activity
                );
                break;
            // Images with folder id 0 are handled here and always return; images inside a folder
            // fall through to the document case with isImageinFileFolder set.
            case 14:
                if (searchObject.getFolderID() == 0) {
                    openFile = true;
                    openMail = false;
                    try {
                        Project project = (Project) projectList.toArray()[0];
                        // A JPEG, JPG or PNG that is not the project itself, in a project with any
                        // sync status above 0, opens straight in the gallery.
                        if (searchObject.getObjectId() != searchObject.getPINProjectID() && (ImageHelper.getFileType(searchObject.getOriginalFileName()) == AppConstants.DisplayFileType.JPEG
                                || ImageHelper.getFileType(searchObject.getOriginalFileName()) == AppConstants.DisplayFileType.JPG
                                || ImageHelper.getFileType(searchObject.getOriginalFileName()) == AppConstants.DisplayFileType.PNG) &&
                                project.getIsSynced() > 0) {
                            openImage(searchObject);
                            return;
                        }
                        // When the object id equals the project id and the project is synced (1, 2
                        // or 3), the project row is attached and opened through SearchResultOpen.
                        if (searchObject.getObjectId() == searchObject.getPINProjectID() && (project.getIsSynced() == 1
                                || project.getIsSynced() == 2 || project.getIsSynced() == 3)) {

                            if (mListener != null) {
                                mListener.showProgress();
                                mListener.showOrHide(false);
                            }
                            searchObject.setProject(project);
                            SearchResultOpen.getResultOpen(activity, searchObject,mListener);
                            return;
                        }
                        // Otherwise the project has to be fetched first; openFile ends up true
                        // only for a file rather than the project itself, so the later broadcast
                        // opens that file.
                        openFile = false;
                        if (searchObject.getObjectId() != searchObject.getPINProjectID()) {
                            openFile = true;
                            downloadProjectAlert(searchObject);
                            return;
                        }
                        downloadProjectAlert(searchObject);
                    } catch (Exception e) {

                    }
                    return;
                }
                // An image inside a file folder is opened through the file flow below
                isImageinFileFolder = true;
            // Documents and folder images: a global result is looked up by its object id, a local
            // one by its document revision id.
            case 0:
                openFile = true;
                openMail = false;
                ArrayList<Object> documentList;
                if (searchObject.isGlobalSearch())
                    documentList = ResponseUtils.getDocumentDataFromDBInGlobalSearch(searchObject.getObjectId(), 0);
                else
                    documentList = ResponseUtils.getDocumentDataFromDBInGlobalSearch(searchObject.getDocument().getDocumentRevisionID(), 0);

                if (documentList.size() > 0) {
                    mDocumentListToNavigate = new ArrayList<>();
                    mDocumentListToNavigate.add((Document) documentList.get(0));
                    Document currentDocument = (Document) documentList.get(0);

                    String extn = currentDocument.getDocumentName().substring(currentDocument.getDocumentName().length() - 3);

                    // Sync states 2 and 3 mean the file is ready; its project id is saved and the
                    // viewer starts at the chosen page.
                    if (currentDocument.getIsSynced() == 2 || currentDocument.getIsSynced() == 3) {
                        SearchResultOpen.savePinProjectID(searchObject);
                        ModuleInteractionsUtils.setIntentForViewer((Document) documentList.get(0), activity, InfolinkEnums.FromCode.ISFROMSEARCH.getCode(), getPageno());
                        return;
                    }
                    // Otherwise the file is downloaded, but only with free internal storage and a
                    // network; without storage a single OK dialog shows the storage message.
                    if (FrameworkUtil.isFreeInternalSDCard()) {
                        if (ARCFrameWork.isNetworkAvailable())
                            downloadAsyncTask(currentDocument);
                        else
                            InfolinkUtils.showArcToast(R.string.network_not_available);
                    } else {
                        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                        alertDialogBuilder.setMessage(getResources().getString(R.string.insufficient_storage_msg));
                        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                            }
                        });

                        alertDialogBuilder.show();
                    }
                } else {
                    // No local document row means the project itself has to be fetched first.
                    downloadProjectAlert(searchObject);

                }
                break;

        }


    }


    /**
     * Asks before syncing and calls downloadProjectAlert only on Yes. The message names a project
     * for object type 7 and a file for every other type.
     */
    public void showDialog(SearchObject searchObject) {
        String type = "";
        if (searchObject.getObjectType() == 7) {
            type = "project ";
        } else {
            type = "file ";
        }
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(activity);

// Setting Dialog Message
        alertDialog.setMessage("This project is not on your local device. Do you want to sync project in online to view the " + type.trim() + "?");

// Setting Positive "Yes" Button

        alertDialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                downloadProjectAlert(searchObject);

            }
        });

// Setting Negative "NO" Button
        alertDialog.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

// Setting Icon to Dialog
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);

// Showing Alert Message
        alertDialog.show();
    }

    //Download project tile viewer sync Alert
    public void downloadProjectAlert(SearchObject searchObject) {

        // A synced project (1, 2 or 3) opens the file directly. Every other case, including a
        // result with no project attached, stores the result in mSearchObjectGlobal and calls
        // SearchResultOpen; dataSaveReceiverSearch then opens the stored result when the metadata
        // download succeeds.
        if (searchObject.getmProject() != null) {
            if (searchObject.getmProject().getIsSynced() == 1 ||
                    searchObject.getmProject().getIsSynced() == 2 ||
                    searchObject.getmProject().getIsSynced() == 3) {
               openFile(searchObject);
                mListener.showProgress();
                mListener.showOrHide(false);
            } else {
                mSearchObjectGlobal = searchObject;
                mListener.showProgress();
                mListener.showOrHide(false);
                SearchResultOpen.getResultOpen(activity, searchObject,mListener);
            }
        } else {
            mSearchObjectGlobal = searchObject;
            mListener.showProgress();
            mListener.showOrHide(false);
            SearchResultOpen.getResultOpen(activity, searchObject,mListener);
        }

    }

    /**
     * Result waiting for the metadata download; dataSaveReceiverSearch opens it when openFile is
     * set.
     */
    SearchObject mSearchObjectGlobal;

//    Open the file details from the project menu
    public void openFile(SearchObject searchObject) {

        // Handles documents and images reached through the folder path alike, and resets
        // isImageinFileFolder at the end so the next open starts clean.
        if (searchObject.getObjectType() == 0 || isImageinFileFolder) {

            Document currentDocument = new Document();
            // Local results already carry their Document; global results are looked up by object
            // id, and a toast ends the open when none is found.
            if (!searchObject.isGlobalSearch()) {
                mDocumentListToNavigate = new ArrayList<>();
                mDocumentListToNavigate.add(searchObject.getDocument());
                currentDocument = searchObject.getDocument();

            }
            else {
                ArrayList<Object> documentList = ResponseUtils.getDocumentDataFromDBInGlobalSearch(searchObject.getObjectId(), 0);

                mDocumentListToNavigate = new ArrayList<>();
                if (documentList.size() <= 0) {
                    Toast.makeText(activity, (CharSequence) "Problem occurred in this file", (int) 0).show();
                    return;
                }

                mDocumentListToNavigate.add((Document) documentList.get(0));
                currentDocument = (Document) documentList.get(0);
            }

            // Sync states 2 and 3 open in the viewer at the saved page; any other state starts a
            // download, and the download callback opens the viewer later.
            if (currentDocument.getIsSynced() == 2||currentDocument.getIsSynced() == 3) {
                String extn = currentDocument.getDocumentName().substring(currentDocument.getDocumentName().length()-3);

                ModuleInteractionsUtils.setIntentForViewer(currentDocument, activity, InfolinkEnums.FromCode.ISFROMSEARCH.getCode(), getPageno());
            } else
                downloadAsyncTask(currentDocument);

        }

        else if(searchObject.getObjectType() == 14){
            // Images outside folders go to the gallery instead.
            openImage(searchObject);
        }

        isImageinFileFolder = false;

    }

//    Open the image
    public void openImage(SearchObject searchObject) {

        // The image is found by the result's original file name, and nothing happens when it has
        // no album image id. The gallery gets the search intent-from code in place of an album id,
        // plus the file name to select.
        Image image = new Image();
        image = ImageHelper.getSelectedImage(String.valueOf(searchObject.getOriginalFileName()));
        if(image.getProjectAlbumImageID()!=null) {
            SearchResultOpen.savePinProjectID(searchObject);
            Intent launchNewIntent = new Intent(activity,
                    ImageGalleryActivity.class);
            launchNewIntent.putExtra("selected_album_id", (long) InfolinkEnums.IntentFrom.ISSEARCH.getCode());
            launchNewIntent.putExtra("image_name", String.valueOf(searchObject.getOriginalFileName()));

            startActivity(launchNewIntent);
        }
    }

    /**
     * Picks the next step from the document's processing status: keep downloading in the
     * background, accept a password, download again after a password succeeded, report a failure,
     * or ask for a password. A status matched by no branch does nothing.
     */
    private void checkVcStatus(Document currentDocument) {
        int currentVcStatus = currentDocument.getVCStatus();
        if (currentVcStatus == InfolinkEnums.VCStatus.INPROGRESS.getCode()) {
            Toast.makeText(activity, "We are processing your file.Please wait.", Toast.LENGTH_LONG).show();
            DocumentHelper.downloadFileInBackground(currentDocument);
        } else if (currentVcStatus == InfolinkEnums.VCStatus.PASSWORD_PROTECTED_INPROGRESS.getCode() || currentVcStatus == 10) {
            // Password accepted: progress closes, the file downloads in the background and the
            // attempt counter resets. Status 10 takes this branch too.
            Toast.makeText(activity, "Password accepted. Your file will be available shortly.", Toast.LENGTH_LONG).show();
            mListener.dismissProgress();
            DocumentHelper.downloadFileInBackground(currentDocument);
            passwordAttemptsLeft=3;

        } else if (currentVcStatus == InfolinkEnums.VCStatus.PASSWORDPROTECTEDSUCCESS.getCode()) {
            // After a successful password the document is flagged encrypted and stored as
            // protected before the download runs again.
            handleEncryptedViewerFlag(currentDocument);
            ViewerDBHelper.updateFileprotectedType(currentDocument);
            downloadAsyncTask(currentDocument);
            passwordAttemptsLeft=3;

        } else if (currentVcStatus == InfolinkEnums.VCStatus.FAILED.getCode()) {
            Toast.makeText(activity, "We are processing your file.Please try again later.", Toast.LENGTH_LONG).show();
        } else if (currentVcStatus == InfolinkEnums.VCStatus.FILECORRUPTED.getCode() || currentVcStatus == InfolinkEnums.VCStatus.FILENOTFOUND.getCode() || currentVcStatus == InfolinkEnums.VCStatus.APPLICATIONERROR.getCode()) {
            Toast.makeText(activity, "We are unable to process file.Please try again later.", Toast.LENGTH_LONG).show();
        } else if (currentVcStatus == InfolinkEnums.VCStatus.PASSWORDPROTECTED.getCode() || currentVcStatus == InfolinkEnums.VCStatus.INVALIDPASSWORD.getCode() || currentVcStatus== InfolinkEnums.VCStatus.PASSWORDPROTECTEDFAIL.getCode()) {

            // A protected file, or one whose password failed, is flagged encrypted and a new
            // password prompt opens with the Confirm label.
            handleEncryptedViewerFlag(currentDocument);
            DocumentHelper.updateFileprotectedType(currentDocument);
            passwordRequestForFile(currentDocument, true);

        }
    }

    // Marks the document as encrypted (viewer flag 3) if it is not already
    private void handleEncryptedViewerFlag(Document currentDocument) {
        int viewerFlag = currentDocument.getViewerFlag();
        // The flag is written only when it changes, so an already encrypted document causes no
        // update.
        if (viewerFlag != 3) {
            viewerFlag = 3;
            currentDocument.setViewerFlag(viewerFlag);
            FrameworkUtil.updateViewerFlag(currentDocument);
        }

    }
    /**
     * Builds a prompt that cannot be cancelled by back or outside taps, and keeps the dialog,
     * field, title and message views in fields so the status reply in onResult can rewrite the
     * title and message. Each call replaces those references with the new dialog's views.
     */
    public void passwordRequestForFile(final Document currentDocument, boolean isFilemenu) {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        View promptsView = layoutInflater.inflate(R.layout.custom_password_alert, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.FullHeightDialog)).setCancelable(false);
        dialog = alertDialogBuilder.create();
        dialog.setView(promptsView,0,0,0,0);

        edTxtPasswd = (EditText) promptsView.findViewById(R.id.edtText_passwd);
        passwordDialogMessage = (TextView) promptsView.findViewById(R.id.max_limit_exceeded_message);
        passwordDialogMessage.setText(getText(R.string.password_suggestion));
        passwordDialogMessage.setTextColor(Color.BLACK);
        passwordDialogTitle= (TextView) promptsView.findViewById(R.id.password_title);
        passwordDialogTitle.setText(R.string.password_dialog_title_main);
        edTxtPasswd.setCursorVisible(true);

        final Button btn_cancel = (Button) promptsView
                .findViewById(R.id.btn_cancel);
        // Cancelling closes the prompt and restores three attempts.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                Utils.closeOrHideKeyboard(activity);
               passwordAttemptsLeft=3;
            }
        });


        final Button btn_open = (Button) promptsView.findViewById(R.id.btn_open);
        // isFilemenu selects the Confirm label; otherwise the button uses the open-file label.
        if(isFilemenu)
            btn_open.setText(R.string.confirm);
        else
            btn_open.setText(R.string.password_open_file);

        btn_open.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Utils.closeOrHideKeyboard(activity);
                // A non-empty password is sent with response code 1189 and costs one attempt; the
                // dialog closes either way and the answer arrives in onResult.
                if (edTxtPasswd.getText().toString().length() > 0) {
                    attemptFileWithPassword(edTxtPasswd.getText().toString(), currentDocument.getDocumentRevisionID());
                    passwordAttemptsLeft--;
                }
                dialog.dismiss();
                Utils.closeOrHideKeyboard(activity);

            }

        });
        // The open button starts disabled at half opacity; the watcher below enables it once the
        // field has text and disables it again when emptied.
        btn_open.setEnabled(false);
        btn_open.setAlpha(0.5f);

        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    btn_open.setEnabled(false);
                    btn_open.setAlpha(0.5f);
                } else {
                    btn_open.setEnabled(true);
                    btn_open.setAlpha(1);
                }
            }
        };

        edTxtPasswd.addTextChangedListener(textWatcher);




        dialog.show();
    }

    /**
     * Sends the password for docRevId with curentDocument's project id, so curentDocument must be
     * the document being unlocked. Code 1189 tags the reply for onResult.
     */
    private void attemptFileWithPassword(String s, Long docRevId) {
        ArcBaseAsyncTask asyncTask = new ArcBaseAsyncTask<>(ServerResponse.class,
                NetworkOperation.getInstance(activity),
                this, new HashMap<Object, Object>(), "networkCommunication");
        asyncTask.setContext(activity);
        asyncTask.setResponseCode(1189);
        asyncTask.execute(new HashMap[]{
                populateRequestInfo(curentDocument.getPINProjectID(), docRevId, s)});
    }

    /**
     * Request map keyed by number: 1 the password URL for the project, 2 the header map, 3 an
     * empty JSON object, 4 an empty JSON array, 5 true and 6 false. The token comes from the
     * AppCredPref preferences and is empty when absent.
     */
    private HashMap<Object, Object> populateRequestInfo(Long PINProjectID, Long docRevId, String s) {
        HashMap<Object, Object> requestInfo = new HashMap<>();
        String urlLoginValidate = WebApi.getInstance()
                .getStatusWithPassword(String.valueOf(PINProjectID));
        requestInfo.put(1, urlLoginValidate);

        String tokenKey = activity.getSharedPreferences("AppCredPref", Context.MODE_PRIVATE).getString("Tokenkey", "");

        requestInfo.put(2, populateHeaderInfo(tokenKey, docRevId,s));
        requestInfo.put(3, new JSONObject());
        requestInfo.put(4, new JSONArray());
        requestInfo.put(5, true);
        requestInfo.put(6, false);
        return requestInfo;
    }

    /**
     * The revision id and the password both go through Encryption.encryptString before entering
     * the header; the token is sent as stored.
     */
    private Object populateHeaderInfo(String tokenKey, Long docRevId, String password) {
        HashMap header = new HashMap();
        header.put("TokenKey", tokenKey);
        header.put("docRevId",Encryption.getInstance().encryptString((String.valueOf(docRevId))));
        header.put("docPassword",Encryption.getInstance().encryptString( password));


        return header;
    }

    /**
     * Remembers the document for the callbacks and resets the cancelled flag, so an earlier cancel
     * does not stop this download from opening the viewer.
     */
    public void downloadAsyncTask(Document currentDocument) {
        curentDocument = currentDocument;
        mListener.setProgressBarDialogCancelled(false);
        new AsyncTask<Object,Object,Boolean>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mListener.showProgress();
                mListener.showOrHide(true);
            }
            @Override
            protected Boolean doInBackground(Object... params) {
                // This fragment is passed as both callback arguments, so download results come
                // back to it; only the value of the first map entry is used, cast to Boolean.
                return (Boolean) ((Map.Entry) FrameworkUtil.downloadAsync(currentDocument, SearchFragment.this, SearchFragment.this)
                        .entrySet().iterator().next()).getValue();
            }
            @Override
            protected void onPostExecute(Boolean bool) {
                super.onPostExecute(bool);
                // On false the progress closes, the document is reloaded from the database by
                // project document id and user id for its current status, and checkVcStatus
                // decides the next step; on true nothing happens here and the download callback
                // opens the file.
                if (!bool) {
                    mListener.showOrHide(false);
                    mListener.dismissProgress();
                    Document document = Utils.getDocumentFromDb(currentDocument.getProjectDocumentID(), FrameworkUtil.getUserId());
                    checkVcStatus(document);
                }

            }
        }.execute();

    }

    // Fills the list with fixed sample data
    private void prepareListData() {
        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();
        listDataHeader.add("Top 250");
        listDataHeader.add("Now Showing");
        listDataHeader.add("Coming Soon..");
        List<String> top250 = new ArrayList<>();
        top250.add("The Shawshank Redemption");
        top250.add("The Godfather");
        top250.add("The Godfather: Part II");
        top250.add("Pulp Fiction");
        top250.add("The Good, the Bad and the Ugly");
        top250.add("The Dark Knight");
        top250.add("12 Angry Men");
        List<String> nowShowing = new ArrayList<>();
        nowShowing.add("The Conjuring");
        nowShowing.add("Despicable Me 2");
        nowShowing.add("Turbo");
        nowShowing.add("Grown Ups 2");
        nowShowing.add("Red 2");
        nowShowing.add("The Wolverine");
        List<String> comingSoon = new ArrayList<>();
        comingSoon.add("2 Guns");
        comingSoon.add("The Smurfs 2");
        comingSoon.add("The Spectacular Now");
        comingSoon.add("The Canyons");
        comingSoon.add("Europa Report");
        listDataChild.put(listDataHeader.get(0), top250);
        listDataChild.put(listDataHeader.get(1), nowShowing);
        listDataChild.put(listDataHeader.get(2), comingSoon);
        List<SearchObject.NoOfObject> noOfObjectList = new ArrayList<>();
        SearchObject parentObject = new SearchObject();
        SearchObject.NoOfObject noOfObject = parentObject.new NoOfObject();
        noOfObject.setPageNumber(0);
        noOfObject.setObjectTitle("123");
        noOfObject.setContent("contnt 1232");
        noOfObjectList.add(noOfObject);
        listSearchData = new ArrayList<>();
        SearchObject firstObject = new SearchObject();
        firstObject.setmName("xcvsd");
        firstObject.setNoOfObjectList(noOfObjectList);
        listSearchData.add(firstObject);
        SearchObject secondObject = new SearchObject();
        secondObject.setmName("3232");
        secondObject.setNoOfObjectList(noOfObjectList);
        listSearchData.add(secondObject);
        SearchObject thirdObject = new SearchObject();
        thirdObject.setmName("dsasaate");
        thirdObject.setNoOfObjectList(noOfObjectList);
        listSearchData.add(thirdObject);
    }

    // Parses the "show more" response and merges the new page hits into the expanded result
    public void readJsonMore(JsonReader jsonReader) {
        // Reads the show-more reply on the parse thread. Only DocumentContents is read, each entry
        // becoming a child with page, content and title; unknown fields are skipped.
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                if (jsonReader.nextName().equals("DocumentContents")) {
                    jsonReader.beginArray();
                    List<SearchObject.NoOfObject> noOfObjectList = new ArrayList<>();
                    while (jsonReader.hasNext()) {
                        SearchObject.NoOfObject noOfObject = new SearchObject().new NoOfObject();
                        jsonReader.beginObject();
                        while (jsonReader.hasNext()) {
                            switch (jsonReader.nextName()) {
                                case "PageNumber":
                                    noOfObject.setPageNumber(jsonReader.nextInt());
                                    break;
                                case "Content":
                                    noOfObject.setContent(jsonReader.nextString());
                                    break;
                                case "ObjectTitle":
                                    noOfObject.setObjectTitle(jsonReader.nextString());
                                    break;
                                default:
                                    jsonReader.skipValue();
                                    break;
                            }
                        }
                        jsonReader.endObject();
                        noOfObjectList.add(noOfObject);
                    }
                    jsonReader.endArray();
                    // With more than one child, only pages not yet listed are added: existing
                    // pages 2, 5 and 999 with new pages 5 and 8 add just page 8. With one child,
                    // that child (the show-more entry) is removed and the new pages replace it in
                    // page order.
                    if (mSearchMoreObject.getNoOfObjectList().size() > 1) {
                        mSearchMoreObject.getNoOfObjectList().addAll(filterList(mSearchMoreObject.getNoOfObjectList(), noOfObjectList));
                    } else {
                        mSearchMoreObject.getNoOfObjectList().remove(mSearchMoreObject.getNoOfObjectList().size() - 1);
                        mSearchMoreObject.getNoOfObjectList().addAll(shortByPage(noOfObjectList));
                    }
                    // Writing the object back at its recorded index keeps listSearchData in step;
                    // parseJson then notifies the adapter.
                    listSearchData.set(mSearchMoreParentIndex, mSearchMoreObject);
                    continue;
                }
                // For any other key, a result still at one child has that child replaced by a
                // single metadata-only entry with page -1; OnClickMakeDecission turns page -1 into
                // page 1 and the child click handler ignores this entry.
                if (mSearchMoreObject.getNoOfObjectList().size() <= 1) {
                    ArrayList<SearchObject.NoOfObject> metadataList = new ArrayList<>();
                    SearchObject.NoOfObject noOfObject = new SearchObject().new NoOfObject();
                    noOfObject.setPageNumber(-1);
                    noOfObject.setObjectTitle("Keyword matched in document metadata only.");
                    noOfObject.setContent("Keyword matched in document metadata only.");
                    metadataList.add(noOfObject);
                    mSearchMoreObject.getNoOfObjectList().remove(mSearchMoreObject.getNoOfObjectList().size() - 1);
                    mSearchMoreObject.getNoOfObjectList().addAll(filterList(mSearchMoreObject.getNoOfObjectList(), metadataList));
                }
                jsonReader.skipValue();
            }
            jsonReader.endObject();
        } catch (Exception e) {
            Log.v("dsad", "" + e.getMessage());
        }
    }

    // Keeps only the new entries whose page number is not already in the existing list
    private List<SearchObject.NoOfObject> filterList(List<SearchObject.NoOfObject> existingList,
            List<SearchObject.NoOfObject> newList) {
        ArrayList<SearchObject.NoOfObject> filteredList = new ArrayList<>();
        Iterator<SearchObject.NoOfObject> iterator = newList.iterator();
        while (iterator.hasNext()) {
            SearchObject.NoOfObject newObject = iterator.next();
            boolean found = false;
            for (SearchObject.NoOfObject existingObject : existingList) {
                // Matching is by page number only, so a new entry for a listed page is dropped
                // even if its text differs, while repeats within newList are all kept.
                if (newObject.getPageNumber() == existingObject.getPageNumber()) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                filteredList.add(newObject);
            }
        }
        return filteredList;
    }

    // Parses the search response into mParsedSearchData and the module counts of the activity
    public void readJson(JsonReader jsonReader) {
        // Reads a full search reply from parseJson's doInBackground. Counts go straight onto
        // SearchActivity's fields, while results gather in mParsedSearchData for the main thread
        // to merge. Unknown keys are skipped, and ModuleResultCount, SearchResult and
        // OutlookMessages are read only when not null.
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                // TotalRecordCount feeds the header text in parseJson and the count reset in
                // fetchData.
                if (name.equals("TotalRecordCount")) {
                    int totalRecordCount = jsonReader.nextInt();
                    Log.e("TotalRecordCount", "" + totalRecordCount);
                    ((SearchActivity) activity).mTotalRecordCount = totalRecordCount;
                    continue;
                }
                if (name.equals("ModuleResultCount") && jsonReader.peek() != JsonToken.NULL) {
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        String countName = jsonReader.nextName();
                        if (countName.equals("ProjectCount")) {
                            ((SearchActivity) activity).mProjectCount = jsonReader.nextInt();
                            continue;
                        }
                        if (countName.equals("DocumentCount")) {
                            ((SearchActivity) activity).mDocumentCount = jsonReader.nextInt();
                            continue;
                        }
                        if (countName.equals("ImageCount")) {
                            ((SearchActivity) activity).mImageCount = jsonReader.nextInt();
                            continue;
                        }
                        if (countName.equals("TaskCount")) {
                            ((SearchActivity) activity).mTaskCount = jsonReader.nextInt();
                            continue;
                        }
                        if (countName.equals("MeetingCount")) {
                            ((SearchActivity) activity).mMeetingCount = jsonReader.nextInt();
                            continue;
                        }
                        if (countName.equals("CommunicationCount")) {
                            ((SearchActivity) activity).mCommunicationCount = jsonReader.nextInt();
                            continue;
                        }
                        if (countName.equals("MessageCount")) {
                            ((SearchActivity) activity).mMessageCount = jsonReader.nextInt();
                            continue;
                        }
                        jsonReader.skipValue();
                    }
                    jsonReader.endObject();
                    continue;
                }
                // Each SearchResult item becomes one group and its DocumentContents entries become
                // that group's children.
                if (name.equals("SearchResult") && jsonReader.peek() != JsonToken.NULL) {
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        jsonReader.beginObject();
                        SearchObject searchObject = new SearchObject();
                        List<SearchObject.NoOfObject> noOfObjectList = new ArrayList<>();
                        while (jsonReader.hasNext()) {
                            switch (jsonReader.nextName()) {
                                case "ObjectId":
                                    searchObject.setObjectId(jsonReader.nextLong());
                                    break;
                                case "ObjectType":
                                    searchObject.setObjectType(jsonReader.nextInt());
                                    break;
                                case "ObjectSubType":
                                    searchObject.setObjectSubType(jsonReader.nextInt());
                                    break;
                                case "ObjectTitle":
                                    searchObject.setObjectTitle(jsonReader.nextString());
                                    searchObject.setmName(searchObject.getObjectTitle());
                                    break;
                                case "ObjectDescription":
                                    searchObject.setObjectDescription(jsonReader.nextString());
                                    break;
                                case "PINProjectID":
                                    // Project ids are read as int and widened to long.
                                    searchObject.setPINProjectID((long) jsonReader.nextInt());
                                    break;
                                case "IsPasswordProtected":
                                    searchObject.setIsPasswordProtected(jsonReader.nextInt());
                                    break;
                                case "PWAccountID":
                                    searchObject.setPWAccountID(jsonReader.nextInt());
                                    break;
                                case "ParentID":
                                    searchObject.setParentID(jsonReader.nextLong());
                                    break;
                                case "OriginalFileName":
                                    searchObject.setOriginalFileName(jsonReader.nextString());
                                    break;
                                case "OriginalExtension":
                                    searchObject.setOriginalExtension(jsonReader.nextString());
                                    break;
                                case "FolderID":
                                    searchObject.setFolderID(jsonReader.nextLong());
                                    break;
                                case "UploadStatus":
                                    searchObject.setUploadStatus(jsonReader.nextInt());
                                    break;
                                case "ContentMatchedCount":
                                    searchObject.setContentMatchedCount(jsonReader.nextInt());
                                    break;
                                case "Actions":
                                    searchObject.setActions(jsonReader.nextString());
                                    break;
                                case "MailSentDate":
                                    searchObject.setMailSentDate(jsonReader.nextString());
                                    break;
                                case "CreateBy":
                                    searchObject.setCreateBy(jsonReader.nextInt());
                                    break;
                                case "OtherDescription":
                                    searchObject.setOtherDescription(jsonReader.nextString());
                                    break;
                                case "OutlookAttachmentCount":
                                    searchObject.setOutlookAttachmentCount(jsonReader.nextString());
                                    break;
                                case "OutlookComposerName":
                                    searchObject.setOutlookComposerName(jsonReader.nextString());
                                    break;
                                case "OutlookComposerEmail":
                                    searchObject.setOutlookComposerEmail(jsonReader.nextString());
                                    break;
                                case "DocumentContents":
                                    jsonReader.beginArray();
                                    while (jsonReader.hasNext()) {
                                        jsonReader.beginObject();
                                        SearchObject.NoOfObject noOfObject = new SearchObject().new NoOfObject();
                                        while (jsonReader.hasNext()) {
                                            switch (jsonReader.nextName()) {
                                                case "PageNumber":
                                                    noOfObject.setPageNumber(jsonReader.nextInt());
                                                    break;
                                                case "Content":
                                                    noOfObject.setContent(jsonReader.nextString());
                                                    break;
                                                case "ObjectTitle":
                                                    noOfObject.setObjectTitle(jsonReader.nextString());
                                                    break;
                                                default:
                                                    jsonReader.skipValue();
                                                    break;
                                            }
                                        }
                                        noOfObjectList.add(noOfObject);
                                        jsonReader.endObject();
                                    }
                                    jsonReader.endArray();
                                    break;
                                default:
                                    jsonReader.skipValue();
                                    break;
                            }
                        }
                        // Results received as type 0 get a Show more child with page 999, so the
                        // page sort below puts it after every real page.
                        if (searchObject.getObjectType() == 0) {
                            SearchObject.NoOfObject showMoreObject = new SearchObject().new NoOfObject();
                            showMoreObject.setPageNumber(999);
                            showMoreObject.setContent("Show more");
                            showMoreObject.setObjectTitle("Show more");
                            showMoreObject.setShowMore(true);
                            noOfObjectList.add(showMoreObject);
                        }
                        // Children are sorted by page before the object type is rewritten below.
                        searchObject.setNoOfObjectList(shortByPage(noOfObjectList));
                        // The file extension decides the displayed object type
                        if (searchObject.getOriginalFileName() != null && searchObject.getOriginalFileName().split("\\.")[searchObject.getOriginalFileName()
                                .split("\\.").length - 1].length() > 0) {
                            // The text after the last dot picks the type through
                            // InfolinkUtils.getobjectType, so plan.rev2.pdf passes pdf, and a name
                            // without a dot is passed whole. With a null or empty name the result
                            // becomes an image (14) unless it is a mail (17).
                            searchObject.setObjectType(InfolinkUtils.getobjectType(searchObject.getOriginalFileName().split("\\.")[searchObject.getOriginalFileName()
                                    .split("\\.").length - 1]));
                        } else if (searchObject.getObjectType() != 17) {
                            searchObject.setObjectType(14);
                        }
                        mParsedSearchData.add(searchObject);
                        jsonReader.endObject();
                    }
                    jsonReader.endArray();
                    continue;
                }
                // Each mail hit becomes a group of type 17 whose subject is both title and
                // description and whose plain body is the other description.
                if (name.equals("OutlookMessages") && jsonReader.peek() != JsonToken.NULL) {
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        jsonReader.beginObject();
                        List<SearchObject.NoOfObject> noOfObjectList = new ArrayList<>();
                        SearchObject searchObject = new SearchObject();
                        searchObject.setObjectType(17);
                        while (jsonReader.hasNext()) {
                            switch (jsonReader.nextName()) {
                                case "OutlookMessageID":
                                    searchObject.setObjectId(jsonReader.nextLong());
                                    break;
                                case "MessageSubject": {
                                    String messageSubject = jsonReader.nextString();
                                    searchObject.setObjectDescription(messageSubject);
                                    searchObject.setObjectTitle(messageSubject);
                                    searchObject.setmName(searchObject.getObjectTitle());
                                    break;
                                }
                                case "PINProjectID":
                                    searchObject.setPINProjectID((long) jsonReader.nextInt());
                                    break;
                                case "PWAccountId":
                                    searchObject.setPWAccountID(jsonReader.nextInt());
                                    break;
                                case "CreateDate":
                                    searchObject.setMailSentDate(jsonReader.nextString());
                                    break;
                                case "ComposerName":
                                    searchObject.setOutlookComposerName(jsonReader.nextString());
                                    break;
                                case "ComposerEmail":
                                    searchObject.setOutlookComposerEmail(jsonReader.nextString());
                                    break;
                                case "UnHtmlMessageBody":
                                    searchObject.setOtherDescription(jsonReader.nextString());
                                    break;
                                case "AttachmentCount":
                                    searchObject.setOutlookAttachmentCount(String.valueOf(jsonReader.nextInt()));
                                    break;
                                default:
                                    jsonReader.skipValue();
                                    break;
                            }
                        }
                        // A Show more child is added only when the match count exceeds the
                        // children read, and no children are read for mails.
                        if (searchObject.getContentMatchedCount() > noOfObjectList.size()) {
                            SearchObject.NoOfObject showMoreObject = new SearchObject().new NoOfObject();
                            showMoreObject.setPageNumber(999);
                            showMoreObject.setContent("Show more");
                            showMoreObject.setObjectTitle("Show more");
                            showMoreObject.setShowMore(true);
                            noOfObjectList.add(showMoreObject);
                        }
                        searchObject.setNoOfObjectList(shortByPage(noOfObjectList));
                        mParsedSearchData.add(searchObject);
                        jsonReader.endObject();
                    }
                    jsonReader.endArray();
                    continue;
                }
                jsonReader.skipValue();
            }
            jsonReader.endObject();
        } catch (Exception e) {
            // Any parse error stops reading, but results already parsed are still added to the
            // list.
            Log.e("fsf", "" + e);
        }
    }

    // Sorts the entries in place by page number (selection sort)
    public List<SearchObject.NoOfObject> shortByPage(List<SearchObject.NoOfObject> list) {
        // Selection sort: each pass finds the lowest page from i onward and swaps it into place,
        // so 999, 3, 1 becomes 1, 3, 999. Empty and one-entry lists come back unchanged; the given
        // list is changed and returned.
        if (list.size() > 0) {
            for (int i = 0; i <= list.size() - 2; i++) {
                int minIndex = i;
                for (int j = i + 1; j < list.size(); j++) {
                    if (list.get(minIndex).getPageNumber() > list.get(j).getPageNumber()) {
                        minIndex = j;
                    }
                }
                if (i != minIndex) {
                    SearchObject.NoOfObject noOfObject = list.get(minIndex);
                    list.set(minIndex, list.get(i));
                    list.set(i, noOfObject);
                }
            }
        }
        return list;
    }


    /**
     * Parses one saved response file off the main thread and applies the results on the main
     * thread; the path is kept so the file can be deleted afterwards.
     */
    class parseJson extends AsyncTask<JsonReader, Void, Void> {

        ARCProgressDialog progressDialog;
        String networkStreamFilePath;
        public parseJson(String filePath){
            networkStreamFilePath = filePath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog = new ARCProgressDialog(activity);
                progressDialog.show();
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        /**
         * mSearchMore chooses between a full result reply and a show-more reply; the reader is
         * closed afterwards whether or not parsing finished.
         */
        protected Void doInBackground(JsonReader... jsonReader) {
            if(!mSearchMore){
                readJson(jsonReader[0]);
            }else{
                readJsonMore(jsonReader[0]);
            }
            try {
                jsonReader[0].close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {


            super.onPostExecute(unused);

            // The parsed results are added to the list here, on the main thread, and the adapter
            // is told about the change at once.
            listSearchData.addAll(mParsedSearchData);
            // Clearing the buffer after the merge stops the next reply from adding these results
            // twice; after a show-more reply the buffer is empty and only the notify matters.
            mParsedSearchData.clear();
            listAdapter.notifyDataSetChanged();
            try {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }catch(Exception e){
                e.printStackTrace();
            }

            try{
                // The response file is removed once parsed, and a failed delete is ignored.
                new File(networkStreamFilePath).delete();
            }catch(Exception e){}
            id_rl_search_result_desc.setVisibility(View.VISIBLE);

            mSearchNew = false;


            // The header is rewritten only for the first two pages (min index 1 or 21 at 20 per
            // page) and only after a new search, not after a show-more.
            if (((SearchActivity) activity).mSearchMinIndex == mPageSizePerRequest+1 || ((SearchActivity) activity).mSearchMinIndex == 1) {
                if (!mSearchMore) {
                    if (((SearchActivity) activity).mTotalRecordCount > 0) {
                        // The prefix up to and including the space after for is 18 characters, so
                        // a span from 18 colours just the search text: for door it covers 18 to
                        // 22. With no text, custom attributes is shown and coloured instead.
                        Spannable wordtoSpan = new SpannableString("Search result for " + (SearchActivity.mSearchString.length() > 0 ? SearchActivity.mSearchString : "custom attributes"));
                        wordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#2096f3")), 18, (SearchActivity.mSearchString.length() > 0 ? SearchActivity.mSearchString.length() : "custom attributes".length()) + 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The count reads as | 1 result found or | 5 results found.
                        SpannableString ss1 = new SpannableString("| " + ((SearchActivity) activity).mTotalRecordCount + " result" + (((SearchActivity) activity).mTotalRecordCount > 1 ? "s" : "") + " found");
                        id_search_result_details.setText(wordtoSpan);
                        id_search_result_details_no.setText(ss1);

                    } else {
                        Spannable wordtoSpan = new SpannableString("Search result for " + (SearchActivity.mSearchString.length() > 0 ? SearchActivity.mSearchString : "custom attributes"));

                        wordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#2096f3")), 18, (SearchActivity.mSearchString.length() > 0 ? SearchActivity.mSearchString.length() : "custom attributes".length()) + 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        SpannableString ss1 = new SpannableString("| 0 result found");
                        id_search_result_details.setText(wordtoSpan);
                        id_search_result_details_no.setText(ss1);
                    }
                }
            }

            ((SearchActivity) activity).mdataFetchingOnProcess = false;

            if (isFromOutlook)
                id_moduleFilter.setVisibility(View.GONE);
            else id_moduleFilter.setVisibility(View.VISIBLE);
            // Search-more state is reset last, so the next fetch is a new search unless an expand
            // sets it again.
            mSearchMoreObject = new SearchObject();
            mSearchMore = false;
            mSearchMoreParentIndex = 0;

        }
    }



    /**
     * Turns the database rows of a local search into groups without children. A project becomes
     * type 7, a document 0, an image 14 and a mail 17, all marked not global so opening uses the
     * stored object instead of a lookup by object id.
     */
    class GetValueForLocalSearch extends AsyncTask<Void, Void, Void> {

        List<Object> result = null;
        List<SearchObject> localSearchData = new ArrayList<>();

        GetValueForLocalSearch(List<Object> result) {
            this.result = result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {
            Log.v("cxxzczx", "" + result.size());
            // Rows are mapped into localSearchData on the background thread. onPostExecute adds
            // them to listSearchData and notifies the adapter.
            for (int i = 0; i < result.size(); i++) {
                SearchObject documentTO = new SearchObject();
                if (result.get(i) instanceof Project) {
                    Project projObj = new Project();
                    projObj = (Project) result.get(i);
                    documentTO.setNoOfObjectList(new ArrayList<>());
                    documentTO.setProject(projObj);
                    documentTO.setPINProjectID(projObj.getPINProjectID());
                    documentTO.setObjectType(7);
                    documentTO.setGlobalSearch(false);
                    documentTO.setmName(projObj.getProjectName());

                } else if (result.get(i) instanceof Document) {
                    Document docObj = new Document();
                    docObj = (Document) result.get(i);
                    documentTO.setNoOfObjectList(new ArrayList<>());
                    documentTO.setDocument(docObj);
                    documentTO.setObjectType(0);
                    documentTO.setGlobalSearch(false);
                    documentTO.setPINProjectID(docObj.getPINProjectID());
                    documentTO.setmName(docObj.getDocumentName());
                    documentTO.setOriginalFileName(docObj.getDocumentName());
                } else if (result.get(i) instanceof Image) {
                    Image image = new Image();
                    image = (Image) result.get(i);
                    documentTO.setNoOfObjectList(new ArrayList<>());

                    documentTO.setImage(image);
                    documentTO.setObjectType(14);
                    documentTO.setGlobalSearch(false);
                    documentTO.setPINProjectID(image.getPINProjectID());
                    documentTO.setmName(image.getOriginalFileName());
                    // The group shows the image's original file name, while OriginalFileName holds
                    // the image name that openImage later looks up.
                    documentTO.setOriginalFileName(image.getImageName());

                }
                else if (result.get(i) instanceof OutlookMail) {
                    OutlookMail outlookMail = (OutlookMail) result.get(i);
                    documentTO.setNoOfObjectList(new ArrayList<>());

                    documentTO.setOutlookAttachmentCount(String.valueOf(outlookMail.getAttachmentCount()));
                    documentTO.setObjectType(17);
                    documentTO.setGlobalSearch(false);
                    documentTO.setPINProjectID(Long.parseLong("" + outlookMail.getPINProjectID()));
                    documentTO.setOutlookComposerName(outlookMail.getComposerName());
                    documentTO.setOutlookComposerEmail(outlookMail.getComposerEmail());
                    documentTO.setObjectDescription(outlookMail.getMessageSubject());
                    documentTO.setOtherDescription(outlookMail.getUnHtmlMessageBody());
                    documentTO.setMailSentDate(outlookMail.getStrCreateDate());
                    documentTO.setmName(outlookMail.getComposerName());
                    // The message id is narrowed to int before it is stored.
                    documentTO.setObjectId(outlookMail.getOutlookMessageID().intValue());

                }
                localSearchData.add(documentTO);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            listSearchData.addAll(localSearchData);

            id_rl_search_result_desc.setVisibility(View.VISIBLE);

            if(isFromOutlook)
                id_moduleFilter.setVisibility(View.GONE);
            else  id_moduleFilter.setVisibility(View.VISIBLE);

            // A lone result with folder, parent and account 0, no project id, no actions and type
            // 0 counts as no match: the list is cleared and 0 results are shown.
            if (listSearchData.size()==1&&listSearchData.get(0).getFolderID() == 0 && listSearchData.get(0).getParentID() == 0&&listSearchData.get(0).getPINProjectID() == null&&listSearchData.get(0).getPWAccountID() == 0&&listSearchData.get(0).getActions() == null&&listSearchData.get(0).getObjectType() == 0) {
                listSearchData.clear();
                Spannable wordtoSpan = new SpannableString("Search result for " + SearchActivity.mSearchString + " | " + "0" + " result found");
                wordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#2096f3")), 18, SearchActivity.mSearchString.length() + 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                id_search_result_details.setText(wordtoSpan);
            } else if (listSearchData.size() > 0) {
                // Search text and count share one string here; the span still starts at 18 and
                // colours only the search text.
                Spannable wordtoSpan = new SpannableString("Search result for " + SearchActivity.mSearchString + " | " + listSearchData.size() + " result" + (listSearchData.size() > 1 ? "s" : "") + " found");
                wordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#2096f3")), 18, SearchActivity.mSearchString.length() + 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                id_search_result_details.setText(wordtoSpan);
            } else {
                Spannable wordtoSpan = new SpannableString("Search result for " + SearchActivity.mSearchString + " | " + "0" + " result found");
                wordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#2096f3")), 18, SearchActivity.mSearchString.length() + 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                id_search_result_details.setText(wordtoSpan);
            }

            // One notify covers every change above, including the clear.
            listAdapter.notifyDataSetChanged();
        }
    }

    //file folder option action
    @Override
    public void onFileFolderOptionsItemClick(FileFolderOptionListener.FileFolderOptionEnum item) {
    }

    @Override
    public void onProgressJobsStatus(DownloadInfo data) {

    }

    public void readforLocalData(JsonReader jsonReader) {
    }

    /**
     * Receives every ArcBaseAsyncTask this fragment starts. Online, a successful search reply file
     * goes to parseJson; offline, every result is treated as database rows for
     * GetValueForLocalSearch. Codes 1189 and 1190 carry the password flow and are handled after
     * that.
     */
    @Override
    public void onResult(Collection<?> result, int responseCode) {
        List resultList = (List) result;
        Object resultObj = result;

        if (isNetworkAvailable) {
            if (resultObj != null) {
                if (resultObj instanceof DownloadInfo) {

                    DownloadInfo downloadInfo = (DownloadInfo) result;

                    // Job status 2 is written to the job table as complete, and the viewer opens
                    // when the current document's viewer flag is 2.
                    if (downloadInfo.getJobStatus() == 2) {
                        HashMap<Object, Object> intermediateJobStatusDetails = new HashMap<>();
                        intermediateJobStatusDetails.put(1, 3);
                        intermediateJobStatusDetails.put(2, 3); // change status to complete(Ready to open)
                        intermediateJobStatusDetails.put(3, System.currentTimeMillis());
                        intermediateJobStatusDetails.put(4, downloadInfo.getPINProjectID());
                        intermediateJobStatusDetails.put(5, downloadInfo.getPWUserID());
                        intermediateJobStatusDetails.put(6, downloadInfo.getJobTypeObjectId());
                        JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQL(0), intermediateJobStatusDetails);
                      if(curentDocument.getViewerFlag()==2)
                       Utils.setIntentForViewer(curentDocument, mDocumentListToNavigate, activity, InfolinkEnums.FromCode.ISFROMSEARCH.getCode(), getPageno());
                    }
                } else if (responseCode != 1189 && responseCode != 1190) {
                    // Replies without a password code are search replies; HTTP status 200 starts
                    // parsing the saved stream file.
                    ServerResponse response = (ServerResponse) resultList.get(0);
                    if (response.getCustError().getmHttpStatusCode() == 200) {
                        try {
                            String path = response.getServerResponseStr().getNetworkStreamFilePath();
                        } catch (Exception e) {
                        }

                        try {
                            FileInputStream fileInputStream = new FileInputStream(((ServerResponse) resultList.get(0)).getServerResponseStr().getNetworkStreamFilePath());

                            JsonReader jsonReader = new JsonReader(new InputStreamReader(fileInputStream, StandardCharsets.UTF_8));

                            new parseJson(((ServerResponse) resultList.get(0)).getServerResponseStr().getNetworkStreamFilePath()).execute(new JsonReader[]{jsonReader});

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                        } else {
                            // A failed request for a later page steps the index back one page,
                            // from 21 to 1 for example, so the same page can be asked again; the
                            // first page stays at 1.
                            if (((SearchActivity) activity).mSearchMinIndex != 1) {
                                decreaseIndexValue();
                            }
                        }
                    }
                }
            } else {

                Log.e("Come for search", "Lets do");
                new GetValueForLocalSearch(resultList).execute();
            }



        // Password answer: ResponseType 1 shows a progress dialog and schedules a status request
        // (code 1190) after the delay; any other value runs the download for curentDocument again.
        if(responseCode==1189){
            ServerResponse servResponse = (ServerResponse)new ArrayList(result).get(0);
            if(servResponse!=null && !servResponse.isError()){
                try {
                    JSONObject jObj = new JSONObject(RotationDataUtils.readJsonFromFile(new File(servResponse.getServerResponseStr().getNetworkStreamFilePath())));
                    if(jObj.getInt("ResponseType")== 1){
                        ArcBaseAsyncTask asyncTask = new ArcBaseAsyncTask<>(ServerResponse.class,
                                NetworkOperation.getInstance(activity),
                                this, new HashMap<Object, Object>(), "networkCommunication");

                        asyncTask.setContext(activity);
                        asyncTask.setResponseCode(1190);
                        // The status request is sent 10 000 ms (10 s) later. The progress dialog
                        // is dismissed just before it is sent.
                        final ARCProgressDialog progressDialog= new ARCProgressDialog(activity);
                        progressDialog.show();
                        // Check the processing status again after a delay
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                asyncTask.
                                        execute(new HashMap[]{
                                                populatePasswordCheckVCStatus(curentDocument.getPINProjectID(),curentDocument.getDocumentRevisionID())});

                            }
                        }, 10000L);

                    }else {
                        downloadAsyncTask(curentDocument);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        } else if(responseCode==1190){
            // Status answer: the status is stored on curentDocument. While the password call is
            // still needed and tries remain, checkVcStatus reacts, and for an invalid password the
            // title and message are then set on the prompt it just opened, which is why they
            // follow the call. With tries used up, a limit alert shows and the counter returns to
            // 3.
            ServerResponse servResponse = (ServerResponse)new ArrayList(result).get(0);
            if(servResponse!=null && !servResponse.isError()) {
                try {
                    JSONObject jObj = new JSONObject(RotationDataUtils.readJsonFromFile(new File(servResponse.getServerResponseStr().getNetworkStreamFilePath())));
                    int currentVCStatus=jObj.getInt("CurrentVCStatus");
                    curentDocument.setVCStatus(currentVCStatus);
                    if(PasswordStatusChecker.requiredToCallPasswordApi(curentDocument) && passwordAttemptsLeft>0) {
                        checkVcStatus(curentDocument);
                        if(currentVCStatus==InfolinkEnums.VCStatus.INVALIDPASSWORD.getCode()){

                            String changedTitle=String.valueOf(getText(R.string.password_dialog_title_wrong_password));
                            String suggestionText=String.valueOf(getText(R.string.inavalid_password));

                            passwordDialogTitle.setText(changedTitle);
                            passwordDialogMessage.setText(suggestionText);

                        }

                    } else if (!PasswordStatusChecker.requiredToCallPasswordApi(curentDocument)) {
                        checkVcStatus(curentDocument);
                    }else {
                        LayoutInflater layoutInflater = (LayoutInflater) activity.getApplicationContext()
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


                        View promptsView = layoutInflater.inflate(R.layout.invalid_password_alert, null);
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.FullHeightDialog)).setCancelable(false);
                        AlertDialog dialog = alertDialogBuilder.create();
                        dialog.setView(promptsView,0,0,0,0);
                        final Button btn_ok = (Button) promptsView
                                .findViewById(R.id.btn_ok);
                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        passwordAttemptsLeft=3;
                    }

                }catch (Exception e){
                    e.printStackTrace();}

            }
            }
    }

    /**
     * Same request layout as populateRequestInfo, but for the status URL and with a header holding
     * only the token and the encrypted revision id.
     */
    private HashMap<Object, Object> populatePasswordCheckVCStatus(Long PINProjectId, Long docRevId) {
        HashMap<Object, Object> requestInfo = new HashMap<>();
        String urlLoginValidate = WebApi.getInstance().getCurrentStatusForPassword(String.valueOf(PINProjectId));
        requestInfo.put(1, urlLoginValidate);
        String tokenKey = activity.getSharedPreferences("AppCredPref", Context.MODE_PRIVATE).getString("Tokenkey", "");
        requestInfo.put(2, populateVCStatusCheckHeader(tokenKey, docRevId));
        requestInfo.put(3, new JSONObject());
        requestInfo.put(4, new JSONArray());
        requestInfo.put(5, true);
        requestInfo.put(6, false);
        return requestInfo;
    }

    private Object populateVCStatusCheckHeader(String tokenKey, Long docRevId) {
        HashMap header = new HashMap();
        header.put("TokenKey", tokenKey);
        header.put("docRevId",Encryption.getInstance().encryptString((String.valueOf(docRevId))));

        return header;
    }

    //Fetch data from searchkey.
    public void fetchData() {

        // A new search closes the open group; a show-more keeps it open so the added pages appear
        // inside it.
        if (mGroupExpandGroupPosition != -999) {
            //collapse the parent before new search
            if(!mSearchMore)
                expListView.collapseGroup(mGroupExpandGroupPosition);
        }


        if (SearchActivity.mSearchString == null)
            SearchActivity.mSearchString = "";
        // A request goes out when the text is longer than two characters, when either advanced
        // dialog was just used, or when the header already shows a custom attributes search;
        // otherwise, for example with ab, only the hint shows and the header is cleared.
        if (SearchActivity.mSearchString.length() > 2 || SearchOptionsDialogFragment.isSearchDialogFragmentTaped() || this.id_search_result_details.getText().toString().contains("custom attributes") || SearchOutlookAdvancedDialogFragment.isSearchOutlookAdvancedDialogClicked()) {

            // clearAll is given the first fragment held by the activity's fragment manager.
            final SearchFragment fragment = (SearchFragment) activity.getSupportFragmentManager().getFragments().get(0);
            ((SearchActivity) (activity)).clearAll(fragment);

            HashMap requestInfo = new HashMap();
            if (!mSearchMore) {
                SearchActivity.mSearchHighlightToBe.clear();
                if (SearchActivity.mSearchString.length() > 0)
                    SearchActivity.mSearchHighlightToBe.add(SearchActivity.mSearchString);

                // The bound is min/20 + (min%20)*20 at 20 per page, which is 20 at min index 1 and
                // 21 at min index 21; a total at or below it is reset to 0.
                if (((SearchActivity) activity).mTotalRecordCount <= ((SearchActivity) activity).mSearchMinIndex / mPageSizePerRequest + (((SearchActivity) activity).mSearchMinIndex % mPageSizePerRequest) * mPageSizePerRequest) {
                    ((SearchActivity) activity).mTotalRecordCount = 0;
                }
                ArcBaseAsyncTask asyncTask = new ArcBaseAsyncTask<>(ServerResponse.class,
                        NetworkOperation.getInstance(activity),
                        this, requestInfo, "networkCommunication");

                asyncTask.setContext(activity);
                // Three kinds of new search: the advanced mail dialog sends its options and then
                // clears them, a mail-only search sends no options, and every other search uses
                // the general search URL with the module string.
                if(SearchOutlookAdvancedDialogFragment.isSearchOutlookAdvancedDialogClicked()){
                    // This request asks for 10000 rows without changing mPageSizePerRequest, so
                    // later page arithmetic, the header check in parseJson and the index steps
                    // keep the usual page size.
                    asyncTask.executeOnExecutor(ARCFrameWork.getInstance().getExecutor(),
                            new HashMap[]{ResponseUtils.callNetworkApiForInfoLinkPost(
                                    WebApi.getInstance().getOutlookAdvanceSearchURL(), ResponseUtils.makeOutlookAdvanceSearchHeaderInfo(),
                                    ResponseUtils.makeOutlookAdvanceBodyForSearch(((SearchActivity) activity).getmJsonCustomSearchOption(), SearchActivity.mSearchString, ((SearchActivity) activity).mSearchMinIndex / mPageSizePerRequest + (((SearchActivity) activity).mSearchMinIndex % mPageSizePerRequest), 10000),
                                    new JSONArray())}
                    );
                    ((SearchActivity) activity).setmJsonCustomSearchOption(new JSONArray());
                }else if(isFromOutlook){
                    asyncTask.executeOnExecutor(ARCFrameWork.getInstance().getExecutor(),
                            new HashMap[]{ResponseUtils.callNetworkApiForInfoLinkPost(
                                    WebApi.getInstance().getOutlookAdvanceSearchURL(), ResponseUtils.makeOutlookAdvanceSearchHeaderInfo(),
                                    ResponseUtils.makeOutlookAdvanceBodyForSearch(new JSONArray(), SearchActivity.mSearchString, ((SearchActivity) activity).mSearchMinIndex / mPageSizePerRequest + (((SearchActivity) activity).mSearchMinIndex % mPageSizePerRequest), mPageSizePerRequest),
                                    new JSONArray())}
                    );
                } else {
                    Log.e("Module String", ((SearchActivity) activity).getModuleStringForInsideCollection());
                    // Since the mail-only case was taken by the branch above, the ternaries here
                    // always send the module string and mPageSizePerRequest.
                    asyncTask.executeOnExecutor(ARCFrameWork.getInstance().getExecutor()
                            , new HashMap[]{ResponseUtils.callNetworkApiForInfoLinkPost(WebApi.getInstance().getSearchURL()
                                    , ResponseUtils.makeSearchHeaderInfo()
                                    , ResponseUtils.makeBodyForSearch(((SearchActivity) activity).getmJsonCustomSearchOption(), isFromOutlook?"17" : ((SearchActivity) activity).getModuleStringForInsideCollection(), SearchActivity.mSearchString, ((SearchActivity) activity).mSearchMinIndex / mPageSizePerRequest + (((SearchActivity) activity).mSearchMinIndex % mPageSizePerRequest), isFromOutlook? mPageSizePerRequest=1000 : mPageSizePerRequest)
                                    ,new JSONArray()
                            )}
                    );
                }
            } else {
                // A show-more request sends only the search text and the expanded result.
                ArcBaseAsyncTask asyncTask = new ArcBaseAsyncTask<>(ServerResponse.class,
                        NetworkOperation.getInstance(activity),
                        this, requestInfo, "networkCommunication");

                asyncTask.setContext(activity);
                asyncTask.executeOnExecutor(ARCFrameWork.getInstance().getExecutor(),
                        new HashMap[]{ResponseUtils.callNetworkApiForInfoLinkPost(WebApi.getInstance().getSearchURL(),
                                ResponseUtils.makeSearchHeaderInfo(),
                                ResponseUtils.makeBodyForSearchMore(SearchActivity.mSearchString, mSearchMoreObject),
                                new JSONArray())});
            }
        }
        else {
            Toast.makeText(this.activity, (CharSequence) getResources().getString(R.string.enter_norethan_two_charachers), (int) 1).show();
            id_search_result_details.setText("");
            id_search_result_details_no.setText("");
        }

        // The dialog flags are cleared after use, so each dialog lets only one request past the
        // length check.
        if(SearchOptionsDialogFragment.isSearchDialogFragmentTaped()){
            SearchOptionsDialogFragment.setIsSearchDialogFragmentTaped(false);
        }

        if(SearchOutlookAdvancedDialogFragment.isSearchOutlookAdvancedDialogClicked()){
            SearchOutlookAdvancedDialogFragment.setSearchOutlookAdvancedDialogClicked(false);
        }
    }

    //Fetch data from local search.
    public void fetchDataLocal() {
        // The text is added for highlighting even when it is too short to search.
        SearchActivity.mSearchHighlightToBe.clear();
        SearchActivity.mSearchHighlightToBe.add(SearchActivity.mSearchString);
        if (SearchActivity.mSearchString.length() <= 2) {
            Toast.makeText(activity, getResources().getString(R.string.enter_norethan_two_charachers), Toast.LENGTH_LONG).show();
            return;
        }
        // With no current project the project list is searched, with 0 and 5000 at keys 4 and 5,
        // and only when project rows exist; inside a project, files and images are searched with
        // isFromOutlook at key 4. Results return through onResult to GetValueForLocalSearch.
        if (FrameworkUtil.getPINProjectId() == 0) {
            if (InfolinkUtils.isExistRecordForProjectList()) {
                HashMap hashMap = new HashMap();
                hashMap.put(1, "ALL");
                hashMap.put(2, true);
                hashMap.put(3, SearchActivity.mSearchString);
                hashMap.put(4, 0);
                hashMap.put(5, 5000);
                ArcBaseAsyncTask asyncTask = new ArcBaseAsyncTask<>(Project.class, ResponseUtils.getInstance(), this, new HashMap<Object, Object>(), "getProjectListFromDb");
                asyncTask.setContext(this.activity);
                asyncTask.executeOnExecutor(ARCFrameWork.getInstance().getExecutor(), new HashMap[]{hashMap});
            }
        } else {
            HashMap hashMap = new HashMap();
            hashMap.put(1, "ALL");
            hashMap.put(2, true);
            hashMap.put(3, SearchActivity.mSearchString);
            hashMap.put(4, isFromOutlook);
            ArcBaseAsyncTask asyncTask = new ArcBaseAsyncTask<>(Project.class, ResponseUtils.getInstance(), this, new HashMap<Object, Object>(), "getFileImageLocalSearch");
            asyncTask.setContext(getContext());
            asyncTask.executeOnExecutor(ARCFrameWork.getInstance().getExecutor(), new HashMap[]{hashMap});
        }

    }
    /**
     * Description: Increase index value for search.
     */
    public void increaseIndexValue() {
        ((SearchActivity) (activity)).mSearchMinIndex += mPageSizePerRequest;
        ((SearchActivity) (activity)).mSearchMaxIndex += mPageSizePerRequest;
    }


    /**
     * Description: Decrease index value for search.
     */
    public void decreaseIndexValue() {
        ((SearchActivity) (activity)).mSearchMinIndex -= mPageSizePerRequest;
        ((SearchActivity) (activity)).mSearchMaxIndex -= mPageSizePerRequest;
    }

    /**
     * Progress always closes first. Only job status 2 continues: the job is marked complete, the
     * tapped result's project id is saved, and the viewer opens unless the progress dialog was
     * cancelled; the tapped result is cleared either way.
     */
    @Override
    public void onResult(DownloadInfo object) {
        mListener.dismissProgress();
        if(object==null)
            return;
        if (object.getJobStatus() == 2) {
            HashMap<Object, Object> intermediateJobStatusDetails = new HashMap<>();
            intermediateJobStatusDetails.put(1, 3);
            intermediateJobStatusDetails.put(2, 3); // change status to complete(Ready to open)
            intermediateJobStatusDetails.put(3, System.currentTimeMillis());
            intermediateJobStatusDetails.put(4, object.getPINProjectID());
            intermediateJobStatusDetails.put(5, object.getPWUserID());
            intermediateJobStatusDetails.put(6, object.getJobTypeObjectId());
            JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQL(0), intermediateJobStatusDetails);

            SearchResultOpen.savePinProjectID(getmSearchObjTaped());
            if (!mListener.isProgressBarDialogCancelled())
                Utils.setIntentForViewer(curentDocument, mDocumentListToNavigate, activity, InfolinkEnums.FromCode.ISFROMSEARCH.getCode(), getPageno());
            setmSearchObjTaped(null);
        }
    }

    //from OnClickMakeDecission
    @Override
    public void OnClickMakeDecissionInterfaceMethod(SearchObject searchObject, int childPosition) {

        // Taps routed from SearchActivity take the same path as list taps.
        OnClickMakeDecission(searchObject, childPosition);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When opened from the project list, the stored project id is removed on every resume.
        if(isFromProjetList)FrameworkUtil.removePINProjectId();
        // Both receivers are registered here and unregistered in onPause, so download broadcasts
        // are handled only while the fragment is resumed.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.mivavik.infolink.services.action.ACTION_DOWNLOAD_METADATA");
        intentFilter.addAction("com.mivavik.infolink.services.action.ACTION_DOWNLOAD_PROJECT_LIST");
        LocalBroadcastManager.getInstance(activity).registerReceiver(dataSaveReceiver, intentFilter);

        IntentFilter intentFilterSearch = new IntentFilter();
        intentFilterSearch.addAction("com.mivavik.infolink.services.action.ACTION_DOWNLOAD_METADATA");
        intentFilterSearch.addAction("com.mivavik.infolink.services.action.ACTION_DOWNLOAD_PROJECT_LIST");
        intentFilterSearch.addAction("InfolinkDownloadUploadReceiver");
        LocalBroadcastManager.getInstance(activity).registerReceiver(dataSaveReceiverSearch, intentFilterSearch);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(dataSaveReceiver);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(dataSaveReceiverSearch);
        super.onPause();
    }

    /**
     * Shows the overlay whose tap clears the search text.
     */
    public void setVisibleAlrtScreen() {
        if (id_transparent_alrt != null)
            id_transparent_alrt.setVisibility(View.VISIBLE);
    }

    public void setGoneAlrtScreen() {
        if (id_transparent_alrt != null)
            id_transparent_alrt.setVisibility(View.GONE);
    }

    /**
     * Redraws the whole list; the declared InterruptedException is why the child click handler
     * wraps this call.
     */
    public void refreshList(SearchObject groupSearchObject, int groupPosition, int size) throws InterruptedException {
        listAdapter.notifyDataSetInvalidated();
    }

    /**
     * Casts each row to a mail and stamps its attachments with the mail's project id and the
     * current user id, keeping the mails in their original order.
     */
    private List<OutlookMail> convertToOutlookMailObject(ArrayList<Object> documentList){
        List<OutlookMail> outlookMailList = new ArrayList<>();
        for (OutlookMail outlookMail : (ArrayList<OutlookMail>) (ArrayList) documentList) {
            for(int i = 0; i < outlookMail.getOutlookAttachments().size(); i++){
                ((OutlookAttachment) outlookMail.getOutlookAttachments().get(i)).setPINProjectID(outlookMail.getPINProjectID().longValue());
                ((OutlookAttachment) outlookMail.getOutlookAttachments().get(i)).setPWUserID(FrameworkUtil.getUserId());
            }
            outlookMailList.add(outlookMail);
        }
        return outlookMailList;
    }


}
