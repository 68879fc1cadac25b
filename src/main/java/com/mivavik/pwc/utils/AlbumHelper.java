/*
 * Keeps albums in step between the server's album endpoint and the local Album table, and gives
 * callers a TaskResult for each network operation. Each network method starts from the same base
 * URL from WebApi and adds headers from populateHeaderInfo. It calls NetworkOperation and turns
 * the response, or any exception, into a success flag and an error message. Create and fetch read
 * the album JSON through deserializeAlbumData, which stores it and then notifies the optional
 * listener. Delete removes the album and all of its descendants locally. Static helpers adjust a
 * parent row's counters, and refreshAlbumListFromDb rebuilds a caller-held album chain from change
 * sets.
 */
package com.mivavik.pwc.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivavik.businessobject.models.Album;
import com.mivavik.businessobject.models.Changeset;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.framework.webservice.WebApi;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/********************************************************************************
 * Helper class to create, update, share or delete the album
 *********************************************************************************/
public class AlbumHelper {

    /**
     * Used to get the NetworkOperation singleton, to read the token from shared preferences for
     * every request header, and to build the ImageHelper used during recursive deletes.
     */
    private Context mContext;

    public static final String METHOD_CREATE_ALBUM = "createAlbum";
    public static final String METHOD_FETCH_ALBUM = "fetchAlbum";
    public static final String METHOD_UPDATE_ALBUM = "updateAlbum";
    public static final String METHOD_DELETE_ALBUM = "deleteAlbum";
    public static final String METHOD_SHARE_ALBUM = "shareAlbum";


    public AlbumHelper(Context context) {
        mContext = context;
    }


    /********************************************************************************
     * To create an Album in server DB
     *
     * @param pinProjectId : The Project ID of the album
     * @param parentAlbumID : The ParentAlbumId of the album
     * @param albumName : The Name of Album which has to be created
     * @return TaskResult : Result of the Operations
     *********************************************************************************/
    public TaskResult createAlbum(long pinProjectId, long parentAlbumID, String albumName) {
        // The base CRUD URL is used as it is here; unlike fetch, delete and share, create adds no
        // query string.
        StringBuilder resultString = new StringBuilder(WebApi.getInstance().getProjectAlbumCRUDUrl());
        TaskResult taskResult = new TaskResult(InfolinkEnums.TaskType.CREATE_ALBUM);
        ServerResponse serverResponse = null;
        try {
            JSONObject jsonBodyObject = new JSONObject();
            jsonBodyObject.put("PINProjectID", pinProjectId);
            jsonBodyObject.put("ParentAlbumID", parentAlbumID);
            jsonBodyObject.put("AlbumName", albumName);

            // No album ID is sent in the body; the created album is found afterwards through the
            // Location response header.
            serverResponse = NetworkOperation.getInstance(mContext).networkCommunication(resultString.toString(), populateHeaderInfo(pinProjectId), jsonBodyObject, new JSONArray(), true, true);
            // Success here depends on a Location header being present, not on isError. The URL in
            // that header is then fetched so that the new album's row is written to the local
            // database.
            if (serverResponse != null && (!serverResponse.getServerResponseStr().getmHeaderInfo().isEmpty() && serverResponse.getServerResponseStr().getmHeaderInfo().containsKey("Location"))) {
                String albumUrl = serverResponse.getServerResponseStr().getmHeaderInfo().get("Location");
                // The task fails if the follow-up fetch or parse fails, even though the creation
                // request returned a Location. In that case the error text comes from the creation
                // response's custom error.
                if (!fetchAlbumFromUrl(albumUrl, pinProjectId)) {
                    taskResult.setSuccess(false);
                    taskResult.setErrorMsg(serverResponse != null ? serverResponse.getCustError().getmCustomErrorMsg() : "");
                } else {
                    taskResult.setSuccess(true);
                    taskResult.setErrorMsg(null);
                }
            } else {
                taskResult.setSuccess(false);
                taskResult.setErrorMsg(serverResponse != null ? serverResponse.getCustError().getmCustomErrorMsg() : "");

            }
        } catch (Exception e) {
            // Any exception, including a JSON put failure or a null header map, becomes a failed
            // result carrying the exception message; nothing is thrown to the caller.
            e.printStackTrace();
            taskResult.setSuccess(false);
            taskResult.setErrorMsg(e.getMessage());
        }
        return taskResult;

    }

