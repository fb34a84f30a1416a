/*
 * Declares fetching highlight items for a query limit as an Observable list.
 */
package com.drabeza.learning.core.showcase.highlights.events

import com.drabeza.learning.core.domain.showcase.base.model.highlights.HighlightItem
import rx.Observable

interface HighlightEvent {

    fun fetchHighlights(queryLimit: Int): Observable<List<HighlightItem>>
}
