/*
 * Checks the profile page of an open project against the shared server. One test checks the
 * account shown, the prefilled edit dialog, and saving a company change. The other checks that
 * Other for business type and job title asks for free text that survives a save. After each save
 * the dialog is reopened, so the values read come from the saved profile. Host and server are
 * reset after each test.
 */
package com.mivavik.pwc.activity.fragment;

import com.mivavik.pwc.launcher.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The profile: account details from the server, and the edit dialog saving a change. */
@RunWith(RobolectricTestRunner.class)
public class ProfileContainerFragmentTest {

    @After
    public void reset() throws Exception {
        Device.host();
        stubserver.StubServer.shared().reset();
    }

    @Test
    public void profileShowsTheAccountAndSavesAnEdit() throws Exception {
        Device device = MainScreen.openProject();
        MainScreen.page(device, "Profile");
        device.find("ann@harbor.example");
        device.find("Facility Manager");

        device.click("idProfileEdit");
        device.settle(3000);
        assertEquals("Ann Lee", fieldUnder(device, "Full name")); // the whole name, which the dialog splits at its first space
        assertEquals("Facility Manager", fieldUnder(device, "Title"));
        device.type("et_company_nm", "Harbor Works Ltd");
        device.click("pro_edit_update");
        // The save is asynchronous, so the test waits up to 20 s for the success toast before
        // asserting it.
        device.waitFor(() -> "User profile successfully updated.".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertEquals("User profile successfully updated.", ShadowToast.getTextOfLatestToast());
        device.click("idProfileEdit"); // reopened: the saved profile
        device.settle(3000);
        assertEquals("Harbor Works Ltd", ((android.widget.TextView) device.find("et_company_nm")).getText().toString());
    }

    /** "Other" business and job title ask for the user's own words, which the saved profile keeps. */
    @Test
    public void theOtherBusinessAndJobTitleTakeTheUsersWordsAndAreSaved() throws Exception {
        Device device = MainScreen.openProject();
        MainScreen.page(device, "Profile");
        device.click("idProfileEdit");
        device.settle(3000);
        // Each row holds the spinner, the prompt shown once Other is picked, and the words typed
        // into that prompt.
        String[][] others = {{"sp_company_type", "Please enter your business type", "Marine survey"},
                {"sp_job_title", "Please enter your occupation type", "Harbour pilot"}};
        for (String[] other : others) {
            device.click(other[0]);
            device.click("Other");
            for (String shown : new String[] {other[1], "edit1", "Save", "Cancel"}) {
                // Device.onScreen must hold for the prompt text, its field and both buttons.
                assertTrue(shown + " on screen\n" + device.describe(), Device.onScreen(device.find(shown)));
            }
            device.type("edit1", other[2]);
            device.click("Save");
            // The spinner then shows the typed words after the prefix Other:.
            device.find("Other: " + other[2]);
        }
        device.click("pro_edit_update");
        device.waitFor(() -> "User profile successfully updated.".equals(ShadowToast.getTextOfLatestToast()), 20000);
        device.click("idProfileEdit"); // reopened: the saved profile
        device.settle(3000);
        device.find("Other: Marine survey");
        device.find("Other: Harbour pilot");
    }

    /** The text of the field that follows the label in the form. */
    private static String fieldUnder(Device device, String label) {
        android.view.View shown = device.find(label);
        android.view.ViewGroup form = (android.view.ViewGroup) shown.getParent();
        // Takes the label's next sibling in its parent layout, so label and field must sit next to
        // each other in one ViewGroup. A label that is the last child would index past the end.
        return ((android.widget.TextView) form.getChildAt(form.indexOfChild(shown) + 1)).getText().toString();
    }
}
