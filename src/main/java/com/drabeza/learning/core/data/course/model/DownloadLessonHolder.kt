/*
 * Gives each lesson id a notification number from one shared counter that never resets, so numbers
 * freed by removeLesson are not reused.
 */
package com.drabeza.learning.core.data.course.model

import com.drabeza.learning.core.domain.coursedownload.model.DownloadLesson

object DownloadLessonHolder {
    private var notificationId: Int = 0
    var downloadLessons: HashMap<String, Int> = HashMap()

    fun addNotificationId(lessonId: String){
        // Re-adding an id overwrites its entry: adding ids a, b, a maps a to 2 and b to 1.
        downloadLessons[lessonId] = notificationId
        notificationId += 1
    }

    fun getNotificationId(lessonId: String): Int? = downloadLessons[lessonId]

    fun removeLesson(lessonId: String) {
        downloadLessons.remove(lessonId)
    }

    fun addNotificationId(lessons: List<DownloadLesson>) {
        for (lesson in lessons) {
            addNotificationId(lesson.id)
        }
    }
}
