package com.drabeza.learning.core.data.mycourses.uncompleted.query

import com.drabeza.learning.core.data.base.remote.query.GraphqlQuery

/**
 * Represents the query used to fetch user unfinished course data from the external server.
 */
class UnfinishedCourseListQuery : GraphqlQuery() {
    override val cacheTimeInMilliseconds: Long = 0L
    /**
     * Sends no `first` or `after` argument, so the server picks the page size and always starts
     * from the beginning.
     */
    override val query = """{ userUnfinishedCourses  { pageInfo { hasNextPage hasPreviousPage startCursor endCursor } edges { node { id scoresAverage userProgress title description restriction sumClassesDurationSeconds bannerUrl thumbUrl category { id name } publisher { id displayName } tags { id text } } cursor } } }"""
}
