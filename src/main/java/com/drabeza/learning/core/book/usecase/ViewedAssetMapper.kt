/*
 * Stateless Rx map function that turns a viewed-asset record into an Int progress value through
 * AudioProgressParser.
 */
package com.drabeza.learning.core.book.usecase

import com.drabeza.learning.core.domain.audio.model.AudioProgressParser
import com.drabeza.learning.core.data.audioplayer.model.DataAssetViewed
import rx.functions.Func1

internal object ViewedAssetMapper : Func1<DataAssetViewed, Int> {

    override fun call(viewed: DataAssetViewed): Int = AudioProgressParser.parseProgress(viewed)
}
