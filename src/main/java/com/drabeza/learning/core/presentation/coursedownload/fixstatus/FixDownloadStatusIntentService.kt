/*
 * Resets downloads left in a started state, as queued background work. The companion start
 * function enqueues the given intent on the JobIntentService queue. onHandleWork then calls
 * DownloadRecovery on the service's worker thread, using the service as the context.
 */
package com.drabeza.learning.core.presentation.coursedownload.fixstatus

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.drabeza.learning.core.domain.coursedownload.recovery.DownloadRecovery

class FixDownloadStatusIntentService : JobIntentService() {

    override fun onHandleWork(intent: Intent) {
        DownloadRecovery().resetStartedDownloads(this)
    }

    companion object {

        /**
         * 1002 is the job ID; JobIntentService expects every enqueue for this service class to use
         * the same ID.
         */
        fun start(
            context: Context,
            intent: Intent
        ) = JobIntentService.enqueueWork(
            context,
            FixDownloadStatusIntentService::class.java,
            1002,
            intent
        )
    }
}
