package com.mivavik.pwc.activity.fragment;

import static com.mivavik.pwc.activity.fragment.ProjectListTest.dbInt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.pwc.activity.InfolinkMainActivity;
import com.mivavik.pwc.launcher.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

/** An opened project: its metadata downloaded, its folders and files shown, a folder created, documents opened in the viewer. */
@RunWith(RobolectricTestRunner.class)
public class ProjectFolderFileTest {

    @Before
    public void freshServer() throws Exception {
        Device.host();
        stubserver.StubServer.shared().reset();
        // a new install: no database of an earlier test
        org.robolectric.util.ReflectionHelpers.setStaticField(com.mivavik.framework.db.DbUtils.class, "sInstance", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.mivavik.framework.db.DbUtils.class, "db", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.mivavik.framework.db.SyncDatabaseHelper.class, "sInstance", null);
    }

    private static Device openProject(String name) throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");
        device.click("All");
        device.click(name);
        device.settle(4000);
        return device;
    }

    /** The names of the project's folders as the server now holds them. */
    private static String serverFolders(long project) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL(stubserver.StubServer.shared().baseUrl()
                + "/device/api/ProjectItem?pinProjectId=" + project + "&parentFolderId=0&recursive=1").openConnection();
        c.setRequestProperty("TokenKey", FrameworkUtil.getTokenKey());
        StringBuilder names = new StringBuilder();
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("Folders")) {
                names.append(((JsonObject) e).get("FolderName").getAsString()).append(';');
            }
        }
        return names.toString();
    }

    @Test
    public void openingAProjectDownloadsItsMetadataAndShowsItsFoldersWhereANewFolderIsCreated() throws Exception {
        Device device = openProject("Pier 9 Warehouse");

        assertTrue(((InfolinkMainActivity) device.current()).getActiveFragment() instanceof ProjectFolderFileFragment);
        assertEquals(1, dbInt("SELECT COUNT(*) FROM Folder WHERE PINProjectID=102"));
        assertEquals(1, dbInt("SELECT COUNT(*) FROM Document WHERE PINProjectID=102"));
        assertTrue(dbInt("SELECT COUNT(*) FROM Permission WHERE ProjectID=102") > 0);
        device.find("Documents");

        device.click("menu");
        device.click("create_folder");
        device.type("edt_input_name", "Loading Bays");
        device.click("btn_ok");
        device.settle(2000);

        device.find("Loading Bays");
        assertTrue(serverFolders(102).contains("Loading Bays;"));
    }
}
