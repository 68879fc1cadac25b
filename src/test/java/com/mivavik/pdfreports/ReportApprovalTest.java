package com.mivavik.pdfreports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mivavik.pwc.launcher.Device;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

/** A report's life: created from its template, approved or rejected from the approver's pending list, resubmitted once rejected; the pending list exported. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ReportApprovalTest {

    @After
    public void seededReportsAgain() throws Exception {
        stubserver.StubServer.shared().reseed();
    }

    /** Ann approves #3, waiting for her in the pending list: approved on the server, gone from the list. */
    @Test
    public void approverApprovesAPendingReport() throws Exception {
        Device device = ReportsTest.openReports();
        device.click("pending_approval_txt");
        device.click("#3");
        device.click("Approve");
        assertEquals(3, ReportsTest.serverStatus(device, 7103, 3)); // Approved
        String screen = device.shows("No reports pending approval");
        assertTrue(screen, screen.contains("No reports pending approval"));
    }

    /** The pending list's More: the server's workbook of the pending reports, #3 alone, lands in Downloads (last: its download may outlast it). */
    @Test
    public void workbookOfThePendingListIsExported() throws Exception {
        Device device = ReportsTest.openReports();
        device.click("pending_approval_txt");
        device.find("#3");
        device.click("More");
        String sheet = ReportsTest.downloadedSheet(device, "PENDING_REPORT_EXPORT_");
        assertTrue(sheet, sheet.contains("Inspection April") && !sheet.contains("Inspection March"));
    }

    /** Ann rejects #3 from the pending list with a comment: rejected on the server, her comment on it. */
    @Test
    public void approverRejectsAPendingReport() throws Exception {
        Device device = ReportsTest.openReports();
        device.click("pending_approval_txt");
        device.click("#3");
        device.click("rl_comments");
        device.type("et_comment_list", "Gauge reading missing");
        device.click("img_send_comment");
        device.click("img_comment_close");
        device.click("Reject");
        assertEquals(2, ReportsTest.serverStatus(device, 7103, 2)); // Rejected
        assertTrue(device.waitFor(() -> {
            try { return ReportsTest.serverReport(7103).getAsJsonArray("Comments").toString().contains("\"Gauge reading missing\""); } catch (Exception e) { return false; }
        }, 20000));
    }

    /** Ann's rejected #2, opened from the list and resubmitted: pending again on the server; its comments list each entry once. */
    @Test
    public void rejectedReportIsResubmitted() throws Exception {
        Device device = ReportsTest.openReportList();
        device.click("#2");
        device.click("Resubmit");
        assertEquals(1, ReportsTest.serverStatus(device, 7102, 1)); // Pending
        // its comments list the resubmission at the time it was made
        device = Device.start(com.mivavik.pwc.activity.SplashActivity.class);
        device.settle(3500);
        ReportsTest.openReports(device).click("See all templates");
        device.click("Monthly Inspection (3)");
        device.click("#2");
        device.click("rl_comments");
        String screen = device.shows("Form has been resubmitted");
        java.text.SimpleDateFormat at = new java.text.SimpleDateFormat("'On : 'MM/dd/yyyy hh:mm a", java.util.Locale.US);
        long now = System.currentTimeMillis();
        assertTrue(screen, screen.contains(at.format(new java.util.Date(now))) || screen.contains(at.format(new java.util.Date(now - 60000))));
        assertEquals(screen, 1, screen.split("Form has been resubmitted", -1).length - 1); // each entry once
        assertEquals(screen, 1, screen.split("All clear.", -1).length - 1);
    }

    /** A new report from the report list's "New report", submitted: the server holds #4, pending, and the list shows it. */
    @Test
    public void reportIsCreatedFromTheTemplateAndSubmitted() throws Exception {
        Device device = ReportsTest.newReport();
        device.click("Submit");
        // the list shows the report saved on the device ("OFFLINE") until its upload, which the jobs' timer runs, numbers it
        String[] pending = {""};
        com.mivavik.pwc.activity.fragment.ProjectFolderFileTest.server(device, () -> {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(stubserver.StubServer.shared().baseUrl()
                    + "/pr/api/pdf-report?PINProjectID=101&filter[status]=1").openConnection();
            c.setRequestProperty("TokenKey", com.mivavik.framework.utils.FrameworkUtil.getTokenKey());
            return (pending[0] = new String(c.getInputStream().readAllBytes())).contains("\"ReportNumber\":4");
        });
        assertTrue(pending[0], pending[0].contains("\"ReportNumber\":4") && pending[0].contains("\"SubmittedBy\":11"));
        device.waitFor(() -> device.describe().contains("\"#4\""), 60000); // a busy machine ends the upload's job later
        String screen = device.describe();
        assertTrue(screen, screen.contains("\"#4\""));
        // opened, it needs its template's approval (a resubmission of it goes back to Pending)
        device.click("#4");
        device.find("Single approval required");
    }

    /** Ben is only a user to notify on #1: his pending list holds none. */
    @Test
    public void pendingListHoldsOnlyTheUsersApprovals() throws Exception {
        Device device = Device.start(com.mivavik.pwc.activity.SplashActivity.class);
        device.settle(3500);
        device.type("user_name", "ben@harbor.example");
        device.type("password", "bench456");
        device.click("sign_in_button");
        device.type("inputPin", "2468");
        device.click("sign_in_button");
        device.settle(3000);
        ReportsTest.openReports(device).click("pending_approval_txt");
        device.shows("Pending approval");
        device.settle(3000);
        assertTrue(device.describe(), !device.describe().contains("Monthly Inspection"));
    }
}
