package com.mivavik.pdfreports;

import static org.junit.Assert.assertTrue;

import com.mivavik.pwc.launcher.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A report's own screen: its approvers. */
@RunWith(RobolectricTestRunner.class)
public class ReportDetailTest {

    /** #3's "Approvals" lists its approver, Ann, with her address. */
    @Test
    public void approvalsListTheReportsApprovers() throws Exception {
        Device device = ReportsTest.openReportList();
        device.click("#3");
        device.settle(2500);
        device.click("Approvals");
        device.settle(1500);
        String screen = device.shows("#title_header");
        assertTrue(screen, screen.contains("#title_header") && screen.contains("#tv_user_name \"Ann Lee\"")
                && screen.contains("#tv_user_email \"ann@harbor.example\""));
    }
}
