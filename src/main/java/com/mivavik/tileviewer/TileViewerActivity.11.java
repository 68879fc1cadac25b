package com.mivavik.tileviewer;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.mivavik.documenttagging.interfaces.ViewerTagInteraction;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.async.ArcBaseAsyncTask;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.job.DownloadInfo;
import com.mivavik.framework.job.InterMidiateCall;
import com.mivavik.framework.job.JobCallBack;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.PWPConstants;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.Encryption;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.ProgressDialogStateListener;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.imagesplit.ImageSplitterResultReceiver;
import com.mivavik.pdfreports.configuration.CreateReportConfiguration;
import com.mivavik.pdfreports.containers.fragments.CreateReportFragment;
import com.mivavik.pdfreports.containers.fragments.TemplateListFragment;
import com.mivavik.pdfreports.interfaces.PsPdfInteractionListener;
import com.mivavik.pdfreports.pdfUtils.PEnums;
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag;
import com.mivavik.skysitebusinessobject.pdfmodel.FormPdfConfig;
import com.mivavik.skysitemoduleinteractions.RequestMethod;
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityCallback;
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions;
import com.mivavik.skysitemoduleinteractions.activityinteractions.FilePickerInteraction;
import com.mivavik.skysitemoduleinteractions.activityinteractions.FileUploadInterface;
import com.mivavik.skysitemoduleinteractions.activityinteractions.GetTemplateListCallBack;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface;
import com.mivavik.skysitewidgets.WidgetConfiguration;
import com.mivavik.skysitewidgets.slidingmenu.activity.BaseActivity;
import com.mivavik.skysitewidgets.slidingmenu.listener.ToolbarListener;
import com.mivavik.tileviewer.Pdf.ViewerNewFormPdfActivity;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotColor;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annot.documenttag.DocumentTagUtils;
import com.mivavik.tileviewer.Viewer.annot.documenttag.TagDrawUtils;
import com.mivavik.tileviewer.Viewer.annot.hyperlink.HyperlinkUtility;
import com.mivavik.tileviewer.Viewer.annotutils.TileViewerUtil;
import com.mivavik.tileviewer.Viewer.listeners.OnExportPrintActionClickListner;
import com.mivavik.tileviewer.Viewer.listeners.OnExportPrintClickListner;
import com.mivavik.tileviewer.Viewer.listeners.OnHypFolderFileDataFetchListener;
import com.mivavik.tileviewer.Viewer.listeners.OnMarkupListItemClickListener;
import com.mivavik.tileviewer.Viewer.rotation.RotationDialogSucessListener;
import com.mivavik.tileviewer.Viewer.rotation.RotationUtil;
import com.mivavik.tileviewer.Viewer.ui.DocumentMarkupsView;
import com.mivavik.tileviewer.Viewer.ui.ToolBarUtility;
import com.mivavik.tileviewer.Viewer.ui.currentview.RecentlyViewDocument;
import com.mivavik.tileviewer.Viewer.widgets.DrawView;
import com.mivavik.tileviewer.listener.DocumentTaggingListener;
import com.pspdfkit.PSPDFKit;
import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.configuration.forms.SignaturePickerOrientation;
import com.pspdfkit.configuration.page.PageFitMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.ui.PdfActivityIntentBuilder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Viewer screen that draws tiles and annotations and also serves as the host for tagging, network,
 * report and form PDF requests from other modules.
 */
public class TileViewerActivity extends BaseActivity implements TileView.OnRenderFinish, DrawView.OnDrawCompleted, TileView.onSingleTouchListiner, View.OnClickListener, RotationDialogSucessListener, OnMarkupListItemClickListener, ToolBarUtility.OnDrawItemSelect, TileView.OnTileViewScaleChanged, ARCFrameWork.OnNetworkStateChangeListener, DrawView.OnSelectedAnnotMoveUp, OnExportPrintClickListner, OnExportPrintActionClickListner, ProgressDialogStateListener, OnHypFolderFileDataFetchListener, ImageSplitterResultReceiver.Receiver, JobCallBack<DownloadInfo>, InterMidiateCall<DownloadInfo>, HyperlinkUtility.NavigateToLinkDocument, RecentlyViewDocument.OnClick, DocumentMarkupsView.OnClick, Callback<Object>, ViewerTagInteraction, ActivityInteractions, NetworkInterface, PsPdfInteractionListener, ToolbarListener, FileUploadInterface, FilePickerInteraction , DocumentTaggingListener {

    private static final String TAG = TileViewerActivity.class.getSimpleName();

    /**
     * Static, so the angle is shared by every instance; it is used to rotate tags as they load.
     */
    public static int viewerAngle;
    public SelectedAnnotObject mSelectedAnnotObject;
    public ArrayList<AnnotObject> markArrayObj = new ArrayList<>();
    protected TileViewerUtil tileViewerUtil = null;

    protected List<Long> visibleTagIds = new ArrayList<>();

