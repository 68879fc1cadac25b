package com.mivavik.pwc.activity.fragment;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.mivavik.pwc.launcher.Device;

/** A user's ways about the main screen: open a project from the list, pick a page in the drawer. */
public final class MainScreen {
    private MainScreen() {
    }

    /** Signs in as Ann and opens her project "Harbor Office Tower" (albums, mails, search data). */
    static Device openProject() throws Exception {
        Device.host();
        stubserver.StubServer.shared().reset();
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        device.click("Harbor Office Tower");
        device.settle(3000);
        return device;
    }

    /** Opens the drawer by its toggle (the toolbar's navigation button, described as the app's name) and picks the page with this title. */
    public static void page(Device device, String title) {
        // a busy machine opens the project later: wait (up to 60 s) for its progress dialog to leave the main screen
        device.waitFor(() -> device.screen() == device.current().getWindow().getDecorView(), 60000);
        DrawerLayout drawer = (DrawerLayout) device.find("main_drawer_layout");
        device.click(device.current().getString(com.mivavik.pwc.activity.R.string.app_name));
        device.waitFor(() -> drawer.isDrawerOpen(GravityCompat.START), 20000);
        device.click(title);
        device.settle(3000);
    }
}
