/*
 * Carries the nullable id returned when a user opinion is saved.
 */
package com.drabeza.learning.core.data.certificate.model

data class DataSavedUserOpinionResponseSaveOpinion(
    val id: String?
)
