package com.drabeza.kiwi.sdk.user.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** The device and app fields sent to /user/profile/update; UserSession keeps the last ones sent. */
@KeepGettersSetters
public class UpdateProfileRequest {
    private String appInstallId;
    private String userId;
    private String deviceCountry;
    private String deviceLanguage;
    private String deviceSystemName;
    private String deviceSystemVersion;
    private String deviceManufacturer;
    private String deviceModel;
    private String deviceTimezone;
    private String appInstalledAt;
    private String appSdkVersion;
    private String appVersion;
    private Long scenarioId;
    private String androidId;
    private String advertisingId;
    private String imei;
    private String pushToken;
    private String platformAccountEmail;

    public String getAppInstallId() { return appInstallId; }
    public void setAppInstallId(String appInstallId) { this.appInstallId = appInstallId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getDeviceCountry() { return deviceCountry; }
    public void setDeviceCountry(String deviceCountry) { this.deviceCountry = deviceCountry; }
    public String getDeviceLanguage() { return deviceLanguage; }
    public void setDeviceLanguage(String deviceLanguage) { this.deviceLanguage = deviceLanguage; }
    public String getDeviceSystemName() { return deviceSystemName; }
    public void setDeviceSystemName(String deviceSystemName) { this.deviceSystemName = deviceSystemName; }
    public String getDeviceSystemVersion() { return deviceSystemVersion; }
    public void setDeviceSystemVersion(String deviceSystemVersion) { this.deviceSystemVersion = deviceSystemVersion; }
    public String getDeviceManufacturer() { return deviceManufacturer; }
    public void setDeviceManufacturer(String deviceManufacturer) { this.deviceManufacturer = deviceManufacturer; }
    public String getDeviceModel() { return deviceModel; }
    public void setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; }
    public String getDeviceTimezone() { return deviceTimezone; }
    public void setDeviceTimezone(String deviceTimezone) { this.deviceTimezone = deviceTimezone; }
    public String getAppInstalledAt() { return appInstalledAt; }
    public void setAppInstalledAt(String appInstalledAt) { this.appInstalledAt = appInstalledAt; }
    public String getAppSdkVersion() { return appSdkVersion; }
    public void setAppSdkVersion(String appSdkVersion) { this.appSdkVersion = appSdkVersion; }
    public String getAppVersion() { return appVersion; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public Long getScenarioId() { return scenarioId; }
    public void setScenarioId(Long scenarioId) { this.scenarioId = scenarioId; }
    public String getAndroidId() { return androidId; }
    public void setAndroidId(String androidId) { this.androidId = androidId; }
    public String getAdvertisingId() { return advertisingId; }
    public void setAdvertisingId(String advertisingId) { this.advertisingId = advertisingId; }
    public String getImei() { return imei; }
    public void setImei(String imei) { this.imei = imei; }
    public String getPushToken() { return pushToken; }
    public void setPushToken(String pushToken) { this.pushToken = pushToken; }
    public String getPlatformAccountEmail() { return platformAccountEmail; }
    public void setPlatformAccountEmail(String platformAccountEmail) { this.platformAccountEmail = platformAccountEmail; }
}
