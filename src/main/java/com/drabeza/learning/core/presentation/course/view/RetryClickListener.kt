/*
 * Forwards a click to the fragment presenter's onRetry, skipped when presenterOf yields null.
 */
package com.drabeza.learning.core.presentation.course.view

import android.view.View

internal class RetryClickListener(private val fragment: CourseFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        CourseFragment.presenterOf(fragment)?.onRetry()
    }
}
