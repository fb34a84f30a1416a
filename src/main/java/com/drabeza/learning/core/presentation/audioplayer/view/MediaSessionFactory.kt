package com.drabeza.learning.core.presentation.audioplayer.view

import android.support.v4.media.session.MediaSessionCompat

internal class MediaSessionFactory(val service: AudioPlayerService) :
    () -> MediaSessionCompat {
    /**
     * Reads service.mediaSessionCompat each time it is invoked, not at construction.
     */
    override fun invoke(): MediaSessionCompat = service.mediaSessionCompat
}
