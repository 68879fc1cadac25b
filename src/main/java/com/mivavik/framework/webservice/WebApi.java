/*
 * Builds the URLs the app calls: image thumbnail paths, report-module and tag endpoints, and
 * device API paths under a switchable domain. Each host first passes through server(), which swaps
 * scheme and host for the app.server.base system property when it is set; the AWS client helpers
 * apply the same override to SDK endpoints. Static constants are resolved once when the class
 * loads, and instance constants when the getInstance() singleton is built, so the property must be
 * set before either happens. Most instance getters append a fixed path to domainName, which
 * setDomainName() switches. Report-module getters build on DataProvider's base URL instead.
 */
package com.mivavik.framework.webservice;

import android.text.TextUtils;

import com.amazonaws.AmazonWebServiceClient;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;
import com.mivavik.skysitewidgets.WidgetConfiguration;

public class WebApi {
    /**
     * Resolved through server() once, when the class loads, so a later change to app.server.base
     * does not reach this or any other static constant.
     */
    private static final String BASE_DOMAIN_NAME_USA = server("https://portal.platform.example");
    private static final String DOMAIN_NAME_USA = BASE_DOMAIN_NAME_USA + "/device/api";
    public static final String BASE_IMAGE_API_REPORT = server("https://images.platform.example/");
    public static final String BASE_IMAGE_API = server("https://images.platform.example/");
    public static final String IMAGE_END_POINT = "/full/200,/0/default.png";
    /**
     * Instance fields like this one call server() when an instance is constructed, not when the
     * class loads. With the singleton, that happens on the first getInstance() call.
     */
    public final String REPORT_BASE_API = server("https://assets.platform.example/");
    public final String REPORT_BASE_API_POST_FIX = "pr/api/";
    public final String PIN_BASE_API = server("https://assets.platform.example/");
    public final String PIN_BASE_API_POST_FIX = "dt/api/";
    /**
     * Built from PIN_BASE_API after server() has already rewritten its host, so the tag endpoints
     * follow the override too.
     */
    public final String BASE_URL_DOCUMENTTAG = PIN_BASE_API + PIN_BASE_API_POST_FIX;
    /**
     * Only the host part passes through server(). The report postfix and thumbnail path are
     * appended afterwards and are never rewritten.
     */
    public final String URL_PHOTO_UPLOAD = server("https://api.service.example/") + REPORT_BASE_API_POST_FIX + "campus/update-thumbnail-info";
    private final String BASE_URL_EQUIPMENT_STAGING = REPORT_BASE_API;
    /**
     * Mutable per instance, and read at call time by every domainName-based getter, so calling
     * setDomainName() changes all of their results from then on.
     */
    private String domainName = DOMAIN_NAME_USA;
    private static WebApi sInstance;

    /**
     * The one setting that points the app at another server: the system property app.server.base
     * (scheme, host and port, e.g. https://127.0.0.1:8443). When set it replaces the scheme and
     * host of every base URL; without it the given URLs stay as they are.
     */
    private static String base() {
        // Read on every call, so only callers that run after the property is set see the new base.
        return System.getProperty("app.server.base", "");
    }

    public static String server(String url) {
        // Skips past "://" and finds the first '/' after the host, which marks where the path
        // starts. A string without "://" gets -1 + 3, so the search begins at index 2.
        int path = url.indexOf('/', url.indexOf("://") + 3);
        // With no base set, the URL is returned unchanged. Otherwise the result is the base plus
        // the URL's path. A URL that ends in a bare host with a trailing slash keeps just "/", and
        // one with no slash after the host gives the base alone.
        return base().isEmpty() ? url : base() + (path < 0 ? "" : url.substring(path));
    }

    /** Points an AWS client (S3, Cognito identity) at the app.server.base server, when set. */
    public static <T extends AmazonWebServiceClient> T server(T client) {
        if (!base().isEmpty()) {
            client.setEndpoint(base());
        }
        return client;
    }

    /** The Cognito identity client that CognitoCredentialsProvider builds for a region, pointed by server(). */
    public static AmazonCognitoIdentityClient cognitoClient(Regions region) {
        // Uses anonymous credentials, so this client signs no requests with account keys.
        AmazonCognitoIdentityClient client = new AmazonCognitoIdentityClient(new AnonymousAWSCredentials(), new ClientConfiguration());
        // The region is set before server() runs. Setting a region also sets the SDK endpoint, so
        // doing it in this order lets the app.server.base endpoint win when the property is set.
        client.setRegion(Region.getRegion(region));
        return server(client);
    }

