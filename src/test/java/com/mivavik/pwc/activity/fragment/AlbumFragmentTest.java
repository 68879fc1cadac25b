package com.mivavik.pwc.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mivavik.pwc.launcher.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Albums of an open project: create, rename, share, delete an album. */
@RunWith(RobolectricTestRunner.class)
public class AlbumFragmentTest {

    @After
    public void reset() throws Exception {
        Device.host();
        stubserver.StubServer.shared().reset();
    }

    @Test
    public void anAlbumIsCreatedRenamedSharedAndDeleted() throws Exception {
        Device device = MainScreen.openProject();
        MainScreen.page(device, "Albums");

        device.click("menu");
        device.click("Create Album");
        device.type("edt_input_name", "Handover");
        device.click("btn_ok");
        device.settle(3000);
        device.find("Handover");

        device.longClick("Handover");
        device.type("edt_input_name", "Handover walk");
        device.click("btn_ok");
        device.settle(3000);
        device.find("Handover walk");

        device.click("menu");
        device.click("id_select_test");
        device.click("Site Photos");
        device.click("menu");
        device.click("Share");
        device.settle(2000);
        Intent chooser = device.unhandled.get(device.unhandled.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("http"));

        device.click("menu");
        device.click("id_select_test");
        device.click("Handover walk");
        device.click("menu");
        device.click("Delete");
        device.click("btn_ok");
        device.settle(3000);
        assertTrue(device.describe().contains("Site Photos"));
        assertTrue(device.describe(), !device.describe().contains("Handover walk"));
    }
}
