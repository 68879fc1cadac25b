/*
 * Builds SQL text against the local Folder and Document tables, filtered by the current project
 * and user, and runs it through SQLOperation to fill the SkySite browse list.
 * getFolderListForEquipment is the entry point: it pages folders in memory, adds child-folder and
 * document counts to each folder, then fills the rest of the page with documents from one of the
 * document queries. One lazily created instance is shared through getInstance, and each call
 * overwrites its list fields. Query failures are logged and become null, an empty list or a zero
 * count rather than being thrown.
 */
package com.mivavik.pwc.activity.moduleinteractionactivity;

import android.util.Log;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.Folder;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.utils.DBTables;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.pwc.utils.InfolinkQuery;

import java.util.ArrayList;
import java.util.List;

public class SqlQueryHelper {
    private static final String TAG = "SqlQueryHelper";
    private static SqlQueryHelper commInstance = null;
    String GET_FOLDER_LIST_FOR_EQUIPMENT = "getFolderListForEquipment";
    private ArrayList<Folder> dataFolderList;
    private ArrayList<Document> dataDocumentList;
    private ArrayList<Object> folderFile;
    private String SELECT_FOLDER = "SELECT * FROM " + DBTables.FOLDER;
    private String SELECT_DOC = "SELECT * FROM " + DBTables.DOCUMENT;


