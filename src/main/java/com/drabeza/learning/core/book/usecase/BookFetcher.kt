/*
 * Use case that fetches a book URI through the repository, on the schedulers handed to
 * BaseUseCase.
 */
package com.drabeza.learning.core.book.usecase

import com.drabeza.learning.core.book.repository.BookRepository
import com.drabeza.learning.core.database.BaseUseCase
import rx.Observable
import rx.Scheduler
import java.io.File
import java.net.URI

class BookFetcher(
    private val repository: BookRepository,
    bookFetchSubscribeScheduler: Scheduler,
    bookFetchObserveScheduler: Scheduler
) : BaseUseCase<URI>(bookFetchSubscribeScheduler, bookFetchObserveScheduler) {

    private var bookId: String? = null
    private var pdfFile: File? = null

    /**
     * Reads bookId and pdfFile when the observable is built, so call both setters first; any that
     * were never set reach the repository as null.
     */
    override fun buildObservable(): Observable<URI> = repository.fetchBook(bookId, pdfFile)

    fun setBookId(bookId: String?) {
        this.bookId = bookId
    }

    fun setPdfFile(pdfFile: File?) {
        this.pdfFile = pdfFile
    }
}
