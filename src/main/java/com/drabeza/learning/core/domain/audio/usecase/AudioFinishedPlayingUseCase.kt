/*
 * Reports that an audio finished playing through the repository and maps the reply to a progress
 * Int with AudioWatchedProgressMapper, running on the subscribe scheduler and delivering on the
 * observe scheduler.
 */
package com.drabeza.learning.core.domain.audio.usecase

import com.drabeza.learning.core.data.audioplayer.repository.AudioPlayerRepository
import rx.Observer
import rx.Scheduler
import rx.Subscription

class AudioFinishedPlayingUseCase(
        private val repository: AudioPlayerRepository,
        private val audioPlayerSubscribeScheduler: Scheduler,
        private val audioPlayerObserveScheduler: Scheduler
) {
    fun pushAudioFinished(audioId: String, observer: Observer<Int>): Subscription {
        val observable = repository.pushAudioFinishedPlaying(audioId)
        val trackerDisposable = observable
                .map(AudioWatchedProgressMapper)
                .subscribeOn(audioPlayerSubscribeScheduler)
                .observeOn(audioPlayerObserveScheduler)
                .subscribe(observer)

        return trackerDisposable
    }
}
