/*
 * Top-level shape of a category query response, holding only nullable data.
 */
package com.drabeza.learning.core.data.showcase.category.entity

data class CategoryDataEntity(

        val data: CategoryDataCategoriesEntity?
)
