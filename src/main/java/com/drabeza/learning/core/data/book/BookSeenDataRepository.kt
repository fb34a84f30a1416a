/*
 * Reports that a book was viewed by sending a ClassAssetViewedQuery with the book id through a
 * freshly built server API client, and hands back the server's reply as an Observable.
 */
package com.drabeza.learning.core.data.book

import com.drabeza.learning.core.book.repository.BookSeenRepository
import com.drabeza.learning.core.data.audioplayer.model.DataAssetViewed
import com.drabeza.learning.core.data.audioplayer.query.ClassAssetViewedQuery
import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import rx.Observable

class BookSeenDataRepository : BookSeenRepository {
    override fun pushBookSeen(bookId: String): Observable<DataAssetViewed> =
            LearningServerAPIBuilder()
                    .build()
                    .classAssetViewed(ClassAssetViewedQuery(bookId))
}
