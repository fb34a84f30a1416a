package kiwi.internal;

import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** The body of /media/track. */
@KeepGettersSetters
public class MediaAttributionRequest {
    private String userId;
    private String installId;
    private MediaInfo mediaInfo;

    public String getUserId() { return userId; }
    public MediaAttributionRequest withUserId(String userId) { this.userId = userId; return this; }
    public String getInstallId() { return installId; }
    public MediaAttributionRequest withInstallId(String installId) { this.installId = installId; return this; }
    public MediaInfo getMediaInfo() { return mediaInfo; }
    public MediaAttributionRequest withMediaInfo(MediaInfo mediaInfo) { this.mediaInfo = mediaInfo; return this; }
}
