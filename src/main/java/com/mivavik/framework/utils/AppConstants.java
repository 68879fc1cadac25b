/*
 * Shared application constants held as interface fields, which Java makes public, static and
 * final: user roles, keys for bundles, preferences and stored fields, HTTP header names,
 * permission names, paging sizes, fragment ids and a file-type enum. It has no methods or state;
 * classes read the values directly or by implementing the interface. Several names carry the same
 * string, so either name reaches the same key.
 */
package com.mivavik.framework.utils;

public interface AppConstants {

    /**
     * The three role values are distinct strings, so equality checks tell the roles apart.
     */
    String LITE_USER="lite-user";
    String OWNER_USER="owner-user";
    String SHARE_USER = "share-user";

    String ZIP_NAME_TAG="ZipName";
    String FAILED_ZIP_TAG="Failed";
    String PROJECT_ALBUM_IMAGE_ID = "ProjectAlbumImageID";
    String CLIENT_MARKUP_ID = "ClientMarkUpId";
    String SERVER_MARKUP_ID = "ServerMarkUpId";

    int THRESHOLD = 8;
    String WORK_PHONE="WorkPhone";

    String DELETE = "Delete";
    String UPLOAD = "Upload";
    String DOWNLOAD = "Download";
    String MODIFY = "Modify";
    String READ = "Read";
    /**
     * mItemListCount, mItemCount and mItemList all describe five entries; mItemCount starts as
     * five empty strings, the same length as the labels in mItemList, so the three must change
     * together.
     */
    int mItemListCount = 5;
    String[] mItemCount = {"", "", "", "", ""};

    String[] mItemList = {"Project list", "Folders and files","Forms" , "Album", "Email archive"};
    /**
     * UNFAVORIT and FAVORIT form a 0/1 pair.
     */
    int UNFAVORIT = 0;
    int FAVORIT = 1;
    int OBJECT_TYPE_IMAGE = 14;

    /* Album List Item Keys*/
    String ITEM_ICON = "itemIcon";
    String ITEM_NAME = "itemName";
    String ITEM_COUNT = "itemCount";


    /**
     * With a leading zero, 04 and 02 are octal literals; they still equal 4 and 2, but a value
     * such as 08 would not compile.
     */
    int ALBUM_FRAGMENT = 04;
    int PROJECT_FOLDER_FILE_FRAGMENT = 02;
    int PROFILE_FRAGMENT = 5;
    int PROJECT_FRAGMENT = 1;
    int PROJECT_TASK_FRAGMENT = 3;
    String IS_FROM_LOGIN = "IsFromLogin";


    String IMAGE_NAME = "ImageName";
    String ALBUM_NAME = "AlbumName";


    /* Project Fragment Constants */
    String PROJECT_ID = "ProjectID";
    String PROJECT_NAME = "ProjectName";
    /**
     * Project paging starts at page 1 and asks for 1000 items per page.
     */
    int PROJECT_INITIAL_PAGE = 1;
    int PROJECT_PER_PAGE = 1000;
    String FILE_SIZE = "FileSize";

    /* Project Folder Fragment Constants */
    String FOLDER_NAME = "FolderName";
    /**
     * FIELD_PARENT_ALBUM_ID and PARENT_ALBUM_ID hold the same string, so they name one key.
     */
    String FIELD_PARENT_ALBUM_ID = "ParentAlbumID";
    String PARENT_ALBUM_ID = "ParentAlbumID";
    String PROJECT_FOLDER_ID = "ProjectFolderID";
    String PROJECT_DOCUMENT_ID = "ProjectDocumentID";

    String PROJECT_ALBUM_ID = "ProjectAlbumID";

     /* Outlook Constant*/
    String OUTLOOK_MESSAGE_ID="OutlookMessageID";
    String OUTLOOK_ATTACHMENT_ID="OutlookAttachmentID";
    String OUTLOOK_MESSAGE_RECIPIENT_ID="MessageRecipientID";

    /**
     * Outlook data is paged 1000 items at a time.
     */
    int OUTLOOK_DATA_PER_PAGE = 1000;
    String OUTLOOK_PERMISSION_INT = "EmailArchive";
    /**
     * The two email types are the strings "1" and "2", not ints.
     */
    String OUTLOOK_TYPE_PROJECT_EMAIL = "1";
    String OUTLOOK_TYPE_MY_EMAIL = "2";
    int OUTLOOK_OBJECT_TYPE=17;

    String EXPIRY_DATE = "ExpiryDate";
    String FIELD_VIEW_EQUIPMENT = "ViewEquipment";
    String FIELD_MODIFY_EQUIPMENT = "ModifyEquipment";
    String FIELD_DELETE_EQUIPMENT = "DeleteEquipment";
    String FIELD_DOWNLOAD_PERMISSION = "DownloadPermission";
    String FIELD_TILE_ANGLE = "TileAngle";

    /**
     * Permission names are lowercase here, while the FIELD_*_PERMISSION keys below use PascalCase.
     */
    String PERMISSION_READ = "read";
    String PERMISSION_MODIFY = "modify";
    String PERMISSION_DELETE = "delete";
    String PERMISSION_DOWNLOAD = "download";
    String PERMISSION_UPLOAD = "upload";
    String PERMISSION_CHECK_OUT = "checkOut";
    String PERMISSION_CHANGE_TASK = "changeTask";

