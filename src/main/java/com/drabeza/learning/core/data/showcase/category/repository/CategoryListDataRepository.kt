/*
 * Serves CategoryService by sending a CategoryQuery to the learning server and mapping the reply
 * into Category lists. Each fetch builds a new API client, asks for one page of pageSize items
 * after nextCursor, and passes the page's hasNextPage flag to every mapped Category.
 */
package com.drabeza.learning.core.data.showcase.category.repository

import com.drabeza.learning.core.category.Category
import com.drabeza.learning.core.category.CategoryService
import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import com.drabeza.learning.core.data.showcase.category.mapper.CategoryMapper
import com.drabeza.learning.core.data.showcase.category.query.CategoryQuery

import rx.Observable

class CategoryListDataRepository(val mapper: CategoryMapper) : CategoryService {

    override fun fetchCategories(pageSize: Int, nextCursor: String?): Observable<List<Category>>  =
            fetchCategoriesFromRemote(CategoryQuery(pageSize, nextCursor))

    /**
     * If data or categories is null the map emits null; a null pageInfo or hasNextPage makes the
     * !! throw, which RxJava delivers as an onError.
     */
    private fun fetchCategoriesFromRemote(query: CategoryQuery): Observable<List<Category>> =
            LearningServerAPIBuilder()
                    .build()
                    .queryCategories(query)
                    .map { it.data?.categories?.let { categories ->
                            val hasNextPage = categories.pageInfo?.hasNextPage!!
                            mapper.transformList(categories.edges?.listIterator(), hasNextPage)
                        }
                    }
}
