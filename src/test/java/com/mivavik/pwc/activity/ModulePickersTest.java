package com.mivavik.pwc.activity;

import static org.junit.Assert.assertTrue;

import com.mivavik.pwc.launcher.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The project's file and album pickers that the modules open through the main screen (openFileBrowser). */
@RunWith(RobolectricTestRunner.class)
public class ModulePickersTest {

    @After
    public void seededServerAgain() throws Exception {
        stubserver.StubServer.shared().reseed();
    }

    /** What the server answers to a GET of path (its text). */
    private static String server(String path) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(stubserver.StubServer.shared().baseUrl() + path).openConnection();
            c.setRequestProperty("TokenKey", com.mivavik.framework.utils.FrameworkUtil.getTokenKey());
            return new String(c.getInputStream().readAllBytes());
        } catch (java.io.IOException e) {
            return "";
        }
    }

    /** A new report: "From project" opens the project's files; a document picked there is linked and submitted with it. */
    @Test
    public void projectDocumentPickedForANewReportIsSubmittedWithIt() throws Exception {
        Device device = com.mivavik.pdfreports.ReportsTest.openReportList();
        device.click("New report");
        device.shows("#tv_header_name \"New report\"");
        device.click("ll_linked_file");
        device.click("From project");
        device.click("Specifications");
        device.click("Fire Safety Specification");
        device.click("btnAdd");
        String screen = device.shows("\"Fire Safety Specification\"");
        assertTrue(screen, screen.contains("\"Fire Safety Specification\""));
        device.click("Back");
        device.click("Submit");
        assertTrue(device.describe(), device.waitFor(() -> server("/pr/api/pdf-report?PINProjectID=101").contains("Fire Safety Specification"), 20000));
    }
}
