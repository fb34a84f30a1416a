// Stand-in for DBFlow 3.x (com.raizlabs.android:dbflow, not served): only the members the app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

public final class FlowConfig {

  private final Context context;

  FlowConfig(Builder builder) {
    context = builder.context;
  }

  public Context getContext() {
    return context;
  }

  public static class Builder {
    final Context context;

    public Builder(Context context) {
      this.context = context.getApplicationContext();
    }

    public FlowConfig build() {
      return new FlowConfig(this);
    }
  }
}
