package com.drabeza.blockbuilder.mediaplayer.commons.playerlistener

import android.util.Log
import d.e.b.a.C
import d.e.b.a.i.H
import d.e.b.a.i_2
import d.e.b.a.l.y
import d.g.c.a_2
import java.io.FileNotFoundException
import java.net.UnknownHostException

/**
 * PlayerListener that dispatches player errors by their cause: network, permission denied,
 * file not found, unrecognized input format, or any other error
 */
class ErrorHandlerPlayerListener (
    private val onNetworkError: () -> Unit,
    private val onFileNotFoundError: () -> Unit,
    private val onPermissionDeniedError: () -> Unit,
    private val onUnrecognizedInputError: () -> Unit,
    private val onGeneralError: () -> Unit
) : C.b_2() {

    private fun isFileNotFoundException(playerError: i_2?): Boolean {
        var currentExceptionCauseElement: Throwable? = playerError
        playerError?.let {
            while (currentExceptionCauseElement != null) {
                if (currentExceptionCauseElement is FileNotFoundException) {
                    onFileNotFoundError.invoke()
                    return true
                }
                currentExceptionCauseElement = currentExceptionCauseElement.cause
            }
        }
        return false
    }

    private fun isNetworkError(playerError: i_2?): Boolean {
        var currentExceptionCauseElement: Throwable? = playerError
        playerError?.let {
            while (currentExceptionCauseElement != null) {
                if (currentExceptionCauseElement is y.c_2 || currentExceptionCauseElement is UnknownHostException) {
                    onNetworkError.invoke()
                    return true
                }
                currentExceptionCauseElement = currentExceptionCauseElement.cause
            }
        }
        return false
    }

    private fun isPermissionDeniedException(playerError: i_2?): Boolean {
        var currentExceptionCauseElement: Throwable? = playerError
        playerError?.let {
            while (currentExceptionCauseElement != null) {
                currentExceptionCauseElement.let {
                    if(it.message != null) {
                        if (it is FileNotFoundException && it.message!!.contains("Permission denied", true)) {
                            onPermissionDeniedError.invoke()
                            return true
                        }
                    }
                }

                currentExceptionCauseElement = currentExceptionCauseElement.cause
            }
        }
        return false
    }

    private fun isUnrecognizedInputFormatException(playerError: i_2?): Boolean {
        var currentExceptionCauseElement: Throwable? = playerError
        playerError?.let {
            while (currentExceptionCauseElement != null) {
                currentExceptionCauseElement.let {
                    if (it is H) {
                        onUnrecognizedInputError.invoke()
                        return true
                    }
                }

                currentExceptionCauseElement = currentExceptionCauseElement.cause
            }
        }
        return false
    }

    override fun onPlayerError(playerError: i_2?) {
        if (isNetworkError(playerError)) {
            Log.e(a_2.a(this), "Network Error", playerError)
            return
        }

        if (isPermissionDeniedException(playerError)) {
            Log.e(a_2.a(this), "Permission denied error", playerError)
            return
        }

        if (isFileNotFoundException(playerError)) {
            Log.e(a_2.a(this), "File not found error", playerError)
            return
        }

        if (isUnrecognizedInputFormatException(playerError)) {
            Log.e(a_2.a(this), "Unrecognized Input", playerError)
            return
        }

        Log.e(a_2.a(this), "General error")
        onGeneralError.invoke()
    }
}
