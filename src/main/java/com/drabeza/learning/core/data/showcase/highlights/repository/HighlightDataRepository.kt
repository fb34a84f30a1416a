/*
 * Fetches highlights from the learning server and maps them to HighlightItem objects.
 * fetchHighlights always asks for the first page by passing a null cursor. The private method
 * builds a fresh API client and sends the query, then narrows the response step by step down to an
 * iterator over the edges, which the injected mapper converts.
 */
package com.drabeza.learning.core.data.showcase.highlights.repository

import com.drabeza.learning.core.showcase.highlights.events.HighlightEvent
import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import com.drabeza.learning.core.data.showcase.highlights.mapper.HighlightsMapper
import com.drabeza.learning.core.data.showcase.highlights.query.HighlightQuery
import com.drabeza.learning.core.domain.showcase.base.model.highlights.HighlightItem
import rx.Observable

class HighlightDataRepository(private val mapper: HighlightsMapper) : HighlightEvent {

    override fun fetchHighlights(queryLimit: Int): Observable<List<HighlightItem>> {
        return fetchHighlightsFromRemote(HighlightQuery(queryLimit, null))
    }

    private fun fetchHighlightsFromRemote(query: HighlightQuery): Observable<List<HighlightItem>> {
        return LearningServerAPIBuilder().build()
                .queryHighlights(query)
                .map { graphqlHighlights ->
                    graphqlHighlights.data?.highlights
                }
                .map { highlights ->
                    highlights?.edges
                }
                .map { highlights ->
                    highlights?.listIterator()
                }
                .map { mapper.transform(it) }
    }
}
