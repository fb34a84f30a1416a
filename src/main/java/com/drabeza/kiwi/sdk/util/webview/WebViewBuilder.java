package com.drabeza.kiwi.sdk.util.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabeza.kiwi.sdk.push.model.PushParameter;
import com.drabeza.kiwi.sdk.util.JsonUtils;
import com.drabeza.kiwi.sdk.util.log.KLog;
import com.drabeza.kiwi.sdk.util.proguard.Keep;

import kiwi.internal.Tag;
import org.codehaus.jackson.type.TypeReference;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

@Keep
public class WebViewBuilder {

    class JsBridge {
        private final Tag handler;

        public JsBridge(final Tag handler) {
            this.handler = handler;
        }

    }

    class UrlLoadingWebViewClient extends WebViewClient {

        private UrlLoadingWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
            webView.loadUrl(url);
            return true;
        }
    }

    class LandingPageClient extends UrlLoadingWebViewClient {

        private LandingPageClient() {
            super();
        }

        @Override
        public void onPageFinished(final WebView webview, final String url) {
            webview.loadUrl("javascript:"
                    + "window.Android.processHTML("
                    // ids and values
                    + "document.getElementById('id').value, "
                    + "document.getElementById('timeoutDate').value, "
                    + "document.getElementById('phone').value, "
                    + "document.getElementById('carrierId').value, "
                    + "document.getElementById('currency').value, "
                    + "document.getElementById('price').value, "
                    + "document.getElementById('applicationId').value"
                    + ");");
        }
    }

    private static final TypeReference<Map<String, String>> stringMapTypeRef = new TypeReference<Map<String, String>>() {};

    public static final String URL_PUSH_PARAMETER = "url";

    /** Maps data_json from push notification into a map of parameters. */
    public Map<String, String> extractParametersFromIntent(final Intent intent) {
        final String json = intent.getStringExtra(PushParameter.JSON_EXTRA.getKeyName());

        if (json != null && !json.isEmpty()) {
            return JsonUtils.readValue(json, stringMapTypeRef);
        }

        return null;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WebView loadLandingPageWebView(final Context context, final Intent intent, final WebView webView, final Tag handler) {
        final Map<String, String> parameters = extractParametersFromIntent(intent);

        if (parameters != null) {
            final String url = parameters.get(URL_PUSH_PARAMETER);

            if (url != null && !url.isEmpty()) {
                try {
                    final String decodedUrl = URLDecoder.decode(url, "UTF-8");
                    webView.setBackgroundColor(Color.TRANSPARENT);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.addJavascriptInterface(new JsBridge(handler), "Android");
                    webView.setWebViewClient(new LandingPageClient());
                    webView.loadUrl(decodedUrl);

                    return webView;
                }
                catch (final UnsupportedEncodingException ex) {
                    KLog.e(this, "KIWI_SDK", "Exception occurred on WebView creation: {0}" ,ex.getMessage());
                }
            }
            else {
                KLog.e(this, "KIWI_SDK", "Cant create a WebView without url parameter that should have come inside the data_json (key={0})", URL_PUSH_PARAMETER);
            }
        }
        else {
            KLog.e(this, "KIWI_SDK", "Cant create a WebView without the parameters that should have come inside the intent (key={0})", PushParameter.JSON_EXTRA.getKeyName());
        }

        return null;
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    public void loadWebView(final Context context, final Intent intent, final WebView webView) {
        final Map<String, String> parameters = extractParametersFromIntent(intent);

        if (parameters != null) {
            final String url = parameters.get(URL_PUSH_PARAMETER);

            if (url == null || url.isEmpty()) {
                KLog.e(this, "KIWI_SDK", "Cant create a WebView without url parameter that should have come inside the data_json (key={0})", URL_PUSH_PARAMETER);
            }
            else {
                try {
                    final String decodedUrl = URLDecoder.decode(url, "UTF-8");
                    webView.setBackgroundColor(Color.TRANSPARENT);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.setWebViewClient(new UrlLoadingWebViewClient());
                    webView.loadUrl(decodedUrl);
                }
                catch (final UnsupportedEncodingException ex) {
                    KLog.e(this, "KIWI_SDK", "Exception occurred on WebView creation: {0}," + ex.getMessage(), ex);
                }
            }
        }
        else {
            KLog.e(this, "KIWI_SDK", "Cant create a WebView without the parameters that should have come inside the intent (key={0})", PushParameter.JSON_EXTRA.getKeyName());
        }
    }


}
