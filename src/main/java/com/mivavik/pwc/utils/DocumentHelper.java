/*
 * Keeps the signed-in user's project documents in step between a remote document service and a
 * local SQLite cache. The network methods build JSON request bodies and send them through
 * NetworkOperation, using headers built from the credential preferences. On success they update
 * local rows and files, and they report the outcome in a TaskResult. The query helpers build SQL
 * filtered by user, project and folder, print any exception, and return an empty list, null or an
 * empty Document. Local removal reads the row, deletes it, removes its files under
 * getDocumentStoragePath and then adjusts the parent folder's document count, while job-table
 * changes pass position-keyed value maps to statements from JobOperationSQL.
 */
package com.mivavik.pwc.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.DocumentShare;
import com.mivavik.businessobject.models.Folder;
import com.mivavik.businessobject.models.Project;
import com.mivavik.framework.db.DbUtils;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.job.JobOperationSQL;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.DBTables;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.framework.webservice.WebApi;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DocumentHelper {

	public static final String METHOD_DELETE_DOCUMENT = "deleteDocument";
	public static final String METHOD_FETCH_DOCUMENT = "fetchDocument";
	public static final String METHOD_SHARE_DOCUMENT = "shareDocument";
	public static final String METHOD_CREATE_DOCUMENT = "createDocument";
	public static final String METHOD_UPDATE_DOCUMENT = "updateDocument";
	public static final String METHOD_MOVE_DOCUMENT = "moveDocuemnt";

	/**
	 * Used for shared preferences and the NetworkOperation instance, so every instance method that
	 * sends or reads credentials needs a non-null context; the static methods never touch it.
	 */
	private Context mContext = null;

	public DocumentHelper(Context context) {
		mContext = context;
	}

	/**
	 * Escapes single quotes so the value can be embedded in a quoted SQL literal.
	 */
	private static String escapeSqlString(String value) {
		// For example O'Brien becomes O''Brien. A null input returns null, which string
		// concatenation then writes as the word null inside the quotes.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Sends one batch delete for every document in the map, and only after the server accepts it
	 * removes each local row and its files. An empty map makes toArray()[0] throw, which the catch
	 * turns into a failed result carrying the exception message.
	 */
	public TaskResult deleteDocument(HashMap<Integer, Document> hmDocAttributes) {
		StringBuilder sb = null;
		sb = new StringBuilder(WebApi.getInstance().getProjectDocumentCRUDUrl());
		TaskResult result = new TaskResult(InfolinkEnums.TaskType.DELETE_DOCUMENT);
		ServerResponse sResponse = null;
		try {
			// The project id for the query string is taken from whichever key the HashMap yields
			// first, so all documents in one call are expected to share a project.
			sb.append("?pinProjectId=").
			append(hmDocAttributes.get(hmDocAttributes.keySet().toArray()[0]).getPINProjectID());
			Iterator<Document> iterator = hmDocAttributes.values().iterator();
			JSONArray jsArrBodyGlo = new JSONArray();
			while(iterator.hasNext()){
				Document projDoc=iterator.next();
				JSONObject js = new JSONObject();
				js.put("ProjectFolderID",projDoc.getProjectFolderID());
				js.put("ProjectDocumentID",projDoc.getProjectDocumentID()); 
				js.put("FileSize",projDoc.getFilesize());
				// JSONArray.put returns the same array, so reassigning it simply keeps appending
				// one object per document.
				jsArrBodyGlo=jsArrBodyGlo.put(js);
			}
			
			JSONObject jsonObjectBody = new JSONObject();
			// The empty JSONObject goes alongside the array, which carries the actual payload, and
			// the delete header omits PINProjectID because it is already in the URL.
			sResponse = NetworkOperation.getInstance(mContext)
					.networkCommunication(
							sb.toString(),
							populateHeaderInfoDocumentDelete(hmDocAttributes
									.get(hmDocAttributes.keySet().toArray()[0])
									.getPINProjectID()), jsonObjectBody,
									jsArrBodyGlo, true, true);
			// Local cleanup happens only on a non-error response, so a failed request leaves both
			// the rows and the cached files in place.
			if (sResponse != null && !sResponse.isError()) {
				for(Document projDoc:hmDocAttributes.values()){
					deleteDocumentData(projDoc.getProjectDocumentID());
				}
				result.setSuccess(true);
				result.setErrorMsg(null);
				return result;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result.setSuccess(false);
			result.setErrorMsg(e.getMessage());
			return result;
		}
		// Reached when the response is null or flagged as an error; a null response yields an
		// empty error message instead of the custom server error.
		result.setSuccess(false);
		result.setErrorMsg(sResponse != null ? sResponse.getCustError()
				.getmCustomErrorMsg() : "");
		return result;
	}

	/**
	 * Runs the same query twice, once to test for a row and once to fetch it, and returns the
	 * first match or null when there is none or the query throws.
	 */
	public static Document getDocumentFromDb(long documentID,long mPWUserID) {
		String sql = "SELECT * FROM " + Document.class.getSimpleName()
				+ " WHERE ProjectDocumentID = " + documentID + " AND " + " PWUserID = " + mPWUserID;
		try {
			if (((List<Document>) SQLOperation.select(Document.class, sql)).size() > 0) {
				return ((List<Document>) SQLOperation.select(Document.class, sql)).get(0);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Headers for project-scoped calls: the token stored under Tokenkey in AppCredPref, the
	 * project id as a string, and a JSON content type.
	 */
	private HashMap<String, String> populateHeaderInfo(long pinProjectId) {
		HashMap<String, String> hm = new HashMap<String, String>();
		SharedPreferences pref = mContext.getSharedPreferences(
				"AppCredPref", Context.MODE_PRIVATE);
		String tokenKey = pref.getString("Tokenkey", "");
		hm.put("TokenKey", tokenKey);
		hm.put("PINProjectID", String.valueOf(pinProjectId));
		hm.put("Content-Type", "application/json");
		return hm;
	}

	/**
	 * Same as populateHeaderInfo but without the PINProjectID header; the pinProjectId argument is
	 * not used here.
	 */
	private HashMap<String, String> populateHeaderInfoDocumentDelete(long pinProjectId) {
		HashMap<String, String> hm = new HashMap<String, String>();
		SharedPreferences pref = mContext.getSharedPreferences(
				"AppCredPref", Context.MODE_PRIVATE);
		String tokenKey = pref.getString("Tokenkey", "");
		hm.put("TokenKey", tokenKey);
		hm.put("Content-Type", "application/json");
		return hm;
	}

	/**
	 * Parses the response stream file as a single Document and stores it with isUpdating true;
	 * returns false for an error response, an unreadable file or a failed parse.
	 */
	@SuppressWarnings("deprecation")
	private boolean deserializeDocumentData(ServerResponse sResponse) {
		if (!sResponse.isError()) {
			Document docs = null;
			InputStreamReader reader;
			try {
				reader = InfolinkUtils.getInputStreamReaderFromFile(sResponse.getServerResponseStr()
						.getNetworkStreamFilePath());
				if (reader != null) {
					docs = InfolinkUtils.getGsonInstance().fromJson(reader, Document.class);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The temporary stream file is deleted in the finally block whether parsing
				// succeeded or not, so it cannot be read a second time.
				FrameworkUtil.deleteFile(sResponse.getServerResponseStr()
						.getNetworkStreamFilePath());
			}
			if (docs != null) {
				insertOrUpdateDocumentData(docs, true);
				return true;
			}
		}
		return false;
	}

	/**
	 * Upserts a document row keyed by PWUserID and ProjectDocumentID, then compares revisions
	 * against the row that existed before the write.
	 */
	public void insertOrUpdateDocumentData(Document doc, boolean isUpdating) {
		
		// Read before the write so checkDocumentRevisionID compares the incoming data with the
		// previously stored revision, not with what was just saved.
		Document oldDocumentFromDb = getDocumentFromDb(doc.getProjectDocumentID(),FrameworkUtil.getUserId());
		HashMap<Object, Object> whereCondition = new HashMap<Object, Object>();
		whereCondition.put("PWUserID", FrameworkUtil.getPrefLong("PWUserID", mContext));
		whereCondition.put(
				"ProjectDocumentID",
				doc.getProjectDocumentID());

		HashMap<String, Object> columnValue = new HashMap<String, Object>();
		columnValue.put("PWUserID", FrameworkUtil.getPrefLong(
				"PWUserID", mContext));


		// The nested user objects are flattened to their PWUserID for the row, with 0 stored when
		// either reference is null.
		columnValue.put("RevisedBy",doc.getRevisedBy()!=null?doc.getRevisedBy().getPWUserID():0);
		columnValue.put("CheckedBy",doc.getCheckedBy()!=null?doc.getCheckedBy().getPWUserID():0);
		List<String> specialFields = new ArrayList<String>();
		specialFields.add("isMarked");
		specialFields.add("rotationAngle");
		specialFields.add("IsProtected");
		if (SQLOperation.insertWithSpecialValues(doc,
				columnValue, specialFields, Document.class.getSimpleName(),
				whereCondition) == false) {
			// Insert case.
			if (isUpdating) {
				// On the insert path, and only when isUpdating is true, the parent folder's count
				// is raised by one through FolderHelper; any failure there is printed and ignored.
				try {
					FolderHelper.updateChildDocumentCount(true, doc.getProjectFolderID());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Set before the revision check because checkDocumentRevisionID writes
		// newFullDocumentData.getPWUserID() into the job table.
		doc.setPWUserID(FrameworkUtil.getUserId());
		if (oldDocumentFromDb != null && doc != null) {
			checkDocumentRevisionID(oldDocumentFromDb, doc);
		}
	}

	/**
	 * Matches on the escaped original file name for the current user and returns the first row, or
	 * null when there is no match or the query throws.
	 */
	public static Document getDocumentFromDbByOriginalFileName(String originalFileName) {
		String sql = "SELECT * FROM " + Document.class.getSimpleName()
				+ " WHERE OriginalFileName = '" + escapeSqlString(originalFileName) + "'"
				+ " AND " + " PWUserID = " + FrameworkUtil.getUserId();
		try {
			if (((List<Document>) SQLOperation.select(Document.class, sql)).size() > 0) {
				return ((List<Document>) SQLOperation.select(Document.class, sql)).get(0);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Removes one local document: select it, delete the row, delete its cached files, then
	 * decrement its folder's count.
	 */
	public void deleteDocumentData(long projectDocumentID) {
		try {
			HashMap<Object, Object> docHashMap = new HashMap<Object, Object>();
			docHashMap.clear();

			long pwUserId = FrameworkUtil.getPrefLong("PWUserID");
			docHashMap.put("PWUserID", FrameworkUtil.getPrefLong("PWUserID"));
			docHashMap.put("ProjectDocumentID", projectDocumentID);

			String selectDocumentQuery = "SELECT * FROM Document WHERE Document.PWUserID= " + pwUserId
					+ " AND Document.ProjectDocumentID=" + projectDocumentID;
			List<Document> selectedDocumentList = ((List<Document>) SQLOperation
					.select(Document.class, selectDocumentQuery));

			// If no row matches, get(0) throws and the catch prints it, so nothing is deleted and
			// no count changes.
			Document document = selectedDocumentList.get(0);

			// The row was read first because its original file name, project id and folder id are
			// still needed for the file path and folder count after the delete.
			SQLOperation.delete(docHashMap, Document.class.getSimpleName());
			FrameworkUtil.deleteRecursive(new File(getDocumentStoragePath(document)));
			FolderHelper.updateChildDocumentCount(false,
			 document.getProjectFolderID());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same sequence as deleteDocumentData, but the delete condition matches on OriginalFileName,
	 * and the path and folder id come from the first selected row.
	 */
	public void deleteDocumentDataByOriginalName(String originalFileName) {
		try {
			HashMap<Object, Object> docHashMap = new HashMap<Object, Object>();
			docHashMap.clear();

			long pwUserId = FrameworkUtil.getPrefLong("PWUserID");
			docHashMap.put("PWUserID", FrameworkUtil.getPrefLong("PWUserID"));
			docHashMap.put("OriginalFileName", originalFileName);

			String selectDocumentQuery = "SELECT * FROM Document WHERE Document.PWUserID= " + pwUserId
					+ " AND Document.OriginalFileName='" + escapeSqlString(originalFileName)+"'";
			List<Document> selectedDocumentList = ((List<Document>) SQLOperation
					.select(Document.class, selectDocumentQuery));

			Document document = selectedDocumentList.get(0);

			SQLOperation.delete(docHashMap, Document.class.getSimpleName());
			FrameworkUtil.deleteRecursive(new File(getDocumentStoragePath(document)));
			FolderHelper.updateChildDocumentCount(false,
			 document.getProjectFolderID());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Never returns null: when nothing matches or the query fails, the freshly constructed empty
	 * Document is returned instead.
	 */
	public static Document getDocumentDataFromDB(String originalFileName) {
		Document document = new Document();
		try {
			HashMap<Object, Object> docHashMap = new HashMap<Object, Object>();
			docHashMap.clear();

			long pwUserId = FrameworkUtil.getPrefLong("PWUserID");
			docHashMap.put("PWUserID", FrameworkUtil.getPrefLong("PWUserID"));
			docHashMap.put("OriginalFileName", originalFileName);

			String selectDocumentQuery = "SELECT * FROM Document WHERE Document.PWUserID= " + pwUserId
					+ " AND Document.OriginalFileName='" + escapeSqlString(originalFileName)+"'";
			List<Document> selectedDocumentList = ((List<Document>) SQLOperation
					.select(Document.class, selectDocumentQuery));

			document = selectedDocumentList.get(0);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return document;
	}

	/**
	 * Requests share links for every document in the map and joins each document name with its
	 * link into a single text stored in the result's share URL.
	 */
	public TaskResult shareDocument(HashMap<Integer,Document> hmDocAttributes) {
		StringBuilder sb = null;
		sb = new StringBuilder(WebApi.getInstance().getProjectDocumentCRUDUrl());
		TaskResult result = new TaskResult(InfolinkEnums.TaskType.SHARE_FOLDER);
		ServerResponse sResponse = null;
		try {
			// The operation and autoUpdate parameters both carry the SHARE_LINK operation code,
			// while enableViewer carries the EnableViewer SHARE_LINK code.
			sb.append("?operation=").append(InfolinkEnums.Operation.SHARE_LINK.getCode())
					.append("&enableViewer=").append(InfolinkEnums.EnableViewer.SHARE_LINK.getCode())
					.append("&autoUpdate=").append(InfolinkEnums.Operation.SHARE_LINK.getCode());
					
				Iterator<Document> iterator = hmDocAttributes.values().iterator();
				JSONArray jsArrBodyGlo = new JSONArray();
				HashMap<Long,String>listShare=new HashMap<Long,String>();
				while(iterator.hasNext()){
					Document projDoc=iterator.next();
					JSONObject js = new JSONObject();
					js.put("ProjectDocumentID",projDoc.getProjectDocumentID()); 
					js.put("PINProjectID",projDoc.getPINProjectID());
					js.put("OriginalFileName",projDoc.getOriginalFileName());
					js.put("OriginalExtension",projDoc.getOriginalExtension());
					js.put("ExpiryDate","");
					// Maps each ProjectDocumentID to its display name so the links returned by the
					// server can be labelled.
					listShare.put(projDoc.getProjectDocumentID(), projDoc.getDocumentName());
					jsArrBodyGlo=jsArrBodyGlo.put(js);
				}
			
			JSONObject jsonObjectBody = new JSONObject();
			sResponse = NetworkOperation.getInstance(mContext)
					.networkCommunication(
							sb.toString(),
							populateHeaderInfo(hmDocAttributes
									.get(hmDocAttributes.keySet().toArray()[0])
									.getPINProjectID()), jsonObjectBody, jsArrBodyGlo, true, true);
			if (sResponse != null && !sResponse.isError()) {
				InputStreamReader reader;
				// The anonymous TypeToken subclass keeps the generic List<DocumentShare> type, so
				// Gson can build a typed list.
				Type type = new TypeToken<List<DocumentShare>>() {
				}.getType();
				reader = InfolinkUtils.getInputStreamReaderFromFile(sResponse
						.getServerResponseStr().getNetworkStreamFilePath());
				List<DocumentShare> docShare;
				try {
					docShare = InfolinkUtils.getGsonInstance().fromJson(reader, type);
				} finally {
					if (reader != null) {
						reader.close();
					}
				}
				String sharedUrl = "";
				if (docShare.size() > 0) {
					for (DocumentShare documentShare : docShare) {
						// For documents 5 named A and 7 named B, the result is
						// "A\nlinkA\n\nB\nlinkB\n\n". The id is converted to long so it matches
						// the Long keys of listShare.
						sharedUrl=sharedUrl+listShare.get((long) documentShare.getProjectDocumentID().intValue())+"\n"+documentShare.getShareLink()+"\n\n";
					}
				}
				// An empty share list still counts as success, with an empty share text.
				result.setSuccess(true);
				result.setErrorMsg(null);
				result.setShareUrl(sharedUrl);
				return result;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result.setSuccess(false);
			result.setErrorMsg(e.getMessage());
			result.setShareUrl(null);
			return result;

		}
		result.setSuccess(false);
		result.setErrorMsg(sResponse != null ? sResponse.getCustError()
				.getmCustomErrorMsg() : "");
		result.setShareUrl(null);
		return result;
	}

	/**
	 * When the server holds a newer revision, drops the cached files and, for a checked document,
	 * resets its job entry so the new revision is fetched.
	 */
	public void checkDocumentRevisionID(Document oldDocument, Document newFullDocumentData) {
		HashMap<Object, Object> jobTableUpdateValues = new HashMap<Object, Object>();
		try {
			// Only a strictly higher number triggers this: old 2 and new 3 clears the files, while
			// old 3 and new 3 leaves everything alone.
			if (newFullDocumentData.getRevisionNumber() > oldDocument.getRevisionNumber()) {
				// New revision is available. Delete all the files and their
				// values from Job Table.
				FrameworkUtil.deleteRecursive(new File(getDocumentStoragePath(oldDocument)));
				// The job values are keyed by position 1 to 7 for the statement from
				// getJobUpdateSQLAfterCheck(0). A null IsChecked throws here, and the outer catch
				// only prints it.
				if (oldDocument.getIsChecked().intValue() == 1) {
					jobTableUpdateValues.put(1, 0);
					jobTableUpdateValues.put(2, 0);
					jobTableUpdateValues.put(3, System.currentTimeMillis());
					jobTableUpdateValues.put(4, 1);
					jobTableUpdateValues
							.put(5, newFullDocumentData.getPINProjectID());
					jobTableUpdateValues.put(6,
							newFullDocumentData.getPWUserID());
					jobTableUpdateValues
							.put(7, newFullDocumentData.getOriginalFileName());

					// Update Job Table.
					JobOperationSQL.getInstance()
							.updateTable(
									JobOperationSQL.getInstance()
											.getJobUpdateSQLAfterCheck(0),
									jobTableUpdateValues);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lists the documents in one folder of the current project from FrameworkUtil, for the current
	 * user, and returns an empty list if the query fails.
	 */
	public static List<Document> getDocumentListFromDb(long folderId) {

		List<Document> result = new ArrayList<Document>();
		try {
			String projectId = String.valueOf(FrameworkUtil.getPINProjectId());
			String mPWUserID = String.valueOf(FrameworkUtil.getUserId());
			String selectQuery = "SELECT * FROM DOCUMENT" + " WHERE " + "PINProjectID"
					+ " = " + projectId + " AND " + "PWUserID" + " = "
					+ mPWUserID + " AND " + "ProjectFolderID = " + folderId;
			try {
				result = (List<Document>) SQLOperation.select(Document.class, 
						selectQuery);
			}

			catch (Exception e) {

				e.printStackTrace();

			}

		} catch (Exception e) {

			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Like getDocumentListFromDb but for the given project, and only rows whose ViewerFlag is 2 or
	 * 3.
	 */
	public static List<Document> getViewableDocumentListFromDb(long folderId,long pinProjectID) {

		List<Document> result = new ArrayList<Document>();
		try {
			String mPWUserID = String.valueOf(FrameworkUtil.getUserId());
			String selectQuery = "SELECT * FROM DOCUMENT" + " WHERE " + "PINProjectID"
					+ " = " + pinProjectID + " AND " + "PWUserID" + " = "
					+ mPWUserID + " AND " + "ProjectFolderID = " + folderId + " AND ("
					+ "ViewerFlag" + " = " + 2 + " OR " + "ViewerFlag" + " = " + 3 + ")";
			try {
				result = (List<Document>) SQLOperation.select(Document.class, 
						selectQuery);
			}

			catch (Exception e) {

				e.printStackTrace();

			}

		} catch (Exception e) {

			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns one page of rows with IsSynced 2, sorted by name without regard to case. For
	 * example, limit 20 with offset 40 gives rows 41 to 60. If the select result is not an
	 * ArrayList, the cast throws and the empty list is returned.
	 */
	public static ArrayList<Document> getOfflineDocumentListFromDb(long projectId,
			long pwUserId, int limit, int offset) {
		ArrayList<Document> list = new ArrayList<Document>();
		String sql = "SELECT * FROM " + DBTables.DOCUMENT
				+ " WHERE PINProjectID = " + projectId + " AND " + "PWUserID"
				+ " = " + pwUserId + " AND IsSynced"+" = "+2 +" ORDER BY DocumentName COLLATE NOCASE LIMIT "+limit+" OFFSET "+offset;
		try {
			list = (ArrayList<Document>) SQLOperation.select(Document.class, sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * Same paging and ordering as getOfflineDocumentListFromDb, but for rows whose IsSynced is
	 * 100.
	 */
	public static ArrayList<Document> getOfflineFailddocumentlistFromDb(long projectId,
			long pwUserId, int limit, int offset) {
		ArrayList<Document> list = new ArrayList<Document>();
		String sql = "SELECT * FROM " + DBTables.DOCUMENT
				+ " WHERE PINProjectID = " + projectId + " AND " + "PWUserID"
				+ " = " + pwUserId + " AND IsSynced"+" = "+100 +" ORDER BY DocumentName COLLATE NOCASE LIMIT "+limit+" OFFSET "+offset;
		try {
			list = (ArrayList<Document>) SQLOperation.select(Document.class, sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * Unpaged name search among rows with IsSynced 2. Quotes are escaped, but % and _ typed by the
	 * user still act as LIKE wildcards, and SQLite's LIKE ignores ASCII case.
	 */
	public static ArrayList<Document> getOfflineDocumentListFromDb(long projectId,long pwUserId,String SearchData) {
		ArrayList<Document> list = new ArrayList<Document>();
		String sql = "SELECT * FROM " + DBTables.DOCUMENT
				+ " WHERE PINProjectID = " + projectId + " AND " + "PWUserID"
				+ " = " + pwUserId + " AND IsSynced = 2 "+" AND DocumentName Like "+"'%"+escapeSqlString(SearchData)+"%'"+" ORDER BY DocumentName COLLATE NOCASE";
		try {
			list = (ArrayList<Document>) SQLOperation.select(Document.class, sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * Same name search as the IsSynced 2 variant, restricted to rows whose IsSynced is 100.
	 */
	public static ArrayList<Document> getOfflineFaildDocumentListFromDb(long projectId,long pwUserId,String SearchData) {
		ArrayList<Document> list = new ArrayList<Document>();
		String sql = "SELECT * FROM " + DBTables.DOCUMENT
				+ " WHERE PINProjectID = " + projectId + " AND " + "PWUserID"
				+ " = " + pwUserId + " AND IsSynced = 100 "+" AND DocumentName Like "+"'%"+escapeSqlString(SearchData)+"%'"+" ORDER BY DocumentName COLLATE NOCASE";
		try {
			list = (ArrayList<Document>) SQLOperation.select(Document.class, sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * Unordered, unpaged list of rows with IsSynced 2 and ViewerFlag 2 or 3 for the given project
	 * and user.
	 */
	public static ArrayList<Document> getOfflineViewerDocumentListFromDb(long projectId,
			long pwUserId) {
		ArrayList<Document> list = new ArrayList<Document>();
		String sql = "SELECT * FROM " + DBTables.DOCUMENT
				+ " WHERE PINProjectID = " + projectId + " AND " + "PWUserID"
				+ " = " + pwUserId + " AND IsSynced = 2 AND (ViewerFlag = 2 OR ViewerFlag = 3)";
		try {
			list = (ArrayList<Document>) SQLOperation.select(Document.class, sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * The cache location depends only on the original file name and the project id, so every
	 * delete and revision check resolves the same directory for a document.
	 */
	public static String getDocumentStoragePath(Document document){
		File file = FrameworkUtil.getDownloadPath(
				document
						.getOriginalFileName(), String
						.valueOf(document
								.getPINProjectID()));
		return file.getPath();
	}
	/**
	 * For each document, removes its cached files, rewrites its job entry and deletes its
	 * PAGE_INFO rows. With no try/catch, an exception stops the loop and reaches the caller,
	 * leaving the remaining documents untouched.
	 */
	public void deleteDocumentFiles(List<Document> documents) {
		for(Document document : documents){
			FrameworkUtil.deleteRecursive(new File(getDocumentStoragePath(document)));
			
			HashMap<Object, Object> updateJobValues = new HashMap<Object, Object>();
			updateJobValues.put(1, 100);
			updateJobValues.put(2, 100);
			updateJobValues.put(3,0);
			updateJobValues.put(4, document.getPINProjectID());
			updateJobValues.put(5, document.getPWUserID());
			updateJobValues.put(6, document.getOriginalFileName());

			// Job statement 0 receives 100, 100 and 0 at positions 1 to 3, followed by the
			// project, user and file name that locate the entry.
			JobOperationSQL.getInstance().updateTable(
					JobOperationSQL.getInstance().getJobUpdateSQL(0),
					updateJobValues);
			
			
			HashMap<Object, Object> whereCondition = new HashMap<Object, Object>();
			whereCondition.put("PWUserID", document
					.getPWUserID());
			whereCondition.put("PINProjectID",
					document
							.getPINProjectID());
			whereCondition.put("OriginalFileName",
					document
							.getOriginalFileName());
			// PAGE_INFO rows are matched on the same three keys as the job entry: user, project
			// and original file name.
			SQLOperation.delete(whereCondition, DBTables.PAGE_INFO);
		}
	
	}
	
	/**
	 * Applies a bulk job-table change for the current project and user through DocImage statement
	 * 8, then updates the project row and recalculates its download status.
	 */
	public static void removeOfflineDocuments(){
		HashMap<Object, Object> updateJobValues = new HashMap<Object, Object>();
		// Update job table
		updateJobValues.put(1, 3);
		updateJobValues.put(2, 3);
		updateJobValues.put(3,0);
		updateJobValues.put(4, 0);		
		updateJobValues.put(5, FrameworkUtil.getPINProjectId());
		updateJobValues.put(6, FrameworkUtil.getUserId());
		updateJobValues.put(7, 2);

		JobOperationSQL.getInstance().updateTable(
				JobOperationSQL.getInstance().getJobUpdateSQLDocImage(8),
				updateJobValues);
		
		// Update project table
		ResponseUtils.getInstance().updateProjectTable(3,
				FrameworkUtil.getPINProjectId(),
				FrameworkUtil.getUserId());
		// Runs after updateProjectTable so the sync count it reads already reflects the update
		// just made.
		updateProjectSyncStatus(FrameworkUtil.getPINProjectId());
	}
	
	/**
	 * Reads the project's synced and total document counts and picks a download status. For
	 * example, 0 of 10 sets 1, 4 of 10 sets 3, and 10 of 10 leaves the status unchanged. A missing
	 * project throws on [0] and is only printed.
	 */
	public static void updateProjectSyncStatus(Long pINProjectID){
		// Update the project download status from its synced document count
		try {
		
		Project project = ((List<Project>)SQLOperation.select(Project.class, 
				JobOperationSQL.getInstance().getProjectDetailSQL(pINProjectID))).toArray(new Project[]{})[0];
				if (project.getSyncDocumentCount() == 0) {
				InfolinkUtils.updateProjectDownloadStatus(1,
				project.getPINProjectID());
				}

				else if (project.getSyncDocumentCount() < project
				.getDocumentCount().intValue())
				InfolinkUtils.updateProjectDownloadStatus(3,
				project.getPINProjectID());
		
		}catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	/**
	 * Single-document form of removeOfflineDocuments: the job entry is located by the document's
	 * own project, user and file name, while the project update uses the current project from
	 * FrameworkUtil.
	 */
	public static void removeOfflineDocument(Document document){
		HashMap<Object, Object> updateJobValues = new HashMap<Object, Object>();
		// Update job table
		updateJobValues.put(1, 100);
		updateJobValues.put(2, 3);
		updateJobValues.put(3,0);
		updateJobValues.put(4, 0);		
		updateJobValues.put(5, document.getPINProjectID());
		updateJobValues.put(6, document.getPWUserID());
		updateJobValues.put(7, document.getOriginalFileName());

		JobOperationSQL.getInstance().updateTable(
				JobOperationSQL.getInstance().getJobUpdateSQLDocImage(0),
				updateJobValues);
		
		// Update project table
		ResponseUtils.getInstance().updateProjectTable(3,
				FrameworkUtil.getPINProjectId(),
				FrameworkUtil.getUserId());
		// Recomputes the status for the current project, not necessarily the document's own
		// project.
		updateProjectSyncStatus(FrameworkUtil.getPINProjectId());
	}
	
	/**
	 * Looks for a document with the same DocumentName in the same folder, project and user.
	 * Returns the first match, or null when get(0) throws on an empty result.
	 */
	public static Document getDuplicateFileName(Document doc) {
		String sqlDocuments = "SELECT * FROM Document WHERE Document.DocumentName = '"+escapeSqlString(doc.getDocumentName())+"'"
				+ " AND " + "Document.ProjectFolderID" + " = "+ doc.getProjectFolderID() +" AND Document.PINProjectID="+doc.getPINProjectID() + " AND Document.PWUserID = "+doc.getPWUserID();
		Document document = null;
		try {
			document = ((List<Document>)SQLOperation.select(Document.class, sqlDocuments)).get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(null!=document){
			String name=document.getOriginalFileName();
			if(null!=name){
			}
		}
		return document;
	}
	
	/*
	 * Returns up to 10 most recently viewed documents of the project, newest first.
	 * @param projectId -  current project id
	 * @return List collection
	 */
	public static List<Document> getCurrentViewDocumentListFromDb(long projectId) {

		List<Document> result = new ArrayList<Document>();
		try {
			String mPWUserID = String.valueOf(FrameworkUtil.getUserId());	
						
			// Rows whose viewTimeStamp is not above 0 are excluded. In SQLite, LIMIT 0, 10 means
			// offset 0 and at most 10 rows.
			String selSQL="SELECT * FROM DOCUMENT" +
					" WHERE " +"PINProjectID"+ " = "+ projectId+" AND "+"PWUserID"+" = "+ mPWUserID+ " AND "+"viewTimeStamp > 0 ORDER BY viewTimeStamp DESC LIMIT 0, 10";
			try {
				result = (List<Document>)SQLOperation.select(Document.class, selSQL);
			} 

			catch (Exception e) 
			{

				e.printStackTrace();

			}

		} catch (Exception e) {
			e.printStackTrace();
		}


		return result;
	}

	/**
	 * Starts a server-side move, then blocks while it polls the move status, so it must not run on
	 * the main thread.
	 */
	public TaskResult moveDocuemnt(String pintempFolderId, String newFolderID, JSONArray arrDoc) {
		TaskResult result=new TaskResult(InfolinkEnums.TaskType.MOVE_FOLDER);
			ServerResponse sResponse = null;
			try {
			sResponse = NetworkOperation.getInstance(mContext)
					.networkCommunication(
							WebApi.getInstance().getMoveFilesUrl(), ResponseUtils.makeProfileHeaderInfo(),
							ResponseUtils.makeBodyForFilesMove(String.valueOf(pintempFolderId),
									String.valueOf(newFolderID),arrDoc), new JSONArray(),
							true, true);
			if (sResponse != null && !sResponse.isError()) {
				result=new TaskResult(InfolinkEnums.TaskType.MOVE_FOLDER);
				int countCheck=0;
				// Poll the move status up to 4 times
				do {
					// Each pass sleeps 8 seconds before checking, and the loop stops on success or
					// after 4 checks, so a move that never completes blocks for about 32 seconds.
					Thread.sleep(1000*8);// 8 sec
					// The session id comes from the sessionid response header of the move request,
					// and success requires the server's success count to equal the number of
					// entries in arrDoc.
					result= checkFileMoveStatusBySession(sResponse.getServerResponseStr().getmHeaderInfo().get("sessionid"), arrDoc.length());
					countCheck++;
				} while (countCheck!=4&&!result.isSuccess());
				return result;
			}
			} catch (Exception e) {
				e.printStackTrace();
				result.setSuccess(false);
				result.setErrorMsg(e.getMessage());
				return result;

			}

			// Error path: reads Message, or else ErrorMessage, from the response body. A null
			// response throws here, the throw is only printed, and the error message then falls
			// back to an empty string.
			try {
				JSONObject jObjError=new JSONObject(sResponse.getServerResponseStr().getmBodyInfo());
				if(jObjError.has("Message"))
				{result.setWebErrorMessage(jObjError.optString("Message"));
				}else if(jObjError.has("ErrorMessage"))
				{result.setWebErrorMessage(jObjError.optString("ErrorMessage"));
				}
			} 
			catch (Exception e) {
				e.printStackTrace();
			}
			result.setSuccess(false);
			result.setErrorMsg(sResponse != null ? sResponse.getCustError()
					.getmCustomErrorMsg() : "");
			return result;
	}

	/**
	 * Queries one move session and reports success only when the server's count of moved files
	 * equals filesize.
	 */
	public TaskResult checkFileMoveStatusBySession(String sessionId, int filesize) {
		ServerResponse sResponse = null;
		TaskResult result=new TaskResult(InfolinkEnums.TaskType.MOVE_FOLDER);
		try {
			sResponse = NetworkOperation.getInstance(mContext)
					.networkCommunication(
							WebApi.getInstance().getMoveStatusBySession()+sessionId, ResponseUtils.makeProfileHeaderInfo(),
							new JSONObject(), new JSONArray(),
							true, false);
			if (sResponse != null && !sResponse.isError()) {
				String networkStreamFilePath = sResponse.getServerResponseStr().getNetworkStreamFilePath();
				InputStreamReader reader = null;
				MoveFileStatus moveFileStatus;
				try {
				reader = InfolinkUtils.getInputStreamReaderFromFile(networkStreamFilePath);
				moveFileStatus = InfolinkUtils.getGsonInstance().fromJson(reader, MoveFileStatus.class);
				// With filesize 3, a success count of "3" gives success, while "2" gives a
				// not-yet-complete result; a non-numeric count throws NumberFormatException.
				if(filesize==Integer.parseInt(moveFileStatus.getSucessCount())){
					result.setSuccess(true);
					result.setErrorMsg(null);// Move success
				}else
				{	result.setSuccess(false);
					result.setErrorMsg(null);// Move not completed yet
				}
				} catch (Exception e) {
					// A parse failure returns the result without setting success or an error
					// message, so the polling caller simply tries again.
					return result;
				} finally {
					if (reader != null) {
						try {
							reader.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				return result;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result.setSuccess(false);
			result.setErrorMsg(e.getMessage());
			return result;

		}
		result.setSuccess(false);
		result.setErrorMsg(sResponse != null ? sResponse.getCustError()
				.getmCustomErrorMsg() : "");
		return result;
	
	}

	/**
	 * Get the folderId of the document in the current project
	 * @param projectDocumentID
	 * @return
	 */
	public static Long getFolderId(Long projectDocumentID) {
	// Scopes the lookup to the current user and project; when no row is found, the folder id of
	// the default-constructed Document is returned.
	String sql = "SELECT *  FROM " + Document.class.getSimpleName()
			+ " WHERE ProjectDocumentID  = " + projectDocumentID + " AND "
			+ " PWUserID = " + FrameworkUtil.getUserId() + " AND "
			+ " PINProjectID  = " + FrameworkUtil.getPINProjectId();
	Document document = new Document();
	try {
		if (((List<Document>) SQLOperation.select(Document.class, sql))
			.size() > 0) {
		document = ((List<Document>) SQLOperation.select(Document.class, sql)).get(0);
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
	if(document != null)
		return document.getProjectFolderID();
	else
		return null;	

	}

/**
 * Update child document count value in the parent vFolder
 * @param isFileMove true to increment the count, false to decrement it
 */
	public static void updateChildDocumentCount(boolean isFileMove,long vProjFolderID) {
		try {
			String sqlDocuments = "SELECT * FROM Folder WHERE Folder.ProjectFolderID = "
					+ vProjFolderID
					+ " AND "
					+ "PWUserID"
					+ " = "
					+ String.valueOf(FrameworkUtil.getUserId())
					+ " AND " +"PINProjectID "+ " = "+ String.valueOf(FrameworkUtil.getPINProjectId());

			List<Folder> documentsDetailInFolder = (List<Folder>) SQLOperation.select(
					Folder.class, sqlDocuments);
			Folder folder = documentsDetailInFolder.get(0);
			// A read-modify-write of the stored count, for example 5 becomes 6 on true or 4 on
			// false; it is not atomic, so concurrent calls can overwrite each other's change.
			folder.setDocumentCount(folder.getDocumentCount() + (isFileMove ? 1 : -1));

			HashMap<Object, Object> whereCondition = new HashMap<Object, Object>();
			whereCondition.put("PWUserID", folder.getPWUserID());
			whereCondition.put("ProjectFolderID", vProjFolderID);
			SQLOperation.update(folder, whereCondition, Folder.class
					.getSimpleName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Recounts instead of adjusting: the folder's count is set to the number of document rows that
	 * currently reference it for the current user and project.
	 */
	public static void updateChildDocumentCount(long vProjFolderID) {
		try {
			
			
			// Only ProjectFolderID is selected, because just the number of rows returned is
			// needed.
			String sqlDocuments = "select ProjectFolderID from document where ProjectFolderID='"
					+ vProjFolderID
					+ "' AND PWUserID ='" 
					+ String.valueOf(FrameworkUtil.getUserId())
					+ "' AND PINProjectID='" 
					+ String.valueOf(FrameworkUtil.getPINProjectId())
					+"'";
			List<Document> documentsDetailInFolder = (List<Document>) SQLOperation.select(
					Document.class, sqlDocuments);

			if(documentsDetailInFolder!=null){
				String sqlfolder = "SELECT * FROM Folder WHERE Folder.ProjectFolderID = "
						+ vProjFolderID
						+ " AND "
						+ "PWUserID"
						+ " = "
						+ String.valueOf(FrameworkUtil.getUserId())
						+ " AND " +"PINProjectID "+ " = "+ String.valueOf(FrameworkUtil.getPINProjectId());
				Folder folder = ((List<Folder>) SQLOperation.select(
						Folder.class, sqlfolder)).get(0);
				// For example, three matching document rows store a count of 3 whatever value the
				// folder held before.
				folder.setDocumentCount(documentsDetailInFolder.size());

				HashMap<Object, Object> whereCondition = new HashMap<Object, Object>();
				whereCondition.put("PWUserID", folder.getPWUserID());
				whereCondition.put("ProjectFolderID", vProjFolderID);
				SQLOperation.update(folder, whereCondition, Folder.class
						.getSimpleName());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Uses job statement 0 with the current project and user, not the values stored on the
	 * document.
	 */
	public static void downloadFileInBackground(Document document) {
		// The first two values are 0 and the third is the time of this call in milliseconds.
		HashMap<Object, Object> updateJobValues = new HashMap<Object, Object>();
		updateJobValues.put(1, 0);
		updateJobValues.put(2, 0);
		updateJobValues.put(3,System.currentTimeMillis());
		updateJobValues.put(4, FrameworkUtil.getPINProjectId());
		updateJobValues.put(5, FrameworkUtil.getUserId());
		updateJobValues.put(6, document.getOriginalFileName());

		JobOperationSQL.getInstance().updateTable(
				JobOperationSQL.getInstance().getJobUpdateSQL(0),
				updateJobValues);
		
	}

	/**
	 * Uses job statement 15, which sets IsProtected, with four values.
	 */
	public static void updateFileprotectedType(Document document) {
		HashMap<Object, Object> updateJobValues = new HashMap<Object, Object>();
		// The value 1 is bound first, then the project, user and original file name select the job
		// entry.
		updateJobValues.put(1, 1);
		updateJobValues.put(2, FrameworkUtil.getPINProjectId());
		updateJobValues.put(3, FrameworkUtil.getUserId());
		updateJobValues.put(4, document.getOriginalFileName());

		JobOperationSQL.getInstance().updateTable(
				JobOperationSQL.getInstance().getJobUpdateSQL(15),
				updateJobValues);
		
	}
	/**
	 * Returns only the ProjectDocumentID column for rows with ViewerFlag 2 or 3, using bound
	 * selection arguments so no values are concatenated into the SQL.
	 */
	public static List<Long> getViewableProjectDocIDFromDb(long folderId,long pinProjectID) {
		List<Long> result = new ArrayList<Long>();
		Cursor cursor = null;
		try {
			cursor = DbUtils
					.getInstance()
					.getDBInstance()
					.query("DOCUMENT",
							new String[] {"ProjectDocumentID"},
							"PINProjectID=? AND PWUserID=? AND ProjectFolderID=? AND (ViewerFlag=? OR ViewerFlag=?)",
							new String[] {String.valueOf(pinProjectID),String.valueOf(FrameworkUtil.getUserId()),String.valueOf(folderId),String.valueOf(2),String.valueOf(3)}, null, null,
							null);

			// moveToFirst returns false on an empty result, which leaves the list empty; column 0
			// is ProjectDocumentID because it is the only projected column.
			if (cursor.moveToFirst()) {
				do {
					
						List<Long> temp = new ArrayList<Long>();
						temp.add(cursor.getLong(0));
						result.addAll(temp);
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The cursor is closed in finally, so it is released even when the query or a read
			// throws.
			if (cursor != null) {
				cursor.close();
			}
		}

		return result;
	}
	
}
