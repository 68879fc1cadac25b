package com.mivavik.tileviewer;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.PageInfo;
import com.mivavik.documenttagging.interfaces.ViewerTagInteraction;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.job.DownloadInfo;
import com.mivavik.framework.job.InterMidiateCall;
import com.mivavik.framework.job.JobCallBack;
import com.mivavik.framework.job.JobOperationSQL;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.ProgressDialogStateListener;
import com.mivavik.imagesplit.ImageSplitterResultReceiver;
import com.mivavik.pdfreports.interfaces.PsPdfInteractionListener;
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions;
import com.mivavik.skysitemoduleinteractions.activityinteractions.FilePickerInteraction;
import com.mivavik.skysitemoduleinteractions.activityinteractions.FileUploadInterface;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface;
import com.mivavik.skysitewidgets.dialogUtil.ARCProgressDialog;
import com.mivavik.skysitewidgets.slidingmenu.activity.BaseActivity;
import com.mivavik.skysitewidgets.slidingmenu.listener.ToolbarListener;
import com.mivavik.skysitewidgets.utility.IndeterminateProgressDialog;
import com.mivavik.tileviewer.Utils.LoadAllAnnotationUtil;
import com.mivavik.tileviewer.Utils.MyCircularDialog;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.annot.documenttag.DocumentTagUtils;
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
import com.mivavik.tileviewer.Viewer.magnification.Magnifier;
import com.mivavik.tileviewer.Viewer.magnification.MagnifierWidget;
import com.mivavik.tileviewer.Viewer.rotation.RotationDialogSucessListener;
import com.mivavik.tileviewer.Viewer.ui.DocumentMarkupsView;
import com.mivavik.tileviewer.Viewer.ui.NavigationAndSaveUtility;
import com.mivavik.tileviewer.Viewer.ui.TileViewerAlert;
import com.mivavik.tileviewer.Viewer.ui.ToolBarUtility;
import com.mivavik.tileviewer.Viewer.ui.currentview.RecentlyViewDocument;
import com.mivavik.tileviewer.Viewer.widgets.DrawView;
import com.mivavik.tileviewer.database.ViewerDBHelper;
import com.mivavik.tileviewer.export_utils.ExportView;
import com.mivavik.tileviewer.listener.DocumentTaggingListener;
import com.mivavik.tileviewer.passwordapihandler.PasswordStatusChecker;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Full-screen tile viewer for a document. It wires page rendering, annotation drawing, swipe
 * navigation between documents and pages, the pan window, downloads and tagging callbacks.
 */
