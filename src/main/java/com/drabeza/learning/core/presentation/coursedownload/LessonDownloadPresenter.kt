/*
 * Declares a presenter contract for refreshing lessons and for requesting one lesson's download,
 * which passes the owning course along with the lesson.
 */
package com.drabeza.learning.core.presentation.coursedownload

import com.drabeza.learning.core.course.domain.Course
import com.drabeza.learning.core.course.domain.Lesson
import com.drabeza.learning.core.view.Presenter

interface LessonDownloadPresenter : Presenter {
    fun onLessonsRefresh()
    fun onLessonDownloadRequested(course: Course, currentLesson: Lesson)
}
