/*
 * Decides whether a course comes from the server or the local database, and sends lesson URL,
 * comment, certificate and add-course requests through a newly built server API client each time.
 * fetchCourse goes remote when the device is online and either the stored request time is older
 * than the query's cache time or no local course exists. It then records the request time and sets
 * lastFetchWasFromRemote. When online, local reads also fetch the course from the server to fill
 * in lesson video, asset and live class URLs. saveDataCourse reads lastFetchWasFromRemote, so it
 * must follow the fetchCourse call whose result it saves.
 */
package com.drabeza.learning.core.data.course.repository

import com.drabeza.learning.core.course.domain.CourseRepository
import com.drabeza.learning.core.data.base.connection.InternetConnectionVerifier
import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import com.drabeza.learning.core.data.base.remote.cache.CacheSettings
import com.drabeza.learning.core.data.course.database.table.DataCourseEntity
import com.drabeza.learning.core.data.course.model.DataAddCourse
import com.drabeza.learning.core.data.course.model.DataCourse
import com.drabeza.learning.core.data.course.model.DataCourseClassNode
import com.drabeza.learning.core.data.course.model.DataCourseLiveClassEdge
import com.drabeza.learning.core.data.course.model.DataFetchUserCertificate
import com.drabeza.learning.core.data.course.model.RemoteDataCourseUrlReplacer
import com.drabeza.learning.core.data.course.query.AddCourseToUserQuery
import com.drabeza.learning.core.data.course.query.CourseFetchRemoteInfoQuery
import com.drabeza.learning.core.data.course.query.CourseQuery
import com.drabeza.learning.core.data.course.query.FetchLessonsUrlsQuery
import com.drabeza.learning.core.data.course.query.LoadMoreCommentsQuery
import com.drabeza.learning.core.data.course.query.UserCertificatesQuery
import com.drabeza.learning.core.input.isDeviceConnectedToInternet

import standards.app.StandardsApplication

import rx.Observable
import rx.Single

