/*
 * Forwards a click to the fragment presenter's showDownloadOptions; nothing happens when
 * presenterOf yields null.
 */
package com.drabeza.learning.core.presentation.course.view

import android.view.View

internal class ShowDownloadOptionsClickListener(private val fragment: CourseFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        CourseFragment.presenterOf(fragment)?.showDownloadOptions()
    }
}
