/*
 * Click handler that asks the fragment's presenter to reload courses, doing nothing when
 * getPresenter yields null.
 */
package com.drabeza.learning.core.mycourses.adapter

import android.view.View

internal class BackClickListener(private val fragment: CompletedCoursesFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        CompletedCoursesFragment.getPresenter(this.fragment)?.reloadCourses()
    }
}
