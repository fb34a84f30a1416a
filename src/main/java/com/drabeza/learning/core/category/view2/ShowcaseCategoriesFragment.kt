/*
 * Shows each category as a tagged section row with a horizontal course list inside one vertical
 * container, and implements CourseListView so CategoryListPresenter can drive it. The initial
 * categories arrive as a parcelable argument built by create(). showLoading() renders them,
 * attaches an endless scroll listener to the activity's NestedScrollView and then seeds the
 * presenter. Later the presenter calls showCategories() to append sections and
 * showCoursesForCategory() to fill a section found by its category-id tag. Clicks, course picks
 * and end-of-list events go back to the presenter through small listener classes that reach it via
 * presenterOf().
 */
package com.drabeza.learning.core.category.view2

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.data.showcase.category.mapper.CategoryMapper
import com.drabeza.learning.core.data.showcase.category.repository.CategoryListDataRepository
import com.drabeza.learning.core.data.showcase.courselist.mapper.CourseListMapper
import com.drabeza.learning.core.data.showcase.courselist.repository.CourseListDataRepository
import com.drabeza.learning.core.category.Category
import com.drabeza.learning.core.category.CategoryCourse
import com.drabeza.learning.core.categories.usecase.CategoriesUseCase
import com.drabeza.learning.core.courselist.usecase.CourseListUseCase
import com.drabeza.learning.core.presentation.base.BaseLegacyFragment
import com.drabeza.learning.core.presentation.category.view.CategoryActivity
import com.drabeza.learning.core.input.becomeInvisible
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.TAG
import com.drabeza.learning.core.input.show
import com.drabeza.learning.core.infinitescroll.InfiniteScrollListener
import com.drabeza.learning.core.nestedscroll.EndlessNestedScrollListener
import com.drabeza.learning.core.presentation.course.view.CourseActivity
import com.drabeza.learning.core.category.callback.CourseListView
import com.drabeza.learning.core.category.model.CategoriesWrapper
import com.drabeza.learning.core.category.model.ShowcaseCategory
import com.drabeza.learning.core.category.presenter2.CategoryListPresenter
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ShowcaseCategoriesFragment : BaseLegacyFragment<CategoryListPresenter>(), CourseListView {

    /**
     * Created in showLoading() only when arguments hold categories; showCategories() passes each
     * appended batch's size to addScrollOffset().
     */
    private var scrollListener: EndlessNestedScrollListener? = null

    override fun showLoading() {
        // Reads the wrapper stored by create(); when it is null, no sections are drawn, no scroll
        // listener is created and the presenter is not seeded.
        val categories = arguments?.getParcelable<CategoriesWrapper>(ARGUMENT_KEY)

        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.categoriesList)
        // Vertical scrolling is left to the parent NestedScrollView, which the endless listener
        // watches.
        recyclerView.isNestedScrollingEnabled = false
        categories?.categories?.forEach {
            showCategory2(ShowcaseCategory(it))
        }

        // The scroll parent is in the hosting activity's layout, so it is looked up there rather
        // than in this fragment's view; onDestroyView() removes the listener again.
        val nestedScrollParentView = activity?.findViewById<NestedScrollView?>(ViewIds.nestedScrollParent)
        if (categories != null) {
            // Example: three initial categories give the listener a size of 3, and a null inner
            // list gives 0.
            scrollListener = CategoriesScrollListener(this, categories, categories.categories?.size ?: 0)
        }
        nestedScrollParentView?.setOnScrollChangeListener(scrollListener)

        // Seeding comes after the sections exist, so courses delivered for these ids can find
        // their tagged section.
        categories?.categories?.let {
            presenter?.setInitialCategories(it)
        }
    }

    override fun showErrorLayout() {
    }

    override fun showCategory(category: ShowcaseCategory) {
        val intent = activity?.let {
            CategoryActivity.newIntent(it, category.category)
        }
        startActivity(intent)
    }

    override fun openCourse(course: CategoryCourse, categoryId: String?) {
        activity?.run {
            // Uses the activity's startActivityForResult, so the result with request code 30 is
            // delivered to the activity, not to this fragment.
            startActivityForResult(CourseActivity.createIntent(this, course.id), 30)
        }
    }

    override fun showCoursesForCategory(categoryId: String, courses: List<CategoryCourse>) {
        // An empty batch returns early and leaves that section's progress bar showing.
        if(courses.isEmpty())
            return
        val categoryRoot = requireView().findViewById<LinearLayout>(ViewIds.showcase_category_list_root)

        // Sections are matched by the category-id tag set in showCategory2(); courses for an id
        // with no section are dropped.
        if (categoryRoot.findViewWithTag<View?>(categoryId) != null) {
            val categoryView = categoryRoot.findViewWithTag<View>(categoryId)
            val progressView = categoryView.findViewById<ProgressBar>(ViewIds.sectionProgress)
            val courseListVertical = categoryView.findViewById<RecyclerView>(ViewIds.sectionList)

            // The cast holds because showCategory2 always installs a CourseCategoryAdapter on
            // sectionList.
            val adapter = courseListVertical.adapter as CourseCategoryAdapter
            adapter.addCourses(courses)
            courseListVertical.show()
            progressView.hide()
        }
    }

    override fun showCategories(newCategories: List<ShowcaseCategory>) {

        // The offset grows before the new sections are drawn; appending two categories adds 2.
        scrollListener?.addScrollOffset(newCategories.size)

        newCategories.forEach {
            showCategory2(it)
        }
    }

    /**
     * Builds one section row with title, action button, horizontal course list, adapter and paging
     * listener, then tags it with the category id and appends it; an id that already has a section
     * is only logged, so an id never gets two rows.
     */
    private fun showCategory2(category: ShowcaseCategory) {

        val sectionRoot = requireView().findViewById<LinearLayout>(ViewIds.showcase_category_list_root)
        if (sectionRoot.findViewWithTag<View?>(category.category.id) == null) {
            // attachToRoot is false because the row is added explicitly at the end, after it is
            // tagged.
            val sectionView = LayoutInflater.from(activity).inflate(LayoutIds.row_category, sectionRoot, false)
            val sectionTitle = sectionView?.findViewById<TextView>(ViewIds.sectionName)
            val sectionActionButton = sectionView?.findViewById<TextView>(ViewIds.sectionAction)
            val courseListVertical = sectionView?.findViewById<RecyclerView>(ViewIds.sectionList)
            val progressView = sectionView?.findViewById<ProgressBar>(ViewIds.sectionProgress)


            // Bind Section title
            sectionTitle?.setText(category.category.name)


            //Click listener
            sectionActionButton?.setOnClickListener(CategoryClickListener(this, category));

            // Initialize Course List settings
            val horizontalLayoutManager = LinearLayoutManager(courseListVertical?.context, LinearLayoutManager.HORIZONTAL, false);
            courseListVertical?.setLayoutManager(horizontalLayoutManager);
            // Keeps vertical scroll gestures with the parent NestedScrollView.
            courseListVertical?.isNestedScrollingEnabled = false;

            // Bind Course list
            val courseAdapter = courseListVertical?.let { CourseCategoryAdapter(it) }
            // Every course picked in this section reaches the presenter together with this
            // section's category id.
            courseAdapter?.courseActionSubject?.subscribe(CategoryCoursesAction(this, category));
            courseListVertical?.setAdapter(courseAdapter);

            // Initial data could already contain the course list
            val courses = category.category.courseList.courses
            // A category that already carries courses shows them at once; otherwise the list stays
            // hidden behind a progress bar until showCoursesForCategory() fills it.
            if (courses.isNotEmpty()) {
                courseListVertical?.show()
                progressView?.hide()
                courseAdapter?.addCourses(courses);
            } else {
                courseListVertical?.becomeInvisible();
                progressView?.show();
            }

            // Add scroll listener
            courseListVertical?.addOnScrollListener(InfiniteScrollListener(CategoryRetryListener(this, category), courseListVertical));
            // This tag is what showCoursesForCategory() and the duplicate check look up.
            sectionView.tag = category.category.id
            sectionRoot.addView(sectionView)
        } else {
            Log.e(TAG + ": showCategory: ", "Duplicate category.")
        }
    }

    companion object {
        // Gives the listener classes access to the fragment's presenter
        fun presenterOf(fragment: ShowcaseCategoriesFragment) = fragment.presenter
        /**
         * Bundle key shared by create() and showLoading().
         */
        private var ARGUMENT_KEY = "ARGUMENT_CATEGORIES"

        /**
         * Wraps the categories in the parcelable CategoriesWrapper so they can be stored as
         * fragment arguments.
         */
        fun create(categoriesData: List<Category>): ShowcaseCategoriesFragment {
            val fragment = ShowcaseCategoriesFragment()
            val args = Bundle()
            args.putParcelable(ARGUMENT_KEY, CategoriesWrapper(categoriesData))
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(LayoutIds.fragment_categories, container, false)
    }

    override fun onDestroyView() {
        // The scroll parent outlives this view, so its listener is cleared here; the cast selects
        // the NestedScrollView.OnScrollChangeListener overload for the null argument.
        activity?.findViewById<NestedScrollView?>(ViewIds.nestedScrollParent)
                ?.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        super.onDestroyView()
    }

    override fun createPresenter(activity: FragmentActivity): CategoryListPresenter {
        // Each use case is given the io scheduler and the Android main-thread scheduler.
        val courseListUseCase = CourseListUseCase(CourseListDataRepository(CourseListMapper), Schedulers.io(), AndroidSchedulers.mainThread())
        val categoriesUseCase = CategoriesUseCase(CategoryListDataRepository(CategoryMapper), Schedulers.io(), AndroidSchedulers.mainThread())
        return CategoryListPresenter(this, courseListUseCase, categoriesUseCase)
    }

}
