/*
 * Pulls the category edge list out of a decoded category response, for use as an RxJava map step.
 */
package com.drabeza.learning.core.data.showcase.base.repository

import com.drabeza.learning.core.data.showcase.category.entity.CategoryDataEntity
import com.drabeza.learning.core.data.showcase.category.entity.CategoryEntity
import rx.functions.Func1

internal object CategoryEdgesExtractor : Func1<CategoryDataEntity, List<CategoryEntity>?> {
    override fun call(response: CategoryDataEntity): List<CategoryEntity>? {
        // Yields null if data, categories or edges is missing, rather than throwing.
        return response.data?.categories?.edges
    }
}
