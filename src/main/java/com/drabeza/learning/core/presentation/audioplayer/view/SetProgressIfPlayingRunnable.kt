/*
 * Runnable that, only while fragment.isPlaybackEnabled is true, sets the audio_player_seekbar
 * progress to the given value and passes that same value to setMaxProgress; otherwise it does
 * nothing.
 */
package com.drabeza.learning.core.presentation.audioplayer.view

import android.widget.SeekBar
import com.drabeza.learning.core.R

internal class SetProgressIfPlayingRunnable(private val fragment: AudioPlayerFragment,
                                            private val it: Int) : Runnable {
    override fun run() {
        if (fragment.isPlaybackEnabled) {
            fragment.view?.findViewById<SeekBar>(R.id.audio_player_seekbar)?.progress = it
            fragment.setMaxProgress(it)
        }
    }
}
