/*
 * Screen for choosing course categories. createIntent builds an intent that starts it in a cleared
 * task and may carry a deep-link course id under "DEEP_LINK_COURSE_ID". onCreate reads that id
 * back, using an empty string when it is missing, and passes it to
 * OnboardingCategoriesFragment.newInstance, which stores it in the fragment's arguments only if it
 * is non-empty.
 */
package com.drabeza.learning.core.presentation.onboardingcategories.view

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentActivity
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.presentation.base.BaseActivity

class OnboardingCategoriesActivity : BaseActivity() {

    companion object {
        fun createIntent(context: FragmentActivity?, deepLinkCourseId: String?): Intent {
            return Intent(
                context,
                OnboardingCategoriesActivity::class.java
            ).apply {
                val bundle = Bundle().apply {
                    // A null id leaves the bundle empty, so putExtras adds no extra.
                    deepLinkCourseId?.let { putString("DEEP_LINK_COURSE_ID", deepLinkCourseId) }
                }
                putExtras(bundle)
                // NEW_TASK with CLEAR_TASK removes every existing activity of the task, so this
                // screen becomes its root and back does not return to earlier screens.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
    }

    override fun configureActionBar(actionBar: ActionBar) {
        actionBar.setDisplayShowTitleEnabled(true)
        actionBar.setTitle(StringResourceIds.title_course_categories)
    }

    /**
     * An empty string stands for "no deep link" through the chain activity, fragment arguments,
     * presenter.
     */
    private var deepLinkCourseId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_course_categories)
        if (intent != null) {
            // A missing extra becomes "", matching the default above.
            deepLinkCourseId = intent.getStringExtra("DEEP_LINK_COURSE_ID") ?: ""
        }
        val courseCategoriesFragment = OnboardingCategoriesFragment.newInstance(deepLinkCourseId)
        putFragmentOnScreen(courseCategoriesFragment, findViewById<FrameLayout>(ViewIds.container).id)
    }
}
