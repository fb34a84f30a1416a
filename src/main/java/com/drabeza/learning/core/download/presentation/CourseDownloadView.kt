package com.drabeza.learning.core.download.presentation

import com.drabeza.learning.core.domain.coursedownload.model.ContentUrls
import com.drabeza.learning.core.domain.coursedownload.model.DownloadLesson
import com.drabeza.learning.core.domain.coursedownload.model.DownloadLesson.DownloadQuality

/**
 * Interface of the course download dialog view.
 * It is responsible for displaying the available download options for a given course
 */
interface CourseDownloadView {

    /**
     * Shows the list of lessons that can be individualy downloaded, the related files sizes,
     * available qualities and the selected one.
     */
    fun initialize()

    /**
     * Shows the sizes of the videos on the same available video qualities
     */
    fun showLessonSizes(contentUrls: List<ContentUrls>)

    /**
     * Sizes may be 0.0 while the sizes for a newly chosen quality are still being fetched.
     */
    fun showDownloadLessons(lessons: List<DownloadLesson>)

    /**
     * Displays the default qualities that can be obtained for all videos downloaded
     */
    fun showAvailableQualities(qualities: List<DownloadQuality>)

    fun showSelectedQuality(quality: DownloadQuality)

    fun showLoading()

    fun hideLoading()

    /**
     * Displays the general error for this screen
     */
    fun displayGeneralError()

    /**
     * This is separate from showLoading, which covers loading lesson sizes; this one is driven by
     * setLoading.
     */
    fun showDownloadProgress()

    fun hideDownloadProgress()

    /**
     * Updates the percentage of downloaded files in the video size of the dialog
     */
    fun updateProgress(progress: Double)

    /**
     * Called from prepareDownload, right after filtering starts and without waiting for its
     * result.
     */
    fun dismissDownloadDialog()
}
