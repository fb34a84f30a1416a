/*
 * Turns one page's course list into an Observable that emits its items in order and then
 * completes.
 */
package com.drabeza.learning.core.course.finished

import com.drabeza.learning.core.mycourses.repository.MyCourse
import rx.Observable
import rx.functions.Func1

object MoreCourseListToObservable : Func1<List<MyCourse>, Observable<MyCourse>> {
  override fun call(list: List<MyCourse>): Observable<MyCourse> {
    return Observable.from(list)
  }
}
