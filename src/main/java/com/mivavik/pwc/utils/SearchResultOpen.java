/*
 * Opens a search result by first storing its project id and name in shared preferences and then
 * picking one of three paths. A project whose isSynced is 1, 2 or 3 is handed back to the calling
 * activity with a result intent. Otherwise a metadata download is started when the network is up.
 * With no network, a toast is shown, the stored project id is removed and the progress dialog is
 * dismissed.
 */
package com.mivavik.pwc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.mivavik.businessobject.models.SearchObject;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.pwc.activity.InfolinkMainActivity;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.services.MetadataDownloaderService;

public class SearchResultOpen {

    public static void getResultOpen(Activity context, SearchObject searchObj,
            ProgressDialogStateListener mProgressDialogStateListener) {
        // Saving comes first so that both the returned result and the download see the selected
        // project id in preferences.
        savePinProjectID(searchObj);
        // Only isSynced values 1, 2 or 3 take the local path; a missing project or any other value
        // goes on to the network check.
        if (searchObj.getmProject() != null
                && (searchObj.getmProject().getIsSynced().intValue() == 1
                        || searchObj.getmProject().getIsSynced().intValue() == 2 || searchObj.getmProject()
                        .getIsSynced().intValue() == 3)) {
            Intent intent = new Intent(context, InfolinkMainActivity.class);
            intent.putExtra("searchResult", "folderFile");
            // The caller receives result code 12345 with the extra "searchResult" set to
            // "folderFile", and this activity then finishes.
            context.setResult(12345, intent);
            context.finish();
        } else if (ARCFrameWork.isNetworkAvailable()) {
            // The project id is taken from the search object itself, else from its project, else
            // from its document; the user id comes from the "PWUserID" preference.
            MetadataDownloaderService.startDownloadMetadata(context, searchObj.getPINProjectID() != null ? searchObj
                    .getPINProjectID().longValue() : (searchObj.getmProject() != null ? searchObj.getmProject()
                    .getPINProjectID() : searchObj.getDocument().getPINProjectID()), FrameworkUtil
                    .getPrefLong("PWUserID", context).longValue(), 2000, 1,
                    InfolinkEnums.MetadataDownloadOptions.DOWNLOAD_ALL);
        } else {
            InfolinkUtils.showArcToast(R.string.network_not_available_for_project_traverse);
            // Undoes the save made at the start, since the project cannot be opened without a
            // network.
            FrameworkUtil.removePINProjectId();
            mProgressDialogStateListener.dismissProgress();
        }
    }

    public static void savePinProjectID(SearchObject searchObj) {
        SharedPreferences sharedPreferences;
        // With a project present, both the id and the name come from that project.
        if (searchObj != null && searchObj.getmProject() != null) {
            sharedPreferences = InfolinkApplication.getInstance().getApplicationContext()
                    .getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong("PINProjectID", searchObj.getmProject().getPINProjectID());
            editor.putString("ProjectName", searchObj.getmProject().getProjectName());
            // commit writes the preferences synchronously, so the values are stored before the
            // caller goes on.
            editor.commit();
        } else {
            SharedPreferences localsharedPreferences = InfolinkApplication.getInstance().getApplicationContext()
                    .getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = localsharedPreferences.edit();
            // Without a project, the id comes from the search object or else its document, and the
            // name is looked up from that id through ResponseUtils.
            Long pinProjectId = (searchObj != null && searchObj.getPINProjectID() != null) ? searchObj
                    .getPINProjectID() : searchObj.getDocument().getPINProjectID();
            editor.putLong("PINProjectID", pinProjectId);
            if (searchObj.getmProject() != null) {
                editor.putString("ProjectName", searchObj.getmProject().getProjectName());
            } else {
                editor.putString("ProjectName", ResponseUtils
                        .getProjectNameFromPinProjectId(pinProjectId).getProjectName());
            }
            editor.commit();
        }
    }
}