    /**
     * Maps a request flag to the callback registered for it.
     */
    HashMap<Integer, NetworkCallback> networkCallbacks = new HashMap<>();

    @Override
    public File getBaseFile() {
        // getDir creates the private directory on first use, named after the app name.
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

    @Override
    public void performNetworkOperation(String serviceId, HashMap<String, String> queryParams, JSONObject jsonObjectData, RequestMethod requestMethod, boolean isShowDialog, int flag, NetworkCallback networkCallback) {

        if (!queryParams.containsKey("moduleId"))
            queryParams.put("moduleid", "pwc");


        // Any caller value for "csrc" is always overwritten.
        queryParams.put("csrc", Encryption.getInstance().encryptString("4"));
        // Callbacks are keyed by flag, so a second request with the same flag replaces the earlier
        // callback.
        networkCallbacks.put(flag, networkCallback);

        PWPConstants.RequestMethod reqMethod = null;

        // A null requestMethod throws NullPointerException at this switch.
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


        // Keys 1 to 6 are positional slots read by the named operation; slot 6 holds the request
        // method here but the response-as-object flag in the other overloads.
        HashMap inMap = new HashMap();

        inMap.put(1, serviceId);
        inMap.put(2, queryParams);
        inMap.put(3, jsonObjectData);
        inMap.put(4, new JSONArray());
        inMap.put(5, true);
        inMap.put(6, reqMethod);

        ArcBaseAsyncTask asyncTask = new ArcBaseAsyncTask<>(ServerResponse.class,
                NetworkOperation.getInstance(this), this, new HashMap<Object, Object>(), "networkCommunicationNew");

        // The response code is the same flag used as the key in networkCallbacks.
        asyncTask.setResponseCode(flag);
        if (isShowDialog) asyncTask.setContext(this);

        asyncTask.execute(inMap);
    }


    @Override
    public void performNetworkOperation(String serviceId, HashMap<String, String> queryParams, JSONObject jsonObjectData, boolean isShowDialog, boolean isGetServerResponseAsObject, int flag, NetworkCallback networkCallback) {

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
     * The request runs on the calling thread. An error result or a missing stream file returns
     * null; otherwise the caller owns the open reader and must close it.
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
     * This differs from performNetworkOperationInSameThread only by the trailing false passed to
     * networkCommunication.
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
     * The row is deleted by tag id before the details are removed and the pin is hidden;
     * onHideDocumentTag takes a list, so the tag is wrapped in a one-element list.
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
     * Tags whose isPublic is null or false are deleted when their details close; a null tag only
     * clears the selection.
     */
    @Override
    public void closeTagDetails( DocumentTag documentTag) {
        if(documentTag!=null && (documentTag.getIsPublic()==null || !documentTag.getIsPublic())){
            deleteTag(documentTag);
        }
        // The selection is cleared in every case.
        mSelectedAnnotObject = null;
    }

    @Override
    public String getUserName() {
        return FrameworkUtil.getUserName();
    }

    /**
     * Only state 1 shows the dialog; every other value hides it.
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

    @Override
    public Object getTemplateList(GetTemplateListCallBack getTemplateListCallBack, List<Long> documentNumbers) {
        openTemplateListFragment(getTemplateListCallBack, documentNumbers);
        return null;
    }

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
        // The report dialog cannot be closed by back press or an outside touch; it closes only
        // through its own controls.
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

    @Override
    public void onLoadDocumentTag(List<? extends DocumentTag> documentTags, boolean isLoad) {
        Log.e(TAG, "onLoadDocumentTag: " + documentTags.size());
        for (final DocumentTag tag : documentTags) {
            // Tag page numbers start at 1 and the page index starts at 0, so a tag with page 3
            // matches index 2. Tags on other pages are only recorded as visible and loaded, never
            // drawn here.
            if (tag.getPageNo().intValue() == tileViewerUtil.getIndexInPageArray() + 1) {
                if (!visibleTagList.containsKey(tag.getTagId())) {
                    // The tag is rotated right away, but drawing waits 100 ms, so the rotated
                    // location is the one read when the pin is placed.
                    RotationUtil.getInstance().rotateDocumentTag(tag, viewerAngle, tileViewerUtil.getPageFactor());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The stored location is divided by the page factor before drawing;
                            // with x = 500 and a factor of 2 the pin is placed at x = 250.
                            PointF point = new PointF(tag.getLocationX() / tileViewerUtil.getPageFactor(), tag.getLocationY() / tileViewerUtil.getPageFactor());
                            float[] f = TagDrawUtils.getRectFromPoint(point.x, point.y,tileViewerUtil.getPageFactor());

                            final AnnotObject object = new AnnotObject();
                            object.setBoderColor(new AnnotColor(0));
                            object.setFillColor(new AnnotColor(0));
                            object.setSaved(true);
                            // Type 69 marks a document tag pin; updateTagIcon finds pins by this
                            // type and then reads getDocumentTag() on them.
                            object.setAnnotType(69);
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

        // This runs at 200 ms, after the 100 ms pin draws, so the show-all state counts the pins
        // added above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                enableDisableShowAll();
            }
        }, 200);
    }

    /**
     * These three maps are keyed by tag id, so loading the same tag again overwrites its entry.
     */
    private HashMap<Long, DocumentTag> visibleTagList = new HashMap<>();
    private HashMap<Long, Boolean> loadedTags = new HashMap<>();
    private HashMap<Long, DocumentTag> loadedPinsPageWise = new HashMap<>();

    @Override
    public void onTagSaved(DocumentTag documentTag) {
        updateTagIcon(documentTag);
    }

    @Override
    public void onTagIconChange(DocumentTag documentTag) {
        updateTagIcon(documentTag);
    }

    public void updateTagIcon(DocumentTag tag) {
        int index = -1;
        AnnotObject object = null;
        for (int i = 0; i < markArrayObj.size(); i++) {
            object = markArrayObj.get(i);
            if (object.getAnnotType() == 69 && object.getDocumentTag().getTagId().longValue() == tag.getTagId().longValue()) {
                index = i;
                break;
            }
        }

        // When no pin matches, index stays -1 and nothing is redrawn, even though object then
        // holds the last element of the list.
        if (index != -1 && object != null) {
            object.getDocumentTag().setTagIcon(tag.getTagIcon());
            // The pin is removed and added again at the same rect so the new icon is drawn.
            removeAnnotFromMarkerLayout(index);
            addAnnotation(object.getRect(),69,object);
            DocumentTagUtils.getInstance().getVisibleTags().add(tag);
            visibleTagList.put(tag.getTagId(), tag);
            loadedTags.put(tag.getTagId(), true);

            // visibleTagIds is rebuilt from visibleTagList, leaving one icon id per visible tag.
            visibleTagIds.clear();
            for (DocumentTag documentTag : visibleTagList.values()) {
                visibleTagIds.add(documentTag.getTagIconId());
            }
        }

        // The show-all state is refreshed even when no pin matched.
        enableDisableShowAll();

    }

    @Override
    public String getMainAppBaseUrl() {
        return WebApi.getInstance().getDomainName();
    }

    /**
     * Both arguments are ignored; the tag of the selected annotation is returned, so
     * mSelectedAnnotObject must be set before this is called.
     */
    @Override
    public DocumentTag getImageDrawableFromDocumentTag(DocumentTag documentTag, ActivityCallback activityCallback) {
        return mSelectedAnnotObject.getAnnotObject().getDocumentTag();
    }

    /**
     * Missing paths are filled from the project, file name and report flag; a temp path is filled
     * only when the PDF mode is 0.
     */
    @Override
    public void openFormPdf(FormPdfConfig formPdfConfig, Fragment fragment) {
        if (formPdfConfig.getFileLocalPath() == null)
            formPdfConfig.setFileLocalPath(FrameworkUtil.getReportOrTemplateLocalPath(formPdfConfig.getPinProjectId(), formPdfConfig.getOriginalFileName(), formPdfConfig.isReport()));

        if (formPdfConfig.getPdfMode() == 0 && formPdfConfig.getTempLocalPath() == null)
            formPdfConfig.setTempLocalPath(FrameworkUtil.getReportOrTemplateLocalPath(formPdfConfig.getPinProjectId(), formPdfConfig.getTempFileGuid(), formPdfConfig.isReport()));

        String path;
        // A modified file opens from its temp path. If that path is still null, path is null and
        // nothing opens.
        if (formPdfConfig.isFileModified()) {
            path = formPdfConfig.getTempLocalPath();
        } else {
            path = formPdfConfig.getFileLocalPath();
        }

        if (path != null) {
            setPsFragment(path, formPdfConfig, fragment);
        }
    }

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
        // This branch decides form editing and overrides the disableFormEditing call above: mode 1
        // is read-only, any other mode can edit.
        if (formPdfConfig.getPdfMode() == 1) {
            builder.disableFormEditing();
        } else {
            builder.enableFormEditing();
        }
        PdfActivityConfiguration configuration = builder.build();

        // A Uri that PSPDFKit cannot open starts nothing and reports nothing.
        if (PSPDFKit.isOpenableUri(this, uri)) {
            // Create a new intent to view the Uri.
            PdfActivityIntentBuilder intentBuilder = PdfActivityIntentBuilder.fromUri(this, uri);
            intentBuilder.configuration(configuration);
            intentBuilder.activityClass(ViewerNewFormPdfActivity.class);
            Intent intent = intentBuilder.build();
            // The config travels under "key_form_pdf_config" for ViewerNewFormPdfActivity to read.
            intent.putExtra("key_form_pdf_config", formPdfConfig);
            // Request code 140 returns the result to the given fragment's onActivityResult, not to
            // this activity.
            fragment.startActivityForResult(intent, 140);
        }
    }

    @Override
    public String getProjectCustomTerm() {
        return FrameworkUtil.getProjectCustomTerm();
    }
}
