package com.mivavik.pwc.launcher;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.htmlunit.BrowserVersion;
import org.htmlunit.Page;
import org.htmlunit.WebClient;
import org.htmlunit.WebConnection;
import org.htmlunit.WebRequest;
import org.htmlunit.WebResponse;
import org.htmlunit.WebResponseData;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.util.NameValuePair;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A WebView as a device has it, its pages fetched and run by a browser engine (HtmlUnit). Each http(s) page it is
 * asked to load is fetched over the device's network, which here reaches this machine's stand-ins (the setting
 * app.server.base stands in for every page's scheme and host), and its clients are told on the main thread, after
 * the call, that it started and finished. A "javascript:" URL runs in the page shown, and the page's window.alert
 * reaches the WebChromeClient's onJsAlert. Other URLs (file:, about:) load no content; a page handed over as data
 * (loadDataWithBaseURL) is laid out from it.
 * The engine lays out no graphics: the page shows as its text, line by line.
 */
@Implements(WebView.class)
public class DeviceWebView extends ShadowWebView {
    @RealObject
    private WebView view;
    private WebClient engine;
    private Page page;

    public DeviceWebView() {
        performSuccessfulPageLoadClientCallbacks();
    }

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (url != null && url.startsWith("javascript:")) {
            if (page instanceof HtmlPage && view.getSettings().getJavaScriptEnabled()) run(url.substring(11));
            return;
        }
        page = null;
        if (url != null && url.matches("(?i)https?://.*") && System.getProperty("app.server.base") != null) {
            try {
                page = engine().getPage(url);
                view.setWillNotDraw(false);
            } catch (IOException e) {
                e.printStackTrace(); // the page stays empty, as a device shows a page that can't be reached
            }
        }
        super.loadUrl(url, additionalHttpHeaders);
    }

    /** A page handed over as its text (a mail's body): the engine lays it out as it does a fetched one. */
    @Implementation
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        try {
            page = engine().loadWebResponseInto(new org.htmlunit.StringWebResponse(data == null ? "" : data, org.htmlunit.util.UrlUtils.URL_ABOUT_BLANK), engine.getCurrentWindow());
            view.setWillNotDraw(false);
        } catch (IOException e) {
            page = null;
        }
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    /** It takes the room its parent gives it (the host's WebView measures and places nothing, so it stayed 0 x 0). */
    @Implementation
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        view.new PrivateAccess().setMeasuredDimension(View.getDefaultSize(0, widthMeasureSpec), View.getDefaultSize(0, heightMeasureSpec));
    }

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return view.new PrivateAccess().super_setFrame(left, top, right, bottom);
    }

    @Implementation
    protected void onDraw(Canvas canvas) {
        if (!(page instanceof HtmlPage)) return;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(14 * view.getResources().getDisplayMetrics().density);
        float y = paint.getTextSize() * 2;
        for (String line : ((HtmlPage) page).asNormalizedText().split("\n")) {
            canvas.drawText(line, paint.getTextSize(), y, paint);
            y += paint.getTextSize() * 1.5f;
        }
    }

    private void run(String script) {
        List<String> alerts = new ArrayList<>();
        engine.setAlertHandler((p, message) -> alerts.add(message));
        ((HtmlPage) page).executeJavaScript(script);
        String url = getUrl();
        for (String message : alerts) {
            view.post(() -> {
                WebChromeClient chrome = getWebChromeClient();
                if (chrome != null) chrome.onJsAlert(view, url, message, new JsResult(result -> { }));
            });
        }
    }

    private WebClient engine() {
        if (engine == null) {
            engine = new WebClient(BrowserVersion.CHROME);
            engine.getOptions().setCssEnabled(false);
            engine.getOptions().setThrowExceptionOnScriptError(false);
            engine.getOptions().setThrowExceptionOnFailingStatusCode(false);
            engine.setWebConnection(new Network());
        }
        return engine;
    }

    /** The device's network: every request goes to this machine, app.server.base in place of scheme and host. */
    private static final class Network implements WebConnection {
        @Override
        public WebResponse getResponse(WebRequest request) throws IOException {
            URL to = new URL(System.getProperty("app.server.base") + request.getUrl().getFile());
            HttpURLConnection c = (HttpURLConnection) to.openConnection();
            c.setRequestMethod(request.getHttpMethod().name());
            int status = c.getResponseCode();
            List<NameValuePair> headers = new ArrayList<>();
            c.getHeaderFields().forEach((name, values) -> {
                if (name != null) values.forEach(v -> headers.add(new NameValuePair(name, v)));
            });
            try (InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream()) {
                byte[] body = in == null ? new byte[0] : in.readAllBytes();
                return new WebResponse(new WebResponseData(body, status, c.getResponseMessage(), headers), request, 0);
            }
        }

        @Override
        public void close() {
        }
    }
}
