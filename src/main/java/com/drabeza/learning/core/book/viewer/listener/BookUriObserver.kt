/*
 * Subscriber attached by BookPresenter.downloadBook. It turns each emitted java.net.URI into an
 * Android Uri through its string form and hands it to DownloadActions.openFile. On error it logs
 * the failure and sets the view to failed, paused and not-loading.
 */
package com.drabeza.learning.core.book.viewer.listener

import android.net.Uri
import android.util.Log
import com.drabeza.learning.core.database.BaseSubscriber
import com.drabeza.learning.core.input.TAG
import com.drabeza.learning.core.ui.download.DownloadActions
import com.drabeza.learning.core.ui.download.DownloadView
import java.net.URI

class BookUriObserver(private val view: DownloadView,
                      private val presenter: DownloadActions) : BaseSubscriber<URI>() {

    override fun onNext(bookUri: URI) {
        super.onNext(bookUri)
        val uri = Uri.parse(bookUri.toString())
        presenter.openFile(uri)
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        Log.e(TAG, "Error fetching book", e)
        view.showDownloadFailure()
        view.showDownloadPaused()
        view.hideLoading()
    }
}
