/*
 * Keeps the local Folder table in step with the server's project-folder service, and answers
 * folder questions from that table. Instance methods send create, fetch, update, delete, share and
 * move requests through NetworkOperation and report each outcome in a TaskResult. A created or
 * fetched folder is read from a response file, parsed with Gson and upserted by
 * insertOrUpdateFolderData, which also rewrites stored path names and notifies the optional
 * listener. A successful delete removes the folder's whole local subtree together with its
 * documents. Static helpers adjust or recount the child-folder and document counters and look up
 * folders, parent ids and path names. refreshFolderListFromDb rebuilds a caller's selected folder
 * path from changesets.
 */
package com.mivavik.pwc.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.mivavik.businessobject.models.Changeset;
import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.Folder;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.job.JobOperationSQL;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.DBTables;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.framework.webservice.WebApi;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FolderHelper {

	public static final String METHOD_SHARE_FOLDER = "shareFolder";

	public static final String METHOD_DELETE_FOLDER = "deleteFolder";

	public static final String METHOD_UPDATE_FOLDER = "updateFolder";

	public static final String METHOD_FETCH_FOLDER = "fetchFolder";

	public static final String METHOD_CREATE_FOLDER = "createFolder";
	public static final String METHOD_MOVE_FOLDER = "moveFolder";

	public static final String METHOD_REFRESH_FOLDER_LIST = "refreshFolderListFromDb";

	/**
	 * Context used to reach NetworkOperation, the AppCredPref preferences and DocumentHelper;
	 * every instance network method depends on it.
	 */
	private Context mContext;

	/**
	 * Optional callback that deserializeFolderData calls with each folder it parses and stores, so
	 * it fires on createFolder and fetchFolder successes; when null, no notification is sent.
	 */
	private FolderCreationListener folderCreationListener;

	public FolderHelper(Context context) {
		this.mContext = context;
	}

	/**
	 * Moves the stored ChildFolderCount of folder parentid by exactly one: op true adds and false
	 * subtracts, so 3 becomes 4 or 2. The first matching row is written back, keyed on its own
	 * PWUserID and ProjectFolderID. If no row matches, get(0) throws, the exception is only
	 * printed and nothing changes.
	 */
	public static void updateChildFolderCount(boolean op, long parentid) {
		try {
			String folderQuery = "SELECT * FROM Folder WHERE Folder.ProjectFolderID = "
					+ parentid;
			List<Folder> folderList = (List<Folder>) SQLOperation.select(
					Folder.class, folderQuery);

			int count = folderList.get(0).getChildFolderCount();
			count = op ? count + 1 : count - 1;
			folderList.get(0).setChildFolderCount(count);

			HashMap<Object, Object> updateQueryMap = new HashMap<Object, Object>();
			updateQueryMap.put("PWUserID", folderList.get(0).getPWUserID());
			updateQueryMap.put("ProjectFolderID", folderList.get(0)
					.getProjectFolderID());

			SQLOperation.update(folderList.get(0), updateQueryMap, Folder.class
					.getSimpleName());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Performs the same one-step increment or decrement as updateChildFolderCount, but on the
	 * DocumentCount of folder parentid.
	 */
	public static void updateChildDocumentCount(boolean op, long parentid) {
		try {
			String folderQuery = "SELECT * FROM Folder WHERE Folder.ProjectFolderID = "
					+ parentid;
			List<Folder> folderList = (List<Folder>) SQLOperation.select(
					Folder.class, folderQuery);

			int count = folderList.get(0).getDocumentCount();
			count = op ? count + 1 : count - 1;
			folderList.get(0).setDocumentCount(count);

			HashMap<Object, Object> updateQueryMap = new HashMap<Object, Object>();
			updateQueryMap.put("PWUserID", folderList.get(0).getPWUserID());
			updateQueryMap.put("ProjectFolderID", folderList.get(0)
					.getProjectFolderID());

			SQLOperation.update(folderList.get(0), updateQueryMap, Folder.class
					.getSimpleName());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Recounts instead of stepping by one: counts the current user's Folder rows whose
	 * ParentFolderId is parentId and writes that total into ChildFolderCount of folder parentId.
	 * Map keys 1 to 3 are the positions of the three ? placeholders, so 5 children, user 7 and
	 * folder 12 bind as (5, 7, 12).
	 */
	public static void updateFolderCount(long parentId) {
		try {
			String getNumberOfFolder = "SELECT count(*) FROM "
					+ DBTables.FOLDER + " WHERE ParentFolderId = " + parentId
					+ " AND PWUserID=" + FrameworkUtil.getUserId();

			int numberOfFolder = SQLOperation.rowCount(getNumberOfFolder);
			String updateFolderCount = "UPDATE " + DBTables.FOLDER
					+ " SET "
					+ " ChildFolderCount=? WHERE PWUserID=? AND ProjectFolderID=? ";

			HashMap<Object, Object> updateColmMap = new HashMap<Object, Object>();
			updateColmMap.put(1, numberOfFolder);
			updateColmMap.put(2, FrameworkUtil.getUserId());
			updateColmMap.put(3, parentId);
			JobOperationSQL.getInstance().updateTable(updateFolderCount,
					updateColmMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Recount counterpart for documents: counts the user's Document rows in folderId and stores
	 * the total in that folder's DocumentCount, bound by position as in updateFolderCount.
	 */
	public static void updateFileCount(long folderId) {
		try {

			String getNumberOfFile = "SELECT count(*) FROM "
					+ DBTables.DOCUMENT + " WHERE ProjectFolderID = " + folderId
					+ " AND PWUserID=" + FrameworkUtil.getUserId();

			int numberOfFile = SQLOperation.rowCount(getNumberOfFile);

			String updateColmForFile = "UPDATE "
					+ DBTables.FOLDER
					+ " SET "
					+ " DocumentCount=? WHERE PWUserID=? AND ProjectFolderID=? ";
			HashMap<Object, Object> updateColmMap = new HashMap<Object, Object>();
			updateColmMap.put(1, numberOfFile);
			updateColmMap.put(2, FrameworkUtil.getUserId());
			updateColmMap.put(3, folderId);
			JobOperationSQL.getInstance().updateTable(updateColmForFile,
					updateColmMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the user's folder row, or a new empty Folder when nothing matches or the query
	 * fails, so callers never receive null. The select runs twice, once to test the size and once
	 * to take the first row.
	 */
	public static Folder getFolderFromDb(long selectedFolderVal, long userID) {
		Folder mFolderData = new Folder();
		String mFolderQuery = "SELECT * FROM" + " "
				+ Folder.class.getSimpleName() + " WHERE " + "ProjectFolderID"
				+ " = " + selectedFolderVal + " " + "AND" + " " + "PWUserID"
				+ " = " + userID;

		try {
			if (SQLOperation.select(Folder.class, mFolderQuery).size() > 0) {
				mFolderData = (Folder) ((List) SQLOperation.select(
						Folder.class, mFolderQuery)).get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mFolderData;
	}

	/**
	 * Looks the folder up as getFolderFromDb does and turns its stored PathName into a slash path,
	 * so Site>>Plans becomes Site/Plans. Returns an empty string when the folder or its PathName
	 * is missing.
	 */
	public static String getPathName(long selectedFolderVal, long userID) {
		Folder mFolderData = new Folder();
		String mFolderQuery = "SELECT * FROM" + " "
				+ Folder.class.getSimpleName() + " WHERE " + "ProjectFolderID"
				+ " = " + selectedFolderVal + " " + "AND" + " " + "PWUserID"
				+ " = " + userID;

		try {
			if (SQLOperation.select(Folder.class, mFolderQuery).size() > 0) {
				mFolderData = (Folder) ((List) SQLOperation.select(
						Folder.class, mFolderQuery)).get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		String pathName = "";
		if (mFolderData.getPathName() != null) {
			pathName = mFolderData.getPathName().replaceAll(">>", "/");
		}

		return pathName;
	}

	/**
	 * Limits the lookup to the current user and current project from FrameworkUtil. mFolderData
	 * starts as a new Folder and is replaced only on a match, so with no match the result is the
	 * ParentFolderID of an empty Folder.
	 */
	public static Long getParentFolderId(Long selectedFolderVal) {
		Folder mFolderData = new Folder();
		String mFolderQuery = "SELECT *" + " " + " FROM" + " "
				+ Folder.class.getSimpleName() + " WHERE " + "ProjectFolderID"
				+ " = " + selectedFolderVal + " " + "AND" + " " + "PWUserID"
				+ " = " + FrameworkUtil.getUserId() + " " + "AND" + " "
				+ "PINProjectID" + " " + " = " + FrameworkUtil.getPINProjectId();

		try {
			if (SQLOperation.select(Folder.class, mFolderQuery).size() > 0) {

				mFolderData = (Folder) ((List) SQLOperation.select(
						Folder.class, mFolderQuery)).get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (mFolderData != null) {
			return mFolderData.getParentFolderID();
		} else {
			return null;
		}
	}

	/**
	 * Sends the project, parent and name to the folder CRUD URL. Success needs a Location header
	 * in the reply plus a successful fetch of that location, which stores the folder locally and
	 * notifies the listener. Otherwise the server's custom error message is returned, and an empty
	 * one becomes Folder already exists; an exception returns its own message, and a null response
	 * returns an empty message.
	 */
	public TaskResult createFolder(long pinProjectID, long parentFolderID,
			String folderName) {
		final WebApi api = WebApi.getInstance();
		StringBuilder urlBuilder = new StringBuilder(
				api.getProjectFolderCRUDUrl());
		TaskResult taskResult = new TaskResult(InfolinkEnums.TaskType.CREATE_FOLDER);
		String locationUrl = null;
		ServerResponse serverResponse = null;
		try {
			JSONObject body = new JSONObject();
			body.put("PINProjectID", pinProjectID);
			body.put("ParentFolderID", parentFolderID);
			body.put("FolderName", folderName);

			serverResponse = NetworkOperation.getInstance(mContext)
					.networkCommunication(urlBuilder.toString(),
							populateHeaderInfo(pinProjectID), body,
							new JSONArray(), true, true);

			// The header map must be non-empty and contain Location, whose URL is then fetched to
			// obtain the created folder.
			if (serverResponse != null
					&& !serverResponse.getServerResponseStr().getmHeaderInfo()
							.isEmpty()
					&& serverResponse.getServerResponseStr().getmHeaderInfo()
							.containsKey("Location")) {
				locationUrl = serverResponse.getServerResponseStr().getmHeaderInfo().get("Location");

				if (fetchFolderFromUrl(locationUrl, pinProjectID)) {
					taskResult.setSuccess(true);
					taskResult.setErrorMsg(null);
					return taskResult;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			taskResult.setSuccess(false);
			taskResult.setErrorMsg(e.getMessage());
			return taskResult;
		}
		taskResult.setSuccess(false);
		taskResult.setErrorMsg(serverResponse != null ? serverResponse
				.getCustError().getmCustomErrorMsg() : "");
		if (serverResponse != null
				&& serverResponse.getCustError().getmCustomErrorMsg()
						.equalsIgnoreCase("")) {
			taskResult.setErrorMsg("Folder already exists");
		}
		return taskResult;
	}

	/**
	 * Requests one folder by id from the CRUD URL. Success means the server reported no error and
	 * the body parsed into a Folder, which deserializeFolderData has already stored and passed to
	 * the listener.
	 */
	public TaskResult fetchFolder(long pinProjectID, long projectFolderID) {
		final WebApi api = WebApi.getInstance();
		StringBuilder urlBuilder = new StringBuilder(
				api.getProjectFolderCRUDUrl());
		TaskResult taskResult = new TaskResult(InfolinkEnums.TaskType.FETCH_FOLDER);

		ServerResponse serverResponse = null;
		try {
			// Return the folder for the given folder id
			urlBuilder.append("?projectFolderId=").append(projectFolderID);
			serverResponse = NetworkOperation.getInstance(mContext)
					.networkCommunication(urlBuilder.toString(),
							populateHeaderInfo(pinProjectID), new JSONObject(),
							new JSONArray(), true, true);

			if (serverResponse != null && !serverResponse.isError()
					&& deserializeFolderData(serverResponse)) {

				taskResult.setSuccess(true);
				taskResult.setErrorMsg(null);

			} else {
				taskResult.setSuccess(false);
				taskResult.setErrorMsg(serverResponse != null ? serverResponse
						.getCustError().getmCustomErrorMsg() : "");
			}
		} catch (Exception e) {
			e.printStackTrace();
			taskResult.setSuccess(false);
			taskResult.setErrorMsg(e.getMessage());
		}
		return taskResult;
	}

	/**
	 * Sends the full folder description, including its own id. The local row is upserted from the
	 * three given values, with needChildFolderIncr true, only when the reply is not an error and
	 * its custom error message is exactly empty.
	 */
	public TaskResult updateFolder(long pinProjectID, long parentFolderID,
			long projectFolderID, String folderName) {
		final WebApi api = WebApi.getInstance();
		StringBuilder urlBuilder = new StringBuilder(
				api.getProjectFolderCRUDUrl());
		TaskResult taskResult = new TaskResult(InfolinkEnums.TaskType.UPDATE_FOLDER);

		ServerResponse serverResponse = null;
		try {
			JSONObject body = new JSONObject();
			body.put("PINProjectID", pinProjectID);
			body.put("ParentFolderID", parentFolderID);
			body.put("FolderName", folderName);
			body.put("ProjectFolderID", projectFolderID);
			serverResponse = NetworkOperation.getInstance(mContext)
					.networkCommunication(urlBuilder.toString(),
							populateHeaderInfo(pinProjectID), body,
							new JSONArray(), true, true);

			if (!serverResponse.isError()
					&& serverResponse.getCustError().getmCustomErrorMsg()
							.equals("")) {
				insertOrUpdateFolderData(parentFolderID, projectFolderID,
						folderName);
				taskResult.setSuccess(true);
				taskResult.setErrorMsg(null);
			} else {
				taskResult.setSuccess(false);
				taskResult.setErrorMsg(serverResponse != null ? serverResponse
						.getCustError().getmCustomErrorMsg() : "");
			}
		} catch (Exception e) {
			e.printStackTrace();
			taskResult.setSuccess(false);
			taskResult.setErrorMsg(e.getMessage());
		}
		return taskResult;
	}

	/**
	 * Requests deletion with both ids and hierarchyDelete, sent as 1 or 0, in the query string. On
	 * success the folder, every local descendant and their documents are removed; on failure the
	 * local database is not touched.
	 */
	public TaskResult deleteFolder(long pinProjectID, long projectFolderID,
			boolean hierarchyDelete) {
		final WebApi api = WebApi.getInstance();
		StringBuilder urlBuilder = new StringBuilder(
				api.getProjectFolderCRUDUrl());
		TaskResult taskResult = new TaskResult(InfolinkEnums.TaskType.DELETE_FOLDER);

		ServerResponse serverResponse = null;
		try {
			urlBuilder.append("?pinProjectId=").append(pinProjectID)
					.append("&projectFolderId=").append(projectFolderID)
					.append("&hierarchyDelete=").append(hierarchyDelete ? 1 : 0);
			serverResponse = NetworkOperation.getInstance(mContext)
					.networkCommunication(urlBuilder.toString(),
							populateHeaderInfo(pinProjectID), new JSONObject(),
							new JSONArray(), true, true);

			if (serverResponse != null && !serverResponse.isError()) {
				deleteRecursiveChildFolders(projectFolderID);
				taskResult.setSuccess(true);
				taskResult.setErrorMsg(null);
			} else {
				taskResult.setSuccess(false);
				taskResult.setErrorMsg(serverResponse != null ? serverResponse
						.getCustError().getmCustomErrorMsg() : "");
			}
		} catch (Exception e) {
			e.printStackTrace();
			taskResult.setSuccess(false);
			taskResult.setErrorMsg(e.getMessage());
		}
		return taskResult;
	}

	/**
	 * Requests a share link using the SHARE_LINK operation code, with the expiry date in the body.
	 * The link is the reply's Location header, stored as the share URL; without that header the
	 * call fails and the share URL is null.
	 */
	public TaskResult shareFolder(long pinProjectID, long projectFolderID,
			String folderName, String expiryDate) {
		final WebApi api = WebApi.getInstance();

		StringBuilder urlBuilder = new StringBuilder(
				api.getProjectFolderCRUDUrl());

		TaskResult taskResult = new TaskResult(InfolinkEnums.TaskType.SHARE_FOLDER);

		String locationUrl = null;
		ServerResponse serverResponse = null;
		try {
			urlBuilder
					.append("?operation=")
					.append(InfolinkEnums.Operation.SHARE_LINK
							.getCode());
			JSONObject body = new JSONObject();
			body.put("ProjectFolderID", projectFolderID);
			body.put("PINProjectID", pinProjectID);
			body.put("FolderName", folderName);
			body.put("ExpiryDate", expiryDate);

			serverResponse = NetworkOperation.getInstance(mContext)
					.networkCommunication(urlBuilder.toString(),
							populateHeaderInfo(pinProjectID), body,
							new JSONArray(), true, true);

			if (serverResponse != null && !serverResponse.getServerResponseStr().getmHeaderInfo()
					.isEmpty()
					&& serverResponse.getServerResponseStr().getmHeaderInfo().containsKey("Location")) {
					locationUrl = serverResponse.getServerResponseStr().getmHeaderInfo().get("Location");
				taskResult.setSuccess(true);
				taskResult.setErrorMsg(null);
				taskResult.setShareUrl(locationUrl);
			} else {
				taskResult.setSuccess(false);
				taskResult.setErrorMsg(serverResponse != null ? serverResponse
						.getCustError().getmCustomErrorMsg() : "");
				taskResult.setShareUrl(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			taskResult.setSuccess(false);
			taskResult.setErrorMsg(e.getMessage());
			taskResult.setShareUrl(null);
		}
		return taskResult;
	}

	/**
	 * Builds the headers for every request in this class except moveFolder: the token saved under
	 * Tokenkey in AppCredPref (an empty string if none was saved), the project id as text, and a
	 * JSON content type.
	 */
	private HashMap<String, String> populateHeaderInfo(long pinProjectID) {
		HashMap<String, String> headerInfoMap = new HashMap<String, String>();
		SharedPreferences appCredPref = mContext.getSharedPreferences(
				"AppCredPref", Context.MODE_PRIVATE);
		String tokenKey = appCredPref.getString("Tokenkey", "");
		headerInfoMap.put("TokenKey", tokenKey);
		headerInfoMap.put("PINProjectID", String.valueOf(pinProjectID));
		headerInfoMap.put("Content-Type", "application/json");
		return headerInfoMap;
	}

	/**
	 * Fetches the folder at the Location URL returned by createFolder and stores it through
	 * deserializeFolderData. Returns whether a Folder was parsed.
	 */
	private boolean fetchFolderFromUrl(String fetchFolderUrl, long pinProjectID) {
		boolean fetchFolderFromUrl = false;
		// An http scheme is replaced with https, and the rest of the URL is kept unchanged.
		if (fetchFolderUrl.startsWith("http://")) {
			fetchFolderUrl = "https://" + fetchFolderUrl.substring("http://".length());
		}

		ServerResponse serverResponse = NetworkOperation.getInstance(mContext)
				.networkCommunication(fetchFolderUrl,
						populateHeaderInfo(pinProjectID), new JSONObject(),
						new JSONArray(), true, false);

		if (deserializeFolderData(serverResponse)) {
			fetchFolderFromUrl = true;
		}

		return fetchFolderFromUrl;
	}

	/**
	 * Reads the reply body from the file whose path the response carries, not from memory. Gson
	 * turns it into a Folder, and the finally block closes the reader and deletes the file, so the
	 * file is removed even when parsing fails. A parsed folder is upserted with
	 * needChildFolderIncr true and handed to the listener. A server error or failed parse returns
	 * false and leaves the database unchanged.
	 */
	private boolean deserializeFolderData(ServerResponse serverResponse) {
		boolean deserializeFlag = false;
		if (!serverResponse.isError()) {
			Folder serverFolderObj = null;
			InputStreamReader isReader = null;
			try {
				isReader = InfolinkUtils.getInputStreamReaderFromFile(serverResponse.getServerResponseStr().getNetworkStreamFilePath());
				if (isReader != null) {
					serverFolderObj = InfolinkUtils.getGsonInstance().fromJson(isReader, Folder.class);
				}
			} catch (Exception e) {
				e.printStackTrace();	
			}  finally {
				if (isReader != null) {
					try {
						isReader.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				FrameworkUtil.deleteFile(serverResponse.getServerResponseStr().getNetworkStreamFilePath());
			}
			if (serverFolderObj != null) {
				deserializeFlag = true;

				insertOrUpdateFolderData(serverFolderObj, true);
				if (folderCreationListener != null) {
					folderCreationListener.onFolderCreate(serverFolderObj);
				}
			}
		}
		return deserializeFlag;
	}

	// Doubles single quotes so the value can be placed inside a quoted SQL literal.
	private static String escapeSql(String value) {
		// For example, it's becomes it''s; null is returned as null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Upserts a server folder for the PWUserID held in preferences, keyed on PWUserID and
	 * ProjectFolderID. The existing row is read before the write so that its old name is still
	 * known afterwards. The boolean from insertWithSpecialValues selects the follow-up: false with
	 * needChildFolderIncr adds one to the parent's ChildFolderCount, and true carries the rename
	 * into stored PathName values.
	 */
	public void insertOrUpdateFolderData(Folder serverFolderObj,
			boolean needChildFolderIncr) {
		
		Folder existingDetails = getFolderFromDb(serverFolderObj.getProjectFolderID(), FrameworkUtil.getUserId());
		
		long pWUserId = FrameworkUtil.getPrefLong("PWUserID");
		long pinProjectId = FrameworkUtil.getPrefLong("PINProjectID");
		HashMap<String, Object> defValMap = new HashMap<String, Object>();
		defValMap.put("PWUserID", pWUserId);

		HashMap<Object, Object> primaryColumn = new HashMap<Object, Object>();
		primaryColumn.put("PWUserID", pWUserId);
		primaryColumn.put("ProjectFolderID",
				serverFolderObj.getProjectFolderID());

		// A parent id of zero or below is stored as 0.
		serverFolderObj
				.setParentFolderID(serverFolderObj.getParentFolderID() > 0 ? serverFolderObj
						.getParentFolderID() : 0l);

		List<String> specialCharValueList = new ArrayList<String>();
		specialCharValueList.add("isMarked");
		specialCharValueList.add("documentCount");
		specialCharValueList.add("childFolderCount");
		specialCharValueList.add("VDocCount");

		boolean status = SQLOperation.insertWithSpecialValues(serverFolderObj,
				defValMap, specialCharValueList, Folder.class.getSimpleName(),
				primaryColumn);
		
		try {
			if(!status && needChildFolderIncr){
				updateChildFolderCount(true, serverFolderObj.getParentFolderID());
			}else if(status){
				// Folder path names are rewritten only when the incoming folder has no PathName of
				// its own, while document path names below are rewritten in every true case. Each
				// rewrite is a plain substring replace across all folders or documents of the user
				// and project, so Site>>Plans becomes Site>>Drawings when Plans is renamed to
				// Drawings.
				if(serverFolderObj.getPathName() == null){
					String oldName = escapeSql(existingDetails.getFolderName());
					String newName = escapeSql(serverFolderObj.getFolderName());
					String query = "UPDATE Folder SET PathName = replace(PathName, '" + oldName + "', '" + newName+"') WHERE PWUserID = "+pWUserId+" AND PINProjectID = "+pinProjectId + ";";
					SQLOperation.select(Folder.class, query);
				}
				
				String oldName = escapeSql(existingDetails.getFolderName());
				String newName = escapeSql(serverFolderObj.getFolderName());
				String query = "UPDATE Document SET PathName = replace(PathName, '" + oldName + "', '" + newName+"') WHERE PWUserID = "+pWUserId+" AND PINProjectID = "+pinProjectId + ";";
				SQLOperation.select(Document.class, query);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Used by updateFolder to build a Folder from only the parent id, id and name and upsert it;
	 * all other fields stay at their defaults.
	 */
	private void insertOrUpdateFolderData(long parentFolderID,
			long projectFolderID, String folderName) {
		Folder serverFolderObj = new Folder();
		serverFolderObj.setParentFolderID(parentFolderID);
		serverFolderObj.setProjectFolderID(projectFolderID);
		serverFolderObj.setFolderName(folderName);

		insertOrUpdateFolderData(serverFolderObj, true);
	}

	/**
	 * Deletes the user's row for this folder, then lowers the parent's ChildFolderCount by one
	 * through updateChildFolderCount.
	 */
	public void deleteFolderData(Folder folderObj) {
		try {
			HashMap<Object, Object> deleteQueryMap = new HashMap<Object, Object>();

			long pWUserId = FrameworkUtil.getPrefLong("PWUserID");
			deleteQueryMap.put("PWUserID", pWUserId);
			deleteQueryMap.put("ProjectFolderID",
					folderObj.getProjectFolderID());
			SQLOperation.delete(deleteQueryMap, Folder.class.getSimpleName());
			updateChildFolderCount(false, folderObj.getParentFolderID());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The recursive CTE starts from projectFolderID and keeps adding folders whose ParentFolderID
	 * is already in the set, so the result is the folder plus all its descendants; A with child B
	 * and grandchild C yields A, B and C. Each folder is deleted through deleteFolderData, and
	 * then every document stored under it is deleted. Returns the list found, or null if the query
	 * failed.
	 */
	public List<Folder> deleteRecursiveChildFolders(long projectFolderID) {
		List<Folder> folderList = null;
		String query = "WITH RECURSIVE  childsearch(ProjectFolderID) AS ("
				+ "                VALUES('"
				+ projectFolderID
				+ "') "
				+ "                UNION ALL"
				+ "                SELECT folder.ProjectFolderID "
				+ "                 FROM folder JOIN childsearch ON folder.ParentFolderID=childsearch.ProjectFolderID "
				+ "               )  "
				+ " select FolderName, ProjectFolderID,ParentFolderID from folder where ProjectFolderID in ( SELECT ProjectFolderID  FROM childsearch)";
		try {
			folderList = (List<Folder>) SQLOperation.select(Folder.class, query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (folderList != null && folderList.size() > 0) {
			DocumentHelper documentHelper = new DocumentHelper(mContext);
			for (Iterator iterator = folderList.listIterator(); iterator
					.hasNext();) {
				Folder folderObj = (Folder) iterator.next();
				deleteFolderData(folderObj);
				List<Document> documentList = DocumentHelper
						.getDocumentListFromDb(folderObj.getProjectFolderID());
				for (Document doc : documentList) {
					documentHelper.deleteDocumentData(doc.getProjectDocumentID());
				}

			}
		}
		return folderList;
	}

	/**
	 * ancestor_of starts at the folder's parent with depth 1 and climbs one ParentFolderID per
	 * step. The join to folder keeps only ids that have rows, and the descending depth order puts
	 * the topmost ancestor first. The folder itself is appended last, so C under B under A gives
	 * A, B, C. If the folder has no row, get(0) throws, the exception is printed and only the
	 * ancestors are returned.
	 */
	public List<Folder> getRecursiveParentFolderListFromDb(long projectFolderID) {
		List<Folder> folderList = new ArrayList<Folder>();
		String query = "WITH RECURSIVE  parent_of(ParentFolderID) AS    "
				+ "(SELECT ParentFolderID FROM folder UNION SELECT ProjectFolderID FROM folder), "
				+ " ancestor_of(ProjectFolderID, Depth) AS   "
				+ " (SELECT ParentFolderID, 1 FROM folder WHERE ProjectFolderID='"
				+ projectFolderID
				+ "'"
				+ "     UNION ALL     "
				+ "SELECT folder.ParentFolderID, ancestor_of.Depth + 1 FROM folder JOIN ancestor_of USING(ProjectFolderID))"
				+ "SELECT folder.* FROM ancestor_of, folder WHERE ancestor_of.ProjectFolderID=folder.ProjectFolderID"
				+ " ORDER BY ancestor_of.Depth DESC";
		try {
			folderList = (List<Folder>) SQLOperation.select(Folder.class, query);

			String folderQuery = "SELECT * FROM Folder WHERE Folder.ProjectFolderID = "
					+ projectFolderID;
			List<Folder> folderObjList = (List<Folder>) SQLOperation.select(
					Folder.class, folderQuery);
			folderList.add(folderObjList.get(0));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return folderList;
	}

	/**
	 * Joins ProjectName from preferences and each folder name on the root-to-folder list with " >
	 * ", giving for example Proj > A > B.
	 */
	public String getFilePath(long projectFolderID) {
		List<Folder> folderList = getRecursiveParentFolderListFromDb(projectFolderID);
		StringBuilder pathName = new StringBuilder();
		pathName.append(FrameworkUtil.getPref("ProjectName"));
		for (Folder folderObj : folderList) {
			pathName.append(" > ");
			pathName.append(folderObj.getFolderName());
		}
		return pathName.toString();
	}

	/**
	 * Rewrites selectedPathList in place from folder changesets (item type 2), in list order.
	 * Activity types 1 to 3 rebuild the path from its last folder when the changed folder is on
	 * it. Type 4 tries the same and, if that yields nothing, rebuilds the path from the
	 * changeset's parent folder. Other activity types and item types leave the list untouched.
	 */
	public void refreshFolderListFromDb(List<Folder> selectedPathList,
			List<Changeset> changesetList) {
		for (Changeset changesetObj : changesetList) {
			// item type 2 = folder
			if (changesetObj.getItemType().intValue() == 2) {
				List<Folder> tempFolderList = getValidFolderList(
						selectedPathList, changesetObj, false);
				switch (changesetObj.getActivityType()) {
				case 1:
				case 2:
				case 3:
					updateSelectedFolderList(selectedPathList, tempFolderList);
					break;
				case 4:
					if (!updateSelectedFolderList(selectedPathList,
							tempFolderList)) {
						tempFolderList = getValidFolderList(selectedPathList,
								changesetObj, true);
						updateSelectedFolderList(selectedPathList,
								tempFolderList);
					}

					break;
				}

			}
		}
	}

	/**
	 * Replaces the caller's list contents only when the new list is non-empty and reports whether
	 * it did, so an empty lookup never clears the current path.
	 */
	private boolean updateSelectedFolderList(
			List<Folder> selectedPathFolderList,
			List<Folder> tempSelectedPathFolderList) {
		if (tempSelectedPathFolderList.size() > 0) {
			selectedPathFolderList.clear();
			selectedPathFolderList.addAll(tempSelectedPathFolderList);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns an empty list unless the changeset's item id equals the id of some folder on the
	 * path. When it does, the path is rebuilt either from the changeset's parent folder
	 * (getParent) or from the path's last folder. Exceptions are ignored and also produce an empty
	 * list.
	 */
	private List<Folder> getValidFolderList(
			List<Folder> selectedPathFolderList, Changeset changesetObj,
			boolean getParent) {
		try {

			if (selectedPathFolderList.size() > 0) {
				for (Folder folderObj : selectedPathFolderList) {
					if (folderObj.getProjectFolderID().equals(
							changesetObj.getItemID())) {
						if (getParent) {
							return getRecursiveParentFolderListFromDb(changesetObj
									.getParentFolderID());
						} else {
							return getRecursiveParentFolderListFromDb(selectedPathFolderList
									.get(selectedPathFolderList.size() - 1)
									.getProjectFolderID());
						}
					}
				}
			}
		} catch (Exception e) {

		}

		return new ArrayList<Folder>();
	}

	/**
	 * Uses the move URL, headers and body from ResponseUtils rather than populateHeaderInfo. Any
	 * non-error reply counts as success, and a non-null custom error message is still copied into
	 * the result.
	 */
	public TaskResult moveFolder(String itemID, String destinationFolderID) {
		TaskResult taskResult = new TaskResult(InfolinkEnums.TaskType.MOVE_FOLDER);
		ServerResponse serverResponse = null;
		try {
			serverResponse = NetworkOperation.getInstance(mContext)
					.networkCommunication(WebApi.getInstance().getMoveFolderUrl(), ResponseUtils.makeMoveHeaderInfo(),
							ResponseUtils.makeBodyForFolderMove(itemID, destinationFolderID),
							new JSONArray(), true, true);
			if (serverResponse != null
					&& !serverResponse.isError()) {
				taskResult.setSuccess(true);
				if (serverResponse.getCustError().getmCustomErrorMsg() != null) {
					taskResult.setErrorMsg(serverResponse.getCustError().getmCustomErrorMsg());
				}
				return taskResult;
			}
		} catch (Exception e) {
			e.printStackTrace();
			taskResult.setSuccess(false);
			taskResult.setErrorMsg(e.getMessage());
			return taskResult;
		}

		// Reached only when the response is null or an error. The body is parsed as JSON, and
		// Message, or failing that ErrorMessage, becomes the web error message; a null response or
		// a non-JSON body throws here and is only printed.
		try {
			JSONObject jObj = new JSONObject(serverResponse.getServerResponseStr().getmBodyInfo());
			if(jObj.has("Message"))
			taskResult.setWebErrorMessage(jObj.optString("Message"));
			else if(jObj.has("ErrorMessage"))
			taskResult.setWebErrorMessage(jObj.optString("ErrorMessage"));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		taskResult.setSuccess(false);
		taskResult.setErrorMsg(serverResponse != null ? serverResponse
				.getCustError().getmCustomErrorMsg() : "");
		if (serverResponse != null) {
			Log.v("test", serverResponse.getCustError().getmCustomErrorMsg());
		}

		return taskResult;
	}

	/**
	 * Checks names case-insensitively among siblings with the same parent, project and user. A
	 * single match that is the folder being edited (same projectFolderID) does not count, so a
	 * folder may keep its own name. For example, plans against a stored Plans with a different id
	 * under the same parent returns true. A failed query reports the name as taken.
	 */
	public boolean isFolderNameExists(String folderName, Long pinProjectID, Long parentFolderID, long projectFolderID) {
		
		String checkFolder = "SELECT * FROM" 
				+ " " + DBTables.FOLDER + " WHERE " 
				+ "FolderName" +" COLLATE NOCASE "+ "= '"+ escapeSql(folderName) + "'" 
				+ "  AND " + "ParentFolderID"
				+ " = " + parentFolderID + " AND " 
				+ "PINProjectID"
				+ " = " + pinProjectID
				+ " AND " 
				+ "PWUserID"
				+ " = " + FrameworkUtil.getUserId()
				;
				
		try {
			List<Folder> folderList = (List<Folder>) SQLOperation.select(Folder.class, checkFolder);
			if (folderList.size() > 0) {
				if(folderList.size() == 1 && folderList.get(0).getProjectFolderID() == projectFolderID){
					return false;
				}
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
	}

	/**
	 * Set this before createFolder or fetchFolder to be told about the folders they store.
	 */
	public void setFolderListener(FolderCreationListener listener) {
		this.folderCreationListener = listener;
	}

	/**
	 * Receives each folder that deserializeFolderData parsed and stored locally.
	 */
	public interface FolderCreationListener {
		void onFolderCreate(Folder folder);
	}
}
