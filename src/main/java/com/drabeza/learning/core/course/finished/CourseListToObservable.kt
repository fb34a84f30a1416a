/*
 * Flattens a course list into an Observable that emits each item in list order; an empty list
 * completes at once.
 */
package com.drabeza.learning.core.course.finished

import com.drabeza.learning.core.mycourses.repository.MyCourse
import rx.Observable
import rx.functions.Func1

object CourseListToObservable : Func1<List<MyCourse>, Observable<MyCourse>> {
    override fun call(list: List<MyCourse>): Observable<MyCourse> {
        return Observable.from(list)
    }
}
