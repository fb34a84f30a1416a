/*
 * RxJava error callback that logs any Throwable from the service event stream, which may be null,
 * under the fragment's tag.
 */
package com.drabeza.learning.core.presentation.audioplayer.view

import android.util.Log
import rx.functions.Action1

internal class ErrorAction(val fragment: AudioPlayerFragment) : Action1<Throwable> {
    override fun call(throwable: Throwable?) {
        Log.e(fragment.tag,
                "Error receiving event from service",
                throwable)
    }
}
