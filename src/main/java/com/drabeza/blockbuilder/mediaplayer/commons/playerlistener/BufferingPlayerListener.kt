/*
 * Turns ExoPlayer playback-state changes into three callbacks: buffering, ready and ended. The raw
 * state code is mapped to the private PlayerState enum through fromCode, and the when block then
 * picks the callback. Idle and unknown codes do nothing. playWhenReady is ignored, so a ready
 * state fires onPlayerReady whether or not playback is paused.
 */
package com.drabeza.blockbuilder.mediaplayer.commons.playerlistener

import com.google.android.exoplayer2.Player

class BufferingPlayerListener(
    private val onPlayerBuffering: () -> Unit,
    private val onPlayerReady: () -> Unit,
    private val onPlayerEnded: () -> Unit
): Player.DefaultEventListener() {
    private enum class PlayerState(private val playerStateCode: Int) {
        STATE_IDLE(1),
        STATE_BUFFERING(2),
        STATE_READY(3),
        STATE_ENDED(4),
        INVALID(-1);

        companion object {
            /**
             * Scans the five entries in order; a code that matches none of them, such as 7,
             * returns INVALID instead of throwing.
             */
            fun fromCode(code: Int): PlayerState {
                PlayerState.values().forEach { playerState ->
                    if (playerState.playerStateCode == code) {
                        return playerState
                    }
                }

                return INVALID
            }
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        val playerState = PlayerState.fromCode(playbackState)

        when(playerState) {
            PlayerState.STATE_BUFFERING -> onPlayerBuffering.invoke()
            PlayerState.STATE_READY -> onPlayerReady.invoke()
            PlayerState.STATE_ENDED -> onPlayerEnded.invoke()
            PlayerState.STATE_IDLE, PlayerState.INVALID -> {}
        }
    }
}
