/*
 * Exposes media lookup and tracking as Futures. Each call wraps its work in a Callable handed to
 * AsyncExecutor.submit, and those callables reach back into this object's MediaAttributionTracker.
 */
package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiMediaManagement;
import com.drabeza.kiwi.sdk.api.model.media.TrackMediaStatus;
import com.drabeza.kiwi.sdk.media.model.MediaInfo;

import java.util.concurrent.Future;

public class MediaManagementImpl implements KiwiMediaManagement {

    /**
     * Package-private so MediaInfoCallable can read it directly; obtained once per instance from
     * MediaAttributionTracker.getInstance.
     */
    MediaAttributionTracker mediaService;
    private Context context;

    public MediaManagementImpl(Context context) {
        this.context = context;
        mediaService = MediaAttributionTracker.getInstance(context);
    }

    @Override
    public Future<MediaInfo> getSessionMediaInfo() {
        return AsyncExecutor.submit(new MediaInfoCallable(this));
    }

    @Override
    public Future<TrackMediaStatus> track(MediaInfo mediaInfo) {
        return AsyncExecutor.submit(new TrackStatusCallable(this, mediaInfo));
    }
}
