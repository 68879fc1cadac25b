/*
 * Fetches change-sets from the server, stores the newest sync position and pushes each change-set
 * through a chain of handlers that update the local database; it also registers a device with the
 * server. fetchChangesetFromServer builds headers from the "AppCredPref" shared preferences and
 * the stored sync context, sends the request, then reads the response stream file into Changeset
 * objects with Gson. It picks the stored context from the user row when parentFolderID is 0, and
 * from the current project row otherwise, and writes the advanced value back to that same row.
 * initiateChangeset filters each change-set by ownership and folder checks, then hands it to the
 * head of a handler chain.
 */
package com.mivavik.pwc.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.mivavik.businessobject.models.Changeset;
import com.mivavik.businessobject.models.InfolinkUser;
import com.mivavik.businessobject.models.Project;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.Encryption;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.framework.webservice.WebApi;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Helper class for making webservice call to apply change-set
 */

public class ChangesetHelper {
    /**
     * These values match the names of the two public network methods below.
     */
    public static final String METHOD_FETCH_CHANGESET = "fetchChangesetFromServer";
    public static final String METHOD_REGISTER_DEVICE = "registerDevice";
    /**
     * This context is used for the shared preferences, the network operation and every handler in
     * the chain.
     */
    private Context mContext;
    public final String TAG = ChangesetHelper.class.getSimpleName();

    public ChangesetHelper(Context context) {
        mContext = context;
    }

    /**
     * To check data and start applying change-set to the local db
     *
     * @param changesetList the list of change-set which returned from server
     */
    public void initiateChangeset(List<Changeset> changesetList) {
        // A new chain is built on each call and every accepted change-set enters at its head, the
        // project handler.
        AbstractChangeset chainOfChangesets = getChainOfChangesets(mContext);
        for (Changeset changeset : changesetList) {
            //Check for file/folder get permission
            if (changeset.getActivityType() == 1 && !PermissionUtil.isUserOwner(FrameworkUtil.getPINProjectId()) && (changeset.getItemType() == 2 || changeset.getItemType() == 3)) {
                // This branch only applies to activity type 1 with item type 2 or 3 when the user
                // does not own the current PIN project. An item of type 3 that fails this check
                // gets a second chance if its parent folder ID is already known. Any other
                // change-set that fails here is dropped.
                if (PermissionUtil.isChangesetCreateFolderFileApplicable(changeset, FrameworkUtil.getPINProjectId())) {
                    chainOfChangesets.applyChangeset(changeset);
                } else if (changeset.getItemType() == 3) {
                    // Item inside a previously added folder
                    if (PermissionUtil.isObjectIDExistInFolder(changeset.getParentFolderID())) {
                        chainOfChangesets.applyChangeset(changeset);
                    }
                }
            } else {
                // Owners, other activity types and other item types are applied with no permission
                // check.
                chainOfChangesets.applyChangeset(changeset);
            }
        }
    }

    /**
     * The chain runs project, folder, file, album, image, permission, in that order. The head is
     * returned, and the permission handler is given no next handler here.
     */
    private AbstractChangeset getChainOfChangesets(Context context) {
        AbstractChangeset projectChangeset = new ProjectChangeset(context);
        AbstractChangeset folderChangeset = new FolderChangeset(context);
        AbstractChangeset fileChangeset = new FileChangeset(context);
        AbstractChangeset albumChangeset = new AlbumChangeset(context);
        AbstractChangeset imageChangeset = new ImageChangeset(context);
        AbstractChangeset permissionChangeset = new PermissionChangeset(context);
        projectChangeset.setNextChangeset(folderChangeset);
        folderChangeset.setNextChangeset(fileChangeset);
        fileChangeset.setNextChangeset(albumChangeset);
        albumChangeset.setNextChangeset(imageChangeset);
        imageChangeset.setNextChangeset(permissionChangeset);
        return projectChangeset;
    }

