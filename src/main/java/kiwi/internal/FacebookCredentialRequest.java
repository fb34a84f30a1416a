package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.AuthenticationPlatform;

import java.util.HashMap;
import java.util.Map;

/** Credentials of a Facebook sign-in or sign-up: the user's Facebook access token. */
public class FacebookCredentialRequest implements AuthCredentials {
    private final String accessToken;
    private final Map<String, String> fields = new HashMap<String, String>();

    public FacebookCredentialRequest(String accessToken) {
        this.accessToken = accessToken;
        fields.put("access_token", accessToken);
    }

    @Override
    public boolean isValid() {
        return accessToken != null && !accessToken.trim().isEmpty();
    }

    @Override
    public Integer getPlatformId() {
        return AuthenticationPlatform.FACEBOOK.getId();
    }

    @Override
    public Map<String, String> getFields() {
        return fields;
    }

    @Override
    public Map<String, String> getOptions() {
        return new HashMap<String, String>();
    }
}
