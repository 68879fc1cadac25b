package com.mivavik.pwc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.mivavik.pwc.launcher.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The main screen's prompts and popups: recently viewed documents, the app-rating prompt and the tutorial overlay.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenPromptsTest {

    private static void page(Device device, String title) {
        ((DrawerLayout) device.find("main_drawer_layout")).openDrawer(GravityCompat.START, false);
        device.settle(300);
        device.click(title);
        device.settle(3000);
    }

    @Test
    public void theRecentFilesButtonOfAnOpenProjectShowsItsRecentlyViewedDocuments() throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        device.click("Harbor Office Tower");
        device.settle(3000);

        device.click("ivrecntfils");
        device.find("Recent files");
        device.find("No recently viewed files");
    }

    @Test
    public void leavingTheMainScreenAsksOnceForARating() throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        device.back();
        device.click("No thanks");

        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("AppCredPrefFile", Context.MODE_PRIVATE).getInt("APP_RATING", 0));
        device.back();
        assertTrue(device.current() == null || device.current().isFinishing());
    }

    @Test
    public void theTutorialModeOfTheProfileShowsTheTutorialOnTheProjectList() throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        page(device, "Profile");
        device.click("toggleButton_tab");
        page(device, InfolinkMainActivity.mItemList[0]);
        device.settle(2500);

        View pager = device.find("flexibleIndicator");
        assertTrue(pager.isShown());
    }
}
