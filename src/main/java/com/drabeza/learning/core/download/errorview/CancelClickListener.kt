/*
 * Click handler that closes the given error dialog by dismissing it.
 */
package com.drabeza.learning.core.download.errorview

import android.view.View

class CancelClickListener(private val dialog: CourseDownloadErrorFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
