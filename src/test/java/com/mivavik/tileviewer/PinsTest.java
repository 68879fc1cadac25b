/*
 * Drives the tile viewer through Device and TileViewerTest's helpers against the shared
 * StubServer. Each result is checked on screen, in local storage, or by reading the server's JSON
 * back over HTTPS. Before each test, the server is reset and the static database singletons are
 * cleared, so each test starts from the seeded data. placePin and openSeededPin bring a test to a
 * pin's details dialog. server, pinField, attachments and pendingReports read state back and
 * return null, "(none)" or "" instead of throwing, so they can sit inside waitFor polls. Most
 * polls give up after 20 s.
 */
package com.mivavik.tileviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivavik.documenttagging.fragment.TagDetailsFragment;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.pwc.launcher.Device;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.annot.documenttag.DocumentTagCanvas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

/** Pins on a document: the viewer's tags tab, placing a pin, and the pin details dialog with its rows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PinsTest {

    @Before
    public void freshServer() throws Exception {
        Device.host();
        stubserver.StubServer.shared().reset();
        // Setting the static instances of DbUtils and SyncDatabaseHelper to null stops the next
        // use from handing back a database opened by an earlier test in the same JVM.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.mivavik.framework.db.DbUtils.class, "sInstance", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.mivavik.framework.db.DbUtils.class, "db", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.mivavik.framework.db.SyncDatabaseHelper.class, "sInstance", null);
    }

    /** A document-tag resource (or, from "/", any) as the server now holds it. */
    static JsonObject server(String path, String... header) throws Exception {
        // A path starting with "/" is used as given against the base URL; any other path goes
        // under /dt/api/. For example, "documenttags/6101" becomes the base URL plus
        // "/dt/api/documenttags/6101".
        HttpsURLConnection c = (HttpsURLConnection) new URL(stubserver.StubServer.shared().baseUrl() + (path.startsWith("/") ? "" : "/dt/api/") + path).openConnection();
        // An optional extra header is passed as a name then a value. Any other number of strings
        // adds no extra header.
        if (header.length == 2) c.setRequestProperty(header[0], header[1]);
        c.setRequestProperty("TokenKey", FrameworkUtil.getTokenKey());
        c.setRequestProperty("PINProjectID", "101");
        // Any status other than 200 gives null, which callers read as the resource being gone.
        if (c.getResponseCode() != 200) return null;
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    static JsonObject serverPin(long id) throws Exception {
        JsonObject pin = server("documenttags/" + id);
        // The pin itself sits under data.tagDetail in the response; a null from a non-200 answer
        // passes straight through.
        return pin == null ? null : pin.getAsJsonObject("data").getAsJsonObject("tagDetail");
    }

    /** A field of a pin as the server now holds it, "(none)" once the pin is gone. */
    static String pinField(long id, String field) {
        try {
            JsonObject pin = serverPin(id);
            // A null from the server reads as "(none)". Any exception, including a field the pin
            // lacks, gives "", which never equals a polled value, so waitFor keeps trying until
            // its time runs out.
            return pin == null ? "(none)" : pin.get(field).getAsString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The shown views of a type on screen, in layout order. */
    static <T extends View> List<T> shown(Device device, Class<T> type) {
        List<T> out = new ArrayList<>();
        // Walks from device.screen() depth first, so a parent comes before its children and
        // earlier siblings before later ones.
        collect(device.screen(), type, out);
        return out;
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        // isShown is true only when the view and every ancestor are visible, so views in hidden
        // tabs or closed dialogs are skipped.
        if (type.isInstance(v) && v.isShown()) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    /** Places a new pin on the drawing with the toolbar's pin tool; ends in its details dialog. */
    static Device placePin() throws Exception {
        Device device = TileViewerTest.openPlan();
        TileViewerActivity viewer = (TileViewerActivity) device.current();
        device.click("imageView_tag");
        // A drag that starts and ends at 300,300 acts as a single press at that spot, with the pin
        // tool selected on the drawing view.
        TileViewerTest.drag(viewer.mDrawView, 300, 300, 300, 300);
        device.settle(3000);
        return device;
    }

    /** The pin whose details dialog is shown. */
    public static long shownPinId(Device device) {
        TagDetailsFragment details = (TagDetailsFragment) ((TileViewerActivity) device.current()).getSupportFragmentManager().findFragmentByTag("TagDetailsFragment");
        // Throws if the details dialog is not open or its view model holds no tag yet.
        return details.viewModel.getTag().getValue().getTagId();
    }

    public static Device openSeededPin() throws Exception {
        return openSeededPin(6101L);
    }

    /** Taps a seeded pin on the drawing; ends in its details dialog. */
    static Device openSeededPin(long id) throws Exception {
        Device device = TileViewerTest.openPlan();
        TileViewerActivity viewer = (TileViewerActivity) device.current();
        // Loops over a copy, so anything the touch does to markArrayObj cannot upset the loop. If
        // no pin has the id, nothing is touched and the caller's later lookups fail.
        for (AnnotObject pin : new ArrayList<>(viewer.markArrayObj)) {
            if (pin.getDocumentTag() != null && pin.getDocumentTag().getTagId() == id) {
                float[] r = pin.getRect();
                // Touches the middle of the pin's rect: a rect of 100,200,140,260 is touched at
                // 120,230.
                viewer.onSingleTouch((r[0] + r[2]) / 2, (r[1] + r[3]) / 2, 0, 0);
            }
        }
        device.settle(3000);
        return device;
    }

    @Test
    public void pinsOfTheDocumentAreLoadedWithIt() throws Exception {
        Device device = TileViewerTest.openPlan();
        TileViewerActivity viewer = (TileViewerActivity) device.current();
        assertTrue(device.waitFor(() -> viewer.getVisibleTagList().containsKey(6101L), 20000));
        // The pin row stored in the local DAO must keep icon id 6001 from the server.
        assertEquals(6001L, (long) DataProvider.daoSession.getDocumentTagDao().load(6101L).getTagIconId());
    }

    /** The seeded pins are drawn on the page: the screen drawn as the display does shows each pin's red circle at its spot. */
    @Test
    public void pinsOfTheDocumentAreDrawnOnThePage() throws Exception {
        Device device = TileViewerTest.openPlan();
        View root = device.current().getWindow().getDecorView();
        // Draws the decor view into a bitmap the size of the window, so each pin's window position
        // maps straight onto pixel coordinates.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        List<DocumentTagCanvas> pins = shown(device, DocumentTagCanvas.class);
        // The seeded data puts two pins on this page.
        assertEquals(2, pins.size());
        for (DocumentTagCanvas pin : pins) {
            int[] at = new int[2];
            pin.getLocationInWindow(at);
            int red = 0;
            // Counts pixels exactly equal to Color.RED, opaque pure red, inside the pin's bounds;
            // one such pixel passes.
            for (int x = at[0]; x < at[0] + pin.getWidth(); x++) {
                for (int y = at[1]; y < at[1] + pin.getHeight(); y++) if (screen.getPixel(x, y) == Color.RED) red++;
            }
            assertTrue("pin " + pin.getDocumentTag().getTagId() + " shows no red", red > 0);
        }
    }

    @Test
    public void tagsTabCountsPinsPerIconAndHidesAnIconsPins() throws Exception {
        Device device = TileViewerTest.openPlan();
        TileViewerActivity viewer = (TileViewerActivity) device.current();
        // Opens the tags tab. The two finds check the icon row and its count of one before the row
        // is clicked.
        device.click("lin_Markups");
        device.find("Fire Extinguisher");
        device.find("1");
        // The first click hides this icon's pins, so 6101 leaves the visible list; the second
        // click brings it back.
        device.click("Fire Extinguisher");
        assertTrue(device.waitFor(() -> !viewer.getVisibleTagList().containsKey(6101L), 20000));
        device.click("Fire Extinguisher");
        assertTrue(device.waitFor(() -> viewer.getVisibleTagList().containsKey(6101L), 20000));
    }

    @Test
    public void pinToolPlacesPinOnServer() throws Exception {
        Device device = placePin();
        device.find("Create tag");
        assertTrue(device.waitFor(() -> {
            // The seeded page holds two pins on document 2001, so a count of 3 means the new pin
            // reached the server. A failed request counts as not yet.
            try { return server("documenttags/getTagLocations?projectDocumentID=2001").get("count").getAsInt() == 3; } catch (Exception e) { return false; }
        }, 20000));
    }

    @Test
    public void pinDescriptionIsSaved() throws Exception {
        Device device = placePin();
        long id = shownPinId(device);
        device.click("Description");
        // Uses the first shown EditText and the second shown Button, in the layout order that
        // shown() returns.
        shown(device, EditText.class).get(0).setText("Hose reel");
        shown(device, Button.class).get(1).performClick();
        assertTrue(device.waitFor(() -> pinField(id, "TagDescription").equals("Hose reel"), 20000));
    }

    @Test
    public void chosenIconPublishesPin() throws Exception {
        Device device = placePin();
        long id = publishAsValve(device);
        // On the server, Valve is icon 6002.
        assertEquals("6002", pinField(id, "TagIconID"));
    }

    @Test
    public void publishedPinIsDeleted() throws Exception {
        Device device = openSeededPin();
        device.click("save_dlt_btn");
        device.click("Delete");
        // "(none)" means the server no longer answers 200 for pin 6101.
        assertTrue(device.waitFor(() -> pinField(6101, "TagIconID").equals("(none)"), 20000));
    }

    @Test
    public void commentIsAddedToPin() throws Exception {
        Device device = openSeededPin();
        device.click("Comments");
        device.find("Pressure gauge in the green.");
        device.type("et_add_tag_comment", "Refilled in May");
        device.click("Add");
        assertTrue(device.waitFor(() -> {
            // The seeded comment plus the new one make 2.
            try { return server("documenttagcomments/6101").get("count").getAsInt() == 2; } catch (Exception e) { return false; }
        }, 20000));
    }

    @Test
    public void linkedFilesOfPinAreListed() throws Exception {
        Device device = openSeededPin();
        device.click("Linked files");
        device.settle(2000);
        device.find("Extinguisher service sheet");
    }

    /** Linked files listed once are listed again from the device when the server's answer fails. */
    @Test
    public void linkedFilesOfPinAreListedFromTheDeviceWhenTheServerFails() throws Exception {
        Device device = openSeededPin();
        device.click("Linked files");
        device.find("Extinguisher service sheet");
        device.back();
        stubserver.StubServer.shared().reset(); // the session ends: calls are answered 401
        device.click("Linked files");
        device.settle(2000);
        // The second visit can only list the file from what the device kept, since every server
        // call now fails.
        device.find("Extinguisher service sheet");
    }

    /** The pin's linked files dialog and its details, once closed with the viewer, are no longer kept to be told of job 691's status. */
    @Test
    public void closedLinkedFilesAndPinDetailsAreNotKeptForJobNotices() throws Exception {
        Device device = openSeededPin();
        TagDetailsFragment details = (TagDetailsFragment) ((TileViewerActivity) device.current()).getSupportFragmentManager().findFragmentByTag("TagDetailsFragment");
        device.click("Linked files");
        device.find("Extinguisher service sheet");
        Object files = details.getChildFragmentManager().findFragmentByTag("LinkedFilesFragment");
        // The first two back presses close the linked files dialog and the pin details.
        device.back();
        device.back();
        device.back(); // and the viewer, which ends them
        device.settle(1000);
        List<?> kept = ((java.util.Map<Integer, List<?>>) org.robolectric.util.ReflectionHelpers.getStaticField(
                com.mivavik.skysitemoduleinteractions.jobmanager.JobManager.class, "statusListeners")).get(691);
        // Job 691's entry in statusListeners must hold neither fragment. A missing entry makes
        // kept null, and this line then throws.
        assertFalse(kept.contains(files) || kept.contains(details));
    }

    @Test
    public void equipmentOfPinIsListed() throws Exception {
        Device device = openSeededPin();
        device.click("Equipment");
        device.settle(2000);
        device.find("Fire Pump P-1");
    }

    @Test
    public void equipmentIsUnlinkedFromPinBySwipe() throws Exception {
        Device device = openSeededPin();
        device.click("Equipment");
        com.mivavik.equipmentmanagement.EquipmentScreenTest.swipeAndTap(device,
                com.mivavik.equipmentmanagement.EquipmentScreenTest.row(device, "Fire Pump P-1"), 0);
        // Type 4 is equipment; a count of 0 means the pump is no longer linked.
        assertTrue(device.waitFor(() -> attachments(6101, 4).contains("\"count\":0"), 20000));
    }

    @Test
    public void equipmentOfPinIsOpenedByTap() throws Exception {
        Device device = openSeededPin();
        device.click("Equipment");
        device.click("Fire Pump P-1");
        device.find("Generate QR code"); // the pump's equipment screen
    }

    @Test
    public void iconSearchKeepsMatchingIcons() throws Exception {
        Device device = TileViewerTest.openPlan();
        device.click("lin_Markups");
        device.find("Valve");
        shown(device, SearchView.class).get(0).setQuery("riser", true);
        // With "riser" submitted, Fire Extinguisher must disappear while Valve stays listed.
        assertTrue(device.waitFor(() -> shown(device, android.widget.TextView.class).stream().noneMatch(t -> t.getText().toString().equals("Fire Extinguisher")), 20000));
        device.find("Valve");
        shown(device, SearchView.class).get(0).setQuery("no such icon", true);
        device.find("No pins on this page");
        // Clearing the query without submitting must bring back the full list and remove the
        // empty-page message.
        shown(device, SearchView.class).get(0).setQuery("", false);
        device.find("Fire Extinguisher");
        assertTrue(device.describe(), device.waitFor(() -> !device.describe().contains("No pins on this page"), 20000));
    }

    /** The placed pin given the Valve icon and saved, once the server holds it public; its id. */
    private long publishAsValve(Device device) {
        long id = shownPinId(device);
        device.click("Change icon");
        device.click("Valve");
        device.settle(1000);
        device.click("save_dlt_btn");
        // Returns only once the server holds the pin with IsPublic "1".
        assertTrue(device.waitFor(() -> pinField(id, "IsPublic").equals("1"), 20000));
        return id;
    }

    /** Two Valve pins on the page: the pin list's search shows the Valve icon once, with its count. */
    @Test
    public void searchListsAnIconOnceWithItsPinCount() throws Exception {
        // The placed pin, made a Valve pin below, joins the seeded Valve pin. The search must then
        // show one Valve row with a count of 2.
        Device device = placePin();
        publishAsValve(device);
        device.click("lin_Markups");
        device.find("Valve");
        shown(device, SearchView.class).get(0).setQuery("Valve", true);
        assertTrue(device.waitFor(() -> shown(device, android.widget.TextView.class).stream().noneMatch(t -> t.getText().toString().equals("Fire Extinguisher")), 20000));
        device.settle(1000);
        // EditText is left out because the search box itself holds "Valve".
        assertEquals(device.describe(), 1, shown(device, android.widget.TextView.class).stream().filter(t -> !(t instanceof EditText) && t.getText().toString().equals("Valve")).count());
        device.find("2");
    }

    /** More icons than a page (500), created in the opposite order of their titles: the icon list's pages hold each icon once. */
    @Test
    public void iconListPagesHoldEachIconOnce() throws Exception {
        // Reaches the server's store by reflection and calls its t("tagIcons") to get the live
        // icon list, which the loop appends to directly.
        Object store = org.robolectric.util.ReflectionHelpers.getField(stubserver.StubServer.shared(), "store");
        List<JsonObject> icons = org.robolectric.util.ReflectionHelpers.callInstanceMethod(store, "t",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "tagIcons"));
        // Adds 510 copies of the second icon, with ids 7000 to 7509 and titles "Icon 999" down to
        // "Icon 490". Creation times rise as titles fall: i = 61 gives id 7061, title "Icon 938",
        // and a time one minute one second after i = 0's.
        for (int i = 0; i < 510; i++) {
            JsonObject icon = icons.get(1).deepCopy();
            icon.addProperty("TagIconID", 7000 + i);
            icon.addProperty("IconTitle", "Icon " + (999 - i));
            icon.addProperty("IconImageName", "icon-" + (999 - i));
            icon.addProperty("CreateDate", String.format("2024-01-02 00:%02d:%02d.000", i / 60, i % 60));
            icons.add(icon);
        }
        Device device = placePin();
        device.click("Change icon");
        TagDetailsFragment details = (TagDetailsFragment) ((TileViewerActivity) device.current()).getSupportFragmentManager().findFragmentByTag("TagDetailsFragment");
        java.util.function.Supplier<androidx.paging.PagedList<com.mivavik.skysitebusinessobject.entities.tagging.TagIcon>> paged = () -> {
            androidx.fragment.app.Fragment list = details.getChildFragmentManager().findFragmentByTag("TagIconListFragment");
            com.mivavik.documenttagging.viewmodel.TagIconListViewModel model = list == null ? null : org.robolectric.util.ReflectionHelpers.getField(list, "viewModel");
            return model == null || model.getPagedData() == null ? null : model.getPagedData().getValue();
        };
        assertTrue(device.waitFor(() -> paged.get() != null, 20000));
        // Asks for the last loaded item, as scrolling to the end would, so the paged list loads
        // its next page.
        paged.get().loadAround(paged.get().size() - 1); // scrolled to the end: the next page loads
        assertTrue(device.waitFor(() -> paged.get().size() >= 512, 20000));
        // 512 distinct titles across the loaded pages means no icon appears on two pages.
        assertEquals(512, paged.get().stream().map(icon -> icon.getIconTitle()).distinct().count());
    }

    @Test
    public void formsOfPinAreListed() throws Exception {
        Device device = openSeededPin();
        device.click("Forms");
        device.settle(2000);
        device.find("Monthly Inspection");
    }

    @Test
    public void photosOfPinAreListed() throws Exception {
        Device device = openSeededPin();
        TagDetailsFragment details = (TagDetailsFragment) ((TileViewerActivity) device.current()).getSupportFragmentManager().findFragmentByTag("TagDetailsFragment");
        // Matching "xtinguisher" in either the original file name or the photo name accepts either
        // case of its first letter.
        assertTrue(device.waitFor(() -> details.photosController.getViewModel().getPhotos().getValue().stream()
                .anyMatch(p -> (p.getOriginalFileName() + " " + p.getPhotoName()).contains("xtinguisher")), 20000));
    }

    @Test
    public void customPinIconIsCreated() throws Exception {
        Device device = placePin();
        device.click("Change icon");
        device.settle(1000);
        // Set without submitting; the custom pin button below saves an icon whose image name the
        // server then shows as "Hose Reel".
        shown(device, SearchView.class).get(0).setQuery("Hose Reel", false);
        device.click("btnAddCustomPin");
        device.click("custom_pin_save_btn");
        assertTrue(device.waitFor(() -> {
            try { return server("documenttagicons").get("data").toString().contains("\"IconImageName\":\"Hose Reel\""); } catch (Exception e) { return false; }
        }, 20000));
    }

    @Test
    public void iconSearchDropsOnlyTheSpecialCharacter() throws Exception {
        Device device = placePin();
        device.click("Change icon");
        device.settle(1000);
        SearchView search = shown(device, SearchView.class).get(0);
        search.setQuery("Val#ve", false);
        device.settle(1000);
        // Typing "Val#ve" must leave "Valve": only the '#' is dropped.
        assertEquals("Valve", search.getQuery().toString());
    }

    @Test
    public void deletingAnotherCustomIconKeepsThePinsIcon() throws Exception {
        Device device = placePin();
        device.click("Change icon");
        device.settle(1000);
        shown(device, SearchView.class).get(0).setQuery("Hose Reel", false);
        device.click("btnAddCustomPin");
        device.click("custom_pin_save_btn");
        assertTrue(device.waitFor(() -> {
            try { return server("documenttagicons").get("data").toString().contains("\"IconImageName\":\"Hose Reel\""); } catch (Exception e) { return false; }
        }, 20000));
        device.settle(2000);
        device.click("Hose Reel");
        device.settle(1000);
        device.click("Valve");
        device.settle(1000);
        TagDetailsFragment details = (TagDetailsFragment) ((TileViewerActivity) device.current()).getSupportFragmentManager().findFragmentByTag("TagDetailsFragment");
        // After choosing Valve, the pin's icon must be Valve before the custom icon is deleted.
        assertEquals("Valve", details.viewModel.getTag().getValue().getIconTitle());
        device.click("Valve");
        device.settle(1000);
        device.click("iv_tag_icon_dlt");
        device.click("Delete");
        assertTrue(device.waitFor(() -> {
            try { return !server("documenttagicons").get("data").toString().contains("Hose Reel"); } catch (Exception e) { return false; }
        }, 20000));
        device.settle(1000);
        // With the Hose Reel icon deleted on the server, the pin shown in the dialog must still
        // carry Valve.
        assertEquals("Valve", details.viewModel.getTag().getValue().getIconTitle());
    }

    /** The pin's attachments of a type (1 document, 2 photo, 4 equipment, 5 form) as the server now lists them. */
    static String attachments(long pin, int type) {
        try {
            return server("tagattachments/get?documentTagID=" + pin + "&objectType=" + type).toString();
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void linkedFileIsDeletedFromPin() throws Exception {
        Device device = openSeededPin();
        device.click("Linked files");
        device.find("Extinguisher service sheet");
        device.click("more_button");
        device.click("Delete");
        // Type 1 is documents; a count of 0 means the file is no longer linked.
        assertTrue(device.waitFor(() -> attachments(6101, 1).contains("\"count\":0"), 20000));
    }

    @Test
    public void linkedFileOfPinIsAddedToTheFolderPickedInTheProject() throws Exception {
        Device device = openSeededPin();
        device.click("Linked files");
        device.find("Extinguisher service sheet");
        device.click("more_button");
        device.click("Add to project");
        device.click("Drawings");
        device.click("btnAdd");
        assertTrue(device.describe(), com.mivavik.pwc.activity.fragment.ProjectFolderFileTest.server(device,
                () -> com.mivavik.pwc.activity.fragment.ProjectFolderFileTest.serverItems(101).toString().contains("Extinguisher service sheet")));
    }

    @Test
    public void photoOfPinIsAddedToTheAlbumPickedInTheProject() throws Exception {
        Device device = openSeededPin();
        device.longClick("card_view");
        device.click("Add to project");
        device.click("Site Photos");
        device.click("btnDone");
        assertTrue(device.describe(), device.waitFor(() -> {
            try { return server("/device/api/ProjectAlbumImage/GetHierarchicalProjectAlbum?pinProjectId=101").toString().contains("Extinguisher photo"); } catch (Exception e) { return false; }
        }, 20000));
    }

    @Test
    public void fileFromTheDeviceIsLinkedToPin() throws Exception {
        Device device = openSeededPin();
        device.click("Linked files");
        device.find("Extinguisher service sheet");
        device.click("add_linked_button");
        device.click("From device");
        // The last intent nothing handled is the picker the app launched. The test answers it with
        // a FileProvider URI for a file it writes to the cache directory.
        android.content.Intent picker = device.unhandled.get(device.unhandled.size() - 1);
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        java.io.File file = new java.io.File(app.getCacheDir(), "pump-log.txt");
        java.nio.file.Files.write(file.toPath(), "Pump checked".getBytes(StandardCharsets.UTF_8));
        android.net.Uri picked = androidx.core.content.FileProvider.getUriForFile(app, "com.mivavik.pwc.activity.provider", file);
        // Delivers RESULT_OK and the picked URI to the activity, as a real picker returning would.
        org.robolectric.Shadows.shadowOf(device.current()).receiveResult(picker, android.app.Activity.RESULT_OK, new android.content.Intent().setData(picked));
        assertTrue(device.describe(), device.waitFor(() -> attachments(6101, 1).contains("pump-log.txt"), 20000));
    }

    @Test
    public void photoIsDeletedFromPin() throws Exception {
        Device device = openSeededPin();
        device.longClick("card_view");
        ViewGroup actions = (ViewGroup) device.find("photo_actions"); // the photo's sheet
        // The sheet's last child is taken as its Delete action.
        actions.getChildAt(actions.getChildCount() - 1).performClick(); // "Delete"
        // Type 2 is photos; a count of 0 means the photo is gone from the pin.
        assertTrue(device.waitFor(() -> attachments(6101, 2).contains("\"count\":0"), 20000));
    }

    @Test
    public void photoTakenWithTheCameraIsAddedToPin() throws Exception {
        Device device = placePin();
        long id = shownPinId(device);
        device.click("+ Add photo"); // no photo yet: the camera
        device.click("capture_button");
        device.click("doneTxt"); // the photo viewer over the taken photo; the camera hands its photos on
        // The new pin starts with no photos, so one photo attachment on the server means the
        // captured one arrived.
        assertTrue(device.describe(), device.waitFor(() -> attachments(id, 2).contains("\"count\":1"), 20000));
    }

    @Test
    public void cameraFlashLeftOffStaysOffAfterVideoAndBack() throws Exception {
        Device device = placePin();
        device.click("+ Add photo"); // no photo yet: the camera, its flash off
        device.click("image_source_video");
        device.click("image_source_photo");
        co.infinum.goldeneye.GoldenEye camera = org.robolectric.util.ReflectionHelpers.getField(device.current(), "goldenEye");
        // Reads the camera activity's goldenEye field by reflection: switching to video and back
        // must leave the flash off.
        assertEquals(co.infinum.goldeneye.models.FlashMode.OFF, camera.getConfig().getFlashMode());
    }

    @Test
    public void formsAndReportsOfPinAreMadeAgainFromTheirArguments() throws Exception {
        Device device = openSeededPin();
        device.click("Forms");
        device.click("Monthly Inspection"); // its reports, over the pin's forms
        // as the system makes each again when the viewer is recreated: a new one, given the shown one's arguments
        androidx.fragment.app.FragmentManager viewer = ((TileViewerActivity) device.current()).getSupportFragmentManager();
        androidx.fragment.app.FragmentManager details = viewer.findFragmentByTag("TagDetailsFragment").getChildFragmentManager();
        com.mivavik.documenttagging.fragment.PinTemplateFragment forms = new com.mivavik.documenttagging.fragment.PinTemplateFragment();
        // Each new fragment gets the shown one's arguments, so it must rebuild from those alone.
        // The check is that both get added and the reports list shows the form's title.
        forms.setArguments(details.findFragmentByTag("PinTemplateFragment").getArguments());
        forms.showFragment(details, "forms again");
        com.mivavik.documenttagging.fragment.PinReportListFragment reports = new com.mivavik.documenttagging.fragment.PinReportListFragment();
        reports.setArguments(viewer.findFragmentByTag("PinReportListFragment").getArguments());
        reports.show(viewer, "reports again");
        device.settle(2000);
        assertTrue(device.describe(), forms.isAdded() && reports.isAdded());
        assertEquals("Monthly Inspection", ((android.widget.TextView) reports.getView().findViewById(com.mivavik.documenttagging.R.id.title)).getText().toString());
    }

    @Test
    public void formIsUnlinkedFromPinBySwipe() throws Exception {
        Device device = openSeededPin();
        device.click("Forms");
        com.mivavik.equipmentmanagement.EquipmentScreenTest.swipeAndTap(device,
                com.mivavik.equipmentmanagement.EquipmentScreenTest.row(device, "Monthly Inspection"), 0);
        // Type 5 is forms; a count of 0 means the form is no longer linked.
        assertTrue(device.waitFor(() -> attachments(6101, 5).contains("\"count\":0"), 20000));
    }

    @Test
    public void equipmentFoundInThePickerIsLinkedToNewPinAndMovedToIt() throws Exception {
        Device device = placePin();
        long id = shownPinId(device);
        device.click("Equipment"); // no equipment yet: the picker, all recently viewed equipment
        androidx.fragment.app.FragmentManager details = ((TileViewerActivity) device.current()).getSupportFragmentManager()
                .findFragmentByTag("TagDetailsFragment").getChildFragmentManager();
        assertTrue(device.waitFor(() -> details.findFragmentByTag("EquipmentManagementFragment") != null
                && details.findFragmentByTag("EquipmentManagementFragment").getChildFragmentManager().findFragmentByTag("RecentlyViewed") != null, 20000));
        androidx.fragment.app.Fragment picker = details.findFragmentByTag("EquipmentManagementFragment").getChildFragmentManager().findFragmentByTag("RecentlyViewed");
        ((SearchView) picker.getView().findViewById(com.mivavik.equipmentmanagement.R.id.searchView)).setQuery("Pump", true);
        assertTrue(device.waitFor(() -> picker.getChildFragmentManager().findFragmentByTag("SearchFragment") != null, 20000));
        View row = device.find("Fire Pump P-1"); // in the search's results
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        ((ViewGroup) row).getChildAt(1).performClick(); // its selection box
        device.click("done_equip_btn");
        // 8001 is the pump's id in the pin's equipment attachments.
        assertTrue(device.waitFor(() -> attachments(id, 4).contains("8001"), 20000));
        device.click("Change icon");
        device.click("Valve");
        device.settle(1000);
        device.click("save_dlt_btn"); // published
        boolean moved = device.waitFor(() -> { // its location moved to the pin; a busy machine takes longer
            try { return com.mivavik.equipmentmanagement.EquipmentScreenTest.server("assets/select?assetid=8001&pinprojectid=101").contains("\"DocumentTagID\":" + id); } catch (Exception e) { return false; }
        }, 60000);
        // On timeout, the message includes the pin's public flag, its icon and the screen, to show
        // which step did not happen.
        assertTrue("pin public: " + pinField(id, "IsPublic") + ", icon: " + pinField(id, "TagIconID") + "\n" + device.describe(), moved);
    }

    @Test
    public void formIsLinkedToNewPinWithASchedule() throws Exception {
        Device device = placePin();
        long id = shownPinId(device);
        device.click("Forms"); // no form yet: the project's templates
        device.click("Monthly Inspection (3)");
        device.click("Save");
        // 7001 in the pin's form attachments means the template was linked.
        assertTrue(device.waitFor(() -> attachments(id, 5).contains("7001"), 20000));
    }

    /** The pin's pending reports as the server now lists them. */
    static String pendingReports(long pin) {
        try {
            // The Status header of 1 asks the server for pending reports only.
            return server("schedules/reports?objecttype=6&objectid=" + pin, "Status", "1").toString();
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void pendingReportOfPinsFormIsDeletedBySwipe() throws Exception {
        Device device = openSeededPin();
        device.click("Forms");
        device.click("Monthly Inspection");
        com.mivavik.equipmentmanagement.EquipmentScreenTest.swipeAndTap(device,
                com.mivavik.equipmentmanagement.EquipmentScreenTest.row(device, "Last update : Mar 1, 2024"), 0);
        // The server's count of pending reports for the pin must fall to 0.
        assertTrue(device.waitFor(() -> pendingReports(6101).contains("\"Cnt\":0"), 20000));
    }

    @Test
    public void reportCreatedFromPinsFormIsSubmittedForThePin() throws Exception {
        Device device = openSeededPin();
        device.click("Forms");
        device.click("Monthly Inspection");
        device.click("add_button");
        device.shows("\"Edit form\""); // the new report's form in place
        device.click("Submit");
        // The newly submitted report must be listed with ReportNumber 4.
        assertTrue(device.describe(), device.waitFor(() -> pendingReports(6101).contains("\"ReportNumber\":4"), 20000));
    }

    @Test
    public void historyReportOfPinsFormIsListed() throws Exception {
        Device device = openSeededPin();
        device.click("Forms");
        device.click("Monthly Inspection");
        device.click("History");
        device.find("Last update : Feb 3, 2024");
    }

    @Test
    public void qrCodeScannedFromPinOpensItsEquipmentOnceCameraIsAllowed() throws Exception {
        // Registers a camera with Robolectric so the scanner has one to open.
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
        Device device = placePin();
        device.click("Equipment"); // the picker
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Camera permission starts out denied, so the search camera button must ask for it.
        org.robolectric.Shadows.shadowOf(app).denyPermissions(android.Manifest.permission.CAMERA); // not allowed yet
        device.click("search_camera_button");
        // the app asks for the camera and the user allows it
        TileViewerActivity viewer = (TileViewerActivity) device.current();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest ask = org.robolectric.Shadows.shadowOf(viewer).getLastRequestedPermission();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        // Delivers the grant straight to the activity, using the request code and permissions from
        // the app's own request.
        viewer.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        androidx.fragment.app.FragmentManager details = viewer.getSupportFragmentManager().findFragmentByTag("TagDetailsFragment").getChildFragmentManager();
        assertTrue(device.waitFor(() -> details.findFragmentByTag("QrCodeScannerFragment") != null, 20000));
        // Feeds the scanner the equipment URL for item 8001. The find below checks that this opens
        // the pump's equipment screen.
        com.mivavik.equipmentmanagement.EquipmentDashboardTest.cameraSees(details.findFragmentByTag("QrCodeScannerFragment"),
                "https://app.equipment.example/equipments?pinprojectid=101&equipmentid=8001");
        device.find("Generate QR code"); // the pump's equipment screen
    }
}
