package com.drabeza.blockbuilder.auth.flow.facebook.view

/**
 * The view layer of the Facebook sign-in stage: told how the sign-in ended.
 */
interface FacebookAuthView {

    fun finishWithSuccess()

    fun finishWithError(error: Throwable)
}
