/*
 * Shows live lessons in a RecyclerView. setLessons replaces the list and redraws all rows.
 * onCreateViewHolder inflates a row and hands it the one listener shared by all rows.
 * onBindViewHolder calls bind, which fills the title, the live and expired badges, the date and
 * hour converted for the user's time zone, and the thumbnail, then sets a click listener for that
 * lesson.
 */
package com.drabeza.learning.core.presentation.course.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.course.domain.LiveLesson
import com.drabeza.learning.core.data.base.remote.LearningServerAPI
import com.drabeza.learning.core.input.load

/**
 * With the default empty list the adapter shows zero rows until setLessons is called.
 */
class LiveLessonsAdapter(private var liveLessonsList: List<LiveLesson> = emptyList(),
                         private val liveLessonOnClickListener: LiveLesson.LiveLessonListener) : RecyclerView.Adapter<LiveLessonsAdapter.LiveLessonViewHolder>() {

    override fun onBindViewHolder(holder: LiveLessonViewHolder, position: Int) =
            holder.bind(liveLessonsList[position])

    override fun getItemCount() = liveLessonsList.size

    fun setLessons(liveLessonsList: List<LiveLesson> ) {
        this.liveLessonsList = liveLessonsList
        // No item-level diff is computed, so every visible row is rebound even if only one lesson
        // changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveLessonViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout params.
        return LiveLessonViewHolder(inflater.inflate(LayoutIds.item_fragment_course_live, parent, false), liveLessonOnClickListener)
    }

    class LiveLessonViewHolder(view: View,
                               val liveLessonOnClickListener: LiveLesson.LiveLessonListener) : RecyclerView.ViewHolder(view) {

        /**
         * Each view is looked up once per holder and reused on every rebind.
         */
        private val titleView  = itemView.findViewById<TextView>(ViewIds.item_course_live_class_title)
        private val dateView   = itemView.findViewById<TextView>(ViewIds.item_course_live_class_date)
        private val hourView   = itemView.findViewById<TextView>(ViewIds.item_course_live_class_hour)
        private val liveLayout: View = itemView.findViewById(ViewIds.item_course_live_class_live_layout)
        private val thumbnailView = itemView.findViewById<ImageView>(ViewIds.item_fragment_live_course_image)
        private val occurredView: View = itemView.findViewById(ViewIds.live_lesson_has_ocurred)

        private fun bindTitle(lesson: LiveLesson) {
            titleView.text = lesson.title
        }

        private fun bindLiveVisibility(lesson: LiveLesson) {
            // The live badge is shown only once the lesson has started.
            liveLayout.visibility = if (lesson.hasStarted) View.VISIBLE else View.GONE
        }

        private fun bindOccurredVisibility(lesson: LiveLesson) {
            // Independent of the live badge, so a lesson both started and expired shows both.
            occurredView.visibility = if (lesson.isExpired) View.VISIBLE else View.GONE
        }

        private fun bindDate(lesson: LiveLesson) {
            // Date and hour come from the same date and timeZone with different patterns, so both
            // halves describe one converted instant.
            dateView.text = LearningServerAPI.convertApiTimeToUserTimeZone(lesson.timeZone, lesson.date, "dd/MM/yyyy")
        }

        private fun bindHour(lesson: LiveLesson) {
            hourView.text = LearningServerAPI.convertApiTimeToUserTimeZone(lesson.timeZone, lesson.date, "HH:mm")
        }

        private fun bindClickListener(lesson: LiveLesson) {
            // A new listener replaces the previous one on every bind, so a recycled row never
            // reports the lesson it showed before.
            itemView.setOnClickListener(LiveLessonClickListener(this, lesson))
        }

        private fun bindThumbnail(lesson: LiveLesson) {
            thumbnailView.load(lesson.bannerUrl)
        }

        /**
         * Every field is set on every bind, so a recycled row keeps nothing from its previous
         * lesson.
         */
        fun bind(liveLesson: LiveLesson) {
            bindTitle(liveLesson)
            bindLiveVisibility(liveLesson)
            bindOccurredVisibility(liveLesson)
            bindDate(liveLesson)
            bindHour(liveLesson)
            bindThumbnail(liveLesson)
            bindClickListener(liveLesson)
        }
    }
}
