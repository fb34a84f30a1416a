/*
 * Fetches one page of a category's courses as an Rx Observable. A CategoryCoursesQuery is sent
 * through a newly built server API, and SearchDataMapper turns the reply into SearchCourse items.
 * The mapper also gets the page's hasNextPage flag and endCursor.
 */
package com.drabeza.learning.core.data.category.repository

import com.drabeza.learning.core.category.listing.CategoryCoursesListing
import com.drabeza.learning.core.course.model.SearchCourse
import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import com.drabeza.learning.core.data.category.query.CategoryCoursesQuery
import com.drabeza.learning.core.data.search.mapper.SearchDataMapper
import rx.Observable

class CategoryCoursesDataRepository(
    val mapper: SearchDataMapper
) : CategoryCoursesListing {

    override fun fetchCourses(
        first: Int,
        after: String?,
        categoryId: String,
        created: Boolean,
        filter: CategoryCoursesQuery.CategoryCoursesFilter?
    ): Observable<List<SearchCourse>> {
        // A new API client is built on every call, and the query takes after as its fourth
        // argument rather than second.
        return LearningServerAPIBuilder().build().queryCategoryCourses(CategoryCoursesQuery(first, categoryId, created, after, filter)).map {
            // If any level of the data chain is null, null is passed to the mapper instead of
            // throwing here.
            mapper.transform(
                it.data?.courses?.edges?.iterator(),
                it.data?.courses?.pageInfo?.hasNextPage,
                it.data?.courses?.pageInfo?.endCursor
            )
        }
    }
}
