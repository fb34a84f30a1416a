package com.drabeza.learning.core.coursedownload.observers

import android.util.Log
import com.drabeza.learning.core.domain.coursedownload.model.DownloadLesson
import com.drabeza.learning.core.presentation.download.lessons.SelectLessonsView
import com.drabeza.learning.core.input.TAG
import rx.Observer

/**
 * This observer updates the lessons and their download size
 */
internal class DownloadLessonsSizeObserver(private val view: SelectLessonsView) : Observer<List<DownloadLesson>> {

    /*This will show the downloads with the right contentSize*/
    override fun onNext(downloadLessonList: List<DownloadLesson>) {
        // The list is shown before the total is pushed, so the rows and their summed size come
        // from the same emission.
        view.showDownloadLessons(downloadLessonList)
        // An empty list sums to 0.
        view.updateProgress(downloadLessonList.map { it.size }.sum())

    }

    /*Ensures you remove the loading when the observer completes*/
    override fun onCompleted() {
        view.hideLoading()
    }

    override fun onError(e: Throwable?) {
        Log.e(this.TAG, "Error on fetching downloadLessons size", e)
        // Loading is hidden before the error shows, because onCompleted never runs after onError.
        view.hideLoading()
        view.displayGeneralError()
    }
}
