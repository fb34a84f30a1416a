/*
 * Turns each download event from an Rx stream into view updates for one lesson, chosen by the
 * event's subtype. A completed event also passes its content file paths to the presenter. Whatever
 * the event, the presenter is then told to resume downloading. Stream failures are only logged,
 * and completion does nothing.
 */
package com.drabeza.learning.core.coursedownload.observers

import android.util.Log
import com.drabeza.learning.core.domain.coursedownload.model.DownloadEvent
import com.drabeza.learning.core.presentation.coursedownload.CourseDownloadPresenter
import com.drabeza.learning.core.presentation.coursedownload.CourseDownloadView
import com.drabeza.learning.core.input.TAG
import rx.Observer

internal class DownloadEventObserver(private val view: CourseDownloadView,
                                     private val presenter: CourseDownloadPresenter) : Observer<DownloadEvent> {

    override fun onNext(event: DownloadEvent?) {
        when (event) {
            is DownloadEvent.CancelEvent -> view.showLessonDownloadStarted(event.eventLessonId)
            is DownloadEvent.CompletedEvent -> {
                view.showLessonDownloaded(event.eventLessonId)
                // The view is marked downloaded before the presenter receives the file paths.
                presenter.onDownloadClicked(event.contentFilePaths)
            }
            is DownloadEvent.StartEvent -> view.resetLessonDownloadState(event.eventLessonId)
            is DownloadEvent.ProgressEvent -> view.showDownloadStatus(event.eventLessonId, event)
            is DownloadEvent.ErrorEvent -> {
                // On error, the certificate is hidden before the lesson's download state is reset.
                view.hideCertificate()
                view.resetLessonDownloadState(event.eventLessonId)
            }
            null -> {}
        }
        // Runs after every branch. A null event updates no view and still reaches this call.
        presenter.resumeDownload()
    }

    /**
     * A stream failure changes no view; it is only logged with the throwable.
     */
    override fun onError(e: Throwable?) {
        Log.e(this.TAG, "Error on download event", e)
    }

    override fun onCompleted() {

    }
}
