package com.mivavik.pwc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.pwc.activity.fragment.PrivacyPolicyFragment;
import com.mivavik.pwc.activity.fragment.ProjectListContainerFragment;
import com.mivavik.pwc.launcher.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start path against the server stand-in: login, its failures, two-step login, password and PIN
 * recovery, sign-up, privacy policy, region choice, and a stored token skipping login.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
    }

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

        assertTrue(device.describe(), device.current() instanceof InfolinkMainActivity);
        assertNotNull(prefs().getString("Tokenkey", null));
        assertTrue(prefs().getString("encryptedDeviceId", null) != null);
        assertEquals(11L, prefs().getLong("PWUserID", 0));
        Fragment shown = ((InfolinkMainActivity) device.current()).getActiveFragment();
        assertTrue(shown instanceof ProjectListContainerFragment);
    }

    @Test
    public void wrongPasswordStaysOnLoginWithoutToken() throws Exception {
        Device device = login("ann@harbor.example", "wrong-password");

        assertTrue(device.current() instanceof LoginOrForgotPwdActivity);
        assertFalse(prefs().contains("Tokenkey"));
        assertEquals("", ((android.widget.EditText) device.find("password")).getText().toString());
    }

    @Test
    public void emptyUserNameGivesTheAppsMessage() throws Exception {
        Device device = login("", "harbor123");

        assertTrue(device.describe().contains("Please provide the username or email."));
    }

    @Test
    public void twoStepUserIsAskedForThePinAndThenSignedIn() throws Exception {
        Device device = login("ben@harbor.example", "bench456");
        assertTrue(device.describe(), device.current() instanceof LoginOrForgotPwdActivity);
        device.find("inputPin");

        device.type("inputPin", "2468");
        device.click("sign_in_button");
        device.settle(3000);

        assertTrue(device.describe(), device.current() instanceof InfolinkMainActivity);
    }

    @Test
    public void forgotPinSendsANewPin() throws Exception {
        Device device = login("ben@harbor.example", "bench456");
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
    public void privacyPolicyOpensFromTheLoginScreen() throws Exception {
        Device device = Device.start(LoginOrForgotPwdActivity.class);
        device.click("pp");

        Fragment dialog = ((LoginOrForgotPwdActivity) device.current()).getSupportFragmentManager().findFragmentByTag("");
        assertTrue(dialog instanceof PrivacyPolicyFragment);
    }

    @Test
    public void storedTokenSkipsLogin() throws Exception {
        prefs().edit().putString("Tokenkey", "stored").putBoolean("IsTwoStepEnabled", false).commit();

        Device device = Device.start(LoginOrForgotPwdActivity.class);
        device.settle(500);

        assertTrue(device.describe(), device.current() instanceof InfolinkMainActivity);
    }

    @Test
    public void regionChoiceOpensLoginWhichSetsTheUsaDomain() throws Exception {
        Device device = Device.start(RegionSelectionActivity.class);
        device.click("rdo_region_uk");
        device.click("btn_select_region");

        assertTrue(device.describe(), device.current() instanceof LoginOrForgotPwdActivity);
        assertEquals(InfolinkEnums.DomainNames.USA.getCode(), FrameworkUtil.getRegion());
    }
}
