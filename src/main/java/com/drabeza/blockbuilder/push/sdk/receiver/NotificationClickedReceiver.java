/*
 * Handles a tap on a notification: it reads the payload, type, title and push id extras, tracks a
 * click event with them, then starts the activity intent carried in the ACTIVITY_TO_OPEN extra.
 * Before that launch, URI grant flags are stripped from the intent and isPubliclyReachable decides
 * whether it goes ahead.
 */
package com.drabeza.blockbuilder.push.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.drabeza.blockbuilder.push.sdk.analytics.event.ClickEvent;

/**
 * Receives clicks on a notification, tracks a click event and opens the activity carried in the
 * intent.
 */
public final class NotificationClickedReceiver extends BroadcastReceiver {
  public static final Companion companion = new Companion();

  /**
   * Every extra is read defensively: a null intent or missing extra yields empty strings, and the
   * click is still tracked; without an activity to open, nothing is started.
   */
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

    Intent nextIntent = null;

    if (intent != null) {
      nextIntent = intent.getParcelableExtra("ACTIVITY_TO_OPEN");
    }

    // Tracking comes before any launch check, so a click is counted even when the activity is
    // refused or absent.
    new ClickEvent(pid, type, title, payload).track();

    if (context != null) {
      if (nextIntent != null) {
        // The target intent comes from an extra, so these flags are cleared to keep it from
        // passing this app's URI read or write grants to whatever it opens.
        nextIntent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        if (!isPubliclyReachable(context, nextIntent)) {
          return;
        }
        context.startActivity(nextIntent);
      }
    }
  }

  /**
   * Returns true when the intent resolves to no activity or to another package's activity; for an
   * activity in this package it returns that activity's exported flag, and false if the package
   * manager cannot find it.
   */
  private static boolean isPubliclyReachable(Context context, Intent target) {
    final PackageManager pm = context.getPackageManager();
    final ComponentName component = target.resolveActivity(pm);
    if (component == null || !context.getPackageName().equals(component.getPackageName())) {
      return true;
    }
    try {
      final ActivityInfo info = pm.getActivityInfo(component, 0);
      return info.exported;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  public static final class Companion {
    private Companion() {
    }
  }
}
