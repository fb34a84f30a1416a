package com.drabeza.learning.core.coursedownload.selectlessons

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.data.coursedownload.repository.CourseDownloadDataRepository
import com.drabeza.learning.core.domain.coursedownload.DownloadIntentService
import com.drabeza.learning.core.domain.coursedownload.model.ContentUrls
import com.drabeza.learning.core.domain.coursedownload.model.DownloadLesson
import com.drabeza.learning.core.domain.coursedownload.model.LessonType
import com.drabeza.learning.core.domain.coursedownload.quality.CourseDownloadTracker
import com.drabeza.learning.core.domain.coursedownload.quality.DownloadPlanPresenter
import com.drabeza.learning.core.domain.coursedownload.quality.LessonDownloadChecker
import com.drabeza.learning.core.domain.coursedownload.quality.LessonDownloadSizeFetcher
import com.drabeza.learning.core.domain.coursedownload.quality.LessonDownloadTracker
import com.drabeza.learning.core.presentation.base.BaseFragment
import com.drabeza.learning.core.download.presentation.CourseDownloadPresenter
import com.drabeza.learning.core.download.presentation.CourseDownloadView
import com.drabeza.learning.core.download.presentation.impl.CourseDownloadPresenterImpl
import com.drabeza.learning.core.presentation.util.input.displayToast
import com.drabeza.learning.core.presentation.util.input.hide
import com.drabeza.learning.core.presentation.util.input.show
import kotlinx.android.synthetic.main.fragment_select_lessons_to_download.*
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Screen for choosing lessons and a download quality. The listener classes reach the presenter and
 * the label-to-quality mapping through the companion helpers below.
 */
class SelectLessonsFragment : BaseFragment<CourseDownloadPresenter>(), CourseDownloadView {

  val lessonAdapter = LessonAdapter()
  private var qualityAdapter: ArrayAdapter<String>? = null
  /**
   * Null until onAttach runs. Downloads are only started while it is set.
   */
  private var attachedContext: Context? = null

  override fun onAttach(context: Context?) {
    super.onAttach(context)
    attachedContext = context
  }

  override fun initialize() {
    cancel.setOnClickListener(CancelClickListener(this))
    confirm.setOnClickListener(ConfirmClickListener(this))
    download_course_all_checkbox.setOnCheckedChangeListener(SelectAllCheckedListener(this))
    download_spinner?.onItemSelectedListener = QualitySelectedListener(this)
  }

  override fun createPresenter(hostActivity: FragmentActivity): CourseDownloadPresenter {
    // Missing arguments become empty strings, so the trackers never receive null ids or names.
    val courseId = arguments?.getString(COURSE_ID) ?: ""
    val courseName = arguments?.getString(COURSE_NAME) ?: ""
    val categoryId = arguments?.getString(CATEGORY_ID) ?: ""
    val categoryName = arguments?.getString(CATEGORY_NAME) ?: ""

    // Keyed by LessonType.name. A value is null if there is no context when the presenter is
    // created.
    val baseFolders = mapOf(
        LessonType.AUDIO.name to context?.getString(StringResourceIds.audio_base_folder),
        LessonType.BOOK.name to context?.getString(StringResourceIds.book_base_folder),
        LessonType.EXERCISE.name to context?.getString(StringResourceIds.exercise_base_folder),
        LessonType.VIDEO.name to context?.getString(StringResourceIds.video_base_folder)
    )

    val extensions = mapOf(
        LessonType.AUDIO.name to context?.getString(StringResourceIds.audio_extension),
        LessonType.BOOK.name to context?.getString(StringResourceIds.book_extension),
        LessonType.EXERCISE.name to context?.getString(StringResourceIds.exercise_extension),
        LessonType.VIDEO.name to context?.getString(StringResourceIds.video_extension)
    )
    // Every background step gets its own newThread scheduler, and results come back on the main
    // thread. The two trackers run both sides off the main thread.
    return CourseDownloadPresenterImpl(
        this, DownloadPlanPresenter(this, baseFolders, extensions),
        LessonDownloadSizeFetcher(CourseDownloadDataRepository(), Schedulers.newThread(), AndroidSchedulers.mainThread()),
        LessonDownloadChecker(Schedulers.newThread(), AndroidSchedulers.mainThread()),
        LessonDownloadTracker(courseId, courseName, categoryId, categoryName, Schedulers.newThread(), Schedulers.newThread()),
        CourseDownloadTracker(courseId, courseName, categoryId, categoryName, Schedulers.newThread(), Schedulers.newThread())
    )
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // attachToRoot is false because the fragment manager adds the view to the container itself.
    val view = inflater.inflate(LayoutIds.fragment_select_lessons_to_download, container, false)
    return view
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    val lessons = arguments?.getParcelableArrayList<DownloadLesson>(DOWNLOAD_LESSON_LIST)
    val courseId = arguments?.getString(COURSE_ID)
    // getInt returns 0 when the key is absent. The whole value is null when there are no
    // arguments.
    val courseNameId = arguments?.getInt(COURSE_LESSONS_COUNT)
    presenter?.showLessons(lessons, courseId, courseNameId)
  }

