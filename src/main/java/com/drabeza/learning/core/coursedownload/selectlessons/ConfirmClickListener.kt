/*
 * Click handler for the confirm button: it gathers the selected lessons and the quality label
 * shown in the spinner, and hands both to the presenter's prepareDownload.
 */
package com.drabeza.learning.core.coursedownload.selectlessons

import android.view.View
import com.drabeza.learning.core.domain.coursedownload.model.DownloadLesson
import kotlinx.android.synthetic.main.fragment_select_lessons_to_download.*

class ConfirmClickListener(private val fragment: SelectLessonsFragment) : View.OnClickListener {

  override fun onClick(view: View?) {
    SelectLessonsFragment.presenterOf(fragment)?.let { presenter ->
      val downloadLessons = mutableListOf<DownloadLesson>()
      // Lessons keep the adapter's order; if none are selected, an empty list is still sent.
      fragment.lessonAdapter.lessons.forEach {
        if (it.isSelected) {
          downloadLessons.add(it)
        }
      }
      // A null label, from a missing spinner or no selection, becomes the default quality.
      val quality = fragment.download_spinner?.selectedItem?.toString()

      presenter.prepareDownload(downloadLessons, SelectLessonsFragment.qualityFromName(fragment, quality))
    }
  }
}
