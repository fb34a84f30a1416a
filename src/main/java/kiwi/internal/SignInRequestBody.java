package kiwi.internal;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

import java.util.Map;

/** Body of a sign-in call. */
@KeepGettersSetters
public class SignInRequestBody {
    private String userId;
    private String appInstallId;
    private Integer authenticationPlatformId;
    private Map<String, String> credentials;
    private Boolean persistent;

    public SignInRequestBody withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public SignInRequestBody withAppInstallId(String appInstallId) {
        this.appInstallId = appInstallId;
        return this;
    }

    public SignInRequestBody withAuthenticationPlatformId(Integer authenticationPlatformId) {
        this.authenticationPlatformId = authenticationPlatformId;
        return this;
    }

    public SignInRequestBody withCredentials(Map<String, String> credentials) {
        this.credentials = credentials;
        return this;
    }

    public SignInRequestBody withPersistent(Boolean persistent) {
        this.persistent = persistent;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public String getAppInstallId() {
        return appInstallId;
    }

    public Integer getAuthenticationPlatformId() {
        return authenticationPlatformId;
    }

    public Map<String, String> getCredentials() {
        return credentials;
    }

    public Boolean getPersistent() {
        return persistent;
    }
}
