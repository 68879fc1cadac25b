package com.mivavik.pwc.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import com.mivavik.businessobject.models.Changeset;
import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.Folder;
import com.mivavik.businessobject.models.FolderFile;
import com.mivavik.businessobject.models.Permission;
import com.mivavik.businessobject.models.Permission_;
import com.mivavik.businessobject.models.Project;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.db.DbUtils;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.DBTables;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.webservice.WebApi;

import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * [Purpose of the class: Get the user permissions]<br/>
 * 
 */
public class PermissionUtil {

	private static final String TAG = "PermissionUtil";
	public enum PermissionSet {
		/**
		 * The codes run 0 to 10 in declaration order, so each code equals the constant's position.
		 * Keep them in step if a constant is inserted or moved.
		 */
		READ(0),  DOWNLOAD(1), UPLOAD(2),MODIFY(3),DELETE(4),CHECKOUT(5),CHANGETASK(6),EmailArchive(7),VIEWEQUIPMENT(8),MODIFYEQUIPMENT(9),DELETEEQUIPMENT(10);
		private final int levelCode;

		PermissionSet(int levelCode) {
			this.levelCode = levelCode;
		}

		public int getPermissionCode() {
			return this.levelCode;
		}
	}

	/**
	 * get Permission String from Database for the given project
	 * @param folderObjectID project id
	 * @return
	 */
	public static String getPermissionStringFromDBForLinking(long folderObjectID) {
		List<Permission> plist = new ArrayList<Permission>();
		try {
			String query=InfolinkQuery.PERMISSION_STRING +" WHERE  PWUserID="+FrameworkUtil.getPrefLong("PWUserID")+" AND ProjectID="+folderObjectID;
			HashMap<Object, Object> fields = new HashMap<Object, Object>();
			fields.put("ChangeTaskPermission","");
			fields.put("CheckOutPermission","");
			fields.put("DeletePermission","");
			fields.put("DownloadPermission","");
			fields.put("ModifyPermission","");
			fields.put("ReadPermission","");
			fields.put("UploadPermission","");
			fields.put("EmailArchive",0);
			try {
				plist=(List<Permission>) SQLOperation.select(Permission.class, query, fields);
			} catch(Exception e) {e.printStackTrace();}
			// Only the first matching row is used. No row, or a failed select (which leaves plist
			// as the empty list), gives an empty string.
			if (plist!=null && plist.size()>0) {
				return plist.get(0).getPermissionStr();
			}
		}catch (Exception e) {
			Log.e(TAG, "getPermissionStringFromDB:"+e.getMessage());
		}
		return "";
	}
	

	/**
	 * get Permission String from Database for the current project
	 * @return
	 */
	public static String getPermissionStringFromDB() {
		List<Permission> plist = new ArrayList<Permission>();
		try {
			String query=InfolinkQuery.PERMISSION_STRING +" WHERE  PWUserID="+FrameworkUtil.getPrefLong("PWUserID")+" AND ProjectID="+FrameworkUtil.getPrefLong("PINProjectID");
			HashMap<Object, Object> fields = new HashMap<Object, Object>();
			fields.put("ChangeTaskPermission","");
			fields.put("CheckOutPermission","");
			fields.put("DeletePermission","");
			fields.put("DownloadPermission","");
			fields.put("ModifyPermission","");
			fields.put("ReadPermission","");
			fields.put("UploadPermission","");
			fields.put("EmailArchive",0);
			try {
				plist=(List<Permission>) SQLOperation.select(Permission.class, query, fields);
			} catch(Exception e) {e.printStackTrace();}
			if (plist!=null && plist.size()>0) {
				return plist.get(0).getPermissionStr();
			}
		}catch (Exception e) {
			Log.e(TAG, "getPermissionStringFromDB:"+e.getMessage());
		}
		return "";
	}

