package com.mivavik.tileviewer;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.Folder;
import com.mivavik.businessobject.models.PageInfo;
import com.mivavik.documenttagging.interfaces.ViewerTagInteraction;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.job.DownloadInfo;
import com.mivavik.framework.job.InterMidiateCall;
import com.mivavik.framework.job.JobCallBack;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.ProgressDialogStateListener;
import com.mivavik.imagesplit.ImageSplitterResultReceiver;
import com.mivavik.pdfreports.interfaces.PsPdfInteractionListener;
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag;
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions;
import com.mivavik.skysitemoduleinteractions.activityinteractions.FilePickerInteraction;
import com.mivavik.skysitemoduleinteractions.activityinteractions.FileUploadInterface;
import com.mivavik.skysitemoduleinteractions.activityinteractions.NetworkDownloadCallBack;
import com.mivavik.skysitemoduleinteractions.jobmanager.JobInfo;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface;
import com.mivavik.skysitewidgets.dialogUtil.ARCProgressDialog;
import com.mivavik.skysitewidgets.slidingmenu.activity.BaseActivity;
import com.mivavik.skysitewidgets.slidingmenu.listener.ToolbarListener;
import com.mivavik.skysitewidgets.utility.IndeterminateProgressDialog;
import com.mivavik.tileviewer.Utils.FolderFileInfo;
import com.mivavik.tileviewer.Utils.LoadAllAnnotationUtil;
import com.mivavik.tileviewer.Utils.MyCircularDialog;
import com.mivavik.tileviewer.Utils.Utils;
import com.mivavik.tileviewer.Viewer.SelectedAnnotationPopup;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SavedAnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annot.hyperlink.CommunicationUtility;
import com.mivavik.tileviewer.Viewer.annot.hyperlink.HyperlinkUtility;
import com.mivavik.tileviewer.Viewer.annotutils.Enums;
import com.mivavik.tileviewer.Viewer.annotutils.TileViewerUtil;
import com.mivavik.tileviewer.Viewer.annotutils.ViewerConstants;
import com.mivavik.tileviewer.Viewer.listeners.OnExportPrintActionClickListner;
import com.mivavik.tileviewer.Viewer.listeners.OnExportPrintClickListner;
import com.mivavik.tileviewer.Viewer.listeners.OnHypFolderFileDataFetchListener;
import com.mivavik.tileviewer.Viewer.listeners.OnMarkupListItemClickListener;
import com.mivavik.tileviewer.Viewer.listeners.OnSwipeTouchListener;
import com.mivavik.tileviewer.Viewer.magnification.MagnifierWidget;
import com.mivavik.tileviewer.Viewer.rotation.RotationDialog;
import com.mivavik.tileviewer.Viewer.rotation.RotationDialogSucessListener;
import com.mivavik.tileviewer.Viewer.rotation.RotationUtil;
import com.mivavik.tileviewer.Viewer.ui.DocumentMarkupsView;
import com.mivavik.tileviewer.Viewer.ui.NavigationAndSaveUtility;
import com.mivavik.tileviewer.Viewer.ui.TileViewerAlert;
import com.mivavik.tileviewer.Viewer.ui.ToolBarUtility;
import com.mivavik.tileviewer.Viewer.ui.currentview.RecentlyViewDocument;
import com.mivavik.tileviewer.Viewer.widgets.DrawView;
import com.mivavik.tileviewer.export_utils.ExportView;
import com.mivavik.tileviewer.listener.DocumentTaggingListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.tom_roush.pdfbox.util.PDFBoxResourceLoader;

import infolink.arc.com.arcuiutils.Tutorial.TutorialDialogFragment;
import infolink.arc.com.arcuiutils.helpers.AndroidPermissionHelper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Hosts the tiled page viewer for a single document. It acts as the listener for rendering,
 * drawing, navigation, download and network callbacks, so most collaborators call back into this
 * instance.
 */
