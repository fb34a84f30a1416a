/*
 * Builds the unfinished-courses stream in three steps: fetch with a showcase query, save each raw
 * entity, then map it to a course list that may be null. The schedulers go to the base use case.
 * Because saving comes before mapping, an entity is stored even when mapping yields null.
 */
package com.drabeza.learning.core.courses.unfinished.interactor

import com.drabeza.learning.core.courselist.model.CourseList
import com.drabeza.learning.core.courses.unfinished.repository.UnfinishedCoursesRepository
import com.drabeza.learning.core.data.userongoingcourses.query.ShowcaseUnfinishedCourseListQuery
import com.drabeza.learning.core.database.BaseUseCase
import rx.Observable
import rx.Scheduler

class UnfinishedCoursesInteractor(val repository: UnfinishedCoursesRepository,
                                  subscribeScheduler: Scheduler, observeScheduler: Scheduler) : BaseUseCase<CourseList?>(subscribeScheduler, observeScheduler) {

    override fun buildObservable(): Observable<CourseList?> {
        return repository.fetchUnfinishedCourses(ShowcaseUnfinishedCourseListQuery())
                .map(SaveUnfinishedCoursesFunction(this))
                .map(CourseListMapFunction)
    }
}
