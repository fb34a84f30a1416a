/*
 * Holds one course as ready-to-show strings plus the paging cursor of the edge it came from, with
 * value equality written out by hand over all eight properties.
 */
package com.drabeza.learning.core.mycourses.repository

class MyCourse(
    val id: String,
    val title: String,
    val bannerUrl: String,
    val durationHours: String,
    val rating: String,
    val completedPercentage: String,
    val isFree: Boolean,
    val lastRequestCursor: String?
) {

    /**
     * Single-method listener for receiving one course at a time.
     */
    interface CourseCallback {
        fun onCourse(myCourse: MyCourse)
    }

    /**
     * Courses are equal only when every property matches, including the cursor, so the same id
     * seen on two pages with different cursors compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyCourse) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (bannerUrl != other.bannerUrl) return false
        if (durationHours != other.durationHours) return false
        if (rating != other.rating) return false
        if (completedPercentage != other.completedPercentage) return false
        if (isFree != other.isFree) return false
        if (lastRequestCursor != other.lastRequestCursor) return false
        return true
    }

    /**
     * Combines the same eight properties with the usual multiply-by-31 scheme, keeping it
     * consistent with equals; true counts as 1 and a null cursor as 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + bannerUrl.hashCode()
        result = 31 * result + durationHours.hashCode()
        result = 31 * result + rating.hashCode()
        result = 31 * result + completedPercentage.hashCode()
        result = 31 * result + (if (isFree) 1 else 0)
        result = 31 * result + (lastRequestCursor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MyCourse(id=$id, title=$title, bannerUrl=$bannerUrl, durationHours=$durationHours, rating=$rating, completedPercentage=$completedPercentage, isFree=$isFree, lastRequestCursor=$lastRequestCursor)"
    }


}
