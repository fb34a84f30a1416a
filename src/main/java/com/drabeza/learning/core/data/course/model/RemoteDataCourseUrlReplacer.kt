/*
 * Merges locally saved download paths into a freshly fetched remote course, so that lessons and
 * assets already on the device point at their local files. The public replace loads the stored
 * course by id and returns the remote course untouched if that lookup throws NullPointerException.
 * Otherwise it changes the remote course's class nodes in place, matching local edges by node id
 * and assets by asset id. A local URL is taken only when it is non-empty, is not the placeholder
 * marker, and names a file that exists.
 */
package com.drabeza.learning.core.data.course.model

import com.drabeza.learning.core.data.course.database.table.DataCourseEntity
import java.io.File

class RemoteDataCourseUrlReplacer {

    private fun assetIsDownloaded(asset: DataCourseClassNodeAsset?): Boolean {
        // let is called without a safe call, so a null asset gives a null encUrl and ends in the
        // first branch as false.
        return asset?.encResourceUrl.let { encUrl ->
            when {
                encUrl.isNullOrEmpty() -> false
                encUrl == "NOT_DOWNLOADED_RESOURCE_URL" -> false

                else -> File(encUrl).exists()
            }
        }
    }

    private fun videoIsDownloaded(edge: DataCourseClassEdge?): Boolean {
        // Same check as for assets, applied to encVideoUrl; a null edge or node also yields false.
        return edge?.node?.encVideoUrl.let { encUrl ->
            when {
                encUrl.isNullOrEmpty() -> false
                encUrl == "NOT_DOWNLOADED_VIDEO_URL" -> false

                else -> File(encUrl).exists()
            }
        }
    }

    fun replace(
            remoteDataCourse: DataCourse,
            courseId: String
    ): DataCourse {
        // If the stored course can't be loaded and NullPointerException is thrown, nothing is
        // replaced.
        val localDataCourse: DataCourse = try {
            DataCourseEntity.fromCourseId(courseId)
        } catch (e: NullPointerException) {
            return remoteDataCourse
        }

        replace(remoteDataCourse, localDataCourse)

        // The returned object is the same instance that was passed in, now changed in place.
        return remoteDataCourse
    }

    private fun replace(remoteDataCourse: DataCourse, localDataCourse: DataCourse) {
        val remoteEdges: List<DataCourseClassEdge>? = remoteDataCourse.data?.course?.classes?.edges

        remoteEdges?.forEach { remoteEdge ->

            val localEdge = localDataCourse.data?.course?.classes?.edges?.firstOrNull {
                // If no local edge has a matching id, localEdge stays null and neither the video
                // nor any asset is replaced.
                it.node?.id == remoteEdge.node?.id
            }
            // substitute the video urls in case of the video is downloaded
            if (videoIsDownloaded(localEdge)) {
                // Only encVideoUrl is checked on disk; the low and high URLs are copied from the
                // local node alongside it, whatever they hold.
                remoteEdge.node?.encVideoUrl = localEdge?.node?.encVideoUrl
                remoteEdge.node?.lowEncVideoUrl = localEdge?.node?.lowEncVideoUrl
                remoteEdge.node?.highEncVideoUrl = localEdge?.node?.highEncVideoUrl
            }

            // substitute the assets urls in case of the asset is downloaded
            remoteEdge.node?.classAssets?.forEachIndexed { index, asset ->
                val remoteEdgeAsset = localEdge?.node?.classAssets?.lastOrNull { it.id == asset.id }
                // lastOrNull means that if the local node lists the same asset id twice, the later
                // entry is used.
                val isAssetDownloaded = assetIsDownloaded(remoteEdgeAsset)
                if (isAssetDownloaded) {
                    // Writing through the index updates the asset held in the remote list itself.
                    remoteEdge.node?.classAssets?.get(index)?.encResourceUrl =
                            remoteEdgeAsset?.encResourceUrl
                }
            }
        }
    }
}
