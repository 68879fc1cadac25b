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

/**
 * A report's life: created from its template, approved from the approver's pending list, resubmitted once rejected.
 * The pending list runs first: opened after another run of the app in the same JVM, its report meets a second local
 * row of itself (OperateJob's job 17 then finds two); ReportRejectTest has the reject on its own for that reason.
 */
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
        device.settle(2500);
        device.click("#3");
        device.settle(2500);
        device.click("Approve");
        device.settle(2500);
        assertEquals(3, ReportsTest.serverReport(7103).get("Status").getAsInt()); // Approved
        String screen = device.shows("No reports pending approval");
        assertTrue(screen, screen.contains("No reports pending approval"));
    }

    /** Ann's rejected #2, opened from the list and resubmitted: pending again on the server. */
    @Test
    public void rejectedReportIsResubmitted() throws Exception {
        Device device = ReportsTest.openReportList();
        device.click("#2");
        device.settle(2500);
        device.click("Resubmit");
        device.settle(2500);
        assertEquals(1, ReportsTest.serverReport(7102).get("Status").getAsInt()); // Pending
    }

    /** A new report from the report list's "New report", submitted: the server holds #4, pending, and the list shows it. */
    @Test
    public void reportIsCreatedFromTheTemplateAndSubmitted() throws Exception {
        Device device = ReportsTest.openReportList();
        device.click("New report");
        device.settle(3000);
        assertTrue(device.describe(), device.describe().contains("#tv_header_name \"New report\""));
        device.click("Submit");
        device.settle(3000);
        String screen = device.shows("\"#4\"");
        assertTrue(screen, screen.contains("\"#4\""));
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(stubserver.StubServer.shared().baseUrl()
                + "/pr/api/pdf-report?PINProjectID=101&filter[status]=1").openConnection();
        c.setRequestProperty("TokenKey", com.mivavik.framework.utils.FrameworkUtil.getTokenKey());
        String pending = new String(c.getInputStream().readAllBytes());
        assertTrue(pending, pending.contains("\"ReportNumber\":4") && pending.contains("\"SubmittedBy\":11"));
    }
}
