/*
 * Fills a NotificationCompat.Builder for the push notifiers and creates the channel their
 * notifications use. applyCommonSettings sets text, color, channel, the configured small icon, a
 * Picasso-loaded large icon and the click and dismiss broadcasts. applyBigText optionally adds a
 * big text style and, when a big picture URL is given, a custom expanded layout built from
 * downloaded bitmaps. All image loading is synchronous on the caller's thread. The channel id
 * string must stay the same here, in createNotificationChannel, and in both notifiers.
 */
package com.drabeza.blockbuilder.push.sdk.notification.builder

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.drabeza.blockbuilder.push.sdk.PushNotificationModule
import com.drabeza.blockbuilder.push.sdk.R
import com.drabeza.blockbuilder.push.sdk.model.PushPayload
import com.drabeza.blockbuilder.push.sdk.receiver.NotificationClickedReceiver
import com.drabeza.blockbuilder.push.sdk.receiver.NotificationDismissedReceiver
import com.drabeza.blockbuilder.push.sdk.util.AndroidHelper
import com.squareup.picasso.Picasso
import java.io.InputStream
import java.net.URL

object NotificationHelper {

    /**
     * Returns null for a null or blank URL and for any failure while fetching or casting, which is
     * logged. decodeStream itself yields null for data it cannot decode.
     */
    private fun loadBitmap(stringUrl: String?, context: Context): Bitmap? {
        return stringUrl?.let {
            if (it.trim() == "") {
                return null
            }
            // "{0}" in the image URL is replaced with the device display metrics
            val displayMetrics = AndroidHelper.INSTANCE.getDisplayMetricsString(context)
            // The regex matches the literal "{0}", so a URL like img_{0}.png becomes img_ followed
            // by the metrics string .png; a URL without it is used unchanged.
            val formattedUrl = it.replace("\\{0}".toRegex(), displayMetrics)
            return try {
                val url = URL(formattedUrl)
                (url.content as InputStream).use { stream -> BitmapFactory.decodeStream(stream) }
            } catch (e: Exception) {
                Log.e("PushHelper", "Error fetching image", e)
                null
            }
        } ?: run {
            return null
        }
    }

    /**
     * Runs only when the background image loads, and the icon image is optional. This means up to
     * two blocking downloads; on a failed background load the builder is left unchanged.
     */
    private fun applyExpandedView(payload: PushPayload, context: Context, builder: NotificationCompat.Builder) {
        loadBitmap(payload.bigPictureUrl, context)?.let { backgroundImage ->
            val notificationView = RemoteViews(context.packageName, R.layout.push_notification_expanded)
            notificationView.setTextViewText(R.id.push_notification_expanded_title, payload.title)
            notificationView.setTextViewText(R.id.push_notification_expanded_text, payload.bigMessage)
            notificationView.setImageViewBitmap(R.id.push_notification_expanded_background, backgroundImage)

            loadBitmap(payload.imageUrl, context)?.let { iconImage ->
                notificationView.setImageViewBitmap(R.id.push_notification_expanded_icon, iconImage)
            }

            // The actions area of the layout is always hidden, since no action buttons are wired
            // to it.
            notificationView.setViewVisibility(R.id.push_notification_expanded_actions, View.GONE)
            builder.setCustomBigContentView(notificationView)
            builder.setPriority(Notification.PRIORITY_HIGH)
        }
    }

    /**
     * Uses NotificationChannel, so callers must check for API 26 or higher. Creating it again with
     * the same id keeps the user's importance setting and updates only the name and description.
     */
    @TargetApi(Build.VERSION_CODES.O)
    fun createNotificationChannel(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelName = context.getString(R.string.default_notification_channel_name)
        val channelDescription = context.getString(R.string.default_notification_channel_description)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val mChannel =
            NotificationChannel("BLOCKBUILDER_DEFAULT_CHANNEL_ID", channelName, importance)

        mChannel.description = channelDescription
        mChannel.enableLights(true)
        notificationManager.createNotificationChannel(mChannel)
    }

    /**
     * The intent is only wrapped into the click broadcast, never started here. Null ticker, title
     * or message leave those fields empty. A large icon that fails to load is logged, and the
     * notification goes on without one.
     */
    fun applyCommonSettings(context: Context, payload: PushPayload, pushType: String, intent: Intent, builder: NotificationCompat.Builder) {
        builder.setAutoCancel(true)
        builder.setOngoing(false)
        builder.setColor(Color.WHITE)
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        builder.setTicker(payload.ticker)
        builder.setContentTitle(payload.title)
        builder.setContentText(payload.message)
        builder.setDeleteIntent(createDismissIntent(context, payload, pushType))
        builder.setChannelId("BLOCKBUILDER_DEFAULT_CHANNEL_ID")
        builder.setContentIntent(createClickIntent(context, payload, pushType, intent))

        // A missing configuration or a resource id of 0 leaves the small icon unset.
        PushNotificationModule.getInstance().configuration?.smallIconResId?.let { resId ->
            if (resId != 0) builder.setSmallIcon(resId)
        }

        payload.imageUrl?.let {
            try {
                builder.setLargeIcon(Picasso.with(context).load(it).get())
            } catch (e: Exception) {
                Log.e("PushHelper: ", e.toString())
            }
        }
    }

    fun applyBigText(payload: PushPayload, context: Context, builder: NotificationCompat.Builder) {
        // A bigMessage that is blank after trimming skips both the big text and the expanded view.
        if (!payload.bigMessage?.trim().isNullOrEmpty()) {
            // The constructor attaches the style to the builder, so its return value is not
            // needed.
            NotificationCompat.BigTextStyle(builder).bigText(payload.bigMessage)

            // A whitespace-only bigPictureUrl passes this check, but then loadBitmap returns null
            // and no expanded view is set.
            if (!payload.bigPictureUrl.isNullOrEmpty()) {
                applyExpandedView(payload, context, builder)
            }
        }
    }

    /**
     * Delivers the same type, title, push id and raw JSON extras as the click broadcast, so the
     * receivers can identify the push.
     */
    private fun createDismissIntent(context: Context, payload: PushPayload, type: String): PendingIntent {
        val intent =
            Intent(context, NotificationDismissedReceiver::class.java)
                .putExtra("type", type)
                .putExtra("title", payload.title)
                .putExtra("_pid", payload.pushId)
                .putExtra("payload", payload.extraData)

        // One PendingIntent per push: the request code is the notification's id (the pushId, as the
        // notifiers post it), and a push shown again under that id brings its own extras.
        return PendingIntent.getBroadcast(context, payload.pushId?.toInt() ?: 1111, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * The pushType passed by each notifier ends up in the "type" extra here.
     */
    private fun createClickIntent(context: Context, payload: PushPayload, type: String, activity: Intent): PendingIntent {
        val intent =
            Intent(context, NotificationClickedReceiver::class.java)
                .putExtra("type", type)
                .putExtra("title", payload.title)
                .putExtra("_pid", payload.pushId)
                .putExtra("payload", payload.extraData)
                .putExtra("ACTIVITY_TO_OPEN", activity)

        // The activity intent travels as an extra, so a tap reaches the click receiver rather than
        // opening the activity directly. One PendingIntent per push, as the dismiss intent's.
        return PendingIntent.getBroadcast(context, payload.pushId?.toInt() ?: 1111, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

}
