/*
 * Contract for fetching a book as a stream of URIs, given an id and a file.
 */
package com.drabeza.learning.core.book.repository

import rx.Observable
import java.io.File
import java.net.URI

interface BookRepository {

    fun fetchBook(bookId: String?, pdfFile: File?): Observable<URI>
}
