/*
 * Collects a username or email, checks storage permission, network availability and non-empty
 * input, then posts it as JSON to the SSO authentication URL through an ArcBaseAsyncTask that
 * reports back to this fragment's onResult. onResult parses the downloaded response file into an
 * SSOAuthModel and hands the sign-in and SAML URLs, plus the entered username, to the hosting
 * activity through OnLoginFragmentInteractionListener. The host must implement that listener,
 * which is bound in onAttach and cleared in onDetach, so every callback checks it for null.
 * Configuration changes re-inflate the layout in place and keep the typed username; the privacy
 * policy and EULA links open a PrivacyPolicyFragment dialog.
 */
package com.mivavik.pwc.activity.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.mivavik.businessobject.models.SSOAuthModel;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.async.ArcBaseAsyncTask;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.listeners.OnLoginFragmentInteractionListener;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.pwc.utils.popuputils.SSOLoginAlert;
import com.mivavik.tileviewer.Utils.Utils;
import com.google.android.material.snackbar.Snackbar;

import infolink.arc.com.arcuiutils.helpers.AndroidPermissionHelper;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SSOLoginFragment extends Fragment implements Callback<ServerResponse>, View.OnClickListener {

    /**
     * Set in onAttach and cleared in onDetach; callbacks that arrive after detaching see null and
     * do nothing.
     */
    private OnLoginFragmentInteractionListener mListener;
    private EditText mUserNameView;
    /**
     * Used as the Snackbar anchor and as the default view to focus when validation fails.
     */
    private View mRootView;
    private static final String USER_NAME = "user_name";
    private static final String USER_PWD = "user_pwd";
    private AndroidPermissionHelper mPermissionHelper;
    /**
     * The most recently shown snackbar; attemptLogin dismisses it when a request starts, and it is
     * passed to onClickWithoutSSO.
     */
    private Snackbar mSnackbar;
   private TextView eula,pp;


    private TextView back_to_login_text;

    public static SSOLoginFragment newInstance() {
        return new SSOLoginFragment();
    }

    public SSOLoginFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission request is made at creation, and attemptLogin checks the result again
        // before sending anything.
        mPermissionHelper = new AndroidPermissionHelper(getActivity());
        mPermissionHelper.checkReadWriteExternalPermission();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_login_sso, container,
                false);
        init(rootView);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails immediately with a RuntimeException
        // instead of failing later.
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
        // Rebuilds the layout inside the existing root view, so the fragment itself is not
        // recreated on rotation.
        populateViewForOrientation(LayoutInflater.from(getActivity()), (ViewGroup) getView());

    }

    private void populateViewForOrientation(LayoutInflater inflater, ViewGroup viewGroup) {
        Utils.hideKeyboard(getActivity());
        // Old children are cleared first because inflate with a parent attaches the new layout
        // into viewGroup; without this the two layouts would stack.
        viewGroup.removeAllViewsInLayout();
        View rootView = inflater.inflate(R.layout.fragment_login_sso, viewGroup);
        init(rootView);

    }

    private void init(View rootView) {
        mRootView = rootView.findViewById(R.id.sso_container);
        // The username is read from the previous EditText before mUserNameView is reassigned, so
        // text survives re-inflation; on the first call the field is null and the text stays
        // empty.
        String userName = "";

        if (mUserNameView != null) {
            userName = mUserNameView.getText().toString().trim();
        }
        back_to_login_text = (TextView) rootView.findViewById(R.id.back_to_login_text);
        mUserNameView = (EditText) rootView.findViewById(R.id.email_text);
        mUserNameView.setText(userName);


       
       
        back_to_login_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mListener != null) {
                    mListener.onClickWithoutSSO(mSnackbar);
                }
            }
        });

        Button sso_btn = (Button) rootView.findViewById(R.id.btn_continue);
        sso_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });

        pp=(TextView)rootView.findViewById(R.id.pp);
        pp.setOnClickListener(this);

        eula=(TextView)rootView.findViewById(R.id.eula);
        eula.setOnClickListener(this);
       

    }

    /**
     * Kept in a field so onResult can pass the same username to onSuccessSSOAuth after the request
     * completes.
     */
    String username;

    private void attemptLogin() {

        // Only the first failing check in the chain below is reported; the permission branch fires
        // only on API 23+ when both read and write are denied.
        username = mUserNameView.getText().toString().trim();

        boolean cancel = false;
        View focusView = mRootView;

        // Check for Proper Permission at runtime
        if (Build.VERSION.SDK_INT >= 23
                && getActivity().checkSelfPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                && getActivity().checkSelfPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            showSnackMessage("Without external storage access permission we can not proceed.");
            cancel = true;
        }
        // Checking for Internet Connectivity
        else if (!ARCFrameWork.isNetworkAvailable()) {
            showSnackMessage("Internet not available, Please check your network settings.");
            cancel = true;
        }
        // Check for a valid email address.
        else if (TextUtils.isEmpty(username)) {
            showSnackMessage("Please provide the username or email.");
            // Focus moves to the input field only for the empty-username case; the other failures
            // focus the container.
            focusView = mUserNameView;
            cancel = true;
        } 

        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Show a progress spinner, and kick off a background task to
            // perform the user login attempt.
            if (mListener != null)
                mListener.showProgress(true);
            // Passing this as the callback routes the result to onResult.
            ArcBaseAsyncTask authAsyncTask
                    = new ArcBaseAsyncTask<>(ServerResponse.class,
                    NetworkOperation.getInstance(getActivity()), this, new HashMap<Object, Object>(), "networkCommunication");
            authAsyncTask.setContext(getActivity());
            // The single request map is wrapped in a one-element array as the task's argument.
            authAsyncTask.execute(new HashMap[]{populateRequestInfo(username)});
            // Clears any earlier error message once a new attempt is under way.
            if (mSnackbar != null && mSnackbar.isShown()) {
                mSnackbar.dismiss();
            }
        }

    }

    /**
     * Fills integer keys 1 to 6 with the URL, header map, JSON body, an empty JSONArray and two
     * true flags; the argument receives the username.
     */
    private HashMap<Object, Object> populateRequestInfo(String pwd) {
        HashMap<Object, Object> requestInfo = new HashMap<>();
        String authUrl;
        authUrl = WebApi.getInstance().getAuthenticationSSOUrl();

        requestInfo.put(1, authUrl);
        requestInfo.put(2, populateHeaderInfo());
        requestInfo.put(3, populateBodyInformation(pwd));
        requestInfo.put(4, new JSONArray());
        requestInfo.put(5, true);
        requestInfo.put(6, true);

        return requestInfo;
    }

    private HashMap<String, String> populateHeaderInfo() {
        HashMap<String, String> headerInfo = new HashMap<>();
        headerInfo.put("Content-Type", "application/json");


        return headerInfo;
    }

    private JSONObject populateBodyInformation(String pwd) {
        JSONObject object = null;
        try {
            object = new JSONObject();

            object.put("Email", pwd);
            object.put("RequestSource", 1);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public void onResult(Collection<?> collection, int requestCode) {
        // When the fragment has detached, the result is dropped and the progress indicator is left
        // to the host.
        if (mListener == null) {
            return;
        }
        // Showing hiding Progress bar
        mListener.showProgress(false);

        // Only the first element of the result collection is read.
        ArrayList<?> arrayList = new ArrayList<>(collection);
        ServerResponse onServerResponse = (ServerResponse) arrayList.get(0);
        if (onServerResponse != null) {
            if (!onServerResponse.isError()) {
                // The response body arrives as a file path; getSigninRequestURL parses it and
                // deletes the file.
                SSOAuthModel sso_urls = getSigninRequestURL(onServerResponse.getServerResponseStr().getNetworkStreamFilePath());
                if (sso_urls != null) {
                    // A sign-in URL equal to this fixed address shows an SSOLoginAlert with the
                    // connection-refused message instead of continuing.
                    if (sso_urls.getSigninRequestURL().equalsIgnoreCase("https://googlwe.com")) {
                        new SSOLoginAlert(getActivity(), false,getString(R.string.sso_web_onerror_connection_refused));
                    } else {
                        mListener.onSuccessSSOAuth(sso_urls.getSigninRequestURL(), sso_urls.getSamlResponseURL(), username);
                    }

                } else {
                    // A null parse result falls back to the server's custom error message; if
                    // reading it throws, a generic message is shown instead.
                    try {
                        showSnackMessage(onServerResponse.getCustError().getmCustomErrorMsg());
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSnackMessage("Unable to process request.");
                    }

                }

            } else {
                showSnackMessage("Unable to process request.");
            }
        } else {
            // A null response is reported as a connectivity problem.
            showSnackMessage("Internet not available, Please check your network settings.");
        }
    }

    //display alert with an ok button
    public void allertAlert(String message) {

        // Builds a dialog whose OK button dismisses it; the negative button has an empty label and
        // no action.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.show();
    }


    /**
     * Shows warning message
     *
     * @param msg
     */
    private void showSnackMessage(String msg) {
        // LENGTH_INDEFINITE keeps the message visible until the user taps the action, which
        // dismisses it, or until another snackbar or attemptLogin replaces it.
        Snackbar snackBar = Snackbar.make(mRootView,
                msg, Snackbar.LENGTH_INDEFINITE);
        snackBar.setAction("DISMISS", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Intentionally left blank
            }
        });
        snackBar.setActionTextColor(Color.RED);
        // Stored before showing so that later calls can dismiss this exact snackbar.
        mSnackbar = snackBar;
        mSnackbar.show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mUserNameView != null) {
            // Saves the current username text under USER_NAME so it can be restored after
            // recreation.
            outState.putString(USER_NAME, mUserNameView.getText().toString());
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Runs after onCreateView, so the EditText from init normally exists when the saved text
        // is restored.
        if (savedInstanceState != null) {
            if (mUserNameView != null) {
                mUserNameView.setText(savedInstanceState.getString(USER_NAME));
            }

        }
    }


    /**
     * Returns null when the file cannot be opened or parsed. The outer finally deletes the file on
     * every path, including parse failures, and the inner finally closes the reader.
     */
    public SSOAuthModel getSigninRequestURL(String filePath) {
        SSOAuthModel m = null;
        try {
            InputStreamReader stream = InfolinkUtils.getInputStreamReaderFromFile(filePath);
            if (stream != null) {
                try {
                    m = InfolinkUtils.getGsonInstance().fromJson(stream, SSOAuthModel.class);
                } finally {
                    stream.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }finally {
            FrameworkUtil.deleteFile(filePath);
        }

        return m;

    }

    @Override
    public void onClick(View v) {
        // The privacy policy and EULA links open the same dialog fragment and differ only in the
        // KEY argument; with no network a toast is shown instead.
        switch (v.getId()){
            case R.id.pp:
                if (ARCFrameWork.isNetworkAvailable()) {
                    PrivacyPolicyFragment privacyPolicyFragment=new PrivacyPolicyFragment();
                    Bundle b= new Bundle();
                    b.putString("KEY","PP");
                    privacyPolicyFragment.setArguments(b);
                    privacyPolicyFragment.show(getActivity().getSupportFragmentManager(),"");

                } else {
                    Toast.makeText(requireContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.eula:
                if (ARCFrameWork.isNetworkAvailable()) {
                    PrivacyPolicyFragment privacyPolicyFragment=new PrivacyPolicyFragment();
                    Bundle b= new Bundle();
                    b.putString("KEY","EULA");
                    privacyPolicyFragment.setArguments(b);
                    privacyPolicyFragment.show(getActivity().getSupportFragmentManager(),"");

                } else {
                    Toast.makeText(requireContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                }
                break;
            
        }


            
        }

}
