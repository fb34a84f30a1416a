/*
 * Turns a JSON push into a notification that opens the host app's activity when tapped. fromJson
 * parses the payload with Gson and stamps it with the push id and the raw JSON; it must run before
 * perform, which otherwise returns without doing anything. perform takes the activity class name
 * from the module configuration, lets NotificationHelper fill the builder, posts the notification
 * and then tracks a ShowedEvent. If no activity intent can be built, nothing is posted or tracked.
 */
package com.drabeza.blockbuilder.push.sdk.handler

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import com.drabeza.blockbuilder.push.sdk.PushNotificationModule
import com.drabeza.blockbuilder.push.sdk.analytics.event.ShowedEvent
import com.drabeza.blockbuilder.push.sdk.notification.builder.NotificationHelper
import com.drabeza.blockbuilder.push.sdk.model.PushPayload
import com.google.gson.Gson

class ActivityPushNotifier: PushNotifier {

    private var payload: PushPayload? = null

    /**
     * Returns this so parsing and perform can be chained; the whole JSON is kept as extraData so
     * the click and dismiss broadcasts carry the original push.
     */
    fun fromJson(json: String, pid: String): ActivityPushNotifier {
        payload = Gson().fromJson(json, PushPayload::class.java)
        payload?.pushId = pid
        payload?.extraData = json
        return this
    }

    override fun perform(context: Context) {
        val payload = this.payload ?: return
        // Must match the channel id that NotificationHelper creates and sets, or the notification
        // targets a channel that does not exist.
        val channelID = "BLOCKBUILDER_DEFAULT_CHANNEL_ID"
        val builder = NotificationCompat.Builder(context, channelID)

        val activityName = PushNotificationModule.getInstance().configuration?.fullyActivityClassName

        val activity = createActivityIntent(context, activityName)

        // Null when no class name is configured or the class cannot be loaded.
        if (activity != null) {
            // "main" is the type put into the click and dismiss broadcasts; unlike the URL
            // notifier, no big text or expanded view is applied.
            NotificationHelper.applyCommonSettings(context, payload, "main", activity, builder)

            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val build = builder.build()

            build?.let {
                // Id: 1111 is used when there is no pushId
                val id = payload.pushId?.toInt() ?: 1111
                nm.notify(id, it)
                Log.d("PushMain", "Notification posted.")

                // Missing fields go out as empty strings, and tracking happens only after notify.
                val event = ShowedEvent(payload.pushId ?: "", payload.type ?: "", payload.title ?: "", payload.extraData ?: "")
                event.track()
            }
        }

    }

    private fun createActivityIntent(context: Context, activityName: String?): Intent? {
        return try {
            // A null name returns null from the whole function before Class.forName runs.
            val activityClass = Class.forName(activityName ?: return null)
            // The flags clear any existing task so the activity starts as its root, and the extra
            // lets it tell that a push opened it.
            Intent(context, activityClass)
                .putExtra("APP_OPENED_BY_PUSH", true)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        } catch (e: ClassNotFoundException) {
            Log.d("PushMain", "Class not found to pending intent. Activity name: $activityName", e)
            null
        }
    }

    companion object

}