	/**
	 * get Permission String from Database for folder
	 * @param folderObjectID
	 * @return
	 */
	public static String getPermissionStringFromDB(long folderObjectID) {
		List<Permission> plist = new ArrayList<Permission>();
		// An id of 0 stands for the project itself. It is replaced by PINProjectID, so the lookup
		// hits the row whose ObjectID equals the ProjectID.
		if(folderObjectID==0)
			folderObjectID=FrameworkUtil.getPrefLong("PINProjectID");
		String query=InfolinkQuery.PERMISSION_STRING +" WHERE  ObjectID="+folderObjectID +" AND PWUserID="+FrameworkUtil.getPrefLong("PWUserID")+" AND ProjectID="+FrameworkUtil.getPrefLong("PINProjectID");
		HashMap<Object, Object> fields = new HashMap<Object, Object>();
		fields.put("ChangeTaskPermission","");
		fields.put("CheckOutPermission","");
		fields.put("DeletePermission","");
		fields.put("DownloadPermission","");
		fields.put("ModifyPermission","");
		fields.put("ReadPermission","");
		fields.put("UploadPermission","");
		fields.put("EmailArchive",0);
		try {
			plist=(List<Permission>) SQLOperation.select(Permission.class, query, fields);
		} catch(Exception e) {e.printStackTrace();}
		if (plist!=null && plist.size()>0) {
			return plist.get(0).getPermissionStr();
		}
		return "";
	}
	/**
	 * Deletes the folder locally when read permission is denied for it
	 * @param permission
	 * @param context
	 */
	public static void ForNewPermissionImplementation(Permission permission, Context context) {

		HashMap<String, Object> whereItems=new HashMap<String, Object>();

		long pWUserID = FrameworkUtil.getPrefLong("PWUserID");
		long pINProjectID = FrameworkUtil.getPrefLong("PINProjectID");

		// A null ObjectID is skipped, because deleteFolder takes a primitive long and unboxing
		// null would throw.
		if (permission.getObjectID() != null) {
			if (!permission.getPermission().getRead()) {

				whereItems.clear();
				whereItems.put("PWUserID", pWUserID);
				whereItems.put("PINProjectID", pINProjectID);

				if (permission.getObjectID() != null)
					whereItems.put("ProjectFolderID", permission.getObjectID());
				deleteFolder(permission.getObjectID(), context);
			}
		}
	}
	/**
	 * Logic For deleting folder 
	 * @param docID
	 * @param context
	 */
	public static void deleteFolder(long docID, Context context){
		FolderHelper helper = new FolderHelper(context);
		helper.deleteRecursiveChildFolders(docID);
	}

