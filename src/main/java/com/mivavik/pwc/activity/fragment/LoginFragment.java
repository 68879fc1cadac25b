/*
 * Runs a login screen. init binds the form, styles its text and wires its clicks. attemptLogin
 * validates permissions, network and fields, then runs an ArcBaseAsyncTask with a request map from
 * populateRequestInfo, and the task reports back through onResult because this fragment is its
 * Callback. On success onResult stores the token and two-step flag in the "AppCredPref"
 * preferences, saveUserInfo copies the downloaded user record into the database and preferences,
 * and the host listener is told to finish login or start two-step verification. On failure it
 * shows the remaining attempts, an alert, the migration block or a snackbar; the host must be a
 * LoginOrForgotPwdActivity implementing OnLoginFragmentInteractionListener.
 */
package com.mivavik.pwc.activity.fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.mivavik.businessobject.models.AccountSettings;
import com.mivavik.businessobject.models.InfolinkUser;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.async.ArcBaseAsyncTask;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.Encryption;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.pwc.activity.LoginOrForgotPwdActivity;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.listeners.OnLoginFragmentInteractionListener;
import com.mivavik.pwc.utils.Constants;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.tileviewer.Utils.Utils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import infolink.arc.com.arcuiutils.helpers.AndroidPermissionHelper;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description A simple {@link Fragment} subclass.
 */
public class LoginFragment extends Fragment implements Callback<ServerResponse>, View.OnClickListener {

    /**
     * Bundle keys shared by onSaveInstanceState and onViewStateRestored; both must use the same
     * constant for the typed values to come back.
     */
    private final static String USER_NAME = "user_name";
    private final static String USER_PWD = "user_pwd";

    /**
     * Rebound on every init call, including after an orientation re-inflation, so any reference to
     * the old view is stale once init has run.
     */
    private EditText mUserNameView;
    private EditText mPasswordView;
    private TextView mForgotPwd;
    private TextView sign_up, sso_login_text, pp, eula;

    /**
     * Host callback, set in onAttach and cleared in onDetach. Handlers check it for null because
     * an async result or a click can arrive after the fragment has been detached.
     */
    private OnLoginFragmentInteractionListener mListener;
    private View mRootView;
    /**
     * Most recent snackbar from showSnackMessage. It is handed to the listener on link clicks and
     * dismissed once a login request starts.
     */
    private Snackbar mSnackbar;
    private RelativeLayout rootview;
    private AndroidPermissionHelper mPermissionHelper;
    private TextView loginAttemptError;
    /**
     * Username of the latest attempt, trimmed. saveUserInfo stores this typed value as
     * "displayName", not the name the server returns.
     */
    String username;
    /**
     * Migration notice block. Every button and link hides it, and onResult shows it only for
     * server error code "135".
     */
    private LinearLayout migrationtext;

    public LoginFragment() {

    }

