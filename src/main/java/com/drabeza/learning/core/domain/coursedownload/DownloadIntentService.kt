/*
 * Runs lesson downloads as a foreground service driven by intents from the companion's
 * startDownload and cancel. onStartCommand shows the ongoing notification and hands each intent to
 * IntentActionRunnable on its own thread. A download creates one OkHttp call per content URL,
 * registers them in activeDownloads for cancellation, and fetches them through
 * ContentDownloadMapper before DownloadResultMapper turns the results into ContentFilePaths.
 * activeCount counts running downloads: startDownload raises it, and onDownloadError,
 * onDownloadComplete and onDownloadCancelled each lower it before stopIfIdle decides whether the
 * service can stop.
 */
package com.drabeza.learning.core.domain.coursedownload

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.drabeza.learning.core.DrawableIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.data.coursedownload.DownloadHelper
import com.drabeza.learning.core.domain.coursedownload.model.ContentFilePaths
import com.drabeza.learning.core.domain.coursedownload.model.ContentUrls
import com.drabeza.learning.core.domain.coursedownload.model.DownloadEvent
import com.drabeza.learning.core.domain.coursedownload.model.DownloadStatus
import com.drabeza.learning.core.download.storage.DownloadStoreFacade
import com.drabeza.learning.core.download.notification.DownloadNotificationManager
import com.drabeza.learning.core.presentation.push.PushHelper
import com.drabeza.learning.core.presentation.showcase.base.view.HomeActivity
import com.drabeza.learning.core.input.TAG
import com.drabeza.learning.core.input.isOreoOrLater
import okhttp3.OkHttpClient
import okhttp3.Request
import rx.Observable
import rx.exceptions.OnErrorThrowable
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class DownloadIntentService : Service() {

    // ---- Lazy-initialized dependencies (created on first access) ----
    private val presenterLazy: kotlin.Lazy<DownloadStoreFacade> = lazy { createPresenter() }
    private val downloadHelperLazy: kotlin.Lazy<DownloadHelper> = lazy { DownloadHelperImpl(this) }

    private val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * Counts downloads that were started and have not yet finished, failed or been cancelled. It
     * is atomic because starts and callbacks can happen on different threads.
     */
    private val activeCount = AtomicInteger(0)

    /**
     * Set when a download completes and cleared once the completion notice is shown. It is
     * volatile so that a write from one worker thread is seen by the others.
     */
    @Volatile
    private var hasCompleted = false

    companion object {
        /**
         * Calls of each running download, keyed by its id, so that cancelActiveDownloads can reach
         * them. Because it sits in the companion, it is shared by every instance of the service.
         */
        internal val activeDownloads = java.util.concurrent.ConcurrentHashMap<String, MutableList<CallWrapper>>()
        internal val cancelledIds = mutableListOf<String>()

        fun cancel(context: Context?, id: String) {
            val intent = Intent(context, DownloadIntentService::class.java).apply {
                action = "com.drabeza.learning.core.presentation.coursedownload.service.action.CANCEL"
                putExtra("com.drabeza.learning.core.presentation.coursedownload.service.cancel.ID_PARAM", id)
            }
            context?.startService(intent)
        }

        fun startDownload(context: Context, contentUrls: ContentUrls) {
            val intent = Intent(context, DownloadIntentService::class.java).apply {
                action = "com.drabeza.learning.core.presentation.coursedownload.service.action.content.DOWNLOAD"
                putExtra("com.drabeza.learning.core.presentation.coursedownload.service.extra.URLS.PARAM", contentUrls)
            }
            context.startService(intent)
        }

        fun getDownloadDirectory(activity: FragmentActivity?): File {
            return if (DownloadHelperImpl.isExternalStorageMounted()) {
                File(activity?.getExternalFilesDir(null).toString() + File.separator)
            } else {
                File(activity?.filesDir.toString() + File.separator)
            }
        }
    }

    // ---- Service lifecycle ----

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Sets up the notification channel first, since on Oreo and later a notification posted to
        // a missing channel is not shown.
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        if (notificationManager != null) {
            val notificationChannelName = this@DownloadIntentService.getString(StringResourceIds.notification_channel_name)
            PushHelper.createNotificationChannel(notificationManager, notificationChannelName)
        }

        // This runs on every start command, so the service is in the foreground before any work
        // begins. The fixed id means repeated calls update a single notification.
        startForeground(1999, buildForegroundNotification())
        handleIntent(intent)
        // START_STICKY has the system restart the service after it is killed, and then the intent
        // arrives as null.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    // ---- Private methods ----

    internal fun getPresenter(): DownloadStoreFacade = presenterLazy.value
    internal fun getDownloadHelper(): DownloadHelper = downloadHelperLazy.value

    private fun createPresenter(): DownloadStoreFacade {
        return DownloadStoreFacade()
    }

    private fun buildNotificationBuilder(): Notification.Builder =
        if (isOreoOrLater()) Notification.Builder(this, "VIVO_EDUCA") else Notification.Builder(this)

    private fun showCompletedNotification() {
        val notificationIntent = HomeActivity.createIntent(this)
        val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)

        val notification = buildNotificationBuilder()
            .setContentTitle(getString(StringResourceIds.app_name) + " - " + getString(StringResourceIds.download_download))
            .setContentText(getString(StringResourceIds.download_download_completed))
            .setSmallIcon(DrawableIds.ic_launcher)
            .setOngoing(false)
            .setContentIntent(pendingIntent)
            .build()

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(2017, notification)
    }

    private fun buildForegroundNotification(): Notification {
        val notificationIntent = HomeActivity.createIntent(applicationContext)
        val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)

        return buildNotificationBuilder()
            .setContentTitle(getString(StringResourceIds.app_name) + " - " + getString(StringResourceIds.download_download))
            .setContentText(getString(StringResourceIds.download_downloading_lessons))
            .setSmallIcon(DrawableIds.ic_launcher)
            .setOngoing(true)
            .setContentIntent(pendingIntent)
            .build()
    }

    /**
     * The service only stops once no download is running. The flag is cleared after the completion
     * notice, so a later batch that only fails shows no completion notice.
     */
    private fun stopIfIdle() {
        if (activeCount.get() <= 0) {
            if (hasCompleted) {
                hasCompleted = false
                showCompletedNotification()
            }
            // stopForeground(true) removes only the foreground notification. The completion notice
            // posted just before uses its own id and stays visible.
            stopForeground(true)
            stopSelf()
        }
    }

    private fun postQueuedEvent(contentUrls: ContentUrls) {
        val queuedEvent = DownloadEvent.CancelEvent(contentUrls.id)
        DownloadEventBus.publish(queuedEvent)
    }

    internal fun startDownload(contentUrls: ContentUrls) {
        // The counter is raised before any work, so another download ending meanwhile does not
        // find the service idle and stop it.
        activeCount.incrementAndGet()
        // The tracker reports nothing until addTotalBytes has been called once per URL.
        val tracker = DownloadProgressTracker(contentUrls.id, contentUrls.urls.size)
        postQueuedEvent(contentUrls)
        getPresenter().updateStatus(contentUrls.id, DownloadStatus.STARTED)
        // The observable is cold, so nothing is fetched until this subscription.
        downloadFiles(contentUrls, tracker).subscribe(DownloadResultSubscriber(this, contentUrls))
    }

    /**
     * Resets the lesson to NOT_STARTED. An ErrorEvent is published only for an OnErrorThrowable,
     * and its attached value is used as the message.
     */
    internal fun onDownloadError(contentUrls: ContentUrls, e: Throwable) {
        activeCount.decrementAndGet()
        getPresenter().updateStatus(contentUrls.id, DownloadStatus.NOT_STARTED)

        if (e is OnErrorThrowable) {
            val message = e.value as String
            DownloadEventBus.publish(DownloadEvent.ErrorEvent(message, e))
        }

        Log.e(this.TAG, "Error when downloading", e)
        DownloadNotificationManager.cancelDownloadNotification(applicationContext, contentUrls.id)
        stopIfIdle()
    }

    /**
     * Results go to the store before CompletedEvent is published, and hasCompleted is set before
     * stopIfIdle so that the last download to end shows the completion notice.
     */
    internal fun onDownloadComplete(contentFilePaths: ContentFilePaths) {
        activeCount.decrementAndGet()
        getPresenter().saveDownloadResults(contentFilePaths)
        DownloadNotificationManager.cancelDownloadNotification(applicationContext, contentFilePaths.lessonId)
        DownloadEventBus.publish(DownloadEvent.CompletedEvent(contentFilePaths.lessonId, contentFilePaths))
        hasCompleted = true
        stopIfIdle()
    }

    internal fun onDownloadCancelled(id: String) {
        activeCount.decrementAndGet()
        getPresenter().updateStatus(id, DownloadStatus.NOT_STARTED)
        DownloadEventBus.publish(DownloadEvent.StartEvent(id))
        DownloadNotificationManager.cancelDownloadNotification(applicationContext, id)
        stopIfIdle()
        // This runs after stopIfIdle, and stopSelf only requests a stop, so the lesson's files are
        // still deleted through the helper.
        getDownloadHelper().deleteLessonFiles(id)
    }

    // ---- Private functions ----

    private fun handleIntent(intent: Intent?) {
        // onStartCommand runs on the main thread, so each intent is handled on a new thread where
        // blocking network work is allowed.
        val intentActionRunnable = IntentActionRunnable(this, intent)
        Thread(intentActionRunnable).start()
    }

    private fun downloadFiles(contentUrls: ContentUrls, tracker: DownloadProgressTracker): Observable<ContentFilePaths> {
        val urls = contentUrls.urls
        // Every call is created up front, so all of them are registered for cancellation before
        // the first one runs.
        val calls = ArrayList<CallWrapper>(urls.size)

        for (contentUrl in urls) {
            val request = Request.Builder().url(contentUrl.downloadUrl).build()
            val call = httpClient.newCall(request)
            calls.add(CallWrapper(contentUrl.id, contentUrl, call))
        }

        // Replaces any earlier entry under the same id.
        activeDownloads[contentUrls.id] = calls

        // flatMap runs at most four downloads at once. toList waits for all of them, so one error
        // fails the whole lesson and no partial ContentFilePaths is emitted.
        return Observable.from(calls)
            .flatMap(
                ContentDownloadMapper(this, contentUrls, tracker),
                4
            )
            .toList()
            .map(DownloadResultMapper(contentUrls))
    }

    private fun isCompleted(id: String): Boolean {
        return DownloadStatus.COMPLETED == getPresenter().getStatus(id)
    }

    /**
     * Does nothing for ids in cancelledIds or whose status is COMPLETED. When calls are
     * registered, cancelling them interrupts their requests. onDownloadCancelled is called
     * directly only when no calls exist for the id.
     */
    internal fun cancelActiveDownloads(id: String) {
        if (!cancelledIds.contains(id) && !isCompleted(id)) {
            val calls = activeDownloads[id]
            if (calls != null) {
                calls.forEach { callWrapper ->
                    val call = callWrapper.call
                    // Each call is cancelled at most once, and if one cancel throws, it is logged
                    // and the remaining calls are still tried.
                    if (!call.isCanceled) {
                        try {
                            call.cancel()
                        } catch (e: Exception) {
                            Log.e(this.TAG, "Error canceling download", e)
                        }
                    }
                }
            } else {
                // Balances the decrement in onDownloadCancelled, since no start counted this cancel.
                activeCount.incrementAndGet()
                onDownloadCancelled(id)
            }
        }
    }
}
