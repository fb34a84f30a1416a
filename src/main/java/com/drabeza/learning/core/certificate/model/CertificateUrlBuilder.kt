/*
 * Builds a certificate URL by appending the id to a fixed base.
 */
package com.drabeza.learning.core.certificate.model

object CertificateUrlBuilder {
    fun buildUrl(certificateId: String) = "https://learning.example/certificate/$certificateId"
}
