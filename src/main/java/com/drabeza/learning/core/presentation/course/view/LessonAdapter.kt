/*
 * Shows a course's lessons as RecyclerView rows and keeps one lesson marked active, mirroring that
 * lesson into a separate tablet panel when tablet mode is on. The adapter changes the Lesson
 * objects in place (active flag, completion, download flags and progress), then asks RecyclerView
 * to redraw the affected row. LessonViewHolder.bind reads those fields back to decide which views
 * show. Download state is driven from outside through setLessonPlaying, pauseLesson,
 * updateDownloadProgress and resetLessonState, each of which looks up a lesson by id. Taps on a
 * row, its cancel button and its material sections go to the supplied Lesson.LessonListener or to
 * per-lesson material actions.
 */
package com.drabeza.learning.core.presentation.course.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat.getColor
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drabeza.learning.core.R
import com.drabeza.learning.core.course.domain.Lesson
import com.drabeza.learning.core.course.domain.LessonCompletion
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.show
import com.drabeza.learning.core.data.billing.settings.BillingSettings
import com.drabeza.learning.core.domain.coursedownload.model.DownloadEvent

/**
 * tabletLayout is the one panel view handed to every holder, and isShowTabletIcons decides whether
 * completion icons are drawn at all.
 */
class LessonAdapter(
        lessonsList: List<Lesson> = emptyList(),
        private val tabletMode: Boolean,
        private val tabletLayout: View?,
        private val lessonAudioOnClickListener: Lesson.LessonListener,
        val isShowTabletIcons: Boolean = false
) : RecyclerView.Adapter<LessonAdapter.LessonViewHolder>() {

    /**
     * Readable from outside but only replaced through replaceLessons; every other method changes
     * the elements in place.
     */
    var lessons: List<Lesson> = lessonsList
        private set

    /**
     * Needs a non-empty list, because the first lesson is always marked active as the initial
     * selection before the full redraw.
     */
    fun replaceLessons(lessonsList: List<Lesson>) {
        this.lessons = lessonsList
        this.lessons[0].isActive = true
        notifyDataSetChanged()
    }

    /**
     * Moves the single active flag by clearing whichever lesson had it, setting it on the given
     * one and redrawing both rows so one collapses and the other expands. Selecting the lesson
     * that is already active returns with no redraw. The lesson must be in the list, since indexOf
     * finds its row.
     */
    fun selectLesson(lesson: Lesson) {
        if (lesson.isActive) return

        val previousActiveLesson = lessons.firstOrNull { it.isActive }
        previousActiveLesson?.isActive = false

        lesson.isActive = true

        notifyItemChanged(lessons.indexOf(previousActiveLesson))
        notifyItemChanged(lessons.indexOf(lesson))
    }

    /**
     * Only advances the active lesson: INCOMPLETE becomes PARTIALLY, while PARTIALLY and COMPLETED
     * stay as they are apart from the case below. No row is notified here, so the change appears
     * on the next bind.
     */
    fun updateLessonStatus() {
        val lesson = lessons.firstOrNull { it.isActive }
        lesson?.run {
            if (lessonCompletion == LessonCompletion.INCOMPLETE) {
                lessonCompletion = LessonCompletion.PARTIALLY
            }
            // A lesson without any material counts as completed once opened
            if (!hasAnyContent()) {
                lessonCompletion = LessonCompletion.COMPLETED
            }
        }
    }

    /**
     * Sets loading and clears complete; the early return stops repeated calls for a lesson already
     * loading from redrawing its row again. Unknown ids are ignored.
     */
    fun setLessonPlaying(lessonId: String) {
        val lesson = lessons.firstOrNull { it.id == lessonId } ?: return
        if (lesson.isDownloadLoading) return
        lesson.isDownloadLoading = true
        lesson.isDownloadComplete = false
        notifyItemChanged(lessons.indexOf(lesson))
    }

    /**
     * Mirror of setLessonPlaying: sets complete, clears loading, and skips a lesson that is
     * already complete or an unknown id.
     */
    fun pauseLesson(lessonId: String) {
        val lesson = lessons.firstOrNull { it.id == lessonId } ?: return
        if (lesson.isDownloadComplete) return
        lesson.isDownloadComplete = true
        lesson.isDownloadLoading = false
        notifyItemChanged(lessons.indexOf(lesson))
    }

    override fun getItemCount(): Int = lessons.size

    /**
     * Each bind reads the lesson at that position afresh, so any change made by the methods above
     * shows as soon as the row is notified.
     */
    override fun onBindViewHolder(holder: LessonViewHolder, position: Int) {
        holder.bind(lessons[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LessonViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the root's layout params are resolved.
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_fragment_course, parent, false)
        return LessonViewHolder(view, tabletMode, tabletLayout, lessonAudioOnClickListener)
    }

    /**
     * Returns a lesson to the no-download state: both flags off and progress 0, which makes
     * updateDownloadVisibility hide every download view. Unknown ids do nothing.
     */
    fun resetLessonState(lessonId: String) {
        lessons
            .firstOrNull { it.id == lessonId }
            ?.let { lesson ->
                lesson.isDownloadLoading = false
                lesson.isDownloadComplete = false
                lesson.downloadProgress = 0
                notifyItemChanged(lessons.indexOf(lesson))
            }
    }

    fun updateDownloadProgress(lessonId: String, progressUpdate: DownloadEvent.ProgressEvent) {
        lessons
            .firstOrNull { it.id == lessonId }
            ?.let { lesson ->
                if (progressUpdate.progress > lesson.downloadProgress) {
                    lesson.downloadProgress = progressUpdate.progress
                    notifyItemChanged(lessons.indexOf(lesson))
                }
            }
    }

    /**
     * Maps a percentage to completion: 0 gives INCOMPLETE, exactly 100 gives COMPLETED, and any
     * other value (37, 150 or -5) gives PARTIALLY.
     */
    fun updateLessonProgress(progress: Int) {
        val lesson = lessons.firstOrNull { it.isActive }
        lesson?.let {
            it.lessonCompletion = when (progress) {
                0 -> LessonCompletion.INCOMPLETE
                100 -> LessonCompletion.COMPLETED
                else -> LessonCompletion.PARTIALLY
            }
        }
        notifyItemChanged(lessons.indexOf(lesson))
    }

    /**
     * Declared inner so the holder can read isShowTabletIcons from the adapter; tablet and
     * parentView are the adapter's settings passed to each holder.
     */
    inner class LessonViewHolder(
            private val view: View,
            private val tablet: Boolean,
            val parentView: View?,
            val lessonOnClickListener: Lesson.LessonListener
    ) : RecyclerView.ViewHolder(view) {

        private val title = view.findViewById<TextView>(R.id.item_course_class_title)
        private val description =
                view.findViewById<TextView>(R.id.item_course_class_description)
        private val materialCount =
                view.findViewById<TextView>(R.id.item_course_with_material_material_count)
        private val collapsedMaterialCount =
                view.findViewById<TextView>(R.id.item_course_material_count)
        private val lessonTime = view.findViewById<TextView>(R.id.item_course_class_time)
        private val lessonCompletion =
                view.findViewById<ImageView>(R.id.item_course_class_completion)
        private val numberInCourse = view.findViewById<TextView>(R.id.item_course_class_number)
        private val materialsLayout = view.findViewById<View>(R.id.item_course_materials_layout)
        private val bookLayout = view.findViewById<View>(R.id.item_course_material_book_layout)
        private val audioLayout = view.findViewById<View>(R.id.item_course_material_sound_layout)
        private val exerciseLayout =
                view.findViewById<View>(R.id.item_course_material_exercise_layout)
        private val numberBackgroundView =
                view.findViewById<View>(R.id.item_course_class_number_background)
        private val premiumLockView = view.findViewById<View>(R.id.item_course_lesson_premium_lock)
        private val downloadCompleteIcon =
                view.findViewById<View>(R.id.item_course_lesson_download_complete_icon)
        private val downloadCompleteText =
                view.findViewById<View>(R.id.item_course_lesson_download_complete_text)
        private val downloadLoadingIcon =
                view.findViewById<View>(R.id.item_course_lesson_loading_download_icon)
        private val downloadLoadingText =
                view.findViewById<View>(R.id.item_course_lesson_loading_download_text)
        private val downloadProgressBar =
                view.findViewById<ProgressBar>(R.id.item_course_lesson_download_progress)
        private val downloadCancelButton =
                view.findViewById<View>(R.id.item_course_lesson_download_cancel)

        // Views of the separate tablet panel that mirrors the selected lesson
        private val tabletTitle: TextView? by lazy {
            // Looked up on first access only; when parentView is null every tablet view is null,
            // and each write to the panel is skipped through a safe call.
            parentView?.findViewById(R.id.item_course_class_title)
        }
        private val tabletDescription: TextView? by lazy {
            parentView?.findViewById(R.id.item_course_class_description)
        }
        private val tabletMaterialCount: TextView? by lazy {
            parentView?.findViewById(R.id.item_course_material_count)
        }
        private val tabletLessonTime: TextView? by lazy {
            parentView?.findViewById(R.id.item_course_class_time)
        }
        private val tabletLessonCompletion: ImageView? by lazy {
            parentView?.findViewById(R.id.item_course_class_completion)
        }
        private val tabletBookLayout: View? by lazy {
            parentView?.findViewById(R.id.item_course_material_book_layout)
        }
        private val tabletAudioLayout: View? by lazy {
            parentView?.findViewById(R.id.item_course_material_sound_layout)
        }
        private val tabletExerciseLayout: View? by lazy {
            parentView?.findViewById(R.id.item_course_material_exercise_layout)
        }

        /**
         * Order matters: updateCircleState shows the description and material views for a selected
         * phone row, and bindMaterials runs after it so that a lesson without content hides them
         * again.
         */
        fun bind(lesson: Lesson) {
            bindTitle(lesson)
            bindDescription(lesson)
            bindNumber(lesson)
            updateCompletionIcon(lesson)
            bindLessonTime(lesson)
            bindPremiumLock(lesson)
            updateDownloadVisibility(lesson)
            updateLayoutVisibility(lesson)
            updateCircleState(lesson)
            bindItemClick(lesson)
            bindMaterials(lesson)
        }

        /**
         * The three checks are independent. If both flags are true the loading block runs second
         * and its views win; with neither flag set, every download view is hidden. The cancel
         * listener is attached only in the loading state.
         */
        private fun updateDownloadVisibility(lesson: Lesson) {
            if (lesson.isDownloadComplete) {
                downloadCompleteIcon.show()
                downloadCompleteText.show()
                downloadLoadingIcon.hide()
                downloadLoadingText.hide()
                downloadCancelButton.hide()
                downloadProgressBar.hide()
            }
            if (lesson.isDownloadLoading) {
                downloadCompleteIcon.hide()
                downloadCompleteText.hide()
                downloadLoadingIcon.show()
                downloadLoadingText.show()
                downloadCancelButton.show()
                downloadProgressBar.show()
                downloadProgressBar.progress = lesson.downloadProgress
                bindDownloadCancel(lesson)
            }
            if (!lesson.isDownloadComplete && !lesson.isDownloadLoading) {
                downloadCompleteIcon.hide()
                downloadCompleteText.hide()
                downloadLoadingIcon.hide()
                downloadLoadingText.hide()
                downloadProgressBar.hide()
                downloadCancelButton.hide()
            }
        }

        /**
         * On a tablet the active row stays collapsed with no count because its details go to the
         * panel. On a phone the active row expands. Inactive rows collapse and show the short
         * count on a filled number circle.
         */
        private fun updateCircleState(lesson: Lesson) {
            if (lesson.isActive && tablet) {
                showActiveLayout()
            } else if (lesson.isActive && !tablet) {
                showSelectedLayout()
            } else if (!lesson.isActive) {
                showUnselectedLayout()
            }
        }

        private fun updateCompletionIcon(lesson: Lesson) {
            val completion = lesson.lessonCompletion
            // The when is exhaustive over the three completion values, so every lesson gets an
            // icon.
            val icon =
                    when (completion) {
                        LessonCompletion.COMPLETED -> R.drawable.ic_status_watched
                        LessonCompletion.PARTIALLY -> R.drawable.ic_status_started
                        LessonCompletion.INCOMPLETE -> R.drawable.ic_status_unwatched
                    }

            // When icons are off the view is only hidden and never shown again here, which holds
            // because isShowTabletIcons is fixed for the adapter's life.
            if (isShowTabletIcons) {
                Glide.with(lessonCompletion.context).load(icon).into(lessonCompletion)
                if (tabletLessonCompletion != null && isTabletAndSelectedLesson(lesson))
                    Glide.with(tabletLessonCompletion!!.context).load(icon).into(tabletLessonCompletion!!)
            } else {
                lessonCompletion.hide()
            }
        }

        private fun bindNumber(lesson: Lesson) {
            numberInCourse.text = lesson.numberInCourse.toString()
        }

        private fun bindMaterials(lesson: Lesson) {
            // With no content, both counts and the materials section are hidden and the method
            // returns before any text is built.
            if (!lesson.hasAnyContent()) {
                materialCount.hide()
                if (isTabletAndSelectedLesson(lesson)) tabletMaterialCount?.hide()
                collapsedMaterialCount.hide()
                materialsLayout.hide()
                return
            }

            val context = view.context
            // Expanded text: for example, a count of 3 gives "3 " followed by the plural text
            // chosen for 3.
            val materialsWithCountText =
                    "${lesson.availableContentCount} ${context.resources.getQuantityText(
                R.plurals.course_material_count_with_material,
                lesson.availableContentCount
            )}"

            materialCount.text = materialsWithCountText
            if (isTabletAndSelectedLesson(lesson)) {
                tabletMaterialCount?.text = materialsWithCountText
                tabletMaterialCount?.show()
            }

            // Collapsed text fills the course_material_count format string with the count and its
            // plural text.
            collapsedMaterialCount.text = context.getString(
                R.string.course_material_count,
                lesson.availableContentCount,
                context.resources.getQuantityText(
                    R.plurals.course_material_count,
                    lesson.availableContentCount
                )
            )
        }

        private fun bindDownloadCancel(lesson: Lesson) {
            downloadCancelButton.setOnClickListener { view ->
                lessonOnClickListener.onDownloadCancelled(lesson.id)
            }
        }

        private fun bindItemClick(lesson: Lesson) {
            view.setOnClickListener { view -> lessonOnClickListener.onLessonClicked(lesson) }
        }

        private fun bindPremiumLock(lesson: Lesson) {
            // Read again on every bind, so the lock follows the stored setting whenever rows
            // redraw; only the exact string "true" counts as subscribed.
            val hasSubscription =
                BillingSettings.read(BillingSettings.Key.HAS_SUBSCRIPTION)
                    .equals(true.toString())
            // The lock is hidden for trial lessons or when subscribed, and shown otherwise.
            if (lesson.isTrial || hasSubscription) {
                premiumLockView.hide()
            } else {
                premiumLockView.show()
            }
        }

        private fun updateLayoutVisibility(lesson: Lesson) {
            // GONE rather than INVISIBLE, so a missing kind of material takes no space in the row.
            bookLayout.visibility = if (lesson.hasLessonBooks()) View.VISIBLE else View.GONE
            audioLayout.visibility = if (lesson.hasLessonAudio()) View.VISIBLE else View.GONE
            exerciseLayout.visibility =
                    if (lesson.hasLessonExercises()) View.VISIBLE else View.GONE

            if (isTabletAndSelectedLesson(lesson)) {
                tabletBookLayout?.visibility =
                        if (lesson.hasLessonBooks()) View.VISIBLE else View.GONE
                tabletAudioLayout?.visibility =
                        if (lesson.hasLessonAudio()) View.VISIBLE else View.GONE
                tabletExerciseLayout?.visibility =
                        if (lesson.hasLessonExercises()) View.VISIBLE else View.GONE
            }
            bindMaterialClicks(lesson)
        }

        /**
         * Each material tap opens the first item of that kind on the lesson: the book layout its
         * first book, the sound layout its first audio, the exercise layout its first exercise.
         */
        private fun bindMaterialClicks(lesson: Lesson) {
            // The same three actions serve both the row and the tablet panel, so tapping either
            // one starts the same action for this lesson. They are rebuilt on each bind, so a
            // recycled holder acts on its current lesson.
            val onVideoMaterialClicked: () -> Unit = FirstVideoLoaderLambda(this, lesson)
            val onAudioMaterialClicked: () -> Unit = FirstLessonLoaderLambda(this, lesson)
            val onExerciseMaterialClicked: () -> Unit = OpenFirstMaterialAction(this, lesson)
            bookLayout.setOnClickListener { onVideoMaterialClicked() }
            audioLayout.setOnClickListener { onAudioMaterialClicked() }
            exerciseLayout.setOnClickListener { onExerciseMaterialClicked() }
            if (isTabletAndSelectedLesson(lesson)) {
                tabletBookLayout?.setOnClickListener { onVideoMaterialClicked() }
                tabletAudioLayout?.setOnClickListener { onAudioMaterialClicked() }
                tabletExerciseLayout?.setOnClickListener { onExerciseMaterialClicked() }
            }
        }

        private fun bindLessonTime(lesson: Lesson) {
            lessonTime.text = lesson.time
            if (isTabletAndSelectedLesson(lesson)) {
                tabletLessonTime?.text = lesson.time
            }
        }

        private fun bindTitle(lesson: Lesson) {
            title.text = lesson.title
            if (isTabletAndSelectedLesson(lesson)) {
                tabletTitle?.text = lesson.title
            }
        }

        /**
         * Gate for every write to the shared panel: only the active lesson in tablet mode may
         * touch it, so binding other rows leaves it showing the selection.
         */
        private fun isTabletAndSelectedLesson(lesson: Lesson) = tablet && lesson.isActive

        private fun bindDescription(lesson: Lesson) {
            description.text = lesson.description
            if (isTabletAndSelectedLesson(lesson)) {
                tabletDescription?.text = lesson.description
            }
        }

        /**
         * Phone layout for the selected row: details expanded, outline circle and purple number.
         */
        private fun showSelectedLayout() {
            description.show()
            materialCount.show()
            materialsLayout.show()
            collapsedMaterialCount.hide()
            numberBackgroundView.setBackgroundResource(R.drawable.item_circle_course)
            numberInCourse.setTextColor(getColor(view.context, R.color.purple))
        }

        /**
         * Collapsed layout for a row that isn't selected: only the short count shows, with a white
         * number on a filled circle.
         */
        private fun showUnselectedLayout() {
            description.hide()
            materialCount.hide()
            materialsLayout.hide()
            collapsedMaterialCount.show()
            numberBackgroundView.setBackgroundResource(R.drawable.item_circle_course_filled)
            numberInCourse.setTextColor(getColor(view.context, R.color.white))
        }

        /**
         * Tablet layout for the active row: the same outline circle and purple number as a
         * selected phone row, but every detail view is hidden.
         */
        private fun showActiveLayout() {
            description.hide()
            materialCount.hide()
            materialsLayout.hide()
            collapsedMaterialCount.hide()
            numberBackgroundView.setBackgroundResource(R.drawable.item_circle_course)
            numberInCourse.setTextColor(getColor(view.context, R.color.purple))
        }
    }
}
