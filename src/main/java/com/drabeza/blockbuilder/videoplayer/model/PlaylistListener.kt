package com.drabeza.blockbuilder.videoplayer.model

import java.io.Serializable

/**
 * Told when a video of the playlist ends and when the player moves on to the video at an index.
 * Passed to the player fragment as an argument, hence Serializable.
 */
interface PlaylistListener : Serializable {

    fun onPlayEnded()

    fun onPlayNext(index: Int)
}
