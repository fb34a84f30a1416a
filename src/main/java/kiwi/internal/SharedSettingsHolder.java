package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.SharedSettings;

import java.util.Map;

/**
 * Captures Map<String, SharedSettings> as a type token, since erasure hides it from Class.
 */
class SharedSettingsHolder extends TypeReference<Map<String, SharedSettings>> {

    final UserSession provider;

    SharedSettingsHolder(UserSession provider) {
        this.provider = provider;
    }
}
