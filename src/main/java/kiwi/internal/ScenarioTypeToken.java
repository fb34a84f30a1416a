package kiwi.internal;

import org.codehaus.jackson.type.TypeReference;

/** Type token for a scenario catalog. */
class ScenarioTypeToken extends TypeReference<ScenarioCatalog> {
    final UserSession owner;

    ScenarioTypeToken(UserSession owner) {
        this.owner = owner;
    }
}
