package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.PrivateSettings;

import java.util.Map;

/**
 * Captures Map<String, PrivateSettings> so the generic type survives erasure.
 */
class PrivateSettingsTypeToken extends TypeReference<Map<String, PrivateSettings>> {

    final UserSession store;

    PrivateSettingsTypeToken(UserSession store) {
        this.store = store;
    }
}
