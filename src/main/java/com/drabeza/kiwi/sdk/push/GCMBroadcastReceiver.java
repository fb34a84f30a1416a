/*
 * Receives incoming push broadcasts and passes each intent on to the push service component named
 * by the SDK configuration, queued as JobIntentService work. Routing failures are logged and
 * swallowed, so onReceive always completes. Ordered broadcasts also get their result code set.
 */
package com.drabeza.kiwi.sdk.push;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.drabeza.kiwi.sdk.util.log.KLog;
import com.drabeza.kiwi.sdk.util.proguard.KeepPublicProtectedClassMemberNames;

import kiwi.internal.JobIdRegistry;
import kiwi.internal.SdkConfig;

@KeepPublicProtectedClassMemberNames
public class GCMBroadcastReceiver extends BroadcastReceiver {

    private void routeToPushService(final Context context, Intent intent) {
        try {
            final ComponentName serviceComponent = SdkConfig.getInstance(context).getPushIntentService();

            // A job ID registered for the service's class name is used when one exists. Otherwise
            // the component's hash code becomes the job ID, so the same component always maps to
            // the same ID.
            JobIdRegistry job = JobIdRegistry.fromClassName(serviceComponent.getClassName());

            int jobId = job == null ? serviceComponent.hashCode() : JobIdRegistry.fromClassName(serviceComponent.getClassName()).getJobId();

            KLog.d(this, "KIWI_SDK", "Using " + serviceComponent.getClassName() + " to handle push intent");

            JobIntentService.enqueueWork(context, serviceComponent, jobId, intent);

        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Failed trying to find push service (probably this is a misconfiguration): " + e.getMessage());
        }
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        KLog.i(this, "KIWI_SDK", "Received push message: " + intent);

        routeToPushService(context, intent);

        // Result codes only apply to ordered broadcasts; -1 is the value of Activity.RESULT_OK.
        if (isOrderedBroadcast()) {
            setResultCode(-1);
        }
    }
}
