package com.drabeza.learning.core.course.domain

/**
 * Result of a certificate lookup: either its id or no certificate.
 */
sealed class CourseState {
    class CertificateFound(val certificateId: String) : CourseState()
    object NoCertificate : CourseState()
}
