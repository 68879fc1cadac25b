package com.mivavik.framework.network;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivavik.framework.job.CreateJobCallBack;
import com.mivavik.framework.job.DownloadInfo;
import com.mivavik.framework.utils.Encryption;
import com.mivavik.framework.utils.FrameworkUtil;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * Network Communication Class to post Or Retrieve data from Server 
 */
public final class NetworkOperation {

    /** static NetworkOperation object */
    private static NetworkOperation networkOperation ;

    /** Application Context **/
    private Context mContext;

    /**local broadcast intent which is used to broadcast action "BroadcastExpiredSession" */
    Intent mIntent ;

    /**http status codes accepted as a successful download, with their status text*/
    HashMap<Integer, String> httpOk = new HashMap<Integer, String>();

    /**Network Communication Class Log Tag**/
    private static String TAG = NetworkOperation.class.getSimpleName();

    /**Network Connection Time Out **/
    int timeout = 2 * 60 * 1000;

    /***
     * Constructor
     */
    private NetworkOperation(Context context) {

        mContext = context ;

        // 200 and 206 are the statuses networkCommunicationForJob treats as a successful download.
        httpOk.put(200,"OKAY");
        httpOk.put(206,"Partial Content");

        mIntent = new Intent("BroadcastExpiredSession");
    }

    /**
     * Creates a new NetworkOperation instance bound to the application context
     */
    public static NetworkOperation getInstance(Context context) {

        // Every call builds a new instance and replaces the stored one, so a timeout set on an
        // earlier instance is not seen through a later getInstance. Using the application context
        // keeps a short-lived component such as an Activity from being held by the stored
        // instance.
        networkOperation = new NetworkOperation(context.getApplicationContext());
        return networkOperation;
    }

    /**
     * @return timeout
     */
    public int getTimeout() {
        return timeout;
    }

    /**
     * @param timeout the timeout to set
     */
    public void setTimeout(int timeout) {
        // Applies to the next networkCommunication or networkCommunicationNew call only. Each of
        // them resets the value when it finishes.
        this.timeout = timeout;
    }

    /***
     * This method performs server communication based on the parameter passed
     *
     * @return          it holds data/header information from server response plus
     *  						if any error occured , accordingly fill the ServerResponse argument and return the object
     *
     * @param serviceUrl 		Url for remote call
     * @param headerRequest 	Header information
     * @param jsonRequest 		json Object request
     * @param jsonArrayRequest 	json Array Request
     * @param readHeaders 		True, if you want to read Header from server response or else false
     * @param requestMethodType True, for post method or else false for get method
     */
    public final ServerResponse networkCommunication(String serviceUrl, HashMap<String, String> headerRequest, JSONObject jsonRequest,
                                                     JSONArray jsonArrayRequest, boolean readHeaders, boolean requestMethodType) {

        return networkCommunication(serviceUrl , headerRequest , jsonRequest ,jsonArrayRequest , readHeaders , requestMethodType , true) ;
    }

