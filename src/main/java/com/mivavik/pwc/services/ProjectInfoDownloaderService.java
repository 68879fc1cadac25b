/*
 * Downloads the paged project list in a background IntentService. It reports the outcome through
 * local broadcasts that carry the action ACTION_DOWNLOAD_PROJECT_LIST and the extra
 * "download_status". startDownloadProjectList packs the paging and filter values into an intent,
 * onHandleIntent unpacks them on the worker thread, and handleActionDownloadProjectList refreshes
 * license info and then tries fetchProjectInfo up to three times. fetchProjectInfo reads the page
 * count from the "Max-Page" header of the first response, stores each page through ProjectHelper
 * and requests the remaining pages in turn. One request can produce several broadcasts: an error
 * for every non-200 call, a success once page one is stored, and a final error if all three
 * attempts fail.
 */
package com.mivavik.pwc.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.pwc.utils.ProfileDBInsert;
import com.mivavik.pwc.utils.ProjectHelper;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class ProjectInfoDownloaderService extends IntentService {
    /**
     * The extra keys are private, so callers must go through startDownloadProjectList to build a
     * valid intent.
     */
    private static final String EXTRA_PIN_PROJECT_ID = "com.mivavik.infolink.services.extra.PIN_PROJECT_ID";
    private static final String EXTRA_PAGE = "com.mivavik.infolink.services.extra.PAGE";
    private static final String EXTRA_PER_PAGE = "com.mivavik.infolink.services.extra.PER_PAGE";
    private static final String EXTRA_IS_CABINET = "com.mivavik.infolink.services.extra.IS_CABINET";
    private static final String EXTRA_IS_ARCHIVED =
            "com.mivavik.infolink.services.extra.IS_ARCHIVED";


    public ProjectInfoDownloaderService() {
        super("ProjectInfoDownloaderService");
    }

    /**
     * Public so receivers can read this extra and compare it with SUCCESS or ERROR.
     */
    public static final String EXTRA_DATA_DOWNLOAD_STATUS = "download_status";
    public static final String SUCCESS = "success";
    public static final String ERROR = "error";

    public static final String ACTION_DOWNLOAD_PROJECT_LIST =
            "com.mivavik.infolink.services.action.ACTION_DOWNLOAD_PROJECT_LIST";

    /**
     * Starts this service to download the project list with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startDownloadProjectList(Context context, int page, int perPage,
                                                long pinProjectID, boolean isCabinet,
                                                boolean isArchived) {
        Intent intent = new Intent(context, ProjectInfoDownloaderService.class);
        intent.setAction(ACTION_DOWNLOAD_PROJECT_LIST);
        intent.putExtra(EXTRA_PAGE, page);
        intent.putExtra(EXTRA_PER_PAGE, perPage);
        intent.putExtra(EXTRA_PIN_PROJECT_ID, pinProjectID);
        intent.putExtra(EXTRA_IS_CABINET, isCabinet);
        intent.putExtra(EXTRA_IS_ARCHIVED, isArchived);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_DOWNLOAD_PROJECT_LIST.equals(action)) {
                // Missing extras default to 0 or false; a pinProjectID of 0 leaves out the
                // PINProjectID header (see populateHeaderInfo).
                final int page = intent.getIntExtra(EXTRA_PAGE, 0);
                final int perPage = intent.getIntExtra(EXTRA_PER_PAGE, 0);
                final long pinProjectID = intent.getLongExtra(EXTRA_PIN_PROJECT_ID, 0L);
                final boolean isCabinet = intent.getBooleanExtra(EXTRA_IS_CABINET, false);
                final boolean isArchived = intent.getBooleanExtra(EXTRA_IS_ARCHIVED, false);
                handleActionDownloadProjectList(page, perPage, pinProjectID, isCabinet, isArchived);
            }
        }
    }


    /**
     * Handle action Download Project List in the provided background thread with the provided
     * parameters.
     */
    private void handleActionDownloadProjectList(final int page, final int perPage, final long pinProjectID,
                                                 final boolean isCabinet,
                                                 final boolean isArchived) {
        // License info is requested once before the attempts, and its outcome does not change the
        // project download.
        new ProfileDBInsert(ARCFrameWork.getContext()).getLicenseInfoFromServer();
        // At most three attempts, with i going 3, 2, 1; the first attempt that returns true ends
        // the method without a final broadcast.
        for (int i = 3; i > 0; i--) {
            boolean result = fetchProjectInfo(pinProjectID, perPage, page, isCabinet, isArchived);
            if (result) {
                return;
            }
        }
        // Reached only after three failed attempts; this error comes after any error broadcasts
        // that callApi has already sent.
        Intent intent = new Intent(ACTION_DOWNLOAD_PROJECT_LIST);
        intent.putExtra(EXTRA_DATA_DOWNLOAD_STATUS, ERROR);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    private boolean fetchProjectInfo(long pinProjectID, int perPage, int page, boolean isCabinet,
                                     boolean isArchived) {
        boolean success = false;
        // Built once and reused for every page, because paging travels in headers and not in the
        // query string; for example isCabinet true and isArchived false give
        // "?isCabinet=1&isArchived=0&orderBy=" followed by the order code.
        StringBuilder urlBuilder = new StringBuilder(WebApi.getInstance().getProjectCRUDUrl());
        urlBuilder.append("?isCabinet=");
        urlBuilder.append(isCabinet ? 1 : 0);
        urlBuilder.append("&isArchived=");
        urlBuilder.append(isArchived ? 1 : 0);
        urlBuilder.append("&orderBy=");
        urlBuilder.append(InfolinkEnums.OrderBy.PROJECT_NAME.getCode());

        ServerResponse serverResponse =
                callApi(perPage, page, urlBuilder, pinProjectID);
        String filePath;
        // A failed call, an empty header map or a missing Max-Page header counts as a failed
        // attempt, and page one is not stored.
        if (serverResponse == null || serverResponse.getServerResponseStr().getmHeaderInfo()
                .isEmpty()
                || !serverResponse.getServerResponseStr().getmHeaderInfo().containsKey(
                "Max-Page")) {
            return false;
        }
        ProjectHelper helper = new ProjectHelper(this);
        // Integer.valueOf throws NumberFormatException if the header is not a plain integer, and
        // the exception leaves this method.
        Integer pages = Integer.valueOf(
                serverResponse.getServerResponseStr().getmHeaderInfo().get("Max-Page"));

        // Success is broadcast as soon as page one is stored, before the other pages are fetched,
        // so receivers may act on a partial list.
        if (helper.deserializeProjectData(
                serverResponse.getServerResponseStr().getNetworkStreamFilePath())) {
            success = true;
            Log.i("SUSPECT", "fetchProjectInfo");
            Intent intent = new Intent(ACTION_DOWNLOAD_PROJECT_LIST);
            intent.putExtra(EXTRA_DATA_DOWNLOAD_STATUS, SUCCESS);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        // Runs Max-Page minus one times; with Max-Page 3 and page 1 it requests pages 2 and 3. The
        // return value reflects only the last page handled, so a later page that fails makes the
        // whole download retry from page one.
        while (pages > 1) {
            page += 1;
            pages--;
            // Stays false when both attempts for this page fail.
            success = false;
            // Each page gets at most two calls; a page that fails both leaves success false, and
            // the loop still moves on to the next page.
            for (int i = 0; i < 2; i++) {
                serverResponse =
                        callApi(perPage, page, urlBuilder, pinProjectID);
                if (serverResponse != null && serverResponse.getCustError().getmHttpStatusCode() == 200) {
                    filePath = null;
                    if (serverResponse != null) {
                        filePath = serverResponse.getServerResponseStr().getNetworkStreamFilePath();
                    }
                    // The storing result replaces success, and the break ends the calls for this
                    // page even when storing returns false.
                    success = helper.deserializeProjectData(filePath);
                    break;
                }
            }
        }

        return success;
    }

    private ServerResponse callApi(
            int perPage, int page, StringBuilder urlBuilder, long pinProjectID) {
        ServerResponse serverResponse;
        serverResponse =
                NetworkOperation.getInstance(this).networkCommunication(
                        urlBuilder.toString(),
                        populateHeaderInfo(perPage, page, pinProjectID),
                        new JSONObject(), new JSONArray(), true, false);
        // Any non-200 status broadcasts ERROR at once and returns null, so a failed call sends an
        // error even when a later retry succeeds.
        if (serverResponse.getCustError().getmHttpStatusCode() != 200) {
            Log.i("SUSPECT", "callApi");
            Intent intent = new Intent(ACTION_DOWNLOAD_PROJECT_LIST);
            intent.putExtra(EXTRA_DATA_DOWNLOAD_STATUS, ERROR);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            serverResponse = null;
        }
        return serverResponse;
    }

    /**
     * The token is read from the "AppCredPref" preferences and is empty when nothing is stored;
     * for example perPage 50 and page 2 give the headers PerPage "50" and Page "2".
     */
    private HashMap<String, String> populateHeaderInfo(int perPage, int page, long pinProjectID) {
        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.put(
                "TokenKey", getSharedPreferences("AppCredPref", Context.MODE_PRIVATE).getString(
                        "Tokenkey", ""));
        headerMap.put("Content-Type", "application/json");
        headerMap.put("Accept-Language", "en-US");
        headerMap.put("PerPage", String.valueOf(perPage));
        headerMap.put("Page", String.valueOf(page));
        // Only a positive id is sent, so the default 0 from onHandleIntent leaves the header out.
        if (pinProjectID > 0) {
            headerMap.put("PINProjectID", String.valueOf(pinProjectID));
        }
        headerMap.put("FetchItemsCount", String.valueOf(true));
        return headerMap;
    }
}
