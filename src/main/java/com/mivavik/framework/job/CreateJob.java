/*
 * Turns a queued job into a DownloadInfo transfer record and fetches the pre-signed links that the
 * record needs. The job is a payload object tagged with an integer job type, a priority and an id.
 * makeJobDataForDownloadInfo switches on the job type and casts the payload to its model. It then
 * either asks a presign helper for a URL or points an upload at a fixed WebApi endpoint, and it
 * builds the local file path. Each request helper builds headers, calls NetworkOperation, reads
 * the JSON reply through getJsonData (which deletes the reply file) and picks one key. The
 * status-aware helpers also write document status through JobOperationSQL and send local
 * broadcasts.
 */
package com.mivavik.framework.job;

import android.content.Intent;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.Image;
import com.mivavik.businessobject.models.MarkUpInfo;
import com.mivavik.businessobject.models.OutlookAttachment;
import com.mivavik.businessobject.models.PageInfo;
import com.mivavik.businessobject.models.VCResponseStatus;
import com.mivavik.documenttagging.utils.TagUtils;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.Encryption;
import com.mivavik.framework.utils.FrameworkConstants;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.framework.utils.ModelConverter;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.skysitebusinessobject.entities.asset.AssetAttachment;
import com.mivavik.skysitebusinessobject.entities.tagging.TagAttachments;
import com.mivavik.skysitebusinessobject.entities.tagging.TagIcon;
import com.mivavik.skysitebusinessobject.pdfmodel.AttachmentModel;
import com.mivavik.skysitebusinessobject.pdfmodel.Report;
import com.mivavik.skysitebusinessobject.pdfmodel.Template;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;
import com.mivavik.skysitewidgets.WidgetConfiguration;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * T only types the CreateJobCallBack that jobExecution stores and passes on. The payload is held
 * as a plain Object and cast per job type inside makeJobDataForDownloadInfo, so a payload whose
 * class does not match its job type fails there with a ClassCastException.
 */
public class CreateJob<T> {

    final int NOTHING = 0;
    /**
     * Recorded as the page number of a single image download in makeJobDataForDownloadInfo.
     */
    final int ONLY_FIRST_PAGE = 1;
    final int ALL_PAGES = 2;
    final int ERROR_IN_VC = 3;
    final int ALL_PAGES_IN_Q = 10;
    /**
     * Written into the first parameter slot of the document status update when decisionMake
     * handles a status of 3 or 1.
     */
    final int OTHER = 12;
    /**
     * Set by jobExecution or setCreateJobCallBack. jobExecution hands the same reference to the
     * ProcessingJob it creates.
     */
    CreateJobCallBack<T> createJobCallBack;
    private long mPinProjectID;
    /**
     * Starts as an empty string rather than null, so a job whose name was never set still copies a
     * non-null project name into its DownloadInfo.
     */
    private String mProjectName = "";
    /**
     * The concrete class must match mJobtype. Document goes with types 0 and 2, OutlookAttachment
     * with 12, PageInfo with 4, Image with 5 and 6; the remaining pairs are the casts in
     * makeJobDataForDownloadInfo.
     */
    private Object mJobObject;
    /**
     * Selects the branch in makeJobDataForDownloadInfo. A value that matches no case there yields
     * a DownloadInfo with none of its fields set.
     */
    private int mJobtype;
    private int mJobPriority;
    private long mJobId;

    /**
     * Leaves every field at its default: null payload, zero type, priority and id, empty project
     * name. The setters must fill it before makeJobDataForDownloadInfo can use it.
     */
    public CreateJob() {
    }

    /**
     * jobPriority and jobId are stored as given; nothing here checks their range.
     */
    public CreateJob(Object jobObject, int jobType, int jobPriority, long jobId) {

        // The pin project id and project name are not taken here; they keep their defaults until
        // their setters run.
        this.mJobtype = jobType;
        this.mJobObject = jobObject;
        this.mJobPriority = jobPriority;
        this.mJobId = jobId;
    }

    public long getPinProjectID() {
        return mPinProjectID;
    }

    public void setPinProjectID(long pinProjectID) {
        this.mPinProjectID = pinProjectID;
    }

    public String getProjectName() {
        return mProjectName;
    }

    public void setProjectName(String projectName) {
        this.mProjectName = projectName;
    }

    public Object getJobObject() {
        return mJobObject;
    }

    public void setJobObject(Object jobObject) {
        this.mJobObject = jobObject;
    }

    public int getJobType() {
        return mJobtype;
    }

    public void setJobType(int jobtype) {
        this.mJobtype = jobtype;
    }

    public int getPriority() {
        return mJobPriority;
    }

    public void setPriority(int jobPriority) {
        this.mJobPriority = jobPriority;
    }

    public long getJobId() {
        return mJobId;
    }

    /**
     * The int argument widens into the long field, so an id beyond the int range can only be given
     * through the constructor.
     */
    public void setJobId(int jobId) {
        this.mJobId = jobId;
    }

    /**
     * jobData is cast to CreateJob without a check. The callback is both stored on this instance
     * and given to the new ProcessingJob. processingRunningJobExecutor runs before getDownloadInfo
     * is read, so the returned record is whatever that executor left behind; totalRecord is passed
     * through untouched.
     */
    public DownloadInfo jobExecution(Object jobData,
            CreateJobCallBack<T> createJobCallBack, DownloadInfo totalRecord) {
        this.createJobCallBack = createJobCallBack;
        ProcessingJob processingRunningJob = new ProcessingJob<T>((CreateJob) jobData,
                totalRecord, createJobCallBack);
        processingRunningJob.processingRunningJobExecutor();
        return processingRunningJob.getDownloadInfo();
    }

    public CreateJobCallBack<T> getCreateJobCallBack() {
        return createJobCallBack;
    }

    public void setCreateJobCallBack(CreateJobCallBack<T> createJobCallBack) {
        this.createJobCallBack = createJobCallBack;
    }

