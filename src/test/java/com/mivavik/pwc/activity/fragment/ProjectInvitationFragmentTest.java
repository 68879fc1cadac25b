package com.mivavik.pwc.activity.fragment;

import com.mivavik.pwc.launcher.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

/** Pending invitations of the project list: listed, accepted (the project joins the list). */
@RunWith(RobolectricTestRunner.class)
public class ProjectInvitationFragmentTest {

    @After
    public void reset() throws Exception {
        Device.host();
        stubserver.StubServer.shared().reset();
    }

    @Test
    public void anAcceptedInvitationLeavesThePendingListAndItsProjectJoinsTheList() throws Exception {
        Device.host();
        stubserver.StubServer.shared().reset();
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        device.click("Pending");
        device.settle(2000);
        device.find("By: Cora Diaz");

        device.click("Accept");
        device.settle(4000);
        assertFalse(device.describe(), device.describe().contains("Accept"));
        device.click("All");
        device.settle(2000);
        device.find("Ridge Campus");
    }
}
