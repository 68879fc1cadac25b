/*
 * Shows a password recovery form that takes an email, checks it, and sends it encrypted in a
 * request header through an async network task. The result comes back to the fragment as the
 * task's callback in onResult. onResult hides the progress indicator, shows the outcome in a
 * snackbar and, on success, sets both remaining counts on the host activity to 5. The host
 * activity must implement the nested listener interface, which is bound in onAttach and cleared in
 * onDetach. Typed email text survives re-inflation because init copies it from the old field, and
 * survives recreation through the saved instance state.
 */
package com.mivavik.pwc.activity.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.async.ArcBaseAsyncTask;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.Encryption;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.pwc.activity.LoginOrForgotPwdActivity;
import com.mivavik.pwc.activity.R;
import com.mivavik.tileviewer.Utils.Utils;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment passes itself as the callback when it builds the async task, so server responses
 * arrive in onResult.
 */
public class ForgotPwdFragment extends Fragment implements Callback<ServerResponse> {
    private EditText mEmailView;
    private View mRootView;
    /**
     * Non-null only between onAttach and onDetach; onResult and the back-to-login click check for
     * null before using it.
     */
    private OnForgotPwdFragmentInteractionListener mListener;
    /**
     * Keeps the latest snackbar so the back-to-login handler can hand it to the host; it stays
     * null until a message has been shown.
     */
    private Snackbar mSnackbar;
    private static final String USER_EMAIL = "user_email";

    public ForgotPwdFragment() {
    }

