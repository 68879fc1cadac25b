/*
 * Runs the sign-up screen, which collects name, username or email, state, phone and password, and
 * registers the user through an asynchronous network task. The state field opens an anchored list
 * popup. The list is fetched once per country and then cached in a field. attemptLogin validates
 * the form and builds the request, and onResult receives both kinds of task result, telling them
 * apart by type. On success, saveUserInfo stores the returned user in the database and in the
 * "AppCredPref" preferences before the host listener is told. The host activity must implement
 * OnLoginFragmentInteractionListener and is also cast to LoginOrForgotPwdActivity for its
 * remaining-attempt counters.
 */
package com.mivavik.pwc.activity.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.businessobject.models.AccountSettings;
import com.mivavik.businessobject.models.EditProfileLocatitonState;
import com.mivavik.businessobject.models.InfolinkUser;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.async.ArcBaseAsyncTask;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.Encryption;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.pwc.activity.LoginOrForgotPwdActivity;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.listeners.OnLoginFragmentInteractionListener;
import com.mivavik.pwc.utils.EditProfileLocationHelper;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.pwc.utils.TaskResult;
import com.mivavik.tileviewer.Utils.Utils;
import com.google.android.material.snackbar.Snackbar;

import infolink.arc.com.arcuiutils.helpers.AndroidPermissionHelper;
import infolink.arc.com.arcuiutils.utils.popup.PopupContainer;
import infolink.arc.com.arcuiutils.utils.popup.PopupEnums;
import infolink.arc.com.arcuiutils.utils.popup.PopupOptions;
import infolink.arc.com.arcuiutils.utils.popup.PopupUtils;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the callback for both async tasks it starts, as the click handler for the privacy,
 * EULA and state views, and as the adapter listener that receives the state picked from the popup.
 */
public class SignUpFragment extends Fragment implements Callback<ServerResponse>, View.OnClickListener, StateAdapter.OnStateItemSelected {
    /**
     * Bundle keys used by onSaveInstanceState and onViewStateRestored; only the username and
     * password text is saved under them.
     */
    private static final String USER_NAME = "user_name";
    private static final String USER_PWD = "user_pwd";
    private TextView sso_login_text, loginAttemptError, mForgotPwd, referral, pp,
            eula;
    private EditText mName, mUserNameView, mPasswordView, mUserState, mUserPhone;
    private OnLoginFragmentInteractionListener mListener;
    private View mRootView;
    private RelativeLayout thanku;
    private Snackbar mSnackbar;
    private RelativeLayout rootview;
    private View main_ll;
    /**
     * Referral code typed in the referral dialog, stored trimmed; blank means none. It is sent
     * only when non-blank and is reset to empty when the SSO text is tapped.
     */
    private String ref = "";
    /**
     * Set only by onStateSelected; validation refuses to submit while it is null, and its ID
     * becomes StateID in the request.
     */
    private EditProfileLocatitonState selectedState;
    /**
     * Cached state list: once non-empty, tapping the state field reuses it instead of fetching
     * again. onResult replaces it with the fetched data plus a final entry whose ID is 0.
     */
    private ArrayList<EditProfileLocatitonState> states = new ArrayList<>();
    private PopupUtils popupUtils;
    /**
     * Country sent as CountryID, recomputed from the package name in onCreateView; it is replaced
     * by 0 whenever the chosen state's ID is 0.
     */
    private int countryId = 1;
    private AndroidPermissionHelper mPermissionHelper;

    public SignUpFragment() {
        // Required empty public constructor
    }

