/*
 * Builds and posts the media notification for the player from the metadata currently on the
 * MediaSessionCompat. Each build reads that metadata, adds two actions (play or pause, then stop)
 * that fire media-button intents, and attaches a MediaStyle linked to the session token. It then
 * makes sure the channel exists on API 26 and later and posts under NOTIFICATION_ID, which
 * cancelNotification later removes. The notification is rebuilt from scratch on every state change
 * rather than edited in place.
 */
package com.drabeza.learning.core.audioplayer.presenter.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver
import com.drabeza.learning.core.DrawableIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.presentation.course.view.CourseActivity

class NotificationCreator(
    private val context: Context,
    private val mediaSessionCompat: MediaSessionCompat,
    private val NOTIFICATION_ID: Int
) {
    /**
     * Read only when a notification is built, so changing it doesn't alter a notification already
     * posted.
     */
    var courseId = ""
    // Built at each notification, so a tap opens the course id set last.
    private val contentIntent: PendingIntent
        get() = PendingIntent.getActivity(context, 0, CourseActivity.FACTORY.createIntent(context, courseId), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    /**
     * Indices 0 and 1 refer to the two actions each build adds, so the compact view shows both the
     * play or pause button and stop.
     */
    private fun createMediaStyle() = MediaStyle()
        .setShowActionsInCompactView(0, 1)
        .setMediaSession(mediaSessionCompat.sessionToken)

    /**
     * Declaring mediaMetadata as non-null makes Kotlin throw a NullPointerException if the session
     * has no metadata yet, so metadata must be set before any notification is built. Its title,
     * subtitle and description fill the three text lines.
     */
    private fun createBuilder(): NotificationCompat.Builder {
        val controller = mediaSessionCompat.controller
        val mediaMetadata: MediaMetadataCompat = controller.metadata
        val description = mediaMetadata.description
        return NotificationCompat.Builder(context, context.getString(StringResourceIds.notification_channel_id)).apply {
            setContentTitle(description.title)
            setContentText(description.subtitle)
            setSubText(description.description)
            setLargeIcon(BitmapFactory.decodeResource(context.resources, DrawableIds.ic_launcher))
            setOnlyAlertOnce(true)
            // Swiping the notification away sends ACTION_STOP as a media-button intent, the same
            // as the Stop action.
            setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP))
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        }
    }

    /**
     * Used while paused, with Play as the first action; the notification is posted and the same
     * instance returned.
     */
    fun buildPlayNotification(): Notification {
        val notificationBuilder = createBuilder()
        notificationBuilder.addAction(NotificationCompat.Action(android.R.drawable.ic_media_play,
                "Play",
                MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY_PAUSE)))
        notificationBuilder.addAction(NotificationCompat.Action(android.R.drawable.ic_menu_close_clear_cancel,
                "Stop",
                MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP)))
        notificationBuilder.setStyle(createMediaStyle())
        notificationBuilder.setSmallIcon(DrawableIds.ic_launcher)
        notificationBuilder.setContentIntent(contentIntent)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        createNotificationChannelIfNeeded(manager)
        notificationBuilder.build().let {
            manager.notify(NOTIFICATION_ID, it)
            return it
        }
    }

    /**
     * Used while playing, with Pause as the first action; its return value is what
     * MediaSessionCallback hands to startForeground.
     */
    fun buildPauseNotification(): Notification {
        val notificationBuilder = createBuilder()
        notificationBuilder.addAction(NotificationCompat.Action(android.R.drawable.ic_media_pause,
                "Pause",
                MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY_PAUSE)))
        notificationBuilder.addAction(NotificationCompat.Action(android.R.drawable.ic_menu_close_clear_cancel,
                "Stop",
                MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP)))
        notificationBuilder.setStyle(createMediaStyle())
        notificationBuilder.setSmallIcon(DrawableIds.ic_launcher)
        notificationBuilder.setContentIntent(contentIntent)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        createNotificationChannelIfNeeded(manager)
        manager.notify(NOTIFICATION_ID, notificationBuilder.build())
        return notificationBuilder.build()
    }

    /**
     * Runs on every build. Creating a channel whose id already exists leaves its existing sound in
     * place, so edits here don't reach installs that already have the channel. Below API 26
     * nothing happens, and the builder's channel id has no effect.
     */
    private fun createNotificationChannelIfNeeded(manager: NotificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(context.getString(StringResourceIds.notification_channel_id),
                        context.getString(StringResourceIds.notification_channel_name),
                        NotificationManager.IMPORTANCE_LOW)
            notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                    AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build())
            manager.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * Removes whichever of the two notifications was last posted under NOTIFICATION_ID.
     */
    fun cancelNotification() {
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
    }
}
