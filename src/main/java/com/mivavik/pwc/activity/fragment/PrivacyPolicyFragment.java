/*
 * Shows a full-screen, non-cancellable dialog whose WebView loads the privacy policy or the EULA,
 * chosen by the KEY argument, through an embedded document viewer URL. After each page finishes,
 * injected script counts the page elements of one class and reports the count through a JavaScript
 * alert, which onJsAlert intercepts. A count of one or more removes another element and closes the
 * loader. A count of zero replaces the dialog with a fresh copy whose RETRY value is one higher.
 * The loader is a ProgressDialog created on page start and held in a field that the callbacks and
 * the done button share.
 */
package com.mivavik.pwc.activity.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.pwc.activity.R;

public class PrivacyPolicyFragment extends DialogFragment implements View.OnClickListener {
    View view = null;
    TextView done, title;
    private WebView webview;
    /**
     * The last count reported by the page script.
     */
    int length;
    ProgressDialog progressDialog;
    String key;
    /**
     * Set on the first page start and never cleared. Until then, done does not close the dialog.
     */
    Boolean isPageStarted = false;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.privacy_policy, container, false);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        getDialog().setCanceledOnTouchOutside(false);
        this.setCancelable(true);
        // The later call wins, so back does not cancel the dialog. With outside touches also off,
        // done is the user's way out.
        this.setCancelable(false);
        done = view.findViewById(R.id.done);
        title = view.findViewById(R.id.title);
        done.setOnClickListener(this);

        webview = view.findViewById(R.id.webview);

        // KEY must be present. A value other than PP or EULA, compared ignoring case, loads
        // nothing, so no page starts and no loader appears.
        key = this.getArguments().getString("KEY");

        if (key.equalsIgnoreCase("PP")) {
            title.setText("Privacy Policy");
            startWebView("https://docs.google.com/gview?embedded=true&url=https://www.vendor.example/uploads/Privacy_Policy.pdf");
        } else if (key.equalsIgnoreCase("EULA")) {
            title.setText("EULA");
            startWebView("https://docs.google.com/gview?embedded=true&url=https://www.vendor.example/uploads/EULA.pdf");
        }
        return view;

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The dialog window fills the screen on a white background.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    private void startWebView(String url) {

        // JavaScript is needed for both injected scripts and the alert that carries the count
        // back.
        webview.getSettings().setJavaScriptEnabled(true);


        webview.loadUrl(url);

        webview.setWebChromeClient(new WebChromeClient() {
            Handler mHandler = new Handler();

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.e("Progress", newProgress + "");
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // the page script reports the number of matching viewer elements through an alert
                length = Integer.parseInt(message);
                // Confirming the result and returning true consume the alert, so no alert box is
                // shown.
                result.confirm();
                if (length >= 1) {


                    webview.loadUrl("javascript:document.querySelector('.ndfHFb-c4YZDc-Wrql6b').remove()");
                    // The loader is closed 500 ms later, and only while the activity is alive. A
                    // null loader throws inside the try and is caught.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (progressDialog.isShowing()) {
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        progressDialog.dismiss();
                                        progressDialog = null;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 500);
                    Log.d("debugtag", "yes");
                } else if (getArguments().getInt("RETRY") < 3) {
                    Log.d("debugtag", "no");
                    // With a count of zero, a fresh copy of this dialog is shown with the same
                    // key, at most three times. This one dismisses after 500 ms, so the load is
                    // retried.
                    PrivacyPolicyFragment fragment = new PrivacyPolicyFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY", key);
                    bundle.putInt("RETRY", getArguments().getInt("RETRY") + 1);
                    fragment.setArguments(bundle);
                    fragment.show(getActivity().getSupportFragmentManager(), "");
                    Runnable mRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                            dismiss();
                        }
                    };
                    mHandler.postDelayed(mRunnable, 500);
                } else if (progressDialog != null && progressDialog.isShowing()) {
                    // After the last retry the page stays as shown, with the loader closed, and
                    // done closes the dialog.
                    progressDialog.dismiss();
                }
                return true;
            }
        });

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links are loaded inside the same web view instead of leaving the dialog.
                view.loadUrl(url);
                return true;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.d("debugtag", "page started");
                isPageStarted = true;
                super.onPageStarted(view, url, favicon);
                // At most one loader exists per dialog. It stays until a rendered page is reported,
                // done is pressed or a retry replaces the dialog.
                if (progressDialog == null) {
                    // The loader is attached to the activity that FrameworkUtil reports as
                    // running, and it cannot be cancelled by the user.
                    progressDialog = new ProgressDialog(FrameworkUtil.getRunningActivity());
                    progressDialog.setMessage("Loading...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The count is sent as the alert's message text, which onJsAlert parses as an int.
                webview.loadUrl("javascript:var i=document.getElementsByClassName('ndfHFb-c4YZDc-cYSp0e-s2gQvd').length;window.alert(i.toString());");
                Log.d("debugtag", "finished");

            }

            @Override
            public void onLoadResource(WebView view, String url) {


            }
        });


    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.done:
                // Done always closes the loader, but it closes the dialog only after a page has
                // started.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                if(isPageStarted)
                dismiss();
                break;

        }
    }
}
