/*
 * Turns course-list edges into a CourseList. Each edge from the iterator goes through the private
 * transform, and edges with no node are dropped, so there may be fewer courses than edges.
 */
package com.drabeza.learning.core.data.showcase.courselist.mapper

import com.drabeza.learning.core.category.CategoryCourse
import com.drabeza.learning.core.courselist.model.CourseList
import com.drabeza.learning.core.data.showcase.courselist.entity.CourseListDetailsTagEntity
import com.drabeza.learning.core.data.showcase.courselist.entity.CourseListEntity

object CourseListMapper {

    /**
     * A null node yields null, and the edge cursor becomes the course's last argument.
     */
    private fun transform(data: CourseListEntity): CategoryCourse? {
        return data.node?.let {
            CategoryCourse(
                it.id,
                it.title,
                it.bannerUrl,
                false,
                it.durationHours.toString(),
                it.restriction == "PREMIUM",
                transformTags(it.tags).orEmpty(),
                it.userProgress ?: 0,
                it.scoresAverage.toFloat() / 100.0f,
                data.cursor
            )
        }
    }

    fun transform(iterator: ListIterator<CourseListEntity>?, hasMoreItems: Boolean?): CourseList {
        val courses = mutableListOf<CategoryCourse>()
        // A null iterator gives an empty list, and forEach leaves the iterator exhausted.
        iterator?.forEach { entity -> transform(entity)?.let { courses.add(it) } }
        return CourseList(
            courses = courses,
            hasMoreItems = hasMoreItems ?: CourseList.DEFAULT_HAS_MORE_ITEMS
        )
    }

    private fun transformTags(tags: List<CourseListDetailsTagEntity>?): String? {
        // Only the first tag's text counts, so a null or empty list gives null.
        return tags?.firstOrNull()?.text
    }
}
