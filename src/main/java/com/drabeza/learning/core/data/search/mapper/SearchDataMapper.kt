/*
 * Converts paged search results from two sources, search result edges and course list entities,
 * into SearchCourse items. Each public transform walks its iterator and maps every element through
 * a private per-item transform. That transform stamps the page's hasNextPage (null becomes false)
 * and endCursor onto every course, so the caller can ask for the next page. Scores arrive scaled
 * by 100 and are divided down into a rating string.
 */
package com.drabeza.learning.core.data.search.mapper

import com.drabeza.learning.core.course.model.SearchCourse
import com.drabeza.learning.core.course.model.SearchCourse.CourseType
import com.drabeza.learning.core.data.search.entity.SearchResultCourseDetails
import com.drabeza.learning.core.data.search.entity.SearchResultEdge
import com.drabeza.learning.core.data.showcase.courselist.entity.CourseListDetailsEntity
import com.drabeza.learning.core.data.showcase.courselist.entity.CourseListEntity

object SearchDataMapper {

    /**
     * Given a [SearchResultEdge], transforms into [SearchCourse]
     * @return transformed courses list
     */
    fun transform(iterator: ListIterator<SearchResultEdge>?, hasNextPage: Boolean?,
    endCursor: String?): List<SearchCourse> {
        val courses = mutableListOf<SearchCourse>()
        // A null iterator yields an empty list, and items keep the iterator's order.
        iterator?.forEach {
            courses.add(transform(it, hasNextPage, endCursor))
        }

        return courses
    }

    private fun transform(courseResult: SearchResultEdge, hasNextPage: Boolean?,
    endCursor: String?): SearchCourse
            = courseResult.node.let {
                // A course counts as free only when its restriction equals the free type's value.
                SearchCourse(it.id, it.title, it.restriction == CourseType.free.value,
                it.bannerUrl, it.durationHours.toString(), calculateRating(it),
                hasNextPage ?: false, endCursor)
            }

    /**
     * Given an [Iterator] of [CourseListEntity], will transform it into a [List] of [SearchCourse]
     */
    fun transform(iterator: Iterator<CourseListEntity>?, hasNextPage: Boolean?,
        endCursor: String?):
            List<SearchCourse> {
        val courses = mutableListOf<SearchCourse>()
        iterator?.forEach {
            courses.add(transform(it, hasNextPage, endCursor))
        }
        return courses
    }

    private fun transform(courseListEntity: CourseListEntity, hasNextPage: Boolean?, endCursor: String?): SearchCourse
            = courseListEntity.node.let {
                // The node may be null, and then id, title and the free flag come out null. A
                // missing score maps to "0.0"; a score of 450 becomes 4.5f, giving "4.5".
                SearchCourse(it?.id, it?.title, it?.restriction?.equals(CourseType.free),
                it?.bannerUrl, it?.durationHours.toString(), ((it?.scoresAverage?.toFloat() ?: 0.0f) / 100).toString(),
                hasNextPage ?: false, endCursor)
            }

    /**
     * A score of 450 gives 450 / 100.0 = "4.5", and a missing score gives "0.0".
     */
    private fun calculateRating(course: SearchResultCourseDetails): String {
        return if(course.scoresAverage != null) {
            (course.scoresAverage.toDouble() / 100.0).toString()
        } else "0.0"
    }
}
