package com.drabeza.learning.core.data.search.query

import com.drabeza.learning.core.course.model.SearchCourse.CourseType
import com.drabeza.learning.core.course.model.SearchCourse.SortOrder
import com.drabeza.learning.core.data.base.remote.query.GraphqlQuery

/**
 * Query that will be made to the server when searching for courses based on a text search
 * @param searchText text to search for
 * @param restriction filter the results based on their restrictions
 * @param order order in which the courses will be ordered when presented in the list
 * @param cursor cursor used as a base reference to continue fetching more data from the server in the
 * Relay Pagination
 * @param limit number of records to return
 */
class SearchQuery(searchText: String?, restriction: CourseType?, order: SortOrder?,
                  cursor: String?, limit: Int): GraphqlQuery() {

    /**
     * Built once when the query is constructed. Options left unset become empty strings, and the
     * extra spaces they leave are ignored by GraphQL.
     */
    override val query: String =
            "{ courses(text: \"${escape(searchText) ?: ""}\" ${setRestriction(restriction)} " +
                    "${setOrder(order)} ${setLimit(limit)} ${setCursor(cursor)}) " +
                    "{ pageInfo { hasNextPage endCursor } edges { node { id title restriction bannerUrl sumClassesDurationSeconds " +
                    "scoresAverage } } } }"

    /**
     * Escapes backslashes and quotes so the text stays inside the GraphQL string literal
     */
    private fun escape(param: String?): String? =
            param?.replace("\\", "\\\\")?.replace("\"", "\\\"")

    /**
     * Defines if searched course is paid or free
     */
    private fun setRestriction(param: CourseType?): String {
        // CourseType.all, matched by value, sends no restriction argument. The value goes in
        // unquoted.
        return param?.takeUnless { it.value == CourseType.all.value }
                ?.run { "restriction: ${param.value}" }
                ?: ""
    }

    /**
     * Defines in what order the courses will be presented
     */
    private fun setOrder(param: SortOrder?): String {
        // A null order leaves the argument out of the query.
        return param?.run { "order: ${param.value}"} ?: ""
    }

    /**
     * The limit is always sent as the Relay "first" argument.
     */
    private fun setLimit(param: Int): String = "first: $param"

    private fun setCursor(param: String?): String {
        // A null cursor fetches from the start; otherwise results continue after it.
        return param?.run{ "after: \"$this\"" } ?: ""
    }

    override val cacheTimeInMilliseconds: Long = 0
}
