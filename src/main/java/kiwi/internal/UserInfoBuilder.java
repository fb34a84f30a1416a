package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.user.model.UserInfoTO;

/**
 * Builds the stored UserInfo: what the server sent (may be null), with the ids this device knows
 * (user, install, device ids, push token, accounts) taking precedence.
 */
public class UserInfoBuilder {
    private UserInfoTO userInfoTo;
    private UserInfoCollector collector;
    private AppInfo appInfo;

    public static UserInfoBuilder newBuilder() {
        return new UserInfoBuilder();
    }

    public UserInfoBuilder from(UserInfoTO userInfoTo) {
        this.userInfoTo = userInfoTo;
        return this;
    }

    public UserInfoBuilder withCollector(UserInfoCollector collector) {
        this.collector = collector;
        return this;
    }

    public UserInfoBuilder withAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
        return this;
    }

    public UserInfo build() {
        UserInfo userInfo = new UserInfo();
        if (userInfoTo != null) {
            userInfo.setTags(userInfoTo.getTags());
            userInfo.setScenarioId(userInfoTo.getScenarioId());
            userInfo.setScenarioLastUpdatedAt(userInfoTo.getScenarioLastUpdatedAt());
            userInfo.setSharedSettingsLastUpdatedAt(userInfoTo.getSharedSettingsLastUpdatedAt());
            userInfo.setPrivateSettingsLastUpdatedAt(userInfoTo.getPrivateSettingsLastUpdatedAt());
            userInfo.setPushToken(userInfoTo.getPushToken());
        }
        if (collector != null) {
            userInfo.setUserId(collector.getUserId());
            userInfo.setAdvertisingId(collector.getAdvertisingId());
            userInfo.setAndroidId(collector.getAndroidId());
            userInfo.setImei(collector.getImei());
            userInfo.setPlatformAccountEmail(collector.getPlatformAccountEmails());
            if (collector.getPushToken() != null) {
                userInfo.setPushToken(collector.getPushToken());
            }
        }
        if (appInfo != null) {
            userInfo.setAppInstallId(appInfo.getAppInstallId());
            userInfo.setDeviceLanguage(appInfo.getLanguage());
            if (userInfo.getScenarioId() == null) {
                userInfo.setScenarioId(appInfo.getAppScenarioId());
            }
        }
        return userInfo;
    }
}
