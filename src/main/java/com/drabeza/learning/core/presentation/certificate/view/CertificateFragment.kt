/*
 * Shows the rating and certificate flow for a finished course inside its own container. The course
 * comes in through the arguments set by createFragment and is passed to a FinishedCoursePresenter.
 * Because this fragment is the presenter's CourseRatingFlow, the presenter drives the flow by
 * calling back openNameInput and openCertificate. Nested screens go into
 * fragment_course_rating_container through the navigator, which is also handed to the name-input
 * fragment.
 */
package com.drabeza.learning.core.presentation.certificate.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.drabeza.learning.core.AnimRes
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.presentation.courserating.CourseRatingFlow
import com.drabeza.learning.core.presentation.courserating.CourseRatingPresenter
import com.drabeza.learning.core.presentation.courserating.navigation.CertificateNavigable
import com.drabeza.learning.core.presentation.courserating.navigation.CertificateNavigator
import com.drabeza.learning.core.presentation.courserating.nameinput.view.NameInputFragment
import com.drabeza.learning.core.certificate.model.FinishedCourse
import com.drabeza.learning.core.presentation.base.BaseLegacyFragment
import com.drabeza.learning.core.presentation.course.view.CourseActivity
import com.drabeza.learning.core.presentation.finishedcourse.FinishedCoursePresenter
import androidx.fragment.app.FragmentActivity

class CertificateFragment : BaseLegacyFragment<CourseRatingPresenter>(), CourseRatingFlow {

    //region Lazy properties
    private val certificateFlowManager: CertificateNavigable by lazy {
        // Built lazily because it reads fragmentManager, which exists only once the fragment is
        // attached. The navigator swaps screens in the rating container using the given animation
        // resources.
        CertificateNavigator(
            fragmentManager,
            ViewIds.fragment_course_rating_container, AnimRes.big_appear, AnimRes.small_disappear
        )
    }
    //endregion

    override val analyticsScreenName: String get() = SCREEN
    //region Lifecycle methods
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        return inflater.inflate(LayoutIds.fragment_certificate, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs once the host activity exists. The course is null if the arguments lack it, and the
        // presenter receives it as is.
        presenter?.showFinishedCourse(arguments?.getParcelable<FinishedCourse>("FINISHED_COURSE"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    //endregion

    //region Override methods
    override fun createPresenter(hostActivity: FragmentActivity): CourseRatingPresenter {
        return FinishedCoursePresenter(this)
    }

    override fun openNameInput(finishedCourse: FinishedCourse) {
        // Before placing the name-input fragment, this wires the close icon to the presenter's
        // showNameInput. The name-input fragment shares this fragment's navigator.
        view
            ?.findViewById<ImageView>(ViewIds.course_rating_close)
            ?.setOnClickListener {
                presenter?.showNameInput()
            }
        putFragmentOnScreen(NameInputFragment.newInstance(finishedCourse, certificateFlowManager), ViewIds.fragment_course_rating_container)

    }

    override fun openCertificate(courseId: String) {
        activity?.let {
            // The host is finished before the course screen starts. finish only schedules
            // destruction, so this fragment can still start the activity.
            it.finish()
            startActivity(CourseActivity.FACTORY.createIntent(it, courseId))
        }
    }
    //endregion

    companion object Factory {

        /**
         * Screen name reported through analyticsScreenName.
         */
        private const val SCREEN = "grade"

        fun createFragment(finishedCourse: FinishedCourse): CertificateFragment {
            val bundle = Bundle()
            // The course is stored under the same key that onActivityCreated reads back.
            bundle.putParcelable("FINISHED_COURSE", finishedCourse)
            val certificateFragment = CertificateFragment()
            certificateFragment.arguments = bundle
            return certificateFragment
        }


    }
}
