/*
 * Turns a list of comments into an Observable that emits each comment in list order, so it can be
 * used with flatMap.
 */
package com.drabeza.learning.core.course.usecase

import com.drabeza.learning.core.course.domain.Comment
import rx.Observable
import rx.functions.Func1

internal object CommentsFlattener : Func1<List<Comment>, Observable<Comment>> {

    override fun call(list: List<Comment>): Observable<Comment> {
        return Observable.from(list)
    }
}
