/*
 * Logs any error raised while cancelling a download under the presenter's TAG, passing the
 * throwable so its stack trace is included; nothing else happens.
 */
package com.drabeza.learning.core.course.presenter

import android.util.Log
import com.drabeza.learning.core.input.TAG
import rx.functions.Action1

internal class CancelErrorAction<T>(private val presenter: CourseFragmentPresenter) : Action1<Throwable> {

    override fun call(throwable: Throwable?) {
        Log.e(presenter.TAG, "Error when cancelling download", throwable)
    }
}
