/*
 * Function object that, when invoked, asks the fragment's presenter to delete the course, if a
 * presenter exists.
 */
package com.drabeza.learning.core.presentation.clearcontentlessons.view

internal class ClearLessonsInvoker(private val fragment: ClearContentLessonsFragment) : () -> Unit {
    override fun invoke() {
        fragment.presenter?.onDeleteCourseClicked()
    }
}
