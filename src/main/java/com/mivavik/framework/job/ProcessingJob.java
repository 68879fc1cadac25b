/*
 * Runs one queued background sync job and reports its outcome through the status, and sometimes
 * the progress, stored on the job's DownloadInfo. processingRunningJobExecutor switches on the
 * numeric job type, casts the job payload to the matching model, and moves a file with
 * NetworkOperation or AmazonS3, giving each transfer at most two attempts. After a transfer
 * succeeds, the private helpers register metadata with the application server, parse the JSON
 * reply from the stream file that NetworkOperation wrote, and copy the returned ids into local
 * storage through JobOperationSQL, raw SQLite or greenDAO. Report jobs chain a create call, a
 * file-update call and a conditional merge-annotation call, and all three share the report header
 * helpers.
 */
package com.mivavik.framework.job;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.Log;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.Image;
import com.mivavik.businessobject.models.MarkUpInfo;
import com.mivavik.businessobject.models.OutlookAttachment;
import com.mivavik.businessobject.models.PageInfo;
import com.mivavik.businessobject.models.VCResponseStatus;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.db.DbUtils;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.network.AmazonS3;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.PWPConstants;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.DBTables;
import com.mivavik.framework.utils.Encryption;
import com.mivavik.framework.utils.EquipmentUtils;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.RotationDataUtils;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.pdfreports.pdfUtils.PEnums;
import com.mivavik.photodraw.model.PhotoChangeState;
import com.mivavik.skysitebusinessobject.AttachmentModelDao;
import com.mivavik.skysitebusinessobject.BusinessObjectUtils;
import com.mivavik.skysitebusinessobject.DateTimeUtil;
import com.mivavik.skysitebusinessobject.ReportDao;
import com.mivavik.skysitebusinessobject.TagAttachmentsDao;
import com.mivavik.skysitebusinessobject.entities.asset.AssetAttachment;
import com.mivavik.skysitebusinessobject.entities.tagging.TagAttachments;
import com.mivavik.skysitebusinessobject.enumannotation.JobStatus;
import com.mivavik.skysitebusinessobject.pdfmodel.AttachmentModel;
import com.mivavik.skysitebusinessobject.pdfmodel.AttachmentModelResponse;
import com.mivavik.skysitebusinessobject.pdfmodel.CommentModel;
import com.mivavik.skysitebusinessobject.pdfmodel.Report;
import com.mivavik.skysitebusinessobject.pdfmodel.ReportAssignee;
import com.mivavik.skysitebusinessobject.pdfmodel.ReportListResponse;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * T only types the callback that is handed to NetworkOperation and AmazonS3. Several paths also
 * cast that callback to ArcJobAsyncTask, so those job types need an ArcJobAsyncTask instance or
 * they throw ClassCastException.
 */
public class ProcessingJob<T> {


    /**
     * Supplies the job type that selects a branch in processingRunningJobExecutor and in
     * afterSuccessProcessingDecision. It also supplies the payload object, which each branch casts
     * to its own model class.
     */
    CreateJob createdJob;
    /**
     * Passed into every NetworkOperation and AmazonS3 transfer. Job type 7 and every path through
     * reportCreationTask (type 21 and type 18 for a report without a server id) cast it to
     * ArcJobAsyncTask and push downloadInfo through onCreateJOb to publish progress.
     */
    CreateJobCallBack<T> callback;
    /**
     * Holds the job's URL, local file path, file type and project id. The branches write the final
     * JobStatus and progress into it, and that status is the only result a caller can read after
     * the executor returns.
     */
    DownloadInfo downloadInfo;
    private static final String TAG = ProcessingJob.class.getSimpleName();