    /***
     * This method performs server communication based on the parameter passed
     *
     * @return          it holds data/header information from server response plus
     *  						if any error occured , accordingly fill the ServerResponse argument and return the object
     *
     * @param serviceUrl 		Url for remote call
     * @param headerRequest 	Header information
     * @param jsonRequest 		json Object request
     * @param jsonArrayRequest 	json Array Request
     * @param readHeaders 		True, if you want to read Header from server response or else false
     * @param requestMethodType True, for post method or else false for get method
     * @param encodeUrl True, if a Url with a query should be passed through FrameworkUtil.getProperUrlWithOutEncode
     */
    public final ServerResponse networkCommunication(String serviceUrl, HashMap<String, String> headerRequest, JSONObject jsonRequest,
                                                     JSONArray jsonArrayRequest, boolean readHeaders, boolean requestMethodType, boolean encodeUrl) {

        // The "csrc" header is put into the caller's map, so headerRequest must be non-null and
        // mutable, and it keeps this entry after the call.
        headerRequest.put("csrc", Encryption.getInstance().encryptString("4"));
        String jsonStr = "";
        HttpURLConnection connection = null;
        HashMap<String, String> headerResp = null;
        ServerResponse serverResponse = new ServerResponse();
        CustomResponse CustHeaderBody = new CustomResponse();
        headerResp = new HashMap<String, String>();
        CustomError custError = new CustomError();
        String encodedServiceUrl = serviceUrl;

        Log.i("PDR_API", serviceUrl);

        Log.i("msg URL", serviceUrl);
        if (requestMethodType) {
            Log.i("msg", "JSON Object Request:" + jsonRequest.toString());
            Log.i("msg", "JSON Array Request:" + jsonArrayRequest.toString());

        }

        // The URL is rewritten only when encodeUrl is true and it holds a query. A URL without "?"
        // is used exactly as given.
        if (encodeUrl) {
            if (serviceUrl.contains("?")) {

                encodedServiceUrl = FrameworkUtil.getProperUrlWithOutEncode(serviceUrl);

            }
        }

        try {
            URL url = new URL(encodedServiceUrl);

            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(requestMethodType);
            connection.setRequestMethod(requestMethodType ? "POST"
                    : "GET");
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-Type",
                    "application/json");
            connection.setConnectTimeout(getTimeout());
            connection.setReadTimeout(getTimeout());

            // Caller headers are applied after Content-Type, so a caller entry named Content-Type
            // replaces the JSON default.
            if (headerRequest.size() > 0) {
                for (String keyHead : headerRequest.keySet()) {
                    connection.setRequestProperty(keyHead,headerRequest.get(keyHead));
                }
            }

            StringBuilder jsonRequestSb = null;
            // jsonRequest and jsonArrayRequest must both be non-null. A non-empty object wins over
            // the array, and when both are empty no body is sent, even for POST.
            if (jsonRequest.length() > 0) {
                jsonRequestSb = new StringBuilder();
                jsonRequestSb.append(jsonRequest.toString());
            } else if (jsonArrayRequest.length() > 0) {
                jsonRequestSb = new StringBuilder();
                jsonRequestSb.append(jsonArrayRequest.toString());
            }

            if (jsonRequestSb != null && jsonRequestSb.toString().getBytes().length > 0) {

                connection.setRequestProperty("Content-length",
                        "" + jsonRequestSb.toString().getBytes().length);

                DataOutputStream dos = new DataOutputStream(
                        connection.getOutputStream());
                dos.write(jsonRequestSb.toString().getBytes(StandardCharsets.UTF_8));
                dos.flush();
                dos.close();
            } // end if

            // The request is sent here. Nothing above has contacted the server.
            int responseCode = connection.getResponseCode();
            custError.setHttpStatusCode(responseCode);

            if (responseCode == HttpURLConnection.HTTP_OK) {

                InputStream inputStream;
                String contentEncoding = connection.getContentEncoding();
                if ("gzip".equals(contentEncoding)) {
                    inputStream = new GZIPInputStream(connection.getInputStream());
                } else {
                    inputStream = new BufferedInputStream(connection.getInputStream());

                }

                // On 200 the body goes to a file and jsonStr stays empty. Callers read the data
                // through the stream file path, not through the body info.
                CustHeaderBody.setNetworkStreamFilePath(FrameworkUtil.writeStreamToFile(inputStream));
                // No path means the body was not read to its end: the call fails as any read error does.
                if (CustHeaderBody.getNetworkStreamFilePath() == null) {
                    throw new IOException("Response not read");
                }

                // A non-blank Tokenkey header on any 200 reply replaces the stored token, whether
                // or not readHeaders is set.
                String tokenKey = connection.getHeaderField("Tokenkey");
                if (tokenKey != null) {
                    if (tokenKey.trim().length() > 0) {

                        FrameworkUtil.saveParam("Tokenkey", tokenKey,
                                "AppCredPref", 0, mContext);
                    }
                }

                if (readHeaders && responseCode == HttpURLConnection.HTTP_OK) {
                    headerResp = makeResponseHeader(connection
                            .getHeaderFields());
                }
            } else {

                // For 401 and 404 the headers are always collected. For other error statuses they
                // are collected only when readHeaders is true.
                if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    headerResp = makeResponseHeader(connection
                            .getHeaderFields());

                } else if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                    headerResp = makeResponseHeader(connection
                            .getHeaderFields());
                } else {
                    if (readHeaders) {
                        headerResp = makeResponseHeader(connection.getHeaderFields());
                    }
                }
                CustHeaderBody.setmHeaderInfo(headerResp);

