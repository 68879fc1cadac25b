package com.mivavik.tileviewer;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivavik.businessobject.models.Document;
import com.mivavik.documenttagging.interfaces.ViewerTagInteraction;
import com.mivavik.documenttagging.works.tagiconwork.GetAllTagFromDocumentIDPagedWork;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.async.ArcBaseAsyncTask;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.db.DbUtils;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.job.DownloadInfo;
import com.mivavik.framework.job.InterMidiateCall;
import com.mivavik.framework.job.JobCallBack;
import com.mivavik.framework.network.AmazonS3;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.Encryption;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.ModelConverter;
import com.mivavik.framework.utils.ProgressDialogStateListener;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.imagesplit.ImageSplitterResultReceiver;
import com.mivavik.pdfreports.interfaces.PsPdfInteractionListener;
import com.mivavik.skysitebusinessobject.DocumentTagDao;
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag;
import com.mivavik.skysitebusinessobject.intercomm.SqlResult;
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityCallback;
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions;
import com.mivavik.skysitemoduleinteractions.activityinteractions.DownloadOperationCallBack;
import com.mivavik.skysitemoduleinteractions.activityinteractions.FilePickerInteraction;
import com.mivavik.skysitemoduleinteractions.activityinteractions.FileUploadInterface;
import com.mivavik.skysitemoduleinteractions.activityinteractions.NetworkDownloadCallBack;
import com.mivavik.skysitemoduleinteractions.activityinteractions.OnChangeSetCalled;
import com.mivavik.skysitemoduleinteractions.activityinteractions.SkySiteFolderSelectionListener;
import com.mivavik.skysitemoduleinteractions.activityinteractions.VideoDownloadCompleteListener;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;
import com.mivavik.skysitemoduleinteractions.dataprovider.Request;
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedDataProvider;
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest;
import com.mivavik.skysitemoduleinteractions.jobmanager.JobInfo;
import com.mivavik.skysitemoduleinteractions.jobmanager.OnJobReceiveInteraction;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface;
import com.mivavik.skysitewidgets.slidingmenu.activity.BaseActivity;
import com.mivavik.skysitewidgets.slidingmenu.listener.ToolbarListener;
import com.mivavik.tileviewer.Utils.FolderFileInfo;
import com.mivavik.tileviewer.Viewer.AddEditAnnot;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annot.documenttag.DocumentTagUtils;
import com.mivavik.tileviewer.Viewer.annot.hyperlink.HyperlinkUtility;
import com.mivavik.tileviewer.Viewer.annotutils.Enums;
import com.mivavik.tileviewer.Viewer.annotutils.TileViewerUtil;
import com.mivavik.tileviewer.Viewer.listeners.OnExportPrintActionClickListner;
import com.mivavik.tileviewer.Viewer.listeners.OnExportPrintClickListner;
import com.mivavik.tileviewer.Viewer.listeners.OnHypFolderFileDataFetchListener;
import com.mivavik.tileviewer.Viewer.listeners.OnMarkupListItemClickListener;
import com.mivavik.tileviewer.Viewer.rotation.RotationDialogSucessListener;
import com.mivavik.tileviewer.Viewer.ui.DocumentMarkupsView;
import com.mivavik.tileviewer.Viewer.ui.ToolBarUtility;
import com.mivavik.tileviewer.Viewer.ui.currentview.RecentlyViewDocument;
import com.mivavik.tileviewer.Viewer.widgets.DrawView;
import com.mivavik.tileviewer.listener.DocumentTaggingListener;
import infolink.arc.com.arcuiutils.helpers.AndroidPermissionHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tile viewer screen that also serves as host for the module interaction interfaces. Many of these
 * callbacks are empty or return null, false or an empty string.
 */
