/*
 * Holds one certificate's id and a nullable nested course reference.
 */
package com.drabeza.learning.core.data.course.model

data class DataFetchUserCertificateDataItem(
    val id: String?,
    val course: DataFetchUserCertificateDataItemCourse?,
)
