/*
 * Wraps the nullable saveOpinion result inside the opinion-save response payload.
 */
package com.drabeza.learning.core.data.certificate.model

data class DataSavedUserOpinionResponseData(
    val saveOpinion: DataSavedUserOpinionResponseSaveOpinion?
)
