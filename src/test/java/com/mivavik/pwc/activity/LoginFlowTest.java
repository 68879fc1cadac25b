/*
 * Runs the app's start screens in Robolectric against the shared StubServer and checks where each
 * path ends: activity shown, text on screen and the "AppCredPref" preferences where the token and
 * ids are looked for. Most tests start LoginOrForgotPwdActivity with Device.start or login(), type
 * into views by id and click, then wait for an activity or a message. The SSO test plays the
 * browser's part through http(), fetching the sign-in form, posting credentials and passing the
 * SAML value back to the WebView's client and script interface. The privacy policy error test
 * points the app.server.base property at a local HTTP server and restores it afterwards.
 */
package com.mivavik.pwc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.pwc.activity.fragment.PrivacyPolicyFragment;
import com.mivavik.pwc.activity.fragment.ProjectListContainerFragment;
import com.mivavik.pwc.launcher.Device;
import com.mivavik.pwc.utils.SSOScriptInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start path against the server stand-in: login, its failures, two-step login, password and PIN
 * recovery, sign-up, SSO, privacy policy, region choice, a stored token skipping login and an expired one.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    /**
     * Opened anew on each call, so it shows what has been written by then: Tokenkey,
     * encryptedDeviceId, PWUserID and IsTwoStepEnabled are the keys the tests use.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
    }

    /**
     * Fills user_name and password by view id and taps sign_in_button, then settles 3000 ms; it
     * checks no outcome, so each caller asserts the screen or activity it expects.
     */
    private static Device login(String user, String password) throws Exception {
        Device device = Device.start(LoginOrForgotPwdActivity.class);
        device.type("user_name", user);
        device.type("password", password);
        device.click("sign_in_button");
        device.settle(3000);
        return device;
    }

    @Test
    public void passwordLoginStoresTheTokenAndOpensTheMainScreenWithTheProjectList() throws Exception {
        Device device = Device.signIn("ann@harbor.example", "harbor123");

        assertTrue(device.describe(), device.waitFor(() -> device.current() instanceof InfolinkMainActivity, 20000));
        assertNotNull(prefs().getString("Tokenkey", null));
        assertTrue(prefs().getString("encryptedDeviceId", null) != null);
        // The user id must match the account that signed in; 0 is the default when the key is
        // missing.
        assertEquals(11L, prefs().getLong("PWUserID", 0));
        Fragment shown = ((InfolinkMainActivity) device.current()).getActiveFragment();
        assertTrue(shown instanceof ProjectListContainerFragment);
        assertTrue(device.describe(), device.describe().contains("Harbor Office Tower"));
    }

    @Test
    public void wrongPasswordStaysOnLoginWithoutToken() throws Exception {
        Device device = login("ann@harbor.example", "wrong-password");

        assertTrue(device.current() instanceof LoginOrForgotPwdActivity);
        // contains() is false only when the key is absent, so even an empty token would fail this
        // check.
        assertFalse(prefs().contains("Tokenkey"));
        // A refused sign-in must also empty the password field.
        assertEquals("", ((android.widget.EditText) device.find("password")).getText().toString());
        assertTrue(device.describe(), device.describe().contains("Invalid user name or password."));
    }

    @Test
    public void emptyUserNameGivesTheAppsMessage() throws Exception {
        Device device = login("", "harbor123");

        assertTrue(device.describe().contains("Please provide the username or email."));
    }

    @Test
    public void twoStepUserIsAskedForThePinAndThenSignedIn() throws Exception {
        Device device = login("ben@harbor.example", "bench456");
        // The two-step account stays on the login screen, now showing inputPin.
        assertTrue(device.describe(), device.waitFor(() -> device.current() instanceof LoginOrForgotPwdActivity, 20000));
        device.find("inputPin");
        // A wrong PIN first: the screen must then count down the attempts before the right PIN,
        // 2468, is accepted.
        device.type("inputPin", "1111");
        device.click("sign_in_button");
        device.find("You have 4 PIN attempts left.");

        device.type("inputPin", "2468");
        device.click("sign_in_button");
        device.settle(3000);

        assertTrue(device.describe(), device.waitFor(() -> device.current() instanceof InfolinkMainActivity, 20000));
        assertEquals(Long.valueOf(12), FrameworkUtil.getUserId());
    }

    @Test
    public void forgotPinSendsANewPin() throws Exception {
        Device device = login("ben@harbor.example", "bench456");
        // The forgot PIN link is on the PIN step, which login() reached for this two-step account.
        device.click("forgot_pin_text");
        device.type("email_text", "ben@harbor.example");
        device.click("requestPin");
        device.settle(2000);

        assertTrue(device.describe(), device.describe().contains("A new PIN has been sent to your e-mail address."));
    }

    @Test
    public void forgotPasswordSendsTheRecoveryMail() throws Exception {
        Device device = Device.start(LoginOrForgotPwdActivity.class);
        device.click("forgot_pwd_text");
        device.type("email_text", "ann@harbor.example");
        device.click("recover_pwd_button");
        device.settle(2000);

        assertTrue(device.describe(), device.describe().contains("Password recovery information will be sent to your registered email."));
    }

    @Test
    public void signUpWithAReferralCodeCreatesTheAccountAndOpensTheMainScreenWithItsProjectTerm() throws Exception {
        Device device = Device.start(LoginOrForgotPwdActivity.class);
        device.click("sign_up");
        device.type("name", "Dan Reyes");
        device.type("user_name", "dan@harbor.example");
        device.type("password", "dock7890");
        device.type("user_phone", "503-555-0140");
        device.click("user_state");
        device.settle(1500);
        device.click("Oregon");
        device.click("Have a referral code?");
        // Each part of the referral dialog must be on screen before typing; a failure message
        // names the missing part and dumps the screen.
        for (String shown : new String[] {"Enter referral code below", "edit1", "Done", "Cancel"}) {
            assertTrue(shown + " on screen\n" + device.describe(), Device.onScreen(device.find(shown)));
        }
        device.type("edit1", "HARBOR10");
        device.click("Done");
        device.find("Referral code: HARBOR10");
        device.click("sign_in_button");
        device.settle(3000);

        assertTrue(device.describe(), device.waitFor(() -> device.current() instanceof InfolinkMainActivity, 20000));
        assertTrue(device.current().getIntent().getBooleanExtra("isFromSignup", false));
        // Reads the server's private store field by reflection and calls its t method with
        // "users"; the last element of the returned list is taken as the account just created.
        Object store = org.robolectric.util.ReflectionHelpers.getField(stubserver.StubServer.shared(), "store");
        java.util.List<com.google.gson.JsonObject> users = org.robolectric.util.ReflectionHelpers.callInstanceMethod(store, "t",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "users"));
        assertEquals("HARBOR10", users.get(users.size() - 1).get("_referralCode").getAsString()); // the code went with the sign-up
        assertNotNull(prefs().getString("Tokenkey", null));
        // Opens the drawer entry; the new account's project term must show as "Collection list".
        device.click("Infolink"); // the drawer's first entry names the new account's project term
        assertTrue(device.describe(), device.shows("#text1 \"Collection list\"").contains("#text1 \"Collection list\""));
    }

    /** The sign-up's state list, made again with its screen (as after a rotation), closes and leaves the form. */
    @Test
    public void signUpsStateListClosesWhenRecreated() throws Exception {
        Device device = Device.start(LoginOrForgotPwdActivity.class);
        device.click("sign_up");
        device.click("user_state");
        device.find("Oregon");
        // Recreating the activity stands for a rotation: the form's user_state field must remain
        // and the state list must be gone.
        device.current().recreate();
        device.settle(1000);
        String screen = device.shows("#user_state");
        assertTrue(screen, screen.contains("#user_state") && !screen.contains("Oregon"));
    }

    @Test
    public void ssoLoginThroughTheCompanyPageEndsInTheLicenceRefusal() throws Exception {
        Device device = Device.start(LoginOrForgotPwdActivity.class);
        device.click("sso_login_text");
        device.type("email_text", "cora@ridge.example");
        device.click("btn_continue");
        device.settle(2000);

        // The WebView's part (Robolectric has no browser engine): the user signs in on the company's page, whose
        // answer posts the SAML response on to the app's response address, where the app's script reads it.
        WebView web = (WebView) device.find("sso_login_webview");
        // The URL the WebView was last asked to load is the company's sign-in page, fetched
        // directly since nothing renders it.
        String signIn = shadowOf(web).getLastLoadedUrl();
        String form = http(signIn, null);
        // The form's action sits in a single-quoted attribute; the credentials are then posted
        // there URL-encoded.
        Matcher action = Pattern.compile("action='([^']+)'").matcher(form);
        assertTrue(form, action.find());
        String answer = http(action.group(1), "email=" + URLEncoder.encode("cora@ridge.example", "UTF-8") + "&password=ridge789");
        Matcher saml = Pattern.compile("name='SAMLResponse' value='([^']+)'").matcher(answer);
        assertTrue(answer, saml.find());
        // A fresh matcher over the answer takes its first action attribute as the response address
        // that would receive the SAML post.
        Matcher acs = Pattern.compile("action='([^']+)'").matcher(answer);
        assertTrue(acs.find());
        // The client is told the response address has started loading, as a browser would report,
        // before the SAML value goes to the object registered as HtmlViewer.
        shadowOf(web).getWebViewClient().onPageStarted(web, acs.group(1), null);
        ((SSOScriptInterface) shadowOf(web).getJavascriptInterface("HtmlViewer")).showSAMLResponse(saml.group(1));
        device.settle(3000);

        assertTrue(device.describe(), device.waitFor(() -> device.current() instanceof LoginOrForgotPwdActivity, 20000));
        assertTrue(device.describe(), device.describe().contains("Your account has no licence for this app."));
        // A refused licence must leave neither the device id nor the token stored.
        assertFalse(prefs().contains("encryptedDeviceId"));
        assertFalse(prefs().contains("Tokenkey"));
    }

    /**
     * Sends a GET when form is null, otherwise a POST of the form's UTF-8 bytes as URL-encoded
     * data; the body is read as UTF-8, and an error status makes getInputStream throw an
     * IOException, which fails the test.
     */
    private static String http(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return body.toString("UTF-8");
        }
    }

    @Test
    public void privacyPolicyShowsTheViewersPageAndDoneClosesIt() throws Exception {
        Device device = Device.start(LoginOrForgotPwdActivity.class);
        device.click("pp");
        FragmentManager fragments = ((LoginOrForgotPwdActivity) device.current()).getSupportFragmentManager();
        assertTrue(fragments.findFragmentByTag("") instanceof PrivacyPolicyFragment);

        // The viewer's page shows the policy's page, which the page's script reports: the loader closes.
        device.settle(2000);
        // The wait ends once "Loading..." is gone from the screen dump, that is, once the page has
        // reported itself.
        assertTrue(device.describe(), device.waitFor(() -> !device.describe().contains("Loading..."), 20000));
        WebView page = (WebView) device.find("webview");
        assertTrue(page.getHeight() > 0);
        device.click("done");
        // The dialog must be gone from the fragment manager after done.
        assertTrue(device.describe(), device.waitFor(() -> fragments.findFragmentByTag("") == null, 20000));
    }

    /** The viewer answers with its error page (no page of the policy): the dialog retries a few times, then stays, its loader closed. */
    @Test
    public void privacyPolicyStopsRetryingTheViewersErrorPage() throws Exception {
        // Port 0 lets the system choose a free port; every path gets status 200 and the same page
        // without the policy.
        com.sun.net.httpserver.HttpServer viewer = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        viewer.createContext("/", ex -> {
            byte[] page = "<html><body><p>No preview available.</p></body></html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        viewer.start();
        Device device = Device.start(LoginOrForgotPwdActivity.class);
        // The previous value is kept so the finally block can put it back even when an assertion
        // fails, leaving the property as it was for the next test.
        String server = System.getProperty("app.server.base");
        System.setProperty("app.server.base", "http://127.0.0.1:" + viewer.getAddress().getPort()); // the pages the WebView loads
        try {
            device.click("pp");
            FragmentManager fragments = ((LoginOrForgotPwdActivity) device.current()).getSupportFragmentManager();
            device.settle(10000);
            // Captured after 10000 ms of retries; after 3000 ms more the same instance must still
            // be shown, neither closed nor replaced.
            Fragment shown = fragments.findFragmentByTag("");
            device.settle(3000);
            assertTrue(shown instanceof PrivacyPolicyFragment && fragments.findFragmentByTag("") == shown);
            assertFalse(device.describe(), device.describe().contains("Loading..."));
        } finally {
            System.setProperty("app.server.base", server);
            viewer.stop(0);
        }
    }

    @Test
    public void storedTokenSkipsLoginOnTheNextStart() throws Exception {
        // Signing in leaves the token stored, so a new start from the splash screen must go
        // straight to the main screen.
        Device.signIn("ann@harbor.example", "harbor123");

        Device device = Device.start(SplashActivity.class);
        device.settle(1500);

        assertTrue(device.describe(), device.waitFor(() -> device.current() instanceof InfolinkMainActivity, 20000));
    }

    @Test
    public void expiredSessionSendsTheUserBackToLogin() throws Exception {
        // commit() writes before the splash screen starts; the token "expired" with two-step login
        // off sends the main screen's first call with a token the server refuses.
        prefs().edit().putString("Tokenkey", "expired").putBoolean("IsTwoStepEnabled", false).commit();
        Device device = Device.start(SplashActivity.class);
        // the server's answer to the main screen's first call (a busy machine gives it later)
        assertTrue(device.describe(), device.shows("Session expired. Please sign in again.").contains("Session expired. Please sign in again."));

        // The button is found by the text of the app's ok string resource.
        device.click(RuntimeEnvironment.getApplication().getString(R.string.ok));

        assertTrue(device.describe(), device.waitFor(() -> device.current() instanceof LoginOrForgotPwdActivity, 20000));
        // Confirming the message must also remove the stored token.
        assertFalse(prefs().contains("Tokenkey"));
        device.find("sign_in_button");
    }

    @Test
    public void regionChoiceOpensLoginWhichSetsTheUsaDomain() throws Exception {
        Device device = Device.start(RegionSelectionActivity.class);
        device.click("rdo_region_uk");
        device.click("btn_select_region");

        assertTrue(device.describe(), device.waitFor(() -> device.current() instanceof LoginOrForgotPwdActivity, 20000));
        assertEquals(InfolinkEnums.DomainNames.USA.getCode(), FrameworkUtil.getRegion());
    }
}