    public static LoginFragment newInstance() {

        return new LoginFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment creation, before any view exists. attemptLogin checks the storage
        // permissions again itself rather than relying on this call.
        mPermissionHelper = new AndroidPermissionHelper(getActivity());
        mPermissionHelper.checkReadWriteExternalPermission();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView;
        rootView = inflater.inflate(R.layout.fragment_login, container, false);
        // init needs the activity's views as well as this layout, so the fragment must already be
        // attached to a LoginOrForgotPwdActivity here.
        init(rootView);
        return rootView;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast on attach so later listener calls never need a type check. Only a null
        // mListener, after detach, has to be guarded.
        if (context instanceof OnLoginFragmentInteractionListener) {
            mListener = (OnLoginFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnLoginFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Android calls this only when the activity handles configuration changes itself. The
        // fragment then rebuilds its form in place instead of being recreated.
        populateViewForOrientation(LayoutInflater.from(getActivity()), (ViewGroup) getView());
    }

    /**
     * Sets up the layout depending on the config
     *
     * @param inflater
     * @param viewGroup
     */
    private void populateViewForOrientation(LayoutInflater inflater, ViewGroup viewGroup) {
        Utils.hideKeyboard(getActivity());
        // Clears the old layout first so the new orientation's form replaces it rather than
        // stacking under it. Inflating with a root attaches the views and returns that root, so
        // init searches from the container.
        viewGroup.removeAllViewsInLayout();
        View subview = inflater.inflate(R.layout.fragment_login, viewGroup);
        init(subview);
    }

    /**
     * Finds the views
     *
     * @param rootView
     */
    private void init(View rootView) {
        mRootView = rootView.findViewById(R.id.email_login_form);

        // Reads the old fields before they are rebound, so typed input survives a re-inflation. On
        // the first call both fields are null and the new form starts empty.
        String userName = mUserNameView != null ? mUserNameView.getText().toString().trim() : "";
        String password = mPasswordView != null ? mPasswordView.getText().toString() : "";

        mUserNameView = (EditText) rootView.findViewById(R.id.user_name);
        migrationtext = rootView.findViewById(R.id.migrationtext_layout);
        mUserNameView.setText(userName);

        mPasswordView = (EditText) rootView.findViewById(R.id.password);
        mPasswordView.setText(password);

        mForgotPwd = (TextView) rootView.findViewById(R.id.forgot_pwd_text);
        sso_login_text = (TextView) rootView.findViewById(R.id.sso_login_text);
        sign_up = (TextView) rootView.findViewById(R.id.sign_up);
        loginAttemptError = (TextView) rootView.findViewById(R.id.loginAttemptError);

        // Looked up on the activity, not on this fragment's layout; the padding below applies to
        // the activity's root.
        rootview = (RelativeLayout) getActivity().findViewById(R.id.root);
        // Only phones in landscape get the 25-pixel right padding. Tablets and portrait keep the
        // layout's own padding.
        if ((getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                && !InfolinkUtils.isTablet(getActivity())) {
            rootview.setPadding(0, 0, 25, 0);
        }

        // The activity keeps the remaining-attempts count across re-inflations. The banner shows
        // only below 5, the value onResult restores after a successful login. For example, a count
        // of 3 formats left_count_error with "3".
        if (((LoginOrForgotPwdActivity) getActivity()).getRemainLoginCount() < 5) {
            loginAttemptError.setVisibility(View.VISIBLE);
            loginAttemptError.setText(String.format(
                    getActivity().getResources().getString(R.string.left_count_error),
                    String.valueOf(((LoginOrForgotPwdActivity) getActivity()).getRemainLoginCount())));
        }
        // The keyboard's done action, or the action id R.id.login, submits the form exactly like
        // the sign-in button.
        mPasswordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == R.id.login || id == EditorInfo.IME_ACTION_DONE) {
                    Utils.hideKeyboard(getActivity());
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });

        // Setting the text as SPANNABLE is what makes the next cast succeed. The spans use fixed
        // character offsets into the string resource: the start gets a fixed grey and everything
        // from offset 22 gets sky blue. The text must be at least that long, or setSpan throws.
        mForgotPwd.setText(mForgotPwd.getText(), TextView.BufferType.SPANNABLE);
        Spannable str = (Spannable) mForgotPwd.getText();
        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.buttonSkyBlue)), 22, mForgotPwd.getText().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#717578")), 0, 21, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Same two-colour styling as the forgot-password link, with the boundary at offset 23 and
        // the grey part ending at 22. Editing the sign_up text shifts these colours.
        sign_up.setText(sign_up.getText(), TextView.BufferType.SPANNABLE);
        Spannable signUpText = (Spannable) sign_up.getText();
        signUpText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.buttonSkyBlue)), 23, sign_up.getText().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        signUpText.setSpan(new ForegroundColorSpan(Color.parseColor("#717578")), 0, 22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Each link passes the current snackbar, possibly null, to the host and hides the
        // migration block. The host decides what to open.
        mForgotPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickForgotPassword(mSnackbar);
                }

                migrationtext.setVisibility(View.GONE);
            }
        });
        sso_login_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mListener != null) {
                    mListener.onClickSSOLOGING(mSnackbar);
                }
                migrationtext.setVisibility(View.GONE);
            }
        });
        sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickSignUp(mSnackbar);
                }
                migrationtext.setVisibility(View.GONE);
            }
        });

        Button mSignInButton = (Button) rootView.findViewById(R.id.sign_in_button);
        // Tapping sign-in runs the same validation path as the keyboard action, then hides the
        // migration block.
        mSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
                migrationtext.setVisibility(View.GONE);
            }
        });

        // Characters from offset 116 to the end of the migration message become a bold, tappable
        // link that opens an app store page. If no app can handle the intent, the exception is
        // only logged and nothing happens.
        String migration = getString(R.string.error_migration);
        ClickableSpan clickAbleSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mivavik.pwc.activity")));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        SpannableString content = new SpannableString(migration);
        content.setSpan(clickAbleSpan, 116, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        content.setSpan(boldSpan, 116, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        final TextView textView = rootView.findViewById(R.id.migration_msg);

        textView.setText(content);
        // ClickableSpan only receives taps when the TextView has LinkMovementMethod. The
        // transparent highlight hides the tint that would otherwise flash over the tapped text.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);

        // The privacy policy and EULA links use the fragment's own onClick, which switches on the
        // view id.
        pp = (TextView) rootView.findViewById(R.id.pp);
        pp.setOnClickListener(this);

        eula = (TextView) rootView.findViewById(R.id.eula);
        eula.setOnClickListener(this);
    }

    /**
     * Attempts to sign in with the account specified by the login form.
     * If there are form errors (missing permission, network or fields), the
     * errors are presented and no actual login attempt is made.
     */
    private void attemptLogin() {
        // Stays the form container unless an empty field is found, so the permission and network
        // failures focus the whole form.
        View focusView = mRootView;
        boolean cancel = false;
        username = mUserNameView.getText().toString().trim();
        String password = mPasswordView.getText().toString();

        // Check if external storage permissions enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Login is blocked only when read and write storage are both denied; if either one is
            // granted, the checks continue.
            if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_DENIED
                    && getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_DENIED) {

                showSnackMessage("Without external storage access permission we can not proceed.");
                cancel = true;
            } else if (!ARCFrameWork.isNetworkAvailable()) {
                showSnackMessage("Internet not available, Please check your network settings.");
                cancel = true;
            } else if (TextUtils.isEmpty(username)) {
                showSnackMessage("Please provide the username or email.");
                focusView = mUserNameView;
                cancel = true;
            } else if (TextUtils.isEmpty(password)) {
                showSnackMessage("Please provide the password.");
                focusView = mPasswordView;
                cancel = true;
            }
        } else if (!ARCFrameWork.isNetworkAvailable()) {
            showSnackMessage("Internet not available, Please check your network settings.");
            cancel = true;
        } else if (TextUtils.isEmpty(username)) {
            showSnackMessage("Please provide the username or email.");
            focusView = mUserNameView;
            cancel = true;
        } else if (TextUtils.isEmpty(password)) {
            showSnackMessage("Please provide the password.");
            focusView = mPasswordView;
            cancel = true;
        }

        // Exactly one message has been shown at this point. Focus moves to the missing field, or
        // to the form for other failures.
        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Show a progress spinner, and kick off a background task to
            // perform the user login attempt.
            if (mListener != null) {
                mListener.showProgress(true);
            }

            // The task calls "networkCommunication" on the NetworkOperation instance with the
            // request map. It delivers the result to this fragment's onResult, which also turns
            // the progress indicator off.
            ArcBaseAsyncTask loginTask = new ArcBaseAsyncTask(ServerResponse.class, NetworkOperation
                    .getInstance(getActivity()), this,
                    new HashMap<Object, Object>(),
                    "networkCommunication");
            loginTask.setContext(getActivity());
            loginTask.execute(populateRequestInfo(username, password));

            // An error snackbar from an earlier attempt is removed once a new request is under
            // way.
            if (mSnackbar != null && mSnackbar.isShown()) {
                mSnackbar.dismiss();
            }
        }
    }

    /**
     * Builds the positional map the task expects: 1 authentication URL, 2 encrypted headers, 3
     * JSON body, 4 empty JSON array, 5 POST flag and 6 SSL pinning flag. Key 3 is always present,
     * as an empty object when there is nothing to send.
     */
    private HashMap<Object, Object> populateRequestInfo(String username, String password) {
        boolean isPOST = true;
        boolean isSSLpinning = true;

        HashMap<Object, Object> requestInfo = new HashMap<>();
        requestInfo.put(1, WebApi.getInstance().getAuthenticationUrl());
        requestInfo.put(2, populateHeaderInfo(username, password));

        SharedPreferences preferences = getActivity().getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
        // The body carries "SupportUrl" only when the preference holds a non-empty value. onResult
        // removes that preference after a successful login, so it is sent only until then.
        if (preferences.contains("SupportUrl")) {
            String supportURL = preferences.getString("SupportUrl", "");
            if (!TextUtils.isEmpty(supportURL)) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("SupportUrl", supportURL);
                    requestInfo.put(3, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    requestInfo.put(3, new JSONObject());
                }
            } else {
                requestInfo.put(3, new JSONObject());
            }
        } else {
            requestInfo.put(3, new JSONObject());
        }

        requestInfo.put(4, new JSONArray());
        requestInfo.put(5, isPOST);
        requestInfo.put(6, isSSLpinning);
        return requestInfo;
    }

    /**
     * Each credential is encrypted separately, and so is the fixed "csrc" value. "IsExpirable" is
     * sent as plain text.
     */
    private HashMap<String, String> populateHeaderInfo(String username, String password) {
        HashMap<String, String> headerInfo = new HashMap<>();
        headerInfo.put("LoginId", Encryption.getInstance().encryptString(username));
        headerInfo.put("Password", Encryption.getInstance().encryptString(password));
        headerInfo.put("csrc", Encryption.getInstance().encryptString("4"));
        headerInfo.put("IsExpirable", "false");
        return headerInfo;
    }

    /**
     * Parses the user JSON that the network layer wrote to filePath and saves it to the database
     * and preferences. The file is deleted in the finally block whether parsing succeeded or not.
     * A missing file or a parse failure leaves user null, and nothing is saved.
     */
    private void saveUserInfo(String filePath) {
        InfolinkUser user = null;
        try (InputStreamReader mediumStream = InfolinkUtils.getInputStreamReaderFromFile(filePath)) {
            if (mediumStream != null) {
                user = InfolinkUtils.getGsonInstance().fromJson(mediumStream, InfolinkUser.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FrameworkUtil.deleteFile(filePath);
        }
        if (user != null) {
            // Looks up an earlier row for the same user. With no row, get(0) throws and is caught,
            // leaving existingUser null on a first login on this device.
            String query = "SELECT * FROM InfolinkUser WHERE InfolinkUser.PWUserID=" + user.getPWUserID();
            InfolinkUser existingUser = null;
            try {
                existingUser = ((List<InfolinkUser>) SQLOperation.select(InfolinkUser.class, query)).get(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (existingUser != null) {
                // Carries a stored LastSyncContext over to the fresh user record, so logging in
                // again keeps the previous sync position.
                if (!TextUtils.isEmpty(existingUser.getLastSyncContext())) {
                    user.setLastSyncContext(existingUser.getLastSyncContext());
                }
            }

            // A user without a time zone gets "pst"; the same value is later stored as
            // "userTimeZone".
            if (user.getTimeZone() == null)
                user.setTimeZone("pst");

            // contextInfo identifies the row being written, and fkValuesMap supplies the foreign
            // key that links each setting row to its user.
            HashMap<Object, Object> contextInfo = new HashMap<>();
            HashMap<String, Object> fkValuesMap = new HashMap<>();
            contextInfo.put("PWUserID", user
                    .getPWUserID());
            fkValuesMap.put("PWUserID", user
                    .getPWUserID());
            // Copies nested objects into flat ID and name fields. Those nested objects are then
            // excluded from the user insert by the list below.
            if (user.getBusiness() != null) {
                user.setBusinessID(user.getBusiness().getPropertyID());
                user.setBusinessName(user.getBusiness().getPropertyDesc());
            }
            if (user.getOccupation() != null) {
                user.setOccupationID(user.getOccupation().getPropertyID());
                user.setOccupationName(user.getOccupation().getPropertyDesc());
            }
            if (user.getCountry() != null)
                user.setCountryID(user.getCountry().getCountryID());
            if (user.getState() != null)
                user.setStateID(user.getState().getStateID());

            List<String> jsonfieldsToExclude = new ArrayList<>();
            jsonfieldsToExclude.add("accountSettingses");
            jsonfieldsToExclude.add("business");
            jsonfieldsToExclude.add("occupation");
            jsonfieldsToExclude.add("country");
            jsonfieldsToExclude.add("state");

            // Writes the user row without the nested fields listed above; the account settings go
            // to their own table next.
            SQLOperation.insertWithSpecialValuesWithoutUrlDecoding(user,
                    null, jsonfieldsToExclude, InfolinkUser.class
                            .getSimpleName(), contextInfo);

            List<AccountSettings> settingses = user.getAccountSettingses();

            contextInfo.put("PWUserID", user
                    .getPWUserID());

            // Each setting is written with the user's ID as foreign key. Its "Key" is added to
            // contextInfo for that one insert and removed afterwards, so it never carries over to
            // the next setting.
            for (AccountSettings settings : settingses) {
                contextInfo.put("Key", settings
                        .getKey());
                SQLOperation.insertWithSpecialValuesWithoutUrlDecoding(
                        settings, fkValuesMap, null, AccountSettings.class
                                .getSimpleName(), contextInfo);
                contextInfo.remove("Key");
            }

            // Saves the session details to the same "AppCredPref" preferences that hold the token.
            // IsFromLogin is set to true.
            SharedPreferences prefs = getActivity().getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putLong("PWUserID", user.getPWUserID());
            prefsEditor.putString("PWUserName", user.getUserName());
            prefsEditor.putLong("PWAccountID", user
                    .getPWAccountID());
            prefsEditor.putString("PWCompanyName",
                    user.getCompanyName());
            prefsEditor.putString("WorkPhone", user.getPhone());
            prefsEditor.putBoolean("IsFromLogin", true);
            prefsEditor.putString("displayName", username);
            prefsEditor.putString("userTimeZone", user
                    .getTimeZone());
            // Copies only the project custom-term setting into preferences. If it appears more
            // than once, the last value wins.
            for (AccountSettings settings : settingses) {
                if (com.mivavik.framework.utils.AppConstants.PROJECT_CUSTOM_TERM.equals(settings.getKey()))
                    prefsEditor.putString(com.mivavik.framework.utils.AppConstants.PROJECT_CUSTOM_TERM, settings.getValue());
            }
            // commit writes synchronously, so the values are on disk before onResult tells the
            // host to continue.
            prefsEditor.commit();
        }
    }

    @Override
    public void onResult(Collection<?> response, int requestId) {
        if (mListener == null || getActivity() == null) {
            return;
        }
        mListener.showProgress(false);
        List<?> responseList = new ArrayList<>(response);
        ServerResponse authResponse = (ServerResponse) responseList.get(0);
        if (authResponse != null) {
            if (!authResponse.isError()) {
                // A non-empty "Tokenkey" response header is the only sign of a successful login. A
                // response without one goes to the failure branch below, even when the task
                // reports no error.
                String token = authResponse.getServerResponseStr().getmHeaderInfo().get("Tokenkey");
                try {
                    // The collection-level-attribute flag is optional. If reading it fails, the
                    // error is logged and login goes on.
                    JsonObject jsonObject = JsonParser.parseString(FrameworkUtil.getJsonData(authResponse)).getAsJsonObject();
                    FrameworkUtil.setCollectionLevelAttributeEnabled(getActivity(), jsonObject.get("CollectionLevelAttributeEnabled").getAsBoolean());

                } catch (Exception e) {
                    Log.e("TAG", e.getMessage());
                }

                // Both the login and PIN attempt counters go back to 5, so the attempts banner
                // stays hidden until the next failure.
                if (token != null && !TextUtils.isEmpty(token)) {
                    ((LoginOrForgotPwdActivity) getActivity()).setRemainLoginCount(5);
                    ((LoginOrForgotPwdActivity) getActivity()).setRemainPinCount(5);
                    // Compares the numeric "AuthSecurityMode" header with the two-step code. This
                    // flag decides which listener method runs at the end.
                    boolean isTwoStepEnabled = InfolinkEnums.SecurityMode.ISTWOSTEP.getCode() == Integer
                            .parseInt(authResponse.getServerResponseStr().getmHeaderInfo().get("AuthSecurityMode"));

                    SharedPreferences myPreferences = getActivity().getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor myPrefEditor = myPreferences.edit();
                    // Constants.COUNT is reset to 0 on every successful login.
                    Constants.COUNT = 0;

                    if (myPreferences.contains("SupportUrl")) {
                        myPrefEditor.remove("SupportUrl");
                    }
                    myPrefEditor.putString("Tokenkey", token);
                    myPrefEditor.putBoolean("IsTwoStepEnabled", isTwoStepEnabled);
                    myPrefEditor.commit();

                    // Runs after the token is committed and before the listener is told, so the
                    // user data is stored before the next screen loads.
                    saveUserInfo(authResponse.getServerResponseStr().getNetworkStreamFilePath());

                    if (mListener != null && !isTwoStepEnabled) {
                        mListener.onSuccessfulLogin(false);
                    } else if (mListener != null && isTwoStepEnabled) {
                        mListener.onTwoStepEnabled();
                    }

                } else {
                    // The failed login keeps the username, trimmed, and clears the password so it
                    // must be typed again.
                    mUserNameView.setText(mUserNameView.getText().toString().trim());
                    mPasswordView.setText("");
                    if (TextUtils.isEmpty(authResponse.getServerResponseStr().getmBodyInfo())) {
                        showSnackMessage("You are not authenticated user.");
                    } else {
                        try {
                            // For error codes "93" and "91" the attempts banner is cleared and the
                            // server message is shown in an alert. None of the counter handling
                            // below runs.
                            if (new JSONObject(authResponse.getServerResponseStr().getmBodyInfo()).getString("ErrorCode").equals("93")
                                    || new JSONObject(authResponse.getServerResponseStr().getmBodyInfo()).getString("ErrorCode").equals("91")) {
                                loginAttemptError.setVisibility(View.GONE);
                                loginAttemptError.setText("");
                                allertAlert(new JSONObject(authResponse.getServerResponseStr().getmBodyInfo()).getString("ErrorMessage"));
                            } else {
                                // When the header is present, its count replaces the activity's
                                // counter. For example, "2" shows the banner with 2, "0" shows the
                                // banner and also an alert, and "-1" shows only the alert.
                                if (authResponse.getServerResponseStr().getmHeaderInfo().containsKey("RemainingLoginAttemptCount")) {
                                    ((LoginOrForgotPwdActivity) getActivity()).setRemainLoginCount(Integer.parseInt(authResponse.getServerResponseStr().getmHeaderInfo().get("RemainingLoginAttemptCount")));


                                    if (Integer.parseInt(authResponse.getServerResponseStr().getmHeaderInfo().get("RemainingLoginAttemptCount")) < 0) {
                                        try {
                                            allertAlert(new JSONObject(authResponse.getServerResponseStr().getmBodyInfo()).getString("ErrorMessage"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        loginAttemptError.setVisibility(View.VISIBLE);
                                        loginAttemptError.setText(String.format(
                                                getActivity().getResources().getString(R.string.left_count_error),
                                                authResponse.getServerResponseStr().getmHeaderInfo().get("RemainingLoginAttemptCount")));
                                        if (Integer.parseInt(authResponse.getServerResponseStr().getmHeaderInfo().get("RemainingLoginAttemptCount")) == 0) {
                                            try {
                                                allertAlert(new JSONObject(authResponse.getServerResponseStr().getmBodyInfo()).getString("ErrorMessage"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                        }

                                    }
                                }


                                // This runs after the counter handling. Code "135" reveals the
                                // migration block, and every other code shows the server's message
                                // in a snackbar.
                                if (new JSONObject(authResponse.getServerResponseStr().getmBodyInfo()).getString("ErrorCode").equalsIgnoreCase("135")) {
                                    migrationtext.setVisibility(View.VISIBLE);
                                } else {
                                    showSnackMessage(new JSONObject(authResponse.getServerResponseStr().getmBodyInfo()).getString("ErrorMessage"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // The task reported an error: the password is cleared and a generic message is
                // shown.
                mPasswordView.setText("");
                showSnackMessage("Unable to process request.");
            }
        } else {
            // A null response is treated as no connectivity.
            mPasswordView.setText("");
            showSnackMessage("Internet not available, Please check your network settings.");
        }
    }

    /**
     * Shows msg in a modal alert with an alert icon. The OK button closes it.
     */
    public void allertAlert(String msg) {
        AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
        adb.setMessage(msg);
        adb.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        adb.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        adb.setIcon(android.R.drawable.ic_dialog_alert);
        adb.show();
    }

    /**
     * Show message in snack-bar
     *
     * @param message
     */
    private void showSnackMessage(String message) {
        // LENGTH_INDEFINITE keeps the message up until the user taps the red "DISMISS" action or
        // another message replaces it. Snackbar closes itself when its action is tapped, so the
        // empty handler is enough. Storing it in mSnackbar lets attemptLogin and the host dismiss
        // it.
        Snackbar snackbar = Snackbar.make(mRootView, message,
                Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("DISMISS", new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        snackbar.setActionTextColor(Color.RED);
        mSnackbar = snackbar;
        mSnackbar.show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves nothing if the views were never created. The username is saved trimmed, the
        // password as typed.
        if (mUserNameView != null && mPasswordView != null) {
            String userName = mUserNameView.getText().toString().trim();
            String pwd = mPasswordView.getText().toString();

            outState.putString(USER_NAME, userName);
            outState.putString(USER_PWD, pwd);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Restores the values only when the views already exist. A missing key gives null, which
        // TextView shows as empty text.
        if (savedInstanceState != null && mUserNameView != null && mPasswordView != null) {
            String userName = savedInstanceState.getString(USER_NAME);
            String pwd = savedInstanceState.getString(USER_PWD);

            mUserNameView.setText(userName);
            mPasswordView.setText(pwd);
        }
    }

    @Override
    public void onClick(View v) {
        // Both links open the same PrivacyPolicyFragment dialog, told which document to show by
        // the "KEY" argument, "PP" or "EULA". When offline, a toast is shown instead.
        switch (v.getId()) {
            case R.id.pp:
                if (ARCFrameWork.isNetworkAvailable()) {
                    PrivacyPolicyFragment fragment = new PrivacyPolicyFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY", "PP");
                    fragment.setArguments(bundle);
                    fragment.show(getActivity().getSupportFragmentManager(), "");
                } else
                    Toast.makeText(requireContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                break;

            case R.id.eula:
                if (ARCFrameWork.isNetworkAvailable()) {
                    PrivacyPolicyFragment fragment = new PrivacyPolicyFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY", "EULA");
                    fragment.setArguments(bundle);
                    fragment.show(getActivity().getSupportFragmentManager(), "");
                } else
                    Toast.makeText(requireContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
