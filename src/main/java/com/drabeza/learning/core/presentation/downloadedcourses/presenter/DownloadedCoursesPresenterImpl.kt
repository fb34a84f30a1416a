/*
 * Presents the downloaded-courses list. The view is initialized when the activity is created.
 * Every resume reloads the list through a fresh DownloadedCoursesSubscriber, and a click opens the
 * course by id.
 */
package com.drabeza.learning.core.presentation.downloadedcourses.presenter

import android.os.Bundle
import com.drabeza.learning.core.course.download.repository.DownloadedCourse
import com.drabeza.learning.core.course.download.usecase.FetchDownloadedCoursesUseCase
import com.drabeza.learning.core.presentation.downloadedcourses.DownloadedCoursesPresenter
import com.drabeza.learning.core.presentation.downloadedcourses.DownloadedCoursesView
import com.drabeza.learning.core.presentation.downloadedcourses.presenter.subscriber.DownloadedCoursesSubscriber
import com.drabeza.learning.core.presenter.BasePresenter2

internal class DownloadedCoursesPresenterImpl(private val view: DownloadedCoursesView,
                                              private val getDownloadedCoursesInteractor: FetchDownloadedCoursesUseCase)
    : BasePresenter2(), DownloadedCoursesPresenter {

    override fun onResume() {
        view.showLoading()
        // Clearing before subscribing keeps a second resume from appending the same courses on top
        // of the old ones.
        view.clearCourses()

        // A new subscriber per resume starts its course count at zero, so the empty-state check
        // reflects only this load.
        getDownloadedCoursesInteractor.subscribe(DownloadedCoursesSubscriber(view))
    }

    override fun onCourseClicked(downloadedCourse: DownloadedCourse) {
        view.openCourse(downloadedCourse.id)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        view.initialize()
    }

}
