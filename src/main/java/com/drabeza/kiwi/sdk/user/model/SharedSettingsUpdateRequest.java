package com.drabeza.kiwi.sdk.user.model;

import com.drabeza.kiwi.sdk.api.model.SharedSettings;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

import java.util.Map;

/** The body of /user/settings/shared/update: every namespace's shared settings. */
@KeepGettersSetters
public class SharedSettingsUpdateRequest {
    private String userId;
    private Map<String, SharedSettings> data;

    public String getUserId() { return userId; }
    public SharedSettingsUpdateRequest withUserId(String userId) { this.userId = userId; return this; }
    public Map<String, SharedSettings> getData() { return data; }
    public SharedSettingsUpdateRequest withData(Map<String, SharedSettings> data) { this.data = data; return this; }
}
