/*
 * Implements the uncompleted-courses view as a fragment. It builds its presenter over one shared
 * repository and two use cases, sets up click handlers, a grid list and bottom-of-scroll paging,
 * and maps presenter calls onto visibility changes of its empty, not-logged, list and progress
 * views. Each appended course reports the adapter's new size back to the presenter, which decides
 * the state shown. Course taps arrive through the CourseCallback and go through the presenter
 * before opening the course screen.
 */
package com.drabeza.learning.core.myuncompletedcourses.view

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.drabeza.blockbuilder.auth.flow.AuthActivity
import com.drabeza.learning.core.DimenResources
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.data.mycourses.repository.MyCoursesDataRepository
import com.drabeza.learning.core.mycourses.repository.MyCourse
import com.drabeza.learning.core.mycourses.usecase.LoadMoreCoursesUseCase
import com.drabeza.learning.core.mycourses.usecase.UnfinishedCoursesUseCase
import com.drabeza.learning.core.session.SharedPrefsSessionStore
import com.drabeza.learning.core.analytics.events.ScreenButtonEvent
import com.drabeza.learning.core.connection.ContextInternetConnectionVerifier
import com.drabeza.learning.core.orientation.OrientationHelper
import com.drabeza.learning.core.presentation.base.BaseLegacyFragment
import com.drabeza.learning.core.presentation.course.view.CourseActivity
import com.drabeza.learning.core.myuncompletedcourses.MyUncompletedCoursesPresenter
import com.drabeza.learning.core.myuncompletedcourses.MyUncompletedCoursesView
import com.drabeza.learning.core.myuncompletedcourses.presenter.MyUncompletedCoursesPresenterImpl
import com.drabeza.learning.core.presentation.showcase.base.view.HomeActivity
import com.drabeza.learning.core.input.TAG
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.show
import com.drabeza.learning.core.itemdecoration.ItemOffset
import com.drabeza.learning.core.itemdecoration.ItemOffsetDecoration
import kotlinx.android.synthetic.main.fragment_my_uncompleted_courses.*
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MyUncompletedCoursesFragment : BaseLegacyFragment<MyUncompletedCoursesPresenter>(), MyUncompletedCoursesView, MyCourse.CourseCallback {

    /**
     * The fragment itself is the click listener, and the adapter lives as long as the fragment, so
     * its itemCount covers every page received so far.
     */
    private val adapter: UncompletedCoursesAdapter = UncompletedCoursesAdapter(myCourseOnClickListener = this)

    override fun onCourse(myCourse: MyCourse) {
        presenter?.onCourseClicked(myCourse)
    }

    override fun createPresenter(activity: FragmentActivity): MyUncompletedCoursesPresenter {
        val repository = MyCoursesDataRepository(ContextInternetConnectionVerifier(activity))
        // Both use cases share the same repository and are handed a new-thread scheduler and the
        // Android main-thread scheduler.
        val interactor = UnfinishedCoursesUseCase(repository, Schedulers.newThread(), AndroidSchedulers.mainThread())
        val loadMoreInteractor = LoadMoreCoursesUseCase(repository, Schedulers.newThread(), AndroidSchedulers.mainThread())
        return MyUncompletedCoursesPresenterImpl(this, interactor, loadMoreInteractor, SharedPrefsSessionStore(activity))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_my_uncompleted_courses, container, false)
    }

    /**
     * Called by the presenter from onActivityCreated, before showLoading and the first
     * subscription.
     */
    override fun initialize() {
        setupListeners()
        setupRecyclerView()
        setupScrollListener()
    }

    private fun setupListeners() {
        setupClickListeners()
    }

    private fun setupClickListeners() {
        see_courses_list?.setOnClickListener {
            presenter?.onHomeClicked()
        }
        login_button?.setOnClickListener {
            presenter?.onLoginClicked()
        }
    }

    override fun onEmptyHook() {
        // No operation
    }

    private fun setupScrollListener() {
        // Asks for the next page once the content is scrolled to its very bottom
        fragment_my_uncompleted_courses_nested_scroll?.setOnScrollChangeListener({ v: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            val diff = v.getChildAt(0).bottom - (v.height + scrollY)
            // Only an exact zero triggers paging: child bottom 2000, height 800 and scrollY 1200
            // give 0 and request more, while scrollY 1150 gives 50 and does nothing.
            if (diff == 0) {
                presenter?.loadMoreCourses()
            }
        })
    }

    private fun setupRecyclerView() {
        // Nested scrolling is turned off so the enclosing NestedScrollView does the scrolling,
        // which is what the bottom-detection listener watches.
        uncompleted_courses_list?.isNestedScrollingEnabled = false
        context?.resources?.let {
            uncompleted_courses_list?.addItemDecoration(ItemOffsetDecoration(ItemOffset(it, DimenResources.spacing_8), false))
        }

        uncompleted_courses_list?.layoutManager = GridLayoutManager(activity,
                OrientationHelper.getFixedOrientation(resources.configuration), GridLayoutManager.VERTICAL, false)
        uncompleted_courses_list?.adapter = adapter
    }

    /**
     * hideLoading is called as well, so reaching the empty state also removes the spinner.
     */
    override fun showEmptyState() {
        empty_state?.show()
        uncompleted_courses_container?.hide()
        hideLoading()
    }

    /**
     * Only shows the view; hiding it is left to hideNotLoggedState.
     */
    override fun showNotLoggedState() {
        not_logged_state?.show()
    }

    override fun showCoursesList() {
        empty_state?.hide()
        uncompleted_courses_container?.show()
        hideLoading()
    }

    /**
     * The list container and empty state are hidden together, so only the progress indicator is
     * visible until another state call.
     */
    override fun showLoading() {
        empty_state?.hide()
        uncompleted_courses_container?.hide()
        uncompleted_course_progress?.show()
    }

    override fun showCoursesCount(coursesCount: Int) {
        // getQuantityString picks the plural form for the count and formats the count into it, so
        // 1 and 5 can yield differently worded strings.
        number_of_uncompleted_courses?.text = activity?.resources?.getQuantityString(StringIds.uncompleted_courses, coursesCount, coursesCount)
    }

    override fun refreshCount() {
        presenter?.onCoursesCountChanged(adapter.itemCount)
    }

    override fun logLoadMoreError() {
        Log.e(TAG, "Error while loading more uncompleted courses")
    }

    override fun openCourse(courseId: String) {
        activity?.let {
            // Started on the host activity, so the result goes to the activity's onActivityResult
            // rather than this fragment's.
            it.startActivityForResult(CourseActivity.createIntent(it, courseId), 30)
        }
    }

    override fun openLogin() {
        activity?.let {
            // The analytics event is sent only when an activity is attached, just before the auth
            // screen is launched.
            ScreenButtonEvent("menu_my_courses", "login").sendEvent()
            it.startActivityForResult(AuthActivity.createIntent(it, getString(StringResourceIds.terms_of_use_url),
                    getString(StringResourceIds.privacy_policy_url)), 1155)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun hideNotLoggedState() {
        not_logged_state?.hide()
    }

    override fun navigateToHome() {
        startActivity(HomeActivity.createIntent(activity))
    }

    override fun displayGeneralError() {
        Snackbar.make(fragment_my_uncompleted_courses_nested_scroll, StringResourceIds.general_error_ocurred, Snackbar.LENGTH_LONG).show()
    }

    override fun hideLoadMoreProgress() {
        load_more_progressbar?.hide()
    }

    override fun addCourse(course: MyCourse) {
        adapter.addCourse(course)
        // Reporting after every single course lets the presenter update the count label and switch
        // to the list as courses stream in.
        presenter?.onCoursesCountChanged(adapter.itemCount)
    }

    override fun hideLoading() {
        uncompleted_course_progress?.hide()
    }
}
