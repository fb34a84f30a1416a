/*
 * Backs the lesson list on the clear-content screen with a mutable list of DownloadedLesson and
 * turns delete-button taps into events. Every view holder gets the adapter's single
 * removeClickSubject, and each bind attaches a DeleteClickListener that pushes that row's lesson
 * into it, so one subscriber sees taps from all rows. Lessons are added one by one, removed by id
 * and cleared together, each change followed by the matching notify call.
 */
package com.drabeza.learning.core.presentation.clearcontentlessons.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.course.download.repository.DownloadedLesson
import com.drabeza.learning.core.input.inflate
import rx.subjects.PublishSubject

class ClearContentLessonsAdapter(private val lessonsList: MutableList<DownloadedLesson> = arrayListOf()) :
    RecyclerView.Adapter<ClearContentLessonsAdapter.LessonViewHolder>() {
    /**
     * A PublishSubject only delivers to observers subscribed at the time of emission, so taps made
     * before a subscriber attaches are not replayed.
     */
    val removeClickSubject: PublishSubject<DownloadedLesson> = PublishSubject.create()

    override fun getItemCount(): Int {
        return this.lessonsList.size
    }

    override fun onBindViewHolder(holder: LessonViewHolder, position: Int) {
        holder.bind(this.lessonsList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LessonViewHolder {
        return LessonViewHolder(
            parent.inflate(LayoutIds.item_lessons_list, false),
            this.removeClickSubject
        )
    }

    fun addLesson(downloadedLesson: DownloadedLesson) {
        // Duplicates are skipped by equality on DownloadedLesson; otherwise the lesson is appended
        // and its position announced, e.g. a size of 3 after the add gives position 2.
        if (this.lessonsList.contains(downloadedLesson)) {
            return
        }
        this.lessonsList.add(downloadedLesson)
        notifyItemInserted(this.lessonsList.size - 1)
    }

    fun clearLessons() {
        this.lessonsList.clear()
        notifyDataSetChanged()
    }

    // onEmpty runs once the last lesson has been removed
    fun removeLesson(lessonId: String, onEmpty: (() -> Unit)?) {
        // Expects lessonId to match a listed lesson, since its index goes straight to removeAt and
        // notifyItemRemoved; onEmpty runs only when this removal leaves the list empty.
        val lesson = this.lessonsList.find { it.id == lessonId }
        val lessonIndex = this.lessonsList.indexOf(lesson)
        this.lessonsList.removeAt(lessonIndex)
        notifyItemRemoved(lessonIndex)
        if (this.lessonsList.isEmpty()) {
            onEmpty?.invoke()
        }
    }

    class LessonViewHolder(val view: View, val removeClickSubject: PublishSubject<DownloadedLesson>) :
        RecyclerView.ViewHolder(view) {
        val lessonOrder: TextView by lazy {
            view.findViewById<TextView>(ViewIds.lesson_number)
        }

        val lessonTitle: TextView by lazy {
            view.findViewById<TextView>(ViewIds.lesson_title)
        }

        val lessonSize: TextView by lazy {
            view.findViewById<TextView>(ViewIds.lesson_size)
        }

        val deleteButton: ImageButton by lazy {
            view.findViewById<ImageButton>(ViewIds.lesson_delete)
        }

        fun bind(downloadedLesson: DownloadedLesson, position: Int) {
            setLessonOrder(downloadedLesson.order)
            setLessonTitle(downloadedLesson.title)
            setLessonSize(downloadedLesson.sizeInMegaBytes)
            bindDeleteClick(downloadedLesson)
        }

        private fun setLessonTitle(title: String) {
            this.lessonTitle.text = title
        }

        private fun setLessonSize(sizeInMegaBytes: String) {
            // Appends the unit, so "12.5" is displayed as "12.5 MB".
            this.lessonSize.text = "$sizeInMegaBytes MB"
        }

        private fun setLessonOrder(order: Int) {
            this.lessonOrder.text = order.toString()
        }

        private fun bindDeleteClick(downloadedLesson: DownloadedLesson) {
            // Replaced on every bind so a recycled holder reports the lesson it currently shows.
            this.deleteButton.setOnClickListener(DeleteClickListener(this, downloadedLesson))
        }
    }
}
