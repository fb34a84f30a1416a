package com.drabeza.kiwi.sdk.api;

import com.drabeza.kiwi.sdk.api.model.FetchInformationListener;
import com.drabeza.kiwi.sdk.api.model.FetchPrivateSettingsListener;
import com.drabeza.kiwi.sdk.api.model.FetchScenarioListener;
import com.drabeza.kiwi.sdk.api.model.FetchSharedSettingsListener;
import com.drabeza.kiwi.sdk.api.model.PrivateSettings;
import com.drabeza.kiwi.sdk.api.model.Scenario;
import com.drabeza.kiwi.sdk.api.model.SharedSettings;
import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import java.util.Set;
import java.util.concurrent.Future;

/** This install's user: local identity, remote information, settings, scenario and tags. */
@Keep
public interface KiwiUserManagement {
    Future<Void> fetchInformation(FetchInformationListener listener);
    
    Future<Void> fetchPrivateSettings(String namespace, FetchPrivateSettingsListener listener);
    
    Future<Void> fetchScenario(String codeName, FetchScenarioListener listener);
    
    Future<Void> fetchSharedSettings(String namespace, FetchSharedSettingsListener listener);
    
    boolean hasScenario();
    
    boolean isInstalled();
    
    Future<UserInfo> retrieveLocalInformation();
    
    Future<PrivateSettings> retrieveLocalPrivateSettings(String namespace);
    
    Future<Scenario> retrieveLocalScenario(String scenarioName);
    
    Future<SharedSettings> retrieveLocalSharedSettings(String namespace);
    
    void updateTags(Set<String> tags);
    
    void useEmbeddedScenario(Long scenarioId, int resourceId);
    
    void useEmbeddedScenario(Long scenarioId, String rawScenario);
}
