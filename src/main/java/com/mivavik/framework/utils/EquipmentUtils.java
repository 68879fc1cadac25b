/*
 * Registers attachment records with an equipment asset on the server and updates photo annotations
 * through three static calls. Each builds a JSON body, sends it with the token key and a module
 * id, and on HTTP 200 copies server fields back into the matching local AssetAttachment row
 * through the greenDAO session. The two link methods store the server-assigned AssetAttachmentID.
 * The update method matches on that ID, so it relies on a row that already carries it. Each method
 * returns whether the status was 200, whatever the response parsing found.
 */
package com.mivavik.framework.utils;

import com.mivavik.equipmentmanagement.EquipmentWebApi;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.job.DownloadInfo;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.PWPConstants;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.skysitebusinessobject.AssetAttachmentDao;
import com.mivavik.skysitebusinessobject.entities.asset.AssetAttachment;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;

import java.util.HashMap;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EquipmentUtils {

    /**
     * Sends the document-style fields of one attachment as a single-element Attachments array
     * under the project and asset ids.
     */
    public static boolean linkS3UploadedFileWithEquipment(AssetAttachment assetAttachment, DownloadInfo downloadInfo) {
        JSONObject object = new JSONObject();
        JSONArray attachments ;
        try {
            object.put("PINProjectID", assetAttachment.getPinProjectId());
            object.put("AssetID", assetAttachment.getAssetId());
            attachments = new JSONArray();
            JSONObject attachmentObject = new JSONObject();
            attachmentObject.put("AttachmentType", assetAttachment.getAttachmentType());
            attachmentObject.put("DocumentName", assetAttachment.getDocumentName());
            attachmentObject.put("FileSize", assetAttachment.getFileSize());
            attachmentObject.put("ObjectType", assetAttachment.getObjectType());
            attachmentObject.put("OriginalExtension", assetAttachment.getOriginalExtension());
            attachmentObject.put("OriginalFileName", assetAttachment.getOriginalFileName());
            attachmentObject.put("ObjectID", assetAttachment.getObjectId());
            attachments.put(attachmentObject);
            object.put("Attachments", attachments);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("TokenKey", FrameworkUtil.getTokenKey());
        params.put("ModuleId", "PWC");
        NetworkOperation mNetworkOperation = NetworkOperation.getInstance(ARCFrameWork.getContext());
        String url = EquipmentWebApi.Companion.getInstance().getProjectAttachmentDocumentUrl();
        ServerResponse response =
                mNetworkOperation.networkCommunication(url, params, object, new JSONArray(), true, true);

        if (response.getCustError().getmHttpStatusCode() == 200) {
            String data = FrameworkUtil.getJsonData(response);
            try {
                JSONObject responseObject = new JSONObject(data);
                // Each step uses opt getters and null checks, so a missing result array, first
                // element or assetAttachments object skips the database write without throwing.
                // optLong gives 0 when AssetAttachmentID is absent, and that 0 is stored.
                JSONArray resultArray = responseObject.optJSONArray("result");
                JSONObject resultObj = resultArray == null ? null : resultArray.optJSONObject(0);
                JSONObject jsonObject = resultObj == null ? null : resultObj.optJSONObject("assetAttachments");
                if (jsonObject != null) {
                    long assetAttachmentID = jsonObject.optLong("AssetAttachmentID");
                    performDatabaseWork(assetAttachment, assetAttachmentID);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Success depends on the status alone, so a 200 whose body lacks the ID still returns
        // true.
        return response.getCustError().getmHttpStatusCode() == 200;
    }

    /**
     * Same flow as the document link but against the photos URL. Its per-attachment object repeats
     * the project and asset ids and sends empty FilePath and S3Path and a StorageID of 0.
     */
    public static boolean linkUploadedS3PhotosWithEquipment(AssetAttachment assetAttachment,
                                                            DownloadInfo downloadInfo) {

        JSONObject object = new JSONObject();
        try {
            object.put("PINProjectID", assetAttachment.getPinProjectId());
            object.put("AssetID", assetAttachment.getAssetId());
            JSONArray attachments = new JSONArray();
            JSONObject attachmentObject = new JSONObject();

            attachmentObject.put("ObjectType", assetAttachment.getObjectType());
            attachmentObject.put("FilePath", "");
            attachmentObject.put("FileSize", assetAttachment.getFileSize());
            // Unboxing a null object id would throw, so null is sent as 0.
            long objectId = assetAttachment.getObjectId() == null ? 0 : assetAttachment.getObjectId();
            attachmentObject.put("ObjectID", objectId);
            attachmentObject.put("DocumentName", assetAttachment.getDocumentName());
            attachmentObject.put("PINProjectID", assetAttachment.getPinProjectId());
            attachmentObject.put("AssetID", assetAttachment.getAssetId());
            attachmentObject.put("AttachmentType", assetAttachment.getAttachmentType());
            attachmentObject.put("S3Path", "");
            attachmentObject.put("OriginalExtension", assetAttachment.getOriginalExtension());
            attachmentObject.put("OriginalFileName", assetAttachment.getOriginalFileName());
            attachmentObject.put("StorageID", 0);

            attachments.put(attachmentObject);
            object.put("Attachments", attachments);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("TokenKey", FrameworkUtil.getTokenKey());
        params.put("moduleid", "PWC");
        NetworkOperation mNetworkOperation = NetworkOperation.getInstance(ARCFrameWork.getContext());
        String url = EquipmentWebApi.Companion.getInstance().getProjectAttachmentPhotosUrl();
        ServerResponse response =
                mNetworkOperation.networkCommunication(url, params, object, new JSONArray(), true, true);

        if (response.getCustError().getmHttpStatusCode() == 200) {
            //parse data
            String data = FrameworkUtil.getJsonData(response);
            try {
                JSONObject responseObject = new JSONObject(data);
                JSONArray resultArray = responseObject.optJSONArray("result");
                JSONObject resultObj = resultArray == null ? null : resultArray.optJSONObject(0);
                JSONObject jsonObject = resultObj == null ? null : resultObj.optJSONObject("assetAttachments");
                if (jsonObject != null) {
                    long assetAttachmentID = jsonObject.optLong("AssetAttachmentID");
                    performDatabaseWork(assetAttachment, assetAttachmentID);
                }

            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
        return response.getCustError().getmHttpStatusCode() == 200;
    }

    public static boolean updatePhotosAnnotationWithEquipment(AssetAttachment assetAttachment,
                                                              DownloadInfo downloadInfo){
        JSONObject object = new JSONObject();
        HashMap<String, String> params = new HashMap<>();
        params.put("TokenKey", FrameworkUtil.getTokenKey());
        params.put("moduleid", "PWC");
        NetworkOperation mNetworkOperation = NetworkOperation.getInstance(ARCFrameWork.getContext());
        // The PUT carries an empty JSON body, and the project and attachment ids travel in the
        // query string, so the attachment must already hold its server-assigned id.
        String url = EquipmentWebApi.Companion.getInstance().getProjectAttachmentPhotosUrl() + "?pinprojectid="+assetAttachment.getPinProjectId()
                + "&assetattachmentid="+assetAttachment.getAssetAttachmentId();
        ServerResponse response =
                mNetworkOperation.networkCommunicationNew(url, params, object, new JSONArray(), true, PWPConstants.RequestMethod.PUT);
        if (response.getCustError().getmHttpStatusCode() == 200) {
            //parse data
            String data = FrameworkUtil.getJsonData(response);
            try {
                JSONObject responseObject = new JSONObject(data);
                JSONArray resultArray = responseObject.optJSONArray("result");
                // A missing result object passes through as null, and performDatabaseWorkForUpdate
                // then returns early.
                JSONObject resultObj = resultArray == null ? null : resultArray.optJSONObject(0);
                performDatabaseWorkForUpdate(assetAttachment, resultObj);

            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
        return response.getCustError().getmHttpStatusCode() == 200;
    }

    /**
     * Finds the local row by client id, original file name, project id and user id, and sets its
     * server id. No match returns with nothing changed; greenDAO's unique() throws if more than
     * one row matches.
     */
    private static void performDatabaseWork(AssetAttachment assetAttachment, long assetattachmentID) {
        // DataProvider.daoSession must be initialized before any of these calls reach the
        // database.
        QueryBuilder<AssetAttachment> mQueryBuilder = DataProvider.daoSession.getAssetAttachmentDao().queryBuilder();
        mQueryBuilder.where(AssetAttachmentDao.Properties.AttachmentClientId.eq(assetAttachment.getAttachmentClientId()),
                AssetAttachmentDao.Properties.OriginalFileName.eq(assetAttachment.getOriginalFileName()),
                AssetAttachmentDao.Properties.PinProjectId.eq(assetAttachment.getPinProjectId()),
                AssetAttachmentDao.Properties.UserId.eq(assetAttachment.getUserId()));
        AssetAttachment uniqueAttachment = mQueryBuilder.build().unique();
        if (uniqueAttachment == null) return;
        uniqueAttachment.setAssetAttachmentId(assetattachmentID);
        DataProvider.daoSession.getAssetAttachmentDao().update(uniqueAttachment);
    }

    /**
     * Adds the server id to the match, then copies ModifyBy and ModifyDate from the response;
     * missing keys give 0 and an empty string from the opt getters.
     */
    private static void performDatabaseWorkForUpdate(AssetAttachment assetAttachment, JSONObject resultObj) {
        if (resultObj == null) return;
        long assetattachmentID = resultObj.optLong("AssetAttachmentID");
        QueryBuilder<AssetAttachment> mQueryBuilder = DataProvider.daoSession.getAssetAttachmentDao().queryBuilder();
        mQueryBuilder.where(AssetAttachmentDao.Properties.AttachmentClientId.eq(assetAttachment.getAttachmentClientId()),
                AssetAttachmentDao.Properties.OriginalFileName.eq(assetAttachment.getOriginalFileName()),
                AssetAttachmentDao.Properties.AssetAttachmentId.eq(assetattachmentID),
                AssetAttachmentDao.Properties.PinProjectId.eq(assetAttachment.getPinProjectId()),
                AssetAttachmentDao.Properties.UserId.eq(assetAttachment.getUserId()));
        AssetAttachment uniqueAttachment = mQueryBuilder.build().unique();
        if (uniqueAttachment == null) return;
        uniqueAttachment.setModifyBy(resultObj.optLong("ModifyBy"));
        uniqueAttachment.setModifyDate(resultObj.optString("ModifyDate"));
        DataProvider.daoSession.getAssetAttachmentDao().update(uniqueAttachment);
    }


}
