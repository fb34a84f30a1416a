/*
 * Signs the user out and wipes locally held user state. signOut returns a deferred Observable. On
 * subscription it clears the session, blocks on the SDK logout and resets billing, cache and the
 * account id. It then removes downloaded lessons and runs the database action before emitting the
 * logout status.
 */
package com.drabeza.learning.core.data.signout.repository

import com.drabeza.kiwi.sdk.api.KiwiSDK
import com.drabeza.kiwi.sdk.api.model.auth.LogoutResultStatus
import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import com.drabeza.learning.core.data.base.remote.cache.CacheSettings
import com.drabeza.learning.core.data.billing.settings.BillingSettings
import com.drabeza.learning.core.database.ActionListener
import com.drabeza.learning.core.course.download.repository.DownloadedCoursesRepository
import com.drabeza.learning.core.course.download.repository.DownloadedLessonsRepository
import com.drabeza.learning.core.session.SessionStore
import com.drabeza.learning.core.auth.repository.AuthRepository
import rx.Observable

class SignOutDataRepository(val kiwiSDK: KiwiSDK,
                            val sessionUser: SessionStore,
                            val databaseManager: ActionListener,
                            val clearContentCourseRepository: DownloadedCoursesRepository,
                            val clearContentLessonRepository: DownloadedLessonsRepository) : AuthRepository {

    override fun signOut(): Observable<LogoutResultStatus> {
        // No step runs until subscription; if the logout get() throws, the error is emitted and
        // later clearing steps are skipped, though the session is already cleared.
        return Observable.fromCallable {
            sessionUser.clear()
            val status = kiwiSDK.auth().logout().get()
            BillingSettings.clear()
            CacheSettings.clear()
            LearningServerAPIBuilder.kiwiAccountId = ""
            clearAllDownloadedContent()
            databaseManager.execute()
            return@fromCallable status
        }
    }

    /**
     * Removes every downloaded lesson of every downloaded course; the courses themselves are not
     * removed here, and each removal's result is ignored.
     */
    private fun clearAllDownloadedContent(){
        val courses = clearContentCourseRepository.fetchDownloadedCourses()
        courses.forEach { it ->
            val lesson = clearContentLessonRepository.fetchDownloadedLessons(it.id)
            lesson.forEach { lesson ->
                clearContentLessonRepository.removeDownloadedLesson(lesson.id).subscribe()
            }
        }

    }
}
