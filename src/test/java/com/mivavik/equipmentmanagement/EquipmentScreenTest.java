/*
 * Robolectric tests drive the equipment screen through the Device helper, and each starts from a
 * reset stub server and cleared database singletons. Most tests reach the screen through
 * details(), which searches the dashboard and opens the found equipment. They then act by clicks,
 * typing and swipes, and poll the stub server over HTTP with server() for up to 20 s until the
 * change shows there. Deep-link tests open a VIEW intent and wait for the deep-linking fragment
 * under its tag, while printer tests register paired Bluetooth devices and read back what the
 * print connection received for that address. The helpers row and swipeAndTap locate and act on
 * RecyclerView rows, and recreateOffline rebuilds the activity and then drops the network.
 */
package com.mivavik.equipmentmanagement;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.equipmentmanagement.fragments.EquipmentFragmentFromDeepLinking;
import com.mivavik.pwc.launcher.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // images decode as on a device (the camera's thumbnail of its photo)
public class EquipmentScreenTest {

    /** Each test starts from the seeded server: the equipment's recent views and links come from its own steps. */
    @Before
    public void freshServer() throws Exception {
        Device.host();
        // Several tests delete seeded data (tags, links, templates, files, the photo), so the
        // server is reset before every test and not once per class; otherwise a later test could
        // miss the rows it looks for.
        stubserver.StubServer.shared().reset();
        // and a new app's own database (an earlier test's photo rows are not kept)
        org.robolectric.util.ReflectionHelpers.setStaticField(com.mivavik.framework.db.DbUtils.class, "sInstance", null);
        // All three static singletons are cleared, as DbUtilsTest also does, so the next access
        // builds them anew for this test's application.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.mivavik.framework.db.DbUtils.class, "db", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.mivavik.framework.db.SyncDatabaseHelper.class, "sInstance", null);
    }


    /** The dashboard's search, then the found equipment's screen. */
    public static Device details() throws Exception {
        // The query is submitted (second argument true) rather than only typed, so the search runs
        // before the results are clicked.
        Device device = EquipmentDashboardTest.dashboard();
        ((androidx.appcompat.widget.SearchView) device.find("searchView")).setQuery("Pump", true);
        device.settle(2000);
        // The equipment opened here is the one with asset id 8001 that the server() checks below
        // query; the deep-link tests open id 8001 and find this same name.
        device.click("Fire Pump P-1");
        device.settle(2000);
        return device;
    }

    @Test
    public void sharedEquipmentLinkOpensItsEquipment() throws Exception {
        // Signs in without details(), because the equipment is reached from a link and not from
        // the dashboard.
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        // a link to the pump, as another user of the project shares it
        java.net.HttpURLConnection prepare = (java.net.HttpURLConnection) new java.net.URL(stubserver.StubServer.shared().baseUrl()
                + "/am/api/links/prepare?pinprojectid=101&assetid=8001").openConnection();
        // Same token header as server() uses, so the stub answers as it would for the signed-in
        // user.
        prepare.setRequestProperty("TokenKey", com.mivavik.framework.utils.FrameworkUtil.getTokenKey());
        // The link is the shortenedURL of the first entry in the response's result array; an empty
        // array or a missing field throws and fails the test.
        String link = com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(prepare.getInputStream())).getAsJsonObject()
                .getAsJsonArray("result").get(0).getAsJsonObject().get("shortenedURL").getAsString();

