/*
 * Holds an opinion-save response with a nullable payload and untyped, nullable errors.
 */
package com.drabeza.learning.core.data.certificate.model

data class DataSavedUserOpinionResponse(
    val data: DataSavedUserOpinionResponseData?,
    val errors: Any?
)
