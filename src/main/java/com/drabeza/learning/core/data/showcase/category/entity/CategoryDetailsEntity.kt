/*
 * Fields of one category: id, name, banner URL and tags.
 */
package com.drabeza.learning.core.data.showcase.category.entity

data class CategoryDetailsEntity(

        val id: String?,
        val name: String?,
        val bannerUrl: String?,
        val tags: List<CategoryTagEntity>?
)