    /********************************************************************************
     * To Fetch the Album from the server
     *
     * @param pin_projectID : The Project ID of the album
     * @param project_albumId : The Album id of the Album
     * @return TaskResult of the operations
     *********************************************************************************/
    public TaskResult fetchAlbum(long pin_projectID, long project_albumId) {
        StringBuilder resultString = new StringBuilder(WebApi.getInstance().getProjectAlbumCRUDUrl());
        TaskResult taskResult = new TaskResult(InfolinkEnums.TaskType.FETCH_ALBUM);
        ServerResponse serverResponse = null;

        try {
            //Appending AlbumId to the URL
            resultString.append("?projectAlbumId=").append(project_albumId);

            // For example, album 42 is requested as the base URL plus "?projectAlbumId=42", with
            // an empty JSON body and array.
            serverResponse = NetworkOperation.getInstance(mContext).networkCommunication(resultString.toString(), populateHeaderInfo(pin_projectID), new JSONObject(), new JSONArray(), true, true);
            if (serverResponse != null && !serverResponse.isError()) {
                // deserializeAlbumData both parses and saves the album, so success means the row
                // was written locally and any creation listener was called.
                if (!deserializeAlbumData(serverResponse)) {
                    taskResult.setSuccess(false);
                    taskResult.setErrorMsg(serverResponse != null ? serverResponse.getCustError().getmCustomErrorMsg() : "");
                } else {
                    taskResult.setSuccess(true);
                    taskResult.setErrorMsg(null);
                }
            } else {
                taskResult.setSuccess(false);
                taskResult.setErrorMsg(serverResponse != null ? serverResponse.getCustError().getmCustomErrorMsg() : "");
            }

        } catch (Exception e) {
            e.printStackTrace();
            taskResult.setSuccess(false);
            taskResult.setErrorMsg(e.getMessage());
        }
        return taskResult;

    }

