package kiwi.internal;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

import java.util.Set;

/** The body of /tags/set. */
@KeepGettersSetters
public class TagsRequest {
    private String userId;
    private String appInstallId;
    private Set<String> tags;

    public String getUserId() { return userId; }
    public TagsRequest withUserId(String userId) { this.userId = userId; return this; }
    public String getAppInstallId() { return appInstallId; }
    public TagsRequest withAppInstallId(String appInstallId) { this.appInstallId = appInstallId; return this; }
    public Set<String> getTags() { return tags; }
    public TagsRequest withTags(Set<String> tags) { this.tags = tags; return this; }
}
