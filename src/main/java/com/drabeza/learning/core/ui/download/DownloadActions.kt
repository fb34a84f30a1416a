/*
 * Presenter contract for a downloaded file. It covers opening or sharing the file by Uri,
 * reporting progress, finishing, and showing details for a content URL. Those details include an
 * optional filename, size text and lesson book, plus tracking parameters.
 */
package com.drabeza.learning.core.ui.download

import android.net.Uri
import com.drabeza.learning.core.course.domain.LessonBook
import com.drabeza.learning.core.domain.coursedownload.model.ContentUrl
import com.drabeza.learning.core.tracking.bundle.TrackingParametersBundle
import com.drabeza.learning.core.view.Presenter

interface DownloadActions : Presenter {

    fun openFile(uri: Uri)

    fun shareFile(uri: Uri?)

    fun showProgress(progress: Int)

    fun finishDownload()

    fun showDownloadDetails(contentUrl: ContentUrl, filename: String?, sizeStr: String?, lessonBook: LessonBook?, trackingParametersBundle: TrackingParametersBundle)
}
