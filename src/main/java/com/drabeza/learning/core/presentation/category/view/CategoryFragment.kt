/*
 * Shows one category's courses: a horizontal most-popular row and a grid of all courses inside a
 * NestedScrollView, plus a filter action. The category comes in through the arguments bundle and
 * goes to the presenter, which calls back through the CategoryView methods below to fill the
 * lists, counts and loading state. Each list pages on its own: the row through
 * InfiniteScrollListener and LoadMoreCallback, the grid through AllCoursesScrollListener attached
 * to the scroll view. A tap in either list is emitted on its adapter's subject, and a subscriber
 * passes it on to the presenter.
 */
package com.drabeza.learning.core.presentation.category.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.data.category.repository.CategoryCoursesDataRepository
import com.drabeza.learning.core.data.search.mapper.SearchDataMapper
import com.drabeza.learning.core.category.Category
import com.drabeza.learning.core.course.domain.Tag
import com.drabeza.learning.core.category.usecase.CategoryCoursesUseCase
import com.drabeza.learning.core.course.model.SearchCourse
import com.drabeza.learning.core.presentation.course.view.CourseActivity
import com.drabeza.learning.core.presentation.search.view.SearchCourseAdapter
import com.drabeza.learning.core.orientation.OrientationHelper
import com.drabeza.learning.core.presentation.base.BaseLegacyFragment
import com.drabeza.learning.core.category.view.CategoryContract
import com.drabeza.learning.core.category.view.CategoryView
import com.drabeza.learning.core.category.presenter.CategoryPresenter
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.show
import com.drabeza.learning.core.infinitescroll.InfiniteScrollListener
import com.drabeza.learning.core.nestedscroll.EndlessNestedScrollListener
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CategoryFragment : BaseLegacyFragment<CategoryContract>(), CategoryView {

    /**
     * Bundle key under which newInstance stores the Category and onActivityCreated reads it back.
     */
    private object ArgumentKeys {
        val categoryKey = "CATEGORY"
    }

    /**
     * Latest dialog built by showFilterOptions. It is null until a dialog is shown, or if the
     * fragment had no activity at that moment.
     */
    private var filterDialog: CategoryFilterDialog? = null
    /**
     * Lazy because the provider looks up the most-popular list in the fragment's view, so the
     * first access must come after onCreateView. During initialize, setupMostPopular is what
     * touches it.
     */
    internal val mostPopularAdapter by lazy(MostPopularControllerProvider(this))
    internal val allCoursesAdapter = SearchCourseAdapter()
    /**
     * Set in setupAllCourses; until then showCourses skips the reset.
     */
    private var scrollListener: EndlessNestedScrollListener? = null

    companion object Factory {
        /**
         * Use this instead of the constructor, because onActivityCreated expects the category to
         * be in the arguments.
         */
        fun newInstance(category: Category): CategoryFragment {
            val fragment = CategoryFragment()
            val arguments = Bundle()
            arguments.putParcelable(ArgumentKeys.categoryKey, category)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing bundle or key gives null here, and that null is passed to the presenter as is.
        presenter?.showCategory(arguments?.getParcelable(ArgumentKeys.categoryKey))
    }

    /**
     * The use case is given a repository using SearchDataMapper, the io scheduler and the Android
     * main-thread scheduler.
     */
    override fun createPresenter(hostActivity: FragmentActivity): CategoryContract =
        CategoryPresenter(this, CategoryCoursesUseCase(CategoryCoursesDataRepository(SearchDataMapper), Schedulers.io(), AndroidSchedulers.mainThread()))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_category, container, false)
    }

    /**
     * Runs the most-popular setup first, which creates the lazy adapter, then the grid, then the
     * filter button.
     */
    override fun initialize() {
        setupMostPopular()
        setupAllCourses()
        setupFilterAction()
    }

    private fun setupFilterAction() {
        requireView().findViewById<TextView>(ViewIds.filter_action).setOnClickListener(FilterClickListener(this))
    }

    private fun setupAllCourses() {
        // The span count comes from OrientationHelper for the current configuration. This one
        // manager is passed to the paging listener as both its grid and its scroll layout manager.
        val layoutManager = GridLayoutManager(activity, OrientationHelper.getFixedOrientation(resources.configuration))
        requireView().findViewById<RecyclerView>(ViewIds.all_courses_list).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(ViewIds.all_courses_list).adapter = AlphaInAnimationAdapter(allCoursesAdapter)
        // The grid does not scroll by itself. Scroll changes of the NestedScrollView drive its
        // paging through scrollListener.
        requireView().findViewById<RecyclerView>(ViewIds.all_courses_list).isNestedScrollingEnabled = false
        // Course taps from the grid go to SearchCourseSubscriber, which asks the presenter to open
        // the course.
        allCoursesAdapter.getCourseActionSubject().subscribe(SearchCourseSubscriber(this))
        scrollListener = AllCoursesScrollListener(this, layoutManager, layoutManager)
        requireView().findViewById<NestedScrollView>(ViewIds.category_nested_scroll).setOnScrollChangeListener(scrollListener)
    }

    private fun setupMostPopular() {
        val layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(ViewIds.most_popular_list).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(ViewIds.most_popular_list).adapter = AlphaInAnimationAdapter(mostPopularAdapter)
        requireView().findViewById<RecyclerView>(ViewIds.most_popular_list).isNestedScrollingEnabled = false
        mostPopularAdapter.courseActionSubject.subscribe(MostPopularSubscriber(this))
        // InfiniteScrollListener calls LoadMoreCallback.onLoadMore, which asks the presenter for
        // more results using the adapter's lead course.
        requireView().findViewById<RecyclerView>(ViewIds.most_popular_list).addOnScrollListener(InfiniteScrollListener(
                LoadMoreCallback(this),
                requireView().findViewById<RecyclerView>(ViewIds.most_popular_list)
        ))
    }

    /**
     * Used for a fresh result set: the scroll listener is reset before the list is replaced.
     * showMoreCourses appends instead and leaves the listener as it is.
     */
    override fun showCourses(newCourses: List<SearchCourse>) {
        scrollListener?.reset()
        allCoursesAdapter.replaceCourses(newCourses)
    }

    override fun showMoreCourses(newCourses: List<SearchCourse>) {
        this.allCoursesAdapter.appendCourses(newCourses)
    }

    override fun showMostPopularSection() {
        requireView().findViewById<TextView>(ViewIds.most_popular_label).show()
        requireView().findViewById<RecyclerView>(ViewIds.most_popular_list).show()
    }

    override fun hideMostPopularSection() {
        requireView().findViewById<TextView>(ViewIds.most_popular_label).hide()
        requireView().findViewById<RecyclerView>(ViewIds.most_popular_list).hide()
    }

    override fun displayMostPopular(mostPopular: List<SearchCourse>) {
        mostPopularAdapter.addCourses(mostPopular)
    }

    override fun showResultCount(resultsCount: Int, categoryTitle: String) {
        // getQuantityString picks the plural form for resultsCount, then format fills in the count
        // followed by the title. For example, 1 selects the form for one result.
        requireView().findViewById<TextView>(ViewIds.category_results_label).text = String.format(resources.getQuantityString(StringIds.search_results_category_text, resultsCount), resultsCount, categoryTitle)
    }

    override fun showEmptyMessage() {
        Snackbar.make(requireView().findViewById<LinearLayout>(ViewIds.category_root),
                StringResourceIds.category_search_error, Snackbar.LENGTH_SHORT).show()
    }

    override fun showLoading() {
        requireView().findViewById<ProgressBar>(ViewIds.regular_courses_progress).show()
    }

    override fun hideLoading() {
        requireView().findViewById<ProgressBar>(ViewIds.regular_courses_progress).hide()
    }

    override fun openCourse(id: String) {
        // Does nothing when detached. Otherwise the course screen is started from the host
        // activity with request code 30, so the result goes to the activity's onActivityResult.
        activity?.let { activity ->
            activity.startActivityForResult(CourseActivity.createIntent(activity, id), 30)
        }
    }

    override fun showFilterOptions(sortOrder: SearchCourse.SortOrder?, courseType: SearchCourse.CourseType?, tags: List<Tag>, selectedTags: List<Tag>) {
        val activity = this.activity
        // Builds a new dialog on every call and wires the presenter as its callback. Tags are
        // applied before the sort and type filters. With no activity, nothing is shown and
        // filterDialog becomes null.
        this.filterDialog = if (activity != null) {
            CategoryFilterDialog(
                    activity).apply {
                callback = this@CategoryFragment.presenter
            }.apply {
                setTags(tags, selectedTags)
            }.apply {
                setFilters(sortOrder, courseType)
            }
        } else {
            null
        }
        filterDialog?.show()
    }

    override fun hideProgress() {
        filterDialog?.dismiss()
    }

    override fun updateActiveFilterCount(count: Int) {
        // Zero shows a fixed label. Any other count picks the plural form for that count and is
        // inserted into it, so 3 selects the form for 3 and shows 3.
        if (count == 0) {
            requireView().findViewById<TextView>(ViewIds.filter_action).text = getString(StringResourceIds.filter_zero_selected)
        } else {
            requireView().findViewById<TextView>(ViewIds.filter_action).text = String.format(resources.getQuantityString(StringIds.filter_count_text, count), count)
        }
    }
}
