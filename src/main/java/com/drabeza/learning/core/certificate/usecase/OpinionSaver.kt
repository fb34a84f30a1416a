/*
 * Saves a course rating and tells the caller's observer whether the response held an opinion id,
 * working and delivering on the injected schedulers.
 */
package com.drabeza.learning.core.certificate.usecase

import com.drabeza.learning.core.certificate.model.CertificateRepository
import com.drabeza.learning.core.certificate.model.RatedCourse
import rx.Observer
import rx.Scheduler
import rx.Subscription

class OpinionSaver(
    private val repository: CertificateRepository,
    private val subscribeScheduler: Scheduler,
    private val observeScheduler: Scheduler
) {

    /**
     * Repository errors reach the observer's onError, and the returned Subscription lets the
     * caller cancel.
     */
    fun saveRatedCourse(ratedCourse: RatedCourse, subscriber: Observer<Boolean>): Subscription =
        repository.saveOpinion(ratedCourse)
            .map(OpinionSavedMapper)
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .subscribe(subscriber)
}