                InputStream inputStream = connection.getErrorStream();
                String responseErr = FrameworkUtil.readInputStream(inputStream);

                // A blank error body leaves custError holding just the status code. A body that is
                // not the expected JSON also sets the error flag, but the call still completes
                // normally.
                if (responseErr.trim().length() > 0) {

                    try {
                        custError = makeCustomNetworkResponseError(responseErr);

                    } catch (JSONException e) {

                        serverResponse.setError(true);

                    }
                }

                // Custom error code 1 is broadcast locally as "BroadcastExpiredSession". mIntent
                // is shared, so each broadcast overwrites the previous "msg" extra.
                if (custError.getmCustomErrorCode() == 1) {
                    mIntent.putExtra("msg", custError.getmCustomErrorMsg());
                    LocalBroadcastManager bm = LocalBroadcastManager.getInstance(mContext);
                    bm.sendBroadcast(mIntent);
                }

                // On failure the raw error body becomes the body info, so callers can inspect it
                // when it was not parsed.
                jsonStr = responseErr;
            } // end else
        } catch (UnsupportedEncodingException ex) {

            // Any exception returns at once, without header map or body info. Only the status
            // code, if one was received, is in custError.
            serverResponse.setError(true);
            serverResponse.setServerResponseStr(CustHeaderBody);
            serverResponse.setCustError(custError);
            return serverResponse;
        } catch (IOException ioex) {

            serverResponse.setError(true);
            serverResponse.setServerResponseStr(CustHeaderBody);
            serverResponse.setCustError(custError);
            return serverResponse;
        } catch (Exception ex) {

            serverResponse.setError(true);
            serverResponse.setServerResponseStr(CustHeaderBody);
            serverResponse.setCustError(custError);
            return serverResponse;

        } finally {
            // The finally block also puts timeout back to 120000 ms, even when the call throws. A
            // value given to setTimeout therefore lasts for one call only.
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
            // Makes timeout value to initial value;
            this.timeout = 2 * 60 * 1000;
        }
        serverResponse.setCustError(custError);
        CustHeaderBody.setmHeaderInfo(headerResp);
        CustHeaderBody.setmBodyInfo(jsonStr);
        serverResponse.setServerResponseStr(CustHeaderBody);
        return serverResponse;
    }

    /***
     * This method performs server communication based on the parameter passed
     *
     * @return          it holds data/header information from server response plus
     *  						if any error occured , accordingly fill the ServerResponse argument and return the object
     *
     * @param serviceUrl 		Url for remote call
     * @param headerRequest 	Header information
     * @param jsonRequest 		json Object request
     * @param jsonArrayRequest 	json Array Request
     * @param readHeaders 		True, if you want to read Header from a successful server response or else false
     * @param requestMethodType Http method used for the request; a body may be sent for any method other than GET
     */
    public final ServerResponse networkCommunicationNew(String serviceUrl, HashMap<String, String> headerRequest, JSONObject jsonRequest,
                                                     JSONArray jsonArrayRequest, boolean readHeaders, PWPConstants.RequestMethod requestMethodType) {
        Log.i("REPORT_JSON_DATA","NETWORK_DATA :  " + jsonRequest.toString() );

        headerRequest.put("csrc", Encryption.getInstance().encryptString("4"));
        String jsonStr = "";
        HttpURLConnection connection = null;
        HashMap<String, String> headerResp = null;
        ServerResponse serverResponse = new ServerResponse();
        CustomResponse CustHeaderBody = new CustomResponse();
        headerResp = new HashMap<String, String>();
        CustomError custError = new CustomError();
        String encodedServiceUrl ;
        encodedServiceUrl = serviceUrl;

        // Unlike networkCommunication, any URL holding a query is always passed through the
        // rewrite.
        if (serviceUrl.contains("?")) {

            encodedServiceUrl = FrameworkUtil.getProperUrlWithOutEncode(serviceUrl);

        }

        try {

            URL url = new URL(encodedServiceUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            // Output is enabled for every method except GET, so a body may be written for PUT,
            // DELETE and similar.
            connection.setDoOutput(requestMethodType != PWPConstants.RequestMethod.GET);
            // The enum constant name is sent as the HTTP method. HttpURLConnection refuses PATCH,
            // so PATCH goes out as a POST that names PATCH in X-HTTP-Method-Override.
            if (requestMethodType == PWPConstants.RequestMethod.PATCH) {
                connection.setRequestMethod("POST");
                connection.setRequestProperty("X-HTTP-Method-Override", "PATCH");
            } else {
                connection.setRequestMethod(requestMethodType.name());
            }
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-Type",
                    "application/json");
            connection.setConnectTimeout(getTimeout());
            connection.setReadTimeout(getTimeout());

            if (headerRequest.size() > 0) {
                for (String keyHead : headerRequest.keySet()) {
                    connection.setRequestProperty(keyHead,
                            headerRequest.get(keyHead));
                }
            }
            StringBuilder jsonRequestSb = null;
            if (jsonRequest.length() > 0) {
                jsonRequestSb = new StringBuilder();
                jsonRequestSb.append(jsonRequest.toString());
            }else if (jsonArrayRequest.length() > 0) {
                jsonRequestSb = new StringBuilder();
                jsonRequestSb.append(jsonArrayRequest.toString());
            }
            if (jsonRequestSb != null && jsonRequestSb.toString().getBytes().length > 0) {

                connection.setRequestProperty("Content-length",
                        "" + jsonRequestSb.toString().getBytes().length);


                DataOutputStream dos = new DataOutputStream(
                        connection.getOutputStream());
                dos.write(jsonRequestSb.toString().getBytes(StandardCharsets.UTF_8));
                dos.flush();
                dos.close();
            } // end if

            int responseCode = connection.getResponseCode();
            custError.setHttpStatusCode(responseCode);

            if (responseCode == HttpURLConnection.HTTP_OK) {

                InputStream inputStream;
                String contentEncoding = connection.getContentEncoding();
                if ("gzip".equals(contentEncoding)) {
                    inputStream = new GZIPInputStream(connection.getInputStream());
                } else {
                    inputStream = new BufferedInputStream(connection.getInputStream());

                }

                CustHeaderBody.setNetworkStreamFilePath(FrameworkUtil.writeStreamToFile(inputStream));
                // No path means the body was not read to its end: the call fails as any read error does.
                if (CustHeaderBody.getNetworkStreamFilePath() == null) {
                    throw new IOException("Response not read");
                }
                String tokenKey = connection.getHeaderField("Tokenkey");
                if (tokenKey != null) {
                    if (tokenKey.trim().length() > 0) {
                        FrameworkUtil.saveParam("Tokenkey", tokenKey,
                                "AppCredPref", 0, mContext);
                    }
                }

                // readHeaders only matters for a 200 reply in this method.
                if (readHeaders) {
                    headerResp = makeResponseHeader(connection
                            .getHeaderFields());
                }
            } else {

                // The error body is read before the headers are collected.
                InputStream inputStream = connection.getErrorStream();
                String responseErr = FrameworkUtil.readInputStream(inputStream);
                // Only 401 and 404 collect headers here. Other error statuses return an empty
                // header map, whatever readHeaders says.
                if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    headerResp = makeResponseHeader(connection
                            .getHeaderFields());
                } else if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                    headerResp = makeResponseHeader(connection
                            .getHeaderFields());
                }
                if(responseErr.trim().length()>0) {
                    try{
                        custError = makeCustomNetworkResponseError(responseErr);
                    }catch (JSONException e) {
                        serverResponse.setError(true);
                    }
                }

                if(custError.getmCustomErrorCode() == 1){
                    mIntent.putExtra("msg", custError.getmCustomErrorMsg());
                    LocalBroadcastManager bm = LocalBroadcastManager.getInstance(mContext);
                    bm.sendBroadcast(mIntent);
                }
                jsonStr = responseErr;
            } // end else
        } catch (UnsupportedEncodingException ex) {
            serverResponse.setError(true);
            serverResponse.setServerResponseStr(CustHeaderBody);
            serverResponse.setCustError(custError);
            return serverResponse;
        } catch (IOException ioex) {
            serverResponse.setError(true);
            serverResponse.setServerResponseStr(CustHeaderBody);
            serverResponse.setCustError(custError);
            return serverResponse;
        } catch (Exception ex) {
            serverResponse.setError(true);
            serverResponse.setServerResponseStr(CustHeaderBody);
            serverResponse.setCustError(custError);
            return serverResponse;
        } finally {
            // This method resets timeout to 50000 ms, not 120000 ms. After a call here, the next
            // call uses 50 seconds unless setTimeout is called again.
            if (connection != null) {
                connection.disconnect();

                connection = null;

            }
            // Makes timeout value to initial value;
            this.timeout = 50 * 1000;
        }
        serverResponse.setCustError(custError);
        CustHeaderBody.setmHeaderInfo(headerResp);
        CustHeaderBody.setmBodyInfo(jsonStr);
        serverResponse.setServerResponseStr(CustHeaderBody);
        return serverResponse;
    }

    /**
     *
     * @param responseErr error message from server
     * @return CustomError object
     * @throws JSONException
     * @Description this function reads the response from the server and create custom error throws
     */
    private CustomError makeCustomNetworkResponseError(String responseErr) throws JSONException {

        CustomError custError = new CustomError();

        // The error body must be a JSON object with an int "ErrorCode" and a string
        // "ErrorMessage". Otherwise JSONException is thrown, and the callers treat it as an
        // unparsable error.
        JSONObject jsonObject = new JSONObject(responseErr);

        int customErrorCode = jsonObject
                .getInt("ErrorCode");
        String customErrorMsg = jsonObject
                .getString("ErrorMessage");

        custError.setmCustomErrorCode(customErrorCode);
        custError.setmCustomErrorMsg(customErrorMsg);

        return custError;
    }

    /**
     * this function makes the response headers and its values from the url
     * connection as hashmap
     * 
     * @param responseHeaderFields header fields of the url connection
     * @return map of header names to values
     */
    private HashMap<String, String> makeResponseHeader(
            Map<String, List<String>> responseHeaderFields) {
        HashMap<String, String> responseHeaderMap = new HashMap<String, String>();
        for (Map.Entry<String, List<String>> entry : responseHeaderFields
                .entrySet()) {
            // When a header repeats, put overwrites the earlier value, so only the last value of
            // each name is kept.
            for (String value : entry.getValue()) {
                // HttpURLConnection lists the status line under a null key, so it is skipped.
                if (entry.getKey() == null)
                    continue;
                else if (entry.getKey().equalsIgnoreCase("LastSyncContext"))
                    responseHeaderMap.put("LastSyncContext", value);
                else if (entry.getKey().equalsIgnoreCase("PINProjectID"))
                    responseHeaderMap.put("PINProjectID", value);
                else if (entry.getKey().equalsIgnoreCase("LastLatestDrawingSyncContext"))
                    responseHeaderMap.put("LastLatestDrawingSyncContext", value);
                else if(entry.getKey().equalsIgnoreCase("LastProjectSyncContext"))
                    responseHeaderMap.put("LastProjectSyncContext", value);
                else if (entry.getKey().equalsIgnoreCase("Content-Range"))
                    responseHeaderMap.put("Content-Range", value);
                else if(entry.getKey().equalsIgnoreCase("Previous-Page"))
                    responseHeaderMap.put("Previous-Page", value);
                else if(entry.getKey().equalsIgnoreCase("Next-Page"))
                    responseHeaderMap.put("Next-Page", value);
                else if(entry.getKey().equalsIgnoreCase("Max-Page"))
                    responseHeaderMap.put("Max-Page", value);
                else if(entry.getKey().equalsIgnoreCase("Tokenkey"))
                   responseHeaderMap.put("Tokenkey", value);
                else if(entry.getKey().equalsIgnoreCase("Max-Page"))
                    responseHeaderMap.put("Max-Page", value);
                else if (entry.getKey().equalsIgnoreCase("Location"))
                    responseHeaderMap.put("Location", value);
                else if(entry.getKey().equalsIgnoreCase("ZipName"))
                    responseHeaderMap.put("ZipName", value);
                else if (entry.getKey().equalsIgnoreCase("Failed"))
                    responseHeaderMap.put("Failed", value);
                else if (entry.getKey().equalsIgnoreCase("IsTwoStepEnabled"))
                    responseHeaderMap.put("IsTwoStepEnabled", value);
                else if (entry.getKey().equalsIgnoreCase("RemainingPINAttemptCount"))
                    responseHeaderMap.put("RemainingPINAttemptCount", value);
                else if (entry.getKey().equalsIgnoreCase("RemainingLoginAttemptCount"))
                    responseHeaderMap.put("RemainingLoginAttemptCount", value);
                else if (entry.getKey().equalsIgnoreCase("AuthSecurityMode"))
                    responseHeaderMap.put("AuthSecurityMode", value);
                else if (entry.getKey().equalsIgnoreCase("sessionid")) {
                    responseHeaderMap.put("sessionid", value);
                }else if (entry.getKey().equalsIgnoreCase("LongURL")){
                    responseHeaderMap.put("LongURL", value);
                }else 
                    responseHeaderMap.put(entry.getKey(), value);

                System.out.println(entry.getKey());
            }
        }
        return responseHeaderMap;
    }

    /**
     * Requests a file and saves the response stream to the given path
     * @param serviceUrl        Url for remote call
     * @param headerRequest     Header information
     * @param jsonRequest       json Object request
     * @param jsonArrayRequest  json Array Request
     * @param readHeaders       True, if you want to read Header from server response or else false
     * @param requestMethodType True, for post method or else false for get method
     * @param filePath          path the downloaded data is written to
     * @param objectPass        download progress information, may be null
     * @param currentJob        job callback, may be null
     * @return server response holding the file path and error information
     */
    public ServerResponse networkCommunicationForJob(String serviceUrl, HashMap<String, String> headerRequest, JSONObject jsonRequest,
                                                     JSONArray jsonArrayRequest, boolean readHeaders, boolean requestMethodType, String filePath, DownloadInfo objectPass, CreateJobCallBack currentJob) {

        headerRequest.put("csrc", Encryption.getInstance().encryptString("4"));
        HttpURLConnection connection = null;
        HashMap<String, String> headerResp = null;
        ServerResponse serverResponse = new ServerResponse();
        CustomResponse CustHeaderBody = new CustomResponse();
        headerResp = new HashMap<String, String>();
        CustomError custError = new CustomError();

        try {
            URL url = new URL(serviceUrl);

            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(requestMethodType);
            connection.setRequestMethod(requestMethodType ? "POST" : "GET");
            connection.setUseCaches(false);

            //To Continue download a partially downloaded package
            boolean isPartiallyDownloaded = false;
            // An existing file at filePath counts as a partial download, whatever it holds.
            // isPartiallyDownloaded tells the progress writer to append rather than start over.
            if(new File(filePath).exists()){
                // Resume a partial download. If 5000 bytes are already on disk, this sends
                // "bytes=5000-" so the server returns only the rest.
                connection.setRequestProperty("Range", "bytes=" + new File(filePath).length() + "-");
                isPartiallyDownloaded = true;
            }

            connection.setConnectTimeout(2 * 60 * 1000);
            connection.setReadTimeout(2 * 60 * 1000);
            if (headerRequest.size() > 0) {
                for (String keyHead : headerRequest.keySet()) {
                    connection.setRequestProperty(keyHead,
                            headerRequest.get(keyHead));
                }
            }

            StringBuilder jsonRequestSb = null;
            if (jsonRequest.length() > 0) {
                jsonRequestSb = new StringBuilder();
                jsonRequestSb.append(jsonRequest.toString());
            } else if (jsonArrayRequest.length() > 0) {
                jsonRequestSb = new StringBuilder();
                jsonRequestSb.append(jsonArrayRequest.toString());
            }

            if (jsonRequestSb != null && jsonRequestSb.toString().getBytes().length > 0) {

                connection.setRequestProperty("Content-length",
                        "" + jsonRequestSb.toString().getBytes().length);

                DataOutputStream dos = new DataOutputStream(
                        connection.getOutputStream());
                dos.write(jsonRequestSb.toString().getBytes(StandardCharsets.UTF_8));
                dos.flush();
                dos.close();
            } // end if

            int responseCode = connection.getResponseCode();
            custError.setHttpStatusCode(responseCode);

            // Both 200 and 206 are accepted here. A resumed request answers with 206 Partial
            // Content, so checking for 200 alone would reject every resumed download.
            if (httpOk.containsKey(responseCode)) {
                InputStream inputStream;
                String contentEncoding = connection.getContentEncoding();
                boolean writtenSuccessfully = false;
                // With no progress object and no job callback, the plain file writer is used.
                // Otherwise the stream goes through the progress-aware writer together with the
                // expected length.
                if(objectPass == null && currentJob == null) {
                    if ("gzip".equals(contentEncoding)) {
                        inputStream = new GZIPInputStream(connection.getInputStream());
                    } else {
                        inputStream = new BufferedInputStream(connection.getInputStream());
                    }
                    writtenSuccessfully = FrameworkUtil.writeStreamToFile(inputStream, filePath);
                }else{
                    if ("gzip".equals(contentEncoding)) {
                        inputStream = new GZIPInputStream(connection.getInputStream());
                    } else {
                        inputStream = new BufferedInputStream(connection.getInputStream());
                    }
                    // getContentLength gives -1 when the server sends no length. For a 206 reply
                    // it is the size of the remaining range, not of the whole file.
                    int sizeOfFile = connection.getContentLength();
                    writtenSuccessfully = FrameworkUtil.writeStreamToFile(inputStream, filePath, objectPass, currentJob, sizeOfFile, isPartiallyDownloaded && responseCode == HttpURLConnection.HTTP_PARTIAL);
                }



                CustHeaderBody.setNetworkStreamFilePath(filePath);
                if(writtenSuccessfully){
                    custError.setHttpStatusCode(HttpURLConnection.HTTP_OK);
                }else{
                    // 1000 is not an HTTP status. It marks a reply the server accepted but that
                    // could not be written to filePath, so callers can tell it apart from a server
                    // error.
                    custError.setHttpStatusCode(1000);
                }
                String tokenKey = connection
                        .getHeaderField("Tokenkey");
                if (tokenKey != null) {
                    if (tokenKey.trim().length() > 0) {
                        FrameworkUtil.saveParam("Tokenkey", tokenKey,
                                "AppCredPref", 0, mContext);
                    }
                }

                // Headers are read only for a full 200 reply. A resumed 206 reply returns an empty
                // header map even when readHeaders is true.
                if (readHeaders
                        && responseCode == HttpURLConnection.HTTP_OK) {
                    headerResp = makeResponseHeader(connection
                            .getHeaderFields());
                }
            } else {
                // Any status other than 200 or 206 is reported as custom error -1 with
                // "DownloadFailed". The error body is never read.
                custError.setmCustomErrorCode(-1);
                custError.setmCustomErrorMsg("DownloadFailed");
                // On 401, or on 416 (range not satisfiable, for example when the file on disk is
                // already as long as the resource), the local file is deleted. The next attempt
                // then starts from byte zero with no Range header.
                if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == 416) {
                    if (new File(filePath).exists()) {
                        try {
                            new File(filePath).delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } // end else
        } catch (UnsupportedEncodingException ex) {

            serverResponse.setError(true);
            serverResponse.setServerResponseStr(CustHeaderBody);
            serverResponse.setCustError(custError);
            return serverResponse;
        } catch (IOException ioex) {
            serverResponse.setError(true);
            serverResponse.setServerResponseStr(CustHeaderBody);
            serverResponse.setCustError(custError);
            return serverResponse;
        } catch (Exception ex) {
            serverResponse.setError(true);
            serverResponse.setServerResponseStr(CustHeaderBody);
            serverResponse.setCustError(custError);
            return serverResponse;

        } finally {
            // The fixed 120000 ms timeouts above ignore setTimeout, and this method does not reset
            // timeout.
            if (connection != null) {
                connection.disconnect();
            }

        }

        serverResponse.setCustError(custError);
        CustHeaderBody.setmHeaderInfo(headerResp);
        // The body is always empty here. The downloaded data is only reachable through the network
        // stream file path.
        CustHeaderBody.setmBodyInfo("");
        serverResponse.setServerResponseStr(CustHeaderBody);
        return serverResponse;
    }

    /**
     * Writing network HTTP request and response to a temp file. This will temporary.
     *
     * @param connection    connection whose request and response are written
     * @param headerRequest holds the http request of header
     * @param jsonRequest   holds the http request of json Object
     */
    public void writeTempInLocal(URLConnection connection, HashMap<String, String> headerRequest, JSONObject jsonRequest) {

        // Only requests whose URL contains this operation name are recorded. All others return
        // without doing anything.
        if (connection.getURL().toString().contains("GetHierarchicalProjectItemsZip")) {
            File file = new File(mContext.getFilesDir(), "A_") ;

            if(!file.exists()){
                file.mkdirs();
            }

            try {

                StringBuffer sb = new StringBuffer();
                sb.append("\nURL : " + connection.getURL());

                sb.append("\nBody : " + jsonRequest);

                sb.append("\nHeader : ");
                if (headerRequest.size() > 0) {
                    for (String keyHead : headerRequest.keySet()) {
                        // Only header values are written, not their names.
                        sb.append("\n" + headerRequest.get(keyHead));
                    }
                }

                sb.append("\nGET/POST : " + connection.getDoOutput());
                // This reads the connection's input stream to its end, so the response can no
                // longer be read from this connection afterwards.
                sb.append("\nRESPONSE : " + FrameworkUtil.readInputStream(connection.getInputStream()));
                File tempFile = new File(file.getAbsolutePath() + "/TEMP_DATA.txt");

                // The file is opened in append mode, so each recorded request is added after the
                // earlier ones in files/A_/TEMP_DATA.txt.
                FileOutputStream pbFout = new FileOutputStream(tempFile, true);
                pbFout.write(sb.toString().getBytes());
                pbFout.flush();
                pbFout.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
