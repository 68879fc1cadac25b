package com.mivavik.pdfreports;

import static org.junit.Assert.assertTrue;

import com.mivavik.pwc.launcher.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A report's own screen: its approvers, linked files and photos. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // images decode as on a device (the camera's thumbnail of its photo)
public class ReportDetailTest {

    @After
    public void seededReportsAgain() throws Exception {
        stubserver.StubServer.shared().reseed();
    }

    /** #3's "Approvals" lists its approver, Ann, with her address. */
    @Test
    public void approvalsListTheReportsApprovers() throws Exception {
        Device device = ReportsTest.openReportList();
        device.click("#3");
        device.click("Approvals");
        String screen = ReportsTest.showsAll(device, "#title_header", "#tv_user_name \"Ann Lee\"", "#tv_user_email \"ann@harbor.example\"");
        assertTrue(screen, screen.contains("#title_header") && screen.contains("#tv_user_name \"Ann Lee\"")
                && screen.contains("#tv_user_email \"ann@harbor.example\""));
    }

    /** A new report: a file picked from the device is linked, the report submitted: the server holds the file with it. */
    @Test
    public void fileFromTheDeviceIsLinkedAndUploadedWithTheReport() throws Exception {
        Device device = ReportsTest.newReport();
        device.click("ll_linked_file"); // none linked yet: the add sheet opens at once
        device.click("From device");
        android.content.Intent picker = device.unhandled.get(device.unhandled.size() - 1);
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        java.io.File file = new java.io.File(app.getCacheDir(), "site-notes.txt");
        java.nio.file.Files.write(file.toPath(), "Crane on site Monday".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        android.net.Uri picked = androidx.core.content.FileProvider.getUriForFile(app, "com.mivavik.pwc.activity.provider", file);
        org.robolectric.Shadows.shadowOf(device.current()).receiveResult(picker, android.app.Activity.RESULT_OK, new android.content.Intent().setData(picked));
        String screen = device.shows("\"site-notes.txt\"");
        assertTrue(screen, screen.contains("\"site-notes.txt\""));
        device.click("Back");
        screen = device.shows("#tv_linked_file_count \"1\"");
        assertTrue(screen, screen.contains("#tv_linked_file_count \"1\""));
        device.click("Submit");
        assertTrue(device.describe(), device.waitFor(() -> serverReports().contains("site-notes.txt"), 20000));
    }

    /**
     * A new report: a photo taken with the camera is linked, the report submitted: the server holds the photo with it.
     * The submitted report's photo opens in the viewer under its name, Done closes it; its Details give its name and size.
     */
    @Test
    public void photoTakenWithTheCameraIsUploadedWithTheReportAndShown() throws Exception {
        Device device = ReportsTest.newReport();
        device.click("ll_linked_photo"); // none linked yet: the camera opens at once
        device.click("capture_button");
        device.click("doneTxt"); // the photo viewer over the taken photo
        device.click("Back");
        String screen = device.shows("#tv_linked_photos_count \"1\"");
        assertTrue(screen, screen.contains("#tv_linked_photos_count \"1\""));
        device.click("Submit");
        assertTrue(device.describe(), device.waitFor(() -> serverReports().contains(".png"), 20000));
        device.waitFor(() -> device.describe().contains("\"#4\""), 40000); // the list's row once its upload is done
        device.click("#4");
        device.click("ll_linked_photo");
        photo(device).performClick();
        screen = device.shows(".png\"");
        assertTrue(screen, screen.matches("(?s).*#tv_header \"\\d+\\.png\".*") && screen.contains("#bt_done \"Done\""));
        device.click("Done");
        device.waitFor(() -> !device.describe().contains("#bt_done"), 20000);
        photo(device).performLongClick();
        device.click("Details");
        screen = device.shows("Size: ");
        assertTrue(screen, screen.contains("#tv_header \"Details\"") && screen.matches("(?s).*\"\\d+\\.png\".*") && screen.contains("Size: "));
        device.click("Back");
        screen = device.shows("#tv_header_name \"Linked photos\"");
        assertTrue(screen, !screen.contains("Size: "));
    }

    /** The linked photos screen as the system makes it again (with nothing its report gave it): it closes and leaves the report. */
    @Test
    public void linkedPhotosMadeAgainCloseAndLeaveTheReport() throws Exception {
        Device device = ReportsTest.newReport();
        // as the system makes it again when the report's screen is recreated: a new one, with no arguments
        com.mivavik.pdfreports.containers.fragments.ReportLinkedPhotoFragment again = new com.mivavik.pdfreports.containers.fragments.ReportLinkedPhotoFragment();
        again.show(((androidx.fragment.app.FragmentActivity) device.current()).getSupportFragmentManager(), "photos again");
        device.settle(2000);
        String screen = device.shows("#ll_linked_photo");
        assertTrue(screen, !again.isAdded() && screen.contains("#ll_linked_photo") && !screen.contains("capture_button"));
    }

    /** A new report: in the camera, a picture picked from the gallery is linked. */
    @Test
    public void pictureFromTheCamerasGalleryIsLinkedToTheReport() throws Exception {
        Device device = ReportsTest.newReport();
        device.click("ll_linked_photo"); // the camera
        android.app.Activity camera = device.current();
        device.click("GALLERY");
        android.content.Intent gallery = device.unhandled.get(device.unhandled.size() - 1);
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        java.io.File file = new java.io.File(app.getCacheDir(), "crane.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        android.net.Uri picked = androidx.core.content.FileProvider.getUriForFile(app, "com.mivavik.pwc.activity.provider", file);
        org.robolectric.Shadows.shadowOf(camera).receiveResult(gallery, android.app.Activity.RESULT_OK, new android.content.Intent().setData(picked));
        device.click("doneTxt"); // the photo viewer over the picked picture
        device.click("Back");
        String screen = device.shows("#tv_linked_photos_count \"1\"");
        assertTrue(screen, screen.contains("#tv_linked_photos_count \"1\""));
    }

    /** The first photo of the linked photos screen (its thumbnail, described "Linked photos", in its row). */
    private static android.view.View photo(Device device) {
        android.view.View[] found = new android.view.View[1];
        device.waitFor(() -> (found[0] = thumbnail(device.screen())) != null, 20000);
        return (android.view.View) found[0].getParent();
    }

    private static android.view.View thumbnail(android.view.View v) {
        if (v instanceof android.widget.ImageView && v.isShown() && "Linked photos".contentEquals(String.valueOf(v.getContentDescription()))) return v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View found = thumbnail(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** A new report: in the camera, FILES opens the project's albums; a photo picked in an album is linked to the report. */
    @Test
    public void photoPickedFromTheProjectsAlbumsIsLinkedToTheReport() throws Exception {
        Device device = ReportsTest.newReport();
        device.click("ll_linked_photo"); // the camera
        device.click("FILES");
        device.click("Site Photos");
        device.click("site-01.png");
        device.click("Select");
        device.click("doneTxt"); // the photo viewer over the picked photo
        device.click("Back");
        String screen = device.shows("#tv_linked_photos_count \"1\"");
        assertTrue(screen, screen.contains("#tv_linked_photos_count \"1\""));
    }

    /** The project's reports as the server holds them. */
    static String serverReports() {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(stubserver.StubServer.shared().baseUrl()
                    + "/pr/api/pdf-report?PINProjectID=101").openConnection();
            c.setRequestProperty("TokenKey", com.mivavik.framework.utils.FrameworkUtil.getTokenKey());
            return new String(c.getInputStream().readAllBytes());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
