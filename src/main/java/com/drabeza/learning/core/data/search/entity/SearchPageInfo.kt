/*
 * Pagination state: whether more results follow, and the cursor ending this page.
 */
package com.drabeza.learning.core.data.search.entity

data class SearchPageInfo(
        val hasNextPage: Boolean,
        val endCursor: String
)
