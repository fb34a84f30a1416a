/*
 * Holds the details of one course found by search; scoresAverage is nullable, while every other
 * field is required.
 */
package com.drabeza.learning.core.data.search.entity

data class SearchResultCourseDetails(
        val id: String,
        val title: String,
        val restriction: String,
        val bannerUrl: String,
        val sumClassesDurationSeconds: Int,
        val scoresAverage: String?
) {
    val durationHours: Int
        get() = sumClassesDurationSeconds
}
