// Stand-in for Google Analytics for Android (com.google.android.gms:play-services-analytics, not served at a usable version): only the members the app calls; hits go nowhere.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

  public static class EventBuilder {

    private final Map<String, String> map = new HashMap<>();

    public EventBuilder() {
      map.put("&t", "event");
    }

    public EventBuilder setCategory(String category) {
      map.put("&ec", category);
      return this;
    }

    public EventBuilder setAction(String action) {
      map.put("&ea", action);
      return this;
    }

    public EventBuilder set(String paramName, String paramValue) {
      map.put(paramName, paramValue);
      return this;
    }

    public Map<String, String> build() {
      return new HashMap<>(map);
    }
  }
}
