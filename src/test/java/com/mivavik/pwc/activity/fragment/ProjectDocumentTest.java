/*
 * Covers documents in a project's folders. The tests open a document in the tile viewer, open a
 * password-protected one, and mark one for offline download. They also upload from the file
 * picker, gallery, camera and local storage browser. Each test starts from a reset server and
 * cleared database singletons, signs in through openFolder, and walks the folder path by visible
 * names. Results are checked in the app's database through dbInt, in the launched activity, or on
 * the server through ProjectFolderFileTest's polling helpers. Native graphics mode makes the
 * bitmaps be drawn and encoded for real.
 */
package com.mivavik.pwc.activity.fragment;

import static com.mivavik.pwc.activity.fragment.ProjectListTest.dbInt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.mivavik.pwc.activity.moduleinteractionactivity.MasterTileViewer;
import com.mivavik.pwc.launcher.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Documents of an open project: opened in the viewer by a tap, a protected one's password, job-queue download, upload. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProjectDocumentTest {

    /**
     * These resets run before each test, so every test begins from the initial server data and a
     * new database.
     */
    @Before
    public void freshServer() throws Exception {
        Device.host();
        stubserver.StubServer.shared().reset();
        // a new install: no database of an earlier test
        org.robolectric.util.ReflectionHelpers.setStaticField(com.mivavik.framework.db.DbUtils.class, "sInstance", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.mivavik.framework.db.DbUtils.class, "db", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.mivavik.framework.db.SyncDatabaseHelper.class, "sInstance", null);
    }

    /**
     * Signs in, clicks All and then the project by name, and gives each folder 1.5 s to load
     * before the next click.
     */
    private static Device openFolder(String project, String... folders) throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        // the viewer's database handle is this app's (its class took one once as it loaded, in an earlier test's app)
        org.robolectric.util.ReflectionHelpers.setStaticField(com.mivavik.tileviewer.database.ViewerDBHelper.class, "db",
                com.mivavik.framework.db.DbUtils.getInstance().getDBInstance());
        device.click("All");
        device.click(project);
        device.settle(4000);
        for (String folder : folders) {
            device.click(folder);
            device.settle(1500);
        }
        return device;
    }

    /** Whether the server holds a document of this name in the Harbor project, within 30 s. */
    private static boolean uploaded(Device device, String name) {
        // Polls the Documents list of project 101 on the server for an item whose DocumentName
        // equals name. A null item means it is not there yet.
        return ProjectFolderFileTest.server(device, () -> ProjectFolderFileTest.serverItem(101, "Documents", "DocumentName", name) != null);
    }

    @Test
    public void aTapOnADocumentOpensItInTheViewer() throws Exception {
        Device device = openFolder("Harbor Office Tower", "Drawings", "Architectural");
        device.click("Level 1 Floor Plan.pdf");
        assertTrue(device.describe(), device.waitFor(() -> device.current() instanceof MasterTileViewer, 20000));
        // The viewer gets the revision id as a string extra, which must be 2501 for this drawing.
        assertEquals("2501", device.current().getIntent().getStringExtra("DocumentRevisionID"));
    }

    @Test
    public void aProtectedDocumentAsksForItsPassword() throws Exception {
        Device device = openFolder("Pier 9 Warehouse", "Documents");
        device.click("Dock Layout.pdf");
        device.settle(3000);

        assertEquals("Password protected document", ((android.widget.TextView) device.find("password_title")).getText().toString());
        device.find("Enter the password of this document to open it.");
        device.type("edtText_passwd", "dock42");
        device.click("btn_open");
        // the server took the password: the document is downloaded and opens in the viewer
        assertTrue(device.describe(), device.waitFor(() -> device.current() instanceof MasterTileViewer, 30000));
        // Once the viewer opens, the database row of document 2003 must record ViewerFlag 3.
        assertEquals(3, dbInt("SELECT ViewerFlag FROM Document WHERE ProjectDocumentID=2003"));
    }

    @Test
    public void aMarkedDocumentIsDownloadedThroughTheJobQueue() throws Exception {
        Device device = openFolder("Harbor Office Tower", "Specifications");
        device.click("menu");
        device.click("select_files");
        device.click("Fire Safety Specification.pdf");
        device.click("menu");
        device.click("sync_offline");
        // The result of waitFor is ignored here, so the assert after it is what fails the test if
        // IsSynced never reaches 2 within 30 s.
        device.waitFor(() -> dbInt("SELECT IsSynced FROM Document WHERE ProjectDocumentID=2002") == 2, 30000);

        assertEquals(2, dbInt("SELECT IsSynced FROM Document WHERE ProjectDocumentID=2002"));
    }

    @Test
    public void aPickedFileIsUploadedIntoTheFolder() throws Exception {
        Device device = openFolder("Harbor Office Tower", "Specifications");
        device.click("menu");
        device.click("upload_files");
        device.click("Files");
        // The file picker intent goes unhandled, so the test answers it with a file URI to a text
        // file in the app's cache.
        Intent picker = device.unhandled.get(device.unhandled.size() - 1);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "site-notes.txt");
        Files.write(file.toPath(), "Crane on site Monday".getBytes(StandardCharsets.UTF_8));
        shadowOf(device.current()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue("uploaded", uploaded(device, "site-notes.txt"));
    }

    @Test
    public void aGalleryPictureIsUploadedIntoTheFolder() throws Exception {
        Device device = openFolder("Harbor Office Tower", "Specifications");
        device.click("menu");
        device.click("upload_files");
        device.click("Gallery");
        Intent chooser = device.unhandled.get(device.unhandled.size() - 1);
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crane-base.png");
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(32, 32, android.graphics.Bitmap.Config.ARGB_8888);
        // Writes the 32 by 32 bitmap as a real PNG file, so the app can read it from the returned
        // URI.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            photo.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(device.current()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue("uploaded", uploaded(device, "crane-base.png"));
    }

    @Test
    public void aCameraPhotoIsUploadedIntoTheFolder() throws Exception {
        Device device = openFolder("Harbor Office Tower", "Specifications");
        device.click("menu");
        device.click("upload_files");
        device.click("Camera");
        Intent camera = device.unhandled.get(device.unhandled.size() - 1);
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        photo.eraseColor(android.graphics.Color.BLUE);
        shadowOf(device.current()).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // The camera photo is expected on the server under the generated name IMG_001.jpg.
        assertTrue("uploaded", uploaded(device, "IMG_001.jpg"));
    }

    @Test
    public void aFileChosenInTheLocalBrowserIsUploadedOnceStorageIsAllowed() throws Exception {
        Device device = openFolder("Harbor Office Tower", "Specifications");
        File file = new File(android.os.Environment.getExternalStorageDirectory(), "site-survey.txt");
        Files.write(file.toPath(), "Survey pegs placed".getBytes(StandardCharsets.UTF_8));
        String[] storage = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Storage is denied first, so choosing Files has to request permission instead of opening
        // the browser at once.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        device.click("menu");
        device.click("upload_files");
        device.click("Files");
        // the user allows storage in the system's prompt
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // Replays the system's answer for request code 8, with 0 (PERMISSION_GRANTED) for both
        // permissions. This is the callback the Files action waits for.
        device.current().onRequestPermissionsResult(8, storage, new int[]{0, 0});
        device.settle(1000);

        // Once storage is allowed, the external storage browser must be in front, listing the file
        // written earlier by its name.
        assertTrue(device.describe(), device.current() instanceof infolink.arc.com.arcuiutils.ExternalStorageBrowserActivity);
        device.click("site-survey.txt");
        device.click("btn_done");
        assertTrue("uploaded", uploaded(device, "site-survey.txt"));
    }
}
