/*
 * Walks the error's cause chain in a fixed priority order, fires one of the five callbacks and
 * logs under TAG. Each is* helper both tests the chain and, on a match, invokes its own callback.
 * For that reason onPlayerError returns at the first true result. A null error matches nothing and
 * ends in onGeneralError.
 */
package com.drabeza.blockbuilder.mediaplayer.commons.playerlistener

import android.util.Log
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.drabeza.learning.core.input.TAG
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
) : Player.DefaultEventListener() {

    /**
     * Returns true when any element of the chain, starting with the error itself, is a
     * FileNotFoundException, and invokes onFileNotFoundError before returning.
     */
    private fun isFileNotFoundException(playerError: ExoPlaybackException?): Boolean {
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

    /**
     * Matches an HttpDataSourceException or an UnknownHostException anywhere in the chain, so a
     * DNS failure wrapped by other exceptions still counts as a network error.
     */
    private fun isNetworkError(playerError: ExoPlaybackException?): Boolean {
        var currentExceptionCauseElement: Throwable? = playerError
        playerError?.let {
            while (currentExceptionCauseElement != null) {
                if (currentExceptionCauseElement is HttpDataSource.HttpDataSourceException || currentExceptionCauseElement is UnknownHostException) {
                    onNetworkError.invoke()
                    return true
                }
                currentExceptionCauseElement = currentExceptionCauseElement.cause
            }
        }
        return false
    }

    /**
     * Matches only a FileNotFoundException whose message contains "Permission denied", ignoring
     * case. Elements with a null message are skipped and the walk continues to their cause.
     */
    private fun isPermissionDeniedException(playerError: ExoPlaybackException?): Boolean {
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

    /**
     * Matches an UnrecognizedInputFormatException anywhere in the chain and invokes
     * onUnrecognizedInputError.
     */
    private fun isUnrecognizedInputFormatException(playerError: ExoPlaybackException?): Boolean {
        var currentExceptionCauseElement: Throwable? = playerError
        playerError?.let {
            while (currentExceptionCauseElement != null) {
                currentExceptionCauseElement.let {
                    if (it is UnrecognizedInputFormatException) {
                        onUnrecognizedInputError.invoke()
                        return true
                    }
                }

                currentExceptionCauseElement = currentExceptionCauseElement.cause
            }
        }
        return false
    }

    /**
     * The checks run in this order: network, permission denied, file not found, unrecognized
     * input, and finally the general fallback.
     */
    override fun onPlayerError(playerError: ExoPlaybackException?) {
        if (isNetworkError(playerError)) {
            Log.e(this.TAG, "Network Error", playerError)
            return
        }

        // This check must come before the file-not-found check, because a permission failure is
        // itself a FileNotFoundException. Example: a chain holding FileNotFoundException("open
        // failed: EACCES (Permission denied)") fails the network check, matches here and fires
        // only onPermissionDeniedError.
        if (isPermissionDeniedException(playerError)) {
            Log.e(this.TAG, "Permission denied error", playerError)
            return
        }

        if (isFileNotFoundException(playerError)) {
            Log.e(this.TAG, "File not found error", playerError)
            return
        }

        if (isUnrecognizedInputFormatException(playerError)) {
            Log.e(this.TAG, "Unrecognized Input", playerError)
            return
        }

        // This point is reached when no element matched, and also when playerError is null.
        Log.e(this.TAG, "General error")
        onGeneralError.invoke()
    }
}
