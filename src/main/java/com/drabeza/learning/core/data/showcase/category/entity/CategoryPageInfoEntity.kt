/*
 * Paging flags and boundary cursors for one page of category edges.
 */
package com.drabeza.learning.core.data.showcase.category.entity

data class CategoryPageInfoEntity(

        val hasNextPage: Boolean?,
        val hasPreviousPage: Boolean?,
        val startCursor: String?,
        val endCursor: String?
)
