/*
 * Shows a growing list of SearchCourse rows in a RecyclerView. Constructing the adapter wires it
 * to the given list and adds spacing. Pages are then appended with addCourses, and the last
 * course's cursor and hasNextPage give the caller what it needs for the next page. Row views are
 * found lazily through the finder classes, and bind attaches MostPopularCourseClick to each row's
 * root.
 */
package com.drabeza.learning.core.presentation.category.view

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import at.grabner.circleprogress.CircleProgressView

import rx.subjects.PublishSubject

import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.course.model.SearchCourse
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.inflate
import com.drabeza.learning.core.input.load
import com.drabeza.learning.core.input.show
import com.drabeza.learning.core.course.workload.WorkloadFormatter
import com.drabeza.learning.core.category.view2.SpacingItemDecoration

class CategoryAdapter(list: RecyclerView) : RecyclerView.Adapter<CategoryAdapter.CourseViewHolder>() {

	private val recyclerView: RecyclerView = list
	private val courses: ArrayList<SearchCourse> = arrayListOf()
	val courseActionSubject: PublishSubject<SearchCourse> = PublishSubject.create()

	/**
	 * Attaches itself and a spacing decoration to the list, so a second adapter on the same list
	 * adds the decoration again.
	 */
	init {
		recyclerView.addItemDecoration(SpacingItemDecoration(recyclerView.resources))
		recyclerView.adapter = this
	}

	/**
	 * Reads the last course, which carries the last loaded page's cursor. last() throws while no
	 * courses have been added.
	 */
	val leadCourseTitle: String?
		get() = courses.last().cursor

	/**
	 * Follows the same rule as leadCourseTitle: it throws until addCourses has added at least one
	 * course.
	 */
	val hasLeadCourse: Boolean
		get() = courses.last().hasNextPage

	override fun getItemCount(): Int {
		return courses.size
	}

	override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
		holder.bind(courses[position])
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
		return CourseViewHolder(
			parent.inflate(
				layoutRes = LayoutIds.row_category_course
			)
		)
	}

	/**
	 * Only appends, so earlier rows keep their positions. With 10 courses held and 5 added, rows
	 * 10 to 14 are reported as inserted.
	 */
	fun addCourses(courses: List<SearchCourse>) {
		val insertPosition = this.courses.size
		this.courses.addAll(courses)
		notifyItemRangeInserted(insertPosition, courses.size)
	}

	inner class CourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		private val percentSuffix = "%"
		val adapter: CategoryAdapter get() = this@CategoryAdapter

		/**
		 * Each view is found on first access and then reused for as long as the holder is
		 * recycled.
		 */
		val root: RelativeLayout? by lazy(CardRootFinder(itemView))
		val image: ImageView? by lazy(CourseImageFinder(itemView))
		val title: TextView? by lazy(CourseTitleFinder(itemView))
		val detailsContainer: LinearLayout? by lazy(SectionDetailsLookup(itemView))
		val detailsDuration: TextView? by lazy(SectionCourseDurationFinder(itemView))
		val detailsRating: TextView? by lazy(SectionCourseRatingFinder(itemView))
		val live: TextView? by lazy(CourseLiveFinder(itemView))
		val progressContainer: FrameLayout? by lazy(ProgressContainerFinder(itemView))
		val progressPercentage: TextView? by lazy(ProgressPercentageFinder(itemView))
		val progressAlpha: View? by lazy(AlphaProgressFinder(itemView))
		val progressCircle: CircleProgressView? by lazy(ProgressCircleFinder(itemView))

		fun bind(course: SearchCourse?) {
			// A null course leaves the row showing whatever it was last bound to.
			course ?: return

			root?.setOnClickListener(MostPopularCourseClick(this, course))

			bindImage(course.bannerUrl)
			bindTitle(course.title)
			// Progress is always hidden here, and the percent is ignored when hiding.
			setProgressVisible(false, 0)
			bindDuration(course.durationHours)
			bindRating(course.rating)
		}

		private fun bindImage(url: String?) {
			url ?: return
			image?.load(url)
		}

		private fun bindRating(rating: String?) {
			// rating must parse as a number; zero, negative or NaN values hide the rating view.
			if (rating == null || !(rating.toDouble() > 0)) {
				detailsRating?.hide()
			} else {
				detailsRating?.text = rating
				detailsRating?.show()
			}
		}

		private fun bindTitle(titleText: String?) {
			title?.text = titleText
		}

		private fun bindDuration(duration: String?) {
			// Without the duration view there is no context for the formatter, so the whole step
			// is skipped.
			val context = detailsDuration?.context ?: return
			// When duration is null, only the duration view is hidden; the live label and details
			// container keep their previous state.
			duration?.let {
				live?.hide()
				detailsContainer?.show()
				detailsDuration?.show()
				// duration must be a whole-number string, since toInt throws otherwise.
				detailsDuration?.text = WorkloadFormatter.formatWorkload(it.toInt(), context)
			} ?: run {
				detailsDuration?.hide()
			}
		}

		private fun setProgressVisible(visible: Boolean, percent: Int) {
			if (visible) {
				progressAlpha?.show()
				progressContainer?.show()
				// For percent 45, the label reads 45% and the circle is set to 45.0.
				progressPercentage?.text = percent.toString() + percentSuffix
				progressCircle?.setValue(percent.toFloat())
			} else {
				progressAlpha?.hide()
				progressContainer?.hide()
			}
		}
	}
}
