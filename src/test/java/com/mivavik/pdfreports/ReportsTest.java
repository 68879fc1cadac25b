package com.mivavik.pdfreports;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.mivavik.pwc.activity.DeepLinkActivity;
import com.mivavik.pwc.activity.NewFormPdfActivity;
import com.mivavik.pwc.launcher.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reports of a project, opened from the main screen's menu as a user would. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /** Signed in as Ann, the Harbor Office Tower project open, its reports shown from the drawer. */
    static Device openReports() throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        device.click("Harbor Office Tower");
        device.settle(2000);
        // the drawer's "Reports" entry, tapped
        ListView drawer = device.current().findViewById(com.mivavik.pwc.activity.R.id.main_drawer_list);
        for (int i = 0; i < drawer.getCount(); i++) {
            if ("Reports".equals(drawer.getItemAtPosition(i))) drawer.performItemClick(null, i, i);
        }
        device.settle(2000);
        return device;
    }

    /** The report list of the project's one template, from "See all templates". */
    static Device openReportList() throws Exception {
        Device device = openReports();
        device.click("See all templates");
        device.settle(1500);
        device.click("Monthly Inspection (3)");
        device.settle(2000);
        return device;
    }

    /** The report as the server now holds it. */
    static com.google.gson.JsonObject serverReport(long id) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(stubserver.StubServer.shared().baseUrl()
                + "/pr/api/pdf-report/" + id + "?PINProjectID=101").openConnection();
        c.setRequestProperty("TokenKey", com.mivavik.framework.utils.FrameworkUtil.getTokenKey());
        return com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(c.getInputStream())).getAsJsonObject()
                .getAsJsonArray("result").get(0).getAsJsonObject();
    }

    @Test
    public void landingShowsTemplatesPendingCountAndTags() throws Exception {
        String screen = openReports().describe();
        assertTrue(screen, screen.contains("Monthly Inspection (3)"));
        assertTrue(screen, screen.contains("#pending_approval_count \"1\""));
        assertTrue(screen, screen.contains("\"Safety\""));
    }

    @Test
    public void templateListOpensTheReportListOfATemplate() throws Exception {
        String screen = openReportList().describe();
        assertTrue(screen, screen.contains("\"#1\"") && screen.contains("\"#2\"") && screen.contains("\"#3\""));
    }

    @Test
    public void reportOpensItsFormInThePdfActivityAndComesBack() throws Exception {
        Device device = openReportList();
        device.click("#1");
        device.settle(2500);
        String screen = device.shows("#tv_header_name \"#1 | Mar 01, 2024\"");
        assertTrue(screen, screen.contains("#tv_header_name \"#1 | Mar 01, 2024\""));
        device.click("pdf_thumb_rel");
        device.settle(1500);
        assertTrue(device.describe(), device.waitFor(() -> device.current() instanceof NewFormPdfActivity, 20000));
        device.back();
        device.settle(1500);
        screen = device.shows("#tv_header_name \"#1 | Mar 01, 2024\"");
        assertTrue(screen, screen.contains("#tv_header_name \"#1 | Mar 01, 2024\""));
    }

    @Test
    public void reportNotificationOpensThatReport() throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        device.current().startActivity(new Intent(device.current(), DeepLinkActivity.class).setAction("notification_report_action")
                .setData(Uri.parse("https://app.example/report?RID=7101&TID=7001&PID=101")));
        device.settle(3000);
        String screen = device.shows("#tv_header_name \"#1 | Mar 01, 2024\"");
        assertTrue(screen, screen.contains("#tv_header_name \"#1 | Mar 01, 2024\""));
    }

    /** The list shown after the delete is the server's list again, without the report. */
    @Test
    public void swipedReportIsDeletedOnTheServer() throws Exception {
        try {
            Device device = openReportList();
            assertTrue(device.describe().contains("\"#3\""));
            device.click("img_delete"); // the swiped row's delete, on the newest report (#3)
            device.settle(2500);
            String screen = device.describe();
            assertTrue(screen, !screen.contains("\"#3\"") && screen.contains("\"#1\"") && screen.contains("\"#2\""));
        } finally {
            stubserver.StubServer.shared().reseed(); // the seeded reports again for the other tests
        }
    }

    /** A comment typed on a report's comments is posted to the server and listed. */
    @Test
    public void commentIsAddedToTheReport() throws Exception {
        // CommentFragment sets its root's size on every layout pass, which asks for the next one: on a device
        // once a frame; a Robolectric frame is run at once unless its frames are paused, so they are, 16 ms apart.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16));
        try {
            Device device = openReportList();
            device.click("#1");
            device.settle(2500);
            device.click("rl_comments");
            device.settle(1500);
            device.type("et_comment_list", "Checked twice");
            device.click("img_send_comment");
            device.settle(2000);
            assertTrue(device.describe(), device.describe().contains("#tv_comment_by_user \"Checked twice\""));
            assertTrue(serverReport(7101).getAsJsonArray("Comments").toString().contains("\"Checked twice\""));
        } finally {
            stubserver.StubServer.shared().reseed();
        }
    }

    /** The landing's search (three letters or more) lists the server's matching templates. */
    @Test
    public void landingSearchListsTheMatchingTemplates() throws Exception {
        Device device = openReports();
        device.type("et_search", "Monthly");
        ((android.widget.EditText) device.find("et_search")).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        device.settle(2500);
        String screen = device.shows("Monthly Inspection");
        assertTrue(screen, screen.contains("Monthly Inspection") && !screen.contains("#pending_approval_count"));
    }

    /** A tag chip picked on the landing, then Done: the templates with that tag. */
    @Test
    public void pickedTagListsItsTemplates() throws Exception {
        Device device = openReports();
        device.click("Safety");
        assertTrue(device.describe(), device.describe().contains("#tv_selected_tag_count \"1 Tag selected\""));
        device.click("Done");
        device.settle(2500);
        String screen = device.shows("Monthly Inspection");
        assertTrue(screen, screen.contains("Monthly Inspection") && !screen.contains("#pending_approval_count"));
    }
}
