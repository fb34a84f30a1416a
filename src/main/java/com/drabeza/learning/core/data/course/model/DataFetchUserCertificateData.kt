/*
 * Holds the nullable list of user certificate items inside the payload.
 */
package com.drabeza.learning.core.data.course.model

data class DataFetchUserCertificateData(
    val userCertificates: List<DataFetchUserCertificateDataItem>?,
)
