/*
 * Turns a server category response into a list of Category models, acting as the map step of the
 * presenter's Rx request.
 */
package com.drabeza.learning.core.showcase.category

import com.drabeza.learning.core.data.showcase.category.entity.CategoryDataEntity
import com.drabeza.learning.core.data.showcase.category.mapper.CategoryMapper
import com.drabeza.learning.core.category.Category
import rx.functions.Func1

object CategoryDataMapper : Func1<CategoryDataEntity, List<Category>> {

    /**
     * Any null along the path to edges becomes a null iterator, which is handed on to
     * CategoryMapper.
     */
    override fun call(categoryDataEntity: CategoryDataEntity): List<Category> =
        CategoryMapper.transformList(
            categoryDataEntity.data?.categories?.edges?.listIterator(),
            categoryDataEntity.data?.categories?.pageInfo?.hasNextPage!!
        )
}
