package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.media.TrackMediaStatus;
import com.drabeza.kiwi.sdk.media.model.MediaInfo;

import java.util.concurrent.Callable;

/**
 * Wraps one track-status lookup so it can be submitted to an executor.
 */
class TrackStatusCallable implements Callable<TrackMediaStatus> {
    final MediaManagementImpl owner;
    final MediaInfo mediaInfo;

    TrackStatusCallable(MediaManagementImpl m, MediaInfo mediaInfo) {
        this.owner = m;
        this.mediaInfo = mediaInfo;
    }

    public TrackMediaStatus fetchTrackStatus() throws Exception {
        return this.owner.mediaService.trackMedia(this.mediaInfo);

    }

    @Override
    public TrackMediaStatus call() throws Exception {
        return fetchTrackStatus();
    }
}
