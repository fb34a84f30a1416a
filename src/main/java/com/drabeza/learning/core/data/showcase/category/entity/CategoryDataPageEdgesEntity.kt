/*
 * One page of category edges plus its paging info, both nullable.
 */
package com.drabeza.learning.core.data.showcase.category.entity

data class CategoryDataPageEdgesEntity(

        val pageInfo: CategoryPageInfoEntity?,
        val edges: List<CategoryEntity>?
)
