/*
 * Builds a Showcase from category entities. It maps each one, in iterator order, through
 * CategoryMapper with the flag set to true.
 */
package com.drabeza.learning.core.data.showcase.base.mapper

import com.drabeza.learning.core.category.Category
import com.drabeza.learning.core.data.showcase.category.entity.CategoryEntity
import com.drabeza.learning.core.data.showcase.category.mapper.CategoryMapper
import com.drabeza.learning.core.showcase.model.Showcase

object ShowcaseMapper {

    /**
     * Transforms a list of [CategoryEntity] into a [Showcase]
     */
    fun transform(iterator: ListIterator<CategoryEntity>?): Showcase {
        // A null iterator gives a Showcase with an empty category list.
        val categories = mutableListOf<Category>()
        iterator?.forEach { categories.add(CategoryMapper.transform(it, true)) }

        return Showcase(categories)
    }
}
