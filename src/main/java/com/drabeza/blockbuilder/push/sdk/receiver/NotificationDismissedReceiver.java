/*
 * Handles a swiped-away notification by reading the payload, type, title and push id extras,
 * turning a null intent or any absent extra into an empty string, and tracking a dismiss event
 * with them; nothing else is done.
 */
package com.drabeza.blockbuilder.push.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drabeza.blockbuilder.push.sdk.analytics.event.DismissEvent;

/**
 * Receives dismissals of a notification and tracks a dismiss event.
 */
public final class NotificationDismissedReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    String payload = "";
    String type = "";
    String title = "";
    String pid = "";

    if (intent != null) {
      payload = intent.getStringExtra("payload");
      if (payload == null) {
        payload = "";
      }

      type = intent.getStringExtra("type");
      if (type == null) {
        type = "";
      }

      title = intent.getStringExtra("title");
      if (title == null) {
        title = "";
      }

      pid = intent.getStringExtra("_pid");
      if (pid == null) {
        pid = "";
      }
    }

    // Sent even when every field is empty.
    new DismissEvent(pid, type, title, payload).track();
  }
}
