package com.mivavik.pdfreports;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivavik.pwc.launcher.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A template edited from its report list (More, then Edit template). */
@RunWith(RobolectricTestRunner.class)
public class TemplateEditTest {

    @After
    public void seededTemplatesAgain() throws Exception {
        stubserver.StubServer.shared().reseed();
    }

    /** The template renamed and saved: the server holds the new name and the report list shows it. */
    @Test
    public void templateIsRenamedOnTheServer() throws Exception {
        Device device = ReportsTest.openReportList();
        device.click("More");
        device.click("Edit template");
        String screen = device.shows("\"Edit template\"");
        assertTrue(screen, screen.contains("\"Edit template\""));
        // the template's name, once its details have loaded into the screen's text field
        device.waitFor(() -> nameField(device.screen()) != null && nameField(device.screen()).length() > 0, 20000);
        nameField(device.screen()).setText("Monthly Check");
        device.settle(300);
        device.click("Save");
        device.waitFor(() -> serverTemplate().contains("\"TemplateName\":\"Monthly Check\""), 20000);
        assertTrue(serverTemplate(), serverTemplate().contains("\"TemplateName\":\"Monthly Check\""));
        screen = device.shows("\"Monthly Check\"");
        assertTrue(screen, screen.contains("\"Monthly Check\""));
    }

    /** The template as the server holds it. */
    private static String serverTemplate() {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(stubserver.StubServer.shared().baseUrl()
                    + "/pr/api/pdf-template/7001?PINProjectID=101").openConnection();
            c.setRequestProperty("TokenKey", com.mivavik.framework.utils.FrameworkUtil.getTokenKey());
            return new String(c.getInputStream().readAllBytes());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen's one text field, the template's name. */
    private static EditText nameField(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = nameField(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
