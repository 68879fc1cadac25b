package com.mivavik.pdfreports;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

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
        return openReports(Device.signIn("ann@harbor.example", "harbor123"));
    }

    static Device openReports(Device device) throws Exception {
        device.click("Harbor Office Tower");
        com.mivavik.pwc.activity.fragment.MainScreen.page(device, "Reports"); // listed once the project is open
        device.shows("Monthly Inspection (3)");
        return device;
    }

    /** The report list of the project's one template, from "See all templates". */
    public static Device openReportList() throws Exception {
        Device device = openReports();
        device.click("See all templates");
        device.find("Single approval required"); // the template's approval, as its row words it
        device.click("Monthly Inspection (3)");
        device.shows("\"#3\"");
        return device;
    }

    /** The report list's "New report", once the new report's form (the template's copy) is in place: its "Edit form" is hidden while the template downloads. */
    public static Device newReport() throws Exception {
        Device device = openReportList();
        device.click("New report");
        device.shows("#tv_header_name \"New report\"");
        device.shows("\"Edit form\"");
        return device;
    }

    /** The screen's description once it contains all of texts (up to 20 s). */
    static String showsAll(Device device, String... texts) {
        device.waitFor(() -> java.util.Arrays.stream(texts).allMatch(device.describe()::contains), 20000);
        return device.describe();
    }

    /** The sheet of the workbook named prefix... .xlsx in Downloads, once it is there whole (up to 20 s; else ""). */
    static String downloadedSheet(Device device, String prefix) {
        java.io.File downloads = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS);
        String[] sheet = {""};
        device.waitFor(() -> {
            java.io.File[] f = downloads.listFiles((dir, name) -> name.startsWith(prefix) && name.endsWith(".xlsx"));
            try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(f[0])) {
                sheet[0] = new String(zip.getInputStream(zip.getEntry("xl/worksheets/sheet1.xml")).readAllBytes());
                return true;
            } catch (Exception notYet) {
                return false;
            }
        }, 20000);
        return sheet[0];
    }

    /** The report's status on the server once it is status (up to 20 s). */
    static int serverStatus(Device device, long id, int status) {
        device.waitFor(() -> status(id) == status, 20000);
        return status(id);
    }

    private static int status(long id) {
        try {
            return serverReport(id).get("Status").getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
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
        String screen = showsAll(openReports(), "#pending_approval_count \"1\"", "\"Safety\"");
        assertTrue(screen, screen.contains("Monthly Inspection (3)"));
        assertTrue(screen, screen.contains("#pending_approval_count \"1\""));
        assertTrue(screen, screen.contains("\"Safety\""));
    }

    @Test
    public void templateListOpensTheReportListOfATemplate() throws Exception {
        String screen = showsAll(openReportList(), "\"#1\"", "\"#2\"", "\"#3\"");
        assertTrue(screen, screen.contains("\"#1\"") && screen.contains("\"#2\"") && screen.contains("\"#3\""));
    }

    @Test
    public void reportOpensItsFormInThePdfActivityAndComesBack() throws Exception {
        Device device = openReportList();
        device.click("#1");
        String screen = device.shows("#tv_header_name \"#1 | Mar 01, 2024\"");
        assertTrue(screen, screen.contains("#tv_header_name \"#1 | Mar 01, 2024\""));
        device.waitFor(() -> !device.describe().contains("#progress_bar"), 20000); // its form downloaded
        device.click("pdf_thumb_rel");
        assertTrue(device.describe(), device.waitFor(() -> device.current() instanceof NewFormPdfActivity, 20000));
        device.back();
        screen = device.shows("#tv_header_name \"#1 | Mar 01, 2024\"");
        assertTrue(screen, screen.contains("#tv_header_name \"#1 | Mar 01, 2024\""));
    }

    /** A report's menu, Share link: the share sheet offers the template's and report's names with the server's short link. */
    @Test
    public void reportLinkIsShortenedAndShared() throws Exception {
        Device device = openReportList();
        device.click("#1");
        device.shows("#tv_header_name \"#1 | Mar 01, 2024\"");
        device.click("img_tab_option_menu");
        device.click("Share link");
        assertTrue(device.describe(), device.waitFor(() -> !device.unhandled.isEmpty(), 20000));
        Intent shared = device.unhandled.get(device.unhandled.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT); // in the chooser
        String text = shared.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Monthly Inspection - Inspection March") && text.contains("/web/api/l/"));
    }

    @Test
    public void reportNotificationOpensThatReport() throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        device.current().startActivity(new Intent(device.current(), DeepLinkActivity.class).setAction("notification_report_action")
                .setData(Uri.parse("https://app.example/report?RID=7101&TID=7001&PID=101")));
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
            device.waitFor(() -> !device.describe().contains("\"#3\""), 20000);
            String screen = device.describe();
            assertTrue(screen, !screen.contains("\"#3\"") && screen.contains("\"#1\"") && screen.contains("\"#2\""));
            android.view.View toast = org.robolectric.shadows.ShadowToast.getLatestToast().getView(); // the list's "Form deleted" toast
            assertTrue("Form deleted".contentEquals(((android.widget.TextView) toast.findViewById(R.id.text)).getText()) && toast.getBackground() != null);
        } finally {
            stubserver.StubServer.shared().reseed(); // the seeded reports again for the other tests
        }
    }

    /**
     * A comment typed on a report's comments is posted to the server and listed, and shows the time it showed when
     * its report is opened again (the server's times are read in the device's zone).
     */
    @Test
    public void commentIsAddedToTheReportAndKeepsItsTime() throws Exception {
        try {
            Device device = openReportList();
            device.click("#1");
            device.click("rl_comments");
            device.type("et_comment_list", "Checked twice");
            device.click("img_send_comment");
            device.shows("#tv_comment_by_user \"Checked twice\"");
            assertTrue(serverReport(7101).getAsJsonArray("Comments").toString().contains("\"Checked twice\""));
            String sent = ((android.widget.TextView) device.find("tv_comment_by_user_at")).getText().toString();
            device.back();
            device.back();
            device.click("#1");
            device.click("rl_comments");
            String reopened = device.shows("#tv_comment_by_user \"Checked twice\"");
            assertTrue(sent + "\n" + reopened, reopened.contains("#tv_comment_by_user_at \"" + sent + "\""));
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
        device.waitFor(() -> !device.describe().contains("#pending_approval_count"), 20000);
        String screen = device.shows("Monthly Inspection");
        assertTrue(screen, screen.contains("Monthly Inspection") && !screen.contains("#pending_approval_count"));
    }

    /** A search of two words, the template's whole name, lists that template. */
    @Test
    public void landingSearchOfTwoWordsListsTheTemplate() throws Exception {
        Device device = openReports();
        device.type("et_search", "Monthly Inspection");
        ((android.widget.EditText) device.find("et_search")).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        device.waitFor(() -> !device.describe().contains("#pending_approval_count"), 20000);
        String screen = device.shows("\"1 templates\"");
        assertTrue(screen, screen.contains("\"1 templates\"") && !screen.contains("#pending_approval_count"));
    }

    /** A tag chip picked on the landing, then Done: the templates with that tag. */
    @Test
    public void pickedTagListsItsTemplates() throws Exception {
        Device device = openReports();
        device.click("Safety");
        String selected = device.shows("#tv_selected_tag_count \"1 Tag selected\"");
        assertTrue(selected, selected.contains("#tv_selected_tag_count \"1 Tag selected\""));
        device.click("Done");
        device.waitFor(() -> !device.describe().contains("#pending_approval_count"), 20000);
        String screen = device.shows("Monthly Inspection");
        assertTrue(screen, screen.contains("Monthly Inspection") && !screen.contains("#pending_approval_count"));
    }

    /** Saves 21 tags on the project's template, through the server. */
    private static void saveTwentyOneTags() throws Exception {
        StringBuilder tags = new StringBuilder(); // 21 tags saved on the project's template
        for (int i = 1; i <= 21; i++) tags.append(i > 1 ? "," : "").append("{\"TagID\":").append(7410 + i).append(",\"TagName\":\"Tag ").append(i).append("\"}");
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(stubserver.StubServer.shared().baseUrl() + "/pr/api/pdf-template").openConnection();
        c.setRequestProperty("TokenKey", com.mivavik.framework.utils.FrameworkUtil.getTokenKey());
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"PDFReportTemplateID\":7001,\"PINProjectID\":101,\"Tags\":[" + tags + "]}").getBytes());
        org.junit.Assert.assertEquals(200, c.getResponseCode());
    }

    /** Past twenty tags the landing offers "See all tags": the tag picker lists every one, the 21st too. */
    @Test
    public void seeAllTagsListsEveryTag() throws Exception {
        try {
            Device device = Device.signIn("ann@harbor.example", "harbor123");
            saveTwentyOneTags();
            openReports(device).click("See all tags");
            String screen = showsAll(device, "#et_search_tags", "\"Tag 21\"");
            assertTrue(screen, screen.contains("#et_search_tags") && screen.contains("\"Tag 1\"") && screen.contains("\"Tag 21\""));
        } finally {
            stubserver.StubServer.shared().reseed();
        }
    }

    /** The tag picker made again by the system (the screen recreated) still lists the tags, and Done searches the project's templates. */
    @Test
    public void tagPickerIsMadeAgainWithItsTags() throws Exception {
        try {
            Device device = Device.signIn("ann@harbor.example", "harbor123");
            saveTwentyOneTags();
            openReports(device).click("See all tags");
            showsAll(device, "#et_search_tags", "\"Tag 21\"");
            device.current().recreate();
            device.settle(1000);
            device.click("Tag 21");
            device.click("Done");
            String screen = showsAll(device, "templates\"");
            assertTrue(screen, screen.contains("\"1 templates\""));
        } finally {
            stubserver.StubServer.shared().reseed();
        }
    }
}
