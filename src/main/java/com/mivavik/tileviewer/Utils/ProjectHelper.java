/*
 * Manages a project's local data and its storage info from the server. It can remove a project's
 * folders and database rows, store a Project row with owner details flattened into columns, and
 * fetch storage info for several projects at once. Parsing that info works in steps: the server
 * writes its response to a file, getInputStreamReaderFromFile reads the file, the Gson from
 * getGsonInstance turns it into ProjectStorageInfo objects, and the file is then deleted. The
 * network call uses the Context given to the constructor.
 */
package com.mivavik.tileviewer.Utils;

import android.content.Context;
import android.content.SyncContext;

import com.mivavik.businessobject.models.Album;
import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.Folder;
import com.mivavik.businessobject.models.Image;
import com.mivavik.businessobject.models.PageInfo;
import com.mivavik.businessobject.models.Project;
import com.mivavik.businessobject.models.ProjectInvitation;
import com.mivavik.businessobject.models.ProjectOwner;
import com.mivavik.businessobject.models.ProjectStorageInfo;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.webservice.WebApi;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectHelper {
    /**
     * Used only to get the NetworkOperation instance in getProjectStorageInfo.
     */
    private Context mContext;

    public ProjectHelper(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Removes both download folders, then deletes rows from nine tables named after model classes.
     * Each delete matches the current user id and this project id, so rows of other users for the
     * same project remain.
     */
    public static void deleteProjectData(long pinProjectID) {
        FrameworkUtil.deleteRecursive(FrameworkUtil.getRootDownloadPath(String.valueOf(pinProjectID)));
        FrameworkUtil.deleteRecursive(FrameworkUtil.getMarkupDownloadPath(String.valueOf(pinProjectID)));
        // One condition map is shared by every delete, so all nine tables are filtered on the same
        // two columns.
        HashMap<Object, Object> whereCondition = new HashMap<>();
        whereCondition.put("PWUserID", FrameworkUtil.getUserId());
        whereCondition.put("PINProjectID", pinProjectID);
        SQLOperation.delete(whereCondition, Project.class.getSimpleName());
        SQLOperation.delete(whereCondition, Document.class.getSimpleName());
        SQLOperation.delete(whereCondition, Folder.class.getSimpleName());
        SQLOperation.delete(whereCondition, Album.class.getSimpleName());
        SQLOperation.delete(whereCondition, Image.class.getSimpleName());
        SQLOperation.delete(whereCondition, MarkUp.class.getSimpleName());
        SQLOperation.delete(whereCondition, PageInfo.class.getSimpleName());
        SQLOperation.delete(whereCondition, SyncContext.class.getSimpleName());
        SQLOperation.delete(whereCondition, ProjectInvitation.class.getSimpleName());
    }

    public static String getProjectStoragePath(Project mProject) {
        return FrameworkUtil.getProjectPath(String.valueOf(mProject.getPINProjectID())).getPath();
    }

    /**
     * Removes only the project's storage folder and its markup download folder; no database rows
     * are touched.
     */
    public static void deleteProject(Project mProject) {
        FrameworkUtil.deleteRecursive(new File(getProjectStoragePath(mProject)));
        FrameworkUtil.deleteRecursive(FrameworkUtil.geMarkUpDownloadPath(mProject.getPINProjectID().toString()));
    }

    /**
     * Returns a new Gson on each call. It writes null fields, and it maps field names with an
     * initial capital, so a field firstName reads and writes the key "FirstName".
     */
    public static Gson getGsonInstance() {
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        builder.setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE);
        // Integer fields also accept boolean values: "true" becomes 1, anything else non-numeric 0
        builder.registerTypeAdapter(Integer.class, new JsonDeserializer<Integer>() {
            // Examples: "12" gives 12, "true" or "TRUE" gives 1, and "false", "abc" or "3.5" give
            // 0, because parseInt rejects decimals.
            public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                String str_value = json.getAsString();
                try {
                    return Integer.parseInt(str_value);
                } catch (NumberFormatException ex) {
                    if (Boolean.parseBoolean(str_value))
                        return 1;
                    return 0;
                }
            }
        });
        return builder.create();
    }

    /**
     * The caller must close the returned reader, which closes the buffered and file streams
     * beneath it; text is read with the platform default charset.
     */
    public static InputStreamReader getInputStreamReaderFromFile(String filePath) throws FileNotFoundException {
        InputStream inputStream = new FileInputStream(filePath);
        InputStream bufferedInputStream = new BufferedInputStream(inputStream);
        return new InputStreamReader(bufferedInputStream);
    }

    /**
     * Stores one Project row for the current user, identified by user id and project id. Owner
     * columns are taken from the ProjectOwner when there is one and from the project otherwise.
     * progressPercent is always passed as a special value, and hyperlinkNavOption only when
     * isProejctDownloded is false.
     */
    public void insertOrUpdateProjectData(Project mProject, boolean isProejctDownloded) {

        String ProjectCondition = "SELECT * FROM Project WHERE PINProjectID= " + mProject.getPINProjectID() + " AND PWUserID= " + FrameworkUtil.getUserId();
        HashMap childObjs = new HashMap<>();
        if (mProject.getProjectOwner() != null) {
            childObjs.put(1, mProject.getProjectOwner());
            // Copies the project id onto the owner so both carry the same PINProjectID.
            mProject.getProjectOwner().setPINProjectID(mProject.getPINProjectID());

        }
        // The user id comes from the "PWUserID" preference and is set on the project before the
        // owner fallbacks below read it.
        mProject.setPWUserID(FrameworkUtil.getPrefLong("PWUserID"));
        HashMap<Object, Object> topFields = new HashMap<>();
        // Together with PINProjectID, this identifies the row the insert targets.
        topFields.put("PWUserID", FrameworkUtil.getPrefLong("PWUserID"));
        topFields.put("PINProjectID", mProject.getPINProjectID());

        HashMap<String, Object> customfildes = new HashMap<String, Object>();
        ProjectOwner mProjectOwner = null;
        if (mProject.getProjectOwner() != null) {
            mProjectOwner = mProject.getProjectOwner();
        }
        // Without an owner, ProjectOwner holds the project's own PWUserID, which was just set from
        // preferences.
        customfildes.put("ProjectOwner", (mProjectOwner == null ? mProject.getPWUserID() : mProjectOwner.getPWUserID()));
        customfildes.put("PWAccountID", (mProjectOwner == null ? mProject.getPWAccountID() : mProjectOwner.getPWAccountID()));
        // Null name and email strings are stored as "", so an owner with no middle name gets
        // MiddleName "".
        customfildes.put("FirstName", (mProjectOwner == null ? (mProject.getFirstName() != null ? mProject.getFirstName() : "") : (mProjectOwner.getFirstName() != null ? mProjectOwner.getFirstName() : "")));
        customfildes.put("MiddleName", (mProjectOwner == null ? (mProject.getMiddleName() != null ? mProject.getMiddleName() : "") : (mProjectOwner.getMiddleName() != null ? mProjectOwner.getMiddleName() : "")));
        customfildes.put("LastName", (mProjectOwner == null ? (mProject.getLastName() != null ? mProject.getLastName() : "") : (mProjectOwner.getLastName() != null ? mProjectOwner.getLastName() : "")));
        customfildes.put("Email", (mProjectOwner == null ? (mProject.getEmail() != null ? mProject.getEmail() : "") : (mProjectOwner.getEmail() != null ? mProjectOwner.getEmail() : "")));
        customfildes.put("UserName", (mProjectOwner == null ? (mProject.getUserName() != null ? mProject.getUserName() : "") : (mProjectOwner.getUserName() != null ? mProjectOwner.getUserName() : "")));

        List<String> mSpecial = new ArrayList<>();
        mSpecial.add("progressPercent");
        if (!isProejctDownloded) {
            List<Project> projectList = (List<Project>) SQLOperation.select(Project.class, ProjectCondition);
            mSpecial.add("hyperlinkNavOption");
        }

        SQLOperation.insertWithSpecialValuesWithoutUrlDecoding(mProject, customfildes, mSpecial, Project.class.getSimpleName(), topFields);


    }


    /**
     * Each project is stored with isProejctDownloded false, so each gets hyperlinkNavOption as a
     * special value.
     */
    public void saveProjectData(List<Project> mProjectList) {
        for (Project mProject : mProjectList) {
            insertOrUpdateProjectData(mProject, false);
        }
    }

    /**
     * Posts the ids as a JSON array body, such as [12, 34]. The result is empty on a null, failed
     * or non-200 response, and also when reading or parsing throws, because listObject is then
     * never reassigned.
     */
    public List<ProjectStorageInfo> getProjectStorageInfo(long pinProjectId[]) {
        String serviceUrl = new StringBuilder(WebApi.getInstance().getProjectStorageInfoUrl()).toString();
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("TokenKey", FrameworkUtil.getTokenKey());
        headers.put("Content-Type", "application/json");
        JSONArray postData = new JSONArray();
        for (int i = 0; i < pinProjectId.length; i++) postData.put(pinProjectId[i]);
        ServerResponse serverResponse = NetworkOperation.getInstance(mContext).networkCommunication(serviceUrl, headers, new JSONObject(), postData, true, true);
        List<ProjectStorageInfo> listObject = new ArrayList<ProjectStorageInfo>();
        Type listType = new TypeToken<List<ProjectStorageInfo>>() {
        }.getType();
        // Checked before the status code is read, since the error object is read from the response
        // below.
        if (serverResponse == null || serverResponse.isError()) {
            return listObject;
        }
        int responseCode = serverResponse.getCustError().getmHttpStatusCode();
        if (responseCode == 200) {
            InputStreamReader reader = null;
            try {
                // The response body is in a file, not in memory; its path comes from
                // getNetworkStreamFilePath.
                reader = getInputStreamReaderFromFile(serverResponse.getServerResponseStr().getNetworkStreamFilePath());
                listObject = getGsonInstance().fromJson(reader, listType);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // In finally, so the response file is deleted whether parsing succeeded or failed.
                FrameworkUtil.deleteFile(serverResponse.getServerResponseStr().getNetworkStreamFilePath());
            }
        }
        return listObject;
    }

}
