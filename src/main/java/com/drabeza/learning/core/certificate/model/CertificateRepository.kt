/*
 * Backend calls for certificates: store the user's name, create a certificate for a course, and
 * save a rated opinion.
 */
package com.drabeza.learning.core.certificate.model

import com.drabeza.learning.core.data.certificate.model.DataAddCertificateResponse
import com.drabeza.learning.core.data.certificate.model.DataSavedUserOpinionResponse
import rx.Completable
import rx.Single

interface CertificateRepository {

    fun saveUserName(name: String): Completable

    fun generateCertificate(courseId: String): Single<DataAddCertificateResponse>

    fun saveOpinion(ratedCourse: RatedCourse): Single<DataSavedUserOpinionResponse>
}