public class TileViewerActivity extends BaseActivity implements TileView.OnRenderFinish,
        DrawView.OnDrawCompleted, TileView.onSingleTouchListiner, View.OnClickListener,
        RotationDialogSucessListener, OnMarkupListItemClickListener, ToolBarUtility.OnDrawItemSelect, TileView.OnTileViewScaleChanged,
        ARCFrameWork.OnNetworkStateChangeListener, DrawView.OnSelectedAnnotMoveUp,
        OnExportPrintClickListner, OnExportPrintActionClickListner, ProgressDialogStateListener,
        OnHypFolderFileDataFetchListener, ImageSplitterResultReceiver.Receiver, JobCallBack<DownloadInfo>,
        InterMidiateCall<DownloadInfo>,HyperlinkUtility.NavigateToLinkDocument, RecentlyViewDocument.OnClick,
        DocumentMarkupsView.OnClick, Callback<Object>, ViewerTagInteraction, ActivityInteractions,
        NetworkInterface, PsPdfInteractionListener, ToolbarListener, FileUploadInterface,
        FilePickerInteraction, DocumentTaggingListener {
    private static final String TAG = TileViewerActivity.class.getSimpleName();
    /**
     * 1024 * 8 = 8192.
     */
    public static final int SERVER_IMAGE_RESOLUTION = 1024 * 8;
    /**
     * This value starts at 8192 (1024 * 8) and is static and mutable. A change made by any
     * instance affects all of them, and SERVER_IMAGE_RESOLUTION keeps the starting value.
     */
    public static int IMAGE_RESOLUTION = SERVER_IMAGE_RESOLUTION;
    private static final float VIEWER_ZOOM_LEVEL = 6f;
    public static final String ACTION_UPDATE_PROJECT_INFO = "action_update_project_info";
    public static final String TOTAL_DOCUMENT_COUNT = "total_document_count";
    public static final String TOTAL_FOLDER_COUNT = "total_folder_count";
    public static final String TOTAL_PROJECT_SIZE = "total_project_size";

    public LoadAllAnnotationUtil getLoadAllAnnotationUtil() {
        return loadAllAnnotationUtil;
    }

    private LoadAllAnnotationUtil loadAllAnnotationUtil = null;
    Document curentDocument;

    /**
     * This returns mCurrentDocument, not the separate curentDocument field.
     */
    public Document getCurrentDocument() {
        return mCurrentDocument;
    }

    public void setCurrentDocument(Document mCurrentDocument) {
        this.mCurrentDocument = mCurrentDocument;
    }

    public SelectedAnnotObject getmSelectedAnnotObject() {
        return mSelectedAnnotObject;
    }

    public void setmSelectedAnnotObject(SelectedAnnotObject mSelectedAnnotObject) {
        this.mSelectedAnnotObject = mSelectedAnnotObject;
    }

    public Document mCurrentDocument;
    public SelectedAnnotObject mSelectedAnnotObject;
    /**
     * These statics are shared by every instance of this activity and survive the activity being
     * recreated, so values from a previous document persist until they are reassigned.
     */
    public static int pageCount = 0;
    public static int tileAngle;
    public static int viewerAngle;
    public static int pageAngle;
    public static int preExistingAngle;
    public static int textviewPadding = 10;
    protected TileView mTileView;
    private ImageView panWindowOpen;
    private ImageView mPanRectImageVw;
    private ImageView mPanPageImageVw;
    public Display display;
    public TextView mTxtViewDocumentName;
    public TextView tvTotalDoc;
    private TextView txtBack, txtView, txtRecent, txt_send;
    public ImageView ivDownloadInitiator, ivMakeFileOffLine, ivRecentViewed, ivLoadAll;
    public ImageView back;
    public RelativeLayout rlDownloadInitContainer;
    public RelativeLayout scaleLayout, searchScaleLayout;
    private OnSwipeTouchListener mOnSwipeTouchListener;
    public ArrayList<AnnotObject> arryObj = new ArrayList<AnnotObject>();
    public ArrayList<AnnotObject> markArrayObj = new ArrayList<AnnotObject>();
    protected NavigationAndSaveUtility navigationAndSaveUtility = null;
    float mScale;
    public static int rotateTiles;

    public TextView txtNextFileStatus;
    private OnSwipeTouchListener lockedSwipeTouchListener;

    public HyperlinkUtility getHyperlinkUtility() {
        return hyperlinkUtility;
    }

    private HyperlinkUtility hyperlinkUtility;

    public boolean isOnceLoaded = false;
    public boolean isPageOnceLoaded = false;
    public Enums.TagLoad loadDocumentTagFrom = Enums.TagLoad.API;

    public boolean isSnapShotHypLoaded = false;
    public float[] snapShotHypDescRect = new float[]{0, 0, 0, 0};

    public boolean isCloseFromdashBoard = false;
    public boolean isCloseFromdashBoardGotoFolderFile = false;

    public ArrayList<Long> mDocumentsToNavigate = new ArrayList<Long>();
    private ARCProgressDialog arcProgressDialog;
    public float mInitialScaleForPan = ((float) 7);

    public int mNoteImageWidth;
    public int mNoteImageHeight;
    public Bitmap noteImage;

    public boolean mIsUpdatePhotoSelfAnnot = false;
    public boolean mIsUpdatePhotoAllAnnot = false;
    public boolean mAdminUser = false;
    public boolean mIsViewRfiAnnotation = false;
    public boolean mIsCreateHyperlinkAnnotation = false;
    public boolean mIsViewPunchAnnotation = false;
    public boolean mIsViewPhotoAnnotation = false;
    public boolean mIsViewSubmittal = false;
    public int mProjectOwner = 0;

    public ArrayList<Long> navList = new ArrayList<Long>();
    private int initialPageIndex;
    protected TileViewerUtil tileViewerUtil = null;
    private ExportView exportView;
    protected List<Long> visibleTagIds = new ArrayList<>();
    protected DocumentMarkupsView documentMarkupsView = null;
    protected boolean pinsAvailable = false;
    protected List<DocumentTag> documentMarkupList = new ArrayList<>();

    private BottomSheetDialog backOptionBottomSheet;
    private PopupWindow backOptionPopupWindo;
    private SharedPreferences mPreferences;

    private boolean isFromSearchList;
    private int isFrom;

    public int getIsFrom() {
        return isFrom;
    }

    private boolean mIsSyncedOrNot;
    private boolean mFlagFileDownloadInitiated;
    private MyCircularDialog mProgressDialog2;
    protected IndeterminateProgressDialog mProgressDialog;
    private ProgressBar pageDnldProgress;

    public static int MultiselectStartYaxis = 0;

    boolean isPanWindowDimensionToBeChanged = false;

    public static int MultiselectStartYaxis_phone_land = 0;
    public static int MultiselectStartYaxis_phone_potr = 0;

    Folder linkedFolderToGo = null;
    public ImageView lin_Markups;

    public ImageView mSavedPhotoLyt, mSavedMarkupLyt, mSavedHyperlinkLyt;
    public RelativeLayout mRelativeLayoutMain;
    public ArrayList<SelectedAnnotObject> selectedArryObj;
    public ArrayList<SavedAnnotObject> mSavedArryObj;
    private ArrayList<SavedAnnotObject> Markups;
    public ImageView mAnnotExport;
    public HashMap<AnnotObject, View> annotObjectViewHashMap;
    public HashMap<AnnotObject, View> calibratorContainer;
    private SelectedAnnotationPopup annotationPopup;
    public int counter;

    boolean folderHyperlink = false;
    /**
     * Bundle.getString returns null for a missing key, so after getIntentValues this "0" default
     * is replaced by null when "FolderId" is not supplied. The same holds for documentRevisionId.
     */
    String currentDocumentFolderId = "0";
    String documentRevisionId = "0";
    String GUID = "";
    int removecount = 0;

    public MagnifierWidget magnifierWidget;
    public DrawView mDrawView;

    HashMap<Integer, NetworkCallback> networkCallbacks = new HashMap<>();
    HashMap<Integer, NetworkDownloadCallBack> networkDownloadCallBacks = new HashMap<>();
    HashMap<Integer, JobInfo> jobinfos = new HashMap<>();

    boolean mViewPanWindowLayoutFLG = false;
    private Snackbar mSnackbar;
    private RelativeLayout mPanwindow;
    boolean isToolbarSquize = false;

    boolean downloadedinSilent = false;
    private int X = 0, Y = 0;
    boolean mCloseBackButton = false;
    public Document prevDocument;
    private TutorialDialogFragment tutorialDialogFragment;

    private int dialogType = -1;
    private boolean isChangeSetCall = true;
    private AsyncTask dAsyncTask;
    private String pathFolderId;
    public String pinPrjId;

    private boolean mIsProjectDeleted = false;

    private boolean isShowAllAnnot = true;

    private HashMap<Long, DocumentTag> visibleTagList = new HashMap<>();
    private RecentlyViewDocument recentlyViewDocument = null;
    private HashMap<Long, Boolean> loadedTags = new HashMap<>();
    public ImageView linearLayoutLoadAllAnnot;

    private boolean isDownloading = false;

    /**
     * 10 is only the initial capacity, not a limit; the list grows past it as needed.
     */
    private ArrayList<Document> currentViewDoc = new ArrayList<>(10);

    private boolean isChangesetApplied;
    private boolean isChangesetClicked;
    private Intent mChangeSetIntent;
    private HashMap<Long, DocumentTag> loadedPinsPageWise = new HashMap<>();
    private ImageView panWindowClose;
    private RelativeLayout mViewHeaderLayout;
    private View mViewNavigationView;
    private boolean mIsPagination = false;
    private boolean mIsCreatePhotoAnnot = false;
    private String pathName = "";
    private TextView mTotalAssignedAndOpenAnnotText;
    private RelativeLayout mViewPanWindowLayout;
    private LinearLayout mTileViewLayout;
    private LinearLayout savelayout;

    private int mPixelFloatValue = 1;
    private RelativeLayout navigationBtnRoot;

    private AndroidPermissionHelper sPermissionHelper;
    InputMethodManager im;
    private ArrayList<FolderFileInfo> mArrListFolderFileInfo;
    private ProgressDialogStateListener mListener;
    private PageInfo mPageInfo;
    private ImageSplitterResultReceiver mReceiver;
    private RotationDialog rotationDialog;
    private int scrollX;
    private int scrollY;
    private int statusBarHeight;
    private float touchX;
    private float touchY;
    private float x11;
    private float x22;
    private float y11;
    private float y22;
    private String viewTag = "Hide all";
    private boolean isTileRenderFinished = false;
    private boolean isFromHyperLink = false;
    private Document HyperNavDocument = null;
    private int HyperNavPageNo = 1;
    private int markupCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tile_viewer);
        // Intent values are read before initialize() so that setup can use mCurrentDocument and
        // the folder ids. initialize() must run before the navigationAndSaveUtility,
        // tileViewerUtil and first-page calls below, because those fields start out null.
        getIntentValues();
        initialize();
        sPermissionHelper = new AndroidPermissionHelper(this);
        ARCFrameWork.getInstance().addNetworkStateChangeListener(TileViewerActivity.class.getSimpleName(), this);
        navigationAndSaveUtility.handleNextPrevButton();
        navigationAndSaveUtility.handleUpDownButton();
        ToolBarUtility.getInstance().init(this);
        // Turns the zero-based page array index into a one-based page number, so index 0 is passed
        // as page 1.
        RotationUtil.getInstance().getAngles(getCurrentDocument(), tileViewerUtil.getIndexInPageArray() + 1);
        initiateFirstPageLoad();

        PDFBoxResourceLoader.init(this);

        // mPreferences stays null until this last step, so nothing called earlier in onCreate can
        // read it.
        this.mPreferences = getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // System.gc() only requests a collection, and the runtime may ignore it.
        System.gc();
    }

    // Reloads the current page once its download job has finished.
    private BroadcastReceiver mFileDownloadReceiver = new BroadcastReceiver() {
        // The map must come under "MAPJOBPROGRESS" as a serializable HashMap. Any other type fails
        // the cast.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A broadcast without this map returns here, which also skips the
                // PreSignedURLFailure check further down.
                HashMap<String, Object> map = (HashMap<String, Object>) intent.getSerializableExtra("MAPJOBPROGRESS");
                if (map == null) {
                    return;
                }
                // Unboxing requires "JOBTYPE" to be present in the map. A missing key throws
                // NullPointerException inside onReceive.
                int jobType = ((int) map.get("JOBTYPE"));
                // Only job type 0 hides the page progress bar and can trigger a reload. Other job
                // types reach only the token check below.
                if (jobType == 0) {
                    pageDnldProgress.setVisibility(View.GONE);
                    if (tileViewerUtil.getStorageFile().getPageInfoArray() != null) {
                        // The size check keeps get() below from throwing when the current index
                        // lies past the end of the page list, for example after the list shrinks.
                        if (tileViewerUtil.getStorageFile().getPageInfoArray().size() > tileViewerUtil.getIndexInPageArray()) {
                            // "OBJECTID" must be non-null. The page is re-rendered only when the
                            // finished object is the one currently shown. Downloads for other
                            // pages only hide the progress bar.
                            if (map.get("OBJECTID")
                                    .equals(tileViewerUtil.getStorageFile().getPageInfoArray().get(tileViewerUtil.getIndexInPageArray()))) {
                                updateLevel(tileViewerUtil.getFilePathForOriginalFileName(tileViewerUtil.getIndexInPageArray()), tileViewerUtil.getFileWidth(), tileViewerUtil.getFileHeight(), true);
                            }
                        }
                    }
                }
                // This check runs for every job type, independently of the reload above.
                boolean isTokenRequired = intent.getBooleanExtra("PreSignedURLFailure", false);
                if (isTokenRequired) {
                    correctToggleState(intent);
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The receiver is registered here and removed in onPause, so the two calls must stay
        // paired. Broadcasts sent while the activity is paused are not delivered and are not
        // replayed on resume.
        LocalBroadcastManager.getInstance(this).registerReceiver(mFileDownloadReceiver,
                new IntentFilter("InfolinkDownloadUploadReceiver"));

        // This runs on every resume, including the first one straight after onCreate.
        onChangeSetClick(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering mirrors the registration in onResume. Removing one without the other
        // leaves the receiver either active while paused or never registered.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFileDownloadReceiver);
    }

    private void getIntentValues() {
        try {
            // Every read here sits in one try block, so the first exception skips all later
            // assignments and those fields keep their declared defaults. A null getExtras()
            // therefore leaves every field here unset, including mCurrentDocument.
            pathName = getIntent().getExtras().getString("PathName");
            currentDocumentFolderId = (String) getIntent().getExtras().getString("FolderId");
            documentRevisionId = (String) getIntent().getExtras().getString("DocumentRevisionID");
            mCurrentDocument = Utils.getDocumentFromDb(getIntent().getLongExtra("current_document_id", 0), FrameworkUtil.getUserId());
            pinPrjId = (String) getIntent().getExtras().getString("pinProjectId");
            if (pinPrjId == null) {
                pinPrjId = String.valueOf(getPinProjectId());
            }
            pathFolderId = (String) getIntent().getExtras().getString("PathFolderID");
            initialPageIndex = getIntent().getExtras().getInt("initial_page_index", 0);
            // The extra arrives one-based and is stored zero-based; only positive values are
            // shifted. For example 3 becomes 2 and 1 becomes 0, while 0 (also the default when the
            // key is absent) stays 0. A negative value passes through unchanged.
            if (initialPageIndex > 0) {
                initialPageIndex--;
            }
            isFromSearchList = getIntent().getExtras().getBoolean("isFromSearch");
            isFrom = getIntent().getExtras().getInt("is_from");

            long[] arrDocumentNavigation = getIntent().getLongArrayExtra("documents_to_navigate");
            // getLongArrayExtra returns null when "documents_to_navigate" is absent, and reading
            // length then throws. The catch below absorbs it, so the recent-document list at the
            // end of this method is then never loaded.
            for (int i1 = 0; i1 < arrDocumentNavigation.length; i1++) {
                mDocumentsToNavigate.add(new Long(arrDocumentNavigation[i1]));
            }

            // pinPrjId must parse as a long. A non-numeric value throws NumberFormatException,
            // which the catch below swallows, leaving currentViewDoc empty.
            currentViewDoc.addAll(CommunicationUtility.getCurentViewDocumentListFromDb(Long.parseLong(pinPrjId)));
            // The list is kept in the reverse of the order the database query returns it.
            Collections.reverse(currentViewDoc);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ViewerConstants viewerConstants = null;

    private int mDisplayX = 0;
    private int mDisplayY = 0;
    private TextView mTxtViewLoadingFile;
    private View relative_act;
    private RelativeLayout rl_progress;
    private TextView passwordDialogMessage;
    private TextView passwordDialogTitle;

    public ViewerConstants getViewerConstants() {
        return viewerConstants;
    }

    private TileViewerAlert tileViewerAlert = null;
    private AlertDialog dialog = null;
    private EditText edTxtPasswd;
    private int passwordAttemptsLeft = 3;

    public String getCurrentFolderId() {
        return currentDocumentFolderId;
    }

    public NavigationAndSaveUtility getNavigationAndSaveUtility() {
        return navigationAndSaveUtility;
    }


    public boolean getisToolbarSquize() {
        return isToolbarSquize;
    }

    public void setToolbarSquize(boolean isToolbarSquize) {
        this.isToolbarSquize = isToolbarSquize;
    }

    public HashMap<Long, Boolean> getLoadedTags() {
        return loadedTags;
    }

}
