/*
 * Stores project records in the local database, removes a project's files and rows, and fetches
 * per-project storage figures from a web service. deserializeProjectData reads a JSON file of
 * projects with Gson and hands the list to saveProjectData, which runs insertOrUpdateProjectData
 * once per project with pIsTableCreationRequired set to false, and then deletes the file. Each
 * write is keyed on the signed-in user's PWUserID preference and the project's PINProjectID. Owner
 * columns come from the project's owner when there is one, and from the project itself otherwise.
 * getProjectStorageInfo posts the given ids and parses the response file that the network layer
 * writes, deleting that file afterwards.
 */
package com.mivavik.pwc.utils;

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
import com.mivavik.tileviewer.Utils.MarkUp;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class will help to insert the projects
 */

public class ProjectHelper {       
    /**
     * Only getProjectStorageInfo uses this, to reach NetworkOperation; the static methods work
     * without it.
     */
    private Context mContext;
    
    public ProjectHelper(Context pContext)
    {
        this.mContext = pContext;
    }
    
    /**
     * Writes one row to the Project table, matched on the current user's id and PINProjectID.
     * progressPercent is never written. With pIsTableCreationRequired false, HyperlinkNavOption
     * and IndexProjectDocumentInfo are also left out; with true they are written.
     */
    public void insertOrUpdateProjectData(Project pProject,boolean pIsTableCreationRequired) {
        HashMap<Integer,Object> mProjectOwnerMap=new HashMap<Integer, Object>();
        if(pProject.getProjectOwner()!=null)
        {
            mProjectOwnerMap.put(1, pProject.getProjectOwner());
            // Gives the owner object the same PINProjectID as its project before the row is
            // written.
            pProject.getProjectOwner().setPINProjectID(pProject.getPINProjectID());
        }

        // Setting User Id
        pProject.setPWUserID(FrameworkUtil.getPrefLong("PWUserID"));

        // Rows are matched on both the signed-in user's id and the project id.
        HashMap<Object, Object> mWhereClause = new HashMap<Object, Object>();
        mWhereClause.put("PWUserID", FrameworkUtil.getPrefLong("PWUserID"));
        mWhereClause.put("PINProjectID", pProject.getPINProjectID());

        // These values go into the named columns in place of the object's own fields. Each one is
        // taken from the owner when present, and from the project otherwise.
        HashMap<String, Object> mReplacableClassAtributesHashMap = new HashMap<String, Object>();
        ProjectOwner mProjectOwner=pProject.getProjectOwner();
        if(pProject.getProjectOwner()==null)
        {
            mProjectOwner=null;
        }
        // With no owner, ProjectOwner becomes the PWUserID just set from preferences, so the
        // current user is recorded as owner.
        mReplacableClassAtributesHashMap.put("ProjectOwner", (mProjectOwner==null?pProject.getPWUserID():mProjectOwner.getPWUserID()));
        mReplacableClassAtributesHashMap.put("PWAccountID", (mProjectOwner==null?pProject.getPWAccountID():mProjectOwner.getPWAccountID()));
        // Null name parts are stored as empty strings; for example, an owner whose MiddleName is
        // null stores "" in MiddleName.
        mReplacableClassAtributesHashMap.put("FirstName", (mProjectOwner==null?(pProject.getFirstName()!=null?pProject.getFirstName():""):(mProjectOwner.getFirstName()!=null?mProjectOwner.getFirstName():"")));
        mReplacableClassAtributesHashMap.put("MiddleName", (mProjectOwner==null?(pProject.getMiddleName()!=null?pProject.getMiddleName():""):(mProjectOwner.getMiddleName()!=null?mProjectOwner.getMiddleName():"")));
        mReplacableClassAtributesHashMap.put("LastName", (mProjectOwner==null?(pProject.getLastName()!=null?pProject.getLastName():""):(mProjectOwner.getLastName()!=null?mProjectOwner.getLastName():"")));
        mReplacableClassAtributesHashMap.put("Email", (mProjectOwner==null?(pProject.getEmail()!=null?pProject.getEmail():""):(mProjectOwner.getEmail()!=null?mProjectOwner.getEmail():"")));
        mReplacableClassAtributesHashMap.put("UserName", (mProjectOwner==null?(pProject.getUserName()!=null?pProject.getUserName():""):(mProjectOwner.getUserName()!=null?mProjectOwner.getUserName():"")));

        // Columns that are not inserted
        List<String> mDontInsertColoumnList = new ArrayList<String>();
        mDontInsertColoumnList.add("progressPercent");
        if(pIsTableCreationRequired==false)
        {
            mDontInsertColoumnList.add("HyperlinkNavOption");
            mDontInsertColoumnList.add("IndexProjectDocumentInfo");
        }

        // The table name is the class's simple name, "Project".
        SQLOperation.insertWithSpecialValuesWithoutUrlDecoding(pProject,
                mReplacableClassAtributesHashMap, mDontInsertColoumnList,
                Project.class.getSimpleName(), mWhereClause);
    }
    
