/*
 * Runs background work for incoming push intents: the JSON in the mov extra names a notifier under
 * appNotification, and the PushAction built from it is performed with this service as the context.
 * Companion.startWork is the entry point that enqueues intents here. Only the two recognised names
 * lead to an action; any other value, a missing key or a missing extra ends the work without
 * effect.
 */
package com.drabeza.blockbuilder.push.sdk.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.drabeza.blockbuilder.push.sdk.handler.ActivityPushNotifier;
import com.drabeza.blockbuilder.push.sdk.handler.PushAction;
import com.drabeza.blockbuilder.push.sdk.handler.UrlPushNotifier;
import com.drabeza.kiwi.sdk.push.GCMIntentService;

import org.json.JSONObject;

/**
 * A background service responsible to receive intents from {@link JobIntentService#enqueueWork(Context,
 * Class, int, Intent)} and find the correct {@link com.drabeza.blockbuilder.push.sdk.handler.PushAction}
 * to trigger based on the Push payload.
 */
public final class BlockBuilderPushIntentService extends GCMIntentService {
  public static final Companion companion = new Companion();

  @Override
  protected void onHandleWork(Intent intent) {
    try {
      final String pid = intent.getStringExtra("_pid");

      final Bundle extras = intent.getExtras();
      if (extras != null) {
        final String mov = extras.getString("mov");

        if (mov != null) {
          final JSONObject movJson = new JSONObject(mov);

          if (movJson.has("appNotification")) {
            final String appNotification = movJson.getString("appNotification");

            PushAction action = null;

            if (appNotification != null) {
              // Branches on the string's hash, and each case then confirms with equals, so a
              // different string that shares a hash yields no action.
              switch (appNotification.hashCode()) {
                case 3343801: {
                  if (appNotification.equals("main")) {
                    // The notifier gets the raw mov string rather than the parsed object, plus the
                    // push id, which may be null.
                    action = new ActivityPushNotifier().fromJson(mov, pid);
                  }
                }
                break;
                case 116079: {
                  if (appNotification.equals("url")) {
                    action = new UrlPushNotifier().fromJson(mov, pid);
                  }
                }
                break;
                default:
                  break;
              }
            }

            if (action != null) {
              action.perform(this);
            }
          }
        }
      }

    } catch (final Exception e) {
      // Any failure, such as malformed JSON, is only logged, so the work item ends without
      // rethrowing.
      Log.e("BB_PushIntentService", "Error parsing push payload", e);
    }
  }

  public static final class Companion {
    private Companion() {
    }

    public void startWork(Context context, Intent intent) {
      JobIntentService.enqueueWork(context, BlockBuilderPushIntentService.class, 1010, intent);
    }
  }
}
