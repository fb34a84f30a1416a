/*
 * Fetches course search results from the learning server and maps them into SearchCourse items.
 * Each call builds a new API client and sends a SearchQuery made from the caller's text,
 * restriction, order, cursor and limit. It then maps the response's edges and pageInfo through the
 * injected mapper.
 */
package com.drabeza.learning.core.data.search.repository

import com.drabeza.learning.core.course.model.CourseRepository
import com.drabeza.learning.core.course.model.SearchCourse
import com.drabeza.learning.core.course.model.SearchCourse.CourseType
import com.drabeza.learning.core.course.model.SearchCourse.SortOrder
import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import com.drabeza.learning.core.data.search.mapper.SearchDataMapper
import com.drabeza.learning.core.data.search.query.SearchQuery

import rx.Observable

class SearchDataRepository(val mapper: SearchDataMapper): CourseRepository {
    override fun searchForCourses(searchText: String?, restriction: CourseType,
                                  order: SortOrder, cursor: String?, limit: Int):
            Observable<List<SearchCourse>> {

        return LearningServerAPIBuilder().build().searchForCourse(
                SearchQuery(searchText, restriction, order, cursor, limit))
                .map {
                    // The endCursor copied onto each course is the value a later call passes back
                    // as cursor to continue the list.
                    mapper.transform(it.data.courses.edges.listIterator(),
                            it.data.courses.pageInfo.hasNextPage, it.data.courses.pageInfo.endCursor)
                }
    }
}
