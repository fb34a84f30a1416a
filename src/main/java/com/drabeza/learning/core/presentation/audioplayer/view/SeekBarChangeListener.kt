/*
 * Bridges SeekBar callbacks to the fragment's presenter: every progress change goes to
 * seekToWithSubscriber with the Rx subscriber, and touch start and stop call onCloseButtonClick
 * and release.
 */
package com.drabeza.learning.core.presentation.audioplayer.view

import android.widget.SeekBar
import rx.Subscriber

class SeekBarChangeListener internal constructor(
        private val owner: SeekBarSubscribe,
        private val subscriber: Subscriber<in Int>?) :
        SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?,
                                   param: Int,
                                   fromUser: Boolean) {
        // Only user drags clear isPlaybackEnabled, which makes SetProgressIfPlayingRunnable stop
        // overwriting the bar; programmatic progress sets still reach the presenter but leave the
        // flag unchanged.
        if (fromUser) {
            owner.fragment.isPlaybackEnabled = false
        }
        // Nothing happens while presenter is null; when it exists, a null subscriber makes the !!
        // throw NullPointerException.
        owner.fragment
                .presenter
                ?.seekToWithSubscriber(param,
                        fromUser,
                        subscriber!!)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        owner.fragment.presenter?.onCloseButtonClick()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        owner.fragment.presenter?.release()
    }
}