public class TileViewerActivity extends BaseActivity implements TileView.OnRenderFinish,
    DrawView.OnDrawCompleted, TileView.onSingleTouchListiner, View.OnClickListener,
    RotationDialogSucessListener, OnMarkupListItemClickListener,
    ToolBarUtility.OnDrawItemSelect, TileView.OnTileViewScaleChanged,
    ARCFrameWork.OnNetworkStateChangeListener, DrawView.OnSelectedAnnotMoveUp,
    OnExportPrintClickListner, OnExportPrintActionClickListner,
    ProgressDialogStateListener, OnHypFolderFileDataFetchListener, ImageSplitterResultReceiver.Receiver,
    JobCallBack<DownloadInfo>, InterMidiateCall<DownloadInfo>,
    HyperlinkUtility.NavigateToLinkDocument, RecentlyViewDocument.OnClick,
    DocumentMarkupsView.OnClick, Callback<Object>, ViewerTagInteraction, ActivityInteractions,
    NetworkInterface, PsPdfInteractionListener, ToolbarListener,
    FileUploadInterface, FilePickerInteraction , DocumentTaggingListener

{
    private static final String TAG = TileViewerActivity.class.getSimpleName();
    private AndroidPermissionHelper sPermissionHelper;
    public RelativeLayout scaleLayout;
    public ArrayList<SelectedAnnotObject> selectedArryObj;
    public ArrayList<AnnotObject> arryObj = new ArrayList<>();
    protected TileViewerUtil tileViewerUtil = null;
    // variables for document tag
    protected List<Long> visibleTagIds = new ArrayList();
    protected DocumentMarkupsView documentMarkupsView = null;
    protected boolean pinsAvailable = false;
    protected List<DocumentTag> documentMarkupList = new ArrayList<>();
    /**
     * Network callbacks and their JobInfo, both keyed by the executionId passed to
     * performNetworkOperation.
     */
    HashMap<Integer, NetworkDownloadCallBack> networkDownloadCallBacks = new HashMap<>();
    HashMap<Integer, JobInfo> jobinfos = new HashMap<>();
    private HashMap<Long, DocumentTag> visibleTagList = new HashMap();
    /**
     * Tag id to loaded flag. A tag whose flag is false is dropped from the list after each fetch.
     */
    private HashMap<Long, Boolean> loadedTags = new HashMap();
    private HashMap<Long, DocumentTag> loadedPinsPageWise = new HashMap();



    // Network module interaction
    @Override
    public void performNetworkOperation(@NotNull String url, @NotNull HashMap<String, String> mapUrl, @NotNull JSONObject jsonObject, boolean isAuthorized, boolean includeContext, int executionId, @NotNull final NetworkDownloadCallBack callBack, @NotNull String jobKey) {
        if (!mapUrl.containsKey("moduleId"))
            mapUrl.put("moduleid", "pwc");
        // Every request carries a "csrc" entry holding the encrypted form of "4", replacing any
        // value the caller put there.
        mapUrl.put("csrc",Encryption.getInstance().encryptString("4"));
        // The callback and JobInfo are both stored under executionId, so a second call with the
        // same id replaces the earlier entries.
        networkDownloadCallBacks.put(executionId, callBack);
        JobInfo jobInfo = new JobInfo();
        jobInfo.setJobFilePath(jobKey);
        jobInfo.setJobType(executionId);
        jobinfos.put(executionId, jobInfo);
        // Keys 1 to 7 are positional slots read by the task's "networkCommunicationForJob"
        // operation. The url fills both slot 1 and slot 3, slot 4 is always an empty array and
        // slot 5 is always true.
        HashMap<Integer, Object> params = new HashMap<>();
        params.put(1, url);
        params.put(2, jsonObject);
        params.put(3, url);
        params.put(4, new JSONArray());
        params.put(5,true);
        params.put(6,isAuthorized);
        params.put(7, jobKey);
        ArcBaseAsyncTask baseAsynTask = new ArcBaseAsyncTask<>(ServerResponse.class, NetworkOperation.getInstance(this), this, new HashMap<Object, Object>(), "networkCommunicationForJob");
        // Tags the task with executionId, the same key used for the callback and JobInfo stored
        // above.
        baseAsynTask.setResponseCode(executionId);
        if (includeContext)
            baseAsynTask.setContext(this);
        // Runs on the framework's shared executor, with the params map passed as a one-element
        // array.
        baseAsynTask.executeOnExecutor(ARCFrameWork.getInstance().getExecutor(), new HashMap[]{params});

    }

    @Override
    public boolean isImageExistsInAlbum(long imageId) {
        return false;
    }

    @Override
    public void insertIntoPhotoDB(@Nullable Object imageModel, @NotNull String s) {
        // A null model is ignored and nothing is broadcast.
        if(imageModel== null)
            return;
        // Sent only to receivers registered with LocalBroadcastManager in this process. The model
        // travels as its toString() text, not as the object.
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
    public void checkCamPermssion() {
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

    @Override
    public void onNetworkStateChange(boolean isConnectionAvailable) {
        if (isConnectionAvailable) {
            Log.e(TAG,"Network connected");
            // On reconnect, jobs left in an error state are reset through DbUtils.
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

    @Override
    public SqlResult sqlQueryExecutor(String query, int dataExecutionId, ActivityCallback callback) {
        SqlResult sqlResult = new SqlResult();
        try {
            // Reports only whether the query matched any Document rows, not the rows themselves.
            // On an exception the result keeps its default status.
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

    @Override
    public int uploadFileToS3Bucket(@NotNull JobInfo jobInfo, int s3BucketType,boolean showLoader) {
        int result;
        // The loader wraps a blocking upload on the calling thread and is hidden only after
        // uploadFileToS3 returns.
        if(showLoader)
            showProgress(1);
        jobInfo.setJobURL(WebApi.getInstance().getS3Location());
        String s3Fraction = null;
        // The job URL must be set to the S3 location before this conversion; the DownloadInfo
        // built here is what AmazonS3 uploads with.
        AmazonS3 amazonS3 = new AmazonS3(ModelConverter.getInstance().convertJobInfoToDownloadInfo(jobInfo));;
        // Type 0 uploads under "/PDFTemplates/" and types 1 and 2 under "/PDFReports/". Any other
        // value leaves the path null when it is passed to the upload.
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

    public boolean isDocumentTagAvailable() {
        //counting documentTag id if greater than zero then it local available otherwise not
        boolean isAvailable;
        long tagCount = 0;
        try {
            QueryBuilder<DocumentTag> qb = DataProvider.daoSession.getDocumentTagDao().queryBuilder();
            // Tags are scoped by document, PIN project and user. The same three conditions are
            // repeated in getDocumentTagFromDB, the fetch observer and loadTagFromDocumentTagDB,
            // so change them together.
            qb.where(DocumentTagDao.Properties.ProjectDocumentId.eq(this.getCurrentDocument().getProjectDocumentID()), new WhereCondition[]{DocumentTagDao.Properties.PinProjectId.eq(FrameworkUtil.getPINProjectId()), DocumentTagDao.Properties.PwUserId.eq(FrameworkUtil.getUserId())});
            tagCount = qb.count();
        } catch (Exception  e) {
            Log.e(TAG, "isDocumentTagAvailable: "+e.getMessage());
        }
        // If the query throws, tagCount stays 0 and the method reports no tags.
        isAvailable = tagCount > 0;
        return isAvailable;
    }

    /**
     * Unlike isDocumentTagAvailable, query errors are not caught here and reach the caller.
     */
    public List<DocumentTag> getDocumentTagFromDB() {
        QueryBuilder<DocumentTag> qb = DataProvider.daoSession.getDocumentTagDao().queryBuilder();
        qb.where(DocumentTagDao.Properties.ProjectDocumentId.eq(this.getCurrentDocument().getProjectDocumentID()), new WhereCondition[]{DocumentTagDao.Properties.PinProjectId.eq(FrameworkUtil.getPINProjectId()), DocumentTagDao.Properties.PwUserId.eq(FrameworkUtil.getUserId())});
        return qb.build().list();
    }

    @Override
    public void onQRScanFromPin(List<? extends DocumentTag> pinTags, boolean isFromPinRelease) {
        // The tooltip is dismissed only on tablets, and only while it is showing.
        if (FrameworkUtil.isTablet(this) && documentMarkupsView.customTooltip != null && documentMarkupsView.customTooltip.isShown())
            documentMarkupsView.customTooltip.dismiss();

        // Edit state and unsaved annotations are cleared, and save is disabled, before the scanned
        // pins are loaded.
        AddEditAnnot.removeEditState(this);
        getTileViewerUtil().clearAllAndHideSave(this.scaleLayout, this.arryObj, true);
        getNavigationAndSaveUtility().disableSave();
        ToolBarUtility.getInstance().enableDisableMultiselectIcon();
        // Visible tag state is reset so that only the scanned pins are shown.
        visibleTagList.clear();
        visibleTagIds.clear();
        onLoadDocumentTag(pinTags, isFromPinRelease);
    }


    @Override
    public void onTagPinClicked() {
        // Requires at least one selected annotation; only the first one's details are shown.
        DocumentTagUtils.getInstance().showDocumentTagDetails(selectedArryObj.get(0).getAnnotObject());
    }

    public void fetchAllDocumentTags(Enums.TagLoad load) {
        // Any load mode other than DB falls back to AUTO.
        Request.RequestMode requestMode = Request.RequestMode.AUTO;
        if (load == Enums.TagLoad.DB) {
            requestMode = Request.RequestMode.DB;
        }

        // All tag state is cleared before the request, because the observer below only adds to it.
        this.documentMarkupList.clear();
        this.visibleTagIds.clear();
        this.visibleTagList.clear();
        this.loadedPinsPageWise.clear();
        this.documentMarkupsView.getDocumentTagHashMap().clear();
        // 2147483647 is Integer.MAX_VALUE, the largest int the request can be given.
        PagedRequest pagedRequest = new PagedRequest(2147483647);
        HashMap<String, Object> additionalData = new HashMap();
        // The request uses the current document's own project and user ids, while the local
        // queries filter by FrameworkUtil's project and user ids.
        additionalData.put(GetAllTagFromDocumentIDPagedWork.RequestParams.PINProjectID, this.getCurrentDocument().getPINProjectID());
        additionalData.put(GetAllTagFromDocumentIDPagedWork.RequestParams.ProjectDocumentID, this.getCurrentDocument().getProjectDocumentID());
        additionalData.put(GetAllTagFromDocumentIDPagedWork.RequestParams.PWUserId, this.getCurrentDocument().getPWUserID());
        pagedRequest.setAdditionalData(additionalData);
        pagedRequest.setRequestMode(requestMode);
        GetAllTagFromDocumentIDPagedWork work = new GetAllTagFromDocumentIDPagedWork(pagedRequest);
        Observer viewLifecycleOwner = (Observer) (new Observer() {
            @Override
            public void onChanged(Object o) {
                // Drops every entity cached in the greenDAO session so the query below reads the
                // rows the paged work just wrote, rather than instances cached from an earlier
                // load.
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

                // Set from the list after loadedTags filtering, so it is false when every stored
                // tag was dropped.
                TileViewerActivity.this.pinsAvailable = documentTagList.size() > 0;
                for (DocumentTag item : documentTagList) {
                    // Keyed by tag id, so a repeated id keeps only the last tag read.
                    documentMarkupsView.getDocumentTagHashMap().put(item.getTagId(), item);
                }
                tileViewerUtil.setDocumentPinList(documentMarkupsView.getDocumentTagHashMap());
                onLoadDocumentTag(documentTagList,false);
            }
        });
        // With this activity as lifecycle owner, updates arrive only while it is at least started,
        // and the observer is removed when it is destroyed.
        PagedDataProvider.INSTANCE.getData(work).observe(this, viewLifecycleOwner);
    }

    /**
     * Reads tags from the local DB on the calling thread without the loadedTags filter.
     * loadedPinsPageWise is not cleared here.
     */
    public void loadTagFromDocumentTagDB() {
        this.documentMarkupList.clear();
        this.visibleTagIds.clear();
        this.visibleTagList.clear();
        this.documentMarkupsView.getDocumentTagHashMap().clear();
        QueryBuilder<DocumentTag> qb = DataProvider.daoSession.getDocumentTagDao().queryBuilder();
        qb.where(DocumentTagDao.Properties.ProjectDocumentId.eq(this.getCurrentDocument().getProjectDocumentID()), new WhereCondition[]{DocumentTagDao.Properties.PinProjectId.eq(FrameworkUtil.getPINProjectId()), DocumentTagDao.Properties.PwUserId.eq(FrameworkUtil.getUserId())});
        // The field is replaced by the query's list, and that list is what onLoadDocumentTag
        // receives.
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
