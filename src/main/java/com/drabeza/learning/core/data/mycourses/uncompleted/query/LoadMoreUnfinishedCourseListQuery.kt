/*
 * Builds a GraphQL request for the next page of the user's unfinished courses. It starts after the
 * given cursor and asks for ten items plus page info, with a zero cache time.
 */
package com.drabeza.learning.core.data.mycourses.uncompleted.query

import com.drabeza.learning.core.data.base.remote.query.GraphqlQuery

/**
 * Represents the query used to fetch more unfinished course data from the external server.
 */
class LoadMoreUnfinishedCourseListQuery(val cursor: String) : GraphqlQuery() {
    override val cacheTimeInMilliseconds: Long = 0L

    /**
     * The cursor is inserted unescaped between quotes. The reply's pageInfo.endCursor and each
     * edge's cursor supply values for the next request.
     */
    override val query = """{ userUnfinishedCourses (first: ${DefaultValues.numberOfUnfinishedCoursesLoadedPerRequest} after: "${cursor}") { pageInfo { hasNextPage hasPreviousPage startCursor endCursor } edges { node { id scoresAverage userProgress title description restriction sumClassesDurationSeconds bannerUrl thumbUrl category { id name } publisher { id displayName } tags { id text } } cursor } } }"""

    object DefaultValues {
        const val numberOfUnfinishedCoursesLoadedPerRequest = 10
    }
}
