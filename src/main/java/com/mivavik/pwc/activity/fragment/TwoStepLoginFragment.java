/*
 * Runs the second, PIN-based login step. The entered PIN is encrypted and sent with the stored
 * token through an async network task, and the reply comes back to onResult on this fragment. On
 * success, the new token is saved to shared preferences, the profile the network layer wrote to a
 * file is copied into the local database and preferences, and the host is told the login
 * succeeded. On failure, the PIN field is cleared and the server's message is shown; the
 * remaining-attempt count is stored on the host activity and may trigger an alert. The host must
 * implement OnTwoStepLoginInteractionListener (checked in onAttach) and be a
 * LoginOrForgotPwdActivity (cast in init and onResult).
 */
package com.mivavik.pwc.activity.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.pwc.activity.LoginOrForgotPwdActivity;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.tileviewer.Utils.Utils;
import com.google.android.material.snackbar.Snackbar;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TwoStepLoginFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TwoStepLoginFragment extends Fragment implements View.OnClickListener,
        Callback<ServerResponse> {

    /* Layout references */
    private View mRootView;
    private RelativeLayout rootview;

    private TextView welcomeMsg;
    private TextView backToLogin;
    private TextView forgot_pin_text;
    private TextView attemptError;
    private EditText inputPin;
    private Button sign_in_button;

    /**
     * Cleared when the server reports a remaining attempt count of zero or below.
     */
    private boolean requestAvailable = true;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Bundle key for keeping the typed PIN across a state save.
     */
    private static final String INPUT_PIN = "input_pin";

    /**
     * Filled in onCreate from the arguments; newInstance passes an empty bundle, so both stay null
     * for fragments made there.
     */
    private String mParam1;
    private String mParam2;

    private OnTwoStepLoginInteractionListener mListener;
    private SharedPreferences mPreferences;
    /**
     * The most recently shown Snackbar, kept so later actions can dismiss it.
     */
    private Snackbar mSnackbar;

    public TwoStepLoginFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment TwoStepLoginFragment.
     */
    public static TwoStepLoginFragment newInstance() {
        TwoStepLoginFragment fragment = new TwoStepLoginFragment();
        Bundle args = new Bundle();
        // An empty bundle is still attached, so getArguments is non-null in onCreate.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_two_step_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup is done here because init needs the inflated layout that onCreateView returned.
        init(view);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void populateViewForOrientation(LayoutInflater inflater, ViewGroup viewGroup) {
        Utils.hideKeyboard(getActivity());
        viewGroup.removeAllViewsInLayout();
        init(inflater.inflate(R.layout.fragment_two_step_login, viewGroup));
    }

    private void init(View view) {
        // The token, the two-step flag and the user's profile values are all read from and written
        // to this private preferences file.
        mPreferences = getActivity().getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);

        mRootView = view.findViewById(R.id.pin_login_form);
        welcomeMsg = view.findViewById(R.id.welcomeMsg);
        // Any text in the previous PIN field is read before the reference is replaced, so calling
        // init again on a new view keeps what the user typed.
        String inputPinTxt = "";
        if( inputPin != null)
            inputPinTxt = inputPin.getText().toString().trim();
        inputPin = view.findViewById(R.id.inputPin);
        inputPin.setText(inputPinTxt);
        sign_in_button = view.findViewById(R.id.sign_in_button);
        forgot_pin_text = view.findViewById(R.id.forgot_pin_text);
        attemptError = view.findViewById(R.id.attemptError);
        backToLogin = view.findViewById(R.id.backToLogin);
        // Found on the activity rather than on this fragment's view, and padded only on landscape
        // phones.
        rootview = getActivity().findViewById(R.id.root);

        if(getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && !InfolinkUtils.isTablet(getActivity())){
            rootview.setPadding(0, 0, 25, 0);
        }

        int count = ((LoginOrForgotPwdActivity) getActivity()).getRemainPinCount();
        // The remaining-attempt text appears only when the count held by the activity is below 5,
        // for example 3 after two failed tries.
        if (count < 5)
            attemptError.setText(String.format(getActivity().getResources().getString(R.string.left_count_error), String.valueOf(((LoginOrForgotPwdActivity) getActivity()).getRemainPinCount())));
        // Greets the user with the stored user name, which saveUserInfo writes after a successful
        // login; the name is empty if none has been stored.
        welcomeMsg.setText(String.format(getResources().getString(R.string.welcome_pin), mPreferences.getString("PWUserName", "")));

        /* Set up listeners */
        sign_in_button.setOnClickListener(this);

        forgot_pin_text.setOnClickListener(this);
        backToLogin.setOnClickListener(this);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onTwoStepLoginInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnTwoStepLoginInteractionListener) {
            mListener = (OnTwoStepLoginInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_in_button:
                attemptToLogin();
                break;
            case R.id.forgot_pin_text:
                // Leaving this step dismisses any error bar still showing, so it does not stay
                // over the next screen.
                mListener.onClickForgotPin();
                if (mSnackbar != null && mSnackbar.isShown())
                    mSnackbar.dismiss();
                break;
            case R.id.backToLogin:
                mListener.onClickToBackLogin();
                if (mSnackbar != null && mSnackbar.isShown())
                    mSnackbar.dismiss();
                break;
            default:
                break;
        }
    }

    private void attemptToLogin() {

        // Store values at the time of the login attempt.
        String pin = inputPin.getText().toString();
        boolean cancel = false;
        View focusView = mRootView;
        // Check for network and a non-empty pin.
        if (!ARCFrameWork.isNetworkAvailable()) {
            cancel = true;
            showSnackMessage("Internet not available, Please check your network settings.");
        } else if (TextUtils.isEmpty(pin)) {
            showSnackMessage("Please provide your pin.");
            focusView = inputPin;
            cancel = true;
        }
        if (cancel) {
            // Focus moves to the PIN field when it is empty and to the form root when the network
            // is missing.
            focusView.requestFocus();
        } else {
            // The spinner is shown here and hidden again at the start of onResult.
            if (mListener != null)
                mListener.showProgress(true);
            // This fragment is passed as the Callback, so the reply is delivered to onResult.
            ArcBaseAsyncTask socketTask = new ArcBaseAsyncTask<>(ServerResponse.class, NetworkOperation.getInstance(getActivity()), this, new HashMap<Object, Object>(),
                    "networkCommunication");
            socketTask.setContext(getActivity());
            // The request map built by populateRequestInfo is the task's only argument.
            socketTask.execute(new HashMap[]{populateRequestInfo(pin)});
            // A new attempt clears the previous error bar.
            if (mSnackbar != null && mSnackbar.isShown())
                mSnackbar.dismiss();
        }
    }

    /**
     * Builds a request map keyed by integer slot: 1 holds the URL, 2 the header map, 3 an empty
     * JSON body, 4 an empty JSON array, and 5 and 6 two true flags.
     */
    private HashMap<Object, Object> populateRequestInfo(String pin) {
        HashMap<Object, Object> requestInfo = new HashMap<Object, Object>();
        /** place the url **/
        requestInfo.put(1, WebApi.getInstance().getTwoStepAuthenticationUrl());

        /** place the Header info **/
        requestInfo.put(2, populateHeaderInfo(mPreferences.getString("Tokenkey", ""), pin));

        /** place the Body info **/
        requestInfo.put(3, new JSONObject());

        requestInfo.put(4, new JSONArray());

        requestInfo.put(5, true);

        requestInfo.put(6, true);
        return requestInfo;
    }

    private Object populateHeaderInfo(String tokenKey, String pin) {
        HashMap<String, String> hashMapObject = new HashMap<String, String>();
        hashMapObject.put("TokenKey", tokenKey);
        // Only the encrypted PIN goes into the header. The token comes from preferences and is
        // empty if none is stored.
        hashMapObject.put("PasswordPIN", Encryption.getInstance().encryptString(pin));
        hashMapObject.put("IsExpirable", "false");

        return hashMapObject;
    }

    @Override
    public void onResult(Collection<?> result, int requestCode) {
        // If the fragment was detached while the request was running, the reply is dropped without
        // touching any views.
        if (mListener == null)
            return;
        mListener.showProgress(false);
        ArrayList<?> list = new ArrayList<>(result);
        // Expects at least one element and uses only the first.
        ServerResponse serverResponseObj = (ServerResponse) list.get(0);
        if (serverResponseObj != null) {
            if (!serverResponseObj.isError()) {
                String tokenKey = serverResponseObj.getServerResponseStr().getmHeaderInfo().get("Tokenkey");
                // A token in the reply header marks success; a reply with no error flag but no
                // token is treated as a rejected PIN.
                if (tokenKey != null) {
                    SharedPreferences preference = getActivity().getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preference.edit();
                    editor.putString("Tokenkey", tokenKey);
                    // commit writes synchronously, so these values are stored before saveUserInfo
                    // and the success callback run.
                    editor.putBoolean("IsTwoStepEnabled", false);
                    editor.putString("PWUserID", tokenKey);
                    editor.commit();
                    saveUserInfo(serverResponseObj.getServerResponseStr().getNetworkStreamFilePath());
                    if(mListener != null)
                        mListener.onSuccessfulLogin(false);
                } else {
                    // The PIN field is cleared on every failure path below.
                    inputPin.setText("");
                    try {
                        JSONObject mBodyInfo = new JSONObject(
                                serverResponseObj.getServerResponseStr().getmBodyInfo());
                        // For these two error codes the attempt text is cleared and an alert shows
                        // the server message, skipping the attempt-count handling and the snack
                        // message.
                        if (mBodyInfo.getString("ErrorCode").equals("93") || mBodyInfo.getString("ErrorCode").equals("92")) {
                            attemptError.setText("");
                            allertAlert(mBodyInfo.getString("ErrorMessage"));
                        } else {
                            //Set user attempt error message
                            if (serverResponseObj.getServerResponseStr().getmHeaderInfo().containsKey("RemainingPINAttemptCount")) {
                                ((LoginOrForgotPwdActivity) getActivity()).setRemainPinCount(Integer.parseInt(serverResponseObj.getServerResponseStr().getmHeaderInfo().get("RemainingPINAttemptCount")));
                                // Example of the header value: "2" sets the activity count to 2
                                // and shows 2 in the attempt text; "0" shows 0 and also raises an
                                // alert; "-1" raises only the alert. In each case the snack
                                // message below is shown afterwards.
                                if (Integer.parseInt(serverResponseObj.getServerResponseStr().getmHeaderInfo().get("RemainingPINAttemptCount")) < 0) {
                                    requestAvailable = false;
                                    try {
                                        allertAlert(new JSONObject(
                                                serverResponseObj.getServerResponseStr().getmBodyInfo()).
                                                getString("ErrorMessage"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    attemptError.setText(String.format(getActivity().getResources().getString(R.string.left_pin_error),
                                            serverResponseObj.getServerResponseStr().getmHeaderInfo().get("RemainingPINAttemptCount")));
                                    if (Integer.parseInt(serverResponseObj.getServerResponseStr().getmHeaderInfo().get("RemainingPINAttemptCount")) == 0) {
                                        requestAvailable = false;
                                        try {
                                            allertAlert(new JSONObject(
                                                    serverResponseObj.getServerResponseStr().getmBodyInfo()).getString("ErrorMessage"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            // Shown even when an alert was raised above, so both can appear
                            // together.
                            showSnackMessage(mBodyInfo.getString("ErrorMessage"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // A reply flagged as an error gets a generic message instead of the server's
                // message.
                inputPin.setText("");
                showSnackMessage("Unable to process request.");
            }
        } else {
            // A null response is reported as a network problem.
            inputPin.setText("");
            showSnackMessage("Internet not available, Please check your network settings.");
        }
    }

    @SuppressWarnings("unchecked")
    private void saveUserInfo(String filePath) {
        InfolinkUser user = null;
        // The profile JSON is read with Gson from the file the network layer saved. The finally
        // block deletes that file whether or not parsing succeeds, so it can be read only once.
        try (InputStreamReader in = InfolinkUtils.getInputStreamReaderFromFile(filePath)) {
            if (in != null) {
                user = InfolinkUtils.getGsonInstance().fromJson(in, InfolinkUser.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FrameworkUtil.deleteFile(filePath);
        }

        if (user != null) {
            // Looks up any stored row for this user so its last sync context can be kept. If the
            // select throws or returns no rows, the exception is caught and the user keeps the
            // value parsed from the JSON.
            String query = "SELECT * FROM InfolinkUser WHERE InfolinkUser.PWUserID=" + user.getPWUserID();

            InfolinkUser userWithLastSyncContext = null;
            try {
                List<InfolinkUser> infoLinkUserObj =
                        (List<InfolinkUser>) SQLOperation.select(InfolinkUser.class,
                                query);
                userWithLastSyncContext = infoLinkUserObj.get(0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A stored context replaces the parsed one only when it is non-empty.
            if (userWithLastSyncContext != null)
                if (!TextUtils.isEmpty(userWithLastSyncContext.getLastSyncContext()))
                    user.setLastSyncContext(userWithLastSyncContext.getLastSyncContext());
            if (user.getTimeZone() == null) {
                user.setTimeZone("pst");
            }
            HashMap<Object, Object> additionalValues = new HashMap<Object, Object>();

            HashMap<String, Object> whereCondition = new HashMap<String, Object>();
            additionalValues.put("PWUserID", user.getPWUserID());
            whereCondition.put("PWUserID", user.getPWUserID());
            // Nested business, occupation, country and state objects are reduced to plain ID and
            // name fields. Their own columns are listed in ignoreColumns, so only the reduced
            // values are written.
            if (user.getBusiness() != null) {
                user.setBusinessID(user.getBusiness().getPropertyID());
                user.setBusinessName(user.getBusiness().getPropertyDesc());
            }
            if (user.getOccupation() != null) {
                user.setOccupationID(user.getOccupation().getPropertyID());
                user.setOccupationName(user.getOccupation().getPropertyDesc());
            }
            if (user.getCountry() != null) {
                user.setCountryID(user.getCountry().getCountryID());
            }
            if (user.getState() != null) {
                user.setStateID(user.getState().getStateID());
            }
            List<String> ignoreColumns = new ArrayList<String>();
            ignoreColumns.add("accountSettingses");
            ignoreColumns.add("business");
            ignoreColumns.add("occupation");
            ignoreColumns.add("country");
            ignoreColumns.add("state");
            // The user row is written with no where condition, and PWUserID is supplied through
            // additionalValues.
            SQLOperation.insertWithSpecialValuesWithoutUrlDecoding(user, null,
                    ignoreColumns, InfolinkUser.class.getSimpleName(),
                    additionalValues);

            List<AccountSettings> listSettings = user.getAccountSettingses();
            additionalValues.put("PWUserID", user.getPWUserID());
            // Each settings row gets PWUserID plus its own Key. Key is removed after each insert
            // so the shared map carries only PWUserID into the next row.
            for (AccountSettings setting : listSettings) {
                additionalValues.put("Key", setting.getKey());
                SQLOperation.insertWithSpecialValuesWithoutUrlDecoding(setting, whereCondition,
                        null, AccountSettings.class.getSimpleName(),
                        additionalValues);
                additionalValues.remove("Key");
            }
            // Profile fields are copied into preferences; PWUserName is the name init shows in the
            // welcome text.
            SharedPreferences prefs = getActivity().getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("PWUserID", user.getPWUserID());
            editor.putString("PWUserName", user.getUserName());
            editor.putLong("PWAccountID", user.getPWAccountID());
            editor.putString("PWCompanyName", user.getCompanyName());
            editor.putString("WorkPhone", user.getPhone());
            editor.putBoolean("IsFromLogin", true);
            editor.putString("displayName", user.getUserName());
            editor.putString("userTimeZone", user.getTimeZone());
            editor.commit();
        }
    }

    private void showSnackMessage(String msg) {
        // The bar is indefinite, so it stays until its action is tapped, a new attempt starts or
        // the user leaves this step. The action listener is empty, but tapping any Snackbar action
        // still closes the bar.
        Snackbar snackbar = Snackbar.make(mRootView, msg, Snackbar.LENGTH_INDEFINITE)
                .setAction("DISMISS", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
        snackbar.setActionTextColor(Color.RED);
        // The reference is replaced without dismissing any bar that is already showing.
        mSnackbar = snackbar;
        mSnackbar.show();
    }

    /**
     * Shows a modal alert with the given message and an OK button that closes it.
     */
    public void allertAlert(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Guarded because the state can be saved before init has set up the PIN field.
        if( inputPin != null)
            outState.putString(INPUT_PIN, inputPin.getText().toString());
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after onViewCreated, so the PIN field from init already exists, and the saved text
        // overrides whatever init carried over.
        if(savedInstanceState != null) {
            if( inputPin != null)
                inputPin.setText(savedInstanceState.getString(INPUT_PIN));
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnTwoStepLoginInteractionListener {
        void onTwoStepLoginInteraction(Uri uri);
        void onClickForgotPin();
        void onClickToBackLogin();
        /**
         * This fragment always passes false.
         */
        void onSuccessfulLogin(boolean shouldShowDar);
        void showProgress(boolean show);
    }
}
