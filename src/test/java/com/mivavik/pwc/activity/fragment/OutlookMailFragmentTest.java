package com.mivavik.pwc.activity.fragment;

import static org.junit.Assert.assertTrue;

import com.mivavik.pwc.launcher.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mail archive of an open project: the mails listed, one read with its attachment listed. */
@RunWith(RobolectricTestRunner.class)
public class OutlookMailFragmentTest {

    @After
    public void reset() throws Exception {
        Device.host();
        stubserver.StubServer.shared().reset();
    }

    @Test
    public void mailsAreListedAndOneIsReadWithItsAttachment() throws Exception {
        Device device = MainScreen.openProject();
        MainScreen.page(device, "Email archive");
        device.find("Lobby handover");

        device.click("Fire spec revision 2");
        device.settle(2000);
        device.find("outlook_mail_heading_name");
        device.find("Fire Safety Sp...");
        device.click("delete");
        assertTrue(device.describe(), device.describe().contains("Lobby handover"));
    }
}
