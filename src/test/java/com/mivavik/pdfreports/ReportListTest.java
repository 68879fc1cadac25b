package com.mivavik.pdfreports;

import static org.junit.Assert.assertTrue;

import com.mivavik.pwc.launcher.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The report list of a template: filter tabs, sort, search, advanced search. */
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
        device.waitFor(() -> !device.describe().contains("\"#2\""), 20000);
        String screen = device.shows("\"#1\"");
        assertTrue(screen, screen.contains("\"#1\"") && screen.contains("\"#3\"") && !screen.contains("\"#2\""));
        device.click("Rejected");
        device.waitFor(() -> !device.describe().contains("\"#1\"") && !device.describe().contains("\"#3\""), 20000);
        screen = device.shows("\"#2\"");
        assertTrue(screen, screen.contains("\"#2\"") && !screen.contains("\"#1\"") && !screen.contains("\"#3\""));
        device.click("Draft"); // the first tab: the drafts, of which the server's three reports are none
        screen = device.shows("No drafts found.");
        assertTrue(screen, screen.contains("No drafts found.") && !screen.contains("\"#2\""));
    }

    /** The swiped row's duplicate: the server copies the report and the list shows the copy, #4. */
    @Test
    public void swipedReportIsDuplicatedOnTheServer() throws Exception {
        Device device = ReportsTest.openReportList();
        device.click("img_duplicate"); // on the newest report, #3
        String screen = ReportsTest.showsAll(device, "\"#4\"", "\"#3\"");
        assertTrue(screen, screen.contains("\"#4\"") && screen.contains("\"#3\""));
    }

    /** An open report's menu, Duplicate: the server copies it and the list shows the copy, #4. */
    @Test
    public void openReportIsDuplicatedFromItsMenu() throws Exception {
        Device device = ReportsTest.openReportList();
        device.click("#1");
        device.shows("#tv_header_name \"#1 | Mar 01, 2024\"");
        device.click("img_tab_option_menu");
        device.click("Duplicate");
        String screen = ReportsTest.showsAll(device, "\"#4\"", "\"#1\"");
        assertTrue(screen, screen.contains("\"#4\"") && !screen.contains("#tv_header_name"));
        assertTrue(ReportDetailTest.serverReports(), ReportDetailTest.serverReports().contains("\"ReportNumber\":4"));
    }

    /** More, then Export: the server's workbook of the template's reports lands in Downloads. */
    @Test
    public void exportDownloadsTheReportWorkbook() throws Exception {
        Device device = ReportsTest.openReportList();
        device.click("More");
        device.click("Export");
        java.io.File downloads = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS);
        java.io.FilenameFilter workbook = (dir, name) -> name.startsWith("Monthly Inspection_") && name.endsWith(".xlsx");
        device.waitFor(() -> { java.io.File[] f = downloads.listFiles(workbook); return f != null && f.length == 1 && f[0].length() > 0; }, 20000);
        java.io.File[] files = downloads.listFiles(workbook);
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
        device.waitFor(() -> device.describe().indexOf("\"#1\"") < device.describe().indexOf("\"#2\""), 20000);
        screen = device.describe();
        assertTrue(screen, screen.indexOf("\"#3\"") < screen.indexOf("\"#1\"") && screen.indexOf("\"#1\"") < screen.indexOf("\"#2\""));
    }

    /** A search from the keyboard lists the server's hits only. */
    @Test
    public void searchListsTheMatchingReports() throws Exception {
        Device device = ReportsTest.openReportList();
        device.type("et_search_string", "April");
        ((android.widget.EditText) device.find("et_search_string")).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        device.waitFor(() -> !device.describe().contains("\"#1\"") && !device.describe().contains("\"#2\""), 20000);
        String screen = device.shows("\"#3\"");
        assertTrue(screen, screen.contains("\"#3\"") && !screen.contains("\"#1\"") && !screen.contains("\"#2\""));
    }

    /** The advanced search by approver: Ben is the approver of #1 and #2, not of #3. */
    @Test
    public void advancedSearchByApproverListsTheirReports() throws Exception {
        Device device = ReportsTest.openReportList();
        device.click("Advanced search");
        device.click("Approver");
        device.click("Ben Ortiz");
        device.click("Apply");
        device.click("Search");
        device.waitFor(() -> !device.describe().contains("\"#3\""), 20000);
        String screen = ReportsTest.showsAll(device, "\"#1\"", "\"#2\"");
        assertTrue(screen, screen.contains("\"#1\"") && screen.contains("\"#2\"") && !screen.contains("\"#3\""));
    }

    /** The advanced search by date: February 1st gives February's report (#2) alone. */
    @Test
    public void advancedSearchByDateListsThatDaysReport() throws Exception {
        Device device = ReportsTest.openReportList();
        device.click("Advanced search");
        android.view.ViewGroup sheet = (android.view.ViewGroup) device.find("ll_adv_search");
        for (int bound = 1; bound <= 2; bound++) { // From, then To: the two fields after the Date box, which say so while no date is chosen
            android.widget.TextView field = (android.widget.TextView) sheet.getChildAt(sheet.indexOfChild(device.find("cb_date")) + bound);
            assertTrue(field.isShown() && field.getText().length() == 0 && (bound == 1 ? "From" : "To").contentEquals(field.getHint()));
            field.performClick();
            device.settle(500);
            android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            picker.updateDate(2024, 1, 1);
            picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
        device.click("Search");
        device.waitFor(() -> !device.describe().contains("\"#3\""), 20000);
        String screen = device.shows("\"#2\"");
        assertTrue(screen, screen.contains("\"#2\"") && !screen.contains("\"#1\"") && !screen.contains("\"#3\""));
    }

    /** The advanced search's sheets, recreated with their activity (as after a rotation), close and leave the list. */
    @Test
    public void advancedSearchSheetsCloseWhenRecreated() throws Exception {
        Device device = ReportsTest.openReportList();
        device.click("Advanced search");
        device.find("design_bottom_sheet");
        device.current().recreate();
        device.settle(1000);
        String screen = device.shows("\"#3\"");
        assertTrue(screen, screen.contains("\"#3\"") && !screen.contains("#design_bottom_sheet"));
        device.click("Advanced search");
        device.click("Submitter");
        device.find("Ben Ortiz");
        device.current().recreate();
        device.settle(1000);
        screen = device.shows("\"#3\"");
        assertTrue(screen, screen.contains("\"#3\"") && !screen.contains("#design_bottom_sheet"));
    }
}
