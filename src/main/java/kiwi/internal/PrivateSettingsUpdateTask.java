/*
 * Compares the given settings with the stored entry for the namespace. Only when they differ does
 * it save the whole map and turn on the private-settings send action.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.PrivateSettings;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Stores the private settings of a namespace and schedules sending them when they changed.
 */
class PrivateSettingsUpdateTask implements Callable<Void> {

  final UserSession owner;
  final String namespace;
  final PrivateSettings settings;

  PrivateSettingsUpdateTask(final UserSession owner,
      final String namespace,
      final PrivateSettings settings)
  {
    this.owner = owner;
    this.namespace = namespace;
    this.settings = settings;
  }

  public Void updateSettings() {
    try {
      Map<String, PrivateSettings> privateSettingsMap = owner.readPrivateSettings();
      // Unchanged means an entry exists and equals the new settings; a missing key always counts
      // as a change.
      if (privateSettingsMap.containsKey(namespace)
          && privateSettingsMap.get(namespace).equals(settings)) {
    	// do nothing -- data has not changed
      } else {
        privateSettingsMap.put(namespace, settings);
        // Storing comes before enabling the send action, so a failed store leaves the action off.
        owner.storePrivateSettings(privateSettingsMap);
        SendSettings.getInstance(owner.context).setEnabled(
            SyncAction.SEND_PRIVATE_SETTINGS, true);
      }
    } catch (Exception e) {
      KLog.e(this, "KIWI_SDK",
          "Failed to post updated privateSettings! message={0}",
          e.getMessage());
      // Failures are logged and then rethrown wrapped, so whoever runs call still sees them.
      throw new RuntimeException(e);
    }
    return null;
  }

@Override
public Void call() throws Exception {
	return updateSettings();
}

}
