package com.mivavik.tileviewer;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.businessobject.models.Document;
import com.mivavik.documenttagging.interfaces.ViewerTagInteraction;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.async.ArcBaseAsyncTask;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.db.DbUtils;
import com.mivavik.framework.job.DownloadInfo;
import com.mivavik.framework.job.InterMidiateCall;
import com.mivavik.framework.job.JobCallBack;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.DBTables;
import com.mivavik.framework.utils.Encryption;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.framework.utils.ProgressDialogStateListener;
import com.mivavik.framework.utils.RotationDataUtils;
import com.mivavik.framework.webservice.WebApi;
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
import com.mivavik.skysitewidgets.slidingmenu.activity.BaseActivity;
import com.mivavik.skysitewidgets.slidingmenu.listener.ToolbarListener;
import com.mivavik.tileviewer.Utils.MarkUpFile;
import com.mivavik.tileviewer.Viewer.SelectedAnnotationPopup;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.annot.hyperlink.HyperlinkUtility;
import com.mivavik.tileviewer.Viewer.annotutils.TileViewerUtil;
import com.mivavik.tileviewer.Viewer.listeners.OnExportPrintActionClickListner;
import com.mivavik.tileviewer.Viewer.listeners.OnExportPrintClickListner;
import com.mivavik.tileviewer.Viewer.listeners.OnHypFolderFileDataFetchListener;
import com.mivavik.tileviewer.Viewer.listeners.OnMarkupListItemClickListener;
import com.mivavik.tileviewer.Viewer.rotation.RotationDialog;
import com.mivavik.tileviewer.Viewer.rotation.RotationDialogSucessListener;
import com.mivavik.tileviewer.Viewer.rotation.RotationUpdateUtils;
import com.mivavik.tileviewer.Viewer.ui.DocumentMarkupsView;
import com.mivavik.tileviewer.Viewer.ui.NavigationAndSaveUtility;
import com.mivavik.tileviewer.Viewer.ui.ToolBarUtility;
import com.mivavik.tileviewer.Viewer.ui.currentview.RecentlyViewDocument;
import com.mivavik.tileviewer.Viewer.widgets.DrawView;
import com.mivavik.tileviewer.listener.DocumentTaggingListener;
import com.mivavik.tileviewer.passwordapihandler.PasswordStatusChecker;
import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class TileViewerActivity extends BaseActivity implements TileView.OnRenderFinish, DrawView.OnDrawCompleted,
        TileView.onSingleTouchListiner, View.OnClickListener, RotationDialogSucessListener,
        OnMarkupListItemClickListener, ToolBarUtility.OnDrawItemSelect, TileView.OnTileViewScaleChanged,
        ARCFrameWork.OnNetworkStateChangeListener, DrawView.OnSelectedAnnotMoveUp, OnExportPrintClickListner,
        OnExportPrintActionClickListner, ProgressDialogStateListener, OnHypFolderFileDataFetchListener,
        ImageSplitterResultReceiver.Receiver, JobCallBack<DownloadInfo>, InterMidiateCall<DownloadInfo>,
        HyperlinkUtility.NavigateToLinkDocument, RecentlyViewDocument.OnClick, DocumentMarkupsView.OnClick,
        Callback<Object>, ViewerTagInteraction, ActivityInteractions, NetworkInterface, PsPdfInteractionListener,
        ToolbarListener, FileUploadInterface, FilePickerInteraction, DocumentTaggingListener {

    private static final String TAG = TileViewerActivity.class.getSimpleName();
    public static int MultiselectStartYaxis = 0;
    public static int MultiselectStartYaxis_phone_land = 0;
    public static int MultiselectStartYaxis_phone_potr = 0;
    protected TileViewerUtil tileViewerUtil = null;
    protected NavigationAndSaveUtility navigationAndSaveUtility = null;

    public ArrayList<AnnotObject> arryObj = new ArrayList<AnnotObject>();
    public ArrayList<AnnotObject> markArrayObj = new ArrayList<AnnotObject>();

    protected List<Long> visibleTagIds = new ArrayList<>();

    protected boolean pinsAvailable = false;

    HashMap<Integer, NetworkCallback> networkCallbacks = new HashMap<Integer, NetworkCallback>();
    HashMap<Integer, NetworkDownloadCallBack> networkDownloadCallBacks = new HashMap<Integer, NetworkDownloadCallBack>();
    HashMap<Integer, JobInfo> jobinfos = new HashMap<Integer, JobInfo>();
    public ImageView linearLayoutLoadAllAnnot;
    public RelativeLayout scaleLayout;
    public Document mCurrentDocument;
    public RelativeLayout mRelativeLayoutMain;
    Document curentDocument;
    private ProgressDialogStateListener mListener;
    private SharedPreferences mPreferences;
    private Snackbar mSnackbar;
    private LinearLayout mTileViewLayout;
    private RelativeLayout mViewHeaderLayout;
    private TextView passwordDialogMessage;
    private TextView passwordDialogTitle;
    private TextView txtView;

    private AlertDialog dialog = null;

    private HashMap<Long, DocumentTag> visibleTagList = new HashMap<>();

    private HashMap<Long, Boolean> loadedTags = new HashMap<>();

    private HashMap<Long, DocumentTag> loadedPinsPageWise = new HashMap<>();

    private int passwordAttemptsLeft = 3;
    private int markupCount = 0;

    /**
     * Updates the show all / hide all button and returns whether every markup and pin is shown.
     */
    public boolean enableDisableShowAll() {
        pinsAvailable = visibleTagList.size() > 0 || isDocumentTagAvailable();
        // This must run before markupCount is read below, because it refreshes markupCount from
        // the database.
        boolean isAllMarkupLoaded = getIsAllMarkupLoaded();
        int sizeOfPins = getDocumentTagFromDB().size();
        // Pins count as all loaded when the visible count equals the database count. With no pins
        // stored and none visible, this is true.
        boolean isAllPinLoaded = sizeOfPins == visibleTagList.size();
        boolean isAllLoaded = isAllMarkupLoaded && isAllPinLoaded;

        // The icon and its tag string always change together, so the tag matches the icon shown.
        if (isAllLoaded) {
            linearLayoutLoadAllAnnot.setImageDrawable(getResources().getDrawable(R.drawable.ic_view_all));
            linearLayoutLoadAllAnnot.setTag(getResources().getString(R.string.show_all));
        } else {
            linearLayoutLoadAllAnnot.setImageDrawable(getResources().getDrawable(R.drawable.ic_hide_all));
            linearLayoutLoadAllAnnot.setTag(getResources().getString(R.string.hide_all));
        }

        // The button and its label are dimmed to 0.6 alpha and disabled only when there are no
        // markups and no pins at all.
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

    private SelectedAnnotationPopup annotationPopup;

    /**
     * Counts annotations in arryObj that are not saved yet.
     */
    private int getUnsavedMarkups() {
        int cnt = 0;
        for (AnnotObject ann : arryObj) {
            if (!ann.isSaved())
                cnt++;
        }
        return cnt;
    }

    /**
     * Counts annotations that are saved and not system defined.
     */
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
            if (ann.getAnnotType() == 9 && ann.isSaved())
                cnt++;
        }
        return cnt;
    }

    /**
     * Stores the markup count and checks whether every markup is checked.
     */
    private boolean getIsAllMarkupLoaded() {
        // An empty markup list sets markupCount to 0 and returns true.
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

    private int getMarkupCountOfCurrentPage() {
        int cnt = 0;
        for (MarkUpFile markUpFile : tileViewerUtil.getMarkUpListFromDB().values()) {
            // Page numbers are 1-based and the page array index is 0-based, so 1 is added.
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
     * Returns the value stored by an earlier layout pass. The listener updates the static fields
     * only after the next layout, so a first call returns 0.
     */
    public int getMultiselectStartYaxis() {
        ViewTreeObserver vto = mViewHeaderLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            public void onGlobalLayout() {
                Rect rect = new Rect();
                mViewHeaderLayout.getGlobalVisibleRect(rect);
                MultiselectStartYaxis = rect.bottom;

                // A separate value is kept for each orientation, so the popup uses the one that
                // matches the current screen.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                    MultiselectStartYaxis_phone_land = MultiselectStartYaxis;
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                    MultiselectStartYaxis_phone_potr = MultiselectStartYaxis;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // The listener removes itself after its first run, so each call handles one
                    // layout pass. Before Jelly Bean only the older method name exists.
                    mViewHeaderLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mViewHeaderLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // Computes the screen diagonal in inches from pixels and dpi. Example: 1080 x 1920
                // at 480 dpi gives 2.25 and 4, so sqrt(5.06 + 16) is about 4.59.
                double y = Math.pow(metrics.heightPixels / metrics.ydpi, 2);
                double x = Math.pow(metrics.widthPixels / metrics.xdpi, 2);
                double screenInches = Math.sqrt(x + y);

                Log.e("debug een inches : ", "" + screenInches);
                // The popup is moved below the header only on screens under 6 inches diagonal.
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

    private RotationDialog rotationDialog;

    public void showRotationDialog() {
        // Rotation is refused while unsaved markups exist. The unsaved markup dialog is shown
        // instead.
        if (navigationAndSaveUtility.isUnsavedMarkerExist()) {
            navigationAndSaveUtility.showDialogForUnsavedMarkup();
        } else {
            // The thumbnail folder is chosen by the 1-based page number.
            rotationDialog = RotationDialog.newInstance(tileViewerUtil.getThumbnailPath(mCurrentDocument.getOriginalFileName(), mCurrentDocument.getPINProjectID().toString(), tileViewerUtil.getIndexInPageArray() + 1) + File.separator + "pageThumb.png", mCurrentDocument.getDocumentName());
            rotationDialog.show(getFragmentManager(), "RotationDialog");
        }

    }

    @Override
    public void onRotationSuccess(int angle, boolean isApplyToAll) {
        // A rotation is queued only when the network is available. Otherwise the user gets a
        // message.
        if (ARCFrameWork.isNetworkAvailable()) {
            RotationUpdateUtils.getInstance().enqueueRotation(this, getCurrentDocument(), tileViewerUtil.getIndexInPageArray() + 1, angle, isApplyToAll);
        } else {
            com.mivavik.tileviewer.Viewer.annotutils.Utils.showMessage(getResources().getString(R.string.error_rotation_no_internet));
        }
    }

    @Override
    public void onResult(Collection<?> responses, int requestID) {
        // The progress indicator is cleared for every request ID before dispatch.
        mListener.showOrHide(false);
        mListener.dismissProgress();
        // Dispatch order is: registered network callback, then download callback, then the fixed
        // IDs 1189 and 1190. Each callback entry is removed in finally, so it fires at most once
        // per request ID.
        NetworkCallback netCallBack = networkCallbacks.get(requestID);
        NetworkDownloadCallBack downloadCallBack = networkDownloadCallBacks.get(requestID);
        if (netCallBack != null) {

            try {
                Iterator<?> it = responses.iterator();
                // Only the first response is used. An empty collection calls no callback, but the
                // entry is still removed.
                if (it.hasNext()) {
                    ServerResponse curResp = (ServerResponse) it.next();
                    if (curResp.isError()) {
                        netCallBack.onError(curResp.getCustError().getmCustomErrorMsg(), requestID);
                    } else {
                        // The callback gets a reader over the file the response was streamed to.
                        // This method does not close it.
                        netCallBack.onSuccess(new InputStreamReader(new BufferedInputStream(new FileInputStream(curResp.getServerResponseStr().getNetworkStreamFilePath()))), requestID);
                    }
                }
            } catch (FileNotFoundException e) {
                netCallBack.onError(e.getMessage(), requestID);
            } finally {
                networkCallbacks.remove(requestID);
            }
        } else if (downloadCallBack != null) {
            JobInfo jobInfo = jobinfos.get(requestID);
            try {
                Iterator<?> it = responses.iterator();
                if (it.hasNext()) {
                    ServerResponse currentResponse = (ServerResponse) it.next();
                    // Any HTTP status other than 200 deletes the job file and sets status 100.
                    // Only 200 sets status 2. The callback fires in both cases.
                    if (currentResponse.getCustError().getmHttpStatusCode() != 200) {
                        FrameworkUtil.deleteFile(jobInfo.getJobFilePath());
                        jobInfo.setJobStatus(100);
                    } else {
                        jobInfo.setJobStatus(2);
                    }

                    downloadCallBack.onNetworkDownloadComplete(jobInfo);
                }

            } catch (Exception e) {
            } finally {
                networkDownloadCallBacks.remove(requestID);
            }
        } else if (requestID == 1189) {
            ArrayList<ServerResponse> responseList = new ArrayList<>((Collection<ServerResponse>) responses);
            ServerResponse currentResponse = responseList.get(0);
            if (currentResponse != null && !currentResponse.isError()) {
                try {
                    File jsonFile = new File(currentResponse.getServerResponseStr().getNetworkStreamFilePath());
                    String jsonStr = RotationDataUtils.readJsonFromFile(jsonFile);
                    JSONObject reader = new JSONObject(jsonStr);
                    int resultType = reader.getInt("ResponseType");
                    if (resultType == 1) {
                        // The task is built now but runs inside the delayed runnable. Response
                        // code 1190 sends its result to the next branch.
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
                                arcBaseAsyncTask.execute(new HashMap[]{pupulatePasswordCheckVCStatus(FrameworkUtil.getPINProjectId(), curentDocument.getDocumentRevisionID())});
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
            ArrayList<ServerResponse> responseList = new ArrayList<>((Collection<ServerResponse>) responses);
            ServerResponse currentResponse = responseList.get(0);
            if (currentResponse != null && !currentResponse.isError()) {
                try {
                    File jsonFile = new File(currentResponse.getServerResponseStr().getNetworkStreamFilePath());
                    String jsonStr = RotationDataUtils.readJsonFromFile(jsonFile);
                    JSONObject reader = new JSONObject(jsonStr);
                    int currentVCStatus = reader.getInt("CurrentVCStatus");
                    curentDocument.setVCStatus(currentVCStatus);
                    // While the password API is still required and attempts remain, the status is
                    // checked again. An invalid password also changes the dialog title and
                    // message.
                    if (PasswordStatusChecker.requiredToCallPasswordApi(curentDocument) && passwordAttemptsLeft > 0) {
                        checkVcStatus(curentDocument);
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
                        Button button = (Button) detailView.findViewById(R.id.btn_ok);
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
     * Builds the argument map for the password status request under integer keys 1 to 6. Key 1 is
     * the WebApi value for the project, key 2 holds the request headers, and keys 3 to 6 are fixed
     * values.
     */
    private HashMap<Object, Object> pupulatePasswordCheckVCStatus(Long pinprojectId, Long docrevid) {
        HashMap<Object, Object> headers = new HashMap<Object, Object>();
        headers.put(1, WebApi.getInstance().getCurrentStausForPassword(String.valueOf(pinprojectId)));
        // A missing token is sent as an empty string.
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
        // The revision ID is sent encrypted, as a string.
        headerParameter.put("docRevId", Encryption.getInstance().encryptString(String.valueOf(docRevId)));
        return headerParameter;
    }

    public void showSnackMessage(String message, int snackBarLength) {
        Snackbar snackbar = Snackbar.make(mRelativeLayoutMain, message, snackBarLength);
        // The action listener is empty. Snackbar dismisses itself when its action is clicked.
        snackbar.setAction("DISMISS", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        snackbar.setActionTextColor(Color.RED);
        // The last Snackbar shown is kept in mSnackbar.
        mSnackbar = snackbar;
        mSnackbar.show();
    }

    /**
     * Scales the rect to the 8192 px snapshot size and flips its y values.
     */
    private float[] getRectForViewSnapshot(float[] rect, float imageSize, float imageWidth, float imageHeight, int degree) {
        rect = rect.clone();
        // Scaling works on a copy so the caller's array is left unchanged. Example: imageSize 2
        // gives factor 4096; with imageWidth 2048 and imageHeight 1024, scale is min(2, 4) = 2.
        float factor = 8192.0f / imageSize;

        // The smaller ratio is taken so both sides fit inside factor; the longer side sets the
        // scale.
        float scale = Math.min(factor / imageWidth, factor / imageHeight);

        switch (degree) {

            case 180:
            case 0:
                for (int i = 0; i < rect.length; i++) {

                    // Indices 1 and 3 are treated as y values and are flipped against the page
                    // height before scaling. Example: imageHeight 1024, y 24, scale 2 gives (1024
                    // - 24) * 2 = 2000.
                    if (i == 1 || i == 3) {
                        rect[i] = (imageHeight - rect[i]) * scale;
                    } else {
                        rect[i] *= scale;
                    }
                }
                break;

            // Any degree other than 0 or 180, such as 90 or 270, flips y against imageWidth,
            // because width and height trade places on a quarter turn.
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
     * Resets IsSynced, InProcess and IsChecked to 0 for this document revision, for the current
     * project and user only.
     */
    private void correctToggleState(Intent intent) {
        Integer Zero = 0;
        intent.getIntExtra("IsChecked", 0);
        // If the extra is missing, the revision defaults to 0, and only rows with revision 0 are
        // updated.
        Long docrevId = intent.getLongExtra("DocumentRevisionID", 0L);
        SQLiteDatabase db = DbUtils.getInstance().getDBInstance();
        ContentValues values = new ContentValues();
        values.put("IsSynced", Zero);
        values.put("InProcess", Zero);
        values.put("IsChecked", Zero);
        // Placeholders are bound by position, so whereArg must follow the order project, revision,
        // user.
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

    @Override
    public void onHideDocumentTag(List<? extends DocumentTag> documentTags) {
        Log.e(TAG, "onHideDocumentTag: " + documentTags.size());
        // Each tag is removed from the page-wise map, the visible map and the icon ID list, then
        // erased from the viewer and marked as not loaded.
        for (DocumentTag docTags : documentTags) {
            loadedPinsPageWise.remove(docTags.getTagId());
            visibleTagList.remove(docTags.getTagId());
            visibleTagIds.remove(docTags.getTagIconId());
            tileViewerUtil.removeMarkupFromViewer(scaleLayout, arryObj, docTags.getTagId());
            ToolBarUtility.getInstance().enableDisableMultiselectIcon();
            loadedTags.put(docTags.getTagId(), false);
        }
        // The show-all state is recomputed once after the loop. An empty list only triggers this
        // refresh.
        enableDisableShowAll();
    }
}