    /**
     * Lazily creates the shared instance. The synchronized modifier keeps two threads from each
     * building one on first use.
     */
    public static synchronized WebApi getInstance() {
        if (sInstance == null) {
            sInstance = new WebApi();
        }
        return sInstance;
    }

    public static String getCampusThumbnailUrl(long sCampusID, String imageURL) {
        String path = "";
        // Requires a nonzero campus id and a non-empty image name; otherwise the empty string is
        // returned.
        if (sCampusID != 0L && imageURL != null && !TextUtils.isEmpty(imageURL)) {
            String baseURL = BASE_IMAGE_API;
            String mFullPath = "/full/200,/0/default.png";
            String postFix = "/CampusImage/";
            path = baseURL + sCampusID + postFix + imageURL + mFullPath;
        }
        return path;
    }

    /**
     * Unlike the campus variant, this has no id segment, and its postfix has no leading slash, so
     * it sits directly after BASE_IMAGE_API.
     */
    public static String getCampusThumbnailProfileUrl(String imageURL) {
        String path = "";
        if (imageURL != null && !TextUtils.isEmpty(imageURL)) {
            String baseURL = BASE_IMAGE_API;
            String mFullPath = "/full/200,/0/default.png";
            String postFix = "ARCFacilitiesProfileImage/";
            path = baseURL + postFix + imageURL + mFullPath;
        }
        return path;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(int code) {
        // The UK code sets domainName to the empty string, so every domainName-based getter then
        // returns only its path. Any other code restores DOMAIN_NAME_USA.
        domainName = code == InfolinkEnums.DomainNames.UK.getCode() ? "" : DOMAIN_NAME_USA;
    }

    public String getAuthenticationUrl() {
        return domainName + "/Authentication";
    }

    public String getAuthenticationSSOUrl() {
        return getAuthenticationUrl() + "/GetSSOClientDetails?ssoClientDetaisSource=0";
    }

    public String getSignInSSOUrl() {
        return getAuthenticationUrl() + "/SigninFromDeviceSaml?samlPostSource=0";
    }

    public String getAuthenticationSignUpUrl() {
        return domainName + "/REGISTRATION/Create";
    }

    public String getTwoStepAuthenticationUrl() {
        return getAuthenticationUrl() + "/TwoStepSignIn?appID=3";
    }

    public String getTwoStepAuthenticationForgetPin() {
        return getAuthenticationUrl() + "/ForgetPin?notifyTo=0&status=0&appId=3";
    }

    public String getCreateCollectionUrl() {
        return domainName + "/Project/Create";
    }

    public String getEditCollectionUrl() {
        return domainName + "/Project/Update";
    }

    public String getProjectList() {
        return domainName + "/Project";
    }

    public String getFolderFileInfoDownloadUrl() {
        return domainName + "/ProjectFolder/GetList";
    }

    public String getAlbumPhotoInfoDownloadUrl() {
        return domainName + "/ProjectAlbumImage/GetHierarchicalProjectAlbum";
    }

    public String getProfileInfo() {
        return domainName + "/PackageItem";
    }

    public String getUserInfo() {
        return domainName + "/User";
    }

    public String getSearchURL() {
        return domainName + "/Search/GlobalSearch";
    }

    public String getOutlookAdvanceSearchURL() {
        return domainName + "/Search/Search";
    }

    public String getOutlookDeleteMailURL(long pinProjectId, String moduleId) {
        return domainName + "/Outlook/DeleteOutlookMessage?pinProjectId=" + pinProjectId + "&ModuleID=" + moduleId + "&IsDeleteAll=false";
    }

    public String getProjectInvitation() {
        return domainName + "/ProjectResponse";
    }

    /**
     * Returns only a query string, with no host or path, so the caller must append it to a base
     * URL. "favorite" sets IsFavorite=1 and any other value sets -1. A null argument throws
     * NullPointerException at equals().
     */
    public String getProjectListWithDetails(String subDashboard) {
        if (subDashboard.equals("favorite")) {
            return "?isCabinet=0&isArchived=0&orderBy=0&IsFavorite=1&userLicenseType=-1&responseStatus=2";
        }
        return "?isCabinet=0&isArchived=0&orderBy=0&IsFavorite=-1&userLicenseType=-1&responseStatus=2";

    }

    public String getProjectItemList() {
        return domainName + "/ProjectItem";
    }

    public String getProjectAlbumCRUDUrl() {
        return domainName + "/ProjectAlbum";
    }

    public String getPermissionUrl() {
        return domainName + "/Permission";
    }

    public String getProjectFolderCRUDUrl() {
        return domainName + "/ProjectFolder";
    }

    public String getProjectDocumentCRUDUrl() {
        return domainName + "/ProjectDocument";
    }

    public String getProjectCRUDUrl() {
        return domainName + "/Project";
    }

    public String getDeviceRegistrationUrl() {
        return domainName + "/UserSystemMap";
    }

    public String getDocumentInfoUrl() {
        return domainName + "/ProjectDocumentRevision";
    }

    public String getMarkupUploadUrl() {
        return domainName + "/Viewer/CreateUpdateAnnotation";
    }

    public String getMarkupDeletionUrl() {
        return domainName + "/viewer/DeleteAnnotation";
    }

    public String getChangesetUrl() {
        return domainName + "/ProjectSync";
    }

    public String getImageCRUDUrl() {
        return domainName + "/ProjectAlbumImage";
    }

    public String getDocumentPresignedUrl() {
        return domainName + "/ZipService/ZipRequest";
    }

    public String getNonPdfDocumentPresignedUrl() {
        return domainName + "/ProjectDocument";
    }

    public String getImageDownloadPresignedUrl() {
        return domainName + "/ProjectAlbumImage/GetAlbumImageDownloadUrl";
    }

    public String getMarkupDownloadUrl() {
        return domainName + "/Viewer/DocumentAnnotationZipProjectID";
    }

    /**
     * Ends with "pWAccountID=", so the caller appends the account id.
     */
    public String getS3Location() {
        return domainName + "/Account/GetS3Location?pWAccountID=";
    }

    /**
     * @param isProject project/account bucket
     * @return S3 bucket information
     */
    public String getS3BucketInformation(boolean isProject) {

        // Both variants target GetAccountBucketInfo. Only the query key differs, and the caller
        // appends the id value after the "=".
        String endpoint;
        if (isProject) {
            endpoint = "/Account/GetAccountBucketInfo?pinProjectId=";
        } else {
            endpoint = "/Account/GetAccountBucketInfo?pwAccountId=";

        }
        return domainName + endpoint;
    }

    public String getUploadMetaDataAlbumImage() {
        return domainName + "/ProjectAlbumImage?duplicate=0" + "&s3Upload=1";
    }

    public String getUploadMetaDataProjectDocument() {
        return domainName + "/ProjectDocumentUpload/FolderSyncUpload";
    }

    public String getVCStatus() {
        return domainName + "/Viewer/GetVCstatus?";
    }

    public String getCustomPropertyUrl() {
        return domainName + "/CustomProperty";
    }

    public String getCustomPropertyAttributeUrl() {
        return domainName + "/Lookup";
    }

    public String getProjectItemListZIP() {
        return domainName + "/ProjectItem/GetHierarchicalProjectItemsZip";
    }

    public String getProjectStorageInfoUrl() {
        return domainName + "/Project/GetProjectStorageInfo";
    }

    public String getMakeProjectFavoritUrl(String pProjectId, String projectStatus) {
        return domainName + "/Project/favorite?pinProjectId=" + pProjectId + "&isFavorite=" + projectStatus;
    }

    public String getMoveFolderUrl() {
        return domainName + "/ProjectFolder?operation=4";
    }

    public String getMoveFilesUrl() {
        return domainName + "/ProjectDocument/MoveDocuments?Level=1";
    }

    /**
     * The caller appends the bulk-action session id after the trailing "=".
     */
    public String getMoveStatusBySession() {
        return domainName + "/ProjectDocument/GetBulkActionStatus?ActionSessionId=";
    }

    public String getOutlookUrl(String pinProjectID, int moduleID) {
        return domainName + "/Outlook/GetOutlookMessagesForDevice?PinProjectID=" + pinProjectID + "&ModuleID=" + moduleID;
    }

    public String getOutlookSingleMailUrl(long pinProjectID, String outlookMessageID) {
        return domainName + "/Outlook/GetOutlookMessageByIdForDevice?PinProjectID=" + pinProjectID + "&outlookMessageID=" + outlookMessageID;
    }

    public String getOutlookChangeSetUrl(String pinProjectID, String moduleID, String changeSet) {
        return domainName + "/Outlook/GetOutlookMessagesChangesetForDevice?PinProjectID=" + pinProjectID + "&ModuleID=" + moduleID + "&syncTimeClause=" + changeSet;
    }

    public String getOutlookDocumentDownloadSetUrl(String pinProjectID, String fileName, String attachmentID, String contentType) {
        // The document name is fileName directly followed by contentType, and none of the values
        // are URL-encoded, so the caller must pass text that is already safe in a query string.
        return domainName + "/Outlook/GetAttachmentDownloadURLForDevice?PinProjectID=" + pinProjectID + "&relativePath=OutlookAttachments&documentName=" + fileName + contentType + "&displayName=" + attachmentID;
    }

    public String getCountryState() {
        return domainName + "/Location";
    }

    public String updateProfile() {
        return domainName + "/Contact/UserProfileUpdate";
    }

    public String getCompanyDetails() {
        return domainName + "/MasterData/GerAccountPropertyList";
    }

    public String getProjectRole() {
        return domainName + "/MasterData/GetprojectRoleList";
    }

    public String getStatusWithPassword(String pPinProjectId) {
        return domainName + "/Viewer/ProcessPasswordProtectedDocumentDevice?pinProjectId=" + pPinProjectId;
    }

    public String getCurrentStatusForPassword(String pPinProjectId) {
        return domainName + "/Viewer/CheckForCurrentVCStatusDevice?pinProjectId=" + pPinProjectId;
    }

    public String getRotationEnqueue() {
        return domainName + "/Viewer/DeviceQueueDocumentForRotate";
    }

    /**
     * A null albumId is concatenated as the text "null". Only the image name is checked before
     * building the path.
     */
    public static String getAlbumThumbnailUrl(Long albumId, String imageURL) {
        String path = "";
        if (imageURL != null && !TextUtils.isEmpty(imageURL)) {
            String baseURL = BASE_IMAGE_API;
            String mFullPath = "/full/200,/0/default.png";
            String postFix = "/album/";
            path = baseURL + "" + albumId + postFix + imageURL + mFullPath;
        }
        return path;
    }

    public static String getImageServerUrl(Long id, String
            url, String fileExtension, String moduleType, String sizeToBeFetched) {
        String path = "";
        if (url != null && !TextUtils.isEmpty(url)) {
            String postFix = "";
            String baseURL = BASE_IMAGE_API;
            // Passing "200," as sizeToBeFetched gives the same "/full/200,/0/default.png" tail as
            // the fixed thumbnail helpers.
            String mFullPath = "/full/" + sizeToBeFetched + "/0/default.png";
            // A moduleType outside these four cases leaves postFix empty, so the path becomes base
            // + id + imageName. A null moduleType throws NullPointerException at the switch.
            switch (moduleType) {
                case "ALBUM":
                    postFix = postFix + "/album/";
                    break;
                case "DOCUMENT_TAG":
                    postFix = postFix + "/documenttags/album/";
                    break;
                case "EQUIPMENT":
                    postFix = postFix + "/asset/album/";
                    break;
                case "PDF_REPORT":
                    postFix = postFix + "/PDFReports/album/";
                    break;
            }
            // Append the extension when the image name does not already contain it
            String fileExt = fileExtension.replace(".", "");
            String imageName = !url.contains(fileExt) ? url + "." + fileExt : url;
            path = baseURL + id + postFix + imageName + mFullPath;
        }

        return path;
    }

    public String getTemplatePreSignUrlApi(long pinProjectId, String actualFileName, String moduleId) {
        // The report-module getters build on DataProvider's base rather than domainName, so
        // setDomainName() does not affect them.
        return DataProvider.INSTANCE.getBASE_URL_REPORT_MODULE() + "pdf-template/s3-presignedurl?PINProjectID=" + pinProjectId + "&OriginalFileName=" + actualFileName + "&moduleid=" + moduleId;
    }


    public String getTemplateListApi(long pinProjectId, int limitPerPage, int pageNo, String moduleId) {
        // pageNo is sent as the offset filter, not multiplied by limitPerPage, so the caller must
        // pass whatever offset the service expects.
        return DataProvider.INSTANCE.getBASE_URL_REPORT_MODULE() + "pdf-template?filter[PINProjectID]=" + pinProjectId + "&filter[moduleid]=" + moduleId + "&filter[limit]=" + limitPerPage + "&filter[offset]=" + pageNo;
    }


    public String getReportPreSignUrlApi(long pinProjectId, String actualFileName, String moduleId) {
        return DataProvider.INSTANCE.getBASE_URL_REPORT_MODULE() + "/pdf-report/s3-presignedurl?PINProjectID=" + pinProjectId + "&OriginalFileName=" + actualFileName + "&moduleid=" + moduleId;
    }


    public String getReportCreateApis(long pinProjectID) {
        return DataProvider.INSTANCE.getBASE_URL_REPORT_MODULE() + "/pdf-report?PINProjectID=" + pinProjectID;
    }

    public String getAddAttachmentApis() {
        return DataProvider.INSTANCE.getBASE_URL_REPORT_MODULE() + "pdf-report/add-attachment";
    }

    public String getReportFileUpdate() {
        return DataProvider.INSTANCE.getBASE_URL_REPORT_MODULE() + "pdf-report/inform-file-updation";
    }

    public String getPermissionChangeSetForFolderFile(long pinProjectID) {
        // Sent as the source query value. The other parameters are fixed.
        final int PERMISSION_SOURCE = 32;
        return domainName + "/ProjectItem/GetFolderItems?folderOrder=4&source=" + PERMISSION_SOURCE + "&isNewZip=1&recursive=1&pinProjectId=" + pinProjectID;

    }

    /**
     * FNA maps to "PWC" and PROJECTS to "PWP". Every other application type returns the empty
     * string, and a null appType throws NullPointerException at the switch.
     */
    public String moduleTypeConverter(WidgetConfiguration.ApplicationType appType) {
        switch (appType) {
            case FNA:
                return "PWC";
            case PROJECTS:
                return "PWP";

        }
        return "";
    }

    public String getProjectCreateApi() {
        return domainName + "/Project/Create";
    }

    public String getProjectUpdateApi() {
        return domainName + "/Project/Update";
    }

    public String getCreateMergeAnnotationApi() {
        return domainName + "/viewer/createMergeAnnotation";
    }

    public String getReportAttachmentPreSignUrlApi(int type, long pinProjectId, String actualFileName, String moduleId, boolean isPhoto) {
        // A type of 1 selects the standard presign path, and every other value selects the fna
        // variant. isPhoto is sent as 1 or 0.
        String endPoint = type == 1 ? "/pdf-report/s3-presignedurl" : "/pdf-report/fna-s3-presignedurl";
        return DataProvider.INSTANCE.getBASE_URL_REPORT_MODULE() + endPoint + "?OriginalFileName=" + actualFileName + "&PINProjectID=" + pinProjectId + "&moduleid=" + moduleId + "&isPhoto=" + (isPhoto ? 1 : 0);
    }

    public String getBuyNowApi() {
        return domainName + "/Account/AccountUpgradeRequest";
    }

    public String getReportDetailApi(long pinProjectId, long reportId) {
        return DataProvider.INSTANCE.getBASE_URL_REPORT_MODULE() + "pdf-report/" + reportId + "?filter[PINProjectID]=" + pinProjectId;
    }

    public String getTemplateDetailApi(long templateId, long pinProject) {
        return DataProvider.INSTANCE.getBASE_URL_REPORT_MODULE() + "pdf-template/" + templateId + "?filter[PINProjectID]=" + pinProject;
    }


    public String getLinkLongUrl(String url) {
        // Joins with "&", so the input is expected to already carry a query string.
        return (url + "&device=1");
    }

    public String getImageUrlDocumentTagging() {
        return BASE_IMAGE_API;
    }

    public String getShortNerLinkBaseUrl() {
        // Built on BASE_DOMAIN_NAME_USA rather than domainName, so it ignores setDomainName(). The
        // same holds for the other getters below that use this constant.
        return BASE_DOMAIN_NAME_USA + "/web/api/";
    }

    public String getReportBaseApi() {
        return REPORT_BASE_API;
    }

    public String getReportBaseApiPostFix() {
        return REPORT_BASE_API_POST_FIX;
    }

    public String getBaseDomainNameUsa() {
        return BASE_DOMAIN_NAME_USA;
    }

    public String getSendReportLinkUrl() {
        return BASE_DOMAIN_NAME_USA + "/app/Login.aspx?rtnurl=/app/Project/report.aspx?key=";
    }

    public String getTagIconDownloadUrl() {
        return BASE_URL_DOCUMENTTAG + "documenttagicons/icon";
    }

    public String getTagAttachmentInsertApi() {
        return BASE_URL_DOCUMENTTAG + "tagattachments/insert";
    }

    public String getTagAttachmentUpdateApi() {
        return BASE_URL_DOCUMENTTAG + "tagattachments/update";
    }

    public static String getImageUploadApi() {
        // Repeats the "/device/api" segment of DOMAIN_NAME_USA directly, so the UK domain setting
        // does not change this address.
        return BASE_DOMAIN_NAME_USA + "/device/api/Contact/UserProfilePicUpdate";
    }

    public String getCampusPhotoLinkApi() {
        return URL_PHOTO_UPLOAD;
    }

    public String getActivityTrackingAPI() {
        return BASE_DOMAIN_NAME_USA + "/activity/api/ActivityTracker/Create";
    }

    public String getBASE_URL_EQUIPMENT_STAGING() {
        // Returns the same value as REPORT_BASE_API, because the field is initialised from it.
        return BASE_URL_EQUIPMENT_STAGING;
    }

    public String getBaseImageApiReport() {
        return BASE_IMAGE_API_REPORT;
    }
}
