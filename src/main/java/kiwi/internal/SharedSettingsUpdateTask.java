/*
 * Saves one shared-settings entry under its key in the user session and schedules a send of shared
 * settings. If the stored entry already equals the new one, nothing is written or scheduled.
 * Failures are logged, and call still returns null.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.SharedSettings;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Map;
import java.util.concurrent.Callable;

class SharedSettingsUpdateTask implements Callable {

  final UserSession outer;

  final String key;

  final SharedSettings settings;

  SharedSettingsUpdateTask(UserSession store, String key, SharedSettings settings) {
    outer = store;
    this.key = key;
    this.settings = settings;
  }

  public Void updateSettings() {
    try {
      Map<String, SharedSettings> sharedSettings = outer.readSharedSettings();
      if (sharedSettings.containsKey(this.key)
          && sharedSettings.get(this.key).equals(this.settings)) {
        return null;
      }

      sharedSettings.put(this.key, this.settings);
      outer.storeSharedSettings(sharedSettings);

      SendSettings settingsTask = SendSettings.getInstance(outer.context);
      // Scheduled only after storeSharedSettings returns, so the send is queued once the new value
      // has been stored.
      settingsTask.schedule(SyncAction.SEND_SHARED_SETTINGS, true);
    } catch (Exception e) {
      KLog.e(this, "KIWI_SDK",
          "Failed to post updated sharedSettings! message={0}", e.getMessage());
    }
    return null;
  }

  @Override
  public Object call() throws Exception {
    return updateSettings();
  }
}
