/*
 * Flattens a mapped page into one emission per course, in list order; an empty page emits nothing.
 */
package com.drabeza.learning.core.mycourses.usecase

import com.drabeza.learning.core.mycourses.repository.MyCourse
import rx.Observable
import rx.functions.Func1

internal object LoadMoreListToObservable : Func1<List<MyCourse>, Observable<MyCourse>> {
    override fun call(courses: List<MyCourse>): Observable<MyCourse> {
        return Observable.from(courses)
    }
}
