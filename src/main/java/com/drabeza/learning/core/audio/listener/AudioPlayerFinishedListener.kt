/*
 * Receives an Int from an Rx stream and, when it is non-null, asks the audio player presenter to
 * seek to that position; a null value or a stream error is only logged.
 */
package com.drabeza.learning.core.audio.listener

import android.util.Log
import com.drabeza.learning.core.audioplayer.presenter.AudioPlayerPresenter
import rx.Observer

class AudioPlayerFinishedListener(private val presenter: AudioPlayerPresenter) : Observer<Int> {

    private val TAG = AudioPlayerFinishedListener::class.java.simpleName

    override fun onNext(seekTo: Int?) {
        // A null position is logged as a failure and the presenter is left unchanged.
        if(seekTo == null) {
            Log.e(TAG, "Failed to register user finished playing audio")
        }
        else {
            Log.i(TAG, "Successfully registered user finished playing audio")
            presenter.seekTo(seekTo)
        }
    }

    override fun onCompleted() {
        // nothing to do
    }

    /**
     * Errors are only logged and the presenter is not told.
     */
    override fun onError(error: Throwable?) {
        Log.e(TAG, "Error ocurred while sending audio played event to server")
    }
}
