/*
 * Saves the user's name, then asks for a certificate for the course and maps the response to found
 * or not found, working on the IO scheduler and delivering on the main thread.
 */
package com.drabeza.learning.core.certificate.usecase

import com.drabeza.learning.core.certificate.model.CertificateRepository
import com.drabeza.learning.core.certificate.model.CertificateResult
import com.drabeza.learning.core.data.certificate.model.DataAddCertificateResponse
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CertificateGenerator(private val repository: CertificateRepository) {

    fun generateCertificate(name: String, courseId: String): Single<CertificateResult> =
        repository.saveUserName(name)
            .andThen(repository.generateCertificate(courseId))
            .map(CertificateResultMapper(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * A null at any step of the path gives CertificateNotFound.
     */
    internal fun extractCertificate(response: DataAddCertificateResponse?): CertificateResult =
        response?.data?.addCertificate?.id?.let {
            CertificateResult.CertificateFound(it)
        } ?: CertificateResult.CertificateNotFound
}
