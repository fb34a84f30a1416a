/*
 * Fragment that hosts a WebView, loads the URL from its arguments and shows load progress. A
 * chrome client supports full-screen custom views such as HTML video: it hides the action bar,
 * switches window flags and can lock landscape. With the open-target-blank option, requests for a
 * new window open the link in an external viewer instead. isEnabled doubles as back handling,
 * stepping back in history when possible. Arguments must be set through newInstance or
 * newInstanceWithOptions before the view is created.
 */
package com.drabeza.standards.view.support;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import androidx.fragment.app.Fragment;

import standards.app.FeedbackEnabler;
import standards.resources.LayoutIds;
import standards.resources.ResourceIds;

public class WebViewFragment extends Fragment implements FeedbackEnabler {

    private WebView webView;
    private ProgressBar progressBar;
    private ViewGroup customViewContainer;
    /**
     * Set together with customViewCallback in onShowCustomView and cleared in onHideCustomView. A
     * non-null value means full screen is active.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * When true, entering full screen requests landscape and leaving it restores
     * originalOrientation.
     */
    private boolean fullscreenLandscapeOnly;
    /**
     * The orientation the activity had requested when the view was created, restored when a custom
     * view is hidden.
     */
    private int originalOrientation;
    private ViewCreatedListener viewCreatedListener;
    private WebViewClient webViewClient;


    private void updateProgress(int newProgress) {
        // Progress runs from 0 to 100. The bar hides once the value equals its max, which is 100
        // unless the layout sets another. Only onCreateView makes it visible again.
        progressBar.setProgress(newProgress);

        if (newProgress == progressBar.getMax()) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Has a side effect: when the page has history, calling this navigates back and returns true.
     */
    @Override
    public boolean isEnabled() {
        boolean back = webView.canGoBack();

        if (back) {
            webView.goBack();
        }

        return back;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.standards_webview, container, false);
        this.webView = (WebView) view.findViewById(ResourceIds.standards_faq_webview);
        this.progressBar = (ProgressBar) view.findViewById(ResourceIds.standards_faq_progress);
        this.customViewContainer = (ViewGroup) view.findViewById(ResourceIds.fullscreen_container);

        final WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        // From API 21, WebView blocks mixed content by default; this setting lets HTTP resources
        // load inside HTTPS pages.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // A preset client takes precedence over the default StandardsWebViewClient.
        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        } else {
            webView.setWebViewClient(new StandardsWebViewClient(this));
        }

        // The arguments must exist; without them the next line throws a NullPointerException.
        Bundle arguments = getArguments();
        final boolean openTargetBlankInBrowser = arguments.getBoolean(ARGUMENT_OPEN_TARGET_BLANK_IN_BROWSER);
        final String url = arguments.getString(ARGUMENT_URL);
        fullscreenLandscapeOnly = arguments.getBoolean(ARGUMENT_FULLSCREEN_VIDEO_ONLY_LANDSCAPE);
        originalOrientation = getActivity().getRequestedOrientation();

        if (openTargetBlankInBrowser) {
            // WebView calls onCreateWindow only when multiple windows are supported, and that is
            // where target-blank links are handed off.
            webView.getSettings().setSupportMultipleWindows(true);
        }

        webView.setWebChromeClient(new FullscreenChromeClient());
        progressBar.setVisibility(View.VISIBLE);

