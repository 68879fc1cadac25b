package com.mivavik.tileviewer;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.Folder;
import com.mivavik.documenttagging.interfaces.ViewerTagInteraction;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.job.ArcJobAsyncTask;
import com.mivavik.framework.job.DownloadInfo;
import com.mivavik.framework.job.InterMidiateCall;
import com.mivavik.framework.job.JobCallBack;
import com.mivavik.framework.job.JobOperationSQL;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.framework.utils.ProgressDialogStateListener;
import com.mivavik.imagesplit.ImageSplitterResultReceiver;
import com.mivavik.pdfreports.interfaces.PsPdfInteractionListener;
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions;
import com.mivavik.skysitemoduleinteractions.activityinteractions.FilePickerInteraction;
import com.mivavik.skysitemoduleinteractions.activityinteractions.FileUploadInterface;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface;
import com.mivavik.skysitewidgets.slidingmenu.activity.BaseActivity;
import com.mivavik.skysitewidgets.slidingmenu.listener.ToolbarListener;
import com.mivavik.tileviewer.Utils.LoadAllAnnotationUtil;
import com.mivavik.tileviewer.Utils.Utils;
import com.mivavik.tileviewer.Viewer.SelectedAnnotationPopup;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annot.hyperlink.CommunicationUtility;
import com.mivavik.tileviewer.Viewer.annot.hyperlink.HyperlinkUtility;
import com.mivavik.tileviewer.Viewer.annotutils.TileViewerUtil;
import com.mivavik.tileviewer.Viewer.annotutils.ViewerConstants;
import com.mivavik.tileviewer.Viewer.listeners.OnExportPrintActionClickListner;
import com.mivavik.tileviewer.Viewer.listeners.OnExportPrintClickListner;
import com.mivavik.tileviewer.Viewer.listeners.OnHypFolderFileDataFetchListener;
import com.mivavik.tileviewer.Viewer.listeners.OnMarkupListItemClickListener;
import com.mivavik.tileviewer.Viewer.rotation.RotationDialogSucessListener;
import com.mivavik.tileviewer.Viewer.ui.DocumentMarkupsView;
import com.mivavik.tileviewer.Viewer.ui.NavigationAndSaveUtility;
import com.mivavik.tileviewer.Viewer.ui.ToolBarUtility;
import com.mivavik.tileviewer.Viewer.ui.currentview.RecentlyViewDocument;
import com.mivavik.tileviewer.Viewer.widgets.DrawView;
import com.mivavik.tileviewer.database.ViewerDBHelper;
import com.mivavik.tileviewer.listener.DocumentTaggingListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Viewer activity for tiled documents. It implements render, draw, download-job, hyperlink,
 * markup-list and toolbar callbacks so all of these events arrive here directly.
 */
