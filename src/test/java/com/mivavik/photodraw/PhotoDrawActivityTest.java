/*
 * Drives the photo editor, opened on an equipment photo from its details screen, with clicks and
 * made-up touch gestures, then checks the editor's shape list, the paint colour, the photo's
 * rotation and the photo the server ends up holding. Each test starts from editor(); draw and
 * textBox then pick a tool from the latest popup window and send a down, move, up gesture to the
 * last child of photo_editor_container. The server is reset before each test, so a photo uploaded
 * by one test is not what another fetches. photo() follows the attachment list to its first
 * download URL, so the upload test can compare the bytes with the seed file.
 */
package com.mivavik.photodraw;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivavik.photodraw.draw.DrawView;
import com.mivavik.pwc.launcher.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PhotoDrawActivityTest {

    @Before
    public void freshServer() throws Exception {
        Device.host();
        // Puts the server back to its seed data, so the pump photo starts as
        // stubs/server/files/pump.png in every test.
        stubserver.StubServer.shared().reset();
    }

    /** Picks a tool of the toolbar button's popup, then drags a finger over the photo from (40,40) to (160,120). */
    private static void draw(Device device, String button, int tool) {
        device.click(button);
        // The tool buttons sit in a popup window, not in the activity's views, so the tool id is
        // searched in the latest popup; the click above must have opened it.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(tool).performClick();
        device.settle(300);
        ViewGroup editor = (ViewGroup) device.find("photo_editor_container");
        // The drawing surface is taken as the container's last child, the view on top; the
        // assertion below fails with a screen dump if the chosen tool put no DrawView there.
        View pad = editor.getChildAt(editor.getChildCount() - 1);
        org.junit.Assert.assertTrue(device.describe(), pad instanceof DrawView);
        // The three events share down time t and are 50 ms apart, so they make one gesture; the
        // move goes to the midpoint, (100,80) for the drag from (40,40) to (160,120).
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 80, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 160, 120, 0));
        device.settle(300);
    }

    /** The pump's photo, tapped in its equipment's details, open in the photo editor. */
    private static Device editor() throws Exception {
        Device device = com.mivavik.equipmentmanagement.EquipmentScreenTest.details();
        device.click("card_view"); // the pump's photo
        org.junit.Assert.assertTrue(device.describe(), device.waitFor(() -> device.current() instanceof PhotoDrawActivity
                && ((ImageView) device.find("ivImage")).getDrawable() != null, 20000));
        return device;
    }

    @Test
    public void equipmentPhotoIsDrawnOnAndItsEditIsUploaded() throws Exception {
        Device device = editor();
        // A rectangle and a text box; the text counts as a shape only once its content is typed
        // and btn_done_text is tapped, which gives the two shapes asserted below.
        draw(device, "drawTool_rect", R.id.imageView_square);
        draw(device, "drawTool_text", R.id.imageView_text);
        device.type("txt_content", "Seal leaks");
        device.click("btn_done_text");
        // Kept before Back so the wait can tell when another screen has replaced this activity.
        android.app.Activity drawing = device.current();
        org.junit.Assert.assertEquals(2, ((PhotoDrawActivity) drawing).viewModel.getShapeList().size());
        device.click("Back"); // in view mode Back saves the drawing
        org.junit.Assert.assertTrue(device.describe(), device.waitFor(() -> device.current() != drawing, 20000));
        byte[] seed = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/files/pump.png"));
        // A fetch that throws counts as false, so polling goes on for up to 30000 ms instead of
        // failing at once; it ends when the server's photo differs from the seed bytes.
        org.junit.Assert.assertTrue(device.waitFor(() -> { // the edited photo replaces the server's
            try { return !java.util.Arrays.equals(photo(), seed); } catch (Exception e) { return false; }
        }, 30000));
    }

    @Test
    public void colourChosenInSettingsDrawsTheNextShape() throws Exception {
        Device device = editor();
        device.click("Settings");
        ((ViewGroup) device.find("color_solid_upper")).getChildAt(1).performClick(); // the blue swatch
        device.click("Close");
        draw(device, "drawTool_rect", R.id.imageView_square);
        // Shape 0 is the rectangle drawn after Close, so its paint colour shows that the swatch
        // picked in Settings reaches new shapes.
        org.junit.Assert.assertEquals(0xFF0604FF, ((PhotoDrawActivity) device.current()).viewModel.getShapeList().get(0).getPaint().getColor());
    }

    @Test
    public void rotateTurnsThePhotoAQuarter() throws Exception {
        Device device = editor();
        android.graphics.drawable.Drawable before = ((ImageView) device.find("ivImage")).getDrawable();
        // A quarter turn swaps the sides: a 400 by 300 drawable must come back as 300 by 400,
        // polled because the rotated image may be set later.
        int width = before.getIntrinsicWidth(), height = before.getIntrinsicHeight();
        org.junit.Assert.assertNotNull(((ImageView) device.find("Rotate")).getDrawable()); // the button shows
        device.click("Rotate");
        org.junit.Assert.assertTrue(device.describe(), device.waitFor(() -> {
            android.graphics.drawable.Drawable now = ((ImageView) device.find("ivImage")).getDrawable();
            return now.getIntrinsicWidth() == height && now.getIntrinsicHeight() == width;
        }, 20000));
    }

    /** A short text box dragged up and to the left grows as large as one dragged down and to the right. */
    @Test
    public void shortTextBoxDraggedUpAndLeftKeepsItsMinimumSize() throws Exception {
        Device device = editor();
        // Both drags start at (160,120); they move by (+50,+50) and (-50,-50), and the boxes must
        // match in width and height within 1 px.
        textBox(device, 160, 120, 210, 170, "Pump"); // 50 px down and right
        textBox(device, 160, 120, 110, 70, "Valve"); // 50 px up and left
        org.junit.Assert.assertTrue(device.describe(), device.current() instanceof PhotoDrawActivity);
        java.util.List<com.mivavik.photodraw.shape.Shape> shapes = ((PhotoDrawActivity) device.current()).viewModel.getShapeList();
        org.junit.Assert.assertEquals(2, shapes.size());
        org.junit.Assert.assertEquals(shapes.get(0).getRectF().width(), shapes.get(1).getRectF().width(), 1f);
        org.junit.Assert.assertEquals(shapes.get(0).getRectF().height(), shapes.get(1).getRectF().height(), 1f);
    }

    /** Picks the text tool, drags a finger over the photo from (x1,y1) to (x2,y2) and types the text. */
    private static void textBox(Device device, int x1, int y1, int x2, int y2, String text) {
        device.click("drawTool_text");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.imageView_text).performClick();
        device.settle(300);
        ViewGroup editor = (ViewGroup) device.find("photo_editor_container");
        View pad = editor.getChildAt(editor.getChildCount() - 1);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        // The move goes to the integer midpoint, for example (135,95) for the drag from (160,120)
        // to (110,70).
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2, y2, 0));
        device.settle(300);
        device.type("txt_content", text);
        device.click("btn_done_text");
        device.settle(300);
    }

    /** The pump photo as the server now gives it: its attachment's download URL, fetched. */
    private static byte[] photo() throws Exception {
        // Takes DownloadURL from result[0], so it relies on the pump photo being the first
        // attachment the server lists for asset 8001.
        String url = com.google.gson.JsonParser.parseString(com.mivavik.equipmentmanagement.EquipmentScreenTest.server("attachments?pinprojectid=101&assetid=8001&type=2&limit=30&offset=0"))
                .getAsJsonObject().getAsJsonArray("result").get(0).getAsJsonObject().get("DownloadURL").getAsString();
        // Fetches the URL as given, with no token header.
        return new java.net.URL(url).openStream().readAllBytes();
    }
}
