/*
 * Lists downloaded courses in a RecyclerView and reports row taps as a stream. The adapter owns
 * the mutable course list and one PublishSubject, and every view holder it creates gets that
 * subject. Binding a row sets a click listener that emits the row's course. Courses are appended
 * one at a time with no duplicates, or cleared all at once.
 */
package com.drabeza.learning.core.presentation.clearcontentcourses.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.learning.core.Drawables
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.course.download.repository.DownloadedCourse
import com.drabeza.learning.core.input.convertDpToPixels
import com.drabeza.learning.core.input.inflate
import com.drabeza.learning.core.input.loadWithPlaceHolderCenterCropAndRadius
import rx.subjects.PublishSubject

class DownloadedCoursesAdapter internal constructor(private val coursesList: MutableList<DownloadedCourse> = mutableListOf()) :
	RecyclerView.Adapter<DownloadedCoursesAdapter.CourseViewHolder>() {

	/**
	 * Shared by all holders. As a PublishSubject it replays nothing, so only subscribers present
	 * at tap time see a click.
	 */
	private val downloadedCourseSubject = PublishSubject.create<DownloadedCourse>()

	internal val courseClicks: PublishSubject<DownloadedCourse>
		get() = downloadedCourseSubject

	internal fun clearCourses() {
		coursesList.clear()
		// A full refresh is used because every row is removed.
		notifyDataSetChanged()
	}

	override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
		holder.bind(coursesList[position], position)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
		return CourseViewHolder(
			parent.inflate(LayoutIds.item_courses_list, false),
			downloadedCourseSubject
		)
	}

	internal fun addCourse(downloadedCourse: DownloadedCourse) {
		// Duplicates are detected with equals on DownloadedCourse. A course already in the list is
		// ignored and no change is notified.
		if (coursesList.contains(downloadedCourse)) return

		coursesList.add(downloadedCourse)
		// The new item is the last one. For example, with three courses after adding, the insert
		// is reported at index 2.
		notifyItemInserted(coursesList.size - 1)
	}

	override fun getItemCount(): Int {
		return coursesList.size
	}

	class CourseViewHolder(private val view: View, private val onClickSubject: PublishSubject<DownloadedCourse>) :
		RecyclerView.ViewHolder(view) {

		/**
		 * Each lookup runs once per holder and is then cached, since holders are reused across
		 * binds.
		 */
		private val courseImage: ImageView by lazy {
			view.findViewById<ImageView>(ViewIds.course_image)
		}

		private val courseTitle: TextView by lazy {
			view.findViewById<TextView>(ViewIds.course_title)
		}

		private val downloadedLessonsCount: TextView by lazy {
			view.findViewById<TextView>(ViewIds.number_of_lessons)
		}

		fun bind(downloadedCourse: DownloadedCourse, position: Int) {
			setTitle(downloadedCourse.title)
			loadCourseImage(downloadedCourse.imageUrl)
			setLessonsCount(downloadedCourse.downloadedLessonsCount)
			// The listener is replaced on each bind so a recycled holder emits the course it now
			// shows, not an earlier one.
			setClickListener(downloadedCourse)
		}

		private fun setClickListener(course: DownloadedCourse) {
			view.setOnClickListener { onClickSubject.onNext(course) }
		}

		private fun setLessonsCount(count: Int) {
			val context = downloadedLessonsCount.context
			// The plural form is chosen by count and then formatted with that count, so count 1
			// and count 5 can use different wording.
			val plurals = context.resources.getQuantityString(StringIds.lessons_downloaded_count, count)
			downloadedLessonsCount.text = String.format(plurals, count)
		}

		private fun loadCourseImage(imageUrl: String) {
			val resources = view.resources
			// The 2dp value is converted to pixels and truncated by toInt. For example, 5.25 px at
			// density 2.625 becomes 5.
			courseImage.loadWithPlaceHolderCenterCropAndRadius(
				imageUrl,
				Drawables.course_placeholder,
				resources.convertDpToPixels(2f).toInt()
			)
		}

		private fun setTitle(title: String) {
			courseTitle.text = title
		}
	}
}
