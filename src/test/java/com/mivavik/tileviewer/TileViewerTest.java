package com.mivavik.tileviewer;

import static org.junit.Assert.assertEquals;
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
import com.mivavik.imagesplit.ShadowResultReceiver;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.pwc.activity.moduleinteractionactivity.MasterTileViewer;
import com.mivavik.pwc.launcher.Device;
import com.mivavik.pwc.utils.DocumentHelper;
import com.mivavik.pwc.utils.tileUtils.TileViewerUtils;
import com.mivavik.tileviewer.Utils.MarkUpFile;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.database.ViewerDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/** The document viewer, opened on a project's document as the folder screen opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowResultReceiver.class)
public class TileViewerTest {

    /** Signs in, opens the project and opens its floor plan in the viewer as the folder list does. */
    static Device openPlan() throws Exception {
        return open("Harbor Office Tower", 2001);
    }

    /** Signs in, opens the project and opens the document in the viewer as the folder list does. */
    static Device open(String project, long documentId) throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        device.find(project);
        device.click(project);
        device.settle(2000);
        Document plan = DocumentHelper.getDocumentFromDb(documentId, FrameworkUtil.getUserId());
        // the folder screen's part (until its list opens documents): the document downloaded through the job engine
        final DownloadInfo[] done = {null};
        FrameworkUtil.downloadAsync(plan, out -> done[0] = out, progress -> { });
        for (int i = 0; i < 100 && done[0] == null; i++) device.settle(200);
        TileViewerUtils.setIntentForViewer(plan, DocumentHelper.getViewableDocumentListFromDb(plan.getProjectFolderID(), plan.getPINProjectID()),
                device.current(), InfolinkEnums.FromCode.ISFROMFOLDER.getCode(), 1);
        device.settle(8000);
        waitWhileSplitting(device);
        return device;
    }

    /** Waits up to 20 s while the viewer shows its busy dialog (a page being split into tiles). */
    static void waitWhileSplitting(Device device) {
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
        assertTrue(new File(page, "3/0_0.png").exists());
        assertTrue(new File(page, "thumb/pageThumb.png").exists());
        TileView.DetailLevel level = viewer.getTileView().getDetailLevelManager().getCurrentDetailLevel();
        assertEquals(new File(page, "3/0_0.png").getPath(), level.getTilePath(0, 0));
    }

    /** A user's drag from x1, y1 to x2, y2 on the view. */
    static void drag(View view, float x1, float y1, float x2, float y2) {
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
        device.click("imageView_group_squareH");
        PopupWindow group = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        group.getContentView().findViewById(R.id.imageView_square).performClick();
        device.settle(600);
        drag(viewer.mDrawView, 200, 200, 500, 500);
        device.settle(500);
        device.click("mSave");
        device.type("edtText_alert", "Lobby walls");
        device.click("btn_done");
        device.settle(3000);

        // kept in the local database with the id the server gave it, its shapes in the markup file
        MarkUpFile saved = markup("Lobby walls");
        assertTrue(Long.parseLong(saved.getServerMarkUpId()) > 0);
        String shapes = new String(java.nio.file.Files.readAllBytes(new File(saved.getMarkUpPath()).toPath()));
        assertTrue(shapes, shapes.contains("\"entityTypeCode\":7"));
    }

    static MarkUpFile markup(String name) {
        for (MarkUpFile m : ViewerDBHelper.getMarkUpFileArray("2501")) {
            if (m.getMarkUpName().equals(name)) return m;
        }
        throw new AssertionError("no markup " + name);
    }

    @Test
    public void loadsSavedMarkupsBack() throws Exception {
        Device device = openPlan();
        // the project's annotation zip, unpacked into the local database and markup files
        MarkUpFile stairs = markup("Stair core");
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
        device.settle(1000);
        // its rectangle drawn on the page
        assertEquals(1, viewer.arryObj.size());
        assertEquals(7, viewer.arryObj.get(0).getAnnotType());
    }

    @Test
    public void showsAndHidesAllMarkups() throws Exception {
        Device device = openPlan();
        TileViewerActivity viewer = (TileViewerActivity) device.current();
        device.click("img_view_all");
        assertEquals(1, viewer.arryObj.size());
        device.click("img_view_all");
        assertEquals(0, viewer.arryObj.size());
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
        device.settle(1500);
        assertEquals(2 * fit, tiles.getScale(), 0.0001);
        int scrollX = tiles.getScrollX(), scrollY = tiles.getScrollY();
        android.view.ViewGroup.MarginLayoutParams viewport = (android.view.ViewGroup.MarginLayoutParams) device.find("imageVwPan").getLayoutParams();
        int viewportX = viewport.leftMargin;
        drag(tiles, 250, 60, 100, 20);
        device.settle(1000);
        assertTrue(tiles.getScrollX() > scrollX);
        assertTrue(tiles.getScrollY() > scrollY);
        assertTrue(viewport.leftMargin > viewportX);
    }

    @Test
    public void rotatesPage() throws Exception {
        Device device = openPlan();
        device.click("ivRotationH");
        device.click("rotation_button_rotatePlus");
        device.click("rotation_button_done");
        device.settle(3000);
        waitWhileSplitting(device);
        // the server queued the turn, and the page was split again turned a quarter: its sides swap
        com.mivavik.businessobject.models.PageInfo page = ViewerDBHelper.fetchPageInfo("level-1-floor-plan").get(0);
        assertEquals(90, (int) page.getPageAngle());
        assertEquals(612, (int) page.getOriginalHeight());
        assertEquals(792, (int) page.getOriginalWidth());
    }

    @Test
    public void goesToNextDocumentAndPage() throws Exception {
        Device device = openPlan();
        TileViewerActivity viewer = (TileViewerActivity) device.current();
        // the folder's next document, downloaded and shown; then its second page split and shown
        device.click("mImgViewNext");
        device.settle(4000);
        waitWhileSplitting(device);
        assertEquals("(V - 1) Level 2 Floor Plan", ((TextView) device.find("headertxt")).getText().toString());
        assertEquals("2", ((TextView) device.find("tvTotalDoc")).getText().toString());
        device.click("ivBottom");
        device.settle(4000);
        waitWhileSplitting(device);
        assertEquals("2", ((TextView) device.find("edt_doc_no")).getText().toString());
        File page2 = new File(FrameworkUtil.getDownloadPath("level-2-floor-plan", "101"), "2/3/0_0.png");
        assertTrue(page2.exists());
        assertEquals(page2.getPath(), viewer.getTileView().getDetailLevelManager().getCurrentDetailLevel().getTilePath(0, 0));
    }

    @Test
    public void asksPasswordOfProtectedDocument() throws Exception {
        Device device = open("Pier 9 Warehouse", 2003);
        // the page waits behind the lock while the password prompt shows
        assertEquals(View.VISIBLE, device.current().findViewById(R.id.password_protect_indicator).getVisibility());
        device.find("edtText_passwd");
        assertEquals(getString(R.string.password_dialog_title_main), ((TextView) device.find("password_title")).getText().toString());
    }

    static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
