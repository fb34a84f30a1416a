/*
 * Turns a tap into a finishDownload call on the fragment's presenter, if one exists.
 */
package com.drabeza.learning.core.presentation.book.view

import android.view.View

internal class RetryClickListener(private val presenter: BookFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        presenter.presenterOf()?.finishDownload()
    }
}
