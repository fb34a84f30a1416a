/*
 * Posts, updates and removes one ongoing notification for each downloading lesson.
 * showDownloadNotification posts it under the id that DownloadLessonHolder returns for the lesson,
 * and keeps its builder keyed by lesson id. updateDownloadProgress reuses that builder to post
 * again with a new progress value. cancelDownloadNotification clears the notification, the builder
 * and the lesson's holder entry. Every call does its work only when DownloadLessonHolder has an id
 * for the lesson.
 */
package com.drabeza.learning.core.download.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.drabeza.learning.core.Drawables
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.input.isOreoOrLater
import com.drabeza.learning.core.data.course.model.DownloadLessonHolder
import com.drabeza.learning.core.course.domain.Lesson
import com.drabeza.learning.core.presentation.course.view.CourseActivity

/**
 * Controls the Android notification of the video currently being downloaded and their progress.
 * It is a singleton made available as a global object
 */
object DownloadNotificationManager {

    /**
     * Entries are added only when a notification id exists, and are removed on cancel, so progress
     * updates rebuild the same title, text and intent.
     */
    private val notificationBuilders = HashMap<String, Notification.Builder?>()

    @SuppressLint("InlinedApi", "NewApi")
    fun showDownloadNotification(context: Context, lesson: Lesson, courseId: String) {
        val mBuilder = createBuilder(context)
        // Ongoing keeps the user from swiping the notification away, and only-alert-once stops
        // sound or vibration on each progress repost.
        mBuilder.setOngoing(true)
                .setOnlyAlertOnce(true)
                .setSmallIcon(Drawables.ic_download_notification)
                .setContentTitle(context.getString(StringResourceIds.app_name))
                .setContentText(lesson.title)
        val lessonIntent = Intent(CourseActivity.createIntent(context, courseId))
        // This may be null when no id was registered; the pending intent then uses request code 0,
        // and nothing is posted or stored.
        val notificationId = DownloadLessonHolder.getNotificationId(lesson.id)
        // Each lesson's notification id is its request code, so each opens its own course.
        val intent = PendingIntent.getActivity(context, notificationId ?: 0, lessonIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        mBuilder.setContentIntent(intent)
        val notification = mBuilder.build()
        val mNotifyMgr = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        if (notificationId != null) {
            mNotifyMgr?.notify(notificationId, notification)
            notificationBuilders[lesson.id] = mBuilder
        }
    }

    @SuppressLint("NewApi")
    private fun createBuilder(context: Context): Notification.Builder {
        return if (isOreoOrLater()) {
            // From Oreo on, a builder names a notification channel, and a channel with this id
            // must exist for the notification to appear.
            Notification.Builder(context, "VIVO_EDUCA")
        } else {
            Notification.Builder(context)
        }
    }

    @SuppressLint("NewApi")
    fun updateDownloadProgress(context: Context, progress: Int, lessonId: String) {
        val mBuilder = notificationBuilders[lessonId]
        // A max of 100 makes progress a percentage, so progress 40 fills 40% of the bar; false
        // means a determinate bar.
        mBuilder?.setProgress(100, progress, false)
        val notification = mBuilder?.build()
        val mNotifyMgr = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        val notificationId = DownloadLessonHolder.getNotificationId(lessonId)
        if (notificationId != null && mNotifyMgr != null) {
            // Posting under the same id replaces the earlier notification instead of adding a new
            // one.
            mNotifyMgr.notify(notificationId, notification)
        }
    }

    fun cancelDownloadNotification(context: Context?, lessonId: String) {
        val notificationId = DownloadLessonHolder.getNotificationId(lessonId)
        if (notificationId != null) {
            // With a null context the cast yields null and nothing is cancelled, but the builder
            // and the holder entry are still cleared.
            val mNotifyMgr = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            mNotifyMgr?.cancel(notificationId)
            notificationBuilders.remove(lessonId)
            // After this, later calls for the lesson find no id and do nothing.
            DownloadLessonHolder.removeLesson(lessonId)
        }
    }
}
