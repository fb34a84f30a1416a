package com.drabeza.learning.core.course.domain

/**
 * Result of a certificate lookup: either its id or no certificate; or of a course load: success
 * or an error message.
 */
sealed class CourseState {
    class CertificateFound(val certificateId: String) : CourseState()
    object NoCertificate : CourseState()
    object Success : CourseState()
    class Error(val message: String) : CourseState()
}
