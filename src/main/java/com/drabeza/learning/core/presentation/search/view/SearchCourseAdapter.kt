/*
 * Backs a RecyclerView of course search results that grows page by page. replaceCourses starts a
 * new result set and appendCourses adds a page after the existing rows. The caller reads
 * hasNextPage and the cursor of the last row to request the next page. Tapping a row emits its
 * course on a PublishSubject that callers subscribe to through getCourseActionSubject.
 */
package com.drabeza.learning.core.presentation.search.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.learning.core.R
import com.drabeza.learning.core.course.model.SearchCourse
import com.drabeza.learning.core.course.workload.WorkloadFormatter
import com.drabeza.learning.core.input.convertDpToPixels
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.show
import com.drabeza.learning.core.input.inflate
import com.drabeza.learning.core.input.loadWithPlaceHolderCenterCropAndRadius
import rx.subjects.PublishSubject

class SearchCourseAdapter : RecyclerView.Adapter<SearchCourseAdapter.CourseViewHolder>() {

  private var courses = mutableListOf<SearchCourse>()
  /**
   * Only emits taps made after a subscriber subscribes.
   */
  private val searchCourseActionSubject: PublishSubject<SearchCourse> = PublishSubject.create()

  override fun getItemCount() = courses.size

  override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
    holder.bind(courses[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, position: Int): CourseViewHolder =
      CourseViewHolder(parent.inflate(R.layout.row_search_course))

  fun replaceCourses(list: List<SearchCourse>) {
    // Stores a copy, so later appends do not change the caller's list; the whole list is redrawn.
    courses = list.toMutableList()
    notifyDataSetChanged()
  }

  fun appendCourses(list: List<SearchCourse>) {
    val positionStart = courses.size
    courses.addAll(list)
    // Only the new rows are announced: with 10 rows and a page of 5, positions 10 to 14 are
    // inserted.
    notifyItemRangeInserted(positionStart, list.size)
  }

  /**
   * Paging state is taken from the last row, so these two calls need at least one course in the
   * list.
   */
  fun hasNextPage() = courses.last().hasNextPage

  fun getLastCourseId(): String? = courses.last().cursor

  fun getCourseActionSubject() = searchCourseActionSubject

  inner class CourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each view is looked up once per holder and reused on every rebind.
     */
    private val courseImage: ImageView? by lazy {
      itemView.findViewById(R.id.course_image) as ImageView?
    }

    private val courseTitle: TextView? by lazy {
      itemView.findViewById(R.id.course_title) as TextView?
    }

    private val durationLabel: TextView? by lazy {
      itemView.findViewById(R.id.duration_label) as TextView?
    }

    private val ratingLabel: TextView? by lazy {
      itemView.findViewById(R.id.rating_label) as TextView?
    }

    fun bind(searchCourse: SearchCourse) {
      // Set again on every bind so a recycled row emits the course it now shows, not an earlier
      // one.
      itemView.setOnClickListener {
        searchCourseActionSubject.onNext(searchCourse)
      }

      val context = itemView.context
      val resources = context.resources

      // The image is only loaded when the course has a banner URL, with a corner radius of 2dp
      // converted to pixels.
      searchCourse.bannerUrl?.let {
        courseImage?.loadWithPlaceHolderCenterCropAndRadius(
            it,
            R.drawable.course_placeholder,
            resources.convertDpToPixels(2f).toInt()
        )
      }

      courseTitle?.text = searchCourse.title
      // A missing duration is formatted as 0 hours.
      durationLabel?.let { view ->
        view.text = WorkloadFormatter.formatWorkload(searchCourse.durationHours?.toInt() ?: 0, itemView.context)
      }

      bindRating(searchCourse.rating)
    }

    private fun bindRating(rating: String?) {
      // The label shows only for a rating above zero; null or "0.0" hides it.
      if (rating != null && rating.toDouble() > 0.0) {
        ratingLabel?.text = rating
        ratingLabel?.show()
      } else {
        ratingLabel?.hide()
      }
    }
  }

}
