/*
 * Routes a click on the attached view to the fragment presenter's delete-course handler; nothing
 * happens while no presenter is set.
 */
package com.drabeza.learning.core.presentation.clearcontentlessons.view

import android.view.View

internal class ClearLessonsClickListener(private val fragment: ClearContentLessonsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.presenter?.onDeleteCourseClicked()
    }
}
