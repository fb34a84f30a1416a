/*
 * Dialog fragment that shows the course download error layout and wires its two buttons: cancel
 * dismisses the dialog, and settings opens the settings screen and then dismisses it. The
 * listeners are attached in onActivityCreated, after onCreateView has returned the inflated view,
 * because setupButtonListeners reads that view through requireView.
 */
package com.drabeza.learning.core.download.errorview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.AppCompatButton
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.ViewIds

class CourseDownloadErrorFragment : AppCompatDialogFragment() {

    private fun setupButtonListeners() {
        // requireView throws when no view exists, so this must run only after onCreateView and
        // before the view is destroyed.
        requireView().apply {
            findViewById<AppCompatButton>(ViewIds.cancel).setOnClickListener(
                CancelClickListener(this@CourseDownloadErrorFragment)
            )
            findViewById<AppCompatButton>(ViewIds.settings).setOnClickListener(
                SettingsClickListener(this@CourseDownloadErrorFragment)
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupButtonListeners()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(LayoutIds.fragment_course_download_error, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
