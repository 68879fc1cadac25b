/*
 * Exercises the project's mail archive against the shared server. The tests cover listing mails,
 * reading one and downloading its attachment, and a pull that shows a mail injected into the
 * server's store. They also cover deleting a mail on one tab, and the advanced search with sender
 * and date filters. Most tests reach the Email archive page through MainScreen. The cancel test
 * builds the download task and its job directly, with no screen. Host and server are reset after
 * each test, so injected or deleted mails do not reach the next one.
 */
package com.mivavik.pwc.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.mivavik.pwc.launcher.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;

/** The mail archive of an open project: mails listed, one read with its attachment downloaded, a pull showing a new mail, one deleted, the advanced search. */
@RunWith(RobolectricTestRunner.class)
public class OutlookMailFragmentTest {

    @After
    public void reset() throws Exception {
        Device.host();
        stubserver.StubServer.shared().reset();
    }

    @Test
    public void mailsAreListedAndOneIsReadWithItsAttachmentDownloaded() throws Exception {
        Device device = MainScreen.openProject();
        MainScreen.page(device, "Email archive");
        device.find("Lobby handover");

        device.click("Fire spec revision 2");
        device.settle(2000);
        device.find("outlook_mail_heading_name");
        // The attachment's name appears cut short on screen, so the click targets that visible
        // text.
        device.click("Fire Safety Sp...");
        // The local path is looked up again on every poll, and the check requires a non-null file
        // that is not empty.
        java.util.function.Supplier<java.io.File> file = () -> com.mivavik.framework.utils.FrameworkUtil.getOutlookAttachmentLocalPath("fire-safety-spec-r2", ".pdf", 101);
        assertTrue("attachment downloaded", device.waitFor(() -> file.get() != null && file.get().length() > 0, 20000));
        device.click("delete");
        // Deleting the open mail must bring back the list, proved by the other mail being shown.
        assertTrue(device.describe(), device.shows("Lobby handover").contains("Lobby handover"));
    }

    @Test
    public void cancellingAnAttachmentDownloadCancelsItsJob() {
        com.mivavik.pwc.services.OutlookAttachmentDownloadAsync download = new com.mivavik.pwc.services.OutlookAttachmentDownloadAsync();
        // The job gets null for its second and third arguments and a fresh DownloadInfo. Only its
        // cancelled state is checked.
        com.mivavik.framework.job.ArcJobAsyncTask<com.mivavik.framework.job.DownloadInfo> job = new com.mivavik.framework.job.ArcJobAsyncTask<>(
                com.mivavik.framework.job.DownloadInfo.class, null, null, "jobExecution", new com.mivavik.framework.job.DownloadInfo());
        download.setArcJobAsyncTask(job); // the download's job, as it keeps it once started

        // Cancelling the download must also cancel the job it was given, so both flags are
        // asserted together.
        download.cancelAsync();
        assertTrue(download.isCancelled() && job.isCancelled());
    }

    @Test
    public void aPullOnTheListShowsTheServersNewMail() throws Exception {
        Device device = MainScreen.openProject();
        MainScreen.page(device, "Email archive");
        device.find("Lobby handover");
        // Reaches the server's private store by reflection and calls its t method for the live
        // mails list. A mail added to that list is served on the next request.
        Object store = ReflectionHelpers.getField(stubserver.StubServer.shared(), "store");
        List<JsonObject> mails = ReflectionHelpers.callInstanceMethod(store, "t", ClassParameter.from(String.class, "mails"));
        // deepCopy leaves the original entry unchanged. The copy gets id 4999, a new subject, and
        // the current time in _time.
        JsonObject mail = mails.get(1).deepCopy(); // a mail of the collection's list, the tab it opens on
        mail.addProperty("OutlookMessageID", 4999);
        mail.addProperty("MessageSubject", "Roof access notice");
        mail.addProperty("_time", System.currentTimeMillis());
        mails.add(mail);

        // A downward swipe on the list is the pull that asks the server for mails again.
        device.swipe("outlook_mail_list", "down");
        device.find("Roof access notice");
    }

