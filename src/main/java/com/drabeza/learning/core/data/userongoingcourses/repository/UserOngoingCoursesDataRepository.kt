/*
 * Serves the unfinished-course list either from the remote API or from the local course-list
 * table. The choice uses the age of a stored last-request timestamp and whether any row is stored.
 * The fetch records its choice in lastFetchWasFromRemote, and the save method reads that flag. A
 * save therefore follows the fetch it belongs to, and data read from the table is not written back
 * to it.
 */
package com.drabeza.learning.core.data.userongoingcourses.repository

import com.drabeza.learning.core.input.isDeviceConnectedToInternet
import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import com.drabeza.learning.core.data.base.remote.cache.CacheSettings
import com.drabeza.learning.core.data.showcase.courselist.database.table.CourseListDataEntityTable
import com.drabeza.learning.core.data.showcase.courselist.entity.CourseListDataEntity
import com.drabeza.learning.core.data.userongoingcourses.query.ShowcaseUnfinishedCourseListQuery
import com.drabeza.learning.core.courses.unfinished.repository.UnfinishedCoursesRepository
import rx.Observable
import standards.app.StandardsApplication

internal class UserOngoingCoursesDataRepository : UnfinishedCoursesRepository {

    /**
     * Starts true, so a save before any fetch is written to the table.
     */
    var lastFetchWasFromRemote: Boolean = true

    override fun fetchUnfinishedCourses(query: ShowcaseUnfinishedCourseListQuery): Observable<CourseListDataEntity> {
        // Go remote when the cached result is too old or nothing is stored locally
        val fetchFromRemote = (lastRequestElapsedTime() > query.cacheTimeInMilliseconds) ||
                !entityExistsLocally()

        // Offline, the local table is read even when it is stale or empty.
        return if (StandardsApplication.getInstance().isDeviceConnectedToInternet() && fetchFromRemote) {
            // The timestamp is written when the remote call is built, not when it succeeds, so a
            // failed request still resets the cache age.
            CacheSettings.write(
                CacheSettings.Key.SHOWCASE_UNFINISHED_COURSE_LIST_QUERY_LAST_REQUEST_SYSTEM_TIME_IN_MILLIS,
                System.currentTimeMillis()
            )
            lastFetchWasFromRemote = true
            fetchUnfinishedCoursesFromRemote(query)
        } else {
            lastFetchWasFromRemote = false
            fetchUnfinishedCoursesFromLocal()
        }
    }

    override fun saveUnfinishedCourses(entity: CourseListDataEntity) {
        if (lastFetchWasFromRemote) {
            CourseListDataEntityTable.fromCourseListDataEntity(entity).save()
        }
    }

    private fun entityExistsLocally(): Boolean {
        return CourseListDataEntityTable.existsAny()
    }

    private fun fetchUnfinishedCoursesFromLocal(): Observable<CourseListDataEntity> {
        return Observable.fromCallable { CourseListDataEntityTable.fetch() }
    }

    private fun fetchUnfinishedCoursesFromRemote(query: ShowcaseUnfinishedCourseListQuery): Observable<CourseListDataEntity> {
        return LearningServerAPIBuilder().build().queryShowcaseUnfinishedCourses(query)
    }

    /**
     * Example: a stored time of 1,000 and a current time of 61,000 give 60,000 ms elapsed.
     */
    private fun lastRequestElapsedTime(): Long {
        return (System.currentTimeMillis() - CacheSettings.read(
            CacheSettings.Key.SHOWCASE_UNFINISHED_COURSE_LIST_QUERY_LAST_REQUEST_SYSTEM_TIME_IN_MILLIS
        )
                )
    }
}
