/*
 * One edge in a category page: a category node and its cursor.
 */
package com.drabeza.learning.core.data.showcase.category.entity

data class CategoryEntity(

        val node: CategoryDetailsEntity?,
        val cursor: String?
)
