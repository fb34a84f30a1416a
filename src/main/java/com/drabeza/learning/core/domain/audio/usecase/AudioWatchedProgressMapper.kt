/*
 * Adapts AudioProgressParser to Func1 so it can be used directly in an observable map; failures
 * surface as PlayerException.
 */
package com.drabeza.learning.core.domain.audio.usecase

import com.drabeza.learning.core.domain.audio.model.AudioProgressParser
import com.drabeza.learning.core.data.audioplayer.model.DataAssetViewed
import rx.functions.Func1

internal object AudioWatchedProgressMapper : Func1<DataAssetViewed?, Int> {
    override fun call(dataAudioViewed: DataAssetViewed?): Int {
        return AudioProgressParser.parseProgress(dataAudioViewed)
    }
}
