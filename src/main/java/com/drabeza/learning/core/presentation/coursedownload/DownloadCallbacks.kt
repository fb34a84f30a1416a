/*
 * Declares callbacks for three download outcomes: a finished course, a failed lesson and a
 * cancellation.
 */
package com.drabeza.learning.core.presentation.coursedownload

import com.drabeza.learning.core.course.domain.Course
import com.drabeza.learning.core.course.domain.Lesson

interface DownloadCallbacks {
    fun onCourseDownloaded(course: Course)

    fun onLessonDownloadFailed(lesson: Lesson)

    fun onDownloadCanceled()
}
