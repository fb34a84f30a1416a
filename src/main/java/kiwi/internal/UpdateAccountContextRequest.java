package kiwi.internal;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

import java.util.Map;

/** The body of /account/context/update. */
@KeepGettersSetters
public class UpdateAccountContextRequest {
    private String appInstallId;
    private String userId;
    private Map<String, Map<String, String>> context;

    public String getAppInstallId() { return appInstallId; }
    public UpdateAccountContextRequest withAppInstallId(String appInstallId) { this.appInstallId = appInstallId; return this; }
    public String getUserId() { return userId; }
    public UpdateAccountContextRequest withUserId(String userId) { this.userId = userId; return this; }
    public Map<String, Map<String, String>> getContext() { return context; }
    public UpdateAccountContextRequest withContext(Map<String, Map<String, String>> context) { this.context = context; return this; }
}
