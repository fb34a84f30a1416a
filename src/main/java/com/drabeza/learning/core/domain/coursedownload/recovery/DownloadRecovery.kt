/*
 * Resets lessons left in the STARTED download state back to NOT_STARTED, but only when the
 * download service is not running. As a result, no lesson is shown as downloading without a
 * service performing the download.
 */
package com.drabeza.learning.core.domain.coursedownload.recovery

import android.app.ActivityManager
import android.content.Context
import com.drabeza.learning.core.data.course.database.table.DataCourseLessonEntity
import com.drabeza.learning.core.domain.coursedownload.DownloadIntentService
import com.drabeza.learning.core.domain.coursedownload.model.DownloadStatus
import com.drabeza.learning.core.input.isServiceRunning

class DownloadRecovery {

    private fun Context.isServiceRunning(): Boolean {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.isServiceRunning(DownloadIntentService::class.java)
    }

    fun resetStartedDownloads(context: Context) {
        // While the service runs, STARTED may describe a real download, so nothing is changed.
        if (context.isServiceRunning()) {
            return
        }

        val allLessonEntities = DataCourseLessonEntity.fetchAllWithoutSelectingSupportMaterialList()
        // A null lesson list means there is nothing to reset.
        allLessonEntities?.forEach { entity ->
            if (entity.downloadStatus == DownloadStatus.STARTED.name) {
                entity.downloadStatus = DownloadStatus.NOT_STARTED.name
                entity.save()
            }
        }
    }

}
