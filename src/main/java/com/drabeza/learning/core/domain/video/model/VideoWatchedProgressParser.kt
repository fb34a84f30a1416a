/*
 * Turns a DataVideoWatched response into its progress Int, converting a missing response or
 * missing data into a PlayerException.
 */
package com.drabeza.learning.core.domain.video.model

import com.drabeza.learning.core.data.videoplayer.model.DataVideoWatched
import com.drabeza.learning.core.database.PlayerException

internal object VideoWatchedProgressParser {

    fun parseProgress(dataVideoWatched: DataVideoWatched?): Int {
        try {
            // A null response, null data or null classVideoWatched each raise
            // NullPointerException, which the catch below converts to the general PlayerException;
            // a non-null errors field gives the request-error PlayerException instead.
            val videoWatched = dataVideoWatched ?: throw NullPointerException()
            if (videoWatched.errors != null) {
                throw PlayerException("An error ahs ocurred with the request")
            } else {
                videoWatched.data?.let { return it.classVideoWatched!! }
                        ?: throw NullPointerException()
            }
        } catch (ep: NullPointerException) {
            throw PlayerException("An general error has ocurred")
        } catch (nfe: NumberFormatException) {
            throw PlayerException("Error while converting course progress to int")
        }
    }
}
