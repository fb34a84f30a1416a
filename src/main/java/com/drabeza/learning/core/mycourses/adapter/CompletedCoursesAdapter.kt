/*
 * RecyclerView adapter that shows a growing list of completed courses, each row with a title,
 * banner, workload text and an optional rating. Rows are added one at a time through addCourse,
 * which ignores courses already present and notifies only the inserted position. Each view holder
 * passes taps on its row to the shared course callback, along with that row's course.
 */
package com.drabeza.learning.core.mycourses.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.mycourses.repository.MyCourse
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.inflate
import com.drabeza.learning.core.input.load
import com.drabeza.learning.core.course.workload.WorkloadFormatter

class CompletedCoursesAdapter(
    private val completedCourses: MutableList<MyCourse> = mutableListOf(),
    private val myCourseOnClickListener: MyCourse.CourseCallback,
) : RecyclerView.Adapter<CompletedCoursesAdapter.CourseViewHolder>() {
    /**
     * Child views are looked up lazily, so each findViewById runs once on first use and is reused
     * when the holder is bound again.
     */
    class CourseViewHolder(private val view: View, private val myCourseOnClickListener: MyCourse.CourseCallback, ) : RecyclerView.ViewHolder(view) {
        private val title by lazy { itemView?.findViewById<TextView>(ViewIds.course_title) }
        private val banner by lazy { itemView?.findViewById<ImageView>(ViewIds.completed_course_banner) }
        private val duration by lazy { itemView?.findViewById<TextView>(ViewIds.course_duration) }
        private val rating by lazy { itemView?.findViewById<TextView>(ViewIds.course_rating) }
        private val ratingStar by lazy { itemView?.findViewById<ImageView>(ViewIds.course_rating_star) }

        fun bind(completedCourse: MyCourse) {
            // The context for workload formatting comes from the duration view; if that view is
            // missing, the row is left unbound.
            val context: Context = duration?.context ?: return

            title?.text = completedCourse.title
            banner?.load(completedCourse.bannerUrl)
            duration?.text = (WorkloadFormatter.formatWorkload(completedCourse.durationHours.toInt(), context))
            bindRating(completedCourse.rating)
            view.setOnClickListener {
                myCourseOnClickListener.onCourse(completedCourse)
            }
        }

        private fun bindRating(rating: String) {
            // The rating and star are shown only when the value parses above zero: "4.5" shows
            // both, while "0" or "0.0" hides both.
            if (rating.toDouble() > 0) {
                this@CourseViewHolder.rating?.text = rating
                this@CourseViewHolder.rating?.visibility = View.VISIBLE
                this@CourseViewHolder.ratingStar?.visibility = View.VISIBLE
            } else {
                this@CourseViewHolder.rating?.hide()
                this@CourseViewHolder.ratingStar?.hide()

            }
        }
    }

    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        holder.bind(completedCourses[position])
    }

    override fun getItemCount(): Int = completedCourses.size

    fun addCourse(course: MyCourse) {
        // Duplicates are found with contains, meaning MyCourse equality, so a course emitted twice
        // appears once.
        if (completedCourses.contains(course))
            return
        completedCourses.add(course)
        // The new item is always last, so only that index is notified instead of refreshing the
        // whole list.
        notifyItemInserted(completedCourses.size - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        return CourseViewHolder(parent.inflate(LayoutIds.item_completed_courses_list, false), myCourseOnClickListener)
    }

}
