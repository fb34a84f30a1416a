/*
 * Watches connectivity changes and calls presenter.onPause2 each time the reported state is
 * CONNECTED; other states are ignored, and errors are only logged.
 */
package com.drabeza.learning.core.course.presenter.subscriber

import android.net.NetworkInfo
import android.util.Log
import com.drabeza.learning.core.database.BaseSubscriber
import com.drabeza.learning.core.input.TAG
import com.drabeza.learning.core.presentation.coursedownload.CourseDownloadPresenter
import com.github.pwittchen.reactivenetwork.library.Connectivity

class ConnectivitySubscriber constructor(private val presenter: CourseDownloadPresenter) : BaseSubscriber<Connectivity>() {

    public override fun onError(e: Throwable?) {
        Log.e(TAG, "Error receiving connectivity changes events", e)
    }

    public override fun onNext(connectivity: Connectivity) {
        // The comparison is against NetworkInfo.State.CONNECTED alone, so CONNECTING or
        // DISCONNECTED events return early.
        if (connectivity.state != NetworkInfo.State.CONNECTED) {
            return
        }

        presenter.onPause2()
    }
}
