/*
 * Screen callbacks for download states: queued, paused, complete, failed, loading, and opening the
 * resulting media.
 */
package com.drabeza.learning.core.ui.download

import android.net.Uri

interface DownloadView {

    fun showDownloadQueued()

    fun showDownloadComplete()

    fun showDownloadPaused()

    fun showLoading()

    fun openMedia(uri: Uri)

    fun hideLoading()

    fun showDownloadFailure()

}
