/*
 * Converts finished or unfinished course responses into MyCourse lists; both entry points extract
 * the edge list and share one conversion that turns node fields into display strings and scales
 * the score average down.
 */
package com.drabeza.learning.core.mycourses.repository

import com.drabeza.learning.core.data.mycourses.model.DataMyCourseDataCourses
import com.drabeza.learning.core.data.mycourses.model.DataMyCoursePageNode
import com.drabeza.learning.core.data.mycourses.model.DataMyFinishedCourse
import com.drabeza.learning.core.data.mycourses.model.DataMyUnfinishedCourse
import com.drabeza.learning.core.data.mycourses.model.Restriction
import com.drabeza.learning.core.database.PlayerException

internal object CourseMapper {

    /**
     * Used when a node has no score average, so such a course shows a rating of 0.0.
     */
    private const val DEFAULT_RATING = 0.0
    /**
     * Divisor for the score average; an average of 450 becomes 4.5, shown as "4.5".
     */
    private const val RATING_SCALE = 100.0

    fun mapUnfinished(response: DataMyUnfinishedCourse?):
            List<MyCourse> {
        return mapCourses(response?.data?.userUnfinishedCourses)
    }

    fun mapFinished(response: DataMyFinishedCourse?): List<MyCourse> {
        return mapCourses(response?.data?.userConcludedCourses)
    }

    private fun mapCourses(data: DataMyCourseDataCourses?): List<MyCourse> {
        // A null data, edge list, edge, node or required node field makes !! throw a
        // NullPointerException, which the catch rethrows as PlayerException; an empty edge list
        // yields an empty list.
        try {
            return data!!.edges!!.map { it ->
                val node: DataMyCoursePageNode = it!!.node!!
                val cursor = it.cursor
                MyCourse(
                    id = node.id!!,
                    title = node.title!!,
                    bannerUrl = node.bannerUrl!!,
                    durationHours = (node.durationHours!!.toString()),
                    rating = normalizeRating(node.scoresAverage?.toDouble()).toString(),
                    completedPercentage = node.userProgress.toString(),
                    isFree = node.restriction == Restriction.FREE,
                    lastRequestCursor = cursor
                )
            }
        } catch (e: NullPointerException) {
            throw PlayerException("Could not map uncompleted courses properly because of $e")
        }
    }

    private fun normalizeRating(rating: Double?): Double {
        return (rating?: DEFAULT_RATING) / RATING_SCALE
    }
}
