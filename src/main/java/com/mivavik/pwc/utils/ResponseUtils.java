/*
 * Builds HTTP headers, positional argument maps and JSON bodies for the server's project, search,
 * Outlook and move requests, and reads and updates the local database for projects, folders,
 * documents, images, Outlook mails, licenses and users. The request builders are static and only
 * gather values; sending them is left to the caller. Most database readers concatenate the current
 * user id and project id from FrameworkUtil into SQL text and catch their own exceptions. On
 * failure they return null, an empty list, 0 or whatever was collected so far. Instance methods
 * run on one lazily created object whose list fields carry folder and document pages between
 * listing calls. The reset and delete helpers rewrite job and project rows through JobOperationSQL
 * and ProjectHelper.
 */
package com.mivavik.pwc.utils;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.Folder;
import com.mivavik.businessobject.models.Image;
import com.mivavik.businessobject.models.InfolinkUser;
import com.mivavik.businessobject.models.LicenseInfo;
import com.mivavik.businessobject.models.OutlookAttachment;
import com.mivavik.businessobject.models.OutlookMail;
import com.mivavik.businessobject.models.OutlookRecipient;
import com.mivavik.businessobject.models.Permission;
import com.mivavik.businessobject.models.Product;
import com.mivavik.businessobject.models.Project;
import com.mivavik.businessobject.models.ProjectInvitation;
import com.mivavik.businessobject.models.SearchObject;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.job.JobOperationSQL;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.pwc.interfac.OutlookAdvancedSearchInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The static helpers need no instance, but the instance methods are reached through getInstance(),
 * so the three list fields below are shared by every caller of that single object.
 */
public class ResponseUtils implements OutlookAdvancedSearchInterface {
    /**
     * Holds the most recent folder page from a listing call. The paged listing methods test its
     * size even when they skip the folder query, so at that point it can still hold folders from
     * the previous call.
     */
    private ArrayList<Folder> dataFolderList;
    /**
     * Holds the last document page from a listing call. Inside getDocumentDataFromDB a local
     * variable of the same name hides this field.
     */
    private ArrayList<Document> dataDocumentList;
    /**
     * Holds the combined result, folders first and then documents. Each listing call assigns a
     * fresh list, so a list handed out earlier is not changed by later calls.
     */
    private ArrayList<Object> folderFile;

    /*ResponseUtils instance*/
    private static ResponseUtils responseUtils;

    /**
     * The object is created on the first call, and every later call returns that same object.
     */
    public static ResponseUtils getInstance() {
        if (responseUtils == null) {
            responseUtils = new ResponseUtils();
        }
        return responseUtils;
    }

