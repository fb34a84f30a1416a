/*
 * Flattens a list of lesson URLs into a stream that emits each entry in list order.
 */
package com.drabeza.learning.core.course.usecase

import com.drabeza.learning.core.course.domain.FetchedLessonUrl
import rx.Observable
import rx.functions.Func1

internal object LessonListToObservable : Func1<List<FetchedLessonUrl>, Observable<FetchedLessonUrl>> {
    /**
     * An empty list gives a stream that completes without emitting.
     */
    override fun call(list: List<FetchedLessonUrl>): Observable<FetchedLessonUrl> = Observable.from(list)
}
