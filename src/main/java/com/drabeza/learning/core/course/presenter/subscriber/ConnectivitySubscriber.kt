package com.drabeza.learning.core.course.presenter.subscriber

import android.net.NetworkInfo
import android.util.Log
import com.drabeza.learning.core.database.BaseSubscriber
import com.drabeza.learning.core.input.getTag
import com.drabeza.learning.core.presentation.coursedownload.CourseDownloadPresenter
import d.d.a.a.a.a_2

class ConnectivitySubscriber constructor(private val presenter: CourseDownloadPresenter) : BaseSubscriber<a_2>() {

    /**
     * Stream errors are only logged.
     */
    public override fun onError(e: Throwable?) {
        Log.e(getTag(this), "Error receiving connectivity changes events", e)
    }

    public override fun onNext(connectivity: a_2) {
        // Only events whose state equals NetworkInfo.State.CONNECTED reach the presenter; all
        // other states are dropped.
        if (connectivity.b() != NetworkInfo.State.CONNECTED) {
            return
        }

        presenter.onPause2()
    }
}