  override fun showLoading() {
    select_lesson_loading?.show()
    select_lesson_content?.hide()
  }

  override fun hideLoading() {
    select_lesson_loading?.hide()
    select_lesson_content?.show()
  }

  override fun showAvailableQualities(availableDownloadQualities: List<DownloadLesson.DownloadQuality>) {
    // True only for exactly one non-null quality. In that case the spinner is hidden and
    // qualityAdapter stays null, so later selections fall back to the default quality. An empty
    // list still builds an empty adapter.
    if (availableDownloadQualities.singleOrNull() != null) {
      download_spinner?.hide()
    } else {
      val activity = activity ?: return
      val adapter = ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, android.R.id.text1)
      adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
      availableDownloadQualities.forEach {
        adapter.add(activity.getString(it.qualityResId))
      }
      adapter.notifyDataSetChanged()
      qualityAdapter = adapter
      download_spinner?.adapter = qualityAdapter
    }
  }

  override fun showSelectedQuality(downloadQuality: DownloadLesson.DownloadQuality) {
    // With no adapter, for example when the spinner is hidden, there is nothing to select.
    val adapter = qualityAdapter ?: return
    val activity = activity ?: return
    download_spinner.setSelection(adapter.getPosition(activity.getString(downloadQuality.qualityResId, "")))
  }

  override fun showDownloadLessons(downloadLessonList: List<DownloadLesson>) {
    lessonAdapter.setLessons(downloadLessonList)
    download_course_recycler?.layoutManager = LinearLayoutManager(activity)
    download_course_recycler?.adapter = lessonAdapter
  }

  override fun showLessonSizes(contentUrls: List<ContentUrls>) {
    if (attachedContext != null) {
      // Starts one download per entry. Nothing is started while the fragment is detached.
      contentUrls.forEach { contentUrl ->
        DownloadIntentService.startDownload(attachedContext!!, contentUrl)
      }
    }
  }

  override fun updateProgress(progress: Double) {
    // Example: 12.345 is shown as "12.35 MB". The decimal separator follows the default locale.
    download_course_all_lesson_size?.text = "%.2f MB".format(progress)
  }

  override fun showDownloadProgress() {
    lessonAdapter.selectAll()
  }

  override fun hideDownloadProgress() {
    lessonAdapter.deselectAll()
  }

  override fun dismissDownloadDialog() {
    dismiss()
  }

  override fun displayGeneralError() {
    // The toast needs an activity. The dialog is dismissed either way.
    activity?.let { displayToast(it, StringResourceIds.course_download_general_error) }
    dismiss()
  }

  // Maps a spinner label back to its quality; nothing selected means the default quality.
  private fun toDownloadQuality(name: String?): DownloadLesson.DownloadQuality {
    if (name == null) {
      return DownloadLesson.DownloadQuality.DEFAULT_QUALITY
    }
    return DownloadLesson.DownloadQuality.fromLocalizedName(name)
  }

  companion object FACTORY {
    private const val DOWNLOAD_LESSON_LIST = "DOWNLOAD_LESSON_LIST"
    private const val COURSE_ID = "COURSE_ID"
    private const val COURSE_NAME = "COURSE_NAME"
    private const val CATEGORY_ID = "CATEGORY_ID"
    private const val CATEGORY_NAME = "CATEGORY_NAME"
    private const val COURSE_LESSONS_COUNT = "COURSE_LESSONS_COUNT"

    fun create(downloadLessons: ArrayList<DownloadLesson>,
               courseId: String,
               courseName: String,
               lessonCount: Int,
               categoryId: String,
               categoryName: String): SelectLessonsFragment {

      val selectLessonsFragment = SelectLessonsFragment()
      val bundle = Bundle()
      bundle.putParcelableArrayList(DOWNLOAD_LESSON_LIST, downloadLessons)
      bundle.putString(COURSE_ID, courseId)
      bundle.putString(COURSE_NAME, courseName)
      bundle.putString(CATEGORY_ID, categoryId)
      bundle.putString(CATEGORY_NAME, categoryName)
      bundle.putInt(COURSE_LESSONS_COUNT, lessonCount)
      selectLessonsFragment.arguments = bundle

      return selectLessonsFragment
    }

    /**
     * Lets the listener classes in their own files reach the presenter. May be null.
     */
    fun presenterOf(fragment: SelectLessonsFragment): CourseDownloadPresenter? = fragment.presenter

    fun qualityFromName(fragment: SelectLessonsFragment, name: String?): DownloadLesson.DownloadQuality =
        fragment.toDownloadQuality(name)
  }
}
