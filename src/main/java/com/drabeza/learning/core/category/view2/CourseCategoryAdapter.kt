/*
 * Shows CategoryCourse items in a RecyclerView as cards with image, title, optional progress ring
 * and workload and rating details. Construction attaches a SpacingItemDecoration and the adapter
 * itself to the given list, so callers just feed rows through addCourses. Clicking a card emits
 * its course on courseActionSubject, a PublishSubject, so only subscribers present at the click
 * receive it. Each holder finds its views lazily and skips any missing one through null-safe
 * calls.
 */
package com.drabeza.learning.core.category.view2

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import at.grabner.circleprogress.CircleProgressView
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.category.CategoryCourse
import com.drabeza.learning.core.course.workload.WorkloadFormatter
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.inflate
import com.drabeza.learning.core.input.load
import com.drabeza.learning.core.input.show
import rx.subjects.PublishSubject

class CourseCategoryAdapter(private val list: RecyclerView) : RecyclerView.Adapter<CourseCategoryAdapter.CourseViewHolder>() {

    init {
        list.addItemDecoration(SpacingItemDecoration(list.resources))
        list.adapter = this
    }

    private val courses = ArrayList<CategoryCourse>()
    val courseActionSubject: PublishSubject<CategoryCourse> = PublishSubject.create()

    override fun getItemCount(): Int {
        return courses.size
    }

    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        holder.bind(courses.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        val view = parent.inflate(LayoutIds.row_category_course)
        return CourseViewHolder(view)

    }

    /**
     * Appends rather than replaces: with 3 courses held and 2 added, first is 3 and rows 3 and 4
     * are announced as inserted, leaving existing rows untouched.
     */
    fun addCourses(courses: List<CategoryCourse>) {
        val first = this.courses.size
        this.courses.addAll(courses)
        notifyItemRangeInserted(first, courses.size)
    }

    inner class CourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val percentSuffix = "%"
        /**
         * Each lookup runs once per holder on first access, and the nullable cast keeps null if
         * the layout lacks that id.
         */
        val root: RelativeLayout? by lazy { itemView.findViewById(ViewIds.sectionCourseCardRoot) as RelativeLayout? }
        val image: ImageView? by lazy { itemView.findViewById(ViewIds.sectionCourseImage) as ImageView? }
        val title: TextView? by lazy { itemView.findViewById(ViewIds.sectionCourseTitle) as TextView? }
        val detailsContainer: LinearLayout? by lazy { itemView.findViewById(ViewIds.sectionCourseDetails) as LinearLayout? }
        val detailsDuration: TextView? by lazy { itemView.findViewById(ViewIds.sectionCourseDuration) as TextView? }
        val detailsRating: TextView? by lazy { itemView.findViewById(ViewIds.sectionCourseRating) as TextView? }
        val live: TextView? by lazy { itemView.findViewById(ViewIds.sectionCourseLive) as TextView? }

        val progressContainer: FrameLayout? by lazy { itemView.findViewById(ViewIds.sectionCourseProgress) as FrameLayout? }
        val progressPercentage: TextView? by lazy { itemView.findViewById(ViewIds.sectionCourseProgressPercentage) as TextView? }
        val progressAlpha: View? by lazy { itemView.findViewById(ViewIds.sectionCourseAlphaProgress) as View? }
        val progressCircle: CircleProgressView? by lazy { itemView.findViewById(ViewIds.sectionCourseProgressCircle) as CircleProgressView? }

        fun bind(course: CategoryCourse?) {
            // A null course leaves the views as they were, including values from a course bound
            // earlier to this recycled holder.
            course?.let {
                // The listener captures this course, so rebinding replaces it with the newly bound
                // one.
                root?.setOnClickListener { courseActionSubject.onNext(course) }
                setImage(course.imageUrl)
                setTitle(course.title)
                setProgress(course.selected, course.progress)
                // starsCount becomes text here and is parsed back to a number in setDetails for
                // the zero check.
                setDetails(course.duration, course.starsCount.toString())
            }
        }

        private fun setImage(url: String) {
            image?.load(url)
        }

        private fun setTitle(title: String) {
            this.title?.text = title
        }

        private fun setProgress(visible: Boolean, percentage: Int) {
            if (visible) {
                progressAlpha?.show()
                progressContainer?.show()
                // For percentage 42 the label reads "42%" and the circle is set to 42.
                progressPercentage?.text = "$percentage$percentSuffix"
                progressCircle?.setValue(percentage.toFloat())
            } else {
                progressAlpha?.hide()
                progressContainer?.hide()
            }
        }

        private fun setDetails(duration: String, rating: String) {
            // The duration view's context is needed by WorkloadFormatter; without it no detail
            // view is touched.
            detailsDuration?.context?.let {
                live?.hide()
                detailsContainer?.show()
                detailsDuration?.text = WorkloadFormatter.formatWorkload(duration.toInt(), it)
                // A rating of "0" hides the rating view, while "4" shows it with the text "4".
                if (rating.toDouble() > 0) {
                    detailsRating?.show()
                    detailsRating?.text = rating
                } else {
                    detailsRating?.hide()
                }
            }
        }
    }
}