internal class CourseDataRepository(private val internetConnectionVerifier: InternetConnectionVerifier,
                                    private val remoteDataCourseUrlReplacer: RemoteDataCourseUrlReplacer) : CourseRepository {

    /**
     * Shared by fetchCourse and saveDataCourse: true means the latest fetchCourse chose the
     * server, and only then does saveDataCourse persist. It starts true, so a save before any
     * fetch writes.
     */
    private var lastFetchWasFromRemote: Boolean = true

    override fun fetchCourse(courseId: String): Observable<DataCourse> {

        val query = CourseQuery(courseId= courseId)
        // Example: if the last request was stored 600000 ms ago and cacheTimeInMilliseconds is
        // 300000, then 600000 > 300000 and the cache is stale.
        val shouldReFetchFromRemote = (lastRequestElapsedTime() > query.cacheTimeInMilliseconds)
        val entityExistsOnDatabase = entityExistsOnLocal(courseId)

        // A null answer from the verifier counts as offline.
        val connectedToInternet = internetConnectionVerifier.isConnectedToInternet() ?: false

        if(connectedToInternet && (shouldReFetchFromRemote || !entityExistsOnDatabase)){

            // The time is written before the request runs, so a failed remote call still counts as
            // fresh. Later calls within the cache time then read the local copy if one exists.
            CacheSettings.write(CacheSettings.Key.COURSE_QUERY_LAST_REQUEST_SYSTEM_TIME_IN_MILLIS,System.currentTimeMillis())
            lastFetchWasFromRemote = true

            // Each emitted course goes through the replacer, with the course id, before it reaches
            // subscribers.
            val remoteData = fetchCourseFromRemote(query).map { course -> remoteDataCourseUrlReplacer.replace(course,query.courseId) }
            return remoteData

        }else{

            lastFetchWasFromRemote = false
            // When offline, this branch is taken even if the cache is stale or no local course
            // exists.
            return fetchCourseFromLocal(query)

        }

    }

    override fun fetchLessonsUrls(courseId: String): Observable<DataCourse> {

        val apiQuery = FetchLessonsUrlsQuery(courseId)
        return LearningServerAPIBuilder().build().queryLessonsUrls(apiQuery)

    }


    private fun fetchCourseFromLocal(query: CourseQuery): Observable<DataCourse> {

        // fromCallable delays the database read and the URL fill until subscription. It emits the
        // same course object that the fill changed, and any exception becomes an onError.
        return Observable.fromCallable {  val course = DataCourseEntity.fromCourseId(query.courseId)

            fetchLessonsAssetsUrlsFromRemoteIfNeeded(course)

            course
        }

    }

    private fun fetchCourseFromRemote(query: CourseQuery): Observable<DataCourse> {

        return LearningServerAPIBuilder().build().queryCourse(query)

    }

    private fun fetchLessonsAssetsUrlsFromRemoteIfNeeded(course: DataCourse) {

        // This check uses the application rather than the injected verifier and runs at
        // subscription time, so it can differ from the check in fetchCourse.
        val app = StandardsApplication.getInstance()
        if(!app.isDeviceConnectedToInternet()){
            return
        }

        // execute() blocks the subscribing thread. body() is null on a non-success response, and
        // !! throws when the local course has no id.
        val remoteCourse = LearningServerAPIBuilder().build().queryRemoteCourseInfosQuery(CourseFetchRemoteInfoQuery(course.data?.course?.id!!)).execute().body() as DataCourse?

        fillLessonsBlankFields(course,remoteCourse)
        // Live class URLs are copied for every live class, not only those with placeholder values.
        fillLiveLessonsBlankFields(course,remoteCourse)


    }

    /**
     * Only lessons flagged by shouldLoadLessonAssetsUrlsFromRemote are overwritten. Their fields
     * take the first remote lesson with the same id, so a missing match or a null remoteCourse
     * sets them to null.
     */
    private fun fillLessonsBlankFields(course: DataCourse, remoteCourse: DataCourse?) {
        course.data?.course?.classes?.edges?.let { edges ->
            for (edge in edges) {
                if (edge.node.shouldLoadLessonAssetsUrlsFromRemote()) {

                    val remoteLesson = remoteCourse?.data?.course?.classes?.edges?.find { it.node?.id == edge.node?. id }
                    //Video
                    edge.node?.encVideoUrl = remoteLesson?.node?.encVideoUrl
                    edge.node?.lowEncVideoUrl = remoteLesson?.node?.lowEncVideoUrl
                    edge.node?.highEncVideoUrl = remoteLesson?.node?.highEncVideoUrl
                    //Assets
                    edge.node?.classAssets?.let {

                        for (classAsset in it) {
                            // Each asset is matched by id in the remote lesson's asset list, and
                            // the search runs once for each of the two fields.
                            classAsset.resourceUrl = remoteLesson?.node?.classAssets?.find { it.id == classAsset.id }?.resourceUrl
                            classAsset.encResourceUrl = remoteLesson?.node?.classAssets?.find { it.id == classAsset.id }?.encResourceUrl
                        }

                    }

                }

            }
        }

    }
    private fun fillLiveLessonsBlankFields(course: DataCourse, remoteCourse: DataCourse?) {
        course.data?.course?.liveClasses?.edges?.let { edges ->
            for (edge in edges) {

                // With no remote live class of the same id, liveUrl becomes null.
                val remoteLiveLesson: DataCourseLiveClassEdge? = remoteCourse?.data?.course?.liveClasses?.edges?.find {
                    it.node?.id == edge.node?. id
                }

                edge.node?.liveUrl = remoteLiveLesson?.node?.liveUrl

            }
        }
    }

    private fun entityExistsOnLocal(courseId: String): Boolean {

        return DataCourseEntity.exists(courseId)

    }

    /**
     * @return Elapsed time between current timeinMillis and last course remote request timeinMillis
     * */
    private fun lastRequestElapsedTime(): Long{

        val lastRequestTimeMills = CacheSettings.read(CacheSettings.Key.COURSE_QUERY_LAST_REQUEST_SYSTEM_TIME_IN_MILLIS)
        // Both values are wall-clock milliseconds, so changing the device clock changes the
        // result.
        val elapsedTime = System.currentTimeMillis() - lastRequestTimeMills
        return elapsedTime

    }

    /**
     * Returns true if the video URL or any asset's encResourceUrl holds its not-downloaded marker.
     * A null node or asset list throws into the catch, which also returns true. Example: assets
     * [ok, NOT_DOWNLOADED_RESOURCE_URL] gives true.
     */
    private fun DataCourseClassNode?.shouldLoadLessonAssetsUrlsFromRemote(): Boolean {

        return try {
            //First check if the video assets are not downloaded yet
            if(this?.encVideoUrl == "NOT_DOWNLOADED_VIDEO_URL")
                return true

            for (classAsset in (this?.classAssets ?: throw NullPointerException())) {

                if(classAsset.encResourceUrl == "NOT_DOWNLOADED_RESOURCE_URL"){
                    return true
                }

            }

            false
        }catch (e: Exception){
            true
        }

    }

    override fun addCourseToUser(courseId: String): Observable<DataAddCourse> {

        val query = AddCourseToUserQuery(courseId = courseId)

        return LearningServerAPIBuilder().build().addCourseToUser(query)

    }

    override fun fetchUserCertificateId(courseId: String): Single<DataFetchUserCertificate> {

        val query = UserCertificatesQuery()

        return LearningServerAPIBuilder().build().queryUserCertificates(query)

    }

    override fun saveUserAddedCourse(courseId: String) {

        // Only updates the local record; the server side is addCourseToUser.
        DataCourseEntity.updateAddedByUser(true,courseId)

    }

    override fun updateLocalProgress(courseId: String, progress: Int) {

        DataCourseEntity.updateLocalProgress(courseId,progress)

    }

    override fun loadMoreComments(courseId: String, commentsCursor: String): Observable<DataCourse> {

        return LearningServerAPIBuilder().build().loadMoreComments(LoadMoreCommentsQuery(courseId, commentsCursor))

    }

    override fun saveDataCourse(course: DataCourse) {

        // Courses read from the database are not written back; only a result from the latest
        // remote fetch is saved.
        if(lastFetchWasFromRemote)
            DataCourseEntity.fromDataCourse(course).save()

    }

}
