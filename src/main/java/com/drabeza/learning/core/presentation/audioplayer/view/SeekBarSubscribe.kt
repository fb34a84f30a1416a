/*
 * Observable.OnSubscribe that, on each subscription, finds the fragment's audio_player_seekbar and
 * installs a SeekBarChangeListener bound to that subscriber, replacing any earlier listener; with
 * no view or bar, nothing is installed.
 */
package com.drabeza.learning.core.presentation.audioplayer.view

import android.widget.SeekBar
import com.drabeza.learning.core.R
import rx.Observable
import rx.Subscriber

internal class SeekBarSubscribe(val fragment: AudioPlayerFragment) : Observable.OnSubscribe<Int> {
    override fun call(subscriber: Subscriber<in Int>?) {
        val seekBar = fragment.view?.findViewById<SeekBar>(R.id.audio_player_seekbar)
        seekBar?.setOnSeekBarChangeListener(SeekBarChangeListener(this, subscriber))
    }
}
