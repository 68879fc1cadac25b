/*
 * Uploads one job's file, described by a DownloadInfo, to an S3 bucket using credentials from a
 * Cognito identity pool. Before uploading, the bucket name, root path, pool id and regions are
 * fetched from the web service. uploadFileToS3 decrypts them into the shared AWSBucketInfo
 * singleton, while uploadFileToS3_old keeps plain values in this instance's fields. Each response
 * body is read from a file the network layer wrote, and that file is then deleted. The object key
 * joins root path, project id, a job-type folder and file name, and upload progress comes back
 * through the TransactionManagerEvent callbacks into the DownloadInfo.
 */
package com.mivavik.framework.network;

import android.util.Log;

import com.amazonaws.mobileconnectors.s3.transfermanager.TransferManager;
import com.amazonaws.regions.Regions;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.job.CreateJobCallBack;
import com.mivavik.framework.job.DownloadInfo;
import com.mivavik.framework.s3.ArcS3Config;
import com.mivavik.framework.s3.ArcS3Credentials;
import com.mivavik.framework.s3.TransactionManagerEvent;
import com.mivavik.framework.utils.Encryption;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.webservice.WebApi;

import java.io.File;
import java.io.FileInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class AmazonS3 implements TransactionManagerEvent {
	
	String TAG = AmazonS3.class.getSimpleName();
	CreateJobCallBack callback;
	/**
	 * The job being uploaded: it supplies project id, job type, file path and file name, and
	 * receives the file size and upload progress.
	 */
	DownloadInfo downloadInfo;
	ArcS3Config arcs3Config;
	/**
	 * Both are rebuilt on every upload call; the credentials object gets this instance as its
	 * event listener, which is how progress reaches onUploadDataTraverse.
	 */
	ArcS3Credentials arcs3Cre;
	
	/**
	 * Plain bucket details used only by uploadFileToS3_old and filled by setS3Config; the
	 * uploadFileToS3 path reads AWSBucketInfo instead.
	 */
	private String bucketNameS3 = null;
	private String bucketRootPath = null;
	private String cognitoPoolId = null;
	private String cognitoRegionType = null;
	private String defaultServiceRegionType = null;
	/**
	 * Holds getUTCTime's text for the day of the last fetch; null means nothing was fetched yet,
	 * which forces a fetch.
	 */
	private String lastSyncTimeBucket = null;
	
	public AmazonS3(DownloadInfo downloadInfo) {
		this.downloadInfo = downloadInfo;
		
	}
	
	public AmazonS3(DownloadInfo downloadInfo,CreateJobCallBack callback) {
		this.callback = callback;
		this.downloadInfo = downloadInfo;
		
	}
	
	/**
	 * Uses the bucket details cached in this instance's own fields, not AWSBucketInfo. Returns the
	 * upload's error id, or 0 if the bucket details could not be fetched or the upload call throws.
	 */
	public int uploadFileToS3_old(){
		
		// Fetches at most once per calendar day for this instance, since the cache lives in its
		// own fields.
		getBucketInfo(FrameworkUtil.getPINProjectId());
		// Bucket info that could not be fetched is not used: 0, as for a failed upload.
		if(getBucketRootPath() == null)
			return 0;
			
		// Job type 6 goes under an album folder: root "media", project 42, file "a.jpg" gives key
		// "media/42/album/a.jpg"; any other type gives "media/42/a.jpg".
		String jobNewPath ="/";
		if(downloadInfo.getJobType() == 6)
			jobNewPath = "/album/";
		
		String folderPath = "";
		
		// A blank root path drops the leading segment, so the key then starts with the project id.
		if(getBucketRootPath().trim().length() > 0){
			folderPath = getBucketRootPath() + "/" + downloadInfo.getPINProjectID();
		}else{
			folderPath = downloadInfo.getPINProjectID().toString();
		}
		
        File file = new File(downloadInfo.getJobFilePath());
        downloadInfo.setFileSize(FrameworkUtil.getFileSize((double)file.length()));
        arcs3Config = new ArcS3Config(file,getBucketNameS3(), folderPath+jobNewPath+ downloadInfo.getFileName());
        
        // Regions.valueOf needs the exact enum constant name; an empty or unmatched name throws
        // IllegalArgumentException out of this method, since this line is outside the try.
        arcs3Cre = new ArcS3Credentials(ARCFrameWork.getContext(),getCognitoPoolId(),Regions.valueOf(getCognitoRegionType()),AmazonS3.this);
        TransferManager transferManager = arcs3Config.getTransferManager(arcs3Cre);
        short errorId = 0;
		try {
			errorId = arcs3Cre.uploadInS3ByCognito(transferManager, arcs3Config);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
        
        return errorId;
	}
	
	public int uploadFileToS3(){
		
		// The folder fragment is inserted between the project folder and the file name, so it
		// starts and ends with "/".
		String jobNewPath ="/";
		if(downloadInfo.getJobType() == 6)
			jobNewPath = "/album/";
		
		return uploadFileToS3(jobNewPath);
	}
	
	/**
	 * For most job types fileKey is a folder fragment between the project folder and the file
	 * name; for job type 159 it is the whole object key. Returns the upload call's error id, or 0
	 * when this project's bucket details are absent, the file does not exist, or the upload
	 * throws.
	 */
	public int uploadFileToS3(String fileKey){
		
		short errorId = 0;
		
		try {
			
			// Bucket details are refetched unless the singleton already holds this project's
			// details; job type 159 always refetches, targeting the project when its id is
			// positive and otherwise the account.
			if(downloadInfo.getJobType() != 159){
				
				if(AWSBucketInfo.getInstance().getPinProjectID() == downloadInfo.getPINProjectID()){
					
				}else{
					getEncryptedBucketInfo(downloadInfo.getPINProjectID(),true);
				}
			}else{
				getEncryptedBucketInfo(downloadInfo.getPINProjectID(),downloadInfo.getPINProjectID()>0);
			}
			
		} catch (Exception e) {
			// Any exception while checking falls back to a project-targeted fetch.
			getEncryptedBucketInfo(downloadInfo.getPINProjectID(),true);
		}
		
		// Bucket info that could not be fetched for this project is not used: 0, as for a failed upload.
		if(AWSBucketInfo.getInstance().getPinProjectID() != downloadInfo.getPINProjectID())
			return 0;
		
		String folderPath = "";
		
		// Job type 159 uses the given key as the whole object path
		if(downloadInfo.getJobType() != 159){
			if(AWSBucketInfo.getInstance() != null && AWSBucketInfo.getInstance().getBucketRootPath().trim().length() > 0){
				folderPath = AWSBucketInfo.getInstance().getBucketRootPath() + "/" + downloadInfo.getPINProjectID();
			}else {
				folderPath = downloadInfo.getPINProjectID().toString();
			}
		}else{
			folderPath = AWSBucketInfo.getInstance().getBucketRootPath();
		}
		
        File file = new File(downloadInfo.getJobFilePath());
        
        // A missing file returns 0 before any size is recorded or a transfer manager is built.
        if(!file.exists())
        	return 0;
        
        downloadInfo.setFileSize(FrameworkUtil.getFileSize((double)file.length()));
        
		// Example: root "media", project 42, fileKey "/", file "b.mp4" gives "media/42/b.mp4"; for
		// job type 159 with fileKey "x/b.mp4" the key is just "x/b.mp4".
		if(downloadInfo.getJobType() != 159)
        	arcs3Config = new ArcS3Config(file,AWSBucketInfo.getInstance().getBucketNameS3(), folderPath+fileKey+ downloadInfo.getFileName());
		else 
			arcs3Config = new ArcS3Config(file,AWSBucketInfo.getInstance().getBucketNameS3(), fileKey);
        
        // Region and pool come from the singleton; the same valueOf rule applies, and a throw here
        // is not caught.
        arcs3Cre = new ArcS3Credentials(ARCFrameWork.getContext(),AWSBucketInfo.getInstance().getCognitoPoolId(),Regions.valueOf(AWSBucketInfo.getInstance().getCognitoRegionType()),AmazonS3.this);
        TransferManager transferManager = arcs3Config.getTransferManager(arcs3Cre);
        
		// Exceptions from the upload are printed and swallowed, leaving errorId at 0.
		try {
			errorId = arcs3Cre.uploadInS3ByCognito(transferManager, arcs3Config);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
        return errorId;
	}

	
//=============================================================================================
// Obtain S3 BUcket Info.
//=============================================================================================	

	private void getBucketInfo(long projectID){
        try{
        	
        	if(lastSyncTimeBucket == null){
        		setS3Config(GetS3Location(String.valueOf(FrameworkUtil.getAccountId())));
        	}else{
        		if(getLastSyncTimeBucket()!= null){
        			boolean compareValue = compareDate(getLastSyncTimeBucket());
        			if(!compareValue){
        				setS3Config(GetS3Location(String.valueOf(FrameworkUtil.getAccountId())));
        			}
        		}
        	}
           
        }catch(Exception e){
            e.printStackTrace();
        }
	}
	
	/**
	 * Every branch below issues the same request, so the stored sync day never skips a fetch;
	 * isUserTarget picks a project-keyed or account-keyed request. Exceptions are printed and
	 * leave AWSBucketInfo unchanged, which uploadFileToS3 then detects by comparing project ids.
	 */
	private void getEncryptedBucketInfo(long PINProjectID, boolean isUserTarget){
        try{
        	
        	if(AWSBucketInfo.getInstance().getLastSyncTimeBucket() == null){
        		setS3EncryptedConfig(GetEncryptedS3Location(String.valueOf(FrameworkUtil.getAccountId()),PINProjectID,isUserTarget),isUserTarget);
        	}else{
        		if(AWSBucketInfo.getInstance().getLastSyncTimeBucket() != null){
        			if(PINProjectID > 0){
            			boolean compareValue = AWSBucketInfo.getInstance().compareDate(AWSBucketInfo.getInstance().getLastSyncTimeBucket());
            			if(!compareValue){
            				setS3EncryptedConfig(GetEncryptedS3Location(String.valueOf(FrameworkUtil.getAccountId()),PINProjectID,isUserTarget),isUserTarget);
            			}else{
            				setS3EncryptedConfig(GetEncryptedS3Location(String.valueOf(FrameworkUtil.getAccountId()),PINProjectID,isUserTarget),isUserTarget);
            			}
        			}else{
        				setS3EncryptedConfig(GetEncryptedS3Location(String.valueOf(FrameworkUtil.getAccountId()),PINProjectID,isUserTarget),isUserTarget);
        			}
        			 
        		}
        	}
           
        }catch(Exception e){
            e.printStackTrace();
        }
	}
	
    /**
     * Ignores error responses. Otherwise reads the body JSON from the file the network layer
     * wrote, decrypts its EncryptAccountBucketInfo string and copies the fields into
     * AWSBucketInfo; optString yields an empty string for any missing key. The project id stored
     * is the job's own, which uploadFileToS3 later compares against.
     */
    private void setS3EncryptedConfig(ServerResponse serResponse, boolean isUserTarget){
    	try{
    		if(!serResponse.isError()){
    			String filePath = serResponse.getServerResponseStr().getNetworkStreamFilePath();
    			JSONObject jsonObject = new JSONObject(FrameworkUtil.readInputStream(new FileInputStream(filePath)));
    			// The file is deleted right after reading, before decryption, so a decrypt failure
    			// still removes it.
    			FrameworkUtil.deleteFile(filePath);
    			String encryptedStr = jsonObject.optString("EncryptAccountBucketInfo");
    			String decryptStr = Encryption.getInstance().decryptstring(encryptedStr);
    			JSONObject jsonObj = new JSONObject(decryptStr);
    			String bucketNameS3 = jsonObj.optString("BucketName");
    			String bucketRootPath = jsonObj.optString("RootPath");
    			String cognitoPoolId = jsonObj.optString("CognitoIdentityPoolID");
    			String cognitoRegionType = jsonObj.optString("CognitoRegionType");
    			String defaultServiceRegionType = jsonObj.optString("DefaultServiceRegionType");
    			AWSBucketInfo.getInstance().setBucketNameS3(bucketNameS3);
    			AWSBucketInfo.getInstance().setBucketRootPath(bucketRootPath);
    			AWSBucketInfo.getInstance().setCognitoPoolId(cognitoPoolId);
    			AWSBucketInfo.getInstance().setCognitoRegionType(cognitoRegionType);
    			AWSBucketInfo.getInstance().setDefaultServiceRegionType(defaultServiceRegionType);
    			AWSBucketInfo.getInstance().setPinProjectID(downloadInfo.getPINProjectID().longValue());
    			
    			// Stamps the fetch day in the same form compareDate produces, so a check later on
    			// the same day matches.
    			Date today = new Date();
    			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");     
    			String presentDate = getUTCTime(sdf.format(today));
    			AWSBucketInfo.getInstance().setLastSyncTimeBucket(presentDate);
    		}
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
    /**
     * Builds the URI by appending either the project id (when isUserTarget) or flowType, which
     * callers pass as the account id, to the base from WebApi. The request carries the token key
     * header and an empty JSON body.
     */
    private ServerResponse GetEncryptedS3Location(String flowType,long PINProjectId,boolean isUserTarget) throws NetworkException{
    	
    	StringBuilder uri = new StringBuilder();
        uri.append(WebApi.getInstance().getS3BucketInformation(isUserTarget));
        
        if(isUserTarget)
        	uri.append(PINProjectId);
        else
        	uri.append(flowType);
    	
    	
        HashMap<String, String> header = new HashMap<String, String>();
        header.put("TokenKey", FrameworkUtil.getTokenKey());
        header.put("Content-Type", "application/json");
        
        return NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunication(uri.toString(), header, new JSONObject() , new JSONArray(),false,false);
    }
	    
    // set s3 config
    private void setS3Config(ServerResponse serResponse){
    	// Same reading steps as setS3EncryptedConfig, but the body is plain JSON and the values go
    	// into this instance's fields; error responses change nothing.
    	try{
    		if(!serResponse.isError()){
    			String filePath = serResponse.getServerResponseStr().getNetworkStreamFilePath();
    			JSONObject jsonObj = new JSONObject(FrameworkUtil.readInputStream(new FileInputStream(filePath)));
    			FrameworkUtil.deleteFile(filePath);
    			String bucketNameS3 = jsonObj.optString("BucketName");
    			String bucketRootPath = jsonObj.optString("RootPath");
    			String cognitoPoolId = jsonObj.optString("CognitoIdentityPoolID");
    			String cognitoRegionType = jsonObj.optString("CognitoRegionType");
    			String defaultServiceRegionType = jsonObj.optString("DefaultServiceRegionType");
    			setBucketNameS3(bucketNameS3);
    			setBucketRootPath(bucketRootPath);
    			setCognitoPoolId(cognitoPoolId);
    			setCognitoRegionType(cognitoRegionType);
    			setDefaultServiceRegionType(defaultServiceRegionType);
    			
    			Date today = new Date();
    			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");     
    			String presentDate = getUTCTime(sdf.format(today));
    			setLastSyncTimeBucket(presentDate);
    		}
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
	
  /**
   * True only when utcLastDate equals today's text from getUTCTime; any other value, including
   * text in another format, marks the cache as stale.
   */
  private boolean compareDate(String utcLastDate) throws ParseException{
		
		Date today = new Date();
		// No time zone is set here, so the day comes from the device's local clock before
		// getUTCTime reads it as UTC.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");     
		 
		String presentDate = getUTCTime(sdf.format(today));
		 
		if(presentDate.equals(utcLastDate)){
			return true;
		}else{
			return false;
		}
		
	}
  
	/**
	 * Parses a yyyy-MM-dd day as midnight UTC, then returns Date.toString(), which prints that
	 * instant in the default time zone. The result is only compared as text and is not in
	 * yyyy-MM-dd form.
	 */
	private String getUTCTime(String date) throws ParseException{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); 
		sdf.setTimeZone(TimeZone.getTimeZone("UTC")); 
		Date myDate = sdf.parse(date);
		return myDate.toString();
	}
    
    /**
     * Request used by getBucketInfo: the base URI from WebApi plus flowType, which is the account
     * id as called.
     */
    private ServerResponse GetS3Location(String flowType) throws NetworkException{
        
        String uri = WebApi.getInstance().getS3Location();
        
        uri = uri + flowType;
        HashMap<String, String> header = new HashMap<String, String>();
        header.put("TokenKey", FrameworkUtil.getTokenKey());
        header.put("Content-Type", "application/json");
        
        return NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunication(uri, header, new JSONObject() , new JSONArray(),false,false);
    }
	
    @Override
    public void onUploadDataTraverse(Double progress) {
    	try {
        	// Only positive progress is stored, truncated: 37.9 becomes 37, and 0.4 truncates to 0
        	// and is skipped. A null progress throws inside the try and is only logged.
        	if(progress.intValue() > 0){
    			downloadInfo.setJobProgress(progress.intValue());
    			Log.e(TAG,"S3 Upload: " +progress.intValue());    			
    		}
		} catch (Exception e) {
			Log.e(TAG,"onUploadDataTraverse: " + e.getMessage());
		}
    }
    @Override
    public void onDownloadDataTraverse(Double progress) {
    	
    }
	
	public String getLastSyncTimeBucket() {
		return lastSyncTimeBucket;
	}
	public void setLastSyncTimeBucket(String lastSyncTimeBucket) {
		this.lastSyncTimeBucket = lastSyncTimeBucket;
	}

	public String getBucketNameS3() {
		return bucketNameS3;
	}

	public void setBucketNameS3(String bucketNameS3) {
		this.bucketNameS3 = bucketNameS3;
	}

	public String getBucketRootPath() {
		return bucketRootPath;
	}

	public void setBucketRootPath(String bucketRootPath) {
		this.bucketRootPath = bucketRootPath;
	}

	public String getCognitoPoolId() {
		return cognitoPoolId;
	}

	public void setCognitoPoolId(String cognitoPoolId) {
		this.cognitoPoolId = cognitoPoolId;
	}

	public String getCognitoRegionType() {
		return cognitoRegionType;
	}

	public void setCognitoRegionType(String cognitoRegionType) {
		this.cognitoRegionType = cognitoRegionType;
	}

	public String getDefaultServiceRegionType() {
		return defaultServiceRegionType;
	}

	public void setDefaultServiceRegionType(String defaultServiceRegionType) {
		this.defaultServiceRegionType = defaultServiceRegionType;
	}

}
