/*
 * Forwards each DownloadedLesson emitted to this RxJava callback to the fragment's presenter as a
 * lesson click, and does nothing while the presenter is null.
 */
package com.drabeza.learning.core.presentation.clearcontentlessons.view

import com.drabeza.learning.core.course.download.repository.DownloadedLesson
import rx.functions.Action1

internal class ClearLessonResultListener<T>(private val fragment: ClearContentLessonsFragment) : Action1<DownloadedLesson> {
    override fun call(lesson: DownloadedLesson) {
        fragment.presenter?.onLessonClicked(lesson)
    }
}
