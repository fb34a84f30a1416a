/*
 * Runs the "my interests" screen as the view side of a categories presenter. createPresenter wires
 * three use cases that subscribe on new threads and observe on the Android main thread, so the
 * presenter's calls back into this view (showUserCategories, enable/disableSave, loading, save and
 * error messages) arrive on the main thread. Card taps come back from the adapter through
 * onCategory and go on to the presenter. The action button slides out of view when saving starts
 * and slides back in on clearErrors. The fragment also times how long the screen is on view and
 * reports the seconds when it is left.
 */
package com.drabeza.learning.core.categories.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.drabeza.learning.core.R
import com.drabeza.learning.core.data.onboardingcategories.repository.OnboardingCategoriesDataRepository
import com.drabeza.learning.core.data.showcase.category.mapper.CategoryMapper
import com.drabeza.learning.core.data.showcase.category.repository.CategoryListDataRepository
import com.drabeza.learning.core.interests.model.InterestsCategory
import com.drabeza.learning.core.onboarding.categories.AddCategoriesUseCase
import com.drabeza.learning.core.onboarding.categories.subscriber.OnboardingCategoriesUseCase
import com.drabeza.learning.core.categories.usecase.CategoriesUseCase
import com.drabeza.learning.core.analytics.events.CategoryDurationEvent
import com.drabeza.learning.core.analytics.events.CategoryViewEvent
import com.drabeza.learning.core.tracking.screen.TimeTracker
import com.drabeza.learning.core.presentation.base.BaseLegacyFragment
import com.drabeza.learning.core.orientation.OrientationHelper
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.hideTransparentWhiteForeground
import com.drabeza.learning.core.input.isVisible
import com.drabeza.learning.core.input.show
import com.drabeza.learning.core.input.showTransparentWhiteForeground
import com.drabeza.learning.core.itemdecoration.ItemOffset
import com.drabeza.learning.core.itemdecoration.ItemOffsetDecoration
import com.drabeza.learning.core.categories.CategoriesPresenter
import com.drabeza.learning.core.categories.CategoriesView
import com.drabeza.learning.core.categories.presenter.CategoriesPresenterImpl

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter

