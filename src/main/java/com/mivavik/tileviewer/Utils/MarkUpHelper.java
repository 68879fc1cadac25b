/*
 * Downloads a project's markup archive, unpacks it and hands the unpacked folder to MarkUpUtil for
 * parsing. The request carries the token key as a header and, when one is stored, the project's
 * last markup sync time. The zip is written into the project's markup download folder. After a 200
 * response it is unzipped, its metadata and sync data are parsed, and the zip is deleted.
 */
package com.mivavik.tileviewer.Utils;

import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.tileviewer.database.ViewerDBHelper;
import com.mivavik.tileviewer.markup.MarkUpUtil;

import java.io.File;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MarkUpHelper {

    public static void downloadMarkupZip(Long pinProjectId) {
        String servicePath = null;
        HashMap<String, String> header;
        header = new HashMap<String, String>();
        File downloadPath;
        downloadPath = new File(FrameworkUtil.geMarkUpDownloadPath(pinProjectId.toString()), "markup.zip");
        String strTemp = ViewerDBHelper.getLastSyncTimeByModuleType(InfolinkEnums.SyncContextType.Markup.getCode(), String.valueOf(pinProjectId));
        // LastSynchdatetime is added only when the stored sync time is non-blank; otherwise the
        // URL carries just pinProjectId.
        servicePath = WebApi.getInstance().getMarkupDownloadUrl() + "?pinProjectId=" + pinProjectId + ((strTemp != null && strTemp.trim().length() > 0) ? "&LastSynchdatetime=" + strTemp : "");
        header.put("TokenKey", FrameworkUtil.getTokenKey());
        ServerResponse serverResponse = NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunicationForJob(servicePath, header, new JSONObject(), new JSONArray(), false, false, downloadPath.getAbsolutePath(), null, null);
        int responseCode = serverResponse.getCustError().getmHttpStatusCode();
        if (responseCode == 200) {
            // Removes "<id>/markup.zip" from the zip path, so for a folder ending in the project
            // id, such as base/42/markup.zip, the archive is extracted into base/.
            String strFolder = downloadPath.getAbsolutePath().replace(pinProjectId.toString() + "/markup.zip", "");
            if (FrameworkUtil.unzipDocument(downloadPath.getAbsolutePath(), strFolder)) {
                MarkUpUtil markUpUtil = new MarkUpUtil();
                // Metadata is parsed before the sync data, and both read from the project's own
                // markup folder.
                markUpUtil.parsingMarkupMetaData(FrameworkUtil.geMarkUpDownloadPath(pinProjectId.toString()));// for meta data
                markUpUtil.parsingMarkupSyncData(FrameworkUtil.geMarkUpDownloadPath(pinProjectId.toString()), pinProjectId.toString());// for sync context
            }
            // The zip is removed after every 200 response, whether or not unzipping succeeded.
            FrameworkUtil.deleteFile(downloadPath.getAbsolutePath());
        }
    }

}
