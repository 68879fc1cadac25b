package com.mivavik.pwc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;


import com.mivavik.pwc.launcher.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The main screen's prompts and popups: recently viewed documents, the app-rating prompt, the tutorial overlay, the
 * version-update prompt, the download/upload popup and the offline files it fills.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenPromptsTest {

    @Test
    public void theRecentFilesButtonOfAnOpenProjectShowsItsRecentlyViewedDocuments() throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        device.click("Harbor Office Tower");
        device.settle(3000);

        device.click("ivrecntfils");
        device.find("Recent files");
        device.find("No recently viewed files");
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aRecentlyViewedDocumentOpensAgainFromTheRecentFiles() throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        device.click("Harbor Office Tower");
        device.settle(3000);
        device.click("Drawings");
        device.click("Architectural");
        device.click("Level 1 Floor Plan.pdf");
        assertTrue(device.describe(), device.waitFor(() -> device.current() instanceof com.mivavik.tileviewer.TileViewerActivity, 20000));
        com.mivavik.tileviewer.TileViewerTest.waitWhileSplitting(device);
        device.back();
        assertTrue(device.describe(), device.waitFor(() -> device.current() instanceof InfolinkMainActivity, 20000));

        device.click("ivrecntfils");
        androidx.recyclerview.widget.RecyclerView recent = (androidx.recyclerview.widget.RecyclerView) device.find("recycler_current_view_document");
        assertTrue(device.waitFor(() -> recent.getChildCount() > 0, 20000));
        recent.getChildAt(0).findViewById(com.mivavik.framework.R.id.container).performClick(); // the entry in the popup
        assertTrue(device.describe(), device.waitFor(() -> device.current() instanceof com.mivavik.tileviewer.TileViewerActivity, 20000));
        assertEquals("2501", device.current().getIntent().getStringExtra("DocumentRevisionID"));
    }

    @Test
    public void leavingTheMainScreenAsksOnceForARating() throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        device.back();
        device.click("No thanks");

        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("AppCredPrefFile", Context.MODE_PRIVATE).getInt("APP_RATING", 0));
        device.back();
        assertTrue(device.current() == null || device.current().isFinishing());
    }

    @Test
    public void theTutorialModeOfTheProfileShowsTheTutorialOnTheProjectList() throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        com.mivavik.pwc.activity.fragment.MainScreen.page(device, "Profile");
        device.click("toggleButton_tab");
        com.mivavik.pwc.activity.fragment.MainScreen.page(device, InfolinkMainActivity.mItemList[0]);
        device.settle(2500);

        View pager = device.find("flexibleIndicator");
        assertTrue(pager.isShown());
        // a page's heading above, Skip and Next below the pages; Next turns the page, Skip ends the guide
        androidx.viewpager.widget.ViewPager pages = (androidx.viewpager.widget.ViewPager) device.find("vpPager");
        int[] pagesAt = new int[2], nextAt = new int[2];
        pages.getLocationOnScreen(pagesAt);
        device.find("next").getLocationOnScreen(nextAt);
        assertTrue("Next below the pages", nextAt[1] >= pagesAt[1] + pages.getHeight() && device.find("Skip").getGlobalVisibleRect(new android.graphics.Rect()));
        assertTrue(device.find("heading").getGlobalVisibleRect(new android.graphics.Rect()));
        device.click("Next");
        assertEquals(1, pages.getCurrentItem());
        device.click("Skip");
        assertTrue(device.describe(), device.waitFor(() -> !device.describe().contains("flexibleIndicator"), 20000));
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedAndUpdateOpensTheStore() throws Throwable {
        offering("4.2", 2, () -> {
            Device device = prompted("4.2");
            assertTrue("a soft update's buttons only", device.find("Skip").isShown() && !device.find("update_btn_info").isShown());
            for (String text : new String[] {"update_txt_version", "Skip", "Update"}) { // on the white panel of a dark-themed dialog
                assertTrue(text + " readable", readable((android.widget.TextView) device.find(text)));
            }
            assertTrue(device.describe(), Device.onScreen(device.find("Skip")) && Device.onScreen(device.find("Update")));

            device.click("Update");
            assertEquals("market://details?id=com.mivavik.pwc.activity", device.unhandled.get(device.unhandled.size() - 1).getDataString());
        });
    }

    /** A forced update has no Skip: its message and Update only. */
    @Test
    public void aForcedUpdateShowsItsMessageAndUpdateOnly() throws Throwable {
        offering("5.0", 1, () -> {
            Device device = prompted("5.0");
            assertTrue(device.describe(), Device.onScreen(device.find("Update")));
            assertFalse(device.describe(), device.find("update_btn_skip").isShown());
            device.click("Update");
            assertEquals("market://details?id=com.mivavik.pwc.activity", device.unhandled.get(device.unhandled.size() - 1).getDataString());
        });
    }

    /** A screen of 6.5 in and over has its own layout of the prompt, with the same containers shown and hidden. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1280dp-h800dp-mdpi")
    public void aTabletIsOfferedTheSoftUpdateWithSkipAndUpdate() throws Throwable {
        offering("4.2", 2, () -> {
            Device device = prompted("4.2");
            assertTrue("a soft update's buttons only", device.find("Skip").isShown() && device.find("Update").isShown() && !device.find("update_btn_info").isShown());
            assertTrue(device.describe(), Device.onScreen(device.find("Skip")) && Device.onScreen(device.find("Update")));
            assertTrue("readable, on one line", readable((android.widget.TextView) device.find("Update")) && ((android.widget.TextView) device.find("Update")).getLineCount() == 1);
            device.click("Skip");
            assertFalse(device.describe(), device.describe().contains("update_txt_version"));
        });
    }

    /** The app started, its version prompt showing this version and, on screen, its message. */
    private static Device prompted(String version) throws Exception {
        Device device = Device.start(SplashActivity.class);
        assertEquals("Version:  " + version, ((android.widget.TextView) device.find("update_txt_version")).getText().toString());
        device.shows("Faster sync.");
        assertTrue(device.describe(), Device.onScreen(device.find("update_txt_note")));
        return device;
    }

    /**
     * The server offers this version as an update of this type (2 soft, 1 forced) while run runs; then the next test's
     * app finds no prompt state.
     */
    private static void offering(String version, int updateType, org.junit.function.ThrowingRunnable run) throws Throwable {
        Device.host();
        Object store = ReflectionHelpers.getField(stubserver.StubServer.shared(), "store");
        List<com.google.gson.JsonObject> versions = ReflectionHelpers.callInstanceMethod(store, "t", ClassParameter.from(String.class, "appVersions"));
        com.google.gson.JsonObject newer = versions.get(0).deepCopy();
        newer.addProperty("AppVersionID", 2);
        newer.addProperty("AppVersionCode", "26");
        newer.addProperty("AppVersionName", version);
        newer.addProperty("UpdateType", updateType);
        newer.addProperty("UpdateMessage", "Faster sync.");
        versions.add(newer);
        try {
            run.run();
        } finally {
            // the next test is a new app process on the seeded server: no newer version stored, no prompt state
            stubserver.StubServer.shared().reset();
            com.mivavik.framework.db.DbForVersionUpdateCheck.deleteVersionInfo();
            ReflectionHelpers.setStaticField(com.mivavik.pwc.activity.fragment.VersionUpdateFragment.class, "isSoftUpdate", false);
            ReflectionHelpers.setStaticField(com.mivavik.pwc.activity.fragment.VersionUpdateFragment.class, "isForcedUpdate", false);
            ReflectionHelpers.setStaticField(com.mivavik.pwc.activity.fragment.VersionUpdateFragment.class, "fm", (Object) null);
        }
    }

    /** The text stands out from the colour behind it (its own, or the nearest one's below it) as a screen's text must. */
    private static boolean readable(android.widget.TextView text) {
        View v = text;
        while (!(v.getBackground() instanceof android.graphics.drawable.ColorDrawable)) v = (View) v.getParent();
        int behind = ((android.graphics.drawable.ColorDrawable) v.getBackground()).getColor();
        return androidx.core.graphics.ColorUtils.calculateContrast(text.getCurrentTextColor(), behind) >= 4.5;
    }

    /**
     * A slow network from the first progress whose list has a job of type (any: -1) on, once start has run: the server
     * answers nothing more until the returned latch is counted down.
     */
    static java.util.concurrent.CountDownLatch serverHeldOnceListed(Device device, int type, Runnable start) throws Exception {
        Object store = ReflectionHelpers.getField(stubserver.StubServer.shared(), "store");
        java.util.concurrent.CountDownLatch seen = new java.util.concurrent.CountDownLatch(1), held = new java.util.concurrent.CountDownLatch(1);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(device.current()).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context context, android.content.Intent intent) {
                java.util.Map<?, ?> progress = (java.util.Map<?, ?>) intent.getSerializableExtra("MAPJOBPROGRESS");
                for (Object info : (List<?>) progress.get("DownLoadStatus")) {
                    if (type == -1 || ((com.mivavik.framework.job.DownloadInfo) info).getJobType() == type) {
                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                        new Thread(() -> { synchronized (store) { held.countDown(); try { seen.await(); } catch (InterruptedException e) { } } }).start();
                        return;
                    }
                }
            }
        }, new android.content.IntentFilter("InfolinkDownloadUploadReceiver"));
        start.run();
        assertTrue(device.describe(), device.waitFor(() -> held.getCount() == 0, 90000));
        return seen;
    }

    @Test
    public void theDownloadsPopupOpensWithTheSyncDownloadsOfAProjectThenListedOffline() throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        device.find("project_sync_toggle"); // the list shown (its pages resumed, which closes the popup's request) before Downloads is tapped
        shadowOf(device.current()).clickMenuItem(3);
        java.util.concurrent.CountDownLatch seen = serverHeldOnceListed(device, -1, () -> device.click("project_sync_toggle"));
        try { // the popup in front, a row of the downloads in it
            device.find("Downloads and uploads");
            device.find("downloadFileName");
        } finally {
            seen.countDown();
        }
        assertTrue(device.waitFor(() -> com.mivavik.pwc.activity.fragment.ProjectListTest.dbInt("SELECT COUNT(*) FROM Document WHERE PINProjectID=101 AND IsSynced=2") == 3, 30000));
        device.click("circularProgressbar");
        device.settle(2000);
        View name = device.find("Fire Safety Specification.pdf"), row = name;
        while (row.findViewById(R.id.switchToggle) == null) row = (View) row.getParent();
        // its Offline switch on, beside its name; turned off, it asks before the file leaves the device (here: kept)
        androidx.appcompat.widget.SwitchCompat offline = row.findViewById(R.id.switchToggle);
        int[] nameAt = new int[2], switchAt = new int[2];
        name.getLocationOnScreen(nameAt);
        offline.getLocationOnScreen(switchAt);
        assertTrue("the switch beside the name", offline.isChecked() && "Offline".contentEquals(offline.getText()) && switchAt[1] < nameAt[1] + row.getHeight()
                && switchAt[0] > nameAt[0] && offline.getGlobalVisibleRect(new android.graphics.Rect()));
        offline.performClick();
        device.find("Remove this offline file from the device?");
        device.click("Cancel");
        assertTrue(offline.isChecked());
        assertEquals(2, com.mivavik.pwc.activity.fragment.ProjectListTest.dbInt("SELECT IsSynced FROM Document WHERE ProjectDocumentID=2002"));
    }

    /** Downloads opened, a new report submitted: its upload is listed while the server has given it no name yet. */
    @Test
    public void theDownloadsPopupListsTheUploadOfANewReport() throws Exception {
        Device device = com.mivavik.pdfreports.ReportsTest.newReport();
        shadowOf(device.current()).clickMenuItem(3);
        java.util.concurrent.CountDownLatch seen = serverHeldOnceListed(device, com.mivavik.framework.utils.FrameworkConstants.JOBTYPE_REPORT_UPLOAD, () -> device.click("Submit"));
        try { // the popup opens on the main window, under the report's screen, with its rows
            android.widget.PopupWindow popup = ReflectionHelpers.getField(com.mivavik.pwc.utils.InfolinkApplication.getInstance().getDownloadUploadPopupWindow(), "mWindow");
            android.widget.TextView[] path = new android.widget.TextView[1];
            assertTrue(device.waitFor(() -> popup.isShowing() && (path[0] = popup.getContentView().findViewById(R.id.downloadFilePath)) != null, 20000));
            assertTrue(path[0].getText().toString(), path[0].getText().toString().startsWith("Harbor Office Tower> "));
        } finally {
            seen.countDown();
        }
    }

    @Test
    public void aDownloadTheServerFailsIsListedUnderFailedAndRetriedFromThere() throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        java.util.function.IntSupplier level2 = () -> com.mivavik.pwc.activity.fragment.ProjectListTest.dbInt("SELECT IsSynced FROM Document WHERE DocumentRevisionID=2504");
        if (level2.getAsInt() > 0) { // kept offline by an earlier test of this run: removed first
            device.click("project_sync_toggle");
            device.click("Remove");
            device.waitFor(() -> level2.getAsInt() == 0, 20000);
        }
        java.util.Map<String, byte[]> files = ReflectionHelpers.getField(ReflectionHelpers.getField(stubserver.StubServer.shared(), "store"), "files");
        byte[] plan = files.remove("seed/plan2.pdf"); // the server has lost Level 2 Floor Plan's file for now
        try {
            device.click("project_sync_toggle");
            assertTrue(device.waitFor(() -> level2.getAsInt() == 100, 30000));
            device.click("circularProgressbar");
            device.click("Failed"); // the offline files' tab of failed downloads
            device.find("Level 2 Floor Plan.pdf");
            assertTrue("Retry in words, its button on screen", device.find("Retry").isShown() && device.find("retry").getGlobalVisibleRect(new android.graphics.Rect()));
        } finally {
            files.put("seed/plan2.pdf", plan);
        }
        device.click("retry"); // the row leaves Failed at once, its download queued again
        assertFalse(device.describe(), device.describe().contains("Level 2 Floor Plan"));
        assertTrue(device.waitFor(() -> level2.getAsInt() == 2, 30000));
    }

    /** The failed and synced lists made for documents by their factories list the project's failed and kept documents. */
    @Test
    public void theOfflineListsMadeForDocumentsListTheirDocuments() throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        device.click("Harbor Office Tower");
        device.settle(3000);
        device.click("Drawings");
        device.click("Architectural");
        device.find("Level 2 Floor Plan.pdf");
        com.mivavik.framework.db.DbUtils.getInstance().getDBInstance().execSQL("UPDATE Document SET IsSynced=100 WHERE DocumentRevisionID=2504");
        com.mivavik.framework.db.DbUtils.getInstance().getDBInstance().execSQL("UPDATE Document SET IsSynced=2 WHERE DocumentRevisionID=2501");
        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) device.current()).getSupportFragmentManager();
        androidx.fragment.app.Fragment failed = com.mivavik.pwc.activity.fragment.OffLineFailedFragment.newInstance(null, null, true);
        androidx.fragment.app.Fragment synced = com.mivavik.pwc.activity.fragment.OffLineSyncedFragment.newInstance(null, null, true);
        fm.beginTransaction().add(android.R.id.content, failed).add(android.R.id.content, synced).commitNow();
        for (androidx.recyclerview.widget.RecyclerView rows : new androidx.recyclerview.widget.RecyclerView[]{
                failed.getView().findViewById(R.id.recycler_view_failed_file), synced.getView().findViewById(R.id.recycler_view_save_file)}) {
            assertTrue(device.describe(), device.waitFor(() -> rows.getAdapter().getItemCount() > 0, 20000));
        }
    }

    /** The failed list left while it loads a document that failed its authentication: the app goes on, its loader closed. */
    @Test
    public void theFailedListLeftWhileItLoadsClosesItsLoader() throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        device.click("Harbor Office Tower");
        device.settle(3000);
        com.mivavik.framework.db.DbUtils.getInstance().getDBInstance().execSQL("UPDATE Document SET IsSynced=100, ViewerFlag=3 WHERE DocumentRevisionID=2504");
        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) device.current()).getSupportFragmentManager();
        androidx.fragment.app.Fragment failed = com.mivavik.pwc.activity.fragment.OffLineFailedFragment.newInstance(null, null, true);
        fm.beginTransaction().add(android.R.id.content, failed).commitNow();
        android.app.Dialog loader = ReflectionHelpers.getField(failed, "progressDialog");
        fm.beginTransaction().remove(failed).commitNow();
        assertTrue(device.describe(), device.waitFor(() -> !loader.isShowing(), 20000));
    }
}
