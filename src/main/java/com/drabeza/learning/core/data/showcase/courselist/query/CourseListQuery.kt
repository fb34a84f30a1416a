/*
 * Builds the GraphQL text for one page of courses when the instance is created, using the private
 * helpers for the root field and arguments. A null categoryId or lastEdgeCursor drops that
 * argument, while queryLimit is always sent as first. It also declares a five-minute cache time.
 */
package com.drabeza.learning.core.data.showcase.courselist.query

import com.drabeza.learning.core.data.base.remote.query.GraphqlQuery

import java.util.concurrent.TimeUnit

class CourseListQuery(
    val queryLimit: Int,
    val lastEdgeCursor: String?,
    val categoryId: String?
) : GraphqlQuery() {

    /**
     * Evaluated once at construction. With limit 10, cursor abc and no category it starts `{
     * courses: userOngoingCourses(  first:10 after:"abc" ) {`, the double space coming from the
     * empty category argument.
     */
    override val query: String = "{ ${courseListType()}" +
            "( ${categoryId()} ${first()} ${after()} ) { " +
            "pageInfo { " +
            "hasNextPage " +
            "hasPreviousPage " +
            "startCursor " +
            "endCursor " +
            "} " +
            "edges { " +
            "node { " +
            "id " +
            "title " +
            "description " +
            "restriction sumClassesDurationSeconds " +
            "bannerUrl " +
            "thumbUrl " +
            "category { " +
            "id name } " +
            "publisher { " +
            "id displayName " +
            "} " +
            "tags { " +
            "id text " +
            "} " +
            "registeredUsersCount " +
            "opinionsCount " +
            "scoresAverage } " +
            "cursor " +
            "} " +
            "} " +
            "}"

    /**
     * Returns an empty string when no cursor is set, so no after argument is sent; the raw string
     * keeps the quotes without escapes.
     */
    private fun after(): String {
        return lastEdgeCursor?.let { """after:"$it"""" }.orEmpty()
    }

    private fun categoryId(): String {
        return categoryId?.let { """categoryId:"$it"""" }.orEmpty()
    }

    private fun courseListType(): String {
        // A category switches the root field to courses; without one the query reads
        // userOngoingCourses under the courses alias the response is read by.
        return categoryId?.let { "courses" } ?: "courses: userOngoingCourses"
    }

    private fun first(): String {
        return """first:$queryLimit"""
    }

    override val cacheTimeInMilliseconds: Long
        get() = TimeUnit.MINUTES.toMillis(5L)
}