import kotlinx.android.synthetic.main.fragment_my_interests.*

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MyInterestsFragment :
        BaseLegacyFragment<CategoriesPresenter>(), CategoriesView, InterestsCategory.InterestsCategoryCallback {

    private val categoriesAdapter = MyInterestsAdapter(myInterestsCategoryOnClickListener = this)
    /**
     * Given in dp and turned into pixels in enableSave, e.g. 4dp at density 2.0 gives 8px and at
     * 1.5 gives 6px.
     */
    private val drawablePaddingDp = 4f

    /**
     * Holds the latest setUserVisibleHint value. It starts false, so onStart starts no timer until
     * a true hint has arrived.
     */
    private var userVisible: Boolean = false

    private val timeTracker: TimeTracker by lazy { TimeTracker() }

    /**
     * Returns the base class's presenter, which may be null, to other code in this module.
     */
    internal fun presenterOf(): CategoriesPresenter? = presenter

    override fun createPresenter(activity: FragmentActivity): CategoriesPresenterImpl {
        // Both onboarding use cases share the same repository instance
        val repository = OnboardingCategoriesDataRepository()
        // Only the user-categories use case reads from CategoryListDataRepository; the other two
        // share the onboarding repository made above.
        return CategoriesPresenterImpl(
                view = this,
                listAllCategoriesInteractor = OnboardingCategoriesUseCase(
                        repository = repository,
                        subscribeScheduler = Schedulers.newThread(),
                        observeScheduler = AndroidSchedulers.mainThread()
                ),
                addCategoriesInteractor = AddCategoriesUseCase(
                        repository = repository,
                        subscribeScheduler = Schedulers.newThread(),
                        observeScheduler = AndroidSchedulers.mainThread()
                ),
                listUserCategoriesInteractor = CategoriesUseCase(
                        repository = CategoryListDataRepository(
                                mapper = CategoryMapper
                        ),
                        showcaseSubscribeScheduler = Schedulers.newThread(),
                        showcaseObserveScheduler = AndroidSchedulers.mainThread()
                )
        )
    }

    override fun onCategory(category: InterestsCategory) {
        // By the time this runs, the adapter has already flipped selected. With no presenter,
        // the toggle stays only in the list.
        presenter?.onCategoryToggled(category)
    }

    /**
     * Both setup steps use the fragment's synthetic views, so they need the fragment layout to be
     * inflated already.
     */
    override fun initialize() {
        setupRecyclerView()
        setupActionButton()
    }

    /**
     * Adds to what the adapter already holds rather than replacing it.
     */
    override fun showUserCategories(categories: List<InterestsCategory>) {
        categoriesAdapter.addCategories(categories)
    }

    override fun showSaveError() {
        // The snackbar is anchored to the action button, so the message shows in the same part of
        // the screen as the save control.
        val snackBar = Snackbar.make(my_interests_action, R.string.error_saving_categories, Snackbar.LENGTH_LONG)
        snackBar.show()
    }

    override fun showSaveSuccess() {
        val snackBar = Snackbar.make(my_interests_action, R.string.success_saving_categories, Snackbar.LENGTH_LONG)
        snackBar.show()
    }

    override fun showLoadError() {
        val snackBar = Snackbar.make(my_interests_action, R.string.error_loading_categories, Snackbar.LENGTH_LONG)
        snackBar.show()
    }

    override fun enableSave() {
        my_interests_action.text = getString(R.string.my_interests_action_enabled)
        // With no activity attached the background becomes null and the text colour below is left
        // as it was.
        my_interests_action.background = activity?.let {
            ColorDrawable(ContextCompat.getColor(it, R.color.purple))
        }

        activity?.let {
            my_interests_action.setTextColor(ContextCompat.getColor(it, R.color.white))
        }

        // Converts drawablePaddingDp to whole pixels for the current screen density; toInt drops
        // the fraction, e.g. 4dp at 2.625 density gives 10.5, stored as 10.
        val drawablePaddingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                drawablePaddingDp,
                resources.displayMetrics).toInt()

        // Puts ic_next only on the end side. disableSave clears it by passing zero for every side.
        my_interests_action.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_next, 0)
        my_interests_action.compoundDrawablePadding = drawablePaddingPx
    }

    override fun disableSave() {
        my_interests_action.text = getString(R.string.my_interests_action_disabled)
        my_interests_action.background = activity?.let {
            ColorDrawable(ContextCompat.getColor(it, R.color.pale_grey))
        }

        activity?.let {
            my_interests_action.setTextColor(ContextCompat.getColor(it, R.color.grey))
        }

        my_interests_action.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    /**
     * Covers the content with a see-through white layer plus a spinner; hideLoading undoes both.
     */
    override fun showLoading() {
        my_interests_foreground.showTransparentWhiteForeground()
        my_interests_progressbar.show()
    }

    override fun hideLoading() {
        my_interests_foreground.hideTransparentWhiteForeground()
        my_interests_progressbar.hide()
    }

    /**
     * Runs only while the button is visible. It snaps the button back to its resting position,
     * then slides it down by the label height over 200 ms. The listener receives this fragment.
     */
    override fun showSavingState() {
        if (my_interests_action.isVisible()) {
            my_interests_action.translationY = 0f
            my_interests_action
                    .animate()
                    .translationY(resources.getDimension(R.dimen.quiz_action_label_height))
                    .setDuration(200)
                    .setInterpolator(AccelerateInterpolator())
                    .setListener(MyInterestsAnimatorListener(this))
                    .start()
        }
    }

    /**
     * Does the reverse of showSavingState, and only when the button is hidden: it shows the button
     * one label height below its place, then slides it up to 0 over 200 ms. A visible button is
     * left untouched.
     */
    override fun clearErrors() {
        if (!my_interests_action.isVisible()) {
            my_interests_action.show()
            my_interests_action.translationY = resources.getDimension(R.dimen.quiz_action_label_height)
            my_interests_action
                    .animate()
                    .translationY(0f)
                    .setDuration(200)
                    .setInterpolator(AccelerateInterpolator())
                    .setListener(MyInterestsShowAnimatorListener())
                    .start()
        }
    }

    private fun setupRecyclerView() {
        my_interests_list.isNestedScrollingEnabled = false
        // The spacing decoration is added only when a context is attached; the grid below is set
        // up either way.
        context?.resources?.apply {
            val offset = ItemOffset(resources = this, dimenId = R.dimen.spacing_8)
            val decoration = ItemOffsetDecoration(itemOffset = offset)
            my_interests_list.addItemDecoration(decoration)
        }
        // The span count is worked out from the current configuration by OrientationHelper, and
        // rows run vertically.
        my_interests_list.layoutManager = GridLayoutManager(activity, OrientationHelper.getRotatableOrientation(resources.configuration), LinearLayoutManager.VERTICAL, false)
        // The fade-in wrapper is what the list shows, while the fragment keeps the inner adapter
        // so new categories can be added to it.
        my_interests_list.adapter = AlphaInAnimationAdapter(categoriesAdapter)
    }

    private fun setupActionButton() {
        my_interests_action.setOnClickListener(ActionClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
                R.layout.fragment_my_interests,
                container,
                false
        )
    }

    /**
     * Resumes timing only if the screen was already marked as user-visible; otherwise
     * setUserVisibleHint starts it later.
     */
    override fun onStart() {
        super.onStart()
        if (userVisible) {
            startTimeTracking()
        }
    }

    /**
     * Reports time only if timing was running for a visible screen, matching the condition in
     * onStart.
     */
    override fun onStop() {
        super.onStop()
        if (userVisible) {
            trackTimeSpent()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        // Acts only while resumed; at other times onStart and onStop handle the timer. For
        // example, a true hint while resumed starts timing and logs a view event, and a later
        // false hint stops the timer and sends the duration.
        if (isResumed) {
            if (userVisible) {
                startTimeTracking()
            } else {
                trackTimeSpent()
            }
        }
    }

    private fun startTimeTracking() {
        timeTracker.start()
        CategoryViewEvent().track()
    }

    private fun trackTimeSpent() {
        // Stops the timer and takes the elapsed time in seconds, which becomes the duration of the
        // event.
        val timeSpentInSeconds = timeTracker.stop().toSeconds().value
        CategoryDurationEvent(duration = timeSpentInSeconds).track()
    }

}