    private SqlQueryHelper() {
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static SqlQueryHelper getInstance() {
        if (commInstance == null) {
            commInstance = new SqlQueryHelper();
        }
        return commInstance;
    }

    // Doubles single quotes so the search text stays inside its SQL string literal.
    private static String escapeSqlText(String value) {
        // String.valueOf turns a null search text into the word null, so such a search matches
        // names that contain it.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Returns one mixed list with folders first, then documents. Documents are added only when the
     * folder result is shorter than pageSizeNumber. With page size 20, 20 folders give folders
     * only; 5 folders are followed by 15 documents, and the next page starts at the 16th.
     */
    public ArrayList<Object> getFolderListForEquipment(Long pParentFolderId, boolean isFromSearchFolder, String callerString, int pStartIndex, int pageSizeNumber, boolean viewerOnly) {

        // A new list is made on each call, so a list returned earlier is not changed by later
        // calls.
        folderFile = new ArrayList<Object>();
        if (folderFile != null) {
            folderFile.clear();
        }
//To get the folder list
        dataFolderList = getFolderDataFromDB(pParentFolderId, isFromSearchFolder, callerString, pStartIndex, pageSizeNumber);
        // getFolderDataFromDB returns null when its query throws; an empty list lets the paging
        // below run as if there were no folders.
        if (dataFolderList == null) dataFolderList = new ArrayList<Folder>();
        // The folder query reads them all, so a paged list takes this page's share of them, and
        // documents are paged after all folders.
        int allFolderCount = dataFolderList.size();
        // Paging applies unless this is a search outside viewer-only mode; such a search keeps
        // every matching folder and fetches documents with no LIMIT.
        boolean paged = !isFromSearchFolder || viewerOnly;
        // Math.min clamps both ends, so an offset past the end yields an empty page: with size 20
        // and 25 folders, start 20 keeps folders 20 to 24, and start 40 gives subList(25,25),
        // which is empty.
        if (paged) dataFolderList = new ArrayList<Folder>(dataFolderList.subList(Math.min(pStartIndex, allFolderCount), Math.min(pStartIndex + pageSizeNumber, allFolderCount)));
        for(Folder folder : dataFolderList)
        {
            // Each folder on the page costs two more queries, and the counts are stored on the
            // Folder objects the caller receives.
            folder.setChildFolderCount(getChildFolderCountOfParentFolder(folder));
            folder.setDocumentCount(getDocCountOfFolder(folder));
        }
        if (dataFolderList.size() > 0) {
            folderFile.addAll(dataFolderList);
        }

//to get the document list
        if (dataFolderList == null || dataFolderList.size() < pageSizeNumber) {
            // When paged, the document offset is how far pStartIndex lies past the folders, and
            // the count is what the page has left. With size 20 and 25 folders, start 20 gives 5
            // folders plus documents from offset 0, count 15; start 40 gives offset 15, count 20.
            dataDocumentList = getDocumentDataFromDB(pParentFolderId, isFromSearchFolder, callerString, paged ? Math.max(0, pStartIndex - allFolderCount) : pStartIndex, paged ? pageSizeNumber - dataFolderList.size() : pageSizeNumber, viewerOnly);
            if (dataDocumentList.size() > 0) {
                folderFile.addAll(dataDocumentList);
            }
        }
        return folderFile;
    }

    /**
     * Counts Document rows whose ProjectFolderID is this folder's id, for the current project and
     * user, by fetching the rows and taking the list size; returns 0 if the query throws.
     */
    private Integer getDocCountOfFolder(Folder folder) {
        int DocCount = 0;
        String SELECT_FOLDER = "SELECT OriginalFileName from Document" + " WHERE PINProjectID = " + FrameworkUtil.getPINProjectId() +
                " AND ProjectFolderID=" + folder.getProjectFolderID() + " AND PWUserID=" + FrameworkUtil.getUserId();
        try {
            List<Folder> myFolderList;
            myFolderList = (List<Folder>) SQLOperation.select(Folder.class, SELECT_FOLDER);
            DocCount = myFolderList.size();
        } catch (Exception exception) {
            Log.e(TAG, exception.getMessage());
        }

        Log.e(TAG, "DocCount: " + DocCount);
        return DocCount;
    }

    /**
     * Counts folders whose ParentFolderID is this folder's ProjectFolderID, which are its direct
     * children, in the same way; returns 0 on failure.
     */
    private Integer getChildFolderCountOfParentFolder(Folder folder) {
        int FolderCount = 0;
        String SELECT_FOLDER = InfolinkQuery.SELECT_FOLDER + " WHERE PINProjectID = " + FrameworkUtil.getPINProjectId() +
                " AND ParentFolderID=" + folder.getProjectFolderID() + " AND PWUserID=" + FrameworkUtil.getUserId();
        try {
            List<Folder> myFolderList;
            myFolderList = (List<Folder>) SQLOperation.select(Folder.class, SELECT_FOLDER);
            FolderCount = myFolderList.size();
        } catch (Exception exception) {
            Log.e(TAG, exception.getMessage());
        }

        Log.e(TAG, "FolderCounts: " + FolderCount);
        return FolderCount;
    }

    /**
     * Filters by project, parent folder and user. Search mode adds a LIKE on FolderName with no
     * ORDER BY, and otherwise rows are sorted by FolderName. Every matching folder is returned,
     * paging is left to the caller, and an exception yields null.
     */
    public ArrayList<Folder> getFolderDataFromDB(Long pParentFolderId, boolean isFromSearchFolder, String callerString, int pStartIndex, int pageSizeNumber) {
        try {
            String selectQuery = SELECT_FOLDER + " WHERE PINProjectID = " + FrameworkUtil.getPrefLong("PINProjectID", ARCFrameWork.getContext()) +
                    " AND ParentFolderID=" + pParentFolderId + " AND PWUserID=" + FrameworkUtil.getUserId() +
                    (isFromSearchFolder ? " AND FolderName Like '%" + escapeSqlText(callerString) + "%'" : " ORDER BY FolderName;");
            return (ArrayList<Folder>) SQLOperation.select(Folder.class, selectQuery);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * With viewerOnly false this delegates to the five-argument overload. Otherwise it keeps only
     * rows whose ViewerFlag is 2 or 3 and always applies LIMIT, even when searching.
     */
    public ArrayList<Document> getDocumentDataFromDB(Long pParentFolderId, boolean isFromSearchFolder, String callerString, int pStartIndex, int pageSizeNumber,boolean viewerOnly) {
        ArrayList<Document> documentList = new ArrayList<>();
        try {

            if (!viewerOnly) {
               return  getDocumentDataFromDB(pParentFolderId, isFromSearchFolder, callerString, pStartIndex, pageSizeNumber);
            }
            else {
                // LIMIT start,count skips start rows and returns at most count, so the offsets
                // worked out in getFolderListForEquipment select this page's documents.
                String selectQueryDocument = SELECT_DOC + " WHERE PINProjectID = " + FrameworkUtil.getPrefLong("PINProjectID", ARCFrameWork.getContext())
                        + " And PWUserID =" + FrameworkUtil.getUserId() + " AND ProjectFolderID= " + pParentFolderId + " AND ViewerFlag in (" + 2 + "," + 3 + " ) "
                        + (isFromSearchFolder ? " AND DocumentName Like '%" + escapeSqlText(callerString) + "%'" : "") + " LIMIT " + pStartIndex + "," + pageSizeNumber + ";";
                documentList = (ArrayList<Document>) SQLOperation.select(Document.class, selectQueryDocument);
            }
        } catch (Exception e) {
            // On failure the empty list created first is returned.
            e.printStackTrace();
        }
        return documentList;
    }

    /**
     * In search mode the LIKE filter takes the place of the LIMIT, so every matching document
     * comes back. Otherwise the page is cut by LIMIT start,count. Returns an empty list if the
     * query throws.
     */
    public ArrayList<Document> getDocumentDataFromDB(Long pParentFolderId, boolean isFromSearch, String searchString, int pStartIndex, int pageSizeNumber) {
        ArrayList<Document> documentArrayList = new ArrayList<>();
        try {
            String selectQueryDocument = SELECT_DOC + " WHERE PINProjectID = " + FrameworkUtil.getPINProjectId()
                    + " And PWUserID =" + FrameworkUtil.getUserId() + " AND ProjectFolderID=" + pParentFolderId
                    + (isFromSearch ? " AND DocumentName Like '%" + escapeSqlText(searchString) + "%'" : " LIMIT " + pStartIndex + "," + pageSizeNumber + ";");
            documentArrayList = (ArrayList<Document>) SQLOperation.select(Document.class, selectQueryDocument);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return documentArrayList;
    }

    /**
     * Counts documents in the folder whose ViewerFlag is 2 or 3, for the current user and project;
     * returns 0 if the query throws.
     */
    public int getViewerSupportedChildDocumentCount(long folderIdd) {
        int DocumentCount = 0;
        try {
            List<Document> myFolderList;
            String PWUserID = String.valueOf(FrameworkUtil.getUserId());
            String PINProjectID = String.valueOf(FrameworkUtil.getPINProjectId());
            myFolderList = (List<Document>) SQLOperation.select(Document.class, " SELECT ProjectFolderID from document where ProjectFolderID= " + folderIdd + " AND PWUserID =" + PWUserID + " AND PINProjectID=" + PINProjectID + " AND ViewerFlag IN (2 ,3 )");

            DocumentCount = myFolderList.size();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return DocumentCount;
    }

    /**
     * Looks up by ProjectDocumentID, user and project only, and returns the first row, or null
     * when nothing matches or the query throws.
     */
    public Document getDocument(long folderIdd, long documentId) {
        List<Document> myFolderList = null;
        try {
            String PWUserID = String.valueOf(FrameworkUtil.getUserId());
            String PINProjectID = String.valueOf(FrameworkUtil.getPINProjectId());
            myFolderList = (List<Document>) SQLOperation.select(Document.class,
                    " SELECT * from document where  ProjectDocumentID =" + documentId + " AND PWUserID =" + PWUserID + " AND PINProjectID=" + PINProjectID);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (myFolderList == null || myFolderList.isEmpty()) return null;
        else
            return myFolderList.get(0);
    }

}
