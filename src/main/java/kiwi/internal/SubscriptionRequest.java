/*
 * Plain request data object exposing its fields through getters, setters and chaining builders.
 * The requester's local time is captured when the object is created.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

import java.util.Date;

/**
 * <p>
 *     Holds subscription, app install and user identifiers for a request.
 * </p>
 * <p>The with* methods return this instance so calls can be chained.</p>
 */
@KeepGettersSetters
public class SubscriptionRequest {

    /**
     * Boxed Long, so it stays null until set through withSubscriptionId or setSubscriptionId.
     */
    private Long subscriptionId;
    private String appInstallId;
    private String userId;
    /**
     * Set at construction, not when the request is sent. A request built now and sent later
     * carries the earlier time unless setRequesterLocalTime replaces it. No with* method sets this
     * field.
     */
    private Date requesterLocalTime = new Date();

    public SubscriptionRequest withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public SubscriptionRequest withAppInstallId(String appInstallId) {
        this.appInstallId = appInstallId;
        return this;
    }

    public String getAppInstallId() {
        return appInstallId;
    }

    public Date getRequesterLocalTime() {
        return requesterLocalTime;
    }

    public Long getSubscriptionId() {
        return subscriptionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppInstallId(String appInstallId) {
        this.appInstallId = appInstallId;
    }

    public void setRequesterLocalTime(Date requesterLocalTime) {
        this.requesterLocalTime = requesterLocalTime;
    }

    public void setSubscriptionId(Long subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public SubscriptionRequest withSubscriptionId(Long subscriptionId) {
        this.subscriptionId = subscriptionId;
        return this;
    }
}
