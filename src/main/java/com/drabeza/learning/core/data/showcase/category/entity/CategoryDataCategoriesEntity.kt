/*
 * Wraps the paged categories connection held in the response's data field.
 */
package com.drabeza.learning.core.data.showcase.category.entity

data class CategoryDataCategoriesEntity(

        val categories: CategoryDataPageEdgesEntity?
)
