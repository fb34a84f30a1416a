/*
 * Turns a JSON push that carries a URL into a notification whose tap leads to URLActivity with
 * that URL. As in the activity notifier, fromJson must run before perform, and perform fills the
 * builder through NotificationHelper before posting and tracking a ShowedEvent. Here the target
 * intent always exists, so a parsed payload is always posted, and the big text and expanded image
 * view are applied as well.
 */
package com.drabeza.blockbuilder.push.sdk.handler

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import com.drabeza.blockbuilder.push.sdk.activity.URLActivity
import com.drabeza.blockbuilder.push.sdk.analytics.event.ShowedEvent
import com.drabeza.blockbuilder.push.sdk.notification.builder.NotificationHelper
import com.drabeza.blockbuilder.push.sdk.model.UrlPushPayload
import com.google.gson.Gson

class UrlPushNotifier: PushNotifier {

    private var payload: UrlPushPayload? = null

    fun fromJson(json: String, pid: String): UrlPushNotifier {
        payload = Gson().fromJson(json, UrlPushPayload::class.java)
        payload?.pushId = pid
        payload?.extraData = json
        return this
    }

    override fun perform(context: Context) {
        val payload = this.payload ?: return
        val channelID = "BLOCKBUILDER_DEFAULT_CHANNEL_ID"
        val builder = NotificationCompat.Builder(context, channelID)

        // A missing URL is still sent to URLActivity, as an empty string.
        val url = payload.url ?: ""

        val activity = createUrlIntent(context, url)

        // "url" becomes the type in the click and dismiss broadcasts.
        NotificationHelper.applyCommonSettings(context, payload, "url", activity, builder)
        // Must follow applyCommonSettings, because applyExpandedView raises the priority to high
        // over the default set there.
        NotificationHelper.applyBigText(payload, context, builder)

        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val build = builder.build()

        build?.let {
            // Id: 1111 is used when there is no pushId
            val id = payload.pushId?.toInt() ?: 1111
            nm.notify(id, it)
            Log.d("PushUrl", "Notification posted.")
            val event = ShowedEvent(payload.pushId ?: "", payload.type ?: "", payload.title ?: "", payload.extraData ?: "")
            event.track()
        }
    }

    private fun createUrlIntent(context: Context, url: String): Intent {
        // Only NEW_TASK is added, so an existing task is kept, unlike the activity notifier's
        // CLEAR_TASK.
        return Intent(context, URLActivity::class.java)
            .putExtra("APP_OPENED_BY_PUSH", true)
            .putExtra("URL", url)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    companion object
}
