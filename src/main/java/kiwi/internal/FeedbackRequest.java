/*
 * Holds the fields of one feedback submission as a serializable bean. It offers plain getters and
 * setters plus fluent with-methods that change the same instance and return it, so a request can
 * be built in one chained expression. All fields use boxed or String types, so an unset field
 * stays null. The one exception is requesterLocalTime, which is stamped with the current time in
 * seconds when the object is created.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

import java.io.Serializable;

/**
 * The annotations mark member names and accessors to be kept, so the field names survive code
 * shrinking and still match what a name-based serializer writes.
 */
@KeepClassMemberNames
@KeepGettersSetters
public class FeedbackRequest implements Serializable {

    /**
     * The device, app and user fields are free text and are never checked or normalised here;
     * whatever the caller passes is sent as is.
     */
    private String appInstallId;
    private String comment;
    private String currentAppVersion;
    private String currentSdkVersion;
    private String deviceCarrier;
    private String deviceCountry;
    private String deviceLanguage;
    private String deviceManufacturer;
    private String deviceModel;
    /**
     * The MSISDN is kept as a String, unlike the Long used by the authentication API, so callers
     * must convert it themselves.
     */
    private String deviceMsisdn;
    private String email;
    private String externalProductIds;
    private String extraInfo;
    /**
     * Has no default value, unlike requesterLocalTime; it stays null unless a setter or
     * with-method fills it.
     */
    private Long feedbackTime;
    /**
     * A Boolean rather than a boolean, so the getter can return null, and a caller that unboxes it
     * without checking will throw.
     */
    private Boolean isSubscribed;
    /**
     * Ratings are plain Integers with no range check; any value, including negative or null, is
     * stored as given.
     */
    private Integer like;
    private Boolean needResponse;
    private String pushToken;
    private Integer recommend;
    /**
     * Set when the object is constructed, so a request built now and sent later still carries its
     * creation time unless setRequesterLocalTime overwrites it.
     */
    private Long requesterLocalTime = TimeUtils.nowSeconds();
    /**
     * The scenario id is a boxed Long; when it is left null, a serializer writes either nothing or
     * null, depending on its settings.
     */
    private Long scenarioId;
    private String systemVersion;
    private String userId;

    /**
     * Getters return the stored references directly, with no copying or defaulting.
     */
    public String getAppInstallId() {
        return this.appInstallId;
    }

    public String getComment() {
        return this.comment;
    }

    public String getCurrentAppVersion() {
        return this.currentAppVersion;
    }

    public String getCurrentSdkVersion() {
        return this.currentSdkVersion;
    }

    public String getDeviceCarrier() {
        return this.deviceCarrier;
    }

    public String getDeviceCountry() {
        return this.deviceCountry;
    }

    public String getDeviceLanguage() {
        return this.deviceLanguage;
    }

