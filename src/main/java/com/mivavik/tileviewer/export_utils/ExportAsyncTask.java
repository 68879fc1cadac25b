/*
 * Sends the open document's annotations with a mail request: doInBackground builds a JSON body in
 * requestForJson, posts it to the domain plus /Viewer/SendLinkAnnotation, and turns the HTTP
 * status into "success" or "faild", which onPostExecute shows as a toast. Export type 1 fills the
 * Annotations array with per-page XML from makeFinalOutputForJasonArray, fed by the XmlParser's
 * burning map. Type 2 sends one fixed empty-page XML, and any other type sends an empty array. The
 * XmlParser, TileViewerUtil and activity passed to the constructor supply the page data, the file
 * IDs and the current page's objects.
 */
package com.mivavik.tileviewer.export_utils;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.annotutils.TileViewerUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlSerializer;

public class ExportAsyncTask extends AsyncTask<String, String, String> {
    private Activity activity;
    private ExportDocumentDetails exportDoc;
    private TileViewerUtil tileViewerUtil;
    private XmlParser xmlParser;
    /**
     * Holds only the domain until the constructor appends the endpoint path.
     */
    private String mUrl = WebApi.getInstance().getDomainName();
    private String resp = "";
    private int export_type;
    public ExportAsyncTask(Activity activity, ExportDocumentDetails exportDoc,
                           TileViewerUtil tileViewerUtil, int export_type) {
        this.activity = activity;
        mUrl = mUrl + "/Viewer/SendLinkAnnotation";
        this.exportDoc = exportDoc;
        this.tileViewerUtil = tileViewerUtil;
        xmlParser = new XmlParser(tileViewerUtil, activity);
        this.export_type=export_type;
    }

    @Override
    protected void onPreExecute() {
    }



    @Override
    protected String doInBackground(String... params) {
        // requestForJson catches every exception itself, so failures arrive here as false.
        boolean status = requestForJson();
        if (status)
            return "success";
        else
            return "faild";
    }

