package com.mivavik.pwc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.pwc.launcher.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The global search from the main screen's search header: the results the server finds, a result opened. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchActivityTest {

    /** The seeded server and a new install: a test renames a collection. */
    @Before
    public void freshServer() throws Exception {
        Device.host();
        stubserver.StubServer.shared().reset();
        // a new install: no database of an earlier test
        org.robolectric.util.ReflectionHelpers.setStaticField(com.mivavik.framework.db.DbUtils.class, "sInstance", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.mivavik.framework.db.DbUtils.class, "db", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.mivavik.framework.db.SyncDatabaseHelper.class, "sInstance", null);
    }

    private static Device search(String key) throws Exception {
        return search(Device.signIn("ann@harbor.example", "harbor123"), key);
    }

    private static Device search(Device device, String key) {
        shadowOf(device.current()).clickMenuItem(1);
        device.type("id_search_edittext", key);
        ((EditText) device.find("id_search_edittext")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        device.settle(4000);
        return device;
    }

    @Test
    public void aDocumentFoundOpensInTheViewer() throws Exception {
        Device device = search("fire");
        device.click("Fire Safety Specification.pdf");
        for (int i = 0; i < 30 && !(device.current() instanceof TileViewerActivity); i++) device.settle(500);
        assertTrue(device.describe(), device.waitFor(() -> device.current() instanceof TileViewerActivity, 20000));
        assertEquals("2502", device.current().getIntent().getStringExtra("DocumentRevisionID"));
    }

    @Test
    public void aSearchFromTheMainScreenListsTheServersResults() throws Exception {
        Device device = search("fire");
        assertTrue(device.describe(), device.waitFor(() -> device.current() instanceof SearchActivity, 20000));
        android.widget.ExpandableListView results = (android.widget.ExpandableListView) device.find("lvExp");
        assertTrue(device.waitFor(() -> results.getExpandableListAdapter().getGroupCount() > 0, 20000));
    }

    @Test
    public void offlineTheSearchFindsTheOpenProjectsFilesInTheDatabase() throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        device.click("Harbor Office Tower");
        device.settle(3000);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        device.settle(500);

        search(device, "fire");
        assertTrue(device.describe(), device.waitFor(() -> device.current() instanceof SearchActivity, 20000));
        device.find("Fire Safety Specification.pdf");
        assertEquals("Search result for fire | 1 result found", ((android.widget.TextView) device.find("id_search_result_details")).getText().toString());
    }

    @Test
    public void theModuleFilterLeavesOutTheModuleUnchecked() throws Exception {
        Device device = search("lev"); // two floor plans and the north elevation photo
        android.widget.ExpandableListView results = (android.widget.ExpandableListView) device.find("lvExp");
        assertTrue(device.describe(), device.waitFor(() -> titles(results).contains("North elevation")
                && titles(results).contains("Level 1 Floor Plan.pdf"), 20000));
        device.click("Modules");
        device.click("Files");
        assertTrue(device.describe(), device.waitFor(() -> titles(results).equals(java.util.List.of("North elevation")), 20000));
    }

    /** Modules: the one module left checked is checked again when unchecked, so the filter never ends up empty (here Email). */
    @Test
    public void theLastModuleLeftCheckedStaysChecked() throws Exception {
        Device device = search("lev");
        device.click("Modules");
        device.click("id_search_module_chk_project");
        device.click("id_search_module_chk_files");
        device.click("id_search_module_chk_albums");
        device.click("id_search_module_chk_email"); // the last one left
        assertTrue(device.describe(), ((CheckBox) device.find("id_search_module_chk_email")).isChecked());
    }

    /** A search text with a bracket in it, as a collection's name can have, lists the collection. */
    @Test
    public void aSearchTextWithABracketListsTheProjectItNames() throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        device.click("info_doc_layout");
        device.click("edit");
        device.type("dlg_collection_name", "Harbor Tower (North)");
        device.click("create_btn");
        device.find("Harbor Tower (North)");

        search(device, "(north");
        assertTrue(device.describe(), device.waitFor(() -> device.current() instanceof SearchActivity
                && device.describe().contains("Harbor Tower (North)"), 20000));
    }

    /** The titles of the listed results. */
    private static java.util.List<String> titles(android.widget.ExpandableListView results) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < results.getExpandableListAdapter().getGroupCount(); i++) {
            titles.add(((com.mivavik.businessobject.models.SearchObject) results.getExpandableListAdapter().getGroup(i)).getObjectTitle());
        }
        return titles;
    }

    @Test
    public void theSearchOptionsFilterTheResultsByACustomProperty() throws Exception {
        Device device = search("plan");
        device.shows("Level 2 Floor Plan");
        device.click("imvFilter");
        device.click("Pick values"); // the Discipline row's list of values
        android.view.View value = device.find("Architectural");
        // the value's check box, in its row of the list
        ((android.view.View) value.getParent().getParent().getParent()).findViewById(R.id.listCheck).performClick();
        device.click("tv_done");
        device.click("searchOk");
        assertTrue(device.describe(), device.waitFor(() -> !device.describe().contains("Level 2 Floor Plan"), 20000));
        assertTrue(device.describe(), device.describe().contains("Level 1 Floor Plan"));
    }

    /** A custom property checked in the search options stays checked after the main screen fetches the properties again. */
    @Test
    public void aCheckedCustomPropertyStaysCheckedWhenThePropertiesAreFetchedAgain() throws Exception {
        Device device = search("plan");
        device.click("imvFilter");
        device.click("imv"); // the Discipline row's check box
        device.click("cancel"); // keeps the options
        device.back(); // the main screen fetches the custom properties again
        device.settle(4000);
        search(device, "plan");
        device.click("imvFilter");
        assertTrue(device.describe(), ((CheckBox) device.find("imv")).isChecked());
    }
}
