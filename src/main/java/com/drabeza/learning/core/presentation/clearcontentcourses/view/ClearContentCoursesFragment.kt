/*
 * Lists downloaded courses whose stored content can be cleared, and opens the lesson-clearing
 * screen for a chosen course. createPresenter builds a DownloadedCoursesPresenterImpl around a
 * fetch use case whose repository reads the download directory. The fragment serves it through the
 * DownloadedCoursesView callbacks, which add courses to the adapter one at a time, clear them, or
 * switch to the empty state. Row clicks arrive through the adapter's courseClicks, which
 * initialize subscribes to with an observer built around this fragment.
 */
package com.drabeza.learning.core.presentation.clearcontentcourses.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.course.download.repository.DownloadedCourse
import com.drabeza.learning.core.course.download.usecase.FetchDownloadedCoursesUseCase
import com.drabeza.learning.core.data.clearcontent.repository.course.ClearContentDataCourseRepository
import com.drabeza.learning.core.domain.coursedownload.DownloadIntentService
import com.drabeza.learning.core.presentation.clearcontentlessons.view.ClearContentLessonsActivity
import com.drabeza.learning.core.presentation.base.BaseLegacyFragment
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.show
import com.drabeza.learning.core.presentation.downloadedcourses.DownloadedCoursesPresenter
import com.drabeza.learning.core.presentation.downloadedcourses.DownloadedCoursesView
import com.drabeza.learning.core.presentation.downloadedcourses.presenter.DownloadedCoursesPresenterImpl
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ClearContentCoursesFragment : BaseLegacyFragment<DownloadedCoursesPresenter>(), DownloadedCoursesView {
    /**
     * Created on first use and then kept, so initialize, clearCourses and addCourse all act on the
     * same instance the RecyclerView displays.
     */
    val adapter: DownloadedCoursesAdapter by lazy {
        DownloadedCoursesAdapter()
    }

    override fun openCourse(courseId: String) {
        // Passes only the course id, which ClearContentLessonsActivity stores under COURSE_ID_KEY
        // and hands on to its lessons fragment.
        startActivity(ClearContentLessonsActivity.createIntent(activity, courseId))
    }

    /**
     * Needs the view from onCreateView, since requireView throws without one; the list gets its
     * layout manager and the shared adapter before the click stream is subscribed.
     */
    override fun initialize() {
        val coursesList = requireView().findViewById<RecyclerView>(ViewIds.courses_list)
        coursesList.layoutManager = LinearLayoutManager(activity)

        val coursesList1 = requireView().findViewById<RecyclerView>(ViewIds.courses_list)
        coursesList1.adapter = this.adapter

        this.adapter.courseClicks.subscribe(DownloadedCourseObserver(this))
    }

    override fun clearCourses() {
        this.adapter.clearCourses()
    }

    override fun showEmptyState() {
        // Swaps the list for the empty_state layout: the empty view is shown and the RecyclerView
        // hidden.
        val layout1 = requireView().findViewById<LinearLayout>(ViewIds.empty_state)
        layout1.show()

        val coursesList = requireView().findViewById<RecyclerView>(ViewIds.courses_list)
        coursesList.hide()
    }

    override fun createPresenter(activity: FragmentActivity): DownloadedCoursesPresenter {
        // The repository is rooted at the directory DownloadIntentService reports for this
        // activity, and the use case receives both the IO scheduler and the Android main-thread
        // scheduler.
        val file = DownloadIntentService.getDownloadDirectory(activity)
        val ccDataCourseRepo = ClearContentDataCourseRepository(file)
        val mainThread: Scheduler = AndroidSchedulers.mainThread()
        val io: Scheduler = Schedulers.io()
        return DownloadedCoursesPresenterImpl(
            this,
            FetchDownloadedCoursesUseCase(ccDataCourseRepo, io, mainThread)
        )
    }

    override fun hideLoading() {
    }

    override fun addCourse(downloadedCourse: DownloadedCourse) {
        this.adapter.addCourse(downloadedCourse)
    }

    override fun showLoading() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.fragment_clear_content_courses, container, false)
    }
}
