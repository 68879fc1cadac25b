package com.mivavik.tileviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivavik.pwc.launcher.Device;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Hyperlinks drawn on a page: linked to another document's page, saved, then followed; a link whose document is gone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING) // the gone link's last: the document it deletes stays deleted for the run
public class TileViewerHyperlinkTest {

    /** The views of the latest popup (the link picker or a link's preview). */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Clicks the row or view of the latest popup that shows this text, once it shows. */
    static void clickInPopup(Device device, String text) {
        View[] found = new View[1];
        assertTrue(text + " not in " + texts(popup(), new StringBuilder()), device.waitFor(() -> (found[0] = shown(popup(), text)) != null, 20000));
        View v = found[0];
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        device.settle(800);
    }

    /** The view showing the text, the picker's list scrolled row by row as a user would to find it. */
    private static View shown(View root, String text) {
        androidx.recyclerview.widget.RecyclerView list = root.findViewById(R.id.lvPopUpFolderFile);
        int rows = list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i <= rows; i++) {
            View v = withText(laidOut(root), text);
            if (v != null || i == rows) return v;
            list.scrollToPosition(i);
        }
        return null;
    }

    /** The popup's views laid out again at their size, as the next frame would (its list's rows bound to its latest items). */
    private static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        return root;
    }

    private static StringBuilder texts(View v, StringBuilder out) {
        if (v instanceof TextView) out.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Draws a rectangle hyperlink on the viewer's page: the link picker opens. */
    static void drawLink(Device device, TileViewerActivity viewer) {
        drawLink(device, viewer, 100);
    }

    /** The same, its top at top px of the drawing area. */
    static void drawLink(Device device, TileViewerActivity viewer, float top) {
        TileViewerMarkupTest.tool(device, "imageView_hyperlinkH", R.id.imageView_square);
        TileViewerTest.drag(viewer.mDrawView, 100, top, 250, top + 150);
        device.settle(1000);
    }

    /** Saves the viewer's markups under the name; the shapes of the saved markup file. */
    static JSONArray saveAndTapLink(Device device, TileViewerActivity viewer, String name) throws Exception {
        popup().findViewById(R.id.hyperCloseBtn).performClick();
        JSONArray shapes = TileViewerMarkupTest.save(device, name);
        TileViewerMarkupTest.tap(viewer.getTileView(), viewer.mDrawView.getLeft() + 175, 175);
        assertTrue("no link preview", device.waitFor(() -> popup().findViewById(R.id.alert_thumbnail_image) != null, 20000));
        return shapes;
    }

    @Test
    public void copiesAWebLinksAddressFromItsPreview() throws Exception {
        Device device = TileViewerTest.openPlan();
        TileViewerActivity viewer = (TileViewerActivity) device.current();
        drawLink(device, viewer);
        popup().findViewById(R.id.btn_web).performClick(); // the web tab clears the address field, so it comes first
        ((TextView) popup().findViewById(R.id.external_link)).setText("www.example.com/plans");
        popup().findViewById(R.id.create_link).performClick();
        device.settle(1000);
        popup().findViewById(R.id.copy_link).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) viewer.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("www.example.com/plans", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void linksToAPageOfAnotherDocumentAndFollowsIt() throws Exception {
        Device device = TileViewerTest.openPlan();
        TileViewerActivity viewer = (TileViewerActivity) device.current();
        // the project's documents all in the local database (the picker lists from it)
        assertTrue(device.waitFor(() -> architecturalDocuments() >= 2, 30000));
        drawLink(device, viewer);
        clickInPopup(device, "Drawings");
        clickInPopup(device, "Architectural");
        clickInPopup(device, "Level 2 Floor Plan.pdf");
        // the page picker of the two-page document: its second page
        popup().findViewById(R.id.ib_pg_next).performClick();
        popup().findViewById(R.id.create_link).performClick();
        device.settle(1000);

        JSONObject link = saveAndTapLink(device, viewer, "Link to sheet 2").getJSONObject(0);
        assertEquals(link.toString(), 98, link.getInt("entityTypeCode"));
        assertTrue(link.toString(), link.toString().contains("Level 2 Floor Plan.pdf"));
        // the link's preview; a tap on its thumbnail opens the linked document at its second page
        popup().findViewById(R.id.alert_thumbnail_image).performClick();
        assertTrue(device.describe(), device.waitFor(() -> ((TextView) device.find("headertxt")).getText().toString().contains("Level 2 Floor Plan"), 30000));
        TileViewerTest.waitWhileSplitting(device);
        assertTrue(device.describe(), device.waitFor(() -> "2".equals(((TextView) device.find("edt_doc_no")).getText().toString()), 30000));
    }

    /** The plan opened, a link drawn on it (its top at top px) to the Fire Safety Specification of the Specifications folder. */
    private static Device linkPlanToFireSpecification(float top) throws Exception {
        Device device = TileViewerTest.openPlan();
        TileViewerActivity viewer = (TileViewerActivity) device.current();
        assertTrue(device.waitFor(() -> architecturalDocuments() >= 2, 30000));
        drawLink(device, viewer, top);
        clickInPopup(device, "Specifications");
        clickInPopup(device, "Fire Safety Specification.pdf");
        popup().findViewById(R.id.create_link).performClick();
        device.settle(1000);
        return device;
    }

    @Test
    public void linksToASinglePageDocumentOfAnotherFolderAndFollowsIt() throws Exception {
        Device device = linkPlanToFireSpecification(100);
        TileViewerActivity viewer = (TileViewerActivity) device.current();

        JSONObject link = saveAndTapLink(device, viewer, "Link to fire spec").getJSONObject(0);
        assertEquals("../../Specifications/Fire Safety Specification.pdf", link.getString("entityUrl"));
        popup().findViewById(R.id.alert_thumbnail_image).performClick();
        assertTrue(device.describe(), device.waitFor(() -> ((TextView) device.find("headertxt")).getText().toString().contains("Fire Safety Specification"), 30000));
    }

    @Test
    public void linksToAnotherPageOfThisDocumentAndFollowsIt() throws Exception {
        Device device = TileViewerTest.open("Harbor Office Tower", 2004);
        TileViewerActivity viewer = (TileViewerActivity) device.current();
        drawLink(device, viewer);
        // the picker's first row, the open document of two pages: its second page
        clickInPopup(device, "This Document");
        popup().findViewById(R.id.ib_pg_next).performClick();
        popup().findViewById(R.id.create_link).performClick();
        device.settle(1000);
        saveAndTapLink(device, viewer, "Link to page 2");
        popup().findViewById(R.id.alert_thumbnail_image).performClick();
        assertTrue(device.describe(), device.waitFor(() -> "2".equals(((TextView) device.find("edt_doc_no")).getText().toString()), 30000));
        assertTrue(device.describe(), ((TextView) device.find("headertxt")).getText().toString().contains("Level 2 Floor Plan"));
    }

    @Test
    public void linksToAFolderAndFollowingItListsThatFolder() throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        device.click("Harbor Office Tower");
        device.settle(3000);
        device.click("Specifications");
        android.app.Activity main = device.current();
        device.click("Fire Safety Specification.pdf");
        assertTrue(device.describe(), device.waitFor(() -> device.current() instanceof TileViewerActivity, 30000));
        TileViewerTest.waitWhileSplitting(device);
        TileViewerActivity viewer = (TileViewerActivity) device.current();
        drawLink(device, viewer);
        clickInPopup(device, "Drawings");
        // no document picked in the folder: the link is to the folder
        popup().findViewById(R.id.create_link).performClick();
        device.settle(1000);
        saveAndTapLink(device, viewer, "Link to drawings");
        device.settle(500); // the link's tap confirmed as a single tap before the next tap, as a user's comes later
        popup().findViewById(R.id.alert_thumbnail_image).performClick();
        // the viewer closes; its result reaches the main screen before it shows again, and it lists the linked folder
        assertTrue(device.describe(), device.waitFor(() -> device.current() == main
                && device.describe().contains("Architectural") && !device.describe().contains("Fire Safety Specification"), 30000));
    }

    @Test
    public void thenALinkWhoseDocumentIsGoneSaysSoInWords() throws Exception {
        Device device = linkPlanToFireSpecification(220); // below the links the other tests leave on the plan
        TileViewerActivity viewer = (TileViewerActivity) device.current();
        popup().findViewById(R.id.hyperCloseBtn).performClick();
        TileViewerMarkupTest.save(device, "Link to the old spec");
        // the linked document deleted from its folder
        device.back();
        device.click("Specifications");
        device.click("menu");
        device.click("select_files");
        device.click("Fire Safety Specification.pdf");
        device.click("menu");
        device.click("delete");
        device.click("btn_ok");
        assertTrue(device.waitFor(() -> com.mivavik.pwc.activity.fragment.ProjectListTest.dbInt("SELECT COUNT(*) FROM Document WHERE ProjectDocumentID=2002") == 0, 20000));
        // the plan opened again: its link, tapped, says what is gone and where it was
        device.click("Harbor Office Tower");
        device.click("Drawings");
        device.click("Architectural");
        device.click("Level 1 Floor Plan.pdf");
        assertTrue(device.describe(), device.waitFor(() -> device.current() instanceof TileViewerActivity && device.current() != viewer, 30000));
        TileViewerActivity again = (TileViewerActivity) device.current();
        TileViewerTest.waitWhileSplitting(device);
        assertTrue(device.describe(), device.waitFor(() -> again.getTileView().getDetailLevelManager().getCurrentDetailLevel() != null
                && again.getTileViewerUtil().getHyperlinkList() != null && !again.getTileViewerUtil().getHyperlinkList().isEmpty(), 60000));
        TileViewerTest.waitForPins(device); // the page drawn whole, at the scale the link was drawn at
        TileViewerMarkupTest.tap(again.getTileView(), again.mDrawView.getLeft() + 175, 295);
        TextView message = (TextView) device.find("tv_msg");
        assertEquals("Fire Safety Specification.pdf not found\nPath: ../../Specifications/Fire Safety Specification.pdf", message.getText().toString());
        assertTrue("the message within the alert", message.getHeight() > 0 && message.getGlobalVisibleRect(new android.graphics.Rect()));
        device.click("Ok");
        assertTrue(device.describe(), device.waitFor(() -> !device.describe().contains("tv_msg"), 20000));
    }

    /** The documents of the Architectural folder in the local database. */
    static int architecturalDocuments() {
        try (android.database.Cursor c = com.mivavik.framework.db.DbUtils.getInstance().getDBInstance()
                .rawQuery("SELECT COUNT(*) FROM Document WHERE ProjectFolderID=1002", null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }
}
