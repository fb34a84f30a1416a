/*
 * Shows one live lesson by hosting a single LiveLessonFragment in the activity_live_lesson
 * container. onCreate hands the launching intent's extras to putFragmentOnScreen along with that
 * fragment. createIntent packs the lesson, course name and partner under the same key strings the
 * fragment reads from its arguments. The action bar shows an up arrow without a title, and a tap
 * on that arrow is routed to back handling.
 */
package com.drabeza.learning.core.presentation.livelesson.notlive.view

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentActivity
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.course.domain.LiveLesson
import com.drabeza.learning.core.presentation.base.BaseActivity

class LiveLessonActivity : BaseActivity() {

    /**
     * Created along with the activity instance, so each new activity object hosts a fresh
     * fragment.
     */
    private val fragment = LiveLessonFragment()

    override fun configureActionBar(actionBar: ActionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowTitleEnabled(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_live_lesson)
        // intent?.extras is null when the activity was started without extras, and that null is
        // passed on unchanged.
        putFragmentOnScreen(fragment, ViewIds.activity_live_lesson_container, intent?.extras)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            // This is the up arrow enabled in configureActionBar; returning true marks the tap as
            // handled.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * These strings must match the fragment's own copies; if one side changes alone, the
         * fragment reads null for that value.
         */
        private const val EXTRA_LIVE_LESSON = "LIVE_LESSON"
        private const val EXTRA_COURSE_NAME = "COURSE_NAME"
        private const val EXTRA_COURSE_PARTNER = "COURSE_PARTNER"

        fun createIntent(
            context: FragmentActivity?,
            liveLesson: LiveLesson,
            courseName: String,
            coursePartner: String
        ): Intent {
            // The fragment reads the lesson back with getParcelable, so LiveLesson must be
            // Parcelable.
            return Intent(context, LiveLessonActivity::class.java)
                .putExtra(EXTRA_LIVE_LESSON, liveLesson)
                .putExtra(EXTRA_COURSE_NAME, courseName)
                .putExtra(EXTRA_COURSE_PARTNER, coursePartner)
        }
    }
}
