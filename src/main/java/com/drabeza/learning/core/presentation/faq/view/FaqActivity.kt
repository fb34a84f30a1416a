/*
 * Shows a FAQ page in a WebView, loading a URL taken from string resources. The activity passes
 * itself to LoadingWebViewClient as its LoadingView, so the client can switch between a progress
 * bar and the page. A back press steps back through the WebView's history before leaving the
 * screen.
 */
package com.drabeza.learning.core.presentation.faq.view

import android.os.Bundle
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.app.ActionBar
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.presentation.base.BaseActivity
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.show
import com.drabeza.learning.core.presentation.webview.LoadingWebViewClient
import com.drabeza.learning.core.presentation.webview.LoadingWebViewClient.LoadingView

internal class FaqActivity : BaseActivity(), LoadingView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activity_faq)

        setupWebView()
    }

    override fun configureActionBar(actionBar: ActionBar) {
        actionBar.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setTitle(StringResourceIds.title_faq)
        }
    }

    //region Web
    private fun setupWebView() {
        // File access is turned off before the client is attached and the URL is loaded, so the
        // setting already applies to the first page.
        findViewById<WebView>(ViewIds.webView)
            .apply { settings.allowFileAccess = false }
            .apply { webViewClient = LoadingWebViewClient(this@FaqActivity) }
            .apply { loadUrl(resources.getString(StringResourceIds.faq_url)) }
    }
    //endregion

    //region WebView client

    override fun showLoading() {
        // This is a LoadingView callback. The page and the spinner are toggled as a pair, so the
        // spinner takes the page's place while it loads.
        findViewById<WebView>(ViewIds.webView).hide()
        findViewById<ProgressBar>(ViewIds.webView_loading).show()
    }

    override fun hideLoading() {
        findViewById<ProgressBar>(ViewIds.webView_loading).hide()
        findViewById<WebView>(ViewIds.webView).show()
    }

    override fun onBackPressed() {
        // A back press goes to the previous page in the WebView while there is one. Only after
        // that does it fall through to the inherited handling.
        if (findViewById<WebView>(ViewIds.webView).canGoBack())
            findViewById<WebView>(ViewIds.webView).goBack()
        else
            super.onBackPressed()
    }
    //endregion
}
