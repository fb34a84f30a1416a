/*
 * Hosts the course-rating screen. It reads a course id from the launch intent and puts a
 * RateCourseFragment built with that id into the container. It keeps a reference so back presses
 * reach the fragment.
 */
package com.drabeza.learning.core.presentation.ratecourse.view

import android.content.Intent
import android.os.Bundle
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.presentation.base.BaseActivity
import com.drabeza.learning.core.presentation.course.view.CourseActivity

class RateCourseActivity : BaseActivity() {
    private var rateCourseFragment: RateCourseFragment? = null

    companion object {

        fun newIntent(activity: CourseActivity, courseId: String): Intent {
            return Intent(activity, RateCourseActivity::class.java)
                    .putExtra("COURSE_ID", courseId)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }

    /**
     * This does not call super, so back never finishes the activity by itself, and before onCreate
     * it does nothing.
     */
    override fun onBackPressed() {
        rateCourseFragment?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_rate_course)
        // A missing extra gives an empty id, not null.
        val courseId = intent?.getStringExtra("COURSE_ID").orEmpty()
        val fragment = RateCourseFragment.newInstance(courseId)
        rateCourseFragment = fragment
        putFragmentOnScreen(
                fragment = fragment,
                containerId = ViewIds.activity_rate_course_container
        )
    }
}
