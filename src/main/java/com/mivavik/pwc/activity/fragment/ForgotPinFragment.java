/*
 * Shows a form where the user enters a username or email and asks the server to send a forgotten
 * PIN. A click on the request button validates the input, tells the host activity to show
 * progress, and runs a background network task with this fragment as its callback. onResult then
 * hides the progress and shows either a success line or a snackbar. The host activity must
 * implement OnForgotPinInteractionListener, which is cached in onAttach and cleared in onDetach.
 * init must run before any click or result so that the view fields are set.
 */
package com.mivavik.pwc.activity.fragment;

import android.content.Context;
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
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.tileviewer.Utils.Utils;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets the user enter a username or email to request a forgotten PIN.
 * Use the {@link ForgotPinFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ForgotPinFragment extends Fragment implements View.OnClickListener, Callback<ServerResponse> {

    /**
     * Anchor for snackbars and the default focus target when validation fails; set in init.
     */
    private View mRootView;

    private TextView successMessage;
    private TextView back_to_login_text;
    private Button requestPin;
    private EditText email_text;
    private RelativeLayout rootview;
    /**
     * Holds the most recent snackbar created by showSnackMessage.
     */
    private Snackbar mSnackbar;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnForgotPinInteractionListener mListener;

    public ForgotPinFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment with an empty argument bundle.
     *
     * @return A new instance of fragment ForgotPinFragment.
     */
    public static ForgotPinFragment newInstance() {
        ForgotPinFragment fragment = new ForgotPinFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResult(Collection<?> result, int taskCode) {
        // With no host attached, the result is dropped before any view is touched, and the
        // progress indicator is not hidden either.
        if (mListener == null) {
            return;
        }

        // off progress
        if (mListener != null) {
            mListener.showProgress(false);
        }

        // in case of call failed
        ServerResponse mServerResponse = (ServerResponse) new ArrayList<>(result).get(0);
        if (mServerResponse != null) {
            if (!mServerResponse.isError()) {

                //check if the body info is empty so everything seems to be fine.
                if (TextUtils.isEmpty(mServerResponse.getServerResponseStr().getmBodyInfo())) {
                    //send and email
                    successMessage.setText(getResources().getString(R.string.forgot_pin_mail));
                    successMessage.setTextColor(getResources().getColor(R.color.green));
                    ((LoginOrForgotPwdActivity) getActivity()).setRemainPinCount(5);


                } else {
                    //in case of some error show snack bar.
                    try {
                        // The body must be a JSON object with an ErrorMessage string. If parsing
                        // fails or the key is missing, the exception is only printed and no
                        // message is shown.
                        JSONObject mErrorJson = new JSONObject(mServerResponse.getServerResponseStr().getmBodyInfo());
                        showSnackMessage(mErrorJson.getString("ErrorMessage"));
                    } catch (JSONException e1) {
                        e1.printStackTrace();

                    }
                }
            } else {
                // When the response is flagged as an error, a generic message is shown instead of
                // server text.
                showSnackMessage("Unable to process request.");
            }

        } else {
            showSnackMessage("Internet not available, Please check your network settings.");
        }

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_forgot_pin, container, false);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);

    }

    private void init(View view) {

        mRootView = view.findViewById(R.id.forgot_pin_form);


        requestPin = (Button) view.findViewById(R.id.requestPin);
        back_to_login_text = (TextView) view.findViewById(R.id.back_to_login_text);
        email_text = (EditText) view.findViewById(R.id.email_text);
        successMessage = (TextView) view.findViewById(R.id.successMessage);
        requestPin.setOnClickListener(this);
        back_to_login_text.setOnClickListener(this);

        // Looked up in the activity rather than the fragment view, so the padding applies to the
        // host's root layout.
        rootview =  getActivity().findViewById(R.id.root);
        // Landscape phones get a small right padding.
        if (getActivity().getResources().getConfiguration().orientation == 2 && !InfolinkUtils.isTablet(getActivity())) {
            rootview.setPadding(0, 0, 25, 0);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Assumes the fragment's root view is a ViewGroup; its children are replaced with a fresh
        // layout for the new orientation.
        ViewGroup container = (ViewGroup) getView();
        populateViewForOrientation(inflater, container);
    }

    private void populateViewForOrientation(LayoutInflater inflater, ViewGroup container) {
        Utils.hideKeyboard(getActivity());
        // The old views are removed so that the inflate below, which attaches to container, does
        // not stack a second form on top.
        container.removeAllViewsInLayout();
        // With a non-null root and attach on, inflate returns container itself. init then searches
        // the whole container and binds the fields and click listeners to the new views, and any
        // text typed in the old field is lost.
        final  View root = inflater.inflate(R.layout.fragment_forgot_pin, container);
        init(root);
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onForgotPinInteraction();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, so later calls through mListener never reach a host of the wrong
        // type.
        if (context instanceof OnForgotPinInteractionListener) {
            mListener = (OnForgotPinInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so a later result is ignored.
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.requestPin:
                makeRequestPin();
                break;
            case R.id.back_to_login_text:
                if (mListener != null) {
                    mListener.onTwoStepEnabled();
                }
                break;
        }
    }

    private void makeRequestPin() {
        String loginId = email_text.getText().toString();
        boolean cancel = false;
        View focusView = mRootView;
        // The checks run in order: a missing network takes priority over an empty field. Only the
        // empty-field case moves focus to email_text; otherwise focus goes back to the form root.
        if (!ARCFrameWork.isNetworkAvailable()) {
            showSnackMessage("Internet not available, Please check your network settings.");
            cancel = true;
        } else if (TextUtils.isEmpty(loginId)) {
            focusView = email_text;
            showSnackMessage("Please provide the username or email.");
            cancel = true;
        }
        if (cancel) {
            // There was an error; don't send the request and focus the
            // field with the error.
            focusView.requestFocus();
        } else {
            if (mListener != null) {
                mListener.showProgress(true);
            }
            HashMap<Object, Object> initMap=  new HashMap<Object, Object>();
            // The task is built with NetworkOperation, this fragment as its callback, an empty map
            // and the name networkCommunication. It receives the map from populateRequestInfo as
            // its single argument.
            ArcBaseAsyncTask<ServerResponse> mNetworkCommTask = new ArcBaseAsyncTask<ServerResponse>(ServerResponse.class,
                    NetworkOperation.getInstance(getActivity()), this, initMap, "networkCommunication");
            mNetworkCommTask.setContext(getActivity());
            // execute returns at once; the outcome arrives later in onResult, which hides the
            // progress shown above.
            mNetworkCommTask.execute(populateRequestInfo(loginId));

        }
    }

    // Request info keyed by position: 1 url, 2 header, 3 body, 4 params, 5 and 6 flags.
    private HashMap<Object, Object> populateRequestInfo(String loginID) {
        // The body and params are left empty, so the login id goes only in the header map under
        // key 2.
        HashMap<Object, Object> requestInfoMap = new HashMap<Object, Object>();
        requestInfoMap.put(1, WebApi.getInstance().getTwoStepAuthenticationForgetPin());
        requestInfoMap.put(2, populateHeaderInfo(loginID));
        requestInfoMap.put(3, new JSONObject());
        requestInfoMap.put(4, new JSONArray());
        requestInfoMap.put(5, true);
        requestInfoMap.put(6, true);
        return requestInfoMap;
    }

    //populate header info.
    private Object populateHeaderInfo(String loginId) {

        HashMap<Object, Object> lHeaderInfoMap = new HashMap<Object, Object>();
        // The login id is encrypted before it is stored under LoginId, so the plain value never
        // enters the request map.
        String email = Encryption.getInstance().encryptString(loginId);
        lHeaderInfoMap.put("LoginId", email);

        return lHeaderInfoMap;
    }

    private void showSnackMessage(String string) {


        // LENGTH_INDEFINITE keeps the message up until the user taps DISMISS or another snackbar
        // replaces it.
        Snackbar snackbar =Snackbar
                .make( mRootView, string, Snackbar.LENGTH_INDEFINITE );

        snackbar
                .setAction("DISMISS", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

        snackbar.setActionTextColor(Color.RED);

        mSnackbar = snackbar;

        mSnackbar.show();
    }

    /**
     * Implemented by the host activity. showProgress is called with true before the request and
     * with false in onResult. onTwoStepEnabled handles the back-to-login link, and
     * onForgotPinInteraction is reached only from onButtonPressed.
     */
    public interface OnForgotPinInteractionListener {

         void onForgotPinInteraction();
         void showProgress(boolean show);
         void onTwoStepEnabled();
    }
}
