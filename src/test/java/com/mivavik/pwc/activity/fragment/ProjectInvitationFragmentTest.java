package com.mivavik.pwc.activity.fragment;

import com.mivavik.pwc.launcher.Device;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Pending invitations of the project list: listed, accepted (the project joins the list), declined. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the decline first: the app's database outlives a test, and an accepted project stays in it
public class ProjectInvitationFragmentTest {

    /**
     * Only the server's data goes back to its seed here; the app's database is left as the test
     * left it.
     */
    @After
    public void reset() throws Exception {
        Device.host();
        stubserver.StubServer.shared().reset();
    }

    @Test
    public void anAcceptedInvitationLeavesThePendingListAndItsProjectJoinsTheList() throws Exception {
        // Each test also readies the host and resets the server itself, since no @Before does it
        // for the first test run.
        Device.host();
        stubserver.StubServer.shared().reset();
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        device.click("Pending");
        device.settle(2000);
        device.find("By: Cora Diaz");

        device.click("Accept");
        assertTrue(device.describe(), device.waitFor(() -> !device.describe().contains("Accept"), 20000));
        device.click("All");
        device.settle(2000);
        // Ridge Campus can lie past the rows on screen, so the list is scrolled to its last row
        // before the lookup.
        device.scrollToEnd("project_list");
        device.find("Ridge Campus");
    }

    @Test
    public void aDeclinedInvitationLeavesThePendingListAndItsProjectStaysOut() throws Exception {
        Device.host();
        stubserver.StubServer.shared().reset();
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        device.click("Pending");
        device.settle(2000);
        device.find("By: Cora Diaz");

        device.click("Decline");
        assertTrue(device.describe(), device.waitFor(() -> !device.describe().contains("By: Cora Diaz"), 20000));
        device.click("All");
        device.find("Harbor Office Tower");
        // The list is checked through its whole description, so Ridge Campus must appear nowhere
        // on the screen.
        assertFalse(device.describe(), device.describe().contains("Ridge Campus"));
    }
}
