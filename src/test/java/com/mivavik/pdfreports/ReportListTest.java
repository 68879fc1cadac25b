package com.mivavik.pdfreports;

import static org.junit.Assert.assertTrue;

import com.mivavik.pwc.launcher.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The report list of a template: filter tabs, sort, search. */
@RunWith(RobolectricTestRunner.class)
public class ReportListTest {

    @After
    public void seededReportsAgain() throws Exception {
        stubserver.StubServer.shared().reseed();
    }

    @Test
    public void filterTabsListTheReportsOfOneStatus() throws Exception {
        Device device = ReportsTest.openReportList();
        device.click("Pending");
        device.settle(2500);
        String screen = device.shows("\"#1\"");
        assertTrue(screen, screen.contains("\"#1\"") && screen.contains("\"#3\"") && !screen.contains("\"#2\""));
        device.click("Rejected");
        device.settle(2500);
        screen = device.shows("\"#2\"");
        assertTrue(screen, screen.contains("\"#2\"") && !screen.contains("\"#1\"") && !screen.contains("\"#3\""));
    }

    /** The swiped row's duplicate: the server copies the report and the list shows the copy, #4. */
    @Test
    public void swipedReportIsDuplicatedOnTheServer() throws Exception {
        Device device = ReportsTest.openReportList();
        device.click("img_duplicate"); // on the newest report, #3
        device.settle(3000);
        String screen = device.shows("\"#4\"");
        assertTrue(screen, screen.contains("\"#4\"") && screen.contains("\"#3\""));
    }

    /** More, then Export: the server's workbook of the template's reports lands in Downloads. */
    @Test
    public void exportDownloadsTheReportWorkbook() throws Exception {
        Device device = ReportsTest.openReportList();
        device.click("More");
        device.click("Export");
        device.settle(3000);
        java.io.File[] files = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS)
                .listFiles((dir, name) -> name.startsWith("Monthly Inspection_") && name.endsWith(".xlsx"));
        assertTrue(device.describe(), files != null && files.length == 1 && files[0].length() > 0);
    }

    /** The sort menu's "Report date" orders the list by report date, newest first (by number it was #3, #2, #1). */
    @Test
    public void sortMenuOrdersTheListByReportDate() throws Exception {
        Device device = ReportsTest.openReportList();
        String screen = device.describe();
        assertTrue(screen, screen.indexOf("\"#3\"") < screen.indexOf("\"#2\"") && screen.indexOf("\"#2\"") < screen.indexOf("\"#1\""));
        ((com.github.clans.fab.FloatingActionMenu) device.find("floating_menu")).open(false); // its round sort button, tapped
        device.settle(500);
        device.click("Report date");
        device.settle(2500);
        screen = device.describe();
        assertTrue(screen, screen.indexOf("\"#3\"") < screen.indexOf("\"#1\"") && screen.indexOf("\"#1\"") < screen.indexOf("\"#2\""));
    }

    /** A search from the keyboard lists the server's hits only. */
    @Test
    public void searchListsTheMatchingReports() throws Exception {
        Device device = ReportsTest.openReportList();
        device.type("et_search_string", "April");
        ((android.widget.EditText) device.find("et_search_string")).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        device.settle(2500);
        String screen = device.shows("\"#3\"");
        assertTrue(screen, screen.contains("\"#3\"") && !screen.contains("\"#1\"") && !screen.contains("\"#2\""));
    }
}