    public String getDeviceManufacturer() {
        return this.deviceManufacturer;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    public String getDeviceMsisdn() {
        return this.deviceMsisdn;
    }

    public String getEmail() {
        return this.email;
    }

    public String getExternalProductIds() {
        return this.externalProductIds;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public Long getFeedbackTime() {
        return this.feedbackTime;
    }

    /**
     * Named getIsSubscribed to match the field, so bean tools see a property called isSubscribed
     * rather than subscribed.
     */
    public Boolean getIsSubscribed() {
        return this.isSubscribed;
    }

    public Integer getLike() {
        return this.like;
    }

    public Boolean getNeedResponse() {
        return this.needResponse;
    }

    public String getPushToken() {
        return this.pushToken;
    }

    public Integer getRecommend() {
        return this.recommend;
    }

    /**
     * Returns the construction-time stamp unless it was replaced; it is never null unless a caller
     * sets it to null.
     */
    public Long getRequesterLocalTime() {
        return this.requesterLocalTime;
    }

    public Long getScenarioId() {
        return this.scenarioId;
    }

    public String getSystemVersion() {
        return this.systemVersion;
    }

    public String getUserId() {
        return this.userId;
    }

    /**
     * Setters and with-methods write the same fields, so the two styles can be mixed on one
     * instance.
     */
    public void setAppInstallId(String appInstallId) {
        this.appInstallId = appInstallId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCurrentAppVersion(String currentAppVersion) {
        this.currentAppVersion = currentAppVersion;
    }

    public void setCurrentSdkVersion(String currentSdkVersion) {
        this.currentSdkVersion = currentSdkVersion;
    }

    public void setDeviceCarrier(String deviceCarrier) {
        this.deviceCarrier = deviceCarrier;
    }

    public void setDeviceCountry(String deviceCountry) {
        this.deviceCountry = deviceCountry;
    }

    public void setDeviceLanguage(String deviceLanguage) {
        this.deviceLanguage = deviceLanguage;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceMsisdn(String deviceMsisdn) {
        this.deviceMsisdn = deviceMsisdn;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExternalProductIds(String externalProductIds) {
        this.externalProductIds = externalProductIds;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setFeedbackTime(Long feedbackTime) {
        this.feedbackTime = feedbackTime;
    }

    public void setIsSubscribed(Boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public void setLike(Integer like) {
        this.like = like;
    }

    public void setNeedResponse(Boolean needResponse) {
        this.needResponse = needResponse;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setRecommend(Integer recommend) {
        this.recommend = recommend;
    }

    /**
     * This setter is the only way to replace the construction-time stamp; there is no with-method
     * for it.
     */
    public void setRequesterLocalTime(Long requesterLocalTime) {
        this.requesterLocalTime = requesterLocalTime;
    }

    public void setScenarioId(Long scenarioId) {
        this.scenarioId = scenarioId;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Each with-method changes this instance and returns it; it does not make a copy, so a shared
     * builder changes for every holder.
     */
    public FeedbackRequest withAppInstallId(String appInstallId) {
        this.appInstallId = appInstallId;
        return this;
    }

    public FeedbackRequest withComment(String comment) {
        this.comment = comment;
        return this;
    }

    public FeedbackRequest withCurrentAppVersion(String currentAppVersion) {
        this.currentAppVersion = currentAppVersion;
        return this;
    }

    public FeedbackRequest withCurrentSdkVersion(String currentSdkVersion) {
        this.currentSdkVersion = currentSdkVersion;
        return this;
    }

    public FeedbackRequest withDeviceCarrier(String deviceCarrier) {
        this.deviceCarrier = deviceCarrier;
        return this;
    }

    public FeedbackRequest withDeviceCountry(String deviceCountry) {
        this.deviceCountry = deviceCountry;
        return this;
    }

    public FeedbackRequest withDeviceLanguage(String deviceLanguage) {
        this.deviceLanguage = deviceLanguage;
        return this;
    }

    public FeedbackRequest withDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
        return this;
    }

    public FeedbackRequest withDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
        return this;
    }

    public FeedbackRequest withDeviceMsisdn(String deviceMsisdn) {
        this.deviceMsisdn = deviceMsisdn;
        return this;
    }

    public FeedbackRequest withEmail(String email) {
        this.email = email;
        return this;
    }

    public FeedbackRequest withExternalProductIds(String externalProductIds) {
        this.externalProductIds = externalProductIds;
        return this;
    }

    public FeedbackRequest withExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    /**
     * The value is stored as given; no unit is checked, so it may differ from the seconds used for
     * requesterLocalTime.
     */
    public FeedbackRequest withFeedbackTime(Long feedbackTime) {
        this.feedbackTime = feedbackTime;
        return this;
    }

    public FeedbackRequest withIsSubscribed(Boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
        return this;
    }

    public FeedbackRequest withLike(Integer like) {
        this.like = like;
        return this;
    }

    public FeedbackRequest withNeedResponse(Boolean needResponse) {
        this.needResponse = needResponse;
        return this;
    }

    public FeedbackRequest withPushToken(String pushToken) {
        this.pushToken = pushToken;
        return this;
    }

    public FeedbackRequest withRecommend(Integer recommend) {
        this.recommend = recommend;
        return this;
    }

    public FeedbackRequest withScenarioId(Long scenarioId) {
        this.scenarioId = scenarioId;
        return this;
    }

    public FeedbackRequest withSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
        return this;
    }

    /**
     * The last link in a typical chain; because the instance is returned, a chain can end by
     * passing the result straight to a sender.
     */
    public FeedbackRequest withUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
