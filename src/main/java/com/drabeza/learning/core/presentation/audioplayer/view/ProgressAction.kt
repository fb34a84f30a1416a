/*
 * RxJava callback that stores a received duration on the fragment, then sets isPlaybackEnabled
 * back to true.
 */
package com.drabeza.learning.core.presentation.audioplayer.view

import rx.functions.Action1

internal class ProgressAction(private val fragment: AudioPlayerFragment) : Action1<Int> {
    override fun call(duration: Int) {
        fragment.setDuration(duration)
        fragment.isPlaybackEnabled = true
    }
}
