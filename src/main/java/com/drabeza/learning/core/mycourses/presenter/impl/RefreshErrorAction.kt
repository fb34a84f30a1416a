/*
 * Logs errors from the refresh event stream; under the Rx contract, no further refresh events
 * arrive after one.
 */
package com.drabeza.learning.core.mycourses.presenter.impl

import android.util.Log
import com.drabeza.learning.core.input.TAG
import rx.functions.Action1

internal class RefreshErrorAction(private val presenter: MyCoursesPresenterImpl) : Action1<Throwable> {
    override fun call(e: Throwable?) {
        Log.e(presenter.TAG, "Error receiving has courses event", e)
    }
}
