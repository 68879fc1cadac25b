package com.mivavik.pwc.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivavik.framework.db.DbUtils;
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

/** The project list after sign-in: its pages, a favourite, project info and collection edit, its dashboard document, offline sync and its removal, recovery. */
@RunWith(RobolectricTestRunner.class)
public class ProjectListTest {

    /**
     * Same reset as in ProjectFolderFileTest: server seed restored and database singletons nulled
     * before each test.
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

    /** The project as the server now lists it for the signed-in user. */
    static JsonObject serverProject(long id) throws Exception {
        // Fetches the project list with isArchived=0 and scans it for the row whose PINProjectID
        // equals id; null when none matches.
        HttpsURLConnection c = (HttpsURLConnection) new URL(stubserver.StubServer.shared().baseUrl()
                + "/device/api/Project?isArchived=0").openConnection();
        c.setRequestProperty("TokenKey", FrameworkUtil.getTokenKey());
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(in).getAsJsonArray()) {
                if (e.getAsJsonObject().get("PINProjectID").getAsLong() == id) return e.getAsJsonObject();
            }
        }
        return null;
    }

    public static int dbInt(String sql) {
        // Reads column 0 of the first row as an int; an empty result gives -1, e.g. a missing
        // project row for a flag query, so the caller's equality assertion fails instead of
        // throwing.
        try (Cursor c = DbUtils.getInstance().getDBInstance().rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    @Test
    public void listShowsItsPagesAndTheStarUnmarksAFavouriteOnTheServer() throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        Object shown = ((InfolinkMainActivity) device.current()).getActiveFragment();
        // After sign-in the main activity shows the project list container, with its Favourite,
        // Pending and All pages.
        assertTrue(shown instanceof ProjectListContainerFragment);
        device.find("Favourite");
        device.find("Pending");
        device.click("All");
        android.view.View row = device.find("Pier 9 Warehouse");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (android.view.View) row.getParent();
        // The row is found by climbing from its text to the RecyclerView's direct child; it must
        // be wider than half the list, e.g. over 540 px of a 1080 px list, so each project is a
        // card across the list, not a grid cell.
        assertTrue("a card across the list", row.getWidth() > ((android.view.View) row.getParent()).getWidth() / 2);
        // Project 101 starts as a favourite on the server.
        assertEquals(1, serverProject(101).get("IsFavorite").getAsInt());

        device.click("fav_doc"); // the Favourite page's only row: Harbor Office Tower
        assertTrue(ProjectFolderFileTest.server(device, () -> serverProject(101).get("IsFavorite").getAsInt() == 0));
        // Once the server has the change, the local Project row's flag is also 0.
        assertEquals(0, dbInt("SELECT isFavorite FROM Project WHERE PINProjectID=101"));
    }

    @Test
    public void projectInfoEditsTheCollectionOnTheServer() throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        // A null drawable would mean the info button shows no image.
        assertTrue("the card's info button has its image", ((android.widget.ImageView) device.find("info_doc")).getDrawable() != null);
        device.click("info_doc_layout");
        // The info panel shows the project's number as "No : HW-101" before the edit.
        device.find("No : HW-101");
        device.click("edit");
        device.type("dlg_collection_name", "Harbor Tower North");
        device.type("dlg_collection_number", "HW-102");
        device.click("create_btn");
        // The wait is keyed on the number; then one fresh fetch checks both fields together.
        assertTrue(ProjectFolderFileTest.server(device, () -> serverProject(101).get("ProjectNumber").getAsString().equals("HW-102")));
        JsonObject project = serverProject(101);
        assertEquals("Harbor Tower North", project.get("ProjectName").getAsString());
        assertEquals("HW-102", project.get("ProjectNumber").getAsString());
        device.find("Harbor Tower North");
    }

    @Test
    public void syncQueuesTheProjectsDocumentsForOffline() throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        // The project starts unsynced; the toggle then must set its flag and flag at least one of
        // its documents, each within 20 s.
        assertEquals(0, dbInt("SELECT IsSynced FROM Project WHERE PINProjectID=101"));

        device.click("project_sync_toggle");
        assertTrue(device.waitFor(() -> dbInt("SELECT IsSynced FROM Project WHERE PINProjectID=101") > 0, 20000));
        assertTrue(device.waitFor(() -> dbInt("SELECT COUNT(*) FROM Document WHERE PINProjectID=101 AND IsSynced>0") > 0, 20000));
        // Once synced, the toggle's label offers Remove.
        device.find("Remove");
    }

    @Test
    public void unsyncRemovesTheProjectsDocumentsFromOffline() throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        device.click("project_sync_toggle");
        assertTrue(device.waitFor(() -> dbInt("SELECT COUNT(*) FROM Document WHERE PINProjectID=101 AND IsSynced>0") > 0, 20000));

        // A second toggle asks for confirmation; Remove clears every document's flag and the label
        // goes back to Sync offline.
        device.click("project_sync_toggle");
        device.click("Remove");
        assertTrue(device.waitFor(() -> dbInt("SELECT COUNT(*) FROM Document WHERE PINProjectID=101 AND IsSynced>0") == 0, 20000));
        device.find("Sync offline");
    }

    /** A synced project's info: "Dashboard document" opens the start file picker, a document is picked through its folders. */
    private static Device pickDashboardDocument() throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        device.click("project_sync_toggle");
        assertTrue(device.waitFor(() -> dbInt("SELECT IsSynced FROM Project WHERE PINProjectID=101") > 0, 20000));
        // The extra settle lets the sync's downloads finish before the info panel is opened.
        device.settle(3000);
        device.click("info_doc_layout");
        device.click("dashBoardView");
        device.find("Select start file");
        device.find("Specifications"); // each folder a row of its own, the root's rows all shown
        device.click("Drawings");
        device.click("Architectural");
        device.click("Level 1 Floor Plan.pdf");
        // The picked file is shown by its folder path, "Drawings / Architectural/" and its name.
        device.find("Drawings / Architectural/Level 1 Floor Plan.pdf");
        device.click("close");
        // opening the project opens its dashboard document
        device.click("Harbor Office Tower");
        // Opening a document in the tile viewer can take long on a busy machine, so this wait
        // allows 60 s.
        assertTrue(device.describe(), device.waitFor(() -> device.current() instanceof com.mivavik.tileviewer.TileViewerActivity
                && device.describe().contains("Level 1 Floor Plan.pdf"), 60000));
        return device;
    }

    @Test
    public void backFromTheProjectsDashboardDocumentGoesToItsFoldersAndFiles() throws Exception {
        Device device = pickDashboardDocument();
        // Back from the dashboard document asks where to go: the project's folders and files, or
        // the collection list.
        device.back();
        device.find("Collection list"); // the other choice, named by the project term
        device.click("Folders and files");
        assertTrue(device.describe(), device.waitFor(() -> device.current() instanceof InfolinkMainActivity
                && ((InfolinkMainActivity) device.current()).getActiveFragment() instanceof ProjectFolderFileFragment, 20000));
        device.find("Specifications");
    }

    /** A tablet picks the start file in a popup, and asks where back goes in a dialog of its own. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1280dp-h800dp-mdpi")
    public void onATabletBackFromTheDashboardDocumentGoesToTheProjectList() throws Exception {
        // The same pick on a tablet's screen; this time back leads to the project list.
        Device device = pickDashboardDocument();
        device.back();
        device.find("Folders and files");
        device.click("Collection list");
        assertTrue(device.describe(), device.waitFor(() -> device.current() instanceof InfolinkMainActivity
                && ((InfolinkMainActivity) device.current()).getActiveFragment() instanceof ProjectListContainerFragment, 20000));
        device.find("Harbor Office Tower");
    }

    @Test
    public void recoveryRebuildsASyncedProjectsMetadataFromTheServer() throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        device.click("project_sync_toggle");
        device.find("Remove");
        device.settle(4000);
        // A folder row the server never had is inserted for project 101 and the signed-in user, so
        // a metadata resync must drop it.
        DbUtils.getInstance().getDBInstance().execSQL("INSERT INTO Folder (ProjectFolderID, PINProjectID, PWUserID, FolderName) VALUES (9999, 101, ?, 'Stale')",
                new Object[]{FrameworkUtil.getUserId()});

        device.click("info_doc_layout");
        device.click("recovery_options");
        device.click("btn_resync_metadata");
        // Recovery removes the stale row and leaves the project's three folders from the server.
        assertTrue(device.waitFor(() -> dbInt("SELECT COUNT(*) FROM Folder WHERE ProjectFolderID=9999") == 0, 20000));
        assertEquals(3, dbInt("SELECT COUNT(*) FROM Folder WHERE PINProjectID=101"));
    }
}
