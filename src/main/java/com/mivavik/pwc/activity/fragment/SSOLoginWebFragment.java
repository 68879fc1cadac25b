/*
 * Runs a single sign-on login inside a WebView: it loads the sign-in page, and when the validation
 * URL is reached it injects script that reads the SAMLResponse form field and hands it back
 * through the HtmlViewer JavaScript interface. That value is posted with the email to the sign-in
 * service; a token in the reply headers starts a second request for license info with that token.
 * Only a non-empty license list stores the token, saves the user profile from the first reply's
 * file and reports success to the hosting activity. An empty or null list deletes that file and
 * sends the listener back, and cookies are cleared on load errors and on detach.
 */
package com.mivavik.pwc.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.mivavik.businessobject.models.AccountSettings;
import com.mivavik.businessobject.models.InfolinkUser;
import com.mivavik.businessobject.models.LicenseInfo;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.async.ArcBaseAsyncTask;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.listeners.OnLoginFragmentInteractionListener;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.pwc.utils.ResponseUtils;
import com.mivavik.pwc.utils.SSOScriptInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SSOLoginWebFragment extends Fragment implements View.OnClickListener, SSOScriptInterface.samlResponseListner, Callback<ServerResponse> {
    /**
     * Request codes passed to setResponseCode and returned as requestId in onResult;
     * SIGNIN_REQUEST selects the sign-in branch, and any other value is handled as the license
     * reply.
     */
    private static final int SIGNIN_REQUEST = 1000;
    private static final int PACKAGE_ITEM_REQUEST = 1001;

    private ImageView btn_back;
    private WebView sso_login_webview;
    /**
     * These three are filled from the fragment arguments in init.
     */
    private String signInUrl;
    private String validationUrl;
    private String mAuthEmail;

    private SSOScriptInterface myJavaScriptInterface;
    private OnLoginFragmentInteractionListener mListener;
    /**
     * Path of the file holding the sign-in reply body, kept between the two requests so
     * saveUserInfo can parse it only after the license check passes.
     */
    String signingUrlResponsePath;
    /**
     * Token from the sign-in reply headers; it is written to preferences only once the license
     * list comes back non-empty.
     */
    String accessToken;

    public SSOLoginWebFragment() {
    }

    /**
     * The bundle keys must match the ones read in init, including the "SignnUrl" spelling.
     */
    public static SSOLoginWebFragment newInstance(String signingUrl, String validateUrl, String email) {
        SSOLoginWebFragment fragment = new SSOLoginWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("SignnUrl", signingUrl);
        bundle.putString("ValidationUrl", validateUrl);
        bundle.putString("AuthEmail", email);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Removes every WebView cookie, so the next sign-in starts without the previous session. From
     * Lollipop MR1 on, removal is asynchronous and flush persists it; older versions start
     * CookieSyncManager before removing and sync afterwards so the removal is written out.
     */
    public static void clearCookies(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init runs each time the view is created, so every new view reloads the sign-in URL.
        View view = inflater.inflate(R.layout.ssologin_web_fragment, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        btn_back = (ImageView) view.findViewById(R.id.btn_back);
        sso_login_webview = (WebView) view.findViewById(R.id.sso_login_webview);

        // getArguments is assumed non-null, so the fragment must be built through newInstance.
        signInUrl = getArguments().getString("SignnUrl");
        validationUrl = getArguments().getString("ValidationUrl");
        mAuthEmail = getArguments().getString("AuthEmail");

        // The interface gets this fragment as its listener, which is how onSAMLResponse receives
        // the value read by the injected script.
        myJavaScriptInterface = new SSOScriptInterface(getActivity(), this);

        btn_back.setOnClickListener(this);
        setWebViewClient();
    }


    @SuppressLint("JavascriptInterface")
    private void setWebViewClient() {
        sso_login_webview.setWebViewClient(new SSOWebViewClient());
        sso_login_webview.setWebViewClient(new SSOWebViewClient());
        // JavaScript must be on for both the injected script and the bridge; the bridge name
        // "HtmlViewer" must match window.HtmlViewer in that script. The URL loads only after the
        // client and interface are set, so the first page is already observed.
        sso_login_webview.getSettings().setJavaScriptEnabled(true);
        sso_login_webview.getSettings().setAllowContentAccess(true);
        sso_login_webview.getSettings().setDomStorageEnabled(true);
        sso_login_webview.addJavascriptInterface(myJavaScriptInterface, "HtmlViewer");
        // A null or empty sign-in URL leaves the WebView blank.
        if (!TextUtils.isEmpty(signInUrl)) {
            sso_login_webview.loadUrl(signInUrl);
        }
    }

    /**
     * Watches page loads to toggle the host's progress indicator, to spot the validation URL and
     * to abandon the login on load errors.
     */
    public class SSOWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(final WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (mListener != null) {
                mListener.showProgress(true);
            }
            // Exact string match here; shouldInterceptRequest runs the same extraction on a
            // case-insensitive substring match, so both paths can fire for one validation page.
            if (url.equals(validationUrl)) {
                mListener.showProgress(false);
                // Reads the SAML response from the page and hands it to the JavaScript interface
                view.loadUrl("javascript:function myFunction() { var x = document.getElementsByName('SAMLResponse')[0].value; window.HtmlViewer.showSAMLResponse(x); } myFunction();");
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mListener != null) {
                mListener.showProgress(false);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This overload is called for failed requests of any resource, not only the main page,
            // so any such failure clears cookies and sends the user back with the connection-reset
            // message.
            super.onReceivedError(view, request, error);
            if (mListener != null) {
                SSOLoginWebFragment.clearCookies(getActivity());
                mListener.onBackPressedFromSSOWeb(false, true, true, getString(R.string.webview_connection_reset));
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returns the default result, so the WebView itself follows every navigation.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

            // shouldInterceptRequest runs off the main thread, which is why the progress and
            // script calls below are posted to the WebView. Lower-casing both sides and using
            // contains makes the test case-insensitive and also matches the validation URL with a
            // query string appended.
            String newurl = request.getUrl().toString().toLowerCase();

            if (newurl.contains(validationUrl.toLowerCase())) {
                sso_login_webview.post(new Runnable() {
                    @Override
                    public void run() {
                        mListener.showProgress(false);
                        sso_login_webview.loadUrl("javascript:function myFunction() { var x = document.getElementsByName('SAMLResponse')[0].value; window.HtmlViewer.showSAMLResponse(x); } myFunction();");
                    }
                });
            }
            // The request is not changed; the default result lets the WebView load it normally.
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; it leaves the web login without the error message flag.
        switch (v.getId()) {
            case R.id.btn_back: {
                if (mListener != null) {
                    mListener.onBackPressedFromSSOWeb(false, true, false, null);
                }
                break;
            }
        }
    }

    @Override
    public void onSAMLResponse(String res) {
        // A null or empty SAML value is ignored, so the page stays as it is and no request is
        // sent.
        if (!TextUtils.isEmpty(res)) {
            callSignInSSO(res);
        }
    }

    private void callSignInSSO(String res) {
        // Without a network a toast is shown and nothing is retried; the SAML value is dropped.
        if (ARCFrameWork.isNetworkAvailable()) {
            // This fragment is the callback, so the reply reaches onResult tagged with
            // SIGNIN_REQUEST.
            ArcBaseAsyncTask<ServerResponse> asyncTask = new ArcBaseAsyncTask<ServerResponse>(ServerResponse.class, NetworkOperation.getInstance(getActivity()), this, new HashMap<Object, Object>(), "networkCommunication");
            asyncTask.setContext(getActivity());
            asyncTask.setResponseCode(SIGNIN_REQUEST);
            asyncTask.execute(populateRequestInfo(mAuthEmail, res));
        } else {
            Toast.makeText(getActivity(), getString(R.string.network_error_msg), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResult(Collection<?> collection, int requestId) {
        // Only the first element is used, so the collection must hold at least one response.
        ArrayList<?> arrayList = new ArrayList<>(collection);
        ServerResponse response = (ServerResponse) arrayList.get(0);

        if (requestId == SIGNIN_REQUEST) {
            // A null or error response does nothing further and leaves the user on the web page.
            if (response != null && !response.isError()) {
                HashMap<String, String> mHeaderInfo = response.getServerResponseStr().getmHeaderInfo();
                // The lookup is case-sensitive on "Tokenkey", while the license request sends the
                // token under "TokenKey".
                accessToken = mHeaderInfo.get("Tokenkey");
                if (accessToken != null) {
                    // The body file is only located here; it is parsed or deleted later depending
                    // on the license result.
                    signingUrlResponsePath = response.getServerResponseStr().getNetworkStreamFilePath();
                    checkPackageItemService(accessToken);
                } else {
                    if (mListener != null) {
                        // The 100 ms postDelayed runs the navigation from the view's message queue
                        // after onResult has returned.
                        getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onBackPressedFromSSOWeb(true, false, false, null);
                            }
                        }, 100);
                    }
                }
            }
        } else {
            if (response != null && !response.isError()) {
                String filePath = response.getServerResponseStr().getNetworkStreamFilePath();
                Gson gson = InfolinkUtils.getGsonInstance();
                // A TypeToken is needed because Gson cannot recover the List element type from a
                // raw class.
                Type type = new TypeToken<List<LicenseInfo>>(){}.getType();
                try {
                    // A parse failure skips every later step, including the token removal below,
                    // and is only printed, so no listener call follows.
                    ArrayList<LicenseInfo> data = gson.fromJson(InfolinkUtils.getInputStreamReaderFromFile(filePath), type);
                    // NetworkOperation stored the sign-in reply's token: only a licensed login keeps it
                    getActivity().getSharedPreferences("AppCredPref", Context.MODE_PRIVATE).edit().remove("Tokenkey").commit();
                    // Null comes from an empty body or a JSON null; a list of size zero means no
                    // license, and both send the user back.
                    if (data != null) {
                        if (data.size() > 0) {
                            if (mListener != null) {
                                SharedPreferences preferences = getActivity().getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                // A stored SupportUrl is dropped on each successful login.
                                if (preferences.contains("SupportUrl")) {
                                    editor.remove("SupportUrl");
                                }
                                // The token is committed here together with IsTwoStepEnabled set
                                // to false, before the profile is saved.
                                editor.putString("Tokenkey", accessToken);
                                editor.putBoolean("IsTwoStepEnabled", false);
                                editor.commit();
                                // saveUserInfo runs before the success callback and deletes the
                                // reply file when it finishes.
                                saveUserInfo(signingUrlResponsePath);
                                getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mListener.onSuccessSSOLogin();
                                    }
                                }, 100);
                            }
                        } else {
                            if (mListener != null) {
                                // The sign-in reply file is deleted because the profile will not
                                // be saved.
                                FrameworkUtil.deleteFile(signingUrlResponsePath);
                                getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mListener.onBackPressedFromSSOWeb(false, false, false, null);
                                    }
                                }, 100);
                            }
                        }
                    } else {
                        if (mListener != null) {
                            FrameworkUtil.deleteFile(signingUrlResponsePath);
                            getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mListener.onBackPressedFromSSOWeb(false, false, false, null);
                                }
                            }, 100);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; any other host fails at attach with a
        // RuntimeException.
        if (context instanceof OnLoginFragmentInteractionListener) {
            mListener = (OnLoginFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnLoginFragmentInteractionListener");
        }
    }

    /**
     * Integer keys 1 to 6 carry the sign-in URL, headers, JSON body, an empty JSON array and two
     * true flags, in that order of keys.
     */
    private HashMap<Object, Object> populateRequestInfo(String authUEmail, String authSAMLResponse) {
        HashMap<Object, Object> hashMap = new HashMap<Object, Object>();
        hashMap.put(1, WebApi.getInstance().getSignInSSOUrl());
        hashMap.put(2, populateHeaderInfo());
        hashMap.put(3, populateBodyInformation(authUEmail, authSAMLResponse));
        hashMap.put(4, new JSONArray());
        hashMap.put(5, true);
        hashMap.put(6, true);
        return hashMap;
    }

    private HashMap<String, String> populateHeaderInfo() {
        HashMap<String, String> headerInfo = new HashMap<>();
        headerInfo.put("Content-Type", "application/json");
        return headerInfo;
    }

    /**
     * JSONObject.put with a null value removes the key, so a null email yields a body without
     * "Email" rather than an error.
     */
    private JSONObject populateBodyInformation(String authUEmail, String authSAMLResponse) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("Email", authUEmail);
            jsonObject.put("SAMLresponse", authSAMLResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Turns the sign-in reply body into a user record, merges it with any stored row, writes it
     * and its settings to the database and copies key fields to preferences.
     */
    private void saveUserInfo(String path) {
        InfolinkUser infolinkUser = null;
        // try-with-resources closes the reader, and finally deletes the file whether or not
        // parsing worked, so the file is read only once.
        try (InputStreamReader reader = InfolinkUtils.getInputStreamReaderFromFile(path)) {
            if (reader != null) {
                Gson gson = InfolinkUtils.getGsonInstance();
                infolinkUser = gson.fromJson(reader, InfolinkUser.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FrameworkUtil.deleteFile(path);
        }
        if (infolinkUser != null) {
            // Looks up the stored row for the same PWUserID so its sync context can be carried
            // over.
            String selQueryUser = "SELECT * FROM " + InfolinkUser.class.getSimpleName() + " WHERE " + InfolinkUser.class.getSimpleName() + ".PWUserID=" + infolinkUser.getPWUserID();
            InfolinkUser localUser;
            try {
                List<InfolinkUser> infolinkUserList = (List<InfolinkUser>) SQLOperation.select(InfolinkUser.class, selQueryUser);
                // An empty result throws on get(0) and is caught, so a first login proceeds with
                // localUser null.
                localUser = infolinkUserList.get(0);
            } catch (Exception e) {
                e.printStackTrace();
                localUser = null;
            }
            if (!(localUser == null)) {
                // A non-empty stored sync context replaces the one from the server; an empty one
                // is left as the server sent it.
                if (!TextUtils.isEmpty(localUser.getLastSyncContext())) {
                    infolinkUser.setLastSyncContext(localUser.getLastSyncContext());
                }
            }
            if (infolinkUser.getTimeZone() == null) {
                infolinkUser.setTimeZone("pst");
            }
            // higherTableInfo identifies the user row by PWUserID; attributeTableInfo passes the
            // same id to each settings row.
            HashMap<Object, Object> higherTableInfo = new HashMap<>();
            HashMap<String, Object> attributeTableInfo = new HashMap<>();
            higherTableInfo.put("PWUserID", infolinkUser.getPWUserID());
            attributeTableInfo.put("PWUserID", infolinkUser.getPWUserID());
            // Nested objects are copied into flat ID and name fields because those nested fields
            // are named in breakParams for the insert.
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
            // Names of the nested fields passed to the insert as breakParams; the settings list
            // among them is inserted row by row below.
            List<String> breakParams = new ArrayList<>();
            breakParams.add("accountSettingses");
            breakParams.add("business");
            breakParams.add("occupation");
            breakParams.add("country");
            breakParams.add("state");
            SQLOperation.insertWithSpecialValuesWithoutUrlDecoding(infolinkUser, null, breakParams, InfolinkUser.class.getSimpleName(), higherTableInfo);
            if (infolinkUser.getAccountSettingses() != null) {
                List<AccountSettings> accountSettingsList = infolinkUser.getAccountSettingses();
                higherTableInfo.put("PWUserID", infolinkUser.getPWUserID());
                for (AccountSettings cs : accountSettingsList) {
                    // Each settings row is keyed by PWUserID plus its Key, and the Key is removed
                    // after each insert so the map ends holding only PWUserID.
                    higherTableInfo.put("Key", cs.getKey());
                    SQLOperation.insertWithSpecialValuesWithoutUrlDecoding(cs, attributeTableInfo, null, AccountSettings.class.getSimpleName(), higherTableInfo);
                    higherTableInfo.remove("Key");
                }
            }
            SharedPreferences preferences = getActivity().getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("PWUserID", infolinkUser.getPWUserID());
            editor.putString("PWUserName", infolinkUser.getUserName());
            editor.putLong("PWAccountID", infolinkUser.getPWAccountID());
            editor.putString("PWCompanyName", infolinkUser.getCompanyName());
            editor.putString("WorkPhone", infolinkUser.getPhone());
            editor.putBoolean("IsFromLogin", true);
            // displayName is set to the login email, not to a name from the profile.
            editor.putString("displayName", mAuthEmail);
            editor.putString("userTimeZone", infolinkUser.getTimeZone());
            editor.commit();
        }
    }

    @Override
    public void onDetach() {
        // After detach the listener is null, so the callbacks guarded by a null check skip the
        // host.
        if (mListener != null) {
            mListener = null;
        }
        // Cookies are cleared only if the view was ever created.
        if (sso_login_webview != null) {
            clearCookies(getActivity());
        }
        super.onDetach();
    }

    /**
     * Sends the profile info request with the new token; its reply reaches onResult tagged
     * PACKAGE_ITEM_REQUEST and is parsed as a license list.
     */
    private void checkPackageItemService(String tokenKey){
        HashMap<Object, Object> hmUrlInfo = new HashMap<Object, Object>();
        if (ARCFrameWork.isNetworkAvailable()) {
            ArcBaseAsyncTask<ServerResponse> smAsyncTask = new ArcBaseAsyncTask<ServerResponse>(ServerResponse.class, NetworkOperation.getInstance(getActivity()), this, hmUrlInfo, "networkCommunication");
            smAsyncTask.setContext(getActivity());
            smAsyncTask.setResponseCode(PACKAGE_ITEM_REQUEST);
            // Runs on the framework executor with an empty JSON body and array, unlike the sign-in
            // request, which uses the default execute.
            smAsyncTask.executeOnExecutor(ARCFrameWork.getInstance().getExecutor(), ResponseUtils.callNetworkApiForInfoLink(WebApi.getInstance().getProfileInfo(), makeProfileHeaderInfo(tokenKey), new JSONObject(), new JSONArray()));
        } else {
            Toast.makeText(getActivity(), getString(R.string.network_error_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the headers for the profile request, sending the token under "TokenKey" together with
     * a JSON content type.
     */
    public static HashMap<String, String> makeProfileHeaderInfo(String infoLinkKey) {
        HashMap<String, String> mHeaderInfo = new HashMap<String, String>();
        mHeaderInfo.put("TokenKey", infoLinkKey);
        mHeaderInfo.put("Content-Type", "application/json");
        return mHeaderInfo;
    }
}
