/*
 * Ranks log levels; a.includes(b) is true when b's rank is at least a's, so NONE includes nothing.
 */
package com.drabeza.blockbuilder.core.logger

enum class LogLevel(private val level: Int) {
    VERBOSE(2),

    DEBUG(3),

    INFO(4),

    WARN(5),

    ERROR(6),

    NONE(1000);

    fun includes( logLevel: LogLevel): Boolean = level <= logLevel.level
}
