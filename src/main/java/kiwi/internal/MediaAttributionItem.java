package kiwi.internal;

import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** One media attribution waiting to be reported; equal items share the id. */
@KeepGettersSetters
public class MediaAttributionItem {
    private String id;
    private boolean performInstallAttribution;
    private MediaInfo mediaInfo;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public MediaAttributionItem withId(String id) { this.id = id; return this; }
    public boolean isPerformInstallAttribution() { return performInstallAttribution; }
    public void setPerformInstallAttribution(boolean perform) { this.performInstallAttribution = perform; }
    public MediaAttributionItem withPerformInstallAttribution(boolean perform) { this.performInstallAttribution = perform; return this; }
    public MediaInfo getMediaInfo() { return mediaInfo; }
    public void setMediaInfo(MediaInfo mediaInfo) { this.mediaInfo = mediaInfo; }
    public MediaAttributionItem withMediaInfo(MediaInfo mediaInfo) { this.mediaInfo = mediaInfo; return this; }

    @Override
    public boolean equals(Object other) {
        return other instanceof MediaAttributionItem && id != null && id.equals(((MediaAttributionItem) other).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return "MediaAttributionItem{id=" + id + ", performInstallAttribution=" + performInstallAttribution + ", mediaInfo=" + mediaInfo + "}";
    }
}
