/*
 * Forwards each received push broadcast to GCMPushIntentService. It points the intent at that
 * service and enqueues it as job work, so the payload is handled outside onReceive.
 */
package com.drabeza.learning.core.presentation.push

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.drabeza.kiwi.sdk.push.GCMBroadcastReceiver

class GCMPushReceiver : GCMBroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // If either the context or the intent is null, nothing is enqueued.
        context?.let {
            val componentName = ComponentName(
                context.packageName,
                GCMPushIntentService::class.java.name
            )

            intent?.apply {
                setComponent(componentName)
                GCMPushIntentService.enqueueWork(
                    context,
                    this
                )
            }
        }
    }
}
