/*
 * Makes sure a notification channel exists on Android O and later before notifications are posted.
 * An existing channel with the given id is reused. Otherwise a new low-importance channel with
 * vibration is built. On earlier versions it does nothing.
 */
package com.drabeza.learning.core.presentation.push

import android.app.NotificationChannel
import android.app.NotificationManager
import com.drabeza.learning.core.input.isOreoOrLater

object PushHelper {

    const val CHANNEL_ID = "VIVO_EDUCA"

    fun createNotificationChannel(
        notificationManager: NotificationManager,
        channelDescription: String,
        channelId: String = CHANNEL_ID){

        val importance = NotificationManager.IMPORTANCE_LOW
        if (isOreoOrLater()) {
            // A channel that already exists is passed back as it is. Its importance and vibration
            // are not reset, so repeated calls do no harm.
            var notificationChannel: NotificationChannel? = notificationManager.getNotificationChannel(channelId)
            if (notificationChannel == null) {
                // The given description becomes the channel's user-visible name.
                notificationChannel = NotificationChannel(
                    channelId,
                    channelDescription, importance
                )
                notificationChannel.enableVibration(true)
            }
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }
}
