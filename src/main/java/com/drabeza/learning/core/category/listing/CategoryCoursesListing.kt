/*
 * Contract for loading one page of a category's courses from a page size, an after value, a
 * category id, a created flag and an optional filter.
 */
package com.drabeza.learning.core.category.listing

import com.drabeza.learning.core.course.model.SearchCourse
import com.drabeza.learning.core.data.category.query.CategoryCoursesQuery
import rx.Observable

interface CategoryCoursesListing {

    fun fetchCourses(
        first: Int,
        after: String?,
        categoryId: String,
        created: Boolean,
        filter: CategoryCoursesQuery.CategoryCoursesFilter?
    ): Observable<List<SearchCourse>>
}
