/*
 * Downloads a project's markup archive, unpacks it next to the project's markup folder, and hands
 * the folder to MarkUpUtil to load markup metadata and sync data. Control runs in order: build the
 * URL, fetch the zip to disk, unzip it, parse it, then delete the zip. The static method asks only
 * for changes since the stored last sync time, while the instance method always asks for the full
 * set. Both skip every later step unless the HTTP status is 200.
 */
package com.mivavik.pwc.utils;

import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.tileviewer.database.ViewerDBHelper;
import com.mivavik.tileviewer.markup.MarkUpUtil;

import java.io.File;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MarkupHelper {

    public static void downloadMarkupZip(Long pinProjectId) {
        HashMap<String, String> headerMap = new HashMap<String, String>();
        File markupFile = new File(FrameworkUtil.geMarkUpDownloadPath(pinProjectId.toString()), "markup.zip");
        // The markup sync time stored for this project limits the request to later changes; when
        // it is null or blank, the parameter is left off and the full set is fetched.
        String lastSyncTime = ViewerDBHelper.getLastSyncTimeByModuleType(InfolinkEnums.SyncContextType.Markup.getCode(), String.valueOf(pinProjectId));
        String markupURL = WebApi.getInstance().getMarkupDownloadUrl()
                + "?pinProjectId=" + pinProjectId
                + ((lastSyncTime != null && lastSyncTime.trim().length() > 0)
                ? "&LastSynchdatetime=" + lastSyncTime
                : "");
        headerMap.put("TokenKey", FrameworkUtil.getTokenKey());
        // The archive is written straight to markupFile; only a 200 status leads on to unzipping
        // and deletion.
        if (NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunicationForJob(
                markupURL,
                headerMap,
                new JSONObject(),
                new JSONArray(),
                false,
                false,
                markupFile.getAbsolutePath(),
                null, null).getCustError().getmHttpStatusCode() == 200) {
            // Strips "<id>/markup.zip" from the path to get the parent folder, e.g.
            // "/data/markup/42/markup.zip" gives "/data/markup/"; this holds only when the
            // download folder ends in the project id.
            String path = markupFile.getAbsolutePath().replace(pinProjectId.toString() + "/markup.zip", "");
            if (FrameworkUtil.unzipDocument(markupFile.getAbsolutePath(), path)) {
                MarkUpUtil util = new MarkUpUtil();
                util.parsingMarkupMetaData(FrameworkUtil.geMarkUpDownloadPath(pinProjectId.toString()));
                util.parsingMarkupSyncData(FrameworkUtil.geMarkUpDownloadPath(pinProjectId.toString()), pinProjectId.toString());
            }
            // The zip is removed after a 200 response whether or not unzipping worked; on any
            // other status it is left on disk.
            FrameworkUtil.deleteFile(markupFile.getAbsolutePath());
        }
    }

    /**
     * Always requests the full markup set, with no last sync time. The token is read from the
     * "TokenKey" preference, and parsing runs only if the unzip succeeds.
     */
    public void downloadMarkUPZip(Long pProjectID) {
        HashMap<String, String> headerMap = new HashMap<String, String>();
        File markupFile = new File(FrameworkUtil.geMarkUpDownloadPath(pProjectID.toString()), "markup.zip");
        String markupURL = WebApi.getInstance().getMarkupDownloadUrl() + "?pinProjectId=" + pProjectID;
        headerMap.put("TokenKey", FrameworkUtil.getPref("Tokenkey"));
        if (NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunicationForJob(
                markupURL,
                headerMap,
                new JSONObject(),
                new JSONArray(),
                false,
                false,
                markupFile.getAbsolutePath(),
                null, null).getCustError().getmHttpStatusCode() == 200) {
            // Same parent-folder step as in downloadMarkupZip, with the same reliance on the
            // folder ending in the project id.
            String path = markupFile.getAbsolutePath().replace(pProjectID.toString() + "/markup.zip", "");
            if (FrameworkUtil.unzipDocument(markupFile.getAbsolutePath(), path)) {
                MarkUpUtil util = new MarkUpUtil();
                util.parsingMarkupMetaData(FrameworkUtil.geMarkUpDownloadPath(pProjectID.toString()));
                util.parsingMarkupSyncData(FrameworkUtil.geMarkUpDownloadPath(pProjectID.toString()), pProjectID.toString());
            }
            FrameworkUtil.deleteFile(markupFile.getAbsolutePath());
        }
    }
}
