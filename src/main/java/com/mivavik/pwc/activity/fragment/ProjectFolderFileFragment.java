/*
 * Shows one level of a project's folder tree as a grid of folders and documents read from the
 * local database, and drives folder creation, rename, delete, share, move, offline sync, device
 * upload and opening documents in the tile viewer. Navigation state is breadcramp (the opened
 * folders, root first) plus mGlobalFolderNavigation (the folder listed, null at root); most
 * actions reset mFolderDataRetrievalStartIndex and call getFolderListCall. The results of the
 * ArcBaseAsyncTask calls it starts all come back through onResult(Collection, int), which
 * dispatches on the type of the first element or on the response code. Download, upload and
 * metadata events arrive through two local broadcast receivers registered while the fragment is
 * resumed. Move mode saves the current path and folder, browses from the root for a target, and
 * restores them in onMoveStart.
 */
package com.mivavik.pwc.activity.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivavik.businessobject.models.Changeset;
import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.FileFolderOptionListener;
import com.mivavik.businessobject.models.Folder;
import com.mivavik.businessobject.models.Project;
import com.mivavik.documenttagging.works.tagiconwork.GetTagIconListPagedWork;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.async.ArcBaseAsyncTask;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.db.DbUtils;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.job.ArcJobAsyncTask;
import com.mivavik.framework.job.DownloadInfo;
import com.mivavik.framework.job.InterMidiateCall;
import com.mivavik.framework.job.JobCallBack;
import com.mivavik.framework.job.JobOperationSQL;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.s3.GUIDARC;
import com.mivavik.framework.utils.DBTables;
import com.mivavik.framework.utils.Encryption;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.framework.utils.RotationDataUtils;
import com.mivavik.camera.utils.FileSaveTask.RemoteFileSaveListener;
import com.mivavik.framework.utils.remoteFile.SaveFileTask;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.pwc.activity.InfolinkMainActivity;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.activity.adapters.FolderFileAdapter;
import com.mivavik.pwc.listeners.EndlessRecyclerViewScrollListener;
import com.mivavik.pwc.listeners.MoveSearchCommunicator;
import com.mivavik.pwc.listeners.OnRemoveListener;
import com.mivavik.pwc.services.MetadataDownloaderService;
import com.mivavik.pwc.utils.ChangesetHelper;
import com.mivavik.pwc.utils.Constants;
import com.mivavik.pwc.utils.DocumentHelper;
import com.mivavik.pwc.utils.FolderHelper;
import com.mivavik.pwc.utils.InfolinkApplication;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.pwc.utils.MarkupHelper;
import com.mivavik.pwc.utils.MenuItemInfolink;
import com.mivavik.pwc.utils.ProgressDialogStateListener;
import com.mivavik.pwc.utils.ProjectFolderFileCountUpdate;
import com.mivavik.pwc.utils.ResponseUtils;
import com.mivavik.pwc.utils.SearchFolderResult;
import com.mivavik.pwc.utils.SearchHelper;
import com.mivavik.pwc.utils.TaskResult;
import com.mivavik.pwc.utils.popuputils.FileFolderOptionTooltip;
import com.mivavik.pwc.utils.tileUtils.TileViewerUtils;
import com.mivavik.skysitebusinessobject.entities.tagging.TagIcon;
import com.mivavik.skysitemoduleinteractions.dataprovider.Request;
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedDataProvider;
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest;
import com.mivavik.skysitewidgets.dialogUtil.ARCProgressDialog;
import com.mivavik.tileviewer.Utils.Utils;
import com.mivavik.tileviewer.passwordapihandler.PasswordStatusChecker;

import infolink.arc.com.arcuiutils.ArcCamera;
import infolink.arc.com.arcuiutils.ExternalStorageBrowserActivity;
import infolink.arc.com.arcuiutils.Tutorial.TutorialDialogFragment;
import infolink.arc.com.arcuiutils.helpers.AndroidPermissionHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This {@linkplain Fragment} will contain folder documents data.
 *
 */
