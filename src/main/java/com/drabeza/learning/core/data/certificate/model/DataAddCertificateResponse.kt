/*
 * Holds a certificate-add response with a nullable payload and untyped, nullable errors.
 */
package com.drabeza.learning.core.data.certificate.model

data class DataAddCertificateResponse(
    val data: DataAddCertificateResponseData?,
    val errors: Any?
)
