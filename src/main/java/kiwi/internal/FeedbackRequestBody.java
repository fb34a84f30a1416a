package kiwi.internal;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** The body of /feedback/register. */
@KeepGettersSetters
public class FeedbackRequestBody {
    private String userId;
    private String appInstallId;
    private Integer like;
    private Integer recommend;
    private String email;
    private String comment;
    private String extraInfo;
    private Boolean needResponse;
    private Long scenarioId;
    private String systemVersion;
    private String currentAppVersion;
    private String currentSdkVersion;
    private String deviceModel;
    private String deviceManufacturer;
    private String deviceCountry;
    private String deviceLanguage;
    private String deviceMsisdn;
    private String deviceCarrier;
    private Boolean isSubscribed;
    private String pushToken;
    private String externalProductIds;
    private Long feedbackTime;

    public String getUserId() { return userId; }
    public FeedbackRequestBody withUserId(String userId) { this.userId = userId; return this; }
    public String getAppInstallId() { return appInstallId; }
    public FeedbackRequestBody withAppInstallId(String appInstallId) { this.appInstallId = appInstallId; return this; }
    public Integer getLike() { return like; }
    public FeedbackRequestBody withLike(Integer like) { this.like = like; return this; }
    public Integer getRecommend() { return recommend; }
    public FeedbackRequestBody withRecommend(Integer recommend) { this.recommend = recommend; return this; }
    public String getEmail() { return email; }
    public FeedbackRequestBody withEmail(String email) { this.email = email; return this; }
    public String getComment() { return comment; }
    public FeedbackRequestBody withComment(String comment) { this.comment = comment; return this; }
    public String getExtraInfo() { return extraInfo; }
    public FeedbackRequestBody withExtraInfo(String extraInfo) { this.extraInfo = extraInfo; return this; }
    public Boolean getNeedResponse() { return needResponse; }
    public FeedbackRequestBody withNeedResponse(Boolean needResponse) { this.needResponse = needResponse; return this; }
    public Long getScenarioId() { return scenarioId; }
    public FeedbackRequestBody withScenarioId(Long scenarioId) { this.scenarioId = scenarioId; return this; }
    public String getSystemVersion() { return systemVersion; }
    public FeedbackRequestBody withSystemVersion(String systemVersion) { this.systemVersion = systemVersion; return this; }
    public String getCurrentAppVersion() { return currentAppVersion; }
    public FeedbackRequestBody withCurrentAppVersion(String currentAppVersion) { this.currentAppVersion = currentAppVersion; return this; }
    public String getCurrentSdkVersion() { return currentSdkVersion; }
    public FeedbackRequestBody withCurrentSdkVersion(String currentSdkVersion) { this.currentSdkVersion = currentSdkVersion; return this; }
    public String getDeviceModel() { return deviceModel; }
    public FeedbackRequestBody withDeviceModel(String deviceModel) { this.deviceModel = deviceModel; return this; }
    public String getDeviceManufacturer() { return deviceManufacturer; }
    public FeedbackRequestBody withDeviceManufacturer(String deviceManufacturer) { this.deviceManufacturer = deviceManufacturer; return this; }
    public String getDeviceCountry() { return deviceCountry; }
    public FeedbackRequestBody withDeviceCountry(String deviceCountry) { this.deviceCountry = deviceCountry; return this; }
    public String getDeviceLanguage() { return deviceLanguage; }
    public FeedbackRequestBody withDeviceLanguage(String deviceLanguage) { this.deviceLanguage = deviceLanguage; return this; }
    public String getDeviceMsisdn() { return deviceMsisdn; }
    public FeedbackRequestBody withDeviceMsisdn(String deviceMsisdn) { this.deviceMsisdn = deviceMsisdn; return this; }
    public String getDeviceCarrier() { return deviceCarrier; }
    public FeedbackRequestBody withDeviceCarrier(String deviceCarrier) { this.deviceCarrier = deviceCarrier; return this; }
    public Boolean getIsSubscribed() { return isSubscribed; }
    public FeedbackRequestBody withIsSubscribed(Boolean isSubscribed) { this.isSubscribed = isSubscribed; return this; }
    public String getPushToken() { return pushToken; }
    public FeedbackRequestBody withPushToken(String pushToken) { this.pushToken = pushToken; return this; }
    public String getExternalProductIds() { return externalProductIds; }
    public FeedbackRequestBody withExternalProductIds(String externalProductIds) { this.externalProductIds = externalProductIds; return this; }
    public Long getFeedbackTime() { return feedbackTime; }
    public FeedbackRequestBody withFeedbackTime(Long feedbackTime) { this.feedbackTime = feedbackTime; return this; }
}
