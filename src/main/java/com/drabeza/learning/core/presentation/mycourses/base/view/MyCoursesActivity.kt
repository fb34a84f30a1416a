/*
 * Hosts MyCoursesFragment under an action bar that shows a title and an up arrow. It also handles
 * results that come back with request code 30: when such a result explicitly reports that the
 * course failed to load, it shows a long snackbar on the root layout.
 */
package com.drabeza.learning.core.presentation.mycourses.base.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentActivity
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.presentation.base.BaseActivity
import com.drabeza.learning.core.input.displayLongSnackbar
import kotlinx.android.synthetic.main.activity_my_courses.*

class MyCoursesActivity : BaseActivity() {

    private val coursesFragment = MyCoursesFragment()

    // root_layout is read through a safe call, so if the view is not available, no snackbar is
    // shown.
    private fun showCourseLoadError() {
        root_layout?.let {
            it.displayLongSnackbar(StringResourceIds.course_error_loading_course_details)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are ignored, even when they carry request code 30.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == 30) {
            // A null intent or a missing extra both count as success, so only an explicit false
            // shows the error.
            val courseLoaded = data?.getBooleanExtra("COURSE_SUCCESSFULLY_LOADED", true) ?: true
            if (!courseLoaded) {
                showCourseLoadError()
            }
        }
    }

    override fun configureActionBar(actionBar: ActionBar) {
        actionBar.setDisplayShowTitleEnabled(true)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setTitle(StringResourceIds.title_my_courses)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_my_courses)
        // container is a synthetic view from activity_my_courses, so setContentView must run
        // first.
        putFragmentOnScreen(
            coursesFragment,
            container.id
        )
    }

    companion object {
        fun createIntent(context: FragmentActivity?): Intent {
            return Intent(context, MyCoursesActivity::class.java)
        }
    }

}
