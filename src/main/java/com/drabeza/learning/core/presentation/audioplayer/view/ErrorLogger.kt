/*
 * Logs errors from the view event stream under the service's tag, and one shared instance serves
 * as the subscription error handler.
 */
package com.drabeza.learning.core.presentation.audioplayer.view

import android.util.Log

import rx.functions.Action1

@Suppress("detekt.ObjectPropertyNaming")
internal class ErrorLogger<T> : Action1<Throwable> {

   override fun call(t: Throwable?) {
      Log.e(AudioPlayerService.TAG, "Error receiving event from view", t)
   }

   companion object {
      val instance = ErrorLogger<Any>()
   }
}
