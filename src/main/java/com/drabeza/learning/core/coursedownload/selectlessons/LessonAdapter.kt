package com.drabeza.learning.core.coursedownload.selectlessons

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.learning.core.R
import com.drabeza.learning.core.domain.coursedownload.model.DownloadLesson
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.show

internal class LessonAdapter : RecyclerView.Adapter<LessonAdapter.LessonViewHolder>() {

    var lessons: List<DownloadLesson> = emptyList()
        set(downloadLessonList) {
            field = downloadLessonList
            // Only replacing the list refreshes the rows. Changing a lesson inside it needs its
            // own notify call, as setAllSelected does.
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: LessonViewHolder, position: Int) = holder.bind(lessons[position], position)

    override fun getItemCount(): Int = lessons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LessonViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_fragment_select_lessons_to_download, parent, false)
        return LessonViewHolder(view)
    }

    internal fun selectAll() {
        setAllSelected(true)
    }


    /**
     * Select or unselect all the lessons for download
     *
     * @param selected check all or uncheck all lessons
     */
    private fun setAllSelected(selected: Boolean) {
        // Changes the lessons in place, so the caller's list sees the new selection too.
        lessons.forEach { it.isSelected = selected }
        // Rebinds every row so the checkboxes match. An empty list gives a range of 0.
        notifyItemRangeChanged(0, lessons.size)
    }

    internal fun deselectAll() {
        setAllSelected(false)
    }

    class LessonViewHolder(val root: View) : RecyclerView.ViewHolder(root) {

        /**
         * The view is looked up once per holder and then reused each time the holder is rebound.
         */
        val checkBox: CheckBox by lazy {
            root.findViewById<CheckBox>(R.id.download_course_item_checkbox)
        }

        val lessonTitle: TextView by lazy {
            root.findViewById<TextView>(R.id.download_course_item_lesson_title)
        }

        val lessonSize: TextView by lazy {
            root.findViewById<TextView>(R.id.download_course_item_lesson_size)
        }

        val lessonProgress: ProgressBar by lazy {
            root.findViewById<ProgressBar>(R.id.download_course_item_lesson_size_loading)
        }

        /**
         * Bind a DownloadLesson to a RecyclerView item
         *
         * @param downloadLesson the downloadLesson to be bound in RecyclerView item
         */
        fun bind(downloadLesson: DownloadLesson, position: Int) {
            bindCheckBox(downloadLesson)
            bindTitle(downloadLesson)
            bindSize(downloadLesson)
        }

        /**
         * Set the CheckBox state

         * @param downloadLesson downloadLessons to be bound to checkbox item in the adapter
         */
        private fun bindCheckBox(downloadLesson: DownloadLesson) {
            // The listener has to be replaced before isChecked is set. A recycled holder still
            // holds the previous lesson's listener, and setting isChecked would write this state
            // into that other lesson.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                downloadLesson.isSelected = isChecked
            }
            checkBox.isChecked = downloadLesson.isSelected
        }

        /**
         * Show the title of the item

         * @param downloadLesson the downloadLessons to be bound to title item in the adapter
         */
        private fun bindTitle(downloadLesson: DownloadLesson) {
            lessonTitle.text = downloadLesson.title
        }

        /**
         * Display the size of the downloadLessons

         * @param downloadLesson the downloadLessons to be bound to size item in the adapter
         */
        private fun bindSize(downloadLesson: DownloadLesson) {
            when {
                // A size of zero or less counts as not yet known, so the spinner shows instead of
                // the text.
                downloadLesson.size > 0 -> {
                    // Two decimals in the default locale. For example, 1.5 shows as "1.50 MB".
                    lessonSize.text = "%.2f".format(downloadLesson.size) + " MB"
                    lessonProgress.hide()
                    lessonSize.show()
                }
                else -> {
                    lessonProgress.show()
                    lessonSize.hide()
                }
            }
        }
    }
}
