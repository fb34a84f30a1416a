/*
 * Hosts a banner screen for one course and lesson, and serves as the DownloadCallbacks target of
 * its presenter, a CoursePresenter that createPresenter builds with a SharedPrefsSessionStore. The
 * newInstance factory packs the course and lesson into arguments. onActivityCreated reads them
 * back, asks the presenter to start the lesson download and only then wires the banner button,
 * whose clicks call onLessonsRefresh. Presenter callbacks then drive the UI: a finished course
 * opens the billing banner, a failed lesson shows the next lesson's thumbnail and title, and a
 * cancel sends an analytics event and opens the auth flow.
 */
package com.drabeza.learning.core.presentation.course.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.drabeza.blockbuilder.auth.flow.AuthActivity
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.analytics.events.ScreenButtonEvent
import com.drabeza.learning.core.presentation.base.BaseLegacyFragment
import com.drabeza.learning.core.presentation.coursedownload.DownloadCallbacks
import com.drabeza.learning.core.presentation.coursedownload.LessonDownloadPresenter
import com.drabeza.learning.core.course.presenter.CoursePresenter
import com.drabeza.learning.core.input.load
import com.drabeza.learning.core.course.domain.Course
import com.drabeza.learning.core.course.domain.Lesson
import com.drabeza.learning.core.session.SharedPrefsSessionStore
import com.drabeza.learning.core.presentation.billing.banner.view.BillingBannerActivity

class VideoSubscriptionBannerFragment :
    BaseLegacyFragment<LessonDownloadPresenter>(),
    DownloadCallbacks {

    private fun setupBannerButton() {
        // The optional calls make this a no-op when the view or the button is absent.
        view?.findViewById<FrameLayout>(ViewIds.banner_open_banner_button)
            ?.setOnClickListener {
                presenter?.onLessonsRefresh()
            }
    }

    override fun onCourseDownloaded(course: Course) {
        // The host activity starts this with request code 10, so the result arrives in the
        // activity's onActivityResult rather than this fragment's; with no activity nothing
        // starts.
        activity?.startActivityForResult(
            BillingBannerActivity.createIntent(
                activity,
                course
            ), 10
        )
    }

    override fun onLessonDownloadFailed(nextLesson: Lesson) {
        // Both views show the lesson handed in, using its video's banner URL and title.
        view?.findViewById<ImageView>(ViewIds.banner_video_thumbnail)?.load(nextLesson.lessonVideo.bannerUrl)
        view?.findViewById<TextView>(ViewIds.banner_video_label)?.text = nextLesson.lessonVideo.title
    }

    /**
     * The strings are read from the host activity, so nothing past the event runs once the
     * fragment is detached.
     */
    override fun onDownloadCanceled() {
        ScreenButtonEvent(
            "course_page",
            "login"
        ).sendEvent()
        val host = activity ?: return
        val termsUrl = host.getString(StringResourceIds.terms_of_use_url)
        val privacyUrl = host.getString(StringResourceIds.privacy_policy_url)
        activity?.let {
            it.startActivityForResult(
                AuthActivity.createIntent(
                    it,
                    termsUrl,
                    privacyUrl
                ), 1155
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // These keys must match those written in newInstance.
        val requestedCourse: Course? = arguments?.getParcelable("COURSE")
        val lesson: Lesson? = arguments?.getParcelable("LESSON")
        // Without both arguments the presenter is never asked and the banner button gets no click
        // listener.
        if (requestedCourse != null && lesson != null) {
            presenter?.onLessonDownloadRequested(requestedCourse, lesson)
            setupBannerButton()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.fragment_video_subscription_banner, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createPresenter(host: FragmentActivity): LessonDownloadPresenter =
        CoursePresenter(this, SharedPrefsSessionStore(activity))

    companion object Factory {
        fun newInstance(
            course: Course,
            lesson: Lesson
        ) = VideoSubscriptionBannerFragment()
            .apply {
                arguments = Bundle().apply {
                    // Parcelable arguments are restored by the framework when it recreates the
                    // fragment, so onActivityCreated can read them back.
                    putParcelable("COURSE", course)
                    putParcelable("LESSON", lesson)
                }
            }
    }
}
