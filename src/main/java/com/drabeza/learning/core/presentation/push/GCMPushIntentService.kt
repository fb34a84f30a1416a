/*
 * Handles push messages as background job work. The receiver enqueues each intent under one fixed
 * job id. onHandleWork reads the JSON in the "mov" extra, skips payloads that carry an
 * appNotification key, and maps the rest into PushPayload with Gson. A notification is posted only
 * when the ENABLE_NOTIFICATIONS billing setting converts to true. Tapping the notification opens
 * HomeActivity.
 */
package com.drabeza.learning.core.presentation.push

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import com.google.gson.Gson
import org.json.JSONObject
import com.drabeza.kiwi.sdk.push.GCMIntentService
import com.drabeza.learning.core.DrawableIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.input.TAG
import com.drabeza.learning.core.data.billing.settings.BillingSettings
import com.drabeza.learning.core.presentation.showcase.base.view.HomeActivity

class GCMPushIntentService : GCMIntentService() {

    private val gson = Gson()

    companion object {

        // JobIntentService expects the same job id for all work enqueued for one service class.
        private const val JOB_ID = 1001

        fun enqueueWork(context: Context, intent: Intent) {
            JobIntentService.enqueueWork(
               context,
               GCMPushIntentService::class.java, JOB_ID,
               intent
            )
        }
    }

    override fun onHandleWork(intent: Intent) {
        try {
            val pushId = intent.getStringExtra(Extras.PUSH_ID)
            val mov = intent.extras?.getString(Extras.MOV)
            // A payload naming an appNotification is blockbuilder's push, shown by its own service.
            if (JSONObject(mov).has("appNotification")) return
            // Gson fills message, alert and ticker by matching JSON key names.
            val pushPayload = gson.fromJson(mov, PushPayload::class.java)
            showNotificationIfEnabled(pushId, pushPayload)
        } catch (e: Exception) {
            Log.e(TAG, "Error parsing push payload", e)
        }
    }

    private fun showNotificationIfEnabled(pushId: String?, pushPayload: PushPayload) {
        val billingSetting =
            BillingSettings.read(BillingSettings.Key.ENABLE_NOTIFICATIONS)
        // A missing setting counts as disabled, so notifications are off unless the setting is
        // explicitly on.
        if (billingSetting?.toBoolean() == true) {
            showNotification(pushId, pushPayload)
        }
    }

    private fun showNotification(pushId: String?, pushPayload: PushPayload) {
        // From Android O a notification must name a channel. Older versions use the builder that
        // takes no channel.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder(this, PushHelper.CHANNEL_ID)
        } else {
            NotificationCompat.Builder(this)
        }

        builder.apply {
            setShowWhen(true)
            setSmallIcon(DrawableIds.ic_launcher)
            setContentTitle(pushPayload.alert)
            setContentText(pushPayload.message)
            setStyle(NotificationCompat.BigTextStyle().bigText(pushPayload.message))
            setAutoCancel(true)
            // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
            // PendingIntent, and each new post updates it.
            setContentIntent(PendingIntent.getActivity(this@GCMPushIntentService,
                    0, HomeActivity.newIntent(this@GCMPushIntentService), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        }
        val notification: Notification = builder.build()

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelDescription = getString(StringResourceIds.notification_channel_name)
        // The channel is ensured just before notify, so it exists on O and later before anything
        // is posted there.
        PushHelper.createNotificationChannel(notificationManager, channelDescription)
        // The push id becomes the notification id, so a repeated id replaces the earlier
        // notification. A missing id gives 0, which all such pushes share. A non-numeric id throws
        // here and is caught in onHandleWork, so nothing is shown.
        notificationManager.notify(pushId?.toInt() ?: 0, notification)
    }

    /**
     * Keys for the extras read from the incoming push intent.
     */
    private object Extras {
        const val PUSH_ID: String = "_pid"
        const val MOV: String = "mov"
    }
}
