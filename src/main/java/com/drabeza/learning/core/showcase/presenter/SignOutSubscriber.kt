/*
 * Finishes a sign-out request by logging the reported status and then running the supplied
 * callback.
 */
package com.drabeza.learning.core.showcase.presenter

import android.util.Log
import com.drabeza.kiwi.sdk.api.model.auth.LogoutResultStatus
import com.drabeza.learning.core.common.callback.Callback
import com.drabeza.learning.core.database.BaseSubscriber

class SignOutSubscriber(private val view: Callback) : BaseSubscriber<LogoutResultStatus>() {

    private val tag: String = SignOutSubscriber::class.java.simpleName

    override fun onNext(result: LogoutResultStatus) {
        Log.i(tag, "Sign out status: $result")
    }

    /**
     * execute runs on both completion and error, so the caller proceeds whether or not sign-out
     * succeeded; onNext only logs.
     */
    override fun onCompleted() {
        view.execute()
    }

    override fun onError(e: Throwable?) {
        // The throwable is logged with its stack trace before the callback runs.
        Log.e(tag, "Error while signing out", e)
        view.execute()
    }
}
