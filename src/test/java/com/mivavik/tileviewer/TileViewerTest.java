package com.mivavik.tileviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivavik.businessobject.models.Document;
import com.mivavik.framework.job.DownloadInfo;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.pwc.activity.moduleinteractionactivity.MasterTileViewer;
import com.mivavik.pwc.launcher.Device;
import com.mivavik.pwc.utils.DocumentHelper;
import com.mivavik.pwc.utils.tileUtils.TileViewerUtils;
import com.mivavik.tileviewer.Utils.MarkUpFile;
import com.mivavik.tileviewer.Utils.StorageFile;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.geom.FloatMathHelper;
import com.mivavik.tileviewer.database.ViewerDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/** The document viewer, opened on a project's document as the folder screen opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TileViewerTest {

    /** Signs in, opens the project and opens its floor plan in the viewer as the folder list does. */
    public static Device openPlan() throws Exception {
        Device device = open("Harbor Office Tower", 2001);
        TileViewerActivity viewer = (TileViewerActivity) device.current();
        if (!device.waitFor(() -> viewer.getTileView().getDetailLevelManager().getCurrentDetailLevel() != null, 60000)) {
            // seldom (once in CI, in none of 240 opens here) the page stays blank: say what the device held, then open it again as a user would
            StorageFile file = viewer.getTileViewerUtil().getStorageFile();
            File pdf = new File(FrameworkUtil.getDownloadPath(file.getGUID(), file.getProjectId()), file.getGUID() + ".pdf");
            System.out.println("[no page shown: " + pdf + (pdf.exists() ? " " + pdf.length() + " bytes" : " missing") + ", download status "
                    + (lastDownload == null ? "none" : lastDownload.getJobStatus()) + ", splitter " + org.robolectric.shadows.ShadowLog.getLogsForTag("ImageSpliter").size() + " starts]");
            device.back();
            view(device, DocumentHelper.getDocumentFromDb(2001, FrameworkUtil.getUserId()), !pdf.exists());
        }
        waitForPins(device);
        return device;
    }

    /** Waits (up to 60 s) until the viewer has drawn the drawing's pins: drawing a pin ends the tool chosen before it, so a user picks a tool once they show. */
    public static void waitForPins(Device device) {
        TileViewerActivity viewer = (TileViewerActivity) device.current();
        boolean drawn = device.waitFor(() -> !viewer.getLoadedTags().isEmpty(), 60000);
        assertTrue((viewer.getTileView().getDetailLevelManager().getCurrentDetailLevel() == null ? "no page shown\n" : "page shown\n") + device.describe(), drawn);
        device.settle(500);
    }

    /** Signs in, opens the project and opens the document in the viewer as the folder list does. */
    static Device open(String project, long documentId) throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        device.click("All"); // every project's page (the Favourite page shows first)
        device.find(project);
        device.click(project);
        device.settle(2000);
        return view(device, DocumentHelper.getDocumentFromDb(documentId, FrameworkUtil.getUserId()), true);
    }

    private static DownloadInfo lastDownload;

    /** The folder screen's part (until its list opens documents): the document downloaded through the job engine, then opened in the viewer. */
    private static Device view(Device device, Document plan, boolean download) {
        final DownloadInfo[] done = {null};
        lastDownload = null;
        if (download) FrameworkUtil.downloadAsync(plan, out -> done[0] = lastDownload = out, progress -> { });
        // the job engine may first end the project's sync; a protected file the server holds back until its password is given
        boolean heldBack = plan.getVCStatus() != null && plan.getVCStatus().intValue() == InfolinkEnums.VCStatus.PASSWORDPROTECTED.getCode();
        assertTrue("the document downloaded", !download || device.waitFor(() -> done[0] != null, heldBack ? 20000 : 60000) || heldBack);
        TileViewerUtils.setIntentForViewer(plan, DocumentHelper.getViewableDocumentListFromDb(plan.getProjectFolderID(), plan.getPINProjectID()),
                device.current(), InfolinkEnums.FromCode.ISFROMFOLDER.getCode(), 1);
        device.settle(8000);
        waitWhileSplitting(device);
        return device;
    }

    /** Waits up to 20 s while the viewer shows its busy dialog (a page being split into tiles). */
    public static void waitWhileSplitting(Device device) {
        for (int i = 0; i < 40 && splitting(); i++) device.settle(500);
    }

    private static boolean splitting() {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d instanceof com.mivavik.tileviewer.Utils.MyCircularDialog) return true;
        }
        return false;
    }

    @Test
    public void opensDocumentAsTiles() throws Exception {
        Device device = openPlan();
        assertTrue(device.describe(), device.waitFor(() -> device.current() instanceof MasterTileViewer, 20000));
        TileViewerActivity viewer = (TileViewerActivity) device.current();
        // page 1 split into tiles and a thumbnail, and shown from those tiles
        File page = new File(FrameworkUtil.getDownloadPath("level-1-floor-plan", "101"), "1");
        assertTrue(device.waitFor(() -> viewer.getTileView().getDetailLevelManager().getCurrentDetailLevel() != null, 20000));
        assertTrue(new File(page, "3/0_0.png").exists());
        assertTrue(new File(page, "thumb/pageThumb.png").exists());
        TileView.DetailLevel level = viewer.getTileView().getDetailLevelManager().getCurrentDetailLevel();
        assertEquals(new File(page, "3/0_0.png").getPath(), level.getTilePath(0, 0));
        assertEquals("the page right below the header", device.find("tileviewer_header_lyt").getBottom(), viewer.getTileView().getTop());
        // the document's name in the header, whole on its line
        TextView name = (TextView) device.find("headertxt");
        assertEquals("(V - 1) Level 1 Floor Plan.pdf", name.getText().toString());
        assertTrue(name.isShown());
        assertEquals(name.getText().length(), name.getLayout().getLineEnd(0));
        assertEquals(0, name.getLayout().getEllipsisCount(0));
    }

    /** A user's tap on the middle of the view, where the screen shows it: whatever is in front there takes it. */
    static void touch(Device device, View v) {
        assertTrue(device.describe(), v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        device.tap(v, v.getWidth() / 2f, v.getHeight() / 2f);
    }

    /** A user's drag from x1, y1 to x2, y2 on the view. */
    public static void drag(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    @Test
    public void drawsRectangleAndSavesIt() throws Exception {
        Device device = openPlan();
        TileViewerActivity viewer = (TileViewerActivity) device.current();
        // the rectangle group on the tool bar the screen shows (docked at an edge, in front of the page), then Save on its bar
        View squares = viewer.findViewById(R.id.imageView_group_square).isShown() ? viewer.findViewById(R.id.imageView_group_square) : viewer.findViewById(R.id.imageView_group_squareH);
        touch(device, squares);
        PopupWindow group = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the rectangle group opened", group != null && group.isShowing());
        // the rectangle tool, named and drawn in the group's popup, touched where it shows
        View rectangle = device.find("Rectangle");
        assertTrue("the rectangle tool shows its image", rectangle instanceof android.widget.ImageView && ((android.widget.ImageView) rectangle).getDrawable() != null);
        touch(device, rectangle);
        device.settle(600);
        drag(viewer.mDrawView, 200, 200, 500, 500);
        device.settle(500);
        touch(device, device.find("mSave"));
        device.type("edtText_alert", "Lobby walls");
        device.click("btn_done");

        // kept in the local database with the id the server gave it, its shapes in the markup file
        MarkUpFile saved = saved(device, "Lobby walls");
        String shapes = new String(java.nio.file.Files.readAllBytes(new File(saved.getMarkUpPath()).toPath()));
        assertTrue(shapes, shapes.contains("\"entityTypeCode\":7"));
    }

    static MarkUpFile markup(long revision, String name) {
        for (MarkUpFile m : ViewerDBHelper.getMarkUpFileArray(String.valueOf(revision))) {
            if (m.getMarkUpName().equals(name)) return m;
        }
        throw new AssertionError("no markup " + name);
    }

    /** The markup of this name on the viewer's document, once it is kept with the id the server gave it (up to 20 s). */
    static MarkUpFile saved(Device device, String name) {
        long revision = ((TileViewerActivity) device.current()).getCurrentDocumentRevisionId();
        MarkUpFile[] found = {null};
        assertTrue("no saved markup " + name, device.waitFor(() -> {
            try {
                found[0] = markup(revision, name);
                return Long.parseLong(found[0].getServerMarkUpId()) > 0;
            } catch (AssertionError | RuntimeException e) {
                return false;
            }
        }, 20000));
        return found[0];
    }

    @Test
    public void loadsSavedMarkupsBack() throws Exception {
        Device device = openPlan();
        // the project's annotation zip, unpacked into the local database and markup files
        MarkUpFile stairs = saved(device, "Stair core");
        assertTrue(new File(stairs.getMarkUpPath()).exists());
        TileViewerActivity viewer = (TileViewerActivity) device.current();
        device.click("lin_savedMarkups");
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("Saved markups (1)", ((TextView) list.findViewById(R.id.markup_count)).getText().toString());
        ListView rows = list.findViewById(R.id.listViewMarkup);
        int stairsRow = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (((MarkUpFile) rows.getAdapter().getItem(i)).getMarkUpName().equals("Stair core")) stairsRow = i;
        }
        rows.performItemClick(null, stairsRow, 0);
        // its rectangle drawn on the page
        assertTrue(device.waitFor(() -> viewer.arryObj.size() == 1, 20000));
        assertEquals(7, viewer.arryObj.get(0).getAnnotType());
    }

    @Test
    public void closesTheSavedMarkupsListByItsBackButton() throws Exception {
        Device device = openPlan();
        device.click("lin_savedMarkups");
        PopupWindow list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        device.click("Back"); // the list covers a phone's screen; its back button shows
        assertFalse(list.isShowing());
    }

    @Test
    public void deletesASavedMarkupFromTheListOnceAsked() throws Exception {
        Device device = openPlan();
        TileViewerActivity viewer = (TileViewerActivity) device.current();
        TileViewerMarkupTest.tool(device, "imageView_group_squareH", R.id.imageView_square);
        drag(viewer.mDrawView, 200, 200, 400, 400);
        device.settle(500);
        TileViewerMarkupTest.save(device, "Old walls");
        long revision = viewer.getCurrentDocumentRevisionId();
        device.click("lin_savedMarkups");
        device.swipe("Old walls", "left");
        device.click("Delete");
        String asked = device.shows("Delete this markup?");
        assertTrue(asked, asked.contains("Delete this markup?"));
        touch(device, device.find("Ok"));
        assertTrue(device.describe(), device.waitFor(() -> !device.describe().contains("Old walls"), 20000)); // gone from the list
        for (MarkUpFile m : ViewerDBHelper.getMarkUpFileArray(String.valueOf(revision))) assertFalse(m.getMarkUpName(), m.getMarkUpName().equals("Old walls"));
    }

    @Test
    public void showsTheExportAndPrintChoicesWhole() throws Exception {
        Device device = openPlan();
        for (String[] menu : new String[][]{{"Export", "Mail with markups", "Mail document", "Share current view"}, {"Print", "Print document", "Print with markups"}}) {
            device.click("linearLayout_annot_export");
            wholeOnItsLine(device, "Print");
            wholeOnItsLine(device, "Export");
            device.click(menu[0]);
            for (int i = 1; i < menu.length; i++) wholeOnItsLine(device, menu[i]);
            device.click("dismiss"); // a tap beside the choices closes the menu
        }
    }

    static void wholeOnItsLine(Device device, String choice) {
        TextView text = (TextView) device.find(choice);
        assertTrue(choice + " is " + text.getWidth() + " px wide", text.getWidth() >= Math.ceil(text.getPaint().measureText(choice)));
    }

    @Test
    public void showsAndHidesAllMarkups() throws Exception {
        Device device = openPlan();
        TileViewerActivity viewer = (TileViewerActivity) device.current();
        device.click("img_view_all");
        assertTrue(device.waitFor(() -> viewer.arryObj.size() == 1, 20000));
        device.click("img_view_all");
        assertTrue(device.waitFor(() -> viewer.arryObj.isEmpty(), 20000));
    }

    @Test
    public void zoomsAndPans() throws Exception {
        Device device = openPlan();
        TileViewerActivity viewer = (TileViewerActivity) device.current();
        TileView tiles = viewer.getTileView();
        float fit = tiles.getScale();
        // a double tap zooms in twice, a drag then pans the page and moves the mini-map's viewport
        long t = SystemClock.uptimeMillis();
        for (long at : new long[]{t, t + 100}) {
            tiles.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 150, 40, 0));
            tiles.dispatchTouchEvent(MotionEvent.obtain(at, at + 40, MotionEvent.ACTION_UP, 150, 40, 0));
        }
        assertTrue(device.waitFor(() -> Math.abs(2 * fit - tiles.getScale()) < 0.0001, 20000));
        // the markups' layer, drawn at that scale, measured as large as it is laid out
        View markups = (View) viewer.getScaleLayout().getParent();
        assertTrue(device.waitFor(() -> markups.getWidth() == tiles.getScaledWidth(), 20000));
        assertEquals(markups.getWidth(), markups.getMeasuredWidth());
        assertEquals(markups.getHeight(), markups.getMeasuredHeight());
        int scrollX = tiles.getScrollX(), scrollY = tiles.getScrollY();
        android.view.ViewGroup.MarginLayoutParams viewport = (android.view.ViewGroup.MarginLayoutParams) device.find("imageVwPan").getLayoutParams();
        int viewportX = viewport.leftMargin;
        drag(tiles, 250, 60, 100, 20);
        assertTrue(device.waitFor(() -> tiles.getScrollX() > scrollX && tiles.getScrollY() > scrollY && viewport.leftMargin > viewportX, 20000));
        // a zoom out too small to change the page's scaled size lays the markups out again at the new scale
        View layer = viewer.getScaleLayout();
        int w = tiles.getScaledWidth(), h = tiles.getScaledHeight();
        float nudged = 0;
        for (float d = -0.45f; d < 0.45f && nudged == 0; d += 0.05f) {
            float s = (w + d) / tiles.getBaseWidth();
            if (s < tiles.getScale() && FloatMathHelper.scale(tiles.getBaseHeight(), s) == h && FloatMathHelper.unscale(w, s) != layer.getWidth()) nudged = s;
        }
        assertTrue(nudged > 0);
        float zoom = nudged;
        tiles.setScale(zoom);
        assertTrue(device.waitFor(() -> layer.getWidth() == FloatMathHelper.unscale(w, zoom) && layer.getHeight() == FloatMathHelper.unscale(h, zoom), 20000));
    }

    @Test
    public void rotatesPage() throws Exception {
        Device device = openPlan();
        View rotate = device.find("Rotate"); // the tool bar's rotation button, with its image
        assertTrue(((android.widget.ImageView) rotate).getDrawable() != null);
        rotate.requestRectangleOnScreen(new android.graphics.Rect(0, 0, rotate.getWidth(), rotate.getHeight()), true); // the bar scrolled to it (a small screen)
        device.settle(300);
        touch(device, rotate);
        String dialog = device.shows("\"Rotate Level 1 Floor Plan"); // its title: the document it turns
        assertTrue(dialog, dialog.contains("\"Rotate Level 1 Floor Plan"));
        device.click("rotation_button_rotatePlus");
        device.click("rotation_button_done");
        // the server queued the turn, and the page was split again turned a quarter: its sides swap
        assertTrue(device.waitFor(() -> ViewerDBHelper.fetchPageInfo("level-1-floor-plan").get(0).getOriginalHeight() == 612, 30000));
        com.mivavik.businessobject.models.PageInfo page = ViewerDBHelper.fetchPageInfo("level-1-floor-plan").get(0);
        assertEquals(90, (int) page.getPageAngle());
        assertEquals(612, (int) page.getOriginalHeight());
        assertEquals(792, (int) page.getOriginalWidth());
        // back in the project, a folder opened takes in the server's changes, the turn's page range among them
        device.click("back");
        device.click("Drawings");
        device.settle(3000);
        assertTrue(device.describe(), device.shows("Architectural").contains("Architectural") && device.current() instanceof com.mivavik.pwc.activity.InfolinkMainActivity);
    }

    @Test
    public void goesToNextDocumentAndPage() throws Exception {
        Device device = openPlan();
        TileViewerActivity viewer = (TileViewerActivity) device.current();
        // the folder's next document, downloaded and shown; then its second page split and shown
        device.click("mImgViewNext");
        assertTrue(device.describe(), device.waitFor(() -> "(V - 1) Level 2 Floor Plan.pdf".equals(((TextView) device.find("headertxt")).getText().toString()), 30000));
        assertEquals("2", ((TextView) device.find("tvTotalDoc")).getText().toString());
        waitWhileSplitting(device);
        device.click("ivBottom");
        File page2 = new File(FrameworkUtil.getDownloadPath("level-2-floor-plan", "101"), "2/3/0_0.png");
        assertTrue(device.describe(), device.waitFor(() -> "2".equals(((TextView) device.find("edt_doc_no")).getText().toString())
                && page2.getPath().equals(viewer.getTileView().getDetailLevelManager().getCurrentDetailLevel().getTilePath(0, 0)), 30000));
    }

    @Test
    public void offersADocumentItCannotShowToOtherAppsAsContent() throws Exception {
        Device device = openPlan();
        TileViewerActivity viewer = (TileViewerActivity) device.current();
        // the downloaded plan (synced 2) picked from the viewer's list as a file the tile viewer does not show (viewer flag 0)
        Document plan = DocumentHelper.getDocumentFromDb(2001, FrameworkUtil.getUserId());
        plan.setIsSynced(2);
        plan.setViewerFlag(0);
        viewer.onListItemClick(plan, java.util.Collections.singletonList(plan), 1);
        assertTrue(device.describe(), device.waitFor(() -> !device.unhandled.isEmpty(), 20000)); // the chooser
        android.content.Intent view = device.unhandled.get(device.unhandled.size() - 1).getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        // a content link the app lets them read: a file:// link leaving the app throws on Android 7 and later
        assertEquals(String.valueOf(view.getData()), "content", view.getData().getScheme());
    }

    @Test
    public void swipesToThePreviousDocumentWithAToolChosen() throws Exception {
        // Level 2 Floor Plan (no pins, whose drawing would end the tool), its folder's Level 1 not downloaded yet
        Device device = open("Harbor Office Tower", 2004);
        TileViewerActivity viewer = (TileViewerActivity) device.current();
        TileViewerMarkupTest.tool(device, "imageView_group_squareH", R.id.imageView_square);
        // a swipe right on the grey above the page, beside the drawing area: the previous document, its pages unknown until it is downloaded
        TileView tiles = viewer.getTileView();
        assertTrue(viewer.mDrawView.getTop() > 4);
        device.drag(tiles, 10, viewer.mDrawView.getTop() / 2f, tiles.getWidth() - 10, viewer.mDrawView.getTop() / 2f);
        File tile = new File(FrameworkUtil.getDownloadPath("level-1-floor-plan", "101"), "1/3/0_0.png");
        assertTrue(device.describe(), device.waitFor(() -> "(V - 1) Level 1 Floor Plan.pdf".equals(((TextView) device.find("headertxt")).getText().toString())
                && tile.getPath().equals(tiles.getDetailLevelManager().getCurrentDetailLevel().getTilePath(0, 0)), 40000));
    }

    @Test
    public void asksPasswordOfProtectedDocument() throws Exception {
        Device device = open("Pier 9 Warehouse", 2003);
        // the page waits behind the placeholder while the password prompt shows
        assertEquals(View.VISIBLE, device.current().findViewById(R.id.rl_download_init_container).getVisibility());
        device.find("edtText_passwd");
        assertEquals(getString(R.string.password_dialog_title_main), ((TextView) device.find("password_title")).getText().toString());
        // the right password: the server unlocks the document, it is downloaded, and opened with the password its page opens as tiles
        device.type("edtText_passwd", "dock42");
        device.click("btn_open");
        assertTrue(device.describe(), device.waitFor(() -> device.describe().contains("#btn_open \"" + getString(R.string.password_open_file)), 40000));
        device.type("edtText_passwd", "dock42");
        device.click("btn_open");
        TileViewerActivity viewer = (TileViewerActivity) device.current();
        File tile = new File(FrameworkUtil.getDownloadPath("dock-layout", "102"), "1/3/0_0.png");
        assertTrue(device.describe(), device.waitFor(() -> viewer.getTileView().getDetailLevelManager().getCurrentDetailLevel() != null, 40000));
        assertEquals(tile.getPath(), viewer.getTileView().getDetailLevelManager().getCurrentDetailLevel().getTilePath(0, 0));
    }

    /** The viewer's Export, then Print, then the print popup's option. */
    private static void print(Device device, int option) {
        device.click("linearLayout_annot_export");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.linearLayout_annot_print).performClick();
        device.settle(500);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(option).performClick();
    }

    @Test
    public void printsTheDocument() throws Exception {
        Device device = openPlan();
        File out = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "InfolinkBitmap.pdf");
        print(device, R.id.linearLayout_print_pdf);
        // the document's PDF, copied where the print framework reads it
        File pdf = new File(FrameworkUtil.getDownloadPath("level-1-floor-plan", "101"), "level-1-floor-plan.pdf");
        assertTrue(device.waitFor(() -> out.length() > 0 && out.length() == pdf.length(), 20000));
    }

    @Test
    public void printsTheDocumentWithItsMarkups() throws Exception {
        Device device = openPlan();
        File out = new File(android.os.Environment.getExternalStorageDirectory(), "print_temp/print.pdf");
        print(device, R.id.linearLayout_annot_print_pdf_annotation);
        // the page as shown, markups and all, written as a one-page PDF where the print framework reads it
        assertTrue(device.describe(), device.waitFor(() -> {
            try (com.tom_roush.pdfbox.pdmodel.PDDocument printed = com.tom_roush.pdfbox.pdmodel.PDDocument.load(out)) {
                return printed.getNumberOfPages() == 1;
            } catch (java.io.IOException notYet) {
                return false;
            }
        }, 60000)); // the page drawn at print size takes a busy machine over 20 s
    }

    @Test
    public void showsTheViewerTutorial() throws Exception {
        // a first install whose user has been through the project list's and the folders' tutorials
        RuntimeEnvironment.getApplication().getSharedPreferences("AppSafePref", 0).edit().putInt("AppInstallCount", 1)
                .putBoolean("PROJECTLIST_TUT", true).putBoolean("FOLDER_TUT", true).commit();
        Device device = openPlan();
        TileViewerActivity viewer = (TileViewerActivity) device.current();
        assertTrue(device.waitFor(() -> viewer.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof infolink.arc.com.arcuiutils.Tutorial.TutorialDialogFragment && f.isVisible()), 20000));
    }

    @Test
    public void mailsTheDocumentWithItsMarkups() throws Exception {
        Device device = openPlan();
        device.click("linearLayout_annot_export");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.linearLayout_annot_export).performClick();
        device.settle(500);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.linearLayout_annot_export_pdf_annotation).performClick();
        device.type("email", "site@harbor.example");
        device.type("doc_name", "Level 1 for review");
        device.click("send");
        // the server took the mail of the document's link and markups
        Object store = org.robolectric.util.ReflectionHelpers.getField(stubserver.StubServer.shared(), "store");
        java.util.Map<String, List<com.google.gson.JsonObject>> tables = org.robolectric.util.ReflectionHelpers.getField(store, "tables");
        assertTrue(device.waitFor(() -> !tables.getOrDefault("sentLinks", java.util.Collections.emptyList()).isEmpty(), 20000));
        assertTrue(tables.get("sentLinks").toString(), tables.get("sentLinks").get(0).toString().contains("site@harbor.example"));
    }

    @Test
    public void opensThePinsNewFormInTheFormViewerAndComesBack() throws Exception {
        Device device = PinsTest.openSeededPin();
        device.click("Forms");
        device.click("Create");
        TileViewerActivity viewer = (TileViewerActivity) device.current();
        device.waitFor(() -> !device.describe().contains("#progress_bar"), 20000); // the template's form downloaded
        device.click("pdf_thumb_rel");
        assertTrue(device.describe(), device.waitFor(() -> device.current() instanceof com.mivavik.tileviewer.Pdf.ViewerNewFormPdfActivity, 20000));
        android.app.Activity form = device.current();
        device.shows("monthly-inspection");
        device.click("save_pdf");
        // the form's config back under 140 to the report that opened it, whose screen shows again
        assertEquals(140, shadowOf(form).getResultCode());
        assertTrue(device.describe(), device.waitFor(() -> device.current() == viewer && device.describe().contains("pdf_thumb_rel"), 20000));
    }

    static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
