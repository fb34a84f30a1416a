/*
 * Click handler that opens the settings screen, passing true to createIntent, and then dismisses
 * the error dialog.
 */
package com.drabeza.learning.core.download.errorview

import android.view.View
import com.drabeza.learning.core.presentation.settings.view.SettingsActivity

class SettingsClickListener(private val dialog: CourseDownloadErrorFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.apply {
            // This runs before dismiss so the fragment is still attached, since requireActivity
            // throws otherwise.
            startActivity(SettingsActivity.createIntent(requireActivity(), true))
            dismiss()
        }
    }
}
