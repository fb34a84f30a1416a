/*
 * Fetches one page of courses from the learning server and turns the response into a CourseList.
 * fetchCourseList packs its paging arguments into a CourseListQuery. The private remote method
 * then builds an API client, sends that query, and hands the course edges and the next-page flag
 * to the injected mapper.
 */
package com.drabeza.learning.core.data.showcase.courselist.repository

import com.drabeza.learning.core.courselist.model.CourseList
import com.drabeza.learning.core.courselist.model.CourseListItem
import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import com.drabeza.learning.core.data.showcase.courselist.mapper.CourseListMapper
import com.drabeza.learning.core.data.showcase.courselist.query.CourseListQuery
import rx.Observable

class CourseListDataRepository(
    private val mapper: CourseListMapper
) : CourseListItem {

    override fun fetchCourseList(
        limit: Int,
        cursor: String?,
        instructorUUID: String?
    ): Observable<CourseList> {
        return fetchCourseListFromRemote(
            CourseListQuery(
                queryLimit = limit,
                lastEdgeCursor = cursor,
                categoryId = instructorUUID
            )
        )
    }

    private fun fetchCourseListFromRemote(query: CourseListQuery): Observable<CourseList> {
        // A new API client is built on every call. When the response has no data or no courses,
        // the let block is skipped and the emitted value is null.
        return LearningServerAPIBuilder().build()
            .queryCourses(query)
            .map { graphqlCourses ->
                graphqlCourses.data?.courses?.let { coursesEntity ->
                    mapper.transform(
                        coursesEntity.edges?.listIterator(),
                        coursesEntity.pageInfo?.hasNextPage
                    )
                }
            }
    }
}