public class ProjectFolderFileFragment extends Fragment
        implements View.OnClickListener, OnRemoveListener,
        FolderFileAdapter.BradcrampInterface, FileFolderOptionListener, Callback<Object>, SimpleDialogFragment.SimpleDialogListener,
        JobCallBack<DownloadInfo>, InterMidiateCall<DownloadInfo>, AndroidPermissionHelper.PermissionCallback,
        InfolinkMainActivity.MoveFolderMenuListener, MoveSearchCommunicator, RemoteFileSaveListener {

    private static final String TAG = ProjectFolderFileFragment.class.getCanonicalName();
    /**
     * Shared preference key for the running number in camera photo names; a stored 7 makes the
     * next photo IMG_008.jpg and stores 8.
     */
    private static final String IMAGE_COUNTER = "image_counter";
    /**
     * Request code for the system file chooser and for ExternalStorageBrowserActivity, which
     * onReceivePermissionResult starts with the literal 30; handleGalleryRequest tells it apart
     * from the gallery code when picking the target folder and mime filters.
     */
    private static final int REQUEST_CODE_EXTERNAL_STORAGE = 30;
    /**
     * Request code for the image picker; handleGalleryRequest copies these into DEVICE_GALLERY and
     * filters them as images only.
     */
    private static final int REQUEST_CODE_DEVICE_GALLERY = 31;

    private static final int PHOTO_RESIZE_PERCENTAGE = 20;
    public Context context;
    protected Activity activity;
    /**
     * True while selection mode is off; SELECT_FILES and onMoveStart flip it together with
     * setEnableMark or setDisableMark, and most navigation sets it back to true.
     */
    public Boolean file_select = true;
    /**
     * Compared with the activity type of the first fetched changeset; a match closes the folder
     * screen with the collection-not-exists message.
     */
    public int ACTIVITY_TYPE_ONHOLD=7;
    /**
     * Together with item type 2 and root folder id 0 on the first changeset, this activity type
     * also closes the screen as a removed collection.
     */
    public int ACTIVITY_TYPE_DELETE=4;
    /**
     * Holds "YES" after onItemClick collapses an open move search view, so that passData ignores
     * the one empty query the collapse sends; passData then puts it back to "NO".
     */
    public String Iconified ="NO";
    /**
     * mGlobalFolderNavigation is the folder whose contents are listed, null for the root;
     * shareFolder is the marked folder used by share, delete-free sync and move; tempFolder is the
     * folder being renamed; shareFolderForMove is shareFolder as it was when move mode started.
     */
    public Folder mGlobalFolderNavigation, shareFolder, tempFolder, shareFolderForMove;
    /**
     * Running count used by addBreadcrumbView to give each crumb view an id equal to its 1-based
     * position, which the crumb's click handler uses to cut the path.
     */
    public int breadcrampPosition;
    /**
     * Project id read once in initLayout; request maps and new documents use it rather than
     * reading FrameworkUtil again.
     */
    public Long pinProjectId;
    /**
     * Document being downloaded or opened; onResult(DownloadInfo), the hyperlink back path and
     * updateOnlineViewedDocumentAsOffline read it, so it must be set before those run.
     */
    public Document currentDocument = null;
    public String EXTENTION_PDF = ".pdf";
    /**
     * The host activity, taken in onAttach(Context); every progress dialog show, hide and cancel
     * check in this class goes through it.
     */
    public ProgressDialogStateListener mListener;
    /**
     * breadcramp is the path of opened folders, root first; mPreviousBreadcrampMove is its copy
     * while move mode browses elsewhere. As CopyOnWriteArrayList, a for-each in addBreadcrumbView
     * walks a snapshot even when a crumb click clears part of the list.
     */
    public CopyOnWriteArrayList<Folder> breadcramp, mPreviousBreadcrampMove;
    /**
     * "AppCredPref" preferences; the password calls read the Tokenkey entry from here.
     */
    public SharedPreferences mPreferences;
    public LinearLayout bread_cramp_layout;
    public ImageView mMenu;
    public FolderHelper mFolderHelper;
    public String isFromSearch = "NO";
    public String searchString = "";
    public RecyclerView mListviewProjectFolderFileList;
    public StaggeredGridLayoutManager mLayoutManagerTab;
    /**
     * Popup of folder and file options opened from the menu icon; onBackpress, moveFolder,
     * onMoveStart and onDestroy dismiss it when it exists.
     */
    public FileFolderOptionTooltip fileFolderOptionTooltip;
    public ImageView no_document;
    public FolderFileAdapter mAdapterFolderFileList;
    /**
     * ProjectFolderID of the marked folder, 0 when no folder is marked; deleteFolderFile deletes a
     * folder only when this is not 0 and resets it before starting the task.
     */
    public Long deleteFolderString = 0L;
    /**
     * Changes last fetched from the server; the FETCH_CHANGESET branch of onResult fills it and
     * its background task applies it.
     */
    public List<Changeset> changesetList = new ArrayList<>();
    /**
     * Cleared while a changeset is being applied so an empty result in that window does not show
     * the no-document image.
     */
    public boolean isVisibleNoGraphis = true;
    public String mDownloadSpeedOutput;
    /**
     * Result of deleting a folder from the local database for a Delete changeset in move mode;
     * decides whether the toolbar's back action runs after the changes are applied.
     */
    public boolean isFolderDeleted = false;
    public AlertDialog dialog = null;
    public LinearLayout mark_options;
    /**
     * Items backing the adapter, a mix of Folder and Document objects; positions here are the
     * adapter positions stored in lastPosition and used as keys of selectedDocumentsHasMap.
     */
    public ArrayList<Object> folderDocumentArraylist;
    public HorizontalScrollView horizontal_scroll;
    public HashMap<String, Integer> permission;
    /**
     * Flags parsed by getPermission from the permission string of the current path; setLayout
     * refreshes it and getPermission() returns it.
     */
    public HashMap<String, Integer> permissionSet;
    /**
     * Shared optional-parameter map passed to several background tasks.
     */
    public HashMap<Object, Object> opetionalParam = new HashMap<>();
    /**
     * True when the current path grants modify permission; onItemLongPress opens the rename dialog
     * only then, so true means renaming is allowed.
     */
    public boolean disableLongPressOnFolder = false;
    public EndlessRecyclerViewScrollListener scrollListener;
    public SwipeRefreshLayout swipeContainer;
    public SearchView searchView;
    /**
     * Selected documents keyed by list position, at most 30 entries; selectedDocumentsMoveHasMap
     * is the copy taken by moveFolder and consumed by moveFolderNetworkWorkCall.
     */
    public HashMap<Integer, Document> selectedDocumentsHasMap, selectedDocumentsMoveHasMap;
    /**
     * Fresh database copy of the document last tapped for opening; dataSaveReceiver and the
     * password response handlers continue with it.
     */
    public Document document_open = null;
    /**
     * Fresh database copy of the document last marked in selection mode.
     */
    public Document document_selected = null;
    public String mUnits;
    public LinearLayout create_folder_move_options;
    public RelativeLayout layout_contener;
    /**
     * Set when the list was reached through a folder hyperlink; onBackpress then returns to the
     * viewer for currentDocument instead of going up one folder.
     */
    public boolean isFolderHyperlink = false;
    /**
     * Download job started by downloadAsyncTask; kept so cancelDownloadTask and onBackpress can
     * cancel it.
     */
    public ArcJobAsyncTask mDownloadTask = null;
    /**
     * Documents keyed by project document id whose sync state must be copied onto the list entry
     * the next time that entry is tapped; onItemClick removes the entry after use.
     */
    public HashMap<Object, Document> needToRefreshDocumentList = new HashMap<>();
    /**
     * Viewable documents of the opened document's folder, handed to the tile viewer so it can step
     * between them.
     */
    public List<Document> mDocumentListToNavigate = new ArrayList<>();
    /**
     * The activity's searchViewMove view, set in onActivityCreated; onItemClick collapses it when
     * it is a SearchView.
     */
    public View view;
    /**
     * Position reported to the activity's clickStatusChanged in initLayout.
     */
    public int FILE_FOLDER_POSITION = 1;
    /**
     * Overlay whose tap presses the activity's search cross button when that button is visible.
     */
    public RelativeLayout id_transparent_alrt;
    /**
     * Set by handleGalleryRequest for uploads through the file chooser.
     */
    public boolean isFileUploadFromDevice = false;
    public ArrayList<Document> documentList;
    public TutorialDialogFragment tutorialDialogFragment;
    public boolean mStopHandler;
    /**
     * Selection mode flag: while true, taps in onItemClick mark items instead of opening them.
     */
    public boolean mFlagMarkFolderFile = false;
    /**
     * Position of the last marked folder, -1 when none; onItemClick unmarks that folder when
     * another item is tapped, and every reload or folder task resets it.
     */
    public int lastPosition = -1;
    /**
     * This is the start offset of the next page read by collecFolderFileDataFromDb. Every reload
     * of a folder sets it back to 100, past the first page of 100 that getFolderListCall reads,
     * and each page read adds 100.
     */
    public int mFolderDataRetrievalStartIndex = 100;
    /**
     * Set by pull-to-refresh before getChangeSet, and cleared when the FETCH_CHANGESET result
     * arrives; while set, that result reloads the list only after applying changes.
     */
    public boolean isFromPullToRefresh = false;
    /**
     * mClickableFlag turns false while the list scrolls and true when the scroll state changes;
     * mClickableFlagLoadFirstTime turns true on every task result and false on a scroll state
     * change. Crumb taps are ignored while both are false.
     */
    public boolean mClickableFlag = true, mClickableFlagLoadFirstTime=false;
    /**
     * True while move mode browses for a target folder; changes what folder taps do and which
     * overflow menu is shown.
     */
    public boolean isMoveActive = false;
    /**
     * The folder marked for selection or moving; getmPreviousPositionBeforeMove returns this
     * field.
     */
    public Folder mMoveFolder;
    /**
     * Folder listed when move mode started; onMoveStart makes it the listed folder again.
     */
    public Folder mPreviousPositionBeforeMove;
    /**
     * network speed test support.
     **/
    public long currentTimeMili = 0, prevTimeMili = 0;
    /**
     * Item id of the last Delete changeset handled in move mode.
     */
    public Long deletedFolderId = 0L;

    /**
     * Camera helper used for the Camera upload choice and its permission results.
     */
    public ArcCamera mArcCamera;
    public EditText edTxtPasswd;
    public TextView passwordDialogTitle, passwordDialogMessage;
    /**
     * Password tries left for the document being opened; each submitted password takes one, and
     * cancel, acceptance or running out sets it back to 3.
     */
    public int passwordAttemptsLeft = 3;
    /**
     * Set by documentDownloadReceiver when the viewer reports an edit; onBackpressedFromTileViewer
     * reloads the list and clears it.
     */
    public boolean isDocumentEditedFromTileView = false;
    /**
     * Set by documentDownloadReceiver when the viewer reports a download;
     * onBackpressedFromTileViewer then also updates the project row and sync status before
     * clearing it.
     */
    public boolean isDocumentDownloadedFromTileView = false;


    /**
     * Public no-argument constructor, which Android needs to recreate the fragment.
     */
    public ProjectFolderFileFragment() {
    }

    public FolderFileAdapter getmAdapterFolderFileList() {
        return mAdapterFolderFileList;
    }


    /**
     * Resets the sync state of a document whose download could not be started.
     * @param intent
     */
    private void correctToggleState(Intent intent) {

       // The reset runs unless the project sync type is 2 and the intent's IsChecked is not 1; for
       // example sync type 2 with IsChecked 0 leaves the row unchanged, while any other sync type
       // always resets it.
       int isChecked = intent.getIntExtra("IsChecked", 0);
        if (mAdapterFolderFileList.getProjectSyncType() != 2 || isChecked == 1) {
            Long revisionId = intent.getLongExtra("DocumentRevisionID", 0L);

            // Every list entry with the intent's revision id is reset in memory; the database row
            // is matched by project, original file name and user rather than by revision id.
            for (int index = 0; index < folderDocumentArraylist.size(); index++) {
                Object obj = folderDocumentArraylist.get(index);
                if (obj instanceof Document) {
                    Document document = (Document) obj;
                    if (document.getDocumentRevisionID().longValue() == revisionId.longValue()) {
                        document.setIsChecked(0);
                        document.setIsSynced(0);
                        document.setInProcess(0);

                        SQLiteDatabase db = DbUtils.getInstance().getDBInstance();
                        ContentValues cv = new ContentValues();
                        cv.put("IsSynced", document.getIsSynced());
                        cv.put("InProcess", document.getInProcess());
                        cv.put("IsChecked", document.getIsChecked());
                        String whereClause = "PinProjectId = ? AND OriginalFileName = ? AND PWUserID = ?";
                        String[] whereArgs = {document.getPINProjectID().toString(),
                                document.getOriginalFileName(),
                                String.valueOf(document.getPWUserID())
                        };
                        db.update(DBTables.DOCUMENT, cv, whereClause, whereArgs);


                        // The selection flag is forced to true only around the notifyItemChanged
                        // call and then put back, so the fragment's selection mode is the same
                        // after the refresh as before.
                        boolean temp = getmFlagMarkFolderFile();
                        mFlagMarkFolderFile = true;
                        getmAdapterFolderFileList().notifyItemChanged(index);
                        mFlagMarkFolderFile = temp;
                    }
                }
            }


        }

    }

    public void correctPasswordProtectedFileIcon(Intent intent) {
        // Marks every list entry with this revision id as password protected, viewer flag 3, with
        // the VCStatus sent in the intent or 4 when the extra is missing; only the in-memory entry
        // and its row change, nothing is written to the database here.
        Long revisionId = intent.getLongExtra("DocumentRevisionID", 0L);
        for (int index = 0; index < folderDocumentArraylist.size(); index++) {
            Object obj = folderDocumentArraylist.get(index);
            if (obj instanceof Document) {
                Document document = (Document) obj;
                if (document.getDocumentRevisionID().longValue() == revisionId.longValue()) {
                    int msgVCStatus = intent.getIntExtra("VCStatus", 4);
                    document.setViewerFlag(3); // now for password protected doc - this value is 3
                    document.setVCStatus(msgVCStatus);
                    getmAdapterFolderFileList().notifyItemChanged(index);
                }
            }

        }

    }

    public void updateAdapter(Intent intent) {
        if (intent != null) {
            try {
                // The progress map arrives serialized under MAPJOBPROGRESS; a missing map ends the
                // method, and a wrong type or missing key is caught below and only printed.
                HashMap<String, Object> mAdapterHashMap = (HashMap<String, Object>) intent.getSerializableExtra("MAPJOBPROGRESS");
                if (mAdapterHashMap == null) {
                    return;
                }
                DownloadInfo mDownloadInfo;
                // Job types 0 and 2 both pass their DownloadInfo to the adapter, and only when it
                // belongs to the currently open project and the adapter exists; any other job type
                // is ignored.
                switch (((Integer) mAdapterHashMap.get("JOBTYPE"))) {
                    case 0: // download/upload
                        mDownloadInfo = (DownloadInfo) mAdapterHashMap.get("DownLoadStatus11");
                        if (mDownloadInfo.getPINProjectID().longValue() == FrameworkUtil.getPINProjectId().longValue() && mAdapterFolderFileList != null) {
                            mAdapterFolderFileList.updateDocumentDownloadUploadProgress(mListviewProjectFolderFileList, mDownloadInfo);

                        }
                        break;

                    case 2: //document
                        mDownloadInfo = (DownloadInfo) mAdapterHashMap.get("DownLoadStatus11");
                        //refresh only documents of the current project
                        if (mDownloadInfo.getPINProjectID().longValue() == FrameworkUtil.getPINProjectId().longValue() && mAdapterFolderFileList != null) {
                            mAdapterFolderFileList.updateDocumentDownloadUploadProgress(mListviewProjectFolderFileList, mDownloadInfo);
                        }
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an activity nothing is set up, including the tag icon request below.
        if(getActivity()==null){
            return;
        }
        activity = getActivity();

        // The tutorial is scheduled 800 ms later only when no tutorial dialog is showing. With
        // safe mode off and an install count of 1, it needs the folder tutorial flag to be false.
        if (FrameworkUtil.getSafeModeFlag() || FrameworkUtil.getFirstTimeInstallcount() == 1) {

            if (tutorialDialogFragment == null || tutorialDialogFragment.getDialog() == null) {
                if (FrameworkUtil.getSafeModeFlag() || FrameworkUtil.getFolderTutFlag() == false || FrameworkUtil.getFirstTimeInstallcount() == 2) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tutorialDialogFragment = new TutorialDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("SCREENID", 2);
                            bundle.putInt("PAGESIZE", 4);
                            tutorialDialogFragment.setArguments(bundle);
                            tutorialDialogFragment.show(getActivity().getSupportFragmentManager(), "");
                        }
                    }, 800);

                }
            }
        }

        // Requests the project's tag icon list, built with 500, for the current project, user and
        // account; icon files go under the app data directory in app_INFOLINK/TAG_ICONS. The
        // observer is tied to this fragment's lifecycle and ignores the list it receives.
        PagedRequest newRequest = new PagedRequest(500);
            newRequest.setObj(FrameworkUtil.getPINProjectId());
            newRequest.setAdditionalData(FrameworkUtil.getUserId());
            newRequest.setAdditionalDataMore(FrameworkUtil.getAccountId());
            newRequest.setRequestMode(Request.RequestMode.AUTO);
            File destinationFolder = new File(getActivity().getApplicationInfo().dataDir + File.separator + "app_INFOLINK" + File.separator + "TAG_ICONS");
            newRequest.setExtraData(destinationFolder.getAbsolutePath());
            GetTagIconListPagedWork obj = new GetTagIconListPagedWork(newRequest);
            PagedDataProvider.INSTANCE.getData(obj).observe(this,new Observer<PagedList<TagIcon>>(){

                @Override
                public void onChanged(PagedList<TagIcon> tagIcons) {

                }
            });
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registers this fragment as the activity's move search listener, so typed move search
        // text reaches passData; the host must be an InfolinkMainActivity or the cast throws.
        context = getActivity();
        ((InfolinkMainActivity) context).moveSearchCommunicator = this;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: initLayout creates the views and lists that setAdapter and
        // getFolderListCall read, and setAdapter(false) creates mLayoutManagerTab, which onResume
        // and onConfigurationChanged use. The first listing is the root, since
        // mGlobalFolderNavigation is still null here.
        View v = inflater.inflate(R.layout.project_folder_file_fragment, container, false);
        initLayout(v);
        fetchSearchData();
        setAdapter(false);
        getFolderListCall(true);
        setLayout();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(documentDownloadReceiver,
                new IntentFilter("InfolinkDownloadUploadReceiver"));
        return v;
    }

    public void fetchSearchData() {
        // Builds the request for SearchHelper.fetchCustomAttributes; keys 1 to 3 are fixed values
        // and key 4 is the project id, or 0 when none is open. The result comes back through
        // onResult.
        HashMap<Object, Object> mapData = new HashMap<>();
        mapData.put(1, 1);
        mapData.put(2, 1);
        mapData.put(3, 3);
        if (FrameworkUtil.getPINProjectId() == 0) {
            mapData.put(4, 0);
        } else {
            mapData.put(4, FrameworkUtil.getPINProjectId().intValue());
        }
        // The account id goes through a string to Integer.parseInt, so a value outside int range
        // throws NumberFormatException here.
        mapData.put(5, Integer.parseInt(FrameworkUtil.getAccountId() + ""));
        ArcBaseAsyncTask<TaskResult> mTask = new ArcBaseAsyncTask(TaskResult.class,
                new SearchHelper(getActivity()), this, new HashMap<>(), "fetchCustomAttributes");
        mTask.execute(mapData);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The move search view belongs to the activity, so it can only be looked up once the
        // activity's views exist.
        view = getActivity().findViewById(R.id.searchViewMove);
    }

    public void initLayout(View view) {
        // Creates the fresh lists, maps and helpers used by the rest of the class and wires the
        // views; it runs once per view creation, so any state from a previous view is replaced.
        mPreferences = getActivity().getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
        mListviewProjectFolderFileList = view.findViewById(R.id.project_folder_file_list);
        bread_cramp_layout = view.findViewById(R.id.bread_cramp_layout);
        breadcramp = new CopyOnWriteArrayList<>();
        mPreviousBreadcrampMove = new CopyOnWriteArrayList<>();
        no_document = (ImageView) view.findViewById(R.id.no_document);
        mFolderHelper = new FolderHelper(getActivity());
        permission = new HashMap<>();
        selectedDocumentsHasMap = new HashMap<>();
        selectedDocumentsMoveHasMap = new HashMap<>();
        permissionSet = new HashMap<>();
        mArcCamera = new ArcCamera(getActivity(), PHOTO_RESIZE_PERCENTAGE, InfolinkMainActivity.sPermissionHelper);
        pinProjectId = FrameworkUtil.getPINProjectId();
        swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

        layout_contener = (RelativeLayout) view.findViewById(R.id.layout_contener);
        create_folder_move_options = view.findViewById(R.id.create_folder_move_options);
        create_folder_move_options.setOnClickListener(this);
        mark_options = view.findViewById(R.id.mark_options);
        mMenu = view.findViewById(R.id.menu);
        mMenu.setOnClickListener(this);

        // Phones get the download and upload speed bar, refreshed by the runnable from
        // getDownloadUploadSpeed; tablets never start it, so updateSpeed stays null there.
        if(!InfolinkUtils.isTablet(getContext())){
            rlDownloadUploadInfoContainer = view.findViewById(R.id.rlDownloadUploadInfoContainer);
            tvDownloadUploadSpeed = view.findViewById(R.id.tvDUSpeed);
            rlDownloadUploadInfoContainer.setOnClickListener(this);
            getDownloadUploadSpeed();

            layout_contener.setBackgroundColor(getActivity().getResources().getColor(R.color.backgroung_folderfile));

        }
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once, and the reload runs through the changeset fetch.
                // isFromPullToRefresh tells that result to reload only after the changes are
                // applied.
                if (ARCFrameWork.isNetworkAvailable()) {
                    swipeContainer.setRefreshing(false);
                    isFromPullToRefresh = true;
                    getChangeSet();
                } else {
                    swipeContainer.setRefreshing(false);
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
                }
            }
        });
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeContainer.setEnabled(true);
       /* To show overflow menu*/
        ((InfolinkMainActivity) getActivity()).showOverflowMenu(getMenuItem());
        ((InfolinkMainActivity) getActivity()).clickStatusChanged(FILE_FOLDER_POSITION);
        // On phones the activity's tab bar is hidden for this screen; tablets keep it and get a 10
        // pixel right padding on the list.
        if (!InfolinkUtils.isTablet(getActivity())) {
            getActivity().findViewById(R.id.tab_layout).setVisibility(View.GONE);
            swipeContainer.setPadding(0, 0, 0, 0);
        }
        else {
            swipeContainer.setPadding(0, 0, 10, 0);
        }
        folderDocumentArraylist = new ArrayList<>();
        horizontal_scroll = (HorizontalScrollView) view.findViewById(R.id.horizontal_scroll);
        id_transparent_alrt = (RelativeLayout) view.findViewById(R.id.id_transparent_alrt);
        id_transparent_alrt.setOnClickListener(new View.OnClickListener() {
            // A tap on the overlay presses the activity's search cross button, but only when that
            // button is visible; otherwise the tap does nothing.
            @Override
            public void onClick(View v) {
                if (((InfolinkMainActivity) getActivity()).id_ln_search_edittext_cross.getVisibility() == View.VISIBLE) {
                    ((InfolinkMainActivity) getActivity()).id_ln_search_edittext_cross.performClick();
                }

            }
        });

    }

    public void setVisibleAlrtScreen() {
        if (id_transparent_alrt != null) {
            id_transparent_alrt.setVisibility(View.VISIBLE);
        }
    }

    public void setGoneAlrtScreen() {
        if (id_transparent_alrt != null) {
            id_transparent_alrt.setVisibility(View.GONE);
        }
    }

    /**
     * Created with the looper of the thread that constructs the fragment; the speed runnables post
     * to it.
     */
    public Handler mHandler = new Handler();

    public RelativeLayout rlDownloadUploadInfoContainer;
    public TextView tvDownloadUploadSpeed;

    public void getDownloadUploadSpeed(){

        // The runnable reposts itself every 1000 ms until onDestroyView removes it; the text
        // changes only when more than 1000 ms passed since the last change. With prevTimeMili
        // 5000, a tick at 6000 gives exactly 1000, is skipped, and the tick near 7000 updates. An
        // exception before the repost ends the loop.
        updateSpeed = new Runnable() {
            @Override
            public void run() {
                try{
                    currentTimeMili = System.currentTimeMillis();
                    if(currentTimeMili-prevTimeMili > 1000){
                        String output = InfolinkUtils.getDownloadUploadSpeedText();
                        tvDownloadUploadSpeed.setText(output);
                        prevTimeMili = currentTimeMili;
                    }
                    mHandler.postDelayed(updateSpeed, 1000);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        };

        mHandler.post(updateSpeed);
    }

    public long mRxBytesPrevious = 0;
    public Runnable updateSpeed;

    public void getDownloadUploadSpeed1() {
        // Same loop as getDownloadUploadSpeed but with the text from
        // InfolinkUtils.getDownloadUploadSpeed; both store their runnable in updateSpeed, so only
        // the most recent one can be removed in onDestroyView.
        updateSpeed = new Runnable() {
            @Override
            public void run() {
                try {
                    currentTimeMili = System.currentTimeMillis();
                    if (currentTimeMili - prevTimeMili > 1000) {
                        String output = InfolinkUtils.getDownloadUploadSpeed();
                        tvDownloadUploadSpeed.setText(output);
                        prevTimeMili = currentTimeMili;
                    }
                    mHandler.postDelayed(updateSpeed, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        mHandler.post(updateSpeed);
    }


    public void setLayout() {
        // Clears the crumb bar down to a single project-name entry; addBreadcrumbView calls this
        // first and then appends one view per folder. The rename permission and permissionSet are
        // recomputed from the current breadcramp each time.
        bread_cramp_layout.removeAllViews();
        checkPermissionForRenameFolder(getPermission(InfolinkUtils.getPermissionString(breadcramp)));
        TextView tv = new TextView(getActivity());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(params);
        tv.setText(FrameworkUtil.getPref("ProjectName"));
        tv.setTransformationMethod(null);
        tv.setTextSize(14);
        tv.setTextColor(getActivity().getResources().getColor(R.color.breadCramTextColor));
        tv.setBackgroundColor(getActivity().getResources().getColor(android.R.color.transparent));
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps are ignored while the list is scrolling, unless a task result arrived since
                // the last scroll state change.
                if (mClickableFlag || mClickableFlagLoadFirstTime) {
                    file_select = true;
                    mFlagMarkFolderFile = false;
                    // Clearing the full sublist empties breadcramp, so the listing below starts
                    // again at the root with paging reset.
                    breadcramp.subList(0, breadcramp.size()).clear();
                    mFolderDataRetrievalStartIndex = 100;
                    mGlobalFolderNavigation = null;
                    folderDocumentArraylist.clear();
                    getFolderListCall(true);
                    addBreadcrumbView(breadcramp);
                }

            }
        });
        // If the permission string cannot be built or parsed, permissionSet keeps its previous
        // value.
        try {
            permissionSet = getPermission(InfolinkUtils.getPermissionString(breadcramp));
        } catch (Exception e) {

        }
        bread_cramp_layout.addView(tv);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ProgressDialogStateListener; any other host makes
        // attach fail with a RuntimeException.
        if (context instanceof ProgressDialogStateListener) {
            mListener = (ProgressDialogStateListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnLoginFragmentInteractionListener");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paging restarts at 100 because the reload below reads the first 100 items again.
        mFolderDataRetrievalStartIndex = 100;
        file_select = true;
        // Empties the INFOLINK_OPEN_FILE folder in external storage each time the screen comes
        // back.
        FrameworkUtil.deleteFilesNestedFolder(new File(Environment.getExternalStorageDirectory(), "INFOLINK_OPEN_FILE").getPath());
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(documentDownloadReceiver, new IntentFilter("InfolinkDownloadUploadReceiver"));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.mivavik.infolink.services.action.ACTION_DOWNLOAD_METADATA");
        // Metadata download broadcasts reach dataSaveReceiver only while the fragment is resumed,
        // since onPause unregisters it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(dataSaveReceiver, intentFilter);

        // On phones the speed bar is visible only while the application reports a rotation in
        // progress; tablets restart the changeset icon's animation and switch off the
        // download/upload popup.
        if(!FrameworkUtil.isTablet(getActivity())){
            if(InfolinkApplication.getInstance().isRotating()) {
                rlDownloadUploadInfoContainer.setVisibility(View.VISIBLE);
            } else {
                rlDownloadUploadInfoContainer.setVisibility(View.GONE);
            }
        } else {
            getActivity().findViewById(R.id.ivChangeSet).clearAnimation();
            getActivity().findViewById(R.id.ivChangeSet).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.ivChangeSet).setAnimation(InfolinkApplication.getInstance().getAnimation());
            InfolinkApplication.getInstance().getDownloadUploadPopupWindow().setShouldShowDownloadUploadPopup(false);
        }

        // The column count is read again from resources, which can differ after a configuration
        // change.
        mLayoutManagerTab.setSpanCount(getResources().getInteger(R.integer.folder_file_columns));

        onBackpressedFromTileViewer();

        setActiveMoveButton();

        getFolderListCall(true);
    }

    public void onBackpressedFromTileViewer() {
        // Each branch reloads the list and clears the tile viewer flags it consumed; only a
        // download also updates the project table with 2 and recomputes the project's sync status.
        // Any exception is printed and swallowed.
        try {
            if (mListener != null && mListener.isShowing()) {
                mListener.dismissProgress();
            }
            mFolderDataRetrievalStartIndex = 100;
            if (isDocumentEditedFromTileView && isDocumentDownloadedFromTileView) {
                getFolderListCall(true);
                ResponseUtils.getInstance().updateProjectTable(2, FrameworkUtil.getPINProjectId(), FrameworkUtil.getUserId());
                updateProjectSyncStatus();
                isDocumentEditedFromTileView = false;
                isDocumentDownloadedFromTileView = false;
            } else if (isDocumentDownloadedFromTileView) {
                getFolderListCall(true);
                ResponseUtils.getInstance().updateProjectTable(2, FrameworkUtil.getPINProjectId(), FrameworkUtil.getUserId());
                updateProjectSyncStatus();
                isDocumentDownloadedFromTileView = false;
            } else if (isDocumentEditedFromTileView) {
                getFolderListCall(true);
                isDocumentEditedFromTileView = false;
            } else {
                getFolderListCall(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void updateProjectSyncStatus(){
        try {
            // Reads the open project's row; when IsSynced is 1 the project download status becomes
            // 3. A missing row makes toArray()[0] throw, and that, like any other failure here, is
            // ignored.
            Project projectObj = (Project) SQLOperation.select(Project.class, JobOperationSQL.getInstance().getProjectDetailSQL(FrameworkUtil.getPINProjectId())).toArray()[0];
            if (projectObj.getIsSynced() == 1) {
                InfolinkUtils.updateProjectDownloadStatus(3, projectObj.getPINProjectID());
            }

        }
        catch(Exception e){


        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Both receivers are unregistered here; documentDownloadReceiver is registered in onResume
        // and onCreateView, and dataSaveReceiver only in onResume.
        LocalBroadcastManager.getInstance((getActivity())).unregisterReceiver(documentDownloadReceiver);
        LocalBroadcastManager.getInstance((getActivity())).unregisterReceiver(dataSaveReceiver);
        // Clears a static flag on ProjectListContainerFragment each time this fragment pauses.
        ProjectListContainerFragment.PROJECT_LIST_FRAGMENT_ON_PAUSE_CALL = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the speed loop so it does not keep touching views of a destroyed layout; on
        // tablets updateSpeed is null and nothing is removed.
        if (updateSpeed != null) {
            mHandler.removeCallbacks(updateSpeed);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The create-folder button in move mode needs a network connection, like the menu's
            // create option.
            case R.id.create_folder_move_options:
                if (ARCFrameWork.isNetworkAvailable()) {
                    setAlertDialog();
                } else {
                    InfolinkUtils.showArcToast(R.string.network_not_available);
                }
                break;
            case R.id.menu:
                // Opening the options popup passes this fragment as the listener for
                // onFileFolderOptionsItemClick.
                fileFolderOptionTooltip = new FileFolderOptionTooltip(getActivity(), v, ((InfolinkMainActivity) getActivity()).drawer, this);
                break;
            case R.id.rlDownloadUploadInfoContainer:
                if(!InfolinkUtils.isTablet(getContext()))
                InfolinkApplication.getInstance().getDownloadUploadPopupWindow().setShouldShowDownloadUploadPopup(true);
                break;
        }
    }

    /**
     * add bread cramp item after each click event in any item click event of bread cramp layout
     **/
    @Override
    public void addLevelBradcramp(Folder folderObj) {
        // Only appends to the path; it neither reloads the list nor redraws the crumb bar.
        breadcramp.add(folderObj);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to ArcCamera, which handles its own request codes.
        mArcCamera.activateGrantedPermission(requestCode, permissions, grantResults);
    }

    /**
     * Copies the picked gallery images or device files into the project folder and
     * filters them by their mime type group.
     */
    public void handleGalleryRequest(Intent data, int requestCode) {
        // These lists hold mime subtypes, the part after the slash; handleGalleryRequest compares
        // each picked file's lower-cased subtype against them to build the mime group filters.
        List<String> imageTypes = Arrays.asList("tiff", "tif", "jpeg", "jpg", "png", "vnd.dwg", "dwf", "vnd.djvu",
                "heif", "x.djvu", "x-coreldraw");
        List<String> videoTypes = Arrays.asList("mp4", "m4v", "mov", "mpv", "x-matroska", "quicktime", "flv");
        List<String> audioTypes = Arrays.asList("mp3", "mpeg", "amr", "x-wav");
        List<String> textTypes = Arrays.asList("xml", "plain", "comma-separated-values");
        ArrayList<Uri> selectedUris = new ArrayList<>();
        HashSet<String> mimeFilters = new HashSet<>();
        // Picked items come in one of three forms, tried in this order: a ClipData list for
        // multiple choices, a single data Uri, or the file path list returned by
        // ExternalStorageBrowserActivity.
        if (data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int index = 0; index < clipData.getItemCount(); index++) {
                    Uri uri = clipData.getItemAt(index).getUri();
                    if (uri != null) {
                        selectedUris.add(uri);
                    }
                }
            } else if (data.getData() != null) {
                selectedUris.add(data.getData());
            } else if (data.hasExtra(ExternalStorageBrowserActivity.SELECTED_FILE_LIST)) {
                // the local file browser (opened once the storage permission is granted) hands back file paths
                for (String path : data.getStringArrayListExtra(ExternalStorageBrowserActivity.SELECTED_FILE_LIST)) {
                    selectedUris.add(Uri.fromFile(new File(path)));
                }
            }
        }
        Object[] args = {requestCode};
        // With nothing picked, or a null intent, no copy task starts.
        if (selectedUris.size() > 0) {
            // Copies go to DEVICE_GALLERY or DEVICE_FILES under the project's download path,
            // chosen by the request code.
            File downloadPath = FrameworkUtil.getDownloadPath(requestCode == REQUEST_CODE_DEVICE_GALLERY
                    ? "DEVICE_GALLERY" + File.separator
                    : "DEVICE_FILES" + File.separator, FrameworkUtil.getPINProjectId().toString());
            SaveFileTask saveFileTask = new SaveFileTask(selectedUris, downloadPath.getAbsolutePath(), activity, this, args);
            // Gallery picks are always filtered as images; file picks get one group per file from
            // its subtype. For example a PDF and an MP4 give the filters application and video,
            // since pdf is in none of the lists and mp4 is a video type.
            if (requestCode == REQUEST_CODE_DEVICE_GALLERY) {
                mimeFilters.add("image");
            } else {
                isFileUploadFromDevice = true;
                for (Uri uri : selectedUris) {
                    String subType = saveFileTask.getMime(uri)[1].toLowerCase();
                    if (imageTypes.contains(subType)) {
                        mimeFilters.add("image");
                    } else if (videoTypes.contains(subType)) {
                        mimeFilters.add("video");
                    } else if (audioTypes.contains(subType)) {
                        mimeFilters.add("audio");
                    } else if (textTypes.contains(subType)) {
                        mimeFilters.add("text");
                    } else {
                        mimeFilters.add("application");
                    }
                }
            }
            saveFileTask.setMimeFilters(mimeFilters);
            // The copy runs on the thread pool; when it ends, remoteFileSaveCompleted receives the
            // saved files and args, whose first element is the request code.
            saveFileTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Since && binds tighter than ||, a result for request 30 is handled whatever its result
        // code, while request 31 needs RESULT_OK; handleGalleryRequest copes with a null intent.
        if (requestCode == REQUEST_CODE_EXTERNAL_STORAGE || requestCode == REQUEST_CODE_DEVICE_GALLERY && resultCode == Activity.RESULT_OK) {
            this.handleGalleryRequest(data, requestCode);
        } else if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            final SharedPreferences pref = getActivity().getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
            mArcCamera.resultPhoto(requestCode, resultCode, data);
            if (mArcCamera.getPhoto() != null) {
                String name = GUIDARC.generateGuid();
                // The counter is stored before the photo is saved, so a failed save still uses up
                // its number.
                int counter = pref.getInt(IMAGE_COUNTER, 0);
                final Document document = new Document();
                // The photo goes into the last folder of breadcramp; with an empty path at the
                // root, get(-1) throws.
                document.setProjectFolderID(breadcramp.get(breadcramp.size() - 1).getProjectFolderID());
                document.setDocumentName("IMG_" + String.format("%03d", ++counter) + ".jpg");

                document.setPINProjectID(pinProjectId);
                // The current time in milliseconds serves as the project document id; the stored
                // file name is the generated GUID, not the IMG_ name.
                document.setProjectDocumentID(System.currentTimeMillis());
                document.setIsSynced(0);
                document.setUploadOrDownload(1);
                document.setOriginalFileName(name);
                document.setRevisionNumber(1L);
                document.setOriginalExtension(".jpg");
                document.setIsMarkupExists(0);
                document.setViewerFlag(0);
                document.setIsChecked(1);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                Date date = new Date();
                document.setRevisionDate(formatter.format(date));

                SharedPreferences.Editor editor = pref.edit();
                editor.putInt(IMAGE_COUNTER, counter);
                editor.commit();
                String savePhoto = mArcCamera.savePhoto(mArcCamera.getPhoto(), name,
                        "", DocumentHelper.getDocumentStoragePath(document), infolink.arc.com.arcuiutils
                                .ArcCamera.JPEG, false);
                if (savePhoto == null) {
                    Toast.makeText(getActivity(), "Image saving failed...", Toast.LENGTH_LONG).show();
                } else {
                    // The size is read from the saved file; only after a successful save is the
                    // document inserted, appended to the list and shown.
                    document.setFilesize(String.valueOf((new File(savePhoto)).length()));
                    mArcCamera.initImageInformation();
                    new DocumentHelper(getActivity()).insertOrUpdateDocumentData(document, true);
                    folderDocumentArraylist.add(document);
                    mAdapterFolderFileList.notifyDataSetChanged();
                    setVisibleAdapter();
                }
            }
        }
    }


    public void composeEmail(String subject, String url) {
        // A mailto intent with the share link as text; when no app can handle it, nothing happens.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, url);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    public void setAlertDialog() {
        // Positive answers come back to onDialogPositiveClick with the CREATE_FOLDER task type.
        FragmentManager fm = getFragmentManager();
        SimpleDialogFragment simpleDialogFragment = SimpleDialogFragment.getInstance(
                InfolinkEnums.TaskType.CREATE_FOLDER, this,"Create new folder","Please enter the folder name you want to create",
                "Enter folder name", "Create", "Cancel");
        simpleDialogFragment.show(fm, "dialog_fragment");
    }

    public boolean getmFlagMarkFolderFile() {
        return mFlagMarkFolderFile;
    }

    public void setDisableMark() {
        // Leaves selection mode and clears every mark, selected document and shareFolder through
        // removeAllMarks.
        mFlagMarkFolderFile = false;
        removeAllMarks();
    }

    public void setEnableMark() {
        // Only switches on selection mode and redraws; existing marks and selections are left as
        // they are.
        mFlagMarkFolderFile = true;
        if(mAdapterFolderFileList!=null) {
            mAdapterFolderFileList.notifyDataSetChanged();
            setVisibleAdapter();
        }
    }

    public boolean getIsMoveActive() {
        return isMoveActive;
    }

    public void deleteFolderFile() {
        // A marked folder takes priority over selected documents, since only one of the two can be
        // set by onItemClick.
        if (deleteFolderString != 0) { //delete folder

            HashMap<Object, Object> mMapRequest = new HashMap<>();
            mMapRequest.put(1, pinProjectId); //project id
            mMapRequest.put(2, deleteFolderString); // folder id
            mMapRequest.put(3, true); // this is folder to delete
            // The folder id is cleared before the task runs, so a second call does not repeat the
            // deletion; the result arrives in onResult as DELETE_FOLDER.
            deleteFolderString = 0L;
            lastPosition = -1;

            ArcBaseAsyncTask<TaskResult> mTask = new ArcBaseAsyncTask(TaskResult.class,
                    new FolderHelper(getActivity()), this, opetionalParam, "deleteFolder");
            mTask.setContext(getActivity());
            mTask.execute(mMapRequest);
        } else if (selectedDocumentsHasMap.size() > 0) { // delete file
            HashMap<Object, Object> mMapRequest = new HashMap<>();
            // The selection map itself goes into the request, and the result arrives in onResult
            // as DELETE_DOCUMENT.
            mMapRequest.put(1, selectedDocumentsHasMap); // selected documents
            lastPosition = -1;
            ArcBaseAsyncTask<TaskResult> mTask = new ArcBaseAsyncTask(TaskResult.class,
                    new DocumentHelper(getActivity()), this, opetionalParam, "deleteDocument");
            mTask.setContext(getActivity());
            mTask.execute(mMapRequest);
        } else {
            Toast.makeText(getActivity(), "No Element Selected", Toast.LENGTH_LONG).show();
        }
    }

    public void shareFolderFile() {

        // Sharing a folder returns a link that the SHARE_FOLDER branch of onResult mails through
        // composeEmail; key 4 is an empty string.
        if (shareFolder != null) {
            HashMap<Object, Object> mMapRequest = new HashMap<>();
            mMapRequest.put(1, pinProjectId); //project id
            mMapRequest.put(2, shareFolder.getProjectFolderID()); // folder id
            mMapRequest.put(3, shareFolder.getFolderName()); // folder name
            mMapRequest.put(4, "");

            lastPosition = -1;
            ArcBaseAsyncTask<TaskResult> mTask = new ArcBaseAsyncTask(TaskResult.class,
                    new FolderHelper(getActivity()), this, opetionalParam, "shareFolder");
            mTask.setContext(getActivity());
            mTask.execute(mMapRequest);
        } else if (selectedDocumentsHasMap.size() > 0) { // share file
            HashMap<Object, Object> mMapRequest = new HashMap<>();
            mMapRequest.put(1, selectedDocumentsHasMap); // selected documents
            lastPosition = -1;
            ArcBaseAsyncTask<TaskResult> mTask = new ArcBaseAsyncTask(TaskResult.class,
                    new DocumentHelper(getActivity()), this, opetionalParam, "shareDocument");
            mTask.setContext(getActivity());
            mTask.execute(mMapRequest);
        } else {
            Toast.makeText(getActivity(), "No Element Selected", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Back key press hande it.
     **/
    @Override
    public void onBackpress() {

        // A running download is cancelled first, but cancelDownloadTask acts only if the progress
        // dialog reported a cancel.
        if (mDownloadTask != null && mDownloadTask.getStatus() != AsyncTask.Status.FINISHED) {
            cancelDownloadTask();
        }
        // Inside a folder, back goes up one level or back to the viewer; at the root it leaves the
        // project.
        if (breadcramp.size() > 0) {
            if (fileFolderOptionTooltip != null) {
                fileFolderOptionTooltip.dismissTooltip();
            }
            // Back after a folder hyperlink returns to the viewer for currentDocument and rebuilds
            // the breadcrumb of its folder instead of going up a level.
            if (isFolderHyperlink()) {
                try {
                    if (currentDocument != null) {
                        mDocumentListToNavigate = DocumentHelper.getViewableDocumentListFromDb(currentDocument.getProjectFolderID(), currentDocument.getPINProjectID());
                        TileViewerUtils.setIntentForViewer(currentDocument,
                                mDocumentListToNavigate, getActivity(), InfolinkEnums.FromCode.ISFROMFOLDER.getCode(), 1);
                        rePopulateBreadCrumb(currentDocument.getProjectFolderID());
                        setFolderHyperlink(false);
                        if (!file_select) {
                            file_select = true;
                            setDisableMark();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Going up one level removes the last crumb, resets paging, selection and marks,
                // and lists the new last crumb, or the root when the path is now empty.
                file_select = true;
                fileFolderOptionTooltip = null;
                breadcramp.remove(breadcramp.size() - 1);
                mFolderDataRetrievalStartIndex = 100;
                folderDocumentArraylist.clear();
                selectedDocumentsHasMap.clear();
                shareFolder = null;
                mGlobalFolderNavigation = null;
                if (breadcramp.size() != 0) {
                    mGlobalFolderNavigation = breadcramp.get(breadcramp.size() - 1);
                }
                setDisableMark();
                getFolderListCall(true);
                addBreadcrumbView(breadcramp);
            }
        } else {

            // Leaving the project refreshes its counts on the framework executor, clears the
            // stored project id, asks the project list to refresh and puts back the activity's
            // first title and menus.
            new ProjectFolderFileCountUpdate(activity, FrameworkUtil.getUserId(), FrameworkUtil.getPINProjectId())
                    .executeOnExecutor(ARCFrameWork.getInstance().getExecutor());

            FrameworkUtil.removePINProjectId();
            InfolinkApplication.getInstance().setIsRefreshProjectList(true);
            getActivity().getSupportFragmentManager().popBackStack();
            InfolinkUtils.setTitle(((InfolinkMainActivity) getActivity()).getSupportActionBar(), ((InfolinkMainActivity) getActivity()).mItemList[0], getActivity());
            ((InfolinkMainActivity) getActivity()).visibilityStatusChangedOnlyProject(false);
            ((InfolinkMainActivity) getActivity()).changeMoveWithBackForMove();

        }
    }

    @Override
    public void onItemClick(Object object, int postion) {

        // Folder taps have three outcomes: mark it in selection mode, toggle the moved folder in
        // move mode, or open it.
        if (object instanceof Folder) {

            Long newFolderID = 0L;
            Folder folderObj = (Folder) object;
            if (mFlagMarkFolderFile && !isMoveActive) {
                // lastPosition records only folder positions, so the previously marked folder is
                // unmarked when a different one is tapped.
                if (lastPosition != -1 && lastPosition != postion) {
                    ((Folder) folderDocumentArraylist.get(lastPosition)).setMarked(false);
                }
                // Marking a folder drops all selected documents, so a folder and documents are
                // never selected together.
                if (selectedDocumentsHasMap != null) {
                    if (selectedDocumentsHasMap.size() > 0) {
                        removeAllMarks();
                    }
                    selectedDocumentsHasMap.clear();
                }
                // Tapping the marked folder again unmarks it and clears deleteFolderString and
                // shareFolder, while mMoveFolder keeps the last marked folder.
                folderObj.setMarked(!folderObj.isMarked());
                lastPosition = postion;
                if (folderObj.isMarked()) {
                    deleteFolderString = folderObj.getProjectFolderID();
                    shareFolder = folderObj;
                    mMoveFolder = shareFolder;
                } else {
                    newFolderID = 0L;
                    deleteFolderString = newFolderID;
                    shareFolder = null;
                }
                mAdapterFolderFileList.notifyDataSetChanged();
                setVisibleAdapter();
            } else if (isMoveActive && getmPreviousPositionBeforeMove() != null && getmPreviousPositionBeforeMove().getProjectFolderID().equals(folderObj.getProjectFolderID())) {
                if (lastPosition != -1 && lastPosition != postion) {
                    ((Folder) folderDocumentArraylist.get(lastPosition)).setMarked(false);
                }
                // In this branch the ids are already equal, so the menu is built with
                // setMoveActive(false).
                if (getmPreviousPositionBeforeMove().getProjectFolderID().equals(folderObj.getProjectFolderID())) {
                    ((InfolinkMainActivity) getActivity()).showOverflowMenu(getMenuItemMoveFile(false));
                } else {
                    ((InfolinkMainActivity) getActivity()).showOverflowMenu(getMenuItemMoveFile(true));
                }
                if (selectedDocumentsHasMap != null) {
                    if (selectedDocumentsHasMap.size() > 0) {
                        removeAllMarks();
                    }
                    selectedDocumentsHasMap.clear();
                }
                folderObj.setMarked(!folderObj.isMarked());
                lastPosition = postion;
                if (folderObj.isMarked()) {
                    deleteFolderString = folderObj.getProjectFolderID();
                    shareFolder = folderObj;
                    mMoveFolder = shareFolder;
                } else {
                    newFolderID = 0L;
                    deleteFolderString = newFolderID;
                    shareFolder = null;
                }
                mAdapterFolderFileList.notifyDataSetChanged();
                setVisibleAdapter();
            } else {
            // Opening a folder goes through a changeset fetch; its FETCH_CHANGESET result lists
            // the last crumb, and the crumb appended below is in place by then, since the result
            // comes back after this method returns.
            getChangeSet();
            // Collapsing an open move search view sets Iconified to YES so passData skips the
            // empty query that follows.
            if (view instanceof SearchView) {
                searchView = (SearchView) view;
                if(!searchView.isIconified()){
                    Iconified = "YES";
                    searchView.setQuery("", false);
                    searchView.setIconified(true);
                    searchView.clearFocus();
                }
            }


                addLevelBradcramp(folderObj);
            }

        } else if (object instanceof Document) {

            // A document tap clears any folder selection, so the actions below work on documents
            // only.
            deleteFolderString = 0L;
            shareFolder = null;
            mMoveFolder = null;

            final Document addDocumentObj = (Document) object;
            // In selection mode only the mark changes; nothing is opened.
            if (mFlagMarkFolderFile) {
                if (lastPosition != -1 && lastPosition != postion && folderDocumentArraylist.get(lastPosition) instanceof Folder) {
                    ((Folder) folderDocumentArraylist.get(lastPosition)).setMarked(false);
                }
                // at most 30 files can be selected
                if (selectedDocumentsHasMap.size() < 30 && !addDocumentObj.isMarked()) {
                    addDocumentObj.setMarked(!addDocumentObj.isMarked());
                } else {
                    addDocumentObj.setMarked(false);
                }
                // The stored value is a fresh database copy found by original file name, keyed by
                // list position. With 30 already selected, a tap on an unmarked document leaves it
                // unmarked, the remove is a no-op, the size stays 30 and the limit message
                // appears.
                if (addDocumentObj.isMarked()) {

                    document_selected = DocumentHelper.getDocumentFromDbByOriginalFileName(addDocumentObj.getOriginalFileName());
                    selectedDocumentsHasMap.put(postion, document_selected);
                } else {
                    selectedDocumentsHasMap.remove(postion);
                    shareFolder = null;
                    if (selectedDocumentsHasMap.size() == 30) {
                        Toast.makeText(getActivity(), R.string.max_number_file_select, Toast.LENGTH_LONG).show();
                    }
                }
                mAdapterFolderFileList.notifyDataSetChanged();
                setVisibleAdapter();
            } else if (!isMoveActive) {
                // A pending sync state for this document is copied onto the list entry and then
                // dropped, so it is applied once.
                if (!needToRefreshDocumentList.isEmpty() && needToRefreshDocumentList.containsKey(addDocumentObj.getProjectDocumentID())) {
                    Document tempDocObj = needToRefreshDocumentList.get(addDocumentObj.getProjectDocumentID());
                    addDocumentObj.setIsSynced(tempDocObj.getIsSynced());
                    folderDocumentArraylist.set(postion, addDocumentObj);
                    needToRefreshDocumentList.remove(addDocumentObj.getProjectDocumentID());

                }
                // The database copy decides the action: IsSynced 1 means a download is already
                // running; 2 or 3 opens the local copy; any other value starts a download.
                document_open = DocumentHelper.getDocumentFromDbByOriginalFileName(addDocumentObj.getOriginalFileName());
                if (document_open.getIsSynced() == 1) {
                    Toast.makeText(getActivity(), "Please wait download in process", Toast.LENGTH_LONG).show();
                } else {
                    // Documents with viewer flag 2 or 3 also start a markup-only metadata
                    // download; dataSaveReceiver opens the viewer when it ends.
                    if (document_open.getIsSynced() == 2 || document_open.getIsSynced() == 3) {
                        //viewer flag 3: password protected document
                        if (document_open.getViewerFlag() == 2 || document_open.getViewerFlag() == 3) {
                            mListener.showProgress();
                            mListener.showOrHide(false);
                            mDocumentListToNavigate = DocumentHelper.getViewableDocumentListFromDb(document_open.getProjectFolderID(), document_open.getPINProjectID());
                            MetadataDownloaderService.startDownloadMetadata(getActivity(), FrameworkUtil.getPINProjectId(), FrameworkUtil.getUserId(), 500, 1, InfolinkEnums.MetadataDownloadOptions.DOWNLOAD_MARKUP_ONLY);
                        }

                        // A built DownloadInfo with job status 2 sends the local copy through
                        // onResult(DownloadInfo), which updates the sync columns and opens the
                        // viewer unless the progress dialog was cancelled.
                        currentDocument = document_open;
                        DownloadInfo mDownloadInfo = new DownloadInfo();
                        mDownloadInfo.setJobStatus(2);
                        mDownloadInfo.setJobTypeObjectId(String.valueOf(document_open.getProjectDocumentID()));
                        onResult(mDownloadInfo);
                    } else {

                        try {
                            // A download needs free internal space and a network connection; low
                            // space shows the activity's alert and stops here, and any exception
                            // in this block is ignored.
                            if (!FrameworkUtil.isFreeInternalSDCard()) { // check for low space availbility
                                FrameworkUtil.setIsLowMemoryAlertShown(false);
                                ((InfolinkMainActivity) getActivity()).showLowMemoryAlert();
                                return;

                            } else {

                                if (ARCFrameWork.isNetworkAvailable()) {
                                    downloadAsyncTask(document_open); // download a document
                                } else {
                                    Toast.makeText(getActivity(), "Internet not available, Please check your network settings.", Toast.LENGTH_LONG).show();
                                }
                            }


                        } catch (Exception e) {

                        }

                    }

                }
            }


        }


    }

    @Override
    public void onItemLongPress(Object object) {
        // Long press renames folders only with modify permission; a long press on a document also
        // shows "Permission Denied".
        if (disableLongPressOnFolder && object instanceof Folder) {
            tempFolder = (Folder) object;
            getChangeFolderNameDialog((Folder) object);
        } else {
            Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_LONG).show();
        }
    }

    public void removeAllMarks() {
        // Clears every mark in the list and the selection state, and switches file_select back on;
        // mFlagMarkFolderFile is not touched, so callers that leave selection mode use
        // setDisableMark.
        if (folderDocumentArraylist != null) {

            for (Object levelItem : folderDocumentArraylist) {
                if (levelItem instanceof Folder) {
                    Folder folderObj = (Folder) levelItem;
                    if (folderObj.isMarked()) {
                        folderObj.setMarked(false);
                    }

                } else if (levelItem instanceof Document) {
                    Document docObj = (Document) levelItem;
                    if (docObj.isMarked()) {
                        docObj.setMarked(false);
                    }
                }
            }
        }
        if (mAdapterFolderFileList != null) {
            mAdapterFolderFileList.notifyDataSetChanged();
        }
        if (selectedDocumentsHasMap.size() > 0) {
            selectedDocumentsHasMap.clear(); // remove all element
        }
        if (shareFolder != null) {
            shareFolder = null;
        }
        file_select = true;
    }

    public void downloadAsyncTask(final Document document) {

        currentDocument = document;
        // The cancel flag is cleared first so a cancel left over from an earlier download is not
        // read by cancelDownloadTask.
        mListener.setProgressBarDialogCancelled(false);
        new AsyncTask<Object, Object, Boolean>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mListener.showProgress();
                mListener.showOrHide(true);
            }

            @Override
            protected Boolean doInBackground(Object[] objects) {
                // downloadAsync returns a map whose first entry pairs the download job with
                // whether it started; this fragment is passed as both callbacks, so completion
                // reaches onResult(DownloadInfo).
                Map.Entry<Object, Object> entry = (Map.Entry<Object, Object>) FrameworkUtil.downloadAsync(document,
                        ProjectFolderFileFragment.this, ProjectFolderFileFragment.this).entrySet().iterator().next();
                mDownloadTask = (ArcJobAsyncTask) entry.getKey();
                Boolean status = (Boolean) entry.getValue();

                // The project's markup zip is fetched after the document, still on the background
                // thread, and the download is then cancelled if the user cancelled the progress
                // dialog meanwhile.
                MarkupHelper.downloadMarkupZip(FrameworkUtil.getPINProjectId());
                cancelDownloadTask();
                return status;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);

                try {
                // A false status reloads the document from the database and lets checkVcStatus
                // explain the failure, which can lead to a password prompt.
                if (!aBoolean) {
                    //there is failure for download
                    Document doc = Utils.getDocumentFromDb(document.getProjectDocumentID(), FrameworkUtil.getUserId());
                    checkVcStatus(doc);
                }
                }
                catch(Exception e){

                    e.printStackTrace();

                }
            }
        }.executeOnExecutor(ARCFrameWork.getInstance().getExecutor());
    }

    private void checkVcStatus(Document doc) {
        // Maps the document's VC status to a message or a next step: still in progress queues a
        // background download; password accepted, or the literal 10, also marks the file protected
        // and resets the tries to 3; the password-needed statuses mark it protected and open the
        // password prompt.
        final int vcStatus = doc.getVCStatus();
        if (vcStatus == InfolinkEnums.VCStatus.INPROGRESS.getCode()) {
            Toast.makeText(getActivity(),"We are processing your file. Please try again later.",Toast.LENGTH_LONG).show();
            mListener.dismissProgress();
            DocumentHelper.downloadFileInBackground(doc);
        } else  if (vcStatus == InfolinkEnums.VCStatus.PASSWORD_PROTECTED_INPROGRESS.getCode() ||
                                vcStatus == 10 ) {
                handleEncryptedViewerFlag(doc);
                Toast.makeText(getActivity(),"Password accepted. Your file will be available shortly.",Toast.LENGTH_LONG).show();
                mListener.dismissProgress();
                DocumentHelper.downloadFileInBackground(doc);
                passwordAttemptsLeft = 3;
        } else  if(vcStatus == InfolinkEnums.VCStatus.FAILED.getCode() ){
            Toast.makeText(getActivity(),"We are processing your file. Please try again later.",Toast.LENGTH_LONG).show();
        } else  if(vcStatus == InfolinkEnums.VCStatus.FILECORRUPTED.getCode() ||
                vcStatus == InfolinkEnums.VCStatus.FILENOTFOUND.getCode() ||
                vcStatus == InfolinkEnums.VCStatus.APPLICATIONERROR.getCode()){
            Toast.makeText(getActivity(),"We are unable to process file. Please try again later.",Toast.LENGTH_LONG).show();
        } else  if( (vcStatus == InfolinkEnums.VCStatus.PASSWORDPROTECTED.getCode() ||
                vcStatus == InfolinkEnums.VCStatus.INVALIDPASSWORD.getCode() ||
                vcStatus == InfolinkEnums.VCStatus.PASSWORDPROTECTEDFAIL.getCode()) ) {
            handleEncryptedViewerFlag(doc);
            DocumentHelper.updateFileprotectedType(doc);
            // The prompt is opened with true, so its open button reads "confirm".
            passwordRequestForFile(doc, true);
        }
    }

    /**
     * Method to be called only for password protected doc
     */
    private void handleEncryptedViewerFlag(Document tempObj){

        // Acts only when the flag is not already 3; the new flag is stored through FrameworkUtil
        // and copied onto every list entry with the same revision id.
        if(tempObj.getViewerFlag() != 3){
            tempObj.setViewerFlag(3); // for Password protected doc viewerflag ==3
            FrameworkUtil.updateViewerFlag(tempObj);

            for (int index = 0; index < folderDocumentArraylist.size(); index++) {
                Object levelItem = folderDocumentArraylist.get(index);

               if (levelItem instanceof Document) {
                    Document document = (Document) levelItem;
                    if (document.getDocumentRevisionID().longValue() == tempObj.getDocumentRevisionID().longValue()) {
                        document.setViewerFlag(tempObj.getViewerFlag());
                        getmAdapterFolderFileList().notifyItemChanged(index);
                    }
                }
            }
        }
    }

    BroadcastReceiver dataSaveReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                // Opens the viewer for document_open once its metadata download ends; documents
                // with viewer flag 2 or 3 need the PDF named after the original file name in the
                // download path. The progress dialog is dismissed in every outcome, including an
                // exception.
                if(intent!=null && intent.getAction().equals("com.mivavik.infolink.services.action.ACTION_DOWNLOAD_METADATA")) {
                    if (document_open != null) {
                        if (document_open.getViewerFlag() == 2 || document_open.getViewerFlag() == 3) {
                            File pdf = new File(FrameworkUtil.getDownloadPath(document_open.getOriginalFileName(), document_open.getPINProjectID().toString())
                                    , document_open.getOriginalFileName() + EXTENTION_PDF);
                            if (pdf.exists()) {
                                TileViewerUtils.setIntentForViewer(document_open,
                                        mDocumentListToNavigate, getActivity(), InfolinkEnums.FromCode.ISFROMFOLDER.getCode(), 1);
                            } else {
                                Toast.makeText(getActivity(), "No file found", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            TileViewerUtils.setIntentForViewer(document_open,
                                    mDocumentListToNavigate, getActivity(), InfolinkEnums.FromCode.ISFROMFOLDER.getCode(), 1);

                        }
                    }
                    mListener.dismissProgress();
                }
            }catch (Exception e){
                e.printStackTrace();
                mListener.dismissProgress();
            }
        }

    };


    public void passwordRequestForFile(final Document document, final boolean isHyperLinkStatus) {
        // Builds a non-cancelable password dialog; only the document's revision id is used here,
        // and the response handlers for codes 1189 and 1190 continue with document_open.
        LayoutInflater inflater = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.custom_password_alert, null);
        dialog = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.FullHeightDialog))
                .setCancelable(false)
                .create();
        dialog.setView(dialogView, 0, 0, 0, 0);
        edTxtPasswd = (EditText) dialogView.findViewById(R.id.edtText_passwd);
        edTxtPasswd.setCursorVisible(true);
        passwordDialogMessage = dialogView.findViewById(R.id.max_limit_exceeded_message);
        passwordDialogMessage.setText(getText(R.string.password_suggestion));
        passwordDialogMessage.setTextColor(Color.BLACK);

        passwordDialogTitle = dialogView.findViewById(R.id.password_title);
        passwordDialogTitle.setText(R.string.password_dialog_title_main);
        Button btnCancel = (Button) dialogView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mListener.dismissProgress();
                mListener.showOrHide(false);
                Utils.closeOrHideKeyboard(getActivity());
                passwordAttemptsLeft = 3;
            }
        });
        final Button btn_open = dialogView.findViewById(R.id.btn_open);
        // The open button stays disabled until the text watcher sees at least one character.
        btn_open.setEnabled(false);
        btn_open.setAlpha(0.5f);
        if(isHyperLinkStatus) {
            btn_open.setText(R.string.confirm);
        }
        else {
            btn_open.setText(R.string.str_open);
        }
        btn_open.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.closeOrHideKeyboard(getActivity());

                // Only a non-empty password is sent and costs one try; the dialog closes either
                // way.
                if (edTxtPasswd.getText().toString().length() > 0) {
                    attemptFileWithPassword(edTxtPasswd.getText().toString(), document.getDocumentRevisionID());
                    passwordAttemptsLeft--;
                }
                dialog.dismiss();
                Utils.closeOrHideKeyboard(getActivity());
            }
        });
        TextWatcher mTextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    btn_open.setEnabled(false);
                    btn_open.setAlpha(0.5f);
                } else {
                    btn_open.setEnabled(true);
                    btn_open.setAlpha(1);
                }
            }

            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
            }
        };

        edTxtPasswd.addTextChangedListener(mTextWatcher);


        dialog.show();
    }

    private void attemptFileWithPassword(String password, Long docRevId) {
        // Response code 1189 marks the result so onResult knows it answers a password attempt.
        ArcBaseAsyncTask<ServerResponse> mTask = new ArcBaseAsyncTask(ServerResponse.class, NetworkOperation.getInstance(getActivity()), this, new HashMap<>(), "networkCommunication");
        mTask.setContext(getActivity());
        mTask.setResponseCode(1189);
        HashMap<Object, Object> map = populateRequestInfo(FrameworkUtil.getPINProjectId(), docRevId, password);
        mTask.execute(map);
    }
    private HashMap<Object, Object> populateRequestInfo(Long pinProjectId, Long docRevId, String password) {
        // Key 1 is the status-with-password address for the project and key 2 the header map; keys
        // 3 to 6 hold an empty JSON object, an empty JSON array, true and false for
        // NetworkOperation.
        HashMap<Object, Object> requestMap = new HashMap<>();
        requestMap.put(1, WebApi.getInstance().getStatusWithPassword(String.valueOf(pinProjectId)));
        requestMap.put(2, populateHeaderInfo(mPreferences.getString("Tokenkey", ""), docRevId, password));
        requestMap.put(3, new JSONObject());
        requestMap.put(4, new JSONArray());
        requestMap.put(5, true);
        requestMap.put(6, false);
        return requestMap;
    }
    private Object populateHeaderInfo(String tokenKey, Long docRevId, String password) {
        HashMap<String, String> mapHeaderInfo = new HashMap<>();
        mapHeaderInfo.put("TokenKey", tokenKey);
        // The revision id and the password are passed through Encryption before they go into the
        // headers; the token is sent as stored.
        mapHeaderInfo.put("docRevId", Encryption.getInstance().encryptString(String.valueOf(docRevId)));
        mapHeaderInfo.put("docPassword", Encryption.getInstance().encryptString(password));
        return mapHeaderInfo;
    }


    public void cancelDownloadTask() {

        // Called from the download's background thread and from onBackpress, so the 100 ms sleep
        // also runs on the UI thread in the back path. The task is cancelled only when the dialog
        // reported a cancel and the task has not finished, and the cancel flag is then cleared.
        try {
            //Wait for dialog to appear
            Thread.sleep(100);
            if (mListener.isProgressBarDialogCancelled()) {
                if (mDownloadTask != null && mDownloadTask.getStatus() != AsyncTask.Status.FINISHED) {
                    mDownloadTask.cancel(true);
                    mListener.setProgressBarDialogCancelled(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requires currentDocument to be set.
     */
    public void updateOnlineViewedDocumentAsOffline() {
        // Same key layout as onResult(DownloadInfo), with key 3 set to 0 and key 4 to 1; the
        // adapter then shows the document as offline.
        try {
            HashMap<Object, Object> mMapParam = new HashMap<>();
            mMapParam.put(1, 2);
            mMapParam.put(2, 2);
            mMapParam.put(3, 0);
            mMapParam.put(4, 1);
            mMapParam.put(5, currentDocument.getPINProjectID());
            mMapParam.put(6, currentDocument.getPWUserID());
            mMapParam.put(7, currentDocument.getOriginalFileName());
            JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQLDocImage(0), mMapParam);
            mAdapterFolderFileList.updateDocumentAsOffline(currentDocument);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addBreadcrumbView(final CopyOnWriteArrayList<Folder> breadcramp) {
        // The bar is rebuilt from scratch: setLayout leaves only the project entry, and each
        // folder then gets a view whose id is its 1-based position, the last one in the selected
        // color.
        setLayout();
        breadcrampPosition = 0;
        for (final Folder bItem : breadcramp) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View childLayout = inflater.inflate(R.layout.bread_cramp_item, null);
            final TextView text_folderName1 = childLayout.findViewById(R.id.folder_name);

            final Button tv = new Button(getActivity());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(params);
            text_folderName1.setText(bItem.getFolderName());
            text_folderName1.setId(++breadcrampPosition);
            if (breadcramp.size() == breadcrampPosition) {
                text_folderName1.setTextColor(getActivity().getResources().getColor(R.color.breadCramTextColorSelected));
            } else {
                text_folderName1.setTextColor(getActivity().getResources().getColor(R.color.breadCramTextColor));
            }
            tv.setTransformationMethod(null);
            tv.setBackgroundColor(getActivity().getResources().getColor(android.R.color.transparent));

            text_folderName1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                   if(mClickableFlag || mClickableFlagLoadFirstTime) {
                        // Keeping the first id crumbs cuts the path after the tapped one: for the
                        // path A, B, C a tap on B (id 2) clears subList(2, 3), leaves A, B and
                        // lists B.
                        breadcramp.subList(text_folderName1.getId(), breadcramp.size()).clear();
                        file_select = true;
                        mFlagMarkFolderFile = false;
                        fileFolderOptionTooltip = null;
                        selectedDocumentsHasMap.clear();
                        shareFolder = null;
                        mFolderDataRetrievalStartIndex = 100;
                        folderDocumentArraylist.clear();
                        mGlobalFolderNavigation = bItem;
                        getFolderListCall(true);
                        addBreadcrumbView(breadcramp);
                    }
                }
            });

            bread_cramp_layout.addView(childLayout);
        }

        // Scrolling to the right end waits 100 ms so it runs after the new crumb views are laid
        // out, keeping the deepest folder visible.
        horizontal_scroll.postDelayed(new Runnable() {
            @Override
            public void run() {
                horizontal_scroll.fullScroll(View.FOCUS_RIGHT);
            }
        }, 100);

    }


    @Override
    public void onResult(Collection<?> response, int responseCode) {
        List<Object> ArcResponseList = null;
        ArrayList<Collection<?>> requestList = new ArrayList<>();
        ServerResponse responseObj = null;
        requestList.add(response);

        // The response collection is used as a List without copying; every result sets the
        // first-load click flag and closes the progress dialog before its type is examined.
        ArcResponseList = (List<Object>) requestList.get(0);
        if (scrollListener != null) {
            scrollListener.resetState();
        }
        mClickableFlagLoadFirstTime = true;
        mListener.dismissProgress();
        if (ArcResponseList != null) {
            // Any non-null result clears the document selection, whatever its type.
            selectedDocumentsHasMap.clear();
            if (ArcResponseList.size() > 0) {
                // A folder or document list replaces the current items; move mode also scrolls
                // back to the top, and setAdapter(true) redraws and refreshes the project sync
                // type.
                if (ArcResponseList.get(0) instanceof Folder || ArcResponseList.get(0) instanceof Document) {
                    mListviewProjectFolderFileList.setVisibility(View.VISIBLE);
                    if(folderDocumentArraylist!= null)
                        folderDocumentArraylist.clear();
                    else
                        folderDocumentArraylist = new ArrayList<>();

                    folderDocumentArraylist.addAll(ArcResponseList);
                    setVisibleAdapter();

                    if (isMoveActive){
                        mLayoutManagerTab.scrollToPositionWithOffset(0, 0);
                    }
                    setAdapter(true);

                    setActiveMoveButton();

                } else if (ArcResponseList.get(0) instanceof TaskResult) {
                    TaskResult mTaskresult = (TaskResult) ArcResponseList.get(0);
                    // Every task result first leaves selection mode and clears marks.
                    setDisableMark();
                    switch (mTaskresult.getTaskType()) {

                        case CREATE_FOLDER:
                            if (mTaskresult.getErrorMsg() != null) {
                                // The server text "Already exists" is shown as the localized
                                // folder-exists message; any other error text is shown as it is,
                                // and success lists the folder again from the first page.
                                if (mTaskresult.getErrorMsg().trim().equals("Already exists")) {
                                    Toast.makeText(getActivity(), R.string.folder_already_exist, Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(getActivity(), mTaskresult.getErrorMsg(), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                file_select = true;
                                mFolderDataRetrievalStartIndex = 100;
                                getFolderListCall(true);
                            }
                            break;

                        case DELETE_FOLDER:
                            if (mTaskresult.getErrorMsg() != null) {
                                if (mTaskresult.getErrorMsg().trim().equals("Already exists")) {
                                    Toast.makeText(getActivity(), R.string.folder_already_exist, Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(getActivity(), mTaskresult.getErrorMsg(), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                file_select = true;
                                mFolderDataRetrievalStartIndex = 100;
                                getFolderListCall(true);
                            }
                            break;

                        case UPDATE_FOLDER:
                            if (mTaskresult.getErrorMsg() != null) {
                                if (mTaskresult.getErrorMsg().trim().equals("Already exists")) {
                                    Toast.makeText(getActivity(), R.string.folder_already_exist, Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(getActivity(), mTaskresult.getErrorMsg(), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                // After a rename or a document delete, the listed folder is taken
                                // again from the last crumb, the root when the path is empty.
                                mGlobalFolderNavigation = breadcramp.size() == 0 ? null : breadcramp.get(breadcramp.size() - 1);
                                mFolderDataRetrievalStartIndex = 100;
                                getFolderListCall(true);
                                setActiveMoveButton();
                            }
                            break;

                        case DELETE_DOCUMENT:
                            if (mTaskresult.getErrorMsg() != null) {
                                if (mTaskresult.getErrorMsg().trim().equals("Already exists")) {
                                    Toast.makeText(getActivity(), R.string.folder_already_exist, Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(getActivity(), mTaskresult.getErrorMsg(), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                mGlobalFolderNavigation = breadcramp.size() == 0 ? null : breadcramp.get(breadcramp.size() - 1);
                                mFolderDataRetrievalStartIndex = 100;
                                getFolderListCall(true);
                                setActiveMoveButton();
                            }
                            break;
                        case SHARE_FOLDER:
                            if (mTaskresult.getErrorMsg() != null) {
                                Toast.makeText(getActivity(), mTaskresult.getErrorMsg(), Toast.LENGTH_LONG).show();
                            } else {
                                file_select = true;
                                // A successful folder share mails the returned link.
                                composeEmail("Archives Content Shared", mTaskresult.getShareUrl());
                            }
                            break;

                        case MOVE_FOLDER:
                            // On success an error text is shown only when non-empty, a null one
                            // puts the folder title back, and a changeset fetch then reloads. On
                            // failure an offline device gets the network message, a server message
                            // is shown, and otherwise a generic message is followed by a changeset
                            // fetch.
                            if (mTaskresult.isSuccess()) {
                                if (mTaskresult.getErrorMsg() != null) {
                                    if (!mTaskresult.getErrorMsg().equals("")) {
                                        Toast.makeText(getActivity(), mTaskresult.getErrorMsg(), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    InfolinkUtils.setTitle(((InfolinkMainActivity) getActivity()).
                                            getSupportActionBar(), "Folders and files", getActivity());
                                }
                                getChangeSet();
                            } else {

                                if(!ARCFrameWork.isNetworkAvailable()){
                                    Toast.makeText(getActivity(),R.string.network_not_available,Toast.LENGTH_LONG).show();
                                }
                                else if (mTaskresult.getWebErrorMessage() != null) {
                                    Toast.makeText(getActivity(), mTaskresult.getWebErrorMessage(), Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(getActivity(), R.string.exception_move_refresh, Toast.LENGTH_LONG).show();
                                    getChangeSet();
                                }
                            }
                            break;
                        case FETCH_CHANGESET:
                            if (mTaskresult.isSuccess()) {
                                changesetList = ((List<Changeset>) mTaskresult.getData());
                                if (changesetList != null && changesetList.size() > 0) {
                                    // isFolderDeleted reflects only the last changeset in the
                                    // loop: for a Delete followed by any other change, it ends
                                    // false even in move mode.
                                    for (Changeset changeset : changesetList) {
                                        if (changeset.getActionDescription().equals("Delete") && isMoveActive) {
                                            deletedFolderId = changeset.getItemID();
                                            isFolderDeleted = deleteFolderFromDb(deletedFolderId);
                                        } else {
                                            isFolderDeleted = false;
                                        }
                                    }
                                    // Changes are applied on a plain AsyncTask; the no-document
                                    // image stays hidden while they apply.
                                    new AsyncTask<Void, Void, Void>() {
                                        @Override
                                        protected void onPreExecute() {
                                            super.onPreExecute();
                                            isVisibleNoGraphis = false;
                                            mListener.showProgress();
                                        }


                                        @Override
                                        protected Void doInBackground(Void... params) {
                                            new ChangesetHelper(getActivity()).initiateChangeset(changesetList);
                                            return null;
                                        }

                                        @Override
                                        protected void onPostExecute(Void aVoid) {
                                            super.onPostExecute(aVoid);
                                            mListener.dismissProgress();
                                            isVisibleNoGraphis = true;
                                            no_document.setVisibility(View.GONE);
                                            // Only the first changeset is checked: activity type
                                            // 7, type 4 with item type 2 and root folder id 0, or
                                            // type 8 close this screen with the
                                            // collection-not-exists message; a deleted folder
                                            // presses the toolbar's first child.
                                            if (changesetList.size() > 0) {
                                                //It checks the activity type if it is project on hold -7
                                                if (changesetList.get(0).getActivityType() == ACTIVITY_TYPE_ONHOLD) {
                                                    getActivity().getSupportFragmentManager().popBackStack();
                                                    String projectName = FrameworkUtil.getProjectName();
                                                    Toast.makeText(getActivity(),
                                                            activity.getString(R.string.collection_not_exists, TextUtils.isEmpty(projectName) ? "This Collection" : projectName), Toast.LENGTH_LONG).show();
                                                }
                                                //It checks if the collection is deleted (activity type 4, item type 2, root folder id 0) or the activity type is 8
                                                else if ((changesetList.get(0).getActivityType() == ACTIVITY_TYPE_DELETE && changesetList.get(0).getItemType() == 2 && changesetList.get(0).getRootFolderID() == 0)
                                                        || changesetList.get(0).getActivityType() == 8) {
                                                    getActivity().getSupportFragmentManager().popBackStack();
                                                    String projectName = FrameworkUtil.getProjectName();
                                                    Toast.makeText(getActivity(),
                                                            activity.getString(R.string.collection_not_exists, TextUtils.isEmpty(projectName) ? "This Collection" : projectName), Toast.LENGTH_LONG).show();
                                                }

                                                //Checks if the folder is deleted or not
                                                else if (isFolderDeleted) {
                                                    ((Toolbar) getActivity().findViewById(R.id.toolbar)).getChildAt(0).performClick();
                                                    Toast.makeText(getActivity(), R.string.folder_not_exists, Toast.LENGTH_LONG).show();
                                                }
                                            }

                                            // After the changes are applied, the folder list is
                                            // refreshed from the database and the first page is
                                            // listed again.
                                            if (breadcramp.size() > 0) {
                                                mGlobalFolderNavigation = breadcramp.get(breadcramp.size() - 1);
                                                if (changesetList != null && changesetList.size() > 0) {
                                                    HashMap<Object, Object> mHashData = new HashMap<>();
                                                    mHashData.put(1, breadcramp);
                                                    mHashData.put(2, changesetList);
                                                    ArcBaseAsyncTask<Void> folderHelperArcBaseAsyncTask = new ArcBaseAsyncTask<Void>(Void.class, mFolderHelper,
                                                            ProjectFolderFileFragment.this, new HashMap<Object, Object>(), "refreshFolderListFromDb");
                                                    folderHelperArcBaseAsyncTask.setContext(getActivity());
                                                    folderHelperArcBaseAsyncTask.executeOnExecutor(ARCFrameWork.getInstance().getExecutor(), mHashData);
                                                }
                                            } else {
                                                mGlobalFolderNavigation = null;
                                            }
                                            if (folderDocumentArraylist.size() > 0) {
                                                folderDocumentArraylist.clear();
                                            }
                                            mFolderDataRetrievalStartIndex = 100;
                                            getFolderListCall(true);
                                            addBreadcrumbView(breadcramp);
                                            setActiveMoveButton();
                                        }
                                    }.execute();
                                }
                            }
                            // Outside pull-to-refresh, the list reloads at once as well, before
                            // the background apply finishes. With pull-to-refresh, a failed or
                            // empty fetch does not reload.
                            if (!isFromPullToRefresh) {
                                if (breadcramp.size() > 0) {
                                    mGlobalFolderNavigation = breadcramp.get(breadcramp.size() - 1);
                                    if (changesetList != null && changesetList.size() > 0) {
                                        HashMap<Object, Object> mHashData = new HashMap<>();
                                        mHashData.put(1, breadcramp);
                                        mHashData.put(2, changesetList);
                                        ArcBaseAsyncTask<Void> folderHelperArcBaseAsyncTask = new ArcBaseAsyncTask<Void>(Void.class, mFolderHelper,
                                                this, new HashMap<Object, Object>(), "refreshFolderListFromDb");
                                        folderHelperArcBaseAsyncTask.setContext(getActivity());
                                        folderHelperArcBaseAsyncTask.execute(mHashData);
                                    }
                                } else {
                                    mGlobalFolderNavigation = null;
                                }
                                if (folderDocumentArraylist.size() > 0) {
                                    folderDocumentArraylist.clear();
                                }
                                mFolderDataRetrievalStartIndex = 100;
                                getFolderListCall(true);
                                addBreadcrumbView(breadcramp);
                                setActiveMoveButton();
                            }
                            // The pull-to-refresh flag is used by one changeset result only.
                            if (isFromPullToRefresh) {
                                isFromPullToRefresh = false;
                            }
                            break;
                    }
                } else if (ArcResponseList.get(0) instanceof SearchFolderResult) {
                    // Search results get a new adapter over their own list;
                    // folderDocumentArraylist is not changed, so later paging and marks still
                    // refer to the folder listing.
                    ArrayList<Object> searchFolderList = ((SearchFolderResult) ArcResponseList.get(0)).getSearchFolderlist();
                    mAdapterFolderFileList = new FolderFileAdapter(getActivity(), searchFolderList, this, mListener, isFromSearch, breadcramp.size());
                    mListviewProjectFolderFileList.setAdapter(mAdapterFolderFileList);
                }

            } else {

                // An empty result inside a folder clears the items, while at the root the old
                // items stay and only the list view is hidden.
                if (breadcramp.size() > 0 && folderDocumentArraylist.size() > 0) {
                    folderDocumentArraylist.clear();
                }
                if (mAdapterFolderFileList != null) {
                    mAdapterFolderFileList.notifyDataSetChanged();
                }
                if (isVisibleNoGraphis) {
                    no_document.setVisibility(View.VISIBLE);
                }
                mListviewProjectFolderFileList.setVisibility(View.GONE);
            }
        }


        //Responses of the password protected document requests
        if (responseCode == 1189) {
            // Copied to an ArrayList so the first element can be read by index.
            response = new ArrayList<>(response);
            responseObj = (ServerResponse) ((List<Object>) response).get(0);
            if (responseObj != null && !responseObj.isError()) {
                String jsonObj = null;
                try {
                    // The response body is read from the file the network layer wrote, at the path
                    // it returns.
                    File file = new File(responseObj.getServerResponseStr().getNetworkStreamFilePath());
                    jsonObj = RotationDataUtils.readJsonFromFile(file);
                    JSONObject respObject = new JSONObject(jsonObj);
                    int responseType = respObject.getInt("ResponseType");
                    // An in-progress answer shows a progress dialog for 10 seconds and then asks
                    // for the current VC status with response code 1190; any other answer retries
                    // the download of document_open.
                    if (responseType == 1) {//In-progress
                        final ArcBaseAsyncTask<ServerResponse> mTask = new ArcBaseAsyncTask(ServerResponse.class, NetworkOperation.getInstance(getActivity()), this, new HashMap<>(), "networkCommunication");
                        mTask.setContext(getActivity());
                        mTask.setResponseCode(1190);

                        final ARCProgressDialog progressDialog = new ARCProgressDialog(getActivity());
                        progressDialog.show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                HashMap<Object, Object> map = populatePasswordCheckVCStatus(FrameworkUtil.getPINProjectId(), document_open.getDocumentRevisionID());
                                mTask.execute(map);
                            }
                        }, 10000);




                    } else {
                        downloadAsyncTask(document_open);

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else if (responseCode == 1190) {
            // The status answer also comes back as a response file.
            response = new ArrayList<>(response);
            responseObj = (ServerResponse) ((List<Object>) response).get(0);
            if (responseObj != null && !responseObj.isError()) {
                String jsonObj = null;
                try {
                    File file = new File(responseObj.getServerResponseStr().getNetworkStreamFilePath());
                    jsonObj = RotationDataUtils.readJsonFromFile(file);
                    JSONObject respObject = new JSONObject(jsonObj);
                    int vcStatus = respObject.getInt("CurrentVCStatus");

                    // The new status is set on document_open before the checks below read it.
                    document_open.setVCStatus(vcStatus);
                    // While the server still wants a password and tries remain, checkVcStatus can
                    // open a new prompt; the wrong-password texts are set afterwards so they land
                    // on the views of that new dialog.
                    if (PasswordStatusChecker.requiredToCallPasswordApi(document_open) && passwordAttemptsLeft > 0) {

                        checkVcStatus(document_open);
                        if (vcStatus == InfolinkEnums.VCStatus.INVALIDPASSWORD.getCode()) {
                            String dialogTitle = String.valueOf(getText(R.string.password_dialog_title_wrong_password));
                            String dialogMessage = String.valueOf(getText(R.string.inavalid_password));
                            passwordDialogTitle.setText(dialogTitle);
                            passwordDialogMessage.setText(dialogMessage);

                        }

                    }
                    else if(!PasswordStatusChecker.requiredToCallPasswordApi(document_open)){

                        // When no password is needed anymore, checkVcStatus takes the next step
                        // for the new status.
                        checkVcStatus(document_open);

                    }

                            else {
                        // Out of tries: a limit dialog is shown and the count goes back to 3, so
                        // the next attempt starts fresh. For example three wrong passwords take
                        // the count from 3 to 0.
                        LayoutInflater inflater = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View dialogView = inflater.inflate(R.layout.invalid_password_alert, null);
                        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.FullHeightDialog))
                                .setCancelable(false)
                                .create();
                        dialog.setView(dialogView, 0, 0, 0, 0);

                        Button btnCancel = (Button) dialogView.findViewById(R.id.btn_ok);
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        passwordAttemptsLeft = 3;

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }
    private boolean deleteFolderFromDb(Long changesetId) {
        // Removes the folder's local row when one exists for the current project; returns true
        // only when a row was found and the delete did not throw, and false on any exception.
        try {
            String deletedFolderId = String.valueOf(changesetId);
            String pInProjectId = String.valueOf(FrameworkUtil.getPINProjectId());
            ArrayList<Folder> list = (ArrayList<Folder>) SQLOperation.select(Folder.class, "Select * from Folder where projectFolderID =" + deletedFolderId + " and pINProjectID =" + pInProjectId);
            if (list.size() > 0) {
                HashMap<Object, Object> sqlTag = new HashMap<>();
                sqlTag.put("ProjectFolderID", changesetId);
                sqlTag.put("PWUserID", FrameworkUtil.getUserId());
                sqlTag.put("PINProjectID", FrameworkUtil.getPINProjectId());
                SQLOperation.delete(sqlTag, DBTables.FOLDER);
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    private void setActiveMoveButton() {
        // Outside move mode this does nothing. In move mode the Move action is shown inactive when
        // the listed items contain a folder with the same name as the folder being moved; names
        // are compared, not ids.
        if (isMoveActive) {
            boolean isContain = false;
            outer:
            if (getmPreviousPositionBeforeMove() != null && folderDocumentArraylist.size() > 0) {
                for (int j = 0; j < folderDocumentArraylist.size(); j++) {
                    if (folderDocumentArraylist.get(j) instanceof Folder) {
                        if (getmPreviousPositionBeforeMove().getFolderName().equals(((Folder) folderDocumentArraylist.get(j)).getFolderName())) {
                            isContain = true;
                            break outer;
                        }
                    }

                }
            }
            if (isContain) {
                ((InfolinkMainActivity) getActivity()).showOverflowMenu(getMenuItemMoveFile(false));
            } else {
                ((InfolinkMainActivity) getActivity()).showOverflowMenu(getMenuItemMoveFile(true));
            }
        }
    }


    private HashMap<Object, Object> populatePasswordCheckVCStatus(Long pinProjectId, Long docRevId) {
        // Same request shape as the password attempt, but against the current-status address and
        // with headers that carry no password.
        HashMap<Object, Object> requestMap = new HashMap<>();
        requestMap.put(1, WebApi.getInstance().getCurrentStatusForPassword(String.valueOf(pinProjectId)));
        requestMap.put(2, populateVCStatusCheckHeader(mPreferences.getString("Tokenkey", ""), docRevId));
        requestMap.put(3, new JSONObject());
        requestMap.put(4, new JSONArray());
        requestMap.put(5, true);
        requestMap.put(6, false);
        return requestMap;
    }

    private Object populateVCStatusCheckHeader(String tokenKey, Long docRevId) {
        HashMap<String, String> mapHeaderInfo = new HashMap<>();
        mapHeaderInfo.put("TokenKey", tokenKey);
        mapHeaderInfo.put("docRevId", Encryption.getInstance().encryptString(String.valueOf(docRevId)));
        return mapHeaderInfo;
    }






    public void initAdapte() {
        // The column count comes from resources; reaching the end of the list loads the next page
        // through collecFolderFileDataFromDb.
        mLayoutManagerTab = new StaggeredGridLayoutManager(getResources().getInteger(R.integer.folder_file_columns), StaggeredGridLayoutManager.VERTICAL);
        mListviewProjectFolderFileList.setLayoutManager(mLayoutManagerTab);
        mListviewProjectFolderFileList.setItemAnimator(new DefaultItemAnimator());
        // Scroll Listener Property
        scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManagerTab) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                collecFolderFileDataFromDb();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A settled or started scroll state enables crumb taps again, and the first-load
                // exception is turned off.
                bread_cramp_layout.setClickable(true);
                mClickableFlag = true;
                mClickableFlagLoadFirstTime=false;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Crumb taps are blocked while the list moves, so a tap during a fling does not
                // change folder.
                bread_cramp_layout.setClickable(false);
                mClickableFlag = false;
            }
        };
// Adds the scroll listener to RecyclerView
        mListviewProjectFolderFileList.addOnScrollListener(scrollListener);
    }

    public void setVisibleAdapter() {
        if (folderDocumentArraylist.size() > 0) {
            mListviewProjectFolderFileList.setVisibility(View.VISIBLE);
            no_document.setVisibility(View.GONE);
        } else {
            mListviewProjectFolderFileList.setVisibility(View.GONE);
            no_document.setVisibility(View.VISIBLE);
        }
    }

    public void setAdapter(boolean isFlag) {
        // Every adapter pass forgets the last marked folder position.
        lastPosition = -1;
        // False builds the layout manager, scroll listener and adapter over
        // folderDocumentArraylist; true only redraws and sets the sync type from the first item's
        // project. isFromSearch goes back to NO after either pass.
        if (!isFlag) {
            initAdapte();
            mAdapterFolderFileList = new FolderFileAdapter(getActivity(), folderDocumentArraylist, this, mListener, isFromSearch, breadcramp.size());
            mListviewProjectFolderFileList.setAdapter(mAdapterFolderFileList);
            isFromSearch = "NO";

            mListviewProjectFolderFileList.setHasFixedSize(true);
            // Tablets keep 50 offscreen item views, phones 15.
            int cacheSize = InfolinkApplication.getInstance().isTablet() ? 50 : 15;
            mListviewProjectFolderFileList.setItemViewCacheSize(cacheSize);
            mListviewProjectFolderFileList.setDrawingCacheEnabled(true);
            mListviewProjectFolderFileList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        } else {
            mAdapterFolderFileList.notifyDataSetChanged();
            if (folderDocumentArraylist.size() > 0) {
                if (folderDocumentArraylist.get(0) instanceof Document) {
                    mAdapterFolderFileList.setProjectSyncType(ResponseUtils.getSyncStatus(((Document) folderDocumentArraylist.get(0)).getPINProjectID()), isFromSearch, breadcramp.size());
                } else if (folderDocumentArraylist.get(0) instanceof Folder) {
                    mAdapterFolderFileList.setProjectSyncType(ResponseUtils.getSyncStatus(((Folder) folderDocumentArraylist.get(0)).getPINProjectID()), isFromSearch, breadcramp.size());
                }
            }
            isFromSearch = "NO";
        }
    }


    public void getFolderListCall(boolean isShowDialog) {
        final HashMap<Object, Object> map = new HashMap<>();
        // Always reads the first page, offset 0 and size 100, of the listed folder, using the
        // child counts held by the Folder object; collecFolderFileDataFromDb reads those counts
        // from the database instead.
        map.put(1, mGlobalFolderNavigation == null ? 0L : mGlobalFolderNavigation.getProjectFolderID());
        map.put(2, ((InfolinkMainActivity) getActivity()).mSearchSession);
        map.put(3, ((InfolinkMainActivity) getActivity()).mSearchString);
        map.put(4, 0);
        map.put(5, 100);
        map.put(6, mGlobalFolderNavigation == null ? 0 : mGlobalFolderNavigation.getChildFolderCount());
        map.put(7, mGlobalFolderNavigation == null ? 0 : mGlobalFolderNavigation.getDocumentCount());

        ArcBaseAsyncTask<List<Object>> getAllFolderListTask = new ArcBaseAsyncTask(Object.class, ResponseUtils.getInstance(),
                this, opetionalParam, "getDocumentFolderList");
        getAllFolderListTask.setContext(getActivity());
        // The caller decides whether the task shows its progress dialog; passData uses false.
        getAllFolderListTask.setShowProgressBar(isShowDialog);
        getAllFolderListTask.executeOnExecutor(ARCFrameWork.getInstance().getExecutor(), map);
    }

    public void getChangeSet() {
        final HashMap<Object, Object> map = new HashMap<>();
        // Asks ChangesetHelper for the project's changes with the values 11 and 1; the result
        // comes back to onResult as FETCH_CHANGESET.
        map.put(1, pinProjectId);
        map.put(2, 11);
        map.put(3, 1);
        ArcBaseAsyncTask<TaskResult> arcBaseAsynctask = new ArcBaseAsyncTask<TaskResult>(TaskResult.class, new ChangesetHelper(getActivity()), this, new HashMap<Object, Object>(), "fetchChangesetFromServer");
        arcBaseAsynctask.setContext(getActivity());
        arcBaseAsynctask.executeOnExecutor(ARCFrameWork.getInstance().getExecutor(), map);

    }

    private void insertPageInfoAfterSuccessfulDownloadRB(Document document) {
        // Writes one PAGE_INFO row per page in a single transaction, so any failed insert leaves
        // no rows; a document with 0 pages commits without inserting.
        SQLiteDatabase pairingDB = DbUtils.getInstance().getDBInstance();
        Long initTime = System.currentTimeMillis();
        pairingDB.beginTransactionNonExclusive();
        try {
            //The download init time is set only for documents currently being downloaded, else it is zero
            ContentValues values = new ContentValues();
            values.put("PINProjectID", document.getPINProjectID());
            values.put("PWUserID", FrameworkUtil.getUserId());
            values.put("PageWidth", 0);
            values.put("PageHeight", 0);
            values.put("OriginalWidth", 0);
            values.put("OriginalHeight", 0);
            values.put("OriginalFileName", document.getOriginalFileName());
            values.put("DocumentName", document.getDocumentName());
            values.put("DocumentRevisionID", document.getDocumentRevisionID());
            values.put("IsSynced", 2);
            values.put("InProcess", 2);

            for (int i = 1; i <= document.getTotalPages(); i++) {
                values.put("PageNumber", i);
                // The init time is set only for documents with IsSynced 4 and steps back 2 ms per
                // page: with initTime 1000000, pages 1 to 3 get 999998, 999996 and 999994.
                values.put("DownloadInitTime", document.getIsSynced()
                        != 4 ? 0 : (initTime - (i * 2)));
                pairingDB.insertOrThrow(DBTables.PAGE_INFO, null, values);
            }
            pairingDB.setTransactionSuccessful();
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            pairingDB.endTransaction();
        }
    }

    private void getFilePage(final Document document) { //not used now
        File file = new File(FrameworkUtil.getDownloadPath(document.getOriginalFileName()
                , document.getPINProjectID().toString()).getAbsolutePath(), document.getOriginalFileName() + ".pdf");
        boolean isSuccess = false;
        int pageCnt = 0;
        ParcelFileDescriptor mFileDescriptor = null;
        PdfRenderer mPdfRenderer = null;
        try {
            // Counts the pages of the downloaded PDF, named after the original file name; a
            // missing file or read error leaves isSuccess false and nothing is stored.
            mFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            mPdfRenderer = new PdfRenderer(mFileDescriptor);
            pageCnt = mPdfRenderer.getPageCount();
            isSuccess = true;

        } catch (FileNotFoundException fnf) {
            fnf.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            if (null != mFileDescriptor) {
                try {
                    mFileDescriptor.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
            if (mPdfRenderer != null) {
                mPdfRenderer.close();
            }

        }
        // Page rows are written only after a successful count, using the count just read.
        if (isSuccess) {
            document.setTotalPages(pageCnt); // local settings
            insertPageInfoAfterSuccessfulDownloadRB(document); //persist the pageinfo data to db
        }
    }

    @Override
    public void onResult(DownloadInfo downloadInfo) {
        mListener.dismissProgress();
        if (downloadInfo != null) {
            // Job status 2 is the only outcome treated as a successful download; anything else, or
            // a null job, shows the failure message.
            if (downloadInfo.getJobStatus() == 2) {
                int projectSyncType = FrameworkUtil.getProjectSyncStatus(downloadInfo.getPINProjectID());
                HashMap<Object, Object> mMapParam = new HashMap<>();//update download status
                // Projects with sync type 2 mark the document as synced and checked. For other
                // projects, a document_open with IsSynced 2 is kept offline, while any other state
                // records IsSynced 3 and unchecked.
                if (projectSyncType == 2) {
                    mMapParam.put(1, 2);
                    mMapParam.put(2, 2);
                    mMapParam.put(3, System.currentTimeMillis());
                    mMapParam.put(4, 1);
                    mMapParam.put(5, downloadInfo.getPINProjectID());
                    mMapParam.put(6, downloadInfo.getPWUserID());
                    mMapParam.put(7, downloadInfo.getJobTypeObjectId());
                    currentDocument.setIsSynced(2);
                    currentDocument.setIsChecked(1);
                    mAdapterFolderFileList.updateDocumentAsOffline(currentDocument);
                } else {// download and set synck status
                    if (document_open != null) {
                        if (document_open.getIsSynced() == 2) {
                            mMapParam.put(1, 2);
                            mMapParam.put(2, 2);
                            mMapParam.put(3, System.currentTimeMillis());
                            mMapParam.put(4, 0);
                            mMapParam.put(5, downloadInfo.getPINProjectID());
                            mMapParam.put(6, downloadInfo.getPWUserID());
                            mMapParam.put(7, downloadInfo.getJobTypeObjectId());
                            currentDocument.setIsSynced(2);
                            currentDocument.setIsChecked(1);
                            mAdapterFolderFileList.updateDocumentAsOffline(currentDocument);
                            updateProjectSyncStatus();
                        } else {
                            mMapParam.put(1, 3);
                            mMapParam.put(2, 3);
                            mMapParam.put(3, System.currentTimeMillis());
                            mMapParam.put(4, 0);
                            mMapParam.put(5, downloadInfo.getPINProjectID());
                            mMapParam.put(6, downloadInfo.getPWUserID());
                            mMapParam.put(7, downloadInfo.getJobTypeObjectId());
                            currentDocument.setIsSynced(3);
                            currentDocument.setIsChecked(0);
                        }
                    }
                }
                JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQLDocImage(0), mMapParam);

                // The viewer opens with the folder's viewable documents unless the user cancelled
                // the progress dialog.
                if (!mListener.isProgressBarDialogCancelled()) {
                    mDocumentListToNavigate = DocumentHelper.getViewableDocumentListFromDb(currentDocument.getProjectFolderID(), currentDocument.getPINProjectID());
                    TileViewerUtils.setIntentForViewer(currentDocument,
                            mDocumentListToNavigate, getActivity(), InfolinkEnums.FromCode.ISFROMFOLDER.getCode(), 1);
                }
            } else {
                Toast.makeText(getActivity(), "Failed to download file, please try again...", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getActivity(), "Failed to download file, please try again...", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Maps each position of the permission string to its permission flag.
     **/
    public HashMap<String, Integer> getPermission(String str) {

        // Position i of the string sets one flag to 1 when the character is '1', else 0. "1101"
        // gives read 1, download 1, upload 0 and modify 1; characters beyond the seventh are
        // ignored, and a shorter string leaves the later keys out.
        HashMap<String, Integer> mMapPermi = new HashMap<>();
        for (int index = 0; index < str.length(); index++) {

            switch (index) {
                case 0:
                    mMapPermi.put("read", str.charAt(index) == '1' ? 1 : 0);
                    break;
                case 1:
                    mMapPermi.put("download", str.charAt(index) == '1' ? 1 : 0);
                    break;
                case 2:
                    mMapPermi.put("upload", str.charAt(index) == '1' ? 1 : 0);
                    break;
                case 3:
                    mMapPermi.put("modify", str.charAt(index) == '1' ? 1 : 0);
                    break;
                case 4:
                    mMapPermi.put("delete", str.charAt(index) == '1' ? 1 : 0);
                    break;
                case 5:
                    mMapPermi.put("checkOut", str.charAt(index) == '1' ? 1 : 0);
                    break;
                case 6:
                    mMapPermi.put("changeTask", str.charAt(index) == '1' ? 1 : 0);
                    break;
            }

        }
        return mMapPermi;
    }

    private void getChangeFolderNameDialog(Folder folder1) {
        // The rename dialog starts with the folder's current name; its answer comes back as
        // RENAME_FOLDER.
        FragmentManager fm = getFragmentManager();
        SimpleDialogFragment simpleDialogFragment = SimpleDialogFragment.getInstance(
                InfolinkEnums.TaskType.RENAME_FOLDER, this,"Rename folder","Please enter the folder name you want to rename", folder1.getFolderName(), "Rename", "Cancel");
        simpleDialogFragment.show(fm, "dialog_fragment");
    }


    public void renameFolderFile(String folderName, Folder folder1) {

        // Paging and marks are reset before the request; the result arrives in onResult as
        // UPDATE_FOLDER.
        mFolderDataRetrievalStartIndex = 100;
        HashMap<Object, Object> mMapRequest = new HashMap<>();
        mMapRequest.put(1, pinProjectId); //project id
        mMapRequest.put(2, folder1.getParentFolderID()); // parent folder id
        mMapRequest.put(3, folder1.getProjectFolderID()); // folder id
        mMapRequest.put(4, folderName); // folder name
        lastPosition = -1;
        setDisableMark();
        ArcBaseAsyncTask<TaskResult> mTask = new ArcBaseAsyncTask(TaskResult.class,
                new FolderHelper(getActivity()), this, opetionalParam, "updateFolder");
        mTask.setContext(getActivity());
        mTask.execute(mMapRequest);
    }

    @Override
    public void onDialogPositiveClick(InfolinkEnums.TaskType taskType, String inputData) {
        if (taskType == InfolinkEnums.TaskType.CREATE_FOLDER) {
            Log.v("taskType", "" + taskType);

            final HashMap<Object, Object> map = new HashMap<>();
            map.put(1, pinProjectId); //project id
            // A new folder goes under the last crumb, or under 0 at the root.
            map.put(2, breadcramp.size() == 0 ? 0L : breadcramp.get(breadcramp.size() - 1).getProjectFolderID()); // parent folder id
            map.put(3, inputData); // folder name

            ArcBaseAsyncTask<TaskResult> mTask = new ArcBaseAsyncTask(TaskResult.class,
                    new FolderHelper(getActivity()), this, opetionalParam, "createFolder");
            mTask.setContext(getActivity());
            mTask.execute(map);
        } else if (taskType == InfolinkEnums.TaskType.DELETE_CONFIRMATION) {
            // Deleting clears the hyperlink flag, so the next back press goes up a folder instead
            // of back to the viewer.
            setFolderHyperlink(false);
            deleteFolderFile();
        } else if (taskType == InfolinkEnums.TaskType.RENAME_FOLDER) {
            // A name already used by a sibling of the renamed folder, checked locally, stops the
            // rename before any request is sent.
            if (!mFolderHelper.isFolderNameExists(inputData, tempFolder.getPINProjectID(), tempFolder.getParentFolderID(), tempFolder.getProjectFolderID())) {
                renameFolderFile(inputData, tempFolder);
            } else {
                Toast.makeText(getActivity(), R.string.folder_already_exist, Toast.LENGTH_LONG).show();
            }
        }

    }


    public Folder getmPreviousPositionBeforeMove() {
        // Returns mMoveFolder, the folder last marked, not mPreviousPositionBeforeMove.
        return mMoveFolder;
    }

    @Override
    public void onRemove(Object object) {

        // Removal is handled by the adapter alone.
        mAdapterFolderFileList.onRemove(object);

    }


    private MenuItemInfolink getMenuItem() {
        // Menu for normal browsing: download, search, save file, sync and recent files on; move
        // and move search off.
        MenuItemInfolink menuItem = new MenuItemInfolink();
        menuItem.setDownload(true);
        menuItem.setInfo(false);
        menuItem.setSearch(true);
        menuItem.setInvitation(false);
        menuItem.setSaveFile(true);
        menuItem.setSync(true);
        menuItem.setRecentfiles(true);
        menuItem.setMove(false);
        menuItem.setSearchMove(false);
        return menuItem;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        // The column count and the details dialog size follow the new configuration.
        mLayoutManagerTab.setSpanCount(getResources().getInteger(R.integer.folder_file_columns));
        if (getmAdapterFolderFileList() != null && getmAdapterFolderFileList().dialogDetails != null) {
            if (getmAdapterFolderFileList().dialogDetails.isShowing()) {
                // Tablets size the details dialog to 70 percent of the screen, for example 1120 by
                // 1792 on a 1600 by 2560 display; phones use the full screen.
                if (InfolinkUtils.isTablet(getActivity())) {
                    int height = (int) (getActivity().getResources().getDisplayMetrics().heightPixels * 0.70);
                    int width = (int) (getActivity().getResources().getDisplayMetrics().widthPixels * 0.70);
                    getmAdapterFolderFileList().dialogDetails.getWindow().setLayout(width, height);
                } else {
                    int height = getActivity().getResources().getDisplayMetrics().heightPixels;
                    int width = getActivity().getResources().getDisplayMetrics().widthPixels;
                    getmAdapterFolderFileList().dialogDetails.getWindow().setLayout(width, height);
                }
            }
        }
    }

    @Override
    public void onFileFolderOptionsItemClick(FileFolderOptionEnum selectedOption) {

        switch (selectedOption) {
            case CREATE_FOLDER:
                if (ARCFrameWork.isNetworkAvailable()) {
                    setAlertDialog();
                } else {
                    InfolinkUtils.showArcToast(R.string.network_not_available);
                }
                break;

            case SELECT_FILES:
                // Toggles selection mode; leaving it also clears every mark and selection.
                if (file_select) {
                    file_select = false;
                    setEnableMark();
                } else {
                    file_select = true;
                    setDisableMark();
                }
                break;

            case SHARE:
                if (ARCFrameWork.isNetworkAvailable()) {
                    shareFolderFile();
                } else {
                    InfolinkUtils.showArcToast(R.string.network_not_available);
                }
                break;

            // Needs a network connection; the open project moves from sync status 1 to 3, and any
            // failure reading it is ignored.
            case SYNC_OFFLINE:
                if (ARCFrameWork.isNetworkAvailable()) {
                    try {
                        Project projectObj = (Project) SQLOperation.select(Project.class, JobOperationSQL.getInstance().getProjectDetailSQL(FrameworkUtil.getPINProjectId())).toArray()[0];
                        if (projectObj.getIsSynced() == 1) {
                            InfolinkUtils.updateProjectDownloadStatus(3, projectObj.getPINProjectID());
                        }
                    } catch (Exception e) {

                    }
                    // A marked folder queues all of its documents on a background task; otherwise
                    // each selected document with IsSynced 0, 100 or 3 is queued, and documents in
                    // any other state are skipped.
                    if (shareFolder != null) {
                        documentList = InfolinkUtils.getAllDocumentInFolder(shareFolder.getProjectFolderID());
                        new DocumentDownloadAsyncTask().execute(documentList);
                    } else {
                        Iterator<Map.Entry<Integer, Document>> iterator = selectedDocumentsHasMap.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<Integer, Document> mentry = iterator.next();
                            System.out.print(mentry.getKey() + " = ");
                            System.out.println(mentry.getValue());
                            if (mentry.getValue().getIsSynced() == 0 || mentry.getValue().getIsSynced() == 100 || mentry.getValue().getIsSynced() == 3) {
                                HashMap<Object, Object> mMapParam = new HashMap<>();
                                mMapParam.put(1, 0);
                                mMapParam.put(2, 4);
                                mMapParam.put(3, System.currentTimeMillis());
                                mMapParam.put(4, 1);
                                mMapParam.put(5, mentry.getValue().getPINProjectID());
                                mMapParam.put(6, mentry.getValue().getPWUserID());
                                mMapParam.put(7, mentry.getValue().getOriginalFileName());
                                mentry.getValue().setIsChecked(1);
                                JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQLDocImage(0), mMapParam);
                                if (!ARCFrameWork.isNetworkAvailable()) {
                                    InfolinkUtils.showArcToast(R.string.network_not_available_for_docuemt_download);
                                }
                            }
                            // Every entry is removed as it is visited, so the selection is empty
                            // afterwards whether or not the document was queued.
                            iterator.remove();
                        }
                        selectedDocumentsHasMap.clear();
                    }
                    setDisableMark();
                } else {
                    InfolinkUtils.showArcToast(R.string.network_not_available);
                }
                break;

            case UPLOAD_FILES:
                showFileUploadChooser();
                break;

            case DELETE:
                if (ARCFrameWork.isNetworkAvailable()) {
                    showExitConfirmationDialog();
                } else {
                    InfolinkUtils.showArcToast(R.string.network_not_available);
                }
                break;

            case MOVE:
                if (ARCFrameWork.isNetworkAvailable()) {
                    // The current folder id, 0 at the root, is stored in Constants before move
                    // mode starts.
                    Constants.projectFolderID = mGlobalFolderNavigation != null ? mGlobalFolderNavigation.getProjectFolderID() : 0L;
                    setFolderHyperlink(false);
                    moveFolder();
                } else {
                    InfolinkUtils.showArcToast(R.string.network_not_available);
                }
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fileFolderOptionTooltip != null) {
            fileFolderOptionTooltip.dismissTooltip();
        }
        // The download receiver is unregistered again here; dataSaveReceiver is handled only in
        // onPause.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(documentDownloadReceiver);

    }

    BroadcastReceiver documentDownloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Extras are checked in a fixed order and only the first true one is acted on; an
            // intent with none of them goes to updateAdapter as a progress update.
            if (intent.getAction().equals("InfolinkDownloadUploadReceiver")) {
                if (intent.getBooleanExtra("isDocumentDownloadedFromTileView", false)) {
                    isDocumentDownloadedFromTileView = true;
                } else if (intent.getBooleanExtra("isDocumentEditedFromTileView", false)) {
                    isDocumentEditedFromTileView = true;
                } else if (intent.getBooleanExtra("FilePasswordUpdateIcon", false)) {
                    correctPasswordProtectedFileIcon(intent);

                } else if (intent.getBooleanExtra("PreSignedURLFailure", false)) {
                   correctToggleState(intent);
                } else {
                    updateAdapter(intent);
                }
            }
        }
    };


    private class DocumentDownloadAsyncTask extends AsyncTask<ArrayList<Document>, Void, String> {


        @Override
        protected String doInBackground(ArrayList<Document>... arrayLists) {
            for (Document aDocument : arrayLists[0]) {
                downloadAllDocument(aDocument);

            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // shareFolder is cleared on the main thread before the background work; the document
            // list was already built from it.
            shareFolder = null;
        }

        @Override
        protected void onPostExecute(String s) {

        }
    }

    public void downloadAllDocument(Document mentry) {

        // A project with sync type 1 is moved to download status 3 before the document is queued.
        int syncType = ResponseUtils.getSyncStatus(FrameworkUtil.getPrefLong("PINProjectID", ARCFrameWork.getContext()));
        if (syncType == 1) {
            InfolinkUtils.updateProjectDownloadStatus(3, FrameworkUtil.getPrefLong("PINProjectID"));
        }

        HashMap<Object, Object> marrayInfo = new HashMap<>();//update download status

        // Marks one document as pending with IsSynced 4, checked and the current time, through the
        // after-check update statement.
        marrayInfo.put(1, 0); // pending sync id
        marrayInfo.put(2, 4); // iSsync id
        marrayInfo.put(3, System.currentTimeMillis()); // proecss time update
        marrayInfo.put(4, 1); // ischecked id
        marrayInfo.put(5, mentry.getPINProjectID()); // project id
        marrayInfo.put(6, mentry.getPWUserID()); // user id
        marrayInfo.put(7, mentry.getOriginalFileName()); // original file name
        JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQLAfterCheck(0), marrayInfo);
    }

    public HashMap<String, Integer> getPermission() {

        // Returns the flags setLayout last parsed for the current path.
        return permissionSet;

    }


    private void showExitConfirmationDialog() {
        FragmentManager ft = getActivity().getSupportFragmentManager();
        // Non-cancelable; OK comes back to onDialogPositiveClick as DELETE_CONFIRMATION, which
        // runs deleteFolderFile.
        DialogFragment newFragment = SimpleDialogFragment.getInstance(
               InfolinkEnums.TaskType.DELETE_CONFIRMATION, this,"Delete Document/Folder","Do you want to delete?",
                "", "OK", "CANCEL");
        newFragment.setCancelable(false);
        newFragment.show(ft, "dialog_fragment");
    }

    public void collecFolderFileDataFromDb() {
        new AsyncTask<Void, Void, Void>() {
            List<Object> folderList;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {
                // Reads 100 items starting at mFolderDataRetrievalStartIndex, with child and
                // document counts read from the database for the listed folder, or 0 at the root.
                folderList = new ResponseUtils().getDocumentFolderList(mGlobalFolderNavigation == null ? 0L : mGlobalFolderNavigation.getProjectFolderID(), false, "", mFolderDataRetrievalStartIndex, 100,
                        mGlobalFolderNavigation == null ? 0 : new ResponseUtils().getFolderCountFromFolder(mGlobalFolderNavigation.getProjectFolderID()),
                        mGlobalFolderNavigation == null ? 0 : new ResponseUtils().getDocumentCountFromFolder(mGlobalFolderNavigation.getProjectFolderID()));
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (folderList != null) {
                    // The page is appended after the items already shown, and the adapter is
                    // redrawn only when the page has items.
                    folderDocumentArraylist.addAll(folderList);
                    // The start index advances only after a successful read, for example 100, 200,
                    // 300 over three pages. A null result leaves it unchanged, so the next scroll
                    // asks for the same range again.
                    mFolderDataRetrievalStartIndex = mFolderDataRetrievalStartIndex + 100;
                }
                if (folderList != null && folderList.size() > 0) {
                    getmAdapterFolderFileList().notifyDataSetChanged();
                }
            }
        }.execute();
    }

    private void showFileUploadChooser() {
        // Camera returns with request code 0, Files with 30 and Gallery with 31; without
        // permission a request is made instead, and onReceivePermissionResult continues after the
        // answer.
        final CharSequence[] items = {"Camera", "Files", "Gallery"};
        androidx.appcompat.app.AlertDialog.Builder fileUploadChooserAlert = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        fileUploadChooserAlert.setTitle("Choose from below");
        fileUploadChooserAlert.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        if (mArcCamera.takeFragmentPhoto()) {
                            startActivityForResult(mArcCamera.getIntentFragment(), 0);
                        } else {
                            InfolinkMainActivity.sPermissionHelper.checkCameraPermission();
                        }
                        break;
                    case 1:
                        // Files and Gallery open the system picker with multiple choice allowed,
                        // but only when storage permission is already held.
                        if (InfolinkMainActivity.sPermissionHelper.getAndroidPermission().hasPermissionReadWriteExternalStorage()) {
                            Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                            fileIntent.setType("*/*");
                            fileIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,true);

                            startActivityForResult(Intent.createChooser(fileIntent, "Select Files"), REQUEST_CODE_EXTERNAL_STORAGE);
                        } else {
                            InfolinkMainActivity.sPermissionHelper.checkReadWriteExternalPermission();
                        }
                        break;
                    case 2:
                        if (InfolinkMainActivity.sPermissionHelper.getAndroidPermission().hasPermissionReadWriteExternalStorage()) {
                            Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                            fileIntent.setType("image/*");
                            fileIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,true);

                            startActivityForResult(Intent.createChooser(fileIntent, "Select Picture"), REQUEST_CODE_DEVICE_GALLERY);
                        } else {
                            InfolinkMainActivity.sPermissionHelper.checkReadWriteExternalPermission();
                        }
                        break;
                }
                dialog.dismiss();
            }
        });
        fileUploadChooserAlert.show();
    }

    @Override
    public void onMoveStart(boolean isFoldernameExists) {
        if (fileFolderOptionTooltip != null) {
            fileFolderOptionTooltip.dismissTooltip();
        }

        if (isFoldernameExists) {
            moveFolderNetworkWorkCall(breadcramp.size() == 0 ? null : breadcramp.get(breadcramp.size() - 1));
        }
        // File selection is toggled and, when no move was made, forced off; with true the toggle
        // decides, for example selection on becomes off and marks are cleared.
        if (file_select) {
            file_select = false;
            setEnableMark();
        } else {
            file_select = true;
            setDisableMark();
        }

        if (!isFoldernameExists) {
            file_select = true;
            setDisableMark();
        }
        // Move mode ends: the marked folder is forgotten, the normal options and menu return, and
        // the saved path and folder are listed again.
        mFlagMarkFolderFile = false;
        mMoveFolder = null;
        isMoveActive = false;
        create_folder_move_options.setVisibility(View.GONE);
        mark_options.setVisibility(View.VISIBLE);
        mGlobalFolderNavigation = mPreviousPositionBeforeMove;
        breadcramp.clear();
        breadcramp.addAll(mPreviousBreadcrampMove);
        addBreadcrumbView(breadcramp);
        ((InfolinkMainActivity) getActivity()).showOverflowMenu(getMenuItem());
        if(!isFoldernameExists){
            mFolderDataRetrievalStartIndex=100;
        }
        getFolderListCall(true);
    }


    @Override
    public void passData(String data, boolean isFlag) {
        // Every call treats the list as search results for the next adapter pass.
        isFromSearch = "YES";
        searchString = data;
        // An empty query with Iconified NO lists the folder again without a progress dialog; an
        // empty query right after a collapse is ignored once; any other text searches the listed
        // folder.
        if(data.equalsIgnoreCase("") && Iconified.equalsIgnoreCase("NO")){
            getFolderListCall(false);
        }
        else if(data.equalsIgnoreCase("") && Iconified.equalsIgnoreCase("YES")){

        }
        else{
            getMoveFoldersAfterSearchMethod(data);
        }
        Iconified = "NO";

    }

    private void getMoveFoldersAfterSearchMethod(String searchString) {
        final HashMap<Object, Object> map = new HashMap<>();
        // Searches folders in the listed folder, root when null, passing the path depth; the
        // result comes back as a SearchFolderResult and replaces the adapter.
        map.put(1, mGlobalFolderNavigation == null ? 0L : mGlobalFolderNavigation.getProjectFolderID());
        map.put(2, searchString);
        map.put(3, breadcramp.size());
        ArcBaseAsyncTask<List<Object>> getAllFolderListTask = new ArcBaseAsyncTask(Object.class, ResponseUtils.getInstance(),
                this, opetionalParam, "getSearchFolderListMoveFromDB");
        getAllFolderListTask.setContext(getActivity());
        getAllFolderListTask.setShowProgressBar(false);
        getAllFolderListTask.executeOnExecutor(ARCFrameWork.getInstance().getExecutor(), map);
    }

    /**
     * Long press renaming of folders is allowed only with the modify permission.
     **/
    public void checkPermissionForRenameFolder(HashMap<String, Integer> permission) {
        // A null map throws in the same way, and also keeps the previous value.
        try {
            // A missing modify key unboxes null and throws. The catch then keeps the previous
            // value of disableLongPressOnFolder.
            disableLongPressOnFolder = (permission.get("modify") == 1);
        } catch (Exception e) {

        }
    }

    @Override
    public void onReceivePermissionResult(int requestCode, boolean granted) {
        // Code 1 is the camera permission and code 8 the storage permission; with storage granted,
        // the local file browser is opened under the file request code 30.
        if (requestCode == 1) {
            if (granted && mArcCamera.takeFragmentPhoto()) {
                startActivityForResult(mArcCamera.getIntentFragment(), 0);
            } else {
                Toast.makeText(getActivity(), "Please provide the camera permission.", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 8) {
            if (granted) {
                startActivityForResult(new Intent(getActivity(), ExternalStorageBrowserActivity.class), 30);
            } else {
                Toast.makeText(getActivity(), "Please provide the external storage permission.", Toast.LENGTH_LONG).show();
            }
        }
    }


    public void moveFolder() {
        // Saves the current path, folder, marked folder and selected documents, then browses from
        // the root; setLayout runs after breadcramp is cleared so the bar shows only the project
        // entry.
        if (fileFolderOptionTooltip != null) {
            fileFolderOptionTooltip.dismissTooltip();
        }
        create_folder_move_options.setVisibility(View.VISIBLE);
        mark_options.setVisibility(View.GONE);
        InfolinkUtils.setTitle(((InfolinkMainActivity) getActivity()).
                getSupportActionBar(), "Move Folder", getActivity());
        isMoveActive = true;
        shareFolderForMove = shareFolder;
        selectedDocumentsMoveHasMap.clear();
        selectedDocumentsMoveHasMap.putAll(selectedDocumentsHasMap);
        mPreviousPositionBeforeMove = mGlobalFolderNavigation;
        if (mPreviousBreadcrampMove != null) {
            mPreviousBreadcrampMove.clear();
            mPreviousBreadcrampMove.addAll(breadcramp);
        }
        mGlobalFolderNavigation = null;
        breadcramp.clear();
        getFolderListCall(true);
        setLayout();
        mFolderDataRetrievalStartIndex = 100;
    }

    private MenuItemInfolink getMenuItemMoveFile(boolean isMove) {
        // Menu for move mode: only move and move search are on, and isMove sets whether the Move
        // action is active.
        MenuItemInfolink menuItem = new MenuItemInfolink();
        menuItem.setDownload(false);
        menuItem.setInfo(false);
        menuItem.setSearch(false);
        menuItem.setInvitation(false);
        menuItem.setSaveFile(false);
        menuItem.setSync(false);
        menuItem.setRecentfiles(false);
        menuItem.setMove(true);
        menuItem.setMoveActive(isMove);
        menuItem.setSearchMove(true);
        return menuItem;
    }


    public void moveFolderNetworkWorkCall(Folder parentFolder) {

        // A folder is moved only when no folder with the same trimmed name is already in the
        // destination list; for example moving "Plans " into a folder holding "Plans" is refused
        // with a message.
        boolean isFound = false;
        if (shareFolderForMove != null) {
            for (Object levelItem : folderDocumentArraylist) {
                if (levelItem instanceof Folder) {
                    Folder folderObj = (Folder) levelItem;
                    if (shareFolderForMove.getFolderName().trim().equals(folderObj.getFolderName().trim())) {
                        isFound = true;
                        break;
                    }
                }
            }
            if (!isFound) {
                HashMap<Object, Object> mHashData = new HashMap<>();
                mHashData.put(1, String.valueOf(shareFolderForMove.getProjectFolderID()));
                // The destination is the given folder, or "0" when moving into the root.
                mHashData.put(2, String.valueOf(parentFolder != null ? parentFolder.getProjectFolderID() : 0));
                ArcBaseAsyncTask<TaskResult> folderHelperArcBaseAsyncTask = new ArcBaseAsyncTask<TaskResult>(TaskResult.class, new FolderHelper(getActivity()),
                        this, new HashMap<Object, Object>(), "moveFolder");
                folderHelperArcBaseAsyncTask.setContext(getActivity());
                folderHelperArcBaseAsyncTask.executeOnExecutor(ARCFrameWork.getInstance().getExecutor(), mHashData);
            } else {
                Toast.makeText(getActivity(), R.string.same_folder_present, Toast.LENGTH_LONG).show();
            }
        } else if (selectedDocumentsMoveHasMap.size() > 0) {
            JSONArray selectedDocIDList = new JSONArray();
            String projectFolderId = "";
            Iterator<Map.Entry<Integer, Document>> iterator = selectedDocumentsMoveHasMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, Document> mentry = iterator.next();
                // The source folder id sent with the request is that of the last selected document
                // visited.
                projectFolderId = String.valueOf(mentry.getValue().getProjectFolderID());
                boolean isFile = false;
                //Checking the folder
                if (selectedDocumentsMoveHasMap.size() > 0) {
                    long docIds = 0;
                    if (folderDocumentArraylist.size() > 0) {
                        //folderDocumentArraylist - folder file arraylist data
                        for (int i = 0; i < folderDocumentArraylist.size(); i++) {
                            if (folderDocumentArraylist.get(i) instanceof Document) {
                                // A selected document is added only when, at the last list
                                // position, no document with its name was found; docIds keeps the
                                // same id from being added twice in a row.
                                if (String.valueOf(mentry.getValue().getDocumentName()).equals(((Document) folderDocumentArraylist.get(i)).getDocumentName())) {
                                    isFile = true;
                                } else if (i == folderDocumentArraylist.size() - 1 && !isFile)
                                    if (docIds == 0) {
                                        selectedDocIDList.put(String.valueOf(mentry.getValue().getProjectDocumentID()));
                                        docIds = mentry.getValue().getProjectDocumentID();
                                    } else {
                                        if (docIds != mentry.getValue().getProjectDocumentID()) {
                                            selectedDocIDList.put(String.valueOf(mentry.getValue().getProjectDocumentID()));
                                            docIds = mentry.getValue().getProjectDocumentID();
                                        }
                                    }
                            } else if (i == folderDocumentArraylist.size() - 1 && !isFile) {
                                if (docIds == 0) {
                                    selectedDocIDList.put(String.valueOf(mentry.getValue().getProjectDocumentID()));
                                    docIds = mentry.getValue().getProjectDocumentID();
                                } else {
                                    if (docIds != mentry.getValue().getProjectDocumentID()) {
                                        selectedDocIDList.put(String.valueOf(mentry.getValue().getProjectDocumentID()));
                                        docIds = mentry.getValue().getProjectDocumentID();
                                    }
                                }
                            }
                        }
                    } else {
                        // An empty destination list adds every selected document.
                        selectedDocIDList.put(String.valueOf(mentry.getValue().getProjectDocumentID()));
                        docIds = mentry.getValue().getProjectDocumentID();
                    }
                }
                // Each selection entry is removed once handled, leaving the move selection empty.
                iterator.remove();
            }
            selectedDocumentsMoveHasMap.clear();
            // When every selected document already exists in the destination, selection mode is
            // toggled off and a message explains why.
            if (selectedDocIDList.length() == 0) {
                onFileFolderOptionsItemClick(FileFolderOptionEnum.SELECT_FILES);
                Toast.makeText(getActivity(), R.string.move_existing_file, Toast.LENGTH_LONG).show();
            } else {
                // Documents cannot be moved to the root; only a real destination folder starts the
                // request.
                if (parentFolder != null) {
                    HashMap<Object, Object> mHashData = new HashMap<>();
                    mHashData.put(1, projectFolderId);
                    mHashData.put(2, String.valueOf(parentFolder != null ? parentFolder.getProjectFolderID() : 0));
                    mHashData.put(3, selectedDocIDList);
                    ArcBaseAsyncTask<TaskResult> folderHelperArcBaseAsyncTask = new ArcBaseAsyncTask<TaskResult>(TaskResult.class, new DocumentHelper(getActivity()),
                            this, new HashMap<Object, Object>(), "moveDocuemnt");
                    folderHelperArcBaseAsyncTask.setContext(getActivity());
                    folderHelperArcBaseAsyncTask.executeOnExecutor(ARCFrameWork.getInstance().getExecutor(), mHashData);
                } else {
                    Toast.makeText(getActivity(), R.string.move_root_folder, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    public void rePopulateFolderFileAdapter(long pathFolderID,boolean isHyperlink) {
        // Rebuilds the path to the given folder, redraws the crumb bar and records whether a
        // hyperlink led here.
        rePopulateBreadCrumb(pathFolderID);
        addBreadcrumbView(breadcramp);
        setFolderHyperlink(isHyperlink);
    }

    public void rePopulateBreadCrumb(long pathFolderID) {
        // The path string is split on '>' and empty pieces skipped; a path of 12>34 gives crumbs
        // for folders 12 and 34. The folder lookup must return a folder, or reading its path
        // throws.
        mGlobalFolderNavigation = ResponseUtils.getInstance().getFolderData(pathFolderID);
        String flPath[] = mGlobalFolderNavigation.getPathFolderID().split(">");
        breadcramp.clear();
        for (String folderId : flPath) {
            if (folderId != null && !folderId.isEmpty()) {
                breadcramp.add(ResponseUtils.getInstance().getFolderData(Long.parseLong(folderId)));
            }
        }
    }

    public boolean isFolderHyperlink() {
        return isFolderHyperlink;
    }

    public void setFolderHyperlink(boolean folderHyperlink) {
        isFolderHyperlink = folderHyperlink;
    }

    /**
     * Leaves outState untouched, so nothing of this fragment is written to the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void remoteFileSaveCompleted(HashMap<String, String> map, Object args) {
        try {
            // Each saved file is renamed to the display name given in the map and then registered
            // as a document; the list reloads once after all of them.
            if (null != args && args instanceof Object[] && map.size() > 0) {
                Object[] arg = (Object[]) args;
                if (arg.length > 0) {
                    int counter = (int) arg[0];
                    for (String path : map.keySet()) {
                        File oldfile = new File(path);
                        File newFile = new File(oldfile.getParentFile(), map.get(path));
                        oldfile.renameTo(newFile);
                        createAttachment(newFile.getAbsolutePath(), counter);
                    }
                    getFolderListCall(true);

                    setVisibleAdapter();
                }
            }
        }catch(Exception e){
            // An exception ends the loop, so files after the failing one are not registered.
            Log.e(TAG,e.getMessage());
        }
    }
    private synchronized void createAttachment(String url,int counter){
        // Registers a picked file as a new document in the last folder of breadcramp; with an
        // empty path, get(-1) throws. The method is synchronized so two calls cannot interleave.
        final File localuploadedFile =new File(url);
        String file_name = GUIDARC.generateGuid();
        Log.e(TAG,"");
        final Document document = new Document();
        document.setProjectFolderID(breadcramp.get(breadcramp.size() - 1).getProjectFolderID());
        document.setDocumentName(localuploadedFile.getName());
        document.setPINProjectID(pinProjectId);
        document.setProjectDocumentID(System.currentTimeMillis());
        document.setIsSynced(0);
        document.setInProcess(0);
        document.setUploadOrDownload(1);
        document.setOriginalFileName(file_name);
        document.setRevisionNumber(1L);
        document.setIsMarkupExists(0);
        document.setIsChecked(1);
        String extension = "";
        String originalFileName = localuploadedFile.getName();
        // The extension is the text after the last dot, for example "pdf" for "a.b.pdf"; a name
        // whose only dot is the first character, such as ".env", gets an empty extension.
        int i = originalFileName.lastIndexOf('.');

        if (i > 0) {
            extension = originalFileName.substring(i + 1);
        }
        document.setOriginalExtension(extension);
        document.setPWUserID(FrameworkUtil.getUserId());
        Date convertfiletime = new Date(localuploadedFile
                .lastModified());
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss");
        document.setRevisionDate(sdf.format(convertfiletime));
        Document duplicateDocument = DocumentHelper.getDuplicateFileName(document);
        // A duplicate file name turns the upload into the next revision of the existing document,
        // keeping its id and adding 1 to its revision number.
        if (duplicateDocument != null && duplicateDocument.getOriginalFileName() != null && duplicateDocument.getProjectDocumentID() != null) {
            // upload as a new revision of the existing document
            document.setProjectDocumentID(duplicateDocument.getProjectDocumentID());
            document.setRevisionNumber(duplicateDocument.getRevisionNumber() + 1);
            document.setIsSynced(0);
            document.setInProcess(0);
            Log.e(TAG,"duplicate file :" + document.getDocumentName());
        }

        // Extensions the viewer can show get viewer flag 2, others 0.
        if (FrameworkUtil.checkFileExtentionForView(FrameworkUtil.checkAndAppendExtension(extension))) {
            document.setViewerFlag(2);
        } else {
            document.setViewerFlag(0);
        }
        document.setFilesize(String.valueOf(localuploadedFile.length()));
        try {
            // The file is copied into the document storage path as GUID.extension, and the
            // document row is inserted only when the copy succeeded.
            File newFile = new File(DocumentHelper.getDocumentStoragePath(document)+"/"+document.getOriginalFileName()+"."+extension);
            FrameworkUtil.copyFile(localuploadedFile, newFile);
            new DocumentHelper(getActivity()).insertOrUpdateDocumentData(document, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgressJobsStatus(DownloadInfo downloadInfo) {
    }

}
