/*
 * Wraps a settings lookup as a Callable whose result is the settings object for one namespace,
 * bound to the owner's context.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.PrivateSettings;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Reads the stored private settings of a namespace, creating empty ones if none are stored.
 */
class PrivateSettingsCallable implements Callable<PrivateSettings> {

  final KiwiUserManagerImpl owner;
  final String namespace;
  
  PrivateSettingsCallable(final KiwiUserManagerImpl owner, final String namespace) {
    this.owner = owner;
    this.namespace = namespace;
  }
  
  public PrivateSettings fetchSettings() {
    Map<String, PrivateSettings> privateSettingsList = owner.scenarioManager.readPrivateSettings();
    // The stored map must not be null; a missing namespace yields null here and falls through to a
    // new empty object.
    PrivateSettings privateSettings = privateSettingsList.get(namespace);
    if (privateSettings == null) {
      privateSettings = new PrivateSettings();
    }
    // The namespace and context are set on every result, stored or new, so a stored object from
    // the map is changed in place.
    privateSettings.setNamespace(namespace);
    privateSettings.setContext(owner.context);
    return privateSettings;
  }

@Override
public PrivateSettings call() throws Exception {
	return fetchSettings();
}
}
