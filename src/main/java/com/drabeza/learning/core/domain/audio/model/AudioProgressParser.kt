/*
 * Turns a DataAssetViewed response into its progress Int, converting a missing response or missing
 * data into a PlayerException.
 */
package com.drabeza.learning.core.domain.audio.model

import com.drabeza.learning.core.data.audioplayer.model.DataAssetViewed
import com.drabeza.learning.core.database.PlayerException

internal object AudioProgressParser {
    fun parseProgress(dataAudioViewed: DataAssetViewed?): Int {
        try {
            // A null response, null data or null classAssetViewed each raise NullPointerException,
            // which the catch below converts to the general PlayerException; a non-null errors
            // field gives the request-error PlayerException instead.
            val audioViewed = dataAudioViewed ?: throw NullPointerException()
            if (audioViewed.errors != null) {
                throw PlayerException("An error has ocurred with the request")
            } else {
                audioViewed.data?.let { return it.classAssetViewed!! }
                        ?: throw NullPointerException()
            }
        } catch (ep: NullPointerException) {
            throw PlayerException("An general error has ocurred")
        } catch (nfe: NumberFormatException) {
            throw PlayerException("Error while converting course progress to int")
        }
    }
}
