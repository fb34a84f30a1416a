/*
 * Supplies a new NotificationCreator each time it is invoked as a function, built from the service
 * and the service's mediaSessionCompat as read at that moment.
 */
package com.drabeza.learning.core.presentation.audioplayer.view

import com.drabeza.learning.core.audioplayer.presenter.notification.NotificationCreator

internal class ControllerFactory(private val service: AudioPlayerService) : () -> NotificationCreator {
    override fun invoke(): NotificationCreator =
            NotificationCreator(
                    service,
                    service.mediaSessionCompat,
                    1)
}
