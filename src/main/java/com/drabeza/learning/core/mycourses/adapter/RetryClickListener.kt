/*
 * Click handler that calls the fragment's presenter retry, skipped when getPresenter yields null.
 */
package com.drabeza.learning.core.mycourses.adapter

import android.view.View

internal class RetryClickListener(private val fragment: CompletedCoursesFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        CompletedCoursesFragment.getPresenter(this.fragment)?.retry()
    }
}
