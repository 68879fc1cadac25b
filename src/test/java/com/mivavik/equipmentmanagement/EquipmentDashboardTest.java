package com.mivavik.equipmentmanagement;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivavik.equipmentmanagement.fragments.EquipmentManagementFragment;
import com.mivavik.pwc.launcher.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.fragment.app.FragmentActivity;

@RunWith(RobolectricTestRunner.class)
public class EquipmentDashboardTest {

    /** Signed in, the project opened, then "Equipment" picked in the main screen's drawer. */
    static Device dashboard() throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        device.click("Harbor Office Tower");
        device.settle(1500);
        ListView drawer = device.current().findViewById(com.mivavik.pwc.activity.R.id.main_drawer_list);
        for (int i = 0; i < drawer.getCount(); i++) {
            if ("Equipment".equals(drawer.getItemAtPosition(i))) drawer.performItemClick(drawer.getChildAt(i), i, i);
        }
        device.settle(2000);
        return device;
    }

    @Test
    public void dashboardOpensFromTheDrawerWithTheProjectsTags() throws Exception {
        Device device = dashboard();
        assertNotNull(((FragmentActivity) device.current()).getSupportFragmentManager()
                .findFragmentByTag(EquipmentManagementFragment.class.getSimpleName()));
        device.find("Pumps");
    }

    @Test
    public void searchFindsTheEquipmentAndOpensItsDetails() throws Exception {
        Device device = dashboard();
        ((androidx.appcompat.widget.SearchView) device.find("searchView")).setQuery("Pump", true);
        device.settle(2000);
        device.click("Fire Pump P-1");
        device.settle(2000);
        device.find("Fire Pump P-1"); // the equipment screen, its rows counted from the server
        device.find("Maintenance/Inspection forms");
        device.find("Generate QR code");
    }
}
