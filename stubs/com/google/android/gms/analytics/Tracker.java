// Stand-in for Google Analytics for Android (com.google.android.gms:play-services-analytics, not served at a usable version): only the members the app calls; hits go nowhere.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

  Tracker() {
  }

  public void send(Map<String, String> params) {
  }

  public void enableExceptionReporting(boolean enable) {
  }

  public void enableAutoActivityTracking(boolean enable) {
  }
}
