/*
 * Tracks the result of reporting a finished video to the server and pushes the returned progress
 * to the presenter. A failure or a null progress resets progress to 0 and skips onVideoPlayed. A
 * value such as 80 is set as progress before onVideoPlayed runs.
 */
package com.drabeza.learning.core.course.presenter

import android.util.Log
import com.drabeza.learning.core.input.TAG
import rx.Observer

class VideoPlayedObserver(private val presenter: CourseFragmentPresenter) : Observer<Int> {

    override fun onCompleted() {}

    override fun onError(e: Throwable?) {
        Log.e(TAG, "Error occurred while sending video played event to server")
        presenter.onProgressChanged(0)
    }

    override fun onNext(progress: Int?) {
        if (progress == null) {
            Log.e(TAG, "Failed to register user finished playing video")
            presenter.onProgressChanged(0)
        } else {
            Log.i(TAG, "Successfully registered user finished playing video")
            presenter.onProgressChanged(progress)
            presenter.onVideoPlayed()
        }
    }
}