        // Saved state is restored first. A fresh load happens on first creation or when nothing
        // could be restored, and a null URL loads about:blank.
        if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null) {
            webView.loadUrl(url != null ? url : "about:blank");
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Session cookies are cleared each time the view is destroyed. Before API 21 the older
            // single-call method is used.
            CookieManager.getInstance().removeSessionCookies(null);
        } else {
            CookieManager.getInstance().removeSessionCookie();
        }

        viewCreatedListener = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Below API 11 onPause was not public, so it is reached through reflection, and failures
        // are only printed. The web view is paused before super.onPause.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onPause();
        } else {
            try {
                Class.forName("android.webkit.WebView")
                        .getMethod("onPause", (Class[]) null)
                        .invoke(webView, (Object[]) null);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        super.onPause();
    }

    @Override
    public void onResume() {
        // Mirrors onPause in reverse order: the superclass resumes first, then the web view.
        super.onResume();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onResume();
        } else {
            try {
                Class.forName("android.webkit.WebView")
                        .getMethod("onResume", (Class[]) null)
                        .invoke(webView, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Notified after the view exists; onDestroyView drops the listener.
        if (viewCreatedListener != null) {
            viewCreatedListener.onViewReady();
        }
    }

    protected static final String ARGUMENT_URL = "ARGUMENT_URL";
    protected static final String ARGUMENT_OPEN_TARGET_BLANK_IN_BROWSER = "ARGUMENT_OPEN_TARGET_BLANK_IN_BROWSER";
    protected static final String ARGUMENT_FULLSCREEN_VIDEO_ONLY_LANDSCAPE = "ARGUMENT_FULLSCREEN_VIDEO_ONLY_LANDSCAPE";

    /**
     * Same as newInstanceWithOptions with the full-screen landscape lock turned off.
     */
    public static Fragment newInstance(String url, boolean openTargetBlankInBrowser) {
        return newInstanceWithOptions(url, openTargetBlankInBrowser, false);
    }

    /**
     * Stores all three options as arguments, which onCreateView reads back.
     */
    public static Fragment newInstanceWithOptions(String url, boolean openTargetBlankInBrowser, boolean allowFullscreenVideoOnlyInLandscape) {
        Fragment fragment = new WebViewFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_URL, url);
        arguments.putBoolean(ARGUMENT_OPEN_TARGET_BLANK_IN_BROWSER, openTargetBlankInBrowser);
        arguments.putBoolean(ARGUMENT_FULLSCREEN_VIDEO_ONLY_LANDSCAPE, allowFullscreenVideoOnlyInLandscape);
        fragment.setArguments(arguments);
        return fragment;
    }

    public interface ViewCreatedListener {
        void onViewReady();
    }

    private class FullscreenChromeClient extends WebChromeClient {

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // The hit test describes what was under the touch, and its extra holds the link URL,
            // which is opened with ACTION_VIEW. If the extra is null, nothing opens. Returning
            // false tells WebView that no window was created.
            WebView.HitTestResult result = view.getHitTestResult();
            String data = result.getExtra();
            if (data != null) {
                WebViewFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data)));
            }
            return false;
        }

        @Override
        public void onHideCustomView() {
            // Nothing to undo if no custom view is showing or the host is not an
            // AppCompatActivity, which is the same condition under which onShowCustomView does
            // nothing.
            if (WebViewFragment.this.customView == null || !(WebViewFragment.this.getActivity() instanceof AppCompatActivity)) {
                return;
            }

            AppCompatActivity baseBaseActionBarActivity = (AppCompatActivity) WebViewFragment.this.getActivity();
            ActionBar actionbar = baseBaseActionBarActivity.getSupportActionBar();
            if (actionbar != null) {
                actionbar.show();
            }
            // Swaps the window flags back in the reverse order of onShowCustomView.
            baseBaseActionBarActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            baseBaseActionBarActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

            if (fullscreenLandscapeOnly) {
                baseBaseActionBarActivity.setRequestedOrientation(originalOrientation);
            }

            // The view is hidden and detached before the callback tells WebView it is gone.
            // Clearing customView makes a repeated call return early.
            WebViewFragment.this.customView.setVisibility(View.GONE);
            WebViewFragment.this.customViewContainer.removeView(WebViewFragment.this.customView);
            WebViewFragment.this.customView = null;
            WebViewFragment.this.customViewContainer.setVisibility(View.GONE);
            WebViewFragment.this.customViewCallback.onCustomViewHidden();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            updateProgress(newProgress);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Outside an AppCompatActivity the custom view is ignored and its callback is not
            // stored.
            if (WebViewFragment.this.getActivity() instanceof AppCompatActivity) {

                AppCompatActivity baseBaseActionBarActivity = (AppCompatActivity) WebViewFragment.this.getActivity();
                ActionBar actionbar = baseBaseActionBarActivity.getSupportActionBar();

                if (actionbar != null) {
                    actionbar.hide();
                }

                baseBaseActionBarActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                baseBaseActionBarActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                if (fullscreenLandscapeOnly) {
                    baseBaseActionBarActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }

                WebViewFragment.this.customViewCallback = callback;
                WebViewFragment.this.customView = view;
                WebViewFragment.this.customViewContainer.addView(view);
                WebViewFragment.this.customViewContainer.setVisibility(View.VISIBLE);
                // Brings the container above its siblings, including the web view.
                WebViewFragment.this.customViewContainer.bringToFront();
            }
        }
    }
}
