/*
 * Drives the pre-login flow. On start it fixes the service region and paints a background that
 * depends on orientation. It then either jumps straight to InfolinkMainActivity, when a stored
 * token exists without two-step login, or shows one screen in the shared fragment container. The
 * fragments call back through the listener methods, and each one swaps the container's content and
 * records the screen in whichFragment so that onSaveInstanceState and onCreate can restore it. A
 * successful password or SSO login stores an encrypted device id and starts a registerDevice task
 * whose result arrives in onResult, which opens the main activity on success or shows a toast on
 * failure.
 */
package com.mivavik.pwc.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mivavik.framework.async.ArcBaseAsyncTask;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.utils.Encryption;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.pwc.activity.fragment.ForgotPinFragment;
import com.mivavik.pwc.activity.fragment.ForgotPwdFragment;
import com.mivavik.pwc.activity.fragment.LoginFragment;
import com.mivavik.pwc.activity.fragment.SSOLoginFragment;
import com.mivavik.pwc.activity.fragment.SSOLoginWebFragment;
import com.mivavik.pwc.activity.fragment.SignUpFragment;
import com.mivavik.pwc.activity.fragment.TwoStepLoginFragment;
import com.mivavik.pwc.listeners.OnLoginFragmentInteractionListener;
import com.mivavik.pwc.utils.ChangesetHelper;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.pwc.utils.TaskResult;
import com.mivavik.pwc.utils.popuputils.SSOLoginAlert;
import com.mivavik.skysitewidgets.dialogUtil.ARCProgressDialog;
import com.google.android.material.snackbar.Snackbar;

import java.util.Collection;
import java.util.HashMap;

/**
 * Hosts the login, forgot-password, two-step, forgot-PIN, SSO and sign-up screens in one
 * container. whichFragment records the current screen: 1 login, 2 forgot password, 3 two-step, 4
 * forgot PIN, 5 SSO, 6 sign-up.
 */
