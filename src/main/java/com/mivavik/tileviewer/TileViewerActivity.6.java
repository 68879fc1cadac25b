package com.mivavik.tileviewer;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.Folder;
import com.mivavik.documenttagging.interfaces.ViewerTagInteraction;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.job.DownloadInfo;
import com.mivavik.framework.job.InterMidiateCall;
import com.mivavik.framework.job.JobCallBack;
import com.mivavik.framework.utils.Encryption;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.framework.utils.ProgressDialogStateListener;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.imagesplit.ImageSplitterResultReceiver;
import com.mivavik.pdfreports.interfaces.PsPdfInteractionListener;
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions;
import com.mivavik.skysitemoduleinteractions.activityinteractions.FilePickerInteraction;
import com.mivavik.skysitemoduleinteractions.activityinteractions.FileUploadInterface;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface;
import com.mivavik.skysitewidgets.slidingmenu.activity.BaseActivity;
import com.mivavik.skysitewidgets.slidingmenu.listener.ToolbarListener;
import com.mivavik.skysitewidgets.utility.WidgetUtils;
import com.mivavik.tileviewer.Utils.MyCircularDialog;
import com.mivavik.tileviewer.Viewer.SelectedAnnotationPopup;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.annot.calibration.CalibrationUpdater;
import com.mivavik.tileviewer.Viewer.annot.hyperlink.HyperlinkUtility;
import com.mivavik.tileviewer.Viewer.annotutils.Enums;
import com.mivavik.tileviewer.Viewer.annotutils.PanWindow;
import com.mivavik.tileviewer.Viewer.annotutils.TileViewerUtil;
import com.mivavik.tileviewer.Viewer.listeners.OnExportPrintActionClickListner;
import com.mivavik.tileviewer.Viewer.listeners.OnExportPrintClickListner;
import com.mivavik.tileviewer.Viewer.listeners.OnHypFolderFileDataFetchListener;
import com.mivavik.tileviewer.Viewer.listeners.OnMarkupListItemClickListener;
import com.mivavik.tileviewer.Viewer.rotation.RotationDialogSucessListener;
import com.mivavik.tileviewer.Viewer.ui.DocumentMarkupsView;
import com.mivavik.tileviewer.Viewer.ui.NavigationAndSaveUtility;
import com.mivavik.tileviewer.Viewer.ui.TileViewerAlert;
import com.mivavik.tileviewer.Viewer.ui.ToolBarUtility;
import com.mivavik.tileviewer.Viewer.ui.currentview.RecentlyViewDocument;
import com.mivavik.tileviewer.Viewer.widgets.DrawView;
import com.mivavik.tileviewer.export_utils.ExportView;
import com.mivavik.tileviewer.listener.DocumentTaggingListener;
import com.mivavik.tileviewer.print_utils.PrintAsync;
import com.mivavik.tileviewer.print_utils.PrintCurrentViewAsync;
import infolink.arc.com.arcuiutils.helpers.AndroidPermissionHelper;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class TileViewerActivity extends BaseActivity implements TileView.OnRenderFinish, DrawView.OnDrawCompleted, TileView.onSingleTouchListiner,
        View.OnClickListener, ToolBarUtility.OnDrawItemSelect, TileView.OnTileViewScaleChanged,
        DrawView.OnSelectedAnnotMoveUp, OnExportPrintClickListner, OnExportPrintActionClickListner,
        ProgressDialogStateListener, OnHypFolderFileDataFetchListener, ImageSplitterResultReceiver.Receiver,
        JobCallBack<DownloadInfo>, InterMidiateCall<DownloadInfo>, ToolbarListener,
        NetworkInterface, DocumentTaggingListener, PsPdfInteractionListener,
        HyperlinkUtility.NavigateToLinkDocument, Callback<Object>, ViewerTagInteraction,
        ActivityInteractions, ARCFrameWork.OnNetworkStateChangeListener,RecentlyViewDocument.OnClick, DocumentMarkupsView.OnClick, RotationDialogSucessListener, OnMarkupListItemClickListener, FileUploadInterface, FilePickerInteraction {

    private static final String TAG = TileViewerActivity.class.getSimpleName();
    /**
     * Static, so the angle is shared by every instance. Printing reads it.
     */
    public static int viewerAngle = 0;
    public ImageView back, mSavedMarkupLyt, mSavedHyperlinkLyt, mSavedPhotoLyt, mAnnotExport, linearLayoutLoadAllAnnot;
    public ImageView ivMakeFileOffLine, ivRecentViewed, lin_Markups;
    public ArrayList<AnnotObject> arryObj = new ArrayList<AnnotObject>();
    public ArrayList<AnnotObject> markArrayObj = new ArrayList<AnnotObject>();
    public boolean isCloseFromdashBoard = false;
    public boolean isCloseFromdashBoardGotoFolderFile = false;
    Folder linkedFolderToGo = null;
    boolean folderHyperlink = false;
    boolean mCloseBackButton = false;
    private ImageView mPanRectImageVw;
    private MyCircularDialog mProgressDialog2;
    private float x11, y11, x22, y22;
    private int scrollX, scrollY;
    private RelativeLayout mViewPanWindowLayout;
    private ExportView exportView;
    private TextView txtView, txt_send, txtRecent;
    private LinearLayout mTileViewLayout;
    private SelectedAnnotationPopup annotationPopup;
    private int mDisplayX = 0;
    private int mDisplayY = 0;
    private TileViewerAlert tileViewerAlert = null;
    private AndroidPermissionHelper sPermissionHelper;
    private HyperlinkUtility hyperlinkUtility;
    private int isFrom;
    protected TileViewerUtil tileViewerUtil = null;
    protected NavigationAndSaveUtility navigationAndSaveUtility = null;

    public DrawView mDrawView;
    protected TileView mTileView;
    float mScale;


    // initial scale used for the pan window
    public float mInitialScaleForPan = 7;

    protected DocumentMarkupsView documentMarkupsView = null;

    /**
     * Sets the pan image.
     *
     * @param x1 the x1
     * @param y1 the y1
     * @param x2 the x2
     * @param y2 the y2
     */
    public void setPanImage(float x1, float y1, float x2, float y2) {
        // Does nothing when the pan layout is null; mPanRectImageVw must already have
        // RelativeLayout params.
        if (mViewPanWindowLayout != null) {
            RelativeLayout.LayoutParams layoutParams;
            float ratio = 3;
            // Pan coordinates are shrunk by a factor of 3 and truncated to int margins. For
            // example, x1 = 300 gives a left margin of 100.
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
        // The pan window is only updated while the initial scale lies strictly between 0 and 7.
        // The field starts at 7, so nothing happens here until it is set lower.
        if (mInitialScaleForPan > 0 && mInitialScaleForPan < 7) {

            // These scroll offsets are only refreshed inside the scale guard, and
            // onSelectedAnnotMoveUp reads them.
            this.scrollX = scrollX;
            this.scrollY = scrollY;
            float[] currentPos = null;
            currentPos = tileViewerUtil.getCurrentPos(0, 0);
            float[] panRectBounds;
            PanWindow panWindow = new PanWindow();
            int viewWidth = mTileView.getWidth();
            int viewHeight = mTileView.getHeight();
            float width = mScale;
            // Image extent is the file size times mScale. A 2000 px wide file at mScale 0.5 gives
            // 1000 px, so endx is startx plus 1000.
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
        // The scroll offset is removed only when it is positive. For example, x = 500, scrollX =
        // 100 and scaleX = 2 give 200.
        if (scrollX > 0)
            revisedX = (revisedX - scrollX) / mTileView.getScaleX();
        if (scrollY > 0)
            revisedY = (revisedY - scrollY) / mTileView.getScaleY();

        // The settings popup opens only for a single selected annotation whose type is not 96, 97
        // or 98.
        switch (mDrawView.getmSelectedAnnotObject().getAnnotObject().getAnnotType()) {
            case 96:
            case 97:
            case 98:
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
            // When permission is missing only the request is made and contacts are not read here.
            // Otherwise getContacts runs off the calling thread.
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
            // The layout is invalidated before its current view is shared.
            mTileViewLayout.invalidate();
            exportView.shareCurrentView(mTileViewLayout);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // The permission helper always sees the result first, whatever the request code.
        sPermissionHelper.obtainGrantedPermissions(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            // An empty grantResults array, as when the request is cancelled, does nothing.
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

            // Request code 1 is forwarded only when a fragment tagged TagDetailsFragment is
            // attached.
            if (getSupportFragmentManager().findFragmentByTag("TagDetailsFragment") != null) {
                getSupportFragmentManager().findFragmentByTag("TagDetailsFragment").onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } else if(201 == requestCode){
            // Request code 201 needs documentMarkupsView to be non-null, since it is dereferenced
            // before the scanner check.
            if (documentMarkupsView.getViewerListFrag().qrCodeScannerFragment != null){
                documentMarkupsView.getViewerListFrag().qrCodeScannerFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onPrintActionClicked(int mActionType) {
        WidgetUtils.INSTANCE.postToAnalytics("Viewer", "Print");
        if (1 == mActionType) {
            // The Document may be null when no row matches the storage file's GUID.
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
                // The csrc header carries an encrypted value rather than plain text.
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
            // Blocks the calling thread for 1000 ms between invalidating the tile view and
            // starting the print task. An interrupt is swallowed.
            mTileView.invalidate();
            try {
                Thread.sleep(1000);
            } catch (Exception e) {

            }
            // Runs on the framework executor instead of the default serial AsyncTask executor.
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

    public Document getDocumentFromDbByOriginalFileName(String guid) {

        // escape single quotes so the value cannot break out of the SQL literal
        String safeGuid = String.valueOf(guid).replace("'", "''");
        String query = "SELECT * FROM " + Document.class.getSimpleName() + " WHERE OriginalFileName = '" + safeGuid + "' AND " +
                "PWUserID = " + FrameworkUtil.getUserId();

        try {
            // Returns the first matching row, or null when no row matches or the select throws, so
            // callers must accept a null Document.
            if(SQLOperation.select(Document.class, query).size() > 0) {
                List<Document> documents = SQLOperation.select(Document.class, query);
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
        // Rendering is cancelled before the tile canvas group is cleared, and measurements are
        // reset before super.onDestroy.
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
        // Example: a scale of 3.5 with an initial scale of 7 gives 0.5. A zero initial scale
        // yields an infinite or NaN float, not an exception.
        return (mTileView.getScale() / mInitialScaleForPan);
    }

    private void disableTitleBar() {
        // A zero-length animation with fillAfter keeps each view at half alpha after it runs.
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

        // The offline icon is dimmed with setAlpha, and only when it is still enabled, so an
        // already disabled icon keeps its alpha.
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

        // The first back press from the dashboard takes this branch. The dialog handlers set
        // mCloseBackButton to true and call onBackPressed again, so the second pass reaches the
        // result-and-finish branch below.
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
            // When folderHyperlink is true, linkedFolderToGo must be non-null, because its ID
            // replaces the storage file's folder.
            if (!folderHyperlink) {
                intent.putExtra("FolderId", tileViewerUtil.getStorageFile().getFolderId());
                intent.putExtra("isFolderHyperlink", folderHyperlink);
            } else {
                intent.putExtra("FolderId", linkedFolderToGo.getProjectFolderID());
                intent.putExtra("isFolderHyperlink", folderHyperlink);
            }
            intent.putExtra("CloseFromDashBoard", isCloseFromdashBoard);
            intent.putExtra("CloseFromdashBoardGotoFolderFile", isCloseFromdashBoardGotoFolderFile);
            intent.putExtra("ViewerDocumentOriginalFileName", getCurrentDocument().getOriginalFileName());
            // The result is set on every pass through this branch, even when only a hyperlink
            // popup is dismissed.
            setResult(RESULT_OK, intent);

            Intent broadCastIntent = new Intent("InfolinkDownloadUploadReceiver_");
            broadCastIntent.putExtra("isDocumentDownloadedFromTileView", false);
            broadCastIntent.putExtra("isDocumentEditedFromTileView", true);
            // The broadcast is sent before the popup check, so it also fires when the activity
            // stays open.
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
        // Unsaved markup shows the exit alert instead of finishing. These local display sizes
        // shadow the fields, and the fields stay unchanged.
        if (navigationAndSaveUtility.isUnsavedMarkerExist()) {
            Display display = getWindowManager().getDefaultDisplay();
            int mDisplayX = display.getWidth();
            int mDisplayY = display.getHeight();

            TileViewerAlert tileViewerAlert = new TileViewerAlert(this, mDisplayX, mDisplayY);
            tileViewerAlert.showAlertForUnsavedMarkup(Enums.ClearAnnotAlertType.Exit.getCode());
        } else {
            if (mTileView != null) {
                // The canvas group is cleared before finish() whenever both the view and the group
                // exist.
                if (mTileView.getTileCanvasViewGroup() != null)
                    mTileView.getTileCanvasViewGroup().clear();
            }
            finish();
            System.runFinalization();
            System.gc();
        }
    }

    public void showDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.back_option_view_back_button, null);
        dialog.setContentView(view);

        TextView txt1 = (TextView) view.findViewById(R.id.proj_collection_name);
        LinearLayout linear_print = (LinearLayout) view.findViewById(R.id.linearLayout_annot_print);
        LinearLayout linear_export = (LinearLayout) view.findViewById(R.id.linearLayout_annot_export);
        try {
            // If the custom term lookup throws, the layout's own text remains.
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
                // The flags must be set before this call. The row with id linearLayout_annot_print
                // reports CloseFromdashBoardGotoFolderFile as true.
                onBackPressed();//close and go back to the previously open folder
            }
        });
        linear_export.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The row with id linearLayout_annot_export closes to the dashboard with
                // CloseFromdashBoardGotoFolderFile false.
                mCloseBackButton = true;
                isCloseFromdashBoardGotoFolderFile = false;

                isCloseFromdashBoard = true;
                dialog.dismiss();
                onBackPressed();

            }
        });

        dialog.show();
    }

}
