/*
 * Handles a PDF load failure. It logs the error message, using fixed text when there is none,
 * replaces the loading message with an error string and hides the progress bar. It must run only
 * while the fragment's view exists, since requireView throws otherwise.
 */
package com.drabeza.learning.core.presentation.book.view

import android.util.Log
import android.widget.ProgressBar
import android.widget.TextView
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.input.becomeInvisible
import com.drabeza.learning.core.input.TAG

internal class ErrorListener(private val fragment: BookFragment) : OnErrorListener {
    override fun onError(error: Throwable) {
        Log.d(fragment.TAG, "Error while loading the pdf: ${error.message ?: "error.message is null"}")
        fragment.requireView().findViewById<TextView>(ViewIds.msg_loading).text = fragment.getString(StringResourceIds.error_loading_book)
        fragment.requireView().findViewById<ProgressBar>(ViewIds.progress_bar).becomeInvisible()
    }
}
