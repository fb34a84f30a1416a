/*
 * Hosts EditMyInformationFragment in the layout's container view, under a titled action bar with
 * up navigation, and locks the screen to portrait unless ConfigurationUtils reports a large
 * screen.
 */
package com.drabeza.learning.core.presentation.editmyinformation.view

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.ActionBar
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.presentation.base.BaseActivity
import com.drabeza.learning.core.util.theme.ConfigurationUtils
import kotlinx.android.synthetic.main.activity_edit_my_information.*

class EditMyInformationActivity : BaseActivity() {

    override fun configureActionBar(actionBar: ActionBar) {
        actionBar.run {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setTitle(StringResourceIds.title_edit_my_information)
        }
    }

    // Created together with the activity instance; each run of onCreate puts this same fragment
    // instance on screen.
    private val fragment = EditMyInformationFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_edit_my_information)

        if (!ConfigurationUtils.isLargeScreen(resources.configuration)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        putFragmentOnScreen(fragment, container.id)
    }
}
