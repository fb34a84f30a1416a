/*
 * Runs a lesson book's download-and-view screen. showDownloadDetails stores the lesson, course and
 * tracking data and starts downloadBook, which sets up the BookFetcher and subscribes a
 * BookUriObserver; that observer calls openFile back to pass the resulting Uri to the view.
 * Reading time uses the shared "PDF_EVENT" EventTimer key. The timer starts only after both
 * onResume and showProgress have run, in either order, and onPause stops it and reports it.
 * shareFile removes book files on a background thread.
 */
package com.drabeza.learning.core.book.viewer

import android.content.Context
import android.net.Uri
import com.drabeza.learning.core.analytics.events.PdfClassEvent
import com.drabeza.learning.core.book.usecase.BookFetcher
import com.drabeza.learning.core.book.viewer.listener.BookUriObserver
import com.drabeza.learning.core.course.domain.LessonBook
import com.drabeza.learning.core.data.course.database.table.DataCourseLessonEntity
import com.drabeza.learning.core.data.coursedownload.DownloadHelper
import com.drabeza.learning.core.domain.coursedownload.model.ContentUrl
import com.drabeza.learning.core.domain.coursedownload.model.DownloadStatus
import com.drabeza.learning.core.presenter.BasePresenter2
import com.drabeza.learning.core.tracking.bundle.TrackingParametersBundle
import com.drabeza.learning.core.tracking.timer.EventTimer
import com.drabeza.learning.core.ui.download.DownloadActions
import com.drabeza.learning.core.ui.download.DownloadView
import com.drabeza.learning.core.util.exception.InvalidArgumentException
import java.io.File

class BookPresenter(private val view: DownloadView,
                    private val context: Context?,
                    private val downloadHelper: DownloadHelper,
                    private val interactor: BookFetcher)
    : BasePresenter2(), DownloadActions {

    /**
     * Null until showDownloadDetails succeeds. While it is null, downloadBook does nothing and
     * isDownloadStarted looks up an empty lesson id.
     */
    private var bookParameters: BookInteractorParameters? = null
    private var courseInfo: LessonBook? = null

    private var trackingParameters: TrackingParametersBundle? = null

    /**
     * These two flags gate startTimer and are only ever set to true. Once both are set, every
     * later onResume or showProgress restarts the timer.
     */
    private var pageLoaded: Boolean = false
    private var resumed: Boolean = false
    private var zoomLevel: Float = 1f

    /**
     * Reads the stored download status for the current lesson. A missing entity or status is
     * passed to fromName as an empty name, and only COMPLETED or STARTED count as started.
     */
    private fun isDownloadStarted(): Boolean {
        val entity = DataCourseLessonEntity.selectEntityByLessonId(bookParameters?.lessonId ?: "")
        val status = entity?.downloadStatus ?: ""
        val dowloadStatus = DownloadStatus.fromName(status)
        return dowloadStatus == DownloadStatus.COMPLETED || dowloadStatus == DownloadStatus.STARTED
    }

    override fun showDownloadDetails(
            contentUrl: ContentUrl,
            lessonId: String?,
            courseId: String?,
            lesson: LessonBook?,
            trackingParameters: TrackingParametersBundle) {

        // Both ids are required. A null id throws before any field is written, so parameters from
        // an earlier call stay in place.
        lessonId ?: throw InvalidArgumentException("Lesson id cannot be null")
        courseId ?: throw InvalidArgumentException("Course id cannot be null")

        bookParameters = BookInteractorParameters(contentUrl, lessonId, courseId)
        courseInfo = lesson

        this.trackingParameters = trackingParameters

        downloadBook()
    }

    /**
     * Shows loading and queued states, then fetches again with the stored parameters. Before
     * showDownloadDetails has run, it only changes the view.
     */
    override fun finishDownload() {
        view.showLoading()
        view.showDownloadQueued()

        downloadBook()
    }

    /**
     * The fetcher gets its book id and target file before the observer subscribes. Each call adds
     * one more subscription to subscriptions.
     */
    private fun downloadBook() {
        bookParameters?.let {
            interactor.setBookId(it.contentUrl.downloadUrl)
            // The target file is chosen by DownloadHelper from the course id, lesson id and
            // content url.
            interactor.setPdfFile(downloadHelper.getContentFile(it.courseId, it.lessonId, it.contentUrl))
            subscriptions.add(interactor.subscribe(BookUriObserver(view, this)))
        }
    }

    override fun shareFile(bookUri: Uri?) {
        // Deletes temporary files, or files whose download is neither started nor completed, off the calling thread
        val deleteTask = Runnable {
            // Any path containing ".tmp" counts as temporary. A null uri or path gives false, and
            // the delete below then does nothing.
            val isTmp = bookUri?.path?.contains(".tmp") ?: false
            // The database status check runs on the background thread too. For example, a finished
            // download without ".tmp" in its path is kept, while the same file with any status
            // other than STARTED or COMPLETED, or with no stored entity, is deleted.
            if (isTmp || !isDownloadStarted()) {
                bookUri?.path?.let { File(it).delete() }
            }
        }
        Thread(deleteTask).start()
    }

    data class BookInteractorParameters(val contentUrl: ContentUrl,
                                        val lessonId: String,
                                        val courseId: String)

    override fun openFile(bookUri: Uri) {
        view.openMedia(bookUri)
    }

    override fun onPause() {
        sendTrackingEvent()
    }

    /**
     * This covers a page that loaded before the screen resumed.
     */
    override fun onResume() {
        resumed = true
        if (pageLoaded) {
            startTimer()
        }
    }

    /**
     * This covers a screen that resumed before the page loaded.
     */
    override fun showProgress(progress: Int) {
        view.showDownloadComplete()
        pageLoaded = true
        if (resumed) {
            startTimer()
        }
    }

    private fun startTimer() {
        EventTimer.startTimer("PDF_EVENT")
    }

    /**
     * The elapsed time is sent only when it is positive, and it is cut to Int. Missing tracking
     * parameters or lesson info become empty strings, and the lesson id sent is courseInfo's id.
     */
    private fun sendTrackingEvent() {
        val playedTimeMillis = EventTimer.stopTimer("PDF_EVENT")
        if (EventTimer.isPositive(playedTimeMillis)) {
            PdfClassEvent(
                    trackingParameters?.categoryName ?: "",
                    trackingParameters?.categoryId ?: "",
                    trackingParameters?.courseName ?: "",
                    trackingParameters?.courseId ?: "",
                    trackingParameters?.lessonName ?: "",
                    courseInfo?.id ?: "",
                    playedTimeMillis.toInt()
            ).sendEvent()
        }

    }
}
