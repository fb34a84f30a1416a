/*
 * Turns the mapped first page into one emission per course, keeping list order; an empty list
 * emits nothing.
 */
package com.drabeza.learning.core.mycourses.usecase

import com.drabeza.learning.core.mycourses.repository.MyCourse
import rx.Observable
import rx.functions.Func1

internal object  UnfinishedListToObservable : Func1<List<MyCourse>, Observable<MyCourse>> {
    override fun call(courses: List<MyCourse>): Observable<MyCourse> {
        return Observable.from(courses)
    }
}
