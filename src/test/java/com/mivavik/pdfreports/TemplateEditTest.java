package com.mivavik.pdfreports;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivavik.pwc.launcher.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A template edited from its report list (More, then Edit template), added from the landing, downloaded and exported from the template list. */
@RunWith(RobolectricTestRunner.class)
public class TemplateEditTest {

    @After
    public void seededTemplatesAgain() throws Exception {
        stubserver.StubServer.shared().reseed();
    }

    /** The template renamed and saved: the server holds the new name and the report list shows it. */
    @Test
    public void templateIsRenamedOnTheServer() throws Exception {
        Device device = ReportsTest.openReportList();
        device.click("More");
        device.click("Edit template");
        String screen = device.shows("\"Edit template\"");
        assertTrue(screen, screen.contains("\"Edit template\""));
        // the template's name, once its details have loaded into the screen's text field
        device.waitFor(() -> nameField(device.screen()) != null && nameField(device.screen()).length() > 0, 20000);
        nameField(device.screen()).setText("Monthly Check");
        device.settle(300);
        device.click("Save");
        device.waitFor(() -> server("/7001").contains("\"TemplateName\":\"Monthly Check\""), 20000);
        assertTrue(server("/7001"), server("/7001").contains("\"TemplateName\":\"Monthly Check\""));
        screen = device.shows("\"Monthly Check\"");
        assertTrue(screen, screen.contains("\"Monthly Check\""));
    }

    /** A new template from a PDF picked on the device, with a schedule, an approver, a user to notify, a tag and a project folder: saved, its file uploaded, the landing lists it. */
    @Test
    public void newTemplateIsUploadedAndListed() throws Exception {
        Device device = ReportsTest.openReports();
        device.click("Add template");
        device.click("Attach a PDF");
        android.content.Intent picker = device.unhandled.get(device.unhandled.size() - 1);
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        java.io.File file = new java.io.File(app.getCacheDir(), "Boiler Check.pdf");
        java.nio.file.Files.copy(java.nio.file.Paths.get("stubs/server/files/form.pdf"), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        android.net.Uri picked = androidx.core.content.FileProvider.getUriForFile(app, "com.mivavik.pwc.activity.provider", file);
        org.robolectric.Shadows.shadowOf(device.current()).receiveResult(picker, android.app.Activity.RESULT_OK, new android.content.Intent().setData(picked));
        device.waitFor(() -> nameField(device.screen()) != null && "Boiler Check".contentEquals(nameField(device.screen()).getText()), 20000);
        device.click("Schedule");
        device.click("schedule_spinner");
        ((android.widget.ListView) org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(null, 2, 2); // Weekly
        device.click("Save"); // the schedule's
        device.click("Approvals");
        device.click("Single approval required");
        device.click("Ben Ortiz");
        device.click("Done");
        device.click("Users to notify");
        device.click("Ann Lee");
        device.click("Done");
        device.click("Add tags");
        device.type("templ_tag_auto_complete", "Boilers");
        ((android.widget.TextView) device.find("templ_tag_auto_complete")).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        device.click("Back");
        device.click("Select location");
        device.click("Drawings");
        device.click("Done");
        device.shows("\"Remove location\"");
        device.click("Save");
        device.waitFor(() -> server("").contains("\"TemplateName\":\"Boiler Check\""), 20000);
        String saved = server("").replaceAll(".*(\\{[^{]*\"TemplateName\":\"Boiler Check\".*)", "$1");
        assertTrue(saved, saved.contains("\"DocumentName\":\"Boiler Check.pdf\"") && saved.contains("\"ScheduleType\":2") && saved.contains("\"ApprovalType\":1")
                && saved.contains("\"TagName\":\"Boilers\"") && saved.contains("Ben Ortiz") && saved.contains("Ann Lee") && saved.contains("\"TemplateS3URL\":\"https")
                && saved.contains("\"ProjectFolderID\":1001"));
        String screen = device.shows("Boiler Check (0)");
        assertTrue(screen, screen.contains("Boiler Check (0)"));
    }

    /** "See all templates": a long press selects the template; More, then Download: its form lands in Downloads under the template's document name and is opened. */
    @Test
    public void selectedTemplateIsDownloaded() throws Exception {
        Device device = ReportsTest.openReports();
        device.click("See all templates");
        device.longClick("Monthly Inspection (3)");
        device.click("More");
        device.click("Download");
        java.io.File file = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "Monthly Inspection Form");
        device.waitFor(() -> file.length() > 0, 20000);
        assertTrue(device.describe(), java.util.Arrays.equals(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/files/form.pdf")),
                file.exists() ? java.nio.file.Files.readAllBytes(file.toPath()) : null));
        // then opened on the screen's thread: no app here opens it, which the screen tells
        device.waitFor(() -> "No Application found to open the selected file.".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 20000);
        assertTrue(device.describe(), "No Application found to open the selected file.".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /** "See all templates": a long press selects the template; More, then Export: the server's workbook of the selected template lands in Downloads. */
    @Test
    public void selectedTemplateIsExported() throws Exception {
        Device device = ReportsTest.openReports();
        device.click("See all templates");
        device.longClick("Monthly Inspection (3)");
        device.click("More");
        device.click("Export");
        String sheet = ReportsTest.downloadedSheet(device, "Template_Export_101_");
        assertTrue(sheet, sheet.contains("<t>Monthly Inspection</t>") && sheet.contains("<t>Monthly Inspection Form</t>"));
    }

    /** The project's templates (or with "/id" one of them) as the server holds them. */
    private static String server(String template) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(stubserver.StubServer.shared().baseUrl()
                    + "/pr/api/pdf-template" + template + "?PINProjectID=101").openConnection();
            c.setRequestProperty("TokenKey", com.mivavik.framework.utils.FrameworkUtil.getTokenKey());
            return new String(c.getInputStream().readAllBytes());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen's one text field, the template's name. */
    private static EditText nameField(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = nameField(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
