package com.drabeza.kiwi.sdk.api.model.user;

import com.drabeza.kiwi.sdk.api.model.PrivateSettings;
import com.drabeza.kiwi.sdk.api.model.SharedSettings;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;
import java.util.Map;
import java.util.Set;

import kiwi.internal.SpecificScenario;

/** Everything the server keeps of this install's user. */
@KeepGettersSetters
public class UserProfile {
    private UserInfo userInfo;
    private Set<Subscription> subscriptions;
    /** The scenario catalog: GLOBAL and one entry per feature. */
    private Map<String, SpecificScenario> scenario;
    private Map<String, SharedSettings> sharedSettings;
    private Map<String, PrivateSettings> privateSettings;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public Set<Subscription> getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(Set<Subscription> subscriptions) {
        this.subscriptions = subscriptions;
    }

    public Map<String, SpecificScenario> getScenario() {
        return scenario;
    }

    public void setScenario(Map<String, SpecificScenario> scenario) {
        this.scenario = scenario;
    }

    public Map<String, SharedSettings> getSharedSettings() {
        return sharedSettings;
    }

    public void setSharedSettings(Map<String, SharedSettings> sharedSettings) {
        this.sharedSettings = sharedSettings;
    }

    public Map<String, PrivateSettings> getPrivateSettings() {
        return privateSettings;
    }

    public void setPrivateSettings(Map<String, PrivateSettings> privateSettings) {
        this.privateSettings = privateSettings;
    }

    public UserProfile() {
    }

    public UserProfile(UserInfo userInfo, Set<Subscription> subscriptions, Map<String, SpecificScenario> scenario, Map<String, SharedSettings> sharedSettings, Map<String, PrivateSettings> privateSettings) {
        this.userInfo = userInfo;
        this.subscriptions = subscriptions;
        this.scenario = scenario;
        this.sharedSettings = sharedSettings;
        this.privateSettings = privateSettings;
    }

}
