/*
 * Shows course search results in a RecyclerView and implements the view callbacks of the search
 * presenter. The search term arrives through the arguments and reaches the presenter in
 * onActivityCreated. The results list, the course click subject and scroll paging are wired in
 * initialize. Small listener classes reach the presenter through searchPresenter, and the scroll
 * listener shares the paging fields with the fragment. The presenter pushes results, state changes
 * and a filter dialog back through the overridden methods. A tracker times how long the empty
 * state stays shown.
 */
package com.drabeza.learning.core.presentation.search.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.data.search.mapper.SearchDataMapper
import com.drabeza.learning.core.data.search.repository.SearchDataRepository
import com.drabeza.learning.core.course.model.SearchCourse
import com.drabeza.learning.core.course.search.CourseSearchUseCase
import com.drabeza.learning.core.analytics.events.NoResultsDurationEvent
import com.drabeza.learning.core.analytics.events.NoResultsEvent
import com.drabeza.learning.core.presentation.base.BaseLegacyFragment
import com.drabeza.learning.core.orientation.OrientationHelper
import com.drabeza.learning.core.presentation.course.view.CourseActivity
import com.drabeza.learning.core.search.SearchCoursesView
import com.drabeza.learning.core.search.presenter.SearchCoursesPresenterImpl
import com.drabeza.learning.core.util.exception.InvalidArgumentException
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.show
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SearchFragment : BaseLegacyFragment<SearchCoursesPresenterImpl>(), SearchCoursesView, SearchListener {

    private val tag = SearchFragment::class.java.simpleName

    /**
     * Internal so InfiniteScrollListener can read hasNextPage and getLastCourseId; list changes go
     * here, not to the wrapper.
     */
    internal val resultsAdapter = SearchCourseAdapter()
    /**
     * Wraps resultsAdapter for fade-in animation; the RecyclerView is given this wrapper.
     */
    private val adapter = jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter(resultsAdapter)

    /**
     * Written by InfiniteScrollListener on each downward scroll and read back there for the
     * end-of-list check.
     */
    internal var visibleCount: Int = 0
    internal var firstVisiblePosition: Int = 0
    internal var totalCount: Int = 0
    /**
     * Cleared by the scroll listener when it requests a page and set again in hideLoadingState.
     */
    internal var canLoadMore: Boolean = true
    private var searchDialog: SearchFilterDialog? = null
    /**
     * Guards trackSearchEnd so the tracker is stopped only after a start.
     */
    private var trackingStarted: Boolean = false

    /**
     * Created on first use by TimeTrackerFactory.
     */
    private val noResultsEmptyStateTimeTracker by lazy(TimeTrackerFactory)

    // Gives the listeners of this package access to the protected presenter.
    internal val searchPresenter: SearchCoursesPresenterImpl?
        get() = presenter

    companion object {
        /**
         * A null term is stored as given, but it makes onActivityCreated throw.
         */
        fun newInstance(searchTerm: String?): SearchFragment {
            val fragment = SearchFragment()
            val args = Bundle().apply {
                putString("SEARCH_TERM", searchTerm)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun initialize() {
        setupResults()
        bindFilterClick()
    }

    private fun bindFilterClick() {
        view?.findViewById<TextView>(ViewIds.filter_action)?.setOnClickListener(FilterClickListener(this))
    }

    fun search(searchTerm: String?) {
        presenter?.updateSearchTerm(searchTerm)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val searchTerm = arguments?.getString("SEARCH_TERM")
        // Fails fast when the fragment was built without newInstance or with a null term.
        if (searchTerm == null) throw InvalidArgumentException("$tag: Search term cannot be null.")
        presenter?.onSearchTermChanged(searchTerm)
    }

    private fun trackSearchEnd() {
        // Returns early when no empty state is being timed, e.g. onStop after results were shown.
        if (!trackingStarted) return

        // The elapsed time is converted to whole seconds before it is sent with
        // NoResultsDurationEvent.
        val duration = noResultsEmptyStateTimeTracker.stop().toSeconds().value
        NoResultsDurationEvent(duration).track()

        trackingStarted = false
    }

    private fun trackSearchStart() {
        // Does not check trackingStarted, so a second call restarts the timer and sends another
        // NoResultsEvent.
        noResultsEmptyStateTimeTracker.start()
        NoResultsEvent().track()

        trackingStarted = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_search, container, false)
    }

    private fun setupResults() {
        val orientation = OrientationHelper.getFixedOrientation(resources.configuration)
        val gridLayoutManager = GridLayoutManager(activity, orientation, 1, false)

        // Each lookup goes through view?, so nothing is bound when this runs without a view.
        view?.findViewById<RecyclerView>(ViewIds.search_list)?.layoutManager = gridLayoutManager
        view?.findViewById<RecyclerView>(ViewIds.search_list)?.adapter = adapter

        // Every course emitted by the adapter is passed to the presenter through
        // SearchCourseAction.
        resultsAdapter.getCourseActionSubject()
                .subscribe(SearchCourseAction(this))

        view?.findViewById<RecyclerView>(ViewIds.search_list)?.addOnScrollListener(
            InfiniteScrollListener(this, gridLayoutManager)
        )
    }

    override fun onStop() {
        super.onStop()
        // Ends timing when the fragment stops, so a visible empty state is reported once here.
        trackSearchEnd()
    }

    override fun showLoadingState() {
        view?.findViewById<ProgressBar>(ViewIds.progress)?.let { it.show() }
    }

    override fun hideLoadingState() {
        // Re-enables paging once a load finishes, letting the scroll listener ask for the next
        // page.
        canLoadMore = true
    }

    override fun showEmptyState() {
        view?.findViewById<LinearLayout>(ViewIds.empty_state)?.let { it.show() }

        // Starts timing the empty state and logs that no results were found.
        trackSearchStart()
    }

    override fun hideEmptyState() {
        view?.findViewById<ProgressBar>(ViewIds.progress)?.let { it.hide() }
    }

    override fun showResultsList() {
        view?.findViewById<LinearLayout>(ViewIds.empty_state)?.let { it.hide() }
        // Showing results ends any empty-state timing.
        trackSearchEnd()
    }

    override fun hideResultsList() {
        Toast.makeText(activity, getString(StringResourceIds.search_results_fetching_error), Toast.LENGTH_SHORT).show()
    }

    override fun showSearchError() {
        searchDialog?.dismiss()
    }

    override fun showResultCount(resultsCount: Int) {
        val results = view?.findViewById<TextView>(ViewIds.search_results_label)
        // getQuantityString picks the plural form for the count, then format inserts the number,
        // e.g. 1 gives the singular text containing 1.
        val resultsTxt = String.format(resources.getQuantityString(StringIds.search_results_text, resultsCount), resultsCount)
        results?.text = resultsTxt
    }

    override fun replaceResults(newSearch: MutableList<SearchCourse>) {
        resultsAdapter.replaceCourses(newSearch)
    }

    override fun appendResults(newResults: MutableList<SearchCourse>) {
        resultsAdapter.appendCourses(newResults)
    }

    override fun openCourse(id: String) {
        // Returns silently when the fragment is not attached to an activity.
        val activity = activity ?: return
        startActivity(CourseActivity.FACTORY.createIntent(activity, id))
    }

    override fun applyFilters(sortOrder: SearchCourse.SortOrder?, restriction: SearchCourse.CourseType?) {
        // A new dialog is built on each call and replaces the stored reference, which
        // showSearchError later dismisses.
        searchDialog = SearchFilterDialog(requireActivity())
        // With the presenter as listener, the dialog's buttons call back into the presenter.
        searchDialog?.listener = presenter
        searchDialog?.setFilters(sortOrder, restriction)
        searchDialog?.show()
    }

    override fun createPresenter(activity: FragmentActivity): SearchCoursesPresenterImpl {
        val searchRepository = SearchDataRepository(SearchDataMapper)

        // Work subscribes on the io scheduler and results are observed on the main thread, so the
        // view callbacks run on the UI thread.
        val searchUseCase = CourseSearchUseCase(
                repository = searchRepository,
                subscribeScheduler = Schedulers.io(),
                observeScheduler = AndroidSchedulers.mainThread()
        )

        return SearchCoursesPresenterImpl(this, searchUseCase)
    }
}