    @Test
    public void aMailDeletedOnOneTabLeavesTheOtherTabsMails() throws Exception {
        Device device = MainScreen.openProject();
        MainScreen.page(device, "Email archive");
        device.longClick("Lobby handover"); // on Collection email, the tab it opens on
        // Clicks the menu item with id 6, which deletes the long-pressed mail in this test.
        shadowOf(device.current()).clickMenuItem(6);
        assertTrue(device.describe(), device.waitFor(() -> !device.describe().contains("Lobby handover"), 20000));
        // The My email tab must still show its own mails while the deleted one stays gone.
        device.click("My email");
        device.settle(3000);
        device.find("Fire spec revision 2");
        assertTrue(device.describe(), !device.describe().contains("Lobby handover"));
    }

    @Test
    public void theAdvancedSearchFindsTheMailsOfOneSender() throws Exception {
        Device device = MainScreen.openProject();
        MainScreen.page(device, "Email archive");
        // The menu item with id 1 opens the search field.
        shadowOf(device.current()).clickMenuItem(1);
        device.type("id_search_edittext", "fire");
        ((EditText) device.find("id_search_edittext")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        device.settle(4000);
        device.find("Fire spec revision 2");

        // The query box is emptied before the advanced filters are set.
        device.type("id_search_edittext", "");
        device.click("imvFilter");
        device.type("adv_from", "ann@");
        device.click("search_ok");
        // The sender filter must keep the lobby mail and drop the fire spec mail.
        assertTrue(device.describe(), device.shows("Lobby handover").contains("Lobby handover"));
        assertTrue(device.describe(), device.waitFor(() -> !device.describe().contains("Fire spec revision 2"), 20000));
    }

    /** A date range of one day (To picked first, then From, both March 7th) finds that day's mail. */
    @Test
    public void theAdvancedSearchTakesARangeOfOneDay() throws Exception {
        Device device = MainScreen.openProject();
        MainScreen.page(device, "Email archive");
        shadowOf(device.current()).clickMenuItem(1);
        device.type("id_search_edittext", "fire");
        ((EditText) device.find("id_search_edittext")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        device.settle(4000);
        device.find("Fire spec revision 2");

        device.type("id_search_edittext", "");
        device.click("imvFilter");
        // To is picked before From. Each picker is confirmed with its positive button and given
        // half a second to apply.
        for (String field : new String[]{"adv_to_date", "adv_from_date"}) {
            device.click(field);
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // DatePickerDialog months are zero-based, so month 2 with day 7 is March 7th.
            picker.updateDate(2024, 2, 7);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            device.settle(500);
        }
        device.click("search_ok");
        assertTrue(device.describe(), device.shows("Lobby handover").contains("Lobby handover"));
        assertTrue(device.describe(), device.waitFor(() -> !device.describe().contains("Fire spec revision 2"), 20000));
    }

    /** A sender typed with only a From date, then a To date before it: each search is refused with its message. */
    @Test
    public void theAdvancedSearchRefusesAnIncompleteOrReversedRange() throws Exception {
        Device device = MainScreen.openProject();
        MainScreen.page(device, "Email archive");
        shadowOf(device.current()).clickMenuItem(1);
        device.type("id_search_edittext", "fire");
        ((EditText) device.find("id_search_edittext")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        device.settle(4000);
        device.click("imvFilter");
        device.type("adv_from", "ann@");
        // Each row holds the date field to set, the day of March, and the toast expected after
        // search_ok. First only a From date of the 7th is set. Then a To date of the 6th makes the
        // range run backwards.
        String[][] steps = {{"adv_from_date", "7", "Please provide To date"}, {"adv_to_date", "6", "To Date always be greater than from date"}};
        for (String[] step : steps) {
            device.click(step[0]);
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(2024, 2, Integer.parseInt(step[1]));
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            device.settle(500);
            device.click("search_ok");
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
            // The search dialog must still be open after each refusal, shown by its OK button
            // still being found.
            device.find("search_ok");
        }
    }
}
