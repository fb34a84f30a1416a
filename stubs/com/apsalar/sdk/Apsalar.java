// Stand-in for the Apsalar SDK (com.apsalar.sdk, not served): only the members the app calls; events go nowhere.
package com.apsalar.sdk;

import android.content.Context;

public class Apsalar {

  private Apsalar() {
  }

  public static void startSession(Context context, String apiKey, String secret) {
  }

  public static void endSession() {
  }

  public static void setFBAppId(String facebookAppId) {
  }

  public static void event(String eventName, Object... args) {
  }

  public static void unregisterApsalarReceiver() {
  }
}
