/*
 * Looks up the user's certificate for a course and reports it as a CourseState. The repository's
 * single result is mapped by extractCertificateId. The work is subscribed on the IO scheduler and
 * the result is delivered on the Android main thread.
 */
package com.drabeza.learning.core.course.usecase

import com.drabeza.learning.core.course.domain.CourseRepository
import com.drabeza.learning.core.course.domain.CourseState
import com.drabeza.learning.core.data.course.model.DataFetchUserCertificate
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CourseCertificateFetcher(private val courseRepository: CourseRepository) {

    fun fetchCertificateId(courseId: String): Single<CourseState> {
        return courseRepository
                .fetchUserCertificateId(courseId)
                .map { extractCertificateId(it, courseId) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun extractCertificateId(certificate: DataFetchUserCertificate, courseId: String): CourseState {
        val certificateId = certificate
                .data
                ?.userCertificates
                ?.firstOrNull {
                    it.course?.id == courseId
                }
                ?.id
        return if (certificateId != null) {
            CourseState.CertificateFound(certificateId)
        } else {
            CourseState.NoCertificate
        }
    }
}
