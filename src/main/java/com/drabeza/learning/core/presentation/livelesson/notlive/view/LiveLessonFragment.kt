/*
 * Displays one live lesson's title, description, banner, date, course name and partner. After the
 * activity is created, it reads the lesson, course name and partner from its arguments and passes
 * them to the presenter's showCourse. The CourseView callbacks below then write into the views of
 * fragment_live_lesson, reached through synthetic properties. The lesson's date is converted twice
 * from its API time zone into the user's time zone, once for the day and once for the clock time,
 * and both results fill one formatted string.
 */
package com.drabeza.learning.core.presentation.livelesson.notlive.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.data.base.remote.LearningServerAPI
import com.drabeza.learning.core.course.domain.LiveLesson
import com.drabeza.learning.core.presentation.base.BaseLegacyFragment
import com.drabeza.learning.core.input.load
import com.drabeza.learning.core.course.contract.CoursePresenter
import com.drabeza.learning.core.course.contract.CourseView
import com.drabeza.learning.core.view.presenter.impl.DefaultContentPresenter
import kotlinx.android.synthetic.main.fragment_live_lesson.*

class LiveLessonFragment : BaseLegacyFragment<CoursePresenter>(), CourseView {

    // Nothing to set up here; all work starts in onActivityCreated.
    override fun initialize() = Unit

    // The presenter gets this fragment as its view, so its results come back through the
    // CourseView methods below.
    override fun createPresenter(activity: FragmentActivity) = DefaultContentPresenter(this)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreateView, so the synthetic views exist when the callbacks fire. A
        // null presenter skips the call. Missing arguments pass null for each value.
        presenter?.showCourse(
            arguments?.getParcelable(EXTRA_LIVE_LESSON),
            arguments?.getString(EXTRA_COURSE_NAME),
            arguments?.getString(EXTRA_COURSE_PARTNER)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(LayoutIds.fragment_live_lesson, parent, false)
        return view
    }

    override fun openCourse(courseName: String) {
        // A space is prepended, so a course named "Biology" shows as " Biology".
        live_lesson_course_name.text = " $courseName"
    }

    override fun onCourseLoaded(liveLesson: LiveLesson) {
        live_lesson_title.text = liveLesson.title
        live_lesson_description.text = liveLesson.description
        live_lesson_header_image.load(liveLesson.bannerUrl)

        // The same source value is formatted twice: "dd/MM/yyyy" gives day/month/year and "HH:mm"
        // gives 24-hour time.
        val date = LearningServerAPI.convertApiTimeToUserTimeZone(liveLesson.timeZone, liveLesson.date, "dd/MM/yyyy")
        val time = LearningServerAPI.convertApiTimeToUserTimeZone(liveLesson.timeZone, liveLesson.date, "HH:mm")

        // date and time fill the live_lesson_date format arguments in that order.
        live_lesson_date.text = getString(StringResourceIds.live_lesson_date, date, time)
    }

    override fun loadCourse(coursePartner: String) {
        // Only sets the partner label text.
        live_lesson_partner.text = coursePartner
    }

    companion object {
        /**
         * These must equal LiveLessonActivity's keys, which put these values into the intent.
         */
        private const val EXTRA_LIVE_LESSON = "LIVE_LESSON"
        private const val EXTRA_COURSE_NAME = "COURSE_NAME"
        private const val EXTRA_COURSE_PARTNER = "COURSE_PARTNER"
    }
}