	/**
	 * check for permission changes and api call after generation of changeset
	 * @param folderObjectID
	 * @param folderFileIdList
	 * @param context
	 * @return
	 */
	public static boolean permissionNewChanges(long folderObjectID,String folderFileIdList,Context context) {

		boolean bSucceded    = false;

		StringBuilder builder = new StringBuilder(WebApi.getInstance().getPermissionChangeSetForFolderFile(folderObjectID));
		ServerResponse downloadResponse=null;
		Integer currentPageCount=0;
		long pWUserID = FrameworkUtil.getPrefLong("PWUserID");
		try {

			/* Headers Info creation -------------------------------------*/
			final int perPageLimit     = 2000;
			final int startingPageCount = 1;

			JSONObject body=new JSONObject();
			body.put("ProjectFolderIDs", folderFileIdList);
			downloadResponse = callApiZipForPermission(perPageLimit, startingPageCount, builder,folderObjectID,folderFileIdList,body,context);
			// A first response with any status other than 200 gets exactly one retry of page 1.
			if (downloadResponse==null || downloadResponse.getCustError().getmHttpStatusCode()!=200) {
				downloadResponse = callApiZipForPermission(perPageLimit, startingPageCount, builder,folderObjectID,folderFileIdList,body, context);
			}

			if( downloadResponse!=null && downloadResponse.getCustError().getmHttpStatusCode() == 200 ) {

				if( !downloadResponse.getServerResponseStr().getmHeaderInfo().isEmpty() ) {

					// Without a Max-Page header nothing is saved and the method returns false,
					// even on a 200 response.
					if( downloadResponse.getServerResponseStr().getmHeaderInfo().containsKey("Max-Page")){

						String strPageCount=downloadResponse.getServerResponseStr().getmHeaderInfo().get("Max-Page");
						currentPageCount=Integer.valueOf(strPageCount);
						String path = downloadResponse.getServerResponseStr().getNetworkStreamFilePath();

						// The flag first reflects only page 1's unzip result.
						bSucceded = saveFolderFileDataZIPForPermission(path, pWUserID);
						int pageNumber=startingPageCount;
						// Max-Page drives the remaining requests. For example, a header of "3"
						// fetches pages 2 and 3 after page 1.
						while (currentPageCount > 1) {

							currentPageCount=currentPageCount-1;
							pageNumber=pageNumber+1;

							downloadResponse = callApiZipForPermission(perPageLimit, pageNumber, builder,folderObjectID,folderFileIdList,body,context);

							// On later pages only a null response is retried, once. A second null
							// stops the loop and returns false, leaving the pages already saved in
							// place.
							if (downloadResponse==null) {
								downloadResponse = callApiZipForPermission(perPageLimit, pageNumber, builder, folderObjectID, folderFileIdList,body, context);
								if (downloadResponse==null) {
									bSucceded = false;
									break;
								}
							}
							// Once a later page returns a response, the flag is true whatever its
							// save result.
							bSucceded    = true;
							path = downloadResponse.getServerResponseStr().getNetworkStreamFilePath();

							saveFolderFileDataZIPForPermission(path, pWUserID);
						}
					}
				}
			}
		} catch (Exception e) {e.printStackTrace();}
		return bSucceded;

	}
	/**
	 * Save data from zip file for Folderfile
	 * @param zipFilePath
	 * @param pWUserID
	 * @return
	 */
	public static boolean saveFolderFileDataZIPForPermission(String zipFilePath,long pWUserID) {
		ArrayList<FolderFile> folderFileList=new ArrayList<FolderFile>();
		FolderFile folderFile=null;
		boolean result=false;
		String rootPath=Environment.getExternalStorageDirectory().getAbsolutePath();
		try {
			ARCFrameWork.getInstance();
			// Every call unzips into the same fixed folder and deletes each entry after parsing
			// it, so the folder does not accumulate files between calls.
			File pwpFolder = FrameworkUtil.getInternalDownloadPath("PWPPermissionNew", ARCFrameWork.getContext());
			String unZipFilePath = pwpFolder.getAbsolutePath();
			result = FrameworkUtil.unzipDocument(zipFilePath, unZipFilePath);
			if (result) {
				File[] files = FrameworkUtil.getFilesFromPath(pwpFolder.getAbsolutePath());
				for (File file : files) {
                InputStreamReader json = InfolinkUtils.getInputStreamReaderFromFile(file.getAbsolutePath());
                if (json!=null) {
                    try {
                        folderFile = InfolinkUtils.getGsonInstance().fromJson(json, FolderFile.class);
                    } finally {
                        json.close();
                    }
                }
                if (folderFile!=null) {
                    folderFileList.add(folderFile);
                }
                FrameworkUtil.deleteFile(file.getAbsolutePath());
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}finally {
			// The downloaded zip is removed even when unzipping or parsing fails.
			FrameworkUtil.deleteFile(zipFilePath);    			
		}

		// Saving runs after all entries are parsed and outside the try block, so an exception
		// thrown while saving reaches the caller. The return value reflects only the unzip step.
		for (FolderFile folderFile2 : folderFileList) {
			if (folderFile2.getFolders()!=null && !folderFile2.getFolders().isEmpty()) {
				FrameworkUtil.saveFolderData(pWUserID, folderFile2.getFolders());
			}
			if (folderFile2.getDocuments()!=null && !folderFile2.getDocuments().isEmpty()) {
				FrameworkUtil.saveDocumentData(pWUserID, folderFile2.getDocuments());
			}
		}
		return result;
	}


	/**
	 * get permission for Folderfile using api call
	 * @param perPageLimit
	 * @param startingPageCount
	 * @param builder
	 * @param folderObjectID
	 * @param folderFileIdList
	 * @param body
	 * @param context
	 * @return
	 */
	public static ServerResponse callApiZipForPermission(final int perPageLimit,final int startingPageCount,StringBuilder builder,long folderObjectID,String folderFileIdList,JSONObject body,final Context context)  {
		final ServerResponse downloadResponse;

		// The page number goes out as the "Page" header, and folderObjectID is sent as
		// "pinProjectId".
		HashMap<String, String> headerInfo = populateHeaderInfoForNewPermission(perPageLimit,startingPageCount,folderFileIdList,folderObjectID,context);
		downloadResponse = NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunication(builder.toString(), headerInfo, body, new JSONArray(), true, true);
		return downloadResponse;
	}
	public static HashMap<String, String> populateHeaderInfoForNewPermission(int perPageLimit,int startingPageCount,String folderFileIDList,long folderObjectID,Context context) {

		HashMap<String, String> headerInfo = new HashMap<String, String>();
		// A missing token is sent as an empty TokenKey header rather than being left out.
		SharedPreferences pref = context.getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
		String tokenKey = pref.getString("Tokenkey", "");
		headerInfo.put("TokenKey", tokenKey);
		headerInfo.put("Content-Type", "application/json");
		headerInfo.put("Accept-Language", "en-IN");
		headerInfo.put("PerPage", String.valueOf(perPageLimit));
		headerInfo.put("Page", String.valueOf(startingPageCount));
		headerInfo.put("IncludeFoldersInMetaDataZip", "1");
		headerInfo.put("pinProjectId", String.valueOf(folderObjectID));
		return headerInfo;
	}

	/**
	 * Returns, comma separated, the ProjectFolderIDs that are either only in the folder table
	 * (for the current user and project) or only in the given list.
	 * @param folderFileIdList
	 * @return
	 * @throws Exception
	 */
	public static String filterList(String folderFileIdList) throws Exception{
		StringBuilder permissionFolder =new StringBuilder();
		StringBuilder builder =new StringBuilder();
		long pwUserID = FrameworkUtil.getPrefLong("PWUserID");
		long pinProjectID=FrameworkUtil.getPrefLong("PINProjectID");
		List<Object> folderList = null;

		// The query uses the stored user and project from preferences, not values passed in.
		folderList = (List<Object>) (List<?>) SQLOperation.select(Folder.class,("select ProjectFolderID from folder  where PWUserID='"+pwUserID+"' AND PINProjectID='"+pinProjectID+"'"));
		Iterator<Object> iterator = folderList.iterator();

		while (iterator.hasNext()) {
			Folder folderOBJ = (Folder) iterator.next();
			permissionFolder.append(folderOBJ.getProjectFolderID().toString());
			permissionFolder.append(",");
		}
		if (permissionFolder.length()> 0) {
			// This drops the trailing separator left by the loop above.
			permissionFolder.deleteCharAt(permissionFolder.lastIndexOf(","));
		}

		ArrayList<String> permissionlist=new ArrayList<String>(Arrays.asList(permissionFolder.toString().split(",")));
		permissionlist.remove("");
		// Duplicates in the caller's list are removed before the comparison.
		ArrayList<String> folderlist = removeDuplicateElement(new ArrayList<String>(Arrays.asList(folderFileIdList.split(","))));

		Collection<String> set1=new HashSet<String>(permissionlist);
		Collection<String> set2 = new HashSet<String>();
		set2.addAll(permissionlist);
		set2.addAll(folderlist);
		// set1 becomes the ids present in both lists, and set2 is the union. Removing set1 from
		// set2 leaves the symmetric difference.
		set1.retainAll(folderlist);
		set2.removeAll(set1);

		Iterator iterator2 =set2.iterator();
		while(iterator2.hasNext()){
			builder.append(iterator2.next());
			builder.append(",");
		}
		if (builder.length() > 0) {
			builder.deleteCharAt(builder.lastIndexOf(","));
		}
		// The order follows HashSet iteration, not input order. For example, a table holding 1,2,3
		// and the input "2,3,4,4" give "1" and "4" in either order.
		return builder.toString().trim();
	}

	/**
	 * remove any duplicate data
	 * @param arrayList
	 * @return
	 */
	public static ArrayList<String> removeDuplicateElement(ArrayList<String> arrayList){
		// The LinkedHashSet keeps the first occurrence and its position, so [a,b,a,c] becomes
		// [a,b,c].
		LinkedHashSet<String> hashDuplicateSet = new LinkedHashSet<String>(arrayList);
		ArrayList<String> afterDuplicateRemove = new ArrayList<String>();
		afterDuplicateRemove.addAll(hashDuplicateSet);
		return afterDuplicateRemove;
	}

	/**
	 * update Permission Table
	 */
	public static void UpdatePermissionTable() {
		// This writes a row denying every permission for the project itself: ObjectID and
		// ProjectID are both PINProjectID and ObjectType is 1.
		long pwUserID = FrameworkUtil.getPrefLong("PWUserID");
		long pinProjectID = FrameworkUtil.getPrefLong("PINProjectID");
		Permission permissionObject = new Permission();
		Permission_ permission = new Permission_();
		permission.setRead(false);
		permission.setDownload(false);
		permission.setUpload(false);
		permission.setModify(false);
		permission.setDelete(false);
		permission.setCheckOut(false);
		permission.setChangeTask(false);
		permissionObject.setPermission(permission);
		permission.setEmailArchive(0);
		permissionObject.setObjectID(pinProjectID);
		permissionObject.setProjectID(pinProjectID);
		permissionObject.setObjectType(1L);
		HashMap<String, Object> insertKeys = new HashMap<String, Object>();
		insertKeys.put("PWUserID", pwUserID);
		// Booleans are stored as 1 or 0, which is the form the queries below test with
		// ReadPermission=1.
		insertKeys.put("ReadPermission", (permissionObject.getPermission().getRead()==true)?1:0);
		insertKeys.put("DownloadPermission", (permissionObject.getPermission().getDownload()==true)?1:0);
		insertKeys.put("UploadPermission", (permissionObject.getPermission().getUpload()==true)?1:0);
		insertKeys.put("ModifyPermission", (permissionObject.getPermission().getModify()==true)?1:0);
		insertKeys.put("DeletePermission", (permissionObject.getPermission().getDelete()==true)?1:0);
		insertKeys.put("CheckOutPermission", (permissionObject.getPermission().getCheckOut()==true)?1:0);
		insertKeys.put("ChangeTaskPermission", (permissionObject.getPermission().getChangeTask()==true)?1:0);
		insertKeys.put("PermissionStr", permissionObject.getPermission().toString());
		insertKeys.put("EmailArchive",  permissionObject.getPermission().getEmailArchive());
		HashMap<Object, Object>whereItems = new HashMap<Object, Object>();
		whereItems.put("PWUserID", pwUserID);
		whereItems.put("ProjectID", pinProjectID);
		whereItems.put("ObjectID", pinProjectID);
		List<String>excludeProperties=new ArrayList<String>();
		// The nested permission object is kept out of the property mapping, and its values go in
		// through insertKeys instead.
		excludeProperties.add("permission");
		permissionObject.setObjectID(permissionObject.getProjectID());
		SQLOperation.insertWithSpecialValues(permissionObject, insertKeys,excludeProperties, DBTables.PERMISSION,whereItems);

	}

	/**
	 * Read permission taken from the first character of the permission string, 0 if missing or not a digit
	 */
	public static int getTeamLevelReadPermission(long projectFolderId){
		// An id of 0 resolves to the project-level row. Only the first character is read: "1..."
		// gives 1, while an empty string or a non-digit first character gives 0.
		String permissionStr=PermissionUtil.getPermissionStringFromDB(projectFolderId);
		int read = 0;
		if (permissionStr.trim().length()>0) {
			char first = permissionStr.charAt(0);
			try {
				read = Integer.parseInt(String.valueOf(first));
			} catch (Exception e) {}
		}
		return read;
	}

	public static boolean isTeamLevelPermissionExist(long projectFolderId){
		// An existing row whose permission string is empty or blank counts as no permission here.
		String permissionStr=PermissionUtil.getPermissionStringFromDB(projectFolderId);
		if (permissionStr.trim().length()>0) {
			return true;
		}else {
			return false;
		}
	}

	/**
	 * sync should be 2 or 3 for this to syn folder/file , if folder is synced it should not be slected for sync
	 * Inorder to sync  the folder/file we will copy from document to syncdocument
	 * @param pwUserID
	 * @param pinProjectID
	 */
	public static void copySyncFile(long pwUserID,long pinProjectID) {
		StringBuilder builder=new StringBuilder();
		// Rows are appended without a duplicate check. deleteFromSyncFile clears them per user and
		// project.
		builder.append("insert into  syncdocument (PINProjectID,ProjectDocumentID,PWUserID)");
		builder.append("select  PINProjectID,ProjectDocumentID,PWUserID from  document where PINProjectID=");
		builder.append(pinProjectID).append(" AND PWUserID=").append(pwUserID).append(" AND (IsSynced=2 OR IsSynced=3)");	
		DbUtils.getInstance().getDBInstance().execSQL(builder.toString());
	}

	/**
	 * delete folder/file
	 * @param pwUserID
	 * @param pinProjectID
	 * @param context
	 */
	public static void fileDelete(long pwUserID,long pinProjectID,Context context) {
		List<Document> documentList=new ArrayList<Document>();
		// This deletes exactly the documents that copySyncFile does not copy: those whose IsSynced
		// is neither 2 nor 3.
		documentList=getNotSyncedFileData(pwUserID, pinProjectID);
		DocumentHelper helper=new DocumentHelper(context);
		for (Document document : documentList) {
			helper.deleteDocumentData(document.getProjectDocumentID());
		}
	}
	/**
	 * documents of the user and project whose IsSynced is neither 2 nor 3
	 * @param pwUserID
	 * @param pinProjectID
	 * @return
	 */
	public static ArrayList<Document> getNotSyncedFileData(long pwUserID,long pinProjectID) {
		StringBuilder builder=new StringBuilder();
		builder.append("select  ProjectDocumentID from  document where")
		.append(" PINProjectID=").append(pinProjectID)
		.append(" AND").append(" PWUserID=").append(pwUserID)
		.append(" AND").append(" IsSynced!=").append(2)
		.append(" AND").append(" IsSynced!=").append(3);
		ArrayList<Document> documentList=new ArrayList<Document>();
		try {
			// A failed select yields an empty list, so nothing is deleted.
			documentList=(ArrayList<Document>) SQLOperation.select(Document.class, builder.toString());
		} catch (Exception e) {
		}
		return documentList;
	}

	/**
	 * document is transfered to syncdocument for synching , so once synched data we remove data from syncdocumet table
	 * @param pwUserID
	 * @param pinProjectID
	 */
	public static void deleteFromSyncFile(long pwUserID,long pinProjectID) {
		HashMap<Object, Object>whereItems=new HashMap<Object, Object>();
		whereItems.put("PWUserID", pwUserID);
		whereItems.put("PINProjectID", pinProjectID);
		SQLOperation.delete(whereItems, "syncdocument");
	}

	/**
	 * inorder to sync we have to update document table flags like issyced and inprocess now it 2,2
	 * @param pwUserID
	 * @param pinProjectID
	 */
	public static void updateDocumentTable(long pwUserID,long pinProjectID) {
		StringBuilder builder=new StringBuilder();
		// This reads syncdocument, so it has to run after copySyncFile and before
		// deleteFromSyncFile, or no document is marked.
		builder.append("update document set IsSynced=2, InProcess=2 WHERE PINProjectID=").append(pinProjectID)
		.append(" AND ").append(" PWUserID=").append(pwUserID)
		.append(" AND ProjectDocumentID IN (select  ProjectDocumentID from  syncdocument where PINProjectID=")
		.append(pinProjectID).append(" AND ")
		.append("PWUserID=").append(pwUserID).append(")");
		DbUtils.getInstance().getDBInstance().execSQL(builder.toString());

	}

	/**
	 *delete Folder file
	 */
	public static void deleteFolderFile() {
		long pwUserID = FrameworkUtil.getPrefLong("PWUserID");
		long pinProjectID = FrameworkUtil.getPrefLong("PINProjectID");
		HashMap<Object, Object>whereItems=new HashMap<Object, Object>();
		whereItems.put("PWUserID", pwUserID);
		whereItems.put("PINProjectID", pinProjectID);
		// All folder and document rows of the stored user and project are removed, with no
		// permission check.
		SQLOperation.delete(whereItems, DBTables.FOLDER);
		SQLOperation.delete(whereItems, DBTables.DOCUMENT);

	}


	/**
	 * get Recursive Child Folders and delete the documents inside them
	 * @param projectFolderId
	 * @param context
	 */
	public List<Folder> getRecursiveChildFolders(long projectFolderId, Context context){

		List<Folder>folderslist=null;
		// The seed row is the starting folder itself, so its documents are deleted too. UNION ALL
		// keeps no visited set, so ParentFolderID links must not form a cycle or the query never
		// ends.
		String directChildFoldersQuery="WITH RECURSIVE " +
				" childsearch(ProjectFolderID) AS (   " +
				"              VALUES('"+projectFolderId+"')  " +
				"                UNION ALL " +
				"               SELECT folder.ProjectFolderID " +
				"                 FROM folder " +
				"                JOIN childsearch " +
				"               ON folder.ParentFolderID=childsearch.ProjectFolderID " +
				"              )  "+ 
				" select FolderName, ProjectFolderID,ParentFolderID from folder where ProjectFolderID " +
				"  in ( SELECT ProjectFolderID " +
				"  FROM childsearch)";

		try {
			folderslist=(List<Folder>) SQLOperation.select(Folder.class, directChildFoldersQuery);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Only documents are deleted here. The folder rows are left in place and returned.
		if(folderslist != null && folderslist.size()>0){
			DocumentHelper helper=new DocumentHelper(context);
			for(ListIterator<Folder> iter=folderslist.listIterator();iter.hasNext();){
				Folder folder=iter.next();
				List<Document> docList =DocumentHelper.getDocumentListFromDb(folder.getProjectFolderID());
				for (Document document : docList) {
					helper.deleteDocumentData(document.getProjectDocumentID());
				}
			}
		}
		return folderslist;

	}

	/**
	 * Get document List from local database
	 * @param parentProjectFolderID
	 */
	public static List<Document> getDocumentListFromDb(long parentProjectFolderID) {
		List<Document> documentArray=new ArrayList<Document>();
		try {
			String pinProjectID = String.valueOf(FrameworkUtil.getPINProjectId());
			String pwUserId = String.valueOf(FrameworkUtil.getUserId());
			String 	query = ("SELECT * FROM DOCUMENT WHERE PINProjectID = "+pinProjectID+" AND PWUserID = "+pwUserId+" AND ProjectFolderID = "+parentProjectFolderID);
			documentArray =      (List<Document>) SQLOperation.select(Document.class,query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return documentArray;
	}



	/**
	 * getListReadPermissionObjectID: object ids with read permission that are not of ObjectType 1
	 */
	public static List<Permission> getListReadPermissionObjectID() {
		List<Permission> plist=new ArrayList<Permission>();
		// ObjectType 1 is the project-level row written by UpdatePermissionTable. Only folder or
		// object rows with read granted are returned.
		String query="Select objectID from permission  WHERE " +
				" PWUserID="+FrameworkUtil.getPrefLong("PWUserID")+" AND ProjectID="+FrameworkUtil.getPrefLong("PINProjectID")+"" +
				" AND ObjectType!=1" +
				" AND ReadPermission=1";
		HashMap<Object, Object> fields = new HashMap<Object, Object>();
		fields.put("ChangeTaskPermission","");
		fields.put("CheckOutPermission","");
		fields.put("DeletePermission","");
		fields.put("DownloadPermission","");
		fields.put("ModifyPermission","");
		fields.put("ReadPermission","");
		fields.put("UploadPermission","");
		fields.put("EmailArchive",0);
		try {
			plist =(List<Permission>) SQLOperation.select(Permission.class, query, fields);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return plist;	

	}

	/**
	 * get Deleted List Object
	 */
	public static List<Document> getDeletedListObjectForPermission(){
		StringBuilder builder =new StringBuilder();
		// These are documents whose folder has no read-granted, non-project permission row for the
		// stored user and project.
		builder.append( " SELECT ProjectFolderID from  document where projectfolderid not in (" +
				" SELECT objectID from permission where  PWUserID=").
				append(FrameworkUtil.getPrefLong("PWUserID")).append(" AND ProjectID=")
				.append(FrameworkUtil.getPrefLong("PINProjectID"))
				.append(" AND ObjectType!=1 and ReadPermission=1 )")
				.append(" AND PWUserID=").append(FrameworkUtil.getPrefLong("PWUserID"))
				.append(" AND PINProjectID=").append(FrameworkUtil.getPrefLong("PINProjectID"));

		List<Document> documentList=new ArrayList<Document>();
		try {
			documentList=(List<Document>)SQLOperation.select(Document.class, builder.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return documentList;
	}

	/**
	 * getDeletedListObjectinFolderForPermission
	 * @return
	 */
	public static List<Folder> getDeletedListObjectinFolderForPermission(){
		StringBuilder builder =new StringBuilder();
		// This is the same rule as above, applied to folders by their own ProjectFolderID.
		builder.append( " SELECT ProjectFolderID from  folder where projectfolderid not in (" +
				" SELECT objectID from permission where  PWUserID=").
				append(FrameworkUtil.getPrefLong("PWUserID")).append(" AND ProjectID=")
				.append(FrameworkUtil.getPrefLong("PINProjectID"))
				.append(" AND ObjectType!=1 and ReadPermission=1 )")
				.append(" AND PWUserID=").append(FrameworkUtil.getPrefLong("PWUserID"))
				.append(" AND PINProjectID=").append(FrameworkUtil.getPrefLong("PINProjectID"));

		List<Folder> folderList=new ArrayList<Folder>();
		try {
			folderList=(List<Folder>)SQLOperation.select(Folder.class, builder.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return folderList;
	}

	/**
	 * get the user type of the user in the given project
	 */
	public static String getUserTypeInRespectOfProject(long pinProjectId,long pwUserId){
		StringBuilder builder =new StringBuilder();
		builder.append( "select UserLicenseType from project where ")
		.append(" PWUserID=").append(pwUserId)
		.append(" AND PINProjectID=")
		.append(pinProjectId);
		String userType="";
		List<Project> pList=new ArrayList<Project>();
		try {
			pList=(List<Project>)SQLOperation.select(Project.class, builder.toString());
			// With no project row, get(0) throws, the exception is caught, and the result is an
			// empty string.
			Project project = pList.get(0);
			if (project!=null) {
				userType = getUserType(project.getUserLicenseType());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return userType.trim();
	}



	/**
	 * whether a changeset creating a folder/file applies to a non-owner user with team level permission
	 * @return
	 */
	public static boolean isChangesetCreateFolderFileApplicable(Changeset changeSet,long createdFolderObjectID){
		boolean isCase1or2=false;
		// Owners never qualify. Otherwise the folder must have a team-level row, and a read value
		// of 1 on the folder itself is enough.
		if (!isUserOwner(FrameworkUtil.getPINProjectId())) {
			if (isTeamLevelPermissionExist(createdFolderObjectID)) {
				if (getTeamLevelReadPermission(createdFolderObjectID)==1) {
					//Read Permission is there
					isCase1or2=true;
				}else {
					//if read permission is denied check all the pathfolderid to find out at what level of folder the read permission is applicable,
					//So that we get confirmation for the data which is not belongs for user to come for sync.

					try {
						String[] splitString=null;
						// The path is scanned in stored order, and non-numeric segments are
						// skipped. The first ancestor with read 1 decides the result and ends the
						// scan, even when the parent folder is not stored locally.
						splitString=getSplitOutput(changeSet.getFolder().getPathFolderID());
						for (String parentLevel : splitString) {
							long parentLevelID;
							try {
								parentLevelID = Long.parseLong(parentLevel);
							} catch (Exception e) {continue;}
							if (getTeamLevelReadPermission(parentLevelID)==1) {
								if (isObjectIDExistInFolder(changeSet.getFolder().getParentFolderID())) {
									isCase1or2=true;
								}
								break;
							}
						}
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return isCase1or2;
	}


	public static String[] getSplitOutput(String pathFolderID) {
		// For example, "10>25>31" gives ["10","25","31"]. A null path throws, which the caller
		// catches.
		return pathFolderID.split(">");
	}
	public static boolean isUserOwner(long pinProjectID){
		String userType=getUserTypeInRespectOfProject(pinProjectID,FrameworkUtil.getUserId());
		// The literal has to match what getUserType returns; license type 2 maps to "owner-user".
		if (userType.trim().equals("owner-user")) {
			return true;
		}else {
			return false;
		}
	}

	public static boolean isUserShare(long pinProjectID){
		String userType=getUserTypeInRespectOfProject(pinProjectID,FrameworkUtil.getUserId());
		// License type 3 maps to "share-user".
		if (userType.trim().equals("share-user")) {
			return true;
		}else {
			return false;
		}
	}

	/**
	 * return true if folder exist of permission Object ID
	 * @param objectIDProjectFolderID
	 * @return
	 */
	public static boolean isFolderExistofPermissionObject(long objectIDProjectFolderID){
		String permissionString="SELECT * from permission where ObjectID="+objectIDProjectFolderID +" AND ProjectID="+FrameworkUtil.getPrefLong("PINProjectID")
				+" AND PWUserID="+FrameworkUtil.getPrefLong("PWUserID");
		return SQLOperation.isRecordExist(permissionString);

	}
	/**
	 * isFolderReadPermissionExistInPermissionObject
	 * @param objectIDProjectFolderID
	 * @return
	 */
	public static boolean isFolderReadPermissionExistInPermissionObject(long objectIDProjectFolderID){
		String permissionString="SELECT * from permission where ObjectID="+objectIDProjectFolderID +" AND ReadPermission= 1 AND ProjectID="+FrameworkUtil.getPrefLong("PINProjectID")
				+" AND PWUserID="+FrameworkUtil.getPrefLong("PWUserID");
		return SQLOperation.isRecordExist(permissionString);
	}
	/**
	 * isFolderExistInFolderTable
	 * @param parentFolderId
	 * @return
	 */
	public static boolean isObjectIDExistInFolder(long parentFolderId){
		// This matches when the folder itself, or any folder directly under it, is stored for the
		// current user and project.
		String permissionString="SELECT * from folder where (ProjectFolderID ="+parentFolderId +" OR ParentFolderID="+parentFolderId +") AND PINProjectID="+FrameworkUtil.getPrefLong("PINProjectID")
				+" AND PWUserID="+FrameworkUtil.getPrefLong("PWUserID");
		return SQLOperation.isRecordExist(permissionString);
	}



	public static void deleteFromPermissionTable(long objectID,long projectID) {
		try {
			HashMap<Object, Object> params = new HashMap<Object, Object>();
			params.clear();
			params.put("PWUserID", FrameworkUtil.getPrefLong("PWUserID"));
			params.put("ProjectID", projectID);
			params.put("ObjectID", objectID);
			// The table name comes from the class's simple name, "Permission".
			SQLOperation.delete(params, Permission.class.getSimpleName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * deleteTeamLevelData
	 */
	public static void deleteTeamLevelData(){
		long pwUserID = FrameworkUtil.getPrefLong("PWUserID");
		long pinProjectID = FrameworkUtil.getPrefLong("PINProjectID");
		HashMap<Object, Object>whereItems=new HashMap<Object, Object>();
		whereItems.put("PWUserID", pwUserID);
		whereItems.put("ProjectID", pinProjectID);	
		// Only the project-level row is removed: ObjectType 1 with ObjectID equal to the project.
		whereItems.put("ObjectType", 1);
		whereItems.put("ObjectID", pinProjectID);
		SQLOperation.delete(whereItems, DBTables.PERMISSION);

	}
	/**
	 * accordingToTeamLevelPermissionRemoveFolderFiledata
	 */
	public static void accordingToTeamLevelPermissionRemoveFolderFiledata(boolean isCheckOrTouch,int checkPermission,int touchPermission){
	}

	public static void checkPermission() {
	}

	/**
	 * map the user license type to the user type
	 * @param userLicenseType
	 * @return
	 */
	public static String getUserType(int userLicenseType) {
		// Any value other than 2 or 3, including 0, maps to "lite-user".
		if (userLicenseType == 2) {
			return "owner-user";
		}
		if (userLicenseType == 3) {
			return "share-user";
		}
		return "lite-user";
	}

}
