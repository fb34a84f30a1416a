/*
 * Receives one callback when playback starts and another when it stops.
 */
package com.drabeza.learning.core.callbacks

interface PlaybackListener {
    fun onStart()
    fun onStop()
}
