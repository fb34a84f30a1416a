/*
 * Declares everything a course download screen must show or open. That covers lesson, section,
 * test and module lists, the download button, progress and queue state, headers, banners and
 * dialogs, and navigation to players, books, exercises, certificates and live lessons. A presenter
 * drives it by calling these methods. The interface holds no state beyond the two title properties
 * an implementation must supply, and its nested ViewDefaults object forwards to resetViews.
 */
package com.drabeza.learning.core.presentation.coursedownload

import com.drabeza.learning.core.course.domain.Comment
import com.drabeza.learning.core.course.domain.Course
import com.drabeza.learning.core.course.domain.Lesson
import com.drabeza.learning.core.course.domain.LessonAudio
import com.drabeza.learning.core.course.domain.LessonBook
import com.drabeza.learning.core.course.domain.LiveLesson
import com.drabeza.learning.core.domain.video.model.VideoResolution
import com.drabeza.learning.core.domain.coursedownload.model.DownloadEvent
import com.drabeza.learning.core.domain.coursedownload.model.DownloadLesson

interface CourseDownloadView {

    /**
     * Takes a whole lesson list with an Int lessonIndex, whereas playLesson takes a single Lesson.
     * The remaining course, category, premium flag and VideoResolution arguments match between the
     * two.
     */
    fun playLessons(lessonIndex: Int, fromLessonClick: Boolean, lessons: List<Lesson>, courseId: String, courseTitle: String, categoryId: String,
                       categoryName: String, isPremium: Boolean, quality: VideoResolution)

    fun setLoadedCourse(loadedCourse: Course)

    fun setPosition(course: Int)

    fun showDownloadQueue()

    fun showEmptyLessons()

    fun showLessonsFor(itemKey: List<DownloadLesson>, trackName: String, learningPolicy: String, dataUpload: Int,
                       reopenOnNextScreen: String, imageUrl: String)

    fun openBook(lessonBook: LessonBook, lessonId: String, lessonTitle: String, course: Course?)

    fun showNetworkError()

    fun setButtonEnabled(enabled: Boolean)

    fun showCourseHeader()

    fun hideCourseHeader()

    fun hideLoading()

    fun showLessonsList(particularId: List<Lesson>)

    /**
     * A single Boolean entry point for the loading state, declared in addition to the separate
     * showLoading and hideLoading methods.
     */
    fun setLoading(unit: Boolean)

    /**
     * Read-only for callers: no setter is declared, so the implementing view decides where the
     * title comes from.
     */
    val courseTitle: String

    fun showFooter()

    fun showTests(liveLesson: List<LiveLesson>)

    fun showLoading()

    fun hideDownloadQueue()

    fun showCourseUpdated(unit: Course)

    fun showDownloadProgress()

    fun showDeleteConfirmation(unit: Course)

    fun resetViews()

    fun showModules()

    fun showContent()

    fun showDeleteDialog()

    fun hideDeleteDialog()

    fun openBillingBanner(course: Course)

    fun showLessonUpdated(unit: Lesson)

    fun playLesson(lesson: Lesson, fromLessonClick: Boolean, courseId: String, courseTitle: String, categoryId: String, categoryName: String, isPremium: Boolean, quality: VideoResolution)

    fun hideProgressDialog()

    fun showSections(particularId: List<Comment>)

    fun hideCertificate()

    /**
     * Receives a DownloadEvent.ProgressEvent together with a lessonId, so each call concerns a
     * single lesson identified by its id.
     */
    fun showDownloadStatus(lessonId: String, event: DownloadEvent.ProgressEvent)

    fun setProgress(unit: Int)

    fun hideSections()

    fun showSection(position: Comment)

    fun hideDownloadButton()

    fun showLessonDownloadStarted(lessonId: String)

    val lessonTitle: String

    fun clearCourseData()

    fun showSpinner()

    fun openCertificate(course: Course)

    fun hideLessonList()

    fun showLessonList()

    fun showErrorDetail(tr: Throwable?)

    fun resetLessonDownloadState(lessonId: String)

    fun openUpcomingLiveLesson(liveLesson: LiveLesson, courseTitle: String, coursePartner: String)

    fun openStartedLiveLesson(liveUrl: String)

    fun hideFavorite()

    fun showFavorite()

    fun initializeListeners()

    fun setCount(unit: Int)

    fun hideBanner()

    fun showDownloadButton()

    fun hideSpinner()

    fun showSubtitle()

    fun showBanner()

    fun hideAuthor()

    fun showChips()

    fun hideSubtitle()

    fun hideRating()

    fun showLessonDownloaded(lessonId: String)

    fun showSuccess()

    fun showDeletedLesson(unit: Course)

    fun showNotes()

    fun showProgressDialog()

    fun hideModules()

    fun hideNetworkError()

    fun disableDownloadButton()

    fun showRating()

    fun hideChips()

    fun showTitle(prefix: String)

    fun openExercise(exerciseId: String, exerciseUrl: String, lessonTitle: String, lessonId: String, course: Course?)

    fun playAudio(lessonAudio: LessonAudio, courseId: String, courseTitle: String, lessonId: String, lessonTitle: String, categoryId: String, categoryName: String, isPremium: Boolean)

    fun hideProgress()

    fun hideDate()

    fun showLessonAdded(position: Lesson)

    fun showSubscriptionBanner(course: Course, lesson: Lesson)

    /**
     * Overload of the no-argument showEmptyLessons; Kotlin picks this one only when a Boolean is
     * passed.
     */
    fun showEmptyLessons(visible: Boolean)

    fun hideDownloadProgress()

    /**
     * Like the Boolean showEmptyLessons and the Int showSubtitle, this overload sits beside a
     * no-argument method of the same name, so each call resolves by its argument list.
     */
    fun showNotes(data: String)

    fun enableDownloadButton()

    fun showSubtitle(number: Int)

    fun showHint()

    fun showCertificate()

    fun showMobileDataDownloadsOff()

    fun hideFooter()

    fun hideHint()
    /**
     * Holds a helper rather than state; being nested in the interface, it is reached as
     * CourseDownloadView.ViewDefaults.
     */
    object ViewDefaults {
        // Delegates entirely to the view's own resetViews, so each implementation decides what
        // counts as a default.
        fun applyDefaults(view: CourseDownloadView) {
            view.resetViews()
        }
    }
}
