/*
 * Android fragment for the name input screen. It builds its own NameInputPresenterImpl with
 * certificate and user name repositories, and turns presenter calls into view updates. Its
 * arguments carry the finished course and a parcelable navigator under fixed keys set by
 * newInstance. Once the activity is created, the course goes to the presenter; the presenter's
 * showFinishedCourse callback then reads the navigator and wires the rate button, whose clicks
 * reach saveUserName through RateClickListener. Loading swaps the progress bar against every child
 * of the input root layout.
 */
package com.drabeza.learning.core.presentation.courserating.nameinput.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.data.certificate.repository.CertificateDataRepository
import com.drabeza.learning.core.data.fetchusername.repository.FetchUserNameDataRepository
import com.drabeza.learning.core.certificate.model.FinishedCourse
import com.drabeza.learning.core.certificate.usecase.CertificateGenerator
import com.drabeza.learning.core.user.fetch.FetchUserNameUseCase
import com.drabeza.learning.core.presentation.base.BaseLegacyFragment
import com.drabeza.learning.core.presentation.courserating.nameinput.NameInputPresenter
import com.drabeza.learning.core.presentation.courserating.nameinput.NameInputView
import com.drabeza.learning.core.presentation.courserating.nameinput.presenter.NameInputPresenterImpl
import com.drabeza.learning.core.presentation.courserating.navigation.CertificateNavigable
import com.drabeza.learning.core.input.displaySnackbar
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.show

internal class NameInputFragment: BaseLegacyFragment<NameInputPresenter>(), NameInputView {

    /**
     * Read from the arguments in showFinishedCourse and null until then. While it is null,
     * showCertificateScreen does nothing.
     */
    private var flowManager: CertificateNavigable? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If a presenter exists, a missing bundle or course passes null here, and the presenter
        // throws InvalidArgumentException.
        arguments?.getParcelable<FinishedCourse>("FINISHED_COURSE").run {
            presenter?.loadFinishedCourse(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(LayoutIds.fragment_course_rating_input_name, container, false)

    /**
     * Each call builds new repositories and use cases for the presenter.
     */
    override fun createPresenter(activity: FragmentActivity): NameInputPresenter =
        NameInputPresenterImpl(
            this,
            CertificateGenerator(CertificateDataRepository()),
            FetchUserNameUseCase(FetchUserNameDataRepository())
        )

    override fun showFinishedCourse(finishedCourse: FinishedCourse) {
        // The navigator is read here rather than at creation, so navigation and the rate button
        // are set up only after the presenter has accepted a non-null course.
        flowManager = arguments?.getParcelable("FLOW_MANAGER")
        requireView().findViewById<TextView>(ViewIds.finished_course_message).text =
            getString(
                StringResourceIds.course_rating_you_completed_course,
                finishedCourse.name
            )
        setRateClickListener()
    }

    private fun setRateClickListener() {
        requireView()
            .findViewById<Button>(ViewIds.course_rating_rate)
            .setOnClickListener(RateClickListener(this))
    }

    /**
     * The elvis operator yields Unit when no navigator is set, so the override returns Unit either
     * way.
     */
    override fun showCertificateScreen(
        finishedCourse: FinishedCourse,
        certificateId: String
    ) = flowManager?.run { showCertificate(finishedCourse, certificateId) } ?: Unit

    override fun showFetchNameError() {
    }

    /**
     * Uses the nullable view, so a name that arrives after the view is destroyed is dropped rather
     * than throwing as requireView would.
     */
    override fun showUserName(name: String) {
        view
            ?.findViewById<EditText>(ViewIds.user_name_edit_text)
            ?.setText(name)
    }

    /**
     * The snackbar is anchored on the rate button, and nothing is shown if the view or button is
     * missing.
     */
    override fun showCertificateError() {
        view
            ?.findViewById<Button>(ViewIds.course_rating_rate)
            ?.run {
                displaySnackbar(
                    StringResourceIds.course_rating_error_generating_certificate
                )
            }
    }

    override fun showEmptyNameError() {
        view
            ?.findViewById<Button>(ViewIds.course_rating_rate)
            ?.run {
                displaySnackbar(
                    StringResourceIds.course_rating_snackbar_name_must_be_filled
                )
            }
    }

    /**
     * The reverse of showLoading: input children are shown first, then the progress bar is hidden.
     */
    override fun hideLoading() {
        showInputViews()
        view
            ?.findViewById<ProgressBar>(ViewIds.input_name_loading)
            ?.run { this.hide() }
    }

    /**
     * Input children are hidden first, then the progress bar is shown. If the progress bar is
     * itself a child of the root layout, this order leaves it visible.
     */
    override fun showLoading() {
        hideInputViews()
        view
            ?.findViewById<ProgressBar>(ViewIds.input_name_loading)
            ?.run { this.show() }
    }

    private fun hideInputViews() {
        forEachInputChild(HideViewFunction)
    }

    private fun showInputViews() {
        forEachInputChild(ShowViewFunction)
    }

    /**
     * Applies the action to each direct child of the input root layout; does nothing if the
     * view is gone.
     */
    private fun forEachInputChild(action: ((View) -> Unit)) {
        val count = (view ?: return)
            .findViewById<ConstraintLayout>(ViewIds.input_name_root_layout)
            .childCount
        for (index in 0 until count) {
            // The root layout is looked up again for each index. With 3 children, the action runs
            // on indices 0, 1 and 2.
            action(
                requireView()
                    .findViewById<ConstraintLayout>(ViewIds.input_name_root_layout)
                    .getChildAt(index)
            )
        }
    }

    companion object {
        /**
         * Builds the bundle read by onActivityCreated and showFinishedCourse, so these keys must
         * match those reads.
         */
        fun newInstance(
            finishedCourse: FinishedCourse,
            flowManager: CertificateNavigable
        ): NameInputFragment {
            val args = Bundle()
            args.putParcelable("FINISHED_COURSE", finishedCourse)
            args.putParcelable("FLOW_MANAGER", flowManager)
            val fragment =
                NameInputFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Exposes the inherited presenter to RateClickListener. It is null when the base class
         * holds none.
         */
        internal fun presenterOf(
            fragment: NameInputFragment
        ): NameInputPresenter? = fragment.presenter
    }
}
