/*
 * Adapts VideoWatchedProgressParser to Func1 for use in an observable map, so a null or failed
 * DataVideoWatched surfaces as PlayerException.
 */
package com.drabeza.learning.core.domain.video.usecase

import com.drabeza.learning.core.domain.video.model.VideoWatchedProgressParser
import com.drabeza.learning.core.data.videoplayer.model.DataVideoWatched
import rx.functions.Func1

internal object WatchedProgressMapper : Func1<DataVideoWatched?, Int> {
    override fun call(dataVideoWatched: DataVideoWatched?): Int {
        return VideoWatchedProgressParser.parseProgress(dataVideoWatched)
    }
}
