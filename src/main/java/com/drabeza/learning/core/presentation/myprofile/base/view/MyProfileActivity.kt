/*
 * Hosts the profile screen: onCreate sets the layout, keeps small screens in portrait and places a
 * MyProfileFragment into the container, while the action bar shows a title and an up arrow.
 * onActivityResult passes each result on to every fragment held by supportFragmentManager.
 */
package com.drabeza.learning.core.presentation.myprofile.base.view

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.ActionBar
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.presentation.base.BaseActivity
import com.drabeza.learning.core.util.theme.ConfigurationUtils

class MyProfileActivity : BaseActivity() {

    /**
     * Created together with the activity; onCreate puts this instance on screen, so each activity
     * instance builds a new fragment.
     */
    private val fragment = MyProfileFragment()

    override fun configureActionBar(actionBar: ActionBar) {
        actionBar.setDisplayShowTitleEnabled(true)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setTitle(StringResourceIds.title_my_profile)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The account tab starts the auth flow through this activity: its result goes on to the tabs.
        supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activity_my_profile)

        // Only large screens may rotate; everything else stays in portrait
        if (!ConfigurationUtils.isLargeScreen(resources.configuration)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        val frameLayout = findViewById<FrameLayout>(ViewIds.container)
        // The fragment goes into the container by the FrameLayout's id, so the layout must contain
        // a view with ViewIds.container.
        putFragmentOnScreen(fragment, frameLayout.id)
    }
}
