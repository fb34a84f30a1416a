/*
 * Feeds a RecyclerView with courses the user has not finished, one row each showing title, banner,
 * completion as text and as a progress circle, workload and rating. Courses come from the
 * constructor list or from addCourse, which appends only courses not already present. Each holder
 * looks up its views lazily, and bind fills them and sends row clicks to the shared course
 * callback.
 */
package com.drabeza.learning.core.myuncompletedcourses.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import at.grabner.circleprogress.CircleProgressView
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.mycourses.repository.MyCourse
import com.drabeza.learning.core.course.workload.WorkloadFormatter
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.inflate
import com.drabeza.learning.core.input.load

class UncompletedCoursesAdapter(private val uncompletedCourses: MutableList<MyCourse> = mutableListOf(),
                                private val myCourseOnClickListener: MyCourse.CourseCallback)
    : RecyclerView.Adapter<UncompletedCoursesAdapter.UncompletedCourseViewHolder>() {

    override fun onBindViewHolder(holder: UncompletedCourseViewHolder, position: Int) =
            holder.bind(uncompletedCourses[position])

    override fun getItemCount(): Int = uncompletedCourses.size

    fun addCourse(course: MyCourse) {
        // The check uses MyCourse equality, so adding a course that is already listed changes
        // nothing and fires no notification.
        if (!uncompletedCourses.contains(course)) {
            uncompletedCourses.add(course)
            // The new item is always last: with three courses, adding one gives size 4 and
            // notifies position 3.
            notifyItemInserted(uncompletedCourses.size - 1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            UncompletedCourseViewHolder(
                    parent.inflate(LayoutIds.item_uncompleted_courses_list, attachToRoot = false),
                    myCourseOnClickListener)

    class UncompletedCourseViewHolder(private val view: View,
                                      private val myCourseOnClickListener: MyCourse.CourseCallback)
        : RecyclerView.ViewHolder(view) {

        private val title: TextView? by lazy { itemView?.findViewById<TextView>(ViewIds.course_title) }

        // Each lazy view is resolved by its initializer on first access and kept for the holder's
        // lifetime.
        private val banner: ImageView? by lazy(BannerImageGetter(this))

        private val percentage: TextView? by lazy(ProgressPercentageViewGetter(this))

        private val duration: TextView? by lazy(DurationViewGetter(this))

        private val rating: TextView? by lazy(RatingViewGetter(this))

        private val ratingStar: ImageView? by lazy(RatingStarViewGetter(this))

        private val percentageCircle: CircleProgressView? by lazy(ProgressCircleViewGetter(this))

        fun bind(uncompletedCourse: MyCourse) {
            // Formatting the workload needs a Context, so if the duration view is missing the
            // whole bind stops here, leaving the row's text and click listener untouched.
            val context = duration?.context ?: return

            title?.text = uncompletedCourse.title
            banner?.load(uncompletedCourse.bannerUrl)
            percentage?.text = "${uncompletedCourse.completedPercentage}%"
            // The duration is converted to an Int before the formatter turns it into text for this
            // context.
            duration?.text = WorkloadFormatter.formatWorkload(uncompletedCourse.durationHours
                .toInt(), context)
            bindPercentage(uncompletedCourse.rating)
            percentageCircle?.setValue(uncompletedCourse.completedPercentage.toFloat())

            // The listener is set again on every bind, so a recycled row reports the course it
            // currently shows.
            view.setOnClickListener {
                myCourseOnClickListener.onCourse(uncompletedCourse)
            }
        }

        /**
         * Shows the rating when it is above zero, otherwise hides the rating and its star.
         */
        private fun bindPercentage(percentageFromModule: String) {
            // The rating must parse as a number: "4.5" shows the value and its star, while "0"
            // hides both.
            if (percentageFromModule.toDouble() > 0.0) {
                rating?.text = percentageFromModule
                rating?.visibility = View.VISIBLE
                ratingStar?.visibility = View.VISIBLE
            } else {
                rating?.hide()
                ratingStar?.hide()
            }
        }
    }
}
