/*
 * Supplies BaseUseCase with the stored lessons of one course, read from the database source.
 */
package com.drabeza.learning.core.course.usecase

import com.drabeza.learning.core.course.domain.CourseLessonsDataSource
import com.drabeza.learning.core.database.BaseUseCase
import com.drabeza.learning.core.data.course.database.table.DataCourseLessonEntity
import rx.Observable
import rx.Scheduler

class CourseLessonsUseCase(
    private val repository: CourseLessonsDataSource,
    private val courseId: String,
    subscribeScheduler: Scheduler,
    observeScheduler: Scheduler
) : BaseUseCase<DataCourseLessonEntity>(subscribeScheduler, observeScheduler) {

    /**
     * The stream comes straight from the data source for the fixed courseId, without any mapping
     * or filtering.
     */
    override fun buildObservable(): Observable<DataCourseLessonEntity> =
            repository.fetchCourseLessonsFromDatabase(courseId)
}