public class LoginOrForgotPwdActivity extends AppCompatActivity
        implements OnLoginFragmentInteractionListener, ForgotPwdFragment.OnForgotPwdFragmentInteractionListener,
        TwoStepLoginFragment.OnTwoStepLoginInteractionListener, ForgotPinFragment.OnForgotPinInteractionListener, Callback<TaskResult> {
    private Snackbar mSnackbar;
    /**
     * Used both as the name of the launch intent extra and as the preference key under which that
     * extra is stored.
     */
    public static final String SUPPORT_URL = "SupportUrl";
    /**
     * Static, so both counters are shared by every instance of this activity and survive
     * recreation within the same process; each starts at 5 and changes only through the setters at
     * the end of the class.
     */
    private static int remainLoginCount = 5;
    private static int remainPinCount = 5;
    /**
     * Starts at 1 so a fresh launch shows the login screen; onCreate overwrites it from the saved
     * state when one exists.
     */
    private int whichFragment = 1;
    boolean isFromSSO;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the region and the web API domain are set before any
        // fragment is attached and can issue a request.
        regionSelectionmethod();
        setContentView(R.layout.activity_login_forgot_pwd);
        // Tablets get one drawable per orientation and phones get the portrait drawable, while
        // phones in landscape get a plain white decor view instead of an image; any other
        // orientation value leaves the default background.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (FrameworkUtil.isTablet(this)) {
                getWindow().setBackgroundDrawableResource(R.drawable.login_tablet_potrait);
            } else {
                getWindow().setBackgroundDrawableResource(R.drawable.login_mobile_potrait);
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (FrameworkUtil.isTablet(this)) {
                getWindow().setBackgroundDrawableResource(R.drawable.login_tablet_landscape);
            } else {
                getWindow().getDecorView().setBackgroundColor(Color.WHITE);
            }
        }
        // Created before any fragment is attached because showProgress uses it without a null
        // check.
        mArcProgressDialog = new ARCProgressDialog(this);
        Intent intent = getIntent();
        // Only launches carrying this explicit action store the support URL; if the extra is
        // missing the value is null, which SharedPreferences treats as removing the key.
        if (intent.getAction() != null && intent.getAction().equals("com.mivavik.pwc.activity.LOGIN_ACTIVITY")) {
            String supportUrl = intent.getStringExtra(SUPPORT_URL);
            SharedPreferences userPref = getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = userPref.edit();
            editor.putString(SUPPORT_URL, supportUrl);
            editor.apply();
        }
        SharedPreferences userPref = getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
        // A saved token counts as an active session unless two-step login is flagged, in which
        // case the user still goes through the fragments; IsTwoStepEnabled reads as false when
        // absent.
        if (userPref.contains("Tokenkey") && !userPref.getBoolean("IsTwoStepEnabled", false)) {
            Intent mainActivityIntent = new Intent(this, InfolinkMainActivity.class);
            Intent infolinkIntent = getIntent();
            if (infolinkIntent != null) {
                // add data, action & flags on this intent
                if (infolinkIntent.getData() != null) {
                    // Deep-link data is forwarded together with its action so the main activity
                    // can act on it; CLEAR_TOP is set only in that case.
                    mainActivityIntent.setData(infolinkIntent.getData());
                    mainActivityIntent.setAction(infolinkIntent.getAction());
                    mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            }
            startActivity(mainActivityIntent);
            // Finishing here keeps this activity off the back stack, so Back from the main screen
            // does not return to login.
            finish();
        } else {
            FragmentManager frgManager = getSupportFragmentManager();
            // whichFragment comes back from onSaveInstanceState after rotation or process
            // recreation; with no saved value the default 1 shows the login screen.
            if (savedInstanceState != null && savedInstanceState.containsKey("WHICH_FRAGMENT")) {
                whichFragment = savedInstanceState.getInt("WHICH_FRAGMENT");
            }
            // Values 1 to 4 each map to one screen below. The fragment the FragmentManager
            // restored is looked up by tag first, so that instance is reused instead of a second
            // copy being added.
            if (whichFragment == 1) {
                Fragment fragment = frgManager.findFragmentByTag(LoginFragment.class.getSimpleName());
                if (fragment == null) {
                    fragment = LoginFragment.newInstance();

                }
                FragmentTransaction fragmentTransaction = frgManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, fragment, LoginFragment.class.getSimpleName());
                fragmentTransaction.addToBackStack(LoginFragment.class.getSimpleName());
                fragmentTransaction.commit();
            } else if (whichFragment == 2) {
                Fragment fragment = frgManager.findFragmentByTag(ForgotPwdFragment.class.getSimpleName());
                if (fragment == null) {
                    fragment = ForgotPwdFragment.newInstance();

                }
                FragmentTransaction fragmentTransaction = frgManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, fragment, ForgotPwdFragment.class.getSimpleName());
                fragmentTransaction.addToBackStack(ForgotPwdFragment.class.getSimpleName());
                fragmentTransaction.commit();
            } else if (whichFragment == 3) {
                Fragment fragment = frgManager.findFragmentByTag(TwoStepLoginFragment.class.getSimpleName());
                if (fragment == null) {
                    fragment = TwoStepLoginFragment.newInstance();

                }
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, fragment, TwoStepLoginFragment.class.getSimpleName());
                fragmentTransaction.addToBackStack(TwoStepLoginFragment.class.getSimpleName());
                fragmentTransaction.commit();
            } else if (whichFragment == 4) {
                Fragment fragment = frgManager.findFragmentByTag(ForgotPinFragment.class.getSimpleName());
                if (fragment == null) {
                    fragment = ForgotPinFragment.newInstance();

                }
                FragmentTransaction fragmentTransaction = frgManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, fragment, ForgotPinFragment.class.getSimpleName());
                fragmentTransaction.addToBackStack(ForgotPinFragment.class.getSimpleName());
                fragmentTransaction.commit();
            }
        }
    }

    private void regionSelectionmethod() {
        // The domain code is fixed to the USA entry, and FrameworkUtil and WebApi receive the same
        // code so both agree on the server region.
        int domainCode = InfolinkEnums.DomainNames.USA.getCode();
        FrameworkUtil.setRegion(this, domainCode);
        WebApi.getInstance().setDomainName(domainCode);
    }

    /**
     * Android calls this instead of recreating the activity only when the manifest declares
     * orientation handling; it repaints the background with the same rules as onCreate.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (FrameworkUtil.isTablet(this)) {
                getWindow().setBackgroundDrawableResource(R.drawable.login_tablet_potrait);
            } else {
                getWindow().setBackgroundDrawableResource(R.drawable.login_mobile_potrait);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (FrameworkUtil.isTablet(this)) {
                getWindow().setBackgroundDrawableResource(R.drawable.login_tablet_landscape);
            } else {
                getWindow().getDecorView().setBackgroundColor(Color.WHITE);
            }
        }
    }

    @Override
    public void onClickForgotPassword(Snackbar snackbar) {
        // The caller's snackbar is dismissed so a message from the previous screen does not stay
        // over the next one.
        if (snackbar != null && snackbar.isShownOrQueued()) {
            snackbar.dismiss();
        }
        FragmentManager frgManager = getSupportFragmentManager();
        Fragment fragment = frgManager.findFragmentByTag(ForgotPwdFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = ForgotPwdFragment.newInstance();

        }
        // Recorded before the commit so a state save right after the switch restores the
        // forgot-password screen.
        whichFragment = 2;
        FragmentTransaction fragmentTransaction = frgManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment, ForgotPwdFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(ForgotPwdFragment.class.getSimpleName());
        fragmentTransaction.commit();
    }

    /**
     * Required by the forgot-PIN listener; no action is taken here.
     */
    @Override
    public void onForgotPinInteraction() {

    }

    @Override
    public void onClickSSOLOGING(Snackbar snackbar) {

        if (snackbar != null && snackbar.isShownOrQueued()) {
            snackbar.dismiss();
        }
        // Also dismisses the activity's own snackbar field, which is checked only in this handler.
        if (mSnackbar != null && mSnackbar.isShownOrQueued()) {
            mSnackbar.dismiss();
        }
        FragmentManager frgManager = getSupportFragmentManager();
        Fragment fragment = frgManager.findFragmentByTag(SSOLoginFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = SSOLoginFragment.newInstance();

        }
        whichFragment = 5;
        FragmentTransaction fragmentTransaction = frgManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment, SSOLoginFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(SSOLoginFragment.class.getSimpleName());
        fragmentTransaction.commit();
    }

    /**
     * onClickWithoutSSO, onClickBackToLogin and onClickToBackLogin all show the login screen the
     * same way and set whichFragment to 1; the first two also dismiss the caller's snackbar.
     */
    @Override
    public void onClickWithoutSSO(Snackbar snackbar) {
        if (snackbar != null && snackbar.isShownOrQueued()) {
            snackbar.dismiss();
        }
        FragmentManager frgManager = getSupportFragmentManager();
        Fragment fragment = frgManager.findFragmentByTag(LoginFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = LoginFragment.newInstance();

        }
        whichFragment = 1;
        FragmentTransaction fragmentTransaction = frgManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment, LoginFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(LoginFragment.class.getSimpleName());
        fragmentTransaction.commit();
    }

    @Override
    public void onClickSignUp(Snackbar snackbar) {
        if (snackbar != null && snackbar.isShownOrQueued()) {
            snackbar.dismiss();
        }
        FragmentManager frgManager = getSupportFragmentManager();
        Fragment fragment = frgManager.findFragmentByTag(SignUpFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = SignUpFragment.newInstance();

        }
        // Sign-up is recorded as 6.
        whichFragment = 6;
        FragmentTransaction fragmentTransaction = frgManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment, SignUpFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(SignUpFragment.class.getSimpleName());
        fragmentTransaction.commit();

    }

    /**
     * whichFragment is left unchanged here, so a saved state keeps the SSO value 5. An existing
     * tagged instance is reused as it is, so userId, sso_token and mUrl reach only a newly created
     * fragment.
     */
    @Override
    public void onSuccessSSOAuth(String userId, String sso_token, String mUrl) {
        FragmentManager frgManager = getSupportFragmentManager();
        Fragment fragment = frgManager.findFragmentByTag(SSOLoginWebFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = SSOLoginWebFragment.newInstance(userId, sso_token, mUrl);
        }
        FragmentTransaction fragmentTransaction = frgManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment, SSOLoginWebFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(SSOLoginWebFragment.class.getSimpleName());
        fragmentTransaction.commit();

    }

    /**
     * Pops the SSO web page, hides progress and then shows up to two alerts. For example,
     * IsRedirectUrl false together with onError true and the connection-reset message constructs
     * two SSOLoginAlert instances, the second carrying the specific message. onErrormessage must
     * be non-null whenever onError is true.
     */
    @Override
    public void onBackPressedFromSSOWeb(boolean ssoLogin, boolean IsRedirectUrl, boolean onError, String onErrormessage) {

        // Runs first so the web page is removed before any alert appears; if the web fragment is
        // not on top, onBackPressed finishes the activity instead.
        onBackPressed();

        if (null != mArcProgressDialog) {
            showProgress(false);
        }
        if (!IsRedirectUrl) {
            new SSOLoginAlert(LoginOrForgotPwdActivity.this, ssoLogin, "");
        }
        if (onError && onErrormessage.equalsIgnoreCase(getString(R.string.webview_connection_reset))) {
            new SSOLoginAlert(LoginOrForgotPwdActivity.this, ssoLogin,
                    getString(R.string.sso_web_onerror_connection_reset));
        }

    }

    @Override
    public void onSuccessSSOLogin() {
        // The id is stored only in encrypted form under encryptedDeviceId, while the plain id is
        // sent as parameter key 1 to the registration task.
        String uniqueId = InfolinkUtils.generateUniqueId();
        SharedPreferences userPref = getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userPref.edit();
        editor.putString("encryptedDeviceId", Encryption.getInstance().encryptString(uniqueId));
        editor.apply();
        // SSO_LOGIN true marks the session as SSO; onSuccessfulLogin writes false to the same key.
        FrameworkUtil.saveParam("SSO_LOGIN", true, "AppCredPref", Context.MODE_PRIVATE, LoginOrForgotPwdActivity.this);
        // isFromSignUp is read later by onResult when it builds the main-activity intent.
        isFromSignUp = false;
        isFromSSO = true;
        HashMap deviceRegParam = new HashMap<>();
        deviceRegParam.put(1, uniqueId);
        // This activity is passed in as the callback, so the registerDevice outcome arrives in
        // onResult; a progress bar is shown while the task runs.
        ArcBaseAsyncTask task = new ArcBaseAsyncTask<>(TaskResult.class, new ChangesetHelper(LoginOrForgotPwdActivity.this), LoginOrForgotPwdActivity.this,
                new HashMap<Object, Object>(), "registerDevice");
        task.setContext(this);
        task.setShowProgressBar(true);
        // The task takes an array of maps, here a single element holding the device id.
        HashMap[] taskParams = new HashMap[1];
        taskParams[0] = deviceRegParam;
        task.execute(taskParams);
    }

    /**
     * Built in onCreate and null before then.
     */
    private ARCProgressDialog mArcProgressDialog;

    /**
     * Has no null check, so callers must not invoke it before onCreate has created the dialog.
     */
    @Override
    public void showProgress(boolean showProgress) {
        if (showProgress) {
            mArcProgressDialog.show();
        } else {
            mArcProgressDialog.dismiss();
        }

    }

    @Override
    public void onClickBackToLogin(Snackbar snackbar) {
        if (snackbar != null && snackbar.isShownOrQueued()) {
            snackbar.dismiss();
        }
        FragmentManager frgManager = getSupportFragmentManager();
        Fragment fragment = frgManager.findFragmentByTag(LoginFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = LoginFragment.newInstance();

        }
        whichFragment = 1;
        FragmentTransaction fragmentTransaction = frgManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment, LoginFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(LoginFragment.class.getSimpleName());
        fragmentTransaction.commit();
    }

    boolean isFromSignUp = false;

    /**
     * Follows the same registration path as onSuccessSSOLogin; isSuccessSignup is kept so that
     * onResult can tell the main activity that this login came straight after a sign-up.
     */
    @Override
    public void onSuccessfulLogin(boolean isSuccessSignup) {
        String uniqueId = InfolinkUtils.generateUniqueId();
        SharedPreferences userPref = getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userPref.edit();
        editor.putString("encryptedDeviceId", Encryption.getInstance().encryptString(uniqueId));
        editor.apply();
        // Writing false clears any SSO flag left by an earlier SSO session.
        FrameworkUtil.saveParam("SSO_LOGIN", false, "AppCredPref", Context.MODE_PRIVATE, LoginOrForgotPwdActivity.this);
        isFromSignUp = isSuccessSignup;
        isFromSSO = false;

        HashMap deviceRegParam = new HashMap<>();
        deviceRegParam.put(1, uniqueId);
        ArcBaseAsyncTask task = new ArcBaseAsyncTask<>(TaskResult.class, new ChangesetHelper(LoginOrForgotPwdActivity.this), LoginOrForgotPwdActivity.this,
                new HashMap<Object, Object>(), "registerDevice");
        task.setContext(this);
        task.setShowProgressBar(true);
        HashMap[] taskParams = new HashMap[1];
        taskParams[0] = deviceRegParam;
        task.execute(taskParams);


    }

    /**
     * Switches to two-step verification (value 3). Any exception from the transaction, such as the
     * IllegalStateException that commit throws after state has been saved, is only logged.
     */
    @Override
    public void onTwoStepEnabled() {
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(TwoStepLoginFragment.class.getSimpleName());
            if (fragment == null) {
                fragment = TwoStepLoginFragment.newInstance();

            }
            whichFragment = 3;
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, fragment, TwoStepLoginFragment.class.getSimpleName());
            fragmentTransaction.addToBackStack(TwoStepLoginFragment.class.getSimpleName());
            fragmentTransaction.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResult(Collection<?> result, int requestId) {
        // Only the first element is read and requestId is ignored, so the collection must hold at
        // least one TaskResult or next() throws.
        TaskResult rslt = (TaskResult) result.iterator().next();
        if (rslt.isSuccess()) {
            Intent mainActivityIntent = new Intent(this, InfolinkMainActivity.class);
            Intent infolinkIntent = getIntent();
            if (infolinkIntent != null) {
                // add data, action & flags on this intent
                if (infolinkIntent.getData() != null) {
                    mainActivityIntent.setData(infolinkIntent.getData());
                    mainActivityIntent.setAction(infolinkIntent.getAction());
                    mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            }
            // isFromSignup carries the flag set by the login path that started registration;
            // isFromSSO is read from FrameworkUtil.
            mainActivityIntent.putExtra("isFromSignup", isFromSignUp);
            mainActivityIntent.putExtra("isFromSSO", FrameworkUtil.getIsSSOLogin());
            startActivity(mainActivityIntent);
            finish();
        } else {
            // On failure the user stays on the current screen; a null error message leaves only
            // the fixed prefix.
            Toast.makeText(this, "Device registration failed. " + (rslt.getErrorMsg() != null ? rslt.getErrorMsg() : ""), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only the SSO web page is popped back to the previous screen; on any other screen Back closes
     * the activity, so back-stack entries added by the other switches are never popped here.
     */
    @Override
    public void onBackPressed() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (currentFragment instanceof SSOLoginWebFragment) {
            getSupportFragmentManager().popBackStack();
        } else
            finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so onCreate can show the same screen after recreation.
        outState.putInt("WHICH_FRAGMENT", whichFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClickForgotPin() {
        FragmentManager frgManager = getSupportFragmentManager();
        Fragment fragment = frgManager.findFragmentByTag(ForgotPinFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = ForgotPinFragment.newInstance();

        }
        // Forgot PIN is recorded as 4.
        whichFragment = 4;
        FragmentTransaction fragmentTransaction = frgManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment, ForgotPinFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(ForgotPinFragment.class.getSimpleName());
        fragmentTransaction.commit();
    }

    @Override
    public void onClickToBackLogin() {
        FragmentManager frgManager = getSupportFragmentManager();
        Fragment fragment = frgManager.findFragmentByTag(LoginFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = LoginFragment.newInstance();

        }
        whichFragment = 1;
        FragmentTransaction fragmentTransaction = frgManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment, LoginFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(LoginFragment.class.getSimpleName());
        fragmentTransaction.commit();
    }

    /**
     * Required by the two-step listener; the URI is ignored.
     */
    @Override
    public void onTwoStepLoginInteraction(Uri uri) {

    }

    /**
     * Accessors for the static counters; because the fields are static, a value set through one
     * instance is seen by all of them.
     */
    public int getRemainLoginCount() {
        return remainLoginCount;
    }

    public void setRemainLoginCount(int remainLoginCount) {
        LoginOrForgotPwdActivity.remainLoginCount = remainLoginCount;
    }

    public int getRemainPinCount() {
        return remainPinCount;
    }

    public void setRemainPinCount(int remainPinCount) {
        LoginOrForgotPwdActivity.remainPinCount = remainPinCount;
    }
}
