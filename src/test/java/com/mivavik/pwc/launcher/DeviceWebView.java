package com.mivavik.pwc.launcher;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

/**
 * A WebView as a device has it: each page it is asked to load starts and finishes, its clients told so on the main
 * thread after the call (no page content is needed; Robolectric's default tells them nothing). A script run in the
 * page (a "javascript:" URL) loads no page; with no browser engine here it does nothing.
 */
@Implements(WebView.class)
public class DeviceWebView extends ShadowWebView {
    public DeviceWebView() {
        performSuccessfulPageLoadClientCallbacks();
    }

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (url != null && url.startsWith("javascript:")) return;
        super.loadUrl(url, additionalHttpHeaders);
    }
}
