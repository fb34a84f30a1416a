/*
 * Builds a new ExoMedia AudioPlayer bound to the activity and acts as the initializer for its lazy
 * player.
 */
package com.drabeza.learning.core.presentation.drm.viewtest

import com.devbrackets.android.exomedia.AudioPlayer

class PlayerProvider(private val activity: TestDrmVideoActivity) : () -> AudioPlayer {

    override fun invoke(): AudioPlayer = AudioPlayer(activity)

}
