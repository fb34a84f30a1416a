/*
 * One tag attached to a category, with an id and display text.
 */
package com.drabeza.learning.core.data.showcase.category.entity

data class CategoryTagEntity(

        val id: String?,
        val text: String?
)