public class TileViewerActivity extends BaseActivity implements
        TileView.OnRenderFinish, DrawView.OnDrawCompleted, TileView.onSingleTouchListiner, View.OnClickListener,
        RotationDialogSucessListener, OnMarkupListItemClickListener, ToolBarUtility.OnDrawItemSelect,
        TileView.OnTileViewScaleChanged, ARCFrameWork.OnNetworkStateChangeListener, DrawView.OnSelectedAnnotMoveUp,
        OnExportPrintClickListner, OnExportPrintActionClickListner,
        ProgressDialogStateListener, OnHypFolderFileDataFetchListener, ImageSplitterResultReceiver.Receiver, JobCallBack<DownloadInfo>,
        InterMidiateCall<DownloadInfo>,
        HyperlinkUtility.NavigateToLinkDocument,
        RecentlyViewDocument.OnClick, DocumentMarkupsView.OnClick, Callback<Object>, ViewerTagInteraction, ActivityInteractions, NetworkInterface, PsPdfInteractionListener, ToolbarListener, FileUploadInterface, FilePickerInteraction, DocumentTaggingListener {

    protected TileView mTileView;
    public boolean isPageOnceLoaded = false;
    public boolean isCloseFromdashBoard = false;
    public boolean isCloseFromdashBoardGotoFolderFile = false;
    public Display display;
    public ImageView linearLayoutLoadAllAnnot;
    public ImageView mAnnotExport;
    public ImageView mSavedHyperlinkLyt;
    public ImageView mSavedMarkupLyt;
    public ImageView mSavedPhotoLyt;
    public ImageView lin_Markups;
    public DrawView mDrawView;
    public ImageView back;
    public ImageView ivDownloadInitiator;
    public ImageView ivMakeFileOffLine;
    public ImageView ivRecentViewed;
    public Document mCurrentDocument;
    public RelativeLayout scaleLayout;
    public float mInitialScaleForPan = 7f;
    /**
     * Project document IDs used for document navigation. Navigation from outside the dashboard
     * appends the whole list. Navigation from the dashboard resets it to the single target.
     */
    public ArrayList<Long> navList = new ArrayList<>();
    protected TileViewerUtil tileViewerUtil = null;
    protected NavigationAndSaveUtility navigationAndSaveUtility = null;
    protected DocumentMarkupsView documentMarkupsView = null;
    Document curentDocument;
    Folder linkedFolderToGo = null;
    boolean folderHyperlink = false;
    float mScale;
    boolean downloadedinSilent = false;
    boolean mCloseBackButton = false;
    private PopupWindow backOptionPopupWindo;

    private ProgressDialogStateListener mListener;
    private ProgressBar pageDnldProgress;

    private RecentlyViewDocument recentlyViewDocument = null;

    private TextView txt_send;
    private TextView txtRecent;
    private TextView txtView;

    /**
     * Guards downloadAsyncTask. It is set in onPreExecute and cleared only in onResult, so one
     * running job blocks new tasks until its result arrives.
     */
    private boolean isDownloading = false;

    private int mDisplayX = 0;
    private int mDisplayY = 0;
    private int isFrom;
    private RelativeLayout mViewHeaderLayout;
    private ViewerConstants viewerConstants = null;
    private int statusBarHeight;
    private String viewTag = "Hide all";
    private LoadAllAnnotationUtil loadAllAnnotationUtil;
    private SelectedAnnotationPopup annotationPopup;


    private boolean isFromHyperLink = false;
    private Document HyperNavDocument = null;
    /**
     * Only onNavigateToLinkDocument updates this. After a list-item click, the post-download
     * reload in onResult uses whatever page number was stored last.
     */
    private int HyperNavPageNo = 1;
    private RelativeLayout mPanwindow;
    private HyperlinkUtility hyperlinkUtility;
    private AsyncTask dAsyncTask;

    /**
     * Zero-duration, fill-after alpha animations apply an immediate, lasting full (1.0) or dimmed
     * (0.5) look. Recent-view stays active; send, export, load-all, view and markups are disabled.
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
        // The page bar appears only for multi-page documents. INVISIBLE keeps its layout space.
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
     * Re-enables every header control, then reloads the current document record to refresh its
     * sync state.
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


        // The document is looked up again by project document ID, revision ID and name, and
        // replaces the current one.
        mCurrentDocument = CommunicationUtility.getInstance().getDocumentData(String.valueOf(mCurrentDocument.getProjectDocumentID()), String.valueOf(mCurrentDocument.getDocumentRevisionID()), mCurrentDocument.getDocumentName());
        try {
            // The offline toggle is enabled and clickable only when the sync state is 3. Otherwise
            // it is dimmed and disabled, so its listener does not fire.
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
     * Only annotation types 96 to 98 are handled; all others are ignored. Auto-navigation is
     * looked up per project.
     */
    public void setAnnotSelectedInViewer(AnnotObject annot, SelectedAnnotObject selectedAnnotObject) {
        switch (annot.getAnnotType()) {

            // hyperlink annotation types
            case 96:
            case 97:
            case 98:
                hyperlinkUtility.onOpenHyperlink(annot, selectedAnnotObject, CommunicationUtility.isProjectHyperAutoNav(FrameworkUtil.getPINProjectId()));
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only RUNNING_CRITICAL closes the viewer, and an exception from finish is swallowed.
        // RUNNING_LOW only warns, and the other levels only log.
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

    public void loadPreExistingHyperlinkOnPageLoad() {

        tileViewerUtil.loadMarkupOnViewer(tileViewerUtil.getPreExistingMarkup(), mTileView, mDrawView, scaleLayout, viewerConstants);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Utils.hideKeyboard(this);
        // The header is re-inflated for the new configuration. The show/hide-all tag is read
        // before its views are removed and reapplied afterwards, so that state survives rotation.
        synchronized (this) {
            viewTag = loadAllAnnotationUtil.getTag();
            mViewHeaderLayout.removeAllViews();
            View TileViewer_header_view = LayoutInflater.from(this).inflate(R.layout.tile_viewer_header_view, null, false);
            mViewHeaderLayout.addView(TileViewer_header_view);
            initializeHeader();
            enableDisableShowAll();
            loadAllAnnotationUtil.loadAllAnnotationUtil(viewTag);
        }


        // Called before the viewport and scale change, and paired with updateDataOnConfigChange
        // after them.
        mDrawView.beforeConfigChange();
        setViewPort();

        mDisplayX = display.getWidth();
        // Usable height excludes the status bar.
        mDisplayY = display.getHeight() - statusBarHeight;
        // Landscape uses mScaleX as its base scale. Pages wider than tall refit only when below
        // mScaleX, and taller pages only when at or below mScaleY. A hidden pan window forces a
        // refit in both cases. Both cases refit to mScaleX.
        if (viewerConstants.mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            viewerConstants.mScale = viewerConstants.mScaleX;


            if (viewerConstants.isPageWdGtHt) {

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
            // Portrait refits only when the scale still equals mScaleX exactly. For example, with
            // mScaleX 0.8 and an unzoomed 0.8, the view snaps to mScaleY. A user zoom of 1.5 is
            // kept unless the pan window is hidden.
            viewerConstants.mScale = viewerConstants.mScaleY;

            if (mTileView.getScale() == viewerConstants.mScaleX || mPanwindow.getVisibility() == View.GONE) {
                mInitialScaleForPan = 7;
                mTileView.setShouldScaleToFit();
                mTileView.setScale(viewerConstants.mScaleY);

            }
        }
        // Minimum zoom is the fit scale for the new orientation; maximum is 6.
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
        // Hyperlink popups are re-laid out only when one is showing.
        if (hyperlinkUtility.getHyperlinkViewPopup() != null && hyperlinkUtility.getHyperlinkViewPopup().isShowing() || (hyperlinkUtility.getHyperlinkPopup() != null && hyperlinkUtility.getHyperlinkPopup().isShowing())) {
            hyperlinkUtility.changeOrientation();
        }
        getMultiselectStartYaxis();
        // An open back-options popup is dismissed and reopened by a simulated back tap 100 ms
        // later, so it is rebuilt in the new layout.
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


    /**
     * Job callback for downloads. It always hides the progress UI and clears isDownloading,
     * whatever the outcome or status.
     */
    @Override
    public void onResult(DownloadInfo downloadInfo) {
        mListener.showOrHide(false);
        mListener.dismissProgress();
        if (downloadInfo != null) {
            if (downloadInfo.getJobStatus() == 2) {
                // Keys are 1-based positional parameters for the update statement: seven shared
                // values, plus an eighth (page number) for job type 4. The first, second and
                // fourth values depend on whether the project sync status is 2.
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

                // Job types other than 0 and 4 update no table.
                switch (downloadInfo.getJobType()) {
                    case 0:
                        JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQLDocImage(0), sqlParameterMap);
                        break;
                    case 4:
                        sqlParameterMap.put(8, downloadInfo.getJobPageNo());
                        JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQLDocImage(4), sqlParameterMap);
                        break;
                }

                // The download broadcast is sent only when the project sync status is 2.
                if (projectSyncStatus == 2) {
                    Intent downloadSuccessIntent = new Intent("InfolinkDownloadUploadReceiver");
                    downloadSuccessIntent.putExtra("isDocumentDownloadedFromTileView", true);
                    downloadSuccessIntent.putExtra("isDocumentEditedFromTileView", false);
                    LocalBroadcastManager.getInstance(TileViewerActivity.this).sendBroadcast(downloadSuccessIntent);
                }

                pageDnldProgress.setVisibility(View.GONE);

                // If the progress dialog was cancelled, the download counts as finished in the
                // background. Nothing is reloaded, the cancel flag is reset and the icon goes back
                // to tap-to-start.
                if (!mListener.isProgressBarDialogCancelled())  //update File when success response
                {
                    // For a hyperlink target, the document is re-read from the database so the
                    // reload sees the downloaded state. Otherwise, page info is refreshed and the
                    // current page redrawn only when the job's object ID matches the open
                    // document's original file name.
                    if (isFromHyperLink) {
                        isFromHyperLink = false;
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
        isDownloading = false;
    }


    /**
     * A Document target opens within the current file when original file names match; otherwise
     * that document is loaded. A Folder target sets the close flags and leaves through
     * onBackPressed.
     */
    @Override
    public void onNavigateToLinkDocument(Object object, List<Document> docList, int pageNo) {
        if (object instanceof Document) {
            Document document = (Document) object;
            isFromHyperLink = true;
            HyperNavDocument = document;
            HyperNavPageNo = pageNo;
            // Unless opened from the dashboard, the origin is switched to folder and the link list
            // is appended to navList.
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
            // With unsaved markup, only the save dialog is shown and navigation does not go on
            // from here.
            if (getNavigationAndSaveUtility().isUnsavedMarkerExist()) {
                getNavigationAndSaveUtility().showDialogForUnsavedMarkup();
            } else {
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

    /**
     * Unlike hyperlink navigation, this always loads the document, even when it is the same file,
     * and does not store the page number. With unsaved markup, isPageOnceLoaded is reset before
     * the dialog is shown.
     */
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
     * curentDocument and the cancel flag are updated even while a download is running. A new task
     * starts only when none is in progress.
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
                    // downloadAsync returns a map of job to failure flag, and only its first entry
                    // is read.
                    Map.Entry<Object, Object> downloadOperation = (Map.Entry) FrameworkUtil.downloadAsync(document, TileViewerActivity.this, TileViewerActivity.this).entrySet().iterator().next();
                    ArcJobAsyncTask job = (ArcJobAsyncTask) downloadOperation.getKey();
                    Boolean isFail = (Boolean) downloadOperation.getValue();
                    return isFail;
                }

                @Override
                protected void onPostExecute(Boolean isFail) {
                    super.onPostExecute(isFail);
                    mListener.showOrHide(false);
                    mListener.dismissProgress();

                    // On success, the document is re-read from the database before its version
                    // status is checked.
                    if (!isFail) {
                        Document documentFromDb = Utils.getDocumentFromDb(document.getProjectDocumentID(), FrameworkUtil.getUserId());
                        checkVcStatus(documentFromDb);
                    }
                }
            };
            // Runs on the framework executor, not AsyncTask's default serial one.
            dAsyncTask.executeOnExecutor(ARCFrameWork.getInstance().getExecutor());
        }
    }


}