    public static SignUpFragment newInstance() {
        return new SignUpFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission outcome is checked again in attemptLogin, which refuses to submit on API
        // 23+ while both read and write storage access are denied.
        mPermissionHelper = new AndroidPermissionHelper(getActivity());
        mPermissionHelper.checkReadWriteExternalPermission();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.signup, container, false);
        // Rebuilt on every inflation so that popups attach to the registrationContainer of the
        // layout currently shown.
        popupUtils = new PopupUtils(getActivity(), (RelativeLayout) view.findViewById(R.id.registrationContainer), (ViewGroup) view);
        try {
            // The package name selects the country: 1 for "com.mivavik.pwc.activity", 2 for any other.
            // If the lookup throws, the default of 1 is kept.
            countryId = getActivity().getPackageName().equalsIgnoreCase("com.mivavik.pwc.activity") ? 1 : 2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        init(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that lacks the listener interface fails at once with a
        // RuntimeException rather than later on a null listener.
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
        // Cleared on detach; onResult checks this and drops any result that arrives while the
        // fragment is detached.
        mListener = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the layout in place instead of relying on recreation, so the new orientation's
        // resources are used while init carries the typed values across.
        populateViewForOrientation(LayoutInflater.from(this.getActivity()), (ViewGroup) getView());
    }

    private void populateViewForOrientation(LayoutInflater inflater, ViewGroup viewGroup) {
        Utils.hideKeyboard(this.getActivity());
        // The old children must go first: the inflate below attaches the new layout into the same
        // group, and without this both layouts would be stacked.
        viewGroup.removeAllViewsInLayout();
        // Because a root is given, inflate attaches the layout and returns viewGroup itself, so
        // subView is the fragment's root and the lookups below search the whole new layout.
        View subView = inflater.inflate(R.layout.signup, viewGroup);
        popupUtils = new PopupUtils(getActivity(), (RelativeLayout) subView.findViewById(R.id.registrationContainer), (ViewGroup) subView);

        init(subView);
    }

    /**
     * Binds every view field, wires the listeners and styles the two link texts, running on the
     * first inflation and again after each re-inflation. It must read the old EditText contents
     * before the fields are reassigned to the new views.
     */
    private void init(View view) {
        mRootView = view.findViewById(R.id.email_login_form);
        main_ll = view.findViewById(R.id.main_ll);
        main_ll.setVisibility(View.VISIBLE);
        thanku = (RelativeLayout) view.findViewById(R.id.thanku);
        thanku.setVisibility(View.GONE);

        // Keep values already entered when the layout is re-inflated
        String name = mName != null ? mName.getText().toString().trim() : "";
        // On the first call every field is still null, so each value falls back to an empty
        // string.
        String mUserNamevalue = mUserNameView != null ? mUserNameView.getText().toString().trim() : "";
        String password = mPasswordView != null ? mPasswordView.getText().toString() : "";
        String state = mUserState != null ? mUserState.getText().toString() : "";
        String phone = mUserPhone != null ? mUserPhone.getText().toString().trim() : "";

        mUserNameView = (EditText) view.findViewById(R.id.user_name);
        mUserNameView.setText(mUserNamevalue);
        mPasswordView = (EditText) view.findViewById(R.id.password);
        mPasswordView.setText(password);
        mName = (EditText) view.findViewById(R.id.name);
        mName.setText(name);
        mUserState = (EditText) view.findViewById(R.id.user_state);
        mUserState.setText(state);
        mUserPhone = (EditText) view.findViewById(R.id.user_phone);
        mUserPhone.setText(phone);
        // Only the state field is routed to this fragment's onClick; it acts as a picker that
        // opens the state popup rather than taking typed input.
        mUserState.setOnClickListener(this);

        sso_login_text = (TextView) view.findViewById(R.id.sso_login_text);

        loginAttemptError = (TextView) view.findViewById(R.id.loginAttemptError);
        referral = (TextView) view.findViewById(R.id.referral);
        pp = view.findViewById(R.id.pp);
        pp.setOnClickListener(this);
        eula = (TextView) view.findViewById(R.id.eula);
        eula.setOnClickListener(this);
        // The padding is set on the activity's root view, not the fragment's, and only for phones
        // in landscape.
        rootview = (RelativeLayout) getActivity().findViewById(R.id.root);
        if (getActivity().getResources().getConfiguration().orientation == Configuration
                .ORIENTATION_LANDSCAPE) {
            if (!InfolinkUtils.isTablet(getActivity()))
                rootview.setPadding(0, 0, 25, 0);
        }
        // A count below 5 means earlier failed attempts. For a count of 3, the left_count_error
        // string is formatted with "3" and shown; 5 is the value restored after a successful
        // sign-up.
        if (((LoginOrForgotPwdActivity) getActivity()).getRemainLoginCount() < 5) {
            loginAttemptError.setVisibility(View.VISIBLE);
            loginAttemptError.setText(String.format(getActivity().getResources().getString(R.string.left_count_error), String.valueOf(((LoginOrForgotPwdActivity) getActivity()).getRemainLoginCount())));
        }

        // The IME Done action, or the layout's custom login action, submits the form just like the
        // button. Returning true consumes the event.
        mPasswordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == R.id.login || id == EditorInfo.IME_ACTION_DONE) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });

        // Switching to the SSO path drops any referral code and hands the current snackbar to the
        // listener, if one is shown.
        sso_login_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    ref = "";
                    mListener.onClickWithoutSSO(mSnackbar);
                }
            }
        });
        // Colours the text from the character after the first '?' to the end. With no '?' in the
        // text, indexOf gives -1 and the span starts at 0, colouring all of it.
        sso_login_text.setText(sso_login_text.getText(), TextView.BufferType.SPANNABLE);
        ((Spannable) sso_login_text.getText()).setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.buttonSkyBlue)),
                sso_login_text.getText().toString().indexOf('?') + 1, sso_login_text.getText().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        Button mSignInButton = (Button) view.findViewById(R.id.sign_in_button);
        mSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });
        referral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReferralCodeDialog();
            }
        });
        referral.setText(referral.getText(), TextView.BufferType.SPANNABLE);
        ((Spannable) referral.getText()).setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.buttonSkyBlue)),
                referral.getText().toString().indexOf('?') + 1, referral.getText().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Trimmed user name captured at submission; saveUserInfo later writes it to preferences as
     * "displayName".
     */
    String username;

    /**
     * Validates the sign-up form. If there are form errors (missing fields,
     * short password, etc.), the errors are presented and no request is made;
     * otherwise the registration request is sent.
     */
    private void attemptLogin() {
        // Defaults to the form root so that the permission and network errors still have a view to
        // focus.
        View focusView = mRootView;
        String name = mName.getText().toString();
        name = name.trim();
        // The trimmed values are written back so the fields show exactly what is submitted. The
        // password is not trimmed.
        mName.setText(name);
        String userName = mUserNameView.getText().toString();
        userName = userName.trim();
        username = userName.trim();
        mUserNameView.setText(userName);
        String password = mPasswordView.getText().toString();
        String state = mUserState.getText().toString();
        String phone = mUserPhone.getText().toString();

        boolean hasInputError = false;

        // The checks run in order and only the first failure is reported, so a single snackbar
        // appears at a time. The storage check applies only on API 23+ and only when both
        // permissions are denied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                && getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            showSnackMessage("Without external storage access permission we can not proceed.");
            hasInputError = true;
        } else if (!ARCFrameWork.isNetworkAvailable()) {
            showSnackMessage("Internet not available, Please check your network settings.");
            hasInputError = true;
        } else if (TextUtils.isEmpty(name)) {
            showSnackMessage("Please provide the name.");
            hasInputError = true;
            focusView = mName;
        } else if (TextUtils.isEmpty(userName)) {
            showSnackMessage("Please provide the username or email.");
            hasInputError = true;
            focusView = mUserNameView;
        } else if (TextUtils.isEmpty(state) || selectedState == null) {
            showSnackMessage("Please provide the state.");
            hasInputError = true;
            focusView = mUserState;
        } else if (TextUtils.isEmpty(phone)) {
            showSnackMessage("Please provide the phone number.");
            hasInputError = true;
            focusView = mUserPhone;
        } else if (TextUtils.isEmpty(password)) {
            showSnackMessage("Please provide the password.");
            hasInputError = true;
            focusView = mPasswordView;
        } else if (password.length() < 6) {
            showSnackMessage("The password must be at least six characters long.");
            hasInputError = true;
            focusView = mPasswordView;
        }

        if (hasInputError) {
            focusView.requestFocus();
        } else {
            if (mListener != null)
                mListener.showProgress(true);
            // Uses this fragment as the callback, so the reply arrives in onResult's
            // ServerResponse branch, where the progress indicator is hidden again.
            ArcBaseAsyncTask networkTask = new ArcBaseAsyncTask(ServerResponse.class, NetworkOperation.getInstance(getActivity()), this, new HashMap<Object, Object>(), "networkCommunication");
            networkTask.setContext(getActivity());
            networkTask.execute(new HashMap[]{populateRequestInfo(name, username, selectedState.getStateID(), phone, password)});
            // A validation message still on screen is dismissed once the request is under way.
            if (mSnackbar != null && mSnackbar.isShown())
                mSnackbar.dismiss();
        }
    }

    /**
     * Builds the task parameters under integer keys: 1 holds the sign-up URL, 2 the headers, 3 the
     * JSON body, 4 an empty JSON array, and 5 and 6 true. The name is split at its first
     * whitespace character: "Ana  Lopez" gives first "Ana" and a last name of " Lopez", trimmed to
     * "Lopez". A single word such as "Ana" leaves the last name empty. The name arrives trimmed,
     * so array[0] is never empty.
     */
    private HashMap<Object, Object> populateRequestInfo(String name, String email, long state, String phone, String password) {
        HashMap<Object, Object> requestParams = new HashMap<Object, Object>();
        requestParams.put(1, WebApi.getInstance().getAuthenticationSignUpUrl());
        requestParams.put(2, populateHeaderInfo());
        String[] array = name.split("\\s");
        String firstName = array[0];
        String lastName = "";
        if (name.trim().length() > firstName.length()) {
            lastName = name.substring(firstName.length() + 1);
        }
        JSONObject loginInfoJson = new JSONObject();
        try {
            loginInfoJson.put("FirstName", firstName.trim());
            loginInfoJson.put("LastName", lastName.trim());
            loginInfoJson.put("Email", email);
            // The password is passed through Encryption before it is placed in the body, so the
            // plain text is not put into the JSON.
            loginInfoJson.put("Password", Encryption.getInstance().encryptString(password));
            loginInfoJson.put("PhoneWork", phone);
            loginInfoJson.put("StateID", state);
            // State ID 0 belongs to the "International Location" entry that onResult appends, so
            // picking it sends CountryID 0 instead of countryId.
            loginInfoJson.put("CountryID", state != 0 ? countryId : 0);
            // The key is left out entirely when no referral code was entered.
            if (!ref.trim().isEmpty()) {
                loginInfoJson.put("ReferralCode", ref);
            }
            loginInfoJson.put("PWPRegistrationSource", 6);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requestParams.put(3, loginInfoJson);
        requestParams.put(4, new JSONArray());
        requestParams.put(5, true);
        requestParams.put(6, true);
        return requestParams;
    }

    /**
     * The only header set is Content-Type: application/json.
     */
    private HashMap<String, String> populateHeaderInfo() {
        HashMap<String, String> headerInfo = new HashMap<String, String>();
        headerInfo.put("Content-Type", "application/json");
        return headerInfo;
    }


    /**
     * saveUserInfo
     *
     * @param filePath file path of the user info
     */
    private void saveUserInfo(String filePath) {
        // Gson parses the user JSON from the file whose path the network layer returned. The file
        // is deleted in the finally block whether parsing succeeded, failed or the reader was
        // null. If no user was parsed, nothing is written to the database or to preferences.
        InfolinkUser infolinkUser = null;
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = InfolinkUtils.getInputStreamReaderFromFile(filePath);
            if (inputStreamReader != null) {
                infolinkUser = InfolinkUtils.getGsonInstance().fromJson(inputStreamReader,
                        InfolinkUser.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            FrameworkUtil.deleteFile(filePath);
        }
        if (infolinkUser != null) {
            // Looks up the locally stored row for the same PWUserID. When there is none, get(0)
            // throws, the exception is logged, and the local copy stays null.
            String selectQuery = "SELECT * FROM InfolinkUser WHERE InfolinkUser.PWUserID=" + infolinkUser.getPWUserID();
            InfolinkUser infolinkUserLocal = null;
            try {
                infolinkUserLocal = ((List<InfolinkUser>) SQLOperation.select(InfolinkUser.class, selectQuery)).get(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A non-empty LastSyncContext kept locally overrides the one parsed from the response,
            // so it survives the re-insert below.
            if (infolinkUserLocal != null && !TextUtils.isEmpty(infolinkUserLocal.getLastSyncContext()))
                infolinkUser.setLastSyncContext(infolinkUserLocal.getLastSyncContext());
            // When the response has no time zone, "pst" is used and later written to preferences
            // as userTimeZone.
            if (infolinkUser.getTimeZone() == null) {
                infolinkUser.setTimeZone("pst");
            }
            HashMap<Object, Object> specialValuesMap = new HashMap<>();
            HashMap<String, Object> parentSpecialValuesMap = new HashMap<>();
            specialValuesMap.put("PWUserID", infolinkUser.getPWUserID());
            parentSpecialValuesMap.put("PWUserID", infolinkUser.getPWUserID());
            // The nested objects are copied into flat ID and name fields before insertion; the
            // nested fields are listed in parentRelativeFields, which is passed to the insert.
            if (infolinkUser.getBusiness() != null) {
                infolinkUser.setBusinessID(infolinkUser.getBusiness().getPropertyID());
                infolinkUser.setBusinessName(infolinkUser.getBusiness().getPropertyDesc());
            }
            if (infolinkUser.getOccupation() != null) {
                infolinkUser.setOccupationID(infolinkUser.getOccupation().getPropertyID());
                infolinkUser.setOccupationName(infolinkUser.getOccupation().getPropertyDesc());
            }
            if (infolinkUser.getCountry() != null) {
                infolinkUser.setCountryID(infolinkUser.getCountry().getCountryID());
            }

            if (infolinkUser.getState() != null) {
                infolinkUser.setStateID(infolinkUser.getState().getStateID());
            }
            List<String> parentRelativeFields = new ArrayList<>();
            parentRelativeFields.add("accountSettingses");
            parentRelativeFields.add("business");
            parentRelativeFields.add("occupation");
            parentRelativeFields.add("country");
            parentRelativeFields.add("state");
            SQLOperation.insertWithSpecialValuesWithoutUrlDecoding(infolinkUser, null, parentRelativeFields,
                    InfolinkUser.class.getSimpleName(), specialValuesMap);
            List<AccountSettings> accountSettingses = infolinkUser.getAccountSettingses();
            specialValuesMap.put("PWUserID", infolinkUser.getPWUserID());
            // Each settings row is inserted with PWUserID plus its own Key as special values.
            // Removing Key afterwards leaves the map holding only PWUserID for the next row.
            for (AccountSettings accountSettingsesChild : accountSettingses) {
                specialValuesMap.put("Key", accountSettingsesChild.getKey());
                SQLOperation.insertWithSpecialValuesWithoutUrlDecoding(accountSettingsesChild, parentSpecialValuesMap, null,
                        AccountSettings.class.getSimpleName(), specialValuesMap);
                specialValuesMap.remove("Key");
            }

            // Uses the same "AppCredPref" file in which onResult has already stored the token.
            // commit writes synchronously, before onSuccessfulLogin is called.
            SharedPreferences preferences = getActivity().getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("PWUserID", infolinkUser.getPWUserID());
            editor.putString("PWUserName", infolinkUser.getUserName());
            editor.putLong("PWAccountID", infolinkUser.getPWAccountID());
            editor.putString("PWCompanyName", infolinkUser.getCompanyName());
            editor.putString("WorkPhone", infolinkUser.getPhone());
            editor.putBoolean("IsFromLogin", true);
            editor.putString("displayName", username);
            editor.putString("userTimeZone", infolinkUser.getTimeZone());
            // Only the PROJECT_CUSTOM_TERM setting is copied to preferences; if several rows carry
            // that key, the last one wins.
            for (AccountSettings settings : accountSettingses) {
                if (com.mivavik.framework.utils.AppConstants.PROJECT_CUSTOM_TERM.equals(settings.getKey()))
                    editor.putString(com.mivavik.framework.utils.AppConstants.PROJECT_CUSTOM_TERM, settings.getValue());
            }
            editor.commit();

        }
    }

    @Override
    public void onResult(Collection<?> result, int loadId) {
        if (mListener == null)
            return;
        mListener.showProgress(false);
        ArrayList<?> objectList = new ArrayList<>(result);
        if (objectList.get(0) != null && objectList.get(0) instanceof TaskResult) {
            TaskResult taskResult = (TaskResult) objectList.get(0);

            // Only FETCH_LOCATION_STATE is acted on; any other task type is ignored once the
            // progress indicator is hidden.
            switch (taskResult.getTaskType()) {
                case FETCH_LOCATION_STATE:
                    states.clear();
                    // The fetched list replaces the cache. An entry with ID 0 named "International
                    // Location" is appended as the last choice, and the popup opens straight away.
                    states = (ArrayList<EditProfileLocatitonState>) taskResult.getData();
                    EditProfileLocatitonState state = new EditProfileLocatitonState();
                    state.setStateID(0L);
                    state.setStateName("International Location");
                    states.add(state);
                    showStatePopup(states);
                    break;
            }
        } else if (objectList.get(0) != null && objectList.get(0) instanceof ServerResponse) {
            String tokenKey;
            ServerResponse response = (ServerResponse) objectList.get(0);
            // Success needs both a non-error response and a "Tokenkey" header. A response without
            // the header falls through to the failure handling below.
            if (!response.isError()) {
                tokenKey = response.getServerResponseStr().getmHeaderInfo()
                        .get("Tokenkey");
                if (tokenKey != null) {

                    ((LoginOrForgotPwdActivity) getActivity()).setRemainLoginCount(5);
                    ((LoginOrForgotPwdActivity) getActivity()).setRemainPinCount(5);
                    SharedPreferences preferences = getActivity().getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    // Any stored SupportUrl is removed, and the token is saved with
                    // IsTwoStepEnabled false before the user data is processed.
                    if (preferences.contains("SupportUrl")) {
                        editor.remove("SupportUrl");
                    }
                    editor.putString("Tokenkey", tokenKey);
                    editor.putBoolean("IsTwoStepEnabled", false);
                    editor.commit();

                    saveUserInfo(response.getServerResponseStr().getNetworkStreamFilePath());
                    if (mListener != null) {
                        // The first-time flag is set to 0 before the host is told the sign-up
                        // succeeded.
                        FrameworkUtil.setFirstTimeFlag(getActivity(), 0);
                        mListener.onSuccessfulLogin(true);
                    }
                } else {
                    // Every failure path clears the password field. The username and other fields
                    // are kept.
                    mPasswordView.setText("");
                    if (TextUtils.isEmpty(response.getServerResponseStr().getmBodyInfo())) {
                        showSnackMessage("You are not authenticated user.");
                    } else {
                        try {
                            // The body must be JSON with an ErrorCode. Codes "93" and "91" hide
                            // the attempts line and show ErrorMessage in a dialog instead of a
                            // snackbar.
                            if (new JSONObject(response.getServerResponseStr().getmBodyInfo())
                                    .getString("ErrorCode").equals("93") ||
                                    new JSONObject(response.getServerResponseStr().getmBodyInfo())
                                            .getString("ErrorCode").equals("91")
                                    ) {
                                loginAttemptError.setText("");
                                loginAttemptError.setVisibility(View.GONE);
                                allertAlert(new JSONObject(response.getServerResponseStr().getmBodyInfo())
                                        .getString("ErrorMessage"));
                            } else {
                                // A "RemainingLoginAttemptCount" header is stored in the activity
                                // and then decides the display. "2" shows the count line only. "0"
                                // shows the count line and a dialog. "-1" shows a dialog and
                                // leaves the line unchanged. In every case ErrorMessage also
                                // appears as a snackbar.
                                if (response.getServerResponseStr().getmHeaderInfo().containsKey("RemainingLoginAttemptCount")) {
                                    ((LoginOrForgotPwdActivity) getActivity()).setRemainLoginCount(Integer.parseInt(
                                            response.getServerResponseStr().getmHeaderInfo().get(
                                                    "RemainingLoginAttemptCount")));
                                    if (Integer.parseInt(
                                            response.getServerResponseStr().getmHeaderInfo().get(
                                                    "RemainingLoginAttemptCount")) < 0) {
                                        try {
                                            allertAlert(new JSONObject(response.getServerResponseStr().getmBodyInfo())
                                                    .getString("ErrorMessage"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        loginAttemptError.setVisibility(View.VISIBLE);
                                        loginAttemptError.setText(String.format(getActivity().getResources().
                                                        getString(R.string.left_count_error),
                                                response.getServerResponseStr().getmHeaderInfo().get(
                                                        "RemainingLoginAttemptCount")));
                                        if (Integer.parseInt(response.getServerResponseStr().getmHeaderInfo().get(
                                                "RemainingLoginAttemptCount")) == 0) {
                                            try {
                                                allertAlert(new JSONObject(response.getServerResponseStr().getmBodyInfo())
                                                        .getString("ErrorMessage"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                                showSnackMessage(new JSONObject(response.getServerResponseStr().getmBodyInfo())
                                        .getString("ErrorMessage"));
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or that lacks ErrorCode or ErrorMessage, is
                            // only logged, so no message appears.
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // A response flagged as an error gets a generic message without looking at the
                // body.
                mPasswordView.setText("");
                showSnackMessage("Unable to process request.");
            }
        } else {
            // Reached when the first result element is null or of neither expected type; the user
            // is told to check the network.
            mPasswordView.setText("");
            showSnackMessage("Internet not available, Please check your network settings.");
        }
    }


    /**
     * Shows msg in a dialog with an alert icon and an OK button that dismisses it. The negative
     * button has an empty label and does nothing.
     */
    public void allertAlert(String msg) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(msg);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.show();
    }

    private void showSnackMessage(String message) {
        // LENGTH_INDEFINITE keeps the message up until the user taps DISMISS, which closes the
        // snackbar even though its listener is empty. Another message or a submission can also
        // replace or dismiss it.
        Snackbar snackbar = Snackbar.make(mRootView, message, Snackbar.LENGTH_INDEFINITE)
                .setAction("DISMISS", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
        snackbar.setActionTextColor(Color.RED);
        // Kept in a field so that attemptLogin can dismiss it and the SSO handler can pass it to
        // the listener.
        mSnackbar = snackbar;
        mSnackbar.show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the username and password are saved; the name, state and phone are not saved here.
        if (mUserNameView != null && mPasswordView != null) {
            outState.putString(USER_NAME, mUserNameView.getText().toString());
            outState.putString(USER_PWD, mPasswordView.getText().toString());
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Restores only when the views already exist and state was saved; a missing key sets the
        // text to null.
        if (savedInstanceState != null && mUserNameView != null && mPasswordView != null) {
            mUserNameView.setText(savedInstanceState.getString(USER_NAME));
            mPasswordView.setText(savedInstanceState.getString(USER_PWD));
        }
    }


    /**
     * Opens a dialog for the referral code, pre-filled with the current code and with the cursor
     * at its end. The Done button stores the result in ref and rewrites the referral label.
     */
    public void showReferralCodeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.referral_dialog, null);

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(view);
        final EditText edt = (EditText) view.findViewById(R.id.edit1);

        if (ref != null && !ref.isEmpty()) {
            edt.setText(ref);
            edt.setSelection(ref.length());
        }

        // Add action buttons
        builder.setTitle("Refferal Code");
        builder.setMessage("Enter referral code below");
        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // An empty code restores the default prompt. Otherwise the label shows the code in
                // colour, HTML-escaped so characters such as '<' appear literally instead of being
                // read as markup.
                ref = edt.getText().toString().trim();
                if (TextUtils.isEmpty(ref)) {
                    referral.setText("Have a referral code?");
                } else {
                    referral.setText(Html.fromHtml("Referral code: " + "<font color='#0981CF'>" + TextUtils.htmlEncode(ref) + "</font>"), TextView.BufferType.SPANNABLE);
                    dialog.dismiss();
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        // The watcher is attached before the dialog is created so that leading spaces are stripped
        // while the user types.
        handleSpaceBeforeReferal(edt);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void handleSpaceBeforeReferal(final EditText edt) {
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText re-triggers this callback, but the trimmed text no longer starts with a
                // space, so the second pass makes no change and the recursion stops.
                String text = edt.getText().toString();
                if (text.startsWith(" ")) {
                    edt.setText(text.trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {

        // EULA and privacy policy open the same PrivacyPolicyFragment dialog, told apart by the
        // "KEY" argument "EULA" or "PP". Without a network, a toast is shown instead.
        switch (view.getId()) {
            case R.id.eula:
                if (ARCFrameWork.isNetworkAvailable()) {
                    PrivacyPolicyFragment fragment = new PrivacyPolicyFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY", "EULA");
                    fragment.setArguments(bundle);
                    fragment.show(getActivity().getSupportFragmentManager(), "");
                }else {
                    Toast.makeText(requireContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.pp:
                if (ARCFrameWork.isNetworkAvailable()) {
                    PrivacyPolicyFragment fragment = new PrivacyPolicyFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY", "PP");
                    fragment.setArguments(bundle);
                    fragment.show(getActivity().getSupportFragmentManager(), "");
                }else {
                    Toast.makeText(requireContext(), "Please check your internet connection",
                            Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.user_state:
                // Uses the cached list when present. Otherwise it starts a fetch, and the popup
                // opens later from onResult.
                if (states != null && states.size() > 0) {
                    showStatePopup(states);
                } else {
                    fetchStateList(countryId);
                }
                break;
        }
    }

    /**
     * Key 1 holds the country ID. The task runs on the framework's executor with its own progress
     * bar, and its TaskResult comes back to onResult.
     */
    private void fetchStateList(int countryID) {

        HashMap<Object, Object> requestParams = new HashMap<>();
        requestParams.put(1, countryID);

        ArcBaseAsyncTask fetchLocationTask = new ArcBaseAsyncTask(TaskResult.class, new EditProfileLocationHelper(getActivity()), this, new HashMap<Object, Object>(), "fetchState");
        fetchLocationTask.setContext(getActivity());
        fetchLocationTask.setShowProgressBar(true);
        fetchLocationTask.executeOnExecutor(ARCFrameWork.getInstance().getExecutor(), new HashMap[]{requestParams});

    }

    /**
     * Anchors the popup to the state field's container, forced to its right, and makes it full
     * screen on phones. The adapter reports the chosen item through onStateSelected.
     */
    private void showStatePopup(ArrayList<EditProfileLocatitonState> states) {
        PopupOptions popupOptions = new PopupOptions();
        popupOptions.setArrowColor(Color.WHITE);
        popupOptions.setPositionOption(PopupEnums.PositionOption.ANCHOR);
        popupOptions.setSideOption(PopupEnums.SideOption.LEFT_RIGHT);
        popupOptions.setFullScreen(!FrameworkUtil.isTablet(getActivity()));
        popupOptions.setArrowElevation(Utils.dpToPx(getActivity(), 10.0F));
        popupOptions.setForcedSide(PopupEnums.Side.RIGHT);

        // Width and height in pixels from the dimension resources; they size both the popup
        // container and the view added to it.
        float[] wh = new float[2];
        wh[0] = getResources().getDimensionPixelSize(R.dimen.state_popup_width);
        wh[1] = getResources().getDimensionPixelSize(R.dimen.state_popup_height);
        PopupContainer stateListPopupContainer = popupUtils.showPopupAroundAnchor(main_ll.findViewById(R.id.user_state_ti), wh, popupOptions);

        View popupView = this.getLayoutInflater().inflate(R.layout.register_state_popup, null);
        stateListPopupContainer.addPopupView(popupView, (int) wh[0], (int) wh[1], 0, 0);

        StateAdapter stateAdapter = new StateAdapter(states, this);
        RecyclerView stateListRV = (RecyclerView) popupView.findViewById(R.id.stateListContainer);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        stateListRV.setLayoutManager(mLayoutManager);
        stateListRV.setAdapter(stateAdapter);
        stateListRV.addItemDecoration(new DividerRegistration(stateListRV.getContext(), mLayoutManager.getOrientation()));
    }

    @Override
    public void onStateSelected(EditProfileLocatitonState state) {
        // Stores the pick, shows its name in the field, moves focus to the phone field and closes
        // the popup.
        selectedState = state;
        mUserState.setText(selectedState.getStateName());
        mUserPhone.requestFocus();
        popupUtils.removeAllPopups();
    }
}
