/*
 * Forwards a broadcast to FixDownloadStatusIntentService by reusing the received intent with its
 * component replaced, so its action and extras arrive unchanged.
 */
package com.drabeza.learning.core.presentation.bootreceiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.drabeza.learning.core.presentation.coursedownload.fixstatus.FixDownloadStatusIntentService

class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        // Re-targets the received intent at the download status service
        val componentName = ComponentName(context.packageName, FixDownloadStatusIntentService::class.java.name)
        // setComponent changes the received intent itself; a null intent returns before the
        // service is started.
        val newIntent = intent?.setComponent(componentName) ?: return
        FixDownloadStatusIntentService.start(context, newIntent)
    }
}
