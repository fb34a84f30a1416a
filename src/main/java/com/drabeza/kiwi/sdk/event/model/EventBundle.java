package com.drabeza.kiwi.sdk.event.model;

import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

import java.util.List;

import kiwi.internal.AnalyticsEvent2;

/** The body of POST /event: the buffered events with the install, device and user they come from. */
@KeepGettersSetters
public class EventBundle {
    private Long requesterLocalTime;
    private String appInstallId;
    private String deviceSystemName;
    private String deviceSystemVersion;
    private String deviceCountry;
    private String deviceLanguage;
    private String deviceTimezone;
    private String deviceManufacturer;
    private String deviceModel;
    private Long appInstalledAt;
    private String appVersion;
    private Long appScenarioId;
    private String appSdkVersion;
    private String userId;
    private String imei;
    private String androidId;
    private String advertisingId;
    private MediaInfo installMediaInfo;
    private List<AnalyticsEvent2> events;

    public Long getRequesterLocalTime() { return requesterLocalTime; }
    public void setRequesterLocalTime(Long requesterLocalTime) { this.requesterLocalTime = requesterLocalTime; }
    public String getAppInstallId() { return appInstallId; }
    public void setAppInstallId(String appInstallId) { this.appInstallId = appInstallId; }
    public String getDeviceSystemName() { return deviceSystemName; }
    public void setDeviceSystemName(String deviceSystemName) { this.deviceSystemName = deviceSystemName; }
    public String getDeviceSystemVersion() { return deviceSystemVersion; }
    public void setDeviceSystemVersion(String deviceSystemVersion) { this.deviceSystemVersion = deviceSystemVersion; }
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
    public Long getAppInstalledAt() { return appInstalledAt; }
    public void setAppInstalledAt(Long appInstalledAt) { this.appInstalledAt = appInstalledAt; }
    public String getAppVersion() { return appVersion; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public Long getAppScenarioId() { return appScenarioId; }
    public void setAppScenarioId(Long appScenarioId) { this.appScenarioId = appScenarioId; }
    public String getAppSdkVersion() { return appSdkVersion; }
    public void setAppSdkVersion(String appSdkVersion) { this.appSdkVersion = appSdkVersion; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getImei() { return imei; }
    public void setImei(String imei) { this.imei = imei; }
    public String getAndroidId() { return androidId; }
    public void setAndroidId(String androidId) { this.androidId = androidId; }
    public String getAdvertisingId() { return advertisingId; }
    public void setAdvertisingId(String advertisingId) { this.advertisingId = advertisingId; }
    public MediaInfo getInstallMediaInfo() { return installMediaInfo; }
    public void setInstallMediaInfo(MediaInfo installMediaInfo) { this.installMediaInfo = installMediaInfo; }
    public List<AnalyticsEvent2> getEvents() { return events; }
    public void setEvents(List<AnalyticsEvent2> events) { this.events = events; }
}