    /**
     * Stores the three collaborators without checking them. No work starts until
     * processingRunningJobExecutor is called.
     */
    public ProcessingJob(CreateJob createdJob, DownloadInfo downloadInfo, CreateJobCallBack<T> callback) {

        this.createdJob = createdJob;
        this.downloadInfo = downloadInfo;
        this.callback = callback;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    /**
     * Runs the job synchronously on the calling thread and returns nothing. Most branches end by
     * setting a JobStatus on downloadInfo. The exception is job type 4 when the downloaded file is
     * not a zip: afterSuccessProcessingDecision then leaves the status as it was. A job type with
     * no matching case leaves the switch without making a request and with the status untouched.
     */
    public void processingRunningJobExecutor() {

        HashMap<String, Object> bindingObject = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();

        switch (this.createdJob.getJobType()) {
            case 0:
                // The cast fixes the payload type for job type 0. A payload of another class
                // throws ClassCastException before any request is sent.
                Document downloadObject = (Document) this.createdJob.getJobObject();
                ServerResponse downloadResponse = NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunicationForJob(this.downloadInfo.getJobURL(),
                        header, new JSONObject(), new JSONArray(), false, false, this.downloadInfo.getJobFilePath(), this.downloadInfo, this.callback);

                // The second request sits inside the ||, so it is sent only when the first reply
                // is not 200, which gives at most two attempts. The assignment keeps the latest
                // reply in downloadResponse. Any code other than exactly 200 counts as a failed
                // attempt.
                if ((downloadResponse.getCustError().getmHttpStatusCode() == 200) || (downloadResponse = NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunicationForJob(this.downloadInfo.getJobURL(),
                        header, new JSONObject(), new JSONArray(), false, false, this.downloadInfo.getJobFilePath(), this.downloadInfo, this.callback))
                        .getCustError().getmHttpStatusCode() == 200) {
                    // Success is not final here. afterSuccessProcessingDecision unzips zip
                    // downloads, creates the page rows and sets the final status.
                    this.afterSuccessProcessingDecision(this.createdJob.getJobType());
                } else {
                    downloadInfo.setJobStatus(JobStatus.JOB_ERROR);
                }

                break;
            // Uses the same two-attempt download as job type 0, but the payload is a PageInfo and
            // the post-processing unzips a single page archive.
            case 4:
                PageInfo streamingObject = (PageInfo) this.createdJob.getJobObject();
                ServerResponse streamResponse = NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunicationForJob(this.downloadInfo.getJobURL(),
                        header, new JSONObject(), new JSONArray(), false, false, this.downloadInfo.getJobFilePath(), this.downloadInfo, this.callback);

                if ((streamResponse.getCustError().getmHttpStatusCode() == 200) || (streamResponse = NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunicationForJob(this.downloadInfo.getJobURL(),
                        header, new JSONObject(), new JSONArray(), false, false, this.downloadInfo.getJobFilePath(), this.downloadInfo, this.callback))
                        .getCustError().getmHttpStatusCode() == 200) {

                    this.afterSuccessProcessingDecision(this.createdJob.getJobType());

                } else {

                    downloadInfo.setJobStatus(JobStatus.JOB_ERROR);
                }


                break;
            // Uploads a markup annotation JSON file, then records the name and id that the server
            // returns. Progress goes to the ArcJobAsyncTask callback at 20 before the file is read
            // and at 50 after the read, whether or not parsing worked. It reaches 100 only after
            // the local update succeeds.
            case 7:
                MarkUpInfo markUpObject = (MarkUpInfo) this.createdJob.getJobObject();
                JSONObject markUpFiles = null;
                this.downloadInfo.setJobProgress(20);
                ((ArcJobAsyncTask) this.callback).onCreateJOb(this.downloadInfo);


                // Any failure to read or parse the file is swallowed. markUpFiles then stays null,
                // and the upload below still runs with that null body.
                try {
                    String annotationFilePath = readMarkJsonFromFile(this.downloadInfo.getJobFilePath());
                    markUpFiles = new JSONObject(annotationFilePath);

                } catch (Exception e) {

                } finally {

                    this.downloadInfo.setJobProgress(50);
                    ((ArcJobAsyncTask) this.callback).onCreateJOb(this.downloadInfo);
                }

                // Markup uploads go through networkCommunication with markup headers that carry
                // the project id, not through the job-file transfer. The reply therefore lands in
                // a stream file, which updateMarkupDb reads and then deletes.
                ServerResponse uploadAnnotation = NetworkOperation.getInstance(ARCFrameWork.getContext()).
                        networkCommunication(this.downloadInfo.getJobURL(),
                                populateMarkupHeaderInfo(markUpObject.getPINProjectID()),
                                markUpFiles, new JSONArray(), false, true);

                // Follows the same pattern of at most two attempts: the retry, with the same
                // headers and body, is sent only if the first reply is not 200.
                if (uploadAnnotation.getCustError().getmHttpStatusCode() == 200
                        || (uploadAnnotation = NetworkOperation.getInstance(ARCFrameWork.getContext()).
                        networkCommunication(this.downloadInfo.getJobURL(),
                                populateMarkupHeaderInfo(markUpObject.getPINProjectID()),
                                markUpFiles, new JSONArray(), false, true)).getCustError().getmHttpStatusCode() == 200) {


                    // A 200 reply is not enough on its own. The job completes only if the reply
                    // parses and the local markup row and file name are updated; otherwise it ends
                    // in JOB_ERROR without a final progress callback.
                    if (updateMarkupDb(uploadAnnotation, markUpObject, this.downloadInfo.getJobFilePath())) {
                        this.downloadInfo.setJobStatus(JobStatus.JOB_COMPLETED);
                        this.downloadInfo.setJobProgress(100);
                        ((ArcJobAsyncTask) this.callback).onCreateJOb(this.downloadInfo);
                    } else {

                        downloadInfo.setJobStatus(JobStatus.JOB_ERROR);
                    }
                } else {

                    downloadInfo.setJobStatus(JobStatus.JOB_ERROR);

                }


                break;
            // Sends the image stream through networkCommunicationForJob with the job's URL and
            // file path, with at most two attempts. The status is set directly, because this type
            // has no post-processing step.
            case 5:

                Image streamUploaded = (Image) this.createdJob.getJobObject();
                String fullPath = this.downloadInfo.getJobFilePath();
                ServerResponse streamUploadResponse = NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunicationForJob(this.downloadInfo.getJobURL(),
                        header, new JSONObject(), new JSONArray(), false, false, this.downloadInfo.getJobFilePath(), this.downloadInfo, this.callback);


                if (!((streamUploadResponse.getCustError().getmHttpStatusCode() == 200) || (streamUploadResponse = NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunicationForJob(this.downloadInfo.getJobURL(),
                        header, new JSONObject(), new JSONArray(), false, false, this.downloadInfo.getJobFilePath(), this.downloadInfo, this.callback))
                        .getCustError().getmHttpStatusCode() == 200)) {
                    // On failure the file at the job path is left in place; unlike the download
                    // types, nothing is deleted here.
                    downloadInfo.setJobStatus(JobStatus.JOB_ERROR);
                } else {
                    downloadInfo.setJobStatus(JobStatus.JOB_COMPLETED);
                }

                break;
            // Document upload. The file goes to S3 first, and the document metadata is posted only
            // after an upload that returns 1. A failure at either stage ends in JOB_ERROR.
            case 2: {
                boolean f = false;
                Document t = (Document) this.createdJob.getJobObject();
                AmazonS3 amazonStream = new AmazonS3(this.downloadInfo, this.callback);
                // Makes at most two S3 attempts. uploadFileToS3 must return exactly 1 to count as
                // success; any other value leads to the second try. An exception in this loop is
                // not caught and leaves processingRunningJobExecutor.
                for (int i = 0; i != 2; i++) {

                    if (amazonStream.uploadFileToS3() == 1) {
                        f = true;
                        break;
                    }

                }

                if (f) {

                    // The metadata call also writes the server document ids into the local table
                    // and into the Document payload object in memory.
                    boolean g = this.documentMetaDataUploadToApplicationServer(this.downloadInfo, t);
                    if (g) {
                        this.downloadInfo.setJobStatus(JobStatus.JOB_COMPLETED);
                    } else {
                        this.downloadInfo.setJobStatus(JobStatus.JOB_ERROR);
                    }

                } else {
                    this.downloadInfo.setJobStatus(JobStatus.JOB_ERROR);

                }

                break;
            }

            // Album image upload. Unlike the document case, each S3 attempt is wrapped in a try,
            // so an exception counts as a failed attempt and the loop moves on to the second try.
            case 6: {
                boolean f = false;
                Image t = (Image) this.createdJob.getJobObject();
                AmazonS3 amazonStream = new AmazonS3(this.downloadInfo, this.callback);
                for (int i = 0; i != 2; i++) {

                    try {
                        if (amazonStream.uploadFileToS3() == 1) {
                            f = true;
                            break;
                        }
                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }

                }

                if (f) {

                    // True only when the metadata POST returns 200 and the parsed reply yields at
                    // least one image to update locally.
                    boolean g = this.imageMetaDataUploadToApplicationServer(this.downloadInfo, t);

                    if (g) {
                        this.downloadInfo.setJobStatus(JobStatus.JOB_COMPLETED);
                    } else {
                        this.downloadInfo.setJobStatus(JobStatus.JOB_ERROR);
                    }

                } else {
                    this.downloadInfo.setJobStatus(JobStatus.JOB_ERROR);

                }

                break;
            }
            // Deletes any file already at the job path before downloading, so nothing left from an
            // earlier run stays at the target. A download that fails twice deletes the file again
            // and marks the job JOB_ERROR.
            case 16: {
                if (new File(this.downloadInfo.getJobFilePath()).exists()) {
                    FrameworkUtil.deleteFile(this.downloadInfo.getJobFilePath());
                }
                ServerResponse fileDownloadResponse = NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunicationForJob(this.downloadInfo.getJobURL(),
                        header, new JSONObject(), new JSONArray(), false, false, this.downloadInfo.getJobFilePath(), this.downloadInfo, this.callback);


                if ((fileDownloadResponse.getCustError().getmHttpStatusCode() == 200) || (fileDownloadResponse = NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunicationForJob(this.downloadInfo.getJobURL(),
                        header, new JSONObject(), new JSONArray(), false, false, this.downloadInfo.getJobFilePath(), this.downloadInfo, this.callback))
                        .getCustError().getmHttpStatusCode() == 200) {
                    this.downloadInfo.setJobStatus(JobStatus.JOB_COMPLETED);

                } else {

                    // Removes whatever the failed attempts left at the job path before the error
                    // status is set.
                    FrameworkUtil.deleteFile(this.downloadInfo.getJobFilePath());
                    this.downloadInfo.setJobStatus(JobStatus.JOB_ERROR);

                }
                break;
            }
            // Handled exactly like job type 16: clear the target path, download with at most two
            // attempts, and on failure delete the file and mark JOB_ERROR.
            case 17: {
                if (new File(this.downloadInfo.getJobFilePath()).exists()) {
                    FrameworkUtil.deleteFile(this.downloadInfo.getJobFilePath());
                }
                ServerResponse fileDownloadResponse = NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunicationForJob(this.downloadInfo.getJobURL(),
                        header, new JSONObject(), new JSONArray(), false, false, this.downloadInfo.getJobFilePath(), this.downloadInfo, this.callback);


                if ((fileDownloadResponse.getCustError().getmHttpStatusCode() == 200) || (fileDownloadResponse = NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunicationForJob(this.downloadInfo.getJobURL(),
                        header, new JSONObject(), new JSONArray(), false, false, this.downloadInfo.getJobFilePath(), this.downloadInfo, this.callback))
                        .getCustError().getmHttpStatusCode() == 200) {
                    this.downloadInfo.setJobStatus(JobStatus.JOB_COMPLETED);

                } else {

                    FrameworkUtil.deleteFile(this.downloadInfo.getJobFilePath());
                    this.downloadInfo.setJobStatus(JobStatus.JOB_ERROR);

                }
                break;
            }
            // Creates the report on the server. A failed creation sets JOB_IN_NOT_PROCESS rather
            // than JOB_ERROR, and that is the only way this case can fail.
            case 21:

                Report uploadReport = (Report) this.createdJob.getJobObject();
                if (reportCreationTask(uploadReport)) {
                    downloadInfo.setJobStatus(JobStatus.JOB_COMPLETED);
                } else {
                    this.downloadInfo.setJobStatus(JobStatus.JOB_IN_NOT_PROCESS);
                }

                break;

            // Uploads a report PDF to S3. It then either tells the server that the file changed
            // or, if the report has no server id yet, creates the report there.
            case 18: {
                Report reportUploadPDFFile = (Report) this.createdJob.getJobObject();
                // reportPdfUploadTask tries the S3 upload twice. If both attempts fail, the job
                // gets JOB_ERROR and the report is not touched.
                if (reportPdfUploadTask()) {
                    // refresh reloads the entity from the database before IsFileModified is
                    // cleared and saved, so the saved row starts from the stored values.
                    // callMergeAnnotationAPi later sends a merge only when IsFileModified is 0.
                    reportUploadPDFFile.refresh();
                    reportUploadPDFFile.setIsFileModified(0);
                    reportUploadPDFFile.update();

                    // A server id above 0 means the report already exists on the server, so only
                    // the file-update call runs, and the job completes whatever that call returns.
                    // With an id of 0 or less, reportCreationTask posts the full report and itself
                    // calls the file-update API if creation succeeds.
                    if (reportUploadPDFFile.getPdfReportID() > 0) {
                        callFileUpdateApi(reportUploadPDFFile);
                        downloadInfo.setJobStatus(JobStatus.JOB_COMPLETED);
                    } else {
                        if (reportCreationTask(reportUploadPDFFile)) {
                            this.downloadInfo.setJobStatus(JobStatus.JOB_COMPLETED);
                        } else {
                            this.downloadInfo.setJobStatus(JobStatus.JOB_ERROR);
                        }
                    }
                } else {
                    this.downloadInfo.setJobStatus(JobStatus.JOB_ERROR);

                }
                break;
            }

            // Tag attachment upload. The first block picks the S3 folder and sets
            // photoChangeStatus: UPDATED when the row already has an attachment id and its upload
            // works, and ADDED when the row has none. A row with no attachment id but an object id
            // above 0 is marked ADDED without any upload.
            case 691: {
                PhotoChangeState photoChangeStatus = PhotoChangeState.NO_CHANGE;
                TagAttachments t = (TagAttachments) this.createdJob.getJobObject();
                if (t.getAttachmentId() != null && t.getAttachmentId() > 0) {
                    // For an existing attachment with an object id, the file goes to "/album/"
                    // with two attempts, and an exception counts as a failed try.
                    if (t.getObjectId() != null && t.getObjectId() > 0) {
                        AmazonS3 amazonS32 = new AmazonS3(downloadInfo, callback);
                        for (int i = 0; i != 2; i++) {
                            try {
                                String extraFolder = "/album/";
                                if (amazonS32.uploadFileToS3(extraFolder) == 1) {
                                    photoChangeStatus = PhotoChangeState.UPDATED;
                                    break;
                                }
                            } catch (Exception e) {
                                e.fillInStackTrace();
                            }
                        }

                    } else {
                        // Without an object id, the folder depends on the object type:
                        // "/documenttags/" for type 1 and "/documenttags/album/" for types 2 and
                        // 3. Any other type passes an empty folder. Exceptions from these uploads
                        // are not caught here.
                        AmazonS3 amazonS32 = new AmazonS3(downloadInfo, callback);
                        for (int i = 0; i < 2; i++) {
                            String ex = "";
                            int type = t.getObjectType();
                            switch (type) {
                                case 1:
                                    ex = "/documenttags/";
                                    break;
                                case 2:
                                case 3:
                                    ex = "/documenttags/album/";
                                    break;
                            }
                            if (amazonS32.uploadFileToS3(ex) == 1) {
                                photoChangeStatus = PhotoChangeState.UPDATED;
                                break;
                            }
                        }

                    }

                } else {

                    // No attachment id but an object id above 0 goes straight to ADDED with no S3
                    // upload, leaving only the server call below.
                    if (t.getObjectId() != null && t.getObjectId() > 0) {
                        photoChangeStatus = PhotoChangeState.ADDED;
                    } else {
                        AmazonS3 amazonS32 = new AmazonS3(downloadInfo, callback);
                        for (int i = 0; i < 2; i++) {

                            String ex = "";
                            int type = t.getObjectType();
                            switch (type) {
                                case 1:
                                    ex = "/documenttags/";
                                    break;
                                case 2:
                                case 3:
                                    ex = "/documenttags/album/";
                                    break;
                            }
                            if (amazonS32.uploadFileToS3(ex) == 1) {
                                photoChangeStatus = PhotoChangeState.ADDED;
                                break;
                            }
                        }

                    }

                }

                // NO_CHANGE at this point means every upload attempt that was made failed, so the
                // job ends in JOB_ERROR without contacting the server.
                if (photoChangeStatus != PhotoChangeState.NO_CHANGE) {

                    int type = t.getObjectType();
                    boolean succeeded = false;
                    // Type 1 always creates the server record. Any object type other than 1, 2 or
                    // 3 leaves succeeded false and so ends with status 100.
                    switch (type) {
                        case 1:

                            succeeded = createTagAttachmentInServer(downloadInfo, t);

                            break;
                        case 2:
                        case 3:
                            // For types 2 and 3, a row with no attachment ID, an object ID > 0 and
                            // operation state UPDATED is created on the server. On success the job
                            // gets status 0 and the method returns at once, skipping the succeeded check
                            // below. If that create fails, succeeded is still false and the job ends with
                            // 100.
                            if (((t.getAttachmentId() == null || t.getAttachmentId() == 0) && (t.getObjectId() != null && t.getObjectId() > 0)) &&
                                    (t.getOperationState() == PhotoChangeState.UPDATED.getCode())) {
                                if (createTagAttachmentInServer(downloadInfo, t)) {
                                    downloadInfo.setJobStatus(JobStatus.JOB_IN_NOT_PROCESS);
                                    return;

                                }
                            } else {
                                // For rows that did not take the early-return path, UPDATED leads
                                // to the PUT update call and ADDED leads to the create call.
                                if (photoChangeStatus == PhotoChangeState.UPDATED) {
                                    succeeded = updateTagAttachmentInServer(downloadInfo, t);
                                } else if (photoChangeStatus == PhotoChangeState.ADDED) {
                                    succeeded = createTagAttachmentInServer(downloadInfo, t);
                                }

                            }
                            break;

                    }

                    if (!succeeded) {

                        this.downloadInfo.setJobStatus(JobStatus.JOB_ERROR);
                    } else {

                        downloadInfo.setJobStatus(JobStatus.JOB_COMPLETED);
                    }

                } else {

                    this.downloadInfo.setJobStatus(JobStatus.JOB_ERROR);
                }

                break;
            }

            // Asset attachment upload. It uses the same decision table as job type 691, but its
            // folders sit under "/asset/" and the server linking is done by EquipmentUtils instead
            // of the tag attachment calls.
            case 20: {
                PhotoChangeState photoChangeStatus = PhotoChangeState.NO_CHANGE;
                AssetAttachment assetAttachment = (AssetAttachment) this.createdJob.getJobObject();
                if (assetAttachment.getAssetAttachmentId() != null && assetAttachment.getAssetAttachmentId() > 0) {

                    // For an existing asset attachment with an object id, the file goes to
                    // "/album/" with two attempts, and an exception counts as a failed try.
                    if (assetAttachment.getObjectId() != null && assetAttachment.getObjectId() > 0) {
                        AmazonS3 amazonS32 = new AmazonS3(downloadInfo, callback);
                        for (int i = 0; i != 2; i++) {
                            try {
                                String extraFolder = "/album/";
                                if (amazonS32.uploadFileToS3(extraFolder) == 1) {
                                    photoChangeStatus = PhotoChangeState.UPDATED;
                                    break;
                                }
                            } catch (Exception e) {
                                e.fillInStackTrace();
                            }
                        }

                    } else {
                        AmazonS3 amazonS32 = new AmazonS3(downloadInfo, callback);
                        for (int i = 0; i < 2; i++) {
                            String ex = "";
                            int type = assetAttachment.getObjectType();
                            switch (type) {
                                case 1:
                                    ex = "/asset/";
                                    break;
                                case 2:
                                case 3:
                                    ex = "/asset/album/";
                                    break;
                            }
                            if (amazonS32.uploadFileToS3(ex) == 1) {
                                photoChangeStatus = PhotoChangeState.UPDATED;
                                break;
                            }
                        }

                    }


                } else {
                    // No asset attachment id but an object id above 0 is marked ADDED without any
                    // S3 upload, so only the EquipmentUtils link step runs.
                    if (assetAttachment.getObjectId() != null && assetAttachment.getObjectId() > 0) {
                        photoChangeStatus = PhotoChangeState.ADDED;
                    } else {
                        AmazonS3 amazonS32 = new AmazonS3(downloadInfo, callback);
                        for (int i = 0; i < 2; i++) {
                            String ex = "";
                            int type = assetAttachment.getObjectType();
                            switch (type) {
                                case 1:
                                    ex = "/asset/";
                                    break;
                                case 2:
                                case 3:
                                    ex = "/asset/album/";
                                    break;
                            }
                            if (amazonS32.uploadFileToS3(ex) == 1) {
                                photoChangeStatus = PhotoChangeState.ADDED;
                                break;
                            }
                        }

                    }

                }

                if (photoChangeStatus != PhotoChangeState.NO_CHANGE) {

                    int type = assetAttachment.getObjectType();
                    boolean succeeded = false;
                    // Object type 1 links the uploaded file to the equipment. Object types other
                    // than 1, 2 or 3 leave succeeded false and end in JOB_ERROR.
                    switch (type) {
                        case 1:
                            succeeded = EquipmentUtils.linkS3UploadedFileWithEquipment(assetAttachment, downloadInfo);
                            break;
                        case 2:
                        case 3:
                            // As in job type 691, a row with no asset attachment id, an object id
                            // above 0 and operation state UPDATED is linked as new photos. If the
                            // link succeeds, the job is set to JOB_IN_NOT_PROCESS and the method
                            // returns before the succeeded check. If it fails, succeeded stays
                            // false and the job ends in JOB_ERROR.
                            if ((assetAttachment.getAssetAttachmentId() == null || assetAttachment.getAssetAttachmentId() == 0)
                                    && assetAttachment.getObjectId() != null && assetAttachment.getObjectId() > 0 &&
                                    (assetAttachment.getOperationState() == PhotoChangeState.UPDATED.getCode())) {
                                if (EquipmentUtils.linkUploadedS3PhotosWithEquipment(assetAttachment, downloadInfo)) {
                                    downloadInfo.setJobStatus(JobStatus.JOB_IN_NOT_PROCESS);
                                    return;

                                }
                            } else {
                                if (photoChangeStatus == PhotoChangeState.UPDATED) {
                                    succeeded = EquipmentUtils.updatePhotosAnnotationWithEquipment(assetAttachment, downloadInfo);
                                } else if (photoChangeStatus == PhotoChangeState.ADDED) {
                                    succeeded = EquipmentUtils.linkUploadedS3PhotosWithEquipment(assetAttachment, downloadInfo);
                                }
                            }
                            break;
                    }
                    if (!succeeded) {
                        this.downloadInfo.setJobStatus(JobStatus.JOB_ERROR);
                    } else {
                        downloadInfo.setJobStatus(JobStatus.JOB_COMPLETED);
                    }

                } else {
                    this.downloadInfo.setJobStatus(JobStatus.JOB_ERROR);
                }

                break;
            }

            // Downloads with at most two attempts, without clearing the target path first. On
            // failure the file at the path is deleted and the job is marked JOB_ERROR.
            case 22: {
                ServerResponse fileDownloadResponse = NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunicationForJob(this.downloadInfo.getJobURL(),
                        header, new JSONObject(), new JSONArray(), false, false, this.downloadInfo.getJobFilePath(), this.downloadInfo, this.callback);


                if ((fileDownloadResponse.getCustError().getmHttpStatusCode() == 200) || (fileDownloadResponse = NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunicationForJob(this.downloadInfo.getJobURL(),
                        header, new JSONObject(), new JSONArray(), false, false, this.downloadInfo.getJobFilePath(), this.downloadInfo, this.callback))
                        .getCustError().getmHttpStatusCode() == 200) {
                    this.downloadInfo.setJobStatus(JobStatus.JOB_COMPLETED);

                } else {

                    FrameworkUtil.deleteFile(this.downloadInfo.getJobFilePath());
                    this.downloadInfo.setJobStatus(JobStatus.JOB_ERROR);

                }
                break;
            }
            // Report attachment sync. An attachment whose ObjectID is above 0 skips S3 and goes
            // straight to the server call; any other attachment is uploaded first, with at most
            // two attempts. For example, ObjectID 0 with object type 3 uploads into
            // "/PDFReports/album/", and ObjectID 0 with object type 1 uploads into "/PDFReports/".
            case 19: {

                boolean f = false;
                int updateType = 0;
                AttachmentModel t = (AttachmentModel) this.createdJob.getJobObject();


                if (t.getObjectID() > 0) {
                    updateType = 3;
                } else {
                    updateType = 1;
                }

                if (updateType == 1) {
                    AmazonS3 amazonS32 = new AmazonS3(this.downloadInfo, this.callback);
                    for (int i = 0; i != 2; i++) {

                        String extraFolder = "";
                        if (t.getObjectType() == 2 || t.getObjectType() == 3) {
                            extraFolder = "/PDFReports/album/";
                        } else {
                            extraFolder = "/PDFReports/";
                        }

                        if (amazonS32.uploadFileToS3(extraFolder) == 1) {
                            f = true;
                            break;
                        }

                    }
                }

                // Reached when the upload worked or none was needed. Only the add-attachment
                // result decides between JOB_COMPLETED and JOB_ERROR; the merge-annotation call in
                // between does not affect the status.
                if (f || updateType == 3) {
                    // Reloads the stored attachment by its client id and writes it back before the
                    // add call.
                    AttachmentModel model = DataProvider.daoSession.getAttachmentModelDao().load(t.getReportClientAttachmentID());
                    DataProvider.daoSession.getAttachmentModelDao().update(model);
                    boolean added = callReportAttachmentAddApi(t);
                    // The report is looked up by the attachment's client report id.
                    // callMergeAnnotationAPi refreshes it and decides on its own whether a merge
                    // request is sent.
                    Report report = DataProvider.daoSession.getReportDao().load(t.getPdfClientReportID());
                    callMergeAnnotationAPi(report);
                    this.downloadInfo.setJobStatus(added ? JobStatus.JOB_COMPLETED : JobStatus.JOB_ERROR);

                } else {
                    // When both S3 attempts fail, the job is set to JOB_IN_NOT_PROCESS rather than
                    // JOB_ERROR.
                    this.downloadInfo.setJobStatus(JobStatus.JOB_IN_NOT_PROCESS);

                }

                break;
            }
            // Outlook attachment download, handled like job type 16: clear the target path,
            // download with at most two attempts, and on failure delete the file and mark
            // JOB_ERROR.
            case 12: {
                OutlookAttachment outlookAttachment = (OutlookAttachment) this.createdJob.getJobObject();
                if (new File(this.downloadInfo.getJobFilePath()).exists()) {
                    FrameworkUtil.deleteFile(this.downloadInfo.getJobFilePath());
                }
                ServerResponse fileDownloadResponse = NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunicationForJob(this.downloadInfo.getJobURL(),
                        header, new JSONObject(), new JSONArray(), false, false, this.downloadInfo.getJobFilePath(), this.downloadInfo, this.callback);

                if ((fileDownloadResponse.getCustError().getmHttpStatusCode() == 200) || (fileDownloadResponse = NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunicationForJob(this.downloadInfo.getJobURL(),
                        header, new JSONObject(), new JSONArray(), false, false, this.downloadInfo.getJobFilePath(), this.downloadInfo, this.callback))
                        .getCustError().getmHttpStatusCode() == 200) {
                    this.downloadInfo.setJobStatus(JobStatus.JOB_COMPLETED);
                } else {
                    FrameworkUtil.deleteFile(this.downloadInfo.getJobFilePath());
                    this.downloadInfo.setJobStatus(JobStatus.JOB_ERROR);
                }
                break;
            }
            // Asset attachment download that does not clear the target path first. A double
            // failure deletes the file and marks JOB_ERROR.
            case 24: {
                AssetAttachment assetAttachment = (AssetAttachment) this.createdJob.getJobObject();
                ServerResponse fileDownloadResponse = NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunicationForJob(this.downloadInfo.getJobURL(),
                        header, new JSONObject(), new JSONArray(), false, false, this.downloadInfo.getJobFilePath(), this.downloadInfo, this.callback);

                if ((fileDownloadResponse.getCustError().getmHttpStatusCode() == 200) || (fileDownloadResponse = NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunicationForJob(this.downloadInfo.getJobURL(),
                        header, new JSONObject(), new JSONArray(), false, false, this.downloadInfo.getJobFilePath(), this.downloadInfo, this.callback))
                        .getCustError().getmHttpStatusCode() == 200) {
                    this.downloadInfo.setJobStatus(JobStatus.JOB_COMPLETED);
                } else {
                    FrameworkUtil.deleteFile(this.downloadInfo.getJobFilePath());
                    this.downloadInfo.setJobStatus(JobStatus.JOB_ERROR);
                }
                break;
            }
            // Uses the same download as job type 24, but a double failure marks the job
            // JOB_IN_NOT_PROCESS instead of JOB_ERROR.
            case 30: {
                ServerResponse fileDownloadResponse = NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunicationForJob(this.downloadInfo.getJobURL(),
                        header, new JSONObject(), new JSONArray(), false, false, this.downloadInfo.getJobFilePath(), this.downloadInfo, this.callback);

                if ((fileDownloadResponse.getCustError().getmHttpStatusCode() == 200) || (fileDownloadResponse = NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunicationForJob(this.downloadInfo.getJobURL(),
                        header, new JSONObject(), new JSONArray(), false, false, this.downloadInfo.getJobFilePath(), this.downloadInfo, this.callback))
                        .getCustError().getmHttpStatusCode() == 200) {
                    this.downloadInfo.setJobStatus(JobStatus.JOB_COMPLETED);
                } else {
                    FrameworkUtil.deleteFile(this.downloadInfo.getJobFilePath());
                    this.downloadInfo.setJobStatus(JobStatus.JOB_IN_NOT_PROCESS);
                }
                break;
            }
        }

    }


    /**
     * Returns the whole file as one UTF-8 string with a newline after every line, so the lines a
     * and b give "a\nb\n". The result is assigned only after the loop ends, so any failure to open
     * or read discards partial content and returns the empty string.
     */
    public String readMarkJsonFromFile(String file) {


        String returnvalue = "";
        try {
            File markupFile = new File(file);
            FileInputStream inputStream = new FileInputStream(markupFile);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            String content = "";
            String line = "";
            while ((line = reader.readLine()) != null) {

                content += line + "\n";

            }
            returnvalue = content;
            try {
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnvalue;

    }

    /**
     * Applies the server's reply to a markup upload. It reads AnnotationName and
     * ObjectAnnotationID from the stream file, renames the local JSON file when the name changed,
     * writes the new values through JobOperationSQL and deletes the stream file. Any exception
     * returns false.
     */
    private boolean updateMarkupDb(ServerResponse response, MarkUpInfo markUpInfo, String path) {

        try {

            String oldAnnotationName = markUpInfo.getMarkUpName();
            // Cuts the path at its last "/Temp/" segment to get the folder that holds the named
            // markup files; for example, "/p/7/Temp/up.json" becomes "/p/7". If the segment is
            // missing, lastIndexOf gives -1, substring throws, and the outer catch turns that into
            // false.
            String lastFileRemovedPath = path.substring(0, path.lastIndexOf("/Temp/"));
            File newMarkUpFile = new File(lastFileRemovedPath, oldAnnotationName + ".json");
            // The reply body is read from the file path that NetworkOperation stored on the
            // response, not from an in-memory string.
            FileInputStream annotationJson = new FileInputStream(response.getServerResponseStr().getNetworkStreamFilePath());
            JsonReader reader = new JsonReader(new InputStreamReader(new BufferedInputStream(annotationJson)));

            try {
                reader.beginObject();
                String name = "";
                String newAnnotationName = oldAnnotationName;
                // Only the two known keys are read, and every other value is skipped, so extra
                // reply fields do not break the parse. Without an AnnotationName key, the old name
                // and file path are kept.
                while (reader.hasNext()) {
                    name = reader.nextName();
                    if (name.equals("AnnotationName")) {
                        newAnnotationName = reader.nextString();
                        markUpInfo.setMarkUpName(newAnnotationName);
                        newMarkUpFile = new File(lastFileRemovedPath, newAnnotationName + ".json");

                    } else if (name.equals("ObjectAnnotationID")) {
                        markUpInfo.setServerMarkUpId(reader.nextInt());
                    } else {
                        reader.skipValue();

                    }
                }

                reader.endObject();

                // The rename starts from the file named after the old annotation. renameTo's
                // boolean result is not checked, so a missing old file does not stop the database
                // update.
                boolean isAnnotationNameChanged = false;
                if (!newAnnotationName.equals(oldAnnotationName)) {
                    isAnnotationNameChanged = true;
                }
                if (isAnnotationNameChanged) {
                    File temp = new File(lastFileRemovedPath, oldAnnotationName + ".json");
                    temp.renameTo(newMarkUpFile);
                }

                // The values are keyed 1 to 8 and handed to updateTable together with the
                // statement built by getJobUpdateSQLAfterS3Upload(7). The stored path is the
                // renamed file, or the old one if the name did not change.
                HashMap<Object, Object> bindingObject = new HashMap<>();
                bindingObject.put(1, 2);
                bindingObject.put(2, 2);
                bindingObject.put(3, markUpInfo.getMarkUpName());
                bindingObject.put(4, markUpInfo.getServerMarkUpId());

                bindingObject.put(5, newMarkUpFile.toString());
                bindingObject.put(6, markUpInfo.getPINProjectID());
                bindingObject.put(7, markUpInfo.getPWUserID());
                bindingObject.put(8, markUpInfo.getClientMarkUpId());

                JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQLAfterS3Upload(7), bindingObject);


            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                reader.close();
                FrameworkUtil.deleteFile(response.getServerResponseStr().getNetworkStreamFilePath());

            }


        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Headers for the markup upload: the session token, a JSON content type, the device flag, and
     * the project id as a decimal string (for example, 42 becomes "42").
     */
    private HashMap<String, String> populateMarkupHeaderInfo(long projectId) {

        HashMap<String, String> info = new HashMap<>();

        info.put("TokenKey", FrameworkUtil.getTokenKey());
        info.put("Content-Type", "application/json");
        info.put("Accept-Language", "en-US");
        info.put("IsDevice", "True");
        info.put("PINProjectID", String.valueOf(projectId));

        return info;

    }

    private boolean getOperationStatus(ServerResponse serverResponse) {

        switch (serverResponse.getCustError().getmHttpStatusCode()) {
            case 200:
                return true;
            default:
                return false;
        }

    }

    private boolean imageThumbNailDownload(String downloadFilePath, String downloadUrl) {
        HashMap<String, Object> bindingObject = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();

        ServerResponse imageDownloadResponse = NetworkOperation.getInstance(ARCFrameWork.getContext()).
                networkCommunicationForJob(downloadUrl, header, new JSONObject(), new JSONArray(),
                        false, false, downloadFilePath, this.downloadInfo, this.callback);

        if (imageDownloadResponse.getCustError().getmHttpStatusCode() != 200) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Post-processing for successful downloads of job types 0 and 4. The switch reads the job type
     * from createdJob rather than from the typeOfDownload argument, and other types do nothing
     * here.
     */
    private void afterSuccessProcessingDecision(int typeOfDownload) {

        boolean f = false;
        String saveFolder = "";
        switch (this.createdJob.getJobType()) {
            case 4:
                PageInfo streamingObject = (PageInfo) this.createdJob.getJobObject();
                // Only zip job files are handled. For any other file type, job type 4 keeps
                // whatever status downloadInfo already had.
                if (FrameworkUtil.isDocumentZipFile(this.downloadInfo.getJobFileType())) {
                    String path = this.downloadInfo.getJobFilePath();
                    // The unzip target is the job path with "<original name>-<page>.zip" removed;
                    // for example, "/d/Plan-3.zip" for Plan page 3 gives "/d/". replace removes
                    // every occurrence of that text, not only the one at the end.
                    String temp = streamingObject.getOriginalFileName() + "-" + streamingObject.getPageNumber() + ".zip";
                    saveFolder = path.replace(temp, "");
                    try {
                        // Waits two seconds before unzipping. An interrupt cuts the wait short and
                        // is swallowed, and the unzip still runs.
                        Thread.sleep(2000);

                    } catch (InterruptedException e) {

                    }
                    // The archive is deleted only after a successful unzip. On failure it stays on
                    // disk and the job gets JOB_ERROR.
                    if (FrameworkUtil.unzipDocument(this.downloadInfo.getJobFilePath(), saveFolder)) {
                        this.downloadInfo.setJobStatus(JobStatus.JOB_COMPLETED);
                        FrameworkUtil.deleteFile(this.downloadInfo.getJobFilePath());
                    } else {
                        downloadInfo.setJobStatus(JobStatus.JOB_ERROR);
                    }
                }
                break;
            case 0:
                Document d = (Document) this.createdJob.getJobObject();
                f = false;
                // An original extension of ".zip" or "zip", in any letter case, marks the job
                // complete at once, so such documents are kept as downloaded and not unpacked.
                if (d.getOriginalExtension().equalsIgnoreCase(".zip") || d.getOriginalExtension().equalsIgnoreCase("zip")) {
                    this.downloadInfo.setJobStatus(JobStatus.JOB_COMPLETED);
                    break;
                }
                if (FrameworkUtil.isDocumentZipFile(this.downloadInfo.getJobFileType())) {
                    String doc = d.getOriginalFileName();
                    String path2 = this.downloadInfo.getJobFileType();
                    // The target folder is the job path minus the original file name followed by
                    // the job file type; for example, name "A" with type ".zip" turns
                    // "/docs/A.zip" into "/docs/".
                    String temp = doc + path2;
                    String path = this.downloadInfo.getJobFilePath();
                    saveFolder = path.replace(temp, "");
                    if (FrameworkUtil.unzipDocument(this.downloadInfo.getJobFilePath(), saveFolder)) {
                        f = true;
                        // After a successful unzip, page rows are built from the document and
                        // given the rotation angles read from the unpacked folder's settings. The
                        // rows are then inserted and the archive is removed.
                        ArrayList<PageInfo> infos = RotationDataUtils.createPageInfoArrayFromDocument(d);
                        RotationDataUtils.getPageAngleFromSettings(saveFolder, infos, d);
                        FrameworkUtil.insertPageInfoAfterSuccessfulUnzip(infos);
                        FrameworkUtil.deleteFile(this.downloadInfo.getJobFilePath());
                    }

                    if (f) {
                        this.downloadInfo.setJobStatus(JobStatus.JOB_COMPLETED);
                    } else {
                        // A failed unzip deletes the downloaded archive as well as marking
                        // JOB_ERROR.
                        this.downloadInfo.setJobStatus(JobStatus.JOB_ERROR);
                        FrameworkUtil.deleteFile(this.downloadInfo.getJobFilePath());
                    }
                } else {
                    // A document whose job file type is not a zip is complete as soon as it is
                    // downloaded.
                    this.downloadInfo.setJobStatus(JobStatus.JOB_COMPLETED);
                }


                break;
        }
    }

    private void makeBodyOfImageUpload(Image downloadImage) {

        HashMap<String, String> map = new HashMap<>();
        map.put("TokenKey", FrameworkUtil.getTokenKey());
        map.put("Content-Type", "application/json");
        map.put("Accept-Language", "en-US");
        map.put("IsDevice", "True");
        map.put("PINProjectID", String.valueOf(downloadImage.getPINProjectID()));

    }

    /**
     * Builds and compiles an INSERT OR REPLACE statement. Its columns are the getter names without
     * their first three characters, followed by the keys of bindingObject; for example, getters
     * getA and getB plus the key PWUserID give columns A, B and PWUserID with three ?
     * placeholders. Column order is list order first, then the map's iteration order, so values
     * must be bound in that same order.
     */
    private SQLiteStatement getInsertSQLStatement(String tableName, ArrayList<Method> methodList, HashMap<String, Object> bindingObject) {


        SQLiteDatabase db = DbUtils.getInstance().getDBInstance();
        StringBuilder queryText1 = new StringBuilder();
        StringBuilder queryText2 = new StringBuilder();
        queryText1.append("INSERT OR REPLACE INTO ");
        queryText1.append(tableName);
        queryText1.append("   (");
        queryText2.append("  VALUES (");
        for (Method ss : methodList) {
            // Strips the first three characters of the method name, so getPageNumber becomes the
            // column PageNumber.
            String name = ss.getName().substring(3);

            // lastIndexOf identifies the final entry of methodList. Only at that entry are the
            // extra binding keys appended and both brackets closed.
            if (methodList.lastIndexOf(ss) == methodList.size() - 1) {
                Set<Map.Entry<String, Object>> entries = bindingObject.entrySet();
                // With no binding keys, the last getter closes both lists by itself.
                if (entries.isEmpty()) {
                    queryText1.append(name);
                    queryText1.append(" )");
                    queryText2.append("? )");
                } else {
                    queryText1.append(name);
                    queryText1.append(" , ");

                    queryText2.append("? ");
                    queryText2.append(" , ");
                    int i = 0;
                    for (Map.Entry<String, Object> entry : entries) {
                        String binding = entry.getKey().toString();

                        if (i < entries.size() - 1) {
                            queryText1.append(binding);
                            queryText1.append(" , ");

                            queryText2.append("? ");
                            queryText2.append(" , ");

                        } else {
                            queryText1.append(binding);
                            queryText1.append(" )");
                            queryText2.append("? )");
                        }

                        i++;
                    }
                }

            } else {
                queryText1.append(name);
                queryText1.append(" , ");

                queryText2.append("? ");
                queryText2.append(" , ");
            }
        }
        return db.compileStatement(queryText1.toString() + queryText2.toString());

    }

    /**
     * Inserts one placeholder PAGE_INFO row per page of the document, with zero sizes and with
     * InProcess and IsSynced set to 2. A total page count of 0 is treated as 1, so a zero-page
     * document still gets a row for page 1. One PageInfo object is reused, and only its page
     * number changes between inserts.
     */
    private void insertPageInfoAfterSuccessfulUnzip(Object object) {

        ArrayList<PageInfo> pageInfos = new ArrayList<>();

        try {
            HashMap<String, Object> bindingObject = new HashMap<>();

            ArrayList<Method> methodList = null;
            try {

                // PWUserID goes into bindingObject so that it becomes an extra column of the
                // statement, and isMarked is passed to getMethodList as an include. If building
                // the list throws, methodList stays null and the statement build fails into the
                // outer catch.
                bindingObject.put("PWUserID", FrameworkUtil.getUserId());
                List<String> includeList = new ArrayList<>();
                includeList.add("isMarked");
                methodList = FrameworkUtil.getMethodList(new PageInfo(), bindingObject, includeList);


            } catch (Exception e) {
                e.printStackTrace();
            }
            SQLiteStatement pageInfoStatement = getInsertSQLStatement(DBTables.PAGE_INFO, methodList, bindingObject);
            Document document = (Document) object;

            PageInfo tempPageInfo = new PageInfo();
            tempPageInfo.setOriginalFileName(document.getOriginalFileName());
            tempPageInfo.setDocumentName(document.getDocumentName());
            tempPageInfo.setOriginalHeight(0);
            tempPageInfo.setOriginalWidth(0);
            tempPageInfo.setPageHeight(0.0);
            tempPageInfo.setPageWidth(0.0);
            tempPageInfo.setInProcess(2);
            tempPageInfo.setPageNumber(0);
            tempPageInfo.setIsSynced(2);
            tempPageInfo.setDocumentRevisionID(document.getDocumentRevisionID());
            tempPageInfo.setPINProjectID(document.getPINProjectID());
            tempPageInfo.setPWUserID(FrameworkUtil.getUserId());

            // intValue on a null page count throws into the outer catch, so no rows are inserted.
            int pageSize = document.getTotalPages().intValue();
            if (pageSize == 0) {
                pageSize = 1;
            }
            for (int i = 1; i <= pageSize; i++) {
                tempPageInfo.setPageNumber(i);
                SQLOperation.insertWithSQLStatement(tempPageInfo, methodList, DBTables.PAGE_INFO, bindingObject, pageInfoStatement);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a JSON array of page objects from savedFile into PageInfo rows for the document and
     * inserts them one by one. The page values are declared outside the loop, so a field missing
     * from one object keeps the value from the previous object. A parse error keeps the rows read
     * before it, and those rows are still sorted and inserted.
     */
    private void insertPageInfoAfterSuccessfulUnzip1(String savedFile, DownloadInfo downloadInfo, Object object) {
        ArrayList<PageInfo> pageInfos = new ArrayList<>();
        try {
            FileInputStream inputStream = new FileInputStream(savedFile);

            JsonReader reader = new JsonReader(new InputStreamReader(new BufferedInputStream(inputStream)));

            int PageNumber = 0;
            double PageWidth = 0;
            double PageHeight = 0;

            int originalWidth = 0;
            int originalHeight = 0;

            try {
                reader.beginArray();

                while (reader.hasNext()) {
                    reader.beginObject();
                    while (reader.hasNext()) {

                        String name = reader.nextName();
                        if (name.equals("pageNumber")) {
                            PageNumber = reader.nextInt();
                        } else if (name.equals("pageWidth")) {
                            PageWidth = reader.nextDouble();
                        } else if (name.equals("pageHeight")) {
                            PageHeight = reader.nextDouble();
                        } else if (name.equals("OriginalWidth")) {
                            originalWidth = reader.nextInt();
                        } else if (name.equals("OriginalHeight")) {
                            originalHeight = reader.nextInt();
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();

                    Document document = (Document) object;
                    PageInfo tempPageInfo = new PageInfo();
                    tempPageInfo.setPageNumber(PageNumber);
                    tempPageInfo.setOriginalFileName(document.getOriginalFileName());
                    tempPageInfo.setDocumentName(document.getDocumentName());
                    tempPageInfo.setOriginalHeight(originalHeight);
                    tempPageInfo.setOriginalWidth(originalWidth);
                    tempPageInfo.setPageHeight(PageHeight);
                    tempPageInfo.setPageWidth(PageWidth);
                    // Page 1 gets InProcess 2 and IsSynced 2. Other pages get InProcess 0, and
                    // IsSynced 4 when the document itself is at 4, otherwise 0. For example, a
                    // document at IsSynced 4 gives page 1 the value 2 and pages 2 onward the value
                    // 4.
                    tempPageInfo.setInProcess((PageNumber == 1 ? 2 : 0));
                    tempPageInfo.setPageNumber(PageNumber);
                    tempPageInfo.setIsSynced((PageNumber == 1 ? 2 : (document.getIsSynced().intValue() == 4 ? 4 : 0)));
                    tempPageInfo.setDocumentRevisionID(document.getDocumentRevisionID());
                    tempPageInfo.setPINProjectID(document.getPINProjectID());
                    tempPageInfo.setPWUserID(FrameworkUtil.getUserId());
                    pageInfos.add(tempPageInfo);
                }

                reader.endArray();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                reader.close();
            }

            // A new PageInfo serves as the Comparator that orders the rows before their init times
            // are assigned.
            Collections.sort(pageInfos, new PageInfo());

            long initTime = System.currentTimeMillis();

            HashMap<Object, Object> bindingObject = new HashMap<>();
            for (PageInfo pageInfo : pageInfos) {


                // Only IsSynced 4 pages get a download init time, counted back 2 ms per page from
                // one shared start. With a start of 5000, page 2 gets 4996 and page 3 gets 4994,
                // so higher pages carry earlier times. All other pages get 0.
                pageInfo.setDownloadInitTime(pageInfo.getIsSynced().intValue() == 4 ? initTime - (2 * pageInfo.getPageNumber()) : 0L);

                // The binding map carries the key columns for SQLOperation.insert and is cleared
                // after every row.
                bindingObject.put("PWUserID", FrameworkUtil.getUserId());
                bindingObject.put("PINProjectID", pageInfo.getPINProjectID());
                bindingObject.put("PageNumber", pageInfo.getPageNumber());
                bindingObject.put("OriginalFileName", pageInfo.getOriginalFileName());
                SQLOperation.insert(pageInfo, bindingObject, DBTables.PAGE_INFO);

                bindingObject.clear();

            }
        } catch (Exception e) {
            e.getMessage();
        }


    }

    /**
     * Inserts placeholder rows for pages 1 up to the document's total page count, each with zero
     * sizes and with InProcess and IsSynced set to 2. Because every row is IsSynced 2, the
     * init-time rule below gives 0 to all of them. A count of 0 inserts nothing, unlike the unzip
     * variant.
     */
    private void insertPageInfoAfterSuccessfulDownload(Document document) {


        ArrayList<PageInfo> pageInfos = new ArrayList<>();

        try {
            int noOfPages = document.getTotalPages();
            for (int i = 1; i <= noOfPages; i++) {

                PageInfo tempPageInfo = new PageInfo();
                tempPageInfo.setPageNumber(i);
                tempPageInfo.setOriginalFileName(document.getOriginalFileName());
                tempPageInfo.setDocumentName(document.getDocumentName());
                tempPageInfo.setOriginalHeight(0);
                tempPageInfo.setOriginalWidth(0);
                tempPageInfo.setPageHeight(0.0);
                tempPageInfo.setPageWidth(0.0);
                tempPageInfo.setInProcess(2);
                tempPageInfo.setIsSynced(2);
                tempPageInfo.setDocumentRevisionID(document.getDocumentRevisionID());
                tempPageInfo.setPINProjectID(document.getPINProjectID());
                tempPageInfo.setPWUserID(FrameworkUtil.getUserId());
                pageInfos.add(tempPageInfo);
            }


        } catch (Exception e) {

            e.printStackTrace();
        }

        Collections.sort(pageInfos, new PageInfo());

        long initTime = System.currentTimeMillis();

        HashMap<Object, Object> bindingObject = new HashMap<>();
        for (PageInfo pageInfo : pageInfos) {


            pageInfo.setDownloadInitTime(pageInfo.getIsSynced().intValue() == 4 ? initTime - (2 * pageInfo.getPageNumber()) : 0L);

            bindingObject.put("PWUserID", FrameworkUtil.getUserId());
            bindingObject.put("PINProjectID", pageInfo.getPINProjectID());
            bindingObject.put("PageNumber", pageInfo.getPageNumber());
            bindingObject.put("OriginalFileName", pageInfo.getOriginalFileName());
            SQLOperation.insert(pageInfo, bindingObject, DBTables.PAGE_INFO);

            bindingObject.clear();

        }
    }

    /**
     * Writes the same placeholder page rows with plain SQLite inside one non-exclusive
     * transaction. A single ContentValues is reused, and only PageNumber and DownloadInitTime
     * change per page. insertOrThrow stops at the first failed insert; the transaction then ends
     * without being marked successful, so none of the pages are kept.
     */
    private void insertPageInfoAfterSuccessfulDownloadRB(Document document) {
        SQLiteDatabase sqLiteDatabase = DbUtils.getInstance().getDBInstance();
        long initTime = System.currentTimeMillis();
        sqLiteDatabase.beginTransactionNonExclusive();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("PINProjectID", document.getPINProjectID());
            contentValues.put("PWUserID", FrameworkUtil.getUserId());
            contentValues.put("PageWidth", 0);
            contentValues.put("PageHeight", 0);
            contentValues.put("OriginalWidth", 0);
            contentValues.put("OriginalHeight", 0);
            contentValues.put("OriginalFileName", document.getOriginalFileName());
            contentValues.put("DocumentName", document.getDocumentName());
            contentValues.put("DocumentRevisionID", document.getDocumentRevisionID());
            contentValues.put("IsSynced", 2);
            contentValues.put("InProcess", 2);

            for (int i = 1; i <= document.getTotalPages(); i++) {
                contentValues.put("PageNumber", i);
                // The init time depends on the document's IsSynced, not on the row's. A document
                // at 4 with a start of 9000 gives page 1 the value 8998 and page 2 the value 8996;
                // any other IsSynced gives 0.
                contentValues.put("DownloadInitTime", document.getIsSynced().intValue() == 4 ? initTime - (2 * i) : 0L);
                sqLiteDatabase.insertOrThrow(DBTables.PAGE_INFO, null, contentValues);

            }
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    /**
     * Asks the server for the document's VC status and parses the reply file into a
     * VCResponseStatus. It returns null when the reply file cannot be opened, and a parse error
     * returns the object as filled up to that point. width and height arrive as strings and go
     * through Integer.parseInt, so a non-numeric value ends the parse there.
     */
    public VCResponseStatus getVCStatus(Document document) {
        // The query string is appended directly to the base URL, with the document's server id and
        // a fixed objectType of 1.
        String sendUrl = WebApi.getInstance().getVCStatus() + "objectId=" + document.getProjectDocumentID() + "&objectType=1";
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("TokenKey", FrameworkUtil.getTokenKey());
        hashMap.put("PINProjectID", document.getPINProjectID().toString());
        ServerResponse vcStatusResponse = NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunication(sendUrl,
                hashMap, new JSONObject(), new JSONArray(), false, false);

        VCResponseStatus vcResponseStatus = null;
        try {
            FileInputStream statusFile = new FileInputStream(vcStatusResponse.getServerResponseStr().getNetworkStreamFilePath());
            JsonReader tokenJsonReader = new JsonReader(new InputStreamReader(new BufferedInputStream(statusFile)));
            vcResponseStatus = new VCResponseStatus();
            try {
                tokenJsonReader.beginObject();

                while (tokenJsonReader.hasNext()) {
                    String name = tokenJsonReader.nextName();
                    if (name.equals("TilesAvailable")) {
                        vcResponseStatus.setTilesAvailable(tokenJsonReader.nextString());
                    } else if (name.equals("SheetCount")) {
                        vcResponseStatus.setSheetCount(tokenJsonReader.nextString());
                    } else if (name.equals("width")) {
                        vcResponseStatus.setWidth(Integer.parseInt(tokenJsonReader.nextString()));
                    } else if (name.equals("height")) {
                        vcResponseStatus.setHeight(Integer.parseInt(tokenJsonReader.nextString()));
                    } else if (name.equals("EnqueStatus")) {
                        vcResponseStatus.setEnqueStatus(tokenJsonReader.nextBoolean());
                    } else if (name.equals("vcstatus")) {
                        vcResponseStatus.setVcStatus(tokenJsonReader.nextInt());
                    } else {
                        tokenJsonReader.skipValue();
                    }
                }

                tokenJsonReader.endObject();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The reply stream file is deleted after parsing, whether parsing succeeded or
                // not.
                tokenJsonReader.close();
                FrameworkUtil.deleteFile(vcStatusResponse.getServerResponseStr().getNetworkStreamFilePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vcResponseStatus;
    }

    /**
     * Sends a PUT carrying the attachment's server id. On a 200 reply, it copies ModifyBy and
     * ModifyDate onto the local row that has the returned TagAttachmentID. It returns true only
     * after that row is saved; no matching row or more than one match throws into the outer catch
     * and returns false.
     */
    private boolean updateTagAttachmentInServer(DownloadInfo downloadJob, TagAttachments tagAttachments) {

        boolean returnValue = false;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("TokenKey", DataProvider.INSTANCE.getTOKEN_MODULE());
        hashMap.put("PINProjectID", downloadJob.getPINProjectID().toString());

        JSONObject jsonBody = new JSONObject();
        try {

            jsonBody.put("TagAttachmentID", tagAttachments.getAttachmentId());
            String sendUrl = WebApi.getInstance().getTagAttachmentUpdateApi();
            ServerResponse updateTagAttachmentServer = NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunicationNew(sendUrl, hashMap,
                    jsonBody, new JSONArray(), true, PWPConstants.RequestMethod.PUT);


            if (updateTagAttachmentServer.getCustError().getmHttpStatusCode() == 200) {
                String result = FrameworkUtil.getJsonData(updateTagAttachmentServer);
                try {
                    JSONObject response = new JSONObject(result);
                    // The updated fields sit under a "data" object. get throws a JSONException
                    // when that object is missing, so the method returns false.
                    response = (JSONObject) response.get("data");

                    // optLong gives 0 for a missing TagAttachmentID, and the row lookup then uses
                    // 0.
                    long attachmentId = response.optLong("TagAttachmentID");
                    long modifyBy = response.optLong("ModifyBy");
                    String modifyDate1 = response.optString("ModifyDate");
                    Date modifyDate = DateTimeUtil.getDateFromServerString(modifyDate1);
                    QueryBuilder<TagAttachments> qb = DataProvider.daoSession.getTagAttachmentsDao().queryBuilder();
                    qb.where(TagAttachmentsDao.Properties.AttachmentId.eq(attachmentId));
                    TagAttachments update = qb.build().unique();
                    update.setModifyBy(modifyBy);
                    update.setModifyDate(modifyDate);
                    DataProvider.daoSession.getTagAttachmentsDao().insertOrReplace(update);
                    returnValue = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnValue;
    }

    /**
     * Posts a one-element Attachments array that describes the tag attachment, then stores the
     * server's new TagAttachmentID on the local row. The S3 path is sent empty and StorageID as 0.
     * It returns true only when the reply is 200, parses as an array and exactly one local row
     * matches.
     */
    private boolean createTagAttachmentInServer(DownloadInfo downloadJob, TagAttachments tagAttachments) {
        boolean returnValue = false;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("TokenKey", DataProvider.INSTANCE.getTOKEN_MODULE());
        hashMap.put("PINProjectID", downloadJob.getPINProjectID().toString());

        JSONObject jsonBody = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject attachmentJson = new JSONObject();
        try {
            attachmentJson.put("ObjectType", tagAttachments.getObjectType());
            attachmentJson.put("FileSize", tagAttachments.getFileSize());
            attachmentJson.put("DocumentTagID", tagAttachments.getDocumentTagId());
            attachmentJson.put("ObjectID", tagAttachments.getObjectId());
            attachmentJson.put("DocumentName", tagAttachments.getDocumentName());
            attachmentJson.put("PINProjectID", tagAttachments.getPinProjectId());
            attachmentJson.put("AttachmentType", tagAttachments.getAttachmentType());
            attachmentJson.put("S3Path", "");
            attachmentJson.put("OriginalFileName", tagAttachments.getOriginalFileName());
            attachmentJson.put("OriginalExtension", tagAttachments.getOriginalExtension());
            attachmentJson.put("StorageID", 0);

            jsonArray.put(attachmentJson);
            jsonBody.put("Attachments", jsonArray);
            String sendUrl = WebApi.getInstance().getTagAttachmentInsertApi();
            ServerResponse createTagAttachmentServer = NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunication(sendUrl, hashMap,
                    jsonBody, new JSONArray(), false, true);
            if (createTagAttachmentServer.getCustError().getmHttpStatusCode() == 200) {
                String result = FrameworkUtil.getJsonData(createTagAttachmentServer);
                try {
                    // The reply is a JSON array and only its first element is read. An empty array
                    // gives a null object, and dereferencing it fails into the outer catch, which
                    // returns false.
                    JSONArray arrAy = new JSONArray(result);
                    JSONObject response = arrAy.optJSONObject(0);
                    long attachmentId = response.optLong("TagAttachmentID");
                    // The local row is found by client id, original file name, project and
                    // document tag together. unique() throws when more than one row matches.
                    QueryBuilder<TagAttachments> qb = DataProvider.daoSession.getTagAttachmentsDao().queryBuilder();
                    qb.where(TagAttachmentsDao.Properties.TagAttachmentClientId.eq(tagAttachments.getTagAttachmentClientId()),
                            TagAttachmentsDao.Properties.OriginalFileName.eq(tagAttachments.getOriginalFileName()),
                            TagAttachmentsDao.Properties.PinProjectId.eq(tagAttachments.getPinProjectId()),
                            TagAttachmentsDao.Properties.DocumentTagId.eq(tagAttachments.getDocumentTagId()));
                    TagAttachments update = qb.build().unique();
                    update.setAttachmentId(attachmentId);
                    DataProvider.daoSession.getTagAttachmentsDao().update(update);
                    returnValue = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnValue;
    }

    /**
     * Posts album image metadata and, when the reply lists at least one image, writes the server
     * image id back locally. Every map value is a string, so size and album id are sent as text.
     * The object is sent as the only element of the JSON array body, with an empty JSON object
     * alongside it.
     */
    private boolean imageMetaDataUploadToApplicationServer(DownloadInfo downloadInfo, Image image) {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("OriginalFileName", image.getOriginalFileName());
        hashMap.put("PINProjectID", image.getPINProjectID().toString());
        hashMap.put("ImageDescription", "1");
        hashMap.put("fileExtension", FrameworkUtil.getFileExtension(image.getOriginalFileName()));
        hashMap.put("ImageName", image.getImageName());
        hashMap.put("ProjectAlbumID", String.valueOf(image.getProjectAlbumID()));
        hashMap.put("ImageSize", image.getImageSize().toString());
        hashMap.put("ImageTitle", image.getImageTitle());
        JSONObject jsonBody = new JSONObject(hashMap);
        JSONArray jsonArray = new JSONArray();
        boolean returnValue = false;
        try {
            jsonArray.put(0, jsonBody);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("TokenKey", FrameworkUtil.getTokenKey());
        // This header is named pinProjectId in lower camel case, unlike the PINProjectID header
        // used by the markup and tag calls.
        headers.put("pinProjectId", image.getPINProjectID().toString());

        String sendUrl = WebApi.getInstance().getUploadMetaDataAlbumImage();
        ServerResponse uploadImageMetaDataServer = NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunication(sendUrl, headers, new JSONObject(),
                jsonArray, false, true);
        if (uploadImageMetaDataServer.getCustError().getmHttpStatusCode() == 200) {


            ArrayList<Image> downloadinfos = parseAfterSuccessfulPostImageMetadata(uploadImageMetaDataServer, image);

            if (!downloadinfos.isEmpty()) {
                updateImageTableAfterUploadS3Metadata(downloadinfos);
                returnValue = true;
            }
        }


        return returnValue;
    }

    /**
     * Posts document metadata for a file already uploaded to S3. It returns true only if the reply
     * is 200 and carries a projectDocumentId above 0. The ids for document, revision and storage
     * are sent as 0 and read back from the reply into the given Document and the local table. The
     * extension first passes through checkAndAppendExtension.
     */
    private boolean documentMetaDataUploadToApplicationServer(DownloadInfo downloadInfo, Document document) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("projectId", document.getPINProjectID());
        body.put("fileName", document.getDocumentName());
        body.put("UploadStatus", 0);
        body.put("userId", document.getPWUserID());
        body.put("projectDocumentId", 0);
        body.put("sessionId", "");
        body.put("projectDocumentRevisionNo", 0);
        body.put("fileExtension", FrameworkUtil.checkAndAppendExtension(document.getOriginalExtension()));
        body.put("folderId", document.getProjectFolderID());
        body.put("projectDocumentRevisionId", 0);
        body.put("filePath", "");
        body.put("S3FileName", document.getOriginalFileName());
        body.put("storageId", 0);
        body.put("fileSize", document.getFilesize());
        body.put("publishingSource", 16);
        JSONObject jsonBody = new JSONObject(body);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("TokenKey", FrameworkUtil.getTokenKey());
        hashMap.put("pinProjectId", document.getPINProjectID().toString());

        String sendUrl = WebApi.getInstance().getUploadMetaDataProjectDocument();
        ServerResponse uploadDocumentMetaDataServer = NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunication(sendUrl,
                hashMap, jsonBody, new JSONArray(), false, true);


        boolean documentLevelOne = false;

        if (uploadDocumentMetaDataServer.getCustError().getmHttpStatusCode() == 200) {

            Document tempDocument = parseAfterSuccessfulPostDocumentMetadata(uploadDocumentMetaDataServer, document);
            if (tempDocument != null) {
                if (tempDocument.getProjectDocumentID() > 0) {

                    document.setProjectDocumentID(tempDocument.getProjectDocumentID());

                    document.setDocumentRevisionID(tempDocument.getDocumentRevisionID());

                    document.setRevisionNumber(tempDocument.getRevisionNumber());

                    document.setStorageID(tempDocument.getStorageID());

                    updateDocumentTableAfterUploadS3Metadata(document);

                    documentLevelOne = true;

                }
            }


        }
        return documentLevelOne;
    }

    /**
     * Reads a JSON array reply and, for each element, sets ProjectAlbumImageID on the single Image
     * passed in and adds that same instance to the list. For example, a two-element reply gives a
     * list that holds the image twice, carrying the second element's id. The stream file is
     * deleted in the finally block.
     */
    private ArrayList<Image> parseAfterSuccessfulPostImageMetadata(ServerResponse currentResponse, Image Image) {

        ArrayList<Image> imageArrayList = new ArrayList<>();
        try {
            FileInputStream metaDataFile = new FileInputStream(currentResponse.getServerResponseStr().getNetworkStreamFilePath());
            JsonReader tokenJsonReader = new JsonReader(new InputStreamReader(new BufferedInputStream(metaDataFile)));


            try {
                tokenJsonReader.beginArray();
                while (tokenJsonReader.hasNext()) {
                    tokenJsonReader.beginObject();

                    while (tokenJsonReader.hasNext()) {
                        String name = tokenJsonReader.nextName();
                        if (name.equals("ProjectAlbumImageID")) {

                            Image.setProjectAlbumImageID(tokenJsonReader.nextLong());

                        } else {
                            tokenJsonReader.skipValue();
                        }
                    }

                    tokenJsonReader.endObject();

                    imageArrayList.add(Image);

                }

                tokenJsonReader.endArray();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                tokenJsonReader.close();
                FrameworkUtil.deleteFile(currentResponse.getServerResponseStr().getNetworkStreamFilePath());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageArrayList;
    }

    /**
     * Returns a new Document that holds only the four ids read from the reply object. On a parse
     * error it returns what was read so far, and it never returns null. The reply file is removed
     * after reading.
     */
    private Document parseAfterSuccessfulPostDocumentMetadata(ServerResponse currentResponse, Document document) {
        Document tempDocument = new Document();
        try {
            FileInputStream metaDataFile = new FileInputStream(currentResponse.getServerResponseStr().getNetworkStreamFilePath());
            JsonReader tokenJsonReader = new JsonReader(new InputStreamReader(new BufferedInputStream(metaDataFile)));
            try {
                tokenJsonReader.beginObject();
                String name = "";

                while (tokenJsonReader.hasNext()) {
                    name = tokenJsonReader.nextName();
                    if (name.equals("projectDocumentId")) {
                        tempDocument.setProjectDocumentID(tokenJsonReader.nextLong());
                    } else if (name.equals("projectDocumentRevisionId")) {
                        tempDocument.setDocumentRevisionID(tokenJsonReader.nextLong());
                    } else if (name.equals("projectDocumentRevisionNo")) {
                        tempDocument.setRevisionNumber(tokenJsonReader.nextLong());
                    } else if (name.equals("storageId")) {
                        tempDocument.setStorageID(tokenJsonReader.nextLong());
                    } else {
                        tokenJsonReader.skipValue();
                    }
                }

                tokenJsonReader.endObject();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                tokenJsonReader.close();
                FrameworkUtil.deleteFile(currentResponse.getServerResponseStr().getNetworkStreamFilePath());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempDocument;
    }

    /**
     * Runs the type 6 update statement once per image. One map is reused, and its keys 1 to 4 are
     * overwritten each time with the server image id, project, user and image name.
     */
    private void updateImageTableAfterUploadS3Metadata(ArrayList<Image> singleImage) {
        HashMap<Object, Object> bindingObject = new HashMap<>();

        for (Image downloadInfo : singleImage) {
            bindingObject.put(1, downloadInfo.getProjectAlbumImageID());
            bindingObject.put(2, downloadInfo.getPINProjectID());
            bindingObject.put(3, downloadInfo.getPWUserID());
            bindingObject.put(4, downloadInfo.getImageName());

            JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance()
                    .getJobUpdateSQLAfterS3Upload(6), bindingObject);
        }


    }

    /**
     * Runs the type 2 update statement, with the document's server ids in keys 1 to 4 and the
     * project, user and original file name in keys 5 to 7.
     */
    private void updateDocumentTableAfterUploadS3Metadata(Document currentDocument) {
        HashMap<Object, Object> bindingObject = new HashMap<>();
        bindingObject.put(1, currentDocument.getProjectDocumentID());
        bindingObject.put(2, currentDocument.getDocumentRevisionID());
        bindingObject.put(3, currentDocument.getRevisionNumber());
        bindingObject.put(4, currentDocument.getStorageID());
        bindingObject.put(5, currentDocument.getPINProjectID());
        bindingObject.put(6, currentDocument.getPWUserID());
        bindingObject.put(7, currentDocument.getOriginalFileName());

        JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance()
                .getJobUpdateSQLAfterS3Upload(2), bindingObject);


    }

    /**
     * Posts the report and returns true when a 200 reply is applied to the local tables. On
     * success it also calls callFileUpdateApi, whose outcome does not change the return value. The
     * callback must be an ArcJobAsyncTask, because it is cast to publish the current job state
     * before the first post.
     */
    private boolean reportCreationTask(Report uploadReport) {
        ((ArcJobAsyncTask) this.callback).onCreateJOb(this.downloadInfo);
        boolean returnValue = false;
        int count = 0;
        // count grows only on non-200 replies, so the loop makes at most two posts. Any 200 reply
        // breaks out at once, even one that cannot be parsed, and that case returns false without
        // a second try.
        while (count != 2) {

            ServerResponse reportCreateResponse = NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunicationNew(
                    WebApi.getInstance().getReportCreateApis(uploadReport.getPINProjectID()),
                    reportDataApiCallHeaderInfo(), createDataForNetwork(uploadReport)
                    , new JSONArray(), true, PWPConstants.RequestMethod.POST);

            if (reportCreateResponse.getCustError().getmHttpStatusCode() == 200) {
                if (updateReportTableAfterDataApiCall(reportCreateResponse, uploadReport)) {
                    callFileUpdateApi(uploadReport);
                    returnValue = true;
                }
                break;
            } else {
                count++;
            }

        }
        return returnValue;
    }

    /**
     * Uploads the job file into "/PDFReports/" with at most two attempts, and returns true only
     * when uploadFileToS3 returns 1. Exceptions are not caught here.
     */
    private boolean reportPdfUploadTask() {
        boolean f = false;
        AmazonS3 amazonS32 = new AmazonS3(this.downloadInfo, this.callback);

        for (int i = 0; i != 2; i++) {

            String extraPath = "/PDFReports/";
            if (amazonS32.uploadFileToS3(extraPath) == 1) {
                f = true;
                break;
            }

        }
        return f;
    }

    /**
     * Posts the attachment. On a non-error reply it stores the first result's ReportAttachmentID,
     * sets IsSynced 2, recounts the report's pending attachments and gives true. Any other reply or
     * exception gives false.
     */
    private boolean callReportAttachmentAddApi(AttachmentModel model) {

        String url = WebApi.getInstance().getAddAttachmentApis();

        ServerResponse serverResponse = NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunicationNew(url,
                reportDataApiCallHeaderInfo(), model.getNetworkDataObject(), new JSONArray(), true, PWPConstants.RequestMethod.POST);


        if (serverResponse.getCustError().getmHttpStatusCode() == 200) {

            if (serverResponse != null) {
                // The reply file is read as an AttachmentModelResponse with the shared Gson
                // instance, and try-with-resources closes the stream.
                Type type = new TypeToken<AttachmentModelResponse>() {
                }.getType();
                try (FileInputStream response = new FileInputStream(serverResponse.getServerResponseStr().getNetworkStreamFilePath())) {
                    AttachmentModelResponse loginresponse = BusinessObjectUtils.Companion.getGsonInstance().fromJson(new InputStreamReader(response), type);
                    if (loginresponse != null && !loginresponse.isError()) {

                        // Only the first result is used. An empty result list throws, the
                        // exception is caught below, and the method returns false.
                        model.setReportAttachmentID(loginresponse.getResult().get(0).getReportAttachmentID());
                        model.setIsSynced(2);

                        DataProvider.daoSession.getAttachmentModelDao().update(model);

                        // Once this attachment has a server id and IsSynced 2, it no longer
                        // matches getPendingAttachmentCountReport. If it was counted before, a
                        // stored count of 3 therefore becomes 2.
                        Report report = DataProvider.daoSession.getReportDao().load(model.getPdfClientReportID());
                        report.setPendingAttachmentCounts(getPendingAttachmentCountReport(report.getPINProjectID(), report.getPWUserID(), report.getPdfClientReportID()));
                        report.update();
                        return true;
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
        return false;
    }

    /**
     * Headers shared by the report calls: the module token, a JSON content type, a fixed module
     * id, and a csrc value produced by Encryption from the string "4". The header names are lower
     * case here, unlike in getStandardHeader.
     */
    private HashMap<String, String> reportDataApiCallHeaderInfo() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("tokenkey", DataProvider.INSTANCE.getTOKEN_MODULE());
        hashMap.put("Content-Type", "application/json");
        hashMap.put("moduleid", "pwc");
        hashMap.put("csrc", Encryption.getInstance().encryptString("4"));
        return hashMap;
    }

    /**
     * Parses the create reply with Gson. When the reply is not an error, it stores the first
     * result's server id on the in-memory report and merges all returned reports into the local
     * tables. It returns true only if both steps finish without an exception, and a null response
     * gives false.
     */
    private boolean updateReportTableAfterDataApiCall(ServerResponse response, Report report) {

        boolean flag = false;
        if (response != null) {
            Type type = new TypeToken<ReportListResponse>() {
            }.getType();
            try (FileInputStream fileStream = new FileInputStream(response.getServerResponseStr().getNetworkStreamFilePath())) {
                ReportListResponse loginresponse = BusinessObjectUtils.Companion.getGsonInstance().fromJson(new InputStreamReader(fileStream), type);
                if (loginresponse != null && !loginresponse.isError()) {
                    try {
                        report.setPdfReportID(loginresponse.getResult().get(0).getPdfReportID());
                        updateReportDataAfterDataApiCall(loginresponse, report.getPINProjectID());
                        flag = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }


        return flag;
    }

    /**
     * Merges each server report into the local database. It finds the matching local row by
     * project and user plus either client id or server id, copies the local-only fields onto the
     * server copy, and saves it with its comments, attachments and assignees. A server report with
     * no local match ends the method, so later reports in the list are not stored.
     */
    private void updateReportDataAfterDataApiCall(ReportListResponse response, long pinProjectId) {
        List<Report> docList = response.getResult();
        Report report = null;
        Report tempServerReport = null;
        if (response != null) {
            if (docList.size() > 0) {

                for (Report serverReport : docList) {

                    Log.i("Report", "Online DataAfterDataApiCall:" + "\n" + serverReport.toString());
                    QueryBuilder<Report> queryBuilder = DataProvider.daoSession.getReportDao().queryBuilder();
                    queryBuilder.where(ReportDao.Properties.PINProjectID.eq(pinProjectId),
                            ReportDao.Properties.PWUserID.eq(FrameworkUtil.getUserId()));
                    // The client id is tried first, and the server id only when the client id is 0
                    // or less. When neither id is positive, there is no match.
                    if (serverReport.getPdfClientReportID() > 0) {
                        queryBuilder.where(ReportDao.Properties.PdfClientReportID.eq(serverReport.getPdfClientReportID()));
                        tempServerReport = queryBuilder.build().unique();
                    } else if (serverReport.getPdfReportID() > 0) {
                        queryBuilder.where(ReportDao.Properties.PdfReportID.eq(serverReport.getPdfReportID()));
                        tempServerReport = queryBuilder.build().unique();
                    } else {
                        tempServerReport = null;
                    }
                    if (tempServerReport != null) {
                        report = serverReport;
                    } else {
                        return;
                    }

                    if (tempServerReport != null) {
                        report.setIsSynced(2);
                        report.setDownloadInitTime(tempServerReport.getDownloadInitTime());
                        report.setPdfClientReportID(tempServerReport.getPdfClientReportID());
                        report.setIsDetailAvailable(tempServerReport.getIsDetailAvailable());
                        report.setPWUserID(tempServerReport.getPWUserID());
                        report.setUploadOrDownload(tempServerReport.getUploadOrDownload());
                        // A stored pending count of 0 is saved as -1, and any other value is
                        // carried over. callMergeAnnotationAPi treats both 0 and -1 as nothing
                        // pending, because it checks for counts of 0 or less.
                        report.setPendingAttachmentCounts(tempServerReport.getPendingAttachmentCounts() == 0 ? -1 : tempServerReport.getPendingAttachmentCounts());
                    }
                    report.setInProcess(2);
                    report.setIsDetailAvailable(tempServerReport.getIsDetailAvailable());

                    DataProvider.daoSession.getReportDao().insertOrReplaceInTx(report);


                    // Comments are stored against the merged report's client id and user, so they
                    // stay attached to the local row rather than to a new one.
                    List<CommentModel> commentLists = report.getComments();

                    for (CommentModel model : commentLists) {
                        model.setPdfClientReportID(report.getPdfClientReportID());
                        model.setPwUserID(report.getPWUserID());
                        // A comment without a client id gets the current time in milliseconds as
                        // its client id.
                        model.setReportClientCommentID(model.getReportClientCommentID() != 0 ? model.getReportClientCommentID() : System.currentTimeMillis());
                        DataProvider.daoSession.getCommentModelDao().insertOrReplaceInTx(model);
                    }


                    // The greenDAO session is attached to the Gson-built report before its
                    // attachments are read.
                    report.__setDaoSession(DataProvider.daoSession);
                    List<AttachmentModel> attachmentModels = report.getAttachments();

                    AttachmentModel tempAttachment = null;

                    for (AttachmentModel attachment : attachmentModels) {
                        try {
                            QueryBuilder<AttachmentModel> queryBuilder1 = DataProvider.daoSession.getAttachmentModelDao().queryBuilder();

                            // Attachments are matched by server id first, then by client id. A
                            // match passes on the local sync state, paths and client id, and turns
                            // IsSynced or InProcess 100 into 0; for example, a local IsSynced of
                            // 100 gives 0, while 2 stays 2. An unmatched attachment gets
                            // System.nanoTime() as its new client id.
                            if (attachment.getReportAttachmentID() > 0) {
                                queryBuilder1.where(AttachmentModelDao.Properties.ReportAttachmentID.eq(attachment.getReportAttachmentID()));
                                tempAttachment = queryBuilder1.build().unique();
                            } else if (attachment.getReportClientAttachmentID() != 0) {
                                queryBuilder1.where(AttachmentModelDao.Properties.ReportClientAttachmentID.eq(attachment.getReportClientAttachmentID()));
                                tempAttachment = queryBuilder1.build().unique();
                            } else {
                                tempAttachment = null;
                            }

                            if (tempAttachment != null) {
                                attachment.setIsSynced(tempAttachment.getIsSynced() == 100 ? 0 :
                                        tempAttachment.getIsSynced());
                                attachment.setInProcess(tempAttachment.getInProcess() == 100 ? 0 :
                                        tempAttachment.getInProcess());
                                attachment.setUploadOrDownload(tempAttachment.getUploadOrDownload());
                                attachment.setUploadStatus(tempAttachment.getUploadStatus());
                                attachment.setDownloadInitTime(tempAttachment.getDownloadInitTime());
                                attachment.setFilePath(tempAttachment.getFilePath());
                                attachment.setThumbnailPath(tempAttachment.getThumbnailPath());
                                attachment.setReportClientAttachmentID(tempAttachment.getReportClientAttachmentID());
                            } else {
                                attachment.setReportClientAttachmentID(System.nanoTime());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Every attachment is tied to the merged report's server and client ids,
                        // user and project before it is saved, even when the lookup above threw.
                        attachment.setPdfReportID(report.getPdfReportID());
                        attachment.setPdfClientReportID(report.getPdfClientReportID());
                        attachment.setPwUserID(report.getPWUserID());
                        attachment.setPinProjectID(report.getPINProjectID());

                        DataProvider.daoSession.getAttachmentModelDao().insertOrReplaceInTx(attachment);

                    }

                    // Assignees get the same client-id fallback as comments, using the current
                    // time in milliseconds.
                    List<ReportAssignee> reportAssignees = report.getAssignees();

                    for (ReportAssignee assignee : reportAssignees) {
                        assignee.setPdfClientReportID(report.getPdfClientReportID());
                        assignee.setPinProjectID(report.getPINProjectID());
                        assignee.setReportClientAssigneeID(assignee.getReportClientAssigneeID() != 0 ? assignee.getReportClientAssigneeID() : System.currentTimeMillis());
                        DataProvider.daoSession.getReportAssigneeDao().insertOrReplaceInTx(assignee);
                    }
                }
            }
        }
    }

    /**
     * Builds the create or update body for a report. The Status, SubmittedBy and isSubmit fields
     * follow from the approval status and approval type, and the comments come from the report
     * plus, for some statuses, a generated submission comment. JSON errors are printed, and the
     * object as built so far is returned.
     */
    private JSONObject createDataForNetwork(Report report) {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("PDFReportTemplateID", report.getPDFReportTemplateID());
            jsonObject.put("ReportDate", report.getReportDate());
            jsonObject.put("PINProjectID", report.getPINProjectID());
            jsonObject.put("ReportFolderID", report.getReportFolderID());

            jsonObject.put("OriginalFileName", report.getOriginalFileName() == null ? "" : report.getOriginalFileName());

            jsonObject.put("Note", report.getNote() != null ? report.getNote() : "");

            jsonObject.put("PDFClientReportID", report.getPdfClientReportID());

            jsonObject.put("CreateBy", report.getCreateBy());

            // A report that already has a server id sends it as PDFReportID, while a new report
            // sends CreatedByName instead.
            if (report.getPdfReportID() > 0) {
                jsonObject.put("PDFReportID", report.getPdfReportID());
            } else {
                jsonObject.put("CreatedByName", report.getCreatedByName());
            }

            jsonObject.put("SubmittedBy", report.getSubmittedBy());
            // isSubmit starts as true and becomes false for Draft, Approved and Rejected. The
            // branch below sets it back to true for Approved with No_approval_required.
            jsonObject.put("isSubmit", true);

            if (report.getStatus() == PEnums.ApprovalStatus.Draft.getCode() ||
                    report.getStatus() == PEnums.ApprovalStatus.Approved.getCode() ||
                    report.getStatus() == PEnums.ApprovalStatus.Rejected.getCode()) {
                jsonObject.put("isSubmit", false);
            }

            // Resubmit is sent as Pending, submitted by the current user. Approved under
            // All_must_approve sends OperationType 3 and no Status key at all. Any other case
            // sends the stored status, with SubmittedBy set to the current user for Pending or for
            // Approved without approval, and to 0 for Draft. For example, Pending gives Status
            // Pending, SubmittedBy the user id, and isSubmit true.
            if (report.getStatus() == PEnums.ApprovalStatus.Resubmit.getCode()) {
                jsonObject.put("Status", PEnums.ApprovalStatus.Pending.getCode());
                jsonObject.put("SubmittedBy", FrameworkUtil.getUserId());

            } else if (report.getApprovalType() == PEnums.ApprovalPermissionString.All_must_approve.getCode()
                    && report.getStatus() == PEnums.ApprovalStatus.Approved.getCode()) {
                jsonObject.put("OperationType", 3);

            } else {

                jsonObject.put("Status", report.getStatus());

                if (report.getStatus() == PEnums.ApprovalStatus.Approved.getCode() &&
                        report.getApprovalType() == PEnums.ApprovalPermissionString.No_approval_required.getCode()) {
                    jsonObject.put("SubmittedBy", FrameworkUtil.getUserId());
                    jsonObject.put("isSubmit", true);

                } else if (report.getStatus() == PEnums.ApprovalStatus.Pending.getCode()) {
                    jsonObject.put("SubmittedBy", FrameworkUtil.getUserId());

                } else if (report.getStatus() == PEnums.ApprovalStatus.Draft.getCode()) {
                    jsonObject.put("SubmittedBy", 0);

                }

            }

            JSONArray jsonArray = new JSONArray();

            // Approved without approval, or Pending, adds a first comment "Form has been
            // submitted" with ReportActivity 1 and a nanoTime client id, plus a
            // TrackAssigneeStatus object. Resubmit does not qualify here, because the test reads
            // the stored status.
            if ((PEnums.ApprovalStatus.Approved.getCode() == report.getStatus() &&
                    report.getApprovalType() == PEnums.ApprovalPermissionString.No_approval_required.getCode()) ||
                    (PEnums.ApprovalStatus.Pending.getCode() == report.getStatus())) {

                JSONObject reportCommentJsonObject = new JSONObject();
                reportCommentJsonObject.put("Comment", "Form has been submitted");
                reportCommentJsonObject.put("ReportActivity", 1);
                reportCommentJsonObject.put("ReportCommentClientID", System.nanoTime());

                jsonArray.put(reportCommentJsonObject);

                // org.json accepts this unquoted key and produces an object whose ApprovalStatus
                // is 0.
                jsonObject.put("TrackAssigneeStatus", new JSONObject("{ApprovalStatus : 0}"));
            }

            // Stored comments follow the generated one in their list order, and each is tagged
            // with the report's client id.
            if (report.getComments() != null && report.getComments().size() > 0) {
                List<CommentModel> commentModels = report.getComments();

                for (CommentModel model : commentModels) {
                    JSONObject commentObject = new JSONObject();
                    commentObject.put("Comment", model.getComment());
                    commentObject.put("PDFClientReportID", report.getPdfClientReportID());
                    commentObject.put("ReportClientCommentID", model.getReportClientCommentID());
                    commentObject.put("CreateBy", model.getCreateBy());
                    commentObject.put("CreateByName", model.getCreateByName());
                    commentObject.put("CreateDate", model.getCreateDate());
                    commentObject.put("PWUserID", model.getPwUserID());

                    jsonArray.put(commentObject);
                }
            }
            jsonObject.put("Comments", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Counts the report's attachments for this project and user that have no server id
     * (ReportAttachmentID 0) and are not IsSynced 2. The whole list is loaded just to take its
     * size.
     */
    private int getPendingAttachmentCountReport(long pinProjectId, long pwUserId, long reportClientId) {
        QueryBuilder<AttachmentModel> queryBuilder = DataProvider.daoSession
                .getAttachmentModelDao().queryBuilder();
        queryBuilder.where(AttachmentModelDao.Properties.PinProjectID.eq(pinProjectId),
                AttachmentModelDao.Properties.PwUserID.eq(pwUserId),
                AttachmentModelDao.Properties.PdfClientReportID.eq(reportClientId),
                AttachmentModelDao.Properties.ReportAttachmentID.eq(0),
                AttachmentModelDao.Properties.IsSynced.notEq(2));
        return queryBuilder.list().size();

    }

    private boolean createPDFReportInServer(DownloadInfo downloadJob, Report pdfReport) {
        boolean returnValue = false;


        return returnValue;
    }

    /**
     * Posts UpdateType 2 for the report's server id. On a 200 reply whose error flag is false, a
     * non-empty FileModifyDate from the first result is saved on the stored report, which is
     * marked IsSynced 2 and then passed to callMergeAnnotationAPi. Failures are printed or
     * ignored, and nothing is returned.
     */
    private void callFileUpdateApi(Report report) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PINProjectID", report.getPINProjectID());
            jsonObject.put("PDFReportID", report.getPdfReportID());
            jsonObject.put("UpdateType", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServerResponse serverResponse = NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunicationNew(WebApi.getInstance().getReportFileUpdate(),
                reportDataApiCallHeaderInfo(),
                jsonObject, new JSONArray(), true, PWPConstants.RequestMethod.POST);

        if (serverResponse.getCustError().getmHttpStatusCode() == 200) {
            String response = FrameworkUtil.getJsonData(serverResponse);
            if (response != null && !TextUtils.isEmpty(response)) {
                try {
                    JSONObject responseObject = new JSONObject(response);
                    // optBoolean defaults to true, so a reply without an error key counts as an
                    // error and changes nothing.
                    if (!responseObject.optBoolean("error", true)) {
                        JSONArray resultArray = responseObject.getJSONArray("result");
                        JSONObject resultArrayJsonObject = resultArray.getJSONObject(0);
                        String fileModifyDate = resultArrayJsonObject.getString("FileModifyDate");

                        if (fileModifyDate != null && !TextUtils.isEmpty(fileModifyDate)) {
                            // The stored report is loaded by client id rather than taken from the
                            // passed object, so the merge check works on an entity attached to the
                            // DAO session.
                            Report storedReport = DataProvider.daoSession.getReportDao().load(report.getPdfClientReportID());
                            if (storedReport != null) {
                                storedReport.setFileModifyDate(fileModifyDate);
                                storedReport.setIsSynced(2);
                                storedReport.update();
                                callMergeAnnotationAPi(storedReport);
                            }

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Sends the merge-annotation request only for an Approved report with no pending attachments
     * (a count of 0 or less, so -1 qualifies) and with IsFileModified 0. The reply is ignored.
     */
    private void callMergeAnnotationAPi(Report serverReport) {
        // refresh first reloads the report from the database, so the checks use stored values. It
        // needs an entity that belongs to the DAO session.
        serverReport.refresh();

        if (serverReport.getStatus() == PEnums.ApprovalStatus.Approved.getCode()) {
            if (serverReport.getPendingAttachmentCounts() <= 0 && serverReport.getIsFileModified() == 0) {

                NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunicationNew(
                        WebApi.getInstance().getCreateMergeAnnotationApi(), getStandardHeader(),
                        getMergeAnnotationObject(serverReport), new JSONArray(), true, PWPConstants.RequestMethod.POST);

            }
        }

    }

    /**
     * Minimal headers for the merge call: the module token under TokenKey and a JSON content type.
     */
    public HashMap<String, String> getStandardHeader() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("TokenKey", DataProvider.INSTANCE.getTOKEN_MODULE());
        hashMap.put("Content-Type", "application/json");
        return hashMap;
    }

    /**
     * Body for the merge request. It holds fixed object, merge and request types, the report's
     * server id as ObjectID, the module token, and empty annotations.
     */
    private JSONObject getMergeAnnotationObject(Report pdfReport) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ObjectType", 47);
            // The label is "#" plus the report number, then "|" and the report date in "MMM d,
            // yyyy" form; for example, report 12 gives "#12|" followed by that date.
            jsonObject.put("OrginalFileName", "#" + pdfReport.getReportNumber() + "|" + DateTimeUtil.getDisplayDateString(
                    "MMM d, yyyy", pdfReport.getReportDate()));
            jsonObject.put("PinProjectID", pdfReport.getPINProjectID());
            jsonObject.put("UserToken", DataProvider.INSTANCE.getTOKEN_MODULE());
            jsonObject.put("ObjectID", pdfReport.getPdfReportID());
            jsonObject.put("Annotations", "");
            jsonObject.put("mergeRequsetType", 2);
            jsonObject.put("MergeType", 29);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
