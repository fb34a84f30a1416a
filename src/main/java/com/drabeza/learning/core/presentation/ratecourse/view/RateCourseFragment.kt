/*
 * Renders the course-rating form and turns presenter callbacks into view changes. createPresenter
 * builds the presenter, and onActivityCreated asks it to load the course. The overridden
 * initialize callback wires the star, send and close taps to small listener classes, which reach
 * the presenter through presenterOf. Star taps return as the rateOneStar to rateFiveStars calls,
 * which redraw the lazily built star row. Loading swaps the form's direct children for a spinner.
 * Success and errors arrive from the presenter, and so does returning to the course screen.
 */
package com.drabeza.learning.core.presentation.ratecourse.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.data.certificate.repository.CertificateDataRepository
import com.drabeza.learning.core.data.fetchusername.repository.FetchUserNameDataRepository
import com.drabeza.learning.core.user.fetch.FetchUserNameUseCase
import com.drabeza.learning.core.opinion.OpinionSubmitter
import com.drabeza.learning.core.presentation.base.BaseLegacyFragment
import com.drabeza.learning.core.presentation.course.view.CourseActivity
import com.drabeza.learning.core.rating.RateCoursePresenter
import com.drabeza.learning.core.rating.RateCourseView
import com.drabeza.learning.core.rating.stars.StarRatingView
import com.drabeza.learning.core.rating.presenter.RateCoursePresenterImpl
import com.drabeza.learning.core.input.displaySnackbar
import com.drabeza.learning.core.input.displayToast
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.show

class RateCourseFragment : BaseLegacyFragment<RateCoursePresenter>(), RateCourseView {

    /**
     * StarViewsFactory builds this on first use and calls requireView, so it must not be read
     * before the view exists. The five star views found then stay in use for this fragment
     * instance.
     */
    private val rateCourse5StarManager: StarRatingView by lazy(StarViewsFactory(this))

    companion object {
        fun newInstance(courseId: String) = RateCourseFragment().apply {
            arguments = Bundle().apply {
                putString("COURSE_ID", courseId)
            }
        }

        /**
         * Gives the click listeners access to the fragment's presenter.
         */
        @JvmStatic
        fun presenterOf(fragment: RateCourseFragment) = fragment.presenter
    }