    /**
     * Deletes the project's download and markup folders from disk. It then removes every row for
     * this user and project from nine tables, each named after a class's simple name, for example
     * "SyncContext".
     */
    public static void deleteProjectData(long pProjectID) {
        File mDocFolder = FrameworkUtil.getRootDownloadPath(String.valueOf(pProjectID));  
        FrameworkUtil.deleteRecursive(mDocFolder);
        mDocFolder = FrameworkUtil.getMarkupDownloadPath(String.valueOf(pProjectID));
        FrameworkUtil.deleteRecursive(mDocFolder);
        
        HashMap<Object, Object> mWhereClause = new HashMap<Object, Object>();
        mWhereClause.put("PWUserID", FrameworkUtil.getUserId());
        mWhereClause.put("PINProjectID", pProjectID);
        SQLOperation.delete(mWhereClause, Project.class.getSimpleName());
        SQLOperation.delete(mWhereClause, Document.class.getSimpleName());
        SQLOperation.delete(mWhereClause, Folder.class.getSimpleName());
        SQLOperation.delete(mWhereClause, Album.class.getSimpleName());
        SQLOperation.delete(mWhereClause, Image.class.getSimpleName());
        SQLOperation.delete(mWhereClause, MarkUp.class.getSimpleName());
        SQLOperation.delete(mWhereClause, PageInfo.class.getSimpleName());
        SQLOperation.delete(mWhereClause, SyncContext.class.getSimpleName());
        SQLOperation.delete(mWhereClause, ProjectInvitation.class.getSimpleName());
    }
    
    /**
     * Returns true only when the file parses to a non-empty list and every project is saved
     * without an exception. A null or empty list, or any failure, gives false.
     */
    public boolean deserializeProjectData(String pFileName) {
    	boolean result = false;
        // The anonymous TypeToken subclass keeps the generic type List<Project> at run time so
        // Gson can build Project elements.
        Type mListType = new TypeToken<List<Project>>() {
        }.getType();
        List<Project> mProjectList = null;
        Reader mReader = null;
        try {
            mReader = InfolinkUtils.getInputStreamReaderFromFile(pFileName);
            mProjectList = InfolinkUtils.getGsonInstance().fromJson(mReader,mListType);
            if(mProjectList != null && mProjectList.size() > 0)
            {
            	saveProjectData(mProjectList);
            	result = true;
            }
           
        } catch (Exception e) {
            // Projects saved before a failure stay in the database, because the loop in
            // saveProjectData writes them one at a time.
            e.printStackTrace();
        }finally{
        	// The file is closed and deleted on every path, success or failure, so it cannot be
        	// read again after this call.
        	closeQuietly(mReader);
        	FrameworkUtil.deleteFile(pFileName);
        }
        return result;
    }

    /**
     * Saves in list order; an exception from any insert stops the loop and leaves the later
     * projects unsaved.
     */
    public void saveProjectData(List<Project> mProjectList) 
    {        for (Project mProject : mProjectList) 
        {
            insertOrUpdateProjectData(mProject,false);
        }
    }

    /**
     * The folder comes from FrameworkUtil.getProjectPath, keyed by the project id written as a
     * decimal string.
     */
    public static String getProjectStoragePath(Project pProject) {
        return FrameworkUtil
                .getProjectPath(String.valueOf(pProject.getPINProjectID())).getPath();
    }

    /**
     * Removes only the on-disk project and markup folders and leaves database rows alone, unlike
     * deleteProjectData. PINProjectID must not be null, since toString is called on it.
     */
    public static void deleteProject(Project pProject) {
        File pProjectPath = new File(getProjectStoragePath(pProject));
        FrameworkUtil.deleteRecursive(pProjectPath);
        File mDocFolder = FrameworkUtil.geMarkUpDownloadPath(pProject.getPINProjectID().toString());
        FrameworkUtil.deleteRecursive(mDocFolder);
    }
    
    /**
     * Returns an empty list when there is no response, when an error is flagged, or when the HTTP
     * status is anything but 200. It also returns an empty list when parsing throws, because the
     * assignment to mListResp never happens.
     */
    public List<ProjectStorageInfo> getProjectStorageInfo(long[] pprojectIds)
    {
        StringBuilder mWSUrl = new StringBuilder(WebApi.getInstance().getProjectStorageInfoUrl());
        HashMap<String, String> mHeaders = new HashMap<String, String>();
        // The session token travels in the TokenKey header, and the body is declared as JSON.
        mHeaders.put("TokenKey", FrameworkUtil.getTokenKey());
        mHeaders.put("Content-Type", "application/json");
        ServerResponse mServerResponse = null;
        JSONObject mJSONObject = new JSONObject();
        JSONArray mJSONArray = new JSONArray();
        // The ids are sent as a JSON array in order; for example, {12, 40} becomes [12,40].
        for(int ind=0;ind<pprojectIds.length;ind++)
        {
        	mJSONArray.put(pprojectIds[ind]);
        }
        
        mServerResponse = NetworkOperation.getInstance(mContext).networkCommunication(
        		mWSUrl.toString(), mHeaders, mJSONObject, mJSONArray, true , true);
        List<ProjectStorageInfo> mListResp = new ArrayList<ProjectStorageInfo>();
        if (mServerResponse == null || mServerResponse.isError() || mServerResponse.getCustError().getmHttpStatusCode() != 200) {
            return mListResp;
        }
        Type mListType = new TypeToken<List<ProjectStorageInfo>>() {
        }.getType();
        
        
        Reader mReader = null;
        try {
            mReader = InfolinkUtils.getInputStreamReaderFromFile(mServerResponse.getServerResponseStr().getNetworkStreamFilePath());
            mListResp = InfolinkUtils.getGsonInstance().fromJson(mReader,mListType);;
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            closeQuietly(mReader);
            // The response file is deleted whether or not parsing succeeded.
            FrameworkUtil.deleteFile(mServerResponse.getServerResponseStr().getNetworkStreamFilePath());
        }
        
        return mListResp;
    }

    /**
     * Close errors are printed, not rethrown, so the calling finally blocks still go on to delete
     * their files.
     */
    private static void closeQuietly(Reader pReader) {
        if (pReader != null) {
            try {
                pReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