        // The link is opened as a VIEW intent from the current activity, so whichever activity
        // handles the URL receives it.
        device.current().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        // Success means the deep-linking fragment has been added under its simple class name as
        // tag; device.describe() is the failure message, so a timeout prints the screen.
        org.junit.Assert.assertTrue(device.describe(), device.waitFor(() -> ((FragmentActivity) device.current()).getSupportFragmentManager()
                .findFragmentByTag(EquipmentFragmentFromDeepLinking.class.getSimpleName()) != null, 20000));
        device.find("Fire Pump P-1");
    }

    @Test
    public void qrCodeShowsAndIsSavedToPhotos() throws Exception {
        Device device = details();
        device.click("Generate QR code");
        // The QR image is produced asynchronously, so the test polls until the ImageView has a
        // drawable before opening the options.
        org.junit.Assert.assertTrue(device.waitFor(() -> ((ImageView) device.find("qrcodeimage")).getDrawable() != null, 20000));
        device.click("Options");
        device.click("Save to photos");
        device.find("Your image has been saved to photos.");
    }

    @Test
    public void labelIsPrintedOnTheChosenPairedPrinter() throws Exception {
        // The same address both creates the bonded device and keys the bytes read back from the
        // print connection.
        String mac = "00:11:22:33:44:55";
        android.bluetooth.BluetoothDevice zebra = org.robolectric.shadows.ShadowBluetoothDevice.newInstance(mac);
        org.robolectric.Shadows.shadowOf(zebra).setName("ZQ520");
        // Making it a bonded device of the default adapter is what puts it, under the name set
        // above, in the list that Select Printer shows.
        org.robolectric.Shadows.shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter())
                .setBondedDevices(new java.util.HashSet<>(java.util.Collections.singletonList(zebra))); // paired in the device's settings
        Device device = details();
        device.click("Generate QR code");
        // The code must be generated before Options offers printing, hence the settle.
        device.settle(1500);
        device.click("Options");
        device.click("Print");
        device.click("Select Printer");
        device.click("ZQ520");
        // The first Print opens printing from the options; this second one, after a printer is
        // chosen, sends the label.
        device.click("Print");
        org.junit.Assert.assertTrue(device.waitFor(() -> {
            // getReceived gives null until something was sent to that address; null maps to an
            // empty label so the condition stays false and polling continues.
            byte[] got = com.zebra.sdk.comm.BluetoothConnection.getReceived(mac);
            String label = got == null ? "" : new String(got, java.nio.charset.StandardCharsets.UTF_8);
            // The label must hold both the equipment link parameter and the text FP-2231; the link
            // alone is not enough.
            return label.contains("equipmentid=8001") && label.contains("FP-2231");
        }, 20000));
    }

    @Test
    public void pairedPrinterWithNoCachedNameIsChosenAndPrints() throws Exception {
        String mac = "00:11:22:33:44:66";
        android.bluetooth.BluetoothDevice zebra = org.robolectric.shadows.ShadowBluetoothDevice.newInstance(mac); // no name cached
        org.robolectric.Shadows.shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter())
                .setBondedDevices(new java.util.HashSet<>(java.util.Collections.singletonList(zebra)));
        Device device = details();
        device.click("Generate QR code");
        device.settle(1500);
        device.click("Options");
        device.click("Print");
        device.click("Select Printer");
        // With no name the row can't be clicked by its text, so the first row is clicked by
        // position; the single bonded device is expected to be that row.
        ListView list = (ListView) device.find("deviceList");
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0)); // its row shows no text
        device.settle(500);
        device.click("Print");
        org.junit.Assert.assertTrue(device.waitFor(() -> {
            byte[] got = com.zebra.sdk.comm.BluetoothConnection.getReceived(mac);
            // Only the equipment link parameter is checked here.
            return got != null && new String(got, java.nio.charset.StandardCharsets.UTF_8).contains("equipmentid=8001");
        }, 20000));
    }

    @Test
    public void partsRowListsTheEquipmentsParts() throws Exception {
        Device device = details();
        device.click("Parts");
        device.settle(1500);
        // The row is found only if the part list loaded for this equipment.
        device.find("Mechanical seal");
    }

    /** Recreates the activity (as after a rotation), then takes the network away. */
    private static void recreateOffline(Device device) throws Exception {
    // The activity is recreated before the network goes, so it is the rebuilt dialog that meets
    // the offline save.
    device.current().recreate();
    device.settle(1000);
    android.net.ConnectivityManager cm = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
    // A null active network makes the ConnectivityManager report no connection.
    org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(null);
    // The broadcast lets receivers that follow connectivity broadcasts learn of the change, as
    // ARCFrameWorkTest shows for the framework's listeners.
    org.robolectric.RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
    device.settle(500);
    }

    /** A part's dialog, recreated with its activity (as after a rotation), then Save offline: it tells there's no internet. */
    @Test
    public void recreatedPartDialogSavesOfflineWithANotice() throws Exception {
        Device device = details();
        device.click("Parts");
        device.settle(1500);
        device.click("Mechanical seal");
        device.click("Edit");
        // Edit has opened the part's dialog, so the dialog is part of what gets recreated.
        recreateOffline(device);
        device.click("Save");
        device.shows("No internet");
    }

    /** The notes dialog, recreated with its activity (as after a rotation), then Save offline: it tells there's no internet and stays open. */
    @Test
    public void recreatedNotesDialogSavesOfflineWithANotice() throws Exception {
        Device device = details();
        device.click("Notes");
        recreateOffline(device);
        // Typed after recreation, so the text goes into the rebuilt dialog's field.
        device.type("edt_text_area", "Seal checked in March");
        device.click("Save");
        device.shows("No internet");
        // The settle lets any dismissal run before the screen description is checked for the
        // dialog's field id.
        device.settle(500);
        org.junit.Assert.assertTrue(device.describe(), device.describe().contains("#edt_text_area")); // kept open to save later
    }

    /** The linked files list has its divider. */
    @Test
    public void linkedFilesListHasItsDivider() throws Exception {
        Device device = details();
        device.click("Linked files");
        device.settle(1500);
        RecyclerView list = (RecyclerView) device.find("linked_files_list");
        int dividers = 0;
        // Counts only DividerItemDecoration instances among the list's decorations, so a second
        // divider fails the assert just as a missing one does.
        for (int i = 0; i < list.getItemDecorationCount(); i++) if (list.getItemDecorationAt(i) instanceof androidx.recyclerview.widget.DividerItemDecoration) dividers++;
        org.junit.Assert.assertEquals(1, dividers);
    }

    /** The equipment screen and its linked files, once closed, are no longer kept to be told of job 20's progress and status. */
    @Test
    public void closedEquipmentScreenIsNotKeptForJobNotices() throws Exception {
        Device device = details();
        // The fragment is found from one of its views while it is shown, because after the screen
        // is closed its views can no longer be looked up.
        Object screen = androidx.fragment.app.FragmentManager.findFragment(device.find("Linked files"));
        device.click("Linked files");
        device.settle(1500);
        Object files = androidx.fragment.app.FragmentManager.findFragment(device.find("linked_files_list"));
        // The first back leaves the linked files and the second leaves the equipment screen.
        device.back();
        device.back();
        device.settle(1000);
        for (String kind : new String[] {"progressListeners", "statusListeners"}) {
            // JobManager keeps static maps of listener lists keyed by job id; the list for job 20
            // is read from each map and must hold neither fragment.
            java.util.List<?> kept = ((java.util.Map<Integer, java.util.List<?>>) org.robolectric.util.ReflectionHelpers.getStaticField(
                    com.mivavik.skysitemoduleinteractions.jobmanager.JobManager.class, kind)).get(20);
            org.junit.Assert.assertFalse(kind, kept.contains(screen) || kept.contains(files));
        }
    }

    /**
     * Swipes a list row to the left as a finger does, then taps the button the swipe shows under it
     * (n-th from the right, 0 the rightmost: Delete where there are Delete and Edit).
     */
    public static void swipeAndTap(Device device, View row, int n) {
        // The row's direct parent must be the list, which is what row() returns.
        RecyclerView list = (RecyclerView) row.getParent();
        // getLeft and getTop are relative to the list, so the point is in the list's coordinates,
        // as the tap below expects.
        float x = row.getLeft() + row.getWidth(), y = row.getTop() + row.getHeight() / 2f; // its right edge, before the swipe moves it
        // The tap lands at the old right edge minus (n + 0.5) button widths, the middle of the
        // n-th button; with density 2, n = 1 and a right edge of 1080 px, that is 1080 - 1.5 × 80
        // × 2 = 840 px.
        device.swipe(row, "left");
        // the buttons are 80 dp wide from the row's right edge
        device.tap(list, x - (n + 0.5f) * 80 * row.getResources().getDisplayMetrics().density, y);
    }

    /** The row of a list that shows this text. */
    public static View row(Device device, String text) {
        // Walks up until the direct parent is a RecyclerView; the text must sit inside a list row,
        // otherwise the walk reaches a parent that is not a View and the cast throws.
        View v = device.find(text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** What the server now holds, read as another user of the project would: GET on the equipment API. */
    public static String server(String path) throws Exception {
        // The path is appended to the API root and may carry its own query string.
        java.net.HttpURLConnection get = (java.net.HttpURLConnection) new java.net.URL(stubserver.StubServer.shared().baseUrl() + "/am/api/" + path).openConnection();
        get.setRequestProperty("TokenKey", com.mivavik.framework.utils.FrameworkUtil.getTokenKey());
        // The whole body is read as UTF-8; for an error status getInputStream throws, which the
        // polling callers catch and count as not yet.
        return new String(get.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    @Test
    public void qrCodeLinkOpensItsEquipment() throws Exception {
        // The URL is given directly in the form the QR code holds, with the project and equipment
        // ids as query parameters.
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        // the text of the pump's QR code, opened from outside the app
        device.current().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.equipment.example/equipments?pinprojectid=101&equipmentid=8001")));
        org.junit.Assert.assertTrue(device.describe(), device.waitFor(() -> ((FragmentActivity) device.current()).getSupportFragmentManager()
                .findFragmentByTag(EquipmentFragmentFromDeepLinking.class.getSimpleName()) != null, 20000));
        device.find("Fire Pump P-1");
    }

    @Test
    public void usefulLinkIsAdded() throws Exception {
        Device device = details();
        device.click("Useful links");
        // click takes either a shown text or a view id name, as here for the add button.
        device.click("useful_links_add");
        device.type("etLinkTitle", "Spare parts");
        device.type("etLinkBody", "https://parts.example");
        device.click("Save");
        // Each poll fetches the equipment's links again; an error counts as false so the wait
        // continues.
        org.junit.Assert.assertTrue(device.waitFor(() -> {
            try { return server("assetlinks?pinprojectid=101&assetid=8001").contains("https://parts.example"); } catch (Exception e) { return false; }
        }, 20000));
    }

    /** A useful link with a title but no address is not saved: the sheet stays open for the address. */
    @Test
    public void usefulLinkNeedsAnAddress() throws Exception {
        Device device = details();
        device.click("Useful links");
        device.click("useful_links_add");
        device.type("etLinkTitle", "Spare parts");
        // Nothing is sent to the server yet, so later the title should appear only once.
        device.click("Save"); // no address yet: nothing is saved and the sheet stays open
        device.type("etLinkBody", "https://parts.example");
        device.click("Save");
        org.junit.Assert.assertTrue(device.waitFor(() -> {
            try { return server("assetlinks?pinprojectid=101&assetid=8001").contains("https://parts.example"); } catch (Exception e) { return false; }
        }, 20000));
        String links = server("assetlinks?pinprojectid=101&assetid=8001");
        // Equal first and last positions mean the title occurs at most once in the server's list;
        // the list is the failure message.
        org.junit.Assert.assertEquals(links, links.indexOf("Spare parts"), links.lastIndexOf("Spare parts"));
    }

    @Test
    public void tagIsAddedToTheEquipment() throws Exception {
        Device device = details();
        device.click("Tags");
        device.type("multiple_auto", "Critical");
        ((android.widget.TextView) device.find("multiple_auto")).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        // The DONE action on the field commits the typed text as a tag, which then shows on
        // screen.
        device.settle(1500);
        device.find("Critical");
        org.junit.Assert.assertTrue(device.waitFor(() -> {
            try { return server("assettags?pinprojectid=101&assetid=8001").contains("Critical"); } catch (Exception e) { return false; }
        }, 20000));
    }

    @Test
    public void projectTagIsOfferedAndAddedByChoosingIt() throws Exception {
        Device device = details();
        device.click("Tags");
        // The field is kept so its suggestion popup can be polled below.
        android.widget.MultiAutoCompleteTextView field = (android.widget.MultiAutoCompleteTextView) device.find("multiple_auto");
        device.type("multiple_auto", "Pum");
        org.junit.Assert.assertTrue(device.describe(), device.waitFor(field::isPopupShowing, 20000));
        // Pumps is chosen from the suggestions offered for the typed prefix; it is not typed in
        // full.
        device.click("Pumps");
        // Choosing a suggestion alone is not enough here; the DONE action commits it.
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        org.junit.Assert.assertTrue(device.waitFor(() -> {
            try { return server("assettags?pinprojectid=101&assetid=8001").contains("Pumps"); } catch (Exception e) { return false; }
        }, 20000));
        device.find("Pumps");
    }

    @Test
    public void linkedFileIsDownloaded() throws Exception {
        Device device = details();
        device.click("Linked files");
        device.settle(1500);
        device.click("Fire Safety Specification");
        // Robolectric's DownloadManager shadow keeps the enqueued requests, which the test then
        // inspects.
        android.app.DownloadManager downloads = (android.app.DownloadManager) device.current().getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        org.junit.Assert.assertTrue(device.waitFor(() -> org.robolectric.Shadows.shadowOf(downloads).getRequestCount() > 0, 20000));
        android.app.DownloadManager.Request request = org.robolectric.Shadows.shadowOf(downloads).getRequest(0);
        // The request's description must name the file and its URI must point at the stub server.
        org.junit.Assert.assertTrue(String.valueOf(org.robolectric.Shadows.shadowOf(request).getDescription()).contains("Fire Safety Specification"));
        org.junit.Assert.assertTrue(org.robolectric.Shadows.shadowOf(request).getUri().toString().startsWith(stubserver.StubServer.shared().baseUrl()));
    }

    /** Types into the value field beside a label of the details and location editors. */
    private static void field(Device device, String label, String text) {
        ((android.widget.TextView) ((android.view.ViewGroup) device.find(label).getParent()).getChildAt(1)).setText(text);
    }

    @Test
    public void detailsAreEdited() throws Exception {
        Device device = details();
        device.click("Equipment details");
        device.click("Edit");
        // field() writes into the second child of the label's parent, the value field beside it,
        // without typing.
        field(device, "Model", "FP800");
        device.click("Save");
        org.junit.Assert.assertTrue(device.waitFor(() -> {
            // Matches the exact JSON pair as the server serialises it, with no spaces around the
            // colon.
            try { return server("assets/select?pinprojectid=101&assetid=8001").contains("\"Model\":\"FP800\""); } catch (Exception e) { return false; }
        }, 20000));
    }

    @Test
    public void locationIsEdited() throws Exception {
        Device device = details();
        device.click("Location");
        // The seeded building shows before editing, so the later value is a real change.
        device.find("Tower A");
        device.click("Edit");
        field(device, "Building", "Tower B");
        device.click("Save");
        org.junit.Assert.assertTrue(device.waitFor(() -> {
            try { return server("assets/select?pinprojectid=101&assetid=8001").contains("\"BuildingName\":\"Tower B\""); } catch (Exception e) { return false; }
        }, 20000));
    }

    @Test
    public void formTemplateShowsItsReportHistory() throws Exception {
        Device device = details();
        device.click("Maintenance/Inspection forms");
        device.settle(1500);
        device.click("Monthly Inspection"); // the template linked to the pump, with its schedule
        device.settle(2000);
        device.click("History");
        device.find("Last update : Feb 3, 2024"); // its submitted report of February
    }

    @Test
    public void photoDetailsShowTheEquipmentsPhoto() throws Exception {
        Device device = details();
        // A long click on the photo card opens its actions.
        device.longClick("card_view"); // the pump's photo, as the server lists it
        device.click("Details");
        device.find("Pump photo");
        // The photo's own details view offers the display picture action.
        device.click("photo_details_button");
        device.find("Make display picture");
    }

    @Test
    public void linkedFileDetailsShowItsSize() throws Exception {
        Device device = details();
        device.click("Linked files");
        device.settle(1500);
        device.click("more_button");
        device.click("Details");
        // shows returns the screen text, which must also name the file, so the size line belongs
        // to that file's details.
        org.junit.Assert.assertTrue(device.describe(), device.shows("Size: 793.00 Bytes").contains("Fire Safety Specification"));
    }

    @Test
    public void tagIsRemovedFromTheEquipment() throws Exception {
        Device device = details();
        device.click("Tags");
        ((com.google.android.material.chip.Chip) device.find("Fire")).performCloseIconClick();
        // Polls until no tag text on the server contains Fire; this also requires that no other
        // seeded tag contains that word.
        org.junit.Assert.assertTrue(device.waitFor(() -> {
            try { return !server("assettags?pinprojectid=101&assetid=8001").contains("Fire"); } catch (Exception e) { return false; }
        }, 20000));
    }

    @Test
    public void usefulLinkIsDeletedBySwipe() throws Exception {
        Device device = details();
        device.click("Useful links");
        // n = 0 taps the rightmost button, Delete.
        swipeAndTap(device, row(device, "Pump manual"), 0);
        org.junit.Assert.assertTrue(device.waitFor(() -> {
            try { return !server("assetlinks?pinprojectid=101&assetid=8001").contains("Pump manual"); } catch (Exception e) { return false; }
        }, 20000));
    }

    @Test
    public void formTemplateIsUnlinkedBySwipe() throws Exception {
        Device device = details();
        device.click("Maintenance/Inspection forms");
        // Same swipe and Delete as for links; this list unlinks the template from the equipment.
        swipeAndTap(device, row(device, "Monthly Inspection"), 0);
        org.junit.Assert.assertTrue(device.waitFor(() -> {
            try { return !server("assetformtemplates?pinprojectid=101&assetid=8001&limit=10&offset=0").contains("Monthly Inspection"); } catch (Exception e) { return false; }
        }, 20000));
    }

    @Test
    public void formScheduleIsEdited() throws Exception {
        Device device = details();
        device.click("Maintenance/Inspection forms");
        // n = 1 taps the second button from the right, Edit, which opens the schedule editor.
        swipeAndTap(device, row(device, "Monthly Inspection"), 1);
        device.click("schedule_spinner");
        // The spinner's dropdown is a popup window, and its content view is the list of schedule
        // types.
        ListView types = (ListView) org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        types.performItemClick(null, 2, 2); // Weekly
        device.click("Save");
        org.junit.Assert.assertTrue(device.waitFor(() -> {
            // The item chosen at position 2 is stored on the server as ScheduleType 2.
            try { return server("assetformtemplates?pinprojectid=101&assetid=8001&limit=10&offset=0").contains("\"ScheduleType\":2"); } catch (Exception e) { return false; }
        }, 20000));
    }

    @Test
    public void formTemplateIsLinkedWithASchedule() throws Exception {
        Device device = details();
        // the pump with no form linked yet
        java.net.HttpURLConnection unlink = (java.net.HttpURLConnection) new java.net.URL(stubserver.StubServer.shared().baseUrl()
                + "/am/api/assetformtemplates?pinprojectid=101&assetid=8001&templateid=7001").openConnection();
        // getResponseCode sends the DELETE; asserting 200 makes sure the list is empty before the
        // screen opens it.
        unlink.setRequestMethod("DELETE");
        unlink.setRequestProperty("TokenKey", com.mivavik.framework.utils.FrameworkUtil.getTokenKey());
        org.junit.Assert.assertEquals(200, unlink.getResponseCode());
        device.click("Maintenance/Inspection forms");
        device.click("Upload"); // the list's button while it is empty
        // The template is picked by its label as the chooser shows it.
        device.click("Monthly Inspection (3)");
        device.click("Save");
        org.junit.Assert.assertTrue(device.waitFor(() -> {
            try { return server("assetformtemplates?pinprojectid=101&assetid=8001&limit=10&offset=0").contains("Monthly Inspection"); } catch (Exception e) { return false; }
        }, 20000));
    }

    @Test
    public void linkedFileIsDeletedFromTheEquipment() throws Exception {
        Device device = details();
        device.click("Linked files");
        device.find("Fire Safety Specification");
        device.click("more_button");
        device.click("Delete");
        org.junit.Assert.assertTrue(device.waitFor(() -> {
            // Type 1 is the attachment list in which this equipment's linked files are checked.
            try { return !server("attachments?pinprojectid=101&assetid=8001&type=1&limit=30&offset=0").contains("Fire Safety Specification"); } catch (Exception e) { return false; }
        }, 20000));
    }

    @Test
    public void fileFromTheDeviceIsLinkedToTheEquipment() throws Exception {
        Device device = details();
        device.click("Linked files");
        device.find("Fire Safety Specification");
        device.click("add_linked_button");
        device.click("From device");
        // The last intent no activity handled is the file picker that From device launched.
        android.content.Intent picker = device.unhandled.get(device.unhandled.size() - 1);
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        java.io.File file = new java.io.File(app.getCacheDir(), "pump-manual.txt");
        java.nio.file.Files.write(file.toPath(), "Pump manual".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // The file is exposed through the app's FileProvider authority, so the picker's result
        // holds a content URI, not a file path.
        android.net.Uri picked = androidx.core.content.FileProvider.getUriForFile(app, "com.mivavik.pwc.activity.provider", file);
        // receiveResult hands the activity RESULT_OK with the picked URI, as if the picker had
        // returned it.
        org.robolectric.Shadows.shadowOf(device.current()).receiveResult(picker, android.app.Activity.RESULT_OK, new android.content.Intent().setData(picked));
        org.junit.Assert.assertTrue(device.describe(), device.waitFor(() -> {
            try { return server("attachments?pinprojectid=101&assetid=8001&type=1&limit=30&offset=0").contains("pump-manual.txt"); } catch (Exception e) { return false; }
        }, 20000));
    }

    @Test
    public void photoTakenWithTheCameraIsAddedToTheEquipment() throws Exception {
        Device device = details();
        // With the photo deleted, the equipment has none before the camera adds one.
        device.longClick("card_view"); // the pump's photo goes: the equipment has none
        android.view.ViewGroup actions = (android.view.ViewGroup) device.find("photo_actions");
        actions.getChildAt(actions.getChildCount() - 1).performClick(); // "Delete"
        device.click("+ Add photo"); // the camera
        device.click("capture_button");
        device.click("doneTxt"); // the photo viewer over the taken photo
        // the server lists it with the pump's photos, and not among its linked files
        org.junit.Assert.assertTrue(device.describe(), device.waitFor(() -> {
            // String.matches needs the whole body to match and '.' skips no line breaks, so the
            // body must be one line with a .png name followed later by "Cnt":1.
            try { return server("attachments?pinprojectid=101&assetid=8001&type=2,3&limit=30&offset=0").matches(".*\\.png.*\"Cnt\":1.*"); } catch (Exception e) { return false; }
        }, 20000));
        // Type 1, the linked files list, must not show the new photo.
        org.junit.Assert.assertFalse(server("attachments?pinprojectid=101&assetid=8001&type=1&limit=30&offset=0").contains(".png"));
    }
}
