/*
 * Drives MakeJobFromDB.getReadyJobForQueue against rows written straight into sync.db or through
 * the DAO session, then runs chosen jobs on a background executor through ArcJobAsyncTask and
 * checks the job statuses and the rows afterwards. Each test first rebuilds the static database
 * singletons and signs in over the network, so the token and the AppCredPref user are in place
 * before any job is built; the first test does this inline, the others through signedIn.
 * DataProvider.daoSession is static and shared by every test, and is set before rows are inserted
 * through it and before jobs are queued. The size argument caps how many jobs come back, and the
 * project passed in decides which report attachments are picked.
 */
package com.mivavik.framework.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.mivavik.businessobject.models.Project;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.db.DbUtils;
import com.mivavik.framework.db.SyncDatabaseHelper;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.utils.Encryption;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.pwc.launcher.Device;
import com.mivavik.skysitebusinessobject.pdfmodel.AttachmentModel;
import com.mivavik.skysitebusinessobject.pdfmodel.Report;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * A document waiting in sync.db for upload runs as OperateJob runs it (MakeJobFromDB, CreateJob,
 * ArcJobAsyncTask, ProcessingJob): the file goes to S3 and its metadata to the server, and the row gets the server's ids.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MakeJobFromDBTest {

    @Test
    public void documentUploadJobRunsFromRowToServer() throws Exception {
        // Conscrypt left in the JVM's providers by an earlier test breaks the JDK's TLS set-up
        java.security.Security.removeProvider("Conscrypt");
        // The static instances left by an earlier test in the same JVM are cleared, so the
        // database opened below belongs to this test's application rather than a previous one.
        Device.host();
        ARCFrameWork.getInstance().init(RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(DbUtils.class, "sInstance", null);
        ReflectionHelpers.setStaticField(DbUtils.class, "db", null);
        ReflectionHelpers.setStaticField(SyncDatabaseHelper.class, "sInstance", null);
        // signed in as the sign-in screen leaves it: the token (kept by NetworkOperation) and the user in AppCredPref
        HashMap<String, String> headers = new HashMap<>();
        // Credentials go out as encrypted header values, the same way NetworkOperationTest sends
        // them; the reply object is not kept, only the token the call stores.
        headers.put("LoginId", Encryption.getInstance().encryptString("ann@harbor.example"));
        headers.put("Password", Encryption.getInstance().encryptString("harbor123"));
        NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunication(WebApi.getInstance().getAuthenticationUrl(),
                headers, new JSONObject(), new JSONArray(), true, true);
        // commit, unlike apply, writes synchronously, so the user and account ids are stored
        // before any job is built.
        ARCFrameWork.getContext().getSharedPreferences("AppCredPref", 0).edit()
                .putLong("PWUserID", 11).putLong("PWAccountID", 1).commit();

        // the row and file an upload leaves for the job engine
        File file = new File(FrameworkUtil.getDownloadPath("site-notes", "101"), "site-notes.pdf");
        // The first .pdf found under stubs/server/files gives the upload real bytes; an empty or
        // missing folder fails here, and Files.copy without options throws if the target already
        // exists.
        Files.copy(Paths.get("stubs/server/files").toFile().listFiles((d, n) -> n.endsWith(".pdf"))[0].toPath(), file.toPath());
        ContentValues row = new ContentValues();
        // -1 is the starting id; the final query expects the job to have replaced it and
        // DocumentRevisionID with positive values.
        row.put("ProjectDocumentID", -1);
        row.put("PINProjectID", 101);
        row.put("PWUserID", 11);
        row.put("ProjectFolderID", 0);
        row.put("DocumentName", "Site notes");
        row.put("OriginalFileName", "site-notes");
        row.put("OriginalExtension", "pdf");
        // Taken from the copied file, so the stored size matches the bytes that are uploaded.
        row.put("Filesize", file.length());
        row.put("IsSynced", 0);
        row.put("UploadOrDownload", 1);
        SQLiteDatabase db = DbUtils.getInstance().getDBInstance();
        // handed over by the main screen (ModuleControllerActivity.initializeModuleInteraction) before jobs run
        DataProvider.daoSession = DbUtils.getInstance().getDaoHelper().getDaoSession();
        // insertOrThrow raises an SQLException on failure instead of returning -1, so a bad row
        // stops the test here.
        db.insertOrThrow("document", null, row);

        Project project = new Project();
        project.setPINProjectID(101L);
        project.setIsSynced(2);
        // One row waits, so one job comes back even with room for four.
        List<CreateJob> jobs = new MakeJobFromDB().getReadyJobForQueue(project, 4);
        assertEquals(1, jobs.size());
        CreateJob job = jobs.get(0);
        DownloadInfo info = job.makeJobDataForDownloadInfo(job);
        // The prepared DownloadInfo must report 1 here before it runs; the run helper skips this
        // check.
        assertEquals(1, info.getIsMakingJobError());

        DownloadInfo[] result = new DownloadInfo[1];
        // A one-element array lets the completion lambda hand its value back to the test thread.
        ArcJobAsyncTask<DownloadInfo> task = new ArcJobAsyncTask<>(DownloadInfo.class, job, out -> result[0] = out, "jobExecution", info);
        task.setInterMidiateCall(d -> { });
        // The job, the task and its DownloadInfo travel under keys 1 to 3 as the task's single
        // parameter.
        HashMap<Object, Object> map = new HashMap<>();
        map.put(1, job);
        map.put(2, task);
        map.put(3, info);
        // A single-thread executor runs the job off the test thread, which stays free to pump the
        // main Looper below.
        task.executeOnExecutor(Executors.newSingleThreadExecutor(), map);
        // Polls for at most 600 × 50 ms = 30 s, idling the main Looper each round so work posted
        // to it runs; if time runs out result stays null and the next line throws.
        for (int i = 0; i < 600 && result[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // 2 is the status these tests expect from a completed run; the failing attachment test
        // below expects 100.
        assertEquals(2, result[0].getJobStatus());
        try (Cursor c = db.rawQuery("SELECT ProjectDocumentID, DocumentRevisionID FROM document WHERE OriginalFileName = 'site-notes'", null)) {
            assertTrue(c.moveToFirst());
            // Both ids being positive shows the server's numbers were written back into the same
            // row.
            assertTrue(c.getLong(0) > 0 && c.getLong(1) > 0);
        }
    }

    @Test
    public void attachmentDownloadsAreQueuedNoMoreThanAsked() throws Exception {
        signedIn();
        // Six attachments of report 7101, client ids 1 to 6 and server ids 501 to 506, all in
        // project 101.
        for (long id = 1; id <= 6; id++) {
            AttachmentModel a = new AttachmentModel();
            a.setReportClientAttachmentID(id);
            a.setReportAttachmentID(500 + id);
            a.setPdfReportID(7101);
            a.setPinProjectID(101);
            a.setPwUserID(11L);
            a.setOriginalFileName("photo-" + id);
            DataProvider.daoSession.getAttachmentModelDao().insert(a);
        }
        // Six candidates against a cap of four give exactly four jobs.
        assertEquals(4, new MakeJobFromDB().getReadyJobForQueue(project(101), 4).size());
    }

    @Test
    public void reportAttachmentUploadsWaitForTheirOwnProject() throws Exception {
        signedIn();
        // The report and its attachment belong to project 202, not the project stored in
        // AppCredPref by signedIn.
        DataProvider.daoSession.getAttachmentModelDao().insert(attachmentToUpload(9, 7201, 202));

        // Queued for project 101 nothing is found; only asking for 202 picks the attachment up.
        assertEquals(0, new MakeJobFromDB().getReadyJobForQueue(project(101), 4).size());
        assertEquals(1, new MakeJobFromDB().getReadyJobForQueue(project(202), 4).size());
    }

    @Test
    public void reportPdfUploadClearsItsModifiedMark() throws Exception {
        SQLiteDatabase db = signedIn();
        Report report = new Report();
        report.setPdfClientReportID(5);
        report.setPdfReportID(7101);
        report.setPINProjectID(101);
        report.setPWUserID(11);
        report.setOriginalFileName("daily-7101");
        // Marked for upload and as modified; the run must bring IS_FILE_MODIFIED back to 0.
        report.setUploadOrDownload(1);
        report.setIsFileModified(1);
        DataProvider.daoSession.getReportDao().insert(report);
        // The copy is named after OriginalFileName plus .pdf inside the report folder of project
        // 101.
        Files.copy(Paths.get("stubs/server/files").toFile().listFiles((d, n) -> n.endsWith(".pdf"))[0].toPath(),
                new File(FrameworkUtil.getReportDownloadFolder(101), "daily-7101.pdf").toPath());

        List<CreateJob> jobs = new MakeJobFromDB().getReadyJobForQueue(project(101), 4);
        assertEquals(1, jobs.size());
        assertEquals(2, run(jobs.get(0)).getJobStatus());
        try (Cursor c = db.rawQuery("SELECT IS_FILE_MODIFIED FROM REPORT WHERE PdfClientReportID = 5", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(0, c.getInt(0));
        }
    }

    @Test
    public void attachmentTheServerDoesNotAddFailsItsJob() throws Exception {
        signedIn();
        AttachmentModel a = attachmentToUpload(6, 7199, 101); // report 7199: deleted on the server since this device fetched it
        a.setObjectID(5); // a project photo, so nothing goes to S3
        a.setOriginalExtension("jpg");
        DataProvider.daoSession.getAttachmentModelDao().insert(a);

        List<CreateJob> jobs = new MakeJobFromDB().getReadyJobForQueue(project(101), 4);
        assertEquals(1, jobs.size());
        // With ObjectID 5 the upload skips S3, so the job's status comes from the server's answer
        // about the deleted report.
        assertEquals(100, run(jobs.get(0)).getJobStatus());
    }

    /** Signed in as ann with project 101 open, as the first test sets up; returns sync.db. */
    private static SQLiteDatabase signedIn() throws Exception {
        java.security.Security.removeProvider("Conscrypt");
        Device.host();
        ARCFrameWork.getInstance().init(RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(DbUtils.class, "sInstance", null);
        ReflectionHelpers.setStaticField(DbUtils.class, "db", null);
        ReflectionHelpers.setStaticField(SyncDatabaseHelper.class, "sInstance", null);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("LoginId", Encryption.getInstance().encryptString("ann@harbor.example"));
        headers.put("Password", Encryption.getInstance().encryptString("harbor123"));
        NetworkOperation.getInstance(ARCFrameWork.getContext()).networkCommunication(WebApi.getInstance().getAuthenticationUrl(),
                headers, new JSONObject(), new JSONArray(), true, true);
        ARCFrameWork.getContext().getSharedPreferences("AppCredPref", 0).edit()
                .putLong("PWUserID", 11).putLong("PWAccountID", 1).putLong("PINProjectID", 101).commit();
        SQLiteDatabase db = DbUtils.getInstance().getDBInstance();
        // daoSession is static, so each call points it at the database just rebuilt; inserts made
        // through it afterwards land there.
        DataProvider.daoSession = DbUtils.getInstance().getDaoHelper().getDaoSession();
        return db;
    }

    /** A report the server has numbered (IsSynced 2) and a new attachment of it, not yet stored, waiting for upload. */
    private static AttachmentModel attachmentToUpload(long pdfClientReportID, long pdfReportID, long projectID) {
        Report report = new Report();
        report.setPdfClientReportID(pdfClientReportID);
        report.setPdfReportID(pdfReportID);
        report.setPINProjectID(projectID);
        report.setPWUserID(11);
        report.setIsSynced(2);
        // Only the report is stored; the attachment is returned unsaved so a caller can change it
        // before inserting, as the failing-attachment test does.
        DataProvider.daoSession.getReportDao().insert(report);
        AttachmentModel a = new AttachmentModel();
        // Client attachment id 1 is reused; each caller inserts a single attachment.
        a.setReportClientAttachmentID(1);
        a.setPdfClientReportID(pdfClientReportID);
        a.setPinProjectID(projectID);
        a.setPwUserID(11L);
        a.setUploadOrDownload(1);
        a.setOriginalFileName("photo-1");
        return a;
    }

    private static Project project(long id) {
        Project project = new Project();
        project.setPINProjectID(id);
        project.setIsSynced(2);
        return project;
    }

    /** Runs the job as OperateJob does and returns its result. */
    private static DownloadInfo run(CreateJob job) throws Exception {
        // Same steps as the first test, minus its check on the prepared DownloadInfo.
        DownloadInfo info = job.makeJobDataForDownloadInfo(job);
        DownloadInfo[] result = new DownloadInfo[1];
        ArcJobAsyncTask<DownloadInfo> task = new ArcJobAsyncTask<>(DownloadInfo.class, job, out -> result[0] = out, "jobExecution", info);
        task.setInterMidiateCall(d -> { });
        HashMap<Object, Object> map = new HashMap<>();
        map.put(1, job);
        map.put(2, task);
        map.put(3, info);
        task.executeOnExecutor(Executors.newSingleThreadExecutor(), map);
        for (int i = 0; i < 600 && result[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Null when 30 s pass without the completion callback, so a caller's getJobStatus then
        // throws.
        return result[0];
    }
}
