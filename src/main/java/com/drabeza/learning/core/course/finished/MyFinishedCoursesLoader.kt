/*
 * Streams finished courses one at a time. Each fetched payload is handed to
 * persistDataCourseIfFetchedFromRemote, mapped to a list and flattened. The result is zipped with
 * a 200 ms interval, so at most one course comes out per tick.
 */
package com.drabeza.learning.core.course.finished

import com.drabeza.learning.core.database.BaseUseCase
import com.drabeza.learning.core.mycourses.repository.MyCourse
import com.drabeza.learning.core.mycourses.repository.MyCoursesRepository
import rx.Observable
import rx.Scheduler
import java.util.concurrent.TimeUnit

class MyFinishedCoursesLoader(
        val repository: MyCoursesRepository,
        subscribeScheduler: Scheduler,
        observeScheduler: Scheduler
) : BaseUseCase<MyCourse>(subscribeScheduler, observeScheduler) {
  override fun buildObservable(): Observable<MyCourse> {
    return Observable.zip(repository.fetchCompletedCourses()
        .map { course ->
          repository.persistDataCourseIfFetchedFromRemote(course)
          // The payload passes on unchanged, so the mapper sees the same object that went to
          // persistence.
          course
        }
        .map(CourseToListMapper)
        .flatMap(CourseListToObservable), Observable.interval(200, TimeUnit.MILLISECONDS), CourseIntervalCombiner)
  }
}
