package com.drabeza.kiwi.sdk.api;

import com.drabeza.kiwi.sdk.api.model.media.TrackMediaStatus;
import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import java.util.concurrent.Future;

/** The campaign this install came from. */
@Keep
public interface KiwiMediaManagement {
    Future<MediaInfo> getSessionMediaInfo();
    
    Future<TrackMediaStatus> track(MediaInfo mediaInfo);
}