    /* Shared Preferences Constants */
    String DASHBOARD_FILE_PATH = "DashboardFilePath";

    /* Header Parameter Constants */
    String HEADER_FETCH_ITEMS_COUNT = "FetchItemsCount";
    /**
     * The value "LastSyncContext" also appears as LAST_SYNC_CONTEXT and TAG_LAST_SYNC_CONTEXT.
     */
    String HEADER_LAST_SYNC_CONTEXT = "LastSyncContext";
    String HEADER_APP_ID = "AppID";
    String HEADER_CSRC = "csrc";

    /**
     * TAG_APP_ID, HEADER_APP_ID and APP_ID all hold "AppID".
     */
    String TAG_APP_ID = "AppID";
    String HEADER_LOGIN_ID = "LoginId";
    String HEADER_TOKEN_KEY = "TokenKey";
    String HEADER_LOCATION = "Location";
    String FIELD_PW_ACCOUNT_ID = "PWAccountID";
    /**
     * Content-Type and Accept-Language are standard HTTP header names; the other header constants
     * are custom names.
     */
    String HEADER_CONTENT_TYPE = "Content-Type";
    String HEADER_PASSWORD = "Password";
    String PROJECT_CUSTOM_TERM = "PROJECT_CUSTOM_TERM";
    String PROJECT_CUSTOM_TERM_PLURAL = "PROJECT_CUSTOM_TERM_PLURAL";
    String ORIGINAL_FILE_NAME="OriginalFileName";
    String ORIGINAL_EXTENTION="OriginalExtension";
    String HEADER_EMAIL = "Email";
    String HEADER_PASSWORD_PIN = "PasswordPIN";
    String HEADER_MODULE_ID = "ModuleId";
    String HEADER_MODULE_VALUE = "pwc";
    String HEADER_PER_PAGE = "PerPage";
    String HEADER_PAGE = "Page";
    String HEADER_MODULE_KEY_REQUEST = "ModuleKeyRequest";
    String HEADER_PIN_PROJECT_ID = "PINProjectID";
    String HEADER_SYSTEM_NAME = "SystemName";
    String HEADER_ACCOUNT_ID_FOR_CHANGESET = "AccountIdForProductPermissionChangeset";
    String HEADER_ACCEPT_LANGUAGE = "Accept-Language";
    String HEADER_IS_EXPIRABLE = "IsExpirable";
    String HEADER_LONG_URL = "LongURL";
    String MAX_PAGE_TAG = "Max-Page";
    String AUTHSECURITYMODE = "AuthSecurityMode";

    String MD5_TAG = "MD5";
    String LAST_SYNC_CONTEXT = "LastSyncContext";
    String LAST_UPDATE_CHECK_CONTEXT = "last_update_check_context";
    String AES_TAG = "AES";

    /* Used for displaying on UI */
    enum DisplayFileType {HEIC, GP, AIFF, AI, AMR, BMP, CAF, CSV, DOC, DOCX, DWF, DWG, GIF, JPEG, JPG, M3U8, M4V, MPV, MOV, MP3, MP4, PDF, PNG, PPT, PPTX, PSD, PST, RTF, SXC, TIFF, TIF, TXT, WAV, XLS, XLSX, ZIP, CAL, PASSWORD_PROTECTED_PDF, HTML, JS,WEBP,JAVA, NO_IMAGE}

    /**
     * Same value as FIELD_PW_ACCOUNT_ID.
     */
    String PWACCOUNT_ID = "PWAccountID";
    String PWCOMPANY_NAME = "PWCompanyName";
    String PW_USER_NAME = "PWUserName";
    String PW_USER_EMAIL = "PWUserEmail";
    String PW_USER_ID = "PWUserID";
    String PARENT_FOLDER_ID = "ParentFolderID";
    String PROJECT_FIELD_DOWNLOAD_INIT_TIME = "DownloadInitTime";

    /**
     * PIN_PROJECT_ID, HEADER_PIN_PROJECT_ID and FIELD_PIN_PROJECT_ID are the same string.
     */
    String PIN_PROJECT_ID = "PINProjectID";

    String IS_TWO_STEP_ENABLED = "IsTwoStepEnabled";

    /* Tab Constants */
    String TAB_TYPE = "tab_type";
    String TAB_TYPE_ALL = "all";
    String TAB_TYPE_FAVORIT = "favorite";
    String TAB_TYPE_PENDING = "pending";


