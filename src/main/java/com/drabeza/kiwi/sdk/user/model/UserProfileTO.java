package com.drabeza.kiwi.sdk.user.model;

import com.drabeza.kiwi.sdk.api.model.PrivateSettings;
import com.drabeza.kiwi.sdk.api.model.SharedSettings;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

import java.util.Map;
import java.util.Set;

import kiwi.internal.ScenarioCatalog;

/** The user part of the /profile reply. */
@KeepGettersSetters
public class UserProfileTO {
    private UserInfoTO userInfo;
    private ScenarioCatalog scenario;
    private Map<String, SharedSettings> sharedSettings;
    private Map<String, PrivateSettings> privateSettings;
    private Set<Subscription> subscriptions;

    public UserInfoTO getUserInfo() { return userInfo; }
    public void setUserInfo(UserInfoTO userInfo) { this.userInfo = userInfo; }
    public ScenarioCatalog getScenario() { return scenario; }
    public void setScenario(ScenarioCatalog scenario) { this.scenario = scenario; }
    public Map<String, SharedSettings> getSharedSettings() { return sharedSettings; }
    public void setSharedSettings(Map<String, SharedSettings> sharedSettings) { this.sharedSettings = sharedSettings; }
    public Map<String, PrivateSettings> getPrivateSettings() { return privateSettings; }
    public void setPrivateSettings(Map<String, PrivateSettings> privateSettings) { this.privateSettings = privateSettings; }
    public Set<Subscription> getSubscriptions() { return subscriptions; }
    public void setSubscriptions(Set<Subscription> subscriptions) { this.subscriptions = subscriptions; }
}
