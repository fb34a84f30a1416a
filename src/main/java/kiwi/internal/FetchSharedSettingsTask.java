/*
 * Callable that asks the user manager's settings manager to fetch the shared settings for one key.
 * The listener is passed straight to fetchSharedSettings, and call itself always returns null.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.FetchSharedSettingsListener;

import java.util.concurrent.Callable;

class FetchSharedSettingsTask implements Callable {

  final KiwiUserManagerImpl outer;

  final String key;

  final FetchSharedSettingsListener listener;

  FetchSharedSettingsTask(KiwiUserManagerImpl manager, String key, FetchSharedSettingsListener listener) {
    outer = manager;
    this.key = key;
    this.listener = listener;
  }

  public Void runFetch() throws Exception {
    outer.settingsManager.fetchSharedSettings(this.key, this.listener);
    return null;
  }

  @Override
  public Object call() throws Exception {
    return runFetch();
  }
}
