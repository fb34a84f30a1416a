/*
 * Implements the certificate repository by wrapping each call in a GraphQL query object and
 * passing it to the learning server API. Generating a certificate and saving an opinion return the
 * server's response as a Single. Saving a user name discards the response and only signals
 * completion or error.
 */
package com.drabeza.learning.core.data.certificate.repository

import com.drabeza.learning.core.certificate.model.CertificateRepository
import com.drabeza.learning.core.certificate.model.RatedCourse
import com.drabeza.learning.core.data.base.remote.LearningServerAPI
import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import com.drabeza.learning.core.data.certificate.model.DataAddCertificateResponse
import com.drabeza.learning.core.data.certificate.model.DataSavedUserOpinionResponse
import com.drabeza.learning.core.data.certificate.query.AddCertificateQuery
import com.drabeza.learning.core.data.certificate.query.SaveUserOpinionQuery
import com.drabeza.learning.core.data.signup.query.SaveUserNameQuery

import rx.Completable
import rx.Single

class CertificateDataRepository : CertificateRepository {

    /**
     * Built on first use, so constructing the repository does no API setup.
     */
    private val learningServerApi: LearningServerAPI by lazy { LearningServerAPIBuilder().build() }

    override fun generateCertificate(courseId: String): Single<DataAddCertificateResponse> =
            learningServerApi.mutationAddCertificate(AddCertificateQuery(courseId))

    override fun saveOpinion(ratedCourse: RatedCourse): Single<DataSavedUserOpinionResponse> =
            learningServerApi.saveUserOpinion(SaveUserOpinionQuery(ratedCourse.id, ratedCourse.comment, ratedCourse.score))

    /**
     * toCompletable drops the emitted value and keeps only success or failure.
     */
    override fun saveUserName(userName: String): Completable = learningServerApi.saveUserNameRx(SaveUserNameQuery(userName)).toCompletable()
}
