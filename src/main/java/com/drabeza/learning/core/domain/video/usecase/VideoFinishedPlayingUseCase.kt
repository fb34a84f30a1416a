/*
 * Reports that a video finished playing through the repository and maps the reply to a progress
 * Int with WatchedProgressMapper, running on subscribeScheduler and delivering on
 * observeScheduler.
 */
package com.drabeza.learning.core.domain.video.usecase

import com.drabeza.learning.core.data.videoplayer.repository.VideoPlayerRepository
import rx.Observer
import rx.Scheduler
import rx.Subscription

class VideoFinishedPlayingUseCase(
        private val repository: VideoPlayerRepository,
        private val subscribeScheduler: Scheduler,
        private val observeScheduler: Scheduler
) {
    fun pushVideoFinished(videoId: String, observer: Observer<Int>): Subscription {
        val observable = repository.pushVideoFinishedPlaying(videoId)
        // A PlayerException thrown during mapping arrives at the observer as onError.
        val trackerDisposable = observable.map(WatchedProgressMapper)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(observer)

        return trackerDisposable
    }
}
