/*
 * Forwards a close-icon click to the presenter's retryUserName, and does nothing while the
 * fragment has no presenter.
 */
package com.drabeza.learning.core.presentation.ratecourse.view

import android.view.View

internal class CloseClickListener(private val fragment: RateCourseFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        RateCourseFragment.presenterOf(fragment)?.retryUserName()
    }
}