    /**
     * Method for making webservice call with given value and fetch data from server
     */
    public TaskResult fetchChangesetFromServer(long parentFolderID, int parentType, int itemType) {
        // The query always carries the Android source code and the permission "yes" code.
        StringBuilder networkCallUrl = new StringBuilder(WebApi.getInstance().getChangesetUrl());
        networkCallUrl.append("?source=").append(InfolinkEnums.Source.ANDROID.getCode());
        networkCallUrl.append("&permission=").append(InfolinkEnums.Permission.YES.getCode());
        TaskResult result = new TaskResult(InfolinkEnums.TaskType.FETCH_CHANGESET);
        // This stays null when the call throws before returning, so the finally block skips
        // deleting the stream file.
        ServerResponse response = null;
        NetworkOperation networkOperation = NetworkOperation.getInstance(mContext);
        networkOperation.setTimeout(10 * 1000);
        try {
            // Adding Params for header
            SharedPreferences mPref = mContext.getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
            // Both rows are loaded even though only one supplies the context. If a row is missing
            // or the query fails, an empty new object is used instead.
            InfolinkUser infolinkUser = getCurrentUser();
            Project project = getCurrentProject();
            // A parentFolderID of 0 means a top-level sync keyed on the user; any other value is
            // keyed on the current project.
            String utcDateStr = parentFolderID == 0L ? infolinkUser.getLastSyncContext() : project.getLastSyncContext();
            HashMap<String, String> paramsMap = new HashMap<>();
            // A missing token is sent as an empty string, not left out.
            String encyTK = mPref.getString("Tokenkey", "");
            paramsMap.put("TokenKey", encyTK);
            paramsMap.put("AppID", String.valueOf(InfolinkEnums.AppId.PWC.getCode()));
            paramsMap.put("SystemName", mPref.getString("encryptedDeviceId", ""));
            // When no context is stored yet, the header is left out and the server receives the
            // request with no last-sync value.
            if (!TextUtils.isEmpty(utcDateStr)) {
                paramsMap.put("LastSyncContext", utcDateStr);
            }
            paramsMap.put("Content-Type", "application/json");
            // Only header names are logged, so the token and device values stay out of the log.
            Log.i("DATA", "Header : " + paramsMap.keySet());
            // JSON object
            if (parentFolderID == 0L) {
                // A top-level fetch sends an empty array, so parentType and itemType are ignored
                // when parentFolderID is 0.
                response = networkOperation.networkCommunication(networkCallUrl.toString(), paramsMap, new JSONObject(), new JSONArray(), true, true);
            } else {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ParentID", parentFolderID);
                jsonObject.put("ParentType", parentType);
                jsonObject.put("ItemType", itemType);
                JSONArray array = new JSONArray();
                array.put(jsonObject);
                response = networkOperation.networkCommunication(networkCallUrl.toString(), paramsMap, new JSONObject(), array, true, true);
            }
            // Parse response
            if (null != response && !response.isError() && response.getCustError().getmHttpStatusCode() == 200 && response.getServerResponseStr().getmHeaderInfo().containsKey("LastSyncContext")) {
                result.setSuccess(true);
                result.setErrorMsg(null);
                // A parsing failure comes back as a RuntimeException and lands in the outer catch,
                // which marks the task failed.
                List<Changeset> changesetList = deserializeChangesetData(response);
                // The context is saved on a first sync, or when the server returned at least one
                // change-set. An empty incremental reply keeps the old value.
                if (TextUtils.isEmpty(utcDateStr) || changesetList.size() > 0) {
                    // save the sync context date to infolink user/project table
                    String syncContextStr = response.getServerResponseStr().getmHeaderInfo().get("LastSyncContext");
                    // The header value is encrypted, so it is decrypted before being parsed. It is
                    // also the fallback value stored if no change-set is newer.
                    Date prevSyncContext = InfolinkUtils.parseUtcDateString(Encryption.getInstance().decryptstring(syncContextStr));
                    // iterate through entire change-set and set the latest sync context
                    for (Changeset changeset : changesetList) {
                        Date modifyDate = InfolinkUtils.parseUtcDateString(changeset.getModifyDateUTCString());
                        // Only strictly later dates replace the baseline, so the newest modify
                        // date wins. For example, with header 10:00 and changes at 09:00 and
                        // 10:30, the stored value becomes the encrypted "yyyy-MM-dd 10:30:00". If
                        // the header fails to parse, prevSyncContext is null and nothing is
                        // replaced.
                        if (null != modifyDate && null != prevSyncContext && modifyDate.after(prevSyncContext)) {
                            SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            // Setting the zone to UTC keeps the stored string in the same UTC form
                            // as the server values.
                            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                            syncContextStr = Encryption.getInstance().encryptString(utcFormat.format(modifyDate));
                            prevSyncContext = modifyDate;
                        }
                    }
                    // The context is written to the same row it was read from.
                    if (parentFolderID == 0L) {
                        infolinkUser.setLastSyncContext(syncContextStr);
                        setCurrentUser(infolinkUser);
                    } else {
                        project.setLastSyncContext(syncContextStr);
                        setCurrentProject(project);
                    }
                }
                // The list is returned even when the sync context was not saved.
                result.setData(changesetList);
            } else {
                result.setSuccess(false);
                // A null response gives an empty message rather than null.
                result.setErrorMsg(null != response ? response.getCustError().getmCustomErrorMsg() : "");
            }
        } catch (Exception e) {
            // Any exception, whether from JSON building, the database or parsing, becomes a failed
            // result carrying the exception message.
            e.printStackTrace();
            result.setSuccess(false);
            result.setErrorMsg(e.getMessage());
        } finally {
            if (null != response) {
                // This removes the stream file on paths where deserialization did not run, such as
                // a non-200 status.
                FrameworkUtil.deleteFile(response.getServerResponseStr().getNetworkStreamFilePath());
            }
        }
        return result;
    }