    /**
     * Wires the presenter to this fragment as its view, to an opinion submitter over the
     * certificate repository, and to the user-name fetch use case.
     */
    override fun createPresenter(activity: FragmentActivity): RateCoursePresenter =
            RateCoursePresenterImpl(
                this,
                OpinionSubmitter(CertificateDataRepository()),
                FetchUserNameUseCase(FetchUserNameDataRepository())
            )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.fragment_rate_course, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // newInstance sets this argument, and a missing value falls back to an empty id.
        val courseId = arguments?.getString("COURSE_ID", "").orEmpty()
        // When there is no presenter, the course is not loaded.
        presenter?.loadCourse(courseId)
    }

    /**
     * Each listener keeps the fragment and looks up the presenter at click time, so taps made
     * while it is null do nothing. A view that is absent from the layout simply gets no listener.
     */
    private fun setupListeners() {
        view?.apply {
            findViewById<ImageView>(ViewIds.course_rating_star_1)?.setOnClickListener(Star1ClickListener(this@RateCourseFragment))
            findViewById<ImageView>(ViewIds.course_rating_star_2)?.setOnClickListener(Star2ClickListener(this@RateCourseFragment))
            findViewById<ImageView>(ViewIds.course_rating_star_3)?.setOnClickListener(Star3ClickListener(this@RateCourseFragment))
            findViewById<ImageView>(ViewIds.course_rating_star_4)?.setOnClickListener(Star4ClickListener(this@RateCourseFragment))
            findViewById<ImageView>(ViewIds.course_rating_star_5)?.setOnClickListener(Star5ClickListener(this@RateCourseFragment))
            findViewById<Button>(ViewIds.rate_course_send_button)?.setOnClickListener(SendClickListener(this@RateCourseFragment))
            findViewById<ImageView>(ViewIds.rate_course_close)?.setOnClickListener(CloseClickListener(this@RateCourseFragment))
        }
    }

    override fun rateOneStar() {
        // The rateOneStar through rateFiveStars callbacks each pass their own count, from 1 to 5,
        // to the star row.
        rateCourse5StarManager.showRating(rating = 1)
    }

    override fun rateThreeStars() {
        rateCourse5StarManager.showRating(rating = 3)
    }

    override fun showSuccessMessage(courseId: String) {
        // finish only schedules the teardown, so the fragment can still start the course screen
        // right after it.
        activity?.finish()
        activity?.also { activity ->
            val courseIntent = CourseActivity.FACTORY.createIntent(activity, courseId)
            startActivity(courseIntent)
        }
    }

    override fun rateFiveStars() {
        rateCourse5StarManager.showRating(rating = 5)
    }

    override fun rateTwoStars() {
        rateCourse5StarManager.showRating(rating = 2)
    }

    override fun showRatingResult() {
        view?.also {
            // Nothing is shown when the view is already gone.
            it.displayToast(StringResourceIds.rate_course_success)
        }
    }

    override fun ratingError() {
        view?.also {
            it.displaySnackbar(StringResourceIds.rate_course_error_after_rate)
        }
    }

    override fun showCommentError() {
        view?.apply {
            // Shows an inline error on the comment field. Nothing happens when the view or the
            // field is absent.
            findViewById<EditText>(ViewIds.rate_course_input_comment)?.error = getString(StringResourceIds.rate_course_error_blank_comment)
        }
    }

    override fun rateFourStars() {
        rateCourse5StarManager.showRating(rating = 4)
    }

    override fun showFetchedUserName(name: String?) {
        view?.apply {
            findViewById<EditText>(ViewIds.rate_course_input_name)?.setText(name)
        }
    }

    override fun hideLoading() {
        // Children are shown first so that the spinner, if it is a direct child of the root
        // layout, gets hidden again afterwards.
        showAllChildren()
        view?.apply {
            findViewById<ProgressBar>(ViewIds.rate_course_loading)?.hide()
        }
    }

    private fun hideAllChildren() {
        forEachChildView(HideViewAction)
    }

    private fun showAllChildren() {
        forEachChildView(ShowViewAction)
    }

    override fun showNameError() {
        view?.apply {
            findViewById<EditText>(ViewIds.rate_course_input_name)?.error = getString(StringResourceIds.rate_course_error_blank_name)
        }
    }

    override fun initialize() {
        setupListeners()
    }

    override fun showRatingRangeError() {
        // requireView throws once the view is gone. Snackbar finds its parent starting from the
        // send button.
        Snackbar.make(requireView().findViewById<Button>(ViewIds.rate_course_send_button), StringResourceIds.course_rating_need_to_select_stars, Snackbar.LENGTH_LONG).show()
    }

    /**
     * The same navigation as showSuccessMessage: it closes this screen and opens the course screen
     * for courseId.
     */
    override fun showUserName(courseId: String) {
        activity?.finish()
        activity?.also { activity ->
            val courseIntent = CourseActivity.FACTORY.createIntent(activity, courseId)
            startActivity(courseIntent)
        }
    }

    override fun showLoading() {
        // Hides every direct child of the root layout and then shows the spinner, so the spinner
        // stays visible even if it is one of those children.
        hideAllChildren()
        view?.apply {
            findViewById<ProgressBar>(ViewIds.rate_course_loading)?.show()
        }
    }

    fun onBackPressed() {
        // Back presses forwarded by the activity go to the presenter's reloadUserName, and the
        // fragment does nothing else here.
        presenter?.reloadUserName()
    }

    private fun forEachChildView(action: (View) -> Unit) {
        val viewGroup = requireView().findViewById<ConstraintLayout>(ViewIds.rate_course_root_layout)
        // Applies the action to direct children only, not to nested views. requireView throws if
        // this is called after the view is destroyed.
        for (index in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(index)
            action(child)
        }
    }
}