public class TileViewerActivity extends BaseActivity
    implements TileView.OnRenderFinish,
    DrawView.OnDrawCompleted,
    TileView.onSingleTouchListiner,
    View.OnClickListener,
    RotationDialogSucessListener,
    OnMarkupListItemClickListener,
    ToolBarUtility.OnDrawItemSelect,
    TileView.OnTileViewScaleChanged,
    ARCFrameWork.OnNetworkStateChangeListener,
    DrawView.OnSelectedAnnotMoveUp,
    OnExportPrintClickListner,
    OnExportPrintActionClickListner,
    ProgressDialogStateListener,
    OnHypFolderFileDataFetchListener,
    ImageSplitterResultReceiver.Receiver,
    JobCallBack<DownloadInfo>,
    InterMidiateCall<DownloadInfo>,
    HyperlinkUtility.NavigateToLinkDocument,
    RecentlyViewDocument.OnClick,
    DocumentMarkupsView.OnClick,
    Callback<Object>,
    ViewerTagInteraction, ActivityInteractions, NetworkInterface,
    PsPdfInteractionListener, ToolbarListener, FileUploadInterface,
    FilePickerInteraction, DocumentTaggingListener {

  public DrawView mDrawView;

  protected IndeterminateProgressDialog mProgressDialog;
  private MyCircularDialog mProgressDialog2;
  private TextView mTxtViewLoadingFile;

  // TILE Definitions
  protected TileView mTileView;
  private LinearLayout mTileViewLayout;
  public Display display;

  public HashMap<AnnotObject, View> annotObjectViewHashMap;
  public HashMap<AnnotObject, View> calibratorContainer;
  public Bitmap noteImage;
  public int mNoteImageWidth;
  public int mNoteImageHeight;
  public RelativeLayout mRelativeLayoutMain;
  public Document mCurrentDocument;
  public RelativeLayout scaleLayout;
  private ARCProgressDialog arcProgressDialog;

  public MagnifierWidget magnifierWidget;

  public ImageView ivDownloadInitiator;
  public RelativeLayout rlDownloadInitContainer;
  public TextView tvTotalDoc;
  public TextView txtNextFileStatus;

  private ViewerConstants viewerConstants = null;

  private TileViewerAlert tileViewerAlert = null;

  private boolean isTileRenderFinished = false;

  public Enums.TagLoad loadDocumentTagFrom = Enums.TagLoad.API;
  public String pinPrjId;
  /**
   * Document Navigation related
   ***/
  public ArrayList<Long> mDocumentsToNavigate = new ArrayList<Long>();

  /**
   * Other Utilities
   ***/
  protected TileViewerUtil tileViewerUtil = null;
  protected NavigationAndSaveUtility navigationAndSaveUtility = null;
  protected List<Long> visibleTagIds = new ArrayList<Long>();

  private TextView mTotalAssignedAndOpenAnnotText;
  protected DocumentMarkupsView documentMarkupsView = null;
  private ImageView panWindowClose;
  private ImageView panWindowOpen;
  private RelativeLayout mViewHeaderLayout;
  private RelativeLayout navigationBtnRoot;
  private View relative_act;
  private RelativeLayout mPanwindow;
  private RelativeLayout mViewPanWindowLayout;
  private ImageView mPanPageImageVw;
  private ImageView mPanRectImageVw;
  /**
   * True once the pan window is collapsed. Any page or document swipe sets it back to false.
   */
  boolean isPanWindowDimensionToBeChanged = false;
  private ProgressBar pageDnldProgress;
  private Intent mChangeSetIntent;
  private int statusBarHeight;
  private int isFrom;
  private int initialPageIndex;
  String currentDocumentFolderId = "0";
  String documentRevisionId = "0";
  private String pathFolderId;
  /**
   * Set when a download finished without the user present. The next single tap consumes it.
   */
  boolean downloadedinSilent = false;
  private RecentlyViewDocument recentlyViewDocument = null;
  private boolean isDownloading = false;
  /**
   * Display width and height minus the status bar, filled in by initialize.
   */
  private int mDisplayX = 0;
  private int mDisplayY = 0;


  private HyperlinkUtility hyperlinkUtility;
  private LoadAllAnnotationUtil loadAllAnnotationUtil;
  private ProgressDialogStateListener mListener;
  private String pathName = "";
  /**
   * Suppresses the silent-download refresh on tap while a hyperlink navigation is in effect.
   */
  private boolean isFromHyperLink = false;

  private OnSwipeTouchListener mOnSwipeTouchListener;
  private OnSwipeTouchListener lockedSwipeTouchListener;
  private ExportView exportView;

  /**
   * Binds views, helpers and listeners. The order matters: tileViewerUtil must exist before the
   * navigation utility, status bar height and export view, and mTileView before the draw view and
   * swipe listeners.
   */
  private void initialize() {

    // Reset here as well as at the declaration, so every initialize starts loading tags from the
    // API.
    loadDocumentTagFrom = Enums.TagLoad.API;
    arcProgressDialog = new ARCProgressDialog(this);
    // A fresh list, so tag ids from a previous load are dropped.
    visibleTagIds = new ArrayList<Long>();
    mChangeSetIntent = new Intent("TileViewerChangeSetAction");

    display = getWindowManager().getDefaultDisplay();
    loadAllAnnotationUtil = LoadAllAnnotationUtil.getInstance(this);
    mListener = this;
    viewerConstants = new ViewerConstants();
    // The ints and strings are passed by value, so later changes to these fields are not seen by
    // tileViewerUtil. It is built before anything that calls it below.
    tileViewerUtil = new TileViewerUtil(this, currentDocumentFolderId, documentRevisionId, pinPrjId,
        initialPageIndex, pathName, pathFolderId, mDocumentsToNavigate, isFrom);
    navigationAndSaveUtility = new NavigationAndSaveUtility(this, tileViewerUtil);
    // INVISIBLE keeps the save bar's layout space while hiding it.
    navigationAndSaveUtility.llSavelayout.setVisibility(View.INVISIBLE);
    navigationAndSaveUtility.toggleNavigation();
    hyperlinkUtility = new HyperlinkUtility(this);

    statusBarHeight = tileViewerUtil.getStatusBarHeight();
    mDisplayX = display.getWidth();
    // Usable height excludes the status bar. For example, a 1920 px display with a 63 px status
    // bar gives 1857.
    mDisplayY = display.getHeight() - statusBarHeight;

    // Built after the display size is known, because it takes the width and the reduced height.
    tileViewerAlert =
        new TileViewerAlert(this, mDisplayX, mDisplayY);
    mTotalAssignedAndOpenAnnotText = (TextView) findViewById(R.id.tv_punch_rfi_image_notification);
    refreshMarkupValues();
    mProgressDialog = IndeterminateProgressDialog.getInstance();
    mProgressDialog2 = new MyCircularDialog(this);
    mProgressDialog2.setCancelable(false);
    tvTotalDoc = (TextView) findViewById(R.id.tvTotalDoc);
    txtNextFileStatus = (TextView) findViewById(R.id.tv_next_file_status);
    txtNextFileStatus.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        return true;
      }
    });
    txtNextFileStatus.setOnClickListener(this);
    mViewHeaderLayout = (RelativeLayout) findViewById(R.id.tileviewer_header_lyt);
    mRelativeLayoutMain = (RelativeLayout) findViewById(R.id.tile_viewer_main_lyt);
    mTxtViewLoadingFile = (TextView) findViewById(R.id.txtView_loadingFile);
    initializeHeader();
    mTileViewLayout = (LinearLayout) findViewById(R.id.tile_view_layout);
    mTileView = (TileView) findViewById(R.id.mTileView);

    mTileView.setOnRenderFinish(this);

    mTileView.setTransitionsEnabled(false);

    scaleLayout = new RelativeLayout(this);
    mTileView.addScalingViewGroup(scaleLayout);
    magnifierWidget = new MagnifierWidget(this);
    // The magnifier is square, using the same size constant for width and height. The margins are
    // in pixels.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Magnifier.MAGNIFIER_DISPLAY_SIZE,
        Magnifier.MAGNIFIER_DISPLAY_SIZE);
    layoutParams.setMargins(20, 10, 0, 0);
    mTileViewLayout.addView(magnifierWidget, layoutParams);


    annotObjectViewHashMap = new HashMap<AnnotObject, View>();
    calibratorContainer = new HashMap<AnnotObject, View>();

    DocumentTagUtils.init(TileViewerActivity.this);

    // Constructed only after the tile view, constants and hyperlink utility exist, since it
    // receives all three.
    mDrawView =
        new DrawView(TileViewerActivity.this, mTileView, viewerConstants, hyperlinkUtility);
    mDrawView.setOnDrawCompleted(this);

    pageDnldProgress = (ProgressBar) findViewById(R.id.page_dnld_progress);

    noteImage = BitmapFactory.decodeResource(getResources(), R.drawable.ic_note);
    BitmapDrawable noteDrwable = new BitmapDrawable(getResources(), noteImage);
    // Size taken from the drawable built with the activity's resources. It is used as the note
    // icon's footprint.
    mNoteImageHeight = noteDrwable.getIntrinsicHeight();
    mNoteImageWidth = noteDrwable.getIntrinsicWidth();

    navigationBtnRoot = (RelativeLayout) findViewById(R.id.navigationBtnRoot);
    relative_act = (View) findViewById(R.id.include);
    mPanwindow = (RelativeLayout) findViewById(R.id.panwindow);
    mViewPanWindowLayout = (RelativeLayout) findViewById(R.id.pan_layout);
    mPanPageImageVw = (ImageView) findViewById(R.id.imageVwPage);
    mPanRectImageVw = (ImageView) findViewById(R.id.imageVwPan);
    panWindowClose = (ImageView) findViewById(R.id.panWindow_close);
    panWindowOpen = (ImageView) findViewById(R.id.panWindow_open);

    mPanwindow.setVisibility(View.GONE);
    panWindowOpen.setVisibility(View.GONE);
    panWindowClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Collapses the pan window to a 42 x 42 px square and flags the size change. Opening it
        // clears the flag and redraws the image.
        isPanWindowDimensionToBeChanged = true;
        mPanPageImageVw.setVisibility(View.GONE);
        mPanRectImageVw.setVisibility(View.GONE);
        panWindowClose.setVisibility(View.GONE);
        panWindowOpen.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams relativeParams =
            (RelativeLayout.LayoutParams) mViewPanWindowLayout.getLayoutParams();
        // Raw pixels, not scaled by screen density.
        relativeParams.height = 42;
        relativeParams.width = 42;
        mViewPanWindowLayout.setLayoutParams(relativeParams);
      }
    });

    panWindowOpen.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isPanWindowDimensionToBeChanged = false;
       setPanWindowImage();
      }
    });

    // Reset before the touch listeners are attached, so no earlier render counts for this setup.
    isTileRenderFinished = false;

    mOnSwipeTouchListener = new OnSwipeTouchListener(TileViewerActivity.this) {
      @Override
      public void onSwipeRight() {
        // Cleared before navigating. The rest runs only when navigateToDocument reports a move, so
        // a swipe past the first document leaves state untouched.
        isDownloading = false;
        if (navigationAndSaveUtility.navigateToDocument(Enums.FilePageNavigation.PrevDocument
            .getCode())) {
          loadHyperlinkOnDoc();
          isPanWindowDimensionToBeChanged = false;
          updateViewOnSwap();
          // Reset after updateViewOnSwap, so that call still sees the hyperlink state of the
          // navigation.
          isFromHyperLink = false;
        }
      }

      @Override
      public void onSwipeLeft() {
        isDownloading = false;
        // Same sequence as the right swipe, but toward the next document.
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
        // A swipe up goes to the next page and a swipe down to the previous one. Either way the
        // pan window takes its normal size again.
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
        // Only 0 and 100 trigger the update. Intermediate progress values are ignored.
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

      @Override
      public TileView onViewerSingleTap() {
        mDrawView.resetOnHypPopupDismiss();
        // Reload the document record before the sync and check tests, so the decision below uses
        // its current state and not the one cached when the viewer opened.
        mCurrentDocument = CommunicationUtility.getInstance().getDocumentData(
            String.valueOf(mCurrentDocument.getProjectDocumentID()),
            String.valueOf(mCurrentDocument.getDocumentRevisionID()),
            mCurrentDocument.getDocumentName());
        // For any sync state other than 2 or 3 a tap either queues a job or starts a download.
        // States 2 and 3 only reload page info, and only after a silent download.
        if ((mCurrentDocument.getIsSynced() != 2 && mCurrentDocument.getIsSynced() != 3)) {
          // A checked document that needs no password API call gets a job update and a retry
          // message. Every other case falls through to the storage-gated download.
          if (mCurrentDocument.getIsChecked() == 1
              && !PasswordStatusChecker.requiredToCallPasswordApi(mCurrentDocument)) {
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
            if (FrameworkUtil.iSFreeInternelSDCard()) {
              showSnackMessage("File is being prepared for online view", 0);
              downloadAsyncTask(mCurrentDocument);
            } else {
              showSnackMessage(getResources().getString(R.string.insufficient_storage_msg), 0);
            }

          }
        } else {
          if (downloadedinSilent && !isFromHyperLink) {
            // Cleared before reloading, so each silent download refreshes page info at most once.
            downloadedinSilent = false;
            // Page info is replaced only when the storage file and its page array already exist.
            // Otherwise the tap does nothing.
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
        // Both tap handlers return the tile view without changing its state.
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
    // Forwards only left and right swipes to the main listener. Document navigation keeps working,
    // while page swipes, taps and long taps do nothing.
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
    // The full listener is attached by default. lockedSwipeTouchListener is only built here.
    mTileView.setOnTouchListener(mOnSwipeTouchListener);

    exportView = new ExportView(this, tileViewerUtil);

    rlDownloadInitContainer = (RelativeLayout) findViewById(R.id.rl_download_init_container);
    ivDownloadInitiator = (ImageView) findViewById(R.id.download_initiator);
    // Shares the main listener, so swipes over the download overlay still navigate.
    ivDownloadInitiator.setOnTouchListener(mOnSwipeTouchListener);
    recentlyViewDocument = new RecentlyViewDocument();

    // Created only once. A repeated initialize keeps the existing markups view and its context.
    if (documentMarkupsView == null) {
      documentMarkupsView = new DocumentMarkupsView();
      documentMarkupsView.mcontext = TileViewerActivity.this;
    }
  }
  /**
   * Re-runs the single-tap availability check for the document just swiped to. Unlike the tap
   * path, it does not consult PasswordStatusChecker, so a checked document here always queues the
   * job.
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
        if (FrameworkUtil.iSFreeInternelSDCard()) {
          showSnackMessage("File is being prepared for online view", 0);
          downloadAsyncTask(mCurrentDocument);
        } else {
          showSnackMessage(getResources().getString(R.string.insufficient_storage_msg), 0);
        }

      }
    }
  }
}
