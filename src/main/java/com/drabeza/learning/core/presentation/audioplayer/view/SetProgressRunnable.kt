/*
 * Unlike SetProgressIfPlayingRunnable, sets the seek bar progress regardless of isPlaybackEnabled,
 * and does nothing if the view or bar is missing.
 */
package com.drabeza.learning.core.presentation.audioplayer.view

import android.widget.SeekBar
import com.drabeza.learning.core.R

internal class SetProgressRunnable(private val fragment: AudioPlayerFragment,
                                   private val it: Int) : Runnable {
    override fun run() {
        fragment.view?.findViewById<SeekBar>(R.id.audio_player_seekbar)?.progress = it
    }
}
