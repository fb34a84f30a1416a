package com.drabeza.kiwi.sdk.user.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** The body of /user/install: this install's ids and what it is running on. */
@KeepGettersSetters
public class InstallRequest {
    private String userId;
    private String appInstallId;
    private String platform;
    private String osVersion;
    private String deviceCountry;
    private String deviceLanguage;
    private String deviceTimezone;
    private String deviceManufacturer;
    private String deviceModel;
    private String appVersion;
    private String appSdkVersion;
    private Long appInstalledAt;
    private String androidId;
    private String advertisingId;
    private String imei;
    private String pushToken;
    private Long requesterLocalTime;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getAppInstallId() { return appInstallId; }
    public void setAppInstallId(String appInstallId) { this.appInstallId = appInstallId; }
    public String getPlatform() { return platform; }
    public void setPlatform(String platform) { this.platform = platform; }
    public String getOsVersion() { return osVersion; }
    public void setOsVersion(String osVersion) { this.osVersion = osVersion; }
    public String getDeviceCountry() { return deviceCountry; }
    public void setDeviceCountry(String deviceCountry) { this.deviceCountry = deviceCountry; }
    public String getDeviceLanguage() { return deviceLanguage; }
    public void setDeviceLanguage(String deviceLanguage) { this.deviceLanguage = deviceLanguage; }
    public String getDeviceTimezone() { return deviceTimezone; }
    public void setDeviceTimezone(String deviceTimezone) { this.deviceTimezone = deviceTimezone; }
    public String getDeviceManufacturer() { return deviceManufacturer; }
    public void setDeviceManufacturer(String deviceManufacturer) { this.deviceManufacturer = deviceManufacturer; }
    public String getDeviceModel() { return deviceModel; }
    public void setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; }
    public String getAppVersion() { return appVersion; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public String getAppSdkVersion() { return appSdkVersion; }
    public void setAppSdkVersion(String appSdkVersion) { this.appSdkVersion = appSdkVersion; }
    public Long getAppInstalledAt() { return appInstalledAt; }
    public void setAppInstalledAt(Long appInstalledAt) { this.appInstalledAt = appInstalledAt; }
    public String getAndroidId() { return androidId; }
    public void setAndroidId(String androidId) { this.androidId = androidId; }
    public String getAdvertisingId() { return advertisingId; }
    public void setAdvertisingId(String advertisingId) { this.advertisingId = advertisingId; }
    public String getImei() { return imei; }
    public void setImei(String imei) { this.imei = imei; }
    public String getPushToken() { return pushToken; }
    public void setPushToken(String pushToken) { this.pushToken = pushToken; }
    public Long getRequesterLocalTime() { return requesterLocalTime; }
    public void setRequesterLocalTime(Long requesterLocalTime) { this.requesterLocalTime = requesterLocalTime; }
}