    /********************************************************************************
     * To update the Album Name
     *
     * @param pin_projectID : The Project ID of the album
     * @param parent_albumId : The Parent ID of the album
     * @param project_albumId : The Album ID of the Album
     * @param album_name : The New Album name
     * @return TaskResult of the operation
     *********************************************************************************/
    public TaskResult updateAlbum(long pin_projectID, long parent_albumId, long project_albumId, String album_name) {
        StringBuilder resultString = new StringBuilder(WebApi.getInstance().getProjectAlbumCRUDUrl());
        TaskResult taskResult = new TaskResult(InfolinkEnums.TaskType.UPDATE_ALBUM);
        ServerResponse serverResponse = null;

        try {
            JSONObject jsonBodyObject = new JSONObject();
            jsonBodyObject.put("PINProjectID", pin_projectID);
            jsonBodyObject.put("ParentAlbumID", parent_albumId);
            jsonBodyObject.put("AlbumName", album_name);
            // Unlike createAlbum, the body also carries ProjectAlbumID, which names the existing
            // album that the new name applies to.
            jsonBodyObject.put("ProjectAlbumID", project_albumId);

            serverResponse = NetworkOperation.getInstance(mContext).networkCommunication(resultString.toString(), populateHeaderInfo(pin_projectID), jsonBodyObject, new JSONArray(), true, true);
            if (!serverResponse.isError()) {
                // The local row is built from the caller's arguments, not from a server reply. The
                // private overload fills only parent ID, album ID and name, and leaves the other
                // Album fields at their defaults.
                insertOrUpdateAlbumData(parent_albumId, project_albumId, album_name);
                taskResult.setSuccess(true);
                taskResult.setErrorMsg(null);
            } else {
                taskResult.setSuccess(false);
                taskResult.setErrorMsg(serverResponse != null ? serverResponse.getCustError().getmCustomErrorMsg() : "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            taskResult.setSuccess(false);
            taskResult.setErrorMsg(e.getMessage());
        }
        return taskResult;

    }

    /********************************************************************************
     * To delete the Album from the server
     *
     * @param pin_projectID
     * @param pin_albumId
     * @param isAlbum
     * @return TaskResult of the operations
     *********************************************************************************/
    public TaskResult deleteAlbum(long pin_projectID, long pin_albumId, boolean isAlbum) {
        StringBuilder resultString = new StringBuilder(WebApi.getInstance().getProjectAlbumCRUDUrl());
        TaskResult taskResult = new TaskResult(InfolinkEnums.TaskType.DELETE_ALBUM);
        ServerResponse serverResponse = null;

        try {
            //Appending ProjectId, AlbumId and hierarchy delete flag to the URL
            resultString.append("?pinProjectId=").append(pin_projectID).append("&").
                    append("projectAlbumId=").append(pin_albumId).append("&").append("hierarchyDelete=").append(isAlbum ? 1 : 0);

            // For example, project 7, album 42 and isAlbum true give the query
            // "?pinProjectId=7&projectAlbumId=42&hierarchyDelete=1"; isAlbum false sends
            // hierarchyDelete=0.
            serverResponse = NetworkOperation.getInstance(mContext).networkCommunication(resultString.toString(), populateHeaderInfo(pin_projectID), new JSONObject(), new JSONArray(), true, true);
            if (serverResponse != null && !serverResponse.isError()) {
                // Local cleanup runs only after the server reports no error. It removes the album
                // row, every descendant row and the image rows of each.
                deleteRecursiveChildAlbums(pin_albumId);
                taskResult.setSuccess(true);
                taskResult.setErrorMsg(null);
            } else {
                taskResult.setSuccess(false);
                taskResult.setErrorMsg(serverResponse != null ? serverResponse.getCustError().getmCustomErrorMsg() : "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            taskResult.setSuccess(false);
            taskResult.setErrorMsg(e.getMessage());
        }
        return taskResult;
    }

    /********************************************************************************
     * To Share the Album With outsiders
     *
     * @param pin_projectID
     * @param project_albumId
     * @param album_name
     * @param expiryDate
     * @return TaskResult of the operations
     *********************************************************************************/
    public TaskResult shareAlbum(long pin_projectID, long project_albumId, String album_name, String expiryDate) {
        StringBuilder resultString = new StringBuilder(WebApi.getInstance().getProjectAlbumCRUDUrl());
        TaskResult taskResult = new TaskResult(InfolinkEnums.TaskType.SHARE_ALBUM);
        ServerResponse serverResponse = null;

        try {
            // The operation code comes from the SHARE_LINK entry of InfolinkEnums.Operation and
            // goes on the base URL as a query parameter.
            resultString.append("?operation=").append(InfolinkEnums.Operation.SHARE_LINK.getCode());

            JSONObject jsonBodyObject = new JSONObject();
            jsonBodyObject.put("ProjectAlbumID", project_albumId);
            jsonBodyObject.put("PINProjectID", pin_projectID);
            jsonBodyObject.put("AlbumName", album_name);
            // expiryDate is put into the body as the caller's string, unchanged.
            jsonBodyObject.put("ExpiryDate", expiryDate);

            serverResponse = NetworkOperation.getInstance(mContext).networkCommunication(resultString.toString(), populateHeaderInfo(pin_projectID), jsonBodyObject, new JSONArray(), true, true);
            // The share link is read from the Location response header. Every other outcome,
            // including an exception, sets the share URL to null, so callers can test it.
            if (serverResponse != null && (!serverResponse.getServerResponseStr().getmHeaderInfo().isEmpty() && serverResponse.getServerResponseStr().getmHeaderInfo().containsKey("Location"))) {
                taskResult.setSuccess(true);
                taskResult.setErrorMsg(null);
                taskResult.setShareUrl(serverResponse.getServerResponseStr().getmHeaderInfo().get("Location"));
            } else {
                taskResult.setSuccess(false);
                taskResult.setErrorMsg(serverResponse != null ? serverResponse.getCustError().getmCustomErrorMsg() : "");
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

    /********************************************************************************
     * Private Method to Populate the HeaderInfo
     *
     * @param pin_projectID
     * @return HashMap of Header Info
     *********************************************************************************/
    private HashMap<String, String> populateHeaderInfo(long pin_projectID) {
        HashMap<String, String> headerInfo = new HashMap<>();
        // A missing token is read as an empty string, so the TokenKey header is always present.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
        headerInfo.put("TokenKey", sharedPreferences.getString("Tokenkey", ""));
        // The project ID is sent as a header as well as in the body or query string of each
        // request.
        headerInfo.put("PINProjectID", String.valueOf(pin_projectID));
        headerInfo.put("Content-Type", "application/json");
        return headerInfo;
    }

    /********************************************************************************
     * Private Method to refresh the Album
     *
     * @param urlStr
     * @param inpProjectID
     * @return True if Album exists else false
     *********************************************************************************/
    private boolean fetchAlbumFromUrl(String urlStr, long inpProjectID) {
        if (urlStr.contains("http") && !urlStr.startsWith("https")) {//To force HTTPS
            urlStr = urlStr.replace("http", "https");
        }
        // Unlike the other requests, this call passes false as its last flag.
        ServerResponse serverResponse = NetworkOperation.getInstance(mContext).networkCommunication(urlStr, populateHeaderInfo(inpProjectID), new JSONObject(), new JSONArray(), true, false);
        // The result depends only on whether deserializeAlbumData parsed and stored an album.
        if (!deserializeAlbumData(serverResponse)) {
            return false;
        }
        return true;
    }

    /********************************************************************************
     * Private Method to DeSerialize the Album Data
     *
     * @param serverResponse
     * @return True if the album was read and stored else false
     *********************************************************************************/
    private boolean deserializeAlbumData(ServerResponse serverResponse) {
        boolean isSuccessful = false;
        Album album = null;
        // On an error response nothing is read, album stays null and the method returns false.
        if (!serverResponse.isError()) {
            InputStreamReader inputStreamReader = null;
            try {
                // The response body is taken from a file at the response's stream file path and is
                // parsed by Gson straight from that reader.
                inputStreamReader = InfolinkUtils.getInputStreamReaderFromFile(serverResponse.getServerResponseStr().getNetworkStreamFilePath());
                if (inputStreamReader != null) {
                    album = InfolinkUtils.getGsonInstance().fromJson(inputStreamReader, Album.class);
                }
            } catch (Exception ex) {
                // Parse failures are only printed; album stays null, so the method returns false.
                ex.printStackTrace();
            } finally {
                // The reader is closed before the finally block deletes the file it reads from.
                // The file is deleted whether or not parsing succeeded.
                if (inputStreamReader != null) {
                    try {
                        inputStreamReader.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Remove the downloaded response file
                FrameworkUtil.deleteFile(serverResponse.getServerResponseStr().getNetworkStreamFilePath());
            }
        }

        // The listener is called only after the row is written. It fires for fetchAlbum as well as
        // createAlbum, because both reach this method.
        if (album != null) {
            insertOrUpdateAlbumData(album, true);
            if (albumCreationListener != null)
                albumCreationListener.onAlbumCreateCompleted(album);
            isSuccessful = true;
        }
        return isSuccessful;
    }

    /********************************************************************************
     * Method to add/update album details in DataBase
     *
     * @param album
     * @param shouldUpdateParentAlbumItemCount
     *********************************************************************************/
    public void insertOrUpdateAlbumData(Album album, boolean shouldUpdateParentAlbumItemCount) {
        // Rows are scoped to the current PWUserID from preferences, which goes into both the
        // written values and the where criteria.
        long pwUserIdInPref = FrameworkUtil.getPrefLong("PWUserID");
        HashMap<String, Object> valsToUpdate = new HashMap<>();
        valsToUpdate.put("PWUserID", pwUserIdInPref);
        HashMap<Object, Object> whereCrit = new HashMap<>();
        whereCrit.put("PWUserID", pwUserIdInPref);
        // A row is matched on user and album ID together, so the same album ID stored under
        // another user is a separate row.
        whereCrit.put("ProjectAlbumID", album.getProjectAlbumID());
        // A zero or negative parent ID is stored as 0; for example, -1 becomes 0, while 9 stays 9.
        album.setParentAlbumID(album.getParentAlbumID() > 0 ? album.getParentAlbumID() : 0);
        List<String> skipAttrList = new ArrayList<>();
        // isMarked is passed to the write as an attribute to skip.
        skipAttrList.add("isMarked");
        boolean isInsertSuccessful = SQLOperation.insertWithSpecialValues(album, valsToUpdate, skipAttrList, Album.class.getSimpleName(), whereCrit);
        // The parent's child album count is incremented only when insertWithSpecialValues returns
        // false and the flag is true. Any exception from that update is printed and ignored.
        if (!isInsertSuccessful && shouldUpdateParentAlbumItemCount) {
            try {
                updateChildAlbumCount(true, album.getParentAlbumID());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /********************************************************************************
     * Private Method to add/update Album data in DataBase
     *
     * @param inpParentAlbumId
     * @param inpProjectAlbumID
     * @param album_name
     *********************************************************************************/
    private void insertOrUpdateAlbumData(long inpParentAlbumId, long inpProjectAlbumID, String album_name) {
        // Wraps the raw values in a new Album so that updateAlbum can reuse the main overload,
        // always with the parent-count flag set to true.
        Album album = new Album();
        album.setParentAlbumID(inpParentAlbumId);
        album.setProjectAlbumID(inpProjectAlbumID);
        album.setAlbumName(album_name);
        insertOrUpdateAlbumData(album, true);
    }

    /********************************************************************************
     * Method to get Album List On a Particular scrolling position
     *
     * @param inpParentAlbumId
     * @param startPosition
     * @param projectId
     * @param noOfItemsRequired : Based on Page Size Supplied
     * @param filter
     * @return List of Albums
     *********************************************************************************/
    public List<Album> getAlbumListFromDb(long inpParentAlbumId, int startPosition, long projectId, int noOfItemsRequired, String filter) {
        List<Album> albumList = null;
        try {
            // The current user ID comes from preferences, so only that user's rows are listed.
            String pwUserId = String.valueOf(FrameworkUtil.getPrefLong("PWUserID"));
            // Escape quotes so the filter stays inside the LIKE literal
            String safeFilter = filter == null ? "" : filter.replace("'", "''");
            // A null filter becomes "" and matches every name, while "Bob's" becomes '%Bob''s%'.
            // The MySQL-style "LIMIT offset , count" with startPosition 20 and noOfItemsRequired
            // 10 returns the 21st to 30th albums in name order.
            String query = "SELECT * FROM ALBUM WHERE PINProjectID = " + projectId + " AND PWUserID = " + pwUserId + " AND ParentAlbumID = " + inpParentAlbumId + " AND AlbumName Like '%" + safeFilter + "%' ORDER BY AlbumName LIMIT " + startPosition + " , " + noOfItemsRequired;
            // On any exception the method returns null, not an empty list.
            albumList = (List<Album>) SQLOperation.select(Album.class, query);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return albumList;
    }

    /********************************************************************************
     * Method to get The List of selected Albums
     *
     * @param inpParentAlbumId
     * @param projectId
     * @return List of Albums
     *********************************************************************************/
    public List<Album> getSelectedAlbumsFromDb(long inpParentAlbumId, long projectId) {
        List<Album> albumList = null;
        try {
            String pwUserId = String.valueOf(FrameworkUtil.getPrefLong("PWUserID"));
            // The given ID is matched against ProjectAlbumID, not ParentAlbumID, so the rows
            // returned are those of that album itself for this user and project.
            String query = "SELECT * FROM ALBUM WHERE PINProjectID = " + projectId + " AND PWUserID = " + pwUserId + " AND ProjectAlbumID = " + inpParentAlbumId + " ORDER BY AlbumName";
            albumList = (List<Album>) SQLOperation.select(Album.class, query);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return albumList;
    }

    /********************************************************************************
     * To delete the complete Album Data
     *
     * @param album
     *********************************************************************************/
    private void deleteAlbumData(Album album) {
        try {
            HashMap<Object, Object> whereCriteria = new HashMap<>();
            whereCriteria.put("PWUserID", FrameworkUtil.getPrefLong("PWUserID"));
            whereCriteria.put("ProjectAlbumID", album.getProjectAlbumID());
            // The row is deleted first and the parent's child album count is decremented
            // afterwards. If the delete throws, the decrement is skipped.
            SQLOperation.delete(whereCriteria, Album.class.getSimpleName());
            updateChildAlbumCount(false, album.getParentAlbumID());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /********************************************************************************
     * To delete Recursive album from DB
     *
     * @param inpParentAlbumID
     * @return listOfAlbums
     *********************************************************************************/
    public List<Album> deleteRecursiveChildAlbums(long inpParentAlbumID) {
        List<Album> listOfAlbums = null;
        try {
            // The recursive CTE starts from the given ID and keeps adding albums whose
            // ParentAlbumID is already in the set. If 5 has children 8 and 9, and 9 has child 12,
            // the rows are 5, 8, 9 and 12. Only name, ID and parent ID are selected.
            String query = "WITH RECURSIVE  childsearch(ProjectAlbumID) AS (                VALUES('" + inpParentAlbumID
                    + "')                 UNION ALL                SELECT album.ProjectAlbumID                  FROM album JOIN childsearch ON album.ParentAlbumID=childsearch.ProjectAlbumID                )"
                    + "   select AlbumName, ProjectAlbumID,ParentAlbumID from album where ProjectAlbumID in ( SELECT ProjectAlbumID  FROM childsearch)";
            listOfAlbums = (List<Album>) SQLOperation.select(Album.class, query);
            ImageHelper imageHelper;
            if (listOfAlbums != null && listOfAlbums.size() > 0) {
                imageHelper = new ImageHelper(mContext);
                // For each row the album is deleted and its parent's count decremented, then the
                // image rows for that album ID and the current user are deleted through
                // ImageHelper.
                for (Album album : listOfAlbums) {
                    AlbumHelper.this.deleteAlbumData(album);
                    imageHelper.deleteImageDataList(ImageHelper.getImageListFromDb(album.getProjectAlbumID(), FrameworkUtil.getPrefLong("PWUserID")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the rows selected before deletion; if the query throws, it returns null.
        return listOfAlbums;
    }

    /********************************************************************************
     * Method to get the Parents Albums From DB
     *
     * @param inpParentAlbumID
     * @return List of Album Data
     *********************************************************************************/
    public List<Album> getRecursiveParentAlbumListFromDb(long inpParentAlbumID) {
        List<Album> listOfAlbums = new ArrayList<>();
        try {
            // ancestor_of starts from the parent of the given album and climbs through
            // ParentAlbumID, and the join keeps only IDs that have rows. For album 12 with parent
            // 9, whose parent is 5, whose parent is 0, the climb yields 9, 5 and 0, and the rows
            // kept are 9 and 5.
            String query = "WITH RECURSIVE "
                    + " parent_of(ParentAlbumID) AS "
                    + "   (SELECT ParentAlbumID FROM album"
                    + " UNION SELECT ProjectAlbumID FROM album)," + " "
                    + " ancestor_of(ProjectAlbumID) AS "
                    + "   (SELECT ParentAlbumID FROM album WHERE ProjectAlbumID='" + inpParentAlbumID + "' "
                    + "    UNION ALL "
                    + "    SELECT ParentAlbumID FROM album JOIN ancestor_of USING(ProjectAlbumID))"
                    + "SELECT album.* FROM ancestor_of, album WHERE ancestor_of.ProjectAlbumID=album.ProjectAlbumID";
            listOfAlbums = (List<Album>) SQLOperation.select(Album.class, query);
            // Reversing puts the root-most ancestor first. The album itself is then appended, so
            // the example gives [5, 9, 12].
            Collections.reverse(listOfAlbums);
            String q = "SELECT * FROM Album WHERE Album.ProjectAlbumID = " + inpParentAlbumID;
            // If no row has this ID, get(0) throws. The exception is caught, and the reversed
            // ancestors are returned without the album.
            listOfAlbums.add(((List<Album>) SQLOperation.select(Album.class, q)).get(0));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return listOfAlbums;
    }

    /********************************************************************************
     * To Refresh the Album List
     *
     * @param newAlbumList
     * @param listOfChangeSets
     *********************************************************************************/
    public void refreshAlbumListFromDb(List<Album> newAlbumList, List<Changeset> listOfChangeSets) {
        // Only change sets with item type 4 are handled. Activity types 1 to 3 replace the list
        // with a fresh chain; type 4 tries the same and, if that yields nothing, falls back to the
        // chain of the change set's parent folder.
        Iterator<Changeset> iterator = listOfChangeSets.listIterator();
        while (iterator.hasNext()) {
            Changeset changeset = iterator.next();
            if (changeset.getItemType() == 4) {
                boolean isParentNotDeleted;
                // The list is recomputed for each change set from the current newAlbumList, which
                // an earlier change set in the loop may already have replaced.
                List<Album> theNewAlbumSelectedList = getValidAlbumList(newAlbumList, changeset, false);
                switch (changeset.getActivityType()) {
                    case 1:
                    case 2:
                    case 3:
                        updateSelectedAlbumList(newAlbumList, theNewAlbumSelectedList);
                        break;
                    case 4:
                        // A false result means the changed album was not in the list or its chain
                        // came back empty, so the parent folder's chain is used instead.
                        isParentNotDeleted = updateSelectedAlbumList(newAlbumList, theNewAlbumSelectedList);
                        if (!isParentNotDeleted) {
                            // Fall back to the parent chain of the changed album
                            List<Album> validAlbumList = getValidAlbumList(newAlbumList, changeset, true);
                            updateSelectedAlbumList(newAlbumList, validAlbumList);
                        }
                        break;
                }
            }
        }
    }

    /********************************************************************************
     * Method to update the selected album/s
     *
     * @param newAlbumList
     * @param theNewAlbumSelectedList
     * @return is Refreshed or not
     *********************************************************************************/
    private boolean updateSelectedAlbumList(List<Album> newAlbumList, List<Album> theNewAlbumSelectedList) {
        // The caller's list is changed in place so that references it holds see the new chain. An
        // empty selection leaves the list untouched and returns false.
        if (theNewAlbumSelectedList.size() > 0) {
            newAlbumList.clear();
            newAlbumList.addAll(theNewAlbumSelectedList);
            return true;
        } else {
            return false;
        }
    }

    /********************************************************************************
     * Method to get the All the Parents of the Album which is changed
     *
     * @param alblumList
     * @param changeset
     * @param fetchParentList
     * @return List of albums
     *********************************************************************************/
    private List<Album> getValidAlbumList(List<Album> alblumList, Changeset changeset, boolean fetchParentList) {
        List<Album> theNewAlbumSelectedList = new ArrayList<>();
        // The chain is built only if some album in the list has the change set's item ID;
        // otherwise an empty list is returned. The scan stops at the first match.
        if (alblumList.size() > 0) {
            Iterator<Album> it = alblumList.listIterator();
            do {
                Album theAlbum = it.next();
                if(theAlbum.getProjectAlbumID().equals(changeset.getItemID()))
                {
                    if (fetchParentList) {
                        // In fallback mode the chain is rebuilt from the change set's parent
                        // folder ID, not from the caller's list.
                        theNewAlbumSelectedList = AlbumHelper.this.getRecursiveParentAlbumListFromDb(changeset.getParentFolderID());
                    } else {
                        // Otherwise the chain is reread from the database for the last album in
                        // the list. For [5, 9, 12] with a change to 9, the chain for 12 is fetched
                        // again, which picks up the new values for every level.
                        theNewAlbumSelectedList = AlbumHelper.this.getRecursiveParentAlbumListFromDb(alblumList.get(alblumList.size() - 1).getProjectAlbumID());
                    }
                    break;
                }
            } while (it.hasNext());
        }
        return theNewAlbumSelectedList;
    }

    /********************************************************************************
     * To Update the Child Album Count when album is added or Removed
     *
     * @param shouldIncrement
     * @param inpParentAlbumID
     *********************************************************************************/
    public static void updateChildAlbumCount(boolean shouldIncrement, long inpParentAlbumID) {
        try {
            // The parent row is selected by album ID alone and changed by one; for example, a
            // count of 3 becomes 4 on increment or 2 on decrement. If no row matches, get(0)
            // throws, the exception is caught and nothing is written.
            Album parentAlbum = ((List<Album>) SQLOperation.select(Album.class, "SELECT * FROM Album WHERE Album.ProjectAlbumID = " + inpParentAlbumID)).get(0);
            parentAlbum.setChildAlbumCount(parentAlbum.getChildAlbumCount() + (shouldIncrement ? 1 : -1));
            HashMap<Object, Object> whereCriteria = new HashMap<>();
            // The update is matched on the PWUserID stored in the parent row, not on the
            // preference value.
            whereCriteria.put("PWUserID", parentAlbum.getPWUserID());
            whereCriteria.put("ProjectAlbumID", parentAlbum.getProjectAlbumID());
            SQLOperation.update(parentAlbum, whereCriteria, Album.class.getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /********************************************************************************
     * To Update the parent Album Image Count when image is added or removed
     *
     * @param shouldIncrement - To Update the Image count
     * @param inpParentAlbumID
     *********************************************************************************/
    public static void updateChildImageCount(boolean shouldIncrement, long inpParentAlbumID) {
        try {
            // Same lookup and one-step change as updateChildAlbumCount, applied to the image count
            // instead.
            Album parentAlbum = ((List<Album>) SQLOperation.select(Album.class, "SELECT * FROM Album WHERE Album.ProjectAlbumID = " + inpParentAlbumID)).get(0);
            parentAlbum.setImageCount(parentAlbum.getImageCount() + (shouldIncrement ? 1 : -1));
            HashMap<Object, Object> whereCriteria = new HashMap<>();
            // Unlike updateChildAlbumCount, the user ID used to match the row comes from
            // preferences, not from the selected row.
            whereCriteria.put("PWUserID", FrameworkUtil.getPrefLong("PWUserID"));
            whereCriteria.put("ProjectAlbumID", parentAlbum.getProjectAlbumID());
            SQLOperation.update(parentAlbum, whereCriteria, Album.class.getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /********************************************************************************
     * Sets the listener notified of Album Creation Updates
     *********************************************************************************/
    public void setAlbumCreationListener(AlbumCreationListener albumCreationListener) {
        // Only one listener is held; a later call replaces it, and null stops notifications.
        this.albumCreationListener = albumCreationListener;
    }

    /**
     * Read in deserializeAlbumData after an album row is written; while it is null, no
     * notification is sent.
     */
    private AlbumCreationListener albumCreationListener;

    /**
     * Called directly by deserializeAlbumData, so it runs on the same thread as the createAlbum or
     * fetchAlbum call that caused it.
     */
    public interface AlbumCreationListener {
        void onAlbumCreateCompleted(Album album);
    }


}
