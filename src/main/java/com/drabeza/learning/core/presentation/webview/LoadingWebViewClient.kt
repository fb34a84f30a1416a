/*
 * WebViewClient that shows a loading indicator when a page starts and hides it when the page
 * finishes; subclasses overriding either method must keep these calls.
 */
package com.drabeza.learning.core.presentation.webview

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

open class LoadingWebViewClient(private val loadingView: LoadingView) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        loadingView.showLoading()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        loadingView.hideLoading()
    }

    interface LoadingView {
        fun showLoading()
        fun hideLoading()
    }
}
