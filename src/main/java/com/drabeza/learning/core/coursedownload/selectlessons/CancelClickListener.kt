/*
 * Click handler that asks the fragment's presenter, when one exists, to close the download dialog.
 */
package com.drabeza.learning.core.coursedownload.selectlessons

import android.view.View

class CancelClickListener(private val fragment: SelectLessonsFragment) : View.OnClickListener {
  override fun onClick(view: View?) {
    SelectLessonsFragment.presenterOf(fragment)?.closeDownloadDialog()
  }
}
