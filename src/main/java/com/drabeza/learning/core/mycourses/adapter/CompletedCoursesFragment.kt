/*
 * Shows the user's completed courses in a grid inside a nested scroll view. It builds a presenter
 * from a course loader, a pager and a session store. The presenter then drives the screen through
 * the view callbacks, switching between the loading, empty, not-logged-in and content states and
 * feeding courses one at a time into the adapter. A tap on a course goes from the adapter to
 * onCourse, then to the presenter, and comes back as showCourseTitle, which opens that course.
 */
package com.drabeza.learning.core.mycourses.adapter

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.drabeza.blockbuilder.auth.flow.AuthActivity
import com.drabeza.learning.core.DimenResources
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.data.mycourses.repository.MyCoursesDataRepository
import com.drabeza.learning.core.mycourses.repository.MyCourse
import com.drabeza.learning.core.course.finished.MyFinishedCoursesLoader
import com.drabeza.learning.core.course.finished.MyFinishedCoursesPager
import com.drabeza.learning.core.session.SharedPrefsSessionStore
import com.drabeza.learning.core.presentation.course.view.CourseActivity
import com.drabeza.learning.core.presentation.showcase.base.view.HomeActivity
import com.drabeza.learning.core.analytics.events.ScreenButtonEvent
import com.drabeza.learning.core.connection.ContextInternetConnectionVerifier
import com.drabeza.learning.core.orientation.OrientationHelper
import com.drabeza.learning.core.presentation.base.BaseLegacyFragment
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.TAG
import com.drabeza.learning.core.input.show
import com.drabeza.learning.core.itemdecoration.ItemOffset
import com.drabeza.learning.core.itemdecoration.ItemOffsetDecoration
import com.drabeza.learning.core.mycourses.contract.MyCoursesPresenterContract
import com.drabeza.learning.core.mycourses.contract.MyCoursesView
import com.drabeza.learning.core.mycourses.presenter.impl.MyCoursesPresenterImpl
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/** Lists the courses the user has completed. */
class CompletedCoursesFragment : BaseLegacyFragment<MyCoursesPresenterContract>(), MyCoursesView, MyCourse.CourseCallback {
    /**
     * Belongs to the fragment, not to its view, so it keeps its courses if the view is rebuilt and
     * setupCompletedCourses attaches it again. The fragment itself is passed in as the click
     * callback, which is why taps arrive in onCourse.
     */
    private val adapter = CompletedCoursesAdapter(myCourseOnClickListener = this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.fragment_my_completed_courses, container, false)
    }

    /**
     * The loader and the pager share one repository and one connectivity check. Both subscribe on
     * a new thread and deliver on the Android main thread, so the view callbacks below run on the
     * UI thread.
     */
    override fun createPresenter(activity: FragmentActivity): MyCoursesPresenterImpl {
        val connectionVerifier = ContextInternetConnectionVerifier(activity)
        val repository = MyCoursesDataRepository(connectionVerifier)

        return MyCoursesPresenterImpl(
            this, MyFinishedCoursesLoader(
                repository,
                subscribeScheduler = Schedulers.newThread(),
                observeScheduler = AndroidSchedulers.mainThread()
            ),
            MyFinishedCoursesPager(repository, Schedulers.newThread(), AndroidSchedulers.mainThread()),
            SharedPrefsSessionStore(activity)
        )
    }

    /**
     * Every lookup below uses view?, so if this runs before the view exists, nothing is wired and
     * no error is raised.
     */
    override fun initialize() {
        setupListeners()
    }

    private fun setupListeners() {
        setupButtons()
        setupCompletedCourses()
        setupScrollListener()
    }

    private fun setupButtons() {
        view?.findViewById<TextView>(ViewIds.see_courses_list)?.setOnClickListener(RetryClickListener(this))
        view?.findViewById<android.widget.FrameLayout>(ViewIds.login_button)?.setOnClickListener(BackClickListener(this))
    }

    private fun setupCompletedCourses() {
        // The list scrolls as part of the NestedScrollView rather than by itself, which is why the
        // load-more listener goes on the scroll view and not on the RecyclerView.
        view?.findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.completed_courses_list)?.isNestedScrollingEnabled = false
        // Decorations stack, so running this twice on the same view would double the spacing. It
        // must run once per view.
        context?.resources?.let {
            // Adds a spacing_8 offset above and below items, with the side offsets turned off.
            val verticalDecoration = ItemOffsetDecoration(
                itemOffset = ItemOffset(it, DimenResources.spacing_8),
                applyHorizontal = false
            )
            view?.findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.completed_courses_list)?.addItemDecoration(verticalDecoration)
        }
        // The span count is whatever getFixedOrientation returns for the current configuration.
        // The resources property throws if the fragment is not attached.
        view?.findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.completed_courses_list)?.layoutManager = GridLayoutManager(activity, OrientationHelper.getFixedOrientation(resources.configuration), androidx.recyclerview.widget.GridLayoutManager.VERTICAL, false)
        view?.findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.completed_courses_list)?.adapter = adapter
    }

    private fun setupScrollListener() {
        view?.findViewById<androidx.core.widget.NestedScrollView>(ViewIds.fragment_my_completed_courses_nested_scroll)?.setOnScrollChangeListener(
            LoadMoreScrollListener(this))
    }

    /**
     * Hides both the empty and the content containers so that only the spinner shows.
     * showCourseContent or showEmptyState later picks which one returns.
     */
    override fun showLoading() {
        view?.findViewById<android.widget.LinearLayout>(ViewIds.empty_state)?.hide()
        view?.findViewById<android.widget.LinearLayout>(ViewIds.completed_courses_container)?.hide()
        view?.findViewById<android.widget.ProgressBar>(ViewIds.completed_course_progress)?.show()
    }

    override fun showCourseList() {}

    /**
     * The count is read after the add. For example, adding a third course gives itemCount 3, and
     * the presenter is asked to show 3.
     */
    override fun addCourse(course: MyCourse) {
        adapter.addCourse(course)
        // Show counter of courses each time a course is added
        presenter?.showCourseCount(adapter.itemCount)
    }

    override fun showCourseCountLabel(count: Int) {
        view?.findViewById<android.widget.TextView>(ViewIds.number_of_completed_courses)?.apply {
            // getQuantityString picks the plural form for count and also uses count as the format
            // argument, so 1 and 5 can get different wording.
            text = activity?.resources?.getQuantityString(StringIds.completed_courses, count, count)
        }
    }

    override fun showLoadMoreProgress() {
        view?.findViewById<TextView>(ViewIds.suggestion)?.apply {
            setText(StringResourceIds.my_courses_see_initiated_courses)
            show()
        }
    }

    override fun hideLoadMore() {
        view?.findViewById<ProgressBar>(ViewIds.load_more_progressbar)?.hide()
    }

    override fun showLoadMoreError() {
        // Only logs the failure. The screen stays as it is, and nothing is shown to the user.
        Log.e(TAG, "Error while loading more completed courses")
    }

    /**
     * Counts again once a whole page has arrived, using the adapter's total across all pages so
     * far.
     */
    override fun showLoadMoreDone() {
        // Show counter of courses each time a page is retrieved
        presenter?.showCourseCount(adapter.itemCount)
    }

    override fun showErrorState() {
        view?.findViewById<TextView>(ViewIds.suggestion)?.apply {
            setText(StringResourceIds.my_courses_access_showcase_and_start_course)
            this.show()
        }
    }

    override fun showEmptyState() {
        view?.findViewById<LinearLayout>(ViewIds.empty_state)?.show()
        view?.findViewById<android.widget.LinearLayout>(ViewIds.completed_courses_container)?.hide()
    }

    override fun hideEmptyState() {
        view?.findViewById<LinearLayout>(ViewIds.not_logged_state)?.hide()
    }

    override fun showNotLoggedIn() {
        view?.findViewById<LinearLayout>(ViewIds.not_logged_state)?.show()
    }

    override fun showCourseContent() {
        view?.findViewById<android.widget.LinearLayout>(ViewIds.empty_state)?.hide()
        view?.findViewById<android.widget.LinearLayout>(ViewIds.completed_courses_container)?.show()
    }

    override fun hideLoading() {
        // The !! means this must only be called while the view exists. Otherwise it throws a
        // NullPointerException.
        view?.findViewById<android.widget.ProgressBar>(ViewIds.completed_course_progress)!!.hide()
    }

    override fun displayGeneralError() {
        // Same rule as hideLoading: the scroll view must be present to anchor the Snackbar.
        Snackbar.make(view?.findViewById<androidx.core.widget.NestedScrollView>(ViewIds.fragment_my_completed_courses_nested_scroll)!!,
            StringResourceIds.general_error_ocurred, Snackbar.LENGTH_LONG).show()
    }

    override fun navigateBack() {
        // Opens HomeActivity with a new intent rather than popping this fragment.
        startActivity(HomeActivity.createIntent(activity))
    }

    override fun showCourseTitle(courseId: String) {
        activity?.let {
            // Started on the activity, so the result for request code 30 goes to the activity's
            // onActivityResult, not to this fragment's.
            it.startActivityForResult(CourseActivity.createIntent(it, courseId),
                30)
        }
    }

    override fun onCourse(myCourse: MyCourse) {
        // If the presenter is null, the tap is silently dropped.
        presenter?.onMyCourseClicked(myCourse)
    }
    override fun hideCourses() {
        // Inside the let, so a detached fragment neither sends the analytics event nor opens
        // sign-in. The result for request code 1155 goes to the activity.
        activity?.let {
            ScreenButtonEvent("my_courses", "login").sendEvent()
            val termsUrl = getString(StringResourceIds.terms_of_use_url)
            val privacyPolicyUrl = getString(StringResourceIds.privacy_policy_url)
            it.startActivityForResult(AuthActivity.createIntent(it, termsUrl, privacyPolicyUrl), 1155)
        }
    }

    companion object {
        /**
         * Returns the fragment's presenter, which may be null, so code outside the class can reach
         * it.
         */
        fun getPresenter(fragment: CompletedCoursesFragment) = fragment.presenter
    }
}
