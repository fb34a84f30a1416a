/*
 * Forwards a tap on a lesson's delete button by emitting that lesson on its holder's
 * removeClickSubject, which every holder shares with the adapter.
 */
package com.drabeza.learning.core.presentation.clearcontentlessons.view

import android.view.View
import com.drabeza.learning.core.course.download.repository.DownloadedLesson

internal class DeleteClickListener(
    private val holder: ClearContentLessonsAdapter.LessonViewHolder,
    private val lesson: DownloadedLesson
) : View.OnClickListener {

    override fun onClick(v: View?) {
        this.holder.removeClickSubject.onNext(this.lesson)
    }
}
