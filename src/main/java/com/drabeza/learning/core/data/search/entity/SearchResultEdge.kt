/*
 * Wraps the details of one course search result under a node field.
 */
package com.drabeza.learning.core.data.search.entity

data class SearchResultEdge(
        val node: SearchResultCourseDetails
)
