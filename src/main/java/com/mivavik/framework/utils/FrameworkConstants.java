/*
 * Holds the shared numeric codes, string keys, path fragments and folder locations that other code
 * compares and passes by value, such as job types, job states, priorities, broadcast action names
 * and tag keys. Every field in an interface is implicitly public, static and final. The int, long
 * and String fields are compile-time constants that the compiler copies into each class that reads
 * them, so a changed value takes effect only where that code is rebuilt. The File fields and the
 * list are not compile-time constants; they are built once, when the interface is first
 * initialized.
 */
package com.mivavik.framework.utils;

import android.os.Environment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public interface FrameworkConstants {
	/**
	 * No unit is attached to MAX_FREE_MEMORY, KEEP_ALIVE_TIME or CHANGE_SET_TIME_OUT; only the
	 * bare number is kept here.
	 */
	public static final long MAX_FREE_MEMORY = 300;
	public static final int MIN_JOB = 1;

	public static final int BLOCKING_QUEUE_CAPACITY = 8;
	public static final long KEEP_ALIVE_TIME = 2;
	public static final int ENCRYPTED_VIEWER_FLAG = 3;
	public static final int FILE_VIEWER_FLAG = 2;
	public static final int viewFlag = 2;



	public static final int	 CREATE_COLLECTION_PERMISSION_DENIED = 18;

	public static final int CAMPUS_SAME_NAME = 85;
	public static final int CAMPUS_WITH_SAME_NAME = 132;
	public static final int DUPLICATE_COLLECTION_NAME = 132;

	public static final int CORE_POOL_SIZE = 8;
	public static final int MAX_POOL_SIZE = 8;
	
	public static final String  JOB_PROGRESS_VAL        ="JOBPROGRESS";
	
	public static final String JOB_PROGRESS_VAL_MAP ="MAPJOBPROGRESS";
	
    public static final String JOB_TYPE ="JOBTYPE";
    
    /**
     * Job type codes run from 0 to 12 and then from 14 to 24, so 13 is taken by none of these
     * constants. A new type needs a number not already in use, because two types sharing a code
     * could not be told apart by value.
     */
    public static final int JOBTYPE_FILE_DOWNLOAD = 0;                    //Download
    public static final int JOBTYPE_MARKUP_DOWNLOAD = 1;                //Download
    public static final int JOBTYPE_FILE_UPLOAD = 2;                    //Upload
    public static final int JOBTYPE_PHOTO_META_DATA=3;
    public static final int JOBTYPE_PAGE_DOWNLOAD=4;                    //Download
    public static final int JOBTYPE_IMAGE_DOWNLOAD=5;
    public static final int JOBTYPE_IMAGE_UPLOAD=6;                        //Upload
    public static final int JOBTYPE_MARKUP_UPLOAD=7;                    //Upload
    public static final int JOBTYPE_UPDATE_OFFLINE =8;
    public static final int JOBTYPE_IMAGE_UPDATE_OFFLINE =9;
    public static final int JOBTYPE_FILE_DATA_UPDATE=10;
    public static final int JOBTYPE_UPDATE_PAGECOUNT=11;
    public static final int JOBTYPE_OUTLOOK_ATTACHMENT_DOWNLOAD=12;        //Download
    public static final int JOBTYPE_FILE_STATUS=14;                        //Update Status
    public static final int JOBTYPE_FILE_PROTECTED=15;                    //PASSWORD PROTECTED STATUS
    public static final int JOBTYPE_TEMPLATE_DOWNLOAD=16;                //TEMPLATE DOWNLOAD
    public static final int JOBTYPE_REPORT_DOWNLOAD=17;                    //REPORT DOWNLOAD
    public static final int JOBTYPE_REPORT_UPLOAD=18; 
    public static final int JOBTYPE_REPORT_ATTACHMENT_UPLOAD=19;  
    public static final int JOBTYPE_PROJECTLIST_REFRESH=20;
    public static final int JOBTYPE_REPORT_META_UPLOAD=21;
    public static final int JOBTYPE_TAG_ICON_DOWNLOAD=22;
    public static final int JOBTYPE_TEMPLATE_UPLOAD=23;
    public static final int JOBTYPE_ASSET_ATTACHMENT_DOWNLOAD =24;
    
    /**
     * Each folder is resolved against the external storage directory once, at interface
     * initialization, and is not read again later. File(File, String) treats the child as relative
     * to the parent, so the leading separator does not send the path to the filesystem root.
     * Building a File does not create the folder on disk.
     */
    public static final File OUTLOOK_ATTACHMENT_DOWNLOAD_FOLDER = new File(Environment.getExternalStorageDirectory(),File.separator+"INFOLINK"+File.separator+"OUTLOOK"+File.separator+"ATTACHMENT");

    public static final File TEMPLATE_DOWNLOAD_FOLDER = new File (Environment.getExternalStorageDirectory(),File.separator+"INFOLINK"+File.separator+"TEMPLATE");
    
    public static final File REPORT_DOWNLOAD_FOLDER = new File (Environment.getExternalStorageDirectory(),File.separator+"INFOLINK"+File.separator+"REPORT");
    
    public static final File REPORT_ATTACHMENT_FOLDER = new File (Environment.getExternalStorageDirectory(),File.separator+"LinkedFile");
    
    public static final int JOB_FILE_VIEW = 3;
    public static final int JOB_FILE_DOWNLOAD_ON_DEMAND = 4;
    
    public static final String JOB_STATUS ="JobStatus";
    public static final String OBJECT_ID ="OBJECTID";

    public static final String CONCAT_THUMB = "-thumb";


    /**
     * Job state codes do not follow the order a job moves through: queued is 9999, in process is
     * 1, completed is 2 and error is 100. Ordering comparisons on them therefore say nothing about
     * progress; only equality is meaningful.
     */
    public static final int JOB_IN_PROCESS =1 ;
    public static final int JOB_ADDED_IN_QUEUE =9999 ;
    public static final int JOB_COMPLETED =2 ;
    public static final int JOB_IN_NOT_PROCESS = 0;
    public static final int JOB_ERROR = 100;
    public static final int JOB_ALL_COMPLETED =99;
    public static final int JOB_REMOVE =5;

    /**
     * Priorities rise with the number: LOW is 1 and EMERG is 5, so a larger value means a more
     * urgent job.
     */
    public static final int JOB_PRIORITY_LOW = 1;
    public static final int JOB_PRIORITY_NORMAL = 2;
    public static final int JOB_PRIORITY_MEDIUM = 3;
    public static final int JOB_PRIORITY_HIGH = 4;
    public static final int JOB_PRIORITY_EMERG = 5;

    public static final String IS_DOCUMENT_EDITED_FROM_TILE_VIEW = "isDocumentEditedFromTileView";
    public static final String IS_DOCUMENT_DOWNLOADED_FROM_TILE_VIEW = "isDocumentDownloadedFromTileView";

    /**
     * Holds the same text as Protocol.DOWNLOAD_URL, and PRESIGNED_IMAGE_DOWNLOAD_URL matches
     * Protocol.TILE_URL. Each pair is written as separate literals, so editing one leaves its twin
     * unchanged.
     */
    public static final String PRESIGNED_DOCUMENT_DOWNLOAD_URL="DownLoadUrl";
    
	public static final int HYPERLINK_FETCH_LIMIT=35;
    
	/**
	 * These tag strings mix casing styles, for example "SyncText" against "syncstatus", so each
	 * must be reproduced exactly wherever the same text is expected.
	 */
	public static final String TAG_DOWNLOAD_UPLOAD = "downloadUpload";
	public static final String TAG_DOWNLOAD_STATUS = "downloadStatus";


	public static final String TAG_PROGRESS_PERCENTAGE = "progressPercentage";

	public static final String TAG_RL_PROGRESS_BAR = "rlProgressBar";
	public static final String TAG_RL_PROGRESS_BAR_NEW = "rlProgressBarNew";
	public static final String TAG_SINGLE_TAP = "singleTap";
	public static final String TAG_IS_ROTATING = "isRotating";
	public static final String TAG_TOGGLE = "toggle";
	public static final String TAG_SYNC_TEXT = "SyncText";
	public static final String TAG_SYNCSTATUS = "syncstatus";
	public static final String TAG_PROGRESSBAR = "progressbar";
	public static final String TAG_REVISION_NO = "revision_no";
	public static final String TAG_FILE_SYNCED = "fileSynced";
	public static final String TAG_INNER_PROGRESS_BAR = "innerProgressBar";

	//Document Tag
	public static final String DOCUMENT_TAG_ALBUM = "/documenttags/album/";
	public static final String TAG_ALBUM_IMAGE_ICON = "albumImageIcon";
	public static final String TAG_THUMBNAIL = "thumbnail";

	/**
	 * TAG_COMMA and TAG_GREATER_THAN_SYB carry a trailing space, so text joined with them is
	 * already spaced before the next part.
	 */
	public static final String TAG_COMMA = ", ";
	public static final String TAG_COLON = ":";
	public static final String TAG_IMAGE = "_image";
	public static final String TAG_PROJECT = "_project";
	public static final String TAG_DOC = "_doc";

	public static final String TAG_GREATER_THAN_SYB  = "> ";

	public static final String TAG_INDEX  = "index:";

	public static final String TAG_PERCENTAGE  = "%";


	/**
	 * Each path fragment begins and ends with '/', so it fits between two path segments without
	 * adding further separators.
	 */
	public static final String ASSET_S3_PATH= "/asset/";
	public static final String ASSET_ALBUM_S3_PATH= "/documenttags/";
	public static final String ASSET_IMAGE_VIDEO_ALBUM_S3_PATH= "/asset/album/";
	public static final String PDF_REPORTS_S3_PATH = "/PDFReports/";
	public static final String PDF_REPORT_ATTACHMENT = "/PDFReports/";
	public static final String TAG_ATTACHMENT_S3_PATH = "/TagAttachments/";
	public static final String ATTACHMENT_PATH_BUCKET = "/Attachments/";
	public static final String PDF_REPORT_S3_IMAGES = "/PDFReports/album/";
	public static final String PDF_TEMPLATE_S3_PATH = "/PDFTemplates/";




	public static final String PHOTOS_PATH_BUCKET = "/album/";
	public static final String OFFLINE_FILES = "Offline files";
	public static final String OFFLINE_PHOTOS= "Offline photos";

	public static final String NOTIFICATION_DATA = "notification_data";
	public static final String NOTIFICATION_REPORT_ACTION = "notification_report_action";
	public static final String TOKEN_TAG = "TokenKey";
	public static final String BROADCAST_PROJECT_UPDATE_ACTION = "BroadcastProjectUpdateAction";
	public static final String BROADCAST_PROJECT_UPDATE_ACTION_REFRESH = "BroadcastProjectUpdateActionRefresh";
	public static final String BROADCAST_ACTION_ON_LOW_MEMORY = "BroadcastOnLowMemory";

	public static final String BROADCAST_EXPIRED_SESSION = "BroadcastExpiredSession";

	public static final String BROADCAST_UPDATE_PROJECT_LIST_POSITION = "Broadcast_update_project_list_position";
	public static final String BROADCAST_CAMPUS_DELETE = "BroadcastProjectDelete";

	/**
	 * BROADCAST_ACTION_ differs from BROADCAST_ACTION only by its trailing underscore, so the two
	 * are distinct action strings.
	 */
	public static final String BROADCAST_ACTION = "InfolinkDownloadUploadReceiver";
	public static final String BROADCAST_ACTION_ = "InfolinkDownloadUploadReceiver_";

	public static final String PASSWORD_STATUS = "CurrentVCStatus";

	public static final String PASSWORD_RESPONSE_TYPE = "ResponseType";

	public static final String PDReportToken = "fSzT/rm6J1Q=";

	public static final String PASSWORD_FILE_EXTENTION = "_decrypted";

	/**
	 * PASSWORD_ZIP_REQUEST, RESPONSE_TYPE_PROTECTED and RESPONSE_TYPE_PROTECTED_CHECK take the
	 * consecutive values 1188 to 1190, so a new code in this group must avoid that range.
	 */
	public static final int PASSWORD_ZIP_REQUEST  = 1188;

	public static final int RESPONSE_TYPE_PROTECTED = 1189;

	public static final int RESPONSE_TYPE_PROTECTED_CHECK = 1190;

	/**
	 * Holds plain Integer codes, not VCStatus members, so a membership test must pass getCode();
	 * contains(VCStatus.X) compares an enum with Integers and always returns false. Arrays.asList
	 * gives a fixed-size list, so add or remove throws UnsupportedOperationException. Building the
	 * list when this interface initializes also initializes VCStatus.
	 */
	public static final List<Integer> PASSWORD_PROTECTED_VC_STATUS = Arrays.asList(InfolinkEnums.VCStatus.PASSWORDPROTECTED.getCode(),InfolinkEnums.VCStatus.PASSWORD_PROTECTED_INPROGRESS.getCode(),InfolinkEnums.VCStatus.PASSWORDPROTECTEDSUCCESS.getCode(), 10,InfolinkEnums.VCStatus.INVALIDPASSWORD.getCode(), InfolinkEnums.VCStatus.PASSWORDPROTECTEDFAIL.getCode());

	public static final int	LOGOUT_REQUEST_CODE = -138;

	public static final int TRIAL_BUY_API_CALL = 700091;

	public static final String PROJECT_LIST_REFRESH = "ProjectListRefresh";

	public static final int CHANGE_SET_TIME_OUT = 10000;

	public static final String TILEVIEWER_CHANGE_SET_ACTION = "TileViewerChangeSetAction";

	/**
	 * SC_OK matches the HTTP 200 OK status code. SESSION_EXPIRED, ERROR and NO_ERROR below form a
	 * separate three-way result of -1, 0 and 1.
	 */
	public static final int SC_OK = 200;

	public static final int SESSION_EXPIRED = -1;

	public static final int ERROR = 0;
	
	public static final int NO_ERROR = 1;


	public static final int FILE_DELETED_FROM_SERVER = 1234;

	/**
	 * The page modes are Strings, not ints, so they must be compared with equals. SINGLE_PAGE is
	 * "2" and MULTI_PAGE is "1".
	 */
	public static final String SINGLE_PAGE = "2";

	public static final String MULTI_PAGE = "1";

	public static final String FILE_PASSWORD_PROTECTED_ICON_UPDATE = "FilePasswordUpdateIcon";

	public static final int CHECKED_FALSE = 0;

	public static final int CHECKED_TRUE = 1;

	public static final String FILE_NAME = "network_response.txt";

	public static final int ADD_FROM_FACILITIES_FETCH_LIMIT = 20;

	public static final String ALL_JOB_STOP = "ALLJOB";
	/**
	 * Project sync states take the values 0 to 3; a stored value outside that range matches none
	 * of these constants.
	 */
	public static final int PROJECT_NOT_DOWNLOADED = 0;
	public static final int PROJECT_SYNC_METADATA = 1;
	public static final int PROJECT_SYNC_STATUS = 2;
	public static final int PROJECT_SYNC_PARTIAL = 3;

	public static final String PIN_PROJECT_ID = "PINProjectID";

	public static final String INTENT_TO_PASS_OBJECT = "INTENT_TO_PASS_OBJECT";
	public static final String INTENT_TO_CALL_METHOD = "INTENT_TO_CALL_METHOD";


	public static final int OFFLINE_FETCH_LIMIT=10;

	public static final String PW_USER_ID = "PWUserID";

	public static final String SYNC_DB = "sync.db";

	public static final int SYNC_DB_VERSION = 5;
	
	/**
	 * The recipient kinds To, Cc and Bcc are 1, 2 and 3; 0 is not one of them.
	 */
	public static final int OUTLOOK_RECIPIENT_TO = 1;
	public static final int OUTLOOK_RECIPIENT_CC = 2;
	public static final int OUTLOOK_RECIPIENT_BCC = 3;

	public static final String PRE_SIGNED_URL_FAILURE = "PreSignedURLFailure";
	public static final String PRESIGNED_IMAGE_DOWNLOAD_URL = "TilesUrl";


}
