package internal;

import com.drabeza.kiwi.sdk.api.KiwiMediaManagement;
import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.api.model.media.TrackMediaStatus;
import com.drabeza.kiwi.sdk.media.model.MediaInfo;

import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import kiwi.internal.AsyncExecutor;
import kiwi.internal.Endpoint;

/** media(): the campaign this install came from, reported to /media/track. */
class MediaManagement implements KiwiMediaManagement {
    private static final String KEY = "session_media_info";

    private final KiwiBackend backend;

    MediaManagement(KiwiBackend backend) {
        this.backend = backend;
    }

    @Override
    public Future<MediaInfo> getSessionMediaInfo() {
        return AsyncExecutor.submit(new Callable<MediaInfo>() {
            @Override
            public MediaInfo call() {
                return backend.read(KEY, MediaInfo.class);
            }
        });
    }

    @Override
    public Future<TrackMediaStatus> track(final MediaInfo mediaInfo) {
        return AsyncExecutor.submit(new Callable<TrackMediaStatus>() {
            @Override
            public TrackMediaStatus call() {
                if (mediaInfo == null) {
                    return TrackMediaStatus.INVALID_PARAMETERS;
                }
                backend.write(KEY, mediaInfo);
                UserInfo userInfo = backend.userInfo();
                boolean sent = backend.json(backend.post("media-track", Endpoint.MEDIA_TRACK,
                        KiwiBackend.query("perform_install_attribution", "false"),
                        KiwiBackend.body(
                                "id", UUID.randomUUID().toString(),
                                "userId", userInfo.getUserId(),
                                "installId", userInfo.getAppInstallId(),
                                "mediaInfo", mediaInfo))) != null;
                return sent ? TrackMediaStatus.SUCCESS : TrackMediaStatus.UNKNOWN_ERROR;
            }
        });
    }
}
