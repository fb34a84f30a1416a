/*
 * Plays a live lesson in a full-screen window. The URL arrives as an intent extra written by
 * newIntent and is loaded into a WebView with JavaScript turned on. A WebChromeClient subclass
 * moves any custom view the page wants shown full screen, such as video, into a background frame.
 * It keeps that view and its callback in two fields, which the back key and onStop use to restore
 * the page. A load error replaces all views with an error text.
 */
package com.drabeza.learning.core.presentation.livelesson.live

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.presentation.base.BaseActivity
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.show
import com.drabeza.learning.core.presentation.webview.LoadingWebViewClient
import com.drabeza.learning.core.presentation.webview.LoadingWebViewClient.LoadingView

internal class LiveLessonLiveActivity : BaseActivity(), LoadingView {

    /**
     * This is non-null exactly while a custom view is shown. isCustomViewShown reads it, and
     * onHideCustomView removes it from the background frame.
     */
    private var fullScreenView: View? = null
    /**
     * Kept from onShowCustomView so the page can be told when its custom view has been taken down.
     */
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    /**
     * The same instance is set on the WebView and later called directly by hideCustomView.
     */
    private val webChromeClient: FullScreenWebChromeClient by lazy { FullScreenWebChromeClient() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Window features must be requested before setContentView, or Android throws, so this call
        // has to stay ahead of it.
        requestFullScreen()

        setContentView(LayoutIds.activity_live_lesson_live)

        setupWebView()

        // If the extra is missing, loadLiveUrl skips the null and the WebView stays empty.
        loadLiveUrl(
            intent?.extras?.getString(LINK_INTENT_KEY))
    }

    //region Web

    private fun setupWebView() {
        findViewById<WebView>(ViewIds.webView).apply {
            webViewClient = LiveWebViewClient()
            webChromeClient = this@LiveLessonLiveActivity.webChromeClient

            // The settings turn on JavaScript and DOM storage and turn off file access. The page
            // is fitted to the screen width and allows pinch zoom, with no on-screen zoom buttons.
            this@LiveLessonLiveActivity.findViewById<WebView>(ViewIds.webView).settings.javaScriptEnabled = true
            this@LiveLessonLiveActivity.findViewById<WebView>(ViewIds.webView).settings.setAppCacheEnabled(true)
            this@LiveLessonLiveActivity.findViewById<WebView>(ViewIds.webView).settings.saveFormData = true
            this@LiveLessonLiveActivity.findViewById<WebView>(ViewIds.webView).settings.allowFileAccess = false
            this@LiveLessonLiveActivity.findViewById<WebView>(ViewIds.webView).settings.domStorageEnabled = true
            this@LiveLessonLiveActivity.findViewById<WebView>(ViewIds.webView).settings.loadWithOverviewMode = true
            this@LiveLessonLiveActivity.findViewById<WebView>(ViewIds.webView).settings.useWideViewPort = true
            this@LiveLessonLiveActivity.findViewById<WebView>(ViewIds.webView).settings.builtInZoomControls = true
            this@LiveLessonLiveActivity.findViewById<WebView>(ViewIds.webView).settings.displayZoomControls = false
        }
    }

    private fun requestFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    private fun hideCustomView() {
        webChromeClient.onHideCustomView()
    }

    private fun isCustomViewShown(): Boolean = fullScreenView != null

    private fun hideFullScreenViews() {
        // Hides the background frame, the WebView and the spinner, then shows the error text. The
        // null-safe lookups allow for a layout that lacks any of these views.
        findViewById<FrameLayout>(ViewIds.full_screen_background)?.hide()
        findViewById<WebView>(ViewIds.webView)?.hide()
        findViewById<ProgressBar>(ViewIds.webView_loading)?.hide()
        findViewById<TextView>(ViewIds.webView_error_text)?.show()
    }

    private fun loadLiveUrl(liveUrl: String?) {
        liveUrl?.let {
            findViewById<WebView>(ViewIds.webView)
                .loadUrl(it)
        }
    }
    //endregion

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // Back first closes a full-screen custom view, then goes back in the WebView's history,
        // and only then reaches the default handling. Returning true consumes the key.
        if (
            keyCode == KeyEvent.KEYCODE_BACK &&
            isCustomViewShown()
        ) {
            hideCustomView()
            return true
        }

        if (keyCode == KeyEvent.KEYCODE_BACK && findViewById<WebView>(ViewIds.webView).canGoBack()) {
            findViewById<WebView>(ViewIds.webView).goBack()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume are forwarded so the WebView suspends and restarts its page while the
        // activity is not in front.
        findViewById<WebView>(ViewIds.webView).onPause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<WebView>(ViewIds.webView).onResume()
    }

    override fun onStop() {
        super.onStop()

        // Leaving the screen ends full-screen mode, so the custom view is detached and the page is
        // notified.
        if (isCustomViewShown())
            hideCustomView()

    }

    //region FullScreenWebChromeClient
    private inner class FullScreenWebChromeClient : WebChromeClient() {

        override fun onShowCustomView(view: View, requestedOrientation: Int, callback: CustomViewCallback) {
            // The orientation variant is routed to the two-argument form, so the requested
            // orientation is ignored.
            onShowCustomView(view, callback)
        }

        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            // Only one custom view is allowed at a time. A second request is refused by telling
            // the page at once that its view is hidden.
            if (fullScreenView != null) {
                callback.onCustomViewHidden()
                return
            }

            fullScreenView = view

            findViewById<WebView>(ViewIds.webView).hide()

            findViewById<FrameLayout>(ViewIds.full_screen_background)?.visibility = View.VISIBLE
            findViewById<FrameLayout>(ViewIds.full_screen_background)?.addView(view)

            customViewCallback = callback
        }

        override fun onHideCustomView() {
            super.onHideCustomView()

            // Returns early when nothing is shown, in case the page or super triggers this without
            // a custom view.
            if (fullScreenView == null) return

            findViewById<WebView>(ViewIds.webView).show()
            findViewById<FrameLayout>(ViewIds.full_screen_background)?.hide()
            fullScreenView?.show()
            findViewById<FrameLayout>(ViewIds.full_screen_background)?.removeView(fullScreenView)
            // The page is notified before fullScreenView is cleared. As a result,
            // isCustomViewShown turns false only after the teardown is done.
            customViewCallback?.onCustomViewHidden()
            fullScreenView = null
        }

    }
    //endregion

    //region WebView client

    override fun showLoading() {
        findViewById<WebView>(ViewIds.webView).hide()
        findViewById<ProgressBar>(ViewIds.webView_loading).show()
    }

    override fun hideLoading() {
        findViewById<ProgressBar>(ViewIds.webView_loading).hide()
        findViewById<WebView>(ViewIds.webView).show()
    }

    private inner class LiveWebViewClient : LoadingWebViewClient(this@LiveLessonLiveActivity) {

        /**
         * This callback form reports errors on the page's main frame. It swaps the WebView for the
         * error text and does not call the inherited implementation.
         */
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            hideFullScreenViews()
        }
    }
    //endregion

    companion object {

        const val LINK_INTENT_KEY = "LIVE_URL"

        /**
         * Stores the URL under LINK_INTENT_KEY, the same key onCreate reads back.
         */
        fun newIntent(context: FragmentActivity?, liveUrl: String): Intent {
            val intent = Intent(context, LiveLessonLiveActivity::class.java)

            intent.putExtra(LINK_INTENT_KEY, liveUrl)

            return intent
        }
    }
}
