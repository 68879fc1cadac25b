/*
 * Shows one document page at a time as zoomable tiles, draws annotations, hyperlinks and tag pins
 * over it, and moves between pages and documents by swipe, list or link. onCreate reads the
 * intent, builds the helpers in initialize and loads the first page. Every later page goes through
 * updateLevel, which shows the tiles (addLevel for the first detail level, updateLevelLoad to
 * replace one), asks for a password, or leaves a download placeholder. Downloads report back in
 * onResult(DownloadInfo), password checks through request codes 1189 and 1190 in
 * onResult(Collection, int), and page splitting in onReceiveResult. These paths and the helpers
 * handed this instance all read and rewrite the same state: the current document, tileViewerUtil,
 * navigationAndSaveUtility, the annotation lists and the visible tag maps.
 */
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
import androidx.core.content.FileProvider;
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
import com.mivavik.pwc.utils.ProgressDialogStateListener;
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
import com.mivavik.tileviewer.Viewer.annotutils.AnnotationType;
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
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import infolink.arc.com.arcuiutils.Tutorial.TutorialDialogFragment;
import infolink.arc.com.arcuiutils.helpers.AndroidPermissionHelper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import com.mivavik.framework.job.JobOperationSQL;
import com.mivavik.tileviewer.Viewer.annot.documenttag.DocumentTagUtils;
import com.mivavik.tileviewer.Viewer.magnification.Magnifier;
import com.mivavik.tileviewer.database.ViewerDBHelper;
import com.mivavik.tileviewer.passwordapihandler.PasswordStatusChecker;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotColor;
import com.mivavik.tileviewer.Viewer.annot.object.TextNoteObject;
import com.mivavik.tileviewer.print_utils.AddAnnotPrint;
import com.bumptech.glide.Glide;
import java.io.File;
import com.mivavik.tileviewer.Viewer.AddEditAnnot;
import com.mivavik.tileviewer.Viewer.annot.calibration.CalibrationLine;
import com.mivavik.tileviewer.Viewer.annot.documenttag.TagDrawUtils;
import com.mivavik.tileviewer.Viewer.maths.MathHelp;
import java.util.Locale;
import android.view.LayoutInflater;
import com.mivavik.tileviewer.Utils.MarkUpFile;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.utils.Encryption;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.skysitewidgets.utility.WidgetUtils;
import com.mivavik.tileviewer.Viewer.annot.calibration.CalibrationUpdater;
import com.mivavik.tileviewer.Viewer.annotutils.PanWindow;
import com.mivavik.tileviewer.print_utils.PrintAsync;
import com.mivavik.tileviewer.print_utils.PrintCurrentViewAsync;
import java.io.InputStreamReader;
import org.json.JSONException;
import org.json.JSONObject;
import android.app.Application;
import android.widget.Toast;
import com.mivavik.framework.job.ArcJobAsyncTask;
import java.util.Map;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.widget.Button;
import com.mivavik.framework.async.ArcBaseAsyncTask;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import java.io.IOException;
import org.json.JSONArray;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.mivavik.framework.utils.RotationDataUtils;
import com.mivavik.imagesplit.ImageSplitterService;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;
import com.mivavik.framework.db.DbUtils;
import com.mivavik.framework.utils.DBTables;
import com.mivavik.tileviewer.Viewer.rotation.RotationUpdateUtils;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Collection;
import java.util.Iterator;
import android.graphics.PointF;
import androidx.fragment.app.Fragment;
import com.mivavik.framework.network.PWPConstants;
import com.mivavik.pdfreports.configuration.CreateReportConfiguration;
import com.mivavik.pdfreports.containers.fragments.CreateReportFragment;
import com.mivavik.pdfreports.containers.fragments.TemplateListFragment;
import com.mivavik.pdfreports.pdfUtils.PEnums;
import com.mivavik.skysitebusinessobject.pdfmodel.FormPdfConfig;
import com.mivavik.skysitemoduleinteractions.RequestMethod;
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityCallback;
import com.mivavik.skysitemoduleinteractions.activityinteractions.GetTemplateListCallBack;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;
import com.mivavik.skysitewidgets.WidgetConfiguration;
import com.mivavik.tileviewer.Pdf.ViewerNewFormPdfActivity;
import com.pspdfkit.PSPDFKit;
import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.configuration.forms.SignaturePickerOrientation;
import com.pspdfkit.configuration.page.PageFitMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.ui.PdfActivityIntentBuilder;
import androidx.lifecycle.Observer;
import com.mivavik.documenttagging.works.tagiconwork.GetAllTagFromDocumentIDPagedWork;
import com.mivavik.framework.network.AmazonS3;
import com.mivavik.framework.utils.ModelConverter;
import com.mivavik.skysitebusinessobject.DocumentTagDao;
import com.mivavik.skysitebusinessobject.intercomm.SqlResult;
import com.mivavik.skysitemoduleinteractions.activityinteractions.DownloadOperationCallBack;
import com.mivavik.skysitemoduleinteractions.activityinteractions.OnChangeSetCalled;
import com.mivavik.skysitemoduleinteractions.activityinteractions.SkySiteFolderSelectionListener;
import com.mivavik.skysitemoduleinteractions.activityinteractions.VideoDownloadCompleteListener;
import com.mivavik.skysitemoduleinteractions.dataprovider.Request;
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedDataProvider;
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest;
import com.mivavik.skysitemoduleinteractions.jobmanager.OnJobReceiveInteraction;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Hosts the tiled page viewer for a single document. It acts as the listener for rendering,
 * drawing, navigation, download and network callbacks, so most collaborators call back into this
 * instance.
 *
 * Full-screen tile viewer for a document. It wires page rendering, annotation drawing, swipe
 * navigation between documents and pages, the pan window, downloads and tagging callbacks.
 *
 * Viewer screen that hosts the TileView with a DrawView overlay and serves as the listener for the
 * many viewer, toolbar, job and network callbacks it implements.
 *
 * Viewer activity for tiled documents. It implements render, draw, download-job, hyperlink,
 * markup-list and toolbar callbacks so all of these events arrive here directly.
 *
 * Viewer screen that loads a document's tiles, handles password protected files and switches
 * between documents. The dialog field always holds the most recently built password dialog.
 *
 * Viewer screen around a TileView. Pages are split by ImageSplitterService, and its progress and
 * results arrive in onReceiveResult.
 *
 * Viewer screen that draws tiles and annotations and also serves as the host for tagging, network,
 * report and form PDF requests from other modules.
 *
 * Tile viewer screen that also serves as host for the module interaction interfaces. Many of these
 * callbacks are empty or return null, false or an empty string.
 */
