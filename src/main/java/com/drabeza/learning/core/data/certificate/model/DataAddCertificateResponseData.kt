/*
 * Wraps the nullable addCertificate result inside the certificate-add response payload.
 */
package com.drabeza.learning.core.data.certificate.model

data class DataAddCertificateResponseData(
    val addCertificate: DataAddCertificateResponseDataSaveOpinion?
)
