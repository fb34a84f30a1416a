/*
 * When the PDF has loaded, passes its page count to the fragment's presenter and then asks it to
 * share the file's URI.
 */
package com.drabeza.learning.core.presentation.book.view

import android.net.Uri
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener

internal class LoadCompleteListener(private val fragment: BookFragment, private val docUri: Uri) : OnLoadCompleteListener {
    override fun loadComplete(nbPages: Int) {
        fragment.presenterOf()?.showProgress(nbPages)
        fragment.presenterOf()?.shareFile(docUri)
    }
}
