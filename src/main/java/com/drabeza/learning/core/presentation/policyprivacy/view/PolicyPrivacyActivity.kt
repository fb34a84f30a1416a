/*
 * Shows the privacy policy page in a WebView. The up arrow closes the screen. The action bar is
 * set up through BaseActivity's configureActionBar hook. onCreate sets the layout, turns off file
 * access and then loads the URL held in string resources.
 */
package com.drabeza.learning.core.presentation.policyprivacy.view

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.presentation.base.BaseActivity
import kotlinx.android.synthetic.main.activity_policy_privacy.*
import androidx.fragment.app.FragmentActivity

class PolicyPrivacyActivity : BaseActivity() {

    companion object {

        fun newIntent(hostActivity: FragmentActivity?): Intent {
            return Intent(hostActivity, PolicyPrivacyActivity::class.java)
        }
    }

    override fun configureActionBar(actionBar: ActionBar) {
        actionBar.setDisplayShowTitleEnabled(true)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setTitle(StringResourceIds.title_policy_privacy)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before webView is used, because the synthetic accessor finds the
        // view in the content that is set here.
        setContentView(LayoutIds.activity_policy_privacy)
        val webSettings = webView.settings
        // File access is turned off before any page is loaded, so the setting applies from the
        // first request.
        webSettings.allowFileAccess = false
        webView.loadUrl(
            resources.getString(
                StringResourceIds.privacy_policy_url
            )
        )
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            // Up simply finishes this activity, which returns the user to whichever screen started
            // it.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
