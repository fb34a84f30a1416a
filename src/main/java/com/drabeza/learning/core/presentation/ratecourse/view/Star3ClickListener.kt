/*
 * Forwards a tap on the third star to the presenter's rateThreeStars, and is ignored without a
 * presenter.
 */
package com.drabeza.learning.core.presentation.ratecourse.view

import android.view.View

internal class Star3ClickListener(private val fragment: RateCourseFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        RateCourseFragment.presenterOf(fragment)?.rateThreeStars()
    }
}
