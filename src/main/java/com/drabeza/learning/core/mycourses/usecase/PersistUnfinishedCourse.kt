/*
 * Pass-through map step that hands the raw unfinished-courses response to the use case's
 * repository for persisting, then returns the same response unchanged for the next step.
 */
package com.drabeza.learning.core.mycourses.usecase

import com.drabeza.learning.core.data.mycourses.model.DataMyUnfinishedCourse
import rx.functions.Func1

internal class PersistUnfinishedCourse (private val useCase: UnfinishedCoursesUseCase):
    Func1<DataMyUnfinishedCourse, DataMyUnfinishedCourse> {
    override fun call(courses: DataMyUnfinishedCourse): DataMyUnfinishedCourse {
       useCase.repository.persistDataCourseIfFetchedFromRemote(courses)
            return courses
    }
}
