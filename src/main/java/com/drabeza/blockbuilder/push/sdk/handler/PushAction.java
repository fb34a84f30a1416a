package com.drabeza.blockbuilder.push.sdk.handler;

import android.content.Context;

/**
 * How the PushAction will behave on {@link #perform(android.content.Context)}
 */
public interface PushAction {
  /**
   * Execute the notification action.
   *
   * @param context Android's context
   */
  void perform(Context context);
}
