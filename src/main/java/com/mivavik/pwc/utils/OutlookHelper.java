/*
 * Downloads mail lists for the current PIN project from the server, hands each successful response
 * to ProfileDBInsert for storage, and reads the user's email-archive permission from the local
 * permission table. getOutlookMail and getOutlookMailChangeSet each make a single request.
 * downloadOutlookMail pages through results using the Max-Page response header and retries each
 * null response once. Within downloadOutlookMail, outlookType 1100 or 1200 selects both the URL
 * builder and the header set, and the headers are rebuilt on each request from the stored token
 * key and project ID. callOutOutlookMailPermission refreshes permissions from the server before
 * the local read when a network is available.
 */
package com.mivavik.pwc.utils;

import android.content.Context;
import android.util.Log;

import com.mivavik.businessobject.models.Permission;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.webservice.WebApi;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class OutlookHelper {
    /**
     * Context handed to NetworkOperation and to PermissionHelper; set once by the constructor.
     */
    Context mContext;
    /**
     * Returned by getInstance when non-null; nothing in this class assigns it.
     */
    static OutlookHelper outlookHelper;

    /**
     * Returns the stored instance if one is set, otherwise a new helper.
     */
    public static OutlookHelper getInstance(Context context) {
        // A new helper is built on each call here and is not kept in outlookHelper.
        if (outlookHelper != null)
            return outlookHelper;
        else
            return new OutlookHelper(context);
    }

    public OutlookHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Fetches one mail list of the given type and saves it only when the response is not flagged
     * as an error and its HTTP status is 200; any other outcome is dropped with no retry and no
     * report to the caller.
     */
    public void getOutlookMail(int outlookType) {
        ServerResponse serverResponse=null;
        serverResponse = NetworkOperation.getInstance(mContext).networkCommunication(WebApi.getInstance().getOutlookUrl(String.valueOf(FrameworkUtil.getPINProjectId()),outlookType),
                ResponseUtils.makeOutlookHeaderInfo(), new JSONObject(), new JSONArray(), true, false);

        if (serverResponse != null && !serverResponse.isError()) {
            if (serverResponse.getCustError().getmHttpStatusCode() == 200) {
                ProfileDBInsert.getInstance().saveOutlookMail(serverResponse,outlookType);
            }
        }
    }

    /**
     * Fetches mail types 1 and 2 one after the other, each as a separate request through
     * getOutlookMail.
     */
    public void callOutlook()
    {
        getOutlookMail(Integer.parseInt("1"));
        getOutlookMail(Integer.parseInt("2"));

    }


    /**
     * With changeSetSuccess false, the request is narrowed by the latest stored mail time for
     * outlookType; with true, no time is supplied to the URL builder. outlookType is parsed back
     * to an int for saving, so it must hold an integer string.
     */
    public void getOutlookMailChangeSet(boolean changeSetSuccess,String outlookType) {

        ServerResponse serverResponse=null;

        String outlookMailLatestQueryParam="";
        if(!changeSetSuccess)
            outlookMailLatestQueryParam =ResponseUtils.getLatestTimeOutlookMails(outlookType);

        serverResponse = NetworkOperation.getInstance(mContext).networkCommunication(
                WebApi.getInstance().getOutlookChangeSetUrl(String.valueOf(FrameworkUtil.getPINProjectId()),outlookType,outlookMailLatestQueryParam),
                ResponseUtils.makeOutlookHeaderInfo(), new JSONObject(), new JSONArray(), true, false);

        if (serverResponse != null && !serverResponse.isError()) {
            if (serverResponse.getCustError().getmHttpStatusCode() == 200) {
                ProfileDBInsert.getInstance().saveOutlookMail(serverResponse,Integer.parseInt(outlookType));
            }
        }
    }

    /**
     * Refreshes permissions from the server when online and ignores the returned TaskResult, then
     * always answers from the local table, so offline it returns whatever EmailArchive value was
     * stored earlier, or 0.
     */
    public int callOutOutlookMailPermission()
    {
        int outLookMailPermission=0;
        if (ARCFrameWork.isNetworkAvailable()) {
            PermissionHelper permissionHelper=new PermissionHelper(this.mContext);
            permissionHelper.getPermissionData(FrameworkUtil.getPINProjectId());
        }
        outLookMailPermission=getOutlookPermissionForCollection();
        return outLookMailPermission;
    }

    /**
     * Reads EmailArchive from the first permission row for the stored user and the current
     * project. If the select fails or returns no rows, the exception from the select or from
     * get(0) is logged and 0 is returned.
     */
    public int getOutlookPermissionForCollection() {
        int outlookMailPermission=0;
        String sql = InfolinkQuery.SELECT_OUTLOOK_PERMISSION_OBJECT + "WHERE  " + "PWUserID=" + FrameworkUtil.getPrefLong("PWUserID") + " AND ProjectID="
                + FrameworkUtil.getPINProjectId();

        try{
            ArrayList<Permission> arrayPermission = (ArrayList<Permission>) SQLOperation.select(Permission.class, sql);
            outlookMailPermission=arrayPermission.get(0).getEmailArchive();
        }catch (Exception e)
        {
            Log.v("error",e.toString());
        }

        return outlookMailPermission;
    }


    /**
     * Base headers for the 1100 path: the token from preferences, a JSON content type, the
     * language, and the paging values as strings.
     */
    private HashMap<String, String> populateHeaderInfo(int per_page_record, int page) {
        HashMap<String, String> headerInfo = new HashMap<String, String>();
        String str_tokkenKey = FrameworkUtil.getPref("Tokenkey", ARCFrameWork.getContext());
        headerInfo.put("TokenKey", str_tokkenKey);
        headerInfo.put("Content-Type", "application/json");
        headerInfo.put("Accept-Language", "en-US");
        headerInfo.put("PerPage", String.valueOf(per_page_record));
        headerInfo.put("Page", String.valueOf(page));
        return headerInfo;
    }

    /**
     * Headers for the 1200 path; the same keys as populateOutlookDataHeaderInfo plus a gzip
     * Accept-Encoding.
     */
    public static HashMap<String, String> populateHeaderOutlookChainSet(int per_page_record, int page) {
        HashMap<String, String> headerInfo = new HashMap<String, String>();
        String str_tokkenKey = FrameworkUtil.getPref("Tokenkey", ARCFrameWork.getContext());
        headerInfo.put("TokenKey", str_tokkenKey);
        headerInfo.put("Content-Type", "application/json");
        headerInfo.put("PerPage", String.valueOf(per_page_record));
        headerInfo.put("Page", String.valueOf(page));
        headerInfo.put("Accept-Language", "en-US");
        headerInfo.put("ModuleId", "PWP");

        headerInfo.put("PINProjectID", String.valueOf(FrameworkUtil.getPINProjectId()));
        headerInfo.put("Accept-Encoding", "gzip");
        return headerInfo;
    }


    /**
     * outlookType 1200 selects change-set headers and 1100 selects data headers; any other value
     * leaves headerInfo null for networkCommunication.
     */
    private ServerResponse callOutlookApi(int per_page_record, int page,
                                    String Url,int outlookType) {

        HashMap<String, String> headerInfo = null;
        if(outlookType == 1200)
            headerInfo = populateHeaderOutlookChainSet(per_page_record, page);
        else if(outlookType == 1100)
            headerInfo = populateOutlookDataHeaderInfo(per_page_record,page);
        return NetworkOperation.getInstance(mContext).networkCommunication(Url, headerInfo,
                new JSONObject(), new JSONArray(), true, false);

    }

    /**
     * populateHeaderInfo extended with the module and project IDs; used only for type 1100.
     */
    public HashMap<String, String> populateOutlookDataHeaderInfo(int per_page_record, int page) {
        HashMap<String, String> headerInfo = populateHeaderInfo(per_page_record, page);
        headerInfo.put("ModuleId", "PWP");
        headerInfo.put("PINProjectID", String.valueOf(FrameworkUtil.getPINProjectId()));
        return headerInfo;
    }


    /**
     * Fetches all pages of mails and returns outlookType when they were handled, 0 otherwise.
     */
    public int downloadOutlookMail(long pinProjectId, int perPageRecord,int outlookType)  {
        // perPageRecord is passed wherever the other methods take the mail type: the URL's type
        // argument, the latest-time lookup and saveOutlookMail. outlookType only picks the URL and
        // headers, and it is the value returned on success.
        String url=null;


        if(outlookType == 1100)
        {
            url=WebApi.getInstance().getOutlookUrl(String.valueOf(pinProjectId),perPageRecord);
        }
        else if(outlookType == 1200)
        {
            url=WebApi.getInstance().getOutlookChangeSetUrl(String.valueOf(pinProjectId),String.valueOf(perPageRecord),ResponseUtils.getLatestTimeOutlookMails(String.valueOf(perPageRecord)));
        }

        // The page size is fixed at 1000 and pages are counted from 1.
        int PER_PAGE = 1000, PAGE = 1;

        Log.i("MAIL_FETCH", "" +  outlookType + " PER_PAGE " + PER_PAGE + " PAGE " + PAGE + " MODULE " + perPageRecord);

        ServerResponse serverResponse = callOutlookApi(PER_PAGE, PAGE,
                    url,outlookType);
        // A null first response is retried once; a second null falls through to return 0.
        if (serverResponse == null) {
            Log.i("MAIL_FETCH", "" +  outlookType + " PER_PAGE " + PER_PAGE + " PAGE " + PAGE + " MODULE " + perPageRecord);
            serverResponse = callOutlookApi(PER_PAGE, PAGE,
                    url,outlookType);
        }

        // A response without headers, or without Max-Page, is not saved and the method returns 0.
        if(serverResponse !=null && !serverResponse.getServerResponseStr().getmHeaderInfo().isEmpty()){
                if(serverResponse.getServerResponseStr().getmHeaderInfo().containsKey("Max-Page"))
                {
                    Integer totalTimes=Integer.valueOf(serverResponse.getServerResponseStr().getmHeaderInfo().get("Max-Page")) ;

                        int success=0;
                        // Max-Page 0 counts as success with nothing saved; otherwise page 1 counts
                        // only if saveOutlookMail reports true.
                        if((totalTimes == 0) || ProfileDBInsert.getInstance().saveOutlookMail(serverResponse,perPageRecord)){
                            success=outlookType;}
                        // Fetches pages 2 through Max-Page. With Max-Page 3, totalTimes goes from
                        // 3 to 2 to 1 while PAGE becomes 2 and then 3. Each page is retried once,
                        // and a second null aborts with 0 even when earlier pages were saved.
                        // After any fetched page, success becomes outlookType whether or not that
                        // page saved.
                        while (totalTimes >1) {
                            PAGE = PAGE + 1;
                            totalTimes-=1;
                            Log.i("MAIL_FETCH", ""  + outlookType + " PER_PAGE " + PER_PAGE + " PAGE " + PAGE + " MODULE " + perPageRecord);
                            serverResponse = callOutlookApi(PER_PAGE, PAGE, url,outlookType);
                            if (serverResponse == null) {
                                serverResponse = callOutlookApi(PER_PAGE, PAGE, url,outlookType);
                                if(serverResponse == null )
                                    return 0;
                            }
                            if (outlookType != 0 && serverResponse != null) {
                                ProfileDBInsert.getInstance().saveOutlookMail(serverResponse,perPageRecord);

                            }
                            success=outlookType;
                        }
                    return success;
                }
            }
        return 0;
    }
}
