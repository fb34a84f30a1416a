/*
 * Holds only a nullable course id for a certificate item.
 */
package com.drabeza.learning.core.data.course.model

data class DataFetchUserCertificateDataItemCourse(
    val id: String?,
)
