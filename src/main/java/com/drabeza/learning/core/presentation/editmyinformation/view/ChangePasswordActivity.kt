/*
 * Loads the web page named by the launching intent's "URL" extra, sending authentication headers
 * with the request. onCreate installs a LoadingWebViewClient, which calls back into showLoading
 * and hideLoading to swap the web view with a loading indicator. It then starts loadHeaders.
 * loadHeaders fetches the auth token and the local user info off the main thread, turns them into
 * a header map and loads the URL on the main thread. If any of those steps throws, the error is
 * logged and the same URL is loaded without headers.
 */
package com.drabeza.learning.core.presentation.editmyinformation.view

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.ActionBar
import com.drabeza.kiwi.sdk.api.model.UserInfo
import com.drabeza.kiwi.sdk.api.model.auth.RefreshTokenResultStatus
import com.drabeza.learning.core.Drawables
import com.drabeza.learning.core.HubApplication
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.presentation.base.BaseActivity
import com.drabeza.learning.core.input.TAG
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.show
import com.drabeza.learning.core.presentation.webview.LoadingWebViewClient
import kotlinx.android.synthetic.main.activity_change_password.*
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ChangePasswordActivity : BaseActivity(), LoadingWebViewClient.LoadingView {

    companion object {}

    /**
     * Set by loadHeaders and unsubscribed in onDestroy, so a result that arrives after the
     * activity is destroyed is not handed to the web view.
     */
    private var headersSubscription: Subscription? = null

    override fun configureActionBar(actionBar: ActionBar) {
        actionBar.run {
            setDisplayShowTitleEnabled(true)
            setHomeAsUpIndicator(Drawables.bt_close_purple)
            setDisplayHomeAsUpEnabled(true)
            setTitle(StringResourceIds.title_change_password)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_change_password)
        // The client must be in place before loadHeaders starts a load, so that the first page
        // already reports progress through showLoading and hideLoading.
        webView.webViewClient = LoadingWebViewClient(this)
        loadHeaders()
    }

    override fun onDestroy() {
        headersSubscription?.unsubscribe()
        super.onDestroy()
    }

    override fun showLoading() {
        webView.hide()
        webView_loading.show()
    }

    override fun hideLoading() {
        webView_loading.hide()
        webView.show()
    }

    // Returns the stored auth token, refreshing it once when missing; empty if the refresh fails.
    private fun fetchAuthToken(): String {
        val userManagement = HubApplication.getInstance(this).getKiwiSdk().auth()
        // Each get() blocks the calling thread; this method only runs inside the fromCallable of
        // loadHeaders, on a new thread.
        val token = userManagement.retrieveAuthenticationToken().get()
        if (token.isNullOrEmpty()) {
            val result = userManagement.refreshToken().get()
            if (result == RefreshTokenResultStatus.SUCCESS) {
                return userManagement.retrieveAuthenticationToken().get()
            }
            return ""
        }
        return token
    }

    private fun createHeaders(authToken: String): Headers {
        // Blocking read of the locally stored user info; its userId and appInstallId go into the
        // headers unchanged.
        val userInfo: UserInfo = HubApplication.getInstance(this).getKiwiSdk().user().retrieveLocalInformation().get()
        return Headers(
            authToken,
            kiwiUserId = userInfo.userId,
            kiwiAppInstallId = userInfo.appInstallId
        )
    }

    private fun loadHeaders() {
        // Both helpers block, so fromCallable and map run on a new thread. The result is observed
        // on the main thread because the WebView must be used there. An empty token from
        // fetchAuthToken still yields headers, just with an empty auth token value.
        headersSubscription = Observable.fromCallable { fetchAuthToken() }
            .map { createHeaders(it) }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { loadUrlWithHeaders(it) },
                { logLoadError(it) }
            )
    }

    private fun loadUrlWithHeaders(headers: Headers) = webView.loadUrl(intent.getStringExtra("URL"), buildHeaderMap(headers))

    private fun loadUrlFromIntent() = webView.loadUrl(intent.getStringExtra("URL"))

    /**
     * Maps each Headers field to its request header name; all three headers are sent even when a
     * value is empty.
     */
    private fun buildHeaderMap(headers: Headers): Map<String, String> {
        return mapOf(
            "kiwi-x-auth-token" to headers.authToken,
            "kiwi-user-id" to headers.kiwiUserId,
            "kiwi-app-install-id" to headers.kiwiAppInstallId
        )
    }

    /**
     * Any exception from the token or user lookup lands here, and the page is then loaded with no
     * custom headers.
     */
    private fun logLoadError(it: Throwable) {
        Log.e(TAG, "Error loading webview content", it)
        this.loadUrlFromIntent()
    }

    private data class Headers(
        val authToken: String,
        val kiwiUserId: String,
        val kiwiAppInstallId: String
    )
}
