/*
 * Shows the terms of use page from a URL string resource in a WebView, with an up arrow that
 * closes the screen.
 */
package com.drabeza.learning.core.presentation.termsofuse.view

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentActivity
import com.drabeza.learning.core.R
import com.drabeza.learning.core.presentation.base.BaseActivity

class TermsOfUseActivity : BaseActivity() {
    /**
     * Shows the title from resources and turns on the up arrow that onOptionsItemSelected handles.
     */
    override fun configureActionBar(actionBar: ActionBar) {
        actionBar.setDisplayShowTitleEnabled(true)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setTitle(R.string.title_terms_of_use)
    }

    companion object {
        fun createIntent(activity: FragmentActivity) : Intent {
            return Intent(activity, TermsOfUseActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms_of_use)

        val settings = findViewById<WebView>(R.id.webView).settings
        // File access is turned off before the page loads, so the WebView cannot open local files
        // through file URLs.
        settings.allowFileAccess = false

        findViewById<WebView>(R.id.webView).loadUrl(resources.getString(R.string.terms_of_use_url))
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The up arrow finishes this activity and returns to the previous screen. Every other menu
        // item goes to the superclass.
        return when (item?.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