@SuppressWarnings("deprecation")
public class TileViewerActivity extends BaseActivity implements TileView.OnRenderFinish,
        DrawView.OnDrawCompleted, TileView.onSingleTouchListener, View.OnClickListener,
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
     * 8192 px, the snapshot size that getRectForViewSnapshot also scales rectangles to.
     * IMAGE_RESOLUTION starts from this value until a thumbnail has been measured.
     */
    public static final int SERVER_IMAGE_RESOLUTION = 1024 * 8;
    /**
     * Static, so the value measured for the last rendered page is shared by every viewer instance.
     * getBitmapResolution sets it to the larger thumbnail side, for example 2048 for a 2048 x 1536
     * thumbnail, and resizes tag icons from it.
     */
    public static int IMAGE_RESOLUTION = SERVER_IMAGE_RESOLUTION;
    private static final float VIEWER_ZOOM_LEVEL = 6f;
    public static final String ACTION_UPDATE_PROJECT_INFO = "action_update_project_info";
    public static final String TOTAL_DOCUMENT_COUNT = "total_document_count";
    public static final String TOTAL_FOLDER_COUNT = "total_folder_count";
    public static final String TOTAL_PROJECT_SIZE = "total_project_size";

    /**
     * Null until initialize has run. Collaborators reach the show/hide-all helper through this
     * getter.
     */
    public LoadAllAnnotationUtil getLoadAllAnnotationUtil() {
        return loadAllAnnotationUtil;
    }

    private LoadAllAnnotationUtil loadAllAnnotationUtil = null;
    /**
     * The document that the latest download or network password check concerns. downloadAsyncTask
     * and the network branch of the password dialog set it, and the 1189 and 1190 replies in
     * onResult read it. It can therefore differ from mCurrentDocument while a check is pending.
     */
    Document curentDocument;

    /**
     * Returns mCurrentDocument, not the similarly named download field.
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

    /**
     * The open document. A single tap, a document swap, enableTitleBar and LoadToDocument each
     * replace it with a fresh copy from the database. Its sync, check and VC status are only as
     * current as the latest of those reloads.
     */
    public Document mCurrentDocument;
    /**
     * The last annotation found by onTouchSelectAnnotations. closeTagDetails clears it and
     * getImageDrawableFromDocumentTag reads its tag, so that method needs a selection to exist.
     */
    public SelectedAnnotObject mSelectedAnnotObject;
    public static int pageCount = 0;
    /**
     * tileAngle, viewerAngle, pageAngle and preExistingAngle are static and shared between
     * instances. onReceiveResult copies viewerAngle into tileAngle after a split. setSnapShotHyp
     * works with viewerAngle minus preExistingAngle.
     */
    public static int tileAngle;
    public static int viewerAngle;
    public static int pageAngle;
    public static int preExistingAngle;
    public static int textviewPadding = 10;
    // TILE Definitions
    protected TileView mTileView;
    private ImageView panWindowOpen;
    /**
     * The rectangle over the pan thumbnail that marks the visible part of the page. setPanImage
     * positions it through its four margins.
     */
    private ImageView mPanRectImageVw;
    /**
     * The page thumbnail inside the pan window. createPanWindowImage loads it and
     * setPanWindowImage shows it.
     */
    private ImageView mPanPageImageVw;
    public Display display;
    public TextView mTxtViewDocumentName;
    public TextView tvTotalDoc;
    private TextView txtBack, txtView, txtRecent, txt_send;
    /**
     * ivDownloadInitiator is the placeholder image. Its drawable switches between the in-progress
     * and tap-to-start images. It forwards touches to the swipe listener, so a tap on it reaches
     * onViewerSingleTap.
     */
    public ImageView ivDownloadInitiator, ivMakeFileOffLine, ivRecentViewed, ivLoadAll;
    public ImageView back;
    public RelativeLayout rlDownloadInitContainer;
    public RelativeLayout scaleLayout, searchScaleLayout;
    /**
     * Gesture handler for swipes and taps on the tiles. onTileViewScaleChanged detaches it while
     * the page is zoomed in past mInitialScaleForPan, so drags pan the page instead, and
     * reattaches it when the page is zoomed back out.
     */
    private OnSwipeTouchListener mOnSwipeTouchListener;
    /**
     * Annotations whose views live in scaleLayout. A list index must equal the child index of its
     * view in scaleLayout; removeAnnotFromView keeps this true by renumbering.
     */
    public ArrayList<AnnotObject> arryObj = new ArrayList<AnnotObject>();
    /**
     * Annotations whose views live in the TileView's marker layout, tag pins among them. Their
     * indexes follow the same rule as arryObj, kept by removeAnnotFromMarkerLayout.
     */
    public ArrayList<AnnotObject> markArrayObj = new ArrayList<AnnotObject>();
    protected NavigationAndSaveUtility navigationAndSaveUtility = null;
    float mScale;
    /**
     * When greater than zero, the split request carries per-page angle lists, and a finished split
     * updates all angles instead of a fixed pair of fields.
     */
    public static int rotateTiles;

    public TextView txtNextFileStatus;
    /**
     * Set on the password lock indicator and its parent. It forwards only left and right swipes,
     * so the user can leave a locked document for the next or previous one, while taps and page
     * swipes do nothing.
     */
    private OnSwipeTouchListener lockedSwipeTouchListener;

    public HyperlinkUtility getHyperlinkUtility() {
        return hyperlinkUtility;
    }

    private HyperlinkUtility hyperlinkUtility;

    /**
     * In onTileRenderFinish, isOnceLoaded lets the hyperlink load run once per document and
     * isPageOnceLoaded lets the per-page work run once per page. LoadToDocument and modifyLoad
     * clear both flags to force a reload.
     */
    public boolean isOnceLoaded = false;
    public boolean isPageOnceLoaded = false;
    /**
     * DB makes fetchAllDocumentTags query in DB mode; any other value uses AUTO mode.
     */
    public Enums.TagLoad loadDocumentTagFrom = Enums.TagLoad.API;

    /**
     * setSnapShotHypLoaded sets both fields together. The next first render of a page calls
     * setSnapShotHyp, which scrolls to this rectangle and clears the flag.
     */
    public boolean isSnapShotHypLoaded = false;
    public float[] snapShotHypDescRect = new float[]{0, 0, 0, 0};

    /**
     * Both flags travel back to the caller in the result intent built by onBackPressed. The
     * back-option dialogs set them before closing.
     */
    public boolean isCloseFromdashBoard = false;
    public boolean isCloseFromdashBoardGotoFolderFile = false;

    /**
     * Document Navigation related
     ***/
    public ArrayList<Long> mDocumentsToNavigate = new ArrayList<Long>();
    private ARCProgressDialog arcProgressDialog;
    /**
     * Zoom threshold for the swipe and pan-window logic. It starts at 7 and is lowered to the
     * current scale whenever the view zooms out to or below it.
     */
    // initial scale used for the pan window
    public float mInitialScaleForPan = ((float) 7);

    /**
     * Intrinsic size of the note icon. onTouchSelectAnnotations uses it as the touch margin around
     * tag pins.
     */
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

    /**
     * Document IDs handed to LoadToDocument after hyperlink or list navigation. Outside the
     * dashboard, each navigation appends its list here; from the dashboard the list holds only the
     * target.
     */
    public ArrayList<Long> navList = new ArrayList<Long>();
    /**
     * Zero-based page to open. The intent and LoadToDocument supply a 1-based number, which is
     * lowered by one when positive: 3 becomes 2 and 0 stays 0.
     */
    private int initialPageIndex;
    /**
     * Other Utilities
     ***/
    protected TileViewerUtil tileViewerUtil = null;
    private ExportView exportView;
    // variables for document tag
    protected List<Long> visibleTagIds = new ArrayList<>();
    protected DocumentMarkupsView documentMarkupsView = null;
    protected boolean pinsAvailable = false;
    protected List<DocumentTag> documentMarkupList = new ArrayList<>();

    private BottomSheetDialog backOptionBottomSheet;
    private PopupWindow backOptionPopupWindo;
    private SharedPreferences mPreferences;

    private boolean isFromSearchList;
    /**
     * Entry-point code from the intent. Link navigation outside the dashboard rewrites it to the
     * folder code. That changes how LoadToDocument treats mDocumentsToNavigate and how back is
     * handled.
     */
    private int isFrom;

    public int getIsFrom() {
        return isFrom;
    }

    private boolean mIsSyncedOrNot;
    private boolean mFlagFileDownloadInitiated;
    private MyCircularDialog mProgressDialog2;
    protected IndeterminateProgressDialog mProgressDialog;
    private ProgressBar pageDnldProgress;

    /**
     * Bottom edge of the header in window coordinates, written by the layout listener in
     * getMultiselectStartYaxis. The two per-orientation copies below hold the last value seen in
     * each orientation.
     */
    public static int MultiselectStartYaxis = 0;

    /**
     * True once the pan window has been sized for the current zoom-in, or after the user collapsed
     * it. onTileViewScaleChanged resizes the window only while this is false. A collapsed window
     * therefore stays collapsed until the page zooms back out or the open button is pressed.
     */
    boolean isPanWindowDimensionToBeChanged = false;

    public static int MultiselectStartYaxis_phone_land = 0;
    public static int MultiselectStartYaxis_phone_potr = 0;

    /**
     * Target of a folder hyperlink. When folderHyperlink is set, onBackPressed returns this
     * folder's ID instead of the open file's folder.
     */
    Folder linkedFolderToGo = null;
    public ImageView lin_Markups;

    public ImageView mSavedPhotoLyt, mSavedMarkupLyt, mSavedHyperlinkLyt;
    public RelativeLayout mRelativeLayoutMain;
    public ArrayList<SelectedAnnotObject> selectedArryObj;
    public ArrayList<SavedAnnotObject> mSavedArryObj;
    private ArrayList<SavedAnnotObject> Markups;
    public ImageView mAnnotExport;
    /**
     * Maps from annotations to their views. updateLevelLoad clears both maps when a new page is
     * shown.
     */
    public HashMap<AnnotObject, View> annotObjectViewHashMap;
    public HashMap<AnnotObject, View> calibratorContainer;
    private SelectedAnnotationPopup annotationPopup;
    public int counter;

    boolean folderHyperlink = false;
    String currentDocumentFolderId = "0";
    String documentRevisionId = "0";
    String GUID = "";
    int removecount = 0;

    public MagnifierWidget magnifierWidget;
    public DrawView mDrawView;

    /**
     * Pending requests keyed by the request code given to the network task. onResult looks a code
     * up in these maps before trying its fixed 1189 and 1190 branches, and removes the entry when
     * done. A second request with the same code replaces the first callback.
     */
    HashMap<Integer, NetworkCallback> networkCallbacks = new HashMap<>();
    HashMap<Integer, NetworkDownloadCallBack> networkDownloadCallBacks = new HashMap<>();
    HashMap<Integer, JobInfo> jobinfos = new HashMap<>();

    boolean mViewPanWindowLayoutFLG = false;
    private Snackbar mSnackbar;
    private RelativeLayout mPanwindow;
    boolean isToolbarSquize = false;

    /**
     * Set when a download finished after the user had cancelled its progress dialog. The next
     * single tap then reloads the page info and shows the page instead of downloading again.
     */
    boolean downloadedinSilent = false;
    private int X = 0, Y = 0;
    /**
     * When true, onBackPressed skips the dashboard choice and goes straight to building the result
     * and closing.
     */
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

    /**
     * Tag ID to tag for every pin counted as visible. This includes pins on other pages, which
     * onLoadDocumentTag records without drawing.
     */
    private HashMap<Long, DocumentTag> visibleTagList = new HashMap<>();
    private RecentlyViewDocument recentlyViewDocument = null;
    /**
     * Tag ID to shown state. fetchAllDocumentTags does not clear this map, so a tag hidden through
     * onHideDocumentTag stays false and is left out of later reloads in the same activity.
     */
    private HashMap<Long, Boolean> loadedTags = new HashMap<>();
    public ImageView linearLayoutLoadAllAnnot;

    /**
     * Allows one download task at a time. The task's onPreExecute sets it; onResult and every
     * horizontal swipe clear it.
     */
    private boolean isDownloading = false;

    /**
     * Recently viewed documents, oldest first after getIntentValues reverses the database order.
     * addInCurrentViewList keeps at most 11 entries.
     */
    private ArrayList<Document> currentViewDoc = new ArrayList<>(10);

    private boolean isChangesetApplied;
    private boolean isChangesetClicked;
    private Intent mChangeSetIntent;
    /**
     * Pins drawn on the current page, keyed by tag ID. fetchAllDocumentTags and onHideDocumentTag
     * remove entries.
     */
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
    /**
     * Set to this activity in initialize. Progress and cancel state are read and written through
     * it.
     */
    private ProgressDialogStateListener mListener;
    private PageInfo mPageInfo;
    /**
     * Replaced by every imageSplitter call. The service reports through it to onReceiveResult, on
     * the Handler created in that call.
     */
    private ImageSplitterResultReceiver mReceiver;
    private RotationDialog rotationDialog;
    /**
     * Last scroll offset reported by onChangeViewPort. It is updated only while
     * mInitialScaleForPan lies between 0 and 7, so before the first render it keeps its old value.
     */
    private int scrollX;
    private int scrollY;
    private int statusBarHeight;
    /**
     * Screen position of the last single touch. Popups opened without a touch of their own reuse
     * it.
     */
    private float touchX;
    private float touchY;
    private float x11;
    private float x22;
    private float y11;
    private float y22;
    /**
     * Show/hide tag saved across a configuration change, so the same state is reapplied to the new
     * header.
     */
    private String viewTag = "Hide all";
    /**
     * onTileViewScaleChanged ignores scale events until the first render of the page has finished.
     */
    private boolean isTileRenderFinished = false;
    /**
     * A pending hyperlink target. If the target must be downloaded first, onResult(DownloadInfo)
     * picks it up from these fields when the download completes.
     */
    private boolean isFromHyperLink = false;
    private Document HyperNavDocument = null;
    private int HyperNavPageNo = 1;
    /**
     * Written by getIsAllMarkupLoaded and read right after it in enableDisableShowAll.
     */
    private int markupCount = 0;

    /**
     * The order matters. getIntentValues fills the fields that initialize passes into
     * TileViewerUtil. navigationAndSaveUtility, tileViewerUtil and ToolBarUtility must all exist
     * before the page load starts. getAngles receives a 1-based page number, the zero-based index
     * plus one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tile_viewer);
        getIntentValues();
        initialize();
        sPermissionHelper = new AndroidPermissionHelper(this);
        ARCFrameWork.getInstance().addNetworkStateChangeListener(TileViewerActivity.class.getSimpleName(), this);
        navigationAndSaveUtility.handleNextPrevButton();
        navigationAndSaveUtility.handleUpDownButton();
        ToolBarUtility.getInstance().init(this);
        RotationUtil.getInstance().getAngles(getCurrentDocument(), tileViewerUtil.getIndexInPageArray() + 1);
        initiateFirstPageLoad();

        // Runs before any password can be typed, because the local password check opens the PDF
        // with PDFBox.
        PDFBoxResourceLoader.init(this);

        // Read later for the token header of the 1190 status request.
        this.mPreferences = getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    // Reloads the current page once its download job has finished.
    private BroadcastReceiver mFileDownloadReceiver = new BroadcastReceiver() {
        // The download service's progress map arrives as a serializable extra. Only job type 0
        // hides the page progress. The page is reloaded only when the job's object ID equals the
        // entry for the current page, and only while that page index is inside the page list.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                HashMap<String, Object> map = (HashMap<String, Object>) intent.getSerializableExtra("MAPJOBPROGRESS");
                if (map == null) {
                    return;
                }
                int jobType = ((int) map.get("JOBTYPE"));
                if (jobType == 0) {
                    pageDnldProgress.setVisibility(View.GONE);
                    if (tileViewerUtil.getStorageFile().getPageInfoArray() != null) {
                        if (tileViewerUtil.getStorageFile().getPageInfoArray().size() > tileViewerUtil.getIndexInPageArray()) {
                            if (map.get("OBJECTID")
                                    .equals(tileViewerUtil.getStorageFile().getPageInfoArray().get(tileViewerUtil.getIndexInPageArray()))) {
                                updateLevel(tileViewerUtil.getFilePathForOriginalFileName(tileViewerUtil.getIndexInPageArray()), tileViewerUtil.getFileWidth(), tileViewerUtil.getFileHeight(), true);
                            }
                        }
                    }
                }
                // A presigned URL failure resets the document's sync, process and check flags in
                // the database through correctToggleState, whatever the job type.
                boolean isTokenRequired = intent.getBooleanExtra("PreSignedURLFailure", false);
                if (isTokenRequired) {
                    correctToggleState(intent);
                }
            }
        }
    };

    @Override
    protected void onResume() {
        // The receiver is registered here and unregistered in onPause, so download broadcasts sent
        // while the screen is paused are not received. The change-set broadcast is sent on every
        // resume.
        super.onResume();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        LocalBroadcastManager.getInstance(this).registerReceiver(mFileDownloadReceiver,
                new IntentFilter("InfolinkDownloadUploadReceiver"));

        onChangeSetClick(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFileDownloadReceiver);
    }

    /**
     * All reads share one try block. If the extras bundle is missing, or a later step throws (such
     * as Long.parseLong on a non-numeric project ID), the remaining fields keep their defaults.
     * The folder and revision IDs then stay 0 and the navigation and recent lists stay empty.
     */
    private void getIntentValues() {
        try {
            pathName = getIntent().getExtras().getString("PathName");
            currentDocumentFolderId = (String) getIntent().getExtras().getString("FolderId");
            documentRevisionId = (String) getIntent().getExtras().getString("DocumentRevisionID");
            // A missing current_document_id reads as 0 before the database lookup.
            mCurrentDocument = Utils.getDocumentFromDb(getIntent().getLongExtra("current_document_id", 0), FrameworkUtil.getUserId());
            pinPrjId = (String) getIntent().getExtras().getString("pinProjectId");
            if (pinPrjId == null) {
                // Without a pinProjectId extra, the framework's current project ID is used.
                pinPrjId = String.valueOf(getPinProjectId());
            }
            pathFolderId = (String) getIntent().getExtras().getString("PathFolderID");
            initialPageIndex = getIntent().getExtras().getInt("initial_page_index", 0);
            if (initialPageIndex > 0) {
                initialPageIndex--;
            }
            isFromSearchList = getIntent().getExtras().getBoolean("isFromSearch");
            isFrom = getIntent().getExtras().getInt("is_from");

            long[] arrDocumentNavigation = getIntent().getLongArrayExtra("documents_to_navigate");
            // getLongArrayExtra returns null when "documents_to_navigate" is absent, and then no
            // documents are added.
            if (arrDocumentNavigation != null) {
                for (int i1 = 0; i1 < arrDocumentNavigation.length; i1++) {
                    mDocumentsToNavigate.add(new Long(arrDocumentNavigation[i1]));
                }
            }

            // The database list is reversed before use. addInCurrentViewList later appends each
            // new view at the end and drops entries from the front.
            currentViewDoc.addAll(CommunicationUtility.getCurrentViewDocumentListFromDb(Long.parseLong(pinPrjId)));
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
    /**
     * Starts at 3. It counts down on each wrong password from the local check, on each network
     * submit and on split result 3. Success, or the final-failure alert, sets it back to 3.
     */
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

  /**
   * Called from onCreate and again by LoadToDocument on every document switch, so it rebuilds the
   * helpers from the current field values each time. The steps depend on each other:
   * tileViewerUtil comes before navigationAndSaveUtility and the header, viewerConstants and
   * hyperlinkUtility before DrawView, and the TileView before the scale layout and the magnifier.
   */
  private void initialize() {

    loadDocumentTagFrom = Enums.TagLoad.API;
    arcProgressDialog = new ARCProgressDialog(this);
    visibleTagIds = new ArrayList<Long>();
    mChangeSetIntent = new Intent("TileViewerChangeSetAction");

    display = getWindowManager().getDefaultDisplay();
    loadAllAnnotationUtil = LoadAllAnnotationUtil.getInstance(this);
    mListener = this;
    viewerConstants = new ViewerConstants();
    // The intent-derived fields must already describe the document to open; LoadToDocument sets
    // them before calling here.
    tileViewerUtil = new TileViewerUtil(this, currentDocumentFolderId, documentRevisionId, pinPrjId,
        initialPageIndex, pathName, pathFolderId, mDocumentsToNavigate, isFrom);
    navigationAndSaveUtility = new NavigationAndSaveUtility(this, tileViewerUtil);
    navigationAndSaveUtility.llSavelayout.setVisibility(View.INVISIBLE);
    navigationAndSaveUtility.toggleNavigation();
    hyperlinkUtility = new HyperlinkUtility(this);

    // mDisplayY leaves out the status bar: a 1920 px display with a 63 px bar gives 1857.
    statusBarHeight = tileViewerUtil.getStatusBarHeight();
    mDisplayX = display.getWidth();
    mDisplayY = display.getHeight() - statusBarHeight;

    tileViewerAlert =
        new TileViewerAlert(this, mDisplayX, mDisplayY);
    mTotalAssignedAndOpenAnnotText = findViewById(R.id.tv_punch_rfi_image_notification);
    // Needs tileViewerUtil, which is built above.
    refreshMarkupValues();
    mProgressDialog = IndeterminateProgressDialog.getInstance();
    mProgressDialog2 = new MyCircularDialog(this);
    mProgressDialog2.setCancelable(false);
    tvTotalDoc = findViewById(R.id.tvTotalDoc);
    txtNextFileStatus = findViewById(R.id.tv_next_file_status);
    // The status text consumes every touch, so gestures on it never reach the tiles.
    txtNextFileStatus.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        return true;
      }
    });
    txtNextFileStatus.setOnClickListener(this);
    mViewHeaderLayout = findViewById(R.id.tileviewer_header_lyt);
    mRelativeLayoutMain = findViewById(R.id.tile_viewer_main_lyt);
    mTxtViewLoadingFile = findViewById(R.id.txtView_loadingFile);
    initializeHeader();
    mTileViewLayout = findViewById(R.id.tile_view_layout);
    mTileView = (TileView) findViewById(R.id.mTileView);

    // Render completion is reported to onTileRenderFinish.
    mTileView.setOnRenderFinish(this);

    mTileView.setTransitionsEnabled(false);

    // scaleLayout scales with the tiles. Annotation views are added to it, and removeAnnotFromView
    // removes them from it by index.
    scaleLayout = new RelativeLayout(this);
    mTileView.addScalingViewGroup(scaleLayout);
    magnifierWidget = new MagnifierWidget(this);
    // The magnifier is a fixed square of MAGNIFIER_DISPLAY_SIZE pixels, placed 20 px from the left
    // and 10 px from the top of the tile layout.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Magnifier.MAGNIFIER_DISPLAY_SIZE,
        Magnifier.MAGNIFIER_DISPLAY_SIZE);
    layoutParams.setMargins(20, 10, 0, 0);
    mTileViewLayout.addView(magnifierWidget, layoutParams);


    annotObjectViewHashMap = new HashMap<AnnotObject, View>();
    calibratorContainer = new HashMap<AnnotObject, View>();

    DocumentTagUtils.init(TileViewerActivity.this);

    // DrawView shares the TileView, viewerConstants and hyperlinkUtility, so these must be built
    // first.
    mDrawView =
        new DrawView(TileViewerActivity.this, mTileView, viewerConstants, hyperlinkUtility);
    mDrawView.setOnDrawCompleted(this);

    pageDnldProgress = findViewById(R.id.page_dnld_progress);

    // The icon's intrinsic size becomes the pin touch margin in onTouchSelectAnnotations.
    noteImage = BitmapFactory.decodeResource(getResources(), R.drawable.ic_note);
    BitmapDrawable noteDrawable = new BitmapDrawable(getResources(), noteImage);
    mNoteImageHeight = noteDrawable.getIntrinsicHeight();
    mNoteImageWidth = noteDrawable.getIntrinsicWidth();

    navigationBtnRoot = findViewById(R.id.navigationBtnRoot);
    relative_act = findViewById(R.id.include);
    mPanwindow = findViewById(R.id.panwindow);
    mViewPanWindowLayout = findViewById(R.id.pan_layout);
    mPanPageImageVw = findViewById(R.id.imageVwPage);
    mPanRectImageVw = findViewById(R.id.imageVwPan);
    panWindowClose = findViewById(R.id.panWindow_close);
    panWindowOpen = findViewById(R.id.panWindow_open);

    // The pan window starts hidden; only the scale-change handling sizes it.
    mPanwindow.setVisibility(View.GONE);
    panWindowOpen.setVisibility(View.GONE);
    // Collapsing shrinks the pan layout to 42 x 42 px with only the open button showing. Setting
    // the flag keeps later zoom changes from expanding it again.
    panWindowClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isPanWindowDimensionToBeChanged = true;
        mPanPageImageVw.setVisibility(View.GONE);
        mPanRectImageVw.setVisibility(View.GONE);
        panWindowClose.setVisibility(View.GONE);
        panWindowOpen.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams relativeParams =
            (RelativeLayout.LayoutParams) mViewPanWindowLayout.getLayoutParams();
        relativeParams.height = 42;
        relativeParams.width = 42;
        mViewPanWindowLayout.setLayoutParams(relativeParams);
      }
    });

    // Clearing the flag lets the next zoom-in resize the window again.
    panWindowOpen.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isPanWindowDimensionToBeChanged = false;
       setPanWindowImage();
      }
    });

    isTileRenderFinished = false;

    // Horizontal swipes change document: right goes to the previous one, left to the next.
    // Vertical swipes change page: up goes to the next, down to the previous. After a document
    // change, hyperlinks are reloaded and updateViewOnSwap checks whether the new document still
    // needs a download.
    mOnSwipeTouchListener = new OnSwipeTouchListener(TileViewerActivity.this) {
      @Override
      public void onSwipeRight() {
        // Cleared so the new document can start its own download.
        isDownloading = false;
        if (navigationAndSaveUtility.navigateToDocument(Enums.FilePageNavigation.PrevDocument
            .getCode())) {
          loadHyperlinkOnDoc();
          isPanWindowDimensionToBeChanged = false;
          updateViewOnSwap();
          isFromHyperLink = false;
        }
      }

      @Override
      public void onSwipeLeft() {
        isDownloading = false;
        if (navigationAndSaveUtility.navigateToDocument(Enums.FilePageNavigation.NextDocument
            .getCode())) {
          loadHyperlinkOnDoc();
          isPanWindowDimensionToBeChanged = false;
          updateViewOnSwap();
          isFromHyperLink = false;
        }
      }

      @Override
      public void onSwipeTop() {
        navigationAndSaveUtility.navigateToPage(Enums.FilePageNavigation.PageNext.getCode());
        isPanWindowDimensionToBeChanged = false;
      }

      @Override
      public void onSwipeBottom() {
        navigationAndSaveUtility.navigateToPage(Enums.FilePageNavigation.PagePrev.getCode());
        isPanWindowDimensionToBeChanged = false;
      }

      // Queues a job update for the current storage file when progress is at its start or end.
      private void downloadOnPageTap(int progress, PageInfo pageInfo) {
        if (progress == 0 || progress == 100) {
          HashMap<Object, Object> hashMap = new HashMap<Object, Object>();
          hashMap.put(1, 2);
          hashMap.put(2, 2);
          hashMap.put(3, System.currentTimeMillis());
          hashMap.put(4, getTileViewerUtil().getStorageFile().getProjectId());
          hashMap.put(5, FrameworkUtil.getUserId());
          hashMap.put(6, getTileViewerUtil().getStorageFile().getGUID());
          JobOperationSQL.getInstance().updateTable(
              JobOperationSQL.getInstance().getJobUpdateSQL(0), hashMap);
        }
      }

      // A tap on the page reloads the document from the database and picks one of three actions. A
      // checked document that needs no password call gets a processing job. An unsynced document
      // starts a download if there is storage space. A document in sync status 2 or 3 whose
      // download finished silently gets its page info refreshed and its page shown.
      @Override
      public TileView onViewerSingleTap() {
        mDrawView.resetOnHypPopupDismiss();
        mCurrentDocument = CommunicationUtility.getInstance().getDocumentData(
            String.valueOf(mCurrentDocument.getProjectDocumentID()),
            String.valueOf(mCurrentDocument.getDocumentRevisionID()),
            mCurrentDocument.getDocumentName());
        // Only sync statuses other than 2 and 3 lead to a job or a download.
        if ((mCurrentDocument.getIsSynced() != 2 && mCurrentDocument.getIsSynced() != 3)) {
          if (mCurrentDocument.getIsChecked() == 1
              && !PasswordStatusChecker.requiredToCallPasswordApi(mCurrentDocument)) {
            // Column values for the job update, keyed by parameter position. The time and the
            // document's project, user and file name fill the later slots.
            HashMap<Object, Object> hashMap = new HashMap<Object, Object>();
            hashMap.put(1, 1);
            hashMap.put(2, 1);
            hashMap.put(3, System.currentTimeMillis());
            hashMap.put(4, 1);
            hashMap.put(5, mCurrentDocument.getPINProjectID());
            hashMap.put(6, mCurrentDocument.getPWUserID());
            hashMap.put(7, mCurrentDocument.getOriginalFileName());    // filename
            JobOperationSQL.getInstance().updateTable(
                JobOperationSQL.getInstance().getJobUpdateSQLAfterCheck(2), hashMap);
            showSnackMessage("We are processing your file. Please try again later.", 0);
          } else {
            if (FrameworkUtil.isFreeInternalSDCard()) {
              showSnackMessage("File is being prepared for online view", 0);
              downloadAsyncTask(mCurrentDocument);
            } else {
              showSnackMessage(getResources().getString(R.string.insufficient_storage_msg), 0);
            }

          }
        } else {
          // A tap after a hyperlink-triggered download does not take this path, because onResult
          // loads that download.
          if (downloadedinSilent && !isFromHyperLink) {
            downloadedinSilent = false;
            if (tileViewerUtil.getStorageFile() != null
                && tileViewerUtil.getStorageFile().getPageInfoArray() != null) {

              tileViewerUtil.getStorageFile().setPageInfoArray(
                  ViewerDBHelper.fetchPageInfo(mCurrentDocument.getOriginalFileName()));
              // get current page info
              updateLevel(
                  tileViewerUtil.getFilePathForOriginalFileName(tileViewerUtil.getIndexInPageArray()),
                  tileViewerUtil.getFileWidth(), tileViewerUtil.getFileHeight(), true);
            }
          }
        }
        return mTileView;
      }

      @Override
      public void onViewerDoubleTap() {
      }

      @Override
      public TileView onViewerLongTap() {
        return mTileView;
      }
    };
    lockedSwipeTouchListener = new OnSwipeTouchListener(TileViewerActivity.this) {

      @Override
      public void onSwipeRight() {
        mOnSwipeTouchListener.onSwipeRight();
      }

      @Override
      public void onSwipeLeft() {
        mOnSwipeTouchListener.onSwipeLeft();
      }

      @Override
      public void onSwipeTop() {
      }

      @Override
      public void onSwipeBottom() {
      }

      @Override
      public TileView onViewerSingleTap() {
        return mTileView;
      }

      @Override
      public TileView onViewerLongTap() {
        return mTileView;
      }

      @Override
      public void onViewerDoubleTap() {
      }
    };
    mTileView.setOnTouchListener(mOnSwipeTouchListener);

    exportView = new ExportView(this, tileViewerUtil);

    rlDownloadInitContainer = findViewById(R.id.rl_download_init_container);
    ivDownloadInitiator = findViewById(R.id.download_initiator);
    ivDownloadInitiator.setOnTouchListener(mOnSwipeTouchListener);
    recentlyViewDocument = new RecentlyViewDocument();

    // Built only once, so it survives the re-initialization done on each document switch.
    if (documentMarkupsView == null) {
      documentMarkupsView = new DocumentMarkupsView();
      documentMarkupsView.mcontext = TileViewerActivity.this;
    }
  }
  /**
   * Called after a swipe to another document. It follows the same rules as a tap, with two
   * differences: a checked document always gets a processing job without the password API check,
   * and there is no silent-download refresh.
   */
  public void updateViewOnSwap() {
    mCurrentDocument = CommunicationUtility.getInstance().getDocumentData(
        String.valueOf(mCurrentDocument.getProjectDocumentID()),
        String.valueOf(mCurrentDocument.getDocumentRevisionID()),
        mCurrentDocument.getDocumentName());
    if ((mCurrentDocument.getIsSynced() != 2 && mCurrentDocument.getIsSynced() != 3)) {
      if (mCurrentDocument.getIsChecked() == 1) {
        HashMap<Object, Object> hashMap = new HashMap<Object, Object>();
        hashMap.put(1, 1);
        hashMap.put(2, 1);
        hashMap.put(3, System.currentTimeMillis());
        hashMap.put(4, 1);
        hashMap.put(5, mCurrentDocument.getPINProjectID());
        hashMap.put(6, mCurrentDocument.getPWUserID());
        hashMap.put(7, mCurrentDocument.getOriginalFileName());    // filename
        JobOperationSQL.getInstance().updateTable(
            JobOperationSQL.getInstance().getJobUpdateSQLAfterCheck(2), hashMap);
        showSnackMessage("We are processing your file. Please try again later.", 0);
      } else {
        if (FrameworkUtil.isFreeInternalSDCard()) {
          showSnackMessage("File is being prepared for online view", 0);
          downloadAsyncTask(mCurrentDocument);
        } else {
          showSnackMessage(getResources().getString(R.string.insufficient_storage_msg), 0);
        }

      }
    }
  }




    /**
     * Binds the header buttons, chooses between full and restricted options, and sets the page
     * title. It runs from initialize, updateLevelLoad and configuration changes. Each run replaces
     * navigationAndSaveUtility with a new instance built on the current tileViewerUtil, so callers
     * must not keep a reference to an earlier one.
     */
    private void initializeHeader() {


        linearLayoutLoadAllAnnot = findViewById(R.id.img_view_all);
        // Starting tag; enableDisableShowAll later rewrites it to match what is loaded.
        linearLayoutLoadAllAnnot.setTag(getResources().getString(R.string.hide_all));
        linearLayoutLoadAllAnnot.setOnClickListener(this);

        mSavedMarkupLyt = findViewById(R.id.lin_savedMarkups);
        mSavedMarkupLyt.setOnClickListener(this);

        mSavedPhotoLyt = findViewById(R.id.linearLayout_rfiPunchImg);
        mSavedPhotoLyt.setOnClickListener(this);

        mSavedHyperlinkLyt = findViewById(R.id.linearLayout_hyperlink);
        mSavedHyperlinkLyt.setOnClickListener(this);

        mAnnotExport = findViewById(R.id.linearLayout_annot_export);
        mAnnotExport.setOnClickListener(this);

        ivRecentViewed = findViewById(R.id.ivRecentViewed);
        ivRecentViewed.setOnClickListener(this);

        ivMakeFileOffLine = findViewById(R.id.ivMakeFileOffLine);
        ivMakeFileOffLine.setOnClickListener(this);

        back = findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(this);
        }

        txtRecent = findViewById(R.id.txtRecent);
        txtRecent.setOnClickListener(this);

        txtView = findViewById(R.id.txtView);
        txtView.setOnClickListener(this);

        txt_send = findViewById(R.id.txt_send);
        txt_send.setOnClickListener(this);

        lin_Markups = findViewById(R.id.lin_Markups);
        lin_Markups.setOnClickListener(this);

        // Viewer flag 3 is the value the password handling in this class sets on protected files.
        // Such files get only the recent-documents options.
        boolean isPSPDFViewer = getCurrentDocument() != null && getCurrentDocument().getViewerFlag().intValue() == 3;
        if (isPSPDFViewer) {
            enableSelectiveOptions();
        } else {
            enableTitleBar();
        }


        navigationAndSaveUtility = new NavigationAndSaveUtility(this, tileViewerUtil);

        mTxtViewDocumentName = findViewById(R.id.headertxt);
        // For revision 4 of plan.pdf, the title reads (V - 4) plan.pdf.
        String setText = "(V - " + mCurrentDocument.getRevisionNumber() + ") " + tileViewerUtil.getStorageFile().getFileName();
        mTxtViewDocumentName.setText(setText);
        // Registers a one-time layout listener. The header position it measures is ready only
        // after the next layout.
        getMultiselectStartYaxis();

    }


    @Override
    protected void onStart() {
        // Registered on every start, so the framework's tab points to this screen whenever it
        // returns to the front.
        super.onStart();
        //Register this screen with the ARC Framework
        ARCFrameWork.getInstance().setTab(this);

    }



    /**
     * this will load hyperlinks and markups from the DB and show the hyperlinks on the document
     */
    private void loadHyperlinkOnDoc() {
        // Both lists are reread from the database before the helper draws, so hyperlinks saved in
        // the meantime appear. Nothing is drawn when the hyperlink list is null.
        tileViewerUtil.setHyperlinkList(tileViewerUtil.getHyperlinkListFromDB());
        tileViewerUtil.setMarkupList(tileViewerUtil.getMarkUpListFromDB());
        if (tileViewerUtil.getHyperlinkList() != null) {
            loadAllAnnotationUtil.setHyperlinkList(tileViewerUtil.getHyperlinkList());
            loadAllAnnotationUtil.setmMarkupList(tileViewerUtil.getMarkUpListFromDB());
            loadAllAnnotationUtil.loadHyperlink(true);
        }
    }

    /**
     * this will set initial page view preview
     */
    public void setPanWindowImage() {
        // Height and width are the file size times mInitialScaleForPan, divided by 3. A 1500 x
        // 1000 file at a threshold of 0.6 gives a 300 x 200 px window. The divisor matches the
        // ratio in setPanImage, so the rectangle lines up with the thumbnail.
        mPanPageImageVw.setVisibility(View.VISIBLE);
        mPanRectImageVw.setVisibility(View.VISIBLE);
        panWindowClose.setVisibility(View.VISIBLE);
        panWindowOpen.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewPanWindowLayout.getLayoutParams();
        layoutParams.height = (int) ((tileViewerUtil.getFileHeight() * mInitialScaleForPan) / 3);
        layoutParams.width = (int) ((tileViewerUtil.getFileWidth() * mInitialScaleForPan) / 3);
        mViewPanWindowLayout.setLayoutParams(layoutParams);
    }

    /**
     * Loads the current page's thumbnail with Glide and keeps it hidden until setPanWindowImage
     * shows it. Failures are only logged.
     */
    public void createPanWindowImage() {
             /* load thumbnail File
            */
        try {
            Glide.with(this).load(new File(tileViewerUtil.getFileThumbNailPath(tileViewerUtil.getIndexInPageArray()))).into(mPanPageImageVw);
            mPanPageImageVw.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Rereads the hyperlink and markup lists from the database into tileViewerUtil. The header
     * buttons call it before opening their lists.
     */
    public void refreshMarkupValues() {
        tileViewerUtil.setHyperlinkList(tileViewerUtil.getHyperlinkListFromDB());
        tileViewerUtil.setMarkupList(tileViewerUtil.getMarkUpListFromDB());
    }

    /*
PRINT FUNCTIONALITY
 */
    public TextView editTextView(float[] matArray, TextNoteObject annotNote, AnnotColor annotcolor, AnnotColor borderColor) {
        // Restyles the note's existing TextView for printing. With empty content, the view comes
        // back unchanged.
        TextView txt = annotNote.getTextView();

        Spanned strtxt = annotNote.getContent();
        if (!TextUtils.isEmpty(strtxt)) {
            // The font size is truncated to whole sp, so 12.7 becomes 12.
            txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, (int) annotNote.getFontSize());
            txt.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            txt.setText(strtxt);
            txt.setPadding(viewerConstants.textviewPadding, viewerConstants.textviewPadding, viewerConstants.textviewPadding, viewerConstants.textviewPadding);
            txt.setTextColor(annotcolor.getInitialColor());
        }


        return txt;
    }

    /**
     * Exceptions are logged here rather than passed to the caller.
     */
    public void addAnnotationPrint(float[] matArray, int lineCountt, AnnotObject annot, Canvas pdfCanvas, int pageNo) {

        //add the annotation for printing onto the given canvas
        AddAnnotPrint addAnnotPrint = new AddAnnotPrint();

        try {
            addAnnotPrint.addAnnotation(matArray, lineCountt, annot, this, mTileView, mDrawView, scaleLayout, this, viewerConstants, navigationAndSaveUtility, pdfCanvas, pageNo);
        } catch (Exception e) {
            Log.v("error", e.toString());
        }

    }

    public TextNoteObject makeTextView(TextNoteObject annotnote, AnnotColor mColor, AnnotColor mBorderColor, boolean isFromPdf) {
        // Builds a fresh 100 x 100 px TextView for the note and attaches it. PDF annotations get
        // their colour from the stored ARGB parts; others use the initial colour. Empty content
        // still attaches a blank view.
        TextView txtView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                100,
                100);
        Spanned strtxt = annotnote.getContent();
        if (!TextUtils.isEmpty(strtxt)) {
            txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (int) annotnote.getFontSize());

            // The typeface is created from the bundled asset on every call.
            Typeface font = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
            txtView.setTypeface(font);
            txtView.setGravity(Gravity.NO_GRAVITY);
            txtView.setText(strtxt);

            txtView.setPadding(viewerConstants.textviewPadding, viewerConstants.textviewPadding, viewerConstants.textviewPadding, viewerConstants.textviewPadding);
            if (isFromPdf) {
                txtView.setTextColor(com.mivavik.tileviewer.Viewer.annotutils.Utils.getColorFromRGB(mColor.getAlpha(), mColor.getRed(), mColor.getGreen(), mColor.getBlue()));
            } else {
                txtView.setTextColor(mColor.getInitialColor());
            }
            txtView.setLayoutParams(layoutParams);

        }

        annotnote.setTextView(txtView);
        return annotnote;
    }

    /* Load Very first time pages into tiled view
        */
    public void initiateFirstPageLoad() {
        // Loads the opening page of the intent's document. The %d_%d pattern in the tile path is
        // filled with 0_0 to test for the first tile. If that tile, a positive size or the page's
        // info entry is missing, the page must still be produced: protected documents ask for a
        // password and others go to navigateToViewer. Otherwise the page factor is set and the
        // page is shown with addLevel, after the local password dialog for protected files.
        if (this.navigationAndSaveUtility.isDocOkToLoad(this.tileViewerUtil.getIndexInFileArray())) {
            RotationUtil.getInstance().processRequiredRotation(this);
            // Protected means the VC status is the protected-success code or the viewer flag is 3.
            boolean isPasswordProtected = getCurrentDocument().getVCStatus().intValue() == InfolinkEnums.VCStatus.PASSWORDPROTECTEDSUCCESS.getCode() || getCurrentDocument().getViewerFlag().intValue() == 3;
            File f = new File(tileViewerUtil.getFilePathForOriginalFileName(tileViewerUtil.getIndexInPageArray()).replace("%d_%d", "0_0"));
            if (!f.exists() || tileViewerUtil.getFileWidth() <= 0
                    || tileViewerUtil.getFileHeight() <= 0 || tileViewerUtil.getStorageFile().getPageInfoArray().size() <= tileViewerUtil.getIndexInPageArray()) { // IF page at 0th level in table is not available
                if (isPasswordProtected) {
                    // the server checks the password while it still holds the file back (checkVcStatus's network mode)
                    passwordRequestForFile(getCurrentDocument(), PasswordStatusChecker.requiredToCallPasswordApi(getCurrentDocument()));
                } else {
                    navigationAndSaveUtility.navigateToViewer(tileViewerUtil.getFilePathForOriginalFileName(tileViewerUtil.getIndexInPageArray()), tileViewerUtil.getFileWidth(), tileViewerUtil.getFileHeight(), false, "");
                }
            } else { // we have at leat 1 level of any page
                tileViewerUtil.setPageFactor();
                if (isPasswordProtected) {
                    passwordRequestForFile(getCurrentDocument(), false);
                } else
                    addLevel(tileViewerUtil.getFilePathForOriginalFileName(tileViewerUtil.getIndexInPageArray()), tileViewerUtil.getFileWidth(), tileViewerUtil.getFileHeight());
            }
        }
    }

    /**
     * This method will load page on tiled view
     *
     * @param path          : path of file
     * @param width         : Width of file
     * @param height:       Height of file
     */
    private void addLevel(String path, int width, int height) {
        // addLevel is the first load into an empty TileView. The flag makes the next
        // onTileRenderFinish apply mScale once.
        viewerConstants.isToBeScaled = true;

        enableTitleBar();
        // Records the document as recently viewed.
        addInCurrentViewList(tileViewerUtil.convertDocumentFromStorageFile(tileViewerUtil.getStorageFile()));
        RotationUtil.getInstance().setViewerPageWdHt(this);
        RotationUtil.getInstance().setRotationMatrices();
        ToolBarUtility.getInstance().showToolBar();
        mTileView.setSize(width, height);
        mTileView.cancelRender();
        // A page counts as wide when its original width exceeds its original height.
        viewerConstants.isPageWdGtHt = ((PageInfo) tileViewerUtil.getStorageFile().getPageInfoArray().get(tileViewerUtil.getIndexInPageArray())).getOriginalWidth().intValue() > ((PageInfo) tileViewerUtil.getStorageFile().getPageInfoArray().get(tileViewerUtil.getIndexInPageArray())).getOriginalHeight().intValue();
        setViewPort();

        // Landscape with a wide page, or portrait with a tall page, takes the larger fit scale;
        // the other two cases take the smaller. With mScaleX 0.5 and mScaleY 0.8, a tall page in
        // landscape opens at 0.5.
        if (viewerConstants.mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (viewerConstants.isPageWdGtHt)
                viewerConstants.mScale = Math.max(viewerConstants.mScaleX, viewerConstants.mScaleY);
            else
                viewerConstants.mScale = Math.min(viewerConstants.mScaleX, viewerConstants.mScaleY);
        } else if (viewerConstants.isPageWdGtHt)
            viewerConstants.mScale = Math.min(viewerConstants.mScaleX, viewerConstants.mScaleY);
        else
            viewerConstants.mScale = Math.max(viewerConstants.mScaleX, viewerConstants.mScaleY);

        // The fit scale becomes the minimum zoom and 6 the maximum.
        mTileView.setScaleLimits(viewerConstants.mScale, 6);
        // 7 lies above the maximum scale of 6, so the first render always lowers the threshold to
        // the real scale. Until then, onChangeViewPort, which needs a value below 7, does not
        // track the pan rectangle.
        mInitialScaleForPan = 6 + 1;
        // Registers the tile path pattern as detail level 1.
        mTileView.addDetailLevel(1, path);
        mTileView.setShouldScaleToFit(false);
        createPanWindowImage();
        pageNavigationViewOn();

        // The tutorial needs the safe-mode flag or an install count of 1, no tutorial already
        // showing, and then the safe-mode flag, the tutorial flag off, or an install count of 2.
        // For example, an install count of 1 outside safe mode shows it only when the tutorial
        // flag is off.
        if (FrameworkUtil.getSafeModeFlag() || FrameworkUtil.getFirstTimeInstallcount() == 1) {
            if ((tutorialDialogFragment != null && tutorialDialogFragment.getDialog() != null)) {
                return;
            } else if (FrameworkUtil.getSafeModeFlag() || !FrameworkUtil.getViewerTutFlag() || FrameworkUtil.getFirstTimeInstallcount() == 2) {
                // The dialog is built 800 ms later. A tutorial already on screen makes the method
                // return before this point.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tutorialDialogFragment = new TutorialDialogFragment();
                        Bundle args = new Bundle();
                        args.putInt("SCREENID", 4);
                        args.putInt("PAGESIZE", 6);
                        tutorialDialogFragment.setArguments(args);
                        if (tutorialDialogFragment != null) {
                            try {
                                tutorialDialogFragment.show(getSupportFragmentManager(), "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, 800);
            }
        }
    }


    /**
     * Adds the document, reloaded from the DB, to the end of the recently viewed list,
     * removing an earlier entry for the same document
     */
    public void addInCurrentViewList(Document doc) {
        // Entries are matched on ProjectDocumentID, and only the first match is removed. When 11
        // or more entries remain, the oldest (first) one is dropped, so the list holds at most 11
        // after the append. The view time is written back to the database before the document is
        // added.
        Document doc1 = Utils.getDocumentFromDb(doc.getProjectDocumentID(), FrameworkUtil.getUserId());
        int i = 0;
        for (Document docuObj : currentViewDoc) {
            if (docuObj.getProjectDocumentID().equals(doc1.getProjectDocumentID())) {
                currentViewDoc.remove(i);
                break;
            }
            i++;
        }

        if (currentViewDoc.size() >= 11) {
            currentViewDoc.remove(0);
        }
        doc1.setViewTimeStamp(System.currentTimeMillis());
        CommunicationUtility.insertOrUpdateDocumentData(doc1, false);
        currentViewDoc.add(doc1);
    }

    /**
     * @return the recently viewed documents
     */
    public ArrayList<Document> getCurrentViewDoc() {
        return currentViewDoc;
    }

    // the cases for file loading begin here

    public void updateLevel(final String path, int width, int height, boolean bFlag) {
        // Shows the current page after navigation, a download or a split. When the current page
        // info has sync status 2, the path and size are recomputed from tileViewerUtil and the
        // arguments are ignored; the tiles are then loaded, a password is asked for first, or
        // navigateToViewer prepares them. Otherwise the progress bar follows InProcess. Only with
        // mFlagFileDownloadInitiated set and no first tile does it go on to navigateToViewer or
        // the password dialog. In every other case the toolbar and title bar are disabled, and the
        // placeholder is shown when bFlag is set.
        if (tileViewerUtil.getStorageFile().getPageInfoArray() != null &&
                tileViewerUtil.getStorageFile().getPageInfoArray().size() > tileViewerUtil.getIndexInPageArray() &&
                tileViewerUtil.getStorageFile().getPageInfoArray().get(tileViewerUtil.getIndexInPageArray()).getIsSynced() == 2) {

            boolean isPasswordProtected = false;

            if (getCurrentDocument().getVCStatus() == InfolinkEnums.VCStatus.PASSWORDPROTECTEDSUCCESS.getCode() || getCurrentDocument().getViewerFlag() == 3) {
                isPasswordProtected = true;
            }
            // bFlag ends up true only when the caller asked for a password check and the document
            // is protected. An unprotected document called with true continues with false.
            if (bFlag && isPasswordProtected) {
                bFlag = true;
            } else {
                bFlag = false;
            }
            // Unprotected documents get the toolbar right away; protected ones stay restricted
            // until the password is accepted.
            if (!isPasswordProtected) {
                ToolBarUtility.getInstance().showToolBar();
                enableTitleBar();
            }
            // Getting the rotation angles and processing the rotation

            RotationUtil.getInstance().getAngles(getCurrentDocument(), tileViewerUtil.getIndexInPageArray() + 1);
            RotationUtil.getInstance().processRequiredRotation(this);
            if (navigationAndSaveUtility.isDocOkToLoad(tileViewerUtil.getIndexInFileArray())) {
                // if the doc is splitted
                if (new File((tileViewerUtil.getFilePathForOriginalFileName(tileViewerUtil.getIndexInPageArray())).replace("%d_%d", "0_0")).exists() && tileViewerUtil.getFileWidth() > 0 && tileViewerUtil.getFileHeight() > 0) {
                    setShowHideDownloadPlaceHolder(false, isPasswordProtected);
                    tileViewerUtil.setPageFactor();
                    //if bFlag is true ask user for password else load the page
                    if (bFlag) {
                        passwordRequestForFile(getCurrentDocument(), false);
                    } else {
                        updateLevelLoad(tileViewerUtil.getFilePathForOriginalFileName(tileViewerUtil.getIndexInPageArray()), tileViewerUtil.getFileWidth(), tileViewerUtil.getFileHeight());
                    }
                } else {
                    if (bFlag) {
                        passwordRequestForFile(getCurrentDocument(), false);
                    } else {
                        navigationAndSaveUtility.navigateToViewer(tileViewerUtil.getFilePathForOriginalFileName(tileViewerUtil.getIndexInPageArray()), tileViewerUtil.getFileWidth(), tileViewerUtil.getFileHeight(), isPasswordProtected, "");
                    }
                }
            }
        } else {
            if (tileViewerUtil.getStorageFile().getPageInfoArray() != null && tileViewerUtil.getStorageFile().getPageInfoArray().size() > tileViewerUtil.getIndexInPageArray() && tileViewerUtil.getStorageFile().getPageInfoArray().get(tileViewerUtil.getIndexInPageArray()).getInProcess() == 1) {
                // The spinner shows while the page info has InProcess set to 1.
                pageDnldProgress.setVisibility(View.VISIBLE);
            } else {
                pageDnldProgress.setVisibility(View.GONE);
            }

            if (!new File(path.replace("%d_%d", "0_0")).exists() && mFlagFileDownloadInitiated) {
                mFlagFileDownloadInitiated = false;
                boolean isPasswordProtected = false;

                if (getCurrentDocument().getVCStatus() == InfolinkEnums.VCStatus.PASSWORDPROTECTEDSUCCESS.getCode() || getCurrentDocument().getViewerFlag() == 3) {
                    isPasswordProtected = true;
                }
                if (!isPasswordProtected) {
                    setShowHideDownloadPlaceHolder(false, false);
                    navigationAndSaveUtility.navigateToViewer(path, width, height, isPasswordProtected, "");
                } else {
                    passwordRequestForFile(getCurrentDocument(), false);
                }
            } else {
                if (bFlag) {
                    setShowHideDownloadPlaceHolder(true, false);
                }
                ToolBarUtility.getInstance().hideToolBar();
                disableTitleBar();
            }
        }
    }

    /**
     * Replaces the tiles of an existing detail level with those of a new page. It clears the old
     * tiles, recomputes the fit scale with the same rules as addLevel, and resets the pan
     * threshold to 7. It then rebuilds the header and the rotation matrices, and drops calibration
     * and per-annotation view state.
     */
    public void updateLevelLoad(String path, int width, int height) {
        // For viewer flag 3, hiding the placeholder leads to the restricted options rather than
        // full functionality.
        setShowHideDownloadPlaceHolder(false, getCurrentDocument().getViewerFlag() == 3);
        viewerConstants.isToBeScaled = true;
        mTileView.setSize(width, height);
        mTileView.cancelRender();
        // Clearing the canvas group keeps the previous page's tiles from showing while the new
        // ones render.
        mTileView.getTileCanvasViewGroup().clear();
        viewerConstants.isPageWdGtHt = false;
        if (tileViewerUtil.getStorageFile().getPageInfoArray().get(tileViewerUtil.getIndexInPageArray()).getOriginalWidth() > tileViewerUtil.getStorageFile().getPageInfoArray().get(tileViewerUtil.getIndexInPageArray()).getOriginalHeight())
            viewerConstants.isPageWdGtHt = true;
        //Set the pageWidth and pageheight when page gets change...
        setViewPort();
        tileViewerUtil.setPageFactor();
        if (viewerConstants.mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (viewerConstants.isPageWdGtHt) {
                viewerConstants.mScale = Math.max(viewerConstants.mScaleX, viewerConstants.mScaleY);
            } else {
                viewerConstants.mScale = Math.min(viewerConstants.mScaleX, viewerConstants.mScaleY);
            }
        } else {
            if (viewerConstants.isPageWdGtHt) {
                viewerConstants.mScale = Math.min(viewerConstants.mScaleX, viewerConstants.mScaleY);
            } else {
                viewerConstants.mScale = Math.max(viewerConstants.mScaleX, viewerConstants.mScaleY);
            }
        }

        //Set the minimumScale limit to avoid zooming-in or zooming-out
        mTileView.setScaleLimits(viewerConstants.mScale, 6.0f);
        mInitialScaleForPan = 7.0f;
        mTileView.updateDetailLevel(1, path);
        mTileView.setShouldScaleToFit(false);
        createPanWindowImage();

        //Checking for the page view mode - is continuous or single on update of tileview
        pageNavigationViewOn();

        initializeHeader();

        //Setting the angle matrix of the rotation util
        RotationUtil.getInstance().setViewerPageWdHt(this);
        RotationUtil.getInstance().setRotationMatrices();
        // Calibration does not carry over to the new page.
        CalibrationLine.isCalibrated = false;
        annotObjectViewHashMap.clear();
        calibratorContainer.clear();
    }

    /**
     * Clearing both flags makes the next render reload hyperlinks and per-page data.
     */
    public void modifyLoad() {
        if (isPageOnceLoaded) {
            isPageOnceLoaded = false;
        }
        if (isOnceLoaded) {
            isOnceLoaded = false;
        }
    }

    //////////////////////////////////   TileView Listeners  ///////////////////////////////

    @Override
    public void onTileRenderFinish() {
        // Runs after every render pass.
        isTileRenderFinished = true;
        // Only the first render after a load applies the computed scale and hides the page
        // progress.
        if (viewerConstants.isToBeScaled) {
            viewerConstants.isToBeScaled = false;
            mTileView.setScale(viewerConstants.mScale);
            pageDnldProgress.setVisibility(View.GONE);
        }

        // Both values are rounded to four decimals before comparing, so tiny float differences do
        // not count: 0.50001 and 0.5 both become 0.5000 and compare equal. When the page is at or
        // below the threshold, the threshold follows the scale down.
        if (Float.parseFloat(String.format(Locale.US, "%.4f", mTileView.getScale())) <= Float.parseFloat(String.format(Locale.US, "%.4f", mInitialScaleForPan))) {
            mInitialScaleForPan = mTileView.getScale();
        }

        // Hyperlinks load once per document.
        if (!isOnceLoaded) {
            isOnceLoaded = true;
            loadHyperlinkOnDoc();
        }

        // Per-page work runs once per page: the snapshot target, pre-existing markups, checked
        // annotations, the resolution measurement and tag loading. A leftover rotation dialog is
        // closed.
        if (!isPageOnceLoaded) {
            isPageOnceLoaded = true;
            if (isSnapShotHypLoaded) {
                setSnapShotHyp();
            }
            loadPreExistingHyperlinkOnPageLoad();

            loadAllAnnotationUtil.loadCheckedAnnotation();

            if (rotationDialog != null && rotationDialog.isVisible()) {
                rotationDialog.dismiss();
            }
            getBitmapResolution();
            fetchAllDocumentTags(loadDocumentTagFrom);
        }
        ToolBarUtility.getInstance().enableDisableMultiselectIcon();
        enableDisableShowAll();
    }

    /**
     * Measures the page thumbnail without decoding its pixels. IMAGE_RESOLUTION becomes the larger
     * side, and tag icons are resized from it. For a missing or unreadable file, BitmapFactory
     * sets both sides to -1, which then becomes IMAGE_RESOLUTION.
     */
    private void getBitmapResolution() {
        try {
            String fileName = "pageThumb.png";
            String thumbnailPath = tileViewerUtil.getThumbnailPath(mCurrentDocument.getOriginalFileName(), mCurrentDocument.getPINProjectID().toString(), tileViewerUtil.getIndexInPageArray() + 1) + File.separator + fileName;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(thumbnailPath, options);
            IMAGE_RESOLUTION = Math.max(options.outWidth, options.outHeight);
            TagDrawUtils.resetTagIconSize(IMAGE_RESOLUTION);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        Log.e(TAG, "IMAGE_RESOLUTION :" + IMAGE_RESOLUTION);
    }

    //////////////////////////////////   Annotation code util  ///////////////////////////////

    public int getCurrentAnnotIndex() {
        return arryObj.size();
    }

    public int getCurrentMarkupindex() {
        return markArrayObj.size();
    }

    /**
     * Removes the view and the list entry at index, and shifts the indexes of later annotations
     * down by one. Removing entry 2 of five renumbers entries 3 and 4 as 2 and 3. The view is
     * removed at the same index, so scaleLayout's children must stay in list order.
     */
    public void removeAnnotFromView(int index) {
        scaleLayout.removeViewAt(index);
        for (int i = index + 1; i < arryObj.size(); i++) {
            AnnotObject annotation = arryObj.get(i);
            annotation.setIndex(i - 1);
        }
        arryObj.remove(index);
    }

    /**
     * Same as removeAnnotFromView, for the marker layout and markArrayObj.
     */
    public void removeAnnotFromMarkerLayout(int index) {
        getTileView().getMarkerLayout().removeViewAt(index);
        for (int i = index + 1; i < markArrayObj.size(); i++) {
            AnnotObject annotation = markArrayObj.get(i);
            annotation.setIndex(i - 1);
        }
        markArrayObj.remove(index);
    }

    /**
     * Hit-tests a tap at page point (_x, _y) against all annotations and tag pins, then opens a
     * popup at screen point (_touchX, _touchY). Line-like annotations get a widened hit box first.
     * A single hit picks the popup by type; several hits open the multi-selection popup.
     * mSelectedAnnotObject ends up as the last hit.
     */
    public void onTouchSelectAnnotations(float _x, float _y, float _touchX, float _touchY) {
        selectedArryObj = new ArrayList<>();
        selectedArryObj.clear();
        float[] rect;
        for (int i = 0; i < arryObj.size(); i++) {
            rect = arryObj.get(i).getRect();
            //For line annotations
            if (arryObj.get(i).getLine() != null) {
                // For plain lines, when MathHelp's check on the x pair passes, the box is widened
                // by forArrowGap on both x sides; otherwise the y pair is checked and widened.
                // Measurement and calibration lines use a fixed 50 instead.
                switch (arryObj.get(i).getAnnotType()) {
                    case AnnotationType.LINE:
                    case 3: {
                        if (MathHelp.touchPointBetweenTwopointApproximation(rect[0], rect[2])) {
                            rect[0] -= com.mivavik.tileviewer.Viewer.annotutils.Utils.forArrowGap;
                            rect[2] += com.mivavik.tileviewer.Viewer.annotutils.Utils.forArrowGap;
                        } else if (MathHelp.touchPointBetweenTwopointApproximation(rect[1], rect[3])) {
                            rect[1] -= com.mivavik.tileviewer.Viewer.annotutils.Utils.forArrowGap;
                            rect[3] += com.mivavik.tileviewer.Viewer.annotutils.Utils.forArrowGap;
                        }
                    }
                    break;
                    case AnnotationType.MEASUREMENT_LINE:
                    case AnnotationType.CALIBRATION_LINE: {
                        if (MathHelp.touchPointBetweenTwoPointApproximationMeasurement(rect[0], rect[2])) {
                            rect[0] -= 50;
                            rect[2] += 50;
                        } else if (MathHelp.touchPointBetweenTwoPointApproximationMeasurement(rect[1], rect[3])) {
                            rect[1] -= 50;
                            rect[3] += 50;
                        }
                    }
                    break;
                }
            }
            // The tap must lie inside the box on both axes, edges included.
            if (rect[0] <= _x && rect[2] >= _x && rect[1] <= _y && rect[3] >= _y) {
                // System-defined annotations are still collected but are not marked selected.
                if (!arryObj.get(i).isSystemDefined()) {
                    arryObj.get(i).setSelected(true);
                }
                mSelectedAnnotObject = new SelectedAnnotObject(rect, arryObj.get(i).getIndex(), arryObj.get(i));
                if (arryObj.get(i).getLine() != null)
                    mSelectedAnnotObject.setLine(arryObj.get(i).getLine());
                if (arryObj.get(i).getPointList() != null)
                    mSelectedAnnotObject.setPointList(arryObj.get(i).getPointList());
                if (arryObj.get(i).getTextNoteObj().getContent() != null)
                    mSelectedAnnotObject.setTextNoteObj(arryObj.get(i).getTextNoteObj());
                selectedArryObj.add(mSelectedAnnotObject);
            }
        }

        // Checking for document tag pin selection
        for (int i = 0; i < markArrayObj.size(); i++) {
            float[] pinPoint = markArrayObj.get(i).getRect();
            if ((pinPoint[0] - mNoteImageWidth / mTileView.getScale()) <= _x && (pinPoint[2] + mNoteImageHeight / mTileView.getScale()) >= _x && (pinPoint[1] - mNoteImageWidth / mTileView.getScale()) <= _y && (pinPoint[3] + mNoteImageHeight / mTileView.getScale()) >= _y) {
                try {
                    mSelectedAnnotObject = new SelectedAnnotObject(pinPoint, markArrayObj.get(i).getIndex(), markArrayObj.get(i));
                    // A pin joins the selection when nothing else was hit, or when the first hit
                    // is a tag with a different tag ID. A first hit without a tag keeps the pin
                    // out.
                    if (selectedArryObj.size() == 0) {
                        selectedArryObj.add(mSelectedAnnotObject);
                    } else if (selectedArryObj.size() > 0) {
                        if (selectedArryObj.get(0).getAnnotObject().getDocumentTag() != null && !selectedArryObj.get(0).getAnnotObject().getDocumentTag().getTagId().equals(markArrayObj.get(i).getDocumentTag().getTagId()))
                            selectedArryObj.add(mSelectedAnnotObject);
                    }
                } catch (Exception e) {
                    Log.d(TAG, e.getMessage());
                }
            }
        }

        if (selectedArryObj.size() > 0) {
            // for single annot selection
            if (selectedArryObj.size() == 1) {
                switch (selectedArryObj.get(0).getAnnotObject().getAnnotType()) {
                    case AnnotationType.PUNCH:
                    case AnnotationType.RFI:
                    case AnnotationType.PHOTO:
                    case AnnotationType.NOTE:
                        annotationPopup = new SelectedAnnotationPopup(TileViewerActivity.this, mDrawView, mTileView, scaleLayout, selectedArryObj, _touchX, _touchY);
                        annotationPopup.showPopup();
                        break;
                    case AnnotationType.DOCUMENT_TAG:
                        onTagPinClicked();
                        break;
                    case AnnotationType.HYPERLINK_CIRCLE:
                    case AnnotationType.HYPERLINK_CLOUD:
                    case AnnotationType.HYPERLINK_SQUARE:
                        // Hyperlinks open directly, and the hit is removed from the selection so
                        // no popup follows.
                        setAnnotSelectedInViewer(selectedArryObj.get(0).getAnnotObject(), selectedArryObj.get(0));
                        if (selectedArryObj != null && selectedArryObj.size() > 0) {
                            selectedArryObj.remove(0);
                        }
                        break;
                    default:
                        annotationPopup = new SelectedAnnotationPopup(TileViewerActivity.this, mDrawView, mTileView, scaleLayout, selectedArryObj, _touchX, _touchY);
                        annotationPopup.showPopup();
                }
            }
            // for multiple annots selection
            else {
                annotationPopup = new SelectedAnnotationPopup(TileViewerActivity.this, mDrawView, mTileView, scaleLayout, selectedArryObj, _touchX, _touchY);
                annotationPopup.showPopup();
            }
            // Settings are toggled when the last hit is unsaved.
            if (!mSelectedAnnotObject.getAnnotObject().isSaved()) {
                ToolBarUtility.getInstance().enableDisableSettings();
            }
        }

        // On phones, a tap on empty space brings back the page navigation buttons for a few
        // seconds.
        if (selectedArryObj != null && selectedArryObj.size() == 0 && !FrameworkUtil.isTablet(this)) {
            pageNavigationViewOn();
        }
    }

    /**
     * Opens the settings popup for one hyperlink at the last single-touch position.
     */
    public void showHyperlinkPopUp(SelectedAnnotObject selectedAnnotObject) {
        selectedArryObj = new ArrayList<>();
        selectedArryObj.add(selectedAnnotObject);
        annotationPopup = new SelectedAnnotationPopup(TileViewerActivity.this, mDrawView, mTileView, scaleLayout, selectedArryObj, touchX, touchY);
        annotationPopup.showSettingPopup(touchX, touchY, 0);
    }

    public float getTouchY() {
        return this.touchY;
    }

    public float getTouchX() {
        return this.touchX;
    }

    /**
     * Selection runs only when DRAW_STATUS is 0. The touch position is stored after the selection
     * pass.
     */
    @Override
    public void onSingleTouch(float x, float y, float _touchX, float _touchY) {
        if (mDrawView.DRAW_STATUS == 0) {
            onTouchSelectAnnotations(x, y, _touchX, _touchY);
        }

        this.touchX = _touchX;
        this.touchY = _touchY;
    }

    /**
     * A new AddEditAnnot is created for each call; it receives this activity, the views and
     * viewerConstants and does the work itself.
     */
    public void addAnnotation(float[] cordination, int annotType, AnnotObject annotFromList) {
        new AddEditAnnot().addAnnotation(cordination, annotType, annotFromList, this, mTileView, mDrawView, scaleLayout, this, viewerConstants, navigationAndSaveUtility);
    }

    public void editAnnotation(float[] coordinates, AnnotObject editAnnot) {
        new AddEditAnnot().editAnnotation(coordinates, editAnnot, this, mTileView, mDrawView, scaleLayout, this, viewerConstants, savelayout);
    }

    public void removeEditState() {
        new AddEditAnnot().removeEditState(this);
    }

	/**
	 * Dispatches header clicks by view ID. The breadcrumb popup codes choose which list
	 * tileViewerUtil shows. The text labels only forward to their icons with performClick, so a
	 * label and its icon share one path.
	 */
	@Override
	public void onClick(View view) {

		int id = view.getId();

		if (id == R.id.lin_savedMarkups) {
			mDrawView.resetOnHypPopupDismiss();
			refreshMarkupValues();
			tileViewerUtil.setTileViewerBCrumbPopup(mSavedMarkupLyt, 2);
			ToolBarUtility.getInstance().refreshInit(true);

		} else if (id == R.id.linearLayout_hyperlink) {
			mDrawView.resetOnHypPopupDismiss();
			refreshMarkupValues();
			tileViewerUtil.setTileViewerBCrumbPopup(mSavedHyperlinkLyt, 5);
			ToolBarUtility.getInstance().refreshInit(true);

		} else if (id == R.id.lin_Markups) {

			tileViewerUtil.setHyperlinkList(tileViewerUtil.getHyperlinkListFromDB());
			tileViewerUtil.setMarkupList(tileViewerUtil.getMarkUpListFromDB());
			// Tablets get a popup anchored to the button. Phones get the fragment, shown only when
			// it is not already added.
			if (documentMarkupsView != null) {
				if (ARCFrameWork.getInstance().isTab()) {
				documentMarkupsView.markupsPopup(this, view, (RelativeLayout) findViewById(R.id.tile_viewer_main_lyt));
				}else {
					if (!documentMarkupsView.isAdded()) {
						documentMarkupsView.show(getSupportFragmentManager(), "");
					}
				}

			}

		} else if (id == R.id.linearLayout_annot_export) {
			mDrawView.resetOnHypPopupDismiss();
			tileViewerUtil.setTileViewerBCrumbPopup(mAnnotExport, 4);
			ToolBarUtility.getInstance().refreshInit(true);

		} else if (id == R.id.ivMakeFileOffLine) {

			// Column values of the document image job row, keyed by column index
			HashMap<Object, Object> dataMap = new HashMap<>();
			dataMap.put(1, 2);
			dataMap.put(2, 2);
			dataMap.put(3, System.currentTimeMillis());
			dataMap.put(4, 1);
			dataMap.put(5, getTileViewerUtil().getStorageFile().getProjectId());
			dataMap.put(6, FrameworkUtil.getUserId());
			dataMap.put(7, getTileViewerUtil().getStorageFile().getGUID());
			JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQLDocImage(0), dataMap);
			if(ivMakeFileOffLine.isEnabled()) {
				ivMakeFileOffLine.setEnabled(false);
				ivMakeFileOffLine.setAlpha(0.5f);
			}
			Intent intent = new Intent("InfolinkDownloadUploadReceiver");
			intent.putExtra("isDocumentDownloadedFromTileView",true);
				intent.putExtra("isDocumentEditedFromTileView",false);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

		} else if (id == R.id.ivRecentViewed) {

			if(recentlyViewDocument != null) {

				if (ARCFrameWork.getInstance().isTab()) {
					recentlyViewDocument.recentViewPopup(this, ivRecentViewed, (RelativeLayout) findViewById(R.id.tile_viewer_main_lyt));
				}else {
					recentlyViewDocument.show(getSupportFragmentManager(), "");
				}
			}

		} else if (id == R.id.img_view_all) {
			mDrawView.resetOnHypPopupDismiss();
			refreshMarkupValues();
			loadAllAnnotationUtil.setmMarkupList(tileViewerUtil.getMarkupList());
			loadAllAnnotationUtil.setHyperlinkList(tileViewerUtil.getHyperlinkList());
			// The button's tag, show_all or hide_all, tells the helper which way to switch.
			loadAllAnnotationUtil.loadAllAnnot(linearLayoutLoadAllAnnot.getTag().toString());
			ToolBarUtility.getInstance().refreshInit(true);
			ToolBarUtility.getInstance().enableDisableMultiselectIcon();

		} else if (id == R.id.tv_next_file_status) {

		} else if (id == R.id.back) {
			// When opened from the dashboard, back offers a choice of destination instead of
			// closing directly.
			if(getIsFrom() == InfolinkEnums.FromCode.ISFROMDASHBOARD.getCode()){
				getBackAccess(view);
			}else {
				onBackPressed();
			}

		} else if (id == R.id.txtRecent) {

			ivRecentViewed.performClick();

		} else if (id == R.id.txtView) {

			linearLayoutLoadAllAnnot.performClick();

		} else if (id == R.id.txt_send) {

			mAnnotExport.performClick();
		}

	}

	/**
	 * Shows the two back destinations: a 500 x 400 px popup under the button on tablets, or a
	 * bottom sheet on phones. Each option sets the close flags and calls onBackPressed, which then
	 * skips the dashboard branch.
	 */
	private void getBackAccess(View view) {
		View contentView;
		TextView textView;
		LinearLayout layoutPrint, LayoutExport;
		ImageView arrowImg;

		if (FrameworkUtil.isTablet(this)) {
			backOptionPopupWindo = new PopupWindow(LayoutInflater.from(this).inflate(R.layout.back_option_view, null), 500, 400);
			backOptionPopupWindo.setBackgroundDrawable(new BitmapDrawable());
			backOptionPopupWindo.setOutsideTouchable(true);
			backOptionPopupWindo.setElevation(5);
			backOptionPopupWindo.setFocusable(true);

			int location[] = new int[2];
			view.getLocationInWindow(location);
			// Vertical gap under the button, by screen density: 160 dpi gives 12 px and 120 dpi
			// gives 10 px. 480, 320, 240 and any other density keep 20 px.
			int height = 20;
			int deviceDpi = com.mivavik.tileviewer.Viewer.annotutils.Utils.getDeviceDPI(this);
			switch (deviceDpi){
				case 480:
						height = 20;
					break;
				case 320:
						height = 20;
					break;
				case 240:
						height = 20;
					break;
				case 160:
						height = 12;
					break;
				case 120:
						height = 10;
					break;
			}

			backOptionPopupWindo.showAtLocation(view, Gravity.TOP | Gravity.START, location[0], location[1]+view.getHeight()+height);

			contentView = backOptionPopupWindo.getContentView();
			arrowImg = contentView.findViewById(R.id.arrow_up);

			textView = backOptionPopupWindo.getContentView().findViewById(R.id.proj_collection_name);
			layoutPrint = backOptionPopupWindo.getContentView().findViewById(R.id.linearLayout_annot_print);
			LayoutExport = backOptionPopupWindo.getContentView().findViewById(R.id.linearLayout_annot_export);

		} else {
			backOptionBottomSheet = new BottomSheetDialog(this);
			contentView = LayoutInflater.from(this).inflate(R.layout.back_option_view, null);
			backOptionBottomSheet.setContentView(contentView);
			backOptionBottomSheet.show();

			arrowImg = contentView.findViewById(R.id.arrow_up);

			textView = contentView.findViewById(R.id.proj_collection_name);
			layoutPrint = contentView.findViewById(R.id.linearLayout_annot_print);
			LayoutExport = contentView.findViewById(R.id.linearLayout_annot_export);

		}
		textView.setText(FrameworkUtil.getProjectCustomTerm()+" list");

		layoutPrint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The option with the print row ID sets the go-to-folder flag; the export row
				// below clears it.
				isCloseFromdashBoardGotoFolderFile=true;
				isCloseFromdashBoard=true;
				mCloseBackButton=true;
				onBackPressed();
				if (FrameworkUtil.isTablet(TileViewerActivity.this)) {
					backOptionPopupWindo.dismiss();
				}else {
					backOptionBottomSheet.dismiss();
				}

			}
		});

		LayoutExport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isCloseFromdashBoardGotoFolderFile=false;
				isCloseFromdashBoard = true;
				mCloseBackButton=true;
				onBackPressed();
				if (FrameworkUtil.isTablet(TileViewerActivity.this)) {
					backOptionPopupWindo.dismiss();
				}else {
					backOptionBottomSheet.dismiss();
				}

			}
		});
	}

	/**
	 * The same Intent object is reused, so each call overwrites both extras before the broadcast.
	 */
	public void onChangeSetClick(boolean isFromSingleTap) {

		mChangeSetIntent.putExtra("isRotating", false);
			mChangeSetIntent.putExtra("singleTap", isFromSingleTap);
		LocalBroadcastManager.getInstance(this).sendBroadcast(mChangeSetIntent);
	}

	/**
	 * Applies a markup list toggle to the viewer. Only a markup on the current 1-based page
	 * changes the drawing. A checked markup whose hyperlink entry is also checked is drawn without
	 * its hyperlink shapes. If the hyperlink entry is unchecked or absent, the markup is removed
	 * and drawn again in full. An unchecked markup is removed. Unless the click was internal, the
	 * hyperlink entry then takes the markup's checked state.
	 */
	@Override
	public void setOnMarkupListItemClicked(MarkUpFile markUpFile,
										   int clickType) {
		documentMarkupsView.notifyAdapter(Enums.MarkupPopupType.MARKUP, clickType == Enums.ItemClickedType.ListItem.getCode());

		SavedAnnotObject savedAnnotObject = tileViewerUtil.onMarkupListItemClick(markUpFile);

		if (savedAnnotObject != null) {
			MarkUpFile hyperMarkUpFile = tileViewerUtil.getHyperlinkList().get(markUpFile.getMarkUpId());

			if (savedAnnotObject.getPageno() == (tileViewerUtil.getIndexInPageArray() + 1))
			{
				if (markUpFile.isCheck()) {
					if (hyperMarkUpFile != null) {
						if (hyperMarkUpFile.isCheck()) {
							ArrayList<AnnotObject> anotObjs = savedAnnotObject
									.getAnotobj();
							// Nothing is drawn when the saved markup has no annotations.
							if(anotObjs!=null && anotObjs.size()>0){
								ArrayList<AnnotObject> selAnotObjs = new ArrayList<AnnotObject>();

							for (int i = 0; i < anotObjs.size(); i++) {
								if (anotObjs.get(i).getAnnotType() != AnnotationType.HYPERLINK_SQUARE && anotObjs.get(i).getAnnotType() != AnnotationType.HYPERLINK_CIRCLE && anotObjs.get(i).getAnnotType() != AnnotationType.HYPERLINK_CLOUD)
								{
									selAnotObjs.add(anotObjs.get(i));

								}
							}
							savedAnnotObject.setAnotobj(selAnotObjs);
							tileViewerUtil.loadMarkupOnViewer(savedAnnotObject, mTileView, mDrawView, scaleLayout,viewerConstants);
								ToolBarUtility.getInstance().enableDisableMultiselectIcon();
							}
						} else {
							tileViewerUtil.removeMarkupFromViewer(scaleLayout, arryObj, markUpFile.getMarkUpId());
							tileViewerUtil.loadMarkupOnViewer(savedAnnotObject, mTileView, mDrawView, scaleLayout,viewerConstants);
							ToolBarUtility.getInstance().enableDisableMultiselectIcon();
						}
					} else {
						tileViewerUtil.removeMarkupFromViewer(scaleLayout, arryObj, markUpFile.getMarkUpId());
						tileViewerUtil.loadMarkupOnViewer(savedAnnotObject, mTileView, mDrawView, scaleLayout, viewerConstants);
						ToolBarUtility.getInstance().enableDisableMultiselectIcon();
					}
				} else {
					tileViewerUtil.removeMarkupFromViewer(scaleLayout, arryObj, markUpFile.getMarkUpId());
					ToolBarUtility.getInstance().enableDisableMultiselectIcon();
				}

			}

			if (hyperMarkUpFile != null && clickType != Enums.ItemClickedType.Internal.getCode())
			{
				hyperMarkUpFile.setCheck(markUpFile.isCheck());
				ToolBarUtility.getInstance().enableDisableMultiselectIcon();
			}
		}

		enableDisableShowAll();
	}

	/**
	 * Applies a hyperlink list toggle. A checked entry draws the hyperlinks of its markup on the
	 * current page. An unchecked entry clears the markup's check as well and removes only the
	 * hyperlink shapes.
	 */
	@Override
	public void setOnHyperlinkListItemClicked(MarkUpFile markUpFile, boolean isShift) {
		documentMarkupsView.notifyAdapter(Enums.MarkupPopupType.HYPERLINK, isShift);

		SavedAnnotObject savedAnnotObject1 = tileViewerUtil.onHyperlinkListItemClick(markUpFile);

		if (savedAnnotObject1 != null) {
			if (savedAnnotObject1.getPageno() == (tileViewerUtil.getIndexInPageArray() + 1)) {
				MarkUpFile markUpFile1 = tileViewerUtil.getMarkupList().get(markUpFile.getMarkUpId());
					// Checking the markups entity count with hyperlinks files size to show that all hyperlinks are selected or not.
					if (markUpFile1 != null && markUpFile1.getEntityCount() == markUpFile.getHyperlinkCount()){
						markUpFile1.setCheck(markUpFile.isCheck());
					}



				if (savedAnnotObject1.getPageno() == (tileViewerUtil.getIndexInPageArray() + 1)) {
					if(markUpFile.isCheck()) {
						tileViewerUtil.loadMarkupOnViewer(savedAnnotObject1, mTileView, mDrawView, scaleLayout, viewerConstants);
						ToolBarUtility.getInstance().enableDisableMultiselectIcon();
					}else{
						if(!markUpFile.isCheck() && markUpFile1 != null){
							markUpFile1.setCheck(false);
						}
						tileViewerUtil.removeHypWithoutMarkupFromViewer(scaleLayout, arryObj, markUpFile.getMarkUpId());
					}

				}
			}
		}
		enableDisableShowAll();
	}

	/**
	 * Puts DrawView on top of the tiles in the chosen drawing mode. The listed codes are passed on
	 * unchanged; other codes keep the previous type. Code 919 also opens the multi-selection popup
	 * for the current selection.
	 */
	@Override
	public void onDrawSelect(int selectedDrawItem) {
		if (mDrawView.isEnabled()) {
			mTileView.removeView(mDrawView);
		}
		mTileView.addView(mDrawView);

		switch (selectedDrawItem) {
			case 2:
				mDrawView .setAnnotationType(2);
				break;
			case 3:
				mDrawView .setAnnotationType(3);
				break;
			case 5:
				mDrawView .setAnnotationType(5);
				break;
			case 7:
				mDrawView .setAnnotationType(7);
				break;
			case 8:
				mDrawView .setAnnotationType(8);
				break;
			case 9:
				mDrawView .setAnnotationType(9);
				break;
			case 15:
				mDrawView .setAnnotationType(15);
				break;
			case 35:
				mDrawView .setAnnotationType(35);
				break;
			case 69:
				mDrawView .setAnnotationType(69);
				break;
			case 89:
			case 90:
			case 91:
			case 92:
			case 93:
				mDrawView .setAnnotationType(selectedDrawItem);
				break;
			case 94:
				mDrawView .setAnnotationType(94);
				break;
			case 95:
				mDrawView .setAnnotationType(95);
				break;
			case 96:
				mDrawView .setAnnotationType(96);
				break;
			case 97:
				mDrawView .setAnnotationType(97);
				break;
			case 98:
				mDrawView .setAnnotationType(98);
				break;
			case 100:
				mDrawView .setAnnotationType(100);
				break;
			case 5000:
				mDrawView .setAnnotationType(5000);
				break;

			case 919:
				mDrawView .setAnnotationType(919);
				annotationPopup = new SelectedAnnotationPopup(this, mDrawView, mTileView, scaleLayout, selectedArryObj,touchX, touchY);
				annotationPopup.showMultiselectionPopup();
				break;
		}
	}

	/**
	 * After the first render, zooming to or below the threshold reattaches the swipe listener and
	 * moves the threshold down to the current scale. Zooming beyond it removes the listener, so
	 * drags pan the tiles, and sizes the pan window once. With a threshold of 0.4, a scale of 0.9
	 * turns swiping off and a return to 0.4 turns it back on.
	 */
	@Override
	public void onTileViewScaleChanged(float mScale, float currentScaleForPan) {
		// Non-positive scales are ignored.
		if (mScale > 0) {
			this.mScale = mScale;

			if (isTileRenderFinished) {
				if(Float.parseFloat( String.format(Locale.US, "%.4f",this.mScale)) <= Float.parseFloat(String.format(Locale.US, "%.4f",this.mInitialScaleForPan))) {
					mTileView.setOnTouchListener(mOnSwipeTouchListener);
					mPanwindow.setVisibility(View.GONE);
					this.mInitialScaleForPan =  this.mScale;
					if(isPanWindowDimensionToBeChanged == true){
						isPanWindowDimensionToBeChanged = false;
					}
				}else {
					mPanwindow.setVisibility(View.GONE);
					if(isPanWindowDimensionToBeChanged == false){
						isPanWindowDimensionToBeChanged = true;
						setPanWindowImage();
					}
					mTileView.setOnTouchListener(null);
				}
			}
		}
	}

    /**
     * Sets the pan image.
     *
     * @param x1 the x1
     * @param y1 the y1
     * @param x2 the x2
     * @param y2 the y2
     */
    public void setPanImage(float x1, float y1, float x2, float y2) {
        // Divides the bounds by 3, the same ratio used to size the pan window, and uses them as
        // the rectangle view's four margins. Bounds of 300, 150, 600, 900 give margins of 100, 50,
        // 200, 300.
        if (mViewPanWindowLayout != null) {
            RelativeLayout.LayoutParams layoutParams;
            float ratio = 3;
            x11 = x1 / ratio;
            y11 = y1 / ratio;
            x22 = x2 / ratio;
            y22 = y2 / ratio;
            layoutParams = (RelativeLayout.LayoutParams) mPanRectImageVw.getLayoutParams();
            layoutParams.leftMargin = (int) x11;
            layoutParams.topMargin = (int) y11;
            layoutParams.rightMargin = (int) x22;
            layoutParams.bottomMargin = (int) y22;
            mPanRectImageVw.setLayoutParams(layoutParams);
        }

    }

    @Override
    public void onChangeViewPort(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (mInitialScaleForPan > 0 && mInitialScaleForPan < 7) {

            this.scrollX = scrollX;
            this.scrollY = scrollY;
            float[] currentPos = null;
            currentPos = tileViewerUtil.getCurrentPos(0, 0);
            float[] panRectBounds;
            PanWindow panWindow = new PanWindow();
            int viewWidth = mTileView.getWidth();
            int viewHeight = mTileView.getHeight();
            // The value passed as width is the current scale.
            float width = mScale;
            float imageWidth = tileViewerUtil.getFileWidth() * mScale;
            float imageHeight = tileViewerUtil.getFileHeight() * mScale;
            float startx = currentPos[0];
            float starty = currentPos[1];
            float endx = currentPos[0] + tileViewerUtil.getFileWidth() * mScale;
            float endy = currentPos[1] + tileViewerUtil.getFileHeight() * mScale;
            float initialScale = mInitialScaleForPan;
            panRectBounds = panWindow.setPanRectBounds(viewWidth, viewHeight, width, imageWidth, imageHeight, startx, starty, endx, endy, initialScale);
            setPanImage(panRectBounds[0], panRectBounds[1], panRectBounds[2], panRectBounds[3]);
        }
    }

    @Override
    public void onSelectedAnnotMoveUp(float x, float y) {
        float revisedX = x, revisedY = y;
        if (scrollX > 0)
            revisedX = (revisedX - scrollX) / mTileView.getScaleX();
        if (scrollY > 0)
            revisedY = (revisedY - scrollY) / mTileView.getScaleY();

        switch (mDrawView.getmSelectedAnnotObject().getAnnotObject().getAnnotType()) {
            case AnnotationType.HYPERLINK_CIRCLE:
            case AnnotationType.HYPERLINK_CLOUD:
            case AnnotationType.HYPERLINK_SQUARE:
                break;
            default:
                if (mDrawView.SelectedAnnotList != null && mDrawView.SelectedAnnotList.size() == 1)
                    annotationPopup.showSettingPopup(revisedX, revisedY, 0);
                break;
        }
    }

    @Override
    public void onExportClicked() {
        tileViewerUtil.setTileViewerBCrumbPopup(mAnnotExport, 8);
    }

    @Override
    public void onPrintClicked() {
        tileViewerUtil.setTileViewerBCrumbPopup(mAnnotExport, 6);
    }

    @Override
    public void onExportActionClicked(int mActionType) {
        WidgetUtils.INSTANCE.postToAnalytics("Viewer", "ExportDocument");
        if (2 == mActionType) {
            exportView.openDialogExport(2);
            if (!exportView.checkPermission()) {
                exportView.requestPermission();
            } else
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        /*Pick contacts*/
                        exportView.getContacts();
                    }
                }).start();
        } else if (1 == mActionType) {
            exportView.openDialogExport(1);
            /*User has not allowed permission*/
            if (!exportView.checkPermission()) {
                /*Asking permission*/
                exportView.requestPermission();
            } else
                /*Permission allowed talk to contact list*/
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        exportView.getContacts();
                    }
                }).start();

            /*Share the current view*/
        } else if (3 == mActionType) {
            mTileViewLayout.invalidate();
            exportView.shareCurrentView(mTileViewLayout);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        sPermissionHelper.obtainGrantedPermissions(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				/*Permission granted*/
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        exportView.getContacts();
                    }
                }).start();
            }
        } else if (1 == requestCode) {

            if (getSupportFragmentManager().findFragmentByTag("TagDetailsFragment") != null) {
                getSupportFragmentManager().findFragmentByTag("TagDetailsFragment").onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } else if(201 == requestCode){
            if (documentMarkupsView.getViewerListFrag().qrCodeScannerFragment != null){
                documentMarkupsView.getViewerListFrag().qrCodeScannerFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onPrintActionClicked(int mActionType) {
        WidgetUtils.INSTANCE.postToAnalytics("Viewer", "Print");
        if (1 == mActionType) {
            // The storage file's GUID is matched against OriginalFileName.
            Document document = getDocumentFromDbByOriginalFileName(tileViewerUtil.getStorageFile().getGUID());
            PrintAsync printAsync = new PrintAsync(this, mTileView, tileViewerUtil, mActionType, viewerAngle);
            printAsync.setDocument(document);
            printAsync.execute();

            try {
                String url = WebApi.getInstance().getActivityTrackingAPI();

                HashMap<String, String> headers = new HashMap<String, String>();
                Encryption encryption = Encryption.getInstance();
                headers.put("TokenKey", FrameworkUtil.getTokenKey());
                headers.put("Content-Type", "application/json");
                headers.put("csrc", encryption.encryptString("4"));
                headers.put("pinprojectid", FrameworkUtil.getPINProjectId().toString());
                JSONObject postDataParams = new JSONObject();

                /*activity tracking*/
                postDataParams.put("ActivityType", 343);
                postDataParams.put("PINProjectID", FrameworkUtil.getPINProjectId());
                postDataParams.put("ObjectKeyword", getCurrentDocument().getDocumentName());
                postDataParams.put("SecondaryActivityItemID", getCurrentDocument().getProjectDocumentID());
                performNetworkOperation(url, headers, postDataParams, true, false, 343, new NetworkCallback() {
                    @Override
                    public void onSuccess(InputStreamReader response, int requestCode) {
                        Log.d("ActivityTracker", "RequestCode: " + requestCode);
                        try {
                            response.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String error, int requestCode) {

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // clear the open-file folder before printing the current view
            FrameworkUtil.deleteFilesNestedFolder(new File(Environment.getExternalStorageDirectory(), "INFOLINK_OPEN_FILE").getPath());

            AsyncTask<Void, Void, String> printImageAsyncTask = new PrintCurrentViewAsync(TileViewerActivity.this, mActionType, mTileView);
            mTileView.invalidate();
            // Waits one second after invalidating before the capture task starts.
            try {
                Thread.sleep(1000);
            } catch (Exception e) {

            }
            printImageAsyncTask.executeOnExecutor(ARCFrameWork.getInstance().getExecutor());

            try {
                String url = WebApi.getInstance().getActivityTrackingAPI();

                HashMap<String, String> headers = new HashMap<String, String>();
                Encryption encryption = Encryption.getInstance();
                headers.put("TokenKey", FrameworkUtil.getTokenKey());
                headers.put("Content-Type", "application/json");
                headers.put("csrc", encryption.encryptString("4"));
                headers.put("pinprojectid", FrameworkUtil.getPINProjectId().toString());
                JSONObject postDataParams = new JSONObject();

                /*activity tracking*/
                postDataParams.put("ActivityType", 344);
                postDataParams.put("PinProjectID", FrameworkUtil.getPINProjectId());
                postDataParams.put("ObjectKeyword", getCurrentDocument().getDocumentName());
                postDataParams.put("SecondaryActivityItemID", getCurrentDocument().getProjectDocumentID());
                performNetworkOperation(url, headers, postDataParams, true, false, 344, new NetworkCallback() {
                    @Override
                    public void onSuccess(InputStreamReader response, int requestCode) {
                        Log.d("ActivityTracker", "RequestCode: " + requestCode);
                        try {
                            response.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String error, int requestCode) {

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Looks up the user's document with the given original file name. The query runs twice, once
     * to test for rows and once to copy them. It returns the first row, or null when there is none
     * or on an exception. A null argument becomes the text null through String.valueOf, and quotes
     * are doubled, so a'b is searched as a''b.
     */
    public Document getDocumentFromDbByOriginalFileName(String guid) {

        // escape single quotes so the value cannot break out of the SQL literal
        String safeGuid = String.valueOf(guid).replace("'", "''");
        String query = "SELECT * FROM " + Document.class.getSimpleName() + " WHERE OriginalFileName = '" + safeGuid + "' AND " +
                "PWUserID = " + FrameworkUtil.getUserId();

        try {
            if(SQLOperation.select(Document.class, query).size() > 0) {
                List<Document> documents = new ArrayList<Document>(SQLOperation.select(Document.class, query));
                return documents.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public ArrayList<AnnotObject> getArryObj() {
        return arryObj;
    }

    public ArrayList<AnnotObject> getMarkArrayObj() {
        return markArrayObj;
    }

    @Override
    protected void onDestroy() {
        mTileView.cancelRender();
        mTileView.getTileCanvasViewGroup().clear();
        CalibrationUpdater.resetAllMeasurement(this); // reset all measurement
        super.onDestroy();
    }

    public TileViewerAlert getTileViewerAlert() {
        return tileViewerAlert;
    }

    public int getScrollY() {
        return scrollY;
    }

    public int getScrollX() {
        return scrollX;
    }

    public TileView getTileView() {
        return mTileView;
    }

    public TileViewerUtil getTileViewerUtil() {
        return tileViewerUtil;
    }

    //get display x of device
    public int getmDisplayX() {
        return mDisplayX;
    }

    //get display y of device
    public int getmDisplayY() {
        return mDisplayY;
    }


    //get current scale wrt initial scale
    public float getCurrentScaleWRTInitial() {
        // Current zoom relative to the pan threshold: at scale 1.2 with a threshold of 0.4 it is
        // 3.0. Before the first render, the threshold is still 7.
        return (mTileView.getScale() / mInitialScaleForPan);
    }

    /**
     * Greys out and disables the header buttons. A zero-length AlphaAnimation with fillAfter fades
     * a view to 0.5 at once and keeps it there. The offline button uses setAlpha instead and
     * changes only if it is enabled.
     */
    private void disableTitleBar() {
        AlphaAnimation alpha = new AlphaAnimation(1F, 0.5F);
        alpha.setDuration(0);
        alpha.setFillAfter(true);
        mSavedMarkupLyt.setEnabled(false);
        mSavedMarkupLyt.startAnimation(alpha);
        mSavedHyperlinkLyt.setEnabled(false);
        mSavedHyperlinkLyt.startAnimation(alpha);
        mSavedPhotoLyt.setEnabled(false);
        mSavedPhotoLyt.startAnimation(alpha);
        mAnnotExport.setEnabled(false);
        mAnnotExport.startAnimation(alpha);
        linearLayoutLoadAllAnnot.setEnabled(false);
        linearLayoutLoadAllAnnot.startAnimation(alpha);
        ivRecentViewed.setEnabled(false);
        ivRecentViewed.startAnimation(alpha);
        txtRecent.setEnabled(false);
        txtRecent.setAnimation(alpha);
        txt_send.setEnabled(false);
        txt_send.setAnimation(alpha);
        txtView.setEnabled(false);
        txtView.setAnimation(alpha);
        lin_Markups.setEnabled(false);
        lin_Markups.setAnimation(alpha);

        if(ivMakeFileOffLine.isEnabled()) {
            ivMakeFileOffLine.setEnabled(false);
            ivMakeFileOffLine.setAlpha(.5f);
        }
    }

    /**
     * show/hide progress dialog while calling server api
     *
     * @param hide            for hiding progress dialog
     * @param progressMessage message to show in progress text
     */
    private void hideOrDisplayOverallProgressDialog(boolean hide, String progressMessage) {
        // Shows the circular dialog only while the activity is not finishing. Errors are logged.
        try {
            if (mProgressDialog2 != null) {
                if (hide) {
                    //Hide progress dialog
                    if (mProgressDialog2.isShowing()) {
                        mProgressDialog2.dismiss();
                    }
                } else {
                    //Show progress dialog
                    if (!mProgressDialog2.isShowing() && !isFinishing()) {
                        mProgressDialog2.show();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {

        if (isFrom == InfolinkEnums.FromCode.ISFROMDASHBOARD.getCode() && !mCloseBackButton) {
            mCloseBackButton = false;
            if (FrameworkUtil.isTablet(this)) {
                showDialog();
            } else {
                back.performClick();
            }

        } else {
            if (ToolBarUtility.getInstance().mTileViewerSettingsPopup != null) {
                ToolBarUtility.getInstance().mTileViewerSettingsPopup.dismiss();
            }
            Intent intent = new Intent();
            intent.putExtra("RESULT_OK", RESULT_OK);
            if (!folderHyperlink) {
                // Folder to return to: the open file's folder, or the linked folder after a folder
                // hyperlink.
                intent.putExtra("FolderId", tileViewerUtil.getStorageFile().getFolderId());
                intent.putExtra("isFolderHyperlink", folderHyperlink);
            } else {
                intent.putExtra("FolderId", linkedFolderToGo.getProjectFolderID());
                intent.putExtra("isFolderHyperlink", folderHyperlink);
            }
            intent.putExtra("CloseFromDashBoard", isCloseFromdashBoard);
            intent.putExtra("CloseFromdashBoardGotoFolderFile", isCloseFromdashBoardGotoFolderFile);
            intent.putExtra("ViewerDocumentOriginalFileName", getCurrentDocument().getOriginalFileName());
            setResult(RESULT_OK, intent);

            // This action name ends in an underscore and differs from the one this activity
            // registers, so its own receiver does not get it.
            Intent broadCastIntent = new Intent("InfolinkDownloadUploadReceiver_");
            broadCastIntent.putExtra("isDocumentDownloadedFromTileView", false);
            broadCastIntent.putExtra("isDocumentEditedFromTileView", true);
            LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent);


            if (hyperlinkUtility.getHyperlinkViewPopup() != null && hyperlinkUtility.getHyperlinkViewPopup().isShowing()) {
                // hide dont finish
                hyperlinkUtility.getHyperlinkViewPopup().dismiss();
                if (hyperlinkUtility.getHyperlinkPopup() != null && hyperlinkUtility.getHyperlinkPopup().isShowing()) {
                    hyperlinkUtility.getHyperlinkPopup().dismiss();
                }
            } else {
                // finish activity
                showExitMessageDialog();
            }
        }
    }

    /**
     * show back exit message dialog on back pressed call
     */
    public void showExitMessageDialog() {
        // Unsaved markers bring up the unsaved-markup alert with the exit type, which makes the
        // decision. Otherwise the tiles are cleared and the activity finishes.
        if (navigationAndSaveUtility.isUnsavedMarkerExist()) {
            Display display = getWindowManager().getDefaultDisplay();
            int mDisplayX = display.getWidth();
            int mDisplayY = display.getHeight();

            TileViewerAlert tileViewerAlert = new TileViewerAlert(this, mDisplayX, mDisplayY);
            tileViewerAlert.showAlertForUnsavedMarkup(Enums.ClearAnnotAlertType.Exit.getCode());
        } else {
            if (mTileView != null) {
                if (mTileView.getTileCanvasViewGroup() != null)
                    mTileView.getTileCanvasViewGroup().clear();
            }
            finish();
            System.runFinalization();
            System.gc();
        }
    }

    /**
     * Tablet version of the back destination choice. Both options set the close flags and call
     * onBackPressed again, which then closes.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.back_option_view_back_button, null);
        dialog.setContentView(view);

        TextView txt1 = view.findViewById(R.id.proj_collection_name);
        LinearLayout linear_print = view.findViewById(R.id.linearLayout_annot_print);
        LinearLayout linear_export = view.findViewById(R.id.linearLayout_annot_export);
        try {
            txt1.setText(FrameworkUtil.getProjectCustomTerm() + " list");
        } catch (Exception e) {
        }

        linear_print.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mCloseBackButton = true;
                isCloseFromdashBoardGotoFolderFile = true;
                isCloseFromdashBoard = true;
                onBackPressed();//close and go back to the previously open folder
            }
        });
        linear_export.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mCloseBackButton = true;
                isCloseFromdashBoardGotoFolderFile = false;

                isCloseFromdashBoard = true;
                dialog.dismiss();
                onBackPressed();

            }
        });

        dialog.show();
    }

    /**
     * Restricted header for protected or viewer-flag-3 documents. The toolbar hides, page
     * navigation shows only when there is more than one page, document navigation stays, and only
     * the recent-documents buttons are enabled.
     */
    private void enableSelectiveOptions() {

        AlphaAnimation selectedAlpha = new AlphaAnimation(0.5f, 1.0f);
        selectedAlpha.setDuration(0);
        selectedAlpha.setFillAfter(true);

        AlphaAnimation deSelectedAlpha = new AlphaAnimation(1.0f, 0.5f);
        deSelectedAlpha.setDuration(0);
        deSelectedAlpha.setFillAfter(true);

        if (ToolBarUtility.getInstance().toolbar_layout != null) {
            ToolBarUtility.getInstance().hideToolBar();
        }
        if (getCurrentDocument().getTotalPages() > 1) {
            navigationAndSaveUtility.llPageNavigationBar.setVisibility(View.VISIBLE);
        } else {
            navigationAndSaveUtility.llPageNavigationBar.setVisibility(View.INVISIBLE);

        }
        navigationAndSaveUtility.llDocNavigationBar.setVisibility(View.VISIBLE);

        txtRecent.setEnabled(true);
        txtRecent.setAnimation(selectedAlpha);
        ivRecentViewed.setEnabled(true);
        ivRecentViewed.startAnimation(selectedAlpha);

        txt_send.setEnabled(false);
        txt_send.setAnimation(deSelectedAlpha);

        mAnnotExport.setEnabled(false);
        mAnnotExport.startAnimation(deSelectedAlpha);

        linearLayoutLoadAllAnnot.setEnabled(false);
        linearLayoutLoadAllAnnot.startAnimation(deSelectedAlpha);

        txtView.setEnabled(false);
        txtView.setAnimation(deSelectedAlpha);

        lin_Markups.setEnabled(false);
        lin_Markups.setAnimation(deSelectedAlpha);
    }

    /**
     * Enables all header buttons, then reloads the document from the database. The offline button
     * is enabled only for sync status 3. Any exception here is logged and leaves that button as it
     * was.
     */
    private void enableTitleBar() {
        AlphaAnimation selectedAlpha = new AlphaAnimation(0.5f, 1.0f);
        selectedAlpha.setDuration(0);
        selectedAlpha.setFillAfter(true);

        mSavedMarkupLyt.setEnabled(true);
        mSavedMarkupLyt.startAnimation(selectedAlpha);

        mSavedHyperlinkLyt.setEnabled(true);
        mSavedHyperlinkLyt.startAnimation(selectedAlpha);

        mSavedPhotoLyt.setEnabled(true);
        mSavedPhotoLyt.startAnimation(selectedAlpha);

        mAnnotExport.setEnabled(true);
        mAnnotExport.startAnimation(selectedAlpha);

        linearLayoutLoadAllAnnot.setEnabled(true);
        linearLayoutLoadAllAnnot.startAnimation(selectedAlpha);

        txtRecent.setEnabled(true);
        txtRecent.setAnimation(selectedAlpha);

        txt_send.setEnabled(true);
        txt_send.setAnimation(selectedAlpha);

        txtView.setEnabled(true);
        txtView.setAnimation(selectedAlpha);

        lin_Markups.setEnabled(true);
        lin_Markups.setAnimation(selectedAlpha);

        ivRecentViewed.setEnabled(true);
        ivRecentViewed.startAnimation(selectedAlpha);


        mCurrentDocument = CommunicationUtility.getInstance().getDocumentData(String.valueOf(mCurrentDocument.getProjectDocumentID()), String.valueOf(mCurrentDocument.getDocumentRevisionID()), mCurrentDocument.getDocumentName());
        try {
            if (mCurrentDocument.getIsSynced() == 3) {
                ivMakeFileOffLine.setEnabled(true);
                ivMakeFileOffLine.setAlpha(1.0f);
                ivMakeFileOffLine.setOnClickListener(this);
            } else {
                if (ivMakeFileOffLine.isEnabled()) {
                    ivMakeFileOffLine.setEnabled(false);
                    ivMakeFileOffLine.setAlpha(0.5f);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Only the three hyperlink shapes open anything. Whether navigation is automatic follows the
     * project's setting.
     */
    public void setAnnotSelectedInViewer(AnnotObject annot, SelectedAnnotObject selectedAnnotObject) {
        switch (annot.getAnnotType()) {

            // hyperlink annotation types
            case AnnotationType.HYPERLINK_CIRCLE:
            case AnnotationType.HYPERLINK_CLOUD:
            case AnnotationType.HYPERLINK_SQUARE:
                hyperlinkUtility.onOpenHyperlink(annot, selectedAnnotObject, CommunicationUtility.isProjectHyperAutoNav(FrameworkUtil.getPINProjectId()));
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        switch (level) {
            case Application.TRIM_MEMORY_BACKGROUND:
                System.err.println("TRIM_MEMORY_BACKGROUND" + level);
                break;
            case Application.TRIM_MEMORY_COMPLETE:
                System.err.println("TRIM_MEMORY_COMPLETE" + level);

                break;

            case Application.TRIM_MEMORY_RUNNING_CRITICAL:
                System.err.println("TRIM_MEMORY_RUNNING_CRITICAL" + level);
                Toast.makeText(this, "Memory running in critical due to current operation", Toast.LENGTH_LONG).show();

                try {
                    finish();
                } catch (Exception ignored) {

                }

                break;
            case Application.TRIM_MEMORY_RUNNING_LOW:
                System.err.println("TRIM_MEMORY_RUNNING_LOW" + level);
                Toast.makeText(this, "Memory running in low  due to current operation", Toast.LENGTH_LONG).show();

                break;
            case Application.TRIM_MEMORY_RUNNING_MODERATE:
                System.err.println("TRIM_MEMORY_RUNNING_MODERATE" + level);

                break;
            case Application.TRIM_MEMORY_UI_HIDDEN:
                System.err.println("TRIM_MEMORY_UI_HIDDEN" + level);

        }
    }

    /**
     * Draws the markup that tileViewerUtil reports as pre-existing for this page.
     */
    public void loadPreExistingHyperlinkOnPageLoad() {

        tileViewerUtil.loadMarkupOnViewer(tileViewerUtil.getPreExistingMarkup(), mTileView, mDrawView, scaleLayout, viewerConstants);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Utils.hideKeyboard(this);
        synchronized (this) {
            viewTag = loadAllAnnotationUtil.getTag();
            mViewHeaderLayout.removeAllViews();
            View TileViewer_header_view = LayoutInflater.from(this).inflate(R.layout.tile_viewer_header_view, null, false);
            mViewHeaderLayout.addView(TileViewer_header_view);
            initializeHeader();
            enableDisableShowAll();
            loadAllAnnotationUtil.loadAllAnnotationUtil(viewTag);
        }


        mDrawView.beforeConfigChange();
        setViewPort();

        mDisplayX = display.getWidth();
        mDisplayY = display.getHeight() - statusBarHeight;
        if (viewerConstants.mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            viewerConstants.mScale = viewerConstants.mScaleX;


            if (viewerConstants.isPageWdGtHt) {

                // A wide page in landscape is refit when it is below mScaleX or the pan window is
                // hidden. A tall page is refit when it is at or below mScaleY or the pan window is
                // hidden.
                if (mTileView.getScale() < viewerConstants.mScaleX || mPanwindow.getVisibility() == View.GONE) {
                    mInitialScaleForPan = 7;
                    mTileView.setShouldScaleToFit();
                    mTileView.setScale(viewerConstants.mScaleX);

                }

            } else if (mTileView.getScale() <= viewerConstants.mScaleY || mPanwindow.getVisibility() == View.GONE) {

                mInitialScaleForPan = 7;
                mTileView.setShouldScaleToFit();
                mTileView.setScale(viewerConstants.mScaleX);

            }

        } else {
            viewerConstants.mScale = viewerConstants.mScaleY;

            // In portrait, the page is refit when its scale equals mScaleX or the pan window is
            // hidden.
            if (mTileView.getScale() == viewerConstants.mScaleX || mPanwindow.getVisibility() == View.GONE) {
                mInitialScaleForPan = 7;
                mTileView.setShouldScaleToFit();
                mTileView.setScale(viewerConstants.mScaleY);

            }
        }
        mTileView.setScaleLimits(viewerConstants.mScale, 6); // ScaleLimit
        ToolBarUtility.getInstance().updateViewOnConfigChange();

        if (tileViewerUtil != null) {
            tileViewerUtil.onConfigurationChanged(getResources().getConfiguration());
        }

        mDrawView.updateDataOnConfigChange();

        if (annotationPopup != null) {
            annotationPopup.onConfigurationChanged();
        }
        if (recentlyViewDocument != null && getResources().getBoolean(R.bool.isTab)) {
            recentlyViewDocument.changeOrientation(TileViewerActivity.this);
        }
        if (hyperlinkUtility.getHyperlinkViewPopup() != null && hyperlinkUtility.getHyperlinkViewPopup().isShowing() || (hyperlinkUtility.getHyperlinkPopup() != null && hyperlinkUtility.getHyperlinkPopup().isShowing())) {
            hyperlinkUtility.changeOrientation();
        }
        getMultiselectStartYaxis();
        // An open tablet back popup is closed and, 100 ms later, reopened by clicking back, so it
        // is placed for the new layout.
        if (backOptionPopupWindo != null && backOptionPopupWindo.isShowing()) {
            backOptionPopupWindo.dismiss();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    back.performClick();
                }
            }, 100);
        }
        if (documentMarkupsView != null) {
            documentMarkupsView.changeOrientation(TileViewerActivity.this, true);
        }

    }


    @Override
    public void onResult(DownloadInfo downloadInfo) {
        mListener.showOrHide(false);
        mListener.dismissProgress();
        if (downloadInfo != null) {
            if (downloadInfo.getJobStatus() == 2) {
                HashMap<Object, Object> sqlParameterMap = new HashMap<>();
                int projectSyncStatus = FrameworkUtil.getProjectSyncStatus(downloadInfo.getPINProjectID());
                if (projectSyncStatus == 2) {
                    sqlParameterMap.put(1, 2);
                    sqlParameterMap.put(2, 2);
                    sqlParameterMap.put(3, System.currentTimeMillis());
                    sqlParameterMap.put(4, 1);
                    sqlParameterMap.put(5, downloadInfo.getPINProjectID());
                    sqlParameterMap.put(6, downloadInfo.getPWUserID());
                    sqlParameterMap.put(7, downloadInfo.getJobTypeObjectId());
                } else {
                    sqlParameterMap.put(1, 3);
                    sqlParameterMap.put(2, 3);
                    sqlParameterMap.put(3, System.currentTimeMillis());
                    sqlParameterMap.put(4, 0);
                    sqlParameterMap.put(5, downloadInfo.getPINProjectID());
                    sqlParameterMap.put(6, downloadInfo.getPWUserID());
                    sqlParameterMap.put(7, downloadInfo.getJobTypeObjectId());
                }

                switch (downloadInfo.getJobType()) {
                    case 0:
                        JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQLDocImage(0), sqlParameterMap);
                        break;
                    case 4:
                        // Page jobs add the page number as the eighth parameter.
                        sqlParameterMap.put(8, downloadInfo.getJobPageNo());
                        JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQLDocImage(4), sqlParameterMap);
                        break;
                }

                if (projectSyncStatus == 2) {
                    Intent downloadSuccessIntent = new Intent("InfolinkDownloadUploadReceiver");
                    downloadSuccessIntent.putExtra("isDocumentDownloadedFromTileView", true);
                    downloadSuccessIntent.putExtra("isDocumentEditedFromTileView", false);
                    LocalBroadcastManager.getInstance(TileViewerActivity.this).sendBroadcast(downloadSuccessIntent);
                }

                pageDnldProgress.setVisibility(View.GONE);

                if (!mListener.isProgressBarDialogCancelled())  //update File when success response
                {
                    if (isFromHyperLink) {
                        isFromHyperLink = false;
                        // The target is reloaded from the database so that LoadToDocument sees its
                        // new sync status.
                        HyperNavDocument = Utils.getDocumentFromDb(HyperNavDocument.getProjectDocumentID(), FrameworkUtil.getUserId());
                        LoadToDocument(HyperNavDocument, navList, HyperNavPageNo);
                    } else if ((tileViewerUtil.getStorageFile().getPageInfoArray() != null) && ((mCurrentDocument.getOriginalFileName()).equals(downloadInfo.getJobTypeObjectId()))) {
                        tileViewerUtil.getStorageFile().setPageInfoArray(ViewerDBHelper.fetchPageInfo(downloadInfo.getJobTypeObjectId()));
                        updateLevel(tileViewerUtil.getFilePathForOriginalFileName(tileViewerUtil.getIndexInPageArray()), tileViewerUtil.getFileWidth(), tileViewerUtil.getFileHeight(), true);
                    }
                } else {
                    downloadedinSilent = true;
                    mListener.setProgressBarDialogCancelled(false);
                    ivDownloadInitiator.setImageDrawable(getDrawable(R.drawable.tap_to_start_dnld));
                }
            } else {
                pageDnldProgress.setVisibility(View.GONE);
            }
        } else {
            pageDnldProgress.setVisibility(View.GONE);
        }
        // Always cleared, so a failed or cancelled job does not block the next download.
        isDownloading = false;
    }


    @Override
    public void onNavigateToLinkDocument(Object object, List<Document> docList, int pageNo) {
        if (object instanceof Document) {
            Document document = (Document) object;
            isFromHyperLink = true;
            HyperNavDocument = document;
            HyperNavPageNo = pageNo;
            if (isFrom != InfolinkEnums.FromCode.ISFROMDASHBOARD.getCode()) {
                isFrom = InfolinkEnums.FromCode.ISFROMFOLDER.getCode();
                long[] pinProjDocIds = new long[docList.size()];
                for (int index = 0; index < docList.size(); index++) {
                    pinProjDocIds[index] = docList.get(index).getProjectDocumentID();
                    navList.add(docList.get(index).getProjectDocumentID());
                }
            } else {
                navList.clear();
                navList.add(document.getProjectDocumentID());
            }
            if (getNavigationAndSaveUtility().isUnsavedMarkerExist()) {
                getNavigationAndSaveUtility().showDialogForUnsavedMarkup();
            } else {
                // The same original file name means a page jump without a reload.
                if (document.getOriginalFileName().equals(mCurrentDocument.getOriginalFileName())) {
                    getNavigationAndSaveUtility().jumpToPage(pageNo);
                } else {
                    LoadToDocument(document, navList, pageNo);
                }
            }

        } else if (object instanceof Folder) {
            folderHyperlink = true;
            linkedFolderToGo = (Folder) object;
            isCloseFromdashBoardGotoFolderFile = true;
            isCloseFromdashBoard = true;
            mCloseBackButton = true;
            onBackPressed();
        }
    }

    @Override
    public void onListItemClick(Document document, List<Document> docList, int pageNum) {
        isFromHyperLink = true;
        HyperNavDocument = document;
        if (isFrom != InfolinkEnums.FromCode.ISFROMDASHBOARD.getCode()) {
            isFrom = InfolinkEnums.FromCode.ISFROMFOLDER.getCode();
            long[] pinProjDocIds = new long[docList.size()];
            for (int index = 0; index < docList.size(); index++) {
                pinProjDocIds[index] = docList.get(index).getProjectDocumentID();
                navList.add(docList.get(index).getProjectDocumentID());
            }
        } else {
            navList.clear();
            navList.add(document.getProjectDocumentID());
        }
        if (getNavigationAndSaveUtility().isUnsavedMarkerExist()) {
            isPageOnceLoaded = false;
            getNavigationAndSaveUtility().showDialogForUnsavedMarkup();
        } else {
            LoadToDocument(document, navList, pageNum);
        }

    }


    /**
     * Starts a download for the document unless one is already running; curentDocument and the
     * cancel flag are set in either case. The first entry of the map from
     * FrameworkUtil.downloadAsync holds the job and a failure flag. When that flag is false, the
     * document is reloaded and checkVcStatus decides the next step.
     */
    public void downloadAsyncTask(final Document document) {

        curentDocument = document;
        mListener.setProgressBarDialogCancelled(false);
        if (!isDownloading) {
            dAsyncTask = new AsyncTask<Object, Object, Boolean>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                    isDownloading = true;
                    mListener.showProgress();
                    mListener.showOrHide(true);

                    ivDownloadInitiator.setImageDrawable(getDrawable(R.drawable.download_in_progress));
                }

                @Override
                protected Boolean doInBackground(Object... params) {
                    Map.Entry<Object, Object> downloadOperation = (Map.Entry) FrameworkUtil.downloadAsync(document, TileViewerActivity.this, TileViewerActivity.this).entrySet().iterator().next();
                    ArcJobAsyncTask job = (ArcJobAsyncTask) downloadOperation.getKey();
                    return (Boolean) downloadOperation.getValue();
                }

                @Override
                protected void onPostExecute(Boolean isFail) {
                    super.onPostExecute(isFail);
                    mListener.showOrHide(false);
                    mListener.dismissProgress();

                    if (!isFail) {
                        Document documentFromDb = Utils.getDocumentFromDb(document.getProjectDocumentID(), FrameworkUtil.getUserId());
                        checkVcStatus(documentFromDb);
                    }
                }
            };
            dAsyncTask.executeOnExecutor(ARCFrameWork.getInstance().getExecutor());
        }
    }

	/**
	 * Chooses the next step from the server VC status. The in-progress status starts a background
	 * download with a message. The protected-in-progress status and the raw code 10 do the same
	 * and also reset the attempts. Protected success marks the file, downloads it again and sets
	 * viewer flag 3. Failure, corruption, a missing file and an application error only show a
	 * message. Protected and invalid-password statuses open the network password dialog. Any other
	 * code does nothing.
	 */
	public void checkVcStatus(Document document){
		int vcStatusCode=document.getVCStatus();

		if(vcStatusCode==InfolinkEnums.VCStatus.INPROGRESS.getCode()){
			Toast.makeText(this, "We are processing your file. Please try again later.",Toast.LENGTH_LONG).show();
			ViewerDBHelper.downloadFileInBackground(document); // download the file in background
			return;
		}

		if(vcStatusCode==InfolinkEnums.VCStatus.PASSWORD_PROTECTED_INPROGRESS.getCode()||vcStatusCode==10){
			Toast.makeText(this, "Password accepted. Your file will be available shortly.",Toast.LENGTH_LONG).show();
			ViewerDBHelper.downloadFileInBackground(document); // download the file in background

			passwordAttemptsLeft=3;
			return;
		}

		if(vcStatusCode==InfolinkEnums.VCStatus.PASSWORDPROTECTEDSUCCESS.getCode()) {
			// password accepted: mark the file as protected and download it
			ViewerDBHelper.updateFileprotectedType(document);
			downloadAsyncTask(document);
			passwordAttemptsLeft = 3;
			handleEncryptedViewerFlag(document);
			return;
		}

		if(vcStatusCode==InfolinkEnums.VCStatus.FAILED.getCode()||vcStatusCode==InfolinkEnums.VCStatus.PASSWORDPROTECTEDFAIL.getCode()) {
			Toast.makeText(this, "We are processing your file. Please try again later.",Toast.LENGTH_LONG).show();
			return;
		}

		if(vcStatusCode==InfolinkEnums.VCStatus.FILECORRUPTED.getCode()||vcStatusCode==InfolinkEnums.VCStatus.FILENOTFOUND.getCode()||vcStatusCode==InfolinkEnums.VCStatus.APPLICATIONERROR.getCode()){
			Toast.makeText(this, "We are processing your file. Please try again later.",Toast.LENGTH_LONG).show();
			return;
		}

		if(vcStatusCode==InfolinkEnums.VCStatus.PASSWORDPROTECTED.getCode()||vcStatusCode==InfolinkEnums.VCStatus.INVALIDPASSWORD.getCode()){
			// ask for password in a dialog
			handleEncryptedViewerFlag(document);
			ViewerDBHelper.updateFileprotectedType(document);
			passwordRequestForFile(document,true);
			return;
		}

	}

	/**
	 * Sets viewer flag 3 and saves it only when it is not already 3.
	 */
	private void handleEncryptedViewerFlag(Document document) {
		if(document.getViewerFlag().intValue() != 3){
			document.setViewerFlag(3);
			FrameworkUtil.updateViewerFlag(document);
		}
	}



	/**
	 * Builds the password dialog, stores it in the dialog field and shows it. In network mode, the
	 * password goes to the server as request 1189 and the reply continues in onResult. In local
	 * mode, if the first tile exists the password is checked by opening the downloaded PDF with
	 * PDFBox; otherwise it is handed to navigateToViewer. Cancel closes the viewer.
	 */
	public void passwordRequestForFile(Document document, boolean isNetworkrequest) {
		final Document currentDocument = document;
		final boolean networkrequest = isNetworkrequest;
		LayoutInflater inflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.custom_password_alert, null);

		AlertDialog.Builder appDialog = new AlertDialog.Builder(new ContextThemeWrapper(TileViewerActivity.this, R.style.FullHeightDialog));
		appDialog.setCancelable(false);

		dialog = appDialog.create();
		dialog.setView(layout, 0, 0, 0, 0);

		edTxtPasswd = layout.findViewById(R.id.edtText_passwd);
		TileViewerActivity.this.passwordDialogMessage = (TextView) layout.findViewById(R.id.max_limit_exceeded_message);
		TileViewerActivity.this.passwordDialogMessage.setText(getText(R.string.password_suggestion));
		TileViewerActivity.this.passwordDialogMessage.setTextColor(Color.BLACK);

		TileViewerActivity.this.passwordDialogTitle = (TextView) layout.findViewById(R.id.password_title);
		TileViewerActivity.this.passwordDialogTitle.setText(R.string.password_dialog_title_main);
		edTxtPasswd.setCursorVisible(true);

		final Button btn_open = layout.findViewById(R.id.btn_open);
		// The open button stays disabled while the field is empty.
		btn_open.setEnabled(false);
		btn_open.setAlpha(0.5f);

		final TextWatcher mTextEditorWatcher =  new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
			}

			public void afterTextChanged(Editable s) {
				if(s.length() == 0) {
					btn_open.setEnabled(false);
					btn_open.setAlpha(0.5f);
				}
				else {
					btn_open.setEnabled(true);
					btn_open.setAlpha(1f);
				}
			}
		};
		edTxtPasswd.addTextChangedListener(mTextEditorWatcher);

		TileViewerActivity.this.hideOrDisplayOverallProgressDialog(true, "");
		TileViewerActivity.this
				.setProgressBarIndeterminateVisibility(false);
		// show the placeholder, with the lock icon when the password is checked locally
		setShowHideDownloadPlaceHolder(true, !isNetworkrequest);

		btn_open.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Utils.closeOrHideKeyboard(TileViewerActivity.this);
				String password = edTxtPasswd.getText().toString();
				if (password.length() > 0) {
					if (networkrequest) {
						// the document the 1189 and 1190 replies go on with
						curentDocument = currentDocument;
						attemptFileWithPassword(password, currentDocument.getDocumentRevisionID());
						// A network attempt counts against the limit as soon as it is sent.
						passwordAttemptsLeft=passwordAttemptsLeft-1;
						dialog.dismiss();
					} else {
						String passFilePath = tileViewerUtil.getFilePathForOriginalFileName(tileViewerUtil.getIndexInPageArray()).
								replace("%d_%d", "0_0");
						if (new File(passFilePath).exists() == true && tileViewerUtil.getFileWidth() > 0 && tileViewerUtil.getFileHeight() > 0) {
							try {
								String mFileName = tileViewerUtil.getStorageFile().getGUID();
								String mPath = FrameworkUtil.getDownloadPath(mFileName,String.valueOf(getCurrentDocument().getPINProjectID())).getAbsolutePath();
								mFileName = mFileName + ".pdf";
								// The PDF named after the GUID with a .pdf suffix, in the download
								// path, is opened only to test the password and is then closed.
								PDDocument pdfDocument = PDDocument.load(new File(mPath, mFileName), password);
								pdfDocument.close();
								dialog.dismiss();
								Utils.closeOrHideKeyboard(TileViewerActivity.this);
								// An existing detail level is replaced; an empty TileView gets its
								// first one.
								if (mTileView.getDetailLevelManager().getCurrentDetailLevel() != null)
									updateLevelLoad(tileViewerUtil.getFilePathForOriginalFileName(tileViewerUtil.getIndexInPageArray()),
											tileViewerUtil.getFileWidth(), tileViewerUtil.getFileHeight());
								else
									addLevel(tileViewerUtil.getFilePathForOriginalFileName(tileViewerUtil.getIndexInPageArray()),
											tileViewerUtil.getFileWidth(), tileViewerUtil.getFileHeight());

								setShowHideDownloadPlaceHolder(false, true);
								passwordAttemptsLeft=3;
							} catch (InvalidPasswordException e) {
								// Starting from 3 attempts, two wrong entries leave 1 and keep the
								// dialog open with a warning. The third wrong entry reaches 0 and
								// shows the final alert, whose OK button closes the viewer.
								passwordAttemptsLeft = passwordAttemptsLeft - 1;
								if (passwordAttemptsLeft > 0) {
									edTxtPasswd.setText("");
									String passwordDialogTitle = String.valueOf(getText(R.string.password_dialog_title_wrong_password));
									String passwordDialogMessage = String.valueOf(getText(R.string.inavalid_password));
									TileViewerActivity.this.passwordDialogTitle.setText(passwordDialogTitle);
									TileViewerActivity.this.passwordDialogMessage.setText(passwordDialogMessage);
								} else {
									dialog.dismiss();
									LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
									View layout = inflater.inflate(R.layout.invalid_password_alert, null);
									AlertDialog.Builder appDialog = new AlertDialog.Builder(new ContextThemeWrapper(TileViewerActivity.this, R.style.FullHeightDialog));
									appDialog.setCancelable(false);
									final AlertDialog dialog = appDialog.create();
									dialog.setView(layout, 0, 0, 0, 0);
									Button btn_ok = layout.findViewById(R.id.btn_ok);
									btn_ok.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											dialog.dismiss();
											finish();
										}
									});
									dialog.show();
									passwordAttemptsLeft = 3;
								}
							} catch (IOException e) {
								e.printStackTrace();
							} catch (OutOfMemoryError e) {
								Toast.makeText(TileViewerActivity.this, "Memory too low", Toast.LENGTH_SHORT).show();
								finish();
							}
						} else {
							// Without tiles, the password is passed along with the request that
							// produces them.
							navigationAndSaveUtility.navigateToViewer(tileViewerUtil.getFilePathForOriginalFileName(tileViewerUtil.getIndexInPageArray()),
									tileViewerUtil.getFileWidth(), tileViewerUtil.getFileHeight(), true, password);
							dialog.dismiss();
							Utils.closeOrHideKeyboard(TileViewerActivity.this);
						}
					}
				}
			}
		});

		Button btn_cancel = layout.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();
				Utils.closeOrHideKeyboard(TileViewerActivity.this);
				finish();
				passwordAttemptsLeft=3;
			}


		});
		// Show Confirm button, if the password request is because of network call.
		if (isNetworkrequest) {
			btn_open.setText(R.string.confirm);
		} else {
			btn_open.setText(R.string.password_open_file);

		}

		// If show fails, the whole dialog is built again 50 ms later.
		try{dialog.show();}
		catch (Exception e){
			final Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					passwordRequestForFile(currentDocument,networkrequest);
				}
			},50);
		}
		TileViewerActivity.this.passwordDialogMessage.setText(R.string.password_suggestion);

	}


	/**
	 * Sends the password check with response code 1189, which routes the reply to the 1189 branch
	 * of onResult.
	 */
	private void attemptFileWithPassword(String password, Long documentRevisionId) {
		@SuppressWarnings("unchecked")
		ArcBaseAsyncTask arcBaseAsyncTask = new ArcBaseAsyncTask(ServerResponse.class,NetworkOperation.getInstance(this),this,new HashMap(),"networkCommunication");
		arcBaseAsyncTask.setContext(this);
		arcBaseAsyncTask.setResponseCode(1189);
		HashMap hashmap = populateRequestInfo(FrameworkUtil.getPINProjectId(), documentRevisionId, password);
		arcBaseAsyncTask.execute(hashmap);
	}

	private HashMap<Object, Object> populateRequestInfo(Long PINProjectId, Long documentRevisionId, String password) {
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		SharedPreferences pref = this.getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
		String token = pref.getString("Tokenkey", "");
		// request keys: 1 url, 2 header, 3 body, 4 array body, 5 and 6 request flags
		map.put(1, WebApi.
				getInstance().getStatusWithPassword(String.valueOf(PINProjectId)));
		map.put(2, populateHeaderInfo(token, documentRevisionId, password));
		map.put(3, new JSONObject());
		map.put(4, new JSONArray());
		map.put(5, true);
		map.put(6, false);
		return map;
	}

	/**
	 * The revision ID and the password pass through Encryption before they go into the headers.
	 */
	private Object populateHeaderInfo(String token, Long documentRevisionID, String password) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("TokenKey", token);
		map.put("docRevId", Encryption.getInstance().encryptString(String.valueOf(documentRevisionID)));
		map.put("docPassword", Encryption.getInstance().encryptString(password));
		return map;
	}


	/**
	 * Shows or hides the download placeholder. When shown, it holds the lock indicator for
	 * protected files, with the locked swipe listener on the indicator and its parent, or the
	 * download image for other files, and viewer functions are disabled. When hidden, protected
	 * files get the restricted header and other files get full functionality.
	 */
	public void setShowHideDownloadPlaceHolder(boolean z, boolean isPasswordProtected) {
		RelativeLayout downloadInitializerContainer = findViewById(R.id.rl_download_init_container);
		ImageView downloadInitator = findViewById(R.id.download_initiator);
		// lock indicator for password protected files
		ImageView passwordProtectIndicator = findViewById(R.id.password_protect_indicator);
		if(z) {
			downloadInitializerContainer.setVisibility(View.VISIBLE);
			if(isPasswordProtected) {
				downloadInitator.setVisibility(View.GONE);
				passwordProtectIndicator.setVisibility(View.VISIBLE);
				// capture touch events on the indicator and its container
				passwordProtectIndicator.setOnTouchListener(lockedSwipeTouchListener);
				((RelativeLayout)passwordProtectIndicator.getParent()).setOnTouchListener(lockedSwipeTouchListener);
			}
			else {
				downloadInitator.setVisibility(View.VISIBLE);
				passwordProtectIndicator.setVisibility(View.GONE);
			}
			enableDocViewerFunctionality(false);
		}
		else {
			downloadInitializerContainer.setVisibility(View.GONE);
			downloadInitator.setVisibility(View.GONE);
			downloadInitator.setVisibility(View.GONE);
			if(isPasswordProtected) {
				enableSelectiveOptions();
			}
			else {
				enableDocViewerFunctionality(true);
			}
		}
	}

	/**
	 * Enabling shows the title bar, the toolbar and, for more than one page, the page navigation;
	 * disabling hides all three.
	 */
	public void enableDocViewerFunctionality(boolean enable) {
		if(enable) {
			enableTitleBar();
			if (getCurrentDocument() != null && getCurrentDocument().getTotalPages() > 1) {
				navigationAndSaveUtility.llPageNavigationBar.setVisibility(View.VISIBLE);
			} else {
				navigationAndSaveUtility.llPageNavigationBar.setVisibility(View.INVISIBLE);
			}
			ToolBarUtility.getInstance().showToolBar();
		}
		else {
			disableTitleBar();
			navigationAndSaveUtility.llPageNavigationBar.setVisibility(View.INVISIBLE);
			ToolBarUtility.getInstance().hideToolBar();

		}
	}

	/**
	 * Opens another document in this activity. An unsynced document is downloaded first, and
	 * onResult returns here when the download was hyperlink-triggered. A synced document whose
	 * viewer flag is neither 2 nor 3 is copied to the open-file folder and offered to other apps.
	 * Otherwise the context fields, navigation list and page index are updated, state is cleared,
	 * and initialize and updateLevel rebuild the viewer.
	 */
	private void LoadToDocument(Document document, List<Long> documentList, int initialPageIndex) {


		if (document.getIsSynced().intValue() != 2
				&& document.getIsSynced().intValue() != 3) {

			Boolean isInternalSpace = FrameworkUtil.isFreeInternalSDCard();
			if (isInternalSpace) {
				showSnackMessage("File is being prepared for online view",0);
				downloadAsyncTask(Utils.getDocumentFromDb(document.getProjectDocumentID(), FrameworkUtil.getUserId()));
			} else {
				showSnackMessage(getResources().getString(R.string.insufficient_storage_msg),0);
			}

		} else {


			// files the tile viewer cannot show are opened in an external application
			if(document.getViewerFlag().intValue() != 2 && document.getViewerFlag().intValue() != 3){
				try {
					String pathName = FrameworkUtil.createNewFolder("INFOLINK_OPEN_FILE");

					// Names and paths come from HyperNavDocument, so callers must set it to the
					// same document before calling.
					pathName=pathName+"/"+HyperNavDocument.getDocumentName()+HyperNavDocument.getOriginalExtension();
					File destinationFile=new File(pathName);

					String oldPath= FrameworkUtil.getDownloadPath(HyperNavDocument.getOriginalFileName(), String.valueOf(HyperNavDocument.getPINProjectID())).getAbsolutePath()+"/"+HyperNavDocument.getOriginalFileName() + HyperNavDocument.getOriginalExtension();
					File sourceFile =new File(oldPath);

					Utils.exportFile(sourceFile,destinationFile);

					Intent intent = new Intent();
					intent.setAction(android.content.Intent.ACTION_VIEW);
					// A FileProvider URI with a read grant lets the chosen app open the copy.
					intent.setDataAndType(FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", destinationFile),"*/*");
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					startActivity(Intent.createChooser(intent, "Select Application"));
				}
				catch (Exception e)
				{
					Log.v("error",e.toString());
				}
				return;
			}

			// A different file is added to the recent list; reopening the same file is not.
			if(!tileViewerUtil.getStorageFile().getFileId().equals(String.valueOf(document.getProjectDocumentID()))){
				addInCurrentViewList(document);
			}


			 // These fields feed the TileViewerUtil that initialize builds below, so they must be
			 // set first.
			 currentDocumentFolderId = String.valueOf(document.getProjectFolderID());
			 documentRevisionId = String.valueOf(document.getDocumentRevisionID());
			 pinPrjId = String.valueOf(document.getPINProjectID());
			 pathName = document.getPathName();
			 pathFolderId = document.getPathFolderID();
			// Outside the dashboard the new list is appended; from the dashboard it replaces the
			// old one.
			if(getIsFrom() != InfolinkEnums.FromCode.ISFROMDASHBOARD.getCode()){
				mDocumentsToNavigate.addAll(documentList);
			} else{
				mDocumentsToNavigate.clear();
				mDocumentsToNavigate.addAll(documentList);
			}

			prevDocument=mCurrentDocument;

			// reload the document from the database
			mCurrentDocument = Utils.getDocumentFromDb(document.getProjectDocumentID(), FrameworkUtil.getUserId());

			this.initialPageIndex = initialPageIndex;

			if (this.initialPageIndex > 0) {
				this.initialPageIndex = this.initialPageIndex - 1;
			}

			isFromSearchList = false;
			isOnceLoaded = false;
			isPageOnceLoaded = false;
			// Annotations of the previous document are removed before the rebuild.
			getTileViewerUtil().clearAllList(scaleLayout, arryObj, markArrayObj);

			try {
				// Documents not yet migrated have their page info updated first. Failures are
				// logged and loading continues.
				if(!SQLOperation.isDocumentIsMigrated(document)){
					FrameworkUtil.updatePageInfoForMigration(document);
				}
			}catch (Exception e){
				e.printStackTrace();
			}
			initialize();
			updateLevel(tileViewerUtil.getFilePathForOriginalFileName(tileViewerUtil.getIndexInPageArray()),
					tileViewerUtil.getFileWidth(), tileViewerUtil.getFileHeight(), true);

		}
	}

	/**
	 * Shows the shared progress fragment when it is not visible. A stale added instance is
	 * dismissed first, so show does not add the fragment twice.
	 */
	public void showProgress() {

		if (mProgressDialog != null && !mProgressDialog.isVisible()) {
			try {
				if (mProgressDialog.isAdded()) {
					mProgressDialog.dismissAllowingStateLoss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			mProgressDialog.show(getSupportFragmentManager(), "IndeterminateProgressDialog");
		}

	}

	public void dismissProgress() {
		try {
			if (mProgressDialog != null)
				mProgressDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showOrHide(boolean visibility) {
		try {
			if (mProgressDialog != null)
				mProgressDialog.showOrHide(visibility);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isShowing() {
		try {
			if (mProgressDialog != null) {
				return mProgressDialog.getDialog().isShowing();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean isAdded() {
		return mProgressDialog != null && mProgressDialog.isAdded();
	}

	@Override
	public boolean isProgressBarDialogCancelled() {
		return mProgressDialog.isProgressBarDialogCancelled();
	}

	@Override
	public void setProgressBarDialogCancelled(boolean isProgressBarDialogCancelled) {
		mProgressDialog.setProgressBarDialogCancelled(isProgressBarDialogCancelled);
	}

	/**
	 * Handles results from the split service. Code 0 means splitting started: progress shows, the
	 * bars hide and touch is detached. Code 2 hides the progress. Code 3 is a wrong password. Code
	 * 1 means splitting is done: the page size is stored and the page loaded.
	 */
	@Override
	public void onReceiveResult(int resultCode, Bundle resultData) {

		switch (resultCode) {

		case 0: // splitting in progress
            hideOrDisplayOverallProgressDialog(false, "");
            setProgressBarIndeterminateVisibility(true);
			navigationAndSaveUtility.disableTitleBar();
			navigationAndSaveUtility.llPageNavigationBar.setVisibility(View.INVISIBLE);
			navigationAndSaveUtility.llDocNavigationBar.setVisibility(View.INVISIBLE);
			ToolBarUtility.getInstance().hideToolBar();
			// Without the touch listener, swipes cannot change the page or document during the
			// split.
			mTileView.setOnTouchListener(null);
			break;
		case 2:
            hideOrDisplayOverallProgressDialog(true, "");
			break;

		case 3: // wrong password

			passwordAttemptsLeft--;
			hideOrDisplayOverallProgressDialog(true, "");
			// Document navigation comes back so the user can leave the locked file.
			navigationAndSaveUtility.llDocNavigationBar.setVisibility(View.VISIBLE);
			if (passwordAttemptsLeft > 0) {
				// The new dialog is built first, because it resets the message to the suggestion
				// at its end; the wrong-password text set after it then stays.
				passwordRequestForFile(getCurrentDocument(), false);
				String dialogTitle = String.valueOf(getText(R.string.password_dialog_title_wrong_password));
				String dialogMessage = String.valueOf(getText(R.string.inavalid_password));
				passwordDialogTitle.setText(dialogTitle);
				passwordDialogMessage.setText(dialogMessage);
                setShowHideDownloadPlaceHolder(true, true);
			} else {
				dialog.dismiss();
				LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View customView = inflater.inflate(R.layout.invalid_password_alert, null);
				AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(TileViewerActivity.this, R.style.FullHeightDialog)).setCancelable(false);
				final AlertDialog confirmDialog = builder.create();
				confirmDialog.setView(customView, 0, 0, 0, 0);
				Button ok = customView.findViewById(R.id.btn_ok);
				ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						confirmDialog.dismiss();
						finish();
					}
				});
				confirmDialog.show();
				passwordAttemptsLeft = 3;
			}

			break;

		case 1: // splitting finished
			boolean isPasswordSuccess = false;
			if ((getCurrentDocument().getVCStatus() == InfolinkEnums.VCStatus.PASSWORDPROTECTEDSUCCESS.getCode()) || (getCurrentDocument().getViewerFlag() == 3))
				isPasswordSuccess = true;
            hideOrDisplayOverallProgressDialog(true, "");
			setProgressBarIndeterminateVisibility(false);
			if (!isPasswordSuccess) {
				ToolBarUtility.getInstance().showToolBar();
				navigationAndSaveUtility.enableTitleBar();
			}

			// The split reports the tile size and the original size used for the thumbnail.
			int mHeight = resultData.getInt("height");
			int mWidth = resultData.getInt("width");
			int orgHeight_forThumb = resultData.getInt("orgHeight");
			int orgWidth_forThumb = resultData.getInt("orgWidth");
			int apiPageCount = resultData.getInt("totalPCount");
			// When the server reports more pages than are stored, for example 5 against 1, the
			// count is saved, page info rows are inserted, and both helpers are rebuilt from the
			// current fields.
			if (tileViewerUtil.getStorageFile().getTotalPages() < apiPageCount) {
				HashMap<Object, Object> whereClause = new HashMap<Object, Object>();
				whereClause.put(1, apiPageCount);/* TotalPageCount */
				whereClause.put(2, FrameworkUtil.getPINProjectId());/* PINProjectId */
				whereClause.put(3, FrameworkUtil.getUserId());/* UserId */
				whereClause.put(4, mCurrentDocument.getOriginalFileName());/* OriginalFileName */
                JobOperationSQL job = JobOperationSQL.getInstance();
				job.updateTable(job.getJobUpdateSQLDocImage(11), whereClause);/* Table Docimage */
				mCurrentDocument.setTotalPages(apiPageCount);
				ArrayList<PageInfo> documents = FrameworkUtil.insertPageInfoAfterSuccessfulUnzip(mCurrentDocument);
				tileViewerUtil.getStorageFile().setPageInfoArray(documents);
				tileViewerUtil = new TileViewerUtil(TileViewerActivity.this, currentDocumentFolderId, documentRevisionId, pinPrjId, initialPageIndex, pathName, pathFolderId, mDocumentsToNavigate, isFrom);
				navigationAndSaveUtility = new NavigationAndSaveUtility(TileViewerActivity.this, tileViewerUtil);
				navigationAndSaveUtility.llSavelayout.setVisibility(View.INVISIBLE);
				setShowHideDownloadPlaceHolder(false, true);
			}

			// A page index beyond the page list cannot be shown.
			if (tileViewerUtil.getStorageFile().getPageInfoArray() == null || tileViewerUtil.getStorageFile().getPageInfoArray().size() <= tileViewerUtil.getIndexInPageArray()) {
				showSnackMessage("Unable to open file", 0);
				navigationAndSaveUtility.toggleNavigation();
				break;
			}
			// Setting orginal height and width with image split as
			// input
			tileViewerUtil.getStorageFile().getPageInfoArray().get(tileViewerUtil.getIndexInPageArray()).setPageHeight((double) mHeight);
			tileViewerUtil.getStorageFile().getPageInfoArray().get(tileViewerUtil.getIndexInPageArray()).setPageWidth((double) mWidth);
			tileViewerUtil.getStorageFile().getPageInfoArray().get(tileViewerUtil.getIndexInPageArray()).setOriginalHeight(orgHeight_forThumb);
			tileViewerUtil.getStorageFile().getPageInfoArray().get(tileViewerUtil.getIndexInPageArray()).setOriginalWidth(orgWidth_forThumb);
			// The measured sizes are saved to the page info row.
			ViewerDBHelper.updateHtWdofPageInfo(tileViewerUtil.getStorageFile().getPageInfoArray().get(tileViewerUtil.getIndexInPageArray()));
			tileAngle = viewerAngle;

            // With rotated tiles every angle is refreshed; otherwise two fixed fields are updated
            // for this page.
            if (rotateTiles > 0) {
                pageAngle = tileAngle;
                RotationUtil.getInstance().updateAllAnglesAfterRotation(getCurrentDocument(), tileViewerUtil.getIndexInPageArray() + 1);
            } else {
                int[] fieldToBeChanged = new int[]{2, 2};

                RotationUtil.getInstance().updateAngles(getCurrentDocument(), tileViewerUtil.getIndexInPageArray() + 1, fieldToBeChanged);
            }
			// An existing detail level is replaced. Otherwise a protected page is added directly,
			// and any other page goes through the first-load path again.
			if (TileViewerActivity.this.mTileView.getDetailLevelManager().getCurrentDetailLevel() != null) {
				updateLevelLoad(TileViewerActivity.this.tileViewerUtil.getFilePathForOriginalFileName(TileViewerActivity.this.tileViewerUtil.getIndexInPageArray()), tileViewerUtil.getFileWidth(), TileViewerActivity.this.tileViewerUtil.getFileHeight());
                setShowHideDownloadPlaceHolder(false, isPasswordSuccess);
			} else {
				if (isPasswordSuccess) {
					tileViewerUtil.setPageFactor();
					addLevel(tileViewerUtil.getFilePathForOriginalFileName(tileViewerUtil.getIndexInPageArray()), tileViewerUtil.getFileWidth(), TileViewerActivity.this.tileViewerUtil.getFileHeight());
					passwordAttemptsLeft = 3;
                    setShowHideDownloadPlaceHolder(false, true);
				} else {
                    initiateFirstPageLoad();
				}
			}

			// Swipes work again once the page is in place.
			mTileView.setOnTouchListener(mOnSwipeTouchListener);

			navigationAndSaveUtility.toggleNavigation();
			break;
		}
	}

	/**
	 * Starts the split service with a fresh receiver; results arrive in onReceiveResult. The
	 * overloads differ only in how many page details they send.
	 */
	public void imageSplitter(final String src, final String dest) {
		mReceiver = new ImageSplitterResultReceiver(new Handler());
		mReceiver.setReceiver(this);
		Intent intent = new Intent(Intent.ACTION_SYNC, null, this, ImageSplitterService.class);
		intent.putExtra("receiver", mReceiver);
		intent.putExtra("src", src);
		intent.putExtra("dest", dest);
		intent.putExtra("requestId", "101");
		startService(intent);
	}

	public void imageSplitter(final String src, final String dest, String path, String guid, int pageNo, boolean isMultiPage, int pinProjectId) {
		mReceiver = new ImageSplitterResultReceiver(new Handler());
		mReceiver.setReceiver(this);
		Intent intent = new Intent(Intent.ACTION_SYNC, null, this, ImageSplitterService.class);
		intent.putExtra("receiver", mReceiver);
		intent.putExtra("src", src);
		intent.putExtra("dest", dest);
		intent.putExtra("path", path);
		intent.putExtra("GUID", guid);
		intent.putExtra("pageNo", pageNo);
		intent.putExtra("isMultipage", isMultiPage);
		intent.putExtra("pinPrjID", pinProjectId);
		intent.putExtra("requestId", "101");
		startService(intent);
	}

	/**
	 * Also sends rotation and password details. Page angle lists are added only when rotateTiles
	 * is positive. If reading them throws, the error is logged and those extras are left out.
	 */
	public void imageSplitter(final String src, final String dest,String thumbPath, String path, String guid, int pageNo, boolean isMultiPage, int pinProjectId,
                              String password,boolean isPasswordProtected) {
        mReceiver = new ImageSplitterResultReceiver(new Handler());
        mReceiver.setReceiver(this);
        Intent intent = new Intent(Intent.ACTION_SYNC, null, this, ImageSplitterService.class);
        intent.putExtra("receiver", mReceiver);
        intent.putExtra("src", src);
        intent.putExtra("dest", dest);
        intent.putExtra("thumbPath",thumbPath);
        intent.putExtra("path", path);
        intent.putExtra("GUID", guid);
        intent.putExtra("pageNo", pageNo);
        intent.putExtra("isMultipage", isMultiPage);
        intent.putExtra("pinPrjID", pinProjectId);
        intent.putExtra("requestId", "101");
        intent.putExtra("rotation", TileViewerActivity.rotateTiles);
		intent.putExtra("isPasswordProtected",isPasswordProtected);
		intent.putExtra("password",password);

        if (rotateTiles > 0) {
            try{
                String[] pageAngles = RotationUtil.getInstance().getAnglesForDocument(getCurrentDocument());
				intent.putExtra("pageNumberCSV", pageAngles[0]);
                intent.putExtra("pageAnglesCSV", pageAngles[1]);
                intent.putExtra("viewerAnglesCSV", pageAngles[2]);
        }catch (Exception e){
        	e.printStackTrace();
		}
        } else {
            intent.putExtra("pageNumberCSV", "");
            intent.putExtra("pageAnglesCSV", "");
            intent.putExtra("viewerAnglesCSV", "");
        }
        startService(intent);
    }

    public float getCurrentScale() {
        return mTileView.getScale();
    }
 
    public float getInitialScaleForPan() {
        return mInitialScaleForPan;
    }
 
    public void setInitialScaleForPan(float mInitialScaleForPan) {
        this.mInitialScaleForPan = mInitialScaleForPan;
    }
 
    public RelativeLayout getScaleLayout() {
        return scaleLayout;
    }
 
    public void setScaleLayout(RelativeLayout scaleLayout) {
        this.scaleLayout = scaleLayout;
    }

	/**
	 * Stores a copy, so the caller may change its array afterwards, and arms the next page render
	 * to scroll to it.
	 */
	public void setSnapShotHypLoaded(float[] snapShotHypDescRect) {
		this.snapShotHypDescRect = snapShotHypDescRect.clone();
	    this.isSnapShotHypLoaded  = true;
 	}

    /**
     * This method will set the particular annotation in view port.
     */
    public void setSnapShotHyp() {
        // Zooms to five times the pan threshold, for example 2.0 for a threshold of 0.4. It then
        // maps the stored rectangle through the rotation for the viewer angle relative to the page
        // angle, and centres on the result.
        isSnapShotHypLoaded = false;
        mTileView.setScale(mInitialScaleForPan * 5);

        float height = tileViewerUtil.getStorageFile().getPageInfoArray().get(tileViewerUtil.getIndexInPageArray()).getOriginalHeight();
        float width = tileViewerUtil.getStorageFile().getPageInfoArray().get(tileViewerUtil.getIndexInPageArray()).getOriginalWidth();

        // Viewer angle relative to the page's pre-existing angle.
        int TileAngle = RotationDataUtils.getAngleWithLimits(viewerAngle - preExistingAngle);

        float[] desc = getRectForViewSnapshot(snapShotHypDescRect, tileViewerUtil.getPageFactor(), width, height, TileAngle);

        Matrix matrix = RotationUtil.getInstance().getCurrentRotationMatrix(TileAngle);
        matrix.mapPoints(desc);

        // Centre of the two mapped corner points.
        desc[0] = desc[0] + desc[2];
        desc[1] = desc[1] + desc[3];

        // Corners at 100, 200 and 300, 400 centre at 200, 300.
        mTileView.scrollToAndCenter(desc[0] / 2, desc[1] / 2);
    }

    /**
     * 
     * Function to get the view port as per the screen and device orientation.
     */
    private void setViewPort() {
		// Computes both fit scales for the area left after padding, the status bar and a 5 dp
		// bottom bar. mScaleX always uses the landscape-shaped area and mScaleY the
		// portrait-shaped one, whatever the current orientation, because the width and height
		// arguments swap between the two branches. The usable display size is also stored in
		// ViewerConstants.
		this.viewerConstants.mOrientation = getResources().getConfiguration().orientation;

		int topBottomTempBottombar = (int) getResources().getDimension(R.dimen.tile_viewer_padding);
		int statusBarParam = statusBarHeight;
		int bottomBarParam = com.mivavik.tileviewer.Viewer.annotutils.Utils.dpToPx(this, 5.0F);
		
		LinearLayout tileViewLayout = this.findViewById(R.id.tile_view_layout);
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			this.viewerConstants.mScaleX = MathHelp.getViewPort(
					display.getWidth() - 2 * topBottomTempBottombar,
					display.getHeight() - (statusBarParam + bottomBarParam + 2 * topBottomTempBottombar),
					mTileView.getBaseWidth(), mTileView.getBaseHeight());
			this.viewerConstants.mScaleY = MathHelp.getViewPort(
					display.getHeight() - 2 * topBottomTempBottombar,
					display.getWidth() - (statusBarParam + bottomBarParam + 2 * topBottomTempBottombar),
					mTileView.getBaseWidth(), mTileView.getBaseHeight());

			ViewerConstants.mDisplayX = display.getWidth() - 2 * topBottomTempBottombar;
			ViewerConstants.mDisplayY = display.getHeight() - (statusBarParam + bottomBarParam + 2 * topBottomTempBottombar);
		} else {
			this.viewerConstants.mScaleY = MathHelp.getViewPort(
					display.getWidth() - 2 * topBottomTempBottombar,
					display.getHeight() - (statusBarParam + bottomBarParam + 2 * topBottomTempBottombar),
					mTileView.getBaseWidth(), mTileView.getBaseHeight());
			this.viewerConstants.mScaleX = MathHelp.getViewPort(
					display.getHeight() - 2 * topBottomTempBottombar,
					display.getWidth() - (statusBarParam + bottomBarParam + 2 * topBottomTempBottombar),
					mTileView.getBaseWidth(), mTileView.getBaseHeight());
			ViewerConstants.mDisplayX = display.getWidth() - 2 * topBottomTempBottombar;
			ViewerConstants.mDisplayY = display.getHeight() - (statusBarParam + bottomBarParam + 2 * topBottomTempBottombar);
		}
		int tileViewWidth = tileViewLayout.getWidth();
	}

	public SelectedAnnotationPopup getAnnotationPopup() {
		return annotationPopup;
	}

	public void updateSelectCount(int count) {
		if (annotationPopup != null)
		annotationPopup.updateSelectCount(count);
	}

	/**
	 * Phones only. The buttons show, fading in when there is more than one page, and hide after 3
	 * s unless the document number field has focus.
	 */
	public void pageNavigationViewOn() {
		if (!ARCFrameWork.getInstance().isTab()) {
			Animation animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out);
			Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in);
			if ((tileViewerUtil.getStorageFile().getPageInfoArray() != null) && (tileViewerUtil.getStorageFile().getPageInfoArray().size() > 1)) {
				navigationBtnRoot.setAnimation(animFadeIn);
			}
			navigationBtnRoot.setVisibility(View.VISIBLE);
			relative_act.setVisibility(View.GONE);
			final Handler h = new Handler();
			h.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (getCurrentFocus() != findViewById(R.id.edt_doc_no)) {

						navigationBtnRoot.setAnimation(animFadeOut);
						navigationBtnRoot.setVisibility(View.GONE);
					}
				}
			}, 3 * 1000);
		}
	}

    /**
     * Updates the show all / hide all button and returns whether every markup and pin is shown.
     */
    public boolean enableDisableShowAll() {
        // Pins count as all loaded when the database count equals the visible count.
        // getIsAllMarkupLoaded must run first, because it sets markupCount. For example, 3 markups
        // all checked and 2 pins both visible give the show_all tag. With no markups and no pins,
        // the state reads as all loaded but the button is disabled.
        pinsAvailable = visibleTagList.size() > 0 || isDocumentTagAvailable();
        boolean isAllMarkupLoaded = getIsAllMarkupLoaded();
        int sizeOfPins = getDocumentTagFromDB().size();
        boolean isAllPinLoaded = sizeOfPins == visibleTagList.size();
        boolean isAllLoaded = isAllMarkupLoaded && isAllPinLoaded;

        if (isAllLoaded) {
            linearLayoutLoadAllAnnot.setImageDrawable(getResources().getDrawable(R.drawable.ic_view_all));
            linearLayoutLoadAllAnnot.setTag(getResources().getString(R.string.show_all));
        } else {
            linearLayoutLoadAllAnnot.setImageDrawable(getResources().getDrawable(R.drawable.ic_hide_all));
            linearLayoutLoadAllAnnot.setTag(getResources().getString(R.string.hide_all));
        }

        if (markupCount + sizeOfPins > 0) {
            linearLayoutLoadAllAnnot.setEnabled(true);
            linearLayoutLoadAllAnnot.setAlpha(1.0f);
            txtView.setEnabled(true);
            txtView.setAlpha(1.0f);
        } else {
            linearLayoutLoadAllAnnot.setEnabled(false);
            linearLayoutLoadAllAnnot.setAlpha(.6f);
            txtView.setEnabled(false);
            txtView.setAlpha(0.6f);
        }
        return isAllLoaded;
    }

    private int getUnsavedMarkups() {
        int cnt = 0;
        for (AnnotObject ann : arryObj) {
            if (!ann.isSaved())
                cnt++;
        }
        return cnt;
    }

    private int getVisibileAnnotCountExceptPreExisting() {
        int cnt = 0;
        for (AnnotObject ann : arryObj) {
            if (!ann.isSystemDefined() && ann.isSaved())
                cnt++;
        }
        return cnt;
    }

    /*******
     * Count of saved note annotations (type 9).
     *******/
    private int getVisibileNoteAnnotCount() {
        int cnt = 0;
        for (AnnotObject ann : markArrayObj) {
            if (ann.getAnnotType() == AnnotationType.NOTE && ann.isSaved())
                cnt++;
        }
        return cnt;
    }

    /**
     * Stores the markup count and checks whether every markup is checked.
     */
    private boolean getIsAllMarkupLoaded() {
        ArrayList<MarkUpFile> markUpFilelist = new ArrayList<>(tileViewerUtil.getMarkUpListFromDB().values());
        markupCount = markUpFilelist.size();
        int totalMarkupFromList = 0;
        for (MarkUpFile markupFile : markUpFilelist) {
            if (markupFile.isCheck()) {
                totalMarkupFromList++;
            }
        }
        return markupCount == totalMarkupFromList;
    }

    /**
     * Page numbers are 1-based, so the index is raised by one before comparing.
     */
    private int getMarkupCountOfCurrentPage() {
        int cnt = 0;
        for (MarkUpFile markUpFile : tileViewerUtil.getMarkUpListFromDB().values()) {
            if (markUpFile.getPageNo() == tileViewerUtil.getIndexInPageArray() + 1)
                cnt++;
        }
        return cnt;
    }

    private int getPinCountOfCurrentPage() {
        int cnt = 0;
        for (DocumentTag documentPin : tileViewerUtil.getDocumentPinList().values()) {
            if (documentPin.getPageNo() == tileViewerUtil.getIndexInPageArray() + 1)
                cnt++;
        }
        return cnt;
    }

    /**
     * Registers a one-time layout listener and returns the value from the previous measurement,
     * because the listener runs only after the next layout. The listener saves the header bottom
     * for the current orientation and removes itself. On screens under 6 inches, it then moves an
     * open annotation popup to that edge after a 150 ms pause.
     */
    public int getMultiselectStartYaxis() {
        ViewTreeObserver vto = mViewHeaderLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            public void onGlobalLayout() {
                Rect rect = new Rect();
                mViewHeaderLayout.getGlobalVisibleRect(rect);
                MultiselectStartYaxis = rect.bottom;

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                    MultiselectStartYaxis_phone_land = MultiselectStartYaxis;
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                    MultiselectStartYaxis_phone_potr = MultiselectStartYaxis;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mViewHeaderLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mViewHeaderLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // The diagonal comes from pixels over dpi on each axis: 1080 x 1920 at 440 dpi
                // gives about 2.45 and 4.36 inches, so about 5.0 inches.
                double y = Math.pow(metrics.heightPixels / metrics.ydpi, 2);
                double x = Math.pow(metrics.widthPixels / metrics.xdpi, 2);
                double screenInches = Math.sqrt(x + y);

                Log.e("debug een inches : ", "" + screenInches);
                if (screenInches < 6.0) {
                    try {
                        if (annotationPopup != null) {
                            Thread.sleep(150);
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                                annotationPopup.popupupdate(MultiselectStartYaxis_phone_land);
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                                annotationPopup.popupupdate(MultiselectStartYaxis_phone_potr);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
        return MultiselectStartYaxis;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public LinearLayout getTileViewLayout() {
        return mTileViewLayout;
    }

    @Override
    public void onMarkupListItemClick() {
        Log.i("MARKUP", "markup");
    }

    /**
     * Unsaved markers must be dealt with before rotating. The dialog shows the page thumbnail.
     */
    public void showRotationDialog() {
        if (navigationAndSaveUtility.isUnsavedMarkerExist()) {
            navigationAndSaveUtility.showDialogForUnsavedMarkup();
        } else {
            rotationDialog = RotationDialog.newInstance(tileViewerUtil.getThumbnailPath(mCurrentDocument.getOriginalFileName(), mCurrentDocument.getPINProjectID().toString(), tileViewerUtil.getIndexInPageArray() + 1) + File.separator + "pageThumb.png", mCurrentDocument.getDocumentName());
            rotationDialog.show(getFragmentManager(), "RotationDialog");
        }

    }

    @Override
    public void onRotationSuccess(int angle, boolean isApplyToAll) {
        if (ARCFrameWork.isNetworkAvailable()) {
            RotationUpdateUtils.getInstance().enqueueRotation(this, getCurrentDocument(), tileViewerUtil.getIndexInPageArray() + 1, angle, isApplyToAll);
        } else {
            com.mivavik.tileviewer.Viewer.annotutils.Utils.showMessage(getResources().getString(R.string.error_rotation_no_internet));
        }
    }

    @Override
    public void onResult(Collection<?> responses, int requestID) {
        mListener.showOrHide(false);
        mListener.dismissProgress();
        NetworkCallback netCallBack = networkCallbacks.get(requestID);
        NetworkDownloadCallBack downloadCallBack = networkDownloadCallBacks.get(requestID);
        if (netCallBack != null) {

            try {
                Iterator<?> it = responses.iterator();
                if (it.hasNext()) {
                    ServerResponse curResp = (ServerResponse) it.next();
                    // Error replies pass the server's custom message to onError.
                    if (curResp.isError()) {
                        netCallBack.onError(curResp.getCustError().getmCustomErrorMsg(), requestID);
                    } else {
                        netCallBack.onSuccess(new InputStreamReader(new BufferedInputStream(new FileInputStream(curResp.getServerResponseStr().getNetworkStreamFilePath()))), requestID);
                    }
                }
            } catch (FileNotFoundException e) {
                netCallBack.onError(e.getMessage(), requestID);
            } finally {
                // The entry is removed whatever the outcome, so each callback is used only once.
                networkCallbacks.remove(requestID);
            }
        } else if (downloadCallBack != null) {
            JobInfo jobInfo = jobinfos.get(requestID);
            boolean isNotified = false;
            try {
                Iterator<?> it = responses.iterator();
                if (it.hasNext()) {
                    ServerResponse currentResponse = (ServerResponse) it.next();
                    if (currentResponse.getCustError().getmHttpStatusCode() != 200) {
                        FrameworkUtil.deleteFile(jobInfo.getJobFilePath());
                        jobInfo.setJobStatus(100);
                    } else {
                        jobInfo.setJobStatus(2);
                    }

                    isNotified = true;
                    downloadCallBack.onNetworkDownloadComplete(jobInfo);
                }

            } catch (Exception e) {
                Log.e(TAG, "download response: " + e.getMessage());
                // A failure thrown by the callback itself is not reported to it a second time.
                if (!isNotified) {
                    if (jobInfo == null) {
                        jobInfo = new JobInfo();
                    }
                    jobInfo.setJobStatus(100);
                    downloadCallBack.onNetworkDownloadComplete(jobInfo);
                }
            } finally {
                networkDownloadCallBacks.remove(requestID);
            }
        } else if (requestID == 1189) {
            // Reply to the password submit. ResponseType 1 schedules a status request; any other
            // value starts the download.
            ArrayList<ServerResponse> responseList = new ArrayList<>((Collection<ServerResponse>) responses);
            ServerResponse currentResponse = responseList.get(0);
            if (currentResponse != null && !currentResponse.isError()) {
                try {
                    File jsonFile = new File(currentResponse.getServerResponseStr().getNetworkStreamFilePath());
                    String jsonStr = RotationDataUtils.readJsonFromFile(jsonFile);
                    JSONObject reader = new JSONObject(jsonStr);
                    int resultType = reader.getInt("ResponseType");
                    if (resultType == 1) {
                        final ArcBaseAsyncTask arcBaseAsyncTask = new ArcBaseAsyncTask<>(ServerResponse.class, NetworkOperation.getInstance(this), this, new HashMap<Object, Object>(), "networkCommunication");
                        arcBaseAsyncTask.setContext(this);
                        arcBaseAsyncTask.setResponseCode(1190);
                        showProgressDialog();

                        // Ask for the password status again after a 10 second delay
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                arcBaseAsyncTask.execute(new HashMap[]{populatePasswordCheckVCStatus(FrameworkUtil.getPINProjectId(), curentDocument.getDocumentRevisionID())});
                            }
                        }, 10000L);
                    } else {
                        downloadAsyncTask(curentDocument);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestID == 1190) {
            // Status reply. The new VC status is stored on curentDocument. checkVcStatus runs
            // again when password calls are still needed and attempts remain, or when no password
            // call is needed. With attempts used up, the final alert closes the viewer.
            ArrayList<ServerResponse> responseList = new ArrayList<>((Collection<ServerResponse>) responses);
            ServerResponse currentResponse = responseList.get(0);
            if (currentResponse != null && !currentResponse.isError()) {
                try {
                    File jsonFile = new File(currentResponse.getServerResponseStr().getNetworkStreamFilePath());
                    String jsonStr = RotationDataUtils.readJsonFromFile(jsonFile);
                    JSONObject reader = new JSONObject(jsonStr);
                    int currentVCStatus = reader.getInt("CurrentVCStatus");
                    curentDocument.setVCStatus(currentVCStatus);
                    if (PasswordStatusChecker.requiredToCallPasswordApi(curentDocument) && passwordAttemptsLeft > 0) {
                        checkVcStatus(curentDocument);
                        // The texts are set after checkVcStatus, because that call rebuilds the
                        // dialog and resets its message.
                        if (currentVCStatus == InfolinkEnums.VCStatus.INVALIDPASSWORD.getCode()) {
                            // update the title and message
                            String wrongPasswordTitle = String.valueOf(getText(R.string.password_dialog_title_wrong_password));
                            String invalidPasswordMessage = String.valueOf(getText(R.string.inavalid_password));
                            passwordDialogTitle.setText(wrongPasswordTitle);
                            passwordDialogMessage.setText(invalidPasswordMessage);
                        }
                    } else if (!PasswordStatusChecker.requiredToCallPasswordApi(curentDocument)) {
                        checkVcStatus(curentDocument);
                    } else {
                        //inflate layout invalid password
                        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService("layout_inflater");
                        View detailView = inflater.inflate(R.layout.invalid_password_alert, null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.FullHeightDialog)).setCancelable(false);
                        final AlertDialog alertDialog = builder.create();
                        alertDialog.setView(detailView, 0, 0, 0, 0);
                        Button button = detailView.findViewById(R.id.btn_ok);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                //Finish the activity
                                finish();
                            }
                        });
                        alertDialog.show();
                        passwordAttemptsLeft = 3;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same request layout as populateRequestInfo, but for the status URL and without a password
     * header. The token comes from the preferences opened in onCreate.
     */
    private HashMap<Object, Object> populatePasswordCheckVCStatus(Long pinprojectId, Long docrevid) {
        HashMap<Object, Object> headers = new HashMap<Object, Object>();
        headers.put(1, WebApi.getInstance().getCurrentStatusForPassword(String.valueOf(pinprojectId)));
        headers.put(2, populateVCStatusCheckHeader(mPreferences.getString("Tokenkey", ""), docrevid));
        headers.put(3, new JSONObject());
        headers.put(4, new JSONArray());
        headers.put(5, true);
        headers.put(6, false);
        return headers;
    }

    private Object populateVCStatusCheckHeader(String token, Long docRevId) {
        HashMap<String, String> headerParameter = new HashMap<>();
        headerParameter.put("TokenKey", token);
        headerParameter.put("docRevId", Encryption.getInstance().encryptString(String.valueOf(docRevId)));
        return headerParameter;
    }

    /**
     * Callers pass 0, which is Snackbar.LENGTH_LONG. The empty DISMISS action still closes the
     * bar, because a Snackbar dismisses itself when its action is tapped.
     */
    public void showSnackMessage(String message, int snackBarLength) {
        Snackbar snackbar = Snackbar.make(mRelativeLayoutMain, message, snackBarLength);
        snackbar.setAction("DISMISS", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        snackbar.setActionTextColor(Color.RED);
        mSnackbar = snackbar;
        mSnackbar.show();
    }

    /**
     * Scales the rect to the 8192 px snapshot size and flips its y values.
     */
    private float[] getRectForViewSnapshot(float[] rect, float imageSize, float imageWidth, float imageHeight, int degree) {
        // factor is 8192 divided by the page factor, and the rectangle is scaled by the smaller of
        // factor over width and factor over height. At 0 or 180 degrees the y values are flipped
        // against the height; at other angles, against the width. Example: a page factor of 4 and
        // a 2048 x 1024 page give factor 2048 and scale 1, so y 100 at 0 degrees becomes 924.
        rect = rect.clone();
        float factor = 8192.0f / imageSize;

        float scale = Math.min(factor / imageWidth, factor / imageHeight);

        switch (degree) {

            case 180:
            case 0:
                for (int i = 0; i < rect.length; i++) {

                    if (i == 1 || i == 3) {
                        rect[i] = (imageHeight - rect[i]) * scale;
                    } else {
                        rect[i] *= scale;
                    }
                }
                break;

            default:
                for (int i = 0; i < rect.length; i++) {
                    if (i == 1 || i == 3) {
                        rect[i] = (imageWidth - rect[i]) * scale;
                    } else {
                        rect[i] *= scale;
                    }
                }
                break;
        }

        return rect;
    }

    /**
     * Sets IsSynced, InProcess and IsChecked to 0 on the document row that matches the current
     * project, the revision ID from the intent, and the user.
     */
    private void correctToggleState(Intent intent) {
        Integer Zero = 0;
        intent.getIntExtra("IsChecked", 0);
        Long docrevId = intent.getLongExtra("DocumentRevisionID", 0L);
        SQLiteDatabase db = DbUtils.getInstance().getDBInstance();
        ContentValues values = new ContentValues();
        values.put("IsSynced", Zero);
        values.put("InProcess", Zero);
        values.put("IsChecked", Zero);
        String where = "PinProjectId = ? AND DocumentRevisionID = ? AND PWUserID = ?";
        String userID = String.valueOf(FrameworkUtil.getUserId());
        String pinId = FrameworkUtil.getPINProjectId().toString();
        String docrev = docrevId.toString();
        String whereArg[] = {pinId, docrev, userID};
        db.update(DBTables.DOCUMENT, values, where, whereArg);
    }

    @Override
    public List<Long> getVisibleTagIds() {
        return visibleTagIds;
    }

    public HashMap<Long, DocumentTag> getVisibleTagList() {
        return visibleTagList;
    }

    public HashMap<Long, DocumentTag> getLoadedPinsPageWise() {
        return loadedPinsPageWise;
    }

    /**
     * For each tag, drops it from the visible maps, removes its drawing, and marks it false in
     * loadedTags so later tag reloads leave it out. The show-all state is refreshed once at the
     * end.
     */
    @Override
    public void onHideDocumentTag(List<? extends DocumentTag> documentTags) {
        Log.e(TAG, "onHideDocumentTag: " + documentTags.size());
        for (DocumentTag docTags : documentTags) {
            loadedPinsPageWise.remove(docTags.getTagId());
            visibleTagList.remove(docTags.getTagId());
            visibleTagIds.remove(docTags.getTagIconId());
            tileViewerUtil.removeMarkupFromViewer(scaleLayout, arryObj, docTags.getTagId());
            ToolBarUtility.getInstance().enableDisableMultiselectIcon();
            loadedTags.put(docTags.getTagId(), false);
        }
        enableDisableShowAll();
    }

    @Override
    public File getBaseFile() {
        return getDir(getString(R.string.app_name), MODE_PRIVATE);
    }

    @Override
    public long getCurrentUserId() {
        return FrameworkUtil.getUserId();
    }

    @Override
    public String getCurrentUserName() {
        return FrameworkUtil.getUserName();
    }

    @Override
    public long getCurrentDocumentRevisionId() {
        return getCurrentDocument().getDocumentRevisionID();
    }

    @Override
    public void openFileBrowser(ActivityCallback activityCallback) {
        Log.e(TAG, "openFileBrowser");
    }

    @Override
    public String getTokenKey() {
        return FrameworkUtil.getTokenKey();
    }

    @Override
    public boolean isNetworkAvailable() {
        return ARCFrameWork.isNetworkAvailable();
    }

    /**
     * Adds the module and csrc query values, registers the callback under flag and runs the
     * request; the reply reaches onResult with flag as its request code. The RequestMethod is
     * mapped to the framework's own enum and sent in slot 6. A progress context is attached only
     * when isShowDialog is set.
     */
    @Override
    public void performNetworkOperation(String serviceId, HashMap<String, String> queryParams, JSONObject jsonObjectData, RequestMethod requestMethod, boolean isShowDialog, int flag, NetworkCallback networkCallback) {

        if (!queryParams.containsKey("moduleId"))
            queryParams.put("moduleid", "pwc");


        queryParams.put("csrc", Encryption.getInstance().encryptString("4"));
        networkCallbacks.put(flag, networkCallback);

        PWPConstants.RequestMethod reqMethod = null;

        switch (requestMethod) {
            case GET:
                reqMethod = PWPConstants.RequestMethod.GET;
                break;
            case POST:
                reqMethod = PWPConstants.RequestMethod.POST;
                break;
            case HEAD:
                reqMethod = PWPConstants.RequestMethod.HEAD;
                break;
            case OPTIONS:
                reqMethod = PWPConstants.RequestMethod.OPTIONS;
                break;
            case PUT:
                reqMethod = PWPConstants.RequestMethod.PUT;
                break;
            case DELETE:
                reqMethod = PWPConstants.RequestMethod.DELETE;
                break;
            case TRACE:
                reqMethod = PWPConstants.RequestMethod.TRACE;
                break;
            case PATCH:
                reqMethod = PWPConstants.RequestMethod.PATCH;
                break;
        }


        HashMap inMap = new HashMap();

        inMap.put(1, serviceId);
        inMap.put(2, queryParams);
        inMap.put(3, jsonObjectData);
        inMap.put(4, new JSONArray());
        inMap.put(5, true);
        inMap.put(6, reqMethod);

        ArcBaseAsyncTask asyncTask = new ArcBaseAsyncTask<>(ServerResponse.class,
                NetworkOperation.getInstance(this), this, new HashMap<Object, Object>(), "networkCommunicationNew");

        asyncTask.setResponseCode(flag);
        if (isShowDialog) asyncTask.setContext(this);

        asyncTask.execute(inMap);
    }


    /**
     * Like the overload above, but slot 6 carries the response-as-object flag and the task uses
     * the networkCommunication call.
     */
    @Override
    public void performNetworkOperation(String serviceId, HashMap<String, String> queryParams, JSONObject jsonObjectData, boolean isGetServerResponseAsObject, boolean isShowDialog, int flag, NetworkCallback networkCallback) {
        // The interface's order: isPost (slot 6, POST when true), then blockUi.

        if (!queryParams.containsKey("moduleId"))
            queryParams.put("moduleid", "pwc");

        queryParams.put("csrc", Encryption.getInstance().encryptString("4"));

        networkCallbacks.put(flag, networkCallback);

        HashMap inMap = new HashMap();
        inMap.put(1, serviceId);
        inMap.put(2, queryParams);
        inMap.put(3, jsonObjectData);
        inMap.put(4, new JSONArray());
        inMap.put(5, true);
        inMap.put(6, isGetServerResponseAsObject);
        ArcBaseAsyncTask asyncTask = new ArcBaseAsyncTask(ServerResponse.class,
                NetworkOperation.getInstance(this), this, new HashMap(), "networkCommunication");

        asyncTask.setResponseCode(flag);
        if (isShowDialog)
            asyncTask.setContext(this);

        asyncTask.execute(inMap);
    }


    /**
     * Here the show-dialog flag comes fourth and the response flag fifth, the reverse of the
     * overload above.
     */
    @Override
    public void performNetworkOperation(String serviceId, HashMap<String, String> queryParams, JSONObject jsonObjectData, boolean isShowDialog, boolean isGetServerResponseAsObject, int flag, NetworkCallback networkCallback, int apiVersion) {

        if (!queryParams.containsKey("moduleId"))
            queryParams.put("moduleid", "pwc");

        queryParams.put("csrc", Encryption.getInstance().encryptString("4"));

        networkCallbacks.put(flag, networkCallback);

        HashMap inMap = new HashMap();
        inMap.put(1, serviceId);
        inMap.put(2, queryParams);
        inMap.put(3, jsonObjectData);
        inMap.put(4, new JSONArray());
        inMap.put(5, true);
        inMap.put(6, isGetServerResponseAsObject);
        ArcBaseAsyncTask asyncTask = new ArcBaseAsyncTask(ServerResponse.class,
                NetworkOperation.getInstance(this), this, new HashMap(), "networkCommunication");

        asyncTask.setResponseCode(flag);
        if (isShowDialog)
            asyncTask.setContext(this);

        asyncTask.execute(inMap);
    }

    /**
     * Runs the request on the calling thread and returns a reader over the response file, or null
     * on a server error or a missing file. The caller must close the reader.
     */
    @Override
    public InputStreamReader performNetworkOperationInSameThread(String serviceId, HashMap<String, String> queryParams, JSONObject jsonObjectData, boolean isGetServerResponseAsObject) {
        if (!queryParams.containsKey("moduleId"))
            queryParams.put("moduleid", "pwc");

        queryParams.put("csrc", Encryption.getInstance().encryptString("4"));

        ServerResponse result = NetworkOperation.getInstance(this).networkCommunication(serviceId, queryParams, jsonObjectData, new JSONArray(), true, isGetServerResponseAsObject);
        if (result.isError()) {
            return null;
        } else {
            try {
                String filePath = result.getServerResponseStr().getNetworkStreamFilePath();
                FileInputStream fis = new FileInputStream(filePath);
                BufferedInputStream buf = new BufferedInputStream(fis);
                return new InputStreamReader(buf);
            } catch (FileNotFoundException exp) {
                exp.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Same as the method above, apart from the extra false argument to networkCommunication.
     */
    @Override
    public InputStreamReader performNetworkOperationInSameThreadWithoutEncoding(String serviceId, HashMap<String, String> queryParams, JSONObject jsonObjectData, boolean isGetServerResponseAsObject) {
        if (!queryParams.containsKey("moduleId"))
            queryParams.put("moduleid", "pwc");

        queryParams.put("csrc", Encryption.getInstance().encryptString("4"));

        ServerResponse result = NetworkOperation.getInstance(this).networkCommunication(serviceId, queryParams, jsonObjectData, new JSONArray(), true, isGetServerResponseAsObject, false);
        if (result.isError()) {
            return null;
        } else {
            try {
                String filePath = result.getServerResponseStr().getNetworkStreamFilePath();
                FileInputStream fis = new FileInputStream(filePath);
                BufferedInputStream buf = new BufferedInputStream(fis);
                return new InputStreamReader(buf);
            } catch (FileNotFoundException exp) {
                exp.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Deletes the tag row and its details, then hides its pin through onHideDocumentTag.
     */
    @Override
    public void deleteTag(DocumentTag documentTag) {
        List<DocumentTag> documentTags = new ArrayList<>();
        documentTags.add(documentTag);
        DataProvider.daoSession.getDocumentTagDao().deleteByKey(documentTag.getTagId());
        com.mivavik.documenttagging.utils.DocumentTagUtils.removeDocumentTagDetails(documentTag);
        onHideDocumentTag(documentTags);
    }

    /**
     * A tag that is not public, with a null flag counted as not public, is deleted when its
     * details close. The selection is cleared either way.
     */
    @Override
    public void closeTagDetails( DocumentTag documentTag) {
        if(documentTag!=null && (documentTag.getIsPublic()==null || !documentTag.getIsPublic())){
            deleteTag(documentTag);
        }
        mSelectedAnnotObject = null;
    }

    @Override
    public String getUserName() {
        return FrameworkUtil.getUserName();
    }

    /**
     * State 1 shows the progress dialog; any other state hides it.
     */
    @Override
    public void showProgress(int state) {
        if (state == 1)
            showProgressDialog();
        else
            hideProgressDialog();
    }

    @Override
    public long getPinProjectId() {
        return FrameworkUtil.getPINProjectId();
    }

    public void openTemplateListFragment(GetTemplateListCallBack listener, List<Long> documentNumbers) {
        TemplateListFragment templateListFragment = TemplateListFragment.getInstance(FrameworkUtil.getPINProjectId(), FrameworkUtil.getUserId(), WidgetConfiguration.ApplicationType.FNA, listener, documentNumbers);
        templateListFragment.show(getSupportFragmentManager(), TemplateListFragment.class.getSimpleName());
    }

    /**
     * The list opens as a fragment and answers through the callback, so the return value is always
     * null.
     */
    @Override
    public Object getTemplateList(GetTemplateListCallBack getTemplateListCallBack, List<Long> documentNumbers) {
        openTemplateListFragment(getTemplateListCallBack, documentNumbers);
        return null;
    }

    /**
     * Maps the view mode code to report and comment modes. Codes other than 0, 1, 2, 3, 5 and 6
     * leave both modes null in the configuration. The fragment cannot be cancelled and reports its
     * dismissal to the callback.
     */
    public void openReportListFragment(long templateId, long reportAutoGenId, int viewMode, long clientReportId, long pdfReportId, GetTemplateListCallBack getReportListCallback, int approvalAccess) {
        CreateReportConfiguration createReportConfiguration;
        PEnums.ReportViewMode reportViewMode = null;
        PEnums.CommentViewMode commentViewMode = null;
        // Map the view mode code to the report and comment view modes
        switch (viewMode) {
            case 0:
                reportViewMode = PEnums.ReportViewMode.Draft;
                commentViewMode = PEnums.CommentViewMode.Edit;
                break;
            case 1:
                reportViewMode = PEnums.ReportViewMode.Pending;
                commentViewMode = PEnums.CommentViewMode.Edit;
                break;
            case 2:
                reportViewMode = PEnums.ReportViewMode.Rejected;
                commentViewMode = PEnums.CommentViewMode.Edit;
                break;
            case 3:
                commentViewMode = PEnums.CommentViewMode.Edit;
                reportViewMode = PEnums.ReportViewMode.View;
                break;
            case 6:
                reportViewMode = PEnums.ReportViewMode.New;
                commentViewMode = PEnums.CommentViewMode.New;
                break;
            case 5:
                commentViewMode = PEnums.CommentViewMode.View;
                reportViewMode = PEnums.ReportViewMode.View;
                break;
        }

        createReportConfiguration = new CreateReportConfiguration(FrameworkUtil.getPINProjectId(), templateId, reportAutoGenId, FrameworkUtil.getUserId(), WidgetConfiguration.ApplicationType.FNA, PEnums.ApprovalPermissionString.fromCode(approvalAccess), reportViewMode, commentViewMode);
        createReportConfiguration.setPdfClientReportId(clientReportId);
        createReportConfiguration.setPdfReportID(pdfReportId);
        CreateReportFragment reportFragment = new CreateReportFragment();
        reportFragment.setDismissListener(getReportListCallback);
        reportFragment.setCreateReportConfiguration(createReportConfiguration);
        reportFragment.setCancelable(false);
        reportFragment.show(getSupportFragmentManager(), CreateReportFragment.class.getSimpleName());
    }

    @Override
    public void openReportFragment(long templateId, long reportAutoGenId, int viewMode, long clientReportId, long pdfReportId, GetTemplateListCallBack getReportListCallback, int approvalAccess) {
        openReportListFragment(templateId, reportAutoGenId, viewMode, clientReportId, pdfReportId, getReportListCallback, approvalAccess);
    }

    @Override
    public String getToken() {
        return FrameworkUtil.getTokenKey();
    }

    @Override
    public long getAccountId() {
        return FrameworkUtil.getAccountId();
    }

    /**
     * Draws the pins of the current 1-based page that are not yet visible, and records pins on
     * other pages as visible without drawing them. Each pin's position is rotated to the viewer
     * angle now and divided by the page factor 100 ms later: location 400, 800 with factor 4 gives
     * 100, 200. The show-all state is refreshed after 200 ms, once these drawing posts have run.
     */
    @Override
    public void onLoadDocumentTag(List<? extends DocumentTag> documentTags, boolean isLoad) {
        Log.e(TAG, "onLoadDocumentTag: " + documentTags.size());
        for (final DocumentTag tag : documentTags) {
            if (tag.getPageNo().intValue() == tileViewerUtil.getIndexInPageArray() + 1) {
                if (!visibleTagList.containsKey(tag.getTagId())) {
                    RotationUtil.getInstance().rotateDocumentTag(tag, viewerAngle, tileViewerUtil.getPageFactor());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PointF point = new PointF(tag.getLocationX() / tileViewerUtil.getPageFactor(), tag.getLocationY() / tileViewerUtil.getPageFactor());
                            float[] f = TagDrawUtils.getRectFromPoint(point.x, point.y,tileViewerUtil.getPageFactor());

                            final AnnotObject object = new AnnotObject();
                            object.setBoderColor(new AnnotColor(0));
                            object.setFillColor(new AnnotColor(0));
                            object.setSaved(true);
                            object.setAnnotType(AnnotationType.DOCUMENT_TAG);
                            object.setDocumentTag(tag);
                            object.setRect(f);
                            object.setmMarkUpId(tag.getTagId());
                            addAnnotation(f, 69, object);
                            DocumentTagUtils.getInstance().getVisibleTags().add(object.getDocumentTag());
                            loadedPinsPageWise.put(tag.getTagId(),tag);

                            visibleTagIds.add(tag.getTagIconId());
                            visibleTagList.put(tag.getTagId(), tag);
                            loadedTags.put(tag.getTagId(), true);
                            ToolBarUtility.getInstance().enableDisableMultiselectIcon();
                        }
                    }, 100);
                }
            } else {
                visibleTagIds.add(tag.getTagIconId());
                visibleTagList.put(tag.getTagId(), tag);
                loadedTags.put(tag.getTagId(), true);
            }
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                enableDisableShowAll();
            }
        }, 200);
    }

    @Override
    public void onTagSaved(DocumentTag documentTag) {
        updateTagIcon(documentTag);
    }

    @Override
    public void onTagIconChange(DocumentTag documentTag) {
        updateTagIcon(documentTag);
    }

    /**
     * Finds the pin by tag ID, swaps in the new icon, and removes and re-adds the pin so its view
     * is redrawn; the pin then sits at the end of markArrayObj. visibleTagIds is rebuilt from
     * visibleTagList afterwards.
     */
    public void updateTagIcon(DocumentTag tag) {
        int index = -1;
        AnnotObject object = null;
        for (int i = 0; i < markArrayObj.size(); i++) {
            object = markArrayObj.get(i);
            if (object.getAnnotType() == AnnotationType.DOCUMENT_TAG && object.getDocumentTag().getTagId().longValue() == tag.getTagId().longValue()) {
                index = i;
                break;
            }
        }

        if (index != -1 && object != null) {
            object.getDocumentTag().setTagIcon(tag.getTagIcon());
            removeAnnotFromMarkerLayout(index);
            addAnnotation(object.getRect(),69,object);
            DocumentTagUtils.getInstance().getVisibleTags().add(tag);
            visibleTagList.put(tag.getTagId(), tag);
            loadedTags.put(tag.getTagId(), true);

            visibleTagIds.clear();
            for (DocumentTag documentTag : visibleTagList.values()) {
                visibleTagIds.add(documentTag.getTagIconId());
            }
        }

        enableDisableShowAll();

    }

    @Override
    public String getMainAppBaseUrl() {
        return WebApi.getInstance().getDomainName();
    }

    /**
     * Ignores its arguments and returns the tag of the selected annotation.
     */
    @Override
    public DocumentTag getImageDrawableFromDocumentTag(DocumentTag documentTag, ActivityCallback activityCallback) {
        return mSelectedAnnotObject.getAnnotObject().getDocumentTag();
    }

    /**
     * Fills in missing local paths, then opens the modified temp copy when the file was changed
     * and the original copy otherwise. Nothing opens without a path.
     */
    @Override
    public void openFormPdf(FormPdfConfig formPdfConfig, Fragment fragment) {
        if (formPdfConfig.getFileLocalPath() == null)
            formPdfConfig.setFileLocalPath(FrameworkUtil.getReportOrTemplateLocalPath(formPdfConfig.getPinProjectId(), formPdfConfig.getOriginalFileName(), formPdfConfig.isReport()));

        if (formPdfConfig.getPdfMode() == 0 && formPdfConfig.getTempLocalPath() == null)
            formPdfConfig.setTempLocalPath(FrameworkUtil.getReportOrTemplateLocalPath(formPdfConfig.getPinProjectId(), formPdfConfig.getTempFileGuid(), formPdfConfig.isReport()));

        String path;
        if (formPdfConfig.isFileModified()) {
            path = formPdfConfig.getTempLocalPath();
        } else {
            path = formPdfConfig.getFileLocalPath();
        }

        if (path != null) {
            setPsFragment(path, formPdfConfig, fragment);
        }
    }

    /**
     * Opens the PDF in the form activity through the fragment with request code 140, so the result
     * goes back to that fragment. Form editing follows the mode: mode 1 disables it and other
     * modes enable it, overriding the earlier disable. A URI that PSPDFKit cannot open is dropped.
     */
    private void setPsFragment(String path, FormPdfConfig formPdfConfig, Fragment fragment) {
        Uri uri = Uri.fromFile(new File(path));
        PdfActivityConfiguration.Builder builder = new PdfActivityConfiguration.Builder(getApplicationContext());
        builder.scrollDirection(PageScrollDirection.HORIZONTAL);
        builder.autosaveEnabled(false);
        builder.showPageNumberOverlay();
        builder.hideSettingsMenu();
        builder.hideDocumentTitleOverlay();
        builder.title("");
        builder.disableSearch();
        builder.disableShare();
        builder.disableOutline();
        builder.disableBookmarkList();
        builder.disableAnnotationList();
        builder.disablePrinting();
        builder.hideThumbnailGrid();
        builder.disableFormEditing();
        builder.setSignaturePickerOrientation(SignaturePickerOrientation.UNLOCKED);
        builder.fitMode(PageFitMode.FIT_TO_WIDTH);
        if (formPdfConfig.getPdfMode() == 1) {
            builder.disableFormEditing();
        } else {
            builder.enableFormEditing();
        }
        PdfActivityConfiguration configuration = builder.build();

        if (PSPDFKit.isOpenableUri(this, uri)) {
            // Create a new intent to view the Uri.
            PdfActivityIntentBuilder intentBuilder = PdfActivityIntentBuilder.fromUri(this, uri);
            intentBuilder.configuration(configuration);
            intentBuilder.activityClass(ViewerNewFormPdfActivity.class);
            Intent intent = intentBuilder.build();
            intent.putExtra("key_form_pdf_config", formPdfConfig);
            fragment.startActivityForResult(intent, 140);
        }
    }

    @Override
    public String getProjectCustomTerm() {
        return FrameworkUtil.getProjectCustomTerm();
    }



    // Network module interaction
    @Override
    public void performNetworkOperation(@NotNull String url, @NotNull HashMap<String, String> mapUrl, @NotNull JSONObject jsonObject, boolean isAuthorized, boolean includeContext, int executionId, @NotNull final NetworkDownloadCallBack callBack, @NotNull String jobKey) {
        // Registers the callback and a JobInfo under executionId. jobKey is the job's file path,
        // which is deleted when onResult sees a status other than 200. Parameters go in slots 1 to
        // 7 with the URL repeated in slot 3, and the task runs on the framework executor.
        if (!mapUrl.containsKey("moduleId"))
            mapUrl.put("moduleid", "pwc");
        mapUrl.put("csrc",Encryption.getInstance().encryptString("4"));
        networkDownloadCallBacks.put(executionId, callBack);
        JobInfo jobInfo = new JobInfo();
        jobInfo.setJobFilePath(jobKey);
        jobInfo.setJobType(executionId);
        jobinfos.put(executionId, jobInfo);
        HashMap<Integer, Object> params = new HashMap<>();
        params.put(1, url);
        params.put(2, jsonObject);
        params.put(3, url);
        params.put(4, new JSONArray());
        params.put(5,true);
        params.put(6,isAuthorized);
        params.put(7, jobKey);
        ArcBaseAsyncTask baseAsynTask = new ArcBaseAsyncTask<>(ServerResponse.class, NetworkOperation.getInstance(this), this, new HashMap<Object, Object>(), "networkCommunicationForJob");
        baseAsynTask.setResponseCode(executionId);
        if (includeContext)
            baseAsynTask.setContext(this);
        baseAsynTask.executeOnExecutor(ARCFrameWork.getInstance().getExecutor(), new HashMap[]{params});

    }

    @Override
    public boolean isImageExistsInAlbum(long imageId) {
        return false;
    }

    /**
     * Null models are ignored; other models are broadcast as text for another receiver to store.
     */
    @Override
    public void insertIntoPhotoDB(@Nullable Object imageModel, @NotNull String s) {
        if(imageModel== null)
            return;
        Intent broadcastIntent = new Intent("INTENT_TO_CALL_METHOD");
        broadcastIntent.putExtra("INTENT_TO_PASS_OBJECT",imageModel.toString());
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(broadcastIntent);
    }

    @Override
    public void insertIntoDocumentDB(@NotNull Object documentModel, @NotNull String s) {

    }

    @Override
    public void updateImageDbForUploadTheImage(long imageId) {

    }

    @Override
    public void checkCamPermission() {
        sPermissionHelper.checkCameraPermission();
    }

    @Override
    public void OnAssetRemoved(long assetId) {

    }

    @Override
    public void updateEquipmentsLocation(@NotNull ArrayList<Long> arrayList, long l) {

    }

    @Override
    public void openViewer() {

    }

    /**
     * On reconnect, jobs in status 100 are reset through DbUtils; 100 is the status onResult gives
     * failed downloads.
     */
    @Override
    public void onNetworkStateChange(boolean isConnectionAvailable) {
        if (isConnectionAvailable) {
            Log.e(TAG,"Network connected");
            DbUtils.getInstance().resetErrorJob(1,100,false);
        } else {
            Log.e(TAG,"Network disconnected");
        }
    }

    @Override
    public void performDownloadOperation(@NotNull JobInfo jobInfo, @NotNull DownloadOperationCallBack callBack) {

    }

    @Nullable
    @Override
    public JobInfo convertJob(@NotNull Object job) {
        return null;
    }

    @Nullable
    @Override
    public BroadcastReceiver getBroadcastReceiver(@Nullable OnJobReceiveInteraction listener) {
        return null;
    }

    @Override
    public void getTagPins(int i, long l, long l1) {

    }

    @NotNull
    @Override
    public String getImagePath(@NotNull String s, @NotNull Object o) {
        return "";
    }

    @Override
    public void downloadFile(@NotNull Object o, @NotNull VideoDownloadCompleteListener videoDownloadCompleteListener) {
        Log.e(TAG,"downloadFile");
    }

    public void controlBadgedNotification(@org.jetbrains.annotations.Nullable Integer integer) {

    }

    public void updateTitle(@NotNull String s) {

    }

    public void refreshSlidingMenuHeader() {

    }

    @Override
    public void getEquipmentPermissionFromHome() {

    }

    @Override
    public void getEquipmentPermissionFromHome(long l) {

    }

    @Override
    public void fetchChangeSet(@NotNull OnChangeSetCalled changeSetCalled) {

    }

    public void onChangeSetClicked() {

    }

    @Nullable
    public String getAssociatedEquipmentName() {
        return null;
    }

    public void createEquipmentClicked() {

    }

    @Nullable
    @Override
    public String getBreadCrumb(@Nullable String docName) {
        return null;
    }

    @Override
    public void showHeaderToolbar(int i) {

    }


// Network module interaction

    @Nullable
    @Override
    public String getEncryptedData(@NotNull String s) {

        return Encryption.getInstance().encryptString(s);
    }

    @Override
    public void showProgressDialog() {

    }

    /**
     * Runs the query as a Document select and reports whether it returned any row. On an
     * exception, the status is left unset.
     */
    @Override
    public SqlResult sqlQueryExecutor(String query, int dataExecutionId, ActivityCallback callback) {
        SqlResult sqlResult = new SqlResult();
        try {
            if(((List)SQLOperation.select(Document.class,query)).isEmpty()) {
                sqlResult.setSqlQueryExecutionStatus(false);
            } else {
                sqlResult.setSqlQueryExecutionStatus(true);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return sqlResult;
    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void postEventToFirebase(@NotNull String s, @NotNull String s1) {

    }

    @Nullable
    @Override
    public String getPermissionList() {
        return null;
    }

    @Override
    public long getAccountIdByPinProjectId(long pinId) {
        return FrameworkUtil.getAccountIdByPinProjectId(pinId);

    }

    @Override
    public void openGalleryBrowser() {

    }

    @Override
    public void onFragmentDismiss(@NotNull Fragment fragment) {

    }

    @Override
    public void openCustomCamera(@NotNull Object o, int i, boolean b) {

    }

    @Override
    public void openSkysiteFolderSelectionFragment(@NotNull SkySiteFolderSelectionListener skySiteFolderSelectionListener) {

    }

    @Override
    public void showorHideButton(@NotNull Object o) {

    }

    /**
     * Uploads the job's file to S3, under the template folder for type 0 or the report folder for
     * types 1 and 2. When showLoader is set, the upload is wrapped in the progress calls. Other
     * types pass a null folder.
     */
    @Override
    public int uploadFileToS3Bucket(@NotNull JobInfo jobInfo, int s3BucketType,boolean showLoader) {
        int result;
        if(showLoader)
            showProgress(1);
        jobInfo.setJobURL(WebApi.getInstance().getS3Location());
        String s3Fraction = null;
        AmazonS3 amazonS3 = new AmazonS3(ModelConverter.getInstance().convertJobInfoToDownloadInfo(jobInfo));;
        switch(s3BucketType) {
            case 0:
                s3Fraction="/PDFTemplates/";
                break;
            case 1:
            case 2:
                s3Fraction="/PDFReports/";
                break;
        }
        result = amazonS3.uploadFileToS3(s3Fraction);
        if(showLoader)
            showProgress(0);
        return result;
    }

    /**
     * Counts tags for the current document, project and user. A failed query counts as no tags.
     */
    public boolean isDocumentTagAvailable() {
        //counting documentTag id if greater than zero then it local available otherwise not
        boolean isAvailable;
        long tagCount = 0;
        try {
            QueryBuilder<DocumentTag> qb = DataProvider.daoSession.getDocumentTagDao().queryBuilder();
            qb.where(DocumentTagDao.Properties.ProjectDocumentId.eq(this.getCurrentDocument().getProjectDocumentID()), new WhereCondition[]{DocumentTagDao.Properties.PinProjectId.eq(FrameworkUtil.getPINProjectId()), DocumentTagDao.Properties.PwUserId.eq(FrameworkUtil.getUserId())});
            tagCount = qb.count();
        } catch (Exception  e) {
            Log.e(TAG, "isDocumentTagAvailable: "+e.getMessage());
        }
        isAvailable = tagCount > 0;
        return isAvailable;
    }

    /**
     * Same filter as isDocumentTagAvailable, but returns the rows; exceptions are not caught here.
     */
    public List<DocumentTag> getDocumentTagFromDB() {
        QueryBuilder<DocumentTag> qb = DataProvider.daoSession.getDocumentTagDao().queryBuilder();
        qb.where(DocumentTagDao.Properties.ProjectDocumentId.eq(this.getCurrentDocument().getProjectDocumentID()), new WhereCondition[]{DocumentTagDao.Properties.PinProjectId.eq(FrameworkUtil.getPINProjectId()), DocumentTagDao.Properties.PwUserId.eq(FrameworkUtil.getUserId())});
        return qb.build().list();
    }

    /**
     * Shows only the scanned pins. It closes the tablet tooltip, leaves edit mode, clears the
     * drawn annotations and the save option, empties the visible pin sets, and loads the given
     * tags.
     */
    @Override
    public void onQRScanFromPin(List<? extends DocumentTag> pinTags, boolean isFromPinRelease) {
        if (FrameworkUtil.isTablet(this) && documentMarkupsView.customTooltip != null && documentMarkupsView.customTooltip.isShown())
            documentMarkupsView.customTooltip.dismiss();

        AddEditAnnot.removeEditState(this);
        getTileViewerUtil().clearAllAndHideSave(this.scaleLayout, this.arryObj, true);
        getNavigationAndSaveUtility().disableSave();
        ToolBarUtility.getInstance().enableDisableMultiselectIcon();
        visibleTagList.clear();
        visibleTagIds.clear();
        onLoadDocumentTag(pinTags, isFromPinRelease);
    }


    /**
     * Opens the details of the first selected annotation, so a selection must exist.
     */
    @Override
    public void onTagPinClicked() {
        DocumentTagUtils.getInstance().showDocumentTagDetails(selectedArryObj.get(0).getAnnotObject());
    }

    /**
     * Reloads all pins of the document. The visible pin state is cleared first. The paged work
     * then fetches the tags, and the observer, tied to this activity's lifecycle, reads them back
     * from the database, drops those marked false in loadedTags, fills the markup view's map and
     * draws them.
     */
    public void fetchAllDocumentTags(Enums.TagLoad load) {
        Request.RequestMode requestMode = Request.RequestMode.AUTO;
        if (load == Enums.TagLoad.DB) {
            requestMode = Request.RequestMode.DB;
        }

        this.documentMarkupList.clear();
        this.visibleTagIds.clear();
        this.visibleTagList.clear();
        this.loadedPinsPageWise.clear();
        this.documentMarkupsView.getDocumentTagHashMap().clear();
        // The largest int the request can be given.
        PagedRequest pagedRequest = new PagedRequest(Integer.MAX_VALUE);
        HashMap<GetAllTagFromDocumentIDPagedWork.RequestParams, Object> additionalData = new HashMap();
        additionalData.put(GetAllTagFromDocumentIDPagedWork.RequestParams.PINProjectID, this.getCurrentDocument().getPINProjectID());
        additionalData.put(GetAllTagFromDocumentIDPagedWork.RequestParams.ProjectDocumentID, this.getCurrentDocument().getProjectDocumentID());
        additionalData.put(GetAllTagFromDocumentIDPagedWork.RequestParams.PWUserId, this.getCurrentDocument().getPWUserID());
        pagedRequest.setAdditionalData(additionalData);
        pagedRequest.setRequestMode(requestMode);
        GetAllTagFromDocumentIDPagedWork work = new GetAllTagFromDocumentIDPagedWork(pagedRequest);
        Observer viewLifecycleOwner = (Observer) (new Observer() {
            @Override
            public void onChanged(Object o) {
                // The session cache is cleared so the query returns fresh rows.
                DataProvider.daoSession.clear();
                QueryBuilder<DocumentTag> qb = DataProvider.daoSession.getDocumentTagDao().queryBuilder();
                qb.where(DocumentTagDao.Properties.ProjectDocumentId.eq(TileViewerActivity.this.getCurrentDocument().getProjectDocumentID()), new WhereCondition[]{DocumentTagDao.Properties.PinProjectId.eq(FrameworkUtil.getPINProjectId()), DocumentTagDao.Properties.PwUserId.eq(FrameworkUtil.getUserId())});
                List<DocumentTag> documentTagList = qb.list();
                // drop tags that are marked as not loaded
                if (TileViewerActivity.this.loadedTags.size() > 0) {
                    Iterator iterator = TileViewerActivity.this.loadedTags.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        if (!(Boolean) entry.getValue()) {
                            for (int i = 0; i < documentTagList.size(); i++) {
                                if (((DocumentTag) documentTagList.get(i)).getTagId().longValue() == ((Long) entry.getKey()).longValue()) {
                                    documentTagList.remove(i);
                                }
                            }
                        }
                    }
                }

                TileViewerActivity.this.pinsAvailable = documentTagList.size() > 0;
                for (DocumentTag item : documentTagList) {
                    documentMarkupsView.getDocumentTagHashMap().put(item.getTagId(), item);
                }
                tileViewerUtil.setDocumentPinList(documentMarkupsView.getDocumentTagHashMap());
                onLoadDocumentTag(documentTagList,false);
            }
        });
        PagedDataProvider.INSTANCE.getData(work).observe(this, viewLifecycleOwner);
    }

    /**
     * Synchronous database variant of fetchAllDocumentTags. It does not apply the loadedTags
     * filter and does not clear loadedPinsPageWise.
     */
    public void loadTagFromDocumentTagDB() {
        this.documentMarkupList.clear();
        this.visibleTagIds.clear();
        this.visibleTagList.clear();
        this.documentMarkupsView.getDocumentTagHashMap().clear();
        QueryBuilder<DocumentTag> qb = DataProvider.daoSession.getDocumentTagDao().queryBuilder();
        qb.where(DocumentTagDao.Properties.ProjectDocumentId.eq(this.getCurrentDocument().getProjectDocumentID()), new WhereCondition[]{DocumentTagDao.Properties.PinProjectId.eq(FrameworkUtil.getPINProjectId()), DocumentTagDao.Properties.PwUserId.eq(FrameworkUtil.getUserId())});
        this.documentMarkupList = qb.list();
        this.pinsAvailable = this.documentMarkupList.size() > 0;
        for (DocumentTag item : this.documentMarkupList) {
            this.documentMarkupsView.getDocumentTagHashMap().put(item.getTagId(), item);
        }
        tileViewerUtil.setDocumentPinList(this.documentMarkupsView.getDocumentTagHashMap());
        onLoadDocumentTag(this.documentMarkupList,false);
        enableDisableShowAll();
        this.hideProgressDialog();
    }

    @Override
    public void onProgressJobsStatus(@NotNull DownloadInfo downloadInfo) {

    }

    @NotNull
    @Override
    public String getPhotoUrl(long l, @NotNull String s, @NotNull String s1, @NotNull String s2, @NotNull String s3) {
        return WebApi.getImageServerUrl(l, s, s1, s2, s3);
    }

    public void hideToolbarIcon() {

    }

    public void hideToolbarIconForSearch() {

    }

    public void launchFilePickerActivity(int i, int i1, Fragment fragment) {

    }

    public void onAddButtonClicked() {

    }

    public void onBellIconClicked() {

    }

    @Override
    public void onDrawCompleted() {

    }

    public void onEditProfileClicked() {

    }

    public void onHomeMoreClicked(View view) {

    }

    @Override
    public void onHyperlinkListItemClick() {

    }

    public void onLogoutClicked() {

    }

    @Override
    public void onLongTouch() {

    }

    public void onMoveClicked() {

    }

    public void onSearchClicked() {

    }

    public void onShowOfflineFilesClicked() {

    }

    public void onShowRecentFilesClicked() {

    }

    public void redrawTextBox() {

    }

    @Override
    public void setOnHypFolderFileDataFetched(ArrayList<FolderFileInfo> list) {

    }

    @Override
    public void setOnHypMultiPageDataFetched(ArrayList<FolderFileInfo> list) {

    }

    @Override
    public void setOnHypSearchDataFetched(ArrayList<FolderFileInfo> list) {

    }

    public void showHideEditButton(int i) {

    }

}
