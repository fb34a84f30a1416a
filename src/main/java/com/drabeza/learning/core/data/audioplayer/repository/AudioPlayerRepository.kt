/*
 * Reports that an audio asset finished playing by sending the classAssetViewed mutation through a
 * learning server client.
 */
package com.drabeza.learning.core.data.audioplayer.repository

import com.drabeza.learning.core.data.audioplayer.model.DataAssetViewed
import com.drabeza.learning.core.data.audioplayer.query.ClassAssetViewedQuery
import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder

import rx.Observable

class AudioPlayerRepository {

    /**
     * Builds a new client on every call; the request is sent only once the returned Observable is
     * subscribed.
     */
    fun pushAudioFinishedPlaying(audioId: String): Observable<DataAssetViewed>
            = LearningServerAPIBuilder().build().classAssetViewed(ClassAssetViewedQuery(audioId))

}
