/*
 * Fields of one course as read from the reply; every field may be null.
 */
package com.drabeza.learning.core.data.mycourses.model

data class DataMyCoursePageNode(val id: String?,
                                val title: String?,
                                val bannerUrl: String?,
                                val sumClassesDurationSeconds: Int?,
                                val scoresAverage: Int?,
                                val userProgress: Int?,
                                val restriction: String?) {

    /**
     * Returns sumClassesDurationSeconds unchanged, with no unit conversion, so 7200 seconds gives
     * 7200.
     */
    val durationHours: Int?
        get() = sumClassesDurationSeconds
}