    /*doubles single quotes so the value can be placed inside an SQL string literal*/
    private static String escapeSql(String value) {
        // A null value passes through unchanged, so string concatenation then writes the text null
        // into the query. For example, O'Neil becomes O''Neil and ends the literal only at the
        // closing quote.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Returns a map keyed 1 to 6. Key 1 is the WebApi project-list base URL with urlValue
     * appended; an empty urlValue leaves just the base, and a null one throws on equals. Keys 2 to
     * 4 hold the given header map and bodies as passed. Keys 5 and 6 are fixed at true and false.
     */
    public static HashMap<Object, Object> callNetworkApi(String urlValue, HashMap<String, String> headerInfo, JSONObject apiBodyObject, JSONArray bodyArray) {
        HashMap<Object, Object> argsMap = new HashMap<>();
        argsMap.put(1, WebApi.getInstance().getProjectList() + "" + (urlValue.equals("") ? "" : urlValue));
        argsMap.put(2, headerInfo);
        argsMap.put(3, apiBodyObject);
        argsMap.put(4, bodyArray);
        argsMap.put(5, true);
        argsMap.put(6, false);
        return argsMap;
    }

    /**
     * Uses the same six-key layout as callNetworkApi, but key 1 is urlValue exactly as given, with
     * no WebApi base prefixed.
     */
    public static HashMap<Object, Object> callNetworkApiForInfoLink(String urlValue, HashMap<String, String> headerInfo, JSONObject apiBodyObject, JSONArray bodyArray) {
        HashMap<Object, Object> argsMap = new HashMap<>();
        argsMap.put(1, urlValue);
        argsMap.put(2, headerInfo);
        argsMap.put(3, apiBodyObject);
        argsMap.put(4, bodyArray);
        argsMap.put(5, true);
        argsMap.put(6, false);
        return argsMap;
    }

    /**
     * Identical to callNetworkApiForInfoLink except that key 6 is true, so that flag is the only
     * thing telling the two maps apart.
     */
    public static HashMap<Object, Object> callNetworkApiForInfoLinkPost(String urlValue, HashMap<String, String> headerInfo, JSONObject apiBodyObject, JSONArray bodyArray) {
        HashMap<Object, Object> argsMap = new HashMap<>();
        argsMap.put(1, urlValue);
        argsMap.put(2, headerInfo);
        argsMap.put(3, apiBodyObject);
        argsMap.put(4, bodyArray);
        argsMap.put(5, true);
        argsMap.put(6, true);
        return argsMap;
    }

    /**
     * Sends the credentials as plain header values, with Decrypt fixed to the string false and
     * IsExpirable fixed to the string true.
     */
    public static HashMap<String, String> makeHeaderInfo(String username, String password) {
        HashMap<String, String> headerInfo = new HashMap<>();
        headerInfo.put("LoginId", username);
        headerInfo.put("Password", password);
        headerInfo.put("Decrypt", "false");
        headerInfo.put("IsExpirable", "true");
        return headerInfo;
    }

    /**
     * Each call asks for pages of 1000 projects. The token is read from the Tokenkey preference at
     * call time, so a token stored after login is picked up on the next call.
     */
    public static HashMap<String, String> makeProjectListHeaderInfo(int pageNo) {
        HashMap<String, String> headerInfo = new HashMap<>();
        headerInfo.put("Page", String.valueOf(pageNo));
        headerInfo.put("PerPage", String.valueOf(1000));
        headerInfo.put("TokenKey", FrameworkUtil.getPref("Tokenkey", ARCFrameWork.getContext()));
        headerInfo.put("FetchItemsCount", String.valueOf(true));
        return headerInfo;
    }

    /**
     * Carries only the stored token and a JSON content type.
     */
    public static HashMap<String, String> makeProfileHeaderInfo() {
        HashMap<String, String> headerInfo = new HashMap<>();
        headerInfo.put("TokenKey", FrameworkUtil.getPref("Tokenkey", ARCFrameWork.getContext()));
        headerInfo.put("Content-Type", "application/json");
        return headerInfo;
    }

    /**
     * Asks for page 1 with 10000 items, so one request is meant to return the whole mail list for
     * the current project.
     */
    public static HashMap<String, String> makeOutlookHeaderInfo() {
        HashMap<String, String> headerInfo = new HashMap<>();
        headerInfo.put("TokenKey", FrameworkUtil.getPref("Tokenkey", ARCFrameWork.getContext()));
        headerInfo.put("PinProjectID", String.valueOf(FrameworkUtil.getPINProjectId()));
        headerInfo.put("Page", "1");
        headerInfo.put("PerPage", "10000");
        headerInfo.put("ModuleId", "PWP");
        headerInfo.put("Accept-Language", "en-us");
        headerInfo.put("Accept-Encoding", "gzip");

        return headerInfo;
    }

    /**
     * Matches makeOutlookHeaderInfo without the project id and paging headers. Those values travel
     * in the body built by makeOutlookAdvanceBodyForSearch instead.
     */
    public static HashMap<String, String> makeOutlookAdvanceSearchHeaderInfo() {
        HashMap<String, String> headerInfo = new HashMap<>();
        headerInfo.put("TokenKey", FrameworkUtil.getPref("Tokenkey", ARCFrameWork.getContext()));
        headerInfo.put("ModuleId", "PWP");
        headerInfo.put("Accept-Language", "en-us");
        headerInfo.put("Accept-Encoding", "gzip");

        return headerInfo;
    }

    /**
     * Returns a one-element array whose status comes from the argument rather than from the
     * invitation. ProjectEndDate and both address fields are sent as empty strings whatever the
     * invitation holds. Any exception, including a null invitation, yields null, so callers must
     * check the result.
     */
    public static JSONArray makeBodyForProjectInvitation(ProjectInvitation projectInvitation, int status) {
        JSONArray parentObject;
        try {
            parentObject = new JSONArray();
            JSONObject childObject = new JSONObject();
            childObject.put("ProjectResponseID", projectInvitation.getProjectResponseID());
            childObject.put("ResponseStatus", status);
            childObject.put("PINProjectID", projectInvitation.getPINProjectID());
            childObject.put("ProjectName", projectInvitation.getProjectName());
            childObject.put("InvitedByName", projectInvitation.getInvitedByName());
            childObject.put("ProjectOwnerName", projectInvitation.getProjectOwnerName());
            childObject.put("ProjectNumber", projectInvitation.getProjectNumber());
            childObject.put("ProjectEndDate", "");
            childObject.put("ProjectAddress1", "");
            childObject.put("ProjectAddress2", "");
            childObject.put("City", projectInvitation.getCity());
            childObject.put("Zip", projectInvitation.getZip());
            childObject.put("ProjectStartDate", projectInvitation.getProjectStartDate());

            parentObject.put(childObject);
        } catch (Exception e) {
            parentObject = null;
        }

        return parentObject;
    }

    /**
     * Carries only the stored token.
     */
    public static HashMap<String, String> makeSearchHeaderInfo() {
        HashMap<String, String> headerInfo = new HashMap<>();
        headerInfo.put("TokenKey", FrameworkUtil.getPref("Tokenkey", ARCFrameWork.getContext()));
        return headerInfo;
    }

    /**
     * parentObject must not be null: length() would throw, the catch would run, and null would be
     * returned. The custom options are sent only when the array has entries. PINProjectID is sent
     * as a string and is left out entirely when the current project id is 0.
     */
    public static JSONObject makeBodyForSearch(JSONArray parentObject, String modules, String searchKey, int currentPage, int pageSize) {
        JSONObject body;
        try {
            body = new JSONObject();
            body.put("SearchModules", modules);
            body.put("SearchKey", searchKey);
            if (parentObject.length() > 0) {
                body.put("CustomSearchOption", parentObject);
            }
            if (FrameworkUtil.getPINProjectId() != 0) {
                body.put("PINProjectID", String.valueOf(FrameworkUtil.getPINProjectId()));
            }

            // Paging is nested under PageInfo rather than sent as top-level fields.
            JSONObject pageInfoObj = new JSONObject();
            pageInfoObj.put("CurrentPageNo", currentPage);
            pageInfoObj.put("PageSize", pageSize);
            body.put("PageInfo", pageInfoObj);


        } catch (Exception e) {
            body = null;
        }
        return body;
    }

    public static JSONObject makeOutlookAdvanceBodyForSearch(JSONArray searchFilter, String searchKey, int currentPage, int pageSize) {
        JSONObject body;
        try {
            body = new JSONObject();
            // Unlike makeBodyForSearch, this body always includes the account id, user id and
            // project id, even when the project id is 0.
            body.put("SearchKey", searchKey);
            body.put("PWAccountID", FrameworkUtil.getAccountId());
            body.put("PWUserID", FrameworkUtil.getUserId());
            body.put("IsNotGlobalSearch", 1);
            body.put("PINProjectID", FrameworkUtil.getPINProjectId());
            // Module 17 is the same type that getDocumentDataFromDBInGlobalSearch resolves to an
            // Outlook mail.
            body.put("SearchModules", 17);
            body.put("OtherData", "1^" + FrameworkUtil.getEmailOfLoginUser());

            JSONObject pageInfo = new JSONObject();
            pageInfo.put("CurrentPageNo", currentPage);
            pageInfo.put("PageSize", pageSize);
            // Results are sorted on co.createdate with direction value 1, and the server applies
            // that sort before paging.
            pageInfo.put("DirectionOfSort", 1);
            pageInfo.put("SortPropertyName", "co.createdate");

            body.put("PageInfo", pageInfo);
            // The filter array is attached as given, after the paging object.
            body.put("SearchFilter", searchFilter);
        } catch (Exception e) {
            // Any JSON failure is logged under OUTLOOK_BODY and turns the whole body into null.
            Log.e("OUTLOOK_BODY", e.getMessage());
            e.printStackTrace();
            body = null;
        }
        return body;
    }

    /**
     * SearchModules is sent as the string 16, whereas the Outlook search sends the number 17. The
     * object's ids are converted to strings, and its original file name goes in OtherData. A null
     * object throws, the exception is caught, and the body is null.
     */
    public static JSONObject makeBodyForSearchMore(String searchKey, SearchObject object) {
        JSONObject body;
        try {
            body = new JSONObject();
            body.put("SearchModules", "16");
            body.put("SearchKey", searchKey);
            body.put("ObjectID", String.valueOf(object.getObjectId()));
            body.put("ParentID", String.valueOf(object.getParentID()));
            body.put("OtherData", object.getOriginalFileName());

        } catch (Exception e) {
            body = null;
        }

        return body;
    }

    /**
     * Reads the project id from the PINProjectID preference rather than
     * FrameworkUtil.getPINProjectId(), under the lower-case key pinProjectId. The other header
     * builders use PinProjectID instead. Pages hold 500 items.
     */
    public static HashMap<String, String> makeDocumentInfoHeaderInfo() {
        HashMap<String, String> headerInfo = new HashMap<>();
        headerInfo.put("TokenKey", FrameworkUtil.getPref("Tokenkey", ARCFrameWork.getContext()));
        headerInfo.put("Content-Type", "application/json");
        headerInfo.put("pinProjectId", String.valueOf(FrameworkUtil.getPrefLong("PINProjectID", ARCFrameWork.getContext())));
        headerInfo.put("Page", "1");
        headerInfo.put("PerPage", "500");
        return headerInfo;
    }

    /*get the data of folder from database by parentFolderId*/
    public ArrayList<Object> getFolderList(Long parentFolderId, boolean isSearch, String searchString) {
        // A new list replaces the previous one, so the clear below runs on an empty list.
        folderFile = new ArrayList<>();
        if (folderFile != null)
            folderFile.clear();
        // In search mode folders are skipped, and only documents whose names match are listed.
        if (!isSearch) {
            dataFolderList = getFolderDataFromDB(parentFolderId);
            if (dataFolderList.size() > 0) folderFile.addAll(dataFolderList);
        }
        // Documents are appended after the folders, so folders always appear first in the combined
        // list.
        dataDocumentList = getDocumentDataFromDB(parentFolderId, isSearch, searchString);
        if (dataDocumentList.size() > 0)
            folderFile.addAll(dataDocumentList);

        return folderFile;
    }

    /**
     * Returns a mixed list in this order: matching Outlook mails, then images, then documents,
     * each limited to the current project and user. searchModule and isFieldOnly are not read
     * here.
     */
    public ArrayList<Object> getFileImageLocalSearch(String searchModule, boolean isFieldOnly, String searchText, boolean isOutlook)
    {
        ArrayList<Object> documentData = new ArrayList<>();
        // The pattern is wrapped in quotes and percent signs for LIKE. For example, a search for
        // Al's becomes the literal '%Al''s%'.
        String
                search = "'"+"%" + escapeSql(searchText)  + "%"+"'";
        try {
            // Mails are searched in subject, composer name and composer email, and a match in any
            // one field is enough.
            String query = "SELECT * FROM OutlookMail " +
                    "WHERE PINProjectID = " + String.valueOf(FrameworkUtil.getPINProjectId())
                    + " AND PWUserID = " + String.valueOf(FrameworkUtil.getPrefLong("PWUserID")) +
                    " AND (MessageSubject Like " + search + " OR ComposerName like "+ search + " OR ComposerEmail like "+ search + ")";
            documentData.addAll(SQLOperation.select(OutlookMail.class, query));
            // Images, searched by original file name, and documents, searched by name, are added
            // only when isOutlook is false.
            if (!isOutlook) {
                String queryImage = "SELECT * FROM Image" +
                        " WHERE PINProjectID = " + String.valueOf(FrameworkUtil.getPINProjectId())
                        + " AND PWUserID = " + String.valueOf(FrameworkUtil.getPrefLong("PWUserID")) +
                        " AND OriginalFileName" + " Like " + search;
                documentData.addAll(SQLOperation.select(Image.class, queryImage));

                String queryDoc = "SELECT * FROM document" +
                        " WHERE PINProjectID = " + String.valueOf(FrameworkUtil.getPINProjectId())
                        + " AND PWUserID = " + String.valueOf(FrameworkUtil.getPrefLong("PWUserID")) +
                        " AND DocumentName" + " Like " + search;
                documentData.addAll(SQLOperation.select(Document.class, queryDoc));
            }


            return documentData;
        } catch (Exception e) {
            // A failure in a later query still returns the rows collected before it.
            return documentData;

        }
    }
    /*get the data of folder from data base by parent folder id*/
    public ArrayList<Folder> getFolderDataFromDB(Long parentFolderId) {
        // Selects every folder directly under parentFolderId in the project taken from the
        // PINProjectID preference, for the current user, in no set order. Returns null on failure,
        // while the document reader below returns an empty list.
        try {
            String subQuery1 = InfolinkQuery.SELECT_FOLDER + " WHERE PINProjectID = " + "";
            String subQuery2 = String.valueOf(FrameworkUtil.getPrefLong("PINProjectID", ARCFrameWork.getContext()));
            String subQuery4 = " AND ParentFolderID=" + "";
            String subQuery3 = String.valueOf(parentFolderId);
            String subQuery5 = " AND PWUserID=" + "";
            String subquery6 = String.valueOf(FrameworkUtil.getUserId());

            // The pieces join in this order: project id, then parent folder, then user id.
            String query = subQuery1 + subQuery2 + subQuery4 + subQuery3 + subQuery5 + subquery6;
            return (ArrayList<Folder>) SQLOperation.select(Folder.class, query);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /*get the data of the document from database by parentFolderId*/
    public ArrayList<Document> getDocumentDataFromDB(Long parentFolderId, boolean isSearch, String searchString) {
        // This local result list hides the field of the same name, so that field is not updated
        // here.
        ArrayList<Document> dataDocumentList = new ArrayList<Document>();
        try {
            String query = InfolinkQuery.SELECT_DOC + " WHERE PINProjectID = " +
                    FrameworkUtil.getPrefLong("PINProjectID", ARCFrameWork.getContext()) +
                    " AND PWUserID=" + FrameworkUtil.getUserId()
                    + " AND ProjectFolderID=" + parentFolderId + (isSearch ? " AND DocumentName Like '%" + escapeSql(searchString) + "%'" : ";");
            dataDocumentList = (ArrayList<Document>) SQLOperation.select(Document.class, query);
        } catch (Exception e) {
            // On failure the empty list created above is returned instead of null.
            e.printStackTrace();
        }
        return dataDocumentList;

    }

    /*get the data of the document from database by DocumentRevisionID and ObjectTypeID*/
    public static ArrayList<Object> getDocumentDataFromDBInGlobalSearch(long objectID, int objectTypeId) {
        // The result list holds at most one item.
        ArrayList<Object> searchResultDataList = new ArrayList<>();
        try {
            switch (objectTypeId) {
                // Type 0 finds the document row whose DocumentRevisionID equals objectID for the
                // current user, and keeps only the first row found.
                case 0:
                    ArrayList<Document> documentList;
                    String query = InfolinkQuery.SELECT_DOC + " WHERE" + " DocumentRevisionID" + " = " + objectID + " And" + " PWUserID" + " = " + FrameworkUtil.getUserId();
                    Collection<Document> SharedList = SQLOperation.select(Document.class, query);
                    if (SharedList.size() > 0) {
                        documentList = new ArrayList<Document>(SharedList);
                        searchResultDataList.add(documentList.get(0));
                    }
                    break;
                // Type 2 and any type not listed here leave the list empty.
                case 2:
                    break;
                // Type 17 loads the Outlook mail with that message id, including its recipients
                // and attachments.
                case 17:
                    ArrayList<OutlookMail> mailList = getOutlookMailFromSearch(String.valueOf(objectID));
                    if (mailList.size() > 0) {
                        searchResultDataList.add(mailList.get(0));
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return searchResultDataList;
    }

    public static ArrayList<OutlookMail> getOutlookMailFromSearch(String ID) {
        /*Collect the outlook mail data*/
        String sSelectMail = InfolinkQuery.SELECT_OUTLOOK +
                "WHERE " + " PWUserID=" + FrameworkUtil.getPrefLong("PWUserID")
                + " AND outlookMessageID=" + ID;
        Collection<OutlookMail> outlookmailList = null;
        try {
            outlookmailList = SQLOperation.select(OutlookMail.class, sSelectMail);

            /*Collect the reciptant and attachment according mail*/
            for (OutlookMail mail : outlookmailList) {
                //get the recipient of the email
                String sSelectRecipient = InfolinkQuery.SELECT_OUTLOOK_RECIPIENT + " where OutlookMessageID = " + mail.getOutlookMessageID();
                try {
                    mail.setOutlookRecipients((ArrayList<OutlookRecipient>) SQLOperation.select(OutlookRecipient.class, sSelectRecipient));
                } catch (Exception e) {
                    Log.v("error", e.toString());
                }
                //GET THE ATTACHMENT OF THE EMAIL
                String sSelectAttachment = InfolinkQuery.SELECT_OUTLOOK_ATTACHMENT + " where OutlookMessageID = " + mail.getOutlookMessageID();
                try {
                    mail.setOutlookAttachments((ArrayList<OutlookAttachment>) SQLOperation.select(OutlookAttachment.class, sSelectAttachment));
                } catch (Exception e) {
                    Log.v("error", e.toString());
                }

            }
        } catch (Exception e) {
            Log.v("error", e.toString());
        }

        // The results are copied into a new ArrayList, so the caller gets a list separate from the
        // collection SQLOperation returned.
        return new ArrayList<>(outlookmailList);
    }


    /**
     * Counts the current user's rows in this project whose IsSynced is 2, using the shared
     * COUNT_DOCUMENT_DOWNLOADED prefix and SQLOperation.rowCount.
     */
    public int getDownloadedDocumentCount(Long pinProjectID) {
        String Query = InfolinkQuery.COUNT_DOCUMENT_DOWNLOADED +
                " WHERE PINProjectID=" + pinProjectID + " AND IsSynced=2" + " " +
                " AND PWUserID=" + FrameworkUtil.getUserId();
        SQLOperation sqlOperation = SQLOperation.getInstance(ARCFrameWork.getContext());

        return sqlOperation.rowCount(Query);
    }


    /**
     * Uses the same prefix as getDownloadedDocumentCount but matches IsSynced 100.
     * updateProjectTable writes this count when its state is 100.
     */
    public int getDownloadFailedDocumentCount(Long pinProjectID) {
        String Query = InfolinkQuery.COUNT_DOCUMENT_DOWNLOADED +
                " WHERE PINProjectID=" + pinProjectID + " AND IsSynced=100" + " " +
                " AND PWUserID=" + FrameworkUtil.getUserId();
        SQLOperation sqlOperation = SQLOperation.getInstance(ARCFrameWork.getContext());

        return sqlOperation.rowCount(Query);
    }

    /**
     * Synchronized on the singleton. Builds three sub-selects over accepted projects
     * (ResponseStatus 2) for the current user: IsSynced 2, then 3, then 0 or 1. Each sub-select
     * gets the same favorite flag and optional name filter.
     */
    public synchronized ArrayList<Project> getProjectListFromDb(String flag, boolean isSearch, String searchString, int offSet, int ITEM_COUNT) {
        StringBuilder query = new StringBuilder();
        query.append("SELECT * FROM ");
        query.append("(SELECT * FROM (" + InfolinkQuery.SELECT_ALL_PROJECT);
        if ("favorite".equals(flag)) {
            query.append("WHERE isFavorite=1 AND (IsSynced=2) AND ResponseStatus=2 AND PWUserID=");
            query.append(FrameworkUtil.getPrefLong("PWUserID"));
        } else {
            query.append("WHERE " + " (IsSynced=2) AND ResponseStatus=2 AND PWUserID=" + FrameworkUtil.getPrefLong("PWUserID"));
        }

        if (isSearch) {
            // The name filter is repeated in each block, because every block has its own WHERE
            // clause.
            query.append(" AND ProjectName LIKE '%" + escapeSql(searchString) + "%' ");
        } else {
            query.append(" ");
        }
        // UNION ALL keeps every row from each block without removing duplicates. Each block is
        // ordered by name, ignoring case.
        query.append(" ORDER BY ProjectName COLLATE NOCASE) UNION ALL ");

        query.append("SELECT * FROM (");
        query.append(InfolinkQuery.SELECT_ALL_PROJECT);
        if ("favorite".equals(flag)) {
            query.append("WHERE isFavorite=1  AND ResponseStatus=2 AND (IsSynced=3)  AND PWUserID=");
            query.append(FrameworkUtil.getPrefLong("PWUserID"));
        } else {
            query.append("WHERE (IsSynced=3) AND ResponseStatus=2 AND PWUserID=");
            query.append(FrameworkUtil.getPrefLong("PWUserID"));
        }
        if (isSearch) {
            query.append(" AND ProjectName LIKE '%" + escapeSql(searchString) + "%' ");
        } else {
            query.append(" ");
        }
        query.append(" ORDER BY ProjectName COLLATE NOCASE) UNION ALL ");


        query.append("SELECT * FROM (" + InfolinkQuery.SELECT_ALL_PROJECT);
        if ("favorite".equals(flag)) {
            query.append("WHERE isFavorite=1 AND ResponseStatus=2 AND (IsSynced=0 OR IsSynced=1)  AND PWUserID=");
            query.append(FrameworkUtil.getPrefLong("PWUserID"));
        } else {
            query.append("WHERE (IsSynced=0 OR IsSynced=1) AND ResponseStatus=2 AND PWUserID=");
            query.append(FrameworkUtil.getPrefLong("PWUserID"));
        }
        if (isSearch) {
            query.append(" AND ProjectName LIKE '%" + escapeSql(searchString) + "%' ");
        } else {
            query.append(" ");
        }
        // The outer ORDER BY 9 sorts the combined rows by the ninth column of SELECT_ALL_PROJECT's
        // result set, and that sort decides the final order.
        query.append(" ORDER BY ProjectName COLLATE NOCASE)) ORDER BY 9");


        // LIMIT takes the offset first and the count second. For example, offSet 20 with
        // ITEM_COUNT 10 returns rows 21 to 30 of the sorted union.
        query.append(" LIMIT " + offSet + "," + ITEM_COUNT);
        Collection<Project> projectList = null;
        try {
            Class cls = Project.class;
            HashMap<Object, Object> map = ignoreItemForProjectList();
            // The map from ignoreItemForProjectList is passed as the third argument of select,
            // naming LastSyncContext.
            projectList = SQLOperation.select(cls, query.toString(), map);
            for (Project project : projectList) {
                try {
                    if (project.getIsSynced() == 3 || project.getIsSynced() == 2) {
                        // Uses integer percentage arithmetic. For example, 45 synced out of 60
                        // documents gives 4500/60 = 75. Only IsSynced 3 and 2 get a computed
                        // value.
                        project.setProgressPercent(project.getSyncDocumentCount() * 100 / project.getDocumentCount().intValue());
                    } else {
                        project.setProgressPercent(0);
                    }

                } catch (Exception e) {
                    // A document count of zero or null throws during the calculation, and the
                    // progress then falls back to 0.
                    project.setProgressPercent(0);
                }
            }
        } catch (Exception e) {
            Log.v("error", e.toString());
        }
        return new ArrayList<>(projectList);

    }

    /**
     * Builds the column map handed to SQLOperation.select by getProjectListFromDb, with an empty
     * string as the value.
     */
    public HashMap<Object, Object> ignoreItemForProjectList() {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("LastSyncContext", "");
        return map;
    }

    /*Get profile details from data base*/
    public static ArrayList<LicenseInfo> getProfileLicenseInfo() {
        // Selects every license row for the user id stored in the PWUserID preference.
        String sSelect = InfolinkQuery.SELECT_LICENSEINFO +
                "WHERE " + " PWUserID=" + FrameworkUtil.getPrefLong("PWUserID");
        Collection<LicenseInfo> licenseInfoList = null;
        try {
            licenseInfoList = SQLOperation.select(LicenseInfo.class, sSelect);
            for (LicenseInfo licenseInfo : licenseInfoList) {
                // For each license, products are looked up by that license's account id and its
                // quoted unit of quantity.
                String sSelectProduct = InfolinkQuery.SELECT_PRODUCT + " where PWAccountID = ";
                try {
                    String PWAccountID = String.valueOf(licenseInfo.getPWAccountID());
                    String UnitOfQty = licenseInfo.getUnitOfQty();
                    sSelectProduct += PWAccountID + " AND UnitOfQty=" + "'" + escapeSql(UnitOfQty) + "'";
                    ArrayList<Product> ProductList = (ArrayList<Product>) SQLOperation.select(Product.class, sSelectProduct);
                    // Only the first matching product is attached. When none exists, get(0)
                    // throws, the error is logged, and this license gets no product from this
                    // call, while the loop moves on to the next one.
                    licenseInfo.setProduct(ProductList.get(0));
                } catch (Exception e) {
                    Log.v("error", e.toString());
                }

            }
        } catch (Exception e) {
            Log.v("error", e.toString());
        }

        return new ArrayList<>(licenseInfoList);
    }

    /**
     * Returns the first user row with this id, or null when there is none or the query fails.
     */
    public static InfolinkUser getUserInfo(Long pwUserId) {
        InfolinkUser infolink = null;
        String sSelectUser = InfolinkQuery.SELECT_USER + " WHERE PWUserID=" + pwUserId;
        try {
            List<InfolinkUser> infolinkList = (List<InfolinkUser>) SQLOperation.select(InfolinkUser.class, sSelectUser);
            infolink = infolinkList.get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return infolink;
    }

    /**
     * Returns the whole first Project row for the current user and this project id, or null when
     * there is none or the query fails.
     */
    public static Project getProjectNameFromPinProjectId(Long pinProjectID) {
        Project project = null;
        String sSelectUser = InfolinkQuery.SELECT_ALL_PROJECT + " WHERE PWUserID=" + FrameworkUtil.getPrefLong("PWUserID") + " AND PINProjectID=" + pinProjectID;
        try {
            List<Project> projectList = (List<Project>) SQLOperation.select(Project.class, sSelectUser);
            project = projectList.get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return project;
    }


    /**
     * Uses FrameworkUtil.getUserId() for the id, whereas most other queries in this class read the
     * PWUserID preference.
     */
    public static InfolinkUser getUserInfo() {
        InfolinkUser infolink = null;
        String sSelectUser = InfolinkQuery.SELECT_USER + " WHERE PWUserID=" + FrameworkUtil.getUserId();
        try {
            List<InfolinkUser> infolinkList = (List<InfolinkUser>) SQLOperation.select(InfolinkUser.class, sSelectUser);
            infolink = infolinkList.get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return infolink;
    }

    /**
     * Returns the IsSynced value of the first matching project. It returns 0 when there is no row
     * or the query fails, which callers cannot tell apart from a stored status of 0.
     */
    public synchronized static int getSyncStatus(Long pinProjectId) {
        try {
            HashMap<Object, Object> map = getIgnoreListForIsSynedStatus();
            String sSelect = InfolinkQuery.SELECT_SYNC_STATUS_PROJECT +
                    "WHERE PWUserID=" + FrameworkUtil.getPrefLong("PWUserID") + " AND PINProjectID=" + pinProjectId;

            SQLOperation.getInstance(ARCFrameWork.getContext());
            ArrayList<Project> projectList = (ArrayList<Project>) SQLOperation.select(Project.class, sSelect, map);
            Project project = projectList.get(0);
            return project.getIsSynced();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Lists DownloadInitTime, LastSyncContext and ProjectOwner, which getSyncStatus passes to
     * select along with its query.
     */
    public static HashMap<Object, Object> getIgnoreListForIsSynedStatus() {
        HashMap<Object, Object> map = new HashMap<Object, Object>();
        map.put("DownloadInitTime", "");
        map.put("LastSyncContext", "");
        map.put("ProjectOwner", "");
        return map;
    }

    /**
     * Runs five job reset statements for this project and user, then refreshes the project's
     * failed-document count.
     */
    public void resetprocessAccordingProject(Project project) {
        HashMap<Object, Object> params = new HashMap<Object, Object>();

        // Positional parameters in the order 0, 0, 0, project id, user id, 100, shared by the four
        // statements below.
        params.put(1, 0);
        params.put(2, 0);
        params.put(3, 0);
        params.put(4, project.getPINProjectID());
        params.put(5, FrameworkUtil.getUserId());
        params.put(6, 100);
        // The same map is reused for reset statement types 0, 5, 2 and 6, in that order.
        JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobResetSQL(0, false), params);


        JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobResetSQL(5, false), params);


        JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobResetSQL(2, false), params);


        JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobResetSQL(6, false), params);

        // The map is cleared so that key 6 from the first layout does not stay behind for the
        // five-parameter statement below.
        params.clear();

        params.put(1, 0);
        params.put(2, 0);
        params.put(3, project.getPINProjectID());
        params.put(4, FrameworkUtil.getUserId());
        params.put(5, 100);
        // Reset type 7 takes 0, 0, project id, user id and 100.
        JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobResetSQL(7, false), params);

        // State 100 makes updateProjectTable store the count of rows with IsSynced 100.
        updateProjectTable(100, project.getPINProjectID(), FrameworkUtil.getUserId());

    }

    /**
     * Runs only the type 0 remove-all statement, using the same six-key layout as
     * resetprocessAccordingProject.
     */
    public void resetprocessAccordingRemoveAll(Project project) {
        HashMap<Object, Object> params = new HashMap<Object, Object>();

        params.put(1, 0);
        params.put(2, 0);
        params.put(3, 0);
        params.put(4, project.getPINProjectID());
        params.put(5, FrameworkUtil.getUserId());
        // The last parameter here is 5, where the project reset uses 100.
        params.put(6, 5);
        JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobRemoveAllSQL(0, false), params);

    }

    public void deleteProjectFromOffline(Project project, boolean isOfflineNavigation) {
        // The download status is set to 1 before anything is deleted, even when the broadcast is
        // skipped.
        InfolinkUtils.updateProjectDownloadStatus(1, project.getPINProjectID());
        if (!isOfflineNavigation) {
            HashMap<Object, Object> paramsMap = new HashMap<>();
            // When the call is not from offline navigation, running jobs are asked to stop through
            // a local broadcast with the action terminate_running_job.
            Intent intent = new Intent("terminate_running_job");
            paramsMap.put("ALLJOB", true);
            paramsMap.put("OBJECTID", project.getPINProjectID());
            paramsMap.put("PINProjectID", project.getPINProjectID());
            paramsMap.put("PWUserID", project.getPWUserID());
            Bundle argsTer = new Bundle();
            // The parameter map travels as one serializable extra under termination_params. ALLJOB
            // is true, and the project id is given as both OBJECTID and PINProjectID.
            argsTer.putSerializable("termination_params", paramsMap);
            intent.putExtras(argsTer);
            // LocalBroadcastManager.sendBroadcast only queues delivery on the main thread, so
            // receivers may run after the deletions below.
            LocalBroadcastManager.getInstance(ARCFrameWork.getContext()).sendBroadcast(intent);
        }


        //delete the job entries of the project
        JobOperationSQL.getInstance().deleteProcessAccordingProject(project);
        // The project record itself is removed last, after its job entries.
        ProjectHelper.deleteProject(project);
    }

    /*get the data of folder from database by parentFolderId*/
    public ArrayList<Object> getDocumentFolderList(Long parentFolderId, boolean isSearch, String searchString, int offSet, int limitCount, int folderCount, int documentCount) {
        // A fresh list is used for every page request.
        folderFile = new ArrayList<>();
        if (folderFile != null)
            folderFile.clear();
        //get folder of the app
        if (offSet <= folderCount || parentFolderId == 0) {
            // Folders come first in the paging. The folder query runs while offSet is within
            // folderCount, or always for the root folder 0, and reads up to 100 folders starting
            // at offSet.
            dataFolderList = getFolderDataFromDB(parentFolderId, offSet, 100);
            if (dataFolderList.size() > 0) folderFile.addAll(dataFolderList);
        }
        // If this call skipped the folder query, the check sees dataFolderList from the previous
        // call. Documents are added when fewer than limitCount folders were found.
        if (dataFolderList == null || dataFolderList.size() < limitCount) {
            //scenario to endless scrolling or to show all documents and folder
            if (offSet <= documentCount + folderCount) {
                // diff converts the overall offset into a document offset. For example, with 30
                // folders: page offset 0 reads 30 folders and 70 documents from document 0, and
                // page offset 100 reads 100 documents from document 70.
                int diff = offSet - folderCount;
                // Fills the rest of a 100-item page. A negative remainder is replaced by 100.
                int itemCount = 100 - folderFile.size();
                dataDocumentList = getDocumentDataFromDB(parentFolderId, isSearch, searchString, diff < 0 ? 0 : diff, itemCount < 0 ? 100 : itemCount);
                if (dataDocumentList.size() > 0) folderFile.addAll(dataDocumentList);
            }
        }
        return folderFile;
    }

    /*get the data of folder from database by parent id with paging*/
    public ArrayList<Folder> getFolderDataFromDB(Long parentFolderId, int offSet, int itemCount) {
        // Returns one page of folders under the parent, sorted by name ignoring case, for the
        // current project and user. Returns null on failure.
        try {
            String sSelect = InfolinkQuery.SELECT_FOLDER + " WHERE PINProjectID = " +
                    String.valueOf(FrameworkUtil.getPINProjectId()) + " AND ParentFolderID=" +
                    String.valueOf(parentFolderId) + " AND PWUserID=" + String.valueOf(FrameworkUtil.getUserId()) +
                    " ORDER BY FolderName" + " COLLATE NOCASE" +
                    " LIMIT " + offSet + "," + itemCount;

            return (ArrayList<Folder>) SQLOperation.select(Folder.class, sSelect);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * With position 0 every folder in the project is searched. Otherwise only the direct children
     * of folderId are searched. Matching is done in Java, so the database returns the whole
     * candidate list.
     */
    public ArrayList<Folder> getSearchFolderListMoveFromDB(Long folderId, String searchKey, int position) {
        try {
            ArrayList<SearchFolderResult> folders = new ArrayList<SearchFolderResult>();
            ArrayList<Folder> searchableList;
            ArrayList<Folder> matchedList = new ArrayList<Folder>();
            String sSelect = "";
            if (position == 0) {
                sSelect = InfolinkQuery.SELECT_FOLDER +
                        " WHERE PINProjectID = " + FrameworkUtil.getPINProjectId() + " AND PWUserID=" + FrameworkUtil.getUserId() +
                        " ORDER BY FolderName";
            } else {
                sSelect = InfolinkQuery.SELECT_FOLDER +
                        " WHERE PINProjectID = " + FrameworkUtil.getPINProjectId() + " AND ParentFolderID=" + folderId + " AND PWUserID=" + FrameworkUtil.getUserId() +
                        " ORDER BY FolderName";
            }

            searchableList = (ArrayList<Folder>) SQLOperation.select(Folder.class, sSelect);

            Log.e("Jordan", "Item Count: " + searchableList.size());
            for (int index = 0; index < searchableList.size(); index++) {
                // The match is a case-insensitive substring test, so the key plan matches Site
                // Plans. A null name or key throws, and the method then returns null.
                boolean isMatchFound = searchableList.get(index).getFolderName().toLowerCase().contains(searchKey.toLowerCase());
                if (isMatchFound) {
                    matchedList.add(searchableList.get(index));
                }
            }
            ArrayList<Object> subFolderList = new ArrayList<>();
            folders.add(new SearchFolderResult(subFolderList));
            return matchedList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns one page of documents in a folder, sorted by name ignoring case. The optional name
     * filter is applied before paging, and an empty list is returned on failure.
     */
    public ArrayList<Document> getDocumentDataFromDB(Long parentFolderId, boolean isSearch, String searchString, int offSet, int itemCount) {
        ArrayList<Document> dataDocumentList = new ArrayList<Document>();
        try {
            String query = InfolinkQuery.SELECT_DOC + " WHERE " +
                    "PINProjectID" + " = " + FrameworkUtil.getPrefLong("PINProjectID", ARCFrameWork.getContext()) +
                    " AND " + "PWUserID" + "=" + FrameworkUtil.getUserId() + " AND " +
                    "ProjectFolderID" + "=" + parentFolderId + (isSearch ? " AND DocumentName Like '%" + escapeSql(searchString) + "%'" : "") +
                    " ORDER BY " + "DocumentName" + " COLLATE NOCASE" +
                    " LIMIT " + offSet + "," + itemCount;

            dataDocumentList = (ArrayList<Document>) SQLOperation.select(Document.class, query);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataDocumentList;

    }

    /**
     * Counts by loading every document row of the folder and taking the list size. Returns 0 on
     * failure.
     */
    public int getDocumentCountFromFolder(Long projectFolderId) {
        ArrayList<Document> accessibleCollections = new ArrayList<Document>();
        try {

            String query = InfolinkQuery.SELECT_DOC + " WHERE " +
                    "PINProjectID" + " = " + String.valueOf(FrameworkUtil.getPrefLong("PINProjectID", ARCFrameWork.getContext())) +
                    " AND " + "PWUserID" + "=" + String.valueOf(FrameworkUtil.getUserId()) + " AND " +
                    "ProjectFolderID" + "=" + String.valueOf(projectFolderId);

            accessibleCollections = (ArrayList<Document>) SQLOperation.select(Document.class, query);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (accessibleCollections != null) {
            return accessibleCollections.size();
        } else {
            return 0;
        }
    }

    /**
     * Counts the direct child folders in the same way, by loading the rows. Returns 0 if the query
     * fails.
     */
    public int getFolderCountFromFolder(Long parentFolderId) {
        try {
            String query = InfolinkQuery.SELECT_FOLDER +
                    " WHERE " + "PINProjectID" + " = " + String.valueOf(FrameworkUtil.getPINProjectId()) +
                    " AND " + "ParentFolderID" + "=" + String.valueOf(parentFolderId) +
                    " AND " + "PWUserID" + "=" + String.valueOf(FrameworkUtil.getUserId());

            return ((ArrayList<Folder>) SQLOperation.select(Folder.class, query)).size();

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Runs the sync-count query for this project and user and returns the single column value read
     * by SQLOperation.columnValue.
     */
    public int getSyncDocumentCount(long pinProjectID) {
        String Query = InfolinkQuery.SELECT_SYNC_DOCUMENT_COUNT + " WHERE PINProjectID=" + pinProjectID + " AND PWUserID=" + FrameworkUtil.getUserId();
        SQLOperation sqlOperation = SQLOperation.getInstance(ARCFrameWork.getContext());
        return sqlOperation.columnValue(Query);
    }

    /**
     * Uses the same approach as getSyncDocumentCount, with the failed-count query prefix.
     */
    public int getSyncFailedDocumentCount(long pinProjectID) {
        String Query = InfolinkQuery.SELECT_SYNC_FAILED_DOCUMENT_COUNT + " WHERE PINProjectID=" + pinProjectID + " AND PWUserID=" + FrameworkUtil.getUserId();
        SQLOperation sqlOperation = SQLOperation.getInstance(ARCFrameWork.getContext());

        return sqlOperation.columnValue(Query);
    }

    /**
     * Returns the SQL text rather than a count, so the caller must run it.
     */
    public String getSyncAndErrorDocumentCount(long pinProjectID) {
        return InfolinkQuery.SELECT_SYNC_AND_FAILED_DOCUMENT_COUNT + " WHERE PINProjectID=" + pinProjectID + " AND PWUserID=" + FrameworkUtil.getUserId();
    }

    /**
     * Recounts documents through the singleton and stores the count on the project row for this
     * user. States 2, 3 and 1234 store the downloaded count, state 100 stores the failed count,
     * and any other value changes nothing.
     */
    public void updateProjectTable(int updateSaveState, Long pinProjectId, Long pwUserId) {
        HashMap<Object, Object> params = new HashMap<Object, Object>();

        if (updateSaveState == 2) {
            /*get the all docs those are sync for a particular pinprojectID*/
            params.put(1, getInstance().getDownloadedDocumentCount(pinProjectId));
            // Parameter order is count, project id, user id, for both update statements.
            params.put(2, pinProjectId);
            params.put(3, pwUserId);
            JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getUpdateProjectDocumentSyncCount(), params);
        } else if (updateSaveState == 100) {

			/*get the all docs those are sync fail for a particular pinprojectID*/
            params.put(1, getInstance().getDownloadFailedDocumentCount(pinProjectId));
            params.put(2, pinProjectId);
            params.put(3, pwUserId);
            JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getUpdateProjectDocumentSyncFailedCount(), params);

        } else if (updateSaveState == 3) {
            /*get the all docs those are sync for a particular pinprojectID*/
            params.put(1, getInstance().getDownloadedDocumentCount(pinProjectId));
            params.put(2, pinProjectId);
            params.put(3, pwUserId);
            JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getUpdateProjectDocumentSyncCount(), params);

        } else if (updateSaveState == 1234) {
            /*get the all docs those are sync for a particular pinprojectID*/
            params.put(1, getInstance().getDownloadedDocumentCount(pinProjectId));
            params.put(2, pinProjectId);
            params.put(3, pwUserId);
            JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getUpdateProjectDocumentSyncCount(), params);

        }

    }

    /*get the data of folder from database by parentFolderId*/
    public ArrayList<Object> getDocumentFolderListByProjectId(Long parentFolderId, boolean isSearch, String searchString, int offSet, int limitCount, int folderCount, int documentCount, long pinProjectId) {

        // Pages the same way as getDocumentFolderList, but takes an explicit project id and lists
        // only documents with ViewerFlag 2 or 3.
        folderFile = new ArrayList<>();
        if (folderFile != null)
            folderFile.clear();
        //get folder of the app
        if (offSet <= folderCount || parentFolderId == 0) {
            // The folder query always applies searchString as a LIKE filter, even when isSearch is
            // false, so pass an empty string to get every folder.
            dataFolderList = getFolderDataFromDBByProjectId(parentFolderId, offSet, 100, pinProjectId, searchString);
            if (dataFolderList.size() > 0) folderFile.addAll(dataFolderList);
        }
        if (dataFolderList == null || dataFolderList.size() < limitCount) {
            //scenario to endless scrolling or to show all documents and folder

            if (offSet <= folderCount + documentCount) {
                int diff = offSet - folderCount;
                int itemCount = 100 - folderFile.size();
                // The offset and page-fill arithmetic is the same as in getDocumentFolderList.
                dataDocumentList = getDocumentDataFromDBByProjectId(parentFolderId, isSearch, searchString, diff < 0 ? 0 : diff, itemCount < 0 ? 100 : itemCount, pinProjectId);
                if (dataDocumentList.size() > 0) folderFile.addAll(dataDocumentList);
            }


        }
        return folderFile;
    }

    /*get the data of folder from database by parent id and searching key*/
    public ArrayList<Folder> getFolderDataFromDBByProjectId(Long parentFolderId, int offSet, int itemCount, long pinProjectId, String searchString) {
        // Each folder row also gets VDocCount, a correlated count of this user's documents in that
        // folder with ViewerFlag 2 or 3.
        try {

            String subQuery = "SELECT FO.*," +
                    " (SELECT COUNT(*) ";
            String subQuery1 = " FROM ";
            String subQuery2 = " DOCUMENT";
            String subQuery8 = " D WHERE D.PINProjectID = " + pinProjectId +
                    " AND D.ProjectFolderID=FO.ProjectFolderID AND D.PWUserID=";
            String subQuery9 = String.valueOf(FrameworkUtil.getUserId());
            String subQuery10 = " AND (D.ViewerFlag = 2 OR D.ViewerFlag = 3)) AS VDocCount";


            // Folders are filtered by project, name pattern, parent and user, then paged after
            // sorting by name ignoring case.
            String sSelect = subQuery + subQuery1 + subQuery2 + subQuery8 + subQuery9 + subQuery10 +

                    " FROM " + "Folder" + " FO WHERE " +
                    "FO.PINProjectID" + " = " + pinProjectId + " AND" +
                    " FO.FolderName Like '%" + escapeSql(searchString) + "%'" + " AND" +
                    " FO.ParentFolderID" + "=" + String.valueOf(parentFolderId) + " AND" +
                    " FO.PWUserID" + "=" + String.valueOf(FrameworkUtil.getUserId()) +
                    " ORDER BY" + " FO" + "." + "FolderName" +
                    " COLLATE NOCASE LIMIT " + offSet + "," + itemCount;

            return (ArrayList<Folder>) SQLOperation.select(Folder.class, sSelect);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns one page of documents with ViewerFlag 2 or 3 from the given project and folder,
     * sorted by name ignoring case. Returns an empty list on failure.
     */
    public ArrayList<Document> getDocumentDataFromDBByProjectId(Long parentFolderId, boolean isSearch, String searchString, int offSet, int itemCount, long pinProjectId) {
        ArrayList<Document> dataDocumentList = new ArrayList<Document>();
        try {
            String query = InfolinkQuery.SELECT_DOC + " WHERE " +
                    "PINProjectID" + " = " + pinProjectId +
                    " AND " + "PWUserID" + "=" + FrameworkUtil.getUserId() + " AND " +
                    "(" + "ViewerFlag" + "=" + 2 + " OR " + "ViewerFlag" + "=" + 3 + ") AND " +
                    "ProjectFolderID" + "=" + parentFolderId + (isSearch ? " AND DocumentName Like '%" + escapeSql(searchString) + "%'" : "") +
                    " ORDER BY " + "DocumentName" + " COLLATE NOCASE" +
                    " LIMIT " + offSet + "," + itemCount;

            dataDocumentList = (ArrayList<Document>) SQLOperation.select(Document.class, query);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataDocumentList;

    }


    /**
     * Carries the token, the current project id and a JSON content type for move requests.
     */
    public static HashMap<String, String> makeMoveHeaderInfo() {
        HashMap<String, String> headerInfo = new HashMap<>();
        headerInfo.put("TokenKey", FrameworkUtil.getPref("Tokenkey", ARCFrameWork.getContext()));
        headerInfo.put("PinProjectID", String.valueOf(FrameworkUtil.getPINProjectId()));
        headerInfo.put("Content-Type", "application/json");

        return headerInfo;
    }

    /**
     * The folder ids are sent as the strings given, and the project id comes from the current
     * project.
     */
    public static JSONObject makeBodyForFolderMove(String sourceFolderId, String destinationFolderId) {
        JSONObject body;
        try {
            body = new JSONObject();
            body.put("ProjectFolderID", sourceFolderId);
            body.put("ParentFolderID", destinationFolderId);
            body.put("PINProjectID", FrameworkUtil.getPINProjectId());

        } catch (Exception e) {
            body = null;
        }

        return body;
    }

    /**
     * Source and destination project are both the current project, so files move only between
     * folders of one project.
     */
    public static JSONObject makeBodyForFilesMove(String sourceFolderId, String destinationFolderId, JSONArray fileIds) {
        JSONObject body;
        try {
            body = new JSONObject();

            body.put("SourceProjectId", FrameworkUtil.getPINProjectId());
            body.put("SourceFolderId", sourceFolderId);
            body.put("SourceFileIds", fileIds);

            body.put("DestinationProjectId", FrameworkUtil.getPINProjectId());
            body.put("DestinationFolderId", destinationFolderId);

        } catch (Exception e) {
            body = null;
        }

        return body;
    }

    /**
     * Returns one page of the user's mails in the current project that are not deleted, newest
     * first. Recipients and attachments are loaded for each mail.
     */
    public static ArrayList<OutlookMail> getOutlookMails(String moduleID, int startNo, int pageSize) {
        String strModuleId = "";
        // A module id of 1 adds no MailType filter. Any other value is inserted unquoted as the
        // MailType to match.
        if (!"1".equals(moduleID))
            strModuleId = " AND MailType=" + moduleID;
        // For example, startNo 20 with pageSize 20 returns mails 21 to 40 by creation date.
        String sSelectMail = InfolinkQuery.SELECT_OUTLOOK +
                "WHERE " + " PWUserID=" + FrameworkUtil.getPrefLong("PWUserID") +
                " AND PINProjectID=" + FrameworkUtil.getPINProjectId() + strModuleId + " AND IsDeleted='false' ORDER BY CreateDate DESC limit " + startNo + "," + pageSize;
        Log.i("OUTLOOK", sSelectMail);
        Collection<OutlookMail> outlookmailList = null;
        try {
            outlookmailList = SQLOperation.select(OutlookMail.class, sSelectMail);

            for (OutlookMail mail : outlookmailList) {
                //get the recipient of the email
                String sSelectRecipient = InfolinkQuery.SELECT_OUTLOOK_RECIPIENT + " where OutlookMessageID = " + mail.getOutlookMessageID();
                try {
                    mail.setOutlookRecipients((ArrayList<OutlookRecipient>) SQLOperation.select(OutlookRecipient.class, sSelectRecipient));
                } catch (Exception e) {
                    Log.v("error", e.toString());
                }
                //GET THE ATTACHMENT OF THE EMAIL
                String sSelectAttachment = InfolinkQuery.SELECT_OUTLOOK_ATTACHMENT + " where OutlookMessageID = " + mail.getOutlookMessageID();
                try {
                    mail.setOutlookAttachments((ArrayList<OutlookAttachment>) SQLOperation.select(OutlookAttachment.class, sSelectAttachment));
                } catch (Exception e) {
                    Log.v("error", e.toString());
                }

            }
        } catch (Exception e) {
            Log.v("error", e.toString());
        }

        // The results are copied into a new list before being returned.
        return new ArrayList<>(outlookmailList);
    }

    /**
     * Reads the sync date of the first row returned for this user, project and quoted MailType.
     * Returns an empty string when there is no row, the date is null, or the query fails.
     */
    public static String getLatestTimeOutlookMails(String moduleId) {
        String sSelectOutlookLatestSyncDate = InfolinkQuery.SELECT_OUTLOOK_LAST_SYNC_CONTEXT_IN_MODULE +
                "WHERE " + " PWUserID=" + FrameworkUtil.getPrefLong("PWUserID") + " AND PINProjectID=" + FrameworkUtil.getPINProjectId() + " AND MailType=" + "'" + escapeSql(moduleId) + "'";
        String strLastSyncDate = "";
        try {
            ArrayList<OutlookMail> outlookMailList = (ArrayList<OutlookMail>) SQLOperation.select(OutlookMail.class, sSelectOutlookLatestSyncDate);
            OutlookMail outlookMail = outlookMailList.get(0);
            strLastSyncDate = outlookMail.getStrOutlookSyncDate();

        } catch (Exception e) {
            Log.v("error", e.toString());
        }
        return strLastSyncDate == null ? "" : strLastSyncDate;
    }

    /**
     * Returns the EmailArchive value of the first permission row for this user and project, or 0
     * when there is none or the query fails.
     */
    public static long getOutlookPermissionForCollection(long pinProjectID) {
        String sSelect = InfolinkQuery.SELECT_OUTLOOK_PERMISSION_OBJECT +
                "WHERE " + " PWUserID=" + FrameworkUtil.getPrefLong("PWUserID") + " AND ProjectID=" + pinProjectID;
        long strPermission = 0;
        try {
            ArrayList<Permission> permissionList = (ArrayList<Permission>) SQLOperation.select(Permission.class, sSelect);
            strPermission = permissionList.get(0).getEmailArchive();

        } catch (Exception e) {
            Log.v("error", e.toString());
        }
        return strPermission;
    }

    /**
     * Looks up the folder whose ProjectFolderID equals the argument, in the project from the
     * PINProjectID preference. Returns the first row, or null when there is none or the query
     * fails.
     */
    public Folder getFolderData(Long parentFolderId) {
        try {
            String sSelect = InfolinkQuery.SELECT_FOLDER +
                    " WHERE PINProjectID = " + String.valueOf(FrameworkUtil.getPrefLong("PINProjectID", ARCFrameWork.getContext())) + " AND ProjectFolderID=" +
                    String.valueOf(parentFolderId) + " AND PWUserID=" + String.valueOf(FrameworkUtil.getUserId());

            ArrayList<Folder> folderList = (ArrayList<Folder>) SQLOperation.select(Folder.class, sSelect);
            return folderList.get(0);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the same lookup as getProjectNameFromPinProjectId and returns the first Project row
     * for the current user, or null.
     */
    public static Project getProjectFromPinProjectId(Long pinProjectID) {
        Project project = null;
        String sSelectUser = InfolinkQuery.SELECT_ALL_PROJECT +
                " WHERE PWUserID=" + FrameworkUtil.getPrefLong("PWUserID") + " AND PINProjectID=" + pinProjectID;

        try {
            List<Project> projectList = (List<Project>) SQLOperation.select(Project.class, sSelectUser);
            project = projectList.get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return project;

    }

}
