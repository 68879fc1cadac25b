/*
 * Downloads project metadata from the server on the IntentService worker thread, stores it in the
 * local SQLite database and reports the outcome through local broadcasts. Static start methods
 * pack a project id, user id, page size, starting page and download option into an Intent, and
 * onHandleIntent reads them back and picks a handler by action. The folder/file and album/image
 * handlers page through list endpoints using the "Max-Page" response header, parse each downloaded
 * JSON file (or zip of JSON files) with Gson, and pass the folders, documents, albums and images
 * to save methods. Those save methods compile one reusable INSERT OR REPLACE statement per list
 * from the getter methods of its first element. Permission, changeset, markup and template data
 * are fetched through helper classes and DataProvider.
 */
package com.mivavik.pwc.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Environment;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivavik.businessobject.models.Album;
import com.mivavik.businessobject.models.AlbumImage;
import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.Folder;
import com.mivavik.businessobject.models.FolderFile;
import com.mivavik.businessobject.models.Image;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.db.DbUtils;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.DBTables;
import com.mivavik.framework.utils.Encryption;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.pwc.utils.ChangesetHelper;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.pwc.utils.MarkupHelper;
import com.mivavik.pwc.utils.PermissionHelper;
import com.mivavik.pwc.utils.ProfileDBInsert;
import com.mivavik.skysitebusinessobject.pdfmodel.Template;
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateListResponse;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;
import com.mivavik.skysitewidgets.WidgetConfiguration;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class MetadataDownloaderService extends IntentService {


    /**
     * Action for a full metadata request, and also the action of the result broadcasts sent by
     * handleMetadataDownload and updateAndCheckAllServiceExecuteSuccessfully, so receivers of the
     * final status register for this string.
     */
    public static final String ACTION_DOWNLOAD_METADATA = "com.mivavik.infolink.services.action.ACTION_DOWNLOAD_METADATA";

    /**
     * Request action for handleDocumentMetadataDownload; that handler's result broadcast uses this
     * same string as its action.
     */
    public static final String ACTION_DOWNLOAD_METADATA_DOC = "com.mivavik.infolink.services.action.ACTION_DOWNLOAD_METADATA_DOC";
    /**
     * Runs only handleFolderFileInfoDownloadForZip; onHandleIntent ignores its boolean result and
     * sends no final status broadcast for this action.
     */
    public static final String ACTION_DOWNLOAD_FOLDER_FILE_INFO = "com.mivavik.infolink.services.action.ACTION_FOLDER_FILE_INFO";

    /**
     * Runs only handleAlbumPhotoInfoDownload; as with the folder action, the boolean result is
     * ignored and only callApi's per-request error broadcasts can reach receivers.
     */
    public static final String ACTION_DOWNLOAD_ALBUM_IMAGE_INFO = "com.mivavik.infolink.services.action.ALBUM_IMAGE_INFO";


    /**
     * Extra key holding SUCCESS or ERROR in result broadcasts; callApi also uses this same string
     * as the action of its error broadcast.
     */
    public static final String EXTRA_DATA_DOWNLOAD_STATUS = "download_status";
    /**
     * Extra key for the error text; result broadcasts put a single space here on success and
     * "Network error" on failure, while callApi puts the server's custom error message here.
     */
    public static final String EXTRA_ERROR_MESSAGE = "com.mivavik.infolink.services.extra.ERROR_MESSAGE";
    /**
     * Written into the request only by the boolean overload of startDownloadMetadata and copied
     * unchanged into handleMetadataDownload's result broadcast.
     */
    public static final String EXTRA_IS_FROM_RECOVERY = "isFromRecovery";


    /**
     * On a request Intent this key holds the MetadataDownloadOptions enum as a Serializable, but
     * in handleMetadataDownload's result broadcast the same key holds the enum's name as a String.
     */
    private static final String EXTRA_DOWNLOAD_OPTIONS = "download_options";

    /**
     * Status values; result extras are chosen by comparing the local response string with SUCCESS,
     * so any other string is reported as ERROR.
     */
    public static final String ERROR = "error";
    public static final String SUCCESS = "success";

    static final int MARKUP_SERVICE = 1;
    static final int CHANGE_SET_SERVICE = 2;
    static final int PERMISSION_SERVICE = 3;
    static final int FOLDER_FILE_SERVICE = 4;
    static final int ALBUM_IMAGE_SERVICE = 5;

    private static final String EXTRA_PIN_PROJECT_ID = "com.mivavik.infolink.services.extra.PIN_PROJECT_ID";
    private static final String EXTRA_PER_PAGE = "com.mivavik.infolink.services.extra.PER_PAGE";
    private static final String EXTRA_PAGE = "com.mivavik.infolink.services.extra.PAGE";
    private static final String EXTRA_PW_USER_ID = "com.mivavik.infolink.services.extra.PW_USER_ID";
    String TAG = MetadataDownloaderService.class.getSimpleName();
    /**
     * Upper bound on attempts for each later page in handleFolderFileInfoDownloadForZip; only 404
     * replies with a Failed header other than "1" wait RETRY_DELAY, so one page can wait up to
     * about 30 × 3000 ms = 90 s plus request time.
     */
    private static final int MAX_RETRY = 30;

    private static final int RETRY_DELAY = 3000;
    /**
     * Number of completion reports that updateAndCheckAllServiceExecuteSuccessfully waits for
     * before it sends its single combined broadcast.
     */
    public int noOfService = 5;

    /**
     * Both counters are public AtomicIntegers; updateAndCheckAllServiceExecuteSuccessfully
     * increments counterService and compares it with counterServiceSuccess, and neither counter is
     * reset.
     */
    public AtomicInteger counterService = new AtomicInteger(0);
    public AtomicInteger counterServiceSuccess = new AtomicInteger(0);


    /**
     * The string passed to IntentService names the worker thread on which onHandleIntent runs each
     * queued Intent in turn.
     */
    public MetadataDownloaderService() {
        super("MetadataDownloaderService");
    }

    /**
     * Starts this service to download project metadata with the given options. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startDownloadMetadata(Context context, long pinProjectId, long pwUserId, int perPage, int pageNumber, InfolinkEnums.MetadataDownloadOptions metadataDownloadOptions) {
        // EXTRA_IS_FROM_RECOVERY is not written here, so onHandleIntent reads its default of false
        // and the result broadcast reports false.
        Intent intent = new Intent(context, MetadataDownloaderService.class);
        intent.setAction(ACTION_DOWNLOAD_METADATA);
        intent.putExtra(EXTRA_PIN_PROJECT_ID, pinProjectId);
        intent.putExtra(EXTRA_PW_USER_ID, pwUserId);
        intent.putExtra(EXTRA_PER_PAGE, perPage);
        intent.putExtra(EXTRA_PAGE, pageNumber);
        intent.putExtra(EXTRA_DOWNLOAD_OPTIONS, metadataDownloadOptions);
        context.startService(intent);
    }


    /**
     * The trailing int is not written into the Intent, so the request built here is identical to
     * the one from the five-argument overload.
     */
    public static void startDownloadMetadata(Context context, long pinProjectId, long pwUserId, int perPage, int pageNumber, InfolinkEnums.MetadataDownloadOptions metadataDownloadOptions, int unusedFlag) {
        Intent intent = new Intent(context, MetadataDownloaderService.class);
        intent.setAction(ACTION_DOWNLOAD_METADATA);
        intent.putExtra(EXTRA_PIN_PROJECT_ID, pinProjectId);
        intent.putExtra(EXTRA_PW_USER_ID, pwUserId);
        intent.putExtra(EXTRA_PER_PAGE, perPage);
        intent.putExtra(EXTRA_PAGE, pageNumber);
        intent.putExtra(EXTRA_DOWNLOAD_OPTIONS, metadataDownloadOptions);
        context.startService(intent);
    }

    /**
     * Same request as the five-argument overload plus the recovery flag, which
     * handleMetadataDownload echoes back in its result broadcast.
     */
    public static void startDownloadMetadata(Context context, long pinProjectId, long pwUserId, int perPage, int pageNumber, InfolinkEnums.MetadataDownloadOptions metadataDownloadOptions, boolean isFromRecovery) {
        Intent intent = new Intent(context, MetadataDownloaderService.class);
        intent.setAction(ACTION_DOWNLOAD_METADATA);
        intent.putExtra(EXTRA_PIN_PROJECT_ID, pinProjectId);
        intent.putExtra(EXTRA_PW_USER_ID, pwUserId);
        intent.putExtra(EXTRA_PER_PAGE, perPage);
        intent.putExtra(EXTRA_PAGE, pageNumber);
        intent.putExtra(EXTRA_DOWNLOAD_OPTIONS, metadataDownloadOptions);
        intent.putExtra(EXTRA_IS_FROM_RECOVERY, isFromRecovery);
        context.startService(intent);
    }

    /**
     * The document handler's result broadcast carries neither the download option nor the recovery
     * flag, only status and error message.
     */
    public static void startDownloadMetadataDocument(Context context, long pinProjectId, long pwUserId, int perPage, int pageNumber, InfolinkEnums.MetadataDownloadOptions metadataDownloadOptions) {
        Intent intent = new Intent(context, MetadataDownloaderService.class);
        intent.setAction(ACTION_DOWNLOAD_METADATA_DOC);
        intent.putExtra(EXTRA_PIN_PROJECT_ID, pinProjectId);
        intent.putExtra(EXTRA_PW_USER_ID, pwUserId);
        intent.putExtra(EXTRA_PER_PAGE, perPage);
        intent.putExtra(EXTRA_PAGE, pageNumber);
        intent.putExtra(EXTRA_DOWNLOAD_OPTIONS, metadataDownloadOptions);
        context.startService(intent);
    }


    /**
     * No download option is set, so onHandleIntent reads null for it; the folder/file handler does
     * not use the option.
     */
    public static void startDownloadFolderFileInfo(Context context, long pinProjectId, long pwUserId, int perPage, int pageNumber) {
        Intent intent = new Intent(context, MetadataDownloaderService.class);
        intent.setAction(ACTION_DOWNLOAD_FOLDER_FILE_INFO);
        intent.putExtra(EXTRA_PIN_PROJECT_ID, pinProjectId);
        intent.putExtra(EXTRA_PW_USER_ID, pwUserId);
        intent.putExtra(EXTRA_PER_PAGE, perPage);
        intent.putExtra(EXTRA_PAGE, pageNumber);

        context.startService(intent);
    }

    /**
     * As with the folder/file request, no download option or recovery flag is set and the
     * handler's result is not broadcast.
     */
    public static void startDownloadAlbumImageInfo(Context context, long pinProjectId, long pwUserId, int perPage, int pageNumber) {
        Intent intent = new Intent(context, MetadataDownloaderService.class);
        intent.setAction(ACTION_DOWNLOAD_ALBUM_IMAGE_INFO);
        intent.putExtra(EXTRA_PIN_PROJECT_ID, pinProjectId);
        intent.putExtra(EXTRA_PW_USER_ID, pwUserId);
        intent.putExtra(EXTRA_PER_PAGE, perPage);
        intent.putExtra(EXTRA_PAGE, pageNumber);
        context.startService(intent);
    }


    /**
     * Missing extras fall back to 0, false or null, so a request without a page sends "Page: 0" in
     * its headers; an action matching none of the four constants is ignored.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService can deliver a null Intent when the service is restarted, in which case
        // nothing is done.
        if (intent != null) {
            final String action = intent.getAction();
            long pinProjectId = intent.getLongExtra(EXTRA_PIN_PROJECT_ID, 0);
            int page = intent.getIntExtra(EXTRA_PAGE, 0);
            int perPage = intent.getIntExtra(EXTRA_PER_PAGE, 0);
            long pwUserId = intent.getLongExtra(EXTRA_PW_USER_ID, 0);
            boolean isFromRecovery = intent.getBooleanExtra(EXTRA_IS_FROM_RECOVERY, false);
            // getSerializableExtra returns null when the extra is absent; both metadata handlers
            // call name() or switch on this value, so their actions need the option set, which the
            // matching start methods do.
            InfolinkEnums.MetadataDownloadOptions metadataDownloadOptions = (InfolinkEnums.MetadataDownloadOptions) intent.getSerializableExtra(EXTRA_DOWNLOAD_OPTIONS);

            if (ACTION_DOWNLOAD_METADATA.equals(action)) {
                handleMetadataDownload(pinProjectId, pwUserId, perPage, page, metadataDownloadOptions, isFromRecovery);
            } else if (ACTION_DOWNLOAD_FOLDER_FILE_INFO.equals(action)) {
                handleFolderFileInfoDownloadForZip(pinProjectId, pwUserId, perPage, page);

            } else if (ACTION_DOWNLOAD_ALBUM_IMAGE_INFO.equals(action)) {
                handleAlbumPhotoInfoDownload(pinProjectId, pwUserId, perPage, page);

            } else if (ACTION_DOWNLOAD_METADATA_DOC.equals(action)) {
                handleDocumentMetadataDownload(pinProjectId, pwUserId, perPage, page, metadataDownloadOptions);
            }


        }
    }

    /**
     * DOWNLOAD_ALL and DOWNLOAD_METADATA_ONLY run the same steps in the same order, permissions,
     * changeset, folder/file zip, album/image, then markup only if both downloads succeeded;
     * DOWNLOAD_ALL then also fetches templates. Only the two download booleans decide the reported
     * status; the permission, changeset, markup and template calls do not affect it. The markup,
     * permission and changeset-only options report SUCCESS after their single helper call.
     */
    private void handleMetadataDownload(long pinProjectId, long pwUserId, int perPage, int page, InfolinkEnums.MetadataDownloadOptions metadataDownloadOptions, boolean isFromRecovery) {
        String response;
        // A null option throws NullPointerException here, before any download starts and before
        // any result broadcast.
        Log.i("SYNC_STATUS", metadataDownloadOptions.name());
        switch (metadataDownloadOptions) {
            case DOWNLOAD_ALL: {
                new PermissionHelper(ARCFrameWork.getContext()).getPermissionData(pinProjectId);
                ChangesetHelper changesetHelper = new ChangesetHelper(this);
                changesetHelper.fetchChangesetFromServer(pinProjectId, 11, 1);
                // Both downloads run even if the first one fails, unlike
                // handleDocumentMetadataDownload, which skips album/image data after a folder/file
                // failure.
                boolean isFolderFileInfoSuccess = handleFolderFileInfoDownloadForZip(pinProjectId, pwUserId, perPage, page);
                boolean isAlbumPhotoInfoDownloaded = handleAlbumPhotoInfoDownload(pinProjectId, pwUserId, perPage, page);
                // The markup zip is fetched only after both lists are stored; if either fails, no
                // markup is downloaded and ERROR is reported.
                if (isFolderFileInfoSuccess && isAlbumPhotoInfoDownloaded) {
                    MarkupHelper.downloadMarkupZip(pinProjectId);
                    response = SUCCESS;
                } else {
                    response = ERROR;
                }
                if (response.equalsIgnoreCase(SUCCESS)) {
                    Log.e(TAG, "Campus metadata download " + response);
                } else {
                    Log.e(TAG, "Campus metadata download " + response);
                }
                // The template project id comes from FrameworkUtil, not from the pinProjectId
                // argument; insertTemplateData stamps each Template with this same DataProvider
                // value, so it must be set before handleTemplateDataDownload runs.
                DataProvider.INSTANCE.setPIN_PROJECT_ID_MODULE(FrameworkUtil.getPINProjectId());
                // Templates are requested 200 at a time; whether they arrive does not change the
                // status already held in response.
                handleTemplateDataDownload(DataProvider.INSTANCE.getPIN_PROJECT_ID_MODULE(), 200);
                break;
            }
            case DOWNLOAD_METADATA_ONLY:
                new PermissionHelper(ARCFrameWork.getContext()).getPermissionData(pinProjectId);
                ChangesetHelper changesetHelper2 = new ChangesetHelper(this);
                changesetHelper2.fetchChangesetFromServer(pinProjectId, 11, 1);
                // Same sequence as DOWNLOAD_ALL without the template download; the condition is
                // written negated, but the outcome for each pair of booleans is the same.
                boolean isFolderFileInfoSuccess = handleFolderFileInfoDownloadForZip(pinProjectId, pwUserId, perPage, page);
                boolean isAlbumPhotoInfoDownloaded = handleAlbumPhotoInfoDownload(pinProjectId, pwUserId, perPage, page);
                if (!isFolderFileInfoSuccess || !isAlbumPhotoInfoDownloaded) {
                    response = ERROR;
                } else {
                    MarkupHelper.downloadMarkupZip(pinProjectId);
                    response = SUCCESS;
                }
                if (response.equalsIgnoreCase(SUCCESS)) {
                    Log.e(TAG, "Campus metadata download " + response);
                } else {
                    Log.e(TAG, "Campus metadata download " + response);
                }
                break;
            case DOWNLOAD_MARKUP_ONLY:

                // Reports SUCCESS once downloadMarkupZip returns, whatever that call achieved.
                MarkupHelper.downloadMarkupZip(pinProjectId);
                response = SUCCESS;
                break;
            case DOWNLOAD_PERMISSIONS_ONLY: {
                new PermissionHelper(ARCFrameWork.getContext()).getPermissionData(pinProjectId);
                response = SUCCESS;
                break;
            }
            case DOWNLOAD_CHANGESET_ONLY: {
                ChangesetHelper changesetHelper = new ChangesetHelper(this);
                changesetHelper.fetchChangesetFromServer(pinProjectId, 11, 1);
                response = SUCCESS;
                break;
            }
            default: {
                response = ERROR;
                break;
            }
        }
        // The result goes out under ACTION_DOWNLOAD_METADATA with status, message, option name and
        // recovery flag; any failure is labelled "Network error", including a parse or unzip
        // failure.
        Intent intent = new Intent(ACTION_DOWNLOAD_METADATA);
        intent.putExtra(EXTRA_DATA_DOWNLOAD_STATUS, Objects.equals(response, SUCCESS) ? SUCCESS : ERROR);
        intent.putExtra(EXTRA_ERROR_MESSAGE, Objects.equals(response, SUCCESS) ? " " : "Network error");
        intent.putExtra(EXTRA_DOWNLOAD_OPTIONS, metadataDownloadOptions.name());
        intent.putExtra(EXTRA_IS_FROM_RECOVERY, isFromRecovery);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * In DOWNLOAD_ALL the changeset, permissions and markup are fetched first and unconditionally,
     * before the folder/file list; no templates are fetched here. DOWNLOAD_METADATA_ONLY skips
     * permissions, changeset and markup entirely, unlike the same option in
     * handleMetadataDownload.
     */
    private void handleDocumentMetadataDownload(long pinProjectId, long pwUserId, int perPage, int page, InfolinkEnums.MetadataDownloadOptions metadataDownloadOptions) {
        String response;
        switch (metadataDownloadOptions) {
            case DOWNLOAD_ALL: {
                ChangesetHelper changesetHelper = new ChangesetHelper(this);
                changesetHelper.fetchChangesetFromServer(pinProjectId, 11, 1);
                new PermissionHelper(ARCFrameWork.getContext()).getPermissionData(pinProjectId);
                MarkupHelper.downloadMarkupZip(pinProjectId);
                boolean isFolderFileInfoSuccess = handleFolderFileInfoDownloadForZip(pinProjectId, pwUserId, perPage, page);
                // The && short-circuits: when the folder/file download fails, the album/image
                // request is never sent and the result is ERROR.
                boolean isAlbumPhotoInfoDownloaded = isFolderFileInfoSuccess && handleAlbumPhotoInfoDownload(pinProjectId, pwUserId, perPage, page);
                if (!isFolderFileInfoSuccess || !isAlbumPhotoInfoDownloaded) {
                    response = ERROR;
                } else {
                    response = SUCCESS;
                }
                break;
            }
            case DOWNLOAD_METADATA_ONLY:
                // Same conditional chaining as in DOWNLOAD_ALL, so album/image data is requested
                // only after the folder/file list succeeded.
                boolean isFolderFileInfoSuccess = handleFolderFileInfoDownloadForZip(pinProjectId, pwUserId, perPage, page);
                boolean isAlbumPhotoInfoDownloaded = isFolderFileInfoSuccess && handleAlbumPhotoInfoDownload(pinProjectId, pwUserId, perPage, page);
                if (!isFolderFileInfoSuccess || !isAlbumPhotoInfoDownloaded) {
                    response = ERROR;
                } else {
                    response = SUCCESS;
                }
                break;
            case DOWNLOAD_MARKUP_ONLY:

                MarkupHelper.downloadMarkupZip(pinProjectId);
                response = SUCCESS;
                break;
            case DOWNLOAD_PERMISSIONS_ONLY: {
                new PermissionHelper(ARCFrameWork.getContext()).getPermissionData(pinProjectId);
                response = SUCCESS;
                break;
            }
            case DOWNLOAD_CHANGESET_ONLY: {
                ChangesetHelper changesetHelper = new ChangesetHelper(this);
                changesetHelper.fetchChangesetFromServer(pinProjectId, 11, 1);
                response = SUCCESS;
                break;
            }
            default: {
                response = ERROR;
                break;
            }
        }
        // Only status and message are sent; receivers of this action cannot read the option or a
        // recovery flag from it.
        Intent intent = new Intent(ACTION_DOWNLOAD_METADATA_DOC);
        intent.putExtra(EXTRA_DATA_DOWNLOAD_STATUS, Objects.equals(response, SUCCESS) ? SUCCESS : ERROR);
        intent.putExtra(EXTRA_ERROR_MESSAGE, Objects.equals(response, SUCCESS) ? " " : "Network error");

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }


    /**
     * Pages through the plain JSON item list rather than the zip. Each request is tried at most
     * twice, since callApi returns null for any non-200 reply. The first page's save result sets
     * isSuccess; every later page sets it to true whatever its save returned, while a later page
     * failing both attempts returns false even though earlier pages are already stored.
     */
    protected boolean handleFolderFileInfoDownload(long pinProjectId, long pwUserId, int perPage, int
            page) {

        StringBuilder requestUrl = new StringBuilder(WebApi.getInstance().getProjectItemList());
        requestUrl.append("?pinProjectId=");
        requestUrl.append(pinProjectId);
        requestUrl.append("&parentFolderId=0");
        requestUrl.append("&recursive=1");


        boolean isSuccess = false;
        ServerResponse response = callApi(perPage, page, requestUrl);
        if (response == null) {
            response = callApi(perPage, page, requestUrl);
        }
        // A reply without a Max-Page header stores nothing and returns false; the header map is
        // assumed non-null.
        if (response != null && !response.getServerResponseStr().getmHeaderInfo().isEmpty() &&
                response.getServerResponseStr().getmHeaderInfo().containsKey("Max-Page")) {
            // A non-numeric Max-Page value throws NumberFormatException, which nothing in this
            // method catches.
            Integer maxPage = Integer.valueOf(response.getServerResponseStr().getmHeaderInfo().get("Max-Page"));
            isSuccess = saveFolderFileData(response.getServerResponseStr().getNetworkStreamFilePath(), pwUserId);
            // Max-Page counts the first page too: starting at page 1 with Max-Page 3, the loop
            // fetches pages 2 and 3 and then stops when maxPage reaches 1.
            while (maxPage > 1) {
                page++;
                maxPage--;
                response = callApi(perPage, page, requestUrl);
                if (response == null) {
                    response = callApi(perPage, page, requestUrl);
                    if (response == null)
                        return false;
                }
                saveFolderFileData(response.getServerResponseStr().getNetworkStreamFilePath(), pwUserId);
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    /**
     * Main folder/file download, used by both metadata handlers. callApiZip returns the raw reply
     * without nulling non-200 replies or broadcasting, so status codes are checked here. The first
     * page must return 200 and Max-Page; its zip is stored and the unzip result sets isSuccess.
     * Later pages are retried according to their status code, and any page that ends without a 200
     * leaves the overall result false.
     */
    protected boolean handleFolderFileInfoDownloadForZip(long pinProjectId, long pwUserId, int perPage, int
            page) {

        StringBuilder requestUrl = new StringBuilder(WebApi.getInstance().getProjectItemListZIP());
        requestUrl.append("?pinProjectId=");
        requestUrl.append(pinProjectId);
        requestUrl.append("&parentFolderId=0");
        requestUrl.append("&recursive=1");
        requestUrl.append("&folderOrder=4");
        requestUrl.append("&source=16");
        requestUrl.append("&isNewZip=1");
        boolean isSuccess = false;

        long startTime = System.currentTimeMillis();

        long endTime;
        ServerResponse response = callApiZip(perPage, page, requestUrl);
        // The reply and its error object are assumed non-null; a first page other than 200 skips
        // all paging and returns false after logging the body.
        if (response.getCustError().getmHttpStatusCode() == 200) {
            if (!response.getServerResponseStr().getmHeaderInfo().isEmpty() &&
                    response.getServerResponseStr().getmHeaderInfo().containsKey("Max-Page")) {
                Integer maxPage = Integer.valueOf(response.getServerResponseStr().getmHeaderInfo().get("Max-Page"));
                isSuccess = saveFolderFileDataZIP(response.getServerResponseStr().getNetworkStreamFilePath(), pwUserId);
                if (isSuccess) {
                    Log.e(TAG, "STATUS " + isSuccess + " Page: " + page + " maxPage: " + maxPage);
                }
                // Later pages reuse the zip named by the server instead of requesting a new one
                if (response.getServerResponseStr().getmHeaderInfo().containsKey("ZipName")) {
                    String headerInfoMap = response.getServerResponseStr().getmHeaderInfo().get("ZipName");
                    // lastIndexOf("&") finds "&isNewZip=1" because it is appended last, and that
                    // text is exactly 11 characters, so it is swapped for "&isNewZip=0"; adding
                    // any parameter after it above would make this overwrite the wrong one.
                    requestUrl.replace(requestUrl.lastIndexOf("&"), requestUrl.lastIndexOf("&") + 11, "&isNewZip=0");
                    requestUrl.append("&ZipName=");
                    requestUrl.append(headerInfoMap);
                }
                // Retry rules per page: 200 ends the retries; 404 with Failed "1" abandons the
                // whole download; 404 with another Failed value waits RETRY_DELAY and retries; 404
                // without a Failed header gives up on this page only; 500 abandons the download;
                // any other code retries at once without waiting.
                while (maxPage > 1) {
                    page++;
                    maxPage--;
                    boolean isInternalSuccess = false;
                    for (int retry = 0; retry < MAX_RETRY; retry++) {
                        response = callApiZip(perPage, page, requestUrl);
                        if (response.getCustError().getmHttpStatusCode() == 200) {
                            isInternalSuccess = true;
                            Log.e(TAG, "HttpStatusCode:" + response.getCustError().getmHttpStatusCode() + " Page: " + page + " MaxPage: " + maxPage);
                            break;
                        } else {
                            Log.e(TAG, "HttpStatusCode:" + response.getCustError().getmHttpStatusCode() + " Page: " + page + " MaxPage: " + maxPage +
                                    (response.getCustError().getmHttpStatusCode() == 404 ? ("Msg: " + response.getServerResponseStr().getmBodyInfo()) : ""));
                            if (response.getCustError().getmHttpStatusCode() == 404) {
                                // An interrupted sleep, or any other exception in this block, is
                                // caught and ends the whole download with false.
                                try {
                                    if (response.getServerResponseStr().getmHeaderInfo().containsKey("Failed")) {
                                        String headerInfoMapfailed = response.getServerResponseStr().getmHeaderInfo().get("Failed");
                                        if (headerInfoMapfailed != null && headerInfoMapfailed.trim().equals("1")) {
                                            return false;
                                        } else {
                                            Thread.sleep(RETRY_DELAY);
                                        }
                                    } else {
                                        isInternalSuccess = false;
                                        break;
                                    }
                                } catch (Exception ignored) {
                                    return false;
                                }
                            } else if (response.getCustError().getmHttpStatusCode() == 500) {
                                return false;
                            }
                            Log.e(TAG, "STATUS false Page " + page + " maxPage " + maxPage);
                        }
                    }
                    // A page that fails leaves the result false even if later pages succeed. For
                    // example, if page 2 fails and page 3 succeeds, the method returns false.
                    isSuccess = isSuccess && isInternalSuccess;
                    // Only a page that returned 200 is unzipped and stored; its save result is not
                    // checked, so an unzip failure on a later page does not change isSuccess.
                    if (isInternalSuccess) {
                        saveFolderFileDataZIP(response.getServerResponseStr().getNetworkStreamFilePath(), pwUserId);
                    }

                }
            }
            // The elapsed time covers the first page and all later pages and is logged only when
            // the first page returned 200.
            endTime = System.currentTimeMillis();
            Log.e("Project Sync time", (endTime - startTime) + " ms");
        } else {
            Log.e(TAG, response.getServerResponseStr().getmBodyInfo());
        }
        return isSuccess;
    }

    /**
     * Another zip download using callApi, which broadcasts an error and returns null for non-200
     * replies. The first page gets one retry; each later page gets up to 10 attempts with a 2000
     * ms sleep before every attempt, including the first. isSuccess takes each later page's fetch
     * result, and the loop stops at the first page that never returns 200.
     */
    protected boolean handleFolderFileInfoDownloadForZip1(long pinProjectId, long pwUserId, int perPage, int
            page) {

        StringBuilder requestUrl = new StringBuilder(WebApi.getInstance().getProjectItemListZIP());
        requestUrl.append("?pinProjectId=");
        requestUrl.append(pinProjectId);
        requestUrl.append("&parentFolderId=0");
        requestUrl.append("&recursive=1");
        requestUrl.append("&folderOrder=4");
        requestUrl.append("&source=16");
        requestUrl.append("&isNewZip=1");
        boolean isSuccess = false;

        long startTime = System.currentTimeMillis();

        long endTime;
        // A plain null check is the only failure signal here, because callApi already turns every
        // non-200 reply into null.
        ServerResponse response = callApi(perPage, page, requestUrl);
        if (response == null) {
            response = callApi(perPage, page, requestUrl);
        }
        if (response != null && !response.getServerResponseStr().getmHeaderInfo().isEmpty() &&
                response.getServerResponseStr().getmHeaderInfo().containsKey("Max-Page")) {
            Integer maxPage = Integer.valueOf(response.getServerResponseStr().getmHeaderInfo().get("Max-Page"));
            isSuccess = saveFolderFileDataZIP(response.getServerResponseStr().getNetworkStreamFilePath(), pwUserId);
            if (isSuccess) {

                Log.e("FolderFileInfo", "STATUS" + isSuccess);
            }

            // Same URL rewrite as in handleFolderFileInfoDownloadForZip, relying on "&isNewZip=1"
            // being the last 11 characters of the URL.
            if (response.getServerResponseStr().getmHeaderInfo().containsKey("ZipName")) {
                String headerInfoMap = response.getServerResponseStr().getmHeaderInfo().get("ZipName");
                requestUrl.replace(requestUrl.lastIndexOf("&"), requestUrl.lastIndexOf("&") + 11, "&isNewZip=0");
                requestUrl.append("&ZipName=");
                requestUrl.append(headerInfoMap);
            }

            while (maxPage > 1) {
                page++;
                maxPage--;
                boolean isInternalSuccess = false;
                for (int i = 0; i < 10; i++) {
                    try {
                        // An interrupted sleep is printed and the attempt goes ahead anyway.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    response = callApi(perPage, page, requestUrl);
                    if (response != null) {
                        isInternalSuccess = true;
                        break;
                    }
                }
                // With more than one page, the value returned reflects the fetches after the first
                // page rather than the first page's unzip result.
                isSuccess = isInternalSuccess;
                if (isSuccess) {
                    saveFolderFileDataZIP(response.getServerResponseStr().getNetworkStreamFilePath(), pwUserId);
                    Log.e("FolderFileInfo", "STATUS" + isSuccess);
                } else
                    break;

            }
        }

        endTime = System.currentTimeMillis();
        Log.e("Project Sync", String.valueOf(endTime - startTime));
        return isSuccess;
    }

    /**
     * Same paging and retry pattern as handleFolderFileInfoDownload, against the album/photo
     * endpoint; pinProjectId is passed through so album and image rows can be stored with it.
     */
    protected boolean handleAlbumPhotoInfoDownload(long pinProjectId, long pwUserId, int perPage, int
            page) {

        StringBuilder requestUrl = new StringBuilder(WebApi.getInstance().getAlbumPhotoInfoDownloadUrl());
        requestUrl.append("?pinProjectId=");
        requestUrl.append(pinProjectId);

        boolean isSuccess = false;
        ServerResponse response = callApi(perPage, page, requestUrl);
        if (response == null) {
            response = callApi(perPage, page, requestUrl);
        }
        if (response != null && !response.getServerResponseStr().getmHeaderInfo().isEmpty() &&
                response.getServerResponseStr().getmHeaderInfo().containsKey("Max-Page")) {
            Integer maxPage = Integer.valueOf(response.getServerResponseStr().getmHeaderInfo().get("Max-Page"));
            // Only the first page's parse result sets isSuccess; later pages set it to true after
            // two-attempt fetches, and a later page failing both attempts returns false.
            isSuccess = saveAlbumImageData(response.getServerResponseStr().getNetworkStreamFilePath(), pwUserId, pinProjectId);
            while (maxPage > 1) {
                page++;
                maxPage--;
                response = callApi(perPage, page, requestUrl);
                if (response == null) {
                    response = callApi(perPage, page, requestUrl);
                    if (response == null)
                        return false;
                }
                saveAlbumImageData(response != null ? response.getServerResponseStr().getNetworkStreamFilePath() : null, pwUserId, pinProjectId);
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    /**
     * A first call with perPage 1 and page 0 reads the total count. The value passed as page then
     * starts at 0 and grows by perPage after each stored batch until it reaches count; with count
     * 450 and perPage 200, requests go out at 0, 200 and 400. A batch that fails to store is
     * requested again at the same value; three failures in a row end the loop, and a success
     * resets the allowance to 3.
     */
    protected void handleTemplateDataDownload(long pinProjectId, int perPage) {
        int page = 0;
        int RETRY_ATTEMPT = 3;
        TemplateListResponse response = callTemplateListApi(1, 0, pinProjectId);
        if (response != null) {
            int count = response.getCount();
            if (count > 0) {
                while (true) {
                    if (count > page) {
                        TemplateListResponse pageResponse = callTemplateListApi(perPage, page, pinProjectId);
                        if (insertTemplateData(pageResponse)) {
                            page = page + perPage;
                            RETRY_ATTEMPT = 3;
                        } else if (--RETRY_ATTEMPT == 0) break;
                    } else {
                        break;
                    }
                }
            }
        }


    }


    /**
     * A null or error response returns false, which makes handleTemplateDataDownload retry that
     * batch. Each Template gets the DataProvider project id and the current user id before
     * insertOrReplaceInTx stores it, one transaction per template. getResult is assumed non-null
     * when isError is false.
     */
    private boolean insertTemplateData(TemplateListResponse response) {
        boolean success = false;
        if (response != null && !response.isError()) {
            for (Template template : response.getResult()) {
                template.setPINProjectID(DataProvider.INSTANCE.getPIN_PROJECT_ID_MODULE());
                template.setPWUserID(FrameworkUtil.getUserId());
                DataProvider.daoSession.getTemplateDao().insertOrReplaceInTx(template);
            }
            success = true;
        }
        return success;
    }


    /**
     * Same paging pattern for mail data. callOutlookApi returns the reply whatever its status, so
     * the second attempt only runs when networkCommunication itself returned null. A Max-Page of 0
     * counts as success without storing anything.
     */
    protected boolean handleOutlookDataDownload(long userId, int perPage, int page, int pwUserId) {

        StringBuilder requestUrl = new StringBuilder(WebApi.getInstance().getOutlookUrl(String.valueOf(userId), pwUserId));


        boolean isSuccess = false;
        ServerResponse response = callOutlookApi(perPage, page, requestUrl);
        if (response == null) {
            response = callOutlookApi(perPage, page, requestUrl);
        }
        if (response != null && !response.getServerResponseStr().getmHeaderInfo().isEmpty() &&
                response.getServerResponseStr().getmHeaderInfo().containsKey("Max-Page")) {
            Integer maxPage = Integer.valueOf(response.getServerResponseStr().getmHeaderInfo().get("Max-Page"));
            // maxPage == 0 short-circuits, so saveOutlookMail is called only when at least one
            // page exists.
            isSuccess = maxPage == 0 || ProfileDBInsert.getInstance().saveOutlookMail(response, pwUserId);
            while (maxPage > 1) {
                page++;
                maxPage--;
                response = callOutlookApi(perPage, page, requestUrl);
                if (response == null) {
                    response = callOutlookApi(perPage, page, requestUrl);
                    if (response == null)
                        return false;
                }
                if (response != null) {
                    ProfileDBInsert.getInstance().saveOutlookMail(response, pwUserId);
                }
                isSuccess = true;
            }
        }
        return isSuccess;
    }


    /**
     * Every non-200 reply sends one error broadcast, whose action is the "download_status" string
     * rather than a request action, with the server's custom message, and then yields null. A
     * request that fails both of its caller's attempts therefore sends two broadcasts.
     */
    private ServerResponse callApi(int perPage, int pageNo, StringBuilder requestUrl) {
        ServerResponse response = NetworkOperation.getInstance(this).networkCommunication(requestUrl.toString(), populateHeaderInfo(perPage, pageNo), new JSONObject(), new JSONArray(), true, false);
        if (response.getCustError().getmHttpStatusCode() != 200) {
            Intent intent = new Intent(EXTRA_DATA_DOWNLOAD_STATUS);
            intent.putExtra(EXTRA_DATA_DOWNLOAD_STATUS, ERROR);
            intent.putExtra(EXTRA_ERROR_MESSAGE, response.getCustError().getmCustomErrorMsg());
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            response = null;
        }
        return response;
    }

    /**
     * Adds ModuleId and PINProjectID headers to the common ones; the project id comes from
     * FrameworkUtil, not from the request URL or any argument.
     */
    private ServerResponse callOutlookApi(int perPage, int pageNo, StringBuilder requestUrl) {
        ServerResponse response;
        HashMap<String, String> headerInfo = populateHeaderInfo(perPage, pageNo);
        headerInfo.put("ModuleId", "PWP");
        headerInfo.put("PINProjectID", String.valueOf(FrameworkUtil.getPINProjectId()));
        response = NetworkOperation.getInstance(this).networkCommunication(requestUrl.toString(), headerInfo, new
                JSONObject(), new JSONArray(), true, false);
        return response;
    }

    /**
     * Builds its own header set: the token comes from DataProvider rather than SharedPreferences,
     * and the csrc value is produced by Encryption. The status code is not checked; the body is
     * read from the downloaded file and parsed with Gson, and an IOException yields null, which
     * callers treat as a failed batch.
     */
    private TemplateListResponse callTemplateListApi(int perPage, int pageNo, long PIN_PROJECT_ID) {
        ServerResponse response;
        HashMap<String, String> headerInfo = new HashMap<>();
        headerInfo.put("tokenkey", DataProvider.INSTANCE.getTOKEN_MODULE());
        headerInfo.put("Content-Type", "application/json");
        headerInfo.put("moduleid", "pwc");
        Encryption encryption = Encryption.getInstance();
        headerInfo.put("csrc", encryption.encryptString("4"));
        String templateListApi = WebApi.getInstance().getTemplateListApi(PIN_PROJECT_ID, perPage, pageNo, WebApi.getInstance().moduleTypeConverter(WidgetConfiguration.ApplicationType.FNA));
        response = NetworkOperation.getInstance(this).networkCommunication(templateListApi, headerInfo, new JSONObject(), new JSONArray(), true, false);

        // For a non-generic class this Type is the same as TemplateListResponse.class.
        Type type = new TypeToken<TemplateListResponse>() {
        }.getType();

        TemplateListResponse templateListResponse = null;
        try (InputStreamReader inputStreamReader = InfolinkUtils.getInputStreamReaderFromFile(response.getServerResponseStr().getNetworkStreamFilePath())) {
            templateListResponse = InfolinkUtils.getGsonInstance().fromJson(inputStreamReader, type);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.i("TEMPLATE_URL", templateListApi);

        return templateListResponse;
    }

    /**
     * Returns the raw reply with no status check and no broadcast; callers read
     * getCustError().getmHttpStatusCode() themselves.
     */
    private ServerResponse callApiZip(int perPage, int pageNo, StringBuilder requestUrl) {
        return NetworkOperation.getInstance(this).networkCommunication(requestUrl.toString(), populateHeaderInfo(perPage, pageNo), new JSONObject(), new JSONArray(), true, false);
    }

    /**
     * Returns true whenever Gson produced a FolderFile, even if both lists are null or empty; a
     * null reader or any parse exception returns false. The downloaded file is deleted in the
     * finally block in every case, so the path cannot be reused after this call.
     */
    private boolean saveFolderFileData(String absoluteFilePath, long pwUserId) {

        FolderFile folderFile = null;
        try (InputStreamReader inputStreamReader = InfolinkUtils.getInputStreamReaderFromFile(absoluteFilePath)) {
            if (inputStreamReader != null) {
                folderFile = InfolinkUtils.getGsonInstance().fromJson(inputStreamReader, FolderFile.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FrameworkUtil.deleteFile(absoluteFilePath);
        }
        if (folderFile != null) {
            List<Folder> folders = folderFile.getFolders();
            List<Document> documents = folderFile.getDocuments();
            if (folders != null && folders.size() > 0) {
                saveFolderData(pwUserId, folders);
            }
            if (documents != null && documents.size() > 0) {
                saveDocumentData(pwUserId, documents);
            }
            return true;
        }
        return false;
    }

    /**
     * Unzips the download into the internal "PWPFolderFile" directory, then parses, stores and
     * deletes each extracted JSON file in turn. The downloaded zip is deleted in the finally
     * block. The return value is the unzip result only, so a parse or insert problem in an
     * extracted file still returns true.
     */
    private boolean saveFolderFileDataZIP(String absoluteFilePath, long pwUserId) {
        Environment.getExternalStorageDirectory().getAbsolutePath();


        boolean isUnzip = false;
        try {
            ARCFrameWork.getInstance();
            File file = FrameworkUtil.getInternalDownloadPath("PWPFolderFile", ARCFrameWork.getContext());

            isUnzip = FrameworkUtil.unzipDocument(absoluteFilePath, file.getAbsolutePath());
            if (isUnzip) {
                File[] files = FrameworkUtil.getFilesFromPath(file.getAbsolutePath());
                long startTime = System.currentTimeMillis();
                long endTime;
                int folder = 0;
                int document = 0;
                FolderFile folderFile = null;
                // An exception while reading any extracted file jumps to the outer catch and ends
                // this loop; the method still returns the unzip result.
                for (File unzippedFile : files) {
                    try (InputStreamReader inputStreamReader = InfolinkUtils.getInputStreamReaderFromFile(unzippedFile.getAbsolutePath())) {
                        if (inputStreamReader != null) {
                            folderFile = InfolinkUtils.getGsonInstance().fromJson(inputStreamReader, FolderFile.class);
                        }
                    }
                    if (folderFile != null) {
                        if (folderFile.getFolders() != null && !folderFile.getFolders().isEmpty()) {
                            folder = folder + folderFile.getFolders().size();
                            saveFolderData(pwUserId, folderFile.getFolders());
                        }
                        if (folderFile.getDocuments() != null && !folderFile.getDocuments().isEmpty()) {
                            document = document + folderFile.getDocuments().size();
                            saveDocumentData(pwUserId, folderFile.getDocuments());
                        }
                    }
                    FrameworkUtil.deleteFile(unzippedFile.getAbsolutePath());
                }

                endTime = System.currentTimeMillis();
                Log.e(TAG, folder + " Folder inserted in " + (endTime - startTime) + " ms");
                Log.e(TAG, document + " Document inserted in " + (endTime - startTime) + " ms");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FrameworkUtil.deleteFile(absoluteFilePath);
        }
        return isUnzip;
    }

    /**
     * The list must be non-empty, because the column list is built from the getters of the first
     * document; both callers check size first. One statement is compiled, then each document is
     * bound through SQLOperation.insertWithSQLStatement, and the list passed in is emptied as rows
     * are inserted.
     */
    private void saveDocumentData(long pwUserId, List<Document> documentList) {
        HashMap<String, Object> pkField = new HashMap<>();
        HashMap<String, Object> mustHaveFields = new HashMap<>();
        long count = documentList.size();
        Log.e(TAG, "insert " + count + " documents started");

        List<String> excludedMethodList = new ArrayList<>();
        excludedMethodList.add("isMarked");
        excludedMethodList.add("currentPage");
        excludedMethodList.add("serialVersionUID");
        excludedMethodList.add("viewName");
        excludedMethodList.add("rotationAngle");
        excludedMethodList.add("isSelected");
        excludedMethodList.add("IsProtected");
        // The initial values only supply the extra column names for the compiled statement; each
        // row replaces them with its own values below.
        mustHaveFields.put("PWUserID", pwUserId);
        mustHaveFields.put("RevisedBy", 0);
        mustHaveFields.put("CheckedBy", 0);
        List<String> includedMethodList = new ArrayList<>();

        // Getter names in excludedMethodList are left out, so those properties get no column in
        // the INSERT.
        ArrayList<Method> methodList = FrameworkUtil.getMethodList(documentList.get(0), mustHaveFields, excludedMethodList);

        SQLiteStatement sqLiteStatement = getInsertSQLStatement(DBTables.DOCUMENT, methodList, mustHaveFields);
        Iterator<Document> documentIterator = documentList.listIterator();
        try {
            while (documentIterator.hasNext()) {
                final Document document = documentIterator.next();
                pkField.clear();
                pkField.put("PWUserID", pwUserId);
                pkField.put("ProjectDocumentID", document.getProjectDocumentID());

                // The map is rebuilt with the same three keys as when the statement was compiled,
                // so the extra columns stay the same for every row; RevisedBy and CheckedBy hold
                // the nested user's PWUserID, or 0 when there is none.
                mustHaveFields.clear();
                mustHaveFields.put("PWUserID", pwUserId);
                mustHaveFields.put("RevisedBy", (document.getRevisedBy() != null ? document.getRevisedBy().getPWUserID() : 0));
                mustHaveFields.put("CheckedBy", (document.getCheckedBy() != null ? document.getCheckedBy().getPWUserID() : 0));
                try {
                    // A SQLException on one row is caught here, so the remaining documents are
                    // still inserted.
                    SQLOperation.insertWithSQLStatement(document, methodList, DBTables.DOCUMENT, mustHaveFields, sqLiteStatement);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // Removing through the iterator empties the list the caller passed, one element
                // per inserted row.
                documentIterator.remove();
            }
            Log.e(TAG, "insert " + count + " documents completed");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same pattern as saveDocumentData for folders: a non-empty list, columns from the first
     * folder's getters, and one compiled statement reused for every row. CreatedBy holds the
     * creator's PWUserID or 0, and a SQLException on one row does not stop the rest.
     */
    private void saveFolderData(long pwUserId, List<Folder> folderList) {
        HashMap<String, Object> pkField = new HashMap<>();
        HashMap<String, Object> mustHaveFields = new HashMap<>();
        long count = folderList.size();
        Log.e(TAG, "insert " + count + " Folders started");
        List<String> excludedMethodList = new ArrayList<>();
        excludedMethodList.add("isMarked");
        excludedMethodList.add("searchString");
        excludedMethodList.add("VDocCount");
        mustHaveFields.put("PWUserID", pwUserId);
        mustHaveFields.put("CreatedBy", 0);
        List<String> includedMethodList = new ArrayList<>();
        ArrayList<Method> methodList = FrameworkUtil.getMethodList(folderList.get(0), mustHaveFields, excludedMethodList);
        SQLiteStatement sqLiteStatement = getInsertSQLStatement(DBTables.FOLDER, methodList, mustHaveFields);
        Iterator<Folder> folderIterator = folderList.listIterator();
        try {
            while (folderIterator.hasNext()) {
                Folder folder = folderIterator.next();
                pkField.clear();
                pkField.put("PWUserID", pwUserId);
                pkField.put("ProjectFolderID", folder.getProjectFolderID());
                mustHaveFields.clear();
                mustHaveFields.put("PWUserID", pwUserId);
                mustHaveFields.put("CreatedBy", (folder.getCreatedBy() != null ? folder.getCreatedBy().getPWUserID() : 0));
                try {
                    SQLOperation.insertWithSQLStatement(folder, methodList, DBTables.FOLDER, mustHaveFields, sqLiteStatement);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                folderIterator.remove();
            }
            Log.e(TAG, "insert " + count + " Folders completed");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same contract as saveFolderFileData for album/image JSON: true whenever parsing produced an
     * object, false otherwise, and the file is deleted in every case.
     */
    private boolean saveAlbumImageData(String absoluteFilePath, long pwUserId, long pinProjectId) {
        AlbumImage albumImage = null;
        try (InputStreamReader inputStreamReader = InfolinkUtils.getInputStreamReaderFromFile(absoluteFilePath)) {
            if (inputStreamReader != null) {
                albumImage = InfolinkUtils.getGsonInstance().fromJson(inputStreamReader, AlbumImage.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FrameworkUtil.deleteFile(absoluteFilePath);
        }
        if (albumImage != null) {
            List<Album> albums = albumImage.getAlbums();
            List<Image> images = albumImage.getImages();
            if (albums != null && albums.size() > 0) {
                saveAlbumData(pwUserId, albums, pinProjectId);
            }
            if (images != null && images.size() > 0) {
                saveImageData(pwUserId, images, pinProjectId);
            }
            return true;
        }
        return false;
    }

    /**
     * Albums carry only PWUserID as an extra column. There is no per-row catch, so an exception on
     * one album stops the remaining albums and is printed by the outer catch.
     */
    private void saveAlbumData(long pwUserId, List<Album> albumList, long pinProjectId) {
        HashMap<String, Object> pkField = new HashMap<>();
        HashMap<String, Object> mustHaveFields = new HashMap<>();
        mustHaveFields.put("PWUserID", pwUserId);
        List<String> excludedMethodList = new ArrayList<>();
        excludedMethodList.add("isMarked");
        List<String> includedMethodList = new ArrayList<>();
        ArrayList<Method> methodList = FrameworkUtil.getMethodList(albumList.get(0), mustHaveFields, excludedMethodList);
        SQLiteStatement sqLiteStatement = getInsertSQLStatement(DBTables.ALBUM, methodList, mustHaveFields);
        Iterator<Album> albumIterator = albumList.listIterator();
        try {
            while (albumIterator.hasNext()) {
                Album album = albumIterator.next();
                pkField.clear();
                pkField.put("PWUserID", pwUserId);
                pkField.put("ProjectAlbumID", album.getProjectAlbumID());
                pkField.put("PINProjectID", pinProjectId);
                // A non-positive parent id is stored as 0, so -1 becomes 0 while 12 stays 12.
                album.setParentAlbumID(album.getParentAlbumID() > 0 ? album.getParentAlbumID() : 0);

                SQLOperation.insertWithSQLStatement(album, methodList, DBTables.ALBUM, mustHaveFields, sqLiteStatement);
                albumIterator.remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Images carry only PWUserID as an extra column; as with albums, one exception stops the
     * remaining images.
     */
    private void saveImageData(long pwUserId, List<Image> imageList, long pinProjectId) {
        HashMap<String, Object> pkField = new HashMap<>();
        HashMap<String, Object> mustHaveFields = new HashMap<>();
        mustHaveFields.put("PWUserID", pwUserId);
        List<String> excludedMethodList = new ArrayList<>();
        excludedMethodList.add("isMarked");
        List<String> includedMethodList = new ArrayList<>();
        ArrayList<Method> methodList = FrameworkUtil.getMethodList(imageList.get(0), mustHaveFields, excludedMethodList);
        SQLiteStatement sqLiteStatement = getInsertSQLStatement(DBTables.IMAGE, methodList, mustHaveFields);
        Iterator<Image> imageIterator = imageList.listIterator();
        try {
            while (imageIterator.hasNext()) {
                Image image = imageIterator.next();
                pkField.clear();
                pkField.put("PWUserID", pwUserId);
                pkField.put("ProjectAlbumID", image.getProjectAlbumID());
                pkField.put("PINProjectID", pinProjectId);
                pkField.put("ProjectAlbumImageID", image.getProjectAlbumImageID());
                // A missing title falls back to the original file name; if both are null, contains
                // below throws and the rest of the list is skipped.
                if(image.getImageTitle() == null){
                    image.setImageTitle(image.getOriginalFileName());
                }
                // Only the last extension is removed, so "site.photo.jpg" is stored as
                // "site.photo", while a name without a dot is left unchanged.
                if (image.getImageTitle().contains("."))
                    image.setImageTitle(image.getImageTitle().substring(0, image.getImageTitle().lastIndexOf(".")));
                SQLOperation.insertWithSQLStatement(image, methodList, DBTables.IMAGE, mustHaveFields, sqLiteStatement);
                imageIterator.remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Common headers for the list endpoints; the token is read from the "AppCredPref" preferences
     * on each call, and page values are sent as decimal strings, for example perPage 200 and page
     * 1 give "PerPage: 200" and "Page: 1".
     */
    private HashMap<String, String> populateHeaderInfo(int perPage, int pageNo) {
        HashMap<String, String> headerInfo = new HashMap<>();
        String tokenKey = getSharedPreferences("AppCredPref", MODE_PRIVATE).getString("Tokenkey", "");
        headerInfo.put("TokenKey", tokenKey);
        headerInfo.put("Content-Type", "application/json");
        headerInfo.put("Accept-Language", "en-US");
        headerInfo.put("PerPage", String.valueOf(perPage));
        headerInfo.put("Page", String.valueOf(pageNo));
        return headerInfo;
    }

    /**
     * Column names are getter names minus their first three characters, in methodList order,
     * followed by the mustHaveFields keys in the map's iteration order. For example, getA and getB
     * with {PWUserID} give "INSERT OR REPLACE INTO T   (A , B , PWUserID )  VALUES (?  , ?  , ?
     * )". Bound values must follow this same order, and a row that hits a key or unique constraint
     * replaces the stored row.
     */
    private SQLiteStatement getInsertSQLStatement(String tableName, ArrayList<Method>
            methodList, HashMap<String, Object> mustHaveFields) {
        SQLiteDatabase db = DbUtils.getInstance().getDBInstance();
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT OR REPLACE INTO ");
        sb.append(tableName);
        sb.append("   (");
        StringBuilder value = new StringBuilder();
        value.append("  VALUES (");
        Iterator<Method> methodIterator = methodList.iterator();
        while (methodIterator.hasNext()) {
            Method method = methodIterator.next();
            // The last method is found by lastIndexOf, so each Method must appear once in the
            // list; at least one method is needed, otherwise neither parenthesis is closed.
            if (methodList.lastIndexOf(method) == methodList.size() - 1) {
                Set<Map.Entry<String, Object>> entrySet = mustHaveFields.entrySet();
                if (entrySet.isEmpty()) {
                    sb.append(method.getName().substring(3));
                    sb.append(" )");
                    value.append("? )");
                } else {
                    sb.append(method.getName().substring(3));
                    sb.append(" , ");
                    value.append("? ");
                    value.append(" , ");
                    int index = 0;
                    Set<Map.Entry<String, Object>> entries = mustHaveFields.entrySet();
                    // The final entry closes both lists; every earlier entry adds a separator, so
                    // n extra fields yield n placeholders after the method columns.
                    for (Map.Entry<String, Object> entry : entries) {
                        if (index < entries.size() - 1) {
                            sb.append(entry.getKey().toString());
                            sb.append(" , ");
                            value.append("? ");
                            value.append(" , ");
                        } else {
                            sb.append(entry.getKey().toString());
                            sb.append(" )");
                            value.append("? )");
                        }
                        index = index + 1;

                    }
                }
            } else {
                sb.append(method.getName().substring(3));
                sb.append(" , ");
                value.append("? ");
                value.append(" , ");
            }
        }
        return db.compileStatement(sb.toString() + value.toString());

    }

    /**
     * Each call counts one finished part; on the call that brings counterService to noOfService, a
     * single broadcast goes out under ACTION_DOWNLOAD_METADATA, reporting SUCCESS only if
     * counterServiceSuccess has reached the same count. Further calls move the counter past
     * noOfService, so no second broadcast follows.
     */
    public void updateAndCheckAllServiceExecuteSuccessfully() {
        counterService.incrementAndGet();
        if (counterService.get() == noOfService) {
            Intent intent = new Intent(ACTION_DOWNLOAD_METADATA);
            if (counterServiceSuccess.get() == counterService.get()) {
                // These comparisons are between constants, so this branch writes SUCCESS with a
                // single space and the other branch writes ERROR with "Network error".
                intent.putExtra(EXTRA_DATA_DOWNLOAD_STATUS, Objects.equals(SUCCESS, SUCCESS) ? SUCCESS : ERROR);
                intent.putExtra(EXTRA_ERROR_MESSAGE, Objects.equals(SUCCESS, SUCCESS) ? " " : "Network error");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            } else {
                intent.putExtra(EXTRA_DATA_DOWNLOAD_STATUS, Objects.equals(ERROR, SUCCESS) ? SUCCESS : ERROR);
                intent.putExtra(EXTRA_ERROR_MESSAGE, Objects.equals(ERROR, SUCCESS) ? " " : "Network error");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
        }
    }
}
