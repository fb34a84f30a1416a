/*
 * Reports a finished video through the learning server API's classVideoWatched call and returns
 * the resulting observable to the caller.
 */
package com.drabeza.learning.core.data.videoplayer.repository

import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import com.drabeza.learning.core.data.videoplayer.model.DataVideoWatched
import com.drabeza.learning.core.data.videoplayer.query.ClassVideoWatchedQuery
import rx.Observable

class VideoPlayerRepository {

    fun pushVideoFinishedPlaying(videoId : String) : Observable<DataVideoWatched> {
        // A new builder and API instance are made on every call, and nothing is kept between
        // calls.
        val serverAPIBuilder = LearningServerAPIBuilder()
        val learningServerAPI = serverAPIBuilder.build()
        return learningServerAPI.classVideoWatched(ClassVideoWatchedQuery(videoId))
    }

}