    /**
     * Works only from the given job, not from this instance's fields. Every case sets progress to
     * 0 and copies project name, type, id and owner ids, then marks direction with
     * setUploadOrDownload: 0 for downloads, 1 for uploads. Cases that fetch a pre-signed URL set
     * isMakingJobError to 0 when the fetch returned null and to 1 otherwise. Cases that fetch
     * nothing set 1. Those fetches wait for the server's reply before this method returns.
     */
    public final DownloadInfo makeJobDataForDownloadInfo(CreateJob jobsDataModel) {
        // Upload cases never touch it; download cases overwrite it with the presign result, which
        // may be null.
        String downloadUrl = "";
        DownloadInfo downloadInfo = new DownloadInfo();
        switch (jobsDataModel.getJobType()) {

            // document download
            case 0:

                Document documentDownload = (Document) jobsDataModel.getJobObject();
                // viewer flags 2 and 3 are served as a zipped flat file
                boolean isPasswordProtected =
                        documentDownload.getViewerFlag() == 2
                                || documentDownload.getViewerFlag() == 3;
                // isPasswordProtected is passed as the isPdf flag. For viewer flags 2 and 3 the
                // helper therefore asks with the flat-file headers and reads FlatFileUrl; for
                // other flags it reads AWSDownload. The same call also stores the document's
                // status and may raise its viewer flag from 2 to 3. isPasswordProtected was
                // computed before that change.
                downloadUrl = getPreSignedURLwithVCStatus(documentDownload, isPasswordProtected);
                downloadInfo.setUploadOrDownload(0);
                downloadInfo.setProjectName(jobsDataModel.getProjectName());
                downloadInfo.setJobProgress(0);
                downloadInfo.setJobType(jobsDataModel.getJobType());
                downloadInfo.setJobTypeObjectId(documentDownload.getOriginalFileName());
                downloadInfo.setJobId(jobsDataModel.getJobId());
                downloadInfo.setIsMakingJobError(downloadUrl == null ? 0 : 1);
                downloadInfo.setPINProjectID(documentDownload.getPINProjectID());
                downloadInfo.setPWUserID(documentDownload.getPWUserID());
                downloadInfo.setFileName(documentDownload.getDocumentName());
                downloadInfo.setJobDescDisplay(documentDownload.getDocumentName());
                downloadInfo.setFileType(FrameworkUtil.checkAndAppendExtension(
                        documentDownload.getOriginalExtension()));
                // Password-protected documents get ".zip" as their job file type, so their local
                // path ends in ".zip". FileType, set just above, keeps the original extension.
                downloadInfo.setJobFileType(!isPasswordProtected ? FrameworkUtil
                        .checkAndAppendExtension(documentDownload.getOriginalExtension()) : ".zip");
                // Path is the folder that getDownloadPath returns for the original name and
                // project id, plus original name and job file type. For a password-protected
                // document named "A12" the file is A12.zip in that folder.
                String downloadFilePath = new File(FrameworkUtil
                        .getDownloadPath(documentDownload.getOriginalFileName(),
                                documentDownload.getPINProjectID().toString()),
                        documentDownload.getOriginalFileName() + downloadInfo.getJobFileType())
                        .getAbsolutePath();
                downloadInfo.setJobFilePath(downloadFilePath);
                downloadInfo.setJobURL(downloadUrl);
                break;

            // document upload
            case 2:
                Document uploadDocument = (Document) jobsDataModel.getJobObject();
                downloadInfo.setUploadOrDownload(1);
                downloadInfo.setProjectName(jobsDataModel.getProjectName());
                downloadInfo.setJobProgress(0);
                downloadInfo.setJobType(jobsDataModel.getJobType());
                downloadInfo.setJobTypeObjectId(uploadDocument.getOriginalFileName());
                downloadInfo.setJobId(jobsDataModel.getJobId());
                // No request is made for an upload while building the record, so the flag is 1
                // outright and the job URL is the S3 location from WebApi.
                downloadInfo.setIsMakingJobError(1);
                downloadInfo.setPINProjectID(uploadDocument.getPINProjectID());
                downloadInfo.setPWUserID(uploadDocument.getPWUserID());

                // Unlike the download case, the display file name here carries the extension: the
                // original name followed by whatever checkAndAppendExtension returns for the
                // original extension.
                String docFileName = uploadDocument.getOriginalFileName() + FrameworkUtil.checkAndAppendExtension(
                        uploadDocument.getOriginalExtension());
                downloadInfo.setFileName(docFileName);
                downloadInfo.setJobDescDisplay(uploadDocument.getDocumentName());
                downloadInfo.setJobFileType(FrameworkUtil.checkAndAppendExtension(
                        uploadDocument.getOriginalExtension()));
                downloadInfo.setFileType(FrameworkUtil.checkAndAppendExtension(
                        uploadDocument.getOriginalExtension()));
                String originalFileName = uploadDocument.getOriginalFileName();
                String pinProjectName = uploadDocument.getPINProjectID().toString();
                // Built the same way as the document download path, without the ".zip" branch. An
                // upload therefore reads from the spot where a plain download of that file would
                // be written.
                downloadFilePath = new File(
                        FrameworkUtil.getDownloadPath(originalFileName, pinProjectName),
                        originalFileName + downloadInfo.getJobFileType()).getAbsolutePath();
                downloadInfo.setJobFilePath(downloadFilePath);
                downloadInfo.setJobURL(WebApi.getInstance().getS3Location());
                break;

            // document download from outlook
            case 12:

                OutlookAttachment outlookAttachment =
                        (OutlookAttachment) jobsDataModel.getJobObject();
                // The helper rebuilds its request from the attachment and makes at most two
                // attempts. It returns the "URL" field of the first HTTP 200 reply. It returns
                // null when the stored token is blank or neither attempt gets 200, and the flag
                // below then becomes 0.
                downloadUrl = getPreSignedURLForOutlookAttachment(outlookAttachment,
                        FrameworkUtil.isDocumentPDFFile(outlookAttachment.getOriginalExtension()),
                        outlookAttachment.getPINProjectID());
                downloadInfo.setUploadOrDownload(0);
                downloadInfo.setProjectName(jobsDataModel.getProjectName());
                downloadInfo.setJobProgress(0);
                downloadInfo.setJobType(jobsDataModel.getJobType());
                downloadInfo.setJobId(jobsDataModel.getJobId());
                downloadInfo.setIsMakingJobError(downloadUrl == null ? 0 : 1);
                downloadInfo.setPINProjectID(outlookAttachment.getPINProjectID());
                downloadInfo.setPWUserID(outlookAttachment.getPWUserID());
                downloadInfo.setFileName(outlookAttachment.getOriginalFileName());
                downloadInfo.setJobDescDisplay(outlookAttachment.getDocumentName());
                downloadInfo.setFileType(
                        FrameworkUtil.checkAndAppendExtension(outlookAttachment.getOriginalExtension()));
                downloadInfo.setJobFileType(FrameworkUtil
                        .checkAndAppendExtension(outlookAttachment.getOriginalExtension()));
                // The local folder comes from getOutlookAttachmentDownloadPath rather than the
                // general download folder used for documents.
                originalFileName = outlookAttachment.getOriginalFileName();
                pinProjectName = outlookAttachment.getPINProjectID().toString();
                downloadFilePath = new File(
                        FrameworkUtil.getOutlookAttachmentDownloadPath(originalFileName, pinProjectName),
                        outlookAttachment.getOriginalFileName() + downloadInfo.getJobFileType())
                        .getAbsolutePath();
                downloadInfo.setJobFilePath(downloadFilePath);
                downloadInfo.setJobURL(downloadUrl);
                break;

            // single page download
            case 4:
                PageInfo pageDownloadInfo = (PageInfo) jobsDataModel.getJobObject();
                // The two-attempt helper with isPdf true sends a PageInfo to the document presign
                // endpoint with ZipType=51, its own page number and zoom level 1. It reads the
                // FlatFileUrl key from the reply.
                downloadUrl = getPreSignedURL(pageDownloadInfo, true);
                String fileName = "";
                // Each page gets its own zip. Original file name "A12" and page 3 give
                // "A12-3.zip", and the description below reads "Page:3:" followed by the document
                // name.
                fileName = pageDownloadInfo.getOriginalFileName() + "-"
                        + pageDownloadInfo.getPageNumber() + ".zip";
                downloadInfo.setUploadOrDownload(0);
                downloadInfo.setProjectName(jobsDataModel.getProjectName());
                downloadInfo.setJobProgress(0);
                downloadInfo.setJobType(jobsDataModel.getJobType());
                downloadInfo.setJobTypeObjectId(pageDownloadInfo.getOriginalFileName());
                downloadInfo.setJobId(jobsDataModel.getJobId());
                downloadInfo.setIsMakingJobError(downloadUrl == null ? 0 : 1);
                downloadInfo.setPINProjectID(pageDownloadInfo.getPINProjectID());
                downloadInfo.setPWUserID(pageDownloadInfo.getPWUserID());
                downloadInfo.setFileName(pageDownloadInfo.getOriginalFileName());
                downloadInfo.setJobDescDisplay(
                        "Page:" + pageDownloadInfo.getPageNumber() + ":"
                                + pageDownloadInfo.getDocumentName());
                downloadInfo.setJobFileType(".zip");
                downloadInfo.setJobPageNo(pageDownloadInfo.getPageNumber());
                // The file type comes from the extension of the document name, while the job file
                // type is fixed to ".zip".
                downloadInfo.setFileType(FrameworkUtil
                        .checkAndAppendExtension(FrameworkUtil
                                .getFileExtension(pageDownloadInfo.getDocumentName())));

                originalFileName = pageDownloadInfo.getOriginalFileName();
                pinProjectName = pageDownloadInfo.getPINProjectID().toString();
                downloadFilePath = new File(FrameworkUtil.getDownloadPath(originalFileName,
                        pinProjectName),
                        fileName).getAbsolutePath();
                downloadInfo.setJobFilePath(downloadFilePath);
                downloadInfo.setJobURL(downloadUrl);
                break;

            // image download
            case 5:
                Image imageDownloadInfo = (Image) jobsDataModel.getJobObject();
                downloadInfo.setUploadOrDownload(0);
                downloadInfo.setProjectName(jobsDataModel.getProjectName());
                downloadInfo.setJobProgress(0);
                downloadInfo.setJobType(jobsDataModel.getJobType());
                downloadInfo.setJobTypeObjectId(imageDownloadInfo.getImageName());
                downloadInfo.setJobId(jobsDataModel.getJobId());
                // An Image payload makes the helper use the image presign endpoint and the
                // DownLoadUrl reply key, whatever isPdf says.
                downloadUrl = getPreSignedURL(imageDownloadInfo,
                        false);
                downloadInfo.setIsMakingJobError(downloadUrl == null ? 0 : 1);
                downloadInfo.setPINProjectID(imageDownloadInfo.getPINProjectID());
                downloadInfo.setPWUserID(imageDownloadInfo.getPWUserID());
                downloadInfo.setFileName(imageDownloadInfo.getImageName());
                downloadInfo.setJobDescDisplay(imageDownloadInfo.getOriginalFileName());
                downloadInfo.setJobFileType(FrameworkUtil
                        .checkAndAppendExtension(FrameworkUtil
                                .getFileExtension(imageDownloadInfo.getOriginalFileName())));
                downloadInfo.setFileType(FrameworkUtil
                        .checkAndAppendExtension(FrameworkUtil
                                .getFileExtension(imageDownloadInfo.getOriginalFileName())));
                // Image downloads record ONLY_FIRST_PAGE, which is 1, as their page number.
                downloadInfo.setJobPageNo(ONLY_FIRST_PAGE);

                // The folder is "Image", the platform separator and the image name cut before its
                // last dot, so "site.photo.jpg" gives Image/site.photo. The name must contain a
                // dot: otherwise lastIndexOf gives -1 and substring throws
                // StringIndexOutOfBoundsException.
                String fileNameWithFolder =
                        "Image" + File.separator + imageDownloadInfo
                                .getImageName()
                                .substring(0, imageDownloadInfo.getImageName().lastIndexOf("."));
                // The file keeps its full name inside that per-image folder, so "site.photo.jpg"
                // lands at site.photo.jpg in the folder that getDownloadPath returns for
                // Image/site.photo and the project.
                downloadFilePath =
                        new File(FrameworkUtil.getDownloadPath(fileNameWithFolder,
                                imageDownloadInfo.getPINProjectID().toString()),
                                imageDownloadInfo.getImageName()).getAbsolutePath();
                downloadInfo.setJobFilePath(downloadFilePath);
                downloadInfo.setJobURL(downloadUrl);
                // Of all the cases here, only image downloads copy a thumbnail URL into the
                // record.
                downloadInfo.setThumbNailURL(imageDownloadInfo.getThumbnailUrl());
                break;

            // image upload
            case 6:

                Image uploadImageInfo = (Image) jobsDataModel.getJobObject();
                downloadInfo.setUploadOrDownload(1);
                downloadInfo.setProjectName(jobsDataModel.getProjectName());
                downloadInfo.setJobProgress(0);
                downloadInfo.setJobType(jobsDataModel.getJobType());
                downloadInfo.setJobTypeObjectId(uploadImageInfo.getImageName());
                downloadInfo.setJobId(jobsDataModel.getJobId());
                downloadInfo.setIsMakingJobError(1);
                downloadInfo.setPINProjectID(uploadImageInfo.getPINProjectID());
                downloadInfo.setPWUserID(uploadImageInfo.getPWUserID());
                downloadInfo.setFileName(uploadImageInfo.getImageName());
                downloadInfo.setJobDescDisplay(uploadImageInfo.getOriginalFileName());
                downloadInfo.setJobFileType(FrameworkUtil
                        .checkAndAppendExtension(FrameworkUtil
                                .getFileExtension(uploadImageInfo.getOriginalFileName())));
                downloadInfo.setFileType(FrameworkUtil
                        .checkAndAppendExtension(FrameworkUtil
                                .getFileExtension(uploadImageInfo.getOriginalFileName())));
                // Same folder rule as image download, including the dot requirement, so an upload
                // reads the file from where a download of that image would be stored.
                String imgFolderName =
                        "Image" + File.separator + uploadImageInfo.getImageName()
                                .substring(0, uploadImageInfo.getImageName().lastIndexOf("."));
                downloadFilePath = new File(FrameworkUtil.getDownloadPath(imgFolderName, uploadImageInfo.getPINProjectID().toString()),
                        uploadImageInfo.getImageName()).getAbsolutePath();
                downloadInfo.setJobFilePath(downloadFilePath);
                // Uploads carry flag 1 and the S3 location because nothing is fetched while
                // building the record.
                downloadInfo.setJobURL(WebApi.getInstance().getS3Location());
                break;

            // tag attachment upload
            case 691:
                TagAttachments uploadTagAttachments =
                        (TagAttachments) jobsDataModel.getJobObject();
                downloadInfo.setUploadOrDownload(1);
                downloadInfo.setProjectName(jobsDataModel.getProjectName());
                downloadInfo.setJobProgress(0);
                downloadInfo.setJobType(jobsDataModel.getJobType());
                // The client id is an object, and toString is called on it directly, so it must be
                // non-null.
                downloadInfo
                        .setJobTypeObjectId(uploadTagAttachments.getTagAttachmentClientId().toString());
                downloadInfo.setJobId(jobsDataModel.getJobId());
                downloadInfo.setIsMakingJobError(1);
                downloadInfo.setPINProjectID(uploadTagAttachments.getPinProjectId());
                downloadInfo.setPWUserID(uploadTagAttachments.getPwUserId());
                // Name and extension are joined with nothing added, so the extension must bring
                // its own dot: "note" and ".txt" give "note.txt", while "txt" would give
                // "notetxt".
                downloadInfo.setFileName(uploadTagAttachments.getOriginalFileName()
                        .concat(uploadTagAttachments.getOriginalExtension()));
                downloadInfo.setJobDescDisplay(uploadTagAttachments.getOriginalFileName());

                downloadInfo.setJobFileType(uploadTagAttachments.getOriginalExtension());
                downloadInfo.setFileType(uploadTagAttachments.getOriginalExtension());
                // The local path is taken from the attachment as stored, not built from a download
                // folder.
                downloadInfo.setJobFilePath(uploadTagAttachments.getFilePath());
                downloadInfo.setJobURL(WebApi.getInstance().getS3Location());
                break;

            // *****************Asset
            // asset attachment upload
            case 20:

                AssetAttachment uploadAssetAttachment =
                        (AssetAttachment) jobsDataModel.getJobObject();
                downloadInfo.setUploadOrDownload(1);
                downloadInfo.setProjectName(jobsDataModel.getProjectName());
                downloadInfo.setJobProgress(0);
                downloadInfo.setJobType(jobsDataModel.getJobType());
                downloadInfo.setJobTypeObjectId(
                        String.valueOf(uploadAssetAttachment.getAttachmentClientId()));
                downloadInfo.setJobId(jobsDataModel.getJobId());
                downloadInfo.setIsMakingJobError(1);
                downloadInfo.setPINProjectID(uploadAssetAttachment.getPinProjectId());
                downloadInfo.setPWUserID(uploadAssetAttachment.getUserId());

                // Every occurrence of the extension text is removed from the name; the next step
                // strips dots from the extension, and the two are rejoined with exactly one dot.
                // Name "plan.pdf" with extension ".pdf" becomes "plan" and "pdf", giving
                // "plan.pdf". Name "plan" with extension "pdf" gives the same result.
                String assetFileName =
                        uploadAssetAttachment.getOriginalFileName()
                                .contains(uploadAssetAttachment.getOriginalExtension()) ?
                                uploadAssetAttachment.getOriginalFileName().replace(
                                        uploadAssetAttachment.getOriginalExtension(), "") :
                                uploadAssetAttachment.getOriginalFileName();

                String assetFileExt =
                        uploadAssetAttachment.getOriginalExtension().contains(".") ?
                                uploadAssetAttachment.getOriginalExtension().replace(".", "") :
                                uploadAssetAttachment.getOriginalExtension();

                downloadInfo.setFileName(assetFileName + "." + assetFileExt);
                downloadInfo.setJobDescDisplay(uploadAssetAttachment.getDocumentName());
                downloadInfo.setJobFileType(uploadAssetAttachment.getOriginalExtension());
                downloadInfo.setFileType(uploadAssetAttachment.getOriginalExtension());
                downloadInfo.setJobFilePath(uploadAssetAttachment.getFilePath());
                downloadInfo.setJobURL(WebApi.getInstance().getS3Location());
                break;

            // asset attachment download
            case 24:

                AssetAttachment assetAttachment = (AssetAttachment) jobsDataModel.getJobObject();
                downloadInfo.setUploadOrDownload(0);
                downloadInfo.setProjectName(jobsDataModel.getProjectName());
                downloadInfo.setJobProgress(0);
                downloadInfo.setJobType(jobsDataModel.getJobType());
                downloadInfo.setJobTypeObjectId(String.valueOf(assetAttachment.getAssetAttachmentId()));
                downloadInfo.setJobId(jobsDataModel.getJobId());
                // This download builds its record without a presign request. The flag is 1, the
                // job URL is the S3 location as for uploads, and the target is the attachment's
                // stored file path.
                downloadInfo.setIsMakingJobError(1);
                downloadInfo.setPINProjectID(assetAttachment.getPinProjectId());
                downloadInfo.setPWUserID(assetAttachment.getUserId());
                downloadInfo.setFileName(assetAttachment.getOriginalFileName());
                downloadInfo.setJobDescDisplay(assetAttachment.getDocumentName());

                downloadInfo.setJobFileType(assetAttachment.getOriginalExtension());
                downloadInfo.setFileType(assetAttachment.getOriginalExtension());
                downloadInfo.setJobFilePath(assetAttachment.getFilePath());
                downloadInfo.setJobURL(WebApi.getInstance().getS3Location());
                break;

            // markup upload
            case 7:

                MarkUpInfo markUpInfo = (MarkUpInfo) jobsDataModel.getJobObject();
                downloadInfo.setUploadOrDownload(1);
                downloadInfo.setProjectName(jobsDataModel.getProjectName());
                downloadInfo.setJobProgress(0);
                downloadInfo.setJobType(jobsDataModel.getJobType());
                downloadInfo.setJobTypeObjectId(String.valueOf(markUpInfo.getClientMarkUpId()));
                downloadInfo.setJobId(jobsDataModel.getJobId());
                downloadInfo.setIsMakingJobError(1);
                downloadInfo.setPINProjectID(markUpInfo.getPINProjectID());
                downloadInfo.setPWUserID(markUpInfo.getPWUserID());
                // Markup jobs move JSON, so both file types are ".json" and the upload name below
                // ends in ".json".
                downloadInfo.setJobFileType(".json");

                downloadInfo.setFileType(".json");
                downloadInfo.setFileName(markUpInfo.getMarkUpName());
                // The upload file sits in a Temp folder beside the markup: the path is cut at its
                // last "/" and "/Temp/", name and ".json" are appended. Path "/data/mk/page1" with
                // name "M7" gives "/data/mk/Temp/M7.json". A path with no "/" makes substring
                // throw.
                downloadInfo
                        .setJobFilePath(markUpInfo.getMarkUpPath().substring(0, markUpInfo.getMarkUpPath().lastIndexOf("/")) + "/Temp/" +
                                markUpInfo.getMarkUpName() +
                                downloadInfo.getJobFileType());
                downloadInfo
                        .setJobDescDisplay("Uploading markup of  " + markUpInfo.getFileGUID());
                downloadInfo.setJobPageNo(0);
                // Markup goes to WebApi's markup upload URL instead of the S3 location that the
                // other uploads use.
                downloadInfo.setJobURL(WebApi.getInstance().getMarkupUploadUrl());
                break;

            // *****************TAG ICON ****************************//

            case 22:
                TagIcon tagIcon = (TagIcon) jobsDataModel.getJobObject();
                downloadInfo.setUploadOrDownload(0);
                downloadInfo.setProjectName(jobsDataModel.getProjectName());
                downloadInfo.setJobProgress(0);
                downloadInfo.setJobType(jobsDataModel.getJobType());
                downloadInfo.setJobTypeObjectId(String.valueOf(tagIcon.getTagIconId()));
                downloadInfo.setJobId(jobsDataModel.getJobId());
                // Reads the "downloadurl" key of the reply, with at most two attempts. A null
                // result sets the flag to 0.
                downloadUrl = getPresignedURLTagIcons(tagIcon, "downloadurl");
                downloadInfo.setIsMakingJobError(downloadUrl == null ? 0 : 1);
                downloadInfo.setPINProjectID(tagIcon.getPinProjectId());
                downloadInfo.setPWUserID(tagIcon.getPwUserId());
                // Icons are stored as PNG: icon name "pin" gives pin.png in the folder from
                // TagUtils.getTagIconDownloadPath().
                downloadInfo.setFileName(tagIcon.getIconImageName() + ".png");
                downloadInfo.setJobDescDisplay(tagIcon.getIconImageName());
                downloadInfo.setJobFileType(".png");
                downloadInfo.setFileType(".png");

                downloadFilePath = new File(TagUtils.getTagIconDownloadPath(),
                        tagIcon.getIconImageName() + downloadInfo.getJobFileType())
                        .getAbsolutePath();
                downloadInfo.setJobFilePath(downloadFilePath);
                downloadInfo.setJobURL(downloadUrl);

                break;

            // report template download
            case 16:

                Template templateObject = (Template) jobsDataModel.getJobObject();
                // Templates, reports and report attachments share one helper that chooses its
                // endpoint by payload class. All three read the "GetSignedURL" key.
                downloadUrl = getPreSignedURLReports(templateObject, "GetSignedURL");
                downloadInfo.setUploadOrDownload(0);
                downloadInfo.setProjectName(jobsDataModel.getProjectName());
                downloadInfo.setJobProgress(0);
                downloadInfo.setJobType(jobsDataModel.getJobType());
                downloadInfo.setJobTypeObjectId(String.valueOf(templateObject.getPDFReportTemplateID()));
                downloadInfo.setJobId(jobsDataModel.getJobId());
                downloadInfo.setIsMakingJobError(downloadUrl == null ? 0 : 1);
                downloadInfo.setPINProjectID(templateObject.getPINProjectID());
                downloadInfo.setPWUserID(templateObject.getPWUserID());
                downloadInfo.setFileName(templateObject.getOriginalFileName());
                downloadInfo.setJobDescDisplay(templateObject.getDocumentName());
                downloadInfo.setFileType(".pdf");
                downloadInfo.setJobFileType(".pdf");

                // The result of getReportOrTemplateLocalPath is used as the whole path, with no
                // file name appended. Its last argument is false for templates here and true for
                // reports in the next case.
                downloadFilePath = new File(
                        FrameworkUtil.getReportOrTemplateLocalPath(
                                templateObject.getPINProjectID(),
                                templateObject.getOriginalFileName(), false))
                        .getAbsolutePath();
                downloadInfo.setJobFilePath(downloadFilePath);
                downloadInfo.setJobURL(downloadUrl);
                break;


            // report download
            case 17:
                Report reportObject = (Report) jobsDataModel.getJobObject();

                downloadUrl = getPreSignedURLReports(reportObject, "GetSignedURL");
                downloadInfo.setUploadOrDownload(0);
                downloadInfo.setProjectName(jobsDataModel.getProjectName());
                downloadInfo.setJobProgress(0);
                downloadInfo.setJobType(jobsDataModel.getJobType());
                downloadInfo.setJobTypeObjectId(String.valueOf(reportObject.getPdfReportID()));
                downloadInfo.setJobId(jobsDataModel.getJobId());
                downloadInfo.setIsMakingJobError(downloadUrl == null ? 0 : 1);
                downloadInfo.setPINProjectID(reportObject.getPINProjectID());
                downloadInfo.setPWUserID(reportObject.getPWUserID());
                downloadInfo.setFileName(reportObject.getOriginalFileName());
                downloadInfo.setJobDescDisplay(reportObject.getReportName());
                downloadInfo.setFileType(".pdf");
                downloadInfo.setJobFileType(".pdf");
                downloadFilePath = new File(FrameworkUtil
                        .getReportOrTemplateLocalPath(reportObject.getPINProjectID(),
                                reportObject.getOriginalFileName(), true))
                        .getAbsolutePath();
                downloadInfo.setJobFilePath(downloadFilePath);
                downloadInfo.setJobURL(downloadUrl);

                break;

            // report upload
            case 18:
                Report report = (Report) jobsDataModel.getJobObject();
                downloadInfo.setUploadOrDownload(1);
                downloadInfo.setProjectName(jobsDataModel.getProjectName());
                downloadInfo.setJobProgress(0);
                downloadInfo.setJobType(jobsDataModel.getJobType());
                downloadInfo.setJobTypeObjectId(String.valueOf(report.getPdfClientReportID()));
                downloadInfo.setJobId(jobsDataModel.getJobId());
                downloadInfo.setIsMakingJobError(1);
                downloadInfo.setPINProjectID(report.getPINProjectID());
                downloadInfo.setPWUserID(report.getPWUserID());
                downloadInfo.setFileName(report.getOriginalFileName() + ".pdf");
                // A report made on the device has no name until the server numbers it.
                downloadInfo.setJobDescDisplay(ModelConverter.getInstance().emptyIfNull(report.getReportName()));
                downloadInfo.setJobFileType(".pdf");
                downloadInfo.setFileType(".pdf");
                // Read from the project's report download folder as original name plus ".pdf", so
                // "R5" is R5.pdf in that folder.
                downloadInfo.setJobFilePath(new File(
                        FrameworkUtil.getReportDownloadFolder(report.getPINProjectID()),
                        report.getOriginalFileName() + downloadInfo.getJobFileType()).getAbsolutePath());
                downloadInfo.setJobURL(WebApi.getInstance().getS3Location());
                break;

            // report attachment upload
            case 19:
                AttachmentModel uploadAttachment = (AttachmentModel) jobsDataModel.getJobObject();
                downloadInfo.setUploadOrDownload(1);
                downloadInfo.setProjectName(jobsDataModel.getProjectName());
                downloadInfo.setJobProgress(0);
                downloadInfo.setJobType(jobsDataModel.getJobType());
                downloadInfo.setJobTypeObjectId(
                        String.valueOf(uploadAttachment.getReportClientAttachmentID()));
                downloadInfo.setJobId(jobsDataModel.getJobId());
                downloadInfo.setIsMakingJobError(1);
                downloadInfo.setPINProjectID(uploadAttachment.getPinProjectID());
                downloadInfo.setPWUserID(uploadAttachment.getPwUserID());
                String attachmentFileName = uploadAttachment.getOriginalFileName();
                // Every dot is removed from the extension, so ".jpg" and "jpg" both become "jpg".
                // For the base, "site.photo.jpg" is cut at its last dot to "site.photo", giving
                // "site.photo.jpg". A name with no dot, or whose first dot is at index 0 such as
                // ".cfg", is kept whole and becomes ".cfg.jpg".
                String attachmentFileExt = uploadAttachment.getOriginalExtension().replace(".", "");
                // strip any existing extension before appending the original one
                downloadInfo.setFileName((attachmentFileName.indexOf(".") > 0
                        ? attachmentFileName.substring(0, attachmentFileName.lastIndexOf("."))
                        : attachmentFileName) + "." + attachmentFileExt);
                downloadInfo.setJobDescDisplay(uploadAttachment.getDocumentName());
                downloadInfo.setJobFileType(uploadAttachment.getOriginalExtension());
                downloadInfo.setFileType(uploadAttachment.getOriginalExtension());
                new File(uploadAttachment.getFilePath());
                downloadInfo.setJobFilePath(uploadAttachment.getFilePath());
                downloadInfo.setJobURL(WebApi.getInstance().getS3Location());
                break;

            // report attachment download
            case 30:
                AttachmentModel reportAttachObject = (AttachmentModel) jobsDataModel.getJobObject();
                // Same shared helper as templates and reports. For an AttachmentModel it also adds
                // a pinProjectId header and passes whether the object type is 2 or 3 to the
                // endpoint builder.
                downloadUrl =
                        getPreSignedURLReports(reportAttachObject, "GetSignedURL");
                downloadInfo.setUploadOrDownload(0);
                downloadInfo.setProjectName(jobsDataModel.getProjectName());
                downloadInfo.setJobProgress(0);
                downloadInfo.setJobType(jobsDataModel.getJobType());
                downloadInfo.setJobTypeObjectId(
                        String.valueOf(reportAttachObject.getReportClientAttachmentID()));
                downloadInfo.setJobId(jobsDataModel.getJobId());
                downloadInfo.setIsMakingJobError(downloadUrl == null ? 0 : 1);
                downloadInfo.setPINProjectID(reportAttachObject.getPinProjectID());
                downloadInfo.setPWUserID(reportAttachObject.getPwUserID());
                // Both file name and description are the document name here, whereas the upload
                // case builds its file name from original name and extension.
                downloadInfo.setFileName(reportAttachObject.getDocumentName());
                downloadInfo.setJobDescDisplay(reportAttachObject.getDocumentName());
                downloadInfo.setJobFileType(reportAttachObject.getOriginalExtension());
                downloadInfo.setFileType(reportAttachObject.getOriginalExtension());
                // Target path from getCameraAttachmentFilePath, given the attachment's object
                // type, project id, original name and extension.
                downloadFilePath =
                        FrameworkUtil.getCameraAttachmentFilePath(reportAttachObject.getObjectType(),
                                reportAttachObject.getPinProjectID(),
                                reportAttachObject.getOriginalFileName(),
                                reportAttachObject.getOriginalExtension());
                downloadInfo.setJobFilePath(downloadFilePath);
                downloadInfo.setJobURL(downloadUrl);
                break;
            // snapshot report upload
            case 21:
                Report reportSnapshot = (Report) jobsDataModel.getJobObject();
                // Snapshot reports carry no file. The job URL is the project's report create API,
                // the flag is 0 only if that API string is null, the file path is empty, and the
                // file types are ".json".
                String snapReportCreateAPI = WebApi.getInstance()
                        .getReportCreateApis(reportSnapshot.getPINProjectID());
                downloadInfo.setUploadOrDownload(1);
                downloadInfo.setProjectName(jobsDataModel.getProjectName());
                downloadInfo.setJobProgress(0);
                downloadInfo.setJobType(jobsDataModel.getJobType());
                downloadInfo
                        .setJobTypeObjectId(String.valueOf(reportSnapshot.getPdfClientReportID()));
                downloadInfo.setJobId(jobsDataModel.getJobId());
                downloadInfo.setIsMakingJobError(snapReportCreateAPI == null ? 0 : 1);
                downloadInfo.setPINProjectID(reportSnapshot.getPINProjectID());
                // The user id comes from FrameworkUtil.getUserId rather than from the payload,
                // unlike every other case here.
                downloadInfo.setPWUserID(FrameworkUtil.getUserId());
                downloadInfo.setFileName(reportSnapshot.getOriginalFileName());
                downloadInfo.setJobDescDisplay(reportSnapshot.getReportName());
                downloadInfo.setJobFileType(".json");
                downloadInfo.setFileType(".json");
                downloadInfo.setJobFilePath("");
                downloadInfo.setJobURL(snapReportCreateAPI);
                break;
        }
        // Returned for every job type; for an unmatched type none of its fields were set above.
        return downloadInfo;
    }

