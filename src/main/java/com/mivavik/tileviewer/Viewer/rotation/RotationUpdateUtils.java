/*
 * Sends a rotation request for one page or all pages of a document to the server as a background
 * network call and handles the reply. enqueueRotation stores its arguments in instance fields that
 * populateRequestInfo, onResult and updateRotationAfterResponse read later. A success status
 * updates each affected page's stored angle in the database, re-renders the viewer and replaces
 * the shared instance. Any other outcome only shows a toast.
 */
package com.mivavik.tileviewer.Viewer.rotation;

import android.widget.Toast;

import com.mivavik.businessobject.models.Document;
import com.mivavik.framework.async.ArcBaseAsyncTask;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.framework.utils.RotationDataUtils;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.tileviewer.R;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.annotutils.TileViewerUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RotationUpdateUtils implements Callback {

    public static final String RESPONSE_JSON_STATUS_TAG = "Status";
    /**
     * Shared instance; the constructor also writes itself here, so the most recently built object
     * is what getInstance returns.
     */
    private static RotationUpdateUtils rotationUpdateUtils;

    private int angleAdded = 0;
    private boolean allPages = false;
    /**
     * Set only by enqueueRotation; the request and result methods read these fields and assume a
     * request has been enqueued.
     */
    private Document document = null;
    private int currentPage = 1;
    private TileViewerActivity tileViewerActivity = null;

    public static RotationUpdateUtils getInstance() {
        if (rotationUpdateUtils == null) {
                rotationUpdateUtils = new RotationUpdateUtils();
        }
        return rotationUpdateUtils;
    }

    public RotationUpdateUtils() {
        rotationUpdateUtils = this;
    }

    public void enqueueRotation(TileViewerActivity tileViewerActivity, Document document, int currentPage, int angleAdded, boolean allPages) {
        this.angleAdded = angleAdded;
        this.allPages = allPages;
        this.document = document;
        this.currentPage = currentPage;
        this.tileViewerActivity = tileViewerActivity;
        // This object is the callback, so the network result comes back to onResult with the
        // activity and document stored above.
        ArcBaseAsyncTask getAnnotationSync = new ArcBaseAsyncTask<>(
                ServerResponse.class,
                NetworkOperation.getInstance(tileViewerActivity),
                this,
                new HashMap<Object, Object>(),
                "networkCommunication");
        getAnnotationSync.setContext(tileViewerActivity);
        getAnnotationSync.execute(new HashMap[]{populateRequestInfo()});

    }

    /**
     * Rotating all pages starts at page 1 and ends at the document's total page count. Otherwise
     * start and end are both the current page. Map keys 1 to 6 follow the async task's expected
     * slots.
     */
    private HashMap<Object, Object> populateRequestInfo(){
        int startPage = currentPage;
        if (allPages) {
            startPage = 1;
        }
        int[] anglesPrevious = RotationDataUtils.getRotationAnglesFromDB(document, startPage);
        RotationDataUtils.getAngleWithLimits(anglesPrevious[0] + angleAdded);

        HashMap<Object, Object> requestMap = new HashMap<>();

        String api = WebApi.getInstance().getRotationEnqueue();

        HashMap<String, String> requestData = new HashMap<>();
        requestData.put("pinProjectId", document.getPINProjectID().toString());
        requestData.put("objectType", String.valueOf(1));
        requestData.put("docRevId", document.getDocumentRevisionID().toString());
        requestData.put("rotation", String.valueOf(angleAdded));
        requestData.put("currentPage", String.valueOf(startPage));
        if (allPages) {
            requestData.put("endPage", String.valueOf(document.getTotalPages()));
        }
        else {
            requestData.put("endPage", String.valueOf(startPage));
        }

        requestData.put("rotateAllPages", String.valueOf(allPages));
        // The previous angle sent is element 0 of the start page's stored angles, not of each page
        // in the range.
        requestData.put("docPrevAngle", String.valueOf(anglesPrevious[0]));

        // Keys 1..6: URL, headers, body, file data, network flag, SSL flag
        requestMap.put(1, FrameworkUtil.createURLwithParams(api, requestData));
        HashMap<String, String> header = new HashMap<>();
        header.put("TokenKey", FrameworkUtil.getTokenKey());
        requestMap.put(2, header);
        requestMap.put(3, new JSONObject());
        requestMap.put(4, new JSONArray());
        requestMap.put(5, true);
        requestMap.put(6, true);

        return requestMap;
    }

    /**
     * Runs only on a SUCCESS status: it clears the viewer's lists, marks pages for reloading,
     * writes the new angles, reloads the current level and refreshes RotationUtil's angles.
     */
    private void updateRotationAfterResponse() {
        TileViewerUtil tileViewerUtil = tileViewerActivity.getTileViewerUtil();
        tileViewerUtil.clearAllList(
                tileViewerActivity.scaleLayout,
                tileViewerActivity.arryObj,
                tileViewerActivity.markArrayObj);

        tileViewerActivity.isPageOnceLoaded = false;
        tileViewerActivity.isOnceLoaded = false;

        int startPage = currentPage;
        // With allPages false, the loop below updates only the current page.
        int endPage = currentPage;
        if (allPages) {
            startPage = 1;
            endPage = document.getTotalPages();
        }

        // Update DB : For all pages / current page
        for (int currentPage = startPage; currentPage <= endPage; currentPage++) {
            int anglesArray[] = RotationDataUtils.getRotationAnglesFromDB(document, currentPage);
            // Only element 1 is advanced by the added angle and passed through the limit function;
            // element 0 is written back as it was read.
            anglesArray[1] += angleAdded;
            anglesArray[1] = RotationDataUtils.getAngleWithLimits(anglesArray[1]);
            RotationDataUtils.updateRotationAnglesInDB(document, currentPage, anglesArray, new int[]{1, 1});
            if (currentPage == 1) {
                // Page 1's thumbnail is redrawn from the old and new angles, so it changes
                // whenever page 1 is in the range.
                RotationDataUtils.rotateThumbnail(document.getOriginalFileName(), anglesArray[0], anglesArray[1]);
            }
        }

        // The util is fetched again after the lists are cleared, to get the current page's file
        // path and size.
        TileViewerUtil tileViewerUtilNew = tileViewerActivity.getTileViewerUtil();
        String tempFilePath = tileViewerUtilNew.getFilePathForOriginalFileName(tileViewerUtilNew.getIndexInPageArray());
        tileViewerActivity.updateLevel(tempFilePath, tileViewerUtilNew.getFileWidth(), tileViewerUtilNew.getFileHeight(), false);

        RotationUtil.getInstance().getAngles(document, currentPage);

        // Starts a fresh instance, which the constructor stores as the shared one, so the next
        // getInstance call returns default field values.
        rotationUpdateUtils = new RotationUpdateUtils();
    }

    /**
     * Only the first item of the result collection is read, as a ServerResponse.
     */
    @Override
    public void onResult(Collection dialogClientResponse, int response) {

        ServerResponse serverResponse;
        List<Object> responses = new ArrayList<>(dialogClientResponse);
        serverResponse = (ServerResponse) responses.get(0);

        if (serverResponse != null) {
            if(!serverResponse.isError()) {
                try {
                    String responseStr = RotationDataUtils.readJsonFromFile(new File(serverResponse.getServerResponseStr().getNetworkStreamFilePath()));
                    JSONObject jsonResponse = new JSONObject(responseStr);
                    int statusCode = jsonResponse.getInt(RESPONSE_JSON_STATUS_TAG);

                    // The status comes from the "Status" integer in the JSON saved at the network
                    // stream file path. A null enum from fromCode would make the switch throw, and
                    // that is caught below.
                    switch (InfolinkEnums.RotationRequestStatus.fromCode(statusCode)) {
                        case SUCCESS:
                            updateRotationAfterResponse();
                            return;
                        case ROTATION_NOT_REQUIRED:
                            Toast.makeText(tileViewerActivity, tileViewerActivity.getResources().getString(R.string.error_rotation_same_angle), Toast.LENGTH_LONG).show();
                            return;
                        case PAGES_NOT_READY_FOR_ROTATION:
                            Toast.makeText(tileViewerActivity, tileViewerActivity.getResources().getString(R.string.error_rotation_file_page_unavailable), Toast.LENGTH_LONG).show();
                            return;
                        case DOCUMENT_NOT_READY_FOR_ROTATION:
                            Toast.makeText(tileViewerActivity, tileViewerActivity.getResources().getString(R.string.error_rotation_file_page_unavailable), Toast.LENGTH_LONG).show();
                            return;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached on a null or error response, an exception while parsing, or a status with no
        // case above; every handled status returns before this point.
        Toast.makeText(tileViewerActivity, tileViewerActivity.getResources().getString(R.string.error_rotation_fail_server), Toast.LENGTH_LONG).show();
    }
}
