/*
 * Forwards spinner choices to the presenter. The chosen item's text is mapped back to a
 * DownloadQuality through the fragment and passed to showSelectedQuality. A null parent or item
 * gives the default quality.
 */
package com.drabeza.learning.core.coursedownload.selectlessons

import android.view.View
import android.widget.AdapterView

class QualitySelectedListener(private val fragment: SelectLessonsFragment) : AdapterView.OnItemSelectedListener {
  override fun onNothingSelected(parent: AdapterView<*>?) {
  }

  override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    val quality = parent?.getItemAtPosition(position)?.toString()
    SelectLessonsFragment.presenterOf(fragment)?.showSelectedQuality(SelectLessonsFragment.qualityFromName(fragment, quality))
  }
}
