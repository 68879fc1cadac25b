package com.mivavik.pwc.activity;

import static org.junit.Assert.assertFalse;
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
            c.setRequestProperty("PINProjectID", "101");
            return new String(c.getInputStream().readAllBytes());
        } catch (java.io.IOException e) {
            return "";
        }
    }

    /** A new report: "From project" opens the project's files; a document picked there is linked and submitted with it. */
    @Test
    public void projectDocumentPickedForANewReportIsSubmittedWithIt() throws Exception {
        Device device = com.mivavik.pdfreports.ReportsTest.newReport();
        device.click("ll_linked_file");
        device.click("From project");
        device.click("Specifications");
        device.click("Fire Safety Specification.pdf");
        device.click("btnAdd");
        String screen = device.shows("\"Fire Safety Specification.pdf\"");
        assertTrue(screen, screen.contains("\"Fire Safety Specification.pdf\""));
        device.click("Back");
        device.click("Submit");
        assertTrue(device.describe(), device.waitFor(() -> server("/pr/api/pdf-report?PINProjectID=101").contains("Fire Safety Specification"), 20000));
    }

    /** An equipment's linked file, "Add to project": the folder picked in the project's files gets it on the server. */
    @Test
    public void equipmentsLinkedFileIsAddedToTheFolderPickedInTheProject() throws Exception {
        Device device = com.mivavik.equipmentmanagement.EquipmentScreenTest.details();
        device.click("Linked files");
        device.find("Fire Safety Specification");
        device.click("more_button");
        device.click("Add to project");
        device.click("Drawings");
        device.click("btnAdd");
        assertTrue(device.describe(), com.mivavik.pwc.activity.fragment.ProjectFolderFileTest.server(device, () -> {
            for (com.google.gson.JsonElement d : com.mivavik.pwc.activity.fragment.ProjectFolderFileTest.serverItems(101).getAsJsonArray("Documents")) {
                if (d.getAsJsonObject().get("ProjectFolderID").getAsLong() == 1001) return d.getAsJsonObject().get("DocumentName").getAsString().equals("Fire Safety Specification");
            }
            return false;
        }));
    }

    /** An equipment's linked file, "Add to project": a folder opened, then the project's own crumb: no folder is open, so no Save is offered. */
    @Test
    public void addToProjectOffersNoSaveOnceBackAtTheProjectsRoot() throws Exception {
        Device device = com.mivavik.equipmentmanagement.EquipmentScreenTest.details();
        device.click("Linked files");
        device.find("Fire Safety Specification");
        device.click("more_button");
        device.click("Add to project");
        device.click("Drawings");
        device.find("Architectural");
        assertTrue(device.describe(), Device.onScreen(device.find("btnAdd")));
        device.click("Harbor Office Tower"); // the root crumb
        device.find("Specifications");
        assertFalse(device.describe(), Device.onScreen(device.find("btnAdd")));
    }

    /** An equipment's photo, "Add to project": the album picked in the project's albums gets it on the server. */
    @Test
    public void equipmentsPhotoIsAddedToTheAlbumPickedInTheProject() throws Exception {
        Device device = com.mivavik.equipmentmanagement.EquipmentScreenTest.details();
        device.longClick("card_view");
        device.click("Add to project");
        device.click("Site Photos");
        device.click("btnDone");
        assertTrue(device.describe(), device.waitFor(() -> server("/device/api/ProjectAlbumImage/GetHierarchicalProjectAlbum?pinProjectId=101").contains("Pump photo"), 20000));
    }

    /** A pin's linked files in the viewer, "From project": the document picked there (its own id) is linked to the pin on the server. */
    @Test
    public void projectDocumentPickedInTheViewerIsLinkedToAPin() throws Exception {
        Device device = com.mivavik.tileviewer.PinsTest.openSeededPin();
        device.click("Linked files");
        device.find("Extinguisher service sheet");
        device.click("add_linked_button");
        device.click("From project");
        device.click("Specifications");
        device.click("Fire Safety Specification.pdf");
        device.click("btnAdd");
        assertTrue(device.describe(), device.waitFor(() -> server("/dt/api/tagattachments/get?documentTagID=6101&objectType=1").contains("Fire Safety Specification"), 20000));
        assertTrue(server("/dt/api/tagattachments/get?documentTagID=6101&objectType=1").contains("\"ObjectID\":2002")); // the picked document, not the pin's drawing
    }

    /** An equipment's map location: a pin placed and saved on the document picked in the project's viewable documents is the equipment's location on the server. */
    @Test
    public void pinPlacedOnTheDocumentPickedForAnEquipmentsMapLocationIsSavedAsItsLocation() throws Exception {
        Device device = com.mivavik.equipmentmanagement.EquipmentScreenTest.details();
        device.click("Location");
        device.find("Tower A");
        device.click("Edit");
        device.click("ll_equipment_location");
        device.click("Drawings");
        device.click("Architectural");
        device.click("Level 1 Floor Plan.pdf");
        assertTrue(device.describe(), device.waitFor(() -> device.current() instanceof com.mivavik.pwc.activity.moduleinteractionactivity.DocumentTaggingTileViewer
                && ((com.mivavik.tileviewer.TileViewerActivity) device.current()).getCurrentDocument().getDocumentRevisionID() == 2501, 30000));
        device.settle(8000);
        com.mivavik.tileviewer.TileViewerTest.waitWhileSplitting(device);
        com.mivavik.tileviewer.TileViewerTest.waitForPins(device);
        android.app.Activity viewer = device.current();
        device.click("imageView_tag");
        com.mivavik.tileviewer.TileViewerTest.drag(((com.mivavik.tileviewer.TileViewerActivity) viewer).mDrawView, 300, 300, 300, 300);
        device.find("Change icon");
        long pin = com.mivavik.tileviewer.PinsTest.shownPinId(device);
        device.click("Change icon");
        device.click("Valve");
        device.settle(1000);
        device.click("save_dlt_btn"); // the viewer closes with the pin, handed to the open picker
        assertTrue(device.describe(), device.waitFor(() -> device.current() != viewer, 20000));
        device.click("Save");
        assertTrue(device.describe(), device.waitFor(() -> server("/am/api/assets/select?pinprojectid=101&assetid=8001").contains("\"DocumentTagID\":" + pin), 20000));
    }
}
