/*
 * Contract for marking a book as seen, emitting the viewed-asset record.
 */
package com.drabeza.learning.core.book.repository

import com.drabeza.learning.core.data.audioplayer.model.DataAssetViewed
import rx.Observable

interface BookSeenRepository {

    fun pushBookSeen(bookId: String): Observable<DataAssetViewed>
}
