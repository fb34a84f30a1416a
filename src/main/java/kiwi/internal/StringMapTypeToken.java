package kiwi.internal;

import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

/** Type token for a map of strings to strings. */
class StringMapTypeToken extends TypeReference<Map<String, String>> {
    final UserSession owner;

    StringMapTypeToken(UserSession owner) {
        this.owner = owner;
    }
}
