/*
 * Renders the course rating screen and forwards taps to a RatingPresenterImpl that it builds
 * itself. onActivityCreated passes the finished course and certificate id from the arguments to
 * the presenter's setup. setup then calls back initialize, which reads the flow manager, clears
 * the stars and binds click listeners. Star taps go to the presenter, which calls the matching
 * render method. The send button hands the comment text to sendRating, and from there the
 * presenter drives the loading, error and success callbacks.
 */
package com.drabeza.learning.core.courserating.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.data.certificate.repository.CertificateDataRepository
import com.drabeza.learning.core.certificate.model.FinishedCourse
import com.drabeza.learning.core.certificate.usecase.OpinionSaver
import com.drabeza.learning.core.presentation.base.BaseLegacyFragment
import com.drabeza.learning.core.courserating.contract.RatingPresenter
import com.drabeza.learning.core.courserating.contract.RatingView
import com.drabeza.learning.core.courserating.presenter.RatingPresenterImpl
import com.drabeza.learning.core.presentation.courserating.navigation.CertificateNavigable
import com.drabeza.learning.core.presentation.course.view.CourseActivity
import com.drabeza.learning.core.rating.stars.StarRatingView
import com.drabeza.learning.core.input.disable
import com.drabeza.learning.core.input.enable
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.show
import androidx.fragment.app.FragmentActivity
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RatingFragment : BaseLegacyFragment<RatingPresenter>(), RatingView {

    /**
     * The comment field and send button are disabled while a save loads, so the text cannot change
     * and the send cannot be repeated. Because the lookup is lazy, the first use must come after
     * onCreateView has made the view.
     */
    private val loadingDisablingViews: Array<TextView> by lazy {
        arrayOf(
            requireView().findViewById<EditText>(ViewIds.input_comment),
            requireView().findViewById<Button>(ViewIds.send_rating_button)
        )
    }

    /**
     * Holds the five star images in order. Each render method passes its star count to showRating,
     * and initialize passes 0.
     */
    private val rateCourse5StarManager: StarRatingView by lazy {
        StarRatingView(
            requireView().findViewById<ImageView>(ViewIds.course_rating_star_1),
            requireView().findViewById<ImageView>(ViewIds.course_rating_star_2),
            requireView().findViewById<ImageView>(ViewIds.course_rating_star_3),
            requireView().findViewById<ImageView>(ViewIds.course_rating_star_4),
            requireView().findViewById<ImageView>(ViewIds.course_rating_star_5)
        )
    }

    private var flowManager: CertificateNavigable? = null

    /**
     * Builds the presenter with this fragment as its view and an OpinionSaver given a repository,
     * a new-thread scheduler and the Android main-thread scheduler.
     */
    override fun createPresenter(hostActivity: FragmentActivity): RatingPresenter =
        RatingPresenterImpl(
            this,
            OpinionSaver(
                CertificateDataRepository(),
                Schedulers.newThread(),
                AndroidSchedulers.mainThread()
            )
        )

    override fun renderOneStar() {
        rateCourse5StarManager.showRating(1)
    }

    override fun renderThreeStars() {
        rateCourse5StarManager.showRating(3)
    }

    override fun renderFiveStars() {
        rateCourse5StarManager.showRating(5)
    }

    /**
     * The send button only serves as the view from which Snackbar finds a parent to show in.
     */
    override fun showSelectStarsError() {
        Snackbar.make(
            requireView().findViewById<Button>(ViewIds.send_rating_button),
            StringResourceIds.course_rating_need_to_select_stars,
            Snackbar.LENGTH_LONG
        ).show()
    }

    override fun renderTwoStars() {
        rateCourse5StarManager.showRating(2)
    }

    override fun renderFourStars() {
        rateCourse5StarManager.showRating(4)
    }

    override fun showCommentRequiredError() {
        Snackbar.make(
            requireView().findViewById<Button>(ViewIds.send_rating_button),
            StringResourceIds.course_rating_please_fill_comment,
            Snackbar.LENGTH_LONG
        ).show()
    }

    override fun showSaveError() {
        Snackbar.make(
            requireView().findViewById<Button>(ViewIds.send_rating_button),
            StringResourceIds.course_rating_error_saving_opinion,
            Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * Opens the URL with whichever app handles ACTION_VIEW for it. The presenter calls this only
     * when a certificate id is set.
     */
    override fun showCertificate(certificateUrl: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(certificateUrl)))
    }

    override val analyticsScreenName: String
        get() = "grade"

    /**
     * Called after a successful save: shows a short confirmation, then finishes the host activity
     * and starts the course screen for courseId. Navigation is skipped when no activity is
     * attached.
     */
    override fun showRatingSuccess(courseId: String) {
        Toast.makeText(activity, StringResourceIds.course_rating_comment_registered, Toast.LENGTH_SHORT).show()
        this.activity?.let { activity ->
            activity.finish()
            startActivity(CourseActivity.FACTORY.createIntent(activity, courseId))
        }
    }

    /**
     * Reverses showLoading: re-enables the comment and send views and hides the progress bar.
     */
    override fun hideLoading() {
        loadingDisablingViews.forEach { it.enable() }
        requireView().findViewById<ProgressBar>(ViewIds.rating_progress).hide()
    }

    /**
     * Runs from the presenter's setup, after the view exists, so the lazy lookups work. Clearing
     * the stars matches the presenter's starting rating of 0.
     */
    override fun initialize() {
        flowManager = arguments?.getParcelable("FLOW_MANAGER")
        rateCourse5StarManager.showRating(0)
        bindStarListeners()
    }

    /**
     * setup runs here because initialize needs requireView. A missing FINISHED_COURSE argument
     * makes setup throw.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter?.setup(
            finishedCourse = arguments?.getParcelable("FINISHED_COURSE"),
            certificateId = arguments?.getString("CERTIFICATE_ID")
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(LayoutIds.fragment_course_rating_input_comment, container, false)

    override fun showLoading() {
        requireView().findViewById<ProgressBar>(ViewIds.rating_progress).show()
        loadingDisablingViews.forEach { it.disable() }
    }

    @Suppress("LongMethod")
    private fun bindStarListeners() {
        requireView().findViewById<ImageView?>(ViewIds.course_rating_star_1)?.setOnClickListener {
            presenter?.selectOneStar()
        }
        requireView().findViewById<ImageView?>(ViewIds.course_rating_star_2)?.setOnClickListener {
            presenter?.selectTwoStars()
        }
        requireView().findViewById<ImageView?>(ViewIds.course_rating_star_3)?.setOnClickListener {
            presenter?.selectThreeStars()
        }
        requireView().findViewById<ImageView?>(ViewIds.course_rating_star_4)?.setOnClickListener {
            presenter?.selectFourStars()
        }
        requireView().findViewById<ImageView?>(ViewIds.course_rating_star_5)?.setOnClickListener {
            presenter?.selectFiveStars()
        }

        // The comment text is read at tap time and sent as typed; the presenter does the blank
        // check.
        requireView().findViewById<Button?>(ViewIds.send_rating_button)?.setOnClickListener {
            presenter?.let { _presenter ->
                _presenter.sendRating(requireView().findViewById<EditText>(ViewIds.input_comment).text.toString())
            }
        }

        requireView().findViewById<Button?>(ViewIds.access_certificate_button)?.setOnClickListener {
            presenter?.openCertificate()
        }
    }

    companion object {
        /**
         * onActivityCreated and initialize read these same keys, so renaming a key on only one
         * side loses its value.
         */
        fun newInstance(
            finishedCourse: FinishedCourse,
            flowManager: CertificateNavigable,
            certificateId: String
        ): RatingFragment {
            val bundle = Bundle().apply {
                putParcelable("FINISHED_COURSE", finishedCourse)
                putParcelable("FLOW_MANAGER", flowManager)
                putString("CERTIFICATE_ID", certificateId)
            }
            return RatingFragment().apply { arguments = bundle }
        }
    }
}
