package com.drabeza.learning.core.download.storage

import com.drabeza.learning.core.domain.coursedownload.model.ContentFilePaths
import com.drabeza.learning.core.domain.coursedownload.model.DownloadStatus

/**
 * Provides an interface for the classes to update the status of the lesson into store
 */
class DownloadStoreFacade {

    /**
     * Each facade owns its own store, and every call is passed through unchanged, so the behavior
     * for unknown lessons is the store's.
     */
    private val store = DownloadStatusStore()

    /**
     * Saves the path of the downloaded files for a corresponding lesson
     *
     * @param contentFilePaths list of downloaded files on the device
     */
    fun saveDownloadResults(contentFilePaths: ContentFilePaths){
        store.saveDownloadResults(contentFilePaths)
    }

    /**
     * Saves the status of the download request of the lesson id parameter
     *
     * @param lessonId Lesson id attached to the download status
     * @param status new download status for the informed lesson id
     */
    fun updateStatus(lessonId: String, status: DownloadStatus) {
        store.updateStatus(lessonId, status)
    }

    /**
     * Fetch and return the status of the lesson passed as a parameter
     *
     * @param lessonId Lesson id from which download status is requested
     */
    fun getStatus(lessonId: String): DownloadStatus? {
        // Returns null when no lesson row exists for the id; otherwise the stored status name is
        // converted back to a DownloadStatus.
        return store.getStatus(lessonId)
    }
}
