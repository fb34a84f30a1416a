/*
 * Saves the user's name, then the course rating as a RatedCourse, and emits whether the save
 * response carries an opinion id. andThen moves on to the opinion only after the name save
 * completes, so a failed name save skips it. The work runs on the io scheduler, and the result
 * arrives on the Android main thread.
 */
package com.drabeza.learning.core.opinion

import com.drabeza.learning.core.certificate.model.CertificateRepository
import com.drabeza.learning.core.certificate.model.RatedCourse

import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class OpinionSubmitter(private val repository: CertificateRepository) {

    fun saveUserNameAndOpinion(name: String, courseId: String, comment: String, score: Int): Single<Boolean> {
        return repository
                .saveUserName(name)
                .andThen(repository.saveOpinion(RatedCourse(courseId, comment, score)))
                .map(OpinionSavedFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
