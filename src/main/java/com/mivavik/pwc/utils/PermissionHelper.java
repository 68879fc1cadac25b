/*
 * Fetches the permission list for a project, parses it from the downloaded response file with
 * Gson, and writes one row per object into the permission table, matched by user ID, project ID
 * and object ID. The changeset methods write rows the same way but also collect the IDs of newly
 * readable folders. They then compare the first object's type and read flag with the team-level
 * read permission and either delete local folders or run a full resync through PermissionUtil.
 * Every write keys its rows on the PWUserID and PINProjectID preferences, not on the projectId
 * passed to getPermissionData.
 */
package com.mivavik.pwc.utils;

import android.content.Context;
import android.util.Log;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.Folder;
import com.mivavik.businessobject.models.Permission;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.DBTables;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.framework.webservice.WebApi;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PermissionHelper {

    /**
     * Context for network calls, the shared-preference token lookup and PermissionUtil operations.
     */
    private Context mContext;

    public PermissionHelper(Context context) {
        mContext = context;
    }

    /**
     * Requests permissions for projectId, which is used only in the query string. Success requires
     * a response that is not an error and that parses into a non-empty list, which is then written
     * locally. Failures carry the server's custom error message, or the exception's message when
     * something throws.
     */
    public TaskResult getPermissionData(long projectId) {
        StringBuilder sb = new StringBuilder(WebApi.getInstance().getPermissionUrl());
        TaskResult taskResult = new TaskResult(InfolinkEnums.TaskType.FETCH_PERMISSION);

            try {
            sb.append("?pinProjectId=")
              .append(projectId);
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();

            HashMap<String, String> headerInfo = populateHeaderInfo();
            // The headers hold only the token key; the body is read back later from a stream file
            // by deserializePermissionData.
            ServerResponse serverResponse = NetworkOperation.getInstance(mContext).networkCommunication(sb.toString(), headerInfo, jsonObject, jsonArray, false, false);

            if (serverResponse != null && !serverResponse.isError()) {
                boolean successful = deserializePermissionData(serverResponse);
                if (successful) {
                    taskResult.setSuccess(true);
                    taskResult.setErrorMsg(null);
                } else {
                    taskResult.setSuccess(false);
                    taskResult.setErrorMsg(serverResponse != null ? serverResponse.getCustError().getmCustomErrorMsg() : "");
                }
            } else {
                taskResult.setSuccess(false);
                taskResult.setErrorMsg(serverResponse != null ? serverResponse.getCustError().getmCustomErrorMsg() : "");
            }
        } catch (Exception e) {
            // Any exception, including one raised while building the URL or the headers, yields a
            // failed result carrying its message.
            e.printStackTrace();
            taskResult.setSuccess(false);
            taskResult.setErrorMsg(e.getMessage());
        }

        return taskResult;
    }

    /**
     * Parses the response file as a list of Permission. A parse failure is printed and leaves the
     * empty list, so the method returns false without writing.
     */
    private boolean deserializePermissionData(ServerResponse serverResponse) {
        if (serverResponse.isError()) {
            return false;
        }
        List<Permission> permissionObjectsList = new ArrayList<Permission>();
        Reader reader = null;
        try {
            Type type = new TypeToken<List<Permission>>(){}.getType();
            reader = InfolinkUtils.getInputStreamReaderFromFile(serverResponse.getServerResponseStr().getNetworkStreamFilePath());
            permissionObjectsList = InfolinkUtils.getGsonInstance().fromJson(reader,type);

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
            // The stream file is deleted in finally whether or not parsing succeeded, so a
            // response can be parsed only once.
            FrameworkUtil.deleteFile(serverResponse.getServerResponseStr().getNetworkStreamFilePath());
        }

        // A null or empty list returns false and touches no rows.
        if (permissionObjectsList != null && permissionObjectsList.size() > 0) {
            insertOrUpdatePermissionData(permissionObjectsList);
            return true;
        }

        return false;
    }

    /**
     * Writes each permission with its nested flags flattened into columns; the ObjectID match
     * condition falls back to the stored project ID when the object has none.
     */
    public void insertOrUpdatePermissionData(List<Permission> permissionObjects) {
        long pwUserId = FrameworkUtil.getPrefLong("PWUserID");
        long projectId = FrameworkUtil.getPrefLong("PINProjectID");
        for (Permission permissionObject : permissionObjects) {
            HashMap<String, Object> values = new HashMap<String, Object>();
            values.put("PWUserID", pwUserId);
            // Boolean flags become 1 or 0. EmailArchive is stored as returned, and PermissionStr
            // keeps the nested object's toString form.
            values.put("ReadPermission", permissionObject.getPermission().getRead() ? 1 : 0);
            values.put("DownloadPermission", permissionObject.getPermission().getDownload() ? 1 : 0);
            values.put("UploadPermission", permissionObject.getPermission().getUpload() ? 1 : 0);
            values.put("ModifyPermission", permissionObject.getPermission().getModify() ? 1 : 0);
            values.put("DeletePermission", permissionObject.getPermission().getDelete() ? 1 : 0);
            values.put("CheckOutPermission", permissionObject.getPermission().getCheckOut() ? 1 : 0);
            values.put("ChangeTaskPermission", permissionObject.getPermission().getChangeTask() ? 1 : 0);
            values.put("PermissionStr", permissionObject.getPermission().toString());
            values.put("EmailArchive",permissionObject.getPermission().getEmailArchive());
            try {
                Log.i("EMAIL_PERMISSION",permissionObject.getPermission().getEmailArchive()+"");
            } catch(Exception e){
                e.printStackTrace();
            }

            // These conditions name the target row by user, project and object.
            HashMap<Object, Object> conditions = new HashMap<Object, Object>();
            conditions.put("PWUserID", pwUserId);
            conditions.put("ProjectID", projectId);
            if (permissionObject.getObjectID() == null) {
                conditions.put("ObjectID", projectId);
            } else {
                conditions.put("ObjectID", permissionObject.getObjectID());
            }

            // The nested permission field is excluded from mapping because its contents are
            // already supplied through values.
            List<String> ignoreList = new ArrayList<String>();
            ignoreList.add("permission");
            // A null ObjectID is replaced by the object's own ProjectID before writing, while the
            // condition above used the stored project ID; the two agree only when they hold the
            // same project.
            if (permissionObject.getObjectID() == null) {
                permissionObject.setObjectID(permissionObject.getProjectID());
            }
            SQLOperation.insertWithSpecialValues(permissionObject, values, ignoreList, DBTables.PERMISSION, conditions);
        }
    }

    /**
     * Writes a permission changeset and then reconciles local files. Team-level presence and its
     * read value are captured before any row is written. The first object decides the mode: type 1
     * marks a project-level change, and its read flag becomes permissionForCheck.
     */
    public void insertOrUpdatePermissionDataChangeSet(List<Permission> permissionObjects) {
        long pwUserId = FrameworkUtil.getPrefLong("PWUserID");
        long projectId = FrameworkUtil.getPrefLong("PINProjectID");
        StringBuilder stringBuilder = new StringBuilder();

       boolean teamLevelpermissionBool = PermissionUtil.isTeamLevelPermissionExist(projectId);
       int teamLevelPermission = PermissionUtil.getTeamLevelReadPermission(projectId);
       int permissionForCheck=0;
        boolean isProjectLevel=false;
        // An empty list makes get(0) throw. The exception is printed, and the method goes on with
        // permissionForCheck 0 and isProjectLevel false, which can still trigger the team-level
        // branches below.
        try {
             Permission permissionObjectFirsttime=permissionObjects.get(0);
            if(permissionObjectFirsttime!= null) {
                if(permissionObjectFirsttime.getObjectType() == 1 )
                {
                    permissionForCheck = (permissionObjectFirsttime.getPermission().getRead() ? 1 : 0);
                    isProjectLevel= true;
                }
                else{
                    // For a non-project changeset the permission table is updated first and the
                    // team-level read value is read again, so the final comparison uses the
                    // refreshed value.
                    PermissionUtil.UpdatePermissionTable();
                    teamLevelPermission = PermissionUtil.getTeamLevelReadPermission(projectId);
                }
            }
        }
        catch (Exception e){
         e.printStackTrace();}

        for (Permission permissionObject : permissionObjects) {
            HashMap<String, Object> values = new HashMap<String, Object>();
            values.put("PWUserID", pwUserId);
            values.put("ReadPermission", permissionObject.getPermission().getRead() ? 1 : 0);
            values.put("DownloadPermission", permissionObject.getPermission().getDownload() ? 1 : 0);
            values.put("UploadPermission", permissionObject.getPermission().getUpload() ? 1 : 0);
            values.put("ModifyPermission", permissionObject.getPermission().getModify() ? 1 : 0);
            values.put("DeletePermission", permissionObject.getPermission().getDelete() ? 1 : 0);
            values.put("CheckOutPermission", permissionObject.getPermission().getCheckOut() ? 1 : 0);
            values.put("ChangeTaskPermission", permissionObject.getPermission().getChangeTask() ? 1 : 0);
            values.put("PermissionStr", permissionObject.getPermission().toString());
            values.put("EmailArchive",permissionObject.getPermission().getEmailArchive());
            try {
                Log.i("EMAIL_PERMISSION",permissionObject.getPermission().getEmailArchive()+"");
            } catch(Exception e){
                e.printStackTrace();
            }

            HashMap<Object, Object> conditions = new HashMap<Object, Object>();
            conditions.put("PWUserID", pwUserId);
            conditions.put("ProjectID", projectId);
            if (permissionObject.getObjectID() == null) {
                conditions.put("ObjectID", projectId);
            } else {
                conditions.put("ObjectID", permissionObject.getObjectID());
            }

            List<String> ignoreList = new ArrayList<String>();
            ignoreList.add("permission");


            // Collects the IDs of non-project objects that grant read and had no folder read
            // permission. The check runs before this row is written, so it sees the state from
            // before the write.
            if((permissionObject.getObjectType() != 1)){
                if(permissionObject.getObjectID()!=null && permissionObject.getPermission().getRead() && !(PermissionUtil.isFolderReadPermissionExistInPermissionObject(permissionObject.getObjectID())))
                    stringBuilder.append(permissionObject.getObjectID().toString()).append(",");
            }
            if (permissionObject.getObjectID() == null) {
                permissionObject.setObjectID(permissionObject.getProjectID());
            }
            SQLOperation.insertWithSpecialValues(permissionObject, values, ignoreList, DBTables.PERMISSION, conditions);
            // Runs for each object right after its own row is written.
            PermissionUtil.ForNewPermissionImplementation(permissionObject, mContext);
        }
        try {
            // Strips the trailing comma: IDs 12 and 15 build "12,15," and then pass "12,15" to
            // permissionNewChanges. Failures here are printed and do not stop the reconciliation
            // below.
            if(stringBuilder.length() != 0) {
                stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
                PermissionUtil.permissionNewChanges(projectId, new String(stringBuilder), mContext);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


       // With team-level permission present: team read 1 against project read 0 deletes the
       // folders of the documents and folders PermissionUtil lists as removed, and team 0 against
       // project 1 runs the resync. When the values are equal, only a non-project changeset
       // resyncs. For example, team read 1 and a type 1 first object with read false give
       // permissionForCheck 0, so the deletion branch runs.
       if(teamLevelpermissionBool){
           if(teamLevelPermission != permissionForCheck){
               if((teamLevelPermission == 1) && (permissionForCheck == 0)){


                   List<Document> deletedDocuments=new ArrayList<Document>();
                   deletedDocuments= PermissionUtil.getDeletedListObjectForPermission();
                   for (Document deletedDocument: deletedDocuments)
                   {
                       PermissionUtil.deleteFolder(deletedDocument.getProjectFolderID(),mContext);
                   }


                   List<Folder> deletedFolders=new ArrayList<Folder>();
                   deletedFolders= PermissionUtil.getDeletedListObjectinFolderForPermission();
                   for (Folder deletedFolder: deletedFolders)
                   {
                       PermissionUtil.deleteFolder(deletedFolder.getProjectFolderID(),mContext);
                   }
               }

               else if((teamLevelPermission == 0) && (permissionForCheck == 1)){
                   // The same six calls in the same order appear in three branches of this method
                   // and once in the variant below; permissionNewChanges receives no folder IDs
                   // here, unlike the collected list above.
                   PermissionUtil.copySyncFile(pwUserId,projectId);
                   PermissionUtil.fileDelete(pwUserId,projectId,mContext);
                   PermissionUtil.deleteFolderFile();
                   PermissionUtil.permissionNewChanges(projectId, "", mContext);
                   PermissionUtil.updateDocumentTable(pwUserId,projectId);
                   PermissionUtil.deleteFromSyncFile(pwUserId,projectId);
               }
            }
           else if(!isProjectLevel){
               PermissionUtil.copySyncFile(pwUserId,projectId);
               PermissionUtil.fileDelete(pwUserId,projectId,mContext);
               PermissionUtil.deleteFolderFile();
               PermissionUtil.permissionNewChanges(projectId, "", mContext);
               PermissionUtil.updateDocumentTable(pwUserId,projectId);
               PermissionUtil.deleteFromSyncFile(pwUserId,projectId);
           }
        }

       else if(isProjectLevel){

            if(permissionForCheck == 0) {
                List<Document> deletedDocuments=new ArrayList<Document>();
                deletedDocuments= PermissionUtil.getDeletedListObjectForPermission();
                for (Document deletedDocument: deletedDocuments)
                {
                    PermissionUtil.deleteFolder(deletedDocument.getProjectFolderID(),mContext);
                }


                List<Folder> deletedFolders=new ArrayList<Folder>();
                 deletedFolders= PermissionUtil.getDeletedListObjectinFolderForPermission();
                for (Folder deletedFolder: deletedFolders)
                {
                    PermissionUtil.deleteFolder(deletedFolder.getProjectFolderID(),mContext);
                }


            } else if (permissionForCheck == 1) {

                PermissionUtil.copySyncFile(pwUserId,projectId);
                PermissionUtil.fileDelete(pwUserId,projectId,mContext);
                PermissionUtil.deleteFolderFile();
                PermissionUtil.permissionNewChanges(projectId, "", mContext);
                PermissionUtil.updateDocumentTable(pwUserId,projectId);
                PermissionUtil.deleteFromSyncFile(pwUserId,projectId);
            }

       }


    }


    /**
     * Variant of the changeset write that discards the team-level existence check's result. A
     * non-project first object clears team-level data instead of refreshing it. Reconciliation
     * runs only for a project-level changeset whose read flag differs from the team read value;
     * the row writing and folder-ID collection are the same as above.
     */
    public void insertOrUpdatePermissionDataChangeSet_newImple(List<Permission> permissionObjects) {
        long pwUserId = FrameworkUtil.getPrefLong("PWUserID");
        long projectId = FrameworkUtil.getPrefLong("PINProjectID");
        StringBuilder stringBuilder = new StringBuilder();

        PermissionUtil.isTeamLevelPermissionExist(projectId);
        int teamLevelPermission = PermissionUtil.getTeamLevelReadPermission(projectId);
        int permissionForCheck=0;
        boolean isProjectLevel=false;
        try {
            Permission permissionObjectFirsttime=permissionObjects.get(0);
            if(permissionObjectFirsttime!= null) {
                if(permissionObjectFirsttime.getObjectType() == 1 )
                {
                    permissionForCheck = (permissionObjectFirsttime.getPermission().getRead() ? 1 : 0);
                    isProjectLevel= true;
                }
                else{
                   // teamLevelPermission is not read again after this deletion; that value is used
                   // only when isProjectLevel is true, which this branch excludes.
                   PermissionUtil.deleteTeamLevelData();
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();}

        for (Permission permissionObject : permissionObjects) {
            HashMap<String, Object> values = new HashMap<String, Object>();
            values.put("PWUserID", pwUserId);
            values.put("ReadPermission", permissionObject.getPermission().getRead() ? 1 : 0);
            values.put("DownloadPermission", permissionObject.getPermission().getDownload() ? 1 : 0);
            values.put("UploadPermission", permissionObject.getPermission().getUpload() ? 1 : 0);
            values.put("ModifyPermission", permissionObject.getPermission().getModify() ? 1 : 0);
            values.put("DeletePermission", permissionObject.getPermission().getDelete() ? 1 : 0);
            values.put("CheckOutPermission", permissionObject.getPermission().getCheckOut() ? 1 : 0);
            values.put("ChangeTaskPermission", permissionObject.getPermission().getChangeTask() ? 1 : 0);
            values.put("PermissionStr", permissionObject.getPermission().toString());
            values.put("EmailArchive",permissionObject.getPermission().getEmailArchive());
            try {
                Log.i("EMAIL_PERMISSION",permissionObject.getPermission().getEmailArchive()+"");
            } catch(Exception e){
                e.printStackTrace();
            }

            HashMap<Object, Object> conditions = new HashMap<Object, Object>();
            conditions.put("PWUserID", pwUserId);
            conditions.put("ProjectID", projectId);
            if (permissionObject.getObjectID() == null) {
                conditions.put("ObjectID", projectId);
            } else {
                conditions.put("ObjectID", permissionObject.getObjectID());
            }

            List<String> ignoreList = new ArrayList<String>();
            ignoreList.add("permission");


            if((permissionObject.getObjectType() != 1)){
                if(permissionObject.getObjectID()!=null && permissionObject.getPermission().getRead() && !(PermissionUtil.isFolderReadPermissionExistInPermissionObject(permissionObject.getObjectID())))
                    stringBuilder.append(permissionObject.getObjectID().toString()).append(",");
            }
            if (permissionObject.getObjectID() == null) {
                permissionObject.setObjectID(permissionObject.getProjectID());
            }
            SQLOperation.insertWithSpecialValues(permissionObject, values, ignoreList, DBTables.PERMISSION, conditions);
            PermissionUtil.ForNewPermissionImplementation(permissionObject, mContext);

        }
        try {
            if(stringBuilder.length() != 0) {
                stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
                PermissionUtil.permissionNewChanges(projectId, new String(stringBuilder), mContext);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        // Equal values, and every non-project changeset, skip reconciliation entirely, unlike the
        // method above, which resyncs non-project changesets when the values are equal.
        if(isProjectLevel && teamLevelPermission != permissionForCheck){
                if((teamLevelPermission == 1) && (permissionForCheck == 0)){


                    List<Document> deletedDocuments=new ArrayList<Document>();
                    deletedDocuments= PermissionUtil.getDeletedListObjectForPermission();
                    for (Document deletedDocument: deletedDocuments)
                    {
                        PermissionUtil.deleteFolder(deletedDocument.getProjectFolderID(),mContext);
                    }


                    List<Folder> deletedFolders=new ArrayList<Folder>();
                    deletedFolders= PermissionUtil.getDeletedListObjectinFolderForPermission();
                    for (Folder deletedFolder: deletedFolders)
                    {
                        PermissionUtil.deleteFolder(deletedFolder.getProjectFolderID(),mContext);
                    }
                }

                else if((teamLevelPermission == 0) && (permissionForCheck == 1)){
                    PermissionUtil.copySyncFile(pwUserId,projectId);
                    PermissionUtil.fileDelete(pwUserId,projectId,mContext);
                    PermissionUtil.deleteFolderFile();
                    PermissionUtil.permissionNewChanges(projectId, "", mContext);
                    PermissionUtil.updateDocumentTable(pwUserId,projectId);
                    PermissionUtil.deleteFromSyncFile(pwUserId,projectId);
                }
            }
        }



    /**
     * Only the token key is sent, read from the private AppCredPref preferences with an empty
     * default rather than through FrameworkUtil.getPref as in OutlookHelper.
     */
    private HashMap<String, String> populateHeaderInfo() {
        HashMap<String, String> headerInfo = new HashMap<String, String>();
        String str_tokkenKey = mContext.getSharedPreferences("AppCredPref", Context.MODE_PRIVATE).
                getString("Tokenkey", "");
        headerInfo.put("TokenKey", str_tokkenKey);
        return headerInfo;
    }
}
