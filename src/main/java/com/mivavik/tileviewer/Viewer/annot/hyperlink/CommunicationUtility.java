/*
 * Builds SQL queries against the local folder and document tables and returns Folder and Document
 * models for choosing a hyperlink target. Most queries are limited to the current project, read
 * from the PINProjectID preference, and to the current user id. getFolderList and
 * getFolderListForEquipment page a combined listing in which a parent's folders, sorted by name,
 * come before its documents: they call getFolderDataFromDB first and then a document query that
 * fills whatever room the folders left. Most single-item lookups take the first row of their
 * result and fall back to a blank model when nothing matches or the query throws. Text values are
 * written into the SQL after their quote characters are doubled.
 */
package com.mivavik.tileviewer.Viewer.annot.hyperlink;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.Folder;
import com.mivavik.businessobject.models.Project;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.job.JobOperationSQL;
import com.mivavik.framework.utils.DBTables;
import com.mivavik.framework.utils.FrameworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommunicationUtility {
    /**
     * Lazily created shared instance: getInstance builds it on the first call and returns the same
     * object afterwards.
     */
    private static CommunicationUtility commInstance;
    /**
     * Results of the latest folder and document queries made by the paged listings, overwritten on
     * each call.
     */
    private ArrayList<Folder> dataFolderList;
    private ArrayList<Document> dataDocumentList;
    private String SELECT_FOLDER = "SELECT * FROM " + DBTables.FOLDER;
    private String SELECT_DOC = "SELECT * FROM " + DBTables.DOCUMENT;
    /**
     * Each paged listing call assigns a new list here, so a list returned earlier is not changed
     * by later calls.
     */
    private ArrayList<Object> folderFile;

    private CommunicationUtility() {}

    public static CommunicationUtility getInstance() {
        if (commInstance == null)
            commInstance = new CommunicationUtility();
        return commInstance;

    }

    // Doubles the given quote character so the value can sit inside an SQL string literal
    private static String escapeSql(String value, String quote) {
        // A null value is passed through, and string concatenation then writes it into the query
        // as the text null. Example: O'Neil with quote ' becomes O''Neil.
        return value == null ? null : value.replace(quote, quote + quote);
    }

    // Index of the first document on the page that starts at startIndex, with all folders listed first
    private int documentStartIndex(Long parentFolderId, int startIndex) {
        // SQLite reads a negative LIMIT row count as no limit, so this fetches every folder of the
        // parent. Example: startIndex 30 with 25 folders gives 5, the sixth document; startIndex
        // 20 gives max(0, -5) = 0.
        ArrayList<Folder> allFolders = getFolderDataFromDB(parentFolderId, false, null, 0, -1);
        return Math.max(0, startIndex - (allFolders == null ? 0 : allFolders.size()));
    }

    /**
     * Folders come first, and documents are fetched only when the folders did not fill a page.
     * Example: with offset 20 and 5 folders returned, the document query also runs and fills the
     * remaining 15 places, with documents paged after all folders of the parent.
     */
    public ArrayList<Object> getFolderList(Long parentFolderId, boolean isSearch, String searchText, int startIndex, int offset) {
        folderFile = new ArrayList<>();
        if (folderFile != null)
            folderFile.clear();

        dataFolderList = getFolderDataFromDB(parentFolderId, isSearch, searchText, startIndex, offset);
        if (dataFolderList != null && dataFolderList.size() > 0) {
            folderFile.addAll(dataFolderList);
        }

        // Documents are queried only when the folder query failed or returned less than a full
        // page. Example: startIndex 20, offset 10 and 25 folders in the parent: the folder query
        // returns 5, documents start at 0 and 5 of them fill the page; the next page, startIndex
        // 30, gets no folders and documents from index 5.
        if (dataFolderList == null || dataFolderList.size() < offset) {
            // In search mode the folder and document queries carry no LIMIT, so startIndex and
            // offset do not restrict the rows and every match comes back.
            int docStart = isSearch ? startIndex : documentStartIndex(parentFolderId, startIndex);
            int docCount = isSearch ? offset : offset - (dataFolderList == null ? 0 : dataFolderList.size());
            dataDocumentList = getDocumentDataFromDB(parentFolderId, isSearch, searchText, docStart, docCount);
            if (dataDocumentList.size() > 0)
                folderFile.addAll(dataDocumentList);
        }
        return folderFile;
    }

    public static boolean isProjectHyperAutoNav(long proectId){
        boolean shouldNavToPage = false;

        try {
            // An empty result makes toArray()[0] throw, which is caught, so a missing project also
            // yields false; only a HyperlinkNavOption of 1 yields true.
            Project project = (Project) SQLOperation.select(Project.class, JobOperationSQL.getInstance().getProjectDetailSQL(proectId))
                    .toArray()[0];
            if(project.getHyperlinkNavOption() == 1){
                shouldNavToPage = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return shouldNavToPage;
    }

    public static Document getDocumentFromDb(long projectDocumentId,long pwUserId){
        // The table name comes from the Document class's simple name, and both ids are numbers, so
        // they are written unquoted.
        String SELECT_DOC_BY_ID = "SELECT * FROM "+Document.class.getSimpleName()+" WHERE ProjectDocumentID = "+projectDocumentId+" AND PWUserID = "+pwUserId;
        try {
            // The query runs once to check for rows and again to read the first one; null is
            // returned when no row matches or either call throws.
            if(SQLOperation.select(Document.class,SELECT_DOC_BY_ID).size() > 0){
                return (Document) SQLOperation.select(Document.class, SELECT_DOC_BY_ID)
                        .toArray()[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

       return null;
    }

    /**
     * Same paging as getFolderList; isViewableOnly changes only the document step, which is then
     * limited to viewer flags 2 and 3.
     */
    public ArrayList<Object> getFolderListForEquipment(Long parentFolderId, boolean isSearch, String searchText, int startIndex, int offset,boolean isViewableOnly) {
        folderFile = new ArrayList<>();
        if (folderFile != null)
            folderFile.clear();

        dataFolderList = getFolderDataFromDB(parentFolderId, isSearch, searchText, startIndex, offset);
        if (dataFolderList != null && dataFolderList.size() > 0) {
            folderFile.addAll(dataFolderList);
        }

        if (dataFolderList == null || dataFolderList.size() < offset) {
            int docStart = isSearch ? startIndex : documentStartIndex(parentFolderId, startIndex);
            int docCount = isSearch ? offset : offset - (dataFolderList == null ? 0 : dataFolderList.size());
            dataDocumentList = getDocumentDataFromDB(parentFolderId, isSearch, searchText, docStart, docCount,isViewableOnly);
            if (dataDocumentList.size() > 0)
                folderFile.addAll(dataDocumentList);
        }
        return folderFile;
    }

    public ArrayList<Folder> getFolderDataFromDB(Long parentFolderId, boolean isSearch, String searchText, int startIndex, int offset) {
        try {
            // Without search, folders are sorted case-insensitively by name and cut to offset rows
            // from startIndex; with search, the LIKE filter matches the text anywhere in the name
            // and no order or limit is applied. Null is returned if the query throws.
            return (ArrayList<Folder>) SQLOperation.select(Folder.class, SELECT_FOLDER + " WHERE PINProjectID = " + FrameworkUtil.getPrefLong("PINProjectID", ARCFrameWork.getContext())
                    + " AND ParentFolderID=" + parentFolderId + " AND PWUserID=" + FrameworkUtil.getUserId() + (isSearch ? " AND FolderName Like '%" + escapeSql(searchText, "'") + "%'" : " ORDER BY FolderName COLLATE NOCASE  " + " LIMIT " + startIndex + "," + offset + ";"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Document getDocumentData(String folderId, String revisionId, String docName) {
        Document document = new Document();
        try {
            // The folderId argument is compared with ProjectDocumentID. When no row matches,
            // get(0) throws and is caught, so the blank Document created above is returned instead
            // of null.
            document = ((ArrayList<Document>) SQLOperation.select(Document.class, SELECT_DOC + " WHERE PINProjectID = " + String.valueOf(FrameworkUtil.getPINProjectId()) + " AND ProjectDocumentID="
                    + "'" + escapeSql(folderId, "'") + "' AND DocumentRevisionID='" + escapeSql(revisionId, "'") + "' AND DocumentName =  \"" + escapeSql(docName, "\"") + "\"")).get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return document;
    }
    public Document getDocumentData(String originalFileName) {
        Document document = new Document();
        try {
            // Looks up the document by its stored original file name for the current user, with no
            // project condition; the first row wins.
            document = ((ArrayList<Document>) SQLOperation.select(Document.class, SELECT_DOC + " WHERE OriginalFileName = '" + escapeSql(originalFileName, "'") + "' AND PWUserID=" + String.valueOf(FrameworkUtil.getUserId()))).get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return document;
    }

    public ArrayList<Document> getDocumentDataFromDB(Long parentFolderId, boolean isSearch, String searchText, int startIndex, int offset) {
        ArrayList<Document> Document = new ArrayList<>();
        try {
            // Same shape as the folder query, with name ordering and LIMIT only outside search
            // mode; if the query throws, the empty list created above is returned.
            Document = (ArrayList<Document>) SQLOperation.select(Document.class,
                    SELECT_DOC + " WHERE PINProjectID = " + FrameworkUtil.getPrefLong("PINProjectID", ARCFrameWork.getContext())
                    + " AND PwUserId=" + FrameworkUtil.getUserId() + " AND ProjectFolderID=" + parentFolderId + (isSearch ? " AND DocumentName Like '%" + escapeSql(searchText, "'") + "%'" : " ORDER BY DocumentName COLLATE NOCASE " +
                            " LIMIT " + startIndex + "," + offset + ";"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return Document;
    }

    public Folder getFolderForFolderIdDocName(String parentFolderId, String docName) {
        Folder folder = new Folder();
        try {
            // docName is matched against FolderName under parentFolderId, and when several folders
            // share the name the newest by CreateDate is taken.
            folder = ((ArrayList<Folder>) SQLOperation.select(Folder.class, SELECT_FOLDER + " WHERE PINProjectID = " + String.valueOf(FrameworkUtil.getPrefLong("PINProjectID", ARCFrameWork.getContext())) + " AND FolderName = \"" + escapeSql(docName, "\"") + "\" AND ParentFolderID = '" + escapeSql(parentFolderId, "'") + "' Order by CreateDate Desc")).get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return folder;
    }

    public ArrayList<Document> getDocumentDataFromDB(Long parentFolderId, boolean isSearch, String searchText, int startIndex, int offset,boolean isViewableOnly) {
        ArrayList<Document> Document = new ArrayList<>();
        try {
            // Without the viewable filter this hands over to the unfiltered overload, which keeps
            // its user filter, ordering and search rules.
            if (!isViewableOnly)
                return getDocumentDataFromDB(parentFolderId, isSearch, searchText, startIndex, offset);

            // return only those Documents which have viewerflag 2 or 3
            String viewableFilter = new StringBuilder(SELECT_DOC)
                    .append(" WHERE PINProjectID = ").append(FrameworkUtil.getPrefLong("PINProjectID", ARCFrameWork.getContext()))
                    .append(" AND ProjectFolderID= ").append(parentFolderId)
                    .append(" AND ViewerFlag in (").append(2).append(",").append(3).append(" ) ")
                    .append(isSearch ? " AND DocumentName Like '%" + escapeSql(searchText, "'") + "%'" : "")
                    .append(" LIMIT ").append(startIndex).append(",").append(offset).append(";")
                    .toString();
            Document = (ArrayList<Document>) SQLOperation.select(Document.class, viewableFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Document;
    }

    public Document getDocForFolderIdDocName(String parentFolderId, String docName) {
        Document document = new Document();
        try {
            // COLLATE NOCASE makes the name match case-insensitive, and when several documents
            // share the name the newest by RevisionDate is returned.
            document = ((ArrayList<Document>) SQLOperation.select(Document.class, SELECT_DOC + " WHERE PINProjectID = " + String.valueOf(FrameworkUtil.getPrefLong("PINProjectID", ARCFrameWork.getContext())) + " AND PWUserID = " + String.valueOf(FrameworkUtil.getUserId()) + " AND ProjectFolderId = '" + escapeSql(parentFolderId, "'") + "' AND DocumentName = \"" + escapeSql(docName, "\"") + "\" COLLATE NOCASE Order by RevisionDate Desc")).get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return document;
    }

    public Folder getFolderForFolderIdFolderName(String parentFolderId, String FolderName) {
        Folder folder = new Folder();
        try {
            // Here parentFolderId is matched against ProjectFolderID, the folder's own id,
            // together with its name.
            folder = ((ArrayList<Folder>) SQLOperation.select(Folder.class, SELECT_FOLDER + " WHERE PINProjectID = " + String.valueOf(FrameworkUtil.getPrefLong("PINProjectID", ARCFrameWork.getContext())) + " AND FolderName = \"" + escapeSql(FolderName, "\"") + "\" AND ProjectFolderID = '" + escapeSql(parentFolderId, "'") + "' Order by CreateDate Desc")).get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return folder;
    }

    public Folder getFolderForHyperlinkTravers(String folderName, Long parentFolderId) {
        Folder folder = new Folder();
        try {
            // Single quotes are doubled by hand here. A null folderName throws at contains, which
            // is caught, so the blank Folder is returned.
            if(folderName.contains("'")){
                folderName = folderName.replace("'", "''");
            }
            folder = ((ArrayList<Folder>) SQLOperation.select(Folder.class, SELECT_FOLDER + " WHERE PINProjectID = " + String.valueOf(FrameworkUtil.getPrefLong("PINProjectID", ARCFrameWork.getContext()))
                    + " AND PWUserID = " + String.valueOf(FrameworkUtil.getUserId()) + " AND FolderName = '" + folderName + "'" +
                    " AND ParentFolderID = " + String.valueOf(parentFolderId)
                    + " Order by CreateDate Desc")).get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return folder;
    }
    public Folder getFolderForFolderId(String parentFolderId){
        Folder folder = new Folder();
        try {
            // Fetches the current user's folder whose own ProjectFolderID equals the argument; a
            // blank Folder comes back when none is found.
            folder = ((ArrayList<Folder>) SQLOperation.select(Folder.class, SELECT_FOLDER + " WHERE PINProjectID = " + String.valueOf(FrameworkUtil.getPrefLong("PINProjectID", ARCFrameWork.getContext())) + " AND PWUserID = " + String.valueOf(FrameworkUtil.getUserId()) + " AND ProjectFolderID = '" + escapeSql(parentFolderId, "'") + "' Order by CreateDate Desc")).get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return folder;
    }

    public static void insertOrUpdateDocumentData(Document document, boolean whereNull) {
        HashMap<Object, Object> condition = new HashMap<>();
        // condition identifies the row by user and ProjectDocumentID, and it goes to
        // SQLOperation.insertWithSpecialValues along with the update map and the skip list.
        condition.put("PWUserID", FrameworkUtil.getUserId());
        condition.put("ProjectDocumentID",document.getProjectDocumentID());

        HashMap<String, Object> whereConditionForUpdate = new HashMap<>();
        whereConditionForUpdate.put("PWUserID", FrameworkUtil.getUserId());
        // A missing reviser or checker is recorded as 0L rather than null.
        whereConditionForUpdate.put("RevisedBy", (document.getRevisedBy()!=null?document.getRevisedBy().getPWUserID().longValue():0L));
        whereConditionForUpdate.put("CheckedBy", (document.getCheckedBy()!=null?document.getCheckedBy().getPWUserID().longValue():0L));


        List<String> skipColumns = new ArrayList<>();
        skipColumns.add("isMarked");


        SQLOperation.insertWithSpecialValues(document, whereConditionForUpdate, skipColumns, Document.class.getSimpleName(), condition);



    }


    public List<Document> getViewableDocumentListFromDb(long projectFolderId, long projectId){
        List<Document> completeDocList = new ArrayList<>();
        try {
            String userId = String.valueOf(FrameworkUtil.getUserId());
            // Returns every document of the folder with viewer flag 2 or 3, without paging, or an
            // empty list if the query throws.
            completeDocList = (List<Document>) SQLOperation.select(Document.class,
                    "SELECT * FROM DOCUMENT WHERE PINProjectID = "+projectId +
                            " AND PWUserID = "+userId+
                            " AND ProjectFolderID = "+projectFolderId
                            + " AND (ViewerFlag = 2 OR ViewerFlag = 3)");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return completeDocList;
    }
    public static List<Document> getCurrentViewDocumentListFromDb(long projectId){
        List<Document> completeDocList = new ArrayList<>();
        try {
            String userId = String.valueOf(FrameworkUtil.getUserId());
            // Returns at most 11 documents, most recently viewed first; rows with a viewTimeStamp
            // of 0 or less are left out.
            completeDocList = (List<Document>) SQLOperation.select(Document.class,
                    "SELECT * FROM DOCUMENT WHERE PINProjectID = "+projectId +
                            " AND PWUserID = "+userId+
                            " AND viewTimeStamp > 0"+
                            " ORDER BY viewTimeStamp DESC LIMIT 0, 11");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return completeDocList;
    }
}
