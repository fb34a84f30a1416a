/*
 * Outermost wrapper of the certificate payload, holding a single nullable data field.
 */
package com.drabeza.learning.core.data.course.model

data class DataFetchUserCertificate(
    val data: DataFetchUserCertificateData?,
)
