/*
 * GraphQL query for the user's concluded courses, with caching off.
 */
package com.drabeza.learning.core.data.mycourses.completed.query

import com.drabeza.learning.core.data.base.remote.query.GraphqlQuery

class FinishedCourseListQuery : GraphqlQuery() {

    /**
     * Unlike the load-more query, this sets no page size or cursor and asks for no pageInfo.
     */
    override val query = "{ userConcludedCourses {  edges { node { id scoresAverage userProgress title description " +
            "restriction sumClassesDurationSeconds bannerUrl thumbUrl category { id name } publisher { id displayName } " +
            "tags { id text } } cursor } } }"

    override val cacheTimeInMilliseconds: Long
        get() = 0L

}
