/*
 * Records each page the viewer reports as the fragment's defaultPage, so a later openMedia starts
 * there.
 */
package com.drabeza.learning.core.presentation.book.view

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener

internal class PageChangeListener(private val fragment: BookFragment) : OnPageChangeListener {
    override fun onPageChanged(page: Int, pageCount: Int) {
        fragment.defaultPage = page
    }
}