    String TABLE_ALBUM = "Album";
    String FIELD_BUILDING = "Building";
    String FIELD_REVISION_NUMBER = "revisionNumber";
    String FIELD_PRE_EXIST_ANGLE = "PreExistMarkupAngle";
    String FIELD_PAGE_ANGLE = "PageAngle";
    String FIELD_VIEWER_ANGLE = "ViewerAngle";
    String FIELD_PDFFORM = "PDFForm";
    String FIELD_TENANTIMPROVEMENTS="TenantImprovements";
    String FIELD_EQUIPMENT="Equipment";
    String FIELD_EMERGENCY="Emergency";
    String FIELD_KEY="Key";
    String FIELD_PIN = "Pin";
    String FIELD_PW_CONTACT_ID = "PWContactID";
    String FIELD_FIRST_NAME = "FirstName";
    String FIELD_MIDDLE_NAME = "MiddleName";
    String FIELD_LAST_NAME = "LastName";
    String FIELD_EMAIL = "Email";
    String FIELD_CREATED_BY = "CreatedBy";
    String FIELD_REVISED_BY = "RevisedBy";
    String FIELD_CHECKED_BY = "CheckedBy";
    String FIELD_MODIFY_PERMISSION = "ModifyPermission";
    String FIELD_READ_PERMISSION = "ReadPermission";
    String FIELD_UPLOAD_PERMISSION = "UploadPermission";
    String FIELD_PIN_PROJECT_ID = "PINProjectID";
    String FIELD_DELETE_PERMISSION = "DeletePermission";
    String FIELD_CHANGE_TASK_PERMISSION = "ChangeTaskPermission";
    String FIELD_CHECKOUT_PERMISSION = "CheckOutPermission";
    String FIELD_PERMISSION_STR = "PermissionStr";
    String FIELD_DOCUMENT_PROTECTED = "IsProtected";
    String FIELD_PROJECT_ALBUM_ID = "ProjectAlbumID";
    String FIELD_PROJECTFEATUREPERMISSION="ProjectFeaturePermission";
    String FIELD_PROJECT_OWNER="ProjectOwner";



    String FIELD_USER_NAME = "UserName";
    String STORAGE_ID = "StorageID";

    String FIELD_PAGE_NUMBER = "PageNumber";

    String OBJECT_ID = "ObjectID";
    int METADATA_INITIAL_PAGE = 1;
    /**
     * Metadata paging starts at page 1 with 2000 items per page.
     */
    int METADATA_PER_PAGE = 2000;

    String SESSION_KEY_MOVE_FILE = "sessionid";
    String MAIL_SUBJECT = "Archives Content Shared";

    String SYNC_DB = "sync.db";
    int SYNC_DB_VERSION_1 = 1;
    String FAILED_FILE = "failed";
    String SYNCED_FILE = "sycced";
    /**
     * The explicit modifiers change nothing in an interface; the value equals HEADER_SYSTEM_NAME.
     */
    public static final String TAG_SYSTEM_NAME = "SystemName";
    String TAG_LAST_SYNC_CONTEXT = "LastSyncContext";
    int SUCCESSIVE_APP_UPDATE_CHECK_API_DELAY = 1;
    int APP_UPDATE_CHECK_API_DELAY = 3600000;

    int OBJECT_TYPE_CAMPUS = 7;

    /**
     * IS_TAB is a compile-time false constant, so it cannot be switched at runtime.
     */
    boolean IS_TAB       = false;
    int CLICK_ON_PROJECT = 1;
    /**
     * CLICK_ON_PROJECT (1) and CLICK_ON_ALL_DOWNLOAD (2) are distinct values, so a check on either
     * one tells them apart.
     */
    int CLICK_ON_ALL_DOWNLOAD     = 2;
    String CLICK_STATUS  = "clickStatus";
    String USER_TIME_ZONE         = "userTimeZone";
    String PAGE_NO                = "page_no";
    String APPLICATION_NAME = "Application_Name";
    String APP_ID = "AppID";
    String TAG_PERMISSION         = "permission";

    String TAG_PARENT_TYPE = "ParentType";
    String TAG_PARENT_ID = "ParentID";
    String TAG_SOURCE = "source";
    String TAG_SYSTEM_TYPE = "SystemType";
    String TAG_DEVICE_TOKEN = "DeviceToken";
    String TAG_OS_TYPE = "OSType";
    String TAG_OS_VERSION = "OSVersion";
    String TAG_APP_VERSION = "APPVersion";
    String TAG_ITEM_TYPE = "ItemType";
    /**
     * The same number as OUTLOOK_OBJECT_TYPE, but as a String, so it cannot be compared directly
     * with that int.
     */
    String SEARCH_TYPE_OUTLOOK="17";

    String VISIBILITY_STATUS="visibilityStatus";
    /**
     * These names match their own values.
     */
    String InProcess = "InProcess";
    String IsSynced = "IsSynced";
    String UploadOrDownload = "UploadOrDownload";
    String IS_DASHBOARD_ACTIVE = "IsDashboardActive";
    String DISPLAY_NAME = "displayName";
    String DownloadinitTime = "DownloadinitTime";

    String ENCRYPTED_DEVICE_ID = "encryptedDeviceId";
    String IS_DEVICE = "IsDevice";
    String HEADER_DECRYPT = "Decrypt";


    String REMAINING_LOGIN_ATTEMPT_COUNT = "RemainingLoginAttemptCount";
    /**
     * Keys for the remaining login and PIN attempt counts.
     */
    String REMAININGPINATTEMPTCOUNT = "RemainingPINAttemptCount";

}
