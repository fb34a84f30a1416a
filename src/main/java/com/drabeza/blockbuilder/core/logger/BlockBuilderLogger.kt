/*
 * Gates Android Log calls behind one shared, mutable minimum level. Each of d, e, i, v and w first
 * checks logLevel.includes for its own level and writes nothing if that check fails. It then drops
 * the throwable when ignoresThrowable is set or none was passed. wtf skips both checks and picks
 * the Log.wtf overload by which of message and throwable are null.
 */
package com.drabeza.blockbuilder.core.logger

import android.util.Log

internal object BlockBuilderLogger {
    private const val DEFAULT_LOGGER_TAG = "BLOCK_BUILDER"

    /**
     * With the DEBUG default, v calls are dropped because VERBOSE (2) ranks below DEBUG (3).
     * Setting NONE silences every level-checked method.
     */
    internal var logLevel: LogLevel = LogLevel.DEBUG
    /**
     * When true, no level-checked method forwards a throwable to Log, even one that is passed
     * explicitly.
     */
    internal var ignoresThrowable: Boolean = false
    val isDebugEnabled: Boolean get() = logLevel.includes(LogLevel.DEBUG)

    /**
     * If ignoresThrowable is true or throwable is null, logs will be presented without throwable,
     * else presented with
     */
    private fun ignoresThrowable (throwable: Throwable?) = ignoresThrowable || throwable == null

    fun d (tag: String = DEFAULT_LOGGER_TAG, message: String, throwable: Throwable? = null) {
        when {
            logLevel.includes(LogLevel.DEBUG) -> when {
                ignoresThrowable(throwable) -> Log.d(tag, message)
                else -> Log.d(tag, message, throwable)
            }
        }
    }

    fun e (tag: String = DEFAULT_LOGGER_TAG, message: String, throwable: Throwable? = null) {
        when {
            logLevel.includes(LogLevel.ERROR) -> when {
                ignoresThrowable(throwable) -> Log.e(tag, message)
                else -> Log.e(tag, message, throwable)
            }
        }
    }

    fun i (tag: String = DEFAULT_LOGGER_TAG, message: String, throwable: Throwable? = null) {
        when {
            logLevel.includes(LogLevel.INFO) -> when {
                ignoresThrowable(throwable) -> Log.i(tag, message)
                else -> Log.i(tag, message, throwable)
            }
        }
    }

    fun v (tag: String = DEFAULT_LOGGER_TAG, message: String, throwable: Throwable? = null) {
        when {
            logLevel.includes(LogLevel.VERBOSE) -> when {
                ignoresThrowable(throwable) -> Log.v(tag, message)
                else -> Log.v(tag, message, throwable)
            }
        }
    }

    /**
     * Unlike d, e, i and v, message may be null here, and it is passed to Log.w as given.
     */
    fun w (tag: String = DEFAULT_LOGGER_TAG, message: String? = null, throwable: Throwable? = null) {
        when {
            logLevel.includes(LogLevel.WARN) -> when {
                ignoresThrowable(throwable) -> Log.w(tag, message)
                else -> Log.w(tag, message, throwable)
            }
        }
    }

    /**
     * No logLevel or ignoresThrowable check applies, so this always reaches Log.wtf, even at NONE.
     */
    fun wtf (tag: String = DEFAULT_LOGGER_TAG, message: String? = null, throwable: Throwable? = null) = when {
        message == null && throwable != null -> Log.wtf(tag, throwable)
        throwable == null && message != null -> Log.wtf(tag, message)
        else -> Log.wtf(tag, message,throwable)
    }

}
