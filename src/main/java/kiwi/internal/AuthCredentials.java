package kiwi.internal;

import java.util.Map;

/** Credentials of one sign-in platform, as sent in a sign-in or sign-up body. */
public interface AuthCredentials {
    boolean isValid();

    Integer getPlatformId();

    Map<String, String> getFields();

    Map<String, String> getOptions();
}
