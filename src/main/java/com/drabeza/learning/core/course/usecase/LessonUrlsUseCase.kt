/*
 * Fetches a course's lesson data and emits one FetchedLessonUrl per video lesson and per lesson
 * asset. The stream runs as a pipeline: null courses are dropped, each remaining course is parsed
 * into a list, and that list is flattened into single emissions.
 */
package com.drabeza.learning.core.course.usecase

import com.drabeza.learning.core.course.domain.CourseRepository
import com.drabeza.learning.core.course.domain.FetchedLessonUrl
import com.drabeza.learning.core.course.domain.FetchedLessonUrl.LessonType.ASSET
import com.drabeza.learning.core.course.domain.FetchedLessonUrl.LessonType.VIDEO
import com.drabeza.learning.core.database.BaseUseCase
import com.drabeza.learning.core.data.course.model.DataCourse
import rx.Observable
import rx.Scheduler

class LessonUrlsUseCase(
    private val repository: CourseRepository,
    private val courseId: String,
    subscribeScheduler: Scheduler,
    observeScheduler: Scheduler
) : BaseUseCase<FetchedLessonUrl>(subscribeScheduler, observeScheduler) {
    /**
     * flatMap turns each parsed list into separate items, so BaseUseCase subscribers see URLs one
     * by one.
     */
    override fun buildObservable(): Observable<FetchedLessonUrl> =
            repository.fetchLessonsUrls(courseId)
                    .filter(NonNullCourseFilter)
                    .map(LessonUrlsMapper(this))
                    .flatMap(LessonListToObservable)

    /**
     * Accepts null, though the filter upstream has already removed null courses. A null anywhere
     * in the chain, or no edges, gives an empty list.
     */
    internal fun parseLessons(course: DataCourse?): List<FetchedLessonUrl> {
        val lessonList: ArrayList<FetchedLessonUrl> = arrayListOf()
        // Edges are processed in order, and each video entry is followed by its assets. For
        // example, a first class with two assets and a second class with none gives video1,
        // asset1a, asset1b, video2.
        course?.data?.course?.classes?.edges?.forEach {
            // Create video lesson
            val id = it.node?.id ?: ""
            // A missing node or URL becomes an empty string rather than skipping the lesson.
            val url = it.node?.encVideoUrl ?: ""
            val lowQualityUrl = it.node?.lowEncVideoUrl ?: ""
            val highQualityUrl = it.node?.highEncVideoUrl ?: ""

            lessonList.add(FetchedLessonUrl(id, url, lowQualityUrl, highQualityUrl, VIDEO))

            // Create extra assets from lesson
            it.node?.classAssets?.forEach {
                // Inside this loop, it refers to the asset, not the outer edge.
                val assetId = it.id ?: ""
                val assetUrl = it.encResourceUrl ?: ""
                // Assets have no quality variants, so both alternate URLs are empty strings.
                lessonList.add(FetchedLessonUrl(assetId, assetUrl, "", "", ASSET))
            }
        }
        return lessonList
    }
}
