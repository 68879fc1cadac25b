package com.mivavik.pdfreports;

import static org.junit.Assert.assertEquals;

import com.mivavik.pwc.launcher.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The approver's reject, on its own in its JVM (see ReportApprovalTest). */
@RunWith(RobolectricTestRunner.class)
public class ReportRejectTest {

    @After
    public void seededReportsAgain() throws Exception {
        stubserver.StubServer.shared().reseed();
    }

    /** Ann rejects #3 from the pending list: rejected on the server. */
    @Test
    public void approverRejectsAPendingReport() throws Exception {
        Device device = ReportsTest.openReports();
        device.click("pending_approval_txt");
        device.settle(2500);
        device.click("#3");
        device.settle(2500);
        device.click("Reject");
        device.settle(2500);
        assertEquals(2, ReportsTest.serverReport(7103).get("Status").getAsInt()); // Rejected
    }

}