    /**
     * Method for registering the supplied device id with the server
     *
     * @param deviceRegId the system name sent to the server
     * @return the result of the registration call
     */
    public TaskResult registerDevice(String deviceRegId) {
        // Unlike the fetch, this URL gets no query parameters.
        StringBuilder networkCallUrl = new StringBuilder(WebApi.getInstance().getDeviceRegistrationUrl());
        TaskResult result = new TaskResult(InfolinkEnums.TaskType.REGISTER_DEVICE);
        ServerResponse response;
        try {
            SharedPreferences mPref = mContext.getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
            String accessToken = mPref.getString("Tokenkey", "");
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("TokenKey", accessToken);
            paramsMap.put("Content-Type", "application/json");
            JSONObject bodyJson = new JSONObject();
            bodyJson.put("AppID", InfolinkEnums.AppId.PWC.getCode());
            bodyJson.put("SystemName", deviceRegId);
            bodyJson.put("SystemType", InfolinkEnums.SystemType.DEVICE.getCode());
            bodyJson.put("APPVersion", "SKYSITE FnA 4.1");
            bodyJson.put("OSType", "Android");
            // The SDK level is sent as an integer, not a release name.
            bodyJson.put("OSVersion", Build.VERSION.SDK_INT);
            bodyJson.put("DeviceToken", FirebaseInstanceId.getInstance().getToken());
            response = NetworkOperation.getInstance(mContext).networkCommunication(networkCallUrl.toString(), paramsMap, bodyJson, new JSONArray(), true, true);
            // Success here depends only on the error flag. There is no HTTP status or header
            // check.
            if (null != response && !response.isError()) {
                result.setSuccess(true);
                result.setErrorMsg(null);
            } else {
                result.setSuccess(false);
                result.setErrorMsg(null != response ? response.getCustError().getmCustomErrorMsg() : "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.setSuccess(false);
            result.setErrorMsg(e.getMessage());
        }
        return result;
    }

    /**
     * Returns an empty list when the response is flagged as an error or no reader is obtained. A
     * parsing failure is thrown to the caller. The stream file is deleted after the read attempt.
     */
    private List<Changeset> deserializeChangesetData(ServerResponse response) {
        // The default empty list is what callers get when the response is flagged as an error or
        // no reader is available.
        List<Changeset> changesetList = new ArrayList<>();
        Type changesetListType = new TypeToken<List<Changeset>>() {}.getType();
        if (!response.isError()) {
            InputStreamReader reader = null;
            try {
                reader = InfolinkUtils.getInputStreamReaderFromFile(response.getServerResponseStr().getNetworkStreamFilePath());
                if (null != reader) {
                    changesetList = InfolinkUtils.getGsonInstance().fromJson(reader, changesetListType);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The exception is rethrown unchecked so fetchChangesetFromServer's catch reports
                // it as a failure.
                throw new RuntimeException(e);
            } finally {
                if (null != reader) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        // A failure to close is only logged and does not change the returned list.
                        e.printStackTrace();
                    }
                }
                // The file is deleted even when parsing threw.
                FrameworkUtil.deleteFile(response.getServerResponseStr().getNetworkStreamFilePath());
            }
        }
        return changesetList;
    }

    private InfolinkUser getCurrentUser() {
        InfolinkUser user = new InfolinkUser();
        // The user ID is joined straight into the SQL text.
        String selectQuery = "SELECT * FROM InfolinkUser WHERE InfolinkUser.PWUserID = " + FrameworkUtil.getUserId();
        try {
            List<InfolinkUser> infolinkUserList = (List<InfolinkUser>) SQLOperation.select(InfolinkUser.class, selectQuery);
            if (null != infolinkUserList && infolinkUserList.size() > 0) {
                // Only the first matching row is used. When there are no rows, or the query
                // throws, the fresh InfolinkUser is returned.
                user = infolinkUserList.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }

    private void setCurrentUser(InfolinkUser user) {
        HashMap<Object, Object> keyValues = new HashMap<>();
        keyValues.put("PWUserID", FrameworkUtil.getUserId());
        // The row is matched by PWUserID, and the table name is taken from the class's simple
        // name.
        SQLOperation.update(user, keyValues, InfolinkUser.class.getSimpleName());
    }

    private Project getCurrentProject() {
        Project project = new Project();
        // The row is matched on both the current user and the current PIN project ID.
        String selectQuery = "SELECT * FROM Project WHERE Project.PWUserID = " + FrameworkUtil.getUserId() + " AND Project.PINProjectID = " + FrameworkUtil.getPINProjectId();
        try {
            List<Project> infolinkUserList = (List<Project>) SQLOperation.select(Project.class, selectQuery);
            if (null != infolinkUserList && infolinkUserList.size() > 0) {
                // Only the first matching row is used. When there are no rows, or the query
                // throws, the fresh Project is returned.
                project = infolinkUserList.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return project;
    }

    private void setCurrentProject(Project project) {
        try {
            HashMap<Object, Object> keyValues = new HashMap<>();
            keyValues.put("PWUserID", FrameworkUtil.getUserId());
            keyValues.put("PINProjectID", FrameworkUtil.getPINProjectId());
            // An Android SQLException is logged and swallowed here, while setCurrentUser lets it
            // reach the caller's catch block.
            SQLOperation.update(project, keyValues, Project.class.getSimpleName());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
