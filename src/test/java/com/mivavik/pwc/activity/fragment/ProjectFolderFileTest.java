/*
 * Drives the app through Device as the seeded user opening a project, then checks each folder or
 * document action in up to three places: on screen through Device lookups, on the server by
 * fetching the project's item tree with the app's own token, and in the local database through
 * ProjectListTest.dbInt. Each test starts from a reset server and nulled database singletons, so
 * local rows come only from this run's downloads. Server checks go through server(), which keeps
 * settling the device until the condition holds, because changes reach the server later through
 * the app's job queue.
 */
package com.mivavik.pwc.activity.fragment;

import static com.mivavik.pwc.activity.fragment.ProjectListTest.dbInt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.pwc.activity.InfolinkMainActivity;
import com.mivavik.pwc.launcher.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

/** An opened project: its metadata downloaded, its folders and files shown; folders created, renamed, shared, moved and
 * deleted, documents shared, moved and deleted from the options panel, a document's revisions read and closed. */
@RunWith(RobolectricTestRunner.class)
public class ProjectFolderFileTest {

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
     * Signs in, switches to the All page and opens the named project; the 4 s settle gives the
     * project's metadata download time before the caller reads the database or the list.
     */
    private static Device openProject(String name) throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        device.click("All");
        device.click(name);
        device.settle(4000);
        return device;
    }

    /** The project's folders and documents as the server now holds them. */
    public static JsonObject serverItems(long project) throws Exception {
        // Asks from the root (parentFolderId=0) with recursive=1, so the tests below still find a
        // folder or document after it has moved into another folder.
        HttpsURLConnection c = (HttpsURLConnection) new URL(stubserver.StubServer.shared().baseUrl()
                + "/device/api/ProjectItem?pinProjectId=" + project + "&parentFolderId=0&recursive=1").openConnection();
        // Sends the token the app stored at sign-in, so this is only called after signIn.
        c.setRequestProperty("TokenKey", FrameworkUtil.getTokenKey());
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            // The reply is one object whose "Folders" and "Documents" arrays serverFolders and
            // serverItem read.
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** The names of the project's folders as the server now holds them. */
    private static String serverFolders(long project) throws Exception {
        // Each name is followed by ';', e.g. Specs and Drawings give "Specs;Drawings;", so a
        // caller's contains("Specs;") does not match a name that only starts with Specs, such as
        // "Specs Old".
        StringBuilder names = new StringBuilder();
        for (JsonElement e : serverItems(project).getAsJsonArray("Folders")) {
            names.append(((JsonObject) e).get("FolderName").getAsString()).append(';');
        }
        return names.toString();
    }

    /** The server's row of this folder or document (by name), or null. */
    static JsonObject serverItem(long project, String kind, String nameKey, String name) throws Exception {
        // kind picks the array (Folders or Documents) and nameKey the field compared (FolderName
        // or DocumentName); the first exact match is returned, and null means no such row, which
        // the delete tests wait for.
        for (JsonElement e : serverItems(project).getAsJsonArray(kind)) {
            if (((JsonObject) e).get(nameKey).getAsString().equals(name)) return (JsonObject) e;
        }
        return null;
    }

    /** Settles until the server's state holds (up to 30 s: uploads go through the job queue). */
    public static boolean server(Device device, java.util.concurrent.Callable<Boolean> holds) {
        // Any exception in the check, such as a failed request or a null row before the server has
        // the change, counts as not yet holding, so the wait goes on instead of failing the test.
        return device.waitFor(() -> {
            try {
                return holds.call();
            } catch (Exception e) {
                return false;
            }
        }, 30000);
    }

    /** Select mode from the options panel, then marks the row with this name. */
    private static void mark(Device device, String name) {
        // With select mode on, the click on the row marks it instead of opening it.
        device.click("menu");
        device.click("select_files");
        device.click(name);
    }

    /** A mail app on the device, so that a share opens its composer. */
    private static void installMailApp() throws Exception {
        // A component whose filter takes ACTION_SENDTO with mailto data lets the share's intent
        // resolve; Device then finds no class of that name, adds the intent to its unhandled list,
        // and the tests read it from there.
        org.robolectric.shadows.ShadowPackageManager pm = org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication().getPackageManager());
        android.content.ComponentName mail = new android.content.ComponentName("mail.example", "mail.example.Compose");
        pm.addActivityIfNotPresent(mail);
        android.content.IntentFilter filter = new android.content.IntentFilter(android.content.Intent.ACTION_SENDTO);
        filter.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        pm.addIntentFilterForActivity(mail, filter);
    }

    @Test
    public void openingAProjectDownloadsItsMetadataAndShowsItsFoldersWhereANewFolderIsCreated() throws Exception {
        Device device = openProject("Pier 9 Warehouse");

        assertTrue(((InfolinkMainActivity) device.current()).getActiveFragment() instanceof ProjectFolderFileFragment);
        // Project 102 is seeded with one folder and one document; after opening, both are in the
        // local database, as are its permission rows.
        assertEquals(1, dbInt("SELECT COUNT(*) FROM Folder WHERE PINProjectID=102"));
        assertEquals(1, dbInt("SELECT COUNT(*) FROM Document WHERE PINProjectID=102"));
        assertTrue(dbInt("SELECT COUNT(*) FROM Permission WHERE ProjectID=102") > 0);
        device.find("Documents");

        // The new folder is checked on screen first, then the server check waits for its upload.
        device.click("menu");
        device.click("create_folder");
        device.type("edt_input_name", "Loading Bays");
        device.click("btn_ok");
        device.settle(2000);

        device.find("Loading Bays");
        assertTrue(server(device, () -> serverFolders(102).contains("Loading Bays;")));
    }

    /** A project's root holding more folders than a page (100): scrolled past the first page, the next adds the rest, none twice. */
    @Test
    public void scrollingPastTheFirstPageAddsTheRestOnce() throws Exception {
        // Appends 120 copies of folder 1011 to the stub server's folder table; with the project's
        // one seeded folder that makes 121 root folders, more than a page of 100.
        Object store = org.robolectric.util.ReflectionHelpers.getField(stubserver.StubServer.shared(), "store");
        java.util.List<JsonObject> folders = org.robolectric.util.ReflectionHelpers.callInstanceMethod(store, "t",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "folders"));
        JsonObject documents = folders.stream().filter(f -> f.get("ProjectFolderID").getAsLong() == 1011).findFirst().get();
        for (int i = 0; i < 120; i++) {
            JsonObject bay = documents.deepCopy();
            // Each copy gets its own id, name and path (5000 to 5119, Bay 100 to Bay 219), so a
            // row added twice would push the count above 121.
            bay.addProperty("ProjectFolderID", 5000 + i);
            bay.addProperty("FolderName", "Bay " + (100 + i));
            bay.addProperty("PathName", "Bay " + (100 + i));
            bay.addProperty("PathFolderID", ">" + (5000 + i) + ">");
            folders.add(bay);
        }
        Device device = openProject("Pier 9 Warehouse");
        ProjectFolderFileFragment files = (ProjectFolderFileFragment) ((InfolinkMainActivity) device.current()).getActiveFragment();
        assertEquals(100, files.folderDocumentArraylist.size());

        ((androidx.recyclerview.widget.RecyclerView) device.find("project_folder_file_list")).scrollBy(0, 100000);
        device.settle(2000);
        assertEquals(121, files.folderDocumentArraylist.size());
    }

    @Test
    public void aFolderIsRenamedFromItsLongPress() throws Exception {
        // Project 101 is opened; a long press on a folder row opens the name dialog whose field is
        // edit_input_name.
        Device device = openProject("Harbor Office Tower");
        device.longClick("Specifications");
        device.type("edt_input_name", "Specs");
        device.click("btn_ok");
        assertTrue(server(device, () -> serverFolders(101).contains("Specs;")));
        device.find("Specs");
    }

    @Test
    public void aMarkedFolderIsSharedByMailThenDeleted() throws Exception {
        // The mail app is installed after sign-in and before the share, so the share's
        // ACTION_SENDTO intent resolves when it is started.
        Device device = openProject("Harbor Office Tower");
        installMailApp();
        mark(device, "Specifications");
        device.click("menu");
        device.click("share");
        assertTrue(device.waitFor(() -> !device.unhandled.isEmpty(), 20000));
        // The last unhandled intent is the share just started.
        android.content.Intent mail = device.unhandled.get(device.unhandled.size() - 1);
        assertEquals(android.content.Intent.ACTION_SENDTO, mail.getAction());
        // The mail's body carries a link to a Share.aspx page.
        assertTrue(mail.getStringExtra(android.content.Intent.EXTRA_TEXT).contains("Share.aspx"));

        mark(device, "Specifications");
        device.click("menu");
        device.click("delete");
        device.click("btn_ok");
        // The server check comes before the screen check; the screen's description is the
        // assertion's message if the row stays.
        assertTrue(server(device, () -> serverItem(101, "Folders", "FolderName", "Specifications") == null));
        assertTrue(device.describe(), device.waitFor(() -> !device.describe().contains("Specifications"), 20000));
    }

    @Test
    public void aMarkedFolderIsMovedIntoAnother() throws Exception {
        Device device = openProject("Harbor Office Tower");
        mark(device, "Specifications");
        device.click("menu");
        device.click("move");
        device.click("Drawings");
        device.settle(1500);
        org.robolectric.Shadows.shadowOf(device.current()).clickMenuItem(5); // "Move here"
        // Drawings is folder 1001 in the seed, so the moved folder's parent becomes 1001.
        assertTrue(server(device, () -> serverItem(101, "Folders", "FolderName", "Specifications").get("ParentFolderID").getAsLong() == 1001));
        // the move over, the toolbar's button opens the drawer again
        assertEquals(device.current().getString(com.mivavik.pwc.activity.R.string.app_name),
                ((androidx.appcompat.widget.Toolbar) device.find("toolbar")).getNavigationContentDescription());
    }

    @Test
    public void aMarkedDocumentIsSharedMovedAndDeleted() throws Exception {
        Device device = openProject("Harbor Office Tower");
        installMailApp();
        device.click("Specifications");
        device.settle(1500);
        String row = device.shows("Fire Safety Specification.pdf");
        // With limit -1 split keeps trailing empty parts, so pieces minus one counts occurrences:
        // one "bytes" gives 2 pieces, so 1; a size shown twice gives 3 pieces, so 2.
        assertEquals("its size once: " + row, 1, row.split("bytes", -1).length - 1);
        mark(device, "Fire Safety Specification.pdf");
        device.click("menu");
        device.click("share");
        assertTrue(device.waitFor(() -> !device.unhandled.isEmpty(), 20000));
        android.content.Intent mail = device.unhandled.get(device.unhandled.size() - 1);
        assertTrue(mail.getStringExtra(android.content.Intent.EXTRA_TEXT).contains("Share.aspx"));

        mark(device, "Fire Safety Specification.pdf");
        device.click("menu");
        device.click("move");
        device.click("Drawings");
        device.settle(1500);
        org.robolectric.Shadows.shadowOf(device.current()).clickMenuItem(5); // "Move here"
        device.settle(10000); // the app checks the move's status after 8 s
        // The document's folder becomes Drawings (1001) once the server has the move.
        assertTrue(server(device, () -> serverItem(101, "Documents", "DocumentName", "Fire Safety Specification.pdf").get("ProjectFolderID").getAsLong() == 1001));

        // The document now sits in Drawings, so the test goes back to the root and into Drawings
        // to mark it there.
        device.click("Harbor Office Tower"); // the breadcrumb's root
        device.settle(1500);
        device.click("Drawings");
        device.settle(1500);
        mark(device, "Fire Safety Specification.pdf");
        device.click("menu");
        device.click("delete");
        device.click("btn_ok");
        assertTrue(server(device, () -> serverItem(101, "Documents", "DocumentName", "Fire Safety Specification.pdf") == null));
    }

    @Test
    public void aLongPressOnADocumentShowsItsRevisions() throws Exception {
        Device device = openProject("Harbor Office Tower");
        device.click("Specifications");
        device.settle(1500);
        device.longClick("Fire Safety Specification.pdf");
        device.settle(1500);

        // A height above zero means the revision row is laid out on screen, not only present in
        // the view tree.
        assertTrue(device.find("Version #2").getHeight() > 0);
        assertTrue(device.describe(), device.describe().contains("Total version count: 1"));
        device.find("Create Date: 05 Mar 2024"); // the revision's dates
        device.click("Close");
        // Closing the panel removes the revision row; the wait allows up to 20 s for that.
        assertTrue(device.describe(), device.waitFor(() -> !device.describe().contains("Version #2"), 20000));
    }
}
