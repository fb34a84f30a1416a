/*
 * Maps each emitted lesson row to a per-lesson download indicator in the view, and resumes
 * downloading once the stream completes. The row's downloadStatus name is converted with
 * DownloadStatus.fromName. NOT_STARTED resets the lesson, STARTED marks it started and COMPLETED
 * marks it downloaded, each by lessonId.
 */
package com.drabeza.learning.core.course.presenter.subscriber

import android.util.Log
import com.drabeza.learning.core.data.course.database.table.DataCourseLessonEntity
import com.drabeza.learning.core.domain.coursedownload.model.DownloadStatus
import com.drabeza.learning.core.presentation.coursedownload.CourseDownloadPresenter
import com.drabeza.learning.core.presentation.coursedownload.CourseDownloadView
import rx.Subscriber

class CourseLessonSubscriber constructor(private val view: CourseDownloadView, private val presenter: CourseDownloadPresenter) : Subscriber<DataCourseLessonEntity>() {

    private val tag: String = CourseLessonSubscriber::class.java.simpleName

    public override fun onCompleted() {
        presenter.resumeDownload()
    }

    public override fun onError(e: Throwable?) {
        Log.e(tag, "General error", e)
    }

    public override fun onNext(lesson: DataCourseLessonEntity?) {
        // status stays null when the lesson or its downloadStatus is null, which falls through to
        // the no-op branch.
        var status: DownloadStatus? = null
        val downloadStatus = lesson?.downloadStatus
        if (lesson != null && downloadStatus != null) {
            status = DownloadStatus.fromName(downloadStatus)
        }

        // The !! cannot fail in the three named branches, because status is only non-null when the
        // lesson was non-null; any other status, including null, changes nothing.
        when(status) {
            DownloadStatus.NOT_STARTED -> view.resetLessonDownloadState(lesson!!.lessonId)
            DownloadStatus.STARTED -> view.showLessonDownloadStarted(lesson!!.lessonId)
            DownloadStatus.COMPLETED -> view.showLessonDownloaded(lesson!!.lessonId)
            else -> {
                // no-op
            }
        }
    }
}
