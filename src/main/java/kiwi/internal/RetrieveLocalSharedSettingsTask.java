package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.SharedSettings;

import java.util.concurrent.Callable;

/** The stored shared settings of a namespace; empty ones when none are stored. */
class RetrieveLocalSharedSettingsTask implements Callable<SharedSettings> {
    final KiwiUserManagerImpl owner;
    final String namespace;

    RetrieveLocalSharedSettingsTask(KiwiUserManagerImpl owner, String namespace) {
        this.owner = owner;
        this.namespace = namespace;
    }

    @Override
    public SharedSettings call() {
        SharedSettings sharedSettings = owner.scenarioManager.readSharedSettings().get(namespace);
        if (sharedSettings == null) {
            sharedSettings = new SharedSettings();
        }
        sharedSettings.setNamespace(namespace);
        sharedSettings.setContext(owner.context);
        return sharedSettings;
    }
}
