package com.mivavik.pdfreports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mivavik.pwc.launcher.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A report's approval: the approver's pending list, approve, reject and resubmit. */
@RunWith(RobolectricTestRunner.class)
public class ReportApprovalTest {

    @After
    public void seededReportsAgain() throws Exception {
        stubserver.StubServer.shared().reset();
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
        String screen = device.describe();
        assertTrue(screen, screen.contains("No reports pending approval"));
    }
}
