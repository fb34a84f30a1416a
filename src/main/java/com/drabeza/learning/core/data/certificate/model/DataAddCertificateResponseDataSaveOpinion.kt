/*
 * Carries the nullable id returned when a certificate is added.
 */
package com.drabeza.learning.core.data.certificate.model

data class DataAddCertificateResponseDataSaveOpinion(
    val id: String?
)
