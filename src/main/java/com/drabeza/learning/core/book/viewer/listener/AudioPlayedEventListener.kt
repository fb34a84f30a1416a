/*
 * Subscriber that passes each emitted Int progress value to the CourseDownloadPresenter's
 * onProgressChanged, logging every value. Errors are only logged and are not passed to the
 * presenter, and completion does nothing.
 */
package com.drabeza.learning.core.book.viewer.listener

import android.util.Log
import com.drabeza.learning.core.database.BaseSubscriber
import com.drabeza.learning.core.presentation.coursedownload.CourseDownloadPresenter

class AudioPlayedEventListener(private val presenter: CourseDownloadPresenter) : BaseSubscriber<Int>() {
    private val tag =
            AudioPlayedEventListener::class.java.simpleName

    fun sendAudioPlayed(lastPlayedTime: Int) {
        Log.i(tag, "Successfully registered user seen book audio")
        presenter.onProgressChanged(lastPlayedTime)
    }

    override fun onError(e: Throwable?) {
        Log.e(tag, "Error ocurred while sending audio played event to server")
    }

    override fun onCompleted() {}

    override fun onNext(progress: Int) {
        sendAudioPlayed(progress)
    }
}
