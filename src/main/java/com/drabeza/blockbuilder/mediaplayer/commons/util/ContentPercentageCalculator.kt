package com.drabeza.blockbuilder.mediaplayer.commons.util

import com.google.android.exoplayer2.Player

/**
 * Percentages are computed as Double and truncated to Int; values are not clamped to 0..100.
 */
object ContentPercentageCalculator {

    /**
     * Returns the watched percentage given a player
     */
    private fun calculatePrecisely(player: Player?): Double {
        val position = player?.currentPosition
        val duration = player?.duration
        return calculatePrecisely(position, duration)
    }

    /**
     * Returns the watched percentage given a player
     */
    fun calculate(player: Player?): Int {
        // toInt truncates toward zero, so 99.9 becomes 99.
        return calculatePrecisely(player).toInt()
    }


    /**
     * Returns the watched percentage from video durations
     */
    fun calculate(currentPos: Long?, totalDuration: Long?): Int {
        return calculatePrecisely(currentPos, totalDuration).toInt()
    }

    /**
     * Precisely returns the watched percentage from video durations
     */
    private fun calculatePrecisely(currentPos: Long?, totalDuration: Long?): Double {
        val currPosFinal = currentPos ?: 0L
        // A null duration becomes 1 so the division always has a divisor; a zero duration is
        // passed through and yields Infinity, or NaN for 0/0.
        val totalDurationFinal = totalDuration ?: 1L

        // Example: 30000 of 120000 gives 25.0.
        val watchedPercentage = currPosFinal.toDouble() / totalDurationFinal.toDouble() * 100
        return watchedPercentage
    }

}
