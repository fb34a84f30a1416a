/*
 * Lets the user pick course categories in a grid, driven by a presenter through the
 * OnboardingCategoriesView callbacks. The presenter's two use cases share one data repository, do
 * their work on a new thread and deliver results on the main thread. Through the view callbacks
 * the presenter adds categories, toggles the loading overlay and the next button, shows errors and
 * navigates. A tap on a category reaches onCategorySelected, because the adapter holds this
 * fragment as its category listener, and is passed on to the presenter. A tap on the action label
 * goes through ActionLabelClickListener to saveCategories.
 */
package com.drabeza.learning.core.presentation.onboardingcategories.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.drabeza.learning.core.DimenResources
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.orientation.OrientationHelper
import com.drabeza.learning.core.presentation.base.BaseLegacyFragment
import com.drabeza.learning.core.onboarding.OnboardingCategoriesPresenter
import com.drabeza.learning.core.onboarding.OnboardingCategoriesView
import com.drabeza.learning.core.onboarding.presenter.OnboardingCategoriesPresenterImpl
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.hideTransparentWhiteForeground
import com.drabeza.learning.core.input.show
import com.drabeza.learning.core.input.showTransparentWhiteForeground
import com.drabeza.learning.core.itemdecoration.ItemOffset
import com.drabeza.learning.core.itemdecoration.ItemOffsetDecoration
import com.drabeza.learning.core.data.onboardingcategories.repository.OnboardingCategoriesDataRepository
import com.drabeza.learning.core.onboarding.categories.AddCategoriesUseCase
import com.drabeza.learning.core.onboarding.categories.data.OnboardingCategory
import com.drabeza.learning.core.onboarding.categories.subscriber.OnboardingCategoriesUseCase
import com.drabeza.learning.core.presentation.course.view.CourseActivity
import com.drabeza.learning.core.presentation.showcase.base.view.HomeActivity
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class OnboardingCategoriesFragment : BaseLegacyFragment<OnboardingCategoriesPresenter>(), OnboardingCategoriesView, OnboardingCategory.OnboardingCategoryListener {

    /**
     * One adapter per fragment instance; showCategory adds to it, and the list shows it through an
     * AlphaInAnimationAdapter wrapper.
     */
    private val adapterHolder = OnboardingCategoriesAdapter(onboardingCategoryOnClickListener = this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_course_categories, container, false)
    }

    override fun initialize() {
        setupActionLabel()
        setupCourseList()
    }

    override fun createPresenter(activity: FragmentActivity): OnboardingCategoriesPresenterImpl {
        val dataRepository = OnboardingCategoriesDataRepository()

        // Reads the id newInstance stored; when the argument is absent, because the id was empty,
        // this becomes "" again.
        val courseIdFromDeepLink = arguments?.getString("DEEP_LINK_COURSE_ID") ?: ""

        // Both use cases receive the same dataRepository instance and the same pair of schedulers.
        val onboardingCategoriesUseCase = OnboardingCategoriesUseCase(
                dataRepository, Schedulers.newThread(), AndroidSchedulers.mainThread()
        )

        val addCategoriesUseCase = AddCategoriesUseCase(
                dataRepository, Schedulers.newThread(), AndroidSchedulers.mainThread()
        )

        return OnboardingCategoriesPresenterImpl(
                this, onboardingCategoriesUseCase, addCategoriesUseCase, courseIdFromDeepLink
        )
    }

    private fun setupActionLabel() {
        requireView().findViewById<TextView>(ViewIds.course_categories_action_label).run {
            // Inside run, this is the TextView, so the fragment must be named with a label.
            setOnClickListener(ActionLabelClickListener(this@OnboardingCategoriesFragment))
        }
    }

    private fun setupCourseList() {
        requireView().findViewById<RecyclerView>(ViewIds.course_categories_list).run {

            isNestedScrollingEnabled = false
            // The spacing decoration is added only when a context exists; without one, items have
            // no 8-spacing offsets.
            this@OnboardingCategoriesFragment.context?.resources?.let { addItemDecoration(ItemOffsetDecoration(ItemOffset(it, DimenResources.spacing_8))) }
            // The column count is whatever OrientationHelper.getRotatableOrientation returns for
            // the current configuration.
            layoutManager = GridLayoutManager(
                    activity,
                    OrientationHelper.getRotatableOrientation(this@OnboardingCategoriesFragment.resources.configuration),
                    GridLayoutManager.VERTICAL,
                    false
            )

            // Items added to adapterHolder appear through this wrapper, which animates them in.
            adapter = AlphaInAnimationAdapter(adapterHolder)
        }
    }

    override fun showCategory(category: OnboardingCategory) {
        adapterHolder.addCategory(category)
    }

    override fun onCategorySelected(onboardingCategory: OnboardingCategory, selected: Boolean) {
        // When the presenter is null the selection change is dropped.
        presenter?.onCategorySelected(onboardingCategory, selected)
    }

    override fun showLoadingError() {
        // The Snackbar is anchored to the action label, so that view must exist when a loading
        // error arrives.
        Snackbar.make(requireView().findViewById(ViewIds.course_categories_action_label), StringResourceIds.error_loading_categories, Snackbar.LENGTH_LONG).show()
    }

    override fun showSaveError() {
        Snackbar.make(requireView().findViewById(ViewIds.course_categories_action_label), StringResourceIds.error_saving_categories, Snackbar.LENGTH_LONG).show()
    }

    override fun goToHome() {
        // HomeActivity.createIntent receives the activity, which may be null here.
        startActivity(HomeActivity.createIntent(activity))
    }

    override fun goToCourse(courseId: String) {
        // Nothing opens while the fragment is detached.
        activity?.let { startActivity(CourseActivity.FACTORY.createIntentHomeBackStack(it, courseId)) }
    }

    /**
     * The action label is the next button; hiding it is how saving gets disabled.
     */
    override fun disableNextButton() {
        requireView().findViewById<TextView>(ViewIds.course_categories_action_label).hide()
    }

    override fun enableNextButton() {
        requireView().findViewById<TextView>(ViewIds.course_categories_action_label).show()
    }

    override fun showLoading() {
        // The white overlay and the progress bar go on together here and come off together in
        // hideLoading.
        requireView().findViewById<FrameLayout>(ViewIds.onboarding_categories_foreground).showTransparentWhiteForeground()
        requireView().findViewById<ProgressBar>(ViewIds.onboarding_categories_progressbar).show()
    }

    override fun hideLoading() {
        requireView().findViewById<FrameLayout>(ViewIds.onboarding_categories_foreground).hideTransparentWhiteForeground()
        requireView().findViewById<ProgressBar>(ViewIds.onboarding_categories_progressbar).hide()
    }

    companion object {
        fun newInstance(courseIdFromDeepLink: String): OnboardingCategoriesFragment {
            return OnboardingCategoriesFragment().apply {
                val bundle = Bundle().apply {
                    // An empty id adds no argument, and createPresenter maps the missing argument
                    // back to "".
                    if (courseIdFromDeepLink.isNotEmpty()) { putString("DEEP_LINK_COURSE_ID", courseIdFromDeepLink) }
                }
                arguments = bundle
            }
        }

        // Gives the click listener access to the protected presenter
        internal fun presenterOf(fragment: OnboardingCategoriesFragment): OnboardingCategoriesPresenter? {
            // May return null; ActionLabelClickListener then skips saving.
            return fragment.presenter
        }
    }
}
