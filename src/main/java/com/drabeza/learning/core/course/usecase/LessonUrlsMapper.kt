/*
 * Feeds each fetched course to LessonUrlsUseCase.parseLessons to get its lesson URL list.
 */
package com.drabeza.learning.core.course.usecase

import com.drabeza.learning.core.course.domain.FetchedLessonUrl
import com.drabeza.learning.core.data.course.model.DataCourse
import rx.functions.Func1

/**
 * Holds the use case so that parsing stays in one place.
 */
internal class LessonUrlsMapper(private val useCase: LessonUrlsUseCase) : Func1<DataCourse, List<FetchedLessonUrl>> {
    override fun call(course: DataCourse): List<FetchedLessonUrl> = useCase.parseLessons(course)
}
