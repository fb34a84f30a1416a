/*
 * Hosts a FeedbackFragment inside the layout's container frame and sets the action bar to show an
 * up button and the feedback title. The fragment is created once per activity instance, as a
 * field, and is handed over in onCreate.
 */
package com.drabeza.learning.core.presentation.feedback.view

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.ActionBar
import com.drabeza.android.feedback_controller_android.fragments.FeedbackFragment
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.presentation.base.BaseActivity

internal class FeedbackActivity : BaseActivity() {

    private val fragment = FeedbackFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_feedback)
        // The container is looked up only to get its view id. That lookup needs the layout, so
        // setContentView must run first.
        putFragmentOnScreen(fragment, findViewById<FrameLayout>(ViewIds.container).id)
    }

    override fun configureActionBar(actionBar: ActionBar) {
        actionBar.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setTitle(StringResourceIds.title_feedback)
        }
    }
}
