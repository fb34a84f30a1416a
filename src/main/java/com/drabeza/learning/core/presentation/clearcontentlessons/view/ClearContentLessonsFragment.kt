/*
 * Shows the downloaded lessons of one course and lets each be deleted, or all at once. The course
 * id travels from newInstance's arguments to presenter.loadLessons in onActivityCreated. The
 * presenter, built in createPresenter from lesson and course repositories over the download
 * directory, serves this view through addLesson and the show and remove callbacks. Row delete taps
 * reach ClearLessonResultListener through the adapter's removeClickSubject, and clear_all gets a
 * ClearLessonsClickListener, both built around this fragment. Removing the last lesson calls the
 * presenter's onDeleteCourseClicked.
 */
package com.drabeza.learning.core.presentation.clearcontentlessons.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.course.download.repository.DownloadedLesson
import com.drabeza.learning.core.course.download.usecase.DownloadedLessonsSubscriber
import com.drabeza.learning.core.course.download.usecase.RemoveDownloadedCourseUseCase
import com.drabeza.learning.core.course.download.usecase.RemoveDownloadedLessonUseCase
import com.drabeza.learning.core.data.clearcontent.repository.course.ClearContentDataCourseRepository
import com.drabeza.learning.core.data.clearcontent.repository.lesson.ClearContentDataLessonRepository
import com.drabeza.learning.core.domain.coursedownload.DownloadIntentService
import com.drabeza.learning.core.presentation.base.BaseLegacyFragment
import com.drabeza.learning.core.input.displaySnackbar
import com.drabeza.learning.core.presentation.downloadedlessons.DownloadedLessonsPresenter
import com.drabeza.learning.core.presentation.downloadedlessons.DownloadedLessonsView
import com.drabeza.learning.core.presentation.downloadedlessons.presenter.DownloadedLessonsPresenterImpl
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ClearContentLessonsFragment : BaseLegacyFragment<DownloadedLessonsPresenter>(), DownloadedLessonsView {
    companion object {
        /**
         * Keeps the course id under the activity's COURSE_ID_KEY so onActivityCreated can read it
         * back from the arguments bundle.
         */
        fun newInstance(courseId: String): ClearContentLessonsFragment {
            val fragment = ClearContentLessonsFragment()
            val args = Bundle()
            args.putString(ClearContentLessonsActivity.COURSE_ID_KEY, courseId)
            fragment.arguments = args
            return fragment
        }
    }

    val adapter: ClearContentLessonsAdapter by lazy {
        ClearContentLessonsAdapter()
    }

    override fun showCourseDeleteError() {
        this.view?.displaySnackbar(StringResourceIds.clear_content_error_deleting_course)
    }

    override fun showCourseDeleted() {
        this.view?.displaySnackbar(StringResourceIds.clear_content_course_successfully_deleted)
        adapter.clearLessons()
    }

    override fun showEmptyState() {
    }

    override fun showLessonDeleteError() {
        this.view?.displaySnackbar(StringResourceIds.clear_content_error_deleting_lesson)
    }

    override fun initialize() {
        val lessonsList = requireView().findViewById<RecyclerView>(ViewIds.lessons_list)
        lessonsList.layoutManager = LinearLayoutManager(activity)

        val lessonsList1 = requireView().findViewById<RecyclerView>(ViewIds.lessons_list)
        lessonsList1.adapter = this.adapter

        // Every row's delete tap arrives here, since all holders share this one subject.
        this.adapter.removeClickSubject.subscribe(ClearLessonResultListener<DownloadedLesson>(this))

        val clearAll = requireView().findViewById<TextView>(ViewIds.clear_all)
        clearAll.setOnClickListener(ClearLessonsClickListener(this))
    }

    override fun createPresenter(activity: FragmentActivity): DownloadedLessonsPresenter {
        // Both repositories are rooted at the same download directory, and each use case is given
        // the IO scheduler and the main-thread scheduler.
        val file = DownloadIntentService.getDownloadDirectory(activity)
        val ccDataLessonRepo = ClearContentDataLessonRepository(file)
        val ccDataCourseRepo = ClearContentDataCourseRepository(file)

        val io: Scheduler = Schedulers.io()
        val mainThread: Scheduler = AndroidSchedulers.mainThread()

        return DownloadedLessonsPresenterImpl(
            this,
            DownloadedLessonsSubscriber(ccDataLessonRepo, io, mainThread),
            RemoveDownloadedLessonUseCase(ccDataLessonRepo, io, mainThread),
            RemoveDownloadedCourseUseCase(ccDataCourseRepo, io, mainThread)
        )
    }

    override fun hideLoading() {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Lessons are loaded only when a presenter exists; a missing course id argument is passed
        // on as null.
        val p = presenter
        if (p != null) {
            p.loadLessons(arguments?.getString(ClearContentLessonsActivity.COURSE_ID_KEY))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.fragment_clear_content_lessons, container, false)
    }

    override fun clearLessons() {
        adapter.clearLessons()
    }

    override fun addLesson(downloadedLesson: DownloadedLesson) {
        adapter.addLesson(downloadedLesson)
    }

    override fun removeLesson(removedLessonId: String) {
        this.view?.displaySnackbar(StringResourceIds.clear_content_lesson_successfully_deleted)
        // The snackbar shows before the row is removed; if that removal empties the list, the
        // lambda calls the presenter's onDeleteCourseClicked, the same entry used for deleting the
        // whole course.
        adapter.removeLesson(removedLessonId) {
            this.presenter?.onDeleteCourseClicked()
        }
    }

    override fun showLoading() {
    }
}
