/*
 * Once the media browser connects to AudioPlayerService, posts PlayRequested with the presenter's
 * subtitle, courseTitle, lessonTitle and title. Any missing value, or a missing presenter, becomes
 * an empty string, so the event is posted in every case.
 */
package com.drabeza.learning.core.presentation.audioplayer.view

import android.support.v4.media.MediaBrowserCompat
import android.util.Log
import com.drabeza.learning.core.audioplayer.presenter.events.PlayerEvents

class MediaBrowserConnectionCallback internal constructor(private val fragment: AudioPlayerFragment)
    : MediaBrowserCompat.ConnectionCallback() {

    override fun onConnected() {
        super.onConnected()
        Log.e(fragment.tag, "CONNECTED")
        PlayerEvents.post(
                PlayerEvents.UiEvent.PlayRequested(fragment.presenter?.subtitle ?: "",
                        fragment.presenter?.courseTitle ?: "",
                        fragment.presenter?.lessonTitle ?: "",
                        fragment.presenter?.title ?: "")
        )
    }
}
