/*
 * Holds a course's details as nullable fields, with its category, publisher and tags, and its
 * paged classes, opinions and live classes nested as their own models.
 */
package com.drabeza.learning.core.data.course.model

data class DataCourseModel(
    val id: String?,
    val addedByUser: Boolean?,
    val userProgress: Int?,
    val title: String?,
    val description: String?,
    val restriction: String?,
    val bannerUrl: String?,
    val thumbUrl: String?,
    val sumClassesDurationSeconds: Int?,
    val category: DataCourseModelCategory?,
    val publisher: DataCourseModelPublisher?,
    val tags: List<DataCourseModelTag>?,
    val registeredUsersCount: Int?,
    val opinionsCount: Int?,
    val scoresAverage: Int?,
    val classes: DataCourseModelClass?,
    val opinions: DataCourseModelOpinion?,
    val liveClasses: DataCourseModelLiveClass?
) {
    /**
     * Returns sumClassesDurationSeconds unchanged, so it is null whenever that field is null.
     */
    val durationHours: Int?
        get() = this.sumClassesDurationSeconds
}
