/*
 * Robolectric tests that drive the app's equipment dashboard through Device against a stub server
 * that is reset before each test. Most tests start from dashboard(), which signs in, opens the
 * project and picks Equipment from the drawer. The scanner tests then open the QR scanner and feed
 * its camera a synthetic frame through cameraSees. Results are checked on screen, in the latest
 * toast, or by polling the stub server through EquipmentScreenTest.server until a field appears.
 * Waits are bounded by waitFor timeouts and fixed settle pauses, both in milliseconds.
 */
package com.mivavik.equipmentmanagement;

import android.view.View;
import android.widget.TextView;

import com.mivavik.equipmentmanagement.fragments.EquipmentManagementFragment;
import com.mivavik.pwc.launcher.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.fragment.app.FragmentActivity;

@RunWith(RobolectricTestRunner.class)
public class EquipmentDashboardTest {

    /** Each test starts from the seeded server: the equipment's recent views and links come from its own steps. */
    @Before
    public void freshServer() throws Exception {
        Device.host();
        stubserver.StubServer.shared().reset();
    }


    /** Signed in, the project opened, then "Equipment" picked in the main screen's drawer. */
    public static Device dashboard() throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        device.click("Harbor Office Tower");
        com.mivavik.pwc.activity.fragment.MainScreen.page(device, "Equipment");
        return device;
    }

    @Test
    public void dashboardOpensFromTheDrawerWithTheProjectsTags() throws Exception {
        Device device = dashboard();
        // The dashboard fragment is looked up with its simple class name as the tag. waitFor polls
        // the condition for up to 20000 ms.
        org.junit.Assert.assertTrue(device.waitFor(() -> ((FragmentActivity) device.current()).getSupportFragmentManager()
                .findFragmentByTag(EquipmentManagementFragment.class.getSimpleName()) != null, 20000));
        device.find("Pumps");
        // Once the dashboard shows, the project list's tab strip must be hidden.
        org.junit.Assert.assertFalse("the project list's tabs", device.find("tab_layout").isShown());
    }

    @Test
    public void searchFindsTheEquipmentAndOpensItsDetails() throws Exception {
        Device device = dashboard();
        ((androidx.appcompat.widget.SearchView) device.find("searchView")).setQuery("Pump", true);
        device.settle(2000);
        device.click("Fire Pump P-1");
        device.settle(2000);
        device.find("Fire Pump P-1"); // the equipment screen, its rows counted from the server
        device.find("Maintenance/Inspection forms");
        device.find("Generate QR code");
        device.back();
        device.back(); // the search
        // The two backs leave the equipment screen and the search. Choosing Equipment again
        // reloads the dashboard, so its Recent list includes the equipment just viewed.
        com.mivavik.pwc.activity.fragment.MainScreen.page(device, "Equipment");
        device.find("Fire Pump P-1"); // under Recent
    }

    /** Equipment added from the dashboard: the details form refuses an empty name, then the named equipment is saved on the server. */
    @Test
    public void equipmentIsAddedOnceItHasAName() throws Exception {
        Device device = dashboard();
        device.click("add_equip_btn");
        device.click("Equipment details");
        device.click("btn_done");
        // Tapping done with the name empty must leave the form open and raise this toast; the
        // latest toast text is read from Robolectric's shadow.
        org.junit.Assert.assertEquals("Please enter a valid equipment name", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        device.type("Name", "Hose Reel H-2");
        device.click("btn_done");
        device.click("saveButton");
        // Polls the server's asset list for project 101. A failed request counts as not yet, so
        // only the timeout fails the test.
        org.junit.Assert.assertTrue(device.waitFor(() -> {
            try { return EquipmentScreenTest.server("assets/list?pinprojectid=101").contains("\"AssetName\":\"Hose Reel H-2\""); } catch (Exception e) { return false; }
        }, 20000));
    }

    /** The dashboard's scanner, opened by its camera button, sees a QR code of this text. */
    private static Device scan(String text) throws Exception {
        // Registers camera 0 with default info, which is back-facing, so the scanner finds a
        // camera to open under Robolectric.
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        Device device = dashboard();
        device.click("search_camera_button");
        // The scanner is a child fragment of the dashboard, so it is looked up in the dashboard's
        // child manager.
        androidx.fragment.app.FragmentManager dashboard = ((FragmentActivity) device.current()).getSupportFragmentManager()
                .findFragmentByTag(EquipmentManagementFragment.class.getSimpleName()).getChildFragmentManager();
        device.waitFor(() -> dashboard.findFragmentByTag("QrCodeScannerFragment") != null, 20000);
        androidx.fragment.app.Fragment scanner = dashboard.findFragmentByTag("QrCodeScannerFragment");
        cameraSees(scanner, text);
        // Gives the decoder, and the navigation it triggers, time to finish before the caller
        // checks the screen.
        device.settle(3000);
        return device;
    }

    @Test
    public void scannedQrCodeOpensItsEquipment() throws Exception {
        // The project and equipment ids in the code match the open project, so that equipment's
        // screen opens.
        Device device = scan("https://app.equipment.example/equipments?pinprojectid=101&equipmentid=8001");
        device.find("Fire Pump P-1");
        device.find("Generate QR code");
    }

    @Test
    public void aQrCodeOfAnotherProjectIsNotFoundInThisOne() throws Exception {
        // Same equipment id but another project id: the dashboard reports it as not found instead
        // of opening it.
        Device device = scan("https://app.equipment.example/equipments?pinprojectid=102&equipmentid=8001");
        device.find("No equipment with this QR code found in this campus"); // the account's project term: Collection
    }

    /** On recent platforms the app never holds storage access; the scanner still starts its camera. */
    @Test
    public void scannerWorksWithoutStorageAccess() throws Exception {
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
        Device device = dashboard();
        // Storage is denied only after the dashboard has loaded and before the scanner opens, so
        // the scanner's own start is what gets tested.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        device.click("search_camera_button");
        androidx.fragment.app.FragmentManager dashboard = ((FragmentActivity) device.current()).getSupportFragmentManager()
                .findFragmentByTag(EquipmentManagementFragment.class.getSimpleName()).getChildFragmentManager();
        device.waitFor(() -> dashboard.findFragmentByTag("QrCodeScannerFragment") != null, 20000);
        cameraSees(dashboard.findFragmentByTag("QrCodeScannerFragment"), "https://app.equipment.example/equipments?pinprojectid=101&equipmentid=8001");
        device.settle(3000);
        // The equipment screen has opened, so the scan was decoded without storage access.
        device.find("Generate QR code");
    }

    @Test
    public void seeAllListsTheProjectsEquipment() throws Exception {
        Device device = dashboard();
        device.click("See all");
        device.settle(2000);
        device.find("Fire Pump P-1");
    }

    /** The device makes the scanner's preview surface; its camera then sees a QR code of this text. */
    public static void cameraSees(androidx.fragment.app.Fragment scanner, String text) throws Exception {
        android.view.SurfaceView surface = findSurface(scanner.getView());
        org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = org.robolectric.Shadows.shadowOf(surface).getFakeSurfaceHolder();
        // Fires surfaceCreated as the system would when the preview surface appears, which makes
        // the scanner start its camera. The callbacks are copied first, so a callback that adds or
        // removes one does not break the loop.
        for (android.view.SurfaceHolder.Callback callback : new java.util.ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
        // The camera is read from CameraSource's private field by reflection, because the scanner
        // keeps it inside its camera source.
        java.lang.reflect.Field field = com.mivavik.equipmentmanagement.camera.CameraSource.class.getDeclaredField("camera");
        field.setAccessible(true);
        android.hardware.Camera camera = (android.hardware.Camera) field.get(((com.mivavik.equipmentmanagement.fragments.QrCodeScannerFragment) scanner).cameraSource);
        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        // The QR code is drawn at exactly the preview size, one matrix cell per frame pixel.
        com.google.zxing.common.BitMatrix qr = new com.google.zxing.qrcode.QRCodeWriter().encode(
                text, com.google.zxing.BarcodeFormat.QR_CODE, size.width, size.height);
        // An NV21 frame holds width*height luma bytes followed by half as many interleaved chroma
        // bytes. At 640x480 that is 307200 plus 153600, so 460800 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // 128 is neutral chroma, so the frame is plain gray-scale once the luma plane is written.
        java.util.Arrays.fill(nv21, (byte) 128);
        // Dark QR modules become luma 0 and light ones 255, the high contrast a decoder needs.
        for (int y = 0; y < size.height; y++) for (int x = 0; x < size.width; x++) nv21[y * size.width + x] = (byte) (qr.get(x, y) ? 0 : 255);
        // Hands the frame to whatever preview callback the scanner registered on the camera.
        org.robolectric.Shadows.shadowOf(camera).invokePreviewCallback(nv21);
    }

    private static android.view.SurfaceView findSurface(View v) {
        // Depth-first search of the view tree; the first SurfaceView found wins, and the result is
        // null when there is none.
        if (v instanceof android.view.SurfaceView) return (android.view.SurfaceView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.SurfaceView s = findSurface(((android.view.ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }

    @Test
    public void tagPickerListsAllTagsAndSearchesByThePickedOne() throws Exception {
        Device device = dashboard();
        java.util.List<View> seeAll = new java.util.ArrayList<>();
        // Gathers every visible "See all" label in tree order, since the dashboard shows more than
        // one.
        collect(device.screen(), "See all", seeAll);
        seeAll.get(seeAll.size() - 1).performClick(); // the tags' "See all": more tags than the dashboard shows
        device.settle(2000);
        device.find("Roofing");
        device.click("Fire");
        device.click("Save");
        androidx.fragment.app.Fragment dashboard = ((FragmentActivity) device.current()).getSupportFragmentManager()
                .findFragmentByTag(EquipmentManagementFragment.class.getSimpleName());
        // Saving a picked tag adds the search fragment to the dashboard's child manager.
        org.junit.Assert.assertTrue(device.waitFor(() -> dashboard.getChildFragmentManager().findFragmentByTag("SearchFragment") != null, 20000));
    }

    /** The tag picker searched before its tags arrive: the tags that arrive show only where they match. */
    @Test
    public void tagPickerSearchedWhileLoadingShowsOnlyMatchingTags() throws Exception {
        Device device = dashboard();
        java.util.List<View> seeAll = new java.util.ArrayList<>();
        collect(device.screen(), "See all", seeAll);
        androidx.fragment.app.FragmentManager dashboard = ((FragmentActivity) device.current()).getSupportFragmentManager()
                .findFragmentByTag(EquipmentManagementFragment.class.getSimpleName()).getChildFragmentManager();
        stubserver.StubServer.shared().delay = 3000; // a slow network: the tags come late
        try {
            seeAll.get(seeAll.size() - 1).performClick();
            org.junit.Assert.assertTrue(device.waitFor(() -> dashboard.findFragmentByTag("DashboardTagFragment") != null
                    && dashboard.findFragmentByTag("DashboardTagFragment").getView() != null, 20000));
            View picker = dashboard.findFragmentByTag("DashboardTagFragment").getView();
            ((androidx.appcompat.widget.SearchView) ((android.view.ViewGroup) picker).getChildAt(1)).setQuery("Roof", true);
            android.view.ViewGroup chips = picker.findViewById(com.mivavik.equipmentmanagement.R.id.chipgroup);
            // Waits for the first chip, then settles a second so any non-matching chips would have
            // time to appear before the count is checked.
            org.junit.Assert.assertTrue(device.waitFor(() -> chips.getChildCount() > 0, 20000));
            device.settle(1000);
            org.junit.Assert.assertEquals(1, chips.getChildCount()); // Roofing
        } finally {
            // Runs even when an assertion fails, so the delay cannot leak into later tests.
            stubserver.StubServer.shared().delay = 0;
        }
    }

    private static void collect(View v, String text, java.util.List<View> out) {
        // contentEquals compares the label against any CharSequence, and hidden views are skipped
        // so off-screen copies do not count.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), text, out);
        }
    }

    /** The equipment's notes written in the text area widget and saved: the server holds them. */
    @Test
    public void notesAreSavedOnTheEquipment() throws Exception {
        Device device = EquipmentScreenTest.details();
        device.click("Notes");
        device.type("edt_text_area", "Seal checked in March");
        device.click("Save");
        org.junit.Assert.assertTrue(device.waitFor(() -> {
            // Reads the single asset back from the server until its Notes field holds the typed
            // text.
            try { return EquipmentScreenTest.server("assets/select?pinprojectid=101&assetid=8001").contains("\"Notes\":\"Seal checked in March\""); } catch (Exception e) { return false; }
        }, 20000));
    }

    /** A part opened from the equipment's parts row: the part widget's detail shows its fields. */
    @Test
    public void partDetailShowsItsFields() throws Exception {
        Device device = EquipmentScreenTest.details();
        device.click("Parts");
        device.click("Mechanical seal");
        // The text returned by shows doubles as the failure message, so a failed check shows what
        // was on screen.
        String screen = device.shows("Aqua Systems");
        org.junit.Assert.assertTrue(screen, screen.contains("Aqua Systems") && screen.contains("MS-11") && screen.contains("Spare in store"));
    }

    /** The equipment deleted from its options once the confirmation dialog's OK is tapped: the server holds it inactive. */
    @Test
    public void equipmentIsDeletedAfterConfirming() throws Exception {
        Device device = EquipmentScreenTest.details();
        device.click("more_button");
        device.click("Delete");
        device.click("OK");
        org.junit.Assert.assertTrue(device.waitFor(() -> {
            // Deleting marks the asset inactive on the server rather than removing it, so the same
            // select still answers.
            try { return EquipmentScreenTest.server("assets/select?pinprojectid=101&assetid=8001").contains("\"IsActive\":0"); } catch (Exception e) { return false; }
        }, 20000));
    }

    /** A report started from the equipment's form template (its Create): the report screen opens on a new report. */
    @Test
    public void reportIsStartedFromTheEquipmentsForm() throws Exception {
        Device device = EquipmentScreenTest.details();
        device.click("Maintenance/Inspection forms");
        device.click("Create"); // on the pump's Monthly Inspection form
        // The header, selected by its id, must read "New report"; the screen text is again the
        // failure message.
        String screen = device.shows("#tv_header_name \"New report\"");
        org.junit.Assert.assertTrue(screen, screen.contains("#tv_header_name \"New report\""));
    }
}