    /**
     * Makes one request, with no retry, to the zip request endpoint for a Document or PageInfo and
     * reads TilesUrl from the reply. Returns null when the response is null, the body is blank or
     * not JSON, or TilesUrl is missing or JSON null.
     */
    public String getPreSignedURL(Object objectInfo) {
        String presignedURL = null;
        String presignedURLAPI = null;
        HashMap<String, String> headers = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        if (objectInfo instanceof Document) {
            Document document = (Document) objectInfo;
            String API_DOWNLOAD = WebApi.server("https://api-staging.example/WebAims/api/ZipService/ZipRequest");
            // ObjectType and ZipType are fixed query values; only the document revision id varies
            // between calls.
            presignedURLAPI =
                    API_DOWNLOAD + "?ObjectID=" + document.getDocumentRevisionID() + "&ObjectType=16&ZipType=51";

            headers = new HashMap<>();
            headers.put("Accept-Language", "en-us");
            headers.put("Content-Type", "application/json");
            headers.put("DeviceType", "2");
            headers.put("IncludeOriginal", "0");
            headers.put("IncludeSettings", "1");
            headers.put("PINProjectID", document.getPINProjectID().toString());
            headers.put("Page", "1");
            headers.put("TokenKey", FrameworkUtil.getPref("Tokenkey"));
            // Multi-page documents ask for zoom level "1" and single-page ones for "2". The Page
            // header is fixed at "1" when a whole document is requested.
            headers.put("ZoomLevel", document.getTotalPages() > 1 ? "1" : "2");
        } else if (objectInfo instanceof PageInfo) {
            PageInfo documentInfo = (PageInfo) objectInfo;
            String API_DOWNLOAD = WebApi.server("https://api-staging.example/WebAims/api/ZipService/ZipRequest");
            presignedURLAPI = API_DOWNLOAD + "?ObjectID=" + documentInfo.getDocumentRevisionID() +
                    "&ObjectType=16&ZipType=51";
            headers = new HashMap<>();
            headers.put("Accept-Language", "en-us");
            headers.put("Content-Type", "application/json");
            headers.put("DeviceType", "2");
            headers.put("IncludeOriginal", "0");
            headers.put("IncludeSettings", "1");
            headers.put("PINProjectID", documentInfo.getPINProjectID().toString());
            // A PageInfo sends its own page number and zoom level "1" regardless of page count.
            headers.put("Page", String.valueOf(documentInfo.getPageNumber()));
            headers.put("TokenKey", FrameworkUtil.getPref("Tokenkey"));
            headers.put("ZoomLevel", "1");
        }

        ServerResponse response =
                NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunication(
                        presignedURLAPI, headers, jsonObject,
                        jsonArray, false, false);
        if (response != null) {
            // getJsonData deletes the reply file after reading, so this is the only read of the
            // body.
            String jsonData = getJsonData(response);
            if (jsonData.trim().length() > 0) {
                try {
                    JSONObject mainData = new JSONObject(jsonData);
                    if (!mainData.isNull("TilesUrl")) {
                        presignedURL = mainData.getString("TilesUrl");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }
        return presignedURL;

    }

    /**
     * Fetches an Outlook attachment link from a WebApi URL built from the project id, original
     * file name, document name and extension. The token is read with an explicit context. Returns
     * null when the token trims to empty or both attempts fail; otherwise it returns the first
     * HTTP 200 reply's "URL" field, which may itself be null.
     */
    public String getPreSignedURLForOutlookAttachment(Object reportObjectInfo, boolean isPdf,
            long mPinProjectId) {
        int count = 1;

        String preSignUrl = "";
        HashMap<String, String> headers = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        if (reportObjectInfo instanceof OutlookAttachment) {
            OutlookAttachment documentInfo = (OutlookAttachment) reportObjectInfo;
            headers = new HashMap<>();
            headers.put("TokenKey", FrameworkUtil.getPref("Tokenkey", ARCFrameWork.getContext()));
            headers.put("Content-Type", "application/json");

            if (headers.get("TokenKey").trim().length() > 0) {
                // Loop trace: count starts at 1. A non-200 reply raises it to 2 and the loop
                // repeats; a second non-200 raises it to 3 and the loop ends. That makes two
                // requests at most, each rebuilding the same URL.
                do {

                    String networkCalling = WebApi.getInstance().getOutlookDocumentDownloadSetUrl(
                            String.valueOf(mPinProjectId),
                            documentInfo.getOriginalFileName(),
                            documentInfo.getDocumentName(),
                            documentInfo.getOriginalExtension());
                    ServerResponse response =
                            NetworkOperation.getInstance(ARCFrameWork.getContext())
                                    .networkCommunication(networkCalling,
                                            headers, jsonObject, jsonArray, false,
                                            false);

                    if (response.getCustError().getmHttpStatusCode() == 200) {
                        preSignUrl = parsePreSignedUrl(response, "URL");
                        return preSignUrl;
                    }

                    count++;
                } while (count != 3);
            }

        }
        return null;
    }

    /**
     * Static, so it needs only the icon and values from FrameworkUtil and WebApi. At most two
     * attempts. It returns the value under key from the first HTTP 200 reply, or null when the
     * token is null or blank or neither attempt gets 200.
     */
    public static String getPresignedURLTagIcons(Object jobDownloadInfo, String key) {
        String presignURL;
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        TagIcon documentInfo = (TagIcon) jobDownloadInfo;
        String downloadLink =
                WebApi.getInstance().getTagIconDownloadUrl() + "?TagIconID=" +
                        documentInfo.getTagIconId();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("TokenKey", FrameworkUtil.getTokenKey());
        // The project header comes from FrameworkUtil.getPINProjectId(), not from the icon's own
        // project id, and the icon name header gets ".png" appended.
        headers.put("PinProjectID", FrameworkUtil.getPINProjectId().toString());
        headers.put("iconimagename", documentInfo.getIconImageName() + ".png");
        if (headers.get("TokenKey") != null && headers.get("TokenKey").trim().length() > 0) {
            int count = 1;
            do {
                ServerResponse response =
                        NetworkOperation.getInstance(ARCFrameWork.getContext())
                                .networkCommunication(downloadLink, headers, jsonObject,
                                        jsonArray, false, false);

                if (response.getCustError().getmHttpStatusCode() == 200) {
                    presignURL = parsePreSignedUrl(response, key);
                    return presignURL;
                }

                count++;
            } while (count != 3);

        }

        return null;
    }

    /**
     * Picks one of three presign endpoints by payload class: Template, Report or AttachmentModel.
     * The common headers are the module token from DataProvider, a fixed module id, JSON content
     * type and a csrc value produced by Encryption on each call. Makes at most two attempts and
     * reads presignKey from the first HTTP 200 reply.
     */
    public String getPreSignedURLReports(Object reportObject, String presignKey) {
        int count = 1;
        ServerResponse response;
        String preSignUrl = "";
        HashMap<String, String> headers = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        headers.put("TokenKey", DataProvider.INSTANCE.getTOKEN_MODULE());
        headers.put("moduleid", "pwc");
        headers.put("Content-Type", "application/json");
        headers.put("csrc", Encryption.getInstance().encryptString("4"));
        if (reportObject instanceof Template) {
            Template object = (Template) reportObject;
            preSignUrl = WebApi.getInstance().getTemplatePreSignUrlApi(object.getPINProjectID(),
                    object.getOriginalFileName() + ".pdf",
                    WebApi.getInstance().moduleTypeConverter(WidgetConfiguration.ApplicationType.FNA));
        } else if (reportObject instanceof Report) {
            Report object = (Report) reportObject;
            preSignUrl = WebApi.getInstance().getReportPreSignUrlApi(object.getPINProjectID(),
                    object.getOriginalFileName() + ".pdf",
                    WebApi.getInstance().moduleTypeConverter(WidgetConfiguration.ApplicationType.FNA));
        } else if (reportObject instanceof AttachmentModel) {
            AttachmentModel object = (AttachmentModel) reportObject;
            // Original name and extension are joined with nothing between, so "img" with ".jpg"
            // requests "img.jpg". The final argument is true when the object type is 2 or 3.
            preSignUrl = WebApi.getInstance().getReportAttachmentPreSignUrlApi(
                    object.getAttachmentType(),
                    object.getPinProjectID(),
                    object.getOriginalFileName() + object.getOriginalExtension(),
                    WebApi.getInstance().moduleTypeConverter(WidgetConfiguration.ApplicationType.FNA), object.getObjectType() ==
                            2 || object.getObjectType() == 3);
            // Only attachment requests add this header. Template and report requests give the
            // project through their URL arguments instead.
            headers.put("pinProjectId", String.valueOf(object.getPinProjectID()));
        }

        String presignUrl = null;

        // This loop breaks instead of returning, so the log line below runs on success and failure
        // alike. The result is null when the token is null or blank, when neither of the two
        // attempts gets HTTP 200, or when a 200 reply lacks the key.
        if (headers.get("TokenKey") != null && headers.get("TokenKey").trim().length() > 0) {
            do {

                response =
                        NetworkOperation.getInstance(ARCFrameWork.getContext())
                                .networkCommunication(preSignUrl, headers,
                                        jsonObject, jsonArray, false, false);

                if (response.getCustError().getmHttpStatusCode() == 200) {
                    presignUrl = parsePreSignedUrl(response, presignKey);
                    break;
                }

                count++;
            } while (count != 3);
        }


        // Logs only whether a URL arrived, never the URL itself.
        Log.i("GetSignedURL", "PRE URL " + (presignUrl != null ? "received" : "null"));

        return presignUrl;

    }

    /**
     * Two-attempt presign for a Document, PageInfo or Image. For a Document, isPdf chooses between
     * the zip endpoint with flat-file headers and ZipType=52, or the non-PDF endpoint with
     * FromAWS; the reply key follows the same choice. Returns null when the token trims to empty
     * or both attempts get a non-200 status.
     */
    public String getPreSignedURL(Object jobDownloadInfo, boolean isPdf) {

        String preSignUrl;
        HashMap<String, String> headers = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        if (jobDownloadInfo instanceof Document) {
            Document documentInfo = (Document) jobDownloadInfo;
            headers = new HashMap<>();
            headers.put("Accept-Language", "en-us");
            headers.put("Content-Type", "application/json");
            headers.put("PINProjectID", documentInfo.getPINProjectID().toString());
            headers.put("TokenKey", FrameworkUtil.getTokenKey());
            if (isPdf) {
                preSignUrl =
                        WebApi.getInstance().getDocumentPresignedUrl() + "?ObjectID=" + documentInfo.getDocumentRevisionID() +
                                "&ObjectType=16&ZipType=52";
                headers.put("DeviceType", "2");
                headers.put("IncludeOriginal", "0");
                headers.put("IncludeSettings", "1");
                headers.put("IncludeFlatFile", "1");
            } else {
                preSignUrl =
                        WebApi.getInstance().getNonPdfDocumentPresignedUrl() + "?projectDocumentId=" +
                                documentInfo.getProjectDocumentID() + "&source=16&operation=1";
                headers.put("FromAWS", "True");
            }
        } else if (jobDownloadInfo instanceof PageInfo) {
            PageInfo documentInfo = (PageInfo) jobDownloadInfo;
            preSignUrl =
                    WebApi.getInstance().getDocumentPresignedUrl() + "?ObjectID=" + documentInfo.getDocumentRevisionID() +
                            "&ObjectType=16&ZipType=51";
            headers = new HashMap<>();
            headers.put("Accept-Language", "en-us");
            headers.put("Content-Type", "application/json");
            headers.put("DeviceType", "2");
            headers.put("IncludeOriginal", "0");
            headers.put("IncludeSettings", "0");
            headers.put("PINProjectID", documentInfo.getPINProjectID().toString());
            headers.put("Page", String.valueOf(documentInfo.getPageNumber()));
            headers.put("TokenKey", FrameworkUtil.getTokenKey());
            headers.put("ZoomLevel", "1");
        } else if (jobDownloadInfo instanceof Image) {
            Image documentInfo = (Image) jobDownloadInfo;
            preSignUrl = WebApi.getInstance().getImageDownloadPresignedUrl() +
                    "?pinProjectId=" + documentInfo.getPINProjectID() + "&projectAlbumImageId=" +
                    documentInfo.getProjectAlbumImageID();
            headers = new HashMap<>();
            headers.put("TokenKey", FrameworkUtil.getPref("Tokenkey"));
        } else {
            preSignUrl = null;
        }
        // Overwrites whatever TokenKey each branch set, so every request carries getTokenKey().
        // The Image branch's preference value is replaced here.
        headers.put("TokenKey", FrameworkUtil.getTokenKey());
        if (headers.get("TokenKey").trim().length() > 0) {
            int count = 1;
            do {
                ServerResponse response =
                        NetworkOperation.getInstance(ARCFrameWork.getContext())
                                .networkCommunication(preSignUrl, headers,
                                        jsonObject, jsonArray, false,
                                        false);

                // Reply key: DownLoadUrl for images, otherwise FlatFileUrl when isPdf is true and
                // AWSDownload when it is false.
                if (response.getCustError().getmHttpStatusCode() == 200) {
                    if (jobDownloadInfo instanceof Image) {
                        preSignUrl = parsePreSignedUrl(response, "DownLoadUrl");
                    } else {
                        if (isPdf) {
                            preSignUrl = parsePreSignedUrl(response, "FlatFileUrl");
                        } else {
                            preSignUrl = parsePreSignedUrl(response, "AWSDownload");
                        }
                    }
                    // A 200 reply ends the method even when the key was missing, returning null
                    // without a second attempt.
                    return preSignUrl;
                }

                count++;
            } while (count != 3);

        }
        return null;


    }

    /**
     * Same request building and two-attempt loop as getPreSignedURL(Object, boolean), but it also
     * reads the FlatFileCode status from the reply. For a Document it records that status on the
     * object and in the job table, may raise the viewer flag, and sends local broadcasts. PageInfo
     * and Image payloads only get their URL.
     */
    public String getPreSignedURLwithVCStatus(Object jobDownloadInfo, boolean isPdf) {

        String preSignUrl;
        HashMap<String, String> headers = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // Marks a Document payload so that the status handling after a 200 reply runs for
        // documents only.
        boolean isInstDocument = false;
        if (jobDownloadInfo instanceof Document) {
            isInstDocument = true;
            Document documentInfo = (Document) jobDownloadInfo;
            headers = new HashMap<>();
            headers.put("Accept-Language", "en-us");
            headers.put("Content-Type", "application/json");
            headers.put("PINProjectID", documentInfo.getPINProjectID().toString());
            headers.put("TokenKey", FrameworkUtil.getTokenKey());
            if (isPdf) {
                preSignUrl =
                        WebApi.getInstance().getDocumentPresignedUrl() + "?ObjectID=" + documentInfo.getDocumentRevisionID() +
                                "&ObjectType=16&ZipType=52";
                headers.put("DeviceType", "2");
                headers.put("IncludeOriginal", "0");
                headers.put("IncludeSettings", "1");
                headers.put("IncludeFlatFile", "1");
            } else {
                preSignUrl =
                        WebApi.getInstance().getNonPdfDocumentPresignedUrl() + "?projectDocumentId=" +
                                documentInfo.getProjectDocumentID() + "&source=16&operation=1";
                headers.put("FromAWS", "True");
            }
        } else if (jobDownloadInfo instanceof PageInfo) {
            PageInfo documentInfo = (PageInfo) jobDownloadInfo;
            preSignUrl =
                    WebApi.getInstance().getDocumentPresignedUrl() + "?ObjectID=" + documentInfo.getDocumentRevisionID() +
                            "&ObjectType=16&ZipType=51";
            headers = new HashMap<>();
            headers.put("Accept-Language", "en-us");
            headers.put("Content-Type", "application/json");
            headers.put("DeviceType", "2");
            headers.put("IncludeOriginal", "0");
            headers.put("IncludeSettings", "0");
            headers.put("PINProjectID", documentInfo.getPINProjectID().toString());
            headers.put("Page", String.valueOf(documentInfo.getPageNumber()));
            headers.put("TokenKey", FrameworkUtil.getTokenKey());
            headers.put("ZoomLevel", "1");
        } else if (jobDownloadInfo instanceof Image) {
            Image documentInfo = (Image) jobDownloadInfo;
            preSignUrl = WebApi.getInstance().getImageDownloadPresignedUrl() +
                    "?pinProjectId=" + documentInfo.getPINProjectID() + "&projectAlbumImageId=" +
                    documentInfo.getProjectAlbumImageID();
            headers = new HashMap<>();
            headers.put("TokenKey", FrameworkUtil.getPref("Tokenkey"));
        } else {
            preSignUrl = null;
        }
        headers.put("TokenKey", FrameworkUtil.getTokenKey());
        if (headers.get("TokenKey").trim().length() > 0) {
            int count = 1;
            do {
                ServerResponse response =
                        NetworkOperation.getInstance(ARCFrameWork.getContext())
                                .networkCommunication(preSignUrl, headers,
                                        jsonObject, jsonArray, false,
                                        false);

                if (response.getCustError().getmHttpStatusCode() == 200) {

                    PreSigned preSigned = null;
                    if (jobDownloadInfo instanceof Image) {
                        preSigned = parsePreSignedUrlWithVCStatus(response, "DownLoadUrl");
                    } else {
                        if (isPdf) {
                            preSigned = parsePreSignedUrlWithVCStatus(response, "FlatFileUrl");
                        } else {
                            preSigned = parsePreSignedUrlWithVCStatus(response, "AWSDownload");
                        }
                    }
                    // parsePreSignedUrlWithVCStatus never returns null. An empty or malformed body
                    // gives a PreSigned with a null URL and status 0, not an exception here.
                    preSignUrl = preSigned.getPreSignedURL();

                    if (isInstDocument) {
                        Document documentInfo = (Document) jobDownloadInfo;
                        // The status is set on the object before updateVcStatus runs, so inside
                        // that method getVCStatus() equals the new server value. With viewer flag
                        // 3 and a server status equal to SUCCESS, the stored status becomes
                        // PASSWORDPROTECTEDSUCCESS.
                        documentInfo.setVCStatus(preSigned.getVCStatus());
                        updateVcStatus(documentInfo,preSigned.getVCStatus());

                        // Runs after updateVcStatus, so a document raised here from flag 2 to 3
                        // keeps the plain server status on this call. The PASSWORDPROTECTEDSUCCESS
                        // upgrade applies only to documents already at flag 3 on entry. The new
                        // flag is saved through FrameworkUtil.updateViewerFlag and announced with
                        // revision id and status.
                        if (documentInfo.getViewerFlag() == 2 && FrameworkConstants.PASSWORD_PROTECTED_VC_STATUS.contains(preSigned.getVCStatus())) {
                            documentInfo.setViewerFlag(3);
                            FrameworkUtil.updateViewerFlag(documentInfo);
                            Intent passwordUpdateIntent = new Intent("InfolinkDownloadUploadReceiver");
                            passwordUpdateIntent.putExtra("DocumentRevisionID", documentInfo.getDocumentRevisionID());
                            passwordUpdateIntent.putExtra("FilePasswordUpdateIcon", true);
                            passwordUpdateIntent.putExtra("VCStatus", documentInfo.getVCStatus());
                            LocalBroadcastManager.getInstance(ARCFrameWork.getContext()).sendBroadcast(passwordUpdateIntent);
                        }
                        // A 200 reply without a usable URL, including a blank body, sends a
                        // PreSignedURLFailure broadcast carrying the revision id and checked
                        // state. The method still returns that value to its caller.
                        if (preSignUrl == null || TextUtils.isEmpty(preSignUrl)) {
                            Intent urlFailureIntent = new Intent("InfolinkDownloadUploadReceiver");
                            urlFailureIntent.putExtra("DocumentRevisionID", documentInfo.getDocumentRevisionID());
                            urlFailureIntent.putExtra("PreSignedURLFailure", true);
                            urlFailureIntent.putExtra("IsChecked", documentInfo.getIsChecked());
                            LocalBroadcastManager.getInstance(ARCFrameWork.getContext()).sendBroadcast(urlFailureIntent);
                        }
                    }
                    // PageInfo and Image payloads return here with no status side effects.
                    return preSignUrl;
                }

                count++;
            } while (count != 3);
        }

        return null;

    }

    /**
     * Writes a status for the document into the job table through JobOperationSQL, with map keys 1
     * to 4 holding status, project id, user id and original file name in that order. The argument
     * is replaced by PASSWORDPROTECTEDSUCCESS when the viewer flag is 3 and the document's current
     * status is SUCCESS, and the document object receives the final value as well.
     */
    private void updateVcStatus(Document documentInfo, int vcStatus) {
        HashMap<Object, Object> hashMap = new HashMap<>();
        if (documentInfo.getViewerFlag() == 3
                && documentInfo.getVCStatus() == InfolinkEnums.VCStatus.SUCCESS.getCode()) {
            vcStatus = InfolinkEnums.VCStatus.PASSWORDPROTECTEDSUCCESS.getCode();
        }
        documentInfo.setVCStatus(vcStatus);
        hashMap.put(1, vcStatus);
        hashMap.put(2, documentInfo.getPINProjectID());
        hashMap.put(3, documentInfo.getPWUserID());
        hashMap.put(4, documentInfo.getOriginalFileName());
        JobOperationSQL.getInstance()
                .updateTable(JobOperationSQL.getInstance().getJobUpdateSQL(14), hashMap);
    }

    /**
     * One image presign request, with no retry and no blank-token check, using the stored token
     * preference. The reply goes through getImagePreSignedUrlNew. A payload that is not an Image
     * returns null without any request.
     */
    private final String callImagePreSignedURL(Object jobDownloadInfo) {

        String preSignUrl;
        HashMap<String, String> headers = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        if (jobDownloadInfo instanceof Image) {

            Image documentInfo = (Image) jobDownloadInfo;
            preSignUrl = WebApi.getInstance().getImageDownloadPresignedUrl() +
                    "?pinProjectId=" + documentInfo.getPINProjectID() + "&projectAlbumImageId=" +
                    documentInfo.getProjectAlbumImageID();
            headers = new HashMap<>();
            headers.put("TokenKey", FrameworkUtil.getPref("Tokenkey"));

            ServerResponse response =
                    NetworkOperation.getInstance(ARCFrameWork.getContext())
                            .networkCommunication(preSignUrl, headers,
                                    jsonObject, jsonArray, false, false);

            if (response != null) {
                return getImagePreSignedUrlNew(response);
            }

        }

        return null;


    }

    /**
     * Reads TilesUrl under the same null rules as parsePreSignedUrl, consuming the reply file
     * through getJsonData.
     */
    private String getDocumentPreSignedUrl(ServerResponse response) {
        String preSignedUrlTemp = null;

        if (response != null) {
            String jsonData = getJsonData(response);
            if (jsonData.trim().length() > 0) {
                try {
                    JSONObject mainData = new JSONObject(jsonData);
                    if (!mainData.isNull("TilesUrl")) {
                        preSignedUrlTemp = mainData.getString("TilesUrl");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }

        return preSignedUrlTemp;
    }

    /**
     * Static parser shared by the retry loops. Returns the string under key, or null when the
     * response is null, the body is blank, the JSON is malformed, or the key is absent or JSON
     * null. Body {"URL":"u1"} with key "URL" gives "u1"; {"URL":null} gives null.
     */
    private static String parsePreSignedUrl(ServerResponse response, String key) {
        String preSignedUrlTemp = null;

        if (response != null) {
            String jsonData = getJsonData(response);
            if (jsonData.trim().length() > 0) {
                try {
                    JSONObject mainData = new JSONObject(jsonData);
                    if (!mainData.isNull(key)) {
                        preSignedUrlTemp = mainData.getString(key);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }

        return preSignedUrlTemp;
    }

    /**
     * Returns a new PreSigned on every path, with its fields left at null and 0 unless a JSON body
     * parses. {"FlatFileUrl":"u","FlatFileCode":4} with key FlatFileUrl gives URL "u" and status
     * 4. If FlatFileCode is not numeric, getInt throws after the URL was set, so the URL stays and
     * the status stays 0.
     */
    private PreSigned parsePreSignedUrlWithVCStatus(ServerResponse response, String key) {
        PreSigned preSigned = new PreSigned();

        if (response != null) {
            String jsonData = getJsonData(response);
            if (jsonData.trim().length() > 0) {
                try {
                    JSONObject mainData = new JSONObject(jsonData);
                    if (!mainData.isNull(key)) {
                        preSigned.setPreSignedURL(mainData.getString(key));
                    } else {
                        preSigned.setPreSignedURL(null);
                    }
                    // A missing or JSON-null FlatFileCode is stored as status 0.
                    if (!mainData.isNull("FlatFileCode")) {
                        preSigned.setVCStatus(mainData.getInt("FlatFileCode"));
                    } else {
                        preSigned.setVCStatus(0);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }

        return preSigned;
    }

    /**
     * Same result as the static parsePreSignedUrl; isPageInfo does not change it.
     */
    private String parsePreSignedUrl(ServerResponse response, String key, boolean isPageInfo) {
        String preSignedUrlTemp = null;

        if (response != null) {
            String jsonData = getJsonData(response);
            if (jsonData.trim().length() > 0) {
                try {
                    JSONObject mainData = new JSONObject(jsonData);
                    if (!mainData.isNull(key)) {
                        preSignedUrlTemp = mainData.getString(key);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }

        return preSignedUrlTemp;
    }

    /**
     * Reads the reply body from the temporary file whose path the ServerResponse holds. The
     * finally block deletes that file whether reading worked or not, so a reply can be read once.
     * A second read finds no file, and the FileNotFoundException is caught, so "" comes back.
     * Callers check for a null response first, since a null one would throw here outside the
     * catch.
     */
    private static String getJsonData(ServerResponse serverResponse) {
        FileInputStream fis;
        String extFile = serverResponse.getServerResponseStr().getNetworkStreamFilePath();

        try {
            fis = new FileInputStream(extFile);

            return FrameworkUtil.readInputStream(fis);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FrameworkUtil.deleteFile(
                    serverResponse.getServerResponseStr().getNetworkStreamFilePath());
        }
        return "";
    }

    /**
     * Reads DownLoadUrl only; the same null results as parsePreSignedUrl apply.
     */
    private String getImagePreSignedUrlNew(ServerResponse serverResponse) {
        String preSignUrl = null;

        if (serverResponse != null) {
            String jsonData = getJsonData(serverResponse);
            if (jsonData.trim().length() > 0) {
                try {
                    JSONObject mainData = new JSONObject(jsonData);
                    if (!mainData.isNull("DownLoadUrl")) {
                        preSignUrl = mainData.getString("DownLoadUrl");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }

        return preSignUrl;
    }

    /**
     * Asks the status endpoint about the document's project document id with objectType 1, in a
     * single attempt with token and project headers, and streams the body with JsonReader. Returns
     * null when the reply file cannot be opened, including a null response, whose
     * NullPointerException the outer catch absorbs. Otherwise it returns a VCResponseStatus
     * holding whatever fields were read before any parse error.
     */
    public VCResponseStatus getVCStatus(Document documentInfo) {
        VCResponseStatus VCResponseStatus = null;
        String tempAPI = WebApi.getInstance().getVCStatus() +
                "objectId=" + documentInfo.getProjectDocumentID() + "&objectType=1";
        HashMap<String, String> headers = new HashMap<>();
        headers.put("TokenKey", FrameworkUtil.getTokenKey());
        headers.put("PINProjectID", documentInfo.getPINProjectID().toString());

        ServerResponse serverResponse =
                NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunication(tempAPI,
                        headers, new JSONObject(), new JSONArray(),
                        false, false);
        JsonReader jsonReader;
        try {
            FileInputStream fis = new FileInputStream(
                    serverResponse.getServerResponseStr().getNetworkStreamFilePath());

            jsonReader = new JsonReader(new InputStreamReader(new BufferedInputStream(fis)));
            VCResponseStatus = new VCResponseStatus();
            try {
                jsonReader.beginObject(); // Start process name/value pairs
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName(); // Get the next token
                    if (name.equals("TilesAvailable")) {
                        VCResponseStatus.setTilesAvailable(jsonReader.nextString());
                    } else if (name.equals("SheetCount")) {
                        VCResponseStatus.setSheetCount(jsonReader.nextString());
                    } else if (name.equals("width")) {
                        // JsonReader.nextString returns numbers as text too, so width and height
                        // parse whether the server sends 800 or "800".
                        VCResponseStatus.setWidth(Integer.parseInt(jsonReader.nextString()));
                    } else if (name.equals("height")) {
                        VCResponseStatus.setHeight(Integer.parseInt(jsonReader.nextString()));
                    } else if (name.equals("EnqueStatus")) {
                        // EnqueStatus must be a JSON boolean and vcstatus a number. A value of the
                        // wrong kind throws, which ends the loop and keeps the fields already set.
                        VCResponseStatus.setEnqueStatus(jsonReader.nextBoolean());
                    } else if (name.equals("vcstatus")) {
                        VCResponseStatus.setVcStatus(jsonReader.nextInt());
                    } else {
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                jsonReader.close();
                // The reader is closed and the reply file deleted whether parsing succeeded or
                // not.
                FrameworkUtil.deleteFile(
                        serverResponse.getServerResponseStr().getNetworkStreamFilePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return VCResponseStatus;
    }

    /**
     * Acts on the document's stored status. If it is 0, the server is asked through getVCStatus.
     * If it is 3 or 1, a presign request is made for page 0 and OTHER is written. Any other stored
     * non-zero value changes nothing. A non-zero server status is then written: 3 or 1 again
     * trigger the presign request and OTHER, and any other value is written with the server's
     * sheet count.
     */
    public void decisionMake(Document documentInfo, boolean isPdf) {
        int vcStatus = documentInfo.getVCStatus();
        HashMap<Object, Object> parms = new HashMap<>();
        VCResponseStatus vcResponse = null;
        if (documentInfo.getVCStatus() == 0) {
            // getVCStatus can return null; the status then stays 0 and nothing is updated.
            vcResponse = getVCStatus(documentInfo);
            vcStatus = vcResponse != null ? vcResponse.getVcStatus() : 0;

        } else {
            if (documentInfo.getVCStatus() == 3 || documentInfo.getVCStatus() == 1) {
                getPreSignedURL(documentInfo, isPdf, 0);
                parms.clear();
                // Keys 1 to 5 are positional parameters of getUpdateDocumentVCStatusSQL: status,
                // page count, project id, user id, original file name.
                parms.put(1, OTHER);
                parms.put(2, documentInfo.getTotalPages());
                parms.put(3, documentInfo.getPINProjectID());
                parms.put(4, documentInfo.getPWUserID());
                parms.put(5, documentInfo.getOriginalFileName());
                JobOperationSQL.getInstance()
                        .updateTable(JobOperationSQL.getInstance().getUpdateDocumentVCStatusSQL(), parms);
            }
            // Resetting to 0 limits the block below to statuses fetched from the server, so
            // vcResponse is non-null whenever that block runs.
            vcStatus = 0;
        }
        if (vcStatus != 0) {
            // Server vcstatus 5 with SheetCount "12" writes (5, 12, project, user, file). With
            // SheetCount "n/a" or null, parseInt throws and the document's total pages are written
            // instead.
            if (vcStatus != 3 && vcStatus != 1) {
                parms.clear();
                parms.put(1, vcResponse.getVcStatus());
                try {
                    parms.put(2, Integer.parseInt(vcResponse.getSheetCount()));
                } catch (Exception e) {
                    parms.put(2, documentInfo.getTotalPages());
                }
                parms.put(3, documentInfo.getPINProjectID());
                parms.put(4, documentInfo.getPWUserID());
                parms.put(5, documentInfo.getOriginalFileName());
                JobOperationSQL.getInstance().updateTable(
                        JobOperationSQL.getInstance().getUpdateDocumentVCStatusSQL(),
                        parms);

            } else if (vcResponse.getVcStatus() == 3 || vcResponse.getVcStatus() == 1) {
                // vcStatus was taken from vcResponse, so this branch is reached exactly when the
                // server status is 3 or 1.
                getPreSignedURL(documentInfo, isPdf, 0);
                parms.clear();
                parms.put(1, OTHER);
                try {
                    parms.put(2, documentInfo.getTotalPages());
                } catch (Exception e) {
                    parms.put(2, 0);
                }
                parms.put(3, documentInfo.getPINProjectID());
                parms.put(4, documentInfo.getPWUserID());
                parms.put(5, documentInfo.getOriginalFileName());
                JobOperationSQL.getInstance().updateTable(
                        JobOperationSQL.getInstance().getUpdateDocumentVCStatusSQL(),
                        parms);

            }
        }

    }

    /**
     * Single-attempt presign that takes an explicit page for PDF documents, with the token from
     * getPref and no blank check. A PDF Document goes to the zip endpoint with ZipType=51; a
     * non-PDF Document goes to the non-PDF endpoint with FromAWS. A PageInfo uses its own page,
     * not pageNumber. Reply key: DownLoadUrl for images, TilesUrl for PDF requests, AWSDownload
     * otherwise. The result is null when any of these fails.
     */
    public String getPreSignedURL(Object objectInfo, boolean isPdf, int pageNumber) {
        String preSignedURL = null;
        String zoomLevel;
        String tempURL = null;
        JSONObject mainData;
        HashMap<String, String> headers = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        if (objectInfo instanceof Document) {
            Document documentInfo = (Document) objectInfo;
            headers = new HashMap<>();
            headers.put("Accept-Language", "en-us");
            headers.put("Content-Type", "application/json");
            headers.put("PINProjectID", documentInfo.getPINProjectID().toString());
            headers.put("TokenKey", FrameworkUtil.getPref("Tokenkey"));
            if (isPdf) {
                tempURL = WebApi.getInstance().getDocumentPresignedUrl() + "?ObjectID=" +
                        documentInfo.getDocumentRevisionID() + "&ObjectType=16&ZipType=51";
                headers.put("DeviceType", "2");
                headers.put("IncludeOriginal", "0");
                headers.put("IncludeSettings", "1");
                headers.put("Page", String.valueOf(pageNumber));
                // isPdf is already true in this branch, so zoom depends only on page count: one
                // page gives "2", two or more give "1".
                zoomLevel = (isPdf && documentInfo.getTotalPages() > 1) ? "1" : "2";
                headers.put("ZoomLevel", zoomLevel);
            } else {
                tempURL =
                        WebApi.getInstance().getNonPdfDocumentPresignedUrl() + "?projectDocumentId=" +
                                documentInfo.getProjectDocumentID() + "&source=16&operation=1";
                headers.put("FromAWS", "True");
            }
        } else if (objectInfo instanceof PageInfo) {
            PageInfo documentInfo = (PageInfo) objectInfo;
            tempURL = WebApi.getInstance().getDocumentPresignedUrl() + "?ObjectID=" +
                    documentInfo.getDocumentRevisionID() + "&ObjectType=16&ZipType=51";
            headers = new HashMap<>();
            headers.put("Accept-Language", "en-us");
            headers.put("Content-Type", "application/json");
            headers.put("DeviceType", "2");
            headers.put("IncludeOriginal", "0");
            headers.put("IncludeSettings", "0");
            headers.put("PINProjectID", documentInfo.getPINProjectID().toString());
            headers.put("Page", String.valueOf(documentInfo.getPageNumber()));
            headers.put("TokenKey", FrameworkUtil.getPref("Tokenkey"));
            headers.put("ZoomLevel", "1");
        } else if (objectInfo instanceof Image) {
            Image imageInfo = (Image) objectInfo;
            tempURL = WebApi.getInstance().getImageDownloadPresignedUrl() + "?pinProjectId=" +
                    imageInfo.getPINProjectID() + "&projectAlbumImageId=" +
                    imageInfo.getProjectAlbumImageID();
            headers = new HashMap<>();
            headers.put("TokenKey", FrameworkUtil.getPref("Tokenkey"));
        }
        ServerResponse response =
                NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunication(tempURL,
                        headers, jsonObject, jsonArray, false, false);
        if (response != null) {
            String jsonData = getJsonData(response);
            if (jsonData.trim().length() > 0) {
                try {
                    mainData = new JSONObject(jsonData);

                    if (objectInfo instanceof Image) {
                        if (!mainData.isNull("DownLoadUrl")) {
                            preSignedURL = mainData.getString("DownLoadUrl");
                        }
                    } else {
                        if (isPdf) {
                            if (!mainData.isNull("TilesUrl")) {
                                preSignedURL = mainData.getString("TilesUrl");
                            }
                        } else if (!mainData.isNull("AWSDownload")) {
                            preSignedURL = mainData.getString("AWSDownload");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return preSignedURL;
    }

    /**
     * Inner holder that pairs a parsed URL with the FlatFileCode status;
     * parsePreSignedUrlWithVCStatus creates and fills it.
     */
    public class PreSigned {
        /**
         * Stays null unless the reply carried the requested key with a non-null value.
         */
        String preSignedURL = null;
        /**
         * Stays 0 when the reply had no FlatFileCode or could not be parsed.
         */
        int VCStatus = 0;

        public String getPreSignedURL() {
            return preSignedURL;
        }

        public void setPreSignedURL(String preSignedURL) {
            this.preSignedURL = preSignedURL;
        }

        public int getVCStatus() {
            return VCStatus;
        }

        public void setVCStatus(int VCStatus) {
            this.VCStatus = VCStatus;
        }
    }
}
