/*
 * Saves the user's name through the certificate repository, subscribing on the IO scheduler and
 * reporting completion or error on the Android main thread.
 */
package com.drabeza.learning.core.user.save

import com.drabeza.learning.core.certificate.model.CertificateRepository
import rx.Completable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SaveUserNameUseCase(private val repository: CertificateRepository) {

    fun save(name: String): Completable {
        return repository
            .saveUserName(name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
