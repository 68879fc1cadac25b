/*
 * Signs in through NetworkOperation with encrypted credential headers, then checks the token in
 * the reply's headers, the user id in the reply body, which is stored in a file, and a second call
 * authorised by that token. The token is read back through FrameworkUtil between the two calls,
 * and the second request's headers are built from it.
 */
package com.mivavik.framework.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.utils.Encryption;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.pwc.launcher.Device;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;

/** A sign-in POST through NetworkOperation: encrypted headers out, the reply in a file, the token kept for later calls. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NetworkOperationTest {

    @Test
    public void signInThenAnAuthorizedGet() throws Exception {
        // Conscrypt left in the JVM's providers by an earlier test breaks the JDK's TLS set-up
        java.security.Security.removeProvider("Conscrypt");
        Device.host();
        ARCFrameWork.getInstance().init(RuntimeEnvironment.getApplication());
        NetworkOperation net = NetworkOperation.getInstance(ARCFrameWork.getContext());

        HashMap<String, String> headers = new HashMap<>();
        headers.put("LoginId", Encryption.getInstance().encryptString("ann@harbor.example"));
        headers.put("Password", Encryption.getInstance().encryptString("harbor123"));
        ServerResponse login = net.networkCommunication(WebApi.getInstance().getAuthenticationUrl(), headers,
                new JSONObject(), new JSONArray(), true, true);

        assertFalse(login.isError());
        assertEquals(200, login.getCustError().getmHttpStatusCode());
        // The reply's header is spelled Tokenkey; matching FrameworkUtil.getTokenKey shows
        // networkCommunication stored it.
        String token = login.getServerResponseStr().getmHeaderInfo().get("Tokenkey");
        assertEquals(token, FrameworkUtil.getTokenKey());
        // The body is not held in memory; it lies in the file at getNetworkStreamFilePath and is
        // read here as UTF-8.
        String body = new String(Files.readAllBytes(Paths.get(login.getServerResponseStr().getNetworkStreamFilePath())), "UTF-8");
        assertEquals(11, new JSONObject(body).getInt("PWUserID"));

        HashMap<String, String> auth = new HashMap<>();
        // The request header is spelled TokenKey, unlike the reply's Tokenkey.
        auth.put("TokenKey", FrameworkUtil.getTokenKey());
        ServerResponse user = net.networkCommunication(WebApi.getInstance().getUserInfo(), auth,
                new JSONObject(), new JSONArray(), false, false);
        assertEquals(200, user.getCustError().getmHttpStatusCode());
        // networkCommunication adds a csrc entry to the header map it is given, so the caller's
        // own map changes during the call.
        assertTrue(auth.containsKey("csrc"));
    }
}
