package com.mivavik.pwc.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mivavik.pwc.launcher.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The global search from the main screen's search header: the results the server finds. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void aSearchFromTheMainScreenListsTheServersResults() throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        shadowOf(device.current()).clickMenuItem(1);
        device.type("id_search_edittext", "fire");
        ((EditText) device.find("id_search_edittext")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        device.settle(4000);

        assertTrue(device.describe(), device.current() instanceof SearchActivity);
        android.widget.ExpandableListView results = (android.widget.ExpandableListView) device.find("lvExp");
        assertTrue(results.getExpandableListAdapter().getGroupCount() > 0);
    }
}
