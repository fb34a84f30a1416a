package com.drabeza.blockbuilder.push.sdk.receiver;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.drabeza.blockbuilder.push.sdk.service.BlockBuilderPushIntentService;
import com.drabeza.blockbuilder.push.sdk.analytics.event.ReceivedEvent;
import com.drabeza.kiwi.sdk.push.GCMBroadcastReceiver;

/**
 * Intercept Kiwi SDK intents to track received events from push notifications and call
 * {@link BlockBuilderPushIntentService} which will parse and trigger the right
 * {@link com.drabeza.blockbuilder.push.sdk.handler.PushAction}.
 */
public final class KiwiNotificationReceiver extends GCMBroadcastReceiver {

  /**
   * Tracks the received event before handing off, so it is counted even if the payload later fails
   * to parse.
   */
  @Override
  public void onReceive(Context context, Intent intent) {
    String pid = intent.getStringExtra("_pid");

    // A push without "_pid" is tracked with an empty id rather than null.
    new ReceivedEvent(pid != null ? pid : "").track();

    // Points the incoming intent itself at the service, so every extra (including "mov") reaches
    // onHandleWork.
    final ComponentName comp = new ComponentName(context.getPackageName(),
        BlockBuilderPushIntentService.class.getName());
    BlockBuilderPushIntentService.companion.startWork(context, intent.setComponent(comp));
  }
}