    public static ForgotPwdFragment newInstance() {
        return new ForgotPwdFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_forgot_pwd, container, false);
        init(view);
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);  // Always call the superclass first.
        // Re-inflates the layout into the existing root view, so a resource chosen for the new
        // orientation is applied without recreating the fragment.
        populateViewForOrientation(LayoutInflater.from(getActivity()), (ViewGroup) getView());
    }

    private void populateViewForOrientation(LayoutInflater inflater, ViewGroup viewGroup) {
        Utils.hideKeyboard(getActivity());
        // Clears the old children first, or the new layout would be added next to the old one.
        viewGroup.removeAllViewsInLayout();
        // When a root is given, inflate attaches the layout to it and returns the root, so init
        // searches the whole rebuilt hierarchy.
        View subView = inflater.inflate(R.layout.fragment_forgot_pwd, viewGroup);
        init(subView);
    }

    private void init(View view) {
        mRootView = view.findViewById(R.id.forgot_pwd_form);
        // Reads the text from the previous field before the field is reassigned. On the first call
        // there is no field yet, so the email starts empty.
        String userEmail = "";
        if (mEmailView != null) {
            userEmail = mEmailView.getText().toString().trim();
        }
        mEmailView = view.findViewById(R.id.email_text);
        mEmailView.setText(userEmail);
        mEmailView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Only the Done action submits; other actions return false so the default handling
                // still runs.
                if (id == EditorInfo.IME_ACTION_DONE) {
                    Utils.hideKeyboard(getActivity());
                    attemptRecoverPwd();
                    return true;
                }
                return false;
            }
        });

        Button recoverPwdButton = view.findViewById(R.id.recover_pwd_button);
        recoverPwdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptRecoverPwd();
            }
        });

        TextView backToLoginText = view.findViewById(R.id.back_to_login_text);
        backToLoginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onClickBackToLogin(mSnackbar);
                }
            }
        });
    }

    private void attemptRecoverPwd() {
        // Store values at the time of the recover attempt.
        String email = mEmailView.getText().toString();

        // The checks run in order and only the first failure is reported. For example, with no
        // network and an empty email, only the network message appears, and focus goes to the form
        // root rather than the email field.
        boolean cancel = false;
        View focusView = mRootView;
        if (!ARCFrameWork.isNetworkAvailable()) {
            showSnackMessage("Internet not available, Please check your network settings.");
            cancel = true;
        } else if (TextUtils.isEmpty(email)) {
            showSnackMessage("Please provide the email.");
            focusView = mEmailView;
            cancel = true;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showSnackMessage("Please provide a valid email id.");
            focusView = mEmailView;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt recover password and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Show a progress spinner, and attempt recover password
            mListener.showProgress(true);
            // The email is read again, untrimmed, exactly as it was checked; the fragment is
            // passed as the callback.
            ArcBaseAsyncTask<ServerResponse> httpTask = new
                    ArcBaseAsyncTask<>(ServerResponse.class, NetworkOperation.getInstance(getActivity()), this,
                    new HashMap<>(), "networkCommunication");
            httpTask.setContext(getActivity());
            httpTask.execute(populateRequestInfo(mEmailView.getText().toString()));
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnForgotPwdFragmentInteractionListener) {
            mListener = (OnForgotPwdFragmentInteractionListener) context;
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
    public void onResult(Collection<?> collection, final int responseCode) {
        // A response that arrives after detach is dropped, because there is no host left to
        // update.
        if (mListener == null) {
            return;
        }
        mListener.showProgress(false);
        List<?> list = new ArrayList<>(collection);
        // Only the first element of the result collection is used.
        ServerResponse serverResponse = (ServerResponse) list.get(0);
        if (serverResponse != null) {
            // Success needs both no error flag and HTTP status 200. Any other case, such as status
            // 404, shows the not-found message, while a null response is reported as a network
            // problem.
            if (!serverResponse.isError() && serverResponse.getCustError().getmHttpStatusCode() == 200) {
                showSnackMessage("Password recovery information will be sent to your registered email.");
                ((LoginOrForgotPwdActivity) getActivity()).setRemainLoginCount(5);
                ((LoginOrForgotPwdActivity) getActivity()).setRemainPinCount(5);
            } else {
                showSnackMessage("User information not found");
            }
        } else {
            showSnackMessage("Internet not available, Please check your network settings.");
        }
    }

    /**
     * Entries are keyed by integer position, and the consumer of the task decides what each key
     * means.
     */
    @SuppressWarnings("unchecked")
    private HashMap<Object, Object> populateRequestInfo(String email) {
        //Request Task details
        HashMap<Object, Object> requestTask = new HashMap<>();
        // Setting the request url
        requestTask.put(1, WebApi.getInstance().getAuthenticationUrl() + "?notifyTo=0");
        // Setting the header
        requestTask.put(2, populateHeaderInfo(email));

        //Form Data
        JSONObject formData = new JSONObject();
        // The form data and model field array are sent empty; the email travels only in the
        // header.
        requestTask.put(3, formData);

        JSONArray modelFieldsArray = new JSONArray();
        requestTask.put(4, modelFieldsArray);

        requestTask.put(5, true);
        requestTask.put(6, true);

        return (requestTask);
    }

    private HashMap<String, String> populateHeaderInfo(String email) {
        HashMap<String, String> header = new HashMap<>();
        // The email is encrypted before it is put in the Email header, so it never goes out in
        // plain text here.
        header.put("Email", Encryption.getInstance().encryptString(email));
        return header;
    }

    private void showSnackMessage(String message) {
        // An indefinite snackbar stays until the user taps its action or a newer message replaces
        // it. Each call overwrites mSnackbar.
        mSnackbar = Snackbar.make(mRootView, message, Snackbar.LENGTH_INDEFINITE)
                .setAction("DISMISS", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
        mSnackbar.setActionTextColor(Color.RED);
        mSnackbar.show();
    }

    /**
     * Implemented by the host activity: showProgress is turned on before the request and off in
     * onResult. onClickBackToLogin receives the last snackbar shown, which may be null.
     */
    public interface OnForgotPwdFragmentInteractionListener {
        void showProgress(boolean showProgress);

        void onClickBackToLogin(Snackbar snackbar);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (mEmailView != null) {
            // Saves the raw, untrimmed text; onViewStateRestored puts it back.
            savedInstanceState.putString(USER_EMAIL, mEmailView.getText().toString());
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after onCreateView, so the restored text replaces whatever init set, but only when
        // there is saved state.
        if (savedInstanceState != null) {
            if (mEmailView != null) {
                mEmailView.setText(savedInstanceState.getString(USER_EMAIL));
            }
        }
    }
}
