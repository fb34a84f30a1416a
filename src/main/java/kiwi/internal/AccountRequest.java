package kiwi.internal;

/**
 * What a /profile request asks for: the resource scope, and the last-updated stamps of the parts
 * held locally (sent as query parameters, so the server can leave unchanged parts out).
 */
public class AccountRequest {
    private final ResourceScope filter;
    private String scenarioLastUpdatedAt;
    private String privateSettingsLastUpdatedAt;
    private String sharedSettingsLastUpdatedAt;
    private String accountContextLastUpdatedAt;

    public AccountRequest(ResourceScope filter) {
        this.filter = filter;
    }

    public ResourceScope getFilter() { return filter; }
    public String getScenarioLastUpdatedAt() { return scenarioLastUpdatedAt; }
    public void setScenarioLastUpdatedAt(Long at) { this.scenarioLastUpdatedAt = stamp(at); }
    public String getPrivateSettingsLastUpdatedAt() { return privateSettingsLastUpdatedAt; }
    public void setPrivateSettingsLastUpdatedAt(Long at) { this.privateSettingsLastUpdatedAt = stamp(at); }
    public String getSharedSettingsLastUpdatedAt() { return sharedSettingsLastUpdatedAt; }
    public void setSharedSettingsLastUpdatedAt(Long at) { this.sharedSettingsLastUpdatedAt = stamp(at); }
    public String getAccountContextLastUpdatedAt() { return accountContextLastUpdatedAt; }
    public void setAccountContextLastUpdatedAt(Long at) { this.accountContextLastUpdatedAt = stamp(at); }

    private static String stamp(Long at) {
        return at == null ? null : String.valueOf(at);
    }
}
