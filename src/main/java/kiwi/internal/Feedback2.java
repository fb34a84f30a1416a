/*
 * A serializable value object for one feedback message. It holds two rating integers, an email and
 * a comment, a response flag, a scenario id, and version, device, carrier and product details.
 * Every field has a getter and a setter, and every field but feedbackTime also has a "with" method
 * that sets it and returns this, so a message can be built in one chain. All fields start null
 * except feedbackTime, which is stamped at construction.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

import java.io.Serializable;

/**
 * Sent by users to provide feedback messages to the application.
 *
 */

@KeepGettersSetters
public class Feedback2 implements Serializable {
    /**
     * Boxed types let each value stay null when it was never set, which stays distinct from 0 or
     * false.
     */
    private Integer like;
    private Integer recommend;
    private String email;
    private String comment;
    private String extraInfo;
    private Boolean needResponse;
    private Long scenarioId;
    /**
     * The version, device and carrier strings are stored exactly as given; nothing in this class
     * checks their format.
     */
    private String systemVersion;
    private String appVersion;
    private String sdkVersion;
    private String deviceModel;
    private String deviceManufacturer;
    private String deviceCountry;
    private String deviceLanguage;
    /**
     * The accessors are named getIsSubscribed and setIsSubscribed, so bean tools see a property
     * named isSubscribed, matching the field.
     */
    private Boolean isSubscribed;
    private String deviceMsisdn;
    private String deviceCarrier;
    private String externalProductIds;

    /**
     * Set once from TimeUtils.nowSeconds() when the object is built and never refreshed by the
     * other setters; only setFeedbackTime changes it.
     */
    private Long feedbackTime = TimeUtils.nowSeconds();

    public Feedback2() {
    }

    /**
     * Sets the same field as setLike but returns this, so calls chain, as in new
     * Feedback2().withLike(5).withComment(c).
     */
    public Feedback2 withLike(Integer like) {
        this.like = like;
        return this;
    }

    public Feedback2 withRecommend(Integer recommend) {
        this.recommend = recommend;
        return this;
    }

    public Feedback2 withExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public Feedback2 withSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
        return this;
    }

    public Feedback2 withAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public Feedback2 withSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public Feedback2 withDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
        return this;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getComment() {
        return comment;
    }

    public String getDeviceCarrier() {
        return deviceCarrier;
    }

    public String getDeviceCountry() {
        return deviceCountry;
    }

    public String getDeviceLanguage() {
        return deviceLanguage;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceMsisdn() {
        return deviceMsisdn;
    }

    public String getEmail() {
        return email;
    }

    public String getExternalProductIds() {
        return externalProductIds;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public Long getFeedbackTime() {
        return feedbackTime;
    }

    /**
     * Keeps the "Is" in its name, so the property read here is isSubscribed and pairs with
     * setIsSubscribed.
     */
    public Boolean getIsSubscribed() {
        return isSubscribed;
    }

    public Integer getLike() {
        return like;
    }

    public Boolean getNeedResponse() {
        return needResponse;
    }

    public Integer getRecommend() {
        return recommend;
    }

    public Long getScenarioId() {
        return scenarioId;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    /**
     * Like every with method in this class, it assigns the field directly, with no check, and
     * returns the same instance.
     */
    public Feedback2 withDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
        return this;
    }

    public Feedback2 withDeviceCountry(String deviceCountry) {
        this.deviceCountry = deviceCountry;
        return this;
    }

    public Feedback2 withDeviceLanguage(String deviceLanguage) {
        this.deviceLanguage = deviceLanguage;
        return this;
    }

    public Feedback2 withDeviceCarrier(String deviceCarrier) {
        this.deviceCarrier = deviceCarrier;
        return this;
    }

    public Feedback2 withDeviceMsisdn(String deviceMsisdn) {
        this.deviceMsisdn = deviceMsisdn;
        return this;
    }

    /**
     * The product ids are kept as one string; this class does not split or check them.
     */
    public Feedback2 withExternalProductIds(String externalProductIds) {
        this.externalProductIds = externalProductIds;
        return this;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setComment(String comment) {
        this.comment = comment;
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

    /**
     * Replaces the construction-time stamp, for example when a stored message is rebuilt from
     * saved data.
     */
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

    public void setRecommend(Integer recommend) {
        this.recommend = recommend;
    }

    public void setScenarioId(Long scenarioId) {
        this.scenarioId = scenarioId;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    @Override
    public String toString() {
        // Prints every field. Strings are wrapped in single quotes, so a null string shows as
        // 'null', while null numbers and booleans show as a bare null.
        return "FeedbackTO{" +
                "like=" + like +
                ", recommend=" + recommend +
                ", email='" + email + '\'' +
                ", comment='" + comment + '\'' +
                ", extraInfo='" + extraInfo + '\'' +
                ", needResponse=" + needResponse +
                ", scenarioId=" + scenarioId +
                ", systemVersion='" + systemVersion + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", deviceManufacturer='" + deviceManufacturer + '\'' +
                ", deviceCountry='" + deviceCountry + '\'' +
                ", deviceLanguage='" + deviceLanguage + '\'' +
                ", isSubscribed=" + isSubscribed +
                ", deviceMsisdn='" + deviceMsisdn + '\'' +
                ", deviceCarrier='" + deviceCarrier + '\'' +
                ", externalProductIds='" + externalProductIds + '\'' +
                ", feedbackTime=" + feedbackTime +
                '}';
    }

    /**
     * Sets the same field as setEmail but returns this for chaining.
     */
    public Feedback2 withEmail(String email) {
        this.email = email;
        return this;
    }

    public Feedback2 withComment(String comment) {
        this.comment = comment;
        return this;
    }

    public Feedback2 withNeedResponse(Boolean needResponse) {
        this.needResponse = needResponse;
        return this;
    }

    public Feedback2 withIsSubscribed(Boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
        return this;
    }

    /**
     * Sets the same field as setScenarioId but returns this for chaining.
     */
    public Feedback2 withScenarioId(Long scenarioId) {
        this.scenarioId = scenarioId;
        return this;
    }
}
