/*
 * Declares a source that emits a showcase for an integer id.
 */
package com.drabeza.learning.core.showcase.model

import rx.Observable

interface ShowcaseItem {

    fun fetchShowcase(id: Int): Observable<Showcase>
}
