/*
 * One class asset: an id, a type string and two reassignable URLs.
 */
package com.drabeza.learning.core.data.course.model

data class DataCourseClassNodeAsset(
    val id: String?,
    val resourceType: String?,
    var resourceUrl: String?,
    var encResourceUrl: String?
) {

    /**
     * Named resourceType values; since the field is a plain String, any other value is still
     * accepted.
     */
    object ResourceType {
        const val DOCUMENT = "DOCUMENT"
        const val AUDIO = "AUDIO"
        const val QUIZ = "QUIZ"
    }

    object NotDownloadedValues {
        const val NOT_DOWNLOADED_RESOURCE_URL = "NOT_DOWNLOADED_RESOURCE_URL"
    }
}
