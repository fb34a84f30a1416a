package com.drabeza.learning.core.download.presentation

import com.drabeza.learning.core.view.Presenter
import com.drabeza.learning.core.domain.coursedownload.model.DownloadLesson
import com.drabeza.learning.core.domain.coursedownload.model.DownloadLesson.DownloadQuality

/**
 * Interface of the course download dialog presenter.
 * It is responsible for controlling the user interaction
 */
interface CourseDownloadPresenter : Presenter{

    /**
     * Resets the shown lesson sizes and fetches them again for the given quality.
     */
    fun showSelectedQuality(quality: DownloadQuality)

    /**
     * Called when user initiate the dialog
     */
    fun showLessons(lessons: ArrayList<DownloadLesson>?, courseId: String?, lessonCount: Int?)

    /**
     * Starts the requests for lessons already chosen and tracks them; no filtering happens here.
     */
    fun scheduleDownload(lessons: List<DownloadLesson>, quality: DownloadQuality)

    /**
     * In the implementation, this registers notification ids and filters out invalid lessons
     * before anything is downloaded.
     */
    fun prepareDownload(lessons: List<DownloadLesson>, quality: DownloadQuality)

    fun setLoading(loading: Boolean)

    fun closeDownloadDialog()
}
