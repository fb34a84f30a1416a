/*
 * GraphQL query for the concluded courses after a given cursor. It also asks for pageInfo, so the
 * caller can tell whether more pages remain and which cursor to send next.
 */
package com.drabeza.learning.core.data.mycourses.completed.query

import com.drabeza.learning.core.data.base.remote.query.GraphqlQuery

class LoadMoreFinishedCourseListQuery(cursor: String) : GraphqlQuery() {

    /**
     * For cursor abc the text reads userConcludedCourses (first: 10 after: "abc"), with the size
     * taken from DefaultValues.
     */
    override val query = "{ userConcludedCourses (first: ${DefaultValues.numberOfFinishedCoursesLoadedPerRequest} after: " +
            "\"$cursor\") { pageInfo { hasNextPage hasPreviousPage startCursor endCursor } edges { node { id " +
            "scoresAverage userProgress title description restriction sumClassesDurationSeconds bannerUrl thumbUrl " +
            "category { id name } publisher { id displayName } tags { id text } } cursor } } }"

    override val cacheTimeInMilliseconds = 0L

    object DefaultValues {
        const val numberOfFinishedCoursesLoadedPerRequest = 10
    }
}
