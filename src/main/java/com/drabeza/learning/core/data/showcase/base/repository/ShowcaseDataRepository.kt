/*
 * Fetches a showcase for a category id by sending a category query to the server. It then maps the
 * response through edge extraction and iterator creation, and hands the result to the mapper.
 */
package com.drabeza.learning.core.data.showcase.base.repository

import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import com.drabeza.learning.core.data.showcase.base.mapper.ShowcaseMapper
import com.drabeza.learning.core.data.showcase.category.query.CategoryQuery
import com.drabeza.learning.core.showcase.model.Showcase
import com.drabeza.learning.core.showcase.model.ShowcaseItem
import rx.Observable

class ShowcaseDataRepository constructor(private val mapper: ShowcaseMapper) : ShowcaseItem {

    private fun fetchShowcaseFromRemote(query: CategoryQuery): Observable<Showcase> {

        // A new API client is built on every fetch, so calls share no client state.
        return LearningServerAPIBuilder().build()
                .queryCategories(query)
                .map(CategoryEdgesExtractor)
                .map(CategoryListIteratorProvider)
                .map { mapper.transform(it) }
    }

    override fun fetchShowcase(id: Int): Observable<Showcase> {
        return fetchShowcaseFromRemote(CategoryQuery(id, null))
    }
}
