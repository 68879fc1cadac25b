/*
 * Runs the album screen of an open project end to end against the shared server, through Device,
 * which finds, clicks and types into views by id or visible text. Each test reaches the albums
 * through MainScreen, which signs in and resets the server. The @Before hook clears the database
 * singletons so no earlier test's data carries over, and @After resets host and server for
 * whatever runs next. Shares are checked through intents nothing in the test handles, gathered in
 * device.unhandled. Uploads and deletions are confirmed by reading the server's image list over
 * HTTPS.
 */
package com.mivavik.pwc.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mivavik.pwc.activity.ImageGalleryActivity;
import com.mivavik.pwc.launcher.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Albums of an open project: create, rename, share, delete an album; add, share, delete a photo; the gallery. */
@RunWith(RobolectricTestRunner.class)
public class AlbumFragmentTest {

    /**
     * Nulling the static singletons by reflection means the next use cannot reuse a handle left by
     * an earlier test. All three fields are cleared together, or a surviving one could still point
     * at the old database.
     */
    @Before
    public void newInstall() {
        // a new install: no database of an earlier test
        org.robolectric.util.ReflectionHelpers.setStaticField(com.mivavik.framework.db.DbUtils.class, "sInstance", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.mivavik.framework.db.DbUtils.class, "db", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.mivavik.framework.db.SyncDatabaseHelper.class, "sInstance", null);
    }

    @After
    public void reset() throws Exception {
        // Resets the host and the shared server after each test, so later tests, including those
        // in other classes, start from the initial data.
        Device.host();
        stubserver.StubServer.shared().reset();
    }

    @Test
    public void anAlbumIsCreatedRenamedSharedAndDeleted() throws Exception {
        Device device = MainScreen.openProject();
        MainScreen.page(device, "Albums");

        device.click("menu");
        device.click("Create Album");
        device.type("edt_input_name", "Handover");
        device.click("btn_ok");
        // Gives the create request and the list refresh time to finish before find looks for the
        // new name.
        device.settle(3000);
        device.find("Handover");

        // A long click on an album opens the same name dialog, this time as a rename.
        device.longClick("Handover");
        device.type("edt_input_name", "Handover walk");
        device.click("btn_ok");
        device.settle(3000);
        device.find("Handover walk");

        device.click("menu");
        // This menu entry switches the list into selection mode, so the next click marks an item
        // instead of opening it.
        device.click("id_select_test");
        device.click("Site Photos");
        device.click("menu");
        device.click("Share");
        // Share ends in a chooser intent that no app in the test handles, so it lands in
        // device.unhandled. Waiting up to 20 s covers any asynchronous work before the chooser is
        // sent.
        assertTrue(device.waitFor(() -> !device.unhandled.isEmpty(), 20000));
        // Takes the last unhandled intent, because earlier actions may have left others in the
        // list.
        Intent chooser = device.unhandled.get(device.unhandled.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The wrapped intent's text must hold a link, checked here only by its containing http.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("http"));

        device.click("menu");
        device.click("id_select_test");
        device.click("Handover walk");
        device.click("menu");
        device.click("Delete");
        device.click("btn_ok");
        // Passing describe() as the message prints the screen's views if the album never
        // disappears.
        assertTrue(device.describe(), device.waitFor(() -> !device.describe().contains("Handover walk"), 20000));
        assertTrue(device.describe().contains("Site Photos"));
    }

    /** The album "Site Photos" of Ann's project, opened. */
    private static Device openSitePhotos() throws Exception {
        Device device = MainScreen.openProject();
        MainScreen.page(device, "Albums");
        device.click("Site Photos");
        device.find("North elevation");
        return device;
    }

    /** The project's images as the server now holds them. */
    private static String serverImages() throws Exception {
        // Reads the server directly with the app's token key, so the check does not depend on what
        // the app displays. pinProjectId 101 is the open project.
        javax.net.ssl.HttpsURLConnection c = (javax.net.ssl.HttpsURLConnection) new java.net.URL(stubserver.StubServer.shared().baseUrl()
                + "/device/api/ProjectAlbumImage/GetHierarchicalProjectAlbum?pinProjectId=101").openConnection();
        c.setRequestProperty("TokenKey", com.mivavik.framework.utils.FrameworkUtil.getTokenKey());
        try (java.io.InputStreamReader in = new java.io.InputStreamReader(c.getInputStream(), java.nio.charset.StandardCharsets.UTF_8)) {
            // Returns only the Images array as JSON text, so callers can test it with a plain
            // substring check.
            return com.google.gson.JsonParser.parseReader(in).getAsJsonObject().get("Images").toString();
        }
    }

    @Test
    public void aCameraPhotoIsAddedToTheAlbum() throws Exception {
        Device device = openSitePhotos();
        device.click("menu");
        device.click("Upload Images");
        device.click("Camera");
        // The camera intent goes unhandled, so the test answers it itself through receiveResult,
        // passing a small green bitmap in the data extra.
        Intent camera = device.unhandled.get(device.unhandled.size() - 1);
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        photo.eraseColor(android.graphics.Color.GREEN);
        shadowOf(device.current()).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        device.settle(2000);
        // The new photo may sit below the visible rows, so the list is scrolled to its end before
        // the generated IMG_000 name is looked up.
        device.scrollToEnd("list");
        device.find("IMG_000");
        // ProjectFolderFileTest.server polls the given check until the upload appears in the
        // server's list.
        assertTrue("uploaded", ProjectFolderFileTest.server(device, () -> serverImages().contains("IMG_000.jpg")));
    }

    @Test
    public void aPhotoIsSharedThenDeleted() throws Exception {
        Device device = openSitePhotos();
        device.click("menu");
        device.click("id_select_test");
        device.click("North elevation");
        device.click("menu");
        device.click("Share");
        assertTrue(device.waitFor(() -> !device.unhandled.isEmpty(), 20000));
        Intent chooser = device.unhandled.get(device.unhandled.size() - 1);
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("http"));

        device.click("menu");
        device.click("id_select_test");
        device.click("North elevation");
        device.click("menu");
        device.click("Delete");
        device.click("btn_ok");
        // Deletion is confirmed on the server by file name. site-01.png is the file behind the
        // card titled North elevation, as the gallery test shows.
        assertTrue("deleted", ProjectFolderFileTest.server(device, () -> !serverImages().contains("site-01.png")));
        assertTrue(device.waitFor(() -> !device.describe().contains("North elevation"), 20000));
    }

