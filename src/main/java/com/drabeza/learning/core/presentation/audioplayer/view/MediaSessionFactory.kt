package com.drabeza.learning.core.presentation.audioplayer.view

import android.support.v4.media.session.MediaSessionCompat

internal class MediaSessionFactory(val service: AudioPlayerService) :
    () -> MediaSessionCompat {
    /**
     * Builds the service's media session each time it is invoked.
     */
    override fun invoke(): MediaSessionCompat = service.createMediaSession()
}
