/*
 * Implements ExoMedia's completion listener by posting a RestartEvent player command through
 * PlayerEvents.postService whenever playback completes.
 */
package com.drabeza.learning.core.presentation.audioplayer.view

import com.drabeza.learning.core.audioplayer.presenter.events.PlayerEvents

internal object CompletionListener : com.devbrackets.android.exomedia.listener.OnCompletionListener {
    override fun onCompletion() = PlayerEvents.postService(PlayerEvents.PlayerCommand.RestartEvent())
}
