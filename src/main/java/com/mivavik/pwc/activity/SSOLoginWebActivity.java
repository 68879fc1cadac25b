/*
 * Hosts a single sign-on page in a WebView. init reads the sign-in URL, validation URL and email
 * from the launching intent's extras, then builds the SSOScriptInterface with this activity as
 * both arguments. setWebViewClient registers that interface under the name "HtmlViewer" before
 * loading the sign-in URL. When a page load starts at the validation URL, the client injects
 * JavaScript that reads the first SAMLResponse form field and passes it to the interface. Progress
 * is shown between page start and finish through the listener whenever one is set.
 */
package com.mivavik.pwc.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.mivavik.framework.async.Callback;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.pwc.listeners.OnLoginFragmentInteractionListener;
import com.mivavik.pwc.utils.SSOScriptInterface;

import java.util.Collection;

public class SSOLoginWebActivity extends Activity implements View.OnClickListener,
        SSOScriptInterface.samlResponseListner, Callback<ServerResponse> {
    private WebView sso_login_webview;
    private ImageView btn_back;

    private String signInUrl;
    private String validationUrl;
    private String mAuthEmail;
    private SSOScriptInterface myJavaScriptInterface;
    private OnLoginFragmentInteractionListener mListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssologin_web_fragment);
        init();
    }

    private void init() {
        btn_back = findViewById(R.id.btn_back);
        sso_login_webview = findViewById(R.id.sso_login_webview);

        // getExtras() must not be null here, or init throws. The keys must match those used by the
        // launching side exactly, including "SignnUrl".
        signInUrl = getIntent().getExtras().getString("SignnUrl");
        validationUrl = getIntent().getExtras().getString("ValidationUrl");

        mAuthEmail = getIntent().getExtras().getString("AuthEmail");

        // The interface has to exist before setWebViewClient runs, because that method registers
        // it with the WebView.
        myJavaScriptInterface = new SSOScriptInterface(
                this, this);

        btn_back.setOnClickListener(this);
        setWebViewClient();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:

                break;
        }
    }

    private void setWebViewClient() {
        sso_login_webview.setWebViewClient(new SSOWebViewClient());

        WebSettings webSettings = sso_login_webview.getSettings();
        // JavaScript must be on, or neither the injected javascript: URL nor the HtmlViewer bridge
        // would run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDomStorageEnabled(true);

        // Registered before loadUrl so the HtmlViewer object is present in the pages loaded from
        // here on.
        sso_login_webview.addJavascriptInterface(myJavaScriptInterface,
                "HtmlViewer");

        // A null or empty sign-in URL leaves the WebView blank.
        if (!TextUtils.isEmpty(signInUrl)) {
            sso_login_webview.loadUrl(signInUrl);
        }
    }

    public class SSOWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (mListener != null) {
                mListener.showProgress(true);
            }

            // This is an exact string match, so a URL that differs only in its query or a trailing
            // slash will not trigger the SAML extraction.
            if (url.equals(validationUrl)) {
                if (mListener != null) {
                    mListener.showProgress(false);
                }

                // Hands the SAML response of the validation page to the script interface
                view.loadUrl("javascript:function myFunction() { "
                        + "var x = document.getElementsByName('SAMLResponse')[0].value; "
                        + "window.HtmlViewer.showSAMLResponse(x); } "
                        + "myFunction();");
                Toast.makeText(SSOLoginWebActivity.this, "Matched",
                        Toast.LENGTH_SHORT).show();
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
        public boolean shouldOverrideUrlLoading(WebView view,
                                                WebResourceRequest request) {
            // Keeps the default behaviour, so the WebView itself loads every navigation, including
            // redirects.
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    @Override
    public void onResult(Collection<?> response, int requestType) {
    }

    @Override
    public void onSAMLResponse(String samlResponse) {
    }
}
