package kiwi.internal;

import com.drabeza.kiwi.sdk.user.model.InstallRequest;

/** Builds the /user/install body from the app's and the device's details. */
public class InstallRequestBuilder {
    private AppInfo appInfo;
    private UserInfoCollector deviceInfo;

    public static InstallRequestBuilder newBuilder() {
        return new InstallRequestBuilder();
    }

    public InstallRequestBuilder withAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
        return this;
    }

    public InstallRequestBuilder withDeviceInfo(UserInfoCollector deviceInfo) {
        this.deviceInfo = deviceInfo;
        return this;
    }

    public InstallRequest build() {
        InstallRequest request = new InstallRequest();
        request.setUserId(deviceInfo.getUserId());
        request.setAndroidId(deviceInfo.getAndroidId());
        request.setAdvertisingId(deviceInfo.getAdvertisingId());
        request.setImei(deviceInfo.getImei());
        request.setPushToken(deviceInfo.getPushToken());
        request.setAppInstallId(appInfo.getAppInstallId());
        request.setPlatform(appInfo.getPlatform());
        request.setOsVersion(appInfo.getOsVersion());
        request.setDeviceCountry(appInfo.getCountry());
        request.setDeviceLanguage(appInfo.getLanguage());
        request.setDeviceTimezone(appInfo.getTimeZoneOffset());
        request.setDeviceManufacturer(appInfo.getManufacturer());
        request.setDeviceModel(appInfo.getModel());
        request.setAppVersion(appInfo.getVersionName());
        request.setAppSdkVersion(appInfo.getSdkVersion());
        request.setAppInstalledAt(appInfo.getInstalledAt());
        request.setRequesterLocalTime(System.currentTimeMillis() / 1000);
        return request;
    }
}