    /** An image marked, then an album marked and unmarked again: nothing stays selected, so nothing is offered to share or delete. */
    @Test
    public void aMarkedImageGivesWayToAMarkedAlbum() throws Exception {
        Device device = openSitePhotos();
        device.click("menu");
        device.click("id_select_test");
        device.click("North elevation");
        device.click("Lobby");
        device.click("Lobby");
        device.click("menu");
        // Both the share and delete menu items must be disabled once the selection is empty.
        assertTrue(device.describe(), !device.find("share").isEnabled() && !device.find("delete").isEnabled());
    }

    @Test
    public void aTapOnAPhotoOpensTheGallery() throws Exception {
        Device device = openSitePhotos();
        android.view.View card = device.find("North elevation"); // the photo's card: its sync switch below its size, not over it
        while (card.findViewById(com.mivavik.pwc.activity.R.id.image_sync_toggle) == null) card = (android.view.View) card.getParent();
        android.view.View size = card.findViewById(com.mivavik.pwc.activity.R.id.subtext_1), toggle = card.findViewById(com.mivavik.pwc.activity.R.id.image_sync_toggle);
        int[] at = new int[2], toggleAt = new int[2];
        size.getLocationInWindow(at);
        toggle.getLocationInWindow(toggleAt);
        // Compares window coordinates. The toggle's top must be at or below the size text's top
        // plus its height, so it sits below the size text, not over it.
        assertTrue(size.isShown() && toggle.isShown() && toggleAt[1] >= at[1] + size.getHeight());
        device.click("North elevation");
        // The tap starts the gallery as a new activity, and device.current() follows the
        // foreground one.
        assertTrue(device.describe(), device.waitFor(() -> device.current() instanceof ImageGalleryActivity, 20000));
        // the album's one photo, full screen (its title bar hidden, as nothing is to page through)
        android.widget.TextView title = device.current().findViewById(com.mivavik.pwc.activity.R.id.image_title);
        assertEquals("site-01.png", title.getText().toString());
    }
}
