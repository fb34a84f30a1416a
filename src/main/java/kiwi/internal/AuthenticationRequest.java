/*
 * Holds the data for one authentication call: a user id, an app install id, a platform id, two
 * string maps for credentials and extra info, and the requester's local clock time. Each field has
 * a plain getter and setter. Every field except the time also has a "with" method that sets it and
 * returns the same object, so calls chain, as in new
 * AuthenticationRequest().withUserId(u).withCredentials(c).
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

import java.util.Date;
import java.util.Map;

/**
 * Authentication data for application.
 *
 */
@KeepGettersSetters
public class AuthenticationRequest {
    private String userId;
    private String appInstallId;
    /**
     * Stamped once when the object is built, in milliseconds since the epoch from Date.getTime().
     * It is not refreshed later, so a request built early and sent late carries its build time
     * unless setRequesterLocalTime replaces it.
     */
    private Long requesterLocalTime = new Date().getTime();
    private Integer authenticationPlatformId;
    /**
     * Both maps are stored by reference as given, so later changes the caller makes to them show
     * through the getters.
     */
    private Map<String, String> extraInfo;
    private Map<String, String> credentials;

    public AuthenticationRequest() {
    }

    public AuthenticationRequest withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public AuthenticationRequest withAppInstallId(String appInstallId) {
        this.appInstallId = appInstallId;
        return this;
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

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }

    public Long getRequesterLocalTime() {
        return requesterLocalTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppInstallId(String appInstallId) {
        this.appInstallId = appInstallId;
    }

    public void setAuthenticationPlatformId(Integer authenticationPlatformId) {
        this.authenticationPlatformId = authenticationPlatformId;
    }

    public void setCredentials(Map<String, String> credentials) {
        this.credentials = credentials;
    }

    public void setExtraInfo(Map<String, String> extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setRequesterLocalTime(Long requesterLocalTime) {
        this.requesterLocalTime = requesterLocalTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Sets the same field as setAuthenticationPlatformId but returns this, so it can sit in a
     * chain of with calls.
     */
    public AuthenticationRequest withAuthenticationPlatformId(Integer authenticationPlatformId) {
        this.authenticationPlatformId = authenticationPlatformId;
        return this;
    }

    public AuthenticationRequest withExtraInfo(Map<String, String> extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public AuthenticationRequest withCredentials(Map<String, String> credentials) {
        this.credentials = credentials;
        return this;
    }
}
