/*
 * Result of certificate generation: either a found id or none.
 */
package com.drabeza.learning.core.certificate.model

sealed class CertificateResult {
    class CertificateFound(val certificateId: String) : CertificateResult()

    object CertificateNotFound : CertificateResult()
}
