package com.mivavik.tileviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivavik.pwc.launcher.Device;
import com.mivavik.tileviewer.Viewer.annot.calibration.CalibrationLine;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The viewer's markup tools: each shape the toolbar offers, and a markup edited before it is saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TileViewerMarkupTest {

    /**
     * Opens a toolbar group and touches one of its tools where the popup shows it, with its image (the text tools
     * answer the touch's first event, the others its click).
     */
    static void tool(Device device, String group, int item) {
        device.click(group);
        View v = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item);
        assertTrue(device.describe(), v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && ((android.widget.ImageView) v).getDrawable() != null);
        if (item == R.id.imageView_text) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            long t = SystemClock.uptimeMillis();
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
        } else {
            device.tap(v, v.getWidth() / 2f, v.getHeight() / 2f);
        }
        device.settle(600);
    }

    /** A shape drawn with a toolbar group's tool, dragged from x1, y1 to x2, y2 of the drawing area. */
    static void draw(Device device, String group, int item, float x1, float y1, float x2, float y2) {
        tool(device, group, item);
        TileViewerTest.drag(((TileViewerActivity) device.current()).mDrawView, x1, y1, x2, y2);
        device.settle(500);
    }

    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * A tap on the viewer's page at x, y of its drawing area, once the viewer is idle again: the first tap on a document
     * viewed online downloads it, and its page, its size unknown meanwhile, is split again under a busy dialog.
     */
    static void tapPage(Device device, TileViewerActivity viewer, float x, float y) {
        tap(viewer.getTileView(), viewer.mDrawView.getLeft() + x, viewer.mDrawView.getTop() + y);
        device.settle(2000);
        assertTrue(device.describe(), device.waitFor(() -> device.screen() == viewer.getWindow().getDecorView() && viewer.getTileViewerUtil()
                .getStorageFile().getPageInfoArray().get(viewer.getTileViewerUtil().getIndexInPageArray()).getOriginalHeight() > 0, 60000));
    }

    /** Saves the viewer's markups under the name; the shapes of the saved markup file. */
    static JSONArray save(Device device, String name) throws Exception {
        device.click("mSave");
        device.type("edtText_alert", name);
        device.click("btn_done");
        com.mivavik.tileviewer.Utils.MarkUpFile saved = TileViewerTest.saved(device, name);
        return new JSONArray(new String(Files.readAllBytes(new File(saved.getMarkUpPath()).toPath())));
    }

    @Test
    public void drawsEachShapeAndSavesThem() throws Exception {
        Device device = TileViewerTest.openPlan();
        TileViewerActivity viewer = (TileViewerActivity) device.current();
        int[][] tools = {{R.id.ivLineH, R.id.imageView_line}, {R.id.ivLineH, R.id.imageView_arrow},
                {R.id.imageView_group_squareH, R.id.imageView_circle}, {R.id.imageView_group_squareH, R.id.imageView_cloud},
                {R.id.imageView_group_highlightH, R.id.imageView_highlight_freehand}};
        int y = 60;
        for (int[] t : tools) {
            tool(device, viewer.getResources().getResourceEntryName(t[0]), t[1]);
            TileViewerTest.drag(viewer.mDrawView, 40, y, 200, y + 40);
            device.settle(500);
            y += 60;
        }
        tool(device, "imageView_group_textH", R.id.imageView_text);
        tap(viewer.mDrawView, 220, 340);
        device.type("txt_content", "Exit door");
        device.click("btn_save_text");

        JSONArray shapes = save(device, "Every shape");
        StringBuilder codes = new StringBuilder();
        for (int i = 0; i < shapes.length(); i++) codes.append(shapes.getJSONObject(i).getInt("entityTypeCode")).append(' ');
        assertEquals("2 3 5 35 15 5000 ", codes.toString());
        assertEquals("Exit door", shapes.getJSONObject(5).getString("text"));
    }

    /** Whether the text stands out from the first opaque colour behind it (a window left clear shows none). */
    static boolean readable(TextView text) {
        for (View v = text; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getBackground() instanceof android.graphics.drawable.ColorDrawable
                    && android.graphics.Color.alpha(((android.graphics.drawable.ColorDrawable) v.getBackground()).getColor()) == 255) {
                int back = ((android.graphics.drawable.ColorDrawable) v.getBackground()).getColor();
                return Math.abs(android.graphics.Color.luminance(back) - android.graphics.Color.luminance(text.getCurrentTextColor())) > 0.5;
            }
        }
        return false;
    }

    /** The text or note prompt in front, under its header: the words typed in its field (which says what it takes), then its Save. */
    private static void write(Device device, String header, String words) {
        assertTrue(device.describe(), readable((TextView) device.find(header)));
        TextView field = (TextView) device.find("txt_content");
        assertTrue(field.getHint().length() > 0);
        field.setText(words);
        TileViewerTest.touch(device, device.find("Save"));
        device.settle(500);
    }

    @Test
    public void writesATextAndANoteInTheirPrompts() throws Exception {
        Device device = TileViewerTest.openPlan();
        TileViewerActivity viewer = (TileViewerActivity) device.current();
        draw(device, "imageView_group_textH", R.id.imageView_text, 40, 60, 300, 100);
        write(device, "Add Text", "Exit door");
        tool(device, "imageView_group_textH", R.id.imageView_note);
        tap(viewer.mDrawView, 100, 250);
        write(device, "Add Note", "Check the fire door");

        // the text drawn on the page, the note's mark among the page's marks
        assertTrue(device.waitFor(() -> viewer.arryObj.size() == 1 && viewer.markArrayObj.stream().anyMatch(a -> a.getAnnotType() == 9), 20000));
        JSONArray shapes = save(device, "Words");
        assertEquals("Exit door", shapes.getJSONObject(0).getString("text"));
        assertEquals(9, shapes.getJSONObject(1).getInt("entityTypeCode"));
        assertTrue(shapes.toString(), shapes.getJSONObject(1).toString().contains("Check the fire door"));
    }

    @Test
    public void editsATextsSizeAndItsBoxGrowsToIt() throws Exception {
        Device device = TileViewerTest.openPlan();
        TileViewerActivity viewer = (TileViewerActivity) device.current();
        draw(device, "imageView_group_textH", R.id.imageView_text, 40, 60, 300, 100);
        write(device, "Add Text", "Exit door");
        // the text selected and edited, its size slider moved to the largest size (twice the first), then saved
        tapPage(device, viewer, 60, 70);
        com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject text = viewer.mDrawView.getmSelectedAnnotObject().getAnnotObject();
        float height = text.getRect()[3] - text.getRect()[1], size = text.getTextNoteObj().getTextView().getTextSize();
        TileViewerTest.touch(device, device.find("edittext_btn"));
        ((android.widget.SeekBar) device.find("seekbar_textSize")).setProgress(100);
        TileViewerTest.touch(device, device.find("Save"));
        device.settle(500);
        assertEquals(2 * size, text.getTextNoteObj().getTextView().getTextSize(), 0.01);
        assertTrue(java.util.Arrays.toString(text.getRect()), text.getRect()[3] - text.getRect()[1] > height);
    }

    @Test
    public void asksToSaveUnsavedMarkupsOnLeaving() throws Exception {
        Device device = TileViewerTest.openPlan();
        draw(device, "imageView_group_squareH", R.id.imageView_square, 200, 200, 400, 400);
        device.back();
        assertTrue(device.describe(), readable((TextView) device.find("alert_text")));
        TileViewerTest.touch(device, device.find("Save"));
        device.type("edtText_alert", "Before leaving");
        device.click("btn_done");
        TileViewerTest.saved(device, "Before leaving");
    }

    @Test
    public void movesRecoloursAndDeletesBeforeSaving() throws Exception {
        Device device = TileViewerTest.openPlan();
        TileViewerActivity viewer = (TileViewerActivity) device.current();
        draw(device, "imageView_group_squareH", R.id.imageView_circle, 100, 100, 250, 250);
        draw(device, "ivLineH", R.id.imageView_line, 50, 330, 250, 330);
        float[] drawn = viewer.arryObj.get(0).getRect().clone();
        float scale = viewer.getTileView().getScale();

        // the circle selected, its border made the third swatch's colour, then dragged 50, 30 further
        tapPage(device, viewer, 175, 175);
        TileViewerTest.touch(device, device.find("Settings")); // on the selected markup's action bar
        device.settle(800);
        device.click("btn_border_color");
        device.click("btnSolidColor_border");
        ((ViewGroup) device.find("color_solid_upper_border")).getChildAt(2).performClick();
        device.click("btnClose");
        TileViewerTest.drag(viewer.mDrawView, 175, 175, 225, 205);
        device.settle(500);
        tapPage(device, viewer, 290, 20);
        // the line selected and deleted
        tapPage(device, viewer, 150, 330);
        TileViewerTest.touch(device, device.find("Delete"));
        device.settle(500);

        JSONArray shapes = save(device, "Edited");
        assertEquals(1, shapes.length());
        JSONObject circle = shapes.getJSONObject(0);
        assertEquals(5, circle.getInt("entityTypeCode"));
        assertEquals("#986734", circle.getString("strokefillcolor"));
        assertEquals(drawn[0] + 50 / scale, (float) circle.getJSONArray("start").getDouble(0), 1);
        assertEquals(drawn[1] + 30 / scale, (float) circle.getJSONArray("start").getDouble(1), 1);
        assertTrue(circle.toString(), circle.getDouble("strokethickness") < 20);
    }

    @Test
    public void calibratesThenMeasures() throws Exception {
        Device device = TileViewerTest.openPlan();
        // a line calibrated as 10 feet, then a line half as long measured
        draw(device, "imageView_group_calibraterH", R.id.imageView_measurement_calibrater, 40, 60, 240, 110);
        // its prompt titled, its units' tabs and its fields' hints whole
        assertTrue(device.describe(), readable((TextView) device.find("Calibrate")));
        TileViewerTest.wholeOnItsLine(device, "Imperial");
        TileViewerTest.wholeOnItsLine(device, "Metric");
        for (String id : new String[]{"calibration_input_primary", "calibration_input_secondary"}) {
            TextView field = (TextView) device.find(id);
            assertTrue(field.getHint() + " is cut", field.getWidth() - field.getTotalPaddingLeft() - field.getTotalPaddingRight() >= field.getPaint().measureText(field.getHint().toString()));
        }
        device.type("calibration_input_primary", "10");
        device.click("tvDone");
        draw(device, "imageView_group_calibraterH", R.id.imageView_measurement_line, 40, 160, 140, 185);

        JSONArray shapes = save(device, "Measured");
        assertEquals("calibration", shapes.getJSONObject(0).getString("type"));
        assertEquals(120, shapes.getJSONObject(0).getDouble("unitValue"), 0.01);
        assertEquals("measurementLine", shapes.getJSONObject(1).getString("type"));
        assertEquals("in", shapes.getJSONObject(1).getString("unit"));
        assertEquals(60, shapes.getJSONObject(1).getDouble("unitValue"), 0.01);
    }

    @Test
    public void dragsACalibrationLinesEndOntoItsStart() throws Exception {
        CalibrationLine.isCalibrated = false; // as in a new start of the app, on the second plan
        Device device = TileViewerTest.open("Harbor Office Tower", 2004);
        TileViewerActivity viewer = (TileViewerActivity) device.current();
        tapPage(device, viewer, 300, 300); // the document downloaded first, so the calibrator stays
        draw(device, "imageView_group_calibraterH", R.id.imageView_measurement_calibrater, 40, 60, 240, 110);
        device.type("calibration_input_primary", "10");
        device.click("tvDone");
        try {
            // the calibrator selected, its end's handle dragged onto its start: drawn as a line of no length
            tapPage(device, viewer, 140, 85);
            com.mivavik.tileviewer.Viewer.annot.object.Line line = viewer.mDrawView.getmSelectedAnnotObject().getAnnotObject().getLine();
            float[] handles = com.mivavik.tileviewer.Viewer.mathutils.MathUtil.getControlPointsForLine(line, com.mivavik.tileviewer.Viewer.annotutils.Utils.getBorder_diff() + 50);
            TileViewerTest.drag(viewer.mDrawView, handles[2], handles[3], line.startX, line.startY);
            device.settle(500);
            assertTrue(line.stopX == line.startX && line.stopY == line.startY);
            assertTrue(CalibrationLine.calibrationValue.signum() > 0);
        } finally {
            CalibrationLine.isCalibrated = false; // the next test's app starts uncalibrated
        }
    }

    @Test
    public void aLoneDotForInchesAsksForAValidLength() throws Exception {
        // the second plan, in a new start of the app: the first keeps the calibration another test saves, and this process its flag
        com.mivavik.tileviewer.Viewer.annot.calibration.CalibrationLine.isCalibrated = false;
        Device device = TileViewerTest.open("Harbor Office Tower", 2004);
        draw(device, "imageView_group_calibraterH", R.id.imageView_measurement_calibrater, 40, 60, 240, 110);
        device.type("calibration_input_primary", "10");
        device.type("calibration_input_secondary", ".");
        device.click("tvDone");
        assertEquals(device.current().getString(R.string.enter_valid_length), ShadowToast.getTextOfLatestToast());
        assertTrue(device.describe(), device.find("Calibrate").isShown());
    }

    @Test
    public void savesOpacityWithADotWhateverTheLocale() throws Exception {
        Device device = TileViewerTest.openPlan();
        draw(device, "imageView_group_highlightH", R.id.imageView_highlight, 40, 60, 200, 100);
        java.util.Locale was = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY); // a device whose decimal mark is a comma
        try {
            assertEquals("0.4", save(device, "Highlight").getJSONObject(0).getString("fillopacity"));
        } finally {
            java.util.Locale.setDefault(was);
        }
    }

    @Test
    public void savesAnAreaHighlightAsThickAsARectangle() throws Exception {
        Device device = TileViewerTest.openPlan();
        draw(device, "imageView_group_squareH", R.id.imageView_square, 40, 60, 200, 120);
        draw(device, "imageView_group_highlightH", R.id.imageView_square_high_light, 40, 200, 200, 260);
        JSONArray shapes = save(device, "Boxes");
        assertEquals(8, shapes.getJSONObject(1).getInt("entityTypeCode"));
        assertEquals(shapes.getJSONObject(0).getDouble("strokethickness"), shapes.getJSONObject(1).getDouble("strokethickness"), 0.01);
    }

    @Test
    public void aMarkupFileThatCannotBeWrittenIsNotReportedSaved() throws Exception {
        // a name with a slash points into a folder that doesn't exist
        File markups = RuntimeEnvironment.getApplication().getDir("INFOLINK", android.content.Context.MODE_PRIVATE);
        File file = new File(new File(markups, "Temp"), "Level 2/East.json");
        assertFalse(new com.mivavik.tileviewer.markup.MarkUpPost().saveMarkUpJsonInLocal(file.getPath(), new JSONObject().put("AnnotationName", "Level 2/East")));
        assertFalse(file.exists());
    }
}
