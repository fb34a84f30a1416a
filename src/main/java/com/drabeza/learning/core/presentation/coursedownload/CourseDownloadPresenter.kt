/*
 * Declares the presenter contract for a course download screen. View events such as lesson,
 * section, exam and certificate taps, the download controls, connectivity changes and progress
 * updates all enter through these methods. It extends Presenter, so it also carries whatever
 * lifecycle methods that interface declares. No implementation or call order is fixed here.
 */
package com.drabeza.learning.core.presentation.coursedownload

import com.drabeza.learning.core.course.domain.Course
import com.drabeza.learning.core.course.domain.FetchedLessonUrl
import com.drabeza.learning.core.course.domain.Lesson
import com.drabeza.learning.core.course.domain.LessonAudio
import com.drabeza.learning.core.course.domain.LessonBook
import com.drabeza.learning.core.course.domain.LessonExercise
import com.drabeza.learning.core.course.domain.LiveLesson
import com.drabeza.learning.core.data.base.connection.InternetConnectionVerifier
import com.drabeza.learning.core.domain.coursedownload.model.ContentFilePaths
import com.drabeza.learning.core.view.Presenter

interface CourseDownloadPresenter : Presenter {
    /**
     * isCertificate defaults to false, so callers that omit it get the non-certificate case.
     * Overrides cannot redeclare the default, so it applies to every implementation.
     */
    fun onLessonClick(lesson: Lesson, isSection: Boolean, isCertificate: Boolean = false)
    fun onSectionSelected(visibility: Int, isVisible: Boolean)
    fun onLessonSelected(lesson: Lesson)
    fun onSectionLessonClicked(name: LessonAudio, user: Lesson)
    fun onUnitLessonClicked(name: LessonBook, user: Lesson)
    fun onExamClicked(name: LessonExercise, user: Lesson)
    fun onCertificateClicked(lessonTest: LiveLesson)
    fun onRetry()
    fun onIndexSelected(index: Int)
    fun onDownloadClicked(qualityPath: ContentFilePaths)
    fun onLessonDeleted(course: Lesson)
    fun onLessonDownloaded(course: Lesson)
    fun resumeDownload()
    fun pauseDownload()
    fun cancelDownload()
    fun retryDownload()
    fun onCourseTitleChanged(course: String)
    fun onDownloadComplete()
    fun onNetworkLost()
    fun onModuleClicked(fetchedLessonUrl: FetchedLessonUrl)
    fun onCourseClicked(lesson: Course)
    /**
     * The connection type is nullable, so implementations must accept a null argument.
     */
    fun onConnectionChanged(internetConnectionType: InternetConnectionVerifier.InternetConnectionType?)
    fun showLessons(lessons: List<Lesson>)
    fun onSyncStarted()
    /**
     * Both flags are nullable, and either may be null independently of the other.
     */
    fun onDownloadStateChanged(isDownloadInterrupted: Boolean?, isDownloadQueued: Boolean?)
    fun onProgressChanged(unit: Int)
    fun setDownloadEnabled(enabled: Boolean)
    fun showDownloadsReady()
    fun onFinished()
    fun onModuleDeleted(fetchedLessonUrl: FetchedLessonUrl)
    fun onRefresh()
    fun onClose()
    fun showMessage(unit: String?)
    fun showDownloadOptions()
    fun onPause2()
    fun onStop2()

}
