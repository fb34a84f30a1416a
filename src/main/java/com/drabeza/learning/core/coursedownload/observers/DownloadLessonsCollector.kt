package com.drabeza.learning.core.coursedownload.observers

import android.util.Log
import com.drabeza.learning.core.domain.coursedownload.model.DownloadLesson
import com.drabeza.learning.core.presentation.download.lessons.SelectLessonsPresenter
import com.drabeza.learning.core.input.TAG
import rx.Subscriber

/**
 * Buffers every emitted lesson and schedules them in one call once the stream completes.
 */
internal class DownloadLessonsCollector(private val presenter: SelectLessonsPresenter,
                                        private val selectedQuality: DownloadLesson.DownloadQuality)
    : Subscriber<DownloadLesson>() {

    private val lessons = mutableListOf<DownloadLesson>()

    override fun onNext(downloadLesson: DownloadLesson) {
        lessons.add(downloadLesson)
    }

    override fun onCompleted() {
        try {
            // Scheduling happens only on completion. An exception here is logged and not rethrown,
            // so nothing is scheduled.
            presenter.scheduleDownload(lessons, selectedQuality)
        } catch (ex: Exception) {
            Log.e(this.TAG, "Error removing invalid downloadLessons to download", ex)
        }
    }

    override fun onError(e: Throwable?) {
        // On error nothing is scheduled and the buffered lessons are dropped.
        Log.e(this.TAG, "Error removing invalid downloadLessons to download")
    }
}