    protected void onPostExecute(String result) {
        // Only the word success, in any case, gives the success toast; "faild" and anything else
        // give the failure toast.
        if (result.equalsIgnoreCase("success")) {
            Toast.makeText(activity, "Your mail has been sent successfully", Toast.LENGTH_LONG).show();

        } else {
            Toast.makeText(activity, "Mail send Failed", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Returns one XML string per page whose list is non-empty and whose closed XML is not empty,
     * in the map's key order. One more string for the unsaved annotations on the current page
     * follows, and that last entry is always added.
     */
    public JSONArray makeFinalOutputForJasonArray(Map<Integer, List<AnnotationBurning>> mapAnnotList) throws Exception {
        Map<Integer, List<AnnotationBurning>> orderedMap = mapAnnotList;
        Set<Integer> setPageNumber = orderedMap.keySet();
        XmlSerializer serializer;
        Object obj;
        JSONArray annotationList = new JSONArray();
        for (int pageNO : setPageNumber) {
            List<AnnotationBurning> annotArrylst = orderedMap.get(pageNO);
            String page_annotation = "";
            serializer = xmlParser.getStartag(pageNO);

            if (!annotArrylst.isEmpty()) {
                for (AnnotationBurning objAnnotBurning : annotArrylst) {
                    obj = objAnnotBurning.annotObject;
                    // Entries built without a single annotObject hold null here and fail this
                    // test, so they add nothing.
                    if (obj instanceof AnnotObject) {
                        AnnotObject savedFreehand = (AnnotObject) obj;
                        // annot type 69 is a document tag
                        if (savedFreehand.getAnnotType() == 69)
                            serializer = xmlParser.getDocumentTag(serializer, savedFreehand, pageNO);
                        else
                            serializer = xmlParser.getAnnotation(serializer, savedFreehand, pageNO);
                    }
                }

                page_annotation = xmlParser.endTAG(serializer);
                if (!page_annotation.equals("")) {
                    annotationList.put(page_annotation);

                }
            }

        }
        // The current page's container opens with getIndexInPageArray() + 1, while each annotation
        // inside it is given the index itself.
        serializer = xmlParser.getStartag(tileViewerUtil.getIndexInPageArray() + 1);

        // getArryObj() is looked up again on each pass; only AnnotObject items not marked saved
        // are written.
        for (int i = 0; i < ((TileViewerActivity)activity).getArryObj().size(); i++) {
            Object obj1 = ((TileViewerActivity)activity).getArryObj().get(i);
            if (obj1 instanceof AnnotObject) {
                AnnotObject savedFreehand = (AnnotObject) obj1;
                if (!(savedFreehand.isSaved())) {
                    serializer = xmlParser.getAnnotation(serializer, savedFreehand, tileViewerUtil.getIndexInPageArray());
                }
            }
        }

        String str = xmlParser.endTAG(serializer);
        annotationList.put(str);

        return annotationList;
    }

    /**
     * Returns true only when the server answers with HTTP status 200; a thrown exception,
     * including one from building the XML, is logged and gives false.
     */
    private boolean  requestForJson() {
        int status = 0;
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ObjectID", tileViewerUtil.getStorageFile().getFolderId());
            jsonObject.put("Comments", exportDoc.getCompose_mail());
            jsonObject.put("AccountID", FrameworkUtil.getAccountId());
            jsonObject.put("SessionID", "");
            jsonObject.put("SelectedPage", 1);
            jsonObject.put("Subject", exportDoc.getDocument());
            jsonObject.put("ToRecipients", exportDoc.getMail_to());
            jsonObject.put("CcRecipients", exportDoc.getMail_cc());
            jsonObject.put("MergeRequestType", 1);
            jsonObject.put("ObjectType", "");
            jsonObject.put("ProjectID", FrameworkUtil.getPINProjectId());
            jsonObject.put("SynchCahngeSets", "");
            jsonObject.put("UserID", FrameworkUtil.getUserId());
            JSONObject jsonFileDetails = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            if(export_type== 1)
             jsonArray = makeFinalOutputForJasonArray(xmlParser.processBurningMap());
            else if(export_type==2){
                // A single container for page 0, sized 1024 by 731, with an empty Objects element,
                // so this request carries no markup.
                String normal_xml="<?xml version='1.0' encoding='UTF-8' standalone='yes' ?>" +
                        "<Annotations>" +
                        "<Version>1</Version>" +
                        "<Container>" +
                        "<PageNumber>0</PageNumber>" +
                        "<Size>" +
                        "<Width>1024</Width>" +
                        "<Height>731</Height>" +
                        "</Size>" +
                        "<Objects/>" +
                        "</Container>" +
                        "</Annotations>";
                jsonArray.put(normal_xml);

            }
            // The array goes inside FileDetails together with the revision and document IDs of the
            // open file.
            jsonFileDetails.put("Annotations", jsonArray);
            jsonFileDetails.put("RevisionID", tileViewerUtil.getStorageFile().getDocumentRevisionId());
            jsonFileDetails.put("DocumentID", tileViewerUtil.getStorageFile().getFileId());
            jsonFileDetails.put("IsLatest", false);
            jsonObject.put("FileDetails", jsonFileDetails);
            Log.v("mCriteria", jsonObject.toString());

            HashMap<String, String> mDataPair = new HashMap<>();
            mDataPair.put("Content-Type", "application/json");
            mDataPair.put("TokenKey", FrameworkUtil.getTokenKey());
            // Headers carry the content type and the token key; the response is read straight
            // away, and its custom error object supplies the HTTP status.
            ServerResponse serverResponse = NetworkOperation.getInstance(activity).networkCommunication(mUrl, mDataPair, jsonObject, new JSONArray(), true, true);
            Log.v("serverResponse", serverResponse.toString());
            // If getCustError() returns null, the NullPointerException falls into the catch below
            // and the method returns false.
            status = serverResponse.getCustError().getmHttpStatusCode();
            if (status == 200)
                return true;

        }
        catch (Exception e) {
            Log.e("fgh",e.toString());
            e.printStackTrace();
        }


        return  false;
    }


}
