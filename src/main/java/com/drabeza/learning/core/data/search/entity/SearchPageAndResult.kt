/*
 * One page of course search results: pagination info plus result edges.
 */
package com.drabeza.learning.core.data.search.entity

data class SearchPageAndResult(
        val pageInfo: SearchPageInfo,
        val edges: List<SearchResultEdge>
)
