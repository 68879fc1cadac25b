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
        device.settle(4000);
        assertTrue(device.describe(), device.describe().contains("\"Edit template\""));
        nameField(device.screen()).setText("Monthly Check");
        device.settle(300);
        device.click("Save");
        device.settle(3000);
        assertTrue(device.describe(), device.describe().contains("\"Monthly Check\""));
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(stubserver.StubServer.shared().baseUrl()
                + "/pr/api/pdf-template/7001?PINProjectID=101").openConnection();
        c.setRequestProperty("TokenKey", com.mivavik.framework.utils.FrameworkUtil.getTokenKey());
        String template = new String(c.getInputStream().readAllBytes());
        assertTrue(template, template.contains("\"TemplateName\":\"Monthly Check\""));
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
